/*
 * Fetches the notification list with PostRequest, keeps it in notifications, and has
 * NotificationAdapter bind rows straight from that list. getAllNotifications is the single load
 * path: onCreate, pull to refresh and updateReceiver all call it. Both its success and failure
 * branches end in showList, which redraws and switches between the list and the no-data text. The
 * companion field and the local receiver are set up in onCreate and undone in onDestroy.
 */
package com.torvenor.ui.activity.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.data.apis.PostRequest
import com.torvenor.databinding.ActivityNotificationSTBinding
import com.torvenor.databinding.NotificationItemRowBinding
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.views.toolbar.CommonToolBar
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call

/**
 * The user's notifications, newest first as the server sends them (op get_notifications): title,
 * message and date/time per row, "No data" when there are none. Pull to refresh reloads; so does a
 * push notification arriving while the screen is open (UPDATE_NOTIFICATION broadcast). While the
 * screen is open notificationKTActivity points at it, so record screens can refresh or close it.
 */
class NotificationKTActivity : BaseActivity() {

    companion object {
        /** The broadcast that asks an open notification screen to reload. */
        const val UPDATE_NOTIFICATION = "UpdateNotification"

        @JvmField
        var notificationKTActivity: NotificationKTActivity? = null
    }

    private lateinit var binding: ActivityNotificationSTBinding
    private val notifications = ArrayList<JSONObject>()

    /**
     * Registered through LocalBroadcastManager, so only broadcasts sent within this app process
     * trigger it. It stays registered until onDestroy, including while the screen is in the
     * background.
     */
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            getAllNotifications()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationSTBinding.inflate(layoutInflater)
        setContentView(binding.root)
        notificationKTActivity = this

        binding.commonToolBar.setToolBarTitle("Notifications")
        binding.commonToolBar.setOnClickListener(object : CommonToolBar.ToolBarActionLister {
            override fun onCancelClick() = finish()
            override fun onSaveClick() {}
            override fun onBackClick() = finish()
            override fun onEditClick() {}
            override fun onMenuClick() {}
            override fun onTimeCardClick() {}
        })
        binding.rvNotification.layoutManager = LinearLayoutManager(this)
        // The adapter reads notifications directly, so changes show only after showList notifies
        // it.
        binding.rvNotification.adapter = NotificationAdapter()
        binding.refreshEmployee.setOnRefreshListener { getAllNotifications() }
        // These layout sections stay hidden, leaving only the notification list and the no-data
        // text.
        binding.llProjectMessages.visibility = View.GONE
        binding.tvRecentActivity.visibility = View.GONE
        binding.rvRecentActivity.visibility = View.GONE
        binding.tvRecentNoData.visibility = View.GONE

        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, IntentFilter(UPDATE_NOTIFICATION))
        getAllNotifications()
    }

    /**
     * Loads the notifications again. A failed or unreadable reply leaves the list as it was.
     */
    fun getAllNotifications() {
        val params = HashMap<String, String>()
        params["op"] = "get_notifications"
        PostRequest(this, params, false, object : PostRequest.RequestResponseErrorListener {
            override fun onSuccess(response: String) {
                // The refresh indicator stops first, whatever the reply holds.
                binding.refreshEmployee.refreshComplete()
                try {
                    val reply = JSONObject(response)
                    // Only a reply with success "1" replaces the list. If that reply has no data
                    // array, the list ends up empty and the no-data text shows.
                    if (reply.optString("success") == "1") {
                        notifications.clear()
                        val data = reply.optJSONArray("data")
                        if (data != null) {
                            for (i in 0 until data.length()) {
                                // Entries that are not JSON objects are skipped.
                                data.optJSONObject(i)?.let { notifications.add(it) }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                showList()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                binding.refreshEmployee.refreshComplete()
                // Redraws with the list as it stood, so the last loaded notifications stay
                // visible.
                showList()
            }
        }).execute()
    }

    private fun showList() {
        binding.rvNotification.adapter?.notifyDataSetChanged()
        binding.tvNoData.visibility = if (notifications.isEmpty()) View.VISIBLE else View.GONE
        binding.rvNotification.visibility = if (notifications.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver)
        if (notificationKTActivity === this) {
            notificationKTActivity = null
        }
        super.onDestroy()
    }

    private inner class NotificationAdapter : RecyclerView.Adapter<NotificationAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(NotificationItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = notifications[position]
            holder.binding.tvTitle.text = item.optString("msg_title")
            holder.binding.tvMessage.text = item.optString("msg_body")
            // Trimmed so that a missing date or time leaves no stray space. org.json's optString
            // returns an empty string for an absent key.
            holder.binding.tvTime.text = (item.optString("n_date") + " " + item.optString("n_time")).trim()
        }

        override fun getItemCount() = notifications.size

        inner class ViewHolder(val binding: NotificationItemRowBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
