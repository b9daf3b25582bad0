/*
 * Shows a project's procurement items in a RecyclerView, grouped into one section per assignee,
 * each with a summed total. getData posts a request to the server. On success, setMainData passes
 * the JSON array to PrepareSectionWiseList2. That task builds the header-and-item list, and its
 * onPostExecute replaces sectionList and calls updateAdapterData. Tapping a section's menu opens a
 * dialog to choose purchase order, sub-contract or hold. GeneratePOSC sends that choice, then
 * clears sectionList and calls getData to reload. The progress dialog started in getData is
 * stopped on a failure, on an error response or once the grouped list has been delivered.
 */
package com.torvenor.ui.activity.projects.tab_edit_fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Window
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.ui.base.BaseActivity
import com.torvenor.data.apis.PostRequest
import com.torvenor.ui.popups.DialogHandler
import com.torvenor.utility.common.TaskExecutor
import com.torvenor.utility.common.TaskRunner
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton
import com.torvenor.ui.views.custom_widget.CustomTextView
import com.torvenor.databinding.ProcurementTabBinding
import com.torvenor.ui.popups.EstimateItemPopup
import com.torvenor.ui.activity.estimate.SectionOrItem
import com.torvenor.model.EstimateItemsData
import com.torvenor.model.ProcurementItem
import com.torvenor.model.ProcurementSection
import com.torvenor.model.PurchaseOrderData
import com.torvenor.model.SubContracteFragmentData
import com.torvenor.ui.activity.projects.ProcurementAdapter
import com.torvenor.ui.activity.projects.ProjectPreviewActivity
import com.torvenor.ui.activity.purchase_order.PurchaseOrderPreviewActivity
import com.torvenor.ui.activity.subconractor.SubContractsPreviewActivity
import com.google.gson.Gson
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call

/**
 * Acts as the adapter's ClickHandler, so section menu, section link and item taps from
 * ProcurementAdapter all come back to this view. The constructor only builds the adapter and
 * binding; the list is wired up in onFinishInflate.
 */
class ProjectProcurementTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseLinearLayout(context, attrs, defStyleAttr), ProcurementAdapter.ClickHandler {
    /**
     * The cast runs during construction, so placing this view in any host other than
     * ProjectPreviewActivity throws a ClassCastException.
     */
    var projectPreviewActivity: ProjectPreviewActivity = context as ProjectPreviewActivity
    private val procurementAdapter: ProcurementAdapter
    val binding: ProcurementTabBinding
    /**
     * Holds ProcurementSection headers, each followed by its ProcurementItem rows. An empty list
     * means "not loaded", which setData relies on; that is why clearData and GeneratePOSC reset it
     * to a new list.
     */
    private var sectionList = java.util.ArrayList<SectionOrItem>()
    var projectId = ""
    /**
     * These three codes are sent as selected_ref by GeneratePOSC and compared by equality in
     * showCreateNewRecordDialog and onOpenPOSC.
     */
    val PO = "po"
    val SC = "sc"
    val HOLD = "hold"

    /**
     * The adapter is created before the binding. The binding attaches the inflated layout directly
     * to this LinearLayout, so no addView call is needed.
     */
    init {
        procurementAdapter = ProcurementAdapter(context, this)
        val inflater = LayoutInflater.from(context)
        binding = ProcurementTabBinding.inflate(inflater, this, true)
    }

    /**
     * The layout manager and adapter are set only here. Android calls onFinishInflate only when
     * the view is inflated from XML, so a view created in code would get an unattached
     * RecyclerView.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.rvList.layoutManager = LinearLayoutManager(projectPreviewActivity)
        binding.rvList.adapter = procurementAdapter
    }


    /**
     * The section menu goes straight to the option dialog, which decides between creating,
     * replacing or holding a reference.
     */
    override fun onSectionMoreClick(procurementSection: ProcurementSection) {

        showOpenMenuDialog(procurementSection)

    }

