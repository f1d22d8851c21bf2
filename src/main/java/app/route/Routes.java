/*
 * Holds route path strings for the main and splash screens.
 */
package app.route;

public class Routes {
    public static final String APP_MAIN_PATH = "/main/MainActivity";
    public static final String APP_SPLASH_PATH = "/main/SplashActivity";//启动页
}
