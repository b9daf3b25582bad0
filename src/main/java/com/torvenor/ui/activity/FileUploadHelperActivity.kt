/*
 * Uploads the attachments that an earlier screen left in the application's intentMap, behind a
 * transparent dialog layout, and hands the updated list back. onCreate loads the list, drops
 * entries flagged as deleted and reads the module key. onPostCreate starts one async task per
 * entry that has no url and a local path. Each task asks the backend for a signed URL, PUTs the
 * file to it, and writes the new name, path and CDN url into imageSelects at the same index. When
 * the whole job ends normally, the list is stored back under "attachments" and the activity
 * finishes with RESULT_OK.
 */
package com.torvenor.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.torvenor.common.Log
import com.torvenor.databinding.ActivityTransparentDialogBinding
import com.torvenor.model.DailyLogsData
import com.torvenor.model.ImageSelect
import com.torvenor.obj.userSettings
import com.torvenor.retrofit.RetrofitClientBatch
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.base.CommonMethodActivity
import com.torvenor.utility.MyBuildConfig
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.URLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.HttpException

class FileUploadHelperActivity : BaseActivity() {
    lateinit var binding: ActivityTransparentDialogBinding
    /**
     * Sent as moduleName in every signed-URL request; a null or empty value makes onCreate finish
     * the activity.
     */
    var module_key: String? = null

