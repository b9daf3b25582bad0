/*
 * Lets the user choose how much of each purchase order item to bill, then asks the server to
 * create a bill from those quantities. Items are read from application.poItems, which onDestroy
 * empties. The adapter shows one editable row per item, with a select-all header on the first row,
 * and keeps each bound row's holder in viewHolderMap. On Generate, getDataMapObject reads those
 * holders' quantity fields into form fields, which generateBill posts along with the purchase
 * order, user and company ids. On success the new bill id goes into application.modelType,
 * BillPreviewActivity starts and this screen closes with RESULT_OK.
 */
package com.torvenor.purchese_order

import android.annotation.SuppressLint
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.activity.BaseActivity
import com.torvenor.bills.BillPreviewActivity
import com.torvenor.common.CustomNumberFormat
import com.torvenor.common.EditTextInputFilters
import com.torvenor.common.LanguageHelper
import com.torvenor.custom_widget.CustomEditText
import com.torvenor.custom_widget.CustomLanguageCheckBox
import com.torvenor.databinding.ActivityGenratePOForCODialogBinding
import com.torvenor.model.BillsData
import com.torvenor.model.ProjectEstimateItemsData
import com.torvenor.model.PurcheshOrderItemResponce
import com.google.gson.JsonObject
import java.text.DecimalFormat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GenerateBillFromPODialogActivity : BaseActivity() {

    private lateinit var binding: ActivityGenratePOForCODialogBinding
    var languageHelper: LanguageHelper? = null

    @SuppressLint("Range", "SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGenratePOForCODialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must be created before setToolBar and initViews run, because both read
        // languageHelper with !! and would throw if it were still null.
        languageHelper = LanguageHelper(context, javaClass)

        setToolBar()
        initViews()
    }

    fun setToolBar() {
        binding.inToolbar.apply {
            SaveBtn.visibility = View.VISIBLE
            cancel.text = languageHelper!!.getStringFromString("Cancel")
            SaveBtn.text = languageHelper!!.getStringFromString("Generate")
            textTitle.text = languageHelper!!.getStringFromString("Import Items")
            // The keyboard is hidden first so it does not stay open over the previous screen after
            // going back.
            cancel.setOnClickListener {
                hideSoftKeyboardRunnable(this@GenerateBillFromPODialogActivity)
                onBackPressed()
            }
        }
    }

    fun initViews() {
        // finish() only schedules the close, so the rest of this method still runs and builds an
        // adapter over the empty list.
        if (application.poItems.isEmpty()) {
            finish()
        }
        val adaptor = ItemAdaptor(application.poItems)
        binding.rvItems.layoutManager = LinearLayoutManager(this)
        binding.rvItems.adapter = adaptor
        // With no animator, rows rebound by notifyItemChanged and notifyDataSetChanged update at
        // once, without change animations.
        binding.rvItems.itemAnimator = null
        binding.tvLabel.visibility = View.VISIBLE
        binding.tvLabel.text =
            languageHelper!!.getStringFromString("Select the quantity for each item that should be recorded on the Bill.")

        binding.inToolbar.SaveBtn.setOnClickListener {
            hideSoftKeyboardRunnable(this)
            val dataMapObject = adaptor.getDataMapObject()
            // The button stays disabled while the request runs, so extra taps cannot post the same
            // bill twice; onResponse enables it again.
            binding.inToolbar.SaveBtn.isEnabled = false
            binding.inToolbar.SaveBtn.isClickable = false
            generateBill(dataMapObject)

        }
    }

    /**
     * Adapter over the shared item list. Check state lives in each item's isCheck, while entered
     * quantities live only in the row views.
     */
    class ItemAdaptor(val items: ArrayList<ProjectEstimateItemsData>) :
        RecyclerView.Adapter<ItemAdaptor.ViewHolder>() {

        /**
         * Maps an adapter position to the holder last bound there. LinkedHashMap iterates in the
         * order positions were first bound, and only positions that have been bound appear, so
         * rows never scrolled into view are not sent.
         */
        val viewHolderMap: LinkedHashMap<Int, ViewHolder> = LinkedHashMap()
        var isSelectAll = false

        init {
            viewHolderMap.clear()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.genrate_bill_for_p_o_item, parent, false)
            return ViewHolder(view, this)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            viewHolderMap[position] = holder
            holder.setDataToItem(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Copies isSelectAll into every item and rebinds all rows, so each row checkbox and the
         * header follow the flag.
         */
        fun selectAll() {
            for (i in items) {
                i.isCheck = isSelectAll
            }
            notifyDataSetChanged()
        }

        /**
         * all returns true on an empty list. Only row 0 is refreshed because the select-all box
         * sits in the header, which is visible only on that row.
         */
        fun checkSelectAll() {
            isSelectAll = items.all {
                it.isCheck
            }
            notifyItemChanged(0)
        }

        fun checkItem(isCheck: Boolean, position: Int) {
            // -1 is RecyclerView.NO_POSITION, which adapterPosition returns when the holder is not
            // bound to a row; such clicks are ignored.
            if (position != -1) {
                items[position].isCheck = isCheck
                notifyItemChanged(position)
                checkSelectAll()
            }
        }

        /**
         * Builds a JSON list of item_id and billing_qty from the bound rows. It returns null as
         * soon as an enabled row has a quantity that checkIdIsEmpty reports as empty, so callers
         * must handle null.
         */
        fun getDataObject(): ArrayList<JsonObject>? {
            val list = ArrayList<JsonObject>()
            for (num in viewHolderMap.keys) {
                val d = viewHolderMap[num]
                if (d != null && d.tv_qty.tag is ProjectEstimateItemsData) {
                    val ld = d.tv_qty.tag as ProjectEstimateItemsData
                    val jo = JsonObject()
                    jo.addProperty("item_id", ld.item_id)

                    // An empty field becomes "0.0"; otherwise the text is parsed and reprinted
                    // before sriteZeros, so "3" becomes "3.0".
                    val quantity = BaseActivity.sriteZeros(
                        if (d.tv_qty.text!!.isEmpty()) 0.0.toString() else d.tv_qty.text.toString()
                            .toDouble().toString()
                    )

                    jo.addProperty("billing_qty", quantity)

                    if (BaseActivity.checkIdIsEmpty(quantity) && d.tv_qty.isEnabled) {
                        return null
                    }
                    list.add(jo)
                }
            }
            return list
        }

        /**
         * Builds form fields for the request, one pair per bound row. listIndex counts only rows
         * actually written, so indices run 0, 1, 2 without gaps. The first row, for example, gives
         * billing_items[0][item_id] and billing_items[0][billing_qty].
         */
        fun getDataMapObject(): Map<String, String> {
            val map = HashMap<String, String>()
            var listIndex = 0
            for (num in viewHolderMap.keys) {
                val d = viewHolderMap[num]
                if (d != null && d.tv_qty.tag is ProjectEstimateItemsData) {
                    val ld = d.tv_qty.tag as ProjectEstimateItemsData

                    var adjQ = 0.0
                    // Empty or unparseable text leaves the quantity at 0.0, so such rows are still
                    // sent, with quantity "0".
                    try {
                        adjQ = d.tv_qty.text.toString().toDouble()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                    // Double.toString always has a decimal point; the replacements turn 5.0 into
                    // "5", while 2.5 stays "2.5".
                    val quantity = adjQ.toString().replace(".00", "").replace(".0", "")

                    map["billing_items[$listIndex][item_id]"] = ld.item_id
                    map["billing_items[$listIndex][billing_qty]"] = quantity
                    listIndex++
                }
            }
            return map
        }

        /**
         * Holds one row's views. Listeners are attached once here and read adapterPosition or the
         * field's tag when they fire, so they follow whichever item the holder is currently bound
         * to.
         */
        class ViewHolder(item: View, val itemAdaptor: ItemAdaptor) : RecyclerView.ViewHolder(item) {

            val ll_header: LinearLayout = item.findViewById(R.id.ll_header)
            val cb_select_all: CustomLanguageCheckBox = item.findViewById(R.id.cb_select_all)
            val cb_select_item: CustomLanguageCheckBox = item.findViewById(R.id.cb_select_item)
            val tv_item: AppCompatTextView = item.findViewById(R.id.tv_item)
            val tv_qty: CustomEditText = item.findViewById(R.id.tv_qty)
            val tv_total: AppCompatTextView = item.findViewById(R.id.tv_total)

            init {

                // The checkbox has already toggled when the click arrives, so its new state
                // becomes the adapter's select-all flag.
                cb_select_all.setOnClickListener {
                    itemAdaptor.isSelectAll = cb_select_all.isChecked
                    itemAdaptor.selectAll()
                }

                cb_select_item.setOnClickListener {
                    itemAdaptor.checkItem(cb_select_item.isChecked, adapterPosition)
                }

                // Recomputes the row total as typed quantity times unit_cost / 100. For example,
                // unit_cost "1250" and quantity 2 give 12.5 * 2 = 25.0.
                tv_qty.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable) {
                        try {
                            // setDataToItem sets the text before the tag. On a first bind the tag
                            // is still null, so this cast throws into the outer catch; on a rebind
                            // it still holds the previous item. In both cases setDataToItem writes
                            // tv_total itself afterwards.
                            val ld = tv_qty.tag as ProjectEstimateItemsData
                            var adjRate = 0.0
                            try {
                                adjRate = ld.unit_cost.toDouble() / 100
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            // An empty field gives a total of 0.0 rather than parsing blank text.
                            val total = if (!BaseActivity.checkIdIsEmpty(tv_qty)) adjRate * tv_qty.text.toString().toDouble() else 0.0
                            var tempNumValue = "0.00"
                            if (!BaseActivity.checkIdIsEmpty(tv_qty)) {
                                try {
                                    tempNumValue = CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(total))
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                                tv_total.text = BaseActivity.currentCurrencySign + tempNumValue
                            } else {
                                tv_total.text = BaseActivity.currentCurrencySign + "0.00"
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }

            @SuppressLint("SetTextI18n", "Range")
            fun setDataToItem(itemsData: ProjectEstimateItemsData) {
                // The full ordered quantity, or 0.0 when null or empty, is the upper bound passed
                // to InputFilterMinMax2.
                val max = if (itemsData.quantity.isNullOrEmpty()) {
                    0.0
                } else {
                    itemsData.quantity.toDouble()
                }

                tv_qty.filters = arrayOf<InputFilter>(
                    EditTextInputFilters.filter_6_2_minus,
                    BaseActivity.InputFilterMinMax2(0.0, max)
                )

                ll_header.visibility = View.GONE
                // Only the first row shows the header with the select-all checkbox.
                if (adapterPosition == 0) {
                    ll_header.visibility = View.VISIBLE
                }
                cb_select_all.isChecked = itemAdaptor.isSelectAll
                cb_select_item.isChecked = itemsData.isCheck
                tv_item.text = itemsData.subject

                val qty = try {
                    itemsData.quantity.toDouble()
                } catch (e: Exception) {
                    e.toString()
                    0.0
                }
                val billQty = try {
                    itemsData.billed_quantity.toDouble()
                } catch (e: Exception) {
                    e.toString()
                    0.0
                }
                // This is the quantity still to bill. For example, quantity "10" and
                // billed_quantity "4" give 6.0; unparseable values count as 0.0.
                val billingQty = qty - billQty

                // Prints at most two decimals with no trailing zeros: 6.0 shows as "6", 2.5 as
                // "2.5" and 1.234 as "1.23".
                val decimalFormat = DecimalFormat("###.##")
                val adjQty = decimalFormat.format(billingQty)

                tv_qty.setText(adjQty)

                // A row with nothing left to bill, or billed beyond its quantity, shows "0" in a
                // disabled field; getDataMapObject still sends it, with quantity "0".
                if (billingQty <= 0) {
                    tv_qty.setText("0")
                    tv_qty.setBackgroundResource(R.drawable.searchback_disable)
                    tv_qty.isEnabled = false
                } else {
                    tv_qty.isEnabled = true
                    tv_qty.setBackgroundResource(R.drawable.searchback)
                }
                tv_qty.tag = itemsData

                if (!BaseActivity.checkIsEmpty(itemsData.variation_name)) {
                    tv_item.text = "${itemsData.subject} (${itemsData.variation_name})"
                }

                // These checks can disable a field that the remaining-quantity check left enabled:
                // when checkIdIsEmpty reports both quantities empty, or when the two strings are
                // exactly equal. "5" and "5.0" are not equal as strings, but that case already
                // leaves 0 remaining.
                if (BaseActivity.checkIdIsEmpty(itemsData.quantity) && BaseActivity.checkIdIsEmpty(itemsData.billed_quantity)) {
                    tv_qty.setBackgroundResource(R.drawable.searchback_disable)
                    tv_qty.isEnabled = false
                } else if (itemsData.quantity.equals(itemsData.billed_quantity)) {
                    tv_qty.setBackgroundResource(R.drawable.searchback_disable)
                    tv_qty.isEnabled = false
                }

                val amount = try {
                    itemsData.total.toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                    0.0
                }

                // The row total shown comes from the item's total divided by 100, not from the
                // entered quantity. For example, total "50000" gives 500.0 before rounding and
                // formatting.
                val billingAmount = (amount / 100)

                var tempNumValue = "0.00"
                try {
                    tempNumValue =
                        CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(billingAmount.toFloat() - 0.0))
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // This overwrites any total the text watcher computed while the row was being
                // bound.
                tv_total.text = BaseActivity.currentCurrencySign + tempNumValue
            }
        }

    }

    /**
     * Posts the generate request: op, purchase_order_id from the launch intent, user_id and
     * company_id go in the first map, and the rows from getDataMapObject go in the second. The
     * call runs asynchronously, and the progress dialog stays up until a callback arrives.
     */
    fun generateBill(employeeObjEst: Map<String, String>) {
        startprogressdialog()
        val map = HashMap<String, String>()
        map["op"] = "generate_bill_from_purchase_order"
        map["purchase_order_id"] = intent.getStringExtra("purchase_order_id").toString()
        map["user_id"] = application.user_id
        map["company_id"] = application.company_id
        mAPIService.generate_bill(map, employeeObjEst)
            .enqueue(object : Callback<PurcheshOrderItemResponce> {
                override fun onResponse(
                    call: Call<PurcheshOrderItemResponce>,
                    response: Response<PurcheshOrderItemResponce>
                ) {
                    // The button is re-enabled and the dialog stopped for every response, before
                    // the body is checked, so the user can retry after a server-side refusal.
                    binding.inToolbar.SaveBtn.isEnabled = true
                    binding.inToolbar.SaveBtn.isClickable = true
                    stopprogressdialog()
                    val body = response.body()
                    // A non-2xx response or an empty body closes the dialog without showing any
                    // message.
                    if (response.isSuccessful && body != null) {
                        // success is compared ignoring case, and only "1" leads to the preview.
                        if (body.success.equals("1", true)) {

                            val data = BillsData()
                            // The new bill id is stored in application.modelType before
                            // BillPreviewActivity starts.
                            data.bill_id = body.bill_id
                            application.modelType = data
                            val intent1 = Intent(context, BillPreviewActivity::class.java)
                            startActivity(intent1)
                            // RESULT_OK reaches a caller that started this screen for a result.
                            // finish removes this screen, so going back from the preview skips it.
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            ContractorApplication.showToast(
                                this@GenerateBillFromPODialogActivity, body.message, true)
                        }

                    }
                }

                // Network errors or a failed call only close the dialog and show an error toast.
                override fun onFailure(call: Call<PurcheshOrderItemResponce>, t: Throwable) {
                    stopprogressdialog()
                    ContractorApplication.showErrorToast(
                        this@GenerateBillFromPODialogActivity, t)
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared item list so it does not carry over; a later launch with no items
        // closes at once in initViews.
        application.poItems = arrayListOf()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard so it does not stay on screen while this activity is in the
        // background.
        hideSoftKeyboardRunnable(this)
    }
}
