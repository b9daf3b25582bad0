/*
 * Shows a suggestion page in an AdvancedWebView. On creation it sets the title, builds an API
 * service against the logged-in user's suggestion URL and posts the user's email to a sign-in
 * endpoint. The response body, stripped of quotes, becomes the page URL unless the launching
 * intent carries a non-empty "urlLink" extra, which replaces it. A progress dialog opened before
 * the request closes on failure, when no URL is available, or when a page finishes or errors. The
 * web view receives the activity's lifecycle, result and back events, and closing the screen sets
 * result code 10.
 */
package com.torvenor.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.torvenor.R
import com.torvenor.common.Log
import com.torvenor.databinding.MakeSuggestionBinding
import com.torvenor.obj.loginUser
import com.torvenor.obj.loginUserData
import com.torvenor.retrofit.APIService
import com.torvenor.ui.base.TimerBaseActivity
import com.torvenor.utility.ConstantData
import com.torvenor.utility.common.LanguageHelper
import com.google.gson.Gson
import im.delight.android.webview.AdvancedWebView
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MakeSuggestion : TimerBaseActivity(), AdvancedWebView.Listener {
    /**
     * Null until onCreate inflates it, and every later access uses !!, so no method here may run
     * before onCreate.
     */
    var makeSuggestionBinding: MakeSuggestionBinding? = null
    private var baseUrl: String? = null
    var gson: Gson? = null
    private lateinit var mAPIService: APIService
    var languageHelper: LanguageHelper? = null

    companion object {
        private const val TAG = "MakeSuggestion"
    }

    /**
     * Holds the fetched sign-in response first and may then be replaced by the intent extra; it
     * stays null if the body could not be read and no extra is given.
     */
    var url: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeSuggestionBinding = MakeSuggestionBinding.inflate(layoutInflater)
        setContentView(makeSuggestionBinding!!.root)
        languageHelper = LanguageHelper(this, this.javaClass)
        initView()
        makeSuggestionBinding!!.ivActionBlack.setOnClickListener { onBackPressed() }
    }

    fun initView() {
        gson = Gson()
        // The title is the module's name passed through LanguageHelper.
        val savedRole = getMenuModule("make_suggestion")
        makeSuggestionBinding!!.textTitle.text =
            languageHelper?.getStringFromString(savedRole.module_name)
        baseUrl = loginUserData(this@MakeSuggestion).suggestion_url

        // The service is built on the user's suggestion URL, so the relative "_api/signin.php"
        // path in getWebUrl resolves against it; this must run before getWebUrl, which uses the
        // lateinit field.
        mAPIService = ConstantData.getAPIServiceBase(baseUrl, this@MakeSuggestion)
        makeSuggestionBinding!!.webview.setListener(this@MakeSuggestion, this)

        startprogressdialog()
        getWebUrl()
    }

    private fun getWebUrl() {
        // If put throws, the request is still sent, with an empty object "{}" as its body.
        var jsonObject = JSONObject()
        try {
            jsonObject.put("email", loginUser(this@MakeSuggestion).email)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        mAPIService.getMakeSuggestionURL(
            "_api/signin.php",
            RequestBody.create(
                "application/json; charset=utf-8".toMediaTypeOrNull(),
                jsonObject.toString()
            )
        )
            .enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        var readError: IOException? = null
                        try {
                            // The body can be read only once; quotes are stripped so a JSON string
                            // such as "\"abc\"" becomes abc.
                            url = response.body()!!.string().replace("\"", "")
                        } catch (e: IOException) {
                            e.printStackTrace()
                            readError = e
                        }

                        // The extra wins only when present and non-empty; an empty extra keeps the
                        // fetched URL.
                        if (intent.hasExtra("urlLink")) {
                            if (intent.getStringExtra("urlLink")!!.length != 0) {
                                url = intent.getStringExtra("urlLink")
                            }
                        }
                        // Copied to a local val because the mutable field cannot be smart-cast to
                        // non-null.
                        val pageUrl = url
                        if (pageUrl == null) {
                            stopprogressdialog()
                            // The error is shown only if reading the body threw; the dialog is
                            // closed either way.
                            readError?.let { ConstantData.ErrorMessage(this@MakeSuggestion, it) }
                            return
                        }
                        makeSuggestionBinding!!.webview.loadUrl(pageUrl)
                    } else {
                        stopprogressdialog()
                        // For a non-2xx reply the HTTP status message is wrapped in a Throwable
                        // for display.
                        ConstantData.ErrorMessage(this@MakeSuggestion, Throwable(response.message()))
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    stopprogressdialog()
                    ConstantData.ErrorMessage(this@MakeSuggestion, t)
                }
            })
    }

    /**
     * Shows a non-cancelable dialog at 90% of the screen in each direction; on a 1080 by 1920
     * display that is 972 by 1728. OK dismisses it, sets result 10 and finishes. Any exception
     * while building it is printed and the dialog is skipped.
     */
    fun makeSuggetionConfirm(context: Context, title: String?) {
        try {
            val alertDialog: Dialog
            alertDialog = Dialog(context)
            alertDialog.setCancelable(false)
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            alertDialog.setContentView(R.layout.dialog_make_suggetion)
            val width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
            val height = (context.resources.displayMetrics.heightPixels * 0.9).toInt()
            alertDialog.window!!.setLayout(width, height)
            val tvOk: TextView = alertDialog.findViewById(R.id.btnRight)
            val tvMsg: TextView = alertDialog.findViewById(R.id.tvTitleText)
            tvMsg.text = title
            tvOk.setOnClickListener { view: View? ->
                alertDialog.dismiss()
                setResult(10)
                finish()
            }
            alertDialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        makeSuggestionBinding!!.webview.onResume()
    }

    override fun onPause() {
        // The web view is paused and destroyed before super and resumed after it.
        makeSuggestionBinding!!.webview.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        makeSuggestionBinding!!.webview.onDestroy()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Forwards activity results so the web view can handle activities it launched.
        makeSuggestionBinding!!.webview.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onBackPressed() {
        // The web view steps back through its history when it can and returns true only when it
        // cannot; only then does the screen close with result 10.
        if (makeSuggestionBinding!!.webview.onBackPressed()) {
            setResult(10)
            finish()
        }
    }

    override fun onPageStarted(url: String, favicon: Bitmap?) {
        Log.e(
            TAG,
            "onPageStarted() called with: url = [$url], favicon = [$favicon]"
        )
        // The support mail link is handed to an external mail app
        if (url.equals("mailto:support@hellonext.co", true)) {
            // The match ignores case, and other mailto links are not handled here. Stepping the
            // web view back leaves the mail link behind, and the address travels to the mail app
            // as the intent's data URI.
            makeSuggestionBinding!!.webview.onBackPressed()
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.data = Uri.parse(url)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    override fun onPageFinished(url: String) {
        // Closes the dialog on every finished page, including later navigations.
        stopprogressdialog()
        Log.e(
            TAG,
            "onPageFinished() called with: url = [$url]"
        )
    }

    override fun onPageError(errorCode: Int, description: String, failingUrl: String) {
        // Load errors only close the dialog; nothing is shown to the user.
        stopprogressdialog()
    }

    override fun onDownloadRequested(
        url: String,
        suggestedFilename: String,
        mimeType: String,
        contentLength: Long,
        contentDisposition: String,
        userAgent: String
    ) {
        // Downloads and external page requests are only logged; neither starts anything.
        Log.e(
            TAG, "onDownloadRequested() called with: " +
                    "url = [" + url + "], " +
                    "suggestedFilename = [" + suggestedFilename + "], " +
                    "mimeType = [" + mimeType + "], " +
                    "contentLength = [" + contentLength + "], " +
                    "contentDisposition = [" + contentDisposition + "], " +
                    "userAgent = [" + userAgent + "]"
        )
    }

    override fun onExternalPageRequest(url: String) {
        Log.e(
            TAG,
            "onExternalPageRequest() called with: url = [$url]"
        )
    }
}
