/*
 * Lets a user create a safety topic with a name, status, language, chosen services and HTML text,
 * then sends it to the server as an add_safety_topic request. onCreate binds the views, initViews
 * fills the status and language spinners and may preselect the user's default safety service, and
 * setListeners wires the fields and buttons. The service picker is a separate screen that shares
 * the selection through the static ConstantData.serviceDataHashMap. It is started with request
 * code 200 and answers with result code 10. After a successful save, this activity itself returns
 * result code 10 and finishes.
 */
package com.torvenor.ui.activity.safety_meetings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.adapter.DialogAdapter;
import com.torvenor.ui.views.CustomHTMLViewer;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.popups.dialog_activity.ServicesDialog;
import com.torvenor.model.ServiceData;
import com.torvenor.model.TopicNameNewResponce;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSafetyTopicsActivity extends TimerBaseActivity {
    @BindView(R.id.ch_topic_text)
    CustomHTMLViewer ch_topic_text;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.SaveBtn)
    TextView SaveBtn;
    @BindView(R.id.let_topic_name)
    LinearEditTextView let_topic_name;
    @BindView(R.id.let_status)
    LinearEditTextView let_status;
    @BindView(R.id.let_language)
    LinearEditTextView let_language;
    @BindView(R.id.let_service)
    LinearEditTextView let_service;
    @BindView(R.id.tv_created_by)
    CustomTextView tv_created_by;
    LanguageHelper languageHelper;

    /**
     * Holds the selected services keyed by service id, in insertion order. The same map object is
     * handed to the picker and is replaced by the picker's map on return.
     */
    public LinkedHashMap<String, ServiceData> serviceHashMap = new LinkedHashMap<>();
    /**
     * The order of these lists matters, because saveTopic sends the selected position, not the
     * text, as status and language.
     */
    ArrayList<String> statusArray = new ArrayList<>();
    ArrayList<String> languageArray = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_safety_topics);
        // Binding must follow setContentView, because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        initViews();
        setListeners();
        // Posted so it runs after onCreate and the rest of the current main-thread work, which
        // takes initial focus off the HTML editor.
        new Handler(Looper.getMainLooper()).post(() -> {
            ch_topic_text.clearFocus();
        });

    }


    private void initViews() {
        textTitle.setText(languageHelper.getStringFromString("Safety Topic"));
        // mAPIService and loginUserData are inherited fields, and saveTopic relies on both being
        // set here.
        mAPIService = ConstantData.getAPIService();
        loginUserData = application.getLoginUser();
        statusArray.add("Active");
        statusArray.add("Archived");
        languageArray.add("English");
        languageArray.add("Spanish");
        DialogAdapter mDataAdapter = new DialogAdapter(this, statusArray);
        let_status.getSpinner().setAdapter(mDataAdapter);
        DialogAdapter mDataAdapter2 = new DialogAdapter(this, languageArray);
        let_language.getSpinner().setAdapter(mDataAdapter2);
        // When the user has a default safety service, it becomes the only selection. The field
        // then starts filled, and that service is sent unless the user changes it.
        if (!checkIdIsEmpty(application.getLoginUser().getDefault_safety_service())) {
            ServiceData getdata = new ServiceData();
            getdata.setService_id(application.getLoginUser().getDefault_safety_service());
            getdata.setService_name(application.getLoginUser().getDefault_safety_service_name());
            serviceHashMap.put(getdata.getService_id(), getdata);
            serviceSelected();
        }

    }


    private void setListeners() {
        let_status.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the spinner choice into the field's text. position indexes statusArray,
                // so position 1 shows Archived.
                let_status.setText("" + statusArray.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        let_language.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                let_language.setText("" + languageArray.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Tapping the field hides the keyboard, then opens the spinner's list.
        let_language.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            let_language.getSpinner().performClick();
        });

        let_status.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            let_status.getSpinner().performClick();
        });


        let_service.setOnClickListener(view -> {
            // isBaseOpen blocks a second picker launch from repeated taps while one is being
            // opened.
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(this);
                // The picker reads the current selection from this static map rather than from
                // intent extras.
                ConstantData.serviceDataHashMap = serviceHashMap;
                startActivityForResult(new Intent(this, ServicesDialog.class), 200);
            }
        });
        SaveBtn.setOnClickListener(view -> {
            hideSoftKeyboardRunnable(this);
            if (isValidData()) {
                saveTopic();

            }

        });
        cancel.setOnClickListener(view -> onBackPressed());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 from the picker is accepted. Any other result, such as backing out,
        // keeps the previous selection.
        if (requestCode == 200 && resultCode == 10) {
            serviceHashMap = ConstantData.serviceDataHashMap;
            serviceSelected();

        }
    }

    /**
     * Shows the selection in the service field: up to two names joined by a comma, otherwise a
     * count. For example, three selected services show 3 Selected, and an empty selection clears
     * the field.
     */
    public void serviceSelected() {
        if (serviceHashMap.size() != 0) {
            if (serviceHashMap.size() <= 2) {
                StringBuilder getIdName = new StringBuilder();
                for (String s : serviceHashMap.keySet()) {
                    ServiceData serviceProjectStaus = serviceHashMap.get(s);
                    // Null entries are skipped, so they add neither a name nor a separator.
                    if (serviceProjectStaus != null) {
                        if (getIdName.toString().equalsIgnoreCase("")) {
                            getIdName = new StringBuilder(serviceProjectStaus.getName());
                        } else {
                            getIdName.append(", ").append(serviceProjectStaus.getName());
                        }
                    }
                }
                let_service.setText("" + getIdName.toString());


            } else {
                let_service.setText("" + serviceHashMap.size() + " Selected");
            }
        } else {
            let_service.setText("");
        }
    }


    /**
     * Only the topic name is required. Status, language, services and text may be left at their
     * defaults.
     */
    private boolean isValidData() {
        if (let_topic_name.getText().isEmpty()) {
            ContractorApplication.showToast(this, "Please Enter Topic Name.", false);
            return false;
        }
        return true;
    }

    //add_safety_topic
    public void saveTopic() {
        startprogressdialog();
        // Status is sent as the spinner position, so 0 means Active and 1 means Archived under the
        // list built in initViews.
        int selected_status = let_status.getSpinner().getSelectedItemPosition();
        String status_selected = "" + selected_status;
        String language_selected = "";
        int selected_language = let_language.getSpinner().getSelectedItemPosition();
        // Any position other than 0 or 1, such as when nothing is selected, leaves language as an
        // empty string.
        if (selected_language == 0) {
            language_selected = "0";
        } else if (selected_language == 1) {
            language_selected = "1";
        }
        // Builds a comma-separated id list, without spaces, in map order. For selected ids 12 and
        // 15 the value is 12,15, and with no services it is empty.
        StringBuilder getIdService = new StringBuilder();
        if (serviceHashMap.size() != 0) {
            for (String s : serviceHashMap.keySet()) {
                ServiceData serviceProjectStaus = serviceHashMap.get(s);
                if (serviceProjectStaus != null) {
                    if (getIdService.toString().equalsIgnoreCase("")) {
                        getIdService = new StringBuilder(serviceProjectStaus.getService_id());
                    } else {
                        getIdService.append(",").append(serviceProjectStaus.getService_id());
                    }
                }
            }
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "add_safety_topic");
        map.put("note", ch_topic_text.getHtml());
        map.put("title", let_topic_name.getText());
        map.put("status", status_selected + "");
        map.put("language", language_selected + "");
        map.put("services", getIdService.toString());
        map.put("company_id", loginUserData.getCompany_id());
        map.put("user_id", loginUserData.getUser_id());
        // The request runs asynchronously. Both the response and failure callbacks stop the
        // progress dialog started at the top of this method.
        mAPIService.add_safety_topic(map).enqueue(new Callback<TopicNameNewResponce>() {
            @Override
            public void onResponse(Call<TopicNameNewResponce> call, Response<TopicNameNewResponce> response) {
                stopprogressdialog();
                // An unsuccessful HTTP status or an empty body only dismisses the progress dialog
                // and shows no message.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.cleverTapEventTracking(null,"Added Safety Topic");

                        BaseActivity.hideSoftKeyboard(AddSafetyTopicsActivity.this);
                        // Result code 10 tells the opening screen that a topic was added, the same
                        // code the service picker uses for its result.
                        setResult(10);
                        finish();
                    }
                    // The server's message is shown whether or not success was 1, including after
                    // finish.
                    ContractorApplication.showToast(AddSafetyTopicsActivity.this, response.body().getMessage(), true);

                }
            }

            @Override
            public void onFailure(Call<TopicNameNewResponce> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(AddSafetyTopicsActivity.this, t);

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen goes to the background.
        hideSoftKeyboardRunnable(this);
    }
}
