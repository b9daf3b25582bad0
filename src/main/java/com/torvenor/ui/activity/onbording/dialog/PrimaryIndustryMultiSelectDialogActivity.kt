/*
 * Fetches primary industries for the type id in the launching intent, shows them as a selectable
 * list with the caller's earlier choices checked, and returns the chosen ones. onCreate inflates
 * the layout and calls initView, which wires the buttons and adapter and starts the request. The
 * response callback rebuilds primaryIndustryList through addPrimaryData before handing it to the
 * adapter. Save returns the adapter's selection under "selectedItems", the same key read for
 * pre-selection. Cancel returns RESULT_CANCELED with no data.
 */
package com.torvenor.ui.activity.onbording.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.common.Log
import com.torvenor.databinding.ActivityPrimaryIndustryMultiSelectDialogBinding
import com.torvenor.model.TradeSubCont
import com.torvenor.model.Types
import com.torvenor.ui.activity.onbording.adapter.PIMultiSelectAdapter
import com.torvenor.ui.activity.onbording.viewmodel.PrimaryIndustryModel
import com.torvenor.ui.base.BaseActivity
import com.google.gson.Gson
import java.io.Serializable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrimaryIndustryMultiSelectDialogActivity : BaseActivity(), View.OnClickListener {

    lateinit var binding: ActivityPrimaryIndustryMultiSelectDialogBinding
    private lateinit var mAdapter: PIMultiSelectAdapter
    /**
     * Replaced with a fresh list on each successful response, so entries from an earlier load are
     * not kept.
     */
    private var primaryIndustryList = ArrayList<Types>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrimaryIndustryMultiSelectDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {

        //button actions.
        binding.cancel.setOnClickListener(this)
        binding.SaveBtn.setOnClickListener(this)

        mAdapter = PIMultiSelectAdapter(this)
        binding.rvListPrimaryIndustry.adapter = mAdapter

        // If the extra is missing, no request is made and the list stays empty.
        intent.getStringExtra("type_id")?.let { getPrimaryType(it) }

    }


    private fun getPrimaryType(companyType: String) {
        // Returns before the progress dialog starts when checkIdIsEmpty is true for the id.
        if (checkIdIsEmpty(companyType)) return

        startprogressdialog()

        try {
            // The request carries the fixed action name plus the type id and the application's
            // company and user ids.
            val call = mAPIService?.getPrimaryIndustrys(
                "get_primary_industry_details",
                companyType, application!!.company_id, application!!.user_id
            )

            call?.enqueue(object : Callback<PrimaryIndustryModel?> {
                override fun onResponse(call: Call<PrimaryIndustryModel?>, response: Response<PrimaryIndustryModel?>) {
                    // The dialog is stopped before any check, so it also closes for unsuccessful
                    // HTTP codes.
                    stopprogressdialog()
                    if (response.isSuccessful) {
                        primaryIndustryList = ArrayList()

                        if (response.body() != null) {
                            // Only a success value of "1", in any case, fills the adapter; any
                            // other value leaves it as it was.
                            if (response.body()!!.success.equals("1", ignoreCase = true)) {

                                response.body()!!.data?.primary_industry?.let {
                                    it.forEach {
                                        addPrimaryData(it)
                                    }
                                }


                                //pre-Selection data
                                val selectedDataList: ArrayList<Types>? = intent?.getSerializableExtra("selectedItems") as ArrayList<Types>?


                                if (!selectedDataList.isNullOrEmpty()) {
                                    primaryIndustryList.forEach {
                                        // Matching is by type_id: if the caller passed items with
                                        // ids 3 and 7, only fetched entries with those ids are
                                        // checked.
                                        it.checked = selectedDataList.any { item -> it.type_id  == item.type_id }
                                    }
                                    // With a pre-selection, the adapter gets both the caller's
                                    // list and the flagged fetched list; otherwise it gets only
                                    // the fetched list.
                                    mAdapter.setSelected(selectedDataList, primaryIndustryList)
                                } else {
                                    mAdapter.updateData(primaryIndustryList)

                                }

                            }
                        }
                    }
                }

                override fun onFailure(call: Call<PrimaryIndustryModel?>, t: Throwable) {
                    stopprogressdialog()
                    // The error toast is shown and the list stays empty.
                    ContractorApplication.showErrorToast(context, t)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies only key, name and type_id into a new Types appended to primaryIndustryList.
     */
    private fun addPrimaryData(it: TradeSubCont) {
        val types = Types()
        types.key = it.key
        types.name = it.name
        types.type_id = it.type_id
        primaryIndustryList.add(types)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.SaveBtn -> {
                Log.d("TAG", "onClick SaveBtn: ${Gson().toJson(mAdapter.getSelectedIndustryList())}")
                val intent = Intent()
                // The cast lets the list go through putExtra as a Serializable.
                intent.putExtra("selectedItems", mAdapter.getSelectedIndustryList() as Serializable)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }

            R.id.cancel -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }
}
