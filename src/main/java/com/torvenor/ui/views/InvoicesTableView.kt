/*
 * Shows the invoices picked out of a mixed list of financial or customer-history positions as a
 * table with a summed total and a list that can be collapsed. setData or setDataHistory refill the
 * shared datas list and write the total, then updateData switches the empty and filled layouts and
 * refreshes the Adaptor. The Adaptor reads datas and the arrow's visibility and tag straight from
 * this view to decide how many rows to show. onFinishInflate must create the lateinit adaptor
 * before either setter receives invoices. Tapping a row calls openRecord, which puts the invoice
 * id on the application and opens InvoicePreviewActivity for a result.
 */
package com.torvenor.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torvenor.R
import com.torvenor.common.RequestCodes
import com.torvenor.ui.base.BaseActivity
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.databinding.InvoiceFinancialTableViewBinding
import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler
import com.torvenor.ui.activity.directory.customer.CustomerPreviewActivity
import com.torvenor.ui.activity.directory.customer.EditCustomerActivity
import com.torvenor.ui.activity.invoice.EditInvoiceActivity
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity
import com.torvenor.model.InvoiceData
import com.torvenor.model.ProjectModuleInvoice
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler

class InvoicesTableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseLinearLayout(context, attrs, defStyleAttr) {
    val binding: InvoiceFinancialTableViewBinding
    private lateinit var adaptor: Adaptor
    private val datas: ArrayList<ProjectModuleInvoice> = ArrayList()
    /**
     * Number of rows shown while collapsed, and the count the list must exceed before the arrow
     * appears: 5 inside ProjectPreviewActivity, 3 in any other host.
     */
    val defaultItemCount: Int
        get() = if (context is ProjectPreviewActivity) {
            5
        } else 3
    private val projectPreviewActivity: BaseActivity

    init {
        // The host context must be a BaseActivity; any other context makes this cast throw while
        // the view is being built.
        projectPreviewActivity = (context as BaseActivity?)!!
        binding = InvoiceFinancialTableViewBinding.inflate(LayoutInflater.from(context),this,true)
        // 0 is the collapsed state that the adapter's getItemCount checks.
        binding.ivArrow.tag = 0
        // Inside CustomerPreviewActivity the new button shows only with the invoice_merge access;
        // other hosts keep the visibility set in the layout.
        if (context is CustomerPreviewActivity) {
            binding.ivNew.visibility = View.GONE
            if (projectPreviewActivity.hasAccess("invoice_merge")) {
                binding.ivNew.visibility = View.VISIBLE
                projectPreviewActivity.application.modelType = null
                binding.ivNew.setOnClickListener {
                    // Cleared again on each click because openRecord may have set modelType to an
                    // InvoiceData since the view was built.
                    projectPreviewActivity.application.modelType = null
                    val i = Intent(context, EditInvoiceActivity::class.java)
                    val previewActivity = context as CustomerPreviewActivity
                    if (previewActivity.employee != null) {
                        // The employee goes through the application's intentMap under "emp", not
                        // as an extra on the intent.
                        application.intentMap["emp"] = previewActivity.employee
                    }
                    context.startActivity(i)
                }
            }
        }
    }

