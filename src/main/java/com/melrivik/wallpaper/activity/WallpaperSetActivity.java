/*
 * Runs the live wallpaper setting flow for one scene. On create it reads the scene code from the
 * launching intent and opens the system live wallpaper picker, preset to ImageWallpaperService. It
 * then records that the scene was shown and reports it. The outcome reaches the SDK callback and
 * tracker from the picker result, a home or recents key press, a two-second timeout while the
 * wallpaper service is not running, or destruction. Each report method ends with clearState on the
 * SDK. A saved-state flag stops a recreated activity from opening the picker again.
 */
package com.melrivik.wallpaper.activity;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;

import com.melrivik.wallpaper.http.bean.WallpaperSceneBean;
import com.melrivik.wallpaper.service.ImageWallpaperService;

import app.wallpaper.ReportCallback;
import app.wallpaper.WallpaperSdk;
import wallpaper.logging.ResultListener;
import wallpaper.logging.Logger;
import wallpaper.util.SpUtils;
import wallpaper.util.WallpaperUtils;

import java.util.List;

public class WallpaperSetActivity extends Activity {

    /**
     * Scene key from the launch intent. It is the event name for tracking and the suffix of the
     * per-scene show counters.
     */
    private String sceneCode;
    private Vibrator vibrator;
    /**
     * Built in onCreate and posted by reportSceneShown. It fails the flow if the wallpaper service
     * has not started within two seconds.
     */
    private Runnable timeoutTask = null;
    /**
     * Main-thread handler. Each removeCallbacksAndMessages(null) call on it cancels a pending
     * timeout.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Loaded in onCreate from the success flag that reportSuccess writes. When true, an extra
     * restore event is tracked on show and on success.
     */
    private boolean hasSetWallpaperBefore = false;
    /**
     * Set from the isShake extra. It turns on vibration once the picker is shown.
     */
    private boolean shakeEnabled = false;
    private BroadcastReceiver closeDialogReceiver;


    /**
     * Forwards to reportFailure so the timeout runnable can report; it is called with code 100010.
     */
    public static void reportTimeout(WallpaperSetActivity activity, int code, String message) {
        activity.reportFailure(code, message);
    }


    public static void reportResult(WallpaperSetActivity activity) {
        activity.reportSetResult();
    }

