/*
 * Forwards debug, error and warning messages to Android Log. Each call first checks
 * WallpaperSdk.getInstance().isLogEnabled(), so a change to that setting takes effect on the very
 * next call.
 */
package wallpaper.logging

import android.util.Log
import app.wallpaper.WallpaperSdk

object Logger {
    fun debug(tag: String, msg: String) {
        if (WallpaperSdk.getInstance().isLogEnabled()) {
            Log.d(tag, msg)
        }
    }

    fun error(tag: String, msg: String) {
        if (WallpaperSdk.getInstance().isLogEnabled()) {
            Log.e(tag, msg)
        }
    }

    fun warn(tag: String, msg: String) {
        if (WallpaperSdk.getInstance().isLogEnabled()) {
            Log.w(tag, msg)
        }
    }
}
