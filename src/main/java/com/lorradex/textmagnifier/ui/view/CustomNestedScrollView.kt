/*
 * Watches a nested scroll view for its content reaching the bottom and calls a listener when it
 * does. A scroll change that lands exactly on the end reports it. While the view sits at the
 * bottom, a fling is also reported, because touch events are fed to the gesture detector only in
 * that state. bottomNotified limits reports to one per touch gesture and is cleared on ACTION_UP.
 */
package com.lorradex.textmagnifier.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.core.widget.NestedScrollView

class CustomNestedScrollView(context: Context, attrs: AttributeSet) :
    NestedScrollView(context, attrs) {

    /**
     * Set by the first report in a gesture and cleared in onTouchEvent on ACTION_UP.
     */
    private var bottomNotified = false
    /**
     * True only while the scroll position sits exactly at the end, and it gates whether touches
     * reach the gesture detector.
     */
    private var bottomReached = false
    private var bottomScrolledListener: ((View)->Unit)? = null
    private val gestureDetector: GestureDetectorCompat = GestureDetectorCompat(
        context,
        object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent?): Boolean {
                return true
            }

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // This runs only for flings made while already at the bottom, such as pushing
                // further down with nothing left to scroll.
                notifyBottomScrolled()
                return true
            }
        })

    init {
        setOnScrollChangeListener(object : OnScrollChangeListener {
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // This is the bottom edge of the visible content. With height 1000, no padding and
                // a child 3000 tall, it equals 3000 once scrollY reaches 2000.
                val scrolledBottom = v.scrollY + v.height - v.paddingTop - v.paddingBottom
                // It compares against the first child only, and needs an exact match: any other
                // position clears bottomReached.
                if (scrolledBottom == v.getChildAt(0).height) {
                    bottomReached = true
                    notifyBottomScrolled()
                } else {
                    bottomReached = false
                }
            }
        })
    }

    // Notifies the listener once per touch gesture
    private fun notifyBottomScrolled() {
        if (!bottomNotified) {
            bottomNotified = true
            bottomScrolledListener?.invoke(this)
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (bottomReached) {
            gestureDetector.onTouchEvent(ev)
        }

        // Clearing here lets the next gesture report again.
        if (ev.action == MotionEvent.ACTION_UP) {
            bottomNotified = false
        }
        return super.onTouchEvent(ev)
    }

    fun setOnBottomScrolledListener(listener:((View)->Unit)?){
            bottomScrolledListener=listener
        }
}
