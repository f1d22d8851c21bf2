package app.route

import android.app.Application

/**
 * Start-up work of the app's process, run from App.onCreate.
 */
object AppInitializer {
    fun initOnCreate(app: Application) {
    }
}
