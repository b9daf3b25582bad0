/*
 * Standalone base for tab fragments that pulls the login user, user settings, project modules and
 * an API service from the application and exposes them through public fields. It extends Fragment
 * directly rather than AbBaseFragment. Permission checks read per-module read and write flags, and
 * isModuleEnabled checks the user's enabled module keys. Static helpers cover empty-value checks,
 * trimmed text reads, sizing a list view to its rows and turning server file records into
 * ImageSelect attachments. initData must run after onAttach because it needs the activity.
 */
package com.torvenor.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.FileModel;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.model.ProjectsModules;
import com.torvenor.model.User;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

public class BaseTabFragment extends Fragment {
    public boolean isBaseOpen = false;
    public Activity activity;
    public APIService mAPIService;
    public User loginUserData;
    /**
     * Becomes true when any of the three QuickBooks sync flags is "1"; initData never sets it back
     * to false.
     */
    public boolean isQBUser = false;
    public ContractorApplication application;


    public ProjectsModules projectsModules;

    public boolean isUnitProgressing = false;
    /**
     * Static, so every instance shares it; it stays "$" until some initData call finds user
     * settings and overwrites it.
     */
    public static String currentCurrencySign = "$";
    /**
     * Taken from MainActivity's static finalContex in initData; stays null if that cast fails.
     */
    public MainActivity mainAvtivity;
    public SimpleDateFormat dateFormatter;


    public BaseTabFragment() {
        // Before attachment getActivity() returns null, so initData relies on the value stored by
        // onAttach.
        activity = getActivity();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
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
        // initData reads activity, which onAttach has already set by this point in the lifecycle.
        initData();
    }


