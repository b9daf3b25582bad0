/*
 * Shows one entry of the cost item database in a read-only preview and lets the user edit it and
 * save it. The "dirType" extra picks the kind of entry: material, equipment, labor, other item or
 * subcontractor. The same screen also creates a new entry, and its action menu can archive,
 * restore or delete an entry. The nsPreview and nsAddEditData containers take turns on screen, and
 * the tag on ivActionEdit records which one is active (0 for preview, 1 for edit); onBackPressed
 * and onActivityResult both read that tag. allItem is null for a new entry; otherwise it starts
 * from application.modelType and is replaced after every detail fetch or successful save. The cost
 * code and supplier pickers answer through EventBus events, while the default operator picker
 * answers through an activity result and the shared ConstantData.seletedHashMap.
 */
package com.torvenor.ui.activity.cost_item_database

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.util.Linkify
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import android.widget.TextView

import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.data.apis.PostRequest
import com.torvenor.databinding.ActivityCostItemDatabaseBinding
import com.torvenor.model.AWS_FileData
import com.torvenor.model.AllItem
import com.torvenor.model.AllItemResponse
import com.torvenor.model.CodeCostData
import com.torvenor.model.Employee
import com.torvenor.model.MessageModel
import com.torvenor.model.Modules
import com.torvenor.obj.loginUser
import com.torvenor.ui.activity.form_checklist.AddCompanyFormsListActivity
import com.torvenor.ui.adapter.CommanImportAdapter
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.base.TimerBaseActivity
import com.torvenor.ui.fragment.BaseTabFragment
import com.torvenor.ui.popups.ActionBottomDialogFragment
import com.torvenor.ui.popups.DialogHandler
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup
import com.torvenor.ui.popups.dialog_activity.CostCodeDialog
import com.torvenor.ui.popups.dialog_activity.SelectDirectory
import com.torvenor.ui.views.ActionView
import com.torvenor.ui.views.custom_widget.CustomCalendar
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog
import com.torvenor.ui.views.custom_widget.LinearEditTextView
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.utility.common.EditTextInputFilters
import com.torvenor.utility.common.LanguageHelper
import com.cunoraz.tagview.Tag
import com.google.gson.Gson
import com.google.gson.JsonObject

import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap
import java.util.LinkedHashMap

import okhttp3.ResponseBody

import org.apache.commons.lang.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity also acts as the listener for the bottom action sheet opened from the toolbar, so
 * the archive and delete choices arrive in onClick below.
 */
class EditCostItemDatabaseActivity : TimerBaseActivity() , ActionBottomDialogFragment.OnItemClickListener{
    lateinit var binding: ActivityCostItemDatabaseBinding
    /**
     * Module looked up with the "moduleKey" extra. Its can_write and has_company_access values
     * decide the no-access banner in setToolBar, and it is handed to both attachment views as
     * their menuModule.
     */
    var modules: Modules?=null
    /**
     * Module registered under the fixed key "database_items", looked up once in onCreate.
     */
    var mainModule: Modules?=null
    /**
     * The record being shown or edited. It is null while a new entry is being created, and
     * saveRecord, onBackPressed and the success callback branch on that. Every successful detail
     * fetch or save replaces it with the server's copy.
     */
    var allItem: AllItem?=null
    /**
     * Set to true when variation tags, cost code or supplier change. The JSON comparison in
     * onBackPressed cannot see these edits, because they live in view tags and the tag view rather
     * than in the text fields it copies.
     */
    var isSaveChange = false
    lateinit var languageHelper: LanguageHelper

    /**
     * The order matters. The binding must exist before any view is touched, and modules must be
     * resolved before setToolBar reads its access flags. intViews must run before setListeners,
     * because intViews creates languageHelper and fixes the field layout for dirType.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCostItemDatabaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        modules = application.getModule(intent.getStringExtra("moduleKey"))
        mainModule = application.getModule("database_items")
        // A failure inside toolbar setup is caught and printed, so the rest of the screen is still
        // built.
        try {
            setToolBar()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        intViews()
        setListeners()
    }
    private fun setToolBar() {
        // The "title" extra is read with a non-null assertion, so the caller must supply it. The
        // value "Other" is shown as "Other Item"; any other value is shown as given.
        binding.inToolbar.textTitle.setText(if(intent.getStringExtra("title")!!.equals("Other")) "Other Item" else intent.getStringExtra("title")!!)
        // Opens the action sheet at most once at a time; isBaseOpen blocks further taps until it
        // is cleared again.
        binding.inToolbar.ivActionAction.setOnClickListener(){
            if(!isBaseOpen){
                isBaseOpen = true
                ActionBottomDialogFragment(getActionMenu(), this).show(supportFragmentManager, javaClass.name)
            }
        }
        binding.inToolbar.ivActionBlack.setOnClickListener {
            onBackPressed()
        }
        // Tag 0 marks preview mode. The edit listener below sets it to 1, and setToPreviewMode
        // sets it back to 0.
        binding.inToolbar.ivActionEdit.setTag(0)
        // Switches into edit mode. It swaps the preview for the form, hides the back and action
        // buttons, shows Save and Cancel, refills the form from allItem and rebuilds the variation
        // tags.
        binding.inToolbar.ivActionEdit.setOnClickListener {
            binding.nsPreview.visibility = View.GONE
            binding.nsAddEditData.visibility = View.VISIBLE
            binding.mleDescription.updateMultiLineReadMore()
            binding.mleNotes.updateMultiLineReadMore()
            binding.mleWarrantyDetails.updateMultiLineReadMore()
            binding.inToolbar.ivActionBlack.visibility = View.GONE
            binding.inToolbar.llActionButton.visibility = View.GONE
            binding.inToolbar.SaveBtn.visibility = View.VISIBLE
            binding.inToolbar.cancel.visibility = View.VISIBLE

            binding.inToolbar.ivActionEdit.setTag(1)
            if (allItem!=null)
                setForEditData(allItem!!)
            // All tags are cleared first, so entering edit mode again does not stack the same
            // variations a second time.
            binding.tagView.removeAll()
            // No variations means the tag view is hidden. For a new entry (allItem null) it is
            // also hidden, until the add button or the keyboard Done action reveals it.
            if(allItem==null || allItem!!.item_variations_name.isEmpty()){
                binding.tagView.visibility=(View.GONE)
            }else{
                binding.tagView.visibility=(View.VISIBLE)

                // Tags are added through post, so they are built after the tag view has just been
                // made visible. Worked case: "Small, Large" contains a comma, so it splits into
                // "Small" and " Large", and addTags trims each one; a value with no comma becomes
                // a single trimmed tag.
                binding.tagView.post {
                    if (allItem!!.item_variations_name.contains(",")) {
                        var array =
                            allItem!!.item_variations_name.split(",")
                        addTags(array)
                    } else {
                        addTag(allItem!!.item_variations_name.toString().trim())
                    }
                }
            }
        }
        // Save only runs after isValidData passes. When validation fails, isBaseOpen is cleared so
        // that pickers and the action sheet can open again.
        binding.inToolbar.SaveBtn.setOnClickListener {
            if(isValidData()) {
                saveData()
            }else{
                isBaseOpen =false
            }
        }
        // Cancel takes the same route as the back button, so unsaved edits still lead to the
        // save-changes prompt.
        binding.inToolbar.cancel.setOnClickListener {
            onBackPressed()
        }
        // Runs when checkIdIsEmpty reports that can_write is unset. The action button is then
        // hidden and a banner explains why: short_message when company access is also unset,
        // otherwise long_message. A null modules ends up in the catch and only prints the error.
        try {
            if (checkIdIsEmpty(modules!!.can_write)) {
                if (!checkIdIsEmpty(modules!!.has_company_access)) {
                    binding.inNoAccess.tvNoAccessMsg.text = application.short_message;
                } else {
                    binding.inNoAccess.tvNoAccessMsg.text = application.long_message;
                }
                binding.inToolbar.llActionButton.visibility = View.GONE
                binding.inNoAccess.tvNoAccessMsg.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns to the read-only layout with tag 0 and restores the back and action buttons. If the
     * edit attachment view's isApiCall flag is set, the flag is cleared and the entry is fetched
     * again, so the preview is redrawn from the server's data.
     */
    public fun setToPreviewMode() {
        binding.nsPreview.visibility = View.VISIBLE
        binding.nsAddEditData.visibility = View.GONE
        binding.inToolbar.ivActionEdit.setTag(0)
        binding.inToolbar.ivActionBlack.visibility = View.VISIBLE
        binding.inToolbar.llActionButton.visibility = View.VISIBLE
        binding.inToolbar.SaveBtn.visibility = View.GONE
        binding.inToolbar.cancel.visibility = View.GONE
        if(binding.inAttachment.editAttachmentView.isApiCall){
            binding.inAttachment.editAttachmentView.setApiCall(false)
            getItemDetails(intent.getStringExtra("dirType")!!)
        }
    }

