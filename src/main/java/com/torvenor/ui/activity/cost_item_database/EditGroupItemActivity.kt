/*
 * Shows one group of cost items from the items database and lets the user edit it: the group is
 * loaded by id from the intent into a read-only preview, and edit mode allows renaming it,
 * changing its internal notes, attachments and member items, then posts the whole group back. The
 * toolbar edit button's tag is the shared mode flag (1 for edit, 0 for preview); it is read by
 * back handling and activity results, and is flipped by setToEditMode and setToPreviewMode
 * together with the layouts and the adapter's swipe state. Items are chosen in the AddImport
 * screen through ConstantData.seletedHashMapImportData, which fromDatabase fills before launching
 * it and onActivityResult reads back under request and result code 251. Successful save, archive
 * and delete calls each post a "refreshItem" DefaultEvent on the default EventBus.
 */
package com.torvenor.ui.activity.cost_item_database

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torvenor.ContractorApplication
import com.torvenor.ui.popups.ActionBottomDialogFragment
import com.torvenor.ui.views.ActionView
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.base.TimerBaseActivity
import com.torvenor.ui.adapter.CommanImportAdapter
import com.torvenor.data.apis.PostRequest
import com.torvenor.utility.common.CustomNumberFormat
import com.torvenor.ui.popups.DialogHandler
import com.torvenor.utility.common.LanguageHelper
import com.torvenor.databinding.ActivityGroupItemDatabaseBinding
import com.torvenor.databinding.GroupItemRowBinding
import com.torvenor.ui.popups.dialog_activity.AddImport
import com.torvenor.ui.fragment.BaseTabFragment
import com.torvenor.model.Groups
import com.torvenor.model.GroupsResponseDetails
import com.torvenor.model.ImportData
import com.torvenor.model.MessageModel
import com.torvenor.model.Modules
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import com.daimajia.swipe.SwipeLayout
import com.google.gson.Gson
import com.google.gson.JsonObject

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the bottom-sheet listener so taps on the action menu built by actionMenu come back to
 * onClick.
 */
