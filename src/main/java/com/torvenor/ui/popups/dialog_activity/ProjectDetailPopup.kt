/*
 * Shows a read-only summary of one project in a dialog-style activity: customer phone, cell,
 * email, address and a map pin. onCreate picks one of two loaders based on the user's read access
 * to projects. Each loader stores its result in projectData and passes it to setData, which calls
 * initViews to set up the map and click handlers before filling and hiding rows. The handlers in
 * initViews read projectData with !!, so initViews must only run after a load has succeeded. The
 * phone and cell icons disable themselves on tap and are enabled again in onResume and
 * onActivityResult.
 */
package com.torvenor.ui.popups.dialog_activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.data.apis.CommonApisCalls
import com.torvenor.databinding.ProjectDetailBinding
import com.torvenor.model.Employee
import com.torvenor.model.ProjectAddResponce
import com.torvenor.model.ProjectData
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.base.BaseActivity
import com.torvenor.utility.ConstantData
import com.torvenor.utility.TimecardMapFragment
import com.torvenor.utility.common.LanguageHelper
import com.torvenor.utility.common.OnSingleClickListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProjectDetailPopup : BaseActivity() {
    lateinit var binding: ProjectDetailBinding
    var languageHelper: LanguageHelper? = null
    /**
     * Read from the "isEdit" extra; when true, setData hides the link to the full project preview.
     */
    var isEdit: Boolean = false
    /**
     * Falls back to an empty string when the extra is missing, and is sent unchanged to whichever
     * loader runs.
     */
    var projectId = ""
    /**
     * Stays null until a loader succeeds; setData and every handler in initViews depend on it
     * being set.
     */
    var projectData: ProjectData? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProjectDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mAPIService = ConstantData.getAPIService(this)
        languageHelper = LanguageHelper(this, javaClass)
        isEdit = intent.getBooleanExtra("isEdit", false)
        projectId = intent.getStringExtra("project_id") ?: ""
        binding.textTitle.text = "${getModule_Name("projects")} ${languageHelper!!.getStringFromString("Details")}"
        // A user with project read access gets the full detail call; anyone else gets the
        // project-location lookup.
        if (hasAccessRead("projects")) {
            getProjectDetails()
        } else {
            getProjectDetailsIfNoAccess()
        }
    }

    /**
     * Requests the full project detail for the current company and user, and shows a progress
     * dialog until a reply arrives.
     */
    fun getProjectDetails() {
        startprogressdialog()
        mAPIService.get_project_detail("get_project_detail", application.company_id, projectId, application.user_id, "project")
            .enqueue(object : Callback<ProjectAddResponce> {
                // A non-success HTTP status or a null body shows the status message and closes the
                // popup.
                override fun onResponse(call: Call<ProjectAddResponce>, response: Response<ProjectAddResponce>) {
                    stopprogressdialog()
                    val body = response.body()
                    if (response.isSuccessful && body != null) {
                        // The success flag is matched against "1" without regard to case; any
                        // other value counts as a failure.
                        if (body.success.equals("1", true)) {
                            projectData = body.data
                            setData(projectData)
                        } else {
                            ContractorApplication.showToast(this@ProjectDetailPopup, body.message, true)
                            // Closing is delayed by 2000 ms so the toast can be seen before the
                            // popup goes away.
                            Handler().postDelayed({ finish() }, 2000)
                        }
                    } else {
                        ContractorApplication.showToast(this@ProjectDetailPopup, response.message(), true)
                        finish()
                    }
                }

                // A network failure only dismisses the progress dialog, so the popup stays open
                // with its rows unfilled.
                override fun onFailure(call: Call<ProjectAddResponce>, t: Throwable) {
                    stopprogressdialog()
                }
            })
    }

    /**
     * Fallback loader for users without read access: fetches the project as a raw JSON string
     * through a shared helper and maps it onto ProjectData with Gson.
     */
    fun getProjectDetailsIfNoAccess() {
        startprogressdialog()
        ContractorApplication.getProjectLocation(projectId, object : CommonApisCalls.DefaultErrorResponseListener {
            // An error only stops the progress dialog; nothing is shown and the popup stays open.
            override fun onError(response: String?) {
                stopprogressdialog()
            }

            override fun onSuccess(response: String?) {
                stopprogressdialog()
                try {
                    val gson = Gson().fromJson(response, ProjectData::class.java)
                    projectData = gson
                    setData(projectData)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    private fun initViews() {
        // The map is shown only when both coordinate strings are non-empty; otherwise the whole
        // map row is hidden.
        if (projectData!!.latitude.isNotEmpty() && projectData!!.longitude.isNotEmpty()) {
            val supportMapFragment = supportFragmentManager.findFragmentById(R.id.map) as TimecardMapFragment?
            supportMapFragment?.getMapAsync {
                it.mapType = GoogleMap.MAP_TYPE_NORMAL
                // For example, latitude "40.7" and longitude "-74.0" centre the camera on that
                // point at zoom level 15.
                val latLng = LatLng(projectData!!.latitude.toDouble(), projectData!!.longitude.toDouble())
                it.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
                val mp =
                    MarkerOptions().position(latLng).visible(true).title(getProjectAddress(projectData).replace("\n", " "))
                val termMarker: Marker? = it.addMarker(mp)
                // The info window is opened at once so the address shows without a tap.
                termMarker?.showInfoWindow()
            }
            binding.llMap.visibility = View.VISIBLE
        } else {
            binding.llMap.visibility = View.GONE
        }
        (binding.tvEmail).setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The mail target is read from the email text view as it is displayed.
                ContractorApplication.redirectToMail(this@ProjectDetailPopup, getText(binding.tvEmail))
            }
        })
        // The email icon is hidden when checkIdIsEmpty reports the send_email module's can_write
        // value as empty.
        if (checkIdIsEmpty(getMenuModule("send_email").can_write)) {
            binding.ivEmail.visibility = View.GONE
        }
        binding.ivEmail.setOnClickListener {
            // Copies the customer's fields into an Employee so that mailTo can address the
            // customer.
            val employeeModel = Employee()
            employeeModel.user_id = projectData!!.customer_id
            employeeModel.display_name = projectData!!.customer_name
            employeeModel.email = projectData!!.cust_email
            employeeModel.phone = projectData!!.cust_phone
            employeeModel.cell = projectData!!.cust_cell
            mailTo(employeeModel)
        }
        binding.ivPhone.setOnClickListener {
            // Disabled at once to block repeat taps while the dialer opens; onResume and
            // onActivityResult enable it again.
            binding.ivPhone.isEnabled = false
            ContractorApplication.redirectToPhone(this@ProjectDetailPopup, it, projectData!!.cust_phone)
        }
        binding.ivCell.setOnClickListener {
            binding.ivCell.isEnabled = false
            ContractorApplication.redirectToCell(this@ProjectDetailPopup, it, projectData!!.cust_cell)
        }
        binding.ivAddress.setOnClickListener {
            ContractorApplication.redirectToMap(this@ProjectDetailPopup, getText(binding.tvAddress))
        }
        binding.cancel.setOnClickListener {
            finish()
        }
        binding.tvViewFullDetails.setOnClickListener {
            // The isBaseOpen guard stops repeat taps from opening the preview more than once.
            if (!isBaseOpen) {
                isBaseOpen = true
                clickForEdit(projectData)
            }
        }
    }

    /**
     * Calls initViews before filling any text, so the map and listeners are set before rows are
     * shown or hidden.
     */
    fun setData(model: ProjectData?) {
        initViews()
        binding.tvProjectName.text = model!!.project_name
        binding.tvPhone.text = model.cust_phone
        binding.tvCell.text = model.cust_cell
        binding.tvAddress.text = getProjectAddress(model)
        if (checkIsEmpty(model.cust_email)) {
            binding.llEmail.visibility = View.GONE
        } else {
            // The email is shown underlined in the app's primary colour so it looks like a link.
            binding.tvEmail.text = Html.fromHtml(
                "<u><font color='" + context.getString(R.string.colorPrimary) + "'>"
                        + model.cust_email + "</font></u>"
            )
            binding.llEmail.visibility = View.VISIBLE
        }
        checkTextViewEmpty(binding.tvProjectName)
        // Builds the summary from the customer name and company with an empty middle part; the row
        // is hidden when the result is empty.
        binding.tvSmCustomer.text =
            getCustomerNameAsFormat(model.customer_name_only, "", model.customer_company)
        if (binding.tvSmCustomer.text.toString().isEmpty()) {
            binding.llCustomerSummary.visibility = View.GONE
        } else {
            binding.llCustomerSummary.visibility = View.VISIBLE
        }
        // These checks read each text view after it has been filled, so they test the displayed
        // text rather than the model fields.
        if (checkIsEmpty(binding.tvPhone)) {
            binding.llPhone.visibility = View.GONE
        } else {
            binding.llPhone.visibility = View.VISIBLE
        }
        if (checkIsEmpty(binding.tvCell)) {
            binding.llCell.visibility = View.GONE
        } else {
            binding.llCell.visibility = View.VISIBLE
        }
        if (checkIsEmpty(binding.tvAddress)) {
            binding.llAddress.visibility = View.GONE
        } else {
            binding.llAddress.visibility = View.VISIBLE
        }
        // The full-details link appears only when the user has read access and the popup was not
        // opened with isEdit.
        if (!hasAccessRead("projects")) {
            binding.tvViewFullDetails.visibility = View.GONE
        } else if (isEdit) {
            binding.tvViewFullDetails.visibility = View.GONE
        } else {
            binding.tvViewFullDetails.visibility = View.VISIBLE
        }
    }


    /**
     * Hands the project to ProjectPreviewActivity through application.setModelType instead of
     * intent extras; a null project returns without opening anything.
     */
    fun clickForEdit(data: ProjectData?) {
        if (data == null) {
            return
        }
        application.setModelType(data)
        startActivity(
            Intent(this, ProjectPreviewActivity::class.java)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Enables the call icons again when returning from another activity, undoing the disable
        // set on tap.
        binding.ivPhone.isEnabled = true
        binding.ivCell.isEnabled = true
    }

    override fun onResume() {
        super.onResume()
        // Also enables them on every resume, which covers a return from the dialer that produces
        // no activity result.
        binding.ivPhone.isEnabled = true
        binding.ivCell.isEnabled = true

    }
}
