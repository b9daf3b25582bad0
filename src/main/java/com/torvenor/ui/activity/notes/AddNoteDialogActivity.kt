/*
 * Collects a new project note's title, status, priority, tags, privacy and client-sharing flags,
 * and posts them as an "add_project_note" request. onCreate inflates the binding and runs
 * initViews, which fills both spinners and asks the server whether the share-with-client box may
 * be shown; setListeners then wires the controls. Tags are chosen in a separate picker activity,
 * and the selection travels through application.intentMap under "tagCategoryHashMap": it is
 * written before launch and read back and removed on return. Saving checks the title, disables the
 * save button and sends the request. A success flag of "1" sets RESULT_OK and finishes.
 */
package com.torvenor.ui.activity.notes

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.torvenor.ContractorApplication
import com.torvenor.data.apis.CommonApisCalls
import com.torvenor.data.apis.PostRequest
import com.torvenor.databinding.DialogAddNoteBinding
import com.torvenor.model.NotesUpdateResponce
import com.torvenor.model.TagCategoryData
import com.torvenor.model.Types
import com.torvenor.ui.adapter.DialogAdapter
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.fragment.NotesFragment
import com.torvenor.ui.popups.dialog_activity.TagCategorySelectDialog
import com.torvenor.utility.ConstantData
import com.torvenor.utility.common.LanguageHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call

