/*
 * Shows a collapsible table of time cards with a count, a money total and an hours total. setData
 * and setEmployeeHistoryData pick the TimeCardData entries out of a mixed list into timeCardDatas,
 * sum their wages and minutes into the header, then call updateData to set visibility and refresh
 * the adapter. The adapter reads timeCardDatas directly and, while the arrow tag is 0 and the
 * arrow is visible, shows only defaultItemCount rows. Tapping a row posts a detail request, and
 * the reply opens one of three time card activities. timeCardAdaptor exists only after
 * onFinishInflate, so that must run before data with any time cards is set.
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
import com.torvenor.databinding.TimeCardFinancialTableViewBinding
import com.torvenor.model.TimeCardData
import com.torvenor.model.TimeCardUpdateResponce
import com.torvenor.ui.activity.directory.employee.EmployeeHistoryTablePositionHandler
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler
import com.torvenor.ui.activity.time_card.CrewSheetActivity
import com.torvenor.ui.activity.time_card.EmployeeTimeCardActivity
import com.torvenor.ui.activity.time_card.NewCrewEmployeeTimeCard
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.utility.common.CustomNumberFormat
import com.google.gson.Gson
import java.util.Locale

class TimeCardsTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    val binding: TimeCardFinancialTableViewBinding = TimeCardFinancialTableViewBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )

    /**
     * Casting the context means this view throws ClassCastException unless its host is a
     * BaseActivity; the cast host resolves the label and starts the detail activities.
     */
    private var projectPreviewActivity: BaseActivity = context as BaseActivity

    /**
     * Sets the number of rows shown while collapsed, and updateData shows the arrow only when the
     * list is longer than this.
     */
    val defaultItemCount: Int
        get() = if (context is ProjectPreviewActivity) 5 else 3

    private lateinit var timeCardAdaptor: TimeCardAdaptor

    init {
        binding.tvLabel.text = projectPreviewActivity.getPlural_name("time_cards")
        // Tag 0 means collapsed and 1 means expanded; both the arrow click listener and
        // getItemCount compare against it.
        binding.ivArrow.tag = 0
        binding.tvCount.visibility = VISIBLE
    }

    /**
     * This list is shared with the adapter and view holders, which index into it by position; each
     * setData call clears and refills it.
     */
    private val timeCardDatas: ArrayList<TimeCardData> = ArrayList()

    /**
     * Entries that are not TimeCardData are skipped. If total_wage or work_mins fails to parse,
     * only that field is skipped and the card is still listed. For example, wages "12550" and
     * "450" sum to 13000, which divides to 130.0.
     */
    fun setData(data: java.util.ArrayList<FinancialTablePositionHandler>) {
        timeCardDatas.clear()
        var totalAmount = 0.0
        var totalHours = 0
        /*TIme Card*/
        try {
            var amount = 0.0
            for (handler in data) {
                if (handler is TimeCardData) {
                    try {
                        amount += (handler.total_wage).toDouble()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        totalHours += (handler.work_mins).toInt()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    timeCardDatas.add(handler)
                }
            }
            // The total is the summed total_wage divided by 100.
            totalAmount = amount / 100.0
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val roundedValue = BaseActivity.getRoundedValue(totalAmount)

        // Builds the text as the translated "Total", a colon, the current currency sign, then the
        // rounded and formatted amount.
        binding.tvTotal.text = languageHelper.getStringFromString("Total") + ": " +
                BaseActivity.currentCurrencySign +
                CustomNumberFormat.formatValue(roundedValue)

        // The count appears in parentheses, for example "(7)", and is blank when there are no
        // cards.
        binding.tvCount.text = if (timeCardDatas.size > 0) "(" + timeCardDatas.size + ")" else ""

        // A zero or negative minute sum blanks the hours label here, whereas
        // setEmployeeHistoryData still formats it, as " (00:00 Hrs)".
        if (totalHours > 0) {
            binding.tvTotalHours.text = convertFormattedSecond(
                totalHours,
                languageHelper.getStringFromString("Hrs")
            )
        } else
            binding.tvTotalHours.text = ""

        updateData()
    }

    /**
     * Works the same way as setData for employee history lists, except that the hours label is
     * always filled in.
     */
    fun setEmployeeHistoryData(data: java.util.ArrayList<EmployeeHistoryTablePositionHandler>) {
        timeCardDatas.clear()
        var totalAmount = 0.0
        var totalHours: Int = 0

        //Time Card
        try {
            var amount = 0.0
            for (handler in data) {
                if (handler is TimeCardData) {
                    try {
                        amount += (handler.total_wage).toDouble()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    try {
                        totalHours += (handler.work_mins).toInt()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    timeCardDatas.add(handler)
                }
            }
            totalAmount = amount / 100.0
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val roundedValue = BaseActivity.getRoundedValue(totalAmount)

        binding.tvTotal.text = languageHelper.getStringFromString("Total") + ": " +
                BaseActivity.currentCurrencySign +
                CustomNumberFormat.formatValue(roundedValue)

        binding.tvTotalHours.text =
            convertFormattedSecond(totalHours, languageHelper.getStringFromString("Hrs"))
        updateData()
    }

    /**
     * Turns minutes into " (HH:MM label)" with a leading space and parentheses. For example, 135
     * becomes " (02:15 Hrs)" and 45 becomes " (00:45 Hrs)". Hours above 99 simply widen, so 6000
     * gives " (100:00 Hrs)".
     */
    fun convertFormattedSecond(min: Int, backLabel: String): String {
        if (min < 60) {
            return String.format(Locale.US, " (%02d:%02d %s)", 0, min, backLabel)
        } else {
            val hour = min / 60
            var minute = 0
            if (min >= 60) {
                minute = min % 60
            }
            return if (minute > 0 || hour > 0) {
                String.format(Locale.US, " (%02d:%02d %s)", hour, minute, backLabel)
            } else ""
        }
    }

    /**
     * getItemCount treats an INVISIBLE arrow as "show every row", so the visibility set here also
     * decides how many rows appear.
     */
    private fun updateData() {
        if (timeCardDatas.isEmpty()) {
            binding.txtNoData.visibility = VISIBLE
            binding.llTimeCardData.visibility = GONE
            binding.tvTotal.visibility = GONE
            binding.ivArrow.visibility = View.INVISIBLE
        } else {
            binding.txtNoData.visibility = GONE
            binding.llTimeCardData.visibility = VISIBLE
            binding.tvTotal.visibility = VISIBLE

            // With 5 cards inside ProjectPreviewActivity the arrow stays hidden and all 5 rows
            // show; with 6 cards the arrow appears.
            if (timeCardDatas.size > defaultItemCount)
                binding.ivArrow.visibility = VISIBLE
            else
                binding.ivArrow.visibility = View.INVISIBLE

            // The adapter is notified only in the non-empty branch; when the list becomes empty,
            // the table is simply hidden.
            timeCardAdaptor.notifyDataSetChanged()
        }
    }

    /**
     * The adapter and arrow listener are created here rather than in init, so a view that never
     * finishes inflation has no adapter.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.ivArrow.tag = 0
        timeCardAdaptor = TimeCardAdaptor(this)

        binding.rvTimeCards.layoutManager = LinearLayoutManager(context)
        binding.rvTimeCards.adapter = timeCardAdaptor

        // A tag of 0 expands the table and turns the arrow 180 degrees. Any other tag, including
        // null, collapses it and resets the rotation. Notifying the adapter makes getItemCount
        // pick the new row count.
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

    /**
     * Keeps no copy of the data; every count and bind reads the owning view's timeCardDatas and
     * arrow state.
     */
    class TimeCardAdaptor(val timeCardsTableView: TimeCardsTableView) :
        RecyclerView.Adapter<TimeCardAdaptor.ViewHolder>() {

        class ViewHolder(
            itemView: View,
            val timeCardsTableView: TimeCardsTableView
        ) :
            RecyclerView.ViewHolder(itemView) {

            val tv_date: AppCompatTextView = itemView.findViewById(R.id.tv_date)
            val tv_hours_work: AppCompatTextView = itemView.findViewById(R.id.tv_hours_work)
            val tv_employee: AppCompatTextView = itemView.findViewById(R.id.tv_employee)
            val ll_item: LinearLayout = itemView.findViewById(R.id.ll_item)


            init {
                ll_item.setOnClickListener {
                    // adapterPosition is -1 while the holder is detached or waiting for layout,
                    // and indexing the list at -1 would throw.
                    if (adapterPosition != -1) {
                        // Inside ProjectPreviewActivity, taps are ignored while the project is in
                        // edit mode; in any other host, a tap always loads the detail.
                        if (ll_item.context is ProjectPreviewActivity && !(ll_item.context as ProjectPreviewActivity).isEditModeProject
                        ) {
                            timeCardsTableView.getTimeCardDetails(timeCardsTableView.timeCardDatas[adapterPosition].timecard_id)
                        } else if (ll_item.context !is ProjectPreviewActivity) {
                            timeCardsTableView.getTimeCardDetails(timeCardsTableView.timeCardDatas[adapterPosition].timecard_id)
                        }
                    }
                }
            }

            fun setDataToItem(timeCardData: TimeCardData) {

                tv_date.text = timeCardData.timecard_date
                tv_employee.text = timeCardData.employee
                tv_hours_work.text = timeCardData.hours_worked
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.time_card_financial_table_item, parent, false)
            return ViewHolder(view, timeCardsTableView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Catching here stops a list change that the adapter has not been told about from
            // crashing the bind through an index error.
            try {
                holder.setDataToItem(timeCardsTableView.timeCardDatas[position])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * When the list is non-empty, the arrow is visible and the tag is 0, the table is
         * collapsed and shows defaultItemCount rows; otherwise it shows the full size. For
         * example, 8 cards in ProjectPreviewActivity give 5 rows collapsed and 8 expanded, while 2
         * cards elsewhere give 2 rows.
         */
        override fun getItemCount(): Int {
            return if (timeCardsTableView.timeCardDatas.isNotEmpty() && timeCardsTableView.binding.ivArrow.visibility != View.INVISIBLE &&
                timeCardsTableView.binding.ivArrow.tag.equals(
                    0
                )
            ) {
                timeCardsTableView.defaultItemCount
            } else {
                timeCardsTableView.timeCardDatas.size
            }
        }
    }

    //============================ TIME CARD DETAIL ==============================================
    private fun getTimeCardDetails(id: String) {
        // is_detail_call is sent as "1" so that the full detail is requested for this timecard_id.
        val stringMap = HashMap<String, String?>()
        stringMap["op"] = "get_timecard_detail"
        stringMap["timecard_id"] = id
        stringMap["is_detail_call"] = "1"

        PostRequest(context, stringMap, true) { response ->
            val timeCardModel = Gson().fromJson(response, TimeCardUpdateResponce::class.java)
            // A null result from Gson, such as from an empty response, is silently ignored.
            if (timeCardModel != null) {
                if (timeCardModel.success.equals("1", ignoreCase = true) && timeCardModel.data != null) {
                    // The detail data is stored through application.setModelType before any
                    // activity is started.
                    application.setModelType(timeCardModel.data)
                    // tc_type is checked first, and each match returns so that type is not also
                    // acted on. A null or unrecognised tc_type falls through to the type field.
                    if (timeCardModel.data.tc_type != null) {
                        when (timeCardModel.data.tc_type) {
                            "employee" -> {
                                openEmployeeTimeCard(timeCardModel)
                                return@PostRequest
                            }
                            "crew" -> {
                                openCrewCard(timeCardModel)
                                return@PostRequest
                            }
                            "crew_sheet" -> {
                                openCrewSheet(timeCardModel)
                                return@PostRequest
                            }
                        }
                    }

                    if (timeCardModel.data.type != null) {
                        when (timeCardModel.data.type) {
                            "employee" -> openEmployeeTimeCard(timeCardModel)
                            "crew" -> openCrewCard(timeCardModel)
                            "crew_sheet" -> openCrewSheet(timeCardModel)
                        }
                    }
                } else {
                    // On failure, the server's message is shown as a toast.
                    ContractorApplication.showToast(context, timeCardModel.message, true)
                }
            }
        }.execute()
    }

    /**
     * Unlike the other two openers, this one puts no timecard id in the intent, only the tags
     * flag.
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
     * The timecard id goes in under both "time_card_id" and "id", together with the fromPush,
     * isEdit and history flags.
     */
    private fun openCrewCard(timeCardUpdateResponce: TimeCardUpdateResponce) {
        val intent = Intent(context, NewCrewEmployeeTimeCard::class.java)
        intent.putExtra("time_card_id", timeCardUpdateResponce.data.timecard_id)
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

    private fun openEmployeeTimeCard(timeCardUpdateResponce: TimeCardUpdateResponce) {
        val intent = Intent(context, EmployeeTimeCardActivity::class.java)
        intent.putExtra("time_card_id", timeCardUpdateResponce.data.timecard_id)
        intent.putExtra("fromPush", true)
        projectPreviewActivity.startActivity(intent)
    }

    companion object {
        /**
         * Unlike the instance method, this version has no leading space or parentheses and never
         * returns blank. For example, 135 becomes "02:15 Hrs" and 0 becomes "00:00 Hrs".
         */
        fun convertFormattedSecond(min: Int, backLabel: String): String {
            return if (min < 60) {
                String.format(Locale.US, "%02d:%02d %s", 0, min, backLabel)
            } else {
                val hour = min / 60
                var minute = 0
                if (min >= 60) {
                    minute = min % 60
                }
                String.format(Locale.US, "%02d:%02d %s", hour, minute, backLabel)
            }
        }
    }
}
