/*
 * Provides the screen that creates a new note or edits an existing one, and saves it to the server
 * as an add or update request. Edit mode is chosen when the application's current model is a
 * NotesData; otherwise the project comes from intent extras or the main activity's selection.
 * onCreate fills the form, loads tag categories from a shared cache or the server, checks
 * client-access visibility, and wires the embedded notes and attachment widgets. Save validates
 * the title, uploads pending images if any, then posts the form; on success it opens a preview or,
 * when the notes widget asked for the save, stays and refreshes. Selections from child dialogs
 * come back through the application's intent map. The `action` and `isSaveChagnes` fields carry
 * state between the listeners, the back handler and the save callback.
 */
package com.torvenor.ui.activity.notes

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.torvenor.ContractorApplication
import com.torvenor.data.apis.CommonApisCalls
import com.torvenor.data.apis.PostRequest
import com.torvenor.databinding.ActivityEditNoteBinding
import com.torvenor.model.Employee
import com.torvenor.model.NotesData
import com.torvenor.model.NotesUpdateResponce
import com.torvenor.model.ProjectData
import com.torvenor.model.TagCategoryData
import com.torvenor.model.TagCategoryResponce
import com.torvenor.model.Types
import com.torvenor.obj.UserDataManager
import com.torvenor.ui.activity.projects.ProjectSelectionDialog
import com.torvenor.ui.base.TimerBaseActivity
import com.torvenor.ui.popups.DialogHandler
import com.torvenor.ui.popups.dialog_activity.TagCategorySelectDialog
import com.torvenor.ui.views.custom_widget.CustomCalendar
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import com.torvenor.utility.common.CustomDateFormat
import com.torvenor.utility.common.LanguageHelper
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every method dereferences binding, application and menuModule with !!, so none of them may run
 * before onCreate has inflated the layout and initViews has loaded the module.
 */
class EditNoteActivity : TimerBaseActivity() {
    var binding: ActivityEditNoteBinding? = null
    var languageHelper: LanguageHelper? = null

    /**
     * Set by checkbox clicks and by a tag selection result. onBackPressed compares only title,
     * status, priority and project, so this flag is what makes privacy, sharing and tag edits
     * count as unsaved changes.
     */
    var isSaveChagnes = false
    var selectedProject: ProjectData? = null
    /**
     * Keyed by tag id. Insertion order sets both the order of names in the tag label and the order
     * of ids in the saved "categories" string. The map is handed to and returned from
     * TagCategorySelectDialog through the application's intent map.
     */
    var tagCategoryHashMap: LinkedHashMap<String, TagCategoryData> =
        LinkedHashMap<String, TagCategoryData>()
    var statusArray: ArrayList<Types> = ArrayList<Types>()
    var priorityArray: ArrayList<Types> = ArrayList<Types>()
    var gson: Gson? = null
    var selectedCustomer: Employee? = null
    /**
     * Non-null means edit mode. After a successful save it is replaced by the server's returned
     * note, so any later save from this screen is sent as an update.
     */
    var notesData: NotesData? = null
    /**
     * Empty means the save came from the toolbar, and success opens the preview. ACTION_ADD_NOTE
     * means the notes widget requested the save, and success keeps the screen open. It is cleared
     * after every save outcome and after failed validation.
     */
    var action = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = com.torvenor.databinding.ActivityEditNoteBinding.inflate(
            layoutInflater
        )
        setContentView(binding!!.root)


