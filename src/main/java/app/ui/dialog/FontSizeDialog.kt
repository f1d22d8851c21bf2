/*
 * Shows a bottom sheet whose seek bar previews a font scale on a sample text, and applies and
 * stores that scale once it is confirmed. bindViews starts from the stored percentage and keeps
 * fontScale in step with the seek bar. It sends the confirm button through a permission check.
 * saveAndClose applies the scale, saves it as a percentage and logs an event. It then closes the
 * sheet and opens FontSucceedDialog with the caller's callback.
 */
package app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import app.core.base.storage.PrefStore
import app.core.main.FontScaleUtil
import app.core.main.util.EventTracker
import app.privacy.dialog.PermissionHelper
import app.route.EventKeys
import app.route.PrefKeys
import com.lorradex.magnifier.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale

class FontSizeDialog(private val knowCallBack: () -> Unit) : BottomSheetDialogFragment() {
    private var sampleText: TextView? = null
    private var seekBar: AppCompatSeekBar? = null

    /**
     * A fraction where 1.0 means 100%; values are stored and shown as integer percentages.
     */
    private var fontScale = 1.0f

    private fun bindViews(contentView: View) {
        sampleText = contentView.findViewById(R.id.tv_font_sample)
        seekBar = contentView.findViewById(R.id.seek_font_size)
        // 设置初始值
        val autoSize = PrefStore.getInt(PrefKeys.autoSizeKey, 100)
        // A stored 125 gives fontScale 1.25 and a sample size of 27.5 dip (1.25 × 22).
        fontScale = autoSize / 100f
        sampleText?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, autoSize / 100f * 22f)
        sampleText?.text = "中文 Aa ${autoSize}%"
        seekBar?.progress = autoSize

        contentView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                try {
                    // The value is rounded to two decimals through a US-locale string, so the
                    // decimal separator is always a point when it is parsed back. Progress 87
                    // gives 0.87 and a 19.14 dip sample.
                    fontScale = String.format(Locale.US, "%.2f", progress / 100f).toFloat()
                    sampleText?.text = "中文 Aa ${(fontScale * 100).toInt()}%"
                    sampleText?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontScale * 22f)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        contentView.findViewById<TextView>(R.id.tv_font_use).setOnClickListener {
            try {
                // If the permission is missing, saving happens only when PermissionDialog's
                // callback rechecks and finds it granted. The callback's Boolean argument is not
                // used.
                if (PermissionHelper.hasPermission(requireActivity())) {
                    saveAndClose()
                } else {
                    PermissionDialog(activity = requireActivity(), permissionCallBack = {
                        if (PermissionHelper.hasPermission(requireActivity())) {
                            saveAndClose()
                        }
                    }).show()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun saveAndClose() {
        val act = requireActivity()
        FontScaleUtil.setScale(act, fontScale)
        // The scale is stored as an integer percent, the same form bindViews reads back. The
        // tracked event name ends with that same percent.
        PrefStore.put(PrefKeys.autoSizeKey, (fontScale * 100).toInt())
        EventTracker.track("user_${EventKeys.fontSetPrefix}${(fontScale * 100).toInt()}")
        // Dismissing with state loss allowed lets the sheet close even after the fragment's state
        // has been saved.
        dismissAllowingStateLoss()
        FontSucceedDialog(requireContext(), knowCallBack).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, for it to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The content is inflated and bound inside onCreateDialog, so the view lookups in
        // bindViews work on this parentless layout.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_auto_size_layout, null)
        dialog.setContentView(view)
        bindViews(view)
        return dialog
    }

    override fun onDestroyView() = super.onDestroyView()
}
