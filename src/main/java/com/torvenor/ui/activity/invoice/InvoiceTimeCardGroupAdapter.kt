package com.torvenor.ui.activity.invoice

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.daimajia.swipe.SwipeLayout
import com.torvenor.databinding.ItemInvoicePoCoBillHeaderBinding
import com.torvenor.databinding.ItemInvoicePoCoBillTotalBinding
import com.torvenor.databinding.ItemInvoiceTimecardHeaderBinding
import com.torvenor.databinding.ItemInvoiceTimecardTitleBinding
import com.torvenor.databinding.TimeMaterialPoCoBillRowBinding
import com.torvenor.databinding.TimeMaterialTimecardRowBinding
import com.torvenor.model.TimeCardData
import com.torvenor.model.TimeCardGroupModel
import com.torvenor.ui.activity.invoice.tab_fragment.ItemsInvoiceFragment
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.popups.DialogHandler
import com.torvenor.utility.common.CustomNumberFormat

/**
 * The grouped rows of an invoice: time cards (grouped by setTimeCardListView) and the purchase
 * order, change order and bill groups. Each TimeCardGroupModel is one row, drawn by its type:
 * 1 group title, 2 time card column header, 3 time card row, 4 item row, 5 item column header,
 * 6 group subtotal.
 *
 * A tap on a time card row goes to [onTimeCardClick]. Removing a group (the title's delete icon,
 * or the swipe delete of one of its items) goes to [onRemoveGroup] after confirmation. A tap on an
 * item row opens it in the fragment set with setFragment (edit) or the activity set with
 * setPreviewActivity (read only). Without a fragment, rows cannot be swiped or removed.
 */
