/*
 * Shows a project's safety meeting records as a collapsible table inside ProjectPreviewActivity,
 * which the view requires as its context and uses as shared state. The host passes mixed rows to
 * setData, which keeps only SaftyMeetingData entries and calls updateData to switch between the
 * empty message and the list. ListAdaptor holds no list of its own and reads those rows straight
 * from datas. The arrow's tag stores the collapsed or expanded state, and getItemCount reads it on
 * every refresh. The new button opens a dialog whose three options depend on module write
 * permissions and on a JSON setting string that getModuleSetting fetches once into the host
 * activity.
 */
package com.torvenor.projects.notes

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
import com.torvenor.activity.BaseActivity
import com.torvenor.apis.PostRequest
import com.torvenor.custom_widget.BaseLinearLayout
import com.torvenor.databinding.SafetyNotesTableViewBinding
import com.torvenor.incident_merge.PreviewIncidentActivity
import com.torvenor.model.IncidentsData
import com.torvenor.model.Modules
import com.torvenor.model.SaftyMeetingData
import com.torvenor.projects.ProjectPreviewActivity
import com.torvenor.safety_meetings.EditSafetyMeetingActivity
import com.torvenor.safety_meetings.FutureSafetyMeetingActivity
import com.torvenor.safety_meetings.SafetyMeetingPreviewActivity
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call

/**
 * Android calls onFinishInflate after inflating this view from XML, and that call is the only
 * place listAdaptor and the module fields are set, so setData with rows and the dialog both depend
 * on it having run.
 */
class SafetyTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLinearLayout(context, attrs, defStyleAttr) {


    /**
     * Assigned only in onFinishInflate; updateData calls notifyDataSetChanged on it whenever rows
     * exist, so that assignment must come first.
     */
    private lateinit var listAdaptor: ListAdaptor
    /**
     * Host activity taken from the constructor context; the cast throws ClassCastException for any
     * other context. Its safetyModuleSetting, projectData and isEditModeProject are read and
     * written here.
     */
    private var projectPreviewActivity: ProjectPreviewActivity
    /**
     * Rows currently shown; setData replaces its contents, and the adapter and row clicks index
     * into it.
     */
    private val datas = ArrayList<SaftyMeetingData>()
    val binding: SafetyNotesTableViewBinding
    /**
     * Module records looked up by key in onFinishInflate; the permission checks dereference them
     * with !!, so a missing module throws at that point.
     */
    var menuModule: Modules? = null
    var menuModuleIndividual: Modules? = null
    var menuModuleGroup: Modules? = null
    var menuModuleFuture: Modules? = null
    /**
     * Set by setData and combined with the host's edit mode in updateData to decide whether the
     * new button shows.
     */
    var isWriteAccess = false

    init {
        projectPreviewActivity = context as ProjectPreviewActivity
        binding = SafetyNotesTableViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Start collapsed: getItemCount treats tag 0 as the collapsed state.
        binding.ivArrow.tag = 0
        binding.ivNew.setOnClickListener {
            buttons_Dialog(context)
        }
    }

