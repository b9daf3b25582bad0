/*
 * Shows a collapsible list of time cards taken from a mixed list of history rows, under a header
 * that sums wages and worked minutes. setEmployeeHistoryData keeps only the TimeCardData rows in
 * timeCardDatas, builds the total text, then updateData sets visibility and refreshes the
 * RecyclerView adapter. The adapter and its view holders read that same list by index, and the
 * arrow's tag (0 collapsed, 1 expanded) decides how many rows are listed. Tapping a row posts a
 * detail request and, by the returned card type, starts one of three activities. The adapter is
 * lateinit and is only created in onFinishInflate, so that must run before non-empty data arrives.
 */
package com.torvenor.directory.employee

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
import com.torvenor.databinding.TimeCardEmployeeTableViewBinding
import com.torvenor.model.TimeCardData
import com.torvenor.model.TimeCardUpdateResponce
import com.torvenor.time_card.CrewSheetActivity
import com.torvenor.time_card.EmployeeTimeCardActivity
import com.torvenor.time_card.NewCrewEmployeeTimeCard
import com.google.gson.Gson

import java.util.HashMap
import java.util.Locale

class EmployeeTimeCardsTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLinearLayout(context, attrs, defStyleAttr) {
    val binding: TimeCardEmployeeTableViewBinding

    init {
        binding = TimeCardEmployeeTableViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Tag 0 marks the collapsed state; getItemCount and the arrow listener compare the tag
        // with the boxed Int 0 through equals.
        binding.ivArrow.tag = 0
    }

