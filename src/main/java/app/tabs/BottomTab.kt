/*
 * Models one bottom-bar tab: it inflates the tab's item view, keeps the title and icon views in
 * step with the selected state, and supplies the tab's fragment. A factory sets title, iconResId
 * and cmd before createView is called, and inflateView then copies those values and the current
 * isSelected into the views. updateSelected can be called before or after inflation.
 * createFragment picks a fragment from cmd unless one was injected with setFragment.
 */
package app.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.calendar.ui.CalendarFragment
import app.ui.fragment.NewsFragment
import app.ui.fragment.SettingFragment
import app.ui.fragment.TextFontFragment
import app.ui.fragment.DrawAdFragment as VideoFragment
import app.ui.fragment.WeatherFragment
import com.airbnb.lottie.LottieAnimationView
import com.lorradex.magnifier.R

open class BottomTab: TabBase() {

    private var fragment: Fragment?=null

    var tabView: View?=null
        private set

    private var titleView:TextView ?=null
    private var iconView: ImageView ?=null
    private var lottieView: LottieAnimationView ?=null

    var iconResId: Int = 0
    var lottieTab = false
    var cmd: String ?=""
    var event:String ?=null

    private var lottieFile:String?=null
    private var imageFolder:String?=null
    var isSelected=false
    private set

    private var tipShown=false
    open fun createView(parent: ViewGroup): View?{
        inflateView(parent)
        return tabView
    }

    private fun inflateView(parent: ViewGroup){
        tabView = LayoutInflater.from(parent.context).inflate(R.layout.layout_bottombaritem_def, parent, false)

        titleView = tabView?.findViewById<View>(R.id.bottomtext) as TextView
        iconView = tabView?.findViewById(R.id.bottom_img)
        titleView?.isSelected = isSelected
        iconView?.setImageResource(iconResId)
        iconView?.isSelected = isSelected
        titleView?.text = title
        // Tagging the view with this tab lets code that holds only the view get the tab back.
        tabView?.tag = this
    }

    fun setFragment(fragment: Fragment){
        this.fragment = fragment
    }

    fun setLottieAssets(imageFolder: String, lottieFile: String){
        this.lottieFile = lottieFile
        this.imageFolder = imageFolder
    }

    /**
     * An injected fragment wins. Otherwise a new fragment is built on every call, and a null,
     * empty or unknown cmd falls back to TextFontFragment.
     */
    override fun createFragment(): Fragment {
        if (fragment != null) return fragment!!
        return when(cmd){
            TAB_WEATHER -> WeatherFragment()
            TAB_NEWS -> NewsFragment()
            TAB_SETTING -> SettingFragment()
            TAB_TEXTFONT -> TextFontFragment()
            TAB_CALENDAR -> CalendarFragment()
            TAB_VIDEO -> VideoFragment()
            else -> TextFontFragment()
        }
    }

    open fun updateSelected(selected:Boolean){
        // The flag is stored before the null check, so a tab selected before inflation is drawn
        // selected once inflateView reads it.
        this.isSelected = selected
        if(tabView == null)return

        // With lottieTab set, the icon and title views are left untouched here.
        if (lottieTab){
            if (isSelected) {
                lottieView?.playAnimation()
            } else {
                lottieView?.cancelAnimation()
                lottieView?.setProgress(0f)
            }
        }else{
            // Setting the icon and text again picks up any changes that subclasses make to
            // iconResId and title after inflation.
            iconView?.setImageResource(iconResId)
            iconView?.isSelected = selected
            titleView?.isSelected = selected
            titleView?.text = title
        }
    }


    companion object{
        const val TAB_TEXTFONT = "tab_textfont" //字号
        const val TAB_VIDEO = "tab_video"
        const val TAB_CALENDAR = "tab_calendar"
        const val TAB_SETTING = "tab_setting"
        const val TAB_WEATHER = "tab_weather"
        const val TAB_NEWS = "tab_news"

        const val KEY_TAB_NEWTIP_PREFIX = "key_tab_newtip_pre_"
    }

}
