/*
 * Shows a project's safety meeting records as a collapsible list inside ProjectPreviewActivity,
 * with an add button that offers group, individual or scheduled meetings. setData keeps only the
 * SaftyMeetingData entries, and updateData then switches between the empty message and the list,
 * shows the expand arrow and decides whether the add button appears. The arrow's tag (0 collapsed,
 * 1 expanded) is shared state: ListAdaptor reads it in getItemCount to cut the list to
 * getDefaultItemCount rows. onFinishInflate must run before setData, because it creates the
 * adapter and loads the module permissions that updateData and the dialog read. The safety module
 * setting is cached as a string on the host activity; getModuleSetting fills it and buttons_Dialog
 * parses it to choose which options to offer.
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
import com.torvenor.data.apis.PostRequest
import com.torvenor.databinding.SafetyNotesTableViewBinding
import com.torvenor.model.IncidentsData
import com.torvenor.model.Modules
import com.torvenor.model.SaftyMeetingData
import com.torvenor.ui.activity.incident_merge.PreviewIncidentActivity
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler
import com.torvenor.ui.activity.safety_meetings.EditSafetyMeetingActivity
import com.torvenor.ui.activity.safety_meetings.FutureSafetyMeetingActivity
import com.torvenor.ui.activity.safety_meetings.SafetyMeetingPreviewActivity
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.views.custom_widget.BaseLinearLayout

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call

/**
 * Needs a ProjectPreviewActivity (or subclass) as its context, because init casts the context and
 * throws ClassCastException for any other type.
 */
class SafetyTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLinearLayout(context, attrs, defStyleAttr) {

    /**
     * Rows backing the adapter. It holds only the SaftyMeetingData items from the last setData
     * call, in input order, and ListAdaptor and its ViewHolder read it directly.
     */
    private val datas: ArrayList<SaftyMeetingData> = ArrayList()
    private lateinit var listAdaptor: ListAdaptor

    /**
     * The permission modules are looked up by key in onFinishInflate and stay null until then. In
     * canAddSafetyMeeting a null module counts as not writable, because a null String's
     * equals("1") is false.
     */
    var menuModule: Modules? = null
    var menuModuleGroup: Modules? = null
    var menuModuleIndividual: Modules? = null
    var menuModuleFuture: Modules? = null
    /**
     * The host activity, taken from the context. It owns the project data, the edit-mode flag and
     * the cached safety module setting string.
     */
    private var projectPreviewActivity: ProjectPreviewActivity
    val binding: SafetyNotesTableViewBinding
    /**
     * Set by setData. It only decides whether updateData shows the add button.
     */
    var isWriteAccess = false

    /**
     * Replaces the rows with the SaftyMeetingData entries of data and drops every other
     * NotesTablePositionHandler type, then refreshes the view. An empty list, or one with no
     * safety meetings, shows the no-data text.
     */
    fun setData(
        data: ArrayList<NotesTablePositionHandler>,
        isWriteAccess: Boolean
    ) {
        this.isWriteAccess = isWriteAccess
        datas.clear()
        for (o in data) {
            if (o is SaftyMeetingData) {
                datas.add(o)
            }
        }
        updateData()
    }

    /**
     * Number of rows shown while collapsed: 5 inside a ProjectPreviewActivity, 3 otherwise.
     */
    fun getDefaultItemCount(): Int {
        return if (context is ProjectPreviewActivity) {
            5
        } else {
            3
        }
    }

    /**
     * Uses listAdaptor, so calling it with data before onFinishInflate throws for an uninitialised
     * lateinit property. The arrow appears only when there are more rows than the default: with a
     * default of 5, 6 rows show it, while 5 rows hide it and the adapter lists all of them.
     */
    private fun updateData() {
        if (datas.isEmpty()) {
            binding.txtNoData.visibility = VISIBLE
            binding.llData.visibility = GONE
            binding.ivArrow.visibility = INVISIBLE
        } else {
            binding.txtNoData.visibility = GONE
            binding.llData.visibility = VISIBLE
            if(datas.size>getDefaultItemCount())
                binding.ivArrow.visibility=VISIBLE
            else
                binding.ivArrow.visibility=INVISIBLE
            listAdaptor.notifyDataSetChanged()
        }
        // Hidden first, so a later call after write access is lost or edit mode is turned on does
        // not leave the button showing.
        binding.ivNew.visibility=GONE
        // This is decided from isWriteAccess, edit mode and the same module checks that
        // onFinishInflate uses.
        if (isWriteAccess&&!projectPreviewActivity!!.isEditModeProject&&canAddSafetyMeeting()){
            binding.ivNew.visibility=VISIBLE
        }
    }

