/*
 * Edits the equipment part of a daily log: free-text equipment notes, a list of delivered
 * equipment items, a list of equipment used with hours, and a read-only list of equipment logs.
 * The log is read from the application's current model in onCreate, and onViewCreated binds the
 * views and fills every list from it before the listeners are attached. Picker screens are opened
 * with startActivityForResult and their answers come back through onActivityResult under request
 * codes 200, 130 and 600. The host activity pulls the edited values back out through the public
 * getters. User edits set the activity's saveChanges flag, and the shared isBaseOpen flag keeps a
 * second picker or dialog from opening while one is already up.
 */
package com.torvenor.ui.activity.daily_logs.tab_fagments;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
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
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.ui.activity.daily_logs.DailyLogEqtRvAdepter;
import com.torvenor.ui.activity.daily_logs.DailyLogUsedEquipmentAdepter;
import com.torvenor.ui.activity.daily_logs.DeliveredItemDialog;
import com.torvenor.model.DeliveredItemModel;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;
import com.torvenor.ui.adapter.EquipmentLogsDailyLogsAdaptor;
import com.torvenor.ui.popups.dialog_activity.DailyLogEquQuntityEdit;
import com.torvenor.ui.popups.dialog_activity.EquipmentDialogDailylogMultiSelect;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.DailylogDeliveredItem;
import com.torvenor.model.EquipmentLogData;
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
 * Tab fragment hosted by EditDailyLogActivity; the host reads the fragment's edits back through
 * getEquipmentRecord, getEquipmentsDileveryItem, getEquipmentItemsUsedItem, isSaveChanges and
 * updateEquipmentItems.
 */
public class EquipmentDailyLogFragment extends BaseTabFragment {
    /**
     * Set in onAttach only when the host is an EditDailyLogActivity; the listeners, result
     * handling and server calls below all dereference it.
     */
    private EditDailyLogActivity editDailyLogActivity;
    /**
     * Log being edited, or null when a new log is created; when it is null the saved-data loading
     * and notes-change tracking are skipped.
     */
    private DailyLogsData dailyLogsData;
    @BindView(R.id.equipmentListview)
    RecyclerView equipmentListview;
    @BindView(R.id.addDeliveredEquipmentBtn)
    AppCompatImageView addDeliveredEquipmentBtn;
    @BindView(R.id.addEquipmentImportBtn)
    AppCompatImageView addEquipmentImportBtn;
    @BindView(R.id.tv_created_by)
     CustomTextView tvCreatedBy;
    @BindView(R.id.mle_equipment_notes)
    MultiLineEditTextView mleEquipmentNotes;
    @BindView(R.id.card_delivered_equipment)
    CardView cardDeliveredEquipment;
    @BindView(R.id.card_user_eqt_item)
    CardView cardUserEqtItem;
    @BindView(R.id.ll_equipment_logs)
     LinearLayout ll_equipment_logs;
    @BindView(R.id.rv_equipment_logs)
    RecyclerView rv_equipment_logs;

    private DailyLogEqtRvAdepter dailylogEqtAdepter;
    private DailyLogUsedEquipmentAdepter dailyLogUsedEquipmentAdepter;
    /**
     * List given to the delivered-items adapter; it is always a fresh copy of
     * equipmentsDileverdArray, or the adapter's own list after getEquipmentsDileveryItem.
     */
    private ArrayList<DailylogDeliveredItem> equipmentsSortedDileverd = new ArrayList<>();
    @BindView(R.id.equipmentUsedListview)
    ListView equipmentUsedListview;
    LanguageHelper languageHelper;
    /**
     * Maps an equipment_id to a marker entry whose enable flag is true when that equipment already
     * has a saved item id; it is shared with the picker through ConstantData.
     */
    private LinkedHashMap<String, EquipmentLogData> seletedEquipmentHashMap = new LinkedHashMap<>();
    /**
     * Delivered items of the equipment delivery type taken from the log, later extended by
     * updateEquipmentItems.
     */
    private ArrayList<DailylogDeliveredItem> equipmentsDileverdArray = new ArrayList<>();
    /**
     * Snapshot of the delivered items as loaded, used by isSaveChanges as the baseline to compare
     * against.
     */
    private ArrayList<DailylogDeliveredItem> tempList = new ArrayList<>();
    private ArrayList<EquipmentLogData> equipmentUsedArray = new ArrayList<>();
    /**
     * Working list behind the used-equipment adapter; the picker result, quantity edits and
     * deletions all change it, and getEquipmentItemsUsedItem serializes it.
     */
    private ArrayList<EquipmentLogData> getEquipmentUsedArray = new ArrayList<>();
    public boolean isItemAdd = false;

