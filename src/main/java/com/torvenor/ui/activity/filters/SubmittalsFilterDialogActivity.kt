/*
 * Shows a bottom-anchored filter dialog for submittals, with a record-status spinner and a
 * multi-select list of projects. The starting values come from a JSON filter in the intent's
 * "filter" extra: handleFilterData parses it into the spinner value and projectHashMap, and
 * projectSelected renders the chosen projects. The project picker gets the current selection
 * through the shared ConstantData.seletedProjectMap and returns its choice through the same field
 * under request code 50. Apply builds a JSON object and posts it on the default EventBus as
 * "submittalsfilter_apply", reset posts "submittalsfilter_reset", and both then finish the dialog.
 */
package com.torvenor.ui.activity.filters

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import com.torvenor.databinding.ActivitySubmittalsFilterDialogBinding
import com.torvenor.model.ProjectData
import com.torvenor.model.Types
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import com.torvenor.utility.common.HashMapHandler
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class SubmittalsFilterDialogActivity : BaseDialogActivity() {

    var bindingFilter: ActivitySubmittalsFilterDialogBinding? = null
    /**
     * Keyed by project id; insertion order decides the order in which projectSelected lists names.
     */
    var projectHashMap: LinkedHashMap<String, ProjectData> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setGravity(Gravity.BOTTOM)
        bindingFilter = ActivitySubmittalsFilterDialogBinding.inflate(layoutInflater)
        setContentView(bindingFilter!!.root)
        setTitle(intent.getStringExtra("title") + " " + languageHelper.getStringFromString("Filter"))
        // Runs before handleFilterData so the spinner's items and build callback are set up before
        // a value is selected.
        setValues()
        try {
            // A missing or malformed "filter" extra throws here; the error is caught and the
            // dialog keeps its defaults.
            handleFilterData(JSONObject(intent.getStringExtra("filter")))
        } catch (e: java.lang.Exception) {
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

    private fun setValues() {
        try {
            bindingFilter!!.tfRecordStatus.spinner.setItems(ConstantData.getRecordStatus())
            bindingFilter!!.tfRecordStatus.spinner.setShowHeader(false)
            bindingFilter!!.tfRecordStatus.spinner.setUseKey(true)
            bindingFilter!!.tfRecordStatus.spinner.build { types: Types ->
                val data = "<b>Record Status:</b> " + types.name
                bindingFilter!!.tfRecordStatus.text = Html.fromHtml(data)
            }
            bindingFilter!!.ivClose.setOnClickListener {
                finish()
            }
            bindingFilter!!.tfProject.setOnClickListener {
                // Passes this dialog's own map to the picker through the static field;
                // onActivityResult reads the picker's result back from the same field.
                ConstantData.seletedProjectMap = projectHashMap
                val intent = Intent(this, ProjectMultiSelectDialog::class.java)
                intent.putExtra("whichScreen", "project")
                startActivityForResult(intent, 50)
            }
            bindingFilter!!.tfRecordStatus.setOnClickListener {
                bindingFilter!!.tfRecordStatus.spinner.performClick()
            }
            bindingFilter!!.inBtn.btnApply.setOnClickListener {
                applyFilter()
            }
            bindingFilter!!.inBtn.btnReset.setOnClickListener {
                resetFilter()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun resetFilter() {
        try {
            projectHashMap = LinkedHashMap()
            projectSelected()
            bindingFilter!!.tfRecordStatus.spinner.setSelectedValue("0")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // The reset event is posted and the dialog closes even if clearing the views threw.
        EventBus.getDefault().post(DefaultEvent("submittalsfilter_reset", ""))
        finish()
    }

    private fun handleFilterData(filter: JSONObject) {
        try {
            // getString throws JSONException when "status" is absent, and the catch then selects
            // "0"; a present but empty status is shown as "all".
            var status = filter.getString("status")
            status = if (checkIsEmpty(status)) {
                "all"
            } else {
                status
            }
            bindingFilter!!.tfRecordStatus.spinner.setSelectedValue(status)
        } catch (e: JSONException) {
            e.printStackTrace()
            bindingFilter!!.tfRecordStatus.spinner.setSelectedValue("0")
        }
        try {
            projectHashMap = LinkedHashMap()
            val projId = filter.getString("project")
            // Trailing empty pieces are dropped, so "12,15," gives ["12","15"]; input without a
            // comma becomes a one-element array.
            val arrPro: Array<String> = if (projId.contains(",")) {
                projId.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            } else {
                arrayOf(projId)
            }
            // Names are optional; if "project_names" is missing, arrProName stays null and the
            // projects get no names.
            var arrProName: Array<String>? = null
            try {
                val projNames = filter.getString("project_names")
                arrProName = if (projNames.contains(",")) {
                    projNames.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                } else {
                    arrayOf(projNames)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            for (i in arrPro.indices) {
                val projectData = ProjectData()
                projectData.id = arrPro[i].trim { it <= ' ' }
                if (arrProName != null) {
                    try {
                        // Names are matched to ids by position; with ids "3,7" and names "Alpha",
                        // index 1 throws, which is caught, so project 7 has no name.
                        projectData.project_name = arrProName[i].trim { it <= ' ' }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                // Ids rejected by checkIdIsEmpty are skipped; a repeated id replaces the earlier
                // value but keeps its original position in the LinkedHashMap.
                if (!checkIdIsEmpty(projectData.id)) {
                    projectHashMap[projectData.id] = projectData
                }
            }
            projectSelected()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun applyFilter() {
        val projectIds = HashMapHandler.getProjectIds(projectHashMap)
        val projectNames = HashMapHandler.getProjectNames(projectHashMap)
        var strStatus = bindingFilter!!.tfRecordStatus.spinner.getSelectedValue()
        // This reverses handleFilterData's mapping: "all", in any case, is sent as an empty
        // status.
        strStatus = if (strStatus.equals("all", ignoreCase = true)) {
            ""
        } else {
            strStatus
        }
        val selectedSubAssignedTo: ArrayList<String> = ArrayList()
        val obj = JSONObject()
        try {
            obj.put("project", projectIds)
            obj.put("project_names", projectNames)
            obj.put("status", strStatus)
            // submittal_status is always sent as an empty string.
            obj.put("submittal_status", "")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        EventBus.getDefault().post(DefaultEvent("submittalsfilter_apply", obj.toString()))
        finish()
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboardRunnable(this)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 10 for request 50 replaces the selection; any other result keeps the
        // current projects.
        if (requestCode == 50 && resultCode == 10) {
            projectHashMap = ConstantData.seletedProjectMap
            // A fresh map is stored in the static field, so this dialog's map is no longer shared
            // through it.
            ConstantData.seletedProjectMap = LinkedHashMap<String, ProjectData>()
            projectSelected()
        }
    }

    fun projectSelected() {
        // One or two projects are listed by name, three or more are shown as a count, and none
        // shows only the translated label.
        if (projectHashMap.size != 0) {
            if (projectHashMap.size <= 2) {
                var projects = StringBuilder()
                for (key in projectHashMap.keys) {
                    val projectData: ProjectData? = projectHashMap[key]
                    if (projectData != null) {
                        // The first entry whose builder is still empty starts the text with its
                        // name; later non-empty names are appended after ", ". So names "A" and
                        // "B" give "Projects: A, B", and if the first name is empty, the second
                        // starts the text.
                        if (projects.toString().equals("", ignoreCase = true)) {
                            projects = StringBuilder(projectData.project_name)
                            continue
                        }
                        if (!checkIsEmpty(projectData.project_name)) {
                            projects.append(", ").append(projectData.project_name)
                        }
                    }
                }
                val data = getBoldTranslated("Projects") + ": " + projects
                bindingFilter!!.tfProject.text = Html.fromHtml(data)
            } else {
                // For example, four projects give the bold "Projects", then ": 4", then
                // getSelectedText().
                val data =
                    getBoldTranslated("Projects") + ": " + projectHashMap.size + getSelectedText()
                bindingFilter!!.tfProject.text = Html.fromHtml(data)
            }
        } else {
            bindingFilter!!.tfProject.text = getTranslated("Projects")
        }
    }
}
