package app.core.base.ui.common

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    /** Receives the result of an activity started through [startActivityForResult] with a callback. */
    interface ActivityResultCallback {
        fun onActivityResult(activity: BaseActivity, requestCode: Int, resultCode: Int, data: Intent?)
    }

    private val resultCallbacks = HashMap<Int, ActivityResultCallback>()
    /**
     * Each call takes the next code: 0x100, 0x101, … The map lives only in memory.
     */
    private var nextRequestCode = 0x100

    fun startActivityForResult(intent: Intent, callback: ActivityResultCallback) {
        val requestCode = nextRequestCode++
        resultCallbacks[requestCode] = callback
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Removed before calling, so each callback runs at most once. Codes not in the map are
        // ignored.
        resultCallbacks.remove(requestCode)?.onActivityResult(this, requestCode, resultCode, data)
    }
}
