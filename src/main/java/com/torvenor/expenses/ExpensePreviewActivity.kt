/*
 * Shows a read-only preview of one expense record and routes the actions that can be taken on it.
 * The record comes in through the shared application.modelType slot. setData renders it, and it
 * can be replaced by a server fetch in getDetails or by the edited copy the edit screen leaves in
 * the same slot. The expenses module's can_write flag decides whether attachments and notes stay
 * editable or whether a no-access message is shown instead. A bottom tab strip switches between
 * details and custom fields, and onActivityResult applies the results of the editor, delete, notes
 * and attachment screens.
 */
package com.torvenor.expenses

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment
import com.torvenor.action_bottom_sheet.ActionView
import com.torvenor.activity.TimerBaseActivity
import com.torvenor.common.ApiCallHandler
import com.torvenor.common.CommonApisCalls
import com.torvenor.common.CustomNumberFormat
import com.torvenor.common.DialogHandler
import com.torvenor.common.LanguageHelper
import com.torvenor.databinding.ActivityExpensePreviewBinding
import com.torvenor.dialog_activity.DeleteRecordActivity
import com.torvenor.dialog_activity.SelectPDFTemplate
import com.torvenor.model.AWS_FileData
import com.torvenor.model.CommonNotesModel
import com.torvenor.model.CustomField
import com.torvenor.model.ExpenseData
import com.torvenor.model.ExpenseUpdateResponce
import com.torvenor.model.Modules
import com.torvenor.model.User
import com.torvenor.service.APIService
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import com.google.android.material.tabs.TabLayout
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Implements the action sheet's item listener, so onClick below receives every item the user picks
 * from the sheet built by getActionMenu.
 */
class ExpensePreviewActivity : TimerBaseActivity(), ActionBottomDialogFragment.OnItemClickListener {
    var expenseData: ExpenseData? = null
    var menuModule: Modules? = null
    var loginUserData: User? = null
    private var mAPIService: APIService? = null
    var languageHelper: LanguageHelper? = null

