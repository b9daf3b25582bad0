/*
 * Shows one note, taken from application.modelType, and offers edit, share, PDF, share-link and
 * delete actions on it. onCreate inflates the layout, wires the toolbar, caches the login user,
 * and then calls initViews. initViews checks the module permissions to choose read-only or
 * writable views, then either fills the screen through setData or first fetches fresh details
 * through getDetails. setData turns the note's tag ids into names using the shared
 * ConstantData.tagCategoryList, and loads that list from the server when it is null or empty.
 * Results from the edit screen, the delete screen and notes editing come back through
 * onActivityResult, which either refreshes notesData and the views or closes the screen.
 */
package com.torvenor.notes

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment
import com.torvenor.action_bottom_sheet.ActionView
import com.torvenor.activity.PDFViewActivty
import com.torvenor.activity.TimerBaseActivity
import com.torvenor.common.CommonApisCalls
import com.torvenor.common.LanguageHelper
import com.torvenor.databinding.ActivityNotePreviewBinding
import com.torvenor.dialog_activity.DeleteRecordActivity
import com.torvenor.model.AWS_FileData
import com.torvenor.model.CommonNotesModel
import com.torvenor.model.NotesData
import com.torvenor.model.NotesUpdateResponce
import com.torvenor.model.TagCategoryResponce
import com.torvenor.model.User
import com.torvenor.service.APIService
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The notesData field is what every view and action reads. Server responses and edit results
 * replace it, and many members dereference it with !!, so they rely on initViews having set it.
 */
