/*
 * A bottom-anchored filter dialog where the user picks projects, a record status and a
 * correspondence type, and gets them back as a JSON string. onCreate fills the type lists from the
 * user's types, wires the spinners and buttons in setValues, then pre-selects values from the
 * "filter" extra in handleFilterData. Project picking is done by ProjectMultiSelectDialog through
 * the static ConstantData.seletedProjectMap. That map is filled before launch, then read and
 * cleared when result 10 arrives for request 50. Apply returns RESULT_OK with the JSON, while
 * reset returns result code 1 with no data.
 */
package com.torvenor.ui.activity.filters

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import com.torvenor.databinding.ActivityNoticeFilterDialogBinding
import com.torvenor.model.ProjectData
import com.torvenor.model.Types
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog
import com.torvenor.utility.ConstantData
import com.torvenor.utility.common.HashMapHandler
import org.json.JSONException
import org.json.JSONObject

class RFINoticesFilterDialogActivity : BaseDialogActivity() {

    var bindingFilter: ActivityNoticeFilterDialogBinding? = null

    /**
     * Chosen projects keyed by id in insertion order. handleFilterData, resetFilter and
     * onActivityResult replace it, and projectSelected renders it.
     */
    var projectHashMap: LinkedHashMap<String, ProjectData> = LinkedHashMap()

    /**
     * Index 0 is an added "All" entry, so notice-type spinner positions match list indices, which
     * applyFilter depends on.
     */
    var coreespondenceStatusList: ArrayList<Types> = ArrayList()
    /**
     * RFI statuses from the user's types with type correspondence_rfi, headed by an "All" entry.
     */
    var filterRFIStatus: ArrayList<Types> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setGravity(Gravity.BOTTOM)

        bindingFilter = ActivityNoticeFilterDialogBinding.inflate(layoutInflater)

        setContentView(bindingFilter!!.root)
        setTitle(intent.getStringExtra("title") + " " + languageHelper.getStringFromString("Filter"))

        // Must run before handleFilterData, whose setSelectedValue calls need the spinner items
        // set here.
        setValues()

