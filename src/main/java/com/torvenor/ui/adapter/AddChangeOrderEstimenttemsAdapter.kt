/*
 * Shows change-order estimate items as checkable rows inside an AddChangeOrderEstiment screen, and
 * keeps the selection in that activity's itemsListSelected map keyed by item_id. Each row's
 * checkbox is set from that map when the row is drawn. A click writes to the map, using the
 * activity's temp map first when it already holds the item. It then calls checkAllSelection and
 * redraws the list. Money strings pass through setBigDecimal before CustomNumberFormat formats
 * them.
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
import com.torvenor.ui.popups.dialog_activity.AddChangeOrderEstiment
import com.torvenor.model.ChangeOrderItemsData
import com.daimajia.swipe.SwipeLayout

class AddChangeOrderEstimenttemsAdapter(
    private val mContext: Context,
    var data: ArrayList<ChangeOrderItemsData>?
) : BaseAdapter() {
    /**
     * The cast throws a ClassCastException at construction if the adapter is given any other
     * Context.
     */
    var activity: AddChangeOrderEstiment = mContext as AddChangeOrderEstiment

    /**
     * Keeps the caller's list reference and redraws; passing null makes getCount return 0, so no
     * rows are drawn.
     */
    fun refresAdapter(data: ArrayList<ChangeOrderItemsData>?) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return (data?.size ?: 0)
    }

    override fun getItem(position: Int): Any {
        return data!![position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // A new binding is inflated on every call and convertView is ignored, so every listener
        // below is attached to a fresh row.
        val binding: SubcontracterItemsRowBinding = SubcontracterItemsRowBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        binding.textcost.visibility = View.GONE
        binding.rowTabHomePlansSwipeLayout.setDrawingCacheEnabled(true)
        binding.rowTabHomePlansSwipeLayout
            .showMode = SwipeLayout.ShowMode.LayDown
        binding.rowTabHomePlansSwipeLayout.addDrag(
            SwipeLayout.DragEdge.Right,
            binding.rowTabHomePlansSwipeLayout.findViewWithTag("right_side_view")
        )

        // With swiping turned off, the right-side drag view set up just above can't be revealed by
        // a swipe.
        binding.rowTabHomePlansSwipeLayout.isSwipeEnabled = false
        // The check state comes only from the map, so the notifyDataSetChanged after each click
        // brings every row back in line with the map.
        binding.checkbox.isChecked =
            activity.itemsListSelected.containsKey(
                data!![position].item_id
            )
        // By the time this runs the checkbox has already toggled. Checked means add: a copy
        // already held in temp wins; otherwise the row's own item is marked isNew and stored.
        // Unchecked removes the key.
        binding.checkbox.setOnClickListener {
            if (binding.checkbox.isChecked) {
                if (activity.temp.containsKey(
                        data!![position].item_id
                    )
                ) {
                    activity.itemsListSelected[data!![position].item_id] =
                        activity.temp[data!![position].item_id]
                } else {
                    data!![position].isNew = true
                    activity.itemsListSelected[data!![position].item_id] =
                        data!![position]
                }
            } else {
                activity.itemsListSelected.remove(data!![position].item_id)
            }

            // checkAllSelection runs after the map has changed, so it sees the new selection.
            activity.checkAllSelection()
            notifyDataSetChanged()
        }

        // The text views forward taps to the checkbox, so they toggle the row through the same
        // listener.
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


        binding.textFLname.text = data!![position].subject
        binding.textPhone.text = data!![position].quantity
        binding.texttotal.text =
            BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(setBigDecimal(data!![position].total))
        // Nonzero cost with a unit shows cost/unit. An empty unit shows the cost alone. A zero
        // cost with a unit leaves the text unset. Example: unit_cost "250000" and unit "hr" gives
        // getRoundedValue(2500.0), shown as sign + formatted value + "/hr".
        if (!setBigDecimal(data!![position].unit_cost).equals(
                "0.00",
                ignoreCase = true
            ) && !data!![position].unit.equals("", ignoreCase = true)
        ) {
            binding.textcost.text =
                BaseActivity.currentCurrencySign + (CustomNumberFormat.formatValue(
                    setBigDecimal(data!![position].unit_cost)
                ).toString() + "/" + data!![position].unit)
        } else if (data!![position].unit.equals("", ignoreCase = true)) {
            binding.textcost.text =
                BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(
                    setBigDecimal(data!![position].unit_cost)
                )
        }
        return binding.root
    }

    // Amounts are stored in hundredths; returns the rounded value or "0.00"
    private fun setBigDecimal(amount: String): String {
        // If parsing fails, total stays 0.00, so the method falls through to "0.00".
        var total = 0.00
        try {
            total = amount.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Zero and negative amounts both return "0.00"; for example "-500" becomes -5.0 and fails
        // this check.
        if (total / 100 > 0) {
            try {
                return BaseActivity.getRoundedValue(total / 100)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return "0.00"
    }
}
