/*
 * Shows the files and photos from the get_aws_files request as a timeline grouped by day and
 * person, with paged loading and a delayed search. reload resets the paging state and calls
 * loadPage, which sends the current search text and filter. The callback appends the page to
 * files, updates hasMore and page, and showFiles rebuilds every row through buildRows for
 * TimelineAdapter. Each person row holds a nested grid of ThumbAdapter thumbnails whose taps go to
 * openFile. newestFirst only changes how rows are built, never what is requested.
 */
package com.torvenor.ui.activity.files_photos

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.torvenor.ContractorApplication
import com.torvenor.databinding.ActivityFilePhotoTimelineBinding
import com.torvenor.databinding.ItemChildTimelineLayoutBinding
import com.torvenor.databinding.ItemParentTimelineLayoutBinding
import com.torvenor.model.FileAndPhotosResponce
import com.torvenor.model.FilesAndPhotosData
import com.torvenor.ui.base.BaseActivity
import com.torvenor.utility.GlideHelper
import com.torvenor.utility.common.LanguageHelper
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Files and photos as a timeline: one row per day, and under it one row per person who added
 * files that day with the thumbnails of those files. Opened from the files screen with its search
 * ("searchHint", "isForSearch" "1" when the user typed it) and its filter ("filter", the filter
 * list as JSON). Pages of [PAGE_SIZE] load while scrolling; a tap on a thumbnail opens the file.
 */
class FilePhotoTimeLineViewActivity : BaseActivity() {

    private lateinit var binding: ActivityFilePhotoTimelineBinding
    private var languageHelper: LanguageHelper? = null

