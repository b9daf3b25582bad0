/*
 * Shows a project's change orders as a collapsible table with a summed total. setData keeps only
 * the ProjectModuleChnageOrder entries from a mixed list, writes the total line, then updateData
 * switches between the empty and data views and shows the expand arrow. The adapter reads the
 * view's list directly and sizes itself from the arrow's visibility and tag. onFinishInflate
 * creates the adapter, so it must run before setData is given a non-empty list. Tapping a row
 * stores the change order id on the application and opens the change order preview.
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
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.activity.change_order.ChangeOderPreviewActivity
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.databinding.CoFinancialTableViewBinding
import com.torvenor.model.ChangeOrderData
import com.torvenor.model.ProjectModuleChnageOrder
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler

class ChangeOrdersTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLinearLayout(context, attrs, defStyleAttr) {
    /**
     * Host activity, used for its edit-mode flag and to reach the application's modelType in
     * openRecord.
     */
    private val projectPreviewActivity: ProjectPreviewActivity = context as ProjectPreviewActivity
    private lateinit var adaptor: Adaptor
    private val datas = ArrayList<ProjectModuleChnageOrder>()
    /**
     * Rows shown while the table is collapsed: 5 inside a ProjectPreviewActivity, otherwise 3.
     */
    val defaultItemCount: Int
        get() = if (context is ProjectPreviewActivity) 5 else 3

    val binding: CoFinancialTableViewBinding =
        CoFinancialTableViewBinding.inflate(LayoutInflater.from(context), this, true)


    init {
        // Arrow tag 0 means collapsed and 1 means expanded; getItemCount and the click listener
        // both test it.
        binding.ivArrow.tag = 0
    }

    /**
     * Replaces the rows with this list's change orders; entries of any other type are dropped and
     * add nothing to the total.
     */
    fun setData(data: ArrayList<FinancialTablePositionHandler>) {
        datas.clear()
        var totalAmount = 0.0
        // A total that fails to parse counts as 0, and its row is still listed.
        try {
            var sum = 0.0
            for (data in data) {
                if (data is ProjectModuleChnageOrder) {
                    val total = data.total
                    sum += total.toDoubleOrNull() ?: 0.0
                    this.datas.add(data)
                }
            }
            // Totals are stored in hundredths, so "1250" and "375" sum to 1625 and display as
            // 16.25.
            totalAmount = sum / 100
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val roundedValue = BaseActivity.getRoundedValue(totalAmount)
        binding.tvTotal.text =
            languageHelper.getStringFromString("Total")+": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(
                roundedValue
            )
        updateData()
    }

    private fun updateData() {
        if (datas.isEmpty()) {
            binding.txtNoData.visibility = VISIBLE
            binding.llData.visibility = GONE
            binding.tvTotal.visibility = GONE
            // The arrow is made INVISIBLE rather than GONE, so it keeps its space, and
            // getItemCount treats INVISIBLE as "show every row".
            binding.ivArrow.visibility = INVISIBLE
        } else {
            binding.txtNoData.visibility = GONE
            binding.llData.visibility = VISIBLE
            binding.tvTotal.visibility = VISIBLE

            // The arrow appears only when rows overflow the collapsed view; for example, 6 rows
            // against a default of 5 show it, and 5 rows don't.
            if (datas.size > defaultItemCount) {
                binding.ivArrow.visibility = View.VISIBLE
            } else
                binding.ivArrow.visibility = View.INVISIBLE
            // The adapter is only notified here; when the list is empty, llData is hidden, so any
            // old rows stay out of sight.
            adaptor.notifyDataSetChanged()
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.ivArrow.tag = 0
        adaptor = Adaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = adaptor
        // Each tap flips the tag between 0 and 1 and turns the arrow, then refreshes the adapter
        // so getItemCount is read again with the new state.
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
     * While the project is in edit mode, tapping a row does nothing.
     */
    private fun openRecord(data: ProjectModuleChnageOrder) {
        if (projectPreviewActivity is ProjectPreviewActivity) {
            if (!projectPreviewActivity.isEditModeProject) {
                val data1 = ChangeOrderData()
                data1.change_order_id = data.change_order_id
                projectPreviewActivity.application.modelType = data1
                val intent = Intent(context, ChangeOderPreviewActivity::class.java)
                context.startActivity(intent)
            }
        } else {
            val data1 = ChangeOrderData()
            data1.change_order_id = data.change_order_id
            projectPreviewActivity.application.modelType = data1
            val intent = Intent(context, ChangeOderPreviewActivity::class.java)
            context.startActivity(intent)
        }
    }

    class Adaptor(val tableView: ChangeOrdersTableView) :
        RecyclerView.Adapter<Adaptor.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.project_co_row, parent, false
                ), tableView
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                // Errors are printed rather than thrown, so a failed bind leaves that row's
                // previous text in place.
                holder.setDataToItem(tableView.datas[position])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Returns every row when the arrow is hidden (the list fits) or expanded; otherwise it
         * returns defaultItemCount. For example, 8 rows collapsed gives 5, and 8 rows expanded
         * gives 8.
         */
        override fun getItemCount(): Int {
           if (tableView.binding.ivArrow.visibility == View.INVISIBLE || tableView.binding.ivArrow.tag != 0) {
                return tableView.datas.size
            }
            return tableView.defaultItemCount
        }

        class ViewHolder(itemView: View, val view: ChangeOrdersTableView) :
            RecyclerView.ViewHolder(itemView) {
            val txtAddedDate: AppCompatTextView = itemView.findViewById(R.id.txtAddedDate)
            val txtTaskName: AppCompatTextView = itemView.findViewById(R.id.txtTaskName)
            val txtDueDate: AppCompatTextView = itemView.findViewById(R.id.txtDueDate)
            val txtPriority: AppCompatTextView = itemView.findViewById(R.id.txtPriority)
            val ll_item: LinearLayout = itemView.findViewById(R.id.ll_item)

            init {
                ll_item.setOnClickListener { v: View? ->
                    if (bindingAdapterPosition != -1) {
                        view.openRecord(view.datas[bindingAdapterPosition])
                    }
                }
            }

            fun setDataToItem(data: ProjectModuleChnageOrder) {
                txtAddedDate.text = data.company_order_id
                txtTaskName.text = data.order_date
                txtPriority.text = data.billing_status_name
                var totalAmount = 0.0
                try {
                    // A total that can't be parsed leaves totalAmount at 0, so the row shows a
                    // zero amount instead of failing.
                    val total = data.getTotal()
                    totalAmount = total.toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var totalAmount1 = "0.00"
                try {
                    // Same hundredths scaling as the header total: "499" becomes 4.99 before
                    // rounding and formatting.
                    totalAmount1 = BaseActivity.getRoundedValue(totalAmount / 100)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                txtDueDate.text = BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(
                    totalAmount1
                )
            }
        }
    }
}
