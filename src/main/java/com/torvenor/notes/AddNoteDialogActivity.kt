/*
 * Presents a form for adding a project note and posts it to the server as an "add_project_note"
 * request. onCreate inflates the layout, then initViews fills the status and priority spinners and
 * asks the server whether the share-with-client checkbox should be shown, and setListeners wires
 * up the controls. Tags are picked in TagCategorySelectDialog: the current selection goes out
 * through the static ConstantData.tagCategoryHashMap and is read back from it in onActivityResult.
 * Save checks the title, disables itself, builds the parameter map and, when the response's
 * success is "1", finishes with RESULT_OK.
 */
package com.torvenor.notes

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.torvenor.ContractorApplication
import com.torvenor.activity.BaseActivity
import com.torvenor.adapter.DialogAdapter
import com.torvenor.apis.PostRequest
import com.torvenor.common.CommonApisCalls
import com.torvenor.common.LanguageHelper
import com.torvenor.databinding.DialogAddNoteBinding
import com.torvenor.dialog_activity.TagCategorySelectDialog
import com.torvenor.fragment.NotesFragment
import com.torvenor.model.NotesUpdateResponce
import com.torvenor.model.TagCategoryData
import com.torvenor.model.Types
import com.torvenor.utility.ConstantData
import com.google.gson.Gson
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call

class AddNoteDialogActivity : BaseActivity() {

    lateinit var binding: DialogAddNoteBinding
    lateinit var languageHelper: LanguageHelper

