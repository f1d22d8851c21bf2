/*
 * Holds the fetched configuration and converts its raw time fields into milliseconds; the
 * wallpaper settings are nested in ConfigCollection.
 */
package com.melrivik.wallpaper.http.bean;

public class ConfigBean {
    public String pull_interval;
    public long server_time;
    public ConfigCollection items;

    public long getPullInterval() {
        // Minutes are converted to ms. The default is 4 hours (14,400,000) when parsing fails; for
        // example, "30" gives 1,800,000.
        long result = 4 * 60 * 60 * 1000;
        try {
            int min = Integer.parseInt(pull_interval);
            result = min * 60 * 1000L;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public long getServerTimeNew() {
        long result = 0;
        try {
            // Seconds are converted to ms; zero or a negative value gives 0.
            if (server_time > 0) {
                result = server_time * 1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static class ConfigCollection {
        public WallpaperConfigBean wallpaper;
    }
}