    /**
     * Sets the translated section headings and decides between a new entry and an existing one
     * from application.modelType. It then configures the fields for dirType and picks the starting
     * mode. The "dirType" extra is read with a non-null assertion, so the caller must supply it.
     */
    public fun intViews() {
        languageHelper = LanguageHelper(this, javaClass)
        binding.llDesc.tvSectionHeader.text = languageHelper.getStringFromString("Description")
        binding.llInternalNote.tvSectionHeader.text = languageHelper.getStringFromString("Internal Note")
        binding.llWarrantyDetails.tvSectionHeader.text = languageHelper.getStringFromString("Warranty Details")


        // Only an AllItem left in application.modelType counts as an existing entry. Any other
        // value leaves allItem null, and the screen opens the add form.
        if(application.modelType is AllItem)
            allItem = application.modelType as AllItem
        // This must run before the unit label below is built: setViewVisibility stores dirType in
        // nsAddEditData's tag, and the label reads that tag.
        setViewVisibility(intent.getStringExtra("dirType")!!)

        // Worked case: for "item_material" the tag is not "item_equipment", so the label becomes "
        // Unit Cost/Unit" with a leading space. For "item_equipment" it is built without the
        // space, replacing the label setViewVisibility just set.
        val unit=if(binding.nsAddEditData.tag!=null && !binding.nsAddEditData.tag.equals("item_equipment")) SpannableStringBuilder().append(" ").append(languageHelper.getStringFromString("Unit Cost")).append("/").append(languageHelper.getStringFromString("Unit")) else
            SpannableStringBuilder().append(languageHelper.getStringFromString("Unit Cost")).append("/").append(languageHelper.getStringFromString("Unit"))

        binding.tvUnitLabel.text=unit


        // Starts the edit attachment view with an empty list. That only sets its module and
        // project id; setForEditData later hands it the entry's real files.
        setAttachments(ArrayList())
        // Existing entry: the copy passed in is shown at once, then fresh details are requested,
        // and their callback calls setData again with the server's version.
        if(allItem!=null){
            binding.nsAddEditData.visibility = View.GONE
            binding.nsPreview.visibility = View.VISIBLE
            setData(allItem!!)
            getItemDetails(intent.getStringExtra("dirType")!!)
        }else{
            // New entry: the screen opens directly in edit mode with Save and Cancel shown and tag
            // 1, and the markup field is prefilled for the item type.
            binding.nsAddEditData.visibility = View.VISIBLE
            binding.nsPreview.visibility = View.GONE
            binding.inToolbar.ivActionBlack.visibility = View.GONE
            binding.inToolbar.llActionButton.visibility = View.GONE
            binding.inToolbar.SaveBtn.visibility = View.VISIBLE
            binding.inToolbar.cancel.visibility = View.VISIBLE
            binding.inToolbar.ivActionEdit.setTag(1)
            getItemmu(intent.getStringExtra("dirType")!!)
        }


    }

    /**
     * Fills the markup field with the value from the matching getDefault…Markup call for the item
     * type. An unrecognised dirType leaves the field as it is.
     */
    private fun getItemmu(dirType: String) {
        when (dirType) {
            "item_material" -> {
                binding.etMuValue.setText(getDefaultMaterialMarkup())
            }
            "item_equipment" -> {
                binding.etMuValue.setText(getDefaultEquipmentMarkup())
            }
            "item_labour" -> {
                binding.etMuValue.setText(getDefaultLaborMarkup())
            }
            "item_other" -> {
                binding.etMuValue.setText(getDefaultOtherMarkup())
            }
            "item_sub_contractor" -> {
                binding.etMuValue.setText(getDefaultSCMarkup())
            }
        }
    }

    /**
     * Sends the detail request that matches the item type. Each request reads ids from allItem, so
     * it is only called when allItem is set; an unrecognised dirType sends nothing.
     */
    private fun getItemDetails(dirType: String) {
        when (dirType) {
            "item_material" -> {
                getMaterialDetails()
            }
            "item_other" -> {
                getOtherItemDetails()
            }
            "item_equipment" -> {
                getEquipmentItem()
            }
            "item_labour" -> {
                getLabourDetails()
            }
            "item_sub_contractor" -> {
                getSubContractorDetails()
            }
        }
    }

    /**
     * Asks the server for the subcontractor's details, using contractor_id together with allItem's
     * company_id and user_id. A progress dialog stays up until the callback runs.
     */
    private fun getSubContractorDetails() {
        try {
            startprogressdialog()
            mAPIService.get_sub_contractor_detail(
                "get_sub_contractor_detail",
                allItem!!.contractor_id,
                allItem!!.company_id,
                allItem!!.user_id
            )
                .enqueue(object : Callback<AllItemResponse> {
                    override fun onResponse(
                        call: Call<AllItemResponse>,
                        response: Response<AllItemResponse>
                    ) {
                        stopprogressdialog()
                        // Only an HTTP success with a body is acted on. A success value of "1"
                        // replaces allItem and redraws the preview. Any other value shows the
                        // server's message and closes the screen. A non-2xx reply or an empty body
                        // only removes the progress dialog.
                        if (response.isSuccessful && response.body() != null) {
                            if (response.body()!!.success.equals("1")) {
                                allItem = response.body()!!.data
                                // The preview attachment view is keyed to this record's
                                // contractor_id, so its file actions address this entry.
                                binding.attachmentViewPreview.setPrimary_id(allItem!!.contractor_id)
                                setData(allItem!!)
                            } else {
                                if (response.body() != null) {
                                    ContractorApplication.showToast(this@EditCostItemDatabaseActivity, response.body()!!.message, true)
                                }
                                finish()
                            }
                        }
                    }

                    // Network or parsing failure: the dialog is removed, ConstantData.ErrorMessage
                    // reports the throwable, and the screen stays open with its current data.
                    override fun onFailure(call: Call<AllItemResponse>, t: Throwable) {
                        stopprogressdialog()
                        ConstantData.ErrorMessage(this@EditCostItemDatabaseActivity, t)
                    }
                })
        } catch (e: Exception) {
            // Exceptions raised while building the call, such as a null allItem, are caught here
            // and printed.
            e.printStackTrace()
        }
    }

