/*
 * Shows a collapsible table of sub-contract rows inside a host screen, with a currency total, an
 * optional row count and add buttons that open the sub-contract editor. A caller passes a mixed
 * list to setData or setVendorHistoryData. Each keeps only the SubContarcterData items in datas,
 * sums their totals and writes the header text. Then updateData sets the arrow, empty-state and
 * add-button visibility before refreshing the adapter. The nested Adaptor reads datas, the arrow's
 * visibility and the arrow's tag straight from the outer view, so the arrow state decides how many
 * rows are bound. The host context must be a BaseActivity, and the behaviour branches on its
 * concrete type: project preview, vendor or contractor preview, or their edit screens.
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
import com.torvenor.databinding.ScFinancialTableViewBinding
import com.torvenor.model.Employee
import com.torvenor.model.SubContarcterData
import com.torvenor.model.SubContracteFragmentData
import com.torvenor.ui.activity.directory.ContractorPreviewActivity
import com.torvenor.ui.activity.directory.EditContractorActivity
import com.torvenor.ui.activity.directory.vendor.EditVendorActivity
import com.torvenor.ui.activity.directory.vendor.VendorHistoryTablePositionHandler
import com.torvenor.ui.activity.directory.vendor.VendorPreviewActivity
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.projects.financial.FinancialTablePositionHandler
import com.torvenor.ui.activity.subconractor.EditSubContractActivity
import com.torvenor.ui.activity.subconractor.SubContractsPreviewActivity
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.utility.common.CustomNumberFormat

import java.util.ArrayList

/**
 * The adapter is only created in onFinishInflate, so this view must be inflated from layout XML
 * before setData or setVendorHistoryData is called with rows; otherwise updateData reaches an
 * uninitialised adaptor.
 */
class SubContractsTableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseLinearLayout(context, attrs, defStyleAttr) {

    private val projectPreviewActivity : BaseActivity
    private lateinit var adaptor: Adaptor
    private val datas = arrayListOf<SubContarcterData>()
    /**
     * Collapsed row limit: 5 inside ProjectPreviewActivity and 3 in every other host.
     */
    val defaultItemCount : Int get() = if (context is ProjectPreviewActivity) 5 else 3

    val binding = ScFinancialTableViewBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        // The cast throws if the view is placed in any context that is not a BaseActivity.
        projectPreviewActivity = context as BaseActivity
        binding.tvLabel.text = projectPreviewActivity.getPlural_name("sub_contracts")
        binding.ivArrow.tag = 0

        // In vendor and contractor previews the top add button starts hidden and only appears when
        // the user has sub_contracts access.
        if (context is VendorPreviewActivity || context is ContractorPreviewActivity){
            binding.ivNew.visibility = View.GONE
            if (projectPreviewActivity.hasAccess("sub_contracts")){
                binding.ivNew.visibility = View.VISIBLE
                projectPreviewActivity.application.setModelType(null)
                binding.ivNew.setOnClickListener {
                    application.setModelType(null)
                    val intent = Intent(context, EditSubContractActivity::class.java)
                    var employee: Employee? = null
                    if (context is VendorPreviewActivity){
                        employee = (context as VendorPreviewActivity).employee
                    }else if (context is ContractorPreviewActivity){
                        employee = (context as ContractorPreviewActivity).employee
                    }
                    // The hosting vendor's or contractor's employee reaches the editor through the
                    // application's intentMap under "emp", not as an intent extra.
                    if (employee != null) application.intentMap["emp"] = employee
                    context.startActivity(intent)
                }
            }

        }

        binding.tvCount.visibility = View.GONE

