/*
 * Shows the project entries of a customer, vendor or employee history as a list that stays
 * collapsed to three rows until the arrow is tapped. The host context must be a BaseActivity,
 * whose application object carries the modelType slot that hands a project to other screens. Each
 * setter keeps only the CustProjectData items and calls updateData, which refreshes the adapter
 * created in onFinishInflate. Inside a CustomerPreviewActivity, an add button leads to
 * AddProjectActivity for users with "projects" access. Tapping a row opens ProjectPreviewActivity
 * for that project.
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
import com.torvenor.utility.common.OnSingleClickListener
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.databinding.CustProjectTableViewBinding
import com.torvenor.ui.activity.directory.employee.EmployeeHistoryTablePositionHandler
import com.torvenor.ui.activity.directory.vendor.VendorHistoryTablePositionHandler
import com.torvenor.model.CustProjectData
import com.torvenor.model.ProjectData
import com.torvenor.ui.activity.projects.AddProjectActivity
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler
import com.torvenor.ui.activity.directory.customer.CustomerPreviewActivity

class ProjectTableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Set by casting the context in init, so placing this view in any context that is not a
     * BaseActivity throws ClassCastException.
     */
    private val projectPreviewActivity : BaseActivity
    /**
     * Holds only the CustProjectData items from the latest setter call; each setter clears it
     * first.
     */
    private val datas = ArrayList<CustProjectData>()
    val binding : CustProjectTableViewBinding
    private lateinit var listAdaptor : ListAdaptor

    init {
        projectPreviewActivity = context as BaseActivity
        binding = CustProjectTableViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.ivArrow.tag = 0
        // Outside a CustomerPreviewActivity, the add button keeps the visibility from its layout.
        // Inside one, it is hidden unless hasAccess("projects") returns true.
        if(context is CustomerPreviewActivity){
            binding.ivNew.visibility = GONE
            if(projectPreviewActivity.hasAccess("projects")){
                binding.ivNew.visibility = VISIBLE
                // Cleared here and again on each click. openRecord sets this shared slot, so a
                // stale project could otherwise remain.
                projectPreviewActivity.application.modelType = null
                binding.ivNew.setOnClickListener {
                    projectPreviewActivity.application.modelType = null
                    val intent = Intent(context, AddProjectActivity::class.java)
                    // When the customer preview has an employee, it is put in intentMap under
                    // "emp" instead of in the Intent extras.
                    if ((context as CustomerPreviewActivity).employee != null){
                        application.intentMap["emp"] = context.employee
                    }
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Items that are not CustProjectData are dropped, so a history without projects ends in the
     * no-data state.
     */
    fun setCustomerHistoryData(data: ArrayList<CustomerHistoryTablePositionHandler>) {
        datas.clear()
        data.forEach {
            if (it is CustProjectData){
                datas.add(it)
            }
        }
        updateData()
    }
    /**
     * Same filtering for vendor history entries.
     */
    fun setVendorHistoryData(data: ArrayList<VendorHistoryTablePositionHandler>) {
        datas.clear()
        data.forEach {
            if (it is CustProjectData){
                datas.add(it)
            }
        }
        updateData()
    }
    /**
     * Same filtering for employee history entries.
     */
    fun setEmployeeHistoryData(data: ArrayList<EmployeeHistoryTablePositionHandler>) {
        datas.clear()
        data.forEach {
            if (it is CustProjectData){
                datas.add(it)
            }
        }
        updateData()
    }

    /**
     * Here the arrow is hidden with GONE, not INVISIBLE. With 4 items, the arrow shows and 3 rows
     * are drawn while collapsed. With 3 items, the arrow is GONE and all 3 are drawn. With 0
     * items, the list and arrow are GONE and only the no-data text shows.
     */
    private fun updateData() {
        if (datas.isEmpty()) {
          binding.txtNoData.visibility = VISIBLE
            binding.llData.visibility = GONE
            binding.ivArrow.visibility = GONE
        } else {
            binding.txtNoData.visibility = GONE
            binding.llData.visibility = VISIBLE
            if (datas.size > 3) {
                binding.ivArrow.visibility = VISIBLE
            } else {
                binding.ivArrow.visibility = GONE
            }
            // Only reached with data, so an empty list can be set before onFinishInflate creates
            // listAdaptor; otherwise the lateinit read throws.
            listAdaptor.notifyDataSetChanged()
        }
    }
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Starts collapsed; tag 0 is collapsed and 1 is expanded.
        binding.ivArrow.tag = 0
        listAdaptor = ListAdaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = listAdaptor
        // Each tap flips the tag and turns the arrow 180 degrees or back. The refresh lets
        // getItemCount switch between 3 rows and the full count, for example 3 and 6.
        binding.ivArrow.setOnClickListener {
            if (it.tag != null && it.tag == 0) {
                it.tag = 1
                it.rotation = 180f
            } else {
                it.tag = 0
                it.rotation = 0f
            }
           listAdaptor.notifyDataSetChanged()

        }
    }

    class ListAdaptor(val tableView: ProjectTableView) : RecyclerView.Adapter<ListAdaptor.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cust_project_item, parent, false), tableView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Binding errors are printed instead of thrown, and the row keeps its previous text.
            try {
                holder.setDataToItem(tableView.datas[position])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int {
            // Both INVISIBLE and GONE count as hidden. Since updateData uses GONE for 3 or fewer
            // items, a hidden arrow means every item is counted. Collapsed with 6 items, the count
            // is 3.
            return if (tableView.binding.ivArrow.visibility != View.INVISIBLE && tableView.binding.ivArrow.visibility != GONE && tableView.binding.ivArrow.tag == 0) {
                3
            } else {
                tableView.datas.size
            }
        }

        class ViewHolder(itemView: View, val notesTableView: ProjectTableView) : RecyclerView.ViewHolder(itemView) {
            val tv_id: AppCompatTextView = itemView.findViewById(R.id.tv_id)
            val tv_type: AppCompatTextView = itemView.findViewById(R.id.tv_type)
            val tv_status: AppCompatTextView = itemView.findViewById(R.id.tv_status)
            val mainlayout: LinearLayout = itemView.findViewById(R.id.mainlayout)

            init {
                mainlayout.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        // Skips taps while the holder has no adapter position (-1,
                        // RecyclerView.NO_POSITION).
                        if (adapterPosition != -1) {
                            notesTableView.openRecord(notesTableView.datas[adapterPosition])
                        }
                    }
                })
            }

            fun setDataToItem(data: CustProjectData) {
                tv_id.text = data.project_id
                tv_type.text = data.project_type_name
                tv_status.text = data.project_status_name
            }
        }
    }

    /**
     * Builds a ProjectData that carries only the row's id and stores it in the shared modelType
     * slot before starting ProjectPreviewActivity. The Intent carries no extras, so the project
     * travels only through modelType.
     */
    fun openRecord(data: CustProjectData) {
        val projectData = ProjectData()
        projectData.id = data.id
        projectPreviewActivity.application.modelType = projectData
        val intent = Intent(context, ProjectPreviewActivity::class.java)
        context.startActivity(intent)
    }
}
