package com.lorradex.textmagnifier.ui.view.webview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import app.ui.binding.WebViewErrorBinding

/**
 * Holds the WebView that shows a page; when the page fails to load, the error view
 * (activity_webview_error) covers it.
 */
class WebViewLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val webView = WebView(context)
    private var errorBinding: WebViewErrorBinding? = null

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // Only a failed main-frame load shows the error view; a failed image or script is ignored.
        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) showError()
            }
        }
    }

    fun loadUrl(url: String?) {
        // A new load first drops the error view left by an earlier failure.
        errorBinding?.root?.let { removeView(it) }
        errorBinding = null
        if (url.isNullOrEmpty()) showError() else webView.loadUrl(url)
    }

    private fun showError() {
        // The view is inflated once into this layout, after the WebView, so it lies on top of it.
        if (errorBinding == null) errorBinding = WebViewErrorBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
