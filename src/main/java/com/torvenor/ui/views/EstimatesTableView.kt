/*
 * Shows a host screen's estimates as a collapsible table with a summed total, and opens an
 * estimate preview when a row is tapped. Callers pass mixed table rows to setData or
 * setDataHistory. Both keep only ProjectModuleEstimate items in the shared datas list and write
 * the total label, then updateData toggles the empty state and arrow and refreshes the adapter.
 * The adapter reads datas and the arrow's tag directly, so the arrow (tag 0 collapsed, 1 expanded)
 * decides how many rows are bound. The adaptor is created only in onFinishInflate, so inflation
 * must finish before estimates are set.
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
import com.torvenor.databinding.EstimateFinancialTableViewBinding
import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler
import com.torvenor.ui.activity.directory.customer.CustomerPreviewActivity
import com.torvenor.ui.activity.directory.customer.EditCustomerActivity
import com.torvenor.ui.activity.estimate.EditEstimateActivity
import com.torvenor.ui.activity.estimate.EstimatePreviewActivity
import com.torvenor.model.EstimateData
import com.torvenor.model.ProjectModuleEstimate
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler

class EstimatesTableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseLinearLayout(context, attrs, defStyleAttr) {

    /**
     * The cast throws unless the host context is a BaseActivity. Any BaseActivity host is held
     * here, not only a project preview.
     */
    private val projectPreviewActivity: BaseActivity = context as BaseActivity

    /**
     * Holds only the estimates from the last setData or setDataHistory call. The adapter and view
     * holders index into it directly.
     */
    private val datas: MutableList<ProjectModuleEstimate> = ArrayList()
    private lateinit var adaptor: Adaptor
    val binding: EstimateFinancialTableViewBinding =
        EstimateFinancialTableViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * Rows shown while collapsed. The arrow appears only when there are more estimates than this.
     */
    val defaultItemCount: Int
        get() = if (context is ProjectPreviewActivity) 5 else 3

    init {
        // Start collapsed.
        binding.ivArrow.tag = 0
        // On customer preview the create button is hidden unless the user has "estimates" access.
        if (context is CustomerPreviewActivity) {
            binding.ivNew.visibility = GONE
            if (projectPreviewActivity.hasAccess("estimates")) {
                binding.ivNew.visibility = VISIBLE
                binding.ivNew.setOnClickListener {
                    // Clears the shared modelType, then launches the editor in create mode.
                    projectPreviewActivity.application.modelType = null
                    val intent = Intent(context, EditEstimateActivity::class.java)
                    intent.putExtra("whichScreen", "CreateNewEstimate")
                    // The customer's employee is handed over through intentMap under "emp" only
                    // when one is set.
                    if ((context as CustomerPreviewActivity).employee != null)
                        application.intentMap["emp"] = (context as CustomerPreviewActivity).employee
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Sums every estimate's total except those whose approval key is "estimate_lost"; lost
     * estimates are still listed. Totals are read in hundredths, so "12500" and "2550" give
     * 150.75. A non-numeric total counts as 0.
     */
    fun setData(data: ArrayList<FinancialTablePositionHandler>) {
        datas.clear()
        var amount = 0.0
        try {
            var sum = 0.0
            for (tableItem in data) {
                if (tableItem is ProjectModuleEstimate) {
                    if (tableItem.approval_type_key != "estimate_lost")
                        sum += tableItem.getTotal()?.toDoubleOrNull() ?: 0.0
                    datas.add(tableItem)
                }
            }
            // If an exception is thrown earlier, amount stays 0 while datas keeps the rows already
            // added.
            amount = sum / 100
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        binding.tvTotal.text = "${languageHelper.getStringFromString("Total")}: ${BaseActivity.currentCurrencySign}${CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(amount))}"
        updateData()
    }

    /**
     * Same filtering and summing as setData, for customer history rows.
     */
    fun setDataHistory(data: ArrayList<CustomerHistoryTablePositionHandler>) {
        datas.clear()
        var amount = 0.0
        try {
            var sum = 0.0
            for (tableItem in data) {
                if (tableItem is ProjectModuleEstimate) {
                    if (tableItem.approval_type_key != "estimate_lost")
                        sum += tableItem.getTotal()?.toDoubleOrNull() ?: 0.0
                    datas.add(tableItem)
                }
            }
            amount = sum / 100
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        binding.tvTotal.text = "${languageHelper.getStringFromString("Total")}: ${BaseActivity.currentCurrencySign}${CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(amount))}"
        // On customer screens this replaces the label just set with a parenthesised, start-aligned
        // version.
        if (context is EditCustomerActivity || context is CustomerPreviewActivity) {
            binding.tvTotal.text = "(" + languageHelper.getStringFromString("Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.getRoundedValue(amount)) + ")"
            binding.tvTotal.gravity = Gravity.START
        }
        updateData()
    }

    /**
     * An empty list hides the table, total and arrow and shows the no-data text. Otherwise the
     * arrow appears only when the list outgrows defaultItemCount, so four estimates on a customer
     * screen (default 3) show it.
     */
    private fun updateData() {
        if (datas.isEmpty()) {
            binding.txtNoData.visibility = VISIBLE
            binding.llData.visibility = GONE
            binding.tvTotal.visibility = GONE
            binding.ivArrow.visibility = GONE
        } else {
            binding.txtNoData.visibility = GONE
            binding.llData.visibility = VISIBLE
            binding.tvTotal.visibility = VISIBLE
            if (datas.size > defaultItemCount) {
                binding.ivArrow.visibility = VISIBLE
            } else {
                binding.ivArrow.visibility = GONE
            }
            // Only the non-empty branch refreshes the adapter. When empty, llData is hidden, so
            // stale rows are not visible.
            adaptor.notifyDataSetChanged()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Resets to collapsed before the adapter first asks for its item count.
        binding.ivArrow.tag = 0
        adaptor = Adaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = adaptor
        // Flips between collapsed (tag 0, no rotation) and expanded (tag 1, rotated 180°). The
        // refresh is needed because getItemCount reads this tag.
        binding.ivArrow.setOnClickListener { v: View ->
            if (v.tag != null && v.tag == 0) {
                v.tag = 1
                v.rotation = 180f
            } else {
                v.tag = 0
                v.rotation = 0f
            }
            adaptor.notifyDataSetChanged()
        }
    }

    /**
     * Reads the enclosing view's private datas and arrow state instead of keeping its own copy.
     */
    class Adaptor(val tableView: EstimatesTableView) :
        RecyclerView.Adapter<Adaptor.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.project_estimate_row,
                    parent,
                    false
                ), tableView
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Any failure while binding a row is logged and leaves that row unfilled.
            try {
            val data = tableView.datas[position]
            holder.setDataToItem(data)
            }catch (ex: Exception){
                ex.printStackTrace()
            }
        }

        override fun getItemCount(): Int {
            // While the arrow is shown and collapsed (tag 0), only the default number of rows is listed
            return if (tableView.binding.ivArrow.visibility == INVISIBLE || tableView.binding.ivArrow.visibility == GONE || !tableView.binding.ivArrow.tag.equals(0)) {
                // updateData shows the arrow only when datas is larger than defaultItemCount, so
                // the collapsed count below never exceeds the list size.
                tableView.datas.size
            } else {
                tableView.defaultItemCount
            }
        }

        class ViewHolder(itemView: View, val view: EstimatesTableView) :
            RecyclerView.ViewHolder(itemView) {
            val txtAddedDate: AppCompatTextView = itemView.findViewById(R.id.txtAddedDate)
            val txtTaskName: AppCompatTextView = itemView.findViewById(R.id.txtTaskName)
            val txtDueDate: AppCompatTextView = itemView.findViewById(R.id.txtDueDate)
            val txtPriority:AppCompatTextView=itemView.findViewById(R.id.txtPriority)
            val ll_item: LinearLayout = itemView.findViewById(R.id.ll_item)

            init {
                ll_item.setOnClickListener {
                    // Skips taps while the holder has no adapter position (-1), such as during a
                    // data change.
                    if (adapterPosition != -1)
                        view.openRecord(view.datas[adapterPosition])
                }
            }

            /**
             * The estimate's company id goes into txtAddedDate, its date into txtTaskName, its
             * approval name into txtPriority and its formatted total into txtDueDate.
             */
            fun setDataToItem(data: ProjectModuleEstimate) {
                txtAddedDate.text = data.company_estimate_id ?: ""
                txtTaskName.text = data.estimate_date ?: ""
                txtPriority.text = data.approval_type_name ?: ""
                var totalVal = 0.0
                try {
                    totalVal = data.getTotal()?.toDouble() ?: 0.0
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                var valToSet: String
                try {
                    // Totals are in hundredths, so "2550" becomes 25.5 before getRoundedValue and
                    // CustomNumberFormat format it.
                    valToSet = BaseActivity.getRoundedValue(totalVal / 100)
                } catch (ex: Exception) {
                    // Falls back to a zero amount if rounding fails.
                    valToSet = "0.00"
                    ex.printStackTrace()
                }
                txtDueDate.text =  BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(valToSet)
            }
        }
    }

    /**
     * The estimate reaches the preview through application.modelType, as an EstimateData carrying
     * only estimate_id, not as an intent extra. On a project preview a row opens only while the
     * project is not in edit mode. Other hosts always open it.
     */
    private fun openRecord(data: ProjectModuleEstimate) {
        if (projectPreviewActivity is ProjectPreviewActivity) {
            if (!(projectPreviewActivity as ProjectPreviewActivity).isEditModeProject) {
                val estimateData = EstimateData()
                estimateData.estimate_id = data.estimate_id
                projectPreviewActivity.application.modelType = estimateData
                val intent = Intent(context, EstimatePreviewActivity::class.java)
                context.startActivity(intent)
            }
        } else {
            val estimateData = EstimateData()
            estimateData.estimate_id = data.estimate_id
            projectPreviewActivity.application.modelType = estimateData
            val intent = Intent(context, EstimatePreviewActivity::class.java)
            context.startActivity(intent)
        }
    }
}
