/*
 * Lets the user pick, for one project and date range, which purchase orders, expenses, bills,
 * change orders and time cards to carry into an invoice. After the views are set up it asks the
 * API for all five kinds of item, shows them in five tabs, and gives each tab a list plus a
 * select-all checkbox. Picks are kept in five LinkedHashMaps keyed by item id, shared with the
 * list adapters, which get this activity. Each fetch rebuilds those maps from the static
 * ConstantData maps, so earlier picks come back, and Save writes the maps back to ConstantData and
 * finishes with result code 10.
 */
package com.torvenor.ui.activity.invoice;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.TimeMaterialBill;
import com.torvenor.ui.adapter.TimeMaterialChangeOrder;
import com.torvenor.ui.adapter.TimeMaterialExpence;
import com.torvenor.ui.adapter.TimeMaterialPurcheshOrder;
import com.torvenor.ui.adapter.TimeMaterialTimeCard;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.BillsItem;
import com.torvenor.model.ChangeOrderData;
import com.torvenor.model.ExpenseData;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.TimeCardData;
import com.torvenor.model.TimeMaterialData;
import com.torvenor.model.TimeMaterialResponce;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick serves the tab buttons, the date fields, the filter, Save and cancel; the
 * checkboxes, calendar icons and header labels get their own listeners in findViews.
 */
public class InvoiceTimeMaterialActivity extends BaseActivity implements View.OnClickListener {
	private CustomEditText txtFilter,editStartDate,editEndDate;
	private TextView purchaseOrdersBtn, expensesBtn, billBtn,SaveBtn,changeOrderBtn,timeCardBtn;
    public CheckBox checkboxExpence,checkboxPurchesh,checkboxChange,checkboxBill,checkboxTimeCard;
	private LinearLayout layoutChnageOrder,layoutPurcheshOrder,layoutExpenses,layoutBill,layoutTimeCard;
	private ListView listPurcheshOrder, listExpenses, listBill, listChnageOrder,listTimeCard;
	private RelativeLayout topLayout;
	private TextView cancel,tv_bill_subject,tv_expense_name,txtRate,tv_emplayee,tv_po_suject,tvCOSubject;
	/**
	 * Picks per category, keyed by item id, so adding an item that is already there replaces it
	 * instead of duplicating it. Insertion order is kept. Save hands these map objects to
	 * ConstantData.
	 */
	public  LinkedHashMap<String,ExpenseData> seletedexpenseArray=new LinkedHashMap<>();
	public  LinkedHashMap<String, BillsItem> seletedbillArray=new LinkedHashMap<>();
	public  LinkedHashMap<String, TimeCardData> seletedtimecardArray=new LinkedHashMap<>();
	public  LinkedHashMap<String, PurchaseOrderData> seletedpurchase_ordersArray=new LinkedHashMap<>();
	public  LinkedHashMap<String, ChangeOrderData> seletedchange_ordersArray=new LinkedHashMap<>();

    private CustomDatePickerDialog startDatePickerDialog,  DueDatePickerDialog;
	private SimpleDateFormat dateFormatter;
	/**
	 * Tab ids; SELECTED_TAB holds one of them and decides which section setAdepter shows again
	 * after each fetch.
	 */
	int BUTTON_TIME=1,BUTTON_EXPENCE=2,BUTTON_PURCHESH_ORDER=3,BUTTON_CHANGE_ORDER=4,BUTTON_BILL=5;
	private ImageView calender1, calender2;
	TimeMaterialPurcheshOrder timeMaterialPurcheshOrder;
    TimeMaterialExpence timeMaterialExpence;
	TimeMaterialBill timeMaterialBill;
	TimeMaterialChangeOrder timeMaterialChangeOrder;
	TimeMaterialTimeCard timeMaterialTimeCard;
	int SELECTED_TAB=BUTTON_PURCHESH_ORDER;
	/**
	 * The dates start as the empty string, meaning "not given"; setPikerTodayDate picks its case
	 * by testing for empty.
	 */
	String ProjectId,StratDate="",Enddate="";

	TimeMaterialData timeMaterialData;

	/**
	 * These list objects are handed to the adapters in findViews, and getTimeMaterial clears and
	 * refills them in place instead of creating new lists.
	 */
	ArrayList<PurchaseOrderData> purchase_ordersArray =new ArrayList<>();
	ArrayList<ChangeOrderData> change_ordersArray =new ArrayList<>();
	ArrayList<BillsItem> bill_ordersArray =new ArrayList<>();
	ArrayList<ExpenseData> expenseArray =new ArrayList<>();
	ArrayList<TimeCardData> timeCardArray =new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	  	setContentView(R.layout.time_material);
		// If there are no extras, each getString call throws; the exception is caught and the
		// field keeps its initial value.
		Bundle extras = getIntent().getExtras();
		try {
			ProjectId = extras.getString("ProjectId");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			StratDate = extras.getString("StratDate");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Enddate = extras.getString("Enddate");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// All view setup, the date defaults and the first fetch run from findViews.
		findViews();
	}

