/*
 * Shows the items of a purchase order, held in application.poItems, as rows where the user records
 * delivered quantities, and posts them to the server on Save. ItemAdaptor stores each row's check
 * flag on the item object itself. It remembers which holder was last bound at each position and
 * keeps the typed text of recycled holders in typedQty; getDataMapObject reads all of this back
 * into indexed form fields. generateBill sends those fields with the order id, user and company,
 * and closes the screen with RESULT_OK only when the reply's success is "1". The shared poItems
 * list is emptied once the screen finishes for good.
 */
package com.torvenor.ui.activity.purchase_order

import android.os.Bundle
import android.text.InputFilter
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
import com.torvenor.model.ProjectEstimateItemsData
import com.torvenor.model.PurchaseOrderItemResponce
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.views.custom_widget.CustomEditText
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.utility.common.EditTextInputFilters
import com.torvenor.utility.common.LanguageHelper
import com.google.gson.JsonObject

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeliverQTYDialogActivity : BaseActivity() {
    private lateinit  var binding : ActivityGenratePOForCODialogBinding
    var languageHelper: LanguageHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGenratePOForCODialogBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        languageHelper = LanguageHelper(
            context,
            javaClass
        )
        setToolBar()
        initViews()
    }

    fun setToolBar(){
        binding.inToolbar.SaveBtn.visibility = View.VISIBLE
        binding.inToolbar.cancel.text = languageHelper!!.getStringFromString("Cancel")
        binding.inToolbar.SaveBtn.text = languageHelper!!.getStringFromString("Save")
        binding.inToolbar.textTitle.text = languageHelper!!.getStringFromString("Record Delivered Items")
        binding.inToolbar.cancel.setOnClickListener {
            hideSoftKeyboardRunnable(this)
            onBackPressed()
        }
        binding.tvLabel.visibility = View.VISIBLE
    }
    fun initViews(){
        // finish() only asks for the screen to close, so the method goes on and attaches an
        // adapter over the empty list.
        if(application.poItems.isEmpty()) finish()
        val adaptor = ItemAdaptor(application.poItems)
        binding.rvItems.layoutManager = LinearLayoutManager(this)
        binding.rvItems.adapter  = adaptor
        // Without an item animator, change notifications rebind the same holder in place, which
        // the same-item branch in setDataToItem relies on to keep typed text.
        binding.rvItems.itemAnimator = null
        binding.inToolbar.SaveBtn.setOnClickListener {
            hideSoftKeyboardRunnable(this)
            // The quantities are collected before Save is disabled; only rows bound while the
            // screen was open end up in the map.
            val dataObject = adaptor.getDataMapObject()
            run {
                // Save stays disabled until one of the callbacks re-enables it, so repeated taps
                // cannot post the same delivery while a request is in flight.
                binding.inToolbar.SaveBtn.isEnabled = false
                binding.inToolbar.SaveBtn.isClickable = false
                generateBill(dataObject)
            }
        }
    }
    /**
     * Sends the fixed fields (operation, order id, user, company) as one map and the per-item
     * fields from getDataMapObject as the second argument of the same call.
     */
    fun generateBill(employeeObjEst : Map<String,String>){
        startprogressdialog()
        val mapData: MutableMap<String, String> = HashMap<String, String>()
        mapData["op"] = "update_purchase_order_delivered_item"
        mapData["purchase_order_id"] = intent.getStringExtra("purchase_order_id").toString()
        mapData["user_id"] = application.getUser_id()
        mapData["company_id"] = application.getCompany_id()

        mAPIService.generate_bill(mapData,employeeObjEst).enqueue(object : Callback<PurchaseOrderItemResponce>{
            override fun onResponse(call: Call<PurchaseOrderItemResponce>, response: Response<PurchaseOrderItemResponce>) {
                // Both callbacks re-enable Save and stop the progress dialog first, so a failed or
                // rejected save leaves the screen ready for another try.
                binding.inToolbar.SaveBtn.isEnabled = true
                binding.inToolbar.SaveBtn.isClickable = true
                stopprogressdialog()
                if(response.isSuccessful && response.body() != null){
                    ContractorApplication.showToast(this@DeliverQTYDialogActivity,response.body()!!.message,true)
                    // A successful HTTP reply whose success is not "1" (compared ignoring case)
                    // only shows the server message and keeps the screen open.
                    if(response.body()!!.success.equals("1",true)){
                        setResult(RESULT_OK)
                        finish()
                    }

                }
            }

            override fun onFailure(call: Call<PurchaseOrderItemResponce>, t: Throwable) {
                binding.inToolbar.SaveBtn.isEnabled = true
                binding.inToolbar.SaveBtn.isClickable = true
                stopprogressdialog()
                ContractorApplication.showErrorToast(this@DeliverQTYDialogActivity,t)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The list is cleared only when the activity leaves for good, not when it is recreated
        // after a configuration change, so a recreated screen still finds its items.
        if (isFinishing) application.poItems = arrayListOf()
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboardRunnable(this)
    }
    class ItemAdaptor(val items: ArrayList<ProjectEstimateItemsData>) :
        RecyclerView.Adapter<ItemAdaptor.ViewHolder>() {
        /**
         * Maps adapter position to the holder last bound there; because holders are reused, one
         * holder can sit under its old position key and also under a new one.
         */
        val viewHolderMap = LinkedHashMap<Int, ViewHolder>()
        /** Quantities typed in rows whose holder went back to the pool, by item. */
        val typedQty = HashMap<ProjectEstimateItemsData, String>()
        /**
         * Drives the header checkbox; it is set by the header click or recomputed by
         * checkSelectAll from the items' flags.
         */
        var isSelectAll = false
        init {
            viewHolderMap.clear()
        }
        class ViewHolder(item: View,val itemAdaptor: ItemAdaptor) : RecyclerView.ViewHolder(item) {
            val ll_header = item.findViewById<LinearLayout>(R.id.ll_header)
            val cb_select_all = item.findViewById<CustomLanguageCheckBox>(R.id.cb_select_all)
            val cb_select_item = item.findViewById<CustomLanguageCheckBox>(R.id.cb_select_item)
            val tv_item = item.findViewById<AppCompatTextView>(R.id.tv_item)
            val tv_qty = item.findViewById<CustomEditText>(R.id.tv_qty)
            val tv_total = item.findViewById<AppCompatTextView>(R.id.tv_total)
            init {
                cb_select_all.setOnClickListener {
                    itemAdaptor.isSelectAll = cb_select_all.isChecked
                    itemAdaptor.selectAll()
                }
                cb_select_item.setOnClickListener {
                    // adapterPosition can be NO_POSITION while the row is being laid out or
                    // removed; checkItem ignores that case.
                    itemAdaptor.checkItem(cb_select_item.isChecked,adapterPosition)
                }
                tv_qty.filters = arrayOf<InputFilter>(EditTextInputFilters.filter_8_2_minus)
            }
            fun setDataToItem(itemsData: ProjectEstimateItemsData){
                // Only the first row shows the header with the select-all box
                ll_header.visibility = View.GONE
                // The visibility is reset first because a holder that once showed row 0 can be
                // reused for a later row.
                if(bindingAdapterPosition == 0){
                    ll_header.visibility = View.VISIBLE
                }
                cb_select_all.isChecked = itemAdaptor.isSelectAll
                cb_select_item.isChecked = itemsData.isCheck
                tv_item.text  = itemsData.subject
                // A null or unparsable delivered quantity falls back to 0.0 through the caught
                // exception; billed quantity below does the same.
                var qty_deli = 0.0
                try {
                    qty_deli = itemsData.delivered_quantity.toDouble()
                }catch (e: Exception){
                    e.toString()
                }
                var qty_bill = 0.0
                try {
                    qty_bill = itemsData.billed_quantity.toDouble()
                }catch (e: Exception){
                    e.toString()
                }
                // With US symbols the pattern drops trailing zeros and rounds to two places: 12.5
                // shows "12.5", 3.0 shows "3", 2.456 shows "2.46".
                val format = DecimalFormat("###.##", DecimalFormatSymbols(Locale.US))
                // Text priority: text saved when this item's earlier holder was recycled (consumed
                // by remove), then the current text if the holder already shows this item, then
                // blank for a missing delivered quantity, otherwise the formatted delivered
                // quantity.
                val typed = itemAdaptor.typedQty.remove(itemsData)
                if (typed != null) {
                    tv_qty.setText(typed)
                } else if (tv_qty.tag === itemsData) {
                    // Rebinding the same item keeps the text the user has typed.
                } else if(itemsData.delivered_quantity == null || itemsData.delivered_quantity.isEmpty()){
                    tv_qty.setText("")
                }else{
                    tv_qty.setText("${format.format(qty_deli)}")
                }
                tv_qty.isEnabled = true
                tv_qty.setBackgroundResource(R.drawable.searchback)
                // The tag is set after the text is chosen, so the same-item check above compares
                // against the previous binding.
                tv_qty.setTag(itemsData)
                if(!checkIsEmpty(itemsData.variation_name))
                    tv_item.text  = itemsData.subject+" (${itemsData.variation_name})"
                // Any ".00" in the formatted billed quantity is removed, so whole numbers show
                // without decimals.
                var qty_dev = "0"
                try {
                    qty_dev = CustomNumberFormat.formatValue(getRoundedValue(qty_bill)).replace(".00","")
                }catch (e:Exception){
                    e.printStackTrace()
                }
                if(itemsData.billed_quantity == null || itemsData.billed_quantity.isEmpty()){
                    tv_total.setText("")
                }else{
                    tv_total.setText("${qty_dev}")
                }
            }
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_delivered_item,parent,false)
            return ViewHolder(view,this)
        }
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The holder is recorded before binding so getDataMapObject can later find the row by
            // its position.
            viewHolderMap[position] = holder
            holder.setDataToItem(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onViewRecycled(holder: ViewHolder) {
            super.onViewRecycled(holder)
            // Keeps the typed quantity of the item before the holder is reused for another row.
            (holder.tv_qty.tag as? ProjectEstimateItemsData)?.let { typedQty[it] = holder.tv_qty.text.toString() }
        }

        fun selectAll(){
            // Every item's flag is overwritten, and the whole list is redrawn so the visible
            // checkboxes match.
            items.forEach { it.isCheck = isSelectAll }
            notifyDataSetChanged()
        }

        fun checkSelectAll(){
            // all() is true for an empty list, so select-all turns on when there are no items.
            isSelectAll = items.all {
                it.isCheck
            }
            // Row 0 is refreshed because it holds the header with the select-all box.
            notifyItemChanged(0)
        }

        fun checkItem(isCheck : Boolean,position: Int){
            // A row without a valid position changes no flag.
            if( position!= RecyclerView.NO_POSITION) {
                val data = items[position]
                data.isCheck = isCheck
                notifyItemChanged(position)
                checkSelectAll()
            }
        }

        /**
         * Returns null as soon as a bound, enabled row has a quantity that checkIdIsEmpty reports
         * as empty; otherwise it returns one object per bound holder with the item taken from the
         * holder's tag.
         */
        fun getDataObject(): ArrayList<JsonObject>? {
            val list = ArrayList<JsonObject>()
            viewHolderMap.keys.forEach {
                val holder = viewHolderMap[it]
                if(holder!=null && holder.tv_qty.tag is ProjectEstimateItemsData) {
                        val quote = holder.tv_qty.tag as ProjectEstimateItemsData
                        val value = JsonObject()
                        value.addProperty("item_id", quote.item_id)
                        // The text is parsed and reformatted, so "5.50" becomes 5.5 and is sent as
                        // "5.5", and "4" becomes "4.0" and then "4".
                        val qty = holder.tv_qty.text.toString().toDouble().toString().replace(".00","").removeSuffix(".0")
                        value.addProperty("billing_qty", qty)
                        if((!checkIdIsEmpty(qty)) || !holder.tv_qty.isEnabled)
                            list.add(value)
                        else return null
                }
            }
            return list
        }

        /**
         * Builds indexed form fields such as purchase_order_items[0][item_id]. Only rows bound so
         * far are included, and the index counts 0, 1, 2… by visit order, not by adapter position.
         * Values are read from the EditTexts, or from typedQty once a row's holder shows another item.
         */
        fun getDataMapObject(): Map<String, String> {
            val mapData: MutableMap<String, String> = HashMap<String, String>()
            var index = 0
            // A LinkedHashMap keeps first-insertion order, so after scrolling down once, positions
            // 0, 1, 2… are visited in order and get indexes 0, 1, 2…; reassigning a key does not
            // move it.
            viewHolderMap.keys.forEach {
                val holder = viewHolderMap[it]
                if(holder!=null && holder.tv_qty.tag is ProjectEstimateItemsData) {
                    // The item comes from the position key, not from the tag, because the holder
                    // may now show a different item.
                    val quote = items[it]
                    // If the holder shows another item, the saved typed text is used, or the
                    // stored delivered quantity when nothing was typed; unparsable or empty text
                    // becomes 0.0.
                    val qty = try {
                        (if (holder.tv_qty.tag === quote) holder.tv_qty.text.toString() else typedQty[quote] ?: quote.delivered_quantity).toDouble()
                    }catch (e: java.lang.Exception){
                        e.printStackTrace()
                        0.0
                    }
                        mapData["purchase_order_items[$index][item_id]"]= quote.item_id
                        // The double is trimmed for sending: typed "3" gives 3.0 and is sent as
                        // "3", "12.50" gives "12.5", and empty text gives "0".
                        mapData["purchase_order_items[$index][delivered_quantity]"]= qty.toString().replace(".00","").removeSuffix(".0")
                        index++
                }
            }
            return mapData
        }

    }
}
