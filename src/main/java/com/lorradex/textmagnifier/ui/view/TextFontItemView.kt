/*
 * Inflates a font item row, reads a description and a sample text size from XML attributes, shows
 * them, and forwards clicks on the use view to a registered callback. Later setters replace the
 * shown text and size directly. A lazily created map caches child views looked up by id.
 */
package com.lorradex.textmagnifier.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorradex.textmagnifier.R

/**
 * 可用字体项View
 */
class TextFontItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until setClickCallback is called, so clicks before then do nothing.
     */
    private var callback: ClickCallback? = null
    /**
     * Created on the first findCachedView call, so clearViews does nothing before that.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private var fontDesc: String? = ""
    private var fontSize: Float = 0.0f

    /**
     * The order matters: the layout must be inflated before bindViews looks up its children, and
     * the attributes must be read before their values are applied.
     */
    init {
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.item_text_font_layout, this, true)
        // 读取属性
        readStyleAttrs(attrs)
        // 绑定控件
        bindViews()
    }

    private fun readStyleAttrs(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.text_font)
        // This is null when the attribute is not set in XML.
        fontDesc = typedArray.getString(R.styleable.text_font_fontDesc)
        // Falls back to 18 when the attribute is absent.
        fontSize = typedArray.getFloat(R.styleable.text_font_fontSize, 18.0f)
        typedArray.recycle()
    }

    private fun bindViews() {
        findViewById<TextView>(R.id.tv_font_desc)?.text = fontDesc
        // Using dip units means the sample size does not follow the user's font scale setting.
        findViewById<TextView>(R.id.tv_font_sample)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize)
        findViewById<TextView>(R.id.tv_font_use)?.apply {
            // 设置点击事件
            setOnClickListener { v -> callback?.onClick(v) }
        }
    }

    /**
     * 记录回调
     */
    fun setClickCallback(callback: ClickCallback) {
        this.callback = callback
    }

    /**
     * 设置描述
     */
    fun setFontDescContent(content: String) {
        findViewById<TextView>(R.id.tv_font_desc)?.text = content
    }

    /**
     * 设置字体大小
     */
    fun setFontTitleSize(size: Float) {
        // The size is in dip, the same unit bindViews uses.
        findViewById<TextView>(R.id.tv_font_sample)?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }

    /**
     * 清除视图缓存
     */
    fun clearViews() {
        viewCache?.clear()
    }

    /**
     * 注意：本方法不是绝对线程安全，请尽量保证在主线程中操作
     */
    fun findCachedView(id: Int): View? {
        if (null == viewCache) {
            viewCache = HashMap()
        }
        var cView = viewCache!![id]
        // A view not found is stored as null, which reads the same as a missing entry, so it is
        // looked up again on each call.
        if (null == cView) {
            cView = findViewById(id)
            viewCache!![id] = cView
        }
        return cView
    }
    /**=================================================================================================================================================================================================
        回调接口
    ===================================================================================================================================================================================================*/

    /**
     * 点击事件
     */
    interface ClickCallback {
        fun onClick(v: View)
    }
}
