/*
 * Shows one expense record read-only, with toolbar actions to edit, archive, delete, share or
 * email it. onCreate inflates the binding and then runs setToolbar, initViews and setListeners in
 * that order. initViews takes the record from application.modelType, may ask the server for a
 * fresh copy through getDetails, and renders it with setData, which also builds the Custom tab
 * (setCustomValue) and the notes section (setCommonNotes). expenseData is the state every handler
 * reads; getDetails, onActivityResult and onResume replace it and render again. Child screens
 * report back through onActivityResult by request code, and list screens are told to reload
 * through an EventBus "refreshExpenses" event.
 */
package com.torvenor.ui.activity.expenses

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.data.apis.ApiCallHandler
import com.torvenor.data.apis.CommonApisCalls
import com.torvenor.databinding.ActivityExpensePreviewBinding
import com.torvenor.model.AWS_FileData
import com.torvenor.model.CommonNotesModel
import com.torvenor.model.CustomField
import com.torvenor.model.ExpenseData
import com.torvenor.model.ExpenseUpdateResponce
import com.torvenor.model.ModelType
import com.torvenor.model.Modules
import com.torvenor.model.ProjectData
import com.torvenor.obj.SettingsManager
import com.torvenor.obj.userSettings
import com.torvenor.obj.loginUser
import com.torvenor.retrofit.APIService
import com.torvenor.ui.activity.notification.NotificationKTActivity
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.base.TimerBaseActivity
import com.torvenor.ui.popups.ActionBottomDialogFragment
import com.torvenor.ui.popups.DialogHandler
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity
import com.torvenor.ui.popups.dialog_activity.SelectPDFTemplate
import com.torvenor.ui.views.ActionView
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.utility.common.LanguageHelper
import com.torvenor.common.RequestCodes
import com.google.android.material.tabs.TabLayout
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Objects
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Also serves as the listener for the action bottom sheet, so onClick receives the chosen
 * ActionView.
 */
class ExpensePreviewActivity : TimerBaseActivity(), ActionBottomDialogFragment.OnItemClickListener {
    lateinit var languageHelper: LanguageHelper
    lateinit var binding: ActivityExpensePreviewBinding

