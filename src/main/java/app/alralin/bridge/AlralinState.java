/*
 * Holds process-wide mutable state in the INSTANCE singleton, which the bridge adapters read and
 * write instead of keeping it themselves. AlralinConfigAdapter reads the Application, pendant
 * listener, app key and user id from here, and writes the DP init result through its wrapped init
 * listener. AppLogHost reads the Application, the user id and that init result. Each value stays
 * null or false until its setter runs, so the setters must be called before the getters are relied
 * on.
 */
package app.alralin.bridge;

import android.app.Application;

import com.bytedance.pangrowth.luckycat.CommonCallback;
import com.bytedance.pangrowth.luckycat.IPangrowthPendantClickListener;
import com.bytedance.pangrowth.luckycat.LuckyCatCallback;

import app.alralin.host.luckycat.VideoAdEventCallback;

public class AlralinState {

    public static final AlralinState INSTANCE = new AlralinState();

    /**
     * Passed to ProcessUtils and AppLog by the adapters; null until setApplication is called.
     */
    private Application application;

    public void setDpReady(boolean dpReady) {
        this.dpReady = dpReady;
    }

    private boolean dpReady;

    private CommonCallback commonCallback;

    /**
     * Read fresh on every AlralinConfigAdapter.getPendantClickListener call, so replacing it takes
     * effect at once.
     */
    private IPangrowthPendantClickListener pendantClickListener;

    private LuckyCatCallback luckyCatCallback;

    private boolean luckyCatReady;

    /**
     * Returned by AlralinConfigAdapter.getSessionKey in place of any key from the config.
     */
    private String dpAppKey;

    /**
     * Set from the init result by the wrapped DP init listener, so a failed init stores false.
     * AppLogHost.isDpSdkReady reads it when the config asks for DP init.
     */
    private boolean dpSdkInited = false;

    public boolean isDpSdkInited() {
        return dpSdkInited;
    }

    public void setDpSdkInited(boolean dpSdkInited) {
        this.dpSdkInited = dpSdkInited;
    }

    /**
     * Served both as the DP user id and by AppLogHost.getDpAppKeyValue.
     */
    private String dpUserId;

    private String dpPartner;

    public boolean isLuckyCatReady() {
        return luckyCatReady;
    }

    public void setLuckyCatReady(boolean luckyCatReady) {
        this.luckyCatReady = luckyCatReady;
    }

    public void setLuckyCatCallback(LuckyCatCallback luckyCatCallback) {
        this.luckyCatCallback = luckyCatCallback;
    }

    public IPangrowthPendantClickListener getPendantClickListenerValue() {
        return pendantClickListener;
    }

    public void setPendantClickListener(IPangrowthPendantClickListener pendantClickListener) {
        this.pendantClickListener = pendantClickListener;
    }

    public void setCommonCallback(CommonCallback commonCallback) {
        this.commonCallback = commonCallback;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public String getDpUserIdValue() {
        return dpUserId;
    }

    public void setDpUserId(String dpUserId) {
        this.dpUserId = dpUserId;
    }

    public String getDpAppKey() {
        return dpAppKey;
    }

    public void setDpAppKey(String dpAppKey) {
        this.dpAppKey = dpAppKey;
    }

    public String getDpPartnerValue() {
        return dpPartner;
    }

    public void setDpPartner(String dpPartner) {
        this.dpPartner = dpPartner;
    }

    public boolean isDpReady() {
        return dpReady;
    }

    public void setLabelOne(String value) {
    }

    public void setLabelTwo(String value) {
    }

    public void setLabelThree(String value) {
    }

    public void setLabelFour(String value) {
    }

    public void setLabelFive(String value) {
    }

    public void setLabelSix(String value) {
    }

    public void setScaleOne(float value) {
    }

    public void setCountOne(int value) {
    }

    public void setCallbackOne(VideoAdEventCallback value) {
    }

    public void setLabelSeven(String value) {
    }

    public void setFlagOne(boolean value) {
    }

    public void setScaleTwo(float value) {
    }

    public void setCountTwo(int value) {
    }

    public void setLabelEight(String value) {
    }

    public void setCountThree(int value) {
    }

    public void setLabelNine(String value) {
    }

    public void setFlagTwo(boolean value) {
    }

    public void setFlagThree(boolean value) {
    }

    public void setLabelTen(String value) {
    }

    public void setLabelEleven(String value) {
    }
}
