/*
 * Holds the state that screens share through static fields, with the helpers they call on it.
 * Dates go through a strict US-locale SimpleDateFormat built for each call; a failed parse gives
 * null, which most public helpers turn into the input text, "", "0", 0 or now instead of throwing.
 * The recurring-event helpers work on a lenient Calendar and clamp day and month so short months
 * do not roll into the next. Stored login data must be loaded with getData before LOGIN_PREF_DATA
 * is read, and clearDate resets the session lists.
 */
package com.torvenor.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Address;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Patterns;

import androidx.fragment.app.Fragment;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.local.SharedPreferenceHelper;
import com.torvenor.model.AccessModuleModel;
import com.torvenor.model.AccessModules;
import com.torvenor.model.BillsItem;
import com.torvenor.model.CalenderEvent;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.ChangeOrderItemsData;
import com.torvenor.model.CheckListSection;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CollectionsEvent;
import com.torvenor.model.CurrentCrewEmployee;
import com.torvenor.model.DefaultSettingData;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.EquipmentLogTimeCardData;
import com.torvenor.model.EstimateData;
import com.torvenor.model.ExpenseData;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.FormsAndCheckListFormData;
import com.torvenor.model.GroupDetails;
import com.torvenor.model.Groups;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ImportData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.LaberData;
import com.torvenor.model.LoginUserData;
import com.torvenor.model.MeterialData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.model.Projects;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.RoleModel;
import com.torvenor.model.Schedule_Colletions;
import com.torvenor.model.ScheduleResponce;
import com.torvenor.model.ScheduleTaskResponce;
import com.torvenor.model.ServiceData;
import com.torvenor.model.ServiceDetails;
import com.torvenor.model.ServiceTicketItemData;
import com.torvenor.model.SubContarcterData;
import com.torvenor.model.TagCategoryData;
import com.torvenor.model.TagData;
import com.torvenor.model.TaxRateData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.Time_off;
import com.torvenor.model.TopicNameData;
import com.torvenor.model.TypeData;
import com.torvenor.model.Types;
import com.torvenor.model.WorkOrderItem;
import com.torvenor.retrofit.APIService;
import com.torvenor.retrofit.RetrofitClient;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.dashboard.dashboard2.DashBoardFragment2;
import com.torvenor.ui.fragment.Calendarfragment;
import com.torvenor.ui.fragment.DirectoryFragment;
import com.torvenor.ui.fragment.FileAndPhotosFragment;
import com.torvenor.ui.fragment.TimeCardFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.Place;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The app's shared state and helpers: the API service, the login payload, the records one screen
 * hands to the next (selection maps, the item being edited, lists fetched once), date and time
 * conversions, image and file helpers, and small dialogs.
 */
public class ConstantData {

    /*
     * Constants. The web pages below are on the app's web host (MyBuildConfig.APP_URL); their paths
     * and the analytics token are not in the code and are plain placeholders.
     */
    public static final String COMMING_SOON = MyBuildConfig.APP_URL + "coming-soon";
    public static final String SUPPORT_USERPANNEL = MyBuildConfig.APP_URL + "support";
    public static final String MIXPANEL_TOKEN = "";
    /** Mask of a phone field ('9' = a digit) when the company sets no phone format. */
    public static final String DEFAULT_PHONE_FORMATE = "(999) 999-9999";

    /** The format dates travel in between the app and the server. */
    private static final String SERVER_DATE = "yyyy-MM-dd";
    /** Calendar (scheduler) events: start and end dates with time. */
    private static final String EVENT_DATE_TIME = "yyyy-MM-dd HH:mm";
    /**
     * The 12-hour form the time fields show; parsers try it before "HH:mm", which would read
     * "02:30 PM" as 02:30 and drop the PM.
     */
    private static final String TIME_12H = "hh:mm a";

    /* The login payload and the stored login data. */
    public static LoginUserData loginUserData;
    /**
     * Null until getData runs and again after clearUserData; setUserData writes nothing while it
     * is null.
     */
    public static CommonUserPrefrance LOGIN_PREF_DATA;

    /* Screens that others refresh while they are open; null when closed. */
    public static MainActivity mainActivity;
    /**
     * Holding a screen in one of these keeps that instance reachable until the field is cleared.
     */
    public static DashBoardFragment2 dashBoardFragment2;
    public static DirectoryFragment directoryFragment;
    public static FileAndPhotosFragment fileAndphotosFragment;
    public static TimeCardFragment timeCardFragment;
    public static Calendarfragment importCalendarFragment;
    public static Fragment crewScheduleFragment;

    /* Lists fetched once and kept for the session. */
    public static ArrayList<Employee> directoryAllList;
    public static ArrayList<Employee> customerAllList;
    public static ArrayList<Employee> employeesAllList;
    public static ArrayList<Employee> directoryAllListwithLeads;
    public static ArrayList<GroupDetails> myGroup;
    public static ServiceDetails serviceDetails;
    public static ArrayList<ServiceData> scopeOfService;
    public static ArrayList<ProjectData> projectAllList;
    public static ArrayList<Types> custom_generic_projectsList;
    public static ArrayList<CodeCostData> costCodeArrayList;
    public static ArrayList<TagData> tagDataArrayList;
    public static ArrayList<TagCategoryData> tagCategoryList;
    public static ArrayList<TagCategoryData> tagTCCategoryList;
    /**
     * Starts as an empty map and clearDate replaces it with a new empty one rather than null, so
     * callers can put and get without a null check.
     */
    public static LinkedHashMap<String, TagCategoryData> tagCategoryHashMap = new LinkedHashMap<>();
    public static ArrayList<TaxRateData> taxRateArrayList;
    public static ArrayList<TypeData> projectTypeArray;
    /**
     * Like tagCategoryHashMap, non-null at start and after clearDate.
     */
    public static ArrayList<TypeData> LeadTypeArray = new ArrayList<>();
    public static ArrayList<TypeData> reletionShipArray;
    public static ArrayList<TypeData> IncidentsTypeArray;
    public static ArrayList<TypeData> SCTypeArray;
    public static ArrayList<TypeData> WriteUpDisciplineCustumDataArrayList;
    public static ArrayList<TypeData> billesCustumDataArrayList;
    public static ArrayList<TypeData> paymentdepositArrayList;
    public static ArrayList<RoleModel> rolesArrayList;
    public static ArrayList<AccessModuleModel> rolesAccessModulesArrayList;
    public static HashMap<String, AccessModules> mapAccessModulesArrayList;
    public static ArrayList<TopicNameData> topicNameList;
    public static ArrayList<ServiceData> topicServiceDatas;
    public static ArrayList<FormsAndCheckListFormData> formsArrayList;
    public static ArrayList<Groups> itemGroups;
    public static ArrayList<String> extentionList;
    public static ArrayList<EquipmentLogData> equipmentLogList;
    public static ArrayList<EquipmentLogData> equipmentList;
    public static ArrayList<MeterialData> materialList;
    public static ArrayList<MeterialData> meterialArrayList;
    public static ArrayList<EstimateData> estimateAllList;
    public static ArrayList<SubContarcterData> subContracterArrayList;
    public static ArrayList<FilesAndPhotosData> filesAndPhotosArrayList;
    public static ArrayList<TimeCardData> timeCardArrayList;
    /**
     * The import lists start empty and clearDate does not touch them, so their contents carry over
     * until the code that fills them clears them.
     */
    public static ArrayList<EquipmentLogData> ImportequipmentLogList = new ArrayList<>();
    public static ArrayList<LaberData> ImportlaberList = new ArrayList<>();
    public static ArrayList<MeterialData> ImportmeterialArrayList = new ArrayList<>();
    public static ArrayList<EquipmentLogData> ImportotherItemList = new ArrayList<>();
    public static ArrayList<SubContarcterData> ImportsubContracterArrayList = new ArrayList<>();
    public static DefaultSettingData defaultSettingData;
    public static CollectionsEvent collections;
    /**
     * Both calendar lists start empty and clearDate replaces them with new empty lists.
     */
    public static ArrayList<Projects> projectCalenderArrayList = new ArrayList<>();
    public static ArrayList<CalenderEvent> calenderEventArrayList = new ArrayList<>();
    public static ArrayList<CalenderEvent> calenderEventFullArrayList;
    public static ArrayList<Employee> chatPersonalPreviewList;

