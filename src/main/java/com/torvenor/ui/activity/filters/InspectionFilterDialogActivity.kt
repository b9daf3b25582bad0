/*
 * Runs a bottom-anchored dialog that edits an inspection filter passed in as a JSON string under
 * the "filter" extra, and returns the edited filter as JSON under the same key with RESULT_OK.
 * onCreate calls setValues to fill the status spinner and wire the click handlers, then
 * handleFilterData to load the incoming values into the widgets, so the spinner already has its
 * items when a value is selected. Projects are picked in ProjectMultiSelectDialog (request code
 * 50), and the current map is passed both ways through ConstantData.seletedProjectMap. Reset
 * clears the fields and finishes with result code 1 and no data intent.
 */
package com.torvenor.ui.activity.filters

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View

import com.torvenor.databinding.ActivityInspectionFilterDialogBinding
import com.torvenor.model.Employee
import com.torvenor.model.ProjectData
import com.torvenor.model.Types
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog
import com.torvenor.utility.ConstantData
import com.torvenor.utility.showDatePicker
import com.torvenor.utility.common.HashMapHandler

import java.util.ArrayList
import java.util.LinkedHashMap

import org.json.JSONException
import org.json.JSONObject

@SuppressLint("SetTextI18n")
class InspectionFilterDialogActivity : BaseDialogActivity() {

