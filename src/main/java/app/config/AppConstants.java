/*
 * Static release flags and the package name; debug is off for this build.
 */
package app.config;

/**
 * 参数配置静态符号
 */
public final class AppConstants {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.example.textmagnifier.core";
    public static final String BUILD_TYPE = "release";
}
