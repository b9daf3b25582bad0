/*
 * Shows directory types as rows and highlights the one equal to the given selected type. The list
 * is fixed when the adapter is built. A tap records that row's type as selected and passes it to
 * the caller's callback.
 */
package com.torvenor.modules.globaldirectory.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.torvenor.databinding.LayoutDirectoryTypeListItemBinding
import com.torvenor.modules.globaldirectory.model.DirectoryTypes

class DirectoryTypesAdapter(
    private var items: List<DirectoryTypes>,
    private var selectedType: DirectoryTypes? = null,
    private val onItemClick: (DirectoryTypes) -> Unit
) : RecyclerView.Adapter<DirectoryTypesAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutDirectoryTypeListItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(private val binding: LayoutDirectoryTypeListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(directory: DirectoryTypes, position: Int) {
            binding.viewModel = directory
            // The highlight is decided by equality with selectedType, so a null selectedType
            // highlights no row.
            binding.isSelected = items[position] == selectedType
            // An icon is set only when drawableResId is non-null.
            items[position].drawableResId?.let { directoryTypeIcon ->
                binding.root.context?.let {
                    binding.ivTypeImage.setImageDrawable(
                        ContextCompat.getDrawable(it, directoryTypeIcon)
                    )
                }
            }
            binding.root.setOnClickListener {
                // The position is read when the tap happens rather than captured in bind, because
                // the row may have moved since it was bound. NO_POSITION means the holder is being
                // removed, so the tap is ignored.
                val currentPos = absoluteAdapterPosition
                if (currentPos != RecyclerView.NO_POSITION) {
                    // No notify is issued here, so rows already on screen change their highlight
                    // only when they are rebound.
                    selectedType = items[currentPos]
                    onItemClick(items[currentPos])
                }
            }
            // Applies the data-binding variables at once, so the row is drawn with them in this
            // frame.
            binding.executePendingBindings()
        }
    }
}
