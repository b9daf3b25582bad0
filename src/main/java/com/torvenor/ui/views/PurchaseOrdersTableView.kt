/*
 * Shows purchase orders as a collapsible table with a formatted total, and adapts its labels and
 * new-order button to the hosting activity. The host calls setData or setVendorHistoryData, which
 * keep the PurchaseOrderData rows in datas, sum their totals and call updateData to switch the
 * empty state, the arrow and the adapter refresh. The nested Adaptor reads datas and the arrow's
 * tag and visibility directly, so the arrow holds the shared expanded or collapsed state. Tapping
 * a row goes back through openRecord, which stores the order id as the model type and opens the
 * order preview.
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
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.databinding.PoFinancialTableViewBinding
import com.torvenor.ui.activity.directory.ContractorPreviewActivity
import com.torvenor.ui.activity.directory.EditContractorActivity
import com.torvenor.ui.activity.directory.vendor.EditVendorActivity
import com.torvenor.ui.activity.directory.vendor.VendorHistoryTablePositionHandler
import com.torvenor.ui.activity.directory.vendor.VendorPreviewActivity
import com.torvenor.model.Employee
import com.torvenor.model.PurchaseOrderData
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.purchase_order.EditPurchaseOrderActivity
import com.torvenor.ui.activity.purchase_order.PurchaseOrderPreviewActivity
import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler

/**
 * Must be created with a BaseActivity context, since projectPreviewActivity casts context to it
 * and any other context throws ClassCastException during construction.
 */
class PurchaseOrdersTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseLinearLayout(context, attrs, defStyleAttr) {
    val binding: PoFinancialTableViewBinding
    /**
     * Rows shown while collapsed: 5 inside ProjectPreviewActivity and 3 in any other host, worked
     * out from the context on each read.
     */
    val defaultItemCount: Int
        get() = if (context is ProjectPreviewActivity) {
            5
        } else {
            3
        }
    /**
     * Assigned only in onFinishInflate, so updateData with non-empty data throws
     * UninitializedPropertyAccessException if it runs before that.
     */
    private lateinit var adaptor: Adaptor
    private var projectPreviewActivity: BaseActivity = context as BaseActivity
    /**
     * Backing list shared with Adaptor and ViewHolder, which index into it by adapter position; it
     * is cleared and refilled on each setData or setVendorHistoryData call.
     */
    private val datas = ArrayList<PurchaseOrderData>()

    init {
        binding = PoFinancialTableViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Starts collapsed; onFinishInflate sets the same tag again.
        binding.ivArrow.tag = 0
        // The new button is shown only in vendor or contractor preview and only with
        // purchase_orders access; other hosts keep the layout's own visibility.
        if(context is VendorPreviewActivity || context is ContractorPreviewActivity){
            binding.ivNew.visibility = GONE
            if(projectPreviewActivity.hasAccess("purchase_orders"))
            {
                binding.ivNew.visibility = VISIBLE
                // This runs when the view is built and again on each click of the new button.
                projectPreviewActivity.application.setModelType(null)
                binding.ivNew.setOnClickListener({
                    application.setModelType(null)
                    val intent = Intent(context, EditPurchaseOrderActivity::class.java)
                    var employee:Employee? = null
                    if(context is VendorPreviewActivity)
                    {
                        employee = (context as VendorPreviewActivity).employee
                    }
                    else if(context is ContractorPreviewActivity)
                    {
                        employee = (context as ContractorPreviewActivity).employee
                    }
                    // The employee comes from whichever preview hosts the view and goes to the
                    // edit screen through the shared intentMap under emp, not as an intent extra;
                    // nothing is stored when it is null.
                    if (employee != null) {
                        application.intentMap["emp"] = employee
                    }
                    context.startActivity(intent)
                })
            }
        }
    }

