/*
 * Shows the system font scale as a percentage, plus a sample line sized by that scale. The scale
 * is read once at construction and again whenever FontScaleUtil.fontScaleChanged fires while the
 * view is attached under a lifecycle owner.
 */
package com.lorradex.textmagnifier.ui.view

import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner

import com.lorradex.textmagnifier.R

import app.core.main.FontScaleUtil

import kotlin.jvm.JvmOverloads

class TextCurrentFontView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {}

    /**
     * Runs before fontObserver is initialised, since that property is declared below it, so
     * nothing here may touch it.
     */
    init {
        // 填充布局
        LayoutInflater.from(context).inflate(R.layout.item_text_current_font_layout, this, true)

        // 初始化数据
        initFontInfo()
    }

    // One observer for the view's whole life, taken off again on detach
    private val fontObserver = Observer<Boolean> { updateFontInfo() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeFontScale()
    }

    private fun observeFontScale() {
        // Without a lifecycle owner in the view tree, the view does not follow later scale
        // changes.
        findViewTreeLifecycleOwner()?.let { owner ->
            FontScaleUtil.fontScaleChanged.observe(owner, fontObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        FontScaleUtil.fontScaleChanged.removeObserver(fontObserver)
    }

    private fun initFontInfo() {
        updateFontInfo()
    }

    private fun updateFontInfo() {
        try {
            // Throws if the setting is absent; with a readable scale of 1.5, the view shows 150%
            // and a 33dp sample.
            val fontScale = Settings.System.getFloat(context.contentResolver, Settings.System.FONT_SCALE)

            // 更新描述文字
            val descView = findViewById<TextView>(R.id.tv_font_desc)
            descView?.text = "当前系统使用字号（${(fontScale * 100).toInt()}%）"

            // 更新示例文本大小
            val sampleView = findViewById<TextView>(R.id.tv_font_sample)
            sampleView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f * fontScale)

        } catch (e: Exception) {
            // font_scale not readable: keep the current texts
        }
    }
}
