/*
 * Stand-in for the GroMore mediation ad SDK (com.bytedance.msdk), which no registry serves.
 * Only the members the app calls; its ads are local placeholder views marked 广告, no network.
 */
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    private String appId;
    private String appName;
    private boolean debug;
    private String publisherDid;
    private GMPangleOption pangleOption;
    private GMPrivacyConfig privacyConfig;

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setPublisherDid(String did) {
            config.publisherDid = did;
            return this;
        }

        /**
         * The flag is dropped here; GroMore's builder records it in the config.
         */
        public Builder setOpenAdnTest(boolean open) {
            return this;
        }

        public Builder setPangleOption(GMPangleOption option) {
            config.pangleOption = option;
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) {
            config.privacyConfig = privacyConfig;
            return this;
        }

        public GMAdConfig build() {
            return config;
        }
    }
}
