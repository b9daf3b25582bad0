/*
 * Shows the email entries of an employee, customer or vendor history as a list that starts
 * collapsed to three rows. Each history setter keeps only the EmailModel items in datas and calls
 * updateData. updateData chooses between the no-data text and the list, decides whether the expand
 * arrow shows, and refreshes the adapter. The arrow's tag holds the collapsed (0) or expanded (1)
 * state, and getItemCount reads both the tag and the arrow's visibility to choose how many rows to
 * draw. Tapping a row opens EmailItemPreviewDialogActivity for that email.
 */
package com.torvenor.ui.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torvenor.R
import com.torvenor.utility.common.OnSingleClickListener
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.databinding.EmpEmailTableViewBinding
import com.torvenor.ui.activity.directory.EmailItemPreviewDialogActivity
import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler
import com.torvenor.ui.activity.directory.vendor.VendorHistoryTablePositionHandler
import com.torvenor.model.EmailModel
import com.torvenor.ui.activity.directory.employee.EmployeeHistoryTablePositionHandler

import java.io.Serializable

class EmailsTableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds only the EmailModel items from the latest setter call, in their original order; every
     * setter clears it first, so calls replace the contents rather than append to them.
     */
    private val datas = ArrayList<EmailModel>()
    val binding : EmpEmailTableViewBinding
    /**
     * Assigned in onFinishInflate; a non-empty setter call before then makes updateData read it
     * uninitialized, which throws.
     */
    private lateinit var listAdaptor : ListAdaptor

    init {
        binding = EmpEmailTableViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Tag 0 means collapsed; the arrow click handler flips it between 0 and 1.
        binding.ivArrow.tag = 0

    }

    /**
     * Entries that are not EmailModel are skipped, so a history with no emails ends in the no-data
     * state.
     */
    fun setDataHistory(data: ArrayList<EmployeeHistoryTablePositionHandler>) {
        datas.clear()
        data.forEach {
            if (it is EmailModel){
                datas.add(it)
            }
        }
        updateData()
    }

    /**
     * Same filtering for customer history entries.
     */
    fun setDataHistoryCustomer(data: ArrayList<CustomerHistoryTablePositionHandler>) {
        datas.clear()
        data.forEach {
            if (it is EmailModel){
                datas.add(it)
            }
        }
        updateData()
    }
    /**
     * Same filtering for vendor history entries.
     */
    fun setDataHistoryVendor(data: ArrayList<VendorHistoryTablePositionHandler>) {
        datas.clear()
        data.forEach {
            if (it is EmailModel){
                datas.add(it)
            }
        }
        updateData()
    }


    /**
     * With 0 items, only the no-data text shows. With 2 items, the list shows and the arrow is
     * INVISIBLE, so both rows are drawn. With 5 items, the arrow is VISIBLE and only 3 rows are
     * drawn while collapsed.
     */
    private fun updateData() {
        if (datas.isEmpty()) {
          binding.txtNoData.visibility = VISIBLE
            binding.llData.visibility = GONE
            binding.ivArrow.visibility = INVISIBLE
        } else {
            binding.txtNoData.visibility = GONE
            binding.llData.visibility = VISIBLE
            if (datas.size > 3) {
                binding.ivArrow.visibility = VISIBLE
            } else {
                binding.ivArrow.visibility = INVISIBLE
            }
            // Only the non-empty branch touches the adapter, so an empty list can be set before
            // listAdaptor exists.
            listAdaptor.notifyDataSetChanged()
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.ivArrow.tag = 0
        listAdaptor = ListAdaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = listAdaptor
        // Each tap toggles the arrow: tag 0 becomes 1 with a 180 degree turn, and tag 1 goes back
        // to 0 and 0 degrees. The refresh makes getItemCount apply the new state, for example 3
        // rows to 5 and back.
        binding.ivArrow.setOnClickListener {
            if (it.tag != null && it.tag == 0) {
                it.tag = 1
                it.rotation = 180f
            } else {
                it.tag = 0
                it.rotation = 0f
            }
           listAdaptor.notifyDataSetChanged()

        }
    }

    class ListAdaptor(val tableView: EmailsTableView) : RecyclerView.Adapter<ListAdaptor.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.emp_email_item, parent, false), tableView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // An exception while binding is printed, and the row keeps whatever text it had
            // before.
            try {
                holder.setDataToItem(tableView.datas[position])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int {
            // Caps the list at 3 rows only while the arrow is not INVISIBLE and the tag is 0.
            // updateData hides the arrow for 3 or fewer items, so after it runs, small lists
            // report their full size.
            return if (tableView.binding.ivArrow.visibility != View.INVISIBLE && tableView.binding.ivArrow.tag == 0) {
                3
            } else {
                tableView.datas.size
            }
        }

        class ViewHolder(itemView: View, val notesTableView: EmailsTableView) : RecyclerView.ViewHolder(itemView) {
            val tvEmail: AppCompatTextView = itemView.findViewById(R.id.tvEmail)
            val tvDateTime: AppCompatTextView = itemView.findViewById(R.id.tvDateTime)
            val mainlayout: LinearLayout = itemView.findViewById(R.id.mainlayout)

            init {
                mainlayout.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        // -1 is RecyclerView.NO_POSITION, which the holder reports when it is not
                        // bound to a current item; the tap is then ignored.
                        if (adapterPosition != -1) {
                            notesTableView.openRecord(notesTableView.datas[adapterPosition])
                        }
                    }
                })
            }

            fun setDataToItem(data: EmailModel) {

                // Date and time are joined with a single space.
                tvDateTime.text = data.notify_email_on_date + " " + data.notify_email_on_time
                tvEmail.text = data.msg_title
            }
        }
    }

    /**
     * Passes the email to the preview activity as the Intent extra "data", cast to Serializable.
     */
    fun openRecord(data: EmailModel) {
        val intent = Intent(context, EmailItemPreviewDialogActivity::class.java)
        intent.putExtra("data",data as Serializable)
        context.startActivity(intent)
    }
}
