package app.wallpaper;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.melrivik.wallpaper";
    public static final String BUILD_TYPE = "release";
}
