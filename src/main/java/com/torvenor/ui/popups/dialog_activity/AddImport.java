/*
 * Lets the user pick items from five server-backed categories (material, labor, equipment,
 * subcontractor, other items) or from saved item groups, and hands the chosen set back to the
 * caller. Switching tabs through selectedButtons clears the search text. That fires the
 * TextWatcher, whose empty-text branch calls setItemList to take each category from ConstantData
 * or fetch it. Each setXData method turns the server rows into ImportData and merges them with
 * seletedHashMap, the selection keyed by item id. dataFillButton then points selectedData at the
 * tab's list and binds an adapter. Typing filters groups locally; for other tabs it schedules a
 * paged server search one second later. Save publishes seletedHashMap through
 * ConstantData.seletedHashMapImportData and finishes with result 251.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.EquipmentLogResponce;
import com.torvenor.model.Groups;
import com.torvenor.model.GroupsResponse;
import com.torvenor.model.ImportData;
import com.torvenor.model.LaberData;
import com.torvenor.model.MeterialData;
import com.torvenor.model.MeterialResponse;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.SubContarcterData;
import com.torvenor.model.SubContracterResponce;
import com.torvenor.model.laberResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.adapter.AddImportGroupExpandableAdapter;
import com.torvenor.ui.adapter.CommanImportAdapter;
import com.torvenor.ui.adapter.SelectImportAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends BaseActivity, which supplies the application object, showLoading/hideLoading,
 * checkIdIsEmpty, manageDefaultMarkup, isDatabaseItemAccess and the keyboard helpers used
 * throughout this class.
 */
public class AddImport extends BaseActivity {
    /**
     * Current selection, keyed by item id (for group items, the reference item id). It is static,
     * so it outlives a single screen instance. When ConstantData.seletedHashMapImportData is set,
     * this field refers to that very map object, so changes made here are visible there before
     * Save.
     */
    public static LinkedHashMap<String, ImportData> seletedHashMap = new LinkedHashMap<>();
    /**
     * Copy of the incoming selection taken at startup. The setXData merges and updateDirectory
     * keep it in step with seletedHashMap for ids that are already present.
     */
    public static LinkedHashMap<String, ImportData> seletedHashMap2 = new LinkedHashMap<>();
    /**
     * Second copy of the incoming selection, filled once in findViews from
     * ConstantData.seletedHashMapImportData.
     */
    public static LinkedHashMap<String, ImportData> seletedHashMap3 = new LinkedHashMap<>();
    /**
     * Per-category display lists, rebuilt as new ArrayList objects by setMaterialData,
     * setEquimentdata, setLaberdata, setOtherdata and setSubContarcterData. findViews resets them
     * so rows from an earlier instance are not shown.
     */
    public static ArrayList<ImportData> meterialArrayList = new ArrayList<>();
    public static ArrayList<ImportData> equipmentArrayList = new ArrayList<>();
    public static ArrayList<ImportData> laberArrayList = new ArrayList<>();
    public static ArrayList<ImportData> otherArrayList = new ArrayList<>();
    public static ArrayList<ImportData> subContracterArrayList = new ArrayList<>();
    /**
     * Filled from the "selectedList" intent extra when the caller supplies one; otherwise it stays
     * empty.
     */
    public ArrayList<ProjectEstimateItemsData> purchaseOrderItemList = new ArrayList<>();
    ImageView AddBtn;
    public ListView ContactList;
    public TextView MaterialBtn;
    public TextView SaveBtn;
    public ProgressBar SearchProgerss;
    public LinearLayout buttons;
    public TextView cancel;
    public ImageView cancelBtn;
    public CustomLanguageCheckBox cb_show_fav;
    public TextView currentSelectedBtn;
    public CustomEditText editSearch;
    public TextView equipmentBtn;
    public ImageView filterBtn;
    public TextView laborBtn;
    public RelativeLayout mainlayout;
    public TextView moreText;
    public LinearLayout searchLayout;
    public ImageView searchicon;
    public RelativeLayout searchlay;
    public String selectedSpinner = "";
    public TextView selectText;
    public ListView selectedContactList;
    public TextView subContracterBtn;
    public TextView textTitle;
    public CustomTextView txtDataNotFound;
    public TextView txtSpinner;
    public LinearLayout viewProgress;
    SelectImportAdapter selectImportAdapter;
    CommanImportAdapter commanAdepter;
    AddImportGroupExpandableAdapter expandebleadapter;
    public String projectId = "";
    /**
     * Set by selectedButtons and passed to each new CommanImportAdapter. It is true for the
     * material, equipment, subcontractor and other tabs, and false for labor, groups and the
     * Selected view.
     */
    boolean isContactType = false;
    boolean isForceAdd = false;
    /**
     * Set when the Selected view is opened through currentSelectedBtn. While it is true, a tap on
     * txtSpinner returns to lastrSelection instead of opening the category dialog.
     */
    boolean clickSelected = false;
    /**
     * From the "FactorMu" extra. When true, rows take unit_cost as their cost; when false, they
     * take hidden_cost instead.
     */
    boolean isFactorMu = false;
    String dirType = "";
    String commaId = "";
    String nameList = "";
    String dir_commaId = "";
    String addedName = "";
    /**
     * Last category tab chosen, starting at BUTTON_METERIAL (2). It is sent to AddNewItemDatabase
     * as "tableName" and is used to return from the Selected view.
     */
    int lastrSelection = 2;
    ArrayList<EquipmentLogData> equipmentList = new ArrayList<>();
    ArrayList<EquipmentLogData> otherItemList = new ArrayList<>();
    ArrayList<LaberData> laberList = new ArrayList<>();
    ArrayList<MeterialData> meterialDataList = new ArrayList<>();
    ArrayList<SubContarcterData> subcontracterList = new ArrayList<>();
    ArrayList<Groups> itemGroup = new ArrayList<>();
    ArrayList<String> commaIdArray = new ArrayList<>();
    /**
     * Reference to the list behind the active tab: ConstantData.selectedImport on the Selected
     * view, otherwise one of the static category lists. It is reassigned in dataFillButton, so it
     * always follows the most recent rebuild.
     */
    ArrayList<ImportData> selectedData = new ArrayList<>();
    /**
     * Active tab, holding one of the BUTTON_* values 1 through 7 below. Search, refresh and
     * empty-state logic all branch on it.
     */
    public int selectedButton = 0;
    public int BUTTON_SELECTION = 1;
    int BUTTON_METERIAL = 2;
    int BUTTON_LABAR = 3;
    int BUTTON_EQUIPMENT = 4;
    int BUTTON_SUBCONTRACTER = 5;
    int BUTTON_OTHER = 6;
    public int BUTTON_MY_GROUP = 7;
    /**
     * Count of full-list and group requests still in flight. Each fetch adds one before enqueueing
     * and subtracts one in both callbacks, and DismisDailog only hides loaders once it falls to
     * zero or below.
     */
    int progressStart = 0;
    /**
     * Page index for the server search. The runnable below resets it to 0; a short page sets it to
     * -1, which makes the search methods return without calling the server; a page of at least 250
     * rows moves it to the next page.
     */
    int searchIndex = 0;
    /**
     * Main-thread handler that debounces server searches. searchResult removes any pending
     * searchApiCall before posting a new one, so only the last keystroke within one second reaches
     * the server.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());

    /**
     * Debounced search body. It restarts paging at page 0 so a new query replaces rather than
     * extends the previous result list.
     */
    Runnable searchApiCall = new Runnable() {
        @Override
        public void run() {
            searchIndex = 0;
            searchPageCall();
        }
    };
    private APIService mAPIService;
    private boolean loadingMore = false;
    public ExpandableListView listview_group;
    public RelativeLayout topLayout;

    String whichScreen;
    /**
     * Per-category "apply global tax" flags. The full-list fetches store them in
     * sharedPreferences, and each setXData method reads the preference again for every row it
     * builds.
     */
    public String is_material_tax = "";
    public String is_equipment_tax = "";
    public String is_other_tax = "";
    public String is_labor_tax = "";
    public String is_subcontractor_tax = "";

    /**
     * Result of isDatabaseItemAccess at creation. It decides whether AddBtn may be shown on the
     * category tabs; the groups tab always hides it.
     */
    boolean itemAddAccess = true;
    LanguageHelper languageHelper;

