/*
 * Shows a searchable list of cost-item records for one chosen item type, or the item groups,
 * filtered by an open/closed/all tab, and opens edit screens for them. Choosing a type in the
 * spinner built by prepareList calls getData. getData dispatches to one fetch method per type, and
 * each fetch enqueues a Retrofit call and records it in currentCall. A response whose call is no
 * longer currentCall is dropped; otherwise the rows go to itemAdaptor through setAdaptor, or to
 * groupitemAdaptor through setItemGroup. Search typing is debounced on a main-looper Handler. Read
 * and write permissions from the host activity decide which types are listed and whether the new
 * button shows.
 */
package com.torvenor.ui.activity.cost_item_database

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.databinding.CostItemRowBinding
import com.torvenor.databinding.FragmentCostItemDatabaseBinding
import com.torvenor.model.AllItem
import com.torvenor.model.AllItemResponseList
import com.torvenor.model.Groups
import com.torvenor.model.GroupsResponse
import com.torvenor.model.Types
import com.torvenor.retrofit.APIService
import com.torvenor.ui.activity.dashboard.MainActivity
import com.torvenor.ui.adapter.CommanImportAdapter
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.fragment.AbBaseFragment
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.utility.common.ItemDecorator

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Expects to be attached to MainActivity. mainActivity is assigned only in that case, and later
 * calls such as getModule, hasAccess and every Intent built here read it without a check.
 */
class CostItemDatabaseFragment : AbBaseFragment(), View.OnClickListener {
    lateinit var binding: FragmentCostItemDatabaseBinding
    lateinit var mainActivity: MainActivity
    lateinit var mAPIService: APIService


    /**
     * Each list holds the last successful payload for its type. A fetch replaces the whole
     * reference and then hands the same list object to itemAdaptor, so the adapter and this field
     * share one list.
     */
    var equipmentList: ArrayList<AllItem> = ArrayList()
    var otherItemList: ArrayList<AllItem> = ArrayList()
    var laberList: ArrayList<AllItem> = ArrayList()
    var meterialDataList: ArrayList<AllItem> = ArrayList()
    var subcontracterList: ArrayList<AllItem> = ArrayList()
    /**
     * Rebuilt by prepareList from getTypeList, with the item_group entry appended last.
     */
    var itemTypes: ArrayList<Types> = ArrayList()

