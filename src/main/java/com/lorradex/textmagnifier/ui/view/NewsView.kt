/*
 * A sliding panel that hosts a news feed widget from DPSdk as a fragment inside R.id.container.
 * The widget is created when inflation finishes. The fragment is attached on the first call to
 * show, and the font button slides the panel away. Both directions tell the status listener the
 * new visibility. Once attached to a window, the view watches FontScaleUtil.fontScaleChanged. If
 * the system font scale differs from the one recorded at creation, it destroys the widget and
 * builds and attaches a new one. The context must be a FragmentActivity, since it is cast to one
 * to reach the fragment manager.
 */
package com.lorradex.textmagnifier.ui.view

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.route.EventKeys
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPNewsListener
import com.bytedance.sdk.dp.IDPWidget
import com.lorradex.textmagnifier.R
import app.core.main.FontScaleUtil
import app.core.main.util.EventTracker

class NewsView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var statusListener: NewsViewStatusListener? = null
    private var widget: IDPWidget? = null
    /**
     * This is the system font scale recorded when the widget was last built, and it is compared
     * against fresh readings to decide on a rebuild.
     */
    private var fontScale: Float = 1f
    /**
     * This guards attachFragment so only the first show attaches the fragment.
     */
    private var fragmentAdded = false
    private var fragment: Fragment? = null

    // Recreates the news widget when the system font scale has changed
    private fun observeFontScale() {
        // If no lifecycle owner is found on the view tree, nothing is observed.
        findViewTreeLifecycleOwner()?.let {
            FontScaleUtil.fontScaleChanged.observe(it, object : Observer<Boolean> {
                override fun onChanged(t: Boolean?) {
                    val currentFontScale = Settings.System.getFloat(
                        (context as Activity).contentResolver, Settings.System.FONT_SCALE, 1f
                    )
                    // The emitted value is ignored, and only a real change in scale triggers a
                    // rebuild. With 1.0 recorded and 1.3 read, the widget is rebuilt, and a later
                    // emission still at 1.3 does nothing.
                    if (currentFontScale != fontScale) {
                        try {
                            val fragmentManager =
                                (context as FragmentActivity).supportFragmentManager
                            val transaction = fragmentManager.beginTransaction()
                            // The old fragment is removed and the widget destroyed only when both
                            // exist. Exceptions from the transaction are swallowed.
                            if (widget != null && fragment != null) {
                                transaction.remove(fragment!!)
                                widget?.destroy()
                                widget = null
                                transaction.commitAllowingStateLoss()
                            }
                        } catch (e: Exception) {
                        }
                        // A null widget here, whether just destroyed or never built, gets a new
                        // widget whose fragment replaces the container's contents.
                        if (widget == null) {
                            initWidget()
                            widget?.let {
                                try {
                                    fragment = it.fragment
                                    val fragmentManager =
                                        (context as FragmentActivity).supportFragmentManager
                                    val transaction = fragmentManager.beginTransaction()
                                    transaction.replace(R.id.container, it.fragment)
                                    transaction.commitAllowingStateLoss()
                                } catch (e: Exception) {
                                }
                            }
                        }
                        fontScale = currentFontScale
                    }
                }
            })
        }
    }

    private fun initWidget() {
        // The scale is recorded on each call, even when an existing widget is kept.
        fontScale =
            Settings.System.getFloat((context as Activity).contentResolver, Settings.System.FONT_SCALE, 1f)
        if (widget == null) {
            widget = DPSdk.factory().createNewsOneTab(
                DPWidgetNewsParams.obtain().adNewsListCodeId("947342147").adNewsFirstCodeId("947342141")
                    .adNewsSecondCodeId("947342137").adVideoSecondCodeId("947342159")
                    .adRelatedCodeId("947342156").adNewsDrawCodeId("947342161")
                    .adNewsDrawNativeCodeId("947342160").channelCategory("news_health")
                    .listener(object : IDPNewsListener() {
                        // Opening a news article records an event tagged with the channel
                        // category.
                        override fun onDPNewsDetailEnter(map: Map<String, Any>?) {
                            super.onDPNewsDetailEnter(map)
                            EventTracker.trackEvent(EventKeys.homeNewsDetailEnter, "news_health")
                        }
                    })
            )
        }
    }

    private fun setupFontButton() {
        // The widget is built up front so it is ready before the first show.
        initWidget()
        val fontSetBtn = findViewById<ImageView>(R.id.font_set_btn)
        fontSetBtn.setOnClickListener(object : OnClickListener {
            override fun onClick(view: View) {
                // Taps are ignored for 1000 ms, which covers the 250 ms slide-out.
                view.isClickable = false
                hideView()
                view.postDelayed(object : Runnable {
                    override fun run() {
                        view.isClickable = true
                    }
                }, 1000)
            }
        })
    }

    private fun animateSlide(fromYDelta: Float, toYDelta: Float) {
        // Offsets are fractions of the view's own height. 1f sits one full height below its
        // resting place, and there is no horizontal movement.
        val translate = TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF,
            0f,
            TranslateAnimation.RELATIVE_TO_SELF,
            0f,
            TranslateAnimation.RELATIVE_TO_SELF,
            fromYDelta,
            TranslateAnimation.RELATIVE_TO_SELF,
            toYDelta
        )
        translate.duration = 250
        startAnimation(translate)
    }
    private fun hideView() {
        // The slide starts first: a view that is gone while its animation runs is still drawn.
        animateSlide(0f, 1f)

        visibility = GONE

        // Listeners learn of the hide only after the view is already GONE.
        statusListener?.onStatusChanged(false)
    }
    private fun attachFragment(){
        widget?.let {
            fragment = it.fragment
            val fragmentManager = (context as FragmentActivity).supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // replace clears anything already in the container before adding the widget's
            // fragment.
            transaction.replace(R.id.container, it.fragment)
            transaction.commitAllowingStateLoss()
        }
    }

    fun show() {
        // The view is made visible before the slide so the entry animation can be seen, moving
        // from one height below up to rest.
        visibility = VISIBLE

        animateSlide(1f, 0f)

        statusListener?.onStatusChanged(true)

        // Later shows reuse the fragment that is already attached.
        if (!fragmentAdded){
            attachFragment()
            fragmentAdded=true
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children are inflated by now, so findViewById can reach font_set_btn.
        setupFontButton()
    }

    interface NewsViewStatusListener {
        fun onStatusChanged(isShow: Boolean)
    }

    fun setNewsViewStatus(newsViewStatus: NewsViewStatusListener) {
        statusListener = newsViewStatus
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Observation starts here because the view tree lifecycle owner can only be found once the
        // view is in a window.
        observeFontScale()
    }
}
