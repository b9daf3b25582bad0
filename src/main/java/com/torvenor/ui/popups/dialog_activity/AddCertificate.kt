/*
 * Activity screen for adding, editing or viewing one employee certificate. onCreate inflates the
 * layout, then initView reads the intent extras "data", "directory_id", "preview" and "update",
 * which choose the mode: preview fills read-only views, update prefills the edit fields, and
 * otherwise an empty form titled "Add Certificate" is shown. Save runs isValidData, uploads any
 * pending images first, and then AddContact posts the form as a field map; on a server success of
 * "1" the screen finishes with result code 3. Both date pickers share the isBaseOpen flag, so a
 * second tap cannot stack dialogs, and their dismiss and cancel listeners reset it.
 */
package com.torvenor.ui.popups.dialog_activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import com.torvenor.AnalyticsTrackEvent
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.data.apis.PostRequest
import com.torvenor.databinding.AddCertificateBinding
import com.torvenor.model.EmployeeCertificateData
import com.torvenor.model.MessageModel
import com.torvenor.model.User
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.views.custom_widget.CustomCalendar
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog
import com.torvenor.utility.ConstantData
import com.torvenor.utility.ConstantData.convvertDateTommddyyyy
import com.torvenor.utility.ConstantData.getDateToMillis
import com.torvenor.utility.common.CustomDateFormat
import com.torvenor.utility.common.LanguageHelper
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import okhttp3.ResponseBody
import retrofit2.Call

class AddCertificate : BaseActivity() {
    lateinit var binding: AddCertificateBinding
    var loginUserData: User? = null
    /**
     * Sent as "certificate_id" when updating and as "directory_id" when adding, but it is always
     * read from the "directory_id" extra, so the caller must put the matching id there for each
     * mode.
     */
    var contactId: String? = ""
    var isUpdate = false
    var isPrevie = false
    /**
     * Built in initView from application.dateFormat and used by the expire picker in
     * setExpireTimeField; it stays null until initView has run.
     */
    private var dateFormatter: SimpleDateFormat? = null
    /**
     * The certificate passed by the caller under "data"; the update and preview paths dereference
     * it with !!, so both modes need that extra.
     */
    var contactData: EmployeeCertificateData? = null
    /**
     * Rebuilt by setExpireTimeField each time the do-not-expire box is checked.
     */
    private var expireDatePickerDialog: CustomDatePickerDialog? = null
    private var maintananceDatePickerDialog: CustomDatePickerDialog? = null

