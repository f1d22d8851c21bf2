package com.lorradex.textmagnifier.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.ads.splash.SplashAdManager
import app.ads.splash.SplashListener
import app.core.base.storage.PrefStore
import app.core.base.ui.common.BaseActivity
import app.privacy.dialog.ProtocolDialog
import app.route.PrefKeys
import app.ui.binding.SplashBinding
import com.lorradex.textmagnifier.ui.home.MainAcitivity

/**
 * The launcher (Routes.APP_SPLASH_PATH): privacy consent on a first run, then the splash ad, then
 * the main screen once the ad ends, is skipped, fails or does not come in time.
 */
class SplashActivity : BaseActivity() {
    private lateinit var binding: SplashBinding
    private var adManager: SplashAdManager? = null
    private val handler = Handler(Looper.getMainLooper())
    private val timeout = Runnable { openMain() }
    private var mainOpened = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The ad is not loaded, and the timer not started, until the privacy terms are accepted. A
        // first run waits on the dialog.
        if (PrefStore.getBoolean(PrefKeys.spAgreePrivacyKey, false)) showSplashAd()
        else ProtocolDialog(this) { showSplashAd() }.show()
    }

    private fun showSplashAd() {
        val manager = SplashAdManager(this, SPLASH_AD_ID)
        adManager = manager
        // The screen keeps its own limit for the whole wait, load and show together.
        handler.postDelayed(timeout, AD_WAIT_MS)
        manager.loadSplash(object : SplashListener {
            override fun onSplashLoadSuccess() = manager.showSplash(binding.splashContainer)
            // Once the ad is shown the 5000 ms limit is lifted. Only dismiss, skip or a show
            // failure then leave. A load that never calls back is ended by the limit.
            override fun onAdShow() = handler.removeCallbacks(timeout)
            override fun onAdShowFail(code: Int, msg: String?) = openMain()
            override fun onAdDismiss() = openMain()
            override fun onAdSkip() = openMain()
            override fun onAdClicked() {}
        })
    }

    private fun openMain() {
        // The timeout and several ad callbacks can all arrive. This guard opens the main screen
        // once, and never after the user has left.
        if (mainOpened || isFinishing) return
        mainOpened = true
        handler.removeCallbacks(timeout)
        startActivity(Intent(this, MainAcitivity::class.java))
        finish()
    }

    override fun onDestroy() {
        // Removing the pending timeout keeps a destroyed splash from starting the main screen.
        handler.removeCallbacks(timeout)
        adManager?.destroySplash()
        super.onDestroy()
    }

    companion object {
        private const val SPLASH_AD_ID = "YOUR_SPLASH_AD_ID"
        private const val AD_WAIT_MS = 5000L
    }
}
