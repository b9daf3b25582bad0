/*
 * Lists estimate items in a RecyclerView as one header row plus checkable item rows, and records
 * the user's picks in the hosting activity. The selection lives on the activity: itemsListSelected
 * maps item_id to the item, and projectEstimateItems lists the items in the order they were
 * picked. Every bind reads that shared state to set each checkbox. A row checkbox adds or removes
 * one item, while the header's select-all box adds every row after position 0 or clears both
 * collections. checkForAllSection then sets the header box from the current selection, using the
 * header holder kept from onCreateViewHolder.
 */
package com.torvenor.ui.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.ui.base.BaseActivity
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.databinding.ItemHeaderLayoutBinding
import com.torvenor.databinding.SubcontracterItemsRowBinding
import com.torvenor.ui.popups.dialog_activity.AddSubContracteEstimentItem
import com.torvenor.model.ProjectEstimateItemsData
import com.daimajia.swipe.SwipeLayout

/**
 * mContext must be an AddSubContracteEstimentItem, because the activity field casts it on
 * construction and a ClassCastException is thrown otherwise.
 */
class AddSubContractorEstimateAdapter(private val mContext: Context, var data: ArrayList<ProjectEstimateItemsData>, Id: String, var submodualvisible: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var moduleId: String = Id
    /**
     * Null until a header row has been created, and while it is null checkForAllSection does
     * nothing.
     */
    var headerViewHolder: HeaderViewHolder? = null
    var activity: AddSubContracteEstimentItem = mContext as AddSubContracteEstimentItem
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 1 comes from getItemViewType for header entries.
        if (viewType == 1) {
            val binding = ItemHeaderLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            headerViewHolder = HeaderViewHolder(binding)
            return headerViewHolder as HeaderViewHolder
        }
        val binding = SubcontracterItemsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // Any entry whose item_type_key matches "header" case-insensitively is drawn as a header,
        // and every other entry is drawn as an item row.
        if (data[position].item_type_key.equals("header", ignoreCase = true)) {
            return 1  //Header
        }
        return 0 //Item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.setDataToItem(data[position])
        } else {
            (holder as ViewHolder).setDataToItem(data[position])
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolder(var binding: SubcontracterItemsRowBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun setDataToItem(projectEstimateItemsData: ProjectEstimateItemsData) {
            binding.rowTabHomePlansSwipeLayout.setDrawingCacheEnabled(true)
            binding.rowTabHomePlansSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown)
            binding.rowTabHomePlansSwipeLayout.addDrag(
                SwipeLayout.DragEdge.Right,
                binding.rowTabHomePlansSwipeLayout.findViewWithTag("right_side_view")
            )
            // Drag is set up for the right edge but swiping is then turned off, so the user cannot
            // drag the row open.
            binding.rowTabHomePlansSwipeLayout.setSwipeEnabled(false)
            // Rows are recycled, so each bind resets the checkbox from the activity's map rather
            // than keeping its earlier state.
            if (activity.itemsListSelected.containsKey(projectEstimateItemsData.item_id)) {
                binding.checkbox.isChecked = true
            } else {
                binding.checkbox.isEnabled = true
                binding.checkbox.isChecked = false
            }
            binding.textFLname.text = projectEstimateItemsData.subject
            // For example, subject "Tile" with variation "Blue" is shown as "Tile (Blue)".
            if (!BaseActivity.checkIdIsEmpty(projectEstimateItemsData.variation_name)) {
                binding.textFLname.text = projectEstimateItemsData.subject + " (" + projectEstimateItemsData.variation_name + ")"
            }
            binding.textPhone.text = projectEstimateItemsData.quantity
            binding.textcost.visibility = View.GONE
            // The total stays 0.0 when no_mu_total cannot be parsed as a double.
            var total = 0.0
            if (moduleId.equals("66", ignoreCase = true)) {
                try {
                    total = projectEstimateItemsData.no_mu_total.toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    total = projectEstimateItemsData.no_mu_total.toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            var convertedValue = "0.00"
            try {
                // The stored value is divided by 100, so no_mu_total "12550" becomes 125.5 before
                // rounding and formatting.
                convertedValue = BaseActivity.getRoundedValue(total / 100)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.texttotal.text = BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(convertedValue)
            // isChecked already holds the new state when this listener runs.
            binding.checkbox.setOnClickListener {
                if (binding.checkbox.isChecked) {
                    // For module "66" the item's total is overwritten with no_mu_total before the
                    // item is stored.
                    if (moduleId.equals("66", ignoreCase = true)) {
                        projectEstimateItemsData.total = projectEstimateItemsData.no_mu_total
                    }
                    projectEstimateItemsData.isNew = true
                    activity.itemsListSelected[projectEstimateItemsData.item_id] = projectEstimateItemsData
                    activity.projectEstimateItems.add(projectEstimateItemsData)
                } else {
                    activity.itemsListSelected.remove(projectEstimateItemsData.item_id)
                    activity.projectEstimateItems.remove(projectEstimateItemsData)
                }
                // Updates the header's select-all box after this single change.
                checkForAllSection()
                // The row refresh is posted to the main looper so it runs after this click
                // finishes, and it is skipped once the holder has no adapter position.
                Handler(Looper.getMainLooper()).post {
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        notifyItemChanged(bindingAdapterPosition)
                    }
                }
            }
            // Taps on the text fields go through performClick, so they run the same checkbox
            // listener.
            binding.textFLname.setOnClickListener { binding.checkbox.performClick() }
            binding.textcost.setOnClickListener { binding.checkbox.performClick() }
            binding.textPhone.setOnClickListener { binding.checkbox.performClick() }
            binding.texttotal.setOnClickListener { binding.checkbox.performClick() }
        }
    }

    inner class HeaderViewHolder(var binding: ItemHeaderLayoutBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun setDataToItem(projectEstimateItemsData: ProjectEstimateItemsData) {
            // For module "67" with submodualvisible, the select-all box and its label are both
            // active. For "66" with submodualvisible, only the box is shown and the label stays
            // disabled.
            if (moduleId.equals("67", ignoreCase = true) && submodualvisible) {
                binding.cbSelectAll.visibility = View.VISIBLE
                binding.lableOrignalScope.isClickable = true
                binding.lableOrignalScope.isEnabled = true
            } else {
                binding.cbSelectAll.visibility = View.GONE
                binding.lableOrignalScope.isClickable = false
                binding.lableOrignalScope.isEnabled = false
                if (moduleId.equals("66", ignoreCase = true) && submodualvisible) {
                    binding.cbSelectAll.visibility = View.VISIBLE
                }
            }
            // A list holding only the header has no items to select, so the box is hidden.
            if (data.size == 1) {
                binding.cbSelectAll.visibility = View.GONE
            }
            binding.txtHeader.text = projectEstimateItemsData.item_type_display_name
            binding.cbSelectAll.setOnClickListener {
                if (binding.cbSelectAll.isChecked) {
                    // The loop starts at 1, which skips position 0 as the header. An item goes
                    // into the list only if its id is not in the map yet, so repeated select-all
                    // taps do not add it twice.
                    for (i in 1 until data.size) {
                        val data1 = data[i]
                        if (moduleId.equals("66", ignoreCase = true)) {
                            data1.total = data1.no_mu_total
                        }
                        data1.isNew = true
                        if (!activity.itemsListSelected.containsKey(data1.item_id)) {
                            activity.projectEstimateItems.add(data1)
                        }
                        activity.itemsListSelected[data1.item_id] = data1
                    }
                    notifyDataSetChanged()
                } else {
                    // Unchecking replaces both activity collections with new empty ones, which
                    // clears every selection held by the activity.
                    activity.itemsListSelected = LinkedHashMap()
                    activity.projectEstimateItems = ArrayList()
                    notifyDataSetChanged()
                }
            }
            binding.lableOrignalScope.setOnClickListener { binding.cbSelectAll.performClick() }
            // Syncs the header box each time the header is bound.
            checkForAllSection()
        }
    }

    /**
     * The result is true only if every entry from index 1 onward is in the selected map. With only
     * a header the loop never runs, so the box is set to checked.
     */
    fun checkForAllSection() {
        if (headerViewHolder != null) {
            var selectSectionAll = true
            for (i in 1 until data.size) {
                val data1 = data[i]
                if (!activity.itemsListSelected.containsKey(data1.item_id)) {
                    selectSectionAll = false
                }
            }
            headerViewHolder!!.binding.cbSelectAll.isChecked = selectSectionAll
        }
    }

}