    /**
     * Parsed once from the intent and sent unchanged with every page request.
     */
    private val filter = ArrayList<JSONObject>()
    /**
     * All pages loaded since the last reload, in the order they arrived; reload clears it.
     */
    private val files = ArrayList<FilesAndPhotosData>()
    private val adapter = TimelineAdapter()
    /**
     * Zero-based index of the next page to request; it only advances after a successful response.
     */
    private var page = 0
    /**
     * Stops the scroll listener from starting a second request while one is pending.
     */
    private var isLoading = false
    /**
     * Becomes false after a short page, an unsuccessful response or a failure, and stays false
     * until reload.
     */
    private var hasMore = true
    private var newestFirst = true
    /**
     * Holds the latest request so that reload and onDestroy can cancel it.
     */
    private var currentCall: Call<FileAndPhotosResponce>? = null
    private val searchHandler = Handler(Looper.getMainLooper())
    /**
     * Reads the search text when it runs, not when it was posted.
     */
    private val searchRunnable = Runnable { reload() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFilePhotoTimelineBinding.inflate(layoutInflater)
        setContentView(binding.root)
        languageHelper = LanguageHelper(this, javaClass)

        binding.inToolbar.textTitle.text = languageHelper!!.getStringFromString("Timeline")
        binding.inToolbar.cancel.visibility = View.VISIBLE
        binding.inToolbar.cancel.text = languageHelper!!.getStringFromString("Close")
        binding.inToolbar.SaveBtn.visibility = View.GONE
        binding.inToolbar.cancel.setOnClickListener {
            hideSoftKeyboardRunnable(this)
            finish()
        }
        // Sending by e-mail and the grid switch belong to the files screen, not to the timeline.
        binding.llSendMail.visibility = View.GONE
        binding.emailBtn.visibility = View.GONE
        binding.imgListGrid.visibility = View.GONE

        // A plain array of objects and the Gson-wrapped form are both accepted, as parseFilter
        // handles both.
        filter.addAll(parseFilter(intent.getStringExtra("filter")))
        val search = intent.getStringExtra("searchHint") ?: ""
        // Only text the user typed is put into the field and sent with requests; otherwise the
        // value is just a hint and the search starts empty.
        if (intent.getStringExtra("isForSearch") == "1") {
            binding.editSearch.setText(search)
            binding.cancelBtn.visibility = View.VISIBLE
        } else {
            binding.editSearch.hint = search
            binding.cancelBtn.visibility = View.GONE
        }

        binding.rvTimeView.layoutManager = LinearLayoutManager(this)
        binding.rvTimeView.adapter = adapter
        binding.rvTimeView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The next page loads only when scrolling down has reached the bottom, more pages
                // exist and no request is pending.
                if (dy > 0 && hasMore && !isLoading && !recyclerView.canScrollVertically(1)) {
                    loadPage()
                }
            }
        })
        // Pull-to-refresh starts again from page 0 with the current text.
        binding.refreshListView.setOnRefreshListener { reload() }

        // Typing searches once the text has stayed unchanged for a second.
        binding.editSearch.doAfterTextChanged {
            binding.cancelBtn.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Removing the pending run first restarts the delay on each keystroke. For example,
            // three letters typed 300 ms apart give one reload, 1000 ms after the last letter.
            searchHandler.removeCallbacks(searchRunnable)
            searchHandler.postDelayed(searchRunnable, SEARCH_DELAY_MS)
        }
        // Clearing the text fires the text listener, which hides this button and schedules a
        // reload.
        binding.cancelBtn.setOnClickListener { binding.editSearch.setText("") }
        // Only rebuilds rows from files already loaded; no request is sent.
        binding.imgListOrder.setOnClickListener {
            newestFirst = !newestFirst
            adapter.setRows(buildRows(files, newestFirst))
        }

        reload()
    }

    override fun onDestroy() {
        // Cancelling here keeps a delayed search and a pending callback from running after the
        // activity is gone.
        searchHandler.removeCallbacks(searchRunnable)
        currentCall?.cancel()
        super.onDestroy()
    }

    private fun reload() {
        // Cancelling before the reset keeps the old request's results out of the new list, because
        // a cancelled call ends in onFailure, which returns early.
        currentCall?.cancel()
        // Reset here because the cancelled call never reaches loadDone.
        isLoading = false
        page = 0
        hasMore = true
        files.clear()
        loadPage()
    }

    private fun loadPage() {
        isLoading = true
        if (page == 0) {
            // The first page shows the small search spinner while the user is typing, otherwise
            // the blocking dialog; later pages show the footer progress view.
            if (binding.editSearch.hasFocus()) binding.SearchProgerss.visibility = View.VISIBLE else startprogressdialog()
        } else {
            binding.viewProgress.visibility = View.VISIBLE
        }
        val call = mAPIService.get_aws_files(
            "get_aws_files", application.getCompany_id(), application.getUser_id(),
            binding.editSearch.text?.toString() ?: "", filter, page, PAGE_SIZE, "0", 1
        )
        currentCall = call
        call.enqueue(object : Callback<FileAndPhotosResponce> {
            override fun onResponse(call: Call<FileAndPhotosResponce>, response: Response<FileAndPhotosResponce>) {
                loadDone()
                val body = response.body()
                if (response.isSuccessful && body != null && body.success.equals("1", ignoreCase = true)) {
                    val data = body.data ?: emptyList<FilesAndPhotosData>()
                    files.addAll(data)
                    // A page shorter than PAGE_SIZE is the last one.
                    hasMore = data.size >= PAGE_SIZE
                    // With PAGE_SIZE 40, a page of 40 keeps paging on, while a page of 12 ends it.
                    page++
                } else {
                    hasMore = false
                }
                // Runs on both paths, so the empty message reflects whatever was loaded.
                showFiles()
            }

            override fun onFailure(call: Call<FileAndPhotosResponce>, t: Throwable) {
                // A cancelled request leaves the indicators to the request that replaced it.
                if (call.isCanceled) return
                loadDone()
                hasMore = false
                showFiles()
                ContractorApplication.showErrorToast(this@FilePhotoTimeLineViewActivity, t)
            }
        })
    }

    /**
     * Hides every progress indicator and ends pull-to-refresh, whichever of them was shown.
     */
    private fun loadDone() {
        isLoading = false
        stopprogressdialog()
        binding.SearchProgerss.visibility = View.GONE
        binding.viewProgress.visibility = View.GONE
        binding.refreshListView.refreshComplete()
    }

    private fun showFiles() {
        // Every row is rebuilt from the whole loaded list, so the order toggle and new pages use
        // the same path.
        adapter.setRows(buildRows(files, newestFirst))
        binding.txtDataNot.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
        binding.rvTimeView.visibility = if (files.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun openFile(file: FilesAndPhotosData) {
        val intent = Intent(this, FilesPhotosPreviewActivity::class.java)
        // The position is the file's index in all loaded files, not within its person row.
        intent.putExtra("position", files.indexOf(file))
        intent.putExtra("data", file)
        startActivity(intent)
    }

    /** One timeline row: a day header, or the files one person added that day. */
    class TimelineRow(val date: String, val person: String?, val files: List<FilesAndPhotosData>)

    @SuppressLint("NotifyDataSetChanged")
    private inner class TimelineAdapter : RecyclerView.Adapter<TimelineAdapter.Holder>() {
        private var rows: List<TimelineRow> = emptyList()

        fun setRows(rows: List<TimelineRow>) {
            this.rows = rows
            notifyDataSetChanged()
        }

        override fun getItemCount() = rows.size

        /**
         * Only header rows have a null person, because buildRows turns a missing name into an
         * empty string.
         */
        override fun getItemViewType(position: Int) = if (rows[position].person == null) TYPE_DAY else TYPE_PERSON

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val inflater = LayoutInflater.from(parent.context)
            return Holder(
                if (viewType == TYPE_DAY) ItemParentTimelineLayoutBinding.inflate(inflater, parent, false)
                else ItemChildTimelineLayoutBinding.inflate(inflater, parent, false)
            )
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val row = rows[position]
            // Holders are created per view type, so header rows always receive the parent binding
            // here.
            when (val b = holder.binding) {
                is ItemParentTimelineLayoutBinding -> b.tvDate.text = row.date
                is ItemChildTimelineLayoutBinding -> {
                    b.tvUserInfo.text = row.person
                    // Each bind sets a fresh grid and adapter for that row's files; nested
                    // scrolling is off so the outer list does all the scrolling.
                    b.rvFiles.layoutManager = GridLayoutManager(b.root.context, THUMBS_PER_ROW)
                    b.rvFiles.isNestedScrollingEnabled = false
                    b.rvFiles.adapter = ThumbAdapter(row.files)
                }
            }
        }

        inner class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
    }

    private inner class ThumbAdapter(private val items: List<FilesAndPhotosData>) :
        RecyclerView.Adapter<ThumbAdapter.Holder>() {

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // The side length is the screen width divided by 5. A 1080 px screen, for example,
            // gives 216 px squares with 4 px margins, which fit four columns.
            val size = parent.resources.displayMetrics.widthPixels / (THUMBS_PER_ROW + 1)
            val image = AppCompatImageView(parent.context)
            image.layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { setMargins(4, 4, 4, 4) }
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            return Holder(image)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val file = items[position]
            // Falls back to the large file when the thumbnail path is null or empty.
            val url = if (file.thumb_file_path.isNullOrEmpty()) file.large_file_path else file.thumb_file_path
            GlideHelper.loadPic(holder.image.context, url, null, holder.image)
            holder.image.contentDescription = file.file_name
            // The listener is set on each bind so that a recycled view opens the file it now
            // shows.
            holder.image.setOnClickListener { openFile(file) }
        }

        inner class Holder(val image: AppCompatImageView) : RecyclerView.ViewHolder(image)
    }

    companion object {
        /**
         * Also the threshold that decides whether another page exists.
         */
        const val PAGE_SIZE = 40
        const val SEARCH_DELAY_MS = 1000L
        /**
         * Used both as the grid's column count and, plus one, as the thumbnail divisor.
         */
        private const val THUMBS_PER_ROW = 4
        private const val TYPE_DAY = 0
        private const val TYPE_PERSON = 1

        /**
         * The files screen sends its filter list through Gson, which writes each JSONObject as
         * {"nameValuePairs": {...}}; a plain object is taken as it is. Bad text gives no filter.
         */
        @JvmStatic
        fun parseFilter(json: String?): List<JSONObject> {
            val result = ArrayList<JSONObject>()
            // A null or empty string gives an empty list without parsing.
            if (json.isNullOrEmpty()) return result
            try {
                val array = JSONArray(json)
                for (i in 0 until array.length()) {
                    // Entries that are not objects are skipped.
                    val item = array.optJSONObject(i) ?: continue
                    // For example, {"nameValuePairs":{"key":"value"}} becomes {"key":"value"},
                    // while {"key":"value"} is kept as it is.
                    result.add(item.optJSONObject("nameValuePairs") ?: item)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

        /**
         * Groups files by the day they were added (date_added, as the server writes it), and within
         * a day by who added them, keeping the server's order (newest first); [newestFirst] false
         * reverses the days. Each day gives a header row followed by one row per person.
         */
        @JvmStatic
        fun buildRows(files: List<FilesAndPhotosData>, newestFirst: Boolean): List<TimelineRow> {
            // groupBy keeps the order in which each key first appears, and files with no date
            // share the "" group. For example, dates A, A, B give A with two files, then B with
            // one.
            val days = files.groupBy { it.date_added ?: "" }.entries.toList()
            // Reversing reorders whole days only; persons and files inside a day keep the server's
            // order.
            val ordered = if (newestFirst) days else days.reversed()
            val rows = ArrayList<TimelineRow>()
            ordered.forEach { (date, dayFiles) ->
                rows.add(TimelineRow(date, null, emptyList()))
                // A missing name groups under "", which still makes a person row rather than a
                // header.
                dayFiles.groupBy { it.employee_name ?: "" }.forEach { (person, personFiles) ->
                    rows.add(TimelineRow(date, person, personFiles))
                }
            }
            return rows
        }
    }
}