    /**
     * True only when the parent module's can_write is "1" in any case, its has_student_permission
     * passes checkIdIsEmpty, and either the group or the individual module is writable. The
     * scheduled-meeting module is not checked here.
     */
    private fun canAddSafetyMeeting(): Boolean {
        return menuModule?.can_write.equals("1", ignoreCase = true) &&
            BaseActivity.checkIdIsEmpty(menuModule?.has_student_permission) &&
            (menuModuleGroup?.can_write.equals("1", ignoreCase = true) ||
                menuModuleIndividual?.can_write.equals("1", ignoreCase = true))
    }

    /**
     * Runs before onFinishInflate. The arrow tag starts at 0, so the list begins collapsed. The
     * add button clears application.modelType before it opens the choice dialog.
     */
    init {
        projectPreviewActivity = context as ProjectPreviewActivity
        binding = SafetyNotesTableViewBinding.inflate(LayoutInflater.from(context) , this, true)
        binding.tvLabel.text = projectPreviewActivity.getPlural_name("safety_meetings")
        binding.ivArrow.tag=0
        binding.ivNew.setOnClickListener {
            application.modelType=null
            buttons_Dialog(context)
        }
    }
    /**
     * Builds a title-less dialog as wide as the display, with up to three choices. Each choice
     * needs its sub-module's can_write to be "1" and the matching key in the cached setting to be
     * the string "1". If the setting is empty, is still the "1" placeholder set while loading, or
     * is otherwise not a JSON object, parsing fails, the object stays empty and every choice is
     * hidden. Any exception while building the dialog, such as a null module, is printed and the
     * dialog is not shown.
     */
    fun buttons_Dialog(context: Context) {
        try {
            val dialog = Dialog(context)
            dialog.setCancelable(true)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_change_order)
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val width = wm.defaultDisplay.width
            // Copies the current window attributes so that only the width changes.
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.attributes)
            lp.width = width
            dialog.window!!.attributes = lp
            var jsonSafetyMeetingSetting = JSONObject()
            try {
                val safetyModuleSetting = projectPreviewActivity!!.safetyModuleSetting
                jsonSafetyMeetingSetting = JSONObject(safetyModuleSetting)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val btnCOR = dialog.findViewById<TextView>(R.id.btnCOR)
            val btnCO = dialog.findViewById<TextView>(R.id.btnCO)
            val btn3 = dialog.findViewById<TextView>(R.id.btn3)
            val llOpt3 = dialog.findViewById<LinearLayout>(R.id.llOpt3)
            // Shown here, but the future-meeting check below sets its final visibility.
            llOpt3.visibility = View.VISIBLE
            val module: Modules =
                application.getModule("safety_meetings")
            btnCO.text = languageHelper.getStringFromString("Group") + " " + module.module_name
            btnCOR.text = languageHelper.getStringFromString("Individual (Self)") + " " + module.module_name
            btn3.text = languageHelper.getStringFromString("Schedule Future Meeting")
            if (menuModuleGroup!!.can_write.equals("1", ignoreCase = true)) {
                if (jsonSafetyMeetingSetting.has("group_safety_meeting") && jsonSafetyMeetingSetting.getString(
                        "group_safety_meeting"
                    ) == "1") {
                    btnCO.visibility = View.VISIBLE
                } else {
                    btnCO.visibility = View.GONE
                }
            } else {
                btnCO.visibility = View.GONE
            }
            if (menuModuleIndividual!!.can_write.equals("1", ignoreCase = true)) {
                if (jsonSafetyMeetingSetting.has("individual_safety_meeting") && jsonSafetyMeetingSetting.getString(
                        "individual_safety_meeting"
                    ) == "1") {
                    btnCOR.visibility = View.VISIBLE
                } else {
                    btnCOR.visibility = View.GONE
                }
            } else {
                btnCOR.visibility = View.GONE
            }
            if (menuModuleFuture!!.can_write.equals("1", ignoreCase = true)) {
                if (jsonSafetyMeetingSetting.has("scheduled_safety_meeting") && jsonSafetyMeetingSetting.getString(
                        "scheduled_safety_meeting"
                    ) == "1"
                ) {
                    llOpt3.visibility = View.VISIBLE
                } else {
                    llOpt3.visibility = View.GONE
                }
            } else {
                llOpt3.visibility = View.GONE
            }
            // Each choice passes the project id as both project_id and id. It starts the screen
            // through the host activity with BACK_PROJECT_CODE, so the result is delivered to
            // ProjectPreviewActivity.
            btnCO.setOnClickListener {
                application.modelType=null
                val intent = Intent(context, EditSafetyMeetingActivity::class.java)
                intent.putExtra(
                    "title",
                    languageHelper.getStringFromString("Group") + " " + module.module_name
                )
                intent.putExtra("project_id", projectPreviewActivity!!.projectData.id)
                intent.putExtra("id", projectPreviewActivity!!.projectData.id)
                intent.putExtra("project_name", projectPreviewActivity!!.projectData.project_name)
                intent.putExtra("fromProject", true)
                projectPreviewActivity!!.startActivityForResult(
                    intent,
                    RequestCodes.BACK_PROJECT_CODE
                )
                dialog.dismiss()
            }
            // Same as the group choice, except for the title word and the isIndividual flag.
            btnCOR.setOnClickListener {
                application.modelType=null
                val intent = Intent(context, EditSafetyMeetingActivity::class.java)
                intent.putExtra(
                    "title",
                    languageHelper.getStringFromString("Individual") + " " + module.module_name
                )
                intent.putExtra("project_id", projectPreviewActivity!!.projectData.id)
                intent.putExtra("id", projectPreviewActivity!!.projectData.id)
                intent.putExtra("project_name", projectPreviewActivity!!.projectData.project_name)
                intent.putExtra("fromProject", true)
                intent.putExtra("isIndividual", true)
                projectPreviewActivity!!.startActivityForResult(
                    intent,
                    RequestCodes.BACK_PROJECT_CODE
                )
                dialog.dismiss()
            }
            // Opens FutureSafetyMeetingActivity instead of the edit screen, and sends no
            // isIndividual flag.
            btn3.setOnClickListener {
                application.modelType=null
                val intent = Intent(context, FutureSafetyMeetingActivity::class.java)
                intent.putExtra(
                    "title",
                    languageHelper.getStringFromString("Schedule Future Meeting")
                )
                intent.putExtra("project_id", projectPreviewActivity!!.projectData.id)
                intent.putExtra("id", projectPreviewActivity!!.projectData.id)
                intent.putExtra("project_name", projectPreviewActivity!!.projectData.project_name)
                intent.putExtra("fromProject", true)
                projectPreviewActivity!!.startActivityForResult(
                    intent,
                    RequestCodes.BACK_PROJECT_CODE
                )
                dialog.dismiss()
            }
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs only when the view is inflated from XML. It creates listAdaptor, which updateData
     * needs, so setData must come after it.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.ivArrow.tag = 0

        listAdaptor = ListAdaptor(tableView = this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = listAdaptor
        // Switches between collapsed (tag 0, arrow at 0°) and expanded (tag 1, arrow rotated
        // 180°), then rebinds so that getItemCount picks up the new tag.
        binding.ivArrow.setOnClickListener { view: View ->
            if (view.tag != null && view.tag == 0) {
                view.tag = 1
                view.rotation = 180F
            } else {
                view.tag = 0
                view.rotation = 0F
            }
            listAdaptor.notifyDataSetChanged()
        }
        menuModule =
            application.getModule("safety_meetings")
        menuModuleGroup =
            application.getModule("safety_meetings_group")
        menuModuleIndividual =
            application.getModule("safety_meetings_individual")
        menuModuleFuture =
            application.getModule("scheduled_future_meeting")
        // The add button stays hidden unless the parent module is writable with no student
        // permission and group or individual writing is allowed. Only in that case is the module
        // setting fetched, which the dialog needs later. updateData checks this again together
        // with write access and edit mode.
        if (!menuModule!!.can_write.equals("1",ignoreCase = true) ||
            !BaseActivity.checkIdIsEmpty(menuModule?.has_student_permission)) {
            binding.ivNew.visibility = GONE
        }else if (menuModuleGroup!!.can_write.equals("1",ignoreCase = true)
                    || menuModuleIndividual!!.can_write.equals("1",ignoreCase = true)) {
            getModuleSetting()
            binding.ivNew.visibility = VISIBLE
        } else {
            binding.ivNew.visibility = GONE
        }
    }

    /**
     * Opens the preview for a tapped row: it puts a model in application.modelType and starts the
     * matching activity without extras. Rows whose module_key is neither incidents nor
     * safety_meetings do nothing. In a ProjectPreviewActivity nothing opens while the project is
     * in edit mode, and a safety meeting row is passed on itself after its m_id is copied into
     * meeting_id. Otherwise a new SaftyMeetingData carrying only that id is used.
     */
    fun openRecord(data: SaftyMeetingData) {
        if (projectPreviewActivity is ProjectPreviewActivity) {
            if (projectPreviewActivity?.isEditModeProject == false) {
                if (data.module_key.equals("incidents", ignoreCase = true)) {
                    val id = IncidentsData()
                    id.incident_id = data.m_id
                    application.modelType=id
                    context.startActivity(
                        Intent(
                            getContext(),
                            PreviewIncidentActivity::class.java
                        )
                    )
                } else if (data.module_key.equals("safety_meetings", ignoreCase = true)) {
                    data.meeting_id = data.m_id
                    application.modelType=data
                    context.startActivity(
                        Intent(
                            getContext(),
                            SafetyMeetingPreviewActivity::class.java
                        )
                    )
                }
            }
        } else {
            if (data.module_key.equals("incidents", ignoreCase = true)) {
                val id = IncidentsData()
                id.incident_id = data.m_id
                application.modelType=id
                context.startActivity(
                    Intent(
                        getContext(),
                        PreviewIncidentActivity::class.java
                    )
                )
            } else if (data.module_key.equals("safety_meetings", ignoreCase = true)) {
                val id = SaftyMeetingData()
                id.meeting_id = data.m_id
                application.modelType=id
                context.startActivity(
                    Intent(
                        getContext(),
                        SafetyMeetingPreviewActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * Loads the module setting once per activity, only while it is empty. For example, the first
     * call sees "", stores "1" and posts the request. A second view inflating before the reply
     * sees "1" and skips the request. The reply then replaces "1" with the module_setting JSON
     * text.
     */
    private fun getModuleSetting() {

        val safetyModuleSetting = projectPreviewActivity!!.safetyModuleSetting
        if (safetyModuleSetting.isEmpty()) {
            // Mark the setting as requested so it is only fetched once
            projectPreviewActivity.safetyModuleSetting = "1"
            val hashMap: MutableMap<String, String> = HashMap()
            hashMap["op"] = "get_module_dashboard"
            // Throws if the parent module or its id is null. This call is reached only after
            // onFinishInflate has loaded menuModule.
            hashMap["module_id"] = menuModule?.module_id!!
            PostRequest(projectPreviewActivity, hashMap, false, object :
                PostRequest.RequestResponseErrorListener {
                override fun onSuccess(response: String) {
                    try {
                        val jsonObject = JSONObject(response)
                        val json_module_setting = jsonObject.getJSONObject("module_setting")
                        projectPreviewActivity.safetyModuleSetting= json_module_setting.toString()
                    } catch (e: Exception) {
                        // Setting it back to empty, here and on failure, lets the next call retry
                        // instead of keeping the placeholder.
                        projectPreviewActivity.safetyModuleSetting= ""
                        e.printStackTrace()
                    }
                }
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    projectPreviewActivity.safetyModuleSetting=""
                }
            }).execute()
        }
    }

    /**
     * Reads the table view's private rows and arrow state directly instead of keeping its own
     * copy.
     */
    class ListAdaptor(val tableView:SafetyTableView) : RecyclerView.Adapter<ListAdaptor.ViewHolder>() {
        class ViewHolder(itemView: View,val notesTableView: SafetyTableView) : RecyclerView.ViewHolder(itemView) {
            val ll_item: LinearLayout
            val txtDate: AppCompatTextView
            val txtSupplayer: AppCompatTextView
            val txtId: AppCompatTextView

            init {
                ll_item = itemView.findViewById(R.id.ll_item)
                txtDate = itemView.findViewById(R.id.txtDate)
                txtId = itemView.findViewById(R.id.txtId)
                txtSupplayer = itemView.findViewById(R.id.txtSupplayer)
                ll_item.setOnClickListener {
                    // -1 is RecyclerView.NO_POSITION, which is reported while the holder is being
                    // removed or is not yet laid out. Taps at that point are ignored.
                    if(adapterPosition!=-1){
                        val saftyMeetingData=notesTableView.datas[adapterPosition]
                        notesTableView.openRecord(saftyMeetingData)
                    }
                }
            }
            /**
             * Fills the three text views: subject into txtDate, m_type into txtId and date_safety
             * into txtSupplayer.
             */
            fun setDataToItem(data : SaftyMeetingData) {
                txtDate.text =data.subject
                txtId.text =data.m_type
                txtSupplayer.text =data.date_safety
            }
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val rowView  = LayoutInflater.from(parent.context).inflate(R.layout.project_safety_item_row, parent, false)
            return ViewHolder(rowView,tableView)
        }
        /**
         * An exception while binding, such as a position past the end of datas, is printed, and
         * the row keeps whatever it showed before.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                val data : SaftyMeetingData= tableView.datas[position]
                holder.setDataToItem(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // While collapsed, only the default number of rows is shown
        override fun getItemCount(): Int {
            // Example with a default of 5: 8 rows and tag 0 give 5, and after a tap sets tag 1
            // they give 8. With 3 rows the arrow is INVISIBLE, so all 3 are counted whatever the
            // tag is.
            return if(tableView.binding.ivArrow.visibility!=View.INVISIBLE&&tableView.binding.ivArrow.tag==0) {
                tableView.getDefaultItemCount()
            }else{
                tableView.datas.size
            }
        }
    }
}
