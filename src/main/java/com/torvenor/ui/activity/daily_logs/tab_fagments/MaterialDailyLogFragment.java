/*
 * Manages the material tab of the daily log editor: delivered material rows in a RecyclerView,
 * used materials in a ListView, and a material notes field. The log comes from the application's
 * current model when the fragment is created, and initViews fills both adapters from it. Edits go
 * through child activities started for a result: 120 edits a used quantity, 500 picks materials,
 * and 600 picks a delivered item. Their results arrive in onActivityResult. The material picker
 * exchanges its selection through static fields on ConstantData rather than intent extras. The
 * host EditDailyLogActivity reads the data back through the public getters, which build JSON
 * objects. Its saveChanges flag is raised by note edits, delivered-row deletions and picker
 * results.
 */
package com.torvenor.ui.activity.daily_logs.tab_fagments;

import android.app.Activity;
import android.app.AlertDialog;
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

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.DailylogDeliveredItem;
import com.torvenor.model.DeliveredItemModel;
import com.torvenor.model.MeterialData;
import com.torvenor.model.ResponseData;
import com.torvenor.model.Types;
import com.torvenor.ui.activity.daily_logs.DeliveredItemDialog;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;
import com.torvenor.ui.adapter.DailyLogMtrRvAdepter;
import com.torvenor.ui.adapter.DailyLogUsedMaterialsAdepter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.popups.dialog_activity.DailyLogQuntityEdit;
import com.torvenor.ui.popups.dialog_activity.MeterialDailyLogDialog;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomTimePickerDialog;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both listener interfaces declare onDailyLogSiteDeleteClick. The int overload serves delivered
 * rows, and the (MeterialData, int, boolean) overload serves used-material rows.
 */
public class MaterialDailyLogFragment extends BaseTabFragment implements DailyLogMtrRvAdepter.OnDailyLogSiteClickListener, DailyLogUsedMaterialsAdepter.OnDailyLogSiteClickListener {
    CardView cardDeliveredMaterialItem;

    /**
     * Set only in onAttach when the host is an EditDailyLogActivity. Nearly every method
     * dereferences it, so the fragment must be hosted by that activity.
     */
    private EditDailyLogActivity editDailyLogActivity;
    AppCompatImageView addMaterialEquipmentBtn,addMaterialImportBtn;

    public MultiLineEditTextView mleMaterialNotes;
    /**
     * Keyed by material id. It is rebuilt from the used list before the picker opens and replaced
     * with ConstantData's map when the picker returns with result code 10.
     */
    public LinkedHashMap<String, MeterialData> seletedMeterialHashMap = new LinkedHashMap<>();
    RecyclerView matirialListview;
    ListView matirialUsedListview;
    CardView cardUsedMaterialItem;
    private DailyLogUsedMaterialsAdepter dailyLogUsedMaterialsAdepter;
    /**
     * Snapshot of the delivered material items as loaded, kept for isSaveChanges to compare
     * against.
     */
    ArrayList<DailylogDeliveredItem> tempList =new ArrayList<>();
    CustomTextView tvCreatedBy;
    LanguageHelper languageHelper;

    public MaterialDailyLogFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the log into the arguments under "data". onCreate loads the log from the application's
     * model instead.
     */
    public static MaterialDailyLogFragment newInstance(DailyLogsData dailyLogsData) {
        MaterialDailyLogFragment fragment = new MaterialDailyLogFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", dailyLogsData);
        fragment.setArguments(args);
        return fragment;
    }