    var binding:ActivityExpensePreviewBinding?=null
    var contractorApplication: ContractorApplication?=null
    /**
     * Request code for the edit screen; onActivityResult uses it to tell an edit result apart from
     * the delete and notes results.
     */
    private val REQ_CODE_EDIT_ACTION = 100
    /**
     * Order matters here: setToolbar and initViews must run first, because initViews builds the
     * tab strip that the "Tab" extra below selects from.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=ActivityExpensePreviewBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        languageHelper = LanguageHelper(this, javaClass)
        setToolbar()
        initViews()
        try {
            // A caller may ask for a starting tab by name; if getTabIndex or getTabAt fails, for
            // example when the Custom tab was never added, the error is logged and the default tab
            // stays selected.
            if (intent.hasExtra("Tab")) {
                val tab=intent.getStringExtra("Tab")
                try {
                    val tabLayoutPosition = getTabIndex(
                        binding!!.incEditTablayout.bottomTabs, tab)
                    binding!!.incEditTablayout.bottomTabs.getTabAt(tabLayoutPosition)!!
                        .select()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Hides the tab strip while the soft keyboard is open so it does not sit above the
        // keyboard.
        KeyboardVisibilityEvent.setEventListener(this, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                if (isOpen) {
                    binding!!.incEditTablayout.bottomTabs.visibility = View.GONE
                } else {
                    // Only restore the tabs if they were visible before the keyboard opened
                    if (binding!!.incEditTablayout.bottomTabs.tag != null) {
                        // The tag is written at the end of setData as 1 when the strip was visible
                        // and 0 when it was hidden, so closing the keyboard never reveals a strip
                        // that setCustomValue hid.
                        if (binding!!.incEditTablayout.bottomTabs.tag == 1) {
                            Handler(Looper.getMainLooper()).postDelayed({ binding!!.incEditTablayout.bottomTabs.visibility = View.VISIBLE },15)
                        }
                    }
                }
            }
        })
    }

    /**
     * Wires the three toolbar icons: back, edit and the action sheet.
     */
    private fun setToolbar() {
        iv_action_black = findViewById(R.id.iv_action_black)
        iv_action_edit = findViewById(R.id.iv_action_edit)
        iv_action_action = findViewById(R.id.iv_action_action)
        binding!!.incEditHeaderToolbar.textTitle.text=languageHelper!!.getStringFromId(R.string.txt_title_expense)

        iv_action_edit.setOnClickListener {
            // isBaseOpen is set before anything opens, so quick repeated taps cannot launch a
            // second editor or action sheet while it stays set.
            if (!isBaseOpen) {
                isBaseOpen = true
                var tabPos = 0
                try {
                    try {
                        // The editor is told which tab to open on: 1 when the Custom tab is
                        // selected here, otherwise 0.
                        val tab = binding!!.incEditTablayout.bottomTabs.getTabAt(binding!!.incEditTablayout.bottomTabs.selectedTabPosition)
                        if (tab!!.tag!!.equals("Custom")) {
                            tabPos = 1
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Hands the current record to the edit screen through the shared application
                    // slot; when a save comes back, onActivityResult reads the edited record from
                    // this same slot.
                    application.modelType = expenseData
                    val intent = Intent(this@ExpensePreviewActivity, EditExpenseActivity::class.java)
                    intent.putExtra("Tab", tabPos)
                    intent.putExtra("IsFromPreview", true)
                    startActivityForResult(intent,REQ_CODE_EDIT_ACTION)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Builds the sheet fresh on each tap, so the archive label and delete visibility always
        // follow the current record.
        iv_action_action.setOnClickListener {
            if (!isBaseOpen) {
                isBaseOpen = true
                val actionDialog: ActionBottomDialogFragment = ActionBottomDialogFragment(getActionMenu(), this)
                actionDialog.show(supportFragmentManager, this@ExpensePreviewActivity.javaClass.name)
            }
        }
        iv_action_black.setOnClickListener {
            onBackPressed()
        }
    }




    /**
     * Reads the record from the shared application slot and closes the screen at once if that slot
     * does not hold an ExpenseData.
     */
    @SuppressLint("SetTextI18n")
    private fun initViews() {
        if (application.modelType is ExpenseData) {
            expenseData = application.modelType as ExpenseData
            contractorApplication = applicationContext as ContractorApplication
            loginUserData = contractorApplication!!.loginUser
            menuModule = contractorApplication!!.getModule("expenses")
            mAPIService = ConstantData.getAPIService()
            binding!!.incNoteSection.tvSectionHeader.text=languageHelper!!.getStringFromId(R.string.txt_expense_reason)

            // For QuickBooks users in Canada or Australia, the total label says the amount
            // includes tax, which matches the tax rows that setData shows only for those two
            // countries.
            if (isQBUser && (application.userSetting.qb_country.equals("CA", ignoreCase = true) || application.userSetting.qb_country.equals("AU", ignoreCase = true))) {
                binding!!.tvTotalLable.text=languageHelper!!.getStringFromString("Total (w/Tax)")
            }
            initTabViews()
            try {
                // When checkIdIsEmpty treats can_write as empty, the action buttons are hidden and
                // attachments are set read-only. The no-access text is the short message when the
                // user has company access, and the long message otherwise.
                if (checkIdIsEmpty(menuModule!!.can_write)) {
                    if (!checkIdIsEmpty(menuModule!!.has_company_access)) {
                        binding!!.incTxtNoAccessMSG.tvNoAccessMsg.text=application.short_message
                    } else {
                        binding!!.incTxtNoAccessMSG.tvNoAccessMsg.text=application.long_message
                    }
                    ll_action_button = findViewById(R.id.ll_action_button)
                    ll_action_button.visibility = View.GONE
                    binding!!.incTxtNoAccessMSG.tvNoAccessMsg.visibility = View.VISIBLE
                    binding!!.attachmentViewPreview.setReadOnlyView(ArrayList())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // When the intent asks for details, a fresh copy is fetched. The hand-off copy is
            // still drawn immediately below and is redrawn once the response arrives.
            if (isDetail(intent)) {
                startprogressdialog()
                getDetails()
            }
            setData(expenseData!!)
            return
        }
        finish()
    }

    @SuppressLint("SetTextI18n")
    private fun setData(expenseData: ExpenseData) {
        binding!!.tvProject.text = expenseData.project_name
        binding!!.tvDate.text = expenseData.expense_date
        binding!!.tvExpenseName.text = expenseData.expense_name
        // The CSI code is appended in parentheses only when it is present. For example, name
        // "Framing" with code "0610" shows "Framing (0610)", and an empty code shows just
        // "Framing".
        binding!!.tvCostCode.text = expenseData.cost_code_name + if (expenseData.cost_code_csi_code.length == 0) "" else " (" + expenseData.cost_code_csi_code + ")"
        binding!!.tvAccount.text = expenseData.category_name
        binding!!.tvBankCreditAccount.text = expenseData.paid_through_name
        binding!!.tvVendor.text = expenseData.vendor_company_name
        binding!!.tvRef.text = expenseData.ref_number
        binding!!.tvEmplayee.text = expenseData.expense_by_name
        // The reason section is hidden entirely when there is no reason, rather than shown with an
        // empty body.
        if (checkIsEmpty(expenseData.reason)) {
            binding!!.incNoteSection.llNotesSection.visibility = View.GONE
        } else {
            binding!!.incNoteSection.llNotesSection.visibility = View.VISIBLE
            binding!!.incNoteSection.tvSectionNotes.text = expenseData.reason

        }
        binding!!.incCreateBYTxt.tvCreatedBy.text = languageHelper!!.getCreatedBy(expenseData.date_added, expenseData.time_added, expenseData.employee)
        binding!!.incCustomFieldDailylog.tvCreatedByCustom.text = languageHelper!!.getCreatedBy(expenseData.date_added, expenseData.time_added,expenseData.employee)
        // is_shared equal to "1" ticks the box; any other value leaves it unticked.
        binding!!.checkShareWithClient.setChecked(expenseData.is_shared.equals("1",ignoreCase = true))

        // Sharing with the client only makes sense for a project record the client can access, so
        // the checkbox is hidden if any of the three ids is empty.
        if (checkIdIsEmpty(expenseData.project_id) || checkIdIsEmpty(expenseData.show_client_access) || checkIdIsEmpty(expenseData.is_access)) {
            binding!!.checkShareWithClient.visibility = View.GONE
        } else {
            binding!!.checkShareWithClient.visibility = View.VISIBLE
        }
        var amt = ""
        try {
            // Amounts are stored in cents. For example, "12345" becomes 123.45, and "1234.5"
            // becomes 12.345, which CEILING rounds up to 12.35. A zero amount becomes an empty
            // string so the total is blanked, and a non-numeric amount throws, leaving amt empty.
            val divideValue = BigDecimal(expenseData.amount).divide(BigDecimal(100))
            amt = divideValue.setScale(2, RoundingMode.CEILING).toString()
            if (amt.toDouble() == 0.0) amt = "" else amt = divideValue.setScale(2, RoundingMode.CEILING).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The currency sign is only prefixed when there is an amount, so a zero or unreadable
        // total shows as blank rather than as a bare sign.
        if (amt.isNotEmpty()) binding!!.tvExpenseTotal.text = currentCurrencySign + CustomNumberFormat.formatValue(amt) else binding!!.tvExpenseTotal.text= ""
        binding!!.tvItemType.text = expenseData.item_type_name
        binding!!.tvTaxRate.text=""
        binding!!.tvAmount.text=""
        // The tax rows are cleared first and filled only when the record carries a tax id.
        if (!checkIdIsEmpty(expenseData.tax_id)) {
            var nettedAmount = 0.0
            try {
                nettedAmount = expenseData.amount.toDouble() / 100
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var temp_tax: String? = ""
            // Trailing zeros are only stripped from rates that contain a dot. "13.000" becomes
            // "13" and "5.50" becomes "5.5", while "10" is left alone instead of being trimmed to
            // "1".
            if (!expenseData.total_tax_rate.contains(".")) temp_tax = expenseData.total_tax_rate else temp_tax = expenseData.total_tax_rate.replace("0*$".toRegex(), "").replace("\\.$".toRegex(), "")
            binding!!.tvTaxRate.text = expenseData.tax_name + " (" + temp_tax + "%)"
            var tax = 0.0
            try {
                // Works as a back-calculation from a tax-inclusive total. For example, an amount
                // of 11300 cents gives 113.0, and at a 13% rate the tax is 113 - 113*100/113 =
                // 13.0. An unparsable rate leaves the tax at 0.0.
                tax = temp_tax!!.toDouble()
                // Tax portion contained in the tax-inclusive amount
                tax = nettedAmount - nettedAmount * 100 / (100 + tax)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var taxAmount = "0.00"
            try {
                taxAmount = getRoundedValue(tax)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding!!.tvAmount.text = currentCurrencySign + CustomNumberFormat.formatValue(taxAmount)
        }
        // Outside Canada and Australia the tax rows are always emptied, even when a tax id was set
        // above.
        if (!application.userSetting.qb_country.equals("CA", ignoreCase = true) && !application.userSetting.qb_country.equals("AU", ignoreCase = true)) {
            binding!!.tvTaxRate.text=""
            binding!!.tvAmount.text=""
        }
        // The checkTextViewEmpty calls below run after every text has been assigned, so they see
        // the final values, including the tax rows just cleared.
        setCommonNotes()
        checkTextViewEmpty(binding!!.tvAmount)
        checkTextViewEmpty(binding!!.tvTaxRate)
        checkTextViewEmpty(binding!!.tvProject)
        checkTextViewEmpty(binding!!.tvDate)
        checkTextViewEmpty(binding!!.tvExpenseName)
        checkTextViewEmpty(binding!!.tvCostCode)
        checkTextViewEmpty(binding!!.tvVendor)
        checkTextViewEmpty(binding!!.tvRef)
        checkTextViewEmpty(binding!!.tvEmplayee)
        checkTextViewEmpty(binding!!.tvExpenseTotal)
        checkTextViewEmpty(binding!!.tvItemType)
        checkTextViewEmpty(binding!!.tvAccount)
        checkTextViewEmpty(binding!!.tvBankCreditAccount)

        binding!!.attachmentViewPreview.setMenuModule(menuModule)
        binding!!.attachmentViewPreview.setProject_id(expenseData.project_id)
        binding!!.attachmentViewPreview.setPrimary_id(expenseData.expense_id)
        // Writers get the editable attachment view, and a null file list is replaced by an empty
        // one. Readers get the read-only view with the files as they are.
        if (!checkIdIsEmpty(menuModule!!.can_write)) {
            if (expenseData.aws_files == null || expenseData.aws_files.isEmpty())
                binding!!.attachmentViewPreview.setAttachments(ArrayList())
            else
                binding!!.attachmentViewPreview.setAttachments(expenseData.aws_files)
        } else {
            binding!!.attachmentViewPreview.setReadOnlyView(expenseData.aws_files)
        }
        setCustomValue(expenseData)
        // Recorded after setCustomValue has decided the strip's visibility; the keyboard listener
        // in onCreate reads this tag.
        binding!!.incEditTablayout.bottomTabs.tag = if (binding!!.incEditTablayout.bottomTabs.visibility == View.VISIBLE) 1 else 0
    }

    /**
     * Shows the Custom tab only if at least one defined custom field has a non-blank value in
     * form_array and the user may read custom fields. Otherwise the strip is hidden and the Custom
     * tab removed, since Details would be the only tab left.
     */
    private fun setCustomValue(dailyLogData:ExpenseData) {
        var isAdd = false
        if (dailyLogData.form_array != null) {
            for (i in dailyLogData.custom_field_form_json_decode.indices) {
                if (dailyLogData.form_array.has((dailyLogData.custom_field_form_json_decode[i] as CustomField).name)) {
                    try {
                        // A stored value that cannot be read as a string throws here; it is logged
                        // and does not count as filled.
                        if (dailyLogData.form_array[(dailyLogData.custom_field_form_json_decode[i] as CustomField).name].asString.trim { it <= ' ' }.isNotEmpty()) {
                            isAdd = true
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        val tabName = "Custom"
        // isTabAvailable keeps repeated calls, from setData and again after custom fields load,
        // from adding a second Custom tab.
        if (isAdd && application.isReadCustomFields) {
            binding!!.incEditTablayout.bottomTabs.visibility = View.VISIBLE
            binding!!.incCustomFieldDailylog.customFieldsView.createCustomFields(dailyLogData.custom_field_form_json_decode, dailyLogData.form_array, false)
            binding!!.incCustomFieldDailylog.customFieldsView.visibility=View.VISIBLE
            if (!isTabAvailable(binding!!.incEditTablayout.bottomTabs, tabName)) {
                binding!!.incEditTablayout.bottomTabs.addTabLanguage(binding!!.incEditTablayout.bottomTabs.newTab().setText((tabName)), binding!!.incEditTablayout.bottomTabs.tabCount)
            }
        } else {
            binding!!.incEditTablayout.bottomTabs.visibility = View.GONE
            removeTab(binding!!.incEditTablayout.bottomTabs, tabName)
        }
    }

    /**
     * Writers get notes in preview mode with the record id, project id and module set, so the
     * notes view can act on this record. Readers get a plain preview of the notes list.
     */
    private fun setCommonNotes() {
        if (!checkIdIsEmpty(menuModule!!.can_write)) {
            binding!!.incEditCommonNote.editCommonNotes.setNotesPreviewMode(expenseData!!.notes_data)
            binding!!.incEditCommonNote.editCommonNotes.setRecordId(expenseData!!.expense_id)
            binding!!.incEditCommonNote.editCommonNotes.setProjectId(expenseData!!.project_id)
            binding!!.incEditCommonNote.editCommonNotes.setMenuModule(menuModule)
            binding!!.incEditCommonNote.editCommonNotes.setEnablePreviewMode(true)
        } else {
            binding!!.incEditCommonNote.editCommonNotes.setNotes(expenseData!!.notes_data, false)
            binding!!.incEditCommonNote.editCommonNotes.setPreviewMode(true)
        }
    }

    /**
     * Tab selection is matched against each tab's tag, "Details" or "Custom", and switches between
     * the details scroll view and the custom fields layout.
     */
    private fun initTabViews() {
        binding!!.incEditTablayout.bottomTabs.addTabLanguage(binding!!.incEditTablayout.bottomTabs.newTab().setText("Details"), true)
        binding!!.incEditTablayout.bottomTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.tag!!.toString().equals("Details", ignoreCase = true)) onDetailsTabSelect() else if (tab.tag!!.toString().equals("Custom", ignoreCase = true)) onCustomTabSelect()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun onDetailsTabSelect() {
        binding!!.nsScrollView.visibility = View.VISIBLE
        binding!!.llCustomTab.visibility = View.GONE
    }
    private fun onCustomTabSelect() {
        binding!!.nsScrollView.visibility = View.GONE
        binding!!.llCustomTab.visibility = View.VISIBLE
    }

    /**
     * Dispatches the item picked in the action sheet by comparing its id with each known action
     * id.
     */
    override fun onClick(actionView: ActionView) {
        if (actionView.id == ActionView.ActionId.share_file.id) {
            getpdfUrl(this,"Expense",expenseData!!.expense_id,"",expenseData!!.email_subject)
        } else  if (actionView.id == ActionView.ActionId.exp_bill_vimeo_url.id) {
            val bill_vimeo_url = "https://vimeo.com/399761037"
            openVimeoUrl(bill_vimeo_url)
        } else if (actionView.id == ActionView.ActionId.view_email_pdf.id) {

            val intentSelectPDFTemplate=Intent(this,SelectPDFTemplate::class.java)
            intentSelectPDFTemplate.putExtra("screen","expense")
            intentSelectPDFTemplate.putExtra("id",expenseData!!.expense_id)
            intentSelectPDFTemplate.putExtra("title","Expense Report")
            intentSelectPDFTemplate.putExtra("subject",expenseData!!.email_subject)
            intentSelectPDFTemplate.putExtra("company_estimate_id",expenseData!!.company_expense_id)
            intentSelectPDFTemplate.putExtra("module_id",menuModule!!.module_id)
            // A record without a project opens the template screen with the project hidden and an
            // empty project id.
            if (!expenseData!!.project_id.equals("", ignoreCase = true)) {
                intentSelectPDFTemplate.putExtra("isProjectVisible",true)
                intentSelectPDFTemplate.putExtra("project_id",expenseData!!.project_id)
            } else {
                intentSelectPDFTemplate.putExtra("isProjectVisible",false)
                intentSelectPDFTemplate.putExtra("project_id","")
            }
            startActivity(intentSelectPDFTemplate)
        } else if (actionView.id == ActionView.ActionId.archive_this_item.id) {
            // Archiving an active record (is_deleted "0") asks for confirmation first; restoring
            // an archived record calls the server straight away.
            if (expenseData!!.is_deleted.equals("0", ignoreCase = true)) {
                DialogHandler.showArchiveItemDialog(this, object : DialogHandler.DialogClickListener {
                    override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {

                        ChangeActiveToAchive("1")
                    }

                    override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
                    }
                })
            } else {

                ChangeActiveToAchive("0")
            }
        } else if (actionView.id == ActionView.ActionId.delete.id) {
            val intent = Intent(this, DeleteRecordActivity::class.java)
            try {
                intent.putExtra("modualkey","expenses")
                intent.putExtra("key",expenseData!!.expense_id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Request code 210 is matched in onActivityResult, where result code 10 refreshes the
            // listings and leaves this screen.
            startActivityForResult(intent, 210)


        } else if (actionView.id == ActionView.ActionId.share_link.id) {
            CommonApisCalls.generateShareLink(this,menuModule!!.module_key,menuModule!!.web_page,expenseData!!.expense_id)
        }
    }

    /**
     * Builds the sheet from the expense action list, adjusting each item to the current user and
     * record before adding it.
     */
    private fun getActionMenu(): ArrayList<ActionView> {
        val actionViews: ArrayList<ActionView> = ArrayList<ActionView>()
        val actionList: List<ActionView> = ActionView.getActionList(ActionView.ModuleClass.expense)
        for (view in actionList)
        {
            if (view.id == ActionView.ActionId.delete.id)
            {
                // Delete is offered only when the logged-in user's is_main_admin_user is "1".
                view.isVisible=loginUserData!!.is_main_admin_user.equals("1",ignoreCase = true)
            }
            if (view.id == ActionView.ActionId.archive_this_item.id)
            {
                if (expenseData!!.is_deleted.equals("0",ignoreCase = true)) view.setActionName("Archive This Item")
                else  view .setActionName("Change Status to Active")
            }

            actionViews.add(view)
        }
        return actionViews
    }

    /**
     * On the server call's success callback the local is_deleted flag is flipped, so the next
     * action sheet shows the opposite label, and a "refreshExpenses" event is posted for any
     * listeners.
     */
    fun ChangeActiveToAchive(status: String) {
        CommonApisCalls.ChangeActiveToAchieve(this,expenseData!!.expense_id,menuModule!!.module_key,status) {
            if (expenseData!!.is_deleted.equals("0",ignoreCase = true))expenseData!!.is_deleted="1"
            else expenseData!!.is_deleted="0"
            try {EventBus.getDefault().post(DefaultEvent("refreshExpenses", ""))
            } catch (e: Exception) { e.printStackTrace() } }
    }

    /**
     * Reloads the record from the server. It is also the fallback after an edit result that did
     * not hand back saved data.
     */
    fun getDetails() {
        startprogressdialog()
        try {
            mAPIService!!.get_expense_detail("get_project_expense_detail",expenseData!!.expense_id,menuModule!!.module_id,loginUserData!!.company_id,loginUserData!!.user_id).enqueue(object : Callback<ExpenseUpdateResponce?> {
                override fun onResponse(call: Call<ExpenseUpdateResponce?>, response: Response<ExpenseUpdateResponce?>) {
                    stopprogressdialog()
                    // An unsuccessful HTTP response or an empty body only stops the progress
                    // dialog and keeps the current data on screen. A body whose success is not "1"
                    // shows its message and closes the screen.
                    if (response.isSuccessful && response.body() != null) {
                        if (response.body()!!.success.equals("1", ignoreCase = true)) {
                            expenseData = response.body()!!.data
                            setData(expenseData!!)
                            // Custom field definitions are loaded after the redraw, and
                            // setCustomValue runs again once they arrive so the Custom tab
                            // reflects them.
                            ApiCallHandler.getInstance().initCallForCustomFields(this@ExpensePreviewActivity,true) { setCustomValue(expenseData!!) }
                        } else {
                            ContractorApplication.showToast(this@ExpensePreviewActivity, response.body()!!.message, true)
                            finish()
                        }
                    }
                }

                // A network failure shows the error and closes the preview.
                override fun onFailure(call: Call<ExpenseUpdateResponce?>, t: Throwable) {
                    ContractorApplication.showErrorToast(this@ExpensePreviewActivity, t)
                    finish()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    /**
     * The attachment view sees every result first, so it can handle its own picker results.
     * Successful uploads replace the record's file list in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The attachment listener only updates expenseData when a record is loaded; it does not
        // redraw the view.
        binding!!.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, object : CommonApisCalls.AttachmentListener {
            override fun onSuccess(listFile: ArrayList<AWS_FileData>) {
                if (expenseData != null) expenseData!!.aws_files = listFile
            }

            override fun onFailed() {}
        })
        // On a saved edit the record is redrawn from the shared slot and the tab the editor
        // reports is reselected. Any other successful edit result falls back to getDetails.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_EDIT_ACTION)
            {
                if (data!=null && data.getBooleanExtra("IsSaveData", false) && application.modelType is ExpenseData)
                {
                    expenseData = application.modelType as ExpenseData
                    setData(expenseData!!)
                    if (data.hasExtra("Tab")) {
                        val tab=data.getStringExtra("Tab")
                        try {
                            val tabLayoutPosition = getTabIndex(
                                binding!!.incEditTablayout.bottomTabs, tab)
                            binding!!.incEditTablayout.bottomTabs.getTabAt(tabLayoutPosition)!!
                                .select()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                else getDetails()
            }
        } else if (resultCode == RESULT_CANCELED)
        {
            // A cancelled child screen can still report a tab name, which is selected here so the
            // preview matches where the user left off.
            if (data!=null && data.hasExtra("Tab")) {
                val tab=data.getStringExtra("Tab")
                try {
                    val tabLayoutPosition = getTabIndex(
                        binding!!.incEditTablayout.bottomTabs, tab)
                    binding!!.incEditTablayout.bottomTabs.getTabAt(tabLayoutPosition)!!
                        .select()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        // After a delete the listings are told to refresh, the dashboard is refreshed when one is
        // registered, and the preview closes.
        if (requestCode == 210 && resultCode == 10) {
            EventBus.getDefault().post(DefaultEvent("refreshExpenses", ""))
            if (ConstantData.dashBoardFragment2!=null) ConstantData.dashBoardFragment2.refreshOnlyDashboard()
            onBackPressed()

        }
        // For request 5555, notes returned in the "data" extra replace the cached list and are
        // redrawn directly.
        if (requestCode == 5555 && resultCode == RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                val notes = data.getSerializableExtra("data") as java.util.ArrayList<CommonNotesModel.Data?>?

                if (notes != null) {
                    expenseData!!.notes_data = notes
                    setCommonNotes()
                }
            } else {
                // Without returned notes, the list is fetched again from the server, but only when
                // the record has an id.
                if (!checkIdIsEmpty(expenseData!!.expense_id)) getCommonNotes()
            }
        }
    }

    /**
     * Fetches the record's notes for this module and redraws the notes section with the result.
     */
    private fun getCommonNotes() {
        CommonApisCalls.getNote(context,expenseData!!.expense_id,menuModule!!.module_key) {
            expenseData!!.notes_data = it as java.util.ArrayList<CommonNotesModel.Data?>
            setCommonNotes()
        }
    }

    /**
     * Hides the soft keyboard when the screen pauses, so it does not stay open over the next
     * screen.
     */
    override fun onPause() {
        super.onPause()
        hideSoftKeyboardRunnable(this)
    }
}
