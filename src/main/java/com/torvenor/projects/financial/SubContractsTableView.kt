/*
 * Shows a collapsible table of sub-contract rows with a currency total. Either setData or
 * setVendorHistoryData keeps only the SubContarcterData items, sums their totals and then calls
 * updateData, which switches between the empty state and the list. The arrow's tag (0 collapsed, 1
 * expanded) and its visibility together decide how many rows the adapter reports. Tapping a row
 * puts its sub_contract_id into the application model and opens the sub-contract preview. In
 * vendor and contractor preview screens, a new button can open the sub-contract edit screen.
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
import com.torvenor.databinding.ScFinancialTableViewBinding
import com.torvenor.directory.ContractorPreviewActivity
import com.torvenor.directory.EditContractorActivity
import com.torvenor.directory.vendor.EditVendorActivity
import com.torvenor.directory.vendor.VendorHistoryTablePositionHandler
import com.torvenor.directory.vendor.VendorPreviewActivity
import com.torvenor.model.SubContarcterData
import com.torvenor.model.SubContracteFragmentData
import com.torvenor.projects.ProjectPreviewActivity
import com.torvenor.subconractor.EditSubContractActivity
import com.torvenor.subconractor.SubContractsPreviewActivity

class SubContractsTableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLinearLayout(context, attrs, defStyleAttr) {
    val binding: ScFinancialTableViewBinding
    /**
     * Holds only the filtered rows. The adapter and the row click handler both index it by adapter
     * position.
     */
    private val datas = ArrayList<SubContarcterData>()
    private val projectPreviewActivity: BaseActivity
    private lateinit var adaptor: Adaptor

    init {
        // The hosting context must be a BaseActivity, or this cast throws while the view is being
        // built.
        projectPreviewActivity = context as BaseActivity

        binding = ScFinancialTableViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.ivArrow.setTag(0)

        // The new button stays hidden unless the host is a vendor or contractor preview and the
        // user has the "sub_contracts" access.
        if ( context is VendorPreviewActivity ||  context is ContractorPreviewActivity){
            binding.ivNew.visibility = View.GONE
            if (projectPreviewActivity.hasAccess("sub_contracts")) {
                binding.ivNew.visibility = View.VISIBLE
                // The model type is cleared once, when the view is built, not on each click.
                projectPreviewActivity.application.setModelType(null)
                binding.ivNew.setOnClickListener {
                    val intent = Intent(context, EditSubContractActivity::class.java)
                    // The host screen's employee travels through the application's intentMap under
                    // "emp" instead of as an Intent extra; nothing is stored when it is null.
                    val employee = if ( context is VendorPreviewActivity){
                        (context as VendorPreviewActivity).employee
                    }else if ( context is ContractorPreviewActivity){
                        (context as ContractorPreviewActivity).employee

                    }else{
                        null
                    }
                    if (employee!=null){
                        application.intentMap.put("emp",employee)
                    }
                    context.startActivity(intent)
                }
            }

        }
    }

    /**
     * The number of rows shown while the list is collapsed: 5 in the project preview and 3
     * everywhere else.
     */
    val defaultItemCount: Int
        get() = if (context is ProjectPreviewActivity) {
            5
        } else {
            3
        }

    /**
     * Totals are read as hundredths. For example, totals 12345 and 655 give a sum of 13000, so the
     * total is 130.0. If a conversion throws, the total stays 0.0, later items are skipped, and
     * items already added stay in datas.
     */
    fun setData(data: ArrayList<FinancialTablePositionHandler>) {
        datas.clear()
        var total = 0.0
        try {
            var sum = 0.0
            for (tablePositionHandler in data) {
                if (tablePositionHandler is SubContarcterData) {
                    sum += tablePositionHandler.total.toDouble()
                    datas.add(tablePositionHandler)
                }
            }
            total = sum / 100
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val roundedValue = BaseActivity.getRoundedValue(total)
        binding.tvTotal.text =
            languageHelper.getStringFromString("Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(
                roundedValue
            )

        updateData()
    }

    /**
     * Works like setData for vendor-history items, but also changes the total's format and the
     * header in contractor and vendor screens.
     */
    fun setVendorHistoryData(data: ArrayList<VendorHistoryTablePositionHandler>) {
        datas.clear()
        var total = 0.0
        try {
            var sum = 0.0
            for (tablePositionHandler in data) {
                if (tablePositionHandler is SubContarcterData) {
                    sum += tablePositionHandler.total.toDouble()
                    datas.add(tablePositionHandler)
                }
            }
            total = sum / 100
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val roundedValue = BaseActivity.getRoundedValue(total)
        binding.tvTotal.text =
            languageHelper.getStringFromString("Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(
                roundedValue
            )


        // In these screens the total is wrapped in parentheses and left-aligned. The third header
        // reads "Project" to match the column that setDataToItem swaps in.
        if (context is EditContractorActivity ||  context is ContractorPreviewActivity ||   context is EditVendorActivity || context is VendorPreviewActivity){
            binding.tvTotal.text = "("+ languageHelper.getStringFromString("Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(roundedValue) +")"

            binding.tvLabel3.text = languageHelper.getStringFromString("Project")
            binding.tvTotal.gravity =  Gravity.START
        }

        updateData()
    }

    private fun updateData() {

        // When the list is empty, the total and the arrow are hidden and the adapter is not
        // notified.
        if (datas.isEmpty()) {
            binding.txtNoData.visibility = View.VISIBLE
            binding.llData.visibility = View.GONE
            binding.tvTotal.visibility = View.GONE
            binding.ivArrow.visibility = View.GONE
        } else {
            binding.txtNoData.visibility = View.GONE
            binding.llData.visibility = View.VISIBLE
            binding.tvTotal.visibility = View.VISIBLE

            // The arrow appears only when there are more rows than the collapsed count. For
            // example, 4 rows in the project preview (count 5) show no arrow and all 4 rows.
            if (datas.size > defaultItemCount) {
                binding.ivArrow.visibility = View.VISIBLE
            } else {
                binding.ivArrow.visibility = View.GONE
            }
            // The adapter is created in onFinishInflate, so non-empty data set before that point
            // throws on this lateinit access.
            adaptor.notifyDataSetChanged()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.ivArrow.tag = 0
        adaptor = Adaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = adaptor
        // Arrow tag 0 = collapsed list, 1 = expanded list
        binding.ivArrow.setOnClickListener { view ->
            if (view.tag != null && view.tag == 0) {
                view.tag = 1
                view.rotation = 180f
            } else {
                view.tag = 0
                view.rotation = 0f
            }
            adaptor.notifyDataSetChanged()
        }
    }

    private fun openRecord(data: SubContarcterData) {

        // Inside the project preview, rows do not open while the project is in edit mode.
        if (projectPreviewActivity is ProjectPreviewActivity) {
            val previewActivity: ProjectPreviewActivity = projectPreviewActivity
            if (!previewActivity.isEditModeProject) {
                val contracteFragmentData = SubContracteFragmentData()
                contracteFragmentData.sub_contract_id = data.sub_contract_id
                // The record reaches the preview screen through the application model, with only
                // sub_contract_id filled, not through Intent extras.
                projectPreviewActivity.application.setModelType(contracteFragmentData)
                val intent = Intent(context, SubContractsPreviewActivity::class.java)
                context.startActivity(intent)
            }
        } else {
            val contracteFragmentData = SubContracteFragmentData()
            contracteFragmentData.sub_contract_id = data.sub_contract_id
            projectPreviewActivity.application.setModelType(contracteFragmentData)
            val intent = Intent(context, SubContractsPreviewActivity::class.java)
            context.startActivity(intent)
        }
    }

    class Adaptor(val tableView: SubContractsTableView) : RecyclerView.Adapter<Adaptor.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.project_subcontracter_row, parent, false),tableView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            try {
                // A bind failure is printed and leaves the row showing whatever it held before.
                val data = tableView.datas[position]
                holder.setDataToItem(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int {
            // The collapsed count applies only when the arrow is visible and the tag is 0. A
            // visible arrow means datas.size is greater than defaultItemCount, so every reported
            // position exists in datas. In every other case all rows are shown.
            if ((tableView.binding.ivArrow.visibility != View.GONE)) {
                if (tableView.binding.ivArrow.tag == 0) {
                    return tableView.defaultItemCount
                }
            }
            return tableView.datas.size
        }

        class ViewHolder(itemView: View,val view: SubContractsTableView) : RecyclerView.ViewHolder(itemView) {
            val txtId : AppCompatTextView
            val txtDate : AppCompatTextView
            val txtSupplayer : AppCompatTextView
            val ll_item : LinearLayout

            init {
                txtId = itemView.findViewById(R.id.txtId)
                txtDate = itemView.findViewById(R.id.txtDate)
                txtSupplayer  = itemView.findViewById(R.id.txtSupplayer)
                ll_item = itemView.findViewById(R.id.ll_item)

                ll_item.setOnClickListener {
                    // -1 is RecyclerView's NO_POSITION, returned for a row that is no longer bound
                    // to an item, so such a tap is ignored.
                    if (adapterPosition != -1) {
                        val data = view.datas[adapterPosition]
                        view.openRecord(data)
                    }
                }
            }
            fun setDataToItem(data: SubContarcterData) {

                // The text views are filled by position, not by their names: the second column
                // gets the contractor name and the third gets the order date.
                txtId.text = data.getSubject()
                txtDate.text = data.contractor_name
                txtSupplayer.text = data.order_date

                // In contractor and vendor screens, the second column shows the project name
                // instead, matching the "Project" header set in setVendorHistoryData.
                if ( itemView.context is EditContractorActivity ||  itemView.context is ContractorPreviewActivity ||   itemView.context is EditVendorActivity || itemView.context is VendorPreviewActivity){
                    txtDate.text = data.project_name

                }
            }
        }
    }
}
