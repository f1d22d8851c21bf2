package app.config;

/**
 * Holds static helpers only and is never instantiated.
 */
public final class ConfigUtils {
    /**
     * Private so the class cannot be instantiated.
     */
    private ConfigUtils() {
    }
}
