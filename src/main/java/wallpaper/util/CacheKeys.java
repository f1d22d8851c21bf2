/*
 * Hashes a key's UTF-8 bytes with MD5 into a lowercase hex string for use as a cache key.
 */
package wallpaper.util;

import java.security.MessageDigest;

public class CacheKeys {

    public static String md5(String key) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] byteArray = messageDigest.digest(key.getBytes("UTF-8"));
            StringBuilder md5StrBuff = new StringBuilder(byteArray.length * 2);
            for (byte b : byteArray) {
                //0xff  为11111111
                // 与b做与运算意思就是 b的二进制形式与 11111111 做与运算 由于b只占8位所以不变
                int i = b & 0xFF;
                // Pads single-digit values so each byte yields two characters, 32 in all: 10
                // becomes "0a", and byte -1 masks to 255 and becomes "ff".
                if (i < 16) {
                    md5StrBuff.append("0");
                }
                md5StrBuff.append(Integer.toHexString(i));
            }
            return md5StrBuff.toString();

        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to the raw key on any failure.
            return key;
        }
    }
}
