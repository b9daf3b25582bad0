/*
 * Lets the user choose how much of each subcontract item to bill, then asks the server to create
 * that bill. The items come from application.poItems. Two ItemAdaptor instances over that same
 * list back the Fixed and Maximum views; the radio group decides which list is shown and which
 * adapter Generate reads. In Fixed mode the single percentage field pushes its value into the
 * Fixed adapter, and every row rebinds capped at what that item has left; in Maximum mode each row
 * starts at its remaining percentage. Generate turns the chosen adapter's rows into bill_items
 * form fields, and a successful reply opens the bill preview and posts REFRESH_SC before this
 * screen closes.
 */
package com.torvenor.ui.activity.subconractor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.databinding.ActivityGenrateBillFromScDialogBinding
import com.torvenor.model.BillsItemResponce
import com.torvenor.model.ProjectEstimateItemsData
import com.torvenor.ui.activity.bills.BillPreviewActivity
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.views.custom_widget.CustomEditText
import com.torvenor.utility.DefaultEvent
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.utility.common.EditTextInputFilters
import com.torvenor.utility.common.LanguageHelper
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the screen state in binding and in the two adapters built by initViews; setToolBar and
 * initViews both read binding, so they must run after the layout is inflated.
 */
class GenerateBillFromSCDialogActivity : BaseActivity() {

    lateinit var binding: ActivityGenrateBillFromScDialogBinding
    var languageHelper: LanguageHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGenrateBillFromScDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be set before setToolBar, because its labels and the later toast texts go through
        // languageHelper with !!.
        languageHelper = LanguageHelper(context, javaClass)

