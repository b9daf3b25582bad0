/*
 * Shows ImportData items grouped under Groups headers for the AddImport dialog. The selection
 * lives in the companion-level AddImport.seletedHashMap, which is shared with the dialog rather
 * than held here. A child click is sent to selectEmployee or selectRemoveEmployee. A group's
 * checkbox puts or removes every child by reference_item_id and calls addItemToList or
 * removeToList for each one. Each change ends with notifyDataSetChanged and updateSelected, so the
 * rows and the dialog redraw from the map. Title taps expand or collapse the group through the
 * dialog's listview_group.
 */
package com.torvenor.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import androidx.core.content.ContextCompat
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.ui.base.BaseActivity
import com.torvenor.databinding.DirectoryGroupBinding
import com.torvenor.databinding.DirectoryRowChildBinding
import com.torvenor.ui.popups.dialog_activity.AddImport
import com.torvenor.model.Groups
import com.torvenor.model.ImportData

/**
 * A null list becomes an empty one here, so getGroupCount works before any data arrives.
 */
class AddImportGroupExpandableAdapter(catList: List<Groups>?, private val ctx: AddImport) :
    BaseExpandableListAdapter() {
    private var catList: List<Groups>? = null
    var addDialog: AddImport

    init {
        if (catList != null) {
            this.catList = catList
        } else {
            this.catList = ArrayList()
        }

        this.addDialog = ctx
    }

    /**
     * Does not redraw; callers need justRefresh or another notify call afterwards. Passing null
     * here makes the group methods that use catList!! throw.
     */
    fun setCatList(catList: List<Groups>?) {
        this.catList = catList
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return catList!![groupPosition].items[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // The id is the item's hashCode. hasStableIds returns false, so the list does not rely on
        // these ids staying fixed.
        return (catList!![groupPosition].items[childPosition] as ImportData).hashCode()
            .toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val binding = DirectoryRowChildBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Every entry in items is cast to ImportData; any other element type throws here.
        val data = catList!![groupPosition].items[childPosition] as ImportData
        val divider = binding.inDivider.divider

        divider.setVisibility(View.GONE)
        // Row colour and check here follow reference_item_id, while the click handler below adds
        // by data.id and removes by data.id or reference_item_id.
        if (AddImport.seletedHashMap.containsKey(data.reference_item_id)) {
            binding.txtname.isChecked = true
            binding.txtname.text = data.name
            binding.txtcompanyName.text = addDialog.getIteFullTypeName(data.item_type)
            binding.txtname.setTextColor(ctx.resources.getColor(R.color.colorPrimary))
            binding.txtcompanyName.setTextColor(ctx.resources.getColor(R.color.colorPrimary))
        } else {
            binding.txtname.isChecked = false
            binding.txtname.text = data.name
            binding.txtcompanyName.text =
                addDialog.getIteFullTypeName(data.item_type)
            binding.txtname.setTextColor(ctx.resources.getColor(R.color.labelcolor))
            binding.txtcompanyName.setTextColor(ctx.resources.getColor(R.color.labelcolor))
        }



        // An item counts as selected if either its id or its reference_item_id is a key. A new
        // selection enables the item and hands it to selectEmployee. Removal deletes both keys
        // before calling selectRemoveEmployee.
        binding.txtname.setOnClickListener {
            if (!AddImport.seletedHashMap.containsKey(data.id) && !AddImport.seletedHashMap.containsKey(data.reference_item_id)) {
                data.setEnable(true)
                addDialog.selectEmployee(data)
            } else {
                AddImport.seletedHashMap.remove(data.id)
                AddImport.seletedHashMap.remove(data.reference_item_id)
                addDialog.selectRemoveEmployee(data)
            }

            addDialog.updateSelected()
            notifyDataSetChanged()
        }

        // On tablets a non-empty supplier_company is added after the name in parentheses.
        if (BaseActivity.isTablet(addDialog as Context)) {
            if (!data.supplier_company.isNullOrEmpty()) binding.txtname.append(" (${data.supplier_company})")
        }

        binding.txtcompanyName.setOnClickListener { binding.txtname.performClick() }
        binding.ivFav.visibility = View.VISIBLE
        // The star is orange when checkIdIsEmpty says is_favorite is not empty, and gray
        // otherwise.
        if (!BaseActivity.checkIdIsEmpty(data.is_favorite)) {
            binding.ivFav.setColorFilter(
                ContextCompat.getColor(
                    addDialog as Context,
                    R.color.light_orrange
                )
            )
        } else {
            binding.ivFav.setColorFilter(
                ContextCompat.getColor(
                    addDialog as Context,
                    R.color.line_gray
                )
            )
        }

        binding.ivFav.setOnClickListener { addDialog.updateDirectory(binding.ivFav, data) }
        // For disabled items the text views stop taking clicks and the row is forced checked.
        // Enabled items get their check recomputed from both keys, which overrides the check set
        // in the colour branch above.
        binding.txtname.isEnabled = data.isEnable
        binding.txtcompanyName.isEnabled = data.isEnable

        if (!data.isEnable) binding.txtname.isChecked = true
        if (data.isEnable) binding.txtname.isChecked = AddImport.seletedHashMap.containsKey(data.id) || AddImport.seletedHashMap.containsKey(data.reference_item_id)

        return binding.root
    }


    override fun getChildrenCount(groupPosition: Int): Int {
        // Logs the child count on each call; any exception, such as a bad index or a null list,
        // reports zero children.
        try {
            System.out.println(
                ("Child for group [" + groupPosition + "] is ["
                        + catList!![groupPosition].items.size + "]")
            )
            return catList!![groupPosition].items.size
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    override fun getGroup(groupPosition: Int): Any {
        return catList!![groupPosition]
    }

    override fun getGroupCount(): Int {
        return catList!!.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return catList!![groupPosition].hashCode().toLong()
    }

    /**
     * Used by the title click to show a toast in place of expanding an empty group.
     */
    fun isEmptyItem(groupPosition: Int): Boolean {
        return catList!![groupPosition].items.isEmpty()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val binding = DirectoryGroupBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        val groups = catList!![groupPosition]
        binding.title.text = groups.name
        // An empty group is never shown as selected
        var selected = groups.items.isNotEmpty()
        // The group is checked only when the reference_item_id of each child is in the map; one
        // missing child clears it.
        for (a in groups.items.indices) {
            if (!AddImport.seletedHashMap.containsKey((groups.items[a] as ImportData).reference_item_id)) {
                selected = false
                break
            }
        }

        binding.txtname.isChecked = selected
        // The group checkbox can be clicked if at least one child is enabled.
        var enabl = false

        for (a in groups.items.indices) {
            if ((groups.items[a] as ImportData).isEnable) {
                enabl = true
            }
        }
        binding.txtname.isEnabled = enabl
        // The checkbox has already toggled when this runs. Checked puts every child, disabled ones
        // included, under its reference_item_id and adds it to the dialog's list. Unchecked
        // removes them all.
        binding.txtname.setOnClickListener {
            if (binding.txtname.isChecked) {
                for (a in groups.items.indices) {
                    AddImport.seletedHashMap[(groups.items[a] as ImportData).reference_item_id] =
                        groups.items[a] as ImportData
                    addDialog.addItemToList(groups.items[a] as ImportData)
                }
            } else {
                for (a in groups.items.indices) {
                    AddImport.seletedHashMap.remove((groups.items[a] as ImportData).reference_item_id)
                    addDialog.removeToList(groups.items[a] as ImportData)
                }
            }

            // The adapter redraws first, then the dialog refreshes its selected view.
            notifyDataSetChanged()
            addDialog.updateSelected()
        }
        // isExpanded is the value captured when this header was last bound; it decides whether the
        // tap collapses or expands the group.
        binding.title.setOnClickListener {
            if (isExpanded)
                addDialog.listview_group.collapseGroup(groupPosition)
            else if (isEmptyItem(groupPosition)) {
                ContractorApplication.showToast(ctx as Context, "No items under it", false)
            } else {
                addDialog.listview_group.expandGroup(groupPosition, false)
            }
        }

        return binding.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Lets callers redraw after setCatList or after changing the shared map from outside.
     */
    fun justRefresh() {
        notifyDataSetChanged()
    }
}
