/*
 * Shows a bottom-anchored filter sheet for estimates and hands the chosen filter back to the
 * caller as a JSON string. On open it parses the JSON from the "filter" extra into five ordered
 * maps (projects, customers, project managers, approval types, project types) and the record
 * status, template checkbox and date fields, then writes a short summary into each field. Tapping
 * a field opens a picker and passes it the current map, either through static ConstantData fields
 * or application.intentMap. onActivityResult reads the new selection back and refreshes that
 * field's summary. Apply turns the maps back into JSON under the same keys that handleFilterData
 * reads, while Reset clears everything and returns result 1 with no data.
 */
package com.torvenor.ui.activity.filters

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.torvenor.databinding.ActivityEstimateFilterDialogBinding
import com.torvenor.model.Employee
import com.torvenor.model.ProjectData
import com.torvenor.model.Types
import com.torvenor.ui.activity.FilterMultiSelectDialog
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.popups.dialog_activity.SelectDirectory
import com.torvenor.utility.ConstantData
import com.torvenor.utility.common.HashMapHandler
import com.torvenor.utility.showDatePicker
import org.json.JSONException
import org.json.JSONObject

/**
 * Each selection map is replaced wholesale, never merged, whenever the JSON is parsed, a picker
 * returns or the filter is reset.
 */
class EstimateFilterDialogActivity : BaseDialogActivity() {
    /**
     * Assigned in onCreate before setTitle, setValues or handleFilterData run, because all of them
     * reach the views through it.
     */
    lateinit var bindingFilter: ActivityEstimateFilterDialogBinding
    /**
     * Projects keyed by id; insertion order decides the order of names in the field summary and in
     * the joined strings applyFilter writes.
     */
    var projectHashMap: LinkedHashMap<String, ProjectData> = LinkedHashMap()
    /**
     * Customer selection keyed by user id; it is shown in tfDirectory under the "Customer" label
     * and written under the "customer" keys.
     */
    var employeeHashMap: LinkedHashMap<String, Employee> = LinkedHashMap()
    /**
     * Shown in tfProjectManager under "Project Manager" but read from and written to the
     * "project_contact" JSON keys.
     */
    var vendorHashMap: LinkedHashMap<String, Employee> = LinkedHashMap()
    /**
     * Shown in tfStatus under "Status" and written to the "approval_type" keys.
     */
    var approvalTypeMap: LinkedHashMap<String, Types> = LinkedHashMap()
    /**
     * Project types keyed by type_id, written to the "estimate_project_type" keys.
     */
    var projectTypeHashMap: LinkedHashMap<String, Types> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Anchors the dialog window to the bottom of the screen.
        window.setGravity(Gravity.BOTTOM)
        bindingFilter = ActivityEstimateFilterDialogBinding.inflate(layoutInflater)
        setContentView(bindingFilter.root)

