/*
 * Renders calendar events in a RecyclerView using header-style rows, and refreshData can swap in a
 * new list. The init block at the end stores the list, fragment and language helper only when the
 * fragment is attached. Otherwise all three stay null, getItemCount returns 0 and nothing is drawn
 * until refreshData supplies a list. Binding picks each row's title through a chain of fallbacks
 * that depends on a "tck" id prefix and on module "60", then colours the row with the employee
 * colour. Taps on the click area call the fragment's EditEvent. Taps on linearMain go to the
 * optional ItemClickListener.
 */
package com.torvenor.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torvenor.databinding.CalenderRowHaderBinding
import com.torvenor.model.CalenderEvent
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.fragment.Calendarfragment
import com.torvenor.utility.common.LanguageHelper

/**
 * The constructor parameters are not properties; the init block at the bottom of the class copies
 * them into the nullable fields.
 */
class calenderAllEventAdapter(
    items: ArrayList<CalenderEvent>,
    calendar: Calendarfragment
) :
    RecyclerView.Adapter<calenderAllEventAdapter.ViewHolder>() {
    private var mClickListener: ItemClickListener? = null
    private var items: List<CalenderEvent>? = null
    private var calendarfragment: Calendarfragment? = null
    var languageHelper: LanguageHelper? = null
    /**
     * Replaces the list reference and redraws every row, because notifyDataSetChanged reports no
     * finer change.
     */
    fun refreshData(items: ArrayList<CalenderEvent>) {
        this.items = items
        notifyDataSetChanged()
    }

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            CalenderRowHaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    // binds the data to the textview in each row
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {
        // The !! relies on getItemCount returning 0 while items is null, so rows are bound only
        // once a list exists.
        val models = items!![i]
        // This initial text is what the module "60" branch starts from, and the branches below may
        // replace it.
        holder.binding.txtEventName.text = models.text

        if (models.full_day == "1") {
            holder.binding.txtstartdate.text = "All-Day"
            holder.binding.txtEnddate.text = ""
            holder.binding.txtstartdate.visibility = View.VISIBLE
            holder.binding.txtEnddate.visibility = View.GONE
        } else {
            holder.binding.txtEnddate.visibility = View.VISIBLE
            holder.binding.txtstartdate.text = models.start_time_only
            holder.binding.txtEnddate.text = models.end_time_only
        }
        // Hidden by default on every bind so a recycled row does not keep a previous "Tech:" line;
        // only "tck" rows show it again.
        holder.binding.txtEventTech.visibility = View.GONE
        // Placeholder rows hide the time block and centre the text. Event rows restore left
        // alignment and the time block, which a recycled placeholder row may have changed.
        if (models.isNoEvent) {
            holder.binding.txtEventName.text = languageHelper!!.getStringFromString("No Scheduled Events")
            holder.binding.layoutStartEndTime.visibility = View.GONE
            holder.binding.txtEventName.gravity = Gravity.CENTER
        } else {
            holder.binding.txtEventName.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
            // For ids starting with "tck", text is used only when it contains a colon, otherwise
            // title. For example, "9:00 Install" is shown as is, while "Install" falls back to
            // title.
            if (models.id.startsWith("tck")) {
                holder.binding.txtEventName.text =
                    if (models.text.contains(":")) models.text else models.title
                holder.binding.txtEventTech.visibility = View.VISIBLE
                holder.binding.txtEventTech.text = "Tech: " + models.assignee_name
            } else {
                // Modules other than "60" use the same colon rule, then fall back to
                // assignee_title if the result is blank after trimming.
                if (!models.module_id.equals("60", ignoreCase = true)) {
                    holder.binding.txtEventName.text =
                        if (models.text.contains(":")) models.text else models.title
                    if (holder.binding.txtEventName.text.toString().trim { it <= ' ' }.length == 0
                    ) holder.binding.txtEventName.text = models.assignee_title
                    holder.binding.txtEventTech.visibility = View.GONE
                } else {
                    // The second check always runs, so an empty assignee_title replaces the text
                    // with title even when text is not empty. For example, text "Visit" with
                    // assignee_title "" shows title.
                    if (BaseActivity.checkIsEmpty(models.text)) holder.binding.txtEventName.text =
                        models.assignee_title
                    if (BaseActivity.checkIsEmpty(models.assignee_title)) holder.binding.txtEventName.text = models.title
                    holder.binding.txtEventTech.visibility = View.GONE
                }
            }
            // Last fallback: if BaseActivity.checkIsEmpty reports the name view empty, models.text
            // is put back.
            if (BaseActivity.checkIsEmpty(holder.binding.txtEventName)) holder.binding.txtEventName.text = models.text
            holder.binding.layoutStartEndTime.visibility = View.VISIBLE
        }
        // Same colour rule as the day list: a non-empty empColor goes through Color.parseColor,
        // otherwise black resets recycled rows.
        if (!models.empColor.equals("", ignoreCase = true)) {
            holder.binding.txtstartdate.setTextColor(Color.parseColor(models.empColor))
            holder.binding.txtEnddate.setTextColor(Color.parseColor(models.empColor))
            holder.binding.txtEventName.setTextColor(Color.parseColor(models.empColor))
        } else {
            holder.binding.txtstartdate.setTextColor(Color.BLACK)
            holder.binding.txtEnddate.setTextColor(Color.BLACK)
            holder.binding.txtEventName.setTextColor(Color.BLACK)
        }
        // Taps do nothing for rows with an empty id, or when no fragment was stored because it was
        // not attached at construction.
        holder.binding.clickArea.setOnClickListener {
            if (models.id != "") {
                if (calendarfragment != null) calendarfragment!!.EditEvent(models)
            }
        }
    }

    // total number of rows
    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    // stores and recycles views as they are scrolled off screen
    inner class ViewHolder(pbinding: CalenderRowHaderBinding) :
        RecyclerView.ViewHolder(pbinding.root), View.OnClickListener {
        var binding: CalenderRowHaderBinding

        init {
            binding = pbinding
            // linearMain is the only view wired to this holder's onClick.
            binding.linearMain.setOnClickListener(this)
        }

        // allows clicks events to be caught
        override fun onClick(view: View) {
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

    init {
        // The isAdded check keeps requireActivity from throwing. An unattached fragment leaves the
        // adapter empty until refreshData is called.
        if (calendar.isAdded) {
            this.items = items
            calendarfragment = calendar
            // If building the LanguageHelper fails, the exception is printed and languageHelper
            // stays null.
            try {
                languageHelper = LanguageHelper(calendar.requireActivity(), javaClass)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
