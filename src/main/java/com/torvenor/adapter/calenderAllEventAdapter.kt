/*
 * Shows calendar events as rows, with either an all-day label or start and end times for each
 * event. It picks the name text from the event's text, title or assignee title, depending on the
 * id prefix and the module id. Rows are coloured with the employee colour and a tap opens the
 * event in the fragment. The list is set in the constructor only while the fragment is attached,
 * and refreshData swaps it for a new one. Taps on clickArea go to the fragment's EditEvent, while
 * taps on linearMain go to any listener given to setClickListener.
 */
package com.torvenor.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.common.LanguageHelper
import com.torvenor.databinding.CalenderRowHaderBinding
import com.torvenor.fragment.Calendarfragment
import com.torvenor.model.CalenderEvent

class calenderAllEventAdapter(
    items: ArrayList<CalenderEvent>,
    calendar: Calendarfragment
) : RecyclerView.Adapter<calenderAllEventAdapter.ViewHolder>() {
    /**
     * Stays null unless the fragment was attached at construction, so in that case refreshData
     * must run before the list is laid out, because the bind and count methods dereference it with
     * !!.
     */
    private var items: MutableList<CalenderEvent>? = null

    private var mClickListener: ItemClickListener? = null
    private var calendarfragment: Calendarfragment? = null
    /**
     * Used only for the translated no-event text, and stays null if the fragment was detached or
     * the helper constructor threw.
     */
    var languageHelper: LanguageHelper?=null
    // data is passed into the constructor
    init {
        // requireActivity throws when the fragment is not attached, so every field is set only
        // inside this check.
        if (calendar.isAdded) {
            this.items = items
            calendarfragment = calendar
            try {
                // A failure here is logged and leaves languageHelper null.
                languageHelper = LanguageHelper(calendar.requireActivity(),javaClass)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Replaces the list reference and redraws every row, since there is no per-item diffing.
     */
    fun refreshData(items: ArrayList<CalenderEvent>) {
        this.items = items
        notifyDataSetChanged()
    } // inflates the row layout from xml when needed

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(CalenderRowHaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    } // binds the data to the views in each row

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = items!![position]
        holder.binding.txtEventName.text = item.text
        // full_day is compared with the string "1", so any other value, null included, shows the
        // start and end times instead.
        if (item.full_day == "1") {
            holder.binding.txtstartdate.text = "All-Day"
            holder.binding.txtEnddate.text = ""
            holder.binding.txtstartdate.visibility = View.VISIBLE
            holder.binding.txtEnddate.visibility = View.GONE
        } else {
            holder.binding.txtEnddate.visibility = View.VISIBLE
            holder.binding.txtstartdate.text = item.getStart_time_only()
            holder.binding.txtEnddate.text = item.getEnd_time_only()
        }
        // Reset on every bind because recycled holders keep the last row's state, and only "tck"
        // rows turn the tech line back on.
        holder.binding.txtEventTech.visibility = View.GONE
        // Restored to 2 because the "tck" branch lowers it to 1 on a holder that may be reused.
        holder.binding.txtEventName.maxLines = 2

        // A placeholder row shows the translated message centred and hides the whole time block.
        if (item.isNoEvent()) {
            holder.binding.txtEventName.text = languageHelper!!.getStringFromString("No Scheduled Events")
            holder.binding.layoutStartEndTime.visibility = View.GONE
            holder.binding.txtEventName.gravity = Gravity.CENTER
        } else {
            holder.binding.txtEventName.gravity = Gravity.CENTER or Gravity.LEFT
            // Ids starting with "tck" also show a "Tech:" line with the assignee name and keep the
            // name to one line.
            if (!item.getId().startsWith("tck")) {
                // Rows whose module id is "60" always show assignee_title as the name.
                if (!item.getModule_id().equals("60", ignoreCase = true)) {
                    // The text is shown only if it contains a colon: "9:00 Site visit" is kept,
                    // but "Site visit" shows the title instead.
                    holder.binding.txtEventName.text = if (item.text!!.contains(":")) item.text else item.title
                    // fall back to the assignee title when the event name is blank
                    if (holder.binding.txtEventName.getText().toString().trim { it <= ' ' }.isEmpty()) {
                        holder.binding.txtEventName.text = item.assignee_title
                    }
                    holder.binding.txtEventTech.visibility = View.GONE
                } else {
                    holder.binding.txtEventName.text = item.assignee_title
                    holder.binding.txtEventTech.visibility = View.GONE
                }
                holder.binding.layoutStartEndTime.visibility = View.VISIBLE
            } else {
                holder.binding.txtEventName.text = if (item.text!!.contains(":")) item.text else item.title
                holder.binding.txtEventTech.visibility = View.VISIBLE
                holder.binding.txtEventTech.text = "Tech: " + item.assignee_name
                holder.binding.txtEventName.maxLines = 1
                holder.binding.layoutStartEndTime.visibility = View.VISIBLE

            }
        }
        // A non-empty empColor such as "#3366CC" tints all three texts, and an empty one resets
        // them to black, so recycled rows never keep a previous colour.
        if (!item.empColor.equals("", ignoreCase = true)) {
            holder.binding.txtstartdate.setTextColor(Color.parseColor(item.empColor))
            holder.binding.txtEnddate.setTextColor(Color.parseColor(item.empColor))
            holder.binding.txtEventName.setTextColor(Color.parseColor(item.empColor))
        } else {
            holder.binding.txtstartdate.setTextColor(Color.BLACK)
            holder.binding.txtEnddate.setTextColor(Color.BLACK)
            holder.binding.txtEventName.setTextColor(Color.BLACK)
        }

        // Rows with an empty id, or with no fragment to hand them to, ignore taps on clickArea.
        holder.binding.clickArea.setOnClickListener {  if (!item.getId().equals("",ignoreCase = true) && calendarfragment!=null){
            calendarfragment!!.EditEvent(item)
         } }
    } // total number of rows

    override fun getItemCount(): Int {
        return items!!.size
    } // stores and recycles views as they are scrolled off screen

    inner class ViewHolder(var binding: CalenderRowHaderBinding) : RecyclerView.ViewHolder(
        binding.root
    ), View.OnClickListener {
        /**
         * adapterPosition is passed as is and can be -1 if the holder is no longer bound.
         */
        override fun onClick(view: View) {
            if (mClickListener != null) mClickListener!!.onItemClick(view, adapterPosition)
        }

        init {
            // Set once per holder rather than per bind, so each click reports the holder's current
            // position.
            binding.linearMain.setOnClickListener(this)
        }
    } // allows clicks events to be caught

    fun setClickListener(itemClickListener: ItemClickListener?) {
        mClickListener = itemClickListener
    } // parent activity will implement this method to respond to click events

    interface ItemClickListener {
        fun onItemClick(
            view: View?,
            position: Int
        )
    }
}