class AddNoteDialogActivity : BaseActivity() {
    var binding: DialogAddNoteBinding? = null
    var projectId: String? = null
    /**
     * Selected tags keyed by string. Insertion order is kept, so the label and the comma-joined id
     * list follow the order the picker returned. The whole map is replaced when the picker
     * returns.
     */
    var tagCategoryHashMap = LinkedHashMap<String, TagCategoryData>()
    /**
     * Status labels, where index 0 is "Open" and index 1 is "Closed". saveRecord maps the spinner
     * position, not the label text, to the value it sends.
     */
    var statusArray = ArrayList<String>()
    /**
     * Priority types whose positions line up with the spinner's name list. Both the label listener
     * and saveRecord index this list by spinner position.
     */
    var priorityArray = ArrayList<Types>()
    var languageHelper: LanguageHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAddNoteBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Must exist before initViews, which dereferences it with !! for every label.
        languageHelper = LanguageHelper(this, javaClass)
        initViews()
        setListeners()
    }

    private fun initViews() {
        // May be null. It is passed unchanged to the access check and to the request.
        projectId = intent.getStringExtra("project_id")
        binding!!.inToolbar.textTitle.text = languageHelper!!.getStringFromString("Add Note")
        binding!!.inToolbar.SaveBtn.visibility = View.VISIBLE
        binding!!.inToolbar.cancel.text = languageHelper!!.getStringFromString("Cancel")
        // Must be set before the access check below reads menuModule.module_key. It is also used
        // later for event tracking.
        menuModule = application.getModule("notes")
        mAPIService = ConstantData.getAPIService(this@AddNoteDialogActivity)
        statusArray.add(languageHelper!!.getStringFromString("Open"))
        statusArray.add(languageHelper!!.getStringFromString("Closed"))
        val statusAdapter = DialogAdapter(this@AddNoteDialogActivity, statusArray)
        binding!!.letStatus.spinner.adapter = statusAdapter
        setPriority()
        // The response decides whether the share-with-client box is visible. Passing true asks for
        // a loader.
        getProjectClientAccessSetting(projectId, true)
    }

    private fun setListeners() {

        // Private and share-with-client are mutually exclusive. Checking one unchecks the other,
        // while unchecking leaves the other as it is.
        binding!!.cbMakePrivate.setOnClickListener {
            hideSoftKeyboardRunnable(this@AddNoteDialogActivity)
            if (binding!!.cbMakePrivate.isChecked) {
                binding!!.checkShareWithClient.isChecked = false
            }
        }

        binding!!.checkShareWithClient.setOnClickListener {
            hideSoftKeyboardRunnable(this@AddNoteDialogActivity)
            if (binding!!.checkShareWithClient.isChecked) {
                binding!!.cbMakePrivate.isChecked = false
            }
        }


        binding!!.letStatus.spinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                binding!!.letStatus.text = statusArray[position] + ""
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding!!.letPriority.spinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Relies on priorityArray and the adapter's name list having the same order.
                binding!!.letPriority.text = priorityArray[position].name.toString() + ""
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding!!.letTags.setOnClickListener {
            // The flag blocks a second picker launch while it is set. Elsewhere in this class it
            // is cleared only when validation fails on save.
            if (isBaseOpen.not()) {
                isBaseOpen = true
                hideSoftKeyboardRunnable(this@AddNoteDialogActivity)
                // The current selection is handed over through the shared map, not the intent, and
                // onActivityResult reads back the same key.
                application.intentMap["tagCategoryHashMap"] = tagCategoryHashMap
                val intent = Intent(this, TagCategorySelectDialog::class.java)
                intent.putExtra("screen", "todo")
                // Request code 900 is matched in onActivityResult together with result code 11.
                startActivityForResult(intent, 900)
            }
        }
        binding!!.letStatus.setOnClickListener {
            hideSoftKeyboardRunnable(this@AddNoteDialogActivity)
            // Clicking the row opens the spinner's dropdown, so the whole field acts as the
            // spinner.
            binding!!.letStatus.spinner.performClick()
        }
        binding!!.letPriority.setOnClickListener {
            hideSoftKeyboardRunnable(this@AddNoteDialogActivity)
            binding!!.letPriority.spinner.performClick()
        }
        binding!!.inToolbar.SaveBtn.setOnClickListener {
            if (isValidData()) {
                saveData()
            } else {
                isBaseOpen = false
            }
        }
        binding!!.inToolbar.cancel.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Builds the tag label. An empty map clears it, one or two tags show their names joined by ",
     * ", and three or more show a count, for example 3 tags gives "3 Selected". The empty-builder
     * test puts the first name in without a separator.
     */
    private fun selectTags() {
        if (tagCategoryHashMap.size != 0) {
            if (tagCategoryHashMap.size <= 2) {
                val txtTempForName = StringBuilder()
                for (s in tagCategoryHashMap.keys) {
                    val tagCategoryData = tagCategoryHashMap[s]
                    if (tagCategoryData != null) {
                        if (txtTempForName.toString()
                                .equals("", ignoreCase = true)
                        ) txtTempForName.append(tagCategoryData.name) else txtTempForName.append(
                            ", "
                        )
                            .append(tagCategoryData.name)
                    }
                }
                binding!!.letTags.text = txtTempForName.toString()
            } else {
                binding!!.letTags.text = "${tagCategoryHashMap.size} Selected"
            }
        } else {
            binding!!.letTags.text = ""
        }
    }

    /**
     * Keeps only types whose type is "notes_priority", ignoring case and skipping null types, then
     * builds a matching name list. It preselects the first entry whose key is
     * "notes_priority_normal"; if none matches, the spinner stays at position 0.
     */
    private fun setPriority() {
        val list = application.userData.types
        for (i in list.indices) {
            if (list[i].type?.equals("notes_priority", ignoreCase = true)==true) {
                priorityArray.add(list[i])
            }
        }

        val priorityNameArray: ArrayList<String> = ArrayList()
        for (i in priorityArray.indices) {
            priorityNameArray.add(priorityArray[i].name)
        }
        val priorityAdapter = DialogAdapter(this@AddNoteDialogActivity, priorityNameArray)
        binding!!.letPriority.spinner.adapter = priorityAdapter
        for (i in priorityArray.indices) {
            if (priorityArray[i].key.equals("notes_priority_normal", ignoreCase = true)) {
                binding!!.letPriority.spinner.setSelection(i)
                break
            }
        }
    }

    private fun saveData() {
        // Disabling save before the request blocks duplicate submissions. Both request callbacks
        // turn it back on.
        binding!!.inToolbar.SaveBtn.isEnabled = false
        binding!!.inToolbar.SaveBtn.isClickable = false
        saveRecord()
    }

    fun saveRecord() {
        startprogressdialog()
        val title: String = binding!!.letTitle.text
        // With nothing selected the position is -1, which matches neither branch, so status is
        // sent as an empty string.
        val posStatus = binding!!.letStatus.spinner.selectedItemPosition
        // "Open" is sent as "1", "Closed" as "0"
        var status = ""
        if (posStatus == 0) {
            status = "1"
        } else if (posStatus == 1) {
            status = "0"
        }
        var priorityID: String? = ""
        val priorityType = binding!!.letPriority.spinner.selectedItemPosition
        // With an empty priorityArray the position is -1 and indexing throws. The exception is
        // caught and priorityID stays "", so an empty priority is sent.
        try {
            priorityID = priorityArray[priorityType].type_id
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var isPrivate = ""
        if (binding!!.cbMakePrivate.isChecked) {
            isPrivate = "1"
        } else {
            isPrivate = "0"
        }
        var isShareWithClient = "0"
        if (binding!!.checkShareWithClient.isChecked) {
            isShareWithClient = "1"
        }

        val company_id = application.company_id
        // Tag ids are joined with "," and no space, for example ids 4 and 9 give "4,9". An empty
        // map gives "".
        val txtTagsForId = StringBuilder()
        if (tagCategoryHashMap.size != 0) {
            for (s in tagCategoryHashMap.keys) {
                val tagCategoryData = tagCategoryHashMap[s]
                if (tagCategoryData != null) {
                    if (txtTagsForId.toString().equals(
                            "",
                            ignoreCase = true
                        )
                    ) txtTagsForId.append(tagCategoryData.tag_id) else txtTagsForId.append(",")
                        .append(tagCategoryData.tag_id)
                }
            }
        }
        val params = HashMap<String, String?>()
        params["op"] = "add_project_note"
        params["title"] = title
        params["is_private_to_user"] = isPrivate
        params["is_shared"] = isShareWithClient
        params["status"] = status
        params["priority"] = priorityID
        params["added_by"] = ""
        params["project_id"] = projectId
        params["daily_log_project_note"] = "1"
        // The "date" extra is converted using application.dateFormat, while the "time" extra is
        // sent as received.
        params["date_added"] = ConstantData.convvertDateTommddyyyy(
            application.dateFormat,
            intent.getStringExtra("date"))
        params["time_added"] = intent.getStringExtra("time")
        params["company_id"] = company_id
        params["categories"] = txtTagsForId.toString() + ""
        params["user_id"] = application.user_id
        // An empty list, so the request carries no attachments.
        val imagePatrams = ArrayList<JsonObject>()
        val postRequest = PostRequest(
            this@AddNoteDialogActivity,
            params,
            imagePatrams,
            true,
            object : PostRequest.RequestResponseErrorListener {
                override fun onSuccess(result: String) {
                    binding!!.inToolbar.SaveBtn.isEnabled = true
                    binding!!.inToolbar.SaveBtn.isClickable = true
                    // Gson returns null for an empty body. In that case no toast is shown and the
                    // form stays open.
                    val note_respnse = Gson().fromJson(result, NotesUpdateResponce::class.java)

                    if (note_respnse != null) {
                        ContractorApplication.showToast(
                            this@AddNoteDialogActivity,
                            note_respnse.message,
                            true
                        )
                        // Only success "1" closes the screen with RESULT_OK. Otherwise the server
                        // message is shown and the user can retry.
                        if (note_respnse.success.equals("1", ignoreCase = true)) {
                            NotesFragment.removeSaveData(application)
                            application.cleverTapEventTracking(menuModule,"Added")
                            setResult(RESULT_OK)
                            finish()
                        }
                    }
                }

                // Only re-enables the save button. No message is shown here.
                override fun onFailure(call: Call<ResponseBody?>, e: Throwable) {
                    binding!!.inToolbar.SaveBtn.isEnabled = true
                    binding!!.inToolbar.SaveBtn.isClickable = true
                }
            })
        postRequest.execute()
    }

    /**
     * The title is the only field checked. The message is a fixed English string, unlike the
     * translated toolbar labels.
     */
    private fun isValidData(): Boolean {
        if (checkIsEmpty(binding!!.letTitle.text)) {
            ContractorApplication.showToast(
                this@AddNoteDialogActivity,
                "Please Enter Title",
                true
            )
            return false
        }
        return true
    }


    /**
     * Shows the share box only when data.is_access and data.show_client_access are both "1". Any
     * other values, missing keys or unparsable text uncheck and hide it, so a hidden box cannot
     * send is_shared "1".
     */
    fun getProjectClientAccessSetting(project_id: String?, isActiveLoader: Boolean) {
        CommonApisCalls.getProjectClientAccessSetting(
            this@AddNoteDialogActivity,
            isActiveLoader,
            menuModule.module_key,
            project_id
        ) { responce ->
            try {
                val jsonObject = JSONObject(responce)
                val dataObject = jsonObject.getJSONObject("data")
                if (dataObject.getString("is_access") == "1") {
                    if (dataObject.getString("show_client_access") == "1") {
                        binding!!.checkShareWithClient.visibility = View.VISIBLE
                        return@getProjectClientAccessSetting
                    }
                }
                binding!!.checkShareWithClient.isChecked = false
                binding!!.checkShareWithClient.visibility = View.GONE
            } catch (e: Exception) {
                e.printStackTrace()
                binding!!.checkShareWithClient.isChecked = false
                binding!!.checkShareWithClient.visibility = View.GONE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code 11 is treated as a confirmed selection. Any other code leaves the current
        // tags and label untouched.
        if (requestCode == 900 && resultCode == 11) {
            tagCategoryHashMap = application.intentMap["tagCategoryHashMap"] as LinkedHashMap<String, TagCategoryData>
            // Removing the key stops the application object from keeping the map after it has been
            // handed back.
            application.intentMap.remove("tagCategoryHashMap")
            selectTags()
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen is paused, including when the tag picker
        // opens over it.
        hideSoftKeyboardRunnable(this@AddNoteDialogActivity)
    }
}
