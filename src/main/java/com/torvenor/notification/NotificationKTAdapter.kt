/*
 * Shows notification rows in a RecyclerView. Each row is filled from the entry at the same
 * position in modelTypeList. onCreateViewHolder inflates a row and passes the adapter itself to
 * the ViewHolder. The holder keeps that reference so it can read the item count when setting the
 * divider and look up its list entry when clicked. onBindViewHolder casts the entry to
 * NotificationModel and hands it to bindView. Clicks reach the host screen only when the adapter's
 * context is a NotificationKTActivity.
 */
package com.torvenor.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.R
import com.torvenor.model.ModelType
import com.torvenor.model.NotificationModel

/**
 * Every element of modelTypeList must be a NotificationModel, because binding and clicking cast
 * entries without a check, and any other ModelType throws ClassCastException.
 */
class NotificationKTAdapter(
        val context: Context, val modelTypeList: ArrayList<ModelType>) :
        RecyclerView.Adapter<NotificationKTAdapter.ViewHolder>() {

     class ViewHolder(itemView: View, private var notificationKTAdapter: NotificationKTAdapter) :
            RecyclerView.ViewHolder(itemView), View.OnClickListener {

         val tv_title: TextView = itemView.findViewById(R.id.tv_title) as TextView
         val tv_message: TextView = itemView.findViewById(R.id.tv_message) as TextView
         val tv_time: TextView = itemView.findViewById(R.id.tv_time) as TextView
         val divider: View = itemView.findViewById(R.id.divider)

        init {
            itemView.setOnClickListener(this)
        }

        fun bindView(notificationModel: NotificationModel) {
            tv_title.text = notificationModel.msg_title
            tv_message.text = notificationModel.msg_body

            // The date and time fields are shown as one string, separated by a single space.
            tv_time.text = notificationModel.n_date + " " + notificationModel.n_time

            // Only the last row hides its divider: with 5 items, position 4 hides it and positions
            // 0 to 3 show it. Both branches set visibility because a recycled holder keeps
            // whatever visibility it had for an earlier row.
            if (adapterPosition == notificationKTAdapter.itemCount - 1) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }

        }

        override fun onClick(v: View?) {
            if (notificationKTAdapter.context is NotificationKTActivity) {
                // NO_POSITION means the holder is not currently tied to a list entry, so indexing
                // modelTypeList with it would fail.
                if (adapterPosition != RecyclerView.NO_POSITION) {

                    (notificationKTAdapter.context as NotificationKTActivity).clickNotification(
                            notificationKTAdapter.modelTypeList[adapterPosition] as NotificationModel)
                }
            }

        }

    }

    // Usually involves inflating a layout from XML and returning the holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        val contactView = inflater.inflate(R.layout.notification_item_row, parent, false)

        // Return a new holder instance
        return ViewHolder(contactView, this)
    }

    // Involves populating data into the item through holder
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Get the data model based on position
        val projectsModel: NotificationModel = modelTypeList[position] as NotificationModel

        // Set item views based on your views and data model
        viewHolder.bindView(projectsModel)

    }

    // Returns the total count of items in the list
    override fun getItemCount(): Int {
        return modelTypeList.size
    }


}
