/*
 * Shows the company's cost items of one chosen type, or its item groups, as a searchable list, and
 * opens the editor screens for a new or tapped entry. The type spinner built in prepareList
 * decides which fetch method getData or getDataSearch calls. Each fetch sends the selected tab
 * status and the trimmed search text, then fills the item list through setAdaptor or the group
 * list through setItemGroup. Typing waits one second through a Handler before fetching, while
 * clearing the box fetches at once. An EventBus "refreshItem" event, a tab click and a swipe
 * refresh all reload the current type.
 */
package com.torvenor.cost_item_database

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
import com.torvenor.activity.BaseActivity
import com.torvenor.adapter.CommanImportAdapter
import com.torvenor.common.CustomNumberFormat
import com.torvenor.common.ItemDecorator
import com.torvenor.dashboard.MainActivity
import com.torvenor.databinding.CostItemRowBinding
import com.torvenor.databinding.FragmentCostItemDatabaseBinding
import com.torvenor.fragment.AbBaseFragment
import com.torvenor.model.AllItem
import com.torvenor.model.AllItemResponseList
import com.torvenor.model.Groups
import com.torvenor.model.GroupsResponse
import com.torvenor.model.Types
import com.torvenor.service.APIService
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles the three status tabs itself through onClick. It owns the two nested adapters and gives
 * each a click callback that starts the matching edit screen.
 */
class CostItemDatabaseFragment : AbBaseFragment(), View.OnClickListener {
    lateinit var binding: FragmentCostItemDatabaseBinding
    lateinit var mAPIService: APIService
    /**
     * Set only in onAttach, and only when the host is MainActivity. onViewCreated reads it at once
     * through getModule, so the fragment needs a MainActivity host.
     */
    lateinit var mainActivity: MainActivity

    lateinit var itemAdaptor: ItemAdaptor
    lateinit var groupitemAdaptor: GroupItemAdaptor//GRoup IN item DB


