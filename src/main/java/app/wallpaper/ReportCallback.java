package app.wallpaper;

/**
 * Receives the outcome of the wallpaper setting page: shown, set, left incomplete or failed.
 */
public interface ReportCallback {
    void onSetIncomplete();

    void onSetSuccess(String channel);

    void onSceneShown(String channel);

    void onSetFailed(String msg);
}
