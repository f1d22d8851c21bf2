/*
 * A seek bar that shows raw progress from 0 to maxProgress but reports to its listener a value
 * rescaled into the range from minProgress to maxProgress. Both bounds come from XML attributes
 * when the view is created. setOnSeekBarChangeListener keeps the caller's listener and registers
 * an internal one with the base class. That internal listener passes start and stop tracking
 * events through unchanged and remaps only progress.
 */
package com.lorradex.textmagnifier.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import com.lorradex.textmagnifier.R

class AppCompatSeekBarCompat(context: Context, attrs: AttributeSet) : AppCompatSeekBar(context, attrs) {
    private var changeListener: OnSeekBarChangeListener? = null
    private var minProgress = 0
    private var maxProgress = 0
    /**
     * Calls to setMin have no effect, so the lower bound comes only from the minProgress
     * attribute.
     */
    override fun setMin(min: Int) {}
    override fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener) {
        changeListener = listener
        // The base class only ever holds internalListener, which forwards each event to
        // changeListener when one is set.
        super.setOnSeekBarChangeListener(internalListener)
    }

    private val internalListener: OnSeekBarChangeListener = object : OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            changeListener?.onStartTrackingTouch(seekBar)
        }

        // Maps the raw progress onto the range between minProgress and maxProgress
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Float arithmetic, then truncation: with min 50, max 200 and raw progress 75, the
            // result is 50 + 75 × 150 / 200 = 106.25, reported as 106.
            val realProgress =
                minProgress + progress.toFloat() * (maxProgress - minProgress) / maxProgress
            changeListener?.onProgressChanged(seekBar, realProgress.toInt(), fromUser)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            changeListener?.onStopTrackingTouch(seekBar)
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppCompatSeekBarCompat)
        minProgress = typedArray.getInt(R.styleable.AppCompatSeekBarCompat_minProgress, 100)
        maxProgress = typedArray.getInt(R.styleable.AppCompatSeekBarCompat_maxProgress, 0)
        typedArray.recycle()
        // The raw range becomes 0..maxProgress, so raw progress equal to max maps exactly to
        // maxProgress.
        max = maxProgress
    }

}
