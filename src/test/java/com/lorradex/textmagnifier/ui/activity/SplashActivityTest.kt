package com.lorradex.textmagnifier.ui.activity

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.core.base.storage.PrefStore
import app.privacy.dialog.DisagreeDialog
import app.privacy.dialog.ProtocolDialog
import app.route.PrefKeys
import com.lorradex.magnifier.R
import com.lorradex.textmagnifier.ui.home.MainAcitivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)

class SplashActivityTest {

    private fun start() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /** Runs the splash ad to its end and returns the activity the splash screen then opened. */
    private fun openedAfterAd(activity: SplashActivity): String? {
        // idleFor advances the looper's clock, so 10 s of ad time pass without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        return shadowOf(activity).nextStartedActivity?.component?.className
    }

    @Test
    fun firstRunAgreeStoresConsentAndOpensMainAfterAd() {
        val activity = start()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is ProtocolDialog && dialog.isShowing)
        dialog.findViewById<TextView>(R.id.tv_Agree).performClick()
        // Consent is stored by the tap itself, before the ad runs.
        assertTrue(PrefStore.getBoolean(PrefKeys.spAgreePrivacyKey, false))
        assertFalse(dialog.isShowing)
        assertEquals(MainAcitivity::class.java.name, openedAfterAd(activity))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun disagreeOffersSecondChanceWhoseAgreeGoesOn() {
        val activity = start()
        // After this click getLatestDialog returns the newly shown dialog, not the first one.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_unAgree).performClick()
        val second = ShadowDialog.getLatestDialog()
        assertTrue(second is DisagreeDialog && second.isShowing)
        // Disagreeing once stores nothing; only the second dialog's agree stores consent.
        assertFalse(PrefStore.getBoolean(PrefKeys.spAgreePrivacyKey, false))
        second.findViewById<TextView>(R.id.tv_Agree).performClick()
        assertTrue(PrefStore.getBoolean(PrefKeys.spAgreePrivacyKey, false))
        assertEquals(MainAcitivity::class.java.name, openedAfterAd(activity))
    }

    @Test
    fun laterRunSkipsConsentAndSkippingTheAdOpensMain() {
        PrefStore.put(PrefKeys.spAgreePrivacyKey, true)
        val activity = start()
        // Lets the ad load into the container before its children are counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())
        val container = activity.findViewById<ViewGroup>(R.id.fl_splash_container)
        assertEquals(1, container.childCount)
        // Nothing starts before the ad ends or is skipped.
        assertNull(shadowOf(activity).nextStartedActivity)
        // !! fails the test when the ad shows no 跳过 text.
        findText(container, "跳过")!!.performClick()
        assertEquals(MainAcitivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun failedAdOpensMainAtOnce() {
        PrefStore.put(PrefKeys.spAgreePrivacyKey, true)
        System.setProperty("msdk.stub.noFill", "true")
        try {
            val activity = start()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(MainAcitivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        } finally {
            // Cleared in finally so a failed assert does not leave later tests in this JVM without
            // ads.
            System.clearProperty("msdk.stub.noFill")
        }
    }

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun protocolLinkOpensWebViewWithUrl() {
        val activity = start()
        val text = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_description)
        val spanned = text.text as Spanned
        // start + 1 lies inside the link text, so the span covering it is the one clicked.
        val start = spanned.toString().indexOf("《隐私政策》")
        // single() fails when no span or several spans cover that character.
        spanned.getSpans(start, start + 1, ClickableSpan::class.java).single().onClick(text)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        val url = "http://www.docs-host.example/300011/privacyPolicy.html"
        assertEquals(url, intent.getStringExtra("url"))
        // Built from the captured intent so the activity receives the same url extra.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = web.findViewById<ViewGroup>(R.id.web_layout).getChildAt(0) as WebView
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }
}
