/*
 * Base class for dialog-style activities. onCreate sets up the application reference, a
 * LanguageHelper, the API service and a transparent full-screen progress dialog that the user
 * cannot cancel. Subclasses then use its translation helpers, which wrap text in HTML bold tags,
 * its show and hide calls for the progress dialog, and lookups of module read access and user
 * types. isBaseOpen is the shared guard that subclasses set before opening a picker; it is cleared
 * on every activity result.
 */
package com.torvenor.ui.activity.filters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.model.Modules;
import com.torvenor.model.Types;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

public class BaseDialogActivity extends AppCompatActivity {
    public ContractorApplication application;
    LanguageHelper languageHelper;
    public Dialog progressbarfull;
    public APIService mAPIService;
    /**
     * Set by subclasses while a child screen is open and reset in onActivityResult, so a tap
     * during that time does not open a second picker.
     */
    Boolean isBaseOpen = false;
    CustomDateFormat formatter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (ContractorApplication) getApplicationContext();
        languageHelper = new LanguageHelper(this, getClass());
        // Only showLoading and hideLoading/stopprogressdialog change whether this dialog is shown;
        // setCancelable(false) stops back presses from closing it.
        progressbarfull = new Dialog(this);
        mAPIService = ConstantData.getAPIService();
        Window window = progressbarfull.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));

        progressbarfull.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressbarfull.setContentView(R.layout.full_process_dialog);
        // Clearing FLAG_DIM_BEHIND keeps the screen behind the spinner from being darkened.
        progressbarfull.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressbarfull.setCancelable(false);

        ProgressBar mProgressBar = (ProgressBar) progressbarfull.findViewById(R.id.progressBar);
        try {
            // If tinting fails, the error is caught and the spinner keeps its default colour.
            mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), android.graphics.PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on first call from the application's date format at that moment; later calls return
     * the same instance.
     */
    public SimpleDateFormat DateFormatter() {
        if (formatter == null) {
            formatter = new CustomDateFormat(application.getDateFormat());
        }
        return formatter;
    }

    public String getTranslated(String text) {
        return languageHelper.getStringFromString(text);
    }

    /**
     * The result holds <b> tags, so callers pass it through Html.fromHtml before display.
     */
    public String getBoldTranslated(String text) {
        return "<b>" + languageHelper.getStringFromString(text) + "</b>";
    }

    /**
     * The leading space lets the result follow a number directly, as in "3 Selected".
     */
    public String getSelectedText() {
        return " " + languageHelper.getStringFromString("Selected");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isBaseOpen = false;
    }

    public void startprogressdialog() {
        showLoading();
    }

    public void stopprogressdialog() {
        try {
            hideLoading();
            if (progressbarfull != null && progressbarfull.isShowing())
                progressbarfull.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showLoading() {
        try {
            if (progressbarfull != null && !progressbarfull.isShowing())
                progressbarfull.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideLoading() {
        try {
            if (progressbarfull != null && progressbarfull.isShowing())
                progressbarfull.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns true only when the module exists and its can_read value equals "1", ignoring case;
     * any exception gives false.
     */
    public boolean hasAccessRead(String code){
        try {
            Modules module = application.getModule(code);
            if (module != null && module.getCan_read().equalsIgnoreCase("1")){
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Linear search by type id, ignoring case. No match or an error gives a new empty Types
     * instead of null.
     */
    public Types getTypeById(String typeid){
        try {
            ArrayList<Types> arrTypes = application.getUserData().getTypes();
            for (int i = 0; i < arrTypes.size(); i++) {
                if (arrTypes.get(i).getType_id().equalsIgnoreCase(typeid)){
                    return arrTypes.get(i);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return new Types();
    }
    @Override
    protected void onPause() {
        super.onPause();
        BaseActivity.hideSoftKeyboardRunnable(BaseDialogActivity.this);
    }

    /**
     * Any exception while reading the module gives an empty string.
     */
    public String getPlural_name(String key) {
        try {
            Modules modules = application.getModule(key);
            return modules.getPlural_name();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * These static methods pass straight through to BaseActivity, so dialog activities can call
     * the same checks.
     */
    public static boolean checkIsEmpty(String text) {
        return BaseActivity.checkIsEmpty(text);
    }

    public static boolean checkIdIsEmpty(String id) {
        return BaseActivity.checkIdIsEmpty(id);
    }

    public static void hideSoftKeyboardRunnable(Activity activity) {
        BaseActivity.hideSoftKeyboardRunnable(activity);
    }
}
