/*
 * Shows one estimate section in a dialog-style screen, either as a read-only preview or as a form
 * that adds a new section or updates an existing one through the API. onCreate reads ids and mode
 * flags from the intent extras, binds the views, picks the preview or the edit layout, and then
 * setListeners wires the buttons. Save checks that a name is present and calls AddNewSeation,
 * which builds a form map, sends it, and on success returns the section to the caller through
 * setResult and closes. The Save button stays disabled from the send until either callback runs,
 * which blocks duplicate submits.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.model.ResponseSeactionData;
import com.torvenor.model.SectionData;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSeationEstiment extends BaseActivity {

    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;
    @BindView(R.id.tv_section_name)
    CustomTextView tv_section_name;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;

    @BindView(R.id.let_section_name)
    LinearEditTextView let_section_name;

    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;

    @BindView(R.id.ll_isPreview)
    LinearLayout ll_isPreview;

    @BindView(R.id.ll_editMode)
    LinearLayout ll_editMode;
    @BindView(R.id.checkboxSection)
    CheckBox checkboxSection;
    @BindView(R.id.et_description)
    CustomEditText et_description;
    User loginUserData;
    LanguageHelper languageHelper;
    /**
     * isUpdate chooses the request op and which ids are sent; isNew only chooses the shape of the
     * result intent.
     */
    boolean isNew = false;
    boolean isUpdate = false;
    boolean isPrevie = false;
    /**
     * Holds the checkbox state after the user's last click. It stays false when the box is never
     * clicked, even if updateView checked it from the data.
     */
    boolean makeOptional = false;
    int position;
    SectionData sectionData;
    /**
     * sactionId is sent only for updates; estimentId is sent with both add and update requests.
     */
    String sactionId = "", estimentId = "";
    /**
     * Sent as custom_section_id when a new section is added; stays 0 when the extra is absent.
     */
    int estiment_custum_id;

    private APIService mAPIService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_estiment_section);
        ButterKnife.bind(this);

        loginUserData = application.getLoginUser();
        mAPIService = ConstantData.getAPIService();

        Bundle extras = getIntent().getExtras();
        // With no extras at all, extras is null and every read below throws; each catch then
        // leaves its field at its initial value (empty string, false or 0). A missing string key
        // sets the field to null instead.
        try {
            sactionId = extras.getString("sactionId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            estimentId = extras.getString("estimentId");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            estiment_custum_id = extras.getInt("estiment_custum_id", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isPrevie = extras.getBoolean("preview");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            isUpdate = extras.getBoolean("update");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            isNew = extras.getBoolean("isNew");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            position = extras.getInt("position", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        languageHelper = new LanguageHelper(this, getClass());
        // Null when the intent carries no "data" extra; preview and update modes both depend on
        // it.
        sectionData = (SectionData) getIntent().getSerializableExtra("data");

        textTitle.setText(languageHelper.getStringFromString("Section Detail"));
        setMultiNoteListener(et_description);

        // Preview needs both the flag and the data. A preview request without data falls through
        // to the edit form.
        if (isPrevie && sectionData != null) {
            ll_isPreview.setVisibility(View.VISIBLE);
            ll_editMode.setVisibility(View.GONE);
            tv_section_name.setText(sectionData.getSection_name());
            // A description that checkIsEmpty treats as empty hides the whole description row
            // rather than showing an empty line.
            if (checkIsEmpty(sectionData.getDescription())) {
                ll_desc_section.setVisibility(View.GONE);
            } else {
                ll_desc_section.setVisibility(View.VISIBLE);
                tv_desc_section.setText(sectionData.getDescription());
            }
            SaveBtn.setVisibility(View.GONE);
            cancel.setText(languageHelper.getStringFromString("Close"));
            checkboxSection.setEnabled(false);
            // The disabled checkbox is checked unless checkIdIsEmpty reports the
            // is_optional_section value as empty.
            checkboxSection.setChecked(!checkIdIsEmpty(sectionData.getIs_optional_section()));
        } else {
            checkboxSection.setEnabled(true);
            cancel.setText(languageHelper.getStringFromString("Cancel"));
            ll_isPreview.setVisibility(View.GONE);
            ll_editMode.setVisibility(View.VISIBLE);
            SaveBtn.setVisibility(View.VISIBLE);

            // An update without section data cannot fill the form, so the screen closes at once;
            // the return also skips setListeners.
            if (isUpdate) {
                if (sectionData == null) {
                    finish();
                    return;
                } else {
                    updateView();
                }
            } else {
                // Neither preview nor update: shows a blank add form under the "Add Section"
                // title.
                textTitle.setText(languageHelper.getStringFromString("Add Section"));
                ll_isPreview.setVisibility(View.GONE);
                ll_editMode.setVisibility(View.VISIBLE);
            }
        }

        setListeners();
    }

    /**
     * Requires sectionData to be non-null. Its only caller, onCreate, checks this first.
     */
    public void updateView() {
        et_description.setText(sectionData.getDescription());
        let_section_name.setText(sectionData.getSection_name());

        checkboxSection.setChecked(!checkIdIsEmpty(sectionData.getIs_optional_section()));
    }

    private void setListeners() {
        // Hides the keyboard, since tapping the checkbox does not move focus away from the text
        // fields.
        checkboxSection.setOnClickListener(view -> {
            hideSoftKeyboard(AddSeationEstiment.this);
            makeOptional = checkboxSection.isChecked();
        });

        // An empty name only shows a toast and leaves the button enabled. Otherwise the button is
        // disabled until a callback in AddNewSeation enables it again.
        SaveBtn.setOnClickListener(view -> {
            if (checkIsEmpty(let_section_name)) {
                ContractorApplication.showToast(AddSeationEstiment.this, "Please Enter Section Name", false);
            } else {
                SaveBtn.setClickable(false);
                SaveBtn.setEnabled(false);
                AddNewSeation();
            }

        });
        cancel.setOnClickListener(v -> {
            hideSoftKeyboard(AddSeationEstiment.this);
            finish();
        });
    }

    /**
     * In update mode this reads sectionData.getCustom_section_id(), so sectionData must be set;
     * onCreate closes the screen when it is missing.
     */
    public void AddNewSeation() {

        String section_name = let_section_name.getText();
        String description = getText(et_description);
        HashMap<String, String> map = new HashMap<>();
        if (isUpdate) {
            map.put("section_id", sactionId);
            map.put("op", "update_estimate_section");
            map.put("custom_section_id", sectionData.getCustom_section_id());
        } else {
            map.put("op", "add_estimate_section");
            map.put("custom_section_id", String.valueOf(estiment_custum_id));
        }
        map.put("estimate_id", estimentId);
        map.put("section_name", section_name);
        map.put("description", description);
        // cost_code_id is always sent empty, and both user_id and directory_id carry the logged-in
        // user's id.
        map.put("cost_code_id", "");
        map.put("user_id", loginUserData.getUser_id());
        map.put("directory_id", loginUserData.getUser_id());
        map.put("company_id", loginUserData.getCompany_id());
        // The flag comes from the checkbox's current state, not from makeOptional; a checked box
        // sends "1", an unchecked one "0".
        if (checkboxSection.isChecked()) {
            map.put("is_optional_section", "1");
        } else {
            map.put("is_optional_section", "0");
        }
        startprogressdialog();

        Call<ResponseSeactionData> call = mAPIService.add_estimate_seaction(map);
        call.enqueue(new Callback<ResponseSeactionData>() {
            @Override
            public void onResponse(Call<ResponseSeactionData> call, Response<ResponseSeactionData> response) {
                // The button is enabled again before the result is checked, so a rejected save can
                // be retried.
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                stopprogressdialog();
                // A failed HTTP status or an empty body only re-enables the button and stops the
                // progress dialog; no message is shown and the screen stays open.
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(AddSeationEstiment.this, response.body().getMessage(), true);
                    // Only a success value of "1" (compared ignoring case) closes the screen; any
                    // other value shows the server message and keeps the form open.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // A new section returns only the response data. An edit copies six
                        // response fields into sectionData and returns the data together with
                        // makeOptional and the position taken from the intent.
                        if (isNew) {
                            setResult(RESULT_OK, new Intent().putExtra("data", response.body().getData()));
                        } else {
                            sectionData.setCost_code_id(response.body().getData().getCost_code_id());
                            sectionData.setCustom_section_id(response.body().getData().getCustom_section_id());
                            sectionData.setCost_code_name(response.body().getData().getCost_code_name());
                            sectionData.setDescription(response.body().getData().getDescription());
                            sectionData.setSection_name(response.body().getData().getSection_name());
                            sectionData.setIs_optional_section(response.body().getData().getIs_optional_section());
                            setResult(RESULT_OK, new Intent().putExtra("data", response.body().getData())
                                    .putExtra("makeOptional", makeOptional)
                                    .putExtra("position", position));
                        }
                        finish();
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseSeactionData> call, Throwable t) {
                SaveBtn.setClickable(true);
                SaveBtn.setEnabled(true);
                stopprogressdialog();

                // A network or parsing failure shows an error toast and leaves the form open with
                // its input intact.
                ContractorApplication.showErrorToast(AddSeationEstiment.this, t);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result up to the base class; this screen starts no activity of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
