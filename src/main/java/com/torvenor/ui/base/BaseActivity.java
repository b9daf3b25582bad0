/*
 * Shared base for the app's screens. In onCreate it registers one activity-result launcher, caches
 * the application object, the logged-in user, module settings and the API service, and builds a
 * full-screen loading dialog that showLoading and hideLoading toggle. openModualItem turns a
 * module id or key plus a record id into a preview screen. It either stores a new model holding
 * only that id in the application, or first fetches the record by PostRequest or Retrofit and
 * branches on its returned type. getpdfUrl keeps query state in fields, asks for storage
 * permission, and hands a URL to DownloadTask, which saves the file and offers it through a
 * FileProvider share chooser. Access checks read per-module read, write and visibility flags kept
 * by the application. The many static helpers cover text fields, input filters, addresses, display
 * names and money amounts, which are mostly stored as integer cents and divided by 100 for
 * display.
 */
package com.torvenor.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.data.local.SharedPreferenceHelper;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.AccessModules;
import com.torvenor.model.BillsData;
import com.torvenor.model.ChangeOrderUpdateResponce;
import com.torvenor.model.CodeCostData;
import com.torvenor.model.CorrespondanceUpdateResponse;
import com.torvenor.model.CustomField;
import com.torvenor.model.CustomIdModel;
import com.torvenor.model.DailyLogsData;
import com.torvenor.model.EmailBounceModelResponse;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.EquipmentData;
import com.torvenor.model.EstimateData;
import com.torvenor.model.Event_types;
import com.torvenor.model.ExpenseData;
import com.torvenor.model.FilesAndPhotosData;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ImportData;
import com.torvenor.model.IncidentsData;
import com.torvenor.model.InspectionData;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.Modules;
import com.torvenor.model.NotesData;
import com.torvenor.model.PaymentData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.ProjectsModules;
import com.torvenor.model.PunchListData;
import com.torvenor.model.PurchaseOrderData;
import com.torvenor.model.SaftyMeetingUpdateResponce;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.SubContracteFragmentData;
import com.torvenor.model.SubmittalDetail;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.model.ToDoData;
import com.torvenor.model.Types;
import com.torvenor.model.VehicleLogsData;
import com.torvenor.model.WorkOrderData;
import com.torvenor.model.WritesUpsData;
import com.torvenor.model.formsAndCheckListDetailResponse;
import com.torvenor.obj.SettingsManagerKt;
import com.torvenor.obj.UserDataManager;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.ShareLinkPopup;
import com.torvenor.ui.activity.bills.BillPreviewActivity;
import com.torvenor.ui.activity.calender.NewCalendarEvent;
import com.torvenor.ui.activity.change_order.CORPreviewActivity;
import com.torvenor.ui.activity.change_order.ChangeOderPreviewActivity;
import com.torvenor.ui.activity.correspondence.ComplianceNoticePreviewActivity;
import com.torvenor.ui.activity.correspondence.RIFPreviewActivity;
import com.torvenor.ui.activity.correspondence.ScheduleNoticePreviewActivity;
import com.torvenor.ui.activity.daily_logs.DailyLogsPreviewActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.directory.ContractorPreviewActivity;
import com.torvenor.ui.activity.directory.LeadPreviewActivity;
import com.torvenor.ui.activity.directory.MiscPreviewActivity;
import com.torvenor.ui.activity.directory.customer.CustomerPreviewActivity;
import com.torvenor.ui.activity.directory.employee.EmployeePreviewActivity;
import com.torvenor.ui.activity.directory.vendor.VendorPreviewActivity;
import com.torvenor.ui.activity.employee_writeups.EmployeeWriteUpsPreviewActivity;
import com.torvenor.ui.activity.equipment_log.EquipmentLogsPreviewActivity;
import com.torvenor.ui.activity.estimate.EstimatePreviewActivity;
import com.torvenor.ui.activity.expenses.ExpensePreviewActivity;
import com.torvenor.ui.activity.form_checklist.AdvancedFormActivity;
import com.torvenor.ui.activity.form_checklist.BasicFormActivity;
import com.torvenor.ui.activity.incident_merge.PreviewIncidentActivity;
import com.torvenor.ui.activity.inspection.InspectionPreviewActivity;
import com.torvenor.ui.activity.invoice.InvoicePreviewActivity;
import com.torvenor.ui.activity.notes.NotePreviewActivity;
import com.torvenor.ui.activity.opportunity.OpportunityPreviewActivity;
import com.torvenor.ui.activity.payment.PaymentPreviewActivity;
import com.torvenor.ui.activity.permit.PermitPreviewActivity;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.activity.punchlist.PunchlistPreviewActivity;
import com.torvenor.ui.activity.purchase_order.PurchaseOrderPreviewActivity;
import com.torvenor.ui.activity.safety_meetings.SafetyMeetingPreviewActivity;
import com.torvenor.ui.activity.service_ticket.ServiceTicketPreviewActivity;
import com.torvenor.ui.activity.subconractor.SubContractsPreviewActivity;
import com.torvenor.ui.activity.submittals.SubmittalPreviewActivity;
import com.torvenor.ui.activity.time_card.CrewSheetActivity;
import com.torvenor.ui.activity.time_card.EmployeeTimeCardActivity;
import com.torvenor.ui.activity.time_card.NewCrewEmployeeTimeCard;
import com.torvenor.ui.activity.todos.TodoPreviewActivity;
import com.torvenor.ui.activity.vehicle_log.VehicleLogPreviewActivity;
import com.torvenor.ui.activity.work_order.WorkOrderPreviewActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.popups.dialog_activity.SendEmailActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.utility.AppPreferences;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DataTransfer;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.LocalBroadCastHelper;
import com.torvenor.utility.common.TaskExecutor;
import com.torvenor.utility.common.TaskRunner;
import com.torvenor.utility.MyBuildConfig;
import com.torvenor.model.User;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gun0912.tedpermission.PermissionListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.json.JSONObject;
import org.jsoup.Jsoup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends CommonMethodActivity {
    /**
     * Downloads one URL into a given file, then offers it for sharing. As a non-static inner class
     * it can reach the enclosing activity's isFinishing and shareFile. onPreExecute shows a
     * blocking progress dialog. call does the transfer and returns null on success or a message
     * string on failure. onPostExecute reads that value to decide between an error toast and the
     * share sheet.
     */
    public class DownloadTask extends TaskExecutor {
        boolean forShare;
        private final File outputFile;

        String urlString;
        ProgressDialog mProgressDialog;
        private final Context context;

        /**
         * The target file is created here if it does not exist, so it is present even before any
         * byte arrives. A failed createNewFile is only printed, and the download still writes to
         * the same path later.
         */
        public DownloadTask(Context context, String save_path, File outputFile) {
            this.urlString = save_path;
            this.context = context;
            this.outputFile = outputFile;
            if (!outputFile.exists()) {
                try {
                    outputFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onPreExecute() {
            // The dialog is not cancelable, so the user cannot dismiss it while the transfer runs.
            // onPostExecute is the only place that closes it.
            mProgressDialog = new ProgressDialog(context);
            mProgressDialog.setProgress(0);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.show();
        }

        @Override
        public Object call() {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;

            try {
                URL url = new URL(urlString);
                connection = (HttpURLConnection) url.openConnection();
                // The request is authorized with the bearer token stored under the preference key
                // read here. A missing token still sends the header, with the text after "Bearer "
                // taken from whatever the preference returns.
                connection.setRequestProperty("Authorization", "Bearer " + AppPreferences.INSTANCE.getStringPref("access_token_api3"));
                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error report
                // instead of the file
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // Any non-200 status becomes the result string, for example "Server returned
                    // HTTP 404 Not Found". Because of this early return the output stream is never
                    // opened and the target file keeps its current, usually empty, contents.
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }

                connection.getContentLength();

                // download the file
                input = connection.getInputStream();
                output = new FileOutputStream(outputFile);

                // The body is copied in chunks of up to 5120 bytes. Only count bytes of each read
                // are written, so the last, shorter chunk does not add stale bytes from the
                // previous one.
                byte[] data = new byte[5 * 1024];
                int count;
                while ((count = input.read(data)) != -1) {

                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any failure, such as a malformed URL, a refused connection or a write error, is
                // reported as the exception's toString rather than thrown, so onPostExecute gets
                // it as an error message.
                return e.toString();
            } finally {
                // The streams are closed here on every path, including the early HTTP-error
                // return. Close errors are swallowed, so they never replace the result already
                // chosen.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object s) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            if (isFinishing())
                return;
            if (s != null) {
                ContractorApplication.showToast(context, "Error: " + s, true);
            } else {
                // The length check keeps an empty file from being shared. The file can be empty
                // because the constructor creates it before the transfer, even when no bytes were
                // written.
                if (outputFile.exists() && outputFile.length() > 0) {
                    shareFile(context, outputFile.getAbsolutePath(), null);
                }
            }
        }
    }

    /**
     * Request code passed to ActivityCompat.requestPermissions by requestPermission.
     * onRequestPermissionsResult forwards a result only when it carries this code.
     */
    public static final int READ_WRITE_STORAGE = 0x34;
    private static final String TAG = "BaseActivity";
    /**
     * A static value, so every activity and every static formatter shares it. It is put in front
     * of invoice totals in the invoice reference builders.
     */
    public static String currentCurrencySign = "$";
    int downloadIdOne;


    /**
     * Input filter that rejects an edit when the resulting number falls outside [min, max], and
     * optionally shows a short toast. The filter returns null to keep the edit as typed, and an
     * empty string to drop the inserted text.
     */
    public static class InputFilterMinMax implements InputFilter {
        Context context;
        private final double min;
        private final double max;
        String errorMsg;

        public InputFilterMinMax(Context con, double min, double max, String msg) {
            context = con;
            this.min = min;
            this.max = max;
            errorMsg = msg;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate value is the old text with the range dstart..dend replaced by the
                // new input: dest "9" and source "5" typed at the end are checked as 95.
                double input = Double.parseDouble(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
                // Text that is not a number yet, such as "", "-" or ".", is let through so the
                // user can keep typing. Only a complete number that is out of range is blocked.
                return null;
            }
            // A toast is shown only when a message was supplied. An empty message makes the
            // rejection silent.
            if (!errorMsg.isEmpty()) {
                ContractorApplication.showToastShort(context, errorMsg);
            }
            // With min 0 and max 100, a field holding "95" that receives another "5" forms 955,
            // which is out of range. The empty return drops the typed "5", so the field stays
            // "95".
            return "";
        }

        /**
         * The range test works whichever bound is larger. With bounds (10, 1) the else branch
         * checks 1..10, so 5 passes and 11 fails.
         */
        private boolean isInRange(double a, double b, double c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Same range filter as InputFilterMinMax. On rejection, when a message is set, it also
     * overwrites the given quantity field with maxStr and moves the cursor to its end, so the
     * field shows the limit instead of the rejected value.
     */
    public static class InputFilterMinMaxWithTextView implements InputFilter {
        Context context;
        private final double min;
        private final double max;
        String errorMsg;
        private String maxStr;
        CustomEditText etQTY;

        public InputFilterMinMaxWithTextView(Context con, double min, double max, String msg, String maxStr, CustomEditText etQTY) {
            context = con;
            this.min = min;
            this.max = max;
            errorMsg = msg;
            this.maxStr = maxStr;
            this.etQTY = etQTY;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // The candidate number is the current text with the dstart..dend range replaced by
                // the new input, as in InputFilterMinMax.
                double input = Double.parseDouble(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
                return null;
            }
            if (!errorMsg.isEmpty()) {
                // The field is changed only when errorMsg is non-empty. With an empty message the
                // bad edit is dropped silently and the field keeps its previous text.
                etQTY.setText(maxStr);
                etQTY.setSelection(etQTY.length());
                ContractorApplication.showToastShort(context, errorMsg);
            }
            return "";
        }

        private boolean isInRange(double a, double b, double c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Integer-only variant: the combined text must parse as an int and lie in [min, max]. Anything
     * unparseable, including a lone "-" or a decimal point, is rejected, and no message is shown.
     * An emptied field is accepted.
     */
    public static class InputFilterMinMax2 implements InputFilter {

        private final double min;
        private final double max;

        public InputFilterMinMax2(double min, double max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                String text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                if (text.isEmpty())
                    return null;
                // parseInt fails on decimals and on values beyond the int range, such as
                // "3000000000". Both fall to the empty return and are rejected.
                int input = Integer.parseInt(text);
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        private boolean isInRange(double a, double b, double c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Number of columns of the given width, in dp, that fit across the screen, rounded to the
     * nearest whole number. A 1080-pixel screen at density 3 is 360 dp, and 360 / 100 + 0.5 = 4.1
     * gives 4 columns.
     */
    public static int calculateNoOfColumns(Context context, float columnWidthDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        return (int) (screenWidthDp / columnWidthDp + 0.5);
    }


    /**
     * Sets a ListView's height to the total of all its item heights plus dividers, so the list can
     * sit inside a scrolling parent without scrolling on its own. It does nothing when no adapter
     * is set. The list must already have layout params.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int listViewWidth = listView.getWidth();
        // Before layout the width is 0, so items are measured with no width limit. After layout
        // they are capped at the list's width, which lets wrapping text grow taller.
        int widthSpec = android.view.View.MeasureSpec.makeMeasureSpec(listViewWidth,
                listViewWidth > 0 ? android.view.View.MeasureSpec.AT_MOST : android.view.View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        android.view.View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous item view is passed back as the recycled view, so one view may be
            // reused for every measurement instead of inflating one per row.
            view = listAdapter.getView(i, view, listView);
            if (i == 0) {
                // Only the first view gets explicit params, because later rows may be the same
                // recycled object. This gives the item a WRAP_CONTENT height to measure against.
                view.setLayoutParams(new ViewGroup.LayoutParams(listViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(widthSpec, android.view.View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        android.view.ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304. Math.max keeps the
        // divider count at zero for an empty adapter.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }


    public MainActivity mainAvtivity;
    public APIService mAPIService;
    public Dialog progressbarfull;
    public ImageView iv_action_black, iv_action_edit, iv_action_action;

    public LinearLayout ll_action_button;

    public SharedPreferenceHelper sharedPreferenceHelper;
    DataTransfer dataTransfer;

    /**
     * Returns false at the first permission that is not granted. A null context, a null array or
     * an empty array all return true, because nothing is checked.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    public Context context;
    public ContractorApplication application;
    public User loginUserData;
    public ProjectsModules projectsModules;
    private ActivityResultLauncher<Intent> resultHandler;
    public boolean isEditMode = false;
    public int IdLength = 21;


    /**
     * Holds the request code of the launch in progress through the shared launcher. The launcher
     * callback reads it and then resets it to -1. Only one pending request is tracked, so a second
     * launch before the first returns replaces the code.
     */
    public int REQ_CODE = -1;


    /**
     * Opens the system insert-contact screen prefilled from an Employee: name, work email, company
     * and title as extras, and three phone rows and an optional photo row in the DATA list.
     * Nothing is written until the user confirms in that screen.
     */
    public static void saveToDevice(AppCompatActivity context, Employee employeeData, Bitmap photobitmap) {
        Intent contactIntent = new Intent(ContactsContract.Intents.Insert.ACTION);
        contactIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);

        contactIntent.putExtra(ContactsContract.Intents.Insert.NAME, employeeData.getFirst_name() + " " + employeeData.getLast_name());
        contactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, employeeData.getEmail());
        contactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
        contactIntent.putExtra(ContactsContract.Intents.Insert.COMPANY, employeeData.getCompany_name());
        contactIntent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, employeeData.getTitle());
        ArrayList<ContentValues> data = new ArrayList<>();

        // The employee's phone value is stored with the work-mobile type, the cell value in the
        // next row with the work type, and the fax value with the work-fax type.
        ContentValues row1 = new ContentValues();
        row1.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        row1.put(ContactsContract.CommonDataKinds.Phone.NUMBER, employeeData.getPhone());
        row1.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE);
        data.add(row1);

        // Adding cell phone
        ContentValues row2 = new ContentValues();
        row2.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        // Only the cell number goes into this row.
        row2.put(ContactsContract.CommonDataKinds.Phone.NUMBER, employeeData.getCell());
        row2.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        data.add(row2);

        // Adding fax
        ContentValues row3 = new ContentValues();
        row3.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        row3.put(ContactsContract.CommonDataKinds.Phone.NUMBER, employeeData.getFax());
        row3.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK);
        data.add(row3);

        // Adding photo if available
        if (photobitmap != null) {
            ContentValues row4 = new ContentValues();
            row4.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
            row4.put(ContactsContract.CommonDataKinds.Photo.PHOTO, bitmapToByteArray(photobitmap));
            data.add(row4);
        }
        // Builds a one-line postal text from address1, appending city and state only when address1
        // does not already contain them. For "12 Main St", "Springfield", "IL", "62701" the result
        // is "12 Main St, Springfield, IL - 62701".
        String add = employeeData.getAddress1();
        if (!add.contains(employeeData.getCity())) {
            add = add.trim() + ", " + employeeData.getCity();
        }
        if (!add.contains(employeeData.getState())) {
            add = add.trim() + ", " + employeeData.getState();
        }
        // The zip always ends up last. When address1 already holds it, every occurrence is removed
        // before " - zip" is added, so "12 Main St 62701" becomes "12 Main St , Springfield, IL -
        // 62701".
        if (!add.contains(employeeData.getZip())) {
            add = add + " - " + employeeData.getZip();
        } else {
            add = add.replace(employeeData.getZip(), "");
            add = add + " - " + employeeData.getZip();
        }

        // On devices whose build brand, manufacturer or device name matches the checked text, only
        // the free-text POSTAL extra is sent. Elsewhere a structured postal row with street, city
        // and postcode is added as well.
        if (Build.BRAND.toLowerCase().contains("OnePlus") || Build.MANUFACTURER.contains("OnePlus") || Build.DEVICE.contains("OnePlus")) {
            contactIntent.putExtra(ContactsContract.Intents.Insert.POSTAL, add);
        } else {
            ContentValues row6 = new ContentValues();
            row6.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
            if (employeeData.getAddress1() != null) {
                row6.put(ContactsContract.CommonDataKinds.StructuredPostal.STREET, employeeData.getAddress1());
            }
            if (employeeData.getCity() != null) {
                row6.put(ContactsContract.CommonDataKinds.StructuredPostal.CITY, employeeData.getCity());
            }
            if (employeeData.getZip() != null) {
                row6.put(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, employeeData.getZip());
            }
            data.add(row6);
            contactIntent.putExtra(ContactsContract.Intents.Insert.POSTAL, add);
        }

        // The collected rows go in as one parcelable list under the insert intent's DATA key,
        // which is how phone and photo rows reach the contacts editor.
        contactIntent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data);

        context.startActivity(contactIntent);
    }

    /**
     * Returns null for a null bitmap, otherwise PNG bytes. PNG compression is lossless, so the
     * quality value 80 has no effect on the output.
     */
    public static byte[] bitmapToByteArray(Bitmap photobitmap) {
        if (photobitmap == null) {
            return null;
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            photobitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);

            return baos.toByteArray();
        }
    }

    /**
     * Unlike saveToDevice, this inserts a postal row straight into the contacts Data table for an
     * existing raw contact id, with no user screen. It uses street1, not address1, for the street.
     */
    public static void insertPostalAddress(ContentResolver cr, long rawContactId, Employee empModel) {
        ContentValues postal = new ContentValues();
        postal.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        postal.put(ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
        postal.put(ContactsContract.CommonDataKinds.StructuredPostal.CITY, empModel.getCity());
        postal.put(ContactsContract.CommonDataKinds.StructuredPostal.STREET,
                empModel.getStreet1());
        postal.put(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, empModel.getZip());
        cr.insert(ContactsContract.Data.CONTENT_URI, postal);
    }


    /**
     * Walks the view tree depth-first and clears focus on each AppCompatEditText it finds. Other
     * leaf views are left alone.
     */
    public static void clearFocus(ViewGroup v1) {
        for (int i = 0; i < v1.getChildCount(); i++) {
            View v2 = v1.getChildAt(i);

            if (v2 instanceof ViewGroup) {
                clearFocus((ViewGroup) v2);
            } else if (v2 instanceof AppCompatEditText) {
                v2.clearFocus();
            }
        }
    }

    CustomDateFormat formatter;

    /**
     * The formatter is built once per activity from the application's date format and then reused.
     * A format change after the first call is not seen by this activity.
     */
    public SimpleDateFormat DateFormatter() {
        if (formatter == null) {
            formatter = new CustomDateFormat(application.getDateFormat());
        }
        return formatter;
    }

    /**
     * Clears focus, then adds the no-suggestions flag to the input type, keeping all existing
     * flags through the bitwise OR. CustomEditText gets it only when focusable, while the TextView
     * branch adds it to any TextView with no focusable check.
     */
    public static void clearFocus(View v2) {
        v2.clearFocus();
        if (v2 instanceof CustomEditText) {
            CustomEditText editText = (CustomEditText) v2;
            if (editText.isFocusable()) {
                editText.setInputType(editText.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            }
        }
        if (v2 instanceof TextView) {
            TextView editText = (TextView) v2;
            editText.setInputType(editText.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        }
    }

    /**
     * Hides the keyboard for whatever view holds focus, then clears that focus. Each step has its
     * own try, so a failure in one does not stop the next. Nothing happens when no view has focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = null;
        try {
            inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (inputMethodManager != null && activity.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(activity.getCurrentFocus()).getWindowToken(), 0);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (activity.getCurrentFocus() != null)
                Objects.requireNonNull(activity.getCurrentFocus()).clearFocus();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialog variant: the focused view is looked up in the dialog's own window, because the
     * activity's focus does not include dialog fields. A missing window or focus throws inside the
     * try and is only printed.
     */
    public static void hideSoftKeyboard(Dialog dialog, Activity activity) {
        InputMethodManager inputMethodManager = null;
        try {
            inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (inputMethodManager != null) {
            try {
                inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(dialog.getWindow().getCurrentFocus()).getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            Objects.requireNonNull(dialog.getWindow().getCurrentFocus()).clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These posting variants run the hide on the main looper after the current work finishes. This
     * lets them be called from any thread, and after a view change that may still move focus.
     */
    public static void hideSoftKeyboardRunnable(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> hideSoftKeyboard(activity));
    }

    public static void hideSoftKeyboardRunnable(Dialog dialog, Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> hideSoftKeyboard(dialog, activity));
    }

    public static void hideSoftKeyboardRunnable(Activity activity, View view) {
        new Handler(Looper.getMainLooper()).post(() -> hideSoftKeyboard(activity, view));
    }

    /**
     * Hides the keyboard using the given view's window token, so it works even when that view is
     * not the focused one, then clears the activity's current focus.
     */
    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager = null;
        try {
            inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (inputMethodManager != null) {
            try {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        try {
            if (activity.getCurrentFocus() != null)
                activity.getCurrentFocus().clearFocus();

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onDestroy() {
        try {
            // DialogHandler.dialog is static, so a dialog left showing by this or another screen
            // is dismissed here before the window goes away.
            if (DialogHandler.dialog != null && DialogHandler.dialog.isShowing()) {
                DialogHandler.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        // The launcher is unregistered and cleared after super.onDestroy. With resultHandler null,
        // a later startActivityForResult call through the override launches nothing.
        resultHandler.unregister();
        resultHandler = null;
    }

    /**
     * Writes the bitmap at full quality into a new temp file in the app's temp directory and
     * returns a file Uri. If anything fails, the bitmap is inserted into the media store and the
     * returned string is parsed as the Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        Uri uri = null;
        try {
            File file = new File(ContractorApplication.getTempDirectory(this));
            if (!file.exists()) {
                file.mkdir();
            }
            File photo = File.createTempFile("Title", ".jpg", file);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] bb = stream.toByteArray();

            FileOutputStream fos = new FileOutputStream(photo);
            fos.write(bb);
            fos.flush();
            fos.close();

            uri = Uri.fromFile(photo);
        } catch (Exception e) {
            e.printStackTrace();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
            uri = Uri.parse(path);
        }


        return uri;

    }

    /**
     * While the field has focus, the parent is asked not to steal touch events, so dragging
     * scrolls the field's own text instead of the page. Returning false elsewhere lets the field
     * keep handling taps and cursor moves.
     */
    public static void setMultiNoteListener(CustomEditText ediTextEstimateForeman) {
        ediTextEstimateForeman.setOnTouchListener((v, event) -> {
            if (ediTextEstimateForeman.hasFocus()) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    // A scroll event gives interception back to the parent and is consumed, so
                    // wheel or trackpad scrolling moves the outer container.
                    case MotionEvent.ACTION_SCROLL:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                }

            }
            return false;
        });
    }

    /**
     * Same as setMultiNoteListener, but the parent is blocked on every touch whether or not the
     * field is focused.
     */
    public static void setMultiNoteListenerWithoutFocus(CustomEditText ediTextEstimateForeman) {
        ediTextEstimateForeman.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_SCROLL:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                // Returning true consumes the finger lift, so the field's own release handling
                // does not run for that gesture.
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
            }
            return false;
        });
    }

    /**
     * Makes a view scroll its own contents. TextViews get a scrolling movement method. The parent
     * is blocked from intercepting while a gesture is in progress and released on lift. The
     * listener always returns false, so the view's normal touch handling still runs.
     */
    public static void enableScroll(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setMovementMethod(new ScrollingMovementMethod());
        }
        view.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_SCROLL:
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });
    }

    /**
     * Read access counts as granted for any can_read value other than null, "" or "0". This
     * differs from hasAccessRead, which accepts only "1".
     */
    public static boolean hasReadAccess(Modules menuModule) {
        return !BaseActivity.checkIdIsEmpty(menuModule.getCan_read());
    }

    /**
     * A blank display name falls back to first and last name. With one of them empty, the trim
     * removes the extra space, giving just "First".
     */
    public static String getName(Employee emoData) {
        if (emoData.getDisplay_name().isEmpty())
            return (emoData.getFirst_name() + " " + emoData.getLast_name()).trim();
        else
            return emoData.getDisplay_name();
    }

    /**
     * ("First", "Last", "Firm") gives "First Last (Firm)", and ("", "", "Firm") gives "Firm". When
     * the second part is blank only the trimmed first part is kept, and an empty third part adds
     * nothing.
     */
    public static String getCustomerNameAsFormat(String s1, String s2, String s3) {
        String cust_name = (s1 + " " + s2).trim();
        if (s2.trim().isEmpty()) {
            cust_name = s1.trim();
        }
        if (!checkIsEmpty(s3)) {
            if (!cust_name.isEmpty()) {
                cust_name = cust_name + " (" + s3 + ") ";
            } else {
                cust_name = cust_name + s3;
            }

        }
        return cust_name.trim();
    }

    /**
     * Same as getCustomerNameAsFormat, but the third part is added after a plain space: ("First",
     * "Last", "Firm") gives "First Last Firm".
     */
    public static String getCustomerNameAsFormatSingle(String s1, String s2, String s3) {
        String cust_name = (s1 + " " + s2).trim();
        if (s2.trim().isEmpty()) {
            cust_name = s1.trim();
        }
        if (!checkIsEmpty(s3)) {
            if (!cust_name.isEmpty()) {
                cust_name = cust_name + " " + s3;
            } else {
                cust_name = cust_name + s3;
            }

        }
        return cust_name.trim();
    }

    /**
     * Two-part form with an empty middle part, so ("First", "Firm") gives "First (Firm)".
     */
    public static String getCustomerNameAsFormat(String s1, String s3) {
        String cust_name = getCustomerNameAsFormat(s1, "", s3);
        return cust_name;
    }

    /**
     * Builds a one-line invoice label from the invoice's cent total. A total of "125050" becomes
     * 1250.50 and is passed through CustomNumberFormat.formatValue after the shared currency sign.
     * The project name appears only when it is non-blank. An unparseable total shows as zero.
     */
    public static String getInvoicePaymentRefEdit(InvoiceData invoiceData) {
        String str = "";
        double dbl_ap_total = 0.0;
        try {
            dbl_ap_total = Double.parseDouble(invoiceData.getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String total_amt = "0.00";
        try {
            total_amt = getRoundedValue(dbl_ap_total / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (checkIsEmpty(invoiceData.getProject_name())) {
            str = "Inv. #" + invoiceData.getCompany_invoice_id() + " (" + currentCurrencySign + CustomNumberFormat.formatValue(total_amt) + ") - " + invoiceData.getCustomer_name();
        } else {
            str = "Inv. #" + invoiceData.getCompany_invoice_id() + " (" + currentCurrencySign + CustomNumberFormat.formatValue(total_amt) + ") - " + invoiceData.getProject_name() + " - " + invoiceData.getCustomer_name();
        }
        return str;
    }

    /**
     * Same label as getInvoicePaymentRefEdit, built from a payment's invoice fields, with
     * invoice_total as the cent amount.
     */
    public static String getInvoicePaymentPaymentDataRefEdit(PaymentData invoiceData) {
        String str = "";
        double dbl_ap_total = 0.0;
        try {
            dbl_ap_total = Double.parseDouble(invoiceData.getInvoice_total());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String total_amt = "0.00";
        try {
            total_amt = getRoundedValue(dbl_ap_total / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (checkIsEmpty(invoiceData.getProject_name())) {
            str = "Inv. #" + invoiceData.getCompany_invoice_id() + " (" + currentCurrencySign + CustomNumberFormat.formatValue(total_amt) + ") - " + invoiceData.getCustomer_name();
        } else {
            str = "Inv. #" + invoiceData.getCompany_invoice_id() + " (" + currentCurrencySign + CustomNumberFormat.formatValue(total_amt) + ") - " + invoiceData.getProject_name() + " - " + invoiceData.getCustomer_name();
        }
        return str;
    }

    /**
     * Null or whitespace-only text counts as empty.
     */
    public static boolean checkIsEmpty(String text) {
        if (text == null) return true;
        return text.trim().isEmpty();
    }

    /**
     * Treats null, blank, "0" and "0.00" as zero after trimming. Other spellings such as "0.0" or
     * "00" are not zero here.
     */
    public static boolean checkIsZero(String count) {
        if (count == null) return true;
        if (checkIsEmpty(count) || count.trim().equalsIgnoreCase("0.00") || count.trim().equalsIgnoreCase("0"))
            return true;
        else
            return false;
    }

    /**
     * Id check with no trimming: null, "" and "0" are empty, but " " and " 0" are not.
     */
    public static boolean checkIdIsEmpty(String id) {
        if (id == null) return true;
        if (id.equalsIgnoreCase("") || id.equalsIgnoreCase("0"))
            return true;
        else
            return false;
    }

    /**
     * Reads the view text through getText, which trims, so " 0 " counts as an empty id here.
     */
    public static boolean checkIdIsEmpty(TextView customerId) {
        String id = getText(customerId);
        return id.equalsIgnoreCase("") || id.equalsIgnoreCase("0");
    }

    /**
     * Normalizes ids: null, "" and "0" all become "", and any other value is returned unchanged.
     */
    public static String getIdString(String customerId) {
        if (customerId == null) return "";
        if (customerId.equalsIgnoreCase("") || customerId.equalsIgnoreCase("0"))
            return "";
        else
            return customerId;
    }

    /**
     * A null text returns false, so a field with no text object is reported as not empty. Only
     * non-null, whitespace-only text is empty.
     */
    public static boolean checkIsEmpty(CustomEditText customTextView) {
        return customTextView.getText() != null && customTextView.getText().toString().trim().isEmpty();
    }

    public static boolean checkIsEmpty(MultiLineEditTextView customTextView) {
        return checkIsEmpty(customTextView.getText());
    }

    /**
     * Checks the widget's text string as returned, with no trimming here, so a single space counts
     * as content.
     */
    public static boolean checkIsEmpty(LinearEditTextView customTextView) {
        return customTextView.getText().isEmpty();
    }

    public static boolean checkIsEmpty(ItemMultiLineEditTextView customTextView) {
        return customTextView.getText().isEmpty();
    }

    public static boolean checkIsEmpty(CustomTextView customTextView) {
        return customTextView.getText() != null && customTextView.getText().toString().trim().isEmpty();
    }

    public static boolean checkIsEmpty(TextView customTextView) {
        return customTextView.getText() != null && customTextView.getText().toString().trim().isEmpty();
    }

    /**
     * Returns "" for a missing view, otherwise the trimmed text. A view whose text is null makes
     * requireNonNull throw.
     */
    public static String getText(CustomEditText customTextView) {
        if (customTextView == null) return "";
        return Objects.requireNonNull(customTextView.getText()).toString().trim();
    }

    /**
     * Unlike the other getText overloads, the multi-line widget's text is returned without
     * trimming.
     */
    public static String getText(MultiLineEditTextView customTextView) {
        if (customTextView == null || customTextView == null) return "";
        return customTextView.getText();
    }

    public static String getText(CustomTextView customTextView) {
        if (customTextView == null) return "";
        return Objects.requireNonNull(customTextView.getText()).toString().trim();
    }

    public static String getText(LinearEditTextView customTextView) {
        if (customTextView == null) return "";
        return Objects.requireNonNull(customTextView.getText()).trim();
    }

    public static String getText(TextView textView) {
        if (textView == null) return "";
        return Objects.requireNonNull(textView.getText()).toString().trim();
    }

    /**
     * Places the group indicator near the right edge, from 70 dp to 15 dp in from the screen
     * width. At width 1080 and density 3 the bounds are 870 and 1035.
     */
    protected static void setExpandableListArrow(Activity activity, ExpandableListView expandableListView) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int scwidth = dm.widthPixels;
        expandableListView.setIndicatorBounds(scwidth - GetDipsFromPixel(activity, 70), scwidth - GetDipsFromPixel(activity, 15));
    }

    /**
     * Despite its name this turns dp into pixels: the value is multiplied by the density and
     * rounded to the nearest pixel, so 70 at density 2 gives 140.
     */
    public static int GetDipsFromPixel(Context context, float pixels) {
        // Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * Another dp-to-pixel conversion, based on densityDpi and truncated rather than rounded. 10 dp
     * at 420 dpi is 26.25, which gives 26, while GetDipsFromPixel rounds.
     */
    public static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / 160f);
        return (int) px;
    }

    /**
     * Hides the text view's LinearLayout parent when the trimmed text is empty and shows it
     * otherwise. A parent of any other type is left as it is.
     */
    public static void checkTextViewEmpty(CustomTextView customTextView) {
        if (customTextView.getText().toString().trim().isEmpty()) {
            if (customTextView.getParent() instanceof LinearLayout)
                ((LinearLayout) customTextView.getParent()).setVisibility(View.GONE);
        } else {
            if (customTextView.getParent() instanceof LinearLayout)
                ((LinearLayout) customTextView.getParent()).setVisibility(View.VISIBLE);
        }
    }

    public static void checkTextViewEmpty(TextView customTextView) {
        if (customTextView.getText().toString().trim().isEmpty()) {
            if (customTextView.getParent() instanceof LinearLayout)
                ((LinearLayout) customTextView.getParent()).setVisibility(View.GONE);
        } else {
            if (customTextView.getParent() instanceof LinearLayout)
                ((LinearLayout) customTextView.getParent()).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows a short snackbar on the content root. If that root cannot be found it falls back to a
     * toast.
     */
    protected void showSnackbar(String text) {
        View rootView = findViewById(android.R.id.content);

        if (rootView != null) {
            Snackbar snackbar = Snackbar.make(rootView, text, Snackbar.LENGTH_SHORT);
            snackbar.show();
        } else {
            ContractorApplication.showToast(BaseActivity.this, text, true);
        }
    }

    /**
     * Converts server attachments with no server date format, so each date_added_files value is
     * copied as it is, never derived.
     */
    public static ArrayList<ImageSelect> getAttachmentList(ArrayList<AWS_FileData> fileData) {
        return getAttachmentList(fileData, "");
    }

    /**
     * Turns server file records into ImageSelect items marked as uploaded, not new and not
     * deleted. A null list gives an empty result.
     */
    public static ArrayList<ImageSelect> getAttachmentList(ArrayList<AWS_FileData> fileData, String serverDateFormt) {
        ArrayList<ImageSelect> attachImageArrayList = new ArrayList<>();
        if (fileData != null) {
            for (int i = 0; i < fileData.size(); i++) {
                AWS_FileData aws_fileData = fileData.get(i);
                String ext = aws_fileData.getFile_ext();
                boolean files = false;
                // Anything ConstantData.isImage does not accept is flagged as a plain file.
                if (!ConstantData.isImage(ext)) {
                    files = true;
                }
                ImageSelect imageSelect = new ImageSelect();
                imageSelect.setDeleted(false);
                imageSelect.setFiles(files);
                // The thumbnail path is preferred as the display URL, with the large file path as
                // fallback. The path field always holds the large file.
                if (aws_fileData.getThumb_file_path().isEmpty()) {
                    imageSelect.setUrl(aws_fileData.getLarge_file_path());
                } else {
                    imageSelect.setUrl(aws_fileData.getThumb_file_path());
                }
                imageSelect.setNew(false);
                imageSelect.setNotes(aws_fileData.getNotes());
                imageSelect.setUploaded(true);
                imageSelect.setImageName(aws_fileData.getFile_name());
                imageSelect.setPath(aws_fileData.getLarge_file_path());
                imageSelect.setDate_modified(aws_fileData.getDate_modified());
                imageSelect.setImageData(aws_fileData);
                imageSelect.setPrimary_id(aws_fileData.getPrimary_id());
                imageSelect.setRefrence_img_id(aws_fileData.getRefrence_img_id());
                imageSelect.setDate_added(aws_fileData.getDate_added());
                // When the record has no date_added_files and a server format was given, one is
                // taken from the date part of date_added. It is written to both the new item and
                // the source record, so the input list is changed.
                if (aws_fileData.getDate_added_files().isEmpty() && !serverDateFormt.isEmpty()) {
                    try {
                        // Only the text before the first space is used, so "2024-03-05 10:20:00"
                        // gives "2024-03-05".
                        String date = aws_fileData.getDate_added().split(" ")[0];
                        date = date.trim();
                        if (!date.trim().isEmpty()) {
                            // A date that is not yyyy-MM-dd is kept only if it already matches the
                            // server format. A yyyy-MM-dd date is passed through
                            // ConstantData.getFormattedDate with the two patterns. Any other date
                            // leaves the field empty.
                            if (!ConstantData.isCheckFormat(date, "yyyy-MM-dd")) {
                                if (ConstantData.isCheckFormat(date, serverDateFormt)) {
                                    imageSelect.setDate_added_files(date);
                                    aws_fileData.setDate_added_files(date);
                                }
                            } else {
                                date = ConstantData.getFormattedDate(serverDateFormt, "yyyy-MM-dd", date);
                                imageSelect.setDate_added_files(date);
                                aws_fileData.setDate_added_files(date);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    imageSelect.setDate_added_files(aws_fileData.getDate_added_files());
                }
                imageSelect.setIs_file_shared(aws_fileData.getIs_file_shared());
                imageSelect.setExtention(ext);
                imageSelect.setId(aws_fileData.getImage_id());
                imageSelect.setExtention(ext);
                // A record that already carries an ImageSelect contributes that object, and the
                // item built above is dropped. Any date set on the source record still remains.
                if (aws_fileData.getImageSelect() != null) {
                    attachImageArrayList.add(aws_fileData.getImageSelect());
                } else {
                    attachImageArrayList.add(imageSelect);
                }
            }
        }
        return attachImageArrayList;
    }

    /**
     * Single-record form of the attachment conversion. It copies date_added_files as stored, with
     * no derivation, and it does not set the primary id.
     */
    public static ImageSelect getImageSelect(AWS_FileData aws_fileData) {
        String ext = aws_fileData.getFile_ext();
        boolean files = false;
        if (!ConstantData.isImage(ext)) {
            files = true;
        }
        ImageSelect imageSelect = new ImageSelect();
        imageSelect.setDeleted(false);
        imageSelect.setFiles(files);
        if (aws_fileData.getThumb_file_path().isEmpty()) {
            imageSelect.setUrl(aws_fileData.getLarge_file_path());
        } else {
            imageSelect.setUrl(aws_fileData.getThumb_file_path());
        }
        imageSelect.setNew(false);
        imageSelect.setDate_modified(aws_fileData.getDate_modified());
        imageSelect.setNotes(aws_fileData.getNotes());
        imageSelect.setUploaded(true);
        imageSelect.setImageName(aws_fileData.getFile_name());
        imageSelect.setPath(aws_fileData.getLarge_file_path());
        imageSelect.setImageData(aws_fileData);
        imageSelect.setRefrence_img_id(aws_fileData.getRefrence_img_id());
        imageSelect.setDate_added(aws_fileData.getDate_added());
        imageSelect.setDate_added_files(aws_fileData.getDate_added_files());
        imageSelect.setId(aws_fileData.getImage_id());
        imageSelect.setIs_file_shared(aws_fileData.getIs_file_shared());
        imageSelect.setExtention(ext);
        return imageSelect;
    }

    /**
     * Same conversion for a files-and-photos record. The source goes in through
     * setFilesAndPhotosData instead of setImageData, and no reference image id is copied.
     */
    public static ImageSelect getImageSelect(FilesAndPhotosData aws_fileData) {
        String ext = aws_fileData.getFile_ext();
        boolean files = false;
        if (!ConstantData.isImage(ext)) {
            files = true;
        }
        ImageSelect imageSelect = new ImageSelect();
        imageSelect.setDate_modified(aws_fileData.getDate_modified());
        imageSelect.setDeleted(false);
        imageSelect.setFiles(files);
        if (aws_fileData.getThumb_file_path().isEmpty()) {
            imageSelect.setUrl(aws_fileData.getLarge_file_path());
        } else {
            imageSelect.setUrl(aws_fileData.getThumb_file_path());
        }
        imageSelect.setNew(false);
        imageSelect.setNotes(aws_fileData.getNotes());
        imageSelect.setUploaded(true);
        imageSelect.setImageName(aws_fileData.getFile_name());
        imageSelect.setPath(aws_fileData.getLarge_file_path());
        imageSelect.setFilesAndPhotosData(aws_fileData);
        imageSelect.setDate_added(aws_fileData.getDate_added());
        imageSelect.setDate_added_files(aws_fileData.getDate_added_files());
        imageSelect.setId(aws_fileData.getImage_id());
        imageSelect.setIs_file_shared(aws_fileData.getIs_file_shared());
        imageSelect.setExtention(ext);
        return imageSelect;
    }


    /**
     * Multi-line employee address: address lines, then city, with state on the city line and zip
     * after it. "5 Oak Rd", "", "Dover", "DE", "19901" gives "5 Oak Rd\nDover, DE 19901". Each
     * getter must return non-null text.
     */
    public static String getAddress(Employee data) {
        String addrss = "";
        if (!data.getAddress1().trim().isEmpty()) {
            addrss = data.getAddress1().trim().replace(" ,", ",");
        }
        if (!data.getAddress2().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getAddress2().trim().replace(" ,", ",");
            } else {
                addrss = addrss + "\n" + data.getAddress2().trim().replace(" ,", ",");
            }
        }
        if (!data.getCity().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getCity().trim().replace(" ,", ",");
            } else {
                addrss = addrss + "\n" + data.getCity().trim().replace(" ,", ",");
            }
        }
        if (!data.getState().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getState().trim().replace(" ,", ",");
            } else {
                // State joins the city line with ", " only when a city exists. Without a city,
                // state starts its own line.
                if (!data.getCity().trim().isEmpty()) {
                    addrss = addrss.trim() + ", " + data.getState().trim().replace(" ,", ",");
                } else {
                    addrss = addrss + "\n" + data.getState().trim().replace(" ,", ",");
                }
            }
        }
        // The zip always follows the last part after a space and never gets its own line.
        if (!data.getZip().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getZip().trim();
            } else {
                addrss = addrss + " " + data.getZip().trim();
            }
        }
        return addrss.trim();
    }

    /**
     * Same layout as getAddress, read from a purchase order's address fields.
     */
    public static String getPOAddress(PurchaseOrderData data) {
        String addrss = "";
        if (!data.getAddress1().trim().isEmpty()) {
            addrss = data.getAddress1().trim().replace(" ,", ",");
        }
        if (!data.getAddress2().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getAddress2().trim().replace(" ,", ",");
            } else {
                addrss = addrss + "\n" + data.getAddress2().trim().replace(" ,", ",");
            }
        }
        if (!data.getCity().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getCity().trim().replace(" ,", ",");
            } else {
                addrss = addrss + "\n" + data.getCity().trim().replace(" ,", ",");
            }
        }
        if (!data.getState().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getState().trim().replace(" ,", ",");
            } else {
                if (!data.getCity().trim().isEmpty()) {
                    addrss = addrss.trim() + ", " + data.getState().trim().replace(" ,", ",");
                } else {
                    addrss = addrss + "\n" + data.getState().trim().replace(" ,", ",");
                }
            }
        }
        if (!data.getZip().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getZip().trim();
            } else {
                addrss = addrss + " " + data.getZip().trim();
            }
        }
        return addrss.trim();
    }

    /**
     * Single-line form of getAddress, with every part joined by ", " except the zip, which follows
     * a space: "5 Oak Rd, Dover, DE 19901".
     */
    public static String getAddress2(Employee data) {
        String addrss = "";
        if (!data.getAddress1().trim().isEmpty()) {
            addrss = data.getAddress1().trim().replace(" ,", ",");
        }
        if (!data.getAddress2().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getAddress2().trim().replace(" ,", ",");
            } else {
                addrss = addrss + ", " + data.getAddress2().trim().replace(" ,", ",");
            }
        }
        if (!data.getCity().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getCity().trim().replace(" ,", ",");
            } else {
                addrss = addrss + ", " + data.getCity().trim().replace(" ,", ",");
            }
        }
        if (!data.getState().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getState().trim().replace(" ,", ",");
            } else {
                if (!data.getCity().trim().isEmpty()) {
                    addrss = addrss.trim() + ", " + data.getState().trim().replace(" ,", ",");
                } else {
                    addrss = addrss + ", " + data.getState().trim().replace(" ,", ",");
                }
            }
        }
        if (!data.getZip().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getZip().trim();
            } else {
                addrss = addrss + " " + data.getZip().trim();
            }
        }
        return addrss.trim();
    }

    /**
     * Turns a cent amount into a two-decimal string, dropping any fractional cents first.
     * "12345.67" becomes 12345, then 123.45, then "123.45". Zero, negative, empty, null and
     * unparseable input all give "".
     */
    public static String getValueLongStringToDoubleStringNonZero(String value) {
        double input = 0;

        try {
            if (value != null && !value.isEmpty()) {
                if (value.contains(".")) {
                    value = value.substring(0, value.indexOf("."));
                }
                input = (((Long.parseLong(value) / 100.0) - 0));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String displayString = "";
        if (input > 0) {
            try {
                displayString = getRoundedValue(input);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return displayString;
    }

    /**
     * Drops everything from the last point, then divides by 100. "12345.9" gives "123.45". A null
     * value fails both steps and ends as "0.00".
     */
    public static String getValueLongStringToDoubleString(String value) {
        try {
            if (value.contains(".")) {
                value = value.substring(0, value.lastIndexOf("."));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return get100DividedRoundedValue(value);
    }

    /**
     * The reverse direction, from an amount to cents as a double string: "12.5" gives "1250.0".
     * Zero, negative or unparseable text gives "0", and null or empty gives "".
     */
    public static String getValueString(String value) {
        double input = 0;
        String displayString = "";
        try {
            if (value != null && !value.isEmpty()) {
                try {
                    input = (Double.parseDouble(value) * 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (input > 0) {
                    displayString = input + "";
                } else {
                    displayString = "0";
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return displayString;
    }

    /**
     * With no first name the last name takes its place, and a company is added in parentheses only
     * after a person's name. ("", "Last", "Firm") gives "Last (Firm)", and ("", "", "Firm") gives
     * just "Firm".
     */
    public static String getDisplayName(String firstName, String lastName, String companyName) {
        if (firstName.isEmpty() && !lastName.isEmpty()) {
            firstName = lastName;
            lastName = "";
        }
        if (!firstName.isEmpty()) {
            if (!checkIsEmpty(lastName)) {
                firstName = firstName + " " + lastName;
            }
            if (!checkIsEmpty(firstName) && !checkIsEmpty(companyName)) {
                firstName = firstName + " (" + companyName + ")";
            }
        } else {
            firstName = "";
        }
        if (!firstName.trim().isEmpty()) {
            return firstName.trim();
        }
        return companyName.trim();
    }

    /**
     * Whole values print with no decimals, so 12.0 gives "12". Others print two decimals with a
     * point, so 12.5 gives "12.50".
     */
    public static String formatPrice(double price) {
        long wholePrice = (long) price;
        if (price == wholePrice) {
            return String.format("%d", wholePrice);
        }
        return String.format(Locale.US, "%.2f", price);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // A copy of the current configuration is changed, so the base context's own configuration
        // object is left alone. The override is applied before the base context is attached.
        Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
        configuration.fontScale = (float) 1.0; // keep normal font size regardless of the system setting
        applyOverrideConfiguration(configuration);
        super.attachBaseContext(newBase);
    }

    /**
     * Sets up the state every subclass relies on. Each lookup that can fail, such as the dashboard
     * activity, the login user and the project modules, has its own try, so one failure leaves
     * only that field null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher must be registered during onCreate, because the Activity Result API refuses
        // registration once the activity has started.
        registerForActivityResult();
        setFinishOnTouchOutside(false);
        ContractorApplication.disableAutoFill(this);
        sharedPreferenceHelper = new SharedPreferenceHelper(this);
        dataTransfer = new DataTransfer(this);
        try {
            // The dashboard activity comes from a static field on MainActivity. When that holds
            // something else, the cast fails and mainAvtivity stays null.
            mainAvtivity = (MainActivity) MainActivity.finalContex;
        } catch (Exception e) {
            e.printStackTrace();
        }
        context = this;
        application = (ContractorApplication) getApplicationContext();
        mAPIService = ConstantData.getAPIService(this);
        try {
            loginUserData = application.getLoginUser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            projectsModules = application.getUserData().getProject_modules();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // One loading dialog per activity, reused by showLoading and hideLoading: transparent,
        // untitled, not cancelable, and without the usual dimming, with its spinner tinted through
        // the progress-bar colour.
        progressbarfull = new Dialog(this);
        Objects.requireNonNull(progressbarfull.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressbarfull.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressbarfull.setContentView(R.layout.full_process_dialog);
        progressbarfull.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressbarfull.setCancelable(false);
        ProgressBar pb1 = progressbarfull.findViewById(R.id.progressBar);
        try {
            pb1.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.progress_bar), PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive lookup of an event type's display value by id. A null list, an empty or "0"
     * id, or no match gives "".
     */
    public static String getItemTypeName(ArrayList<Event_types> project_itemTypes, String s) {
        if (project_itemTypes != null && !checkIdIsEmpty(s))
            for (int i = 0; i < project_itemTypes.size(); i++) {
                Event_types event_types = project_itemTypes.get(i);
                if (event_types.getId().equalsIgnoreCase(s)) {
                    return event_types.getValue();
                }
            }
        return "";
    }

    /**
     * Inspection label "Ins. #id: date - type", leaving out the date part when the date is blank.
     * A null inspection gives "".
     */
    public static String getRefInspection(InspectionData inspectionData) {
        if (inspectionData != null) {
            if (checkIsEmpty(inspectionData.getInspection_date()))
                return "Ins. #" + inspectionData.getCompany_inspection_id() + ": " + inspectionData.getInspection_type();
            else
                return "Ins. #" + inspectionData.getCompany_inspection_id() + ": " + inspectionData.getInspection_date() + " - " + inspectionData.getInspection_type();
        } else {
            return "";
        }
    }

    /**
     * Jsoup parses the HTML and returns only its visible text, with tags removed and whitespace
     * collapsed.
     */
    public static String html2text(String html) {
        String text = Jsoup.parse(html).text();
        // an iframe has no text of its own, so report it as non-empty content
        if (html.contains("iframe") && text.isEmpty()) {
            return "1";
        }
        return text;
    }

    /**
     * An employee counts as an additional contact when its contact id is anything other than null,
     * "" or "0".
     */
    public static boolean isAdditionContact(Employee employee) {
        return !checkIdIsEmpty(employee.getContact_id());
    }

    /**
     * A missing extra counts as detail mode, because the default is true.
     */
    public static boolean isDetail(Intent intent) {
        return intent.getBooleanExtra("isDetail", true);
    }

    /**
     * Looks up the five optional arrow icons. It must run after the content view is set. An id
     * absent from the layout leaves its field null.
     */
    public void findViewsArrow() {
        try {
            iv_arrow1 = findViewById(R.id.iv_arrow1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow2 = findViewById(R.id.iv_arrow2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow3 = findViewById(R.id.iv_arrow3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow4 = findViewById(R.id.iv_arrow4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow5 = findViewById(R.id.iv_arrow5);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each arrow has its own try, so a null arrow is skipped through the caught exception and the
     * rest still change.
     */
    public void showArrowIcon() {
        try {
            iv_arrow1.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow2.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow3.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow4.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow5.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideArrowIcon() {
        try {
            iv_arrow1.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow2.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow3.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow4.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow5.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public ImageView iv_arrow1, iv_arrow2, iv_arrow3, iv_arrow4, iv_arrow5;

    /**
     * One launcher serves every result launch from this activity. Each result is passed to
     * onActivityResult with the saved REQ_CODE, so subclasses see classic request codes. The code
     * is then reset to -1.
     */
    public void registerForActivityResult() {
        resultHandler = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

            onActivityResult(REQ_CODE, result.getResultCode(), result.getData());

            REQ_CODE = -1;
        });
    }


    /**
     * Guard against opening the same picker twice from repeated taps. Set before launching the
     * calendar and share-link screens, and cleared in onActivityResult for any result.
     */
    public boolean isBaseOpen = false;

    /**
     * Screens whose class name contains one of the three names checked here go through the
     * framework path and come back through the normal result callback with their own code. Every
     * other launch is routed through the shared launcher with its code saved in REQ_CODE.
     */
    @Override
    public void startActivityForResult(Intent intent, int code) {
        if ((intent.getComponent() != null && intent.getComponent().getClassName() != null) && ((intent.getComponent().getClassName().contains("CropImageActivity") || intent.getComponent().getClassName().contains("FileUploadHelperActivity") || intent.getComponent().getClassName().contains("HandleImageCaptureActivity")))) {
            super.startActivityForResult(intent, code);
            return;
        }
        // After onDestroy the launcher is null, and the launch is skipped without any error.
        if (resultHandler != null) {
            REQ_CODE = code;
            try {
                resultHandler.launch(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always uses the framework launch, for callers that need the platform's own result delivery.
     */
    public void startActivityForResult2(Intent intent, int code) {
        super.startActivityForResult(intent, code);
    }

    /**
     * Each alert variant first checks whether the activity held in context is finishing, since
     * showing a dialog for a finishing activity can fail. context must be an Activity for the
     * cast.
     */
    public void AlartMsg(String str) {
        if (!((Activity) context).isFinishing()) {
            AlertDialog.Builder ad = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            ad.setMessage(str);
            ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int arg1) {
                }
            });
            ad.show();
        }
    }

    public void AlartMsgWithTitle(String str) {
        if (!((Activity) context).isFinishing()) {
            AlertDialog.Builder ad = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            ad.setTitle(getResources().getString(R.string.cf_app_name));
            ad.setMessage(str);
            ad.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            ad.show();
        }
    }

    /**
     * Not cancelable, so the only way out is OK, which finishes the given activity, not
     * necessarily this one.
     */
    public void AlartMsgWithTitleWithFinish(String message, Activity activity) {
        if (!((Activity) context).isFinishing()) {
            AlertDialog.Builder ad = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            ad.setTitle(getResources().getString(R.string.cf_app_name));
            ad.setMessage(message);
            ad.setCancelable(false);
            ad.setPositiveButton("OK", (dialog, which) -> activity.finish());
            ad.show();
        }
    }

    public void AlartMsgWithTitle(String title, String msg) {
        if (!((Activity) context).isFinishing()) {
            AlertDialog.Builder ad = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            ad.setTitle(title);
            ad.setMessage(msg);
            ad.setPositiveButton("OK", (dialog, arg1) -> {
            });
            ad.show();
        }
    }

    /**
     * This form has no finishing check. OK closes this activity without setting a result.
     */
    public void AlartMsgAfterFinishActivity(String str) {
        AlertDialog.Builder ad = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        ad.setMessage(str);
        ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                finish();
            }
        });
        ad.show();

    }

    /**
     * OK sets RESULT_OK before finishing, so a caller waiting for a result sees success.
     */
    public void AlartMsgAfterFinishActivity(String title, String msg) {
        AlertDialog.Builder ad = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        ad.setTitle(title);
        ad.setMessage(msg);
        ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                setResult(RESULT_OK);
                finish();
            }
        });
        ad.show();

    }

    /**
     * Returns the current grant state at once. When the permission is missing, the request is also
     * started with READ_WRITE_STORAGE, and the outcome arrives later through isPermissionGranted.
     */
    public boolean requestPermission(String permission) {
        boolean isGranted = ContextCompat.checkSelfPermission(this,
                permission)
                == PackageManager.PERMISSION_GRANTED;
        if (!isGranted) {
            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    READ_WRITE_STORAGE);
        }
        return isGranted;
    }

    /**
     * requestWindowFeature only works before content is added, so this must be called before
     * setContentView.
     */
    public void makeFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted request delivers empty arrays
        if (requestCode == READ_WRITE_STORAGE && grantResults.length > 0 && permissions.length > 0) {
            isPermissionGranted(grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0]);
        }
    }

    /**
     * Empty hook for subclasses to react to the outcome of requestPermission.
     */
    public void isPermissionGranted(boolean isGranted, String permission) {

    }

    public void startprogressdialog() {
        showLoading();
    }

    /**
     * Closes the shared loading dialog. Errors from a detached window are only printed.
     */
    public void stopprogressdialog() {
        try {
            hideLoading();
            if (progressbarfull != null && progressbarfull.isShowing()) {
                progressbarfull.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The isShowing check stops a second show call on a dialog that is already visible.
     */
    protected void showLoading() {
        try {
            if (progressbarfull != null && !progressbarfull.isShowing())
                progressbarfull.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideLoading() {
        try {
            if (progressbarfull != null && progressbarfull.isShowing()) {
                progressbarfull.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String msg) {
        ContractorApplication.showToast(this, msg, true);
    }

    /**
     * Only the exact text "1" for visible_app counts. A missing module throws inside the try and
     * gives false.
     */
    public boolean isModuleVisibleApp(String key) {
        try {
            Modules menuModule = getMenuModule(key);
            if (menuModule.getVisible_app().equalsIgnoreCase("1")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Request state shared between getpdfUrl and the permission callback in downloadPDF: the query
     * string, the file name stem, and the last module name and item id.
     */
    String appended = "", company_pdf_id = "", modulename = "", moduleItemId = "";

    /**
     * Builds the PDF query for a module name and record id, or uses exc as it is when non-empty,
     * then starts the download. It also replaces the activity's context field with co, which later
     * alert and navigation calls use.
     */
    public void getpdfUrl(Context co, String name, String id, String exc, String company_pdf_id) {
        context = co;
        appended = "";
        modulename = name;
        moduleItemId = id;
        TimeZone tz = TimeZone.getDefault();
        // The device time zone is sent as its short standard-time name and its ID, along with
        // fixed version and source flags.
        String defaultTimezone = "&version=web&tz=" + tz.getDisplayName(false, TimeZone.SHORT) + "&tzid=" + tz.getID() + "&from=panel";
        if (exc.equalsIgnoreCase("")) {
            // Each known module name chooses an op and an id parameter, compared
            // case-insensitively. The three estimate names give the same query. An unknown name
            // leaves the query empty, so only the company and user ids are sent.
            if (name.equalsIgnoreCase("Estimate")) {
                appended = "op=pdf_estimate_customer&estimate_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("estimateLump")) {
                appended = "op=pdf_estimate_customer&estimate_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("estimate_int")) {
                appended = "op=pdf_estimate_customer&estimate_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("ServiceTicket")) {
                appended = "op=pdf_service_ticket&service_ticket_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("workorder_office")) {
                appended = "op=pdf_work_order_office&work_order_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("ToDo")) {
                appended = "op=pdf_todo&todo_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("WorkOrder")) {
                appended = "op=pdf_work_order_office&work_order_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("DailyLog")) {
                appended = "op=pdf_daily_log&log_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("ChangeOrder")) {
                appended = "op=pdf_change_order&change_order_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("Bills")) {
                appended = "op=pdf_bill&bill_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("PurchaseOrder")) {
                appended = "op=pdf_purchase_order&purchase_order_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("RequestforInformationForm")) {
                appended = "op=pdf_rfi_notice&correspondence_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("ScheduleNotice")) {
                appended = "op=pdf_schedule_notice&correspondence_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("ComplinceNotice")) {
                appended = "op=pdf_compliance_notice&correspondence_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("Submittals")) {
                appended = "op=pdf_submittal&submittal_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("SubContracts")) {
                appended = "op=pdf_sub_contract&sub_contract_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("SafetyMeeting")) {
                appended = "op=pdf_safety_meeting&meeting_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("CrewTimeCard") || name.equalsIgnoreCase("CrewTimeSheet") || name.equalsIgnoreCase("EmpTimeCard")) {
                appended = "op=pdf_time_card&timecard_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("Payment")) {
                appended = "op=pdf_payment&payment_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("Incident")) {
                appended = "op=pdf_incident&incident_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("EmployeeWriteups")) {
                appended = "op=pdf_employee_writes&writeup_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("Inspection")) {
                appended = "op=pdf_inspection&inspection_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("Expense")) {
                appended = "op=pdf_expense&expense_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("FormChecklist")) {
                appended = "op=pdf_checklist&checklist_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("Punchlist")) {
                appended = "op=pdf_punchlist&punchlist_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("Note")) {
                appended = "op=pdf_project_note&note_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("invoice")) {
                appended = "op=pdf_invoice&invoice_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("vehicle_log")) {
                appended = "op=pdf_vehicle_logs&log_id=" + id + defaultTimezone;
            } else if (name.equalsIgnoreCase("equipment_log")) {
                appended = "op=pdf_equipment_logs&log_id=" + id + defaultTimezone;
            }
        } else {
            // A caller-supplied query replaces the whole lookup, including the time-zone part, but
            // still gets company and user ids added below.
            appended = exc;
        }
        this.company_pdf_id = company_pdf_id;

        // For "Bills" and id "42" the query ends up as
        // "op=pdf_bill&bill_id=42&version=web&tz=…&tzid=…&from=panel&company_id=…&user_id=…".
        appended = appended + "&company_id=" + application.getCompany_id() + "&user_id=" + application.getUser_id();
        downloadPDF();
    }

    /**
     * The download starts only after the storage and camera permission check passes. A denial does
     * nothing and shows nothing.
     */
    public void downloadPDF() {
        PermissionHelper.getInstance().checkStorageWithCameraPermission(this, null, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                ImageDownload(MyBuildConfig.URL_PDF + appended, company_pdf_id + ".pdf");
            }

            @Override
            public void onPermissionDenied(List<String> permissions) {

            }
        });

    }

    /**
     * Shares a saved file as a PDF through a FileProvider Uri with the authority
     * "<package>.provider", granting the receiving app read access. A missing file opens no
     * chooser.
     */
    protected void shareFile(Context context, String path, View itemView) {


        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        File mediaFile = new File(path);
        if (mediaFile.exists()) {
            Uri screenshotUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", mediaFile);
            sharingIntent.setType("application/pdf");
            sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
            sharingIntent.putExtra("Path", mediaFile.getAbsolutePath());
            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(sharingIntent, "Share File"));
        }
        // The optional item view is re-enabled one second later, whether or not a file was found.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (itemView != null) {
                itemView.setEnabled(true);
                itemView.setClickable(true);
            }
        }, 1000);
    }

    /**
     * Slashes and doubled apostrophes in the name become underscores, so the name cannot reach
     * into subfolders of the PDF directory. Any earlier copy is deleted, and the task's
     * constructor then creates a new empty file.
     */
    public void ImageDownload(String url, String name) {
        File finalFile = new File(ContractorApplication.getPDFDirectory(this), name.replaceAll("/", "_").replaceAll("''", "_"));
        if (finalFile.exists()) {
            finalFile.delete();
        }
        TaskRunner taskRunner = new TaskRunner();
        taskRunner.executeAsync(new DownloadTask(this, url, finalFile));
    }

    /**
     * Opens the record for a module given by numeric id or by key, both compared
     * case-insensitively. An unknown module does nothing. "0" record ids are filtered out only in
     * the branches that fetch details first.
     */
    public void openModualItem(String mid, String module_value_id) {

        // Most branches put a new model with only the id set into application.setModelType before
        // starting the preview, which hands the screen its record.
        if (mid.equalsIgnoreCase("project_permits")) {
            Intent intentDrawing = new Intent(context, PermitPreviewActivity.class);
            intentDrawing.putExtra("id", module_value_id);
            startActivity(intentDrawing);
        } else if (mid.equalsIgnoreCase("79") || mid.equalsIgnoreCase("submittals")) {
            SubmittalDetail subRequestData = new SubmittalDetail();
            subRequestData.setSubmittal_id(module_value_id);
            application.setModelType(subRequestData);
            Intent intent = new Intent(context, SubmittalPreviewActivity.class);
            startActivity(intent);
        } else if (mid.equalsIgnoreCase("1") || mid.equalsIgnoreCase("projects")) {
            application.setModelType(null);
            Intent intent1 = new Intent(context, ProjectPreviewActivity.class);
            intent1.putExtra("id", module_value_id);
            startActivity(intent1);
        } else if (mid.equalsIgnoreCase("90") || mid.equalsIgnoreCase("project_messaging")) {
            application.setModelType(null);
            Intent intent1 = new Intent(context, ProjectPreviewActivity.class);
            intent1.putExtra("id", module_value_id);
            intent1.putExtra("from_chat", true);
            intent1.putExtra("isEdit", true);
            startActivity(intent1);
        } else if (mid.equalsIgnoreCase("21") || mid.equalsIgnoreCase("notes")) {
            NotesData notesData = new NotesData();
            notesData.setNote_id(module_value_id);
            Intent intent = new Intent(context, NotePreviewActivity.class);
            application.setModelType(notesData);
            startActivity(intent);
        } else if (mid.equalsIgnoreCase("10") || mid.equalsIgnoreCase("vehicle_logs")) {
            VehicleLogsData vehicleRefuelLogsData = new VehicleLogsData();
            vehicleRefuelLogsData.setLog_id(module_value_id);
            Intent intent = new Intent(context, VehicleLogPreviewActivity.class);
            application.setModelType(vehicleRefuelLogsData);
            startActivity(intent);
        } else if (mid.equalsIgnoreCase("37") || mid.equalsIgnoreCase("incidents")) {
            IncidentsData incidentData = new IncidentsData();
            incidentData.setIncident_id(module_value_id);
            application.setModelType(incidentData);
            Intent intent = new Intent(context, PreviewIncidentActivity.class);
            startActivity(intent);
        } else if (mid.equalsIgnoreCase("2") || mid.equalsIgnoreCase("todos")) {
            ToDoData upcomingData = new ToDoData();
            upcomingData.setTodo_id(module_value_id);
            application.setModelType(upcomingData);
            Intent intent = new Intent(context, TodoPreviewActivity.class);
            intent.putExtra("isDetail", true);
            startActivity(intent);
        } else if (mid.equalsIgnoreCase("17") || mid.equalsIgnoreCase("inspections")) {
            InspectionData insData = new InspectionData();
            insData.setInspection_id(module_value_id);
            application.setModelType(insData);
            Intent intent = new Intent(context, InspectionPreviewActivity.class);
            startActivity(intent);
        } else if (mid.equalsIgnoreCase("15") || mid.equalsIgnoreCase("estimates")) {
            EstimateData estimateNewData = new EstimateData();
            estimateNewData.setEstimate_id(module_value_id);
            application.setModelType(estimateNewData);
            Intent intent = new Intent(context, EstimatePreviewActivity.class);
            startActivity(intent);
        } else if (mid.equalsIgnoreCase("11") || mid.equalsIgnoreCase("change_orders")) {
            // Change orders, checklists, safety meetings, correspondences, time cards and
            // directories are fetched first, because the screen to open depends on a type in the
            // server reply.
            getChangeOrderDetails(mid, module_value_id);
        } else if (mid.equalsIgnoreCase("26") || mid.equalsIgnoreCase("forms_checklist")) {
            GetCheckListData(module_value_id, false);
        } else if (mid.equalsIgnoreCase("19") || mid.equalsIgnoreCase("safety_meetings")) {
            getSMDetails(module_value_id);
        } else if (mid.equalsIgnoreCase("6") || mid.equalsIgnoreCase("punchlists")) {
            PunchListData data = new PunchListData();
            data.setPunchlist_id(module_value_id);
            application.setModelType(data);
            Intent punch = new Intent(context, PunchlistPreviewActivity.class);
            context.startActivity(punch);
        } else if (mid.equalsIgnoreCase("4") || mid.equalsIgnoreCase("daily_logs")) {
            DailyLogsData dailyLogsNewData = new DailyLogsData();
            dailyLogsNewData.setLog_id(module_value_id);
            application.setModelType(dailyLogsNewData);
            Intent addmonu = new Intent(context, DailyLogsPreviewActivity.class);
            addmonu.putExtra("id", module_value_id);
            addmonu.putExtra("isEdit", true);
            startActivity(addmonu);
        } else if (mid.equalsIgnoreCase("53") || mid.equalsIgnoreCase("service_tickets")) {
            ServiceTicketsData seviceTicketdata = new ServiceTicketsData();
            seviceTicketdata.setService_ticket_id(module_value_id);
            application.setModelType(seviceTicketdata);
            Intent sevice = new Intent(context, ServiceTicketPreviewActivity.class);
            startActivity(sevice);
        } else if (mid.equalsIgnoreCase("62") || mid.equalsIgnoreCase("work_orders")) {
            WorkOrderData workOrderData = new WorkOrderData();
            workOrderData.setWork_order_id(module_value_id);
            application.setModelType(workOrderData);
            Intent intent = new Intent(context, WorkOrderPreviewActivity.class);
            startActivity(intent);
        } else if (mid.equalsIgnoreCase("66") || mid.equalsIgnoreCase("purchase_orders")) {
            PurchaseOrderData purchaseOrderData = new PurchaseOrderData();
            purchaseOrderData.setPurchase_order_id(module_value_id);
            application.setModelType(purchaseOrderData);
            Intent intent = new Intent(context, PurchaseOrderPreviewActivity.class);
            startActivity(intent);
        } else if (mid.equalsIgnoreCase("78") || mid.equalsIgnoreCase("bills")) {
            BillsData billsData = new BillsData();
            billsData.setBill_id(module_value_id);
            application.setModelType(billsData);
            Intent intent = new Intent(context, BillPreviewActivity.class);
            startActivity(intent);
        } else if (mid.equalsIgnoreCase("67") || mid.equalsIgnoreCase("sub_contracts")) {
            SubContracteFragmentData data = new SubContracteFragmentData();
            data.setSub_contract_id(module_value_id);
            application.setModelType(data);
            Intent intent = new Intent(context, SubContractsPreviewActivity.class);
            startActivity(intent);
        } else if (mid.equalsIgnoreCase("70") || mid.equalsIgnoreCase("invoice_merge")) {
            InvoiceData invoiceData = new InvoiceData();
            invoiceData.setInvoice_id(module_value_id);
            application.setModelType(invoiceData);
            Intent intent = new Intent(context, InvoicePreviewActivity.class);
            startActivity(intent);
        } else if (mid.equalsIgnoreCase("18") || mid.equalsIgnoreCase("employee_writeups")) {
            WritesUpsData writesUpsData = new WritesUpsData();
            writesUpsData.setWriteup_id(module_value_id);
            Intent intent = new Intent(context, EmployeeWriteUpsPreviewActivity.class);
            application.setModelType(writesUpsData);
            startActivity(intent);
        } else if (mid.equalsIgnoreCase("71") || mid.equalsIgnoreCase("72") || mid.equalsIgnoreCase("leads")) {
            Employee employeeData1 = new Employee();
            employeeData1.setUser_id(module_value_id);
            application.setModelType(employeeData1);
            Intent leadParent = new Intent(context, LeadPreviewActivity.class);
            startActivity(leadParent);
        } else if (mid.equalsIgnoreCase("24") || mid.equalsIgnoreCase("contractors")) {
            Employee contractorParent = new Employee();
            contractorParent.setUser_id(module_value_id);
            application.setModelType(contractorParent);
            Intent contractorParentActivity = new Intent(context, ContractorPreviewActivity.class);
            context.startActivity(contractorParentActivity);
        } else if (mid.equalsIgnoreCase("23") || mid.equalsIgnoreCase("employees")) {
            Employee employeeParent = new Employee();
            employeeParent.setUser_id(module_value_id);
            application.setModelType(employeeParent);
            Intent employeeParentActivity = new Intent(context, EmployeePreviewActivity.class);
            context.startActivity(employeeParentActivity);
        } else if (mid.equalsIgnoreCase("38") || mid.equalsIgnoreCase("misc_contacts")) {
            Employee miscData = new Employee();
            miscData.setUser_id(module_value_id);
            application.setModelType(miscData);
            Intent miscContact = new Intent(context, MiscPreviewActivity.class);
            context.startActivity(miscContact);
        } else if (mid.equalsIgnoreCase("22") || mid.equalsIgnoreCase("customers")) {
            Employee customerParent = new Employee();
            customerParent.setUser_id(module_value_id);
            application.setModelType(customerParent);
            Intent customerParentActivity = new Intent(context, CustomerPreviewActivity.class);
            startActivity(customerParentActivity);
        } else if (mid.equalsIgnoreCase("25") || mid.equalsIgnoreCase("vendors")) {
            Employee vendorData = new Employee();
            vendorData.setUser_id(module_value_id);
            application.setModelType(vendorData);
            Intent vendor = new Intent(context, VendorPreviewActivity.class);
            startActivity(vendor);
        } else if (mid.equalsIgnoreCase("16") || mid.equalsIgnoreCase("payments")) {
            PaymentData paymentData = new PaymentData();
            paymentData.setPayment_id(module_value_id);
            application.setModelType(paymentData);
            Intent intent = new Intent(context, PaymentPreviewActivity.class);
            startActivity(intent);
        } else if (mid.equalsIgnoreCase("12") || mid.equalsIgnoreCase("expenses")) {
            ExpenseData expenseData = new ExpenseData();
            expenseData.setExpense_id(module_value_id);
            application.setModelType(expenseData);
            Intent intent = new Intent(context, ExpensePreviewActivity.class);
            context.startActivity(intent);
        } else if (mid.equalsIgnoreCase("20") || mid.equalsIgnoreCase("correspondences")) {
            getCorrespondenceDetails(mid, module_value_id);
        } else if (mid.equalsIgnoreCase("13") || mid.equalsIgnoreCase("equipment_logs")) {
            EquipmentData equipmentData = new EquipmentData();
            equipmentData.setLog_id(module_value_id);
            Intent intent = new Intent(context, EquipmentLogsPreviewActivity.class);
            application.setModelType(equipmentData);
            startActivity(intent);
        } else if (mid.equalsIgnoreCase("88") || mid.equalsIgnoreCase("87") || mid.equalsIgnoreCase("opportunities")) {
            ProjectData projectData = new ProjectData();
            projectData.setId(module_value_id);
            application.setModelType(projectData);
            Intent intent = new Intent(context, OpportunityPreviewActivity.class);
            startActivity(intent);
        } else if (mid.equalsIgnoreCase("5") || mid.equalsIgnoreCase("time_cards")) {
            getTimeCardDetail(mid, module_value_id);
        } else if (mid.equalsIgnoreCase("3") || mid.equalsIgnoreCase("directories")) {
            getDirectoryDetails(module_value_id);
        } else if (mid.equalsIgnoreCase("60") || mid.equalsIgnoreCase("corporate_calendar")) {
            // Guarded by isBaseOpen so repeated taps open one event screen. The flag clears when
            // any result comes back.
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent i = new Intent(context, NewCalendarEvent.class);
                i.putExtra("isEdit", true);
                i.putExtra("event_id", module_value_id);
                i.putExtra("fromPush", true);
                startActivityForResult(i, 985);
            }
        }

    }

    /**
     * Fetches a directory entry and opens the preview that matches its type code: "2" employee,
     * "3" customer, "4" contractor, "22" vendor, "23" misc, "204" lead. For any other type the
     * model is stored but no screen opens.
     */
    public void getDirectoryDetails(String module_value_id) {
        if (module_value_id.equalsIgnoreCase("0")) return;
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_directory_detail");
        params.put("directory_id", module_value_id);


        new PostRequest(this, params, true, (PostRequest.RequestResponseListener) response -> {
            EmployeeDetails employeeDetails = (new Gson()).fromJson(response, EmployeeDetails.class);
            if (employeeDetails != null) {
                if (employeeDetails.getSuccess().equalsIgnoreCase("1") && employeeDetails.getData() != null) {
                    application.setModelType(employeeDetails.getData());
                    Intent intent = null;
                    switch (employeeDetails.getData().getType()) {

                        case "2":
                            intent = new Intent(context, EmployeePreviewActivity.class);
                            break;

                        case "3":
                            intent = new Intent(context, CustomerPreviewActivity.class);
                            break;

                        case "4":
                            intent = new Intent(context, ContractorPreviewActivity.class);
                            break;

                        case "22":
                            intent = new Intent(context, VendorPreviewActivity.class);
                            break;

                        case "23":
                            intent = new Intent(context, MiscPreviewActivity.class);
                            break;

                        case "204":
                            intent = new Intent(context, LeadPreviewActivity.class);
                            break;

                    }
                    if (intent != null) {
                        // Opened with isDetail false, while isDetail defaults to true when
                        // missing.
                        intent.putExtra("isDetail", false);
                        context.startActivity(intent);
                    }
                } else {
                    ContractorApplication.showToast(BaseActivity.this, employeeDetails.getMessage(), true);
                }
            }
        }).execute();
    }

    /**
     * Fetches a correspondence and opens the schedule, compliance or RFI preview for types "122",
     * "123" and "124", each launched with code 71. Other types store the model and open nothing.
     */
    private void getCorrespondenceDetails(String mid, String module_value_id) {

        if (module_value_id.equalsIgnoreCase("0")) return;
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_correspondence_detail");
        params.put("module_id", mid);
        params.put("correspondence_id", module_value_id);

        new PostRequest(this, params, true, (PostRequest.RequestResponseListener) response -> {
            CorrespondanceUpdateResponse updateResponce = (new Gson()).fromJson(response, CorrespondanceUpdateResponse.class);
            if (updateResponce.getSuccess().equalsIgnoreCase("1") && updateResponce.getData() != null) {
                application.setModelType(updateResponce.getData());
                switch (updateResponce.getData().getType()) {
                    case "122":
                        Intent intent1 = new Intent(BaseActivity.this, ScheduleNoticePreviewActivity.class);
                        intent1.putExtra("isDetail", false);
                        startActivityForResult(intent1, 71);
                        break;
                    case "123":
                        Intent intent = new Intent(BaseActivity.this, ComplianceNoticePreviewActivity.class);
                        intent.putExtra("isDetail", false);
                        startActivityForResult(intent, 71);
                        break;
                    case "124":
                        Intent intent2 = new Intent(BaseActivity.this, RIFPreviewActivity.class);
                        intent2.putExtra("isDetail", false);
                        startActivityForResult(intent2, 71);
                        break;
                }
            } else {
                ContractorApplication.showToast(BaseActivity.this, updateResponce.getMessage(), true);
            }
        }).execute();
    }

    /**
     * Fetches a time card and opens the crew-sheet, crew or employee screen. tc_type is checked
     * first and type only when tc_type matches none of the three. The comparisons are
     * case-sensitive.
     */
    private void getTimeCardDetail(String mid, String module_value_id) {
        if (module_value_id.equalsIgnoreCase("0")) return;
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_timecard_detail");
        params.put("module_id", mid);
        params.put("timecard_id", module_value_id);
        params.put("is_detail_call", "1");
        new PostRequest(BaseActivity.this, params, true, (PostRequest.RequestResponseListener) response -> {
            TimeCardUpdateResponce updateResponce = (new Gson()).fromJson(response, TimeCardUpdateResponce.class);
            if (updateResponce != null) {
                if (updateResponce.getSuccess().equalsIgnoreCase("1") && updateResponce.getData() != null) {
                    application.setModelType(updateResponce.getData());
                    if (updateResponce.getData().getTc_type().equals("crew_sheet")) {
                        openCrewSheet(updateResponce);
                    } else if (updateResponce.getData().getTc_type().equals("crew")) {
                        openCrewCard(updateResponce);
                    } else if (updateResponce.getData().getTc_type().equals("employee")) {
                        openEmployeeTimeCard(updateResponce);
                    } else if (updateResponce.getData().getType().equals("crew_sheet")) {
                        openCrewSheet(updateResponce);
                    } else if (updateResponce.getData().getType().equals("crew")) {
                        openCrewCard(updateResponce);
                    } else if (updateResponce.getData().getType().equals("employee")) {
                        openEmployeeTimeCard(updateResponce);
                    }
                } else {
                    ContractorApplication.showToast(BaseActivity.this, updateResponce.getMessage(), true);
                }
            }
        }).execute();
    }

    /**
     * The tags flag is true only when the reply's allow_timecard_tags is exactly "1", ignoring
     * case.
     */
    private void openCrewSheet(TimeCardUpdateResponce data) {
        Intent intent = new Intent(context, CrewSheetActivity.class);
        intent.putExtra("allow_timecard_tags", data.getAllow_timecard_tags().equalsIgnoreCase("1"));
        startActivity(intent);
    }

    /**
     * The card id is sent under both "time_card_id" and "id", with edit, history and push flags
     * set.
     */
    private void openCrewCard(TimeCardUpdateResponce updateResponce) {
        Intent crew = new Intent(context, NewCrewEmployeeTimeCard.class);
        crew.putExtra("time_card_id", updateResponce.getData().getTimecard_id());
        crew.putExtra("fromPush", true);
        crew.putExtra("id", updateResponce.getData().getTimecard_id());
        crew.putExtra("isEdit", true);
        crew.putExtra("history", true);
        crew.putExtra("allow_timecard_tags", updateResponce.getAllow_timecard_tags().equalsIgnoreCase("1"));
        startActivity(crew);
    }

    /**
     * The employee card screen gets the id plus a flag asking it to load details itself.
     */
    private void openEmployeeTimeCard(TimeCardUpdateResponce updateResponce) {
        Intent emptime = new Intent(context, EmployeeTimeCardActivity.class);
        emptime.putExtra("time_card_id", updateResponce.getData().getTimecard_id());
        emptime.putExtra("fromPush", true);
        emptime.putExtra("call_detail", true);
        startActivity(emptime);
    }

    /**
     * Fetches a change order and opens the change-order preview for type "co" or the COR preview
     * for "cor". Any other type opens nothing.
     */
    private void getChangeOrderDetails(String s, String module_value_id) {

        if (module_value_id.equalsIgnoreCase("0")) return;
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_change_order_detail");
        params.put("module_id", s);
        params.put("change_order_id", module_value_id);

        new PostRequest(BaseActivity.this, params, true, (PostRequest.RequestResponseListener) response -> {
            ChangeOrderUpdateResponce updateResponce = (new Gson()).fromJson(response, ChangeOrderUpdateResponce.class);
            if (updateResponce != null) {
                if (updateResponce.getSuccess().equalsIgnoreCase("1") && updateResponce.getData() != null) {
                    application.setModelType(updateResponce.getData());
                    switch (updateResponce.getData().getType()) {
                        case "co":
                            Intent intent = new Intent(BaseActivity.this, ChangeOderPreviewActivity.class);
                            startActivity(intent);
                            break;
                        case "cor":
                            Intent intent1 = new Intent(BaseActivity.this, CORPreviewActivity.class);
                            startActivity(intent1);
                            break;
                    }
                } else {
                    ContractorApplication.showToast(BaseActivity.this, updateResponce.getMessage(), true);
                }
            }
        }).execute();
    }

    /**
     * Fetches a safety meeting and opens its preview, titled from the module's name plus a
     * translated "Individual" or "Group".
     */
    public void getSMDetails(String note_id) {
        if (note_id.equalsIgnoreCase("0")) return;
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_safety_meeting_detail");
        params.put("meeting_id", note_id);

        new PostRequest(BaseActivity.this, params, true, (PostRequest.RequestResponseListener) response -> {
            SaftyMeetingUpdateResponce updateResponce = (new Gson()).fromJson(response, SaftyMeetingUpdateResponce.class);
            if (updateResponce != null) {
                if (updateResponce.getSuccess().equalsIgnoreCase("1") && updateResponce.getData() != null) {
                    Intent intent = new Intent(context, SafetyMeetingPreviewActivity.class);
                    intent.putExtra("isDetail", false);
                    application.setModelType(updateResponce.getData());
                    LanguageHelper languageHelper = new LanguageHelper(BaseActivity.this, this.getClass());
                    Modules menuModule = application.getModule("safety_meetings");
                    // An empty or "0" group value marks the meeting as individual, which is also
                    // passed as a flag.
                    if (BaseActivity.checkIdIsEmpty(updateResponce.getData().getGroup_safety_meeting())) {
                        intent.putExtra("isIndividual", true);
                        intent.putExtra("title", languageHelper.getStringFromString("Individual") + " " + menuModule.getModule_name());
                    } else {
                        intent.putExtra("title", languageHelper.getStringFromString("Group") + " " + menuModule.getModule_name());
                    }
                    startActivity(intent);
                } else {
                    ContractorApplication.showToast(BaseActivity.this, updateResponce.getMessage(), true);
                }
            }
        }).execute();
    }


    /**
     * Loads a checklist through Retrofit and opens the basic form for editor type "1" or the
     * advanced form otherwise. The isEditMode parameter hides the field of the same name, and the
     * field is left unchanged.
     */
    public void GetCheckListData(String checkList_id, boolean isEditMode) {

        if (checkIdIsEmpty(checkList_id)) return;
        // The loader is shown before the request and hidden in both callbacks, so it never stays
        // up after a reply or a failure.
        showLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("op", "get_company_checklist_detail");
        params.put("checklist_id", checkList_id);
        params.put("company_id", application.getCompany_id());
        params.put("user_id", application.getUser_id());


        mAPIService.get_checklist_detail(params).enqueue(new Callback<formsAndCheckListDetailResponse>() {
            @Override
            public void onResponse(Call<formsAndCheckListDetailResponse> call, Response<formsAndCheckListDetailResponse> response) {
                hideLoading();
                // A non-2xx reply or a missing body only hides the loader, with no message.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                        try {
                            application.setModelType(response.body().getData());
                            if (response.body().getData().getChecklist_editor_type().equalsIgnoreCase("1")) {
                                Intent intent = new Intent(context, BasicFormActivity.class);
                                intent.putExtra("isEdit", true);
                                intent.putExtra("isXmlChange", true);
                                intent.putExtra("OpenEditMode", isEditMode);
                                startActivityForResult(intent, 71);
                            } else {
                                Intent intent = new Intent(context, AdvancedFormActivity.class);
                                intent.putExtra("isEdit", true);
                                intent.putExtra("isXmlChange", true);
                                intent.putExtra("OpenEditMode", isEditMode);
                                startActivityForResult(intent, 71);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        ContractorApplication.showToast(context, response.body().getMessage(), true);

                    }
                }
            }

            @Override
            public void onFailure(Call<formsAndCheckListDetailResponse> call, Throwable t) {
                hideLoading();
                ConstantData.ErrorMessage(context, t);
            }
        });
    }


    /**
     * Clears focus from every AppCompatEditText under the activity's content root.
     */
    public void clearFocus(Activity activity) {
        try {
            ViewGroup views = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (views != null)
                clearFocus(views);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Width in pixels of the activity's display metrics, which can differ from getScreenWidth2's
     * system-wide metrics.
     */
    public int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // case screen heigth
        int screenHeight = dm.heightPixels;
        // case screen width
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

    public int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // case screen heigth
        int screenHeight = dm.heightPixels;
        return screenHeight;
    }

    /**
     * Reads the system resources' metrics, which do not depend on any activity window.
     */
    public static int getScreenWidth2() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight2() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Posted so the line count is read after layout. Text longer than ten lines is capped at ten
     * visible lines.
     */
    protected void updateEditTextHeight(CustomEditText mNoteText) {
        mNoteText.post(new Runnable() {
            @Override
            public void run() {
                if (mNoteText.getLineCount() > 10)
                    mNoteText.setLines(10);
            }
        });
    }

    /**
     * toggleSoftInput would hide a keyboard that is already open, so it is called only when the
     * keyboard looks hidden.
     */
    public void showKeyboard(Activity activity) {
        if (!isKeyboardVisible(activity)) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * Treats the keyboard as open when the visible frame ends more than 15% of the root height
     * above the bottom. With a root of 2400 and a frame bottom of 1500, 900 > 360 gives true.
     */
    private boolean isKeyboardVisible(Activity activity) {
        Rect r = new Rect();
        View contentView = activity.findViewById(android.R.id.content);
        contentView.getWindowVisibleDisplayFrame(r);

        int screenHeight = contentView.getRootView().getHeight();
        int keypadHeight = screenHeight - r.bottom;
        return keypadHeight > screenHeight * 0.15;
    }


    public Modules menuModule;

    public Modules getMenuModule(String key) {
        return application.getModule(key);
    }

    /**
     * Read access requires a module entry with can_read exactly "1". Missing modules and errors
     * give false.
     */
    public boolean hasAccessRead(String key) {
        try {
            Modules modules = application.getModule(key);
            if (modules != null) {
                if (modules.getCan_read().equalsIgnoreCase("1")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Visibility in the app requires visible_app exactly "1".
     */
    public boolean isVisibleInApp(String key) {
        try {
            Modules modules = application.getModule(key);
            if (modules != null) {
                if (modules.getVisible_app().equalsIgnoreCase("1")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Any returning result clears isBaseOpen. Result 10 for request 1111, the share-link picker,
     * also dismisses the popup saved by onShareLinkEmail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isBaseOpen = false;
        if (resultCode == 10 && requestCode == 1111) {
            if (shareLinkPopup != null) {
                shareLinkPopup.dismiss();
            }
        }
    }

    /**
     * Directory sub-modules need read access on both the parent "directories" module and the given
     * key.
     */
    public boolean hasReadAccessDirectory(String key) {
        if (!hasAccessRead("directories")) return false;
        return hasAccessRead(key);
    }

    /**
     * Like hasReadAccessDirectory, but each module must also be enabled for the company.
     */
    public boolean hasReadAccessDirectorywithEnable(String key) {
        if (!hasAccessReadWithEnable("directories")) return false;
        return hasAccessReadWithEnable(key);
    }

    /**
     * Adds the enabled-directory check in front of checkDirectoryAccessForEye.
     */
    public boolean checkDirectoryAccessForEyeWithEnable(String type) {


        if (!hasAccessReadWithEnable("directories")) return false;
        return checkDirectoryAccessForEye(type);
    }

    /**
     * For known directory type codes, the matching sub-module must be readable and enabled. "1" is
     * treated like "2". An empty or unknown type returns true.
     */
    public boolean checkDirectoryAccessForEye(String type) {
        if (!type.isEmpty()) {
            switch (type) {
                case "1":
                case "2"://Employee
                    if (!hasReadAccessDirectorywithEnable("employees"))
                        return false;
                    break;
                case "3":
                    if (!hasReadAccessDirectorywithEnable("customers"))
                        return false;
                    break;
                case "4":
                    if (!hasReadAccessDirectorywithEnable("contractors"))
                        return false;
                    break;
                case "22":
                    if (!hasReadAccessDirectorywithEnable("vendors"))
                        return false;
                    break;
                case "23"://Misc
                    if (!hasReadAccessDirectorywithEnable("misc_contacts"))
                        return false;
                    break;
                case "204":
                    if (!hasReadAccessDirectorywithEnable("leads"))
                        return false;
                    break;


            }
        }

        return true;

    }

    /**
     * Hides the eye icon first, then shows it only for a known type whose sub-module is readable
     * and enabled. Unlike the boolean form, "1" is not handled here.
     */
    public void checkDirectoryAccessForEye(LinearEditTextView letCustomer, String type) {
        letCustomer.setEyeVisible(false);
        if (!type.isEmpty()) {
            switch (type) {
                case "2"://Employee
                    if (hasReadAccessDirectorywithEnable("employees"))
                        letCustomer.setEyeVisible(true);
                    break;
                case "3":
                    if (hasReadAccessDirectorywithEnable("customers"))
                        letCustomer.setEyeVisible(true);
                    break;
                case "4":
                    if (hasReadAccessDirectorywithEnable("contractors"))
                        letCustomer.setEyeVisible(true);
                    break;
                case "22":
                    if (hasReadAccessDirectorywithEnable("vendors"))
                        letCustomer.setEyeVisible(true);
                    break;
                case "23"://Misc
                    if (hasReadAccessDirectorywithEnable("misc_contacts"))
                        letCustomer.setEyeVisible(true);
                    break;
                case "204":
                    if (hasReadAccessDirectorywithEnable("leads"))
                        letCustomer.setEyeVisible(true);
                    break;


            }
        }

    }

    /**
     * Icon form that uses hasReadAccessDirectory, so it checks read access without the
     * module-enabled check.
     */
    public void checkDirectoryAccessForEye(AppCompatImageView iv_eye_customer, String type) {
        iv_eye_customer.setVisibility(View.GONE);
        if (!type.isEmpty()) {
            switch (type) {
                case "2"://Employee
                    if (hasReadAccessDirectory("employees"))
                        iv_eye_customer.setVisibility(View.VISIBLE);
                    break;
                case "22":
                    if (hasReadAccessDirectory("vendors"))
                        iv_eye_customer.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    if (hasReadAccessDirectory("contractors"))
                        iv_eye_customer.setVisibility(View.VISIBLE);
                    break;

                case "3":
                    if (hasReadAccessDirectory("customers"))
                        iv_eye_customer.setVisibility(View.VISIBLE);
                    break;
                case "23":
                    if (hasReadAccessDirectory("misc_contacts"))
                        iv_eye_customer.setVisibility(View.VISIBLE);
                    break;

                case "204":
                    if (hasReadAccessDirectory("leads"))
                        iv_eye_customer.setVisibility(View.VISIBLE);
                    break;


            }
        }

    }


    public boolean isDatabaseItemAccess() {
        return hasAccess("database_items");
    }

    /**
     * Write access requires can_write exactly "1".
     */
    public boolean hasAccess(String key) {
        try {
            Modules modules = application.getModule(key);
            if (modules != null) {
                if (modules.getCan_write().equalsIgnoreCase("1")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when access_to_all_data is null, "" or "0", meaning the user is limited to their own
     * data.
     */
    public boolean hasOwnAccess(String key) {
        try {
            Modules modules = application.getModule(key);
            if (modules != null) {
                if (checkIdIsEmpty(modules.getAccess_to_all_data())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Any can_write value other than null, "" or "0" counts as full access, unlike hasAccess,
     * which needs exactly "1".
     */
    public static boolean hasFullAccess(Modules modules) {
        return !checkIdIsEmpty(modules.getCan_write());
    }

    /**
     * A missing module throws inside the try and gives "".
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

    public String getModule_Name(String key) {

        try {
            Modules modules = application.getModule(key);
            return modules.getModule_name();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Write access that also requires the module to be enabled.
     */
    public boolean hasAccessWithEnable(String key) {
        try {
            Modules modules = application.getModule(key);
            if (modules != null) {
                if (modules.getCan_write().equalsIgnoreCase("1") && isModuleEnabled(key)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Read access that also requires the module to be enabled.
     */
    public boolean hasAccessReadWithEnable(String key) {
        try {
            Modules modules = application.getModule(key);
            if (modules != null) {
                if (modules.getCan_read().equalsIgnoreCase("1") && isModuleEnabled(key)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Shows a read-only notice only when the user lacks write access. The short message is used
     * when has_company_access is set, otherwise the long one.
     */
    public void handleReadAccess(Modules menuModule, TextView tvMsg) {
        try {
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    tvMsg.setText(application.getShort_message());
                } else {
                    tvMsg.setText(application.getLong_message());
                }
                tvMsg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear search through the user's types by key, ignoring case. The first match's id is
     * returned, or "" when none matches.
     */
    public String getTypeId(String key) {
        try {
            ArrayList<Types> types = application.getUserData().getTypes();
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i).getKey().equalsIgnoreCase(key)) {
                    return types.get(i).getType_id();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns an empty new Types instead of null on a miss, so callers can read fields without a
     * null check.
     */
    public Types getType(String key) {
        try {
            ArrayList<Types> types = application.getUserData().getTypes();
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i).getKey().equalsIgnoreCase(key)) {
                    return types.get(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Types();
    }

    /**
     * Same as getType, but matches on type_id.
     */
    public Types getTypeById(String key) {
        try {
            ArrayList<Types> types = application.getUserData().getTypes();
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i).getType_id().equalsIgnoreCase(key)) {
                    return types.get(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Types();
    }

    public String getTypeName(String key) {
        try {
            ArrayList<Types> types = application.getUserData().getTypes();
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i).getKey().equalsIgnoreCase(key)) {
                    return types.get(i).getName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the map reordered by module name. Values are sorted by name, and each is paired with
     * the first remaining sorted key whose value equals it. {"b"→Alpha, "a"→Beta} becomes
     * {"b"→Alpha, "a"→Beta}. The LinkedHashMap keeps that order.
     */
    public static HashMap<String, AccessModules> sortHashMapByValues(HashMap<String, AccessModules> passedMap) {
        List<String> mapKeys = new ArrayList<>(passedMap.keySet());
        List<AccessModules> mapValues = new ArrayList<>(passedMap.values());
        Collections.sort(mapKeys);
        Collections.sort(mapValues, new Comparator<AccessModules>() {
            @Override
            public int compare(AccessModules o1, AccessModules o2) {
                return o1.getModule_name().compareTo(o2.getModule_name());
            }
        });


        LinkedHashMap<String, AccessModules> sortedMap = new LinkedHashMap<>();

        for (AccessModules val : mapValues) {
            Iterator<String> keyIt = mapKeys.iterator();

            while (keyIt.hasNext()) {
                String key = keyIt.next();
                AccessModules comp1 = passedMap.get(key);

                // A matched key is removed, so two equal values still claim two different keys.
                if (comp1 != null && comp1.equals(val)) {
                    keyIt.remove();
                    sortedMap.put(key, val);
                    break;
                }
            }
        }

        return sortedMap;
    }

    /**
     * Joins entries as key=value pairs with "&", in the map's own order. Keys are URL-encoded, so
     * "a b" becomes "a+b", while values are added through toString without encoding. A null map
     * gives "".
     */
    public static String encodedMap(Map<String, Object> customParams) {
        if (customParams == null) {
            return "";
        }
        StringBuilder postData = new StringBuilder();
        for (Map.Entry<String, Object> param : customParams.entrySet()) {
            if (postData.length() != 0) postData.append('&');
            postData.append(String.format("%s=%s", urlEncodeUTF8(param.getKey().toString()), param.getValue().toString()));
        }
        return postData.toString();
    }

    /**
     * UTF-8 is always supported, so the wrapped exception cannot occur in practice.
     */
    static String urlEncodeUTF8(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    static String urldecodeUTF8(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    public boolean isPotalZip() {
        return BaseActivity.checkIdIsEmpty(SettingsManagerKt.userSettings(this).getTemperature_scale());
    }

    /**
     * True when the user's temperature-scale setting is null, "" or "0". Unlike isPotalZip,
     * missing settings give false instead of an exception.
     */
    public boolean isPostalZip() {
        return SettingsManagerKt.userSettings(this) != null && BaseActivity.checkIdIsEmpty(SettingsManagerKt.userSettings(this).getTemperature_scale());
    }

    /**
     * Multi-line address from an employee's street and sales-location fields, laid out like
     * getAddress but without the " ," cleanup.
     */
    protected String getProjectAddress(Employee data) {
        String addrss = "";
        if (!data.getStreet1().trim().isEmpty()) {
            addrss = data.getStreet1().trim();
        }
        if (!data.getStreet2().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getStreet2().trim();
            } else {
                addrss = addrss + "\n" + data.getStreet2().trim();
            }
        }
        if (!data.getSales_city().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getSales_city().trim();
            } else {
                addrss = addrss + "\n" + data.getSales_city().trim();
            }
        }
        if (!data.getSales_state().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getSales_state().trim();
            } else {
                if (!data.getSales_city().trim().isEmpty()) {
                    addrss = addrss.trim() + ", " + data.getSales_state().trim();
                } else {
                    addrss = addrss + "\n" + data.getSales_state().trim();
                }
            }
        }

        if (!data.getSales_zip().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getSales_zip().trim();
            } else {
                addrss = addrss + " " + data.getSales_zip().trim();
            }
        }
        return addrss.trim();
    }

    /**
     * A project override stored under "<project_id>-project_enable_labor_markup_billing_rate" wins
     * when present and not blank. For project "77" the key is
     * "77-project_enable_labor_markup_billing_rate". Otherwise the user-wide setting is returned.
     */
    public String getEnable_labor_markup_billing_rate(String project_id) {
        if (project_id != null && !project_id.isEmpty() && application.getProjectDefaultMarkup().containsKey(project_id + "-project_enable_labor_markup_billing_rate") && !BaseActivity.checkIsEmpty(application.getProjectDefaultMarkup().get(project_id + "-project_enable_labor_markup_billing_rate"))) {
            return application.getProjectDefaultMarkup().get(project_id + "-project_enable_labor_markup_billing_rate");
        }
        return SettingsManagerKt.userSettings(this).getEnable_labor_markup_billing_rate();
    }

    /**
     * Same override-then-setting lookup for the wage-rate flag.
     */
    public String getEnable_labor_markup_wage_rate(String project_id) {
        if (project_id != null && !project_id.isEmpty() && application.getProjectDefaultMarkup().containsKey(project_id + "-project_enable_labor_markup_wage_rate") && !BaseActivity.checkIsEmpty(application.getProjectDefaultMarkup().get(project_id + "-project_enable_labor_markup_wage_rate"))) {
            return application.getProjectDefaultMarkup().get(project_id + "-project_enable_labor_markup_wage_rate");
        }
        return SettingsManagerKt.userSettings(this).getEnable_labor_markup_wage_rate();
    }

    /**
     * Same override-then-setting lookup for the burden-rate flag.
     */
    public String getEnable_labor_markup_burden_rate(String project_id) {
        if (project_id != null && !project_id.isEmpty() && application.getProjectDefaultMarkup().containsKey(project_id + "-project_enable_labor_markup_burden_rate") && !BaseActivity.checkIsEmpty(application.getProjectDefaultMarkup().get(project_id + "-project_enable_labor_markup_burden_rate"))) {
            return application.getProjectDefaultMarkup().get(project_id + "-project_enable_labor_markup_burden_rate");
        }
        return SettingsManagerKt.userSettings(this).getEnable_labor_markup_burden_rate();
    }

    /**
     * Each default-markup getter reads one percent value from the user's settings. They are the
     * fallbacks used by getDefaultMarkUp.
     */
    public String getDefaultMaterialMarkup() {
        return SettingsManagerKt.userSettings(this).getDefault_material_markup_percent();
    }

    public String getDefaultEquipmentMarkup() {
        return SettingsManagerKt.userSettings(this).getDefault_equipment_markup_percent();
    }

    public String getDefaultLaborMarkup() {
        return SettingsManagerKt.userSettings(this).getDefault_labor_markup_percent();
    }

    public String getDefaultSCMarkup() {
        return SettingsManagerKt.userSettings(this).getDefault_sub_contractor_markup_percent();
    }

    public String getDefaultOtherMarkup() {
        return SettingsManagerKt.userSettings(this).getDefault_other_item_markup_percent();
    }

    public String getDefaultUndefinedMarkup() {
        return SettingsManagerKt.userSettings(this).getDefault_undefined_markup_percent();
    }


    /**
     * Replaces the item's markup only when a non-blank default exists. The same object is changed
     * and returned.
     */
    public ImportData manageDefaultMarkup(ImportData importData, String project_id) {

        String defaultMarkup = getDefaultMarkUp(importData.getItem_type(), project_id);
        if (!BaseActivity.checkIsEmpty(defaultMarkup)) {
            importData.setMarkup(defaultMarkup);
        }
        return importData;
    }

    /**
     * Picks the markup percent for an item type code. A non-blank project override under
     * "<project_id>-project_default_…_markup_percent" wins, else the user default. Unknown codes
     * use the undefined-markup pair. With type "161", project "77" and a stored "15", the result
     * is "15".
     */
    public String getDefaultMarkUp(String itemType, String project_id) {
        switch (itemType) {
            case "161": // material
                if (project_id != null && !project_id.isEmpty() && application.getProjectDefaultMarkup().containsKey(project_id + "-project_default_material_markup_percent") && !BaseActivity.checkIsEmpty(application.getProjectDefaultMarkup().get(project_id + "-project_default_material_markup_percent"))) {
                    return application.getProjectDefaultMarkup().get(project_id + "-project_default_material_markup_percent");
                }
                return getDefaultMaterialMarkup();
            case "162": // equipment
                if (project_id != null && !project_id.isEmpty() && application.getProjectDefaultMarkup().containsKey(project_id + "-project_default_equipment_markup_percent") && !BaseActivity.checkIsEmpty(application.getProjectDefaultMarkup().get(project_id + "-project_default_equipment_markup_percent"))) {
                    return application.getProjectDefaultMarkup().get(project_id + "-project_default_equipment_markup_percent");
                }
                return getDefaultEquipmentMarkup();
            case "163": // labor
                if (project_id != null && !project_id.isEmpty() && application.getProjectDefaultMarkup().containsKey(project_id + "-project_default_labor_markup_percent") && !BaseActivity.checkIsEmpty(application.getProjectDefaultMarkup().get(project_id + "-project_default_labor_markup_percent"))) {
                    return application.getProjectDefaultMarkup().get(project_id + "-project_default_labor_markup_percent");
                }
                return getDefaultLaborMarkup();
            case "164": // sub contractor
                if (project_id != null && !project_id.isEmpty() && application.getProjectDefaultMarkup().containsKey(project_id + "-project_default_sub_contractor_markup_percent") && !BaseActivity.checkIsEmpty(application.getProjectDefaultMarkup().get(project_id + "-project_default_sub_contractor_markup_percent"))) {
                    return application.getProjectDefaultMarkup().get(project_id + "-project_default_sub_contractor_markup_percent");
                }
                return getDefaultSCMarkup();
            case "165": // other
                if (project_id != null && !project_id.isEmpty() && application.getProjectDefaultMarkup().containsKey(project_id + "-project_default_other_item_markup_percent") && !BaseActivity.checkIsEmpty(application.getProjectDefaultMarkup().get(project_id + "-project_default_other_item_markup_percent"))) {
                    return application.getProjectDefaultMarkup().get(project_id + "-project_default_other_item_markup_percent");
                }
                return getDefaultOtherMarkup();
            default:
                if (project_id != null && !project_id.isEmpty() && application.getProjectDefaultMarkup().containsKey(project_id + "-project_default_undefined_markup_percent") && !BaseActivity.checkIsEmpty(application.getProjectDefaultMarkup().get(project_id + "-project_default_undefined_markup_percent"))) {
                    return application.getProjectDefaultMarkup().get(project_id + "-project_default_undefined_markup_percent");
                }
                return getDefaultUndefinedMarkup();
        }
    }

    public boolean isMarkupPercentage(String project_id) {

        return false;
    }

    /**
     * True when some default markup, project or user, exists for the item type.
     */
    public boolean checkDefaultMarkup(String itemType, String project_id) {
        return !checkIsEmpty(getDefaultMarkUp(itemType, project_id));
    }

    /**
     * Each plan check compares the login user's group id against two fixed ids. A null user gives
     * false, and a group id outside every pair matches no plan.
     */
    public boolean isBasicPlan() {
        if (UserDataManager.INSTANCE.getLoginUser() != null) {
            return (UserDataManager.INSTANCE.getLoginUser().getGroup_id().equals("18") || UserDataManager.INSTANCE.getLoginUser().getGroup_id().equals("11"));
        }

        return false;
    }

    public boolean isStandardPlan() {
        if (UserDataManager.INSTANCE.getLoginUser() != null) {
            return (UserDataManager.INSTANCE.getLoginUser().getGroup_id().equals("19") || UserDataManager.INSTANCE.getLoginUser().getGroup_id().equals("12"));
        }
        return false;
    }

    public boolean isPlusPlan() {
        if (UserDataManager.INSTANCE.getLoginUser() != null) {
            return (UserDataManager.INSTANCE.getLoginUser().getGroup_id().equals("20") || UserDataManager.INSTANCE.getLoginUser().getGroup_id().equals("13"));
        }
        return false;
    }

    public boolean isProPlan() {
        if (UserDataManager.INSTANCE.getLoginUser() != null) {
            return (UserDataManager.INSTANCE.getLoginUser().getGroup_id().equals("14") || UserDataManager.INSTANCE.getLoginUser().getGroup_id().equals("21"));
        }
        return false;
    }

    public boolean isUnlimitedPlan() {
        if (UserDataManager.INSTANCE.getLoginUser() != null) {
            return (UserDataManager.INSTANCE.getLoginUser().getGroup_id().equals("22") || UserDataManager.INSTANCE.getLoginUser().getGroup_id().equals("17"));
        }
        return false;
    }

    /**
     * Annual billing requires is_annual exactly "1".
     */
    public boolean isAnnual() {
        return UserDataManager.INSTANCE.getLoginUser() != null && UserDataManager.INSTANCE.getLoginUser().is_annual().equals("1");
    }

    /**
     * Reopens the running time card, if any: employee cards in the employee screen, all others in
     * the crew screen. The keyboard hide is posted either way.
     */
    public void openCurrentRunningTimeCard() {
        if (this.application.getCurrentTimecard() != null) {
            this.application.setModelType(this.application.getCurrentTimecard());
            if (this.application.getCurrentTimecard().getType().equalsIgnoreCase("employee")) {
                Intent intent = new Intent(this, EmployeeTimeCardActivity.class);
                intent.putExtra("fromList", true);
                intent.putExtra("time_card_id", this.application.getCurrentTimecard().getTimecard_id());
                intent.putExtra("fromPush", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, NewCrewEmployeeTimeCard.class);
                intent.putExtra("fromList", true);
                intent.putExtra("time_card_id", this.application.getCurrentTimecard().getTimecard_id());
                intent.putExtra("isEdit", true);
                intent.putExtra("history", true);
                intent.putExtra("position", 0);
                intent.putExtra("fromPush", true);
                startActivity(intent);
            }
        }
        hideSoftKeyboardRunnable(this);
    }

    /**
     * "user_setting" always counts as enabled. Other keys must be in the user's enabled-module
     * list, and any error gives false.
     */
    public boolean isModuleEnabled(String mid) {
        try {
            if (mid.equals("user_setting")) {
                return true;
            }
            return application.getUserData().getEnable_module_keys().contains(mid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String removeComma(String input) {
        return input.replaceAll(",", "");
    }

    /**
     * Puts plain text on the clipboard with an empty label.
     */
    public static void copyTextToKeyboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", text);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Cents to a two-decimal string. The division is exact in BigDecimal, kept to four places with
     * HALF_UP, then formatted. "12345.6" gives 123.456, which gives "123.46". Non-numeric text,
     * including text with commas, gives "0.00".
     */
    public static String getDividedRoundedValue(String input) {
        try {
            return getRoundedValue(new BigDecimal(input).divide(new BigDecimal(100)).setScale(4, RoundingMode.HALF_UP).doubleValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    /**
     * Same as getDividedRoundedValue, parsed back to a double. Failure gives 0.
     */
    public static Double getDividedRoundedValueDouble(String input) {
        try {
            return Double.parseDouble(getRoundedValue(new BigDecimal(input).divide(new BigDecimal(100)).setScale(4, RoundingMode.HALF_UP).doubleValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0d;
    }

    /**
     * Same as getDividedRoundedValue, then passed through CustomNumberFormat.formatValue. Failure
     * gives "0.00" unformatted.
     */
    public static String getFormattedDividedRoundedValue(String input) {
        try {
            return CustomNumberFormat.formatValue(getRoundedValue(new BigDecimal(input).divide(new BigDecimal(100)).setScale(4, RoundingMode.HALF_UP).doubleValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    public static String get100DividedRoundedValue(String input) {
        try {
            return getRoundedValue(new BigDecimal(input).divide(new BigDecimal(100)).setScale(4, RoundingMode.HALF_UP).doubleValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    /**
     * Same division, rounded to two places as a double through getRoundedValueDouble.
     */
    public static double get100DividedRoundedValueDouble(String input) {
        try {
            return getRoundedValueDouble(new BigDecimal(input).divide(new BigDecimal(100)).setScale(4, RoundingMode.HALF_UP).doubleValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0d;
    }

    /**
     * The double is turned into a BigDecimal from its exact binary value before dividing, so the
     * four-place rounding starts from that value.
     */
    public static String get100DividedRoundedValue(double input) {
        try {
            return getRoundedValue(new BigDecimal(input).divide(new BigDecimal(100)).setScale(4, RoundingMode.HALF_UP).doubleValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    /**
     * Amount to whole cents with HALF_UP: "12.345" gives 1234.5, which gives "1235". Invalid text
     * gives "".
     */
    public static String get100MultiplyRoundedValue(String input) {
        try {
            return new BigDecimal(input).multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Double form: 2.5 gives "250". A null input fails inside the try and gives "".
     */
    public static String get100MultiplyRoundedValue(Double input) {
        try {
            return new BigDecimal(input).multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isTablet(Context ctx) {
        // The screen-layout bits are masked to the size field and compared with 4 and with
        // SCREENLAYOUT_SIZE_LARGE.
        boolean xlarge = ((ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((ctx.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Trims trailing zeros only from text that contains a point: "12.500" gives "12.5", "12.00"
     * gives "12", and "1200" is left untouched.
     */
    public static String trimTrailingZero(String str) {
        if (!str.trim().isEmpty()) {
            if (!str.contains(".")) {
                return str;
            }
            return str.replaceAll("0*$", "").replaceAll("\\.$", "");
        }
        return str;
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal form. toPlainString keeps 100.0 as
     * "100" instead of "1E+2".
     */
    protected String getDecimalStripTrailingZeros(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /**
     * Commas are removed first. Text that is still not a number throws NumberFormatException to
     * the caller.
     */
    public static String getDecimalStripTrailingZeros(String value) {
        if (value.isEmpty()) {
            return "";
        }
        value = value.replaceAll(",", "");
        return new BigDecimal(value).stripTrailingZeros().toPlainString();
    }

    /**
     * Empty text stays empty. Anything else goes through trimTrailingZero.
     */
    public static String sriteZeros(String input) {
        if (input.isEmpty()) {
            return "";
        }
        return trimTrailingZero(input);
    }

    /**
     * Rounds toward positive infinity: (1.231, 2) gives "1.24", while (-1.239, 2) gives "-1.23".
     */
    protected String getDecimalValue(double value, int length) {
        return BigDecimal.valueOf(value).setScale(length, RoundingMode.CEILING).toString();
    }

    /**
     * Positive values only. Zero and negatives give "".
     */
    protected String getDecimalValue(double value) {
        if (value > 0) return getRoundedValue(value);
        else return "";
    }

    /**
     * Non-zero values become a double string rounded to two places, so 12 gives "12.0".
     */
    protected String getDecimalValueNonZero(double value) {
        if (value != 0) {
            return String.valueOf(getRoundedValueDouble(value));
        } else {
            return "";
        }
    }

    /**
     * Cents to units. Unlike getValueLongStringToDoubleStringNonZero, a point is not stripped, so
     * "12.5" fails parsing and gives 0.
     */
    protected double getValueLongStringToDouble(String value) {
        double input = 0;
        try {
            if (value != null && !value.isEmpty()) {
                input = (((Long.parseLong(value) / 100.0) - 0));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return input;
    }

    protected void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public void hideViews(ArrayList<View> views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    protected void visibleViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void visibleViews(ArrayList<View> views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The user's phone mask in lower case, with each "x" turned into "9": "(xxx) xxx-xxxx" gives
     * "(999) 999-9999". A blank or unreadable setting falls back to the default constant.
     */
    public String getPhoneFormat() {
        String userFormat;
        try {
            userFormat = SettingsManagerKt.userSettings(this).getPhone_format().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            userFormat = "";
        }
        String phoneFormat = ConstantData.DEFAULT_PHONE_FORMATE;
        try {
            if (!userFormat.trim().isEmpty()) {
                phoneFormat = userFormat.replace("x", "9");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return phoneFormat;
    }


    /**
     * The float is widened to double and rounded to two places with HALF_EVEN, so 1.5f gives
     * "1.50". The ".00" append covers outputs that have no point.
     */
    public static String getRoundedValue(float input) {
        String displayString = "";
        try {
            displayString = new BigDecimal(input).setScale(2, RoundingMode.HALF_EVEN).toString();
        } catch (Exception e) {
            try {
                double result = input * 100;
                displayString = String.format(Locale.US, "%.2f", Math.round(result) / 100.0);
            } catch (Exception e2) {
                double result = input * 100;
                displayString = String.format(Locale.US, "%.2f", Math.round(result) / 100.0);
            }
        }
        if (!displayString.contains(".")) {
            displayString = displayString + ".00";
        }
        return displayString;
    }

    /**
     * Two decimals with HALF_UP formatting, in the US locale so the separator is always a point:
     * 10 gives "10.00", and 3.14159 gives "3.14".
     */
    public static String getRoundedValue(double input) {
        String displayString = "";
        try {
            double result = input * 100;
            displayString = String.format(Locale.US, "%.2f", result / 100);
        } catch (Exception e) {
            try {
                displayString = new BigDecimal(input).setScale(2, RoundingMode.HALF_EVEN).toString();
            } catch (Exception e2) {
                double result = (input * 100);
                displayString = String.format(Locale.US, "%.2f", result / 100);
            }
        }
        if (!displayString.contains(".")) {
            displayString = displayString + ".00";
        }
        return displayString;
    }

    /**
     * Three decimals, so 1.23456 gives "1.235". The fallback rounds toward positive infinity.
     */
    public static String getRoundedThreeDecimalValue(double input) {
        String displayString = "";
        try {
            double result = input * 100;
            displayString = String.format(Locale.US, "%.3f", result / 100);
        } catch (Exception e) {
            e.printStackTrace();
            displayString = new BigDecimal(input).setScale(3, RoundingMode.CEILING).toString();
        }
        if (!displayString.contains(".")) {
            displayString = displayString + ".00";
        }
        return displayString;
    }

    /**
     * Four decimals, so 1.23456 gives "1.2346". The fallback rounds toward positive infinity.
     */
    public static String getRoundedFourDecimalValue(double input) {
        String displayString = "";
        try {
            double result = input * 100;
            displayString = String.format(Locale.US, "%.4f", result / 100);
        } catch (Exception e) {
            e.printStackTrace();
            displayString = new BigDecimal(input).setScale(4, RoundingMode.CEILING).toString();
        }
        if (!displayString.contains(".")) {
            displayString = displayString + ".00";
        }
        return displayString;
    }

    /**
     * Rounds to three places as a double: 1.23456 × 1000 = 1234.56, which rounds to 1235 and gives
     * 1.235.
     */
    public static double getRoundedValueThreeDouble(double input) {
        double displayString = 0;
        try {
            displayString = Math.round(input * 1000) / 1000.0;
        } catch (Exception e) {
            e.printStackTrace();
            displayString = Double.parseDouble(new BigDecimal(input).setScale(3, RoundingMode.CEILING).toString());
        }
        return displayString;
    }

    /**
     * Commas are removed, then the exact decimal is rounded with HALF_EVEN: "1,234.565" gives
     * "1234.56", and "2.675" gives "2.68". The input must be numeric after comma removal.
     */
    public static String getRoundedValue(String input) {
        String displayString = "";
        input = input.replaceAll(",", "");
        try {
            displayString = new BigDecimal(input).setScale(2, RoundingMode.HALF_EVEN).toString();
        } catch (Exception e) {
            try {
                double result = (Double.parseDouble(input) * 100);
                displayString = String.format(Locale.US, "%.2f", result / 100);
            } catch (Exception e2) {
                double result = (Double.parseDouble(input) * 100);
                displayString = String.format(Locale.US, "%.2f", result / 100);
            }
        }
        if (!displayString.contains(".")) {
            displayString = displayString + ".00";
        }
        return displayString;
    }

    /**
     * Rounds half up to two places as a double: 1.236 × 100 gives 124, which gives 1.24.
     */
    public static double getRoundedValueDouble(double input) {
        double displayString = 0;
        try {
            displayString = Math.round(input * 100) / 100.0;
        } catch (Exception e) {
            e.printStackTrace();
            displayString = Double.parseDouble(new BigDecimal(input).setScale(2, RoundingMode.CEILING).toString());
        }
        return displayString;
    }


    /**
     * Rounds to four places, then formats: 1.23456 × 10000 = 12345.6, which gives 12346, then
     * "1.2346".
     */
    public static String get4RoundedValue(double input) {
        String displayString = "";
        try {
            double result = (input * 10000);
            displayString = String.format(Locale.US, "%.4f", Math.round(result) / 10000.0);
        } catch (Exception e) {
            e.printStackTrace();
            displayString = new BigDecimal(input).setScale(4, RoundingMode.CEILING).toString();
        }

        if (!displayString.contains(".")) {
            displayString = displayString + ".00";
        }

        return displayString;
    }

    /**
     * Commas are removed, and unparseable text counts as 0, giving "0.0000".
     */
    public static String get4RoundedValue(String strValue) {
        double input = 0;
        try {
            input = (Double.parseDouble(strValue.replaceAll(",", "")));


        } catch (Exception e) {
            e.printStackTrace();

        }
        String displayString = "";
        try {
            double result = (input * 10000);
            displayString = String.format(Locale.US, "%.4f", Math.round(result) / 10000.0);
        } catch (Exception e) {
            e.printStackTrace();
            displayString = new BigDecimal(input).setScale(4, RoundingMode.CEILING).toString();
        }
        return displayString;
    }

    /**
     * Rounds to two places, then formats with one decimal: 3.26 gives "3.3".
     */
    public static String getRoundedSingletdecimalValue(double input) {
        String displayString = "";
        try {
            double result = (input * 100);
            displayString = String.format(Locale.US, "%.1f", Math.round(result) / 100.0);
        } catch (Exception e) {
            e.printStackTrace();
            displayString = new BigDecimal(input).setScale(1, RoundingMode.CEILING).toString();
        }
        // Every ".0" is removed, so "2.0" gives "2" and "100.0" gives "100".
        if (displayString.contains(".")) {
            displayString = displayString.replace(".0", "");
        }
        return displayString;
    }

    public static String removeZeroDecimal(String totalPice) {
        return trimTrailingZero(totalPice);
    }


    /**
     * Plain double-to-string, so very small values come out in scientific form, such as 0.0001
     * giving "1.0E-4".
     */
    public static String getLocationString(double input) {

        try {
            return input + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return input + "";
    }

    /**
     * Cuts at the last point with no rounding: "12.99" gives "12".
     */
    public static String getDoubleToLong(String string) {
        if (string.contains(".")) {
            return string.substring(0, string.lastIndexOf("."));
        }
        return string;
    }

    /**
     * Line total in cents: unit cost in cents divided by 100 and rounded, times quantity, plus
     * markup percent when asked. Unit cost "1250", quantity "3" and markup "10" give 37.50 + 3.75
     * = 41.25, which gives "4125". An empty quantity gives "".
     */
    public static String getTotalFromImportItem(ImportData item, boolean withMarkupIncluded) {
        if (item.getQuantity().isEmpty()) return "";
        double input = 0;
        try {
            input = (Double.parseDouble(item.getUnit_cost()) / 100);
            input = getRoundedValueDouble(input);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        double qty = 0;
        try {
            qty = (Double.parseDouble(item.getQuantity()));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        double markup = 0;

        double unitCost = input * qty;
        if (withMarkupIncluded) {
            try {
                markup = Double.parseDouble(item.getMarkup());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Markup is a percent of the line total, not of the unit cost. An unparseable markup
            // counts as 0.
            double getMarkup = markup * unitCost / 100;

            unitCost = unitCost + getMarkup;
        }
        // Rounded to the nearest whole cent.
        return String.valueOf(Math.round(getRoundedValueDouble(unitCost) * 100));
    }

    /**
     * Labels a service ticket "ST# id: title", or just the title when the id is empty or "0".
     */
    public static String getSTTimeCardName(ServiceTicketsData item) {
        if (checkIdIsEmpty(item.getCompany_ticket_id())) {
            return item.getTitle();
        } else {
            return "ST# " + item.getCompany_ticket_id() + ": " + item.getTitle();
        }
    }

    /**
     * "name (code)", or just the name when the code is empty or "0".
     */
    public static String getCostCodeTimeCardName(CodeCostData item) {
        if (checkIdIsEmpty(item.getCsi_code())) {
            return item.getCsi_name();
        } else {
            return item.getCsi_name() + " (" + item.getCsi_code() + ")";
        }
    }

    /**
     * Only ids made entirely of digits count as real projects. Anything else, including "", is
     * generic.
     */
    public static boolean isGenericProject(ProjectData item) {
        if (item.getId().matches("\\d+")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Keeps only non-digit characters: "A1b2" gives "Ab".
     */
    public static String removeAllDigit(String input) {
        char[] chars = input.toCharArray();
        String output = "";
        for (int i = 0; i < chars.length; i++) {
            if (!Character.isDigit(chars[i])) {
                output = output + chars[i];
            }
        }
        return output;
    }

    /**
     * Opens an http or https link through a chooser, then through a direct view intent if no
     * chooser target resolves. Each failure shows a toast instead of throwing.
     */
    protected void openVimeoUrl(String url) {
        try {
            // Check if URL is valid
            if (url == null || !url.startsWith("http")) {
                ContractorApplication.showToast(this, "Invalid Vimeo URL", true);
                return;
            }

            Intent openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            // Create a chooser dialog to let user select app
            Intent chooserIntent = Intent.createChooser(openIntent, "Open with");

            // Check if there's an app to handle this intent
            if (chooserIntent.resolveActivity(getPackageManager()) != null) {
                startActivity(chooserIntent);
            } else {
                // If no app found, try to open in browser
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (browserIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(browserIntent);
                } else {
                    // If neither works, show error
                    ContractorApplication.showToast(this, "No browser or Vimeo app installed", true);
                }
            }
        } catch (Exception e) {
            ContractorApplication.showToast(this, "Error opening link", true);
            e.printStackTrace();
        }
    }

    /**
     * Finds a tab whose text or tag equals type, ignoring case. A tab with null text throws before
     * its tag is checked.
     */
    protected boolean isTabAvailable(CustomLanguageTabLayout bottom_tabs, String type) {
        for (int i = 0; i < bottom_tabs.getTabCount(); i++) {
            TabLayout.Tab tab = bottom_tabs.getTabAt(i);
            if (tab != null && Objects.requireNonNull(tab.getText()).toString().equalsIgnoreCase(type)) {
                return true;
            } else if (tab != null && tab.getTag() != null && Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes only the first matching tab. Errors are printed.
     */
    public void removeTab(CustomLanguageTabLayout bottom_tabs, String type) {
        try {
            for (int i = 0; i < bottom_tabs.getTabCount(); i++) {
                TabLayout.Tab tab = bottom_tabs.getTabAt(i);
                if (tab != null && Objects.requireNonNull(tab.getText()).toString().equalsIgnoreCase(type)) {
                    bottom_tabs.removeTab(tab);
                    return;
                } else if (tab != null && tab.getTag() != null && Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase(type)) {
                    bottom_tabs.removeTab(tab);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A position with no tab throws inside the try and is only printed.
     */
    public void selectTab(CustomLanguageTabLayout bottom_tabs, int pos) {
        try {
            bottom_tabs.getTabAt(pos).select();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when nothing matches, so a miss looks the same as a match on the first tab.
     */
    protected int getTabPosition(CustomLanguageTabLayout bottom_tabs, String type) {
        try {
            for (int i = 0; i < bottom_tabs.getTabCount(); i++) {
                TabLayout.Tab tab = bottom_tabs.getTabAt(i);
                if (tab != null && Objects.requireNonNull(tab.getText()).toString().equalsIgnoreCase(type)) {
                    return i;
                } else if (tab != null && tab.getTag() != null && Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase(type)) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same search and same 0-on-miss rule as getTabPosition.
     */
    public int getTabIndex(CustomLanguageTabLayout bottom_tabs, String type) {
        try {
            for (int i = 0; i < bottom_tabs.getTabCount(); i++) {
                TabLayout.Tab tab = bottom_tabs.getTabAt(i);
                if (tab != null && Objects.requireNonNull(tab.getText()).toString().equalsIgnoreCase(type)) {
                    return i;
                } else if (tab != null && tab.getTag() != null && Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase(type)) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Multi-line invoice label using the prefixed invoice id. With a project, customer then
     * project follow on their own lines. Without one, the bare customer name follows, with the
     * company in parentheses. "INV-7", total "150000", customer "Firm", project "Roof" gives "Inv.
     * #INV-7 ($…)\nFirm\nRoof".
     */
    public String getInvoicePaymentRef(InvoiceData invoiceData) {
        String str = "";
        double dbl_ap_total = 0.0;
        try {
            dbl_ap_total = Double.parseDouble(invoiceData.getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String total_amt = "0.00";
        try {
            total_amt = getRoundedValue(dbl_ap_total / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        str = "Inv. #" + invoiceData.getPrefix_company_invoice_id() + " (" + currentCurrencySign + CustomNumberFormat.formatValue(total_amt) + ") ";
        if (!checkIsEmpty(invoiceData.getProject_name())) {
            if (!checkIsEmpty(invoiceData.getCustomer_name())) {
                str = str + "\n" + invoiceData.getCustomer_name();
            }
            str = str + "\n" + invoiceData.getProject_name();
        } else {
            if (!checkIsEmpty(invoiceData.getCustomer_name_only())) {
                str = str + "\n" + invoiceData.getCustomer_name_only();
            }
            if (!checkIsEmpty(invoiceData.getCustomer_company())) {
                str = str + " (" + invoiceData.getCustomer_company() + ") ";
            }
        }
        return str.trim();
    }

    /**
     * Payment form of the invoice label. It uses the plain invoice id and puts the project line
     * before the customer.
     */
    public String getInvoicePaymentRefPaymentData(PaymentData invoiceData) {
        String str = "";
        double dbl_ap_total = 0.0;
        try {
            dbl_ap_total = Double.parseDouble(invoiceData.getInvoice_total());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String total_amt = "0.00";
        try {
            total_amt = getRoundedValue(dbl_ap_total / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        str = "Inv. #" + invoiceData.getCompany_invoice_id() + " (" + currentCurrencySign + CustomNumberFormat.formatValue(total_amt) + ") ";
        if (!checkIsEmpty(invoiceData.getProject_name())) {
            str = str + "\n" + invoiceData.getProject_name();
            if (!checkIsEmpty(invoiceData.getCustomer_name())) {
                str = str + "\n" + invoiceData.getCustomer_name();
            }
        } else {
            if (!checkIsEmpty(invoiceData.getCustomer_name_only())) {
                str = str + "\n" + invoiceData.getCustomer_name_only();
            }
            if (!checkIsEmpty(invoiceData.getCustomer_company())) {
                str = str + " (" + invoiceData.getCustomer_company() + ") ";
            }
        }
        return str.trim();
    }

    /**
     * Exact lower-case "gst" gives "GST". Any other value, or missing settings, gives "Tax".
     */
    public String getTaxFormatLabel() {
        if ((SettingsManagerKt.userSettings(this) != null) && SettingsManagerKt.userSettings(this).getTax_format().equals("gst")) {
            return "GST";
        }
        return "Tax";
    }

    protected void clearGlobalProject() {
        LocalBroadCastHelper.clearGlobalProjectBroadCast(this);
    }

    /**
     * The employee is passed to the email screen through the application's model map under "data",
     * not as an intent extra.
     */
    public void mailTo(Employee data) {
        application.getModelTypeMap().put("data", data);
        Intent intent = new Intent(this, SendEmailActivity.class);
        intent.putExtra("forEmail", true);
        startActivity(intent);
    }

    /**
     * Saves the popup so onActivityResult can dismiss it, then opens the directory picker with
     * code 1111. The shared selection map is cleared first so earlier picks do not carry over.
     */
    public void onShareLinkEmail(String s, ShareLinkPopup shareLinkPopup) {
        this.shareLinkPopup = shareLinkPopup;
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent = new Intent(this, SelectDirectory.class);
            ConstantData.seletedHashMap.clear();
            intent.putExtra("screen", "shareLink");
            intent.putExtra("selectedSpiner", "shareLink");
            intent.putExtra("subject", "Shared Link");
            intent.putExtra("shareLink", s);
            intent.putExtra("isEdit", true);
            intent.putExtra("AppAccess", true);
            startActivityForResult(intent, 1111);
        }

    }

    ShareLinkPopup shareLinkPopup;

    /**
     * Uses the service ticket's own cust_* address, laid out like getAddress. Only when all of
     * those are blank does it fall back to the customer's address1, city, state and zip.
     */
    protected String getOtherAddress(ServiceTicketsData data) {
        String addrss = "";
        if (!data.getCust_street().trim().isEmpty()) {
            addrss = data.getCust_street().trim();
        }
        if (!data.getCust_street2().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getCust_street2().trim();
            } else {
                addrss = addrss + "\n" + data.getCust_street2().trim();
            }
        }
        if (!data.getCust_city().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getCust_city().trim();
            } else {
                addrss = addrss + "\n" + data.getCust_city().trim();
            }
        }
        if (!data.getCust_state().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getCust_state().trim();
            } else {
                if (!data.getCust_city().trim().isEmpty()) {
                    addrss = addrss.trim() + ", " + data.getCust_state().trim();
                } else {
                    addrss = addrss + "\n" + data.getCust_state().trim();
                }
            }
        }
        if (!data.getCust_zip().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getCust_zip().trim();
            } else {
                addrss = addrss + " " + data.getCust_zip().trim();
            }
        }
        if (addrss.isEmpty()) {

            {
                if (!data.getCust_address1().trim().isEmpty()) {
                    if (addrss.isEmpty()) {
                        addrss = data.getCust_address1().trim();
                    } else {
                        addrss = addrss + "\n" + data.getCust_address1().trim();
                    }
                }
            }
            if (!data.getCustomer_city().trim().isEmpty()) {
                if (addrss.isEmpty()) {
                    addrss = data.getCustomer_city().trim();
                } else {
                    addrss = addrss + "\n" + data.getCustomer_city().trim();
                }
            }
            // In the fallback the state follows the city after a space, not a comma.
            if (!data.getCustomer_state().trim().isEmpty()) {
                if (addrss.isEmpty()) {
                    addrss = data.getCustomer_state().trim();
                } else {
                    addrss = addrss + " " + data.getCustomer_state().trim();

                }
            }
            if (!data.getCustomer_zip().trim().isEmpty()) {
                if (addrss.isEmpty()) {
                    addrss = data.getCustomer_zip().trim();
                } else {
                    addrss = addrss + " " + data.getCustomer_zip().trim();
                }
            }
        }
        return addrss.trim();
    }

    /**
     * Estimate address laid out like getAddress, read from the est_* fields.
     */
    protected String getOtherAddress(EstimateData data) {
        String addrss = "";
        if (!data.getEst_street1().trim().isEmpty()) {
            addrss = data.getEst_street1().trim();
        }
        if (!data.getEst_street2().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getEst_street2().trim();
            } else {
                addrss = addrss + "\n" + data.getEst_street2().trim();
            }
        }
        if (!data.getEst_city().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getEst_city().trim();
            } else {
                addrss = addrss + "\n" + data.getEst_city().trim();
            }
        }
        if (!data.getEst_state().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getEst_state().trim();
            } else {
                if (!data.getEst_city().trim().isEmpty()) {
                    addrss = addrss.trim() + ", " + data.getEst_state().trim();
                } else {
                    addrss = addrss + "\n" + data.getEst_state().trim();
                }
            }
        } else {
            // With no state but a city and a zip, a comma is added after the city, so "Dover" and
            // "19901" give "Dover, 19901".
            if (!data.getEst_city().trim().isEmpty() && !data.getEst_zip().trim().isEmpty()) {
                addrss = addrss.trim() + ",";
            }
        }
        if (!data.getEst_zip().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getEst_zip().trim();
            } else {
                addrss = addrss + " " + data.getEst_zip().trim();
            }
        }
        return addrss.trim();
    }

    /**
     * Project address laid out like getAddress. The " ," cleanup applies only to the two street
     * lines.
     */
    protected String getProjectAddress(ProjectData data) {
        String addrss = "";
        if (!data.getAddress1().trim().isEmpty()) {
            addrss = data.getAddress1().trim().replace(" ,", ",");
        }
        if (!data.getAddress2().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getAddress2().trim().replace(" ,", ",");
            } else {
                addrss = addrss + "\n" + data.getAddress2().trim().replace(" ,", ",");
            }
        }
        if (!data.getCity().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getCity().trim();
            } else {
                addrss = addrss + "\n" + data.getCity().trim();
            }
        }
        if (!data.getState().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getState().trim();
            } else {
                if (!data.getCity().trim().isEmpty()) {
                    addrss = addrss.trim() + ", " + data.getState().trim();
                } else {
                    addrss = addrss + "\n" + data.getState().trim();
                }

            }
        }

        if (!data.getZip().trim().isEmpty()) {
            if (addrss.isEmpty()) {
                addrss = data.getZip().trim();
            } else {
                addrss = addrss + " " + data.getZip().trim();
            }
        }
        return addrss.trim();
    }

    /**
     * Fetches module settings, updates the cached custom-id state for key, and passes the parsed
     * custom-field list to the listener. The listener is called only when the reply has the
     * custom-field key. A parse failure there sends an empty list. A null module does nothing.
     */
    public void getDBIDSettings(Modules menuModule, String key, boolean isShowLoading, CustomIdListener customIdListener) {
        if (menuModule == null) return;
        CommonApisCalls.getModuleSetting(this, menuModule.getModule_key(), menuModule.getModule_id(), isShowLoading, response -> {
            try {
                JSONObject responseobj = new JSONObject(response);
                try {
                    updateCustomId(responseobj, menuModule, key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (responseobj.has("custom_field_form_json_decode")) {
                    try {
                        String custom_field_form_json_decode = responseobj.getString("custom_field_form_json_decode");
                        ArrayList<CustomField> customFields = new Gson().fromJson(custom_field_form_json_decode, new TypeToken<ArrayList<CustomField>>() {
                        }.getType());
                        customIdListener.onSuccess(response, customFields);
                    } catch (Exception e) {
                        e.printStackTrace();
                        customIdListener.onSuccess(response, new ArrayList<>());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Fetches settings only when the cached custom flag is empty or "2". Errors are ignored.
     */
    protected void getModuleSetting(Modules menuModule, String key) {
        if (menuModule == null) return;

        CustomIdModel customIdModel = application.getCustomIdModel(menuModule.getModule_key());
        if (customIdModel.getCustom().isEmpty() || customIdModel.getCustom().equalsIgnoreCase("2")) {

            CommonApisCalls.getModuleSetting(this, false, menuModule.getModule_key(), menuModule.getModule_id(), new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject responseobj = new JSONObject(response);
                        updateCustomId(responseobj, menuModule, key);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String response) {

                }
            });
        }
    }

    /**
     * Copies the value under key into the module's cached custom flag, then sets the next id from
     * last_primary_id. A failure reading the cache stops early. An empty last_primary_id sets the
     * next id to "".
     */
    private void updateCustomId(JSONObject responseobj, Modules menuModule, String key) {
        CustomIdModel customIdModel = null;
        try {
            customIdModel = application.getCustomIdModel(menuModule.getModule_key());
            if (responseobj.has(key)) {
                customIdModel.setCustom(responseobj.getString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            if (responseobj.has("last_primary_id")) {
                if (responseobj.getString("last_primary_id").isEmpty()) {
                    customIdModel.setNextId("");
                    return;
                }
                try {
                    // "41" with need_to_increment "1" gives "42", and without the flag it gives
                    // "41". Text that is not a number gives "" here.
                    long nextDBId = responseobj.getLong("last_primary_id");
                    if (responseobj.has("need_to_increment")) {
                        if (responseobj.getString("need_to_increment").equalsIgnoreCase("1")) {
                            nextDBId = nextDBId + 1;
                        }
                    }
                    customIdModel.setNextId(String.valueOf(nextDBId));
                } catch (Exception e) {
                    e.printStackTrace();
                    customIdModel.setNextId("");
                }

                // When need_to_increment is present and not "1", the raw text replaces the numeric
                // value. So "A-12", which the numeric step turned into "", ends up as "A-12".
                try {
                    if (responseobj.has("need_to_increment")) {
                        if (!responseobj.getString("need_to_increment").equalsIgnoreCase("1")) {
                            try {
                                customIdModel.setNextId(responseobj.getString("last_primary_id"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Callback for getDBIDSettings, receiving the raw reply and its parsed custom fields.
     */
    public interface CustomIdListener {
        void onSuccess(String response, ArrayList<CustomField> customField);
    }

    /**
     * Checks only non-empty, valid emails, sending the trimmed, lower-cased address. The warning
     * row is shown with the server's message only when the bounce status is "1". It is hidden for
     * any other status, an empty reply, a parse error or an error callback.
     */
    public void checkEmailBounce(String email, LinearLayout ll_email, CustomTextView customTextView) {
        if (!email.isEmpty() && ConstantData.isEmailValid(email)) {
            CommonApisCalls.checkEmailBounce(this, email.trim().toLowerCase(), new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String response) {
                    if (!response.isEmpty()) {
                        try {
                            EmailBounceModelResponse bounceResponse = new Gson().fromJson(response, EmailBounceModelResponse.class);
                            if (bounceResponse.getData().getEmail_bounce_status().equals("1")) {
                                ll_email.setVisibility(View.VISIBLE);
                                customTextView.setText(bounceResponse.getData().getBounce_message());
                            } else {
                                ll_email.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ll_email.setVisibility(View.GONE);
                        }
                    } else {
                        ll_email.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String response) {
                    ll_email.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Returns the text without digits. A null name throws inside the try and gives "".
     */
    public String getCharFromStr(String lName) {
        try {
            return removeAllDigit(lName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Fades the view in over 100 ms. It is made visible right after the animation starts, so it
     * appears at once and fades from transparent.
     */
    public void showBottomView(View view){
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(100);
        view.startAnimation(fadeIn);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
