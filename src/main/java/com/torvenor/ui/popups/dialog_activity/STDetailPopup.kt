/*
 * Shows a popup with a summary of one service ticket, chosen by the "service_ticket_id" intent
 * extra. onCreate picks one of two loaders based on read access to "service_tickets". The detail
 * API call is used with access, and a location lookup parsed with Gson is used without it. Both
 * loaders store the result in serviceTicketData and then call setData. setData runs initViews to
 * set up the map and click handlers, then fills and shows or hides each row. The "view full
 * details" link hands the ticket to ServiceTicketPreviewActivity through the application object.
 */
package com.torvenor.ui.popups.dialog_activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.data.apis.CommonApisCalls
import com.torvenor.databinding.ServiceTicketPopupDetailBinding
import com.torvenor.model.ServiceTicketsData
import com.torvenor.model.ServiceTicketsUpdateResponce
import com.torvenor.ui.activity.service_ticket.ServiceTicketPreviewActivity
import com.torvenor.ui.base.BaseActivity
import com.torvenor.utility.ConstantData
import com.torvenor.utility.TimecardMapFragment
import com.torvenor.utility.common.LanguageHelper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class STDetailPopup : BaseActivity() {
    /**
     * View binding. It is set in onCreate before any other member runs, which the `!!` uses
     * throughout rely on.
     */
    var binding: ServiceTicketPopupDetailBinding? = null
    var languageHelper: LanguageHelper? = null
    /**
     * Holds the ticket from whichever loader ran last. initViews and the click handlers read this
     * field, not setData's parameter, so it must be assigned before setData is called.
     */
    var serviceTicketData: ServiceTicketsData? = null
    /**
     * When true, the full-details link is hidden even for users with read access.
     */
    var isEdit = false
    var serviceTicketId = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ServiceTicketPopupDetailBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        mAPIService = ConstantData.getAPIService(this@STDetailPopup)
        languageHelper = LanguageHelper(this@STDetailPopup, javaClass)
        isEdit = intent.getBooleanExtra("isEdit", false)
        serviceTicketId = intent.getStringExtra("service_ticket_id") ?: ""
        // The title is the module's display name followed by the translated word "Details".
        binding!!.textTitle.text = "${getModule_Name("service_tickets")} ${languageHelper!!.getStringFromString("Details")}"
        // Without read access, the location loader is used and the full-details link is always
        // hidden, whatever "isEdit" says.
        if (hasAccessRead("service_tickets")) {
            if (isEdit) {
                binding!!.tvViewFullDetails.visibility = View.GONE
            } else {
                binding!!.tvViewFullDetails.visibility = View.VISIBLE
            }
            getTicketDetails()
        } else {
            getTicketDetailsIfNoAccess()
            binding!!.tvViewFullDetails.visibility = View.GONE
        }
    }

    fun getTicketDetails() {
        startprogressdialog()
        // These form fields are sent as the request body. The ticket id may be "" if the intent
        // carried no extra.
        val jsonobject: MutableMap<String, String> = HashMap()
        jsonobject["op"] = "get_service_ticket_detail"
        jsonobject["user_id"] = application.user_id
        jsonobject["company_id"] = application.company_id
        jsonobject["service_ticket_id"] = serviceTicketId
        jsonobject["curr_time"] = ConstantData.GetCurruntTDateAndTime()
        mAPIService!!.get_detail_service_Tickets(jsonobject).enqueue(object :
            Callback<ServiceTicketsUpdateResponce> {
            override fun onResponse(
                call: Call<ServiceTicketsUpdateResponce>,
                response: Response<ServiceTicketsUpdateResponce>
            ) {
                stopprogressdialog()
                // An unsuccessful response or a null body shows the status message and closes the
                // popup.
                if (response.isSuccessful && response.body() != null) {
                    // Only a success value of "1", in any case, counts as a loaded ticket. Any
                    // other value shows the server message and closes the popup after 2000 ms,
                    // leaving time to read the toast.
                    if (response.body()!!.success
                            .equals("1", ignoreCase = true)
                    ) {
                        serviceTicketData = response.body()!!.data
                        setData(serviceTicketData!!)
                    } else {
                        ContractorApplication.showToast(
                            this@STDetailPopup,
                            response.body()!!.message,
                            true
                        )
                        Handler().postDelayed({ finish() }, 2000)
                    }
                } else {
                    ContractorApplication.showToast(
                        this@STDetailPopup,
                        response.message(),
                        true
                    )
                    finish()
                }
            }

            // A network failure only removes the progress dialog. The popup stays open with its
            // layout defaults and shows no message.
            override fun onFailure(call: Call<ServiceTicketsUpdateResponce>, t: Throwable) {
                stopprogressdialog()
            }
        })
    }

    fun getTicketDetailsIfNoAccess() {
        startprogressdialog()
        // The listener receives the raw response string, not a parsed model.
        ContractorApplication.getServiceTicketLocation(serviceTicketId, object : CommonApisCalls.DefaultErrorResponseListener {
            override fun onSuccess(response: String) {
                stopprogressdialog()
                // setData is inside the try, so an exception thrown while filling views is caught
                // and printed just like a JSON parse error. In both cases the popup stays
                // unfilled.
                try {
                    serviceTicketData =
                        Gson().fromJson(response, ServiceTicketsData::class.java)
                    setData(serviceTicketData!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(response: String) {
                stopprogressdialog()
            }
        })
    }

    private fun initViews() {
        // The map row is shown only when both latitude and longitude are non-empty strings.
        // Otherwise it is hidden and no map is requested.
        if (serviceTicketData!!.latitude.length > 0 && serviceTicketData!!.longitude.length > 0) {
            val mapFragment: TimecardMapFragment? =
                supportFragmentManager.findFragmentById(R.id.map) as TimecardMapFragment?
            if (mapFragment != null) {
                // The map callback runs asynchronously after the fragment's map is ready. It reads
                // serviceTicketData at that moment, not when initViews ran.
                mapFragment.getMapAsync { googleMap: GoogleMap? ->
                    googleMap!!.setMapType(GoogleMap.MAP_TYPE_NORMAL)
                    val sydney = LatLng(
                        serviceTicketData!!.latitude.toDouble(), serviceTicketData!!.longitude.toDouble()
                    )
                    // Zoom 15 centres the camera on the ticket's coordinates at street level.
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            sydney, 15f
                        )
                    )
                    val markerOptions = MarkerOptions().position(sydney).visible(true)
                    // The marker title is the formatted address with line breaks turned into
                    // spaces, for example "12 Main St\nSpringfield" becomes "12 Main St
                    // Springfield". The info window is opened right away so the title is visible
                    // without a tap.
                    markerOptions.title(getOtherAddress(serviceTicketData).replace("\n", " "))
                    val marker = googleMap.addMarker(markerOptions)
                    marker?.showInfoWindow()
                }
            }
            binding!!.llMap.visibility = View.VISIBLE
        } else {
            binding!!.llMap.visibility = View.GONE
        }
        // Both map buttons pass the text currently shown in their row to redirectToMap.
        binding!!.ivAddress.setOnClickListener { v: View? ->
            ContractorApplication.redirectToMap(
                this@STDetailPopup, getText(
                    binding!!.tvAddress
                )
            )
        }
        binding!!.ivLocation.setOnClickListener { v: View? ->
            ContractorApplication.redirectToMap(
                this@STDetailPopup, getText(
                    binding!!.tvLocation
                )
            )
        }
        binding!!.cancel.setOnClickListener { v: View? -> finish() }
        // isBaseOpen blocks repeated taps from starting the preview screen more than once. This
        // handler only sets it to true.
        binding!!.tvViewFullDetails.setOnClickListener { v: View? ->
            if (!isBaseOpen) {
                isBaseOpen = true
                clickForEdit(serviceTicketData)
            }
        }
    }

    /**
     * setData is called after each successful load. Each call runs initViews again and
     * re-registers the click listeners.
     */
    fun setData(serviceTicketsData: ServiceTicketsData) {
        initViews()
        binding!!.tvDetails.text = "#" + serviceTicketsData.company_ticket_id
        binding!!.tvTitle.text = serviceTicketsData.title
        // The date and customer rows are filled only with read access. Without it, they keep
        // whatever text the layout already holds.
        if (hasAccessRead("service_tickets")) {
            if (checkIsEmpty(serviceTicketsData.service_time)) {
                binding!!.tvServiceDate.text = serviceTicketsData.service_date_only
            } else {
                // With a time present, the date reads as, for example, "05/02 (10:30 AM)". With no
                // time, only the date is shown.
                binding!!.tvServiceDate.text = serviceTicketsData.service_date_only + " (" + serviceTicketsData.service_time + ")"
            }
            binding!!.tvSmCustomer.text = getCustomerNameAsFormat(serviceTicketsData.customer_name_only, "", serviceTicketsData.cust_company)
        }

        // A specific address label is chosen only when both a customer id and a project id are
        // set. address_from then selects the label: "project" gives Project Address, "directory"
        // gives Customer Address, "other" gives Other Address, and anything else gives the plain
        // Address label.
        if (!checkIdIsEmpty(serviceTicketsData.customer_id) && !checkIdIsEmpty(serviceTicketsData.project_id)) {
            binding!!.tvAddLabel.text = languageHelper!!.getStringFromString("Customer Address")
            if (!checkIdIsEmpty(serviceTicketsData.project_id) && serviceTicketsData.address_from.equals("project", ignoreCase = true)) {
                binding!!.tvAddLabel.text = languageHelper!!.getStringFromString("Project Address")
            } else if (serviceTicketsData.address_from.equals("directory", ignoreCase = true)) {
                binding!!.tvAddLabel.text = languageHelper!!.getStringFromString("Customer Address")
            } else if (serviceTicketsData.address_from.equals("other", ignoreCase = true)) {
                binding!!.tvAddLabel.text = languageHelper!!.getStringFromString("Other Address")
            } else {
                binding!!.tvAddLabel.text = languageHelper!!.getStringFromString("Address")
            }
        } else {
            binding!!.tvAddLabel.text = languageHelper!!.getStringFromString("Address")
        }

        binding!!.tvAddress.text = getOtherAddress(serviceTicketsData)
        binding!!.tvLocation.text = serviceTicketsData.location
        // Each of the following rows is hidden when its text is empty, so an unfilled field leaves
        // no blank row.
        checkTextViewEmpty(binding!!.tvServiceDate)
        if (binding!!.tvSmCustomer.text.toString().isEmpty()) {
            binding!!.llCustomerSummary.visibility = View.GONE
        } else {
            binding!!.llCustomerSummary.visibility = View.VISIBLE
        }
        if (checkIsEmpty(binding!!.tvAddress)) {
            binding!!.llAddress.visibility = View.GONE
        } else {
            binding!!.llAddress.visibility = View.VISIBLE
        }
        if (checkIsEmpty(binding!!.tvLocation)) {
            binding!!.llLocation.visibility = View.GONE
        } else {
            binding!!.llLocation.visibility = View.VISIBLE
        }
    }

    fun clickForEdit(serviceTicket: ServiceTicketsData?) {
        // A null ticket does nothing. This can happen before any load has finished.
        if (serviceTicket == null) return
        // The ticket is passed through the shared application object rather than as an intent
        // extra. The preview screen is expected to read it from there.
        application.modelType = serviceTicket
        val i = Intent(this@STDetailPopup, ServiceTicketPreviewActivity::class.java)
        startActivity(i)
    }
}
