/*
 * Lets the user pick catalog items of five kinds (materials, labor, equipment, sub-contractors and
 * other items) and saved item groups, then hands the picks back to the calling screen. Raw rows
 * come from the API or from lists cached in ConstantData. The set…data methods convert them into
 * ImportData, and the current tab decides which of three lists shows them. Picks live in the
 * static LinkedHashMap seletedHashMap, keyed by item id. ConstantData.selectedImport holds the
 * same picks as a deduplicated list, and the Selected tab displays that list. findViews wires
 * every listener and starts the first load, and Save publishes the map to ConstantData and
 * finishes with result 251.
 */
package com.torvenor.dialog_activity;

import android.app.Dialog;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.AddImportGroupExpandableAdapter;
import com.torvenor.adapter.CommanImportAdapter;
import com.torvenor.adapter.SelectImportAdapter;
import com.torvenor.apis.PostRequest;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageCheckBox;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.fragment.BaseTabFragment;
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
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddImport extends BaseActivity {

    public RelativeLayout mainlayout, topLayout;
    public TextView cancel, textTitle, SaveBtn;
    public CustomLanguageCheckBox cb_show_fav;
    public RelativeLayout searchlay;
    public LinearLayout buttons;
    /**
     * Static, so this view reference is held at class level; findViews assigns it again each time
     * the activity is created.
     */
    public static TextView currentSelectedBtn;
    public TextView MaterialBtn, laborBtn, equipmentBtn, subContracterBtn;
    public LinearLayout searchLayout;
    public ImageView searchicon;
    public CustomEditText editSearch;
    public LinearLayout viewProgress;
    public ProgressBar SearchProgerss;
    public ImageView cancelBtn, filterBtn;
    ImageView AddBtn;
    public TextView moreText;
    public ListView ContactList, selectedContactList;
    public static ExpandableListView listview_group;
    public TextView selectText, txtSpinner;
    public CustomTextView txtDataNotFound;
    private APIService mAPIService;

    /**
     * Filled from the selectedList extra when the intent carries one; otherwise it stays an empty
     * list.
     */
    public ArrayList<ProjectEstimateItemsData> purchaseOrderItemList = new ArrayList<>();
    /**
     * Read from the selectedSpiner extra in onCreate; Bundle.getString returns null when the key
     * is absent, which replaces this empty default.
     */
    public String selectedSpinner = "";
    /**
     * Adapter for the catalog tabs. dataFillButton builds a new one on every fill, and it stays
     * null until the first catalog fill, which is why callers check it before use.
     */
    CommanImportAdapter commanAdepter;
    SelectImportAdapter selectImportAdapter;
    String whichScreen;
    /**
     * Passed to CommanImportAdapter. selectedButtons resets it to false and then sets it true for
     * the material, equipment, sub-contractor and other tabs, so labor, groups and the Selected
     * tab get false.
     */
    boolean isContactType = false;
    /**
     * Set when the Selected tab is tapped. The next tap on txtSpinner then returns to
     * lastrSelection instead of opening the kind picker, and clears this flag.
     */
    boolean clickSelected = false;
    /**
     * From the FactorMu extra. True makes every conversion take unit_cost as the unit cost; false,
     * the default, takes hidden_cost instead.
     */
    boolean isFactorMu = false;
    AddImportGroupExpandableAdapter expandebleadapter;
    /**
     * The string extras below are read in onCreate; each becomes null when its key is missing from
     * the bundle.
     */
    String dirType = "";
    String commaId = "";
    String nameList = "";
    String dir_commaId = "";
    String addedName = "";
    /**
     * Last catalog tab shown. It starts at 2, the value of BUTTON_METERIAL, and is sent to
     * AddNewItemDatabase as tableName when the add button is tapped.
     */
    int lastrSelection = 2;
    /**
     * Raw server rows per kind. They are assigned from the ConstantData caches, or rebuilt page by
     * page by the server search methods.
     */
    ArrayList<EquipmentLogData> equipmentList = new ArrayList<>();
    ArrayList<EquipmentLogData> otherItemList = new ArrayList<>();
    ArrayList<LaberData> laberList = new ArrayList<>();
    ArrayList<MeterialData> meterialDataList = new ArrayList<>();
    ArrayList<SubContarcterData> subcontracterList = new ArrayList<>();
    /**
     * Converted groups for the groups tab, rebuilt by setItemGroup from ConstantData.itemGroups.
     */
    ArrayList<Groups> itemGroup = new ArrayList<>();
    ArrayList<String> commaIdArray = new ArrayList<>();
    /**
     * Points at the list the current tab shows. dataFillButton reassigns the reference rather than
     * copying, so changes to the source list show through it.
     */
    ArrayList<ImportData> selectedData = new ArrayList<>();
    /**
     * Tab ids compared against selectedButton and lastrSelection. Values 2 to 6 are also the
     * result codes onActivityResult reacts to after adding an item.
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
     * Current picks keyed by id; group items are keyed by reference_item_id. Insertion order is
     * kept, so picks appear in the order first chosen, and replacing the value of an existing key
     * keeps its position. findViews may swap in the map saved in ConstantData.
     */
    public static LinkedHashMap<String, ImportData> seletedHashMap = new LinkedHashMap<>();

    /**
     * Count of full-list requests still in flight. Each request adds one before it is sent and
     * removes one in either callback; DismisDailog acts only when the count is zero or below.
     */
    int progressStart = 0;
    /**
     * Page index for server search. 0 is the first page, each full page moves it up by one, and -1
     * means no further page is requested.
     */
    int searchIndex = 0;
    /**
     * Bound to the main looper, so the delayed search runs on the UI thread, where it can read
     * editSearch and update views.
     */
    Handler searchCall = new Handler(Looper.getMainLooper());
    /**
     * Cleared whenever a search page returns, fails or is skipped.
     */
    private boolean loadingMore = false;
    /**
     * Restarts paging at the first page. searchPageCall reads the search box when the runnable
     * runs, so the newest text is searched, not the text at scheduling time.
     */
    Runnable searchApiCall = () -> {
        searchIndex = 0;
        searchPageCall();
    };
    /**
     * Tax flags copied from the latest list response for each kind and stamped onto every
     * converted item as apply_global_tax; they stay empty until a response arrives.
     */
    public String is_material_tax = "";
    public String is_equipment_tax = "";
    public String is_other_tax = "";
    public String is_labor_tax = "";
    public String is_subcontractor_tax = "";
    /**
     * Converted per-kind lists held in static fields. Each conversion replaces the list object,
     * and findViews resets all five when the activity is created.
     */
    public static ArrayList<ImportData> meterialArrayList = new ArrayList<>();
    public static ArrayList<ImportData> equipmentArrayList = new ArrayList<>();
    public static ArrayList<ImportData> laberArrayList = new ArrayList<>();
    public static ArrayList<ImportData> otherArrayList = new ArrayList<>();
    public static ArrayList<ImportData> subContracterArrayList = new ArrayList<>();
    LanguageHelper languageHelper;
    /**
     * Result of isDatabaseItemAccess; when false the add button stays hidden on every tab.
     */
    boolean itemAddAccess=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_import);
        languageHelper=new LanguageHelper(AddImport.this,getClass());
        // isFactorMu and itemAddAccess must be set before findViews runs. findViews opens the
        // material tab, and that tab's conversion and add-button visibility read these two fields.
        isFactorMu = getIntent().getBooleanExtra("FactorMu", false);
        itemAddAccess = isDatabaseItemAccess();
        // Read here as well as from the bundle below because findViews decides whether to load
        // groups from whichScreen, and it runs before the bundle reads.
        whichScreen = getIntent().getStringExtra("screen");
        findViews();
        // Each extra is read in its own try block, so one failure does not skip the rest. With no
        // extras the bundle is null, every read below throws and is caught, and the fields keep
        // their current values.
        Bundle bundle = getIntent().getExtras();
        try {
            selectedSpinner = bundle.getString("selectedSpiner");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            whichScreen = bundle.getString("screen");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            addedName = bundle.getString("addedBy");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dirType = bundle.getString("dirType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            commaId = bundle.getString("commaId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            nameList = bundle.getString("nameList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            dir_commaId = bundle.getString("dir_commaId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Splits commaId on commas, so "4,9" gives the list ["4", "9"]. A null commaId throws
            // here, and commaIdArray stays the empty list it started as.
            commaIdArray = new ArrayList<String>(Arrays.asList(commaId.split(",")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViews() {
        // The API service is set first because requests can start before this method returns,
        // through selectedButtons and getItemGroup at its end.
        mAPIService = ConstantData.getAPIService();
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
        // Places the expandable list's group indicator near the right edge. On a screen 1080 px
        // wide at density 3, 70 converts to 210 and 15 to 45, giving bounds 870 to 1035.
        DisplayMetrics dm1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm1);
        int screenWidth1 = dm1.widthPixels;
        listview_group.setIndicatorBounds(screenWidth1 - GetDipsFromPixel(70), screenWidth1 - GetDipsFromPixel(15));
        // Fresh static lists and a fresh selectedImport are created per instance, so rows left in
        // these statics from an earlier use do not show before this instance loads.
        meterialArrayList = new ArrayList<>();
        equipmentArrayList = new ArrayList<>();
        laberArrayList = new ArrayList<>();
        otherArrayList = new ArrayList<>();
        subContracterArrayList = new ArrayList<>();

        ConstantData.selectedImport = new ArrayList<>();

        if (getIntent().hasExtra("selectedList")) {
            purchaseOrderItemList = (ArrayList<ProjectEstimateItemsData>) getIntent().getSerializableExtra("selectedList");
        }
        // Switches to the Selected tab and records the tap, so the next spinner tap returns to the
        // last catalog tab.
        currentSelectedBtn.setOnClickListener(v -> {
            selectedButtons(1);
            clickSelected = true;
        });


        // Opens AddNewItemDatabase for the kind last shown. Its result returns to onActivityResult
        // under request code 73.
        AddBtn.setOnClickListener(v -> {
            Intent intent = new Intent(AddImport.this, AddNewItemDatabase.class);
            intent.putExtra("tableName", lastrSelection);
            intent.putExtra("screen", "add_import");
            startActivityForResult(intent, 73);
        });
        // Toggling the favorites filter hides the keyboard. With an empty search the adapter is
        // refreshed over the whole current list; otherwise the current search runs again.
        cb_show_fav.setOnCheckedChangeListener((compoundButton, b) -> {
            hideSoftKeyboardRunnable(this);
            if (checkIsEmpty(editSearch)) {
                if (commanAdepter != null) {
                    commanAdepter.doRefresh2(selectedData);
                }
            } else {
                searchData();
            }
        });
        MaterialBtn.setOnClickListener(v -> {
            selectedButtons(BUTTON_METERIAL);
        });
        laborBtn.setOnClickListener(v -> {
            selectedButtons(BUTTON_LABAR);
        });

        equipmentBtn.setOnClickListener(v -> {
            selectedButtons(BUTTON_EQUIPMENT);
        });
        subContracterBtn.setOnClickListener(v -> {
            selectedButtons(BUTTON_SUBCONTRACTER);
        });
        // The first tap after visiting the Selected tab goes back to the previous catalog tab; any
        // other tap opens the kind picker.
        txtSpinner.setOnClickListener(v -> {
            if (clickSelected) {
                selectedButtons(lastrSelection);
                clickSelected = false;
            } else {
                SelectDirectaryDailog();
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                txtDataNotFound.setVisibility(View.GONE);
                // Non-blank text filters or searches the current tab; blank text restores the full
                // lists.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult(editSearch.getText().toString().trim());
                } else {
                    cancelBtn.setVisibility(View.GONE);
                    // Setting -1 stops paging, so search-page methods return early. A delayed
                    // search still pending resets the index to 0, but searchPageCall then returns
                    // at once because the text is blank.
                    searchIndex = -1;
                    setItemList();
                    dataFillButton();
                    // On the groups tab the adapter may hold a filtered copy from searchResult, so
                    // it is handed the full itemGroup list again.
                    if (selectedButton == BUTTON_MY_GROUP) {
                        if (expandebleadapter != null)
                            expandebleadapter.setCatList(itemGroup);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        cancelBtn.setOnClickListener(v -> {
            // Clearing the text runs the watcher's blank branch, which reloads every kind.
            editSearch.setText("");
            editSearch.requestFocus();
            // The keyboard is shown from a posted runnable, so it runs on a later pass of the main
            // loop, after the focus request is handled.
            editSearch.post(new Runnable() {
                @Override
                public void run() {
                    BaseTabFragment.showKeyboard(AddImport.this, editSearch);
                }
            });


        });
        cancel.setOnClickListener(view -> onBackPressed());
        SaveBtn.setOnClickListener(view -> {
            // Publishes the map itself, not a copy, so ConstantData and this static field refer to
            // one object afterward.
            ConstantData.seletedHashMapImportData = seletedHashMap;
            // Returns every extra the activity was started with, under result code 251; the picks
            // themselves travel through ConstantData, not the intent.
            setResult(251, new Intent().putExtras(getIntent()));
            hideSoftKeyboard(this);
            finish();
        });

        // Reuses picks saved by an earlier Save. This must happen before the material tab opens
        // below, because each conversion checks this map to carry over enable flags.
        if (ConstantData.seletedHashMapImportData != null)
            seletedHashMap = ConstantData.seletedHashMapImportData;
        // Opening the material tab clears editSearch. setText notifies the text watcher, so its
        // blank-text branch runs setItemList, which converts cached kinds or requests them from
        // the server.
        selectedButtons(2);
        // Groups are reloaded unless the screen is groupItems. The groups tab is also hidden in
        // the picker on that screen.
        if (whichScreen == null || !whichScreen.equals("groupItems")) {
            ConstantData.itemGroups = new ArrayList<>();
            getItemGroup();
        }
    }

    /**
     * Runs the current search again after the favorites checkbox changes. With blank text it
     * refreshes the catalog adapter over the full list, except on the groups tab, which is left as
     * is.
     */
    private void searchData() {
        if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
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
     * Each of the five kinds uses its ConstantData cache when the cache holds rows and converts it
     * at once; otherwise the kind is requested from the server. An empty cache counts as missing,
     * so a kind with no rows is requested again on every call.
     */
    private void setItemList() {
        if (ConstantData.ImportequipmentLogList == null || ConstantData.ImportequipmentLogList.size() == 0) {
            getEquipmentList();
        } else {
            equipmentList = ConstantData.ImportequipmentLogList;
            setEquimentdata();
        }
        if (ConstantData.ImportotherItemList == null || ConstantData.ImportotherItemList.size() == 0) {
            getOtherItem();
        } else {
            otherItemList = ConstantData.ImportotherItemList;
            setOtherdata();
        }
        if (ConstantData.ImportlaberList == null || ConstantData.ImportlaberList.size() == 0) {
            getLaberList();
        } else {
            laberList = ConstantData.ImportlaberList;
            setLaberdata();
        }
        if (ConstantData.ImportmeterialArrayList == null || ConstantData.ImportmeterialArrayList.size() == 0) {
            getMaterials();
        } else {
            meterialDataList = ConstantData.ImportmeterialArrayList;
            setMaterialData();
        }
        if (ConstantData.ImportsubContracterArrayList == null || ConstantData.ImportsubContracterArrayList.size() == 0) {
            getSubContracter();
        } else {
            subcontracterList = ConstantData.ImportsubContracterArrayList;
            setSubContarcterData();
        }
    }

    /**
     * Multiplies by screen density and rounds to the nearest whole pixel. For example, 15 at
     * density 2.0 gives 30.5, which is cast to 30.
     */
    public int GetDipsFromPixel(float pixels) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * Finishes without a result and without publishing seletedHashMap. When findViews took the map
     * from ConstantData, it is the same object, so changes made here still show there.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 73 comes back from AddNewItemDatabase. The selected count label is refreshed
        // first, and the catalog adapter is notified only for result codes 2 to 6.
        if (requestCode == 73) {
            updateSelected();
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
            // Updates the empty-state view after any result from that screen, whether or not the
            // adapter was notified.
            checkNoData();
        }
    }
    /**
     * Converts meterialDataList into meterialArrayList as ImportData rows. Each row is tagged as
     * material, enabled by default and given the current material tax flag. Rows already picked
     * keep their stored enable flag, and their map entry is replaced with the new row.
     */
    public void setMaterialData() {
        meterialArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < meterialDataList.size(); i++) {
                ImportData importData = new ImportData();
                importData.setName(meterialDataList.get(i).getName());
                importData.setItem_id(meterialDataList.get(i).getItem_id());
                importData.setCompany_id(meterialDataList.get(i).getCompany_id());
                // material_id becomes the ImportData id, which is the key used in seletedHashMap
                // and by selectEmployee.
                importData.setId(meterialDataList.get(i).getMaterial_id());
                importData.setStatus_name(meterialDataList.get(i).getStatus_name());
                importData.setUnit(meterialDataList.get(i).getUnit());
                if (isFactorMu)
                    importData.setUnit_cost(meterialDataList.get(i).getUnit_cost());
                else
                    importData.setUnit_cost(meterialDataList.get(i).getHidden_cost());
                importData.setHidden_markup(meterialDataList.get(i).getHidden_markup());
                importData.setMarkup(meterialDataList.get(i).getMarkup());
                importData.setNotes(meterialDataList.get(i).getNotes());
                importData.setCost_code_id(meterialDataList.get(i).getCost_code_id());
                importData.setSku(meterialDataList.get(i).getSku());
                importData.setCost_code_name(meterialDataList.get(i).getCost_code_name());
                importData.setDescription(meterialDataList.get(i).getDescription());
                // Uses whatever is_material_tax holds now, so the response handlers set the flag
                // before calling this method.
                importData.setApply_global_tax(is_material_tax);
                importData.setInternal_notes(meterialDataList.get(i).getInternal_notes());
                importData.setIs_favorite(meterialDataList.get(i).getIs_favorite());
                importData.setSupplier_company(meterialDataList.get(i).getSupplier_company());
                importData.setItem_type("161");
                importData.setType("material");
                importData.setItem_type_display_name("MTL");
                importData.setEnable(true);
                // Exactly one row is appended per pass, so get(i) below refers to the row just
                // built.
                meterialArrayList.add(importData);
                try {
                    // An exception while matching one row is caught here, so the loop moves on to
                    // the next row.
                    if (seletedHashMap.containsKey(meterialArrayList.get(i).getId())) {
                        ImportData materialIdModel = seletedHashMap.get(meterialArrayList.get(i).getId());
                        if (materialIdModel != null) {
                            meterialArrayList.get(i).setEnable(materialIdModel.isEnable());
                        }
                        // Replacing the value keeps the key's place in the LinkedHashMap but
                        // points it at the fresh row, so the Selected tab shows current catalog
                        // data.
                        seletedHashMap.put(meterialArrayList.get(i).getId(), importData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Rebuilds ConstantData.selectedImport from the updated map.
            updateSelectedItem();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds ConstantData.selectedImport from seletedHashMap in map order, skipping null values
     * and entries that addItemToList treats as duplicates.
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
     * Appends the item unless an existing entry shares its reference_item_id or its id, compared
     * ignoring case. An entry with reference_item_id "R1" blocks a new one with "r1". When
     * checkIdIsEmpty reports both ids as empty, nothing can match and the item is added.
     */
    public void addItemToList(ImportData importData) {
        boolean match = false;
        for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
            ImportData data = ConstantData.selectedImport.get(i);
            if (!checkIdIsEmpty(data.getReference_item_id()) && !checkIdIsEmpty(importData.getReference_item_id()) && data.getReference_item_id().equalsIgnoreCase(importData.getReference_item_id())) {
                match = true;
            }
            if (!checkIdIsEmpty(data.getId()) && !checkIdIsEmpty(importData.getId()) && data.getId().equalsIgnoreCase(importData.getId())) {
                match = true;
            }
        }
        if (!match) {
            ConstantData.selectedImport.add(importData);
        }
    }

    /**
     * Removes only the first entry that matches by reference_item_id or id, ignoring case, then
     * stops. This method alters ConstantData.selectedImport only; seletedHashMap is not touched
     * here.
     */
    public void removeToList(ImportData importData) {
        for (int i = 0; i < ConstantData.selectedImport.size(); i++) {
            ImportData data = ConstantData.selectedImport.get(i);
            if (!checkIdIsEmpty(data.getReference_item_id()) && !checkIdIsEmpty(importData.getReference_item_id()) && data.getReference_item_id().equalsIgnoreCase(importData.getReference_item_id())) {
                ConstantData.selectedImport.remove(i);
                break;
            }
            if (!checkIdIsEmpty(data.getId()) && !checkIdIsEmpty(importData.getId()) && data.getId().equalsIgnoreCase(importData.getId())) {
                ConstantData.selectedImport.remove(i);
                break;
            }
        }
    }

    /**
     * Builds itemGroup from ConstantData.itemGroups. Every group item is enabled and re-keyed by
     * its reference_item_id, its unit cost is chosen by isFactorMu, and items already picked keep
     * their enable flag and replace their map entry.
     */
    public void setItemGroup() {
        itemGroup = new ArrayList<>();
        // The new list copies only references, so setItems below changes the same Groups objects
        // that ConstantData.itemGroups holds.
        ArrayList<Groups> groupsList = new ArrayList<>(ConstantData.itemGroups);
        for (int i = 0; i < groupsList.size(); i++) {
            Groups group = groupsList.get(i);
            ArrayList<ImportData> importDataArrayList = new ArrayList<>();
            ArrayList<ImportData> items = group.getItems();
            for (int j = 0; j < items.size(); j++) {
                ImportData importData = items.get(j);
                importData.setEnable(true);
                // Group items take reference_item_id as their id, so selectEmployee and the
                // selection map use the same key as the lookups below.
                importData.setId(importData.getReference_item_id());
                if (isFactorMu)
                    importData.setUnit_cost(importData.getUnit_cost());
                else
                    importData.setUnit_cost(importData.getHidden_cost());
                importData.setHidden_markup(importData.getHidden_markup());
                importData.setIs_favorite(importData.getIs_favorite());
                importData.setSupplier_company(importData.getSupplier_company());
                try {
                    // Items inside a group are matched by reference_item_id, so a catalog row and
                    // a group item with the same value share one map entry.
                    if (seletedHashMap.containsKey(importData.getReference_item_id())) {
                        ImportData materialIdModel = seletedHashMap.get(importData.getReference_item_id());
                        if (materialIdModel != null) {
                            importData.setEnable(materialIdModel.isEnable());
                        }
                        seletedHashMap.put(importData.getReference_item_id(), importData);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                importDataArrayList.add(importData);
            }
            group.setItems(importDataArrayList);
            itemGroup.add(group);
        }
    }

    /**
     * Same conversion as setMaterialData for sub-contractors. The id comes from contractor_id, the
     * row is tagged sub-contractor, and item_id is not copied.
     */
    public void setSubContarcterData() {
        subContracterArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < subcontracterList.size(); i++) {
                ImportData importData = new ImportData();
                importData.setName(subcontracterList.get(i).getName());
                importData.setCompany_id(subcontracterList.get(i).getCompany_id());
                importData.setId(subcontracterList.get(i).getContractor_id());
                importData.setStatus_name(subcontracterList.get(i).getStatus_name());
                importData.setUnit(subcontracterList.get(i).getUnit());
                if (isFactorMu)
                    importData.setUnit_cost(subcontracterList.get(i).getUnit_cost());
                else
                    importData.setUnit_cost(subcontracterList.get(i).getHidden_cost());
                importData.setMarkup(subcontracterList.get(i).getMarkup());
                importData.setNotes(subcontracterList.get(i).getNotes());
                importData.setCost_code_id(subcontracterList.get(i).getCost_code_id());
                importData.setCost_code_name(subcontracterList.get(i).getCost_code_name());
                importData.setSku(subcontracterList.get(i).getSku());
                importData.setItem_type("164");
                importData.setItem_type_display_name("SUB");
                importData.setType("sub-contractor");
                importData.setCost_code_id(subcontracterList.get(i).getCost_code_id());
                importData.setCost_code_name(subcontracterList.get(i).getCost_code_name());
                importData.setHidden_markup(subcontracterList.get(i).getHidden_markup());
                importData.setInternal_notes(subcontracterList.get(i).getInternal_notes());
                importData.setIs_favorite(subcontracterList.get(i).getIs_favorite());
                importData.setSupplier_company(subcontracterList.get(i).getSupplier_company());
                importData.setApply_global_tax(is_subcontractor_tax);
                importData.setEnable(true);
                subContracterArrayList.add(importData);
                try {
                    if (seletedHashMap.containsKey(subContracterArrayList.get(i).getId())) {
                        ImportData materialIdModel = seletedHashMap.get(subContracterArrayList.get(i).getId());
                        if (materialIdModel != null) {
                            subContracterArrayList.get(i).setEnable(materialIdModel.isEnable());
                        }
                        // Replacing keeps the pick's place in map order while pointing it at the
                        // fresh row.
                        seletedHashMap.put(subContracterArrayList.get(i).getId(), subContracterArrayList.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Rebuilds ConstantData.selectedImport after the map may have changed.
            updateSelectedItem();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the kind picker. Each option switches the tab, sets the spinner label through
     * languageHelper, records lastrSelection, clears clickSelected and updates the empty-state
     * view.
     */
    public void SelectDirectaryDailog() {
        Dialog dialog = new Dialog(AddImport.this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.import_select_dailog);
        TextView txtMaterials = dialog.findViewById(R.id.txtMaterials);
        TextView txtLabor = dialog.findViewById(R.id.txtLabor);
        TextView txtEquipment = dialog.findViewById(R.id.txtEquipment);
        TextView txtsubContractor = dialog.findViewById(R.id.txtsubContractor);
        TextView txtotherItems = dialog.findViewById(R.id.txtotherItems);
        View viewGroup = dialog.findViewById(R.id.viewGroup);
        TextView txtGroups = dialog.findViewById(R.id.txtGroups);
        // The groups option and its divider are hidden when the screen is groupItems; groups are
        // also not loaded in that case.
        if (whichScreen != null && whichScreen.equals("groupItems")) {
            viewGroup.setVisibility(View.GONE);
            txtGroups.setVisibility(View.GONE);
        } else {
            viewGroup.setVisibility(View.VISIBLE);
            txtGroups.setVisibility(View.VISIBLE);
        }
        // The dialog is dismissed after selectedButtons has already refilled the list, so
        // checkNoData sees the new adapter.
        txtMaterials.setOnClickListener(v -> {
            selectedButtons(BUTTON_METERIAL);
            dialog.dismiss();
            txtSpinner.setText(languageHelper.getStringFromString("Material"));
            lastrSelection = BUTTON_METERIAL;
            clickSelected = false;
            checkNoData();
        });
        txtLabor.setOnClickListener(v -> {
            selectedButtons(BUTTON_LABAR);
            dialog.dismiss();
            txtSpinner.setText(languageHelper.getStringFromString("Labor"));
            lastrSelection = BUTTON_LABAR;
            clickSelected = false;
            checkNoData();
        });
        txtEquipment.setOnClickListener(v -> {
            selectedButtons(BUTTON_EQUIPMENT);
            dialog.dismiss();
            txtSpinner.setText(languageHelper.getStringFromString("Equipment"));
            lastrSelection = BUTTON_EQUIPMENT;
            clickSelected = false;
            checkNoData();
        });
        txtsubContractor.setOnClickListener(v -> {
            selectedButtons(BUTTON_SUBCONTRACTER);
            dialog.dismiss();
            txtSpinner.setText(languageHelper.getStringFromString("Sub Contractor"));
            lastrSelection = BUTTON_SUBCONTRACTER;
            clickSelected = false;
            checkNoData();
        });
        txtotherItems.setOnClickListener(v -> {
            selectedButtons(BUTTON_OTHER);
            dialog.dismiss();
            txtSpinner.setText(languageHelper.getStringFromString("Other Items"));
            lastrSelection = BUTTON_OTHER;
            clickSelected = false;
            checkNoData();
        });
        txtGroups.setOnClickListener(v -> {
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
     * Same conversion as setMaterialData for equipment. The id comes from equipment_id, the row is
     * tagged equipment, and it takes the equipment tax flag.
     */
    public void setEquimentdata() {
        equipmentArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < equipmentList.size(); i++) {
                ImportData importData = new ImportData();
                importData.setName(equipmentList.get(i).getName());
                importData.setCompany_id(equipmentList.get(i).getCompany_id());
                importData.setId(equipmentList.get(i).getEquipment_id());
                importData.setStatus_name(equipmentList.get(i).getStatus_name());
                importData.setUnit(equipmentList.get(i).getUnit());
                if (isFactorMu)
                    importData.setUnit_cost(equipmentList.get(i).getUnit_cost());
                else
                    importData.setUnit_cost(equipmentList.get(i).getHidden_cost());
                importData.setMarkup(equipmentList.get(i).getMarkup());
                importData.setNotes(equipmentList.get(i).getNotes());
                importData.setCost_code_id(equipmentList.get(i).getCost_code_id());
                importData.setCost_code_name(equipmentList.get(i).getCost_code_name());
                importData.setHidden_markup(equipmentList.get(i).getHidden_markup());
                importData.setInternal_notes(equipmentList.get(i).getInternal_notes());
                importData.setApply_global_tax(is_equipment_tax);
                importData.setSku(equipmentList.get(i).getSku());
                importData.setItem_type("162");
                importData.setItem_type_display_name("EQUIP");
                importData.setType("equipment");
                importData.setEnable(true);
                importData.setIs_favorite(equipmentList.get(i).getIs_favorite());
                importData.setSupplier_company(equipmentList.get(i).getSupplier_company());
                equipmentArrayList.add(importData);
                try {
                    if (seletedHashMap.containsKey(equipmentArrayList.get(i).getId())) {
                        ImportData materialIdModel = seletedHashMap.get(equipmentArrayList.get(i).getId());
                        if (materialIdModel != null) {
                            equipmentArrayList.get(i).setEnable(materialIdModel.isEnable());
                        }
                        seletedHashMap.put(equipmentArrayList.get(i).getId(), equipmentArrayList.get(i));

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
     * Same conversion for other items. The rows arrive as EquipmentLogData, the id comes from
     * other_item_id, and each row takes the other-items tax flag.
     */
    public void setOtherdata() {
        otherArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < otherItemList.size(); i++) {
                ImportData importData = new ImportData();
                importData.setName(otherItemList.get(i).getName());
                importData.setCompany_id(otherItemList.get(i).getCompany_id());
                importData.setId(otherItemList.get(i).getOther_item_id());
                importData.setStatus_name(otherItemList.get(i).getStatus_name());
                importData.setUnit(otherItemList.get(i).getUnit());
                if (isFactorMu)
                    importData.setUnit_cost(otherItemList.get(i).getUnit_cost());
                else
                    importData.setUnit_cost(otherItemList.get(i).getHidden_cost());
                importData.setHidden_markup(otherItemList.get(i).getHidden_markup());
                importData.setMarkup(otherItemList.get(i).getMarkup());
                importData.setNotes(otherItemList.get(i).getNotes());
                importData.setSku(otherItemList.get(i).getSku());
                importData.setItem_type("165");
                importData.setType("other-item");
                importData.setItem_type_display_name("OTHER");
                importData.setCost_code_id(otherItemList.get(i).getCost_code_id());
                importData.setCost_code_name(otherItemList.get(i).getCost_code_name());
                importData.setApply_global_tax(is_other_tax);
                importData.setInternal_notes(otherItemList.get(i).getInternal_notes());
                importData.setIs_favorite(otherItemList.get(i).getIs_favorite());
                importData.setSupplier_company(otherItemList.get(i).getSupplier_company());
                importData.setEnable(true);
                otherArrayList.add(importData);
                try {
                    if (seletedHashMap.containsKey(otherArrayList.get(i).getId())) {
                        ImportData materialIdModel = seletedHashMap.get(otherArrayList.get(i).getId());
                        if (materialIdModel != null) {
                            otherArrayList.get(i).setEnable(materialIdModel.isEnable());
                        }
                        seletedHashMap.put(otherArrayList.get(i).getId(), otherArrayList.get(i));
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
     * Same conversion for labor. The id comes from labor_id, and each row takes the labor tax
     * flag.
     */
    public void setLaberdata() {
        laberArrayList = new ArrayList<>();
        try {
            for (int i = 0; i < laberList.size(); i++) {
                ImportData importData = new ImportData();
                importData.setName(laberList.get(i).getName());
                importData.setCompany_id(laberList.get(i).getCompany_id());
                importData.setId(laberList.get(i).getLabor_id());
                importData.setStatus_name(laberList.get(i).getStatus_name());
                importData.setUnit(laberList.get(i).getUnit());
                if (isFactorMu)
                    importData.setUnit_cost(laberList.get(i).getUnit_cost());
                else
                    importData.setUnit_cost(laberList.get(i).getHidden_cost());
                importData.setHidden_markup(laberList.get(i).getHidden_markup());
                importData.setMarkup(laberList.get(i).getMarkup());
                importData.setNotes(laberList.get(i).getNotes());
                importData.setSku(laberList.get(i).getSku());
                importData.setCost_code_id(laberList.get(i).getCost_code_id());
                importData.setCost_code_name(laberList.get(i).getCost_code_name());
                importData.setApply_global_tax(is_labor_tax);
                importData.setInternal_notes(laberList.get(i).getInternal_notes());
                importData.setIs_favorite(laberList.get(i).getIs_favorite());
                importData.setSupplier_company(laberList.get(i).getSupplier_company());
                importData.setType("labor");
                importData.setItem_type_display_name("LBR");
                importData.setItem_type("163");
                importData.setEnable(true);
                laberArrayList.add(importData);
                try {
                    if (seletedHashMap.containsKey(laberArrayList.get(i).getId())) {
                        ImportData materialIdModel = seletedHashMap.get(laberArrayList.get(i).getId());
                        if (materialIdModel != null) {
                            laberArrayList.get(i).setEnable(materialIdModel.isEnable());
                        }
                        seletedHashMap.put(laberArrayList.get(i).getId(), laberArrayList.get(i));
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
     * Switches tabs. All four kind buttons and the Selected button are reset to accent background
     * with white text, the chosen one is restyled, and the search box is cleared. Then the lists
     * are shown and filled for the new tab.
     */
    public void selectedButtons(int selectedId) {
        isContactType = false;
        selectedButton = selectedId;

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

        // The net effect is a visible search bar, which only the Selected tab hides again below.
        searchLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        AddBtn.setVisibility(itemAddAccess?View.VISIBLE:View.GONE);
        moreText.setVisibility(View.GONE);
        moreText.setText(languageHelper.getStringFromString("Selected Items Appear Below"));
        // Clearing the text runs the watcher's blank branch, so each tab switch calls setItemList
        // again; when the caches are filled, that is only local conversion.
        editSearch.setText("");
        // The Selected tab does not change lastrSelection, so leaving it returns to the last
        // catalog tab.
        if (selectedId == BUTTON_SELECTION) {
            moreText.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            currentSelectedBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            currentSelectedBtn.setTextColor(getResources().getColor(R.color.white));
        } else if (selectedId == BUTTON_METERIAL) {
            isContactType = true;
            MaterialBtn.setBackground(getResources().getDrawable(R.drawable.directory_button_right));
            MaterialBtn.setTextColor(getResources().getColor(R.color.labelcolor));
            lastrSelection = BUTTON_METERIAL;
        } else if (selectedId == BUTTON_LABAR) {
            laborBtn.setBackground(getResources().getDrawable(R.drawable.directory_button_right));
            laborBtn.setTextColor(getResources().getColor(R.color.labelcolor));
            lastrSelection = BUTTON_LABAR;
        } else if (selectedId == BUTTON_EQUIPMENT) {
            isContactType = true;
            equipmentBtn.setBackground(getResources().getDrawable(R.drawable.directory_button_right));
            equipmentBtn.setTextColor(getResources().getColor(R.color.labelcolor));
            lastrSelection = BUTTON_EQUIPMENT;
        } else if (selectedId == BUTTON_SUBCONTRACTER) {
            isContactType = true;
            subContracterBtn.setBackground(getResources().getDrawable(R.drawable.directory_button_right));
            subContracterBtn.setTextColor(getResources().getColor(R.color.labelcolor));
            lastrSelection = BUTTON_SUBCONTRACTER;
        } else if (selectedId == BUTTON_OTHER) {
            isContactType = true;
            subContracterBtn.setBackground(getResources().getDrawable(R.drawable.directory_button_right));
            subContracterBtn.setTextColor(getResources().getColor(R.color.labelcolor));
            lastrSelection = BUTTON_OTHER;
        } else if (selectedId == BUTTON_MY_GROUP) {
            isContactType = false;
            subContracterBtn.setBackground(getResources().getDrawable(R.drawable.directory_button_right));
            subContracterBtn.setTextColor(getResources().getColor(R.color.labelcolor));
            lastrSelection = BUTTON_MY_GROUP;
        }
        // Both calls toggle list visibility; dataFillButton also assigns the adapters.
        buttonEnableDisable(selectedId);
        dataFillButton();
    }

    /**
     * Shows the list view that matches the tab: selected items, groups or catalog. The add button
     * is hidden on the groups tab, and on the Selected tab when the last catalog tab was groups.
     */
    public void buttonEnableDisable(int BUTTONNAME) {
        AddBtn.setVisibility(itemAddAccess?View.VISIBLE:View.GONE);
        if (BUTTONNAME == BUTTON_SELECTION) {
            if (lastrSelection == BUTTON_MY_GROUP) {
                AddBtn.setVisibility(View.GONE);
            }
            ContactList.setVisibility(View.GONE);
            listview_group.setVisibility(View.GONE);
            selectedContactList.setVisibility(View.VISIBLE);

        } else if (BUTTONNAME == BUTTON_MY_GROUP) {

            ContactList.setVisibility(View.GONE);
            selectedContactList.setVisibility(View.GONE);
            AddBtn.setVisibility(View.GONE);
            listview_group.setVisibility(View.VISIBLE);

            // The group adapter is created once, with the itemGroup list current at that moment;
            // later calls only notify it.
            if (expandebleadapter == null) {
                expandebleadapter = new AddImportGroupExpandableAdapter(itemGroup, this);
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
     * Points selectedData at the list for the current tab and attaches a new adapter. Favorites
     * filtering is applied to it, and the count label is updated. The groups tab leaves
     * selectedData as it was and uses the expandable adapter.
     */
    public void dataFillButton() {
        cb_show_fav.setVisibility(View.VISIBLE);
        AddBtn.setVisibility(itemAddAccess?View.VISIBLE:View.GONE);
        if (selectedButton == BUTTON_SELECTION) {
            // The Selected tab shows ConstantData.selectedImport itself, so adds and removes there
            // are what the adapter sees.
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
            // A fresh adapter is built on every fill; an empty list hides the list and its caption
            // and shows the no-data text.
            selectImportAdapter = new SelectImportAdapter(this, selectedData);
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
            cb_show_fav.setVisibility(View.GONE);
            ContactList.setVisibility(View.GONE);
            selectedContactList.setVisibility(View.GONE);
            AddBtn.setVisibility(View.GONE);
            listview_group.setVisibility(View.VISIBLE);

            if (expandebleadapter == null) {
                expandebleadapter = new AddImportGroupExpandableAdapter(itemGroup, this);
                listview_group.setAdapter(expandebleadapter);
            } else {
                expandebleadapter.notifyDataSetChanged();
            }
        } else {
            selectedContactList.setVisibility(View.GONE);
            ContactList.setVisibility(View.VISIBLE);
            listview_group.setVisibility(View.GONE);
            // A fresh catalog adapter starts from the whole list, so the favorites filter is
            // applied again when the box is checked.
            commanAdepter = new CommanImportAdapter(this, selectedData, isContactType);
            ContactList.setAdapter(commanAdepter);
            cb_show_fav.setVisibility(View.VISIBLE);
            if(cb_show_fav.isChecked()){
                if (commanAdepter != null) {
                    commanAdepter.doRefresh(selectedData);
                }
            }
        }
        updateSelected();
    }


    /**
     * Removes the item from ConstantData.selectedImport and redraws the current tab.
     */
    public void selectRemoveEmployee(ImportData items) {
        removeToList(items);
        dataFillButton();
    }


    /**
     * Shows the no-data text on the groups tab when itemGroup is null or empty. On other tabs it
     * is shown when the catalog adapter is null or has no rows, and the matching list is hidden.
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
        } else {
            if (commanAdepter == null || commanAdepter.getCount() <= 0) {
                txtDataNotFound.setVisibility(View.VISIBLE);
                ContactList.setVisibility(View.GONE);
            } else {
                txtDataNotFound.setVisibility(View.GONE);
                ContactList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the pick count on the Selected button; with 3 map entries the label reads "3
     * Selected", and with none it reads "Selected".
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
     * Adds an item only when its id is not already a key, so the first pick of an id wins and a
     * repeat only refreshes the label. New picks are flagged with setNew(true).
     */
    public void selectEmployee(ImportData items) {
        if (!seletedHashMap.containsKey(items.getId())) {
            items.setNew(true);
            seletedHashMap.put(items.getId(), items);
            addItemToList(items);
        }
        updateSelected();

    }

    /**
     * Runs the server search for the current catalog tab. Blank text returns at once, and the
     * groups and Selected tabs have no server search.
     */
    private void searchPageCall() {
        String str = editSearch.getText().toString().trim();
        if (str.isEmpty()) return;
        if (selectedButton == BUTTON_METERIAL) {
            getMaterialsSearchList(str);
        } else if (selectedButton == BUTTON_LABAR) {
            getLaborListSearchList(str);
        } else if (selectedButton == BUTTON_EQUIPMENT) {
            getEquipmentSearchList(str);
        } else if (selectedButton == BUTTON_SUBCONTRACTER) {
            getSubContractorSearchList(str);
        } else if (selectedButton == BUTTON_OTHER) {
            getOtherItemSearchList(str);
        }
    }

    /**
     * Filters the groups tab locally by name. On catalog tabs it matches locally and schedules the
     * paged server search after a pause in typing. The constraint is lower-cased once, and each
     * field is lower-cased before comparison.
     */
    public void searchResult(String constraint) {
        constraint = constraint.toLowerCase();
        if (selectedButton == BUTTON_MY_GROUP) {
            ArrayList<Groups> groupsList = new ArrayList<>();
            // This local map shadows the static selection map; it only drops duplicate items
            // across groups and does not touch the picks.
            HashMap<String, ImportData> seletedHashMap = new HashMap<>();
            if (itemGroup != null) {
                for (int i = 0; i < itemGroup.size(); i++) {
                    Groups groups = new Groups();
                    groups.setItems(itemGroup.get(i).getItems());
                    groups.setName(itemGroup.get(i).getName());

                    ArrayList<ImportData> importDataArrayList = new ArrayList<>();
                    for (int j = 0; j < groups.getItems().size(); j++) {
                        ImportData materialModel = groups.getItems().get(j);
                        if (materialModel.getName().toLowerCase().trim().contains(constraint)) {
                            // Items are deduplicated by item_id across all groups, so an item
                            // found in two groups appears only under the first.
                            if (!seletedHashMap.containsKey(materialModel.getItem_id())) {
                                seletedHashMap.put(materialModel.getItem_id(), materialModel);
                                importDataArrayList.add(materialModel);
                            }
                        }
                    }
                    groups.setItems(importDataArrayList);
                    // A group is added even when none of its items match, so the no-data text
                    // appears only when there are no groups at all.
                    groupsList.add(groups);
                }
            }

            if (groupsList.isEmpty()) {
                txtDataNotFound.setVisibility(View.VISIBLE);
                listview_group.setVisibility(View.GONE);
            } else {
                txtDataNotFound.setVisibility(View.GONE);
                listview_group.setVisibility(View.VISIBLE);
                // Replaces the group adapter with one over the filtered copies; clearing the
                // search hands it the full list again.
                expandebleadapter = new AddImportGroupExpandableAdapter(groupsList, this);
                listview_group.setAdapter(expandebleadapter);
            }
        } else {
            ArrayList<ImportData> groupsList = new ArrayList<>();
            if (selectedData != null) {
                for (int j = 0; j < selectedData.size(); j++) {
                    ImportData materialModel = selectedData.get(j);
                    // A row matches when the constraint appears in its name, notes or SKU; "pipe"
                    // matches a row whose SKU is "PIPE-2".
                    String name = materialModel.getName().trim();
                    String notes = materialModel.getNotes().trim();
                    String SKU = materialModel.getSku().trim();
                    if (name.toLowerCase().contains(constraint) || notes.toLowerCase().contains(constraint) || SKU.toLowerCase().contains(constraint)) {
                        groupsList.add(materialModel);

                    }
                }
            }
            // The server search runs after a short pause in typing.
            searchCall.removeCallbacks(searchApiCall);
            // Each keystroke cancels the pending run, so typing "a", "ab" and "abc" within a
            // second sends one search, for "abc", one second after the last key.
            searchCall.postDelayed(searchApiCall, 1000L);
        }
    }

    /**
     * Hides both loaders and refills the current tab only once every counted request has answered.
     * For example, five list loads bring the count to 5, and only the last response to arrive
     * triggers this refill.
     */
    public void DismisDailog() {
        if (progressStart <= 0) {
            SearchProgerss.setVisibility(View.GONE);
            hideLoading();
            dataFillButton();
        }
    }

    /**
     * Loads the full material list. The inline spinner is used while the search box has focus,
     * otherwise the full-screen loader. On success the rows are cached in ConstantData, so later
     * setItemList calls convert them without a request.
     */
    public void getMaterials() {
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            showLoading();
        }
        progressStart++;
        mAPIService.get_materials_sort("get_materials", application.getCompany_id(), application.getUser_id(), "0", "name", "1").enqueue(new retrofit2.Callback<MeterialResponse>() {
            @Override
            public void onResponse(Call<MeterialResponse> call, Response<MeterialResponse> response) {
                // The count drops before DismisDailog checks it, so the last pending response is
                // the one that hides the loaders.
                progressStart--;
                DismisDailog();
                if (response.isSuccessful()) {
                    // Only a body whose success field is "1" is used; other answers leave the
                    // lists and caches unchanged.
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.ImportmeterialArrayList = response.body().getData();
                        // The tax flag is stored before conversion, because setMaterialData stamps
                        // it onto every row.
                        is_material_tax = response.body().getIs_taxable_material_items();
                        meterialDataList = ConstantData.ImportmeterialArrayList;
                        setMaterialData();
                        dataFillButton();
                    }
                }
            }

            @Override
            public void onFailure(Call<MeterialResponse> call, Throwable t) {
                progressStart--;
                DismisDailog();
                // A failure still decrements the count, so the loaders can close when other
                // requests finish.
                ConstantData.ErrorMessage(AddImport.this, t);
            }
        });
    }

    /**
     * Same flow as getMaterials for equipment. The rows are cached in ImportequipmentLogList, and
     * the tab is not refilled after converting.
     */
    public void getEquipmentList() {
        progressStart++;
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            showLoading();
        }
        mAPIService.get_equipmentsSort("get_equipments", application.getCompany_id(), application.getUser_id(), "0", "name", "1").enqueue(new retrofit2.Callback<EquipmentLogResponce>() {
            @Override
            public void onResponse(Call<EquipmentLogResponce> call, Response<EquipmentLogResponce> response) {
                progressStart--;
                DismisDailog();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.ImportequipmentLogList = response.body().getData();
                        is_equipment_tax = response.body().getIs_taxable_equipment_items();
                        equipmentList = ConstantData.ImportequipmentLogList;
                        setEquimentdata();
                    }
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
     * Same flow for labor. The rows are cached in ImportlaberList and converted by setLaberdata.
     */
    public void getLaberList() {
        progressStart++;
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            showLoading();
        }
        mAPIService.get_laberSort("get_labors", application.getCompany_id(), application.getUser_id(), "0", "name", "1").enqueue(new retrofit2.Callback<laberResponce>() {
            @Override
            public void onResponse(Call<laberResponce> call, Response<laberResponce> response) {
                progressStart--;
                DismisDailog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.ImportlaberList = response.body().getData();
                            is_labor_tax = response.body().getIs_taxable_labor_items();
                            laberList = ConstantData.ImportlaberList;
                            setLaberdata();
                        }
                    }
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
     * Same flow for sub-contractors. The rows are cached in ImportsubContracterArrayList and
     * converted by setSubContarcterData.
     */
    public void getSubContracter() {
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            showLoading();
        }
        progressStart++;
        mAPIService.get_csubcontarcter_sort("get_sub_contractors", application.getCompany_id(), application.getUser_id(), "0", "name", "1").enqueue(new retrofit2.Callback<SubContracterResponce>() {
            @Override
            public void onResponse(Call<SubContracterResponce> call, Response<SubContracterResponce> response) {
                progressStart--;
                DismisDailog();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.ImportsubContracterArrayList = response.body().getData();
                        is_subcontractor_tax = response.body().getIs_taxable_subcontractor_items();
                        subcontracterList = ConstantData.ImportsubContracterArrayList;
                        setSubContarcterData();
                    }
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
     * Loads item groups with the full-screen loader, whatever the focus, and counts the request
     * like the list loads. The groups are stored in ConstantData.itemGroups and converted by
     * setItemGroup.
     */
    public void getItemGroup() {
        showLoading();
        progressStart++;
        mAPIService.get_ItemGroups_sort("get_mleso_groups", application.getCompany_id(), application.getUser_id(), "0", "name", "1", "").enqueue(new retrofit2.Callback<GroupsResponse>() {
            @Override
            public void onResponse(Call<GroupsResponse> call, Response<GroupsResponse> response) {
                progressStart--;
                DismisDailog();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.itemGroups = response.body().getData();
                        setItemGroup();
                    }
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
     * Loads other items through the equipment endpoint with the get_other_items operation. The
     * rows are parsed as EquipmentLogData and cached in ImportotherItemList.
     */
    public void getOtherItem() {
        progressStart++;
        if (editSearch.hasFocus()) {
            SearchProgerss.setVisibility(View.VISIBLE);
        } else {
            showLoading();
        }
        mAPIService.get_equipmentsSort("get_other_items", application.getCompany_id(), application.getUser_id(), "0", "name", "1").enqueue(new retrofit2.Callback<EquipmentLogResponce>() {
            @Override
            public void onResponse(Call<EquipmentLogResponce> call, Response<EquipmentLogResponce> response) {
                progressStart--;
                DismisDailog();
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.ImportotherItemList = response.body().getData();
                        is_other_tax = response.body().getIs_taxable_other_items();
                        otherItemList = ConstantData.ImportotherItemList;
                        setOtherdata();
                    }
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
     * Fetches one page of server results for the material search at page searchIndex and converts
     * the accumulated rows. It then refills the tab and updates the empty-state view.
     */
    public void getMaterialsSearchList(String str) {
        // -1 means the last page has arrived or the search was cleared, so no request is sent.
        if (searchIndex == -1) {
            loadingMore = false;
            SearchProgerss.setVisibility(View.GONE);
            return;
        }
        SearchProgerss.setVisibility(View.VISIBLE);
        mAPIService.get_materials_sort("get_materials", application.getCompany_id(), application.getUser_id(), "0", "name", "1", str, searchIndex).enqueue(new retrofit2.Callback<MeterialResponse>() {
            @Override
            public void onResponse(Call<MeterialResponse> call, Response<MeterialResponse> response) {
                loadingMore = false;
                SearchProgerss.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        is_material_tax = response.body().getIs_taxable_material_items();
                        // Page 0 starts a new list instead of clearing the old one. The full list
                        // cached in ConstantData is left intact and is used again when the search
                        // is cleared.
                        if (searchIndex == 0) {
                            meterialDataList = new ArrayList<>();
                        }
                        // A page of 250 or more rows may have a successor. After 250 rows on page
                        // 0 the index becomes 1, and 40 rows on page 1 set it to -1.
                        if (response.body().getData().size() >= 250) {
                            searchIndex++;
                        } else {
                            searchIndex = -1;
                        }
                        // Rows from later pages are appended, so the tab shows every page received
                        // so far.
                        meterialDataList.addAll(response.body().getData());

                        setMaterialData();
                        dataFillButton();
                        checkNoData();
                    }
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
     * Same paging as the material search, for equipment rows.
     */
    public void getEquipmentSearchList(String str) {
        if (searchIndex == -1) {
            loadingMore = false;
            SearchProgerss.setVisibility(View.GONE);
            return;
        }
        SearchProgerss.setVisibility(View.VISIBLE);
        mAPIService.get_equipmentsSort("get_equipments", application.getCompany_id(), application.getUser_id(), "0", "name", "1", str, searchIndex).enqueue(new Callback<EquipmentLogResponce>() {
            @Override
            public void onResponse(Call<EquipmentLogResponce> call, Response<EquipmentLogResponce> response) {
                loadingMore = false;
                SearchProgerss.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        is_equipment_tax = response.body().getIs_taxable_equipment_items();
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
     * Same paging as the material search, for labor rows.
     */
    public void getLaborListSearchList(String str) {
        if (searchIndex == -1) {
            SearchProgerss.setVisibility(View.GONE);
            loadingMore = false;
            return;
        }
        SearchProgerss.setVisibility(View.VISIBLE);
        mAPIService.get_laberSort("get_labors", application.getCompany_id(), application.getUser_id(), "0", "name", "1", str, searchIndex).enqueue(new Callback<laberResponce>() {
            @Override
            public void onResponse(Call<laberResponce> call, Response<laberResponce> response) {
                loadingMore = false;
                SearchProgerss.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            is_labor_tax = response.body().getIs_taxable_labor_items();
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
     * Same paging as the material search, for sub-contractor rows.
     */
    public void getSubContractorSearchList(String str) {
        if (searchIndex == -1) {
            SearchProgerss.setVisibility(View.GONE);
            loadingMore = false;
            return;
        }
        SearchProgerss.setVisibility(View.VISIBLE);
        mAPIService.get_csubcontarcter_sort("get_sub_contractors", application.getCompany_id(), application.getUser_id(), "0", "name", "1", str, searchIndex).enqueue(new Callback<SubContracterResponce>() {
            @Override
            public void onResponse(Call<SubContracterResponce> call, Response<SubContracterResponce> response) {
                loadingMore = false;
                SearchProgerss.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        is_subcontractor_tax = response.body().getIs_taxable_subcontractor_items();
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
     * Same paging as the material search, for other items, through the equipment endpoint with the
     * get_other_items operation.
     */
    public void getOtherItemSearchList(String str) {
        if (searchIndex == -1) {
            SearchProgerss.setVisibility(View.GONE);
            loadingMore = false;
            return;
        }
        SearchProgerss.setVisibility(View.VISIBLE);
        mAPIService.get_equipmentsSort("get_other_items", application.getCompany_id(), application.getUser_id(), "0", "name", "1", str, searchIndex).enqueue(new Callback<EquipmentLogResponce>() {
            @Override
            public void onResponse(Call<EquipmentLogResponce> call, Response<EquipmentLogResponce> response) {
                loadingMore = false;
                SearchProgerss.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    if (response.body() != null && response.body().getSuccess().equalsIgnoreCase("1")) {
                        is_other_tax = response.body().getIs_taxable_other_items();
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
     * Returns the name of the type object that getTypeById finds for this value.
     */
    public String getIteFullTypeName(String type) {
        return getTypeById(type).getName();
    }

    /**
     * Toggles an item's favorite flag on the server. When the callback runs, it tints the star,
     * stores the new flag on the item and refreshes the visible list if the favorites filter is
     * on. It then drops every cached list.
     */
    public void updateDirectory(@NonNull AppCompatImageView favoriteImage, ImportData importData) {

        // When checkIdIsEmpty treats the current flag as empty, the new flag is "1"; otherwise it
        // is "0".
        String isFavorite = checkIdIsEmpty(importData.getIs_favorite()) ? "1" : "0";
        Map<String, String> map = new HashMap<>();
        map.put("op", "update_mleso_favorite");
        map.put("item_id", importData.getId());
        map.put("action", importData.getType());
        map.put("is_favorite", isFavorite);
        new PostRequest(AddImport.this, map, true, response -> {
            // The tint follows the new flag: orange when checkIdIsEmpty treats it as set, gray
            // otherwise.
            if (!checkIdIsEmpty(isFavorite)) {
                favoriteImage.setColorFilter(ContextCompat.getColor(AddImport.this, R.color.light_orrange));
            } else {
                favoriteImage.setColorFilter(ContextCompat.getColor(AddImport.this, R.color.line_gray));
            }
            importData.setIs_favorite(isFavorite);
            // A filtered list only needs refreshing when the favorites box is checked; the groups
            // tab refreshes the expandable adapter instead.
            if (selectedButton != BUTTON_MY_GROUP) {
                if(cb_show_fav.isChecked()){
                    if (commanAdepter != null)
                        commanAdepter.justRefresh();
                }

            } else {
                if(cb_show_fav.isChecked()) {
                    if (expandebleadapter != null)
                        expandebleadapter.justRefresh();
                }
            }
            // Clearing all six caches makes the next setItemList or group load fetch fresh rows
            // from the server, so they carry the changed favorite flag.
            ConstantData.ImportmeterialArrayList = null;
            ConstantData.ImportequipmentLogList = null;
            ConstantData.ImportotherItemList = null;
            ConstantData.ImportlaberList = null;
            ConstantData.ImportsubContracterArrayList = null;
            ConstantData.itemGroups = null;
        }).execute();
    }
}
