package app.lib.base.report

import android.app.Application

// Placeholder until the statistics SDK compiles (stats branch replaces this file).
object AppReportUtils {
    fun init(app: Application, buildTime: String) {}
}
