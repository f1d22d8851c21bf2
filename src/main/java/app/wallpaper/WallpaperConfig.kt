/*
 * Holds the SDK settings: a result reporter, the parameter source, a debug flag and the
 * lorradexApp flag. The constructor is private, so instances come only from the nested Builder.
 * The Builder keeps its own copy of each field, and build() copies them into a new
 * WallpaperConfig. The config has getters but no setters, so its values stay fixed once built.
 */
package app.wallpaper

import app.wallpaper.report.WallpaperParams
import wallpaper.logging.ResultListener as Reporter

class WallpaperConfig private constructor() {
    private var reporter: Reporter? = null
    private var debug = false
    private var params: WallpaperParams? = null
    private var lorradexApp = false

    fun getParams(): WallpaperParams? {
        return params
    }

    fun getReporter(): Reporter? {
        return reporter
    }

    fun isDebug(): Boolean {
        return debug
    }

    fun isLorradexApp(): Boolean {
        return lorradexApp
    }

    class Builder {
        private var reporter: Reporter? = null
        private var params: WallpaperParams? = null
        private var debug = false
        private var lorradexApp = false

        /**
         * Each call returns a new instance, so one Builder can produce several configs. Fields
         * never set stay null or false.
         */
        fun build(): WallpaperConfig {
            val config = WallpaperConfig()
            config.reporter = reporter
            config.debug = debug
            config.params = params
            config.lorradexApp = lorradexApp
            return config
        }

        fun setReporter(reporter: Reporter?): Builder {
            this.reporter = reporter
            return this
        }

        fun setParams(params: WallpaperParams?): Builder {
            this.params = params
            return this
        }

        fun setDebug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun setLorradexApp(lorradexApp: Boolean): Builder {
            this.lorradexApp = lorradexApp
            return this
        }
    }
}
