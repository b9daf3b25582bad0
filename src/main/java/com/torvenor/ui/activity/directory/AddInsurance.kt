/*
 * Shows a screen to add, edit or view one insurance entry of a directory record. The intent extras
 * pick the mode: "update" fills the edit fields from the serialized Insurance, and "ispreview"
 * shows read-only text views and hides saving. Saving first validates, then finishes any pending
 * image uploads, then AddContact posts a form map and closes with RESULT_OK when the server
 * answers success "1". setDateTimeField rebuilds the expiry date picker from the field's current
 * text, and the shared isBaseOpen flag stops the picker from being opened twice.
 */
package com.torvenor.ui.activity.directory

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torvenor.AnalyticsTrackEvent
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.data.apis.PostRequest
import com.torvenor.databinding.AddInsuranceBinding
import com.torvenor.model.Insurance
import com.torvenor.model.MessageModel
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.views.custom_widget.CustomCalendar
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog
import com.torvenor.utility.ConstantData
import com.torvenor.utility.common.CustomDateFormat
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.utility.common.EditTextInputFilters
import com.torvenor.utility.common.LanguageHelper
import com.google.gson.Gson
import okhttp3.ResponseBody
import retrofit2.Call
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class AddInsurance : BaseActivity() {
    /**
     * Entry passed as the "data" extra, null when adding; preview mode dereferences it with !!, so
     * preview needs it.
     */
    var contactData: Insurance? = null
    private var dateFormatter: SimpleDateFormat? = null
    private var fromDatePickerDialog: CustomDatePickerDialog? = null
    var name = ""
    var isPreview = false
    var type = ""
    var contactId: String? = ""
    var directory_id: String? = ""
    var date = ""
    /**
     * Raw does_not_expire value of the entry; only "1", in any case, counts as never expiring.
     */
    var expier: String? = ""
    /**
     * Raw limit string of the entry; it is formatted before it is shown, and in preview a value of
     * zero or less shows blank.
     */
    var limit = ""
    var isUpdate = false
    lateinit var binding: AddInsuranceBinding
    var languageHelper: LanguageHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddInsuranceBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // The picker callback uses this to write the picked date, so it must be set before the
        // dialog can be shown.
        dateFormatter = CustomDateFormat(application.dateFormat)
        languageHelper = LanguageHelper(this, javaClass)
        // initView must run before setAttachments because it sets menuModule; setDateTimeField
        // runs after it so the dialog starts from whatever date initView put in the field.
        initView()
        setDateTimeField()
        setAttachments()
    }

    fun initView() {
        menuModule = application.getModule("directories")
        contactData = intent.getSerializableExtra("data") as Insurance?
        contactId = intent.getStringExtra("item_id")
        directory_id = intent.getStringExtra("directory_id")
        // With a sign of "$" the label becomes the translated "Limit" plus " ($)"; with no sign
        // the label stays as it is.
        if (currentCurrencySign.isNotEmpty()) binding.letLimit.setConvertedLabelName(
            languageHelper!!.getStringFromString(
                "Limit"
            ) + " (" + currentCurrencySign + ")"
        )
        isUpdate = intent.getBooleanExtra("update", false)
        isPreview = intent.getBooleanExtra("ispreview", false)
        binding.letLimit.addFilter(EditTextInputFilters.filter_9_2_with_commaSeparator)
        // Copied into plain fields so the update and preview branches below can read them without
        // the nullable entry.
        if (contactData != null) {
            name = contactData!!.name
            type = contactData!!.type
            date = contactData!!.expire_date
            expier = contactData!!.does_not_expire
            limit = contactData!!.limit
        }
        if (isUpdate) {
            binding.letExpireDate.setText(date)
            binding.letPolicy.setText(name)
            if (!checkIdIsEmpty(limit)) binding.letLimit.text =
                CustomNumberFormat.formatValue(limit) else binding.letLimit.text = ""
            binding.letPolicyType.setText(type)
            if (expier != null) {
                // A no-expiry entry ticks both the edit and preview checkboxes and clears any
                // stored date; the dialog is rebuilt so it no longer opens on that old date.
                if (expier.equals("1", ignoreCase = true)) {
                    binding.cbDoNotExpire.isChecked = true
                    binding.cbDoNotExpirePre.isChecked = true
                    binding.letExpireDate.setText("")
                    date = ""
                    setDateTimeField()
                } else {
                    binding.cbDoNotExpire.isChecked = false
                    binding.cbDoNotExpirePre.isChecked = false
                }
            }
        }
        if (isPreview) {
            binding.tvPolicyType.text = type
            binding.tvPolicy.text = name
            binding.tvExpireDate.text = date
            binding.cbDoNotExpirePre.isEnabled = false
            // In preview the no-expiry checkbox is shown only when there is no expiry date text to
            // show.
            if (checkIdIsEmpty(binding.tvExpireDate)) binding.cbDoNotExpirePre.visibility = View.VISIBLE else binding.cbDoNotExpirePre.visibility =
                View.GONE
            binding.llIsPreview.visibility = View.VISIBLE
            binding.llIsEdit.visibility = View.GONE
            binding.SaveBtn.visibility = View.GONE
            binding.cancel.text = languageHelper!!.getStringFromString("Close")

            // Preview attachments are read-only: the view is disabled and set to preview mode
            // before the list is given to it.
            if (!contactData!!.aws_files.isNullOrEmpty()) {
                binding.llAttachments.visibility = View.VISIBLE
                binding.attachmentView.setMenuModule(menuModule)
                binding.attachmentView.isEnabled = false
                binding.attachmentView.setIsPreviewMode(true)
                binding.attachmentView.setAttachments(getAttachmentList(contactData!!.aws_files))
            } else {
                binding.llAttachments.visibility = View.GONE
            }
            try {
                if (limit.toDouble() > 0) binding.tvLimit.text =
                    currentCurrencySign + CustomNumberFormat.formatValue(limit) else binding.tvLimit.text =
                    ""
            } catch (e: Exception) {
                e.printStackTrace()
                binding.tvLimit.text = ""
            }
        } else {
            binding.cbDoNotExpire.visibility = View.VISIBLE
            binding.SaveBtn.visibility = View.VISIBLE
            binding.llIsPreview.visibility = View.GONE
            binding.llIsEdit.visibility = View.VISIBLE
        }

        checkTextViewEmpty(binding.tvPolicyType)
        checkTextViewEmpty(binding.tvPolicy)
        checkTextViewEmpty(binding.tvLimit)
        checkTextViewEmpty(binding.tvExpireDate)

        binding.SaveBtn.setOnClickListener {
            if (isValidData()) {
                // The button stays disabled until onSuccess or onFailure of the post turns it back
                // on, so one tap sends only one request.
                binding.SaveBtn.isClickable = false
                binding.SaveBtn.isEnabled = false
                binding.incEditAttachmentViewLayout.editAttachmentView.run {
                    // When images are waiting to upload, AddContact runs in the upload callback so
                    // the uploaded list is ready before the request is built.
                    if (isImageUpload()) uploadImages {
                        AddContact()
                    } else AddContact()
                }
            }
        }
        binding.cancel.setOnClickListener {
            onBackPressed()
        }
        binding.letExpireDate.setOnClickListener {
            // isBaseOpen is cleared again by a picked date, a cancel or a dismiss, so rapid taps
            // open only one dialog.
            if (!isBaseOpen) {
                isBaseOpen = true
                hideSoftKeyboardRunnable(this@AddInsurance)
                fromDatePickerDialog!!.show()
            }
        }
        binding.cbDoNotExpire.setOnClickListener {
            hideSoftKeyboardRunnable(this@AddInsurance)
            // Ticking no-expiry clears the date and rebuilds the picker; unticking it leaves the
            // field empty, so the user must pick a date before saving.
            if (binding.cbDoNotExpire.isChecked) {
                binding.letExpireDate.setText("")
                setDateTimeField()
            }
        }
    }

    private fun setAttachments() {
        binding.incEditAttachmentViewLayout.editAttachmentView.setMenuModule(menuModule)
        if (contactData != null) {
            binding.incEditAttachmentViewLayout.editAttachmentView.setAttachments(
                getAttachmentList(
                    contactData!!.aws_files
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.incEditAttachmentViewLayout.editAttachmentView.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    override fun onBackPressed() {
        hideSoftKeyboard(this)
        finish()
    }

    private fun setDateTimeField() {
        val newCalendar = CustomCalendar.getInstance()
        // With text in the field the dialog opens on that date; with no text it opens on
        // CustomCalendar's default instance.
        if (!checkIsEmpty(binding.letExpireDate.text)) {
            newCalendar.timeInMillis = ConstantData.getDateToMillis(
                application.dateFormat,
                binding.letExpireDate.text
            )
        }
        fromDatePickerDialog = CustomDatePickerDialog(
            this,
            { view, year, monthOfYear, dayOfMonth ->
                val newDate = CustomCalendar.getInstance()
                // Calendar.set(year, month, day) through Kotlin's index operator; the month is
                // zero-based, as the picker gives it.
                newDate[year, monthOfYear] = dayOfMonth
                binding.letExpireDate.setText(dateFormatter!!.format(newDate.time))
                // Picking a date unticks no-expiry, so the two choices stay exclusive in the edit
                // form.
                binding.cbDoNotExpire.isChecked = false
                isBaseOpen = false
            },
            newCalendar[Calendar.YEAR],
            newCalendar[Calendar.MONTH],
            newCalendar[Calendar.DAY_OF_MONTH]
        )
        fromDatePickerDialog?.setOnCancelListener { isBaseOpen = false }
        fromDatePickerDialog?.setOnDismissListener { isBaseOpen = false }
        // The custom negative button cancels the dialog itself and clears the guard flag, as the
        // cancel listener also does.
        fromDatePickerDialog?.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.cancel)
        ) { dialog, which ->
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel()
                isBaseOpen = false
            }
        }
    }

    private fun isValidData(): Boolean {

        // Checks run in order: both fields empty gives the generic message, then each field alone;
        // an expiry date is needed only while no-expiry is unticked.
        if (checkIsEmpty(binding.letPolicyType.text) && checkIsEmpty(binding.letPolicy.text)
        ) {
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), true)
            return false
        }
        if (checkIsEmpty(binding.letPolicyType.text)
        ) {
            ContractorApplication.showToast(this, "Please Enter Policy Type", true)
            return false
        }
        if (checkIsEmpty(binding.letPolicy.text)
        ) {
            ContractorApplication.showToast(this, "Please Enter Policy #", true)
            return false
        }
        if (!binding.cbDoNotExpire.isChecked) {
            if (checkIsEmpty(binding.letExpireDate.text)) {
                ContractorApplication.showToast(
                    this,
                    "You must set expire date or select no expire date before saving.",
                    false
                )
                return false
            }
        }
        return true
    }

    fun AddContact() {
        val map: MutableMap<String, String?> = HashMap()
        // An update sends the existing item_id as data_id; an add sends "0". Both ops are paired
        // with item_type "insurance" further down.
        if (isUpdate) {
            map["data_id"] = contactId
            map["op"] = "update_directory_license"
        } else {
            map["data_id"] = "0"
            map["op"] = "add_directory_license"
        }
        map["directory_id"] = directory_id
        map["type"] = binding.letPolicyType.text
        map["name"] = binding.letPolicy.text
        try {
            // Commas are removed and the value is written with two decimals in Locale.US, so
            // "1,234.5" becomes "1234.50"; if parsing fails, for example on an empty field, the
            // stripped raw text is sent.
            map["limit"] = String.format(
                Locale.US,
                "%.2f",
                binding.letLimit.text.replace(",", "").toDouble()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            map["limit"] = binding.letLimit.text.replace(",", "")
        }

        // The date is converted from the app's display format by ConstantData; with no-expiry
        // ticked the field is empty.
        map["expire_date"] = ConstantData.convvertDateTommddyyyy(
            application.dateFormat,
            binding.letExpireDate.text
        )
        if (binding.cbDoNotExpire.isChecked) map["does_not_expire"] =
            "1" else map["does_not_expire"] = "0"
        map["item_type"] = "insurance"
        // Gallery attachments go in the form map, while newly uploaded images travel as a separate
        // JSON object in the request.
        map["attach_image"] =
            binding.incEditAttachmentViewLayout.editAttachmentView.getGalleryAttachImage()
        val uploadeImgaes = ConstantData.getImageJsonObject(
            binding.incEditAttachmentViewLayout.editAttachmentView.getUploadedImageList()
        )
        PostRequest(this,
            map,
            uploadeImgaes,
            true,
            object : PostRequest.RequestResponseErrorListener {
                override fun onSuccess(response: String) {
                    stopprogressdialog()
                    binding.SaveBtn.isClickable = true
                    binding.SaveBtn.isEnabled = true
                    if (!isUpdate) {
                        // The add event is tracked for adds only, before the response's success
                        // flag is read.
                        application.churnTapEventTracking(
                            AnalyticsTrackEvent.DIRECTORYINSURANCE.eventName,
                            "Added"
                        )
                    }
                    val model = Gson().fromJson(response, MessageModel::class.java)
                    if (model != null) {

                        // "1" returns RESULT_OK so the caller can react and closes the screen; any
                        // other value shows the server's message and stays open.
                        if (model.success.equals("1", ignoreCase = true)) {
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            ContractorApplication.showToast(this@AddInsurance, model.message, true)
                        }
                    }
                }

                override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                    // Turning the button back on lets the user retry after the error toast.
                    binding.SaveBtn.isClickable = true
                    binding.SaveBtn.isEnabled = true
                    ContractorApplication.showErrorToast(this@AddInsurance, t)
                }
            }).execute()
    }
}
