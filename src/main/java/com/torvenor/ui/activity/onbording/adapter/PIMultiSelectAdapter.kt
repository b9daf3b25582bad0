package com.torvenor.ui.activity.onbording.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.databinding.DirectoryListRowBinding
import com.torvenor.model.Types

/**
 * The primary industries to choose from, one check box per industry; any number can be checked.
 * The checked state is kept on each Types (checked), so getSelectedIndustryList returns the
 * checked ones in list order.
 */
class PIMultiSelectAdapter(private val context: Context) : RecyclerView.Adapter<PIMultiSelectAdapter.ViewHolder>() {

    private var items = ArrayList<Types>()

    fun updateData(list: ArrayList<Types>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * Shows list with the industries of selected checked (matched by type_id).
     */
    fun setSelected(selected: ArrayList<Types>, list: ArrayList<Types>) {
        list.forEach { item -> item.checked = selected.any { it.type_id == item.type_id } }
        updateData(list)
    }

    fun getSelectedIndustryList(): ArrayList<Types> = ArrayList(items.filter { it.checked })

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(DirectoryListRowBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.txtType.visibility = View.GONE
        holder.binding.checkBox.setOnCheckedChangeListener(null)
        holder.binding.checkBox.text = item.name
        holder.binding.checkBox.isChecked = item.checked
        holder.binding.checkBox.setOnCheckedChangeListener { _, isChecked -> item.checked = isChecked }
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(val binding: DirectoryListRowBinding) : RecyclerView.ViewHolder(binding.root)
}
