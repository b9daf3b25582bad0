package com.torvenor.utility

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torvenor.databinding.ActivityWebviewPopupBinding
import im.delight.android.webview.AdvancedWebView

/**
 * A web page in a pop-up window (e.g. "Refer Us"): the "doc" extra is the address and "title" the
 * window title. The progress bar shows until the page has loaded; back walks the page history
 * first, then closes.
 */
class WebViewPopUpActivity : AppCompatActivity(), AdvancedWebView.Listener {

    private lateinit var binding: ActivityWebviewPopupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewPopupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = intent.getStringExtra("title") ?: ""

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.setListener(this, this)
        val url = intent.getStringExtra("doc")
        if (url.isNullOrEmpty()) {
            binding.progressBar.visibility = View.GONE
        } else {
            binding.webView.loadUrl(url)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!binding.webView.onBackPressed()) return
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    override fun onDestroy() {
        binding.webView.onDestroy()
        super.onDestroy()
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String?) {
        binding.progressBar.visibility = View.GONE
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        binding.progressBar.visibility = View.GONE
    }

    override fun onDownloadRequested(
        url: String?, suggestedFilename: String?, mimeType: String?, contentLength: Long,
        contentDisposition: String?, userAgent: String?
    ) {
    }

    override fun onExternalPageRequest(url: String?) {
    }
}
