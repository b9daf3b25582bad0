/*
 * Shows work order items as checkable rows in a ListView and keeps the selection in the hosting
 * AddWorkOrderEstiment activity. Selection lives in the activity's itemsListSelected map, keyed by
 * item_id. When a row is checked, the map gets the activity's temp entry for that id if there is
 * one, and otherwise the row's own item. After every toggle the adapter calls checkAllSelection
 * and redraws all rows, so each checkbox is rebuilt from the map. Amounts come in as strings and
 * are divided by 100 before being formatted with the current currency sign.
 */
package com.torvenor.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.torvenor.ui.base.BaseActivity
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.databinding.SubcontracterItemsRowBinding
import com.torvenor.ui.popups.dialog_activity.AddWorkOrderEstiment
import com.torvenor.model.WorkOrderItem
import com.daimajia.swipe.SwipeLayout

import java.util.ArrayList

class AddWorkOrderEstimenttemsAdapter(private val mContext: Context, var data: ArrayList<WorkOrderItem>) : BaseAdapter() {
    /**
     * The constructor casts the context, so a context that is not an AddWorkOrderEstiment throws
     * ClassCastException.
     */
    var activity:AddWorkOrderEstiment = mContext as AddWorkOrderEstiment

    fun refresAdapter(data: ArrayList<WorkOrderItem>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(i: Int): Any {
        return data[i]
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    /**
     * Inflates a fresh binding on every call and ignores the recycled view, so no state carries
     * over between rows.
     */
    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
        val view_row: View
        val binding: SubcontracterItemsRowBinding
        val inflater = LayoutInflater.from(viewGroup.context)
        binding = SubcontracterItemsRowBinding.inflate(inflater, viewGroup, false)
        view_row = binding.root

        binding.rowTabHomePlansSwipeLayout.setDrawingCacheEnabled(true)
        binding.rowTabHomePlansSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown)
        binding.rowTabHomePlansSwipeLayout.addDrag(
            SwipeLayout.DragEdge.Right,
            binding.rowTabHomePlansSwipeLayout.findViewWithTag("right_side_view")
        )
        // The right-edge drag view is registered, but swiping stays disabled.
        binding.rowTabHomePlansSwipeLayout.isSwipeEnabled = false

        // The checked state is read from the activity's map on each bind, because views are
        // rebuilt after every toggle.
        binding.checkbox.isChecked=activity.itemsListSelected.containsKey(data[position].item_id)

        binding.checkbox.setOnClickListener {
            if(binding.checkbox.isChecked)
            {
                val temp = data[position]

                if(activity.temp.containsKey(data[position].item_id))
                {
                    activity.itemsListSelected.put(data[position].item_id,activity.temp.get(data[position].item_id))
                }
                else{
                    activity.itemsListSelected.put(data[position].item_id,temp)
                }
            }
            else{
                activity.itemsListSelected.remove(data[position].item_id)
            }
            activity.checkAllSelection()
            notifyDataSetChanged()
        }


        // Taps on the text fields go through performClick, which toggles the checkbox and runs its
        // listener as a direct tap would.
        binding.textFLname.setOnClickListener {
            binding.checkbox.performClick()
        }

        binding.textcost.setOnClickListener {
            binding.checkbox.performClick()
        }

        binding.textPhone.setOnClickListener {
            binding.checkbox.performClick()
        }
        binding.texttotal.setOnClickListener {
            binding.checkbox.performClick()
        }


        binding.textFLname.text = data[position].subject
        binding.textPhone.text = data[position].quantity

        binding.texttotal.text = BaseActivity.currentCurrencySign+ CustomNumberFormat.formatValue(setBigDecimal(data[position].total))
        // A positive unit cost with a unit shows "cost/unit", and an empty unit shows the cost
        // alone. A zero cost with a unit leaves textcost as inflated. For example, unit_cost
        // "2500" with unit "hr" becomes 25.0 before rounding and shows with "/hr".
        if(!setBigDecimal(data[position].unit_cost).equals("0.00",true) && !data[position].unit.equals("",true)){
            binding.textcost.text = BaseActivity.currentCurrencySign+ CustomNumberFormat.formatValue(setBigDecimal(data[position].unit_cost))+"/"+data[position].unit
        }else if(data[position].unit.equals("",true)){
            binding.textcost.text = BaseActivity.currentCurrencySign+ CustomNumberFormat.formatValue(setBigDecimal(data[position].unit_cost))
        }



        return view_row
    }

    // amounts are stored in cents; unparsable or non-positive values show as "0.00"
    private fun setBigDecimal(amount: String): String {
        // Any parse failure, such as "" or "abc", is treated as 0.0, so the method returns "0.00".
        val parsed = try {
            amount.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
            0.0
        }
        val new_amount = parsed / 100
        if (new_amount > 0) {
            try {
                return BaseActivity.getRoundedValue(new_amount)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return "0.00"
    }


}
