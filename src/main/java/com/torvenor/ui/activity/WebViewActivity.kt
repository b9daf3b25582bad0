package com.torvenor.ui.activity

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.torvenor.databinding.WebviewBinding
import im.delight.android.webview.AdvancedWebView

/**
 * Shows a web page inside the app: the "doc" extra is the address and "title" the header text
 * (markup of a file, an online payment, a help page). The progress bar shows until the page has
 * loaded. Leaving the screen, by the back arrow or the back key, returns RESULT_OK so the calling
 * list refreshes; the page's own back history is walked first.
 */
class WebViewActivity : AppCompatActivity(), AdvancedWebView.Listener {

    private lateinit var binding: WebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.uppertitle.text = intent.getStringExtra("title") ?: ""
        // Only the web page is shown: the PDF view and the share, e-mail and approval buttons
        // belong to other uses of this layout.
        binding.pdfView.visibility = View.GONE
        binding.txtSharBtn.visibility = View.GONE
        binding.emailpdfbtn.visibility = View.GONE
        binding.txtApprovalBtn.visibility = View.GONE
        binding.tvTimeCardCounter.visibility = View.GONE
        binding.backButton.setOnClickListener { close() }

        binding.webView1.settings.javaScriptEnabled = true
        binding.webView1.settings.domStorageEnabled = true
        binding.webView1.setListener(this, this)
        val url = intent.getStringExtra("doc")
        if (url.isNullOrEmpty()) {
            binding.progressBar.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.VISIBLE
            binding.webView1.loadUrl(url)
        }
    }

    private fun close() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (!binding.webView1.onBackPressed()) return
        close()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.webView1.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        binding.webView1.onDestroy()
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