    /**
     * Packs the log into the arguments under the key "data".
     */
    public static EquipmentDailyLogFragment newInstance(DailyLogsData modelType) {
        EquipmentDailyLogFragment equipmentDailyLogFragment = new EquipmentDailyLogFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", modelType);
        equipmentDailyLogFragment.setArguments(args);
        return equipmentDailyLogFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EditDailyLogActivity) {
            editDailyLogActivity = (EditDailyLogActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The log comes from the application's current model and is kept only when it is a
        // DailyLogsData.
        if (application.getModelType() instanceof DailyLogsData) {
            this.dailyLogsData = (DailyLogsData) application.getModelType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_equipment_dailylog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        languageHelper = new LanguageHelper(requireContext(), getClass());
        // initViews runs before setListeners, so the saved notes are placed in the notes field
        // before the change watcher exists; setAdepterMtrAndEqt then builds the delivered list
        // from equipmentsSortedDileverd, which initViews has filled when a log exists.
        initViews();
        setListeners();
        setAdepterMtrAndEqt();
    }

    private void initViews() {
        application = ((ContractorApplication) editDailyLogActivity.getApplicationContext());
        mAPIService = ConstantData.getAPIService();
        // Both branches create the used-equipment adapter, which getItem and notifyAdapter need
        // later; a new log simply starts with an empty list.
        if (dailyLogsData != null) {
            updateView();
            tvCreatedBy.setText(languageHelper.getCreatedBy(dailyLogsData.getDate_added(), dailyLogsData.getTime_added(), dailyLogsData.getEmployee()));
        } else {
            new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
            new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
            equipmentUsedAdepter(this.equipmentUsedArray);
        }
    }

    private void setListeners() {
        mleEquipmentNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Marks the log changed only when the notes differ from the saved notes, ignoring
                // case. For example, saved "Crane on site" edited to "crane on site" does not set
                // saveChanges. A new log never sets it from this watcher.
                if (dailyLogsData == null
                        || mleEquipmentNotes.getText().equalsIgnoreCase(dailyLogsData.getEquipment_notes())
                )
                    return;
                editDailyLogActivity.saveChanges = true;
            }
        });

