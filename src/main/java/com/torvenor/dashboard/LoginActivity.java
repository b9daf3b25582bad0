/*
 * Shows the sign-in form and also routes incoming shares and links before or after sign-in.
 * onCreate resolves file paths from share intents, asks Firebase for a dynamic link, and restores
 * any saved login into ConstantData and the application object. It then either forwards a
 * remembered, logged-in user straight to MainActivity or opens http links in WebViewActivity over
 * the form. Signing in runs the login call, then a language fetch, then handleLoginResponse, which
 * persists the session, may copy demo data, and ends in redirectToHome. The isAppBackGround and
 * isIntentCallBackGround flags postpone the jump to MainActivity until onResume whenever the
 * activity is stopped at that moment.
 */
package com.torvenor.dashboard;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.WebViewActivity;
import com.torvenor.apis.PostRequest;
import com.torvenor.files_photos.ImageSharingActivity;
import com.torvenor.handler.ThreadHandler;
import com.torvenor.model.LoginUserData;
import com.torvenor.model.MessageModel;
import com.torvenor.service.APIService;
import com.torvenor.service.MyFirebaseMessagingService;
import com.torvenor.user_settings.ForgotPasswordActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.MyBuildConfig;
import com.torvenor.utility.Preferences;
import com.torvenor.utility.RealPathUtil;
import com.torvenor.utility.SharedPreferenceHelper;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    AppCompatEditText editTextEmail, editTextpassword;
    TextView txtSignInBtn, txtDemoBtn, tryFreeBtn, viewTutorialsBtn, txtResetPassword, tvPrivacyPolicy;
    Switch logInSwitch;
    /**
     * Full-screen, non-cancelable progress overlay built in onCreate and shown during login and
     * demo-data copy. startProgressDialog and stopProgressDialog check isShowing, so extra calls
     * to either do nothing.
     */
    public Dialog progressbarfull;
    String dd;
    SharedPreferenceHelper sharedPreferenceHelper;
    private APIService mAPIService;
    public ContractorApplication application;
    private static final String TAG = "LoginActivity";
    Preferences preferences;
    /**
     * Stream URIs taken from a single or multiple share intent; their resolved paths end up in
     * filepath.
     */
    Uri fileUri;
    ArrayList<Uri> fileUrimulti;
    /**
     * These two exact values are what isPasswordVisible compares against and what the eye toggle
     * switches between.
     */
    final int INPUT_TYPE_VISIBLE_PASSWORD = 145;
    final int INPUT_TYPE_HIDDEN_PASSWORD = 129;
    ImageView iv_eye;
    /**
     * Read from the launching intent's "isTimecard" extra and passed on to MainActivity on every
     * forward.
     */
    boolean isTimecard = false;
    String updateMessage = "";
    /**
     * True only when launched by ACTION_SEND or ACTION_SEND_MULTIPLE with a non-null MIME type;
     * redirectToHome then opens ImageSharingActivity instead of MainActivity.
     */
    boolean shareFileOtherApp = false;
    /**
     * Resolved paths of shared files; when non-empty, the list itself is assigned to
     * ConstantData.shareImageList for the next screen.
     */
    ArrayList<String> filepath = new ArrayList<>();
    /**
     * Filled from the dynamic link's query parameters when its asynchronous lookup succeeds, so
     * they may still be null when onCreate forwards to MainActivity.
     */
    String id = null;
    String module_key = null;
    /**
     * False between onStart/onResume and onStop; navigation to MainActivity is only started while
     * it is false.
     */
    boolean isAppBackGround = false;
    /**
     * Marks a pending jump to MainActivity; onResume consumes it, so a jump skipped while stopped
     * still happens on return.
     */
    boolean isIntentCallBackGround = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        application = (ContractorApplication) getApplicationContext();
        sharedPreferenceHelper = new SharedPreferenceHelper(this);

        // Kept null if reading the intent throws, which makes both share branches below skip.
        String action = null;
        Intent intent = null;
        String type = null;
        try {
            intent = getIntent();
            action = intent.getAction();
            type = intent.getType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Collect the paths of files shared into the app from another app
        try {

            // Single share: the real path is tried first, and if RealPathUtil throws, the URI's
            // own path is stored instead.
            if ((Intent.ACTION_SEND.equals(action) && type != null)) {
                shareFileOtherApp = true;
                fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                try {
                    filepath.add(RealPathUtil.getRealPath(this, fileUri));
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        filepath.add(fileUri.getPath());
                    } catch (Exception e1) {
                        e.printStackTrace();
                    }
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
                shareFileOtherApp = true;
                fileUrimulti = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);

                // At most five shared files are processed. For example, 8 URIs give a toast and
                // count 5, so only the first five are resolved; a null list leaves count at 0 and
                // the loop is skipped.
                int count = 0;
                if (fileUrimulti != null) {
                    if (fileUrimulti.size() <= 5) {
                        count = fileUrimulti.size();
                    } else {
                        ContractorApplication.showToast(this, "Select maximum 5 files", true);
                        count = 5;
                    }
                }
                for (int i = 0; i < count; i++) {
                    try {
                        filepath.add(RealPathUtil.getRealPath(this, fileUrimulti.get(i)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            filepath.add(fileUrimulti.get(i).getPath());
                        } catch (Exception e1) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The lookup completes later on the main thread. It acts only when link data exists and a
        // login user is already stored, sending id and module_key to MainActivity and closing this
        // task's activities with finishAffinity.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null && application.getLoginUser() != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                            if (deepLink != null) {
                                id = deepLink.getQueryParameter("id");
                                module_key = deepLink.getQueryParameter("module_key");
                                Intent intent1 = new Intent(LoginActivity.this, MainActivity.class);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent1.putExtra("id", id);
                                intent1.putExtra("module_key", module_key);
                                startActivity(intent1);
                                finishAffinity();
                            }

                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.w(TAG, "getDynamicLink:onFailure", e);
                    }
                });

        mAPIService = ConstantData.getAPIService();
        preferences = new Preferences(getApplicationContext());

        // requestWindowFeature has to run before setContentView on a Dialog; the window is
        // transparent, undimmed and cannot be cancelled by back or outside taps.
        progressbarfull = new Dialog(this);
        progressbarfull.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressbarfull.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressbarfull.setContentView(R.layout.full_process_dialog);
        progressbarfull.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressbarfull.setCancelable(false);

        ProgressBar progressBar = progressbarfull.findViewById(R.id.progressBar);
        try {
            // Tints the spinner with the primary dark color; if tinting fails, the default spinner
            // is kept.
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark),
                    PorterDuff.Mode.MULTIPLY);
        } catch (Exception ex) {
            try {
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Restore runs only when login data has not been loaded in this process.
        // ConstantData.getData loads it, and the stored JSON is parsed into LoginUserData and
        // copied into the application object and helper preferences. Any exception, such as no
        // stored JSON, stops the rest of the restore, and the error is only printed.
        if (ConstantData.LOGIN_PREF_DATA == null) {
            ConstantData.getData(this);

            Gson gson = new Gson();
            try {
                ConstantData.loginUserData = gson.fromJson(ConstantData.LOGIN_PREF_DATA.data, LoginUserData.class);

                // Each helper's start() is called without waiting, so the saves run alongside the
                // rest of onCreate.
                ThreadHandler.saveModulesData(ConstantData.loginUserData.getData(), application).start();
                ThreadHandler.saveLoginUser(ConstantData.loginUserData.getData(), application).start();
                ThreadHandler.saveSettings(ConstantData.loginUserData.getData(), application).start();

                application.setVerify_time_by_employee(ConstantData.loginUserData.getData().getSettings().getVerify_time_by_employee());
                application.setVerify_time_by_supervisor(ConstantData.loginUserData.getData().getSettings().getVerify_time_by_supervisor());
                application.setUse_gps_for_time_card(ConstantData.loginUserData.getData().getSettings().getUse_gps_for_time_card());
                application.setCompany_id(application.getCompany_id());
                application.setUser_id(application.getUser_id());
                sharedPreferenceHelper.setUserNameForSave(ConstantData.loginUserData.getData().getUser().getDisplay_name());
                sharedPreferenceHelper.setUserIdForSave(application.getUser_id());
                sharedPreferenceHelper.setCompanyIdForSave(application.getCompany_id());
                application.setLanguage(ConstantData.loginUserData.getData().getUser().getLanguage());
                application.setDateFormat(ConstantData.getDateFormate(ConstantData.loginUserData.getData().getSettings().getDATE_FORMAT()));
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        initView();
        clickListner();

        // getExtras is null when the intent has no extras; the exception is caught and isTimecard
        // stays false.
        Bundle bundle = getIntent().getExtras();
        try {
            isTimecard = bundle.getBoolean("isTimecard");
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Auto-login needs a non-empty saved email and the stored remember choice set on. The
        // saved email and password are prefilled either way, and the cursor is moved to the end of
        // the email after layout.
        if (!ConstantData.LOGIN_PREF_DATA.email.equalsIgnoreCase("") && ConstantData.isReminder(this)) {

            editTextEmail.setText(ConstantData.LOGIN_PREF_DATA.email);
            editTextpassword.setText(ConstantData.LOGIN_PREF_DATA.password);
            editTextEmail.post(new Runnable() {
                @Override
                public void run() {
                    editTextEmail.setSelection(editTextEmail.length());
                }
            });
            // The form is skipped only when parsed login data exists and the "logout" preference
            // is true, which defaults to true and is set true by handleLoginResponse. Otherwise
            // the form stays and only an http link is handled.
            if (ConstantData.loginUserData != null && preferences.getBoolean("logout", true)) {

                if (filepath.size() != 0) {
                    ConstantData.shareImageList = filepath;
                }
                // Set before the background check, so if the activity is stopped, onResume
                // performs the forward instead.
                isIntentCallBackGround = true;

                if (!isAppBackGround) {
                    Intent intent1 = new Intent(this, MainActivity.class);
                    // Copies every extra of the launching intent, including any shared stream,
                    // into the forward intent.
                    if (getIntent() != null)
                        intent1.putExtras(getIntent());
                    if (getIntent() != null && getIntent().getData() != null && getIntent().getData().getScheme() != null) {

                        String scheme = null;
                        try {
                            scheme = getIntent().getData().getScheme();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // contains("http") accepts both http and https schemes. A link whose query
                        // has both id and module_key non-empty is forwarded as a push-style item
                        // open, with item_id and moduleKey. Any other link is passed whole as
                        // openBrowser for MainActivity to show.
                        if (scheme.contains("http")) {
                            Uri data_scheme = getIntent().getData();
                            String id = data_scheme.getQueryParameter("id");
                            String moduleKey = data_scheme.getQueryParameter("module_key");

                            if (id != null && !id.isEmpty() && moduleKey != null && !moduleKey.isEmpty()) {

                                intent1.putExtra("from", true);
                                intent1.putExtra("fromPush", true);
                                intent1.putExtra("item_id", id);
                                intent1.putExtra("moduleKey", moduleKey);
                            } else {
                                String data_path = data_scheme.toString();
                                if (!data_path.isEmpty()) {
                                    intent1.putExtra("openBrowser", data_path);
                                }
                            }
                        }
                    }
                    intent1.putExtra("isTimecard", isTimecard);
                    intent1.putExtra("shareFileOtherApp", shareFileOtherApp);
                    // Uses the fields filled by the dynamic link listener, not the local id of the
                    // link branch above, which is out of scope here.
                    intent1.putExtra("id", id);
                    intent1.putExtra("module_key", module_key);
                    // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the stack instead
                    // of stacking a new one. finishAffinity then removes this screen.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent1);
                    finishAffinity();
                }

            } else {
                // Login form stays visible; an http or https link is opened in the in-app browser
                // on top of it, titled with the app name.
                if (getIntent() != null && getIntent().getData() != null && getIntent().getData().getScheme() != null) {
                    String scheme = null;
                    try {
                        scheme = getIntent().getData().getScheme();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (scheme.contains("http")) {
                        String data_path = getIntent().getData().toString();
                        if (data_path != null && !data_path.isEmpty()) {
                            openBrowser(data_path, getResources().getString(R.string.cf_app_name));
                        }
                    }
                }
            }

        } else {
            // No remembered credentials: same link handling as above, with the form underneath.
            if (getIntent() != null && getIntent().getData() != null && getIntent().getData().getScheme() != null) {

                String scheme = null;
                try {
                    scheme = getIntent().getData().getScheme();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (scheme.contains("http")) {
                    String data_path = getIntent().getData().toString();
                    if (data_path != null && !data_path.isEmpty()) {
                        openBrowser(data_path, getResources().getString(R.string.cf_app_name));
                    }
                }
            }

        }
        // Runs on every creation, whichever path above was taken.
        application.updateWidgetNew();

    }

    /**
     * Opens the in-app WebViewActivity with the URL under "doc" and the title under "title"; any
     * failure to start it is only printed.
     */
    public void openBrowser(String url, String title) {
        try {
            Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
            intent.putExtra("doc", url);
            intent.putExtra("title", title);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views. The password starts hidden, the switch shows the stored remember choice,
     * and "Privacy Policy" is underlined across its full length.
     */
    public void initView() {
        editTextEmail = findViewById(R.id.txtemail);
        editTextpassword = findViewById(R.id.txtpassword);
        txtSignInBtn = findViewById(R.id.submitsignin);
        tryFreeBtn = findViewById(R.id.tryFreeBtn);
        txtResetPassword = findViewById(R.id.txtResetPassword);
        viewTutorialsBtn = findViewById(R.id.viewTutorialsBtn);
        txtDemoBtn = findViewById(R.id.txtDemoBtn);
        tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy);
        logInSwitch = findViewById(R.id.logInSwitch);
        iv_eye = findViewById(R.id.iv_eye);
        editTextpassword.setInputType(INPUT_TYPE_HIDDEN_PASSWORD);

        editTextpassword.setMaxLines(1);
        logInSwitch.setChecked(ConstantData.isReminder(this));

        SpannableString string1 = new SpannableString("Privacy Policy");
        string1.setSpan(new UnderlineSpan(), 0, string1.length(), 0);
        tvPrivacyPolicy.setText(string1);
    }

    /**
     * All listeners point to this activity; onClick tells the views apart by reference.
     */
    public void clickListner() {
        txtSignInBtn.setOnClickListener(this);
        tryFreeBtn.setOnClickListener(this);
        txtDemoBtn.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        viewTutorialsBtn.setOnClickListener(this);
        txtResetPassword.setOnClickListener(this);
        iv_eye.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // Fields are checked in order, so only the first empty one is reported; both filled starts
        // loginUser with their text.
        if (view == txtSignInBtn) {
            if (BaseActivity.checkIsEmpty(editTextEmail)) {
                ContractorApplication.showToast(this, "Please Enter Your Username", true);
            } else if (BaseActivity.checkIsEmpty(editTextpassword)) {
                ContractorApplication.showToast(this, "Please Enter Password", true);
            } else {
                loginUser(BaseActivity.getText(editTextEmail), BaseActivity.getText(editTextpassword));
            }
        }

        if (view == viewTutorialsBtn) {
            openBrowser("http://app-vendor.example/features-android", "View Tutorials");
        }

        if (view == tryFreeBtn) {
            openBrowser(MyBuildConfig.SIGN_UP_URL, "Try it Free");
        }

        if (view == txtDemoBtn) {
            openBrowser("https://crm.zoho.com/bookings/ProductDemoMeeting?rid=YOUR_BOOKING_RID&option=embed", "Schedule a Free One-on-One Demo");
        }
        // Tries an external viewer first; if starting it throws, for example when no app can
        // handle the intent, the page opens in WebViewActivity instead.
        if (view == tvPrivacyPolicy) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app-vendor.example/privacy-policy/")));
            } catch (Exception e) {
                e.printStackTrace();
                openBrowser("https://app-vendor.example/privacy-policy/", "Privacy Policy");
            }
        }
        if (view == txtResetPassword) {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        }
        // Switches between the two input types and shows the matching eye icon.
        if (view == iv_eye) {
            if (this.isPasswordVisible(this.editTextpassword)) {
                this.iv_eye.setImageDrawable(getResources().getDrawable(R.drawable.visibility_button));
                this.enableInputHiddenPassword(this.editTextpassword);
            } else {
                this.iv_eye.setImageDrawable(getResources().getDrawable(R.drawable.invisible_eye));
                this.enableInputVisiblePassword(this.editTextpassword);
            }
            // The cursor is moved to the end after the input-type change has been applied.
            this.editTextpassword.post(() -> {
                try {
                    this.editTextpassword.setSelection(this.editTextpassword.getText().length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Shows the overlay and sends the login request asynchronously. When success is "1", the
     * user's language JSON is fetched next, and handleLoginResponse runs whether that fetch
     * succeeds or fails, so a language error never blocks login. Any other success value shows the
     * server message. A non-2xx or empty response only hides the overlay. A network failure goes
     * to ConstantData.ErrorMessage.
     */
    public void loginUser(String email, String password) {
        startProgressDialog();
        mAPIService.login_user("login_user", email, password).enqueue(new Callback<LoginUserData>() {
            @Override
            public void onResponse(Call<LoginUserData> call, Response<LoginUserData> response) {

                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        application.getLanguageJson(LoginActivity.this, false, response.body().getData().getUser().getLanguage(), response.body().getData().getUser().getUser_id(), response.body().getData().getUser().getCompany_id(),
                                new PostRequest.RequestResponseErrorListenerJSON() {
                                    @Override
                                    public void onSuccess(JSONObject response1) {
                                        stopProgressDialog();
                                        // Passes the outer login response, not the language JSON,
                                        // which is only used inside the application object.
                                        handleLoginResponse(email, password, response);
                                    }


                                    @Override
                                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                                        stopProgressDialog();
                                        handleLoginResponse(email, password, response);
                                    }
                                });
                    } else {
                        stopProgressDialog();
                        if (response.body() != null) {
                            ContractorApplication.showToast(LoginActivity.this, response.body().getMessage(), true);
                        }
                    }

                } else {
                    stopProgressDialog();
                }
            }

            @Override
            public void onFailure(Call<LoginUserData> call, Throwable t) {
                stopProgressDialog();
                ConstantData.ErrorMessage(LoginActivity.this, t);
            }
        });
    }

    /**
     * Persists the signed-in session and copies it into the application object and shared
     * preferences. It then either copies demo data or moves on to the home screen.
     */
    private void handleLoginResponse(String email, String password, Response<LoginUserData> response) {
        // Same three background saves as the restore path in onCreate, now fed from the fresh
        // response.
        ThreadHandler.saveModulesData(response.body().getData(), application).start();
        ThreadHandler.saveLoginUser(response.body().getData(), application).start();
        ThreadHandler.saveSettings(response.body().getData(), application).start();

        // Stores the bucket key, secret and bucket name from the response in the helper's
        // preferences.
        sharedPreferenceHelper.saveAWSKey(response.body().getData().getAws_bucket_info().getKey());
        sharedPreferenceHelper.saveAWSSecret(response.body().getData().getAws_bucket_info().getSecret());
        sharedPreferenceHelper.saveAWSBucketName(response.body().getData().getAws_bucket_info().getBucket_name());

        // Together with the remember switch, this flag lets the next onCreate skip the form and
        // forward straight to MainActivity.
        preferences.putBoolean("logout", true);
        Gson gson = new Gson();
        // The whole response is stored as JSON alongside the typed email and password; onCreate
        // later parses this JSON back into LoginUserData.
        ConstantData.LOGIN_PREF_DATA.data = gson.toJson(response.body());
        ConstantData.LOGIN_PREF_DATA.email = email;
        ConstantData.LOGIN_PREF_DATA.password = password;

        // The remember choice is taken from the switch at login time, and ConstantData.setUserData
        // receives the updated login data.
        ConstantData.setReminder(LoginActivity.this, logInSwitch.isChecked());
        ConstantData.setUserData(LoginActivity.this);

        // Records a fixed version string under "version_number" in the "app_version" preferences.
        SharedPreferences prefs = getSharedPreferences ( "app_version", 0 );
        SharedPreferences.Editor editor = prefs.edit ();
        editor.putString ( "version_number", "22.10.06" );
        editor.apply ();
        editor.commit ();
        // The same response object is shared through both static holders.
        ConstantData.loginUserData = response.body();
        ContractorApplication.loginUserData = response.body();

        application.setLong_message(response.body().getLong_message());
        application.setShort_message(response.body().getShort_message());
        application.setUser_id(response.body().getData().getUser().getUser_id());
        application.setCompany_id(response.body().getData().getUser().getCompany_id());
        application.setLanguage(response.body().getData().getUser().getLanguage());
        application.setRedirect_to_timecard(response.body().getData().getUser().getRedirect_to_timecard());
        application.setDefault_expense_account_name(response.body().getData().getUser().getDefault_expense_account_name());
        application.setUse_gps_for_time_card(response.body().getData().getSettings().getUse_gps_for_time_card());
        application.getSharedPreferenceHelper().setCompanyIdForSave(application.getCompany_id());
        application.getSharedPreferenceHelper().setUserIdForSave(application.getUser_id());
        application.getSharedPreferenceHelper().setUserNameForSave(response.body().getData().getUser().getDisplay_name());
        // Defaults the crew work-day setting to "7"; the next lines replace it only when the
        // server's weekend schedule is not empty.
        application.getSharedPreferenceHelper().putString("crew_cl_work_day", "7");
        application.setDateFormat(ConstantData.getDateFormate(response.body().getData().getSettings().getDATE_FORMAT()));
        if (!BaseActivity.checkIdIsEmpty(response.body().getData().getSettings().getCrew_schedule_weekend_schedule())) {
            application.getSharedPreferenceHelper().putString("crew_cl_work_day", response.body().getData().getSettings().getCrew_schedule_weekend_schedule());
        }
        application.setDefault_tax_rate(response.body().getData().getSettings().getDefault_tax_rate());
        application.setDefault_vehicle(response.body().getData().getUser().getDefault_vehicle());
        application.setDefault_vehicle_name(response.body().getData().getUser().getDefault_vehicle_name());
        // Reads "date_added" from company_settings as a string for analytics setup. The Firebase
        // messaging token is then sent to the server.
        application.initMixPanel(response.body().getData().getUser(), response.body().getData().getCompany_settings().get("date_added").getAsString());
        application.cleverTapEventTracking(null, "User Login");
        MyFirebaseMessagingService.updateTokenServer(LoginActivity.this);
        if (filepath.size() != 0) {
            ConstantData.shareImageList = filepath;
        }

        // "1" means the account needs demo data. The toast and redirect then happen only after the
        // copy call succeeds. Any other value shows the login message and goes home right away.
        if (response.body().getNeed_copy_demo_data().equalsIgnoreCase("1")) {
            copyDemoData(response.body(), response.body().getMessage());
        } else {
            stopProgressDialog();
            ContractorApplication.showToast(this, response.body().getMessage(), true);
            redirectToHome();
        }

    }

    /**
     * For a share launch, opens ImageSharingActivity, which finds the paths in
     * ConstantData.shareImageList. Otherwise it marks the jump as pending and starts MainActivity
     * only while in the foreground; if the activity is stopped, onResume starts it later.
     */
    private void redirectToHome() {
        if (shareFileOtherApp) {
            Intent intent1 = new Intent(this, ImageSharingActivity.class);
            intent1.putExtra("OthereApp", true);
            startActivity(intent1);
            finish();
        } else {
            isIntentCallBackGround = true;
            if (!isAppBackGround) {
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                intent.putExtra("isTimecard", isTimecard);
                intent.putExtra("LoggedIn", true);
                startActivity(intent);
                finish();
            }
        }
    }


    /**
     * Builds the form fields for the copy_demo_data request from the user and company ids and two
     * company_settings values. An exception while reading those values is caught, and then no
     * request is sent.
     */
    private void copyDemoData(LoginUserData loginUserData1, String msg) {

        Map<String, String> callbackMap = new HashMap<String, String>();
        callbackMap.put("op", "copy_demo_data");
        callbackMap.put("user_id", loginUserData1.getData().getUser().getUser_id());
        callbackMap.put("company_id", loginUserData1.getData().getUser().getCompany_id());
        try {
            callbackMap.put("copy_from_company", loginUserData1.getData().getCompany_settings().get("copy_from_company").getAsString());
            callbackMap.put("copy_s3_files", loginUserData1.getData().getCompany_settings().get("copy_s3_files").getAsString());
            mAPIService.copy_demo_data(callbackMap).enqueue(new Callback<MessageModel>() {
                @Override
                public void onResponse(Call<MessageModel> call, Response<MessageModel> response) {
                    // Hides the overlay first. On success "1", it shows the login message passed
                    // in and redirects. On any other value it shows the server message and stays
                    // on this screen. A failed HTTP response or empty body shows nothing.
                    stopProgressDialog();

                    if (response.isSuccessful() && response.body() != null) {
                        try {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                ContractorApplication.showToast(LoginActivity.this, msg, true);
                                redirectToHome();
                            } else {
                                ContractorApplication.showToast(LoginActivity.this, response.body().getMessage(), true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<MessageModel> call, Throwable t) {
                    stopProgressDialog();
                    ContractorApplication.showErrorToast(LoginActivity.this, t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the overlay only if it exists and is not already showing; errors from show are only
     * printed.
     */
    protected void startProgressDialog() {
        try {
            if (progressbarfull != null && !progressbarfull.isShowing()) {
                progressbarfull.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the overlay only when it is showing, so calling this twice is harmless.
     */
    protected void stopProgressDialog() {
        if (progressbarfull != null && progressbarfull.isShowing()) {
            try {
                progressbarfull.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onStart() {
        isAppBackGround = false;
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Marks the activity as in the background, so forwards that come in meanwhile are deferred
        // to onResume.
        isAppBackGround = true;
        super.onStop();
    }

    @Override
    protected void onResume() {
        isAppBackGround = false;

        // Consumes the pending flag before navigating, so the jump happens once. It passes
        // isTimecard, LoggedIn and shareFileOtherApp to MainActivity.
        if (isIntentCallBackGround) {
            isIntentCallBackGround = false;
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.putExtra("isTimecard", isTimecard);
            intent.putExtra("LoggedIn", true);
            intent.putExtra("shareFileOtherApp", shareFileOtherApp);
            startActivity(intent);
            finish();
        }
        super.onResume();
    }

    /**
     * Exact comparison: any input type other than the visible constant counts as hidden.
     */
    private boolean isPasswordVisible(EditText editText) {
        return editText.getInputType() == (INPUT_TYPE_VISIBLE_PASSWORD);
    }

    /**
     * The typeface is saved before the input-type change and applied again after it, so the field
     * keeps its font.
     */
    private void enableInputVisiblePassword(EditText editText) {
        Typeface currentTypeface = editText.getTypeface();
        editText.setInputType(INPUT_TYPE_VISIBLE_PASSWORD);
        editText.setTypeface(currentTypeface);
    }

    private void enableInputHiddenPassword(EditText editText) {
        Typeface currentTypeface = editText.getTypeface();
        editText.setInputType(INPUT_TYPE_HIDDEN_PASSWORD);
        editText.setTypeface(currentTypeface);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BaseActivity.hideSoftKeyboardRunnable(this);
    }
}
