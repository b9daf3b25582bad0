/*
 * Displays one note read-only, taking the note from the shared application.modelType slot that the
 * caller filled before starting this screen. onCreate builds the binding, looks up the notes menu
 * module, wires the toolbar, then initViews either renders the passed note through setData or, for
 * a detail intent, fetches the full record with getDetails and renders it from the response. Tag
 * names come from the static ConstantData.tagCategoryList cache, which is fetched when it is null
 * or empty. Toolbar actions open the editor, a bottom sheet for sharing, PDF and delete, and
 * onActivityResult refreshes the note, attachments or common notes from what those screens return.
 */
package com.torvenor.ui.activity.notes

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.data.apis.CommonApisCalls
import com.torvenor.databinding.ActivityNotePreviewBinding
import com.torvenor.model.AWS_FileData
import com.torvenor.model.CommonNotesModel
import com.torvenor.model.NotesData
import com.torvenor.model.NotesUpdateResponce
import com.torvenor.model.ProjectData
import com.torvenor.model.TagCategoryResponce
import com.torvenor.obj.loginUser
import com.torvenor.retrofit.APIService
import com.torvenor.ui.activity.PDFViewActivty
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.base.TimerBaseActivity
import com.torvenor.ui.popups.ActionBottomDialogFragment
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity
import com.torvenor.ui.views.ActionView
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import com.torvenor.utility.common.LanguageHelper
import com.torvenor.common.RequestCodes
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotePreviewActivity : TimerBaseActivity(), ActionBottomDialogFragment.OnItemClickListener {

    /**
     * Request code for the editor; onActivityResult matches it to re-render or reload. The delete
     * screen uses the literal 210 instead.
     */
    private val REQ_CODE_EDIT_ACTION = 100

    var binding: ActivityNotePreviewBinding? = null
    /**
     * The note on screen. It is replaced by the server copy in getDetails or by the editor's copy,
     * and the attachment callback writes its aws_files.
     */
    var notesData: NotesData? = null
    var languageHelper: LanguageHelper? = null
    var contractorApplication: ContractorApplication? = null
    private lateinit var mAPIService: APIService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotePreviewBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        languageHelper = LanguageHelper(this, javaClass)
        // Must run before the next line, which dereferences contractorApplication with !! and
        // would throw if it were still null.
        setLoginUser()
        // menuModule supplies the module name and the can_write and has_company_access flags read
        // by setToolbar, initViews and all rendering, so it must be set before them.
        menuModule = contractorApplication!!.getModule("notes")
        setToolbar()
        initViews()
    }

    private fun initViews() {
        // Anything other than a NotesData in the shared slot closes the screen at once.
        if (application.modelType is NotesData) {
            notesData = application.modelType as NotesData?
            mAPIService = ConstantData.getAPIService(this)
            // Exceptions in the permission block are only printed, so loading continues either
            // way.
            try {
                // When checkIdIsEmpty(can_write) is true the screen is read-only: action buttons
                // are hidden and a message shows, the short one when has_company_access passes as
                // non-empty, the long one otherwise.
                if (checkIdIsEmpty(menuModule.can_write)) {
                    if (!checkIdIsEmpty(menuModule.has_company_access)) {
                        binding!!.inNoAccess.tvNoAccessMsg.text = application.short_message
                    } else {
                        binding!!.inNoAccess.tvNoAccessMsg.text = application.long_message
                    }
                    binding!!.inToolbar.llActionButton.visibility = View.GONE
                    binding!!.inNoAccess.tvNoAccessMsg.visibility = View.VISIBLE
                    binding!!.attachmentViewPreview.setReadOnlyView(notesData!!.aws_files)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Detail mode clears the passed model's attachment list, shows progress and loads the
            // record; setData then runs from the response callback. Otherwise the passed model is
            // rendered as it is.
            if (isDetail(intent)) {
                notesData!!.aws_files = ArrayList()
                startprogressdialog()
                getDetails()
            } else {
                setData(notesData!!)
            }

        } else {
            finish()
        }

    }

    private fun setData(notesData: NotesData) {

        if (!checkIdIsEmpty(notesData.project_name)) {
            binding!!.tvProject.text = notesData.project_name
            show(binding!!.llProject)
        } else {
            hide(binding!!.llProject)
        }

        // The redirect icon appears only when the projects module is readable and project_id is
        // all digits, so "42" qualifies but "" or "abc" does not. A tap puts a ProjectData with
        // that id in the shared slot, the same handoff this screen consumes, before starting the
        // project preview.
        if (hasAccessReadWithEnable("projects") && notesData.project_id!!.matches("\\d+".toRegex())) {
            binding?.ivRedirectProject?.visibility = (View.VISIBLE)
            binding?.ivRedirectProject?.setOnClickListener(View.OnClickListener {
                if (!checkIdIsEmpty(notesData?.project_id)) {
                    val projectModuleData = ProjectData()
                    projectModuleData.id = notesData?.project_id
                    application.modelType = projectModuleData
                    val projectPreviewIntent = Intent(context, ProjectPreviewActivity::class.java)
                    projectPreviewIntent.putExtra("id", notesData?.project_id)
                    projectPreviewIntent.putExtra("type", "project")
                    startActivity(projectPreviewIntent)
                }
            })
        } else {
            binding?.ivRedirectProject?.visibility = (View.GONE)
        }

        binding!!.tvTitle.text = notesData.subject
        // trim with it <= ' ' strips leading and trailing spaces and control characters.
        binding!!.tvPriority.text = notesData.priority_name.trim { it <= ' ' }
        // Only status "0" shows closed; any other value, including empty, shows open.
        if (notesData.status.equals("0", ignoreCase = true)) {
            binding!!.tvStatus.text = getString(R.string.txt_closed)
        } else {
            binding!!.tvStatus.text = getString(R.string.txt_open)
        }

        binding!!.inCreateBy.tvCreatedBy.text = languageHelper!!.getCreatedBy(
            notesData.date_added, notesData.time_added, notesData.added_by
        )

        binding!!.cbShareWithClient.isChecked = notesData.is_shared.equals("1", ignoreCase = true)

        // The share checkbox is visible only when project_id, show_client_access and is_access all
        // pass checkIdIsEmpty as non-empty.
        if (!checkIdIsEmpty(notesData.project_id) && !checkIdIsEmpty(notesData.show_client_access) && !checkIdIsEmpty(
                notesData.is_access
            )
        ) {
            binding!!.cbShareWithClient.visibility = View.VISIBLE
        } else {
            binding!!.cbShareWithClient.visibility = View.GONE
        }
        checkTextViewEmpty(binding!!.tvTags)
        // A non-empty cache is used at once. Otherwise getTagCategoryList fetches it and calls
        // selectTagUpdate when the data arrives, so tags may appear after the rest of the screen.
        if (ConstantData.tagCategoryList != null) {
            if (ConstantData.tagCategoryList!!.size > 0) {
                selectTagUpdate()
            } else {
                getTagCategoryList()
            }
        } else {
            getTagCategoryList()
        }
        checkTextViewEmpty(binding!!.tvTitle)
        checkTextViewEmpty(binding!!.tvPriority)

        // Module, project id and note id are handed to the attachment view before its attachments
        // are set.
        binding!!.attachmentViewPreview.menuModule = menuModule
        binding!!.attachmentViewPreview.project_id = notesData.project_id
        binding!!.attachmentViewPreview.primary_id = notesData.note_id

        // A writable note gets an editable list, replaced by an empty list when aws_files is null
        // or empty. A read-only note passes aws_files unchanged, which may be null.
        if (!checkIdIsEmpty(menuModule.can_write)) {
            if (notesData.aws_files != null && notesData.aws_files!!.isNotEmpty()) {
                binding!!.attachmentViewPreview.setAttachments(notesData.aws_files)
            } else {
                binding!!.attachmentViewPreview.setAttachments(ArrayList())
            }
        } else {
            binding!!.attachmentViewPreview.setReadOnlyView(notesData.aws_files)
        }


        setCommonNotes()

    }

    /**
     * Also called after a notes-add result and from getCommonNotes, so it re-renders from
     * notesData.notes_data each time. In writable mode the record and project ids are set so the
     * notes view knows which record it belongs to.
     */
    private fun setCommonNotes() {
        if (!checkIdIsEmpty(menuModule.can_write)) {
            binding!!.inNote.editCommonNotes.setNotesPreviewMode(notesData!!.notes_data)
            binding!!.inNote.editCommonNotes.setRecordId(notesData!!.note_id)
            binding!!.inNote.editCommonNotes.setProjectId(notesData!!.project_id)
            binding!!.inNote.editCommonNotes.menuModule = (menuModule)
            binding!!.inNote.editCommonNotes.setEnablePreviewMode(true)

        } else {
            binding!!.inNote.editCommonNotes.setNotes(notesData!!.notes_data, false)
            binding!!.inNote.editCommonNotes.setPreviewMode(true)
            binding!!.inNote.editCommonNotes.menuModule = (menuModule)
        }

    }

    // Shows the names of the tag categories whose ids are listed in the note's categories
    fun selectTagUpdate() {
        try {
            // Null or empty categories clear tvTags.
            if (notesData!!.categories != null && notesData!!.categories!!.length != 0) {

                // Example: categories "3,7" with cached tags 3 "Urgent" and 7 "Site" gives
                // "Urgent, Site", in the order of the ids. Ids missing from the cache are skipped.
                // Ids are not trimmed, so " 7" would not match tag 7.
                if (notesData!!.categories!!.contains(",")) {
                    val selectIds = notesData!!.categories!!.split(",").toTypedArray()
                    var selectValue = StringBuilder()

                    for (selectID in selectIds) {

                        for (i in 0 until ConstantData.tagCategoryList!!.size) {
                            val data = ConstantData.tagCategoryList!![i]
                            if (selectID.equals(data.tag_id, ignoreCase = true)) {
                                // The first match starts the text and each later match is appended
                                // after ", ".
                                if (selectValue.toString().equals("", ignoreCase = true)) {
                                    selectValue = StringBuilder(data.name)
                                } else {
                                    selectValue.append(", ").append(data.name)
                                }
                            }
                        }
                    }
                    binding!!.tvTags.text = selectValue.toString()
                } else {
                    // With a single id, the last cache entry with that tag_id wins. When nothing
                    // matches, tvTags keeps whatever text it already had.
                    val selectId = notesData!!.categories
                    for (i in 0 until ConstantData.tagCategoryList!!.size) {
                        val data = ConstantData.tagCategoryList!![i]
                        if (data.tag_id.equals(selectId, ignoreCase = true)) {
                            binding!!.tvTags.text = (data.name)
                        }
                    }
                }
                checkTextViewEmpty(binding!!.tvTags)
            } else {
                binding!!.tvTags.text = ("")
                checkTextViewEmpty(binding!!.tvTags)
            }
        } catch (e: Exception) {
            // Failures, such as a null cache, are only logged, and the tag row is still checked
            // for emptiness.
            e.printStackTrace()
            checkTextViewEmpty(binding!!.tvTags)
        }
    }

    private fun setLoginUser() {
        contractorApplication =
            applicationContext as ContractorApplication
    }

    private fun setToolbar() {
        binding!!.inToolbar.textTitle.text = menuModule.module_name
        binding!!.inToolbar.ivActionEdit.setOnClickListener(View.OnClickListener { v: View? ->
            if (!isBaseOpen) {
                if (notesData != null) {
                    isBaseOpen = true
                    application.modelType = notesData
                    val intent = Intent(this, EditNoteActivity::class.java)
                    intent.putExtra("IsFromPreview", true)
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION)
                }
            }
        })
        binding!!.inToolbar.ivActionAction.setOnClickListener(View.OnClickListener { view ->
            if (!isBaseOpen) {
                isBaseOpen = true
                // This activity is the sheet's listener, so the chosen action arrives in onClick.
                val actionBottomDialogFragment: ActionBottomDialogFragment =
                    ActionBottomDialogFragment(getActionMenu(), this)
                actionBottomDialogFragment.show(supportFragmentManager, javaClass.name)
            }
        })
        binding!!.inToolbar.ivActionBlack.setOnClickListener(View.OnClickListener { view: View? -> onBackPressed() })
    }

    /**
     * Returns the notes module's action list in order; only the delete item is changed, made
     * visible just when the logged-in user's allow_delete_module_items is "1".
     */
    private fun getActionMenu(): ArrayList<ActionView> {
        val actionArrayList = ArrayList<ActionView>()
        val module = ActionView.getActionList(ActionView.ModuleClass.notes)

        for (i in 0 until module.size) {
            val actionView: ActionView = module[i]
            if (actionView.id == ActionView.ActionId.delete.id) {
                actionView.setVisible(
                    loginUser(this).allow_delete_module_items.equals(
                        "1",
                        ignoreCase = true
                    )
                )

            }
            actionArrayList.add(actionView)
        }
        return actionArrayList
    }

    /**
     * Dispatches by action id. Delete opens DeleteRecordActivity under request code 210 with the
     * note id, and any id not listed does nothing.
     */
    override fun onClick(actionView: ActionView) {

        if (actionView.id == ActionView.ActionId.share_file.id) {
            getpdfUrl(this, "Note", notesData!!.note_id, "",notesData!!.email_subject)
        } else if (actionView.id == ActionView.ActionId.view_email_pdf.id) {
            viewEmailPDF()
        } else if (actionView.id == ActionView.ActionId.share_link.id) {
            CommonApisCalls.generateShareLink(this, menuModule.module_key,menuModule.web_page,notesData!!.note_id)
        } else if (actionView.id == ActionView.ActionId.delete.id) {
            val activityResultIntent = Intent(this, DeleteRecordActivity::class.java)
            try {
                activityResultIntent.putExtra("modualkey", "notes")
                activityResultIntent.putExtra("key", notesData!!.note_id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            startActivityForResult(activityResultIntent, 210)

        }
    }

    private fun viewEmailPDF() {
        val intent = Intent(this, PDFViewActivty::class.java)
        intent.putExtra("screen", "note")
        intent.putExtra("id", notesData!!.note_id)
        intent.putExtra("title", "Notes Report")
        intent.putExtra("subject", notesData!!.subject)
        // The project is shown in the PDF screen only when project_id is neither "" nor "0";
        // otherwise an empty project id is passed.
        if (!notesData!!.project_id.equals("", ignoreCase = true) && !notesData!!.project_id.equals(
                "0",
                ignoreCase = true
            )
        ) {
            intent.putExtra("isProjectVisible", true)
            intent.putExtra("project_id", notesData!!.project_id)
        } else {
            intent.putExtra("isProjectVisible", false)
            intent.putExtra("project_id", "")
        }
        startActivity(intent)
    }

    /**
     * Callers start the progress dialog first; both callbacks stop it. success "1" replaces
     * notesData and re-renders, another success value shows the server message and closes, and a
     * network failure shows an error and closes. A non-successful HTTP response or a null body
     * only stops the dialog and leaves the screen as it was.
     */
    fun getDetails() {
        try {
            mAPIService.get_notes_detail(
                "get_project_note_detail", application.company_id,
                notesData!!.note_id, application.user_id
            )
                .enqueue(object : Callback<NotesUpdateResponce?> {
                    override fun onResponse(
                        call: Call<NotesUpdateResponce?>,
                        response: Response<NotesUpdateResponce?>
                    ) {
                        stopprogressdialog()
                        if (response.isSuccessful && response.body() != null) {
                            if (response.body()!!.success.equals("1", ignoreCase = true)) {
                                notesData = response.body()!!.data
                                setData(notesData!!)
                            } else {
                                ContractorApplication.showToast(this@NotePreviewActivity, response.body()!!.message, true)
                                finish()
                            }
                        }
                    }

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
        // Every result goes to the attachment view first. When it reports success, the new file
        // list is stored on notesData so later edits carry it.
        binding!!.attachmentViewPreview
            .onActivityResultAndUpload(requestCode, resultCode, data, object :
                CommonApisCalls.AttachmentListener {
                override fun onSuccess(aws_files: ArrayList<AWS_FileData>) {
                    if (notesData != null) {
                        notesData!!.aws_files = aws_files
                    }
                }

                override fun onFailed() {

                }
            });

        if (resultCode == RESULT_OK && requestCode == REQ_CODE_EDIT_ACTION) {
            // When the editor flagged IsSaveData and left a NotesData in the shared slot, that
            // copy is rendered without a network call. Any other OK result reloads from the
            // server.
            if (data != null && data.getBooleanExtra("IsSaveData", false) && application.modelType is NotesData) {
                val model: NotesData? = application.modelType as NotesData?
                if (model != null) {
                    notesData = model
                    setData(notesData!!)
                } else {
                    startprogressdialog()
                    getDetails()
                }
            } else {
                startprogressdialog()
                getDetails()
            }
        }
        if (requestCode == 210) {
            // Result code 10 from the delete screen triggers a "deleteNotes" event, a dashboard
            // refresh when one is registered, and leaving this screen. Other codes keep the screen
            // open.
            if (resultCode == 10) {
                EventBus.getDefault()
                    .post(DefaultEvent("deleteNotes"))
                if (ConstantData.dashBoardFragment2 != null)
                    ConstantData.dashBoardFragment2!!.refreshOnlyDashboard()
                onBackPressed()
            }
        }

        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            // A returned notes list is used directly. Without it the list is refetched, but only
            // when note_id is non-empty.
            if (data != null && data.hasExtra("data")) {
                val notes = data.getSerializableExtra("data") as ArrayList<CommonNotesModel.Data>?
                if (notes != null) {
                    notesData!!.notes_data = notes
                    setCommonNotes()
                }
            } else {
                if (!checkIdIsEmpty(notesData!!.note_id)) {
                    getCommonNotes()
                }
            }
        }
    }

    /**
     * Fetches the notes for this record under the module key, stores them on notesData and
     * re-renders them.
     */
    private fun getCommonNotes() {
        CommonApisCalls.getNote(context, notesData!!.note_id,menuModule.module_key){
            notesData!!.notes_data = it
            setCommonNotes()

        }
    }

    /**
     * The result is stored in the static cache, so later screens that check it can skip this
     * request. A failure is ignored, and the tags keep their current text.
     */
    fun getTagCategoryList() {
        mAPIService.get_tag_categories_array(
            "get_tag_categories",
            application.user_id, application.company_id
        )
            .enqueue(object : Callback<TagCategoryResponce?> {
                override fun onResponse(
                    call: Call<TagCategoryResponce?>,
                    response: Response<TagCategoryResponce?>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        if (response.body()!!.success.equals("1", ignoreCase = true)) {
                            ConstantData.tagCategoryList = response.body()!!.data
                            selectTagUpdate()
                        }
                    }
                }


                override fun onFailure(call: Call<TagCategoryResponce?>, t: Throwable) {}
            })
    }
    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the screen is paused.
        hideSoftKeyboardRunnable(this)
    }
}
