/*
 * Shows a project's forms as a collapsible list inside a ProjectPreviewActivity and lets users
 * with write access start adding forms. setData keeps only the FormData entries in datas, and
 * updateData then sets the empty-state text, the expand arrow and the add button from that list.
 * The arrow's tag (0 collapsed, 1 expanded) and its visibility decide getItemCount, so the adapter
 * shows three rows while collapsed and every row otherwise. A row tap goes back through openRecord
 * to the activity. The add button opens a dialog whose three choices each start
 * AddCompanyFormsListActivity for a result, with different extras.
 */
package com.torvenor.ui.views

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.R
import com.torvenor.common.RequestCodes
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.databinding.FormsNotesTableViewBinding
import com.torvenor.ui.activity.form_checklist.AddCompanyFormsListActivity
import com.torvenor.model.FormData
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler

class FormsTableView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BaseLinearLayout(context, attrs, defStyleAttr) {
    var isWriteAccess = false

    /**
     * Holds the rows shown by the adapter; the adapter and view holder index straight into this
     * list, so a row's adapter position is its index here.
     */
    private val datas = ArrayList<FormData>()
    /**
     * Assigned only in onFinishInflate, so updateData with a non-empty list needs onFinishInflate
     * to have run first.
     */
    private lateinit var listAdaptor: ListAdaptor
    val binding: FormsNotesTableViewBinding = FormsNotesTableViewBinding.inflate(
            LayoutInflater.from(context), this, true)
    /**
     * The host must be a ProjectPreviewActivity; any other context makes this cast throw a
     * ClassCastException while the view is being built.
     */
    private val projectPreviewActivity: ProjectPreviewActivity = context as ProjectPreviewActivity

    init {
        // Starts collapsed; onFinishInflate sets the same tag again before wiring the arrow's
        // click handler.
        binding.ivArrow.setTag(0)

        binding.ivNew.setOnClickListener {
            buttons_Dialog(projectPreviewActivity)
        }

    }

    /**
     * Entries that are not FormData are dropped. For example, five handlers of which four are
     * FormData leave four rows, so the arrow shows and the collapsed list shows three.
     */
    fun setData(data: ArrayList<NotesTablePositionHandler>, isWriteAccess: Boolean) {
        this.isWriteAccess = isWriteAccess
        datas.clear()
        for (handler in data) {
            if (handler is FormData) {
                datas.add(handler)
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
            // The arrow appears only when there are more rows than the collapsed view shows. With
            // exactly three rows it stays invisible, and getItemCount then returns the full size.
            if (datas.size > 3) {
                binding.ivArrow.visibility = View.VISIBLE
            } else {
                binding.ivArrow.visibility = View.INVISIBLE
            }
            listAdaptor.notifyDataSetChanged()
        }
        // The add button is hidden by default and shown only with write access while the project
        // is not in edit mode.
        binding.ivNew.visibility = View.GONE
        if (isWriteAccess && !projectPreviewActivity.isEditModeProject) {
            binding.ivNew.visibility = View.VISIBLE
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.ivArrow.setTag(0)
        listAdaptor = ListAdaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = listAdaptor
        // Arrow tag: 0 = collapsed, 1 = expanded
        binding.ivArrow.setOnClickListener { v ->
            if (v.tag != null && v.getTag() == 0) {
                // Rotating the arrow by 180 degrees marks the expanded state; the tag, not the
                // rotation, is what getItemCount reads.
                v.setTag(1)
                v.rotation = 180f
            } else {
                v.setTag(0)
                v.rotation = 0f
            }
            // The item count changes with the tag, so the whole list is refreshed rather than
            // single rows.
            listAdaptor.notifyDataSetChanged()
        }
    }

    /**
     * Opens the form's PDF by its checklist id, but only while the project is not in edit mode; in
     * edit mode a row tap does nothing.
     */
    fun openRecord(data: FormData) {

        if (projectPreviewActivity is ProjectPreviewActivity) {
            if ((!projectPreviewActivity.isEditModeProject)) {
                projectPreviewActivity.openFormPdf(data.checklist_id);
            }
        } else {
            projectPreviewActivity.openFormPdf(data.checklist_id);
        }
    }

    class ListAdaptor(val tableView: FormsTableView) : RecyclerView.Adapter<ListAdaptor.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.project_form_row, parent, false)
            return ViewHolder(v, tableView)
        }

