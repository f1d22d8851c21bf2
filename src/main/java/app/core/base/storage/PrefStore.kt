package app.core.base.storage

import android.content.Context
import android.content.SharedPreferences
import com.lorradex.os.App

/**
 * The app's own preferences, in one file for the whole process.
 */
object PrefStore {
    private const val PREFS_NAME = "sp_magnifier"

    /**
     * Defaults to the application context, so most calls need none passed in.
     */
    private fun prefs(context: Context = App.getApplication()): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun put(key: String, value: Any) {
        val editor = prefs().edit()
        // Any other type is stored as its toString, and only get can read it back, as a String.
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // apply writes to disk in the background. A read right after still sees the new value in
        // memory.
        editor.apply()
    }

    fun getInt(key: String, default: Int): Int = prefs().getInt(key, default)

    fun getBoolean(key: String, default: Boolean): Boolean = prefs().getBoolean(key, default)

    /**
     * Null when the key is absent. A key stored with a non-String type makes getString throw.
     */
    fun get(context: Context, key: String): String? = prefs(context).getString(key, null)
}