    /**
     * Same flow as the subcontractor request. other_item_id is used both for the request and as
     * the preview attachment key.
     */
    private fun getOtherItemDetails() {
        try {
            startprogressdialog()
            mAPIService.get_other_item_detail(
                "get_other_item_detail",
                allItem!!.other_item_id,
                allItem!!.company_id,
                allItem!!.user_id
            )
                .enqueue(object : Callback<AllItemResponse> {
                    override fun onResponse(
                        call: Call<AllItemResponse>,
                        response: Response<AllItemResponse>
                    ) {
                        stopprogressdialog()
                        if (response.isSuccessful && response.body() != null) {
                            if (response.body()!!.success.equals("1")) {
                                allItem = response.body()!!.data
                                binding.attachmentViewPreview.setPrimary_id(allItem!!.other_item_id)
                                setData(allItem!!)
                            } else {
                                if (response.body() != null) {
                                    ContractorApplication.showToast(this@EditCostItemDatabaseActivity, response.body()!!.message, true)
                                }
                                finish()
                            }
                        }
                    }

                    override fun onFailure(call: Call<AllItemResponse>, t: Throwable) {
                        stopprogressdialog()
                        ConstantData.ErrorMessage(this@EditCostItemDatabaseActivity, t)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as the subcontractor request, using labor_id for both the request and the
     * attachment key.
     */
    private fun getLabourDetails() {
        try {
            startprogressdialog()
            mAPIService.get_labor_detail(
                "get_labor_detail",
                allItem!!.labor_id,
                allItem!!.company_id,
                allItem!!.user_id
            )
                .enqueue(object : Callback<AllItemResponse> {
                    override fun onResponse(
                        call: Call<AllItemResponse>,
                        response: Response<AllItemResponse>
                    ) {
                        stopprogressdialog()
                        if (response.isSuccessful && response.body() != null) {
                            if (response.body()!!.success.equals("1")) {
                                allItem = response.body()!!.data
                                binding.attachmentViewPreview.setPrimary_id(allItem!!.labor_id)
                                setData(allItem!!)
                            } else {
                                if (response.body() != null) {
                                    ContractorApplication.showToast(this@EditCostItemDatabaseActivity, response.body()!!.message, true)
                                }
                                finish()
                            }
                        }
                    }

                    override fun onFailure(call: Call<AllItemResponse>, t: Throwable) {
                        stopprogressdialog()
                        ConstantData.ErrorMessage(this@EditCostItemDatabaseActivity, t)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as the subcontractor request, using material_id for both the request and the
     * attachment key.
     */
    private fun getMaterialDetails() {
        try {
            startprogressdialog()
            mAPIService.get_material_detail(
                "get_material_detail",
                allItem!!.material_id,
                allItem!!.company_id,
                allItem!!.user_id
            )
                .enqueue(object : Callback<AllItemResponse> {
                    override fun onResponse(
                        call: Call<AllItemResponse>,
                        response: Response<AllItemResponse>
                    ) {
                        stopprogressdialog()
                        if (response.isSuccessful && response.body() != null) {
                            if (response.body()!!.success.equals("1")) {
                                allItem = response.body()!!.data
                                binding.attachmentViewPreview.setPrimary_id(allItem!!.material_id)
                                setData(allItem!!)
                            } else {
                                if (response.body() != null) {
                                    ContractorApplication.showToast(this@EditCostItemDatabaseActivity, response.body()!!.message, true)
                                }
                                finish()
                            }
                        }
                    }

                    override fun onFailure(call: Call<AllItemResponse>, t: Throwable) {
                        stopprogressdialog()
                        ConstantData.ErrorMessage(this@EditCostItemDatabaseActivity, t)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as the subcontractor request. The request sends equipment_id, while the preview
     * attachment key is taken from the response's equip_id field.
     */
    private fun getEquipmentItem() {
        try {
            startprogressdialog()
            mAPIService.get_equipment_detail(
                "get_equipment_detail",
                allItem!!.equipment_id,
                allItem!!.company_id,
                allItem!!.user_id
            )
                .enqueue(object : Callback<AllItemResponse> {
                    override fun onResponse(
                        call: Call<AllItemResponse>,
                        response: Response<AllItemResponse>
                    ) {
                        stopprogressdialog()
                        if (response.isSuccessful && response.body() != null) {
                            if (response.body()!!.success.equals("1")) {
                                allItem = response.body()!!.data
                                binding.attachmentViewPreview.setPrimary_id(allItem!!.equip_id)

                                setData(allItem!!)
                            } else {
                                if (response.body() != null) {
                                    ContractorApplication.showToast(this@EditCostItemDatabaseActivity, response.body()!!.message, true)
                                }
                                finish()
                            }
                        }
                    }

                    override fun onFailure(call: Call<AllItemResponse>, t: Throwable) {
                        stopprogressdialog()
                        ConstantData.ErrorMessage(this@EditCostItemDatabaseActivity, t)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Fills the preview from a record. Every value is assigned on each call, so nothing from an
     * earlier record remains, and rows are shown or hidden according to their content. It is
     * called on first load, after each fetch, and through refreshView after a save.
     */
    private fun setData(allItem: AllItem) {
        binding.tvName.text = allItem.name
        binding.tvSku.text = allItem.sku
        // The unit cost line appears only when unit_cost is non-empty: the currency sign plus the
        // formatted value, followed by "/" and the unit when a unit is set. For unit "hr" the line
        // ends in "/hr". Trimming removes surrounding whitespace.
        if (!checkIsEmpty(allItem.unit_cost)) {
            if (checkIsEmpty(allItem.unit)) {
                binding.tvUnit.text = currentCurrencySign+CustomNumberFormat.formatValue(
                    CommanImportAdapter.setBigDecimal(
                        allItem.unit_cost
                    )
                )
                binding.tvUnit.text=binding.tvUnit.text.trim()
            } else {
                binding.tvUnit.text = currentCurrencySign+CustomNumberFormat.formatValue(
                    CommanImportAdapter.setBigDecimal(
                        allItem.unit_cost
                    )
                ) + "/" + allItem.unit
                binding.tvUnit.text=binding.tvUnit.text.trim()
            }
        } else {
            binding.tvUnit.text = "";
        }
        // Both markup lines are cleared first, then filled with a "%" suffix when checkIdIsEmpty
        // says the value is set. A markup of "15" is shown as "15%".
        binding.tvMu.text = ""
        if (!checkIdIsEmpty(allItem.markup)) {
            binding.tvMu.text = allItem.markup + "%"
        }
        binding.tvHiddenMu.text = ""

        if (!checkIdIsEmpty(allItem.hidden_markup)) {
            binding.tvHiddenMu.text = allItem.hidden_markup + "%"
        }
        // The supplier link is parsed as HTML, then any web URLs in it are made tappable.
        binding.tvLink.text = Html.fromHtml(allItem.supplier_link)
        Linkify.addLinks(binding.tvLink as TextView, Linkify.WEB_URLS)
        binding.tvSupplier.text = allItem.supplier_name
        binding.tvDefaultOperator.text = allItem.operator_name
        binding.tvPurchaseDate.text = allItem.purchase_date
        binding.tvPlate.text = allItem.plate_number
        binding.tvRegExpiration.text = allItem.registration_expire_on
        binding.tvInsurenceCarrier.text = allItem.insurance_carrier
        binding.tvInsurenceExpiration.text = allItem.inspection_expire_on
        binding.tvPolicy.text = allItem.policy_number
        binding.tvPolicyExpiration.text = allItem.policy_expire_on
        // The eye icons open the contact card read-only (isEdit false) for supplier_id or
        // operator_id. isBaseOpen blocks repeated taps.
        binding.ivEyeSupplier.setOnClickListener {
            if(!isBaseOpen) {
                isBaseOpen = true
                var intent_ = Intent(this, ContactDetailPopup::class.java)
                intent_.putExtra("id", allItem.supplier_id)
                intent_.putExtra("isEdit", false)
                startActivity(intent_)
            }
        }
        binding.ivEyeDefaultOperator.setOnClickListener {
            if(!isBaseOpen) {
                isBaseOpen = true
                var intent_ = Intent(this, ContactDetailPopup::class.java)
                intent_.putExtra("id", allItem.operator_id)
                intent_.putExtra("isEdit", false)
                startActivity(intent_)
            }
        }

        // The cost code is shown as the name alone, or as "name (csi code)" when a csi code
        // exists. For example, "Framing" with code "A1" becomes "Framing (A1)".
        if (allItem.cost_code_csi_code.isEmpty()) {
            binding.tvCostCode.text = allItem.cost_code_name
        } else {
            binding.tvCostCode.text = allItem.cost_code_name
            binding.tvCostCode.append(" (" + allItem.cost_code_csi_code + ")")
        }
        binding.tvVariation.text = ""
        // Comma-separated variations are shown one per line: "Red,Blue" becomes "Red," then "Blue"
        // on the next line.
        binding.tvVariation.text = allItem.item_variations_name.replace(",", ",\n")

        // All three note sections are hidden first, and each is shown again only if its text is
        // non-empty.
        binding.llDesc.llNotesSection.visibility=View.GONE
        binding.llInternalNote.llNotesSection.visibility=View.GONE
        binding.llWarrantyDetails.llNotesSection.visibility=View.GONE
        if(allItem.notes.isNotEmpty()){
            binding.llDesc.tvSectionNotes.text=allItem.notes
            binding.llDesc.llNotesSection.visibility=View.VISIBLE
        }

        if(allItem.internal_notes.isNotEmpty()){
            binding.llInternalNote.tvSectionNotes.text=allItem.internal_notes
            binding.llInternalNote.llNotesSection.visibility=View.VISIBLE
        }


        if(allItem.warranty_details.isNotEmpty()){
            binding.llWarrantyDetails.tvSectionNotes.text=allItem.warranty_details
            binding.llWarrantyDetails.llNotesSection.visibility=View.VISIBLE
        }

        // Link row visibility is decided from the text just placed in tvLink, not from the raw
        // field.
        if (checkIsEmpty(binding.tvLink))
            hide(binding.llLink)
        else
            show(binding.llLink)
        // The preview attachment view shows the record's aws_files read-only, with this screen's
        // module and an empty project id.
        binding.attachmentViewPreview.menuModule=modules
        binding.attachmentViewPreview.project_id=""
        binding.attachmentViewPreview.setReadOnlyView(allItem.aws_files)

        binding.tvLastMeter.text = allItem.last_meter_reading_date
        binding.tvLastMeterEnHours.text = allItem.last_meter_reading
        binding.tvLastOil.text = allItem.oil_changed_date
        binding.tvLastOilEnHours.text = allItem.oil_changed_time
        binding.tvLastTire.text = allItem.last_tire_rotation_date
        binding.tvLastTireHours.text = allItem.last_tire_rotation_time

        // The operator and supplier rows are hidden when they are empty. When shown, their eye
        // icon appears only if hasReadAccessDirectorywithEnable grants "directories".
        if(checkIsEmpty(binding.tvDefaultOperator)){
            hide(binding.llDefaultOperator)
        }else{
            show(binding.llDefaultOperator)

            if (hasReadAccessDirectorywithEnable("directories")) {
                binding.ivEyeDefaultOperator.visibility =View.VISIBLE
            }else{
                binding.ivEyeDefaultOperator.visibility =View.GONE
            }
        }

        if (checkIsEmpty(binding.tvSupplier)){
            hide(binding.llSupplier)
        }else {
            show(binding.llSupplier)

            if (hasReadAccessDirectorywithEnable("directories")) {
                binding.ivEyeSupplier.visibility = View.VISIBLE
            } else {
                binding.ivEyeSupplier.visibility = View.GONE
            }
        }

        // Each remaining preview value goes through checkTextViewEmpty once all fields have been
        // filled.
        checkTextViewEmpty(binding.tvName)
        checkTextViewEmpty(binding.tvSku)
        checkTextViewEmpty(binding.tvUnit)
        checkTextViewEmpty(binding.tvMu)
        checkTextViewEmpty(binding.tvHiddenMu)
        checkTextViewEmpty(binding.tvPurchaseDate)
        checkTextViewEmpty(binding.tvPlate)
        checkTextViewEmpty(binding.tvRegExpiration)
        checkTextViewEmpty(binding.tvInsurenceCarrier)
        checkTextViewEmpty(binding.tvInsurenceExpiration)
        checkTextViewEmpty(binding.tvPolicy)
        checkTextViewEmpty(binding.tvPolicyExpiration)
        checkTextViewEmpty(binding.tvCostCode)
        checkTextViewEmpty(binding.tvVariation)
        checkTextViewEmpty(binding.tvLastMeter)
        checkTextViewEmpty(binding.tvLastMeterEnHours)
        checkTextViewEmpty(binding.tvLastOil)
        checkTextViewEmpty(binding.tvLastOilEnHours)
        checkTextViewEmpty(binding.tvLastTire)
        checkTextViewEmpty(binding.tvLastTireHours)
    }

    /**
     * Stores dirType in nsAddEditData's tag, where intViews reads it, and sets field visibility.
     * Only "item_equipment" shows the equipment blocks, warranty details, equipment id field and
     * default operator, and it relabels the SKU row as "Equipment ID". The other four types show
     * the plain SKU field. An unrecognised dirType changes no visibility but is still stored.
     */
    public fun setViewVisibility(dirType: String) {
        binding.nsAddEditData.tag=dirType
        when (dirType) {
            "item_material" -> {
                binding.llEquip1.visibility = View.GONE
                binding.mleWarrantyDetails.visibility = View.GONE
                binding.letSku.visibility = View.VISIBLE
                binding.letEquipment.visibility = View.GONE
                binding.llOption2.visibility = View.GONE
                binding.llOption2Pre.visibility = View.GONE
                binding.letDefaultOperator.visibility = View.GONE
                binding.tvSkuLabel.text = languageHelper.getStringFromString("SKU")

                // material
            }
            "item_equipment" -> {
                binding.llEquip1.visibility = View.VISIBLE
                binding.mleWarrantyDetails.visibility = View.VISIBLE
                binding.letEquipment.visibility = View.VISIBLE
                binding.llOption2Pre.visibility = View.VISIBLE
                binding.letDefaultOperator.visibility = View.VISIBLE
                binding.letSku.visibility = View.GONE
                if (allItem != null)
                    binding.llOption2.visibility = View.VISIBLE
                else
                    binding.llOption2.visibility = View.VISIBLE
                binding.tvSkuLabel.text = languageHelper.getStringFromString("Equipment ID")
                binding.tvUnitLabel.text = languageHelper.getStringFromString("Unit Cost") + "/" + languageHelper.getStringFromString("Unit")

                // equipment
            }
            "item_other" -> {
                binding.llEquip1.visibility = View.GONE
                binding.mleWarrantyDetails.visibility = View.GONE
                binding.letSku.visibility = View.VISIBLE
                binding.letEquipment.visibility = View.GONE
                binding.llOption2.visibility = View.GONE
                binding.llOption2Pre.visibility = View.GONE
                binding.letDefaultOperator.visibility = View.GONE
                binding.tvSkuLabel.text = languageHelper.getStringFromString("SKU")

                // Item
            }
            "item_labour" -> {
                binding.llEquip1.visibility = View.GONE
                binding.mleWarrantyDetails.visibility = View.GONE
                binding.letSku.visibility = View.VISIBLE
                binding.letEquipment.visibility = View.GONE
                binding.llOption2.visibility = View.GONE

                binding.llOption2Pre.visibility = View.GONE
                binding.letDefaultOperator.visibility = View.GONE
                binding.tvSkuLabel.text = languageHelper.getStringFromString("SKU")

                // labour
            }
            "item_sub_contractor" -> {
                binding.llEquip1.visibility = View.GONE
                binding.mleWarrantyDetails.visibility = View.GONE
                binding.letSku.visibility = View.VISIBLE
                binding.letEquipment.visibility = View.GONE
                binding.llOption2.visibility = View.GONE

                binding.llOption2Pre.visibility = View.GONE
                binding.letDefaultOperator.visibility = View.GONE
                binding.tvSkuLabel.text = languageHelper.getStringFromString("SKU")

                // Sub Contractor
            }
        }
    }

    /**
     * Wires up the pickers, the variation entry and the date fields. Each picker sets isBaseOpen
     * before launching, so rapid taps open only one screen.
     */
    public fun setListeners() {
        // Unit cost input is restricted by EditTextInputFilters.filter_10_2.
        binding.etUnitCost.filters = arrayOf<InputFilter>(EditTextInputFilters.filter_10_2)
        // Cost code picker. The current selection is passed in as name, id and code so the dialog
        // can start with it checked. The "event" extra "letCostCode" matches the event type
        // handled in updateView.
        binding.letCostCode.setOnClickListener {
            if(!isBaseOpen) {
                isBaseOpen = true
                hideSoftKeyboardRunnable(this)
                val intent = Intent(this, CostCodeDialog::class.java)
                try {
                    if (binding.letCostCode.tag is CodeCostData) {
                        val codeCostData = binding.letCostCode.tag as CodeCostData
                        intent.putExtra("cost_code_name", codeCostData.csi_name)
                        intent.putExtra("cost_code_id", codeCostData.code_id)
                        intent.putExtra("cost_code_id_checked", codeCostData.code_id)
                        intent.putExtra("cost_code", codeCostData.csi_code)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                intent.putExtra("whichScreen", "costItemDatabase")
                intent.putExtra("event", "letCostCode")
                startActivity(intent)
            }
        }

        // Operator picker. It seeds the shared ConstantData.seletedHashMap with the current
        // operator, keyed by user_id, then waits for request code 100, which onActivityResult
        // handles.
        binding.letDefaultOperator.setOnClickListener {
            if(!isBaseOpen) {
                isBaseOpen = true
                hideSoftKeyboardRunnable(AddCompanyFormsListActivity.activity)
                val lestEmployees = LinkedHashMap<String, Employee>()
                try {
                    if (binding.letDefaultOperator.tag is Employee) {
                        val employee = binding.letDefaultOperator.tag as Employee
                        lestEmployees[employee.user_id] = employee
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ConstantData.seletedHashMap = lestEmployees
                val intent = Intent(this, SelectDirectory::class.java)
                intent.putExtra("isProjectVisible", false)
                intent.putExtra("additionalContect", false)
                intent.putExtra("isEdit", true)
                intent.putExtra("selectedSpiner", "emp_crew")
                intent.putExtra("singelSelection", true)
                startActivityForResult(intent, 100)
            }
        }

        // Supplier picker. It seeds the shared map the same way but keys it by
        // SelectDirectory.getUserId. Its choice is handled through the "letSupplier" event type in
        // updateView rather than as an activity result.
        binding.letSupplier.setOnClickListener {
            try {
                if(!isBaseOpen) {
                    isBaseOpen = true
                    hideSoftKeyboardRunnable(this)
                    val lestEmployees = LinkedHashMap<String, Employee>()
                    if (binding.letSupplier.tag is Employee) {
                        val employee = binding.letSupplier.tag as Employee
                        lestEmployees[SelectDirectory.getUserId(employee)] = employee
                    }
                    ConstantData.seletedHashMap = lestEmployees
                    val intent = Intent(this, SelectDirectory::class.java)
                    intent.putExtra("isEdit", true)
                    intent.putExtra("selectedSpiner", "purcheshOrder")
                    intent.putExtra("singelSelection", true)
                    intent.putExtra("isProjectVisible", false)
                    intent.putExtra("project_id", "")
                    intent.putExtra("event", "letSupplier")
                    startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // Initial eye state: shown only when the field has text and directory read access is
        // granted. setSupplier and setForEditData recompute it whenever the supplier changes.
        binding.letSupplier.isEyeVisible = (!checkIsEmpty(binding.letSupplier) && hasReadAccessDirectorywithEnable(
            "directories"
        ))


        // The supplier eye opens an editable contact card (isEdit true) with user_id and
        // contact_id. It does so only when the field's tag holds an Employee.
        binding.letSupplier.setOnEyeClickListener {
            if(!isBaseOpen) {
                isBaseOpen = true
                try {
                    hideSoftKeyboardRunnable(AddCompanyFormsListActivity.activity)
                    if (binding.letSupplier.tag is Employee) {
                        val employee = binding.letSupplier.tag as Employee
                        val intent_ = Intent(this, ContactDetailPopup::class.java)
                        intent_.putExtra("id", employee.user_id)
                        intent_.putExtra("contact_id", employee.contact_id)
                        intent_.putExtra("isEdit", true)
                        startActivity(intent_)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Same rule for the operator eye; onActivityResult and setForEditData recompute it when
        // the operator changes.
        binding.letDefaultOperator.isEyeVisible = (!checkIsEmpty(binding.letDefaultOperator) && hasReadAccessDirectorywithEnable(
            "directories"
        ))

        binding.letDefaultOperator.setOnEyeClickListener {
            if(!isBaseOpen) {
                isBaseOpen = true
                try {
                    hideSoftKeyboardRunnable(AddCompanyFormsListActivity.activity)
                    if (binding.letDefaultOperator.tag is Employee) {
                        val employee = binding.letDefaultOperator.tag as Employee
                        val intent_ = Intent(this, ContactDetailPopup::class.java)
                        intent_.putExtra("id", employee.user_id)
                        intent_.putExtra("contact_id", employee.contact_id)
                        intent_.putExtra("isEdit", true)
                        startActivity(intent_)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        // Add button. Empty text gives a toast and nothing else. Otherwise the trimmed text
        // becomes a tag, the input is cleared, and the change is recorded for the back-press
        // check.
        binding.ivAddVariation.setOnClickListener {
            if (checkIsEmpty(binding.etTag)) {
                ContractorApplication.showToast(this, "Please Enter Variation Text.", false)
                return@setOnClickListener
            }
            binding.tagView.visibility=(View.VISIBLE)
            addTag(binding.etTag.text.toString().trim())
            binding.etTag.setText("")
            isSaveChange=true
        }
        // Deleting a tag removes it by position and marks an unsaved change.
        binding.tagView.setOnTagDeleteListener { view, tag, position -> view.remove(position); isSaveChange=true }

        // Only the Done action is handled. Whitespace-only input returns false, so the keyboard
        // action is not consumed. Anything else becomes a tag (addTag trims it), the input is
        // cleared, and the method returns true. Other actions fall through with false.
        binding.etTag.setOnEditorActionListener { textView: TextView, i: Int, keyEvent: KeyEvent? ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                if (binding.etTag.text.toString().trim { it <= ' ' }.isEmpty()) {
                    if (BaseActivity.checkIsEmpty(binding.etTag)) ContractorApplication.showToast(this, "Please enter variation", false)
                    return@setOnEditorActionListener false
                }
                binding.tagView.visibility=(View.VISIBLE)
                addTag(binding.etTag.text.toString())
                binding.etTag.setText("")
                isSaveChange=true
                return@setOnEditorActionListener true
            }
            false
        }

        // Each date field hides the keyboard and opens a picker that starts from the field's
        // current date.
        binding.letPurchaseDate.setOnClickListener {
            BaseActivity.hideSoftKeyboardRunnable(this)
            showDatePickerDialog(binding.letPurchaseDate)
        }
        binding.letRegExp.setOnClickListener {
            BaseActivity.hideSoftKeyboardRunnable(this)
            showDatePickerDialog(binding.letRegExp)
        }
        binding.letInsExp.setOnClickListener {
            BaseActivity.hideSoftKeyboardRunnable(this)
            showDatePickerDialog(binding.letInsExp)
        }
        binding.letExpPolicy.setOnClickListener {
            BaseActivity.hideSoftKeyboardRunnable(this)
            showDatePickerDialog(binding.letExpPolicy)
        }
    }

    /**
     * The link is optional, but any text in it must pass ConstantData.isWebsiteURLValid. The name
     * is required. The link is checked first, so when both are wrong only the link message
     * appears.
     */
    fun isValidData(): Boolean {
        if (!checkIsEmpty(binding.letLink.getText()) && !ConstantData.isWebsiteURLValid(
                binding.letLink.getText()
            )
        ) {
            ContractorApplication.showToast(this, "Please Enter Valid Link", false)
            return false
        } else if (BaseTabFragment.checkIsEmpty(binding.letName)) {
            ContractorApplication.showToast(this, "Please Enter Name", false)
            return false
        } else
            return true
    }
    /**
     * Save is disabled so a second tap cannot submit twice; the PostRequest callbacks in
     * saveRecord enable it again. Pending image uploads go first, and saveRecord runs in their
     * callback so the uploaded files are part of the request.
     */
    private fun saveData() {
        binding.inToolbar.SaveBtn.isEnabled = false
        binding.inToolbar.SaveBtn.isClickable = false
        if(binding.inAttachment.editAttachmentView.isImageUpload) {
            binding.inAttachment.editAttachmentView.uploadImages {
                saveRecord(intent.getStringExtra("dirType")!!)
            }
        }else {
            saveRecord(intent.getStringExtra("dirType")!!)
        }

    }
    /**
     * Builds the action sheet entries for this module. Delete is visible only when the user's
     * allow_delete_module_items equals "1", ignoring case. The archive entry is labelled by the
     * current status, which needs allItem to be set.
     */
    private fun getActionMenu(): ArrayList<ActionView> {
        val status: MutableList<ActionView> = ArrayList<ActionView>()

        for (actionView in ActionView.getActionList(ActionView.ModuleClass.cost_item_database)) {
            if (actionView.id == ActionView.ActionId.delete.id) {
                actionView.setVisible(loginUser(this).allow_delete_module_items.equals("1", true))
            }

            if (actionView.id == ActionView.ActionId.archive_this_item.id) {
                if (checkIdIsEmpty(allItem!!.is_deleted)) {
                    actionView.setActionName("Archive This Item")
                } else {
                    actionView.setActionName("Change Status to Active")
                }
            }
            status.add(actionView)
        }
        return java.util.ArrayList<ActionView>(status)

    }


    /**
     * Builds one form map and posts it. An existing entry gets an update op, its own id and its
     * current status. A new entry gets an add op and status "0". Fields shared by all types, the
     * variations and the attachments are added afterwards.
     */
    public fun saveRecord(dirType: String) {
        startprogressdialog()
        val map = java.util.HashMap<String, String>()

        // Supplier and cost code come from the view tags, which only setForEditData and the picker
        // callbacks set.
        var employeeSelect: Employee? = null
        if (binding.letSupplier.tag != null) employeeSelect = binding.letSupplier.tag as Employee

        var costCodeData: CodeCostData? = null
        if (binding.letCostCode.tag != null) costCodeData = binding.letCostCode.tag as CodeCostData
        var operator_id = ""
        // The operator id stays empty unless an Employee is stored on the field, so clearing the
        // operator sends an empty operator_id.
        if (binding.letDefaultOperator.tag is Employee) {
            val operator = binding.letDefaultOperator.tag as Employee
            operator_id = operator.user_id
        }

        // Variation tags are collected in display order and later joined with ", ": tags "Small"
        // and "Large" are sent as "Small, Large".
        val tagsArray = ArrayList<String>()
        for (tag in binding.tagView.tags) {
            tagsArray.add("${tag.text}")
        }
        if (allItem != null) {
            map["status"] = allItem!!.is_deleted
            // sku starts from the SKU field, but the equipment branch overwrites it with the
            // Equipment ID field, because that is the field shown for equipment.
            map["sku"] = binding.letSku.getText().toString()
            when (dirType) {
                "item_material" -> {
                    map["op"] = "update_material"
                    map["material_id"] = allItem!!.material_id
                    // material
                }
                "item_equipment" -> {
                    map["op"] = "update_equipment"
                    map["equipment_id"] = allItem!!.equipment_id
                    map["sku"] = binding.letEquipment.getText().toString()
                    map["plate_number"] = binding.letPlate.getText().toString()
                    map["insurance_carrier"] = binding.letInsuranceCarrier.getText().toString()
                    map["policy_number"] = binding.letPolicy.getText().toString()
                    map["warranty_details"] = binding.mleWarrantyDetails.getText().toString()
                    map["operator_id"] = operator_id
                    // Equipment dates are converted from the app's display format with
                    // convvertDateToyyyymmdd before sending.
                    var convvertedDate = ConstantData.convvertDateToyyyymmdd(application.dateFormat, binding.letRegExp.getText().toString())
                    map["registration_expire_on"] = convvertedDate
                    convvertedDate = ConstantData.convvertDateToyyyymmdd(application.dateFormat, binding.letInsExp.getText().toString())
                    map["inspection_expire_on"] = convvertedDate
                    binding.letExpPolicy.getText()?.let { map["policy_expire_on"] = ConstantData.convvertDateToyyyymmdd(application.dateFormat,it.toString()) }
                    convvertedDate = ConstantData.convvertDateToyyyymmdd(application.dateFormat, binding.letPurchaseDate.getText().toString())
                    map["purchase_date"] = convvertedDate
                    // equipment
                }
                "item_other" -> {
                    map["op"] = "update_other_item"
                    map["other_item_id"] = allItem!!.other_item_id

                    // Item
                }
                "item_labour" -> {
                    map["op"] = "update_labor"
                    map["labor_id"] = allItem!!.labor_id

                    // labour
                }
                "item_sub_contractor" -> {
                    map["op"] = "update_sub_contractor"
                    map["contractor_id"] = allItem!!.contractor_id

                    // Sub Contractor
                }
            }



        } else {
            // A new entry always starts with status "0".
            map["status"] = "0"
            map["sku"] = binding.letSku.getText().toString()
            when (dirType) {
                "item_material" -> {
                    map["op"] = "add_material"
                    // material
                }
                "item_equipment" -> {
                    map["op"] = "add_equipment"
                    map["sku"] = binding.letEquipment.getText().toString()
                    map["plate_number"] = binding.letPlate.getText().toString()
                    map["insurance_carrier"] = binding.letInsuranceCarrier.getText().toString()
                    map["policy_number"] = binding.letPolicy.getText().toString()
                    map["warranty_details"] = binding.mleWarrantyDetails.getText().toString()
                    map["operator_id"] = operator_id

                    var convvertedDate = ConstantData.convvertDateToyyyymmdd(application.dateFormat, binding.letRegExp.getText().toString())
                    map["registration_expire_on"] = convvertedDate
                    convvertedDate = ConstantData.convvertDateToyyyymmdd(application.dateFormat, binding.letInsExp.getText().toString())
                    map["inspection_expire_on"] = convvertedDate
                    convvertedDate = ConstantData.convvertDateToyyyymmdd(application.dateFormat, binding.letExpPolicy.getText().toString())
                    map["policy_expire_on"] = convvertedDate
                    convvertedDate = ConstantData.convvertDateToyyyymmdd(application.dateFormat, binding.letPurchaseDate.getText().toString())
                    map["purchase_date"] = convvertedDate
                    // equipment
                }
                "item_other" -> {
                    map["op"] = "add_other_item"

                    // Item
                }
                "item_labour" -> {
                    map["op"] = "add_labor"

                    // labour
                }
                "item_sub_contractor" -> {
                    map["op"] = "add_sub_contractor"

                    // Sub Contractor
                }
            }
        }

        map["name"] = binding.letName.getText().toString()
        map["unit"] = binding.etUnit.getText().toString()
        map["supplier_link"] = binding.letLink.getText().toString()
        // Worked case: "12.5" moves two places to 1250 and is sent as "1250.0". "3.4567" becomes
        // 345.67 and is rounded HALF_UP to "345.7". Empty or non-numeric text throws, the error is
        // printed, and unit_cost is left out of the map.
        try{
            // unit cost is sent in cents
            map["unit_cost"] = java.math.BigDecimal(binding.etUnitCost.getText().toString().trim()).movePointRight(2).setScale(1, java.math.RoundingMode.HALF_UP).toPlainString()
        }catch (e:Exception){
            e.printStackTrace()
        }
        // Markup, hidden markup and the notes are sent as typed, with no trimming or number check.
        map["markup"] = binding.etMuValue.getText().toString()
        map["hidden_markup"] = binding.etHiddenMu.getText().toString()
        map["notes"] = binding.mleDescription.getText().toString()
        map["internal_notes"] = binding.mleNotes.getText().toString()

        // cost_code_id and supplier_id are included only when a selection is stored on the field;
        // otherwise the key is absent.
        if (costCodeData != null)
            map["cost_code_id"] = costCodeData.code_id
        if (employeeSelect != null)
            map["supplier_id"] = employeeSelect.user_id

        val variations = StringUtils.join(tagsArray, ", ")
        map["item_variations"] = variations

        // Gallery picks go in attach_image, and already uploaded files go to PostRequest as a
        // separate list of JSON objects.
        map["attach_image"] = binding.inAttachment.editAttachmentView.galleryAttachImage
        val image_data_array: ArrayList<JsonObject> = ConstantData.getImageJsonObject(binding.inAttachment.editAttachmentView.uploadedImageList)

        PostRequest(this,
            map,
            image_data_array,
            true,
            object : PostRequest.RequestResponseErrorListener {
                // Success is reported only when the reply parses and its success value is "1",
                // ignoring case. Any other reply leaves the form in edit mode without a message.
                override fun onSuccess(responce: String?) {
                    binding.inToolbar.SaveBtn.isEnabled = true
                    binding.inToolbar.SaveBtn.isClickable = true
                    val responseHandle = Gson().fromJson(
                        responce,
                        AllItemResponse::class.java
                    )
                    if (responseHandle != null && responseHandle.success.equals("1", ignoreCase = true)) {

                        // The "Added" tracking events are chosen before allItem is overwritten,
                        // because a null allItem is what marks this save as a creation.
                        if(allItem==null){
                            when (dirType) {
                                "item_material" -> {
                                    application.cleverTapEventTracking(null, "Material Added")
                                    // material
                                }
                                "item_equipment" -> {
                                    application.cleverTapEventTracking(null, "Equipment Added")

                                    // equipment
                                }
                                "item_other" -> {
                                    application.cleverTapEventTracking(null, "Other Item Added")

                                    // Item
                                }
                                "item_labour" -> {
                                    application.cleverTapEventTracking(null, "Labor Added")

                                    // labour
                                }
                                "item_sub_contractor" -> {
                                    application.cleverTapEventTracking(null, "Sub Contractor Added")

                                    // Sub Contractor
                                }
                            }
                        }
                        // The server's copy replaces allItem, so later updates, archiving and
                        // deletion use the ids the server returned.
                        allItem = responseHandle.data
                        // A failure while redrawing is caught, so the refresh event and the switch
                        // to preview still happen.
                        try {
                            refreshView()
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        // A "refreshItem" event tells subscribers that the list changed; then the
                        // screen returns to preview.
                        EventBus.getDefault().post(DefaultEvent("refreshItem"))
                        setToPreviewMode()
                    }
                }

                // On failure only the Save button is enabled again; the form keeps what was
                // entered.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    binding.inToolbar.SaveBtn.isEnabled = true
                    binding.inToolbar.SaveBtn.isClickable = true
                     }
            }).execute()
    }
    /**
     * Shows the preview filled from the saved record and restores the toolbar buttons for viewing.
     */
    private fun refreshView() {
        binding.nsAddEditData.visibility = View.GONE
        binding.nsPreview.visibility = View.VISIBLE
        setData(allItem!!)

        binding.inToolbar.ivActionBlack.visibility = View.VISIBLE
        binding.inToolbar.llActionButton.visibility = View.VISIBLE
        binding.inToolbar.SaveBtn.visibility = View.GONE
        binding.inToolbar.cancel.visibility = View.GONE
    }

    /**
     * Copies a record into the form fields. The SKU and Equipment ID fields both receive sku,
     * since only one of them is visible for a given type. The stored unit cost is divided by 100:
     * "1250" becomes 12.5 before getRoundedValue formats it.
     */
    private fun setForEditData(allItem: AllItem) {
        binding.letName.setText(allItem.name)
        binding.letLink.setText(allItem.supplier_link)
        binding.letSku.setText(allItem.sku)
        binding.letEquipment.setText(allItem.sku)
        var costs: String
        var unitCost: Double
        // Non-numeric unit_cost text falls back to 0.0. An empty value is handled just below and
        // always shows "0.00".
        try {
            unitCost = allItem.unit_cost.toDouble()
        }catch (e:Exception){
            unitCost=0.0
            e.printStackTrace()
        }
        costs =try {
            TimerBaseActivity.getRoundedValue(unitCost / 100)
        }catch (e:Exception){
            e.printStackTrace()
            "0.00"
        }

        if (allItem.unit_cost.isEmpty()){
            binding.etUnitCost.setText("0.00");
        }
        else{
        binding.etUnitCost.setText(costs)
        }



        binding.etUnit.setText(allItem.unit)
        // Markup and hidden markup are written only when the record has a value, so empty values
        // leave the field's current text in place.
        if (allItem.markup.isNotEmpty()) {
            binding.etMuValue.setText(allItem.markup)
        }

        if (allItem.hidden_markup.isNotEmpty()) {
            binding.etHiddenMu.setText(allItem.hidden_markup)
        }

        binding.letPurchaseDate.setText(allItem.purchase_date)
        binding.letPlate.setText(allItem.plate_number)

        binding.letRegExp.setText(allItem.registration_expire_on)
        binding.letInsuranceCarrier.setText(allItem.insurance_carrier)
        binding.letInsExp.setText(allItem.inspection_expire_on)
        binding.letPolicy.setText(allItem.policy_number)

        binding.letExpPolicy.setText(allItem.policy_expire_on)

        binding.letCostCode.setText(allItem.cost_code_name)

        binding.letSupplier.setText(allItem.supplier_name)
        // With no supplier name, the tag is cleared and the eye hidden, so a stale supplier is not
        // sent on save.
        if (allItem.supplier_name.isEmpty()) {
            binding.letSupplier.isEyeVisible=(false)
            binding.letSupplier.tag=null
        } else{
            binding.letSupplier.isEyeVisible =
                (!checkIsEmpty(binding.letSupplier) && hasReadAccessDirectorywithEnable(
                    "directories"
                ))
        }


        binding.mleDescription.setText(allItem.notes)
        binding.mleNotes.setText(allItem.internal_notes)
        binding.mleWarrantyDetails.setText(allItem.warranty_details.trim())

        // Picker state is rebuilt from the stored ids. A minimal Employee or CodeCostData goes
        // into the view tag, so saveRecord sends the same ids if the user changes nothing.
        if(!checkIdIsEmpty(allItem.supplier_id)){
            var employee=Employee()
            employee.user_id=allItem.supplier_id
            employee.display_name=allItem.supplier_name
            employee.company=allItem.supplier_company
            binding.letSupplier.setText(employee.display_name)
            binding.letSupplier.tag=employee
            binding.letSupplier.isEyeVisible =
                (!checkIsEmpty(binding.letSupplier) && hasReadAccessDirectorywithEnable(
                    "directories"
                ))
            setSupplier()
        }

        if(!checkIdIsEmpty(allItem.cost_code_id)){
            val data=CodeCostData()
            data.code_id=allItem.cost_code_id
            data.csi_name =allItem.cost_code_name
            data.csi_code=allItem.cost_code_csi_code
            binding.letCostCode.setText(data.csi_name)
            binding.letCostCode.tag=data
            setCostCode()
        }
        // The operator tag is set only when an operator id exists; otherwise the field keeps
        // whatever tag it already had.
        if(!checkIdIsEmpty(allItem.operator_id)){
            val operator = Employee()
            operator.user_id=allItem.operator_id
            operator.display_name=allItem.operator_name

            binding.letDefaultOperator.setText(allItem.operator_name)
            binding.letDefaultOperator.tag=operator
            binding.letDefaultOperator.isEyeVisible =
                (!checkIsEmpty(binding.letDefaultOperator) && hasReadAccessDirectorywithEnable(
                    "directories"
                ))
        }

        binding.letLastMeter.setText(allItem.last_meter_reading_date)
        binding.letLastMeterEnHours.setText(allItem.last_meter_reading)
        binding.letLastOil.setText(allItem.oil_changed_date)
        binding.letLastOilEnHours.setText(allItem.oil_changed_time)
        binding.letLastTire.setText(allItem.last_tire_rotation_date)
        binding.letLastTireHours.setText(allItem.last_tire_rotation_time)



        // Passing the record's files lets the edit attachment view list them alongside any new
        // uploads.
        val awsFileDataList = allItem.aws_files

        setAttachments(awsFileDataList)
    }


    /**
     * Module and an empty project id are always set. Files are converted with getAttachmentList
     * only when the list is non-empty, so an empty list leaves the view's current attachments
     * alone.
     */
    private fun setAttachments(awsFileDataList: kotlin.collections.ArrayList<AWS_FileData>) {
        binding.inAttachment.editAttachmentView.menuModule = modules
        binding.inAttachment.editAttachmentView.project_id = ""
        if(awsFileDataList.size!=0){
            binding.inAttachment.editAttachmentView.setAttachments(getAttachmentList(awsFileDataList))
        }

    }

    /**
     * Adds one trimmed, deletable tag in the primary colour. If the tag view reports an existing
     * matching tag, that tag is removed first so the name appears once.
     */
    fun addTag(name: String) {
        val tag = Tag(name.trim())

        tag.radius = 10f

        tag.layoutColor = resources.getColor(R.color.colorPrimary)
        tag.isDeletable =(true)
        if (binding.tagView.isContainTag(tag)) {
            binding.tagView.remove(tag)
        }

        binding.tagView.addTag(tag)
    }

    /**
     * Adds several tags at once with the same look as addTag, but without its check for an
     * existing match.
     */
    fun addTags(tagString: kotlin.collections.List<String>) {

        val Tags = ArrayList<Tag>()
        tagString.map {
            val tag = Tag(it.trim())
            tag.radius = 10f
            tag.layoutColor = resources.getColor(R.color.colorPrimary)
            tag.isDeletable = true
            Tags.add(tag)
        }

        binding.tagView.addTags(Tags)
    }

    /**
     * Opens a date picker that starts from the field's date, parsed with the app's date format.
     * Empty or unparsable text leaves the calendar at its initial value. The chosen day is written
     * back through DateFormatter, and closing or cancelling clears isBaseOpen.
     */
    private fun showDatePickerDialog(linearEditTextView: LinearEditTextView){
        val calendar = CustomCalendar.getInstance()
        try{
            if(!checkIsEmpty(linearEditTextView.getText()))
                calendar.timeInMillis = ConstantData.getDateToMillis(application.dateFormat, linearEditTextView.getText())
        }catch (e: Exception){ e.printStackTrace()}

        val datePickerDialog =  CustomDatePickerDialog(this, DatePickerDialog.OnDateSetListener {
                view: DatePicker?, year: Int, month: Int, day: Int ->
            val calendar1 = CustomCalendar.getInstance()
            // The month comes from the picker and goes into the calendar unchanged, because both
            // use the same zero-based month numbering.
            calendar1.set(year, month, day);
            linearEditTextView.setText(DateFormatter().format(calendar1.time))
        }, calendar
            .get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(
            Calendar.DAY_OF_MONTH))
        datePickerDialog.setOnDismissListener {
            isBaseOpen = false
        }
        datePickerDialog.setOnCancelListener {
            isBaseOpen = false
        }
        datePickerDialog.show()

    }

    /**
     * Shows the cost code stored in the field's tag. With a code id set it shows "name (code)", or
     * the name alone when the csi code is empty. An empty id clears both text and tag, and no tag
     * clears the text.
     */
    fun setCostCode() {
        if (binding.letCostCode.tag != null) {
            val costCodeData = binding.letCostCode.tag as CodeCostData
            if (!checkIdIsEmpty(costCodeData.code_id)) {


                if (costCodeData.csi_code != null && costCodeData.csi_code
                        .isNotEmpty()
                ) {
                    binding.letCostCode.setText(costCodeData.csi_name + " (" + costCodeData.csi_code + ")")
                } else {
                    binding.letCostCode.setText(costCodeData.csi_name)
                }
            } else {
                binding.letCostCode.setText("")
                binding.letCostCode.tag = null
            }
        } else {
            binding.letCostCode.setText("")
        }
    }
    /**
     * Shows the stored supplier's display name and recomputes the eye icon. With no Employee in
     * the tag, the field is cleared and the eye hidden.
     */
    public fun setSupplier() {
        if (binding.letSupplier.tag is Employee) {
            val mobj = binding.letSupplier.tag as Employee
            binding.letSupplier.setText(mobj.display_name)
            binding.letSupplier.isEyeVisible =
                (!checkIsEmpty(binding.letSupplier) && hasReadAccessDirectorywithEnable(
                    "directories"
                ))
        } else {
            binding.letSupplier.setText("")
            binding.letSupplier.isEyeVisible = (false)
        }
    }

    /**
     * EventBus subscriber for the picker screens' answers. "letCostCode" data must be a
     * CodeCostData. "letSupplier" data may be null, which clears the supplier. Both mark an
     * unsaved change; other event types are ignored.
     */
    @Subscribe
    public fun updateView(defaultEvent: DefaultEvent) {
        when(defaultEvent.type){
            "letCostCode" -> {
                binding.letCostCode.tag = defaultEvent.data as CodeCostData
                setCostCode()
                isSaveChange=true
            }
            "letSupplier" -> {
                if(defaultEvent.data==null){
                    binding.letSupplier.tag = null
                }else{
                    binding.letSupplier.tag = defaultEvent.data as Employee
                }
                setSupplier()
                isSaveChange=true
            }
        }
    }

    /**
     * The guard is needed because onStart runs again after every return from another screen.
     * Registration lasts until onDestroy, so events posted while a picker covers this screen still
     * arrive.
     */
    override fun onStart() {
        super.onStart()
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Request 100 with result 10 means the operator picker made a choice. The first entry of the
     * shared map is taken, the map is reset for the next user, and an empty map clears the
     * operator along with its eye icon.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == 10) {
            try {
                var employee: Employee? = null
                if (ConstantData.seletedHashMap.size != 0) {
                    for (s in ConstantData.seletedHashMap.keys) {
                        employee = ConstantData.seletedHashMap[s]
                        break
                    }
                }
                ConstantData.seletedHashMap = LinkedHashMap()
                if (employee != null) {
                    binding.letDefaultOperator.setText(BaseActivity.getName(employee))
                    binding.letDefaultOperator.isEyeVisible =
                        (!checkIsEmpty(binding.letDefaultOperator) && hasReadAccessDirectorywithEnable(
                            "directories"
                        ))
                } else {

                    binding.letDefaultOperator.setText("")
                    binding.letDefaultOperator.isEyeVisible = (false)
                }
                binding.letDefaultOperator.tag = employee
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        // Attachment results are passed to the edit attachment view only while the form is in edit
        // mode (tag 1).
        if(binding.inToolbar.ivActionEdit.tag==1) {
            binding.inAttachment.editAttachmentView.onActivityResult(requestCode,resultCode,data)
        }
    }

    /**
     * Archiving an active entry asks for confirmation and then sends status "1". An archived entry
     * is reactivated at once with "0". Delete always asks first.
     */
    override fun onClick(actionView: ActionView) {
        if (actionView.id == ActionView.ActionId.archive_this_item.id) {
            if (checkIdIsEmpty(allItem!!.is_deleted)) {
                DialogHandler.showArchiveItemDialogTab(this, object : DialogHandler.DialogClickListener {
                    override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
                        ChangeActiveToAchive("1")
                    }
                    override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {}
                })
            } else ChangeActiveToAchive("0")

        }
        else
        if (actionView.id == ActionView.ActionId.delete.id) {
            DialogHandler.showDialog(this, "Delete?", "Are you sure you want to delete this ${binding.inToolbar.textTitle.text} from your items database?", "Yes", "No", false, object :
                DialogHandler.DialogClickListener {
                override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
                    deleteItem()
                }
                override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {}
            })
        }
    }
    /**
     * Sends the type's archive op with its id and the requested is_deleted value. When a reply
     * parses, its message is shown. On success the local flag is flipped ("0" becomes "1", any
     * other value becomes "0") so the menu label matches next time, and a refresh event is posted.
     */
    fun ChangeActiveToAchive(status: String) {

        val map = HashMap<String, String>()
        when (intent.getStringExtra("dirType")!!) {
            "item_material" -> {
                map["op"] = "archive_material"
                map["material_id"] = allItem!!.material_id
                // material
            }
            "item_equipment" -> {
                map["op"] = "archive_equipment"
                map["equipment_id"] = allItem!!.equipment_id
                // equipment
            }
            "item_other" -> {
                map["op"] = "archive_other_item"
                map["other_item_id"] = allItem!!.other_item_id

                // Item
            }
            "item_labour" -> {
                map["op"] = "archive_labor"
                map["labor_id"] = allItem!!.labor_id

                // labour
            }
            "item_sub_contractor" -> {
                map["op"] = "archive_sub_contractor"
                map["contractor_id"] = allItem!!.contractor_id

                // Sub Contractor
            }
        }
        map["is_deleted"] = status
        PostRequest(context, map, true) { responce: String ->
            val model = Gson().fromJson(responce, MessageModel::class.java)
            if (model != null) {
                ContractorApplication.showToast(context, model.message, true)
                if (model.success.equals("1", true)) {
                    if (allItem!!.is_deleted.equals("0", true)) {
                        allItem?.is_deleted = "1"
                    } else {
                        allItem?.is_deleted = "0"
                    }
                    EventBus.getDefault().post(DefaultEvent("refreshItem"))
                }
            }
        }.execute()
    }
    /**
     * Sends the type's delete op with its id. Any parsed reply shows its message; on success a
     * refresh event is posted and the screen closes.
     */
    fun deleteItem() {
        val map = HashMap<String, String>()
        when (intent.getStringExtra("dirType")!!) {
            "item_material" -> {
                map["op"] = "delete_material"
                map["material_id"] = allItem!!.material_id
                // material
            }
            "item_equipment" -> {
                map["op"] = "delete_equipment"
                map["equipment_id"] = allItem!!.equipment_id
                // equipment
            }
            "item_other" -> {
                map["op"] = "delete_other_item"
                map["other_item_id"] = allItem!!.other_item_id

                // Item
            }
            "item_labour" -> {
                map["op"] = "delete_labor"
                map["labor_id"] = allItem!!.labor_id

                // labour
            }
            "item_sub_contractor" -> {
                map["op"] = "delete_sub_contractor"
                map["contractor_id"] = allItem!!.contractor_id

                // Sub Contractor
            }
        }
        PostRequest(context, map, true) { responce: String ->
            val model = Gson().fromJson(responce, MessageModel::class.java)
            if (model != null) {
                ContractorApplication.showToast(context, model.message, true)
                if (model.success.equals("1", true)) {
                    EventBus.getDefault().post(DefaultEvent("refreshItem"))
                    finish()
                }
            }
        }.execute()
    }

    /**
     * Back in edit mode for an existing entry checks for unsaved edits. Back in edit mode for a
     * new entry, or in preview, leaves the screen directly.
     */
    override fun onBackPressed() {
        BaseActivity.hideSoftKeyboardRunnable(this)
        if(binding.inToolbar.ivActionEdit.tag==1) {
            if (allItem != null) {
                // Gson round trip gives a separate copy, so writing form values into dRes leaves
                // allItem untouched for the comparison.
                val dRes=Gson().fromJson(Gson().toJson(allItem),AllItem::class.java)
                try {
                    dRes.name=binding.letName.getText()
                    dRes.supplier_link=binding.letLink.getText()
                    dRes.sku=binding.letSku.getText()
                    dRes.unit=binding.etUnit.getText().toString()
                    dRes.markup=binding.etMuValue.getText().toString()
                    dRes.hidden_markup=binding.etHiddenMu.getText().toString()

                    dRes.warranty_details=binding.mleWarrantyDetails.getText().toString()
                    dRes.policy_number=binding.letPolicy.getText().toString()
                    dRes.insurance_carrier=binding.letInsuranceCarrier.getText().toString()
                    dRes.plate_number=binding.letPlate.getText().toString()
                    dRes.notes=binding.mleDescription.getText().toString()
                    dRes.internal_notes=binding.mleNotes.getText().toString()
                    dRes.purchase_date = ConstantData.convvertDateToyyyymmdd(application.dateFormat, binding.letPurchaseDate.getText().toString())
                    dRes.inspection_expire_on = ConstantData.convvertDateToyyyymmdd(application.dateFormat, binding.letInsExp.getText().toString())
                    dRes.registration_expire_on = ConstantData.convvertDateToyyyymmdd(application.dateFormat, binding.letRegExp.getText().toString())
                    dRes.policy_expire_on = ConstantData.convvertDateToyyyymmdd(application.dateFormat, binding.letExpPolicy.getText().toString())

                    // Unit cost is compared with the value setForEditData put in the field.
                    val shownUnitCost = if (allItem!!.unit_cost.isEmpty()) "0.00" else TimerBaseActivity.getRoundedValue((allItem!!.unit_cost.toDoubleOrNull() ?: 0.0) / 100)
                 // No change means three things: both records give the same JSON ignoring case,
                 // the unit cost field still shows what setForEditData put there, and no tag, cost
                 // code or supplier change was flagged. Even then, pending uploads still prompt;
                 // otherwise the screen returns to preview. Any change opens the prompt.
                 if (Gson().toJson(allItem)
                         .equals(Gson().toJson(dRes),true) && binding.etUnitCost.text.toString() == shownUnitCost && !isSaveChange) {
                     if (binding.inAttachment.editAttachmentView.isImageUpload || binding.inAttachment.editAttachmentView.isGalleryImageUpload) {
                                changesDialog()
                            }else {
                                setToPreviewMode()
                            }
                        }else {
                            changesDialog()
                        }



                } catch (e: Exception) {
                    // If anything fails while comparing, the edits are dropped without asking and
                    // the preview is shown.
                    e.printStackTrace()
                    setToPreviewMode()
                }
            }else{
                super.onBackPressed()
            }
        }else{
            super.onBackPressed()
        }
    }
    /**
     * "Yes" clicks Save, so validation and saving run as usual. "No" returns to preview; the form
     * keeps its values until the next edit refills them from allItem.
     */
    fun changesDialog(){
        DialogHandler.showSaveChangesDialog(this,object : DialogHandler.DialogClickListener {
            override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
                binding.inToolbar.SaveBtn.performClick()
            }
            override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
                setToPreviewMode()
            }
        })
    }
    /**
     * Hides the keyboard whenever the screen loses focus, so it does not remain over the next
     * screen.
     */
    override fun onPause() {
        super.onPause()
        hideSoftKeyboardRunnable(this)
    }
}
