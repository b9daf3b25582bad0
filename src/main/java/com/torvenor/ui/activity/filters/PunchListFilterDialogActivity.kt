/*
 * Shows a bottom-anchored dialog for editing a punch list filter made of selected projects and a
 * record status, starting from a JSON filter string passed in the launching intent. onCreate wires
 * the controls in setValues, then parses that filter in handleFilterData into projectHashMap and
 * the status spinner. Project picking goes through ProjectMultiSelectDialog, and the selection
 * passes both ways through the shared ConstantData.seletedProjectMap. Apply and Reset each post a
 * DefaultEvent on the default EventBus and close the dialog, so the result reaches listeners only
 * as that event's JSON string.
 */
package com.torvenor.ui.activity.filters

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import com.torvenor.databinding.ActivityPunchlistFilterDialogBinding
import com.torvenor.model.ProjectData
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import com.torvenor.utility.common.HashMapHandler
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class PunchListFilterDialogActivity : BaseDialogActivity() {
    var bindingFilter: ActivityPunchlistFilterDialogBinding? = null

    /**
     * Keyed by project id; insertion order is kept, so the label built in projectSelected follows
     * the order of ids in the incoming filter.
     */
    var projectHashMap: LinkedHashMap<String, ProjectData> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setGravity(Gravity.BOTTOM)
        bindingFilter = ActivityPunchlistFilterDialogBinding.inflate(layoutInflater)
        setContentView(bindingFilter!!.root)
        setTitle(intent.getStringExtra("title") + " " + languageHelper.getStringFromString("Filter"))
        // Runs first so the spinner already holds the record status items when handleFilterData
        // selects one.
        setValues()
        try {
            // A missing or unparseable "filter" extra lands in the catch, leaving the form at its
            // initial state.
            handleFilterData(JSONObject(intent.getStringExtra("filter")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setValues() {
        try {
            //------status------
            bindingFilter!!.tfRecordStatus.spinner.setItems(ConstantData.getRecordStatus())
            bindingFilter!!.tfRecordStatus.spinner.setShowHeader(false)
            bindingFilter!!.tfRecordStatus.spinner.setUseKey(true)
            // When a status is chosen, the field shows a bold "Record Status:" label followed by
            // the item's name.
            bindingFilter!!.tfRecordStatus.spinner.build { types ->
                val textF = ("<b>Record Status:</b> " + types.name)
                bindingFilter!!.tfRecordStatus.setText(Html.fromHtml(textF))
            }

            bindingFilter!!.ivClose.setOnClickListener { v: View? ->
                finish()
            }
            bindingFilter!!.tfProject.setOnClickListener { v: View? ->
                ConstantData.seletedProjectMap = projectHashMap
                val intent = Intent(this, ProjectMultiSelectDialog::class.java)
                intent.putExtra("whichScreen", "punchlist")
                // Request code 50 is the one onActivityResult checks for.
                startActivityForResult(intent, 50)
            }
            bindingFilter!!.tfRecordStatus.setOnClickListener { bindingFilter!!.tfRecordStatus.spinner.performClick() }
            bindingFilter!!.inBtn.btnApply.setOnClickListener { v: View? ->
                applyFilter()
            }
            bindingFilter!!.inBtn.btnReset.setOnClickListener { v: View? ->
                resetFilter()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setTitle(title: String?) {
        if (checkIsEmpty(title)) {
            bindingFilter!!.tvTitle.visibility = View.GONE
        } else {
            bindingFilter!!.tvTitle.text = title
            bindingFilter!!.tvTitle.visibility = View.VISIBLE
        }
    }

    fun resetFilter() {
        projectHashMap = LinkedHashMap()
        projectSelected()
        bindingFilter!!.tfRecordStatus.spinner.setSelectedValue("0")
        // The reset event carries an empty payload, so listeners clear their own filter state.
        EventBus.getDefault().post(DefaultEvent("punchlistsfilter_reset", ""))
        finish()
    }

    private fun handleFilterData(filter: JSONObject) {
        //--------project-----
        try {
            projectHashMap = LinkedHashMap()
            val projects = filter.getString("project")
            // Trailing empty pieces are dropped, so "12,34," gives ids 12 and 34.
            var arrProjects = projects.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (!projects.contains(",")) {
                arrProjects = arrayOf(projects)
            }
            var arrProjectName: Array<String>? = null
            try {
                val project_names = filter.getString("project_names")
                arrProjectName = project_names.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                if (!project_names.contains(",")) {
                    arrProjectName = arrayOf(project_names)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Names pair with ids by position; with project "5,9" and project_names "Alpha", index
            // 1 throws, the catch swallows it, and project 9 keeps no name.
            for (i in arrProjects.indices) {
                val data = ProjectData()
                data.id = arrProjects[i].trim { it <= ' ' }
                if (arrProjectName != null) {
                    try {
                        data.project_name = arrProjectName[i].trim { it <= ' ' }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!checkIdIsEmpty(data.id)) {
                    // A repeated id replaces the stored data but keeps the position of its first
                    // occurrence in the LinkedHashMap.
                    projectHashMap[data.id] = data
                }
            }
            projectSelected()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val status = filter.getString("status")
            // An empty status selects "all", mirroring applyFilter, which writes "all" as an empty
            // string.
            if (checkIsEmpty(status)) {
                bindingFilter!!.tfRecordStatus.spinner.setSelectedValue("all")
            } else {
                bindingFilter!!.tfRecordStatus.spinner.setSelectedValue(status)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            bindingFilter!!.tfRecordStatus.spinner.setSelectedValue("0")
        }
    }

    fun applyFilter() {
        val project = HashMapHandler.getProjectIds(projectHashMap)
        val project_names = HashMapHandler.getProjectNames(projectHashMap)
        var `val` = bindingFilter!!.tfRecordStatus.spinner.selectedValue
        // Sent as an empty string so the filter round-trips back to "all" on the next open.
        if (`val`.equals("all", ignoreCase = true)) {
            `val` = ""
        }
        val main = JSONObject()
        try {
            main.put("project", project)
            main.put("project_names", project_names)
            main.put("status", `val`)
            main.put("completed_status", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        EventBus.getDefault().post(DefaultEvent("punchlistsfilter_apply", main.toString()))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 50) {
            // Only result code 10 takes the picker's map; any other result leaves the current
            // selection and the shared map unchanged.
            if (resultCode == 10) {
                projectHashMap = ConstantData.seletedProjectMap
                // Replaces the shared field with a new map, so projectHashMap is no longer the
                // same object as ConstantData.seletedProjectMap.
                ConstantData.seletedProjectMap = LinkedHashMap()
                projectSelected()
            }
        }
    }

    fun projectSelected() {
        if (projectHashMap.size != 0) {
            // One or two projects are listed by name; three or more show the count, for example
            // "Projects: 3" followed by getSelectedText().
            if (projectHashMap.size <= 2) {
                var projectName = StringBuilder()
                for (key in projectHashMap.keys) {
                    val data = projectHashMap[key]
                    if (data != null) {
                        // The first entry starts the text; later non-empty names are appended
                        // after ", ". If the first name is empty, the text stays empty, so the
                        // next name starts it without a separator.
                        if (projectName.toString().equals("", ignoreCase = true)) {
                            projectName = StringBuilder(data.project_name)
                        } else {
                            if (!checkIsEmpty(data.project_name)) projectName.append(", ")
                                .append(data.project_name)
                            else continue
                        }
                    }
                }
                val textP = (getBoldTranslated("Projects") + ": " + projectName)
                bindingFilter!!.tfProject.setText(Html.fromHtml(textP))
            } else {
                val textP = (getBoldTranslated("Projects") + ": " + projectHashMap.size + getSelectedText())
                bindingFilter!!.tfProject.setText(Html.fromHtml(textP))
            }
        } else {
            // With no projects, the field shows the plain translated label without a count.
            bindingFilter!!.tfProject.setText(getTranslated("Projects"))
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the dialog is paused.
        hideSoftKeyboardRunnable(this)
    }
}
