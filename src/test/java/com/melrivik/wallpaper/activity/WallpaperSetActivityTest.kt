package com.melrivik.wallpaper.activity

import android.app.Activity
import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import app.wallpaper.ReportCallback
import app.wallpaper.WallpaperConfig
import app.wallpaper.WallpaperSdk
import com.melrivik.wallpaper.service.ImageWallpaperService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import wallpaper.logging.ResultListener
import wallpaper.util.SpUtils

@RunWith(RobolectricTestRunner::class)
class WallpaperSetActivityTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val calls = mutableListOf<String>()
    private val events = mutableListOf<String>()
    /**
     * Only addPicker registers this component; without it no activity handles the change action.
     */
    private val picker = ComponentName("com.android.wallpaper.livepicker",
        "com.android.wallpaper.livepicker.LiveWallpaperChange")

    @Before
    fun setUp() {
        val sdk = WallpaperSdk.getInstance()
        sdk.config = WallpaperConfig.Builder().setReporter(object : ResultListener {
            override fun track(event: String?, sdkType: String?, tag: String?, value: String?, extra: String?, action: String?) {
                events.add("$event/$value/$action")
            }
        }).build()
        sdk.channel = "home"
        sdk.callback = object : ReportCallback {
            override fun onSetIncomplete() { calls.add("incomplete") }
            override fun onSetSuccess(channel: String?) { calls.add("set:$channel") }
            override fun onSceneShown(channel: String?) { calls.add("shown:$channel") }
            override fun onSetFailed(msg: String?) { calls.add("fail:$msg") }
        }
    }

    @After
    fun tearDown() {
        // The SDK instance is shared across tests, so its reporter must not outlive this one.
        WallpaperSdk.getInstance().config = null
    }

    private fun addPicker() {
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(picker)
        pm.addIntentFilterForActivity(picker, IntentFilter(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER))
    }

    private fun launch(): Activity = Robolectric.buildActivity(WallpaperSetActivity::class.java,
        Intent(app, WallpaperSetActivity::class.java).putExtra("sceneKey", "unlock")).create().get()

    private fun openPicker(): Pair<Activity, Intent> {
        addPicker()
        val activity = launch()
        // Started for a result, so receiveResult can answer it later.
        val picked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picked.intent.action)
        val target = picked.intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        assertEquals(ComponentName(app, ImageWallpaperService::class.java), target)
        // Counted once the picker opens; with no picker it stays 0.
        assertEquals(1, SpUtils.get<Int>(app, "key_scene_show_count_unlock", 0))
        assertEquals(listOf("shown:home"), calls)
        return activity to picked.intent
    }

    @Test
    fun comingBackWithOwnLiveWallpaperReportsSuccessAndStoresIt() {
        val (activity, intent) = openPicker()
        // Granted before setWallpaperComponent, which requires this permission.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT")
        WallpaperManager.getInstance(app).setWallpaperComponent(ComponentName(app, ImageWallpaperService::class.java))

        // RESULT_CANCELED still reports success: the outcome follows the wallpaper now set, not
        // the result code.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null)

        assertEquals(listOf("shown:home", "set:home"), calls)
        assertEquals(listOf("unlock/home/show", "unlock/home/click"), events)
        assertTrue(SpUtils.get(app, "key_has_set_wallpaper_success", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun comingBackWithoutItReportsNotCompleted() {
        val (activity, intent) = openPicker()
        // RESULT_OK still reports incomplete, since the app's wallpaper was not set.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, null)

        assertEquals(listOf("shown:home", "incomplete"), calls)
        assertEquals(false, SpUtils.get(app, "key_has_set_wallpaper_success", false))
    }

    @Test
    fun noPickerReportsFailure() {
        val activity = launch()

        assertEquals(listOf("fail:找不到壁纸设置界面"), calls)
        assertEquals(listOf("wallpaper_show_fail/100010/click"), events)
        assertTrue(activity.isFinishing)
        assertEquals(0, SpUtils.get<Int>(app, "key_scene_show_count_unlock", 0))
    }
}