    /**
     * Filtered list shared with the adapter, which indexes it by position for binding and for row
     * clicks.
     */
    private val timeCardDatas: ArrayList<TimeCardData> = ArrayList()
    private lateinit var timeCardAdaptor: TimeCardAdaptor
    /**
     * Null entries and rows of other types are skipped. A wage or minute value that fails to parse
     * is logged and left out of its sum, but the card is still listed.
     */
    fun setEmployeeHistoryData(data: ArrayList<EmployeeHistoryTablePositionHandler?>) {
        timeCardDatas.clear()
        var total = 0.0
        var workMins = 0
        try {
            var sum = 0.0
            for (en in data) {
                if (en is TimeCardData) {
                    try {
                        sum += en.total_wage.toDouble()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        // toInt accepts only whole numbers, so a value such as "90.5" throws and
                        // adds nothing.
                        workMins += en.work_mins.toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    timeCardDatas.add(en)
                }
            }
            // The summed total_wage is divided by 100, so cards with 1250 and 750 give a total of
            // 20.0.
            total = sum / 100
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (timeCardDatas.isNotEmpty()) {
            val roundedValue = BaseActivity.getRoundedValue(total)
            // Header text is the currency sign and the rounded, formatted total in parentheses,
            // followed by the hours suffix built from the summed minutes.
            binding.tvTotal.text = ("(Total: " + BaseActivity.currentCurrencySign
                    + CustomNumberFormat.formatValue(roundedValue) + ")"
                    + convertFormattedSecond(workMins))
        } else {
            binding.tvTotal.text = ""
        }
        // Runs after tvTotal is set, so the header and list visibility change together.
        updateData()
    }

    /**
     * Receives the summed work minutes, not seconds: 45 gives " (00:45 Hrs)" and 90 gives " (01:30
     * Hrs)", with the label taken from languageHelper.getStringFromString.
     */
    private fun convertFormattedSecond(totalsec: Int): String {
        if (totalsec < 60) return String.format(
            Locale.US,
            " (%02d:%02d %s)",
            0,
            totalsec,
            languageHelper.getStringFromString("Hrs")
        )
        else {
            val hour = totalsec / 60
            val minute = totalsec % 60
            return if (minute > 0 || hour > 0) String.format(
                Locale.US,
                " (%02d:%02d %s)",
                hour,
                minute,
                languageHelper.getStringFromString("Hrs")
            ) else ""
        }
    }

    private fun updateData() {
        if (timeCardDatas.isEmpty()) {
            binding.txtNoData.visibility = VISIBLE
            binding.llTimeCardData.visibility = GONE
            binding.tvTotal.visibility = GONE
            binding.ivArrow.visibility = INVISIBLE
        } else {
            binding.txtNoData.visibility = GONE
            binding.llTimeCardData.visibility = VISIBLE
            binding.tvTotal.visibility = VISIBLE
            // The arrow appears only for more than three cards, which is the case where
            // getItemCount caps the list at three.
            if (timeCardDatas.size > 3) {
                binding.ivArrow.visibility = VISIBLE
            } else {
                binding.ivArrow.visibility = INVISIBLE
            }
            // The adapter is notified only in the non-empty branch; with no cards the list
            // container is hidden instead.
            timeCardAdaptor.notifyDataSetChanged()
        }
    }

    class TimeCardAdaptor(val timeCardsTableView: EmployeeTimeCardsTableView) :
        RecyclerView.Adapter<TimeCardAdaptor.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.time_card_financial_table_item, parent, false),
                timeCardsTableView
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                // The position maps straight onto timeCardDatas, and any failure while binding is
                // logged rather than thrown.
                val timeCardData = timeCardsTableView.timeCardDatas!![position]
                holder.setDataToItem(timeCardData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // While collapsed (arrow shown, tag 0) only the first three rows are listed
        override fun getItemCount(): Int {
            // With five cards and tag 0 this returns 3; after the arrow sets tag 1 it returns 5;
            // with two cards the arrow is INVISIBLE, so it returns 2.
            return if (!timeCardsTableView.timeCardDatas!!
                    .isEmpty() && timeCardsTableView.binding.ivArrow.visibility != INVISIBLE && timeCardsTableView.binding.ivArrow.tag
                    .equals(0)
            ) 3 else timeCardsTableView.timeCardDatas!!.size
        }

        class ViewHolder(itemView: View, val timeCardsTableView: EmployeeTimeCardsTableView) :
            RecyclerView.ViewHolder(itemView) {
            val ll_item: LinearLayout
            val tv_date: AppCompatTextView
            val tv_employee: AppCompatTextView
            val tv_hours_work: AppCompatTextView

            fun setDataToItem(timeCardData: TimeCardData) {
                tv_date.text = timeCardData.timecard_date
                tv_employee.text = timeCardData.employee
                tv_hours_work.text = timeCardData.hours_worked
            }

            init {
                tv_date = itemView.findViewById(R.id.tv_date)
                tv_employee = itemView.findViewById(R.id.tv_employee)
                tv_hours_work = itemView.findViewById(R.id.tv_hours_work)
                ll_item = itemView.findViewById(R.id.ll_item)
                // adapterPosition is checked against NO_POSITION because a holder being removed
                // has no valid index into timeCardDatas.
                ll_item.setOnClickListener {
                    if (adapterPosition != RecyclerView.NO_POSITION)
                        timeCardsTableView.getTimeCardDetails(timeCardsTableView.timeCardDatas[adapterPosition].timecard_id)
                }
            }
        }
    }

    /**
     * The cast runs at construction, so hosting this view in a context that is not a BaseActivity
     * throws ClassCastException.
     */
    private var projectPreviewActivity: BaseActivity = context as BaseActivity
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.ivArrow.tag = 0
        timeCardAdaptor = TimeCardAdaptor(this)
        binding.rvTimeCards.layoutManager = LinearLayoutManager(context)
        binding.rvTimeCards.adapter = timeCardAdaptor
        binding.ivArrow.setOnClickListener {
            // Toggles the tag between 0 and 1 and turns the arrow 180 degrees while expanded, then
            // notifies the adapter so getItemCount is read again.
            if (binding.ivArrow.tag != null && binding.ivArrow.tag.equals(0)) {
                binding.ivArrow.tag = 1
                binding.ivArrow.rotation = 180f
            } else {
                binding.ivArrow.tag = 0
                binding.ivArrow.rotation = 0f
            }
            timeCardAdaptor.notifyDataSetChanged()
        }
    }