        // The count label and the second add button are used only in the project preview, and
        // updateData later decides ivNew2's visibility again.
        if (context is ProjectPreviewActivity){
            binding.tvCount.visibility = View.VISIBLE
            binding.ivNew2.visibility = View.GONE
            if (projectPreviewActivity.hasAccess("sub_contracts")){
                binding.ivNew2.visibility = View.VISIBLE
                projectPreviewActivity.application.setModelType(null)
                binding.ivNew2.setOnClickListener {
                    application.setModelType(null)
                    val intent = Intent(context, EditSubContractActivity::class.java)
                    intent.putExtra("project_id",(context as ProjectPreviewActivity).projectData.id)
                    intent.putExtra("id",(context as ProjectPreviewActivity).projectData.id)
                    intent.putExtra("project_name",(context as ProjectPreviewActivity).projectData.project_name)
                    context.startActivity(intent)
                }
            }

        }

    }


    fun setData(data :ArrayList<FinancialTablePositionHandler>) {
        datas.clear()
        var value = 0.0
        // A total that fails to parse counts as 0, and its row is still listed.
        try {
            // totals are kept in hundredths of the currency unit
            var sum = 0.0
            for(obj in data){
                
                    if (obj is SubContarcterData) {
                        sum += obj.total.toDoubleOrNull() ?: 0.0
                        datas.add(obj)
                    }
                
            }
            // With totals "1500", "abc" and "250", sum is 1750 and value is 17.5 before rounding
            // and formatting.
            value = sum / 100
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val roundedValue = BaseActivity.getRoundedValue(value)
        binding.tvTotal.text = "${languageHelper.getStringFromString("Total")}: ${BaseActivity.currentCurrencySign}" + CustomNumberFormat.formatValue(roundedValue)
        // Four rows show "(4)", and an empty list clears the label.
        binding.tvCount.text = if (datas.size > 0) "(${datas.size})" else ""
        // updateData must run after datas is refilled, because it sets the arrow visibility that
        // getItemCount reads.
        updateData()
    }

    /**
     * Filters and sums exactly as setData does, for vendor history lists; only the header text
     * differs.
     */
    fun setVendorHistoryData(data :ArrayList<VendorHistoryTablePositionHandler>) {
        datas.clear()
        var value = 0.0
        try {
            var sum = 0.0
            for(obj in data){
                
                    if (obj is SubContarcterData) {
                        sum += obj.total.toDoubleOrNull() ?: 0.0
                        datas.add(obj)
                    }
                
            }
            value = sum / 100
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val roundedValue = BaseActivity.getRoundedValue(value)
        binding.tvTotal.text = "${languageHelper.getStringFromString("Total")}: ${BaseActivity.currentCurrencySign}" + CustomNumberFormat.formatValue(
            roundedValue
        )
        // In contractor and vendor screens the total is wrapped in parentheses and start-aligned.
        // The third column header becomes "Project" to match rows that show project_name there.
        if (context is EditContractorActivity || context is ContractorPreviewActivity || context is EditVendorActivity || context is VendorPreviewActivity){
            binding.tvTotal.text = "(${languageHelper.getStringFromString("Total")}: ${BaseActivity.currentCurrencySign}" + CustomNumberFormat.formatValue(
                roundedValue
            ) + ")"
            binding.tvLabel3.text = languageHelper.getStringFromString("Project")
            binding.tvTotal.gravity = Gravity.START
        }


        updateData()
    }

    private fun updateData() {
        // With no rows the list container is hidden and the adapter is not notified, so old rows
        // stay bound but invisible.
        if (datas.isEmpty()) {
            binding.txtNoData.visibility = View.VISIBLE
            binding.llData.visibility = View.GONE
            binding.tvTotal.visibility = View.GONE
            binding.ivArrow.visibility = View.INVISIBLE
            if (context is VendorPreviewActivity || context is ContractorPreviewActivity){
                binding.ivArrow.visibility = View.GONE
            }
        } else {
            binding.txtNoData.visibility = View.GONE
            binding.llData.visibility = View.VISIBLE
            binding.tvTotal.visibility = View.VISIBLE
            // For example, 4 rows in a vendor preview exceed the limit of 3, so the arrow shows.
            // The same 4 rows in a project preview fit within 5, so the arrow is hidden.
            if (datas.size > defaultItemCount)
                binding.ivArrow.visibility = View.VISIBLE
            else {
                binding.ivArrow.visibility = View.INVISIBLE
                // Vendor and contractor previews drop the arrow's space with GONE, while other
                // hosts keep the space with INVISIBLE.
                if (context is VendorPreviewActivity || context is ContractorPreviewActivity){
                    binding.ivArrow.visibility = View.GONE
                }
            }
            adaptor.notifyDataSetChanged()
        }
        // ivNew2 is reset on every update. It is shown again only in a project preview with
        // sub_contracts access that is not in edit mode.
        binding.ivNew2.visibility = View.GONE
        if (projectPreviewActivity.hasAccess("sub_contracts") ){
            if (projectPreviewActivity is ProjectPreviewActivity){
                if ((!projectPreviewActivity.isEditModeProject)) binding.ivNew2.visibility = View.VISIBLE
            }

        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Resets to the collapsed state, with the arrow unrotated.
        binding.ivArrow.tag = 0
        adaptor = Adaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = adaptor

        // tag 0 = collapsed, 1 = expanded
        binding.ivArrow.setOnClickListener {

            // Any tag other than 0 counts as expanded, so a click from that state collapses the
            // list. The 180 degree rotation flips the arrow, and notifyDataSetChanged makes
            // getItemCount recompute.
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

    private fun openRecord(data : SubContarcterData) {
        // In a project preview in edit mode, row clicks do nothing; every other host opens the
        // sub-contract preview.
        if (projectPreviewActivity is ProjectPreviewActivity) {
            if (!projectPreviewActivity.isEditModeProject){
                val fragmentData = SubContracteFragmentData()
                fragmentData.sub_contract_id = data.sub_contract_id
                // The selected sub_contract_id travels through the application's model slot, not
                // through the intent.
                projectPreviewActivity.application.setModelType(fragmentData)
                val intent = Intent(context, SubContractsPreviewActivity::class.java)
                context.startActivity(intent)
            }
        }
        else{
            val fragmentData = SubContracteFragmentData()
            fragmentData.sub_contract_id = data.sub_contract_id
            projectPreviewActivity.application.setModelType(fragmentData)
            val intent = Intent(context, SubContractsPreviewActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Adaptor keeps no list of its own; it reads the outer view's datas and arrow state on every
     * call.
     */
    class Adaptor(val tableView: SubContractsTableView) : RecyclerView.Adapter<Adaptor.ViewHolder>() {
        class ViewHolder(itemView: View , val view: SubContractsTableView) : RecyclerView.ViewHolder(itemView) {
            val txtId: AppCompatTextView = itemView.findViewById(R.id.txtId)
            val txtDate: AppCompatTextView = itemView.findViewById(R.id.txtDate)
            val txtSupplayer: AppCompatTextView = itemView.findViewById(R.id.txtSupplayer)
            val txtTotal: AppCompatTextView = itemView.findViewById(R.id.txtTotal)
            val ll_item: LinearLayout = itemView.findViewById(R.id.ll_item)

            init {
                ll_item.setOnClickListener {
                    // adapterPosition is -1 when the holder is no longer tied to a position, such
                    // as during removal, so it is checked before indexing datas.
                    if (adapterPosition != -1) {
                        val obj = view.datas[adapterPosition]
                        view.openRecord(obj)
                    }
                }
            }


            fun setDataToItem(data: SubContarcterData) {
                txtId.text = data.subject
                txtDate.text = data.contractor_name
                txtSupplayer.text = data.order_date
                // The subject goes in txtId, the contractor name in txtDate, the order date in
                // txtSupplayer, and the total with the current currency sign in txtTotal.
                txtTotal.text = BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(BaseActivity.get100DividedRoundedValue(
                    data.total))

                // On contractor and vendor screens the second column shows the project name in
                // place of the contractor name.
                if (itemView.context is EditContractorActivity || itemView.context is ContractorPreviewActivity || itemView.context is EditVendorActivity || itemView.context is VendorPreviewActivity){

                    txtDate.text = data.project_name
                }

            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.project_subcontracter_row, parent, false)
            return ViewHolder(view , tableView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // An out-of-range position or binding error is printed, and the row keeps whatever it
            // showed before.
            try {
                val obj = tableView.datas[position]
                holder.setDataToItem(obj)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // a collapsed list shows only the default number of rows
        override fun getItemCount(): Int {
            // For example, 7 rows in a contractor preview with the arrow visible and tag 0 bind 3
            // rows, and after a click sets tag 1 all 7 are bound. When the arrow is hidden,
            // datas.size is returned, so a list shorter than the limit is never padded.
            return if (tableView.binding.ivArrow.visibility == View.INVISIBLE || tableView.binding.ivArrow.visibility == View.GONE || tableView.binding.ivArrow.tag != 0)
                tableView.datas.size
            else
                tableView.defaultItemCount
        }
    }
}
