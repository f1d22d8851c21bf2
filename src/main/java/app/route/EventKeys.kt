package app.route

/**
 * Event names the app reports through EventTracker.
 */
object EventKeys {
    /**
     * This is only a prefix: the reported name is this text with a suffix appended.
     */
    const val fontSetPrefix = "font_set_"
    const val fontAddAutoSize = "font_add_auto_size"
    const val fontPermissionRefuse = "font_permission_refuse"
    const val fontPermissionAllow = "font_permission_allow"
    const val homeNewsDetailEnter = "home_news_detail_enter"
}
