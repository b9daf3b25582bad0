package com.torvenor.ui.base;

import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.torvenor.common.ExtensionKt;
import com.torvenor.data.local.CFDatabase;
import com.torvenor.data.local.LanguageFactory;
import com.torvenor.model.LoginUserData;
import com.torvenor.obj.LoginManager;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.onbording.OnBoardingActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.AppPreferences;
import com.torvenor.viewmodel.LanguageViewModel;

import kotlin.Unit;

/**
 * Base of the sign-in steps that come before the app itself (code by e-mail or text message,
 * forced password change): the screen's API service, a loading dialog, and loginToViaToken, which
 * signs in with the stored auth token the way the login screen does and opens the app.
 */
public abstract class OTPBaseActivity extends AppCompatActivity {

    protected APIService mAPIService;
    private Dialog loader;

    public APIService getMAPIService() {
        return mAPIService;
    }

    public void setMAPIService(APIService mAPIService) {
        this.mAPIService = mAPIService;
    }

    public void startProgressDialog() {
        if (loader == null || !loader.isShowing()) {
            loader = ExtensionKt.showLoaderDialog(this, null);
        }
    }

    public void stopProgressDialog() {
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
        loader = null;
    }

    /**
     * Stores the token as the auth token, then signs in with it.
     */
    public void loginToViaToken(String token) {
        AppPreferences.INSTANCE.setStringPref("auth_token", token);
        loginToViaToken();
    }

    /**
     * Signs in with the stored auth token and the user's language, like the login screen. On
     * success ("1") the app opens: onboarding for a main admin who still has training to schedule,
     * else the dashboard, and the sign-in screens are closed. Otherwise the server's message is
     * shown.
     */
    public void loginToViaToken() {
        startProgressDialog();
        LanguageViewModel languageViewModel = new ViewModelProvider(this,
                new LanguageFactory(CFDatabase.Companion.getInstance(this).languageDao())).get(LanguageViewModel.class);
        LoginManager.INSTANCE.loginWithLanguageSetup(languageViewModel, true, this, loginUserData -> {
            stopProgressDialog();
            if (loginUserData != null && "1".equals(loginUserData.getSuccess())) {
                openApp(loginUserData);
            } else if (loginUserData != null) {
                DialogHandler.showAlertDialog(this, loginUserData.getMessage());
            }
            return Unit.INSTANCE;
        });
    }

    private void openApp(LoginUserData loginUserData) {
        AppPreferences.INSTANCE.setBoolPref("isVerified", true);
        Intent intent = new Intent();
        intent.putExtra("LoggedIn", true);
        try {
            if ("1".equals(loginUserData.getData().getSettings().getIs_company_type_popup())) {
                intent.putExtra("showCompanyPopup", true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean onboarding = !BaseActivity.checkIdIsEmpty(UserDataManagerKt.loginUser(this).getPopup_schedule_training())
                && !BaseActivity.checkIdIsEmpty(UserDataManagerKt.loginUser(this).getUser_id())
                && !BaseActivity.checkIdIsEmpty(UserDataManagerKt.loginUser(this).getIs_main_admin_user());
        intent.setClass(this, onboarding ? OnBoardingActivity.class : MainActivity.class);
        startActivity(intent);
        finishAffinity();
    }

    @Override
    protected void onDestroy() {
        stopProgressDialog();
        super.onDestroy();
    }
}
