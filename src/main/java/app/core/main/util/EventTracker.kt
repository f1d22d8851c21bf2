package app.core.main.util

import app.stats.StatSdk

/**
 * The app's event reporting: each event goes to the statistics SDK, which stores it and uploads
 * it in batches.
 */
object EventTracker {

    @JvmStatic
    fun track(event: String) {
        // Empty strings fill the unused sub-event and value slots.
        StatSdk.reportEvent(event, "", "")
    }

    /** Reports [key] with [value] as its sub event. */
    @JvmStatic
    fun trackEvent(key: String, value: String) {
        // The third slot is left empty.
        StatSdk.reportEvent(key, value, "")
    }
}
