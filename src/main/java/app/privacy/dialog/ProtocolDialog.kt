/*
 * Shows a consent dialog that cannot be cancelled and spans the full screen width. It fills two
 * ShapeView text views with rich text built from appendClickableText segments: link-colored
 * segments open WebViewActivity with a "url" extra, and the others have empty click handlers. The
 * agree button stores spAgreePrivacyKey as true in PrefStore, dismisses the dialog, then runs
 * clickAgree. The disagree button dismisses the dialog and shows a DisagreeDialog that is created
 * the first time it is needed. Each button turns off its own clicks and turns them back on after
 * 1000 ms.
 */
package app.privacy.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import app.core.base.storage.PrefStore
import app.core.base.ui.common.AppDialog as BaseDialog
import app.route.PrefKeys
import com.lorradex.magnifier.R
import com.lorradex.textmagnifier.ui.activity.WebViewActivity
import com.lorradex.textmagnifier.ui.view.ShapeView

/**
 * clickAgree defaults to an empty lambda, so a caller that passes nothing still gets the
 * preference written and the dialog dismissed on agree. The same callback is handed to
 * DisagreeDialog.
 */
class ProtocolDialog(context: Context, val clickAgree: () -> Unit = {}) : BaseDialog(context) {

    private var descriptionView: ShapeView? = null
    private var endView: ShapeView? = null

    // This is built on the first disagree click and then kept, so later disagree clicks show the
    // same instance instead of creating another dialog.
    private var disagreeDialog: DisagreeDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_protocol)
        window?.let {
            val lay = it.attributes
            // Dims whatever is behind the dialog to half strength.
            lay.dimAmount = 0.5f
            // Together with the zero decor padding, MATCH_PARENT makes the dialog span the full
            // screen width.
            lay.width = WindowManager.LayoutParams.MATCH_PARENT
            it.decorView.setPadding(0, 0, 0, 0)
            // The changed width and dim only take effect once the attributes object is assigned
            // back to the window.
            it.attributes = lay
            // With cancelling off, back presses and outside touches are ignored, so the dialog
            // closes only through the dismiss calls in the two button handlers.
            setCancelable(false)
        }
        // This must follow setContentView, because findViewById searches only the inflated
        // dialog_protocol layout.
        setupViews()
    }

    private fun setupViews() {
        descriptionView = findViewById(R.id.tv_description)
        endView = findViewById(R.id.tv_end)
        // Without the description view nothing else is set up
        if (descriptionView == null) return
        descriptionView?.let {
            // If the view has no config, no text is appended and the description stays as the
            // layout defines it.
            val config = it.config
            if (config != null) {
                config.setShapeEnabled(false)
                it.applyConfig(config)
                it.gravity = Gravity.LEFT
                //富文本
                it.appendClickableText(
                    "    感谢您选择顺心看大字版App！\n", R.color.protocol_content_gary, 16
                ) { }
                it.appendClickableText(
                    "    我们非常重视您的个人信息和隐私保护。为更好地保障您的个人权益，在使用产品前，请您认真阅读",
                    R.color.protocol_content_gary,
                    16
                ) { }
                it.appendClickableText(
                    "《用户服务协议》", R.color.protocol_content_url, 16
                ) {
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the dialog was
                    // built with a non-Activity context.
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", "http://www.docs-host.example/300011/userAgreement.html")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                it.appendClickableText(
                    "、", R.color.protocol_content_gary, 16
                ) { }
                it.appendClickableText(
                    "《隐私政策》", R.color.protocol_content_url, 16
                ) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", "http://www.docs-host.example/300011/privacyPolicy.html")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                it.appendClickableText(
                    "的全部内容", R.color.protocol_content_gary, 16
                ) { }
                it.appendClickableText(
                    "    如果您是未满14周岁的未成年人，请通知您的监护人共同阅读我们的",
                    R.color.protocol_content_gary,
                    16
                ) { }
                it.appendClickableText(
                    "《儿童个人信息保护协议》", R.color.protocol_content_url, 16
                ) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", "http://www.docs-host.example/300011/childinfo.html")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                it.appendClickableText(
                    "，并在您使用我们产品、提交个人信息之前，务必需要他们的同意和知道。\n",
                    R.color.protocol_content_gary,
                    16
                ) { }
                it.appendClickableText(
                    "    顺心看大字版将在下列需要的场景下申请并使用如下权限：",
                    R.color.protocol_content_gary,
                    16
                ) { }
            }
        }
        // A shorter line linking the same three documents. It is skipped if endView or its config
        // is null.
        endView?.let {
            it.config?.let { d ->
                d.setShapeEnabled(false)
                it.applyConfig(d)
                it.gravity = Gravity.LEFT
                //富文本
                it.appendClickableText(
                    "    点击查看：", R.color.protocol_content_gary, 16
                ) { }
                it.appendClickableText(
                    "《用户服务协议》", R.color.protocol_content_url, 16
                ) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", "http://www.docs-host.example/300011/userAgreement.html")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                it.appendClickableText(
                    "、", R.color.protocol_content_gary, 16
                ) { }
                it.appendClickableText(
                    "《隐私政策》", R.color.protocol_content_url, 16
                ) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", "http://www.docs-host.example/300011/privacyPolicy.html")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
                it.appendClickableText(
                    "和", R.color.protocol_content_gary, 16
                ) { }
                it.appendClickableText(
                    "《儿童个人信息保护协议》", R.color.protocol_content_url, 16
                ) {
                    val intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("url", "http://www.docs-host.example/300011/childinfo.html")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
        }

        // Safe calls mean a button missing from the layout simply gets no click handler.
        val agreeTv = findViewById<TextView>(R.id.tv_Agree); //同意
        val unAgree = findViewById<TextView>(R.id.tv_unAgree); //不同意
        agreeTv?.setOnClickListener {
            // 同意隐私协议
            it.isClickable = false
            // The flag is written before dismiss and the callback, so clickAgree can already read
            // the stored true value.
            PrefStore.put(PrefKeys.spAgreePrivacyKey, true);
            dismiss()
            clickAgree()
            // The re-enable is posted on the button itself and runs after 1000 ms even though the
            // dialog has been dismissed.
            it.postDelayed({
                it.isClickable = true
            }, 1000)
        }
        unAgree?.setOnClickListener {
            // 不同意隐私协议
            it.isClickable = false
            // This dialog is dismissed before DisagreeDialog is shown, so only one of them is
            // visible at a time. Nothing is written to PrefStore on this path.
            dismiss()
            context?.let { ctx ->
                if (disagreeDialog == null) {
                    disagreeDialog = DisagreeDialog(ctx, clickAgree)
                }
                disagreeDialog?.show()
            }
            it.postDelayed({
                it.isClickable = true
            }, 1000)
        }
    }
}
