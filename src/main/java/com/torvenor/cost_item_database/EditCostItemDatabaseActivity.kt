/*
 * Shows one cost-item database record (other item, labour, material, equipment or subcontractor)
 * and lets the user edit it on the same screen, switching between a read-only preview and an edit
 * form. Setup reads the record from the application's shared modelType and the item kind from the
 * "dirType" extra. An existing record is shown at once, then refetched from its kind's detail
 * endpoint; without one, the empty form opens for a new item. Saving validates the form, uploads
 * pending images, posts an add or update op, and on success replaces allItem, returns to preview
 * and posts a "refreshItem" event. The cost code and supplier pickers reply through EventBus
 * events handled in updateView. The edit button's tag (0 preview, 1 edit) is the mode flag read by
 * onBackPressed and onActivityResult.
 */
package com.torvenor.cost_item_database

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment
import com.torvenor.action_bottom_sheet.ActionView
import com.torvenor.activity.TimerBaseActivity
import com.torvenor.adapter.CommanImportAdapter
import com.torvenor.apis.PostRequest
import com.torvenor.common.CustomNumberFormat
import com.torvenor.common.DialogHandler
import com.torvenor.common.EditTextInputFilters
import com.torvenor.common.LanguageHelper
import com.torvenor.custom_widget.CustomDatePickerDialog
import com.torvenor.custom_widget.LinearEditTextView
import com.torvenor.databinding.ActivityCostItemDatabaseBinding
import com.torvenor.dialog_activity.CostCodeDialog
import com.torvenor.dialog_activity.SelectDirectory
import com.torvenor.fragment.BaseTabFragment
import com.torvenor.model.AWS_FileData
import com.torvenor.model.AllItem
import com.torvenor.model.AllItemResponse
import com.torvenor.model.CodeCostData
import com.torvenor.model.Employee
import com.torvenor.model.MessageModel
import com.torvenor.model.Modules
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import com.cunoraz.tagview.Tag
import com.google.gson.Gson
import okhttp3.ResponseBody
import org.apache.commons.lang.StringUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar

/**
 * Implements the bottom-sheet click listener so that the toolbar action menu's archive and delete
 * choices arrive in onClick.
 */
class EditCostItemDatabaseActivity : TimerBaseActivity(), ActionBottomDialogFragment.OnItemClickListener {
    lateinit var binding: ActivityCostItemDatabaseBinding
    /**
     * The record being shown, or null while a new item is being added. It is replaced by server
     * data after a detail fetch or a successful save. The fetch, archive, delete and action-menu
     * code read it with !!, so those paths depend on an existing record.
     */
    var allItem: AllItem? = null
    /**
     * Resolved from the "moduleKey" extra. setToolBar reads its can_write and has_company_access
     * with !! inside a try, and both attachment views are given it as their menu module.
     */
    var modules: Modules? = null
    var mainModule: Modules? = null
    /**
     * Set to true when a variation is added with the add button, or when a cost code or supplier
     * arrives by event. onBackPressed treats it as an unsaved change even when the form matches
     * allItem. Nothing in this class sets it back to false, so it stays set for the life of the
     * activity.
     */
    var isSaveChange = false
    lateinit var languageHelper: LanguageHelper
    /**
     * Order matters here: the binding is inflated and the modules resolved before setToolBar reads
     * modules. intViews creates languageHelper before its own setViewVisibility call uses it, and
     * setListeners wires the form after that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCostItemDatabaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        modules = application.getModule(intent.getStringExtra("moduleKey"))
        mainModule = application.getModule("database_items")
        // If the "title" extra is missing, the !! in setToolBar throws and is caught here. The
        // rest of setToolBar is then skipped, including the edit, save and cancel listeners, but
        // intViews and setListeners still run.
        try {
            setToolBar()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        intViews()
        setListeners()
    }

    private fun setToolBar() {
        binding.inToolbar.textTitle.text = intent.getStringExtra("title")!!
        binding.inToolbar.ivActionAction.setOnClickListener {
            // isBaseOpen is shared with the cost code and supplier pickers, so a quick second tap
            // cannot open another sheet while one is already pending.
            if (!isBaseOpen) {
                isBaseOpen = true
                ActionBottomDialogFragment(
                    actionMenu,
                    this
                ).show(supportFragmentManager, javaClass.name)
            }
        }
        binding.inToolbar.ivActionBlack.setOnClickListener { onBackPressed() }
        // Tag 0 means preview and tag 1 means edit. onBackPressed and onActivityResult compare
        // this tag with the Int 1, so it must stay an Int.
        binding.inToolbar.ivActionEdit.tag = 0
        // Entering edit mode swaps the scroll views and toolbar buttons. It then refills the form
        // from allItem, which discards any unsaved text left from an earlier edit session.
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
            binding.inToolbar.ivActionEdit.tag = 1
            if (null != allItem) {
                setForEditData(allItem)
            }
            // Clearing before reloading keeps repeated visits to edit mode from stacking duplicate
            // tags, because addTags below does not check for duplicates.
            binding.tagView.removeAll()
            if (null != allItem && allItem!!.item_variations_name.isNotEmpty()) {
                binding.tagView.visibility = View.VISIBLE
                // The tags are added on a later UI pass, after the visibility change, rather than
                // in the same pass. Example: "Red, Blue" contains a comma, so it splits into "Red"
                // and " Blue", and addTags trims these to "Red" and "Blue"; "Red" alone goes
                // through addTag.
                binding.tagView.post {
                    if (allItem!!.item_variations_name.contains(",")) {
                        addTags(allItem!!.item_variations_name.split(","))
                    } else {
                        addTag(allItem!!.item_variations_name.toString().trim())
                    }
                }
            } else {
                binding.tagView.visibility = View.GONE
            }
        }
        // When validation fails, isBaseOpen is reset so that the guarded pickers and action sheet
        // can open again after the error toast.
        binding.inToolbar.SaveBtn.setOnClickListener {
            if (isValidData()) {
                saveData()
            } else {
                isBaseOpen = false
            }
        }
        // Cancel goes through onBackPressed, so it gets the same unsaved-changes check as the
        // system back key.
        binding.inToolbar.cancel.setOnClickListener { onBackPressed() }
        try {
            // An empty can_write makes the screen read-only: the action buttons are hidden and a
            // banner is shown. The banner uses the short message when has_company_access is
            // non-empty and the long message otherwise.
            if (checkIdIsEmpty(modules!!.can_write)) {
                if (!checkIdIsEmpty(modules!!.has_company_access)) {
                    binding.inNoAccess.tvNoAccessMsg.text = application.short_message
                } else {
                    binding.inNoAccess.tvNoAccessMsg.text = application.long_message
                }
                binding.inToolbar.llActionButton.visibility = View.GONE
                binding.inNoAccess.tvNoAccessMsg.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Restores the preview layout and the tag 0 flag without re-rendering the preview from
     * allItem. refreshView does the re-render, and the form fields keep their text until
     * setForEditData overwrites them.
     */
    fun setToPreviewMode() {
        binding.nsPreview.visibility = View.VISIBLE
        binding.nsAddEditData.visibility = View.GONE
        binding.inToolbar.ivActionEdit.tag = 0
        binding.inToolbar.ivActionBlack.visibility = View.VISIBLE
        binding.inToolbar.llActionButton.visibility = View.VISIBLE
        binding.inToolbar.SaveBtn.visibility = View.GONE
        binding.inToolbar.cancel.visibility = View.GONE
    }

