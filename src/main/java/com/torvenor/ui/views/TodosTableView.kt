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
import com.torvenor.common.RequestCodes
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.databinding.TodoNotesTableViewBinding
import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler
import com.torvenor.ui.activity.directory.customer.CustomerPreviewActivity
import com.torvenor.model.ToDoData
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.todos.EditToDosActivity
import com.torvenor.ui.activity.todos.TodoPreviewActivity
import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler

class TodosTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLinearLayout(context, attrs, defStyleAttr) {

    val binding: TodoNotesTableViewBinding =
        TodoNotesTableViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The host context must be a BaseActivity; any other context makes this cast throw while the
     * view is being constructed.
     */
    private val projectPreviewActivity = context as BaseActivity
    /**
     * Holds the filtered rows; the adapter and each view holder index into this list directly.
     */
    private val datas: ArrayList<ToDoData> = ArrayList()
    private lateinit var listAdaptor: ListAdaptor
    /**
     * Only setData assigns this; setDataHistory keeps whatever value was set last.
     */
    var isWriteAccess = false
    init {
        // Tag 0 marks the collapsed state, which getItemCount checks.
        binding.ivArrow.tag = 0
        if (context is CustomerPreviewActivity){
            binding.ivNew2.visibility= GONE
            if (projectPreviewActivity.hasAccess("todos")){
                binding.ivNew2.visibility= VISIBLE
                projectPreviewActivity.application.modelType = null
                binding.ivNew2.setOnClickListener {
                    projectPreviewActivity.application.modelType = null
                    val in1 = Intent(context, EditToDosActivity::class.java)
                    if ((context as CustomerPreviewActivity).employee!=null){
                        application.intentMap["emp"] = context.employee
                    }
                    context.startActivity(in1)
                }
            }
        }
        // The add button starts hidden and gets a listener only when the project is not in edit
        // mode; updateData later decides whether it is visible.
        binding.ivNew.visibility = GONE
        if (projectPreviewActivity is ProjectPreviewActivity){
            if(!projectPreviewActivity.isEditModeProject) {
                binding.ivNew.setOnClickListener {
                    application.modelType = null
                    val intent = Intent(projectPreviewActivity, EditToDosActivity::class.java)
                    intent.putExtra("project_id", projectPreviewActivity.projectData.id)
                    // Both "project_id" and "id" carry the project's id.
                    intent.putExtra("id", projectPreviewActivity.projectData.id)
                    intent.putExtra("project_name", projectPreviewActivity.projectData.project_name)
                    intent.putExtra("fromProject", true)
                     // Started for a result with BACK_PROJECT_CODE so the project screen can
                     // respond when the editor returns.
                     projectPreviewActivity.startActivityForResult(intent,RequestCodes.BACK_PROJECT_CODE)
                }
            }
        }
    }

    fun setData(data: ArrayList<NotesTablePositionHandler>, isWriteAccess: Boolean) {
        this.isWriteAccess = isWriteAccess
        datas.clear()
        for (i in data.indices) {
            if (data[i] is ToDoData) datas.add(data[i] as ToDoData)
        }
        updateData()
    }

