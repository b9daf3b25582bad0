/*
 * Shows a project's notes as a compact table inside ProjectPreviewActivity, which must be the
 * hosting context since the constructor casts it. setData filters a mixed handler list down to
 * NotesData, and updateData then shows either the empty message or the list and sets the expand
 * arrow and the add button. ListAdaptor reads this view's list and arrow tag directly and limits
 * the table to three rows until the arrow expands it. A row tap passes a note id through the
 * application to the note preview, while the add button opens the note editor for the current
 * project.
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
import com.torvenor.databinding.NoteNotesTableViewBinding
import com.torvenor.model.NotesData
import com.torvenor.ui.activity.notes.EditNoteActivity
import com.torvenor.ui.activity.notes.NotePreviewActivity
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler

class NotesTableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseLinearLayout(context, attrs, defStyleAttr) {
    /**
     * Set by setData and read by updateData, where it is combined with the activity's edit mode to
     * show or hide the add button.
     */
    var isWriteAccess: Boolean = false
    private var projectPreviewActivity = context as ProjectPreviewActivity
    /**
     * Filtered copy of the list given to setData; adapter positions index straight into it from
     * both the adapter and the view holders.
     */
    private val datas = ArrayList<NotesData>()
    val binding = NoteNotesTableViewBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var listAdaptor: ListAdaptor

    init {
        // Tag 0 means collapsed to three rows and 1 means expanded; getItemCount and the arrow
        // listener both depend on it.
        binding.ivArrow.tag = 0
        binding.ivNew.setOnClickListener {
            // Emptied before opening the editor, while openRecord puts a note into this same slot
            // before opening a preview.
            application.modelType = null
            val intent = Intent(projectPreviewActivity, EditNoteActivity::class.java)
            intent.putExtra("project_id", projectPreviewActivity.projectData.id)
            intent.putExtra("id", projectPreviewActivity.projectData.id)
            intent.putExtra("project_name", projectPreviewActivity.projectData.project_name)
            intent.putExtra("fromProject", true)
            projectPreviewActivity.startActivityForResult(intent, RequestCodes.BACK_PROJECT_CODE)
        }
    }

    /**
     * When any note is passed, onFinishInflate must already have run, because updateData then uses
     * the lateinit listAdaptor. Handler entries that are not NotesData are skipped.
     */
    fun setData(data: ArrayList<NotesTablePositionHandler>, isWriteAccess: Boolean) {
        this.isWriteAccess = isWriteAccess
        datas.clear()
        data.forEach {
            if (it is NotesData) {
                datas.add(it)
            }
        }
        updateData()
    }

    private fun updateData() {
        if (datas.isEmpty()) {
            binding.txtNoData.visibility = View.VISIBLE
            binding.llData.visibility = View.GONE
            binding.ivArrow.visibility = View.INVISIBLE
        } else {
            binding.txtNoData.visibility = View.GONE
            binding.llData.visibility = View.VISIBLE
            // With 4 or more notes the arrow appears; with 1 to 3 it stays invisible, which makes
            // getItemCount return the full size.
            if (datas.size > 3) {
                binding.ivArrow.visibility = View.VISIBLE
            } else {
                binding.ivArrow.visibility = View.INVISIBLE
            }
            listAdaptor.notifyDataSetChanged()
        }
        //Set WRITE permission
        binding.ivNew.visibility = View.GONE
        // Hidden first so each call decides again; the button shows only with write access and
        // while the project is not in edit mode.
        if(isWriteAccess == true && projectPreviewActivity.isEditModeProject == false){
            binding.ivNew.visibility = View.VISIBLE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every inflation starts in the collapsed state.
        binding.ivArrow.tag = 0
        listAdaptor = ListAdaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = listAdaptor
        binding.ivArrow.setOnClickListener {
            // Toggles collapsed (tag 0, no rotation) and expanded (tag 1, rotated 180 degrees),
            // then rebinds so the visible row count changes with it.
            if (it.tag != null && it.tag == 0) {
                it.tag = 1
                it.rotation = 180F
            } else {
                it.tag = 0
                it.rotation = 0F
            }
            listAdaptor.notifyDataSetChanged()
        }

    }

    /**
     * Adapter
     * */
    class ListAdaptor(val notesTableView: NotesTableView) :
        RecyclerView.Adapter<ListAdaptor.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.project_note_row, parent, false)
            return ViewHolder(view, notesTableView)
        }

        override fun getItemCount(): Int {
            // Example: 6 notes, arrow visible, tag 0 gives 3 rows; after a tap the tag is 1 and
            // all 6 rows show. An invisible arrow, for an empty list or up to 3 notes, also uses
            // the full size.
            return if (notesTableView.binding.ivArrow.visibility == View.INVISIBLE || notesTableView.binding.ivArrow.tag != 0) {
                notesTableView.datas.size
            } else {
                3
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // A binding exception is printed instead of thrown, and the row keeps its previous
            // content.
            try {
                val items = notesTableView.datas[position]
                holder.setDataToItem(items)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        class ViewHolder(itemView: View, val notesTableView: NotesTableView) : RecyclerView.ViewHolder(itemView) {
            val txtCreateDate = itemView.findViewById<View>(R.id.txtCreateDate) as AppCompatTextView
            val txtdate = itemView.findViewById<View>(R.id.txtdate) as AppCompatTextView
            val txtStatus = itemView.findViewById<View>(R.id.txtStatus) as AppCompatTextView
            val txtTitle = itemView.findViewById<View>(R.id.txtTitle) as AppCompatTextView
            val ll_item = itemView.findViewById<View>(R.id.ll_item) as LinearLayout
            init {
                // The click is ignored while adapterPosition is NO_POSITION, as during removal, so
                // datas is never indexed with -1.
                ll_item.setOnClickListener {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        notesTableView.openRecord(notesTableView.datas[adapterPosition])
                    }
                }
            }

            fun setDataToItem(timeCardData: NotesData) {
                //UI
                txtTitle.text = timeCardData.subject
                // The row labelled as create date shows the note's created_by field, and the
                // separate date label shows date_added.
                txtCreateDate.text = timeCardData.created_by
                txtdate.text = timeCardData.date_added
                txtStatus.text = timeCardData.status_name
            }
        }
    }

    /**
     * Only note_id is carried into the new NotesData set as application.modelType; no preview is
     * started while the project is in edit mode.
     */
    fun openRecord(data: NotesData) {
        if (projectPreviewActivity is ProjectPreviewActivity) {
            if (projectPreviewActivity.isEditModeProject == false) {
                val notesData = NotesData()
                notesData.note_id = data.note_id
                val intent = Intent(context, NotePreviewActivity::class.java)
                projectPreviewActivity.application.modelType = notesData
                projectPreviewActivity.startActivity(intent)
            }
        } else {
            val notesData = NotesData()
            notesData.note_id = data.note_id
            val intent = Intent(context, NotePreviewActivity::class.java)
            projectPreviewActivity.application.modelType = notesData
            projectPreviewActivity.startActivity(intent)
        }
    }
}
