/*
 * Shows an employee's time cards as a collapsible list with a wage and time total, and opens the
 * matching time card screen when a row is tapped. setEmployeeHistoryData keeps only the
 * TimeCardData rows from a mixed history list, sums their wages and minutes, and then calls
 * updateData to switch between the empty and list states. The adapter reads the outer view's list,
 * along with the arrow's tag and visibility, to choose between three rows and all rows.
 * onFinishInflate creates the adapter, so it must run before data with time cards arrives. A row
 * tap posts a detail request, stores the response data on application.modelType, and then picks a
 * screen by tc_type, falling back to type.
 */
package com.torvenor.ui.views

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
import com.torvenor.data.apis.PostRequest
import com.torvenor.databinding.TimeCardEmployeeTableViewBinding
import com.torvenor.model.ModelType
import com.torvenor.model.TimeCardData
import com.torvenor.model.TimeCardUpdateResponce
import com.torvenor.ui.activity.directory.employee.EmployeeHistoryTablePositionHandler
import com.torvenor.ui.activity.time_card.CrewSheetActivity
import com.torvenor.ui.activity.time_card.EmployeeTimeCardActivity
import com.torvenor.ui.activity.time_card.NewCrewEmployeeTimeCard
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.utility.common.CustomNumberFormat
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.util.HashMap
import java.util.Locale

class EmployeeTimeCardsTableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseLinearLayout(context, attrs, defStyleAttr) {
    private lateinit var timeCardAdaptor: TimeCardAdaptor
    /**
     * The cast throws at construction unless the view is created with a BaseActivity context.
     */
    private var projectPreviewActivity: BaseActivity = context as BaseActivity
    private val timeCardDatas: ArrayList<TimeCardData> = ArrayList()
    val binding: TimeCardEmployeeTableViewBinding = TimeCardEmployeeTableViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.tvLabel.text = projectPreviewActivity.getPlural_name("time_cards")
        // Tag 0 means collapsed and tag 1 means expanded; getItemCount and the arrow's click
        // listener compare against these integers.
        binding.ivArrow.tag = 0
    }

    /**
     * If one field fails to parse, that field is logged and skipped, but the item is still listed.
     * For example, items with total_wage "12550" and "450" and work_mins "90" and "35" give
     * wageSum 13000, total 130.0 and totalMins 125.
     */
    fun setEmployeeHistoryData(data: ArrayList<EmployeeHistoryTablePositionHandler>) {
        timeCardDatas.clear()
        var total = 0.0
        var totalMins = 0
        try {
            var wageSum = 0.0
            for (item in data) {
                if (item is TimeCardData) {
                    try {
                        wageSum += (item.total_wage).toDouble()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        totalMins += (item.work_mins).toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    timeCardDatas.add(item)
                }
            }
            // The summed wages are divided by 100, so 13000 becomes 130.0.
            total = wageSum / 100
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (timeCardDatas.isNotEmpty()){
            val total_formated_number = BaseActivity.getRoundedValue(total)
            // The label is the currency total followed by the time suffix from
            // convertFormattedSecond, so 125 minutes adds " (02:05 …)" with the translated "Hrs"
            // unit.
            binding.tvTotal.text =  "(Total: ${BaseActivity.currentCurrencySign}${CustomNumberFormat.formatValue(total_formated_number)})" + convertFormattedSecond(totalMins)
        } else {
            binding.tvTotal.text =  ""
        }

        updateData()
    }

    /**
     * This receives totalMins and splits it by 60 into the two %02d fields. For example, 125 gives
     * 02:05, and 45 takes the first branch and gives 00:45.
     */
    private fun convertFormattedSecond(second: Int): String {
        if (second < 60) {
            return String.format(Locale.US, " (%02d:%02d %s)", 0, second, languageHelper.getStringFromString("Hrs"))
        }
        val minutes = second / 60
        val remainingSeconds = if (second >= 60) second % 60 else 0
        if (remainingSeconds <= 0 && minutes <= 0) {
            return ""
        }
        return String.format(Locale.US, " (%02d:%02d %s)", minutes, remainingSeconds, languageHelper.getStringFromString("Hrs"))
    }

    /**
     * Only the visibility of the views changes here, so the list keeps its current expanded or
     * collapsed tag when data is replaced.
     */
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
            // The arrow only appears when there are more than three rows. While it is INVISIBLE,
            // getItemCount shows every row whatever the tag says.
            if (timeCardDatas.size > 3) {
                binding.ivArrow.visibility = VISIBLE
            } else {
                binding.ivArrow.visibility = INVISIBLE
            }
            // This depends on the lateinit adapter, so a call before onFinishInflate with a
            // non-empty list throws.
            timeCardAdaptor.notifyDataSetChanged()
        }
    }

    /**
     * Android calls this only after inflating the view from XML, so a view built in code never
     * gets an adapter.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.ivArrow.tag = 0
        timeCardAdaptor = TimeCardAdaptor(this)
        binding.rvTimeCards.layoutManager = LinearLayoutManager(context)
        binding.rvTimeCards.adapter = timeCardAdaptor

        // The arrow is rotated 180 degrees while expanded. A tag that is not 0, including null, is
        // treated as expanded and flips back to collapsed.
        binding.ivArrow.setOnClickListener {
            if (it.tag != null && it.tag == 0) {
                it.tag = 1
                it.rotation = 180f
            } else {
                it.tag = 0
                it.rotation = 0f
            }
            // A full refresh is needed because the item count itself changes between 3 and the
            // list size.
            timeCardAdaptor.notifyDataSetChanged()
        }

    }

    class TimeCardAdaptor(val timeCardsTableView: EmployeeTimeCardsTableView) : RecyclerView.Adapter<TimeCardAdaptor.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view: View = LayoutInflater.from(parent.context).inflate(R.layout.time_card_financial_table_item, parent, false)
            return ViewHolder(view, timeCardsTableView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                // The try block logs and skips a position outside the list instead of crashing the
                // bind.
                val data = timeCardsTableView.timeCardDatas[position]
                holder.setDataToItem(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int {
            // Collapsed with an arrow showing gives exactly 3 rows, and everything else gives the
            // whole list. For example, 5 cards give 3 rows while collapsed and 5 once tag is 1.
            return if (timeCardsTableView.timeCardDatas.isNotEmpty() && timeCardsTableView.binding.ivArrow.visibility != INVISIBLE && timeCardsTableView.binding.ivArrow.tag == 0) {
                3
            } else {
                timeCardsTableView.timeCardDatas.size
            }
        }

        class ViewHolder(itemView: View, val timeCardsTableView: EmployeeTimeCardsTableView) : RecyclerView.ViewHolder(itemView) {
            val tv_date: AppCompatTextView = itemView.findViewById(R.id.tv_date)
            val tv_employee: AppCompatTextView = itemView.findViewById(R.id.tv_employee)
            val tv_hours_work: AppCompatTextView = itemView.findViewById(R.id.tv_hours_work)
            val ll_item: LinearLayout = itemView.findViewById(R.id.ll_item)

            init {
                ll_item.setOnClickListener {
                    // The position reads -1 while the row has no adapter position, for example
                    // during a full refresh. Such taps are ignored because indexing with -1 would
                    // throw.
                    if (adapterPosition != -1) {
                        val timecardId = timeCardsTableView.timeCardDatas[adapterPosition].timecard_id
                        timeCardsTableView.getTimeCardDetails(timecardId)
                    }
                }
            }

            fun setDataToItem(timeCardData: TimeCardData) {
                tv_date.text = timeCardData.timecard_date
                tv_employee.text = timeCardData.employee
                tv_hours_work.text = timeCardData.hours_worked
            }
        }
    }

    /**
     * The request sends op, timecard_id and is_detail_call=1. The result is handled entirely in
     * the callback, and this method returns as soon as execute is called.
     */
    private fun getTimeCardDetails(timecardId: String) {
        val params = HashMap<String, String>()
        params["op"] = "get_timecard_detail"
        params["timecard_id"] = timecardId
        params["is_detail_call"] = "1"
        val callback = PostRequest(context, params, true) { result ->
            val timeCardUpdateResponce = try {
                Gson().fromJson(result, TimeCardUpdateResponce::class.java)
            } catch (e: JsonParseException) {
                e.printStackTrace()
                null
            }
            if (timeCardUpdateResponce != null) {
                // Success requires the string "1", ignoring case, and non-null data. Any other
                // response shows the server message instead.
                if (timeCardUpdateResponce.success.equals("1", ignoreCase = true) && timeCardUpdateResponce.data != null) {
                    // This is stored before any screen is started. Data that is not a ModelType
                    // throws a ClassCastException at this point.
                    application.modelType = timeCardUpdateResponce.data as ModelType

                    when (timeCardUpdateResponce.data.tc_type) {
                        "employee" -> {
                            openEmployeeTimeCard(timeCardUpdateResponce)
                        }
                        "crew" -> {
                            openCrewCard(timeCardUpdateResponce)
                        }
                        "crew_sheet" -> {
                            openCrewSheet(timeCardUpdateResponce)
                        }
                        else -> {
                            // This fallback runs only when tc_type matches none of the three
                            // values. If type does not match either, no screen opens.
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

                        }
                    }
                } else {
                    ContractorApplication.showToast(context, timeCardUpdateResponce.message, true)
                }
            }
        }
        callback.execute()
    }



    private fun openCrewSheet(timeCardUpdateResponce: TimeCardUpdateResponce) {
        val intent = Intent(context, CrewSheetActivity::class.java)
        // Only the tag flag is sent. Unlike the other two screens, the crew sheet gets no time
        // card id in its extras.
        intent.putExtra("allow_timecard_tags", timeCardUpdateResponce.allow_timecard_tags.equals("1", ignoreCase = true))
        projectPreviewActivity.startActivity(intent)
    }


    /**
     * The same time card id is sent under both "time_card_id" and "id", together with the edit,
     * history and tag flags.
     */
    private fun openCrewCard(timeCardUpdateResponce: TimeCardUpdateResponce) {
        val intent = Intent(context, NewCrewEmployeeTimeCard::class.java)
        intent.putExtra("time_card_id", timeCardUpdateResponce.data.timecard_id)
        intent.putExtra("fromPush", true)
        intent.putExtra("id", timeCardUpdateResponce.data.timecard_id)
        intent.putExtra("isEdit", true)
        intent.putExtra("history", true)
        intent.putExtra("allow_timecard_tags", timeCardUpdateResponce.allow_timecard_tags.equals("1", ignoreCase = true))
        projectPreviewActivity.startActivity(intent)
    }


    /**
     * Only the id and the fromPush flag are sent here. The tag setting from the response is not
     * passed to this screen.
     */
    private fun openEmployeeTimeCard(timeCardUpdateResponce: TimeCardUpdateResponce) {
        val intent = Intent(context, EmployeeTimeCardActivity::class.java)
        intent.putExtra("time_card_id", timeCardUpdateResponce.data.timecard_id)
        intent.putExtra("fromPush", true)
        projectPreviewActivity.startActivity(intent)
    }


}
