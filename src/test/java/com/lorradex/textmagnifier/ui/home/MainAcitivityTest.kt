package com.lorradex.textmagnifier.ui.home

import android.os.Looper
import android.widget.TextView
import app.tabs.BottomTab
import com.lorradex.magnifier.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)

class MainAcitivityTest {
    /**
     * Order must match the bottom bar's children: assertShown uses one index for both.
     */
    private val cmds = listOf(
        BottomTab.TAB_TEXTFONT, BottomTab.TAB_VIDEO, BottomTab.TAB_CALENDAR, BottomTab.TAB_NEWS, BottomTab.TAB_SETTING
    )

    private fun assertShown(activity: MainAcitivity, index: Int) {
        val bar = activity.findViewById<android.view.ViewGroup>(R.id.tab_bottom_bar)
        cmds.forEachIndexed { i, cmd ->
            val fragment = activity.supportFragmentManager.findFragmentByTag(cmd)!!
            assertEquals("fragment $cmd", i == index, fragment.isVisible)
            assertEquals("tab $cmd", i == index, bar.getChildAt(i).findViewById<TextView>(R.id.bottomtext).isSelected)
        }
    }

    @Test
    fun showsFiveTabsFirstSelectedAndSwitchesOnTap() {
        val activity = Robolectric.buildActivity(MainAcitivity::class.java).setup().get()
        val bar = activity.findViewById<android.view.ViewGroup>(R.id.tab_bottom_bar)
        val titles = (0 until bar.childCount).map { bar.getChildAt(it).findViewById<TextView>(R.id.bottomtext).text.toString() }
        // The font tab reads 健康 while its news panel is shown.
        assertTrue(titles[0] in listOf("字号", "健康"))
        assertEquals(listOf("视频", "日历", "资讯", "工具"), titles.drop(1))
        assertShown(activity, 0)
        // Ends back on 0, so returning to the first tab is checked too.
        for (i in listOf(1, 2, 3, 4, 0)) {
            bar.getChildAt(i).performClick()
            // Lets the fragment transaction run before visibility is checked.
            shadowOf(Looper.getMainLooper()).idle()
            assertShown(activity, i)
        }
    }

    @Test
    fun backTwiceWithinTwoSecondsFinishes() {
        val activity = Robolectric.buildActivity(MainAcitivity::class.java).setup().get()
        activity.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // A second press after the window (wall-clock time) only warns again.
        Thread.sleep(2100)
        // Reset so the toast read next comes from this press, not the first one.
        ShadowToast.reset()
        activity.onBackPressed()
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // Within 2 s of the previous warning, this press finishes.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