    /**
     * Chooses between the empty message and the list, and shows the expand arrow only when there
     * are more than three rows. Example: 5 rows give a visible arrow and, with tag 0, three rows
     * on screen; 2 rows hide the arrow, so getItemCount returns 2 whatever the tag.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateData() {
        if (datas.isEmpty()) {
            binding.txtNoData.visibility = View.VISIBLE
            binding.llData.visibility = View.GONE
            binding.ivArrow.visibility = View.INVISIBLE
        } else {
            binding.txtNoData.visibility = View.GONE
            binding.llData.visibility = View.VISIBLE
            if (datas.size > 3) {
                binding.ivArrow.visibility = View.VISIBLE
            } else {
                binding.ivArrow.visibility = View.INVISIBLE
            }
            // The refresh re-reads getItemCount, which depends on the arrow visibility set just
            // above.
            listAdaptor.notifyDataSetChanged()
        }
        // Runs after every data update and overrides the visibility onFinishInflate chose from
        // module permissions: the button shows only with write access outside edit mode.
        binding.ivNew.visibility = View.GONE
        if (isWriteAccess && !projectPreviewActivity.isEditModeProject) {
            binding.ivNew.visibility = View.VISIBLE
        }
    }

    /**
     * Copies only the SaftyMeetingData entries of the mixed list into datas, so the caller's list
     * itself is not kept; a list that is empty or holds no such entries shows the empty message.
     */
    fun setData(data: ArrayList<NotesTablePositionHandler>, isWriteAccess: Boolean) {
        this.isWriteAccess = isWriteAccess
        datas.clear()
        data.forEach {
            if (it is SaftyMeetingData) {
                datas.add(it)
            }
        }
        updateData()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.ivArrow.tag = 0
        listAdaptor = ListAdaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = listAdaptor
        // Tag 0 = collapsed (first rows only), 1 = expanded
        binding.ivArrow.setOnClickListener {
            // The tag holds a boxed Int, so == compares values; any other value, including null,
            // takes the else branch and collapses the table.
            if (it.tag != null && it.tag == 0) {
                it.tag = 1
                it.rotation = 180f
            } else {
                it.tag = 0
                it.rotation = 0f
            }
            // Changing the tag changes getItemCount, so every row must be rebound.
            listAdaptor.notifyDataSetChanged()
        }
        menuModule = application.getModule("safety_meetings")
        menuModuleGroup = application.getModule("safety_meetings_group")
        menuModuleIndividual = application.getModule("safety_meetings_individual")
        menuModuleFuture = application.getModule("scheduled_future_meeting")

        // The new button needs write access to the safety meeting module, checkIdIsEmpty returning
        // true for has_student_permission, and write access to group or individual meetings.
        if (menuModule!!.can_write.equals("1", ignoreCase = true)) {
            if (BaseActivity.checkIdIsEmpty(menuModule!!.has_student_permission)) {
                if (menuModuleGroup!!.can_write.equals(
                        "1", ignoreCase = true
                    ) || menuModuleIndividual!!.can_write.equals("1", ignoreCase = true)
                ) {
                    // Starts loading the module settings that buttons_Dialog parses; the
                    // empty-string check inside keeps a second request from starting while one is
                    // pending or done.
                    getModuleSetting()
                    binding.ivNew.visibility = View.VISIBLE
                } else {
                    binding.ivNew.visibility = View.GONE
                }
            } else {
                binding.ivNew.visibility = View.GONE
            }
        } else {
            binding.ivNew.visibility = View.GONE
        }

    }

    /**
     * Opens a tapped row's preview, handing the record to the next screen through
     * application.modelType rather than intent extras. Rows open only while the host is not in
     * edit mode; module keys other than incidents and safety_meetings do nothing.
     */
    fun openRecord(data: SaftyMeetingData) {


        if (projectPreviewActivity is ProjectPreviewActivity) {
            if (!projectPreviewActivity.isEditModeProject) {
                if (data.module_key.equals("incidents", ignoreCase = true)) {
                    // Incident rows carry only m_id, so a fresh IncidentsData is built with that
                    // id as incident_id.
                    val modelType = IncidentsData()
                    modelType.incident_id = data.m_id
                    projectPreviewActivity.application.modelType = modelType
                    val intent = Intent(context, PreviewIncidentActivity::class.java)
                    projectPreviewActivity.startActivity(intent)
                } else if (data.module_key.equals("safety_meetings", ignoreCase = true)) {
                    // Meeting rows are passed on directly after copying m_id into meeting_id,
                    // which changes the row object held in datas.
                    data.meeting_id = data.m_id
                    projectPreviewActivity.application.modelType = data
                    val intent = Intent(context, SafetyMeetingPreviewActivity::class.java)
                    projectPreviewActivity.startActivity(intent)
                }
            }
        } else {
            if (data.module_key.equals("incidents", ignoreCase = true)) {
                val modelType = IncidentsData()
                modelType.incident_id = data.m_id
                projectPreviewActivity.application.modelType = modelType
                val intent = Intent(context, PreviewIncidentActivity::class.java)
                projectPreviewActivity.startActivity(intent)
            } else if (data.module_key.equals("safety_meetings", ignoreCase = true)) {
                val modelType = SaftyMeetingData()
                modelType.meeting_id = data.m_id
                projectPreviewActivity.application.modelType = modelType
                val intent = Intent(context, SafetyMeetingPreviewActivity::class.java)
                projectPreviewActivity.startActivity(intent)
            }

        }
    }

