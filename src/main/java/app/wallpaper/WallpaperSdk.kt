package app.wallpaper

import app.wallpaper.report.WallpaperParams
import wallpaper.logging.Logger
import wallpaper.logging.ResultListener
import wallpaper.util.PrefKeys

/**
 * Core of the wallpaper SDK. The host hands in its [WallpaperConfig] (reporter, params, debug) and,
 * before it opens WallpaperSetActivity, the [callback] and [channel] of that show; each outcome
 * report clears them again through [clearState].
 */
class WallpaperSdk private constructor() {
    /**
     * Host config, or the default set by init. While it is null, the params, the reporter and
     * logging are all absent.
     */
    var config: WallpaperConfig? = null
    var callback: ReportCallback? = null
    var channel: String? = null

    /** First install time of the host app in ms; 0 while the host has not told it. */
    var installTime: Long = 0L

    /**
     * Sets up a default config (no reporter or params, logging as this library's build) unless the
     * host has handed one in.
     */
    fun init() {
        // A config the host handed in before init is kept as it is.
        if (config == null) {
            config = WallpaperConfig.Builder().setDebug(BuildConfig.DEBUG).build()
        }
    }

    fun clearState() {
        callback = null
        channel = null
        // The flag lives on the shared Core, so clearing it here affects every caller of manager.
        manager.getCore().isOutsideToShow = false
    }

    fun getParams(): WallpaperParams? = config?.getParams()

    /**
     * Logging is off while no config is set.
     */
    fun isLogEnabled(): Boolean = config?.isDebug() == true

    class Manager {
        private val core = Core()

        fun getCore(): Core = core
    }

    /**
     * The show in progress: the scene whose picker is open, and whether the host opened it from
     * outside its own screens (the host sets [isOutsideToShow]).
     */
    class Core {
        var isOutsideToShow: Boolean = false
        var currentScene: String? = null
            private set

        fun recordScene(scene: String?) {
            currentScene = scene
            Logger.debug(PrefKeys.TAG, "scene shown: $scene")
        }

        fun recordIncomplete(scene: String?) {
            // A late report for an earlier scene leaves a newer scene recorded.
            if (currentScene == scene) {
                currentScene = null
            }
            Logger.debug(PrefKeys.TAG, "scene not completed: $scene")
        }

        /**
         * This is null without a config or without a reporter in it.
         */
        fun getTracker(): ResultListener? = getInstance().config?.getReporter()
    }

    companion object {
        /**
         * The instance and manager are separate statics; clearState reaches Core through manager.
         */
        private val instance = WallpaperSdk()

        @JvmField
        val manager = Manager()

        @JvmStatic
        fun getInstance(): WallpaperSdk = instance
    }
}
