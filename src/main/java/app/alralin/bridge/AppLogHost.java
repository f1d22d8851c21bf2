/*
 * Implements AnalyticsHost by forwarding to the static AppLog API and to the PangrowthConfig given
 * at construction, with AlralinState supplying the Application and DP values. Config-backed
 * getters that check for null return null or false when no config was given, and
 * addNetCommonParams hands the URL back unchanged in that case. The size getters and
 * isDpInitialized read the config directly, so they need a non-null config. Calls that pass the
 * Application to AppLog need AlralinState's Application to be set first.
 */
package app.alralin.bridge;

import com.bytedance.applog.AppLog;
import com.bytedance.pangrowth.luckycat.CommonCallback;
import com.bytedance.pangrowth.luckycat.LuckyCatCallback;
import com.bytedance.pangrowthsdk.PangrowthConfig;

import app.alralin.common.AdConstants;
import app.alralin.host.luckycat.AnalyticsHost;
import app.alralin.host.luckycat.VideoAdEventCallback;

import java.util.Map;

import org.json.JSONObject;

public class AppLogHost implements AnalyticsHost {

    private PangrowthConfig config;

    public AppLogHost(PangrowthConfig config) {
        this.config = config;
    }

    @Override
    public String getDpAppKeyValue() {
        // Returns the DP user id from AlralinState, despite the method name.
        return AlralinState.INSTANCE.getDpUserIdValue();
    }

    @Override
    public void setUserUniqueId(String did, String iid) {
        // The did becomes AppLog's user unique id.
        AppLog.setUserUniqueID(did);
    }

    @Override
    public boolean isDebug() {
        if (this.config == null) {
            return false;
        }

        return this.config.isDebug();
    }

    @Override
    public void setExternalAbVersion(String uuid) {
        AppLog.setExternalAbVersion(uuid);
    }

    @Override
    public void putCommonParams(Map<String, String> params, boolean put2Header) {
        // Uses the Application held in AlralinState, so it must be set before common params are
        // added.
        AppLog.putCommonParams(AlralinState.INSTANCE.getApplication(), params, put2Header, AdConstants.L0);
    }

    @Override
    public VideoAdEventCallback getVideoAdEventCallback() {
        if (this.config == null) {
            return null;
        }

        return this.config.getLuckycatAdVideoEventCallback();
    }

    /**
     * Reads config without a null check, so this needs a non-null config; the same holds for the
     * other size getters.
     */
    @Override
    public float getExpressViewAcceptedWidth() {
        return this.config.getExpressViewAcceptedWidth();
    }

    @Override
    public CommonCallback getCommonCallback() {
        if (this.config == null) {
            return null;
        }

        return this.config.getCommonCallback();
    }

    @Override
    public LuckyCatCallback getLuckyCatCallback() {
        if (this.config == null) {
            return null;
        }

        return this.config.getLuckyCatCallback();
    }

    @Override
    public int getImageAcceptedWidth() {
        return this.config.getImageAcceptedWith();
    }

    @Override
    public String getAppId() {
        if (this.config == null) {
            return null;
        }

        return this.config.getAppId();
    }

    // 未初始化DP SDK时视为就绪
    @Override
    public boolean isDpSdkReady() {
        // With isInitDpSDK true the answer is the recorded init result, which is false until the
        // wrapped init listener reports success. For example, isInitDpSDK true and a failed init
        // give false.
        if (isDpInitialized()) {
            return AlralinState.INSTANCE.isDpSdkInited();
        }

        return true;
    }

    @Override
    public float getExpressViewAcceptedHeight() {
        return this.config.getExpressViewAcceptedHeight();
    }

    @Override
    public int getImageAcceptedHeight() {
        return this.config.getImageAcceptedHeight();
    }

    /**
     * 获取Did
     */
    @Override
    public String getDid() {
        return AppLog.getDid();
    }

    /**
     * 获取Iid
     */
    @Override
    public String getIid() {
        return AppLog.getIid();
    }

    @Override
    public String addNetCommonParams(String url, boolean putCommonParams) {
        // Without a config the URL comes back as given, with no common params appended.
        if (this.config != null) {
            return AppLog.addNetCommonParams(AlralinState.INSTANCE.getApplication(), url, putCommonParams, AdConstants.L0);
        } else {
            return url;
        }
    }

    /**
     * 获取SessionId
     */
    @Override
    public String getSsid() {
        return AppLog.getSsid();
    }

    /**
     * 使用applog记录event
     */
    @Override
    public void onEvent(String event, JSONObject parameter) {
        AppLog.onEventV3(event, parameter);
    }

    /**
     * 是否初始化DP SDK
     */
    public boolean isDpInitialized() {
        // A null config throws NullPointerException here, and isDpSdkReady calls this first.
        return config.isInitDpSDK();
    }

}