        try {
            // A missing extra throws at the non-null assertion, and invalid JSON throws in the
            // constructor. Either is caught, so the dialog opens with its defaults.
            handleFilterData(JSONObject(intent.getStringExtra("filter")!!))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setValues() {
        val types = Types()
        types.name = "All"
        coreespondenceStatusList = ArrayList()
        coreespondenceStatusList.add(types)

        val types1 = Types()
        types1.name = "All"
        filterRFIStatus = ArrayList()
        filterRFIStatus.add(types1)

        // With no user data, each list holds only its "All" entry.
        if (application.userData != null) {
            val types2: ArrayList<Types> = application.userData!!.types

            val size = types2.size
            // Types are sorted by their type field, ignoring case, and all others are skipped.
            for (i in 0 until size) {
                val types3: Types = types2[i]
                if (types3.type.equals("correspondence_type", ignoreCase = true)) {
                    coreespondenceStatusList.add(types3)
                } else if (types3.type.equals("correspondence_rfi", ignoreCase = true)) {
                    filterRFIStatus.add(types3)
                }
            }
        }

        try {

            bindingFilter!!.tfRecordStatus.spinner.setItems(ConstantData.getRecordStatus())
            bindingFilter!!.tfRecordStatus.spinner.setShowHeader(false)
            bindingFilter!!.tfRecordStatus.spinner.setUseKey(true)
            bindingFilter!!.tfRecordStatus.spinner.build { item ->
                val str = "<b>Record Status:</b> ${item.name}"
                bindingFilter!!.tfRecordStatus.setText(Html.fromHtml(str))
            }
            bindingFilter!!.tfNoticeType.spinner.setItems(coreespondenceStatusList)
            bindingFilter!!.tfNoticeType.spinner.setShowHeader(true)
            bindingFilter!!.tfNoticeType.spinner.setUseKey(false)
            bindingFilter!!.tfNoticeType.spinner.build { item ->

                if (item.name.isEmpty()) {
                    val str = "<b>" + getPlural_name("correspondences") + " Type:</b> All"
                    bindingFilter!!.tfNoticeType.setText(Html.fromHtml(str))


                } else {
                    val str = "<b> " + getPlural_name("correspondences") + " Type:</b> ${item.name}"
                    bindingFilter!!.tfNoticeType.setText(Html.fromHtml(str))

                }
            }


            bindingFilter!!.ivClose.setOnClickListener {
                finish()
            }
            // Hands the current selection to the picker through shared static state, which
            // onActivityResult reads back for request code 50.
            bindingFilter!!.tfProject.setOnClickListener {
                ConstantData.seletedProjectMap = projectHashMap
                val i = Intent(this, ProjectMultiSelectDialog::class.java)
                i.putExtra("whichScreen", "project_oppo")
                startActivityForResult(i, 50)
            }
            bindingFilter!!.tfRecordStatus.setOnClickListener {
                bindingFilter!!.tfRecordStatus.spinner.performClick()
            }

            bindingFilter!!.inBtn.btnApply.setOnClickListener { applyFilter() }
            bindingFilter!!.inBtn.btnReset.setOnClickListener { resetFilter() }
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
        // Resets the spinners too, but the caller only receives result code 1 with no intent data.
        bindingFilter!!.tfRecordStatus.spinner.setSelectedValue("0")
        bindingFilter!!.tfNoticeType.spinner.setSelectedValue("")
        setResult(1)
        finish()
    }

    private fun handleFilterData(filter: JSONObject) {

        try {
            projectHashMap = LinkedHashMap()
            val projectIds = filter.getString("project")

            // Splits on commas and drops trailing empty parts, so "12, 34," gives "12" and " 34".
            // Whitespace is trimmed in the loop below.
            val project_ids: Array<String> =
                if (!projectIds.contains(",")) arrayOf(projectIds) else projectIds.split(",")
                    .dropLastWhile { it.isEmpty() }.toTypedArray()
            // Names are optional. If "project_names" is absent, the ids are still kept without
            // names.
            var project_names: Array<String>? = null
            try {
                val projectNames = filter.getString("project_names")
                project_names =
                    if (!projectNames.contains(",")) arrayOf(projectNames) else projectNames.split(",")
                        .dropLastWhile { it.isEmpty() }.toTypedArray()

            } catch (e: Exception) {

                e.printStackTrace()
            }

            for (i in project_ids.indices) {
                val projectData = ProjectData()

                projectData.id = project_ids[i].trim { it <= ' ' }
                // Names pair with ids by position. If there are fewer names than ids, the index
                // error is caught and that project has no name.
                if (project_names != null) {
                    try {
                        projectData.project_name = project_names[i].trim { it <= ' ' }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


                // Ids rejected by checkIdIsEmpty are skipped. A repeated id keeps one map entry,
                // holding the later ProjectData.
                if (!checkIdIsEmpty(projectData.id)) {
                    projectHashMap[projectData.id] = projectData
                }
            }
            projectSelected()
        } catch (e: Exception) {
            e.printStackTrace()
        }



        try {
            val status = filter.getString("status")
            // An empty status maps to the "all" key. A missing "status" key throws JSONException
            // and falls back to "0".
            val statusFilter = if (checkIsEmpty(status)) "all" else status
            bindingFilter!!.tfRecordStatus.spinner.setSelectedValue(statusFilter)
        } catch (e: JSONException) {
            e.printStackTrace()
            bindingFilter!!.tfRecordStatus.spinner.setSelectedValue("0")
        }

        try {
            // A missing "type" key leaves the notice-type spinner on its initial selection.
            val type = filter.getString("type")
            bindingFilter!!.tfNoticeType.spinner.setSelectedValue(type)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun applyFilter() {
        val projectId = HashMapHandler.getProjectIds(projectHashMap)
        val projectName = HashMapHandler.getProjectNames(projectHashMap)
        var status = bindingFilter!!.tfRecordStatus.spinner.selectedValue
        // "all" becomes an empty string in the result, and handleFilterData turns an empty status
        // back into "all" on the next open.
        if (status.equals("all", ignoreCase = true)) {
            status = ""
        }

        val typeName: String
        var typeId = ""

        // Position 0 is the added "All" entry, giving an empty type id and the name "All".
        // Position 2 would read the second correspondence type taken from the user's types.
        if (bindingFilter!!.tfNoticeType.spinner.selectedItemPosition == 0) {
            typeName = "All"
        } else {
            typeId = coreespondenceStatusList[bindingFilter!!.tfNoticeType.spinner.selectedItemPosition].type_id
            typeName = coreespondenceStatusList[bindingFilter!!.tfNoticeType.spinner.selectedItemPosition].name
        }

        val filter = JSONObject()

        try {
            // All values are stored as strings, with project ids and names joined by
            // HashMapHandler.
            filter.put("project", projectId)
            filter.put("project_names", projectName)

            filter.put("type", typeId)
            filter.put("type_names", typeName)

            filter.put("status", status)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        val intent = Intent()
        intent.putExtra("filter", filter.toString())
        // The caller reads the JSON from the "filter" extra, the same key onCreate parses.
        setResult(RESULT_OK, intent)
        finish()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 10 from the picker is taken. The shared map is then replaced with a
        // fresh one so a stale selection is not handed to the next launch.
        if (requestCode == 50 && resultCode == 10) {
            projectHashMap = ConstantData.seletedProjectMap
            ConstantData.seletedProjectMap = LinkedHashMap()

            projectSelected()
        }
    }

    /**
     * Shows no count for an empty map, comma-joined names for one or two projects, and a count for
     * more. For example, three projects render as bold Projects, ": 3", then getSelectedText().
     */
    fun projectSelected() {
        if (projectHashMap.size == 0) {
            bindingFilter!!.tfProject.setText(getTranslated("Projects"))
        } else if (projectHashMap.size <= 2) {
            var project_details = StringBuilder()
            for (str in projectHashMap.keys) {
                val projectData = projectHashMap[str]
                if (projectData != null) {
                    // The first name starts the text, and later names are appended only when not
                    // empty.
                    if (project_details.toString().equals("", ignoreCase = true)) {
                        project_details = StringBuilder(projectData.project_name)
                    } else if (!checkIsEmpty(projectData.project_name)) {
                        project_details.append(", ").append(projectData.project_name)
                    }
                }
            }
            val str2 = getBoldTranslated("Projects") + ": " + project_details
            bindingFilter!!.tfProject.setText(Html.fromHtml(str2))
        } else {
            val str3 = getBoldTranslated("Projects") + ": " + projectHashMap.size + getSelectedText()
            bindingFilter!!.tfProject.setText(Html.fromHtml(str3))
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the dialog leaves the foreground.
        hideSoftKeyboardRunnable(this@RFINoticesFilterDialogActivity)
    }
}
