/*
 * Renders each BillsItem as a checkable row for the AddSubContracterToBIll screen and keeps that
 * screen's itemsListPoSelected map in step with the checkboxes. The map, keyed by item_id, is the
 * single record of what is selected: getView reads it to set each checkbox, and a tap writes it,
 * redraws the list and calls back into the screen through checkUnCheck. Amounts arrive as strings
 * in hundredths, so they are divided by 100, rounded and shown with the current currency sign.
 */
package com.torvenor.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.torvenor.ui.base.BaseActivity
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.databinding.EstimentItemsRowBinding
import com.torvenor.ui.popups.dialog_activity.AddSubContracterToBIll
import com.torvenor.model.BillsItem
import com.daimajia.swipe.SwipeLayout

class AddSubContracteToAdepter(
    private val mContext: AddSubContracterToBIll,
    var data: ArrayList<BillsItem>
) :
    BaseAdapter() {
    /**
     * Holds the same object as mContext, typed only as a Context.
     */
    var activity: Context = mContext

    /**
     * Swaps in a whole new list and redraws; selection survives because it lives in the screen's
     * map, not in the items.
     */
    fun refresAdapter(data: ArrayList<BillsItem>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return data!!.size
    }

    override fun getItem(p0: Int): Any {
        return data!![p0]
    }

    override fun getItemId(p0: Int): Long {
        // Every row reports id 0, so item ids can't tell rows apart.
        return 0
    }


    override fun getView(position: Int, p1: View?, parent: ViewGroup): View? {
        // A fresh row is inflated on each call and the recycled view p1 is ignored, so no old
        // listener or state carries over.
        val ln = EstimentItemsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ln.rowTabHomePlansSwipeLayout.setDrawingCacheEnabled(true)
        ln.rowTabHomePlansSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown)
        ln.rowTabHomePlansSwipeLayout.addDrag(
            SwipeLayout.DragEdge.Right,
            ln.rowTabHomePlansSwipeLayout.findViewWithTag("right_side_view")
        )
        // The swipe drag is set up but swiping stays off, so the right-side view is never
        // revealed.
        ln.rowTabHomePlansSwipeLayout.setSwipeEnabled(false)
        // Checked state comes only from map membership, so rows stay right after scrolling or a
        // refresh.
        ln.checkbox.setChecked(mContext.itemsListPoSelected.containsKey(data!![position].item_id))
        ln.checkbox.setOnClickListener {
            if (ln.checkbox.isChecked()) {
                // Marks the item as new before storing it, so the screen receives it flagged;
                // unchecking only drops the map entry.
                data!![position].setNew(true)
                mContext.itemsListPoSelected.put(
                    data!![position].item_id,
                    data!![position]
                )
            } else {
                mContext.itemsListPoSelected.remove(data!![position].item_id)
            }
            notifyDataSetChanged()
            // Tells the screen the selection changed after the list has redrawn.
            mContext.checkUnCheck()
        }
        ln.llItem.setOnClickListener {
            // Tapping anywhere on the row toggles the checkbox and runs the listener above.
            ln.checkbox.performClick()
        }

        try {
            ln.textFLname.setText("" + data!![position].subject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ln.textPhone.setText(data!![position].quantity)
        var total = 0.0
        try {
            // A null or non-numeric total leaves 0.0, which displays as zero.
            total = data!![position].total!!.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var roundedWithTwoDecimalValue: String? = "0.00"
        try {
            roundedWithTwoDecimalValue =
                BaseActivity.getRoundedValue(total / 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ln.texttotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(roundedWithTwoDecimalValue!!))

        var unitcost = 0.0
        try {
            unitcost = data!![position].unit_cost!!.toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            roundedWithTwoDecimalValue =
                BaseActivity.getRoundedValue(unitcost / 100)
        } catch (e: Exception) {
            e.printStackTrace()
            // Resets so a failed unit-cost rounding can't fall back to the total's string.
            roundedWithTwoDecimalValue = "0.00"
        }
        // Unit cost is still formatted but its view is hidden.
        ln.textcost.setVisibility(View.GONE)
        ln.textcost.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(roundedWithTwoDecimalValue!!))
        return ln.root
    }
}
