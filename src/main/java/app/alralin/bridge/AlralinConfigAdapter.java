package app.alralin.bridge;

import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.pangrowth.luckycat.IPangrowthPendantClickListener;
import com.bytedance.pangrowthsdk.PangrowthConfig;
import com.bytedance.sdk.dp.DPSdkConfig;

import app.alralin.core.log.Logger;
import app.alralin.host.dp.AlralinHostConfig;

/**
 * Adapts a PangrowthConfig to AlralinHostConfig; the config may be null, and each getter that
 * reads it returns false or null in that case.
 */
public class AlralinConfigAdapter implements AlralinHostConfig {

    private PangrowthConfig config;

    public AlralinConfigAdapter(PangrowthConfig config) {
        this.config = config;
    }

    // 是否为debug模式
    @Override
    public boolean isDebugMode() {
        if (this.config == null) {
            return false;
        }

        return this.config.isDebug();
    }

    @Override
    public IPangrowthPendantClickListener getPendantClickListener() {
        // Read from AlralinState each call, not from config, so a listener set later is still
        // picked up.
        return AlralinState.INSTANCE.getPendantClickListenerValue();
    }

    @Override
    public String getProcessName() {
        // Needs AlralinState's Application to be set before this is called.
        return ProcessUtils.getCurProcessName(AlralinState.INSTANCE.getApplication());
    }

    @Override
    public DPSdkConfig.InitListener getInitListener2() {
        if (this.config == null) {
            return null;
        }

        // Wraps the caller's listener so that the init result is recorded in AlralinState before
        // the caller hears of it.
        return new DPSdkConfig.InitListener() {
            @Override
            public void onInitComplete(boolean isSuccess) {
                Logger.info("wrapdpsdk", "dpsdk初始化结果：" + isSuccess);

                AlralinState.INSTANCE.setDpSdkInited(isSuccess);

                // The config's listener is looked up at completion time, not when the wrapper is
                // built.
                if (config != null) {
                    DPSdkConfig.InitListener innerListener =
                            config.getInitListener();
                    if (innerListener != null) {
                        innerListener.onInitComplete(isSuccess);
                    }
                }
            }
        };
    }

    @Override
    public String getDpSecureKey() {
        if (this.config == null) {
            return null;
        }

        return this.config.getDpSecureKey();
    }

    @Override
    public String getSessionKey() {
        // Comes from AlralinState's dpAppKey, not from config.
        return AlralinState.INSTANCE.getDpAppKey();
    }

    @Override
    public String getAppId() {
        if (this.config == null) {
            return null;
        }

        return this.config.getAppId();
    }

    @Override
    public String getDpPartner() {
        if (this.config == null) {
            return null;
        }

        return this.config.getDpPartner();
    }

    @Override
    public String getDpUserId() {
        return AlralinState.INSTANCE.getDpUserIdValue();
    }
}
