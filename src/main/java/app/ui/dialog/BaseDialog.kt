/*
 * Gives Activity-bound dialogs a fixed setup order: onCreate makes the dialog non-cancelable,
 * inflates the subclass's layoutId and installs it through setContentView. It then calls
 * initViews, setupViews and bindListeners in that order, so views are found before they are
 * configured or wired. The setContentView override applies configureWindow, the subclass
 * dimAmount, full width and zero decor padding. show and dismiss swallow exceptions.
 */
package app.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatDialog
import com.lorradex.magnifier.R

abstract class BaseDialog(
    val activity: Activity?,
    theme: Int = R.style.DialogAnim
) : AppCompatDialog(activity, theme) {

    var rootView: View? = null

    abstract val layoutId: Int
    abstract val dimAmount: Float

    abstract fun initViews()
    abstract fun setupViews()
    abstract fun bindListeners()

    override fun dismiss() {
        try {
            // Dismissing is skipped when the dialog is not showing or its activity is missing or
            // destroyed.
            if (isShowing && activity != null && !activity.isDestroyed) {
                super.dismiss()
            }
        } catch (e: Exception) {
            // ignored
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setCancelable(false)
        // With no activity, nothing is inflated and none of the three setup hooks run.
        val act = activity ?: return
        val view = LayoutInflater.from(act).inflate(layoutId, null, false)
        rootView = view
        if (view == null) return
        setContentView(view)

        initViews()
        setupViews()
        bindListeners()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        window?.apply {
            // configureWindow runs first, so a subclass's dim, width and padding settings here are
            // replaced by the values below.
            configureWindow(this)
            val attributes = this.attributes
            attributes.dimAmount = dimAmount
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            decorView.setPadding(0, 0, 0, 0)
            this.attributes = attributes
        }
    }

    open fun configureWindow(window: Window) {}

    override fun show() {
        try {
            super.show()
        } catch (e: Exception) {
            // ignored
        }
    }
}