class InvoiceTimeCardGroupAdapter(
    private val onTimeCardClick: (TimeCardData, Int) -> Unit,
    private val onRemoveGroup: (TimeCardGroupModel, Int) -> Unit
) : RecyclerView.Adapter<InvoiceTimeCardGroupAdapter.GroupViewHolder>() {

    var fragment: ItemsInvoiceFragment? = null
    var previewActivity: InvoicePreviewActivity? = null

    private var items: List<TimeCardGroupModel> = emptyList()

    /** Shows a copy of the list, so the caller may keep changing its own list. */
    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<TimeCardGroupModel>?) {
        items = ArrayList(list ?: emptyList())
        notifyDataSetChanged()
    }

    val currentList: List<TimeCardGroupModel>
        get() = items

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewBinding = when (viewType) {
            TYPE_TITLE -> ItemInvoiceTimecardTitleBinding.inflate(inflater, parent, false)
            TYPE_TIME_CARD_HEADER -> ItemInvoiceTimecardHeaderBinding.inflate(inflater, parent, false)
            TYPE_TIME_CARD -> TimeMaterialTimecardRowBinding.inflate(inflater, parent, false)
            TYPE_ITEM -> TimeMaterialPoCoBillRowBinding.inflate(inflater, parent, false)
            TYPE_ITEM_HEADER -> ItemInvoicePoCoBillHeaderBinding.inflate(inflater, parent, false)
            else -> ItemInvoicePoCoBillTotalBinding.inflate(inflater, parent, false)
        }
        return GroupViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val model = items[position]
        when (val binding = holder.binding) {
            is ItemInvoiceTimecardTitleBinding -> bindTitle(binding, model)
            is ItemInvoiceTimecardHeaderBinding -> {
                binding.tvEmplayee.text = model.display_text ?: ""
                binding.checkboxTimeCard.visibility = View.GONE
            }
            is TimeMaterialTimecardRowBinding -> bindTimeCard(binding, model)
            is TimeMaterialPoCoBillRowBinding -> bindItem(binding, model)
            is ItemInvoicePoCoBillHeaderBinding -> Unit
            is ItemInvoicePoCoBillTotalBinding -> binding.PoCoBillTotal.text = model.sub_total ?: ""
        }
    }

    private fun bindTitle(binding: ItemInvoiceTimecardTitleBinding, model: TimeCardGroupModel) {
        binding.txtInvoiceTimecardTitle.text = model.title ?: ""
        binding.txtInvoiceTimecardHead.visibility = View.GONE
        binding.txtInvoiceTimecardHeadPopup.visibility = View.GONE
        // Only purchase order, change order and bill groups can be removed, and only while editing.
        val removable = fragment != null && !model.isForPreview && !model.itemType.isNullOrEmpty()
        binding.ivDeletePoCoBill.visibility = if (removable) View.VISIBLE else View.GONE
        binding.ivDeletePoCoBill.setOnClickListener { view ->
            val position = items.indexOf(model)
            // The removal is reported with the group's first item row, so a handler that matches
            // items finds one; a group without items reports its title row.
            val target = items.firstOrNull { it.type == TYPE_ITEM && it.key == model.key } ?: model
            confirmRemove(view, target, position)
        }
    }

    private fun bindTimeCard(binding: TimeMaterialTimecardRowBinding, model: TimeCardGroupModel) {
        val timeCard = model.timeCardData ?: return
        binding.txtEmpName.text = timeCard.display_text ?: ""
        binding.txtHour.text = timeCard.hours ?: ""
        binding.txtRate.text = formatCents(rateOf(timeCard))
        // Cards without a stored total show the overtime total setTimeCardListView computed.
        val stored = timeCard.total
        binding.txtBilled.text =
            formatCents(if (stored.isNullOrEmpty() || stored == "0") timeCard.original_item_total else stored)
        binding.checkboxEmpName.setChecked("1".equals(timeCard.apply_global_tax, ignoreCase = true))
        binding.checkboxEmpName.isEnabled = false

        val swipe = binding.rowTabHomePlansSwipeLayout
        setUpSwipe(swipe, fragment != null && !model.isForPreview)
        binding.delete.setOnClickListener {
            swipe.close(true)
            fragment?.editDeleteTimeCardItem(timeCard, false, true)
        }
        binding.mainlayout.setOnClickListener {
            onTimeCardClick(timeCard, items.indexOf(model))
        }
    }

    private fun bindItem(binding: TimeMaterialPoCoBillRowBinding, model: TimeCardGroupModel) {
        val item = model.data ?: return
        binding.txtHasId.text = item.inv_item_no_new ?: ""
        binding.txtSubject.text = item.display_text ?: ""
        binding.txtSupplyer.text = listOf(item.quantity, item.unit).filter { !it.isNullOrEmpty() }.joinToString(" ")
        binding.txtAmount.text = formatCents(item.unit_cost)
        binding.txtTotal.text = formatCents(item.total)
        binding.cdTaxOrSelect.setChecked("1".equals(item.apply_global_tax, ignoreCase = true))
        binding.cdTaxOrSelect.isEnabled = false

        val swipe = binding.rowTabHomePlansSwipeLayout
        setUpSwipe(swipe, fragment != null && !model.isForPreview)
        binding.delete.setOnClickListener { view ->
            swipe.close(true)
            confirmRemove(view, model, items.indexOf(model))
        }
        binding.txtSubject.setOnClickListener { openItem(model, item) }
        binding.txtTotal.setOnClickListener { openItem(model, item) }
    }

    /** Change orders billed against their schedule of values open in the SOV screens. */
    private fun openItem(model: TimeCardGroupModel, item: TimeCardData) {
        val position = items.indexOf(model)
        val isCoSov = model.itemType.equals(CHANGE_ORDERS, ignoreCase = true) && item.is_tm_item == "0"
        val fragment = fragment
        val activity = previewActivity
        if (fragment != null) {
            if (isCoSov) fragment.editCoSov(item, position)
            else fragment.editContactPoBillCo(item, position, pageOf(model.itemType))
        } else if (activity != null) {
            if (isCoSov) activity.editCoSovPreview(item, position)
            else activity.editContactPreviewPoCoBill(item, position)
        }
    }

    private fun confirmRemove(view: View, model: TimeCardGroupModel, position: Int) {
        DialogHandler.showDeleteItemDialog(view.context, object : DialogHandler.DialogClickListener {
            override fun onPositiveButtonClick(dialog: DialogInterface?, which: Int) {
                onRemoveGroup(model, position)
            }

            override fun onNegativeButtonClick(dialog: DialogInterface?, which: Int) {
            }
        })
    }

    private fun setUpSwipe(swipe: SwipeLayout, enabled: Boolean) {
        swipe.setShowMode(SwipeLayout.ShowMode.LayDown)
        swipe.findViewWithTag<View>("right_side_view")?.let { swipe.addDrag(SwipeLayout.DragEdge.Right, it) }
        swipe.isSwipeEnabled = enabled
    }

    class GroupViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_TIME_CARD_HEADER = 2
        const val TYPE_TIME_CARD = 3
        const val TYPE_ITEM = 4
        const val TYPE_ITEM_HEADER = 5
        const val TYPE_SUB_TOTAL = 6

        private const val PURCHASE_ORDERS = "Purchase Orders"
        private const val CHANGE_ORDERS = "Change Orders"
        private const val BILLS = "Bills"

        /** The page numbers ItemsInvoiceFragment.editContactPoBillCo expects: 1 PO, 2 CO, 3 bill. */
        @JvmStatic
        fun pageOf(itemType: String?): Int = when {
            PURCHASE_ORDERS.equals(itemType, ignoreCase = true) -> 1
            CHANGE_ORDERS.equals(itemType, ignoreCase = true) -> 2
            BILLS.equals(itemType, ignoreCase = true) -> 3
            else -> 0
        }

        /** The rate the card is billed at, chosen by timecard_user_rate; other keys give "". */
        @JvmStatic
        fun rateOf(timeCard: TimeCardData): String? = when (timeCard.timecard_user_rate) {
            "billing_rate" -> timeCard.billing_rate
            "burden_rate" -> timeCard.burden_rate
            "emp_wage_rate" -> timeCard.emp_wage
            else -> ""
        }

        /** Amounts are stored in hundredths: "12550" shows as 125.50; blank or bad text as 0.00. */
        @JvmStatic
        fun formatCents(value: String?): String {
            val amount = value?.replace(",", "")?.toDoubleOrNull() ?: 0.0
            val rounded = try {
                BaseActivity.getRoundedValue(amount / 100)
            } catch (e: Exception) {
                "0.00"
            }
            return CustomNumberFormat.formatValue(rounded)
        }
    }
}
