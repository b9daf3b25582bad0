/*
 * Shows a procurement breakdown as one flat RecyclerView list in which section header rows (view
 * type 0) and item rows are interleaved, with each entry's itemType choosing its layout and
 * holder. The whole list is replaced through doRefresh. setToEditMode and setToPreviewMode flip a
 * shared isEnable flag that every section bind reads to style its link and edit icon. Taps on
 * section links, section edit icons and item rows are passed to the ClickHandler along with the
 * tapped model.
 */
package com.torvenor.ui.activity.projects

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.R
import com.torvenor.ui.base.BaseActivity
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.ui.activity.estimate.SectionOrItem
import com.torvenor.model.ProcurementItem
import com.torvenor.model.ProcurementSection
import com.daimajia.swipe.SwipeLayout

class ProcurementAdapter(
    var context: Context,
    var clickHandler: ClickHandler
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * Entries with itemType 0 must be ProcurementSection and all others ProcurementItem, because
     * onBindViewHolder casts by holder type and would throw ClassCastException on a mismatch.
     */
    var data = ArrayList<SectionOrItem>()
    /**
     * Keeps the caller's list object itself and redraws every row, so later changes to that list
     * appear only after another notify call.
     */
    fun doRefresh(data: ArrayList<SectionOrItem>) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return data[position].itemType
    }

    /**
     * True in edit mode, where section rows show the edit icon and a black link that cannot be
     * clicked. False restores the clickable colorPrimary link and hides the icon.
     */
    var isEnable = false
    fun setToEditMode() {
        isEnable = true
        notifyDataSetChanged()
    }

    fun setToPreviewMode() {
        isEnable = false
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // view type 0 is a section header, anything else an item row
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.procurement_seation_header, parent, false)
            SectionViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.procurement_item, parent, false)
            ItemViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SectionViewHolder) {
            holder.setDataToItem(data[position] as ProcurementSection)
            // Each listener reads data[position] when tapped, so it reports whatever entry sits at
            // that index at click time.
            holder.imgEditOption.setOnClickListener {
                clickHandler.onSectionMoreClick(
                    data[position] as ProcurementSection
                )
            }
            holder.txtLinkId.setOnClickListener {
                clickHandler.onSectionLinkClick(
                    data[position] as ProcurementSection
                )
            }
            // Mode styling runs after setDataToItem because that method always paints the link
            // colorPrimary. These lines then override it with black in edit mode.
            holder.imgEditOption.visibility = if (isEnable) View.VISIBLE else View.GONE
            holder.txtLinkId.setTextColor(if (isEnable) Color.BLACK else Color.parseColor(context.getString(R.string.colorPrimary)))
            holder.txtLinkId.isEnabled = !isEnable
        } else if (holder is ItemViewHolder) {
            holder.setDataToItem(data[position] as ProcurementItem)
            holder.mainlayout.setOnClickListener {
                clickHandler.onItemClick(
                    data[position] as ProcurementItem
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val swipe_layout: SwipeLayout = itemView.findViewById(R.id.row_tab_home_plans_swipe_layout)
        val txtSeationName: TextView = itemView.findViewById(R.id.txtSeationName)
        val txtTotal: TextView = itemView.findViewById(R.id.txtTotal)
        val txtLinkId: TextView = itemView.findViewById(R.id.txtLinkId)
        val tv_item_hash: TextView = itemView.findViewById(R.id.tv_item_hash)
        val imgEditOption: ImageView = itemView.findViewById(R.id.imgEditOption)
        val ll_item_header: LinearLayout = itemView.findViewById(R.id.ll_item_header)

        init {
            // Runs once per created holder, so swiping stays off and the hash label stays hidden
            // for every reuse of this row.
            swipe_layout.setSwipeEnabled(false)
            txtLinkId.visibility = View.VISIBLE
            tv_item_hash.visibility = View.GONE
        }

        fun setDataToItem(procurementSection: ProcurementSection) {
            // Falls back to the plain assigned name when the company name counts as empty.
            txtSeationName.text =
                if (BaseActivity.checkIsEmpty(procurementSection.assigned_to_company_name)) procurementSection.assigned_to_name_only else procurementSection.assigned_to_company_name
            txtLinkId.setTextColor(
                Color.parseColor(
                    txtLinkId.context.getString(
                        R.string.colorPrimary
                    )
                )
            )
            // Made visible again on every bind because a recycled holder may have hidden it for an
            // earlier section that had no link.
            txtLinkId.visibility = View.VISIBLE
            txtLinkId.text = procurementSection.selected_reference_module_id

            // When the link text counts as empty, it is cleared and the view removed from layout
            // so the row has no blank link.
            if (BaseActivity.checkIsEmpty(txtLinkId)) {
                txtLinkId.setText("")
                txtLinkId.visibility = View.GONE
            }
            // Only the row at adapter position 0 shows the column header strip.
            if (adapterPosition == 0) {
                ll_item_header.visibility = View.VISIBLE
            } else {
                ll_item_header.visibility = View.GONE
            }
            // Stays 0.00 if computing or rounding the section total throws, so one bad section
            // does not break the bind.
            var total = "0.00"
            try {
                total = BaseActivity.get100DividedRoundedValue(procurementSection.getSectionTotal())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            txtTotal.text =
                BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(total)
            // The limit is the sign length plus 8. With "$" it is 9, so "$1,234.00" (9 chars) is
            // kept whole while "$123,456.00" becomes "$123,4...". This throws if the currency sign
            // is null.
            ellipsizeText(
                txtTotal,
                BaseActivity.currentCurrencySign!!.length + 8
            )

        }

        /**
         * Cuts to maxLength - 3 characters and adds three dots: maxLength 9 turns "$12,345,678.00"
         * into "$12,34...". maxLength must be at least 3.
         */
        fun ellipsizeText(tv: TextView, maxLength: Int) {
            if (tv.text.length > maxLength) {
                var ellipsizedText =
                    tv.text.toString()
                        .substring(0, maxLength - 3) + "..."
                tv.text = ellipsizedText
            }
        }
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val swipe_layout: SwipeLayout = itemView.findViewById(R.id.row_tab_home_plans_swipe_layout)
        val drag_icon: ImageView = itemView.findViewById(R.id.drag_icon)
        val tv_item_name: TextView = itemView.findViewById(R.id.tv_item_name)
        val tv_item_qty: TextView = itemView.findViewById(R.id.tv_item_qty)
        val tv_item_total: TextView = itemView.findViewById(R.id.tv_item_total)
        val mainlayout: LinearLayout = itemView.findViewById(R.id.mainlayout)

        init {
            // Swiping and the drag handle are turned off once at creation, so item rows stay
            // static in both modes.
            swipe_layout.setSwipeEnabled(false)
            drag_icon.visibility = View.GONE
        }

        fun setDataToItem(procurementItem: ProcurementItem) {
            tv_item_name.text = procurementItem.subject
            tv_item_qty.text = procurementItem.quantity
            // Same 0.00 fallback as sections, but item totals are shown without a currency sign
            // and are never ellipsized.
            var total = "0.00"
            try {
                total = BaseActivity.get100DividedRoundedValue(procurementItem.getTotal())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            tv_item_total.text = CustomNumberFormat.formatValue(total)

        }

    }

    /**
     * Each callback receives the model bound at the tapped position, cast to its section or item
     * type.
     */
    interface ClickHandler {
        fun onItemClick(procurementItem: ProcurementItem)
        fun onSectionLinkClick(procurementSection: ProcurementSection)
        fun onSectionMoreClick(procurementSection: ProcurementSection)
    }
}
