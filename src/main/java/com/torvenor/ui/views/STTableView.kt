/*
 * Shows a host screen's service tickets as a collapsible table and opens the ticket preview or the
 * ticket editor from it. The hosting activity is cast from the view's context, and whether it is a
 * customer preview or a project preview decides which "new" button is wired up and shown. Callers
 * pass mixed rows to setData or setDataHistory, which keep only the service tickets in datas and
 * then refresh visibility and the adapter. The adapter reads datas and the arrow's tag and
 * visibility, so it shows either three rows or all of them. Tapping a row hands that ticket back
 * to openRecord.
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
import com.torvenor.ui.base.BaseActivity
import com.torvenor.utility.common.OnSingleClickListener
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.databinding.StNotesTableViewBinding
import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler
import com.torvenor.ui.activity.directory.customer.CustomerPreviewActivity
import com.torvenor.model.ServiceTicketsData
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.service_ticket.EditServiceTicketActivity
import com.torvenor.ui.activity.service_ticket.ServiceTicketPreviewActivity
import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler

/**
 * Needs a BaseActivity as its context, because the cast in init fails for any other context.
 */
class STTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read by updateData to decide whether the project "new" button is shown, and set on every
     * setData call.
     */
    var isWriteAccess: Boolean = false
    val binding: StNotesTableViewBinding
    private lateinit var listAdaptor: ListAdaptor

    /**
     * The hosting activity, cast once in init, which sets the model type, checks access and starts
     * activities.
     */
    private var projectPreviewActivity: BaseActivity
    /**
     * Holds only the ServiceTicketsData entries from the last setData or setDataHistory call, and
     * the adapter reads its rows from it.
     */
    private val datas: ArrayList<ServiceTicketsData> = ArrayList()

    init {
        projectPreviewActivity = context as BaseActivity
        val b = StNotesTableViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding = b

        // Tag 0 means collapsed and 1 means expanded, and getItemCount reads this tag.
        binding.ivArrow.tag = 0
        // On a customer preview the second "new" button stays hidden unless the activity grants
        // "service_tickets" access.
        if (context is CustomerPreviewActivity) {

            binding.ivNew2.visibility = View.GONE
            if (projectPreviewActivity.hasAccess("service_tickets")) {
                binding.ivNew2.visibility = View.VISIBLE
                projectPreviewActivity.application.modelType = null
                binding.ivNew2.setOnClickListener(
                    View.OnClickListener { view: View? ->
                        projectPreviewActivity.application.modelType = null
                        val intent: Intent =
                            Intent(context, EditServiceTicketActivity::class.java)
                        val customerPreviewActivity = context as CustomerPreviewActivity

                        // The employee goes through the application's intent map under "emp"
                        // rather than as an intent extra, and nothing is added when it is null.
                        if (customerPreviewActivity.employee != null) {
                            application.getIntentMap()
                                .put("emp", customerPreviewActivity.employee)
                        }

                        context.startActivity(intent)
                    })
            }
        }
        // The project "new" button is wired only when the project is not in edit mode, and
        // updateData decides whether it is visible.
        if (projectPreviewActivity is ProjectPreviewActivity && !(projectPreviewActivity as ProjectPreviewActivity).isEditModeProject) {
            binding.ivNew.setOnClickListener(
                View.OnClickListener { view: View? ->
                    application.setModelType(null)
                    val intent: Intent =
                        Intent(projectPreviewActivity as ProjectPreviewActivity, EditServiceTicketActivity::class.java)
                    // The project id goes out under both "project_id" and "id".
                    intent.putExtra("project_id", (projectPreviewActivity as ProjectPreviewActivity).projectData.getId())
                    intent.putExtra("id", (projectPreviewActivity as ProjectPreviewActivity).projectData.getId())
                    intent.putExtra(
                        "project_name",
                        (projectPreviewActivity as ProjectPreviewActivity).projectData.getProject_name()
                    )
                    intent.putExtra("fromProject", true)
                    (projectPreviewActivity as ProjectPreviewActivity).startActivityForResult(
                        intent,
                        RequestCodes.BACK_PROJECT_CODE
                    )
                })
        }
    }

    /**
     * Rows that are not ServiceTicketsData are dropped, so a list of notes alone gives the empty
     * state.
     */
    fun setData(
        data: ArrayList<NotesTablePositionHandler>,
        isWriteAccess: Boolean
    ) {
        this.isWriteAccess = isWriteAccess
        this.datas.clear()
        for (obj in data) {
            if (obj is ServiceTicketsData) {
                this.datas.add(obj as ServiceTicketsData)
            }
        }
        updateData()
    }

    /**
     * Same filtering as setData, but isWriteAccess keeps its earlier value.
     */
    fun setDataHistory(
        data: ArrayList<CustomerHistoryTablePositionHandler>
    ) {
        this.datas.clear()
        for (obj in data) {
            if (obj is ServiceTicketsData) {
                this.datas.add(obj as ServiceTicketsData)
            }
        }
        updateData()
    }

    /**
     * Must run after onFinishInflate, because listAdaptor is only assigned there.
     */
    private fun updateData() {
        if (datas.isEmpty()) {
            binding.txtNoData.visibility = View.VISIBLE
            binding.llData.visibility = View.GONE
            binding.ivArrow.visibility = View.GONE
        } else {
            binding.txtNoData.visibility = View.GONE
            binding.llData.visibility = View.VISIBLE
            // The arrow only appears when there are more than three tickets, so the collapsed
            // count of three never exceeds datas.size. For example, with 5 tickets the table shows
            // 3 rows collapsed and 5 expanded, while with 2 tickets the arrow is hidden and both
            // rows show.
            if (datas.size > 3) {
                binding.ivArrow.visibility = View.VISIBLE
            } else {
                binding.ivArrow.visibility = View.GONE
            }
            listAdaptor.notifyDataSetChanged()
        }
        // The button is hidden first and then shown again only when all three conditions hold, so
        // each refresh starts from the hidden state.
        binding.ivNew.visibility = View.GONE
        if (isWriteAccess && projectPreviewActivity is ProjectPreviewActivity && !(projectPreviewActivity as ProjectPreviewActivity).isEditModeProject) {
            binding.ivNew.visibility = View.VISIBLE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Resets to collapsed, and the adapter is created here so that updateData can notify it.
        binding.ivArrow.tag = 0
        listAdaptor = ListAdaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = listAdaptor
        // Each tap flips the tag between 0 and 1, turns the arrow to show the state, and notifies
        // the adapter so getItemCount is read again with the new row count.
        binding.ivArrow.setOnClickListener { view: View ->

            if (view.tag != null && view.tag == 0) {
                view.tag = 1
                view.rotation = 180f
            } else {
                view.tag = 0
                view.rotation = 0f
            }
            listAdaptor.notifyDataSetChanged()
        }
    }

    /**
     * On a project preview in edit mode a tap does nothing. Otherwise the activity's modelType
     * gets a new ServiceTicketsData that carries only the ticket id, and the ticket preview screen
     * is started.
     */
    fun openRecord(data: ServiceTicketsData) {
        if (projectPreviewActivity is ProjectPreviewActivity) {
            if (!(projectPreviewActivity as ProjectPreviewActivity).isEditModeProject) {
                val data1: ServiceTicketsData = ServiceTicketsData()
                data1.service_ticket_id = data.service_ticket_id
                projectPreviewActivity.application.modelType = data1
                val intent: Intent =
                    Intent(context, ServiceTicketPreviewActivity::class.java)
                context.startActivity(intent)
            }
        } else {
            val data1: ServiceTicketsData = ServiceTicketsData()
            data1.service_ticket_id = data.service_ticket_id
            projectPreviewActivity.application.modelType = data1
            val intent: Intent =
                Intent(context, ServiceTicketPreviewActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Shares datas and the arrow state with its table view instead of keeping its own copy of the
     * rows.
     */
    class ListAdaptor(val tableView: STTableView) :
        RecyclerView.Adapter<ListAdaptor.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.project_notes_st_item,
                    parent, false
                ), tableView
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Any failure while binding a row is printed and skipped, which leaves that row with
            // whatever the holder showed before.
            try {
                val data: ServiceTicketsData = tableView.datas.get(position)
                holder.setDataToItem(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Returns 3 only when the arrow is visible and its tag is 0; in every other case it
         * returns the full list size.
         */
        override fun getItemCount(): Int {
            val arrow: Int
            // Collapsed list shows only the first three rows
            if (tableView.binding.ivArrow.visibility != View.INVISIBLE && tableView.binding.ivArrow.visibility != View.GONE && tableView.binding.ivArrow.tag == 0) {
                arrow = 3
            } else {
                arrow = tableView.datas.size
            }
            return arrow
        }

        class ViewHolder(itemView: View, val notesTableView: STTableView) :
            RecyclerView.ViewHolder(itemView) {
            val tv_title: AppCompatTextView
            val tv_date: AppCompatTextView
            val tv_status: AppCompatTextView
            val mainlayout: LinearLayout

            init {
                tv_title = itemView.findViewById(R.id.tv_title)
                tv_date = itemView.findViewById(R.id.tv_date)
                tv_status = itemView.findViewById(R.id.tv_status)
                mainlayout = itemView.findViewById(R.id.mainlayout)
                mainlayout.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        // Taps that arrive while the row has no adapter position, such as during a
                        // refresh, are ignored.
                        if (getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                            notesTableView.openRecord(notesTableView.datas.get(getBindingAdapterPosition()))
                        }
                    }

                })
            }

            fun setDataToItem(data: ServiceTicketsData) {
                tv_title.text = data.title
                // Date and time are joined with a single space, as given by the ticket.
                tv_date.text = data.service_date + " " + data.service_time
                tv_status.text = data.job_status
            }
        }
    }
}
