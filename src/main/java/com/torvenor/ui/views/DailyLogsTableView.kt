/*
 * Shows a project's daily logs as a collapsible table inside a ProjectPreviewActivity. setData
 * keeps only the ProjectModuleDailyLog entries from a mixed row list and calls updateData, which
 * switches between the empty-state text and the list, shows or hides the arrow, and refreshes
 * ListAdaptor. The adapter reads datas and the arrow's tag and visibility directly, so the arrow
 * state decides how many rows are listed. Tapping a row calls openRecord, which hands a
 * DailyLogsData to the preview screen through the application, and the new button opens the
 * editor.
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
import com.torvenor.common.RequestCodes
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.ui.activity.daily_logs.DailyLogsPreviewActivity
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity
import com.torvenor.databinding.DailyLogsNotesTableViewBinding
import com.torvenor.model.DailyLogsData
import com.torvenor.model.ProjectModuleDailyLog
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler

class DailyLogsTableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLinearLayout(context, attrs, defStyleAttr) {
    /**
     * Replaced on every setData call; together with the activity's isEditModeProject it decides
     * whether the new button is shown.
     */
    var isWriteAccess = false
    /**
     * Assigned in onFinishInflate, so a setData call with entries before that throws when
     * updateData touches it.
     */
    private lateinit var listAdaptor: ListAdaptor

    /**
     * Throws ClassCastException if the view is hosted by any other context.
     */
    private var projectPreviewActivity: ProjectPreviewActivity = context as ProjectPreviewActivity
    /**
     * Holds only the daily-log entries from the latest setData call, indexed by both the adapter
     * and the row click handler.
     */
    private val datas = ArrayList<ProjectModuleDailyLog>()
    /**
     * Inflated and attached to this layout at construction, so the views already exist when init
     * runs.
     */
    val binding: DailyLogsNotesTableViewBinding =
        DailyLogsNotesTableViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Tag 0 marks the collapsed state that getItemCount and the arrow listener check.
        binding!!.ivArrow.tag = 0

        binding!!.ivNew.setOnClickListener {
            // Cleared so that no DailyLogsData left there by openRecord is still set when the
            // editor starts.
            application.modelType = null

            val intent = Intent(
                projectPreviewActivity, EditDailyLogActivity::class.java
            )
            intent.putExtra("project_id", projectPreviewActivity.projectData.id)
            intent.putExtra("id", projectPreviewActivity.projectData.id)
            intent.putExtra("project_name", projectPreviewActivity.projectData.project_name)
            intent.putExtra("fromProject", true)
            // Started on the activity with BACK_PROJECT_CODE, so the result comes back to that
            // activity.
            projectPreviewActivity.startActivityForResult(intent, RequestCodes.BACK_PROJECT_CODE)
        }
    }

    fun setData(
        data: ArrayList<NotesTablePositionHandler?>, isWriteAccess: Boolean
    ) {
        this.isWriteAccess = isWriteAccess
        // Cleared before refilling so a repeated call replaces the list instead of appending; null
        // entries and other row types fail the is-check and are dropped.
        datas.clear()
        for (o in data) {
            if (o is ProjectModuleDailyLog) datas.add(o)
        }
        updateData()
    }

    private fun updateData() {
        // Example: with 5 logs the arrow shows and, while tag is 0, the adapter lists 3 rows; with
        // 3 logs the arrow is hidden and all 3 rows are listed.
        if (datas.isEmpty()) {
            binding!!.txtNoData.visibility = VISIBLE
            binding!!.llData.visibility = GONE
            binding!!.ivArrow.visibility = INVISIBLE
        } else {
            binding!!.txtNoData.visibility = GONE
            binding!!.llData.visibility = VISIBLE
            if (datas.size > 3) binding!!.ivArrow.visibility = VISIBLE
            else binding!!.ivArrow.visibility = INVISIBLE


            listAdaptor.notifyDataSetChanged()
        }
        // Reset to GONE on every call so losing write access or entering edit mode hides the
        // button again.
        binding!!.ivNew.visibility = GONE
        if (isWriteAccess && !projectPreviewActivity.isEditModeProject) {
            binding!!.ivNew.visibility = VISIBLE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding!!.ivArrow.tag = 0
        listAdaptor = ListAdaptor(this)
        binding!!.rvTableData.layoutManager = LinearLayoutManager(context)
        binding!!.rvTableData.adapter = listAdaptor
        // Toggles between tag 0 (collapsed, arrow at 0°) and tag 1 (expanded, arrow rotated 180°);
        // any tag other than 0, including null, switches back to collapsed, and the refresh makes
        // getItemCount run again.
        binding!!.ivArrow.setOnClickListener { v: View ->
            if (v.tag != null && v.tag == 0) {
                v.tag = 1
                v.rotation = 180f
            } else {
                v.tag = 0
                v.rotation = 0f
            }
            listAdaptor.notifyDataSetChanged()
        }
    }

    fun openRecord(data: ProjectModuleDailyLog) {
        if (projectPreviewActivity is ProjectPreviewActivity) {
            // While the project is in edit mode, tapping a row does nothing.
            if (projectPreviewActivity.isEditModeProject) {
                return
            }

            
            // Only log_id is copied; the intent carries no extras, so the record reaches the
            // preview screen through application.modelType.
            val dailyLogs = DailyLogsData()
            dailyLogs.log_id = data.log_id
            projectPreviewActivity.application.modelType = dailyLogs
            val intent = Intent(
                context, DailyLogsPreviewActivity::class.java
            )
            projectPreviewActivity.startActivity(intent)
        } else {
            
            val dailyLogs = DailyLogsData()
            dailyLogs.log_id = data.log_id
            projectPreviewActivity.application.modelType = dailyLogs
            val intent = Intent(
                context, DailyLogsPreviewActivity::class.java
            )
            projectPreviewActivity.startActivity(intent)
        }
    }

    class ListAdaptor(val tableView: DailyLogsTableView) :
        RecyclerView.Adapter<ListAdaptor.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent!!.context).inflate(
                    R.layout.project_daily_log_row, parent, false
                ), tableView
            )
        }

        override fun onBindViewHolder(
            holder: ViewHolder, position: Int
        ) {
            // Any exception while binding, such as an index outside datas, is printed and the row
            // keeps whatever text it showed before.
            try {
                val d = tableView.datas[position]
                holder.setDataToItem(d!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // While collapsed (arrow shown, tag 0) only the first three rows are listed
        override fun getItemCount(): Int {
            if (tableView.binding!!.ivArrow.visibility != INVISIBLE) {
                if (tableView.binding!!.ivArrow.tag.equals(0)) return 3
            }
            return tableView.datas.size
        }

        class ViewHolder(itemView: View, val notesTableView: DailyLogsTableView) :
            RecyclerView.ViewHolder(
                itemView
            ) {
            /**
             * Assigned in init below, before setDataToItem can be called.
             */
            val txtDateTime: AppCompatTextView
            val txtCreatedBy: AppCompatTextView
            val ll_item: LinearLayout
            fun setDataToItem(data: ProjectModuleDailyLog) {
                txtDateTime.text = data.arrival_date
                txtCreatedBy.text = data.generated_by
            }

            init {
                ll_item = itemView.findViewById(R.id.ll_item)
                txtDateTime = itemView.findViewById(R.id.txtDateTime)
                txtCreatedBy = itemView.findViewById(R.id.txtCreatedBy)
                ll_item.setOnClickListener {
                    // adapterPosition is -1 while the holder has no bound position, such as during
                    // a data change; those taps are ignored.
                    if (adapterPosition != -1) {
                        val mData = notesTableView.datas[adapterPosition]
                        notesTableView.openRecord(mData!!)
                    }
                }
            }
        }
    }
}
