package app.wallpaper;

/**
 * Receives status from the wallpaper code. Messages and events are free-form strings.
 */
public interface ReportCallback {
    void onReady();

    void onError(String msg);

    void onEvent(String event);

    void onWarning(String msg);
}
