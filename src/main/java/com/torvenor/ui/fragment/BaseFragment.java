/*
 * Concrete fragment base that redeclares the parent's isBaseOpen, activity, application and
 * progressbarfull fields. Its own code works on those copies, while code in AbBaseFragment keeps
 * using the parent's. It overrides initData, the loading methods and the instance keyboard methods
 * so they all use the copies. It also pushes application up to the parent so inherited helpers
 * such as DateFormatter work. Its initData does not register the broadcast receiver, and its
 * onGlobalProjectChanged is empty.
 */
package com.torvenor.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.LanguageEditText;

import java.util.Objects;

public class BaseFragment extends AbBaseFragment {
    /**
     * These fields hide the parent's fields of the same names, so each class reads and writes its
     * own copy.
     */
    public boolean isBaseOpen = false;
    Activity activity;
    public ContractorApplication application;

    Dialog progressbarfull;

    public BaseFragment() {
        activity = getActivity();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // super.onAttach fills the parent's activity field; the lines below fill this class's
        // copy.
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume already cleared the parent's flag; this clears the copy declared here.
        isBaseOpen = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isBaseOpen = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AbBaseFragment.onCreate already calls initData virtually, which reaches this class's
        // override. The setup therefore runs there and again here, and the second run replaces the
        // dialog held in progressbarfull.
        initData();
    }

    /**
     * Overrides the parent version without calling it and fills this class's own application and
     * dialog fields, plus the parent's application; needs activity from onAttach.
     */
    public void initData() {
        application = (ContractorApplication) activity.getApplicationContext();
        // DateFormatter reads the parent's application field, which this class's initData would
        // otherwise leave unset.
        super.application = application;

        progressbarfull = new Dialog(activity);
        Objects.requireNonNull(progressbarfull.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressbarfull.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressbarfull.setContentView(R.layout.full_process_dialog);
        progressbarfull.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Not cancelable, so the back key cannot close it while work is running.
        progressbarfull.setCancelable(false);
        ProgressBar progressBar = (ProgressBar) progressbarfull.findViewById(R.id.progressBar);
        try {
            progressBar.getIndeterminateDrawable().setColorFilter(
                    getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startprogressdialog() {
        // Dispatches to this class's showLoading, which uses the dialog built here; the parent's
        // progressbarfull stays null in this class.
        showLoading();
    }

    @Override
    public void stopprogressdialog() {
        hideLoading();
    }

    @Override
    protected void showLoading() {
        try {
            // The isShowing check keeps a second show from failing and lets repeated calls pass
            // quietly.
            if (progressbarfull != null && !progressbarfull.isShowing()) {
                progressbarfull.show();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    protected void hideLoading() {
        try {
            if (progressbarfull != null && progressbarfull.isShowing()) {
                // Dismisses only a visible dialog; exceptions are printed, not thrown.
                progressbarfull.dismiss();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Static methods do not override, so the class named at the call site decides which copy runs.
     */
    public static void hideSoftKeyboard(Activity activity) {

        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (imm != null) {
            try {
                imm.hideSoftInputFromWindow(Objects.requireNonNull(activity.getCurrentFocus()).getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showKeyboard(CustomEditText edittext) {
        // Uses this class's activity field, which is set in onAttach.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edittext, 0);
    }

    @Override
    public void showKeyboard(LanguageEditText edittext) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edittext, 0);
    }

    public static void showKeyboard(Activity activity, CustomEditText edittext) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edittext, 0);
    }

    /**
     * Empty body, so a global project change does nothing in this class.
     */
    @Override
    void onGlobalProjectChanged() {

    }
}
