/*
 * A custom linear layout that lists expense records under a total line and collapses to a short
 * preview until its arrow is tapped. setData or setVendorHistoryData keep only the ExpenseData
 * entries and sum their amounts, which are stored in hundredths, into the total label. Both then
 * call updateData, which switches between the empty and list views and refreshes the Adaptor. The
 * Adaptor reads the owning view's datas list, and the arrow's tag decides how many rows it shows.
 * Tapping a row stores the record's id on the host activity's application and opens the expense
 * preview screen.
 */
package com.torvenor.projects.financial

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
import com.torvenor.activity.BaseActivity
import com.torvenor.common.CustomNumberFormat
import com.torvenor.custom_widget.BaseLinearLayout
import com.torvenor.databinding.ExpensesFinancialTableViewBinding
import com.torvenor.directory.ContractorPreviewActivity
import com.torvenor.directory.EditContractorActivity
import com.torvenor.directory.vendor.EditVendorActivity
import com.torvenor.directory.vendor.VendorHistoryTablePositionHandler
import com.torvenor.directory.vendor.VendorPreviewActivity
import com.torvenor.expenses.EditExpenseActivity
import com.torvenor.expenses.ExpensePreviewActivity
import com.torvenor.model.ExpenseData
import com.torvenor.projects.ProjectPreviewActivity

import java.util.ArrayList

