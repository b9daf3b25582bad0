/*
 * Shows a project's work orders as a list that can be collapsed, with their total converted from
 * cents, plus a switch that adds that total to the host screen's revised contract and budget
 * amounts. setData filters the incoming rows, stores the total on the host activity, then
 * refreshes visibility, the adapter and the switch, and finally picks edit or read-only controls.
 * The nested Adaptor reads this view's list and the arrow's tag and visibility, so the arrow
 * decides how many rows appear. The host ProjectPreviewActivity is shared state: totleWorkorder,
 * revisedWOAmonubt, budgetWOAmonubt and contract_amount_checkbox are read and written from here.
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
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.databinding.WoFinancialTableViewBinding
import com.torvenor.model.ProjectModuleWorkOrder
import com.torvenor.model.WorkOrderData
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.work_order.WorkOrderPreviewActivity
import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler

class WOTableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseLinearLayout(context, attrs, defStyleAttr) {
    val binding: WoFinancialTableViewBinding
    /**
     * Holds only the work-order rows kept by setData; the adapter and the row click handler index
     * into it directly.
     */
    private val datas = ArrayList<ProjectModuleWorkOrder>()
    /**
     * Created in onFinishInflate, so setData must not run before the view has been inflated from
     * layout XML, or updateData hits an uninitialized lateinit.
     */
    private lateinit var adaptor: Adaptor
    /**
     * The host context must be a ProjectPreviewActivity; any other context makes construction
     * throw ClassCastException.
     */
    private var projectPreviewActivity: ProjectPreviewActivity = context as ProjectPreviewActivity

    init {
        val inflater = LayoutInflater.from(context)
        // Attaching to this layout makes the inflated children part of the view; tag 0 on the
        // arrow marks the collapsed state.
        binding = WoFinancialTableViewBinding.inflate(inflater, this, true)
        binding.ivArrow.tag = 0
    }

    /**
     * Rebuilds the list from scratch on each call, so repeated calls replace rows instead of
     * appending them.
     */
    fun setData(data: ArrayList<FinancialTablePositionHandler?>) {
        datas.clear()
        var totle = 0.0
        try {
            var sum = 0.0
            for (i in data.indices) {
                // Null entries and other handler types fail this check and are skipped, so they
                // add nothing to the total.
                if (data[i] is ProjectModuleWorkOrder) {
                    val modelFinancialProjectData = data[i] as ProjectModuleWorkOrder
                    val temp = modelFinancialProjectData.total
                    sum += temp.toDoubleOrNull() ?: 0.0
                    datas.add(modelFinancialProjectData)
                }
            }
            // Work order totals arrive in cents. For example, "12550" plus "450" gives 13000 / 100
            // = 130.0. A total that cannot be parsed counts as 0, and its row is still listed.
            totle = sum / 100
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stored on the activity so the switch listener can later add or subtract this same total
        // from the contract and budget amounts.
        projectPreviewActivity.totleWorkorder = totle
        val totleValue = BaseActivity.getRoundedValue(totle)
        binding.tvTotal.text = (languageHelper.getStringFromString("Total") + ": " +
                BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(totleValue))
        // Order matters: the total must be stored before updateData installs the switch listener
        // that reads it.
        updateData()
        changeMode()
    }

    /**
     * Edit mode shows the switch and hides the plain On/Off text, view mode does the reverse, and
     * without "project_finance_tab" access the plain text is forced regardless of mode.
     */
    fun changeMode() {
        binding.llWoTotalReviseEdit.visibility = if (projectPreviewActivity.isEditModeProject) VISIBLE else GONE
        binding.tvWoTotalToRevised.visibility = if (projectPreviewActivity.isEditModeProject) GONE else VISIBLE
        if (!projectPreviewActivity.hasAccess("project_finance_tab")) {
            binding.llWoTotalReviseEdit.visibility = GONE
            binding.tvWoTotalToRevised.visibility = VISIBLE
        }
    }

    /**
     * Reports "1" when the switch is at position 1 and "0" otherwise, matching the flag format
     * stored on the activity.
     */
    val contactAmountValue: String
        get() = if (binding.tsWoReviseAmount.checkedTogglePosition == 1) "1" else "0"

    private fun updateData() {
        if (datas.isEmpty()) {
            binding.txtNoData.visibility = VISIBLE
            binding.llData.visibility = GONE
            binding.tvTotal.visibility = GONE
            binding.ivArrow.visibility = INVISIBLE
        } else {
            binding.txtNoData.visibility = GONE
            binding.llData.visibility = VISIBLE
            binding.tvTotal.visibility = VISIBLE
            // With 8 rows and a default of 5, the arrow appears so the list can expand; with 5 or
            // fewer it stays INVISIBLE, which getItemCount reads as "show every row".
            if (datas.size > defaultItemCount) {
                binding.ivArrow.visibility = VISIBLE
            } else {
                binding.ivArrow.visibility = INVISIBLE
            }
            adaptor.notifyDataSetChanged()
        }
        // The initial switch position and the read-only label both come from the project's saved
        // flag, compared to "1" ignoring case, and the flag is mirrored into
        // contract_amount_checkbox.
        if (projectPreviewActivity.projectData.add_wo_total_to_revised_contract_amount.equals("1", ignoreCase = true)) {
            binding.tvWoTotalToRevised.text =
                languageHelper.getStringFromString("Add WO Total to Revised Contract Amount") + ": On"
            binding.tsWoReviseAmount.setCheckedTogglePosition(1)
            projectPreviewActivity.contract_amount_checkbox = "1"
        } else {
            binding.tvWoTotalToRevised.text =
                languageHelper.getStringFromString("Add WO Total to Revised Contract Amount") + ": Off"
            binding.tsWoReviseAmount.setCheckedTogglePosition(0)
            projectPreviewActivity.contract_amount_checkbox = "0"
        }
        // A new listener replaces the previous one on each setData call.
        binding.tsWoReviseAmount.setOnToggleSwitchChangeListener { position, isChecked ->
            try {
                // Only in edit mode do toggles change amounts; outside it the amounts stay as they
                // are but contract_amount_checkbox is still updated below.
                if (projectPreviewActivity.isEditModeProject) {
                    projectPreviewActivity.isSaveChanges = true
                    // Position 1 adds the work-order total to both amounts; for example a revised
                    // amount of "1000.00" and a total of 130.0 gives 1130.0 before rounding by
                    // getRoundedValue.
                    if (position == 1) {
                        var revisedAmont = 0.0
                        try {
                            val revisedWOAmonubt = projectPreviewActivity.revisedWOAmonubt
                            // An unparseable stored amount is treated as 0, so the result becomes
                            // just the work-order total.
                            revisedAmont = revisedWOAmonubt.toDouble()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                        revisedAmont += projectPreviewActivity.totleWorkorder
                        var revisedAmontValue = "0.00"
                        try {
                            revisedAmontValue = BaseActivity.getRoundedValue(revisedAmont)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        projectPreviewActivity.revisedWOAmonubt = revisedAmontValue
                        projectPreviewActivity.tv_revise_amount.text =
                            languageHelper.getStringFromString("Revised Contract Amount (w/CO's)") + ": " +
                                    application.userSetting.currency + revisedAmontValue
                        var budgetAmont = 0.0
                        try {
                            val budgetWOAmonubt = projectPreviewActivity.budgetWOAmonubt
                            budgetAmont = budgetWOAmonubt.toDouble()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                        budgetAmont += projectPreviewActivity.totleWorkorder
                        var budgetAmontValue = "0.00"
                        try {
                            budgetAmontValue = BaseActivity.getRoundedValue(budgetAmont)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        projectPreviewActivity.budgetWOAmonubt = budgetAmontValue
                        projectPreviewActivity.tv_budget_amount.text =
                            languageHelper.getStringFromString("Budget Amount") + ": " +
                                    application.userSetting.currency + budgetAmontValue
                    } else {
                        // Turning the switch off subtracts the same total, undoing the earlier
                        // addition: 1130.0 minus 130.0 returns to 1000.0.
                        var revisedAmont = 0.0
                        try {
                            val revisedWOAmonubt = projectPreviewActivity.revisedWOAmonubt
                            revisedAmont = revisedWOAmonubt.toDouble()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                        revisedAmont -= projectPreviewActivity.totleWorkorder
                        var revisedAmontValue = "0.00"
                        try {
                            revisedAmontValue = BaseActivity.getRoundedValue(revisedAmont)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        projectPreviewActivity.revisedWOAmonubt = revisedAmontValue
                        projectPreviewActivity.tv_revise_amount.text =
                            languageHelper.getStringFromString("Revised Contract Amount (w/CO's)") + ": " +
                                    application.userSetting.currency + revisedAmontValue
                        var budgetAmont = 0.0
                        try {
                            val budgetWOAmonubt = projectPreviewActivity.budgetWOAmonubt
                            budgetAmont = budgetWOAmonubt.toDouble()
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                        budgetAmont -= projectPreviewActivity.totleWorkorder
                        var budgetAmontValue = "0.00"
                        try {
                            budgetAmontValue = BaseActivity.getRoundedValue(budgetAmont)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        projectPreviewActivity.budgetWOAmonubt = budgetAmontValue
                        projectPreviewActivity.tv_budget_amount.text =
                            languageHelper.getStringFromString("Budget Amount") + ": " +
                                    application.userSetting.currency + budgetAmontValue
                    }
                    // Recomputes the dependent figures on the activity after both amounts have
                    // changed.
                    projectPreviewActivity.calculateGrossProfile()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Runs even when the update above failed or the screen is not in edit mode, so the
            // stored flag always follows the switch.
            projectPreviewActivity.contract_amount_checkbox = contactAmountValue
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Resets to collapsed; the adapter and the arrow toggle are wired here because this runs
        // after inflation.
        binding.ivArrow.tag = 0
        adaptor = Adaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = adaptor
        // Each tap flips tag between 0 and 1 and rotates the arrow 180 degrees, then refreshes so
        // getItemCount switches between the default count and the full list.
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
     * Number of rows shown while collapsed: 5 when the context is a ProjectPreviewActivity,
     * otherwise 3.
     */
    val defaultItemCount: Int
        get() = if (context is ProjectPreviewActivity) {
            5
        } else {
            3
        }

    /**
     * Opens a work order only outside edit mode, passing a WorkOrderData that carries just the
     * work_order_id through application.modelType before starting WorkOrderPreviewActivity.
     */
    private fun openRecord(modelFinancialProjectData: ProjectModuleWorkOrder) {
        if (projectPreviewActivity is ProjectPreviewActivity) {
            if (!projectPreviewActivity.isEditModeProject) {
                val dataModel = WorkOrderData()
                dataModel.work_order_id = modelFinancialProjectData.work_order_id
                projectPreviewActivity.application.modelType = dataModel
                val intent = Intent(getContext(), WorkOrderPreviewActivity::class.java)
                getContext().startActivity(intent)
            }
        } else {
            val dataModel = WorkOrderData()
            dataModel.work_order_id = modelFinancialProjectData.work_order_id
            projectPreviewActivity.application.modelType = dataModel
            val intent = Intent(getContext(), WorkOrderPreviewActivity::class.java)
            getContext().startActivity(intent)
        }
    }

    class Adaptor(val tableView: WOTableView) : RecyclerView.Adapter<Adaptor.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.project_wo_row, parent, false)
            return ViewHolder(v, tableView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                // Any failure while binding a row is printed and the row is left as it was.
                holder.setDataToItem(tableView.datas[position])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int {
            // While collapsed, only the default number of rows is shown
            return if (tableView.binding.ivArrow.visibility != View.INVISIBLE && tableView.binding.ivArrow.tag.equals(0)) {
                tableView.defaultItemCount
            } else {
                tableView.datas.size
            }
        }

        /**
         * Binds one work-order row and forwards clicks on the row container to openRecord.
         */
        class ViewHolder(itemView: View, val view: WOTableView) : RecyclerView.ViewHolder(itemView) {
            val ll_item: LinearLayout
            val txtAddedDate: AppCompatTextView
            val txtTaskName: AppCompatTextView
            val txtDueDate: AppCompatTextView
            val txtPriority: AppCompatTextView

            init {
                txtAddedDate = itemView.findViewById(R.id.txtAddedDate)
                txtTaskName = itemView.findViewById(R.id.txtTaskName)
                txtDueDate = itemView.findViewById(R.id.txtDueDate)
                txtPriority = itemView.findViewById(R.id.txtPriority)
                ll_item = itemView.findViewById(R.id.ll_item)
                ll_item.setOnClickListener {
                    // adapterPosition is -1 while the holder has no valid position, and this guard
                    // keeps the list from being indexed with -1.
                    if (adapterPosition != -1) {
                        view.openRecord(view.datas[adapterPosition])
                    }
                }
            }

            fun setDataToItem(data: ProjectModuleWorkOrder) {
                // The text views are filled by position in the row layout with company order id,
                // order date and work order, whatever their ids suggest.
                txtAddedDate.text = data.company_order_id
                txtTaskName.text = data.order_date
                txtDueDate.text = data.work_order
                var total = 0.0
                try {
                    val price = data.total
                    // The row total also arrives in cents: "12550" becomes 125.5; an unparseable
                    // value leaves 0.0, which still shows as a formatted zero amount.
                    total = price.toDouble()
                    total /= 100
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var totalValue = "0.00"
                try {
                    totalValue = BaseActivity.getRoundedValue(total)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                txtPriority.text = BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(totalValue)
            }
        }
    }
}