    /**
     * Sends the card id with op get_timecard_detail and is_detail_call 1, then parses the callback
     * string as JSON into TimeCardUpdateResponce with Gson.
     */
    private fun getTimeCardDetails(timecardId: String) {
        val params: MutableMap<String, String> = HashMap()
        params["op"] = "get_timecard_detail"
        params["timecard_id"] = timecardId
        params["is_detail_call"] = "1"
        PostRequest(context, params, true) { s ->
            val timeCardUpdateResponce =
                Gson().fromJson(s, TimeCardUpdateResponce::class.java)
            if (timeCardUpdateResponce != null) {
                // success must equal "1", ignoring case, and data must be non-null; the detail is
                // stored on application.modelType before any screen opens.
                if (timeCardUpdateResponce.success.equals("1", ignoreCase = true) && timeCardUpdateResponce.data != null) {
                    application.modelType = timeCardUpdateResponce.data
                    // tc_type is checked first, and each match returns from the callback so the
                    // type check below is skipped; when tc_type matches none of the three values,
                    // type is tried, and if neither matches, nothing opens.
                    when (timeCardUpdateResponce.data.tc_type) {
                        "employee" -> {
                            openEmployeeTimeCard(timeCardUpdateResponce)
                            return@PostRequest
                        }
                        "crew" -> {
                            openCrewCard(timeCardUpdateResponce)
                            return@PostRequest
                        }
                        "crew_sheet" -> {
                            openCrewSheet(timeCardUpdateResponce)
                            return@PostRequest
                        }
                    }
                    when (timeCardUpdateResponce.data.type) {
                        "employee" -> {
                            openEmployeeTimeCard(timeCardUpdateResponce)
                        }
                        "crew" -> {
                            openCrewCard(timeCardUpdateResponce)
                        }
                        "crew_sheet" -> {
                            openCrewSheet(timeCardUpdateResponce)
                        }
                    }
                } else {
                    // On failure the server's message is shown as a toast; a response that parses
                    // to null does nothing.
                    ContractorApplication.showToast(
                        context,
                        timeCardUpdateResponce.message, true
                    )
                }
            }
        }.also { it.execute() }
    }

    /**
     * Only the allow_timecard_tags flag is passed, as true when the response field equals "1"
     * ignoring case.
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
     * The card id goes under both time_card_id and id, alongside the fromPush, isEdit and history
     * flags and the tags flag.
     */
    private fun openCrewCard(timeCardUpdateResponce: TimeCardUpdateResponce) {
        val intent = Intent(context, NewCrewEmployeeTimeCard::class.java)
        intent.putExtra(
            "time_card_id", timeCardUpdateResponce.data.timecard_id
        )
        intent.putExtra("fromPush", true)
        intent.putExtra("id", timeCardUpdateResponce.data.timecard_id)
        intent.putExtra("isEdit", true)
        intent.putExtra("history", true)
        intent.putExtra(
            "allow_timecard_tags",
            timeCardUpdateResponce.allow_timecard_tags.equals("1", ignoreCase = true)
        )
        projectPreviewActivity.startActivity(intent)
    }

    /**
     * Passes only the card id and fromPush, with no tags flag.
     */
    private fun openEmployeeTimeCard(timeCardUpdateResponce: TimeCardUpdateResponce) {
        val intent = Intent(context, EmployeeTimeCardActivity::class.java)
        intent.putExtra("time_card_id", timeCardUpdateResponce.data.timecard_id)
        intent.putExtra("fromPush", true)
        projectPreviewActivity.startActivity(intent)
    }
}