class ExpensesTableView @JvmOverloads  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :BaseLinearLayout(context, attrs, defStyleAttr){
    /**
     * Shared list read by the Adaptor and by each row's click listener. The setters clear and
     * refill it in place, so adapter positions always index into this same list.
     */
    private val datas = ArrayList<ExpenseData>()
    private lateinit var adaptor: Adaptor
    val binding: ExpensesFinancialTableViewBinding
    /**
     * Host screen, cast from context in init; a context that is not a BaseActivity makes
     * construction throw ClassCastException.
     */
    private var projectPreviewActivity:BaseActivity
    class Adaptor(val tableView: ExpensesTableView) :
            RecyclerView.Adapter<Adaptor.ViewHolder>() {
        class ViewHolder(
                itemView: View,
                val view: ExpensesTableView
        ) : RecyclerView.ViewHolder(itemView) {
            val txtId: AppCompatTextView = itemView.findViewById(R.id.txtId)
            val txtDate: AppCompatTextView = itemView.findViewById(R.id.txtDate)
            val txtSupplayer: AppCompatTextView = itemView.findViewById(R.id.txtSupplayer)
            val ll_item: LinearLayout = itemView.findViewById(R.id.ll_item)

            init {
                // Registered once per holder and reads adapterPosition at click time, so a
                // recycled holder opens the record it currently shows.
                ll_item.setOnClickListener {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        val data = view.datas[adapterPosition]
                        view.openRecord(data)
                    }
                }
            }

            /**
             * The date goes into txtId and the formatted amount into txtDate. For example, amount
             * "12345" becomes 123.45 and is shown with the currency sign; an unparsable amount
             * shows as zero.
             */
            fun setDataToItem(data: ExpenseData) {
                txtId.text = data.expense_date
                txtSupplayer.text = data.expense_name
                var total = 0.0
                try {
                    total = data.amount.toDouble()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var roundedValue = "0.00"
                try {
                    roundedValue = BaseActivity.getRoundedValue(total / 100)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                txtDate.text =
                        BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(roundedValue)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.project_expence_row, parent, false)
            return ViewHolder(itemView, tableView)
        }

        /**
         * Any exception while binding is caught here, so one malformed record does not stop the
         * list from drawing.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                holder.setDataToItem(tableView.datas[position])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * With the arrow hidden, every record is shown. With the arrow visible, tag 0 means
         * collapsed and tag 1 means expanded. For example, 8 records in a project preview show 5
         * rows when collapsed and 8 when expanded.
         */
        override fun getItemCount(): Int {
            return if (tableView.binding.ivArrow.visibility == View.GONE) tableView.datas.size else {
                if (tableView.binding.ivArrow.tag == 0) tableView.getDefaultItemCount() else tableView.datas.size
            }
        }
    }

    /**
     * Also used by updateData as the threshold for showing the expand arrow.
     */
    fun getDefaultItemCount(): Int {
        return if (context is ProjectPreviewActivity) 5 else 3
    }

    /**
     * Non-ExpenseData entries are skipped, and a non-numeric amount counts as 0. For example,
     * amounts "1500" and "250" sum to 1750, so the total shows 17.50.
     */
    fun setData(data: ArrayList<FinancialTablePositionHandler>) {
        datas.clear()
        var total = 0.0
        try {
            var sum = 0.0
            for (f in data) {
                if (f is ExpenseData) {
                    sum += f.amount.toDoubleOrNull() ?: 0.0
                    datas.add(f)
                }
            }
            total = sum / 100
        } catch (e: Exception) {e.printStackTrace()}
        val roundedValue = BaseActivity.getRoundedValue(total)
        binding.tvTotal.text   = languageHelper.getStringFromString(
                "Total"
        ) + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(roundedValue)
        updateData()
    }

    fun setVendorHistoryData(data: java.util.ArrayList<VendorHistoryTablePositionHandler>) {
        datas.clear()
        var total = 0.0
        try {
            var sum = 0.0
            for (f in data) {
                if (f is ExpenseData) {
                    sum += f.amount.toDoubleOrNull() ?: 0.0
                    datas.add(f)
                }
            }
            total = sum / 100
        } catch (e: Exception) {e.printStackTrace()}
        val roundedValue = BaseActivity.getRoundedValue(total)
        binding.tvTotal.text   = languageHelper.getStringFromString(
            "Total"
        ) + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(roundedValue)

        // On contractor and vendor screens, the label set just above is replaced with a
        // parenthesised version and aligned to the start.
        if (context is EditContractorActivity ||  context is ContractorPreviewActivity ||  context is EditVendorActivity ||  context is VendorPreviewActivity){

            binding.tvTotal.text   = "(" + languageHelper.getStringFromString(
                    "Total"
            ) + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(roundedValue) + ")"
            binding.tvTotal.gravity = Gravity.START
        }
        updateData()
    }

    /**
     * Must run after datas is refilled. The arrow appears only when there are more records than
     * the default count, so shorter lists show every row.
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
            if (datas.size > getDefaultItemCount()) {
                binding.ivArrow.visibility = VISIBLE
            } else {
                binding.ivArrow.visibility = GONE
            }
            // The adapter is refreshed only in this branch; for an empty list, the list container
            // is hidden instead.
            adaptor.notifyDataSetChanged()
        }
    }

    /**
     * The adaptor is created here, so setData and setVendorHistoryData must be called only after
     * inflation finishes, because updateData uses the lateinit adaptor.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.ivArrow.tag = 0
        adaptor = Adaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = adaptor
        // Each tap flips the tag between 0 and 1 and turns the arrow to match. The notify call
        // makes getItemCount re-read the tag.
        binding.ivArrow.setOnClickListener {
            if (it.tag != null && it.tag == 0) {
                it.tag = 1
                it.rotation = 180f
            } else {
                it.tag = 0
                it.rotation = 0f
            }
            adaptor.notifyDataSetChanged()
        }
    }

    /**
     * Does nothing while the host project screen is in edit mode. Otherwise it places a fresh
     * ExpenseData carrying only expense_id on the application's modelType, then starts
     * ExpensePreviewActivity.
     */
    private fun openRecord(data: ExpenseData) {
        if (projectPreviewActivity is ProjectPreviewActivity){
            if ((projectPreviewActivity as ProjectPreviewActivity).isEditModeProject){
                return
            }
        }
        val preview = ExpenseData()
        preview.expense_id = data.expense_id
        projectPreviewActivity.application.modelType = preview
        val intent = Intent(context, ExpensePreviewActivity::class.java)

        context.startActivity(intent)
    }

    /**
     * The binding is inflated and attached to this view, and tag 0 makes the table start
     * collapsed.
     */
    init {
        projectPreviewActivity =  context as BaseActivity
        binding = ExpensesFinancialTableViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.ivArrow.tag = 0


        // On the vendor preview screen, the new-expense button is shown only with "expenses"
        // access. Its click clears modelType, puts the screen's employee into intentMap under
        // "emp" when one exists, and opens EditExpenseActivity.
        if (context is VendorPreviewActivity){

            binding.ivNew.visibility = GONE
           if (projectPreviewActivity.hasAccess("expenses")) {
            binding.ivNew.visibility = VISIBLE
            projectPreviewActivity.application.setModelType(null);
            binding.ivNew.setOnClickListener {
                val intent = Intent(context, EditExpenseActivity::class.java)
                val emp = (context as VendorPreviewActivity).employee
                if (emp != null){
                    application.intentMap["emp"] = emp
                }

                projectPreviewActivity.application.setModelType(null);
                context.startActivity(intent)
            }
           }
        }

    }

}
