/*
 * Runs the materials tab of the daily-log edit screen: it shows the log's material notes, a list
 * of used materials and a list of delivered material items, and lets the user add, edit and delete
 * entries in both lists. The log comes from the application's current model in onCreate, and
 * initViews and updateView push it into two adapters. The public get methods read edited rows back
 * out of the adapters and their on-screen view holders and turn them into JSON objects for the
 * host activity to save. Child screens open through startActivityForResult and answer in
 * onActivityResult under request codes 120, 500 and 600, while the shared isBaseOpen flag keeps a
 * second screen or picker from opening while one is up. Material choices pass to and from the
 * picker through static fields on ConstantData, and unsaved edits are flagged on the host's
 * saveChanges field.
 */
package com.torvenor.daily_logs.tab_fagments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;
import com.torvenor.daily_logs.DailyLogMtrRvAdepter;
import com.torvenor.daily_logs.DailyLogUsedMaterialsAdepter;
import com.torvenor.daily_logs.DeliveredItemDialog;
import com.torvenor.model.DeliveredItemModel;
import com.torvenor.daily_logs.EditDailyLogActivity;
import com.torvenor.dialog_activity.DailyLogQuntityEdit;
import com.torvenor.dialog_activity.MeterialDailyLogDialog;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.DailylogDeliveredItem;
import com.torvenor.model.MeterialData;
import com.torvenor.model.ResponseData;
import com.torvenor.model.Types;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for both adapters; the int-only onDailyLogSiteDeleteClick overload
 * removes delivered items, and the overload taking MeterialData removes used materials.
 */
public class MaterialDailyLogFragment extends BaseTabFragment implements DailyLogMtrRvAdepter.OnDailyLogSiteClickListener, DailyLogUsedMaterialsAdepter.OnDailyLogSiteClickListener {
    @BindView(R.id.addMaterialImportBtn)
    AppCompatImageView addMaterialImportBtn;
    @BindView(R.id.addMaterialEquipmentBtn)
    AppCompatImageView addMaterialEquipmentBtn;
    @BindView(R.id.mle_material_notes)
    public MultiLineEditTextView mleMaterialNotes;
    @BindView(R.id.matirialListview)
    RecyclerView matirialListview;
    @BindView(R.id.matirialUsedListview)
    ListView matirialUsedListview;
    @BindView(R.id.tv_created_by)
    CustomTextView tvCreatedBy;
    private DailyLogMtrRvAdepter dailylogMtrAdepter;
    private DailyLogUsedMaterialsAdepter dailyLogUsedMaterialsAdepter;
    /**
     * Keyed by material_id; rebuilt from the used list just before the material picker opens, and
     * replaced by ConstantData's map when the picker returns with result code 10.
     */
    public LinkedHashMap<String, MeterialData> seletedMeterialHashMap = new LinkedHashMap<>();
    private DailyLogsData dailyLogsData;
    /**
     * Set only in onAttach when the host is an EditDailyLogActivity; initViews and nearly every
     * handler dereference it, so the fragment depends on that host.
     */
    private EditDailyLogActivity editDailyLogActivity;
    @BindView(R.id.card_used_material_item)
    CardView cardUsedMaterialItem;
    LanguageHelper languageHelper;
    @BindView(R.id.card_delivered_material_item)
    CardView cardDeliveredMaterialItem;
    /**
     * Baseline of the delivered material items as loaded, compared against the current rows by
     * isSaveChanges; replaced on each setMtrDileveredItem call.
     */
    ArrayList<DailylogDeliveredItem> tempList = new ArrayList<>();

