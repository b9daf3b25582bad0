/*
 * Shows the items of a purchase order held in application.poItems as rows where the user sets how
 * much of each item to bill, then posts those quantities to the server to create a bill and opens
 * its preview. initViews builds ItemAdaptor over that shared list. Each ViewHolder caps its
 * quantity field at the remaining unbilled amount and recomputes a line total as the text changes.
 * On Save, getDataMapObject reads the bound view holders into indexed form fields, and
 * generateBill sends them with the purchase order id. The shared list is emptied in onDestroy once
 * the activity is finishing, so callers must fill it before each launch.
 */
package com.torvenor.ui.activity.purchase_order

import android.app.Activity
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
import com.torvenor.databinding.ActivityGenratePOForCODialogBinding
import com.torvenor.model.BillsData
import com.torvenor.model.ModelType
import com.torvenor.model.ProjectEstimateItemsData
import com.torvenor.model.PurchaseOrderItemResponce
import com.torvenor.ui.activity.bills.BillPreviewActivity
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.views.custom_widget.CustomEditText
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.utility.common.EditTextInputFilters
import com.torvenor.utility.common.LanguageHelper
import com.google.gson.JsonObject

import java.text.DecimalFormat

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The result is set to RESULT_OK only when the server reports success; any other outcome leaves
 * the default result.
 */
class GenerateBillFromPODialogActivity : BaseActivity() {

