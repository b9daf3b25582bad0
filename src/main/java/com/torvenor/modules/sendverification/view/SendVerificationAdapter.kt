/*
 * Shows verification-target choices in a RecyclerView, one data-bound row per AuthenticationModel.
 * The list is swapped whole through updateList, each row picks an email or phone icon from its
 * type, and a tap hands that type to the callback given at construction.
 */
package com.torvenor.modules.sendverification.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.R
import com.torvenor.databinding.LayoutSelectLoginTypeBinding
import com.torvenor.modules.sendverification.model.AuthenticationModel

class SendVerificationAdapter(private var items: List<AuthenticationModel>,
    private val onItemClick: (Int) -> Unit) :  RecyclerView.Adapter<SendVerificationAdapter.ViewHolder>()  {


    fun updateList(authenticationModels:List<AuthenticationModel>) {
        items = authenticationModels
        // Keeps the caller's list as given and redraws every row, since no per-item changes are
        // computed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutSelectLoginTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class ViewHolder(private val binding: LayoutSelectLoginTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AuthenticationModel) {
            binding.viewModel = item
            binding.executePendingBindings()

            // Type 0 gets the email icon; any other value, including 1, gets the phone icon.
            if(item.type==0)
            {
                binding.ivCircleImage.setImageResource(R.drawable.ic_email_with_circle)
            }else{
                binding.ivCircleImage.setImageResource(R.drawable.ic_phone_with_circle)
            }

            binding.root.setOnClickListener {
                // Passes the row's type rather than its adapter position, so the receiver gets 0
                // or 1, not an index.
                onItemClick(item.type) // Call the click listener
            }
        }
    }
}