        // The "title" extra and the translated "Filter" word are joined with a space, and setTitle
        // then decides from the joined string whether the header is shown.
        setTitle(intent.getStringExtra("title") + " " + languageHelper.getStringFromString("Filter"))
        // Runs before handleFilterData so the record status spinner already has its items when a
        // saved value is selected.
        setValues()
        try {
            // A missing or malformed "filter" extra makes the JSONObject constructor throw here;
            // it is only logged, so the maps stay empty and no summary method runs.
            handleFilterData(JSONObject(intent.getStringExtra("filter")))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setValues() {
        try {
            // The spinner gets the record status options and uses their keys as its selected
            // value. The build callback rewrites the field text as a bold "Record Status:" label
            // followed by the chosen name.
            bindingFilter.tfRecordStatus.spinner.setItems(ConstantData.getRecordStatus())
            bindingFilter.tfRecordStatus.spinner.setShowHeader(false)
            bindingFilter.tfRecordStatus.spinner.setUseKey(true)
            bindingFilter.tfRecordStatus.spinner.build { types: Types ->
                val status = "<b>Record Status:</b> " + types.name
                bindingFilter.tfRecordStatus.setText(android.text.Html.fromHtml(status))
            }

            bindingFilter.ivClose.setOnClickListener { finish() }

            // Passes the live projectHashMap through the static ConstantData.seletedProjectMap.
            // The project picker works on that field, and request 50 reads the result back from
            // it.
            bindingFilter.tfProject.setOnClickListener {
                ConstantData.seletedProjectMap = projectHashMap
                val intent = Intent(this, ProjectMultiSelectDialog::class.java)
                intent.putExtra("whichScreen", "project_oppo")
                startActivityForResult(intent, 50)
            }

            // Pre-selects the current customers by handing the map through
            // ConstantData.seletedHashMap; the picker's list comes back under request 200.
            bindingFilter.tfDirectory.setOnClickListener {
                ConstantData.seletedHashMap = employeeHashMap
                val intent = Intent(this, SelectDirectory::class.java)
                intent.putExtra("selectedSpiner", "estimentsLead+Cust+multi")
                intent.putExtra("isEdit", true)
                startActivityForResult(intent, 200)
            }

            bindingFilter.tfProjectManager.setOnClickListener {
                // The flag is set before launching, so further taps do nothing while it stays
                // true.
                if (!isBaseOpen) {
                    isBaseOpen = true
                    ConstantData.seletedHashMap = vendorHashMap
                    val intent = Intent(this, SelectDirectory::class.java)
                    intent.putExtra("isEdit", true)
                    intent.putExtra("selectedSpiner", "emp_crew_con_ser")
                    intent.putExtra("AppAccess", true)
                    startActivityForResult(intent, 1888)
                }
            }

            bindingFilter.tfStatus.setOnClickListener {
                // Stores the approval map in application.intentMap under "estimate_approval_type".
                // Request 51 reads the same key back after the picker finishes.
                application.intentMap.put("estimate_approval_type", approvalTypeMap)
                startActivityForResult(
                    Intent(this, FilterMultiSelectDialog::class.java)
                        .putExtra("screen", "estimate_approval_type")
                        .putExtra("status_key", "estimate_approval_type"), 51
                )
            }

            bindingFilter.tfProjectType.setOnClickListener {
                // Same hand-off for project types, using the "estimate" key in
                // application.intentMap and request 52.
                application.intentMap.put("estimate", projectTypeHashMap)
                startActivityForResult(
                    Intent(this, FilterMultiSelectDialog::class.java)
                        .putExtra("screen", "estimate")
                        .putExtra("status_key", "project_type"), 52
                )
            }

            // Tapping the field's text forwards the click to the hidden spinner so its dropdown
            // opens.
            bindingFilter.tfRecordStatus.setOnClickListener { bindingFilter.tfRecordStatus.spinner.performClick() }
            bindingFilter.inDate.tfStartDate.setOnClickListener { showDatePickerDialog(true) }
            bindingFilter.inDate.tfEndDate.setOnClickListener { showDatePickerDialog(false) }
            bindingFilter.inBtn.btnApply.setOnClickListener { applyFilter() }
            bindingFilter.inBtn.btnReset.setOnClickListener { resetFilter() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setTitle(title_str: String?) {
        // An empty or missing title hides the header rather than showing a blank line.
        if (checkIsEmpty(title_str)) {
            bindingFilter.tvTitle.visibility = View.GONE
        } else {
            bindingFilter.tvTitle.text = title_str
            bindingFilter.tvTitle.visibility = View.VISIBLE
        }
    }

    /**
     * Empties all five maps, refreshes every summary so each field shows its plain label again,
     * and clears the checkbox, the status spinner and both dates. It then finishes with result 1
     * and no data intent, so the caller gets no JSON back from a reset.
     */
    fun resetFilter() {
        try {
            projectHashMap = LinkedHashMap()
            vendorHashMap = LinkedHashMap()
            employeeHashMap = LinkedHashMap()
            projectTypeHashMap = LinkedHashMap()
            approvalTypeMap = LinkedHashMap()
            setProjectType()
            setApprovalType()
            vendorSelected()
            projectSelected()
            employeeSelected()
            bindingFilter.cbTemplate.isChecked = false
            bindingFilter.tfRecordStatus.spinner.setSelectedValue("0")
            // The placeholder goes into the visible text, while the tag, which applyFilter reads,
            // is cleared, so no start date is sent.
            bindingFilter.inDate.tfStartDate.setText("Start Date")
            bindingFilter.inDate.tfStartDate.textTag = ""
            bindingFilter.inDate.tfEndDate.setText("End Date")
            bindingFilter.inDate.tfEndDate.textTag = ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs outside the try, so the reset result is returned even if clearing a widget threw.
        setResult(1)
        finish()
    }

    /**
     * Each section has its own try, because getString throws JSONException for a missing key and
     * one absent key must not stop the later fields from loading.
     */
    private fun handleFilterData(filter: JSONObject) {
        try {
            var record_status = filter.getString("status")
            // An empty status is mapped to "all" so the spinner selects that option; applyFilter
            // does the reverse and sends "" for "all".
            if (checkIsEmpty(record_status)) {
                record_status = "all"
            }
            bindingFilter.tfRecordStatus.spinner.setSelectedValue(record_status)
        } catch (e: JSONException) {
            e.printStackTrace()
            // With no "status" key at all, the spinner falls back to the "0" value.
            bindingFilter.tfRecordStatus.spinner.setSelectedValue("0")
        }
        try {
            // The map is replaced before parsing, so a missing "project" key leaves it empty
            // instead of keeping an older selection.
            projectHashMap = LinkedHashMap()
            val project = filter.getString("project")
            // dropLastWhile removes trailing empty pieces, so "12,15," becomes ["12","15"]. A
            // string without a comma, including "", becomes a one-element array.
            var ids: Array<String> = if (project.contains(",")) project.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() else arrayOf(project)
            var titles: Array<String>? = null
            try {
                // The names are optional and sit in a nested try, so the ids still load when
                // "project_names" is missing.
                val projectNames = filter.getString("project_names")
                titles = if (projectNames.contains(",")) projectNames.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() else arrayOf(projectNames)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Ids and names are paired by index. With ids "3,7" and names "A", index 1 has no name
            // and the lookup throws; the error is caught, so project 7 is kept without a name.
            for (i in ids.indices) {
                val project_Data = ProjectData()
                // The trim predicate strips spaces and every character at or below a space, such
                // as tabs and newlines.
                project_Data.id = ids[i].trim { it <= ' ' }
                if (titles != null) {
                    try {
                        project_Data.project_name = titles[i].trim { it <= ' ' }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Ids that checkIdIsEmpty reports as empty are skipped. A repeated id overwrites
                // the earlier entry but keeps its first position in the LinkedHashMap.
                if (!checkIdIsEmpty(project_Data.id)) {
                    projectHashMap.put(project_Data.id, project_Data)
                }
            }
            projectSelected()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Customers follow the same split-and-pair pattern, keyed by user_id and named by
            // display_name.
            employeeHashMap = LinkedHashMap()
            val customer = filter.getString("customer")
            var ids: Array<String> = if (customer.contains(",")) customer.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() else arrayOf(customer)
            var titles: Array<String>? = null
            try {
                val customerNames = filter.getString("customer_names")
                titles = if (customerNames.contains(",")) customerNames.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() else arrayOf(customerNames)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            for (i in ids.indices) {
                val employee = Employee()
                employee.user_id = ids[i].trim { it <= ' ' }
                if (titles != null) {
                    try {
                        employee.display_name = titles[i].trim { it <= ' ' }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // An empty "customer" value yields [""], which is skipped here, so the summary
                // falls back to the plain "Customer" label.
                if (employee.user_id.isNotEmpty()) {
                    employeeHashMap.put(employee.user_id, employee)
                }
            }
            employeeSelected()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // The "project_contact" ids and names fill vendorHashMap, the map shown as Project
            // Manager.
            vendorHashMap = LinkedHashMap()
            val projectContact = filter.getString("project_contact")
            var ids: Array<String> = if (projectContact.contains(",")) projectContact.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() else arrayOf(projectContact)
            var titles: Array<String>? = null
            try {
                val projectContactNames = filter.getString("project_contact_names")
                titles = if (projectContactNames.contains(",")) projectContactNames.split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray() else arrayOf(projectContactNames)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            for (i in ids.indices) {
                val employee = Employee()
                employee.user_id = ids[i].trim { it <= ' ' }
                if (titles != null) {
                    try {
                        employee.display_name = titles[i].trim { it <= ' ' }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (employee.user_id.isNotEmpty()) {
                    vendorHashMap.put(employee.user_id, employee)
                }
            }
            vendorSelected()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Project types store the trimmed string as both type_id and key; applyFilter later
            // reads them back with getTypeIds.
            projectTypeHashMap = LinkedHashMap()
            val projectType = filter.getString("estimate_project_type")
            var keys: Array<String> = if (projectType.contains(",")) projectType.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() else arrayOf(projectType)
            var terms: Array<String>? = null
            try {
                val projectTypeNames = filter.getString("estimate_project_type_names")
                terms = if (projectTypeNames.contains(",")) projectTypeNames.split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }.toTypedArray() else arrayOf(projectTypeNames)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            for (i in keys.indices) {
                val type = Types()
                type.type_id = keys[i].trim { it <= ' ' }
                type.key = keys[i].trim { it <= ' ' }
                if (terms != null) {
                    try {
                        type.name = terms[i].trim { it <= ' ' }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (type.type_id.isNotEmpty()) {
                    projectTypeHashMap.put(type.type_id, type)
                }
            }
            setProjectType()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Approval types fill the same two fields, but applyFilter reads them back with
            // getTypeKeys. Both values are equal for entries parsed here.
            approvalTypeMap = LinkedHashMap()
            val approvalType = filter.getString("approval_type")
            var keys: Array<String> = if (approvalType.contains(",")) approvalType.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() else arrayOf(approvalType)
            var terms: Array<String>? = null
            try {
                val approvalTypeNames = filter.getString("approval_type_names")
                terms = if (approvalTypeNames.contains(",")) approvalTypeNames.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() else arrayOf(approvalTypeNames)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            for (i in keys.indices) {
                val type = Types()
                type.type_id = keys[i].trim { it <= ' ' }
                type.key = keys[i].trim { it <= ' ' }
                if (terms != null) {
                    try {
                        type.name = terms[i].trim { it <= ' ' }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (type.type_id.isNotEmpty()) {
                    approvalTypeMap.put(type.type_id, type)
                }
            }
            setApprovalType()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Only the exact string "1" checks the box; any other value, including "", leaves it
            // unchecked.
            if (filter.getString("estimate_template_only") == "1") {
                bindingFilter.cbTemplate.isChecked = true
            } else {
                bindingFilter.cbTemplate.isChecked = false
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            // An empty date restores the placeholder and clears the tag. Otherwise the value is
            // reformatted with application.dateFormat and the fixed "MM/dd/yyyy" pattern and
            // stored as both the text and the tag.
            var startDate = filter.getString("start_date")
            if (startDate.isEmpty()) {
                bindingFilter.inDate.tfStartDate.setText("Start Date")
                bindingFilter.inDate.tfStartDate.textTag = ""
            } else {
                startDate = ConstantData.getFormattedDate(application.dateFormat, "MM/dd/yyyy", startDate)
                bindingFilter.inDate.tfStartDate.setText(startDate)
                bindingFilter.inDate.tfStartDate.textTag = startDate
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            var endDate = filter.getString("end_date")
            if (endDate.isEmpty()) {
                bindingFilter.inDate.tfEndDate.setText("End Date")
                bindingFilter.inDate.tfEndDate.textTag = ""
            } else {
                endDate = ConstantData.getFormattedDate(application.dateFormat, "MM/dd/yyyy", endDate)
                bindingFilter.inDate.tfEndDate.setText(endDate)
                bindingFilter.inDate.tfEndDate.textTag = endDate
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun showDatePickerDialog(isStartDate: Boolean) {
        // Both date views are passed in, so the picker can work with the start and end values
        // together.
        showDatePicker(bindingFilter.inDate.tfStartDate.textView, bindingFilter.inDate.tfEndDate.textView, isStartDate)
    }

    /**
     * Flattens each map through HashMapHandler and writes the results under the same keys
     * handleFilterData reads. The caller can therefore pass this JSON back in as the "filter"
     * extra to reopen the sheet in the same state.
     */
    fun applyFilter() {
        val ids = HashMapHandler.getProjectIds(projectHashMap)
        val titles = HashMapHandler.getProjectNames(projectHashMap)
        val cids = HashMapHandler.getUserIds(employeeHashMap)
        val cnames = HashMapHandler.getUserNames(employeeHashMap)
        val estype = HashMapHandler.getTypeKeys(approvalTypeMap)
        val esnames = HashMapHandler.getTypeNames(approvalTypeMap)
        val etype = HashMapHandler.getTypeIds(projectTypeHashMap)
        val enames = HashMapHandler.getTypeNames(projectTypeHashMap)
        val pcids = HashMapHandler.getUserIds(vendorHashMap)
        val pcnames = HashMapHandler.getUserNames(vendorHashMap)
        var status = bindingFilter.tfRecordStatus.spinner.selectedValue
        // The check ignores case, so a selected "All" or "all" is sent as "", the form the loader
        // turns back into "all".
        if (status.equals("all", true)) {
            status = ""
        }
        var template_only = ""
        // The flag is "1" when checked and "" otherwise, which matches the exact "1" test in
        // handleFilterData.
        if (bindingFilter.cbTemplate.isChecked) {
            template_only = "1"
        }
        val filter = JSONObject()
        try {
            filter.put("estimate_template_only", template_only)
            filter.put("status", status)
            filter.put("project", ids)
            filter.put("project_names", titles)
            filter.put("customer", cids)
            filter.put("customer_names", cnames)
            filter.put("project_contact", pcids)
            filter.put("project_contact_names", pcnames)
            filter.put("approval_type", estype)
            filter.put("approval_type_names", esnames)
            filter.put("estimate_project_type", etype)
            filter.put("estimate_project_type_names", enames)
            // textTagOnly is used instead of the visible text, so the "Start Date" and "End Date"
            // placeholders are never sent as dates.
            filter.put("start_date", ConstantData.convvertDateTommddyyyy(application.dateFormat, bindingFilter.inDate.tfStartDate.textTagOnly))
            filter.put("end_date", ConstantData.convvertDateTommddyyyy(application.dateFormat, bindingFilter.inDate.tfEndDate.textTagOnly))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val intent = Intent()
        intent.putExtra("filter", filter.toString())
        // The JSON travels as a string extra named "filter", the same name onCreate reads.
        setResult(RESULT_OK, intent)

        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code maps to one picker. A result is used only when the result code is 10;
        // any other result code leaves the current selection unchanged.
        when (requestCode) {
            200 -> if (resultCode == 10 && data != null && data.hasExtra("data")) {
                // The customer map is rebuilt from the returned list, keyed by
                // SelectDirectory.getUserId. Two list entries with the same id collapse into one,
                // the later one winning.
                employeeHashMap = LinkedHashMap()
                val employeeList = data.getSerializableExtra("data") as ArrayList<Employee>?
                if (employeeList != null && employeeList.isNotEmpty()) {
                    for (i in employeeList.indices) {
                        val emp_id: String = SelectDirectory.getUserId(employeeList[i])
                        employeeHashMap.put(emp_id, employeeList[i])
                    }
                }
                // Points the static field at a fresh empty map, so it no longer holds this
                // screen's selection.
                ConstantData.seletedHashMap = LinkedHashMap()
                employeeSelected()
            }
            1888 -> if (resultCode == 10 && data != null && data.hasExtra("data")) {
                // Project manager results are handled the same way and refresh the Project Manager
                // summary.
                vendorHashMap = LinkedHashMap()
                val employeeList = data.getSerializableExtra("data") as ArrayList<Employee>?
                if (employeeList != null && employeeList.isNotEmpty()) {
                    for (i in employeeList.indices) {
                        val emp_id = SelectDirectory.getUserId(employeeList[i])
                        vendorHashMap.put(emp_id, employeeList[i])
                    }
                }
                ConstantData.seletedHashMap = LinkedHashMap()
                vendorSelected()
            }
            50 -> if (resultCode == 10) {
                // The project picker returns nothing in the intent; the selection is read from the
                // static map it edited. The static field is then replaced so this screen keeps the
                // only reference.
                projectHashMap = ConstantData.seletedProjectMap
                ConstantData.seletedProjectMap = LinkedHashMap()
                projectSelected()
            }
            51 -> if (resultCode == 10 && application.intentMap.containsKey("estimate_approval_type")) {
                // The map is read back from application.intentMap with an unchecked cast. The
                // entry is not removed, so it stays there after this screen finishes.
                approvalTypeMap = application.intentMap["estimate_approval_type"] as LinkedHashMap<String, Types>
                setApprovalType()
            }
            52 -> if (resultCode == 10 && application.intentMap.containsKey("estimate")) {
                projectTypeHashMap = application.intentMap["estimate"] as LinkedHashMap<String, Types>
                setProjectType()
            }
        }
    }

    /**
     * Builds the summary from the map size: none shows the plain translated label, and one or two
     * show a bold label, a colon and the names. Three or more show the count followed by
     * getSelectedText. For example, names Roof and Deck give "Project Type: Roof, Deck".
     */
    fun setProjectType() {
        if (projectTypeHashMap.size != 0) {
            if (projectTypeHashMap.size <= 2) {
                var msg = StringBuilder()
                for (key in projectTypeHashMap.keys) {
                    val status = projectTypeHashMap[key]
                    if (status != null) {
                        // The first entry starts the builder, and later entries are appended with
                        // ", ". If the first name is empty, the builder is still empty, so the
                        // next name starts it without a leading comma.
                        if (msg.toString().equals("", true)) {
                            msg = StringBuilder(status.name)
                        } else {
                            msg.append(", ").append(status.name)
                        }
                    }
                }
                msg = StringBuilder(getBoldTranslated("Project Type") + ": " + msg)
                // Passed through Html.fromHtml so any markup in the translated label is rendered
                // instead of shown as text.
                bindingFilter.tfProjectType.setText(android.text.Html.fromHtml(msg.toString()))
            } else {
                val msg = getBoldTranslated("Project Type") + ": " + projectTypeHashMap.size + getSelectedText()
                bindingFilter.tfProjectType.setText(android.text.Html.fromHtml(msg))
            }
        } else {
            bindingFilter.tfProjectType.setText(getTranslated("Project Type"))
        }
    }

    /**
     * Same size-based summary for projects, except that empty names after the first are skipped.
     * Projects loaded without names can therefore show only the bold "Projects:" label.
     */
    fun projectSelected() {
        if (projectHashMap.size != 0) {
            if (projectHashMap.size <= 2) {
                var msg = StringBuilder()
                for (key in projectHashMap.keys) {
                    val status = projectHashMap[key]
                    if (status != null) {
                        if (msg.toString().equals("", true)) {
                            msg = StringBuilder(status.project_name)
                        } else {
                            if (!checkIsEmpty(status.project_name)) {
                                msg.append(", ").append(status.project_name)
                            }
                        }
                    }
                }
                msg = StringBuilder(getBoldTranslated("Projects") + ": " + msg)
                bindingFilter.tfProject.setText(android.text.Html.fromHtml(msg.toString()))
            } else {
                val msg = getBoldTranslated("Projects") + ": " + projectHashMap.size + getSelectedText()
                bindingFilter.tfProject.setText(android.text.Html.fromHtml(msg))
            }
        } else {
            bindingFilter.tfProject.setText(getTranslated("Projects"))
        }
    }

    /**
     * Same summary for customers, using display_name. The whole body sits in a try, so a failure
     * while building the text is only logged.
     */
    fun employeeSelected() {
        try {
            if (employeeHashMap.size != 0) {
                if (employeeHashMap.size <= 2) {
                    var msg = StringBuilder()
                    for (key in employeeHashMap.keys) {
                        val employee = employeeHashMap[key]
                        if (employee != null) {
                            if (msg.toString().equals("", true)) {
                                msg = StringBuilder(employee.display_name)
                            } else {
                                msg.append(", ").append(employee.display_name)
                            }
                        }
                    }
                    msg = StringBuilder(getBoldTranslated("Customer") + ": " + msg)
                    bindingFilter.tfDirectory.setText(android.text.Html.fromHtml(msg.toString()))
                } else {
                    val msg = getBoldTranslated("Customer") + ": " + employeeHashMap.size + getSelectedText()
                    bindingFilter.tfDirectory.setText(android.text.Html.fromHtml(msg))
                }
            } else {
                bindingFilter.tfDirectory.setText(getTranslated("Customer"))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Same summary for project managers, taken from vendorHashMap.
     */
    fun vendorSelected() {
        if (vendorHashMap.size != 0) {
            if (vendorHashMap.size <= 2) {
                var msg = StringBuilder()
                for (key in vendorHashMap.keys) {
                    val employee = vendorHashMap[key]
                    if (employee != null) {
                        if (msg.toString().equals("", true)) {
                            msg = StringBuilder(employee.display_name)
                        } else {
                            msg.append(", ").append(employee.display_name)
                        }
                    }
                }
                msg = StringBuilder(getBoldTranslated("Project Manager") + ": " + msg)
                bindingFilter.tfProjectManager.setText(android.text.Html.fromHtml(msg.toString()))
            } else {
                val msg = getBoldTranslated("Project Manager") + ": " + vendorHashMap.size + getSelectedText()
                bindingFilter.tfProjectManager.setText(android.text.Html.fromHtml(msg))
            }
        } else {
            bindingFilter.tfProjectManager.setText(getTranslated("Project Manager"))
        }
    }

    /**
     * Same summary for approval types, shown in tfStatus under the "Status" label.
     */
    fun setApprovalType() {
        if (approvalTypeMap.size != 0) {
            if (approvalTypeMap.size <= 2) {
                var msg = StringBuilder()
                for (key in approvalTypeMap.keys) {
                    val status = approvalTypeMap[key]
                    if (status != null) {
                        if (msg.toString().equals("", true)) {
                            msg = StringBuilder(status.name)
                        } else {
                            msg.append(", ").append(status.name)
                        }
                    }
                }
                msg = StringBuilder(getBoldTranslated("Status") + ": " + msg)
                bindingFilter.tfStatus.setText(android.text.Html.fromHtml(msg.toString()))
            } else {
                val msg = getBoldTranslated("Status") + ": " + approvalTypeMap.size + getSelectedText()
                bindingFilter.tfStatus.setText(android.text.Html.fromHtml(msg))
            }
        } else {
            bindingFilter.tfStatus.setText(getTranslated("Status"))
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the sheet is paused, for example when a picker opens
        // over it or the sheet closes.
        hideSoftKeyboardRunnable(this)
    }
}
