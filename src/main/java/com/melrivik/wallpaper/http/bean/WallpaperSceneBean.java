/*
 * Describes one wallpaper scene and decides whether it may be shown. Numeric limits arrive as
 * strings and are parsed with fallback defaults. sceneShow and canShow share three stored values
 * per scene key: last show time, total count and today's count. sceneShow updates them when a
 * scene is shown. canShow reads them, with the install time and server time, and applies the total
 * cap, daily cap, new-user limit and minimum interval in that order.
 */
package com.melrivik.wallpaper.http.bean;

import android.content.Context;

import app.wallpaper.WallpaperSdk;
import app.wallpaper.report.WallpaperParams;
import wallpaper.logging.Logger;
import wallpaper.util.DateUtils;
import wallpaper.util.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 壁纸场景
 */
public class WallpaperSceneBean {
    public String idx;
    public String scene;
    public String open_interval;
    public String first_show_hours;
    public String max_open_time;
    public String day_open_time;
    public String new_install_start;
    public String new_install_end;
    public List<WallpaperBean> photos;
    public String code;


    public int getOrder() {
        int order = 0;
        try {
            order = Integer.parseInt(idx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return order;
    }

    public int getMaxOpenTimes() {
        // 99 is the cap for both limits when the server value is missing or not a number.
        int result = 99;
        try {
            result = Integer.parseInt(max_open_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public int getDayMaxTimes() {
        int result = 99;
        try {
            result = Integer.parseInt(day_open_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public long getNewUserInterval() {
        long result = 0;
        try {
            // Hours are converted to ms; for example, "24" gives 86,400,000. A parse failure skips
            // the multiplication and leaves 0, so there is no new-user wait.
            result = Integer.parseInt(first_show_hours);

            result = result * 60 * 60 * 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public long getOpenInterval() {
        long result = 5;
        try {
            result = Integer.parseInt(open_interval);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The conversion runs after parsing, so the default of 5 gives 300,000 and "10" gives
        // 600,000.
        return result * 60 * 1000;
    }


    public static void sceneShow(Context context, String sceneKey) {
        long lastShowTime = SpUtils.INSTANCE.get(
                context,
                "key_scene_last_showtime_" + sceneKey,
                0L);

        int showCount = SpUtils.INSTANCE.get(
                context,
                "key_scene_show_count_" + sceneKey,
                0);
        int todayShowCount = SpUtils.INSTANCE.get(
                context,
                "key_scene_today_show_count_" + sceneKey,
                0);

        // The total always grows. Today's count restarts at 1 when isSameDay says the last show
        // was not today.
        showCount += 1;
        if(DateUtils.INSTANCE.isSameDay(lastShowTime)) {
            todayShowCount += 1;
        } else {
            todayShowCount = 1;
        }

        // Each value is written synchronously, so a canShow call made right after sees the new
        // counts.
        SpUtils.INSTANCE.putSync(
                context,
                "key_scene_last_showtime_" + sceneKey,
                System.currentTimeMillis());
        SpUtils.INSTANCE.putSync(
                context,
                "key_scene_today_show_count_" + sceneKey,
                todayShowCount);
        SpUtils.INSTANCE.putSync(
                context,
                "key_scene_show_count_" + sceneKey,
                showCount);
    }

    /**
     * The counters are read under this scene's code. sceneShow must be called with that code as
     * its key, or the counters stay at 0.
     */
    public boolean canShow(Context context, long serverTime) {
        // 总次数限制
        int showCount = SpUtils.INSTANCE.get(
                context,
                "key_scene_show_count_" + code,
                0);

        // Example: max_open_time "3" with 3 stored shows gives false.
        if(showCount >= getMaxOpenTimes()) {
            return false;
        }

        long lastTime = SpUtils.INSTANCE.get(
                context,
                "key_scene_last_showtime_" + code,
                0L);
        // 每天次数限制
        int todayShowCount = SpUtils.INSTANCE.get(
                context,
                "key_scene_today_show_count_" + code,
                0);

        // A count stored on an earlier day no longer counts against today's cap.
        if(!DateUtils.INSTANCE.isSameDay(lastTime)) {
            todayShowCount = 0;
        }
        if(todayShowCount >= getDayMaxTimes()) {
            return false;
        }

        //是否安装的用户
        if(!overNewUserLimit(serverTime)) {
            return false;
        }

        //两次打开限制
        long now = System.currentTimeMillis();
        // With no stored show, lastTime is 0, so the interval check passes.
        return now - lastTime >= getOpenInterval();
    }


    /**
     * Dates are yyyyMMdd. start is midnight on the start day and end is 23:59:59.999 on the end
     * day; both bounds are exclusive. A missing or unparsable date returns false, so no install is
     * excluded.
     */
    public boolean installOnSpecifiedTime(long installTime) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            // Both the parser and the Calendar use the default time zone, so the bounds are
            // local-time instants.
            Calendar calendar = Calendar.getInstance();
            Date date = sdf.parse(new_install_start);

            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long start = calendar.getTimeInMillis();

            date = sdf.parse(new_install_end);
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 999);

            long end = calendar.getTimeInMillis();
            return installTime > start && installTime < end;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * now is the server time passed in from canShow.
     */
    public boolean overNewUserLimit(long now) {
        boolean result = false;

        long installTime = WallpaperSdk.getInstance().getInstallTime();
        // Example: with first_show_hours "24", an install 10 hours before now gives false. After
        // 24 hours the result is true unless the install falls inside the new_install window.
        if (installTime > 0 && now > 0) {
            if (now - installTime >= getNewUserInterval()) {
                result = !installOnSpecifiedTime(installTime);
                if(!result) {
                    Logger.INSTANCE.debug("WallpaperSDK", "在指定日期安装的应用");
                }
            } else {
                Logger.INSTANCE.debug("WallpaperSDK", "未超过安装时间间隔");
            }
        } else {
            Logger.INSTANCE.debug("WallpaperSDK", "安装时间或当前服务器时间为空");

            // Without either time, the result falls back to the params flag; missing params give
            // false.
            WallpaperParams params = WallpaperSdk.getInstance().getParams();
            result = params != null && params.isEnabled();
        }
        return result;
    }

}
