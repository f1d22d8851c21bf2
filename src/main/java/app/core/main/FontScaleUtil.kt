package app.core.main

import android.app.Activity
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorradex.os.App

/**
 * Sets the system font scale (Settings.System font_scale, which needs the write-settings
 * permission) and tells observing views through [fontScaleChanged] each time it changed.
 */
object FontScaleUtil {
    private val scaleChanged = MutableLiveData<Boolean>()

    /** Posts true after every change of the system font scale made here. */
    val fontScaleChanged: LiveData<Boolean> get() = scaleChanged

    fun setScale(activity: Activity, scale: Float) {
        // Without the write-settings permission this throws. isSupported tells whether the write
        // is allowed.
        Settings.System.putFloat(activity.contentResolver, Settings.System.FONT_SCALE, scale)
        // setValue must run on the main thread.
        scaleChanged.value = true
    }

    /** Whether this app may change the system font scale here, without asking first. */
    fun isSupported(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(App.getApplication())
}
