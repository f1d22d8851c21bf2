/*
 * Reads the channel JSON stored in an APK and turns it into either a plain string map or a
 * ChannelInfo. readChannelInfo builds on readExtrasMap, which builds on readRawContent, and each
 * returns null when the layer below yields nothing.
 */
package app.channel;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多渠道包读取工具类
 * 用于区分不同渠道包、读取渠道信息，可以根据渠道来实现不同的功能
 * 渠道格式：{"channel":"value","key1":"value","key2":"value"}
 *
 */
public final class ChannelReader {

    private ChannelReader() {
        // Utility class
    }

    public static final String CHANNEL_KEY = "channel";

    /**
     * 获取apk文件中渠道信息
     */
    public static ChannelInfo readChannelInfo(File apkFile) {
        Map<String, String> infoMap = readExtrasMap(apkFile);
        if (infoMap == null) {
            return null;
        }

        // Splits out the main channel: for {"channel":"a","k":"v"} the channel is "a" and the
        // extras end up as {k=v}; a missing key gives a null channel.
        String channel = infoMap.get(CHANNEL_KEY);
        infoMap.remove(CHANNEL_KEY);
        return new ChannelInfo(channel, infoMap);
    }

    /**
     * 获取extra字段中的键值对
     */
    public static Map<String, String> readExtrasMap(File apkFile) {
        try {
            String data = readRawContent(apkFile);
            if (data == null) {
                return null;
            }

            // Any JSONException, from invalid text or from a value lookup, falls to the catch, and
            // the method then returns null instead of a partial map.
            JSONObject object = new JSONObject(data);
            Iterator iterator = object.keys();
            Map<String, String> infoMap = new HashMap<>();
            while (iterator.hasNext()) {
                String next = iterator.next().toString();
                String value = object.getString(next);
                infoMap.put(next, value);
            }
            return infoMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String readRawContent(File apkFile) {
        // 按固定的数据块ID读取apk中的渠道原始内容
        return PayloadReader.readString(apkFile, 1903654775);
    }
}
