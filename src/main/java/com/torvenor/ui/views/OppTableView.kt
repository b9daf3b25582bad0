/*
 * Shows a customer's opportunities as a collapsible list. setDataHistory keeps the CustOppData
 * rows, and updateData switches between the no-data text and the list. ListAdaptor then shows
 * either the first three rows or all of them, depending on the arrow's visibility and tag. Tapping
 * a row hands its id to OpportunityPreviewActivity through the application's modelType. Inside a
 * CustomerPreviewActivity where hasAccess("opportunities") is true, a new button starts
 * EditOpportunityActivity. The adapter is only created in onFinishInflate, so the view must finish
 * inflating from XML before non-empty data arrives.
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
import com.torvenor.databinding.CustOppTableViewBinding
import com.torvenor.model.CustOppData
import com.torvenor.model.ProjectData
import com.torvenor.ui.activity.opportunity.EditOpportunityActivity
import com.torvenor.ui.activity.opportunity.OpportunityPreviewActivity
import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler
import com.torvenor.ui.activity.directory.customer.CustomerPreviewActivity

class OppTableView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseLinearLayout(context, attrs, defStyleAttr) {
    /**
     * The host context must be a BaseActivity, or construction throws ClassCastException.
     */
    private val projectPreviewActivity: BaseActivity = context as BaseActivity
    val binding: CustOppTableViewBinding;
    private val datas = ArrayList<CustOppData>()
    private lateinit var listAdaptor: ListAdaptor
    init {
        binding = CustOppTableViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.ivArrow.tag = 0
        // The new button is hidden by default and comes back only when this view sits in a
        // customer preview with opportunities access.
        if(context is CustomerPreviewActivity) {
            binding.ivNew.visibility = View.GONE
            if(projectPreviewActivity.hasAccess("opportunities")){
                binding.ivNew.visibility = View.VISIBLE
                projectPreviewActivity.application.modelType = null;
                binding.ivNew.setOnClickListener {
                    // Cleared again on each tap, so a ProjectData left by an earlier openRecord
                    // does not stay in modelType when the editor starts.
                    projectPreviewActivity.application.modelType = null
                    val intent = Intent(context, EditOpportunityActivity::class.java)
                    if((context as CustomerPreviewActivity).employee!=null)
                        // The employee is put under "emp" only when the preview has one; otherwise
                        // nothing is added to the map.
                        application.intentMap["emp"]=(context as CustomerPreviewActivity).employee!!;
                    context.startActivity(intent)
                }
            }
        }

    }

    /**
     * Keeps only the CustOppData entries of the mixed history list and drops every other kind, so
     * an empty list or one with no opportunities shows the no-data text.
     */
    fun setDataHistory(data: ArrayList<CustomerHistoryTablePositionHandler>) {
      datas.clear()
for(dt in data){
    if(dt is CustOppData){
        datas.add(dt)
    }
}
        updateData()
    }

    private fun updateData() {
        if (datas.isEmpty()) {
            binding.txtNoData.visibility = View.VISIBLE
            binding.llData.visibility = View.GONE
            binding.ivArrow.visibility = View.GONE
        } else {
            binding.txtNoData.visibility = View.GONE
            binding.llData.visibility = View.VISIBLE
            // The arrow appears only beyond three rows, e.g. 4 rows show it and 3 hide it, since
            // collapsing three or fewer rows would hide nothing.
            if (datas.size > 3) {
                binding.ivArrow.visibility = View.VISIBLE
            } else {
                binding.ivArrow.visibility = View.GONE
            }
           listAdaptor.notifyDataSetChanged()
        }
    }
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.ivArrow.tag = 0
        listAdaptor = ListAdaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = listAdaptor
        // Tag 0 = collapsed, 1 = expanded
        binding.ivArrow.setOnClickListener {
            // A null tag falls to the else branch and is reset to 0 (collapsed).
            if (it.tag != null && it.tag == 0) {
                it.tag = 1;
                it.rotation = 180f;
            } else {
                it.tag = 0;
                it.rotation = 0f;
            }
            listAdaptor.notifyDataSetChanged();
    }
}

    fun openRecord(data: CustOppData) {
        // The preview receives a ProjectData carrying only the id, passed through the
        // application's modelType rather than through intent extras.
        val pro=ProjectData();
       pro.id=data.id;
        projectPreviewActivity.application.modelType = pro
        val intent = Intent(context, OpportunityPreviewActivity::class.java)
        context.startActivity(intent)
    }

    class ListAdaptor(val tableView: OppTableView) : RecyclerView.Adapter<ListAdaptor.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cust_project_item, parent, false), tableView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                // An index past the end of datas is caught and logged instead of crashing the
                // list.
                val projectData = tableView.datas[position]
                holder.setDataToItem(projectData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // While collapsed, only the first three rows are shown
        override fun getItemCount(): Int {
            // Returns the full size when the arrow is hidden (three rows or fewer, where returning
            // 3 could overrun datas) or the tag is anything but 0, null included. For example, 5
            // rows collapsed give 3, and after one arrow tap give 5.
            return if (tableView.binding.ivArrow.visibility == View.INVISIBLE || tableView.binding.ivArrow.visibility == View.GONE || !tableView.binding.ivArrow.tag.equals(0))
                tableView.datas.size
            else
                3
        }

        class ViewHolder(itemView: View, val notesTableView: OppTableView)
            : RecyclerView.ViewHolder(itemView) {
            val tv_id = itemView.findViewById<View>(R.id.tv_id) as AppCompatTextView
            val tv_type = itemView.findViewById<View>(R.id.tv_type) as AppCompatTextView
            val tv_status = itemView.findViewById<View>(R.id.tv_status) as AppCompatTextView
            val mainlayout = itemView.findViewById<View>(R.id.mainlayout) as LinearLayout
            init {
                mainlayout.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View?) {
                        // -1 means the holder is no longer bound to a position, so there is no row
                        // to open.
                        if (adapterPosition == -1)
                            return
                        notesTableView.openRecord(notesTableView.datas[adapterPosition])
                    }
                })

            }
            fun setDataToItem(data: CustOppData) {
                tv_id.text = data.project_id
                tv_type.text = data.project_type_name
                tv_status.text = data.project_status_name
            }
        }
    }
}
