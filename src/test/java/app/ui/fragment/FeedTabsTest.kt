package app.ui.fragment

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.tabs.BottomTab
import com.lorradex.magnifier.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FeedTabsTest {
    private fun feedShownIn(cmd: String, containerId: Int): String {
        val host = Robolectric.buildActivity(FontTestHost::class.java).setup().get()
        // cmd decides which feed fragment createFragment builds.
        val fragment = BottomTab().apply { this.cmd = cmd }.createFragment()
        host.show(fragment)
        shadowOf(Looper.getMainLooper()).idle()
        val container = fragment.requireView().findViewById<ViewGroup>(containerId)
        // The feed widget is expected as the container's first child, a TextView holding its
        // label.
        return (container.getChildAt(0) as TextView).text.toString()
    }

    @Test
    fun newsTabShowsTheNewsWidget() {
        assertEquals("资讯 · __all__", feedShownIn(BottomTab.TAB_NEWS, R.id.fl_container_news))
    }

    @Test
    fun videoTabShowsTheDrawWidget() {
        assertTrue(feedShownIn(BottomTab.TAB_VIDEO, R.id.draw_style1_frame).startsWith("视频"))
    }
}
