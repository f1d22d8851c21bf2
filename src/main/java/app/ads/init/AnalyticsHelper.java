/*
 * Builds the mediation SDK configuration and initializes the SDK, with init as the entry point and
 * a static flag that skips repeat calls. The config enables debug, passes the device's Android ID
 * as the publisher device id, sets Pangle options, and supplies a privacy config that reports an
 * empty MAC address and allows phone-state use.
 */
package app.ads.init;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMPrivacyConfig;

public class AnalyticsHelper {

    /**
     * Set only after initialize returns, so if initialize throws, a later init call tries again.
     */
    private static boolean initialized;

    /**
     * 构造 SDK 初始化必要参数与透传数据
     *
     * @param context 上下文 Context
     * @param appId   聚合的平台 Id
     * @param appName 聚合的平台 名称
     * @return GMAdConfig
     */
    public static GMAdConfig buildAdConfig(Context context, String appId, String appName) {
        return new GMAdConfig.Builder()
                .setAppId(appId)
                .setAppName(appName)
                .setDebug(true)
                .setPublisherDid(getAndroidId(context)) // 商户自己获取设备Id时传递
                .setOpenAdnTest(false)
                .setPangleOption(new GMPangleOption.Builder() // 穿山甲SDK配置项
                        .setIsPaid(false) // 应用是否是付费应用
                        .setTitleBarTheme(0) // 设置落地页主题
                        .setAllowShowNotify(true) // 是否允许SDK展示通知栏提示
                        .setAllowShowPageWhenScreenLock(true) // 是否在锁屏场景支持展示广告落地页
                        .setIsUseTextureView(true) // 模板广告视频播放使用TextureView
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())
                .setPrivacyConfig(new GMPrivacyConfig() { // 隐私配置
                    @Override
                    public String getMacAddress() {
                        // Supplies an empty MAC address instead of reading one from the device.
                        return "";
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }
                }).build();
    }

    private static void initSdk(Context context, String appId, String appName) {
        if (!initialized) {
            GMAdConfig config = buildAdConfig(context, appId, appName);
            GMMediationAdSdk.initialize(context, config);
            initialized = true;
        }
    }

    /**
     * 初始化聚合广告 SDK
     *
     * @param context 上下文 Context
     * @param appId   聚合的平台 Id
     * @param appName 聚合的平台 名称
     */
    public static void init(Context context, String appId, String appName) {
        initSdk(context, appId, appName);
    }

    /**
     * Banner setup runs separately from init and does not check the initialized flag.
     */
    public static void initBanner(Activity activity) {
        GMMediationAdSdk.initUnityForBanner(activity);
    }

    /**
     * Returns null when the lookup throws, and buildAdConfig passes that value on as the publisher
     * device id.
     */
    public static String getAndroidId(Context context) {
        String ANDROID_ID = null;
        try {
            ANDROID_ID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ANDROID_ID;
    }

}
