/*
 * Lets the user record delivered quantities for the purchase order items in application.poItems
 * and send them to the server. onCreate inflates the binding, sets up the toolbar and builds
 * ItemAdaptor over that shared list. Save collects every bound row through getDataMapObject and
 * posts it with generateBill. The adapter tracks holders by position in viewHolderMap and keeps
 * text from recycled rows in typedQty, so quantities typed in rows scrolled off screen are still
 * sent. The shared list is reset only when the activity finishes.
 */
package com.torvenor.purchese_order

import android.app.Activity
import android.os.Bundle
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
import com.torvenor.common.CustomNumberFormat
import com.torvenor.common.EditTextInputFilters
import com.torvenor.common.LanguageHelper
import com.torvenor.custom_widget.CustomEditText
import com.torvenor.custom_widget.CustomLanguageCheckBox
import com.torvenor.databinding.ActivityGenratePOForCODialogBinding
import com.torvenor.model.ProjectEstimateItemsData
import com.torvenor.model.PurcheshOrderItemResponce
import com.google.gson.JsonObject

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeliverQTYDialogActivity : BaseActivity() {
    private lateinit var binding: ActivityGenratePOForCODialogBinding
    var languageHelper: LanguageHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGenratePOForCODialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Created before setToolBar, which dereferences it with !! for every label.
        languageHelper = LanguageHelper(context, javaClass)
        setToolBar()
        initViews()
    }

    fun setToolBar() {
        binding.inToolbar.SaveBtn.visibility = View.VISIBLE
        binding.inToolbar.cancel.text = languageHelper!!.getStringFromString("Cancel")
        binding.inToolbar.SaveBtn.text = languageHelper!!.getStringFromString("Save")
        binding.inToolbar.textTitle.text = languageHelper!!.getStringFromString("Record Delivered Items")
        binding.inToolbar.cancel.setOnClickListener {
            // The keyboard is hidden before leaving so it does not stay over the previous screen.
            hideSoftKeyboardRunnable(this)
            onBackPressed()
        }
        binding.tvLabel.visibility = View.VISIBLE
    }

    fun initViews() {
        // finish() does not return here; the rest of the method still runs and binds an empty
        // list.
        if (application.poItems.isEmpty()) finish()

        val adaptor = ItemAdaptor(application.poItems)

        binding.rvItems.layoutManager = LinearLayoutManager(this)
        binding.rvItems.adapter = adaptor
        binding.rvItems.itemAnimator = null

        binding.inToolbar.SaveBtn.setOnClickListener {
            hideSoftKeyboardRunnable(this)
            // Values are read before the button is disabled. Disabling stops a second tap from
            // posting the same update while the request runs, and both callbacks turn it back on.
            val objectsToAdd = adaptor.getDataMapObject()
            binding.inToolbar.SaveBtn.isEnabled = false
            binding.inToolbar.SaveBtn.isClickable = false
            generateBill(objectsToAdd)
        }


    }

    /**
     * Sends the fixed fields in data together with the indexed item fields in employeeObjEst. A
     * toast shows the server message whenever a body arrives, but the screen closes with RESULT_OK
     * only when success is "1" in any case. Otherwise it stays open for another try.
     */
    fun generateBill(employeeObjEst: Map<String, String>) {
        startprogressdialog()
        val data = HashMap<String, String>().also {
            it["op"] = "update_purchase_order_delivered_item"
            // A missing extra becomes the text "null" through Kotlin's nullable toString.
            it["purchase_order_id"] = intent.getStringExtra("purchase_order_id").toString()
            it["user_id"] = application.user_id
            it["company_id"] = application.company_id
        }
        mAPIService.generate_bill(data, employeeObjEst)
            .enqueue(object : Callback<PurcheshOrderItemResponce> {
                override fun onResponse(call: Call<PurcheshOrderItemResponce>, response: Response<PurcheshOrderItemResponce>) {
                    binding.inToolbar.SaveBtn.isEnabled = true
                    binding.inToolbar.SaveBtn.isClickable = true
                    stopprogressdialog()
                    if (response.isSuccessful && response.body() != null) {
                        ContractorApplication.showToast(this@DeliverQTYDialogActivity, response.body()!!.message, true)
                        if (response.body()!!.success.equals("1", ignoreCase = true)) {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }

                override fun onFailure(call: Call<PurcheshOrderItemResponce>, t: Throwable) {
                    binding.inToolbar.SaveBtn.isEnabled = true
                    binding.inToolbar.SaveBtn.isClickable = true
                    stopprogressdialog()
                    ContractorApplication.showErrorToast(this@DeliverQTYDialogActivity, t)
                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false on a configuration change, so the shared list survives rotation and
        // is cleared only when the screen really closes.
        if (isFinishing) application.poItems = arrayListOf()
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboardRunnable(this)
    }

    /**
     * Shows one editable row per item, with a header and a select-all box on row 0. Check state
     * lives on the items themselves, while typed quantities live in the EditTexts and typedQty
     * until getDataMapObject reads them.
     */
    class ItemAdaptor(val items: ArrayList<ProjectEstimateItemsData>) : RecyclerView.Adapter<ItemAdaptor.ViewHolder>()
    {


        /**
         * Maps each position to the holder last bound there. Iteration follows the order in which
         * each position was first bound, because re-putting an existing key keeps its place.
         */
        private val viewHolderMap = LinkedHashMap<Int, ViewHolder>()
        /** Quantities typed in rows whose holder went back to the pool, by item. */
        val typedQty = HashMap<ProjectEstimateItemsData, String>()
        /**
         * Drives the select-all box, which only row 0 shows.
         */
        var isSelectAll = false

        init {
            viewHolderMap.clear()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_delivered_item, parent, false), this)

        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            viewHolderMap[position] = holder
            val data = items[position]
            holder.setDataToItem(data!!)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onViewRecycled(holder: ViewHolder) {
            super.onViewRecycled(holder)
            // Keeps the typed quantity of the item before the holder is reused for another row.
            (holder.tv_qty.tag as? ProjectEstimateItemsData)?.let { typedQty[it] = holder.tv_qty.text.toString() }
        }


        /**
         * Copies isSelectAll onto every item and redraws all rows so each checkbox follows it.
         */
        fun selectAll() {
            for (data in items) {
                data.isCheck = isSelectAll
            }
            notifyDataSetChanged()
        }

        fun checkSelectAll() {
            isSelectAll = items.all { it.isCheck }
            // Row 0 is redrawn because it holds the select-all box.
            notifyItemChanged(0)
        }

        fun checkItem(isCheck: Boolean,position:Int) {
            // -1 is RecyclerView.NO_POSITION, returned when the holder is not bound to a row at
            // click time.
            if (position != -1) {
                items[position].isCheck = isCheck
                notifyItemChanged(position)
                checkSelectAll()
            }
        }

        class ViewHolder(item: View, val itemAdaptor: ItemAdaptor) : RecyclerView.ViewHolder(item) {
            val ll_header : LinearLayout = item.findViewById(R.id.ll_header)
            val cb_select_all: CustomLanguageCheckBox = item.findViewById(R.id.cb_select_all)
            val cb_select_item: CustomLanguageCheckBox = item.findViewById(R.id.cb_select_item)
            val tv_item: AppCompatTextView = item.findViewById(R.id.tv_item)
            val tv_qty: CustomEditText = item.findViewById(R.id.tv_qty)
            val tv_total: AppCompatTextView = item.findViewById(R.id.tv_total)
            init {
                // Listeners are set once per holder and read the position only when clicked, so
                // they follow whatever row the holder shows then.
                cb_select_all.setOnClickListener {
                    itemAdaptor.isSelectAll = cb_select_all.isChecked
                    itemAdaptor.selectAll()
                }
                cb_select_item.setOnClickListener {
                    itemAdaptor.checkItem(cb_select_item.isChecked, adapterPosition)
                }
                tv_qty.setFilters(arrayOf(EditTextInputFilters.filter_6_2_minus))
            }

            fun setDataToItem(itemsData: ProjectEstimateItemsData) {

                ll_header.visibility = View.GONE
                // Holders are reused, so the header is hidden first and shown again only on the
                // first row.
                if (bindingAdapterPosition == 0) {
                    ll_header.visibility = View.VISIBLE
                }

                cb_select_all.isChecked = itemAdaptor.isSelectAll
                cb_select_item.isChecked = itemsData.isCheck


                tv_item.text = itemsData.subject

                var quantity = 0.0
                var    deliverQty = 0.0
                // A missing or unparsable value leaves 0.0.
                try {
                    deliverQty= itemsData.delivered_quantity.toDouble()
                } catch (e: Exception) {
                    e.toString()
                }
                try {
                    quantity= itemsData.billed_quantity.toDouble()
                } catch (e: Exception) {
                    e.toString()
                }
                // US symbols keep the dot as the decimal separator in every locale. The pattern
                // keeps at most two decimals and drops a zero fraction, so 3.0 shows as "3" and
                // 12.50 as "12.5".
                val df = DecimalFormat("###.##", DecimalFormatSymbols(Locale.US))

                // The text comes from, in order: a value saved when this item's earlier holder was
                // recycled, removed so it is used once; the text already in this holder if it
                // still shows the same item; an empty field when nothing was delivered; or else
                // the stored delivered quantity.
                val typed = itemAdaptor.typedQty.remove(itemsData)
                if (typed != null) {
                    tv_qty.setText(typed)
                } else if (tv_qty.tag === itemsData) {
                    // Rebinding the same item keeps the text the user has typed.
                } else if (itemsData.delivered_quantity.isNullOrEmpty()) {
                    tv_qty.setText("")
                } else {
                    tv_qty.setText(df.format(deliverQty).toString())
                }
                tv_qty.isEnabled = true
                tv_qty.setBackgroundResource(R.drawable.searchback)
                // The tag marks which item the field belongs to. onViewRecycled and
                // getDataMapObject compare against it by identity.
                tv_qty.tag = itemsData
                if (!BaseActivity.checkIsEmpty(itemsData.variation_name)) {
                    tv_item.text = itemsData.subject + " (" + itemsData.variation_name + ")"
                }

                // The billed quantity is shown as the total. For example, a rounded "5.00" becomes
                // "5", while "5.50" is left as it is before formatting.
                var res = "0"
                try {
                    var res1 = BaseActivity.getRoundedValue(quantity)
                    // strip only a trailing zero fraction
                    res1 = res1.removeSuffix(".00").removeSuffix(".0")
                    res = CustomNumberFormat.formatValue(res1)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Without a billed quantity the total stays blank instead of showing the default
                // "0".
                if (itemsData.billed_quantity.isNullOrEmpty()) {
                    tv_total.setText("")
                } else {
                    tv_total.setText(res)
                }

            }
        }

        fun getViewHolderMap(): LinkedHashMap<Int, ViewHolder> = viewHolderMap

        /**
         * Builds one JsonObject per bound row, taking the item from the field's tag and
         * billing_qty from the field text, in first-bound order. Returns null as soon as a
         * quantity counts as empty to checkIdIsEmpty while its field is enabled.
         */
        fun getDataObject(): ArrayList<JsonObject>? {
            var data = JsonObject()
            val listObj = ArrayList<JsonObject>()
            for (key in viewHolderMap.keys) {
                val viewHolder = viewHolderMap[key]

                if (viewHolder!=null){
                    if(viewHolder.tv_qty.tag is ProjectEstimateItemsData) {
                        val dataNew = viewHolder.tv_qty.tag as ProjectEstimateItemsData
                        data = JsonObject()
                        data.addProperty("item_id", dataNew.item_id)

                        // For example, "4" becomes "4.0" here and then "4" after the suffixes are
                        // stripped.
                        var bill_quantity = viewHolder.tv_qty.text.toString().toDouble().toString()
                        bill_quantity = bill_quantity.removeSuffix(".00").removeSuffix(".0")

                        data.addProperty("billing_qty", bill_quantity)
                        if (BaseActivity.checkIdIsEmpty(bill_quantity) && viewHolder.tv_qty.isEnabled)  {
                            return null
                        } else {
                            listObj.add(data)
                        }
                    }
                }

            }

            return listObj

        }
        /**
         * Builds indexed form fields such as purchase_order_items[0][item_id] from the rows in
         * viewHolderMap, in the order they were first bound. Only rows that have been bound at
         * least once appear, and values are read from the EditTexts, or from typedQty once a row's
         * holder shows another item.
         */
        fun getDataMapObject(): MutableMap<String, String> {
            val objects: MutableMap<String,String> = HashMap<String, String>()
            // Counts only the rows actually added, so indexes run from 0 without gaps.
            var position = 0

            for (key in viewHolderMap.keys) {
                val viewHolder = viewHolderMap[key]

                if (viewHolder!=null){
                    if(viewHolder.tv_qty.tag is ProjectEstimateItemsData) {
                        // The item is looked up by row position rather than by tag, because the
                        // holder may since show another item. The tag is then compared with it to
                        // pick where the value is read from.
                        val dataNew = items[key]

                        var bill_quantity = 0.00
                        try {
                            // Text that cannot be parsed, including an empty field, leaves 0.0,
                            // which is sent as "0".
                            bill_quantity = (if (viewHolder.tv_qty.tag === dataNew) viewHolder.tv_qty.text.toString() else typedQty[dataNew] ?: dataNew.delivered_quantity).toDouble()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        var qty = bill_quantity.toString()
                        // For example, 2.5 stays "2.5" and 3.0 becomes "3".
                        qty = qty.removeSuffix(".00").removeSuffix(".0")


                        objects.put("purchase_order_items[" + position + "][item_id]", dataNew.item_id)
                        objects.put("purchase_order_items[" + position + "][delivered_quantity]", qty)


                        position++

                    }
                }

            }

            return objects

        }
    }
}