    /**
     * 启动壁纸设置页面流程
     */
    private void startWallpaperSetting() {
        //启动设置页面方式
        Intent intent = getIntent();
        // A null intent leaves sceneCode null, which leads to the empty-scene failure below.
        if (intent != null) {
            sceneCode = intent.getStringExtra("sceneKey");
            String channelId = intent.getStringExtra("channelId");
            shakeEnabled = intent.getBooleanExtra("isShake", false);
            // channelId is only logged here; an empty value is logged as normal.
            if (TextUtils.isEmpty(channelId)) {
                channelId = "normal";
            }

            Logger.INSTANCE.debug("WallpaperSDK", "启动壁纸设置页方式：" + channelId);
        }

        // Without a scene code there is nothing to record, so the flow fails with 100010 and the
        // page closes.
        if (sceneCode != null && !TextUtils.isEmpty(sceneCode)) {
            Intent intentChoose = new Intent();
            intentChoose.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            // Presets the picker to this app's ImageWallpaperService, so the user only has to
            // confirm it.
            intentChoose.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(getPackageName(), ImageWallpaperService.class.getCanonicalName()));
            // Request code that onActivityResult compares against its literal 1.
            final int SET_WALLPAPER = 1;

            try {
                List<ResolveInfo> list = getPackageManager().queryIntentActivities(intentChoose, 0);
                // An empty result means no activity handles the change action, so there is no
                // picker to open.
                if (list != null && list.size() > 0) {
                    // 记录场景
                    WallpaperSdk.manager.getCore().recordScene(sceneCode);
                    // With several handlers and a passing manufacturer check, an explicit launch
                    // of the LiveWallpaperChange component is tried first. If that launch throws,
                    // the loop continues and the generic intent below is used.
                    if (list.size() > 1 && isOppoDevice()) {
                        for (ResolveInfo ri : list) {
                            ActivityInfo info = ri.activityInfo; //显示出来的应用信息
                            String packageName = info.packageName; //应用包名
                            String className = info.name; //主要的Activity路径
                            Intent pickerIntent = new Intent(Intent.ACTION_MAIN);
                            pickerIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                            pickerIntent.setComponent(new ComponentName(packageName, className));
                            pickerIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                    new ComponentName(getPackageName(), ImageWallpaperService.class.getCanonicalName()));
                            if ("com.android.wallpaper.livepicker.LiveWallpaperChange".equals(className)) {
                                try {
                                    startActivityForResult(pickerIntent, SET_WALLPAPER);
                                    reportSceneShown();
                                    // Returning here stops the generic picker from being started
                                    // as well.
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    startActivityForResult(intentChoose, SET_WALLPAPER);
                    // Reporting after the launch also arms the timeout.
                    reportSceneShown();
                } else {
                    reportFailure(100010, "找不到壁纸设置界面");
                    finish();
                }
            } catch (Exception e) {
                // A launch exception is reported with the same code as a missing picker.
                e.printStackTrace();
                reportFailure(100010, "跳转壁纸设置界面报错");
                finish();
            }
        } else {
            reportFailure(100010, "打开壁纸设置界面失败，scenecode为空");
            finish();
        }
    }

    public static boolean isOppoDevice() {
        String manufacturer = Build.MANUFACTURER;
        // Case-insensitive substring match on the manufacturer; an empty value counts as no match.
        return !TextUtils.isEmpty(manufacturer)
                && manufacturer.toLowerCase().contains("oppo");
    }


    private void reportIncomplete() {
        Logger.INSTANCE.debug("WallpaperSDK", "设置壁纸未完成");

        ReportCallback callback = WallpaperSdk.getInstance().getCallback();

        // Records the scene as not completed before the callback is notified.
        WallpaperSdk.manager.getCore().recordIncomplete(sceneCode);


        if (callback != null) {
            callback.onSetIncomplete();
        }
        WallpaperSdk.getInstance().clearState();
    }

    private void reportFailure(int code, String message) {
        ResultListener tracker = WallpaperSdk.manager.getCore().getTracker();
        if (tracker != null) {
            // The failure code goes into the tracker event as a string; for example, 100010
            // becomes "100010".
            tracker.track("wallpaper_show_fail", "", "", String.valueOf(code), "", "click");
        }
        ReportCallback callback = WallpaperSdk.getInstance().getCallback();
        if (callback != null) {
            callback.onSetFailed(message);
        }
        WallpaperSdk.getInstance().clearState();
    }

    private void reportSuccess() {
        Logger.INSTANCE.debug("WallpaperSDK", "设置壁纸完成");
        String channel = WallpaperSdk.getInstance().getChannel();
        // An empty channel is tracked and passed to the callback as unknow.
        if (TextUtils.isEmpty(channel)) {
            channel = "unknow";
        }

        ResultListener tracker = WallpaperSdk.manager.getCore().getTracker();
        if (tracker != null) {
            tracker.track(sceneCode, "", "", channel, "", "click");

            // 之前设置过壁纸，重新设置壁纸
            if (hasSetWallpaperBefore) {
                tracker.track("wallpaper_restore", "", "", sceneCode, channel, "click");
            }
        }


        // Written synchronously so that the next onCreate reads it into hasSetWallpaperBefore.
        SpUtils.INSTANCE.putSync(
                getApplicationContext(),
                "key_has_set_wallpaper_success",
                true
        );

        ReportCallback callback = WallpaperSdk.getInstance().getCallback();
        if (callback != null) {
            callback.onSetSuccess(channel);
        }
        WallpaperSdk.getInstance().clearState();
    }

    private void reportSetResult() {
        // Success or incomplete is decided only by WallpaperUtils.isLiveWallpaperActive, not by
        // the picker's result code.
        if (WallpaperUtils.isLiveWallpaperActive(getApplicationContext())) {
            reportSuccess();
        } else {
            reportIncomplete();
        }
    }

    /**
     * Runs after the picker has been started. It updates the per-scene show counters, tracks the
     * show events, optionally vibrates, notifies the callback and arms the timeout.
     */
    private void reportSceneShown() {
        // 记录场景展示
        WallpaperSceneBean.sceneShow(
                getApplicationContext(),
                sceneCode);

        String channel = WallpaperSdk.getInstance().getChannel();
        if (TextUtils.isEmpty(channel)) {
            channel = "unknow";
        }
        WallpaperSdk.Manager manager = WallpaperSdk.manager;


        ResultListener tracker = manager.getCore().getTracker();
        if (tracker != null) {
            tracker.track(sceneCode, "", "", channel, "", "show");
            // 之前设置过壁纸，重新设置壁纸
            if (hasSetWallpaperBefore) {
                tracker.track("wallpaper_restore", "", "", sceneCode, channel, "show");
            }

            // One more event is tracked when the core reports isOutsideToShow.
            if (manager.getCore().isOutsideToShow()) {
                tracker.track("wallpaper_outside_toshow", "", "", "", "", "click");
            }
        }

        try {
            if (shakeEnabled) {
                vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                // The pattern starts at once, vibrates 1000 ms, pauses 1500 ms and vibrates 1000
                // ms; -1 means it does not repeat.
                vibrator.vibrate(new long[]{0, 1000, 1500, 1000}, -1);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        ReportCallback callback = WallpaperSdk.getInstance().getCallback();
        if (callback != null) {
            callback.onSceneShown(channel);
        }

        // Clearing first keeps at most one timeout pending. It fires 2000 ms later unless
        // onActivityResult or onDestroy clears the handler.
        handler.removeCallbacksAndMessages(null);
        if (timeoutTask != null) {
            handler.postDelayed(timeoutTask, 2000L);
        }
    }

    private void registerCloseDialogReceiver() {
        // A home or recents press while the picker is in front ends the flow: the result is judged
        // from the current wallpaper state and the page closes. Other reasons and actions are
        // ignored.
        closeDialogReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String action = intent.getAction();
                    if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                        String reason = intent.getStringExtra("reason");
                        if (!TextUtils.isEmpty(reason)) {
                            if ("homekey".equals(reason)) {
                                Logger.INSTANCE.debug("WallpaperSDK", "在壁纸设置页按下home键");
                                reportResult(WallpaperSetActivity.this);
                                finish();
                            } else if ("recentapps".equals(reason)) {
                                Logger.INSTANCE.debug("WallpaperSDK", "在设置壁纸设置页按下任务键");
                                reportResult(WallpaperSetActivity.this);
                                finish();
                            }
                        }
                    }
                }
            }
        };

        // Registered in onCreate and unregistered in onDestroy.
        registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }


    @Override
    public void finish() {
        super.finish();
        //为了不显示页面切换动画
        overridePendingTransition(0, 0);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.INSTANCE.debug("WallpaperSDK", "onActivityResult resultCode " + resultCode);
        // Returning from the picker cancels the pending timeout before the result is judged.
        handler.removeCallbacksAndMessages(null);

        // Only the request code is checked, so every result code is handled alike. The page
        // finishes whatever the request code.
        if (requestCode == 1) {
            reportSetResult();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // True only when the activity is recreated after onSaveInstanceState. In that case the
        // picker is not launched again.
        boolean isResume = savedInstanceState != null
                ? savedInstanceState.getBoolean("KEY_WALLPAPER_STATE", false)
                : false;

        WallpaperSdk.getInstance().init();

        hasSetWallpaperBefore = SpUtils.INSTANCE.get(
                getApplicationContext(),
                "key_has_set_wallpaper_success",
                false
        );


        // The service flag is checked only once. If the service is running, the page stays open
        // and waits for the picker result.
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                if (!ImageWallpaperService.isRunning) {
                    reportTimeout(WallpaperSetActivity.this, 100010, "打开壁纸设置界面超时");
                    // Skips finish when the page is already closing or destroyed.
                    if (!isFinishing() && !isDestroyed()) {
                        finish();
                    }
                }
            }
        };

        registerCloseDialogReceiver();

        // Must run after the timeout task and receiver exist, because startWallpaperSetting arms
        // the timeout through reportSceneShown.
        if (!isResume) {
            startWallpaperSetting();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A timeout still pending must not report for a page that is gone.
        handler.removeCallbacksAndMessages(null);

        // If a callback is still present at destruction, the outcome is reported from the current
        // wallpaper state. This way, leaving the page by any route still produces a report.
        if (WallpaperSdk.getInstance().getCallback() != null) {
            if (WallpaperUtils.isLiveWallpaperActive(getApplicationContext())) {
                reportSuccess();
            } else {
                reportIncomplete();
            }
        }

        WallpaperSdk.getInstance().clearState();

        if (closeDialogReceiver != null) {
            unregisterReceiver(closeDialogReceiver);
        }


        Logger.INSTANCE.debug("WallpaperSDK", "setActivity onDestory");

        // Stops any vibration pattern that is still running.
        try {
            if (vibrator != null) {
                vibrator.cancel();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.INSTANCE.debug("WallpaperSDK", "setActivity onNewIntent");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if(outState != null) {
            // Read back in onCreate as isResume.
            outState.putBoolean("KEY_WALLPAPER_STATE", true);
        }
    }
}
