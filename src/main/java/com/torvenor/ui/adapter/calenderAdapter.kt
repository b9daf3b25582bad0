/*
 * Renders calendar events in a RecyclerView, each row wrapped in a swipe layout whose open or
 * closed state a ViewBinderHelper tracks by event id. Each row's text, visibility and colour come
 * from the CalenderEvent's full-day flag, its no-event flag, its module and its employee colour.
 * Taps on a row's click area go to the fragment's EditEvent. Taps on the swipe layout itself go to
 * the optional ItemClickListener passed to setClickListener. The fragment must be attached when
 * the adapter is built, because requireActivity throws otherwise.
 */
package com.torvenor.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.ViewBinderHelper
import com.torvenor.databinding.CalenderRowBinding
import com.torvenor.model.CalenderEvent
import com.torvenor.ui.fragment.Calendarfragment
import com.torvenor.utility.common.LanguageHelper

class calenderAdapter(var calendarfragment: Calendarfragment, eventSortArray: ArrayList<CalenderEvent>) :
    RecyclerView.Adapter<calenderAdapter.ViewHolder>() {
    /**
     * Holds the caller's list reference, and no method replaces it, so the list can only change
     * through the caller.
     */
    private val items: List<CalenderEvent>
    var languageHelper: LanguageHelper
    private val binderHelper = ViewBinderHelper()
    private var mClickListener: ItemClickListener? = null

    init {
        items = eventSortArray
        languageHelper = LanguageHelper(calendarfragment.requireActivity(), javaClass)
    }

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CalenderRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    // binds the data to the textview in each row
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        val models = items[i]
        // Keys the swipe state by event id so it follows the event when rows are recycled; every
        // row with an empty id shares the key "".
        binderHelper.bind(holder.binding.swipeLayout, items[i].id)
        // Full-day rows show "All-Day" and hide the end time. Other rows show both times and make
        // the end time visible again, which a recycled full-day row may have hidden.
        if (models.full_day == "1") {
            holder.binding.txtstartdate.setText("All-Day")
            holder.binding.txtEnddate.setText("")
            holder.binding.txtstartdate.visibility = View.VISIBLE
            holder.binding.txtEnddate.visibility = View.GONE
        } else {
            holder.binding.txtstartdate.setText(
                models.start_time_only
            )
            holder.binding.txtEnddate.setText(
                models.end_time_only
            )
            holder.binding.txtEnddate.visibility = View.VISIBLE
        }

        // The placeholder text is looked up by its English wording through LanguageHelper.
        if (models.isNoEvent) {
            holder.binding.txtEventName.text = languageHelper.getStringFromString("No Scheduled Events")
        } else {
            // For modules other than "60", the row shows text, or assignee_title when text is
            // blank after trimming characters up to a space. For example, text "  " shows
            // assignee_title. Module "60" always shows title.
            if (!models.module_id.equals("60", ignoreCase = true)) {
                holder.binding.txtEventName.text = if (models.text
                        .trim { it <= ' ' }.length == 0
                ) models.assignee_title else models.text
            } else {
                holder.binding.txtEventName.text = models.title
            }
        }

        // A non-empty empColor must be a colour string that Color.parseColor accepts, such as
        // "#FF0000", or it throws. Setting black explicitly stops a recycled row from keeping the
        // previous colour.
        if (!models.empColor.equals("", ignoreCase = true)) {
            holder.binding.txtstartdate.setTextColor(Color.parseColor(models.empColor))
            holder.binding.txtEnddate.setTextColor(Color.parseColor(models.empColor))
            holder.binding.txtEventName.setTextColor(Color.parseColor(models.empColor))
        } else {
            holder.binding.txtstartdate.setTextColor(Color.BLACK)
            holder.binding.txtEnddate.setTextColor(Color.BLACK)
            holder.binding.txtEventName.setTextColor(Color.BLACK)
        }
        // An empty id marks a placeholder row: the time block is hidden and the text is centred.
        // Both branches lock dragging, so no row can be swiped open.
        if (models.id == "") {
            holder.binding.swipeLayout.setLockDrag(true)
            holder.binding.layoutStartEndTime.visibility = View.GONE
            holder.binding.txtEventName.setGravity(Gravity.CENTER)
        } else {
            holder.binding.swipeLayout.setLockDrag(true)
            holder.binding.layoutStartEndTime.visibility = View.VISIBLE
            holder.binding.txtEventName.setGravity(Gravity.CENTER_VERTICAL)
        }
        // The listener is set again on every bind so that it captures this row's model. Rows with
        // an empty id ignore taps.
        holder.binding.clickArea.setOnClickListener {
            if (models.id != "") {
                calendarfragment.EditEvent(models)

            }
        }
    }

    // total number of rows
    override fun getItemCount(): Int {
        return items.size
    }


    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(pbinding: CalenderRowBinding) : RecyclerView.ViewHolder(pbinding.root),
        View.OnClickListener {
        var binding: CalenderRowBinding

        init {
            binding = pbinding
            // Only clicks on the swipe layout reach this holder's onClick. Clicks on clickArea are
            // handled in onBindViewHolder.
            binding.swipeLayout.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) if the item was removed before
            // the click is handled.
            if (mClickListener != null) mClickListener!!.onItemClick(
                view,
                adapterPosition
            )
        }
    }

    // allows clicks events to be caught
    fun setClickListener(itemClickListener: ItemClickListener?) {
        mClickListener = itemClickListener
    }

    // implemented by callers to respond to click events
    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }
}