    var projectId: String? = null
    /**
     * Tags picked in the tag dialog. It is a LinkedHashMap, so both the label in selectTags and
     * the id list in saveRecord follow insertion order. The whole map is replaced by the shared
     * ConstantData map when the dialog returns.
     */
    var tagCategoryHashMap = LinkedHashMap<String, TagCategoryData>()
    /**
     * Index matches the status spinner position: 0 is Open and 1 is Closed. saveRecord depends on
     * this order for the status and privacy values.
     */
    var statusArray = ArrayList<String>()
    /**
     * Holds only the user's types whose type is notes_priority, in the same order as the names in
     * the priority spinner, so a spinner position indexes straight into this list.
     */
    var priorityArray = ArrayList<Types>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAddNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        languageHelper = LanguageHelper(this, javaClass)
        initViews()
        setListeners()
    }

    private fun initViews() {

        // Null when the extra is missing. The same value goes to the client-access lookup and to
        // the saved note's project_id.
        projectId = intent.getStringExtra("project_id".toString())

        binding.inToolbar.textTitle.text = languageHelper.getStringFromString("New Note")
        binding.inToolbar.SaveBtn.visibility = View.VISIBLE
        binding.inToolbar.cancel.text = languageHelper.getStringFromString("Cancel")
        // Must be set before getProjectClientAccessSetting below reads menuModule.module_key, and
        // before a successful save tracks the event with it.
        menuModule = application.getModule("notes")

        mAPIService = ConstantData.getAPIService()


        statusArray.add(languageHelper.getStringFromString("Open"))
        statusArray.add(languageHelper.getStringFromString("Closed"))

        val adapter = DialogAdapter(this, statusArray)
        binding.letStatus.spinner.setAdapter(adapter)

        setPriority()

        getProjectClientAccessSetting(projectId, true)

    }

    private fun setListeners() {

        // Keeps the two checkboxes mutually exclusive. Checking "private" clears
        // share-with-client, and the next listener does the reverse. Unchecking either one leaves
        // the other as it was.
        binding.cbMakePrivate.setOnClickListener {
            BaseActivity.hideSoftKeyboardRunnable(this)
            if (binding.cbMakePrivate.isChecked) {
                binding.checkShareWithClient.setChecked(false)
            }
        }

        binding.checkShareWithClient.setOnClickListener { v: View? ->
            BaseActivity.hideSoftKeyboardRunnable(this)
            if (binding.checkShareWithClient.isChecked) {
                binding.cbMakePrivate.setChecked(false)
            }
        }

        // Copies the chosen label into the visible text field. Tapping that field opens this
        // spinner (see the letStatus click listener below).
        binding.letStatus.spinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    binding.letStatus.setText("" + statusArray[p2])
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            }

        binding.letPriority.spinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                    binding.letPriority.setText("" + priorityArray[p2].name)
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            }


        binding.letTags.setOnClickListener {
            // isBaseOpen stops a quick double tap from opening the tag dialog twice.
            if (!isBaseOpen) {
                isBaseOpen = true
                BaseActivity.hideSoftKeyboardRunnable(this)
                ConstantData.tagCategoryHashMap = tagCategoryHashMap
                val intent = Intent(this, TagCategorySelectDialog::class.java)
                intent.putExtra("screen", "todo")
                startActivityForResult(intent, 900)
            }
        }
        binding.letStatus.setOnClickListener {
            BaseActivity.hideSoftKeyboardRunnable(this)
            binding.letStatus.spinner.performClick()
        }
        binding.letPriority.setOnClickListener {
            BaseActivity.hideSoftKeyboardRunnable(this)
            binding.letPriority.spinner.performClick()
        }

        binding.inToolbar.SaveBtn.setOnClickListener {
            // On a failed check the button stays enabled and isBaseOpen is cleared. Only a valid
            // form disables Save.
            if (isValidData) {
                saveData()
            } else {
                isBaseOpen = false
            }
        }

        binding.inToolbar.cancel.setOnClickListener { onBackPressed() }

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Builds the tag field text from the selected names. With two or fewer tags they are joined by
     * ", ", for example "Site, Urgent". With three tags it shows "3 Selected", and with none it is
     * cleared. Entries whose value is null are skipped.
     */
    private fun selectTags() {
        if (tagCategoryHashMap.size != 0) {
            if (tagCategoryHashMap.size <= 2) {
                var ss = java.lang.StringBuilder()
                for (s: String in tagCategoryHashMap.keys) {
                    val data: TagCategoryData? = tagCategoryHashMap.get(s)
                    if (data != null) {
                        if (ss.toString().equals("", ignoreCase = true)) {
                            ss = java.lang.StringBuilder(data.name)
                        } else {
                            ss.append(", ").append(data.name)
                        }
                    }
                }
                binding.letTags.setText(ss.toString())
            } else {
                binding.letTags.setText(tagCategoryHashMap.size.toString() + " Selected")
            }
        } else {
            binding.letTags.setText("")
        }
    }

    private fun setPriority() {
        // Filters the user's types down to note priorities and shows their names in the spinner.
        // It then preselects the first one whose key is notes_priority_normal. If none matches,
        // the spinner keeps its default selection.
        val data = (application as ContractorApplication).userData
        val data1 = data.types
        for (i in data1.indices) {
            if (data1[i].type.equals("notes_priority", ignoreCase = true)) {
                priorityArray.add(data1[i])
            }
        }
        val names = ArrayList<String>()
        for (i in priorityArray) {
            names.add(i.name)
        }
        val adapter = DialogAdapter(this@AddNoteDialogActivity, names)
        binding.letPriority.spinner.setAdapter(adapter)

        for (i in priorityArray.indices) {
            if (priorityArray[i].key.equals("notes_priority_normal", ignoreCase = true)) {
                binding.letPriority.spinner.setSelection(i)
                break
            }
        }
    }

    private fun saveData() {
        // Save stays disabled for the whole request, so it cannot be submitted twice. Both request
        // callbacks enable it again.
        binding.inToolbar.SaveBtn.isEnabled = false
        binding.inToolbar.SaveBtn.isClickable = false

        saveRecord()
    }

    fun saveRecord() {
        startprogressdialog()


        val title = binding.letTitle.text
        val selectedPos = binding.letStatus.spinner.selectedItemPosition
        // "Open" is sent as "1", "Closed" as "0"
        var status = ""
        when (selectedPos) {
            0 -> {
                status = "1"
            }
            1 -> {
                status = "0"
            }
        }

        val pos = binding.letPriority.spinner.selectedItemPosition
        // If the priority position does not index into priorityArray, for example -1 when no
        // priorities were loaded, the exception is caught and the priority is sent as an empty
        // string.
        var priority = try {
            priorityArray[pos].type_id
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ""
        }

        // Three outcomes. A checked "private" box sends "1". An unchecked box with Closed status
        // (position 1) sends "0". An unchecked box with Open status sends "".
        var isPrivateToUser = ""
        if (binding.cbMakePrivate.isChecked) {
            isPrivateToUser = "1"
        } else {
            if (selectedPos == 1) {
                isPrivateToUser = "0"
            }
        }

        var isShared = ""
        if (binding.checkShareWithClient.isChecked) {
            isShared = "1"
        } else {
            isShared = "0"
        }

        var companyID = loginUserData.company_id

        // Joins tag_id values, not names, with a bare comma. For example, ids 4 and 9 give "4,9".
        // No tags give an empty string.
        var tagCategorys = StringBuilder()
        if (tagCategoryHashMap.size != 0) {
            for (s: String in tagCategoryHashMap.keys) {
                val data: TagCategoryData? = tagCategoryHashMap.get(s)
                if (data != null) {
                    if (tagCategorys.toString().equals("", ignoreCase = true)) {
                        tagCategorys = java.lang.StringBuilder(data.tag_id)
                    } else {
                        tagCategorys.append(",").append(data.tag_id)
                    }
                }
            }
        }

        // Values may be null, for example project_id or the time extra when the caller did not
        // supply them.
        val params = java.util.HashMap<String, String?>()
        params["op"] = "add_project_note"
        params["title"] = title
        params["is_private_to_user"] = isPrivateToUser
        params["is_shared"] = isShared
        params["status"] = status
        params["priority"] = priority
        params["added_by"] = ""
        params["project_id"] = projectId
        params["daily_log_project_note"] = "1"
        // The date extra is converted from the application's date format before sending. The date
        // and time both come from the starting intent rather than from this form.
        params["date_added"] =
            ConstantData.convvertDateTommddyyyy(
                application.dateFormat,
                intent.getStringExtra("date")
            )
        params["time_added"] = intent.getStringExtra("time")
        params["company_id"] = companyID
        params["categories"] = tagCategorys.toString()
        params["user_id"] = loginUserData.user_id

        PostRequest(this@AddNoteDialogActivity, params, java.util.ArrayList(), true,
            object : PostRequest.RequestResponseErrorListener {
                // Runs after the POST completes. The button is enabled first, so a rejected save
                // can be retried.
                override fun onSuccess(result: String?) {

                    binding!!.inToolbar.SaveBtn.isEnabled = true
                    binding!!.inToolbar.SaveBtn.isClickable = true

                    val model = Gson().fromJson(
                        result,
                        NotesUpdateResponce::class.java
                    )
                    // A toast with the server's message appears for any parsed response. Only
                    // success "1" clears the saved notes data through
                    // NotesFragment.removeSaveData, records the "Added" event and closes the
                    // screen.
                    if (model != null) {

                        ContractorApplication.showToast(this@AddNoteDialogActivity, model.message, true)
                        if (model.success.equals("1", true)) {

                            NotesFragment.removeSaveData(application)
                            application.cleverTapEventTracking(menuModule, "Added")

                            setResult(RESULT_OK)
                            finish()
                        }
                    }

                }

                // A failed request only enables Save again. The form stays open with its data.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {

                    binding!!.inToolbar.SaveBtn.isEnabled = true
                    binding!!.inToolbar.SaveBtn.isClickable = true
                }
            })
            .execute()
    }

    /**
     * Only the title is required. When it is empty, a toast is shown and false is returned.
     */
    private val isValidData: Boolean
        get() {
            if (BaseActivity.checkIsEmpty(binding.letTitle.text)) {
                ContractorApplication.showToast(
                    this,
                    "Please Enter Title",
                    true
                )
                return false
            }
            return true
        }

    /**
     * Asks the server about client access for this module and project. The share checkbox is shown
     * only when both is_access and show_client_access are "1".
     */
    fun getProjectClientAccessSetting(project_id: String?, isLoader: Boolean) {

        CommonApisCalls.getProjectClientAccessSetting(this,
            isLoader,
            menuModule.module_key,
            project_id,
            object : CommonApisCalls.GetProjectClientAccessSetting {
                override fun onSuccess(result: String?) {
                    try {
                        val object1 = JSONObject(result).getJSONObject("data")
                        if (object1.getString("is_access") == "1" && object1.getString("show_client_access") == "1") {
                            binding.checkShareWithClient.visibility = View.VISIBLE
                        } else {
                            binding.checkShareWithClient.setChecked(false)
                            binding.checkShareWithClient.visibility = View.GONE
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        binding.checkShareWithClient.setChecked(false)
                        binding.checkShareWithClient.visibility = View.GONE
                    }
                }
            })

    }

    /**
     * Reloads the tags only for request 900 with result code 11. Any other result leaves the
     * current selection unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 900 && resultCode == 11) {
            tagCategoryHashMap = ConstantData.tagCategoryHashMap
            selectTags()
        }
    }


    /**
     * Hides the soft keyboard whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        hideSoftKeyboardRunnable(this)
    }

}