    var billing_status_filter: String? = null
    var billing_status_filter_names: String? = null
    var bindingFilter: ActivityInspectionFilterDialogBinding? = null
    /**
     * Selected projects keyed by project id; insertion order is kept, and it drives both the field
     * label and the "project"/"project_names" output.
     */
    var projectHashMap: LinkedHashMap<String, ProjectData> = LinkedHashMap()
    var employeeHashMap: LinkedHashMap<String, Employee> = LinkedHashMap()
    var billingStatusHashMap: LinkedHashMap<String, Types> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setGravity(Gravity.BOTTOM)
        bindingFilter = ActivityInspectionFilterDialogBinding.inflate(layoutInflater)
        setContentView(bindingFilter!!.root)
        billing_status_filter = intent.getStringExtra("billing_status_filter")
        billing_status_filter_names = intent.getStringExtra("billing_status_filter_names")
        setTitle(intent.getStringExtra("title") + " " + languageHelper.getStringFromString("Filter"))
        setValues()
        try {
            // A missing "filter" extra makes the !! throw; the catch leaves the widgets as
            // setValues set them.
            handleFilterData(JSONObject(intent.getStringExtra("filter")!!))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setValues() {
        try {
            // The synthetic "All" entry with key "all" is the value that handleFilterData uses for
            // an empty status and that applyFilter turns back into an empty string.
            val typesArraylist: ArrayList<Types> = ArrayList()
            val types = Types()
            types.name = "All"
            types.type_id = "all"
            types.key = "all"
            typesArraylist.add(types)
            val types1: ArrayList<Types> = application.getUserData().types

            // Only user types whose type is "inspection_status" (case-insensitive) are offered,
            // after the "All" entry.
            for (type in types1) {
                if (type.type.equals("inspection_status", true)) {
                    typesArraylist.add(type)
                }
            }
            bindingFilter!!.tfStatus.spinner.setItems(typesArraylist)
            bindingFilter!!.tfStatus.spinner.setShowHeader(false)
            bindingFilter!!.tfStatus.spinner.setUseKey(false)
            // The selection callback stores the chosen name as the text tag, which applyFilter
            // later reads through textTagOnly as the status label.
            bindingFilter!!.tfStatus.spinner.build { data: Types ->
                bindingFilter!!.tfStatus.setText(Html.fromHtml("<b>Status:</b> ${data.name}"))
                bindingFilter!!.tfStatus.setTextTag(data.name)

            }

            bindingFilter!!.ivClose.setOnClickListener {
                finish()
            }

            bindingFilter!!.tfProject.setOnClickListener {
                // The current selection is handed to the picker through the shared static map, and
                // onActivityResult reads it back from there.
                ConstantData.seletedProjectMap = projectHashMap
                val intent = Intent(this@InspectionFilterDialogActivity, ProjectMultiSelectDialog::class.java)
                intent.putExtra("whichScreen", "")
                startActivityForResult(intent, 50)
            }

            bindingFilter!!.tfStatus.setOnClickListener {
                bindingFilter!!.tfStatus.spinner.performClick()
            }

            bindingFilter!!.inDate.tfStartDate.setOnClickListener {
                showDatePickerDialog(true)
            }

            bindingFilter!!.inDate.tfEndDate.setOnClickListener {
                showDatePickerDialog(false)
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

    /**
     * An empty title hides the title view instead of showing blank text.
     */
    fun setTitle(title: String?) {
        if (checkIsEmpty(title)) {
            bindingFilter!!.tvTitle.visibility = View.GONE
        } else {
            bindingFilter!!.tvTitle.text = title
            bindingFilter!!.tvTitle.visibility = View.VISIBLE
        }
    }

    fun resetFilter() {
        try {
            projectHashMap = LinkedHashMap()
            employeeHashMap = LinkedHashMap()
            billingStatusHashMap = LinkedHashMap()
            projectSelected()
            bindingFilter!!.tfStatus.spinner.setSelectedValue("all")
            bindingFilter!!.inDate.tfStartDate.setText("Start Date")
            bindingFilter!!.inDate.tfStartDate.setTextTag("")
            bindingFilter!!.inDate.tfEndDate.setText("End Date")
            bindingFilter!!.inDate.tfEndDate.setTextTag("")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Result code 1 with no intent lets the caller tell a reset apart from an applied filter
        // (RESULT_OK).
        setResult(1)
        finish()
    }

    /**
     * Each key is read in its own try block, so a missing or bad key skips only that part and the
     * rest still loads.
     */
    private fun handleFilterData(filter: JSONObject) {
        try {
            val inspectionStatus: String = filter.getString("inspection_status")
            // An empty status string selects the "All" entry.
            val rsId = if (checkIsEmpty(inspectionStatus)) "all" else inspectionStatus
            bindingFilter!!.tfStatus.spinner.setSelectedValue(rsId)
        } catch (e: org.json.JSONException) {
            e.printStackTrace()
        }
        try {
            projectHashMap = LinkedHashMap()
            val allProjectIds: String? = filter.getString("project")

            // Split project IDs
            val arrayProjectIds = if (!allProjectIds!!.contains(",")) {
                arrayOf(allProjectIds)
            } else {
                allProjectIds.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            }

            // Split project names
            var arrayProjectNames: Array<String>? = null
            // Names are parsed separately and matched to ids by position, so a missing
            // "project_names" key leaves the projects without names.
            try {
                val allProjectNamesSelected = filter.getString("project_names")
                arrayProjectNames = if (!allProjectNamesSelected.contains(",")) {
                    arrayOf(allProjectNamesSelected)
                } else {
                    allProjectNamesSelected.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Fill projectHashMap
            for (i in arrayProjectIds.indices) {
                val projectData = ProjectData()
                projectData.id = arrayProjectIds[i].trim { it <= ' ' }

                // Try to get project name if available from arrayProjectNames
                if (arrayProjectNames != null) {
                    try {
                        // If there are fewer names than ids, the index is out of bounds here, and
                        // that project is kept without a name.
                        projectData.project_name = arrayProjectNames[i].trim { it <= ' ' }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Ids that checkIdIsEmpty rejects are skipped; a repeated id replaces the earlier
                // entry's value but keeps its first position in the LinkedHashMap.
                if (!checkIdIsEmpty(projectData.id)) {
                    projectHashMap[projectData.id!!] = projectData
                }
            }

            // Update UI/state for selected projects
            projectSelected()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // An empty date shows the placeholder with an empty tag; otherwise the value goes
            // through getFormattedDate, and the result is stored as both text and tag, and
            // applyFilter converts the tag back with convvertDateTommddyyyy.
            val startDate = filter.getString("start_date")
            if (startDate.isEmpty()) {
                bindingFilter!!.inDate.tfStartDate.setText("Start Date")
                bindingFilter!!.inDate.tfStartDate.setTextTag("")
            } else {
                val selectedDate: String? = ConstantData.getFormattedDate(
                    application.dateFormat, "MM/dd/yyyy",
                    startDate
                )
                bindingFilter!!.inDate.tfStartDate.setText(selectedDate)
                bindingFilter!!.inDate.tfStartDate.setTextTag(selectedDate)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            val endDate = filter.getString("end_date")
            if (endDate.isEmpty()) {
                bindingFilter!!.inDate.tfEndDate.setText("End Date")
                bindingFilter!!.inDate.tfEndDate.setTextTag("")
            } else {
                val selectedDate: String? = ConstantData.getFormattedDate(
                    application.dateFormat, "MM/dd/yyyy",
                    endDate
                )
                bindingFilter!!.inDate.tfEndDate.setText(selectedDate)
                bindingFilter!!.inDate.tfEndDate.setTextTag(selectedDate)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Both date text views go to the shared picker helper, and isStart tells it which one the user
     * tapped.
     */
    private fun showDatePickerDialog(isStart: Boolean) {
        showDatePicker(
            bindingFilter!!.inDate.tfStartDate.textView,
            bindingFilter!!.inDate.tfEndDate.textView,
            isStart
        )
    }

    fun applyFilter() {
        val project = HashMapHandler.getProjectIds(projectHashMap)
        val projectNames = HashMapHandler.getProjectNames(projectHashMap)
        // The label comes from the tag set by the spinner callback, not from the visible "Status:"
        // text.
        var inspectionStatusLabel = bindingFilter!!.tfStatus.textTagOnly
        var inspectionStatusValue = bindingFilter!!.tfStatus.spinner.selectedValue

        // "All" is sent as an empty value, which handleFilterData maps back to "all" the next time
        // the dialog opens.
        if (inspectionStatusValue.equals("all", true)) {
            inspectionStatusValue = ""
            inspectionStatusLabel = "All"
        }

        val obj = JSONObject()
        // If a put fails, the catch still lets the partly filled object be returned below.
        try {
            obj.put("project", project)
            obj.put("project_names", projectNames)
            obj.put("inspection_status", inspectionStatusValue)
            obj.put("inspection_status_names", inspectionStatusLabel)

            obj.put(
                "start_date",
                ConstantData.convvertDateTommddyyyy(
                    application.dateFormat,
                    bindingFilter!!.inDate.tfStartDate.textTagOnly
                )
            )
            obj.put(
                "end_date",
                ConstantData.convvertDateTommddyyyy(
                    application.dateFormat,
                    bindingFilter!!.inDate.tfEndDate.textTagOnly
                )
            )

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val returnIntent = Intent()
        returnIntent.putExtra("filter", obj.toString())
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request 50 with result code 10 takes the picker's selection; any other result keeps
        // the previous projects.
        if (requestCode == 50) {
            if (resultCode == 10) {
                projectHashMap = ConstantData.seletedProjectMap
                // Swapping in a fresh map means this activity's map is no longer the same instance
                // as the static one.
                ConstantData.seletedProjectMap = LinkedHashMap()
                projectSelected()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun projectSelected() {
        if (projectHashMap.size != 0) {
            if (projectHashMap.size <= 2) {
                var selectedProjectnames = StringBuilder()
                for (key in projectHashMap.keys) {
                    val model = projectHashMap[key]
                    if (model != null) {
                        // The first name replaces the builder and later names are appended only if
                        // not empty; if the first name is empty, the builder stays "", so the next
                        // name starts the list without a comma.
                        if (selectedProjectnames.toString().equals("", ignoreCase = true)) {
                            selectedProjectnames = StringBuilder(model.project_name?:"")
                        } else if (!checkIsEmpty(model.project_name))
                            selectedProjectnames.append(", ").append(model.project_name)
                    }
                }

                val projectTitle =getBoldTranslated("Projects")
                bindingFilter!!.tfProject.setText(Html.fromHtml("$projectTitle: $selectedProjectnames"))
            } else {
                val projectTitle =getBoldTranslated("Projects")

                bindingFilter!!.tfProject.setText(Html.fromHtml("$projectTitle: ${projectHashMap.size}${getSelectedText()}"))

            }
        } else {
            bindingFilter!!.tfProject.setText(getTranslated("Projects"))
        }
    }


    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the dialog is paused.
        hideSoftKeyboardRunnable(this)
    }

}
