package app.statistic.util;

import app.statistic.StatisticState;
import app.stats.StatConfig;

/**
 * 描述：Api配置
 */
public class ApiConfig {
    public static final String baseUrl;

    static {
        StatConfig config = StatisticState.config;
        // The host is chosen once, when the class loads, so later config changes do not switch
        // it. With no config, the primary host is used.
        baseUrl = (config == null ? true : config.isEnableBackground())
                ? "https://console-sdk-api.stats-primary.example/"
                : "https://console-sdk-api.stats-secondary.example";
    }
}
