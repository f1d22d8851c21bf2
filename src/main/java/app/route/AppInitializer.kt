package app.route

import android.app.Application
import app.ads.init.AnalyticsHelper
import app.buildconfig.BuildInfo
import app.daemon.DaemonManager
import com.lorradex.magnifier.R
import com.lorradex.textmagnifier.daemon.ResidentNotifyService

/**
 * Start-up work of the app's process, run from App.onCreate: the ad SDK and the resident
 * notification that the keep-alive daemon looks after.
 */
object AppInitializer {
    fun initOnCreate(app: Application) {
        // The app name is read from string resources, so it follows the current locale.
        AnalyticsHelper.init(app, BuildInfo.APP_ID, app.getString(R.string.app_name))
        DaemonManager.getInstance().start(app, ResidentNotifyService::class.java)
    }
}