    /**
     * Each of these lists holds the last successful fetch for its type. A new response replaces
     * the list rather than merging into it, and the list is then handed to setAdaptor.
     */
    var equipmentList = ArrayList<AllItem>()
    var otherItemList = ArrayList<AllItem>()//item in items db
    var laberList = ArrayList<AllItem>()
    var meterialDataList = ArrayList<AllItem>()
    var subcontracterList = ArrayList<AllItem>()
    /**
     * The entries offered in the type spinner, rebuilt by prepareList from getTypeList plus the
     * fixed group entry.
     */
    var itemTypes = ArrayList<Types>()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivity) {
            mainActivity = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCostItemDatabaseBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before prepareList and setListeners, because the spinner and the search box can
        // start fetches that use it.
        mAPIService = ConstantData.getAPIService()


        // A tapped item is stored in application.modelType for the editor. The editor also gets
        // the type key, its module key (for example "item_labour" gives "labors") and the type
        // name kept in contentDescription as the title.
        itemAdaptor = ItemAdaptor { model ->
            application.modelType = model
            val intent = Intent(mainActivity, EditCostItemDatabaseActivity::class.java)
            intent.putExtra("moduleKey", getModuleKey(binding.tfType.spinner2.selectedValue))
            intent.putExtra("dirType", binding.tfType.spinner2.selectedValue)
            intent.putExtra("title", binding.tfType.contentDescription.toString())
            startActivity(intent) }

        // A tapped group passes only its id and name; application.modelType is left as it is.
        groupitemAdaptor = GroupItemAdaptor { model ->
            val intent = Intent(mainActivity, EditGroupItemActivity::class.java)
            intent.putExtra("group_id", model.group_id)
            intent.putExtra("group_name", model.name)
            startActivity(intent) }

        // A can_write of "1", in any case, shows the new button. Picking a type later runs
        // checkAccess, which sets the button again per type.
        val module = mainActivity.getModule("database_items")
        if (module.can_write.equals("1", ignoreCase = true)) {
            binding.fabNew.visibility = View.VISIBLE
        } else {
            binding.fabNew.visibility = View.GONE
        }
        binding.videoplayBtn.setOnClickListener { v -> ContractorApplication.openVimeoURL(v.context, module.vimeo_url, module.video_link) }

        // Both lists share the same decoration, and each keeps its own adapter for the whole life
        // of the view.
        binding.rvData.addItemDecoration(ItemDecorator(mainActivity,false))
        binding.rvData.adapter = itemAdaptor
        binding.rvGroupData.addItemDecoration(ItemDecorator(mainActivity,false))
        binding.rvGroupData.adapter = groupitemAdaptor


        // Focus is cleared so the first fetch shows the full-screen loader, since every fetch
        // picks the small search progress only while the search box has focus.
        binding.editSearch.clearFocus()
        // Selecting the open tab makes getTabStatus return "0" for the first fetch.
        binding.tvBtnOpen.select()


        binding.apply {

            // A swipe calls swipeRefreshView, and every fetch callback, success or failure, calls
            // refreshComplete to stop the header.
            refreshEmployee.setRefreshMode(2)
            refreshEmployee.enableTopProgressBar(false)
            refreshEmployee.setKeepTopRefreshingHead(false)
            refreshEmployee.setOnRefreshListener { swipeRefreshView() }
        }

        // The spinner is filled before the listeners are attached, so the search watcher never
        // reads a spinner without items.
        prepareList()
        setListeners()
    }

    /**
     * Reloads with the current tab and search text, and leaves the lists visible until the
     * response, unlike getData.
     */
    private fun swipeRefreshView() {
        getDataSearch(binding.tfType.spinner2.selectedValue)
    }

    private fun setListeners() {
        binding.tvBtnOpen.setOnClickListener(this)
        binding.tvBtnClosed.setOnClickListener(this)
        binding.tvBtnAll.setOnClickListener(this)

        // Clearing modelType makes the editor open empty. The group type opens the group editor
        // with no extras; every other type gets the same extras as a tapped item.
        binding.fabNew.setOnClickListener { v ->
            application.modelType = null
            if (binding.tfType.spinner2.selectedValue=="item_group"){
                startActivity(Intent(mainActivity, EditGroupItemActivity::class.java))
            }else{
                val intent = Intent(mainActivity, EditCostItemDatabaseActivity::class.java)
                intent.putExtra("dirType", binding.tfType.spinner2.selectedValue)
                intent.putExtra("title", binding.tfType.contentDescription.toString())
                intent.putExtra("moduleKey", getModuleKey( binding.tfType.spinner2.selectedValue))
                startActivity(intent) }
        }

        binding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // An empty box hides the cancel button and fetches at once. Any other text is
            // debounced, so typing "pipe" quickly resets the 1000 ms timer four times and sends
            // one fetch, one second after the "e".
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
        // setText("") fires afterTextChanged with empty text, which refetches the full list. Focus
        // and keyboard come back so the user can type again.
        binding.cancelBtn.setOnClickListener { v -> //cancel btn listener
            binding.editSearch.setText("")
            binding.editSearch.requestFocus()
            // Showing the keyboard is posted so it runs after the focus request has been handled.
            binding.editSearch.post { showKeyboard(binding.editSearch) }
        }
    }

    /**
     * Maps the tabs to the status sent as the fourth get_item argument: open "0", closed "1", and
     * "2" for all. If no tab is selected it also returns "2". selectTab keeps at most one tab
     * selected.
     */
    private fun getTabStatus(): String {
        if (binding.tvBtnOpen.isSelected) {
            return "0"
        } else if (binding.tvBtnClosed.isSelected) {
            return "1"
        } else {
            return "2"
        }
    }

     /**
      * Runs the debounced search on the main thread, where the binding may be touched.
      * onDestroyView removes any pending run.
      */
     var searchCall = Handler(Looper.getMainLooper())
    /**
     * Removing before posting means only the last call in any one-second window reaches search.
     */
    fun searchResult() {
        searchCall.removeCallbacks(serachApiCall)
        searchCall.postDelayed(serachApiCall, 1000)
    }

    private val serachApiCall = Runnable {
        search()
    }

    private fun search() {
        getDataSearch(binding.tfType.spinner2.selectedValue)
    }


    /**
     * The group entry is always appended last, so it is offered whatever read permissions
     * getTypeList applied to the other types.
     */
    fun prepareList() {
        itemTypes=getTypeList()
        itemTypes.add(Types("item_group","Item Groups"))
        binding.tfType.spinner2.setItems(itemTypes)
        binding.tfType.spinner2.setShowHeader(false)
        binding.tfType.spinner2.setUseKey(true)
        // An empty name resets the label. Any real choice loads that type, and checkAccess then
        // sets the new button for the chosen type, "item_group" included.
        binding.tfType.spinner2.build{model->
            if (model.name.isNotEmpty()) {
                binding.tfType.text = Html.fromHtml("<b>Item Type:</b> " + model.name)
                binding.tfType.contentDescription = model.name
                getData(model.key)
                checkAccess(model.key)
            } else {
                binding.tfType.text = "Item Type"
                binding.tfType.contentDescription = ""
            }
        }

        // The keyboard is hidden first so it does not cover the spinner's list.
        binding.tfType.setOnClickListener { BaseActivity.hideSoftKeyboardRunnable(requireActivity(), binding.editSearch); binding.tfType.spinner2.performClick() }
    }


    override fun onClick(v: View) {
        selectTab(v.id)
    }

    /**
     * Only a tab that is not yet selected changes the selection. The reload below still runs when
     * the tapped tab was already selected.
     */
    private fun selectTab(id: Int) {
        when (id) {
            R.id.tv_btn_open ->
                if (!binding.tvBtnOpen.isSelected) {
                    binding.tvBtnOpen.select()
                    binding.tvBtnClosed.unSelect()
                    binding.tvBtnAll.unSelect()
                }
            R.id.tv_btn_closed ->
                if (!binding.tvBtnClosed.isSelected) {
                    binding.tvBtnOpen.unSelect()
                    binding.tvBtnClosed.select()
                    binding.tvBtnAll.unSelect()
                }
            R.id.tv_btn_all ->
                if (!binding.tvBtnAll.isSelected) {
                    binding.tvBtnOpen.unSelect()
                    binding.tvBtnClosed.unSelect()
                    binding.tvBtnAll.select()
                }
        }
        // Uses getData, so all lists are hidden while the new status loads.
        getData(binding.tfType.spinner2.selectedValue)
    }

    /**
     * Gives the permission module for a type key. "item_group" and any unknown key give "".
     */
    fun getModuleKey(value:String):String{
        return  when (value) {
            "item_group" -> ""
            "item_other" -> "other_items"
            "item_labour" -> "labors"
            "item_equipment" -> "equipments"
            "item_material" -> "materials"
            "item_sub_contractor" -> "sub_contractors"
            else -> ""
        }
    }
    /**
     * Hides both lists and the not-found text before dispatching. An unknown tag fetches nothing
     * and leaves all three hidden.
     */
    fun getData(tag: String) {
        binding.rvData.visibility=View.GONE
        binding.rvGroupData.visibility=View.GONE
        binding.txtDataNotFound.visibility=View.GONE
        when (tag) {
            "item_other" -> getOtherItem()
            "item_labour" -> getLaberList_2()
            "item_equipment" -> getEquipmentList_2()
            "item_material" -> getMaterials()
            "item_sub_contractor" -> getSubContracter()
            "item_group" -> getGroupItem()
        }
    }
    /**
     * Same dispatch as getData, but without hiding anything, so the current list stays on screen
     * while the search runs.
     */
    fun getDataSearch(tag: String) {
        when (tag) {
            "item_other" -> getOtherItem()
            "item_labour" -> getLaberList_2()
            "item_equipment" -> getEquipmentList_2()
            "item_material" -> getMaterials()
            "item_sub_contractor" -> getSubContracter()
            "item_group" -> getGroupItem()
        }
    }

    /**
     * Shows the item list and always hides the group list. An empty result shows the not-found
     * text and leaves the adapter holding its previous list.
     */
    fun setAdaptor(itemList: ArrayList<AllItem>) {
        if (itemList.isNotEmpty()) {
            binding.rvData.visibility=View.VISIBLE
            binding.rvGroupData.visibility=View.GONE
            binding.txtDataNotFound.visibility=View.GONE
            itemAdaptor.doRefresh(itemList)

        } else {
            binding.rvData.visibility=View.GONE
            binding.rvGroupData.visibility=View.GONE
            binding.txtDataNotFound.visibility=View.VISIBLE

        }
    }
    /**
     * Keeps only user types whose type is "company_items", ignoring case, and that
     * getDirectoryList finds readable. For example, an "item_labour" type without read access to
     * "labors" is dropped. A failure reading userData is caught and gives an empty list.
     */
    fun getTypeList(): ArrayList<Types> {
        var itemTypes = ArrayList<Types>()
        try {
            var userTypes: ArrayList<Types>? = null
            try {
                userTypes = application.userData.types
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            if (userTypes != null) {
                for (type in userTypes) {
                    if (type.type.equals("company_items", ignoreCase = true) && !getDirectoryList(type).equals("", ignoreCase = true)) {
                        itemTypes.add(type)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return itemTypes
    }

    /**
     * Returns the type_id when the matching module can be read, and "" otherwise. Keys not listed
     * here, "item_group" included, give "", and so does a readable type whose type_id is itself
     * "".
     */
    fun getDirectoryList(type: Types): String {
        when (type.key) {
            "item_other" -> return if (mainActivity.hasAccessRead("other_items")) type.type_id else ""
            "item_labour" -> return if (mainActivity.hasAccessRead("labors")) type.type_id else ""
            "item_equipment" -> return if (mainActivity.hasAccessRead("equipments")) type.type_id else ""
            "item_material" -> return if (mainActivity.hasAccessRead("materials")) type.type_id else ""
            "item_sub_contractor" -> return if (mainActivity.hasAccessRead("sub_contractors")) type.type_id else ""
        }
        return ""
    }
    /**
     * Uses hasAccess, while listing uses hasAccessRead. For groups the button shows when any one
     * of the five item modules passes. An unknown key leaves the button as it was.
     */
    fun checkAccess(type_key:String){
        when(type_key){
            "item_group" -> {
                if (mainActivity.hasAccess("materials")||mainActivity.hasAccess("equipments")||
                    mainActivity.hasAccess("labors")||mainActivity.hasAccess("sub_contractors")||mainActivity.hasAccess("other_items")){
                    binding.fabNew.visibility=View.VISIBLE
                }else{
                    binding.fabNew.visibility=View.GONE
                }
            }
            "item_other" -> if (mainActivity.hasAccess("other_items"))binding.fabNew.visibility=View.VISIBLE else binding.fabNew.visibility=View.GONE
            "item_labour" -> if (mainActivity.hasAccess("labors"))binding.fabNew.visibility=View.VISIBLE else binding.fabNew.visibility=View.GONE
            "item_equipment" -> if (mainActivity.hasAccess("equipments"))binding.fabNew.visibility=View.VISIBLE else binding.fabNew.visibility=View.GONE
            "item_material" -> if (mainActivity.hasAccess("materials"))binding.fabNew.visibility=View.VISIBLE else binding.fabNew.visibility=View.GONE
            "item_sub_contractor" -> if (mainActivity.hasAccess("sub_contractors"))binding.fabNew.visibility=View.VISIBLE else binding.fabNew.visibility=View.GONE
        }
    }
    /**
     * With the search box focused the small SearchProgerss is shown, otherwise showLoading. Every
     * callback below hides both.
     */
    fun getMaterials() {

        if (binding.editSearch.hasFocus()){
            binding.SearchProgerss.visibility=View.VISIBLE
        }else{
            showLoading()
        }
        // The arguments are the action name, the company and user ids from application, the tab
        // status, the fixed "name" and "1", and the trimmed search text.
        val call = mAPIService.get_item("get_materials", application.company_id, application.user_id, getTabStatus(), "name", "1", binding.editSearch.text.toString().trim())


        call.enqueue(object : Callback<AllItemResponseList> {
            override fun onResponse(call: Call<AllItemResponseList>, responseList: Response<AllItemResponseList>) {
                hideLoading()
                binding.SearchProgerss.visibility=View.GONE
                binding.refreshEmployee.refreshComplete()
                // An unsuccessful HTTP status or a null body only clears the loaders, so the
                // previous list stays on screen.
                if (!responseList.isSuccessful || responseList.body() == null) {
                } else {
                    // Only a success of "1", in any case, replaces and shows the list. Any other
                    // value toasts the server's message.
                    if (responseList.body()!!.success.equals("1", ignoreCase = true)) {
                        meterialDataList = responseList.body()!!.data
                        setAdaptor(meterialDataList)
                    } else {
                        // isAdded is checked because requireContext throws once the fragment is
                        // detached.
                        if (isAdded) ContractorApplication.showToast(requireContext(), responseList.body()!!.message, true)
                    }
                }
            }

            override fun onFailure(call: Call<AllItemResponseList>, t: Throwable) {
                hideLoading()
                binding.SearchProgerss.visibility=View.GONE
                binding.refreshEmployee.refreshComplete()
                // Passes the throwable to the shared error handler, again only while the fragment
                // is added.
                if (isAdded) ConstantData.ErrorMessage(requireContext(), t)
            }
        })

    }

    /**
     * Follows the same flow as getMaterials, with "get_equipments" and equipmentList.
     */
    fun getEquipmentList_2() {
        if (binding.editSearch.hasFocus()){
            binding.SearchProgerss.visibility=View.VISIBLE
        }else{
            showLoading()
        }
        val call = mAPIService.get_item("get_equipments", application.company_id, application.user_id, getTabStatus(), "name", "1", binding.editSearch.text.toString().trim())
        call.enqueue(object : Callback<AllItemResponseList> {
            override fun onResponse(call: Call<AllItemResponseList>, responseList: Response<AllItemResponseList>) {
                hideLoading()
                binding.SearchProgerss.visibility=View.GONE
                binding.refreshEmployee.refreshComplete()
                if (!responseList.isSuccessful || responseList.body() == null) {
                } else {
                    if (responseList.body()!!.success.equals("1", ignoreCase = true)) {
                        equipmentList = responseList.body()!!.data
                        setAdaptor(equipmentList)
                    } else {
                        if (isAdded) ContractorApplication.showToast(requireContext(), responseList.body()!!.message, true)
                    }
                }
            }

            override fun onFailure(call: Call<AllItemResponseList>, t: Throwable) {
                hideLoading()
                binding.SearchProgerss.visibility=View.GONE
                binding.refreshEmployee.refreshComplete()
                if (isAdded) ConstantData.ErrorMessage(requireContext(), t)
            }
        })
    }

    fun getLaberList_2() {
        if (binding.editSearch.hasFocus()){
            binding.SearchProgerss.visibility=View.VISIBLE
        }else{
            showLoading()
        }
        // Takes the company and user ids from application.loginUser, where the materials,
        // equipment and other-item fetches use application.company_id and user_id.
        val call = mAPIService.get_item("get_labors", application.loginUser.company_id, application.loginUser.user_id, getTabStatus(), "name", "1", binding.editSearch.text.toString().trim())

        call.enqueue(object : Callback<AllItemResponseList> {
            override fun onResponse(call: Call<AllItemResponseList>, responseList: Response<AllItemResponseList>) {
                hideLoading()
                binding.SearchProgerss.visibility=View.GONE
                binding.refreshEmployee.refreshComplete()
                if (!responseList.isSuccessful || responseList.body() == null) {
                } else {
                    if (responseList.body()!!.success.equals("1", ignoreCase = true)) {
                        laberList = responseList.body()!!.data
                        setAdaptor(laberList)
                    } else {
                        if (isAdded) ContractorApplication.showToast(requireContext(), responseList.body()!!.message, true)
                    }
                }
            }

            override fun onFailure(call: Call<AllItemResponseList>, t: Throwable) {
                hideLoading()
                binding.SearchProgerss.visibility=View.GONE
                binding.refreshEmployee.refreshComplete()
                if (isAdded) ConstantData.ErrorMessage(requireContext(), t)
            }
        })
    }

    /**
     * Follows the same flow as getLaberList_2, with "get_sub_contractors", the loginUser ids and
     * subcontracterList.
     */
    fun getSubContracter() {
        if (binding.editSearch.hasFocus()){
            binding.SearchProgerss.visibility=View.VISIBLE
        }else{
            showLoading()
        }
        val call = mAPIService.get_item("get_sub_contractors", application.loginUser.company_id, application.loginUser.user_id, getTabStatus(), "name", "1", binding.editSearch.text.toString().trim())

        call.enqueue(object : Callback<AllItemResponseList> {
            override fun onResponse(call: Call<AllItemResponseList>, responseList: Response<AllItemResponseList>) {
                hideLoading()
                binding.SearchProgerss.visibility=View.GONE
                binding.refreshEmployee.refreshComplete()
                if (!responseList.isSuccessful || responseList.body() == null) {
                } else {
                    if (responseList.body()!!.success.equals("1", ignoreCase = true)) {
                        subcontracterList = responseList.body()!!.data
                        setAdaptor(subcontracterList)
                    } else {
                        if (isAdded) ContractorApplication.showToast(requireContext(), responseList.body()!!.message, true)
                    }
                }
            }

            override fun onFailure(call: Call<AllItemResponseList>, t: Throwable) {
                hideLoading()
                binding.SearchProgerss.visibility=View.GONE
                binding.refreshEmployee.refreshComplete()
                if (isAdded) ConstantData.ErrorMessage(requireContext(), t)
            }
        })
    }

    /**
     * Follows the same flow as getMaterials, with "get_other_items" and otherItemList.
     */
    fun getOtherItem() {
        if (binding.editSearch.hasFocus()){
            binding.SearchProgerss.visibility=View.VISIBLE
        }else{
            showLoading()
        }
        val call = mAPIService.get_item("get_other_items", application.company_id, application.user_id, getTabStatus(), "name", "1", binding.editSearch.text.toString().trim())
        call.enqueue(object : Callback<AllItemResponseList> {
            override fun onResponse(call: Call<AllItemResponseList>, responseList: Response<AllItemResponseList>) {
                hideLoading()
                binding.SearchProgerss.visibility=View.GONE
                binding.refreshEmployee.refreshComplete()
                if (!responseList.isSuccessful || responseList.body() == null) {
                } else {
                    if (responseList.body()!!.success.equals("1", ignoreCase = true)) {
                        otherItemList = responseList.body()!!.data
                        setAdaptor(otherItemList)

                    } else {
                        if (isAdded) ContractorApplication.showToast(requireContext(), responseList.body()!!.message, true)
                    }
                }
            }
            override fun onFailure(call: Call<AllItemResponseList>, t: Throwable) {
                hideLoading()
                binding.SearchProgerss.visibility=View.GONE
                binding.refreshEmployee.refreshComplete()
                if (isAdded) ConstantData.ErrorMessage(requireContext(), t)
            }
        })
    }

    /**
     * Uses get_ItemGroups_sort, with the same tab, "name", "1" and search arguments as the item
     * fetches.
     */
    fun getGroupItem(){
        if (binding.editSearch.hasFocus()){
            binding.SearchProgerss.visibility=View.VISIBLE
        }else{
            showLoading()
        }
        val call = mAPIService.get_ItemGroups_sort("get_mleso_groups", application.company_id, application.user_id, getTabStatus(), "name", "1", binding.editSearch.text.toString().trim())
        call.enqueue(object : Callback<GroupsResponse?> {
            override fun onResponse(call: retrofit2.Call<GroupsResponse?>, response: retrofit2.Response<GroupsResponse?>) {
                hideLoading()
                binding.SearchProgerss.visibility=View.GONE
                binding.refreshEmployee.refreshComplete()
                // A success other than "1", or a failed HTTP status, shows no message here, unlike
                // the item fetches. The previous list stays as it was.
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()!!.success.equals("1", ignoreCase = true)) {
                        // The groups are also stored in ConstantData.itemGroups, where other code
                        // can read the latest list.
                        ConstantData.itemGroups = (response.body()!!.data)
                        setItemGroup(response.body()!!.data)
                    }
                }
            }

            override fun onFailure(call: retrofit2.Call<GroupsResponse?>, t: Throwable) {
                hideLoading()
                binding.SearchProgerss.setVisibility(View.GONE)
                binding.refreshEmployee.refreshComplete()
                ConstantData.ErrorMessage(context, t)
            }
        })
    }

    /**
     * Mirrors setAdaptor for groups: it shows only the group list, or only the not-found text when
     * there are no groups.
     */
    private fun setItemGroup(data: ArrayList<Groups>) {
        if (data.isNotEmpty()){
            binding.rvData.visibility=View.GONE
            binding.rvGroupData.visibility=View.VISIBLE
            binding.txtDataNotFound.visibility=View.GONE
            groupitemAdaptor.doRefresh(data)
        }else{
            binding.rvData.visibility=View.GONE
            binding.rvGroupData.visibility=View.GONE
            binding.txtDataNotFound.visibility=View.VISIBLE
        }
    }

    /**
     * doRefresh keeps the given list itself, without copying it, and notifyDataSetChanged rebinds
     * every row.
     */
    class ItemAdaptor(val onItemClick: (AllItem) -> Unit) : RecyclerView.Adapter<ItemAdaptor.ViewHolder>() {
        var items = ArrayList<AllItem>()
        fun doRefresh(items: ArrayList<AllItem>) {
            this.items = items
            notifyDataSetChanged()
        }
        class ViewHolder(val binding: CostItemRowBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * The cost text joins the currency sign, the formatted unit_cost and, when a unit is
             * present, "/" plus the unit. For example, unit_cost "12.5" with unit "hr" gives the
             * sign, the formatted 12.5 and "/hr". trim strips whitespace at either end of the
             * joined text.
             */
            fun bind(allItem: AllItem) {
                binding.tvName.text = allItem.name
                if (!BaseActivity.checkIsEmpty(allItem.unit_cost)) {
                    if (BaseActivity.checkIsEmpty(allItem.unit)) {
                        binding.tvCost.text = (BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(CommanImportAdapter.setBigDecimal(allItem.unit_cost))).trim()

                    } else {
                        binding.tvCost.text = (BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(CommanImportAdapter.setBigDecimal(allItem.unit_cost)) + "/" + allItem.unit).trim()
                    }
                }else{
                    // Clearing the text matters because recycled rows would otherwise keep the
                    // previous item's cost.
                    binding.tvCost.text =  ""
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = CostItemRowBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return ViewHolder(binding)
        }

        /**
         * The click reads bindingAdapterPosition when the tap happens, so after list changes it
         * picks the current item. NO_POSITION, returned while the row is not bound to the adapter,
         * is ignored.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
            holder.itemView.setOnClickListener {
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) onItemClick(items[pos])
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Has the same shape as ItemAdaptor, but for groups and with the item count shown in the cost
     * field.
     */
    class GroupItemAdaptor(val onItemClick: (Groups) -> Unit) : RecyclerView.Adapter<GroupItemAdaptor.ViewHolder>() {
        var items = ArrayList<Groups>()
        fun doRefresh(items: ArrayList<Groups>) {
            this.items = items
            notifyDataSetChanged()
        }
        class ViewHolder(val binding: CostItemRowBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(allItem: Groups) {
                binding.tvName.text = allItem.name
                if (!BaseActivity.checkIsEmpty(allItem.item_cnt.toString())) {

                        // For example, an item_cnt of 4 shows "# Items: 4".
                        binding.tvCost.text = "# Items: " + allItem.item_cnt.toString().trim()
                } else {
                    binding.tvCost.text =  ""
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = CostItemRowBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(items[position])
            holder.itemView.setOnClickListener {
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) onItemClick(items[pos])
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Only "refreshItem" events act here. They reload the current type with the current tab and
     * search text through getDataSearch.
     */
    @Subscribe
    fun updateView(event: DefaultEvent) {
        if (event.type == "refreshItem") {
            getDataSearch(binding.tfType.spinner2.selectedValue)
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment starts, but unregistering happens only in onDestroy.
        // The check stops EventBus from throwing on a second register.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // Drops a pending debounced search before the binding it reads goes away.
        searchCall.removeCallbacks(serachApiCall)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onStart, so events reach the fragment until it is destroyed,
        // even while its view is gone.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden whenever the fragment pauses, so it does not stay open over the
        // next screen.
        BaseActivity.hideSoftKeyboardRunnable(requireActivity())
    }

    fun onGlobalProjectChanged() {

    }
}