	private void findViews() {
		// The app's configured date pattern is used to show, parse and convert every date on this
		// screen.
		dateFormatter = new CustomDateFormat(application.getDateFormat());
		topLayout = findViewById(R.id.topLayout);

		cancel = findViewById(R.id.cancel);
		tv_bill_subject = findViewById(R.id.tv_bill_subject);
		tv_expense_name = findViewById(R.id.tv_expense_name);

		SaveBtn = findViewById(R.id.SaveBtn);
		editStartDate = findViewById(R.id.editStartDate);
		editEndDate = findViewById(R.id.editEndDate);
		txtFilter = findViewById(R.id.txtFilter);

		purchaseOrdersBtn = findViewById(R.id.purchaseOrdersBtn);
		expensesBtn = findViewById(R.id.expensesBtn);
		billBtn = findViewById(R.id.billBtn);
		changeOrderBtn = findViewById(R.id.changeOrderBtn);
		timeCardBtn = findViewById(R.id.timeCardBtn);

		layoutChnageOrder = findViewById(R.id.layoutChnageOrder);
		layoutPurcheshOrder = findViewById(R.id.layoutPurcheshOrder);
		listPurcheshOrder = findViewById(R.id.listPurcheshOrder);
		layoutExpenses = findViewById(R.id.layoutExpenses);
		layoutBill = findViewById(R.id.layoutBill);
		listChnageOrder = findViewById(R.id.listChnageOrder);
		listExpenses = findViewById(R.id.listExpenses);

		checkboxExpence = findViewById(R.id.checkboxExpence);
		checkboxPurchesh= findViewById(R.id.checkboxPurchesh);
		checkboxChange = findViewById(R.id.checkboxChange);
		checkboxBill= findViewById(R.id.checkboxBill);

		layoutTimeCard = findViewById(R.id.layoutTimeCard);
		checkboxTimeCard =  findViewById(R.id.checkboxTimeCard);
		txtRate =  findViewById(R.id.txtRate);
		tv_emplayee =  findViewById(R.id.tv_emplayee);
		tv_po_suject =  findViewById(R.id.tv_po_suject);
		tvCOSubject =  findViewById(R.id.tvCOSubject);
		listTimeCard =  findViewById(R.id.listTimeCard);
		listBill =  findViewById(R.id.listBill);
		calender1 = findViewById(R.id.calender1);
		calender2 = findViewById(R.id.calender2);


		editStartDate.setOnClickListener(this);
		layoutTimeCard.setOnClickListener(this);
		editEndDate.setOnClickListener(this);
		purchaseOrdersBtn.setOnClickListener(this);
		billBtn.setOnClickListener(this);
		expensesBtn.setOnClickListener(this);
		timeCardBtn.setOnClickListener(this);
		SaveBtn.setOnClickListener(this);
		changeOrderBtn.setOnClickListener(this);
		cancel.setOnClickListener(this);
		txtFilter.setOnClickListener(this);
		// The calendar icons forward their taps, so the same picker opens as when the date field
		// itself is tapped.
		calender1.setOnClickListener(view -> editStartDate.performClick());

		calender2.setOnClickListener(view -> editEndDate.performClick());

		// The expense and change order adapters get their list through setFilter; the other three
		// get it in the constructor.
		timeMaterialPurcheshOrder = new TimeMaterialPurcheshOrder(this, purchase_ordersArray);
		timeMaterialExpence = new TimeMaterialExpence(this);
		timeMaterialExpence.setFilter(expenseArray);
		timeMaterialBill = new TimeMaterialBill(this, bill_ordersArray);
		timeMaterialChangeOrder = new TimeMaterialChangeOrder(this);
		timeMaterialChangeOrder.setFilter(change_ordersArray);
		timeMaterialTimeCard = new TimeMaterialTimeCard(this, timeCardArray);

		listExpenses.setAdapter(timeMaterialExpence);
		listPurcheshOrder.setAdapter(timeMaterialPurcheshOrder);
		listChnageOrder.setAdapter(timeMaterialChangeOrder);
		listTimeCard.setAdapter(timeMaterialTimeCard);
		listBill.setAdapter(timeMaterialBill);

		// The purchase order tab shows first. Its list is still empty here, so the list and
		// checkbox are hidden until the fetch ends and setAdepter repeats this same size check.
		SELECTED_TAB=BUTTON_PURCHESH_ORDER;
		layoutPurcheshOrder.setVisibility(View.VISIBLE);
		if(purchase_ordersArray.size()>0){
			listPurcheshOrder.setVisibility(View.VISIBLE);
			checkboxPurchesh.setVisibility(View.VISIBLE);
		}else{
			listPurcheshOrder.setVisibility(View.GONE);
			checkboxPurchesh.setVisibility(View.GONE);
		}
		

		SelectTab(BUTTON_PURCHESH_ORDER);
	
		// The order matters. setPikerTodayDate fills both date fields, the two picker builders
		// read those fields for their starting date, and getTimeMaterial reads them for the
		// request.
		setPikerTodayDate();
		setStartDateTimeField();
		setDueDateTimeField();
		getTimeMaterial();
		checkboxExpence.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checking puts every loaded expense into the map by id, overwriting entries
				// already there; unchecking empties the whole map, including picks made row by
				// row. The adapters then redraw so their row checkboxes match.
				if(checkboxExpence.isChecked()){
					for(int i=0;i<expenseArray.size();i++){
						seletedexpenseArray.put(expenseArray.get(i).getExpense_id(), expenseArray.get(i));
					}
				}else{
					seletedexpenseArray.clear();
				}
				timeMaterialPurcheshOrder.notifyDataSetChanged();
				timeMaterialExpence.notifyDataSetChanged();
				timeMaterialChangeOrder.notifyDataSetChanged();
				timeMaterialTimeCard.notifyDataSetChanged();
				timeMaterialBill.notifyDataSetChanged();
			}
		});
		checkboxBill.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same select-all rule for bills, keyed by bill id.
				if(checkboxBill.isChecked()){
					for(int i=0;i<bill_ordersArray.size();i++){
						seletedbillArray.put(bill_ordersArray.get(i).getBill_id(), bill_ordersArray.get(i));
					}
				}else{
					seletedbillArray.clear();
				}
				timeMaterialPurcheshOrder.notifyDataSetChanged();
				timeMaterialExpence.notifyDataSetChanged();
				timeMaterialChangeOrder.notifyDataSetChanged();
				timeMaterialTimeCard.notifyDataSetChanged();
				timeMaterialBill.notifyDataSetChanged();
			}
		});
		checkboxChange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same rule for change orders, keyed by change order id.
				if(checkboxChange.isChecked()){
					for(int i=0;i<change_ordersArray.size();i++){
						seletedchange_ordersArray.put(change_ordersArray.get(i).getChange_order_id(), change_ordersArray.get(i));
					}
				}else{
					seletedchange_ordersArray.clear();
				}
				timeMaterialPurcheshOrder.notifyDataSetChanged();
				timeMaterialChangeOrder.notifyDataSetChanged();
				timeMaterialExpence.notifyDataSetChanged();
				timeMaterialTimeCard.notifyDataSetChanged();
			}
		});
		checkboxPurchesh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same rule for purchase orders, keyed by purchase order id.
				if(checkboxPurchesh.isChecked()){
					for(int i=0;i<purchase_ordersArray.size();i++){
						seletedpurchase_ordersArray.put(purchase_ordersArray.get(i).getPurchase_order_id(), purchase_ordersArray.get(i) );
					}
				}else{
					seletedpurchase_ordersArray.clear();
				}
				timeMaterialPurcheshOrder.notifyDataSetChanged();
				timeMaterialExpence.notifyDataSetChanged();
				timeMaterialChangeOrder.notifyDataSetChanged();
				timeMaterialTimeCard.notifyDataSetChanged();
			}
		});
		checkboxTimeCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same rule for time cards, keyed by detail id.
				if(checkboxTimeCard.isChecked()){
					for(int i=0;i<timeCardArray.size();i++){
						seletedtimecardArray.put(timeCardArray.get(i).getDetail_id(), timeCardArray.get(i));
					}
				}else{
					seletedtimecardArray.clear();
				}
				timeMaterialPurcheshOrder.notifyDataSetChanged();
				timeMaterialExpence.notifyDataSetChanged();
				timeMaterialChangeOrder.notifyDataSetChanged();
				timeMaterialTimeCard.notifyDataSetChanged();
			}
		});

		// All five start enabled. The delayed checks in onClick and setAdepter turn them off when
		// an adapter reports isDisableAllCheckBox.
		checkboxTimeCard.setEnabled(true);
		checkboxExpence.setEnabled(true);
		checkboxChange.setEnabled(true);
		checkboxPurchesh.setEnabled(true);
		checkboxBill.setEnabled(true);

		// Tapping a column header calls performClick on the matching select-all checkbox, which
		// toggles it and runs its listener as a real tap would.
		tv_emplayee.setOnClickListener(v -> checkboxTimeCard.performClick());
		tv_po_suject.setOnClickListener(v -> checkboxPurchesh.performClick());
		tv_bill_subject.setOnClickListener(v -> checkboxBill.performClick());
		tv_expense_name.setOnClickListener(v -> checkboxExpence.performClick());
		tvCOSubject.setOnClickListener(v -> checkboxChange.performClick());
	}

	/**
	 * Fills the two date fields from the passed dates in four cases: both given are used as is;
	 * neither given gives today through 60 days before; only a start gives a one-day range; only
	 * an end gets a start 60 days before it.
	 */
	public void setPikerTodayDate() {
		if(!StratDate.equalsIgnoreCase("") && !Enddate.equalsIgnoreCase(""))
		{
			editStartDate.setText("" + StratDate);
			editEndDate.setText("" + Enddate);
		}
		else if(StratDate.equalsIgnoreCase("") && Enddate.equalsIgnoreCase(""))
		{
			// Today is formatted and then parsed back, so the Calendar holds only what the date
			// pattern keeps; with a date-only pattern the time of day drops to midnight.
			String currentDate = new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
			editEndDate.setText("" + currentDate);
			SimpleDateFormat sdf = new CustomDateFormat(application.getDateFormat());
			Calendar c = Calendar.getInstance();
			try {
				// If parsing fails, c keeps the current time and the 60 days are still taken from
				// now.
				c.setTime(sdf.parse(currentDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// start date defaults to 60 days before the end date
			c.add(Calendar.DATE, -60);
			String toDate= new CustomDateFormat(application.getDateFormat()).format(c.getTime());
			editStartDate.setText(""+toDate);
		}
		else if(!StratDate.equalsIgnoreCase(""))
		{
			if(Enddate.equalsIgnoreCase(""))
			{
				// With only a start date, the end date is set to the same day.
				editEndDate.setText(""+StratDate);
			}
			editStartDate.setText(""+StratDate);
		}
		else if(!Enddate.equalsIgnoreCase("")){
			// Example: an end date on day 100 of a year gives a start date on day 40 of that year.
			SimpleDateFormat sdf = new CustomDateFormat(application.getDateFormat());
			Calendar c = Calendar.getInstance();
			try {
				c.setTime(sdf.parse(Enddate));
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// start date defaults to 60 days before the end date
			c.add(Calendar.DATE, -60);
			String toDate= new CustomDateFormat(application.getDateFormat()).format(c.getTime());
			editStartDate.setText(""+toDate);
			editEndDate.setText(""+Enddate);
		}
	}

	/**
	 * Hides all five sections; each caller then shows the one that matches the chosen tab.
	 */
	public void allVideHide(){
		layoutPurcheshOrder.setVisibility(View.GONE);
		layoutExpenses.setVisibility(View.GONE);
		layoutBill.setVisibility(View.GONE);
		layoutChnageOrder.setVisibility(View.GONE);
		layoutTimeCard.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
			// Each tab branch does the same steps: highlight the button, hide all sections, show
			// this one, show its list and select-all checkbox only when it has rows, then sync the
			// checkbox with the adapter.
			if (v.getId() == R.id.purchaseOrdersBtn) {
				SelectTab(BUTTON_PURCHESH_ORDER);
				allVideHide();
				layoutPurcheshOrder.setVisibility(View.VISIBLE);
				if(purchase_ordersArray.size()>0){
					listPurcheshOrder.setVisibility(View.VISIBLE);
					checkboxPurchesh.setVisibility(View.VISIBLE);
				}else{
					listPurcheshOrder.setVisibility(View.GONE);
					checkboxPurchesh.setVisibility(View.GONE);
				}
				checkUnCheckPurchaseOrders();
			} else if (v.getId() == R.id.expensesBtn) {
				SelectTab(BUTTON_EXPENCE);
				allVideHide();
				layoutExpenses.setVisibility(View.VISIBLE);
				if(expenseArray.size()>0){
					listExpenses.setVisibility(View.VISIBLE);
					checkboxExpence.setVisibility(View.VISIBLE);
				}else{
					listExpenses.setVisibility(View.GONE);
					checkboxExpence.setVisibility(View.GONE);
				}
				checkUnCheckExpences();
			} else if (v.getId() == R.id.billBtn) {
				SelectTab(BUTTON_BILL);
				allVideHide();
				layoutBill.setVisibility(View.VISIBLE);
				if(bill_ordersArray.size()>0){
					listBill.setVisibility(View.VISIBLE);
					checkboxBill.setVisibility(View.VISIBLE);
				}else{
					listBill.setVisibility(View.GONE);
					checkboxBill.setVisibility(View.GONE);
				}
				checkUnCheckBills();
			} else if (v.getId() == R.id.timeCardBtn) {
				SelectTab(BUTTON_TIME);
				allVideHide();
				layoutTimeCard.setVisibility(View.VISIBLE);
				if(timeCardArray.size()>0){
					listTimeCard.setVisibility(View.VISIBLE);
					checkboxTimeCard.setVisibility(View.VISIBLE);
				}else{
					listTimeCard.setVisibility(View.GONE);
					checkboxTimeCard.setVisibility(View.GONE);
				}
				checkUnCheckTimeCards();
			}else if (v.getId() == R.id.cancel) {
				onBackPressed();
			}else if (v.getId() == R.id.changeOrderBtn) {
				SelectTab(BUTTON_CHANGE_ORDER);
				allVideHide();
				layoutChnageOrder.setVisibility(View.VISIBLE);
				if(change_ordersArray.size()>0){
					listChnageOrder.setVisibility(View.VISIBLE);
					checkboxChange.setVisibility(View.VISIBLE);
				}else{
					listChnageOrder.setVisibility(View.GONE);
					checkboxChange.setVisibility(View.GONE);
				}
				checkUnCheckChangeOrder();

			}else if (v.getId() == R.id.SaveBtn){
				// Only the map references are stored, so ConstantData and this activity now share
				// these five map objects.
				ConstantData.seletedTimeMatrialExpenseData=seletedexpenseArray;
				ConstantData.seletedTimeMatrialBillData=seletedbillArray;
				ConstantData.seletedTimeMatrialPurcheshOrder=seletedpurchase_ordersArray;
				ConstantData.seletedTimeMatrialChangeorderData=seletedchange_ordersArray;
				ConstantData.seletedTimeMatrialTimeCardrData=seletedtimecardArray;
				// Result code 10 tells the calling screen that picks were saved; cancel and back
				// finish without setting a result.
				setResult(10);
				hideSoftKeyboard();
				finish();
			}else if (v.getId() == R.id.editStartDate){
				// The pickers are built once in findViews, so they open on the date that was in
				// the field at that time, not on a later pick.
				startDatePickerDialog.show();
			}else if (v.getId() == R.id.editEndDate){
				DueDatePickerDialog.show();
			}else if (v.getId() == R.id.txtFilter){
				// Tapping the filter fetches again with whatever the two date fields hold now;
				// picking a date alone does not fetch.
				getTimeMaterial();
			}
			
			// Runs 300 ms after every click, even clicks that change nothing. Unlike the check in
			// setAdepter, it can also enable a checkbox again when its adapter no longer reports
			// isDisableAllCheckBox.
			new Handler().postDelayed(() -> {
				checkboxExpence.setEnabled(!timeMaterialExpence.isDisableAllCheckBox());
				checkboxBill.setEnabled(!timeMaterialBill.isDisableAllCheckBox());
				checkboxPurchesh.setEnabled(!timeMaterialPurcheshOrder.isDisableAllCheckBox());
				checkboxChange.setEnabled(!timeMaterialChangeOrder.isDisableAllCheckBox());
				checkboxTimeCard.setEnabled(!timeMaterialTimeCard.isDisableAllCheckBox());
			},300);


	}




	@Override
	public void onBackPressed() {
		hideSoftKeyboard();
		finish();
	}
	/**
	 * Does nothing unless some view has focus. Each step has its own try, so a failure is only
	 * logged.
	 */
	public void hideSoftKeyboard() {
		try {
			if(getCurrentFocus()!=null){
				InputMethodManager inputMethodManager=null;
				try {
					inputMethodManager=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Resets all five buttons to the unselected drawable and label colour, then paints the chosen
	 * one with the accent colour and white text. An unknown tab value leaves all five unselected.
	 */
	public void SelectTab(int tab){
		SELECTED_TAB =tab;
		purchaseOrdersBtn.setBackground(getResources().getDrawable(R.drawable.directory_button_right));
		purchaseOrdersBtn.setTextColor(getResources().getColor(R.color.labelcolor));

		expensesBtn.setBackground(getResources().getDrawable(R.drawable.directory_button_right));
		expensesBtn.setTextColor(getResources().getColor(R.color.labelcolor));

		billBtn.setBackground(getResources().getDrawable(R.drawable.directory_button_right));
		billBtn.setTextColor(getResources().getColor(R.color.labelcolor));

		timeCardBtn.setBackground(getResources().getDrawable(R.drawable.directory_button_right));
		timeCardBtn.setTextColor(getResources().getColor(R.color.labelcolor));

		changeOrderBtn.setBackground(getResources().getDrawable(R.drawable.directory_button_right));
		changeOrderBtn.setTextColor(getResources().getColor(R.color.labelcolor));

		if(tab==BUTTON_PURCHESH_ORDER){
			purchaseOrdersBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
			purchaseOrdersBtn.setTextColor(getResources().getColor(R.color.white));
		}else if(tab==BUTTON_EXPENCE){
			expensesBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
			expensesBtn.setTextColor(getResources().getColor(R.color.white));
		}else if(tab==BUTTON_BILL){
			billBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
			billBtn.setTextColor(getResources().getColor(R.color.white));
		}
		else if(tab==BUTTON_CHANGE_ORDER){
			changeOrderBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
			changeOrderBtn.setTextColor(getResources().getColor(R.color.white));
		}else if(tab==BUTTON_TIME){
			timeCardBtn.setBackgroundColor(getResources().getColor(R.color.colorAccent));
			timeCardBtn.setTextColor(getResources().getColor(R.color.white));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the keyboard through the base class helper whenever the screen goes to the
		// background.
		hideSoftKeyboardRunnable(this);
	}



	/**
	 * The picker starts on the date in editStartDate, turned into millis with the app pattern, or
	 * on today when the field is empty.
	 */
	private void setStartDateTimeField() {

		Calendar newCalendar = Calendar.getInstance();

		if (!checkIdIsEmpty(editStartDate)) {
			String myFormat = application.getDateFormat();
			long getCreateDate = ConstantData.getDateToMillis(myFormat, getText(editStartDate));
			newCalendar.setTimeInMillis(getCreateDate);
		}
		startDatePickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar newDate = Calendar.getInstance();
				// Calendar.set keeps the current time of day and changes only the date;
				// monthOfYear is zero-based as DatePicker gives it, which Calendar also expects.
				newDate.set(year, monthOfYear, dayOfMonth);
				editStartDate.setText(dateFormatter.format(newDate.getTime()));

			}
		}, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * Same as the start picker, but seeded from and writing to editEndDate.
	 */
	private void setDueDateTimeField() {

		Calendar newCalendar = Calendar.getInstance();

		if (!checkIdIsEmpty(editEndDate)) {
			String myFormat = application.getDateFormat();
			long getCreateDate = ConstantData.getDateToMillis(myFormat, getText(editEndDate));
			newCalendar.setTimeInMillis(getCreateDate);
		}
		DueDatePickerDialog = new CustomDatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar newDate = Calendar.getInstance();
				newDate.set(year, monthOfYear, dayOfMonth);
				editEndDate.setText(dateFormatter.format(newDate.getTime()));

			}
		}, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
	}
		

	/**
	 * The five lists are cleared before the request goes out. If the response fails or has no
	 * body, they stay empty and setAdepter is not called. The progress dialog is dismissed on both
	 * the response and the failure path.
	 */
	public void getTimeMaterial() {
		progressbarfull.show();
		timeCardArray.clear();
		change_ordersArray.clear();
		purchase_ordersArray.clear();
		expenseArray.clear();
		bill_ordersArray.clear();
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("op", "get_time_materials");
		data.put("length", "100");
		data.put("company_id", loginUserData.getCompany_id());
		data.put("user_id", loginUserData.getUser_id());
		// The request body is a one-element array whose object carries the project id and both
		// dates, each converted from the app pattern by ConstantData.convvertDateTommddyyyy.
		ArrayList<JsonObject> array = new ArrayList<JsonObject>();
		JsonObject obj = new JsonObject();
		obj.addProperty("project", ProjectId);
		obj.addProperty("start_date", ConstantData.convvertDateTommddyyyy(this.application.getDateFormat(), this.editStartDate.getText().toString().trim()));
		obj.addProperty("end_date", ConstantData.convvertDateTommddyyyy(this.application.getDateFormat(), this.editEndDate.getText().toString().trim()));
		array.add(obj);
		try {
			mAPIService.get_TimeMaterial(data, array).enqueue(new Callback<TimeMaterialResponce>() {
				@Override
				public void onResponse(Call<TimeMaterialResponce> call, Response<TimeMaterialResponce> response) {
					progressbarfull.dismiss();
					if (response.isSuccessful() && response.body() != null) {
					// The lists are appended without a null check on any sub-list; the order of
					// addAll calls does not matter because setAdepter reads all five afterwards.
					timeMaterialData = response.body().getData();
						purchase_ordersArray.addAll(response.body().getData().getPurchase_orders());
						expenseArray.addAll(response.body().getData().getExpense());
						change_ordersArray.addAll(response.body().getData().getChange_orders());
						timeCardArray.addAll(response.body().getData().getTimecards());
						bill_ordersArray.addAll(response.body().getData().getBills());
						setAdepter();
					}
				}

				@Override
				public void onFailure(Call<TimeMaterialResponce> call, Throwable t) {
					progressbarfull.dismiss();
					ConstantData.ErrorMessage(InvoiceTimeMaterialActivity.this, t);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the picks from the static ConstantData maps. Each loaded item whose id is already
	 * there is marked enabled, gets the stored apply_global_tax value, and goes into the local
	 * map. Items that the new fetch did not return drop out of every map except the change order
	 * one.
	 */
	public void setAdepter() {
		seletedexpenseArray.clear();
		seletedbillArray.clear();
		seletedpurchase_ordersArray.clear();
		seletedchange_ordersArray.clear();
		seletedtimecardArray.clear();


		for(int i=0;i<purchase_ordersArray.size();i++){
			PurchaseOrderData data = purchase_ordersArray.get(i);
			if(ConstantData.seletedTimeMatrialPurcheshOrder.containsKey(data.getPurchase_order_id())) {
				purchase_ordersArray.get(i).setEnable(true);
				data.setApply_global_tax(ConstantData.seletedTimeMatrialPurcheshOrder.get(data.getPurchase_order_id()).getApply_global_tax());
				seletedpurchase_ordersArray.put(data.getPurchase_order_id(), data);
			}

		}

		for(int i=0;i<expenseArray.size();i++){
			ExpenseData data=expenseArray.get(i);
			if(ConstantData.seletedTimeMatrialExpenseData.containsKey(data.getExpense_id())) {
				expenseArray.get(i).setEnable(true);
				data.setApply_global_tax(ConstantData.seletedTimeMatrialExpenseData.get(data.getExpense_id()).getApply_global_tax());
				seletedexpenseArray.put(data.getExpense_id(), data);
			}
		}

		for(int i=0;i<bill_ordersArray.size();i++){
			BillsItem data=bill_ordersArray.get(i);
			if(ConstantData.seletedTimeMatrialBillData.containsKey(data.getBill_id())) {
				bill_ordersArray.get(i).setEnable(true);
				data.setApply_global_tax(ConstantData.seletedTimeMatrialBillData.get(data.getBill_id()).getApply_global_tax());
				seletedbillArray.put(data.getBill_id(), data);
			}
		}

		// The static change order map is created if it is null, and the local field then points to
		// that same object. Later puts, including the select-all ones, change ConstantData
		// directly, and its old entries stay even when not fetched again.
		if(ConstantData.seletedTimeMatrialChangeorderData==null){
			ConstantData.seletedTimeMatrialChangeorderData=new LinkedHashMap<>();
		}
		seletedchange_ordersArray =ConstantData.seletedTimeMatrialChangeorderData;
		for(int i=0;i<change_ordersArray.size();i++){
			ChangeOrderData data=change_ordersArray.get(i);
			if(ConstantData.seletedTimeMatrialChangeorderData.containsKey(data.getChange_order_id())){
				change_ordersArray.get(i).setEnable(true);
				data.setApply_global_tax(ConstantData.seletedTimeMatrialChangeorderData.get(data.getChange_order_id()).getApply_global_tax());
				seletedchange_ordersArray.put(data.getChange_order_id(),data);
			}
		}

		for(int i=0;i<timeCardArray.size();i++){
			TimeCardData data=timeCardArray.get(i);
			if(ConstantData.seletedTimeMatrialTimecardData.containsKey(data.getDetail_id())) {
				timeCardArray.get(i).setEnable(true);
				data.setApply_global_tax(ConstantData.seletedTimeMatrialTimecardData.get(data.getDetail_id()).getApply_global_tax());
				seletedtimecardArray.put(data.getDetail_id(),data) ;
			}
		}

		// Four adapters are told their data changed; then the current tab's section is shown again
		// with the new row counts.
		timeMaterialExpence.notifyDataSetChanged();
		timeMaterialPurcheshOrder.notifyDataSetChanged();
		timeMaterialChangeOrder.notifyDataSetChanged();
		timeMaterialTimeCard.notifyDataSetChanged();

		allVideHide();
		if(SELECTED_TAB==BUTTON_PURCHESH_ORDER){
			layoutPurcheshOrder.setVisibility(View.VISIBLE);
			if(purchase_ordersArray.size()>0){
				listPurcheshOrder.setVisibility(View.VISIBLE);
				checkboxPurchesh.setVisibility(View.VISIBLE);
			}else{
				listPurcheshOrder.setVisibility(View.GONE);
				checkboxPurchesh.setVisibility(View.GONE);
			}
			checkUnCheckPurchaseOrders();
		}else if(SELECTED_TAB==BUTTON_EXPENCE){
			layoutExpenses.setVisibility(View.VISIBLE);
			if(expenseArray.size()>0){
				listExpenses.setVisibility(View.VISIBLE);
				checkboxExpence.setVisibility(View.VISIBLE);
			}else{
				listExpenses.setVisibility(View.GONE);
				checkboxExpence.setVisibility(View.GONE);
			}
			checkUnCheckExpences();
		}else if(SELECTED_TAB==BUTTON_BILL){
			layoutBill.setVisibility(View.VISIBLE);
			if(bill_ordersArray.size()>0){
				listBill.setVisibility(View.VISIBLE);
				checkboxBill.setVisibility(View.VISIBLE);
			}else{
				listBill.setVisibility(View.GONE);
				checkboxBill.setVisibility(View.GONE);
			}
			checkUnCheckBills();
		}else if(SELECTED_TAB==BUTTON_CHANGE_ORDER){
			layoutChnageOrder.setVisibility(View.VISIBLE);
			if(change_ordersArray.size()>0){
				listChnageOrder.setVisibility(View.VISIBLE);
				checkboxChange.setVisibility(View.VISIBLE);
			}else{
				listChnageOrder.setVisibility(View.GONE);
				checkboxChange.setVisibility(View.GONE);
			}
			checkUnCheckChangeOrder();
		}else if(SELECTED_TAB==BUTTON_TIME){
			layoutTimeCard.setVisibility(View.VISIBLE);
			if(timeCardArray.size()>0){
				listTimeCard.setVisibility(View.VISIBLE);
				checkboxTimeCard.setVisibility(View.VISIBLE);
			}else{
				listTimeCard.setVisibility(View.GONE);
				checkboxTimeCard.setVisibility(View.GONE);
			}
			checkUnCheckTimeCards();
		}

		/*Disable Check box*/
		new Handler().postDelayed(() -> {
			// Runs 500 ms after the rebuild. It only disables select-all checkboxes whose adapter
			// reports isDisableAllCheckBox; turning them back on is left to the delayed check in
			// onClick.
			if(timeMaterialBill.isDisableAllCheckBox()){
				checkboxBill.setEnabled(false);
			}
			if(timeMaterialPurcheshOrder.isDisableAllCheckBox()){
				checkboxPurchesh.setEnabled(false);
			}
			if(timeMaterialExpence.isDisableAllCheckBox()){
				checkboxExpence.setEnabled(false);
			}
			if(timeMaterialChangeOrder.isDisableAllCheckBox()){
				checkboxChange.setEnabled(false);
			}
			if(timeMaterialTimeCard.isDisableAllCheckBox()){
				checkboxTimeCard.setEnabled(false);
			}
		},500);


	}

	/**
	 * setChecked does not fire the OnClickListener set in findViews, so syncing the select-all
	 * state here leaves the pick maps alone. The same holds for the four methods below.
	 */
	public void checkUnCheckChangeOrder() {
		if (timeMaterialChangeOrder!=null){
			checkboxChange.setChecked(timeMaterialChangeOrder.isAllCheck());
		}else {
			checkboxChange.setChecked(false);
		}
	}

	/**
	 * Bills version; falls back to unchecked only when the adapter is not yet built.
	 */
	public void checkUnCheckBills() {
		if (timeMaterialBill!=null){
			checkboxBill.setChecked(timeMaterialBill.isAllCheck());
		}else {
			checkboxBill.setChecked(false);
		}
	}
	/**
	 * Time card version of the same sync.
	 */
	public void checkUnCheckTimeCards() {
		if (timeMaterialTimeCard!=null){
			checkboxTimeCard.setChecked(timeMaterialTimeCard.isAllCheck());
		}else {
			checkboxTimeCard.setChecked(false);
		}
	}

	/**
	 * Expense version of the same sync.
	 */
	public void checkUnCheckExpences() {
		if (timeMaterialExpence!=null){
			checkboxExpence.setChecked(timeMaterialExpence.isAllCheck());
		}else {
			checkboxExpence.setChecked(false);
		}
	}

	/**
	 * Purchase order version; also called from findViews' first tab setup through SelectTab's
	 * caller path in onClick and setAdepter.
	 */
	public void checkUnCheckPurchaseOrders() {
		if (timeMaterialPurcheshOrder!=null){
			checkboxPurchesh.setChecked(timeMaterialPurcheshOrder.isAllCheck());
		}else {
			checkboxPurchesh.setChecked(false);
		}
	}

}