    var data: DailyLogsData? = null
    /**
     * Shared by all upload tasks, which write results into it by position, so its order must not
     * change between the filtering in onCreate and the end of the uploads.
     */
    var imageSelects: ArrayList<ImageSelect>? = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransparentDialogBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)

        try {
            // If the lookup or the cast throws, the stack trace is printed and the empty default
            // list stays in place.
            if (application.intentMap.containsKey("attachments")) {
                imageSelects = application.intentMap["attachments"] as ArrayList<ImageSelect>?
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The filtered copy replaces the list, so upload indexes and the returned list both refer
        // to it; for example, [A deleted, B, C] becomes [B, C] and B is uploaded as index 0.
        val tempArray: ArrayList<ImageSelect> = ArrayList()
        imageSelects?.let {
            for (i in 0 until it.size) {
                if (!it[i].isDeleted) {
                    tempArray.add(it[i])
                }
            }
            imageSelects = tempArray
        }

        menuModule = application.getModule("files")
        module_key = intent.getStringExtra("moduleKey")

        if (module_key.isNullOrEmpty()) {
            finish()
        }
        // Back presses are ignored while the uploads run.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        lifecycleScope.launch(Dispatchers.Main) {
            // The async tasks inherit the Main dispatcher from this launch; uploadFileToS3 moves
            // its own work to Dispatchers.IO.
            val deferredTasks = imageSelects?.mapIndexed { index, imageSelect ->
                async {
                    val file = File(imageSelect.path)
                    val fileName = file.name
                    val imagePath = imageSelect.path
                    val imageUrl = imageSelect.url

                    // Only entries with an empty url and a path that is not http or https are
                    // uploaded; other entries finish at once and keep their values.
                    if (imageUrl.isEmpty() && isLocalFile(imagePath)) {
                        generateSignedUrl(imageSelect.isFiles, fileName, file, index)
                    }
                }
            } ?: emptyList()
            // generateSignedUrl catches every Exception, so one failed upload does not fail the
            // job; that entry just keeps its empty url.
            deferredTasks.awaitAll()
        }.invokeOnCompletion {
            // A null cause means the job completed normally; if it is cancelled, for example when
            // lifecycleScope ends, no result is set and the activity does not finish here.
            if (it == null) uploadSuccessFully()
        }
    }

    fun isLocalFile(path: String): Boolean {
        return !(path.startsWith("http://") || path.startsWith("https://"))
    }

    /**
     * The extension is lowercased first, so "Plan.PDF" maps to "application/pdf"; an unlisted
     * extension is guessed from the file name, and "application/octet-stream" is used if that
     * guess returns null.
     */
    private fun getNormalizedMimeType(file: File): String {
        val extension = file.extension.lowercase()

        return when (extension) {
            "png" -> "image/png"
            "jpeg" -> "image/jpeg"
            "jpg" -> "image/jpeg"
            "gif" -> "image/gif"
            "tiff" -> "image/tiff"
            "tif" -> "image/tiff"
            "svg" -> "image/svg+xml"
            "webp" -> "image/webp"
            "heif" -> "image/heif"
            "heic" -> "image/heic"
            "raw" -> "image/x-raw"
            "dwg" -> "image/vnd.dwg"

            "mp4" -> "video/mp4"
            "mov" -> "video/quicktime"
            "avi" -> "video/x-msvideo"
            "wmv" -> "video/x-ms-wmv"
            "flv" -> "video/x-flv"
            "mkv" -> "video/x-matroska"
            "asf" -> "video/x-ms-asf"
            "avchd" -> "video/avchd"
            "webm" -> "video/webm"

            "mp3" -> "audio/mpeg"
            "txt" -> "text/plain"
            "csv" -> "text/csv"
            "msg" -> "application/vnd.ms-outlook"
            "pdf" -> "application/pdf"
            "doc" -> "application/msword"
            "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            "xls", "xlsm" -> "application/vnd.ms-excel"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "ppt" -> "application/vnd.ms-powerpoint"
            "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
            "kmz" -> "application/vnd.google-earth.kmz"
            "zip" -> "application/zip"
            "rar" -> "application/vnd.rar"
            "gz", "gzip" -> "application/gzip"
            else -> URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        }
    }

    /**
     * For images (fileType false) the type is "image/" plus the raw, unlowercased extension, so
     * "IMG.JPG" sends "image/JPG"; documents use getNormalizedMimeType. Any exception from the
     * request or upload is only logged, so the sibling tasks keep running.
     */
    suspend fun generateSignedUrl(fileType: Boolean, fileName: String, file: File, index: Int) {

        val params = JSONObject()
        params.put("moduleName", module_key)
        if (!fileType) {
            val ftype = file.extension
            params.put("fileType", "image/$ftype")
        } else {
            params.put("fileType", getNormalizedMimeType(file))
        }
        params.put("fileName", fileName)
        params.put("saveAsNew", 0)

        try {
            doPostRequestWithReturn(
                MyBuildConfig.BASE_URL + "api/upload",
                params,
                file,
                fileType,
                index
            )
        } catch (e: Exception) {
            Log.d("TAG", "generateSignedUrl Exception: $e")
        }

    }

    /**
     * Expects a JSON reply with a "data" object that holds "signedUrl" and optionally "cdnUrl". A
     * missing "data" raises a JSONException, which is not caught here and reaches
     * generateSignedUrl.
     */
    private suspend fun doPostRequestWithReturn(
        urlString: String, jsonParams: JSONObject, file: File, isFiles: Boolean, position: Int
    ) {
        try {
            val jsonString = jsonParams.toString()
            val requestBody: RequestBody =
                jsonString.toRequestBody("application/json".toMediaType())

            // Make the API request.
            val response = RetrofitClientBatch.getInstance().doPostRequest(urlString, requestBody)

            // This IOException is caught by the IOException handler below and rethrown wrapped as
            // "Network request failed".
            if (!response.isSuccessful || response.body() == null) {
                val errorMessage = "Error: ${response.code()} ${response.message()}"
                throw IOException(errorMessage)
            }

            val responseBody = response.body()!!.string()
            val jsonResponse = JSONObject(responseBody)
            val datas = jsonResponse.getJSONObject("data")

            val signUrl =
                if (datas.has("signedUrl")) datas.getString("signedUrl") else ""
            val cdnUrl = if (datas.has("cdnUrl")) datas.getString("cdnUrl") else ""

            // Without a signed URL nothing is uploaded and the entry is left unchanged.
            if (signUrl.isNotEmpty()) {
                uploadFileToS3(signUrl, file, isFiles, position, cdnUrl)
            }
        } catch (e: IOException) {
            throw IOException("Network request failed", e)
        } catch (e: HttpException) {
            throw IOException("HTTP exception: ${e.code()}")
        }
    }

    /**
     * Returns cdnURL when the PUT succeeds and "" otherwise; every exception is logged and
     * swallowed here.
     */
    private suspend fun uploadFileToS3(
        s3Url: String,
        file: File,
        isFiles: Boolean,
        currentposition: Int,
        cdnURL: String
    ): String {
        return withContext(Dispatchers.IO) {
            var result = ""
            try {
                val fs: File = if (!isFiles) {
                    val settings = userSettings(this@FileUploadHelperActivity)
                    val imgRes = settings.image_resolution
                    // The user's image_resolution setting picks the compression level; "good",
                    // "best" and "better" map to their settings, and any other value, including
                    // null, means FULL_RESOLUTION.
                    val quality = when (imgRes) {
                        "good" -> CommonMethodActivity.CompressionSetting.GOOD
                        "best" -> CommonMethodActivity.CompressionSetting.BEST
                        "better" -> CommonMethodActivity.CompressionSetting.BETTER
                        else -> CommonMethodActivity.CompressionSetting.FULL_RESOLUTION
                    }
                    // Images are uploaded from the path that compressImage returns, not from the
                    // original file; documents are sent unchanged.
                    File(compressImage(file.path, quality))
                } else {
                    file
                }

                val requestBody: RequestBody =
                    fs.asRequestBody("application/octet-stream".toMediaType())

                // Make the API request
                val response =
                    RetrofitClientBatch.getInstanceAws().doPutRequest(s3Url, requestBody)
                if (response.isSuccessful) {

                    // imageName keeps the original file name, while path points to the file
                    // actually sent, which may be the compressed copy.
                    imageSelects!![currentposition].imageName = file.name
                    imageSelects!![currentposition].path = fs.path
                    imageSelects!![currentposition].url = cdnURL
                    result = cdnURL
                }
            } catch (e: IOException) {
                Log.d("uploadFileToS3", "\t${file.path}\t3:\t ${e.message}")
                if (e is SocketTimeoutException) {
                    Log.d("uploadFileToS3", "Timeout occurred while uploading ${file.path}")
                } else {
                    Log.d("uploadFileToS3", "IO Error uploading ${file.path}: ${e.message}")
                }
            } catch (e: HttpException) {
                Log.d("uploadFileToS3", "\t${file.path}\t4:\t ${e.message}")
            } catch (e: Exception) {
                Log.d("uploadFileToS3", "\t${file.path}\t5:\t ${e.message}")
            }
            result
        }
    }

    fun uploadSuccessFully() {
        // The caller reads the updated list from intentMap under the same key; entries whose
        // upload failed still have an empty url.
        application.intentMap["attachments"] = imageSelects!!
        // The result Intent carries a copy of the extras this activity was started with.
        setResult(RESULT_OK, Intent().putExtras(intent))
        finish()
    }

}
