/*
 * Shows a searchable checklist of calendar filter categories, built from the shared default
 * calendar settings, and sends the checked category keys back to the server. In onCreate the
 * master list is built once from ConstantData.defaultSettingData: a Select All row first, then
 * Unassigned Events and Weekends, then one row for each module the user may read. Searching only
 * changes which rows are displayed and never rebuilds the master list. Updateview changes checks
 * and keeps the Select All row in step with the others, and Done posts every checked key in one
 * request. The activity finishes with result code 20 after a successful save, or 50 when cancelled
 * or when no settings are loaded.
 */
package com.torvenor.dialog_activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.CalenderFilterAdepter;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.model.CalenderFilter;
import com.torvenor.model.DefaultSettingData;
import com.torvenor.model.DefaultSettingSetResponce;
import com.torvenor.model.Modules;
import com.torvenor.model.User;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * application, hasAccessRead, checkIdIsEmpty and the progress dialog methods are not declared
 * here, so they are inherited from BaseActivity or its ancestors.
 */
public class CalenderFilterDailog extends BaseActivity {
  /*
   * All Declaration Goes Here
   */
  private TextView cancel, SaveBtn, textTitle;
  private TextView txtDataNotFound;
  private ListView contactList;
  private RelativeLayout relativeLayout;
  private APIService mAPIService;
  private CustomEditText editSearch;
  private ImageView cancelBtn;
  /**
   * The adapter currently attached to the list. Every setAdepter call with rows replaces it, so
   * after a search it wraps the filtered list, not the master one.
   */
  CalenderFilterAdepter calenderFilterAdepter;
  LanguageHelper languageHelper;
  private Modules modules;
  User loginUserData;
  DefaultSettingData defaultSettingData;
  /**
   * Master list of rows, rebuilt by objectToAryConvert. Updateview and updateModule work on this
   * list only, and they expect index 0 to hold the Select All row.
   */
  ArrayList<CalenderFilter> calenderFiltersArray = new ArrayList<>();
  /**
   * Keys of checked rows, gathered by updateModule and replaced with a new list on each save.
   */
  ArrayList<String> selectedval = new ArrayList<>();
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.customer_dialog);
  
    // Module settings, read later to decide whether the All Sales Activity row is offered.
    modules = application.getModule("corporate_calendar");
    // Must be created before findViews, which uses it to label the Cancel and Done buttons.
    languageHelper = new LanguageHelper(this, getClass());
  
    findViews();
    loginUserData = application.getLoginUser(); 
    textTitle.setText(languageHelper.getStringFromString("Select Module"));
  
  
    // The dialog works only with settings already loaded into this static field. Without them it
    // closes at once with result 50, but onBackPressed only calls finish, so the rest of onCreate
    // still runs and the listeners below are still attached.
    if (ConstantData.defaultSettingData!=null){
      defaultSettingData = ConstantData.defaultSettingData;
      objectToAryConvert();
    }
    else {
     onBackPressed();
    }
  
    cancel.setOnClickListener(view -> onBackPressed());
    SaveBtn.setOnClickListener(view -> updateModule());
  
    editSearch.addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
        // The query is the trimmed text. Blank text restores the full list and hides the clear
        // button; any other text shows the button and filters the list.
        if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
          cancelBtn.setVisibility(View.VISIBLE);
  
          searchResult((editSearch.getText().toString().trim()));
        } else {
          cancelBtn.setVisibility(View.INVISIBLE);
          // Passing the master list here also replaces the adapter that wrapped the filtered rows.
          setAdepter(calenderFiltersArray);
        }
      }
  
      @Override public void afterTextChanged(Editable arg0) { }
  
      @Override public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) { }
    });
    
  }
  /**
   * Keeps, in list order, each row whose trimmed display name contains the query, ignoring case.
   * The filtered list holds the same CalenderFilter objects as the master list, so a check changed
   * on a filtered row also changes the master row that updateModule reads. With English labels,
   * the query ord keeps Purchase Orders and Work Orders. No match gives an empty list, which shows
   * the not-found text.
   */
  public void searchResult(String s) {
    String tmpName;
    s = s.toLowerCase();
    ArrayList<CalenderFilter> filteredList = new ArrayList<>();
    for (int i = 0; i < calenderFiltersArray.size(); i++) {
      CalenderFilter tempcust = calenderFiltersArray.get(i);
      tmpName = tempcust.getModuleName().trim().toLowerCase();
      if (tmpName.contains(s)) {
        filteredList.add(tempcust);
      }
    }
  
    setAdepter(filteredList);
  }
  /**
   * Rebuilds the master list in a fixed order: Select All, then Unassigned Events and Weekends
   * without any access check, then one row for each module that hasAccessRead allows. Example:
   * show_unassigned is 1, checkIdIsEmpty returns true for weekends, and only bills is readable
   * with bills 0. That gives four rows with Bills unchecked, so select_all ends false and Select
   * All is shown unchecked.
   */
  public void objectToAryConvert(){
    // Cleared first, so a repeat call does not append a second copy of every row.
    calenderFiltersArray.clear();
    // stays true only while every added module filter is checked
    boolean select_all = true;
    try {
     
      // The check set here lasts only until after the try. Whenever the list is not empty, it is
      // then replaced by the computed select_all.
      if (defaultSettingData.isSelectAll()){
        CalenderFilter calenderFilter = new CalenderFilter();
        calenderFilter.setCheck(true);
        calenderFilter.setModuleKey("all");
        calenderFilter.setModuleName(languageHelper.getStringFromString("Select All"));
        calenderFiltersArray.add(calenderFilter);
      }else {
        CalenderFilter calenderFilter = new CalenderFilter();
        calenderFilter.setCheck(false);
        calenderFilter.setModuleKey("all");
        calenderFilter.setModuleName(languageHelper.getStringFromString("Select All"));
        calenderFiltersArray.add(calenderFilter);
      }
  
      // A setting string equal to 1, ignoring case, checks the row. Any other value leaves it
      // unchecked and clears select_all. Every later module row follows the same rule.
      if (defaultSettingData.getShow_unassigned().equalsIgnoreCase("1")){
        CalenderFilter calenderFilter = new CalenderFilter();
        calenderFilter.setCheck(true);
        calenderFilter.setModuleKey("show_unassigned");
        calenderFilter.setModuleName(languageHelper.getStringFromString("Unassigned Events"));
       
        calenderFiltersArray.add(calenderFilter);
      }else {
        CalenderFilter calenderFilter = new CalenderFilter();
        calenderFilter.setCheck(false);
        select_all = false;
        calenderFilter.setModuleKey("show_unassigned");
        calenderFilter.setModuleName(languageHelper.getStringFromString("Unassigned Events"));
       
        calenderFiltersArray.add(calenderFilter);
      }
  
      // Weekends is checked when checkIdIsEmpty returns true for the hide_weekends value, not when
      // that value equals 1 as for the other rows.
      if (checkIdIsEmpty(defaultSettingData.getHide_weekends())){
        CalenderFilter calenderFilter = new CalenderFilter();
        calenderFilter.setCheck(true);
        calenderFilter.setModuleKey("hide_weekends");
        calenderFilter.setModuleName(languageHelper.getStringFromString("Weekends"));
       
        calenderFiltersArray.add(calenderFilter);
      }else {
        CalenderFilter calenderFilter = new CalenderFilter();
        calenderFilter.setCheck(false);
        select_all = false;
        calenderFilter.setModuleKey("hide_weekends");
        calenderFilter.setModuleName(languageHelper.getStringFromString("Weekends"));
       
        calenderFiltersArray.add(calenderFilter);
      }
  
      // All Sales Activity needs read access to directories and needs the corporate calendar
      // module to allow viewing all activities. If either is missing, the row is skipped entirely
      // and does not affect select_all.
      if (hasAccessRead("directories") && modules.getAllow_view_all_activities().equalsIgnoreCase("1")){
        if (defaultSettingData.getSales_activity().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("sales_activity");
          calenderFilter.setModuleName(languageHelper.getStringFromString("All Sales Activity"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("sales_activity");
          calenderFilter.setModuleName(languageHelper.getStringFromString("All Sales Activity"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
     
      
      if (hasAccessRead("bills")){
        if (defaultSettingData.getBills().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("bills");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Bills"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("bills");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Bills"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
      
      if (hasAccessRead("correspondences")){
        if (defaultSettingData.getCompliance_notice().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("compliance_notice");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Compliance Notice"));
         
          calenderFiltersArray.add(calenderFilter);
          
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("compliance_notice");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Compliance Notice"));
         
          calenderFiltersArray.add(calenderFilter);
          
        }
      }
      
      
      if (hasAccessRead("crew_schedule")){
        if (defaultSettingData.getCrew_schedule_all().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("crew_schedule_all");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Crew Schedule"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("crew_schedule_all");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Crew Schedule"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
  
      // Some access keys gate more than one row: directories also gates My Sales Activity and
      // Renewals, crew_schedule gates both crew rows, and correspondences gates Compliance Notice
      // and Request for Information.
      if (hasAccessRead("directories")){
        if (defaultSettingData.getEmployee_activity().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("employee_activity");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Employee Activity"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("employee_activity");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Employee Activity"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
  
  
      if (hasAccessRead("estimates")){
        if (defaultSettingData.getEstimates().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("estimates");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Estimates"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("estimates");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Estimates"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
      
  
      if (hasAccessRead("inspections")){
        if (defaultSettingData.getInspections().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("inspections");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Inspections"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("inspections");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Inspections"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
  
      // Access is checked on invoice_merge, while the row key stored and later saved is invoices.
      // The same split applies to project_permits and permits, and to gantt_chart and schedule.
      if (hasAccessRead("invoice_merge")){
        if (defaultSettingData.getInvoices().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("invoices");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Invoices"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("invoices");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Invoices"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
      
      
      if (hasAccessRead("directories")){
        if (defaultSettingData.getMy_sales_activity().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("my_sales_activity");
          calenderFilter.setModuleName(languageHelper.getStringFromString("My Sales Activity"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("my_sales_activity");
          calenderFilter.setModuleName(languageHelper.getStringFromString("My Sales Activity"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
  
      // The crew_schedule setting drives My Work Schedule, while crew_schedule_all above drives
      // Crew Schedule. Both rows need crew_schedule read access.
      if (hasAccessRead("crew_schedule")){
        if (defaultSettingData.getCrew_schedule().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("crew_schedule");
          calenderFilter.setModuleName(languageHelper.getStringFromString("My Work Schedule"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("crew_schedule");
          calenderFilter.setModuleName(languageHelper.getStringFromString("My Work Schedule"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
      
      if (hasAccessRead("project_permits")){
        if (defaultSettingData.getPermits().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("permits");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Permits"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("permits");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Permits"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
  
      if (hasAccessRead("projects")){
        if (defaultSettingData.getProjects().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("projects");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Projects"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("projects");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Projects"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
      
      if (hasAccessRead("punchlists")){
        if (defaultSettingData.getPunchlists().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("punchlists");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Punchlists"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("punchlists");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Punchlists"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
      
  
      if (hasAccessRead("purchase_orders")){
        if (defaultSettingData.getPurchase_orders().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("purchase_orders");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Purchase Orders"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("purchase_orders");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Purchase Orders"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
      
      
      if (hasAccessRead("directories")){
        if (defaultSettingData.getRenewals().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("renewals");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Renewals"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("renewals");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Renewals"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
      
  
      if (hasAccessRead("correspondences")){
        if (defaultSettingData.getRfi().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("rfi");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Request for Information"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("rfi");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Request for Information"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
      
  
      if (hasAccessRead("safety_meetings")){
        if (defaultSettingData.getSafety_meetings().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("safety_meetings");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Safety Meetings"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("safety_meetings");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Safety Meetings"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
      
  
      if (hasAccessRead("gantt_chart")){
        if (defaultSettingData.getSchedule().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("schedule");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Schedule"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("schedule");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Schedule"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
      
  
      if (hasAccessRead("service_tickets")){
        if (defaultSettingData.getService_tickets().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("service_tickets");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Service Tickets"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("service_tickets");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Service Tickets"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
      
  
      if (hasAccessRead("submittals")){
        if (defaultSettingData.getSubmittals().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("submittals");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Submittals"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("submittals");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Submittals"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
  
      if (hasAccessRead("todos")){
        if (defaultSettingData.getTodos().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("todos");
          calenderFilter.setModuleName(languageHelper.getStringFromString("To-Do's"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("todos");
          calenderFilter.setModuleName(languageHelper.getStringFromString("To-Do's"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
  
      if (hasAccessRead("work_orders")){
        if (defaultSettingData.getWork_orders().equalsIgnoreCase("1")){
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(true);
          calenderFilter.setModuleKey("work_orders");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Work Orders"));
         
          calenderFiltersArray.add(calenderFilter);
        }else {
          CalenderFilter calenderFilter = new CalenderFilter();
          calenderFilter.setCheck(false);
          select_all = false;
          calenderFilter.setModuleKey("work_orders");
          calenderFilter.setModuleName(languageHelper.getStringFromString("Work Orders"));
         
          calenderFiltersArray.add(calenderFilter);
        }
      }
  
      // A list holding only the Select All row is emptied, so the not-found text appears instead
      // of a lone toggle.
      if (calenderFiltersArray.size()==1){
        if (calenderFiltersArray.get(0).getModuleKey().equalsIgnoreCase("all")){
          calenderFiltersArray.clear();
        }
      }
      
    }catch (Exception e){
      // An exception here, such as a null setting string reaching equalsIgnoreCase, stops further
      // rows from being added. Rows already added stay and are still shown below.
      e.printStackTrace();
    }
    if (!calenderFiltersArray.isEmpty()){
      // Runs outside the try, so even after an exception the Select All row reflects only the rows
      // added before it.
      calenderFiltersArray.get(0).setCheck(select_all);
    }
    setAdepter(calenderFiltersArray);
  
  }
  
  /**
   * Builds a new adapter over the given list on every call and stores it in the field. A null or
   * empty list hides the list and shows the not-found text, and the previous adapter stays in the
   * field.
   */
  public void setAdepter(ArrayList<CalenderFilter> calenderFiltersArray){
    if (calenderFiltersArray != null && !calenderFiltersArray.isEmpty()) {
      calenderFilterAdepter = new CalenderFilterAdepter(CalenderFilterDailog.this, calenderFiltersArray);
      contactList.setAdapter(calenderFilterAdepter);
      txtDataNotFound.setVisibility(View.GONE);
      contactList.setVisibility(View.VISIBLE);
  
    }else {
      txtDataNotFound.setVisibility(View.VISIBLE);
      contactList.setVisibility(View.GONE);
  
    }
  }
  public void Updateview(String key, boolean isCheck){
    if (key.equalsIgnoreCase("all")){
      for (int i = 0; i <calenderFiltersArray.size(); i++) {
        calenderFiltersArray.get(i).setCheck(isCheck);
      }
    }else {
      for (int i = 0; i <calenderFiltersArray.size(); i++) {
        // Matching ignores case and does not stop at the first hit, so every row with the key is
        // updated.
        if (calenderFiltersArray.get(i).getModuleKey().equalsIgnoreCase(key)){
          calenderFiltersArray.get(i).setCheck(isCheck);
  
        }
      }
      if (!isCheck){
        calenderFiltersArray.get(0).setCheck(false);
      }else {
        boolean select_all = true;
        for (int i = 0; i <calenderFiltersArray.size(); i++) {
          if (!calenderFiltersArray.get(i).isCheck()){
            // The Select All row can still be unchecked at this point, so it is left out of the
            // test.
            if (!calenderFiltersArray.get(i).getModuleKey().equalsIgnoreCase("all")){
              select_all =false;
            }
          
          }
  
        }
        
        calenderFiltersArray.get(0).setCheck(select_all);
        
      }
    }
    
    // Notifies the adapter made by the latest setAdepter call. During a search that adapter wraps
    // the filtered list, which shares its row objects with the master list, so the changed checks
    // show there too.
    calenderFilterAdepter.notifyDataSetChanged();
  }
  /**
   * Besides binding the views, fetches the API service that updateModule needs and hides
   * relativeLayout.
   */
  private void findViews() {
    mAPIService = ConstantData.getAPIService();
    cancel = findViewById(R.id.cancel);
    SaveBtn = findViewById(R.id.SaveBtn);
    txtDataNotFound = findViewById(R.id.txtDataNotFound);
    textTitle = findViewById(R.id.textTitle);
    relativeLayout = findViewById(R.id.relativeLayout);
    editSearch = findViewById(R.id.editSearch);
    cancelBtn = findViewById(R.id.cancelBtn);
    contactList = findViewById(R.id.contactList);
    relativeLayout.setVisibility(View.GONE);
    cancel.setText(languageHelper.getStringFromString("Cancel"));
    SaveBtn.setText(languageHelper.getStringFromString("Done"));
  }
  /**
   * Sends every checked row key to the server, in list order. The Select All row adds all when it
   * is checked, so a fully checked list sends all plus every module key. Only the master list is
   * read, so checked rows hidden by a search still count.
   */
  public void updateModule(){
   selectedval = new ArrayList<>();
    int i = 0;
    while (i < calenderFiltersArray.size()) {
      if (calenderFiltersArray.get(i).isCheck()) {
        selectedval.add(calenderFiltersArray.get(i).getModuleKey());
      }
      i++;
    }
    // Sent as user_id and company_id. The trim calls need both ids to be present on the logged-in
    // user.
    String user_lang_id = loginUserData.getUser_id().trim();
    String company_lang_id = loginUserData.getCompany_id().trim();
    HashMap<String, String> map = new HashMap<>();
    map.put("op", "update_calendar_settings");
    map.put("user_id", user_lang_id);
    map.put("company_id", company_lang_id);
    // The dialog opened here is closed in both callbacks, so every outcome of the request ends it.
    startprogressdialog();
    // The checked keys go as a separate argument next to the op, user_id and company_id map. The
    // call is enqueued asynchronously, and on Android Retrofit delivers the callbacks on the main
    // thread, so they can touch views and finish.
    mAPIService.set_defualSetting(map,selectedval).enqueue(new Callback<DefaultSettingSetResponce>() {
      @Override
      public void onResponse(Call<DefaultSettingSetResponce> call, Response<DefaultSettingSetResponce> response) {
        stopprogressdialog();
        // A non-2xx response closes the dialog but leaves the activity open with no message, so
        // the user can press Done again.
        if (response.isSuccessful()) {
          try {
            if (response.body() != null) {
              // The toast sits inside try, so a failure while reading the message cannot stop
              // setResult and finish below.
              ContractorApplication.showToast(CalenderFilterDailog.this, response.body().getMessage(), true);
            }
          }catch (Exception e){
            e.printStackTrace();
          }
          // Result code 20 tells the caller the settings were saved, while cancel uses 50.
          setResult(20);
          finish();
        }
      }
      
      @Override
      public void onFailure(Call<DefaultSettingSetResponce> call, Throwable t) {
        stopprogressdialog();
        // On a network or conversion failure the activity stays open, so Done can be pressed
        // again.
        ConstantData.ErrorMessage(getApplicationContext(), t);
      }
    });
    
  }
  
  
  /**
   * Serves the Cancel button, the system back action and the missing-settings case in onCreate,
   * and each of them returns result code 50.
   */
  @Override public void onBackPressed() {
    setResult(50);
    finish();
  }
}
