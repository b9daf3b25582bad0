/*
 * Lets the user create a new note or edit an existing one, then posts it to the server as an add
 * or update request. An existing note is taken from the application's shared model. A new note
 * gets its project from the launch extras or from the main screen. The status, priority, tag,
 * project and sharing fields fill a request map when saving. A successful save either opens the
 * preview screen or, when the embedded notes view asked for the save, refreshes the form in place.
 * Pressing back compares the current fields with the loaded note and asks to save when anything
 * changed.
 */
package com.torvenor.notes

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.activity.BaseActivity
import com.torvenor.activity.TimerBaseActivity
import com.torvenor.adapter.DialogAdapter
import com.torvenor.apis.PostRequest
import com.torvenor.common.CommonApisCalls
import com.torvenor.common.CustomDateFormat
import com.torvenor.common.DialogHandler
import com.torvenor.common.LanguageHelper
import com.torvenor.databinding.ActivityEditNoteBinding
import com.torvenor.dialog_activity.TagCategorySelectDialog
import com.torvenor.model.Employee
import com.torvenor.model.NotesData
import com.torvenor.model.NotesUpdateResponce
import com.torvenor.model.ProjectData
import com.torvenor.model.TagCategoryData
import com.torvenor.model.TagCategoryResponce
import com.torvenor.model.Types
import com.torvenor.projects.ProjectSelectionDialog
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import com.google.gson.Gson
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

/**
 * Screen state is held in nullable fields that onCreate fills before any listener can fire, so the
 * rest of the class dereferences them with !!. A non-null notesData means edit mode throughout.
 */
