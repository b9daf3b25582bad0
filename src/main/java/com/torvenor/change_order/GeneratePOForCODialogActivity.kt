/*
 * Lists the change-order items held in application.coItems with checkboxes and returns the checked
 * item ids to the caller. On Generate it returns them with RESULT_OK as a comma-joined string
 * under the "data" extra, and if nothing is checked it shows a toast instead. The adapter works
 * directly on the shared item objects, writing each choice into isCheck. Row 0 also carries a
 * select-all header, kept in line with the rows through isSelectAll. The shared list is cleared
 * when the activity is really destroyed, but kept across configuration changes.
 */
package com.torvenor.change_order

import android.annotation.SuppressLint
import android.content.Intent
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
import com.torvenor.custom_widget.CustomLanguageCheckBox
import com.torvenor.databinding.ActivityGenratePOForCODialogBinding
import com.torvenor.model.ChangeOrderItemsData

class GeneratePOForCODialogActivity : BaseActivity() {
    private  var binding: ActivityGenratePOForCODialogBinding?=null
    val items=ArrayList<ChangeOrderItemsData>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= ActivityGenratePOForCODialogBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        setToolBar()
        initViews()

    }
    fun setToolBar() {
        binding!!.inToolbar.SaveBtn.visibility = View.VISIBLE
        binding!!.inToolbar.cancel.text = "Cancel"
        binding!!.inToolbar.SaveBtn.text = "Generate"
        binding!!.inToolbar.textTitle.text = "Import Items"
        binding!!.inToolbar.cancel.setOnClickListener { v: View? -> onBackPressed() }
    }

    fun initViews(){

        // finish() does not stop this method, so the adapter and the button listener are still set
        // up on the empty list before the activity closes.
        if (application.coItems.isEmpty())
            finish()

        // The adapter holds the same list as the application, so check state survives on those
        // objects until onDestroy clears it.
        val adaptor=ItemAdaptor(application.coItems)

        binding?.rvItems?.layoutManager =LinearLayoutManager(this)
        binding?.rvItems?.adapter=adaptor
        // With no animator, the frequent notifyItemChanged calls redraw rows in place without a
        // change animation.
        binding?.rvItems?.itemAnimator=null

        binding!!.inToolbar.SaveBtn.setOnClickListener {

            // An empty string means no item is checked.
            if (adaptor.getSelectedItemId().isEmpty())
                ContractorApplication.showToast(this,"Please select at least one item to import",true)
            else{
                // Checked ids 12 and 15 are returned as "12,15", in list order.
                setResult(RESULT_OK, Intent().putExtra("data",adaptor.getSelectedItemId()))
                finish()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // A rotation sets isChangingConfigurations, so the list and its checks survive for the
        // recreated activity.
        if (!isChangingConfigurations)
            application.coItems=ArrayList()
    }

    class ItemAdaptor(val items: ArrayList<ChangeOrderItemsData>):RecyclerView.Adapter<ItemAdaptor.ViewHolder>() {


        /**
         * Mirrors the header checkbox, which is drawn only in row 0.
         */
        var isSelectAll=false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemAdaptor.ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.genrate_p_o_for_c_o_item,parent,false),this)
        }

        override fun onBindViewHolder(holder: ItemAdaptor.ViewHolder, position: Int) {
            holder.setDataToItem(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }

        @SuppressLint("NotifyDataSetChanged")
        fun selectAll() {
            // Copies the header state into every item, then rebinds all rows so each checkbox
            // follows.
            items.forEach { item-> item.isCheck=isSelectAll }
            notifyDataSetChanged()
        }

        fun checkSelectAll(){
            // True only when every item is checked, and also true for an empty list, and only row
            // 0 is redrawn because the header lives there.
            isSelectAll = items.all { item -> item.isCheck }
            notifyItemChanged(0)
        }

        fun checkItem(check:Boolean,pos:Int){
            // -1 means the holder is not bound to a position, so the click is dropped.
            if (pos!=-1){
                items[pos].isCheck=check
                notifyItemChanged(pos)
                checkSelectAll()
            }
        }

        fun getSelectedItemId():String {

            var data=""
            items.forEach { item->
                if (item.isCheck){
                    // The first checked id starts the string and later ones are appended after a
                    // comma.
                    if (data.isEmpty())
                        data=item.item_id
                    else
                        data+=","+item.item_id
                }
            }

            return data
        }

        class ViewHolder(item: View,val itemAdaptor: ItemAdaptor):RecyclerView.ViewHolder(item) {

            val ll_header:LinearLayout=item.findViewById(R.id.ll_header)
            val cb_select_all:CustomLanguageCheckBox=item.findViewById(R.id.cb_select_all)
            val cb_select_item:CustomLanguageCheckBox=item.findViewById(R.id.cb_select_item)
            val tv_item:AppCompatTextView=item.findViewById(R.id.tv_item)
            val tv_qty:AppCompatTextView=item.findViewById(R.id.tv_qty)
            val tv_total:AppCompatTextView=item.findViewById(R.id.tv_total)

            init {
                // The checkbox has already toggled itself when this runs, so isChecked is the new
                // state.
                cb_select_all.setOnClickListener {
                    itemAdaptor.isSelectAll=cb_select_all.isChecked
                    itemAdaptor.selectAll()
                }
                cb_select_item.setOnClickListener {
                    itemAdaptor.checkItem(cb_select_item.isChecked,adapterPosition)
                }
                // Taps on any text are forwarded to the row checkbox, so the whole row toggles the
                // item.
                tv_item.setOnClickListener { cb_select_item.performClick() }
                tv_qty.setOnClickListener { cb_select_item.performClick() }
                tv_total.setOnClickListener { cb_select_item.performClick() }
            }

            fun setDataToItem(data: ChangeOrderItemsData){
                // Hidden first because holders are recycled, then shown again only for row 0.
                ll_header.visibility = View.GONE
                if (adapterPosition==0)
                    ll_header.visibility = View.VISIBLE

                cb_select_all.isChecked=itemAdaptor.isSelectAll
                cb_select_item.isChecked=data.isCheck

                tv_item.text=data.subject
                tv_qty.text=data.quantity

                // A total that cannot be parsed counts as 0.0.
                val cost=try {
                    java.lang.Double.parseDouble(data.total)
                } catch (e: Exception) {
                    e.printStackTrace()
                    0.0
                }

                var price=try {
                    // The total is divided by 100 before rounding, so "12345" becomes 123.45, and
                    // if rounding throws, "0.00" is used.
                    BaseActivity.getRoundedValue((cost / 100).toFloat() - 0.0)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    "0.00"
                }


                // The rounded value is formatted and shown after the current currency sign.
                tv_total.text =  BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(price)

            }
        }

    }
    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen leaves the foreground.
        BaseActivity.hideSoftKeyboardRunnable(this)
    }

}
