/*
 * Serves as the common parent for the app's screens: onCreate loads shared session state from the
 * application object (user settings, currency sign, logged-in user, API service) and builds one
 * full-screen loading dialog that later calls show and hide. Static helpers turn stored cent
 * strings into two- or four-place decimal text and back, test widgets and ids for emptiness, build
 * name and address strings, and hide the keyboard. Instance helpers check module access against
 * the application's module table, open a record screen from a module key (fetching the record
 * first where its subtype picks the screen), and download a PDF through the permission helper and
 * a background task before offering it for sharing. startActivityForResult is rerouted through a
 * launcher registered in onCreate, which keeps the request code in REQ_CODE and replays the result
 * into onActivityResult.
 */
package com.torvenor.activity;

import static android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;

import android.annotation.SuppressLint;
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
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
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
import com.torvenor.apis.PostRequest;
import com.torvenor.bills.BillPreviewActivity;
import com.torvenor.calender.NewCalendarEvent;
import com.torvenor.change_order.CORPreviewActivity;
import com.torvenor.change_order.ChangeOderPreviewActivity;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.LocalBroadCastHelper;
import com.torvenor.common.TaskExecutor;
import com.torvenor.common.TaskRunner;
import com.torvenor.correspondence.ComplianceNoticePreviewActivity;
import com.torvenor.correspondence.RIFPreviewActivity;
import com.torvenor.correspondence.ScheduleNoticePreviewActivity;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.MultiLineEditTextView;
import com.torvenor.daily_logs.DailyLogsPreviewActivity;
import com.torvenor.dashboard.MainActivity;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.dialog_activity.SendEmailActivity;
import com.torvenor.directory.ContractorPreviewActivity;
import com.torvenor.directory.LeadPreviewActivity;
import com.torvenor.directory.MiscPreviewActivity;
import com.torvenor.directory.customer.CustomerPreviewActivity;
import com.torvenor.directory.employee.EmployeePreviewActivity;
import com.torvenor.directory.vendor.VendorPreviewActivity;
import com.torvenor.employee_writeups.EmployeeWriteUpsPreviewActivity;
import com.torvenor.equipment_log.EquipmentLogsPreviewActivity;
import com.torvenor.estimate.EstimatePreviewActivity;
import com.torvenor.expenses.ExpensePreviewActivity;
import com.torvenor.form_checklist.AdvancedFormActivity;
import com.torvenor.form_checklist.BasicFormActivity;
import com.torvenor.incident_merge.PreviewIncidentActivity;
import com.torvenor.inspection.InspectionPreviewActivity;
import com.torvenor.invoice.InvoicePreviewActivity;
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
import com.torvenor.model.SaftyMeetingData;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.model.SubContracteFragmentData;
import com.torvenor.model.SubmittalDetail;
import com.torvenor.model.TimeCardUpdateResponce;
import com.torvenor.model.ToDoData;
import com.torvenor.model.Types;
import com.torvenor.model.User;
import com.torvenor.model.VehicleLogsData;
import com.torvenor.model.WorkOrderData;
import com.torvenor.model.WritesUpsData;
import com.torvenor.model.formsAndCheckListDetailResponse;
import com.torvenor.notes.NotePreviewActivity;
import com.torvenor.opportunity.OpportunityPreviewActivity;
import com.torvenor.payment.PaymentPreviewActivity;
import com.torvenor.permit.PermitPreviewActivity;
import com.torvenor.projects.ProjectPreviewActivity;
import com.torvenor.punchlist.PunchlistPreviewActivity;
import com.torvenor.purchese_order.PurchaseOrderPreviewActivity;
import com.torvenor.safety_meetings.SafetyMeetingPreviewActivity;
import com.torvenor.service.APIService;
import com.torvenor.service_ticket.ServiceTicketPreviewActivity;
import com.torvenor.subconractor.SubContractsPreviewActivity;
import com.torvenor.submittals.SubmittalPreviewActivity;
import com.torvenor.time_card.CrewSheetActivity;
import com.torvenor.time_card.EmployeeTimeCardActivity;
import com.torvenor.time_card.NewCrewEmployeeTimeCard;
import com.torvenor.todos.TodoPreviewActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.DataTransfer;
import com.torvenor.utility.PermissionHelper;
import com.torvenor.utility.SharedPreferenceHelper;
import com.torvenor.vehicle_log.VehicleLogPreviewActivity;
import com.torvenor.work_order.WorkOrderPreviewActivity;
import com.torvenor.utility.MyBuildConfig;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gun0912.tedpermission.PermissionListener;
import com.jakewharton.processphoenix.ProcessPhoenix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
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

/**
 * Screens extend this class and inherit the fields filled in onCreate; application, mAPIService,
 * loginUserData and progressbarfull are only set once super.onCreate has run, so subclasses must
 * call it before using them.
 */
