/*
 * Shows a project's permits as a collapsible table inside ProjectPreviewActivity, with an add
 * button and rows that open a permit preview when tapped. setData keeps only the PermitData
 * entries from a mixed list, then updateData switches between the empty message and the list and
 * sets the arrow and add-button visibility. The adapter reads this view's datas list directly and
 * sizes itself from the arrow's visibility and tag, so both must be set before
 * notifyDataSetChanged runs. The adapter is created in onFinishInflate, so a non-empty setData
 * must come after inflation.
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
import com.torvenor.utility.common.OnSingleClickListener
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.databinding.PermitNotesTableViewBinding
import com.torvenor.model.PermitData
import com.torvenor.ui.activity.permit.EditPermitActivity
import com.torvenor.ui.activity.permit.PermitPreviewActivity
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler

import java.io.Serializable

class PermitTableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseLinearLayout(context, attrs, defStyleAttr) {

    /**
     * The host context must be a ProjectPreviewActivity; any other context makes this cast throw
     * ClassCastException while the view is being constructed.
     */
    private val projectPreviewActivity: ProjectPreviewActivity =
        context as ProjectPreviewActivity
    val binding: PermitNotesTableViewBinding =
        PermitNotesTableViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds only the PermitData entries from the last setData call; the adapter indexes it by
     * position for both binding and clicks.
     */
    private val datas = ArrayList<PermitData>()
    var isWriteAccess = false
    /**
     * Assigned only in onFinishInflate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listAdaptor: ListAdaptor


    init {
        // Tag 0 means the table starts collapsed.
        binding.ivArrow.setTag(0)
        binding.ivNew.setOnClickListener() {
            application.setModelType(null)
            val intent = Intent(projectPreviewActivity, EditPermitActivity::class.java)
            intent.putExtra("project_id", projectPreviewActivity.projectData.getId())
            intent.putExtra("id", projectPreviewActivity.projectData.getId())
            intent.putExtra("project_name", projectPreviewActivity.projectData.project_name)
            intent.putExtra("fromProject", true)
            // Started through the activity so the result returns to ProjectPreviewActivity under
            // BACK_PROJECT_CODE rather than to this view.
            projectPreviewActivity.startActivityForResult(intent, RequestCodes.BACK_PROJECT_CODE)

        }
    }

    fun setData(data: ArrayList<NotesTablePositionHandler>, isWriteAccess: Boolean) {
        this.isWriteAccess = isWriteAccess
        // Clearing first makes each call a full replacement, so repeated calls don't duplicate
        // rows; entries of any other type are dropped.
        this.datas.clear()
        for (obj in data) {
            if (obj is PermitData)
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
            // The arrow appears only with more than three permits; with three or fewer it stays
            // INVISIBLE, which getItemCount treats as show every row.
            if (datas.size > 3) binding.ivArrow.visibility = VISIBLE
            else binding.ivArrow.visibility = INVISIBLE

            // Only the non-empty branch touches the lateinit adapter, so an empty setData works
            // even before inflation finishes.
            listAdaptor.notifyDataSetChanged()
        }
        binding.ivNew.visibility = GONE
        // The add button is hidden first and shown again only with write access while the project
        // is not in edit mode, so losing access hides it on the next call.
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
            // Changing the tag alone doesn't resize the list; this refresh makes getItemCount
            // switch between three rows and the full count.
            listAdaptor.notifyDataSetChanged()
        }
    }

    class ListAdaptor(val tableView: PermitTableView) :
        RecyclerView.Adapter<ListAdaptor.ViewHolder>() {

        class ViewHolder(itemView: View, val notesTableView: PermitTableView) :
            RecyclerView.ViewHolder(itemView) {
            val tv_type: AppCompatTextView = itemView.findViewById(R.id.tv_type)
            val tv_expires: AppCompatTextView = itemView.findViewById(R.id.tv_expires)
            val mainlayout: LinearLayout = itemView.findViewById(R.id.mainlayout)

            init {
                mainlayout.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(view: View?) {
                        // -1 is RecyclerView.NO_POSITION, returned while the holder is unbound or
                        // being removed; indexing datas with it would throw.
                        if (adapterPosition != -1) {
                            notesTableView.openRecord(notesTableView.datas[adapterPosition])
                        }
                    }
                })
            }

            fun setDataToItem(data: PermitData) {
                tv_type.text = data.getPermit_type_name()
                tv_expires.text = data.getExpire_date()
            }

        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.project_notes_permit_item, parent, false), tableView
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Any exception while binding, such as a position past the end of datas, is printed
            // and the row keeps whatever text it showed before.
            try {
                val data = tableView.datas[position]
                holder.setDataToItem(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // While collapsed, only the first three rows are shown
        override fun getItemCount(): Int {
            // Example: with 5 permits the arrow is visible, so tag 0 gives 3 rows and, after a tap
            // sets tag 1, 5 rows; with 2 permits the arrow is INVISIBLE and the count is 2.
            return if (tableView.binding.ivArrow.visibility != INVISIBLE && tableView.binding.ivArrow.getTag().equals(0)) {
                3
            } else tableView.datas.size
        }
    }

    fun openRecord(data: PermitData) {
        if (projectPreviewActivity is ProjectPreviewActivity) {
            // The preview opens only while the project is not in edit mode; in edit mode a row tap
            // does nothing.
            if (!projectPreviewActivity.isEditModeProject) {
                // The whole record travels as a Serializable extra under "data"; the cast throws
                // ClassCastException if PermitData is not Serializable.
                val intent = Intent(context, PermitPreviewActivity::class.java)
                intent.putExtra(
                    "data",
                    data as Serializable
                )
                context.startActivity(intent)
            }
        } else {
            val intent = Intent(context, PermitPreviewActivity::class.java)
            intent.putExtra(
                "data",
                data as Serializable
            )
            context.startActivity(intent)
        }
    }
}