    var languageHelper: LanguageHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddCertificateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        languageHelper = LanguageHelper(this, javaClass)
        // initView must run before setAttachments, because setAttachments reads menuModule and
        // contactData, which initView assigns.
        initView()
        setAttachments()
    }

    fun initView() {
        menuModule = application.getModule("directories")
        contactData =
            intent.getSerializableExtra("data") as EmployeeCertificateData?
        contactId = intent.getStringExtra("directory_id")
        isPrevie = intent.getBooleanExtra("preview", false)
        isUpdate = intent.getBooleanExtra("update", false)
        // The cast succeeds only if CustomDateFormat is a SimpleDateFormat; any other type throws
        // ClassCastException here.
        dateFormatter = CustomDateFormat(application.dateFormat) as SimpleDateFormat


        binding.incItemDescriptionSection.tvDescSectionHeader.setText(languageHelper!!.getStringFromId(R.string.txt_notes))
        setMultiNoteListener(binding.incEditNotesSection.etSectionNotes)



        // Runs before the preview branch, so when both extras are true the edit fields are filled
        // as well as the preview views.
        if (isUpdate) {
            updateView()
        }

        if (isPrevie) {
            binding.llIsEdit.visibility = View.GONE
            binding.llIsPreview.visibility = View.VISIBLE
            binding.SaveBtn.visibility = View.GONE
            binding.cancel.text = "Close"
            binding.textTitle.text = languageHelper!!.getStringFromString("Certificate Detail")
            binding.tvSubject.text = contactData!!.subject
            binding.tvDateReceived.text = contactData!!.receive_date
            binding.tvExpires.text = contactData!!.expire_date
            binding.tvCertificate.text = contactData!!.certificate_number
            if (checkIsEmpty(contactData!!.notes)) {
                binding.incItemDescriptionSection.llDescSection.visibility = View.GONE
            } else {
                binding.incItemDescriptionSection.llDescSection.visibility = View.VISIBLE
                binding.incItemDescriptionSection.tvDescSection.text = contactData!!.notes
            }
            if (contactData!!.aws_files != null) {
                if (!contactData!!.aws_files.isEmpty()) {
                    binding.llAttachments.visibility = View.VISIBLE
                    binding.attachmentView.setMenuModule(menuModule)
                    binding.attachmentView.isEnabled = false
                    binding.attachmentView.setIsPreviewMode(true)
                    binding.attachmentView.setAttachments(getAttachmentList(contactData!!.aws_files))
                } else {
                    binding.llAttachments.visibility = View.GONE
                }
            } else {
                binding.llAttachments.visibility = View.GONE
            }
            // An empty expiry in the preview shows the do-not-expire checkbox and blanks the date.
            // Otherwise the box is shown only when does_not_expire is non-empty, and the date is
            // blanked in that case too.
            if (checkIdIsEmpty(binding.tvExpires as TextView)) {
                binding.cbDoNotExpirePreview.visibility = View.VISIBLE
                binding.tvExpires.text = ""
            } else {
                binding.cbDoNotExpirePreview.visibility = View.GONE
                if (!checkIdIsEmpty(contactData!!.does_not_expire)) {
                    binding.cbDoNotExpirePreview.setVisibility(View.VISIBLE)
                    binding.tvExpires.text = ""
                }
            }

            // Checked only for the value "1", compared case-insensitively; any other value,
            // including null, leaves the box unchecked.
            binding.cbDoNotExpirePreview.isChecked =
                contactData!!.does_not_expire.equals("1", ignoreCase = true)
            checkTextViewEmpty(binding.tvSubject)
            checkTextViewEmpty(binding.tvDateReceived)
            checkTextViewEmpty(binding.tvExpires)
            checkTextViewEmpty(binding.tvCertificate)
        } else {

            binding.llIsEdit.setVisibility(View.VISIBLE)
            binding.llIsPreview.setVisibility(View.GONE)
            binding.SaveBtn.setVisibility(View.VISIBLE)
            binding.textTitle.setText(languageHelper!!.getStringFromString("Add Certificate"))
            if (isUpdate) {
                binding.textTitle.setText(languageHelper!!.getStringFromString("Edit Certificate"))
            }
        }
        // Only checking the box acts: it clears the expiry and rebuilds the expire picker.
        // Unchecking does nothing here; instead, picking an expiry date in either picker unchecks
        // the box.
        binding.cbDoNotExpire.setOnClickListener { view: View? ->
            if (binding.cbDoNotExpire.isChecked) {
                binding.letExpires.setText("")
                setExpireTimeField()
                hideSoftKeyboardRunnable(this@AddCertificate)
            }
        }
        binding.SaveBtn.setOnClickListener(View.OnClickListener { view: View? ->
            if (isValidData) {
                // The button stays disabled until onSuccess or onFailure in AddContact turns it
                // back on, which blocks duplicate submissions while a request is running.
                binding.SaveBtn.setClickable(false)
                binding.SaveBtn.setEnabled(false)
                if (binding.incEditAttchView.editAttachmentView.isImageUpload) {
                    // AddContact runs inside the upload callback, so uploadedImageList already
                    // holds the new uploads when the request map is built.
                    binding.incEditAttchView.editAttachmentView.uploadImages {

                        AddContact()

                    }
                } else {
                    AddContact()
                }
            }
        })
        binding.cancel.setOnClickListener { view: View? -> onBackPressed() }
        binding.letDateReceived.setOnClickListener { view: View? ->
            if (!isBaseOpen) {
                isBaseOpen = true
                hideSoftKeyboard(this@AddCertificate)
                showDatePickerDialog(m1StartDate = true)
            }
        }
        binding.letExpires.setOnClickListener { view: View? ->
            if (!isBaseOpen) {
                isBaseOpen = true
                hideSoftKeyboard(this@AddCertificate)
                showDatePickerDialog(m1StartDate = false)
            }
        }
    }

    /**
     * Seeds the calendar from the current expiry text when it is not empty, otherwise from the
     * CustomCalendar default. A chosen date is written through dateFormatter and unchecks the
     * do-not-expire box.
     */
    private fun setExpireTimeField() {
        val newCalendar = CustomCalendar.getInstance()
        if (!checkIsEmpty(binding.letExpires.text)) newCalendar.setTimeInMillis(
            getDateToMillis(
                application.dateFormat,
                binding.letExpires.text
            )
        )
        expireDatePickerDialog = CustomDatePickerDialog(
            this, { view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                val newDate = CustomCalendar.getInstance()
                // Calendar.set(year, month, day) keeps the time of day from getInstance; the month
                // is zero-based, as DatePicker delivers it.
                newDate[year, monthOfYear] = dayOfMonth
                isBaseOpen = false
                binding.letExpires.setText(dateFormatter!!.format(newDate.time))
                binding.cbDoNotExpire.setChecked(false)
            },
            newCalendar[Calendar.YEAR],
            newCalendar[Calendar.MONTH],
            newCalendar[Calendar.DAY_OF_MONTH]
        )
        expireDatePickerDialog!!.setOnCancelListener { dialog: DialogInterface? -> isBaseOpen = false }
        expireDatePickerDialog!!.setOnDismissListener { dialog: DialogInterface? -> isBaseOpen = false }
        // Cancelling the dialog also fires the cancel listener set above, so isBaseOpen is cleared
        // along both paths.
        expireDatePickerDialog!!.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.cancel),
            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel()
                    isBaseOpen = false
                }
            })
    }

    /**
     * true edits the received-date field; false edits the expiry field.
     */
    private fun showDatePickerDialog(m1StartDate: Boolean) {
        datePicker(binding.letDateReceived.textView, binding.letExpires.textView, m1StartDate)
    }

    private fun setAttachments() {
        binding.incEditAttchView.editAttachmentView.setMenuModule(menuModule)
        if (contactData != null) {
            binding.incEditAttchView.editAttachmentView.setAttachments(getAttachmentList(contactData!!.aws_files))
        }
    }

    fun updateView() {
        binding.letSubject.setText(contactData!!.subject)
        binding.letDateReceived.setText(contactData!!.receive_date)
        binding.letExpires.setText(contactData!!.expire_date)
        binding.letCertificate.setText(contactData!!.certificate_number)
        binding.incEditNotesSection.etSectionNotes.setText(contactData!!.notes)
        if (contactData!!.does_not_expire.equals("1", ignoreCase = true)) {
            binding.cbDoNotExpire.setChecked(true)
            binding.letExpires.setText("")
        } else {
            binding.cbDoNotExpire.setChecked(false)
        }
    }

    /**
     * Seeds the picker from the field being edited unless it is empty or still holds the
     * placeholder "start date" or "end date". A parse error is caught and printed, and the picker
     * then opens on the calendar default. The opposite field bounds the range: when editing the
     * start date, the end date becomes the max; when editing the end date, the start date becomes
     * the min. So with an expiry of 1 June, no received date after 1 June can be picked.
     */
    fun datePicker(editStartDate: TextView, editEndDate: TextView, m1StartDate: Boolean) {
        val newDate1: Calendar = CustomCalendar.getInstance()
        try {
            if (m1StartDate) {
                if (!checkIsEmpty(editStartDate) && !getText(editStartDate)
                        .equals("start date", ignoreCase = true)
                ) {
                    newDate1.setTimeInMillis(
                        getDateToMillis(
                            application.dateFormat,
                            editStartDate.text.toString()
                        )
                    )
                }
            } else {
                if (!checkIsEmpty(editEndDate) && !getText(editEndDate).equals(
                        "end date",
                        ignoreCase = true
                    )
                ) {
                    newDate1.setTimeInMillis(
                        getDateToMillis(
                            application.dateFormat,
                            editEndDate.text.toString()
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val mDatePicker: CustomDatePickerDialog = CustomDatePickerDialog(
            this,
            { view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                val newDate = CustomCalendar.getInstance()
                newDate[year, monthOfYear] = dayOfMonth
                // Text and tag get the same formatted string, so code reading either one sees the
                // chosen date.
                if (m1StartDate) {
                    editStartDate.text = DateFormatter().format(newDate.time)
                    editStartDate.tag = DateFormatter().format(newDate.time)
                } else {
                    editEndDate.text = DateFormatter().format(newDate.time)
                    editEndDate.tag = DateFormatter().format(newDate.time)
                    // Choosing an expiry date here overrides an earlier do-not-expire choice.
                    binding.cbDoNotExpire.setChecked(false)
                }
            },
            newDate1[Calendar.YEAR],
            newDate1[Calendar.MONTH],
            newDate1[Calendar.DAY_OF_MONTH]
        )
        mDatePicker.setOnDismissListener { dialog: DialogInterface? -> isBaseOpen = false }
        mDatePicker.setOnCancelListener { dialog: DialogInterface? -> isBaseOpen = false }
        if (m1StartDate) {
            if (!checkIsEmpty(editEndDate) && !getText(editEndDate).equals(
                    "end date",
                    ignoreCase = true
                )
            ) {
                val timeInMillisecond = getDateToMillis(
                    application.dateFormat,
                    editEndDate.text
                        .toString()
                )
                mDatePicker.getDatePicker().setMaxDate(timeInMillisecond)
            }
        } else {
            if (!checkIsEmpty(editStartDate) && !getText(editStartDate).equals(
                    "start date",
                    ignoreCase = true
                )
            ) {
                val timeInMillisecond = getDateToMillis(
                    application.dateFormat,
                    editStartDate.text
                        .toString()
                )
                mDatePicker.getDatePicker().setMinDate(timeInMillisecond)
            }
        }
        mDatePicker.show()
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false. If all
     * three required fields are empty, one generic message is shown. Then subject, received date
     * and certificate number are checked one by one. An expiry is required unless do-not-expire is
     * checked.
     */
    private val isValidData: Boolean
        private get() {
            if (checkIsEmpty(binding.letSubject.text) && checkIsEmpty(binding.letDateReceived.text) && checkIsEmpty(
                    binding.letCertificate.text
                )
            ) {
                ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false)
                return false
            }
            if (checkIsEmpty(binding.letSubject.text)) {
                ContractorApplication.showToast(this, "Please Enter Subject.", false)
                return false
            }
            if (checkIsEmpty(binding.letDateReceived.text)) {
                ContractorApplication.showToast(this, "Please Select Date Received.", false)
                return false
            }
            if (checkIsEmpty(binding.letCertificate.text)) {
                ContractorApplication.showToast(this, "Please Enter Certificate Number.", false)
                return false
            }
            if (!binding.cbDoNotExpire.isChecked) {
                if (checkIsEmpty(binding.letExpires.text)) {
                    ContractorApplication.showToast(
                        this,
                        "You must set expire date or select no expire date before saving.",
                        false
                    )
                    return false
                }
            }


            // If either conversion returns 0, the order check below is skipped. For example,
            // received 10 March and expires 1 March gives a received value larger than the expiry,
            // so a toast is shown, the expiry is cleared and false is returned.
            var dateRecMillis = ConstantData.getDateToMillis(
                application.dateFormat,
                binding.letDateReceived.text
            )
            var dateExpireMillis = ConstantData.getDateToMillis(
                application.dateFormat,
                binding.letExpires.text
            )
            if (dateRecMillis != 0L && dateExpireMillis != 0L) {

                if (dateRecMillis > dateExpireMillis) {

                    ContractorApplication.showToast(
                        this, "Expire date must be greater than or equal to Receive date.", false
                    )

                    stopprogressdialog()
                    binding.letExpires.setText("")
                    return false
                }
            }

            return true
        }

    /**
     * Finishes without calling super and without setResult, so the caller gets the default result
     * rather than 3.
     */
    public override fun onBackPressed() {
        hideSoftKeyboard(this)
        finish()
    }

    /**
     * Builds the request from the form. op and the id key depend on isUpdate, and both dates are
     * converted from the app's display format with convvertDateTommddyyyy. When do-not-expire is
     * checked, expire_date is overwritten with "" after conversion and does_not_expire is "1";
     * otherwise does_not_expire is "0".
     */
    fun AddContact() {
        val map = HashMap<String, String?>()
        if (isUpdate) {
            map["certificate_id"] = contactId
            map["op"] = "update_employee_certificate"
        } else {
            map["directory_id"] = contactId
            map["op"] = "add_employee_certificate"
        }
        map["receive_date"] = convvertDateTommddyyyy(
            application.dateFormat,
            binding.letDateReceived.text
        )
        map["expire_date"] = convvertDateTommddyyyy(application.dateFormat, binding.letExpires.text)
        if (binding.cbDoNotExpire.isChecked) {
            map["does_not_expire"] = "1"
            map["expire_date"] = ""
        } else {
            map["does_not_expire"] = "0"
        }
        map["notes"] = getText(binding.incEditNotesSection.etSectionNotes)
        map["subject"] = binding.letSubject.text
        map["certificate_number"] = binding.letCertificate.text
        // galleryAttachImage is sent in the field map, while the uploaded images go separately as
        // a JSON array through imagesArray.
        map["attach_image"] = binding.incEditAttchView.editAttachmentView.galleryAttachImage
        val imagesArray =
            ConstantData.getImageJsonObject(binding.incEditAttchView.editAttachmentView.uploadedImageList)
        PostRequest(this, map, imagesArray, true, object : PostRequest.RequestResponseErrorListener {
            override fun onSuccess(response: String) {
                // The analytics event is sent only for new certificates, using the EMPLOYEE event
                // name with "Added".
                if (!isUpdate) {
                    application.churnTapEventTracking(
                        AnalyticsTrackEvent.EMPLOYEE.eventName,
                        "Added"
                    )
                }
                binding.SaveBtn.isClickable = true
                binding.SaveBtn.isEnabled = true
                val contactModel = Gson().fromJson(
                    response,
                    MessageModel::class.java
                )
                // The screen closes with result code 3 only when success equals "1". Any other
                // reply, or one that Gson parses to null, leaves the screen open with no message
                // from this code.
                if (contactModel != null) if (contactModel.success.equals("1", ignoreCase = true)) {
                    setResult(3)
                    this@AddCertificate.finish()
                }
            }

            // Re-enables Save so the user can retry, and shows the error from the Throwable.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                binding.SaveBtn.isClickable = true
                binding.SaveBtn.isEnabled = true
                ContractorApplication.showErrorToast(this@AddCertificate, t)
            }
        }).execute()
    }

    /**
     * Passes activity results to the edit attachment view so that images it requested reach it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.incEditAttchView.editAttachmentView.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }
}
