package app.lib.base.report

import android.app.Application
import app.buildconfig.BuildInfo
import app.stats.StatConfig
import app.stats.StatSdk

/**
 * Starts the statistics SDK from Application.onCreate with the app's id and channel (BuildInfo).
 * The build time the app passes is BuildInfo.BUILD_TIME; nothing in the SDK takes it.
 */
object AppReportUtils {

    @JvmStatic
    fun init(app: Application, buildTime: String) {
        val config = StatConfig.StatConfigBuilder()
            .setAppId(BuildInfo.APP_ID)
            .setChannel(BuildInfo.CHANNEL)
            .build()
        // StatSdk.init takes no arguments, so it works from the context and config given to
        // preInit just before it.
        StatSdk.preInit(app, config)
        StatSdk.init()
    }
}
