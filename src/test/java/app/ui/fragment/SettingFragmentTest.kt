package app.ui.fragment

import android.Manifest
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lorradex.magnifier.R
import com.lorradex.textmagnifier.ui.activity.AboutUsActivity
import com.lorradex.textmagnifier.ui.activity.FlashlightActivity
import com.lorradex.textmagnifier.ui.activity.WebViewActivity
import com.lorradex.textmagnifier.ui.activity.ZoomActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {

    private fun showTab(): Pair<AppCompatActivity, View> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SettingFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return host to fragment.requireView()
    }

    // clicks the row and returns the intent it started
    private fun open(host: AppCompatActivity, row: View): Intent {
        row.performClick()
        // nextStartedActivity removes the intent it returns, so each click is read exactly once.
        return shadowOf(host).nextStartedActivity
    }

    private fun addCamera(withFlash: Boolean) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, withFlash)
        // The camera is added under id "0", the id the torch checks below query.
        shadowOf(cameraManager()).addCamera("0", characteristics)
    }

    private fun cameraManager() =
        RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)

    @Test
    fun flashlightRowOpensTorchScreenThatTurnsTheTorchOnAndOff() {
        addCamera(withFlash = true)
        // The camera permission is granted before any screen opens, so the torch test does not
        // stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val (host, tab) = showTab()
        assertEquals("V1.0.3", tab.findViewById<TextView>(R.id.tv_version).text.toString())
        listOf(R.id.tv_flashlight, R.id.tv_zoom, R.id.rl_about, R.id.rl_privacy, R.id.rl_app_upgrade)
            .forEach { assertEquals(View.VISIBLE, tab.findViewById<View>(it).visibility) }

        val intent = open(host, tab.findViewById(R.id.tv_flashlight))
        assertEquals(FlashlightActivity::class.java.name, intent.component?.className)
        // Robolectric records the start without launching it, so the screen is built from the
        // recorded intent.
        val screen = Robolectric.buildActivity(FlashlightActivity::class.java, intent).setup().get()
        val button = screen.findViewById<View>(R.id.flashlight_btn)
        button.performClick()
        assertTrue(shadowOf(cameraManager()).getTorchMode("0"))
        assertTrue(button.isSelected && screen.findViewById<View>(R.id.light).isSelected)
        button.performClick()
        assertFalse(shadowOf(cameraManager()).getTorchMode("0"))
        assertFalse(button.isSelected)

        screen.findViewById<View>(R.id.back).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun flashlightWithoutFlashSaysSoAndStaysOff() {
        addCamera(withFlash = false)
        // Built without an intent and without the camera permission; only the missing flash is
        // under test here.
        val screen = Robolectric.buildActivity(FlashlightActivity::class.java).setup().get()
        val button = screen.findViewById<View>(R.id.flashlight_btn)
        button.performClick()
        assertEquals(screen.getString(R.string.flashlight_no_flash), ShadowToast.getTextOfLatestToast())
        assertFalse(button.isSelected)
    }

    @Test
    fun zoomRowOpensMagnifierThatSaysSoWithoutACamera() {
        // No camera was added in this test, so the magnifier finds none.
        val (host, tab) = showTab()
        val intent = open(host, tab.findViewById(R.id.tv_zoom))
        assertEquals(ZoomActivity::class.java.name, intent.component?.className)
        val screen = Robolectric.buildActivity(ZoomActivity::class.java, intent).setup().get()
        assertEquals(screen.getString(R.string.zoom_no_camera), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.findViewById<View>(R.id.zoom_in).isEnabled)
    }

    @Test
    fun aboutShowsVersionAndLinksOpenTheWebPages() {
        val (host, tab) = showTab()
        val privacy = open(host, tab.findViewById(R.id.rl_privacy))
        assertEquals(WebViewActivity::class.java.name, privacy.component?.className)
        assertEquals("http://www.docs-host.example/300011/privacyPolicy.html", privacy.getStringExtra("url"))

        val intent = open(host, tab.findViewById(R.id.rl_about))
        assertEquals(AboutUsActivity::class.java.name, intent.component?.className)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, intent).setup().get()
        assertEquals("版本号：V1.0.3", about.findViewById<TextView>(R.id.tv_version).text.toString())
        about.findViewById<View>(R.id.service).performClick()
        val service = shadowOf(about).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, service.component?.className)
        assertEquals("http://www.docs-host.example/300011/userAgreement.html", service.getStringExtra("url"))
        about.findViewById<View>(R.id.privacy).performClick()
        // The privacy link on the about page must open the same address as the settings row.
        assertEquals(privacy.getStringExtra("url"), shadowOf(about).nextStartedActivity.getStringExtra("url"))
    }
}