    /**
     * Preferences file "billCollectTax" that holds the five is_*_tax flags between screens and
     * fetches.
     */
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_import);
        languageHelper=new LanguageHelper(AddImport.this,this.getClass());
        isFactorMu = getIntent().getBooleanExtra("FactorMu", false);
        itemAddAccess = isDatabaseItemAccess();
        sharedPreferences = getSharedPreferences("billCollectTax", Context.MODE_PRIVATE);
        // Each extra is read in its own try block. If the bundle is null, every read throws, is
        // caught and leaves that field at its initializer. An extra missing from a non-null bundle
        // yields null from getString, replacing the "" default.
        Bundle b = getIntent().getExtras();
        try {
            selectedSpinner = b.getString("selectedSpiner");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            projectId = b.getString("projectId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            whichScreen = b.getString("screen");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            addedName = b.getString("addedBy");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dirType = b.getString("dirType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            commaId = b.getString("commaId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            nameList = b.getString("nameList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dir_commaId = b.getString("dir_commaId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Splits the comma-separated id list, for example "12,15" becomes ["12", "15"]. A null
        // commaId throws inside the try, so commaIdArray stays an empty list.
        try {
            commaIdArray = new ArrayList<>(Arrays.asList(commaId.split(",")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // findViews must run after setContentView and after the extras above, because it reads
        // whichScreen and the intent and triggers the first data load.
        findViews();
    }

    /**
     * Binds views, resets the static lists and ConstantData.selectedImport, wires every listener,
     * restores any earlier selection, and then opens the material tab. The listener registration
     * order matters: the TextWatcher is attached before selectedButtons(BUTTON_METERIAL), so that
     * call's setText("") already reaches setItemList.
     */
    private void findViews() {
        mAPIService = ConstantData.getAPIService(AddImport.this);
        mainlayout = (RelativeLayout) findViewById(R.id.mainlayout);
        topLayout = (RelativeLayout) findViewById(R.id.topLayout);
        cancel = (TextView) findViewById(R.id.cancel);
        textTitle = (TextView) findViewById(R.id.textTitle);
        SaveBtn = (TextView) findViewById(R.id.SaveBtn);
        cb_show_fav = (CustomLanguageCheckBox) findViewById(R.id.cb_show_fav);
        searchlay = (RelativeLayout) findViewById(R.id.searchlay);
        buttons = (LinearLayout) findViewById(R.id.buttons);
        currentSelectedBtn = (TextView) findViewById(R.id.currentSelectedBtn);
        MaterialBtn = (TextView) findViewById(R.id.MaterialBtn);
        laborBtn = (TextView) findViewById(R.id.laborBtn);
        equipmentBtn = (TextView) findViewById(R.id.equipmentBtn);
        subContracterBtn = (TextView) findViewById(R.id.subContracterBtn);
        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);
        searchicon = (ImageView) findViewById(R.id.searchicon);
        editSearch = (CustomEditText) findViewById(R.id.editSearch);
        viewProgress = (LinearLayout) findViewById(R.id.viewProgress);
        SearchProgerss = (ProgressBar) findViewById(R.id.SearchProgerss);
        cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
        AddBtn = (ImageView) findViewById(R.id.AddBtn);
        filterBtn = (ImageView) findViewById(R.id.filterBtn);
        moreText = (TextView) findViewById(R.id.moreText);
        ContactList = (ListView) findViewById(R.id.ContactList);
        selectedContactList = (ListView) findViewById(R.id.selectedContactList);
        selectText = (TextView) findViewById(R.id.selectText);
        txtSpinner = (TextView) findViewById(R.id.txtSpinner);
        txtDataNotFound = (CustomTextView) findViewById(R.id.txtDataNotFound);
        listview_group = (ExpandableListView) findViewById(R.id.listview_group);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // GetDipsFromPixel scales by density. On a 2.0-density display, a 1080 px wide screen puts
        // the group indicator between 1080 - 140 = 940 and 1080 - 30 = 1050 pixels.
        listview_group.setIndicatorBounds(width - GetDipsFromPixel(70), width - GetDipsFromPixel(15));
        // Fresh static lists, so that rows built by a previous instance of this screen are not
        // shown before this instance's data arrives.
        meterialArrayList = new ArrayList<>();
        equipmentArrayList = new ArrayList<>();
        laberArrayList = new ArrayList<>();
        otherArrayList = new ArrayList<>();
        subContracterArrayList = new ArrayList<>();
        // The Selected view's list starts empty. It is rebuilt from seletedHashMap by
        // updateSelectedItem after each category load.
        ConstantData.selectedImport = new ArrayList<>();
        if(getIntent().hasExtra("selectedList")){
            purchaseOrderItemList = (ArrayList<ProjectEstimateItemsData>) getIntent().getSerializableExtra("selectedList");
        }

        // Shows the Selected view and arms clickSelected, so the next txtSpinner tap goes back to
        // the last category instead of opening the picker dialog.
        currentSelectedBtn.setOnClickListener(view -> {
            selectedButtons(BUTTON_SELECTION);
            clickSelected = true;
        });
        // Opens AddNewItemDatabase for the current category with request code 73. onActivityResult
        // handles that code by re-running the search and refreshing the list.
        AddBtn.setOnClickListener(view -> {
            Intent addNew = new Intent(AddImport.this, AddNewItemDatabase.class);
            addNew.putExtra("tableName",lastrSelection);
            addNew.putExtra("screen", "add_import");
            addNew.putExtra("screen_po_sc_bill", whichScreen);
            addNew.putExtra("projectId", projectId);
            startActivityForResult(addNew, 73);
        });
        // Toggling favourites only re-renders the data already loaded. With empty search text, the
        // groups tab rebuilds itemGroup from ConstantData and binds a new adapter, while the other
        // tabs call doRefresh2 on the existing adapter. With text present, searchData re-runs the
        // search.
        cb_show_fav.setOnCheckedChangeListener((buttonView, isChecked) -> {
            hideSoftKeyboardRunnable(this);

            if (checkIsEmpty(editSearch)) {
                    if (selectedButton == BUTTON_MY_GROUP) {
                        setItemGroup();
                        expandebleadapter = new AddImportGroupExpandableAdapter(itemGroup, AddImport.this);
                        listview_group.setAdapter(expandebleadapter);
                    } else {
                        if (commanAdepter != null) {
                            commanAdepter.doRefresh2(selectedData);
                        }
                    }
            } else {
                searchData();
            }
        });
        MaterialBtn.setOnClickListener(view -> {
            selectedButtons(BUTTON_METERIAL);
        });
        laborBtn.setOnClickListener(view -> {
            selectedButtons(BUTTON_LABAR);
        });
        equipmentBtn.setOnClickListener(view -> {
            selectedButtons(BUTTON_EQUIPMENT);
        });
        subContracterBtn.setOnClickListener(view -> {
            selectedButtons(BUTTON_SUBCONTRACTER);
        });
        // A tap returns to lastrSelection when the Selected view was opened through
        // currentSelectedBtn. Otherwise it opens the category dialog.
        txtSpinner.setOnClickListener(view -> {
            if (clickSelected) {
                selectedButtons(lastrSelection);
                clickSelected = false;
            } else {
                SelectDirectaryDailog();
            }
        });
        // Main driver of list content. selectedButtons calls editSearch.setText(""), which fires
        // onTextChanged, so every tab switch passes through the empty-text branch below.
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                txtDataNotFound.setVisibility(View.GONE);
                // Non-blank text filters or schedules a server search through searchResult.
                // Whitespace-only text counts as empty because of the trim.
                if (!Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.GONE);
                    // Clearing the text sets searchIndex to -1, so a debounced search still
                    // pending will return early. The full lists are then reloaded from
                    // ConstantData or the server, and the tab is rebound.
                    searchIndex = -1;
                    setItemList();
                    dataFillButton();
                    // On the groups tab, the adapter is pointed back at the unfiltered itemGroup,
                    // replacing any filtered group list that searchResult bound.
                    if (selectedButton == BUTTON_MY_GROUP && expandebleadapter != null) {
                        expandebleadapter.setCatList(itemGroup);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Clearing through setText("") runs the TextWatcher's empty branch. The keyboard is
        // reopened in a posted runnable so it runs after focus has been applied.
        cancelBtn.setOnClickListener(view -> {
            editSearch.setText("");
            editSearch.requestFocus();
            editSearch.post(new Runnable() {
                @Override
                public void run() {
                    BaseTabFragment.showKeyboard(AddImport.this, editSearch);
                }
            });

        });
        cancel.setOnClickListener(view -> onBackPressed());
        // Publishes the selection map itself (not a copy) to ConstantData. It returns result 251
        // with the launching intent's extras copied back, so the caller gets its own parameters
        // along with the result.
        SaveBtn.setOnClickListener(view -> {
            ConstantData.seletedHashMapImportData = seletedHashMap;
            Intent intent = new Intent();
            intent.putExtras(getIntent());
            setResult(251, intent);
            BaseActivity.hideSoftKeyboard(AddImport.this);
            finish();
        });
        // Restores a selection left in ConstantData by an earlier visit. seletedHashMap shares
        // that map object, while the two other maps get independent copies.
        if (ConstantData.seletedHashMapImportData != null) {
            seletedHashMap = ConstantData.seletedHashMapImportData;
            seletedHashMap2 = new LinkedHashMap<>(ConstantData.seletedHashMapImportData);
            seletedHashMap3 = new LinkedHashMap<>(ConstantData.seletedHashMapImportData);
        }

        // Initial tab. It triggers the first setItemList through the TextWatcher, as described
        // above.
        selectedButtons(BUTTON_METERIAL);
        // Item groups are loaded unless this screen was opened from "groupItems". In that case the
        // groups entry is also hidden in the category dialog.
        if (whichScreen == null || !whichScreen.equals("groupItems")) {
            ConstantData.itemGroups = new ArrayList<>();
            getItemGroup();
        }

    }


    /**
     * Same branching as the TextWatcher's onTextChanged, used when the favourites box changes. For
     * empty text it only refreshes the current adapter and does not reload any lists.
     */
    private void searchData() {
        if (!Objects.requireNonNull(editSearch.getText()).toString().trim().equalsIgnoreCase("")) {
            cancelBtn.setVisibility(View.VISIBLE);
            searchResult(editSearch.getText().toString().trim());
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
            if (selectedButton != BUTTON_MY_GROUP) {
                    if (commanAdepter != null) {
                        commanAdepter.doRefresh2(selectedData);
                    }
            }
        }
    }

    /**
     * For each of the five categories, a non-empty ConstantData list is reused and converted
     * directly. A null or empty one triggers a server fetch, so a category that comes back empty
     * is requested again on the next call.
     */
    private void setItemList() {
        if (ConstantData.ImportequipmentLogList != null && ConstantData.ImportequipmentLogList.size() != 0) {
            equipmentList = ConstantData.ImportequipmentLogList;
            setEquimentdata();
        } else {
            getEquipmentList();
        }
        if (ConstantData.ImportotherItemList != null && ConstantData.ImportotherItemList.size() != 0) {
            otherItemList = ConstantData.ImportotherItemList;
            setOtherdata();
        } else {
            getOtherItem();
        }
        if (ConstantData.ImportlaberList != null && ConstantData.ImportlaberList.size() != 0) {
            laberList = ConstantData.ImportlaberList;
            setLaberdata();
        } else {
            getLaberList();
        }

        if (ConstantData.ImportmeterialArrayList != null && ConstantData.ImportmeterialArrayList.size() != 0) {
            meterialDataList = ConstantData.ImportmeterialArrayList;
            setMaterialData();
        } else {
            getMaterials();
        }
        if (ConstantData.ImportsubContracterArrayList != null && ConstantData.ImportsubContracterArrayList.size() != 0) {
            subcontracterList = ConstantData.ImportsubContracterArrayList;
            setSubContarcterData();
        } else {
            getSubContracter();
        }
    }

    /**
     * Multiplies by screen density and rounds to nearest by adding 0.5 before truncation. For
     * example, 15 at density 3.0 gives 45.5, which becomes 45.
     */
    public int GetDipsFromPixel(float pixels) {
        final float scale = getResources().getDisplayMetrics().density;

        return (int) (pixels * scale + 0.5f);
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(AddImport.this);
        finish();
    }

    /**
     * Only request code 73, from AddBtn, is handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 73) {
            // Re-applies a non-empty search so a newly added item appears in the filtered list.
            // The Selected counter is refreshed before the list.
            if (!editSearch.getText().toString().isEmpty()) {
                searchResult(editSearch.getText().toString().trim());
            }
            updateSelected();
                // Result codes 2 through 6 all trigger the same notifyDataSetChanged on the
                // category adapter. Other result codes skip it.
                if (resultCode == 2) {
                    commanAdepter.notifyDataSetChanged();
                } else if (resultCode == 3) {
                    commanAdepter.notifyDataSetChanged();
                } else if (resultCode == 4) {
                    commanAdepter.notifyDataSetChanged();
                } else if (resultCode == 5) {
                    commanAdepter.notifyDataSetChanged();
                } else if (resultCode == 6) {
                    commanAdepter.notifyDataSetChanged();
                }
            // On the Selected view, performClick re-runs the currentSelectedBtn listener to
            // rebuild that view. Other tabs only re-evaluate the empty-state message.
            if (selectedButton == BUTTON_SELECTION) {
                currentSelectedBtn.performClick();
            } else {
                checkNoData();

            }
        }
    }

    /**
     * Converts meterialDataList into material ImportData rows and merges them with the selection.
     * This rebuilds meterialArrayList as a new list, so callers must rebind through dataFillButton
     * to show it.
     */
    public void setMaterialData() {
        meterialArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < meterialDataList.size(); i++) {
                ImportData employeeData = new ImportData();
                employeeData.setName(meterialDataList.get(i).getName());
                employeeData.setItem_id(meterialDataList.get(i).getItem_id());
                employeeData.setCompany_id(meterialDataList.get(i).getCompany_id());
                employeeData.setId(meterialDataList.get(i).getMaterial_id());
                employeeData.setStatus_name(meterialDataList.get(i).getStatus_name());
                employeeData.setUnit(meterialDataList.get(i).getUnit());
                // Cost source depends on the "FactorMu" extra: unit_cost when it is set,
                // hidden_cost otherwise. Every category conversion and setItemGroup make the same
                // choice.
                if (isFactorMu) {
                    employeeData.setUnit_cost(meterialDataList.get(i).getUnit_cost());
                } else {
                    employeeData.setUnit_cost(meterialDataList.get(i).getHidden_cost());
                }
                employeeData.setHidden_markup(meterialDataList.get(i).getHidden_markup());
                employeeData.setMarkup(meterialDataList.get(i).getMarkup());
                employeeData.setNotes(meterialDataList.get(i).getNotes());
                employeeData.setCost_code_id(meterialDataList.get(i).getCost_code_id());
                employeeData.setSku(meterialDataList.get(i).getSku());
                employeeData.setCost_code_name(meterialDataList.get(i).getCost_code_name());
                employeeData.setCost_code(meterialDataList.get(i).getCost_code());
                employeeData.setDescription(meterialDataList.get(i).getDescription());
                // Read from preferences on every row, so every row in one pass gets the flag
                // stored by the last full fetch. Before any fetch has stored one, the flag is an
                // empty string.
                is_material_tax = sharedPreferences.getString("is_material_tax", "");
                employeeData.setApply_global_tax(is_material_tax);
                employeeData.setInternal_notes(meterialDataList.get(i).getInternal_notes());
                employeeData.setIs_favorite(meterialDataList.get(i).getIs_favorite());
                employeeData.setSupplier_company(meterialDataList.get(i).getSupplier_company());
                // Fixed type code, API action name and short label for this category. getAction
                // maps "161" back to "material" for group items.
                employeeData.setItem_type("161");
                employeeData.setType("material");
                employeeData.setItem_type_display_name("MTL");
                employeeData.setEnable(true);
                // The object returned by manageDefaultMarkup is the one stored in the list and in
                // the selection maps.
                ImportData importData = manageDefaultMarkup(employeeData,projectId);
                meterialArrayList.add(importData);
                try {
                    // meterialArrayList is new and gets exactly one add per iteration, so get(i)
                    // is the row just built. A row whose id is already selected keeps the user's
                    // enable flag and edited name, and then replaces the stored entry in both
                    // maps, so the selection holds the freshest server fields.
                    if (seletedHashMap.containsKey(meterialArrayList.get(i).getId())) {
                        ImportData importData1 = seletedHashMap.get(meterialArrayList.get(i).getId());
                        ImportData importData2 = seletedHashMap.get(meterialArrayList.get(i).getId());
                        if (importData1 != null) {
                            meterialArrayList.get(i).setEnable(importData1.isEnable());
                            meterialArrayList.get(i).setName(importData2.getName());
                        }
                        seletedHashMap.put(meterialArrayList.get(i).getId(), importData);
                        seletedHashMap2.put(meterialArrayList.get(i).getId(), importData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Rebuilds ConstantData.selectedImport from the merged map once all rows are in, so
            // the Selected view reflects the replacements.
            updateSelectedItem();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recreates ConstantData.selectedImport in seletedHashMap's insertion order. Null map values
     * are skipped, and addItemToList drops duplicates.
     */
    public void updateSelectedItem() {
        ConstantData.selectedImport = new ArrayList<>();
        if (seletedHashMap != null) {
            for (String key : seletedHashMap.keySet()) {
                ImportData importData = seletedHashMap.get(key);
                if (importData != null) {
                    addItemToList(importData);
                }
            }
        }
    }

    /**
     * Two rows count as the same when both have a reference_item_id and they match ignoring case,
     * or when both have an id and they match ignoring case. A group item and a directory item with
     * the same underlying id therefore appear only once.
     */
    public void addItemToList(ImportData data) {
        boolean contain = false;
        for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
            ImportData importData = ConstantData.selectedImport.get(i);
            if (!checkIdIsEmpty(importData.getReference_item_id()) && !checkIdIsEmpty(data.getReference_item_id()) && importData.getReference_item_id().equalsIgnoreCase(data.getReference_item_id())) {
                contain = true;
            }
            if (!checkIdIsEmpty(importData.getId()) && !checkIdIsEmpty(data.getId()) && importData.getId().equalsIgnoreCase(data.getId())) {
                contain = true;
            }
        }

        if (!contain) {
            ConstantData.selectedImport.add(data);
        }
    }

    /**
     * Uses the same matching rules as addItemToList and removes only the first match. It changes
     * ConstantData.selectedImport only and leaves seletedHashMap as it is.
     */
    public void removeToList(ImportData data) {
        for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
            ImportData importData = ConstantData.selectedImport.get(i);
            if (!checkIdIsEmpty(importData.getReference_item_id()) && !checkIdIsEmpty(data.getReference_item_id()) && importData.getReference_item_id().equalsIgnoreCase(data.getReference_item_id())) {
                ConstantData.selectedImport.remove(i);
                break;
            }
            if (!checkIdIsEmpty(importData.getId()) && !checkIdIsEmpty(data.getId()) && importData.getId().equalsIgnoreCase(data.getId())) {
                ConstantData.selectedImport.remove(i);
                break;
            }
        }
    }

    /**
     * Builds itemGroup from ConstantData.itemGroups. It rewrites each item so it can be selected
     * like a directory row and merges it with the current selection.
     */
    public void setItemGroup() {
        itemGroup = new ArrayList<>();
        Type type = new TypeToken<ArrayList<Groups>>() {
        }.getType();
        // Round-trips through Gson to get fresh Groups and ImportData objects. The id, cost and
        // enable edits below then do not alter the group data held in ConstantData.itemGroups.
        String json = new Gson().toJson(ConstantData.itemGroups);
        ArrayList<Groups> objList = new Gson().fromJson(json, type);
        for (int i = 0; i < objList.size(); i++) {
            Groups groups = objList.get(i);
            ArrayList<ImportData> importData = new ArrayList<>();
            ArrayList<ImportData> itemList = new ArrayList<>(groups.getItems());
            for (int j = 0; j < itemList.size(); j++) {
                ImportData importData1 = itemList.get(j);
                importData1.setEnable(true);
                // Group items are keyed by reference_item_id. Copying it into id lets
                // selectEmployee and the directory lists use one key for the same item.
                importData1.setId(importData1.getReference_item_id());
                if (isFactorMu) {
                    importData1.setUnit_cost(importData1.getUnit_cost());
                } else {
                    importData1.setUnit_cost(importData1.getHidden_cost());
                }
                importData1.setHidden_markup(importData1.getHidden_markup());
                importData1.setIs_favorite(importData1.getIs_favorite());
                importData1.setSupplier_company(importData1.getSupplier_company());
                // getAction turns the numeric item_type into an action name, for example "163"
                // becomes "labor". Unknown codes give an empty string.
                importData1.setType(getAction(importData1.getItem_type()));
                try {
                    // Same selection merge as the category lists: keep the stored enable flag and
                    // name, then store this rebuilt item under the reference id in both maps.
                    if (seletedHashMap.containsKey(importData1.getReference_item_id())) {
                        ImportData importData2 = seletedHashMap.get(importData1.getReference_item_id());
                        if (importData2 != null) {
                            importData1.setEnable(importData2.isEnable());
                            importData1.setName(importData2.getName());
                        }
                        seletedHashMap.put(importData1.getReference_item_id(), importData1);
                        seletedHashMap2.put(importData1.getReference_item_id(), importData1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ImportData importData1Data = manageDefaultMarkup(importData1,projectId);
                importData.add(importData1Data);
            }
            groups.setItems(new ArrayList<>(importData));
            itemGroup.add(groups);
        }
    }

    /**
     * Maps item type codes "161" to "165" onto the action names used by the category conversions.
     * Any other string gives "". A null type throws NullPointerException from the string switch.
     */
    public String getAction(String type) {
        switch (type) {
            case "161":
                return "material";
            case "162":
                return "equipment";
            case "163":
                return "labor";
            case "164":
                return "sub-contractor";
            case "165":
                return "other-item";
            default:
                return "";
        }
    }

    /**
     * Converts subcontracterList into "sub-contractor" rows with type code "164". It uses the same
     * cost choice, tax flag and selection merge as setMaterialData.
     */
    public void setSubContarcterData() {
        subContracterArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < subcontracterList.size(); i++) {
                ImportData employeeData = new ImportData();
                employeeData.setName(subcontracterList.get(i).getName());
                employeeData.setCompany_id(subcontracterList.get(i).getCompany_id());
                employeeData.setId(subcontracterList.get(i).getContractor_id());
                employeeData.setStatus_name(subcontracterList.get(i).getStatus_name());
                employeeData.setUnit(subcontracterList.get(i).getUnit());
                if (isFactorMu) {
                    employeeData.setUnit_cost(subcontracterList.get(i).getUnit_cost());
                } else {
                    employeeData.setUnit_cost(subcontracterList.get(i).getHidden_cost());
                }
                employeeData.setMarkup(subcontracterList.get(i).getMarkup());
                employeeData.setNotes(subcontracterList.get(i).getNotes());
                employeeData.setCost_code_id(subcontracterList.get(i).getCost_code_id());
                employeeData.setSku(subcontracterList.get(i).getSku());
                employeeData.setItem_type("164");
                employeeData.setItem_type_display_name("SUB");
                employeeData.setType("sub-contractor");
                employeeData.setCost_code_id(subcontracterList.get(i).getCost_code_id());
                employeeData.setCost_code_name(subcontracterList.get(i).getCost_code_name());
                employeeData.setCost_code(subcontracterList.get(i).getCost_code());
                employeeData.setHidden_markup(subcontracterList.get(i).getHidden_markup());
                employeeData.setInternal_notes(subcontracterList.get(i).getInternal_notes());
                employeeData.setIs_favorite(subcontracterList.get(i).getIs_favorite());
                employeeData.setSupplier_company(subcontracterList.get(i).getSupplier_company());
                is_subcontractor_tax = sharedPreferences.getString("is_subcontractor_tax", "");
                employeeData.setApply_global_tax(is_subcontractor_tax);
                employeeData.setEnable(true);
                ImportData importData = manageDefaultMarkup(employeeData,projectId);
                subContracterArrayList.add(importData);

                try {
                    if (seletedHashMap.containsKey(subContracterArrayList.get(i).getId())) {
                        ImportData importData1 = seletedHashMap.get(subContracterArrayList.get(i).getId());
                        ImportData importData2 = seletedHashMap.get(subContracterArrayList.get(i).getId());
                        if (importData1 != null) {
                            subContracterArrayList.get(i).setEnable(importData1.isEnable());
                            subContracterArrayList.get(i).setName(importData2.getName());
                        }
                        seletedHashMap.put(subContracterArrayList.get(i).getId(), subContracterArrayList.get(i));
                        seletedHashMap2.put(subContracterArrayList.get(i).getId(), subContracterArrayList.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            updateSelectedItem();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Category picker shown from txtSpinner. Each entry switches tab, updates the spinner label
     * and lastrSelection, clears clickSelected and refreshes the empty-state message.
     */
    public void SelectDirectaryDailog() {
        final Dialog dialog = new Dialog(AddImport.this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.import_select_dailog);
        TextView txtMaterial = (TextView) dialog.findViewById(R.id.txtMaterials);
        TextView txtLabor = (TextView) dialog.findViewById(R.id.txtLabor);
        TextView txtEquipment = (TextView) dialog.findViewById(R.id.txtEquipment);
        TextView txtsubContractor = (TextView) dialog.findViewById(R.id.txtsubContractor);
        TextView txtotherItems = (TextView) dialog.findViewById(R.id.txtotherItems);
        View viewGroup = dialog.findViewById(R.id.viewGroup);
        TextView txtGroups = (TextView) dialog.findViewById(R.id.txtGroups);
        // The groups entry and its divider are hidden when the screen was opened from
        // "groupItems", matching the skipped group fetch in findViews.
        if (whichScreen != null && whichScreen.equals("groupItems")) {
            viewGroup.setVisibility(View.GONE);
            txtGroups.setVisibility(View.GONE);
        } else {
            viewGroup.setVisibility(View.VISIBLE);
            txtGroups.setVisibility(View.VISIBLE);
        }
        // selectedButtons runs before the label and lastrSelection are set. For this entry it
        // already sets lastrSelection itself, so the explicit assignment repeats the same value.
        txtMaterial.setOnClickListener(view -> {
            selectedButtons(BUTTON_METERIAL);
            dialog.dismiss();
            txtSpinner.setText(languageHelper.getStringFromString("Material"));
            lastrSelection = BUTTON_METERIAL;
            clickSelected = false;
            checkNoData();
        });
        txtLabor.setOnClickListener(view -> {
            selectedButtons(BUTTON_LABAR);
            dialog.dismiss();
            txtSpinner.setText(languageHelper.getStringFromString("Labor"));
            lastrSelection = BUTTON_LABAR;
            clickSelected = false;
            checkNoData();
        });
        txtEquipment.setOnClickListener(view -> {
            selectedButtons(BUTTON_EQUIPMENT);
            dialog.dismiss();
            txtSpinner.setText(languageHelper.getStringFromString("Equipment"));
            lastrSelection = BUTTON_EQUIPMENT;
            clickSelected = false;
            checkNoData();
        });
        txtsubContractor.setOnClickListener(view -> {
            selectedButtons(BUTTON_SUBCONTRACTER);
            dialog.dismiss();
            txtSpinner.setText(languageHelper.getStringFromString("Subcontractor"));
            lastrSelection = BUTTON_SUBCONTRACTER;
            clickSelected = false;

            checkNoData();
        });
        txtotherItems.setOnClickListener(view -> {
            selectedButtons(BUTTON_OTHER);
            dialog.dismiss();
            txtSpinner.setText(languageHelper.getStringFromString("Other Items"));

            lastrSelection = BUTTON_OTHER;
            clickSelected = false;
            checkNoData();
        });

        txtGroups.setOnClickListener(view -> {
            selectedButtons(BUTTON_MY_GROUP);
            dialog.dismiss();
            txtSpinner.setText(languageHelper.getStringFromString("Groups"));
            lastrSelection = BUTTON_MY_GROUP;
            clickSelected = false;
            checkNoData();
        });

        dialog.show();
    }

    /**
     * Converts equipmentList into "equipment" rows with type code "162", using the same merge
     * pattern as setMaterialData.
     */
    public void setEquimentdata() {
        equipmentArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < equipmentList.size(); i++) {
                ImportData equipData = new ImportData();
                equipData.setName(equipmentList.get(i).getName());
                equipData.setCompany_id(equipmentList.get(i).getCompany_id());
                equipData.setId(equipmentList.get(i).getEquipment_id());
                equipData.setStatus_name(equipmentList.get(i).getStatus_name());
                equipData.setUnit(equipmentList.get(i).getUnit());
                if (isFactorMu) {
                    equipData.setUnit_cost(equipmentList.get(i).getUnit_cost());
                } else {
                    equipData.setUnit_cost(equipmentList.get(i).getHidden_cost());
                }
                equipData.setMarkup(equipmentList.get(i).getMarkup());
                equipData.setNotes(equipmentList.get(i).getNotes());
                equipData.setCost_code_id(equipmentList.get(i).getCost_code_id());
                equipData.setCost_code_name(equipmentList.get(i).getCost_code_name());
                equipData.setCost_code(equipmentList.get(i).getCost_code());
                equipData.setHidden_markup(equipmentList.get(i).getHidden_markup());
                equipData.setInternal_notes(equipmentList.get(i).getInternal_notes());
                is_equipment_tax = sharedPreferences.getString("is_equipment_tax", "");
                equipData.setApply_global_tax(is_equipment_tax);
                equipData.setSku(equipmentList.get(i).getSku());
                equipData.setItem_type("162");
                equipData.setItem_type_display_name("EQUIP");
                equipData.setType("equipment");
                equipData.setEnable(true);
                equipData.setIs_favorite(equipmentList.get(i).getIs_favorite());
                equipData.setSupplier_company(equipmentList.get(i).getSupplier_company());
                ImportData importData = manageDefaultMarkup(equipData,projectId);
                equipmentArrayList.add(importData);

                try {
                    if (seletedHashMap.containsKey(equipmentArrayList.get(i).getId())) {
                        ImportData importData1 = seletedHashMap.get(equipmentArrayList.get(i).getId());
                        ImportData importData2 = seletedHashMap.get(equipmentArrayList.get(i).getId());
                        if (importData1 != null) {
                            equipmentArrayList.get(i).setEnable(importData1.isEnable());
                            equipmentArrayList.get(i).setName(importData2.getName());
                        }
                        seletedHashMap.put(equipmentArrayList.get(i).getId(), equipmentArrayList.get(i));
                        seletedHashMap2.put(equipmentArrayList.get(i).getId(), equipmentArrayList.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            updateSelectedItem();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts otherItemList into "other-item" rows with type code "165". Here setEnable is
     * applied to the object returned by manageDefaultMarkup, after the call instead of before it.
     */
    public void setOtherdata() {
        otherArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < otherItemList.size(); i++) {
                ImportData otherData = new ImportData();
                otherData.setName(otherItemList.get(i).getName());
                otherData.setCompany_id(otherItemList.get(i).getCompany_id());
                otherData.setId(otherItemList.get(i).getOther_item_id());
                otherData.setStatus_name(otherItemList.get(i).getStatus_name());
                otherData.setUnit(otherItemList.get(i).getUnit());
                if (isFactorMu) {
                    otherData.setUnit_cost(otherItemList.get(i).getUnit_cost());
                } else {
                    otherData.setUnit_cost(otherItemList.get(i).getHidden_cost());
                }
                otherData.setHidden_markup(otherItemList.get(i).getHidden_markup());
                otherData.setMarkup(otherItemList.get(i).getMarkup());
                otherData.setNotes(otherItemList.get(i).getNotes());
                otherData.setSku(otherItemList.get(i).getSku());
                otherData.setItem_type("165");
                otherData.setType("other-item");
                otherData.setItem_type_display_name("OTHER");
                otherData.setCost_code_id(otherItemList.get(i).getCost_code_id());
                otherData.setCost_code_name(otherItemList.get(i).getCost_code_name());
                otherData.setCost_code(otherItemList.get(i).getCost_code());
                is_other_tax = sharedPreferences.getString("is_other_tax", "");
                otherData.setApply_global_tax(is_other_tax);
                otherData.setInternal_notes(otherItemList.get(i).getInternal_notes());
                otherData.setIs_favorite(otherItemList.get(i).getIs_favorite());
                otherData.setSupplier_company(otherItemList.get(i).getSupplier_company());
                ImportData importData = manageDefaultMarkup(otherData,projectId);
                importData.setEnable(true);
                otherArrayList.add(importData);

                try {
                    if (seletedHashMap.containsKey(otherArrayList.get(i).getId())) {
                        ImportData importData1 = seletedHashMap.get(otherArrayList.get(i).getId());
                        ImportData importData2 = seletedHashMap.get(otherArrayList.get(i).getId());
                        if (importData1 != null) {
                            otherArrayList.get(i).setEnable(importData1.isEnable());
                            otherArrayList.get(i).setName(importData2.getName());
                        }
                        seletedHashMap.put(otherArrayList.get(i).getId(), otherArrayList.get(i));
                        seletedHashMap2.put(otherArrayList.get(i).getId(), otherArrayList.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            updateSelectedItem();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts laberList into "labor" rows with type code "163", using the same merge pattern as
     * setMaterialData.
     */
    public void setLaberdata() {
        laberArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < laberList.size(); i++) {
                ImportData otherData = new ImportData();
                otherData.setName(laberList.get(i).getName());
                otherData.setCompany_id(laberList.get(i).getCompany_id());
                otherData.setId(laberList.get(i).getLabor_id());
                otherData.setStatus_name(laberList.get(i).getStatus_name());
                otherData.setUnit(laberList.get(i).getUnit());
                if (isFactorMu) {
                    otherData.setUnit_cost(laberList.get(i).getUnit_cost());
                } else {
                    otherData.setUnit_cost(laberList.get(i).getHidden_cost());
                }
                otherData.setHidden_markup(laberList.get(i).getHidden_markup());
                otherData.setMarkup(laberList.get(i).getMarkup());
                otherData.setNotes(laberList.get(i).getNotes());
                otherData.setSku(laberList.get(i).getSku());
                otherData.setCost_code_id(laberList.get(i).getCost_code_id());
                otherData.setCost_code_name(laberList.get(i).getCost_code_name());
                otherData.setCost_code(laberList.get(i).getCost_code());
                is_labor_tax = sharedPreferences.getString("is_labor_tax", "");
                otherData.setApply_global_tax(is_labor_tax);
                otherData.setInternal_notes(laberList.get(i).getInternal_notes());
                otherData.setIs_favorite(laberList.get(i).getIs_favorite());
                otherData.setSupplier_company(laberList.get(i).getSupplier_company());
                otherData.setType("labor");
                otherData.setItem_type_display_name("LBR");
                otherData.setItem_type("163");
                otherData.setEnable(true);
                ImportData importData = manageDefaultMarkup(otherData,projectId);
                laberArrayList.add(importData);
                try {
                    if (seletedHashMap.containsKey(laberArrayList.get(i).getId())) {
                        ImportData importData1 = seletedHashMap.get(laberArrayList.get(i).getId());
                        ImportData importData2 = seletedHashMap.get(laberArrayList.get(i).getId());
                        if (importData1 != null) {
                            laberArrayList.get(i).setEnable(importData1.isEnable());
                            laberArrayList.get(i).setName(importData2.getName());
                        }
                        seletedHashMap.put(laberArrayList.get(i).getId(), laberArrayList.get(i));
                        seletedHashMap2.put(laberArrayList.get(i).getId(), laberArrayList.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            updateSelectedItem();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the active tab. It first resets the four category buttons and the Selected button
     * to accent background with white text, then highlights the chosen one and records it in
     * lastrSelection.
     */
    public void selectedButtons(int selectNo) {
        isContactType = false;
        selectedButton = selectNo;
        currentSelectedBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        currentSelectedBtn.setTextColor(getResources().getColor(R.color.white));
        MaterialBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        MaterialBtn.setTextColor(getResources().getColor(R.color.white));
        laborBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        laborBtn.setTextColor(getResources().getColor(R.color.white));
        equipmentBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        equipmentBtn.setTextColor(getResources().getColor(R.color.white));
        subContracterBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
        subContracterBtn.setTextColor(getResources().getColor(R.color.white));
        // Hiding and then showing searchLayout leaves it visible. Only the Selected branch below
        // hides it again.
        searchLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        AddBtn.setVisibility(itemAddAccess ? View.VISIBLE : View.GONE);
        moreText.setVisibility(View.GONE);
        moreText.setText(languageHelper.getStringFromString("Selected Items Appear Below"));
        // Clearing the text fires the TextWatcher, which reloads the category lists through
        // setItemList and rebinds the list for the tab set just above.
        editSearch.setText("");
        // The Selected view does not change lastrSelection, so returning from it restores the
        // previous category.
        if (selectNo == BUTTON_SELECTION) {
            moreText.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            currentSelectedBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            currentSelectedBtn.setTextColor(getResources().getColor(R.color.white));
        } else if (selectNo == BUTTON_METERIAL) {
            isContactType = true;
            MaterialBtn.setBackground(getResources().getDrawable(R.drawable.directory_button_right));
            MaterialBtn.setTextColor(getResources().getColor(R.color.labelcolor));
            lastrSelection = BUTTON_METERIAL;
        } else if (selectNo == BUTTON_LABAR) {
            laborBtn.setBackground(getResources().getDrawable(R.drawable.directory_button_right));
            laborBtn.setTextColor(getResources().getColor(R.color.labelcolor));
            lastrSelection = BUTTON_LABAR;
        } else if (selectNo == BUTTON_EQUIPMENT) {
            isContactType = true;
            equipmentBtn.setBackground(getResources().getDrawable(R.drawable.directory_button_right));
            equipmentBtn.setTextColor(getResources().getColor(R.color.labelcolor));
            lastrSelection = BUTTON_EQUIPMENT;
        } else if (selectNo == BUTTON_SUBCONTRACTER) {
            isContactType = true;
            subContracterBtn.setBackground(getResources().getDrawable(R.drawable.directory_button_right));
            subContracterBtn.setTextColor(getResources().getColor(R.color.labelcolor));
            lastrSelection = BUTTON_SUBCONTRACTER;
        } else if (selectNo == BUTTON_OTHER) {
            isContactType = true;
            subContracterBtn.setBackground(getResources().getDrawable(R.drawable.directory_button_right));
            subContracterBtn.setTextColor(getResources().getColor(R.color.labelcolor));
            lastrSelection = BUTTON_OTHER;

        } else if (selectNo == BUTTON_MY_GROUP) {
            isContactType = false;
            subContracterBtn.setBackground(getResources().getDrawable(R.drawable.directory_button_right));
            subContracterBtn.setTextColor(getResources().getColor(R.color.labelcolor));
            lastrSelection = BUTTON_MY_GROUP;
        }
        // buttonEnableDisable sets the list visibility first, and dataFillButton then chooses data
        // and adapters. dataFillButton repeats part of the same visibility logic.
        buttonEnableDisable(selectNo);
        dataFillButton();
    }

    /**
     * Decides which of the three lists is visible and whether AddBtn shows. The groups tab always
     * hides AddBtn, and so does the Selected view when it was opened from the groups tab.
     */
    public void buttonEnableDisable(int selectNo) {
        AddBtn.setVisibility(itemAddAccess ? View.VISIBLE : View.GONE);
        if (selectNo == BUTTON_SELECTION) {
            if (lastrSelection == BUTTON_MY_GROUP) {
                AddBtn.setVisibility(View.GONE);
            }

            ContactList.setVisibility(View.GONE);
            listview_group.setVisibility(View.GONE);
            selectedContactList.setVisibility(View.VISIBLE);
        } else if (selectNo == BUTTON_MY_GROUP) {
            ContactList.setVisibility(View.GONE);
            selectedContactList.setVisibility(View.GONE);
            AddBtn.setVisibility(View.GONE);
            listview_group.setVisibility(View.VISIBLE);
            // The group adapter is created once and reused afterwards, because itemGroup may not
            // be loaded yet on the first visit.
            if (expandebleadapter == null) {
                    expandebleadapter = new AddImportGroupExpandableAdapter(itemGroup, AddImport.this);
                    listview_group.setAdapter(expandebleadapter);
            } else {
                expandebleadapter.notifyDataSetChanged();
            }
        } else {
            ContactList.setVisibility(View.VISIBLE);
            selectedContactList.setVisibility(View.GONE);
            listview_group.setVisibility(View.GONE);
        }
    }

    /**
     * Central rebind step, called after tab changes, fetches and search pages. It picks the source
     * list for the current tab, attaches an adapter and finally refreshes the Selected counter.
     */
    public void dataFillButton() {
        cb_show_fav.setVisibility(View.VISIBLE);
        AddBtn.setVisibility(itemAddAccess ? View.VISIBLE : View.GONE);
        if (selectedButton == BUTTON_SELECTION) {
            // The Selected view binds ConstantData.selectedImport directly, so addItemToList and
            // removeToList change what this adapter holds.
            selectedData = ConstantData.selectedImport;
            cb_show_fav.setVisibility(View.GONE);
        } else if (selectedButton == BUTTON_METERIAL) {
            selectedData = meterialArrayList;
        } else if (selectedButton == BUTTON_LABAR) {
            selectedData = laberArrayList;
        } else if (selectedButton == BUTTON_EQUIPMENT) {
            selectedData = equipmentArrayList;
        } else if (selectedButton == BUTTON_SUBCONTRACTER) {
            selectedData = subContracterArrayList;
        } else if (selectedButton == BUTTON_OTHER) {
            selectedData = otherArrayList;
        }
        if (selectedButton == BUTTON_SELECTION) {
            if (lastrSelection == BUTTON_MY_GROUP) {
                AddBtn.setVisibility(View.GONE);
            }
            ContactList.setVisibility(View.GONE);
            // A new SelectImportAdapter is built each time, and the empty-state text replaces the
            // list when nothing is selected.
            selectImportAdapter = new SelectImportAdapter(AddImport.this, selectedData);
            selectedContactList.setAdapter(selectImportAdapter);
            if (selectedData.isEmpty()) {
                moreText.setVisibility(View.GONE);
            }
            if (selectedData.isEmpty()) {
                txtDataNotFound.setVisibility(View.VISIBLE);
                selectedContactList.setVisibility(View.GONE);
            } else {
                txtDataNotFound.setVisibility(View.GONE);
                selectedContactList.setVisibility(View.VISIBLE);
            }
        } else if (selectedButton == BUTTON_MY_GROUP) {
            ContactList.setVisibility(View.GONE);
            selectedContactList.setVisibility(View.GONE);
            AddBtn.setVisibility(View.GONE);
            listview_group.setVisibility(View.VISIBLE);
            // The first visit creates the adapter. Later visits either reset it to itemGroup
            // (favourites on) or just notify it.
            if (expandebleadapter == null) {
                expandebleadapter = new AddImportGroupExpandableAdapter(itemGroup, AddImport.this);
                listview_group.setAdapter(expandebleadapter);
            } else {
                cb_show_fav.setVisibility(View.VISIBLE);
                if (cb_show_fav.isChecked()) {
                    expandebleadapter.setCatList(itemGroup);
                } else {
                    expandebleadapter.notifyDataSetChanged();
                }
            }
        } else {
            selectedContactList.setVisibility(View.GONE);
            ContactList.setVisibility(View.VISIBLE);
            listview_group.setVisibility(View.GONE);
            // Category tabs always get a new CommanImportAdapter over the current list. With
            // favourites ticked, doRefresh is applied to it straight away.
            commanAdepter = new CommanImportAdapter(AddImport.this, selectedData, isContactType);
            ContactList.setAdapter(commanAdepter);
            cb_show_fav.setVisibility(View.VISIBLE);
            if (cb_show_fav.isChecked()) {
                if (commanAdepter != null) {
                    commanAdepter.doRefresh(selectedData);
                }

            }
        }
        updateSelected();
    }

    /**
     * Removes the row from ConstantData.selectedImport and refreshes the counter. On the Selected
     * view, the empty-state text is chosen by whether seletedHashMap is empty.
     */
    public void selectRemoveEmployee(ImportData employeeData) {
        removeToList(employeeData);
        updateSelected();
        if (selectedButton == BUTTON_SELECTION) {
            if (seletedHashMap.isEmpty()) {
                moreText.setVisibility(View.GONE);
            }
            if (seletedHashMap.isEmpty()) {
                txtDataNotFound.setVisibility(View.VISIBLE);
                selectedContactList.setVisibility(View.GONE);
            } else {
                txtDataNotFound.setVisibility(View.GONE);
                selectedContactList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Chooses between the list and the "no data" text. The groups tab decides by itemGroup, and
     * every other tab decides by the category adapter's row count.
     */
    private void checkNoData() {
        if (selectedButton == BUTTON_MY_GROUP) {
            ContactList.setVisibility(View.GONE);
            if (itemGroup == null || itemGroup.isEmpty()) {
                txtDataNotFound.setVisibility(View.VISIBLE);
                listview_group.setVisibility(View.GONE);
            } else {
                txtDataNotFound.setVisibility(View.GONE);
                listview_group.setVisibility(View.VISIBLE);
            }
        } else if (commanAdepter != null && commanAdepter.getCount() > 0) {
            txtDataNotFound.setVisibility(View.GONE);
            ContactList.setVisibility(View.VISIBLE);
        } else {
            txtDataNotFound.setVisibility(View.VISIBLE);
            ContactList.setVisibility(View.GONE);
        }
    }

    /**
     * Label on the Selected button: "3 Selected" for three map entries, plain "Selected" when the
     * map is empty.
     */
    public void updateSelected() {
        try {
            if (seletedHashMap.size() != 0) {
                currentSelectedBtn.setText(seletedHashMap.size() + " Selected");
            } else {
                currentSelectedBtn.setText("Selected");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a row only if its id is not yet selected, marking it new and copying it into
     * ConstantData.selectedImport. A repeat call for the same id only refreshes the counter.
     */
    public void selectEmployee(ImportData employeeData) {
        if (!seletedHashMap.containsKey(employeeData.getId())) {
            employeeData.setNew(true);
            seletedHashMap.put(employeeData.getId(), employeeData);
            addItemToList(employeeData);
        }
        updateSelected();
    }

    /**
     * Runs when the debounce fires. It does nothing if the text was cleared meanwhile, and on the
     * groups or Selected view no branch matches, so no server search is sent.
     */
    private void searchPageCall() {
        String s = editSearch.getText().toString().trim();
        if (s.isEmpty()) {
            return;
        }
        if (selectedButton == BUTTON_METERIAL) {
            getMaterialsSearchList(s);
        } else if (selectedButton == BUTTON_LABAR) {
            getLaborListSearchList(s);
        } else if (selectedButton == BUTTON_EQUIPMENT) {
            getEquipmentSearchList(s);
        } else if (selectedButton == BUTTON_SUBCONTRACTER) {
            getSubContractorSearchList(s);
        } else if (selectedButton == BUTTON_OTHER) {
            getOtherItemSearchList(s);
        }
    }

    /**
     * For groups, filters locally and binds the result straight away. For the other tabs, it
     * collects name, notes or SKU matches from selectedData and then schedules the debounced
     * server search, which replaces the tab's data when it answers.
     */
    public void searchResult(String s) {
        String text = s.toLowerCase();
        if (selectedButton == BUTTON_MY_GROUP) {
            ArrayList<Groups> groups = new ArrayList<>();
            HashMap<String, ImportData> existMap = new HashMap<>();
            if (itemGroup != null) {
                for (int i = 0; i < itemGroup.size(); i++) {
                    Groups groups1 = new Groups();
                    groups1.setItems(itemGroup.get(i).getItems());
                    groups1.setName(itemGroup.get(i).getName());
                    ArrayList<ImportData> importData = new ArrayList<>();
                    for (int j = 0; j < groups1.getItems().size(); j++) {
                        ImportData importData1 = groups1.getItems().get(j);
                        String name = importData1.getName().toLowerCase().trim();
                        String gName = groups1.getName().toLowerCase().trim();

                        // An item matches if its name or its group's name contains the lower-cased
                        // text. existMap keys on item_id, so an item found in two groups is kept
                        // only under the first. For example, "pipe" keeps all of group "Pipework"
                        // but only the matching items of group "Plumbing".
                        if ((name.contains(text) || gName.contains(text)) && !existMap.containsKey(importData1.getItem_id())) {
                            existMap.put(importData1.getItem_id(), importData1);
                            importData.add(importData1);
                        }
                    }
                    if (!importData.isEmpty()) {
                        groups1.setItems(importData);
                        groups.add(groups1);
                    }
                }
            }
            if (groups.isEmpty()) {
                txtDataNotFound.setVisibility(View.VISIBLE);
                listview_group.setVisibility(View.GONE);
            } else {
                txtDataNotFound.setVisibility(View.GONE);
                listview_group.setVisibility(View.VISIBLE);
                expandebleadapter = new AddImportGroupExpandableAdapter(groups, AddImport.this);
                listview_group.setAdapter(expandebleadapter);
            }
        } else {
            ArrayList<ImportData> importList = new ArrayList<>();
            if (selectedData != null) {
                for (int i = 0; i < selectedData.size(); i++) {
                    ImportData importData = selectedData.get(i);
                    // getName, getNotes and getSku are trimmed without a null check, so rows
                    // reaching this loop need all three fields non-null.
                    String name = importData.getName().trim();
                    String notes = importData.getNotes().trim();
                    String sku = importData.getSku().trim();
                    if (name.toLowerCase().contains(text) ||
                            notes.toLowerCase().contains(text) ||
                            sku.toLowerCase().contains(text)) {
                        importList.add(importData);
                    }
                }
            }
            // Debounce: each keystroke cancels the pending search and restarts the one-second
            // wait.
            searchCall.removeCallbacks(searchApiCall);
            searchCall.postDelayed(searchApiCall, 1000);
        }
    }

    /**
     * Runs only once progressStart has dropped to zero or below. For example, with three fetches
     * pending, the first two responses take it to 2 and 1 and do nothing, and the third hides both
     * loaders and rebinds the tab.
     */
    public void DismisDailog() {
        if (progressStart <= 0) {
            SearchProgerss.setVisibility(View.GONE);
            hideLoading();
            dataFillButton();
        }
    }

    /**
     * Full material list, sorted by name. On success it replaces the ConstantData list, stores the
     * material tax flag in preferences and rebuilds the rows.
     */
    public void getMaterials() {
        // While the search box has focus, the inline SearchProgerss bar is shown instead of the
        // showLoading overlay.
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            showLoading();
        }
        progressStart++;
        mAPIService.get_materials_sort("get_materials", application.getCompany_id(),
                application.getUser_id(), "0", "name", "1")
                .enqueue(new Callback<MeterialResponse>() {
                    @Override
                    public void onResponse(Call<MeterialResponse> call, Response<MeterialResponse> response) {
                        // The counter is decremented and DismisDailog is called before the
                        // response is checked, so the loaders clear even for an unsuccessful body.
                        progressStart--;
                        DismisDailog();
                        if (response.isSuccessful()
                                && response.body() != null
                                && response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The ConstantData list is what setItemList reuses on later tab
                            // switches, so it avoids refetching until updateDirectory clears it.
                            ConstantData.ImportmeterialArrayList = response.body().getData();
                            is_material_tax = response.body().getIs_taxable_material_items();
                            AddImport.this.sharedPreferences.edit().putString("is_material_tax", is_material_tax).apply();
                            meterialDataList = ConstantData.ImportmeterialArrayList;
                            setMaterialData();
                            dataFillButton();
                        }
                    }

                    @Override
                    public void onFailure(Call<MeterialResponse> call, Throwable t) {
                        progressStart--;
                        DismisDailog();
                        ConstantData.ErrorMessage(AddImport.this, t);
                    }
                });
    }

    /**
     * Same flow as getMaterials for equipment: it stores the list in
     * ConstantData.ImportequipmentLogList and the tax flag under "is_equipment_tax".
     */
    public void getEquipmentList() {
        progressStart++;
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            showLoading();
        }
        mAPIService.get_equipmentsSort("get_equipments", application.getCompany_id(), application.getUser_id(), "0", "name", "1").enqueue(new Callback<EquipmentLogResponce>() {
            @Override
            public void onResponse(Call<EquipmentLogResponce> call, Response<EquipmentLogResponce> response) {
                progressStart--;
                DismisDailog();
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    ConstantData.ImportequipmentLogList = response.body().getData();
                    is_equipment_tax = response.body().getIs_taxable_equipment_items();
                    AddImport.this.sharedPreferences.edit().putString("is_equipment_tax", is_equipment_tax).apply();
                    equipmentList = ConstantData.ImportequipmentLogList;
                    setEquimentdata();
                    dataFillButton();
                }
            }

            @Override
            public void onFailure(Call<EquipmentLogResponce> call, Throwable t) {
                progressStart--;
                DismisDailog();
                ConstantData.ErrorMessage(AddImport.this, t);
            }
        });
    }

    /**
     * Same flow for labor. The success branch rebuilds laberArrayList but does not call
     * dataFillButton itself.
     */
    public void getLaberList() {
        progressStart++;
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            showLoading();
        }
        mAPIService.get_laberSort("get_labors", application.getCompany_id(), application.getUser_id(), "0", "name", "1")
                .enqueue(new Callback<laberResponce>() {
                    @Override
                    public void onResponse(Call<laberResponce> call, Response<laberResponce> response) {
                        progressStart--;
                        DismisDailog();
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.ImportlaberList = response.body().getData();
                            is_labor_tax = response.body().getIs_taxable_labor_items();
                            AddImport.this.sharedPreferences.edit().putString("is_labor_tax", is_labor_tax).apply();
                            laberList = ConstantData.ImportlaberList;
                            setLaberdata();
                        }
                    }

                    @Override
                    public void onFailure(Call<laberResponce> call, Throwable t) {
                        progressStart--;
                        DismisDailog();
                        ConstantData.ErrorMessage(AddImport.this, t);
                    }
                });
    }

    /**
     * Same flow for subcontractors, storing the flag under "is_subcontractor_tax". The rebuilt
     * list is bound only by a later dataFillButton.
     */
    public void getSubContracter() {
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            showLoading();
        }
        progressStart++;
        mAPIService.get_csubcontarcter_sort("get_sub_contractors", application.getCompany_id(),
                application.getUser_id(), "0", "name", "1")
                .enqueue(new Callback<SubContracterResponce>() {
                    @Override
                    public void onResponse(Call<SubContracterResponce> call, Response<SubContracterResponce> response) {
                        progressStart--;
                        DismisDailog();
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.ImportsubContracterArrayList = response.body().getData();
                            is_subcontractor_tax = response.body().getIs_taxable_subcontractor_items();
                            AddImport.this.sharedPreferences.edit().putString("is_subcontractor_tax", is_subcontractor_tax).apply();
                            subcontracterList = ConstantData.ImportsubContracterArrayList;
                            setSubContarcterData();
                        }
                    }

                    @Override
                    public void onFailure(Call<SubContracterResponce> call, Throwable t) {
                        progressStart--;
                        DismisDailog();
                        ConstantData.ErrorMessage(AddImport.this, t);
                    }
                });
    }

    /**
     * Loads saved item groups into ConstantData.itemGroups and rebuilds itemGroup. It always uses
     * showLoading and counts toward progressStart, so the overlay stays until the category fetches
     * also finish.
     */
    public void getItemGroup() {
        showLoading();
        progressStart++;
        mAPIService.get_ItemGroups_sort("get_mleso_groups", application.getCompany_id(), application.getUser_id(), "0", "name", "1", "")
                .enqueue(new Callback<GroupsResponse>() {
                    @Override
                    public void onResponse(Call<GroupsResponse> call, Response<GroupsResponse> response) {
                        progressStart--;
                        DismisDailog();
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.itemGroups = response.body().getData();
                            setItemGroup();
                        }
                    }

                    @Override
                    public void onFailure(Call<GroupsResponse> call, Throwable t) {
                        progressStart--;
                        DismisDailog();
                        ConstantData.ErrorMessage(AddImport.this, t);
                    }
                });
    }

    /**
     * Uses the same equipment endpoint and response type as getEquipmentList with op
     * "get_other_items". The rows carry other_item_id, which setOtherdata reads.
     */
    public void getOtherItem() {
        progressStart++;
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            showLoading();
        }
        mAPIService.get_equipmentsSort("get_other_items", application.getCompany_id(), application.getUser_id(), "0", "name", "1").enqueue(new Callback<EquipmentLogResponce>() {
            @Override
            public void onResponse(Call<EquipmentLogResponce> call, Response<EquipmentLogResponce> response) {
                progressStart--;
                DismisDailog();
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    ConstantData.ImportotherItemList = response.body().getData();
                    is_other_tax = response.body().getIs_taxable_other_items();
                    AddImport.this.sharedPreferences.edit().putString("is_other_tax", is_other_tax).apply();
                    otherItemList = ConstantData.ImportotherItemList;
                    setOtherdata();
                }

            }

            @Override
            public void onFailure(Call<EquipmentLogResponce> call, Throwable t) {
                progressStart--;
                DismisDailog();
                ConstantData.ErrorMessage(AddImport.this, t);
            }
        });
    }

    /**
     * One page of the material server search. Page 0 replaces meterialDataList and later pages
     * append to it. It does not touch progressStart; only SearchProgerss shows its progress.
     */
    public void getMaterialsSearchList(String text) {
        // -1 means the last page was already received, or the text was cleared, so no request is
        // sent.
        if (searchIndex == -1) {
            loadingMore = false;
            SearchProgerss.setVisibility(View.GONE);
            return;
        }
        SearchProgerss.setVisibility(View.VISIBLE);
        mAPIService.get_materials_sort("get_materials", application.getCompany_id(), application.getUser_id(), "0", "name", "1", text, searchIndex)
                .enqueue(new Callback<MeterialResponse>() {
                    @Override
                    public void onResponse(Call<MeterialResponse> call, Response<MeterialResponse> response) {
                        loadingMore = false;
                        SearchProgerss.setVisibility(View.GONE);
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The flag is stored only in this field. setMaterialData reads the
                            // preference value for each row, so the rows do not use this value.
                            is_material_tax = response.body().getIs_taxable_material_items();
                            // If the text was cleared while this request was in flight, the answer
                            // is dropped so it does not replace the full list that the cleared
                            // text just reloaded.
                            if (Objects.requireNonNull(editSearch.getText()).toString().trim().isEmpty()) {
                                return;
                            }
                            if (searchIndex == 0) {
                                meterialDataList = new ArrayList<>();
                            }
                            // A response of at least 250 rows moves searchIndex to the next page;
                            // a shorter one marks the end. For example, 250 rows on page 0 give
                            // searchIndex 1, and then 40 rows give -1.
                            if (response.body().getData().size() >= 250) {
                                searchIndex++;
                            } else {
                                searchIndex = -1;
                            }
                            meterialDataList.addAll(response.body().getData());
                            setMaterialData();
                            dataFillButton();
                            checkNoData();
                        }
                    }

                    @Override
                    public void onFailure(Call<MeterialResponse> call, Throwable t) {
                        loadingMore = false;
                        SearchProgerss.setVisibility(View.GONE);
                        ContractorApplication.showErrorToast(AddImport.this, t);
                    }
                });
    }

    /**
     * Equipment variant of the paged search, with the same page, end and cleared-text rules as
     * getMaterialsSearchList.
     */
    public void getEquipmentSearchList(String text) {
        if (searchIndex == -1) {
            loadingMore = false;
            SearchProgerss.setVisibility(View.GONE);
            return;
        }
        SearchProgerss.setVisibility(View.VISIBLE);
        mAPIService.get_equipmentsSort("get_equipments", application.getCompany_id(), application.getUser_id(), "0", "name", "1", text, searchIndex).enqueue(new Callback<EquipmentLogResponce>() {
            @Override
            public void onResponse(Call<EquipmentLogResponce> call, Response<EquipmentLogResponce> response) {
                loadingMore = false;
                SearchProgerss.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    is_equipment_tax = response.body().getIs_taxable_equipment_items();
                    if (Objects.requireNonNull(editSearch.getText()).toString().trim().isEmpty()) {
                        return;
                    }
                    if (searchIndex == 0) {
                        equipmentList = new ArrayList<>();
                    }
                    if (response.body().getData().size() >= 250) {
                        searchIndex++;
                    } else {
                        searchIndex = -1;
                    }
                    equipmentList.addAll(response.body().getData());
                    setEquimentdata();
                    dataFillButton();
                    checkNoData();
                }
            }

            @Override
            public void onFailure(Call<EquipmentLogResponce> call, Throwable t) {
                loadingMore = false;
                SearchProgerss.setVisibility(View.GONE);
                ContractorApplication.showErrorToast(AddImport.this, t);
            }
        });
    }

    /**
     * Labor variant of the paged search, with the same rules.
     */
    public void getLaborListSearchList(String text) {
        if (searchIndex == -1) {
            SearchProgerss.setVisibility(View.GONE);
            loadingMore = false;
            return;
        }
        SearchProgerss.setVisibility(View.VISIBLE);
        mAPIService.get_laberSort("get_labors", application.getCompany_id(), application.getUser_id(), "0", "name", "1", text, searchIndex)
                .enqueue(new Callback<laberResponce>() {
                    @Override
                    public void onResponse(Call<laberResponce> call, Response<laberResponce> response) {
                        loadingMore = false;
                        SearchProgerss.setVisibility(View.GONE);
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            is_labor_tax = response.body().getIs_taxable_labor_items();
                            if (Objects.requireNonNull(editSearch.getText()).toString().trim().isEmpty()) {
                                return;
                            }
                            if (searchIndex == 0) {
                                laberList = new ArrayList<>();
                            }
                            if (response.body().getData().size() >= 250) {
                                searchIndex++;
                            } else {
                                searchIndex = -1;
                            }
                            laberList.addAll(response.body().getData());
                            setLaberdata();
                            dataFillButton();

                            checkNoData();
                        }
                    }

                    @Override
                    public void onFailure(Call<laberResponce> call, Throwable t) {
                        loadingMore = false;
                        SearchProgerss.setVisibility(View.GONE);
                        ContractorApplication.showErrorToast(AddImport.this, t);
                    }
                });
    }

    /**
     * Subcontractor variant of the paged search, with the same rules.
     */
    public void getSubContractorSearchList(String text) {
        if (searchIndex == -1) {
            SearchProgerss.setVisibility(View.GONE);
            loadingMore = false;
            return;
        }
        SearchProgerss.setVisibility(View.VISIBLE);
        mAPIService.get_csubcontarcter_sort("get_sub_contractors", application.getCompany_id(),
                application.getUser_id(), "0", "name", "1", text, searchIndex)
                .enqueue(new Callback<SubContracterResponce>() {
                    @Override
                    public void onResponse(Call<SubContracterResponce> call, Response<SubContracterResponce> response) {
                        loadingMore = false;
                        SearchProgerss.setVisibility(View.GONE);
                        if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                            is_subcontractor_tax = response.body().getIs_taxable_subcontractor_items();
                            if (Objects.requireNonNull(editSearch.getText()).toString().trim().isEmpty()) {
                                return;
                            }
                            if (searchIndex == 0) {
                                subcontracterList = new ArrayList<>();
                            }
                            if (response.body().getData().size() >= 250) {
                                searchIndex++;
                            } else {
                                searchIndex = -1;
                            }
                            subcontracterList.addAll(response.body().getData());
                            setSubContarcterData();
                            dataFillButton();
                            checkNoData();
                        }
                    }

                    @Override
                    public void onFailure(Call<SubContracterResponce> call, Throwable t) {
                        loadingMore = false;
                        SearchProgerss.setVisibility(View.GONE);
                        ContractorApplication.showErrorToast(AddImport.this, t);
                    }
                });
    }

    /**
     * Other-item variant of the paged search, using the equipment endpoint with op
     * "get_other_items".
     */
    public void getOtherItemSearchList(String key) {
        if (searchIndex == -1) {
            SearchProgerss.setVisibility(View.GONE);
            loadingMore = false;
            return;
        }
        SearchProgerss.setVisibility(View.VISIBLE);
        mAPIService.get_equipmentsSort("get_other_items", application.getCompany_id(), application.getUser_id(),
                "0", "name", "1", key, searchIndex).enqueue(new Callback<EquipmentLogResponce>() {
            @Override
            public void onResponse(Call<EquipmentLogResponce> call, Response<EquipmentLogResponce> response) {
                loadingMore = false;
                SearchProgerss.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                    is_other_tax = response.body().getIs_taxable_other_items();
                    if (Objects.requireNonNull(editSearch.getText()).toString().trim().isEmpty()) {
                        return;
                    }
                    if (searchIndex == 0) {
                        otherItemList = new ArrayList<>();
                    }
                    if (response.body().getData().size() >= 250) {
                        searchIndex++;
                    } else {
                        searchIndex = -1;
                    }
                    otherItemList.addAll(response.body().getData());
                    setOtherdata();
                    dataFillButton();
                    checkNoData();
                }

            }

            @Override
            public void onFailure(Call<EquipmentLogResponce> call, Throwable t) {
                loadingMore = false;
                SearchProgerss.setVisibility(View.GONE);
                ContractorApplication.showErrorToast(AddImport.this, t);
            }
        });
    }

    /**
     * Returns the name of the type record that the inherited getTypeById finds for this id.
     */
    public String getIteFullTypeName(String typeId) {
        return getTypeById(typeId).getName();
    }

    /**
     * Flips an item's favourite status on the server. When that request completes, it updates the
     * star colour and every in-memory copy of the item, then clears the category lists in
     * ConstantData.
     */
    public void updateDirectory(AppCompatImageView iv_fav, ImportData importData) {
        String is_favo;
        // Sends "0" when the current is_favorite value passes the non-empty check, otherwise "1".
        // The same is_favo value is then written to every copy below.
        if (!checkIdIsEmpty(importData.getIs_favorite())) {
            is_favo = "0";
        } else {
            is_favo = "1";
        }
        Map<String, String> map = new HashMap<>();
        map.put("op", "update_mleso_favorite");
        map.put("item_id", importData.getId());
        map.put("action", importData.getType());
        map.put("is_favorite", is_favo);
        new PostRequest(AddImport.this, map, true, o -> {
            if (!checkIdIsEmpty(is_favo)) {
                iv_fav.setColorFilter(ContextCompat.getColor(AddImport.this, R.color.light_orrange));
            } else {
                iv_fav.setColorFilter(ContextCompat.getColor(AddImport.this, R.color.line_gray));
            }
            if (seletedHashMap.containsKey(importData.getId())) {
                Objects.requireNonNull(seletedHashMap.get(importData.getId())).setIs_favorite(is_favo);
            }
            if (seletedHashMap2.containsKey(importData.getId())) {
                Objects.requireNonNull(seletedHashMap2.get(importData.getId())).setIs_favorite(is_favo);
            }
            // itemGroup items had id set to reference_item_id in setItemGroup, so they are matched
            // on getId here.
            for (int i = 0; i < itemGroup.size(); i++) {
                if (!itemGroup.get(i).getItems().isEmpty()) {
                    for (int j = 0; j < itemGroup.get(i).getItems().size(); j++) {
                        if (itemGroup.get(i).getItems().get(j).getId().equals(importData.getId())) {
                            itemGroup.get(i).getItems().get(j).setIs_favorite(is_favo);
                        }
                    }
                }
            }
            // ConstantData.itemGroups still holds the raw group items, whose id was never
            // rewritten, so they are matched on reference_item_id instead.
            for (int i = 0; i < ConstantData.itemGroups.size(); i++) {
                if (!ConstantData.itemGroups.get(i).getItems().isEmpty()) {
                    for (int j = 0; j < ConstantData.itemGroups.get(i).getItems().size(); j++) {
                        if (ConstantData.itemGroups.get(i).getItems().get(j).getReference_item_id().equals(importData.getId())) {
                            ConstantData.itemGroups.get(i).getItems().get(j).setIs_favorite(is_favo);
                        }
                    }
                }
            }
            for (int i = 0; i < otherArrayList.size(); i++) {
                if (otherArrayList.get(i).getId().equals(importData.getId())) {
                    otherArrayList.get(i).setIs_favorite(is_favo);
                }
            }
            for (int i = 0; i < meterialArrayList.size(); i++) {
                if (meterialArrayList.get(i).getId().equals(importData.getId())) {
                    meterialArrayList.get(i).setIs_favorite(is_favo);
                }
            }
            for (int i = 0; i < equipmentArrayList.size(); i++) {
                if (equipmentArrayList.get(i).getId().equals(importData.getId())) {
                    equipmentArrayList.get(i).setIs_favorite(is_favo);
                }
            }
            for (int i = 0; i < laberArrayList.size(); i++) {
                if (laberArrayList.get(i).getId().equals(importData.getId())) {
                    laberArrayList.get(i).setIs_favorite(is_favo);
                }
            }
            for (int i = 0; i < subContracterArrayList.size(); i++) {
                if (subContracterArrayList.get(i).getId().equals(importData.getId())) {
                    subContracterArrayList.get(i).setIs_favorite(is_favo);
                }
            }

            importData.setIs_favorite(is_favo);
            // Only the favourites-filtered views are refreshed, because toggling a star can add
            // the item to the filtered list or remove it.
            if (selectedButton != BUTTON_MY_GROUP) {
                if (cb_show_fav.isChecked()) {
                    if (commanAdepter != null) {
                        commanAdepter.justRefresh();
                    }
                }
            } else {
                if (cb_show_fav.isChecked()) {
                    if (expandebleadapter != null) {
                        expandebleadapter.justRefresh();
                    }
                }
            }
            // Clearing these lists makes the next setItemList fetch every category again, so
            // reloaded rows carry the new favourite flag.
            ConstantData.ImportmeterialArrayList = null;
            ConstantData.ImportequipmentLogList = null;
            ConstantData.ImportotherItemList = null;
            ConstantData.ImportlaberList = null;
            ConstantData.ImportsubContracterArrayList = null;
        }).execute();
    }

    /**
     * Removes any pending debounced search so searchApiCall cannot run after the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        searchCall.removeCallbacks(searchApiCall);
        super.onDestroy();
    }
}
