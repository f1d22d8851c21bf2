/*
 * Typed wrapper over the SharedPreferences file named PrefKeys.PREFS_NAME. A null context makes
 * every method a no-op: get returns the default, put does nothing, and putSync and remove return
 * false. Only String, Boolean, Int, Long and Float are supported.
 */
package wallpaper.util

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.Editor

object SpUtils {
    private fun getPrefs(context: Context?): SharedPreferences? {
        return context?.getSharedPreferences(PrefKeys.PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * The default value's runtime type selects the getter; for example, get(ctx, key, 0L) reads
     * with getLong. A null or unsupported default, such as a Double, is returned without any read.
     */
    fun <T> get(context: Context?, key: String, defValue: T): T {
        val prefs = getPrefs(context) ?: return defValue

        return when (defValue) {
            is String -> prefs.getString(key, defValue) as T
            is Boolean -> prefs.getBoolean(key, defValue) as T
            is Int -> prefs.getInt(key, defValue) as T
            is Long -> prefs.getLong(key, defValue) as T
            is Float -> prefs.getFloat(key, defValue) as T
            else -> defValue
        }
    }

    /**
     * Writes asynchronously with apply, so nothing is returned. An unsupported value type still
     * calls apply on an editor with no changes.
     */
    fun put(context: Context?, key: String, value: Any) {
        val editor: Editor? = getPrefs(context)?.edit()
        editor?.let {
            when (value) {
                is String -> it.putString(key, value)
                is Boolean -> it.putBoolean(key, value)
                is Int -> it.putInt(key, value)
                is Long -> it.putLong(key, value)
                is Float -> it.putFloat(key, value)
                else -> { }
            }
            it.apply()
        }
    }

    /**
     * Uses commit, which writes synchronously and returns whether the write succeeded; call it off
     * the main thread when that matters.
     */
    fun putSync(context: Context?, key: String, value: Any): Boolean {
        val editor: Editor? = getPrefs(context)?.edit()
        editor?.let {
            when (value) {
                is String -> it.putString(key, value)
                is Boolean -> it.putBoolean(key, value)
                is Int -> it.putInt(key, value)
                is Long -> it.putLong(key, value)
                is Float -> it.putFloat(key, value)
                else -> { }
            }
            return it.commit()
        }
        return false
    }

    /**
     * Removes the key with a synchronous commit and returns the commit result.
     */
    fun remove(context: Context?, key: String): Boolean {
        val editor: Editor? = getPrefs(context)?.edit()
        editor?.let {
            return it.remove(key).commit()
        }
        return false
    }
}
