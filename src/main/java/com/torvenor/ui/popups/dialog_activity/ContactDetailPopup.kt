/*
 * Shows one directory record, fetched by the "id" extra, as a popup with name, company, phone,
 * cell, address and email rows, each of which opens the matching app when tapped. onCreate reads
 * the extras, wires the clicks in findViews and then starts get_directory_detail. On success
 * setData fills the rows; on any error a toast is shown and the popup closes. When "contact_id" is
 * given, setData shows that entry from the record's contacts list instead of the record itself.
 * "View full details" hands the record to a preview activity chosen by its type, and this popup
 * closes when that preview returns.
 */
package com.torvenor.ui.popups.dialog_activity

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.databinding.ContactDetailBinding
import com.torvenor.model.ContactData
import com.torvenor.model.Employee
import com.torvenor.model.EmployeeDetails
import com.torvenor.model.ModelType
import com.torvenor.ui.activity.directory.ContractorPreviewActivity
import com.torvenor.ui.activity.directory.LeadPreviewActivity
import com.torvenor.ui.activity.directory.MiscPreviewActivity
import com.torvenor.ui.activity.directory.customer.CustomerPreviewActivity
import com.torvenor.ui.activity.directory.employee.EmployeePreviewActivity
import com.torvenor.ui.activity.directory.vendor.VendorPreviewActivity
import com.torvenor.ui.base.BaseActivity
import com.torvenor.utility.ConstantData
import com.torvenor.utility.common.OnSingleClickListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContactDetailPopup : BaseActivity() {
    lateinit var binding: ContactDetailBinding
    /**
     * Holds the fetched record; it stays null until the detail call succeeds, and both the email
     * icon and the full-details link read it.
     */
    var employeeData: Employee? = null
    var id: String? = null
    /**
     * When non-empty, setData shows the matching entry in the record's contacts list rather than
     * the record's own fields.
     */
    var contact_id: String? = null
    /**
     * When true, setData hides the full-details link and skips the per-type permission check.
     */
    var isEdit = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContactDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must be set before get_directory_detail, which dereferences mAPIService with !!.
        mAPIService = ConstantData.getAPIService(this)
        id = intent.getStringExtra("id")
        contact_id = intent.getStringExtra("contact_id")
        isEdit = intent.getBooleanExtra("isEdit", false)
        findViews()
        get_directory_detail(id)
    }

    private fun findViews() {
        binding.tvEmail.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                ContractorApplication.redirectToMail(this@ContactDetailPopup, getText(binding.tvEmail))
            }
        })

        // The email icon is hidden when the send_email module's can_write passes checkIdIsEmpty,
        // but its click listener is still attached below.
        if (checkIdIsEmpty(getMenuModule("send_email").can_write))
            binding.ivEmail.visibility = View.GONE

        binding.ivEmail.setOnClickListener {
            // With no contact_id, mailTo receives the whole record; with a contact selected, the
            // mail app opens with the address shown in tvEmail.
            if (checkIdIsEmpty(contact_id)) mailTo(employeeData)
            else ContractorApplication.redirectToMail(this@ContactDetailPopup, getText(binding.tvEmail))
        }
        // The icon is disabled on tap so a quick second tap does not dial twice; onResume and
        // onActivityResult enable it again when the user comes back.
        binding.ivPhone.setOnClickListener { v: View ->
            binding.ivPhone.isEnabled = false
            ContractorApplication.redirectToPhone(
                this@ContactDetailPopup,
                v,
                getText(binding.tvPhone)
            )
        }
        // Same guard as the phone icon, using the cell number.
        binding.ivCell.setOnClickListener { v: View ->
            binding.ivCell.isEnabled = false
            ContractorApplication.redirectToCell(
                this@ContactDetailPopup,
                v,
                getText(binding.tvCell)
            )
        }
        binding.ivAddress.setOnClickListener {
            ContractorApplication.redirectToMap(this@ContactDetailPopup, getText(binding.tvAddress))
        }
        binding.cancel.setOnClickListener { finish() }
        binding.tvViewFullDetails.setOnClickListener {
            // isBaseOpen stops a second tap from opening another preview. The popup closes once the
            // preview returns a result.
            if (!isBaseOpen) {
                isBaseOpen = true
                clickForEdit(employeeData)
            } else {
                finish()
            }
        }
    }

    /**
     * Asynchronous: the progress dialog stays up until either callback runs, and every path except
     * a successful "1" response ends with finish().
     */
    fun get_directory_detail(user_id: String?) {
        startprogressdialog()
        mAPIService!!.get_customer_detail(
            "get_directory_detail",
            user_id,
            application!!.company_id,
            application!!.user_id
        )
            .enqueue(object : Callback<EmployeeDetails?> {
                override fun onResponse(
                    call: Call<EmployeeDetails?>,
                    response: Response<EmployeeDetails?>
                ) {
                    stopprogressdialog()
                    // A body must exist and its success field must equal "1", compared without
                    // case, before data is stored and shown.
                    if (response.isSuccessful && response.body() != null) {
                        if (response.body()!!.success.equals("1", ignoreCase = true)) {
                            employeeData = response.body()!!.data
                            setData(employeeData)
                        } else {
                            ContractorApplication.showToast(
                                this@ContactDetailPopup,
                                response.body()!!.message,
                                true
                            )
                            finish()
                        }
                    } else {
                        ContractorApplication.showToast(
                            this@ContactDetailPopup,
                            response.message(),
                            true
                        )
                        finish()
                    }
                }

                override fun onFailure(call: Call<EmployeeDetails?>, t: Throwable) {
                    stopprogressdialog()
                    ContractorApplication.showErrorToast(this@ContactDetailPopup, t)
                    finish()
                }
            })
    }

    /**
     * Maps a directory type id to its module read check. setData ignores the returned Boolean, so
     * the real effect is that a passing getter makes the full-details link visible. Example: type
     * "2" reads isEmployeeVisible, and if the employees module's can_read is non-empty the link
     * appears. Unknown ids return true without touching the link.
     */
    fun checkForDirectorySubTypeVisibility(typeID: String): Boolean {
        return when (typeID) {
            "22" -> {
                isVendorVisible
            }

            "23" -> {
                isMiscContactVisible
            }

            "1", "2" -> {
                isEmployeeVisible
            }

            "3" -> {
                isCustomerVisible
            }

            "4" -> {
                isContractorVisible
            }

            "204" -> {
                isLeadsVisible
            }

            else -> {
                true
            }
        }
    }

    /**
     * Each of these getters has a side effect: reading it shows the full-details link when the
     * module's can_read is non-empty. That is why they are only read through
     * checkForDirectorySubTypeVisibility.
     */
    val isContractorVisible: Boolean
        get() {
            if (checkIdIsEmpty(application!!.getModule("contractors").can_read)) {
                return false
            }
            ViewFullDetails()
            return true
        }
    val isEmployeeVisible: Boolean
        get() {
            if (checkIdIsEmpty(application!!.getModule("employees").can_read)) {
                return false
            }
            ViewFullDetails()
            return true
        }
    val isCustomerVisible: Boolean
        get() {
            if (checkIdIsEmpty(application!!.getModule("customers").can_read)) {
                return false
            }
            ViewFullDetails()
            return true
        }
    val isMiscContactVisible: Boolean
        get() {
            if (checkIdIsEmpty(
                    application!!.getModule("misc_contacts").can_read
                )
            ) {
                return false
            }
            ViewFullDetails()
            return true
        }
    val isVendorVisible: Boolean
        get() {
            if (checkIdIsEmpty(application!!.getModule("vendors").can_read)) {
                return false
            }
            ViewFullDetails()
            return true
        }
    val isLeadsVisible: Boolean
        get() {
            if (checkIdIsEmpty(application!!.getModule("leads").can_read)) {
                return false
            }
            ViewFullDetails()
            return true
        }

    /**
     * Only ever sets the link to VISIBLE; it is hidden only by setData when isEdit is true.
     */
    fun ViewFullDetails() {
        binding.tvViewFullDetails.visibility = View.VISIBLE
    }

    /**
     * Fills the rows either from one contact (when contact_id is set) or from the record itself,
     * then hides every row whose text ended up empty.
     */
    fun setData(employee: Employee?) {
        if (isEdit) {
            binding.tvViewFullDetails.visibility = View.GONE
        } else {
            checkForDirectorySubTypeVisibility(employee!!.type)
        }
        binding.tvCompanyName.text = employee!!.company_name
        if (!checkIdIsEmpty(contact_id)) {
            val jsonArray = employee.contacts
            // Scans the contacts for an id match without regard to case. If nothing matches, the
            // loop sets none of the name, phone, cell, address or email fields.
            for (i in jsonArray.indices) {
                if ((jsonArray[i] as ContactData).contact_id
                        .equals(contact_id, ignoreCase = true)
                ) {
                    // trim drops the joining space when one part is empty, e.g. "" + " " + "Lee"
                    // gives "Lee".
                    binding.tvName.text =
                        ((jsonArray[i] as ContactData).first_name + " " + (jsonArray[i] as ContactData).last_name).trim()
                    binding.tvPhone.text = (jsonArray[i] as ContactData).phone
                    binding.tvCell.text = (jsonArray[i] as ContactData).cell
                    // A contact entry has no address here, so the address row always ends up
                    // hidden in this branch.
                    binding.tvAddress.text = ""
                    if (checkIsEmpty((jsonArray[i] as ContactData).email)) {
                        binding.llEmail.visibility = View.GONE
                    } else {
                        // The address is wrapped in an underline and a font tag coloured with the
                        // colorPrimary string, so it reads as a link.
                        binding.tvEmail.text = Html.fromHtml(
                            "<u><font color='" + context.getString(R.string.colorPrimary)
                                    + "'>" + (jsonArray[i] as ContactData).email + "</font></u>"
                        )
                        binding.llEmail.visibility = View.VISIBLE
                    }
                    // Only the first matching contact is used.
                    break
                }
            }
        } else {
            binding.tvName.text = (employee.first_name + " " + employee.last_name).trim()
            binding.tvPhone.text = employee.phone
            binding.tvCell.text = employee.cell
            binding.tvAddress.text = getAddress(employee)
            if (checkIsEmpty(employee.email)) {
                binding.llEmail.visibility = View.GONE
            } else {
                binding.tvEmail.text = Html.fromHtml(
                    "<u><font color='" + context.getString(R.string.colorPrimary)
                            + "'>" + employee.email + "</font></u>"
                )
                binding.llEmail.visibility = View.VISIBLE
            }
        }
        // The phone, cell and address rows are hidden or shown by whether their text is empty
        // after the branch above.
        checkTextViewEmpty(binding.tvCompanyName)
        checkTextViewEmpty(binding.tvName)
        if (checkIsEmpty(binding.tvPhone)) binding.llPhone.visibility =
            View.GONE else binding.llPhone.visibility = View.VISIBLE
        if (checkIsEmpty(binding.tvCell)) binding.llCell.visibility =
            View.GONE else binding.llCell.visibility = View.VISIBLE
        if (checkIsEmpty(binding.tvAddress)) binding.llAddress.visibility =
            View.GONE else binding.llAddress.visibility = View.VISIBLE
    }

    /**
     * Opens the preview screen for the record's type with request code 71. Only types 2, 3, 4, 22,
     * 23 and 204 start an activity; for any other type nothing opens, isBaseOpen stays true, and
     * the next tap on the link closes the popup.
     */
    fun clickForEdit(data: Employee?) {
        if (data == null) return
        // The record is cast to ModelType and stored on the application object before any preview
        // starts.
        application!!.modelType = data as ModelType?
        if (data.type.equals("2", ignoreCase = true)) {
            try {
                val intent = Intent(this, EmployeePreviewActivity::class.java)
                intent.putExtra("isDetail", false)
                startActivityForResult(intent, 71)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (data.type.equals("3", ignoreCase = true)) {
            try {
                startActivityForResult(
                    Intent(this, CustomerPreviewActivity::class.java),
                    71
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (data.type.equals("4", ignoreCase = true)) {
            startActivityForResult(Intent(this, ContractorPreviewActivity::class.java), 71)
        } else if (data.type.equals("22", ignoreCase = true)) {
            startActivityForResult(Intent(this, VendorPreviewActivity::class.java), 71)
        } else if (data.type.equals("23", ignoreCase = true)) {
            startActivityForResult(Intent(this, MiscPreviewActivity::class.java), 71)
        } else if (data.type.equals("204", ignoreCase = true)) {
            application!!.modelType = data as ModelType?
            val intent = Intent(this, LeadPreviewActivity::class.java)
            // Lead and employee previews both get isDetail set to false; the other previews
            // receive no extras.
            intent.putExtra("isDetail", false)
            startActivityForResult(intent, 71)
        }
    }

    /**
     * Runs when the user returns from any started activity, so both call icons are enabled again
     * first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        binding.ivPhone.isEnabled = true
        binding.ivCell.isEnabled = true
        if (requestCode == 71) {
            // A preview that returns 79 makes this popup report RESULT_OK to its caller. Any other
            // code still closes the popup without setting a result here.
            if (resultCode == 79) setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Covers the return from the dialer or a map, which started no activity for result, so
     * onActivityResult would not re-enable the icons.
     */
    override fun onResume() {
        super.onResume()
        binding.ivPhone.isEnabled = true
        binding.ivCell.isEnabled = true
    }
}
