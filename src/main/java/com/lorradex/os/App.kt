/*
 * Application subclass that attaches StatsTracker in attachBaseContext. In onCreate it starts log
 * reporting, stores itself in the companion and then runs AppInitializer.
 */
package com.lorradex.os

import android.app.Application
import android.content.Context
import app.buildconfig.BuildInfo
import app.lib.base.report.AppReportUtils
import app.route.AppInitializer
import app.lib.stats.tracker.StatsTracker

class App : Application() {

    companion object AppCompanion {
        /**
         * Because this is lateinit, getApplication throws until onCreate or setApplication has
         * assigned it.
         */
        private lateinit var sApplication: Application

        fun getApplication(): Application {
            return sApplication
        }

        fun setApplication(application: Application) {
            sApplication = application
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        StatsTracker.attach(this)
    }

    override fun onCreate() {
        super.onCreate()
        // 日志收集上报
        AppReportUtils.init(this, BuildInfo.BUILD_TIME)
        // setContext
        sApplication = this

        // Runs after sApplication is set, so initialisation code can already call getApplication.
        AppInitializer.initOnCreate(this)
    }
}
