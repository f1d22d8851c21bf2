package com.lorradex.textmagnifier.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.buildconfig.BuildInfo
import app.core.base.ui.common.BaseActivity
import app.ui.binding.AboutUsBinding
import com.lorradex.magnifier.R

/**
 * 关于我们: logo, version, and the user agreement and privacy policy pages.
 */
class AboutUsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = AboutUsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The title comes from resources and the back button only finishes this screen.
        binding.titleBar.titleText.setText(R.string.tools_about)
        binding.titleBar.backButton.setOnClickListener { finish() }
        binding.versionText.text = getString(R.string.about_version, BuildInfo.VERSION_NAME)
        binding.serviceText.setOnClickListener { startActivity(webIntent(this, USER_AGREEMENT_URL)) }
        binding.privacyText.setOnClickListener { startActivity(webIntent(this, PRIVACY_POLICY_URL)) }
    }

    companion object {
        // the pages the privacy consent dialog links to
        const val USER_AGREEMENT_URL = "http://www.docs-host.example/300011/userAgreement.html"
        const val PRIVACY_POLICY_URL = "http://www.docs-host.example/300011/privacyPolicy.html"

        /**
         * SettingFragment and this screen both build page intents here, so the "url" extra key
         * stays in one place.
         */
        fun webIntent(context: Context, url: String): Intent {
            return Intent(context, WebViewActivity::class.java).putExtra("url", url)
        }
    }
}
