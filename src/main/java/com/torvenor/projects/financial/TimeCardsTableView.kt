/*
 * Shows a collapsible table of time cards under a wage total and an hours total, and opens a
 * card's detail screen when a row is tapped. setData or setEmployeeHistoryData keeps only the
 * TimeCardData entries in timeCardDatas, sums their wages and minutes into the header labels, then
 * calls updateData to switch visibilities and refresh the adapter. The arrow's tag (0 collapsed, 1
 * expanded) and its visibility are shared state that the adapter reads in getItemCount to decide
 * how many rows to show. onFinishInflate must run before any non-empty list is set, because it
 * creates the lateinit adapter that updateData notifies.
 */
package com.torvenor.projects.financial

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.activity.BaseActivity
import com.torvenor.apis.PostRequest
import com.torvenor.common.CustomNumberFormat
import com.torvenor.custom_widget.BaseLinearLayout
import com.torvenor.databinding.TimeCardFinancialTableViewBinding
import com.torvenor.directory.employee.EmployeeHistoryTablePositionHandler
import com.torvenor.model.TimeCardData
import com.torvenor.model.TimeCardUpdateResponce
import com.torvenor.projects.ProjectPreviewActivity
import com.torvenor.time_card.CrewSheetActivity
import com.torvenor.time_card.EmployeeTimeCardActivity
import com.torvenor.time_card.NewCrewEmployeeTimeCard
import com.google.gson.Gson

import java.util.Locale

class TimeCardsTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLinearLayout(context, attrs, defStyleAttr) {

    /**
     * The hosting context is cast to BaseActivity here, so this view can only be built inside a
     * BaseActivity; any other context throws ClassCastException at construction.
     */
    private val projectPreviewActivity: BaseActivity
    val binding: TimeCardFinancialTableViewBinding
    /**
     * Backing list for the RecyclerView: the adapter and its view holders read it directly instead
     * of keeping their own copy.
     */
    private val timeCardDatas = ArrayList<TimeCardData>()
    /**
     * Assigned only in onFinishInflate; updateData touches it only when the list is non-empty, so
     * an empty list can be set before inflation finishes.
     */
    private lateinit var timeCardAdaptor: TimeCardAdaptor

    init {
        projectPreviewActivity = context as BaseActivity
        binding = TimeCardFinancialTableViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Tag 0 means collapsed and 1 means expanded; the arrow click listener and getItemCount
        // rely on this Int value.
        binding.ivArrow.tag = 0
    }

    /**
     * Number of rows shown while collapsed: 5 inside ProjectPreviewActivity, 3 elsewhere.
     */
    val defaultItemCount: Int
        get() = if (context is ProjectPreviewActivity) 5 else 3

