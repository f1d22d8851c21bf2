package com.lorradex.textmagnifier.ui.activity

import android.os.Bundle
import app.core.base.ui.common.BaseActivity
import app.ui.binding.WebViewBinding

/** Shows the page named by the extra "url" (the privacy documents). */
class WebViewActivity : BaseActivity() {
    private lateinit var binding: WebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A null or empty "url" extra shows the error view instead of loading a page.
        binding.webLayout.loadUrl(intent.getStringExtra("url"))
    }

    /**
     * Back steps through the page history first and leaves the screen only when there is none.
     */
    override fun onBackPressed() {
        if (binding.webLayout.webView.canGoBack()) binding.webLayout.webView.goBack() else super.onBackPressed()
    }
}
