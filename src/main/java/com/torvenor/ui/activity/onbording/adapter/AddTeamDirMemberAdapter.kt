package com.torvenor.ui.activity.onbording.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.model.Types
import com.torvenor.ui.activity.onbording.viewmodel.AddContactViewModel

/**
 * The team members of the onboarding step: one editable row per member (name, e-mail, role from
 * roleList and app access). Made with no rows when the plan has no team members to add.
 */
class AddTeamDirMemberAdapter(
    private val context: Context,
    val arrAddContacts: ArrayList<AddContactViewModel> = ArrayList(),
    private val roleList: ArrayList<Types> = ArrayList()
) : RecyclerView.Adapter<AddTeamDirMemberAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(ContactRowViews(context, true))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.row.bind(arrAddContacts[position], roleList)
    }

    override fun getItemCount(): Int = arrAddContacts.size

    class ViewHolder internal constructor(internal val row: ContactRowViews) : RecyclerView.ViewHolder(row.root)
}
