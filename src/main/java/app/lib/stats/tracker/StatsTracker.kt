package app.lib.stats.tracker

import android.app.Application
import app.deviceinit.DeviceIdInit

/**
 * Statistics work that must run in attachBaseContext, before onCreate: the device identifier
 * service is loaded here so that StatSdk.init can ask it for the OAID later.
 */
object StatsTracker {

    @JvmStatic
    fun attach(app: Application) {
        // This must stay ahead of AppReportUtils.init in the process start-up order.
        DeviceIdInit.init(app)
    }
}