    fun intViews() {
        languageHelper = LanguageHelper(this@EditCostItemDatabaseActivity, javaClass)
        // The builder starts empty, so ends is 0 and the red span covers only the asterisk, giving
        // "* Unit Cost / Unit". For equipment, setViewVisibility later replaces this label with
        // plain translated text that has no asterisk.
        val builder = SpannableStringBuilder()
        val ends = builder.length
        builder.append("*")
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.red)),
            ends,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.append(" ").append("Unit Cost").append(" / ").append("Unit")
        binding.tvUnitLabel.text = builder

        binding.llDesc.tvSectionHeader.text = languageHelper.getStringFromString("Description")
        binding.llInternalNote.tvSectionHeader.text =
            languageHelper.getStringFromString("Internal Note")
        binding.llWarrantyDetails.tvSectionHeader.text =
            languageHelper.getStringFromString("Warranty Details")
        // Only an AllItem in the application's shared modelType counts as an existing record. Any
        // other value leaves allItem null, and the screen opens in add mode.
        if (application.modelType is AllItem) {
            allItem = application.modelType as AllItem
        }
        // Unlike setToolBar, nothing here catches a missing "dirType" extra, so the !! throws out
        // of onCreate.
        val dir_type = intent.getStringExtra("dirType")!!
        setViewVisibility(dir_type)
        // Called with an empty list so that the edit attachment view gets its module and project
        // id even for a new item. setAttachments skips loading files when the list is empty.
        setAttachments(ArrayList())
        // An existing record renders from the cached copy at once. getItemDetails then fetches
        // fresh data, which re-renders the preview when the response succeeds.
        if (allItem != null) {
            binding.nsAddEditData.visibility = View.GONE
            binding.nsPreview.visibility = View.VISIBLE
            setData(allItem)
            getItemDetails(intent.getStringExtra("dirType")!!)
        } else {
            binding.nsAddEditData.visibility = View.VISIBLE
            binding.nsPreview.visibility = View.GONE
            binding.inToolbar.ivActionBlack.visibility = View.GONE
            binding.inToolbar.llActionButton.visibility = View.GONE
            binding.inToolbar.SaveBtn.visibility = View.VISIBLE
            binding.inToolbar.cancel.visibility = View.VISIBLE
            // A new item starts directly in edit mode, with tag 1, so that back and cancel run the
            // edit-mode logic in onBackPressed.
            binding.inToolbar.ivActionEdit.tag = 1
        }
    }

    /**
     * A dirType not listed here fetches nothing, and the preview keeps the cached data.
     */
    private fun getItemDetails(dirType: String) {
        when (dirType) {
            "item_sub_contractor" -> getSubContractorDetails()
            "item_material" -> getMaterialDetails()
            "item_equipment" -> getEquipmentItem()
            "item_labour" -> getLabourDetails()
            "item_other" -> getOtherItemDetails()
        }
    }

    /**
     * All five detail fetchers follow this shape. Each shows progress and calls its endpoint with
     * the item's own id plus company_id and user_id. On success "1" it replaces allItem, gives the
     * preview attachment view the new primary id and re-renders. A server rejection shows the
     * message and closes the screen.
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
                        // A non-successful HTTP status or a null body only dismisses the progress
                        // dialog, and the cached preview stays on screen.
                        if (response.isSuccessful && response.body() != null) {
                            if (response.body()!!.success.equals("1")) {
                                allItem = response.body()!!.data
                                binding.attachmentViewPreview.setPrimary_id(allItem!!.contractor_id)
                                setData(allItem)
                            } else {
                                if (response.body() != null)
                                    ContractorApplication.showToast(this@EditCostItemDatabaseActivity, response.body()!!.message, true)
                                // The activity closes on any success value other than "1", so an
                                // item the server no longer returns cannot stay open.
                                finish()
                            }
                        }
                    }

                    // On a transport failure, ConstantData.ErrorMessage reports the error and the
                    // activity stays open with the cached data.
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
     * Same flow as getSubContractorDetails, keyed by other_item_id for both the request and the
     * attachment primary id.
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
                                setData(allItem)
                            } else {
                                if (response.body() != null)
                                    ContractorApplication.showToast(this@EditCostItemDatabaseActivity, response.body()!!.message, true)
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
     * Same flow as getSubContractorDetails, keyed by labor_id.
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
                                setData(allItem)
                            } else {
                                if (response.body() != null)
                                    ContractorApplication.showToast(this@EditCostItemDatabaseActivity, response.body()!!.message, true)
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
     * Same flow as getSubContractorDetails, keyed by material_id.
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
                                setData(allItem)
                            } else {
                                if (response.body() != null)
                                    ContractorApplication.showToast(this@EditCostItemDatabaseActivity, response.body()!!.message, true)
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
     * Same flow as getSubContractorDetails, but the request sends equipment_id while the
     * attachment primary id comes from equip_id in the response.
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
                                setData(allItem)
                            } else {
                                if (response.body() != null)
                                    ContractorApplication.showToast(this@EditCostItemDatabaseActivity, response.body()!!.message, true)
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
     * Renders every preview field from data, which must be non-null because of the !!. It is
     * called on first load, after each detail fetch and after a save through refreshView.
     */
    private fun setData(data: AllItem?) {
        binding.tvName.text = data!!.name
        binding.tvSku.text = data.sku
        // When unit_cost is present, the text is the currency sign followed by the formatted cost,
        // plus "/unit" when a unit exists. For example, a unit of "hr" gives sign + cost + "/hr".
        // With no unit_cost the row is blank, whatever the unit is.
        if (!checkIsEmpty(data.unit_cost)) {
            if (checkIsEmpty(data.unit)) {
                binding.tvUnit.text = java.lang.String.format(
                    "%s%s",
                    currentCurrencySign,
                    CustomNumberFormat.formatValue(CommanImportAdapter.setBigDecimal(data.unit_cost))
                )
                    .trim()
            } else {
                binding.tvUnit.text = java.lang.String.format(
                    "%s%s/%s",
                    currentCurrencySign,
                    CustomNumberFormat.formatValue(CommanImportAdapter.setBigDecimal(data.unit_cost)),
                    data.unit
                )
                    .trim()
            }
        } else {
            binding.tvUnit.text = ""
        }
        binding.tvMu.text = ""
        // Markup gets a percent sign appended, so "15" shows as "15%". When checkIdIsEmpty reports
        // it empty, the row is left blank, and hidden markup below follows the same rule.
        if (!checkIdIsEmpty(data.markup)) {
            binding.tvMu.text = java.lang.String.format("%s%%", data.markup)
        }
        binding.tvHiddenMu.text = ""
        if (!checkIdIsEmpty(data.hidden_markup)) {
            binding.tvHiddenMu.text = java.lang.String.format("%s%%", data.hidden_markup)
        }
        binding.tvSupplier.text = data.supplier_name
        binding.tvPurchaseDate.text = data.purchase_date
        binding.tvPlate.text = data.plate_number
        binding.tvRegExpiration.text = data.registration_expire_on
        binding.tvInsurenceCarrier.text = data.insurance_carrier
        // The insurance-expiration row shows inspection_expire_on, which is the same key that
        // saveRecord fills from the letInsExp field.
        binding.tvInsurenceExpiration.text = data.inspection_expire_on
        binding.tvPolicy.text = data.policy_number
        binding.tvPolicyExpiration.text = data.policy_expire_on
        // With a CSI code, the result reads "name (code)". Without one, only the name is shown.
        if (data.cost_code_csi_code.isNotEmpty()) {
            binding.tvCostCode.text = data.cost_code_name
            binding.tvCostCode.append(" (" + data.cost_code_csi_code + ")")
        } else {
            binding.tvCostCode.text = data.cost_code_name
        }

        binding.tvVariation.text = ""
        // The inner replace finds no ", " in ",\n", so each comma becomes ",\n". For example,
        // "Red, Blue" becomes "Red," and " Blue" on separate lines.
        val text = data.item_variations_name.replace(",", ",\n".replace(", ", ",\n"))
        binding.tvVariation.text = text
        // All three note sections are hidden first, so a field that is now empty hides a section
        // that an earlier render had shown.
        binding.llDesc.llNotesSection.visibility = View.GONE
        binding.llInternalNote.llNotesSection.visibility = View.GONE
        binding.llWarrantyDetails.llNotesSection.visibility = View.GONE
        if (data.notes.isNotEmpty()) {
            binding.llDesc.tvSectionNotes.text = data.notes
            binding.llDesc.llNotesSection.visibility = View.VISIBLE
        }
        if (data.internal_notes.isNotEmpty()) {
            binding.llInternalNote.tvSectionNotes.text = data.internal_notes
            binding.llInternalNote.llNotesSection.visibility = View.VISIBLE
        }
        if (data.warranty_details.isNotEmpty()) {
            binding.llWarrantyDetails.tvSectionNotes.text = data.warranty_details
            binding.llWarrantyDetails.llNotesSection.visibility = View.VISIBLE
        }
        // The preview attachment view is read-only and has no project; editing files happens only
        // through inAttachment in the form.
        binding.attachmentViewPreview.setMenuModule(modules)
        binding.attachmentViewPreview.setProject_id("")
        binding.attachmentViewPreview.setReadOnlyView(data.aws_files)
        binding.tvLastMeter.text = data.last_meter_reading_date
        binding.tvLastMeterEnHours.text = data.last_meter_reading
        binding.tvLastOil.text = data.oil_changed_date
        binding.tvLastOilEnHours.text = data.oil_changed_time
        binding.tvLastTire.text = data.last_tire_rotation_date
        binding.tvLastTireHours.text = data.last_tire_rotation_time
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
        checkTextViewEmpty(binding.tvSupplier)
    }

    /**
     * Stores dirType in the form's tag, which isValidData reads to decide whether unit cost and
     * unit are required. It also shows the equipment-only fields (warranty, equipment ID, option
     * rows) only for "item_equipment".
     */
    fun setViewVisibility(dirType: String) {
        binding.nsAddEditData.tag = dirType
        when (dirType) {
            "item_other", "item_labour", "item_material", "item_sub_contractor",
            -> {
                binding.llEquip1.visibility = View.GONE
                binding.mleWarrantyDetails.visibility = View.GONE
                binding.letSku.visibility = View.VISIBLE
                binding.letEquipment.visibility = View.GONE
                binding.llOption2.visibility = View.GONE
                binding.llOption2Pre.visibility = View.GONE
                // Non-equipment kinds use the SKU field, which saveRecord reads from letSku.
                // Equipment uses letEquipment under the "Equipment ID" label.
                binding.tvSkuLabel.text =
                    languageHelper.getStringFromString("SKU")
            }

            "item_equipment" -> {
                binding.llEquip1.visibility = View.VISIBLE
                binding.mleWarrantyDetails.visibility = View.VISIBLE
                binding.letEquipment.visibility = View.VISIBLE
                binding.llOption2Pre.visibility = View.VISIBLE
                binding.letSku.visibility = View.GONE
                if (null != allItem) {
                    binding.llOption2.visibility = View.VISIBLE
                } else {
                    binding.llOption2.visibility = View.VISIBLE
                }
                binding.tvSkuLabel.text =
                    languageHelper.getStringFromString("Equipment ID")
                // For equipment the plain label replaces the asterisk label, in line with
                // isValidData, which requires only a name for equipment.
                binding.tvUnitLabel.text =
                    languageHelper.getStringFromString("Unit Cost") + " / " +
                        languageHelper.getStringFromString("Unit")
            }

            else -> {}
        }
    }

    fun setListeners() {
        // Unit cost input is limited by EditTextInputFilters.filter_6_2. saveRecord parses this
        // text as a Double, and the "unit_cost" key is left out of the map if parsing fails.
        binding.etUnitCost.filters = arrayOf<InputFilter>(EditTextInputFilters.filter_6_2)
        // Opens the cost code picker with the current selection passed as extras. The choice comes
        // back as a DefaultEvent of type "letCostCode", matching the "event" extra, and is handled
        // in updateView.
        binding.letCostCode.setOnClickListener {
            if (!isBaseOpen) {
                isBaseOpen = true
                hideSoftKeyboardRunnable(this)
                val intent = Intent(this, CostCodeDialog::class.java)
                try {
                    if (binding.letCostCode.tag is CodeCostData) {
                        val data = binding.letCostCode.tag as CodeCostData
                        intent.putExtra("cost_code_name", data.csi_name)
                        intent.putExtra("cost_code_id", data.code_id)
                        intent.putExtra("cost_code", data.csi_code)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                intent.putExtra("whichScreen", "costItemDatabase")
                intent.putExtra("event", "letCostCode")
                startActivity(intent)
            }
        }

        // The current supplier, if any, is preselected through the global
        // ConstantData.seletedHashMap, keyed by SelectDirectory.getUserId. The single-selection
        // result returns as a "letSupplier" event.
        binding.letSupplier.setOnClickListener {
            try {
                if (!isBaseOpen) {
                    isBaseOpen = true
                    hideSoftKeyboardRunnable(this@EditCostItemDatabaseActivity)
                    val selectedHashMap =
                        LinkedHashMap<String, Employee>()
                    if (binding.letSupplier.tag is Employee) {
                        val data = binding.letSupplier.tag as Employee
                        selectedHashMap[SelectDirectory.getUserId(data)] = data
                    }
                    ConstantData.seletedHashMap = selectedHashMap
                    val intent = Intent(
                        this@EditCostItemDatabaseActivity,
                        SelectDirectory::class.java
                    )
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
        // Adding a variation rejects empty input with a toast. addTag keeps a single copy of
        // repeated text, and the flag makes onBackPressed see the change.
        binding.ivAddVariation.setOnClickListener {
            if (checkIsEmpty(binding.etTag)) {
                ContractorApplication.showToast(this, "Please Enter Variation Text.", false)
                return@setOnClickListener
            }
            binding.tagView.visibility = View.VISIBLE
            addTag(binding.etTag.text.toString().trim())
            binding.etTag.setText("")
            isSaveChange = true
        }
        // Deletion goes by the tag's position in the view. saveRecord reads whatever tags remain.
        binding.tagView.setOnTagDeleteListener { view, tag, position: Int -> view.remove(position) }
        // The Done key adds non-blank text as a tag and consumes the event. Unlike the add button,
        // it does not set isSaveChange. Returning false lets the default editor action run.
        binding.etTag.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.etTag.text.toString().trim().isNotEmpty()) {
                    binding.tagView.visibility = View.VISIBLE
                    addTag(binding.etTag.text.toString())
                    binding.etTag.setText("")
                    return@setOnEditorActionListener true
                } else if (checkIsEmpty(binding.etTag)) {
                    ContractorApplication.showToast(this, "Please enter variation", false)
                }
            }
            return@setOnEditorActionListener false
        }
        // Each date field opens a picker prefilled from its current text. The picker writes the
        // chosen date back into the same field.
        binding.letPurchaseDate.setOnClickListener {
            hideSoftKeyboardRunnable(this)
            showDatePickerDialog(binding.letPurchaseDate)
        }
        binding.letRegExp.setOnClickListener {
            hideSoftKeyboardRunnable(this)
            showDatePickerDialog(binding.letRegExp)
        }
        binding.letInsExp.setOnClickListener {
            hideSoftKeyboardRunnable(this)
            showDatePickerDialog(binding.letInsExp)
        }
        binding.letExpPolicy.setOnClickListener {
            hideSoftKeyboardRunnable(this)
            showDatePickerDialog(binding.letExpPolicy)
        }
    }

    /**
     * Equipment needs only a name. The other kinds need name, unit cost and unit, checked in that
     * order, and the first gap shows its own toast. Example: a labour item named "Crew" with cost
     * "25" and no unit fails with "Please Enter Unit". Empty name and empty cost together show the
     * generic required-fields message.
     */
    fun isValidData(): Boolean {
        if (binding.nsAddEditData.tag != null && binding.nsAddEditData.tag != "item_equipment") {
            if (BaseTabFragment.checkIsEmpty(binding.letName) && BaseTabFragment.checkIsEmpty(binding.etUnitCost)) {
                ContractorApplication.showToast(
                    this@EditCostItemDatabaseActivity,
                    getString(R.string.plz_enter_all_req_fields),
                    false
                )
                return false
            }
        }
        if (BaseTabFragment.checkIsEmpty(binding.letName)) {
            ContractorApplication.showToast(this@EditCostItemDatabaseActivity, "Please Enter Name", false)
            return false
        } else if (binding.nsAddEditData.tag != null &&
            binding.nsAddEditData.tag != "item_equipment"
        ) {
            if (BaseTabFragment.checkIsEmpty(binding.etUnitCost)) {
                ContractorApplication.showToast(this@EditCostItemDatabaseActivity, "Please Enter Unit Cost", false)
                return false
            } else if (BaseTabFragment.checkIsEmpty(binding.etUnit)) {
                ContractorApplication.showToast(this@EditCostItemDatabaseActivity, "Please Enter Unit", false)
                return false
            }
        }
        return true
    }

    /**
     * The save button is disabled so repeated taps cannot post twice. Only saveRecord's success
     * and failure callbacks enable it again. Pending images upload first, and saveRecord runs in
     * the upload callback so the uploaded list is included in the request.
     */
    private fun saveData() {
        binding.inToolbar.SaveBtn.isEnabled = false
        binding.inToolbar.SaveBtn.isClickable = false
        if (binding.inAttachment.editAttachmentView.isImageUpload) {
            binding.inAttachment.editAttachmentView.uploadImages {
                saveRecord(
                    intent.getStringExtra("dirType")!!
                )
            }
        } else {
            saveRecord(intent.getStringExtra("dirType")!!)
        }
    }

    /**
     * Built fresh on every menu open, so it reflects the current allItem. Delete is visible only
     * for a main admin user ("1", case ignored). The archive entry is labelled by is_deleted:
     * empty reads as active and offers archiving, anything else offers reactivation.
     */
    private val actionMenu: ArrayList<ActionView>
        get() {
            val list = ArrayList<ActionView>()
            val actionList =
                ActionView.getActionList(ActionView.ModuleClass.cost_item_database)
            for (actionView in actionList) {
                if (actionView.id == ActionView.ActionId.delete.id) {
                    actionView.isVisible =
                        loginUserData.is_main_admin_user.equals(
                            "1",
                            ignoreCase = true
                        )
                }
                if (actionView.id == ActionView.ActionId.archive_this_item.id) {
                    if (checkIdIsEmpty(allItem!!.is_deleted)) {
                        actionView.actionName = "Archive This Item"
                    } else {
                        actionView.actionName = "Change Status to Active"
                    }
                }
                list.add(actionView)
            }
            return list
        }

    /**
     * Builds the request from the form. Update ops carry the record's id and its current
     * is_deleted as status, while add ops send status "0". Common fields, variations, cost code,
     * supplier and attachments are added after the branch. Unknown dirType values get no "op" key.
     */
    fun saveRecord(dirType: String) {
        startprogressdialog()
        val map = HashMap<String, String>()
        // These tags hold only what setForEditData and updateView put there: an Employee for the
        // supplier and a CodeCostData for the cost code, or null when nothing is selected.
        val supplier: Employee? = if (binding.letSupplier.tag != null) {
            binding.letSupplier.tag as Employee
        } else {
            null
        }
        val costCodeData = if (binding.letCostCode.tag != null) {
            binding.letCostCode.tag as CodeCostData
        } else {
            null
        }
        // Variations come from the tags currently shown and are joined with ", ", so ["Red",
        // "Blue"] is sent as "Red, Blue".
        val itemVariation: MutableList<String> = ArrayList()
        for (tag in binding.tagView.tags) {
            itemVariation.add(tag.text.toString())
        }
        if (allItem != null) {
            map["status"] = allItem!!.is_deleted
            map["sku"] = binding.letSku.text.toString()
            when (dirType) {

                "item_other" -> {
                    map["op"] = "update_other_item"
                    map["other_item_id"] = allItem!!.other_item_id
                }

                "item_labour" -> {
                    map["op"] = "update_labor"
                    map["labor_id"] = allItem!!.labor_id
                }

                "item_equipment" -> {
                    map["op"] = "update_equipment"
                    map["equipment_id"] = allItem!!.equipment_id
                    map["plate_number"] = binding.letPlate.text.toString()
                    map["insurance_carrier"] = binding.letInsuranceCarrier.text.toString()
                    map["policy_number"] = binding.letPolicy.text.toString()
                    map["warranty_details"] = binding.mleWarrantyDetails.text.toString()
                    // For equipment the SKU comes from letEquipment, replacing the letSku value
                    // set above.
                    map["sku"] = binding.letEquipment.text.toString()
                    // Dates are typed and shown in application.dateFormat and are converted by
                    // ConstantData.convvertDateToyyyymmdd before sending.
                    map["registration_expire_on"] = ConstantData.convvertDateToyyyymmdd(
                        application.dateFormat,
                        binding.letRegExp.text.toString()
                    )
                    map["inspection_expire_on"] = ConstantData.convvertDateToyyyymmdd(
                        application.dateFormat,
                        binding.letInsExp.text.toString()
                    )
                    map["policy_expire_on"] = ConstantData.convvertDateToyyyymmdd(
                        application.dateFormat,
                        binding.letExpPolicy.text.toString()
                    )
                    map["purchase_date"] = ConstantData.convvertDateToyyyymmdd(
                        application.dateFormat,
                        binding.letPurchaseDate.text.toString()
                    )
                }

                "item_material" -> {
                    map["op"] = "update_material"
                    map["material_id"] = allItem!!.material_id
                }

                "item_sub_contractor" -> {
                    map["op"] = "update_sub_contractor"
                    map["contractor_id"] = allItem!!.contractor_id
                }
            }
        } else {
            map["status"] = "0"
            map["sku"] = binding.letSku.text.toString()
            when (dirType) {

                "item_other" -> {
                    map["op"] = "add_other_item"
                }

                "item_labour" -> {
                    map["op"] = "add_labor"
                }

                "item_equipment" -> {
                    map["op"] = "add_equipment"
                    map["sku"] = binding.letEquipment.text.toString()

                    map["plate_number"] = binding.letPlate.text.toString()
                    map["insurance_carrier"] = binding.letInsuranceCarrier.text.toString()
                    map["policy_number"] = binding.letPolicy.text.toString()
                    map["warranty_details"] = binding.mleWarrantyDetails.text.toString()
                    map["registration_expire_on"] = ConstantData.convvertDateToyyyymmdd(
                        application.dateFormat,
                        binding.letRegExp.text.toString()
                    )
                    map["inspection_expire_on"] = ConstantData.convvertDateToyyyymmdd(
                        application.dateFormat,
                        binding.letInsExp.text.toString()
                    )
                    map["policy_expire_on"] = ConstantData.convvertDateToyyyymmdd(
                        application.dateFormat,
                        binding.letExpPolicy.text.toString()
                    )
                    map["purchase_date"] = ConstantData.convvertDateToyyyymmdd(
                        application.dateFormat,
                        binding.letPurchaseDate.text.toString()
                    )
                }

                "item_material" -> {
                    map["op"] = "add_material"
                }

                "item_sub_contractor" -> {
                    map["op"] = "add_sub_contractor"
                }
            }
        }
        map["name"] = binding.letName.text.toString()
        map["unit"] = binding.etUnit.text.toString()
        try {
            // The cost is sent multiplied by 100, so "12.5" becomes 1250.0 and is sent as
            // "1250.0". setForEditData divides by 100 when it reads the value back. Text that does
            // not parse leaves "unit_cost" out of the map.
            map["unit_cost"] = (java.lang.Double.valueOf(
                binding.etUnitCost.text.toString()
                    .toDouble()
            ) * 100).toString()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        map["markup"] = binding.etMuValue.text.toString()
        map["hidden_markup"] = binding.etHiddenMu.text.toString()
        map["notes"] = binding.mleDescription.text.toString()
        map["internal_notes"] = binding.mleNotes.text.toString()
        if (null != costCodeData) {
            map["cost_code_id"] = costCodeData.code_id
        }
        if (null != supplier) {
            map["supplier_id"] = supplier.user_id
        }
        val join = StringUtils.join(itemVariation, ", ")
        map["item_variations"] = join
        map["attach_image"] =
            binding.inAttachment.editAttachmentView.galleryAttachImage
        // The uploaded images from saveData's upload step travel as a separate JSON object, while
        // gallery selections go in the "attach_image" field.
        val jsonObject =
            ConstantData.getImageJsonObject(binding.inAttachment.editAttachmentView.uploadedImageList)
        PostRequest(this, map, jsonObject, true, object : PostRequest.RequestResponseErrorListener {
            override fun onSuccess(response: String) {
                // The save button is enabled again on both outcomes, whether or not the server
                // accepted the save.
                binding.inToolbar.SaveBtn.isEnabled = true
                binding.inToolbar.SaveBtn.isClickable = true
                val responseModel = Gson().fromJson(response, AllItemResponse::class.java)
                // A success of "1" replaces allItem with the server copy, re-renders the preview,
                // tells other screens to refresh and leaves edit mode. The server message is shown
                // whether or not the save succeeded, but nothing is shown when the response does
                // not parse.
                if (responseModel != null) {
                    if (responseModel.success.equals("1", ignoreCase = true)) {
                        allItem = responseModel.data
                        try {
                            refreshView()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        EventBus.getDefault().post(DefaultEvent("refreshItem"))
                        setToPreviewMode()
                    }
                    ContractorApplication.showToast(this@EditCostItemDatabaseActivity, responseModel.message, true)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                binding.inToolbar.SaveBtn.isEnabled = true
                binding.inToolbar.SaveBtn.isClickable = true
            }
        }).execute()
    }

    /**
     * Re-renders the preview from allItem and restores the preview toolbar. It does not reset the
     * mode tag, so saveRecord calls setToPreviewMode afterwards.
     */
    private fun refreshView() {
        binding.nsAddEditData.visibility = View.GONE
        binding.nsPreview.visibility = View.VISIBLE
        setData(allItem)
        binding.inToolbar.ivActionBlack.visibility = View.VISIBLE
        binding.inToolbar.llActionButton.visibility = View.VISIBLE
        binding.inToolbar.SaveBtn.visibility = View.GONE
        binding.inToolbar.cancel.visibility = View.GONE
    }

    /**
     * Copies allItem into the form. Both SKU fields are filled, and setViewVisibility decides
     * which one is visible. Markup fields are filled only when non-empty, so an empty value leaves
     * whatever text the field already had.
     */
    private fun setForEditData(data: AllItem?) {
        binding.letName.setText(data!!.name)
        binding.letSku.setText(data.sku)
        binding.letEquipment.setText(data.sku)
        // unit_cost is stored in hundredths. For example, "1250" becomes 1250.0 and then 12.5
        // before rounding. Text that does not parse gives 0.0, and a rounding failure leaves
        // "0.00".
        var unit_cost = 0.0
        try {
            unit_cost = data.unit_cost.toDouble()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        var value = "0.00"
        try {
            value = TimerBaseActivity.getRoundedValue((unit_cost / 100))
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        binding.etUnitCost.setText(value)
        binding.etUnit.setText(data.unit)
        if (data.markup.isNotEmpty()) {
            binding.etMuValue.setText(data.markup)
        }
        if (data.hidden_markup.isNotEmpty()) {
            binding.etHiddenMu.setText(data.hidden_markup)
        }
        binding.letPurchaseDate.setText(data.purchase_date)
        binding.letPlate.setText(data.plate_number)
        binding.letRegExp.setText(data.registration_expire_on)
        binding.letInsuranceCarrier.setText(data.insurance_carrier)
        binding.letInsExp.setText(data.inspection_expire_on)
        binding.letPolicy.setText(data.policy_number)
        binding.letExpPolicy.setText(data.policy_expire_on)
        binding.letCostCode.setText(data.cost_code_name)
        binding.mleDescription.setText(data.notes)
        binding.mleNotes.setText(data.internal_notes)
        binding.mleWarrantyDetails.setText(data.warranty_details.trim())
        // The supplier is rebuilt as a minimal Employee from the item's own fields. Keeping it in
        // the tag lets the picker preselect it and lets saveRecord send its user_id.
        if (!checkIdIsEmpty(data.supplier_id)) {
            val supplier = Employee()
            supplier.user_id = data.supplier_id
            supplier.display_name = data.supplier_name
            supplier.company = data.supplier_company
            binding.letSupplier.setText(supplier.display_name)
            binding.letSupplier.tag = supplier
            setSupplier()
        }
        // When a cost code id exists, this replaces the plain name set above with "name (code)"
        // through setCostCode.
        if (!checkIdIsEmpty(data.cost_code_id)) {
            val costCodeData = CodeCostData()
            costCodeData.code_id = data.cost_code_id
            costCodeData.csi_name = data.cost_code_name
            costCodeData.csi_code = data.cost_code_csi_code
            binding.letCostCode.setText(costCodeData.csi_name)
            binding.letCostCode.tag = costCodeData
            setCostCode()
        }
        binding.letLastMeter.setText(data.last_meter_reading_date)
        binding.letLastMeterEnHours.setText(data.last_meter_reading)
        binding.letLastOil.setText(data.oil_changed_date)
        binding.letLastOilEnHours.setText(data.oil_changed_time)
        binding.letLastTire.setText(data.last_tire_rotation_date)
        binding.letLastTireHours.setText(data.last_tire_rotation_time)
        setAttachments(data.aws_files)
    }

    /**
     * An empty list leaves the edit attachment view's current files in place; only a non-empty
     * list replaces them.
     */
    private fun setAttachments(AWS_Files: ArrayList<AWS_FileData>) {
        binding.inAttachment.editAttachmentView.setMenuModule(modules)
        binding.inAttachment.editAttachmentView.setProject_id("")
        if (!AWS_Files.isNullOrEmpty()) {
            binding.inAttachment.editAttachmentView.setAttachments(
                getAttachmentList(
                    AWS_Files
                )
            )
        }
    }

    /**
     * When isContainTag reports an equal tag already present, that tag is removed before this one
     * is added, so the view keeps a single copy.
     */
    fun addTag(text: String?) {
        val tag: Tag
        val tagText = text!!.trim()
        tag = Tag(tagText)
        tag.radius = 10f
        tag.layoutColor = resources.getColor(R.color.colorPrimary)
        tag.isDeletable = true

        if (binding.tagView.isContainTag(tag)) {
            binding.tagView.remove(tag)
        }
        binding.tagView.addTag(tag)
    }

    /**
     * Adds tags in bulk without a duplicate check. It is called only right after
     * tagView.removeAll, when the view is empty.
     */
    fun addTags(tagString: List<String>) {
        val tagList = java.util.ArrayList<Tag>()
        for (s in tagString) {
            val text = s.trim()
            val tag = Tag(text)
            tag.radius = 10f
            tag.layoutColor = resources.getColor(R.color.colorPrimary)
            tag.isDeletable = true
            tagList.add(tag)
        }
        binding.tagView.addTags(tagList)
    }

    /**
     * The picker starts on the field's current date, parsed with application.dateFormat. Empty or
     * unparsable text falls back to today.
     */
    private fun showDatePickerDialog(linearEditTextView: LinearEditTextView) {
        val calendar = Calendar.getInstance()
        try {
            if (!TimerBaseActivity.checkIsEmpty(linearEditTextView.getText().toString()))
                calendar.timeInMillis = com.torvenor.utility.ConstantData.getDateToMillis(
                    application.dateFormat,
                    linearEditTextView.getText().toString()
                )
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val datePickerDialog = CustomDatePickerDialog(
            this,
            { view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                val c = Calendar.getInstance()
                // This sets year, month and day in one call. Calendar and DatePicker both count
                // months from 0, so monthOfYear passes through unchanged, and the current time of
                // day is kept.
                c[year, monthOfYear] = dayOfMonth
                linearEditTextView.setText(DateFormatter().format(c.time))
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        // Resetting isBaseOpen on both dismiss and cancel lets guarded pickers open again however
        // the dialog closes.
        datePickerDialog.setOnDismissListener { isBaseOpen = false }
        datePickerDialog.setOnCancelListener { isBaseOpen = false }
        datePickerDialog.show()
    }

    /**
     * Renders the cost code field from its tag. An empty code_id clears both the text and the tag,
     * so saveRecord sends no cost_code_id. A CSI code gives "name (code)", and without one only
     * the name is shown.
     */
    fun setCostCode() {
        if (binding.letCostCode.tag != null) {
            val data = binding.letCostCode.tag as CodeCostData
            if (!checkIdIsEmpty(data.code_id)) {
                if (!data.csi_code.isNullOrEmpty()) {
                    binding.letCostCode.setText(java.lang.String.format("%s (%s)", data.csi_name, data.csi_code))
                } else {
                    binding.letCostCode.setText(data.csi_name)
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
     * Shows the supplier's display_name when the tag holds an Employee, and blank text otherwise.
     */
    fun setSupplier() {
        if (binding.letSupplier.tag is Employee) {
            val employee = binding.letSupplier.tag as Employee
            binding.letSupplier.setText(employee.display_name)
        } else {
            binding.letSupplier.setText("")
        }
    }

    /**
     * EventBus subscriber for picker replies. A "letSupplier" event with null data clears the
     * supplier, while a cost code event is cast straight to CodeCostData. Either change sets
     * isSaveChange.
     */
    @Subscribe
    fun updateView(messageEvent: DefaultEvent) {
        if (messageEvent.type == "letCostCode") {
            binding.letCostCode.tag = messageEvent.data as CodeCostData
            setCostCode()
            isSaveChange = true
        } else if (messageEvent.type == "letSupplier") {
            if (messageEvent.data == null) {
                binding.letSupplier.tag = null
            } else {
                binding.letSupplier.tag = messageEvent.data as Employee
            }
            setSupplier()
            isSaveChange = true
        }
    }

    /**
     * Registration happens in onStart but is removed only in onDestroy, so replies posted while a
     * picker activity covers this one are still delivered. The isRegistered check prevents a
     * second registration on each restart.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Activity results go to the edit attachment view only in edit mode (tag 1), since only the
     * form adds attachments.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (binding.inToolbar.ivActionEdit.tag == 1) {
            binding.inAttachment.editAttachmentView.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * For an active item (is_deleted empty), archiving asks for confirmation and sends "1". An
     * archived item is reactivated with "0" and no dialog. Delete asks for confirmation using the
     * toolbar title as the item name.
     */
    override fun onClick(action: ActionView?) {
        if (action!!.id == ActionView.ActionId.archive_this_item.id) {
            if (checkIdIsEmpty(allItem!!.is_deleted)) {
                DialogHandler.showArchiveItemDialogTab(this, object : DialogHandler.DialogClickListener {
                    override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
                        ChangeActiveToAchive("1")
                    }

                    override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {}
                })
            } else {
                ChangeActiveToAchive("0")
            }
        } else {
            if (action.id == ActionView.ActionId.delete.id) {
                DialogHandler.showDialog(
                    this,
                    "Delete?",
                    "Are you sure you want to delete this " +
                        java.lang.String.valueOf(
                            binding.inToolbar.textTitle.text
                        ) + " from your items " + "database?",
                    "Yes",
                    "No",
                    false,
                    object : DialogHandler.DialogClickListener {
                        override fun onPositiveButtonClick(dialog: DialogInterface?, which: Int) {
                            deleteItem()
                        }

                        override fun onNegativeButtonClick(dialog: DialogInterface?, which: Int) {}
                    }
                )
            }
        }
    }

    /**
     * Sends the archive op for the current dirType, keyed by the record's id; an unknown dirType
     * sends only is_deleted. On success, the local is_deleted is toggled ("0" becomes "1",
     * anything else becomes "0"), so the next menu label and saveRecord's status follow it. The
     * preview is not re-rendered here.
     */
    fun ChangeActiveToAchive(status: String?) {
        val map = HashMap<String, String>()
        when (intent.getStringExtra("dirType")!!) {
            "item_other" -> {
                map["op"] = "archive_other_item"
                map["other_item_id"] = allItem!!.other_item_id
            }

            "item_labour" -> {
                map["op"] = "archive_labor"
                map["labor_id"] = allItem!!.labor_id
            }

            "item_equipment" -> {
                map["op"] = "archive_equipment"
                map["equipment_id"] = allItem!!.equipment_id
            }

            "item_material" -> {
                map["op"] = "archive_material"
                map["material_id"] = allItem!!.material_id
            }

            "item_sub_contractor" -> {
                map["op"] = "archive_sub_contractor"
                map["contractor_id"] = allItem!!.contractor_id
            }
        }
        map["is_deleted"] = status!!
        PostRequest(context, map, true) { response: String? ->
            val messageModel = Gson().fromJson(response, MessageModel::class.java)
            if (messageModel != null) {
                ContractorApplication.showToast(context, messageModel.message, true)
                if (messageModel.success.equals("1", ignoreCase = true)) {
                    if (allItem!!.is_deleted.equals("0", ignoreCase = true)) {
                        allItem!!.is_deleted = "1"
                    } else {
                        allItem!!.is_deleted = "0"
                    }
                    EventBus.getDefault().post(DefaultEvent("refreshItem"))
                }
            }
        }.execute()
    }

    /**
     * Sends the delete op keyed by the record's id. Only on success "1" does it post "refreshItem"
     * and close the screen; any other result leaves it open after the toast.
     */
    fun deleteItem() {
        val map = HashMap<String, String>()
        when (intent.getStringExtra("dirType")!!) {
            "item_other" -> {
                map["op"] = "delete_other_item"
                map["other_item_id"] = allItem!!.other_item_id
            }

            "item_labour" -> {
                map["op"] = "delete_labor"
                map["labor_id"] = allItem!!.labor_id
            }

            "item_equipment" -> {
                map["op"] = "delete_equipment"
                map["equipment_id"] = allItem!!.equipment_id
            }

            "item_material" -> {
                map["op"] = "delete_material"
                map["material_id"] = allItem!!.material_id
            }

            "item_sub_contractor" -> {
                map["op"] = "delete_sub_contractor"
                map["contractor_id"] = allItem!!.contractor_id
            }
        }
        PostRequest(context, map, true) { response: String? ->
            val messageModel = Gson().fromJson(response, MessageModel::class.java)
            if (messageModel != null) {
                ContractorApplication.showToast(context, messageModel.message, true)
                if (messageModel.success.equals("1", ignoreCase = true)) {
                    EventBus.getDefault().post(DefaultEvent("refreshItem"))
                    finish()
                }
            }
        }.execute()
    }

    /**
     * Outside edit mode, or when adding a new item, back leaves at once. For an existing item, a
     * Gson round trip makes a deep copy, the form values are laid over it, and the JSON is
     * compared with allItem. Supplier, cost code and variation changes count only through
     * isSaveChange. Pending uploads also prompt, and any exception returns to preview without
     * asking.
     */
    override fun onBackPressed() {
        hideSoftKeyboardRunnable(this)
        if (binding.inToolbar.ivActionEdit.tag == 1) {
            if (allItem != null) {
                val newData =
                    Gson().fromJson(Gson().toJson(allItem), AllItem::class.java)!!
                try {
                    newData.name = binding.letName.text.toString()
                    newData.sku = binding.letSku.text.toString()
                    newData.unit = binding.etUnit.text.toString()
                    newData.markup = binding.etMuValue.text.toString()
                    newData.hidden_markup = binding.etHiddenMu.text.toString()
                    newData.warranty_details = binding.mleWarrantyDetails.text.toString()
                    newData.policy_number = binding.letPolicy.text.toString()
                    newData.insurance_carrier = binding.letInsuranceCarrier.text.toString()
                    newData.plate_number = binding.letPlate.text.toString()
                    newData.notes = binding.mleDescription.text.toString()
                    newData.internal_notes = binding.mleNotes.text.toString()
                    newData.purchase_date = ConstantData.convvertDateToyyyymmdd(
                        application.dateFormat,
                        binding.letPurchaseDate.text.toString()
                    )
                    newData.inspection_expire_on = ConstantData.convvertDateToyyyymmdd(
                        application.dateFormat,
                        binding.letInsExp.text.toString()
                    )
                    newData.registration_expire_on = ConstantData.convvertDateToyyyymmdd(
                        application.dateFormat,
                        binding.letRegExp.text.toString()
                    )
                    newData.policy_expire_on = ConstantData.convvertDateToyyyymmdd(
                        application.dateFormat,
                        binding.letExpPolicy.text.toString()
                    )
                    // Unit cost is compared with the value setForEditData put in the field.
                    val shownUnitCost = TimerBaseActivity.getRoundedValue(
                        (allItem!!.unit_cost.toDoubleOrNull() ?: 0.0) / 100
                    )
                    // The comparison ignores case, so changing the name "Crew" to "crew" counts as
                    // unchanged. Date fields match only when converting the stored value back
                    // gives the same string.
                    if (Gson().toJson(allItem).equals(Gson().toJson(newData), ignoreCase = true)
                        && binding.etUnitCost.text.toString() == shownUnitCost
                        && !isSaveChange
                    ) {
                        if (binding.inAttachment.editAttachmentView.isImageUpload || binding.inAttachment.editAttachmentView.isGalleryImageUpload) {
                            changesDialog()
                        } else {
                            setToPreviewMode()
                        }
                    } else {
                        changesDialog()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    setToPreviewMode()
                }
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Keep saves by clicking Save, so validation and saveRecord run as usual. Discard only
     * switches to preview, and the next edit session reloads the form through setForEditData.
     */
    fun changesDialog() {
        DialogHandler.showSaveChangesDialog(this, object : DialogHandler.DialogClickListener {
            override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
                binding.inToolbar.SaveBtn.performClick()
            }

            override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
                setToPreviewMode()
            }
        })
    }

    /**
     * The keyboard is hidden whenever the screen is paused, for example when a picker activity
     * opens or the app goes to the background.
     */
    override fun onPause() {
        super.onPause()
        hideSoftKeyboardRunnable(this)
    }
}