class EditGroupItemActivity : TimerBaseActivity(), ActionBottomDialogFragment.OnItemClickListener {
    /**
     * Holds the rows that were passed into the picker as selected. After the picker returns, the
     * rows still left here were deselected and are removed from the adapter.
     */
    var tempDb: ArrayList<ImportData> = arrayListOf()
    lateinit var binding: ActivityGroupItemDatabaseBinding
    lateinit var languageHelper: LanguageHelper
    /**
     * Holds the group last loaded from or returned by the server. It is null while creating a new
     * group, which makes saveRecord use the add operation and lets a back press leave without any
     * change check.
     */
    var groupData: Groups? = null
    /**
     * Holds the permissions entry for "database_items". setToolBar and setPreviewData dereference
     * it, so it is assigned before either runs.
     */
    var mainModule: Modules? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGroupItemDatabaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Order matters here: mainModule must be set and intViews must create languageHelper and
        // the adapter before setToolBar, which uses all three.
        mainModule = application.getModule("database_items")
        intViews()
        setToolBar()
        binding.ivAddItem.setOnClickListener {
            hideSoftKeyboardRunnable(this)
            fromDatabase()
        }
    }

    private fun setToolBar() {
        binding.inToolbar.textTitle.text = languageHelper.getStringFromString("Group Item")
        binding.inToolbar.ivActionBlack.setOnClickListener { onBackPressed() }
        binding.inToolbar.cancel.setOnClickListener { onBackPressed() }
        binding.inToolbar.ivActionEdit.setOnClickListener {
            setToEditMode()
        }
        binding.inToolbar.ivActionAction.setOnClickListener {
            // The isBaseOpen flag stops repeated taps from stacking a second action sheet while
            // one is showing.
            if (!isBaseOpen) {
                isBaseOpen = true
                val actionBottomDialogFragment =
                    ActionBottomDialogFragment(this.actionMenu, this)
                actionBottomDialogFragment.show(supportFragmentManager, javaClass.name)
            }
        }
        binding.inToolbar.SaveBtn.setOnClickListener {
            if (isValidData()) {
                saveData()
            } else {
                isBaseOpen = false
            }
        }
        // An empty can_write means the user has no write access. The action buttons are then
        // hidden and a no-access message is shown: the short message when has_company_access is
        // set, the long one otherwise.
        if (checkIdIsEmpty(mainModule!!.can_write)) {
            if (!checkIdIsEmpty(mainModule!!.has_company_access)) {
                binding.inNoAccess.tvNoAccessMsg.text = application.short_message
            } else {
                binding.inNoAccess.tvNoAccessMsg.text = application.long_message
            }
            binding.inToolbar.llActionButton.visibility = View.GONE
            binding.inNoAccess.tvNoAccessMsg.visibility = View.VISIBLE
        }
    }

    /**
     * Set when the item list changes through the picker or a row delete. Those edits are not part
     * of the JSON comparison in onBackPressed, so this flag is what makes them count as unsaved.
     * setToPreviewMode clears it.
     */
    var isSaveChange: Boolean = false

    override fun onBackPressed() {
        hideSoftKeyboardRunnable(this)
        // A tag of 1 means the screen is in edit mode, so a back press first checks for unsaved
        // edits instead of leaving.
        if (binding.inToolbar.ivActionEdit.tag == 1) {
            if (groupData != null) {
                // A Gson round trip makes a deep copy, so writing the edited fields into temp
                // leaves groupData untouched.
                val temp = Gson().fromJson(
                    Gson().toJson(groupData),
                    Groups::class.java
                )
                temp.name = binding.letName.text
                temp.notes = groupData!!.notes
                // Only internal_notes is taken from the notes editor, matching how saveRecord
                // fills them. The general notes are kept as loaded.
                temp.internal_notes = binding.mleNotes.text
                // Both objects are serialized and compared as JSON; only name and internal_notes
                // can differ. For example, if the name and notes are unchanged, no row was added
                // or removed, and no image is pending, the screen just returns to preview. Any
                // difference, or any of the flags, opens the save-changes dialog.
                if (Gson().toJson(groupData).equals(Gson().toJson(temp)) && !isSaveChange 
                    && !binding.inAttachment.editAttachmentView.isImageUpload && !binding.inAttachment.editAttachmentView.isGalleryImageUpload) {
                    setToPreviewMode()
                } else {
                    changesDialog()
                }
            } else {
                // A new group that was never saved has nothing to compare against, so back leaves
                // the screen directly.
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    fun changesDialog() {
        DialogHandler.showSaveChangesDialog(this, object : DialogHandler.DialogClickListener {
            override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
                // Saving from the dialog goes through the Save button's own handler, so validation
                // and the upload-then-save order still apply.
                binding.inToolbar.SaveBtn.performClick()
            }

            override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
                // Discarding reloads every field from groupData, including the item list, because
                // setItem refreshes the adapter with a fresh copy of groupData.items. This path is
                // only reached while groupData is non-null.
                setPreviewData()
                setToPreviewMode()
            }
        })
    }

    fun isValidData(): Boolean {
        // The name is the only required field. An empty name blocks the save with a toast.
        if (BaseTabFragment.checkIsEmpty(binding.letName)) {
            ContractorApplication.showToast(this, "Please Enter Name", false)
            return false
        }
        return true
    }

    /**
     * The menu is rebuilt on each access so its entries reflect the current user and group. Delete
     * is visible only to the main admin user. The archive entry's label depends on groupData,
     * which must therefore be loaded before the menu is opened.
     */
    private val actionMenu: ArrayList<ActionView>
        get() {
            val list = ArrayList<ActionView>()
            val tempList = ActionView.getActionList(ActionView.ModuleClass.cost_item_database)
            for (j in tempList.indices) {
                if (tempList[j].getId() == ActionView.ActionId.delete.getId()) {
                    tempList[j].setVisible(loginUserData.is_main_admin_user().equals("1", ignoreCase = true))
                }
                if (tempList[j].getId() == ActionView.ActionId.archive_this_item.getId()) {
                    // An empty is_deleted means the group is active, so the action offered is to
                    // archive it. Otherwise the action reactivates it.
                    if (checkIdIsEmpty(groupData!!.is_deleted)) {
                        tempList[j].setActionName("Archive This Item")
                    } else {
                        tempList[j].setActionName("Change Status to Active")
                    }
                }
                list.add(tempList[j])
            }
            return list
        }

    fun setToEditMode() {
        // Setting the tag to 1 is what onBackPressed and onActivityResult read to know the screen
        // is editing.
        binding.inToolbar.ivActionEdit.tag = 1
        binding.inToolbar.ivActionBlack.visibility = View.GONE
        binding.inToolbar.llActionButton.visibility = View.GONE
        binding.inToolbar.SaveBtn.visibility = View.VISIBLE
        binding.inToolbar.cancel.visibility = View.VISIBLE
        binding.llPreviewDetails.visibility = View.GONE
        binding.llEditDetails.visibility = View.VISIBLE
        binding.llPreviewGroup.visibility = View.GONE
        binding.llEditGroup.visibility = View.VISIBLE
        // In edit mode the attachment preview is replaced by the attachment editor.
        binding.llAttachment.visibility = View.GONE
        binding.inAttachment.editAttachmentView.visibility = View.VISIBLE
        // Edit mode enables swipe-to-delete on the item rows.
        groupitemAdaptor.setEditMode(true)
        binding.mleNotes.updateMultiLineReadMore()
    }

    fun setToPreviewMode() {
        binding.inToolbar.ivActionEdit.tag = 0
        // Returning to preview settles the item list, either by a save or a discard, so the
        // pending-change flag is cleared here.
        isSaveChange = false
        binding.inToolbar.ivActionBlack.visibility = View.VISIBLE
        binding.inToolbar.llActionButton.visibility = View.VISIBLE
        binding.inToolbar.SaveBtn.visibility = View.GONE
        binding.inToolbar.cancel.visibility = View.GONE
        binding.llPreviewDetails.visibility = View.VISIBLE
        binding.llEditDetails.visibility = View.GONE
        binding.llPreviewGroup.visibility = View.VISIBLE
        binding.llEditGroup.visibility = View.GONE
        binding.llAttachment.visibility = View.VISIBLE
        binding.inAttachment.editAttachmentView.visibility = View.GONE
        groupitemAdaptor.setEditMode(false)
    }

    /**
     * Created in intViews before setToEditMode or setToPreviewMode is first called, since both use
     * it.
     */
    lateinit var groupitemAdaptor: GroupItemDetailsAdaptor
    fun intViews() {
        languageHelper = LanguageHelper(this, javaClass)
        binding.llInternalNote.tvSectionHeader
            .setText(
                languageHelper.getStringFromString(
                    "Internal Note"
                )
            )
        // The adapter's delete callback asks for confirmation before removing the row. The removal
        // is local only until the group is saved.
        groupitemAdaptor =
            GroupItemDetailsAdaptor { itemId: String, position: Int ->
                DialogHandler.showDialog(
                    this@EditGroupItemActivity, "Delete Item?",
                    "Are you sure you want to delete this Item?",
                    "Yes",
                    "No",
                    false,
                    object : DialogHandler.DialogClickListener {
                        override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
                            deleteItem(itemId, position)
                        }

                        override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
                        }
                    })
            }
        binding.rvGroupData.adapter = groupitemAdaptor
        // With a group_id extra, the name from the extras is shown at once, the details are
        // fetched asynchronously, and the screen opens in preview. Without it, a new empty group
        // opens directly in edit mode.
        if (intent.hasExtra("group_id")) {
            binding.tvGroupName.text = intent.getStringExtra("group_name")!!
            getGroupItemDetails(intent.getStringExtra("group_id")!!)
            setToPreviewMode()
        } else {
            setToEditMode()
        }
    }

    /**
     * Matches the given item_id against both the row's own item_id and its reference_item_id. This
     * means a row counts as present whichever of its two ids the candidate carries.
     */
    fun isContainItem(importData: ImportData): Boolean {
        for (data in groupitemAdaptor.items) {
            if (importData.item_id.equals(data.item_id) || importData.item_id.equals(
                    data.reference_item_id
                )
            ) {
                return true
            }
        }
        return false
    }

    fun fromDatabase() {
        // Builds the current selection for the picker, keyed by reference_item_id in row order.
        // Rows with an empty reference id are skipped. Rows whose item_id is the empty string get
        // an enabled placeholder; other rows get a default one.
        val hashMap = LinkedHashMap<String, ImportData>()
        // Starts tempDb from scratch so only the rows passed in this time can be treated as
        // deselected later.
        tempDb.clear()
        for (i in groupitemAdaptor.items.indices) {
            val importData = groupitemAdaptor.items[i]
            if (!checkIdIsEmpty(importData.reference_item_id)) {
                val temp = ImportData()
                if (importData.item_id == "") {
                    temp.setEnable(true)
                }
                hashMap[importData.reference_item_id] = temp
                tempDb.add(importData)
            }
        }
        ConstantData.seletedHashMapImportData = hashMap
        val intent = Intent(this, AddImport::class.java)
        intent.putExtra("screen", "groupItems")
        // onActivityResult acts only when both the request code and the result code are 251.
        startActivityForResult(intent, 251)
    }

    /**
     * The activity adds and removes entries in items directly and then calls a notify method.
     * doRefresh replaces the list wholesale.
     */
    class GroupItemDetailsAdaptor(val onItemDelete: (String, Int) -> Unit) :
        RecyclerView.Adapter<GroupItemDetailsAdaptor.ViewHolder>() {
        var items: ArrayList<ImportData> = arrayListOf()
        var isEnable: Boolean = false

        fun doRefresh(items: ArrayList<ImportData>) {
            // The list is copied so that edits made in edit mode do not change groupData.items,
            // which the discard path reloads from.
            this.items = ArrayList(items)

            notifyDataSetChanged()
        }

        fun setEditMode(isEnable: Boolean) {
            this.isEnable = isEnable
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = GroupItemRowBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val allItem: ImportData = items[position]
            holder.bind(allItem)
            // The handler reads the holder's position when the click happens, not the position
            // captured at bind time.
            holder.binding.delete.setOnClickListener { v: View? ->
                onItemDelete.invoke(
                    items[holder.bindingAdapterPosition].item_id,
                    holder.bindingAdapterPosition
                )
            }
            holder.binding.rowTabHomePlansSwipeLayout.isDrawingCacheEnabled = true
            holder.binding.rowTabHomePlansSwipeLayout.showMode = SwipeLayout.ShowMode.LayDown
            // The right drag edge reveals the view tagged "right_side_view" in the row layout,
            // which holds the delete button.
            holder.binding.rowTabHomePlansSwipeLayout
                .addDrag(
                    SwipeLayout.DragEdge.Right,
                    holder.binding.rowTabHomePlansSwipeLayout.findViewWithTag("right_side_view")
                )
            // Swiping is allowed only in edit mode. setEditMode rebinds every row, so this follows
            // the mode as it changes.
            holder.binding.rowTabHomePlansSwipeLayout.isSwipeEnabled = isEnable
        }

        override fun getItemCount(): Int {
            return items.size
        }

        class ViewHolder(val binding: GroupItemRowBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(allItem: ImportData) {
                binding.tvType.text = allItem.item_type_display_name
                binding.tvName.text = allItem.subject
                // An empty unit_cost leaves the cost text blank. Otherwise the text is the
                // currency sign followed by the formatted cost, plus "/" and the unit when a unit
                // is set. For example, with sign "$" and unit "hr" the text reads "$<formatted
                // cost>/hr".
                if (!BaseActivity.checkIsEmpty(allItem.unit_cost)) {
                    if (BaseActivity.checkIsEmpty(allItem.unit)) {
                        binding.tvCost.text =
                            (BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(
                                CommanImportAdapter.setBigDecimal(allItem.unit_cost)
                            ))
                            .trim()
                    } else {
                        binding.tvCost.text =
                            (BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(
                                CommanImportAdapter.setBigDecimal(allItem.unit_cost)
                            ) + "/" + allItem.unit)
                            .trim()
                    }
                } else {
                    binding.tvCost.text = ""
                }
            }
        }
    }

    fun getGroupItemDetails(groupId: String) {
        startprogressdialog()
        // Only a successful response whose success field is "1" stores the group and fills the
        // screen. Any other response only closes the progress dialog.
        mAPIService.get_mlesho_group_detail(
            "get_mleso_group_detail", groupId, "1", application.company_id,
            application.user_id
        ).enqueue(object : Callback<GroupsResponseDetails> {
            override fun onResponse(
                call: Call<GroupsResponseDetails>,
                response: Response<GroupsResponseDetails>
            ) {
                stopprogressdialog()
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()!!.success.equals("1", ignoreCase = true)) {
                        groupData = response.body()!!.data
                        setPreviewData()
                    }
                }
            }

            override fun onFailure(call: Call<GroupsResponseDetails>, t: Throwable) {
                stopprogressdialog()
                ConstantData.ErrorMessage(context, t)
            }
        })
    }

    private fun saveData() {
        // The Save button is disabled for the whole request so it cannot be submitted twice. Both
        // callbacks turn it back on.
        binding.inToolbar.SaveBtn.isEnabled = false
        binding.inToolbar.SaveBtn.isClickable = false
        // When local images are pending, saveRecord runs only after uploadImages calls back.
        // Otherwise it runs at once.
        if (binding.inAttachment.editAttachmentView.isImageUpload) {
            binding.inAttachment.editAttachmentView.uploadImages {
                saveRecord()
            }
        } else {
            saveRecord()
        }
    }

    fun saveRecord() {
        startprogressdialog()
        val params = HashMap<String, String?>()
        if (groupData != null) {
            // An update keeps the group's current status and sends its group_id. An add always
            // starts with status "0".
            params["status"] = groupData!!.is_deleted
            params["op"] = "update_mleso_group"
            params["group_id"] = groupData!!.group_id
        } else {
            params["status"] = "0"
            params["op"] = "add_mleso_group"
        }

        params["name"] = binding.letName.text.toString()
        params["user_id"] = application.user_id
        params["company_id"] = application.company_id
        params["notes"] = ""
        params["internal_notes"] = binding.mleNotes.text.toString()
        val jsonArrayAttatchment =
            binding.inAttachment.editAttachmentView.galleryAttachImage
        params["attach_image"] = jsonArrayAttatchment

        val aws_files =
            ConstantData.getImageJsonObject(binding.inAttachment.editAttachmentView.uploadedImageList)

        // Every remaining row is sent, so rows removed locally drop out of the group on save. Rows
        // marked isNew send item_id "0" instead of their own id.
        val items = ArrayList<JsonObject>()
        for (data in groupitemAdaptor.items) {
            val jsonObject = JsonObject()
            if (data.isNew) {
                jsonObject.addProperty("item_id", "0")
            } else {
                jsonObject.addProperty("item_id", data.item_id)
            }
            jsonObject.addProperty("reference_item_id", data.reference_item_id)
            jsonObject.addProperty("item_type", data.item_type)
            jsonObject.addProperty("quantity", data.quantity)
            items.add(jsonObject)
        }
        mAPIService.add_mle_group(params, aws_files, items)
            .enqueue(object : Callback<GroupsResponseDetails> {
                override fun onResponse(
                    call: Call<GroupsResponseDetails>,
                    response: Response<GroupsResponseDetails>
                ) {
                    binding.inToolbar.SaveBtn.isEnabled = true
                    binding.inToolbar.SaveBtn.isClickable = true
                    stopprogressdialog()
                    if (response.isSuccessful && response.body() != null) {
                        if (response.body()!!.success.equals("1", ignoreCase = true)) {
                            // The group returned by the server replaces groupData, so later change
                            // checks and updates use the saved ids and values. The server message
                            // is shown as a toast whether success is "1" or not.
                            groupData = response.body()!!.data
                            setPreviewData()
                            setToPreviewMode()
                            EventBus.getDefault()
                                .post(DefaultEvent("refreshItem"))
                        }
                        ContractorApplication.showToast(
                            this@EditGroupItemActivity,
                            response.body()!!.message,
                            true
                        )

                    }
                }

                override fun onFailure(call: Call<GroupsResponseDetails>, t: Throwable) {
                    binding.inToolbar.SaveBtn.isEnabled = true
                    binding.inToolbar.SaveBtn.isClickable = true
                    stopprogressdialog()
                    ConstantData.ErrorMessage(this@EditGroupItemActivity, t)
                }
            })
    }

    private fun setPreviewData() {
        // Fills both the preview widgets and the edit widgets from groupData, so edit mode always
        // starts from the last saved values.
        binding.tvGroupName.text = groupData!!.name.toString()
        binding.letName.setText(groupData!!.name.toString())
        binding.attachmentViewPreview.primary_id =
            groupData!!.group_id.toString()
        // Empty internal notes hide the notes section and clear the editor, so it does not keep
        // older text.
        if (groupData!!.internal_notes.isNotEmpty()) {
            binding.llInternalNote.llNotesSection.visibility =
                View.VISIBLE
            binding.llInternalNote.tvSectionNotes
                .setText(groupData!!.internal_notes)
            binding.mleNotes.setText(groupData!!.internal_notes)
        } else {
            binding.llInternalNote.llNotesSection.visibility =
                View.GONE
            binding.mleNotes.setText("")
        }
        setItem()
        binding.attachmentViewPreview.menuModule = mainModule
        binding.attachmentViewPreview.project_id = ""
        binding.attachmentViewPreview.setReadOnlyView(groupData!!.aws_files)
        binding.inAttachment.editAttachmentView.menuModule = mainModule
        binding.inAttachment.editAttachmentView.project_id = ""

        // The attachment editor is seeded only when the group has files. With no files, the
        // read-only attachment view is hidden.
        if (groupData!!.aws_files.size != 0) {
            binding.inAttachment.editAttachmentView
                .setAttachments(getAttachmentList(groupData!!.aws_files))
            binding.attachmentViewPreview.visibility = View.VISIBLE
        } else {
            binding.attachmentViewPreview.visibility = View.GONE
        }
    }

    fun setItem() {
        // An empty item list hides the items card and header. The adapter is always refreshed.
        if (groupData!!.items.isEmpty()) {
            binding.cvItem.visibility = View.GONE
            binding.tvGroup.visibility = View.GONE
            groupitemAdaptor.doRefresh(groupData!!.items)
        } else {
            binding.cvItem.visibility = View.VISIBLE
            binding.tvGroup.visibility = View.VISIBLE
            groupitemAdaptor.doRefresh(groupData!!.items)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the attachment editor only while editing, because that is the
        // only mode in which it is shown.
        if (binding.inToolbar.ivActionEdit.tag == 1) {
            binding.inAttachment.editAttachmentView.onActivityResult(requestCode, resultCode, data)
        }


        // The picker returns its full selection through the shared map. For example, if rows A and
        // B went in and the user kept B and added C, the loop removes B from tempDb and appends C,
        // and then A, the only row left in tempDb, is removed.
        if (requestCode == 251 && resultCode == 251) {
            val selectedImportData =
                ConstantData.seletedHashMapImportData
            val hashMap =
                LinkedHashMap<String, Unit>(
                    selectedImportData.size
                )
            for ((key, value1) in selectedImportData) {
                val value = value1
                val item_id = value.id
                // Items still selected are no longer pending removal
                for (data1 in tempDb) {
                    if (data1.reference_item_id.equals(
                            item_id
                        )
                    ) {
                        tempDb.remove(data1)
                        break
                    }
                }
                // Only picks marked isNew are appended, with their name copied to subject and
                // their id to reference_item_id. Existing rows keep their place.
                if (value.isNew) {
                    value.subject = value.name
                    value.reference_item_id = value.id
                    groupitemAdaptor.items.add(value)
                }
                hashMap[key] = Unit
            }
            groupitemAdaptor.items.removeAll(tempDb)
            // Marks the item list as changed, so a back press asks whether to save.
            isSaveChange = true
            if (groupitemAdaptor.itemCount > 0) {
                binding.cvItem.visibility = View.VISIBLE
            } else {
                binding.cvItem.visibility = View.GONE
            }
            groupitemAdaptor.notifyDataSetChanged()
            // Clears the shared map so this selection is not carried into the next picker launch.
            ConstantData.seletedHashMapImportData.clear()
        }
    }

    override fun onClick(actionView: ActionView?) {
        // Archiving an active group asks for confirmation and sends "1". Reactivating an archived
        // group sends "0" without a prompt.
        if (actionView!!.getId() == ActionView.ActionId.archive_this_item.getId()) {
            if (checkIdIsEmpty(groupData!!.is_deleted)) {
                DialogHandler.showArchiveItemDialogTab(
                    this@EditGroupItemActivity,
                    object : DialogHandler.DialogClickListener {
                        override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
                            ChangeActiveToAchive("1")
                        }

                        override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
                        }
                    })
            } else {
                ChangeActiveToAchive("0")
            }
        } else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
            DialogHandler.showDialog(
                this@EditGroupItemActivity, "Delete?",
                "Are you sure you want to delete this Group from your items database?",
                "Yes",
                "No",
                false,
                object : DialogHandler.DialogClickListener {
                    override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
                        deleteGroup()
                    }

                    override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
                    }
                })
        }
    }

    /**
     * Posts the new is_deleted value for the group. On success it toggles the local flag between
     * "0" and "1", so the next menu build shows the other label, and it posts the refresh event.
     * Nothing happens after a toast when success is not "1".
     */
    fun ChangeActiveToAchive(status: String?) {
        val map = HashMap<String, String?>()
        map["op"] = "archive_mleso_group"
        map["group_id"] = groupData!!.group_id
        map["is_deleted"] = status!!

        PostRequest(
            context,
            map,
            true
        ) { result: String? ->
            val data: MessageModel? =
                Gson().fromJson(result, MessageModel::class.java)
            if (data != null) {
                ContractorApplication.showToast(context, data.message, true)
                if (data.success.equals("1", ignoreCase = true)) {
                    if (groupData!!.is_deleted.equals("0", ignoreCase = true)) {
                        groupData!!.is_deleted = "1"
                    } else {
                        groupData!!.is_deleted = "0"
                    }
                    EventBus.getDefault()
                        .post(DefaultEvent("refreshItem"))
                }
            }
        }.execute()
    }

    /**
     * On success the refresh event is posted and the screen closes. On failure only the server
     * message is shown and the screen stays open.
     */
    fun deleteGroup() {
        val map = HashMap<String, String?>()
        map["op"] = "delete_mleso_group"
        map["group_id"] = groupData!!.group_id

        PostRequest(
            context,
            map,
            true
        ) { result: String? ->
            val data: MessageModel? =
                Gson().fromJson(result, MessageModel::class.java)
            if (data != null) {
                ContractorApplication.showToast(context, data.message, true)
                if (data.success.equals("1", ignoreCase = true)) {
                    EventBus.getDefault()
                        .post(DefaultEvent("refreshItem"))
                    finish()
                }
            }
        }.execute()
    }

    /**
     * Only the local list changes here. The server drops the row when saveRecord sends the
     * remaining rows, and isSaveChange makes a back press ask first.
     */
    fun deleteItem(itemId: String, position: Int) {
        groupitemAdaptor.items.removeAt(position)
        isSaveChange = true
        groupitemAdaptor.notifyDataSetChanged()
        if (groupitemAdaptor.itemCount > 0) {
            binding.cvItem.visibility = View.VISIBLE
        } else {
            binding.cvItem.visibility = View.GONE
        }
    }
}
