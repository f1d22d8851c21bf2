/*
 * Immutable holder for a channel read from an APK: the main channel value plus the remaining
 * custom key/value pairs, with the map stored as passed rather than copied.
 */
package app.channel;

import java.util.Map;

/**
 * 渠道信息
 * 渠道格式：{"channel":"value","key1":"value","key2":"value"}
 */

public class ChannelInfo {
    /**
     * 主渠道
     */
    private final String channel;
    /**
     * 自定义渠道
     */
    private final Map<String, String> extras;

    public ChannelInfo(String channel, Map<String, String> extras) {
        this.channel = channel;
        this.extras = extras;
    }

    /**
     * @return 主渠道
     */
    public String getChannel() {
        return channel;
    }

    /**
     * @return 自定义渠道
     */
    public Map<String, String> getExtras() {
        return extras;
    }
}
