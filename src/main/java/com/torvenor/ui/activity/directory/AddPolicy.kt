/*
 * Drives one screen for adding, editing or previewing a directory license entry, chosen by the
 * "update" and "ispreview" intent extras. initView reads the extras, fills the edit or preview
 * views and wires the buttons. setDateTimeField builds the date picker from whatever date text is
 * in the field at that moment. Saving runs isValidData, then an optional image upload, then
 * AddContact, which posts the form. The isBaseOpen flag is shared between the date field's click
 * handler and every dialog exit path, so the picker cannot be opened twice.
 */
package com.torvenor.ui.activity.directory

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import com.torvenor.AnalyticsTrackEvent
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.data.apis.PostRequest
import com.torvenor.databinding.AddPolicyBinding
import com.torvenor.model.Insurance
import com.torvenor.model.MessageModel
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.views.custom_widget.CustomCalendar
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog
import com.torvenor.utility.ConstantData
import com.torvenor.utility.common.CustomDateFormat
import com.torvenor.utility.common.LanguageHelper
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import okhttp3.ResponseBody
import retrofit2.Call

class AddPolicy : BaseActivity() {

    /**
     * Created by setDateTimeField and used with !! in the date field's click handler; onCreate
     * builds it before any tap can occur.
     */
    private var fromDatePickerDialog: CustomDatePickerDialog? = null
    /**
     * Formats picked dates in the application's date format; the same format is used to parse the
     * field back in setDateTimeField and AddContact.
     */
    private var dateFormatter: SimpleDateFormat? = null
    lateinit var binding: AddPolicyBinding
    var contactData: Insurance? = null
    var name: String = ""
    var type: String = ""
    var date: String = ""
    /**
     * Holds the record's does_not_expire value; only "1", compared ignoring case, counts as never
     * expiring.
     */
    var expier: String? = ""
    var contactId: String? = ""
    var directory_id: String? = ""

