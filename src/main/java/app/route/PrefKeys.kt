package app.route

/**
 * Keys of the app's preferences (PrefStore).
 */
object PrefKeys {
    /**
     * SplashActivity reads this with a default of false, so a missing value shows the privacy
     * dialog.
     */
    const val spAgreePrivacyKey = "sp_agree_privacy"
    const val autoSizeKey = "auto_font_size"
    const val legacyModeKey = "legacy_mode"
}
