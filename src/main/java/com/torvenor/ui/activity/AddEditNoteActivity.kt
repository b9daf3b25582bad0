/*
 * Adds a new note, edits an existing one or shows it read-only, depending on the intent extras.
 * onCreate runs initViews first, which reads the extras and sets up the header and fields. It then
 * wires the listeners and fills the attachment view from the fields initViews set. Save checks the
 * input and uploads any pending images before saveNote runs. When a recordId is present, saveNote
 * sends the note to the server; otherwise it edits the in-memory note list and returns it through
 * setResult. Back press compares the edited text with the original and asks before discarding
 * changes.
 */
package com.torvenor.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.torvenor.ContractorApplication
import com.torvenor.data.apis.CommonApisCalls
import com.torvenor.databinding.ActivityAddEditNoteBinding
import com.torvenor.model.CommonNotesModel
import com.torvenor.model.Modules
import com.torvenor.obj.loginUser
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.fragment.BaseTabFragment
import com.torvenor.ui.popups.DialogHandler
import com.torvenor.ui.views.custom_widget.CustomCalendar
import com.torvenor.utility.ConstantData
import com.torvenor.utility.common.CustomDateFormat
import com.torvenor.utility.common.LanguageHelper
import com.google.gson.Gson
import java.io.Serializable
import java.text.SimpleDateFormat

class AddEditNoteActivity : BaseActivity() {

    lateinit var binding : ActivityAddEditNoteBinding

    var modules: Modules? = null
    var projectId: String? = null
    var recordId: String? = null
    var noteData: CommonNotesModel.Data? = null
    var notes: ArrayList<CommonNotesModel.Data>? = null
    /**
     * Read from the "isPreview" extra in initViews. It must be set before setAttachments runs,
     * because that method also checks it.
     */
    private var isPreview: Boolean = false