    var isUpdate: Boolean = false
    var isPreview: Boolean = false
    var languageHelper: LanguageHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dateFormatter = CustomDateFormat(application.dateFormat)
        // Must be set before initView, which calls it with !! in preview mode.
        languageHelper = LanguageHelper(this@AddPolicy, javaClass)
        initView()
        // Runs after initView so the picker opens on the date initView put into the field.
        setDateTimeField()
        setAttachments()
    }

    fun initView() {
        menuModule = application.getModule("directories")
        // Null when the extra is absent; name, type and date then keep their empty defaults.
        contactData = intent.getSerializableExtra("data") as Insurance?
        contactId = intent.getStringExtra("item_id")
        directory_id = intent.getStringExtra("directory_id")
        isUpdate = intent.getBooleanExtra("update", false)
        isPreview = intent.getBooleanExtra("ispreview", false)

        contactData?.let {
            name = it.name
            type = it.type
            date = it.expire_date
            expier = it.does_not_expire
        }
        if (isUpdate) {
            binding.letExpireDate.setText(date)
            binding.letPolicy.setText(name)
            binding.letPolicyType.setText(type)
            // A "1" flag clears both the field and the date copy, so a record flagged as not
            // expiring shows no date in edit or preview.
            expier?.let {
                if (it.equals("1",true)){
                    binding.cbDoNotExpire.isChecked = true
                    binding.cbDoNotExpirePre.isChecked = true
                    binding.letExpireDate.setText("")
                    date = ""
                }else{
                    binding.cbDoNotExpire.isChecked = false
                    binding.cbDoNotExpirePre.isChecked = false
                }
            }

        }

        if (isPreview){
            binding.tvPolicyType.setText(type)
            binding.tvPolicy.setText(name)
            binding.tvExpireDate.setText(date)
            // The read-only no-expire box is shown only when checkIdIsEmpty reports the date view
            // as empty, which follows from the clearing above.
            if (checkIdIsEmpty(binding.tvExpireDate)) {
                binding.cbDoNotExpirePre.visibility = View.VISIBLE;
            } else {
                binding.cbDoNotExpirePre.visibility = View.GONE;
            }
            binding.cbDoNotExpirePre.isEnabled = false
            binding.llIsPreview.visibility = View.VISIBLE
            binding.llIsEdit.visibility = View.GONE
            binding.SaveBtn.visibility = View.GONE
            binding.cancel.text = languageHelper!!.getStringFromString("Close")
            // Attachments appear read-only, and only when aws_files is non-null and non-empty;
            // otherwise the section is hidden.
            if (contactData != null && contactData!!.aws_files != null && !contactData!!.aws_files.isEmpty()) {
                binding.llAttachments.visibility = View.VISIBLE
                binding.attachmentView.setMenuModule(menuModule)
                binding.attachmentView.setEnabled(false)
                binding.attachmentView.setIsPreviewMode(true)
                binding.attachmentView.setAttachments(getAttachmentList(contactData!!.aws_files))
            } else {
                binding.llAttachments.visibility = View.GONE
            }
        }else{
            binding.cbDoNotExpire.visibility = View.VISIBLE
            binding.SaveBtn.visibility = View.VISIBLE
            binding.llIsPreview.visibility = View.GONE
            binding.llIsEdit.visibility = View.VISIBLE
        }
        checkTextViewEmpty(binding.tvPolicyType)
        checkTextViewEmpty(binding.tvPolicy)
        checkTextViewEmpty(binding.tvExpireDate)

        binding.SaveBtn.setOnClickListener {
            if (isValidData()) {
                // Disabling blocks a second submit while the upload and request run; onSuccess and
                // onFailure re-enable the button.
                binding.SaveBtn.isClickable = false
                binding.SaveBtn.isEnabled = false
                // When images are pending, AddContact runs as the upload callback so the request
                // can include the uploaded image list.
                if (binding.incEditAttachmentViewLayout.editAttachmentView.isImageUpload) {
                    binding.incEditAttachmentViewLayout.editAttachmentView.uploadImages { AddContact() }
                } else {
                    AddContact()
                }
            }
        }
        binding.cancel.setOnClickListener { onBackPressed() }
        binding.letExpireDate.setOnClickListener(View.OnClickListener { view ->
            if (isBaseOpen) {
                return@OnClickListener
            }
            hideSoftKeyboardRunnable(this@AddPolicy)
            isBaseOpen = true
            fromDatePickerDialog!!.show()
        })

        binding.cbDoNotExpire.setOnClickListener(View.OnClickListener {
            hideSoftKeyboardRunnable(this@AddPolicy)
            // Checking the box clears the date and rebuilds the picker so it next opens on the
            // current date; unchecking leaves the field as it is.
            if (binding.cbDoNotExpire.isChecked) {
                binding.letExpireDate.setText("")
                setDateTimeField()
            }
        })
    }

    private fun setAttachments() {
        binding.incEditAttachmentViewLayout.editAttachmentView.setMenuModule(menuModule)
        if (contactData!=null) {
            binding.incEditAttachmentViewLayout.editAttachmentView.setAttachments(getAttachmentList(contactData!!.aws_files));
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards picker results to the edit attachment view, which handles gallery and camera
        // returns.
        binding.incEditAttachmentViewLayout.editAttachmentView.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Finishes without setResult, so the caller does not get RESULT_OK from this path.
     */
    override fun onBackPressed() {
        hideSoftKeyboard(this@AddPolicy)
        finish()
    }

    private fun setDateTimeField() {

        val newCalendar: Calendar = CustomCalendar.getInstance()
        // An empty field keeps the calendar's current date; otherwise the text is parsed with the
        // application's format into the picker's start date.
        if (!checkIsEmpty(binding.letExpireDate.getText())) {
            newCalendar.timeInMillis=ConstantData.getDateToMillis( application.getDateFormat(),binding.letExpireDate.getText())
        }
        fromDatePickerDialog = CustomDatePickerDialog(
            this@AddPolicy,
            object : DatePickerDialog.OnDateSetListener {
                override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                    val newDate: Calendar = CustomCalendar.getInstance()
                    // DatePicker gives a zero-based month, which is what Calendar.set expects, so
                    // no adjustment is needed.
                    newDate.set(year, monthOfYear, dayOfMonth)

                    binding.letExpireDate.setText(dateFormatter!!.format(newDate.getTime()))
                    // Choosing a date clears the no-expire box, so the two never end up both set
                    // by the picker.
                    binding.cbDoNotExpire.isChecked=false
                    isBaseOpen = false
                }
            },
            newCalendar.get(Calendar.YEAR),
            newCalendar.get(Calendar.MONTH),
            newCalendar.get(Calendar.DAY_OF_MONTH)
        )

        fromDatePickerDialog!!.setOnCancelListener(DialogInterface.OnCancelListener { dialog -> isBaseOpen = false })
        fromDatePickerDialog!!.setOnDismissListener(DialogInterface.OnDismissListener { dialog -> isBaseOpen = false })
        // Replaces the negative button so that cancelling also clears isBaseOpen.
        fromDatePickerDialog!!.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.cancel),
            object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.cancel()
                        isBaseOpen = false
                    }
                }
            })
    }


    /**
     * Checks run in order and stop at the first failure: with both type and name empty, only the
     * general message is shown. A date is required unless no-expire is checked.
     */
    private fun isValidData(): Boolean {
        if (checkIsEmpty(binding.letPolicyType.getText()) && checkIsEmpty(binding.letPolicy.getText())) {
            ContractorApplication.showToast(
                this@AddPolicy,
                getString(R.string.plz_enter_all_req_fields),
                true
            )
            return false
        } else if (checkIsEmpty(binding.letPolicyType.getText())) {
            ContractorApplication.showToast(
                this@AddPolicy,
                "Please Enter License Type",
                true
            )
            return false;
        } else if (checkIsEmpty(binding.letPolicy.getText())) {
            ContractorApplication.showToast(
                this@AddPolicy,
                "Please Enter Record #",
                true
            )
            return false;
        }else if(!binding.cbDoNotExpire.isChecked && checkIsEmpty(binding.letExpireDate.getText())){
            ContractorApplication.showToast(
                this,
                "You must set expire date or select no expire date before saving.",
                true
            )
            return false;
        }
        return true;

    }

    fun AddContact() {
        val parameters: MutableMap<String?, String?> = HashMap()
        if (isUpdate) {
            // Updates send the existing item id; new records send "0" together with the add op.
            parameters["data_id"] = contactId
            parameters["op"] = "update_directory_license"
        } else {
            parameters["data_id"] = "0"
            parameters["op"] = "add_directory_license"
        }
        parameters["directory_id"] = directory_id
        parameters["type"] = binding.letPolicyType.getText()
        parameters["name"] = binding.letPolicy.getText()
        // Converts the field from the application's display format for the server; when no-expire
        // is checked the field was cleared, so the empty text is what gets converted.
        parameters["expire_date"] = ConstantData.convvertDateTommddyyyy( application.getDateFormat(),binding.letExpireDate.getText())
        // Sent as "1" or "0", the same encoding initView reads back from does_not_expire.
        if (binding.cbDoNotExpire.isChecked) {
            parameters["does_not_expire"] = "1"
        } else {
            parameters["does_not_expire"] = "0"
        }



        parameters["item_type"] = "license"
        // Attachment selections from the gallery and the uploaded image list go as separate
        // values: one in the form map, one as the JSON object passed to PostRequest.
        parameters["attach_image"] =
            binding.incEditAttachmentViewLayout.editAttachmentView.getGalleryAttachImage()
        val imageJsonObject = ConstantData.getImageJsonObject(
            binding.incEditAttachmentViewLayout.editAttachmentView.getUploadedImageList()
        )
        PostRequest(
            this@AddPolicy,
            parameters,
            imageJsonObject,
            true,
            object : PostRequest.RequestResponseErrorListener {
                override fun onSuccess(response: String) {
                    // Analytics are recorded only for new records, before the response is checked.
                    if (!isUpdate) {
                        application.churnTapEventTracking(
                            AnalyticsTrackEvent.DIRECTORYLICENSE.eventName,
                            "Added"
                        )
                    }
                    binding.SaveBtn.isClickable = true
                    binding.SaveBtn.isEnabled = true
                    // A success value of "1", ignoring case, returns RESULT_OK and closes the
                    // screen; any other value shows the server's message and keeps the form open.
                    // A null model does nothing further.
                    val model = Gson().fromJson(response, MessageModel::class.java)
                    model?.let {
                        if (it.success.equals("1", ignoreCase = true)) {
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            ContractorApplication.showToast(this@AddPolicy, it.message, true)
                        }
                    }


                }

                // A transport failure re-enables saving so the user can retry, and shows the error
                // from the throwable.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    binding.SaveBtn.isClickable = true
                    binding.SaveBtn.isEnabled = true
                    ContractorApplication.showErrorToast(this@AddPolicy, t)
                }
            }).execute()
    }


}