    /* Company settings read by several screens. */
    public static String isQuickBookSync = "";
    /**
     * Empty arrays rather than null, here and after clearDate, so a loop over the accounts needs
     * no null check.
     */
    public static String[] qbAccount = new String[0];
    public static String[] qbPaymentAccount = new String[0];
    public static String has_labor_tc_cost_codes = "";
    public static String has_project_based_cost_codes = "";
    public static String auto_schedule_appointment = "";
    public static String weather_zip = "";
    public static String tm_tc_group_by = "";
    public static String OWNRFI = "";
    public static String OWNComplianceNotice = "";
    public static String OWNScheduleNotice = "";
    /**
     * The three counters start at 0; clearDate leaves them, and the three OWN strings, as they
     * are.
     */
    public static int OWNRFINumber;
    public static int OWNComplianceNoticeNumber;
    public static int OWNScheduleNoticeNumber;

    /* What one screen hands to the next: selections and the record being edited. */
    public static LinkedHashMap<String, Employee> seletedHashMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, Employee> seletedHashMap2 = new LinkedHashMap<>();
    public static LinkedHashMap<String, ProjectData> seletedProjectMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, ImportData> seletedHashMapImportData = new LinkedHashMap<>();
    public static LinkedHashMap<String, MeterialData> seletedMeterialHashMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, EquipmentLogData> seletedEquipmentHashMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, TagData> seletedtagMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, com.torvenor.model.VehiclesData> seletedVehicleHashMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, ServiceData> serviceDataHashMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, BillsItem> seletedTimeMatrialBillData = new LinkedHashMap<>();
    public static LinkedHashMap<String, InvoiceItemData> seletedTimeMatrialBillData2 = new LinkedHashMap<>();
    public static LinkedHashMap<String, ChangeOrderData> seletedTimeMatrialChangeorderData = new LinkedHashMap<>();
    public static LinkedHashMap<String, EquipmentLogTimeCardData> seletedTimeMatrialEquipmentLogData = new LinkedHashMap<>();
    public static LinkedHashMap<String, InvoiceItemData> seletedTimeMatrialEquipmentLogData2 = new LinkedHashMap<>();
    public static LinkedHashMap<String, ExpenseData> seletedTimeMatrialExpenseData = new LinkedHashMap<>();
    public static LinkedHashMap<String, InvoiceItemData> seletedTimeMatrialExpenseData2 = new LinkedHashMap<>();
    public static LinkedHashMap<String, PurchaseOrderData> seletedTimeMatrialPurcheshOrder = new LinkedHashMap<>();
    public static LinkedHashMap<String, InvoiceItemData> seletedTimeMatrialPurcheshOrder2 = new LinkedHashMap<>();
    public static LinkedHashMap<String, TimeCardData> seletedTimeMatrialTimecardData = new LinkedHashMap<>();
    public static LinkedHashMap<String, TimeCardData> seletedTimeMatrialTimeCardrData = new LinkedHashMap<>();
    public static LinkedHashMap<String, InvoiceItemData> changeOrderSelected = new LinkedHashMap<>();
    public static LinkedHashMap<String, InvoiceItemData> estimentOrderSelected = new LinkedHashMap<>();
    public static LinkedHashMap<String, InvoiceItemData> estimentSectionOrderSelected = new LinkedHashMap<>();
    public static LinkedHashMap<String, InvoiceItemData> workOrderSelected = new LinkedHashMap<>();
    public static LinkedHashMap<String, ChangeOrderItemsData> changeOrderItemsListSelected = new LinkedHashMap<>();
    public static LinkedHashMap<String, ChangeOrderItemsData> itemsListCorSelected = new LinkedHashMap<>();
    public static LinkedHashMap<String, ProjectEstimateItemsData> estimateItemsListSelected = new LinkedHashMap<>();
    public static LinkedHashMap<String, ProjectEstimateItemsData> invoiceItemsListSelected = new LinkedHashMap<>();
    public static LinkedHashMap<String, WorkOrderItem> workOrderItemsListSelected = new LinkedHashMap<>();
    /**
     * Unlike the maps around it, this one starts as null.
     */
    public static LinkedHashMap<String, InvoiceItemData> invoiceItems;
    public static LinkedHashMap<String, ImageSelect> selectedAttachments = new LinkedHashMap<>();
    public static ArrayList<ImportData> selectedImport = new ArrayList<>();
    public static ArrayList<String> selectedSectionIds = new ArrayList<>();
    public static ArrayList<CheckListSection> sectionDataTodoTempleteArrayList;
    public static ArrayList<ImageSelect> imageSelectArrayListZoom = new ArrayList<>();
    public static ArrayList<ImageSelect> imageSelectsArrayList = new ArrayList<>();
    public static ArrayList<ImageSelect> imageSelectArraySendEmail = new ArrayList<>();
    public static ArrayList<String> shareImageList;
    public static ArrayList<JsonObject> crewStopInjuryObj;
    public static ImageSelect imageSelectData;
    public static InvoiceItemData invoiceItemData;
    public static InvoiceItemData estimentitems;
    public static ProjectEstimateItemsData projectEstimateItemsData;
    public static ProjectEstimateItemsData purcheseOrderItem;
    public static ProjectEstimateItemsData subContracterItem;
    public static ServiceTicketItemData serviceTicketItemData;
    public static WorkOrderItem workOrderItem;
    public static TimeCardData timeCardData;
    public static CalenderEvent calenderEvent;
    public static ScheduleResponce ScheduleResponce;
    public static ScheduleTaskResponce.Data scheduleTaskDetail;
    public static Schedule_Colletions schedule_colletions;
    public static boolean isSubmitEstimateApprove;
    public static String SingnatureUrl;
    public static String TaskId = "";
    public static int TempPosition;
    public static int image_position;
    public static String image_note = "";
    public static String image_tag = "";
    public static String image_url_heder = "";

    /* ---------------------------------------------------------------- the API */

    private static APIService apiService;

    /**
     * The service.php API of the server (MyBuildConfig.BASE_URL). With a screen, replies that
     * close the account show their dialog on it.
     */
    public static APIService getAPIService(Context context) {
        // Without a context it falls back to the single cached service below.
        if (context == null) {
            return getAPIService();
        }
        // A service made with a context is built on each call and not kept in apiService, so it
        // belongs to that screen only.
        return RetrofitClient.getClient(MyBuildConfig.BASE_URL, context).create(APIService.class);
    }

    public static APIService getAPIService() {
        // Created on the first context-less call and reused after that.
        if (apiService == null) {
            apiService = RetrofitClient.getClient(MyBuildConfig.BASE_URL, null).create(APIService.class);
        }
        return apiService;
    }

    /**
     * The same API on another base, e.g. the suggestion site the login payload names.
     */
    public static APIService getAPIServiceBase(String baseUrl, Context context) {
        // Not cached; each call builds a service for the given base URL.
        return RetrofitClient.getClient(baseUrl, context).create(APIService.class);
    }

    /** Shows why a request failed. */
    public static void ErrorMessage(Context context, Throwable t) {
        ContractorApplication.showErrorToast(context, t);
    }

    public static boolean isConnected(Context context) {
        // With no context there is nothing to ask, so it reports offline.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        // Only Wi-Fi, cellular and Ethernet transports count; null capabilities give false.
        return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
    }

    /* ---------------------------------------------------------------- stored login data */

    private static final String LOGIN_DATA = "login_pref_data";
    private static final String LOGIN_EMAIL = "login_pref_email";
    private static final String LOGIN_PASSWORD = "login_pref_password";
    private static final String REMEMBER = "login_pref_remember";

    /** Loads the stored login data into LOGIN_PREF_DATA (empty strings when none is stored). */
    public static void getData(Context context) {
        // A new helper is made on each call, and LOGIN_PREF_DATA is replaced by a fresh object
        // rather than updated in place.
        SharedPreferenceHelper preferences = new SharedPreferenceHelper(context);
        CommonUserPrefrance data = new CommonUserPrefrance();
        data.data = preferences.getString(LOGIN_DATA);
        data.email = preferences.getString(LOGIN_EMAIL);
        data.password = preferences.getString(LOGIN_PASSWORD);
        LOGIN_PREF_DATA = data;
    }

    /** Stores LOGIN_PREF_DATA, the login payload as JSON with the remembered email and password. */
    public static void setUserData(Context context) {
        // Nothing to save until getData has loaded an object or a caller has set one.
        if (LOGIN_PREF_DATA == null) {
            return;
        }
        SharedPreferenceHelper preferences = new SharedPreferenceHelper(context);
        // Null fields are stored as "" so a later getData reads strings back.
        preferences.putString(LOGIN_DATA, LOGIN_PREF_DATA.data == null ? "" : LOGIN_PREF_DATA.data);
        preferences.putString(LOGIN_EMAIL, LOGIN_PREF_DATA.email == null ? "" : LOGIN_PREF_DATA.email);
        preferences.putString(LOGIN_PASSWORD, LOGIN_PREF_DATA.password == null ? "" : LOGIN_PREF_DATA.password);
    }

