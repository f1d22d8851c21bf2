/*
 * Lets the user pick a system font scale from preset items or a saved custom size, and applies it
 * through FontScaleUtil. Every pick goes through applyFontScale. It checks the cached permission
 * flag and, if the flag is unset, shows PermissionDialog and retries the same scale once the
 * permission is confirmed. On success it shows a confirmation dialog, updates the normal item's
 * visibility and refreshes the news view. onResume re-reads the permission and the custom size
 * from PrefStore. The news view is inflated from a ViewStub the first time refreshNews runs, and
 * its shown/hidden status sets the FontHealthTab type LiveData.
 */
package app.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import app.route.EventKeys
import app.route.PrefKeys
import app.tabs.FontHealthTab
import app.ui.binding.TextFontBinding
import app.ui.dialog.FontSizeDialog
import app.ui.dialog.FontSucceedDialog
import app.ui.dialog.PermissionDialog
import com.lorradex.textmagnifier.R
import com.lorradex.textmagnifier.ui.view.NewsView
import com.lorradex.textmagnifier.ui.view.TextFontItemView
import app.base.util.AppUtils
import app.base.ui.fragment.BaseFragment
import app.core.base.storage.PrefStore
import app.core.main.FontScaleUtil
import app.core.main.util.EventTracker
import app.privacy.dialog.PermissionHelper

class TextFontFragment : BaseFragment() {
    private lateinit var binding: TextFontBinding
    /**
     * Cached result of PermissionHelper.hasPermission, set in onResume and after the permission
     * dialog; applyFontScale decides from it.
     */
    private var fontScaleEnabled = false
    /**
     * Null until the stub is inflated; a ViewStub can be inflated only once, so initNewsView
     * checks this field first.
     */
    private var newsView: NewsView? = null
    private class NewsStatusListener : NewsView.NewsViewStatusListener {
        /**
         * A shown news view maps to the healthy type value, a hidden one to the font type value.
         */
        override fun onStatusChanged(isShow: Boolean) {
            FontHealthTab.typeLiveData.value = if (isShow) FontHealthTab.healthyTypeValue else FontHealthTab.fontTypeValue
        }

    }

    private fun bindClickListeners() {
        binding.autoFontItem?.setClickCallback(object : TextFontItemView.ClickCallback {
            override fun onClick(view: View) {
                try {
                    // The size is stored as a percentage, where 0 means none is saved and nothing
                    // is applied; for example, 135 gives a scale of 1.35.
                    val autoSize = PrefStore.getInt(PrefKeys.autoSizeKey, 0)
                    if (autoSize != 0) {
                        applyFontScale(autoSize / 100.0f)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        
        binding.normalFontItem?.setClickCallback(object : TextFontItemView.ClickCallback {
            override fun onClick(view: View) {
                applyFontScale(1.0f)
            }
        })
        
        binding.normalFont12Item?.setClickCallback(object : TextFontItemView.ClickCallback {
            override fun onClick(view: View) {
                applyFontScale(1.2f)
            }
        })
        
        binding.normalFont13Item?.setClickCallback(object : TextFontItemView.ClickCallback {
            override fun onClick(view: View) {
                applyFontScale(1.3f)
            }
        })
        
        binding.normalFont14Item?.setClickCallback(object : TextFontItemView.ClickCallback {
            override fun onClick(view: View) {
                applyFontScale(1.4f)
            }
        })
        
        binding.normalFont16Item?.setClickCallback(object : TextFontItemView.ClickCallback {
            override fun onClick(view: View) {
                applyFontScale(1.6f)
            }
        })
        
        binding.addAutoSizeIcon?.setOnClickListener {
            try {
                // refreshNews is handed to the dialog as its callback.
                FontSizeDialog {
                    refreshNews()
                }.show(parentFragmentManager, "bottom")
                EventTracker.track(EventKeys.fontAddAutoSize)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        
        // Reaching the bottom of the scroll view also loads news, subject to the fast-click guard
        // in refreshNews.
        binding.contentScrollView.setOnBottomScrolledListener {
            refreshNews()
        }
    }

    private fun initNewsView() {
        if (newsView == null) {
            // view!! requires this to run after onCreateView has returned the layout, which must
            // contain news_view_stub.
            newsView = (view!!.findViewById<View>(R.id.news_view_stub) as ViewStub).inflate() as NewsView
            newsView?.setNewsViewStatus(NewsStatusListener())
        }
    }

    private fun applyFontScale(scale: Float) {
        try {
            if (!fontScaleEnabled) {
                // Ask for the permission first and retry once it is granted
                PermissionDialog(requireActivity()) {
                    fontScaleEnabled = PermissionHelper.hasPermission(requireActivity())
                    if (fontScaleEnabled) {
                        applyFontScale(scale)
                    }
                }.show()
            } else {
                FontScaleUtil.setScale(requireActivity(), scale)
                FontSucceedDialog(requireContext()) {
                    // Reads the real system scale after setting it. Choosing 1.0 hides the normal
                    // item, while choosing 1.4 makes it visible.
                    if (Settings.System.getFloat(requireActivity().contentResolver, Settings.System.FONT_SCALE) == 1.0f) {
                        binding.normalFontItem?.visibility = View.GONE
                    } else {
                        binding.normalFontItem?.visibility = View.VISIBLE
                    }
                    refreshNews()
                }.show()
                // The event name ends with the scale as a whole percentage, for example 1.6 gives
                // 160.
                EventTracker.track("fragment_" + EventKeys.fontSetPrefix + "${(scale * 100).toInt()}")
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun refreshNews() {
        // When isFastClick reports a quick repeat, the refresh is dropped, not deferred.
        if (AppUtils.isFastClick()) {
            return
        }
        initNewsView()
        newsView?.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TextFontBinding.inflate(inflater, container, false)
        bindClickListeners()
        return binding.root
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onResume() {
        super.onResume()
        // Rechecked on each resume, so a permission granted in system settings takes effect on
        // return.
        fontScaleEnabled = PermissionHelper.hasPermission(activity!!)
        try {
            val autoSize = PrefStore.getInt(PrefKeys.autoSizeKey, 0)
            if (autoSize != 0) {
                binding.autoFontItem?.visibility = View.VISIBLE
                binding.autoFontItem?.setFontDescContent("$autoSize% - 自定义字号")
                // The title size scales a base of 22 by the percentage, so 150 gives 33.
                binding.autoFontItem?.setFontTitleSize(autoSize / 100.0f * 22)
            } else {
                binding.autoFontItem?.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // News loads at start only when FontScaleUtil reports support; otherwise only scrolling,
        // the custom size dialog or a successful scale change loads it.
        if (FontScaleUtil.isSupported()) {
            refreshNews()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
