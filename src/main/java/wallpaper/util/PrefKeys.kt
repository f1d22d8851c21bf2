/*
 * Constants for the log tag and preference keys. TAG is the log tag used by WallpaperDownloader,
 * and PREFS_NAME is the preference file name used by SpUtils.
 */
package wallpaper.util

object PrefKeys {
    const val TAG: String = "WallpaperSDK"
    const val PREFS_NAME: String = "key_sp_wallpaper"
    const val KEY_LAST_RELOAD_TIME: String = "key_last_reflush_config_time"
    const val KEY_CONFIG_CACHE: String = "key_wallpaper_config_cache"
    /**
     * The keys ending in _PREFIX end with an underscore, so appending a suffix gives a separate
     * key for each suffix.
     */
    const val KEY_SCENE_LAST_SHOW_TIME_PREFIX: String = "key_scene_last_showtime_"
    const val KEY_SCENE_SHOW_COUNT_PREFIX: String = "key_scene_show_count_"
    const val KEY_SCENE_TODAY_SHOW_COUNT_PREFIX: String = "key_scene_today_show_count_"
    const val KEY_APP_FIRST_INSTALL_TIME: String = "key_app_first_install_time"
}
