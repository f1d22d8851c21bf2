/*
 * Compile-time constants describing this release build, its version and its distribution channel;
 * static final primitives and strings like these are inlined where referenced.
 */
package app.buildconfig;

public final class BuildInfo {

    public static final String APP_ID = "com.example.magnifier";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 103;

    public static final String VERSION_NAME = "1.0.3";

    public static final String BUILD_TIME = "2021-12-29 14:04:06";

    public static final String CHANNEL = "market";

}
