/*
 * Shows AccountsData rows in a RecyclerView with one highlighted row, starting at row 0. Each bind
 * sets the row's model and isSelected flag, then loads the thumbnail with a progress indicator and
 * the username as fallback. A click moves the highlight and passes the username to onItemClick, or
 * an empty string when it is null.
 */
package com.torvenor.modules.linkedaccount.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torvenor.common.loadWithProgress
import com.torvenor.databinding.LayoutLinkedAccountsBinding
import com.torvenor.modules.forgotpassword.model.AccountsData

class LinkedAccountsAdapter(
    private var items: ArrayList<AccountsData>,
    private val onItemClick: (String) -> Unit
) : RecyclerView.Adapter<LinkedAccountsAdapter.ViewHolder>() {

    private var selectedPosition: Int = 0

    private fun setSelectedPosition(position: Int) {
        if (selectedPosition != position) {
            val previousPosition = selectedPosition
            selectedPosition = position
            // Only the old and new rows are rebound; tapping row 2 while row 0 is selected
            // refreshes rows 0 and 2.
            if (previousPosition != RecyclerView.NO_POSITION) notifyItemChanged(previousPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutLinkedAccountsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: LayoutLinkedAccountsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AccountsData, position: Int) {
            binding.viewModel = item
            binding.isSelected = position == selectedPosition
            // Applies isSelected now, so a recycled row does not briefly show its previous
            // highlight.
            binding.executePendingBindings()
            binding.ivUserImage.loadWithProgress(
                item.thumb_image_url,
                binding.progressIndicator,
                item.username ?: "",
                showNameDrawable = true
            )
            binding.root.setOnClickListener {
                // Uses the position captured when this row was bound.
                setSelectedPosition(position)
                onItemClick(item.username ?: "")
            }
        }
    }

}