    lateinit var itemAdaptor: ItemAdaptor
    lateinit var groupitemAdaptor: GroupItemAdaptor
    /**
     * Most recent request of any type. The onResponse handlers compare by identity against it, so
     * only the newest request can update the screen. For example, if the user switches from
     * materials to labour while the materials call is still pending, the late materials response
     * is ignored and the labour rows stay shown.
     */
    private var currentCall: Call<*>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivity) {
            mainActivity = context
        }
    }


    /**
     * binding is assigned here. Every later use of binding, including those in network callbacks,
     * depends on this having run first.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCostItemDatabaseBinding.inflate(inflater)
        return  binding.root
    }

    /**
     * mAPIService is created before prepareList because the spinner's selection callback sends
     * requests through it. Both adapters are built before they are attached to their
     * RecyclerViews.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAPIService = ConstantData.getAPIService(activity)
        // On a row click: hide the keyboard, record the view event for the current type, and put
        // the clicked item on application.modelType rather than in the Intent. The title extra
        // comes from contentDescription, which the spinner callback sets to the chosen type name.
        itemAdaptor = ItemAdaptor {
            BaseActivity.hideSoftKeyboardRunnable(requireActivity())
            addEvent(binding.tfType.spinner2.selectedValue)
            application.modelType=it
            var intent = Intent(mainActivity, EditCostItemDatabaseActivity::class.java)
            intent.putExtra("moduleKey", getModuleKey(binding.tfType.spinner2.selectedValue))
            intent.putExtra("dirType", binding.tfType.spinner2.selectedValue)
            intent.putExtra("title", binding.tfType.contentDescription.toString())
            startActivity(intent)
        }
        // Group rows open the group editor with only the id and name of the group as extras.
        groupitemAdaptor = GroupItemAdaptor {
            application!!.cleverTapEventTracking(null, "MLESO Group View")
            var intent = Intent(mainActivity, EditGroupItemActivity::class.java)
            intent.putExtra("group_id", it.group_id)
            intent.putExtra("group_name", it.name)
            startActivity(intent)
        }

        // The initial new-button visibility comes from the module's can_write flag. checkAccess
        // replaces it once a type is chosen.
        val module = mainActivity.getModule("database_items")

        // The comparison ignores case, so both "1" and any case variant enable the button.
        if (module.can_write.equals("1", true)) {
            binding.fabNew.visibility = View.VISIBLE
        } else {
            binding.fabNew.visibility = View.GONE
        }


        binding.videoplayBtn.setOnClickListener {
            ContractorApplication.openVimeoURL(it.context, module.vimeo_url, module.video_link)
        }

        // Both lists share the same decoration, because only one of them is visible at a time.
        binding.rvData.addItemDecoration(ItemDecorator(mainActivity, false))
        binding.rvData.adapter = itemAdaptor

        binding.rvGroupData.addItemDecoration(ItemDecorator(mainActivity, false))
        binding.rvGroupData.adapter = groupitemAdaptor

        binding.editSearch.clearFocus()
        // The Open tab starts selected, so getTabStatus returns "0" for the first fetch.
        binding.tvBtnOpen.select()

        binding.refreshEmployee.setRefreshMode(2)
        binding.refreshEmployee.enableTopProgressBar(false)
        binding.refreshEmployee.setKeepTopRefreshingHead(false)

        // Pull-to-refresh reloads the current type. Every fetch calls refreshComplete in both its
        // success and failure paths, which ends the refresh animation.
        binding.refreshEmployee.setOnRefreshListener {
            swipeRefreshView()
        }
        prepareList()
        setListeners()
    }

    /**
     * Maps a type key to the tracking event name for a row view. item_group and any unknown key
     * send nothing here; group clicks report their own event in the groupitemAdaptor lambda.
     */
    private fun addEvent(key: String?) {
        when (key) {
            "item_labour" -> {
                application!!.cleverTapEventTracking(null, "Labor View")
            }

            "item_equipment" -> {
                application!!.cleverTapEventTracking(null, "Equipment View")
            }

            "item_material" -> {
                application!!.cleverTapEventTracking(null, "Material View")
            }

            "item_other" -> {
                application!!.cleverTapEventTracking(null, "Other Item View")
            }

            "item_sub_contractor" -> {
                application!!.cleverTapEventTracking(null, "Sub Contractor View")
            }

            else -> {

            }
        }
    }

    /**
     * Goes through getDataSearch rather than getData, so the current rows stay visible while the
     * reload runs.
     */
    private fun swipeRefreshView() {
        getDataSearch(binding.tfType.spinner2.selectedValue)
    }



    /**
     * All three tabs share this fragment's onClick, which routes to selectTab.
     */
    private fun setListeners() {
        binding.tvBtnOpen.setOnClickListener(this)
        binding.tvBtnClosed.setOnClickListener(this)
        binding.tvBtnAll.setOnClickListener(this)

        // modelType is cleared first so that an item left there by an earlier row click is not
        // carried into a new record. item_group opens the group editor with no extras.
        binding.fabNew.setOnClickListener {
            application.modelType=null
            if (binding.tfType.spinner2.selectedValue == "item_group") {
                startActivity(Intent(mainActivity, EditGroupItemActivity::class.java))
            } else {
                val intent = Intent(mainActivity, EditCostItemDatabaseActivity::class.java)
                intent.putExtra("dirType", binding.tfType.spinner2.selectedValue)
                intent.putExtra("title", binding.tfType.contentDescription.toString())
                intent.putExtra("moduleKey", getModuleKey(binding.tfType.spinner2.selectedValue))
                startActivity(intent)
            }
        }


        // Runs on every edit of the field. An empty field reloads immediately with no debounce,
        // for example after the cancel button clears it. Non-empty text goes through the delayed
        // searchResult.
        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (BaseActivity.checkIsEmpty(binding.editSearch)) {
                    binding.cancelBtn.visibility = View.INVISIBLE
                    getDataSearch(binding.tfType.spinner2.selectedValue)
                } else {
                    binding.cancelBtn.visibility = View.VISIBLE
                    searchResult()
                }
            }
        })



        // Clearing the text fires afterTextChanged with an empty field, which reloads at once.
        // Showing the keyboard is posted so that it runs after the focus request has been applied.
        binding.cancelBtn.setOnClickListener {
            binding.editSearch.setText("")
            binding.editSearch.requestFocus()
            binding.editSearch.post {
                showKeyboard(binding.editSearch)
            }
        }
    }

    /**
     * Tab state becomes the status argument sent with every fetch: Open gives "0", Closed gives
     * "1", and anything else, which is the All tab, gives "2".
     */
    private fun getTabStatus(): String {
        if (binding.tvBtnOpen.isSelected) return "0"
        if (binding.tvBtnClosed.isSelected) return "1"
        return "2"
    }

    /**
     * Bound to the main looper, so the delayed search touches views on the UI thread.
     */
    var searchCall = Handler(Looper.getMainLooper())
    private val serachApiCall: Runnable = Runnable {
        search()
    }

    // Debounces the search so the API is only called once typing pauses
    fun searchResult() {
        // Typing "ab" and then "abc" within one second removes the first posted runnable. Only one
        // request goes out, 1000 ms after the last keystroke.
        searchCall.removeCallbacks(serachApiCall)
        searchCall.postDelayed(serachApiCall, 1000)
    }

    private fun search() {
        getDataSearch(binding.tfType.spinner2.selectedValue)
    }

     /**
      * The item_group entry is appended after the permission filter in getTypeList, so groups are
      * always offered. Elsewhere selectedValue is compared with keys such as item_group, which
      * matches setUseKey(true).
      */
     @SuppressLint("SetTextI18n")
     fun prepareList() {
        itemTypes = getTypeList()
        itemTypes.add(Types("item_group", "Item Groups"))
        binding.tfType.spinner2.setItems(itemTypes)
        binding.tfType.spinner2.setShowHeader(false)
        binding.tfType.spinner2.setUseKey(true)

         // An empty name resets the label and contentDescription and sends no request. Otherwise
         // the label shows the name in bold, contentDescription stores the name for the Intent
         // titles, then getData loads the rows and checkAccess sets the new button for that key.
         binding.tfType.spinner2.build { types ->
             if (types.name.isEmpty()) {
                 binding.tfType.text = "Item Type"
                 binding.tfType.contentDescription = ""
             } else {
                 binding.tfType.text = Html.fromHtml("<b>Item Type:</b> " + types.name)
                 binding.tfType.contentDescription = types.name
                 getData(types.key)
                 checkAccess(types.key)
             }

         }

        // Hides the keyboard before opening the dropdown so it does not cover the list.
        binding.tfType.setOnClickListener {
            BaseActivity.hideSoftKeyboardRunnable(requireActivity(), binding.editSearch)
            binding.tfType.spinner2.performClick()
        }
    }

    override fun onClick(v: View) {
        selectTab(v.id)
    }

    /**
     * The selection changes only when the tapped tab is not already selected, but getData runs in
     * every case. Tapping the active tab therefore still clears the list and fetches again.
     */
    private fun selectTab(resId: Int) {
        if (resId == R.id.tv_btn_all) {
            BaseActivity.hideSoftKeyboardRunnable(requireActivity())
            if (!binding.tvBtnAll.isSelected) {
                binding.tvBtnOpen.unSelect()
                binding.tvBtnClosed.unSelect()
                binding.tvBtnAll.select()
            }
        } else if (resId == R.id.tv_btn_closed) {
            BaseActivity.hideSoftKeyboardRunnable(requireActivity())
            if (!binding.tvBtnClosed.isSelected) {
                binding.tvBtnOpen.unSelect()
                binding.tvBtnClosed.select()
                binding.tvBtnAll.unSelect()
            }
        } else if (resId == R.id.tv_btn_open) {
            BaseActivity.hideSoftKeyboardRunnable(requireActivity())
            if (!binding.tvBtnOpen.isSelected) {
                binding.tvBtnOpen.select()
                binding.tvBtnClosed.unSelect()
                binding.tvBtnAll.unSelect()
            }
        }
        getData(binding.tfType.spinner2.selectedValue)
    }

     /**
      * Maps a type key to the permission module name that is passed to the editor. item_labour
      * becomes labors. item_group or any unknown key gives an empty string. These are the same
      * module names used in getDirectoryList and checkAccess.
      */
     fun getModuleKey(key: String): String {
        var moduleKey = ""
        when (key) {
            "item_material" -> moduleKey = "materials"
            "item_other" -> moduleKey = "other_items"

            "item_labour" -> moduleKey = "labors"

            "item_equipment" -> moduleKey = "equipments"

            "item_sub_contractor" -> moduleKey = "sub_contractors"
        }
        return moduleKey
    }

     /**
      * Hides both lists and the empty message before the fetch, so rows of the previously chosen
      * type are not shown while the new ones load. An unmatched key leaves everything hidden and
      * sends no request.
      */
     fun getData(key: String) {
        binding.rvData.visibility = View.GONE
        binding.rvGroupData.visibility = View.GONE
        binding.txtDataNotFound.visibility = View.GONE

        when (key) {
            "item_material" -> getMaterials()
            "item_equipment" -> getEquipmentList_2()
            "item_labour" -> getLaberList_2()
            "item_sub_contractor" -> getSubContracter()
            "item_other" -> getOtherItem()
            "item_group" -> getGroupItem()
        }
    }


    /**
     * Same dispatch as getData but without hiding anything, so the current rows stay on screen
     * until the new result replaces them. Used by refresh, search and the refreshItem event.
     */
    fun getDataSearch(key: String) {
        when (key) {
            "item_material" -> getMaterials()
            "item_equipment" -> getEquipmentList_2()
            "item_labour" -> getLaberList_2()
            "item_sub_contractor" -> getSubContracter()
            "item_other" -> getOtherItem()
            "item_group" -> getGroupItem()

        }
    }

    /**
     * An empty result shows the not-found text. rvGroupData is hidden in both branches because
     * these rows always belong to itemAdaptor.
     */
    fun setAdaptor(itemList: ArrayList<AllItem>) {
        if (itemList.isEmpty()) {
            binding.rvData.visibility = View.GONE
            binding.rvGroupData.visibility = View.GONE
            binding.txtDataNotFound.visibility = View.VISIBLE
        } else {
            binding.rvData.visibility = View.VISIBLE
            binding.rvGroupData.visibility = View.GONE
            binding.txtDataNotFound.visibility = View.GONE
            itemAdaptor.doRefresh(itemList)
        }
    }


    /**
     * Keeps only types whose type equals company_items, ignoring case, and for which
     * getDirectoryList returns a non-empty id. If reading or iterating the types throws, the error
     * is printed and whatever was collected so far is returned, possibly an empty list. For
     * example, with labour readable and materials not, only labour is kept.
     */
    fun getTypeList(): ArrayList<Types> {
        val categories: ArrayList<Types> = arrayListOf()
        var types: ArrayList<Types>? = null
        try {
            types = application.userData.getTypes()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        try {
            if (types != null) {
                for (types1 in types) {
                    if (types1.type.equals("company_items", ignoreCase = true)) {
                        if (!getDirectoryList(types1).equals("", ignoreCase = true)) {
                            categories.add(types1)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()


        }
        return categories

    }

    /**
     * Returns the type's type_id when the user may read the matching module, and an empty string
     * otherwise or for an unmatched key. getTypeList treats the empty string as excluded.
     */
    fun getDirectoryList(type: Types): String {
        when (type.key) {
            "item_labour" -> {
                if (mainActivity.hasAccessRead("labors")) {
                    return type.type_id
                }
            }
            "item_equipment" -> {
                if (mainActivity.hasAccessRead("equipments")) {
                    return type.type_id
                }
            }
            "item_material" -> {
                if (mainActivity.hasAccessRead("materials")) {
                    return type.type_id
                }
            }
            "item_sub_contractor" -> {
                if (mainActivity.hasAccessRead("sub_contractors")) {
                    return type.type_id
                }
            }
            "item_other" -> {
                if (mainActivity.hasAccessRead("other_items")) {
                    return type.type_id
                }
            }
        }
        return ""
    }

    /**
     * Uses hasAccess, not the read check used for listing, to set the new button for the chosen
     * type. Item groups show the button if any one of the five modules passes. An unmatched key
     * leaves the current visibility as it is.
     */
    fun checkAccess(typeKey: String) {
        when (typeKey) {
            "item_labour" -> {
                if (mainActivity.hasAccess("labors")) {
                    binding.fabNew.visibility = View.VISIBLE
                } else {
                    binding.fabNew.visibility = View.GONE
                }
            }
            "item_equipment" -> {
                if (mainActivity.hasAccess("equipments")) {
                    binding.fabNew.visibility = View.VISIBLE
                } else {
                    binding.fabNew.visibility = View.GONE
                }
            }
            "item_material" -> {
                if (mainActivity.hasAccess("materials")) {
                    binding.fabNew.visibility = View.VISIBLE
                } else {
                    binding.fabNew.visibility = View.GONE
                }
            }
            "item_sub_contractor" -> {
                if (mainActivity.hasAccess("sub_contractors")) {
                    binding.fabNew.visibility = View.VISIBLE
                } else {
                    binding.fabNew.visibility = View.GONE
                }
            }
            "item_other" -> {
                if (mainActivity.hasAccess("other_items")) {
                    binding.fabNew.visibility = View.VISIBLE
                } else {
                    binding.fabNew.visibility = View.GONE
                }
            }
            "item_group" -> {
                if (mainActivity.hasAccess("materials") || mainActivity.hasAccess("equipments") || mainActivity.hasAccess("labors") || mainActivity.hasAccess("sub_contractors") || mainActivity.hasAccess("other_items")) {
                    binding.fabNew.visibility = View.VISIBLE
                } else {
                    binding.fabNew.visibility = View.GONE
                }
            }
        }
    }

    /**
     * While the search field has focus, only the small inline progress bar is shown instead of the
     * full loader. The trimmed search text and the tab status are sent with the request.
     * currentCall is set inside also, before enqueue, so the callback can compare against it.
     */
    fun getMaterials() {
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.visibility = View.VISIBLE
        } else {
            showLoading()
        }
        mAPIService.get_item("get_materials", application.company_id, application.user_id, getTabStatus(), "name", "1", binding.editSearch.text.toString().trim()).also { currentCall = it }.enqueue(object : Callback<AllItemResponseList?> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(call: Call<AllItemResponseList?>, responseList: Response<AllItemResponseList?>) {
                // Drops responses superseded by a newer request. The loaders are left for that
                // newer request's callback to clear.
                if (call !== currentCall) {
                    return
                }
                hideLoading()
                binding.SearchProgerss.visibility = View.GONE
                binding.refreshEmployee.refreshComplete()
                // If the HTTP status is not successful or the body is null, the loaders are
                // cleared and the list stays unchanged. A success flag other than "1" shows the
                // server message, but only while the fragment is attached, because requireContext
                // would throw otherwise.
                if (responseList.isSuccessful && responseList.body() != null) {
                    if (responseList.body()!!.success.equals("1", ignoreCase = true)) {

                        meterialDataList = responseList.body()!!.data
                        setAdaptor(meterialDataList)
                    } else {
                        if (isAdded) ContractorApplication.showToast(requireContext(), responseList.body()!!.message, true)
                    }
                }
            }

            // onFailure has no currentCall check, so a failed older request also clears the
            // loaders.
            override fun onFailure(call: Call<AllItemResponseList?>, t: Throwable) {
                hideLoading()
                binding.SearchProgerss.visibility = View.GONE
                binding.refreshEmployee.refreshComplete()
                if (isAdded) ConstantData.ErrorMessage(requireContext(), t)
            }
        })
    }


    /**
     * Follows the same flow as getMaterials, but uses get_equipments_item, which takes one extra
     * trailing argument.
     */
    fun getEquipmentList_2() {
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.visibility = View.VISIBLE
        } else {
            showLoading()
        }
        mAPIService.get_equipments_item("get_equipments", application.company_id, application.user_id, getTabStatus(), "name", "1", binding.editSearch.text.toString().trim(), "1").also { currentCall = it }.enqueue(object : Callback<AllItemResponseList?> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(call: Call<AllItemResponseList?>, responseList: Response<AllItemResponseList?>) {
                if (call !== currentCall) {
                    return
                }
                hideLoading()
                binding.SearchProgerss.visibility = View.GONE
                binding.refreshEmployee.refreshComplete()
                if (responseList.isSuccessful && responseList.body() != null) {
                    if (responseList.body()!!.success.equals("1", ignoreCase = true)) {
                        equipmentList = responseList.body()!!.data
                        setAdaptor(equipmentList)
                    } else {
                        if (isAdded) ContractorApplication.showToast(requireContext(), responseList.body()!!.message, true)
                    }
                }
            }

            override fun onFailure(call: Call<AllItemResponseList?>, t: Throwable) {
                hideLoading()

                binding.SearchProgerss.visibility = View.GONE
                binding.refreshEmployee.refreshComplete()
                if (isAdded) ConstantData.ErrorMessage(requireContext(), t)
            }
        })
    }

    /**
     * Same flow as getMaterials for the labour list.
     */
    fun getLaberList_2() {
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.visibility = View.VISIBLE
        } else {
            showLoading()
        }
        mAPIService.get_item("get_labors", application.company_id, application.user_id, getTabStatus(), "name", "1", binding.editSearch.text.toString().trim()).also { currentCall = it }.enqueue(object : Callback<AllItemResponseList?> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(call: Call<AllItemResponseList?>, responseList: Response<AllItemResponseList?>) {
                if (call !== currentCall) {
                    return
                }
                hideLoading()
                binding.SearchProgerss.visibility = View.GONE
                binding.refreshEmployee.refreshComplete()
                if (responseList.isSuccessful && responseList.body() != null) {
                    if (responseList.body()!!.success.equals("1", ignoreCase = true)) {

                        laberList = responseList.body()!!.data
                        setAdaptor(laberList)
                    } else {
                        if (isAdded) ContractorApplication.showToast(requireContext(), responseList.body()!!.message, true)
                    }
                }
            }

            override fun onFailure(call: Call<AllItemResponseList?>, t: Throwable) {
                hideLoading()

                binding.SearchProgerss.visibility = View.GONE
                binding.refreshEmployee.refreshComplete()
                if (isAdded) ConstantData.ErrorMessage(requireContext(), t)
            }
        })
    }

    /**
     * Same flow as getMaterials for the subcontractor list.
     */
    fun getSubContracter() {
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.visibility = View.VISIBLE
        } else {
            showLoading()
        }
        mAPIService.get_item("get_sub_contractors", application.company_id, application.user_id, getTabStatus(), "name", "1", binding.editSearch.text.toString().trim()).also { currentCall = it }.enqueue(object : Callback<AllItemResponseList?> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(call: Call<AllItemResponseList?>, responseList: Response<AllItemResponseList?>) {
                if (call !== currentCall) {
                    return
                }
                hideLoading()

                binding.SearchProgerss.visibility = View.GONE
                binding.refreshEmployee.refreshComplete()
                if (responseList.isSuccessful && responseList.body() != null) {
                    if (responseList.body()!!.success.equals("1", ignoreCase = true)) {
                        subcontracterList = responseList.body()!!.data
                        setAdaptor(subcontracterList)
                    } else {
                        if (isAdded) ContractorApplication.showToast(requireContext(), responseList.body()!!.message, true)
                    }
                }
            }

            override fun onFailure(call: Call<AllItemResponseList?>, t: Throwable) {
                hideLoading()

                binding.SearchProgerss.visibility = View.GONE
                binding.refreshEmployee.refreshComplete()
                if (isAdded) ConstantData.ErrorMessage(requireContext(), t)
            }
        })
    }


    /**
     * Same flow as getMaterials for other items.
     */
    fun getOtherItem() {
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.visibility = View.VISIBLE
        } else {
            showLoading()
        }
        mAPIService.get_item("get_other_items", application.company_id, application.user_id, getTabStatus(), "name", "1", binding.editSearch.text.toString().trim()).also { currentCall = it }.enqueue(object : Callback<AllItemResponseList?> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(call: Call<AllItemResponseList?>, responseList: Response<AllItemResponseList?>) {
                if (call !== currentCall) {
                    return
                }
                hideLoading()

                binding.SearchProgerss.visibility = View.GONE
                binding.refreshEmployee.refreshComplete()
                if (responseList.isSuccessful && responseList.body() != null) {
                    if (responseList.body()!!.success.equals("1", ignoreCase = true)) {
                        otherItemList = responseList.body()!!.data

                        setAdaptor(otherItemList)
                    } else {
                        if (isAdded) ContractorApplication.showToast(requireContext(), responseList.body()!!.message, true)
                    }
                }
            }

            override fun onFailure(call: Call<AllItemResponseList?>, t: Throwable) {
                // Unlike the other fetches, this failure handler returns early when the fragment
                // is detached, and then leaves the loaders untouched.
                if (!isAdded) {
                    return
                }
                hideLoading()

                binding.SearchProgerss.visibility = View.GONE
                binding.refreshEmployee.refreshComplete()
                ConstantData.ErrorMessage(requireContext(), t)
            }
        })
    }


    /**
     * Group rows come from get_ItemGroups_sort. The result is also stored in the shared
     * ConstantData.itemGroups. A success flag other than "1" shows no message and keeps the
     * current list.
     */
    fun getGroupItem() {
        if (binding.editSearch.hasFocus()) {
            binding.SearchProgerss.visibility = View.VISIBLE
        } else {
            showLoading()
        }
        mAPIService.get_ItemGroups_sort("get_mleso_groups", application.company_id, application.user_id, getTabStatus(), "name", "0", binding.editSearch.text.toString().trim()).also { currentCall = it }.enqueue(object : Callback<GroupsResponse?> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(call: Call<GroupsResponse?>, response: Response<GroupsResponse?>) {
                if (call !== currentCall) {
                    return
                }
                hideLoading()

                binding.SearchProgerss.visibility = View.GONE
                binding.refreshEmployee.refreshComplete()
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()!!.success.equals("1", ignoreCase = true)) {
                        ConstantData.itemGroups = response.body()!!.data

                        setItemGroup(response.body()!!.data!!)
                    }
                }
            }

            override fun onFailure(call: Call<GroupsResponse?>, t: Throwable) {
                hideLoading()
                binding.SearchProgerss.visibility = View.GONE
                binding.refreshEmployee.refreshComplete()
                ConstantData.ErrorMessage(context, t)
            }
        })
    }

    /**
     * Mirrors setAdaptor for groups: only rvGroupData is shown when there is data.
     */
    private fun setItemGroup(data: ArrayList<Groups>) {
        if (data.isEmpty()) {
            binding.rvData.visibility = View.GONE
            binding.rvGroupData.visibility = View.GONE
            binding.txtDataNotFound.visibility = View.VISIBLE
        } else {
            binding.rvData.visibility = View.GONE
            binding.rvGroupData.visibility = View.VISIBLE
            binding.txtDataNotFound.visibility = View.GONE
            groupitemAdaptor.doRefresh(data)
        }
    }


    /**
     * "refreshItem" reloads the current type while keeping its rows visible. "isForceLogin" calls
     * the spinner's onDetachedFromWindow, and any exception from that call is printed rather than
     * thrown. Other event types are ignored.
     */
    @Subscribe
    fun updateView(defaultEvent: DefaultEvent) {
        val type = defaultEvent.type
        if (type == "refreshItem") {
            getDataSearch(binding.tfType.spinner2.selectedValue)
        } else if (type == "isForceLogin") {
            try {
                binding.tfType.spinner2.onDetachedFromWindow()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * onStart can run many times over the fragment's life, so registration is guarded by
     * isRegistered. Unregistering happens only in onDestroy, so events still arrive while the
     * fragment is stopped.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Cancels any pending debounced search so it cannot run against a view that is being torn
     * down.
     */
    override fun onDestroyView() {
        searchCall.removeCallbacks(serachApiCall)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Hides the soft keyboard whenever the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        BaseActivity.hideSoftKeyboardRunnable(requireActivity())
    }

    fun onGlobalProjectChanged() {}


    /**
     * doRefresh keeps the caller's list reference and redraws every row.
     */
    class GroupItemAdaptor(val onItemClick: (Groups) -> Unit) : RecyclerView.Adapter<GroupItemAdaptor.ViewHolder>() {
        var items: ArrayList<Groups> = arrayListOf()
        @SuppressLint("NotifyDataSetChanged")
        fun doRefresh(items: ArrayList<Groups>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = CostItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
            // The position is read when the click happens, not when the row is bound, so the
            // clicked row is found correctly after updates. NO_POSITION, such as for a row being
            // removed, is ignored.
            holder.itemView.setOnClickListener {
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) onItemClick(items[pos])
            }
        }

        override fun getItemCount(): Int = items.size

        class ViewHolder(val binding: CostItemRowBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * A group with item_cnt 3 shows "# Items: 3". A value whose string form checkIsEmpty
             * treats as empty leaves the cost line blank.
             */
            fun bind(allItem: Groups) {
                binding.tvName.text = allItem.name
                if (!BaseActivity.checkIsEmpty(allItem.item_cnt.toString())) {
                    binding.tvCost.text = "# Items: " + allItem.item_cnt.toString().trim()
                } else {
                    binding.tvCost.text = ""
                }
            }
        }
    }


    /**
     * Same structure as GroupItemAdaptor, but for single cost items, with the unit cost in the
     * second line.
     */
    class ItemAdaptor(val onItemClick: (AllItem) -> Unit) : RecyclerView.Adapter<ItemAdaptor.ViewHolder>() {
        var items: ArrayList<AllItem> = arrayListOf()
        @SuppressLint("NotifyDataSetChanged")
        fun doRefresh(items: ArrayList<AllItem>) {
            this.items = items
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = CostItemRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
            holder.itemView.setOnClickListener {
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) onItemClick(items[pos])
            }
        }

        override fun getItemCount(): Int = items.size

        class ViewHolder(val binding: CostItemRowBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * With no unit_cost the cost line is blank. Otherwise it is the currency sign followed
             * by the formatted cost, plus "/" and the unit when one is set. For example, with sign
             * $ and unit hr the text becomes $, then the formatted cost, then /hr, trimmed at both
             * ends.
             */
            fun bind(allItem: AllItem) {
                binding.tvName.text = allItem.name

                if (!BaseActivity.checkIsEmpty(allItem.unit_cost)) {
                    if (BaseActivity.checkIsEmpty(allItem.unit)) {
                        binding.tvCost.text = (BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(CommanImportAdapter.setBigDecimal(allItem.unit_cost))).trim()
                    } else {
                        binding.tvCost.text = (BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(CommanImportAdapter.setBigDecimal(allItem.unit_cost)) + "/" + allItem.unit).trim()
                    }
                } else {
                    binding.tvCost.text = ""
                }
            }
        }
    }
}
