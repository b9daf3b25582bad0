/*
 * Shows a vendor's bill payments as a collapsible table with a summed total, and opens the bill
 * preview when a row is tapped. setVendorHistoryData keeps only the InvoicePayment entries in
 * datas, writes the total and then calls updateData. updateData sets the empty-state and arrow
 * visibility and refreshes the nested Adaptor. The adapter reads datas and the arrow's visibility
 * and tag to decide how many rows to show. onFinishInflate must run before non-empty data arrives,
 * because it creates the lateinit adapter that updateData notifies.
 */
package com.torvenor.ui.views

import android.annotation.SuppressLint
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
import com.torvenor.ui.activity.bills.BillPreviewActivity
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.databinding.PaymentVendorTableViewBinding
import com.torvenor.model.BillsData
import com.torvenor.model.InvoicePayment
import com.torvenor.ui.activity.directory.vendor.VendorHistoryTablePositionHandler

class BillPaymentsTableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseLinearLayout(context, attrs, defStyleAttr) {
    val binding: PaymentVendorTableViewBinding
    private lateinit var adaptor: Adaptor
    /**
     * The cast runs at construction, so creating this view with a context that is not a
     * BaseActivity throws ClassCastException.
     */
    private var projectPreviewActivity: BaseActivity = context as BaseActivity
    /**
     * Shared with Adaptor and ViewHolder, which index into it directly, so it must only be
     * replaced through clear and add here.
     */
    private val datas = ArrayList<InvoicePayment>()

    init {
        val inflater = LayoutInflater.from(context)
        binding = PaymentVendorTableViewBinding.inflate(inflater, this, true)
        binding.ivArrow.tag = 0
    }

    /**
     * Entries of other handler types are dropped silently. An empty or all-foreign list leaves
     * datas empty, and the total stays 0.0.
     */
    fun setVendorHistoryData(data: ArrayList<VendorHistoryTablePositionHandler>) {
        datas.clear()
        var total = 0.0
        try {
            var total1 = 0.0
            for (model in data) {
                if (model is InvoicePayment) {
                    val amount = model.amount
                    // Unparseable amounts count as zero instead of aborting the sum. For example
                    // "1250", "abc" and "300" give 1550.
                    total1 += amount.toDoubleOrNull() ?: 0.0
                    datas.add(model)
                }
            }
            // Amounts are stored in cents
            total = total1 / 100
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // For the example above, 1550 / 100 gives 15.5 before rounding and formatting.
        val finalPriceString = BaseActivity.getRoundedValue(total)
        binding.tvTotal.text =
            "(" + "Total: " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(finalPriceString) + ")"
        updateData()
    }

    /**
     * On the empty branch the adapter is not notified; the rows are hidden because llData is set
     * to GONE.
     */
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
            // The arrow only appears when there are more than three rows to hide. The adapter
            // treats a visible arrow with tag 0 as collapsed mode.
            if (datas.size > 3) {
                binding.ivArrow.visibility = VISIBLE
            } else {
                binding.ivArrow.visibility = INVISIBLE
            }
            adaptor.notifyDataSetChanged()
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.ivArrow.tag = 0
        // The adapter and its click toggle are set up here rather than in init, so a view built
        // only in code leaves the adapter uninitialized.
        adaptor = Adaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = adaptor

        // Toggles between the first three rows and the full list
        binding.ivArrow.setOnClickListener {
            // Tag 0 means collapsed and 1 means expanded. The 180 degree rotation flips the arrow
            // to match, and notifying makes getItemCount be re-read.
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


    class Adaptor(val tableView: BillPaymentsTableView) :
        RecyclerView.Adapter<Adaptor.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val row = LayoutInflater.from(parent.context)
                .inflate(R.layout.vendor_payment_row, parent, false)
            return ViewHolder(row, tableView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                val dataModel = tableView.datas[position]
                holder.setDataToItem(dataModel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int {
            // Any visibility other than INVISIBLE counts as shown, and an arrow is only VISIBLE
            // when datas has more than three items. So returning 3 never indexes past the list: 5
            // payments collapsed show 3 rows, and expanded show all 5.
            return if (tableView.binding.ivArrow.visibility != INVISIBLE && tableView.binding.ivArrow.tag == 0) {
                3
            } else
                tableView.datas.size
        }

        class ViewHolder(itemView: View, val view: BillPaymentsTableView) :
            RecyclerView.ViewHolder(itemView) {
            val txtAddedDate = itemView.findViewById<View>(R.id.txtAddedDate) as AppCompatTextView
            val txtTaskName = itemView.findViewById<View>(R.id.txtTaskName) as AppCompatTextView
            val txtDueDate = itemView.findViewById<View>(R.id.txtDueDate) as AppCompatTextView
            val ll_item = itemView.findViewById<View>(R.id.ll_item) as LinearLayout

            init {
                ll_item.setOnClickListener {
                    // adapterPosition is NO_POSITION while the row is being removed or rebound, so
                    // taps during that window are ignored.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        view.openRecord(view.datas[adapterPosition])
                    }
                }


            }

            @SuppressLint("SetTextI18n")
            fun setDataToItem(data: InvoicePayment) {
                txtAddedDate.text = "#" + data.company_bill_id
                txtTaskName.text = data.payment_date
                var finalPrice = 0.0
                var finalPriceString: String
                try {
                    // A non-numeric amount throws here, leaving finalPrice at 0.0. A value of
                    // "999" becomes 9.99.
                    finalPrice = data.amount.toDouble()
                    finalPrice /= 100
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    finalPriceString = BaseActivity.getRoundedValue(finalPrice)
                } catch (e: Exception) {
                    finalPriceString = "0.00"
                    e.printStackTrace()
                }
                txtDueDate.text = CustomNumberFormat.formatValue(finalPriceString)
            }
        }
    }

    /**
     * The bill is handed to the next screen through the application's modelType field, not through
     * intent extras. Only bill_id is copied into a new BillsData, so the preview screen gets
     * nothing else from this payment.
     */
    private fun openRecord(data: InvoicePayment) {
        val model = BillsData()
        model.bill_id = data.bill_id
        projectPreviewActivity.application.modelType = model
        val intent = Intent(
            context,
            BillPreviewActivity::class.java
        )
        context.startActivity(intent)
    }
}
