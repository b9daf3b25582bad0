/*
 * Shows recent-activity rows in a RecyclerView and casts each modelTypeList entry to
 * RecentActivityItem when it is bound or clicked. onCreateViewHolder inflates a row and gives the
 * ViewHolder a reference to this adapter. The holder uses that reference for the item count when
 * hiding the last divider and for its list entry on click. bindView fills the text fields and
 * colours a status strip from a colour string, with a fixed fallback colour. It also blanks a bare
 * unit word in the top-right text for vehicle log entries. A click passes the tapped view to
 * NotificationKTActivity through setItemView, then the item through clickRecentActivity.
 */
package com.torvenor.notification

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.R
import com.torvenor.activity.BaseActivity
import com.torvenor.model.ModelType
import com.torvenor.model.RecentActivityItem

/**
 * Every element of modelTypeList must be a RecentActivityItem, because onBindViewHolder and
 * onClick cast entries without checking.
 */
class RecentActivityKTAdapter(
        val context: Context, val modelTypeList: ArrayList<ModelType>) :
        RecyclerView.Adapter<RecentActivityKTAdapter.ViewHolder>() {

     class ViewHolder(itemView: View, private var recentActivityKTAdapter: RecentActivityKTAdapter) :
            RecyclerView.ViewHolder(itemView), View.OnClickListener {

         val tv_title: TextView = itemView.findViewById(R.id.tv_title) as TextView
         val tv_top_left_text: TextView = itemView.findViewById(R.id.tv_top_left_text) as TextView
         val tv_top_right_text: TextView = itemView.findViewById(R.id.tv_top_right_text) as TextView
         val tv_bottom_left_text: TextView = itemView.findViewById(R.id.tv_bottom_left_text) as TextView
         val tv_bottom_right_text: TextView = itemView.findViewById(R.id.tv_bottom_right_text) as TextView
         val ll_status_color: LinearLayout = itemView.findViewById(R.id.ll_status_color) as LinearLayout
         val divider: View = itemView.findViewById(R.id.divider)

        init {
            itemView.setOnClickListener(this)
        }

        fun bindView(notificationModel: RecentActivityItem) {
            tv_title.text = notificationModel.module_name
            tv_top_left_text.text = notificationModel.top_left_text
            tv_top_right_text.text = notificationModel.top_right_text
            tv_bottom_left_text.text = notificationModel.bottom_left_text
            // The text is cleared first so a recycled row never keeps an earlier item's value when
            // BaseActivity.checkIdIsEmpty returns true for this item.
            tv_bottom_right_text.text = ""
            if (!BaseActivity.checkIdIsEmpty(notificationModel.bottom_right_text)) {
                tv_bottom_right_text.text = notificationModel.bottom_right_text
            }

            // An empty status_color uses the fixed default colour. A non-empty string that
            // Color.parseColor cannot parse throws, and the catch below applies the same default.
            if (notificationModel.status_color.isEmpty()) {
                ll_status_color.setBackgroundColor(Color.parseColor("#e2e4e6"))
            } else {
                try {
                    ll_status_color.setBackgroundColor(Color.parseColor(notificationModel.status_color))
                } catch (e: Exception) {
                    ll_status_color.setBackgroundColor(Color.parseColor("#e2e4e6"))
                    e.printStackTrace()
                }

            }

            // For vehicle_logs entries, a top-right text that is only "miles" or "km" is blanked,
            // ignoring case and surrounding spaces. For example, " KM " is hidden while "12 km"
            // stays.
            if (notificationModel.module_key.equals("vehicle_logs")) {
                if (notificationModel.top_right_text.trim()
                                .equals("miles", ignoreCase = true) || notificationModel.top_right_text.trim().equals("km", ignoreCase = true)) {
                    tv_top_right_text.text = ""
                }
            }


            // Only the last row hides its divider: with 3 items, position 2 hides it. Both
            // branches run so that recycled holders are reset.
            if (adapterPosition == recentActivityKTAdapter.itemCount - 1) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }
        }

        override fun onClick(v: View?) {
            if (recentActivityKTAdapter.context is NotificationKTActivity) {
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    // setItemView is called before clickRecentActivity, so the activity already
                    // has the tapped view when it handles the item. A null view skips only that
                    // first call.
                    if (v != null) {
                        (recentActivityKTAdapter.context as NotificationKTActivity).setItemView(v)
                    }
                    (recentActivityKTAdapter.context as NotificationKTActivity).clickRecentActivity(
                            recentActivityKTAdapter.modelTypeList[adapterPosition] as RecentActivityItem)
                }
            }
        }

    }

    // Usually involves inflating a layout from XML and returning the holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        val contactView = inflater.inflate(R.layout.recent_activity_item_row, parent, false)

        // Return a new holder instance
        return ViewHolder(contactView, this)
    }

    // Involves populating data into the item through holder
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Get the data model based on position
        val projectsModel: RecentActivityItem = modelTypeList[position] as RecentActivityItem

        // Set item views based on your views and data model
        viewHolder.bindView(projectsModel)

    }

    // Returns the total count of items in the list
    override fun getItemCount(): Int {
        return modelTypeList.size
    }


}
