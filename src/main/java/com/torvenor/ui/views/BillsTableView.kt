/*
 * Shows a list of bills with a running total in a collapsible RecyclerView table, and opens a
 * bill's preview when a row is tapped. setData or setVendorHistoryData keeps only the
 * BillsDataProject entries in datas, sums their totals and writes the total text, then updateData
 * switches between the table and the no-data text. The adapter is built in onFinishInflate, so the
 * view must be inflated from XML before it is given a non-empty list. The arrow's tag (0 or 1)
 * decides how many rows getItemCount reports, and row taps go through openRecord.
 */
package com.torvenor.ui.views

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
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.activity.bills.BillPreviewActivity
import com.torvenor.ui.activity.bills.EditBillActivity
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.databinding.BillsFinancialTableViewBinding
import com.torvenor.ui.activity.directory.ContractorPreviewActivity
import com.torvenor.ui.activity.directory.EditContractorActivity
import com.torvenor.ui.activity.directory.vendor.EditVendorActivity
import com.torvenor.ui.activity.directory.vendor.VendorHistoryTablePositionHandler
import com.torvenor.ui.activity.directory.vendor.VendorPreviewActivity
import com.torvenor.model.BillsData
import com.torvenor.model.BillsDataProject
import com.torvenor.model.Employee
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler

class BillsTableView : BaseLinearLayout {
    val binding: BillsFinancialTableViewBinding
    /**
     * Created only in onFinishInflate; updateData touches it only when datas is non-empty.
     */
    private lateinit var adaptor: Adaptor
    /**
     * Cleared and refilled by each setter; the adapter and view holders read rows from it by
     * position.
     */
    private val datas = ArrayList<BillsDataProject>()
    /**
     * Cast once at construction, so building this view on a context that is not a BaseActivity
     * throws ClassCastException.
     */
    private var projectPreviewActivity: BaseActivity = context as BaseActivity