    public static void clearUserData(Context context) {
        SharedPreferenceHelper preferences = new SharedPreferenceHelper(context);
        // Only the three login keys are removed; the REMEMBER flag stays, so isReminder keeps its
        // answer.
        preferences.remove(LOGIN_DATA);
        preferences.remove(LOGIN_EMAIL);
        preferences.remove(LOGIN_PASSWORD);
        // The in-memory copy goes too, so setUserData writes nothing until getData runs again.
        LOGIN_PREF_DATA = null;
    }

    public static boolean isReminder(Context context) {
        // False when the flag was never stored.
        return new SharedPreferenceHelper(context).getBoolean(REMEMBER, false);
    }

    public static void setReminder(Context context, boolean remember) {
        new SharedPreferenceHelper(context).putBoolean(REMEMBER, remember);
    }

    /** Forgets the lists and selections of the session, as at logout. */
    public static void clearDate() {
        // Most cached lists go back to null, while tagCategoryHashMap, LeadTypeArray and the two
        // calendar lists get new empty objects, so code that reads them at once still finds a
        // collection. Screen references, loginUserData, company settings other than the QuickBooks
        // ones, the import lists and most selection maps are left as they are.
        directoryAllList = null;
        customerAllList = null;
        employeesAllList = null;
        directoryAllListwithLeads = null;
        myGroup = null;
        serviceDetails = null;
        scopeOfService = null;
        projectAllList = null;
        custom_generic_projectsList = null;
        costCodeArrayList = null;
        tagDataArrayList = null;
        tagCategoryList = null;
        tagTCCategoryList = null;
        tagCategoryHashMap = new LinkedHashMap<>();
        taxRateArrayList = null;
        projectTypeArray = null;
        LeadTypeArray = new ArrayList<>();
        reletionShipArray = null;
        IncidentsTypeArray = null;
        SCTypeArray = null;
        WriteUpDisciplineCustumDataArrayList = null;
        billesCustumDataArrayList = null;
        paymentdepositArrayList = null;
        rolesArrayList = null;
        rolesAccessModulesArrayList = null;
        mapAccessModulesArrayList = null;
        topicNameList = null;
        topicServiceDatas = null;
        formsArrayList = null;
        itemGroups = null;
        extentionList = null;
        equipmentLogList = null;
        equipmentList = null;
        materialList = null;
        meterialArrayList = null;
        estimateAllList = null;
        subContracterArrayList = null;
        filesAndPhotosArrayList = null;
        timeCardArrayList = null;
        defaultSettingData = null;
        collections = null;
        calenderEventFullArrayList = null;
        calenderEventArrayList = new ArrayList<>();
        projectCalenderArrayList = new ArrayList<>();
        isQuickBookSync = "";
        qbAccount = new String[0];
        qbPaymentAccount = new String[0];
        seletedHashMap = new LinkedHashMap<>();
        seletedHashMap2 = new LinkedHashMap<>();
        seletedProjectMap = new LinkedHashMap<>();
        shareImageList = null;
    }

    /** Push token and its id as an older build of the app stored them, else "". */
    public static String getOldFirebaseToken(Context context) {
        // Read from the default shared preferences file; "" when the key is absent.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("firebase_token", "");
    }

