/*
 * A LinearLayout base class for custom views that share app-wide objects and a full-screen
 * progress dialog. After inflation it builds a non-cancelable dialog and fills the public fields:
 * application, API service, date formatter, logged-in user and language helper. Subclasses call
 * startprogressdialog/stopprogressdialog to show or hide that dialog, and use the visibility
 * helpers for groups of views. All of these fields are set only in onFinishInflate, so code that
 * uses them must run after the view has been inflated from XML.
 */
package com.torvenor.ui.views.custom_widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

public class BaseLinearLayout extends LinearLayout {
    public ContractorApplication application;
    Context context;
    public Dialog progressbarfull;

    public User loginUserData;
    public SimpleDateFormat dateFormatter;
    public APIService mAPIService;

    public BaseLinearLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initView();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
    }

    public LanguageHelper languageHelper;

    /**
     * Public entry point that only delegates to showLoading; stopprogressdialog does the same with
     * hideLoading.
     */
    public void startprogressdialog() {
        showLoading();
    }

    public void stopprogressdialog() {
        hideLoading();
    }

    /**
     * Dismisses first and then shows, so repeated calls still end with one dialog showing. Any
     * exception in either step is printed and ignored, so a failed show never reaches the caller.
     */
    protected void showLoading() {
        try {
            progressbarfull.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            progressbarfull.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideLoading() {
        // The null check covers calls made before onFinishInflate has created the dialog.
        if (progressbarfull != null) {
            try {
                progressbarfull.dismiss();
            } catch (Exception ve) {
                ve.printStackTrace();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        languageHelper = new LanguageHelper(getContext(), this.getClass());
        progressbarfull = new Dialog(context);
        // A transparent background, no title and no dimming leave only the progress layout visible
        // over the screen. requestWindowFeature has to come before setContentView, as Android
        // requires.
        Objects.requireNonNull(progressbarfull.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressbarfull.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressbarfull.setContentView(R.layout.full_process_dialog);
        progressbarfull.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressbarfull.setCancelable(false);
        ProgressBar progressBar = progressbarfull.findViewById(R.id.progressBar);
        try {
            // Multiplies the spinner drawable by the theme colour. A failure here only loses the
            // tint and does not stop the rest of the setup.
            progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cast assumes the application context is a ContractorApplication. The next lines read
        // the date format and login user from it, so they depend on this step.
        application = ((ContractorApplication) context.getApplicationContext());
        mAPIService = ConstantData.getAPIService();
        dateFormatter = new CustomDateFormat(application.getDateFormat());
        loginUserData = application.getLoginUser();
    }

    protected void visibleViews(View... views) {
        for (View v : views) {
            v.setVisibility(VISIBLE);
        }
    }

    public void visibleViews(ArrayList<View> views) {
        for (View v : views) {
            v.setVisibility(VISIBLE);
        }
    }

    public void hideViews(View... views) {
        for (View v : views) {
            v.setVisibility(GONE);
        }
    }

    public void hideViews(ArrayList<View> views) {
        for (View v : views) {
            v.setVisibility(GONE);
        }
    }

    /**
     * Returns what BaseActivity.checkIdIsEmpty reports for the user setting's temperature scale.
     * It needs application, so it only works after inflation.
     */
    public boolean isPostalZipScale() {
        return BaseActivity.checkIdIsEmpty(application.getUserSetting().getTemperature_scale());
    }
}
