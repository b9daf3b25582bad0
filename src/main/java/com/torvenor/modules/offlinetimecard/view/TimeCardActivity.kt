/*
 * Lists the logged-in user's offline time cards and mirrors the foreground timer in a clock view.
 * onCreate inflates the binding and calls initView, which loads the saved timer flags from
 * preferences into ForegroundTimeCardService's shared fields and then observes its timer LiveData.
 * Each onResume recomputes the clock and add-button visibility, restarts collectors on
 * TimeCardSyncStatusManager's two flows, and rebuilds the list adapter from the view model's
 * grouped records. When the launching intent carries a "sync_status" extra, the add button and the
 * initial clock are hidden, and that flag is passed to the adapter.
 */
package com.torvenor.modules.offlinetimecard.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenor.R
import com.torvenor.data.services.ForegroundTimeCardService
import com.torvenor.databinding.ActivityTimcardsBinding
import com.torvenor.modules.offlinetimecard.model.TimeCardsModel
import com.torvenor.modules.offlinetimecard.viewmodel.OfflineViewModel
import com.torvenor.modules.offlinetimecard.viewmodel.TimeCardSyncStatusManager
import com.torvenor.obj.loginUser
import com.torvenor.ui.base.AbsTimerBaseActivity
import com.torvenor.ui.base.BaseActivity
import com.torvenor.utility.ConstantData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TimeCardActivity : LocationActivity(), View.OnClickListener {
    var binding: ActivityTimcardsBinding? = null
    var offlineViewModel: OfflineViewModel? = null
    /**
     * Kept so onResume can cancel the previous collector before launching a new one; without the
     * cancel, each resume would add one more collector on the same flow.
     */
    private var syncStatusJob: Job? = null
    /**
     * Closes this screen whenever syncCompleteFlow emits; it is replaced on each resume in the
     * same way as syncStatusJob.
     */
    private var syncCompleteJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTimcardsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        initView()
    }

    private fun initView() {
        binding!!.txtToolbar.text = application.getModule("time_cards").plural_name
        offlineViewModel = ViewModelProvider(this).get(OfflineViewModel::class.java)
        binding!!.rvTimeCards.layoutManager = LinearLayoutManager(this)
        // Sync timer state from preferences before observing or showing the clock view
        ForegroundTimeCardService.isTimerRunning = sharedPreferenceHelper.getBoolean("is_running", false)
        ForegroundTimeCardService.isPaused = sharedPreferenceHelper.getBoolean("is_paused", false)
        // Missing keys default to 0, so with nothing saved the service starts with no start time
        // and no elapsed offset.
        ForegroundTimeCardService.startTimeInMillis = sharedPreferenceHelper.getLong("start_time", 0L)
        ForegroundTimeCardService.elapsedTimeInMillis = sharedPreferenceHelper.getLong("pause_offset", 0L)
        // Show the running timer state stored in preferences
        if (sharedPreferenceHelper.getBoolean("is_running", false)) {
            // With the sync_status extra the clock starts hidden even while a timer runs, but the
            // divider is still shown.
            if (intent.hasExtra("sync_status")) {
                binding!!.txtTime.visibility = View.GONE
            } else {
                binding!!.txtTime.visibility = View.VISIBLE
            }
            binding!!.ivDivider.visibility = View.VISIBLE
            // A new time card cannot be added while a timer is running.
            binding!!.btnAddTimecard.visibility = View.GONE
        } else {
            binding!!.txtTime.visibility = View.GONE
            binding!!.ivDivider.visibility = View.GONE
            if (intent.hasExtra("sync_status")) {
                binding!!.btnAddTimecard.visibility = View.GONE
            } else {
                binding!!.btnAddTimecard.visibility = View.VISIBLE
            }
        }
        // Each emitted string is the clock text. The branch reads the service's static
        // isTimerRunning, not preferences, so a hidden clock is made visible on the next emission,
        // including one hidden by the sync_status branch above.
        ForegroundTimeCardService.timerLiveData.observe(
            this
        ) { s ->
            if (ForegroundTimeCardService.isTimerRunning) {
                if (binding?.txtTime != null && binding?.txtTime?.visibility == View.GONE) {
                    binding?.txtTime?.visibility = View.VISIBLE
                    binding?.ivDivider?.visibility = View.VISIBLE
                }
                binding?.txtTime?.text = s
            } else {
                binding?.txtTime?.visibility = View.GONE
                binding?.ivDivider?.visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View?) {
        // v!! throws on a null view; ids other than back and add are ignored.
        when (v!!.id) {
            R.id.iv_back -> finish()
            R.id.btn_add_timecard ->
                startActivity(
                    Intent(
                        this,
                        OfflineEmployeeTimeCardActivity::class.java
                    )
                )
        }
    }

    override fun onResume() {
        super.onResume()
        val deleteMenuModule = getMenuModule("delete_timecard")
        // Repeats initView's visibility rule on each resume, but leaves the divider as it is.
        if (sharedPreferenceHelper.getBoolean("is_running", false)) {
            if (intent.hasExtra("sync_status")) {
                binding!!.txtTime.visibility = View.GONE
            } else {
                binding!!.txtTime.visibility = View.VISIBLE
            }
            binding!!.btnAddTimecard.visibility = View.GONE
        } else {
            binding!!.txtTime.visibility = View.GONE

            if (intent.hasExtra("sync_status")) {
                binding!!.btnAddTimecard.visibility = View.GONE
            } else {
                binding!!.btnAddTimecard.visibility = View.VISIBLE
            }
        }
        // Check if user has permission to delete time card
        val canDelete = !BaseActivity.checkIdIsEmpty(deleteMenuModule.can_write) &&
                !AbsTimerBaseActivity.checkIdIsEmpty(loginUser().allow_delete_module_items) &&
                !AbsTimerBaseActivity.checkIdIsEmpty(menuModule.can_write)

        // Listen for sync status updates
        syncStatusJob?.cancel()
        syncStatusJob = lifecycleScope.launch {
            // Each emission is a (uid, status) pair forwarded to the current adapter. If no
            // adapter has been set yet, the safe cast gives null and the update is dropped.
            TimeCardSyncStatusManager.syncStatusFlow.collect { (uid, status) ->
                val adapter = binding?.rvTimeCards?.adapter as? TimeCardsListAdapter
                adapter?.updateSyncStatus(uid, status)
            }
        }

        syncCompleteJob?.cancel()
        syncCompleteJob = lifecycleScope.launch {
            TimeCardSyncStatusManager.syncCompleteFlow.collect {
                finish()
            }
        }

        // The callback builds a new adapter each time, so the list is rebuilt on every resume.
        offlineViewModel?.getAllRequestByGroup { it: ArrayList<TimeCardsModel> ->
            if (it.isEmpty()) {
                binding!!.tvNoCard.visibility = View.VISIBLE
                binding!!.rvTimeCards.visibility = View.GONE
            } else {
                binding!!.tvNoCard.visibility = View.GONE
                binding!!.rvTimeCards.visibility = View.VISIBLE
                val employeeName =
                    loginUser().first_name + " " + loginUser().last_name
                // The date format is refreshed from the login settings before it is handed to the
                // adapter.
                application.dateFormat = ConstantData.getDateFormate(
                    application.loginUserData.data.settings.date_format
                )
                // onDelete passes the uid to the view model, and onListEmpty lets the adapter
                // switch to the empty message after its last item is deleted, with no reload.
                val adapter = TimeCardsListAdapter(
                    it, employeeName, intent.hasExtra("sync_status"),
                    canDelete,
                    application.dateFormat,
                    onDelete = { timeCardUid ->
                        offlineViewModel?.deleteTimeCardByUid(timeCardUid)
                    },
                    onItemClick = { timecard ->
                        val intent = Intent(this, OfflineEmployeeTimeCardActivity::class.java)
                        startActivity(intent)
                    },
                    onListEmpty = {
                        binding?.tvNoCard?.visibility = View.VISIBLE
                        binding?.rvTimeCards?.visibility = View.GONE
                    }
                )
                binding!!.rvTimeCards.adapter = adapter
            }
        }
    }
}
