/*
 * Activity that shows a searchable list of service tickets and hands the chosen one back to the
 * screen that opened it. onCreate reads the intent extras, builds the views, then fills
 * serviceTicketsData either from ServiceTicketViewModel (offline) or from the get_service_tickets
 * API call. Both load paths replace that list and pass it to employeeAdapter. The search watcher
 * filters it into a fresh list on every keystroke. Picking a ticket stores it in the application's
 * shared map and finishes with result code 10.
 */
package com.torvenor.ui.popups.dialog_activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.torvenor.R
import com.torvenor.data.local.CFDatabase
import com.torvenor.model.ServiceTicketsData
import com.torvenor.model.ServiceTicketsResponce
import com.torvenor.modules.servicetickets.model.ServiceTicketsModel
import com.torvenor.modules.servicetickets.viewmodel.ServiceTicketViewModel
import com.torvenor.ui.adapter.STDialogAdapter
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.views.custom_widget.CustomEditText
import com.torvenor.utility.ConstantData
import com.torvenor.utility.common.LanguageHelper
import java.util.Locale
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ServiceTicketDialog : BaseActivity() {

    var customerAdapter: STDialogAdapter? = null
    var editSearch: CustomEditText? = null

    var whichScreen: String? = ""
    var project_id: String? = ""

    /**
     * Full, unfiltered ticket list; searchResult always filters from it, so the search never
     * narrows an already narrowed result.
     */
    var serviceTicketsData = ArrayList<ServiceTicketsData>()
    var arrTicketsData: ArrayList<ServiceTicketsModel> = ArrayList()

    /************************View Binding*********************************/
    var okbutton: TextView? = null
    var cancelbutton: TextView? = null
    var textTitle: TextView? = null
    var cancelBtn: ImageView? = null
    var listView: ListView? = null
    var txtDataNotFound: TextView? = null

    var languageHelper: LanguageHelper? = null
    var cfDatabase: CFDatabase? = null
    var isApiCall = false
    var isForOffline = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.customer_dialog)

        languageHelper = LanguageHelper(this@ServiceTicketDialog, javaClass)
        val bundle = intent.extras
        // Each extra is read in its own try, so a null bundle (where !! throws) leaves that field
        // at its default: "" for the strings and false for isForOffline.
        try {
            whichScreen = bundle!!.getString("whichScreen")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            project_id = bundle!!.getString("project_id")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            isForOffline = bundle!!.getBoolean("isForOffline", false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // initView must run first, because employeeAdapter, reached from setData, dereferences
        // listView and txtDataNotFound with !!.
        initView()
        setData()
    }

    fun setData() {
        if (isForOffline) {
            val vaultDocumentViewModel: ServiceTicketViewModel = ViewModelProvider(this)[ServiceTicketViewModel::class.java]
            // A null or empty project_id asks for tickets of no particular project (null);
            // otherwise the text is parsed, e.g. "42" becomes 42.
            vaultDocumentViewModel.getServiceTicket(if (project_id.isNullOrEmpty()) null else project_id?.toInt()) { vault ->
                serviceTicketsData = ArrayList()
                serviceTicketsData.addAll(vault)
                employeeAdapter(serviceTicketsData)
            }
        }else{
            getServiceTickets()
        }
    }

    /**
     * The result intent carries no data, so the selection reaches the caller only through
     * modelTypeMap["service_tickets"]; a null argument throws at !!.
     */
    fun clickData(list: ServiceTicketsData?) {
        application.modelTypeMap["service_tickets"] = list!!
        setResult(10)
        hideSoftKeyboard(this@ServiceTicketDialog)
        finish()
    }

    /************************INIT VIEW*********************************/
    fun initView() {
        cfDatabase = CFDatabase.getInstance(this)
        mAPIService = ConstantData.getAPIService(this)
        okbutton = findViewById(R.id.SaveBtn)
        cancelbutton = findViewById(R.id.cancel)
        textTitle = findViewById(R.id.textTitle)
        cancelBtn = findViewById(R.id.cancelBtn)
        listView = findViewById(R.id.contactList)
        txtDataNotFound = findViewById(R.id.txtDataNotFound)
        okbutton?.visibility = View.GONE
        txtDataNotFound?.visibility = View.GONE

        textTitle?.text = languageHelper!!.getStringFromString("Select Service Ticket")
        cancelbutton?.text = languageHelper!!.getStringFromString("Cancel")
        okbutton?.text = languageHelper!!.getStringFromString("Done")

        // Clearing the field fires onTextChanged, which hides this button and restores the full
        // list.
        cancelBtn?.setOnClickListener { v: View? -> editSearch!!.setText("") }
        editSearch = findViewById(R.id.editSearch);
        cancelbutton?.setOnClickListener { v: View? -> onBackPressed() }

        editSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Trimming with it <= ' ' drops spaces and control characters, so a
                // whitespace-only query counts as empty and shows every ticket.
                if (editSearch?.text.toString().trim { it <= ' ' }.equals("", ignoreCase = true)) {
                    cancelBtn?.visibility = View.INVISIBLE
                    employeeAdapter(serviceTicketsData)
                } else {
                    cancelBtn?.visibility = View.VISIBLE
                    searchResult(editSearch?.text.toString().trim { it <= ' ' })
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /************************set service ticket adapter*********************************/
    fun employeeAdapter(list: ArrayList<ServiceTicketsData>?) {
        // A new adapter is built on each call rather than updating the old one; a null or empty
        // list shows the not-found text and makes the list INVISIBLE, so it keeps its layout
        // space.
        customerAdapter = STDialogAdapter(this@ServiceTicketDialog, list)
        listView!!.adapter = customerAdapter
        if (list != null && list.isNotEmpty()) {
            listView!!.visibility = View.VISIBLE
            txtDataNotFound!!.visibility = View.GONE
        } else {
            txtDataNotFound!!.visibility = View.VISIBLE
            listView!!.visibility = View.INVISIBLE
        }
    }

    /************************Search service ticket data method*********************************/
    fun searchResult(searchKey: String) {
        // Matching is a case-insensitive substring test in the default locale against either the
        // ticket name or the trimmed company_ticket_id, e.g. key "ab" matches a name "Lab Repair"
        // or an id " AB-12 ".
        val key = searchKey.lowercase(Locale.getDefault())
        val list = ArrayList<ServiceTicketsData>()
        val size = serviceTicketsData.size
        for (i in 0 until size) {
            val data = serviceTicketsData[i]
            // The !! throws if getSTTimeCardName returns null for a ticket.
            val name = getSTTimeCardName(data)!!
            if (name.lowercase(Locale.getDefault()).contains(key) || data.company_ticket_id.trim { it <= ' ' }.lowercase(Locale.getDefault()).contains(key)) {
                list.add(data)
            }
        }
        employeeAdapter(list)
    }


    fun getServiceTickets() {
        startprogressdialog()
        try {
            var parameters: ArrayList<JSONObject> = ArrayList()
            val obj_data = JSONObject()
            try{
                // A null project_id is sent as an empty string; status is always "0".
                if (project_id != null) obj_data.put("project", project_id) else obj_data.put("project", "")
                obj_data.put("status", "0")

            }catch (e:Exception){
                e.printStackTrace()
            }
            // The request sends the filter as a list holding this single JSON object.
            parameters.add(obj_data)

            this.mAPIService.get_service_tickets("get_service_tickets", application.company_id, application.user_id, parameters,"1","1")
                .enqueue (object :
                Callback<ServiceTicketsResponce?> {
                override fun onResponse(call: Call<ServiceTicketsResponce?>, response: Response<ServiceTicketsResponce?>) {
                    isApiCall = false
                    stopprogressdialog()
                    // The list is replaced only when the HTTP call succeeds, a body exists and
                    // success equals "1"; otherwise the previous list stays and no message is
                    // shown.
                    if (response.isSuccessful && response.body() != null && response.body()!!.success.equals("1", ignoreCase = true)) {

                        serviceTicketsData = ArrayList()
                        serviceTicketsData.addAll(response.body()!!.data)
                        employeeAdapter(serviceTicketsData)
                    }
                }
                // On a transport failure the current list is kept and the error is shown through
                // ConstantData.ErrorMessage.
                override fun onFailure(call: Call<ServiceTicketsResponce?>, t: Throwable) {
                    stopprogressdialog()
                    ConstantData.ErrorMessage(this@ServiceTicketDialog, t)
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Finishing without setResult returns the default cancelled result, so modelTypeMap is not
     * touched on this path.
     */
    override fun onBackPressed() {
        hideSoftKeyboard(this@ServiceTicketDialog)
        finish()
    }
}