class NotePreviewActivity : TimerBaseActivity(), ActionBottomDialogFragment.OnItemClickListener {
    lateinit var binding: ActivityNotePreviewBinding
    private lateinit var mAPIService: APIService
    lateinit var loginUserData: User
    lateinit var languageHelper: LanguageHelper
    /**
     * Request code for EditNoteActivity, matched in onActivityResult to reload the edited note.
     */
    private val REQ_CODE_EDIT_ACTION = 100
    /**
     * Stays null until initViews reads it from application.modelType, and is later replaced by
     * getDetails, edit results and notes results.
     */
    var notesData: NotesData? = null
    lateinit var contractorApplication: ContractorApplication
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        languageHelper = LanguageHelper(this, this.javaClass)
        setToolbar()
        // Must run before initViews, because initViews reads contractorApplication to look up the
        // "notes" module.
        setLoginUser()
        initViews()
    }

    /**
     * This method is used to initialisation of views
     */
    private fun initViews() {
        // application.modelType carries the note between screens. If it does not hold a NotesData,
        // the screen finishes and returns before menuModule or mAPIService are assigned.
        if (application.modelType is NotesData) {
            notesData = application.modelType as NotesData?
        } else {
            finish()
            return
        }
        menuModule = contractorApplication.getModule("notes")
        mAPIService = ConstantData.getAPIService()
        try {
            // When checkIdIsEmpty(can_write) is true, the action buttons are hidden and a
            // no-access message is shown. The short or long message is chosen by
            // has_company_access. Any exception here is only printed, so setup still continues.
            if (checkIdIsEmpty(menuModule.can_write)) {
                if (!checkIdIsEmpty(menuModule.has_company_access)) {
                    binding.inNoAccess.tvNoAccessMsg.text = application.short_message
                } else {
                    binding.inNoAccess.tvNoAccessMsg.text = application.long_message
                }
                binding.inToolbar.llActionButton.visibility = View.GONE
                binding.inNoAccess.tvNoAccessMsg.visibility = View.VISIBLE
                binding.attachmentViewPreview.setReadOnlyView(notesData!!.aws_files)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // In detail mode the attachment list is cleared so stale files are not shown. getDetails
        // then replaces notesData and calls setData itself once the response arrives.
        if (isDetail(intent)) {
            this.notesData!!.aws_files = ArrayList<AWS_FileData>()
            startprogressdialog()
            getDetails()
        } else {
            setData(notesData!!)
        }
    }

    private fun setData(notesData: NotesData) {
        binding.tvProject.text = notesData.project_name
        binding.tvTitle.text = notesData.subject
        // The trim predicate drops leading and trailing whitespace and control characters, so "
        // High\n" shows as "High".
        binding.tvPriority.text = notesData.priority_name.trim { it <= ' ' }
        // Only status "0" shows the closed text; any other value, including an empty one, shows
        // open.
        if (notesData.status.equals("0", ignoreCase = true)) {
            binding.tvStatus.text = getString(R.string.txt_closed)
        } else {
            binding.tvStatus.text = getString(R.string.txt_open)
        }
        binding.inCreateBy.tvCreatedBy.text = languageHelper.getCreatedBy(
            notesData.date_added, notesData.time_added, notesData.added_by
        )
        binding.cbShareWithClient.isChecked = notesData.is_shared.equals("1", ignoreCase = true)
        // The share checkbox appears only when all three of project_id, show_client_access and
        // is_access pass the checkIdIsEmpty test as non-empty.
        if (!checkIdIsEmpty(notesData.project_id) && !checkIdIsEmpty(notesData.show_client_access) && !checkIdIsEmpty(
                notesData.is_access
            )
        ) {
            binding.cbShareWithClient.visibility = View.VISIBLE
        } else {
            binding.cbShareWithClient.visibility = View.GONE
        }
        // Tags are checked here before their names are resolved. Resolution may finish later,
        // after a network call, and selectTagUpdate checks the view again.
        checkTextViewEmpty(binding.tvTags)
        // A cached, non-empty list is used directly. A null or empty list triggers
        // getTagCategoryList, which stores the fetched list and then calls selectTagUpdate.
        if (ConstantData.tagCategoryList != null) {
            if (ConstantData.tagCategoryList.isNotEmpty()) {
                selectTagUpdate()
            } else {
                getTagCategoryList()
            }
        } else {
            getTagCategoryList()
        }
        checkTextViewEmpty(binding.tvProject)
        checkTextViewEmpty(binding.tvTitle)
        checkTextViewEmpty(binding.tvPriority)
        binding.attachmentViewPreview.setMenuModule(menuModule)
        binding.attachmentViewPreview.setProject_id(notesData.project_id)
        binding.attachmentViewPreview.setPrimary_id(notesData.note_id)
        // A writable module gets editable attachments, and a null or empty file list becomes a new
        // empty ArrayList. Otherwise the read-only view receives the list as it is.
        if (!checkIdIsEmpty(menuModule.can_write)) {
            if (notesData.aws_files != null && !notesData.aws_files.isEmpty()) {
                binding.attachmentViewPreview.setAttachments(notesData.aws_files)
            } else {
                binding.attachmentViewPreview.setAttachments(
                    ArrayList()
                )
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(notesData.aws_files)
        }
        // setCommonNotes reads the notesData field, not this parameter, so callers assign the
        // field before calling setData.
        setCommonNotes()
    }

    /**
     * With write access, notes open in preview mode with the record id, project and module needed
     * for editing from there. Without it, they are set as plain read-only notes.
     */
    private fun setCommonNotes() {
        if (!checkIdIsEmpty(menuModule.can_write)) {
            binding.inNote.editCommonNotes.setNotesPreviewMode(notesData!!.notes_data)
            binding.inNote.editCommonNotes.setRecordId(notesData!!.note_id)
            binding.inNote.editCommonNotes.setProjectId(notesData!!.project_id)
            binding.inNote.editCommonNotes.setMenuModule(menuModule)
            binding.inNote.editCommonNotes.setEnablePreviewMode(true)
        } else {
            binding.inNote.editCommonNotes.setNotes(notesData!!.notes_data, false)
            binding.inNote.editCommonNotes.setPreviewMode(true)
        }
    }

    //    categories
    fun selectTagUpdate() {
        try {
            // categories holds tag ids separated by commas. For example, "3,7" with tags 3="Site"
            // and 7="Urgent" becomes "Site, Urgent". Ids with no matching tag are skipped.
            if (notesData!!.categories != null && notesData!!.categories.isNotEmpty()) {
                if (notesData!!.categories.contains(",")) {
                    val strings =
                        notesData!!.categories.split(",").toTypedArray()
                    var campaignSelect = StringBuilder()
                    for (value in strings) {
                        for (i in ConstantData.tagCategoryList.indices) {
                            val data_ = ConstantData.tagCategoryList[i]
                            if (value.equals(data_.tag_id, ignoreCase = true)) {
                                // The first matching name starts the text, and each later match is
                                // appended after ", ".
                                if (campaignSelect.toString().equals("", ignoreCase = true)) {
                                    campaignSelect = StringBuilder(data_.name)
                                } else {
                                    campaignSelect.append(", ").append(data_.name)
                                }
                            }
                        }
                    }
                    binding.tvTags.text = campaignSelect.toString()
                } else {
                    // With a single id, the last matching tag's name wins. If nothing matches,
                    // tvTags keeps the text it had before.
                    val stringValue = notesData!!.categories
                    for (i in ConstantData.tagCategoryList.indices) {
                        val data_ = ConstantData.tagCategoryList[i]
                        if (data_.tag_id.equals(stringValue, ignoreCase = true)) {
                            binding.tvTags.text = data_.name
                        }
                    }
                }
            } else {
                // With no categories the text is cleared and checked, and the method returns
                // before the final check.
                binding.tvTags.text = ""
                checkTextViewEmpty(binding.tvTags)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Checks the tag view again after its text may have changed.
        checkTextViewEmpty(binding.tvTags)
    }

    private fun setLoginUser() {
        // The login user is cached here for getDetails, which reads its ids, and getActionMenu,
        // which reads its admin flag.
        contractorApplication = applicationContext as ContractorApplication
        loginUserData = contractorApplication.loginUser
    }

    private fun setToolbar() {
        binding.inToolbar.textTitle.text = languageHelper.getStringFromString(getString(R.string.txt_note))
        binding.inToolbar.ivActionEdit.setOnClickListener {
            // isBaseOpen stops a second tap from opening a second screen. The note is handed to
            // EditNoteActivity through application.modelType, and the edit result comes back under
            // REQ_CODE_EDIT_ACTION.
            if (!isBaseOpen && notesData != null) {
                isBaseOpen = true
                application.modelType = notesData
                val intent = Intent(this, EditNoteActivity::class.java)
                intent.putExtra("IsFromPreview", true)
                startActivityForResult(intent, REQ_CODE_EDIT_ACTION)
            }
        }
        binding.inToolbar.ivActionAction.setOnClickListener {
            // Uses the same isBaseOpen guard as the edit button, so only one action sheet can open
            // at a time.
            if (!isBaseOpen) {
                isBaseOpen = true
                val actionDialog =
                    ActionBottomDialogFragment(getActionMenu(), this)
                actionDialog.show(supportFragmentManager, this.javaClass.name)
            }
        }
        binding.inToolbar.ivActionBlack.setOnClickListener { onBackPressed() }
    }

    /**
     * This method is used to Prepare Action Menu list, which action need to perform in below of screen
     */
    private fun getActionMenu(): ArrayList<ActionView> {
        // Items are kept in the order ActionView.getActionList returns them. Only the delete
        // entry's isVisible flag is set here.
        val actionViews = ArrayList<ActionView>()
        val actionList =
            ActionView.getActionList(ActionView.ModuleClass.notes)
        for (actionView in actionList) {
            if (actionView.id == ActionView.ActionId.delete.id) {
                // Delete is only offered to the main admin user
                actionView.isVisible =
                    loginUserData.is_main_admin_user.equals("1", ignoreCase = true)
            }
            actionViews.add(actionView)
        }
        return actionViews
    }

    /**
     * Dispatches on the chosen action's id. An id that matches none of the branches does nothing.
     */
    override fun onClick(actionView: ActionView) {

        if (actionView.id == ActionView.ActionId.share_file.id) {
            // Requests a shareable PDF of type "Note" for this note id, using the note's email
            // subject.
            getpdfUrl(
                this, "Note", notesData!!.note_id, "", notesData!!.email_subject
            )
        } else if (actionView.id == ActionView.ActionId.view_email_pdf.id) {
            viewEmailPDF()
        } else if (actionView.id == ActionView.ActionId.share_link.id) {
            CommonApisCalls.generateShareLink(this, menuModule.module_key, menuModule.web_page, notesData!!.note_id)
        } else if (actionView.id == ActionView.ActionId.delete.id) {
            // Opens the delete screen with request code 210; its result is handled in
            // onActivityResult.
            val intent = Intent(this, DeleteRecordActivity::class.java)
            try {
                intent.putExtra("modualkey", "notes")
                intent.putExtra("key", notesData!!.note_id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            startActivityForResult(intent, 210)
        }
    }

    private fun viewEmailPDF() {
        val intent = Intent(this, PDFViewActivty::class.java)
        intent.putExtra("screen", "note")
        intent.putExtra("id", notesData!!.note_id)
        intent.putExtra("title", "Notes Report")
        intent.putExtra("subject", notesData!!.email_subject)
        // The project is passed only when project_id is neither "" nor "0". For example, "42"
        // sends true and "42", while "0" sends false and an empty id.
        if (!notesData!!.project_id.equals("", ignoreCase = true)) {
            if (!notesData!!.project_id.equals("0", ignoreCase = true)) {
                intent.putExtra("isProjectVisible", true)
                intent.putExtra("project_id", notesData!!.project_id)
            } else {
                intent.putExtra("isProjectVisible", false)
                intent.putExtra("project_id", "")
            }
        } else {
            intent.putExtra("isProjectVisible", false)
            intent.putExtra("project_id", "")
        }
        startActivity(intent)
    }

    /**
     * This Method is used for Getting details of Notes
     */
    fun getDetails() {
        // The caller shows the progress dialog beforehand, and both callbacks below stop it.
        try {
            val company_id = loginUserData.company_id
            val call = mAPIService.get_notes_detail(
                "get_project_note_detail",
                company_id,
                notesData!!.note_id,
                loginUserData.user_id
            )

            call.enqueue(object : Callback<NotesUpdateResponce?> {
                override fun onResponse(
                    call: Call<NotesUpdateResponce?>, response: Response<NotesUpdateResponce?>
                ) {
                    stopprogressdialog()
                    // When success is "1", the response data replaces notesData and is drawn. Any
                    // other success value shows the server's message and closes the screen. An
                    // unsuccessful HTTP status or a null body only stops the dialog.
                    if (response.isSuccessful && response.body() != null) {
                        if (response.body()!!.success.equals(
                                "1", ignoreCase = true
                            )
                        ) {
                            notesData = response.body()!!.data
                            setData(notesData!!)
                        } else {
                            ContractorApplication.showToast(
                                this@NotePreviewActivity, response.body()!!.message, true
                            )
                            finish()
                        }
                    }
                }

                // A network or parsing failure shows an error toast and closes the screen.
                override fun onFailure(call: Call<NotesUpdateResponce?>, t: Throwable) {
                    ContractorApplication.showErrorToast(this@NotePreviewActivity, t)
                    stopprogressdialog()
                    finish()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result goes to the attachment view first. When an upload succeeds, its file list
        // replaces the note's, so later edits and previews see the new files.
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data,
            object : CommonApisCalls.AttachmentListener {
                override fun onSuccess(aws_files: ArrayList<AWS_FileData>) {
                    if (notesData != null) {
                        notesData!!.aws_files = aws_files
                    }
                }

                override fun onFailed() {

                }
            })
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // If the edit screen reports IsSaveData and left a NotesData in
                // application.modelType, that note is drawn with no network call. Any other OK
                // result from editing fetches details again.
                REQ_CODE_EDIT_ACTION -> if (data != null && data.getBooleanExtra(
                        "IsSaveData", false
                    ) && application.modelType is NotesData
                ) {
                    val notesData1 = application.modelType as NotesData?
                    if (notesData1 != null) {
                        notesData = notesData1
                        setData(notesData1)
                    } else {
                        startprogressdialog()
                        getDetails()
                    }
                } else {
                    startprogressdialog()
                    getDetails()
                }
            }
        }
        // Request code 210 is the delete screen. resultCode 10 posts a "deleteNotes" event,
        // refreshes the dashboard if one is held, and leaves this screen.
        if (requestCode == 210) {
            if (resultCode == 10) {
                EventBus.getDefault().post(DefaultEvent("deleteNotes"))
                if (ConstantData.dashBoardFragment2 != null) {
                    ConstantData.dashBoardFragment2.refreshOnlyDashboard()
                }
                onBackPressed()
            }
        }
        // A returned "data" list replaces the note's notes and redraws them. Without that extra,
        // the notes are reloaded from the server when the note has an id.
        if (requestCode == 5555 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                val notesDatas =
                    data.getSerializableExtra("data") as ArrayList<CommonNotesModel.Data>?
                if (notesDatas != null) {
                    notesData!!.notes_data = notesDatas
                    setCommonNotes()
                }
            } else {
                if (!checkIdIsEmpty(notesData!!.note_id)) {
                    getCommonNotes()
                }
            }
        }
    }

    private fun getCommonNotes() {
        // The loaded notes replace notes_data and are redrawn, following the same path as a
        // returned list.
        CommonApisCalls.getNote(context, notesData!!.note_id, menuModule.module_key) { commonNoteDatas ->
            notesData!!.notes_data = commonNoteDatas
            setCommonNotes()
        }
    }

    //get tag categories from server
    fun getTagCategoryList() {
        // Reads the user and company ids from application.loginUser, not from the cached
        // loginUserData.
        val calls = mAPIService.get_tag_categories_array(
            "get_tag_categories",
            application.loginUser.user_id,
            application.loginUser.company_id
        )
        calls.enqueue(object : Callback<TagCategoryResponce?> {
            override fun onResponse(
                call: Call<TagCategoryResponce?>,
                response: Response<TagCategoryResponce?>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    // The list is stored in ConstantData, so later previews reuse it instead of
                    // fetching it again. On failure or an unsuccessful response, the tags stay as
                    // they were.
                    if (response.body()!!.success.equals("1", ignoreCase = true)) {
                        ConstantData.tagCategoryList = response.body()!!.data
                        selectTagUpdate()
                    }
                }
            }

            override fun onFailure(call: Call<TagCategoryResponce?>, t: Throwable) {
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen leaves the foreground.
        hideSoftKeyboardRunnable(this)
    }
}
