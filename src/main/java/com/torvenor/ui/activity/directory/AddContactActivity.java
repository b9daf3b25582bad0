/*
 * Shows a form that creates one directory entry of a kind chosen by the int extra "directory": 3
 * contractor, 4 employee, 5 customer, 6 vendor, 7 misc. contact or 8 lead. onCreate binds the
 * views and then runs initViews, which reads that extra and calls setModuleView to set the title,
 * the server type code and which fields are hidden or marked mandatory. initViews also applies the
 * phone mask. setListeners wires phone, mail and map shortcuts, address autocomplete that fills
 * city, state and zip, and the save button. Save runs the per-module check in isValid, then posts
 * every field through mAPIService. On success the activity returns result code 73 with the
 * server's data and finishes.
 */
package com.torvenor.ui.activity.directory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEmailEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonObject;
import com.seatgeek.placesautocomplete.DetailsCallback;
import com.seatgeek.placesautocomplete.model.AddressComponent;
import com.seatgeek.placesautocomplete.model.AddressComponentType;
import com.seatgeek.placesautocomplete.model.PlaceDetails;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddContactActivity extends BaseActivity {

    @BindView(R.id.textTitle)
    CustomTextView textTitle;


    @BindView(R.id.let_title)
    LinearEditTextView let_title;

    @BindView(R.id.let_company_name)
    LinearEditTextView let_company_name;

    @BindView(R.id.let_first_name)
    LinearEditTextView let_first_name;
    @BindView(R.id.let_last_name)
    LinearEditTextView let_last_name;
    @BindView(R.id.let_phone)
    LinearMaskEditTextView let_phone;
    @BindView(R.id.let_cell)
    LinearMaskEditTextView let_cell;
    @BindView(R.id.let_email)
    LinearEmailEditTextView let_email;
    @BindView(R.id.let_street)
    LinearAddressEditTextView let_street;
    @BindView(R.id.let_street2)
    LinearEditTextView let_street2;

    @BindView(R.id.let_city)
    LinearEditTextView let_city;
    @BindView(R.id.let_state)
    LinearEditTextView let_state;
    @BindView(R.id.let_zip)
    LinearEditTextView let_zip;


    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.cancel)
    CustomTextView cancel;


    /**
     * Supplies the display text for the English keys passed to getStringFromString; it is created
     * in onCreate, so it is null before then.
     */
    LanguageHelper languageHelper;

    /**
     * Module code taken from the launching intent; only 3 to 8 are handled by setModuleView and
     * isValid, and any other value leaves the title unset and makes every save attempt fail
     * validation.
     */
    int whichModule = 0;
    /**
     * Type code posted as "type"; it stays "3" unless setModuleView replaces it, for example
     * module 6 sets "22" and module 8 sets "204".
     */
    String type = "3";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        // Must follow setContentView, because binding looks up each id in the window's views;
        // initViews and setListeners then rely on the bound fields.
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, getClass());
        SaveBtn.setVisibility(View.VISIBLE);
        initViews();
        setListeners();
    }

    private void setListeners() {
        // Each lambda reads the field's text when tapped, not when the listener is set, so the
        // number used is whatever is typed at that moment.
        let_phone.setOnPhoneClickListener(v -> ContractorApplication.redirectToPhone(this, null, let_phone.getText()));
        let_cell.setOnPhoneClickListener(v -> ContractorApplication.redirectToCell(this, null, let_cell.getText()));
        let_email.setOnMailClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ContractorApplication.redirectToMail(AddContactActivity.this, let_email.getText());
            }
        });
        let_street.setOnMapClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five address parts are read at click time and passed as they stand,
                // including empty ones.
                ContractorApplication.redirectToMap(AddContactActivity.this, let_street.getText(), let_street2.getText(), let_city.getText(), let_state.getText(), let_zip.getText());
            }
        });

        // Picking a suggestion starts an asynchronous details lookup; on success the street gets
        // the place name, and city, state and zip are filled from the address components.
        let_street.setOnPlaceSelectedListener(
                place -> let_street.getTextView().getDetailsFor(place, new DetailsCallback() {
                    @Override
                    public void onSuccess(PlaceDetails details) {

                        let_street.setText(details.name);
                        try {
                            for (AddressComponent component : details.address_components) {
                                // A component can list several types, and a later component with
                                // the same type overwrites the field. City and zip take long_name
                                // while state takes short_name.
                                for (AddressComponentType type : component.types) {
                                    switch (type) {
                                        case LOCALITY:
                                            let_city.setText(component.long_name);
                                            break;
                                        case ADMINISTRATIVE_AREA_LEVEL_1:
                                            let_state.setText(component.short_name);
                                            break;
                                        case POSTAL_CODE:
                                            let_zip.setText(component.long_name);
                                            break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        hideSoftKeyboardRunnable(AddContactActivity.this);
                        // The progress dialog stays up until the posted runnable stops it, 700 ms
                        // later on the main thread.
                        startprogressdialog();
                        // close the suggestion list shortly after the address fields are filled
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                let_street.getTextView().dismissDropDown();
                                stopprogressdialog();
                            }
                        }, 700);
                    }

                    @Override
                    public void onFailure(Throwable failure) {
                        // On failure nothing is filled and the typed street text stays as it is.
                        Log.d("test", "failure " + failure);
                    }
                }));


        SaveBtn.setOnClickListener(v -> {
            // Each validator shows its own toast when it fails, so a false result needs no further
            // handling here.
            if (isValid()) {
                saveRecord();
            }
        });

        cancel.setOnClickListener(v -> {
            // Going through onBackPressed also hides the soft keyboard before finishing.
            onBackPressed();
        });
    }

    private void initViews() {
        // Defaults to 0 when the extra is absent, which matches no module.
        whichModule = this.getIntent().getIntExtra("directory", 0);
        // Kept for saveRecord, which reads the user and company ids from it.
        loginUserData = application.getLoginUser();
        cancel.setText(languageHelper.getStringFromString("Cancel"));
        setModuleView(whichModule);

        String phone_formate = ConstantData.DEFAULT_PHONE_FORMATE;
        String user_phone_formate;
        // Any failure reading the user's format, such as a null setting or format, falls back to
        // "" so the default mask is kept.
        try {
            user_phone_formate = application.getUserSetting().getPhone_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            user_phone_formate = "";
        }
        // Only the zip field's label changes; its value is still posted as "zip".
        if (isPostalZip()) {
            let_zip.setLabelName("Postal");
        } else {
            let_zip.setLabelName("Zip");
        }


        try {
            if (!user_phone_formate.trim().isEmpty()) {
                // The format is lowercased and every x becomes 9, so "(XXX) xxx-xxxx" becomes
                // "(999) 999-9999".
                phone_formate = user_phone_formate.replace("x", "9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Phone and cell always share one mask.
        let_phone.setMask(phone_formate);
        let_cell.setMask(phone_formate);

    }

    /**
     * Mandatory flags here only affect the fields themselves; what actually blocks saving is
     * decided by the isValid methods. Title is hidden for every module except employee, and
     * company name is hidden only for employee.
     */
    public void setModuleView(int whichModule) {
        if (whichModule == 3) {
            textTitle.setText(languageHelper.getStringFromString("Add Contractor"));
            type = "4";
            let_company_name.setMandatory(true);
            let_title.setVisibility(View.GONE);
        } else if (whichModule == 4) {
            textTitle.setText(languageHelper.getStringFromString("Add Employee"));
            type = "2";
            let_company_name.setVisibility(View.GONE);
            let_first_name.setMandatory(true);
            let_last_name.setMandatory(true);
            let_title.setMandatory(true);

        } else if (whichModule == 5) {
            textTitle.setText(languageHelper.getStringFromString("Add Customer"));
            type = "3";

            let_title.setVisibility(View.GONE);
        } else if (whichModule == 6) {
            let_company_name.setMandatory(true);

            let_title.setVisibility(View.GONE);
            textTitle.setText(languageHelper.getStringFromString("Add Vendor"));
            type = "22";
        } else if (whichModule == 7) {
            let_company_name.setMandatory(true);
            let_first_name.setMandatory(true);
            let_last_name.setMandatory(true);

            textTitle.setText(languageHelper.getStringFromString("Add Misc. Contact"));
            type = "23";
            let_title.setVisibility(View.GONE);
        } else if (whichModule == 8) {
            textTitle.setText(languageHelper.getStringFromString("Add Lead"));
            let_title.setVisibility(View.GONE);
            type = "204";
        }
    }

    /**
     * Dispatches on the same module codes as setModuleView; each validator stops at its first
     * failing rule and shows one toast.
     */
    private boolean isValid() {
        if (whichModule == 3) {
            return isValidContractor();
        } else if (whichModule == 4) {
            return isValidEmployee();
        } else if (whichModule == 5) {
            return isValidCustomer();
        } else if (whichModule == 6) {
            return isValidVendor();
        } else if (whichModule == 7) {
            return isValidMiscContact();
        } else if (whichModule == 8) {
            return isValidLead();
        }
        // An unknown module fails without a toast, so pressing save does nothing visible.
        return false;
    }


    /**
     * Company name is required; email is optional but must pass ConstantData.isEmailValid when
     * given.
     */
    private boolean isValidContractor() {

        if (checkIsEmpty(let_company_name.getText())) {
            ContractorApplication.showToast(this, "Please Enter Company Name", false);
            return false;
        }

        // An empty email passes, so the format check applies only to non-empty text.
        if (!checkIsEmpty(let_email.getText()) && !ConstantData.isEmailValid(let_email.getText())) {
            ContractorApplication.showToast(this, "Please Enter Valid Email", false);
            return false;
        }
        return true;
    }

    private boolean isValidEmployee() {
        // The general toast shows only when first name, last name, phone, title and cell are all
        // empty; otherwise title, first and last are checked in that order, so with only a phone
        // entered the message is "Please Enter Title".
        if (checkIsEmpty(let_first_name.getText())
                && checkIsEmpty(let_last_name.getText())
                && checkIsEmpty(let_phone.getText())
                && checkIsEmpty(let_title.getText())
                && checkIsEmpty(let_cell.getText())) {
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }
        if (checkIsEmpty(let_title.getText())) {
            ContractorApplication.showToast(this, "Please Enter Title", false);
            return false;
        }
        if (checkIsEmpty(let_first_name.getText())) {
            ContractorApplication.showToast(this, "Please Enter First Name", false);
            return false;
        }

        if (checkIsEmpty(let_last_name.getText())) {
            ContractorApplication.showToast(this, "Please Enter Last Name", false);
            return false;
        }


        if (!checkIsEmpty(let_email.getText()) && !ConstantData.isEmailValid(let_email.getText())) {
            ContractorApplication.showToast(this, "Please Enter Valid Email", false);
            return false;
        }

        return true;
    }

    private boolean isValidCustomer() {
        // Passes when any one of last name, first name or company name has text; email follows the
        // same optional rule as the other validators.
        if (checkIsEmpty(let_last_name.getText())
                && checkIsEmpty(let_first_name.getText())
                && checkIsEmpty(let_company_name.getText())) {
            ContractorApplication.showToast(this, "First/Last Name or Company Name must be defined.", false);
            return false;
        }

        if (!checkIsEmpty(let_email.getText()) && !ConstantData.isEmailValid(let_email.getText())) {
            ContractorApplication.showToast(this, "Please Enter Valid Email", false);
            return false;
        }
        return true;
    }

    /**
     * Same rules as the contractor check: company name required and email optional but valid.
     */
    private boolean isValidVendor() {
        if (checkIsEmpty(let_company_name.getText())) {
            ContractorApplication.showToast(this, "Please Enter Company Name", false);
            return false;
        }
        if (!checkIsEmpty(let_email.getText()) && !ConstantData.isEmailValid(let_email.getText())) {
            ContractorApplication.showToast(this, "Please Enter Valid Email", false);
            return false;
        }
        return true;
    }

    private boolean isValidMiscContact() {
        // The general toast shows only when all six fields are empty; after that, company, first
        // and last name are each required in that order.
        if (checkIsEmpty(let_last_name.getText())
                && checkIsEmpty(let_first_name.getText())
                && checkIsEmpty(let_company_name.getText())
                && checkIsEmpty(let_phone.getText())
                && checkIsEmpty(let_cell.getText())
                && checkIsEmpty(let_email.getText())) {
            ContractorApplication.showToast(this, getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }
        if (checkIsEmpty(let_company_name.getText())) {
            ContractorApplication.showToast(this, "Please Enter Company Name", false);
            return false;
        }
        if (checkIsEmpty(let_first_name.getText())) {
            ContractorApplication.showToast(this, "Please Enter First Name", false);
            return false;
        }

        if (checkIsEmpty(let_last_name.getText())) {
            ContractorApplication.showToast(this, "Please Enter Last Name", false);
            return false;
        }


        if (!checkIsEmpty(let_email.getText()) && !ConstantData.isEmailValid(let_email.getText())) {
            ContractorApplication.showToast(this, "Please Enter Valid Email", false);
            return false;
        }

        return true;
    }

    private boolean isValidLead() {
        // Same rule as the customer check: any one of the three names is enough.
        if (checkIsEmpty(let_last_name.getText()) && checkIsEmpty(let_first_name.getText()) && checkIsEmpty(let_company_name.getText())) {
            ContractorApplication.showToast(this, "First/Last Name or Company Name must be defined.", false);
            return false;
        }
        if (!checkIsEmpty(let_email.getText()) && !ConstantData.isEmailValid(let_email.getText())) {
            ContractorApplication.showToast(this, "Please Enter Valid Email", false);
            return false;
        }
        return true;
    }

    /**
     * Every field is sent, including those hidden by setModuleView, along with the user and
     * company ids and the current time.
     */
    private void saveRecord() {
        HashMap<String, String> map = new HashMap<>();
        map.put("op", "add_directory");
        map.put("first_name", let_first_name.getText());
        map.put("last_name", let_last_name.getText());
        map.put("title", let_title.getText());
        // The phone's extension is sent separately as "phone_ext"; no extension is sent for cell.
        map.put("phone_ext", let_phone.getExt());
        map.put("phone", let_phone.getText());
        map.put("cell", let_cell.getText());
        map.put("email", let_email.getText());
        map.put("type", type);
        map.put("company_name", let_company_name.getText());
        map.put("city", let_city.getText());
        map.put("state", let_state.getText());
        map.put("zip", let_zip.getText());
        map.put("address1", let_street.getText());
        map.put("address2", let_street2.getText());

        map.put("user_id", loginUserData.getUser_id());
        map.put("company_id", loginUserData.getCompany_id());
        map.put("curr_time", ConstantData.GetCurruntTDateAndTime());


        // The add_directory call is given an empty attachment list.
        ArrayList<JsonObject> fileList = new ArrayList<>();
        // Both callbacks stop this dialog, so it closes on every outcome.
        startprogressdialog();
        mAPIService.add_directory(map, fileList).enqueue(new Callback<EmployeeDetails>() {
            @Override
            public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
                stopprogressdialog();
                // The server message is toasted for any successful response with a body, even when
                // success is not "1"; in that case the form stays open for another attempt.
                if (response.isSuccessful() && response.body() != null) {
                    ContractorApplication.showToast(AddContactActivity.this, response.body().getMessage(), true);
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        // Result code 73 with the server's data under "data" lets the caller pick
                        // up the new entry.
                        setResult(73, new Intent().putExtra("data", response.body().getData()));
                        finish();
                    }

                }
            }

            @Override
            public void onFailure(Call<EmployeeDetails> call, Throwable t) {
                stopprogressdialog();
                // Network or parsing failures show an error toast and leave the form as it was.
                ContractorApplication.showErrorToast(AddContactActivity.this, t);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard and then finishes directly, without calling the superclass method.
        hideSoftKeyboard(this);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen is paused, so it does not stay open over the next
        // screen.
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