    /**
     * Number of rows shown while collapsed: 5 inside ProjectPreviewActivity, 3 on any other host.
     */
    val defaultItemCount: Int
        get() = if (context is ProjectPreviewActivity) 5 else 3

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        binding = BillsFinancialTableViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Starts collapsed; getItemCount reads this tag.
        binding.ivArrow.tag = 0
        // The new-bill button is handled only on vendor or contractor preview hosts, where it
        // stays hidden unless the user has "bills" access; other hosts keep the layout's own
        // visibility.
        if (context is VendorPreviewActivity || context is ContractorPreviewActivity) {
            binding.ivNew.visibility = View.GONE
            if (projectPreviewActivity.hasAccess("bills")) {
                binding.ivNew.visibility = View.VISIBLE
                projectPreviewActivity.application.setModelType(null)
                // The intent carries no extras, so the host's employee reaches the editor only
                // through intentMap under "emp", and only when the host has one.
                binding.ivNew.setOnClickListener { v: View? ->
                    application.setModelType(null)
                    val intent = Intent(context, EditBillActivity::class.java)
                    var employee: Employee? = null
                    if (context is VendorPreviewActivity) {
                        employee = (context as VendorPreviewActivity).employee
                    } else if (context is ContractorPreviewActivity) {
                        employee = (context as ContractorPreviewActivity).employee
                    }
                    if (employee != null) {
                        application.intentMap.put("emp", employee)
                    }
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Keeps only BillsDataProject entries from the mixed input; every other entry is dropped from
     * both the list and the total.
     */
    fun setData(data: ArrayList<FinancialTablePositionHandler>) {
        datas.clear()
        var total = 0.0

        // A total that cannot be converted counts as 0, and its row is still listed.
        try {
            var sum = 0.0
            for (financialTablePositionHandler in data) {
                if (financialTablePositionHandler is BillsDataProject) {
                    sum += financialTablePositionHandler.total.toDoubleOrNull() ?: 0.0
                    datas.add(financialTablePositionHandler)
                }
            }

            // Totals are summed in hundredths, e.g. "1250" and "300" give 1550, shown as 15.5.
            total = sum / 100
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Rounded, then formatted after the current currency sign as "Total: ...".
        val roundedValue = BaseActivity.getRoundedValue(total)
        binding.tvTotal.setText(
            languageHelper.getStringFromString("Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(
                roundedValue
            )
        )
        updateData()
    }

    /**
     * Same filtering and summing as setData, applied to vendor history input.
     */
    fun setVendorHistoryData(data: ArrayList<VendorHistoryTablePositionHandler>) {
        datas.clear()
        var total = 0.0

        try {
            var sum = 0.0
            for (financialTablePositionHandler in data) {
                if (financialTablePositionHandler is BillsDataProject) {
                    sum += financialTablePositionHandler.total.toDoubleOrNull() ?: 0.0
                    datas.add(financialTablePositionHandler)
                }
            }

            total = sum / 100
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val roundedValue = BaseActivity.getRoundedValue(total)
        binding.tvTotal.setText(
            languageHelper.getStringFromString("Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(
                roundedValue
            )
        )
        // On vendor or contractor hosts the total is shown in parentheses and left-aligned, and
        // the column label becomes "Project" to match the project names that setDataToItem shows
        // there.
        if (context is EditContractorActivity || context is ContractorPreviewActivity || context is EditVendorActivity || context is VendorPreviewActivity) {
            binding.tvTotal.setText(
                "(" + languageHelper.getStringFromString("Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(
                    roundedValue
                ) + ")"
            )
            binding.tvTotal.gravity = Gravity.START
            binding.tvLabelVendor.text = languageHelper.getStringFromString("Project")
        }
        updateData()
    }

    /**
     * With 4 rows and a limit of 3, the arrow is shown. With 3 rows or fewer it is GONE, and
     * getItemCount then caps at the limit, which equals the row count anyway.
     */
    private fun updateData() {
        if (datas.isEmpty()) {
            binding.txtNoData.visibility = View.VISIBLE
            binding.llData.visibility = View.GONE
            binding.tvTotal.visibility = View.GONE
            binding.ivArrow.visibility = View.GONE
        } else {
            binding.txtNoData.visibility = View.GONE
            binding.llData.visibility = View.VISIBLE
            binding.tvTotal.visibility = View.VISIBLE
            if (datas.size > defaultItemCount) {
                binding.ivArrow.visibility = View.VISIBLE
            } else {
                binding.ivArrow.visibility = View.GONE
            }
            // Refreshed only when there are rows; an empty list is hidden, so stale rows are never
            // visible.
            adaptor.notifyDataSetChanged()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Reset here as well, so the adapter's first count runs in the collapsed state.
        binding.ivArrow.tag = 0
        adaptor = Adaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(getContext())
        binding.rvTableData.adapter = adaptor
        // Arrow tag: 0 = collapsed list, 1 = expanded list
        binding.ivArrow.setOnClickListener { v: View ->
            if (v.tag != null && v.tag == 0) {
                v.tag = 1
                v.rotation = 180f
            } else {
                v.tag = 0
                v.rotation = 0f
            }
            // Makes getItemCount recount under the new tag, e.g. 7 rows with a limit of 5 go from
            // 5 to 7 and back.
            adaptor.notifyDataSetChanged()
        }
    }

    class Adaptor(val tableView: BillsTableView) :
        RecyclerView.Adapter<Adaptor.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.project_purchesh_order_row, parent, false)
            return ViewHolder(view, tableView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                // If binding fails, the error is printed and a recycled holder keeps the text of
                // the row it showed before.
                holder.setDataToItem(tableView.datas[position])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * While the arrow is not INVISIBLE and the tag is 0, the count is capped at
         * defaultItemCount; otherwise every row is shown.
         */
        override fun getItemCount(): Int {
            if (tableView.binding.ivArrow.visibility != View.INVISIBLE && tableView.binding.ivArrow.tag
                    .equals(0)
            ) {
                return minOf(tableView.defaultItemCount, tableView.datas.size)
            }
            return tableView.datas.size
        }

        class ViewHolder(itemView: View, val view: BillsTableView) :
            RecyclerView.ViewHolder(itemView) {
            val txtId: AppCompatTextView = itemView.findViewById(R.id.txtId)
            val txtDate: AppCompatTextView = itemView.findViewById(R.id.txtDate)
            val txtSubject: AppCompatTextView = itemView.findViewById(R.id.txtSubject)
            val txtSupplayer: AppCompatTextView = itemView.findViewById(R.id.txtSupplayer)
            val ll_item: LinearLayout = itemView.findViewById(R.id.ll_item)

            init {
                // The NO_POSITION check stops a tap that lands during a rebind or removal from
                // indexing datas with an invalid position.
                ll_item.setOnClickListener { v: View? ->
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        val data = view.datas[adapterPosition]
                        view.openRecord(data)
                    }
                }
            }

            /**
             * The subject column is always hidden. On vendor or contractor hosts the supplier
             * column is overwritten with the project name.
             */
            fun setDataToItem(data: BillsDataProject) {
                txtSubject.visibility = View.GONE
                txtId.text = "#" + data.company_bill_id
                txtDate.text = data.order_date
                txtSupplayer.text = data.supplier_company_name
                if (itemView.context is EditContractorActivity || itemView.context is ContractorPreviewActivity || itemView.context is EditVendorActivity || itemView.context is VendorPreviewActivity) {
                    txtSupplayer.text = data.project_name
                }
            }
        }
    }

    /**
     * Passes a BillsData that holds only bill_id to BillPreviewActivity through
     * application.setModelType, not through the intent. On ProjectPreviewActivity nothing happens
     * while the project is in edit mode.
     */
    private fun openRecord(billsDataProject: BillsDataProject) {
        if (projectPreviewActivity is ProjectPreviewActivity) {
            val projectPreviewActivity =
                projectPreviewActivity as ProjectPreviewActivity
            if (!projectPreviewActivity.isEditModeProject) {
                val data = BillsData()
                data.bill_id = billsDataProject.bill_id
                this.projectPreviewActivity.application.setModelType(data)
                val intent = Intent(
                    context, BillPreviewActivity::class.java
                )
                context.startActivity(intent)
            }
        } else {
            val data = BillsData()
            data.bill_id = billsDataProject.bill_id
            projectPreviewActivity.application.setModelType(data)
            val intent = Intent(
                context, BillPreviewActivity::class.java
            )
            context.startActivity(intent)
        }
    }
}
