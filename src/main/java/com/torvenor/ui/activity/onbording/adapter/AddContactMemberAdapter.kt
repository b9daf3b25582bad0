package com.torvenor.ui.activity.onbording.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.model.Types
import com.torvenor.ui.activity.onbording.viewmodel.AddContactViewModel

/**
 * The directory contacts of the onboarding step: one editable row per contact (name, e-mail and
 * directory type from typeList). addNewItem appends an empty row.
 */
class AddContactMemberAdapter(
    private val context: Context,
    private val typeList: ArrayList<Types>,
    val arrAddContacts: ArrayList<AddContactViewModel>
) : RecyclerView.Adapter<AddContactMemberAdapter.ViewHolder>() {

    fun addNewItem() {
        arrAddContacts.add(AddContactViewModel())
        notifyItemInserted(arrAddContacts.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(ContactRowViews(context, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.row.bind(arrAddContacts[position], typeList)
    }

    override fun getItemCount(): Int = arrAddContacts.size

    class ViewHolder internal constructor(internal val row: ContactRowViews) : RecyclerView.ViewHolder(row.root)
}