class EditNoteActivity : TimerBaseActivity() {
    var binding: ActivityEditNoteBinding? = null
    var notesData: NotesData? = null
    var gson: Gson? = null
    var selectedProject: ProjectData? = null
    var selectedCustomer: Employee? = null
    /**
     * Index 0 is "Open" and index 1 is "Closed". Save and back-press turn these positions into the
     * server values "1" and "0".
     */
    var statusArray = ArrayList<String>()
    /**
     * Only the user's types whose type is "notes_priority" go in here, in the same order as the
     * priority spinner's adapter. A spinner position therefore indexes straight into this list.
     */
    var priorityArray = ArrayList<Types>()
    /**
     * Set by checkbox clicks and by a tag change on an existing note. These edits can't be seen by
     * the JSON comparison in onBackPressed, so this flag forces the save-changes dialog.
     */
    var isSaveChagnes: Boolean = false
    var languageHelper: LanguageHelper? = null
    /**
     * Keyed by tag_id and kept in insertion order, so both the tag label and the comma-joined
     * categories string follow the order in which tags were added.
     */
    var tagCategoryHashMap: LinkedHashMap<String, TagCategoryData> = LinkedHashMap()
    /**
     * An empty value means a normal save that ends by opening the preview. "addNote" means the
     * embedded notes view asked for the save, and a successful save then refreshes the form
     * instead of leaving.
     */
    var action: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditNoteBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // initViews must run before setAttachments because it sets notesData and selectedProject,
        // which setAttachments reads.
        languageHelper = LanguageHelper(this, javaClass)
        initViews()
        setListeners()
        setAttachments()
        setLanguage()
    }

    private fun initViews() {
        binding!!.inToolbar.textTitle.run {
            text = languageHelper!!.getStringFromId(R.string.txt_title_note)
        }

        // This shared model is only used when it is a NotesData; any other stored model leaves
        // notesData null, and the screen opens in create mode.
        if (application.modelType is NotesData) {
            notesData = application.modelType as NotesData
        }
        menuModule = application.getModule("notes")

        mAPIService = ConstantData.getAPIService()
        gson = Gson()

        statusArray.add("Open")
        statusArray.add("Closed")

        val adapter = DialogAdapter(this, statusArray)
        binding!!.letStatus.spinner.adapter = adapter


        // Edit mode fills the form from the loaded note. Create mode takes the project first from
        // the "project_name"/"id" extras, and only when there are no extras at all from the main
        // screen's selected project.
        if (notesData != null) {
            updateData()

        } else {
            val bundle = intent.extras
            var strProName: String? = ""
            var id: String? = ""
            if (bundle != null) {
                try {
                    strProName = bundle.getString("project_name")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    strProName = ""
                }
                try {
                    id = bundle.getString("id")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                val pd = ProjectData()
                pd.id = id
                pd.project_name = strProName
                selectedProject = pd
                binding!!.letProject.setText(selectedProject!!.project_name)
            } else {
                if (mainAvtivity != null) {
                    if (mainAvtivity!!.selectedProject != null) {
                        selectedProject = mainAvtivity!!.selectedProject
                        binding!!.letProject.setText(selectedProject!!.project_name)
                    }
                }
            }

            val dateFormat = CustomDateFormat(application.dateFormat)
            dateFormat.format(Calendar.getInstance().time)

            val timeFormat = CustomDateFormat("hh:mm a")
            timeFormat.format(Calendar.getInstance().time)
        }
        // When tags are already cached, the note's tags are matched at once and the access check
        // shows a loader. Otherwise the tagCategoryList getter starts a fetch that matches them
        // when the response arrives, and the access check runs without a loader.
        if (ConstantData.tagCategoryList != null) {
            if (ConstantData.tagCategoryList.size > 0) {
                selectTagUpdate()
                getProjectClientAccessSetting(true)
            } else {
                tagCategoryList
                getProjectClientAccessSetting(false)
            }
        } else {
            tagCategoryList
            getProjectClientAccessSetting(false)
        }
        setPriority()
        setCommonNotes()
    }
    fun setLanguage(){
        binding!!.cbMakePrivate.text=languageHelper!!.getStringFromString(binding!!.cbMakePrivate.text.toString())

        binding!!.checkShareWithClient.text=languageHelper!!.getStringFromString(binding!!.checkShareWithClient.text.toString())

    }

    /**
     * Tells the embedded notes view the module, the project (if its id is non-empty), and whether
     * the record already exists. A new record is marked as needing a save before notes can be
     * added.
     */
    private fun setCommonNotes() {
        binding!!.inNote.editCommonNotes.setMenuModule(menuModule)
        if (selectedProject != null) {
            if (!BaseActivity.checkIdIsEmpty(selectedProject!!.id))
                binding!!.inNote.editCommonNotes.setProjectId(selectedProject!!.id)
        }
        if (notesData != null) {
            binding!!.inNote.editCommonNotes.setRecordId(notesData!!.note_id)
            binding!!.inNote.editCommonNotes.setNew(false)
            binding!!.inNote.editCommonNotes.setNeedToSave(false)
            binding!!.inNote.editCommonNotes.setNotes(notesData!!.notes_data)
        } else {
            binding!!.inNote.editCommonNotes.setNew(true)
            binding!!.inNote.editCommonNotes.setNeedToSave(true)
        }

        // The notes view calls back here when it needs the record saved first. Setting action
        // before clicking Save makes a successful save refresh the form and then trigger the
        // view's add action, instead of opening the preview.
        binding!!.inNote.editCommonNotes.setCallSaveListener {
            action = "addNote"
            binding!!.inToolbar.SaveBtn.performClick()
        }
    }

    private fun setListeners() {
        // "Make private" and "share with client" exclude each other: checking one unchecks the
        // other. Either click counts as an unsaved change.
        binding!!.cbMakePrivate.setOnClickListener {
            hideSoftKeyboardRunnable(this)
            isSaveChagnes = true
            if (binding!!.cbMakePrivate.isChecked) {
                binding!!.checkShareWithClient.isChecked = false
            }
        }

        binding!!.checkShareWithClient.setOnClickListener {
            hideSoftKeyboardRunnable(this)
            isSaveChagnes = true
            if (binding!!.checkShareWithClient.isChecked) {
                binding!!.cbMakePrivate.isChecked = false
            }
        }
        binding!!.letStatus.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                binding!!.letStatus.setText("" + statusArray[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
        binding!!.letPriority.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                binding!!.letPriority.setText("" + priorityArray[position].name)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        // isBaseOpen is set before launching, so repeated taps don't open a second picker while it
        // is still true. The current selection is handed over through the static
        // ConstantData.tagCategoryHashMap, and request code 900 is read back in onActivityResult.
        binding!!.letTags.setOnClickListener {
            if (isBaseOpen.not()) {
                isBaseOpen = true
                hideSoftKeyboardRunnable(this)
                ConstantData.tagCategoryHashMap = tagCategoryHashMap
                val intent = Intent(this, TagCategorySelectDialog::class.java)
                intent.putExtra("screen", "todo")
                startActivityForResult(intent, 900)
            }
        }
        binding!!.letStatus.setOnClickListener {
            hideSoftKeyboardRunnable(this)
            binding!!.letStatus.spinner.performClick()
        }
        binding!!.letPriority.setOnClickListener {
            hideSoftKeyboardRunnable(this)
            binding!!.letPriority.spinner.performClick()
        }
        // Same single-launch guard as the tag picker. The chosen project comes back through
        // request code 200 and the application's intentMap, not through the result intent.
        binding!!.letProject.setOnClickListener {
            if (isBaseOpen.not()) {
                isBaseOpen = true
                hideSoftKeyboardRunnable(this)
                val intent = Intent(this, ProjectSelectionDialog::class.java)
                intent.putExtra("isSite", false);
                intent.putExtra("whichScreen", "bills");
                intent.putExtra("CompletedProjectVisible", projectsModules.notes);
                startActivityForResult(intent, 200)
            }
        }

        // When validation fails, action and isBaseOpen are reset, so a later manual save opens the
        // preview and the pickers can be opened again.
        binding!!.inToolbar.SaveBtn.setOnClickListener {
            if (isValidData()) {
                saveData()
            } else {
                action = ""
                isBaseOpen = false
            }
        }
        binding!!.inToolbar.cancel.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Only edit mode checks for changes; create mode always leaves at once.
     */
    override fun onBackPressed() {

        if (notesData != null) {
            var status: String? = null
            try {
                val intStatus = binding!!.letStatus.spinner.selectedItemPosition
                status = when (intStatus) {
                    0 -> {
                        "1"
                    }
                    1 -> {
                        "0"
                    }
                    else -> {
                        ""
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                status = null
            }

            val selectedPosition = binding!!.letPriority.spinner.selectedItemPosition
            var priority: String? = ""
            try {
                priority = priorityArray[selectedPosition].type_id
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // Mirrors how saveRecord builds its values, so the comparison below sees the same
            // status, priority and project id that would be sent.
            val projecId: String = if (selectedProject != null) {
                selectedProject!!.id
            } else {
                ""
            }
            // Normalises an id that checkIdIsEmpty counts as empty to "", so that a note without a
            // project matches the "" produced above when no project is selected.
            if (checkIdIsEmpty(notesData!!.project_id)) {
                notesData!!.project_id = ""
            }
            // A Gson round trip gives a separate copy, so overwriting its fields leaves notesData
            // untouched. For example, with an unchanged title but the status switched to Closed,
            // the copy's status becomes "0", the JSON strings differ, and the dialog appears.
            val newObject = gson!!.fromJson(gson!!.toJson(notesData), NotesData::class.java)
            try {
                newObject.subject = binding!!.letTitle.text
                newObject.status = status
                newObject.priority = priority
                newObject.project_id = projecId
                val json = gson!!.toJson(notesData)
                val jsonNew = gson!!.toJson(newObject)
                if (!json.equals(jsonNew, ignoreCase = true) || isSaveChagnes) {
                    changesDialog()
                } else {
                    // Attachments picked but not yet uploaded aren't part of the JSON, so they are
                    // checked separately.
                    if (binding!!.inAttachment.editAttachmentView.isImageUpload || binding!!.inAttachment.editAttachmentView.isGalleryImageUpload) {
                        changesDialog()
                    } else {
                        onBackPressedWithExit()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                onBackPressedWithExit()
            }
        } else {
            onBackPressedWithExit()
        }
    }


    /**
     * Edit mode only: copies the note into the form, then sets up attachments and common notes
     * again with the project found here.
     */
    private fun updateData() {
        run {
            binding!!.letTitle.setText(notesData!!.subject)
            if (notesData != null) {
                val iPrivate = notesData!!.is_private_to_user
                binding!!.cbMakePrivate.isChecked = iPrivate.equals("1", ignoreCase = true)
                val iShared = notesData!!.is_shared
                binding!!.checkShareWithClient.isChecked = iShared.equals("1", ignoreCase = true)
            }
            // The share checkbox is shown only when the note has a project and both
            // show_client_access and is_access are non-empty by checkIdIsEmpty; in every other
            // case it is hidden.
            val flag = checkIdIsEmpty(notesData!!.project_id)
            if (!flag) {
                if (!checkIdIsEmpty(notesData!!.show_client_access)) {
                    if (!checkIdIsEmpty(notesData!!.is_access)) {
                        binding!!.checkShareWithClient.visibility = View.VISIBLE
                    } else {
                        binding!!.checkShareWithClient.visibility = View.GONE
                    }
                } else {
                    binding!!.checkShareWithClient.visibility = View.GONE
                }
            } else {
                binding!!.checkShareWithClient.visibility = View.GONE
            }


            binding!!.inCreateBy.tvCreatedBy.text = languageHelper!!.getCreatedBy(notesData!!.date_added, notesData!!.time_added, notesData!!.added_by)


            // Reverses the save mapping: a stored "0" selects Closed (position 1), and any other
            // value selects Open (position 0).
            if (notesData!!.status.equals("0", ignoreCase = true)) {
                binding!!.letStatus.spinner.setSelection(1)
            } else binding!!.letStatus.spinner.setSelection(0)

            if (notesData != null) {
                // A project id of "0" is treated as no project, so the project field stays blank.
                if (notesData!!.project_id.isNotEmpty() && !notesData!!.project_id.equals("0", ignoreCase = true)) {
                    val pd = ProjectData()
                    selectedProject = pd
                    pd.project_name = notesData!!.project_name
                    pd.id = notesData!!.project_id
                    binding!!.letProject.setText("" + selectedProject!!.project_name)
                }
            }
            setAttachments()
            setCommonNotes()
            // Posting to the main looper delays clearing focus until the current message finishes,
            // after the fields above have been filled.
            Handler(Looper.getMainLooper()).post {
                clearFocus(this)
            }
        }
    }

    private fun setAttachments() {
        binding!!.inAttachment.editAttachmentView.setMenuModule(menuModule)
        if (selectedProject != null) {
            binding!!.inAttachment.editAttachmentView.setProject_id(selectedProject!!.id)
        } else {
            binding!!.inAttachment.editAttachmentView.setProject_id("")
        }
        if (notesData != null) {
            // Only edit mode has existing files to show; a new note starts with an empty
            // attachment list.
            binding!!.inAttachment.editAttachmentView.setAttachments(TimerBaseActivity.getAttachmentList(notesData!!.aws_files))
        }
    }

    /**
     * Splits the note's comma-separated tag ids, for example "3,7" into ["3","7"]. It then
     * collects every cached category whose tag_id matches one of them, ignoring case, and
     * refreshes the tag label.
     */
    fun selectTagUpdate() {
        try {
            var selectTagArray = emptyArray<String>()
            if (notesData!!.categories.contains(",")) {
                selectTagArray = notesData!!.categories.split(",").toTypedArray()
            } else {
                selectTagArray = arrayOf(notesData!!.categories)
            }
            for (tag in selectTagArray) {
                for (value in ConstantData.tagCategoryList) {
                    if (value.tag_id.equals(tag, true)) {
                        tagCategoryHashMap[value.tag_id] = value
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

        selectTags()

    }

    /**
     * For example, 3 selected tags show as "3 Selected", while 2 tags show their names as "Alpha,
     * Beta". The empty check on the builder keeps the separator from appearing before the first
     * name.
     */
    private fun selectTags() {
        if (tagCategoryHashMap.size != 0) {
            if (tagCategoryHashMap.size > 2) {
                val length = ("" + tagCategoryHashMap.size + " Selected")
                binding!!.letTags.setText(length)
            } else {
                val stringBuilder = StringBuilder()
                for (key in tagCategoryHashMap.keys) {
                    val `object` = tagCategoryHashMap[key]
                    if (`object` != null) {
                        if (stringBuilder.toString().equals("", ignoreCase = true)) {
                            stringBuilder.append(`object`.name)
                        } else {
                            stringBuilder.append(", ").append(`object`.name)
                        }
                    }
                }

                binding!!.letTags.setText(stringBuilder.toString())
            }
        } else {
            binding!!.letTags.setText("")
        }
    }

    /**
     * Only create mode asks the server; edit mode decides visibility from the note's own fields in
     * updateData. The checkbox is shown only when both is_access and show_client_access are "1".
     * In every other case, including a parse error or no selected project, it is unchecked and
     * hidden, so a hidden box can't send is_shared "1".
     */
    fun getProjectClientAccessSetting(isLoader: Boolean) {
        if (notesData == null) {
            if (selectedProject != null) {
                CommonApisCalls.getProjectClientAccessSetting(this, isLoader, menuModule.module_key, selectedProject!!.id) { statusResponce ->
                    try {
                        val jsonObject = JSONObject(statusResponce)
                        val data = jsonObject.getJSONObject("data")
                        val IsAccess = data.getString("is_access")
                        val showClientAccess = data.getString("show_client_access")
                        if (IsAccess == "1" && showClientAccess == "1") {
                            binding!!.checkShareWithClient.visibility = View.VISIBLE
                        } else {
                            binding!!.checkShareWithClient.isChecked = false
                            binding!!.checkShareWithClient.visibility = View.GONE
                        }
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                        binding!!.checkShareWithClient.isChecked = false
                        binding!!.checkShareWithClient.visibility = View.GONE

                    }
                }
            } else {
                binding!!.checkShareWithClient.isChecked = false
                binding!!.checkShareWithClient.visibility = View.GONE

            }
        }
    }

    // Reading this property requests the tag categories from the server
    val tagCategoryList: Unit
        get() {
            // The request is asynchronous, so the getter returns before the list arrives. The
            // cache and tag selection are updated only when the body's success is "1"; a network
            // failure shows an error message.
            val call: Call<TagCategoryResponce> = mAPIService.get_tag_categories_array("get_tag_categories", application.user_id, application.company_id)
            call.enqueue(object : Callback<TagCategoryResponce> {

                override fun onResponse(call: Call<TagCategoryResponce>, response: Response<TagCategoryResponce>) {
                    if (response.isSuccessful && response.body() != null) {
                        if (response.body()!!.success.equals("1", ignoreCase = true)) {
                            ConstantData.tagCategoryList = response.body()!!.data
                            selectTagUpdate()
                        }
                    }
                }

                override fun onFailure(call: Call<TagCategoryResponce>, t: Throwable) {
                    ConstantData.ErrorMessage(this@EditNoteActivity, t)
                }
            })

        }

    /**
     * Without user data the priority list stays empty, no adapter is set, and saving sends an
     * empty priority. Edit mode selects the entry whose type_id matches the note's priority.
     * Create mode defaults to the entry keyed "notes_priority_normal", and without a match the
     * spinner stays at its first item.
     */
    private fun setPriority() {
        if (application.userData == null)
            return
        val allTypes: List<Types> = application.userData!!.types
        val typesLen = allTypes.size
        for (i in 0 until typesLen) {
            if (allTypes[i].type.equals("notes_priority", ignoreCase = true)) {
                priorityArray.add(allTypes[i])
            }
        }
        val arrPriority = ArrayList<String?>()
        for (i in priorityArray.indices)
            arrPriority.add(priorityArray[i].name)
        val adapter = DialogAdapter(this,arrPriority)

        binding!!.letPriority.spinner.adapter = adapter
        if (notesData != null) {
            for (i in priorityArray.indices) {
                if (priorityArray[i].type_id.equals(notesData!!.priority, ignoreCase = true)) {
                    binding!!.letPriority.spinner.setSelection(i)
                    break
                }
            }
        } else {
            for (i in priorityArray.indices) {
                if (priorityArray[i].key.equals("notes_priority_normal", ignoreCase = true)) {
                    binding!!.letPriority.spinner.setSelection(i)
                    break
                }
            }

        }
    }

    /**
     * Save is disabled so repeated taps can't send duplicate requests; both PostRequest callbacks
     * enable it again. Pending images are uploaded first, and the record is saved only from the
     * upload's completion callback.
     */
    private fun saveData() {
        binding!!.inToolbar.SaveBtn.isEnabled = false
        binding!!.inToolbar.SaveBtn.isClickable = false
        if (binding!!.inAttachment.editAttachmentView.isImageUpload) {
            //images upload if any update inside attachment view
            binding!!.inAttachment.editAttachmentView.uploadImages {
                saveRecord()
            }
        } else {
            saveRecord()
        }
    }

    fun saveRecord() {
        startprogressdialog()
        val title = binding!!.letTitle.text
        val intStatus = binding!!.letStatus.spinner.selectedItemPosition
        var status = ""
        status = when (intStatus) {
            0 -> {
                "1"
            }
            1 -> {
                "0"
            }
            else -> {
                ""
            }
        }
        // If the spinner position has no matching entry, the lookup throws, it is caught, and
        // priority stays "".
        var priority = ""
        val selectedPriority = binding!!.letPriority.spinner.selectedItemPosition
        try {
            priority = priorityArray[selectedPriority].type_id
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        val strShareClient = if (binding!!.checkShareWithClient.isChecked) {
            "1"
        } else {
            "0"
        }

        val private = if (binding!!.cbMakePrivate.isChecked) {
            "1"
        } else if (intStatus == 1) {
            "0"
        } else {
            ""
        }


        val prepareBy = loginUserData.company_id
        val projecId: String = if (selectedProject != null) {
            selectedProject!!.id
        } else {
            ""
        }
        // Joins the selected tag ids with commas and no spaces, for example tags 3 and 7 give
        // "3,7", which is the format selectTagUpdate splits when the note is reloaded.
        val sbCategory = StringBuilder()

        if (tagCategoryHashMap.size != 0) {
            for (str in tagCategoryHashMap.keys) {
                val category = tagCategoryHashMap[str]
                if (category != null) {
                    if (sbCategory.toString().equals("", ignoreCase = true)) {
                        sbCategory.append(category.tag_id)

                    } else {
                        sbCategory.append(",").append(category.tag_id)
                    }
                }
            }
        }
        var requester = ""
        val map: MutableMap<String, String> = HashMap()

        // The op value chooses update or add. An update keeps the note's prepared_by as added_by.
        // An add uses selectedCustomer, which is set only through request code 100, and is
        // otherwise sent empty.
        if (notesData != null) {
            map["op"] = "update_project_note"
            map["note_id"] = notesData!!.note_id
            requester = notesData!!.prepared_by

        } else {
            map["op"] = "add_project_note"
            if (selectedCustomer != null) {
                requester = selectedCustomer!!.user_id
            }

        }
        // The notes field is resent unchanged from the loaded note, or empty for a new note; the
        // form has no input for it.
        var notesStirng = ""
        if (notesData != null) {
            notesStirng = notesData!!.notes
        }
        map["notes"] = notesStirng
        map["title"] = title
        map["is_private_to_user"] = private
        map["is_shared"] = strShareClient
        map["status"] = status
        map["priority"] = priority
        map["added_by"] = requester
        map["project_id"] = projecId
        map["company_id"] = prepareBy
        map["categories"] = sbCategory.toString()
        map["user_id"] = loginUserData.user_id
        map["attach_image"] = binding!!.inAttachment.editAttachmentView.getGalleryAttachImage()
        // Images already uploaded by the attachment view are sent as a JSON object next to the
        // form map.
        val imageArray = ConstantData.getImageJsonObject(binding!!.inAttachment.editAttachmentView.getUploadedImageList())
        PostRequest(this,map, imageArray, true, object : PostRequest.RequestResponseErrorListener {
            override fun onSuccess(result: String) {
                binding!!.inToolbar.SaveBtn.isEnabled = true
                binding!!.inToolbar.SaveBtn.isClickable = true
                val responce = Gson().fromJson(result, NotesUpdateResponce::class.java)
                if (responce != null) {

                    // Only a success of "1" replaces notesData with the server's copy, so a later
                    // save becomes an update. It also posts "refreshNotes" for list screens to
                    // reload. The server message is shown as a toast whether or not the save
                    // succeeded.
                    if (responce.success.equals("1", ignoreCase = true)) {
                        if (notesData == null) {
                            application.cleverTapEventTracking(menuModule,"Added");

                        } else {
                            application.cleverTapEventTracking(menuModule,"Updated");
                        }

                        notesData = responce.data
                        EventBus.getDefault().post(DefaultEvent("refreshNotes"))
                        if (action.isEmpty()) {
                            openPreview()
                        } else {
                            updateData()
                            binding!!.inNote.editCommonNotes.performAddClick()
                            action = ""
                        }

                    }
                    ContractorApplication.showToast(this@EditNoteActivity,responce.message,true)

                }
                action = ""
            }

            override fun onFailure(call: Call<ResponseBody>, error: Throwable) {
                action = ""
                binding!!.inToolbar.SaveBtn.isEnabled = true
                binding!!.inToolbar.SaveBtn.isClickable = true

            }
        }).execute()

    }

    /**
     * Stores the saved note as the shared model so the preview screen can read it. When opened
     * from the preview, the screen just returns RESULT_OK with IsSaveData. Otherwise it opens the
     * preview and finishes with RESULT_OK only when a "fromProject" caller's project_id still
     * matches the note's project, and with 71 in every other case.
     */
    private fun openPreview() {
        application.setModelType(notesData)

        if (intent.hasExtra("IsFromPreview")) {
            setResult(Activity.RESULT_OK, Intent().putExtra("IsSaveData", true))
            finish()
        } else {
            val i = Intent(this, NotePreviewActivity::class.java)
            i.putExtra("isDetail", false)
            startActivity(i)
            if (intent.hasExtra("fromProject")) {
                val project_id = intent.getStringExtra("project_id")
                if (project_id.equals(notesData!!.project_id, ignoreCase = true)) {
                    setResult(Activity.RESULT_OK)
                } else {
                    setResult(71)
                }
                finish()
            } else {
                setResult(71)
                finish()
            }
        }

    }

    /**
     * Choosing to save goes through the Save button's own click handler, so validation and the
     * upload order still apply. Discarding leaves without saving.
     */
    fun changesDialog() {
        DialogHandler.showSaveChangesDialog(this, object : DialogHandler.DialogClickListener {
            override fun onPositiveButtonClick(dialogInterface: DialogInterface, i: Int) {
                binding!!.inToolbar.SaveBtn.performClick()
            }

            override fun onNegativeButtonClick(dialogInterface: DialogInterface, i: Int) {
                onBackPressedWithExit()
            }
        })
    }

    /**
     * Reports RESULT_OK when the notes view or the attachment view made its own server calls, even
     * without a save here, so the caller can reload. Otherwise no result is set here.
     */
    fun onBackPressedWithExit() {
        if (binding!!.inNote.editCommonNotes.isApiCall) {
            setResult(Activity.RESULT_OK)
        } else {
            if (binding!!.inAttachment.editAttachmentView.isApiCall) {
                setResult(Activity.RESULT_OK)
            }
        }
        hideSoftKeyboard(this);
        finish()
    }

    private fun isValidData(): Boolean {
        if (BaseActivity.checkIsEmpty(binding!!.letTitle.text)) {
            ContractorApplication.showToast(this,"Please Enter Title",true)
            return false
        }
        return true
    }

    /**
     * Both embedded views see every result first, so they can handle their own request codes
     * before the screen's codes below are checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding!!.inNote.editCommonNotes.onActivityResult(requestCode, resultCode, data)
        binding!!.inAttachment.editAttachmentView.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                if (resultCode == 10) {
                    if (data != null) {
                        if (data.hasExtra("data")) {
                            selectedCustomer = data.getSerializableExtra("data") as Employee
                        }
                    }
                }
            }
            900 -> {
                // The picker writes its choice back to the static map. An existing note records
                // this as a change for onBackPressed, while a new note is always unsaved anyway.
                if (resultCode == 11) {
                    if (notesData != null) {
                        isSaveChagnes = true
                    }
                    tagCategoryHashMap = ConstantData.tagCategoryHashMap
                    selectTags()

                }
            }
            200 -> {
                if (resultCode == 10) {
                    if (data != null && data.hasExtra("ProjectSelection")) {
                        // The picked project is taken from the shared intentMap and removed right
                        // away, so a later result can't reuse it. A null project or an empty id
                        // clears the selection. The client-access check then runs again, because
                        // visibility depends on the project.
                        if (application.intentMap!!.containsKey("project_data")) {
                            selectedProject = application.intentMap["project_data"] as ProjectData?
                            application.intentMap.remove("project_data")
                            if (selectedProject == null || checkIdIsEmpty(selectedProject!!.id)) {
                                selectedProject = null
                                binding!!.letProject.setText("")
                                binding!!.inAttachment.editAttachmentView.setProject_id("")
                            } else {
                                binding!!.letProject.setText("" + selectedProject!!.project_name)
                                binding!!.inAttachment.editAttachmentView.setProject_id(selectedProject!!.id)
                            }
                            getProjectClientAccessSetting(true)
                        }
                    }
                }
            }

        }
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboardRunnable(this)
    }
}
