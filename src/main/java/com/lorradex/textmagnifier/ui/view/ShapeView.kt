package com.lorradex.textmagnifier.ui.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * A TextView whose shape background its config can turn off, built up from coloured, clickable
 * text segments.
 */
class ShapeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {

    var config: ShapeConfig? = ShapeConfig()

    class ShapeConfig {
        var drawShape: Boolean = true

        fun setShapeEnabled(enabled: Boolean) {
            drawShape = enabled
        }
    }

    /** Takes [newConfig]; with its shape turned off the view draws no background. */
    fun applyConfig(newConfig: ShapeConfig) {
        config = newConfig
        // Turning the shape back on does not restore a removed background.
        if (!newConfig.drawShape) background = null
    }

    /** Appends [text] in the colour [colorRes] at [sizeSp]; a tap on it runs [onClick]. */
    fun appendClickableText(text: String, colorRes: Int, sizeSp: Int, onClick: () -> Unit) {
        // The colour is resolved once, at append time.
        val color = ContextCompat.getColor(context, colorRes)
        val span = SpannableString(text)
        // Drawing the segment in its own colour without an underline overrides the default link
        // look.
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
            override fun updateDrawState(ds: TextPaint) {
                ds.color = color
                ds.isUnderlineText = false
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The second argument is true, so the size is in dp and does not follow the user's font
        // scale.
        span.setSpan(AbsoluteSizeSpan(sizeSp, true), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Each call adds to the existing text and never replaces it.
        append(span)
        // ClickableSpan receives taps only with a movement method like this one.
        movementMethod = LinkMovementMethod.getInstance()
        // Hides the highlight drawn over a segment while it is pressed.
        highlightColor = Color.TRANSPARENT
    }
}
