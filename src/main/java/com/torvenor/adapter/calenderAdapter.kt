/*
 * Binds calendar events to swipeable RecyclerView rows, filling each row's time, title and colour
 * from its CalenderEvent. For each position, onBindViewHolder picks the time text (all-day or
 * start/end), the title (a "No Scheduled Events" label, the event text, or assignee_title), and
 * the text colour. It then switches the layout between a centred title and a full row depending on
 * whether the event id is empty. Tapping a row's click area hands the event to the owning
 * fragment's EditEvent. Tapping the swipe layout goes to an optional ItemClickListener with the
 * row's adapter position.
 */
package com.torvenor.adapter

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chauthai.swipereveallayout.ViewBinderHelper
import com.torvenor.common.LanguageHelper
import com.torvenor.databinding.CalenderRowBinding
import com.torvenor.fragment.Calendarfragment
import com.torvenor.model.CalenderEvent

import java.util.ArrayList

class calenderAdapter(var calendarfragment: Calendarfragment, eventSortArray: ArrayList<CalenderEvent>) :
    RecyclerView.Adapter<calenderAdapter.ViewHolder>() {
    private var mClickListener: ItemClickListener? = null
    private val items: List<CalenderEvent>
    private val binderHelper = ViewBinderHelper()
    var languageHelper: LanguageHelper


    init {
        // Keeps a reference to the caller's list rather than a copy, so later changes to it only
        // show after the adapter is notified.
        items = eventSortArray
        // requireActivity throws if the fragment is not attached, so the adapter must be built
        // while the fragment is attached.
        languageHelper = LanguageHelper(calendarfragment.requireActivity(), javaClass)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = CalenderRowBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = items[position]
        val eventDto = items[position]


        // ViewBinderHelper keys the swipe layout's open or closed state to the event id so it
        // survives view recycling; rows sharing an id, such as empty ones, share that state.
        binderHelper.bind(holder.binding.swipeLayout, eventDto.id)
        // Only the exact string "1" counts as all-day; any other value shows start_time_only and
        // end_time_only.
        if (row.full_day == "1") {
            holder.binding.txtstartdate.text = "All-Day"
            holder.binding.txtEnddate.text = ""
            holder.binding.txtstartdate.visibility = View.VISIBLE
            holder.binding.txtEnddate.visibility = View.GONE
        } else {
            holder.binding.txtstartdate.text = row.start_time_only
            holder.binding.txtEnddate.text = row.end_time_only
            holder.binding.txtEnddate.visibility = View.VISIBLE
        }
        if (row.isNoEvent) {
            holder.binding.txtEventName.text = languageHelper.getStringFromString("No Scheduled Events")
        } else {
            // Rows with module_id "60" (case-insensitive) always show assignee_title; other rows
            // use their text unless it is blank.
            if (!row.module_id.equals("60", ignoreCase = true)) {
                // trim leading and trailing whitespace to see whether the text is blank
                val chars = row.text.toCharArray()
                var start = 0
                var end = chars.size - 1
                var foundText = false
                // Walks start forward past leading characters at or below the space code, then end
                // backward past trailing ones. For example, "  " ends with start 2 and end 1,
                // giving an empty range, and " Hi " gives start 1 and end 2, which is "Hi".
                while (start <= end) {
                    val c = chars[if (foundText) end else start].toInt()
                    val whitespace = c <= ' '.code
                    if (!foundText) {
                        if (whitespace) {
                            start++
                            continue
                        } else {
                            foundText = true
                            continue
                        }
                    }
                    if (whitespace) {
                        end--
                    } else {
                        break
                    }
                }
                if (row.text.subSequence(start, end + 1).isEmpty()) {
                    holder.binding.txtEventName.text = row.assignee_title
                } else {
                    holder.binding.txtEventName.text = row.text
                }
            } else {
                holder.binding.txtEventName.text = row.assignee_title
            }
        }
        // Color.parseColor throws for strings it cannot parse, so any non-empty empColor must be a
        // valid colour string.
        if (!row.empColor.equals("", ignoreCase = true)) {
            holder.binding.txtstartdate.setTextColor(Color.parseColor(row.empColor))
            holder.binding.txtEnddate.setTextColor(Color
                .parseColor(row.empColor))
            holder.binding.txtEventName.setTextColor(
                Color
                    .parseColor(row.empColor)
            )
        } else {
            holder.binding.txtstartdate.setTextColor(-0x1000000) // black


            holder.binding.txtEnddate.setTextColor(-0x1000000) // black

            holder.binding.txtEventName.setTextColor(-0x1000000) // black
        }


        // An empty id hides the time column and centres the title; swipe dragging is locked in
        // both branches.
        if (eventDto.id == "") {
            holder.binding.swipeLayout.setLockDrag(true)
            holder.binding.layoutStartEndTime.visibility = View.GONE
            holder.binding.txtEventName.gravity = Gravity.CENTER

        } else {
            holder.binding.swipeLayout.setLockDrag(true)
            holder.binding.layoutStartEndTime.visibility = View.VISIBLE
            holder.binding.txtEventName.gravity = Gravity.CENTER_VERTICAL
        }



        // The listener captures this position's event, so it is reset on every bind and ignores
        // taps on rows with an empty id.
        holder.binding.clickArea.setOnClickListener { v: View? ->
            if (eventDto.id != "") {
                calendarfragment.EditEvent(eventDto)
            }
        }

    }

    override fun getItemCount(): Int {
        return items.size
    }


    inner class ViewHolder(var binding: CalenderRowBinding) : RecyclerView.ViewHolder(
        binding.root
    ), View.OnClickListener {
        /**
         * Forwards to the listener only when one is set, passing the holder's current adapter
         * position.
         */
        override fun onClick(view: View) {
            if (mClickListener != null) mClickListener!!.onItemClick(
                view,
                adapterPosition
            )
        }

        init {
            binding.swipeLayout.setOnClickListener(this)
        }
    }

    // allows clicks events to be caught
    fun setClickListener(itemClickListener: ItemClickListener?) {
        mClickListener = itemClickListener
    }

    // callback for row clicks
    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }
}
