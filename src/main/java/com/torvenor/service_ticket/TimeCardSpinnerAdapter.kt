/*
 * Shows a list of JSON objects as spinner rows, each with a circular user picture loaded by Glide
 * and an employee name. getView reuses a recycled row when one is passed in and otherwise inflates
 * a new one, then fills it from the object's "image" and "employee_name" fields.
 */
package com.torvenor.service_ticket

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.torvenor.R
import com.torvenor.custom_widget.CustomTextView
import com.torvenor.utility.CircleImageView
import com.google.gson.JsonObject

class TimeCardSpinnerAdapter(
    val mContext: Context, val data: ArrayList<JsonObject>
) : BaseAdapter() {
    override fun getCount(): Int {
        return data.size
    }

    override fun getItem(position: Int): Any {
        return data[position]
    }

    /**
     * Every position reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, viewGroup: ViewGroup?): View {
        var view = convertView
        if (view == null) {
            view =
                LayoutInflater.from(mContext).inflate(R.layout.st_tc_list_item, viewGroup, false)
        }


        val userImage: CircleImageView = view!!.findViewById(R.id.userImage)
        val tvUserName: CustomTextView = view.findViewById(R.id.tvUserName)

        // The user drawable shows while the picture loads and also replaces it when loading fails.
        Glide.with(mContext)
            .load(data[position].get("image").asString)
            .centerCrop()
            .placeholder(R.drawable.user)
            .error(R.drawable.user)
            .into(userImage)

        tvUserName.setText(data[position].get("employee_name").asString)


        return view
    }
}