    fun setData(data: ArrayList<FinancialTablePositionHandler>) {
        datas.clear()
        var total = 0.0
        // A total that fails to convert counts as 0, and its row is still kept.
        try {
            var sum = 0.0
            // Only PurchaseOrderData entries are kept and summed; other handlers are skipped.
            // Example: totals "1250", "abc" and "300" sum to 1550, so total becomes 15.5.
            for (handler in data) {
                if (handler is PurchaseOrderData) {
                    sum += handler.getTotal().toDoubleOrNull() ?: 0.0
                    datas.add(handler)
                }
            }
            total = sum / 100
        } catch (e: Exception) {
            // Any exception leaves total at 0.0, while rows added before it stay in datas.
            e.printStackTrace()
        }
        val roundedValue = BaseActivity.getRoundedValue(total)
        binding.tvTotal.text =
            languageHelper.getStringFromString("Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(roundedValue)
        // In contractor and vendor screens the total is wrapped in parentheses and left-aligned,
        // and the third header becomes Project to match the project name each row shows there.
        if(context is EditContractorActivity || context is ContractorPreviewActivity|| context is EditVendorActivity || context is VendorPreviewActivity)
        {
            binding.tvTotal.text =
                "("+languageHelper.getStringFromString("Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(roundedValue)+")"
            binding.tvTotal.gravity = Gravity.START
            binding.tvLabel3.text = languageHelper.getStringFromString("Project")
        }

        // Runs after the total text is set, because updateData may then hide tvTotal when no row
        // was kept.
        updateData()
    }

    /**
     * Same filtering, totalling and labelling as setData, but for vendor history handlers; only
     * entries that are PurchaseOrderData end up in datas.
     */
    fun setVendorHistoryData(data: ArrayList<VendorHistoryTablePositionHandler>) {
        datas.clear()
        var total = 0.0
        try {
            var sum = 0.0
            for (handler in data) {
                if (handler is PurchaseOrderData) {
                    sum += handler.getTotal().toDoubleOrNull() ?: 0.0
                    datas.add(handler)
                }
            }
            total = sum / 100
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val roundedValue = BaseActivity.getRoundedValue(total)
        binding.tvTotal.text =
            languageHelper.getStringFromString("Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(roundedValue)
        if(context is EditContractorActivity || context is ContractorPreviewActivity|| context is EditVendorActivity || context is VendorPreviewActivity)
        {
            binding.tvTotal.text =
                "("+languageHelper.getStringFromString("Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(roundedValue)+")"
            binding.tvTotal.gravity = Gravity.START
            binding.tvLabel3.text = languageHelper.getStringFromString("Project")
        }

        updateData()
    }

    /**
     * Empty data hides the table, total and arrow and shows the no-data text without touching the
     * adapter. Otherwise the arrow appears only when there are more rows than defaultItemCount: 7
     * orders in a vendor preview show the arrow and 3 rows, while 3 orders hide it and show all of
     * them.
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
            adaptor.notifyDataSetChanged()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.ivArrow.tag = 0
        // The adapter is created here, after inflation has finished, and wired to the binding's
        // RecyclerView with a vertical linear layout.
        adaptor = Adaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = adaptor
        // Tag 0 = collapsed, 1 = expanded
        binding.ivArrow.setOnClickListener { v ->
            if (v.tag != null && v.tag == 0) {
                v.tag = 1
                v.rotation = 180F
            } else {
                v.tag = 0
                v.rotation = 0F
            }
            // The refresh makes getItemCount switch between defaultItemCount and the full size;
            // the 180 degree rotation marks the expanded state.
            adaptor.notifyDataSetChanged()
        }
    }

    class Adaptor(val tableView: PurchaseOrdersTableView) : RecyclerView.Adapter<Adaptor.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            val view = LayoutInflater.from(parent.context).inflate(R.layout.project_purchesh_order_row, parent, false)
            return ViewHolder(view, tableView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {

                // An exception while reading or binding a row is printed, and that row's views are
                // left as they were.
                val item = tableView.datas[position]
                holder.setDataToItem(item)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        /**
         * Collapsed means the arrow is visible and its tag is 0; a hidden arrow means datas fits
         * within defaultItemCount or is empty, so the full size is returned.
         */
        override fun getItemCount(): Int {

            // While collapsed only the default number of rows is shown
            return if (tableView.binding.ivArrow.visibility != View.GONE && tableView.binding.ivArrow.tag.equals(0)) {
                tableView.defaultItemCount
            } else {
                tableView.datas.size
            }

        }

        class ViewHolder(itemView: View, val view: PurchaseOrdersTableView) :
            RecyclerView.ViewHolder(itemView) {
            val txtId: AppCompatTextView
            val txtDate: AppCompatTextView
            val txtSubject: AppCompatTextView
            val txtSupplayer: AppCompatTextView
            val ll_item: LinearLayout
            init {
                txtId = itemView.findViewById(R.id.txtId)
                txtDate = itemView.findViewById(R.id.txtDate)
                txtSubject = itemView.findViewById(R.id.txtSubject)
                txtSupplayer = itemView.findViewById(R.id.txtSupplayer)
                ll_item = itemView.findViewById(R.id.ll_item)
                ll_item.setOnClickListener {
                    // adapterPosition is read at click time so the row opened matches the current
                    // data; NO_POSITION, given for a row not bound to a position, is ignored.
                    val position = adapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        val item = view.datas[position]
                        view.openRecord(item)
                    }
                }
            }

            fun setDataToItem(data: PurchaseOrderData) {
                // The id is prefixed with PO #, and the order date and supplier name are shown as
                // stored.
                txtId.text = "PO #" + data.getCompany_purchase_order_id()
                txtDate.text = data.order_date
                // The subject column is always hidden; in vendor and contractor screens the
                // supplier column shows the project name instead, matching the Project header set
                // in setData.
                txtSubject.visibility = View.GONE
                txtSupplayer.text = data.supplier_company_name
                if(itemView.context is EditContractorActivity || itemView.context is ContractorPreviewActivity|| itemView.context is EditVendorActivity || itemView.context is VendorPreviewActivity)
                {
                    txtSupplayer.text = data.project_name
                }
            }


        }

    }

    /**
     * In ProjectPreviewActivity, taps do nothing while the project is in edit mode. Otherwise a
     * new PurchaseOrderData carrying only the tapped order's id is stored as the application's
     * model type before PurchaseOrderPreviewActivity starts.
     */
    private fun openRecord(data: PurchaseOrderData) {
        if (projectPreviewActivity is ProjectPreviewActivity) {
            if (!(projectPreviewActivity as ProjectPreviewActivity).isEditModeProject) {
                val modelType = PurchaseOrderData()
                modelType.setPurchase_order_id(data.purchase_order_id)
                projectPreviewActivity.application.setModelType(modelType)
                val intent = Intent(context, PurchaseOrderPreviewActivity::class.java)
                context.startActivity(intent)

            }
        } else {
            val modelType = PurchaseOrderData()
            modelType.setPurchase_order_id(data.purchase_order_id)
            projectPreviewActivity.application.setModelType(modelType)
            val intent = Intent(context, PurchaseOrderPreviewActivity::class.java)
            context.startActivity(intent)
        }
    }
}