    /**
     * Shows a full-width dialog offering group, individual and scheduled meetings. Each option
     * stays visible only if its module can be written and the matching key in safetyModuleSetting
     * equals "1". Any exception while building it is printed, and no dialog appears.
     */
    fun buttons_Dialog(context: Context) {
        try {
            val dialog = Dialog(context)
            dialog.setCancelable(true)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_change_order)
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // Width in pixels of the default display, copied into the window attributes below.
            val width = wm.defaultDisplay.width
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.attributes)
            lp.width = width
            dialog.window!!.attributes = lp
            // If the setting is empty, or still the "1" marker set by getModuleSetting while its
            // request runs, JSONObject parsing throws and this stays an empty object, so every has
            // check below fails and all three options are hidden.
            var jObject: JSONObject? = JSONObject()
            try {
                jObject = JSONObject(projectPreviewActivity.safetyModuleSetting)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val btnCOR = dialog.findViewById<TextView>(R.id.btnCOR)
            val btnCO = dialog.findViewById<TextView>(R.id.btnCO)
            val btn3 = dialog.findViewById<TextView>(R.id.btn3)
            val llOpt3 = dialog.findViewById<LinearLayout>(R.id.llOpt3)
            // Made visible first, then hidden again below unless the scheduled meeting checks
            // pass.
            llOpt3.visibility = View.VISIBLE
            btnCO.text = languageHelper.getStringFromString("Group Safety Meeting")
            btnCOR.text = languageHelper.getStringFromString("Individual (Self) Safety Meeting")
            btn3.text = languageHelper.getStringFromString("Schedule Future Meeting")

            // Example: group can_write "1" with {"group_safety_meeting":"1"} shows the group
            // option; a value of "0" or a missing key hides it.
            if (menuModuleGroup!!.can_write.equals("1", ignoreCase = true)) {
                if (jObject!!.has("group_safety_meeting")) {
                    if (jObject.getString("group_safety_meeting") == "1") {
                        btnCO.visibility = View.VISIBLE
                    } else {
                        btnCO.visibility = View.GONE
                    }
                } else {
                    btnCO.visibility = View.GONE
                }
            } else {
                btnCO.visibility = View.GONE
            }

            if (menuModuleIndividual!!.can_write.equals("1", ignoreCase = true)) {
                if (jObject!!.has("individual_safety_meeting")) {
                    if (jObject.getString("individual_safety_meeting") == ("1")) {
                        btnCOR.visibility = View.VISIBLE
                    } else {
                        btnCOR.visibility = View.GONE
                    }
                } else {
                    btnCOR.visibility = View.GONE
                }
            } else {
                btnCOR.visibility = View.GONE
            }

            if (menuModuleFuture!!.can_write.equals("1", ignoreCase = true)) {
                if (jObject!!.has("scheduled_safety_meeting")) {
                    if (jObject.getString("scheduled_safety_meeting") == ("1")) {
                        llOpt3.visibility = View.VISIBLE
                    } else {
                        llOpt3.visibility = View.GONE
                    }
                } else {
                    llOpt3.visibility = View.GONE
                }
            } else {
                llOpt3.visibility = View.GONE
            }

            // Acts on a completed click. Dismissing the dialog stops later clicks from starting
            // the screen again.
            btnCO.setOnClickListener {
                // Clears the shared model so no earlier record is left in application.modelType
                // for the next screen.
                application.modelType = null
                val intent = Intent(context, EditSafetyMeetingActivity::class.java)
                intent.putExtra("title", languageHelper.getStringFromString("Group Safety Meeting"))
                intent.putExtra("project_id", projectPreviewActivity.projectData.id)
                // The project id is sent under both project_id and id.
                intent.putExtra("id", projectPreviewActivity.projectData.id)
                intent.putExtra("project_name", projectPreviewActivity.projectData.project_name)
                intent.putExtra("fromProject", true)
                // All three options use request code 123, so the host's onActivityResult cannot
                // tell them apart by code.
                projectPreviewActivity.startActivityForResult(intent, 123)
                dialog.dismiss()
                false
            }
            btnCOR.setOnClickListener {
                application.modelType = null
                val intent = Intent(context, EditSafetyMeetingActivity::class.java)
                intent.putExtra(
                    "title", languageHelper.getStringFromString("Individual Safety Meeting")
                )
                intent.putExtra("project_id", projectPreviewActivity.projectData.id)
                intent.putExtra("id", projectPreviewActivity.projectData.id)
                intent.putExtra("project_name", projectPreviewActivity.projectData.project_name)
                intent.putExtra("fromProject", true)
                // Apart from the title, this extra is the only difference from the group option's
                // intent.
                intent.putExtra("isIndividual", true)
                projectPreviewActivity.startActivityForResult(intent, 123)
                dialog.dismiss()
                false
            }
            btn3.setOnClickListener {
                application.modelType = null
                // Scheduled meetings use a separate screen but the same project extras and request
                // code.
                val intent = Intent(context, FutureSafetyMeetingActivity::class.java)
                intent.putExtra(
                    "title", languageHelper.getStringFromString("Schedule Future Meeting")
                )
                intent.putExtra("project_id", projectPreviewActivity.projectData.id)
                intent.putExtra("id", projectPreviewActivity.projectData.id)
                intent.putExtra("project_name", projectPreviewActivity.projectData.project_name)
                intent.putExtra("fromProject", true)
                projectPreviewActivity.startActivityForResult(intent, 123)
                dialog.dismiss()
                false
            }
            dialog.show()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Fetches the safety module's settings once and stores the module_setting object as a JSON
     * string in the host activity, where buttons_Dialog reads it.
     */
    private fun getModuleSetting() {
        if (projectPreviewActivity.safetyModuleSetting.isNotEmpty()) return
        // Non-empty marker so the setting is requested only once
        projectPreviewActivity.safetyModuleSetting = "1"
        val params: MutableMap<String, String> = HashMap()
        params["op"] = "get_module_dashboard"
        params["module_id"] = menuModule!!.module_id
        PostRequest(
            projectPreviewActivity,
            params,
            false,
            object : PostRequest.RequestResponseErrorListener {
                override fun onSuccess(response: String) {
                    try {
                        val jResalt = JSONObject(response)

                        val jRoot = jResalt.getJSONObject("module_setting")
                        // Stored as text; buttons_Dialog parses it again each time it opens.
                        projectPreviewActivity.safetyModuleSetting = "$jRoot"
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        // Resetting to empty after a bad response or a failure lets the next
                        // onFinishInflate request the settings again.
                        projectPreviewActivity.safetyModuleSetting = ""
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    projectPreviewActivity.safetyModuleSetting = ""
                }
            })
            .execute()
    }

    /**
     * Adapter without its own list: on every call it reads datas and the arrow state from the
     * owning view.
     */
    class ListAdaptor(val tableView: SafetyTableView) :
        RecyclerView.Adapter<ListAdaptor.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.project_safety_row, parent, false)
            return ViewHolder(view, tableView)
        }


        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Errors while binding a row are printed rather than thrown, leaving that holder
            // unchanged.
            try {
                val data = tableView.datas[position]
                holder.setDataToItem(data)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Collapsed state shows only the first three rows
        override fun getItemCount(): Int {
            // Visibility is checked because an INVISIBLE arrow means three or fewer rows, where
            // the whole list is shown whatever the tag.
            return if (tableView.binding.ivArrow.visibility != View.INVISIBLE && tableView.binding.ivArrow.tag == 0) 3
            else tableView.datas.size
        }


        class ViewHolder(itemView: View, val notesTableView: SafetyTableView) :
            RecyclerView.ViewHolder(itemView) {
            /**
             * Row views are looked up once per holder and reused when the holder is rebound.
             */
            val txtId: AppCompatTextView
            val txtDate: AppCompatTextView
            val txtSupplayer: AppCompatTextView
            val ll_item: LinearLayout

            init {
                txtId = itemView.findViewById(R.id.txtId)
                txtDate = itemView.findViewById(R.id.txtDate)
                txtSupplayer = itemView.findViewById(R.id.txtSupplayer)
                ll_item = itemView.findViewById(R.id.ll_item)

                ll_item.setOnClickListener {
                    // NO_POSITION guards taps on a row being removed or not yet laid out; the
                    // position indexes datas directly because rows appear in the same order.
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        notesTableView.openRecord(notesTableView.datas[adapterPosition])
                    }
                }
            }

            /**
             * Fills a row: the view named txtDate shows subject, txtId shows m_type and
             * txtSupplayer shows date_safety.
             */
            fun setDataToItem(data: SaftyMeetingData) {
                txtDate.text = data.subject
                txtId.text = data.m_type
                txtSupplayer.text = data.date_safety
            }
        }
    }
}
