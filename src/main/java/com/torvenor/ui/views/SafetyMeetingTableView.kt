/*
 * Shows an employee's safety meeting history as a table that collapses to three rows, like the
 * incidents table but without an add button. setDataHistory keeps only the SaftyMeetingData
 * entries, and updateData toggles the empty message and the arrow. The arrow's tag (0 collapsed, 1
 * expanded) decides how many rows getItemCount reports. Tapping a row opens an incident preview or
 * a safety meeting preview, chosen by the row's module_key, and hands a new record over through
 * application.modelType.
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
import com.torvenor.databinding.EmpSmTableViewBinding
import com.torvenor.ui.activity.incident_merge.PreviewIncidentActivity
import com.torvenor.model.IncidentsData
import com.torvenor.model.SaftyMeetingData
import com.torvenor.ui.activity.safety_meetings.SafetyMeetingPreviewActivity
import com.torvenor.ui.activity.directory.employee.EmployeeHistoryTablePositionHandler

class SafetyMeetingTableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLinearLayout(context, attrs, defStyleAttr) {

    /**
     * The cast means only a BaseActivity can host this view; any other context throws
     * ClassCastException at construction.
     */
    private val projectPreviewActivity = context as BaseActivity
    private lateinit var listAdaptor: ListAdaptor
    private val datas: ArrayList<SaftyMeetingData> = ArrayList()
    val binding: EmpSmTableViewBinding =
        EmpSmTableViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.ivArrow.tag = 0
    }

    /**
     * Replaces the rows with the SaftyMeetingData entries of data, in order. listAdaptor must
     * already exist, so call this only after onFinishInflate.
     */
    fun setDataHistory(data: ArrayList<EmployeeHistoryTablePositionHandler>) {
        datas.clear()
        for (datum in data) {
            if (datum is SaftyMeetingData) {
                datas.add(datum)
            }
        }
        updateData()
    }

    private fun updateData() {
        if (datas.isEmpty()) {
            binding.txtNoData.visibility = View.VISIBLE
            binding.llData.visibility = View.GONE
            // Here the arrow is hidden with INVISIBLE rather than GONE, so it keeps its space.
            // getItemCount tests for INVISIBLE, so the two must be changed together or the
            // collapse check goes wrong.
            binding.ivArrow.visibility = View.INVISIBLE
        } else {
            binding.txtNoData.visibility = View.GONE
            binding.llData.visibility = View.VISIBLE
            // Example: four meetings show the arrow and three rows until it is tapped; three
            // meetings hide it and show all three.
            if (datas.size > 3) {
                binding.ivArrow.visibility = View.VISIBLE
            } else {
                binding.ivArrow.visibility = View.INVISIBLE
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
        // Flips the tag between 0 and 1 and rotates the arrow; the adapter refresh makes
        // getItemCount switch between 3 rows and all.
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

    class ListAdaptor(val tableView: SafetyMeetingTableView) :
        RecyclerView.Adapter<ListAdaptor.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.emp_incident_item, parent, false),
                tableView
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                val data = tableView.datas[position]
                holder.setDataToItem(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int {
            // While collapsed, only the first three rows are shown
            if (tableView.binding.ivArrow.visibility != View.INVISIBLE && tableView.binding.ivArrow.tag == 0) {
                return 3
            }
            return tableView.datas.size
        }

        class ViewHolder(itemView: View, val notesTableView: SafetyMeetingTableView) :
            RecyclerView.ViewHolder(itemView) {
            val tv_id: AppCompatTextView = itemView.findViewById(R.id.tv_id)
            val tv_type: AppCompatTextView = itemView.findViewById(R.id.tv_type)
            val tv_status: AppCompatTextView = itemView.findViewById(R.id.tv_status)
            val mainlayout: LinearLayout = itemView.findViewById(R.id.mainlayout)

            init {
                mainlayout.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        // -1 means the holder has no bound position, so the tap is ignored rather
                        // than used as an index.
                        if (adapterPosition == -1) return
                        val data = notesTableView.datas[adapterPosition]
                        notesTableView.openRecord(data)
                    }
                })
            }

            fun setDataToItem(data: SaftyMeetingData) {
                tv_id.text = data.date_safety
                tv_type.text = data.m_type
                tv_status.text = data.subject
            }
        }
    }

    /**
     * Only the module_key values incidents and safety_meetings, in any letter case, open a screen;
     * any other key makes the tap do nothing.
     */
    fun openRecord(data: SaftyMeetingData) {
        if (data.module_key.equals("incidents", ignoreCase = true)) {
            // The preview gets a new IncidentsData with only incident_id set from m_id, not the
            // row object itself.
            val obj = IncidentsData()
            obj.incident_id = (data.m_id)
            projectPreviewActivity.application.modelType = obj
            val intent = Intent(context, PreviewIncidentActivity::class.java)
            projectPreviewActivity.startActivity(intent)
        } else if (data.module_key.equals("safety_meetings", ignoreCase = true)) {
            // Likewise, a new SaftyMeetingData with only meeting_id set from m_id goes to
            // SafetyMeetingPreviewActivity.
            val obj = SaftyMeetingData()
            obj.meeting_id = (data.m_id)
            projectPreviewActivity.application.modelType = obj
            val intent = Intent(context, SafetyMeetingPreviewActivity::class.java)
            projectPreviewActivity.startActivity(intent)
        }
    }
}