    private DailyLogsData dailyLogsData;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves editDailyLogActivity null.
        if (context instanceof EditDailyLogActivity) {
            editDailyLogActivity = (EditDailyLogActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dailyLogsData stays null for a new log, and initViews then skips updateView.
        if (application.getModelType() instanceof DailyLogsData) {
            dailyLogsData = (DailyLogsData) application.getModelType();
        }
    }

    private DailyLogMtrRvAdepter dailylogMtrAdepter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.fragment_material_dailylog, container, false);
        return itemView;
    }

    @Override
    public void onViewCreated(View itemView, Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        mleMaterialNotes = itemView.findViewById(R.id.mle_material_notes);
        addMaterialEquipmentBtn =  itemView.findViewById(R.id.addMaterialEquipmentBtn);
        matirialListview = itemView.findViewById(R.id.matirialListview);
        addMaterialImportBtn = itemView.findViewById(R.id.addMaterialImportBtn);
        matirialUsedListview = itemView.findViewById(R.id.matirialUsedListview);
        cardDeliveredMaterialItem =  itemView.findViewById(R.id.card_delivered_material_item);
        cardUsedMaterialItem =  itemView.findViewById(R.id.card_used_material_item);
       tvCreatedBy= itemView.findViewById(R.id.tv_created_by);

        languageHelper=new LanguageHelper(requireContext(),getClass());

        initViews();
        setListeners();
    }

    private void initViews() {
        // The adapters must exist before updateView runs, because updateView fills them.
        application = (ContractorApplication) editDailyLogActivity.getApplicationContext();
        mAPIService = ConstantData.getAPIService(getActivity());
        setAdepterMtrDeliveredItem();
        setMaterialUsedAdapter();
        // Only an existing log shows its notes, rows and creator line.
        if (dailyLogsData !=null){
            updateView();
            tvCreatedBy.setText(languageHelper.getCreatedBy(dailyLogsData.getDate_added(), dailyLogsData.getTime_added(), dailyLogsData.getEmployee()));
        }
        else {
            CustomDateFormat csd = new CustomDateFormat(application.getDateFormat(), application);
            String dateFormated = csd.format(CustomCalendar.getInstance(application).getTime());
            CustomDateFormat csd1 = new CustomDateFormat("hh:mm a", application);
            String time = csd1.format(CustomCalendar.getInstance(application).getTime());

        }

    }

    private void setListeners() {

        mleMaterialNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only an existing log tracks note edits. The flag is set when the text differs
                // from the stored notes, and it is never cleared here.
                if (dailyLogsData != null) {
                    if (!mleMaterialNotes.getText().equals(dailyLogsData.getM_material_notes())) {
                        editDailyLogActivity.saveChanges = true;
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }
        });

        // isBaseOpen keeps a second tap from launching another picker until onActivityResult
        // clears the flag.
        addMaterialImportBtn.setOnClickListener(view -> {
            if (!isBaseOpen) {
                isBaseOpen = true;
                // The map is rebuilt from the current used rows so the picker sees what is already
                // chosen. A row counts as enabled when its item id is not empty, meaning it
                // already has an item id.
                seletedMeterialHashMap.clear();
                // set used material data
                for (int i = 0; i < dailyLogUsedMaterialsAdepter.getCount(); i++) {
                    MeterialData meterialData = new MeterialData();


                    meterialData.setEnable(!checkIdIsEmpty(dailyLogUsedMaterialsAdepter.getArrayList().get(i).getItem_id()));
                    meterialData.setQuantity( dailyLogUsedMaterialsAdepter.getArrayList().get(i).getQuantity());
                    meterialData.setUnit(dailyLogUsedMaterialsAdepter.getArrayList().get(i).getUnit());
                    meterialData.setName(dailyLogUsedMaterialsAdepter.getArrayList().get(i).getName());
                    meterialData.setMaterial_id(dailyLogUsedMaterialsAdepter.getArrayList().get(i).getMaterial_id());
                    meterialData.setItem_id(dailyLogUsedMaterialsAdepter.getArrayList().get(i).getItem_id());

                    // If two rows share a material id, the later row overwrites the earlier one in
                    // the map.
                    seletedMeterialHashMap.put(dailyLogUsedMaterialsAdepter.getArrayList().get(i).getMaterial_id(), meterialData);

                }


                // The picker reads the selection from this static field and writes its result back
                // there, which case 500 picks up.
                ConstantData.seletedMeterialHashMap = seletedMeterialHashMap;
                Intent intent3 = new Intent(getActivity(), MeterialDailyLogDialog.class);
                intent3.putExtra("whichScreen", "dailyLogs");
                startActivityForResult(intent3, 500);
            }
        });

        addMaterialEquipmentBtn.setOnClickListener(v -> {
            try {
                BaseActivity.hideSoftKeyboardRunnable(editDailyLogActivity);
                Intent i = new Intent(getActivity(), DeliveredItemDialog.class);
                // The project id is added only when a project is set and its id is non-empty.
                if (editDailyLogActivity.getProject() != null) {
                    if (!checkIdIsEmpty(editDailyLogActivity.getProject().getId())) {
                        i.putExtra("projectId", editDailyLogActivity.getProject().getId());
                    }
                }
                // The picker is limited to the type id for the "item_material" key.
                i.putExtra("itemType", editDailyLogActivity.getTypeId("item_material"));
                startActivityForResult(i, 600);

            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }


    private void setAdepterMtrDeliveredItem() {
        dailylogMtrAdepter = new DailyLogMtrRvAdepter(editDailyLogActivity, this);

        // The list scrolls with its parent. findViewHolderForAdapterPosition in
        // getMaterialItemDeliveredData can only return holders for rows that are laid out.
        matirialListview.setNestedScrollingEnabled(false);
        matirialListview.setLayoutManager(new LinearLayoutManager(getActivity()));
        matirialListview.setItemAnimator(null);
        matirialListview.setAdapter(dailylogMtrAdepter);
    }

    /**
     * Hides the delivered card when there is no adapter or it has no rows.
     */
    private void updateViewHideShow(){
        if (dailylogMtrAdepter!=null){
            if (dailylogMtrAdepter.getItemCount()==0){
                cardDeliveredMaterialItem.setVisibility(View.GONE);
            }else {
                cardDeliveredMaterialItem.setVisibility(View.VISIBLE);
            }
        }else {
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

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(editDailyLogActivity, R.style.MyAlertDialogStyle);
        alertDialog.setTitle("Delete?");
        alertDialog.setMessage("Are you sure you want to delete this Item?");
        // Setting Negative "NO" Btn
        alertDialog.setNegativeButton("No", null);

        // Setting Positive "Yes" Btn
        alertDialog.setPositiveButton("Yes", (dialog, which) -> {
            dailylogMtrAdepter.removeItem(position);
            editDailyLogActivity.saveChanges = true;
            updateViewHideShow();

        });

        alertDialog.show();
    }

    @Override
    public void onDailyLogDateClick(LinearEditTextView editText,int position,DailylogDeliveredItem requestData) {
        setEditIncidentTime(editText,position,requestData);
    }

    /**
     * Opens a 12-hour time picker that starts at the time already in the field, or at now when the
     * field is empty. The chosen time is written back to both the field and the row's item.
     */
    private void setEditIncidentTime(final LinearEditTextView editTime,int position,DailylogDeliveredItem requestData) {
        Calendar mcurrentTime = CustomCalendar.getInstance();

        if (!checkIsEmpty(editTime)) {
            Date d = ConstantData.getTimeToDate(editTime.getText());
            mcurrentTime.setTime(d);
        }

        // HOUR_OF_DAY is 0–23. The picker runs with is24HourView false and converts the result in
        // its callback.
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);

        CustomTimePickerDialog dtp = new CustomTimePickerDialog(getActivity(), (view, hour1, minute1) -> {

            isBaseOpen = false;
            String status = "PM";
            // Worked values: 15:07 becomes hour 3 PM and shows "03:07 PM". Hour 0 becomes "12:..
            // AM", hour 12 stays "12:.. PM", and 9:30 shows "09:30 AM".
            if (hour1 > 12) {
                hour1 -= 12;
                status = "PM";
            } else if (hour1 == 0) {
                hour1 += 12;
                status = "AM";
            } else if (hour1 == 12) {
                status = "PM";
            } else {
                status = "AM";
            }

            // Zero-pads minutes and hours to two digits, so minute 5 becomes "05".
            String min = ((minute1) < 10) ? "0" + minute1 : (minute1) + "";
            String secHour = (hour1 < 10) ? "0" + hour1 : hour1 + "";

            editTime.setText(secHour + ":" + min + " " + status);
            // Copies the new text into the item and pushes it to the adapter at the same position,
            // so the value survives rebinding.
            requestData.setDelivery_time(editTime.getText());
            if (dailylogMtrAdepter!=null){
                dailylogMtrAdepter.updateItemList(requestData,position);
            }

        }, hour, minute, false);

        // Cancel, dismiss and the negative button all clear isBaseOpen so the next tap can open a
        // dialog again.
        dtp.setOnCancelListener(dialogInterface -> isBaseOpen = false);
        dtp.setOnDismissListener(dialogInterface -> isBaseOpen = false);
        dtp.setTitle("Select Time");

        dtp.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), (dialog1, which) -> {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog1.cancel();
                isBaseOpen = false;
            }
        });
        // The dialog is built on every call but shown only when no other dialog is open.
        if (!isBaseOpen) {
            isBaseOpen = true;
            dtp.show();
        }
    }

    /**
     * Fills notes, used materials and delivered materials from the loaded log. Materials are
     * skipped when the log has none.
     */
    private void updateView() {
        mleMaterialNotes.setText(dailyLogsData.getM_material_notes());
        if (dailyLogsData.getMaterials() != null) {
            setMaterialUsedAdapter(dailyLogsData.getMaterials());
        }
        setMtrDileveredItem();

    }

    /**
     * Keeps only delivered items whose type matches the user's "daily_log_material_delivery" type,
     * and copies them into both the adapter list and tempList.
     */
    private void setMtrDileveredItem() {
        ArrayList<DailylogDeliveredItem> matirialSortedDileverd =new ArrayList<>();
        tempList =new ArrayList<>();
        ArrayList<Types> mTypeList =application.getUserData().getTypes();
        String item_material="";
        // The last matching type wins. With no match the id stays "", so only items whose
        // item_type is "" pass the filter.
        for (int i = 0; i <mTypeList.size() ; i++) {
            if(mTypeList.get(i).getKey().equalsIgnoreCase("daily_log_material_delivery")){
                item_material=mTypeList.get(i).getType_id();
            }
        }



        // tempList gets the same item objects that go to the adapter.
        for (int i = 0; i <dailyLogsData.getDelivered_items().size(); i++) {
            if(dailyLogsData.getDelivered_items().get(i).getItem_type().equals(item_material)){
                matirialSortedDileverd.add(dailyLogsData.getDelivered_items().get(i));
                tempList.add(dailyLogsData.getDelivered_items().get(i));
            }
        }
        setMaterialAdapterData(matirialSortedDileverd);
    }

    private void setMaterialAdapterData(ArrayList<DailylogDeliveredItem> matirialSortedDileverd){
        if (dailylogMtrAdepter!=null){
            dailylogMtrAdepter.doRefresh(matirialSortedDileverd);
            updateViewHideShow();
        }

    }

    /**
     * Creates an empty used-materials adapter. updateView or the picker result fills it later.
     */
    private void setMaterialUsedAdapter() {
        dailyLogUsedMaterialsAdepter = new DailyLogUsedMaterialsAdepter(editDailyLogActivity, this);
        matirialUsedListview.setAdapter(dailyLogUsedMaterialsAdepter);

    }

    @Override
    public void onDailyLogSiteItemClick(MeterialData meterialData, int position, boolean isnew) {

        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent3 = new Intent(getActivity(), DailyLogQuntityEdit.class);
            intent3.putExtra("data", meterialData);
            intent3.putExtra("position", position);
            intent3.putExtra("isEdit", true);
            startActivityForResult(intent3, 120);

        }
    }

    @Override
    public void onDailyLogSiteDeleteClick(MeterialData meterialData, int position, boolean isnew) {
        if (isnew) {
            deleteItem(meterialData.getItem_id(), position);

        } else {
            dailyLogUsedMaterialsAdepter.removeItem(position);
        }
        notifyAdapter();
    }

    private void setMaterialUsedAdapter(ArrayList<MeterialData> materials) {
        dailyLogUsedMaterialsAdepter.refresAdapter(materials);
        // Runs after the refresh so the ListView height is recomputed from the new rows.
        setListViewHeightBasedOnChildren(matirialUsedListview);

        if (materials.size()!=0){
            cardUsedMaterialItem.setVisibility(View.VISIBLE);
        }else {
            cardUsedMaterialItem.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the used card only when rows remain. It then refreshes the list and recomputes its
     * height.
     */
    private void notifyAdapter() {
        if (dailyLogUsedMaterialsAdepter.getCount()!=0){
            cardUsedMaterialItem.setVisibility(View.VISIBLE);
        }else {
            cardUsedMaterialItem.setVisibility(View.GONE);
        }
        dailyLogUsedMaterialsAdepter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren(matirialUsedListview);
    }


    /**
     * Sends "delete_daily_log_item" with the item, log, company and user ids. dailyLogsData must
     * be non-null here for getLog_id. The row at postion is removed only when the reply's success
     * field is "1".
     */
    public void deleteItem(String item_id, final int postion) {

        startprogressdialog();
        Call<ResponseData> userCall = mAPIService.delete_item("delete_daily_log_item", item_id, dailyLogsData.getLog_id(), application.getCompany_id(), application.getUser_id());
        userCall.enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {

                stopprogressdialog();

                if (response.isSuccessful() && response.body() != null) {
                    // The server message is shown on any successful HTTP reply with a body,
                    // whether the delete succeeded or not.
                    ContractorApplication.showToast(editDailyLogActivity, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {

                        stopprogressdialog();
                        // Tells the host that a server-side change was made.
                        editDailyLogActivity.isApiCall = true;
                        try {

                            // Uses the position captured when the delete was requested. The list
                            // may have changed while the call was pending.
                            dailyLogUsedMaterialsAdepter.removeItem(postion);
                            notifyAdapter();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                // Network or parse failures only stop the progress dialog and show an error. The
                // row stays.
                ContractorApplication.showErrorToast(editDailyLogActivity,t);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning child activity clears the open-dialog guard, whatever the request code.
        isBaseOpen = false;

        switch (requestCode) {
            case 120:

                // saveChanges is raised whenever the "data" extra is present, even if it
                // deserializes to null.
                if (data != null && data.hasExtra("data")) {
                    editDailyLogActivity.saveChanges = true;
                    MeterialData mData = (MeterialData) data.getSerializableExtra("data");
                    if (mData != null) {
                        // The position extra must be present whenever "data" is, or the Integer
                        // unboxing fails.
                        dailyLogUsedMaterialsAdepter.updateItem((Integer) data.getSerializableExtra("position"),mData);
                    }

                }

                break;
            case 500:
                // The material picker reports its selection with result code 10 rather than
                // RESULT_OK.
                if (resultCode == 10) {
                    editDailyLogActivity.saveChanges = true;
                    seletedMeterialHashMap = ConstantData.seletedMeterialHashMap;
                    addMaterialValues();
                }
                break;
            case 600:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    try {
                        DeliveredItemModel member = (DeliveredItemModel) data.getSerializableExtra("data");
                        editDailyLogActivity.saveChanges = true;
                        // A picked item becomes a new delivered row timed at the current moment in
                        // "hh:mm a" format. Its reference item id is "0", its PO item id is the
                        // picked item's id, and its name and supplier come from the model.
                        Date m_date = new Date();
                        String toDate = new CustomDateFormat("hh:mm a").format(m_date);
                        DailylogDeliveredItem dailyLogItemCardRequest =new DailylogDeliveredItem();
                        dailyLogItemCardRequest.setDelivery_time(toDate);
                        dailyLogItemCardRequest.setReference_item_id("0");
                        dailyLogItemCardRequest.setItem_name(member.getSubject());
                        dailyLogItemCardRequest.setDelivered_by(member.getSupplier_company_name());
                        dailyLogItemCardRequest.setReference_po_item_id(member.getItem_id());
                        // For example, a quantity of "12" adds the note "Original QTY Ordered =
                        // 12". An empty quantity leaves the notes unset.
                        if (!checkIsEmpty(member.getQuantity())) {
                            dailyLogItemCardRequest.setNotes("Original QTY Ordered = " + member.getQuantity());
                        }
                        dailylogMtrAdepter.addItem(dailyLogItemCardRequest);
                        updateViewHideShow();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * The notes are the only field this tab contributes to the main log record, under the key
     * "m_material_notes".
     */
    public HashMap<String, String> getMaterialRecord() {

        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("m_material_notes", mleMaterialNotes.getText());
        return hashMap;
    }


    /**
     * Rebuilds the used list from ConstantData.materialList. A material that already has a row
     * keeps that row, along with its item id and quantity. A newly chosen material gets item id
     * "0" and item_primary_id equal to its material id. Rows whose material is no longer in the
     * list are dropped. If materialList is null, nothing changes.
     */
    private void addMaterialValues() {
        ArrayList<MeterialData> materialDataArrayList = new ArrayList<>();
        if (ConstantData.materialList != null) {
            // Iterates a copy of the list. The MeterialData objects are shared with ConstantData,
            // so setNew and the id setters change those objects.
            ArrayList<MeterialData> list = new ArrayList<>(ConstantData.materialList);
            for (int i = 0; i < list.size(); i++) {
                MeterialData mData = list.get(i);
                if (getItem(mData.getMaterial_id())==null){
                    mData.setNew(true);
                    mData.setItem_id("0");
                    mData.setItem_primary_id(mData.getMaterial_id());

                    materialDataArrayList.add(mData);
                }else {
                    materialDataArrayList.add(getItem(mData.getMaterial_id()));
                }

            }
            dailyLogUsedMaterialsAdepter.setArrayList(materialDataArrayList);

            notifyAdapter();
        }

    }

    /**
     * Returns the first used row whose item_primary_id matches materialId ignoring case, or null
     * when there is none.
     */
    private MeterialData getItem(String materialId) {
        MeterialData returnMeterialData =null;

        for (int i = 0; i <dailyLogUsedMaterialsAdepter.getCount() ; i++) {
            MeterialData item = dailyLogUsedMaterialsAdepter.getArrayList().get(i);


            if (item.getItem_primary_id().equalsIgnoreCase(materialId)){
                returnMeterialData=item;
                return returnMeterialData;
            }
        }
        return returnMeterialData;
    }

    /**
     * Builds one JSON object per delivered row for saving. It returns null and shows a toast when
     * a row fails validation, so callers must treat null as "do not save".
     */
    public ArrayList<JsonObject> getMatirialDileveryItem() {
        ArrayList<DailylogDeliveredItem> matirialSortedDileverd = getMaterialItemDeliveredData();

        ArrayList<JsonObject> delivered_items = new ArrayList<>();
        if (matirialSortedDileverd != null) {
            for (int i = 0; i < matirialSortedDileverd.size(); i++) {
                DailylogDeliveredItem aData = matirialSortedDileverd.get(i);
                JsonObject assignedobj = new JsonObject();
                String item_name = "";

                if (aData.getItem_name() != null) {
                    item_name = aData.getItem_name();
                    // A name that is null is sent as "". A name that is blank after trimming fails
                    // validation.
                    if (item_name.trim().equalsIgnoreCase("")) {
                        ContractorApplication.showToast(getActivity(), "Please Enter Delivered Item Name", true);
                        return null;
                    }
                }

                String quantity = aData.getQuantity();
                String qtyUsed = aData.getQty_used();
                if (quantity != null && !quantity.isEmpty() && qtyUsed != null && !qtyUsed.isEmpty()) {
                    BigDecimal qtyDelivered = new BigDecimal(quantity);
                    BigDecimal qtyUsedInt = new BigDecimal(qtyUsed);
                    // BigDecimal compares numerically. Delivered "5" with used "7" fails, while
                    // delivered "5.0" with used "5" passes. Non-numeric text makes the BigDecimal
                    // constructor throw NumberFormatException.
                    if (qtyUsedInt.compareTo(qtyDelivered) > 0) {
                        ContractorApplication.showToast(getActivity(), "QTY Used must be less than or equal to QTY Delivered.", true);
                        return null;
                    }
                }
                // A used quantity needs a delivered quantity: used "2" with delivered "" fails.
                if (qtyUsed != null && !qtyUsed.isEmpty()) {
                    if (quantity == null || quantity.isEmpty()) {
                        ContractorApplication.showToast(getActivity(), "Please enter QTY Delivered before entering QTY Used.", true);
                        return null;
                    }
                }


                String unit = aData.getUnit();
                String delivery_time = aData.getDelivery_time();
                String delivered_by = aData.getDelivered_by();
                String notes = aData.getNotes();
                String qty_used = aData.getQty_used();
                String quantity_backorderd = aData.getQuantity_backorderd();


                // unit cost is sent in cents, rounded up
                String unit_cost = "";
                // Worked example: "12.345" becomes 1234.5 cents, and CEILING rounds it to 1235. A
                // null or non-numeric cost throws inside the try, and unit_cost stays "".
                try {
                    BigDecimal amountOnContract = new BigDecimal(aData.getUnit_cost());
                    BigDecimal multiplied = amountOnContract.multiply(new BigDecimal(100));
                    BigDecimal bigDecimal = multiplied.setScale(0, RoundingMode.CEILING);
                    if (!checkIdIsEmpty(bigDecimal.toString())) {
                        unit_cost = bigDecimal.toString();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                String item_id, new_item;
                // An empty item id is sent as "0".
                if (checkIdIsEmpty(aData.getItem_id())) {
                    item_id = "0";
                } else {
                    item_id = aData.getItem_id();
                }
                // The row's checkbox becomes new_item "1" or "0".
                new_item = aData.isCheckBoxCHeck() ? "1" : "0";
                assignedobj.addProperty("item_id", item_id);
                assignedobj.addProperty("item_name", item_name);
                assignedobj.addProperty("delivery_time", delivery_time);
                assignedobj.addProperty("delivered_by", delivered_by);
                assignedobj.addProperty("quantity", quantity);
                assignedobj.addProperty("qty_used", qty_used);
                assignedobj.addProperty("notes", notes);
                assignedobj.addProperty("new_item", new_item);
                assignedobj.addProperty("reference_item_id", aData.getReference_item_id());
                assignedobj.addProperty("unit_cost", unit_cost);
                assignedobj.addProperty("unit", unit);
                assignedobj.addProperty("reference_po_item_id", aData.getReference_po_item_id());
                // Concatenating with "" turns a null backorder value into the text "null".
                assignedobj.addProperty("quantity_backorderd", quantity_backorderd+"");

                delivered_items.add(assignedobj);
            }
        }
        return delivered_items;
    }

    // Copies the current field values of the bound view holders into their items
    private ArrayList<DailylogDeliveredItem>  getMaterialItemDeliveredData() {
        ArrayList<DailylogDeliveredItem>  materialItemDliveredArray =new ArrayList<>();
        if (dailylogMtrAdepter!=null){
            for (int i = 0; i <dailylogMtrAdepter.getItemCount() ; i++) {
                DailylogDeliveredItem dailyLogItemCardRequest =dailylogMtrAdepter.getMatirialSortedDileverdArray().get(i);
                RecyclerView.ViewHolder viewHolder1 = matirialListview.findViewHolderForAdapterPosition(i);
                if (viewHolder1 instanceof DailyLogMtrRvAdepter.ViewHolder) {
                    DailyLogMtrRvAdepter.ViewHolder holder1 = ((DailyLogMtrRvAdepter.ViewHolder) viewHolder1);
                    dailyLogItemCardRequest.setItem_name(holder1.EditItemName.getText());
                    // requireNonNull throws if the unit field's text is null.
                    dailyLogItemCardRequest.setUnit(Objects.requireNonNull(holder1.editUnit.getText()).toString());
                    dailyLogItemCardRequest.setUnit_cost(holder1.editUnitPrice.getText());
                    dailyLogItemCardRequest.setDelivery_time(holder1.editTime.getText());
                    dailyLogItemCardRequest.setDelivered_by(holder1.EditDeliveredBy.getText());
                    dailyLogItemCardRequest.setNotes(holder1.let_notes.getText());
                    dailyLogItemCardRequest.setQuantity(holder1.editQuantity.getText());
                    dailyLogItemCardRequest.setQty_used(holder1.editQtyUsed.getText());
                    dailyLogItemCardRequest.setQuantity_backorderd(holder1.editBack.getText());
                    dailyLogItemCardRequest.setCheckBoxCHeck(holder1.checkboxAddEquitment.isChecked());
                    materialItemDliveredArray.add(dailyLogItemCardRequest);

                }
            }
        }


        return materialItemDliveredArray;
    }

    /**
     * Serializes each used-material row with its item id, primary id, quantity, notes and unit. If
     * an exception occurs, the rows built so far are returned.
     */
    public ArrayList<JsonObject> getMaterialItemsUsed() {
        ArrayList<JsonObject> materialObject = new ArrayList<>();


        try {
            materialObject =new ArrayList<>();
            JsonObject assignedobj;
            if (dailyLogUsedMaterialsAdepter.getArrayList()!=null){
                for (int i = 0; i <dailyLogUsedMaterialsAdepter.getArrayList().size(); i++) {
                    MeterialData mData=dailyLogUsedMaterialsAdepter.getArrayList().get(i);
                    assignedobj = new JsonObject();
                    assignedobj.addProperty("item_id", mData.getItem_id());
                    assignedobj.addProperty("item_primary_id", mData.getItem_primary_id());
                    assignedobj.addProperty("quantity", mData.getQuantity());
                    assignedobj.addProperty("notes", mData.getNotes());
                    assignedobj.addProperty("unit", mData.getUnit());
                    materialObject.add(assignedobj);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return materialObject;
    }

    /**
     * Reports unsaved delivered-row edits by comparing the Gson JSON of the loaded snapshot with
     * the current rows. Any difference in field values, row count or order returns true. Calling
     * it also copies field values into the adapter items through getMaterialItemDeliveredData.
     */
    public boolean isSaveChanges() {
        Gson gson =new Gson();
        String json =gson.toJson(tempList);
        String json1 =gson.toJson(getMaterialItemDeliveredData());
        if (!json.equals(json1)){
            return true;
        }else {
            return false;
        }
    }
}
