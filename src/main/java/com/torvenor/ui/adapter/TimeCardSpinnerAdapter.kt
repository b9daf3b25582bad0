/*
 * Shows each JSON object in the list as a row with a circular photo and an employee name, for a
 * spinner or other adapter-backed view. The caller's ArrayList is read directly on every call, so
 * each entry must hold string members "image" and "employee_name".
 */
package com.torvenor.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.bumptech.glide.Glide
import com.torvenor.R
import com.torvenor.ui.views.custom_widget.CustomTextView
import com.torvenor.utility.CircleImageView
import com.google.gson.JsonObject

class TimeCardSpinnerAdapter(val mContext: Context, val data: ArrayList<JsonObject>) : BaseAdapter() {
    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    /**
     * Every row reports the same id, 0, so the id cannot tell rows apart.
     */
    override fun getItemId(p0: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses the recycled row when one is passed in, otherwise inflates st_tc_list_item
        // without attaching it, since the parent view attaches rows itself.
        val convertView = convertView ?: LayoutInflater.from(mContext).inflate(R.layout.st_tc_list_item, parent, false)
        val userImage = convertView.findViewById<CircleImageView>(R.id.userImage)
        val userName = convertView.findViewById<CustomTextView>(R.id.tvUserName)

        // Shows the user drawable while the image loads and also when loading fails.
        Glide.with(mContext).load(data[position].get("image").asString).centerCrop().placeholder(R.drawable.user).error(R.drawable.user).into(userImage);
        userName.setText(data[position].get("employee_name").asString)
        return convertView
    }
}
