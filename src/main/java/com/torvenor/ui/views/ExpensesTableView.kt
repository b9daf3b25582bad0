/*
 * Lists the expense entries found in a mixed financial or vendor-history list, with a total, an
 * optional row count, an expand arrow and an add button whose behaviour depends on the hosting
 * activity type. Each setter clears the shared datas list and refills it with only the ExpenseData
 * items, writes the header total, then calls updateData to switch between the empty and filled
 * states. The Adaptor reads datas together with the arrow's visibility and tag to decide how many
 * rows to show. Row taps and add buttons hand data to the next screen through
 * application.modelType or application.intentMap before starting an activity.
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
import com.torvenor.databinding.ExpensesFinancialTableViewBinding
import com.torvenor.model.ExpenseData
import com.torvenor.ui.activity.directory.ContractorPreviewActivity
import com.torvenor.ui.activity.directory.EditContractorActivity
import com.torvenor.ui.activity.directory.vendor.EditVendorActivity
import com.torvenor.ui.activity.directory.vendor.VendorHistoryTablePositionHandler
import com.torvenor.ui.activity.directory.vendor.VendorPreviewActivity
import com.torvenor.ui.activity.expenses.EditExpenseActivity
import com.torvenor.ui.activity.expenses.ExpensePreviewActivity
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.utility.common.CustomNumberFormat

class ExpensesTableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLinearLayout(context, attrs, defStyleAttr) {
    /**
     * The view must be hosted directly by a BaseActivity, since this cast runs at construction.
     */
    private var projectPreviewActivity = context as BaseActivity
    private lateinit var adaptor: Adaptor
    /**
     * Only list the adapter and the row click handler read, so positions in the RecyclerView map
     * one-to-one onto it.
     */
    private val datas = ArrayList<ExpenseData>()
    val binding: ExpensesFinancialTableViewBinding

    init {
        binding = ExpensesFinancialTableViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.tvLabel.text = projectPreviewActivity.getPlural_name("expenses")
        // Tag 0 means collapsed and 1 means expanded; getItemCount and the arrow click handler
        // both compare against 0.
        binding.ivArrow.tag = 0
        // In a vendor preview the first add button stays hidden unless the user has expenses
        // access.
        if (context is VendorPreviewActivity) {
            binding.ivNew.visibility = GONE
            if (projectPreviewActivity.hasAccess("expenses")) {
                binding.ivNew.visibility = VISIBLE
                projectPreviewActivity.application.modelType = null
                binding.ivNew.setOnClickListener {
                    application.modelType = null
                    val intent = Intent(context, EditExpenseActivity::class.java)
                    // The employee goes through application.intentMap rather than an intent extra,
                    // so the editor must read it from there.
                    if ((context as VendorPreviewActivity).employee != null) application.intentMap["emp"] = context.employee
                    context.startActivity(intent)
                }
            }
        }
        binding.tvCount.visibility = GONE
        // In a project preview the count label is shown, and the second add button opens the
        // editor with the project's id under both "project_id" and "id".
        if (context is ProjectPreviewActivity) {
            binding.ivNew2.visibility = GONE
            binding.tvCount.visibility = VISIBLE
            if (projectPreviewActivity.hasAccess("expenses")) {
                binding.ivNew2.visibility = VISIBLE
                projectPreviewActivity.application.modelType = null
                binding.ivNew2.setOnClickListener {
                    application.modelType = null
                    val intent = Intent(context, EditExpenseActivity::class.java)
                    intent.putExtra("project_id", (context as ProjectPreviewActivity).projectData.id)
                    intent.putExtra("id", (context as ProjectPreviewActivity).projectData.id)
                    intent.putExtra("project_name", (context as ProjectPreviewActivity).projectData.project_name)
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Number of rows shown while collapsed and the threshold above which the arrow appears: 5 in a
     * project preview, 3 elsewhere.
     */
    val defaultItemCount: Int
        get() = if (context is ProjectPreviewActivity) 5 else 3

    /**
     * Non-expense entries are dropped and expenses keep their input order; for example, two
     * expenses among four entries set the count to "(2)", and no expenses leave it empty.
     */
    fun setData(data: ArrayList<FinancialTablePositionHandler>) {
        datas.clear()
        var totalAmount = 0.0
        try {
            var sum = 0.0
            for (financialTablePositionHandler in data) {
                if (financialTablePositionHandler is ExpenseData) {
                    sum += financialTablePositionHandler.amount.toDoubleOrNull() ?: 0.0
                    datas.add(financialTablePositionHandler)
                }
            }
            // Amounts are summed in hundredths, so "12345" and "500" give 12845 / 100 = 128.45. A
            // non-numeric amount counts as 0; its row is still listed.
            totalAmount = sum / 100
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The total is rounded before formatting, so the header and the rows use the same rounding
        // helper.
        val total = BaseActivity.getRoundedValue(totalAmount)
        binding.tvTotal.text = languageHelper.getStringFromString("Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(total)
        binding.tvCount.text = if (datas.size <= 0) "" else "(" + datas.size + ")"
        updateData()
    }

    /**
     * Same filtering and total as setData but leaves tvCount untouched; on contractor and vendor
     * screens the total is wrapped in parentheses and left-aligned.
     */
    fun setVendorHistoryData(data: ArrayList<VendorHistoryTablePositionHandler>) {
        datas.clear()
        var totalAmount = 0.0
        try {
            var sum = 0.0
            for (vendorHistoryTablePositionHandler in data) {
                if (vendorHistoryTablePositionHandler is ExpenseData) {
                    sum += vendorHistoryTablePositionHandler.amount.toDoubleOrNull() ?: 0.0
                    datas.add(vendorHistoryTablePositionHandler)
                }
            }
            totalAmount = sum / 100
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val total = BaseActivity.getRoundedValue(totalAmount)
        binding.tvTotal.text = languageHelper.getStringFromString("Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(total)
        if (context is EditContractorActivity || context is ContractorPreviewActivity || context is EditVendorActivity || context is VendorPreviewActivity) {
            binding.tvTotal.text = "(" + languageHelper.getStringFromString("Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(total) + ")"
            binding.tvTotal.gravity = Gravity.START
        }
        updateData()
    }

    /**
     * With no expenses, the no-data text replaces the list and total; the arrow goes INVISIBLE to
     * keep its space, or GONE in a vendor preview so it takes none.
     */
    private fun updateData() {
        if (datas.isEmpty()) {
            binding.txtNoData.visibility = VISIBLE
            binding.llData.visibility = GONE
            binding.tvTotal.visibility = GONE
            binding.ivArrow.visibility = INVISIBLE
            if (context is VendorPreviewActivity) {
                binding.ivArrow.visibility = GONE
            }
        } else {
            binding.txtNoData.visibility = GONE
            binding.llData.visibility = VISIBLE
            binding.tvTotal.visibility = VISIBLE
            // With 6 expenses in a project preview, 6 > 5 shows the arrow; with exactly 5 it stays
            // hidden and every row is listed.
            if (datas.size > defaultItemCount) {
                binding.ivArrow.visibility = VISIBLE
            } else {
                binding.ivArrow.visibility = INVISIBLE
                if (context is VendorPreviewActivity) {
                    binding.ivArrow.visibility = GONE
                }
            }
            // Runs only when there is data and needs the adaptor created in onFinishInflate, so
            // any setter that finds an expense must be called after inflation finishes.
            adaptor.notifyDataSetChanged()
        }
        // Recomputed on every refresh: the second add button shows only in a project preview with
        // expenses access that is not in edit mode, overriding what init set.
        binding.ivNew2.visibility = GONE
        if (projectPreviewActivity.hasAccess("expenses")) {
            if (projectPreviewActivity is ProjectPreviewActivity) {
                if (!(projectPreviewActivity as ProjectPreviewActivity).isEditModeProject) {
                    binding.ivNew2.visibility = VISIBLE
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Resets the collapsed state, then the arrow click flips the tag between 0 and 1, rotates
        // the icon 180 degrees, and notifies the adapter so getItemCount picks the new row count.
        binding.ivArrow.tag = 0
        adaptor = Adaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = adaptor
        binding.ivArrow.setOnClickListener { v ->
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

    class Adaptor(val tableView: ExpensesTableView) : RecyclerView.Adapter<Adaptor.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.project_expence_row, parent, false)
            return ViewHolder(v, tableView)
        }

        /**
         * A failure on one row is logged and leaves that row unbound instead of stopping the list.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                val data = tableView.datas[position]
                holder.setDataToItem(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // While the arrow is shown and collapsed, only the default number of rows is listed
        override fun getItemCount(): Int {
            // Example: 8 expenses in a project preview with the arrow visible give 5 rows while
            // the tag is 0 and 8 after a tap sets it to 1.
            return if (tableView.binding.ivArrow.visibility == INVISIBLE || tableView.binding.ivArrow.visibility == GONE || tableView.binding.ivArrow.tag != 0) tableView.datas.size else tableView.defaultItemCount
        }

        class ViewHolder(v: View, val view: ExpensesTableView) : RecyclerView.ViewHolder(v) {
            val txtId: AppCompatTextView
            val txtDate: AppCompatTextView
            val txtSupplayer: AppCompatTextView
            val ll_item: LinearLayout

            init {
                txtId = v.findViewById(R.id.txtId)
                txtDate = v.findViewById(R.id.txtDate)
                txtSupplayer = v.findViewById(R.id.txtSupplayer)
                ll_item = v.findViewById(R.id.ll_item)
                ll_item.setOnClickListener(View.OnClickListener {
                    // A position of -1 means the holder is no longer bound to an item, so the tap
                    // is ignored.
                    if (adapterPosition == -1) return@OnClickListener
                    val data = view.datas[adapterPosition]
                    view.openRecord(data)
                })
            }

            fun setDataToItem(data: ExpenseData) {
                // txtId shows the date, txtSupplayer the expense name and txtDate the formatted
                // amount.
                txtId.text = data.expense_date
                txtSupplayer.text = data.expense_name
                var total: Double
                // A non-numeric amount falls back to 0; a valid one is in hundredths, so "12345"
                // shows as 123.45 after rounding.
                try {
                    total = data.amount.toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                    total = 0.0
                }
                var formattedTotal: String
                try {
                    formattedTotal = BaseActivity.getRoundedValue(total / 100)
                } catch (e: Exception) {
                    e.printStackTrace()
                    formattedTotal = "0.00"
                }
                txtDate.text = BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(formattedTotal)
            }
        }
    }

    /**
     * Hands over a fresh ExpenseData holding only expense_id, so the preview screen must load the
     * rest; in a project preview nothing opens while the project is in edit mode, and
     * force_refresh is sent only from there.
     */
    private fun openRecord(data: ExpenseData) {
        if (projectPreviewActivity is ProjectPreviewActivity) {
            if (!(projectPreviewActivity as ProjectPreviewActivity).isEditModeProject) {
                val expenseData = ExpenseData()
                expenseData.expense_id = data.expense_id
                projectPreviewActivity.application.modelType = expenseData
                val intent = Intent(context, ExpensePreviewActivity::class.java)
                intent.putExtra("force_refresh", true)
                context.startActivity(intent)
            }
        } else {
            val expenseData = ExpenseData()
            expenseData.expense_id = data.expense_id
            projectPreviewActivity.application.modelType = expenseData
            val intent = Intent(context, ExpensePreviewActivity::class.java)
            context.startActivity(intent)
        }
    }
}
