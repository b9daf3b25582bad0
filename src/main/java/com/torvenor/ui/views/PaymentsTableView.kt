/*
 * Shows payment records as a collapsible table with a formatted total, inside a host screen that
 * must be a BaseActivity. A caller passes mixed table entries to setData or setDataHistory. These
 * keep the ProjectModulePayment entries in datas, write the total, then call updateData, which
 * switches between the empty message and the table, shows or hides the expand arrow, and refreshes
 * the nested Adaptor. The Adaptor reads datas and the arrow's tag to decide how many rows to list.
 * Each ViewHolder formats one payment and, on tap, calls openRecord to open the payment preview.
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
import com.torvenor.databinding.PaymentFinancialTableViewBinding
import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler
import com.torvenor.ui.activity.directory.customer.CustomerPreviewActivity
import com.torvenor.ui.activity.directory.customer.EditCustomerActivity
import com.torvenor.model.PaymentData
import com.torvenor.model.ProjectModulePayment
import com.torvenor.ui.activity.payment.EditPaymentActivity
import com.torvenor.ui.activity.payment.PaymentPreviewActivity
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler

class PaymentsTableView : BaseLinearLayout {
    /**
     * Assigned only in onFinishInflate, so passing a non-empty list to setData or setDataHistory
     * before that makes updateData throw UninitializedPropertyAccessException.
     */
    private lateinit var adaptor: Adaptor
    val binding: PaymentFinancialTableViewBinding
    private var projectPreviewActivity: BaseActivity? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        // The cast throws ClassCastException if the view is hosted by any context that is not a
        // BaseActivity.
        projectPreviewActivity = context as BaseActivity
        binding = PaymentFinancialTableViewBinding.inflate(LayoutInflater.from(context), this, true)
        // The arrow's tag holds the expand state: 0 means collapsed, 1 means expanded.
        // Adaptor.getItemCount and the arrow click handler both read it.
        binding.ivArrow.tag = 0
        // The add button is managed only on the customer preview screen, where it is shown only
        // with payments access; on other screens its visibility is left as the layout sets it.
        if(context is CustomerPreviewActivity){
            binding.ivNew.visibility = View.GONE
            if(projectPreviewActivity!!.hasAccess("payments")) {
                binding.ivNew.visibility = View.VISIBLE
                projectPreviewActivity!!.application.modelType = null
                binding.ivNew.setOnClickListener {
                    projectPreviewActivity!!.application.modelType = null
                    val intent = Intent(context, EditPaymentActivity::class.java)
                    // The customer id and name are sent as extras only when the screen has an
                    // employee loaded; otherwise the edit screen opens with no customer.
                    if((context as CustomerPreviewActivity).employee != null) {
                        intent.putExtra("customer_id", context.employee.user_id)
                        intent.putExtra("customer_name", context.employee.display_name )
                    }
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Upper bound on rows while collapsed: 5 on the project preview screen and 3 on every other
     * host.
     */
    fun getDefaultItemCount(): Int {
        if(context is ProjectPreviewActivity){
            return 5
        }
        return 3;
    }

    /**
     * Only payments whose status is not pay_failed, in input order; the adaptor and each
     * ViewHolder index into this list.
     */
    private val datas = java.util.ArrayList<ProjectModulePayment>()

    fun setData(data: java.util.ArrayList<FinancialTablePositionHandler>) {
        datas.clear()
        var total = 0.0
        // A non-numeric amount counts as zero toward the total.
        try {
            // The total sums every payment entry, including pay_failed ones, but only the others
            // are kept as rows.
            data.forEach {
                if (it is ProjectModulePayment) {
                    total += it.amount.toDoubleOrNull() ?: 0.0
                    if(it.approval_status_key != "pay_failed")
                        datas.add(it as ProjectModulePayment)
                }
            }
            // Amounts are stored scaled by 100, so an amount of "12345" adds 123.45 to the shown
            // total.
            total /= 100
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        val finalTotalAmount = BaseActivity.getRoundedValue(total)
        binding.tvTotal.setText(languageHelper.getStringFromString("Total")+": ${BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(finalTotalAmount)}")
        updateData()
    }

    /**
     * Works like setData but takes customer history entries. On the customer edit and preview
     * screens it shows the total in parentheses, aligned to the start.
     */
    fun setDataHistory(data: java.util.ArrayList<CustomerHistoryTablePositionHandler>) {
        datas.clear()
        var total = 0.0
        try {
            data.forEach {
                if (it is ProjectModulePayment) {
                    total += it.amount.toDoubleOrNull() ?: 0.0
                    if(it.approval_status_key != "pay_failed")
                        datas.add(it as ProjectModulePayment)
                }
            }
            total /= 100
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        val finalTotalAmount = BaseActivity.getRoundedValue(total)
        binding.tvTotal.setText(languageHelper.getStringFromString("Total")+": ${BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(finalTotalAmount)}")
        if(context is EditCustomerActivity || context is CustomerPreviewActivity) {
            // Overwrites the text set just above, so only the parenthesized form appears on these
            // two screens.
            binding.tvTotal.setText("(" + languageHelper.getStringFromString("Total")+": ${BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(finalTotalAmount)})")
            binding.tvTotal.gravity = Gravity.START
        }
        updateData()
    }
    private fun updateData(){
        // With no rows, the total and arrow are hidden as well, and the adaptor is not refreshed.
        if(datas.isEmpty()){
            binding.txtNoData.visibility = View.VISIBLE
            binding.llData.visibility = View.GONE
            binding.tvTotal.visibility = View.GONE
            binding.ivArrow.visibility = View.GONE

        }else{
            binding.txtNoData.visibility = View.GONE
            binding.llData.visibility = View.VISIBLE
            binding.tvTotal.visibility = View.VISIBLE
            // The arrow appears only when there are more rows than the default count. For example,
            // 7 payments on the project screen show the arrow and 5 rows until it is tapped.
            if(datas.size > getDefaultItemCount()){
                binding.ivArrow.visibility = View.VISIBLE
            }else{
                binding.ivArrow.visibility = View.GONE
            }
            adaptor.notifyDataSetChanged()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Reset here because the arrow is inflated again from XML. Starting collapsed keeps
        // getItemCount at the default count.
        binding.ivArrow.tag = 0
        adaptor = Adaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = adaptor
        binding.ivArrow.setOnClickListener {
            // Flips between collapsed (0, no rotation) and expanded (1, rotated 180°). Refreshing
            // the adaptor makes getItemCount switch between the default count and the full size.
            if (it.tag!=null && it.tag == 0) {
                it.tag = 1
                it.rotation = 180f
            } else {
                it.tag = 0
                it.rotation = 0f
            }
            adaptor.notifyDataSetChanged()
        }

    }
    class Adaptor(val tableView: PaymentsTableView) : RecyclerView.Adapter<Adaptor.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.project_payment_row, parent, false)
            return ViewHolder(view, tableView)
        }
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                // A failure while binding one row is printed and skipped, so the rest of the list
                // still draws.
                holder.setDataToItem(tableView.datas[position])
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }
        override fun getItemCount(): Int {
            var itemCount = 0
            // While the arrow is shown and collapsed (tag 0), only the default number of rows is listed
            itemCount = if (tableView.binding.ivArrow.visibility != View.INVISIBLE && tableView.binding.ivArrow.visibility != View.GONE && tableView.binding.ivArrow.tag.equals(0)) {
                tableView.getDefaultItemCount()
            } else {
                tableView.datas.size
            }
            return itemCount
        }

        class ViewHolder(itemView: View, val view: PaymentsTableView) : RecyclerView.ViewHolder(itemView) {
            val txtAddedDate : AppCompatTextView = itemView.findViewById(R.id.txtAddedDate)
            val txtTaskName : AppCompatTextView = itemView.findViewById(R.id.txtTaskName)
            val txtDueDate : AppCompatTextView = itemView.findViewById(R.id.txtDueDate)
            val txtPriority : AppCompatTextView = itemView.findViewById(R.id.txtPriority)
            val ll_item : LinearLayout = itemView.findViewById(R.id.ll_item)

            init {
                ll_item.setOnClickListener {
                    // adapterPosition is -1 when the holder is no longer bound to an item; clicks
                    // at that moment are ignored.
                    if(adapterPosition!=-1) {
                        val data = view.datas[adapterPosition]
                        view.openRecord(data)
                    }
                }
            }

            fun setDataToItem(data: ProjectModulePayment) {
                var amount = 0.0
                // The row view ids do not match their content: txtAddedDate shows the invoice id,
                // txtTaskName the payment date, txtPriority the payment type, and txtDueDate the
                // amount.
                txtAddedDate.text = data.company_invoice_id
                txtTaskName.text = data.payment_date
                txtPriority.text = data.payment_type_name
                try {
                    // An amount that fails to parse leaves the row showing zero.
                    amount = data.amount.toDouble()
                }catch (ex:Exception){
                    ex.printStackTrace()
                }
                val finalTotalAmount = try {
                    // Same scaling by 100 as the table total, so a row reading "2500" displays as
                    // 25.00 with the currency sign.
                    BaseActivity.getRoundedValue(amount / 100)
                } catch (ex:Exception){
                    ex.printStackTrace()
                    "0.00"
                }
                txtDueDate.text = BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(finalTotalAmount)
            }

        }
    }

    private fun openRecord(data : ProjectModulePayment) {
        // On the project preview screen, records open only when that screen is not in project edit
        // mode. Other hosts always open them.
        if(projectPreviewActivity is ProjectPreviewActivity) {
            if ((projectPreviewActivity as ProjectPreviewActivity).isEditModeProject.not()) {
                val model = PaymentData()
                model.payment_id = data.payment_id
                // The chosen payment reaches PaymentPreviewActivity through application.modelType,
                // as a PaymentData that carries only payment_id; the intent carries no extras.
                projectPreviewActivity!!.application.modelType = model
                val intent = Intent(context, PaymentPreviewActivity::class.java)
                context.startActivity(intent)
            }
        }else{
            val model = PaymentData()
            model.payment_id = data.payment_id
            projectPreviewActivity!!.application.modelType = model
            val intent = Intent(context, PaymentPreviewActivity::class.java)
            context.startActivity(intent)
        }
    }
}
