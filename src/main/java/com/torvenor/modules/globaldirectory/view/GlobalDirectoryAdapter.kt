/*
 * Shows paged directory entries and keeps the selection in the view model's selectedItems, so the
 * choices outlive the adapter. setItems replaces the list and addItems appends a page. A single
 * loading row can be added after the last entry with addLoadingFooter and removed with
 * removeLoadingFooter. Tapping an entry toggles it in single or multi selection mode, redraws the
 * rows affected, and reports the new selection count as a string.
 */
package com.torvenor.modules.globaldirectory.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torvenor.common.loadWithProgress
import com.torvenor.databinding.LayoutGlobalDirectoryListItemBinding
import com.torvenor.databinding.LayoutLoadingFooterBinding
import com.torvenor.modules.globaldirectory.model.Directory
import com.torvenor.modules.globaldirectory.viewmodel.GlobalDirectoryViewModel

class GlobalDirectoryAdapter(
    private val viewModel: GlobalDirectoryViewModel,
    private val isSingleSelectionMode: Boolean = false,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View types for entry rows and for the one trailing loading row.
         */
        private const val TYPE_ITEM = 1
        private const val TYPE_LOADING = 2
    }

    private val items = mutableListOf<Directory>()
    /**
     * While true, the item count is items.size plus one and the last position is the loading row.
     */
    private var isLoadingAdded = false

    /**
     * In single mode the tapped entry replaces any earlier choice. For example, with entry 2
     * selected, tapping entry 5 leaves selectedItems holding only entry 5 and redraws rows 2 and
     * 5. Tapping the selected entry again keeps it selected. In multi mode a tap adds the entry or
     * removes it.
     */
    private fun toggleSelection(position: Int) {
        val directory = items[position]

        if (isSingleSelectionMode) {
            val previousSelected = viewModel.selectedItems.firstOrNull()

            viewModel.selectedItems.clear()
            viewModel.selectedItems.add(directory)

            if (previousSelected != null) {
                // indexOf returns -1 when the earlier choice is not among the loaded items, for
                // example after setItems replaced the list, so there is no row to redraw.
                val prevPos = items.indexOf(previousSelected)
                if (prevPos != -1 && prevPos != position) {
                    notifyItemChanged(prevPos)
                }
            }

            notifyItemChanged(position)

        } else {
            if (viewModel.selectedItems.contains(directory)) {
                viewModel.selectedItems.remove(directory)
            } else {
                viewModel.selectedItems.add(directory)
            }

            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> {
                val binding = LayoutGlobalDirectoryListItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                ViewHolder(binding)
            }

            else -> {
                val binding = LayoutLoadingFooterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                LoadingViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading holder has nothing to bind.
        if (holder is ViewHolder) {
            holder.bind(items[position], position)
        }
    }

    override fun getItemCount() = items.size + if (isLoadingAdded) 1 else 0

    /**
     * For example, 20 entries with the footer shown give 21 rows, and position 20 is TYPE_LOADING.
     */
    override fun getItemViewType(position: Int) =
        if (position == items.size && isLoadingAdded) TYPE_LOADING else TYPE_ITEM

    /**
     * selectedItems is not cleared, so choices carry over to entries in the new list that compare
     * equal.
     */
    fun setItems(items: List<Directory>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun addItems(newItems: List<Directory>) {
        // New entries go in at the old end. If the loading row is showing, it moves past them to
        // index items.size.
        val startPos = items.size
        items.addAll(newItems)
        notifyItemRangeInserted(startPos, newItems.size)
    }

    fun addLoadingFooter() {
        if (!isLoadingAdded) {
            isLoadingAdded = true
            notifyItemInserted(items.size)
        }
    }

    fun removeLoadingFooter() {
        if (isLoadingAdded) {
            isLoadingAdded = false
            // With entries present, the footer's old position equals items.size; an empty list
            // falls back to a full refresh.
            if (items.isNotEmpty()) {
                notifyItemRemoved(items.size)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    inner class ViewHolder(private val binding: LayoutGlobalDirectoryListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(directory: Directory, position: Int) {
            binding.viewModel = directory

            // Selection is checked in the view model on every bind, so recycled rows show the
            // right state.
            binding.isSelected = viewModel.selectedItems.contains(items[position])

            // A missing display name is passed as an empty string for the name drawable.
            binding.ivUserImage.loadWithProgress(
                directory.image,
                binding.progressIndicator,
                directory.displayName ?: "",
                showNameDrawable = true
            )

            binding.root.setOnClickListener {
                // The position is read at tap time; NO_POSITION means the holder is no longer
                // bound, so the tap is ignored.
                val currentPos = bindingAdapterPosition
                if (currentPos != RecyclerView.NO_POSITION) {
                    toggleSelection(currentPos)
                    // Reports the count after the toggle, for example "3" when three entries are
                    // selected.
                    onItemClick(viewModel.selectedItems.size.toString())
                }
            }

            binding.executePendingBindings()
        }

    }

    inner class LoadingViewHolder(binding: LayoutLoadingFooterBinding) :
        RecyclerView.ViewHolder(binding.root)

}
