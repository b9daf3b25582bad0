/*
 * Lets the user choose how much of a sub contract to bill: leave it blank, bill the maximum still
 * open on each item, or apply one fixed percentage to every item. The items come from
 * application.poItems, which must be filled before this screen starts and is reset to an empty
 * list when it is destroyed. Two ItemAdaptor instances share that list, one for maximum mode and
 * one for fixed mode. Both read the activity's radio buttons while binding, so any mode or value
 * change has to rebind their rows. On Generate, the chosen adapter turns its rows into bill_items
 * fields, and generateBill sends them with the sub contract id; a success opens the bill preview
 * and posts a refresh event, while leave blank only posts an event and closes.
 */
package com.torvenor.subconractor

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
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
import com.torvenor.activity.BaseActivity
import com.torvenor.bills.BillPreviewActivity
import com.torvenor.common.CustomNumberFormat
import com.torvenor.common.LanguageHelper
import com.torvenor.custom_widget.CustomEditText
import com.torvenor.databinding.ActivityGenrateBillFromScDialogBinding
import com.torvenor.model.BillsItemResponce
import com.torvenor.model.ProjectEstimateItemsData
import com.torvenor.utility.DefaultEvent
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GenerateBillFromSCDialogActivity : BaseActivity() {


    /**
     * Assigned in onCreate before any other method runs; the adapters also reach the radio buttons
     * through it.
     */
    lateinit var binding: ActivityGenrateBillFromScDialogBinding
    /**
     * Created in onCreate before setToolBar, which dereferences it with !!, so that order must
     * hold.
     */
    var languageHelper: LanguageHelper? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGenrateBillFromScDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.languageHelper = LanguageHelper(context, javaClass)
        setToolBar()
        initViews()
    }

    /**
     * Sets the localized toolbar texts and wires both cancel controls to hide the keyboard and
     * close without sending anything.
     */
    fun setToolBar() {
        binding.inToolbar.SaveBtn.visibility = View.VISIBLE
        binding.inToolbar.cancel.text = languageHelper!!.getStringFromString("Cancel")
        binding.inToolbar.SaveBtn.text = languageHelper!!.getStringFromString("Generate")
        binding.inToolbar.SaveBtn.visibility = View.VISIBLE
        binding.inToolbar.cancel.visibility = View.VISIBLE
        binding.inToolbar.textTitle.text =
            languageHelper!!.getStringFromString("How much should be billed?")

        binding.cancel.setOnClickListener {
            hideSoftKeyboardRunnable(this@GenerateBillFromSCDialogActivity)
            finish()
        }

        binding.inToolbar.cancel.setOnClickListener {
            hideSoftKeyboardRunnable(this@GenerateBillFromSCDialogActivity)
            finish()
        }
    }


    /**
     * Builds both item lists, limits the fixed percentage field, and wires the mode radio group
     * and the Generate button.
     */
    fun initViews() {

        // With no items the screen is closed; finish does not return, so the setup below still
        // runs, on an empty list.
        if (application!!.poItems.isEmpty()) {
            finish()
        }

        // Separate adapters over the same list keep values typed in fixed mode apart from those
        // typed in maximum mode; the radio choice decides which list is visible.
        val itemAdaptor = ItemAdaptor(this, application!!.poItems)
        val itemAdaptorMax = ItemAdaptor(this, application!!.poItems)
        binding.rvItems.layoutManager = LinearLayoutManager(this)
        binding.rvItems.adapter = itemAdaptor
        // No change animation runs when rows are rebound, which happens on every keystroke in the
        // fixed field.
        binding.rvItems.itemAnimator = null
        binding.rvItemsMax.layoutManager = LinearLayoutManager(this)
        binding.rvItemsMax.adapter = itemAdaptorMax
        binding.rvItemsMax.itemAnimator = null


        // The maximum list is the one shown until a radio choice changes it.
        binding.rvItemsMax.visibility = View.VISIBLE
        binding.rvItems.visibility = View.GONE

        // Largest percentage still open on any item; limits the fixed percentage input
        var maxForFixed = 0.0

        // An item counts only if it still has an amount left to bill, and then it contributes 100
        // minus its paid percentage.
        for (itemsData in application!!.poItems) {
            try {
                val total = try {
                    if (itemsData.no_mu_total.isEmpty()) {
                        itemsData.total.toDouble() / 100
                    } else {
                        itemsData.no_mu_total.toDouble() / 100
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    0.0
                }

                val inv_percent =
                    if (itemsData.total_sc_paid_bill_percentage.isEmpty()) {
                        "0"
                    } else {
                        itemsData.total_sc_paid_bill_percentage
                    }
                val paidRawAmt =
                    if (itemsData.total_sc_paid_bill_amt.isEmpty()) {
                        "0"
                    } else {
                        itemsData.total_sc_paid_bill_amt
                    }
                val paited = getDividedRoundedValue(paidRawAmt).toDouble()
                var mainPar = 0.0
                // A fully billed item, where total minus the paid amount is zero, contributes 0.
                // Example: items with paid percentages 40 and 100, the second fully billed, give
                // maxForFixed 60.
                if ((total - paited) != 0.0) mainPar = 100 - inv_percent.toDouble()
                if (maxForFixed < mainPar) maxForFixed = mainPar


            } catch (e: Exception) {
                // An item whose paid percentage is not a number is skipped and does not raise the
                // limit.
                e.printStackTrace()
            }
        }


        // The top field's range is 0 to the largest open percentage, so no fixed value can exceed
        // what every item allows; each row still caps it again at its own limit.
        val inputFilterFixed = InputFilterMinMax(
            this, 0.0,
            getRoundedValueDouble(maxForFixed),
            "Please enter a Percentage between 0 and ${sriteZeros(getRoundedValue(maxForFixed))}%."
        )
        binding.tvQty.filters =
            arrayOf(inputFilterFixed)

        binding.tvQty.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Every change rebinds the fixed list and drops per-row edits, so each row shows this
            // value capped at its own open percentage.
            override fun afterTextChanged(p0: Editable?) {
                val value = getText(binding.tvQty)
                itemAdaptor.changeQty(value)
            }
        })

        // Leave blank hides the item area; fixed shows the top field and the fixed list; any other
        // choice shows the maximum list.
        binding.rgOption.setOnCheckedChangeListener { radioGroup, id ->

            if (binding.rbLeaveBlank.isChecked()) {
                binding.llItems.visibility = View.GONE
            } else {

                binding.llItems.visibility = View.VISIBLE
                if (binding.rbFixed.isChecked()) {
                    binding.tvQty.visibility = View.VISIBLE
                    binding.rvItemsMax.visibility = View.GONE
                    binding.rvItems.visibility = View.VISIBLE
                } else {
                    binding.tvQty.visibility = View.GONE
                    binding.rvItemsMax.visibility = View.VISIBLE
                    // Row edits made in maximum mode are dropped each time that mode is chosen
                    // again, so every row restarts at its open percentage; the fixed adapter keeps
                    // its typed values across switches.
                    itemAdaptorMax.typedQty.clear()
                    itemAdaptorMax.notifyDataSetChanged()
                    binding.rvItems.visibility = View.GONE
                }
            }

            hideSoftKeyboardRunnable(this@GenerateBillFromSCDialogActivity)
        }

        // With no radio button checked a tap does nothing but hide the keyboard.
        binding.inToolbar.SaveBtn.setOnClickListener {
            hideSoftKeyboardRunnable(this@GenerateBillFromSCDialogActivity)
            if (binding.rbMaximum.isChecked()) {
                val mapOfItems = itemAdaptorMax.getDataMapObject()
                // The button stays disabled until the request answers, so a second tap cannot send
                // a second bill.
                binding.inToolbar.SaveBtn.isEnabled = false
                binding.inToolbar.SaveBtn.isClickable = false
                generateBill(mapOfItems)
            } else if (binding.rbFixed.isChecked()) {
                val mapOfItems = itemAdaptor.getDataMapObject()
                binding.inToolbar.SaveBtn.isEnabled = false
                binding.inToolbar.SaveBtn.isClickable = false
                generateBill(mapOfItems)
            } else if (binding.rbLeaveBlank.isChecked()) {
                // Leave blank sends no request; it only posts the event and closes.
                EventBus.getDefault().post(DefaultEvent("bill_leave_blank"))
                finish()
            } else if (binding.rbMaximum.isChecked()) {
                EventBus.getDefault().post(DefaultEvent("bill_maximum"))
                finish()
            }
        }
    }


    /**
     * Sends the item fields from getDataMapObject together with the request fields built here;
     * bill_option follows the radio state at send time, and anything other than fixed is sent as
     * maximum.
     */
    fun generateBill(employeeObjEst: Map<String, String>) {
        startprogressdialog()
        val obj = HashMap<String, String>()
        obj["op"] = "copy_sub_contract_to_bill"
        obj["sub_contract_id"] = intent.getStringExtra("sub_contract_id").toString()
        obj["bill_option"] = if (binding.rbFixed.isChecked) "fixed" else "maximum"
        obj["user_id"] = application!!.user_id
        obj["company_id"] = application!!.company_id


        mAPIService!!.generate_bill_sc(obj, employeeObjEst)
            .enqueue(object : Callback<BillsItemResponce> {
                override fun onResponse(
                    call: Call<BillsItemResponce>,
                    response: Response<BillsItemResponce>
                ) {
                    // Re-enabled on every answer, so after an error the user can try again.
                    binding.inToolbar.SaveBtn.isEnabled = true
                    binding.inToolbar.SaveBtn.isClickable = true
                    stopprogressdialog()
                    if (response.isSuccessful && response.body() != null) {
                        // A success is a success value of "1" in any letter case; the returned
                        // data is stored in application.modelType before the preview is started.
                        if (response.body()!!.success.equals("1", ignoreCase = true)) {
                            application.modelType = response.body()!!.data

                            val i = Intent(
                                this@GenerateBillFromSCDialogActivity,
                                BillPreviewActivity::class.java
                            )
                            startActivity(i)


                            // The refresh event is posted after the preview is started, and then
                            // this screen closes.
                            EventBus.getDefault().post(DefaultEvent("REFRESH_SC"))
                            finish()

                        } else {
                            // The server's own message is shown, and the screen stays open.
                            ContractorApplication.showToast(
                                this@GenerateBillFromSCDialogActivity,
                                response.body()!!.message,
                                true
                            )

                        }
                    } else {
                        // A non-2xx status or an empty body gets the generic localized message.
                        ContractorApplication.showToast(
                            this@GenerateBillFromSCDialogActivity,
                            languageHelper!!.getStringFromString("Something went wrong. Please try again."),
                            true
                        )
                    }

                }

                // Network or parsing failure: the error is shown and the button is enabled again.
                override fun onFailure(call: Call<BillsItemResponce>, t: Throwable) {
                    stopprogressdialog()
                    ContractorApplication.showErrorToast(
                        this@GenerateBillFromSCDialogActivity,
                        t
                    )
                    binding.inToolbar.SaveBtn.isEnabled = true
                    binding.inToolbar.SaveBtn.isClickable = true
                }

            })

    }


    override fun onDestroy() {
        super.onDestroy()
        // A new empty list replaces the shared one, so the next screen that opens this one must
        // fill it again; the adapters keep the list they were given.
        application!!.poItems = ArrayList()
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboardRunnable(this@GenerateBillFromSCDialogActivity)
    }


    /**
     * Shows one row per item with its billed and remaining amounts and a percentage input, and
     * builds the request fields from those percentages.
     */
    class ItemAdaptor(
        val activity: GenerateBillFromSCDialogActivity,
        val items: ArrayList<ProjectEstimateItemsData>
    ) :
        RecyclerView.Adapter<ItemAdaptor.ViewHolder>() {

        /**
         * Last holder bound at each position; a holder may since have been reused for another row,
         * so readers check bindingAdapterPosition before trusting it.
         */
        val viewHolderMap = LinkedHashMap<Int, ViewHolder>()
        /**
         * Fixed percentage from the top field, as typed; "-1" means nothing has been entered yet,
         * and fixed rows then stay blank.
         */
        var value = "-1"
        /**
         * Percentages the user typed into rows, by position, kept when the row's holder is reused.
         */
        val typedQty = HashMap<Int, String>()

        init {
            viewHolderMap.clear()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.genrate_bill_for_sc_item,
                    parent, false
                )
            return ViewHolder(view, this)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Recorded on every bind so getDataMapObject can read what the row currently shows.
            viewHolderMap[position] = holder
            val item: ProjectEstimateItemsData = items[position]
            holder.setDataToItem(item)
        }

        override fun getItemCount(): Int = items.size


        /**
         * Clears every row's typed value so each falls back to the new fixed value on rebind.
         */
        fun changeQty(value: String) {
            this.value = value
            typedQty.clear()
            notifyDataSetChanged()
        }

        // The percentage setDataToItem shows for the item: its open percentage for Maximum, the
        // fixed value capped at that, else blank.
        private fun defaultQty(itemsData: ProjectEstimateItemsData): String {
            val total = try {
                (if (itemsData.no_mu_total.isEmpty()) itemsData.total.toDouble() else itemsData.no_mu_total.toDouble()) / 100
            } catch (e: Exception) {
                0.0
            }
            // Mirrors setDataToItem: a nonzero total with nothing left gives 0, anything else
            // gives 100 minus the paid percentage, so 40 paid gives 60.
            val maxPercentage = if (total != 0.0 && total - getDividedRoundedValue(itemsData.total_sc_paid_bill_amt.ifEmpty { "0" }).toDouble() == 0.0) 0.0
                else 100 - itemsData.total_sc_paid_bill_percentage.ifEmpty { "0" }.toDouble()
            val max = sriteZeros(getRoundedValue(maxPercentage))
            if (activity.binding.rbMaximum.isChecked()) return max
            if (!activity.binding.rbFixed.isChecked() || value == "-1") return ""
            // A fixed value above the item's limit is capped: with limit 60, "75" shows the
            // rounded 60 and "30" stays "30"; text that is not a number gives blank.
            return try { if (value.toDouble() > maxPercentage) max else value } catch (e: Exception) { "" }
        }

        // Builds the bill_items request fields from the percentage of every item
        fun getDataMapObject(): Map<String, String> {
            val obj = LinkedHashMap<String, String>()


            var index = 0
            // Every item is sent, in list order, so bill_items keys run from 0 with no gaps. A row
            // still bound gives its text, any other row what was typed in it or what it would show.
            for (position in items.indices) {
                        val itemsData: ProjectEstimateItemsData = items[position]
                        // A holder reused for another row is dropped, so its text is not sent for
                        // this item.
                        val holder: ViewHolder? = viewHolderMap[position]?.takeIf { it.bindingAdapterPosition == position }
                        // Blank or non-numeric text fails to parse and counts as 0.
                        val qty = try {
                            (holder?.tv_qty?.text?.toString() ?: typedQty[position] ?: defaultQty(itemsData)).toDouble()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0.0
                        }

                        // The rate comes from the item's total field, not no_mu_total, even though
                        // the open percentage is worked out from no_mu_total when it is set.
                        val rate = get100DividedRoundedValue(itemsData.total)


                        // Amount for the percentage; for example, a rate of 250 and a percentage
                        // of 40 give 100.0.
                        val per_qty_amt = try {
                            (rate.toDouble() * qty) / 100
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0.0
                        }

                        val qtyDisplay = sriteZeros(getRoundedValue(qty))
                        var per_amt = get100MultiplyRoundedValue(per_qty_amt.toString())
                        var per = ""
                        // An item whose percentage rounds to 0 is still sent, with a blank
                        // percentage and an amount of "0".
                        per = if (qtyDisplay.isEmpty() || qtyDisplay == "0") {
                            per_amt = "0"
                            ""
                        } else {
                            sriteZeros(getRoundedValue(qty))
                        }
                        // index always equals position here, since every item is written once, in
                        // list order.
                        obj["bill_items[" + index + "][item_id]"] = itemsData.item_id
                        obj["bill_items[" + index + "][final_percentage]"] = per
                        obj["bill_items[" + index + "][final_amount]"] = per_amt
                        index++

            }

            return obj
        }


        /**
         * Holds one row's views; its input reports only focused typing back to the adapter's
         * typedQty.
         */
        class ViewHolder(item: View, val itemAdaptor: ItemAdaptor) :
            RecyclerView.ViewHolder(item) {
            val tv_item: AppCompatTextView
            val ll_header: LinearLayout
            val tv_billed: AppCompatTextView
            val tv_remain: AppCompatTextView
            val tv_qty: CustomEditText

            init {
                tv_item = item.findViewById(R.id.tv_item)
                ll_header = item.findViewById(R.id.ll_header)
                tv_billed = item.findViewById(R.id.tv_billed)
                tv_remain = item.findViewById(R.id.tv_remain)
                tv_qty = item.findViewById(R.id.tv_qty)
                // Only the user's typing has the focus; the values set on binding are not kept.
                tv_qty.doAfterTextChanged { if (tv_qty.isFocused) itemAdaptor.typedQty[bindingAdapterPosition] = it.toString() }

            }


            /**
             * Fills the row's texts, enables the input only when something is left to bill, sets
             * its range and writes the value the current mode calls for.
             */
            fun setDataToItem(itemsData: ProjectEstimateItemsData) {

                // The item rides on the input's tag.
                tv_qty.tag = itemsData

                // The total is divided by 100, and no_mu_total is used in place of total when it
                // is not empty; text that is not a number gives 0.
                val total = try {


                    if (itemsData.no_mu_total.isEmpty()) {
                        itemsData.total.toDouble() / 100
                    } else {
                        itemsData.no_mu_total.toDouble() / 100
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    0.0
                }

                val inv_percent =
                    if (itemsData.total_sc_paid_bill_percentage.isEmpty()) {
                        "0"
                    } else {
                        itemsData.total_sc_paid_bill_percentage
                    }
                val paidRawAmt =
                    if (itemsData.total_sc_paid_bill_amt.isEmpty()) {
                        "0"
                    } else {
                        itemsData.total_sc_paid_bill_amt
                    }

                var paitedAmt = ""
                var paitedPer = ""

                var bilAmt = ""
                var bilPer = ""
                var maxPercentage = 0.0

                // With a zero total both amounts show as zero, but the open percentage is still
                // 100 minus the paid percentage.
                if (total == 0.0) {


                    var per = ""
                    per =
                        getRoundedValue(inv_percent.toDouble())
                    paitedAmt = currentCurrencySign + "0.00"
                    paitedPer = "($per%)"

                    // Example: a paid percentage of 30 gives 70 and the input stays enabled; 100
                    // gives 0 and disables it.
                    maxPercentage = 100 - inv_percent.toDouble()
                    per =
                        getRoundedValue(maxPercentage)
                    bilAmt = currentCurrencySign + "0.00"
                    bilPer = "($per%)"
                    if (maxPercentage > 0.0) {
                        tv_qty.isEnabled = true
                    } else {
                        tv_qty.isEnabled = false
                    }
                } else {
                    val paited = getDividedRoundedValue(paidRawAmt)
                    val tpaited = CustomNumberFormat.formatValue(paited)
                    var per = ""
                    per =
                        getRoundedValue(inv_percent.toDouble())
                    paitedAmt = "$currentCurrencySign$tpaited"
                    paitedPer = "($per%)"
                    // Example: total 1000, paid 400 and paid percentage 40 show 600 with (60%)
                    // remaining, and the limit is 60.
                    val bilrAmt = (total - paited.toDouble())
                    if (bilrAmt != 0.0) {
                        maxPercentage = 100 - inv_percent.toDouble()
                        var amt = ""
                        amt =
                            CustomNumberFormat.formatValue(getRoundedValue(bilrAmt))
                        per =
                            getRoundedValue(maxPercentage)
                        bilAmt = "$currentCurrencySign$amt"
                        bilPer = "($per%)"
                        tv_qty.isEnabled = true
                    } else {
                        // A fully billed row keeps maxPercentage at 0, so the filter below allows
                        // only 0 and the input is disabled.
                        bilAmt = currentCurrencySign + "0.00"
                        bilPer = "(0.00%)"

                        tv_qty.isEnabled = false
                    }
                }

                tv_item.text = itemsData.subject
                tv_billed.text = "$paitedAmt\n$paitedPer"
                tv_remain.text = "$bilAmt\n$bilPer"


                val inputFilterFixed = InputFilterMinMax(
                    tv_remain.context, 0.0,
                    getRoundedValueDouble(maxPercentage),
                    "Please enter a Percentage between 0 and ${sriteZeros(getRoundedValue(maxPercentage))}%."
                )
                // Only the range filter is set while the value is written, since a TextView runs
                // its filters over setText too; the three-character limit is added afterwards, so
                // a bound value longer than three characters is not cut off.
                tv_qty.filters =
                    arrayOf(inputFilterFixed)


                // The same rules as defaultQty, which getDataMapObject uses for rows that are not
                // bound.
                if (itemAdaptor.activity.binding.rbMaximum.isChecked()) {
                    val value = sriteZeros(getRoundedValue(maxPercentage))
                    tv_qty.setText(value)
                } else if (itemAdaptor.activity.binding.rbFixed.isChecked()) {
                    if (itemAdaptor.value == "-1") {
                        tv_qty.setText("")
                    } else {
                        try {
                            if (itemAdaptor.value.toDouble() > maxPercentage) {
                                val value = sriteZeros(getRoundedValue(maxPercentage))
                                tv_qty.setText(value)
                            } else {
                                tv_qty.setText(itemAdaptor.value)

                            }
                        } catch (e: Exception) {
                            e.printStackTrace()

                            tv_qty.setText("")
                        }

                    }

                } else {
                    tv_qty.setText("")

                }
                // A value the user typed into this row wins over the mode's default when the
                // holder is bound again.
                itemAdaptor.typedQty[bindingAdapterPosition]?.let { tv_qty.setText(it) }

                tv_qty.filters =
                    arrayOf(inputFilterFixed, InputFilter.LengthFilter(3))

                ll_header.visibility = View.GONE
                // The header appears above the first row only; it is hidden first because holders
                // are reused.
                if (bindingAdapterPosition == 0) {
                    ll_header.visibility = View.VISIBLE
                }


            }

        }

    }
}