        setToolBar()
        initViews()
    }

    /**
     * Both cancel views, the toolbar one and the layout's own, hide the keyboard and close the
     * screen without sending any event or request.
     */
    fun setToolBar() {
        binding.inToolbar.SaveBtn.visibility = View.VISIBLE
        binding.inToolbar.cancel.text = languageHelper!!.getStringFromString("Cancel")
        binding.inToolbar.SaveBtn.text = languageHelper!!.getStringFromString("Generate")
        binding.inToolbar.SaveBtn.visibility = View.VISIBLE
        binding.inToolbar.cancel.visibility = View.VISIBLE
        binding.inToolbar.textTitle.text = languageHelper!!.getStringFromString("How much should be billed?")

        val activity: Activity = this

        binding.cancel.setOnClickListener {
            hideSoftKeyboardRunnable(activity)
            activity.finish()
        }
        binding.inToolbar.cancel.setOnClickListener {
            hideSoftKeyboardRunnable(activity)
            activity.finish()
        }
    }

    fun initViews() {
        if (application!!.poItems.isEmpty()) {
            finish()
        }
        // Both adapters wrap the same list object, so they show the same items; they differ only
        // in their own value and typedQty and in the mode they render.
        val adaptor = ItemAdaptor(this, application!!.poItems)
        val adaptorMax = ItemAdaptor(this, application!!.poItems)

        binding.rvItems.layoutManager = LinearLayoutManager(this)
        binding.rvItems.adapter = adaptor
        // Fixed rows are rebound with notifyDataSetChanged on every keystroke in tvQty; with no
        // animator they are redrawn without change animations.
        binding.rvItems.itemAnimator = null

        binding.rvItemsMax.layoutManager = LinearLayoutManager(this)
        binding.rvItemsMax.adapter = adaptorMax
        binding.rvItemsMax.itemAnimator = null

        binding.rvItemsMax.visibility = View.VISIBLE
        binding.rvItems.visibility = View.GONE

        // Largest percentage still left to bill on any item caps the fixed percentage input
        var totalVal = 0.0
        // A failure anywhere in one item is printed, and that item leaves totalVal unchanged; if
        // every item fails, the cap stays 0.
        application!!.poItems.forEach { data ->
            try {
                var revisedTotal: Double
                try {
                    // Uses no_mu_total when present, else total, divided by 100; a value that does
                    // not parse counts as 0.0.
                    revisedTotal =
                        if (data.no_mu_total.isEmpty()) {
                            data.total.toDouble()
                        } else {
                            data.no_mu_total.toDouble()
                        } / 100
                } catch (e: Exception) {
                    e.printStackTrace()
                    revisedTotal = 0.0
                }

                var total_paid_perc: String = data.total_sc_paid_bill_percentage

                if (total_paid_perc.length == 0) {
                    total_paid_perc = "0"
                }

                val total_paid_amt = if (data.total_sc_paid_bill_amt.isNotEmpty()) {
                    data.total_sc_paid_bill_amt
                } else {
                    "0"
                }

                val total_paid_val = BaseActivity.getDividedRoundedValue(total_paid_amt)
                val billedValue =
                    total_paid_val!!.toDouble()

                // An item whose revised total equals its paid value has nothing left; otherwise
                // the remainder is 100 minus the paid percentage. Example: items paid 30% and 55%
                // give 70 and 45, so totalVal ends at 70.
                val leftValuePercentage: Double = if (revisedTotal - billedValue == 0.0) {
                    0.0
                } else {
                    (100 - total_paid_perc.toDouble())
                }

                if (totalVal < leftValuePercentage) {
                    totalVal = leftValuePercentage
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Bounds the Fixed field to 0 through the rounded cap; with a cap of 70 the message reads
        // "between 0 and 70%".
        val inputFilter: InputFilter = InputFilterMinMaxWithTextView(
            this,
            0.0,
            getRoundedValueDouble(totalVal),
            "Please enter a Percentage between 0 and " + sriteZeros(getRoundedValue(totalVal)) + "%.",
            sriteZeros(getRoundedValue(totalVal)),
            binding.tvQty
        )
        // Replaces any filters from the layout; the range filter runs first, then filter_3_2.
        binding.tvQty.filters = arrayOf(inputFilter, EditTextInputFilters.filter_3_2)

        // Each change re-renders the Fixed list: changeQty drops per-row edits, and every row
        // rebinds from this text. Clearing tvQty elsewhere also lands here with an empty string,
        // which defaultQty and setDataToItem turn into blank rows.
        binding.tvQty.doAfterTextChanged {
            val value: String = BaseActivity.getText(binding.tvQty)
            adaptor.changeQty(value)
        }

        // The mode is read from the radio buttons at bind time, so each branch that changes the
        // mode also refreshes or swaps the visible list.
        binding.rgOption.setOnCheckedChangeListener { radioGroup, i ->
            if (binding.rbLeaveBlank.isChecked){
                binding.llItems.visibility = View.GONE
                // Clearing the field fires the text listener, so the Fixed adapter also loses its
                // value and its typed rows.
                binding.tvQty.setText("")
            }else{
                binding.llItems.visibility = View.VISIBLE
                if(binding.rbFixed.isChecked){
                    binding.tvQty.visibility = View.VISIBLE
                    binding.rvItemsMax.visibility = View.GONE
                    binding.rvItems.visibility = View.VISIBLE
                }else{
                    // As above, this resets the Fixed adapter before it is hidden, so returning to
                    // Fixed starts from an empty field.
                    binding.tvQty.setText("")
                    binding.tvQty.visibility = View.GONE
                    binding.rvItemsMax.visibility = View.VISIBLE
                    // Refills every Maximum row with its remaining percentage and discards earlier
                    // edits made in Maximum mode.
                    adaptorMax.typedQty.clear()
                    adaptorMax.notifyDataSetChanged()
                    binding.rvItems.visibility = View.GONE
                }
            }
            hideSoftKeyboardRunnable(this@GenerateBillFromSCDialogActivity)
        }

        val activity: GenerateBillFromSCDialogActivity = this

        // The first checked branch wins. Maximum and Fixed send their own adapter's rows to the
        // server; Leave blank only posts bill_leave_blank and closes without a request; with
        // nothing checked, the tap does nothing.
        binding.inToolbar.SaveBtn.setOnClickListener {
            hideSoftKeyboardRunnable(activity)
            if (binding.rbMaximum.isChecked){
                val mapObject = adaptorMax.dataMapObject
                // Stays disabled until onResponse or onFailure enables it again, so taps made
                // while the request runs are ignored.
                binding.inToolbar.SaveBtn.isEnabled = false
                binding.inToolbar.SaveBtn.isClickable = false
                generateBill(mapObject)
            }else if (binding.rbFixed.isChecked){
                val mapObject = adaptor.dataMapObject
                binding.inToolbar.SaveBtn.isEnabled = false
                binding.inToolbar.SaveBtn.isClickable = false
                generateBill(mapObject)
            }else if (binding.rbLeaveBlank.isChecked){
                EventBus.getDefault().post(DefaultEvent("bill_leave_blank"))
                finish()
            }else if (binding.rbMaximum.isChecked){
                EventBus.getDefault().post(DefaultEvent("bill_maximum"))
                finish()
            }
        }
    }

    /**
     * Sends the mode and ids as one map and the row fields as a second map through
     * generate_bill_sc; both callbacks stop the progress dialog started here.
     */
    fun generateBill(employeeObjEst: Map<String, String>) {
        startprogressdialog()
        val params = HashMap<String, String>()
        params["op"] = "copy_sub_contract_to_bill"
        params["sub_contract_id"] = intent.getStringExtra("sub_contract_id").toString()
        // Any mode other than Fixed is sent as maximum; Leave blank never reaches this method.
        params["bill_option"] = if (binding.rbFixed.isChecked){"fixed"} else {"maximum"}
        params["user_id"] = application.user_id
        params["company_id"] = application.company_id

        mAPIService.generate_bill_sc(params, employeeObjEst)
            .enqueue(object : Callback<BillsItemResponce?> {
                override fun onResponse(
                    call: Call<BillsItemResponce?>,
                    response: Response<BillsItemResponce?>
                ) {
                    // Enabled again before the answer is checked, so a rejected request can be
                    // sent again from the same screen.
                    binding.inToolbar.SaveBtn.isEnabled = true
                    binding.inToolbar.SaveBtn.isClickable = true
                    stopprogressdialog()
                    // A toast appears unless the answer is a success with a non-empty bill_id.
                    if (response.isSuccessful && response.body() != null) {
                        if (response.body()!!.success.equals("1", true)) {
                            if (!checkIdIsEmpty(response.body()!!.data.bill_id)) {
                                // The returned bill data is stored on the application object
                                // before the preview activity is started.
                                application.modelType = response.body()!!.data
                                startActivity(Intent(this@GenerateBillFromSCDialogActivity,BillPreviewActivity::class.java))
                                EventBus.getDefault().post(DefaultEvent("REFRESH_SC"))
                                finish()
                                return
                            }
                        }
                        // A success without a usable bill_id also falls through to here and shows
                        // the server's message.
                        ContractorApplication.showToast(this@GenerateBillFromSCDialogActivity, response.body()!!.message, true)
                    } else {
                        ContractorApplication.showToast(this@GenerateBillFromSCDialogActivity, languageHelper!!.getStringFromString("Something went wrong. Please try again."), true)
                    }
                }

                override fun onFailure(call: Call<BillsItemResponce?>, t: Throwable) {
                    stopprogressdialog()
                    ContractorApplication.showErrorToast(this@GenerateBillFromSCDialogActivity, t)
                    binding.inToolbar.SaveBtn.isEnabled = true
                    binding.inToolbar.SaveBtn.isClickable = true
                }
            })

    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the activity is destroyed for a configuration change, so the
        // list survives a rotation and is dropped only when the screen really closes.
        if (isFinishing) application!!.poItems = ArrayList()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(this)
    }


    /**
     * Renders one row per item and, through dataMapObject, turns the rows back into bill fields.
     * Rows read the activity's radio buttons while binding, so a mode change shows only after a
     * rebind.
     */
    class ItemAdaptor(val activity: GenerateBillFromSCDialogActivity, val items: ArrayList<ProjectEstimateItemsData>) :
        RecyclerView.Adapter<ItemAdaptor.ViewHolder>() {
        /**
         * Latest bound holder per adapter position. dataMapObject reads a row's typed value from
         * the holder still bound to it, and for any other row the value the row would show.
         */
        val viewHolderMap: LinkedHashMap<Int, ViewHolder> = LinkedHashMap<Int, ViewHolder>()
        /**
         * Fixed-mode percentage copied from tvQty by changeQty; "-1" means nothing entered yet and
         * leaves Fixed rows blank.
         */
        var value: String = "-1"
        /**
         * Percentages the user typed into rows, by position, kept when the row's holder is reused.
         */
        val typedQty: HashMap<Int, String> = HashMap<Int, String>()

        init {
            viewHolderMap.clear()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.genrate_bill_for_sc_item, parent, false)
            return ViewHolder(view, this@ItemAdaptor)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Overwritten on every bind, so a recycled holder can stay listed under its old
            // position too; dataMapObject checks bindingAdapterPosition to skip such stale
            // entries.
            viewHolderMap[position] = holder
            val item = items[position]
            holder.setDataToItem(item)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun changeQty(value: String) {
            // Clearing typedQty before the rebind makes every row take the new shared value
            // instead of an earlier per-row edit.
            this.value = value
            typedQty.clear()
            notifyDataSetChanged()
        }

        /**
         * The percentage setDataToItem shows for the item: what is left of it for Maximum, the
         * Fixed value capped at that, else blank.
         */
        private fun defaultQty(itemsData: ProjectEstimateItemsData): String {
            // Same remaining-percentage rule as setDataToItem. Example: paid 30% leaves 70; Fixed
            // 80 returns the formatted 70, Fixed 25 returns "25", and a non-numeric value returns
            // blank.
            val revisedTotal = try {
                (if (itemsData.no_mu_total.isEmpty()) itemsData.total.toDouble() else itemsData.no_mu_total.toDouble()) / 100
            } catch (e: Exception) {
                0.0
            }
            // A zero revised total skips the paid-amount check and takes 100 minus the paid
            // percentage, as the row display does.
            val left = if (revisedTotal != 0.0 && revisedTotal - BaseActivity.getDividedRoundedValue(itemsData.total_sc_paid_bill_amt.ifEmpty { "0" })!!.toDouble() == 0.0) 0.0
                else 100 - itemsData.total_sc_paid_bill_percentage.ifEmpty { "0" }.toDouble()
            val max = BaseActivity.sriteZeros(CustomNumberFormat.formatValueRemoveZero(BaseActivity.getRoundedValue(left)))
            if (activity.binding.rbMaximum.isChecked) return max
            if (!activity.binding.rbFixed.isChecked || value == "-1") return ""
            return try { if (value.toDouble() > left) max else value } catch (e: Exception) { "" }
        }

        /**
         * Keys run bill_items[0], bill_items[1], and so on over all items, in list order.
         */
        val dataMapObject: Map<String, String>
            get() {
                val map: MutableMap<String, String> = LinkedHashMap<String,String>()
                var count = 0
                for (position in items.indices) {
                        val itemsData: ProjectEstimateItemsData = items[position]
                        // Rows scrolled off screen have no live holder, so they fall back to
                        // typedQty or defaultQty below.
                        val holder: ViewHolder? = viewHolderMap.get(position)?.takeIf { it.bindingAdapterPosition == position }

                        var val_: Double = 0.0
                        try {
                            // Priority: the bound row's text, then the user's saved typing, then
                            // the derived default.
                            val_ = (holder?.tv_qty?.text?.toString() ?: typedQty[position] ?: defaultQty(itemsData)).toDouble()
                        } catch (e: Exception) {
                            // Text that does not parse, such as a blank row, leaves val_ at 0.0.
                            e.printStackTrace()
                        }

                        val totalValue = BaseActivity.get100DividedRoundedValue(itemsData.total)
                        var amt: Double = 0.0
                        try {
                            // Example: if get100DividedRoundedValue yields 2000 and the row holds
                            // 25, amt is 500.0 before get100MultiplyRoundedValue rounds it.
                            amt = totalValue!!.toDouble() * val_ / 100

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        var per: String = BaseActivity.sriteZeros(BaseActivity.getRoundedValue(val_))
                        var amt_:String=BaseActivity.get100MultiplyRoundedValue(amt.toString())!!

                        // Zero-percent items are still sent, with a blank percentage and amount
                        // "0", so every item always gets its three keys.
                        if (per.isEmpty() || per == "0"){
                            per = ""
                            amt_ = "0"
                        }

                        map["bill_items[" + count + "][item_id]"] = itemsData.item_id
                        map["bill_items[" + count + "][final_percentage]"] = per
                        map["bill_items[" + count + "][final_amount]"] = amt_

                        count++
                }
                return map
            }

        /**
         * Looks up the row views once per holder; the text watcher added in init writes user edits
         * into the owning adapter's typedQty.
         */
        class ViewHolder(item: View, val itemAdaptor: ItemAdaptor) : RecyclerView.ViewHolder(item) {
            val ll_header: LinearLayout = item.findViewById(R.id.ll_header)
            val tv_item: AppCompatTextView = item.findViewById(R.id.tv_item)
            val tv_billed: AppCompatTextView = item.findViewById(R.id.tv_billed)
            val tv_billed_per: AppCompatTextView = item.findViewById(R.id.tv_billed_per)
            val tv_remain: AppCompatTextView = item.findViewById(R.id.tv_remain)
            val tv_remain_per: AppCompatTextView = item.findViewById(R.id.tv_remain_per)
            val tv_qty: CustomEditText = item.findViewById(R.id.tv_qty)

            init {
                // Only the user's typing has the focus; the values set on binding are not kept.
                tv_qty.doAfterTextChanged { if (tv_qty.isFocused) itemAdaptor.typedQty[bindingAdapterPosition] = it.toString() }
            }

            /**
             * Fills the billed and remaining labels, sets the row's input cap and enabled state,
             * and then chooses the starting percentage by mode.
             */
            fun setDataToItem(itemsData: ProjectEstimateItemsData) {

                // The tag marks the holder as bound and carries the item.
                tv_qty.tag = itemsData

                var revisedTotal: Double
                try {
                    revisedTotal =
                        if (itemsData.no_mu_total.isEmpty()) {
                            itemsData.total.toDouble()
                        } else {
                            itemsData.no_mu_total.toDouble()
                        } / 100
                } catch (e: Exception) {
                    e.printStackTrace()
                    revisedTotal = 0.0
                }

                var total_paid_perc: String = itemsData.total_sc_paid_bill_percentage

                if (total_paid_perc.length == 0) {
                    total_paid_perc = "0"
                }

                val billedValue = if (itemsData.total_sc_paid_bill_amt.isNotEmpty()) {
                    itemsData.total_sc_paid_bill_amt
                } else {
                    "0"
                }
                var remain_per_ = "0.00"
                var leftValuePercentage = 0.0

                val billed: String
                val billed_per: String
                val remain: String
                val remain_per: String

                // A zero or unparsable total shows 0.00 amounts; the row stays editable only while
                // the paid percentage is below 100.
                if (revisedTotal == 0.0) {
                    val total_paid_perc_rev = getRoundedValue(total_paid_perc.toDouble())
                    billed =
                        currentCurrencySign + "0.00"
                    billed_per = "($total_paid_perc_rev%)"
                    leftValuePercentage = (100 - total_paid_perc.toDouble())
                    val leftValuePercentage_ = getRoundedValue(leftValuePercentage)

                    remain =
                        currentCurrencySign + "0.00"
                    remain_per = "($leftValuePercentage_%)"

                    // Example: 100% paid gives 0, so the field is disabled.
                    if (leftValuePercentage > 0) {
                        tv_qty.isEnabled = true
                    } else {
                        tv_qty.isEnabled = false
                    }

                } else {

                    val total_paid_val = getDividedRoundedValue(billedValue)

                    val total_paid_perc_rev = getRoundedValue(total_paid_perc.toDouble())

                    billed =
                        currentCurrencySign + CustomNumberFormat.formatValue(total_paid_val)
                    billed_per = "($total_paid_perc_rev%)"

                    val leftAmount = revisedTotal - total_paid_val!!.toDouble()
                    // Fully billed: leftValuePercentage stays 0.0, so the cap below is 0 and the
                    // field is disabled.
                    if (leftAmount == 0.0) {
                        remain =
                            currentCurrencySign + "0.00"
                        tv_qty.isEnabled = false
                        remain_per = "(0.00%)"
                    } else {
                        leftValuePercentage = (100 - total_paid_perc.toDouble())
                        val leftValue =
                            CustomNumberFormat.formatValue(getRoundedValue(leftAmount))
                        val leftValuePercentage_ = getRoundedValue(leftValuePercentage)
                        remain =
                            currentCurrencySign + leftValue
                        remain_per = "($leftValuePercentage_%)"
                        tv_qty.isEnabled = true
                    }
                }

                tv_item.text = itemsData.subject
                tv_billed.text = billed
                tv_billed_per.text = billed_per
                tv_remain.text = remain
                tv_remain_per.text = remain_per

                val totalVal = leftValuePercentage

                // Caps this row at its own remaining percentage. Example: paid 30% gives a range
                // of 0 to 70.
                val inputFilter: InputFilter = InputFilterMinMaxWithTextView(
                    tv_remain.context, 0.0,
                    getRoundedValueDouble(totalVal),
                    "Please enter a Percentage between 0 and " + sriteZeros(getRoundedValue(totalVal)) + "%.",
                    sriteZeros(getRoundedValue(totalVal)),
                    tv_qty
                )
                tv_qty.filters = arrayOf(inputFilter, EditTextInputFilters.filter_3_2)

                // If rounding throws, remain_per_ keeps "0.00".
                try {
                    remain_per_ = getRoundedValue(leftValuePercentage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Maximum shows the remaining percentage, Fixed shows the shared value capped at
                // it, and Leave blank shows nothing.
                if (itemAdaptor.activity.binding.rbMaximum.isChecked){
                    tv_qty.setText(sriteZeros(CustomNumberFormat.formatValueRemoveZero(remain_per_)))
                }else if (itemAdaptor.activity.binding.rbFixed.isChecked){
                    if (itemAdaptor.value == "-1") {
                        tv_qty.setText("")
                    } else {
                        try {
                            // Example: remaining 40 and shared value 55 show 40; shared value 25
                            // shows 25.
                            if (itemAdaptor.value.toDouble() > totalVal
                            ) {
                                tv_qty.setText(sriteZeros(CustomNumberFormat.formatValueRemoveZero(remain_per_)))
                            } else {
                                tv_qty.setText(itemAdaptor.value)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            tv_qty.setText("")
                        }
                    }
                }else{
                    tv_qty.setText("")
                }
                // Runs last so that text typed earlier by the user wins over the default set above
                // when the row is rebound or scrolled back into view.
                itemAdaptor.typedQty[bindingAdapterPosition]?.let { tv_qty.setText(it) }

                // Holders are reused, so the header is hidden on every bind and shown again only
                // for the first row.
                ll_header.setVisibility(View.GONE)
                if (bindingAdapterPosition == 0) {
                    ll_header.setVisibility(View.VISIBLE)
                }
            }
        }
    }

}
