/*
 * Asks the user to grant a permission before a font change is applied, using BaseDialog's
 * inflate-then-hook lifecycle with a 0.8 dim. Refuse logs an event and closes. Allow starts the
 * request through PermissionHelper, logs an event and closes, and later passes permissionCallBack
 * whether the result code was RESULT_OK.
 */
package app.ui.dialog

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import app.core.base.ui.common.BaseActivity
import app.core.main.util.EventTracker
import app.privacy.dialog.PermissionHelper
import app.route.EventKeys
import com.lorradex.magnifier.R

class PermissionDialog(
    activity: Activity?,
    var permissionCallBack: (Boolean) -> Unit,
) : BaseDialog(activity) {

    var refuseButton: TextView? = null
    var allowButton: TextView? = null

    override val dimAmount: Float get() = 0.8f
    override val layoutId: Int get() = R.layout.dialog_permission_setting_layout

    override fun initViews() {
        // BaseDialog.onCreate runs this after setContentView, so these lookups resolve against the
        // inflated layout.
        refuseButton = findViewById(R.id.tv_btn_refuse)
        allowButton = findViewById(R.id.tv_btn_allow)
    }

    override fun setupViews() {
    }

    override fun bindListeners() {
        refuseButton?.setOnClickListener {
            EventTracker.track(EventKeys.fontPermissionRefuse)
            dismiss()
        }
        allowButton?.setOnClickListener {
            // dismiss runs right after the request starts, so this result callback can arrive
            // after the dialog has closed.
            PermissionHelper.requestPermission(activity, object : BaseActivity.ActivityResultCallback {
                override fun onActivityResult(activity: BaseActivity, requestCode: Int, resultCode: Int, data: Intent?) {
                    permissionCallBack.invoke(resultCode == Activity.RESULT_OK)
                }
            })
            EventTracker.track(EventKeys.fontPermissionAllow)
            dismiss()
        }
    }


}
