/*
 * Lists the names of Types entries as dialog rows, always leaving out the last entry of the
 * backing list. refresAdapter replaces the list's contents in place and redraws the dialog.
 */
package com.torvenor.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.torvenor.databinding.DialogRowBinding
import com.torvenor.model.Types

import java.util.ArrayList

class BillingTypeDialogAdapter(private val mContext: Context, var data: ArrayList<Types>) : BaseAdapter() {

    fun refresAdapter(data: ArrayList<Types>?) {
        this.data.clear()
        // The !! throws NullPointerException when null is passed, after the existing items have
        // already been cleared.
        this.data.addAll(data!!)
        notifyDataSetChanged()
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    override fun getCount(): Int {
        // The last entry of data is the blank one the caller appends, and is never shown.
        return maxOf(data.size - 1, 0)
    }

    override fun getItem(i: Int): Any {
        return data[i]
    }

    override fun getView(position: Int, view: View?, viewGroup: ViewGroup): View {
        val view_dialog_row: View
        val binding: DialogRowBinding
        val mLayoutInflater = LayoutInflater.from(viewGroup.context)
        binding = DialogRowBinding.inflate(mLayoutInflater, viewGroup, false)
        view_dialog_row = binding.getRoot()
        try {
            // Concatenating with "" turns a null name into the text "null" instead of throwing.
            binding.txtname.setText("" + data[position].name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return view_dialog_row
    }

    override fun isEnabled(position: Int): Boolean {
        return true
    }
}