        /**
         * A failed lookup or bind is caught and logged, so the row keeps whatever it showed
         * before.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                val data = tableView.datas[position]
                holder.setDataToItem(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Example: with eight rows the arrow is visible, so tag 0 gives 3 and tag 1 gives 8. With
         * two rows the arrow is invisible, so the count is 2 whatever the tag is.
         */
        override fun getItemCount(): Int {
            // While collapsed, only the first three rows are shown
            if (tableView.binding.ivArrow.visibility != View.INVISIBLE && tableView.binding.ivArrow.getTag() == 0) {
                return 3
            }
            return tableView.datas.size
        }

        class ViewHolder(itemView: View, val notesTableView: FormsTableView) : RecyclerView.ViewHolder(itemView) {
            val txtType: AppCompatTextView
            val txtDate: AppCompatTextView
            val txtStatus: AppCompatTextView
            val ll_item: LinearLayout

            init {
                txtType = itemView.findViewById(R.id.txtType)
                txtDate = itemView.findViewById(R.id.txtDate)
                txtStatus = itemView.findViewById(R.id.txtStatus)
                ll_item = itemView.findViewById(R.id.ll_item)
                ll_item.setOnClickListener(View.OnClickListener {
                    // adapterPosition is -1 when the holder is not bound to an item, for example
                    // while it is being removed, and indexing with it would throw.
                    if (adapterPosition != -1) {
                        notesTableView.openRecord(notesTableView.datas[adapterPosition])
                    }
                })
            }

            fun setDataToItem(data: FormData) {
                txtDate.text = data.getDate_added()
                txtType.text = data.getForm_name()
                txtStatus.text = data.getStatus_name()
            }
        }
    }


    /**
     * Builds a dialog with no title and a transparent background, as wide as the display, offering
     * favorites, company forms or the whole library.
     */
    fun buttons_Dialog(context: Context) {
        try {
            val dialog = Dialog(context)
            dialog.setCancelable(true)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_filter_view_only)
            val mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = mWindowManager.defaultDisplay
            val width = display.width
            val height = display.height
            val layoutParams = WindowManager.LayoutParams()
            // Copies the window's current attributes so that only the width is overridden.
            layoutParams.copyFrom(dialog.window!!.attributes)
            layoutParams.width = width
            dialog.window!!.attributes = layoutParams


            val favoriteButton = dialog.findViewById<TextView>(R.id.favoriteButton)
            val templatesButton = dialog.findViewById<TextView>(R.id.templatesButton)
            val allFormsButton = dialog.findViewById<TextView>(R.id.allFormsButton)

            // Favorites and company forms both send type 0 and differ only by isFav. All forms
            // sends type 1. Each result comes back to the activity under BACK_PROJECT_CODE.
            favoriteButton.setOnClickListener {
                // The dialog is dismissed before the next screen is launched, so it is gone when
                // the user returns.
                dialog.dismiss()
                val intent = Intent(projectPreviewActivity, AddCompanyFormsListActivity::class.java)
                intent.putExtra("type", 0)
                intent.putExtra("isFav", true)
                intent.putExtra("title", "My Favorites")
                intent.putExtra("searchHint", "Search for My Favorites")
                intent.putExtra("project_id", projectPreviewActivity!!.projectData.id)
                intent.putExtra("project_name", projectPreviewActivity!!.projectData.project_name)
                intent.putExtra("fromProject", true)
                projectPreviewActivity.startActivityForResult(intent, RequestCodes.BACK_PROJECT_CODE)
            }
            templatesButton.setOnClickListener {
                dialog.dismiss()
                val intent = Intent(projectPreviewActivity, AddCompanyFormsListActivity::class.java)
                intent.putExtra("type", 0)
                intent.putExtra("title", "Company Forms")
                intent.putExtra("searchHint", "Search for Company Forms")
                intent.putExtra("project_id", projectPreviewActivity!!.projectData.id)
                intent.putExtra("project_name", projectPreviewActivity!!.projectData.project_name)
                intent.putExtra("fromProject", true)
                projectPreviewActivity.startActivityForResult(intent, RequestCodes.BACK_PROJECT_CODE)
            }
            allFormsButton.setOnClickListener {
                dialog.dismiss()
                val intent = Intent(projectPreviewActivity, AddCompanyFormsListActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("title", "All Forms & Checklists Library")
                intent.putExtra("searchHint", "Search for All Forms & Checklists Library")
                intent.putExtra("project_id", projectPreviewActivity!!.projectData.id)
                intent.putExtra("project_name", projectPreviewActivity!!.projectData.project_name)
                intent.putExtra("fromProject", true)
                projectPreviewActivity.startActivityForResult(intent, RequestCodes.BACK_PROJECT_CODE)
            }
            dialog.show()
        } catch (e: Exception) {

            // Any failure while building or showing the dialog is only logged, and no dialog
            // appears.
            e.printStackTrace()

        }


    }

}