@SuppressLint("ClickableViewAccessibility")
public class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity ";
    /**
     * Request code sent by requestPermission; onRequestPermissionsResult forwards results to
     * isPermissionGranted only for this code.
     */
    public static final int READ_WRITE_STORAGE = 52;
    /**
     * Taken from the static MainActivity.finalContex in onCreate; a failed cast is caught and
     * leaves this null, so callers must check it.
     */
    public MainActivity mainAvtivity;
    /**
     * isBaseOpen blocks a second launch while a guarded screen is open: the calendar branch of
     * openModualItem and onShareLinkEmail set it before launching, and onActivityResult clears it
     * on any result. isQBUser and isUnitProgressing are only set in onCreate from the user
     * settings and stay false when settings are missing.
     */
    public boolean isEditMode = false, isBaseOpen = false, isQBUser = false/*for quick book*/, isUnitProgressing = false/*for unit progressive billing*/;
    int downloadIdOne;
    public LinearLayout ll_action_button;
    public ImageView iv_action_edit, iv_action_action, iv_action_black,
            iv_arrow1, iv_arrow2, iv_arrow3, iv_arrow4, iv_arrow5;
    public Modules menuModule;
    /**
     * Read from the user data in onCreate; stays null if that lookup throws.
     */
    public ProjectsModules projectsModules;
    /**
     * Static, so every screen shares one value; each onCreate that finds user settings overwrites
     * it with the trimmed currency setting, and it stays "$" until the first such screen. The
     * invoice reference builders prefix amounts with it.
     */
    public static String currentCurrencySign = "$";


    /**
     * Rounds the number of columns that fit across the screen to the nearest whole number: width
     * in dp is pixels divided by density, then +0.5 and truncation. Example: 1080 px at density
     * 2.625 is about 411.4 dp; with 120 dp columns that is 3.43, plus 0.5 is 3.93, giving 3.
     */
    public static int calculateNoOfColumns(Context context, float columnWidthDp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
        return (int) (screenWidthDp / columnWidthDp + 0.5);
    }

    /**
     * Sizes the list to the full height of all its rows so it does not scroll on its own: each row
     * is built through the adapter, measured and summed, and the dividers between rows are added.
     * A list without an adapter is left as it is.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // The width spec carries the list's current width but in UNSPECIFIED mode, so rows measure
        // at their natural width; before the list is laid out getWidth is 0.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        // The previous row view is passed back as convertView, so a recycling adapter may return
        // the same view for every row; each is measured before the next call reuses it.
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, view, listView);
            // Only the first returned view gets explicit layout params; with a recycling adapter
            // later rows are that same view and keep them.
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Example: three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px. The
        // computed height replaces whatever height the list had.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }


    /**
     * Returns false at the first permission not granted. Below API 23, or when context or
     * permissions is null, it returns true without checking anything.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Opens the system insert-contact screen prefilled from the employee; nothing is written until
     * the user saves there. Name, email, company and title go in as plain extras, while phones,
     * photo and, on most devices, a structured address go in as data rows in the DATA extra.
     */
    public static void saveToDevice(AppCompatActivity activity, Employee employee, Bitmap photo) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, employee.getFirst_name() + " " + employee.getLast_name());
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, employee.getEmail());
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
        intent.putExtra(ContactsContract.Intents.Insert.COMPANY, employee.getCompany_name());
        intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, employee.getTitle());
        ArrayList<ContentValues> contactData = new ArrayList<>();
        //Work mobile number type
        ContentValues phone = new ContentValues();
        // Three phone rows are added whether or not the employee has a value for each, tagged work
        // mobile, work and work fax.
        phone.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        phone.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE);
        phone.put(ContactsContract.CommonDataKinds.Phone.NUMBER, (employee.getPhone()));
        contactData.add(phone);
        //Work number type
        ContentValues phone2 = new ContentValues();
        phone2.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        // The extension and cell values are joined with no separator, so extension "12" and cell
        // "5551234" become "125551234".
        phone2.put(ContactsContract.CommonDataKinds.Phone.NUMBER, employee.getPhone_ext() + employee.getCell());
        phone2.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
        contactData.add(phone2);
        //Work fax number type
        ContentValues phone3 = new ContentValues();
        phone3.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        phone3.put(ContactsContract.CommonDataKinds.Phone.NUMBER, employee.getFax());
        phone3.put(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK);
        contactData.add(phone3);
        // The photo row is only added when a bitmap is given; it carries PNG bytes from
        // bitmapToByteArray.
        if (photo != null) {
            ContentValues photoRow = new ContentValues();
            photoRow.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE);
            photoRow.put(ContactsContract.CommonDataKinds.Photo.PHOTO, bitmapToByteArray(photo));
            contactData.add(photoRow);
        }
        // Builds one flat postal line from address1, adding city and state only when address1 does
        // not already contain them, and moving the zip to the end after " - ". Example:
        // "<street>", "<city>", "<state>", "<zip>" gives "<street>, <city>, <state> - <zip>"; if
        // address1 already holds the city it is not repeated.
        String postalAd = employee.getAddress1();
        if (!postalAd.contains(employee.getCity())) {
            postalAd = postalAd.trim() + ", " + employee.getCity();
        }
        if (!postalAd.contains(employee.getState())) {
            postalAd = postalAd.trim() + ", " + employee.getState();
        }
        if (!postalAd.contains(employee.getZip())) {
            postalAd = postalAd + " - " + employee.getZip();
        } else {
            // When the zip is already inside the text, every occurrence is cut out and it is
            // appended once at the end, so "<city> <zip> <state>" becomes "<city>  <state> -
            // <zip>".
            postalAd = postalAd.replace(employee.getZip(), "") + " - " + employee.getZip();
        }
        // When this device check matches, only the flat POSTAL text is sent; otherwise a
        // structured postal row is added as well.
        if (Build.BRAND.toLowerCase().contains("OnePlus") || Build.MANUFACTURER.contains("OnePlus") || Build.DEVICE.contains("OnePlus")) {
            intent.putExtra(ContactsContract.Intents.Insert.POSTAL, postalAd);
        } else {
            // The structured row holds street, city and postcode, each only when non-null; the
            // state reaches the contact only through the flat POSTAL text put next to it.
            ContentValues value = new ContentValues();
            value.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
            if (employee.getAddress1() != null) {
                value.put(ContactsContract.CommonDataKinds.StructuredPostal.STREET, employee.getAddress1());
            }
            if (employee.getCity() != null) {
                value.put(ContactsContract.CommonDataKinds.StructuredPostal.CITY, employee.getCity());
            }
            if (employee.getZip() != null) {
                value.put(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, employee.getZip());
            }
            intent.putExtra(ContactsContract.Intents.Insert.POSTAL, postalAd);
            contactData.add(value);
        }
        // The DATA extra of ContactsContract.Intents.Insert takes an ArrayList of ContentValues
        // rows, one per data item.
        intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, contactData);
        activity.startActivity(intent);
    }

    /**
     * Writes one structured postal row straight into the contacts provider for an existing raw
     * contact, using street1 rather than the address1 used by saveToDevice. Writing there needs
     * the contacts write permission; the uri returned by insert is not used.
     */
    public static void insertPostalAddress(ContentResolver resolver, long rawContactId, Employee employee) {
        ContentValues values = new ContentValues();
        values.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE);
        values.put(ContactsContract.CommonDataKinds.StructuredPostal.CITY, employee.getCity());
        values.put(ContactsContract.CommonDataKinds.StructuredPostal.STREET, employee.getStreet1());
        values.put(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE, employee.getZip());
        resolver.insert(ContactsContract.Data.CONTENT_URI, values);
    }

    /**
     * Returns null for a null bitmap. PNG is lossless, so Android ignores the quality argument of
     * 80 here.
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
        return stream.toByteArray();
    }

    /**
     * Walks the whole view tree depth-first and clears focus on each AppCompatEditText leaf;
     * containers are only descended into, not cleared themselves.
     */
    public static void clearFocus(ViewGroup rootView) {
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View child = rootView.getChildAt(i);
            if (child instanceof ViewGroup) {
                clearFocus((ViewGroup) child);
            } else {
                if (child instanceof AppCompatEditText) {
                    child.clearFocus();
                }
            }
        }
    }

    /**
     * Built once per screen on the first DateFormatter call from the application's date format; a
     * later change to that format is not picked up by this instance.
     */
    CustomDateFormat formatter;

    /**
     * Needs application, which onCreate sets, so calling it before onCreate throws.
     */
    public SimpleDateFormat DateFormatter() {
        if (formatter == null) {
            formatter = new CustomDateFormat(application.getDateFormat());
        }

        return formatter;
    }

    /**
     * Clears focus and then adds the no-suggestions flag to the input type, so the keyboard offers
     * no word suggestions the next time the field is edited.
     */
    public static void clearFocus(View view) {
        view.clearFocus();
        if (view instanceof CustomEditText) {
            CustomEditText editText = (CustomEditText) view;
            if (editText.isFocusable()) {
                editText.setInputType(editText.getInputType() | TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            }
        }
        // This branch runs for every TextView whatever its focusability, so it can set the flag
        // even where the CustomEditText check above skipped it.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setInputType(textView.getInputType() | TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        }
    }

    /**
     * Hides the keyboard for whichever view holds focus and then clears that focus. Each step has
     * its own try so a failure in one does not skip the next; with no focused view nothing is
     * hidden.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (imm != null && activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(Objects.requireNonNull(activity.getCurrentFocus()).getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (activity.getCurrentFocus() != null) {
                Objects.requireNonNull(activity.getCurrentFocus()).clearFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the dialog window's focused view, since a dialog has its own window and focus. With
     * nothing focused there, requireNonNull throws and is caught, leaving the keyboard as it was.
     */
    public static void hideSoftKeyboard(Dialog dialog, Activity activity) {
        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (imm != null) {
                imm.hideSoftInputFromWindow(Objects.requireNonNull(dialog.getWindow().getCurrentFocus()).getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Objects.requireNonNull(dialog.getWindow().getCurrentFocus()).clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the hide to the main thread's queue, so it runs after the current message finishes and
     * may be called from any thread; the two variants below work the same way.
     */
    public static void hideSoftKeyboardRunnable(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            hideSoftKeyboard(activity);
        });
    }

    public static void hideSoftKeyboardRunnable(Dialog dialog, Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            hideSoftKeyboard(dialog, activity);
        });
    }

    public static void hideSoftKeyboardRunnable(Activity activity, View editText) {
        new Handler(Looper.getMainLooper()).post(() -> {
            hideSoftKeyboard(activity, editText);
        });
    }

    /**
     * Uses the given view's window token, so the keyboard hides even when that view is not the
     * focused one; focus is still cleared on the activity's focused view.
     */
    public static void hideSoftKeyboard(Activity activity, View editText) {
        InputMethodManager imm = null;
        try {
            imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (activity.getCurrentFocus() != null) {
                activity.getCurrentFocus().clearFocus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts whitespace-only text as empty; null text returns false, so a field with no text
     * object is not reported as empty.
     */
    public static boolean checkIsEmpty(CustomEditText et_project) {
        return et_project.getText() != null && et_project.getText().toString().trim().isEmpty();
    }

    /**
     * Goes through the String overload, so null text counts as empty here, unlike the
     * CustomEditText version.
     */
    public static boolean checkIsEmpty(MultiLineEditTextView et_project) {
        return checkIsEmpty(et_project.getText());
    }

    /**
     * No trim here, so text of only spaces counts as filled; the next overload behaves the same.
     */
    public static boolean checkIsEmpty(LinearEditTextView et_project) {
        return et_project.getText().isEmpty();
    }

    public static boolean checkIsEmpty(ItemMultiLineEditTextView et_project) {
        return et_project.getText().isEmpty();
    }

    public static boolean checkIsEmpty(CustomTextView et_project) {
        return et_project.getText() != null && et_project.getText().toString().trim().isEmpty();
    }

    /**
     * Follows the CustomEditText rule: blank after trim is empty, null text is not.
     */
    public static boolean checkIsEmpty(TextView et_project) {
        return et_project.getText() != null && et_project.getText().toString().trim().isEmpty();
    }

    /**
     * Null, or blank after trim, counts as empty.
     */
    public static boolean checkIsEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * Null, "" and "0" all mean no id; " 0" and "00" count as real ids because there is no trim or
     * number parse.
     */
    public static boolean checkIdIsEmpty(String id) {
        return id == null || (id.equalsIgnoreCase("") || id.equalsIgnoreCase("0"));
    }

    /**
     * Reads through getText(TextView), which trims and turns a null view into "", so " 0 " and a
     * missing view both count as empty.
     */
    public static boolean checkIdIsEmpty(TextView id) {
        String idStr = getText(id);
        return idStr.equalsIgnoreCase("") || idStr.equalsIgnoreCase("0");
    }

    /**
     * Normalizes an id: null, "" and "0" become "", anything else passes through unchanged.
     */
    public static String getIdString(String id) {
        if (id == null)
            return "";
        return (id.equalsIgnoreCase("") || id.equalsIgnoreCase("0")) ? "" : id;
    }

    /**
     * A null widget yields "". The CustomEditText, CustomTextView, LinearEditTextView and TextView
     * versions trim; the MultiLineEditTextView one does not.
     */
    public static String getText(CustomEditText et_project) {
        return et_project == null ? "" : Objects.requireNonNull(et_project.getText()).toString().trim();
    }

    public static String getText(MultiLineEditTextView et_project) {
        return et_project == null || et_project == null ? "" : et_project.getText();
    }

    public static String getText(CustomTextView et_project) {
        return et_project == null ? "" : et_project.getText().toString().trim();
    }

    public static String getText(LinearEditTextView et_project) {
        return et_project == null ? "" : et_project.getText().trim();
    }

    public static String getText(TextView et_project) {
        return et_project == null ? "" : Objects.requireNonNull(et_project.getText()).toString().trim();
    }

    /**
     * Places the group indicator near the right edge: left bound is screen width minus 70 scaled
     * by density, right bound width minus 15 scaled. Example: width 1080 at density 3 gives bounds
     * 870 to 1035 px.
     */
    protected static void setExpandableListArrow(Activity activity, ExpandableListView elvMenu) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        elvMenu.setIndicatorBounds(
                width - GetDipsFromPixel(activity, 70), width
                        - GetDipsFromPixel(activity, 15)
        );
    }

    /**
     * Multiplies the value by the display density and rounds to nearest through +0.5 and
     * truncation. Example: 15 at density 2.75 is 41.25, plus 0.5 is 41.75, giving 41.
     */
    public static int GetDipsFromPixel(Context context, float pixels) {
        // Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        return (int) (pixels * scale + 0.5f);
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline and truncates instead of rounding. Example:
     * 10 dp at 420 dpi is 26.25, giving 26.
     */
    public static int convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }


    /**
     * Hides the parent row when the text is blank after trim and shows it otherwise; a parent that
     * is not a LinearLayout is left alone. The TextView overload below does the same.
     */
    public static void checkTextViewEmpty(CustomTextView customTextView) {
        if (customTextView.getText().toString().trim().isEmpty()) {
            if (customTextView.getParent() instanceof LinearLayout) {
                ((LinearLayout) customTextView.getParent()).setVisibility(View.GONE);
            }
        } else {
            if (customTextView.getParent() instanceof LinearLayout) {
                ((LinearLayout) customTextView.getParent()).setVisibility(View.VISIBLE);
            }
        }
    }

    public static void checkTextViewEmpty(TextView customTextView) {
        if (customTextView.getText().toString().trim().isEmpty()) {
            if (customTextView.getParent() instanceof LinearLayout) {
                ((LinearLayout) customTextView.getParent()).setVisibility(View.GONE);
            }
        } else {
            if (customTextView.getParent() instanceof LinearLayout) {
                ((LinearLayout) customTextView.getParent()).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Passes an empty date pattern, so no date_added_files value is derived for files that lack
     * one.
     */
    public static ArrayList<ImageSelect> getAttachmentList(ArrayList<AWS_FileData> attachmentFileList) {
        return getAttachmentList(attachmentFileList, "");
    }

    /**
     * Maps each uploaded file record to an ImageSelect marked uploaded, not new and not deleted,
     * with isFiles true for any extension ConstantData.isImage rejects. A null list gives an empty
     * list.
     */
    public static ArrayList<ImageSelect> getAttachmentList(ArrayList<AWS_FileData> attachmentFileList, String DateTypeFiles) {
        ArrayList<ImageSelect> item_files_share = new ArrayList<>();
        if (attachmentFileList != null) {
            for (int i = 0; i < attachmentFileList.size(); i++) {
                AWS_FileData item_files = attachmentFileList.get(i);
                // The extension comes from the file path and decides both isFiles and the stored
                // extension.
                String type = ConstantData.getExtension(item_files.getFile_path());
                boolean isFiles = !ConstantData.isImage(type);
                ImageSelect imageData = new ImageSelect();
                imageData.setDeleted(false);
                imageData.setFiles(isFiles);
                imageData.setUrl(item_files.getFile_path());
                imageData.setNew(false);
                imageData.setNotes(item_files.getNotes());
                imageData.setUploaded(true);
                imageData.setImageName(item_files.getFile_name());
                imageData.setPath(item_files.getFile_path());
                imageData.setDate_modified(item_files.getDate_modified());
                imageData.setImageData(item_files);
                imageData.setPrimary_id(item_files.getPrimary_id());
                imageData.setRefrence_img_id(item_files.getRefrence_img_id());
                imageData.setDate_added(item_files.getDate_added());
                // A missing date_added_files is derived only when a pattern is given: the part of
                // date_added before the first space is reformatted through
                // ConstantData.getFormattedDate between the given pattern and yyyy-MM-dd. Any
                // failure is caught and leaves the field unset.
                if (item_files.getDate_added_files().isEmpty() && !DateTypeFiles.isEmpty()) {
                    try {
                        String dateString = item_files.getDate_added().split(" ")[0].trim();
                        if (!dateString.trim().isEmpty()) {
                            String date = ConstantData.getFormattedDate(DateTypeFiles, "yyyy-MM-dd", dateString);
                            imageData.setDate_added_files(date);
                            // The derived value is also written back into the source record, so
                            // later calls on the same list take the else branch and reuse it.
                            item_files.setDate_added_files(date);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    imageData.setDate_added_files(item_files.getDate_added_files());
                }
                imageData.setIs_file_shared(item_files.getIs_file_shared());
                imageData.setExtention(type);
                imageData.setId(item_files.getImage_id());
                imageData.setExtention(type);
                // A record that already carries an ImageSelect contributes that object instead,
                // and the one built above is dropped.
                if (item_files.getImageSelect() != null) {
                    item_files_share.add(item_files.getImageSelect());
                } else {
                    item_files_share.add(imageData);
                }
            }
        }
        return item_files_share;
    }

    /**
     * Converts one record the way getAttachmentList does, but without primary id, without date
     * derivation, and without preferring an ImageSelect stored on the record.
     */
    public static ImageSelect getImageSelect(AWS_FileData item_files) {
        String type = ConstantData.getExtension(item_files.getFile_path());
        boolean isFiles = !ConstantData.isImage(type);
        ImageSelect imageData = new ImageSelect();
        imageData.setDeleted(false);
        imageData.setFiles(isFiles);
        imageData.setUrl(item_files.getFile_path());
        imageData.setNew(false);
        imageData.setDate_modified(item_files.getDate_modified());
        imageData.setNotes(item_files.getNotes());
        imageData.setUploaded(true);
        imageData.setImageName(item_files.getFile_name());
        imageData.setPath(item_files.getFile_path());
        imageData.setImageData(item_files);
        imageData.setRefrence_img_id(item_files.getRefrence_img_id());
        imageData.setDate_added(item_files.getDate_added());
        imageData.setDate_added_files(item_files.getDate_added_files());
        imageData.setId(item_files.getImage_id());
        imageData.setIs_file_shared(item_files.getIs_file_shared());
        imageData.setExtention(type);
        return imageData;
    }

    /**
     * Same mapping for a files-and-photos record; the source goes in through setFilesAndPhotosData
     * instead of setImageData, and no reference image id is copied.
     */
    public static ImageSelect getImageSelect(FilesAndPhotosData filesData) {
        String type = ConstantData.getExtension(filesData.getFile_path());
        boolean isFiles = !ConstantData.isImage(type);
        ImageSelect imageData = new ImageSelect();
        imageData.setDate_modified(filesData.getDate_modified());
        imageData.setDeleted(false);
        imageData.setFiles(isFiles);
        imageData.setUrl(filesData.getFile_path());
        imageData.setNew(false);
        imageData.setNotes(filesData.getNotes());
        imageData.setUploaded(true);
        imageData.setImageName(filesData.getFile_name());
        imageData.setPath(filesData.getFile_path());
        imageData.setFilesAndPhotosData(filesData);
        imageData.setDate_added(filesData.getDate_added());
        imageData.setDate_added_files(filesData.getDate_added_files());
        imageData.setId(filesData.getImage_id());
        imageData.setIs_file_shared(filesData.getIs_file_shared());
        imageData.setExtention(type);
        return imageData;
    }

    /**
     * Uses display_name when it is non-empty, else first and last name joined and trimmed, so a
     * missing last name leaves no trailing space.
     */
    public static String getName(Employee employee) {
        return employee.getDisplay_name().isEmpty() ? (employee.getFirst_name() + " " + employee.getLast_name()).trim() : employee.getDisplay_name();
    }

    /**
     * Puts the person's name on the first line and the company on the second. Examples: "A", "B",
     * "Co" gives "A B\nCo"; blank names give just "Co"; a blank company gives just "A B".
     */
    public static String getCustomerNameAsFormat(String first_name, String last_name, String company_name) {
        String name = (first_name + " " + last_name).trim();
        // With an empty last name only the trimmed first name is used.
        if (last_name.trim().isEmpty()) {
            name = first_name.trim();
        }
        return checkIsEmpty(company_name) ? name : (name.isEmpty() ? company_name : name + "\n" + company_name).trim();
    }

    /**
     * Passes an already joined name as the first name with an empty last name.
     */
    public static String getCustomerNameAsFormat(String firstLastName, String company_name) {
        return getCustomerNameAsFormat(firstLastName, "", company_name);
    }

    /**
     * Lets a focused multi-line field scroll its own text: while it has focus, each touch asks the
     * parent not to intercept, so an enclosing scroll container does not take the gesture.
     * Returning false leaves normal edit-text handling in place.
     */
    public static void setMultiNoteListener(CustomEditText customEditText) {
        customEditText.setOnTouchListener((v, event) -> {
            if (customEditText.hasFocus()) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_SCROLL:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                }
            }
            return false;
        });
    }

    /**
     * Blocks parent interception on every touch whether or not the field has focus.
     */
    public static void setMultiNoteListenerWithoutFocus(CustomEditText customEditText) {
        customEditText.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_SCROLL:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    return true;
                // Returning true for ACTION_UP consumes the release, so the field's own touch
                // handling does not see it.
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
            }
            return false;
        });

    }

    /**
     * Gives a TextView its own scrolling and keeps the parent from intercepting while a finger is
     * down; on ACTION_UP interception is allowed again. Returning false lets the view handle the
     * touch as usual.
     */
    public static void enableScroll(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setMovementMethod(new ScrollingMovementMethod());
        }
        view.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });
    }

    /**
     * For get Module Access
     */
    public static boolean hasReadAccess(Modules menuModule) {
        // Any value except null, "" and "0" grants access, so "2" counts too, whereas
        // hasAccessRead further down needs exactly "1". hasFullAccess applies the same rule to
        // can_write.
        return !checkIdIsEmpty(menuModule.getCan_read());
    }

    public static boolean hasFullAccess(Modules menuModule) {
        return !checkIdIsEmpty(menuModule.getCan_write());
    }

    /**
     * Builds a one-line invoice label. The total is stored in cents, so it is divided by 100 and
     * rounded to two places; unparsable text falls back to 0 and "0.00". Example: total "123456"
     * for invoice 7 gives "Inv. #7 ($" + formatValue("1234.56") + ") - <project> - <customer>".
     */
    public static String getInvoicePaymentRefEdit(InvoiceData invoiceData) {
        double finalBalance = 0;
        try {
            finalBalance = Double.parseDouble(invoiceData.getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String total = "0.00";
        try {
            total = getRoundedValue(finalBalance / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String ref = "Inv. #" + invoiceData.getCompany_invoice_id() + " (" + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(total) + ")";
        // A blank project name drops the project segment, leaving only the customer after the
        // amount.
        if (checkIsEmpty(invoiceData.getProject_name())) {
            ref += " - " + (invoiceData.getCustomer_name());

        } else {
            ref += " - " + (invoiceData.getProject_name()) + " - " + (invoiceData.getCustomer_name());


        }
        return ref;
    }

    /**
     * Cent string to two-place decimal text through get100DividedRoundedValue.
     */
    public static String getValueLongStringToDoubleString(String value) {
        return get100DividedRoundedValue(value);
    }

    /**
     * Turns decimal text into a cents value printed as a double: "12.5" gives 1250.0, printed
     * "1250.0". Null or empty gives "", unparsable text counts as 0, and zero or negative results
     * give "0".
     */
    public static String getValueString(String value) {
        String CostValue = "";
        double CostValue2 = 0;
        try {
            if (value != null && !value.isEmpty()) {
                try {
                    CostValue2 = Double.parseDouble(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                CostValue2 = CostValue2 * 100;
                if (CostValue2 > 0) {
                    CostValue = CostValue2 + "";
                } else {
                    CostValue = "0";
                }
            }


        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return CostValue;
    }


    /**
     * Builds "first last (contact)". When the first name is empty the last name moves into its
     * place, so "", "B", "C" gives "B (C)". With both names empty the trimmed contact name alone
     * is returned.
     */
    public static String getDisplayName(String firstName, String lastName, String contactName) {
        String dispaly_name = "";
        if (firstName.isEmpty() && !lastName.isEmpty()) {
            firstName = lastName;
            lastName = "";
        }

        if (!firstName.isEmpty()) {
            dispaly_name = firstName;
            if (!checkIsEmpty(lastName)) {
                dispaly_name = dispaly_name + " " + lastName;
            }
            if (!checkIsEmpty(dispaly_name)) {
                if (!checkIsEmpty(contactName)) {
                    dispaly_name = dispaly_name + " (" + contactName + ")";
                }
            }
        }
        return (!dispaly_name.trim().isEmpty() ? dispaly_name : contactName).trim();
    }

    /**
     * for round off value
     */
    public static String getRoundedValue(double counttotal) {
        String sCounttotal = "";
        try {
            // Multiplying by 100 and dividing back leaves the value unchanged apart from
            // floating-point noise; the rounding itself comes from %.2f, which rounds half up.
            // Locale.US pins the dot, while the variants below format with the device's default
            // locale.
            double value = counttotal * 100;
            // Rounds to 2 places with a dot as the decimal separator. Whole numbers gain ".00" only when the
            // formatted text has no dot. Example: 12.5 gives "12.50".
            sCounttotal = String.format(Locale.US, "%.2f", value / 100);
        } catch (Exception e) {
            e.printStackTrace();
            // If formatting throws, BigDecimal rounds toward positive infinity instead, so 1.231
            // would give 1.24.
            sCounttotal = new BigDecimal(counttotal)
                    .setScale(2, RoundingMode.CEILING).toString();
        }
        if (!sCounttotal.contains(".")) {
            sCounttotal = sCounttotal + ".00";
        }
        return sCounttotal;
    }

    /**
     * Three-place version; it formats with the default locale, and text without a dot gets ".00"
     * appended as in the two-place version.
     */
    public static String getRoundedThreeDecimalValue(double counttotal) {
        String sCounttotal = "";
        try {
            double value = counttotal * 100;
            sCounttotal = String.format("%.3f", value / 100);
        } catch (Exception e) {
            e.printStackTrace();
            sCounttotal = new BigDecimal(counttotal)
                    .setScale(3, RoundingMode.CEILING).toString();
        }
        if (!sCounttotal.contains(".")) {
            sCounttotal = sCounttotal + ".00";
        }
        return sCounttotal;
    }

    /**
     * Four-place version of the same steps.
     */
    public static String getRoundedFourDecimalValue(double counttotal) {
        String sCounttotal = "";
        try {
            double value = counttotal * 100;
            sCounttotal = String.format("%.4f", value / 100);
        } catch (Exception e) {
            e.printStackTrace();
            sCounttotal = new BigDecimal(counttotal)
                    .setScale(4, RoundingMode.CEILING).toString();
        }
        if (!sCounttotal.contains(".")) {
            sCounttotal = sCounttotal + ".00";
        }
        return sCounttotal;
    }

    /**
     * Parses the text and formats it to two places. Null or non-numeric text makes parseDouble
     * throw, and the BigDecimal fallback then throws too, so the exception reaches the caller.
     */
    public static String getRoundedValue(String value) {
        String sCounttotal = "";

        try {
            double counttotal = Double.parseDouble(value);
            counttotal = counttotal * 100;
            sCounttotal = String.format("%.2f", counttotal / 100);
        } catch (Exception e) {
            e.printStackTrace();
            sCounttotal = new BigDecimal(value)
                    .setScale(2, RoundingMode.CEILING).toString();
        }
        if (!sCounttotal.contains(".")) {
            sCounttotal = sCounttotal + ".00";
        }
        return sCounttotal;
    }

    /**
     * Rounds to four places with Math.round, which rounds halves toward positive infinity, then
     * formats. Example: 1.23456 × 10000 is 12345.6, rounds to 12346, giving "1.2346".
     */
    public static String get4RoundedValue(double value) {
        String sCounttotal = "";
        try {
            double rounded = Math.round(value * 10000) / 10000.0;
            sCounttotal = String.format("%.4f", rounded);
        } catch (Exception e) {
            e.printStackTrace();
            sCounttotal = new BigDecimal(value)
                    .setScale(4, RoundingMode.CEILING).toString();
        }
        if (!sCounttotal.contains(".")) {
            sCounttotal = sCounttotal + ".00";
        }
        return sCounttotal;
    }

    /**
     * Unparsable text counts as 0 and gives "0.0000"; unlike the double overload, no ".00" step
     * follows.
     */
    public static String get4RoundedValue(String value) {
        String sCounttotal = "";
        double counttotal = 0;
        try {
            counttotal = Double.parseDouble(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            double rounded = Math.round(counttotal * 10000) / 10000.0;
            sCounttotal = String.format("%.4f", rounded);
        } catch (Exception e) {
            e.printStackTrace();
            sCounttotal = new BigDecimal(counttotal)
                    .setScale(4, RoundingMode.CEILING).toString();
        }

        return sCounttotal;
    }

    /**
     * Rounds to two places, formats to one, then removes every ".0" in the text. Examples: 2.04
     * gives "2.0" then "2"; 2.96 gives "3.0" then "3"; 1.5 stays "1.5".
     */
    public static String getRoundedSingletdecimalValue(double value) {
        String sCounttotal = "";
        try {
            double rounded = Math.round(value * 100) / 100.0;
            sCounttotal = String.format("%.1f", rounded);
        } catch (Exception e) {
            e.printStackTrace();
            sCounttotal = new BigDecimal(value)
                    .setScale(1, RoundingMode.CEILING).toString();
        }
        if (sCounttotal.contains(".")) {
            sCounttotal = sCounttotal.replace(".0", "");
        }
        return sCounttotal;
    }

    /**
     * Strips a dot followed only by zeros at the end: "5.00" gives "5"; "5.50" and "5." are
     * unchanged.
     */
    public static String removeZeroDecimal(String value) {
        return value.replaceAll("\\.0+$", "");
    }

    /**
     * The value is multiplied as a float and Math.round(float) returns an int, so results saturate
     * at Integer.MAX_VALUE once the input passes about 21.47 million. Example: 1.5f gives "1.50".
     */
    public static String getRoundedValue(float counttotal) {
        String sCounttotal = "";
        try {
            double value = Math.round(counttotal * 100) / 100.0;
            sCounttotal = String.format("%.2f", value);
        } catch (Exception e) {
            e.printStackTrace();
            sCounttotal = new BigDecimal(counttotal)
                    .setScale(2, RoundingMode.CEILING).toString();
        }
        if (!sCounttotal.contains(".")) {
            sCounttotal = sCounttotal + ".00";
        }
        return sCounttotal;
    }

    /**
     * Returns a double rounded to two places through Math.round. Example: 3.14159 × 100 is
     * 314.159, rounds to 314, giving 3.14.
     */
    public static double getRoundedValueDouble(double counttotal) {
        double sCounttotal = 0;
        try {
            sCounttotal = counttotal * 100;
            sCounttotal = (Math.round(sCounttotal) / 100.0);
        } catch (Exception e) {
            e.printStackTrace();
            sCounttotal = Double.parseDouble(new BigDecimal(counttotal)
                    .setScale(2, RoundingMode.CEILING) + "");
        }

        return sCounttotal;
    }

    /**
     * Three-place version: 3.14159 × 1000 is 3141.59, rounds to 3142, giving 3.142.
     */
    public static double getRoundedValueThreeDouble(double counttotal) {
        double sCounttotal = 0;
        try {
            sCounttotal = counttotal * 1000;
            sCounttotal = (Math.round(sCounttotal) / 1000.0);
        } catch (Exception e) {
            e.printStackTrace();
            sCounttotal = Double.parseDouble(new BigDecimal(counttotal)
                    .setScale(3, RoundingMode.CEILING) + "");
        }

        return sCounttotal;
    }

    /**
     * Plain Double.toString text, so 12.5 gives "12.5", and values under 0.001 or from ten million
     * up come out in exponent form such as "1.0E-4".
     */
    public static String getLocationString(double counttotal) {
        String sCounttotal = "";
        try {
            sCounttotal = counttotal + "";
        } catch (Exception e) {
            e.printStackTrace();
            sCounttotal = counttotal + "";
        }
        return sCounttotal;
    }

    /**
     * Cuts at the last dot without rounding or parsing: "12.99" gives "12", "1.2.3" gives "1.2",
     * and text without a dot is returned as is.
     */
    public static String getDoubleToLong(String doubleStr) {
        if (doubleStr.contains(".")) {
            int index = doubleStr.lastIndexOf(".");
            doubleStr = doubleStr.substring(0, index);
        }
        return doubleStr;

    }


    /**
     * Looks up a type name by id, case-insensitively, taking the first match. A null list, an id
     * that checkIdIsEmpty treats as empty, or no match give "".
     */
    public static String getItemTypeName(ArrayList<Event_types> event_types, String id) {
        String name = "";

        if (event_types != null && !checkIdIsEmpty(id)) {

            for (int i = 0; i < event_types.size(); i++) {

                Event_types event_type = event_types.get(i);
                if (event_type.getId().equalsIgnoreCase(id)) {
                    name = event_type.getValue();
                    break;
                }
            }
        }
        return name;
    }

    /**
     * Builds "Ins. #<id>: <date> - <type>", or "Ins. #<id>: <type>" when the date is blank; null
     * data gives "".
     */
    public static String getRefInspection(InspectionData inspectionData) {
        String ref = "";
        if (inspectionData != null) {
            ref = "Ins. #" + (inspectionData.getCompany_inspection_id()) + ": ";
            if (checkIsEmpty(inspectionData.getInspection_date()))
                ref = ref + (inspectionData.getInspection_type());
            else
                ref = ref + (inspectionData.getInspection_date()) + " - " + (inspectionData.getInspection_type());
        }
        return ref;
    }

    /**
     * Strips markup with Jsoup and returns the visible text.
     */
    public static String html2text(String html) {
        String textHtml = Jsoup.parse(html).text();
        // Markup that holds an embedded frame but no text returns "1", so such content does not
        // come back as blank.
        if (html.contains("iframe") && textHtml.isEmpty())
            textHtml = "1";


        return textHtml;

    }

    public static boolean isAdditionContact(Employee modelType) {
        return !checkIdIsEmpty(modelType.getContact_id());
    }

    /**
     * Reads the isDetail extra, treating a missing extra as true.
     */
    public static boolean isDetail(Intent intent) {
        return intent.getBooleanExtra("isDetail", true);
    }

    /**
     * Computes an imported line total in cents. Unit cost is in cents, so it is divided by 100 and
     * rounded to two places; quantity and markup percent are parsed with failures counting as 0.
     * Example: unit cost "1250", quantity "3", markup "10" gives 12.50 × 3 = 37.50, plus 10% is
     * 41.25, returned as "4125". An empty quantity returns "" before any parsing.
     */
    public static String getTotalFromImportItem(ImportData importData, boolean ismarkup) {
        if (importData.getQuantity().isEmpty()) {
            return "";
        }
        double unit_cost = 0;
        try {
            unit_cost = Double.parseDouble(importData.getUnit_cost());
            unit_cost = unit_cost / 100;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        unit_cost = getRoundedValueDouble(unit_cost);
        double qty = 0;
        try {
            qty = Double.parseDouble(importData.getQuantity());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        double markup = 0;

        double total = (unit_cost * qty);
        // Markup is applied only when asked for, as a percent of the subtotal.
        if (ismarkup) {
            try {
                markup = Double.parseDouble(importData.getMarkup());
            } catch (Exception e) {
                e.printStackTrace();
            }
            total = total + (total * markup) / 100;
        }
        // The rounded total is scaled back to cents and cast to long, which truncates any
        // remaining fraction.
        return ((long) (getRoundedValueDouble(total) * 100)) + "";
    }

    /**
     * Prefixes "ST# <id>: " to the title unless the ticket id is null, "" or "0".
     */
    public static String getSTTimeCardName(ServiceTicketsData timecards) {
        String st_name = "";
        if (checkIdIsEmpty(timecards.getCompany_ticket_id())) {
            st_name = timecards.getTitle();
        } else {
            st_name = "ST# " + timecards.getCompany_ticket_id() + ": " + (timecards.getTitle());
        }
        return st_name;
    }

    /**
     * Appends the code in brackets after the name unless the code is null, "" or "0".
     */
    public static String getCostCodeTimeCardName(CodeCostData codecosts) {
        String costcode_name = "";
        if (checkIdIsEmpty(codecosts.getCsi_code())) {
            costcode_name = codecosts.getCsi_name();
        } else {
            costcode_name = codecosts.getCsi_name() + " (" + codecosts.getCsi_code() + ")";
        }
        return costcode_name;
    }


    /**
     * A project is generic when its id is not made only of digits; "" is generic too, since the
     * pattern needs at least one digit. Example: "12" is not generic, "gen_1" is.
     */
    public static boolean isGenericProject(ProjectData projectData) {

        return !projectData.getId().matches("\\d+");

    }


    /**
     * Keeps every non-digit character in order, so "ab12c3" gives "abc".
     */
    public static String removeAllDigit(String data) {
        String abc = "";
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (!Character.isDigit(chars[i])) {
                abc = abc + chars[i];
            }
        }
        return abc;
    }

    /**
     * Multi-line address: address1, address2 and city each on their own line, state joined to the
     * city with ", " or on its own line without a city, and zip after a space. Example:
     * "<street>", "", "<city>", "<state>", "<zip>" gives "<street>\n<city>, <state> <zip>". Blank
     * parts are skipped.
     */
    public static String getAddress(Employee object) {
        String address = "";
        if (!object.getAddress1().trim().isEmpty()) {
            // Replacing " ," with "," removes a space left before a comma in the stored text; the
            // zip is not cleaned this way.
            address = object.getAddress1().trim().replace(" ,", ",");
        }
        if (!object.getAddress2().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getAddress2().trim().replace(" ,", ",");
            } else
                address = address + "\n" + object.getAddress2().trim().replace(" ,", ",");

        }
        if (!object.getCity().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getCity().trim().replace(" ,", ",");
            } else
                address = address + "\n" + object.getCity().trim().replace(" ,", ",");

        }
        if (!object.getState().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getState().trim().replace(" ,", ",");
            } else if (!object.getCity().trim().isEmpty()) {
                address = address.trim() + ", " + object.getState().trim().replace(" ,", ",");
            } else
                address = address + "\n" + object.getState().trim().replace(" ,", ",");

        }
        if (!object.getZip().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getZip().trim();
            } else
                address = address + " " + object.getZip().trim();

        }
        return address.trim();
    }

    /**
     * Single-line form of getAddress: the same parts joined with ", " instead of line breaks, so
     * the example there gives "<street>, <city>, <state> <zip>".
     */
    public static String getAddress2(Employee object) {
        String address = "";

        if (!object.getAddress1().trim().isEmpty()) {
            address = object.getAddress1().trim().replace(" ,", ",");
        }
        if (!object.getAddress2().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getAddress2().trim().replace(" ,", ",");
            } else
                address = address + ", " + object.getAddress2().trim().replace(" ,", ",");

        }
        if (!object.getCity().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getCity().trim().replace(" ,", ",");
            } else
                address = address + ", " + object.getCity().trim().replace(" ,", ",");

        }
        if (!object.getState().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getState().trim().replace(" ,", ",");
            } else if (!object.getCity().trim().isEmpty()) {
                address = address.trim() + ", " + object.getState().trim().replace(" ,", ",");
            } else
                address = address + ", " + object.getState().trim().replace(" ,", ",");

        }
        if (!object.getZip().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getZip().trim();
            } else
                address = address + " " + object.getZip().trim();

        }
        return address.trim();
    }


    /**
     * Cent string to two-place text, empty when there is nothing to show. Any fraction is cut
     * before parsing, so "1250.7" reads as 1250 and gives "12.50"; null, empty, unparsable, zero
     * and negative values give "".
     */
    public static String getValueLongStringToDoubleStringNonZero(String value) {
        double CostValue = 0;
        try {
            if (value != null && !value.isEmpty()) {
                CostValue = 0;
                if (value.contains("."))
                    value = value.substring(0, value.indexOf("."));
                long costV = Long.parseLong(value);
                CostValue = costV / 100.0 - CostValue;

            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String CostValueStr = "";

        if (CostValue > 0) {
            try {
                CostValueStr = getRoundedValue(CostValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return CostValueStr;
    }


    @Override
    protected void attachBaseContext(Context base) {
        // Copies the current configuration and pins font scale to 1.0, so the system text-size
        // setting does not change this app's text size; other settings such as locale carry over.
        Configuration override = new Configuration(base.getResources().getConfiguration());
        override.fontScale = 1.0f;
        // applyOverrideConfiguration only works before the activity's resources are first created,
        // which is why it runs at the very start.
        applyOverrideConfiguration(override);
        super.attachBaseContext(base);
    }

    /**
     * Saves the bitmap into the shared media store and returns its content uri; every call adds a
     * new entry titled "Title" that nothing here removes.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Context information
     */
    public Context context;
    public SharedPreferenceHelper sharedPreferenceHelper;
    public ContractorApplication application;
    DataTransfer dataTransfer;
    public User loginUserData;
    /**
     * One full-screen loading dialog per screen, built in onCreate and shown and hidden through
     * showLoading and hideLoading.
     */
    public Dialog progressbarfull;

    /**
     * API Rest Client
     */
    public APIService mAPIService;
    public int IdLength = 21;
    /**
     * Request code of the launch in flight through resultHandler, -1 when none; only one pending
     * code is held, so a second launch before the first result arrives replaces it.
     */
    public int REQ_CODE = -1;
    /**
     * Registered in onCreate, since activity result launchers must be registered before the
     * activity reaches STARTED.
     */
    private ActivityResultLauncher<Intent> resultHandler;
    /**
     * appended, modulename, moduleItemId and company_pdf_id hold the PDF request that getpdfUrl
     * prepares and downloadPDF reads once permission is granted.
     */
    String appended = "";

    String company_pdf_id = "", modulename = "", moduleItemId = "";

    @SuppressLint("UnspecifiedImmutableFlag")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must stay ahead of any startActivityForResult call, because the override below launches
        // through resultHandler.
        registerForActivityResult();
        // Keeps dialog-styled screens open when the user taps outside them.
        setFinishOnTouchOutside(false);
        ContractorApplication.disableAutoFill(this);
        sharedPreferenceHelper = new SharedPreferenceHelper(this);
        dataTransfer = new DataTransfer(this);
        try {
            // A failed cast is caught, leaving mainAvtivity null.
            mainAvtivity = (MainActivity) MainActivity.finalContex;
        } catch (Exception e) {
            e.printStackTrace();
        }
        context = this;
        /*
         * initialize application data
         * */
        application = (ContractorApplication) getApplicationContext();
        mAPIService = ConstantData.getAPIService();
        try {
            projectsModules = application.getUserData().getProject_modules();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without user settings the flags stay false, currentCurrencySign keeps its last value,
        // loginUserData is not loaded and custom modules are not initialised; GetCheckListData
        // reloads the user later, getpdfUrl does not.
        if (application.getUserSetting() != null) {
            // Only the exact value "1", in any case, turns unit progressive billing on.
            isUnitProgressing = application.getUserSetting().getUnit_progressive_billing().equalsIgnoreCase("1");
            currentCurrencySign = application.getUserSetting().getCurrency().trim();
            /*
             * for check Quick book sync enable
             * */
            if (ConstantData.isQuickBookSync.equalsIgnoreCase("1") || application.getUserSetting().getQuickbook_sync().equalsIgnoreCase("1") || application.getUserSetting().getQuickbook_desktop_sync().equalsIgnoreCase("1")) {
                isQBUser = true;
            }
            /*
             *
             * set Login user information
             * */
            try {
                loginUserData = application.getLoginUser();
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Runs on every screen creation that finds user settings.
            application.initCustomModule();
        }
        /*
         * initialize progressbar
         * */
        progressbarfull = new Dialog(this);
        Objects.requireNonNull(progressbarfull.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressbarfull.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressbarfull.setContentView(com.torvenor.R.layout.full_process_dialog);
        progressbarfull.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        progressbarfull.setCancelable(false);
        ProgressBar mProgressBar = progressbarfull.findViewById(R.id.progressBar);
        try {
            // Tints the spinner; a failure here only loses the tint.
            mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor
                    (R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Looks up up to five arrow icons in the current layout, so it must run after setContentView.
     * findViewById returns null for a missing id rather than throwing, so the try blocks only
     * catch a failed cast and a missing arrow stays null.
     */
    public void findViewsArrow() {
        try {
            iv_arrow1 = (ImageView) findViewById(R.id.iv_arrow1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow2 = (ImageView) findViewById(R.id.iv_arrow2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow3 = (ImageView) findViewById(R.id.iv_arrow3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow4 = (ImageView) findViewById(R.id.iv_arrow4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow5 = (ImageView) findViewById(R.id.iv_arrow5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each arrow has its own try, so a null one does not stop the others from being shown.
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

    /**
     * INVISIBLE keeps each arrow's space in the layout, so nothing shifts when they hide.
     */
    public void hideArrowIcon() {
        try {
            iv_arrow1.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow2.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow3.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow4.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            iv_arrow5.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     *
     * this method called in onCreate for register onActivityResult callback
     * */

    public void registerForActivityResult() {
        // The callback replays the result into onActivityResult with the code saved by
        // startActivityForResult, then resets it to -1, so subclasses keep handling results in
        // onActivityResult by request code.
        resultHandler
                = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // handle result here
            onActivityResult(REQ_CODE, result.getResultCode(), result.getData());
            REQ_CODE = -1;
        });
    }

    /**
     * Intents whose class name contains one of three screen names go through the framework's own
     * result path with their real request code; every other intent, including implicit ones with
     * no component, goes through resultHandler, which onCreate must already have registered.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (intent.getComponent() != null && intent.getComponent().getClassName() != null && (intent.getComponent().getClassName().contains("CropImageActivity") || intent.getComponent().getClassName().contains("FileUploadHelperActivity") || intent.getComponent().getClassName().contains("HandleImageCaptureActivity")))
            super.startActivityForResult(intent, requestCode);
        else {
            // for handle registerForActivityResult
            REQ_CODE = requestCode;
            resultHandler.launch(intent);

        }
    }

    /**
     * Always uses the framework path, bypassing resultHandler and REQ_CODE.
     */
    public void startActivityForResult2(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    /*
     * Basic alert dialog for show user  message
     *
     * */
    public void AlartMsg(String msg) {
        // Skipped while the screen is finishing. The cast needs context to be an Activity, which
        // holds unless getpdfUrl has replaced it; the next three dialogs rely on the same.
        if (!(((Activity) context).isFinishing())) {
            //show dialog
            AlertDialog.Builder alert_box = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            alert_box.setMessage(msg);
            alert_box.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alert_box.show();
        }
    }

    /*
     * alert dilog with title(app name)
     * */
    public void AlartMsgWithTitle(String msg) {
        if (!(((Activity) context).isFinishing())) {
            //show dialog
            AlertDialog.Builder alert_box = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            alert_box.setTitle(getResources().getString(R.string.cf_app_name));
            alert_box.setMessage(msg);
            alert_box.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            alert_box.show();
        }
    }

    /*
     * alert dilog with title(app name) and finish activity after tap "ok"
     * */
    public void AlartMsgWithTitleWithFinish(String msg, Activity activity) {
        // Not cancellable, so OK is the only way out; it finishes the activity passed in, which
        // need not be this one.
        if (!(((Activity) context).isFinishing())) {
            //show dialog
            AlertDialog.Builder alert_box = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            alert_box.setTitle(getResources().getString(R.string.cf_app_name));
            alert_box.setMessage(msg);
            alert_box.setCancelable(false);
            alert_box.setPositiveButton("OK", (dialog, which) -> {
                activity.finish();
            });

            alert_box.show();
        }
    }

    /*
     * alert dilog with custom title and message
     * */
    public void AlartMsgWithTitle(String title, String msg) {
        if (!(((Activity) context).isFinishing())) {
            //show dialog
            AlertDialog.Builder alert_box = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            alert_box.setTitle(title);
            alert_box.setMessage(msg);
            alert_box.setPositiveButton("OK", (dialog, which) -> {
            });
            alert_box.show();
        }
    }

    /*
     * alert dilog with message and finish activity after tap ok
     * */
    public void AlartMsgAfterFinishActivity(String msg) {
        // Unlike the dialogs above, this one shows without an isFinishing check, and it stays
        // cancellable, so back dismisses it without finishing the screen.
        AlertDialog.Builder alert_box = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        alert_box.setMessage(msg);
        alert_box.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alert_box.show();
    }

    /*
     * alert dilog with custom title and message and finish activity after tap ok
     * */
    public void AlartMsgAfterFinishActivity(String title, String msg) {

        // Sets RESULT_OK before finishing so the launching screen receives a success result;
        // dismissing with back skips both.
        AlertDialog.Builder alert_box = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        alert_box.setTitle(title);
        alert_box.setMessage(msg);
        alert_box.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(RESULT_OK);
                finish();

            }
        });

        alert_box.show();
    }

    /*
     * check the given permission and request it when not granted
     *
     * */
    public boolean requestPermission(String permission) {
        // Returns the current state only. When not granted, a request goes out and the answer
        // arrives later through onRequestPermissionsResult and isPermissionGranted, so false here
        // does not mean the user refused.
        boolean isGranted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        if (!isGranted) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, READ_WRITE_STORAGE);
        }
        return isGranted;
    }

    /*
     * set full screen(hide title bar)
     *
     * */
    public void makeFullScreen() {
        // Window features must be requested before the content view is set, so this has to run
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Only the first permission's outcome is passed on; empty arrays, which Android delivers when
     * the request is interrupted, are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case READ_WRITE_STORAGE:
                if (grantResults.length > 0 && permissions.length > 0) {
                    isPermissionGranted(grantResults[0] == PackageManager.PERMISSION_GRANTED, permissions[0]);
                }
                break;
        }

    }

    /**
     * Empty hook that subclasses override to react to the answer for READ_WRITE_STORAGE requests.
     */
    public void isPermissionGranted(boolean isGrant, String permission) {

    }

    /*
     *
     * Start paogress dialog
     * */
    public void startprogressdialog() {
        // Same as showLoading.
        showLoading();
    }

    /*
     * Stop progress dialog
     * */
    public void stopprogressdialog() {
        // hideLoading already dismisses the dialog, so the second check normally finds it closed.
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
     * No counter is kept: a second show while visible does nothing, and one hide closes it even
     * after several shows.
     */
    protected void showLoading() {
        try {
            if (progressbarfull != null && !progressbarfull.isShowing()) {
                progressbarfull.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideLoading() {
        try {
            if (progressbarfull != null && progressbarfull.isShowing()) {
                progressbarfull.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to a toast when the screen has no content view.
     */
    protected void showSnackbar(String message) {
        View rootView = findViewById(android.R.id.content);
        if (rootView != null) {
            Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT).show();
        } else {
            ContractorApplication.showToast(this, message, true);
        }
    }

    public void showToast(String message) {
        ContractorApplication.showToast(this, message, true);
    }


    /**
     * Prepares and starts a PDF download. With an empty appended the query is chosen from the
     * module name: "invoice" with id 55 gives
     * "op=pdf_invoice&invoice_id=55&version=web&tz=…&tzid=…&from=panel", then company and user ids
     * are added. An unknown name leaves the query empty, so it starts with "&company_id=".
     */
    public void getpdfUrl(Context context, String modulename, String moduleItemId, String appended,
                          String company_pdf_id) {
        // Overwrites the screen's context field with the caller's, which the alert dialogs and
        // openModualItem use afterwards.
        this.context = context;
        this.appended = "";
        this.modulename = "";
        this.moduleItemId = "";
        this.modulename = modulename;
        this.moduleItemId = moduleItemId;
        // The short name is the standard-time form, since false asks for no daylight-saving name;
        // the zone id is sent alongside it.
        TimeZone tz = TimeZone.getDefault();
        String time_zone = "&version=web&tz=" + tz.getDisplayName(false, TimeZone.SHORT)
                + "&tzid=" + tz.getID() + "&from=" + "panel";

        if (appended.equalsIgnoreCase("")) {
            if (modulename.equalsIgnoreCase("Estimate")) {
                this.appended = "op=pdf_estimate_customer&estimate_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("estimateLump")) {
                this.appended = "op=pdf_estimate_customer&estimate_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("estimate_int")) {
                this.appended = "op=pdf_estimate_customer&estimate_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("ServiceTicket")) {
                this.appended = "op=pdf_service_ticket&service_ticket_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("workorder_office")) {
                this.appended = "op=pdf_work_order_office&work_order_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("ToDo")) {
                this.appended = "op=pdf_todo&todo_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("WorkOrder")) {
                this.appended = "op=pdf_work_order_office&work_order_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("DailyLog")) {
                this.appended = "op=pdf_daily_log&log_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("ChangeOrder")) {
                this.appended = "op=pdf_change_order&change_order_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("Bills")) {
                this.appended = "op=pdf_bill&bill_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("PurchaseOrder")) {
                this.appended = "op=pdf_purchase_order&purchase_order_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("RequestforInformationForm")) {
                this.appended = "op=pdf_rfi_notice&correspondence_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("ScheduleNotice")) {
                this.appended = "op=pdf_schedule_notice&correspondence_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("ComplinceNotice")) {
                this.appended = "op=pdf_compliance_notice&correspondence_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("Submittals")) {
                this.appended = "op=pdf_submittal&submittal_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("SubContracts")) {
                this.appended = "op=pdf_sub_contract&sub_contract_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("SafetyMeeting")) {
                this.appended = "op=pdf_safety_meeting&meeting_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("CrewTimeCard") || modulename.equalsIgnoreCase("CrewTimeSheet") || modulename.equalsIgnoreCase("EmpTimeCard")) {
                this.appended = "op=pdf_time_card&timecard_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("Payment")) {
                this.appended = "op=pdf_payment&payment_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("Incident")) {
                this.appended = "op=pdf_incident&incident_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("EmployeeWriteups")) {
                this.appended = "op=pdf_employee_writes&writeup_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("Inspection")) {
                this.appended = "op=pdf_inspection&inspection_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("Expense")) {
                this.appended = "op=pdf_expense&expense_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("FormChecklist")) {
                this.appended = "op=pdf_checklist&checklist_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("Punchlist")) {
                this.appended = "op=pdf_punchlist&punchlist_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("Note")) {
                this.appended = "op=pdf_project_note&note_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("invoice")) {
                this.appended = "op=pdf_invoice&invoice_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("vehicle_log")) {
                this.appended = "op=pdf_vehicle_logs&log_id=" + moduleItemId + time_zone;
            } else if (modulename.equalsIgnoreCase("equipment_log")) {
                this.appended = "op=pdf_equipment_logs&log_id=" + moduleItemId + time_zone;
            }
        } else {
            // A non-empty appended is used as given, without the time-zone part.
            this.appended = appended;
        }
        this.company_pdf_id = company_pdf_id;
        // loginUserData is read directly, so onCreate must have set it.
        this.appended = this.appended + "&company_id=" + loginUserData.getCompany_id() + "&user_id=" + loginUserData.getUser_id();
        downloadPDF();

    }

    /**
     * Asks for storage and camera permissions through the permission helper; once granted,
     * downloads the URL built from URL_PDF and appended into "<company_pdf_id>.pdf". Denial does
     * nothing. The fields are read at grant time, so a later getpdfUrl call before the grant
     * changes what is fetched.
     */
    public void downloadPDF() {
        PermissionHelper.getInstance().checkStorageWithCameraPermission(this, null, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                ImageDownload(MyBuildConfig.URL_PDF + BaseActivity.this.appended, BaseActivity.this.company_pdf_id + ".pdf");

            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {

            }
        });

    }

    /**
     * Offers a PDF through a share chooser. A missing file skips the chooser, but the view is
     * still re-enabled after one second.
     */
    protected void shareFile(Context context, String file_name, View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        File file = new File(file_name);
        Uri PreviewDocumentUri;
        if (file.exists()) {
            /*
             * On API 24 and above share the file through the FileProvider
             * */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                PreviewDocumentUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
            } else {
                PreviewDocumentUri = Uri.fromFile(file);
            }
            share.setType("application/pdf");
            share.putExtra(Intent.EXTRA_STREAM, PreviewDocumentUri);
            share.putExtra(Intent.EXTRA_SUBJECT, "Sharing File...");
            share.putExtra(Intent.EXTRA_TEXT, "Sharing File...");
            share.putExtra("Path", file.getAbsolutePath());
            // Grants the receiving app read access to the content uri.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(share, "Share File"));
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (view != null) {
                view.setEnabled(true);
                view.setClickable(true);
            }
        }, 1000);
    }


    public void ImageDownload(String urlPath, String filename) {
        /**
         * store folder for save pdf
         */
        final File dirName = ContractorApplication.getPDFDirectory(this);
        // Replaces "/" with "_" so the name cannot point into a subfolder, and two apostrophes in
        // a row with "_"; single apostrophes stay. An existing file of that name is deleted and
        // DownloadTask then creates a new empty one.
        File dest = new File(dirName, filename.replaceAll("/", "_").replaceAll("''", "_"));
        if (dest.exists()) {
            dest.delete();
        }
        TaskRunner taskRunner = new TaskRunner();
        DownloadTask downloadTask = new DownloadTask(this, urlPath, dest);
        taskRunner.executeAsync(downloadTask);
    }


    /**
     * Downloads a URL into a file and shares it. call returns null on success or an error text,
     * and onPostExecute turns that into a toast or a share; TaskRunner drives the phases.
     */
    public class DownloadTask extends TaskExecutor {
        boolean forShare;
        ProgressDialog mProgressDialog;
        private final Context context;
        private final File outputFile;
        String urlString;

        public DownloadTask(Context context, String urlString, File outputFile) {
            this.urlString = urlString;
            this.context = context;
            this.outputFile = outputFile;
            // Creates the empty target file up front; a failure is only logged.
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
            // A separate non-cancellable progress dialog from progressbarfull, closed in
            // onPostExecute.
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
                connection.connect();

                // Any status other than 200 becomes the returned error text and nothing is
                // written.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
                connection.getContentLength();
                input = connection.getInputStream();
                output = new FileOutputStream(outputFile);

                // Copies in 5 KB chunks until read returns -1 at the end of the stream.
                byte[] data = new byte[1024 * 5];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
            } catch (Exception e) {
                // Any exception becomes its toString as the error text; the finally block still
                // closes the streams and the connection.
                return e.toString();
            } finally {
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
        public void onPostExecute(Object result) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }

            // An error shows as a toast; on success the file is shared only when it exists and is
            // not empty.
            if (result != null)
                ContractorApplication.showToast(context, "Error: " + result, true);
            else {
                if (outputFile.exists()) {
                    if (outputFile.length() > 0) {
                        shareFile(context, outputFile.getAbsolutePath(), null);
                    }
                }
            }
        }
    }


    public void openModualItem(String moduleKey, String moduleitemId) {
        if (moduleKey.equalsIgnoreCase("project_permits")) {
            // Permits take the id as an extra and leave the shared model slot as it was.
            Intent intent = new Intent(context, PermitPreviewActivity.class);
            intent.putExtra("id", moduleitemId);
            startActivity(intent);
        } else if (moduleKey.equalsIgnoreCase("79") || moduleKey.equalsIgnoreCase("submittals")) {
            SubmittalDetail submittaldata = new SubmittalDetail();
            submittaldata.setSubmittal_id(moduleitemId);
            application.setModelType(submittaldata);
            startActivity(new Intent(context, SubmittalPreviewActivity.class));
        } else if (moduleKey.equalsIgnoreCase("1") || moduleKey.equalsIgnoreCase("projects")) {
            // Projects clear the shared model slot and pass the id as an extra.
            application.setModelType(null);
            Intent intent = new Intent(context, ProjectPreviewActivity.class);
            intent.putExtra("id", moduleitemId);
            startActivity(intent);
        } else if (moduleKey.equalsIgnoreCase("90") || moduleKey.equalsIgnoreCase("project_messaging")) {

            // Project messaging opens the same project screen with from_chat and isEdit set.
            Intent intent = new Intent(context, ProjectPreviewActivity.class);
            intent.putExtra("id", moduleitemId);
            intent.putExtra("from_chat", true);
            intent.putExtra("isEdit", true);
            application.setModelType(null);
            startActivity(intent);
        } else if (moduleKey.equalsIgnoreCase("21") || moduleKey.equalsIgnoreCase("notes")) {
            NotesData notesdata = new NotesData();
            notesdata.setNote_id(moduleitemId);
            Intent intent = new Intent(context, NotePreviewActivity.class);
            application.setModelType(notesdata);
            startActivity(intent);
        } else if (moduleKey.equalsIgnoreCase("10") || moduleKey.equalsIgnoreCase("vehicle_logs")) {
            VehicleLogsData data = new VehicleLogsData();
            data.setLog_id(moduleitemId);
            Intent intent = new Intent(context, VehicleLogPreviewActivity.class);
            application.setModelType(data);
            startActivity(intent);
        } else if (moduleKey.equalsIgnoreCase("37") || moduleKey.equalsIgnoreCase("incidents")) {
            IncidentsData data = new IncidentsData();
            data.setIncident_id(moduleitemId);
            application.setModelType(data);
            startActivity(new Intent(context, PreviewIncidentActivity.class));
        } else if (moduleKey.equalsIgnoreCase("2") || moduleKey.equalsIgnoreCase("todos")) {
            ToDoData tododata = new ToDoData();
            tododata.setTodo_id(moduleitemId);
            application.setModelType(tododata);
            Intent intent = new Intent(context, TodoPreviewActivity.class);
            intent.putExtra("isDetail", true);
            startActivity(intent);
        } else if (moduleKey.equalsIgnoreCase("17") || moduleKey.equalsIgnoreCase("inspections")) {
            InspectionData data = new InspectionData();
            data.setInspection_id(moduleitemId);
            application.setModelType(data);
            startActivity(new Intent(context, InspectionPreviewActivity.class));
        } else if (moduleKey.equalsIgnoreCase("15") || moduleKey.equalsIgnoreCase("estimates")) {
            EstimateData estimatesdata = new EstimateData();
            estimatesdata.setEstimate_id(moduleitemId);
            application.setModelType(estimatesdata);
            startActivity(new Intent(context, EstimatePreviewActivity.class));
        } else if (moduleKey.equalsIgnoreCase("11") || moduleKey.equalsIgnoreCase("change_orders")) {
            getChangeOrderDetails(moduleKey, moduleitemId);
        } else if (moduleKey.equalsIgnoreCase("26") || moduleKey.equalsIgnoreCase("forms_checklist")) {
            GetCheckListData(moduleitemId, false);
        } else if (moduleKey.equalsIgnoreCase("19") || moduleKey.equalsIgnoreCase("safety_meetings")) {
            SaftyMeetingData saftymeetingdata = new SaftyMeetingData();
            saftymeetingdata.setMeeting_id(moduleitemId);
            Intent intent = new Intent(context, SafetyMeetingPreviewActivity.class);
            application.setModelType(saftymeetingdata);
            startActivity(intent);
        } else if (moduleKey.equalsIgnoreCase("6") || moduleKey.equalsIgnoreCase("punchlists")) {
            PunchListData data = new PunchListData();
            data.setPunchlist_id(moduleitemId);
            application.setModelType(data);
            Intent intent = new Intent(context, PunchlistPreviewActivity.class);
            context.startActivity(intent);
        } else if (moduleKey.equalsIgnoreCase("4") || moduleKey.equalsIgnoreCase("daily_logs")) {
            DailyLogsData data = new DailyLogsData();
            data.setLog_id(moduleitemId);
            application.setModelType(data);
            Intent intent = new Intent(context, DailyLogsPreviewActivity.class);
            intent.putExtra("id", moduleitemId);
            intent.putExtra("isEdit", true);
            startActivity(intent);
        } else if (moduleKey.equalsIgnoreCase("53") || moduleKey.equalsIgnoreCase("service_tickets")) {
            ServiceTicketsData data = new ServiceTicketsData();
            data.setService_ticket_id(moduleitemId);
            application.setModelType(data);
            startActivity(new Intent(context, ServiceTicketPreviewActivity.class));
        } else if (moduleKey.equalsIgnoreCase("62") || moduleKey.equalsIgnoreCase("work_orders")) {
            WorkOrderData data = new WorkOrderData();
            data.setWork_order_id(moduleitemId);
            application.setModelType(data);
            startActivity(new Intent(context, WorkOrderPreviewActivity.class));
        } else if (moduleKey.equalsIgnoreCase("66") || moduleKey.equalsIgnoreCase("purchase_orders")) {
            PurchaseOrderData data = new PurchaseOrderData();
            data.setPurchase_order_id(moduleitemId);
            application.setModelType(data);
            startActivity(new Intent(context, PurchaseOrderPreviewActivity.class));
        } else if (moduleKey.equalsIgnoreCase("78") || moduleKey.equalsIgnoreCase("bills")) {
            BillsData data = new BillsData();
            data.setBill_id(moduleitemId);
            application.setModelType(data);
            startActivity(new Intent(context, BillPreviewActivity.class));
        } else if (moduleKey.equalsIgnoreCase("67") || moduleKey.equalsIgnoreCase("sub_contracts")) {
            SubContracteFragmentData data = new SubContracteFragmentData();
            data.setSub_contract_id(moduleitemId);
            application.setModelType(data);
            startActivity(new Intent(context, SubContractsPreviewActivity.class));
        } else if (moduleKey.equalsIgnoreCase("70") || moduleKey.equalsIgnoreCase("invoice_merge")) {
            InvoiceData invoiceData = new InvoiceData();
            invoiceData.setInvoice_id(moduleitemId);
            application.setModelType(invoiceData);
            startActivity(new Intent(context, InvoicePreviewActivity.class));
        } else if (moduleKey.equalsIgnoreCase("18") || moduleKey.equalsIgnoreCase("employee_writeups")) {
            WritesUpsData data = new WritesUpsData();
            data.setWriteup_id(moduleitemId);
            Intent intent = new Intent(context, EmployeeWriteUpsPreviewActivity.class);
            application.setModelType(data);
            startActivity(intent);
        } else if (moduleKey.equalsIgnoreCase("71") || moduleKey.equalsIgnoreCase("72") || moduleKey.equalsIgnoreCase("leads")) {
            Employee employee = new Employee();
            employee.setUser_id(moduleitemId);
            application.setModelType(employee);
            startActivity(new Intent(context, LeadPreviewActivity.class));
        } else if (moduleKey.equalsIgnoreCase("24") || moduleKey.equalsIgnoreCase("contractors")) {
            Employee employee = new Employee();
            employee.setUser_id(moduleitemId);
            application.setModelType(employee);
            Intent intent = new Intent(context, ContractorPreviewActivity.class);
            context.startActivity(intent);
        } else if (moduleKey.equalsIgnoreCase("23") || moduleKey.equalsIgnoreCase("employees")) {
            Employee employee = new Employee();
            employee.setUser_id(moduleitemId);
            application.setModelType(employee);
            Intent intent = new Intent(context, EmployeePreviewActivity.class);
            context.startActivity(intent);
        } else if (moduleKey.equalsIgnoreCase("38") || moduleKey.equalsIgnoreCase("misc_contacts")) {
            Employee employee = new Employee();
            employee.setUser_id(moduleitemId);
            application.setModelType(employee);
            Intent intent = new Intent(context, MiscPreviewActivity.class);
            context.startActivity(intent);
        } else if (moduleKey.equalsIgnoreCase("22") || moduleKey.equalsIgnoreCase("customers")) {
            Employee employee = new Employee();
            employee.setUser_id(moduleitemId);
            application.setModelType(employee);
            startActivity(new Intent(context, CustomerPreviewActivity.class));
        } else if (moduleKey.equalsIgnoreCase("25") || moduleKey.equalsIgnoreCase("vendors")) {
            Employee employee = new Employee();
            employee.setUser_id(moduleitemId);
            application.setModelType(employee);
            startActivity(new Intent(context, VendorPreviewActivity.class));
        } else if (moduleKey.equalsIgnoreCase("16") || moduleKey.equalsIgnoreCase("payments")) {
            PaymentData paymentData = new PaymentData();
            paymentData.setPayment_id(moduleitemId);
            application.setModelType(paymentData);
            startActivity(new Intent(context, PaymentPreviewActivity.class));
        } else if (moduleKey.equalsIgnoreCase("12") || moduleKey.equalsIgnoreCase("expenses")) {
            ExpenseData expenseData = new ExpenseData();
            expenseData.setExpense_id(moduleitemId);
            application.setModelType(expenseData);
            Intent intent = new Intent(context, ExpensePreviewActivity.class);
            context.startActivity(intent);
        } else if (moduleKey.equalsIgnoreCase("20") || moduleKey.equalsIgnoreCase("correspondences")) {
            getCorrespondenceDetails(moduleKey, moduleitemId);
        } else if (moduleKey.equalsIgnoreCase("13") || moduleKey.equalsIgnoreCase("equipment_logs")) {
            EquipmentData data = new EquipmentData();
            data.setLog_id(moduleitemId);
            Intent intent = new Intent(context, EquipmentLogsPreviewActivity.class);
            application.setModelType(data);
            startActivity(intent);
        } else if (moduleKey.equalsIgnoreCase("88") || moduleKey.equalsIgnoreCase("opportunities")) {
            ProjectData projectData = new ProjectData();
            projectData.setId(moduleitemId);
            application.setModelType(projectData);
            startActivity(new Intent(context, OpportunityPreviewActivity.class));
        } else if (moduleKey.equalsIgnoreCase("5") || moduleKey.equalsIgnoreCase("time_cards")) {
            getTimeCardDetail(moduleKey, moduleitemId);
        } else if (moduleKey.equalsIgnoreCase("3") || moduleKey.equalsIgnoreCase("directories")) {
            getDirectoryDetails(moduleitemId);
        } else if (moduleKey.equalsIgnoreCase("60") || moduleKey.equalsIgnoreCase("corporate_calendar")) {
            // Opened only while isBaseOpen is false, so repeated calls do not stack calendar
            // screens until onActivityResult clears it; it launches through resultHandler with
            // code 985.
            if (!isBaseOpen) {
                isBaseOpen = true;
                Intent intent = new Intent(context, NewCalendarEvent.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("event_id", moduleitemId);
                intent.putExtra("fromPush", true);
                startActivityForResult(intent, 985);
            }
        }
    }

    public void getDirectoryDetails(String directoryid) {
        // An id of "0" sends nothing; any other id, including "", is sent.
        if (directoryid.equalsIgnoreCase("0")) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_directory_detail");
        params.put("directory_id", directoryid);
        // Send data
        PostRequest postRequest = new PostRequest(
                this,
                params,
                true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                EmployeeDetails model = gson.fromJson(response, EmployeeDetails.class);
                if (model != null) {
                    // On success the directory record goes into the shared model slot and its type
                    // code picks the screen; an unlisted type opens nothing although the model is
                    // already stored. Otherwise the server message is toasted.
                    if (model.getSuccess().equalsIgnoreCase("1") && model.getData() != null) {
                        application.setModelType(model.getData());
                        Intent intent = null;
                        switch (model.getData().getType()) {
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
                            intent.putExtra("isDetail", false);
                            context.startActivity(intent);
                        }
                    } else {
                        ContractorApplication.showToast(BaseActivity.this, model.getMessage(), true);
                    }
                }
            }
        });
        postRequest.execute();
    }

    /**
     * Fetches a time card and opens the screen for its kind. tc_type is checked first; when it
     * holds none of the three kinds, type decides. An id of "0" sends nothing.
     */
    private void getTimeCardDetail(String moduleKey, String timecard_id) {
        if (timecard_id.equalsIgnoreCase("0")) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_timecard_detail");
        params.put("module_id", moduleKey);
        params.put("timecard_id", timecard_id);
        params.put("is_detail_call", "1");
        // Send data
        PostRequest postRequest = new PostRequest(
                this,
                params,
                true, response -> {
            Gson gson = new Gson();
            TimeCardUpdateResponce model = gson.fromJson(response, TimeCardUpdateResponce.class);
            if (model != null) {
                if (model.getSuccess().equalsIgnoreCase("1") && model.getData() != null) {
                    // The full record goes into the shared model slot before opening, so
                    // openCrewSheet, which passes no id, can rely on it.
                    application.setModelType(model.getData());
                    if (model.getData().getTc_type().equals("crew_sheet")) {
                        openCrewSheet(model);
                    } else if (model.getData().getTc_type().equals("crew")) {
                        openCrewCard(model);
                    } else if (model.getData().getTc_type().equals("employee")) {
                        openEmployeeTimeCard(model);
                    } else {
                        switch (model.getData().getType()) {
                            case "crew_sheet":
                                openCrewSheet(model);
                                break;
                            case "crew":
                                openCrewCard(model);
                                break;
                            case "employee":
                                openEmployeeTimeCard(model);
                                break;
                        }
                    }
                } else {
                    ContractorApplication.showToast(this, model.getMessage(), true);
                }
            }
        });
        postRequest.execute();
    }

    private void openCrewSheet(TimeCardUpdateResponce model) {
        Intent intentSheet = new Intent(context, CrewSheetActivity.class);
        // allow_timecard_tags is passed as true only for "1", in any case.
        intentSheet.putExtra("allow_timecard_tags", model.getAllow_timecard_tags().equalsIgnoreCase("1"));
        startActivity(intentSheet);
    }

    private void openCrewCard(TimeCardUpdateResponce model) {
        Intent intent = new Intent(context, NewCrewEmployeeTimeCard.class);
        // Crew cards get the id twice, as time_card_id and as id, along with edit and history
        // flags.
        intent.putExtra("time_card_id", model.getData().getTimecard_id());
        intent.putExtra("fromPush", true);
        intent.putExtra("id", model.getData().getTimecard_id());
        intent.putExtra("isEdit", true);
        intent.putExtra("history", true);
        intent.putExtra("allow_timecard_tags", model.getAllow_timecard_tags().equalsIgnoreCase("1"));
        startActivity(intent);
    }

    private void openEmployeeTimeCard(TimeCardUpdateResponce model) {
        Intent intentEmp = new Intent(context, EmployeeTimeCardActivity.class);
        intentEmp.putExtra("time_card_id", model.getData().getTimecard_id());
        intentEmp.putExtra("fromPush", true);
        intentEmp.putExtra("call_detail", true);
        startActivity(intentEmp);
    }

    /**
     * Fetches a change order and opens the screen by its type: "co" and "cor" each have a screen,
     * any other type opens nothing.
     */
    private void getChangeOrderDetails(String moduleKey, String moduleitemId) {
        if (moduleitemId.equalsIgnoreCase("0")) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_change_order_detail");
        params.put("module_id", moduleKey);
        params.put("change_order_id", moduleitemId);
        // Send data
        PostRequest postRequest = new PostRequest(
                this,
                params,
                true, response -> {
            Gson gson = new Gson();
            ChangeOrderUpdateResponce model = gson.fromJson(response, ChangeOrderUpdateResponce.class);
            if (model != null) {
                if (model.getSuccess().equalsIgnoreCase("1") && model.getData() != null) {
                    application.setModelType(model.getData());
                    switch (model.getData().getType()) {
                        case "co":
                            startActivity(new Intent(context, ChangeOderPreviewActivity.class));
                            break;
                        case "cor":
                            startActivity(new Intent(context, CORPreviewActivity.class));
                            break;
                    }
                } else {
                    ContractorApplication.showToast(this, model.getMessage(), true);
                }
            }
        });
        postRequest.execute();
    }

    /**
     * Fetches a correspondence item and opens the preview for type "122", "123" or "124" through
     * startActivityForResult with code 71, so the result comes back through resultHandler. Any
     * other type opens nothing.
     */
    private void getCorrespondenceDetails(String moduleKey, String moduleitemId) {
        if (moduleitemId.equalsIgnoreCase("0")) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("op", "get_correspondence_detail");
        params.put("module_id", moduleKey);
        params.put("correspondence_id", moduleitemId);
        // Send data
        PostRequest postRequest = new PostRequest(
                this,
                params,
                true, new PostRequest.RequestResponseListener() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                CorrespondanceUpdateResponse model = gson.fromJson(response, CorrespondanceUpdateResponse.class);
                if (model.getSuccess().equalsIgnoreCase("1") && model.getData() != null) {
                    application.setModelType(model.getData());
                    switch (model.getData().getType()) {
                        case "122": {
                            Intent intent = new Intent(BaseActivity.this, ScheduleNoticePreviewActivity.class);
                            intent.putExtra("isDetail", false);
                            startActivityForResult(intent, 71);
                            break;
                        }
                        case "123": {
                            Intent intent = new Intent(BaseActivity.this, ComplianceNoticePreviewActivity.class);
                            intent.putExtra("isDetail", false);
                            startActivityForResult(intent, 71);
                            break;
                        }
                        case "124": {
                            Intent intent = new Intent(BaseActivity.this, RIFPreviewActivity.class);
                            intent.putExtra("isDetail", false);
                            startActivityForResult(intent, 71);
                            break;
                        }
                    }
                } else {
                    ContractorApplication.showToast(BaseActivity.this, model.getMessage(), true);
                }

            }
        });
        postRequest.execute();
    }


    /**
     * Fetches a form or checklist and opens the basic editor when checklist_editor_type is "1",
     * else the advanced one, passing OpenEditMode on. The logged-in user is reloaded when onCreate
     * did not set it, and the call is skipped when the id is empty or no user is known.
     */
    public void GetCheckListData(String checklistId, boolean OpenEditMode) {
        if (loginUserData == null) {
            if (application.getLoginUser() != null) {
                loginUserData = application.getLoginUser();
            }
        }
        if (!checkIdIsEmpty(checklistId) && loginUserData != null) {
            // The loader is hidden again in both onResponse and onFailure.
            showLoading();

            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("op", "get_company_checklist_detail");
            hashMap.put("checklist_id", checklistId);
            hashMap.put("company_id", loginUserData.getCompany_id());
            hashMap.put("user_id", loginUserData.getUser_id());
            mAPIService.get_checklist_detail(hashMap).enqueue(new Callback<formsAndCheckListDetailResponse>() {
                @Override
                public void onResponse(Call<formsAndCheckListDetailResponse> call, Response<formsAndCheckListDetailResponse> response) {
                    hideLoading();
                    // An unsuccessful HTTP status or an empty body only hides the loader and shows
                    // no message.
                    if (response.isSuccessful() && response.body() != null) {
                        // Success needs success "1" and data present; otherwise the server message
                        // is toasted.
                        if (response.body().getSuccess().equalsIgnoreCase("1") && response.body().getData() != null) {
                            try {
                                application.setModelType(response.body().getData());
                                if (response.body().getData().getChecklist_editor_type().equalsIgnoreCase("1")) {
                                    Intent intent = new Intent(context, BasicFormActivity.class);
                                    intent.putExtra("isEdit", true);
                                    intent.putExtra("isXmlChange", true);
                                    intent.putExtra("OpenEditMode", OpenEditMode);
                                    startActivityForResult(intent, 71);

                                } else {
                                    Intent intent = new Intent(context, AdvancedFormActivity.class);
                                    intent.putExtra("isEdit", true);
                                    intent.putExtra("isXmlChange", true);
                                    intent.putExtra("OpenEditMode", OpenEditMode);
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
    }

    /**
     * Clears focus on every AppCompatEditText under the content root; errors are only logged.
     */
    public void clearFocus(Activity activity) {
        try {
            ViewGroup rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            if (rootView != null)
                clearFocus(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public int getScreenWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        return width;
    }

    public int getScreenHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels;
    }


    /**
     * Posted so it runs after layout, since getLineCount is 0 before the text is laid out.
     * setLines(10) fixes the field at ten lines when the text has more; shorter text keeps its own
     * height.
     */
    protected void updateEditTextHeight(CustomEditText editText) {
        editText.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = editText.getLineCount();
                if (lineCount > 10) {
                    // limit the visible lines to 10
                    editText.setLines(10);
                }
            }
        });
    }


    /**
     * Write access needs can_write exactly "1", in any case; a missing module or any exception
     * gives false.
     */
    public boolean hasAccess(String moduleType) {
        try {
            Modules modules = application.getModule(moduleType);
            if (modules != null && (modules.getCan_write().equalsIgnoreCase("1"))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Write access that also needs the module key among the enabled modules.
     */
    public boolean hasAccessWithEnable(String moduleType) {
        try {
            Modules modules = application.getModule(moduleType);
            if (modules != null && (modules.getCan_write().equalsIgnoreCase("1") && isModuleEnabled(moduleType))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Read access with the same enabled-module check.
     */
    public boolean hasAccessReadWithEnable(String moduleType) {
        try {
            Modules modules = application.getModule(moduleType);
            if (modules != null && (modules.getCan_read().equalsIgnoreCase("1") && isModuleEnabled(moduleType))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Write access on the database_items module.
     */
    public boolean isDatabaseItemAccess() {
        return hasAccess("database_items");
    }

    /**
     * Returns the type_id of the first type whose key matches case-insensitively, or "" when none
     * matches or user data is missing.
     */
    public String getTypeId(String typeKey) {
        try {
            ArrayList<Types> types = application.getUserData().getTypes();
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i).getKey().equalsIgnoreCase(typeKey)) {
                    return types.get(i).getType_id();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns an empty Types rather than null when no key matches, so callers can read fields
     * without a null check.
     */
    public Types getType(String typeKey) {
        try {
            ArrayList<Types> types = application.getUserData().getTypes();
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i).getKey().equalsIgnoreCase(typeKey)) {
                    return types.get(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Types();
    }


    /**
     * Same lookup keyed by type_id.
     */
    public Types getTypeById(String typeId) {
        try {
            ArrayList<Types> types = application.getUserData().getTypes();
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i).getType_id().equalsIgnoreCase(typeId)) {
                    return types.get(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Types();
    }

    /**
     * Name of the first type with a matching key, or "".
     */
    public String getTypeName(String typeKey) {
        try {
            ArrayList<Types> types = application.getUserData().getTypes();
            for (int i = 0; i < types.size(); i++) {
                if (types.get(i).getKey().equalsIgnoreCase(typeKey)) {
                    return types.get(i).getName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Read access needs can_read exactly "1"; a missing module or an error gives false.
     */
    public boolean hasAccessRead(String moduleType) {
        try {
            Modules modules = application.getModule(moduleType);
            if (modules != null && (modules.getCan_read().equalsIgnoreCase("1"))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Visible when visible_app is exactly "1".
     */
    public boolean isVisibleInApp(String moduleType) {
        try {
            Modules modules = application.getModule(moduleType);
            if (modules != null && (modules.getVisible_app().equalsIgnoreCase("1"))) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Kept from onShareLinkEmail so onActivityResult can dismiss it once the link has been sent.
     */
    ShareLinkPopup shareLinkPopup;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result clears isBaseOpen, so the guarded launches can run again; this also runs for
        // results replayed by resultHandler.
        isBaseOpen = false;
        // Result code 10 on the share-link request 1111 closes the share popup.
        if (resultCode == 10 && requestCode == 1111) {
            if (shareLinkPopup != null) {
                shareLinkPopup.dismiss();
            }
        }

    }

    /**
     * Same layout as getAddress, built from the street and sales address fields and without the "
     * ," cleanup.
     */
    protected String getProjectAddress(Employee object) {
        String address = "";
        if (!object.getStreet1().trim().isEmpty()) {
            address = object.getStreet1().trim();
        }
        if (!object.getStreet2().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getStreet2().trim();
            } else
                address = address + "\n" + object.getStreet2().trim();

        }
        if (!object.getSales_city().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getSales_city().trim();
            } else
                address = address + "\n" + object.getSales_city().trim();

        }
        if (!object.getSales_state().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getSales_state().trim();
            } else if (!object.getSales_city().trim().isEmpty()) {
                address = address.trim() + ", " + object.getSales_state().trim();
            } else
                address = address + "\n" + object.getSales_state().trim();

        }
        if (!object.getSales_zip().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getSales_zip().trim();
            } else
                address = address + " " + object.getSales_zip().trim();

        }
        return address.trim();
    }

    /**
     * Same layout as getAddress for a project; only the two address lines get the " ," cleanup.
     */
    protected String getProjectAddress(ProjectData object) {
        String address = "";
        if (!object.getAddress1().trim().isEmpty()) {
            address = object.getAddress1().trim().replace(" ,", ",");
        }
        if (!object.getAddress2().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getAddress2().trim().replace(" ,", ",");
            } else
                address = address + "\n" + object.getAddress2().trim().replace(" ,", ",");

        }
        if (!object.getCity().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getCity().trim();
            } else
                address = address + "\n" + object.getCity().trim();

        }
        if (!object.getState().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getState().trim();
            } else if (!object.getCity().trim().isEmpty()) {
                address = address.trim() + ", " + object.getState().trim();
            } else
                address = address + "\n" + object.getState().trim();

        }
        if (!object.getZip().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getZip().trim();
            } else
                address = address + " " + object.getZip().trim();

        }
        return address.trim();
    }

    /**
     * Same layout from a service ticket's customer address fields.
     */
    protected String getOtherAddress(ServiceTicketsData object) {
        String address = "";
        if (!object.getCust_street().trim().isEmpty()) {
            address = object.getCust_street().trim();
        }
        if (!object.getCust_street2().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getCust_street2().trim();
            } else
                address = address + "\n" + object.getCust_street2().trim();

        }
        if (!object.getCust_city().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getCust_city().trim();
            } else
                address = address + "\n" + object.getCust_city().trim();

        }
        if (!object.getCust_state().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getCust_state().trim();
            } else if (!object.getCust_city().trim().isEmpty()) {
                address = address.trim() + ", " + object.getCust_state().trim();
            } else
                address = address + "\n" + object.getCust_state().trim();

        }
        if (!object.getCust_zip().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getCust_zip().trim();
            } else
                address = address + " " + object.getCust_zip().trim();

        }
        return address.trim();
    }

    /**
     * Same layout from an estimate's address fields.
     */
    protected String getOtherAddress(EstimateData object) {
        String address = "";
        if (!object.getEst_street1().trim().isEmpty()) {
            address = object.getEst_street1().trim();
        }
        if (!object.getEst_street2().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getEst_street2().trim();
            } else
                address = address + "\n" + object.getEst_street2().trim();

        }
        if (!object.getEst_city().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getEst_city().trim();
            } else
                address = address + "\n" + object.getEst_city().trim();

        }
        if (!object.getEst_state().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getEst_state().trim();
            } else if (!object.getEst_city().trim().isEmpty()) {
                address = address.trim() + ", " + object.getEst_state().trim();
            } else
                address = address + "\n" + object.getEst_state().trim();

        }
        if (!object.getEst_zip().trim().isEmpty()) {
            if (address.isEmpty()) {
                address = object.getEst_zip().trim();
            } else
                address = address + " " + object.getEst_zip().trim();

        }
        return address.trim();
    }


    /**
     * Opens the link in any app that handles it, showing a toast when none resolves.
     */
    protected void openVimeoUrl(String vimeoLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(vimeoLink));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ContractorApplication.showToast(this, "No application that can handle this link found", true);
        }
    }

    /**
     * Matches a tab by its text or by its tag, case-insensitively. A tab with null text makes
     * requireNonNull throw, and this method, unlike those below, has no catch.
     */
    protected boolean isTabAvailable(CustomLanguageTabLayout tabLayout, String tabName) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && Objects.requireNonNull(tab.getText()).toString().equalsIgnoreCase(tabName)) {
                return true;
            }
            if (tab != null && tab.getTag() != null && Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase(tabName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the first tab whose text or tag matches, then stops.
     */
    public void removeTab(CustomLanguageTabLayout tabLayout, String tabName) {
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null && Objects.requireNonNull(tab.getText()).toString().equalsIgnoreCase(tabName)) {
                    tabLayout.removeTab(tab);
                    break;
                }
                if (tab != null && tab.getTag() != null && Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase(tabName)) {
                    tabLayout.removeTab(tab);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An out-of-range position gives a null tab; the exception is caught and nothing is selected.
     */
    public void selectTab(CustomLanguageTabLayout tabLayout, int position) {
        try {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            tab.select();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the first matching position, but 0 when none matches, which is also the first tab's
     * position; check isTabAvailable first when that matters. getTabIndex below behaves the same.
     */
    protected int getTabPosition(CustomLanguageTabLayout tabLayout, String tabName) {
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null && Objects.requireNonNull(tab.getText()).toString().equalsIgnoreCase(tabName)) {
                    return i;
                }
                if (tab != null && tab.getTag() != null && Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase(tabName)) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    protected int getTabIndex(CustomLanguageTabLayout tabLayout, String tabName) {
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null && Objects.requireNonNull(tab.getText()).toString().equalsIgnoreCase(tabName)) {
                    return i;
                }
                if (tab != null && tab.getTag() != null && Objects.requireNonNull(tab.getTag()).toString().equalsIgnoreCase(tabName)) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Multi-line invoice label: "Inv. #<prefixed id> ($amount)", then the company, then the
     * contact name. Without a company only the contact name follows; a blank contact name under a
     * company is left out. The total is in cents, as in getInvoicePaymentRefEdit.
     */
    public String getInvoicePaymentRef(InvoiceData invoiceData) {
        double finalBalance = 0;
        try {
            finalBalance = Double.parseDouble(invoiceData.getTotal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String total = "0.00";
        try {
            total = getRoundedValue(finalBalance / 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*
         * Inv. #<id> (<amount>)
         * <customer company>
         * <customer name>
         * */
        String ref = "Inv. #" + invoiceData.getPrefix_company_invoice_id() + " (" + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(total) + ") ";
        if (checkIsEmpty(invoiceData.getCustomer_company())) {
            ref += "\n" + (invoiceData.getCustomer_name_only());

        } else {

            ref += "\n" + (invoiceData.getCustomer_company());
            if (!BaseActivity.checkIsEmpty(invoiceData.getCustomer_name_only())) {
                ref += "\n" + (invoiceData.getCustomer_name_only());
            }

        }
        return ref.trim();
    }

    /**
     * Rounds toward positive infinity at the given scale: 1.231 at scale 2 gives "1.24", and
     * -1.239 gives "-1.23".
     */
    protected String getDecimalValue(double pay, int scale) {
        return BigDecimal.valueOf(pay).setScale(scale, RoundingMode.CEILING).toString();
    }

    protected String getDecimalStripTrailingZeros(double pay) {
        // BigDecimal.valueOf uses the double's shortest decimal text before trailing zeros are removed.
        // Example: 3.0 gives "3".
        return BigDecimal.valueOf(pay).stripTrailingZeros().toPlainString();
    }

    /**
     * Removes grouping commas and trailing zeros: "1,200.50" gives "1200.5" and "0.00" gives "0".
     * Empty gives ""; non-numeric text throws NumberFormatException.
     */
    public static String getDecimalStripTrailingZeros(String pay) {
        if (pay.isEmpty())
            return "";
        else
            pay = pay.replaceAll(",", "");
        return new BigDecimal(pay).stripTrailingZeros().toPlainString();
    }

    /**
     * Trims trailing zeros and then a bare trailing dot, only when a dot exists: "12.500" gives
     * "12.5", "12.00" gives "12", and "1200" is left as is.
     */
    public static String sriteZeros(String value) {
        if (value.isEmpty()) {
            return "";
        }
        if (value.contains(".")) {
            value = value.replaceAll("0*$", "");
            return value.replaceAll("\\.$", "");
        } else {
            return value;
        }
    }


    /**
     * Two-place text for positive values; zero and negatives give "".
     */
    protected String getDecimalValue(double value) {
        if (value > 0)
            return getRoundedValue(value);
        else
            return "";
    }

    /**
     * Like getDecimalValue, but negatives are formatted too; only zero gives "".
     */
    protected String getDecimalValueNonZero(double value) {
        if (value != 0)
            return getRoundedValue(value);
        else
            return "";
    }

    /**
     * Cent string to a decimal. The division is done in float, so the result has float precision
     * of about seven significant digits once widened to double. Text with a dot does not parse as
     * a long and gives 0.
     */
    protected double getValueLongStringToDouble(String value) {
        double CostValue = 0;
        try {
            if (value != null && !value.isEmpty()) {
                long costV = Long.parseLong(value);
                CostValue = costV / 100f - CostValue;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return CostValue;
    }

    /**
     * Sets each view GONE, freeing its layout space; the list overload and visibleViews below work
     * the same way.
     */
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
     * Returns the user's phone mask in lower case with each x turned into 9, so "(XXX) XXX-XXXX"
     * becomes "(999) 999-9999". A missing or blank setting gives the default mask.
     */
    public String getPhoneFormat() {
        String phoneFormat = "";
        try {
            phoneFormat = application.getUserSetting().getPhone_format().toLowerCase();
        } catch (Exception e) {

            e.printStackTrace();
        }
        String phone_format = ConstantData.DEFAULT_PHONE_FORMATE;
        try {

            if (!phoneFormat.trim().isEmpty())
                phone_format = phoneFormat.replace("x", "9");
        } catch (Exception e) {

            e.printStackTrace();
        }
        return phone_format;
    }

    /**
     * Fades the view in over 100 ms from fully transparent.
     */
    public void showBottomView(View view) {

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        alphaAnimation.setDuration(100);
        view.startAnimation(alphaAnimation);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Keeps the popup for later dismissal and opens the directory picker in share-link mode with
     * code 1111, only while isBaseOpen is false. The popup is stored even when the launch is
     * skipped.
     */
    public void onShareLinkEmail(String shardLink, ShareLinkPopup shareLinkPopup) {
        this.shareLinkPopup = shareLinkPopup;
        if (!isBaseOpen) {
            isBaseOpen = true;
            Intent intent = new Intent(this, SelectDirectory.class);
            intent.putExtra("screen", "shareLink");
            intent.putExtra("selectedSpiner", "shareLink");
            intent.putExtra("subject", "Shared Link");
            intent.putExtra("shareLink", shardLink);
            intent.putExtra("isEdit", true);
            startActivityForResult(intent, 1111);
        }
    }

    public Modules getMenuModule(String moduleKey) {
        return application.getModule(moduleKey);
    }

    /**
     * Needs read access both to the directories module and to the given module.
     */
    public boolean hasReadAccessDirectory(String moduleKey) {
        if (!hasAccessRead("directories")) {//Check directory access
            return false;
        }
        if (!hasAccessRead(moduleKey)) {
            return false;
        }
        return true;
    }

    /**
     * Shows the eye button only when the user may read the directory module matching the type
     * code; the mapping is the one getDirectoryDetails uses. It is hidden first, so empty or
     * unlisted types leave it hidden.
     */
    public void checkDirectoryAccessForEye(LinearEditTextView linearEditTextView, String type) {
        linearEditTextView.setEyeVisible(false);
        if (!type.isEmpty()) {
            switch (type) {
                case "2":
                    if (hasReadAccessDirectory("employees")) {
                        linearEditTextView.setEyeVisible(true);
                    }
                    break;
                case "3":
                    if (hasReadAccessDirectory("customers")) {
                        linearEditTextView.setEyeVisible(true);
                    }
                    break;
                case "4":
                    if (hasReadAccessDirectory("contractors")) {
                        linearEditTextView.setEyeVisible(true);
                    }
                    break;
                case "22":
                    if (hasReadAccessDirectory("vendors")) {
                        linearEditTextView.setEyeVisible(true);
                    }
                    break;
                case "23":
                    if (hasReadAccessDirectory("misc_contacts")) {
                        linearEditTextView.setEyeVisible(true);
                    }
                    break;
                case "204":
                    if (hasReadAccessDirectory("leads")) {
                        linearEditTextView.setEyeVisible(true);
                    }
                    break;
            }
        }
    }

    /**
     * Same rule, toggling an image view between GONE and VISIBLE.
     */
    public void checkDirectoryAccessForEye(AppCompatImageView appCompatImageView, String type) {
        appCompatImageView.setVisibility(View.GONE);
        if (!type.isEmpty()) {
            switch (type) {
                case "2":
                    if (hasReadAccessDirectory("employees")) {
                        appCompatImageView.setVisibility(View.VISIBLE);
                    }
                    break;
                case "3":
                    if (hasReadAccessDirectory("customers")) {
                        appCompatImageView.setVisibility(View.VISIBLE);
                    }
                    break;
                case "4":
                    if (hasReadAccessDirectory("contractors")) {
                        appCompatImageView.setVisibility(View.VISIBLE);
                    }
                    break;
                case "22":
                    if (hasReadAccessDirectory("vendors")) {
                        appCompatImageView.setVisibility(View.VISIBLE);
                    }
                    break;
                case "23":
                    if (hasReadAccessDirectory("misc_contacts")) {
                        appCompatImageView.setVisibility(View.VISIBLE);
                    }
                    break;
                case "204":
                    if (hasReadAccessDirectory("leads")) {
                        appCompatImageView.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * Fetches module settings only when the stored custom value is empty or "2", then stores them
     * through updateCustomId; errors are ignored. A null module does nothing.
     */
    protected void getModuleSetting(Modules Module, String key) {
        if (Module == null) {
            return;
        }
        CustomIdModel customIdModel = application.getCustomIdModel(Module.getModule_key());
        if (customIdModel.getCustom().isEmpty() || customIdModel.getCustom().equalsIgnoreCase("2")) {
            CommonApisCalls.getModuleSetting(BaseActivity.this, false, Module.getModule_key(), Module.getModule_id(), new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String message) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        updateCustomId(jsonObject, Module, key);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * Stores the custom value under key and works out the next id from last_primary_id. Examples:
     * 41 with need_to_increment "1" gives "42"; with "0" the raw "41" is kept; without the flag 41
     * is used. An empty last_primary_id gives "".
     */
    private void updateCustomId(JSONObject jsonObject, Modules Module, String key) {
        try {
            CustomIdModel customIdModel = application.getCustomIdModel(Module.getModule_key());
            if (jsonObject.has(key)) {
                customIdModel.setCustom(jsonObject.getString(key));
            }
            if (jsonObject.has("last_primary_id")) {
                if (jsonObject.getString("last_primary_id").isEmpty()) {
                    customIdModel.setNextId("");
                } else {
                    try {
                        long alternative_id = jsonObject.getLong("last_primary_id");
                        // This block sets the numeric id, plus one when the flag is "1"; a
                        // non-numeric value sets "".
                        if (jsonObject.has("need_to_increment") && jsonObject.getString("need_to_increment").equalsIgnoreCase("1")) {
                            alternative_id++;
                        }
                        customIdModel.setNextId(alternative_id + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                        customIdModel.setNextId("");
                    }
                    try {
                        // When the flag is present and not "1", the raw text replaces the value
                        // set above, so a non-numeric id survives in that case.
                        if (jsonObject.has("need_to_increment") && !jsonObject.getString("need_to_increment").equalsIgnoreCase("1")) {
                            try {
                                customIdModel.setNextId(jsonObject.getString("last_primary_id"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the raw settings response and the custom fields decoded from it.
     */
    public interface CustomIdListener {
        void onSuccess(String response, ArrayList<CustomField> customFields);
    }

    /**
     * Fetches module settings, updates the custom id, and calls the listener only when the
     * response has custom_field_form_json_decode. A decoding failure calls it with "" and an empty
     * list; a response without that key, or one that is not JSON, never calls it.
     */
    public void getDBIDSettings(Modules selectedModules, String key, boolean isDisplay, CustomIdListener listener) {
        if (selectedModules == null) {
            return;
        }
        CommonApisCalls.getModuleSetting(BaseActivity.this, selectedModules.getModule_key(), selectedModules.getModule_id(), isDisplay, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                try {
                    updateCustomId(jsonObject, selectedModules, key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonObject.has("custom_field_form_json_decode")) {
                    try {
                        String custom_field_form_json_decode = jsonObject.getString("custom_field_form_json_decode");
                        Gson gson = new Gson();
                        ArrayList<CustomField> customFieldArrayList = gson.fromJson(custom_field_form_json_decode, new TypeToken<ArrayList<CustomField>>() {
                        }.getType());
                        listener.onSuccess(response, customFieldArrayList);
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onSuccess("", new ArrayList<>());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * Only acts when the module has no write access: shows the short message when the company has
     * access, else the long one. With write access the label is left as it is, not hidden.
     */
    public void handleReadAccess(Modules menuModule, TextView txt_readyonly) {
        try {
            if (checkIdIsEmpty(menuModule.getCan_write())) {
                if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
                    txt_readyonly.setText(application.getShort_message());
                } else {
                    txt_readyonly.setText(application.getLong_message());
                }
                txt_readyonly.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks first because toggleSoftInput would hide a keyboard that is already showing.
     */
    public void showKeyboard(Activity activity) {
        if (!isKeyboardVisible(activity)) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * Compares the part of the window hidden below the visible frame with 15% of the root height.
     * Example: root 2000 px and visible bottom 1200 px give 800 px hidden, above the 300 px
     * threshold, so the keyboard counts as visible.
     */
    private boolean isKeyboardVisible(Activity activity) {
        Rect r = new Rect();
        View rootView = activity.findViewById(android.R.id.content);
        rootView.getWindowVisibleDisplayFrame(r);
        int rootViewHeight = rootView.getRootView().getHeight();
        int keyboardHeight = rootViewHeight - r.bottom;

        // keyboard counts as visible when it covers more than 15% of the root view
        double keyboardVisibilityThreshold = rootViewHeight * 0.15;

        return keyboardHeight > keyboardVisibilityThreshold;
    }


    /**
     * Asks the server whether a valid address has bounced, sending it trimmed and lower-cased.
     * Status "1" shows the warning with the server's message; any other answer, an empty reply, a
     * parse failure or an error hides it. An empty or invalid address sends nothing and leaves the
     * warning as it was.
     */
    public void checkEmailBounce(String email, LinearLayout ll_warning_error, CustomTextView tv_check_email_bounce) {
        if (!email.isEmpty() && ConstantData.isEmailValid(email)) {
            CommonApisCalls.checkEmailBounce(this, email.trim().toLowerCase(), new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String message) {
                    if (!message.isEmpty()) {
                        try {
                            EmailBounceModelResponse model = new Gson().fromJson(message, EmailBounceModelResponse.class);
                            if (model.getData().getEmail_bounce_status().equals("1")) {
                                ll_warning_error.setVisibility(View.VISIBLE);
                                tv_check_email_bounce.setText(model.getData().getBounce_message());
                            } else {
                                ll_warning_error.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ll_warning_error.setVisibility(View.GONE);
                        }
                    } else {
                        ll_warning_error.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(String error) {
                    ll_warning_error.setVisibility(View.GONE);
                }
            });
        }

    }


    /**
     * Returns the text with its digits removed, or "" when that throws.
     */
    public String getCharFromStr(String modName) {
        try {
            return removeAllDigit(modName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True when user settings exist and temperature_scale is null, "" or "0".
     */
    public boolean isPostalZip() {
        return application.getUserSetting() != null && checkIdIsEmpty(application.getUserSetting().getTemperature_scale());
    }

    protected void clearGlobalProject() {
        LocalBroadCastHelper.clearGlobalProjectBroadCast(this);
    }

    /**
     * Passes the contact to the email screen through the application's model map under "data".
     */
    public void mailTo(Employee employee) {
        application.getModelTypeMap().put("data", employee);
        Intent intent = new Intent(this, SendEmailActivity.class);
        intent.putExtra("forEmail", true);
        startActivity(intent);
    }

    /**
     * Restarts the app process with ProcessPhoenix, which starts it again from its launch screen.
     */
    public void restartApp() {
        ProcessPhoenix.triggerRebirth(getApplicationContext());
    }

    /**
     * Reopens the running time card, if any, after putting it in the shared model slot: employee
     * cards open the employee screen, others the crew screen. The keyboard is hidden either way.
     */
    public void openCurrentRunningTimeCard() {
        if (application.getCurrentTimecard() != null) {
            application.setModelType(application.getCurrentTimecard());
            if (application.getCurrentTimecard().getType().equalsIgnoreCase("employee")) {
                Intent intent = new Intent(BaseActivity.this, EmployeeTimeCardActivity.class);
                intent.putExtra("fromList", true);
                intent.putExtra("time_card_id", application.getCurrentTimecard().getTimecard_id());
                intent.putExtra("fromPush", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(BaseActivity.this, NewCrewEmployeeTimeCard.class);
                intent.putExtra("fromList", true);
                intent.putExtra("time_card_id", application.getCurrentTimecard().getTimecard_id());
                intent.putExtra("isEdit", true);
                intent.putExtra("history", true);
                intent.putExtra("position", 0);
                intent.putExtra("fromPush", true);
                startActivity(intent);
            }
        }
        hideSoftKeyboardRunnable(BaseActivity.this);
    }

    /**
     * True when the enabled module keys contain the given key; any error gives false.
     */
    public boolean isModuleEnabled(String moduleType) {
        try {
            return application.getUserData().getEnable_module_keys().contains(moduleType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Drops grouping commas, so "1,234" gives "1234".
     */
    public static String removeComma(String text) {
        return text.replaceAll(",", "");
    }

    /**
     * Replaces the clipboard contents with plain text under an empty label.
     */
    public static void copyTextToKeyboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("", text);
        clipboard.setPrimaryClip(clip);
    }


    /**
     * Cents to two-place text. Division by 100 always ends in a finite decimal, so divide without
     * a scale cannot throw here; the result is set to four places half up and then rounded to two.
     * Example: "12345.6" gives 123.456, then "123.46". Null or non-numeric text gives "0.00".
     */
    public static String getDividedRoundedValue(String value) {
        try {
            BigDecimal bigDecimal = new BigDecimal(value);
            BigDecimal divisor = new BigDecimal(100);
            // Perform division
            BigDecimal result = bigDecimal.divide(divisor).setScale(4, RoundingMode.HALF_UP);
            return getRoundedValue(result.doubleValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    /**
     * Same steps returned as a double; failures give 0.0.
     */
    public static Double getDividedRoundedValueDouble(String value) {
        try {
            BigDecimal bigDecimal = new BigDecimal(value);
            BigDecimal divisor = new BigDecimal(100);
            // Perform division
            BigDecimal result = bigDecimal.divide(divisor).setScale(4, RoundingMode.HALF_UP);
            return Double.parseDouble(getRoundedValue(result.doubleValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0;
    }

    /**
     * Same steps passed through CustomNumberFormat.formatValue; failures give the unformatted
     * "0.00".
     */
    public static String getFormattedDividedRoundedValue(String value) {
        try {
            BigDecimal bigDecimal = new BigDecimal(value);
            BigDecimal divisor = new BigDecimal(100);
            // Perform division
            BigDecimal result = bigDecimal.divide(divisor).setScale(4, RoundingMode.HALF_UP);
            return CustomNumberFormat.formatValue(getRoundedValue(result.doubleValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    /**
     * Same steps as getDividedRoundedValue.
     */
    public static String get100DividedRoundedValue(String value) {
        try {
            BigDecimal bigDecimal = new BigDecimal(value);
            BigDecimal divisor = new BigDecimal(100);
            // Perform division
            BigDecimal result = bigDecimal.divide(divisor).setScale(4, RoundingMode.HALF_UP);
            return getRoundedValue(result.doubleValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0.00";
    }

    /**
     * Decimal to whole cents, rounding half away from zero: "12.345" gives 1234.5, then "1235";
     * "-0.005" gives "-1". Null or non-numeric text gives "".
     */
    public static String get100MultiplyRoundedValue(String value) {
        try {

            BigDecimal bigDecimal = new BigDecimal(value);
            BigDecimal multipier = new BigDecimal(100);

            // Perform multiplication
            BigDecimal result = bigDecimal.multiply(multipier).setScale(0, RoundingMode.HALF_UP);
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True for the large and extra-large screen size buckets.
     */
    public static boolean isTablet(Context context) {
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    /**
     * Returns a LinkedHashMap ordered by module_name. For each value in name order it finds the
     * first remaining key, in sorted key order, whose value equals it, then removes that key, so
     * each key is used once even when values repeat. Each match rescans the keys, so time grows
     * with the square of the map size.
     */
    public static HashMap<String, AccessModules> sortHashMapByValues(HashMap<String, AccessModules> passedMap) {
        List mapKeys = new ArrayList<>(passedMap.keySet());
        List mapValues = new ArrayList<AccessModules>(passedMap.values());
        Collections.sort(mapKeys);
        Collections.sort(mapValues, new Comparator<AccessModules>() {
            @Override
            public int compare(AccessModules o1, AccessModules o2) {
                return o1.getModule_name().compareTo(o2.getModule_name());
            }
        });

        LinkedHashMap<String, AccessModules> sortedMap = new LinkedHashMap<>();

        Iterator valueIt = mapValues.iterator();
        while (valueIt.hasNext()) {
            AccessModules val = (AccessModules) valueIt.next();
            Iterator keyIt = mapKeys.iterator();
            while (keyIt.hasNext()) {
                String key = (String) keyIt.next();
                AccessModules comp1 = passedMap.get(key);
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
     * Accepts an edit only when the existing text with the typed text appended parses as an int
     * within the range; otherwise the typed characters are dropped. Example: range 1 to 100 with
     * "10" shown and "5" typed gives 105, rejected. Text that is not an integer, such as a lone
     * "-" or a decimal, is rejected too.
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
                // The typed text is always appended at the end of the current text, whatever the
                // cursor position or selection.
                int input = Integer.parseInt(dest.toString() + source.toString());
                if (isInRange(min, max, input)) {
                    return null;
                }
            } catch (NumberFormatException nfe) {
            }
            return "";
        }

        /**
         * Accepts the bounds in either order, so (100, 1) means the same range as (1, 100).
         */
        private boolean isInRange(double a, double b, double c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Like InputFilterMinMax2 but parses as a double and lets unparsable input through; an
     * out-of-range value is dropped and, when a message is given, shown as a short toast.
     */
    public static class InputFilterMinMax implements InputFilter {
        Context context;
        private final double min;
        private final double max;
        String errorMsg;


        public InputFilterMinMax(Context context, double min, double max, String errorMsg) {
            this.context = context;
            this.min = min;
            this.max = max;
            this.errorMsg = errorMsg;
        }


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                double input = Double.parseDouble(dest.toString() + source.toString());
                if (isInRange(min, max, input)) {
                    return null;
                }
            } catch (NumberFormatException nfe) {
                // Unparsable text such as a lone "." or "-" is allowed.
                return null;
            }
            if (!errorMsg.isEmpty())
                ContractorApplication.showToastShort(context, errorMsg);
            return "";
        }

        private boolean isInRange(double a, double b, double c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }
}
