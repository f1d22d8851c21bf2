/*
 * Shows a dimmed, full-width dialog that cannot be cancelled and offers two choices. Agreeing
 * saves the privacy-agreement flag, closes the dialog and runs onAgree. Refusing closes the dialog
 * and ends the process.
 */
package app.privacy.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.core.base.ui.common.AppDialog as BaseDialog
import app.core.base.storage.PrefStore
import app.route.PrefKeys
import com.lorradex.magnifier.R
import kotlin.system.exitProcess

class DisagreeDialog(context: Context, val onAgree: () -> Unit) : BaseDialog(context) {

    private fun setupClickListeners() {
       val llDisagreeConfirm= findViewById<TextView>(R.id.tv_Agree)
        val llDisagree = findViewById<TextView>(R.id.tv_unAgree)

       llDisagreeConfirm?.setOnClickListener {
            // Blocks repeat taps until ExitReenableRunnable makes the button clickable again one
            // second later.
            it.isClickable = false
            // The flag is stored before onAgree runs, so the callback can already read the agreed
            // state.
            PrefStore.put(PrefKeys.spAgreePrivacyKey, true)
           dismiss()
           onAgree()
           it.postDelayed(ExitReenableRunnable(it), 1000)
        }

        llDisagree?.setOnClickListener {
            it.isClickable = false
            dismiss()
            // exitProcess(0) ends the process, so nothing after this line runs.
            exitProcess(0)
        }
    }

    class ExitReenableRunnable(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_check_protocol)
        window?.let {
            val lp = it.attributes
            lp.dimAmount = 0.5f
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            it.decorView.setPadding(0, 0, 0, 0)
            it.attributes = lp
            // This call sits inside window?.let, so the dialog is made non-cancellable only when a
            // window exists.
            setCancelable(false)
        }
        setupClickListeners()
    }
}
