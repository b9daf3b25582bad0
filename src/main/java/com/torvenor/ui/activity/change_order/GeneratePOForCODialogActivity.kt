/*
 * Shows the change-order items handed in through the application object as a checklist and returns
 * the ids of the ticked rows to the caller. onCreate builds the toolbar, then initViews binds
 * ItemAdaptor to the list and wires the Generate button. Tick state lives on the
 * ChangeOrderItemsData objects, and the adapter also keeps a select-all flag. The first row also
 * shows the header with the select-all box. Leaving the screen for good empties the shared list.
 */
package com.torvenor.ui.activity.change_order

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
import com.torvenor.databinding.ActivityGenratePOForCODialogBinding
import com.torvenor.model.ChangeOrderItemsData
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox
import com.torvenor.utility.common.CustomNumberFormat

class GeneratePOForCODialogActivity : BaseActivity() {
    private lateinit var binding: ActivityGenratePOForCODialogBinding
    val items: ArrayList<ChangeOrderItemsData> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityGenratePOForCODialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setToolBar()
        initViews()
    }

    fun setToolBar() {
        binding.inToolbar.SaveBtn.visibility = View.VISIBLE
        binding.inToolbar.cancel.text = "Cancel"
        binding.inToolbar.SaveBtn.text = "Generate"
        binding.inToolbar.textTitle.text = "Import Items"
        // Cancel goes back without calling setResult, so the caller gets RESULT_CANCELED and no
        // data.
        binding.inToolbar.cancel.setOnClickListener {
            onBackPressed()
        }

    }

    fun initViews() {
        // finish only asks for the screen to close, so the setup below still runs and binds zero
        // rows.
        if (application.coItems.isEmpty()) {
            finish()
        }

        val adaptor = ItemAdaptor(application.coItems)
        binding.rvItems.layoutManager = LinearLayoutManager(this)
        binding.rvItems.adapter = adaptor
        // Without an item animator, each notifyItemChanged from a check box redraws its row at
        // once, with no change animation.
        binding.rvItems.itemAnimator = null

        binding.inToolbar.SaveBtn.setOnClickListener {
            // An empty string means no row is ticked.
            if (adaptor.getSelectedItemId().isEmpty()) {
                ContractorApplication.showToast(
                    this, "Please select at least one item to import", true
                )
            } else {
                // With the items whose ids are 4 and 9 ticked, the "data" extra holds "4,9".
                setResult(RESULT_OK, Intent().putExtra("data", adaptor.getSelectedItemId()))
                finish()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The list is handed in through the application object and reset here, so a later opening
        // never shows these rows again. A rotation keeps it for the screen that comes back.
        if (!isChangingConfigurations)
            application.coItems = ArrayList()
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboardRunnable(this)
    }


    class ItemAdaptor(val items: ArrayList<ChangeOrderItemsData>) :
        RecyclerView.Adapter<ItemAdaptor.ViewHolder>() {

        /**
         * Tracks whether every row is ticked. It is drawn only in the header check box of row 0.
         */
        var isSelectAll = false
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.genrate_p_o_for_c_o_item,
                    parent,
                    false
                ), this
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.setDataToItem(items[position])
        }

        override fun getItemCount(): Int = items.size

        /**
         * Copies the current isSelectAll onto every item, so callers set the flag first, as the
         * header click does. All rows are then rebound.
         */
        fun selectAll() {
            for (item in items) {
                item.isCheck = isSelectAll
            }
            notifyDataSetChanged()
        }

        /**
         * Recomputed after each single tick. Row 0 is refreshed because the header box lives
         * there. With three rows, ticking the last of them while the other two are already ticked
         * sets the flag to true.
         */
        fun checkSelectAll() {
            isSelectAll = items.all { it.isCheck }
            notifyItemChanged(0)
        }

        fun checkItem(isCheck: Boolean, position: Int) {
            // A position of -1 means the holder is not bound to a row, so the click is ignored.
            if (position != -1) {
                items[position].isCheck = isCheck
                notifyItemChanged(position)
                checkSelectAll()
            }
        }

        /**
         * Joins the ids of the ticked items with commas, in list order, with no trailing comma.
         */
        fun getSelectedItemId(): String {
            var id = ""
            for (i in items) {
                if (i.isCheck) {
                    if (id.isEmpty()) {
                        id = i.item_id
                    } else {
                        id = "$id,${i.item_id}"
                    }
                }
            }
            return id
        }

        /**
         * Every row inflates the header views, but only row 0 shows them.
         */
        class ViewHolder(item: View, val itemAdaptor: ItemAdaptor) :
            RecyclerView.ViewHolder(item) {
            val ll_header = item.findViewById<View>(R.id.ll_header) as LinearLayout
            val cb_select_all =
                item.findViewById<View>(R.id.cb_select_all) as CustomLanguageCheckBox
            val cb_select_item =
                item.findViewById<View>(R.id.cb_select_item) as CustomLanguageCheckBox
            val tv_item = item.findViewById<View>(R.id.tv_item) as AppCompatTextView
            val tv_qty = item.findViewById<View>(R.id.tv_qty) as AppCompatTextView
            val tv_total = item.findViewById<View>(R.id.tv_total) as AppCompatTextView

            init {
                cb_select_all.setOnClickListener {
                    itemAdaptor.isSelectAll = cb_select_all.isChecked
                    itemAdaptor.selectAll()
                }
                cb_select_item.setOnClickListener {
                    // The box has already toggled when this listener runs, so isChecked is the new
                    // state.
                    itemAdaptor.checkItem(cb_select_item.isChecked, adapterPosition)
                }
                tv_item.setOnClickListener {
                    // performClick toggles the row box and fires its listener, so tapping any text
                    // cell acts like tapping the box.
                    cb_select_item.performClick()
                }
                tv_qty.setOnClickListener {
                    cb_select_item.performClick()
                }
                tv_total.setOnClickListener {
                    cb_select_item.performClick()
                }
            }

            fun setDataToItem(changeOrderItemsData: ChangeOrderItemsData) {
                // Holders are recycled, so the header is hidden first. Otherwise a holder reused
                // from row 0 would show it further down.
                ll_header.visibility = View.GONE
                if (adapterPosition == 0) {
                    ll_header.visibility = View.VISIBLE
                }
                cb_select_all.isChecked = itemAdaptor.isSelectAll
                cb_select_item.isChecked = changeOrderItemsData.isCheck
                tv_item.text = changeOrderItemsData.subject
                tv_qty.text =
                    CustomNumberFormat.formatValueRemoveZero(changeOrderItemsData.quantity)
                // A total that cannot be parsed is shown as zero instead of failing the bind.
                val total = try {
                    changeOrderItemsData.total.toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                    0.0
                }
                // The stored total is divided by 100 before rounding, so "12345" becomes 123.45
                // and is shown after the currency sign. If rounding throws, "0.00" is formatted
                // instead.
                tv_total.text = BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(
                    try {
                        BaseActivity.getRoundedValue((total / 100).toFloat() - 0.0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "0.00"
                    }
                )
            }
        }
    }
}