    /**
     * Keeps only ProjectModuleInvoice entries, and totals are in hundredths: totals "1250" and
     * "3075" add up to 4325, which shows as 43.25.
     */
    fun setData(data: java.util.ArrayList<FinancialTablePositionHandler>) {
        datas.clear()
        var total = 0.0
        try {
            var sum = 0.0
           // A null or non-numeric total counts as 0; the invoice is still listed and the loop
           // continues.
           for (data1 in data) {
                if (data1 is ProjectModuleInvoice){
                    sum += try { data1.total!!.toDouble() } catch (e: Exception) { 0.0 }
                    datas.add(data1)
                }
            }
            total = sum / 100
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val roundedValue = BaseActivity.getRoundedValue(total)
        binding.tvTotal.text =
            languageHelper.getStringFromString("Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(roundedValue)
        updateData()
    }
     /**
      * Works like setData for customer-history positions; in EditCustomerActivity and
      * CustomerPreviewActivity the total is also put in parentheses and aligned to the start.
      */
     fun setDataHistory(data: java.util.ArrayList<CustomerHistoryTablePositionHandler>) {
        datas.clear()
        var total = 0.0
        try {
            var sum = 0.0
            // A null or non-numeric total counts as 0; the invoice is still listed and the loop
            // continues.
            for (data1 in data) {
                if (data1 is ProjectModuleInvoice){
                    sum += try { data1.total!!.toDouble() } catch (e: Exception) { 0.0 }
                    datas.add(data1)
            }
            }
            total = sum / 100
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val roundedValue = BaseActivity.getRoundedValue(total)
        binding.tvTotal.text =
            languageHelper.getStringFromString("Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(roundedValue)
         if (context is EditCustomerActivity || context is CustomerPreviewActivity){
             binding.tvTotal.text = "("+languageHelper.getStringFromString("Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(roundedValue)+")"
             binding.tvTotal.gravity = Gravity.START
         }
        updateData()
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun updateData() {
        // With no invoices the total and the arrow are hidden along with the list, so an empty
        // table shows only the no-data text.
        if (datas.isEmpty()) {
            binding.txtNoData.visibility = VISIBLE
            binding.llData.visibility = GONE
            binding.tvTotal.visibility = GONE
            binding.ivArrow.visibility = GONE
        } else {
            binding.txtNoData.visibility = GONE
            binding.llData.visibility = VISIBLE
            binding.tvTotal.visibility = VISIBLE
            // For example, 4 invoices on a customer screen (default 3) show the arrow, but exactly
            // 3 do not, because every row already fits.
            if (datas.size > defaultItemCount) {
                binding.ivArrow.visibility = VISIBLE
            } else {
                binding.ivArrow.visibility = GONE
            }
            adaptor.notifyDataSetChanged()
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Resets to collapsed before the adapter first counts its items.
        binding.ivArrow.tag = 0
        adaptor = Adaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = adaptor
        // Tag 0 shows only the default number of rows, tag 1 shows all of them
        binding.ivArrow.setOnClickListener { view: View ->
            if (view.tag != null && view.tag == 0) {
                view.tag = 1
                view.rotation = 180f
            } else {
                view.tag = 0
                view.rotation = 0f
            }
            // Needed because getItemCount reads the tag; without it the row count would not change
            // when the arrow is tapped.
            adaptor.notifyDataSetChanged()
        }
    }

    /**
     * In ProjectPreviewActivity the preview opens only outside project edit mode; every other host
     * opens it whenever a row is tapped. Both paths send "from" = "project" and BACK_PROJECT_CODE.
     */
    private fun openRecord(data1: ProjectModuleInvoice) {
        if (projectPreviewActivity is ProjectPreviewActivity){
            if (!projectPreviewActivity.isEditModeProject) {
                val data = InvoiceData()
                data.invoice_id = data1.invoice_id
                projectPreviewActivity.application.modelType = data
                val i = Intent(context, InvoicePreviewActivity::class.java)
                i.putExtra("from", "project")
                (context as BaseActivity?)!!.startActivityForResult(i, RequestCodes.BACK_PROJECT_CODE)
            }
        } else {
            val data = InvoiceData()
            data.invoice_id = data1.invoice_id
            projectPreviewActivity.application.modelType = data
            val i = Intent(context, InvoicePreviewActivity::class.java)
            i.putExtra("from", "project")
           (context as BaseActivity?)!!.startActivityForResult(i, RequestCodes.BACK_PROJECT_CODE)
        }

    }

    /**
     * Holds no list of its own; it indexes tableView.datas directly, so that list must change only
     * together with a notify call.
     */
    class Adaptor(val tableView: InvoicesTableView) : RecyclerView.Adapter<Adaptor.ViewHolder>() {

        class ViewHolder(itemView: View, val view: InvoicesTableView) : RecyclerView.ViewHolder(itemView) {
            val txtAddedDate: AppCompatTextView
            val txtTaskName: AppCompatTextView
            val txtDueDate: AppCompatTextView
            val txtPriority: AppCompatTextView
            val txtStatus: AppCompatTextView
            val ll_item: LinearLayout
            /**
             * Fills the row's reused text views: the company invoice id goes in txtAddedDate, the
             * invoice date in txtTaskName and the total in txtPriority. A total of "1999" is shown
             * as 19.99 after the currency sign.
             */
            fun setDataToItem(data: ProjectModuleInvoice) {
                txtAddedDate.text = data.company_invoice_id
                txtTaskName.text = data.invoice_date
                txtDueDate.text = data.due_date
                txtStatus.text = data.approval_type_name
                var total = 0.0
                var subTotal ="0.00"
                try {
                    // A null or non-numeric total shows as 0.00 instead of failing the row.
                    total = data.total!!.toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                    total = 0.00
                }
                try {
                    total /=100
                    subTotal= BaseActivity.getRoundedValue(total)
                } catch (e: Exception) {
                    e.printStackTrace()
                    subTotal = "0.00"
                }
                txtPriority.text = BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(subTotal)
            }

            init {
                txtAddedDate = itemView.findViewById(R.id.txtAddedDate)
                txtTaskName = itemView.findViewById(R.id.txtTaskName)
                txtDueDate = itemView.findViewById(R.id.txtDueDate)
                txtPriority = itemView.findViewById(R.id.txtPriority)
                txtStatus = itemView.findViewById(R.id.txtStatus)
                ll_item = itemView.findViewById(R.id.ll_item)
                ll_item.setOnClickListener {
                    // -1 means the holder has no adapter position, for example while it is being
                    // removed, so the tap is ignored.
                    if (adapterPosition != -1) {
                        view.openRecord(view.datas[adapterPosition])
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.project_invoice_row, parent, false),
                tableView
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // An exception while binding a row is only printed; the row is still created.
            try {
                holder.setDataToItem(tableView.datas[position])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int {
            // Every row is shown when the arrow is hidden (the list is no longer than the default)
            // or when the tag is not 0 (expanded). Otherwise only the default count is shown: 7
            // project invoices give 5 rows collapsed and 7 rows expanded.
            return if (tableView.binding.ivArrow.visibility == View.INVISIBLE || tableView.binding.ivArrow.visibility == View.GONE || !tableView.binding.ivArrow.tag.equals(0)) {
                tableView.datas.size
            } else tableView.defaultItemCount
        }
    }
}
