/*
 * Binds a list of Employee records to directory rows showing a name, type, company and phone and
 * email icons. doRefresh supplies the list and redraws every row, and getItemCount reports zero
 * until it has been called once. Taps on the icons only show a hint toast; long presses open the
 * dialer, SMS or mail app. Whether long press calls or texts depends on internetAvailable, fixed
 * at construction. The phone icon's visibility for most rows depends on the login user's
 * phone_list_option, read once when the adapter is built.
 */
package com.torvenor.modules.offlinetimecard.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.model.Employee
import com.torvenor.model.User
import com.torvenor.obj.loginUser

/**
 * mContext must be an Activity, because the long-press handlers cast it before redirecting.
 */
class DirectorysAdapter(private val mContext: Context, private val internetAvailable: Boolean) :
    RecyclerView.Adapter<DirectorysAdapter.ViewHolder>() {
    /**
     * Stays null until doRefresh runs; getItemCount treats null as an empty list.
     */
    private var data: List<Employee>? = null
    /**
     * Read once at construction, so later changes to the login user are not seen unless this field
     * is reassigned.
     */
    var loginUserData: User = loginUser(mContext)

    /**
     * Keeps a reference to the passed list rather than a copy, and rebinds every row because no
     * positions are given.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun doRefresh(datas: ArrayList<Employee>) {
        this.data = datas
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.offline_directory_row_list, parent, false)
        return ViewHolder(
            view
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The !! needs doRefresh to have run first; position stays in range because getItemCount
        // reports the same list's size.
        val item: Employee = data!![position]

        // Users with app access get a name fallback: emp_name, then username, then first and last
        // name, so an empty emp_name with username "jdoe" shows "jdoe".
        if (item.app_access == "1") {
            var userName = item.emp_name
            if (userName.isEmpty()) {
                userName = item.username
            }
            if (userName.isEmpty()) {
                userName = item.first_name + " " + item.last_name
            }
            // Html.fromHtml turns any markup in the name into styled text.
            holder.userName.setText(Html.fromHtml(userName), TextView.BufferType.SPANNABLE)
            holder.userIcon.visibility = View.VISIBLE
        } else {
            // Visibility is set in both branches because recycled holders keep whatever the
            // previous row set.
            holder.userIcon.visibility = View.GONE
            holder.userName.text = item.first_name + " " + item.last_name
        }

        holder.textType.text = item.type_name

        if (item.type.equals("204", ignoreCase = true)) {
            holder.companyName.text = item.company
        } else {
            holder.companyName.text = item.company
        }

        // A tap only hints at the long press; the hint matches whether a long press will call or
        // send an SMS.
        holder.phoneBtn.setOnClickListener {
            if (internetAvailable) {
                ContractorApplication.showToast(
                    mContext,
                    "Press and Hold to Make a Call.",
                    false
                )
            } else {
                ContractorApplication.showToast(
                    mContext,
                    "Press and Hold to send a sms.",
                    false
                )
            }
        }

        // Returning false leaves the long press unconsumed.
        holder.phoneBtn.setOnLongClickListener {
            if (internetAvailable) {
                ContractorApplication.redirectToPhone(
                    mContext as Activity,
                    null,
                    item.phone
                )
            } else {
                // The Activity cast throws ClassCastException when the adapter was built with a
                // non-Activity context.
                ContractorApplication.redirectToSMS(mContext as Activity, item.phone)
            }
            false
        }

        holder.emailBtn.setOnClickListener {
            ContractorApplication.showToast(
                mContext,
                "Press and Hold to Send Email.",
                false
            )
        }

        // For type "2" the phone icon shows only when phone is non-empty; a cell number alone
        // leaves it hidden.
        if (item.type.equals("2", ignoreCase = true)) {
            if (!item.phone.equals("", ignoreCase = true) && !item.cell.equals(
                    "",
                    ignoreCase = true
                )
            ) {
                holder.phoneBtn.visibility = View.VISIBLE
            } else if (!item.phone.equals("", ignoreCase = true)) {
                holder.phoneBtn.visibility = View.VISIBLE
            } else if (!item.cell.equals("", ignoreCase = true)) {
                holder.phoneBtn.visibility = View.GONE
            } else {
                holder.phoneBtn.visibility = View.GONE
            }
        } else {
            // For other types, phone_cell, cell_phone and phone_only show the icon only when phone
            // is non-empty, and cell_only hides it. Any other option value leaves the visibility
            // from the holder's previous bind unchanged.
            if (loginUserData.phone_list_option.equals("phone_cell", ignoreCase = true)) {
                if (!item.phone.equals("", ignoreCase = true)) {
                    holder.phoneBtn.visibility = View.VISIBLE
                } else if (!item.cell.equals("", ignoreCase = true)) {
                    holder.phoneBtn.visibility = View.GONE
                } else {
                    holder.phoneBtn.visibility = View.GONE
                }

            } else if (loginUserData.phone_list_option.equals("cell_phone", ignoreCase = true)) {
                if (!item.phone.equals("", ignoreCase = true)) {
                    holder.phoneBtn.visibility = View.VISIBLE
                } else if (!item.cell.equals("", ignoreCase = true)) {
                    holder.phoneBtn.visibility = View.GONE
                } else {
                    holder.phoneBtn.visibility = View.GONE
                }
            } else if (loginUserData.phone_list_option.equals("phone_only", ignoreCase = true)) {
                if (!item.phone.equals("", ignoreCase = true)
                ) {
                    holder.phoneBtn.visibility = View.VISIBLE
                } else {
                    holder.phoneBtn.visibility = View.GONE
                }
            } else if (loginUserData.phone_list_option.equals("cell_only", ignoreCase = true)) {
                if (!item.cell.equals("", ignoreCase = true)
                ) {
                    holder.phoneBtn.visibility = View.GONE
                } else {
                    holder.phoneBtn.visibility = View.GONE
                }
            }
        }

        // Comparing to "" with ignoreCase is just an emptiness check on the email.
        if (!item.email.equals("", ignoreCase = true)) {
            holder.emailBtn.visibility = View.VISIBLE
        } else {
            holder.emailBtn.visibility = View.GONE
        }

        holder.emailBtn.setOnLongClickListener {
            ContractorApplication.redirectToMail(mContext as Activity, item.email)
            false
        }
    }

    /**
     * Returns 0 before the first doRefresh.
     */
    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    /**
     * Resolves the row's views once per inflated offline_directory_row_list; each id must exist
     * there, since the fields are non-null.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textType: TextView = itemView.findViewById(R.id.textType)
        var companyName: TextView = itemView.findViewById(R.id.companyName)
        var userName: TextView = itemView.findViewById(R.id.userName)
        var userIcon: ImageView = itemView.findViewById(R.id.userIcon)
        var phoneBtn: ImageView = itemView.findViewById(R.id.phoneBtn)
        var emailBtn: ImageView = itemView.findViewById(R.id.emailBtn)
        var clickArea: LinearLayout = itemView.findViewById(R.id.clickArea)
        var ll_status_color: LinearLayout = itemView.findViewById(R.id.ll_status_color)
    }
}