        languageHelper = LanguageHelper(this, javaClass)
        // initViews must run before setAttachments, because setAttachments reads the menuModule
        // and selectedProject that initViews assigns.
        initViews()
        setListeners()
        setAttachments()
        setLanguage()
    }

    private fun initViews() {
        // menuModule feeds the toolbar title, both embedded widgets and the client-access request.
        // A missing "notes" module makes the !! on the next line throw.
        menuModule = application!!.getModule("notes")
        binding!!.inToolbar.textTitle.text = menuModule!!.getModule_name()

        if (application!!.getModelType() is NotesData) {
            notesData = application!!.getModelType() as NotesData
        }
        mAPIService = ConstantData.getAPIService(this)
        gson = Gson()

        // Status keys are fixed: "1" is Open and "0" is Closed. updateData selects the note's
        // stored status against these keys.
        statusArray.add(Types("1", "Open"))
        statusArray.add(Types("0", "Closed"))
        binding!!.letStatus.spinner!!.setItems(statusArray)
        binding!!.letStatus.spinner!!.setShowHeader(false)
        binding!!.letStatus.spinner!!.setUseKey(true)
        binding!!.letStatus.spinner!!.build { selectedItem -> binding!!.letStatus.setText(selectedItem.getName()) }
        // In edit mode the whole form is filled from the stored note. Otherwise a project is
        // preselected from the launch extras, or else from the main activity.
        if (notesData != null) {
            updateData()

        } else {
            val bundle = intent.extras
            // Any non-null extras bundle creates a ProjectData, even one without "id" or
            // "project_name". In that case both fields stay null and an empty-looking project is
            // preselected.
            if (bundle != null) {
                var project_name: String? = ""
                try {
                    project_name = bundle.getString("project_name")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                var projectId: String? = ""
                try {
                    projectId = bundle.getString("id")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                selectedProject = ProjectData()
                selectedProject!!.setId(projectId)
                selectedProject!!.setProject_name(project_name)
                binding!!.letProject.setText(selectedProject!!.getProject_name())
            } else if (mainAvtivity != null && mainAvtivity!!.selectedProject != null) {
                selectedProject = mainAvtivity!!.selectedProject
                binding!!.letProject.setText(selectedProject!!.getProject_name())
            }
            val df: SimpleDateFormat = CustomDateFormat(application!!.getDateFormat())
            df.format(CustomCalendar.getInstance().getTime())
            val df1: SimpleDateFormat = CustomDateFormat("hh:mm a")
            df1.format(CustomCalendar.getInstance().getTime())
        }
        // A non-empty cached tag list is mapped right away. An empty or null cache triggers a
        // fetch, and the fetch callback does the mapping. For a new note, notesData is null, so
        // selectTagUpdate's !! throws inside its try and the tag label ends up cleared. The
        // client-access check shows a loader only on the cached path.
        if (ConstantData.tagCategoryList != null) {
            if (ConstantData.tagCategoryList.size > 0) {
                selectTagUpdate()
                getProjectClientAccessSetting(true)
            } else {
                getTagCategoryList()
                getProjectClientAccessSetting(false)
            }
        } else {
            getTagCategoryList()
            getProjectClientAccessSetting(false)
        }
        setPriority()
        setCommonNotes()


    }

    /**
     * Each checkbox label is replaced by languageHelper's translation of its current text, so this
     * has to run after the layout has set the default labels.
     */
    fun setLanguage() {
        binding!!.cbMakePrivate.setText(
            languageHelper!!.getStringFromString(
                binding!!.cbMakePrivate.getText().toString()
            )
        )
        binding!!.checkShareWithClient.setText(
            languageHelper!!.getStringFromString(
                binding!!.checkShareWithClient.getText().toString()
            )
        )

    }

    /**
     * Configures the embedded notes widget. In edit mode it gets the note's record id and existing
     * notes and is flagged as neither new nor needing a save. A new note is flagged new and
     * needing a save, so adding a note first saves the record through the listener below.
     * updateData also calls this, so in edit mode it runs twice.
     */
    private fun setCommonNotes() {
        binding!!.inNote.editCommonNotes.setMenuModule(menuModule)
        if (selectedProject != null) {
            if (!checkIdIsEmpty(selectedProject!!.getId())) {
                binding!!.inNote.editCommonNotes.setProjectId(selectedProject!!.getId())
            }
        }
        if (notesData != null) {
            binding!!.inNote.editCommonNotes.setRecordId(notesData!!.getNote_id())
            binding!!.inNote.editCommonNotes.setNew(false)
            binding!!.inNote.editCommonNotes.setNeedToSave(false)
            binding!!.inNote.editCommonNotes.setNotes(notesData!!.getNotes_data())
        } else {
            binding!!.inNote.editCommonNotes.setNew(true)
            binding!!.inNote.editCommonNotes.setNeedToSave(true)
        }
        // The widget's save request marks the action and goes through the normal Save button.
        // Validation, image upload and saveRecord all apply. saveRecord's success path then calls
        // performAddClick on the widget.
        binding!!.inNote.editCommonNotes.setCallSaveListener {
            action = ACTION_ADD_NOTE
            binding!!.inToolbar.SaveBtn.performClick()
        }
    }

    private fun setListeners() {
        // Private and share-with-client are mutually exclusive. Checking either one unchecks the
        // other, and unchecking leaves the other unchanged.
        binding!!.cbMakePrivate.setOnClickListener { v ->
            hideSoftKeyboardRunnable(this)
            isSaveChagnes = true

            if (binding!!.cbMakePrivate.isChecked) {
                binding!!.checkShareWithClient.isChecked = false
            }
        }
        binding!!.checkShareWithClient.setOnClickListener { v ->
            hideSoftKeyboardRunnable(this)
            isSaveChagnes = true
            if (binding!!.checkShareWithClient.isChecked) {
                binding!!.cbMakePrivate.isChecked = false
            }
        }
        // isBaseOpen blocks a second dialog launch from repeated taps. The current map goes out
        // under "tagCategoryHashMap", and request 900 with result 11 reads the edited map back
        // from the same key.
        binding!!.letTags.setOnClickListener { v ->
            if (!isBaseOpen) {
                isBaseOpen = true
                hideSoftKeyboardRunnable(this)
                application!!.getIntentMap()["tagCategoryHashMap"] = tagCategoryHashMap
                val intent = Intent(this@EditNoteActivity, TagCategorySelectDialog::class.java)
                intent.putExtra("screen", "todo")
                startActivityForResult(intent, 900)
            }
        }
        // Tapping the text field opens the spinner behind it. The spinner's build callback then
        // writes the chosen name back into the field.
        binding!!.letStatus.setOnClickListener { v ->
            hideSoftKeyboardRunnable(this)
            binding!!.letStatus.spinner!!.performClick()
        }
        binding!!.letPriority.setOnClickListener { v ->
            hideSoftKeyboardRunnable(this)
            binding!!.letPriority.spinner!!.performClick()
        }
        // Request 200 returns the chosen project through the intent map under "project_data". The
        // current project label is passed so the dialog can mark the existing choice.
        binding!!.letProject.setOnClickListener { v ->
            if (!isBaseOpen) {
                isBaseOpen = true
                hideSoftKeyboardRunnable(this)
                val intent = Intent(this@EditNoteActivity, ProjectSelectionDialog::class.java)
                intent.putExtra("isSite", false)
                intent.putExtra("whichScreen", "bills")
                intent.putExtra("project_key", binding!!.letProject.getText())
                intent.putExtra(
                    "CompletedProjectVisible",
                    UserDataManager.projectModules.getNotes()
                )
                startActivityForResult(intent, 200)
            }
        }


        // If validation fails, action is cleared so a later toolbar save goes to the preview, and
        // isBaseOpen is reset.
        binding!!.inToolbar.SaveBtn.setOnClickListener { v ->
            if (isValidData()) {
                saveData()
            } else {
                action = ""
                isBaseOpen = false
            }
        }

        //cancel button
        binding!!.inToolbar.cancel.setOnClickListener { v -> onBackPressed() }
    }

    /**
     * Only edit mode checks for changes; a new note exits without a prompt. An exception anywhere
     * in the comparison also exits directly.
     */
    override fun onBackPressed() {
        if (notesData != null) {
            val status = binding!!.letStatus.spinner!!.getSelectedValue()
            var priority: String? = ""
            try {
                priority = binding!!.letPriority.spinner!!.getSelectedValue()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var projectId: String? = ""
            if (selectedProject != null) {
                projectId = selectedProject!!.getId()
            }
            // The copy gets "" as its project id when no project is selected. Normalising an id
            // that checkIdIsEmpty treats as empty keeps the two JSON strings equal in that case.
            if (checkIdIsEmpty(notesData!!.getProject_id())
            ) {
                notesData!!.setProject_id("")
            }
            // Edited values go into a copy so the stored note stays untouched for comparison
            val newNotesData: NotesData =
                gson!!.fromJson<NotesData>(gson!!.toJson(notesData), NotesData::class.java)
            try {


                newNotesData.setSubject(binding!!.letTitle.getText())
                newNotesData.setStatus(status)
                newNotesData.setPriority(priority)
                newNotesData.setProject_id(projectId)
                val oldstr = gson!!.toJson(notesData)
                val newStr = gson!!.toJson(newNotesData)

                // Example: the title, status, priority and project are unchanged and no checkbox
                // or tag edit happened. If no camera or gallery image is pending, the screen
                // exits. If one is pending, the save dialog is shown instead. Any difference, or
                // the flag being set, also shows the dialog.
                if (oldstr.equals(
                        newStr,
                        ignoreCase = true
                    ) && !isSaveChagnes
                ) {
                    if (binding!!.inAttachment.editAttachmentView.isImageUpload || binding!!.inAttachment.editAttachmentView.isGalleryImageUpload) {
                        changesDialog()
                    } else {
                        onBackPressedWithExit()
                    }
                } else {
                    changesDialog()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onBackPressedWithExit()
            }
        } else {
            onBackPressedWithExit()
        }
    }

    /**
     * Copies the stored note into the form. It also refreshes the form with server data after a
     * save requested by the notes widget.
     */
    private fun updateData() {
        binding!!.letTitle.setText(notesData!!.getSubject())
        binding!!.cbMakePrivate.setChecked(
            notesData!!.getIs_private_to_user().equals("1", ignoreCase = true)
        )
        binding!!.checkShareWithClient.setChecked(
            notesData!!.getIs_shared().equals("1", ignoreCase = true)
        )
        // In edit mode, share-with-client visibility comes from the note itself. It is shown only
        // when the project id, show_client_access and is_access all pass checkIdIsEmpty as
        // non-empty. getProjectClientAccessSetting does nothing once notesData is set.
        if (!checkIdIsEmpty(notesData!!.getProject_id()) &&
            !checkIdIsEmpty(notesData!!.getShow_client_access()) &&
            !checkIdIsEmpty(notesData!!.getIs_access())
        ) {
            binding!!.checkShareWithClient.setVisibility(View.VISIBLE)
        } else {
            binding!!.checkShareWithClient.setVisibility(View.GONE)
        }
        binding!!.inCreateBy.tvCreatedBy.setText(
            languageHelper!!.getCreatedBy(
                notesData!!.getDate_added(),
                notesData!!.getTime_added(),
                notesData!!.getAdded_by()
            )
        )
        binding!!.letStatus.spinner!!.setSelectedValue(notesData!!.getStatus())
        // Project ids "" and "0" both mean no project, so selectedProject keeps its previous value
        // in those cases.
        if (notesData != null && notesData!!.getProject_id().length != 0 && !notesData!!.getProject_id()
                .equals("0", ignoreCase = true)
        ) {
            selectedProject = ProjectData()
            selectedProject!!.setProject_name(notesData!!.getProject_name())
            selectedProject!!.setId(notesData!!.getProject_id())
            binding!!.letProject.setText("" + selectedProject!!.getProject_name())
        }
        setAttachments()
        setCommonNotes()

        // Posting to the main looper runs clearFocus after the current setup work finishes, so
        // focus set while filling fields does not remain.
        Handler(Looper.getMainLooper()).post(Runnable {
            clearFocus(this@EditNoteActivity)
        })

    }

    /**
     * Passes the project id to the attachment widget, using "" when there is no project. In edit
     * mode it also loads the note's stored files.
     */
    private fun setAttachments() {
        binding!!.inAttachment.editAttachmentView.setMenuModule(menuModule)
        if (selectedProject != null) {
            binding!!.inAttachment.editAttachmentView.setProject_id(selectedProject!!.getId())
        } else {
            binding!!.inAttachment.editAttachmentView.setProject_id("")
        }
        if (notesData != null) {
            binding!!.inAttachment.editAttachmentView.setAttachments(getAttachmentList(notesData!!.getAws_files()))
        }
    }

    /**
     * Splits the note's comma-separated category ids and keeps each cached tag whose id matches,
     * ignoring case. Example: "3,7" looks up two ids. An id missing from the cache is skipped, and
     * a repeated id collapses into one map entry. A string with no comma becomes a single-element
     * array.
     */
    fun selectTagUpdate() {
        try {
            val categoryID_Array: Array<String>
            if (notesData!!.getCategories().contains(",")) {
                categoryID_Array = notesData!!.getCategories().split(",").toTypedArray()
            } else {
                categoryID_Array = arrayOf(notesData!!.getCategories())
            }
            for (catID in categoryID_Array) {
                for (j in 0 until ConstantData.tagCategoryList.size) {
                    val tagCategoryData: TagCategoryData =
                        ConstantData.tagCategoryList.get(j)
                    if (tagCategoryData.getTag_id()
                            .equals(catID, ignoreCase = true)
                    ) {
                        tagCategoryHashMap[tagCategoryData.getTag_id()] = tagCategoryData
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        selectTags()
    }

    /**
     * Zero tags clear the label. One or two show the names joined by ", ", for example "Site,
     * Urgent". Three or more show a count, such as "3 Selected". Null map values are skipped.
     */
    private fun selectTags() {
        if (tagCategoryHashMap.size != 0) {
            if (tagCategoryHashMap.size <= 2) {
                var selectedArray = StringBuilder()
                for (id: String? in tagCategoryHashMap.keys) {
                    val tagCategoryData: TagCategoryData = tagCategoryHashMap[id] ?: continue
                    if (selectedArray.toString().equals("", ignoreCase = true)) {
                        selectedArray = java.lang.StringBuilder(tagCategoryData.getName())
                    } else {
                        selectedArray.append(", ").append(tagCategoryData.getName())
                    }
                }
                binding!!.letTags.setText(selectedArray.toString())
            } else {
                binding!!.letTags.setText("" + tagCategoryHashMap.size + " Selected")
            }
        } else {
            binding!!.letTags.setText("")
        }
    }

    /**
     * Applies only to new notes. The share checkbox is shown only when the server's data has both
     * is_access and show_client_access equal to "1". Any other value, a parse error, or no
     * selected project unchecks and hides it, so a hidden box never submits is_shared as "1".
     */
    fun getProjectClientAccessSetting(isLoader: Boolean) {
        if (notesData == null) {
            if (selectedProject != null) {
                CommonApisCalls.getProjectClientAccessSetting(this, isLoader, menuModule!!.getModule_key(),
                    selectedProject!!.getId()) { response ->
                    try {
                        val data = JSONObject(response).getJSONObject("data")
                        if (data.getString("is_access") == "1" && data.getString(
                                "show_client_access") == "1"
                        ) {
                            binding!!.checkShareWithClient.setVisibility(View.VISIBLE)
                        } else {
                            binding!!.checkShareWithClient.setChecked(false)
                            binding!!.checkShareWithClient.setVisibility(View.GONE)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        binding!!.checkShareWithClient.setChecked(false)
                        binding!!.checkShareWithClient.setVisibility(View.GONE)
                    }
                }
            } else {
                binding!!.checkShareWithClient.setChecked(false)
                binding!!.checkShareWithClient.setVisibility(View.GONE)
            }
        }
    }

    /**
     * On success "1" the list is stored in the shared ConstantData cache, so later screens skip
     * this call, and the note's categories are mapped. A non-"1" response changes nothing. A
     * network failure shows an error message.
     */
    fun getTagCategoryList() {
        mAPIService!!.get_tag_categories_array("get_tag_categories", application!!.getUser_id(),
            application!!.getCompany_id())
            .enqueue(object : Callback<TagCategoryResponce?> {
                override fun onResponse(
                    call: Call<TagCategoryResponce?>,
                    response: Response<TagCategoryResponce?>,
                ) {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body()!!
                                .getSuccess()
                                .equals("1", ignoreCase = true)
                        ) {
                            ConstantData.tagCategoryList = response.body()!!.getData()
                            selectTagUpdate()
                        }
                    }
                }

                override fun onFailure(call: Call<TagCategoryResponce?>, t: Throwable) {
                    ConstantData.ErrorMessage(this@EditNoteActivity, t)
                }
            })
    }

    /**
     * Without user data the priority spinner is never configured. saveRecord and onBackPressed
     * guard their reads of it with try/catch.
     */
    private fun setPriority() {
        if (application!!.getUserData() == null) {
            return
        }
        val types: List<Types> = application!!.getUserData().getTypes()
        for (i in types.indices) {
            // Keeps only types whose type is "notes_priority". A new note defaults to the entry
            // keyed "notes_priority_normal", selected by its type id. If there is no such entry,
            // nothing is preselected.
            if (types[i].getType().equals("notes_priority", ignoreCase = true)) {
                priorityArray.add(types[i])
            }
        }
        binding!!.letPriority.spinner!!.setItems(priorityArray)
        binding!!.letPriority.spinner!!.setShowHeader(false)
        binding!!.letPriority.spinner!!.setUseKey(false)
        binding!!.letPriority.spinner!!.build { selectedItem -> binding!!.letPriority.setText(selectedItem.getName()) }
        if (notesData == null) {
            for (i in priorityArray.indices) {
                if (priorityArray[i].getKey()
                        .equals("notes_priority_normal", ignoreCase = true)
                ) {
                    binding!!.letPriority.spinner!!.setSelectedValue(priorityArray[i].getType_id())
                    break
                }
            }
        } else {
            binding!!.letPriority.spinner!!.setSelectedValue(notesData!!.getPriority())
        }
    }

    /**
     * Disabling Save blocks duplicate submissions until saveRecord's callback re-enables it. When
     * camera images are pending, the record is saved only from the upload completion callback, so
     * their uploaded paths are included.
     */
    private fun saveData() {
        binding!!.inToolbar.SaveBtn.setEnabled(false)
        binding!!.inToolbar.SaveBtn.setClickable(false)
        if (binding!!.inAttachment.editAttachmentView.isImageUpload) {
            binding!!.inAttachment.editAttachmentView.uploadImages { saveRecord() }
        } else {
            saveRecord()
        }
    }

    /**
     * Builds the form map sent by PostRequest. Its op is "update_project_note" with note_id in
     * edit mode, or "add_project_note" for a new note.
     */
    fun saveRecord() {
        startprogressdialog()
        val title = binding!!.letTitle.getText()
        val status = binding!!.letStatus.spinner!!.getSelectedValue()
        var priority = ""
        try {
            priority = binding!!.letPriority.spinner!!.getSelectedValue()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // is_shared is always "1" or "0". is_private_to_user is "1" or "", never "0".
        val is_shared = if (binding!!.checkShareWithClient.isChecked()) "1" else "0"
        var is_private_to_user = ""
        if (binding!!.cbMakePrivate.isChecked()) {
            is_private_to_user = "1"
        }
        val company_id = application!!.getCompany_id()
        var projectId = ""
        if (selectedProject != null) {
            projectId = selectedProject!!.getId()
        }
        // Tag ids are joined with commas in map order. Example: a map holding tags 3 then 7 sends
        // "3,7", and an empty map sends "".
        var tagIDs = StringBuilder()
        if (tagCategoryHashMap.size != 0) {
            for (str: String? in tagCategoryHashMap.keys) {
                val tagCategoryData: TagCategoryData = tagCategoryHashMap[str] ?: continue
                if (tagIDs.toString().equals("", ignoreCase = true)) {
                    tagIDs = StringBuilder(tagCategoryData.getTag_id())
                } else {
                    tagIDs.append(",").append(tagCategoryData.getTag_id())
                }
            }
        }

        val value: MutableMap<String?, String?> = HashMap()
        var addedby = ""
        // added_by is the note's preparer when editing. For a new note it is the customer chosen
        // through request 100, or "" if none was chosen.
        if (notesData != null) {
            value["op"] = "update_project_note"
            value["note_id"] = notesData!!.getNote_id()
            addedby = notesData!!.getPrepared_by()
        } else {
            value["op"] = "add_project_note"
            if (selectedCustomer != null) {
                addedby = selectedCustomer!!.getUser_id()
            }
        }
        // A new note always sends empty notes text; note entries themselves are handled by the
        // notes widget.
        var notes = ""
        if (notesData != null) {
            notes = notesData!!.getNotes()
        }
        value["notes"] = notes
        value["title"] = title
        value["is_private_to_user"] = is_private_to_user
        value["is_shared"] = is_shared
        value["status"] = status
        value["priority"] = priority
        value["added_by"] = addedby
        value["project_id"] = projectId
        value["company_id"] = company_id
        value["categories"] = tagIDs.toString()
        value["user_id"] = application!!.getUser_id()
        value["attach_image"] = binding!!.inAttachment.editAttachmentView.getGalleryAttachImage()
        val filesList = ConstantData.getImageJsonObject(
            binding!!.inAttachment.editAttachmentView.getUploadedImageList()
        )
        PostRequest(this@EditNoteActivity, value, filesList, true,
            object : PostRequest.RequestResponseErrorListener {
                // Save is re-enabled before parsing, so a non-"1" response leaves the form
                // editable with no other change. A new note posts "ADDEDnotes" and a tracking
                // event, and an update posts "refreshNotes". Either way the returned note becomes
                // notesData.
                override fun onSuccess(response: String) {

                    binding!!.inToolbar.SaveBtn.setEnabled(true)
                    binding!!.inToolbar.SaveBtn.setClickable(true)
                    val notesUpdateResponce = Gson().fromJson<NotesUpdateResponce>(response,
                        NotesUpdateResponce::class.java)
                    if (notesUpdateResponce != null) {
                        if (notesUpdateResponce.getSuccess().equals("1", ignoreCase = true)) {
                            if (notesData == null) {
                                application!!.cleverTapEventTracking(menuModule,
                                    "Added")
                                EventBus.getDefault().post(DefaultEvent("ADDEDnotes"))
                            } else {
                                EventBus.getDefault().post(DefaultEvent("refreshNotes"))
                            }
                            notesData = notesUpdateResponce.getData()
                            if (action.isEmpty()) {
                                openPreview()
                            } else {
                                // After updateData, the notes widget has the new record id, so
                                // performAddClick can attach its note to the saved record.
                                updateData()
                                binding!!.inNote.editCommonNotes.performAddClick()
                                action = ""
                            }
                        }
                    }
                    action = ""
                }

                // A failed request clears the pending action and re-enables Save so the user can
                // retry.
                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    action = ""
                    binding!!.inToolbar.SaveBtn.setEnabled(true)
                    binding!!.inToolbar.SaveBtn.setClickable(true)
                }
            }).execute()
    }

    /**
     * Stores the saved note as the application's model so the preview screen can read it. A screen
     * launched with "IsFromPreview" returns RESULT_OK with "IsSaveData" and closes.
     */
    private fun openPreview() {
        application!!.setModelType(notesData)
        if (intent.hasExtra("IsFromPreview")) {
            setResult(
                RESULT_OK,
                Intent().putExtra("IsSaveData", true)
            )
            finish()
        } else {
            val intent = Intent(this, NotePreviewActivity::class.java)
            intent.putExtra("isDetail", false)
            startActivity(intent)
            // The result intent is the same object used to start the preview, with project_id
            // added after the start. When opened "fromProject" and the saved note still has the
            // launching project id, the result is RESULT_OK. Otherwise the result code is 71.
            if (getIntent().hasExtra("fromProject")) {
                if (getIntent().getStringExtra("project_id")
                        .equals(notesData!!.getProject_id(), ignoreCase = true)
                ) {
                    setResult(
                        RESULT_OK,
                        intent.putExtra(
                            "project_id",
                            notesData!!.getProject_id()
                        )
                    )
                } else {
                    setResult(
                        71,
                        intent.putExtra(
                            "project_id",
                            notesData!!.getProject_id()
                        )
                    )
                }
            } else {
                setResult(
                    71,
                    intent.putExtra(
                        "project_id",
                        notesData!!.getProject_id()
                    )
                )
            }
            finish()
        }
    }

    /**
     * Discarding exits through onBackPressedWithExit. Saving clicks the toolbar Save button, so
     * validation still applies, and a successful save leaves the screen through openPreview.
     */
    fun changesDialog() {
        DialogHandler.showSaveChangesDialog(
            this,
            object : DialogHandler.DialogClickListener {
                override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
                    onBackPressedWithExit()
                }

                override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
                    binding!!.inToolbar.SaveBtn.performClick()
                }
            })
    }

    /**
     * When either embedded widget made its own API call, RESULT_OK is returned so the caller can
     * refresh, even if the note itself was not saved.
     */
    fun onBackPressedWithExit() {
        if (binding!!.inNote.editCommonNotes.isApiCall || binding!!.inAttachment.editAttachmentView.isApiCall) {
            setResult(RESULT_OK)
        }
        hideSoftKeyboard(this)
        finish()
    }

    /**
     * The title is the only required field; the user sees a toast when it fails checkIsEmpty.
     */
    private fun isValidData(): Boolean {
        if (checkIsEmpty(binding!!.letTitle.getText())) {
            ContractorApplication.showToast(this@EditNoteActivity, "Please Enter Title", true)
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to both widgets first, so their own requests are handled. The codes
        // below belong to this screen.
        binding!!.inNote.editCommonNotes.onActivityResult(requestCode, resultCode, data)
        binding!!.inAttachment.editAttachmentView.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> if (resultCode == 10) {
                if (data != null && data.hasExtra("data")) {
                    selectedCustomer = data.getSerializableExtra("data") as Employee?
                }
            }

            // The "project_data" entry is removed after reading so a later selection cannot reuse
            // it. A null project or one failing checkIdIsEmpty clears the project. The
            // client-access check reruns, but it acts only for new notes.
            200 -> if (resultCode == 10) {
                if (data != null && data.hasExtra("ProjectSelection") && application!!.getIntentMap()
                        .containsKey("project_data")
                ) {
                    selectedProject =
                        application!!.getIntentMap()["project_data"] as ProjectData?
                    application!!.getIntentMap().remove("project_data")
                    if (selectedProject != null && !checkIdIsEmpty(selectedProject!!.getId())) {
                        binding!!.letProject.setText("" + selectedProject!!.getProject_name())
                        binding!!.inAttachment.editAttachmentView.setProject_id(
                            selectedProject!!.getId()
                        )
                    } else {
                        selectedProject = null
                        binding!!.letProject.setText("")
                        binding!!.inAttachment.editAttachmentView.setProject_id("")
                    }
                    getProjectClientAccessSetting(true)
                }
            }

            900 -> {
                // The map is cleared before reading. If the intent map has no "tagCategoryHashMap"
                // entry, the selection ends up empty rather than unchanged.
                if (resultCode == 11) {
                    isSaveChagnes = true
                    tagCategoryHashMap.clear()
                    if (application!!.getIntentMap().containsKey("tagCategoryHashMap")) {
                        tagCategoryHashMap =
                            application!!.getIntentMap()["tagCategoryHashMap"] as LinkedHashMap<String, TagCategoryData>
                        application!!.getIntentMap().remove("tagCategoryHashMap")
                    }
                    selectTags()
                }
            }
        }
    }

    /**
     * Hides the keyboard whenever the screen leaves the foreground, for example when a selection
     * dialog opens.
     */
    override fun onPause() {
        super.onPause()
        hideSoftKeyboardRunnable(this)
    }

    companion object {
        /**
         * Marks a save started by the notes widget's save listener; see the action field.
         */
        private val ACTION_ADD_NOTE = "addNote"
    }
}