        addDeliveredEquipmentBtn.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
            try {
                Intent i = new Intent(getActivity(), DeliveredItemDialog.class);
                // The project id is sent only when a project is set and its id is not empty; the
                // item type comes from the host's "item_equipment" type id, and the chosen item
                // comes back under request code 600.
                if (editDailyLogActivity.getProject() != null && !checkIdIsEmpty(editDailyLogActivity.getProject().getId())) {
                    i.putExtra("projectId", editDailyLogActivity.getProject().getId());
                }
                i.putExtra("itemType", editDailyLogActivity.getTypeId("item_equipment"));
                startActivityForResult(i, 600);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        addEquipmentImportBtn.setOnClickListener(v -> {
            // isBaseOpen blocks a second tap from opening another picker; onActivityResult clears
            // it.
            if (!isBaseOpen) {
                isBaseOpen = true;
                BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);

                seletedEquipmentHashMap.clear();
                // Pre-marks each equipment entry already in the used list, keyed by equipment_id,
                // so the picker can show it. The enable flag is true only for rows whose item_id
                // is not empty.
                for (int i = 0; i < getEquipmentUsedArray.size(); i++) {
                    EquipmentLogData equip = new EquipmentLogData();
                    equip.setEnable(!checkIdIsEmpty(getEquipmentUsedArray.get(i).getItem_id()));
                    seletedEquipmentHashMap.put(getEquipmentUsedArray.get(i).getEquipment_id(), equip);
                }
                ConstantData.seletedEquipmentHashMap = seletedEquipmentHashMap;
                Intent intent = new Intent(getActivity(), EquipmentDialogDailylogMultiSelect.class);
                intent.putExtra("screen", "dailyLogs");
                // the picker lists the equipment of the log's project (it reads project_id)
                intent.putExtra("project_id", editDailyLogActivity.getProject() == null ? "" : editDailyLogActivity.getProject().getId());
                // The selection comes back under request code 200 through the static
                // ConstantData.equipmentList.
                startActivityForResult(intent, 200);
            }
        });
    }

    private void setAdepterMtrAndEqt() {
        // Returns early when the views are not bound yet, because this method is also reached from
        // setDileverdAdepter and updateEquipmentItems.
        if (cardDeliveredEquipment == null)
            return;

        if (equipmentsSortedDileverd.size() != 0) {
            cardDeliveredEquipment.setVisibility(View.VISIBLE);
        } else {
            cardDeliveredEquipment.setVisibility(View.GONE);
        }
        dailylogEqtAdepter = new DailyLogEqtRvAdepter(editDailyLogActivity, equipmentsSortedDileverd, new DailyLogEqtRvAdepter.OnDailyLogSiteClickListener() {
            @Override
            public void onDailyLogSiteItemClick(int position) {
            }

            @Override
            public void onDailyLogSiteDeleteClick(int position) {
                BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
                // The row is removed only after the user confirms; the card is then hidden once
                // the adapter is empty.
                DialogHandler.showDeleteItemDialog(getActivity(), new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        try {
                            dailylogEqtAdepter.removeItem(position);
                            editDailyLogActivity.saveChanges = true;
                            if (dailylogEqtAdepter.getItemCount() != 0) {
                                cardDeliveredEquipment.setVisibility(View.VISIBLE);
                            } else {
                                cardDeliveredEquipment.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {
                    }
                });
            }

            @Override
            public void onDailyLogDateClick(LinearEditTextView view,
                                            int position, DailylogDeliveredItem item) {
                BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
                Calendar myCalender = Calendar.getInstance();
                // The picker opens at the row's current time when the field has text, and at the
                // current time otherwise.
                if (!checkIsEmpty(view)) {
                    Date date = ConstantData.getTimeToDate(view.getText());
                    myCalender.setTime(date);
                }

                int hour = myCalender.get(Calendar.HOUR_OF_DAY);
                int minute = myCalender.get(Calendar.MINUTE);
                TimePickerDialog myTimeListener = new TimePickerDialog(getActivity(),
                        (v, hourOfDay, minute1) -> {
                    // Converts the picker's 24-hour value to a 12-hour label with an unpadded
                    // hour. 13:05 becomes "1:05 PM", 0:30 becomes "12:30 AM", 12:00 becomes "12:00
                    // PM" and 9:07 becomes "9:07 AM".
                    isBaseOpen = false;
                    String am_pm = "AM";
                    if (hourOfDay > 12) {
                        hourOfDay = hourOfDay - 12;
                        am_pm = "PM";
                    } else if (hourOfDay == 0) {
                        hourOfDay = hourOfDay + 12;
                    } else if (hourOfDay == 12) {
                        am_pm = "PM";
                    }
                    String strMinutes = String.valueOf(minute1);
                    if (minute1 < 10) {
                        strMinutes = "0" + minute1;
                    }
                    view.setText(hourOfDay + ":" + strMinutes + " " + am_pm);
                    // The new time is copied into the row's item, then pushed back to the adapter
                    // at the same position.
                    item.setDelivery_time(view.getText());
                    if (dailylogEqtAdepter != null) {
                        dailylogEqtAdepter.updateItemList(item,position);
                    }
                }, hour, minute, false);
                myTimeListener.setTitle("Select Time");
                // Cancel, dismiss and the custom negative button all clear isBaseOpen, so the flag
                // is released however the dialog closes.
                myTimeListener.setOnCancelListener(dialogInterface -> isBaseOpen = false);
                myTimeListener.setOnDismissListener(dialogInterface -> isBaseOpen = false);
                myTimeListener.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog, which) -> {
                    if (which == AlertDialog.BUTTON_NEGATIVE) {
                        dialog.cancel();
                        isBaseOpen = false;
                    }
                });
                // The dialog is built on every tap but shown only when no other picker is open.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    myTimeListener.show();
                }
            }
        });
        // Nested scrolling is turned off on this list before the layout manager and adapter are
        // attached.
        equipmentListview.setNestedScrollingEnabled(false);
        equipmentListview.setLayoutManager(new LinearLayoutManager(getActivity()));
        equipmentListview.setAdapter(dailylogEqtAdepter);
        dailylogEqtAdepter.doRefresh(equipmentsSortedDileverd);
    }

    /**
     * Requires a non-null log with a delivered_items list; it is only reached through updateView.
     */
    private void DelivereItem() {
        equipmentsDileverdArray = new ArrayList<>();
        tempList = new ArrayList<>();
        ArrayList<Types> typesList = application.getUserData().getTypes();
        String item_equipment = "";
        // Looks up the type id for the equipment delivery key; if several types match, the last
        // one wins, and if none match the filter compares against "".
        for (int i = 0; i < typesList.size(); i++) {
            if (typesList.get(i).getKey().equalsIgnoreCase("daily_log_equipment_delivery")) {
                item_equipment = (typesList.get(i).getType_id());
            }
        }
        // Each matching item goes into both the working list and the tempList baseline; the two
        // lists hold the same item objects.
        for (int i = 0; i < dailyLogsData.getDelivered_items().size(); i++) {
            if (dailyLogsData.getDelivered_items().get(i).getItem_type().equals(item_equipment)) {
                equipmentsDileverdArray.add(dailyLogsData.getDelivered_items().get(i));
                tempList.add(dailyLogsData.getDelivered_items().get(i));
            }
        }
        setDileverdAdepter();
    }

    /**
     * Returns only the notes, under the key equipment_notes.
     */
    public HashMap<String, String> getEquipmentRecord() {
        HashMap<String, String> fieldMap = new HashMap<>();
        fieldMap.put("equipment_notes", mleEquipmentNotes.getText());
        return fieldMap;
    }

    private void setDileverdAdepter() {
        // Copies into a new list so the adapter does not hold equipmentsDileverdArray itself, then
        // shows the card only when the copy is not empty.
        equipmentsSortedDileverd = new ArrayList<>();
        equipmentsSortedDileverd.addAll(equipmentsDileverdArray);
        if (equipmentsSortedDileverd.size() != 0) {
            cardDeliveredEquipment.setVisibility(View.VISIBLE);
        } else {
            cardDeliveredEquipment.setVisibility(View.GONE);
        }
        // On the first load the adapter does not exist yet, so it is built here from the new
        // sorted list.
        if (dailylogEqtAdepter != null) {
            dailylogEqtAdepter.doRefresh(equipmentsSortedDileverd);
        } else {
            setAdepterMtrAndEqt();
        }

    }

    private void updateView() {
        // Order matters: the used-equipment adapter is built before the delivered items and the
        // read-only logs are loaded.
        mleEquipmentNotes.setText(dailyLogsData.getEquipment_notes());
        equipmentUsedArray = new ArrayList<>();
        if (dailyLogsData.getEquipments() != null)
            equipmentUsedArray.addAll(dailyLogsData.getEquipments());
        equipmentUsedAdepter(equipmentUsedArray);
        DelivereItem();
        setEquipmentLogs();
    }

    /**
     * Needs a non-null equipment_used list on the log; an empty list hides the whole section.
     */
    private void setEquipmentLogs() {

        if (!dailyLogsData.getEquipment_used().isEmpty()) {
            ll_equipment_logs.setVisibility(View.VISIBLE);
            EquipmentLogsDailyLogsAdaptor adaptor = new EquipmentLogsDailyLogsAdaptor(activity);
            rv_equipment_logs.setLayoutManager(new LinearLayoutManager(activity));
            rv_equipment_logs.setAdapter(adaptor);
            adaptor.doReresh(dailyLogsData.getEquipment_used());
        } else {
            ll_equipment_logs.setVisibility(View.GONE);
        }
    }

    /**
     * Accepts null, which leaves the list empty and the card visibility unchanged before the
     * adapter is built.
     */
    private void equipmentUsedAdepter(final ArrayList<EquipmentLogData> list) {
        getEquipmentUsedArray = new ArrayList<>();
        if (list != null) {
            getEquipmentUsedArray.addAll(list);
            // addAll copies references, so setting enable here also changes the objects in the
            // list passed in.
            for (int i = 0; i < getEquipmentUsedArray.size(); i++) {
                getEquipmentUsedArray.get(i).setEnable(true);
            }
            if (getEquipmentUsedArray.size() != 0) {
                cardUserEqtItem.setVisibility(View.VISIBLE);
            } else {
                cardUserEqtItem.setVisibility(View.GONE);
            }
        }
        dailyLogUsedEquipmentAdepter = new DailyLogUsedEquipmentAdepter(getActivity(), getEquipmentUsedArray, new DailyLogUsedEquipmentAdepter.OnDailyLogSiteClickListener() {
            @Override
            public void onDailyLogSiteItemClick(EquipmentLogData instructure, int pos, boolean onItemClick) {
                // Opens the quantity editor for one row; it returns the edited entry with its
                // position under request code 130.
                if (!isBaseOpen) {
                    isBaseOpen = true;
                    Intent intent = new Intent(getActivity(), DailyLogEquQuntityEdit.class);
                    intent.putExtra("position", pos);
                    intent.putExtra("data", instructure);
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent, 130);
                }
            }

            @Override
            public void onDailyLogSiteDeleteClick(EquipmentLogData instructure, int pos, boolean onItemClick) {
                // When onItemClick is true, the server delete is sent with the row's item_id and
                // the row is removed at once, without waiting for the response; otherwise the row
                // is only dropped locally.
                if (onItemClick) {
                    deleteItem(getEquipmentUsedArray.get(pos).getItem_id());
                    getEquipmentUsedArray.remove(pos);
                } else {
                    getEquipmentUsedArray.remove(pos);
                }
                notifyAdapter();
            }
        });

        equipmentUsedListview.setAdapter(dailyLogUsedEquipmentAdepter);
        notifyAdapter();
    }

    /**
     * Every change to getEquipmentUsedArray ends here: the card shows or hides, the adapter gets
     * the list, and the list view height is set again after the refresh.
     */
    private void notifyAdapter() {
        if (getEquipmentUsedArray.size() != 0) {
            cardUserEqtItem.setVisibility(View.VISIBLE);
        } else {
            cardUserEqtItem.setVisibility(View.GONE);
        }
        dailyLogUsedEquipmentAdepter.refresAdapter(getEquipmentUsedArray);
        setListViewHeightBasedOnChildren(equipmentUsedListview);
    }

    public void deleteItem(String equipmentItemId) {
        startprogressdialog();
        // Needs a non-null log for its log_id; the action name, item id, company id and user id go
        // with the request.
        mAPIService.delete_item("delete_daily_log_item", equipmentItemId, dailyLogsData.getLog_id(), application.getCompany_id(), application.getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(@NonNull Call<ResponseData> call, @NonNull Response<ResponseData> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    // Only a body with success "1" counts; then the host's isApiCall is set and
                    // the used list is refreshed. Other answers just close the progress dialog.
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        editDailyLogActivity.isApiCall = true;
                        ContractorApplication.showToast(editDailyLogActivity, response.body().getMessage(), true);
                        stopprogressdialog();
                        try {
                            notifyAdapter();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // On a network or parse failure the progress dialog is closed and the error is
            // reported through ConstantData.ErrorMessage; the row stays removed.
            @Override
            public void onFailure(@NonNull Call<ResponseData> call, @NonNull Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(getActivity(), t);
            }
        });
    }

    /**
     * Rebuilds the used list from the picker's selection; equipment left out of the selection is
     * dropped.
     */
    private void addEquitmentValues() {
        getEquipmentUsedArray = new ArrayList<>();
            // When ConstantData.equipmentList is null, the list stays empty and the adapter is not
            // refreshed.
            if (ConstantData.equipmentList != null) {
                ArrayList<EquipmentLogData> equipmentList_old = new ArrayList<>(ConstantData.equipmentList);
                try {
                    EquipmentLogData item;
                    for (int i = 0; i < equipmentList_old.size(); i++) {
                        item = equipmentList_old.get(i);
                        // Looks up each picked equipment in the adapter's current rows, not in
                        // getEquipmentUsedArray, which was just emptied. For example, rows A with
                        // 4 hours plus a pick of A and B keep A with its 4 hours and add B as new
                        // with item_id "0" and empty hours.
                        if (getItem(item.getEquipment_id()) == null) {
                            item.setNew(true);
                            item.setItem_id("0");
                            item.setItem_primary_id(item.getEquipment_id());
                            item.setHours("");
                            getEquipmentUsedArray.add(item);
                        }else {
                            getEquipmentUsedArray.add(getItem(item.getEquipment_id()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                notifyAdapter();
            }
    }

    /**
     * Linear search of the adapter's rows by item_primary_id, ignoring case; the first match is
     * returned and null means none. The adapter must already exist.
     */
    private EquipmentLogData getItem(String equipment_id) {
        EquipmentLogData item = null;
        for (int i = 0; i < this.dailyLogUsedEquipmentAdepter.getCount(); i++) {
            item = dailyLogUsedEquipmentAdepter.getArrayList().get(i);
            String id = item.getItem_primary_id();
            if (id.equalsIgnoreCase(equipment_id)) {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning screen clears isBaseOpen first, whatever the result.
        isBaseOpen = false;
        if (requestCode == 200) {
            // The multi-select picker reports a confirmed selection with result code 10; any other
            // code leaves the list unchanged.
            if (resultCode == 10) {
                editDailyLogActivity.saveChanges = true;
                seletedEquipmentHashMap = ConstantData.seletedEquipmentHashMap;
                addEquitmentValues();
            }
        } else if (requestCode == 130) {
            // No result code is checked here; the edited entry replaces the row at the position
            // the editor sent back.
            if (data != null && data.hasExtra("data")) {
                getEquipmentUsedArray.set((Integer) data.getSerializableExtra("position"), (EquipmentLogData) data.getSerializableExtra("data"));
                notifyAdapter();
                editDailyLogActivity.saveChanges = true;
            }
        } else if (requestCode == 600) {
            // A picked delivered item becomes a new row stamped with the current time in "hh:mm a"
            // format and reference_item_id "0". A quantity of 5 gives the note "Original QTY
            // Ordered = 5".
            if (resultCode == Activity.RESULT_OK && null != data) {
                try {
                    DeliveredItemModel item = (DeliveredItemModel) data.getSerializableExtra("data");
                    Date date = new Date();
                    @SuppressLint("SimpleDateFormat") CustomDateFormat timeformatObj = new CustomDateFormat("hh:mm a");
                    String formattedDate = timeformatObj.format(date);
                    DailylogDeliveredItem deliveryData = new DailylogDeliveredItem();
                    deliveryData.setDelivery_time(formattedDate);
                    deliveryData.setReference_item_id("0");
                    deliveryData.setItem_name(item.getSubject());
                    deliveryData.setDelivered_by(item.getSupplier_company_name());
                    if (!checkIsEmpty(item.getQuantity())) {
                        String quantity = "Original QTY Ordered = "+item.getQuantity();
                        deliveryData.setNotes(quantity);
                    }
                    // The row is added straight to the adapter, not to equipmentsDileverdArray.
                    dailylogEqtAdepter.addItems(deliveryData);
                    editDailyLogActivity.saveChanges = true;
                    cardDeliveredEquipment.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies each row's on-screen values back into its item object, mapping the two checkboxes to
     * "1" or "0". Rows that have no view holder at call time are left out of the result.
     */
    private ArrayList<DailylogDeliveredItem> getEqtItems() {
        ArrayList<DailylogDeliveredItem> list = new ArrayList<>();
        if (dailylogEqtAdepter != null) {
            for (int i = 0; i < dailylogEqtAdepter.getItemCount(); i++) {
                DailylogDeliveredItem deliveryData = dailylogEqtAdepter.getList().get(i);
                RecyclerView.ViewHolder holder = equipmentListview.findViewHolderForAdapterPosition(i);
                if (holder instanceof DailyLogEqtRvAdepter.ViewHolder) {
                    DailyLogEqtRvAdepter.ViewHolder viewHolder = (DailyLogEqtRvAdepter.ViewHolder) holder;
                    deliveryData.setIs_returned(viewHolder.checkboxReturned.isChecked()?"1":"0");
                    deliveryData.setShow_until_returned(viewHolder.checkboxUntilReturned.isChecked()?"1":"0");
                    deliveryData.setCheckBoxCHeck(viewHolder.checkboxAddEquitment.isChecked());
                    deliveryData.setNotes(viewHolder.let_notes.getText());
                    deliveryData.setDelivered_by(viewHolder.EditDeliveredBy.getText());
                    deliveryData.setItem_name(viewHolder.EditItemName.getText());
                    deliveryData.setUnit(viewHolder.editUnit.getText().toString());
                    deliveryData.setUnit_cost(viewHolder.editUnitPrice.getText().toString());
                    list.add(deliveryData);
                }
            }
        }
        return list;
    }

    /**
     * Returns null rather than an empty list when any row has a blank name, after showing a toast,
     * so callers must check for null. A row whose name is null is sent with an empty name and no
     * toast.
     */
    public ArrayList<JsonObject> getEquipmentsDileveryItem() {
        ArrayList<JsonObject> equipmetDileveryItem = new ArrayList<>();
        if (dailylogEqtAdepter != null) {
            equipmentsSortedDileverd = dailylogEqtAdepter.getEquipmentsSortedDileverdArray();
        }
        ArrayList<DailylogDeliveredItem> list = getEqtItems();
        for (int i = 0; i < list.size(); i++) {
            DailylogDeliveredItem dailylogDeliveredItem = list.get(i);
            JsonObject itemObject = new JsonObject();
            String itemname = "";
            if (dailylogDeliveredItem.getItem_name() != null) {
                itemname = dailylogDeliveredItem.getItem_name();
                if (itemname.trim().equalsIgnoreCase("")) {
                    ContractorApplication.showToast(editDailyLogActivity, "Please Enter Delivered Item Name", true);
                    return null;
                }
            }
            String unit = dailylogDeliveredItem.getUnit();
            String unit_cost = "";
            try {
                // The unit cost goes out in hundredths, rounded up: "12.345" becomes 1234.5 and
                // then 1235. A value that cannot be parsed is caught and sent as "".
                BigDecimal curT = new BigDecimal(dailylogDeliveredItem.getUnit_cost());
                BigDecimal one = new BigDecimal(100);
                BigDecimal shipping_value = curT.multiply(one);
                shipping_value = shipping_value.setScale(0, RoundingMode.CEILING);
                if (!checkIdIsEmpty(shipping_value.toString())) {
                    unit_cost = shipping_value.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String delivery_time = dailylogDeliveredItem.getDelivery_time();
            String delivered_by = dailylogDeliveredItem.getDelivered_by();
            String notes = dailylogDeliveredItem.getNotes();
            String is_returned = dailylogDeliveredItem.getIs_returned();
            String show_until_returned = dailylogDeliveredItem.getShow_until_returned();
            // new_item is "1" only when the row's add-equipment checkbox is ticked.
            String new_item = "0";
            if (dailylogDeliveredItem.isCheckBoxCHeck()) {
                new_item = "1";
            }
            // A row with an empty id is sent with item_id "0".
            if (!checkIdIsEmpty(dailylogDeliveredItem.getItem_id())) {
                itemObject.addProperty("item_id", dailylogDeliveredItem.getItem_id());
            } else {
                itemObject.addProperty("item_id", "0");
            }
            itemObject.addProperty("item_name", itemname);
            itemObject.addProperty("delivery_time", delivery_time);
            itemObject.addProperty("delivered_by", delivered_by);
            // A reference id of "00" is sent as "0"; any other value is sent as it is.
            if (dailylogDeliveredItem.getReference_item_id().equalsIgnoreCase("00")) {
                itemObject.addProperty("reference_item_id", "0");
            } else {
                itemObject.addProperty("reference_item_id", dailylogDeliveredItem.getReference_item_id());
            }
            itemObject.addProperty("is_returned", is_returned);
            itemObject.addProperty("show_until_returned", show_until_returned);
            itemObject.addProperty("notes", notes);
            itemObject.addProperty("new_item", new_item);
            itemObject.addProperty("unit_cost", unit_cost);
            itemObject.addProperty("unit", unit);
            equipmetDileveryItem.add(itemObject);
        }
        return equipmetDileveryItem;
    }

    /**
     * One object per used row with item_id, item_primary_id, hours and notes; an exception stops
     * the loop and returns the rows built so far.
     */
    public ArrayList<JsonObject> getEquipmentItemsUsedItem() {
        ArrayList<JsonObject> equipmetItemsUsedItem = new ArrayList<>();
        try {
            if (getEquipmentUsedArray != null) {
                for (int i = 0; i < getEquipmentUsedArray.size(); i++) {
                    JsonObject itemObject = new JsonObject();
                    itemObject.addProperty("item_id", getEquipmentUsedArray.get(i).getItem_id());
                    itemObject.addProperty("item_primary_id", getEquipmentUsedArray.get(i).getItem_primary_id());
                    itemObject.addProperty("hours", getEquipmentUsedArray.get(i).getHours());
                    itemObject.addProperty("notes", getEquipmentUsedArray.get(i).getNotes());
                    equipmetItemsUsedItem.add(itemObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return equipmetItemsUsedItem;
    }

    /**
     * Reports a change when the JSON of the loaded baseline differs from the JSON of the rows read
     * back from screen, such as a different row count or any changed field value.
     */
    public boolean isSaveChanges() {
        Gson gson = new Gson();
        return !gson.toJson(tempList).equals(gson.toJson(getEqtItems()));
    }

    public void updateEquipmentItems(ArrayList<DailylogDeliveredItem> itemList) {
        ArrayList<DailylogDeliveredItem> existingItems = new ArrayList<>();
        // Keeps the on-screen rows whose item_id is empty, then appends the given items after
        // them.
        for (int i = 0; i < getEqtItems().size(); i++) {
            if (checkIdIsEmpty(getEqtItems().get(i).getItem_id())) {
                existingItems.add(getEqtItems().get(i));
            }
        }
        equipmentsDileverdArray = new ArrayList<>();
        equipmentsDileverdArray.addAll(existingItems);
        equipmentsDileverdArray.addAll(itemList);
        // Builds the adapter first if needed; setDileverdAdepter then copies the combined list
        // into equipmentsSortedDileverd and refreshes the adapter again.
        if (dailylogEqtAdepter == null) {
            setAdepterMtrAndEqt();
        }
        if (dailylogEqtAdepter != null) {
            dailylogEqtAdepter.doRefresh(equipmentsDileverdArray);
            setDileverdAdepter();
        }
    }
}
