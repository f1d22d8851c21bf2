/*
 * Describes one wallpaper item from the server. Its helpers turn the string fields into a weight,
 * a download check, a shake flag and a GIF check.
 */
package com.melrivik.wallpaper.http.bean;

import android.text.TextUtils;

import java.io.File;

/**
 * 壁纸
 */
public class WallpaperBean {
    public String url;
    public String title;
    public String weigh;

    /**
     * 下载成功返回的文件路径
     */
    public String filepath;
    public String defaultWallpaperPath;

    /**
     * 是否支持震动 1.是，2.否
     */
    public String isshake = "2";



    public int getWeigh() {
        // The weight defaults to 1 when weigh is missing or not a number.
        int result = 1;
        try {
            result = Integer.parseInt(weigh);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public boolean hasDownload() {
        if (TextUtils.isEmpty(filepath)) {
            return false;
        }
        try {
            return new File(filepath).exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isShake() {
        return TextUtils.equals(isshake, "1");
    }

    public boolean isGif() {
        // Any occurrence of gif in the URL counts, not only the file extension.
        return !TextUtils.isEmpty(url) && url.contains("gif");
    }
}
