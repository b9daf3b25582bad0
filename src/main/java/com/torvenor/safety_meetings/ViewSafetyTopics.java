/*
 * Shows the list of safety meeting topics, filters it by title, expands a topic to load its
 * details, and starts a group, individual or scheduled meeting from the chosen topic. The topic
 * list is cached in the static ConstantData.topicNameList: getListSearch fills it from the server,
 * setAdapter renders it, and the search box filters that cache through a TaskRunner after a
 * one-second pause in typing. Write permissions from four modules, together with the
 * module_setting intent extra, decide whether the arc menu and each meeting-type option are shown.
 * The inherited isBaseOpen flag keeps a second screen or dialog from being launched while one is
 * opening; this class resets it when the meeting dialog closes or the permission check refuses a
 * meeting.
 */
package com.torvenor.safety_meetings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.LanguageHelper;
import com.torvenor.common.TaskRunner;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.ServiceData;
import com.torvenor.model.TopicDetails;
import com.torvenor.model.TopicNameData;
import com.torvenor.model.TopicNameResponce;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.sa90.materialarcmenu.ArcMenu;
import com.sa90.materialarcmenu.StateChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewSafetyTopics extends TimerBaseActivity {

     TextView cancelbutton, okbutton;

     ImageView filterBtn, cancelBtn;
     ProgressBar SearchProgerss;


     ViewSafetyMettingTopicsAdapter adapterGroup;

     RecyclerView listview_group;

     public ArcMenu arcMenuAndroid;

     public HashMap<String, Employee> seletedHashMap = new HashMap<>();

     public HashMap<String, ServiceData> serviceHashMap = new HashMap<>();

     ArrayList<String> LanguageArray = new ArrayList<>();



     /**
      * Topic whose details were last loaded by getTopicDetails; it is cleared on every change to
      * the search text and handed to the meeting screens through the application object.
      */
     public TopicNameData selectedTopicData;
     ArrayList<String> statusArray = new ArrayList<>();

     TextView  txtDataNotFound,expireText;

     /**
      * Looked up by key in onCreate; each getCan_write value is compared with "1" to decide what
      * the user may create.
      */
     Modules menuModule,menuModuleGroup,menuModuleIndividual,menuModuleFuture;

     CustomEditText editSearch;
     LanguageHelper languageHelper;
    private APIService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_safety_topic);
        languageHelper = new LanguageHelper(this, getClass());

        mAPIService = ConstantData.getAPIService();


        menuModule = application.getModule("safety_meetings");
        menuModuleGroup = application.getModule("safety_meetings_group");
        menuModuleIndividual = application.getModule("safety_meetings_individual");
        menuModuleFuture = application.getModule("scheduled_future_meeting");


        // initView must run before the permission block below, because arcMenuAndroid is only
        // assigned inside initView.
        initView();

        try {
            // The arc menu shows only when safety_meetings write is "1" and at least one of group
            // or individual write is "1". For example, safety_meetings "1", group "0", individual
            // "1" shows it, while safety_meetings "0" hides it whatever the others hold. A null
            // module or value throws here and is caught, leaving the menu in its layout state.
            if (menuModule.getCan_write().equalsIgnoreCase("1")) {

                if(menuModuleGroup.getCan_write().equalsIgnoreCase("1") || menuModuleIndividual.getCan_write().equalsIgnoreCase("1")){
                    arcMenuAndroid.setVisibility(View.VISIBLE);
                }else {
                    arcMenuAndroid.setVisibility(View.GONE);
                }



            } else {
                arcMenuAndroid.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        expireText.setVisibility(View.GONE);

    }



    /**
     * Shows the OK button when a topic is selected, otherwise the add menu
     */
    public void selectFilter()
    {
        try {
            // Returns without touching the buttons when the safety_meetings write value is null or
            // counted as empty by checkIdIsEmpty.
            if (this.menuModule.getCan_write() == null || BaseActivity.checkIdIsEmpty(this.menuModule.getCan_write())) {
                return;
            }
            // The OK button and the arc menu swap places: with no selected topic the user can add
            // a topic, and with one selected they can start a meeting from it.
            if (this.selectedTopicData == null) {
                this.okbutton.setVisibility(View.GONE);
                this.arcMenuAndroid.setVisibility(View.VISIBLE);
            } else {
                this.okbutton.setVisibility(View.VISIBLE);
                this.arcMenuAndroid.setVisibility(View.GONE);
            }
        } catch (Exception e) {
             e.printStackTrace();
        }

    }


    public void initView() {
        statusArray.add("All");
        statusArray.add("Active");
        statusArray.add("Archived");


        LanguageArray.add("Select Language");
        LanguageArray.add("English + Spanish");
        LanguageArray.add("English");
        LanguageArray.add("Spanish");

        arcMenuAndroid = (ArcMenu) findViewById(R.id.arcmenu_android_example_layout);
        // The arc radius is 190 dp converted to pixels for this screen's density, and an animation
        // time of zero makes the menu open and close at once.
        float Diameter = ConstantData.convertDpToPixel((float) 190, this);
        arcMenuAndroid.setRadius((float) Diameter);
        arcMenuAndroid.setAnimationTime(0L);


        okbutton = (TextView) findViewById(R.id.SaveBtn);
        cancelbutton = (TextView) findViewById(R.id.cancel);

        txtDataNotFound=(TextView)findViewById(R.id.txtDataNotFound);
        editSearch=(CustomEditText)findViewById(R.id.editSearch);

        listview_group = (RecyclerView) findViewById(R.id.listview_group);

        filterBtn = (ImageView) findViewById(R.id.filterBtn);
        expireText = (TextView) findViewById(R.id.expireText);

        cancelbutton.setText(languageHelper.getStringFromString("Back"));

        // Opening and closing both call openNew, so any toggle of the arc menu launches the
        // add-topic screen; the isBaseOpen check inside openNew stops a second launch.
        arcMenuAndroid.setStateChangeListener(new StateChangeListener() {
            @Override
            public void onMenuOpened() {
                openNew();
            }



            @Override
            public void onMenuClosed() {

                openNew();

            }
        });

        okbutton.setOnClickListener(v -> {


            // isBaseOpen is set before the permission check and reset on each refusal, so a later
            // tap can try again; when the dialog is shown, its own cancel and dismiss listeners
            // reset it instead.
            if (!isBaseOpen) {
                isBaseOpen = true;
                application.setModelType(null);
                if (menuModule.getCan_write().equalsIgnoreCase("1")) {

                    if(menuModuleGroup.getCan_write().equalsIgnoreCase("1") || menuModuleIndividual.getCan_write().equalsIgnoreCase("1")){
                        buttons_Dialog(this);
                    }else {
                        isBaseOpen = false;
                        ContractorApplication.showToast(this, "You don't have access to create Safety Meeting", false);
                    }


                } else {
                    isBaseOpen = false;
                    ContractorApplication.showToast(this, "You don't have access to create Safety Meeting", false);
                }
            }
        });
        cancelbutton.setOnClickListener(v -> {
            onBackPressed();

        });


        // A non-null cache from an earlier visit is rendered straight away with no network call;
        // only a null cache triggers a fetch.
        if (ConstantData.topicNameList == null) {
            getListSearch();
        } else {
            setAdapter(ConstantData.topicNameList);
        }

        cancelBtn = (ImageView) findViewById(R.id.cancelBtn);
        SearchProgerss = (ProgressBar) findViewById(R.id.SearchProgerss);
        editSearch = (CustomEditText) findViewById(R.id.editSearch);

        editSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {


                // Non-blank text schedules a debounced search. Blank text restores the full cached
                // list, or fetches it when the cache is null or empty. In both cases the selection
                // is dropped, since the visible rows may change, and selectFilter brings the arc
                // menu back.
                if (!editSearch.getText().toString().trim().equalsIgnoreCase("")) {
                    cancelBtn.setVisibility(View.VISIBLE);
                    searchResult();
                } else {
                    cancelBtn.setVisibility(View.GONE);
                    if (ConstantData.topicNameList == null || ConstantData.topicNameList.isEmpty()) {
                        getListSearch();
                    } else {
                        setAdapter(ConstantData.topicNameList);
                    }

                }
                selectedTopicData = null;

                selectFilter();

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {


            }
        });
        cancelBtn.setOnClickListener(v -> {
            // Clearing the text fires afterTextChanged, which hides this button and restores the
            // full list.
            editSearch.setText("");

        });
        editSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The Done key hides the keyboard and consumes the event; other actions return false
            // so the default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideSoftKeyboard(ViewSafetyTopics.this);
                return true;
            }
            return false;
        });
    }




    /**
     * Builds a full-width dialog with three meeting options. Each option is shown only when its
     * module's write value is "1" and the module_setting JSON holds "1" under the matching key.
     * For example, group write "1" with settings {"group_safety_meeting":"1"} shows the group
     * option. If the extra is missing or not valid JSON, the parse error is caught, jsonObject
     * stays empty and all three options are hidden.
     */
    public void buttons_Dialog(Context context) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.setCancelable(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_change_order);

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                int width;

                // The default display width in pixels is copied into the window attributes so the
                // dialog spans the screen.
                width = wm.getDefaultDisplay().getWidth();

                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = width;

                dialog.getWindow().setAttributes(lp);
            }
            JSONObject jsonObject = new JSONObject();
            try {
                String settings = getIntent().getStringExtra("module_setting");
                jsonObject = new JSONObject(settings);
            } catch (Exception e){
                e.printStackTrace();
            }
            final TextView txtChangeOCRBtn = (TextView) dialog.findViewById(R.id.btnCOR);

            final TextView txtGroup = (TextView) dialog.findViewById(R.id.btnCO);

            final TextView txtFuture = (TextView) dialog.findViewById(R.id.btn3);
            final LinearLayout llOpt3 = (LinearLayout) dialog.findViewById(R.id.llOpt3);
            llOpt3.setVisibility(View.VISIBLE);

            txtGroup.setText(languageHelper.getStringFromString("Group Safety Meeting"));
            txtChangeOCRBtn.setText(languageHelper.getStringFromString("Individual (Self) Safety Meeting"));
            txtFuture.setText(languageHelper.getStringFromString("Schedule Future Meeting"));

            if(menuModuleGroup.getCan_write().equalsIgnoreCase("1")) {
                if (jsonObject.has("group_safety_meeting") && jsonObject.getString("group_safety_meeting").equals("1")) {
                    txtGroup.setVisibility(View.VISIBLE);
                } else {
                    txtGroup.setVisibility(View.GONE);
                }
            }else {
                txtGroup.setVisibility(View.GONE);
            }

            if(menuModuleIndividual.getCan_write().equalsIgnoreCase("1")) {
                if (jsonObject.has("individual_safety_meeting") && jsonObject.getString("individual_safety_meeting").equals("1")) {
                    txtChangeOCRBtn.setVisibility(View.VISIBLE);
                } else {
                    txtChangeOCRBtn.setVisibility(View.GONE);
                }
            }else {
                txtChangeOCRBtn.setVisibility(View.GONE);
            }

            if(menuModuleFuture.getCan_write().equalsIgnoreCase("1")) {
                if (jsonObject.has("scheduled_safety_meeting") && jsonObject.getString("scheduled_safety_meeting").equals("1")) {
                    llOpt3.setVisibility(View.VISIBLE);
                } else {
                    llOpt3.setVisibility(View.GONE);
                }
            }else {
                llOpt3.setVisibility(View.GONE);
            }


            // Each option clears the model type, stores the selected topic on the application and
            // opens its screen with request code 1010, then dismisses the dialog. Returning false
            // leaves the touch event to the view's own handling.
            txtGroup.setOnTouchListener((v, motionEvent) -> {
                application.setModelType(null);
                application.setSelectedTopicData(selectedTopicData);
                Intent intent = new Intent(this, EditSafetyMeetingActivity.class);
                intent.putExtra("title", languageHelper.getStringFromString("Group Safety Meeting"));
                intent.putExtra("topic_data", true);
                startActivityForResult(intent, 1010);
                dialog.dismiss();
                return false;
            });
            txtChangeOCRBtn.setOnTouchListener((v, motionEvent) -> {
                application.setModelType(null);
                application.setSelectedTopicData(selectedTopicData);
                Intent intent = new Intent(this, EditSafetyMeetingActivity.class);
                // The individual option reuses the group editor screen; the isIndividual extra is
                // what tells them apart.
                intent.putExtra("isIndividual", true);
                intent.putExtra("title", languageHelper.getStringFromString("Individual Safety Meeting"));
                intent.putExtra("topic_data", true);
                startActivityForResult(intent, 1010);
                dialog.dismiss();
                return false;
            });
            txtFuture.setOnTouchListener((v, motionEvent) -> {
                application.setModelType(null);
                application.setSelectedTopicData(selectedTopicData);
                // Scheduled meetings go to a separate screen, but they share request code 1010, so
                // onActivityResult treats all three the same way.
                Intent intent = new Intent(this, FutureSafetyMeetingActivity.class);
                intent.putExtra("title", languageHelper.getStringFromString("Schedule Future Meeting"));
                intent.putExtra("topic_data", true);
                startActivityForResult(intent, 1010);
                dialog.dismiss();
                return false;
            });

            // Both listeners reset isBaseOpen, so the OK button works again whether the dialog is
            // cancelled by back or outside touch or dismissed by an option.
            dialog.setOnCancelListener(dialog1 -> isBaseOpen = false);
            dialog.setOnDismissListener(dialog12 -> isBaseOpen = false);
            dialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Launches the add-topic screen with request code 71 unless a launch is already in progress.
     */
    private void openNew() {
        if (!isBaseOpen) {

            isBaseOpen = true;
            Intent intent = new Intent(this, AddSafetyTopicsActivity.class);
            startActivityForResult(intent, 71);

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 from the add-topic screen triggers a fresh fetch of the topic list. Any
        // non-zero result from a meeting screen closes this screen; zero is
        // Activity.RESULT_CANCELED, so backing out of a meeting screen keeps the list open.
        if (requestCode == 71 && resultCode == 10) {
            getListSearch();
        }
        if (requestCode == 1010 && resultCode != 0) {
            finish();
        }
    }


    /**
     * Creates the adapter and layout manager on the first call and later passes the new list to
     * refresAdapter, so search results and fetches reuse one adapter. An empty list swaps the
     * RecyclerView for the not-found text.
     */
    public void setAdapter(ArrayList<TopicNameData> groups) {

        if (adapterGroup == null) {

            adapterGroup = new ViewSafetyMettingTopicsAdapter(this, groups);

            listview_group.setLayoutManager(new LinearLayoutManager(this));
            listview_group.setAdapter(adapterGroup);
        } else {
            adapterGroup.refresAdapter(groups);
        }


        if (groups.isEmpty()) {
            txtDataNotFound.setVisibility(View.VISIBLE);
            listview_group.setVisibility(View.GONE);
        } else {
            txtDataNotFound.setVisibility(View.GONE);
            listview_group.setVisibility(View.VISIBLE);
        }


    }


    public void getListSearch() {

        // With no logged-in user no request is made and no progress dialog is shown.
        if(application.getLoginUser()==null) {
            return;
        }
        startprogressdialog();
        // The progress dialog is stopped in both callbacks. A successful response with a body
        // replaces the static cache and renders it. An unsuccessful response or a missing body
        // leaves both the cache and the list as they were.
        mAPIService.get_safety_topics("get_safety_topics", application.getCompany_id(),application.getUser_id(),"1").enqueue(new Callback<TopicNameResponce>() {
            @Override
            public void onResponse(Call<TopicNameResponce> call, Response<TopicNameResponce> response) {
                stopprogressdialog();
                if(response.isSuccessful() && response.body() != null){
                    ConstantData.topicNameList = response.body().getData();
                    setAdapter(ConstantData.topicNameList);
                }
            }

            @Override
            public void onFailure(Call<TopicNameResponce> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(ViewSafetyTopics.this, t);
            }
        });

    }

    /**
     * Called with the adapter position and row holder of the topic to expand. When the server
     * reports success "1", the row is expanded, its checkbox is hidden, the detail object becomes
     * selectedTopicData and replaces the row's data at pos, and selectFilter then shows the OK
     * button. Any other success value only stops the progress dialog.
     */
    public void getTopicDetails(String topicId, int pos, ViewSafetyMettingTopicsAdapter.ViewHolder mHolder) {
        startprogressdialog();

        mAPIService.get_safety_topic_detail("get_safety_topic_detail", application.getCompany_id(),application.getUser_id(),topicId).enqueue(new Callback<TopicDetails>() {
            @Override
            public void onResponse(Call<TopicDetails> call, Response<TopicDetails> response) {
                stopprogressdialog();
                if(response.isSuccessful() && response.body() != null){
                    if(response.body().getSuccess().equalsIgnoreCase("1")) {
                        mHolder.checkbox.setChecked(true);
                        mHolder.description.setVisibility(View.VISIBLE);
                        mHolder.indicatArrow.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bullet_down));
                        mHolder.checkbox.setVisibility(View.GONE);
                        selectedTopicData = response.body().getData();
                        selectedTopicData.setExpanded(true);

                        // The HTML is posted to the description view's message queue, so it is
                        // applied after this callback returns.
                        mHolder.description.post(() -> mHolder.description.setHTML(response.body().getData().getNote()));
                        if (adapterGroup != null){
                            adapterGroup.setData(pos, selectedTopicData);
                        }

                        selectFilter();
                    }
                }
            }

            @Override
            public void onFailure(Call<TopicDetails> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(ViewSafetyTopics.this, t);
            }
        });

    }

    /**
     * Main-looper handler used only to debounce searches.
     */
    Handler SearchCall = new Handler(Looper.getMainLooper());

    Runnable serachApiCall = this::search;

    /**
     * Removing the pending run before posting restarts the one-second delay on each keystroke.
     * Typing three letters half a second apart gives one search, one second after the last letter.
     */
    public void searchResult() {

        SearchCall.removeCallbacks(serachApiCall);
        SearchCall.postDelayed(serachApiCall, 1000);


    }


    /**
     * onPreExecute shows the search spinner, call builds the filtered list from the cache, and
     * onPostExecute renders it and hides the spinner.
     */
    private void search() {




        new TaskRunner().executeAsync(new TaskRunner.CustomCallable() {

            @Override
            public void onPostExecute(Object obj) {
                try {
                    // A null result, returned when call catches an exception, leaves the list
                    // unchanged, but the spinner is still hidden.
                    if (obj instanceof ArrayList) {

                        setAdapter((ArrayList<TopicNameData>) obj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                listview_group.post(() -> SearchProgerss.setVisibility(View.GONE));
            }

            @Override
            public void onPreExecute() {

                SearchProgerss.setVisibility(View.VISIBLE);

            }

            @Override
            public Object call() {

                try {
                    // The text is read when the search runs, not when it was scheduled, so it
                    // reflects the latest typing. A pending search can still run after the box is
                    // cleared; empty text matches every title, because contains("") is always
                    // true.
                    String serachText = Objects.requireNonNull(editSearch.getText()).toString().trim().toLowerCase();
                    ArrayList<TopicNameData> subAccountArrayList = new ArrayList<>();

                    if(ConstantData.topicNameList!=null) {
                        for (int poo = 0; poo < ConstantData.topicNameList.size(); poo++) {

                            TopicNameData m = ConstantData.topicNameList.get(poo);

                            // The match is a case-insensitive substring test on the trimmed title.
                            // For example, the query "Fall" becomes "fall", and the title " Fall
                            // Protection " becomes "fall protection", which contains it, so the
                            // topic is kept.
                            if (m.getTitle().trim().toLowerCase().contains(serachText)) {
                                subAccountArrayList.add(m);
                            }

                        }
                    }


                    return subAccountArrayList;

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });


    }


    /**
     * Hides the keyboard and finishes the activity directly, without calling super.onBackPressed.
     */
    @Override
    public void onBackPressed() {

        hideSoftKeyboard(ViewSafetyTopics.this);
        finish();
    }
}