    public static String getOldTokenId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("token_id", "");
    }

    /* ---------------------------------------------------------------- dates and times */

    private static SimpleDateFormat format(String pattern) {
        // A new formatter per call, since SimpleDateFormat keeps parse state and must not be
        // shared between threads. Locale.US keeps month names and AM/PM in English whatever the
        // device language; setLenient(false) rejects out-of-range fields, so "02/30/2024" fails
        // instead of rolling on to March 1.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        return format;
    }

    private static Date parse(String pattern, CharSequence value) {
        if (value == null || pattern == null) {
            return null;
        }
        try {
            // The text is trimmed first. An invalid pattern throws IllegalArgumentException from
            // the constructor and gives null, like text that does not read.
            // DateFormat.parse(String) reads from the start and ignores anything after the
            // pattern, so "2024-03-05 14:30" reads under "yyyy-MM-dd" as midnight of that day.
            return format(pattern).parse(value.toString().trim());
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }

    /** The first of the patterns that reads value. */
    private static Date parseAny(CharSequence value, String... patterns) {
        // Tries the patterns in the given order and stops at the first success, so a longer
        // pattern must come before any pattern it starts with.
        for (String pattern : patterns) {
            Date date = parse(pattern, value);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    private static Date parseDateTime(CharSequence value, String dateFormat) {
        // Time patterns come first so the time is not cut off: "03/05/2024 02:30 PM" with
        // dateFormat "MM/dd/yyyy" matches the first pattern as 14:30, while the date-only patterns
        // at the end would read it as midnight. The fixed yyyy-MM-dd patterns catch values already
        // in server form. A null dateFormat makes the combined patterns fail as invalid, which
        // leaves the fixed ones.
        return parseAny(value, dateFormat + " " + TIME_12H, dateFormat + " HH:mm:ss", dateFormat + " HH:mm",
                "yyyy-MM-dd " + TIME_12H, "yyyy-MM-dd HH:mm:ss", EVENT_DATE_TIME, dateFormat, SERVER_DATE);
    }

    /**
     * The company's date format (the server's PHP form, e.g. "m/d/Y") as a Java pattern
     * ("MM/dd/yyyy"). A Java pattern is kept as it is; none gives "MM/dd/yyyy".
     */
    public static String getDateFormate(String serverFormat) {
        // No format set gives the US default.
        if (serverFormat == null || serverFormat.trim().isEmpty()) {
            return "MM/dd/yyyy";
        }
        String value = serverFormat.trim();
        // Doubled Java letters mark a pattern already in Java form; a PHP format uses single
        // letters and goes on to the translation.
        if (value.contains("yy") || value.contains("dd") || value.contains("MM")) {
            return value;
        }
        StringBuilder pattern = new StringBuilder();
        // Each PHP letter maps to its Java pattern and any other character, separators included,
        // is copied: "d/m/Y" gives "dd/MM/yyyy" and "M j, Y" gives "MMM d, yyyy".
        for (char c : value.toCharArray()) {
            switch (c) {
                case 'd':
                    pattern.append("dd");
                    break;
                case 'j':
                    pattern.append("d");
                    break;
                case 'm':
                    pattern.append("MM");
                    break;
                case 'n':
                    pattern.append("M");
                    break;
                case 'M':
                    pattern.append("MMM");
                    break;
                case 'F':
                    pattern.append("MMMM");
                    break;
                case 'Y':
                    pattern.append("yyyy");
                    break;
                case 'y':
                    pattern.append("yy");
                    break;
                case 'D':
                    pattern.append("EEE");
                    break;
                case 'l':
                    pattern.append("EEEE");
                    break;
                default:
                    pattern.append(c);
            }
        }
        return pattern.toString();
    }

    /** Now, as the query of every request carries it. */
    public static String GetCurruntTDateAndTime() {
        // The device's local time in 24-hour form with seconds, e.g. "2024-03-05 14:30:00".
        return format("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String getCurrentDate(String dateFormat) {
        // A null or empty format falls back to yyyy-MM-dd.
        return getCurrentDateTime(dateFormat == null || dateFormat.isEmpty() ? SERVER_DATE : dateFormat);
    }

    public static String getCurrentDateTime(String pattern) {
        return format(pattern).format(new Date());
    }

    /** The current time as the time fields show it, e.g. "09:05 AM". */
    public static String updateCurrentTime() {
        return format(TIME_12H).format(new Date());
    }

    /** A date typed in the company format, as the server takes it (MM/dd/yyyy). */
    public static String convvertDateTommddyyyy(String dateFormat, CharSequence date) {
        // Text that does not read in dateFormat is returned as it is ("" for null). With
        // dateFormat "dd/MM/yyyy", "05/03/2024" gives "03/05/2024".
        Date value = parse(dateFormat, date);
        return value == null ? (date == null ? "" : date.toString()) : format("MM/dd/yyyy").format(value);
    }

    public static String convvertDateTommddyyyy(String dateFormat, long millis) {
        // The instant is shown in the device's time zone.
        return format("MM/dd/yyyy").format(new Date(millis));
    }

    /** A date typed in the company format as yyyy-MM-dd. */
    public static String convvertDateToyyyymmdd(String dateFormat, CharSequence date) {
        // "03/05/2024" in MM/dd/yyyy gives "2024-03-05"; unreadable text comes back unchanged.
        Date value = parse(dateFormat, date);
        return value == null ? (date == null ? "" : date.toString()) : format(SERVER_DATE).format(value);
    }

    public static String convvertDateToyyyy_mm_dd(String dateFormat, CharSequence date) {
        // Same result as convvertDateToyyyymmdd.
        return convvertDateToyyyymmdd(dateFormat, date);
    }

    /** date from sourceFormat to targetFormat; unchanged when it does not read. */
    public static String getFormattedDate(String targetFormat, String sourceFormat, String date) {
        Date value = parse(sourceFormat, date);
        // Target "MMM d, yyyy", source "yyyy-MM-dd" and "2024-03-05" give "Mar 5, 2024".
        return value == null ? (date == null ? "" : date) : format(targetFormat).format(value);
    }

    /** A date, with or without its time, in outFormat. */
    public static String getDate(String date, String outFormat) {
        // outFormat is both a read pattern and the output: "2024-03-05 14:30:00" with "MM/dd/yyyy"
        // fails the MM/dd/yyyy patterns, since 2024 is no month, matches "yyyy-MM-dd HH:mm:ss" and
        // comes out as "03/05/2024".
        Date value = parseDateTime(date, outFormat);
        return value == null ? (date == null ? "" : date) : format(outFormat).format(value);
    }

    /** The day of a date, e.g. "14", for calendar headers. */
    public static String getDateinStringDate(String date, String dateFormat) {
        Date value = parseDateTime(date, dateFormat);
        // "d" has no leading zero, so "2024-03-05" gives "5"; unreadable text gives "".
        return value == null ? "" : format("d").format(value);
    }

    public static long getDateToMillis(String dateFormat, CharSequence date) {
        Date value = parse(dateFormat, date);
        // 0L when the text does not read, which is also the instant 1970-01-01 00:00 UTC, so
        // callers cannot tell the two apart.
        return value == null ? 0L : value.getTime();
    }

    public static long getDateTimeToMillis(String dateFormat, CharSequence dateTime) {
        Date value = parseDateTime(dateTime, dateFormat);
        return value == null ? 0L : value.getTime();
    }

    /** A calendar event's server date and time (yyyy-MM-dd HH:mm) in millis. */
    public static long getDateTimeToMillisStaticFormat(String dateTime) {
        // 0L when none of the patterns in getDateTimeToDate reads the text.
        Date value = getDateTimeToDate(dateTime);
        return value == null ? 0L : value.getTime();
    }

    public static Date getDateTimeToDate(String dateTime) {
        // Twelve-hour first, then with seconds, then with minutes, then the date alone as
        // midnight.
        return parseAny(dateTime, "yyyy-MM-dd " + TIME_12H, "yyyy-MM-dd HH:mm:ss", EVENT_DATE_TIME, SERVER_DATE);
    }

    public static Calendar getCalanderObject(String dateTime) {
        Calendar calendar = Calendar.getInstance();
        // An unreadable value leaves the calendar at the current moment, so callers get now rather
        // than an error.
        Date value = getDateTimeToDate(dateTime);
        if (value != null) {
            calendar.setTime(value);
        }
        return calendar;
    }

    public static String getMillisToDate(String dateFormat, long millis) {
        // Formatted in the device's time zone.
        return format(dateFormat).format(new Date(millis));
    }

    public static String getMillisToDateTime(String dateFormat, long millis) {
        // The date in dateFormat followed by the 12-hour time, e.g. "03/05/2024 02:30 PM".
        return format(dateFormat + " " + TIME_12H).format(new Date(millis));
    }

    /** A time of day ("hh:mm a") as a Date of today's calendar day 1970-01-01. */
    public static Date getTimeToDate(String time) {
        Date value = parseAny(time, TIME_12H, "HH:mm:ss", "HH:mm");
        // A parsed time lands on 1970-01-01 in the device's time zone, e.g. "02:30 PM" is 14:30 on
        // that day; unlike getTimeToMillis, an unreadable time gives the current moment.
        return value == null ? new Date() : value;
    }

    public static long getTimeToMillis(String time) {
        Date value = parseAny(time, TIME_12H, "HH:mm:ss", "HH:mm");
        // Both times sit on the same 1970 day, so their millis compare and subtract: "09:00 AM"
        // and "05:30 PM" differ by 30,600,000 ms, 8.5 hours. 0L when unreadable.
        return value == null ? 0L : value.getTime();
    }

    /** A server time ("14:30:00") as the time fields show it ("02:30 PM"). */
    public static String getFormattedTime(String time) {
        // "14:30:00" fails "hh:mm a" for want of an AM/PM and reads as "HH:mm:ss", giving "02:30
        // PM".
        Date value = parseAny(time, TIME_12H, "HH:mm:ss", "HH:mm");
        return value == null ? (time == null ? "" : time) : format(TIME_12H).format(value);
    }

    /** time plus minutes, in pattern. */
    public static String Addminutes(String time, int minutes, String pattern) {
        // The given pattern is tried first. "09:45 AM" plus 30 in "hh:mm a" gives "10:15 AM"; as
        // only the time is written, "11:45 PM" plus 30 wraps to "12:15 AM". Negative minutes go
        // back, and an unreadable time comes back unchanged.
        Date value = parseAny(time, pattern, TIME_12H, "HH:mm");
        if (value == null) {
            return time;
        }
        return format(pattern).format(new Date(value.getTime() + TimeUnit.MINUTES.toMillis(minutes)));
    }

    /** A chat time: the time alone for today, else the date and time. */
    public static String getChatConvertDate(String dateTime, String dateFormat, String timeFormat) {
        // Only forms with a date and a time are read; an unreadable value is returned as it is.
        Date value = parseAny(dateTime, "yyyy-MM-dd " + TIME_12H, "yyyy-MM-dd HH:mm:ss", EVENT_DATE_TIME);
        if (value == null) {
            return dateTime == null ? "" : dateTime;
        }
        String day = format(SERVER_DATE).format(value);
        // Compares calendar days in the device's time zone, so a message from 23:59 yesterday
        // shows with its date.
        if (day.equals(format(SERVER_DATE).format(new Date()))) {
            return format(timeFormat).format(value);
        }
        return format(dateFormat + " " + timeFormat).format(value);
    }

    public static boolean isCheckFormat(String date, String pattern) {
        // Parsing stops at the end of the pattern and numeric fields accept fewer digits, so
        // "2024-3-5" and "2024-03-05 10:00" both pass as yyyy-MM-dd; the check is that the start
        // reads, not that the whole text matches.
        return parse(pattern, date) != null;
    }

    public static boolean isYYYYMMDDFormat(String date) {
        return isCheckFormat(date, SERVER_DATE);
    }

    /** date plus days, read in inFormat and written in outFormat. */
    public static String dateModifiy(String date, String inFormat, String outFormat, int days) {
        // "2024-02-28" in yyyy-MM-dd plus 2 days written as MM/dd/yyyy gives "03/01/2024", since
        // 2024 has Feb 29; negative days go back. Unreadable input comes back unchanged.
        Date value = parse(inFormat, date);
        if (value == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(value);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(outFormat).format(calendar.getTime());
    }

    /** Whole days from start to end. */
    public static int diffrentTwoDate(String start, String end, String dateFormat) {
        Date from = parse(dateFormat, start);
        Date to = parse(dateFormat, end);
        if (from == null || to == null) {
            return 0;
        }
        // Rounded rather than truncated, so a day of 23 or 25 hours across a daylight-saving
        // change still counts as one: 47 hours is 1.96 days, rounded to 2. End before start gives
        // a negative count; unreadable dates give 0.
        return (int) Math.round((to.getTime() - from.getTime()) / (double) TimeUnit.DAYS.toMillis(1));
    }

    /** Part of a date: "day", "month" (0-11, as Calendar.MONTH) or "year". */
    public static String GetDaymonthYearOfDate(String dateFormat, String date, String part) {
        Date value = parse(dateFormat, date);
        if (value == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(value);
        // Any part other than "day" or "month" yields the year. For "2024-03-05", "month" gives
        // "2" because Calendar counts from 0.
        switch (part) {
            case "day":
                return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
            case "month":
                return String.valueOf(calendar.get(Calendar.MONTH));
            default:
                return String.valueOf(calendar.get(Calendar.YEAR));
        }
    }

    private static int field(String date, String dateFormat, int field) {
        // 0 when unreadable, which for MONTH is also January.
        Date value = parse(dateFormat, date);
        if (value == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(value);
        return calendar.get(field);
    }

    /** The month of a date, 0-11 as Calendar counts them. */
    public static int Getmonth(String date, String dateFormat) {
        return field(date, dateFormat, Calendar.MONTH);
    }

    public static int getMonthinDate(String date, String dateFormat) {
        return Getmonth(date, dateFormat);
    }

    public static int GetYear(String date, String dateFormat) {
        return field(date, dateFormat, Calendar.YEAR);
    }

    public static int getYearinDate(String date, String dateFormat) {
        return GetYear(date, dateFormat);
    }

    /** First and last day of this month (yyyy-MM-dd), the default span of reports. */
    public static String getStartDateOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // Written as MM/dd/yyyy, e.g. "03/01/2024" for any day of March 2024.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format("MM/dd/yyyy").format(calendar.getTime());
    }

    public static String getLastDateOfMonth() {
        Calendar calendar = Calendar.getInstance();
        // getActualMaximum gives the real length of the current month, 29 in February 2024, so the
        // result is "02/29/2024".
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format("MM/dd/yyyy").format(calendar.getTime());
    }

    /** An event's date and time typed in the company format, in the form the event screen sends ("2024-03-05 09:00 AM"). */
    public static String getStartEndDateFormationg(String dateTime, String dateFormat) {
        // "03/05/2024 09:00 AM" with "MM/dd/yyyy" gives "2024-03-05 09:00 AM"; a date without a
        // time reads as midnight and gives "12:00 AM".
        Date value = parseDateTime(dateTime, dateFormat);
        return value == null ? (dateTime == null ? "" : dateTime) : format("yyyy-MM-dd " + TIME_12H).format(value);
    }

    /** An event date (calendar form) in seconds since 1970, as the calendar keys occurrences. */
    public static String getSecond(String dateTime) {
        Date value = parseAny(dateTime, "yyyy-MM-dd " + TIME_12H, EVENT_DATE_TIME, "yyyy-MM-dd HH:mm:ss");
        // Counted from the instant the local date and time stand for in the device's time zone;
        // "0" when none of the three forms reads.
        return value == null ? "0" : String.valueOf(TimeUnit.MILLISECONDS.toSeconds(value.getTime()));
    }

    /** Seconds from start to end. */
    public static String getSecondTwoDate(String start, String end, String pattern) {
        Date from = parse(pattern, start);
        Date to = parse(pattern, end);
        if (from == null || to == null) {
            return "0";
        }
        // Negative when end is before start; "0" if either does not read.
        return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(to.getTime() - from.getTime()));
    }

    /**
     * The end of an event that starts at date and lasts lengthSeconds, in pattern. For a full-day
     * event (fullDay) an end at midnight is shown on the day before.
     */
    public static String getEndDate(String date, long lengthSeconds, String pattern, boolean fullDay) {
        // The given pattern is tried before the server forms and the result is written in pattern;
        // the input comes back unchanged when none reads.
        Date value = parseAny(date, pattern, EVENT_DATE_TIME, "yyyy-MM-dd HH:mm:ss");
        if (value == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(value.getTime() + TimeUnit.SECONDS.toMillis(lengthSeconds));
        // A one-day event from "2024-03-05 00:00" lasting 86400 seconds ends at 03-06 00:00;
        // taking one minute off gives 03-05 23:59, keeping it on its own day. A zero length stays
        // at the start.
        if (fullDay && calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0 && lengthSeconds > 0) {
            calendar.add(Calendar.MINUTE, -1);
        }
        return format(pattern).format(calendar.getTime());
    }

    /** The last day of an event that spans days days from date. */
    public static String getEndDateDaySpen(String date, String pattern, boolean fullDay, int days) {
        Date value = parse(pattern, date);
        if (value == null) {
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(value);
        // A span of 1 ends on the start day and a span of 3 two days later; 0 or less is treated
        // as 1.
        calendar.add(Calendar.DAY_OF_MONTH, Math.max(days - 1, 0));
        return format(pattern).format(calendar.getTime());
    }

    /*
     * Repeating calendar events: the first and last dates of a series. Months count 1-12, week
     * days 1-7 from Sunday, and the nth week day 1-5 (5 = last).
     */

    private static Calendar calendarOf(String date, String dateFormat) {
        Calendar calendar = Calendar.getInstance();
        // An unreadable start leaves the calendar at now, so the series is worked out from today.
        Date value = parse(dateFormat, date);
        if (value != null) {
            calendar.setTime(value);
        }
        return calendar;
    }

    private static void setNthWeekDay(Calendar calendar, int nth, int weekDay) {
        // Walks from the 1st to the first matching week day (Calendar counts Sunday as 1, Saturday
        // as 7, and weekDay is clamped to that range), then steps a week at a time; a step that
        // leaves the month is taken back, so a large nth ends on the last one. March 2024, Monday
        // (2), nth 5: 4, 11, 18, 25, then April 1 is undone, giving the 25th.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int day = Math.min(Math.max(weekDay, 1), 7);
        while (calendar.get(Calendar.DAY_OF_WEEK) != day) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        int month = calendar.get(Calendar.MONTH);
        for (int i = 1; i < Math.max(nth, 1); i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 7);
            if (calendar.get(Calendar.MONTH) != month) {
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                break;
            }
        }
    }

    private static void setMonth(Calendar calendar, int month) {
        // The day is set to 1 before the month changes because the calendar is lenient: moving
        // January 31 straight to February would roll on into March. The old day is then clamped to
        // the new month, Jan 31 2024 becoming Feb 29. month is a Calendar month, 0 for January,
        // clamped to 0-11.
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, Math.min(Math.max(month, 0), 11));
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** The first date on or after start that falls on day of the month. */
    public static String AddMonthStartDate(String start, int day, String dateFormat) {
        Calendar calendar = calendarOf(start, dateFormat);
        Calendar first = (Calendar) calendar.clone();
        // Both calendars keep the start's time of day, so a start on the chosen day itself is
        // kept. Start 2024-03-20 and day 15: March 15 is earlier, so it moves to April 15.
        first.set(Calendar.DAY_OF_MONTH, Math.min(day, first.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (first.before(calendar)) {
            first.add(Calendar.MONTH, 1);
            // Clamped again for the new month: start 2024-01-31 with day 30 gives Jan 30, which is
            // earlier; the add lands on Feb 29 and the clamp keeps 29, as February has no 30th.
            first.set(Calendar.DAY_OF_MONTH, Math.min(day, first.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        return format(dateFormat).format(first.getTime());
    }

    /** start plus months. */
    public static String AddMonthEndDate(String start, int months, String dateFormat) {
        Calendar calendar = calendarOf(start, dateFormat);
        // Calendar.add clamps to the end of a shorter month, so 2024-01-31 plus 1 month is
        // 2024-02-29.
        calendar.add(Calendar.MONTH, months);
        return format(dateFormat).format(calendar.getTime());
    }

    /** The nth week day of the month months after start. */
    public static String AddMonthEndSelectedDate(String start, int months, int weekDay, int nth, String dateFormat) {
        Calendar calendar = calendarOf(start, dateFormat);
        calendar.add(Calendar.MONTH, months);
        // The month moves first, then the day is replaced by the nth week day of that month.
        setNthWeekDay(calendar, nth, weekDay);
        return format(dateFormat).format(calendar.getTime());
    }

    /** start plus days working days (Monday to Friday). */
    public static String AddWorkingDay(String start, int days, String dateFormat) {
        Calendar calendar = calendarOf(start, dateFormat);
        int added = 0;
        // The start day is not counted and weekends are skipped: Friday 2024-03-08 plus 1 is
        // Monday 03-11. Zero or negative days return the start.
        while (added < days) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            if (weekDay != Calendar.SATURDAY && weekDay != Calendar.SUNDAY) {
                added++;
            }
        }
        return format(dateFormat).format(calendar.getTime());
    }

    /** The last working day of the weeks-th week from start, with daysPerWeek working days. */
    public static String AddWorkingWeek(String start, int weeks, int daysPerWeek, String dateFormat) {
        Calendar calendar = calendarOf(start, dateFormat);
        // Goes to the last day of the weeks-th seven-day block (weeks below 1 count as 1), then
        // steps back while the day is Sunday or past the working week, with DAY_OF_WEEK - 1
        // running Monday 1 to Saturday 6. Monday 2024-03-04, 2 weeks, 5 days: 03-17 is Sunday,
        // back to Saturday (6 > 5), then Friday 03-15.
        calendar.add(Calendar.DAY_OF_MONTH, Math.max(weeks, 1) * 7 - 1);
        while (calendar.get(Calendar.DAY_OF_WEEK) - 1 > daysPerWeek || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return format(dateFormat).format(calendar.getTime());
    }

    /**
     * The last of the chosen week days (comma-separated, "0" for Sunday to "6" for Saturday) in the
     * weeks-th week from start.
     */
    public static String AddWorkingWeek(String start, String days, int weeks, String dateFormat) {
        Calendar calendar = calendarOf(start, dateFormat);
        calendar.add(Calendar.DAY_OF_MONTH, Math.max(weeks, 1) * 7 - 1);
        // Entries are matched as exact strings, so spaces around them stop a match.
        List<String> chosen = Arrays.asList(days.split(","));
        // Steps back at most six days to the nearest chosen day: Monday 2024-03-04, "1,3", 1 week
        // starts at Sunday 03-10 and stops on Wednesday 03-06. With no match it ends six days
        // back, on the start's own week day.
        for (int i = 0; i < 6 && !chosen.contains(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK) - 1)); i++) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return format(dateFormat).format(calendar.getTime());
    }

    /** start plus years. */
    public static String AddYearEndDate(String start, int years, String dateFormat) {
        Calendar calendar = calendarOf(start, dateFormat);
        // 2024-02-29 plus 1 year is clamped to 2025-02-28.
        calendar.add(Calendar.YEAR, years);
        return format(dateFormat).format(calendar.getTime());
    }

    /** The next day/month from today. */
    public static String AddYearStartDate(int day, int month, String dateFormat) {
        // Starts from now, moves to the Calendar month (0 for January) and the day clamped to that
        // month, and goes to next year if that is already past. Today 2024-03-10, day 5, month 2:
        // March 5 is past, giving 2025-03-05. Today's own date keeps the current time, so it is
        // not before now and stays.
        Calendar today = Calendar.getInstance();
        Calendar calendar = (Calendar) today.clone();
        setMonth(calendar, month);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(Math.max(day, 1), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (calendar.before(today)) {
            calendar.add(Calendar.YEAR, 1);
        }
        return format(dateFormat).format(calendar.getTime());
    }

    public static String AddYearEvryStartDate(int day, int month, String dateFormat) {
        // Same result as AddYearStartDate.
        return AddYearStartDate(day, month, dateFormat);
    }

    /** start moved to month, in its year or the next when that is earlier. */
    public static String AddYearOnStartDate(String start, int month, String dateFormat) {
        // Keeps the start's day, clamped to the new month: start 2024-05-31 with month 1 gives Feb
        // 29 2024, which is earlier, so a year is added and the add clamps it to 2025-02-28.
        Calendar calendar = calendarOf(start, dateFormat);
        Calendar moved = (Calendar) calendar.clone();
        setMonth(moved, month);
        if (moved.before(calendar)) {
            moved.add(Calendar.YEAR, 1);
        }
        return format(dateFormat).format(moved.getTime());
    }

    /** The nth week day of start's month, years later. */
    public static String AddYearOnEndSelectedDate(String start, int years, int nth, int weekDay, String dateFormat) {
        Calendar calendar = calendarOf(start, dateFormat);
        // Only the year changes before the nth week day is chosen, so the month stays the start's:
        // 2024-03-05 plus 1 year, Monday (2), nth 1 gives 2025-03-03.
        calendar.add(Calendar.YEAR, years);
        setNthWeekDay(calendar, nth, weekDay);
        return format(dateFormat).format(calendar.getTime());
    }

    /* ---------------------------------------------------------------- option lists */

    private static Types type(String key, String name) {
        // Each option is a key and name pair: the key is the value kept or sent, the name the text
        // the list shows.
        Types types = new Types();
        types.setKey(key);
        types.setName(name);
        return types;
    }

    public static ArrayList<Types> getRecordStatus() {
        ArrayList<Types> list = new ArrayList<>();
        // Active and Archived carry the numeric status keys; "0" is the same value
        // getDefaultProjectFilter sends.
        list.add(type("0", "Active"));
        list.add(type("1", "Archived"));
        list.add(type("all", "All"));
        return list;
    }

    public static ArrayList<Types> getGroupBy() {
        ArrayList<Types> list = new ArrayList<>();
        list.add(type("employee", "Employee"));
        list.add(type("project", "Project"));
        list.add(type("cost_code", "Cost Code"));
        list.add(type("date", "Date"));
        return list;
    }

    public static ArrayList<Types> getHourFormat() {
        ArrayList<Types> list = new ArrayList<>();
        list.add(type("decimal", "Decimal (8.50)"));
        list.add(type("hours_minutes", "Hours:Minutes (8:30)"));
        return list;
    }

    public static ArrayList<Types> getIncidentType() {
        ArrayList<Types> list = new ArrayList<>();
        list.add(type("", "All"));
        list.add(type("incident", "Incident"));
        list.add(type("near_miss", "Near Miss"));
        list.add(type("injury", "Injury"));
        list.add(type("property_damage", "Property Damage"));
        return list;
    }

    /** Columns a list screen may add to its rows. */
    public static ArrayList<Types> getOptionalColumn() {
        ArrayList<Types> list = new ArrayList<>();
        list.add(type("project", "Project"));
        list.add(type("customer", "Customer"));
        list.add(type("date", "Date"));
        list.add(type("status", "Status"));
        list.add(type("total", "Total"));
        return list;
    }

    /** The reminder choices of the calendar, from the server's list. */
    public static ArrayList<Types> getReminderOption(ArrayList<Time_off> reminders) {
        ArrayList<Types> list = new ArrayList<>();
        // A null list gives an empty one; each server entry's value becomes the key and its label
        // the name, in the server's order.
        if (reminders != null) {
            for (Time_off reminder : reminders) {
                list.add(type(reminder.getValue(), reminder.getLabel()));
            }
        }
        return list;
    }

    /** Times of day in 15-minute steps. */
    public static ArrayList<Types> getTimeArray() {
        ArrayList<Types> list = new ArrayList<>();
        // 96 steps of 15 minutes cover one day from midnight: keys run "00:00" to "23:45" in
        // 24-hour form and names "12:00 AM" to "11:45 PM".
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        SimpleDateFormat key = format("HH:mm");
        SimpleDateFormat name = format(TIME_12H);
        for (int i = 0; i < 96; i++) {
            list.add(type(key.format(calendar.getTime()), name.format(calendar.getTime())));
            calendar.add(Calendar.MINUTE, 15);
        }
        return list;
    }

    // Their drop-down lists add a "Select" entry at position 0, which the lead screen takes as
    // none.
    private static final String[][] CONTACT_METHODS = {{"phone", "Phone"}, {"cell", "Cell"}, {"email", "Email"}, {"text", "Text"}};
    private static final String[][] CONTACT_TIMES = {{"morning", "Morning"}, {"afternoon", "Afternoon"}, {"evening", "Evening"}, {"anytime", "Anytime"}};

    private static ArrayList<Types> types(String[][] values) {
        ArrayList<Types> list = new ArrayList<>();
        for (String[] value : values) {
            list.add(type(value[0], value[1]));
        }
        return list;
    }

    /**
     * Case-insensitive lookup of a key's name; a key not in the table, including the "" of Select,
     * comes back as it is, and null gives "".
     */
    private static String name(String[][] values, String key) {
        for (String[] value : values) {
            if (value[0].equalsIgnoreCase(key)) {
                return value[1];
            }
        }
        return key == null ? "" : key;
    }

    public static ArrayList<Types> getContactMethod() {
        ArrayList<Types> list = types(CONTACT_METHODS);
        // Inserted at index 0 after the table entries, shifting them down by one.
        list.add(0, type("", "Select"));
        return list;
    }

    public static String getContactMethod(String key) {
        return name(CONTACT_METHODS, key);
    }

    public static ArrayList<Types> getTimeToContact() {
        ArrayList<Types> list = types(CONTACT_TIMES);
        list.add(0, type("", "Select"));
        return list;
    }

    public static String getTimeToContact(String key) {
        return name(CONTACT_TIMES, key);
    }

    /**
     * Keys are the directory type ids as strings; their order here is the order getDirectoryList
     * returns.
     */
    private static final String[][] DIRECTORY_TYPES = {{"2", "Employee"}, {"3", "Customer"}, {"4", "Contractor"},
            {"22", "Vendor"}, {"23", "Misc. Contact"}, {"204", "Lead"}};

    /** The directory types listed by default (their keys). */
    public static ArrayList<String> getDirectoryList(Context context) {
        ArrayList<String> list = new ArrayList<>();
        for (String[] type : DIRECTORY_TYPES) {
            list.add(type[0]);
        }
        return list;
    }

    public static String getDirectoryTypeName(String type) {
        return name(DIRECTORY_TYPES, type);
    }

    /** The project filter the project lists send: active records (status "0"). */
    public static ArrayList<JsonObject> getDefaultProjectFilter() {
        // A new list with one {"status": "0"} object on each call, so a caller may add to it.
        ArrayList<JsonObject> filter = new ArrayList<>();
        JsonObject status = new JsonObject();
        status.addProperty("status", "0");
        filter.add(status);
        return filter;
    }

    /** The menu icon of a module, from the app's icon folder. */
    public static String getIconURL(String icon) {
        // A null icon gives the folder URL alone.
        return MyBuildConfig.MENU_ICON_URL + (icon == null ? "" : icon);
    }

    /** The image of a dashboard shortcut; "" (or an unknown key) is the "add" image. */
    public static int getModualImage(String moduleKey) {
        if (moduleKey == null) {
            return R.drawable.ic_prj_add;
        }
        // Any key not listed, like the empty one, falls to the add image.
        switch (moduleKey) {
            case "bills":
                return R.drawable.ic_bills;
            case "estimates":
                return R.drawable.ic_estimates;
            case "expenses":
                return R.drawable.ic_expenses;
            case "daily_logs":
                return R.drawable.ic_daily_logs;
            case "payments":
                return R.drawable.ic_payments;
            case "purchase_orders":
                return R.drawable.ic_purchase_orders;
            case "work_orders":
                return R.drawable.ic_work_orders;
            case "projects":
                return R.drawable.ic_project;
            default:
                return R.drawable.ic_prj_add;
        }
    }

    /* ---------------------------------------------------------------- records */

    private static final Gson GSON = new Gson();

    /**
     * A time card line of an invoice as a time card and back; both carry the same field names.
     */
    public static TimeCardData getTimeCardData(InvoiceItemData item) {
        // Copies by writing to JSON and reading back, so only fields whose JSON names match carry
        // over and the rest keep their defaults; the result is a new object apart from the
        // argument. A null item comes back as null, since Gson writes it as "null".
        return GSON.fromJson(GSON.toJson(item), TimeCardData.class);
    }

    public static InvoiceItemData getInvoiceItemData(TimeCardData timeCard) {
        // The reverse copy, with the same field-name rule.
        return GSON.fromJson(GSON.toJson(timeCard), InvoiceItemData.class);
    }

    /**
     * The login user's entry on a crew card. Running while the card is not stopped and the user is
     * on it.
     */
    public static CurrentCrewEmployee getCurrentEmployeStatus(Context context, TimeCardData timeCard) {
        CurrentCrewEmployee status = new CurrentCrewEmployee();
        // An empty status, not null, when there is no card or crew log.
        if (timeCard == null || timeCard.getCrewEmpLog() == null) {
            return status;
        }
        // The user id comes from the application object, so context must not be null.
        String userId = ((ContractorApplication) context.getApplicationContext()).getUser_id();
        for (TimeCardData.crewEmpLog log : timeCard.getCrewEmpLog()) {
            // Ids are compared as exact strings; the first log of the user is taken and the loop
            // stops.
            if (log != null && userId.equals(log.getUser_id())) {
                status.setCurrentEmploye(log);
                // Running unless the card status is "stop" in any case; a null status counts as
                // running.
                status.setRunning(!"stop".equalsIgnoreCase(timeCard.getTimecard_status()));
                break;
            }
        }
        return status;
    }

    /** The files of an attachment view as the aws_files_url[] items of a request. */
    public static ArrayList<JsonObject> getImageJsonObject(ArrayList<ImageSelect> images) {
        ArrayList<JsonObject> list = new ArrayList<>();
        if (images != null) {
            for (ImageSelect image : images) {
                // Each image is written with its own field names; a null entry becomes a JSON null
                // and is skipped by the isJsonObject check.
                JsonElement json = GSON.toJsonTree(image);
                if (json.isJsonObject()) {
                    list.add(json.getAsJsonObject());
                }
            }
        }
        return list;
    }

    /** As getImageJsonObject; with onlyUploaded, only files already on the server (with a URL). */
    public static ArrayList<JsonObject> getImageJsonObject(ArrayList<ImageSelect> images, boolean onlyUploaded) {
        // Without the flag, or with no list, it is the plain conversion.
        if (!onlyUploaded || images == null) {
            return getImageJsonObject(images);
        }
        ArrayList<ImageSelect> uploaded = new ArrayList<>();
        for (ImageSelect image : images) {
            // Entries without a non-empty URL are left out.
            if (image != null && image.getUrl() != null && !image.getUrl().isEmpty()) {
                uploaded.add(image);
            }
        }
        return getImageJsonObject(uploaded);
    }

    public static JsonArray getImageJsonArray(ArrayList<ImageSelect> images) {
        JsonArray array = new JsonArray();
        // Built from getImageJsonObject, so null entries are dropped here too.
        for (JsonObject image : getImageJsonObject(images)) {
            array.add(image);
        }
        return array;
    }

    /** The server URLs of the files. */
    public static ArrayList<String> getImageSingelJsonObject(ArrayList<ImageSelect> images) {
        ArrayList<String> list = new ArrayList<>();
        if (images != null) {
            for (ImageSelect image : images) {
                // Same URL test as getImageJsonObject(images, true).
                if (image != null && image.getUrl() != null && !image.getUrl().isEmpty()) {
                    list.add(image.getUrl());
                }
            }
        }
        return list;
    }

    /** The files as one JSON array text, as the share screen posts them. */
    public static String arraylistToArray(ArrayList<ImageSelect> images) {
        // A null or empty list gives "[]".
        return getImageJsonArray(images).toString();
    }

    /* ---------------------------------------------------------------- files */

    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif"};
    private static final String[] VIDEO_EXTENSIONS = {"mp4", "mov", "3gp", "mkv", "avi", "webm"};

    private static boolean in(String[] values, String value) {
        // Case-insensitive; a null value matches nothing.
        for (String v : values) {
            if (v.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    /** The extension of a path or URL, lower case, without the dot ("" when none). */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        String name = path;
        // The query is cut first, then the folders, so only the last path segment can hold the
        // extension: "dir/photo.JPG?v=1" gives "jpg" and "a.b/file" gives "".
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /** Whether an extension (or a path ending in one) is an image's. */
    public static boolean isImage(String extension) {
        if (extension == null) {
            return false;
        }
        // A value with a dot is taken as a path and its extension cut out; a bare value such as
        // "JPG" is compared as it is, ignoring case.
        String ext = extension.contains(".") ? getExtension(extension) : extension;
        return in(IMAGE_EXTENSIONS, ext);
    }

    /** The icon of a file by its extension (or path). */
    public static int fileTypeImage(String extension) {
        // Null or unknown extensions get the generic file icon; images are checked before videos.
        String ext = extension != null && extension.contains(".") ? getExtension(extension) : extension;
        if (in(IMAGE_EXTENSIONS, ext)) {
            return R.drawable.ic_placeholder;
        }
        if (in(VIDEO_EXTENSIONS, ext)) {
            return R.drawable.video_play_btn;
        }
        return R.drawable.ic_prj_files;
    }

    /** A new name for an upload: "IMG_<time>.<ext>" or, for files, "FILE_<time>_<name>". */
    public static String getFileName(boolean isFiles, String name) {
        // Second resolution, so two names made in the same second from the same input are equal.
        String time = format("yyyyMMdd_HHmmss").format(new Date());
        if (isFiles) {
            return "FILE_" + time + "_" + (name == null ? "" : name);
        }
        String ext = getExtension(name);
        // "scan.PNG" at 2024-03-05 14:30:00 gives "IMG_20240305_143000.png"; a name without an
        // extension gets ".jpg".
        return "IMG_" + time + "." + (ext.isEmpty() ? "jpg" : ext);
    }

    /** A file name without the folders before it. */
    public static String getfileName(String path) {
        if (path == null) {
            return "";
        }
        // With no slash lastIndexOf gives -1, so the whole string is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /* ---------------------------------------------------------------- images */

    private static final int LARGE_SIZE = 1920;
    private static final int THUMB_SIZE = 400;

    private static File imageFile(Context context) {
        // Without a context the application instance supplies the temp folder; the name comes from
        // the current time in millis.
        Context appContext = context != null ? context : ContractorApplication.getInstance();
        return new File(ContractorApplication.getTempDirectory(appContext), "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private static File save(Bitmap bitmap, File file) {
        if (bitmap == null) {
            return null;
        }
        // try-with-resources closes the stream whether or not compress succeeds; the output is
        // JPEG at quality 90, so any transparency is lost.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (Exception e) {
            // A write failure gives null, as does a null bitmap above.
            e.printStackTrace();
            return null;
        }
    }

    /** A bitmap as a JPEG file in the temp folder, ready to upload. */
    public static File savePreviewBitmap(Bitmap bitmap) {
        // Same as the overloads below, with the application's temp folder.
        return save(bitmap, imageFile(null));
    }

    public static File savePreviewBitmap(Bitmap bitmap, Context context) {
        return save(bitmap, imageFile(context));
    }

    public static File savePreviewBitmap(Context context, Bitmap bitmap) {
        return save(bitmap, imageFile(context));
    }

    /** A bitmap saved in the app's image folder (e.g. a signature or a PDF page to share). */
    public static File downloadImage(Context context, Bitmap bitmap) {
        // Written to the image folder rather than the temp folder the savePreviewBitmap methods
        // use.
        return save(bitmap, new File(ContractorApplication.getImageDirectory(context), "IMG_" + System.currentTimeMillis() + ".jpg"));
    }

    private static Bitmap scale(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Never enlarges: a bitmap already within maxSize is returned as the same object.
        if (width <= maxSize && height <= maxSize) {
            return bitmap;
        }
        // The smaller ratio fits both sides and keeps the aspect: 4000 x 3000 at 1920 gives 0.48
        // and 1920 x 1440.
        float ratio = Math.min((float) maxSize / width, (float) maxSize / height);
        return Bitmap.createScaledBitmap(bitmap, Math.round(width * ratio), Math.round(height * ratio), true);
    }

    /** The bitmap turned as the photo's EXIF orientation says. */
    private static Bitmap rotate(Bitmap bitmap, String path) {
        if (bitmap == null || path == null) {
            return bitmap;
        }
        try {
            // Orientation is read from the file's EXIF data; mirrored and transposed values fall
            // to 0 and are left as they are.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees == 0) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // The rotation makes a new bitmap; any read failure returns the bitmap unturned.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            return bitmap;
        }
    }

    /** An image file read at no more than about 1920 px, turned upright. */
    public static Bitmap decodeFile(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The first pass reads only the size, no pixels; for an unreadable file the sizes stay
        // negative, the loop does not run and the decode below gives null.
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // inSampleSize doubles while one more halving still leaves a side at 1920 or more, so the
        // result can exceed 1920 a little: 4032 x 3024 stops at 2 and decodes at about 2016 x
        // 1512.
        while (bounds.outWidth / (options.inSampleSize * 2) >= LARGE_SIZE || bounds.outHeight / (options.inSampleSize * 2) >= LARGE_SIZE) {
            options.inSampleSize *= 2;
        }
        // EXIF rotation is applied after decoding, since BitmapFactory does not apply it.
        return rotate(BitmapFactory.decodeFile(path, options), path);
    }

    public static Bitmap thumbFromBitMap(String path) {
        Bitmap bitmap = decodeFile(path);
        // extractThumbnail crops the centre to a 400 x 400 square, while thumbFromBitMapSafety
        // only fits within 400.
        return bitmap == null ? null : ThumbnailUtils.extractThumbnail(bitmap, THUMB_SIZE, THUMB_SIZE);
    }

    public static Bitmap thumbFromBitMapSafety(Bitmap bitmap) {
        return scale(bitmap, THUMB_SIZE);
    }

    public static Bitmap saveThumbBitmap(Bitmap bitmap, String path, Context context) {
        // Turned by the file's EXIF orientation first, then fitted within 400.
        return scale(rotate(bitmap, path), THUMB_SIZE);
    }

    public static Bitmap saveLargeBitmap(Bitmap bitmap, String path, Context context) {
        // As saveThumbBitmap, fitted within 1920.
        return scale(rotate(bitmap, path), LARGE_SIZE);
    }

    /** A photo as the company's image resolution setting asks (full keeps it as it is). */
    public static Bitmap getImageQuality(Bitmap bitmap) {
        String resolution;
        try {
            // Any exception while reading the setting is treated as no setting.
            resolution = ContractorApplication.getInstance().getUserSetting().getImage_resolution();
        } catch (Exception e) {
            resolution = "";
        }
        // Longest side per setting: best 2560, better 1920, anything else, empty included, 1280;
        // full returns the bitmap untouched.
        switch (resolution == null ? "" : resolution) {
            case "full":
                return bitmap;
            case "best":
                return scale(bitmap, 2560);
            case "better":
                return scale(bitmap, LARGE_SIZE);
            default:
                return scale(bitmap, 1280);
        }
    }

    /** An image file written again at no more than about 1920 px. */
    public static File resizeBitmap(String path) {
        // If decoding or saving fails, the original file is returned, so callers still get a file
        // for the path.
        File resized = save(decodeFile(path), imageFile(null));
        return resized != null ? resized : new File(path);
    }

    public static File resizeBitmap(File file) {
        return resizeBitmap(file.getAbsolutePath());
    }

    /** A phone contact's photo, or null. */
    public static Bitmap retrieveContactPhoto(Context context, String contactId) {
        try {
            // A non-numeric id throws NumberFormatException, caught below with every other failure
            // as null.
            Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(contactId));
            InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), uri);
            if (input == null) {
                return null;
            }
            try {
                return BitmapFactory.decodeStream(input);
            } finally {
                // The stream is closed even if decoding throws.
                input.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens the gallery; the pick returns to the activity with request code 2. */
    public static void selectImage(Activity activity, boolean multiple, String title) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        // The result arrives in onActivityResult with request code 2, so the activity has to
        // handle that code; a null or empty title becomes "Select Picture".
        activity.startActivityForResult(Intent.createChooser(intent, title == null || title.isEmpty() ? "Select Picture" : title), 2);
    }

    public static float convertDpToPixel(float dp, Context context) {
        // densityDpi / 160 is the dp scale: 16 dp at 480 dpi gives 48 px.
        return dp * ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /* ---------------------------------------------------------------- text checks */

    public static boolean isEmailValid(CharSequence email) {
        // Trimmed before matching Android's EMAIL_ADDRESS pattern; null is false.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.toString().trim()).matches();
    }

    public static boolean isWebsiteURLValid(CharSequence url) {
        // The same trim and match with WEB_URL.
        return url != null && Patterns.WEB_URL.matcher(url.toString().trim()).matches();
    }

    /**
     * The country code of a number that starts with "+": the digits before the first space,
     * "(" or "-", e.g. "+1" of "+1 555 123 4567"; "+" and up to three digits when none follows.
     */
    public static String getCountryCode(String number) {
        if (number == null || !number.startsWith("+")) {
            return "";
        }
        int end = 1;
        // Digits after the plus are counted: "+44 20 123 456" stops at the space and gives "+44".
        // When the digits run to the end, as in "+15551234567", the first four characters "+155"
        // are taken.
        while (end < number.length() && Character.isDigit(number.charAt(end))) {
            end++;
        }
        if (end < number.length()) {
            return number.substring(0, end);
        }
        return number.substring(0, Math.min(4, number.length()));
    }

    /* ---------------------------------------------------------------- addresses */

    /** The street line of a chosen place: number and street, else the text before the first comma. */
    public static String getActualAddress(Place place, PlaceDetails details) {
        String number = "";
        String route = "";
        if (details != null && details.address_components != null) {
            // A component is checked as street number before route, and a later component of the
            // same kind replaces an earlier one.
            for (AddressComponent component : details.address_components) {
                if (component.types.contains(AddressComponentType.STREET_NUMBER)) {
                    number = component.long_name;
                } else if (component.types.contains(AddressComponentType.ROUTE)) {
                    route = component.long_name;
                }
            }
        }
        // "12" and "Main Street" give "12 Main Street"; with only one of them the trim drops the
        // spare space.
        String street = (number + " " + route).trim();
        if (!street.isEmpty()) {
            return street;
        }
        String description = place == null ? "" : place.getDescription();
        // With no street parts, the description up to its first comma is used: "12 Main Street,
        // Springfield" gives "12 Main Street", and no comma gives the whole text.
        int comma = description.indexOf(',');
        return comma < 0 ? description : description.substring(0, comma);
    }

    /** The address at a position; without a geocoder result, one holding the description. */
    public static Address getCompleteAddressString(Context context, double latitude, double longitude, String description) {
        try {
            // Asks for at most one result; getFromLocation blocks until the geocoder answers, and
            // any failure it throws is caught.
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, description);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return address;
    }

    /** Opens an address in the maps app. */
    public static void externalMapViewSingelValue(Context context, String address) {
        if (address == null || address.trim().isEmpty()) {
            return;
        }
        try {
            // A geo URI at 0,0 with an encoded query makes the maps app search for the address
            // text.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK,
                // or startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // Reached when no app handles the geo intent or the start fails otherwise.
            ContractorApplication.showToast(context, "No app found to open the address", false);
        }
    }

    /* ---------------------------------------------------------------- dialogs */

    public static void alertMsg(Activity activity, String title, String message) {
        // A missing or finishing activity gets no dialog, since its window may already be going
        // away.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void alertMessageDisplay(Activity activity, String message) {
        if (activity == null) {
            return;
        }
        // The app name is used as the title.
        alertMsg(activity, activity.getString(R.string.cf_app_name), message);
    }

    /** Asks for the permissions turned down, with a way to the app's settings. */
    public static void alertPermission(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.cf_app_name))
                .setMessage("Please allow the permissions this needs in the app settings.")
                .setPositiveButton("Settings", (dialog, which) -> {
                    // Opens the system details page of this app, where the user can grant the
                    // permissions.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
