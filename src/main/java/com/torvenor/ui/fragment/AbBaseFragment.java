/*
 * Abstract base for fragments that supplies a shared full-screen loading dialog, the application
 * object, a cached date formatter, keyboard helpers and a hook for the local
 * "UpdateGlobalProjectChange" broadcast. The Activity stored in onAttach is what initData, run
 * from onCreate, needs to build the dialog and read the application, so attachment must come
 * first. initData registers the broadcast receiver and onDestroy unregisters it. In between, a
 * matching intent that carries a "change" extra calls onGlobalProjectChanged, which subclasses
 * override.
 */
package com.torvenor.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.LanguageEditText;

import java.text.SimpleDateFormat;
import java.util.Objects;

public abstract class AbBaseFragment extends Fragment {
    /**
     * Cleared on every resume and every activity result; nothing in this class sets it to true.
     */
    public boolean isBaseOpen = false;
    Activity activity;
    public ContractorApplication application;
    public CustomDateFormat formatter;
    Dialog progressbarfull;

    public AbBaseFragment() {
        // Before attachment getActivity() returns null, so the value initData relies on comes from
        // onAttach instead.
        activity = getActivity();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only an AppCompatActivity host is stored; any other host leaves activity unchanged.
        if (context instanceof AppCompatActivity) {
            this.activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
        // initData is called virtually, so a subclass override replaces this class's setup rather
        // than adding to it.
        initData();
    }

    public void initData() {
        application = (ContractorApplication) activity.getApplicationContext();

        progressbarfull = new Dialog(activity);
        // A transparent background and the cleared dim flag leave only the progress bar visible
        // over the screen. setCancelable(false) keeps the back key from dismissing it.
        Objects.requireNonNull(progressbarfull.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressbarfull.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressbarfull.setContentView(R.layout.full_process_dialog);
        progressbarfull.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressbarfull.setCancelable(false);
        ProgressBar progressBar = (ProgressBar) progressbarfull.findViewById(R.id.progressBar);
        try {
            // Tints the spinner with colorPrimaryDark; any failure here is printed and the dialog
            // is still built.
            progressBar.getIndeterminateDrawable().setColorFilter(
                    getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // requireContext() throws if the fragment is not attached; the receiver is removed again
        // in onDestroy.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(mUpdateGlobalProject, new IntentFilter("UpdateGlobalProjectChange"));
    }

    BroadcastReceiver mUpdateGlobalProject = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the presence of "change" is checked, not its value; intents without it do
            // nothing.
            if (intent != null && intent.hasExtra("change")) {
                onGlobalProjectChanged();
            }
        }
    };

    // Not abstract: a Kotlin subclass in another package (CostItemDatabaseFragment) cannot override a
    // package-private method, and an abstract one left it failing with AbstractMethodError.
    void onGlobalProjectChanged() {
    }

    public SimpleDateFormat DateFormatter() {
        // Built once from the application's date format and then cached, so a later change to that
        // setting is not seen by this instance. It needs application set by initData first.
        if (formatter == null) {
            formatter = new CustomDateFormat(application.getDateFormat());
        }
        return formatter;
    }

    public void startprogressdialog() {
        showLoading();
    }

    public void stopprogressdialog() {
        hideLoading();
    }

    protected void showLoading() {
        try {
            // The isShowing check makes repeated calls harmless; any exception from show is
            // printed and swallowed.
            if (progressbarfull != null && !progressbarfull.isShowing()) {
                progressbarfull.show();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    protected void hideLoading() {
        try {
            // Dismisses only a visible dialog, so calling it without a matching show does nothing.
            if (progressbarfull != null && progressbarfull.isShowing()) {
                progressbarfull.dismiss();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public void showKeyboard(CustomEditText edittext) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edittext, 0);
    }

    /**
     * Static so code without a fragment can call it. When no view has focus, requireNonNull
     * throws, the catch prints it and nothing is hidden.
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

    public static void showKeyboard(Activity activity, CustomEditText edittext) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edittext, 0);
    }

    public void showKeyboard(LanguageEditText edittext) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edittext, 0);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData; requireContext needs the fragment still
        // attached at this point.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(mUpdateGlobalProject);
    }
}
