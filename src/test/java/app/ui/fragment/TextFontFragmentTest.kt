package app.ui.fragment

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.core.base.storage.PrefStore
import app.route.EventKeys
import app.route.PrefKeys
import app.tabs.BottomTab
import app.tabs.FontHealthTab
import app.ui.dialog.FontSizeDialog
import app.ui.dialog.FontSucceedDialog
import app.ui.dialog.PermissionDialog
import com.lorradex.magnifier.R
import com.lorradex.statistics.db.AppLogDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TextFontFragmentTest {
    private lateinit var controller: ActivityController<FontTestHost>
    private lateinit var host: FontTestHost
    private lateinit var fragment: TextFontFragment

    @Before
    fun setUp() {
        // The LiveData is static and survives between tests; resetting it keeps a tab change from
        // an earlier test out of this one.
        FontHealthTab.typeLiveData.value = FontHealthTab.fontTypeValue
        controller = Robolectric.buildActivity(FontTestHost::class.java).setup()
        host = controller.get()
        // Starts with write-settings denied, so applying a size has to go through the permission
        // dialog.
        setWriteSettings(AppOpsManager.MODE_ERRORED)
    }

    private fun setWriteSettings(mode: Int) {
        val appOps = host.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), host.packageName, mode)
    }

    private fun grantWriteSettings() = setWriteSettings(AppOpsManager.MODE_ALLOWED)

    private fun open() {
        fragment = TextFontFragment()
        host.show(fragment)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun view(id: Int): View = fragment.requireView().findViewById(id)
    // A fresh device has no font_scale setting until one is written.
    private fun fontScale() = Settings.System.getFloat(host.contentResolver, Settings.System.FONT_SCALE, 1.0f)
    private fun tapUse(rowId: Int) = view(rowId).findViewById<View>(R.id.tv_font_use).performClick()
    private fun currentLine() = view(R.id.tf_font_current).findViewById<TextView>(R.id.tv_font_desc).text.toString()

    @Test
    fun refusingThePermissionLeavesTheScale() {
        open()
        tapUse(R.id.tf_font_normal_1_3)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PermissionDialog && dialog.isShowing)
        dialog.findViewById<View>(R.id.tv_btn_refuse).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(1.0f, fontScale())
        // After a refusal, no request to the system settings screen may be made.
        assertTrue(shadowOf(host).nextStartedActivityForResult == null)
    }

    @Test
    fun grantingThePermissionAppliesTheScale() {
        open()
        tapUse(R.id.tf_font_normal_1_3)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_btn_allow).performClick()
        val request = shadowOf(host).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.intent.action)
        // Granted before the result is delivered, as it would be when the user returns from system
        // settings.
        grantWriteSettings()
        shadowOf(host).receiveResult(request.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()

        // The 130% row sets the system scale to 1.3.
        assertEquals(1.3f, fontScale())
        val succeed = ShadowDialog.getLatestDialog()
        assertTrue(succeed is FontSucceedDialog && succeed.isShowing)
        assertEquals("当前系统使用字号（130%）", currentLine())
        succeed.findViewById<View>(R.id.iKnow).performClick()
        assertFalse(succeed.isShowing)
    }

    @Test
    fun customSizeSheetSavesAndShowsTheCustomRow() {
        // Granted up front, so applying a custom size shows no permission dialog.
        grantWriteSettings()
        open()
        view(R.id.iv_add_auto_size).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is looked up by the tag it is shown under.
        val sheet = fragment.parentFragmentManager.findFragmentByTag("bottom") as FontSizeDialog
        val dialog = sheet.requireDialog()
        // The slider runs from 100% to 200%: halfway up its raw range is 150%, a quarter is 125%.
        dialog.findViewById<SeekBar>(R.id.seek_font_size).progress = 50
        assertEquals("中文 Aa 125%", dialog.findViewById<TextView>(R.id.tv_font_sample).text.toString())
        dialog.findViewById<View>(R.id.tv_font_use).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1.25f, fontScale())
        // Stored as a whole percent: 125 stands for a scale of 1.25.
        assertEquals(125, PrefStore.getInt(PrefKeys.autoSizeKey, 0))
        assertTrue(ShadowDialog.getLatestDialog() is FontSucceedDialog)
        // A system font-scale change restarts the screen on a device; here it is paused and resumed.
        controller.pause().resume()
        val custom = view(R.id.tf_font_auto)
        assertEquals(View.VISIBLE, custom.visibility)
        assertEquals("125% - 自定义字号", custom.findViewById<TextView>(R.id.tv_font_desc).text.toString())

        // Applied again with the slider untouched, the sheet keeps the stored size.
        view(R.id.iv_add_auto_size).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (fragment.parentFragmentManager.findFragmentByTag("bottom") as FontSizeDialog).requireDialog()
            .findViewById<View>(R.id.tv_font_use).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1.25f, fontScale())
    }

    @Test
    fun scrollingToTheBottomShowsTheNewsPanelUntilItsFontButton() {
        val tab = FontHealthTab().apply { title = "字号"; iconResId = R.drawable.select_tab_font; cmd = BottomTab.TAB_TEXTFONT }
        val tabView = tab.createView(host.tabBar)!!
        host.tabBar.addView(tabView)
        open()
        val tabTitle = tabView.findViewById<TextView>(R.id.bottomtext)
        assertEquals("字号", tabTitle.text.toString())

        // Well past the fast-click window of any earlier refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        // 100000 is far past any content height; the scroll stops at the bottom.
        view(R.id.nsv_content).scrollTo(0, 100000)
        shadowOf(Looper.getMainLooper()).idle()
        // The panel is the button's grandparent, so hiding it hides the button as well.
        val panel = view(R.id.font_set_btn).parent.parent as View
        assertEquals(View.VISIBLE, panel.visibility)
        // A tap on the feed opens an item: the app records its news-detail event.
        fragment.requireView().findViewById<android.view.ViewGroup>(R.id.container).getChildAt(0).performClick()
        assertTrue(newsDetailEventStored())
        // While the panel is shown, the tab's title is expected to read 健康 instead of 字号.
        assertEquals("健康", tabTitle.text.toString())

        view(R.id.font_set_btn).performClick()
        assertEquals(View.GONE, panel.visibility)
        assertEquals("字号", tabTitle.text.toString())
    }

    /** Polls the statistics database from another thread (the SDK stores events on its own). */
    private fun newsDetailEventStored(): Boolean {
        val dao = AppLogDatabase.getInstance(host).activityLogDao()
        // 100 polls of 50 ms give up after about 5 s.
        repeat(100) {
            var found = false
            // The DAO is queried on a separate thread because Room refuses main-thread queries by
            // default; join() waits for the answer.
            Thread { found = (dao.getUnsentLogs() + dao.getSentLogs()).any { it.eventId == EventKeys.homeNewsDetailEnter && it.subEventId == "news_health" } }
                .apply { start(); join() }
            if (found) return true
            Thread.sleep(50)
        }
        return false
    }
}
