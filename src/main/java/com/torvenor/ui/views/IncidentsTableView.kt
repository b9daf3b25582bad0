/*
 * Shows an employee's incidents as a table in a RecyclerView that starts collapsed to three rows
 * and expands when the arrow is tapped. setDataHistory keeps only the IncidentsData entries of a
 * mixed history list. updateData then switches between the empty message and the table, showing
 * the arrow only for more than three rows. The arrow's tag (0 collapsed, 1 expanded) is the state
 * that getItemCount reads. Row taps and the add button start other activities, handing over the
 * record or employee through the application object rather than intent extras.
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
import com.torvenor.databinding.EmpIncidentTableViewBinding
import com.torvenor.ui.activity.incident_merge.EditIncidentsMergeActivity
import com.torvenor.ui.activity.incident_merge.PreviewIncidentActivity
import com.torvenor.model.IncidentsData
import com.torvenor.ui.activity.directory.employee.EmployeeHistoryTablePositionHandler
import com.torvenor.ui.activity.directory.employee.EmployeePreviewActivity

class IncidentsTableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLinearLayout(context, attrs, defStyleAttr) {

    /**
     * The cast means this view can only be hosted by a BaseActivity; any other context throws
     * ClassCastException when the view is built.
     */
    private val projectPreviewActivity = context as BaseActivity
    private lateinit var listAdaptor: ListAdaptor
    /**
     * Holds only the incident rows; the adapter and the view holders index it directly by
     * position.
     */
    private val datas: ArrayList<IncidentsData> = ArrayList()
    val binding: EmpIncidentTableViewBinding =
        EmpIncidentTableViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.ivArrow.tag = 0
        // The add button is changed only inside EmployeePreviewActivity, where it shows only with
        // incidents access; elsewhere it keeps the layout's own visibility.
        if (context is EmployeePreviewActivity) {
            binding.ivNew.visibility = View.GONE
            if (projectPreviewActivity.hasAccess("incidents")) {
                binding.ivNew.visibility = View.VISIBLE
                // This clears modelType when the view is built and again on each tap of the add
                // button.
                projectPreviewActivity.application.modelType = null
                binding.ivNew.setOnClickListener {
                    projectPreviewActivity.application.modelType = null
                    val employeePreviewActivity = context as EmployeePreviewActivity
                    val intent = Intent(context, EditIncidentsMergeActivity::class.java)
                    // When no employee is loaded, the "emp" entry of intentMap is left as it was.
                    if (employeePreviewActivity.employee != null) {
                        application.intentMap["emp"] = employeePreviewActivity.employee
                    }
                    context.startActivity(intent)
                }
            }
        }
    }

    /**
     * Replaces the rows with the IncidentsData entries of data, in order, and drops all other
     * entries. Call it only after onFinishInflate: updateData uses the lateinit listAdaptor, which
     * throws until it is set.
     */
    fun setDataHistory(data: ArrayList<EmployeeHistoryTablePositionHandler>) {
        datas.clear()
        for (datum in data) {
            if (datum is IncidentsData) {
                datas.add(datum)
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
            // Example: with five incidents the arrow shows and getItemCount returns 3 until it is
            // tapped; with three or fewer all rows show.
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
        // Each tap flips the tag between 0 and 1 and turns the arrow over. Notifying the adapter
        // makes it read getItemCount again, so the row count switches between 3 and all.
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

    class ListAdaptor(val tableView: IncidentsTableView) :
        RecyclerView.Adapter<ListAdaptor.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.emp_incident_item, parent, false),
                tableView
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                val notesData = tableView.datas[position]
                holder.setDataToItem(notesData)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Collapse applies only while the arrow is visible, which updateData allows just for more
         * than three rows, so returning 3 never exceeds datas.size.
         */
        override fun getItemCount(): Int {
            // While collapsed, only the first three rows are shown
            if (tableView.binding.ivArrow.visibility != View.GONE && tableView.binding.ivArrow.tag == 0) {
                return 3
            }
            return tableView.datas.size
        }

        class ViewHolder(itemView: View, val notesTableView: IncidentsTableView) :
            RecyclerView.ViewHolder(itemView) {
            val tv_id: AppCompatTextView = itemView.findViewById(R.id.tv_id)
            val tv_type: AppCompatTextView = itemView.findViewById(R.id.tv_type)
            val tv_status: AppCompatTextView = itemView.findViewById(R.id.tv_status)
            val mainlayout: LinearLayout = itemView.findViewById(R.id.mainlayout)

            init {
                mainlayout.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        // adapterPosition is -1 while the holder has no bound position, so the tap
                        // is dropped instead of indexing datas with it.
                        if (adapterPosition == -1) return
                        val data = notesTableView.datas[adapterPosition]
                        notesTableView.openRecord(data)
                    }
                })
            }

            fun setDataToItem(data: IncidentsData) {
                tv_id.text = data.incident_date
                tv_type.text = data.incident_type_name
                tv_status.text = data.description
            }
        }
    }

    /**
     * The preview receives the record through application.modelType; the intent itself carries no
     * data.
     */
    fun openRecord(data: IncidentsData) {
        projectPreviewActivity.application.modelType = data
        val intent = Intent(context, PreviewIncidentActivity::class.java)
        context.startActivity(intent)
    }
}
