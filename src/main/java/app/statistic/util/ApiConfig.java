package app.statistic.util;

import app.statistic.StatisticState;
import app.stats.StatConfig;

/**
 * 描述：Api配置
 */
public class ApiConfig {
    public static final String baseUrl;

    static {
        StatConfig userInfo = StatisticState.userInfo;
        // The host is chosen once, when the class loads, so later userInfo changes do not switch
        // it. With no config, the primary host is used.
        baseUrl = (userInfo == null ? true : userInfo.isEnableBackground())
                ? "https://console-sdk-api.stats-primary.example/"
                : "https://console-sdk-api.stats-secondary.example";
    }
}
