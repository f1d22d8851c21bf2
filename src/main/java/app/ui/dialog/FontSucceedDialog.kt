/*
 * Confirms a font change in a dimmed, non-cancelable, full-width dialog with side insets. Its
 * button stores true under spAgreePrivacyKey, closes the dialog and then runs knowCallBack.
 */
package app.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import app.core.base.storage.PrefStore
import app.core.base.ui.common.AppDialog
import app.route.PrefKeys
import com.lorradex.magnifier.R
import wallpaper.util.ScreenMetrics

class FontSucceedDialog(context: Context, val knowCallBack: () -> Unit) : AppDialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.font_set_succeed_dialog)
        window?.apply {
            val layoutParams = attributes
            layoutParams.dimAmount = 0.5f
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Each side gets a tenth of the screen width; a 1080 px wide screen gives 108 px of
            // padding.
            val padding = (ScreenMetrics.getScreenWidth(context) * 0.1).toInt()
            this.decorView.setPadding(padding, 0, padding, 0)
            attributes = layoutParams
            setCancelable(false)
        }
        bindKnowButton()
    }

    private fun bindKnowButton() {
        findViewById<TextView>(R.id.iKnow)?.setOnClickListener {
            // The button is blocked for 1000 ms after a tap, so repeated taps do not run the
            // callback twice.
            it.isClickable = false
            PrefStore.put(PrefKeys.spAgreePrivacyKey, true)
            dismiss()
            knowCallBack()
            it.postDelayed({
                it.isClickable = true
            }, 1000)
        }
    }
}