    /**
     * Uses the same filter but leaves isWriteAccess unchanged, so the earlier value still controls
     * the add button.
     */
    fun setDataHistory(data: ArrayList<CustomerHistoryTablePositionHandler>) {
        datas.clear()
        for (i in data.indices) {
            if (data[i] is ToDoData) datas.add(data[i] as ToDoData)
        }
        updateData()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateData() {
        // With no rows, the data area and the arrow are hidden, and the adapter is not notified in
        // this branch.
        if(datas.isEmpty()){
            binding.txtNoData.visibility = VISIBLE
            binding.llData.visibility = GONE
            binding.ivArrow.visibility = GONE
        }else{
            binding.txtNoData.visibility = GONE
            binding.llData.visibility = VISIBLE
            // The arrow appears only above 3 rows. With 4 rows the arrow shows and the collapsed
            // list shows 3 of them. With 3 rows the arrow is gone and all 3 show.
            if(datas.size>3)
                binding.ivArrow.visibility = VISIBLE
            else
                binding.ivArrow.visibility = GONE

            listAdaptor.notifyDataSetChanged()
        }
        // The add button is shown only with write access on a project preview that is not in edit
        // mode.
        binding.ivNew.visibility = GONE
        if (isWriteAccess && projectPreviewActivity is ProjectPreviewActivity){
            if(!projectPreviewActivity.isEditModeProject) {
                binding.ivNew.visibility = VISIBLE
            }
        }
    }

    /**
     * listAdaptor is assigned here, so calling updateData with rows before this runs would fail on
     * the uninitialized lateinit property.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Resets the tag to 0 so the list starts collapsed.
        binding.ivArrow.tag = 0
        listAdaptor = ListAdaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = listAdaptor
        val module = application.getModule("todos")
        binding.tvTitle.text = module.module_name
        // Toggles between the collapsed (first 3 rows) and the full list
        binding.ivArrow.setOnClickListener {
            // Flips the tag and rotates the arrow; notifyDataSetChanged then makes getItemCount
            // switch between 3 rows and the full size.
            if(it.tag != null && it.tag == 0){
                it.tag = 1
                it.rotation =  180f
            }else{
                it.tag = 0
                it.rotation = 0f
            }
            listAdaptor.notifyDataSetChanged()
        }
    }
    fun openRecord(data: ToDoData){
        if (projectPreviewActivity is ProjectPreviewActivity){
            if(!projectPreviewActivity.isEditModeProject) {
                val data1 = ToDoData()
                data1.todo_id = data.todo_id;
                projectPreviewActivity.application.modelType = data1
                val intent = Intent(context, TodoPreviewActivity::class.java)
                intent.putExtra("isDetail", true)
                     projectPreviewActivity.startActivity(intent)
            }
        }else{
            val data1 = ToDoData()
            data1.todo_id = data.todo_id;
            projectPreviewActivity.application.modelType = data1
            val intent = Intent(context, TodoPreviewActivity::class.java)
            intent.putExtra("isDetail", true)
                 projectPreviewActivity.startActivity(intent)
        }

    }

    class ListAdaptor constructor(todosTableView: TodosTableView) :
        RecyclerView.Adapter<ListAdaptor.ViewHolder>() {
        val todosTableView: TodosTableView

        init {
            this.todosTableView = todosTableView
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val v: View = LayoutInflater.from(parent.context).inflate(
                R.layout.project_todo_row,
                parent,
                false
            )
            return ViewHolder(v, todosTableView)
        }

        /**
         * Errors while binding are caught and printed, so a failing row is left with whatever it
         * showed before.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                holder.setDataToItem(todosTableView.datas[position])
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Returns 3 only when the arrow is visible and its tag is 0. A hidden arrow means the list
         * has at most 3 rows, so the full size is returned. For example, 7 rows give 3 when
         * collapsed and 7 when expanded.
         */
        override fun getItemCount(): Int {
            if(todosTableView.binding.ivArrow.visibility != View.INVISIBLE &&
                todosTableView.binding.ivArrow.visibility != View.GONE &&
                todosTableView.binding.ivArrow.tag.equals(0)){
                return 3
            }
            return todosTableView.datas.size
        }

        class ViewHolder constructor(itemView: View, notesTableView: TodosTableView) :
            RecyclerView.ViewHolder(itemView) {
            val notesTableView: TodosTableView

            val txtPriority: AppCompatTextView = itemView.findViewById(R.id.txtPriority)
            val txtDuaDate: AppCompatTextView
            val txtsStatus: AppCompatTextView
            val txtTitle: AppCompatTextView

            val ll_item: LinearLayout

            init {
                txtDuaDate = itemView.findViewById(R.id.txtDuaDate)
                txtsStatus = itemView.findViewById(R.id.txtsStatus)
                txtTitle = itemView.findViewById(R.id.txtTitle)
                ll_item = itemView.findViewById(R.id.ll_item)
                this.notesTableView = notesTableView
                ll_item.setOnClickListener {
                    // Skips clicks while the holder has no adapter position. The position indexes
                    // datas directly, since the rows are shown in list order.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        this.notesTableView.openRecord( this.notesTableView.datas[adapterPosition])
                    }
                }
            }

            /**
             * Copies four text fields as they are; due_date is shown without any formatting.
             */
            fun setDataToItem(data: ToDoData) {
                txtTitle.text = data.task_name
                txtPriority.text = data.priority_name
                txtDuaDate.text = data.due_date
                txtsStatus.text = data.status_name
            }
        }
    }
}