    /**
     * Wraps the log in the fragment arguments under the key "data"; onCreate reads the log from
     * the application's current model type.
     */
    public static MaterialDailyLogFragment newInstance(DailyLogsData dailyLogsData) {
        MaterialDailyLogFragment fragment = new MaterialDailyLogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", dailyLogsData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditDailyLogActivity) {
            editDailyLogActivity = (EditDailyLogActivity) context;
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the current model is not a DailyLogsData, dailyLogsData stays null and initViews
        // leaves the notes and both lists empty.
        if (application.getModelType() instanceof DailyLogsData) {
            dailyLogsData = (DailyLogsData) application.getModelType();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_material_dailylog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before initViews and setListeners, since both touch the bound
        // views at once.
        ButterKnife.bind(this, view);
        languageHelper = new LanguageHelper(requireContext(), getClass());
        initViews();
        setListeners();
    }

    /**
     * Both adapters are created before updateView runs, because updateView and its helpers only
     * refresh adapters that already exist.
     */
    private void initViews() {
        application = (ContractorApplication) editDailyLogActivity.getApplicationContext();
        mAPIService = ConstantData.getAPIService();
        setAdepterMtrDeliveredItem();
        setMaterialUsedAdapter();
        if (dailyLogsData != null) {
            updateView();
            tvCreatedBy.setText(languageHelper.getCreatedBy(dailyLogsData.getDate_added(), dailyLogsData.getTime_added(), dailyLogsData.getEmployee()));
        } else {
            CustomDateFormat customDateFormat = new CustomDateFormat(application.getDateFormat());
            String currentDate = customDateFormat.format(Calendar.getInstance().getTime());
            CustomDateFormat customTimeFormat = new CustomDateFormat("hh:mm a");
            String currentTime = customTimeFormat.format(Calendar.getInstance().getTime());
        }
    }

    private void setListeners() {
        mleMaterialNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Flags unsaved changes only when the notes differ from the stored notes. The flag
                // is never cleared here.
                if (dailyLogsData != null && !mleMaterialNotes.getText().equals(dailyLogsData.getMaterial_notes())) {
                    editDailyLogActivity.saveChanges = true;
                }
            }
        });
        // Guarded by isBaseOpen, so a second tap before onActivityResult resets the flag does
        // nothing.
        addMaterialImportBtn.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                seletedMeterialHashMap.clear();
                // Seeds the picker with the current used list: each entry keeps its quantity and
                // unit and is marked enabled when checkIdIsEmpty rejects its item_id. A repeated
                // material_id overwrites the earlier value but keeps the earlier position in the
                // LinkedHashMap.
                for (int i = 0; i < dailyLogUsedMaterialsAdepter.getCount(); i++) {
                    MeterialData meterialData = new MeterialData();
                    meterialData.setEnable(!checkIdIsEmpty(dailyLogUsedMaterialsAdepter.getArrayList().get(i).getItem_id()));
                    meterialData.setQuantity(dailyLogUsedMaterialsAdepter.getArrayList().get(i).getQuantity());
                    meterialData.setUnit(dailyLogUsedMaterialsAdepter.getArrayList().get(i).getUnit());
                    seletedMeterialHashMap.put(dailyLogUsedMaterialsAdepter.getArrayList().get(i).getMaterial_id(), meterialData);
                }
                // The picker reads this static map and may replace it; case 500 of
                // onActivityResult takes the map back from ConstantData.
                ConstantData.seletedMeterialHashMap = seletedMeterialHashMap;
                Intent ii = new Intent(getActivity(), MeterialDailyLogDialog.class);
                ii.putExtra("whichScreen", "dailyLogs");
                startActivityForResult(ii, 500);
            }
        });

        // Opens the delivered-item chooser with an empty itemType; the project id is passed only
        // when the host has a project whose id passes checkIdIsEmpty, and any exception here is
        // only logged.
        addMaterialEquipmentBtn.setOnClickListener(view -> {
            try {
                BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
                Intent intent = new Intent(getActivity(), DeliveredItemDialog.class);
                if (editDailyLogActivity.getProject() != null && !checkIdIsEmpty(editDailyLogActivity.getProject().getId())) {
                    intent.putExtra("projectId", editDailyLogActivity.getProject().getId());
                }
                intent.putExtra("itemType", "");
                startActivityForResult(intent, 600);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void setAdepterMtrDeliveredItem() {
        // Item animations are turned off and nested scrolling is disabled, so refreshes swap rows
        // without animation and the list does not scroll on its own.
        dailylogMtrAdepter = new DailyLogMtrRvAdepter(editDailyLogActivity, this);
        matirialListview.setNestedScrollingEnabled(false);
        matirialListview.setLayoutManager(new LinearLayoutManager(getActivity()));
        matirialListview.setItemAnimator(null);
        matirialListview.setAdapter(dailylogMtrAdepter);
    }

    /**
     * Hides the delivered card when the adapter is missing or empty; it runs after every add,
     * remove or refresh of delivered items.
     */
    private void updateViewHideShow() {
        if (dailylogMtrAdepter != null && dailylogMtrAdepter.getItemCount() != 0) {
            cardDeliveredMaterialItem.setVisibility(View.VISIBLE);
        } else {
            cardDeliveredMaterialItem.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mleMaterialNotes.removeFocus();
    }

    @Override
    public void onDailyLogSiteDeleteClick(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(editDailyLogActivity, R.style.MyAlertDialogStyle);
        builder.setTitle("Delete?");
        builder.setMessage("Are you sure you want to delete this Item?");
        builder.setNegativeButton("No", null);
        builder.setPositiveButton("Yes", (dialog, which) -> {
            dailylogMtrAdepter.removeItem(position);
            editDailyLogActivity.saveChanges = true;
            updateViewHideShow();
        });
        builder.show();
    }

    @Override
    public void onDailyLogDateClick(LinearEditTextView view, int position, DailylogDeliveredItem item) {
        setEditIncidentTime(view, position, item);
    }

    /**
     * Seeds the picker with the row's current time text, or with the current time when the field
     * is empty, and on confirm writes the chosen time back to the field, the item and the adapter
     * row.
     */
    private void setEditIncidentTime(LinearEditTextView view, int position, DailylogDeliveredItem item) {
        final Calendar calendar = Calendar.getInstance();
        if (!checkIsEmpty(view)) {
            calendar.setTime(ConstantData.getTimeToDate(view.getText()));
        }
        int mHour = calendar.get(Calendar.HOUR_OF_DAY);
        int mMinute = calendar.get(Calendar.MINUTE);
        // Turns the 24-hour picker value into 12-hour text: 0:05 becomes 12:05 AM, 12:30 becomes
        // 12:30 PM, and 14:07 becomes 2:07 PM. Minutes are zero-padded but the hour is not, so
        // 9:30 gives "9:30 AM".
        TimePickerDialog onDateSetListener = new TimePickerDialog(getActivity(), (timePicker, hourOfDay, minutes) -> {
            isBaseOpen = false;
            String format;
            if (hourOfDay > 12) {
                hourOfDay -= 12;
                format = "PM";
            } else if (hourOfDay == 0) {
                hourOfDay += 12;
                format = "AM";
            } else if (hourOfDay == 12) {
                format = "PM";
            } else {
                format = "AM";
            }
            String aTime = hourOfDay + ":" + ((minutes < 10) ? ("0" + minutes) : String.valueOf(minutes)) + " " + format;
            view.setText(aTime);
            item.setDelivery_time(view.getText());
            if (dailylogMtrAdepter != null) dailylogMtrAdepter.updateItemList(item, position);
        }, mHour, mMinute, false);
        // Cancel, dismiss and the custom negative button all reset isBaseOpen, so the next tap on
        // a time field can open the picker again.
        onDateSetListener.setOnCancelListener(dialog -> isBaseOpen = false);
        onDateSetListener.setOnDismissListener(dialog -> isBaseOpen = false);
        onDateSetListener.setTitle("Select Time");
        onDateSetListener.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.cancel();
                isBaseOpen = false;
            }
        });
        // The dialog is built on every call but shown only when no other screen or picker holds
        // isBaseOpen.
        if (!isBaseOpen) {
            isBaseOpen = true;
            onDateSetListener.show();
        }
    }

    /**
     * The used list is refreshed only when the log carries a materials list; the delivered list is
     * always rebuilt from the log.
     */
    private void updateView() {
        mleMaterialNotes.setText(dailyLogsData.getMaterial_notes());
        if (dailyLogsData.getMaterials() != null) {
            setMaterialUsedAdapter(dailyLogsData.getMaterials());
        }
        setMtrDileveredItem();
    }

    private void setMtrDileveredItem() {
        ArrayList<DailylogDeliveredItem> arrayList = new ArrayList<>();
        // Each kept item is also copied into this list through a Gson round trip, which builds
        // objects separate from those handed to the adapter. Later edits written back into the
        // adapter items therefore leave the baseline untouched.
        tempList = new ArrayList<>();
        ArrayList<Types> types = application.getUserData().getTypes();
        String materialTypeId = "";
        // Looks up the type id for material deliveries; if several types share the key the last
        // one wins, and with no match the id stays "" so only items with an empty item_type are
        // kept.
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).getKey().equalsIgnoreCase("daily_log_material_delivery")) {
                materialTypeId = types.get(i).getType_id();
            }
        }
        // Filters the log's delivered items down to the material-delivery type, so deliveries of
        // other types stay out of this tab; getDelivered_items must not return null here.
        for (int i = 0; i < dailyLogsData.getDelivered_items().size(); i++) {
            if (dailyLogsData.getDelivered_items().get(i).getItem_type().equals(materialTypeId)) {
                arrayList.add(dailyLogsData.getDelivered_items().get(i));
                // tempList keeps copies of the items as loaded and is the baseline for isSaveChanges.
                tempList.add(new Gson().fromJson(new Gson().toJson(dailyLogsData.getDelivered_items().get(i)), DailylogDeliveredItem.class));
            }
        }
        setMaterialAdapterData(arrayList);
    }

    /**
     * Does nothing when the delivered adapter has not been created yet.
     */
    private void setMaterialAdapterData(ArrayList<DailylogDeliveredItem> materialList) {
        if (dailylogMtrAdepter != null) {
            dailylogMtrAdepter.doRefresh(materialList);
            updateViewHideShow();
        }
    }

    private void setMaterialUsedAdapter() {
        // The used-materials list gets its data later through refresAdapter or setArrayList; it
        // starts empty.
        dailyLogUsedMaterialsAdepter = new DailyLogUsedMaterialsAdepter(editDailyLogActivity, this);
        matirialUsedListview.setAdapter(dailyLogUsedMaterialsAdepter);
    }

    @Override
    public void onDailyLogSiteItemClick(MeterialData data, int position, boolean isAttachmentClick) {
        // Opens the quantity editor for one used material with its position; request code 120
        // brings the edited item back to the same position.
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent ii = new Intent(getActivity(), DailyLogQuntityEdit.class);
            ii.putExtra("data", data);
            ii.putExtra("position", position);
            ii.putExtra("isEdit", true);
            startActivityForResult(ii, 120);
        }
    }

    @Override
    public void onDailyLogSiteDeleteClick(MeterialData data, int position, boolean isAttachmentClick) {
        // With isAttachmentClick the row is deleted on the server first and leaves the list only
        // when the server reports success; otherwise it is removed locally and marked as unsaved.
        // notifyAdapter runs at once in both cases, so on the server path it runs before the reply
        // arrives.
        if (isAttachmentClick) {
            deleteItem(data.getItem_id(), position);
        } else {
            dailyLogUsedMaterialsAdepter.removeItem(position);
            editDailyLogActivity.saveChanges = true;
        }
        notifyAdapter();
    }

    /**
     * Shows the used card only when the list has entries, so an empty materials list hides it.
     */
    private void setMaterialUsedAdapter(ArrayList<MeterialData> data) {
        dailyLogUsedMaterialsAdepter.refresAdapter(data);
        setListViewHeightBasedOnChildren(matirialUsedListview);
        if (data.size() != 0)
            cardUsedMaterialItem.setVisibility(View.VISIBLE);
        else
            cardUsedMaterialItem.setVisibility(View.GONE);
    }

    /**
     * Recomputes the used card's visibility from the adapter count and calls
     * setListViewHeightBasedOnChildren after each change to the used list.
     */
    private void notifyAdapter() {
        if (dailyLogUsedMaterialsAdepter.getCount() != 0) {
            cardUsedMaterialItem.setVisibility(View.VISIBLE);
        } else {
            cardUsedMaterialItem.setVisibility(View.GONE);
        }
        dailyLogUsedMaterialsAdepter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren(matirialUsedListview);
    }

    /**
     * Sends a delete for one used-material row of this log. The toast shows the server message for
     * any successful reply with a body, but the row is removed only when success equals "1", using
     * the position captured when the delete began.
     */
    public void deleteItem(String item_id, int position) {
        startprogressdialog();
        Call<ResponseData> call = mAPIService.delete_item("delete_daily_log_item", item_id, dailyLogsData.getLog_id(), application.getCompany_id(), application.getLoginUser().getUser_id());
        call.enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(editDailyLogActivity, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        stopprogressdialog();
                        // After a confirmed server delete, the host's isApiCall flag is set; a
                        // failure while removing the local row is only logged.
                        editDailyLogActivity.isApiCall = true;
                        try {
                            dailyLogUsedMaterialsAdepter.removeItem(position);
                            notifyAdapter();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                // A network failure leaves the list unchanged and only shows an error toast.
                stopprogressdialog();
                ContractorApplication.showErrorToast(editDailyLogActivity, t);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reset before the switch so that any returning screen frees the guard, whatever its
        // request or result code.
        isBaseOpen = false;
        switch (requestCode) {
            case 120:
                // The position extra is read as a Serializable and unboxed to int; the edited item
                // replaces the one at that position.
                if (data != null && data.hasExtra("data")) {
                    editDailyLogActivity.saveChanges = true;
                    dailyLogUsedMaterialsAdepter.updateItem((int) data.getSerializableExtra("position"), (MeterialData) data.getSerializableExtra("data"));
                }
                break;
            case 500:
                // Only result code 10 applies the picker's choice; any other code leaves the used
                // list unchanged.
                if (resultCode == 10) {
                    editDailyLogActivity.saveChanges = true;
                    // Takes back the map the picker may have replaced, then rebuilds the used list
                    // from ConstantData.materialList in addMaterialValues.
                    seletedMeterialHashMap = ConstantData.seletedMeterialHashMap;
                    addMaterialValues();
                }
                break;
            case 600:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        // Builds a new delivered row from the chosen item, stamped with the
                        // current "hh:mm a" time and reference_item_id "0"; a quantity of 25 adds
                        // the note "Original QTY Ordered = 25". Any exception is logged and
                        // nothing is added.
                        DeliveredItemModel deliveredItemModel = (DeliveredItemModel) data.getSerializableExtra("data");
                        editDailyLogActivity.saveChanges = true;
                        Date date = new Date();
                        CustomDateFormat customTimeFormat = new CustomDateFormat("hh:mm a");
                        String currentTime = customTimeFormat.format(date);
                        DailylogDeliveredItem gsonModelXml = new DailylogDeliveredItem();
                        gsonModelXml.setDelivery_time(currentTime);
                        gsonModelXml.setReference_item_id("0");
                        gsonModelXml.setItem_name(deliveredItemModel.getSubject());
                        gsonModelXml.setDelivered_by(deliveredItemModel.getSupplier_company_name());
                        if (!checkIsEmpty(deliveredItemModel.getQuantity())) {
                            gsonModelXml.setNotes("Original QTY Ordered = " + deliveredItemModel.getQuantity());
                        }
                        dailylogMtrAdepter.addItem(gsonModelXml);
                        updateViewHideShow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Holds only the notes text; the two lists are collected separately through
     * getMatirialDileveryItem and getMaterialItemsUsed.
     */
    public HashMap<String, String> getMaterialRecord() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("material_notes", mleMaterialNotes.getText());
        return hashMap;
    }

    /**
     * Rebuilds the used list in the picker's order: materials already present keep their existing
     * objects, with the same item_id, quantity and notes. New ones are marked new with item_id
     * "0", and entries missing from the picker result are dropped. A null
     * ConstantData.materialList leaves the list untouched.
     */
    private void addMaterialValues() {
        ArrayList<MeterialData> arrayList = new ArrayList<>();
        if (ConstantData.materialList == null) {
            return;
        }
        // This local list hides the tempList field; it is a snapshot, so the loop is not affected
        // if ConstantData.materialList changes later.
        ArrayList<MeterialData> tempList = new ArrayList<>(ConstantData.materialList);
        for (int i = 0; i < tempList.size(); i++) {
            MeterialData meterialData = tempList.get(i);
            // Example: with used items whose item_primary_id values are A and B and a picker
            // result of B and C, the new list is the existing B object followed by a new C with
            // item_id "0" and item_primary_id C.
            if (getItem(meterialData.getMaterial_id()) == null) {
                meterialData.setNew(true);
                meterialData.setItem_id("0");
                meterialData.setItem_primary_id(meterialData.getMaterial_id());
                arrayList.add(meterialData);
            } else {
                arrayList.add(getItem(meterialData.getMaterial_id()));
            }
        }
        dailyLogUsedMaterialsAdepter.setArrayList(arrayList);
        notifyAdapter();
    }

    /**
     * Matches item_primary_id against material_id without regard to case and returns the first
     * hit, or null when none matches; every item_primary_id in the list must be non-null.
     */
    private MeterialData getItem(String material_id) {
        for (int i = 0; i < dailyLogUsedMaterialsAdepter.getCount(); i++) {
            MeterialData item = dailyLogUsedMaterialsAdepter.getArrayList().get(i);
            if (item.getItem_primary_id().equalsIgnoreCase(material_id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns null, after a toast, as soon as any delivered row has a non-null name that is blank
     * after trimming, so callers must treat null as a failed check. It returns an empty list when
     * there are no rows.
     */
    public ArrayList<JsonObject> getMatirialDileveryItem() {
        String item_name, unit, delivery_time, delivered_by, quantity, qty_used, notes, unit_cost, quantity_backorderd;
        ArrayList<JsonObject> MtrItem = new ArrayList<>();
        ArrayList<DailylogDeliveredItem> materialItemDeliveredData = getMaterialItemDeliveredData();
        if (materialItemDeliveredData != null) {
            for (int i = 0; i < materialItemDeliveredData.size(); i++) {
                DailylogDeliveredItem dailylogDeliveredItem = materialItemDeliveredData.get(i);
                JsonObject jsonElementObject = new JsonObject();
                item_name = "";
                unit_cost = "";
                // A null name is sent as an empty string and does not stop the export; only a
                // blank name that is non-null does.
                if (dailylogDeliveredItem.getItem_name() != null) {
                    item_name = dailylogDeliveredItem.getItem_name();
                    if (item_name.trim().equalsIgnoreCase("")) {
                        ContractorApplication.showToast(getActivity(), "Please Enter Delivered Item Name", true);
                        return null;
                    }
                }
                unit = dailylogDeliveredItem.getUnit();
                delivery_time = dailylogDeliveredItem.getDelivery_time();
                delivered_by = dailylogDeliveredItem.getDelivered_by();
                notes = dailylogDeliveredItem.getNotes();
                quantity = dailylogDeliveredItem.getQuantity();
                qty_used = dailylogDeliveredItem.getQty_used();
                quantity_backorderd = dailylogDeliveredItem.getQuantity_backorderd();

                try {
                    // Sends the unit cost in hundredths, rounded up: "12.345" becomes 1234.5 and
                    // then 1235. Empty, null or non-numeric text throws inside the try, and
                    // unit_cost stays "".
                    BigDecimal bigDecimal = new BigDecimal(dailylogDeliveredItem.getUnit_cost()).multiply(new BigDecimal(100)).setScale(0, RoundingMode.CEILING);
                    if (!bigDecimal.toString().equals("") && !checkIdIsEmpty(bigDecimal.toString())) {
                        unit_cost = bigDecimal.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String item_id = "0";
                // Rows whose item_id fails checkIdIsEmpty are sent with item_id "0".
                if (!checkIdIsEmpty(dailylogDeliveredItem.getItem_id())) {
                    item_id = dailylogDeliveredItem.getItem_id();
                }
                String check = "0";
                // new_item is "1" only when the row's checkbox is ticked, otherwise "0".
                if (dailylogDeliveredItem.isCheckBoxCHeck()) {
                    check = "1";
                }
                jsonElementObject.addProperty("item_id", item_id);
                jsonElementObject.addProperty("item_name", item_name);
                jsonElementObject.addProperty("delivery_time", delivery_time);
                jsonElementObject.addProperty("delivered_by", delivered_by);
                jsonElementObject.addProperty("quantity", quantity);
                jsonElementObject.addProperty("qty_used", qty_used);
                jsonElementObject.addProperty("notes", notes);
                jsonElementObject.addProperty("new_item", check);
                jsonElementObject.addProperty("reference_item_id", dailylogDeliveredItem.getReference_item_id());
                jsonElementObject.addProperty("unit_cost", unit_cost);
                jsonElementObject.addProperty("unit", unit);
                jsonElementObject.addProperty("quantity_backorderd", "" + quantity_backorderd);

                MtrItem.add(jsonElementObject);
            }
            return MtrItem;
        }
        return MtrItem;
    }

    /**
     * Copies each row's edited text from its view holder into the adapter's own item objects, so
     * the returned items are those objects, now updated. A row with no view holder laid out at
     * that moment is left out, so the result can be shorter than the adapter.
     */
    private ArrayList<DailylogDeliveredItem> getMaterialItemDeliveredData() {
        ArrayList<DailylogDeliveredItem> arrayList = new ArrayList<>();
        if (dailylogMtrAdepter == null) {
            return arrayList;
        }
        for (int i = 0; i < dailylogMtrAdepter.getItemCount(); i++) {
            DailylogDeliveredItem dailylogDeliveredItem = dailylogMtrAdepter.getMatirialSortedDileverdArray().get(i);
            RecyclerView.ViewHolder holder = matirialListview.findViewHolderForAdapterPosition(i);
            if (holder instanceof DailyLogMtrRvAdepter.ViewHolder) {
                DailyLogMtrRvAdepter.ViewHolder viewHolder = (DailyLogMtrRvAdepter.ViewHolder) holder;
                dailylogDeliveredItem.setItem_name(viewHolder.EditItemName.getText());
                dailylogDeliveredItem.setUnit(viewHolder.editUnit.getText().toString());
                dailylogDeliveredItem.setUnit_cost(viewHolder.editUnitPrice.getText());
                dailylogDeliveredItem.setDelivery_time(viewHolder.editTime.getText());
                dailylogDeliveredItem.setDelivered_by(viewHolder.EditDeliveredBy.getText());
                dailylogDeliveredItem.setNotes(viewHolder.let_notes.getText());
                dailylogDeliveredItem.setQuantity(viewHolder.editQuantity.getText());
                dailylogDeliveredItem.setQty_used(viewHolder.editQtyUsed.getText());
                dailylogDeliveredItem.setQuantity_backorderd(viewHolder.editBack.getText());
                dailylogDeliveredItem.setCheckBoxCHeck(viewHolder.checkboxAddEquitment.isChecked());
                arrayList.add(dailylogDeliveredItem);
            }
        }
        return arrayList;
    }

    /**
     * Maps each used material to a JSON object with its id, primary id, quantity, notes and unit;
     * any exception is logged and the items built so far are returned.
     */
    public ArrayList<JsonObject> getMaterialItemsUsed() {
        ArrayList<JsonObject> MtrItem = new ArrayList<>();
        try {
            MtrItem = new ArrayList<>();
            if (dailyLogUsedMaterialsAdepter.getArrayList() != null) {
                for (int i = 0; i < dailyLogUsedMaterialsAdepter.getArrayList().size(); i++) {
                    MeterialData meterialData = dailyLogUsedMaterialsAdepter.getArrayList().get(i);
                    JsonObject jsonElementObject = new JsonObject();
                    jsonElementObject.addProperty("item_id", meterialData.getItem_id());
                    jsonElementObject.addProperty("item_primary_id", meterialData.getItem_primary_id());
                    jsonElementObject.addProperty("quantity", meterialData.getQuantity());
                    jsonElementObject.addProperty("notes", meterialData.getNotes());
                    jsonElementObject.addProperty("unit", meterialData.getUnit());
                    MtrItem.add(jsonElementObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MtrItem;
    }

    /**
     * Compares the loaded baseline with the current rows as JSON text, so any added, removed or
     * reordered item or any changed field makes them differ. Calling it also writes the on-screen
     * values into the adapter items through getMaterialItemDeliveredData.
     */
    public boolean isSaveChanges() {
        Gson gson = new Gson();
        String oldjsonObject = gson.toJson(tempList);
        String newjsonObject = gson.toJson(getMaterialItemDeliveredData());
        return !oldjsonObject.equals(newjsonObject);
    }
}
