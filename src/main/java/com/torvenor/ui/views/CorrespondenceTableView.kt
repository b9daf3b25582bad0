/*
 * Shows a project's correspondence records as a collapsible table inside ProjectPreviewActivity,
 * which must be the hosting context. setData filters the incoming notes down to
 * CorrespondenceData, and updateData switches between the empty message and the list and decides
 * whether the expand arrow appears. The adapter reads the shared datas list and the arrow's
 * visibility and tag to decide how many rows to show. Tapping a row calls back into openRecord to
 * open a preview screen, and the new button opens a dialog that starts the editor for one of three
 * correspondence kinds.
 */
package com.torvenor.ui.views

import android.annotation.SuppressLint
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
import com.torvenor.ui.activity.correspondence.ComplianceNoticePreviewActivity
import com.torvenor.ui.activity.correspondence.EditCorrespondenceActivity
import com.torvenor.ui.activity.correspondence.RIFPreviewActivity
import com.torvenor.ui.activity.correspondence.ScheduleNoticePreviewActivity
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.databinding.CorrenspondeceNotesTableViewBinding
import com.torvenor.model.CorrespondenceData
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler

@SuppressLint("SetTextI18n")
class CorrespondenceTableView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLinearLayout(
	context,
	attrs,
	defStyleAttr
) {
	/**
	 * Holds only the CorrespondenceData entries from the last setData call; the adapter and row
	 * clicks index into it directly.
	 */
	private val datas = ArrayList<CorrespondenceData>()
	/**
	 * Created in onFinishInflate, so a non-empty setData before inflation finishes would hit an
	 * uninitialized lateinit property.
	 */
	private lateinit var listAdaptor: ListAdaptor
	/**
	 * The cast runs at construction, so placing this view in any other activity throws
	 * ClassCastException.
	 */
	private val projectPreviewActivity: ProjectPreviewActivity =
		context as ProjectPreviewActivity
	/**
	 * Inflated with attachToParent true, so the table layout becomes a child of this LinearLayout.
	 */
	val binding: CorrenspondeceNotesTableViewBinding = CorrenspondeceNotesTableViewBinding.inflate(
		LayoutInflater.from(context), this, true
	)
	/**
	 * Set by setData and used by updateData to decide whether the new button is shown.
	 */
	var isWriteAccess = false
	
	init {
		binding.ivArrow.tag = 0
		binding.ivNew.setOnClickListener {
			buttons_Dialog(projectPreviewActivity)
		}
	}
	
	
	/**
	 * Replaces the list rather than appending, keeping only CorrespondenceData items; for example,
	 * 5 handlers of which 2 are correspondences leave datas with 2 entries.
	 */
	fun setData(data: ArrayList<NotesTablePositionHandler>, isWriteAccess: Boolean) {
		this.isWriteAccess = isWriteAccess
		datas.clear()
		for (handler in data) {
			if (handler is CorrespondenceData) {
				datas.add(handler)
			}
		}
		updateData()
		
	}
	
	private fun updateData() {
		
		// An empty list hides the table and the arrow, so no adapter refresh is needed in that
		// branch.
		if (datas.isEmpty()) {
			binding.txtNoData.visibility = VISIBLE
			binding.llData.visibility = GONE
			binding.ivArrow.visibility = INVISIBLE
		} else {
			binding.txtNoData.visibility = GONE
			binding.llData.visibility = VISIBLE
			// The arrow only appears when there are more rows than the collapsed view shows; with
			// exactly 3 rows it stays invisible and all 3 are listed.
			if (datas.size>3){
				binding.ivArrow.visibility = VISIBLE
			}else{
				binding.ivArrow.visibility = INVISIBLE
			}
			// The refresh makes the adapter re-read getItemCount, which depends on the arrow
			// visibility just set.
			listAdaptor.notifyDataSetChanged()
		}
		
		// The heading comes from the activity's "correspondences" menu module, translated through
		// languageHelper.
		val menuModule = projectPreviewActivity.getMenuModule("correspondences")
		binding.tvLabel.text = languageHelper.getStringFromString(menuModule.module_name)
		// Hidden first, then shown only when the user has write access and the project is not in
		// edit mode.
		binding.ivNew.visibility = GONE
		if (isWriteAccess && !projectPreviewActivity.isEditModeProject) {
			binding.ivNew.visibility = VISIBLE
		}
	}
	
	override fun onFinishInflate() {
		super.onFinishInflate()
		binding.ivArrow.tag = 0
		listAdaptor = ListAdaptor(this)
		binding.rvTableData.layoutManager = LinearLayoutManager(context)
		binding.rvTableData.adapter = listAdaptor
		// Tag 0 means collapsed, 1 means expanded
		binding.ivArrow.setOnClickListener {
			// Toggling the tag and rotating the arrow 180 degrees flips between collapsed and
			// expanded; the refresh below lets getItemCount apply the new state.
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
	
	/**
	 * Nothing opens while the project is in edit mode; otherwise a new CorrespondenceData carrying
	 * only the record's id is passed to setModelType before the preview activity starts.
	 */
	fun openRecord(data: CorrespondenceData) {
		if (projectPreviewActivity is ProjectPreviewActivity) {
			if (!projectPreviewActivity.isEditModeProject) {
				val modalType = CorrespondenceData()
				modalType.correspondence_id = data.correspondence_id
				this.projectPreviewActivity.application.setModelType(modalType)
				// The type code is compared ignoring case and picks one of three preview screens;
				// any other code starts no activity.
				if (data.type.equals("122", true)) {
					val intent = Intent(context, ScheduleNoticePreviewActivity::class.java)
					projectPreviewActivity.startActivity(intent)
				} else if (data.type.equals("123", true)) {
					val intent = Intent(context, ComplianceNoticePreviewActivity::class.java)
					projectPreviewActivity.startActivity(intent)
					
				} else if (data.type.equals("124", true)) {
					val intent = Intent(context, RIFPreviewActivity::class.java)
					projectPreviewActivity.startActivity(intent)
				}
			}
		} else {
			val modalType = CorrespondenceData()
			modalType.correspondence_id = data.correspondence_id
			this.projectPreviewActivity.application.setModelType(modalType)
			if (data.type.equals("122", true)) {
				val intent = Intent(context, ScheduleNoticePreviewActivity::class.java)
				projectPreviewActivity.startActivity(intent)
			} else if (data.type.equals("123", true)) {
				val intent = Intent(context, ComplianceNoticePreviewActivity::class.java)
				projectPreviewActivity.startActivity(intent)
				
			} else if (data.type.equals("124", true)) {
				val intent = Intent(context, RIFPreviewActivity::class.java)
				projectPreviewActivity.startActivity(intent)
			}
		}
	}
	/**
	 * Any exception while building or showing the dialog is caught and printed, so a failure
	 * leaves no dialog and no crash.
	 */
	fun buttons_Dialog(activity: ProjectPreviewActivity) {
		try {
			val dialog = Dialog(context)
			dialog.setCancelable(true)
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
			// A transparent window background lets the dialog layout's own background be the only
			// one drawn.
			dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
			dialog.setContentView(R.layout.dialog_correspondance_view_only)
			val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
			val display = wm.defaultDisplay
			val width = display.width
			val layoutParams = WindowManager.LayoutParams()
			layoutParams.copyFrom(dialog.window!!.attributes)
			// Setting the width to the display width stretches the dialog across the screen.
			layoutParams.width = width
			dialog.window!!.attributes = layoutParams
			val favoriteButton = dialog.findViewById<View>(R.id.favoriteButton) as TextView
			val templatesButton = dialog.findViewById<View>(R.id.templatesButton) as TextView
			val allFormsButton = dialog.findViewById<View>(R.id.allFormsButton) as TextView
			// Each of the three buttons dismisses the dialog, passes null to setModelType and
			// starts the editor for a new record; only the CorrType extra differs between them.
			favoriteButton.setOnClickListener {
				dialog.dismiss()
				application.setModelType(null)
				val intent = Intent(activity, EditCorrespondenceActivity::class.java)
				intent.putExtra(
					"CorrType",
					EditCorrespondenceActivity.Type.schedule_notice.toString()
				)
				intent.putExtra("project_id", projectPreviewActivity.projectData.id)
				intent.putExtra("project_name", projectPreviewActivity.projectData.project_name)
				intent.putExtra("fromProject", true)
				// Started on the activity with BACK_PROJECT_CODE so the result comes back to
				// ProjectPreviewActivity.
				activity.startActivityForResult(intent, RequestCodes.BACK_PROJECT_CODE)
			}
			templatesButton.setOnClickListener {
				dialog.dismiss()
				application.setModelType(null)
				val intent = Intent(activity, EditCorrespondenceActivity::class.java)
				intent.putExtra(
					"CorrType",
					EditCorrespondenceActivity.Type.compliance_notice.toString()
				)
				intent.putExtra("project_id", projectPreviewActivity.projectData.id)
				intent.putExtra("project_name", projectPreviewActivity.projectData.project_name)
				intent.putExtra("fromProject", true)
				activity.startActivityForResult(intent, RequestCodes.BACK_PROJECT_CODE)
			}
			allFormsButton.setOnClickListener {
				dialog.dismiss()
				application.setModelType(null)
				val intent = Intent(activity, EditCorrespondenceActivity::class.java)
				intent.putExtra("CorrType", EditCorrespondenceActivity.Type.RFI.toString())
				intent.putExtra("project_id", projectPreviewActivity.projectData.id)
				intent.putExtra("project_name", projectPreviewActivity.projectData.project_name)
				intent.putExtra("fromProject", true)
				activity.startActivityForResult(intent, RequestCodes.BACK_PROJECT_CODE)
			}
			dialog.show()
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
	
	class ListAdaptor(val tableView: CorrespondenceTableView) :
		RecyclerView.Adapter<ListAdaptor.ViewHolder>() {
		class ViewHolder(itemView: View, val notesTableView: CorrespondenceTableView) :
			RecyclerView.ViewHolder(itemView) {
			val txtId: AppCompatTextView = itemView.findViewById(R.id.txtId)
			val txtDate: AppCompatTextView = itemView.findViewById(R.id.txtDate)
			val txtSupplayer: AppCompatTextView = itemView.findViewById(R.id.txtSupplayer)
			val ll_item:LinearLayout=itemView.findViewById(R.id.ll_item)
			init{
				ll_item.setOnClickListener {
					// A position of -1 means the holder is not bound to a current item, so the
					// click is ignored.
					if (adapterPosition!=-1){
						val data = notesTableView.datas[adapterPosition]
						notesTableView.openRecord(data)
					}
				}
			}
			fun setDataToItem(data: CorrespondenceData) {
				// status_name goes into txtDate, correspondence_date into txtId and type_name into
				// txtSupplayer.
				txtDate.text = data.status_name
				txtId.text = data.correspondence_date
				txtSupplayer.text = data.type_name
			}
		}
		
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
			val view = LayoutInflater.from(parent.context).inflate(
				R.layout.project_notes_corr_row, parent, false
			)
			
			return ViewHolder(view, tableView)
		}
		
		override fun onBindViewHolder(holder: ViewHolder, position: Int) {
			// Exceptions during binding are caught and printed, so a bad position leaves the row
			// unfilled.
			try {
				val data = tableView.datas[position]
				holder.setDataToItem(data)
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		
		// Only the first three rows are shown while the list is collapsed
		override fun getItemCount(): Int {
			// An invisible arrow means the list has 3 or fewer rows, so all are shown; with a
			// visible arrow, 7 rows show 3 while the tag is 0 and all 7 once expanded.
			if (tableView.binding.ivArrow.visibility == INVISIBLE) {
				return tableView.datas.size
			} else if (tableView.binding.ivArrow.tag == 0) {
				return 3
			}
			return tableView.datas.size
		}
		
		
	}
}
