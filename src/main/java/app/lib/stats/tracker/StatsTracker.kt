package app.lib.stats.tracker

import android.app.Application

// Placeholder until the statistics SDK compiles (stats branch replaces this file).
object StatsTracker {
    fun attach(app: Application) {}
}
