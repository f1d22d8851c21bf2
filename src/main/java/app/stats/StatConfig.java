/*
 * Holds the settings the statistics code reads: channel, app id, session timeout, event filters,
 * feature switches, a result callback and route settings. Values are set through
 * StatConfigBuilder, whose build copies each builder field onto a new StatConfig. The four boolean
 * flags go through private setters that only the nested builder can reach. The getters then expose
 * the values, and getSessionTimeout substitutes a default when the timeout is not positive.
 */
package app.stats;

import java.util.List;

public class StatConfig {
    public String channel;//渠道ID
    public String appId;//APPID
    public int sessionTimeout;//数据统计超时时间
    /**
     * Shared by reference with the builder and the caller, and null when never set.
     */
    public List<String> eventFilters;//事件过滤
    public boolean enableCrash;
    public boolean enableLog;//是否开启调试
    public boolean enableReport;//是否支持数据统计
    public boolean enableBackground;
    public ResultCallback listener;
    public RouteConfig routes;



    public String getChannel() {
        return channel;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Non-positive values fall back to 30, so the builder's default of 0 reads as 30; for example,
     * -5 gives 30 and 45 gives 45.
     */
    public int getSessionTimeout() {
        return sessionTimeout > 0 ? sessionTimeout : 30;
    }

    public List<String> getEventFilters() {
        return eventFilters;
    }

    public RouteConfig getRoutes() {
        return routes;
    }

    public ResultCallback getListener() {
        return listener;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public boolean isEnableReport() {
        return enableReport;
    }

    public boolean isEnableCrash() {
        return enableCrash;
    }

    public boolean isEnableBackground() {
        return enableBackground;
    }

    public StatConfig(){

    }
    /**
     * Setters return this so calls chain; build may be called repeatedly, and each call produces a
     * new StatConfig from the current values.
     */
    public static class StatConfigBuilder {
        public String channel;
        public String appId;
        public int sessionTimeout;
        public boolean enableBackground;
        public List<String> eventFilters;
        public ResultCallback listener;
        public RouteConfig routes;
        /**
         * Logging, reporting and crash flags default to true, while enableBackground and
         * sessionTimeout default to false and 0.
         */
        public boolean enableLog=true;
        public boolean enableReport=true;


        public StatConfigBuilder setEnableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }
        public StatConfigBuilder setEnableReport(boolean enableReport) {
            this.enableReport = enableReport;
            return this;
        }

        public boolean enableCrash=true;


        public StatConfigBuilder setEnableCrash(boolean enableCrash) {
            this.enableCrash = enableCrash;
            return this;
        }
        /**
         * 设置渠道码
         * @param channel
         * @return
         */
        public StatConfigBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        /**
         * 设置APPID
         * @param appId
         * @return
         */
        public StatConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }



        public StatConfigBuilder setRoutes(RouteConfig routes) {
            this.routes = routes;
            return this;
        }

        public StatConfigBuilder setEnableBackground(boolean enableBackground) {
            this.enableBackground = enableBackground;
            return this;
        }

        /**
         * 超时时长，默认30秒
         * @param seconds
         * @return
         */
        public StatConfigBuilder setSessionTimeout(int seconds) {
            this.sessionTimeout = seconds;
            return this;
        }

        /**
         * 事件动作的过滤，设置要过滤的字段
         * @param eventFilters
         * @return
         */
        public StatConfigBuilder setEventFilters(List<String> eventFilters) {
            this.eventFilters = eventFilters;
            return this;
        }
        /**
         * 数据回调
         * @param listener
         * @return
         */
        public StatConfigBuilder setListener(ResultCallback listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unset fields stay null, false or 0 on the result; the eventFilters list, listener and
         * routes objects are shared with the builder, not copied.
         */
        public StatConfig build() {
            StatConfig config = new StatConfig();
            config.appId = appId;
            config.channel = channel;
            config.setEnableBackground(enableBackground);
            config.eventFilters = eventFilters;
            config.setEnableLog(enableLog);
            config.setEnableCrash(enableCrash);
            config.setEnableReport(enableReport);
            config.listener = listener;
            config.routes = routes;
            // Copied raw; the 30-second default is applied only when getSessionTimeout reads it.
            config.sessionTimeout = sessionTimeout;
            return config;
        }
    }

    /**
     * Private, yet callable from StatConfigBuilder, because a nested class can reach its outer
     * class's private members.
     */
    private void setEnableBackground(boolean enableBackground) {
        this.enableBackground = enableBackground;
    }

    private void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    private void setEnableCrash(boolean enableCrash) {
        this.enableCrash = enableCrash;
    }

    private void setEnableReport(boolean enableReport) {
        this.enableReport = enableReport;
    }

}
