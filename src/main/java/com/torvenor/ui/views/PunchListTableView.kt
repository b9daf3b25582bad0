/*
 * Shows a project's punch lists as a collapsible table inside ProjectPreviewActivity, each row
 * giving a name and three item counts, with an add button and rows that open a punch list preview.
 * setData keeps only the PunchListData entries from a mixed list and calls updateData, which
 * chooses between the empty message and the list and sets the arrow and add-button visibility. The
 * adapter reads the view's datas list and the arrow's visibility and tag on every count, so a
 * refresh must follow any change to them. The adapter only exists after onFinishInflate, and a
 * record is handed to the preview through the application's model type rather than through intent
 * extras.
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
import com.torvenor.databinding.PunchlistNotesTableViewBinding
import com.torvenor.model.PunchListData
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.punchlist.EditPunchListActivity
import com.torvenor.ui.activity.punchlist.PunchlistPreviewActivity
import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler

class PunchListTableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Only a ProjectPreviewActivity can host this view; any other context throws
     * ClassCastException here during construction.
     */
    private val projectPreviewActivity: ProjectPreviewActivity =
        context as ProjectPreviewActivity
    val binding: PunchlistNotesTableViewBinding =
        PunchlistNotesTableViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Filtered PunchListData rows shared with the adapter and the row click handler, which both
     * index it by adapter position.
     */
    private val datas = ArrayList<PunchListData>()
    var isWriteAccess = false
    /**
     * Created in onFinishInflate; any earlier read throws UninitializedPropertyAccessException.
     */
    private lateinit var listAdaptor: ListAdaptor


    init {
        binding.ivArrow.setTag(0)

        binding.ivNew.setOnClickListener() {
            // Resets the same model-type slot that openRecord fills with a punch list id before
            // the edit screen starts.
            application.setModelType(null)
            val intent = Intent(projectPreviewActivity, EditPunchListActivity::class.java)
            intent.putExtra("project_id", projectPreviewActivity.projectData.getId())
            intent.putExtra("id", projectPreviewActivity.projectData.getId())
            intent.putExtra("project_name", projectPreviewActivity.projectData.project_name)
            intent.putExtra("fromProject", true)
            // Started on the activity so ProjectPreviewActivity receives the result under
            // BACK_PROJECT_CODE.
            projectPreviewActivity.startActivityForResult(intent, RequestCodes.BACK_PROJECT_CODE)

        }

    }

    fun setData(data: ArrayList<NotesTablePositionHandler>, isWriteAccess: Boolean) {

        this.isWriteAccess = isWriteAccess
        // Each call replaces the previous rows; entries that are not PunchListData are skipped.
        this.datas.clear()
        for (obj in data) {
            if (obj is PunchListData)
                datas.add(obj)
        }
        updateData()
    }

    private fun updateData() {
        if (datas.isEmpty()) {
            binding.txtNoData.visibility = VISIBLE
            binding.llData.visibility = GONE
            binding.ivArrow.visibility = INVISIBLE
        } else {
            binding.txtNoData.visibility = GONE
            binding.llData.visibility = VISIBLE
            // Example: 4 punch lists shows the arrow, 3 keeps it INVISIBLE, and getItemCount then
            // returns all 3.
            if (datas.size > 3) binding.ivArrow.visibility = VISIBLE
            else binding.ivArrow.visibility = INVISIBLE

            // Reached only when there is at least one row, so an empty list never needs the
            // adapter to exist yet.
            listAdaptor.notifyDataSetChanged()
        }
        binding.ivNew.visibility = GONE
        // The add button appears only with write access and outside edit mode; it is hidden first
        // on every call.
        if (isWriteAccess && !projectPreviewActivity.isEditModeProject) {
            binding.ivNew.visibility = VISIBLE
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.ivArrow.setTag(0)

        listAdaptor = ListAdaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = listAdaptor
        // Tag 0 = collapsed, 1 = expanded
        binding.ivArrow.setOnClickListener { view1 ->
            if (view1.getTag() != null && view1.getTag() == 0) {
                view1.setTag(1)
                view1.rotation = 180f
            } else {
                view1.setTag(0)
                view1.rotation = 0f
            }
            // Needed because getItemCount depends on the tag; without it the row count would not
            // follow the arrow.
            listAdaptor.notifyDataSetChanged()
        }
    }

    class ListAdaptor(val tableView: PunchListTableView) :
        RecyclerView.Adapter<ListAdaptor.ViewHolder>() {

        class ViewHolder(itemView: View, val notesTableView: PunchListTableView) :
            RecyclerView.ViewHolder(itemView) {
            val txtTital: AppCompatTextView = itemView.findViewById(R.id.txtTital)
            val txtoffItem: AppCompatTextView = itemView.findViewById(R.id.txtoffItem)
            val txtofComplete: AppCompatTextView = itemView.findViewById(R.id.txtofComplete)
            val txtofincomplete: AppCompatTextView = itemView.findViewById(R.id.txtofincomplete)
            val ll_item: LinearLayout = itemView.findViewById(R.id.ll_item)

            init {
                // A plain click listener, so every tap calls openRecord; taps on a holder with no
                // position (-1, NO_POSITION) are ignored to avoid indexing datas with -1.
                ll_item.setOnClickListener() {
                    if (adapterPosition != -1) {
                        notesTableView.openRecord(notesTableView.datas[adapterPosition])
                    }
                }
            }

            fun setDataToItem(data: PunchListData) {
                txtTital.text = data.getPunchlist_name()
                // The getters' return values go straight into the text views, so each count is
                // shown exactly as the record holds it.
                txtoffItem.text = data.getItem_completed()
                txtofComplete.text = data.getItem_count()
                txtofincomplete.text = data.getItem_incompleted()
            }
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.project_punchlist_row, parent, false), tableView
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // A failing bind, such as an index past datas' end, is printed and skipped, leaving
            // the row's previous text.
            try {
                val data = tableView.datas[position]
                holder.setDataToItem(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // While collapsed, only the first three rows are shown
        override fun getItemCount(): Int {
            // Three rows while the arrow is visible with tag 0; otherwise every row, e.g. 6 rows
            // after expanding a table of 6.
            return if (tableView.binding.ivArrow.visibility != INVISIBLE && tableView.binding.ivArrow.getTag().equals(0)) {
                3
            } else tableView.datas.size
        }
    }


    fun openRecord(data: PunchListData) {
        if (projectPreviewActivity is ProjectPreviewActivity) {
            // In edit mode a row tap opens nothing.
            if (!projectPreviewActivity.isEditModeProject) {
                val notesData = PunchListData()
                // Only the punch list id is copied into a new object, so the preview receives the
                // id and none of this row's other fields.
                notesData.setPunchlist_id(data.getPunchlist_id())
                // The record goes through the application's model type instead of intent extras;
                // the intent itself carries no data.
                projectPreviewActivity.application.setModelType(notesData)
                val intent = Intent(context, PunchlistPreviewActivity::class.java)
                projectPreviewActivity.startActivity(intent)
            }
        } else {
            val notesData = PunchListData()
            notesData.setPunchlist_id(data.getPunchlist_id())
            projectPreviewActivity.application.setModelType(notesData)
            val intent = Intent(context, PunchlistPreviewActivity::class.java)
            projectPreviewActivity.startActivity(intent)
        }
    }


}