    /**
     * Stays null until initViews copies it from application.modelType, and initViews finishes the
     * activity when that fails. Most handlers below dereference it with !!, so they rely on
     * initViews having stored it.
     */
    var expenseData: ExpenseData? = null
    /**
     * Looked up by the "expenses" key in onCreate. Its can_write, has_company_access, module_id
     * and module_key drive the access checks and the API calls.
     */
    lateinit var menuModule: Modules
    var contractorApplication: ContractorApplication? = null
    /**
     * Request code for the edit screen, matched in onActivityResult to render the saved copy or
     * fetch the record again.
     */
    private val REQ_CODE_EDIT_ACTION = 100
    private lateinit var mAPIService: APIService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExpensePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        languageHelper = LanguageHelper(this, javaClass)
        contractorApplication = applicationContext as ContractorApplication
        // Must run before setToolbar, which reads menuModule.module_name for the title.
        menuModule = contractorApplication!!.getModule("expenses")
        setToolbar()
        initViews()
        setListeners()
        // An optional "Tab" extra holds a tab key that getTabIndex turns into a position. Any
        // failure is swallowed, so the screen still opens on its default tab.
        try {
            if (intent.hasExtra("Tab")) {
                val tabKey = intent.getStringExtra("Tab")
                try {
                    val tab =
                        Objects.requireNonNull(
                            binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(
                                binding.incEditTablayout.bottomTabs,
                                tabKey
                            ))
                        )
                    tab?.select()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Hides the bottom tabs while the soft keyboard is open. When it closes they return only
        // if the tag is 1, which setData sets when the tab bar was visible after setCustomValue,
        // so a bar with no Custom tab stays hidden.
        KeyboardVisibilityEvent.setEventListener(this,
            object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    if (isOpen) {
                        binding.incEditTablayout.bottomTabs.visibility = View.GONE
                    } else {
                        if (binding.incEditTablayout.bottomTabs.tag != null) {
                            if (binding.incEditTablayout.bottomTabs.tag == 1) {
                                // Showing the bar again is posted to the main looper 15 ms later
                                // instead of being done at once.
                                Handler(Looper.getMainLooper()).postDelayed(
                                    {
                                        binding.incEditTablayout.bottomTabs.visibility = View.VISIBLE
                                    },
                                    15
                                )
                            }
                        }
                    }
                }
            })
    }
    private fun setToolbar(){
        // These header views live in the included toolbar layout and are stored in fields declared
        // outside this class, so they are looked up by id instead of through the binding.
        iv_action_black=findViewById(R.id.iv_action_black)
        iv_action_edit=findViewById(R.id.iv_action_edit)
        iv_action_action=findViewById(R.id.iv_action_action)
        binding.incEditHeaderToolbar.textTitle.setText(menuModule.module_name)
        iv_action_edit.setOnClickListener {
            // isBaseOpen is set before any screen opens, so repeated taps are ignored while it
            // stays true.
            if (!isBaseOpen) {
                isBaseOpen = true
                var customTab = false
                try {
                    val tab = Objects.requireNonNull(
                        binding.incEditTablayout.bottomTabs.getTabAt(
                            binding.incEditTablayout.bottomTabs.selectedTabPosition
                        )
                    )
                    // customTab becomes true only when the selected tab's tag equals "Custom". A
                    // missing tab or tag throws inside the try and leaves it false, so the editor
                    // gets Tab 0.
                    customTab = Objects.requireNonNull(tab?.tag) == "Custom"
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // The record goes to the editor through application.modelType, not the intent.
                    // The editor later reports back with IsSaveData and leaves its copy in the
                    // same field.
                    application.modelType = expenseData as ModelType?
                    val intent = Intent(this, EditExpenseActivity::class.java)
                    intent.putExtra("Tab", if (customTab) 1 else 0)
                    intent.putExtra("IsFromPreview", true)
                    startActivityForResult(intent, REQ_CODE_EDIT_ACTION)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        iv_action_action.setOnClickListener {
            if (!isBaseOpen) {
                isBaseOpen = true
                // The sheet is built fresh on every tap, so the archive entry's label matches the
                // current is_deleted value.
                val actionDialog = ActionBottomDialogFragment(getActionMenu(),this)
                actionDialog.show(supportFragmentManager, javaClass.name)
            }
        }
        iv_action_black.setOnClickListener {
            onBackPressed()
        }
    }
    private fun initViews() {

        // The caller must have placed an ExpenseData in application.modelType. Otherwise the
        // activity closes and nothing else in this method runs.
        if (application.modelType is ExpenseData) {
            expenseData = application.modelType as ExpenseData?
        } else {
            finish()
            return
        }
        mAPIService = ConstantData.getAPIService(this)
        binding.incNoteSection.tvSectionHeader.setText(
            languageHelper.getStringFromId(R.string.txt_expense_reason)
        )
        // Only QuickBooks users in Canada or Australia get a label saying the total includes tax.
        // This matches setData, which keeps the tax-rate and tax-amount rows only for those two
        // countries.
        if (SettingsManager.isQBUser && (userSettings(this).qb_country.equals("CA",true) || userSettings(this).qb_country.equals("AU",true))
        ) {
            binding.tvTotalLable.text = languageHelper.getStringFromString("Total (w/Tax)")
        }
        binding.tvTaxRatePerLable.text = "${getTaxFormatLabel()} ${languageHelper.getStringFromString("Rate")}"
        initTabViews()
        try {
            // An empty can_write means read-only. The message is chosen by has_company_access, the
            // action buttons are hidden and the attachment view gets an empty read-only list.
            if (checkIdIsEmpty(menuModule.can_write)) {
                if (!checkIdIsEmpty(menuModule.has_company_access)) {
                    binding.incTxtNoAccessMSG.tvNoAccessMsg.text = application.short_message
                } else {
                    binding.incTxtNoAccessMSG.tvNoAccessMsg.text = application.long_message
                }
                ll_action_button=findViewById(R.id.ll_action_button)
                ll_action_button.visibility = View.GONE
                binding.incTxtNoAccessMSG.tvNoAccessMsg.visibility = View.VISIBLE
                binding.attachmentViewPreview.setReadOnlyView(ArrayList())
            }
        }
         catch (e: Exception) {
             e.printStackTrace()
        }
        // With isDetail set, a server fetch starts. setData still renders the local copy right
        // away so the screen is not blank, and getDetails renders again when the response arrives.
        if (isDetail(intent)) {
            startprogressdialog()
            getDetails()
        }
        setData(expenseData!!)

        try {
            setListeners()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Runs from onCreate, from initViews and at the end of every setData, so the click handlers
     * are bound again after each render.
     */
    private fun setListeners(){
        if (expenseData != null) {
            // The project link shows only when "projects" is readable and project_id is all
            // digits. For example, "42" shows the icon, while "" or "abc" hide it. project_id must
            // not be null at this point.
            if (hasAccessReadWithEnable("projects") && expenseData!!.project_id!!.matches("\\d+".toRegex())) {
                binding.ivRedirectProject.visibility = View.VISIBLE
                binding.ivRedirectProject.setOnClickListener {
                    if (!checkIdIsEmpty(expenseData?.project_id)) {
                        // ProjectPreviewActivity gets a ProjectData carrying only the id through
                        // application.modelType, and also gets the id and type as extras.
                        val data = ProjectData()
                        data.id = expenseData?.project_id
                        application.modelType = data
                        val intent = Intent(context, ProjectPreviewActivity::class.java)
                        intent.putExtra("id", expenseData?.project_id)
                        intent.putExtra("type", "project")
                        startActivity(intent)
                    }
                }
            } else {
                binding.ivRedirectProject.visibility = View.GONE
            }
        } else {
            binding.ivRedirectProject.visibility = View.GONE
        }
        binding.ivEyeVendor.setOnClickListener {
            if (!isBaseOpen) {
                isBaseOpen = true
                val intent = Intent(this, ContactDetailPopup::class.java)
                intent.putExtra("id", expenseData?.directory_id)
                intent.putExtra("contact_id", "0")
                intent.putExtra("isEdit", false)
                // Request code 888: a RESULT_OK from the vendor popup closes this screen and any
                // open notification screen in onActivityResult. The employee popup below is
                // started without a result.
                startActivityForResult(intent, 888)
            }
        }
        binding.ivEyeEmployee.setOnClickListener {
            if (!isBaseOpen) {
                isBaseOpen = true
                val intent = Intent(this, ContactDetailPopup::class.java)
                intent.putExtra("id", expenseData!!.expense_by)
                intent.putExtra("contact_id", "0")
                intent.putExtra("isEdit", false)
                startActivity(intent)
            }
        }
    }
    /**
     * Fills every view from the given record. It ends by rebuilding the Custom tab, recording the
     * tab bar's visibility in its tag and binding the listeners again, so it can be called
     * repeatedly with fresh data.
     */
    @SuppressLint("SetTextI18n")
    private fun setData(data: ExpenseData) {
        if (!checkIdIsEmpty(data.project_name)) {
            binding.tvProject.text = data.project_name
            show(binding.llProject)
        } else {
            hide(binding.llProject)
        }
        // With QuickBooks desktop sync set to "1", these two labels get "Account" and "Bank
        // Account" as their text.
        if (userSettings(this).quickbook_desktop_sync.equals("1",true)) {
            binding.lableBankAccount.text = "Account"
            binding.lableCategory.text = "Bank Account"
        }
        binding.tvDate.text = data.expense_date
        binding.tvExpenseName.text = data.expense_name
        // Adds the CSI code in parentheses only when present. For example, name "Framing" with
        // code "06 10 00" gives "Framing (06 10 00)", and an empty code gives just "Framing".
        binding.tvCostCode.text =
            data.cost_code_name + if (data.cost_code_csi_code.isEmpty()) "" else " (" + data.cost_code_csi_code + ")"
        binding.tvAccount.text = data.category_name
        // A paid_through_name of "0" leaves the bank account view unchanged, and it may then be
        // handled as empty further down.
        if (!data.paid_through_name.equals("0")) {
            binding.tvBankCreditAccount.text = data.paid_through_name
        }
        binding.tvVendor.text = data.vendor_name
        binding.tvRef.text = data.ref_number
        binding.tvEmplayee.text = data.expense_by_name
        if (checkIsEmpty(data.reason)) {
            binding.incNoteSection.llNotesSection.visibility = View.GONE
        } else {
            binding.incNoteSection.llNotesSection.visibility = View.VISIBLE
            binding.incNoteSection.tvSectionNotes.text = data.reason
        }
        binding.incCreateBYTxt.tvCreatedBy.text=
            languageHelper.getCreatedBy(data.date_added, data.time_added, data.employee)
        binding.incCustomFieldDailylog.tvCreatedByCustom.visibility=View.GONE

        binding.checkShareWithClient.isChecked = data.is_shared.equals("1",true)
        // The share checkbox is shown only when project_id, show_client_access and is_access are
        // all non-empty.
        if (checkIdIsEmpty(data.project_id) || checkIdIsEmpty(data.show_client_access) || checkIdIsEmpty(
                data.is_access
            )
        ) {
            binding.checkShareWithClient.visibility = View.GONE
        } else {
            binding.checkShareWithClient.visibility = View.VISIBLE
        }
        binding.cbBillable.isChecked = data.is_billable.equals("1",true)
        var expAmt = ""
        try {
            // The amount is stored in hundredths. It is divided by 100 and rounded up to two
            // places, so "12345" gives 123.45 and "1234.5" gives 12.35. A zero or unparseable
            // amount leaves expAmt empty, and the total is then blank.
            val obj1 = BigDecimal(data.amount).divide(BigDecimal(100))
            val value: String
            value = obj1.setScale(2, RoundingMode.CEILING)
                .toString()
            if (value.toDouble() != 0.00) {
                expAmt = obj1.setScale(2, RoundingMode.CEILING).toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (expAmt.isEmpty()) {
            binding.tvExpenseTotal.setText("")
        } else {
            binding.tvExpenseTotal.setText("${currentCurrencySign}${
                CustomNumberFormat.formatValue(expAmt)
            }")
        }
            binding.tvItemType.text= data.item_type_name


            // Both tax rows are cleared first, so a record without tax_id never keeps values left
            // over from an earlier render.
            binding.tvTaxRate.setText("")
            binding.tvAmount.setText("")

            // Treats the total as tax-inclusive and works out the tax inside it. For example,
            // "11300" with rate "13.000" gives amt 113.0, then 113 - 11300/113 = 13.00, shown in
            // tvAmount.
            if (!checkIdIsEmpty(data.tax_id)){
            var amt = 0.0
            try {
                amt = data.amount.toDouble() / 100
            } catch (e: Exception) {
                e.printStackTrace()
            }

                    // Only rates with a decimal point are trimmed. Trailing zeros go first and
                    // then a bare point, so "13.000" becomes "13" and "7.50" becomes "7.5", while
                    // "10" is left alone.
                    val taxRateWithFormatting = if (data.total_tax_rate.contains(".")) {
                        data.total_tax_rate.replace("0*$".toRegex(), "").replace("\\.$".toRegex(), "")
                    } else {
                        data.total_tax_rate
                    }

            binding.tvTaxRate.setText(data.tax_name + " (" + taxRateWithFormatting + "%)")

                try {
                    // A rate that cannot be parsed sets amt to 0, which then shows as a zero
                    // amount instead of a partial result.
                    amt -= (amt * 100) / (100 + taxRateWithFormatting.toDouble())
                } catch (e: Exception) {
                    e.printStackTrace()
                    amt = 0.0
                }

                var amtNew = "0.00"

            try {
                amtNew = getRoundedValue(amt)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            binding.tvAmount.setText("" + currentCurrencySign + CustomNumberFormat.formatValue(amtNew)
            )
            }


        // Outside Canada and Australia both tax rows are blanked again, which overrides whatever
        // the block above computed.
        if (!userSettings(this).qb_country.equals("CA",true) && !userSettings(this).qb_country.equals("AU", true)) {
            binding.tvTaxRate.setText("")
            binding.tvAmount.setText("")
        }

        // The vendor and employee contact icons share one permission check on "directories".
        if (hasAccessReadWithEnable("directories")) {
            binding.ivEyeVendor.visibility = View.VISIBLE
        } else {
            binding.ivEyeVendor.visibility = View.GONE
        }
        if (hasAccessReadWithEnable("directories")) {
            binding.ivEyeEmployee.visibility = View.VISIBLE
        } else {
            binding.ivEyeEmployee.visibility = View.GONE
        }
        setCommonNotes()
        // These checks read the views' text after it has been set, so they also catch values that
        // became empty during formatting.
        if (checkIsEmpty(binding.tvVendor)) {
            hide(binding.llVendor)
        } else {
            show(binding.llVendor)
        }
        if (checkIsEmpty(binding.tvEmplayee)) {
            hide(binding.llEmployee)
        } else {
            show(binding.llEmployee)
        }
        checkTextViewEmpty(binding.tvAmount)
        checkTextViewEmpty(binding.tvTaxRate)
        checkTextViewEmpty(binding.tvDate)
        checkTextViewEmpty(binding.tvExpenseName)
        checkTextViewEmpty(binding.tvCostCode)
        checkTextViewEmpty(binding.tvRef)
        checkTextViewEmpty(binding.tvExpenseTotal)
        checkTextViewEmpty(binding.tvItemType)
        checkTextViewEmpty(binding.tvAccount)
        checkTextViewEmpty(binding.tvBankCreditAccount)
        binding.attachmentViewPreview.setMenuModule(menuModule)
        binding.attachmentViewPreview.setProject_id(data.project_id)
        binding.attachmentViewPreview.setPrimary_id(data.expense_id)
        // Only files whose file_save_when_send_email is "0" are listed. With write access they go
        // to the editable view, otherwise to a read-only view, and a null list becomes an empty
        // one.
        if (!checkIdIsEmpty(menuModule.can_write)) {
            if (data.aws_files == null || data.aws_files.isEmpty()) {
                binding.attachmentViewPreview.setAttachments(ArrayList())
            } else {
                binding.attachmentViewPreview.setAttachments(
                    data.aws_files.filter { it.file_save_when_send_email == "0" } as ArrayList<AWS_FileData>
                )
            }
        } else {
            binding.attachmentViewPreview.setReadOnlyView(
                (data.aws_files?.filter { it.file_save_when_send_email == "0" } ?: ArrayList<AWS_FileData>()) as ArrayList<AWS_FileData>
            )
        }
        setCustomValue(data)
        // Records whether setCustomValue left the tab bar visible (1) or hidden (0); the keyboard
        // listener in onCreate reads this tag.
        binding.incEditTablayout.bottomTabs.tag =
            if (binding.incEditTablayout.bottomTabs.visibility == View.VISIBLE) 1 else 0
        setListeners()
    }

    /**
     * Shows the Custom tab only when at least one field in custom_field_form_json_decode has a
     * non-blank string value in form_array under its name and application.isReadCustomFields is
     * true. A value that cannot be read as a string throws and is skipped.
     */
    private fun setCustomValue(data: ExpenseData) {
        var isCustomAvailable = false
        if (data.form_array!=null)
        for (i in data.custom_field_form_json_decode.indices) {
            if (data.form_array.has((data.custom_field_form_json_decode[i] as CustomField).name)
            ) {
                try {
                    // trim { it <= ' ' } strips spaces and control characters, so a value of only
                    // whitespace does not count as filled.
                    if ((data.form_array.get((data.custom_field_form_json_decode[i] as CustomField).name).asString).trim { it <= ' ' }.length != 0) {
                        isCustomAvailable = true
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        if (isCustomAvailable && application.isReadCustomFields) {
            binding.incEditTablayout.bottomTabs.visibility = View.VISIBLE
            binding.incCustomFieldDailylog.customFieldsView.createCustomFields(
                data.custom_field_form_json_decode, data.form_array, false
            )
            binding.incCustomFieldDailylog.customFieldsView.visibility = View.VISIBLE
            // Checking for an existing "Custom" tab keeps repeated renders from adding a second
            // one. In the other branch the tab is removed and the bar hidden.
            if (!isTabAvailable(binding.incEditTablayout.bottomTabs, "Custom")) {
                binding.incEditTablayout.bottomTabs.addTabLanguage(
                    binding.incEditTablayout.bottomTabs.newTab().setText("Custom"),
                    binding.incEditTablayout.bottomTabs.tabCount
                )
            }
        } else {
            binding.incEditTablayout.bottomTabs.visibility = View.GONE
            removeTab(binding.incEditTablayout.bottomTabs, "Custom")
        }
    }

    /**
     * With write access the notes view gets an editable preview tied to the expense id, the
     * project id and the module. Otherwise it gets the notes in plain preview mode only.
     */
    private fun setCommonNotes() {
        if (!checkIdIsEmpty(menuModule.can_write)) {
            binding.incEditCommonNote.editCommonNotes.setNotesPreviewMode(expenseData!!.notes_data)
            binding.incEditCommonNote.editCommonNotes.setRecordId(expenseData!!.expense_id)
            binding.incEditCommonNote.editCommonNotes.setProjectId(expenseData!!.project_id)
            binding.incEditCommonNote.editCommonNotes.setMenuModule(menuModule)
            binding.incEditCommonNote.editCommonNotes.setEnablePreviewMode(true)
        } else {
            binding.incEditCommonNote.editCommonNotes.setNotes(
                expenseData!!.notes_data,
                false
            )
            binding.incEditCommonNote.editCommonNotes.setPreviewMode(true)
            binding.incEditCommonNote.editCommonNotes.setMenuModule(menuModule)
        }
    }

    private fun initTabViews() {
        // The Details tab is always added first. The Custom tab is added or removed later by
        // setCustomValue.
        binding.incEditTablayout.bottomTabs.addTabLanguage(
            binding.incEditTablayout.bottomTabs.newTab().setText("Details"),
            true
        )
        binding.incEditTablayout.bottomTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs are told apart by their tag, compared without case, and not by position, so
                // the Custom tab can be added or removed without breaking the switch.
                if (java.lang.String.valueOf(Objects.requireNonNull(tab.tag)).equals("Details", ignoreCase = true)) {
                    onDetailsTabSelect()
                } else if (java.lang.String.valueOf(Objects.requireNonNull(tab.tag)).equals("Custom", ignoreCase = true)) {
                    onCustomTabSelect()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Details and Custom are two sibling containers; choosing a tab shows one and hides the other.
     */
    private fun onDetailsTabSelect() {
        binding.nsScrollView.visibility = View.VISIBLE
        binding.llCustomTab.visibility = View.GONE
    }

    private fun onCustomTabSelect() {
        binding.nsScrollView.visibility = View.GONE
        binding.llCustomTab.visibility = View.VISIBLE
    }

    /**
     * Handles the action chosen in the bottom sheet, matching on the ActionView id. Each branch
     * needs expenseData to be loaded.
     */
    override fun onClick(actionView: ActionView) {
        if (actionView.id == ActionView.ActionId.share_file.id) {
            getpdfUrl(this, "Expense",
                expenseData!!.expense_id,
                "",expenseData!!.email_subject)
        } else if (actionView.id == ActionView.ActionId.exp_bill_vimeo_url.id) {
            openVimeoUrl("https://vimeo.com/399761037")
        } else if (actionView.id == ActionView.ActionId.view_email_pdf.id) {
            val selectForm = Intent(this, SelectPDFTemplate::class.java)
            selectForm.putExtra("screen", "expense")
            selectForm.putExtra("id", expenseData!!.expense_id)
            selectForm.putExtra("title", "Expense Report")
            selectForm.putExtra("subject", expenseData!!.email_subject)
            selectForm.putExtra("company_estimate_id",
                expenseData!!.company_expense_id)
            selectForm.putExtra("module_id", menuModule.module_id)
            if (!expenseData!!.project_id.equals("", ignoreCase = true)) {
                selectForm.putExtra("isProjectVisible", true)
                selectForm.putExtra("project_id", expenseData!!.project_id)
            } else {
                selectForm.putExtra("isProjectVisible", false)
                selectForm.putExtra("project_id", "")
            }
            startActivity(selectForm)
        } else if (actionView.id == ActionView.ActionId.archive_this_item.id) {
            // An active record (is_deleted "0") asks for confirmation before archiving with "1".
            // An archived one is reactivated with "0" without a dialog.
            if (expenseData!!.is_deleted.equals("0",true)
            ) {
                DialogHandler.showArchiveItemDialog(
                    this,
                    object : DialogHandler.DialogClickListener {
                        override fun onPositiveButtonClick(
                            dialogInterface: DialogInterface,
                            which: Int
                        ) {
                            ChangeActiveToAchive("1")
                        }

                        override fun onNegativeButtonClick(
                            dialogInterface: DialogInterface,
                            which: Int
                        ) {
                        }
                    })
            } else ChangeActiveToAchive("0")
        } else if (actionView.id == ActionView.ActionId.delete.id) {
            // Request code 210. DeleteRecordActivity answers with result code 10 when the record
            // was deleted, and onActivityResult then refreshes the lists and leaves.
            val intent = Intent(this, DeleteRecordActivity::class.java)
            try {
                intent.putExtra("modualkey", "expenses")
                intent.putExtra("key", expenseData!!.expense_id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            startActivityForResult(intent, 210)

        } else if (actionView.id== ActionView.ActionId.share_link.id) {
            CommonApisCalls.generateShareLink(this, menuModule.module_key, menuModule.web_page, expenseData!!.expense_id)
        }
    }

    /**
     * Builds the bottom sheet from the expense action list and adjusts entries in place. Delete is
     * shown only when the logged-in user's allow_delete_module_items is "1", the video entry is
     * named after the modules' plural names, and the archive entry's label follows is_deleted.
     */
    private fun getActionMenu(): ArrayList<ActionView> {
        val list: ArrayList<ActionView> = ArrayList()
        for (actionId in ActionView.getActionList(ActionView.ModuleClass.expense)) {
            if (actionId.id == ActionView.ActionId.delete.id) {
                actionId.isVisible =(loginUser(this).allow_delete_module_items.equals("1",true)
                )
            }
            if (actionId.id ==
                ActionView.ActionId.exp_bill_vimeo_url.id) {
                actionId.setActionName("Video:  " + getPlural_name(
                                "expenses") + " vs " + getPlural_name(
                                "bills"))
            }
            if (actionId.id == ActionView.ActionId.archive_this_item.id) {
                if (expenseData!!.is_deleted.equals("0", ignoreCase = true)) {
                    actionId.setActionName("Archive This Item")
                } else {
                    actionId.setActionName("Change Status to Active")
                }
            }
            list.add(actionId)
        }
        return list
    }

    /**
     * isDelete is "1" to archive and "0" to reactivate. In the completion callback the local
     * is_deleted flag is flipped to match, so the next action menu shows the right label, and list
     * screens are told to refresh.
     */
    fun ChangeActiveToAchive(isDelete: String) {
        CommonApisCalls.ChangeActiveToAchieve(this,
            expenseData!!.expense_id, menuModule.module_key, isDelete
        ) {
            if (expenseData!!.is_deleted.equals(
                    "0",
                    ignoreCase = true
                )
            ) {
                expenseData!!.is_deleted = "1"
            } else expenseData!!.is_deleted = "0"
            try {
                EventBus.getDefault().post(DefaultEvent("refreshExpenses",
                        ""))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Fetches the full record by expense_id with the module, company and user ids. On success "1"
     * it replaces expenseData, renders it and then reloads the custom field definitions before
     * rebuilding the Custom tab. Any other success value shows the server message and closes the
     * screen, as does a network failure. A non-2xx reply or empty body only stops the progress
     * dialog and keeps the current data.
     */
    fun getDetails() {
        startprogressdialog()
        try {

            mAPIService.get_expense_detail("get_project_expense_detail",
                    expenseData!!.expense_id,
                    menuModule.module_id,
                    application.company_id,
                    application.user_id)
                .enqueue(object : Callback<ExpenseUpdateResponce> {
                    override fun onResponse(
                        call: Call<ExpenseUpdateResponce>,
                        response: Response<ExpenseUpdateResponce>
                    ) {
                        stopprogressdialog()
                        if (response.isSuccessful && response.body() != null) {
                            if (response.body()!!.success.equals(
                                    "1",ignoreCase = true)) {
                                expenseData = response.body()!!.data
                                setData(expenseData!!)
                                // The Custom tab is built once from the fetched record and again
                                // after the field definitions arrive, so it uses the latest
                                // definitions.
                                ApiCallHandler.getInstance().initCallForCustomFields(this@ExpensePreviewActivity,true) {
                                    setCustomValue(expenseData!!)
                                }
                            } else {
                                ContractorApplication.showToast(this@ExpensePreviewActivity, response.body()!!.message, true)
                                finish()
                            }
                        }
                    }

                    override fun onFailure(call: Call<ExpenseUpdateResponce>, t: Throwable) {
                        ContractorApplication.showErrorToast(this@ExpensePreviewActivity, t)
                        finish()
                    }
                })
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Every result goes to the attachment view first so it can finish uploads it started. A
     * successful upload replaces the record's aws_files.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data,
            object : CommonApisCalls.AttachmentListener {
                override fun onSuccess(aws_files: ArrayList<AWS_FileData>) {
                    if (expenseData != null) {
                        expenseData!!.aws_files = aws_files
                    }
                }

                override fun onFailed() {}
            })
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION) {
                // A saved edit reuses the copy the editor left in application.modelType, renders
                // it and restores the editor's tab from its "Tab" extra. A RESULT_OK without
                // IsSaveData fetches the record from the server again.
                if (data != null && data.getBooleanExtra("IsSaveData", false) && application.modelType is ExpenseData) {
                    val tempData: ExpenseData? =
                        application.modelType as ExpenseData?
                    if (tempData != null) {
                        expenseData = tempData
                        setData(tempData)
                        if (data.hasExtra("Tab")) {
                            val tabKey = data.getStringExtra("Tab")
                            try {
                                val tab =
                                    Objects.requireNonNull(
                                        binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(
                                            binding.incEditTablayout.bottomTabs,
                                            tabKey
                                        ))
                                    )
                                tab?.select()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } else {
                    getDetails()
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (data != null && data.hasExtra("Tab")) {
                val tabKey = data.getStringExtra("Tab")
                try {
                    val tab =
                        Objects.requireNonNull(
                            binding.incEditTablayout.bottomTabs.getTabAt(getTabIndex(
                                binding.incEditTablayout.bottomTabs,
                                tabKey
                            ))
                        )
                    tab?.select()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Result 10 from the delete screen means the record is gone. Lists and the dashboard are
        // refreshed and this screen closes.
        if (requestCode == 210) {
            if (resultCode == 10) {
                EventBus.getDefault()
                    .post(DefaultEvent("refreshExpenses", ""))
                if (ConstantData.dashBoardFragment2 != null) {
                    ConstantData.dashBoardFragment2.refreshOnlyDashboard()
                }
                onBackPressed()
            }
        }
        // A RESULT_OK from the vendor contact popup closes any open notification screen and this
        // one.
        if (requestCode == 888 && resultCode == RESULT_OK) {
            if (NotificationKTActivity.notificationKTActivity != null) {
                NotificationKTActivity.notificationKTActivity!!.finish()
            }
            finish()
        }
        // The notes screen may return the updated list in "data", which is used directly.
        // Otherwise the notes are fetched again, but only when the expense has an id.
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                val objects = data.getSerializableExtra("data") as ArrayList<CommonNotesModel.Data>?
                if (objects != null) {
                    expenseData!!.notes_data = objects
                    setCommonNotes()
                }
            } else {
                if (!checkIdIsEmpty(expenseData!!.expense_id)) getCommonNotes()
            }
        }
    }

    /**
     * Loads the notes for this expense from the server, stores them on the record and renders the
     * notes section again.
     */
    private fun getCommonNotes() {
        CommonApisCalls.getNote(context,
            expenseData!!.expense_id, menuModule.module_key
        ) { list ->
            expenseData!!.notes_data = list
            setCommonNotes()
        }
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboardRunnable(this)
    }

    /**
     * Replacing the intent lets onResume see extras such as force_refresh that arrive while this
     * screen is already running.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // force_refresh reloads the record from application.modelType and the server. The extra is
        // removed so later resumes do not fetch again, and the screen closes if the shared model
        // is no longer an expense.
        if (intent.getBooleanExtra("force_refresh", false)) {
            if (application.modelType is ExpenseData) {
                expenseData = application.modelType as ExpenseData?
                startprogressdialog()
                getDetails()
                intent.removeExtra("force_refresh")
            } else {
                finish()
            }
        }
    }
}