    /**
     * A purchase order reference takes precedence over a sub-contract. If both ids are empty, the
     * tap does nothing. The id is passed to the preview screen through application.modelType, not
     * through intent extras.
     */
    override fun onSectionLinkClick(procurementSection: ProcurementSection) {
        if (!BaseActivity.checkIdIsEmpty(procurementSection.po_ref_id)) {
            val purchaseOrderData = PurchaseOrderData()
            purchaseOrderData.purchase_order_id = procurementSection.po_ref_id
            application.modelType = purchaseOrderData
            val intent = Intent(context, PurchaseOrderPreviewActivity::class.java)
            context.startActivity(intent)
        } else if (!BaseActivity.checkIdIsEmpty(procurementSection.sc_ref_id)) {
            val purchaseOrderData = SubContracteFragmentData()
            purchaseOrderData.sub_contract_id = procurementSection.sc_ref_id
            application.modelType = purchaseOrderData
            val intent = Intent(context, SubContractsPreviewActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The isBaseOpen flag on the host activity guards against opening a second popup. This method
     * only proceeds while the flag is false, and it sets the flag to true before building the
     * popup.
     */
    override fun onItemClick(procurementItem: ProcurementItem) {


        if (context is BaseActivity) {
            if (!(context as BaseActivity).isBaseOpen) {
                (context as BaseActivity).isBaseOpen = true
                // The Gson round trip copies each field with a matching JSON name from the
                // procurement item into a new EstimateItemsData object.
                val estimateData = Gson().fromJson(
                    Gson().toJson(procurementItem),
                    EstimateItemsData::class.java
                )
                // The stored total is divided by 100 before rounding, so a total of "12345"
                // becomes 123.45. If parsing fails, the value stays 0.0. If rounding throws, the
                // total is set to "0.00".
                var estimateTotal = 0.0
                try {
                    estimateTotal = procurementItem.total.toDouble()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                try {
                    estimateData.setTotal(BaseActivity.getRoundedValue(estimateTotal.toFloat() / 100))
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    estimateData.setTotal("0.00")
                }

                val estimateItemPopup = EstimateItemPopup(
                    context,
                    estimateData,
                    false,
                    ""
                )
                estimateItemPopup.show()

            }
        }

    }

    /**
     * Grouping runs in PrepareSectionWiseList2 through TaskRunner. The result reaches the view in
     * that task's onPostExecute, which also stops the progress dialog.
     */
    fun setMainData(procurementItem: JSONArray) {
        TaskRunner().executeAsync(PrepareSectionWiseList2(this, procurementItem))
    }

    fun setToEditMode() {
        procurementAdapter.setToEditMode()

    }

    fun setToPreviewMode() {
        procurementAdapter.setToPreviewMode()

    }

    /**
     * The adapter is refreshed even when the list is empty, so rows from a previous load are
     * cleared while the no-data message shows.
     */
    private fun updateAdapterData() {

        if (sectionList.isEmpty()) {
            binding.llTxtNoData.visibility = VISIBLE
            binding.rvList.visibility = GONE
        } else {
            binding.llTxtNoData.visibility = GONE
            binding.rvList.visibility = VISIBLE
        }
        procurementAdapter.doRefresh(sectionList)


    }


    /**
     * Loads lazily: the request is sent only when nothing is cached. clearData or a GeneratePOSC
     * reload empties the list so that the next call fetches again.
     */
    fun setData() {
        if (sectionList.isEmpty()) {
            getData()
        }
    }

    /**
     * The progress dialog started here is stopped along every path. A "success" value of "1"
     * defers the stop to the grouping task. Any other value shows the empty state. A parse error,
     * or a "data" value that is not a JSONArray, stops the dialog but keeps the current list.
     */
    fun getData() {

        startprogressdialog()
        val map: MutableMap<String, String> = HashMap()
        map["op"] = "get_procurement_tab_detail"
        map["project_id"] = projectId

        PostRequest(context,
            map,
            false,
            object : PostRequest.RequestResponseErrorListener {
                override fun onSuccess(response: String) {
                    try {
                        val mainObj = JSONObject(response)
                        val success = mainObj.getString("success")
                        if (success == "1") {
                            setMainData(mainObj["data"] as JSONArray)
                        } else {
                            sectionList = java.util.ArrayList()
                            updateAdapterData()
                            stopprogressdialog()
                        }

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        stopprogressdialog()
                    }
                }

                // A network failure leaves sectionList and the adapter showing whatever was loaded
                // before.
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    stopprogressdialog()

                }
            }).execute()
    }


    /**
     * Unlike getData, this method does not reload the tab. It only stops the progress dialog and
     * forwards the raw result or failure to the caller's listener.
     */
    fun enableProcurement(listener: PostRequest.RequestResponseErrorListener) {

        startprogressdialog()
        val map: MutableMap<String, String> = HashMap()
        map["op"] = "enable_project_procurement_tab"
        map["project_id"] = projectId

        PostRequest(context,
            map,
            false,
            object : PostRequest.RequestResponseErrorListener {
                override fun onSuccess(response: String) {
                    stopprogressdialog()
                    listener.onSuccess(response)
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    stopprogressdialog()
                    listener.onFailure(call, t)
                }
            }).execute()
    }


    /**
     * Turns the raw item array into the flat header-plus-items list used by the adapter. It sums
     * each section's item totals into that section's header.
     */
    class PrepareSectionWiseList2(
        private val projectProcurementTabLayout: ProjectProcurementTabLayout,
        private val procurementItems: JSONArray
    ) :
        TaskExecutor() {
        /**
         * Items with an empty assigned_to are dropped entirely. Grouping assumes each assignee's
         * items arrive next to each other. In the sequence A, B, A, the second A item has no new
         * header, so it is appended after B's items and added to B's total.
         */
        override fun call(): Any {
            val sectionList = java.util.ArrayList<Any>()
            val takenMap: MutableMap<String, String> = HashMap()
            var purchaseOrder: ProcurementSection
            var position = 0
            var itemCount = 0L
            val gson = Gson()

            for (i in 0 until procurementItems.length()) {
                // Each array element is converted back to its JSON string and parsed into a
                // ProcurementItem.
                val procurementItem = Gson().fromJson(
                    procurementItems.get(i).toString(),
                    ProcurementItem::class.java
                )
                if (!BaseActivity.checkIdIsEmpty(procurementItem.assigned_to)) {
                    // a new section header starts for each assignee seen for the first time
                    if (takenMap[procurementItem.assigned_to] == null) {
                        takenMap[procurementItem.assigned_to] = procurementItem.assigned_to
                        // The header is a copy of the first item seen for that assignee. It
                        // therefore carries that item's assigned_to, po_ref_id, sc_ref_id and
                        // ref_id, which the dialog and GeneratePOSC later read.
                        purchaseOrder =
                            gson.fromJson(gson.toJson(procurementItem), ProcurementSection::class.java)
                        sectionList.add(purchaseOrder)
                        // This closes the previous section: the running total goes to the header
                        // at position, then resets for the new header. On the very first header,
                        // position is 0, which is the header just added, so it briefly gets "0".
                        // Example: A 100, A 50, B 20 puts header A at 0. A gets "150" when header
                        // B is added at index 3, and B gets "20" after the array ends.
                        try {
                            (sectionList[position] as ProcurementSection).sectionTotal =
                                itemCount.toString()
                            itemCount = 0
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        // Records where the new header sits, so its total can be written when the
                        // next header arrives or the loop ends.
                        position = sectionList.indexOf(purchaseOrder)
                    }
                    sectionList.add(procurementItem)
                    // Each item's total is converted to a whole number before it is added to the
                    // running section sum.
                    val childCount =
                        BaseActivity.getDoubleToLong(procurementItem.total).toLong()
                    itemCount += childCount
                }
            }

            // The last open section receives its total here, after the array ends.
            if (sectionList.isNotEmpty()) {
                try {
                    (sectionList[position] as ProcurementSection).sectionTotal = itemCount.toString()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            // The result is never null. It is empty when no item had an assignee, which leads
            // updateAdapterData to show the no-data view.
            return sectionList
        }


        /**
         * call always returns an ArrayList, so this branch is the path that ends the loading
         * started in getData. The cast to SectionOrItem is unchecked; the elements are the
         * ProcurementSection and ProcurementItem objects built in call.
         */
        override fun onPostExecute(result: Any) {
            if (result is java.util.ArrayList<*>) {

                projectProcurementTabLayout.stopprogressdialog()
                projectProcurementTabLayout.sectionList = result as java.util.ArrayList<SectionOrItem>
                projectProcurementTabLayout.updateAdapterData()
            }
        }
    }

    /**
     * Shows PO, SC and HOLD options for one section, pre-selecting its current state: a purchase
     * order reference first, then a sub-contract, otherwise hold.
     */
    fun showOpenMenuDialog(
        procurementSection: ProcurementSection
    ) {

        val dialog = Dialog(context)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.procurement_option_menu_popup)
        dialog.window
            ?.setLayout(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        // Back presses and outside touches do not close the dialog. It closes only through Cancel
        // or once a confirmed or created action dismisses it.
        dialog.setCancelable(false)
        val rb_po = dialog.findViewById<CustomLanguageRadioButton>(R.id.rb_po)
        val rb_sc = dialog.findViewById<CustomLanguageRadioButton>(R.id.rb_sc)
        val rb_hold = dialog.findViewById<CustomLanguageRadioButton>(R.id.rb_hold)
        val tvGenerate = dialog.findViewById<CustomTextView>(R.id.tv_generate)
        val tvCancel = dialog.findViewById<CustomTextView>(R.id.cancel)

        tvCancel.setOnClickListener { dialog.dismiss() }

        if (!BaseActivity.checkIdIsEmpty(procurementSection.po_ref_id)) {
            rb_po.isChecked = true
        } else if (!BaseActivity.checkIdIsEmpty(procurementSection.sc_ref_id)) {
            rb_sc.isChecked = true
        } else {
            rb_hold.isChecked = true
        }

        // Choosing hold needs an existing reference to replace; otherwise a toast explains that
        // nothing can be held. Choosing PO or SC with no reference asks to create one. With a
        // reference, the user is asked to confirm deleting it and creating the selected type.
        tvGenerate.setOnClickListener {
            if (!rb_po.isChecked && !rb_sc.isChecked) {
                if (rb_hold.isChecked) {
                    var message = ""
                    if (!BaseActivity.checkIdIsEmpty(procurementSection.po_ref_id)) {
                        message = "You previously created a Purchase Order, do you want to delete it and set it HOLD instead?"
                    } else if (!BaseActivity.checkIdIsEmpty(procurementSection.sc_ref_id)) {
                        message = "You previously created a Sub-Contract, do you want to delete it and set it HOLD instead?"
                    }
                    if (message.isNotEmpty()) {
                        DialogHandler.showDialog(
                            context,
                            resources.getString(R.string.cf_app_name),
                            message,
                            "Yes",
                            "No",
                            false,
                            object : DialogHandler.DialogClickListener {
                                override fun onPositiveButtonClick(
                                    d: DialogInterface?,
                                    which: Int
                                ) {
                                    dialog.dismiss()
                                    // Hold is always sent with isGo false, because there is no new
                                    // record to open afterwards.
                                    GeneratePOSC(HOLD, procurementSection, false)
                                }

                                override fun onNegativeButtonClick(
                                    dialog: DialogInterface?,
                                    which: Int
                                ) {
                                }
                            })
                    } else {
                        ContractorApplication.showToast(
                            context,
                            "You can only hold it either it is a Sub-Contract or a Purchase Order.",
                            false
                        )
                    }
                } else {
                    ContractorApplication.showToast(
                        context,
                        "Please Select Any Reference",
                        false
                    )
                }
            } else {
                //if no reference is generated.
                if (BaseActivity.checkIdIsEmpty(procurementSection.po_ref_id) && BaseActivity.checkIdIsEmpty(procurementSection.sc_ref_id)) {
                    // The option dialog is passed along so it stays open if the user cancels
                    // creation, and closes once a create button is chosen.
                    showCreateNewRecordDialog(if(rb_po.isChecked) PO else SC, procurementSection, dialog)
                } else {
                    // The message is never empty in this branch. The outer check guarantees PO or
                    // SC is checked, and reaching this else means at least one reference id is
                    // present.
                    var message = ""
                    if (rb_po.isChecked) {
                        if (!BaseActivity.checkIdIsEmpty(procurementSection.po_ref_id)) {
                            message =
                                "You previously created a Purchase Order, do you want to delete it and create a new Purchase Order instead?"
                        } else if (!BaseActivity.checkIdIsEmpty(procurementSection.sc_ref_id)) {
                            message =
                                "You previously created a Sub-Contract, do you want to delete it and create a new Purchase Order instead?"
                        }
                    } else if (rb_sc.isChecked) {
                        if (!BaseActivity.checkIdIsEmpty(procurementSection.po_ref_id)) {
                            message =
                                "You previously created a Purchase Order, do you want to delete it and create a new Sub-Contract instead?"
                        } else if (!BaseActivity.checkIdIsEmpty(procurementSection.sc_ref_id)) {
                            message =
                                "You previously created a Sub-Contract, do you want to delete it and create a new Sub-Contract instead?"
                        }
                    }
                    DialogHandler.showDialog(
                        context,
                        resources.getString(R.string.cf_app_name),
                        message,
                        "Yes",
                        "No",
                        false,
                        object : DialogHandler.DialogClickListener {
                            override fun onPositiveButtonClick(
                                d: DialogInterface?,
                                which: Int
                            ) {
                                dialog.dismiss()
                                // The radio state is read when Yes is tapped, so the record type
                                // matches the selection at confirmation time.
                                GeneratePOSC(if(rb_po.isChecked== true) PO else SC, procurementSection, false)
                            }

                            override fun onNegativeButtonClick(
                                dialog: DialogInterface?,
                                which: Int
                            ) {
                            }
                        })
                }
            }
        }

        dialog.show()
    }

    /**
     * Offers three buttons. "Create & Go" generates the record and opens it (isGo true). "Create"
     * only generates it. "Cancel" does nothing and leaves the option dialog open.
     */
    fun showCreateNewRecordDialog(
        record: String, procurementSection: ProcurementSection,
        dialogGenerate: Dialog
    ) {


        DialogHandler.showThereOptionDialog(
            context,
            resources.getString(R.string.cf_app_name),
            "Are you sure you want to create ${if (record == PO) "Purchase Order" else "Sub-Contract"} with current item?",
            "Create & Go",
            "Create",
            "Cancel",
            object : DialogHandler.DialogThreeClickListener {
                override fun onPositiveButtonClick(dialog: DialogInterface?, which: Int) {

                    GeneratePOSC(record, procurementSection, true)
                    dialogGenerate.dismiss()
                }

                override fun onNegativeButtonClick(dialog: DialogInterface?, which: Int) {

                    GeneratePOSC(record, procurementSection, false)
                    dialogGenerate.dismiss()
                }

                override fun onNeutralButtonClick(dialog: DialogInterface?, which: Int) {
                }
            })
    }


    /**
     * Sends the chosen reference type for the section's assignee, then shows the server message
     * and reloads the tab. When isGo is set, it also opens the created record using the id
     * returned in "data".
     */
    fun GeneratePOSC(record: String, procurementSection: ProcurementSection, isGo: Boolean) {

        startprogressdialog()
        val map: MutableMap<String, String> = HashMap()
        map["op"] = "generate_reference_for_procurement"
        map["project_id"] = projectId
        map["assignee_id"] = procurementSection.assigned_to
        map["selected_ref"] = record // purchase order, sub contract or hold
        // An empty ref_id is sent as "0", so the request always carries a value for this key.
        map["ref_id"] = if (procurementSection.ref_id.isEmpty()) "0" else procurementSection.ref_id

        PostRequest(context,
            map,
            false,
            object : PostRequest.RequestResponseErrorListener {
                override fun onSuccess(response: String) {
                    stopprogressdialog()
                    try {
                        val mainObj = JSONObject(response)

                        // getString throws if "message" is missing. The catch block then skips
                        // both opening the record and reloading the list.
                        ContractorApplication.showToast(context, mainObj.getString("message"), true)

                        if (isGo) {

                            val data = mainObj["data"] as JSONObject

                            if (record == PO) {

                                onOpenPOSC(PO, data.getString("purchase_order_id"))

                            } else if (record == SC) {

                                onOpenPOSC(SC, data.getString("sub_contract_id"))

                            }
                        }

                        // The list is emptied before reloading. If the reload fails, a later
                        // setData call still triggers a fresh fetch.
                        sectionList = java.util.ArrayList()
                        getData()

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    stopprogressdialog()
                }
            }).execute()
    }

    /**
     * An empty id opens nothing, and so does any record code other than PO or SC. The id is handed
     * over through application.modelType, as in onSectionLinkClick.
     */
    fun onOpenPOSC(record: String, record_id: String) {
        if (!BaseActivity.checkIdIsEmpty(record_id)) {
            if (record == PO) {
                val purchaseOrderData = PurchaseOrderData()
                purchaseOrderData.purchase_order_id = record_id
                application.modelType = purchaseOrderData
                val intent = Intent(context, PurchaseOrderPreviewActivity::class.java)
                context.startActivity(intent)
            } else if (record == SC) {
                val subContracteFragmentData = SubContracteFragmentData()
                subContracteFragmentData.sub_contract_id = record_id
                application.modelType = subContracteFragmentData
                val intent = Intent(context, SubContractsPreviewActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Only resets the cached list; the adapter keeps its rows until the next updateAdapterData.
     * The next setData call will fetch from the server again.
     */
    fun clearData() {

        sectionList = java.util.ArrayList()

    }


}