    lateinit var languageHelper : LanguageHelper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddEditNoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // languageHelper must exist before initViews, which uses it for the header texts.
        // initViews must also run before setAttachments, since it fills modules, projectId,
        // noteData and recordId.
        languageHelper= LanguageHelper(this,this.javaClass)
        initViews()
        setListeners()
        setAttachments()
    }

    private fun setListeners() {
        binding.tvAddTitle.setOnClickListener {
            binding.llTitle.visibility = View.VISIBLE
            // Posting defers the focus request and the keyboard until the title row, just made
            // visible, is attached and laid out.
            binding.etTitle.post {
                binding.etTitle.requestFocus()
                BaseTabFragment.showKeyboard(this, binding.etTitle)
            }
        }
        // Clears only the title and the body. Attachments already added stay in the attachment
        // view.
        binding.tvClear.setOnClickListener {
            binding.etTitle.setText("")
            binding.mleNotes.setText("")
        }
        binding.incHeaderItemPreview.cancel.setOnClickListener {

            hideSoftKeyboardRunnable(this)
            onBackPressed()

        }


        // The save runs only when isValidData passes, so a note with an empty title and an empty
        // body never reaches saveData.
        binding.incHeaderItemPreview.SaveBtn.setOnClickListener {
            if(isValidData()){
                saveData()
            }

        }
    }

    private fun saveData() {
        hideSoftKeyboardRunnable(this)
        // The Save button is disabled before any upload starts, so further taps are ignored while
        // the save is in progress.
        binding.incHeaderItemPreview.SaveBtn.isEnabled = false
        binding.incHeaderItemPreview.SaveBtn.isClickable = false
        // When images are waiting to upload, saveNote runs from the upload callback. The return
        // stops it from also running straight away, which would save twice.
        if(binding.incEditAttachmentViewLayout.editAttachmentView.isImageUpload){
            binding.incEditAttachmentViewLayout.editAttachmentView.uploadImages {
                saveNote()
            }
            return
        }
        saveNote()



    }

    private fun setAttachments() {
        binding.incEditAttachmentViewLayout.editAttachmentView.setMenuModule(modules)
        binding.incEditAttachmentViewLayout.editAttachmentView.project_id = projectId

        // A note with a recordId is shown with its server files, converted from aws_files. A note
        // without one uses the local imageSelectList instead. Preview mode additionally locks the
        // attachment view and hides its button.
        if (noteData != null) {
            if (!(recordId ==null || recordId?.isEmpty() == true)) {


                binding.incEditAttachmentViewLayout.editAttachmentView.setAttachments(getAttachmentList(noteData!!.aws_files))

                if (isPreview) {

                    binding.incEditAttachmentViewLayout.editAttachmentView.setIsPreviewMode(true)
                    binding.incEditAttachmentViewLayout.editAttachmentView.isEnabled = false
                    binding.incEditAttachmentViewLayout.editAttachmentView.hideButton(true)
                }
            } else
                binding.incEditAttachmentViewLayout.editAttachmentView.setAttachments(noteData!!.imageSelectList)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Only a new note, which has no noteData, opens the keyboard on the body field.
        if (noteData == null) {
            binding.mleNotes.openKeyboard()
        }
    }

    private fun initViews() {
        // Reads the note from "data" and the list from "Items". notes falls back to an empty list,
        // so saveNote can always add to it or replace an element.
        if (intent.hasExtra("data"))
            noteData = intent.getSerializableExtra("data") as CommonNotesModel.Data?
        if (intent.hasExtra("Items"))
            notes = intent.getSerializableExtra("Items") as ArrayList<CommonNotesModel.Data>?
        if (notes == null) {
            notes = ArrayList()
        }
        isPreview = intent.getBooleanExtra("isPreview", false)

        binding.incHeaderItemPreview.SaveBtn.visibility = View.VISIBLE

        binding.incHeaderItemPreview.cancel.setText(languageHelper.getStringFromString("Cancel"))
        modules = intent.getSerializableExtra("module") as Modules?
        projectId = intent.getStringExtra("project_id")
        recordId = intent.getStringExtra("recordId")
        // A missing project_id becomes an empty string, so later assignments and API calls never
        // receive null.
        if (projectId == null) {
            projectId = ""
        }
        binding.etTitle.setSingleLine(true)


        // There are three modes. Preview shows the header "Detail" with "Close" and makes the
        // fields read-only. Edit shows "Update Note". Add shows "Add Note", hides the title row
        // and forces the soft keyboard to be visible.
        if (noteData != null) {
            if (isPreview) {
                binding.incHeaderItemPreview.textTitle.setText(languageHelper.getStringFromString("Detail"))
                binding.incHeaderItemPreview.SaveBtn.visibility = View.GONE

                binding.incHeaderItemPreview.cancel.setText(languageHelper.getStringFromString("Close"))
                binding.tvAddTitle.visibility = View.GONE
                binding.tvClear.visibility = View.GONE
                binding.incEditAttachmentViewLayout.editAttachmentView.setIsPreviewMode(true)
                binding.etTitle.isEnabled = false
                binding.mleNotes.et_notes.isEnabled = false
                updateData()
            } else {
                binding.incHeaderItemPreview.textTitle.setText(languageHelper.getStringFromString("Update Note"))
                updateData()
            }
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            binding.mleNotes.et_notes.isFocusable = true
            binding.mleNotes.et_notes.isFocusableInTouchMode = true
            binding.mleNotes.et_notes.post {
                binding.mleNotes.et_notes.requestFocus()
            }
            binding.incHeaderItemPreview.textTitle.setText(languageHelper.getStringFromString("Add Note"))
            binding.llTitle.visibility = View.GONE
        }


    }

    /**
     * If the title is empty, the cursor goes to the end of the body; otherwise it goes to the end
     * of the title. The title row is shown only when the title has text.
     */
    private fun updateData() {
        binding.etTitle.setText(noteData!!.title)
        binding.mleNotes.setText(noteData!!.description)
        if(checkIsEmpty(binding.etTitle)) {
            binding.mleNotes.et_notes.post {
                binding.mleNotes.et_notes.setSelection(binding.mleNotes.et_notes.length())
            }
        }else{
            binding.etTitle.post {
                binding.etTitle.setSelection(binding.etTitle.length())
            }
        }
        if (checkIsEmpty(binding.etTitle)) {
            binding.llTitle.visibility = View.GONE
        } else {
            binding.llTitle.visibility = View.VISIBLE
        }


        // Posted after the selection posts, so no field is left holding focus once the screen
        // opens.
        Handler(Looper.getMainLooper()).post { clearFocus(this) }
    }

    private fun isValidData(): Boolean {
        // Fails only when both fields are empty. For example, title "" with body "x" passes.
        if (checkIsEmpty(binding.etTitle) && checkIsEmpty(binding.mleNotes)) {
            ContractorApplication.showToast(this, "Please Enter Title/ Description", false)
            return false
        } else {
            return true
        }
    }

    private fun saveNote() {
        // Without a module, the activity closes with no result, so nothing is saved.
        if (modules == null) {
            finish()
            return
        }

        // In the server path, note_id "0" marks a new note. The list the server returns becomes
        // the activity result.
        if(!(recordId ==null || recordId?.isEmpty() == true)){
            CommonApisCalls.saveNote(context,getText(binding.etTitle),
                binding.mleNotes.text,binding.incEditAttachmentViewLayout.editAttachmentView.galleryAttachImage,ConstantData.getImageJsonObject(binding.incEditAttachmentViewLayout.editAttachmentView.uploadedImageList),if (noteData == null) "0" else noteData!!.note_id,projectId,recordId,modules!!.module_key
            ) { list ->
                hideSoftKeyboard(this)
                setResult(Activity.RESULT_OK, Intent().putExtra("data", list as Serializable?))
                finish()
            }
            return
        }
        // A new local note is put at index 0, so it appears first. It is stamped with the app's
        // date format and the current time as "hh:mm a".
        if (noteData == null) {
            val data = CommonNotesModel.Data()
            data.title = getText(binding.etTitle)
            data.description = binding.mleNotes.text
            data.imageSelectList = binding.incEditAttachmentViewLayout.editAttachmentView.uploadedAllImageList
            data.module_key = modules!!.module_key
            data.project_id = projectId
            data.added_by = loginUser().first_name + " " + loginUser().last_name
            val df1: SimpleDateFormat = CustomDateFormat(application.dateFormat, application)
            val format = df1.format(CustomCalendar.getInstance(application).time)
            val df2: SimpleDateFormat = CustomDateFormat("hh:mm a", application)
            val time = df2.format(CustomCalendar.getInstance(application).time)
            data.date_added = format
            data.time_added = time
            notes!!.add(0, data)
        } else {
            try {
                // The edited noteData replaces the list element at "position". With -1, only the
                // note object itself is changed. Any exception, such as an index out of range, is
                // printed, and the list is still returned below.
                val positon = intent.getIntExtra("position", -1)
                noteData!!.title = getText(binding.etTitle)
                noteData!!.description = binding.mleNotes.text
                noteData!!.imageSelectList = binding.incEditAttachmentViewLayout.editAttachmentView.uploadedAllImageList
                noteData!!.project_id = projectId
                if (positon != -1) {
                    notes!![positon] = noteData!!
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        hideSoftKeyboard(this)
        // The result always carries the whole list, not just the one note.
        setResult(RESULT_OK, Intent().putExtra("data", notes as Serializable?))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards picker results to the attachment view, which handles its own request codes.
        binding.incEditAttachmentViewLayout.editAttachmentView.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        if (noteData != null) {
            // The Gson round trip gives an independent copy. The current title and description are
            // applied to that copy only, and it is then compared with the original as JSON,
            // ignoring case.
            val data = Gson().fromJson(Gson().toJson(noteData),CommonNotesModel.Data::class.java)
            data.title = getText(binding.etTitle)
            data.description = binding.mleNotes.text

            // The screen closes straight away only when the text is unchanged and no image uploads
            // are pending. Otherwise the save-changes dialog is shown. A new note always exits
            // without asking.
            if (Gson().toJson(noteData).equals(Gson().toJson(data),true) &&
                !binding.incEditAttachmentViewLayout.editAttachmentView.isImageUpload &&
                !binding.incEditAttachmentViewLayout.editAttachmentView.isGalleryImageUpload) {
                onBackWithExit()
            } else {
                changesDialog()
            }
        } else {
            onBackWithExit()
        }
        hideSoftKeyboard(this)
    }

    fun changesDialog() {
        DialogHandler.showSaveChangesDialog(this,
            object : DialogHandler.DialogClickListener {
                override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
                    onBackWithExit()
                }

                override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
                    // Clicking Save goes through the normal path, including validation and any
                    // image upload. The negative button discards the changes and exits.
                    binding.incHeaderItemPreview.SaveBtn.performClick()
                }
            }
        )
    }

    private fun onBackWithExit() {
        // isApiCall means the attachment view has already called the server. In that case a result
        // is returned even when the user does not save.
        if (binding.incEditAttachmentViewLayout.editAttachmentView.isApiCall) {
            setResult(RESULT_OK)
            // A server-backed note finishes with only RESULT_OK, with no data attached.
            if (!(recordId ==null || recordId?.isEmpty() == true)) {
                hideSoftKeyboard(this)
                finish()
                return
            }
            try {
                // A local note copies the current field values into noteData and the list, as
                // saveNote does, so the caller receives the edits.
                val positon = intent.getIntExtra("position", -1)
                noteData?.title = getText(binding.etTitle)
                noteData?.description = binding.mleNotes.text
                noteData?.imageSelectList = binding.incEditAttachmentViewLayout.editAttachmentView.uploadedAllImageList
                noteData?.project_id = projectId
                if (positon != -1) {
                    notes?.set(positon, noteData!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            setResult(RESULT_OK, Intent().putExtra("data", notes as Serializable))
        }
        hideSoftKeyboard(this)
        finish()
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden every time the activity is paused.
        hideSoftKeyboardRunnable(this)

    }
}