    public boolean hasAccess(String module_key) {
        try {
            Modules module = application.getModule(module_key);
            // Write access needs the module to exist and can_write to equal "1", ignoring case. A
            // missing module, a null flag or a null application all end in false, the last two
            // through the catch.
            if (module != null && module.getCan_write().equalsIgnoreCase("1")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean hasAccessWithEnable(String module_key) {
        try {
            Modules module = application.getModule(module_key);
            if (module != null && module.getCan_write().equalsIgnoreCase("1")) {
                // True only when the can_write check above passes and the key is also among the
                // user's enabled modules.
                if (isModuleEnabled(module_key)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isModuleEnabled(String module_key) {
        try {
            // Any exception, such as missing user data or a missing key list, is printed and
            // turned into false.
            return application.getUserData().getEnable_module_keys().contains(module_key);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean hasAccessRead(String module_key) {
        try {
            Modules module = application.getModule(module_key);
            // Same rules as hasAccess, but checks can_read instead of can_write.
            if (module != null && module.getCan_read().equalsIgnoreCase("1")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    public Dialog progressbarfull;


    public void initData() {
        application = (ContractorApplication) activity.getApplicationContext();

        progressbarfull = new Dialog(activity);
        // Unlike the write below, this has no requireNonNull; a dialog without a window throws
        // here.
        progressbarfull.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressbarfull.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressbarfull.setContentView(R.layout.full_process_dialog);
        progressbarfull.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        progressbarfull.setCancelable(false);
        ProgressBar progressBar = (ProgressBar) progressbarfull.findViewById(R.id.progressBar);
        try {
            progressBar.getIndeterminateDrawable().setColorFilter(
                    getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // A failed cast or a null context is printed and leaves mainAvtivity null.
            mainAvtivity = (MainActivity) MainActivity.finalContex;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs only when user settings exist; otherwise isUnitProgressing, isQBUser and the shared
        // currency sign keep their earlier values.
        if (application.getUserSetting() != null) {
            isUnitProgressing = application.getUserSetting().getUnit_progressive_billing().equalsIgnoreCase("1");
            currentCurrencySign = application.getUserSetting().getCurrency();
            // The global ConstantData flag or either per-user sync flag set to "1", ignoring case,
            // is enough to mark the user as a QuickBooks user.
            if (ConstantData.isQuickBookSync.equalsIgnoreCase("1") || application.getUserSetting().getQuickbook_sync().equalsIgnoreCase("1") || application.getUserSetting().getQuickbook_desktop_sync().equalsIgnoreCase("1")) {
                isQBUser = true;
            }
            loginUserData = application.getLoginUser();
        }


        try {

            // Inside the try, so a failure leaves mAPIService null and skips loading
            // projectsModules.
            mAPIService = ConstantData.getAPIService();


            // projectsModules is loaded only when a login user exists.
            if (application.getLoginUser() != null) {
                loginUserData = application.getLoginUser();
                projectsModules = application.getUserData().getProject_modules();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public void startprogressdialog() {
        showLoading();
    }


    public void stopprogressdialog() {
        hideLoading();
    }


    protected void showLoading() {
        try {
            // Dismisses before showing, so repeated calls end with one visible dialog. Both steps
            // swallow exceptions silently, including the one thrown when progressbarfull was never
            // built.
            progressbarfull.dismiss();
        } catch (Exception ignored) {
        }
        try {
            progressbarfull.show();
        } catch (Exception ignored) {
        }
    }

    protected void hideLoading() {
        // The null check guards the case where initData never ran; dismissing a hidden dialog has
        // no effect.
        if (progressbarfull != null) {
            try {

                progressbarfull.dismiss();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void showKeyboard(CustomEditText edittext) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edittext, 0);
    }

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }


        int totalHeight = 0;


        View listItem = null;
        // The width is 0 before the list has been laid out, which selects the unconstrained spec
        // below.
        int listWidth = listView.getWidth();
        // Once laid out, rows wrap within the list width (AT_MOST); before that, rows measure at
        // their natural width (UNSPECIFIED).
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(listWidth,
                listWidth > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {


            // Passes the previous row back as the convertView so the adapter can reuse one view
            // for every measurement.
            listItem = listAdapter.getView(i, listItem, listView);
            if (i == 0) {
                // Gives the first row explicit list-width, wrap-content params, so the measure
                // calls have params to work from.
                listItem.setLayoutParams(new ViewGroup.LayoutParams(listWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            listItem.measure(widthMeasureSpec, View.MeasureSpec.UNSPECIFIED);

            totalHeight += listItem.getMeasuredHeight();

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows. Three rows of 40px with a 2px divider give
        // 120 + 2 × 2 = 124. An empty adapter gives 0, because max(0, -1) is 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }


    public static void showKeyboard(Activity activity, CustomEditText edittext) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edittext, 0);
    }

    public static void showKeyboard(Activity activity, AutoCompleteTextView edittext) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edittext, 0);
    }


    /* isEmpty */

    public static boolean checkIsEmpty(CustomEditText editText) {
        // Null text returns false, and whitespace-only text counts as empty.
        return editText.getText() != null && editText.getText().toString().trim().isEmpty();
    }

    public static boolean checkIsEmpty(LinearEditTextView editText) {
        // No trim here, so a value made only of spaces counts as not empty.
        return editText.getText().isEmpty();
    }


    public static boolean checkIsEmpty(CustomTextView textView) {
        return textView.getText() != null && textView.getText().toString().trim().isEmpty();
    }

    public static boolean checkIsEmpty(TextView textView) {
        return textView.getText() != null && textView.getText().toString().trim().isEmpty();
    }

    public static boolean checkIsEmpty(String s) {
        if (s == null) {
            return true;
        } else {
            return s.trim().isEmpty();
        }

    }

    public static boolean checkIsZero(String count) {
        // Delegates to BaseActivity so fragments and activities share one zero check.
        return BaseActivity.checkIsZero(count);
    }

    public static boolean checkIdIsEmpty(String s) {
        if (s == null) {
            return true;
        } else {
            // Empty means null or exactly "" or "0" ignoring case; " 0" and "0.0" count as not
            // empty.
            return s.equalsIgnoreCase("") || s.equalsIgnoreCase("0");
        }
    }


    /* Get value */

    public static String getText(CustomEditText editText) {
        // requireNonNull throws on null text rather than returning "".
        return Objects.requireNonNull(editText.getText()).toString().trim();
    }

    public static String getText(MultiLineEditTextView editText) {
        return editText.getText();
    }

    public static String getText(String string) {
        // Maps empty ids to "": "0" gives "" and "12" gives "12".
        return checkIdIsEmpty(string) ? "" : string;
    }

    public static String getText(CustomTextView textView) {
        return Objects.requireNonNull(textView.getText()).toString().trim();
    }

    public static String getText(TextView textView) {
        return Objects.requireNonNull(textView.getText()).toString().trim();
    }

    public static String getText(LinearEditTextView editTextView) {
        // This widget's getText returns a String, so trim is applied directly.
        return Objects.requireNonNull(editTextView.getText()).trim();
    }

    /*Attachment list*/

    public static ArrayList<ImageSelect> getAttachmentList(ArrayList<AWS_FileData> list) {
        // A null input list gives an empty result rather than null.
        ArrayList<ImageSelect> attachments = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                AWS_FileData path = list.get(i);
                String exe = ConstantData.getExtension(path.getFile_path());
                // Any extension that ConstantData does not treat as an image marks the item as a
                // file.
                boolean isFile = !ConstantData.isImage(exe);
                ImageSelect anImage = new ImageSelect();
                // Each record becomes an item already uploaded, not new and not deleted, with the
                // source record kept as imageData.
                anImage.setDeleted(false);
                anImage.setFiles(isFile);
                anImage.setUrl(path.getFile_path());
                anImage.setNew(false);
                anImage.setNotes(path.getNotes());
                anImage.setUploaded(true);
                anImage.setImageName(path.getFile_name());
                anImage.setPath(path.getFile_path());
                anImage.setImageData(path);
                anImage.setId(path.getImage_id());
                anImage.setDate_added(path.getDate_added());
                anImage.setDate_added_files(path.getDate_added_files());
                anImage.setId(path.getImage_id());
                anImage.setExtention(exe);
                anImage.setIs_file_shared(path.getIs_file_shared());
                attachments.add(anImage);
            }
        }
        return attachments;

    }

    public static ArrayList<ImageSelect> getFileAttachmentList(ArrayList<FileModel> list) {
        ArrayList<ImageSelect> attachments = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                FileModel path = list.get(i);
                String exe = ConstantData.getExtension(path.getFile_path());
                // Uses the same image-or-file rule as getAttachmentList.
                boolean isFile = !ConstantData.isImage(exe);
                ImageSelect anImage = new ImageSelect();
                anImage.setDeleted(false);
                anImage.setFiles(isFile);
                // Besides the common fields, keeps primary_id, the reference image id and the
                // source FileModel.
                anImage.setPrimary_id(path.getPrimary_id());
                anImage.setUrl(path.getFile_path());
                anImage.setNew(false);
                anImage.setNotes(path.getNotes());
                anImage.setUploaded(true);
                anImage.setImageName(path.getFile_name());
                anImage.setPath(path.getFile_path());
                anImage.setRefrence_img_id(path.getRefrence_img_id());
                anImage.setId(path.getImage_id());
                anImage.setFileModel(path);

                anImage.setDate_added(path.getDate_added());
                anImage.setDate_added_files(path.getDate_added_files());
                anImage.setId(path.getImage_id());
                anImage.setExtention(exe);
                anImage.setIs_file_shared(path.getIsFileShare());
                attachments.add(anImage);
            }
        }
        return attachments;

    }

    public static String setLanguageTotal(LanguageHelper languageHelper, String value) {
        // A value of "250.00" gives the translated word for "Total" followed by ": 250.00".
        return languageHelper.getStringFromString("Total") + ": " + value;
    }

    public boolean isPotalZip() {
        // True when the temperature-scale setting is null, "" or "0". It throws if user settings
        // are null, because there is no null check on getUserSetting().
        return checkIdIsEmpty(application.getUserSetting().getTemperature_scale());
    }
}
