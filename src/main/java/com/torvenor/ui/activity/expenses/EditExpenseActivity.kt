/*
 * Runs the screen for editing an expense: a ViewPager holds a details fragment and, when the
 * application allows writing custom fields, a custom fields fragment, with bottom tabs kept in the
 * same order so a tab position is also a page index. Save validates both fragments, disables the
 * button and hands off to the details fragment's saveData. openPreview posts refresh events,
 * stores the custom field values against the expense, then either returns a result to the caller
 * or opens ExpensePreviewActivity. Back navigation offers a save-changes dialog when either
 * fragment reports unsaved edits. Otherwise it finishes with a result code that depends on whether
 * the attachment or note views made API calls.
 */
package com.torvenor.ui.activity.expenses

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.ui.base.TimerBaseActivity
import com.torvenor.data.apis.ApiCallHandler
import com.torvenor.data.apis.CommonApisCalls
import com.torvenor.ui.popups.DialogHandler
import com.torvenor.utility.common.LanguageHelper
import com.torvenor.ui.adapter.PagerAdapter
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout
import com.torvenor.ui.activity.daily_logs.tab_fagments.CustomFieldsFragment
import com.torvenor.databinding.ActivityEditEstimate2Binding
import com.torvenor.model.CustomField
import com.torvenor.model.ExpenseData
import com.torvenor.model.User
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Every method reaches the views through binding!!, so nothing here may run before onCreate has
 * inflated the layout.
 */
class EditExpenseActivity : TimerBaseActivity() {
    var binding:ActivityEditEstimate2Binding? =null
    var detailsExpenseFragment: DetailsExpenseFragment? = null
    var customFieldsFragment: CustomFieldsFragment? = null
    var loginUserData: User? = null
    var pagerAdapter: PagerAdapter? = null
    var languageHelper: LanguageHelper? = null
    var gson: Gson? = null

