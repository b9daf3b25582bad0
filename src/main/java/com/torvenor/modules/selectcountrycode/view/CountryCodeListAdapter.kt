/*
 * Shows the country entries in a RecyclerView and highlights one chosen entry. onCreateViewHolder
 * inflates a row binding, onBindViewHolder passes the item at that position to its holder, and
 * bind fills the row, picks its background and wires the tap. Each holder is an inner class, so
 * all of them read and write the adapter's selectedCountryCode.
 */
package com.torvenor.modules.selectcountrycode.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.torvenor.R
import com.torvenor.databinding.ItemCountryCodeBinding
import com.torvenor.modules.selectcountrycode.model.CountryCodeModel

class CountryCodeListAdapter(
    private var items: List<CountryCodeModel>,
    private val onItemClick: (CountryCodeModel) -> Unit
) : RecyclerView.Adapter<CountryCodeListAdapter.ViewHolder>() {

    /**
     * Null until a selection is set, and while it is null every row gets the unselected color.
     */
    private var selectedCountryCode: CountryCodeModel? = null

    fun updateSelectedPosition(selectedCountryCode: CountryCodeModel) {
        this.selectedCountryCode = selectedCountryCode
        // Rebinds every row because only the selected model is stored, not its position, so both
        // the old and the new row must be repainted.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCountryCodeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemCountryCodeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CountryCodeModel) {
            binding.viewModel = item
            binding.executePendingBindings()
            // Uses data class equality, so a row matches when all four fields equal the selection,
            // even if it is a different instance.
            if (item == selectedCountryCode) {
                // Highlight the selected item
                binding.clCountryMain.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.clCountryMain.context,
                        R.color.colorPrimarySkyLight
                    )
                ) // Highlight color
            } else {
                // Unselected item
                binding.clCountryMain.setBackgroundColor(
                    ContextCompat.getColor(
                        binding.clCountryMain.context,
                        R.color.colorAppGrey
                    )
                ) // Default background or unselected color
            }
            itemView.setOnClickListener {
                // Changes the shared selection without a redraw, so colors change only on a later
                // rebind or updateSelectedPosition.
                selectedCountryCode = item
                onItemClick(item)
            }
        }
    }
}
