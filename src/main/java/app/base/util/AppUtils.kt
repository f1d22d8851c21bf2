package app.base.util

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import app.core.base.storage.PrefStore
import app.route.PrefKeys
import lib.app.base.ext.setVisible

object AppUtils {
    private const val FAST_CLICK_INTERVAL = 1000L
    /**
     * One timestamp for the whole app, so a quick second click on any view counts as fast.
     */
    private var lastClickTime = 0L
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Nothing in the app sells an ad-free state, so ads always show. */
    fun isAdFree(): Boolean = false

    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    /** Runs the action on the main thread; a failure in it is logged, not thrown. */
    fun postSafely(action: () -> Unit) {
        mainHandler.post {
            try {
                action()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    fun <T> orEmpty(list: List<T>?): List<T> = list ?: emptyList()

    fun <T> ifNull(value: T?, action: () -> Unit) {
        if (value == null) action()
    }

    /** The digit at [index] of a stored flag string such as "0010", or 0 where there is none. */
    fun getFlag(flags: String?, index: Int): Int = flags?.getOrNull(index)?.digitToIntOrNull() ?: 0

    fun isLegacyMode(): Boolean = PrefStore.getBoolean(PrefKeys.legacyModeKey, false)

    /** True when called again within a second of the last call that was let through. */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // Zero means no call yet, so the first call always passes. Rejected calls do not move the
        // window.
        if (lastClickTime != 0L && now - lastClickTime < FAST_CLICK_INTERVAL) return true
        lastClickTime = now
        return false
    }
}