    /**
     * Entries that are not TimeCardData are skipped. Each wage or minute string that fails to
     * parse is logged and left out of its sum, but its row is still listed.
     */
    fun setData(data: ArrayList<FinancialTablePositionHandler>) {
        timeCardDatas.clear()
        var total = 0.00
        var totalWorkMin = 0

        try {
            var wageSum = 0.00
            for (position in data) {
                if (position is TimeCardData) {

                    try {
                        wageSum = wageSum + position.total_wage.toDouble()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        totalWorkMin = totalWorkMin + position.work_mins.toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    timeCardDatas.add(position)
                }
            }
            // The summed wage is divided by 100 before display, e.g. cards with total_wage "12345"
            // and "655" sum to 13000 and show as 130.
            total = wageSum.div(100)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val roundedValue = BaseActivity.getRoundedValue(total)

        binding.tvTotal.text = languageHelper.getStringFromString("Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(roundedValue)

        // Zero or negative total minutes leave the hours label blank here, unlike
        // setEmployeeHistoryData, which always writes a value.
        if (totalWorkMin > 0) {
            binding.tvTotalHours.text = convertFormattedSecond(totalWorkMin, languageHelper.getStringFromString("Hrs"))
        } else {
            binding.tvTotalHours.text = ""
        }
        updateData()
    }

    /**
     * Same filtering and totals as setData, but for employee history rows; with 0 minutes the
     * hours label reads " (00:00 <label>)".
     */
    fun setEmployeeHistoryData(data: ArrayList<EmployeeHistoryTablePositionHandler>) {
        timeCardDatas.clear()
        var total = 0.00
        var totalWorkMin = 0

        try {
            var wageSum = 0.00
            for (position in data) {
                if (position is TimeCardData) {
                    try {
                        wageSum = wageSum + position.total_wage.toDouble()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        totalWorkMin = totalWorkMin + position.work_mins.toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    timeCardDatas.add(position)
                }
            }
            total = wageSum.div(100)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val roundedValue = BaseActivity.getRoundedValue(total)


        binding.tvTotal.text = languageHelper.getStringFromString("Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(roundedValue)

        binding.tvTotalHours.text = convertFormattedSecond(totalWorkMin, languageHelper.getStringFromString("Hrs"))
        updateData()
    }

    /**
     * Takes minutes, not seconds, and wraps the result in a leading space and parentheses: 45
     * gives " (00:45 Hrs)" and 135 gives hours 2, leftMin 15, " (02:15 Hrs)".
     */
    fun convertFormattedSecond(min: Int, backLabel: String): String {
        if (min < 60) {
            return String.format(Locale.US, " (%02d:%02d %s)", 0, min, backLabel)
        }
        val hours = min / 60
        val leftMin = if (min >= 60) min % 60 else 0

        return if (leftMin > 0 || hours > 0) {
            String.format(Locale.US, " (%02d:%02d %s)", hours, leftMin, backLabel)
        } else {
            ""
        }
    }

    /**
     * With no cards, the total, list and arrow are hidden and the no-data text is shown. Otherwise
     * the arrow appears only when there are more cards than defaultItemCount. That visibility
     * feeds getItemCount, so it must be set before notifyDataSetChanged.
     */
    private fun updateData() {
        if (timeCardDatas.isEmpty()) {
            binding.txtNoData.visibility = View.VISIBLE
            binding.llTimeCardData.visibility = View.GONE
            binding.tvTotal.visibility = View.GONE
            binding.ivArrow.visibility = View.INVISIBLE
        } else {
            binding.txtNoData.visibility = View.GONE
            binding.llTimeCardData.visibility = View.VISIBLE
            binding.tvTotal.visibility = View.VISIBLE

            if (timeCardDatas.size > defaultItemCount) {
                binding.ivArrow.visibility = View.VISIBLE
            } else {
                binding.ivArrow.visibility = View.INVISIBLE
            }
            timeCardAdaptor.notifyDataSetChanged()
        }
    }

    /**
     * Android calls this after the view is inflated from layout XML; it wires the adapter and the
     * collapse toggle, and it resets the arrow tag to collapsed.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.ivArrow.tag = 0
        timeCardAdaptor = TimeCardAdaptor(this)
        binding.rvTimeCards.layoutManager = LinearLayoutManager(context)
        binding.rvTimeCards.adapter = timeCardAdaptor


        // Each tap flips the tag between 0 and 1 and rotates the arrow 180 degrees. The adapter is
        // then notified so getItemCount is recomputed with the new state.
        binding.ivArrow.setOnClickListener {
            if (it.tag != null && it.tag == 0) {
                it.tag = 1
                it.rotation = 180f
            } else {
                it.tag = 0
                it.rotation = 0f
            }
            timeCardAdaptor.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Static variant without the leading space and parentheses that always formats, e.g. 0
         * gives "00:00 <label>" and 135 gives "02:15 <label>".
         */
        fun convertFormattedSecond(min: Int, backLabel: String): String {
            if (min < 60) {
                return String.format(Locale.US, "%02d:%02d %s", 0, min, backLabel)
            }
            val hours = min / 60
            val leftMin = if (min >= 60) min % 60 else 0
            return String.format(Locale.US, "%02d:%02d %s", hours, leftMin, backLabel)
        }
    }


    /**
     * Has no data of its own: row count and contents come from the enclosing view's timeCardDatas
     * and arrow state.
     */
    class TimeCardAdaptor(val timeCardsTableView: TimeCardsTableView) : RecyclerView.Adapter<TimeCardAdaptor.ViewHolder>() {

        class ViewHolder(itemView: View, val timeCardsTableView: TimeCardsTableView) : RecyclerView.ViewHolder(itemView) {
            val tv_date: AppCompatTextView = itemView.findViewById(R.id.tv_date)
            val tv_employee: AppCompatTextView = itemView.findViewById(R.id.tv_employee)
            val tv_hours_work: AppCompatTextView = itemView.findViewById(R.id.tv_hours_work)

            val ll_item: LinearLayout = itemView.findViewById(R.id.ll_item)

            init {
                ll_item.setOnClickListener {

                    // adapterPosition is -1 (RecyclerView.NO_POSITION) while the holder is not
                    // bound to a row, so such taps are ignored.
                    if (adapterPosition != -1) {
                        // Inside ProjectPreviewActivity, taps do nothing while the project is in
                        // edit mode; in any other host every tap fetches the card details.
                        if (ll_item.context is ProjectPreviewActivity) {
                            if (!(ll_item.context as ProjectPreviewActivity).isEditModeProject) {
                                val timecard_id = timeCardsTableView.timeCardDatas[adapterPosition].timecard_id
                                timeCardsTableView.getTimeCardDetails(timecard_id)
                            }
                        } else {
                            val timecard_id = timeCardsTableView.timeCardDatas[adapterPosition].timecard_id
                            timeCardsTableView.getTimeCardDetails(timecard_id)
                        }
                    }

                }
            }

            /**
             * The three text fields are shown as the server sent them, with no formatting.
             */
            fun setDataToItem(timeCardData: TimeCardData) {
                tv_date.text = timeCardData.timecard_date
                tv_employee.text = timeCardData.employee
                tv_hours_work.text = timeCardData.hours_worked
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.time_card_financial_table_item, parent, false)
            return ViewHolder(view, timeCardsTableView)
        }

        /**
         * An out-of-range position or a bad record is logged and the row keeps whatever text it
         * last showed.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            try {
                val data=timeCardsTableView.timeCardDatas[position];
                holder.setDataToItem(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Collapsed shows defaultItemCount only while the arrow is visible, which updateData
         * allows only when there are more cards than that. For example, 7 cards in
         * ProjectPreviewActivity give 5 collapsed and 7 expanded, and 4 cards always give 4.
         */
        override fun getItemCount(): Int {
            // Collapsed list shows only the default number of rows
            return if (timeCardsTableView.timeCardDatas.isNotEmpty() && timeCardsTableView.binding.ivArrow.visibility != View.INVISIBLE && timeCardsTableView.binding.ivArrow.tag == 0) {
                timeCardsTableView.defaultItemCount
            } else {
                timeCardsTableView.timeCardDatas.size
            }
        }

    }


    /**
     * Posts a detail request for one card and parses the reply with Gson. On success with data
     * present, it opens a screen chosen first by tc_type and then, if that matches nothing, by
     * type; if neither matches, nothing opens. A failure reply shows its message as a toast, and a
     * null parse result is ignored.
     */
    private fun getTimeCardDetails(id: String) {

        val map = HashMap<String?, String?>()
        map["op"] = "get_timecard_detail"
        map["timecard_id"] = id
        map["is_detail_call"] = "1"
        PostRequest(context, map, true) {
            val timeCardUpdateResponce = Gson().fromJson(it, TimeCardUpdateResponce::class.java)
            if (timeCardUpdateResponce != null) {
                if (timeCardUpdateResponce.success.equals("1", ignoreCase = true) && timeCardUpdateResponce.data != null) {
                    // The detail data is stored on the application object before any screen is
                    // launched.
                    application.modelType = timeCardUpdateResponce.data
                    when {
                        timeCardUpdateResponce.data!!.tc_type == "crew_sheet" -> {
                            openCrewSheet(timeCardUpdateResponce)
                        }

                        timeCardUpdateResponce.data!!.tc_type == "crew" -> {
                            openCrewCard(timeCardUpdateResponce)
                        }

                        timeCardUpdateResponce.data!!.tc_type == "employee" -> {
                            openEmployeeTimeCard(timeCardUpdateResponce)
                        }

                        timeCardUpdateResponce.data!!.type == "crew_sheet" -> {
                            openCrewSheet(timeCardUpdateResponce)
                        }
                        timeCardUpdateResponce.data!!.type == "crew" -> {
                            openCrewCard(timeCardUpdateResponce)
                        }
                        timeCardUpdateResponce.data!!.type == "employee" -> {
                            openEmployeeTimeCard(timeCardUpdateResponce)
                        }
                    }
                } else {
                    ContractorApplication.showToast(context, timeCardUpdateResponce.message, true)
                }
            }
        }.execute()
    }


    /**
     * The crew-sheet intent carries only the tags flag and no time card id.
     */
    private fun openCrewSheet(timeCardUpdateResponce: TimeCardUpdateResponce) {
        val intent = Intent(context, CrewSheetActivity::class.java)
        intent.putExtra(
            "allow_timecard_tags",
            timeCardUpdateResponce.allow_timecard_tags.equals("1", ignoreCase = true)
        )
        projectPreviewActivity.startActivity(intent)
    }

    /**
     * The card id is sent under both "time_card_id" and "id", and the screen is flagged as an edit
     * of a history entry.
     */
    private fun openCrewCard(timeCardUpdateResponce: TimeCardUpdateResponce) {
        val intent = Intent(context, NewCrewEmployeeTimeCard::class.java)
        intent.putExtra("time_card_id", timeCardUpdateResponce.data!!.timecard_id)
        intent.putExtra("fromPush", true)
        intent.putExtra("id", timeCardUpdateResponce.data!!.timecard_id)
        intent.putExtra("isEdit", true)
        intent.putExtra("history", true)
        intent.putExtra(
            "allow_timecard_tags",
            timeCardUpdateResponce.allow_timecard_tags.equals("1", ignoreCase = true)
        )
        projectPreviewActivity.startActivity(intent)
    }

    /**
     * Sends the card id and fromPush only; unlike the other two screens, no allow_timecard_tags
     * flag is passed.
     */
    private fun openEmployeeTimeCard(timeCardUpdateResponce: TimeCardUpdateResponce) {
        val intent = Intent(context, EmployeeTimeCardActivity::class.java)
        intent.putExtra("time_card_id", timeCardUpdateResponce.data!!.timecard_id)
        intent.putExtra("fromPush", true)
        projectPreviewActivity.startActivity(intent)
    }
}