    /**
     * The steps run in a fixed order because initViews reads languageHelper for the title and the
     * tab listeners must exist before an incoming tab is selected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditEstimate2Binding.inflate(layoutInflater)
        setContentView(binding!!.root)
        languageHelper = LanguageHelper(this, javaClass)
        initViews()
        setListeners()
        // When the custom fields call completes, the custom fields fragment is told to refresh its
        // fields.
        ApiCallHandler.getInstance().initCallForCustomFields(this@EditExpenseActivity, true) { refreshCustomFields() }
        try {
            // The "Tab" extra is an int position. If it is out of range, getTabAt returns null and
            // nothing is selected; for example, 1 when there is no Custom tab.
            if (intent.hasExtra("Tab")) {
                val tab = binding!!.incEditTablayout.bottomTabs.getTabAt(
                    intent.getIntExtra("Tab", 0)
                )
                tab?.select()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initViews() {
        binding!!.incEditHeaderToolbar.textTitle.text = languageHelper!!.getStringFromId(R.string.txt_title_expense)
        // menuModule must be set before initFragTab, because CustomFieldsFragment.newInstance and
        // getModuleSetting both read it.
        menuModule = application.getModule("expenses")
        mAPIService = ConstantData.getAPIService()

        loginUserData = application.loginUser
        gson = Gson()
        initFragTab()
        initViewPager()
        // Module settings are fetched only when the application's current modelType is not an
        // ExpenseData.
        if (application.modelType !is ExpenseData) {
            getModuleSetting()
        }
        // Details goes in as tab 0 to match the pager's first page. The Custom tab below is
        // appended at tabCount, making it index 1, the same index initViewPager gives the custom
        // page.
        binding!!.incEditTablayout.bottomTabs.addTabLanguage(binding!!.incEditTablayout.bottomTabs.newTab().setText("Details"), true)
        if (application.isWriteCustomFields) {
            // While the soft keyboard is open, the bottom tabs are hidden; they come back through
            // showBottomView when it closes.
            KeyboardVisibilityEvent.setEventListener(this, object : KeyboardVisibilityEventListener {
                override fun onVisibilityChanged(isOpen: Boolean) {
                    if (isOpen) {
                        binding!!.incEditTablayout.bottomTabs.visibility = View.GONE
                    } else {
                        showBottomView(binding!!.incEditTablayout.bottomTabs)
                    }
                }
            })
            binding!!.incEditTablayout.bottomTabs.visibility = View.VISIBLE
            binding!!.incEditTablayout.bottomTabs.addTabLanguage(
                binding!!.incEditTablayout.bottomTabs.newTab().setText("Custom"),
                binding!!.incEditTablayout.bottomTabs.tabCount
            )
        } else {
            binding!!.incEditTablayout.bottomTabs.visibility = View.GONE
        }
    }

    private fun initFragTab() {
        detailsExpenseFragment = DetailsExpenseFragment()
        customFieldsFragment = CustomFieldsFragment.newInstance(menuModule)
    }

    private fun initViewPager() {
        pagerAdapter = PagerAdapter(supportFragmentManager)
        pagerAdapter!!.addFragment(detailsExpenseFragment as Fragment?, "Details")
        if (application.isWriteCustomFields) {
            pagerAdapter!!.addFragment(customFieldsFragment as Fragment?, "Custom")
        }

        // Setting the limit to the page count keeps every page's fragment attached when off
        // screen, so the details and custom fields views stay reachable from validation and saving
        // whichever tab is shown.
        binding!!.viewPager.offscreenPageLimit = pagerAdapter!!.count
        binding!!.viewPager.adapter = pagerAdapter
        binding!!.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // A selected tab's position is used directly as the page index. Both lists must be built
        // in the same order, or a tap would show the wrong page.
        binding!!.incEditTablayout.bottomTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding!!.viewPager.setCurrentItem(binding!!.incEditTablayout.bottomTabs.selectedTabPosition, false)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun setListeners() {
        // Closes the keyboard before validating. The button is disabled to stop repeat taps during
        // the save; isValidData turns it back on whenever validation fails.
        binding!!.incEditHeaderToolbar.SaveBtn.setOnClickListener{
            hideSoftKeyboardRunnable(this)
            if (isValidData()) {
                binding!!.incEditHeaderToolbar.SaveBtn.isClickable = false
                binding!!.incEditHeaderToolbar.SaveBtn.isEnabled = false
                detailsExpenseFragment!!.saveData()

            }
        }
        // Cancel goes through onBackPressed, so it gets the same unsaved-changes check as the
        // system back button.
        binding!!.incEditHeaderToolbar.cancel.setOnClickListener { onBackPressed() }
    }

    /**
     * Does nothing unless custom fields are writable. If the response lacks
     * "custom_field_form_json_decode", no fields are set. If that value cannot be parsed as a
     * CustomField list, an empty list is passed on instead, and malformed JSON as a whole is
     * caught by the outer handler.
     */
    private fun getModuleSetting() {
        if (!application.isWriteCustomFields) return
        CommonApisCalls.getModuleSetting(
            this, menuModule.module_key, menuModule.module_id
        ) { responce ->
            try {
                val jsonObject = JSONObject(responce)
                if (jsonObject.has("custom_field_form_json_decode")) {
                    var jsonarray: ArrayList<CustomField>
                    try {
                        val custom_field_form_json_decode =
                            jsonObject.getString("custom_field_form_json_decode")

                        val listType = object : TypeToken<ArrayList<CustomField>>() {}.type
                        jsonarray = Gson().fromJson(custom_field_form_json_decode, listType)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        jsonarray = ArrayList()
                    }
                    setCustomFields(jsonarray)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setCustomFields(customFields: ArrayList<CustomField>?) {
        if (customFieldsFragment != null) {
            customFieldsFragment!!.createView(customFields)
        }
    }

    fun refreshCustomFields() {
        if (customFieldsFragment != null) customFieldsFragment!!.refreshFields()
    }

    /**
     * The result first goes to the fragment of the page currently shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pagerAdapter!!.getItem(binding!!.viewPager.currentItem)
            .onActivityResult(requestCode, resultCode, data)
        // The details fragment also receives results while another tab is shown
        try {
            // Checked so the details fragment does not get a result twice. On page 1 (Custom) it
            // gets the result here in addition to the custom page; on page 0 it already got it
            // above.
            if (binding!!.viewPager.currentItem != 0) {
                detailsExpenseFragment!!.onActivityResult(requestCode, resultCode, data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Choosing save clicks the Save button, so validation and the normal save flow run; choosing
     * not to save exits without saving.
     */
    fun changesDialog() {
        DialogHandler.showSaveChangesDialog(this, object : DialogHandler.DialogClickListener {
            override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
                binding!!.incEditHeaderToolbar.SaveBtn.performClick()
            }

            override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
                onBackWithExit()
            }
        })
    }

    private fun onBackWithExit() {
        // The "Tab" extra carries the selected tab's tag as a String; the cast fails into the
        // catch if the tag is some other type.
        val resultIntent = Intent()
        try {
            resultIntent.putExtra(
                "Tab",
                binding!!.incEditTablayout.bottomTabs.getTabAt(binding!!.incEditTablayout.bottomTabs.selectedTabPosition)?.tag as String?
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // RESULT_CANCELED is set only when neither the attachment view nor the notes view has
            // isApiCall set. Either one set, or any exception while reading them, gives RESULT_OK.
            if (!detailsExpenseFragment!!.binding!!.incEditAttchView.editAttachmentView.isApiCall
            ) {
                if (!detailsExpenseFragment!!.binding!!.incEditCommonNote.editCommonNotes.isApiCall
                ) {
                    setResult(RESULT_CANCELED, resultIntent)

                } else setResult(RESULT_OK, resultIntent)
            } else setResult(RESULT_OK, resultIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            setResult(RESULT_OK, resultIntent)
        }
        hideSoftKeyboard(this@EditExpenseActivity)
        finish()
    }

    private fun isValidData(): Boolean {
        // The details fragment is checked first; if it fails, the custom fields are not checked.
        // Every failure path re-enables the Save button disabled by the click handler.
        if (detailsExpenseFragment != null) if (!detailsExpenseFragment!!.isValidData) {
            binding!!.incEditHeaderToolbar.SaveBtn.isClickable = true
            binding!!.incEditHeaderToolbar.SaveBtn.isEnabled = true
            return false
        }
        if (customFieldsFragment != null && customFieldsFragment!!.getCustomFieldsView(this@EditExpenseActivity) != null) {
            if (!customFieldsFragment!!.getCustomFieldsView(this@EditExpenseActivity).isValidData) {
                try {
                    // Switches to the custom tab so the user sees which required fields are empty.
                    val tab = binding!!.incEditTablayout.bottomTabs.getTabAt(
                        getTabIndex(binding!!.incEditTablayout.bottomTabs, "custom")
                    )
                    tab?.select()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                ContractorApplication.showToast(
                    this@EditExpenseActivity,
                    "Please Enter Required Data.",
                    false
                )
                binding!!.incEditHeaderToolbar.SaveBtn.isClickable = true
                binding!!.incEditHeaderToolbar.SaveBtn.isEnabled = true
                return false
            }
        }
        return true
    }

    /**
     * Both refresh events are posted before the custom field save starts, so listeners are
     * notified even if that save later fails.
     */
    fun openPreview(expenseData: ExpenseData, msg: String?) {
        try {
            EventBus.getDefault().post(DefaultEvent("refreshExpenses", ""))
            EventBus.getDefault().post(DefaultEvent("expensesADDED", ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The custom fields fragment is always created in initFragTab, so it is non-null here even
        // when no Custom tab is shown.
        CommonApisCalls.saveCustomField(this@EditExpenseActivity,
            customFieldsFragment!!.getCustomFieldsView(this@EditExpenseActivity),
            expenseData.custom_field_id, expenseData.expense_id,
            menuModule.module_id, application.loginUser.user_id,
            application.loginUser.company_id) { data ->
            ContractorApplication.showToast(this@EditExpenseActivity, msg, true)
            // A null response leaves the expense's earlier custom field values in place.
            if (data != null) {
                expenseData.custom_field_form_json_decode =
                    data.custom_field_form_json_decode
                expenseData.form_array = data.form_array
                expenseData.custom_field_id = data.custom_field_id
            }
            // The updated expense is stored as the application's modelType before the activity
            // finishes.
            application.modelType = expenseData
            // When opened from the preview, the caller gets RESULT_OK with IsSaveData set to true.
            // Otherwise a new preview is started and the result code is 71; the activity finishes
            // in both cases.
            if (intent.hasExtra("IsFromPreview")) {
                val returnIntent =
                    Intent()
                returnIntent.putExtra("IsSaveData", true)
                try {
                    returnIntent.putExtra(
                        "Tab",
                        binding!!.incEditTablayout.bottomTabs.getTabAt(binding!!.incEditTablayout.bottomTabs.selectedTabPosition)?.tag as String?
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                setResult(RESULT_OK, returnIntent)
            } else {
                val intent = Intent(
                    this@EditExpenseActivity,
                    ExpensePreviewActivity::class.java
                )
                try {
                    intent.putExtra(
                        "Tab",
                        binding!!.incEditTablayout.bottomTabs.getTabAt(binding!!.incEditTablayout.bottomTabs.selectedTabPosition)?.tag as String?
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                intent.putExtra("isDetail", false)
                startActivity(intent)
                setResult(71)
            }
            finish()
        }
    }

    /**
     * The dialog appears when the details fragment has an expense and either it or the custom
     * fields view reports unsaved changes. With no expense loaded, or on any exception, the screen
     * exits directly.
     */
    override fun onBackPressed() {
        try {
            if (detailsExpenseFragment!!.expenseData != null) {
                if (detailsExpenseFragment!!.isSaveChange) {
                    changesDialog()
                } else {
                    if (customFieldsFragment!!.getCustomFieldsView(this@EditExpenseActivity).isSaveChanges) {
                        changesDialog()
                    } else {
                        onBackWithExit()
                    }
                }
            } else {
                onBackWithExit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onBackWithExit()
        }
    }

    override fun selectTab(bottom_tabs: CustomLanguageTabLayout, index: Int) {
        try {
            // An out-of-range index makes getTabAt return null; the !! then throws, and the catch
            // swallows it, so nothing is selected.
            bottom_tabs.getTabAt(index)!!.select()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        // The keyboard is closed whenever the screen is paused, so it does not stay open over the
        // next screen.
        super.onPause()
        hideSoftKeyboardRunnable(this)
    }
}
