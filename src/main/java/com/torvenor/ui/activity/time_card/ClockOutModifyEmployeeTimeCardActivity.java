/*
 * Shows a list of modified time-card history entries passed in by the caller, with two buttons
 * whose labels and targets depend on whether the "time_cards" module allows modifying time cards.
 * When modifying is allowed, "Modify" either opens EmployeeTimeCardActivity on its history tab
 * (when launched with the dashboard flag) or returns a "History" tab result to the caller. The
 * other button starts ClockOutEmployeeTimeCardActivity with request code 71. A clock-out result of
 * RESULT_OK with data is passed back to this screen's caller, and a result code of 71 only closes
 * this screen.
 */
package com.torvenor.ui.activity.time_card;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.databinding.DialogClockOutModifyEmpTimeCardBinding;
import com.torvenor.model.History;
import com.torvenor.model.Modules;
import com.torvenor.ui.activity.dashboard.dashboard2.DashBoardFragment2;
import com.torvenor.ui.adapter.RecyclerViewModifyHistoryClockOutAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.ItemDecorator;

import java.util.ArrayList;

public class ClockOutModifyEmployeeTimeCardActivity extends BaseActivity {
    private DialogClockOutModifyEmpTimeCardBinding binding;
    private ArrayList<History> timecardHistoryList;
    Modules menuModule;
    DashBoardFragment2 dashBoardFragment2;
    /**
     * Launch flags and the time card id, read from the intent in onCreate and used only inside the
     * Modify click handler.
     */
    boolean dashboard;
    String Timecard_id;
    boolean closepopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogClockOutModifyEmpTimeCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        menuModule = application.getModule("time_cards");
        initViews();
        initHistoryData();
        initRecyclerView();
        setListener();
        // These extras are read after setListener has run. This is safe because the click lambdas
        // read the fields only when tapped, which is after onCreate has returned.
        dashboard = getIntent().getBooleanExtra("dashboard",false);
        closepopup=getIntent().getBooleanExtra("closepopup",false);
        Timecard_id = getIntent().getStringExtra("time_card_id");
    }

    private void initViews() {
        menuModule = application.getModule("time_cards");
        String DASHBOARD_TAG = "DASHBOARD_TAG";
        dashBoardFragment2 = (DashBoardFragment2) getSupportFragmentManager().findFragmentByTag(DASHBOARD_TAG);
    }

    private void initHistoryData() {
        // A missing extra becomes an empty list, so the adapter always gets a non-null list.
        timecardHistoryList = (ArrayList<History>) getIntent().getSerializableExtra("modifiedHistoryList");
        if (timecardHistoryList == null) {
            timecardHistoryList = new ArrayList<>();
        }
    }

    private void initRecyclerView() {
        RecyclerViewModifyHistoryClockOutAdapter adapter = new RecyclerViewModifyHistoryClockOutAdapter(this, timecardHistoryList, menuModule);
        binding.listViewModifiedTimecardHistory.setLayoutManager(new LinearLayoutManager(this));
        binding.listViewModifiedTimecardHistory.setNestedScrollingEnabled(false);
        binding.listViewModifiedTimecardHistory.addItemDecoration(new ItemDecorator(this, false));
        binding.listViewModifiedTimecardHistory.setAdapter(adapter);
    }

    private void setListener() {
        // A null module or any value other than "1" falls to the Yes/No branch below.
        if (menuModule != null && menuModule.getAllow_modify_timecard().equalsIgnoreCase("1")) {
            binding.tvModify.setText("Modify");
            binding.tvModify.setOnClickListener(view -> {
                if (dashboard){
                    Intent intent1 = new Intent(this, EmployeeTimeCardActivity.class);
                    intent1.putExtra("time_card_id" , Timecard_id);
                    intent1.putExtra("fromPush",true);
                    intent1.putExtra("key_open_history_tab",true);
                    intent1.putExtra("dashboard",true);
                    // Result code 71 is the same code this class's own onActivityResult treats as
                    // "just finish".
                    if (closepopup){
                        setResult(71);
                    }
                    startActivity(intent1);
                    finish();
                }else{
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("Tab", "History");
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            });
            binding.tvContinue.setText("Clock-Out");
            binding.tvContinue.setOnClickListener(view -> startActivityForResult(new Intent(this, ClockOutEmployeeTimeCardActivity.class), 71));
        } else {
            binding.tvModify.setText("No");
            binding.tvModify.setOnClickListener(view -> {
                Intent intent = new Intent(this, ClockOutEmployeeTimeCardActivity.class);
                // Only the "No" path sends the "show" flag; "Yes" starts the same screen without
                // extras.
                intent.putExtra("show",true);
                startActivityForResult(intent, 71);
            });
            binding.tvContinue.setText("Yes");
            binding.tvContinue.setOnClickListener(view -> startActivityForResult(new Intent(this, ClockOutEmployeeTimeCardActivity.class), 71));
        }
        binding.cancel.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The clock-out result is copied whole into a new intent, so the caller gets the same
        // extras this screen received.
        if (requestCode == 71 && resultCode == RESULT_OK && data != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtras(data);
            setResult(RESULT_OK, returnIntent);
            finish();
        } else if(resultCode == 71) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
