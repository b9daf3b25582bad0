/*
 * Offline dashboard screen that fills its layout from locally cached data: dashboard widgets
 * (corporate note, weather, admin message), the last sync time and module labels. On each resume
 * it rebuilds a running time card from shared preferences, writing the stored timer values into
 * static fields of ForegroundTimeCardService and restarting that service. LiveData from the
 * service and from TimeCardActionReceiver keeps the timer text and its paused or running
 * background current while the screen is alive. Taps go to the offline time card, time card list
 * or directory screens, or back to MainActivity once ConnectivityReceiver reports a connection.
 * The connectivity receiver registered in onCreate is unregistered in onDestroy, and the companion
 * isActive flag is true between initView and onDestroy.
 */
package com.torvenor.modules.offlinetimecard.view

import android.app.AlertDialog
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.View
import android.webkit.URLUtil

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.torvenor.R
import com.torvenor.common.timeAgoDisplay
import com.torvenor.data.services.ForegroundTimeCardService
import com.torvenor.data.services.TimeCardActionReceiver
import com.torvenor.databinding.ActivityNoInternetBinding
import com.torvenor.model.ProjectData
import com.torvenor.model.SaveModelTimeCardData
import com.torvenor.model.TimeCardData
import com.torvenor.model.WeatherData
import com.torvenor.modules.costcodes.viewmodel.CostCodeViewModel
import com.torvenor.modules.customfield.viewmodel.CustomFieldViewModel
import com.torvenor.modules.offlinetimecard.viewmodel.OfflineViewModel
import com.torvenor.modules.projects.viewmodel.ProjectsViewModel
import com.torvenor.modules.timecard.ConnectivityReceiver
import com.torvenor.ui.activity.MakeSuggestion
import com.torvenor.ui.activity.dashboard.MainActivity
import com.torvenor.ui.activity.dashboard.dashboard2.viewholders.NewWeatherHolder.NewWeatherAdaptor
import com.torvenor.ui.base.AbsTimerBaseActivity
import com.torvenor.utility.ConstantData
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoInternetActivity : LocationActivity(), View.OnClickListener {
    lateinit var binding : ActivityNoInternetBinding
    /**
     * Created in registerConnection and passed to unregisterReceiver in onDestroy.
     */
    private var connectivityReceiver: ConnectivityReceiver? = null
    lateinit var offlineViewModel: OfflineViewModel
    private lateinit var customViewModel : CustomFieldViewModel
    /**
     * Set only by doStartTimeCard from the local project check, before it decides whether the
     * offline time card screen may open.
     */
    private var hasProjectInLocal=false

    /**
     * The binding must be inflated and set as content before initView, because initView and
     * everything it calls read views through binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoInternetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        registerConnection()

    }
    private fun registerConnection()
    {
        connectivityReceiver = ConnectivityReceiver()
        registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

    }

    private fun initView() {
        // The directory entry (icon and label) is shown only when the directories module passes
        // the read-access check; otherwise both are removed from layout.
        if (hasReadAccessDirectorywithEnable("directories")) {
            binding.ivDirectory.visibility = View.VISIBLE
            binding.txtDirectory.visibility = View.VISIBLE
        } else {
            binding.ivDirectory.visibility = View.GONE
            binding.txtDirectory.visibility = View.GONE
        }
        isActive=true
        binding.txtToolbar.text=getString(R.string.txt_offline_mode_beta)
        offlineViewModel = ViewModelProvider(this)[OfflineViewModel::class.java]
        customViewModel = ViewModelProvider(this)[CustomFieldViewModel::class.java]
        binding.txtTimcard.text = application.getModule("time_cards").plural_name
        binding.txtDailLog.text = application.getModule("daily_logs").plural_name
        binding.txtDirectory.text = application.getModule("directories").plural_name

        // A stored value of 0 is treated as never synced, so the no-data message is shown instead
        // of a relative time from timeAgoDisplay.
        val lastSync = sharedPreferenceHelper.getLong("last_data_synced",0)
        binding.txtLastSyncDateTime.text =if(lastSync!=0L){
            "The last data sync was ${lastSync.timeAgoDisplay()}."
        }else{
            getString(R.string.txt_it_appears_that_no_data_is_available)
        }
        setDashBoardData()
        // Cost codes are requested with two empty arguments and the callback result is stored in
        // the shared ConstantData list.
        ViewModelProvider(this).get(CostCodeViewModel::class.java).getCostCode("", "") { costData->
            ConstantData.costCodeArrayList=costData
        }

        // An intent carrying either action is forwarded unchanged to the offline time card screen,
        // but only when that screen's own isActive flag is false, so a second copy is not started
        // while it is open.
        if(intent.action.equals("OpenNewTimeCard", ignoreCase = true) || intent.action.equals("StopTimeCard", ignoreCase = true)) {
            if(!OfflineEmployeeTimeCardActivity.isActive)
                openOfflineScreen(intent.action?:"")
        }

        // Both observers are bound to this activity's lifecycle, so they stop delivering once it
        // is destroyed.
        ForegroundTimeCardService.timerLiveData.observe(this) {
            binding.txtTime?.text = it
        }

        TimeCardActionReceiver.timerLivePauseResume.observe(this) {
            doUpdateButtonUi(it)
        }

        // When preferences say no timer is running, the foreground service is stopped and
        // notification 101 is cancelled, so no timer is left from an earlier session.
        if (sharedPreferenceHelper.getBoolean("is_running", false).not()) {
            stopService(Intent(this, ForegroundTimeCardService::class.java))
            ForegroundTimeCardService.getNotificationManager(context).cancel(101)
        }
    }

    /**
     * The callback may deliver null; the widgets then keep their layout defaults. Each widget is
     * shown only when its flag string equals "1".
     */
    private fun setDashBoardData() {
        offlineViewModel.getOfflineDashboard(){ data ->
            if (data == null) return@getOfflineDashboard
            binding.let {
                if(data.corporate_note_widget_show == "1") {
                    it.incNotes.llNotesMain.visibility = View.VISIBLE
                    it.incNotes.tvNote.text = data.corporate_note
                    it.incNotes.editNoteBtn.visibility = View.GONE
                    it.incNotes.ivMore.visibility = View.GONE
                } else {
                    it.incNotes.llNotesMain.visibility = View.GONE
                }
                if(data.weather_widget_show == "1") {
                    it.incWeather.llWeatherData.visibility = View.VISIBLE
                    // The weather payload is cached as a JSON string and parsed with Gson before
                    // it is bound.
                    val weatherData = Gson().fromJson(data.weather, WeatherData::class.java)
                    setWeatherData(weatherData,data.weather_summary_flag)
                } else {
                    it.incWeather.llWeatherData.visibility = View.GONE
                }
                // A null admin message becomes empty, which hides the message view in
                // setAdminMessage.
                setAdminMessage(data.admin_msg ?: "")
            }

        }
    }

    private fun setAdminMessage(adminMsg:String) {
        // Links with make_suggestion.php?redirect= go to the in-app suggestion screen. Other valid
        // URLs are pinned to the Chrome package, so if Chrome is missing startActivity throws and
        // the exception is only printed.
        binding.incAdminMsg.htvText.setOnClickATagListener { widget, spannedText, href ->
            if (href != null && href.contains("make_suggestion.php?redirect=")) {
                makeSuggestion(href)
            } else if (!href.isNullOrEmpty() && URLUtil.isValidUrl(href)) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(href))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.setPackage("com.android.chrome")
                    startActivity(intent)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }; false
        }
        if(adminMsg.isNotEmpty()){
            binding.incAdminMsg.htvText.visibility = View.VISIBLE
            binding.incAdminMsg.htvText.setHtml(adminMsg)
        }else{
            binding.incAdminMsg.htvText.visibility = View.GONE
        }
    }

    /**
     * The full URL is always passed as urlLink; redirect_URL is added only when the redirect query
     * parameter is non-empty, e.g. a URL ending in ?redirect=home adds "home".
     */
    private fun makeSuggestion(url: String) {
        val intent = Intent(this, MakeSuggestion::class.java)
        intent.apply {
            putExtra("urlLink", url)
            if (!url.isNullOrEmpty()) {
                val uri = Uri.parse(url)
                val redirectPage = uri.getQueryParameter("redirect")
                if (!redirectPage.isNullOrEmpty())
                    putExtra("redirect_URL", redirectPage)
            }
        }
        startActivityForResult(intent, 1156)
    }

    /**
     * Runs from onResume, so returning from the offline time card screen refreshes the card. If
     * timecard_data is absent, Gson gives null and the service is not restarted, but the running
     * layout is still shown.
     */
    private fun updateUIRunningTimeCard() {
        if (sharedPreferenceHelper.getBoolean("is_running", false)) {
            restoreTimerState()
            setTimeCardData(Gson().fromJson(sharedPreferenceHelper.getString("timecard_data", null), TimeCardData::class.java))
            if (application != null && getTimeCardData() != null)
                application.startTimerService(SaveModelTimeCardData.copyFrom(getTimeCardData()))
            binding.clTimeCards.visibility = View.GONE
            binding.clTimeCardsDetail.visibility = View.VISIBLE
            doUpdateButtonUi(sharedPreferenceHelper.getBoolean("is_paused",false))
        } else {
            binding.clTimeCards.visibility = View.VISIBLE
            binding.clTimeCardsDetail.visibility =View.GONE
        }
    }

    /**
     * True selects the break background and false the start background; used both on resume and by
     * the pause/resume LiveData.
     */
    private fun doUpdateButtonUi(pause: Boolean) {
        if (pause) {
            binding.txtTime.setBackgroundResource(R.drawable.time_card_break_bg_corner_10)
        } else {
            binding.txtTime.setBackgroundResource(R.drawable.time_card_start_bg_corner_10)
        }
    }

    /**
     * Copies running, paused, start time and pause offset from preferences into the static fields
     * of ForegroundTimeCardService, so the timer continues from the stored values rather than from
     * zero.
     */
    private fun restoreTimerState() {
        ForegroundTimeCardService.isTimerRunning = sharedPreferenceHelper.getBoolean("is_running", false)
        ForegroundTimeCardService.isPaused = sharedPreferenceHelper.getBoolean("is_paused", false)
        ForegroundTimeCardService.startTimeInMillis = sharedPreferenceHelper.getLong("start_time", 0)
        ForegroundTimeCardService.elapsedTimeInMillis = sharedPreferenceHelper.getLong("pause_offset", 0)
        val gson = Gson()
        val projectJson = sharedPreferenceHelper.getString("project_data", null)
        if (projectJson != null) {
            val projectData = gson.fromJson(projectJson, ProjectData::class.java)
        }
        val projectTxt = sharedPreferenceHelper.getString("project_text", "")
        var costCodeTxt = sharedPreferenceHelper.getString("cost_code_text", "")
        // An empty cost code becomes "Unassigned", so with project "Alpha" the label reads
        // "Project: Alpha" then a new line with "Cost Code: Unassigned".
        if (costCodeTxt.isNullOrEmpty()) {
            costCodeTxt = "Unassigned"
        }
        val labels = if (costCodeTxt?.isNotEmpty() == true) {
            "Project: $projectTxt\nCost Code: $costCodeTxt"
        } else {
            "Project: $projectTxt"
        }
        binding.txtProjectLabel.text = labels
        if (costCodeTxt?.isNotEmpty() == true) {
            // Bold "Project:" and "Cost Code:", regular style for the cost code value
            val labelsSpan = SpannableString(labels)
            // Range 0 to 8 covers exactly the eight characters of "Project:".
            labelsSpan.setSpan(
                TextAppearanceSpan(
                    binding.txtProjectLabel.context,
                    R.style.TextAppearance_Small14_blue_bold
                ),
                0,
                8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            if (costCodeTxt?.isNotEmpty() == true) {
                val prefixCostCode = "Cost Code:"
                // With project "A" the label is "Project: A", a newline, then "Cost Code: X"; the
                // prefix starts at 11, so 11 to 21 is bold and the regular span runs from 22,
                // after the space, to the end.
                val indexCostCode = labels.indexOf(prefixCostCode)
                labelsSpan.setSpan(
                    TextAppearanceSpan(
                        binding.txtProjectLabel.context,
                        R.style.TextAppearance_Small14_blue_bold
                    ),
                    indexCostCode,
                    indexCostCode + prefixCostCode.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                labelsSpan.setSpan(
                    TextAppearanceSpan(
                        binding.txtProjectLabel.context,
                        R.style.TextAppearance_Small14_blue_regular
                    ),
                    indexCostCode + prefixCostCode.length + 1,
                    labels.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // The styled text replaces the plain text set just above.
            binding.txtProjectLabel.setText(labelsSpan)
        }
    }

    /**
     * A cod of "200" takes the success path; any other value hides the list and both summaries and
     * shows the payload message. A non-empty weekly summary takes priority over weather_summary,
     * which is used only when the flag is "1" and it is non-empty.
     */
    private fun setWeatherData(
        weatherData: WeatherData,
        weatherSummaryFlag: String?,
    ) {
        if (weatherData.cod == "200") {
            setWeatherAdaptor(weatherData)
            if (!AbsTimerBaseActivity.checkIsEmpty(weatherData.weekly_summary)) {
                binding.incWeather.tvWeatherSummary.text = weatherData.weekly_summary
                binding.incWeather.tvWeatherSummary.visibility = View.VISIBLE
            } else if (weatherSummaryFlag == "1") {
                if (weatherData.weather_summary == null
                    || weatherData.weather_summary.equals("", ignoreCase = true) || weatherData.weather_summary.length == 0) {
                    binding.incWeather.tvWeatherSummary.visibility = View.GONE
                } else {
                    binding.incWeather.tvWeatherSummary.text = weatherData.weather_summary
                    binding.incWeather.tvWeatherSummary.visibility = View.VISIBLE
                }
            } else {
                binding.incWeather.tvWeatherSummary.visibility = View.GONE
            }
            if(weatherData.hourly_summary !=""){
                binding.incWeather.tvNextHour.text = weatherData.hourly_summary
                binding.incWeather.tvNextHour.visibility = View.VISIBLE
            }else{
                binding.incWeather.tvNextHour.visibility = View.GONE
            }
        } else {
            binding.incWeather.tvNoWeather.visibility = View.VISIBLE
            binding.incWeather.rvWeather.visibility = View.GONE
            binding.incWeather.tvWeatherSummary.visibility = View.GONE
            binding.incWeather.tvNextHour.visibility = View.GONE
            binding.incWeather.tvNoWeather.text = weatherData.message
        }
    }

    /**
     * Each entry's day is compared with the current month abbreviation in the default locale,
     * lowercased. The first match is removed from the list and the loop stops at once, because
     * continuing to iterate after remove would throw ConcurrentModificationException. Every entry
     * before the match overwrites dayName1 and tempName1, so the last of them stays, and temp is
     * rendered as HTML. The removal changes weatherData.list itself.
     */
    private fun setWeatherAdaptor(weatherData: WeatherData) {
        val list = weatherData.list
        for (data in list) {
            if (data.day.equals(
                    SimpleDateFormat(
                        "MMM",
                        Locale.getDefault()
                    ).format(Date()).lowercase(Locale.getDefault()), ignoreCase = true)
            ) {
                list.remove(data)
                break
            }else{
                binding.incWeather.dayName1.text = data.day
                binding.incWeather.tempName1.text = Html.fromHtml(data.temp)
            }
        }
        if (list.isNotEmpty()) {
            binding.incWeather.rvWeather.visibility = View.VISIBLE
            binding.incWeather.tvNoWeather.visibility = View.GONE
            val listAdaptor = NewWeatherAdaptor(list, this)
            // Seven columns, so every seven remaining entries fill one grid row.
            binding.incWeather.rvWeather.layoutManager = GridLayoutManager(this, 7)
            binding.incWeather.rvWeather.adapter = listAdaptor
        } else {
            binding.incWeather.rvWeather.visibility = View.GONE
            binding.incWeather.tvNoWeather.visibility = View.VISIBLE
        }
    }

override fun onClick(view: View?) {
    // A null view throws here; dispatch depends only on the view id.
    when (view!!.id) {
        R.id.btnOfflineTimeCard -> {
            doStartTimeCard()
        }

       R.id.txt_timcard,
       R.id.iv_timecard -> {
           startActivity(Intent(this@NoInternetActivity, TimeCardActivity::class.java))
       }

        R.id.iv_dail_log,
        R.id.txt_dail_log -> {
            // Daily logs have no offline screen; the tap only shows an informational snackbar.
            Snackbar.make(binding.root,getString(R.string.txt_daily_info),Snackbar.LENGTH_LONG).show()
        }

        R.id.iv_directory,
        R.id.txt_directory -> {
            startActivity(Intent(this@NoInternetActivity, DirectorsActivity::class.java).apply {
                putExtra("fromNoInternet", true)
            })
        }

        R.id.btnRetry->{
            // This scope is not tied to the activity lifecycle. When
            // ConnectivityReceiver.isConnected is false, the tap does nothing. Otherwise
            // MainActivity starts with NEW_TASK and CLEAR_TOP, and finishAffinity closes this
            // screen and the activities below it in the task.
            CoroutineScope(Dispatchers.Main).launch {
                if (ConnectivityReceiver.isConnected) {
                    Intent(this@NoInternetActivity, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(this)
                    }
                    finishAffinity()
                }
            }
        }

        R.id.iv_clock_timer, R.id.iv_redirect_timecard,R.id.txt_time ->{
            openOfflineScreen()
        }

    }
}

    /**
     * The local project check runs in lifecycleScope, so it is cancelled if the activity is
     * destroyed. With no stored projects, a dialog reports that no data is available instead of
     * opening the timer screen.
     */
    private fun doStartTimeCard() {
        val projectViewModel =
            ViewModelProvider(this)[ProjectsViewModel::class.java]
        lifecycleScope.launch {
            hasProjectInLocal=projectViewModel.hasProjectInLocal()
            if (hasProjectInLocal){
                openOfflineScreen()
            }else {
                AlertDialog.Builder(this@NoInternetActivity).apply {
                    setTitle(getString(R.string.cf_app_name))
                    setMessage(getString(R.string.txt_it_appears_that_no_data_is_available))
                    setPositiveButton(getString(R.string.txt_ok)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    show()
                }
            }
        }
    }
    /**
     * The default empty action opens the screen normally; initView passes OpenNewTimeCard or
     * StopTimeCard through so that screen can act on it.
     */
    private fun openOfflineScreen(action:String="")
    {
        val intent = Intent(
            this,
            OfflineEmployeeTimeCardActivity::class.java
        )
        intent.action=action
        startActivity(intent)
    }


    /**
     * Shared static flag: set in initView and cleared in onDestroy.
     */
    companion object {
        var isActive : Boolean = false
    }

    /**
     * Rebuilds the running time card each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        updateUIRunningTimeCard()
    }

    /**
     * Clears isActive and unregisters the receiver registered in onCreate.
     */
    public override fun onDestroy() {
        super.onDestroy()
        isActive=false
        unregisterReceiver(connectivityReceiver)
    }

}
