/*
 * Holds the bottom-bar key order and a factory that turns a key into a configured tab. Each branch
 * sets cmd to the same key, and BottomTab.createFragment later switches on that value.
 */
package app.tabs

import com.lorradex.magnifier.R

class TabRegistry {
    companion object{
        /**
         * Array order is the bar order. TAB_WEATHER is absent, so getTabs never builds the weather
         * tab even though createTab supports it.
         */
        val tabKeys = arrayOf(
            BottomTab.TAB_TEXTFONT,
            BottomTab.TAB_VIDEO,
            BottomTab.TAB_CALENDAR,
            BottomTab.TAB_NEWS,
            BottomTab.TAB_SETTING
        )

        fun createTab(cmd:String):BottomTab?{
            when(cmd){

                BottomTab.TAB_WEATHER-> return  BottomTab().apply {
                    this.title = "天气"
                    this.iconResId =  R.drawable.select_tab_weather
                    this.cmd  = BottomTab.TAB_WEATHER
                }

                BottomTab.TAB_NEWS-> return  BottomTab().apply {
                    this.title = "资讯"
                    this.iconResId =  R.drawable.select_tab_news
                    this.cmd  = BottomTab.TAB_NEWS
                }

                BottomTab.TAB_SETTING-> return  BottomTab().apply {
                    this.title = "工具"
                    this.iconResId =  R.drawable.select_tab_setting
                    this.cmd  = BottomTab.TAB_SETTING
                }

                // The font key yields a FontHealthTab, whose starting title and icon match the
                // font look that applyType restores for non-health values.
                BottomTab.TAB_TEXTFONT-> return  FontHealthTab().apply {
                    this.title = "字号"
                    this.iconResId =  R.drawable.select_tab_font
                    this.cmd  = BottomTab.TAB_TEXTFONT
                }

                BottomTab.TAB_CALENDAR-> return  BottomTab().apply {
                    this.title = "日历"
                    this.iconResId =  R.drawable.select_tab_calendar
                    this.cmd  = BottomTab.TAB_CALENDAR
                }
                BottomTab.TAB_VIDEO-> return  BottomTab().apply {
                    this.title = "视频"
                    this.iconResId = R.drawable.select_tab_video
                    this.cmd  = BottomTab.TAB_VIDEO
                }
            }
            // Any key without a branch returns null, which TabManager skips.
            return null
        }
    }
}
