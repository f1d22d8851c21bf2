/*
 * Groups report event names and action names as constants in two nested objects, for example
 * ReportKeys.ReportEvent.SHOW_FAIL.
 */
package wallpaper.logging

class ReportKeys {
    object ReportEvent {
        const val EXISTING_WALLPAPER: String = "wallpaper_existing"
        const val SHOW_FAIL: String = "wallpaper_show_fail"
        const val OUTSIDE_SHOW: String = "wallpaper_outside_toshow"
    }

    object ReportAction {
        const val SHOW: String = "show"
        const val CLICK: String = "click"
    }
}
