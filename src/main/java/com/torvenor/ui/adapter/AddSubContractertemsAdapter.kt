/*
 * Lists ProjectEstimateItemsData rows with checkboxes on the AddSubContractSovItem screen, which
 * owns two selection maps: itemsListSelected and estimentrderItemSelected. A row counts as
 * selected if its item_id or reference_item_id is a key in either map. Checking stores the item in
 * itemsListSelected only, while unchecking clears both ids from both maps, so an item selected
 * through any path is deselected. Each row shows the quantity, a subject labelled by its change
 * order, work order or estimate origin, and the total without markup, converted from hundredths.
 */
package com.torvenor.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.torvenor.ui.base.BaseActivity
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.databinding.SubcontracterItemsRowNewBinding
import com.torvenor.model.ProjectEstimateItemsData
import com.torvenor.ui.activity.subconractor.AddSubContractSovItem
import com.daimajia.swipe.SwipeLayout

class AddSubContractertemsAdapter(
    private val mContext: Context,
    var data: java.util.ArrayList<ProjectEstimateItemsData>,
    mid: String
) : BaseAdapter() {
    /**
     * The cast fails at construction if the context is any other activity, since both selection
     * maps live on AddSubContractSovItem.
     */
    var activity: AddSubContractSovItem = mContext as AddSubContractSovItem
    /**
     * Compared against "66" to choose the estimate label format.
     */
    var modualid: String = mid

    fun refresAdapter(data: ArrayList<ProjectEstimateItemsData>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(p0: Int): Any {
        return data[p0]
    }

    override fun getItemId(p0: Int): Long {
        return 0
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, p1: View?, parent: ViewGroup): View? {
        val holder =
            SubcontracterItemsRowNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        holder.rowTabHomePlansSwipeLayout.setDrawingCacheEnabled(true)
        holder.rowTabHomePlansSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown)
        holder.rowTabHomePlansSwipeLayout.addDrag(
            SwipeLayout.DragEdge.Right,
            holder.rowTabHomePlansSwipeLayout.findViewWithTag("right_side_view")
        )
        holder.rowTabHomePlansSwipeLayout.setSwipeEnabled(false)

        // Checking all four key combinations keeps a row ticked whether it was selected by its own
        // id or a reference id, from either map.
        holder.checkbox.setChecked(
            activity!!.itemsListSelected.containsKey(data[position].item_id)
                    || activity!!.itemsListSelected.containsKey(data[position].reference_item_id)
                    || activity!!.estimentrderItemSelected.containsKey(data[position].item_id)
                    || activity!!.estimentrderItemSelected.containsKey(data[position].reference_item_id))

        holder.checkbox.setOnClickListener {
            if (holder.checkbox.isChecked) {
                // Tags the item as new, from "sov", and copies item_id into project_budget_item_id
                // before it is stored.
                data[position].setNew(true)
                data[position].setWhich_modual("sov")
                data[position].project_budget_item_id = data[position].item_id
                activity.itemsListSelected.put(data[position].item_id, data[position])
            } else {
                activity.itemsListSelected.remove(data[position].item_id)
                // Both ids are removed from both maps because the item may have been stored under
                // either.
                activity.itemsListSelected.remove(data[position].reference_item_id)
                activity.estimentrderItemSelected.remove(data[position].item_id)
                activity.estimentrderItemSelected.remove(data[position].reference_item_id)
            }
            notifyDataSetChanged()
        }
        holder.textFLname.setOnClickListener {
            // The name, quantity and total text each forward taps to the checkbox so the whole row
            // toggles selection.
            holder.checkbox.performClick()
        }
        holder.textPhone.setOnClickListener {
            holder.checkbox.performClick()
        }
        holder.texttotal.setOnClickListener {
            holder.checkbox.performClick()
        }
        holder.textPhone.setText(data[position].quantity)
        // Label priority: change order first, then work order, then estimate, else plain subject;
        // an id of "" or "0" means none. Example: change_order_id "5", company_order_id "12" gives
        // "CO 12: subject"; an empty company_order_id gives "CO: subject".
        if (!data[position].change_order_id.equals("", ignoreCase = true) && !data[position].change_order_id.equals("0", ignoreCase = true)) {
            if (data[position].company_order_id == "") {
                holder.textFLname.setText("CO: " + data[position].subject)
            } else {
                holder.textFLname.setText("CO " + data[position].company_order_id + ": " + data[position].subject)
            }
        } else if (!data[position].work_order_id.equals("", ignoreCase = true) && !data[position].work_order_id.equals("0", ignoreCase = true)) {
            if (data[position].company_order_id == "") {
                holder.textFLname.setText("WO: " + data[position].subject)
            } else {
                holder.textFLname.setText("WO " + data[position].company_order_id + ": " + data[position].subject)
            }
        } else {
            if (!data[position].estimate_id.equals("", ignoreCase = true) && !data[position].estimate_id.equals("0", ignoreCase = true)) {
                try {
                    // For module "66" the company estimate id is always inserted, even when empty,
                    // so the label reads "Est : subject".
                    if (modualid.equals("66", ignoreCase = true)) {
                        holder.textFLname.setText("Est " + data[position].company_estimate_id + ": " + data[position].subject)
                    } else {
                        if (data[position].company_estimate_id == "") {
                            holder.textFLname.setText("Est: " + data[position].subject)
                        } else {
                            holder.textFLname.setText("Est " + data[position].company_estimate_id + ": " + data[position].subject)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                holder.textFLname.setText(data[position].subject)
            }
        }
        var total = 0.0
        try {
            // no_mu_total is the amount without markup; a null or unparsable value leaves 0.0.
            total = data[position].no_mu_total!!.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var roundedWithTwoDecimalValue: String? = "0.00"
        try {
            // Value "250075" becomes 2500.75 before rounding and formatting.
            roundedWithTwoDecimalValue = BaseActivity.getRoundedValue(total / 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        holder.texttotal.setText("" + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(roundedWithTwoDecimalValue!!))
        return holder.root
    }
}