    private lateinit var binding: ActivityGenratePOForCODialogBinding
    lateinit var languageHelper: LanguageHelper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGenratePOForCODialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        languageHelper = LanguageHelper(context, this::class.java)
        setToolBar()
        initViews()
    }

    /**
     * The title is built from the module name returned for "bills", and the Cancel handler hides
     * the keyboard before going back.
     */
    fun setToolBar() {
        binding.inToolbar.SaveBtn.visibility = View.VISIBLE
        binding.inToolbar.cancel.text = languageHelper.getStringFromString("Cancel")
        binding.inToolbar.SaveBtn.text = languageHelper.getStringFromString("Generate")
        binding.inToolbar.textTitle.text =
            languageHelper.getStringFromString("Generate a " + getModule_Name("bills"))

        binding.inToolbar.cancel.setOnClickListener {
            hideSoftKeyboardRunnable(this)
            onBackPressed()
        }
    }

    fun initViews() {
        // finish() only schedules the close, so the rest of initViews still runs, with an empty
        // list.
        if (application.poItems.isEmpty())
            finish()

        val poItems = application.poItems
        // The adapter gets the same list object as the application, so checkbox changes are
        // written onto the shared items.
        val itemAdaptor = ItemAdaptor(poItems, getModule_Name("bills"))

        binding.rvItems.layoutManager = LinearLayoutManager(this)
        binding.rvItems.adapter = itemAdaptor
        // With no animator, notifyItemChanged rebinds the existing holder in place instead of
        // animating a swapped copy.
        binding.rvItems.itemAnimator = null

        binding.tvLabel.visibility = View.VISIBLE
        binding.tvLabel.text =
            languageHelper.getStringFromString("Select the quantity for each item that should be recorded on the Bill.")

        // Save is disabled before the request so a second tap cannot start another generate call
        // while one is in flight.
        binding.inToolbar.SaveBtn.setOnClickListener {
            hideSoftKeyboardRunnable(this)
            // Quantities come from the edit texts of rows that have been bound, not from the item
            // models.
            val dataObject = itemAdaptor.getDataMapObject()

            binding.inToolbar.SaveBtn.isEnabled = false
            binding.inToolbar.SaveBtn.isClickable = false
            generateBill(dataObject)
        }
    }

    /**
     * employeeObjEst carries the billing_items fields, while markFulFillData carries the operation
     * name and the purchase order, user and company ids; both maps go to generate_bill.
     */
    fun generateBill(employeeObjEst: Map<String, String>) {
        startprogressdialog()
        val markFulFillData = hashMapOf<String, String>()

        with(markFulFillData) {
            put("op", "generate_bill_from_purchase_order")
            put("purchase_order_id", "${intent.getStringExtra("purchase_order_id")}")
            put("user_id", application.user_id)
            put("company_id", application.company_id)
        }

        mAPIService.generate_bill(markFulFillData, employeeObjEst)
            .enqueue(object : Callback<PurchaseOrderItemResponce> {
                override fun onResponse(
                    call: Call<PurchaseOrderItemResponce>,
                    response: Response<PurchaseOrderItemResponce>
                ) {
                    // Save is re-enabled for every HTTP response, before success is checked, so
                    // the user can retry after a server message.
                    binding.inToolbar.SaveBtn.isEnabled = true
                    binding.inToolbar.SaveBtn.isClickable = true
                    stopprogressdialog()

                    // An unsuccessful response or an empty body only dismisses the progress
                    // dialog, with no message.
                    if (response.isSuccessful && response.body() != null) {

                        // success is compared to "1" ignoring case; any other value shows the
                        // server's message as a toast.
                        if (response.body()!!.success.equals("1", true)) {
                            // The new bill id reaches BillPreviewActivity through the
                            // application-wide modelType instead of an Intent extra.
                            val modelObject = BillsData()
                            modelObject.bill_id = response.body()!!.bill_id
                            application.modelType = modelObject as ModelType

                            val intent1 = Intent(context, BillPreviewActivity::class.java)
                            startActivity(intent1)
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            ContractorApplication.showToast(
                                this@GenerateBillFromPODialogActivity,
                                response.body()!!.message, true
                            )
                        }

                    }
                }

                override fun onFailure(call: Call<PurchaseOrderItemResponce>, t: Throwable) {
                    stopprogressdialog()
                    ContractorApplication.showErrorToast(this@GenerateBillFromPODialogActivity, t)
                }

            })
    }

    /**
     * Each row shows one item; the row at position 0 also shows the header with the select-all
     * checkbox. Checked state lives on each item's isCheck, so it survives rebinding.
     */
    class ItemAdaptor(val items: ArrayList<ProjectEstimateItemsData>, val poHeader: String) :
        RecyclerView.Adapter<ItemAdaptor.ViewHolder>() {
        /**
         * Maps adapter position to the holder last bound there. Insertion order is the order in
         * which positions were first bound, and rebinding a key keeps its place, which fixes the
         * index order used in getDataMapObject.
         */
        val viewHolderMap = LinkedHashMap<Int, ViewHolder>()
        var isSelectAll = false

        init {
            viewHolderMap.clear()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.genrate_bill_for_p_o_item, parent, false), this
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Records the holder so the Save path can later read its quantity field.
            viewHolderMap[position] = holder
            holder.setDataToItem(items[position], poHeader)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Copies isSelectAll onto every item, then rebinds every row so each checkbox reflects it.
         */
        fun selectAll() {
            items.forEach {
                it.isCheck = isSelectAll
            }
            notifyDataSetChanged()
        }

        /**
         * isSelectAll becomes true only when every item is checked (and also for an empty list,
         * since all() is true there). Only position 0 is rebound because the header lives in that
         * row.
         */
        fun checkSelectAll() {
            isSelectAll = items.all { it.isCheck == true }
            notifyItemChanged(0)
        }

        /**
         * -1 is RecyclerView.NO_POSITION, reported while a holder has no current position; such
         * clicks are ignored.
         */
        fun checkItem(isCheck: Boolean, position: Int) {
            if (position != -1) {
                items[position].isCheck = isCheck
                notifyItemChanged(position)
                checkSelectAll()
            }
        }

        /**
         * Builds a JSON list of item_id and billing_qty from bound rows, but returns null at the
         * first enabled row whose quantity BaseActivity.checkIdIsEmpty flags. Disabled rows are
         * kept even when their quantity is empty.
         */
        fun getDataObject(): ArrayList<JsonObject>? {
            var isListFilled = true
            val dataList: ArrayList<JsonObject> = ArrayList()
            for (key in viewHolderMap.keys) {
                val viewHolder = viewHolderMap[key]

                if (viewHolder != null) {
                    if (viewHolder.tv_qty.tag is ProjectEstimateItemsData) {
                        val itemsModel = viewHolder.tv_qty.tag as ProjectEstimateItemsData
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("item_id", itemsModel.item_id)

                        // An empty field counts as 0.
                        val dp = if (viewHolder.tv_qty.text!!.isNotEmpty()) {
                            "${viewHolder.tv_qty.text}".toDouble()
                        } else {
                            0.toDouble()
                        }

                        val billingQty = BaseActivity.sriteZeros(dp.toString())

                        jsonObject.addProperty("billing_qty", billingQty)

                        if (BaseActivity.checkIdIsEmpty(billingQty) && viewHolder.tv_qty.isEnabled) {
                            isListFilled = false
                            break
                        } else {
                            dataList.add(jsonObject)
                        }
                    }
                }
            }
            if (isListFilled)
                return dataList
            else
                return null
        }

        /**
         * Keys are indexed form fields, and index advances only for holders tagged with an item,
         * so indices run from 0 without gaps. For example, one row for item "A" holding 3 gives
         * billing_items[0][item_id]="A" and billing_items[0][billing_qty]="3". No range check is
         * made here.
         */
        fun getDataMapObject(): Map<String, String> {
            val dataList: HashMap<String, String> = HashMap()
            var index = 0
            for (key in viewHolderMap.keys) {
                val viewHolder = viewHolderMap[key]

                if (viewHolder != null) {
                    if (viewHolder.tv_qty.tag is ProjectEstimateItemsData) {
                        val itemsModel = viewHolder.tv_qty.tag as ProjectEstimateItemsData

                        // Text that is not a number, such as "" or "-", becomes 0.0.
                        val dp = try {
                            "${viewHolder.tv_qty.text}".toDouble()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            0.toDouble()
                        }

                        // Double.toString turns 3 into "3.0", which the second replace trims to
                        // "3", while 2.5 stays "2.5".
                        val billingQty = dp.toString().replace(Regex("\\.00$"), "").replace(Regex("\\.0$"), "")
                        dataList["billing_items[$index][item_id]"] = itemsModel.item_id
                        dataList["billing_items[$index][billing_qty]"] = billingQty
                        index++
                    }
                }
            }
            return dataList
        }

        /**
         * tv_qty.tag holds the item currently bound to the row; the watcher and both data readers
         * find the item through it.
         */
        class ViewHolder(item: View, val itemAdaptor: ItemAdaptor) :
            RecyclerView.ViewHolder(item) {
            val ll_header: LinearLayout = item.findViewById(R.id.ll_header)
            val cb_select_all: CustomLanguageCheckBox = item.findViewById(R.id.cb_select_all)
            val cb_select_item: CustomLanguageCheckBox = item.findViewById(R.id.cb_select_item)
            val tv_item: AppCompatTextView = item.findViewById(R.id.tv_item)
            val tv_qty: CustomEditText = item.findViewById(R.id.tv_qty)
            val tv_total: AppCompatTextView = item.findViewById(R.id.tv_total)
            val tv_po_header: AppCompatTextView = item.findViewById(R.id.tv_po_header)

            init {
                // The flag is taken from the checkbox first, because selectAll copies isSelectAll
                // onto the items.
                cb_select_all.setOnClickListener {
                    itemAdaptor.isSelectAll = cb_select_all.isChecked
                    itemAdaptor.selectAll()
                }

                cb_select_item.setOnClickListener {
                    itemAdaptor.checkItem(cb_select_item.isChecked, adapterPosition)
                }

                tv_qty.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence,
                        i: Int,
                        i1: Int,
                        i2: Int
                    ) {
                    }

                    // Line total = unit_cost / 100 × quantity, then rounded and formatted. With
                    // unit_cost "1250" and quantity "2", that is 12.5 × 2 = 25.0. Errors, such as
                    // a null tag on a holder's first setText, are caught and leave the total
                    // unchanged.
                    override fun afterTextChanged(editable: Editable) {
                        try {
                            val itemsData = tv_qty.tag as ProjectEstimateItemsData
                            val dollorRate = try {
                                itemsData.unit_cost.toDouble() / 100
                            } catch (e: Exception) {
                                e.printStackTrace()
                                0.toDouble()
                            }

                            // The product is computed only when BaseActivity.checkIdIsEmpty does
                            // not flag the field; otherwise the total shows zero.
                            if (!BaseActivity.checkIdIsEmpty(tv_qty)) {
                                var totalBill =
                                    dollorRate * "${tv_qty.text}".toDouble()
                                val value = try {
                                    CustomNumberFormat.formatValue(
                                        BaseActivity.getRoundedValue(totalBill)
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    "0.00"
                                }
                                tv_total.text = "${BaseActivity.currentCurrencySign}$value"
                            } else {
                                tv_total.text = "${BaseActivity.currentCurrencySign}0.00"
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }

            /**
             * Remaining quantity = quantity − billed_quantity, with unparseable values read as 0.
             * With quantity "10" and billed "4", the field is prefilled with "6" and the filter
             * bounds are 0 to 6.
             */
            fun setDataToItem(itemsData: ProjectEstimateItemsData, poHeader: String) {
                val total_qty = try {
                    itemsData.quantity.toDouble()
                } catch (e: Exception) {
                    e.toString()
                    0.toDouble()
                }
                val billed_qty = try {
                    itemsData.billed_quantity.toDouble()
                } catch (e: Exception) {
                    e.toString()
                    0.toDouble()
                }
                val real_qty = total_qty - billed_qty

                // "###.##" keeps at most two decimals and drops trailing zeros, so 6.5 gives "6.5"
                // and 6.456 gives "6.46".
                val df = DecimalFormat("###.##")
                val myContext = tv_qty.context

                val value1 = if (df.format(real_qty).isNotEmpty()) {
                    df.format(real_qty)!!.toDouble()
                } else {
                    0.toDouble()
                }

                val enterQty = df.format(real_qty).isNotEmpty()
                val tvhint = if (enterQty) {
                    "Please enter a QTY between or equal to 0 to " + BaseActivity.sriteZeros(
                        df.format(real_qty).toString()
                    )
                } else {
                    ""
                }

                val real_qtyString = BaseActivity.sriteZeros(BaseActivity.getRoundedValue(real_qty))
                val inputFilterMinMax =
                    BaseActivity.InputFilterMinMaxWithTextView(
                        myContext,
                        0.0,
                        value1,
                        tvhint,
                        real_qtyString,
                        tv_qty
                    )
                // Assigning filters replaces those of the item previously bound to this recycled
                // holder, so the upper bound always matches the current item.
                tv_qty.filters = arrayOf<InputFilter>(EditTextInputFilters.filter_8_2_minus, inputFilterMinMax)

                // The header is reset to GONE first because a holder once used at position 0 may
                // be reused at another position.
                ll_header.visibility = View.GONE
                if (adapterPosition == 0)
                    ll_header.visibility = View.VISIBLE

                cb_select_all.isChecked = itemAdaptor.isSelectAll
                cb_select_item.isChecked = itemsData.isCheck

                tv_item.text = itemsData.subject
                tv_qty.setText(df.format(real_qty))

                // Rows with nothing left to bill are shown disabled and cannot be edited.
                if (real_qty <= 0) {
                    tv_qty.setBackgroundResource(R.drawable.searchback_disable)
                    tv_qty.isEnabled = false
                } else {
                    tv_qty.isEnabled = true
                    tv_qty.setBackgroundResource(R.drawable.searchback)
                }

                // The tag is set only after setText, so the watcher fired by setText saw no tag or
                // the previous item's tag.
                tv_qty.tag = itemsData

                if (!BaseActivity.checkIsEmpty(itemsData.variation_name)) {
                    tv_item.text = itemsData.subject + " (" + itemsData.variation_name + ")"
                }


                // Also disabled when both quantities are flagged empty or the two strings are
                // equal. The comparison is textual, so "5" and "5.00" do not match.
                if (BaseActivity.checkIdIsEmpty(itemsData.quantity) && BaseActivity.checkIdIsEmpty(itemsData.billed_quantity)) {
                    tv_qty.setBackgroundResource(R.drawable.searchback_disable)
                    tv_qty.isEnabled = false
                } else if (itemsData.quantity == itemsData.billed_quantity) {
                    tv_qty.setBackgroundResource(R.drawable.searchback_disable)
                    tv_qty.isEnabled = false
                }

                // The total is recomputed here because the watcher run triggered by setText used a
                // missing or stale tag.
                val dollorRate = try {
                    itemsData.unit_cost.toDouble() / 100
                } catch (e: Exception) {
                    e.printStackTrace()
                    0.toDouble()
                }

                if (!BaseActivity.checkIdIsEmpty(tv_qty)) {
                    var totalBill = dollorRate * "${tv_qty.text}".toDouble()
                    val value = try {
                        CustomNumberFormat.formatValue(
                            BaseActivity.getRoundedValue(totalBill)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "0.00"
                    }
                    tv_total.text = "${BaseActivity.currentCurrencySign}$value"
                } else {
                    tv_total.text = "${BaseActivity.currentCurrencySign}0.00"
                }
            }
        }
    }

    /**
     * isFinishing is false when the activity is recreated for a configuration change, so the
     * shared list is kept for the new instance and cleared only on a real close.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isFinishing) application.poItems = arrayListOf()
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboardRunnable(this)
    }
}
