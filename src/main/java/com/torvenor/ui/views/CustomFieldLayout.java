/*
 * Builds a form at runtime from CustomField definitions and a JsonObject of saved answers keyed by
 * field name, adding a label, an input widget and a separator per shown field to rootCustomView.
 * createCustomFields clears and refills that container and viewHashMap; validation and
 * getAllParamsCalls read answers back only through the widgets in that map, so they need a prior
 * build. Contact, project and equipment selects start other activities for a result, which the
 * host must pass to onActivityResult so the choice reaches the row's ContactDataHandler tag.
 * ContractorApplication permissions gate building, editing and validation, and isSaveChanges marks
 * edits since the last build.
 */
package com.torvenor.ui.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.RequestCodes;
import com.torvenor.databinding.DailyLogsCustomFieldsBinding;
import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.ProjectData;
import com.torvenor.obj.UserDataManager;
import com.torvenor.ui.activity.bills.EditBillActivity;
import com.torvenor.ui.activity.change_order.EditChangeOrderActivity;
import com.torvenor.ui.activity.change_order.EditChangeOrderRequestActivity;
import com.torvenor.ui.activity.correspondence.EditCorrespondenceActivity;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;
import com.torvenor.ui.activity.daily_logs.EquipmentMultiselectDialogAll;
import com.torvenor.ui.activity.equipment_log.EditEquipmentLogsActivity;
import com.torvenor.ui.activity.estimate.EditEstimateActivity;
import com.torvenor.ui.activity.form_checklist.ContactDataHandler;
import com.torvenor.ui.activity.incident_merge.EditIncidentsMergeActivity;
import com.torvenor.ui.activity.inspection.EditInspectionActivity;
import com.torvenor.ui.activity.invoice.EditInvoiceActivity;
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.activity.projects.ProjectSelectCustomFieldDialog;
import com.torvenor.ui.activity.punchlist.EditPunchListActivity;
import com.torvenor.ui.activity.purchase_order.EditPurchaseOrderActivity;
import com.torvenor.ui.activity.service_ticket.EditServiceTicketActivity;
import com.torvenor.ui.activity.subconractor.EditSubContractActivity;
import com.torvenor.ui.activity.submittals.EditSubmittalsActivity;
import com.torvenor.ui.activity.time_card.EmployeeTimeCardActivity;
import com.torvenor.ui.activity.todos.EditToDosActivity;
import com.torvenor.ui.activity.vehicle_log.EditVehicleLogActivity;
import com.torvenor.ui.activity.work_order.EditWorkOrderActivity;
import com.torvenor.ui.adapter.DialogAdapter;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.EquipmentDialog;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.ui.views.custom_widget.CustomDatePickerDialog;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class CustomFieldLayout extends LinearLayout {
    /**
     * Translates label text in createLabel; it is assigned in onFinishInflate, not in initView,
     * and createLabel reads it inside a try.
     */
    LanguageHelper languageHelper;

    Context context;
    /**
     * Static, so it is shared by every instance. When it is non-null, onActivityResult hands any
     * result to SignatureButton.handleDataIntent and sets isSaveChanges, and none of the contact,
     * project or equipment branches run.
     */
    public static SignatureButton signatureButton;
    ContractorApplication contractorApplication;
    /**
     * Copy of the definitions from the last build; refreshData and setEnable rebuild from it, and
     * both validators and getAllParamsCalls iterate it in order.
     */
    ArrayList<CustomField> customFields = new ArrayList<>();
    /**
     * Keys are field names. It also holds fieldName + "-other" for checkbox groups and
     * "radio-other-EditText" + fieldName for radio groups.
     */
    HashMap<String, View> viewHashMap = new HashMap<>();
    /**
     * Whether widgets are editable; createCustomFields forces it to false without write
     * permission, and createLabel adds the tap arrow only while it is true.
     */
    boolean isEnable = false;
    /**
     * Dirty flag: cleared at the start of each build, set by edits, picker results and dialog
     * choices, and never cleared by undoing an edit.
     */
    boolean isSaveChanges = false;
    /**
     * Sent as the isForOffline extra to the project and equipment pickers and given to each
     * SignatureButton when it is created.
     */
    boolean isForOffline = false;
    /**
     * When non-empty it is sent to the contact directory with isProjectVisible true; it is read at
     * tap time.
     */
    String project_id = "";
    /**
     * Saved answers keyed by field name. A present key, even with an empty value, makes the saved
     * answer take precedence over the definition's default.
     */
    JsonObject form_array;
    /**
     * View binding inflated in initView; its rootCustomView holds every row, and several helpers
     * find rows by scanning its children in order.
     */
    private DailyLogsCustomFieldsBinding binding;
    /**
     * Sent as the whichScreen or screen extra to the project and equipment pickers.
     */
    String screen = "custom_fields";
    /**
     * Display format for date rows; createDateField overwrites it from the application, and
     * getAllParamsCalls parses shown dates back with whatever value it holds then.
     */
    String dateViewFormat = "dd/MM/yyyy";
    /**
     * Format of dates in saved answers and in the parameters sent back.
     */
    String sendFormat = "yyyy-MM-dd";

    /**
     * Constructor for layouts created in code; onFinishInflate, which creates languageHelper, is
     * called by the framework only for layouts inflated from XML.
     */
    public CustomFieldLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Constructor used when the layout is inflated from XML.
     */
    public CustomFieldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Inflates the binding attached to this layout, so rootCustomView becomes its child, and
     * caches the application, whose permission checks and lookup lists the rest of the class
     * relies on.
     */
    private void initView() {
        binding = DailyLogsCustomFieldsBinding.inflate(LayoutInflater.from(context), this, true);
        contractorApplication = (ContractorApplication) context.getApplicationContext();
    }

    /**
     * Runs after XML inflation; besides creating languageHelper it makes the layout focusable in
     * touch mode and lays its children out vertically.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        languageHelper = new LanguageHelper(getContext(), getClass());
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOrientation(VERTICAL);
    }

    /**
     * Reports no changes whenever the application has no model type set, whatever the flag holds.
     */
    public boolean isSaveChanges() {
        if (contractorApplication.getModelType() == null) {
            return false;
        }
        return isSaveChanges;
    }

    /**
     * True when the last build received at least one definition, whether or not any row was
     * actually shown.
     */
    public boolean isHasData() {
        return customFields != null && !customFields.isEmpty();
    }

    /**
     * Read when a contact row is tapped, so a new id applies to the next tap without a rebuild.
     */
    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    /**
     * Rebuilds from the stored definitions, saved answers and edit flag, so text typed since the
     * last build is replaced by the saved answers and isSaveChanges resets; without write
     * permission nothing happens.
     */
    public void refreshData() {
        if (!contractorApplication.isWriteCustomFields()) {
            return;
        }
        createCustomFields(customFields, form_array, isEnable);
    }

    /**
     * Stores the flag and rebuilds; without write permission neither happens, so a read-only user
     * cannot switch the form into edit mode.
     */
    public void setEnable(boolean isEnable) {
        if (!contractorApplication.isWriteCustomFields()) {
            return;
        }
        this.isEnable = isEnable;
        createCustomFields(customFields, form_array, isEnable);
    }

    /**
     * Rebuilds the whole form. Without read permission it returns at once and the previous rows,
     * map and flag stay as they were.
     */
    public void createCustomFields(ArrayList<CustomField> customFields, JsonObject form_array, boolean isEnable) {
        if (!contractorApplication.isReadCustomFields()) {
            return;
        }
        // Each build starts unchanged; only edits made after this point set the flag.
        isSaveChanges = false;
        // A copy, so later changes to the caller's list do not alter validation or parameter
        // building; the CustomField objects themselves are shared, and dropdown selections are
        // stored inside them.
        this.customFields = new ArrayList<>(customFields);
        this.isEnable = isEnable;
        // Write permission caps editing: without it every widget is built disabled whatever the
        // caller asked for.
        if (!contractorApplication.isWriteCustomFields()) {
            this.isEnable = false;
        }
        this.form_array = form_array;
        // viewHashMap is cleared here, so it holds only the rows that are rebuilt below.
        viewHashMap.clear();
        binding.rootCustomView.removeAllViews();
        for (int i = 0; i < customFields.size(); i++) {
            CustomField headerObject = customFields.get(i);
            // A row is built when the parameter isEnable is true, when the host is a
            // ProjectPreviewActivity or EmployeeTimeCardActivity, or when a saved answer exists
            // that checkIdIsEmpty does not reject and that is not the text "[]". The parameter is
            // tested here, not the field, so a caller without write permission passing true still
            // sees every row, each disabled. Example: read-only with a saved "[]" for a checkbox
            // group → no label, widget or map entry, so validation and getAllParamsCalls skip that
            // field.
            if (isEnable || context instanceof ProjectPreviewActivity || context instanceof EmployeeTimeCardActivity || (hasSavedData(headerObject.getName()) && !BaseActivity.checkIdIsEmpty(getValue(headerObject.getName())) && !getValue(headerObject.getName()).equalsIgnoreCase("[]"))) {
                try {
                    String type = headerObject.getType();
                    // Signature buttons get no label row; every other type, including an
                    // unrecognized one, gets its label first.
                    if (!type.equalsIgnoreCase("button")) {
                        binding.rootCustomView.addView(createLabel(headerObject, type));
                    }
                    if (type.equalsIgnoreCase("text")) {
                        createTextField(headerObject, i);
                    } else if (type.equalsIgnoreCase("textarea")) {
                        createTextArea(headerObject, i);
                    } else if (type.equalsIgnoreCase("checkbox-group")) {
                        createCheckBoxGroup(headerObject, i);
                    } else if (type.equalsIgnoreCase("number")) {
                        createNumber(headerObject, i);
                    } else if (type.equalsIgnoreCase("select")) {
                        // Select fields are routed by their label text, ignoring case. Project and
                        // equipment labels open pickers, the listed contact labels open the
                        // directory, and any other label becomes a plain dropdown. "Customer &amp;
                        // Lead" is matched with the entity exactly as written.
                        if (headerObject.getLabel().equalsIgnoreCase("Customers") || headerObject.getLabel().equalsIgnoreCase("Customer") || headerObject.getLabel().equalsIgnoreCase("Misc Contact") || headerObject.getLabel().equalsIgnoreCase("misc. contact") || headerObject.getLabel().equalsIgnoreCase("Misc Contacts") || headerObject.getLabel().equalsIgnoreCase("Employees") || headerObject.getLabel().equalsIgnoreCase("Employee") || headerObject.getLabel().equalsIgnoreCase("Contractors") || headerObject.getLabel().equalsIgnoreCase("Contractor") || headerObject.getLabel().equalsIgnoreCase("Customer &amp; Lead") || headerObject.getLabel().equalsIgnoreCase("Projects") || headerObject.getLabel().equalsIgnoreCase("Project") || headerObject.getLabel().equalsIgnoreCase("Equipment") || headerObject.getLabel().equalsIgnoreCase("Equipments")) {
                            if (headerObject.getLabel().equalsIgnoreCase("Projects") || headerObject.getLabel().equalsIgnoreCase("Project")) {
                                createProjectSelector(headerObject, i);
                            } else if (headerObject.getLabel().equalsIgnoreCase("Equipment") || headerObject.getLabel().equalsIgnoreCase("Equipments")) {
                                createEquipmentSelector(headerObject, i);
                            } else {
                                createContactSelector(headerObject, i);
                            }
                        } else {
                            createDropDown(headerObject, i);
                        }
                    } else if (type.equalsIgnoreCase("button")) {
                        createSignatureButton(headerObject, i);
                    } else if (type.equalsIgnoreCase("date")) {
                        createDateField(headerObject, i);
                    } else if (type.equalsIgnoreCase("radio-group")) {
                        crateRadioGroup(headerObject, i);
                    }
                    // Every shown row ends with a separator, including a field of unknown type
                    // that received only its label.
                    binding.rootCustomView.addView(createSeparator());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Removes focus from the rebuilt text boxes so the form does not open with one of them
        // focused.
        clearFocus();
    }

    /**
     * Clears focus only from the EditText widgets registered in viewHashMap, each posted so it
     * runs on a later pass of the UI thread after the current build; LinearLayout's own clearFocus
     * is not called.
     */
    @Override
    public void clearFocus() {
        try {
            for (View view : viewHashMap.values()) {
                if (view instanceof EditText) {
                    view.post(view::clearFocus);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a horizontal row holding the field label, weighted to fill the width, and for
     * editable select and date fields a down-arrow that forwards taps to the field's widget.
     */
    private LinearLayout createLabel(CustomField headerObject, String type) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMargins(0, 10, 0, 5);
        TextView mTextView = new TextView(context);
        mTextView.setTextColor(getResources().getColor(R.color.labelcolor4));
        try {
            // A required flag of "1" or "true", ignoring case, prefixes a red asterisk; the label
            // goes through languageHelper and then Html.fromHtml, so HTML entities in it render as
            // characters.
            if (headerObject.getRequired().equalsIgnoreCase("1") || headerObject.getRequired().equalsIgnoreCase("true")) {
                mTextView.setText(Html.fromHtml("<font color=#d32f2f>* </font>" + " <font color=#8B8B8B>" + languageHelper.getStringFromStringOnly(headerObject.getLabel()) + "</font>"));
            } else {
                mTextView.setText(Html.fromHtml(languageHelper.getStringFromStringOnly(headerObject.getLabel())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTextView.setLayoutParams(layoutParams);
        AppCompatImageView arrow = new AppCompatImageView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dimen_10dp), ViewGroup.LayoutParams.MATCH_PARENT);
        params2.setMargins(0, 0, (int) context.getResources().getDimension(R.dimen.dimen_10dp), 0);
        arrow.setLayoutParams(params2);
        arrow.setImageResource(R.drawable.down_arrow);
        linearLayout.addView(mTextView);
        // Read-only rows never get the arrow, so their label row holds just the text.
        if (isEnable) {
            if (type.equalsIgnoreCase("select") || type.equalsIgnoreCase("date")) {
                // The lookup is done at tap time because the field's widget is registered in
                // viewHashMap only after its label is built; for dropdowns the registered TextView
                // forwards to its row, for dates and pickers it opens the chooser directly.
                arrow.setOnClickListener(view -> {
                    try {
                        viewHashMap.get(headerObject.getName()).performClick();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                linearLayout.addView(arrow);
            }
        }
        return linearLayout;
    }

    public TextView createSeparator() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 5, 0, 0);

        TextView view = new TextView(context);
        // setHeight and the margins are in pixels, so the rule is two pixels tall on every screen
        // density.
        view.setHeight(2);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(getResources().getColor(R.color.line_gray));
        return view;
    }

    /**
     * Builds a single-line text box whose text is the saved answer when one exists, else the
     * definition default, tagged with the definition and registered under the field name. Edits
     * are compared with the starting answer to set isSaveChanges.
     */
    private void createTextField(CustomField jsonObject, int index) {
        CustomEditText mTextView = (CustomEditText) LayoutInflater.from(context).inflate(R.layout.edit_text_view, null).findViewById(R.id.notes_view);
        mTextView.setFocusableInTouchMode(true);

        // Follows the field isEnable, which createCustomFields has already forced to false without
        // write permission.
        mTextView.setEnabled(isEnable);

        mTextView.setTextColor(getResources().getColor(R.color.black));
        try {
            mTextView.setHint(jsonObject.getPlaceholder());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parsed as HTML, this hint replaces the plain one set just before; the plain hint remains
        // only when this call throws.
        try {
            mTextView.setHint(Html.fromHtml(jsonObject.getPlaceholder()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mTextView.setText(Html.fromHtml(jsonObject.getValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A saved answer replaces the default whenever form_array holds the key, even when the
        // saved text is empty: default "N/A" with a saved "" shows an empty box.
        try {
            if (hasSavedData(jsonObject.getName())) {
                mTextView.setText(Html.fromHtml(getValue(jsonObject.getName())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTextView.setBackgroundColor(Color.TRANSPARENT);
        mTextView.setSingleLine();

        mTextView.setTag(jsonObject);
        // The id is the field's position in the definitions list, not among the rows shown, so ids
        // have gaps where rows were skipped.
        mTextView.setId(index);
        // Attached after the starting text is set, so filling the box during the build does not
        // mark a change.
        mTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = "";
                try {
                    s = jsonObject.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (hasSavedData(jsonObject.getName())) {
                        s = getValue(jsonObject.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Any text that differs, ignoring case, from the saved answer (or the default when
                // nothing is saved) sets isSaveChanges, and matching text later does not clear it.
                // Example: saved "Abc" replaced in one step by "abc" records no change, but an
                // intermediate "ab" already sets the flag.
                if (!s.equalsIgnoreCase(BaseActivity.getText(mTextView))) {
                    isSaveChanges = true;
                }
            }
        });
        binding.rootCustomView.addView(mTextView);
        viewHashMap.put(jsonObject.getName(), mTextView);
        // Posting runs clearFocus after the current build has finished, so the new box does not
        // keep focus from being added.
        Objects.requireNonNull(mTextView).post(mTextView::clearFocus);
    }

    /**
     * Builds a multi-line variant of the text field: same hint, default-versus-saved precedence
     * and change tracking, but without setSingleLine, and with BaseActivity.setMultiNoteListener
     * attached after it is registered.
     */
    private void createTextArea(CustomField jsonObject, int index) {
        CustomEditText mTextView = (CustomEditText) LayoutInflater.from(context).inflate(R.layout.edit_text_view, null).findViewById(R.id.notes_view);

        mTextView.setFocusableInTouchMode(true);
        mTextView.setEnabled(isEnable);

        mTextView.setTextColor(getResources().getColor(R.color.black));
        try {
            mTextView.setHint(jsonObject.getPlaceholder());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mTextView.setHint(Html.fromHtml(jsonObject.getPlaceholder()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mTextView.setText(Html.fromHtml(jsonObject.getValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (hasSavedData(jsonObject.getName())) {
                mTextView.setText(Html.fromHtml(getValue(jsonObject.getName())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTextView.setId(index);
        mTextView.setBackgroundColor(Color.TRANSPARENT);
        mTextView.setTag(jsonObject);
        mTextView.setId(index);
        mTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = "";
                try {
                    s = jsonObject.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (hasSavedData(jsonObject.getName())) {
                        s = getValue(jsonObject.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!s.equalsIgnoreCase(BaseActivity.getText(mTextView))) {
                    isSaveChanges = true;
                }
            }
        });
        binding.rootCustomView.addView(mTextView);
        viewHashMap.put(jsonObject.getName(), mTextView);
        Objects.requireNonNull(mTextView).post(mTextView::clearFocus);
        BaseActivity.setMultiNoteListener(mTextView);

    }

    /**
     * True when form_array exists and has the key, whatever its value; a saved empty string still
     * counts, which is why blank saved answers override defaults.
     */
    private boolean hasSavedData(String name) {
        return form_array != null && form_array.has(name);
    }

    /**
     * Linear scan comparing each element with value ignoring case; an empty list gives false.
     */
    private boolean containsIgnoreCase(ArrayList<String> list, String value) {
        for (String item : list) {
            if (item.equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Builds one CheckBox per option in a vertical LinearLayout, plus an Other box and an Other
     * text row when getOther is "1" or "true". Saved entries check the options they equal; entries
     * matching no option become the Other text. The layout is registered under the field name and
     * the Other row under name plus "-other", and validation and getAllParamsCalls read the boxes
     * back from the layout by position.
     */
    private void createCheckBoxGroup(CustomField jsonObject, int index) {
        try {
            int labelColor = isEnable ? getResources().getColor(R.color.black) : getResources().getColor(R.color.black);

            // getFormattedValue keeps the quotes so the saved text stays valid JSON. Null entries
            // are skipped and each entry is trimmed; a non-string entry or unparsable text ends
            // parsing with the entries collected so far.
            ArrayList<String> savedValues = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(getFormattedValue(jsonObject.getName()));
                for (int j = 0; j < jsonArray.length(); j++) {
                    if (!jsonArray.isNull(j)) {
                        savedValues.add(((String) jsonArray.get(j)).trim());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            ArrayList<CustomField.Values> valuesArrayList = jsonObject.getValues();

            for (int i = 0; i < valuesArrayList.size(); i++) {
                CustomField.Values values = valuesArrayList.get(i);
                CheckBox checkBox = new CheckBox(context);
                checkBox.setText(values.getLabel());
                checkBox.setTag(values);
                checkBox.setEnabled(isEnable);
                checkBox.setTextColor(labelColor); // Set text color
                // Ids run 1 to n for options and n plus 1 for Other, unique within this layout.
                checkBox.setId(i + 1);
                // Matching is exact (List.contains) and each match is removed, so whatever remains
                // afterward is treated as Other text. Example: saved ["Red","Custom"] with options
                // Red and Blue → Red checked, remaining ["Custom"].
                if (savedValues.contains(values.getValue())) {
                    checkBox.setChecked(true);
                    savedValues.remove(values.getValue());
                }
                try {
                    // Definition defaults apply only when form_array has no key for the field, so
                    // a saved empty selection leaves every box unchecked.
                    if (!hasSavedData(jsonObject.getName()) && (values.getSelected().equalsIgnoreCase("1") || values.getSelected().equalsIgnoreCase("true"))) {
                        checkBox.setChecked(true);
                    }
                    // Shows the check mark in its final state without the toggle animation.
                    checkBox.jumpDrawablesToCurrentState();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                checkBox.setOnClickListener((view) -> {
                    isSaveChanges = true;
                    handleCheckBoxClick(jsonObject, checkBox);
                });
                linearLayout.addView(checkBox);
            }
            if (jsonObject.getOther().equalsIgnoreCase("1") || jsonObject.getOther().equalsIgnoreCase("true")) {
                CustomField.Values values = new CustomField.Values();
                values.setLabel("Other");
                // The Other option's value is the field name; getAllParamsCalls does not send it,
                // sending the Other text instead.
                values.setValue(jsonObject.getName());
                CheckBox checkBox = new CheckBox(context);
                checkBox.setText("Other");
                checkBox.setTextColor(labelColor); // Set text color
                checkBox.setTag(values);
                checkBox.setId(valuesArrayList.size() + 1);
                checkBox.setEnabled(isEnable);
                // Other starts checked when any saved entry matched no option; in the example
                // above, "Custom" checks it.
                if (!savedValues.isEmpty()) {
                    checkBox.setChecked(true);
                    checkBox.jumpDrawablesToCurrentState();
                }

                checkBox.setOnClickListener((view) -> {
                    isSaveChanges = true;
                    handleCheckBoxClick(jsonObject, checkBox);
                });
                linearLayout.addView(checkBox);
            }
            linearLayout.setId(index);
            linearLayout.setTag(jsonObject);
            binding.rootCustomView.addView(linearLayout);

            try {
                // createOther shows the first leftover entry as the text, and the row starts
                // visible only when Other starts checked. The tag lets handleCheckBoxClick find
                // this row among rootCustomView's children.
                if (jsonObject.getOther().equalsIgnoreCase("1") || jsonObject.getOther().equalsIgnoreCase("true")) {
                    View ll = createOther(jsonObject, index, savedValues);
                    ll.setTag(jsonObject.getName() + "-other");
                    if (!savedValues.isEmpty()) {
                        ll.setVisibility(VISIBLE);
                    } else {
                        ll.setVisibility(GONE);
                    }
                    binding.rootCustomView.addView(ll);
                    viewHashMap.put(jsonObject.getName() + "-other", ll);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Registered after the Other row's own try, so a failure while building the Other row
            // still leaves the group registered.
            viewHashMap.put(jsonObject.getName(), linearLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context must be an Activity; any other context throws on the cast, which is caught, and
     * the keyboard is left as it is.
     */
    private void hideKeyboard() {
        try {
            BaseActivity.hideSoftKeyboardRunnable(((Activity) context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans rootCustomView for the child tagged with the field name plus "-other" and, when the
     * tapped box's option label is "other" ignoring case, shows or hides that row to match the
     * box. Taps on other options, or groups without an Other row, change nothing here.
     */
    private void handleCheckBoxClick(CustomField jsonObject, CheckBox checkBox) {
        hideKeyboard();
        if (checkBox.getTag() instanceof CustomField.Values) {
            int index = -1;
            for (int j = 0; j < binding.rootCustomView.getChildCount(); j++) {
                if (binding.rootCustomView.getChildAt(j).getTag() != null && binding.rootCustomView.getChildAt(j).getTag().equals(jsonObject.getName() + "-other")) {
                    index = j;
                    break;

                }
            }
            if (index != -1) {
                // Any option labelled "Other" in any case toggles the row, not only the synthetic
                // Other box.
                if (((CustomField.Values) checkBox.getTag()).getLabel().equalsIgnoreCase("other")) {
                    if (checkBox.isChecked()) {
                        binding.rootCustomView.getChildAt(index).setVisibility(View.VISIBLE);
                    } else {
                        binding.rootCustomView.getChildAt(index).setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Builds a select row from date_text_view: a TextView shows the chosen labels joined with ",
     * ", and tapping opens a multi-choice dialog when getMultiple is "1" or "true", or a
     * single-choice popup otherwise. The choice lives in the definition's getSelectedValue and
     * getSelectedDropDown lists, which hold values and labels in matching order; getAllParamsCalls
     * sends the values. The TextView, tagged with the definition, is what viewHashMap holds.
     */
    private void createDropDown(CustomField jsonObject, int index) {
        View v = LayoutInflater.from(context).inflate(R.layout.date_text_view, null);
        TextView mTextView = v.findViewById(R.id.notes_view);
        mTextView.setEnabled(isEnable);
        v.setEnabled(isEnable);

        mTextView.setTextColor(getResources().getColor(R.color.black));
        try {
            // Temporary: the joined selected labels replace this default text before the row is
            // added.
            mTextView.setText(Html.fromHtml(jsonObject.getValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mTextView.setHint(jsonObject.getPlaceholder());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mTextView.setBackgroundColor(Color.TRANSPARENT);
        mTextView.setSingleLine();
        mTextView.setId(index);

        v.setOnClickListener(view -> {
            hideKeyboard();
            if ((jsonObject.getMultiple().equals("1") || jsonObject.getMultiple().equals("true"))) {
                ArrayList<String> valuesList = new ArrayList<>();
                final String[] array = new String[jsonObject.getValues().size()];
                for (int i = 0; i < jsonObject.getValues().size(); i++) {
                    array[i] = jsonObject.getValues().get(i).getLabel();
                    valuesList.add(jsonObject.getValues().get(i).getValue());
                }
                // Preselection compares option values with getSelectedValue exactly. The array is
                // rebuilt on every tap, so ticks made before CANCEL are discarded.
                boolean[] checked = new boolean[jsonObject.getValues().size()];

                for (int i = 0; i < jsonObject.getValues().size(); i++) {
                    checked[i] = jsonObject.getSelectedValue().contains(jsonObject.getValues().get(i).getValue());
                }


                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(Html.fromHtml(jsonObject.getLabel()));
                builder.setMultiChoiceItems(array, checked, (dialogInterface, pos, b) -> checked[pos] = b);
                builder.setCancelable(false);
                // DONE rebuilds both lists from the ticks in option order, keeping values and
                // labels paired. Example: options A, B, C with B and C ticked → values [B, C] and
                // text "B, C" built from their labels.
                builder.setPositiveButton("DONE", (dialogInterface, i) -> {
                    jsonObject.getSelectedValue().clear();
                    jsonObject.getSelectedDropDown().clear();
                    for (int j = 0; j < checked.length; j++) {
                        if (checked[j]) {
                            jsonObject.getSelectedValue().add(valuesList.get(j));
                            jsonObject.getSelectedDropDown().add(array[j]);
                        }
                    }
                    mTextView.setText(TextUtils.join(", ", jsonObject.getSelectedDropDown()));
                    isSaveChanges = true;
                });
                // CANCEL leaves the definition's lists and the shown text as they were.
                builder.setNegativeButton("CANCEL", (dialogInterface, i) -> {
                });
                // CLEAR ALL empties both lists, blanks the text and counts as a change even when
                // nothing was selected.
                builder.setNeutralButton("CLEAR ALL", (dialogInterface, i) -> {
                    Arrays.fill(checked, false);
                    jsonObject.getSelectedValue().clear();
                    jsonObject.getSelectedDropDown().clear();
                    mTextView.setText(TextUtils.join(", ", jsonObject.getSelectedDropDown()));
                    isSaveChanges = true;
                });

                AlertDialog mDialog = builder.create();
                mDialog = builder.create();
                mDialog.show();
            } else {
                // The popup is anchored below the tapped row, shifted 5 pixels left.
                PopupWindow popUp = popupWindowDogs(jsonObject, mTextView);
                popUp.showAsDropDown(view, -5, 0);
            }
        });
        // Single select lets the saved answer pick at most one option; multiple select lets it
        // pick several.
        if (!(jsonObject.getMultiple().equals("1") || jsonObject.getMultiple().equals("true"))) {
            if (hasSavedData(jsonObject.getName())) {
                String value = getValue(jsonObject.getName());
                try {
                    // getValue has already stripped quotes, so a saved ["b"] arrives as [b]. Its
                    // first element is used when it reads as a string; otherwise the text is kept
                    // and compared unchanged.
                    if (value.contains("[")) {
                        try {
                            JSONArray jsonArray = new JSONArray(value);
                            value = (String) jsonArray.get(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jsonObject.getSelectedValue().clear();
                jsonObject.getSelectedDropDown().clear();
                for (int i = 0; i < jsonObject.getValues().size(); i++) {
                    // The first option whose value equals the saved text ignoring case wins; no
                    // match leaves the selection empty and the text blank.
                    if (value.equalsIgnoreCase(jsonObject.getValues().get(i).getValue())) {
                        jsonObject.getSelectedValue().add(jsonObject.getValues().get(i).getValue());
                        jsonObject.getSelectedDropDown().add(jsonObject.getValues().get(i).getLabel());
                        break;
                    }
                }
            } else {
                // Without a saved key, the first option whose selected flag is "1" or "true"
                // becomes the choice.
                for (int i = 0; i < jsonObject.getValues().size(); i++) {
                    if (jsonObject.getValues().get(i).getSelected().equalsIgnoreCase("1") || jsonObject.getValues().get(i).getSelected().equalsIgnoreCase("true")) {
                        jsonObject.getSelectedValue().add(jsonObject.getValues().get(i).getValue());
                        jsonObject.getSelectedDropDown().add(jsonObject.getValues().get(i).getLabel());
                        break;
                    }
                }
            }
            mTextView.setText(TextUtils.join(", ", jsonObject.getSelectedDropDown()));
            mTextView.setTag(jsonObject);
            binding.rootCustomView.addView(v);
            // Taps on the TextView are forwarded to the row so both open the same picker; the
            // TextView is the view registered for the label arrow and validation.
            mTextView.setOnClickListener(view -> v.performClick());
            viewHashMap.put(jsonObject.getName(), mTextView);
        } else {
            if (hasSavedData(jsonObject.getName())) {
                String value = getValue(jsonObject.getName());
                try {
                    if (value.contains("[")) {
                        try {
                            JSONArray jsonArray = new JSONArray(value);
                            value = jsonArray.toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                jsonObject.getSelectedValue().clear();
                jsonObject.getSelectedDropDown().clear();
                ArrayList<String> savedList = new ArrayList<>();
                // Brackets are dropped and the text is split on commas and trimmed. Example: saved
                // ["a","b"] → [a,b] → "a" and "b". Each option found among them is selected in
                // option order, not saved order.
                for (String saved : getValue(jsonObject.getName()).replace("[", "").replace("]", "").split(",")) {
                    savedList.add(saved.trim());
                }
                for (int i = 0; i < jsonObject.getValues().size(); i++) {
                    // Multi-select matching compares the option value with each saved element,
                    // ignoring case.
                    if (containsIgnoreCase(savedList, jsonObject.getValues().get(i).getValue())) {
                        jsonObject.getSelectedValue().add(jsonObject.getValues().get(i).getValue());
                        jsonObject.getSelectedDropDown().add(jsonObject.getValues().get(i).getLabel());
                    }
                }
            } else {
                jsonObject.getSelectedValue().clear();
                jsonObject.getSelectedDropDown().clear();
                for (int i = 0; i < jsonObject.getValues().size(); i++) {
                    // Without a saved key, every option flagged selected is preselected.
                    if (jsonObject.getValues().get(i).getSelected().equalsIgnoreCase("1") || jsonObject.getValues().get(i).getSelected().equalsIgnoreCase("true")) {
                        jsonObject.getSelectedValue().add(jsonObject.getValues().get(i).getValue());
                        jsonObject.getSelectedDropDown().add(jsonObject.getValues().get(i).getLabel());
                    }
                }
            }
            mTextView.setText(TextUtils.join(", ", jsonObject.getSelectedDropDown()));
            mTextView.setTag(jsonObject);
            binding.rootCustomView.addView(v);
            mTextView.setOnClickListener(view -> v.performClick());
            viewHashMap.put(jsonObject.getName(), mTextView);
        }

    }


    /**
     * Builds the single-choice list for a dropdown: a white ListView of option labels in a
     * focusable PopupWindow, both sized to 60% of the screen width. The context must be a
     * BaseActivity for getScreenWidth. Picking an item dismisses the popup and writes the choice
     * into the definition held in the TextView's tag, which createDropDown set to the same
     * definition.
     */
    private PopupWindow popupWindowDogs(CustomField jsonObject, TextView typeTextView) {
        PopupWindow popupWindow = new PopupWindow(context);
        ListView listView = new ListView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setBackgroundColor(Color.WHITE);
        listView.getLayoutParams().width = (int) (((BaseActivity) context).getScreenWidth() * 0.60);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < jsonObject.getValues().size(); i++) {
            list.add(jsonObject.getValues().get(i).getLabel());
        }

        DialogAdapter adapter = new DialogAdapter(context, list);
        listView.setAdapter(adapter);
        popupWindow.setElevation(25);
        // The 10 ms fade gives brief feedback on the tapped item just before the popup closes.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            Animation clickAnimation = AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in);
            clickAnimation.setDuration(10);
            view.startAnimation(clickAnimation);
            popupWindow.dismiss();
            try {
                // Single select replaces both lists with the picked option's label and value and
                // marks a change, even when the same option is picked again.
                if (!(jsonObject.getMultiple().equals("1") || jsonObject.getMultiple().equals("true"))) {
                    CustomField mcustomField11 = (CustomField) typeTextView.getTag();
                    mcustomField11.getSelectedDropDown().clear();
                    mcustomField11.getSelectedDropDown().add(jsonObject.getValues().get(i).getLabel());
                    mcustomField11.getSelectedValue().clear();
                    mcustomField11.getSelectedValue().add(jsonObject.getValues().get(i).getValue());
                    typeTextView.setText(TextUtils.join(", ", mcustomField11.getSelectedDropDown()));
                    isSaveChanges = true;
                } else {
                    CustomField mcustomField11 = (CustomField) typeTextView.getTag();
                    mcustomField11.getSelectedDropDown().remove(jsonObject.getValues().get(i).getLabel());
                    mcustomField11.getSelectedDropDown().add(jsonObject.getValues().get(i).getLabel());
                    mcustomField11.getSelectedValue().remove(jsonObject.getValues().get(i).getValue());
                    mcustomField11.getSelectedValue().add(jsonObject.getValues().get(i).getValue());
                    typeTextView.setText(TextUtils.join(", ", mcustomField11.getSelectedDropDown()));
                    isSaveChanges = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Focusable lets the popup take touch focus and key events; the ColorDrawable below gives
        // it a white background.
        popupWindow.setFocusable(true);
        popupWindow.setWidth((int) (((BaseActivity) context).getScreenWidth() * 0.60));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(listView);

        ColorDrawable colorDrawable = new ColorDrawable();
        colorDrawable.setColor(Color.WHITE);
        popupWindow.setBackgroundDrawable(colorDrawable);

        return popupWindow;
    }


    /**
     * Builds a single-line decimal entry box, limited by EditTextInputFilters.filter_8_2, with the
     * same default-versus-saved precedence and case-insensitive change tracking as the text field.
     */
    private void createNumber(CustomField jsonObject, int index) {
        CustomEditText mTextView = (CustomEditText) LayoutInflater.from(context).inflate(R.layout.edit_text_view, null).findViewById(R.id.notes_view);
        mTextView.setEnabled(isEnable);
        mTextView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mTextView.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        mTextView.setTextColor(getResources().getColor(R.color.black));
        try {
            mTextView.setHint(jsonObject.getPlaceholder());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The default is written only when nothing is saved; a saved key, even blank, takes
            // over below.
            if (!hasSavedData(jsonObject.getName())) {
                mTextView.setText(Html.fromHtml(jsonObject.getValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mTextView.setHint(Html.fromHtml(jsonObject.getPlaceholder()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (hasSavedData(jsonObject.getName())) {
                mTextView.setText(Html.fromHtml(getValue(jsonObject.getName())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTextView.setBackgroundColor(Color.TRANSPARENT);
        mTextView.setSingleLine();
        mTextView.setTag(jsonObject);

        mTextView.setId(index);
        mTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = "";
                try {
                    s = jsonObject.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (hasSavedData(jsonObject.getName())) {
                        s = getValue(jsonObject.getName());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!s.equalsIgnoreCase(BaseActivity.getText(mTextView))) {
                    isSaveChanges = true;
                }
            }
        });

        binding.rootCustomView.addView(mTextView);
        viewHashMap.put(jsonObject.getName(), mTextView);
    }

    /**
     * Builds a date row: saved and default answers arrive in sendFormat and are shown in the
     * application's date format, and tapping opens a date picker that writes back in that display
     * format. getAllParamsCalls converts the shown text back to sendFormat, so both directions
     * depend on dateViewFormat.
     */
    private void createDateField(CustomField jsonObject, int index) {

        // Overwrites the shared dateViewFormat; with no date row in the form it keeps its starting
        // value or whatever an earlier build set.
        dateViewFormat = contractorApplication.getDateFormat();
        View v = LayoutInflater.from(context).inflate(R.layout.date_text_view, null);
        TextView mTextView = v.findViewById(R.id.notes_view);
        mTextView.setEnabled(isEnable);
        try {
            mTextView.setHint(jsonObject.getPlaceholder());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mTextView.setTextColor(getResources().getColor(R.color.black));

        try {
            // The default shows only when nothing is saved and checkIdIsEmpty does not reject it.
            if (!hasSavedData(jsonObject.getName()) && !BaseActivity.checkIdIsEmpty(jsonObject.getValue())) {
                mTextView.setText(ConstantData.getFormattedDate(dateViewFormat, sendFormat, jsonObject.getValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A saved key with an empty value leaves the box blank, hiding any default.
            if (hasSavedData(jsonObject.getName())) {
                String value = getValue(jsonObject.getName());
                if (!value.isEmpty()) {
                    mTextView.setText(ConstantData.getFormattedDate(dateViewFormat, sendFormat, value));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        mTextView.setBackgroundColor(Color.TRANSPARENT);
        mTextView.setSingleLine();
        mTextView.setTag(jsonObject);
        mTextView.setOnClickListener(view -> {
            hideKeyboard();
            Calendar calendar;
            calendar = CustomCalendar.getInstance();

            // The picker opens on the shown date, parsed with the display format, or on
            // CustomCalendar's current date when the box is empty.
            if (!BaseActivity.checkIsEmpty(mTextView)) {
                calendar.setTimeInMillis(ConstantData.getDateToMillis(dateViewFormat, BaseActivity.getText(mTextView)));
            }

            // Choosing a date writes it in display format and marks a change, even when the same
            // date is chosen.
            CustomDatePickerDialog dialog = new CustomDatePickerDialog(context, (datePicker, year, month, dayOfMonth) -> {
                Calendar calendar1 = CustomCalendar.getInstance();
                calendar1.set(year, month, dayOfMonth);
                mTextView.setText(ConstantData.getMillisToDate(dateViewFormat, calendar1.getTimeInMillis()));
                isSaveChanges = true;
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            // The negative button is replaced so it is labelled from R.string.cancel and only
            // cancels the dialog, leaving the text unchanged.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), (dialogInterface, i) -> {
                if (i == DialogInterface.BUTTON_NEGATIVE) {
                    dialogInterface.cancel();
                }
            });

            dialog.show();
        });

        // Both the row and the TextView carry the definition; only the TextView is registered, and
        // the label arrow clicks it.
        v.setTag(jsonObject);
        mTextView.setId(index);
        binding.rootCustomView.addView(v);
        viewHashMap.put(jsonObject.getName(), mTextView);
    }

    /**
     * Builds a RadioGroup of the options, plus an Other button and an Other text row when getOther
     * is "1" or "true". The saved answer, or the definition default when nothing is saved, checks
     * the matching button, and a saved answer matching no option checks Other and fills its text.
     * The group is registered under the field name and the text row under "radio-other-EditText"
     * plus the name.
     */
    private void crateRadioGroup(CustomField jsonObject, int index) {
        try {
            int labelColor = isEnable ? getResources().getColor(R.color.black) : getResources().getColor(R.color.black);
            // Empty when nothing is saved; getValue has removed quotes.
            String savedValue = getValue(jsonObject.getName());
            boolean useOther = false;
            RadioGroup radioGroup = new RadioGroup(context);
            radioGroup.setOrientation(RadioGroup.VERTICAL);

            ArrayList<CustomField.Values> valuesArrayList = jsonObject.getValues();
            for (int i = 0; i < valuesArrayList.size(); i++) {
                CustomField.Values values = valuesArrayList.get(i);
                RadioButton radioButton = new RadioButton(context);
                radioButton.setText(values.getLabel());
                radioButton.setTag(values);
                radioButton.setEnabled(isEnable);
                radioButton.setTextColor(labelColor); // Set text color
                // Ids start at 111 and are unique within the group; RadioGroup tracks the checked
                // button by id, and getCheckedRadioButtonId reports -1 while none is checked.
                radioButton.setId(i + 111);
                // Without a saved key the loop does not stop at a flagged option, so the last one
                // wins: options A and B both flagged → B is checked.
                if (!hasSavedData(jsonObject.getName())) {
                    if (values.getSelected().equalsIgnoreCase("1") || values.getSelected().equalsIgnoreCase("true")) {
                        savedValue = values.getValue();
                    }
                }
                radioGroup.addView(radioButton);
            }
            if (jsonObject.getOther().equalsIgnoreCase("1") || jsonObject.getOther().equalsIgnoreCase("true")) {
                CustomField.Values values = new CustomField.Values();
                values.setLabel("Other");
                values.setValue(jsonObject.getName());
                RadioButton radioButton = new RadioButton(context);
                radioButton.setText("Other");
                radioButton.setTag(values);
                radioButton.setTextColor(labelColor); // Set text color
                radioButton.setId(valuesArrayList.size() + 111);
                radioButton.setEnabled(isEnable);
                radioGroup.addView(radioButton);
            }
            // The first button whose value equals the saved answer ignoring case is checked, and
            // the scan stops there.
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton childAt = ((RadioButton) radioGroup.getChildAt(i));
                try {
                    if (((CustomField.Values) childAt.getTag()).getValue().equalsIgnoreCase(savedValue)) {
                        childAt.setChecked(true);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A saved value matching no option belongs to the "Other" option
            if (radioGroup.getCheckedRadioButtonId() == -1 && !savedValue.isEmpty()) {
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    RadioButton childAt = ((RadioButton) radioGroup.getChildAt(i));
                    try {
                        if (((CustomField.Values) childAt.getTag()).getLabel().equalsIgnoreCase("other")) {
                            useOther = true;
                            childAt.setChecked(true);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            radioGroup.setTag(jsonObject);
            radioGroup.setId(index);

            boolean finalUseOther = useOther;

            // Set after the starting checks, so building the group neither marks a change nor
            // toggles the Other row. Later, any check change marks a change and shows the Other
            // row only while the checked button's label is "other".
            radioGroup.setOnCheckedChangeListener((radioGroup1, id) -> {
                hideKeyboard();
                if (radioGroup1.findViewById(id).getTag() instanceof CustomField.Values) {
                    isSaveChanges = true;
                    int index1 = -1;
                    for (int j = 0; j < binding.rootCustomView.getChildCount(); j++) {
                        // The Other text row's tag carries the field name, so this scan finds
                        // this group's own row.
                        if (binding.rootCustomView.getChildAt(j).getTag() != null && binding.rootCustomView.getChildAt(j).getTag().equals("radio-other-EditText" + jsonObject.getName())) {
                            index1 = j;
                            break;
                        }
                    }
                    if (index1 != -1) {
                        if (((CustomField.Values) radioGroup1.findViewById(id).getTag()).getLabel().equalsIgnoreCase("other")) {
                            binding.rootCustomView.getChildAt(index1).setVisibility(View.VISIBLE);
                        } else {
                            binding.rootCustomView.getChildAt(index1).setVisibility(View.GONE);
                        }
                    }
                }
            });
            binding.rootCustomView.addView(radioGroup);

            try {
                if (jsonObject.getOther().equalsIgnoreCase("1") || jsonObject.getOther().equalsIgnoreCase("true")) {
                    ArrayList<String> values = new ArrayList<>();
                    // The Other text is filled only when the saved answer fell through to Other;
                    // the list passed on holds that trimmed answer or nothing.
                    if (finalUseOther) {
                        values.add(savedValue.trim());
                    }
                    View ll = createOther(jsonObject, index, values);
                    ll.setTag("radio-other-EditText" + jsonObject.getName());
                    if (useOther) {
                        ll.setVisibility(VISIBLE);
                    } else {
                        ll.setVisibility(GONE);
                    }
                    binding.rootCustomView.addView(ll);
                    // The key carries the field name, so validation and parameter building read
                    // each group's own Other text.
                    viewHashMap.put("radio-other-EditText" + jsonObject.getName(), ll);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            viewHashMap.put(jsonObject.getName(), radioGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Inflates an editable text row for Other answers and returns the inflated root, which callers
     * tag, show or hide and register. Its text is the definition default when nothing is saved,
     * then the first entry of values; an empty list makes that get throw, which is caught, so the
     * earlier text stays.
     */
    private View createOther(CustomField jsonObject, int index, ArrayList<String> values) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.edit_text_view, null);
        CustomEditText mTextView = rootView.findViewById(R.id.notes_view);
        mTextView.setFocusableInTouchMode(true);

        mTextView.setEnabled(isEnable);

        mTextView.setTextColor(getResources().getColor(R.color.black));
        try {
            if (!hasSavedData(jsonObject.getName())) {
                mTextView.setText(Html.fromHtml(jsonObject.getValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mTextView.setText(Html.fromHtml(values.get(0)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Objects.requireNonNull(mTextView).post(mTextView::clearFocus);

        BaseActivity.setMultiNoteListener(mTextView);

        return rootView;
    }


    /**
     * Builds a contact select row whose TextView carries a ContactDataHandler tag: the definition,
     * its name as tag, multiple as "0" or "1", a mode string chosen from the label, and the
     * selection as a LinkedHashMap from user id to Employee. Saved ids are resolved against the
     * application's directory list, the text shows the names, and tapping starts SelectDirectory
     * for CONTACT_SELECTOR. onActivityResult later finds the row by the handler's tag and replaces
     * the map.
     */
    private void createContactSelector(CustomField jsonObject, int index) {
        View v = LayoutInflater.from(context).inflate(R.layout.date_text_view, null);
        TextView mTextView = v.findViewById(R.id.notes_view);
        mTextView.setEnabled(isEnable);

        mTextView.setTextColor(getResources().getColor(R.color.black));

        mTextView.setBackgroundColor(Color.TRANSPARENT);
        mTextView.setSingleLine();
        mTextView.setId(index);
        try {
            mTextView.setHint(jsonObject.getPlaceholder());
        } catch (Exception e) {
            e.printStackTrace();
        }


        ContactDataHandler contactDataHandler = new ContactDataHandler();
        contactDataHandler.setCustomField(jsonObject);
        contactDataHandler.setTag(jsonObject.getName());
        contactDataHandler.setMultiple("0");
        if (jsonObject.getMultiple().equalsIgnoreCase("1") || jsonObject.getMultiple().equalsIgnoreCase("true")) {
            contactDataHandler.setMultiple("1");
        }

        // The label and multiple flag choose the mode sent to SelectDirectory as selectedSpiner; a
        // label outside these groups returns before the row is added.
        if (jsonObject.getLabel().equalsIgnoreCase("Misc Contact") || jsonObject.getLabel().equalsIgnoreCase("misc. contact") || jsonObject.getLabel().equalsIgnoreCase("Misc Contacts")) {
            if (jsonObject.getMultiple().equalsIgnoreCase("1") || jsonObject.getMultiple().equalsIgnoreCase("true")) {
                contactDataHandler.setSelectedSpiner("form_misc_multi");
            } else {
                contactDataHandler.setSelectedSpiner("form_misc");
            }
        } else if (jsonObject.getLabel().equalsIgnoreCase("Customers") || jsonObject.getLabel().equalsIgnoreCase("Customer")) {
            if (jsonObject.getMultiple().equalsIgnoreCase("1") || jsonObject.getMultiple().equalsIgnoreCase("true")) {
                contactDataHandler.setSelectedSpiner("form_customer_multi");
            } else {
                contactDataHandler.setSelectedSpiner("form_customer");
            }
        } else if (jsonObject.getLabel().equalsIgnoreCase("Employees") || jsonObject.getLabel().equalsIgnoreCase("Employee")) {
            if (jsonObject.getMultiple().equalsIgnoreCase("1") || jsonObject.getMultiple().equalsIgnoreCase("true")) {
                contactDataHandler.setSelectedSpiner("empWritup_multi");
            } else {
                contactDataHandler.setSelectedSpiner("empWritup");
            }
        } else if (jsonObject.getLabel().equalsIgnoreCase("Contractors") || jsonObject.getLabel().equalsIgnoreCase("Contractor")) {
            if (jsonObject.getMultiple().equalsIgnoreCase("1") || jsonObject.getMultiple().equalsIgnoreCase("true")) {
                contactDataHandler.setSelectedSpiner("cont_vend_misc_multi");
            } else {
                contactDataHandler.setSelectedSpiner("cont_vend_misc");
            }
        } else if (jsonObject.getLabel().equalsIgnoreCase("Customer &amp; Lead")) {
            if (jsonObject.getMultiple().equalsIgnoreCase("1") || jsonObject.getMultiple().equalsIgnoreCase("true")) {
                contactDataHandler.setSelectedSpiner("estimentsLead+Cust+multi");
            } else {
                contactDataHandler.setSelectedSpiner("estimentsLead+Cust");
            }
        } else {
            return;
        }
        // Insertion order is kept so names display and ids are sent in saved order.
        LinkedHashMap<String, Employee> customersHashMap = new LinkedHashMap<>();

        if (contactDataHandler.getMultiple().equals("1") || contactDataHandler.getMultiple().equals("true")) {
            try {
                String tag = jsonObject.getName();
                String value = getValue(form_array, tag);
                // Quotes are already stripped, so a bare list is wrapped to parse as JSON.
                // Example: saved 12,15 → "[12,15]" → ids "12" and "15"; an empty answer becomes
                // "[]" and selects nobody.
                if (!value.startsWith("[")) {
                    value = "[" + value + "]";
                }
                JSONArray jsonArray = new JSONArray(value);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Employee user = getUserDisplayName(jsonArray.getString(i));
                    // Ids missing from the directory, or whose display name is empty, are dropped,
                    // so the row shows and sends only known contacts.
                    if (user == null || BaseActivity.checkIsEmpty(user.getDisplay_name())) {
                        continue;
                    }
                    customersHashMap.put(user.getUser_id(), user);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String tag = jsonObject.getName();
                String value = getValue(form_array, tag);
                // A single contact uses the first element of a bracketed answer; a failed parse or
                // cast keeps the raw text, which matches only an id equal to it.
                if (value.contains("[")) {
                    try {
                        JSONArray jsonArray = new JSONArray(value);
                        value = (String) jsonArray.get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // This overload also calls setData, but this row is not in rootCustomView yet, so
                // its text comes from setMultipleContact after it is added.
                Employee user = getUserDisplayName(value, tag);
                if (user != null && !BaseActivity.checkIsEmpty(user.getDisplay_name())) {
                    customersHashMap = new LinkedHashMap<>();
                    customersHashMap.put(user.getUser_id(), user);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        contactDataHandler.setCustomersHashMap(customersHashMap);

        mTextView.setTag(contactDataHandler);
        // The "contact" tag on the root marks the row for setData and the setData*Hash helpers,
        // which also need the root to be a RelativeLayout holding this TextView as its first
        // child.
        v.setTag("contact");
        binding.rootCustomView.addView(v);


        viewHashMap.put(jsonObject.getName(), mTextView);

        // Runs after the row is added because setData finds the row by scanning rootCustomView.
        setMultipleContact(jsonObject.getName(), customersHashMap);


        mTextView.setOnClickListener(view -> {
            // ConstantData.seletedHashMap is the hand-off: it is set to this row's current
            // selection before launch and read back in onActivityResult when the result code is
            // 10.
            ConstantData.seletedHashMap = new LinkedHashMap<>();
            Intent intent = new Intent(context, SelectDirectory.class);
            try {
                hideKeyboard();
                ContactDataHandler contactDataHandler1 = (ContactDataHandler) view.getTag();
                intent.putExtra("selectedSpiner", contactDataHandler1.getSelectedSpiner());
                // forQuestion carries the field name; onActivityResult uses it to find this row
                // again.
                intent.putExtra("forQuestion", contactDataHandler1.getTag());
                intent.putExtra("screen", "custom");
                ConstantData.seletedHashMap = contactDataHandler1.getCustomersHashMap();
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("isEdit", true);

            try {
                // A non-empty project_id is sent together with isProjectVisible true; otherwise
                // only isProjectVisible false is sent.
                if (!BaseActivity.checkIdIsEmpty(project_id)) {
                    intent.putExtra("project_id", project_id);
                    intent.putExtra("isProjectVisible", true);
                } else {
                    intent.putExtra("isProjectVisible", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only an Activity context can start the picker; with any other context the tap ends
            // after hiding the keyboard.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, RequestCodes.CONTACT_SELECTOR);
            }
        });


    }

    /**
     * Builds a project select row in the same shape as the contact row, with a ContactDataHandler
     * map from project id to ProjectData resolved against the application's advanced project list.
     * Tapping opens ProjectMultiSelectDialog for multiple selection or
     * ProjectSelectCustomFieldDialog for a single one, both for PROJECT_SELECTOR.
     */
    private void createProjectSelector(CustomField jsonObject, int index) {
        View v = LayoutInflater.from(context).inflate(R.layout.date_text_view, null);
        TextView mTextView = v.findViewById(R.id.notes_view);
        mTextView.setEnabled(isEnable);

        mTextView.setTextColor(getResources().getColor(R.color.black));

        mTextView.setBackgroundColor(Color.TRANSPARENT);
        mTextView.setSingleLine();
        mTextView.setId(index);
        try {
            mTextView.setHint(jsonObject.getPlaceholder());
        } catch (Exception e) {
            e.printStackTrace();
        }


        ContactDataHandler contactDataHandler = new ContactDataHandler();
        contactDataHandler.setCustomField(jsonObject);
        contactDataHandler.setTag(jsonObject.getName());
        contactDataHandler.setMultiple("0");
        if (jsonObject.getMultiple().equalsIgnoreCase("1") || jsonObject.getMultiple().equalsIgnoreCase("true")) {
            contactDataHandler.setMultiple("1");
        }


        LinkedHashMap<String, ProjectData> customersHashMap = new LinkedHashMap<>();

        if (contactDataHandler.getMultiple().equals("1") || contactDataHandler.getMultiple().equals("true")) {
            try {
                String tag = jsonObject.getName();
                String value = getValue(form_array, tag);
                if (!value.startsWith("[")) {
                    value = "[" + value + "]";
                }
                JSONArray jsonArray = new JSONArray(value);
                for (int i = 0; i < jsonArray.length(); i++) {
                    ProjectData projectData = getProjectName(jsonArray.getString(i));
                    // Ids not found in the project list are dropped.
                    if (projectData != null) {
                        customersHashMap.put(projectData.getId(), projectData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String tag = jsonObject.getName();
                String value = getValue(form_array, tag);
                // A single project takes the first element of a bracketed answer, or the text
                // before the first comma of a bare list: saved 7,9 → "7".
                if (value.startsWith("[")) {
                    try {
                        JSONArray jsonArray = new JSONArray(value);
                        value = jsonArray.get(0).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (value.contains(",")) {
                    value = value.substring(0, value.indexOf(","));
                }

                // Only a found project enters the map; an unknown id leaves it empty and the row
                // text blank.
                ProjectData projectData = getProjectName(value, tag);
                if (projectData != null) {
                    customersHashMap.put(projectData.getId(), projectData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        contactDataHandler.setProjectAndTypeLinkedHashMap(customersHashMap);

        mTextView.setTag(contactDataHandler);
        v.setTag("contact");
        binding.rootCustomView.addView(v);

        viewHashMap.put(jsonObject.getName(), mTextView);

        // Fills the row text from the map now that the row is in the container.
        setMultipleProject(contactDataHandler.getTag(), contactDataHandler.getProjectAndTypeLinkedHashMap());

        mTextView.setOnClickListener(view -> {
            try {
                // The static map is reset on every tap and, for multiple selection only, replaced
                // by this row's selection; onActivityResult reads it back when the result carries
                // no "data" extra.
                ConstantData.seletedProjectMap = new LinkedHashMap<>();
                hideKeyboard();
                ContactDataHandler contactDataHandler1 = (ContactDataHandler) view.getTag();
                if (contactDataHandler1.getMultiple().equalsIgnoreCase("1") || contactDataHandler1.getMultiple().equalsIgnoreCase("true")) {
                    ConstantData.seletedProjectMap = contactDataHandler1.getProjectAndTypeLinkedHashMap();
                    Intent intent = new Intent(context, ProjectMultiSelectDialog.class);
                    intent.putExtra("whichScreen", screen);
                    intent.putExtra("isForOffline", isForOffline);
                    intent.putExtra("forQuestion", contactDataHandler1.getTag());
                    if (context instanceof Activity) {
                        // CompletedProjectVisible comes from UserDataManager's project module
                        // setting for the host activity type; change order and change order
                        // request hosts share one setting, and other hosts send no such extra.
                        if (context instanceof EditDailyLogActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getDaily_logs());
                        } else if (context instanceof EditEstimateActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getEstimates());
                        } else if (context instanceof EditServiceTicketActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getService_tickets());
                        } else if (context instanceof EditInvoiceActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getInvoice_merge());
                        } else if (context instanceof EditSubContractActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getSub_contracts());
                        } else if (context instanceof EditToDosActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getTodos());
                        } else if (context instanceof EditWorkOrderActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getWork_orders());
                        } else if (context instanceof EditBillActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getBills());
                        } else if (context instanceof EditPunchListActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getPunchlists());
                        } else if (context instanceof EditPurchaseOrderActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getPurchase_orders());
                        } else if (context instanceof EditIncidentsMergeActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getIncidents());
                        } else if (context instanceof EditInspectionActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getInspections());
                        } else if (context instanceof EditEquipmentLogsActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getEquipment_logs());
                        } else if (context instanceof EditVehicleLogActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getVehicle_logs());
                        } else if (context instanceof EditSubmittalsActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getSubmittals());
                        } else if (context instanceof EditChangeOrderActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getChange_orders());
                        } else if (context instanceof EditChangeOrderRequestActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getChange_orders());
                        } else if (context instanceof EditCorrespondenceActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getCorrespondences());
                        }
                        ((Activity) context).startActivityForResult(intent, RequestCodes.PROJECT_SELECTOR);
                    }
                } else {
                    // The single picker receives the same extras, but no selection is preloaded
                    // into the static map.
                    Intent intent = new Intent(context, ProjectSelectCustomFieldDialog.class);
                    intent.putExtra("whichScreen", screen);
                    intent.putExtra("isForOffline", isForOffline);
                    intent.putExtra("forQuestion", contactDataHandler1.getTag());
                    if (context instanceof Activity) {
                        if (context instanceof EditDailyLogActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getDaily_logs());
                        } else if (context instanceof EditEstimateActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getEstimates());
                        } else if (context instanceof EditServiceTicketActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getService_tickets());
                        } else if (context instanceof EditInvoiceActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getInvoice_merge());
                        } else if (context instanceof EditSubContractActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getSub_contracts());
                        } else if (context instanceof EditToDosActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getTodos());
                        } else if (context instanceof EditWorkOrderActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getWork_orders());
                        } else if (context instanceof EditBillActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getBills());
                        } else if (context instanceof EditPunchListActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getPunchlists());
                        } else if (context instanceof EditPurchaseOrderActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getPurchase_orders());
                        } else if (context instanceof EditIncidentsMergeActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getIncidents());
                        } else if (context instanceof EditInspectionActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getInspections());
                        } else if (context instanceof EditEquipmentLogsActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getEquipment_logs());
                        } else if (context instanceof EditVehicleLogActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getVehicle_logs());
                        } else if (context instanceof EditSubmittalsActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getSubmittals());
                        } else if (context instanceof EditChangeOrderActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getChange_orders());
                        } else if (context instanceof EditChangeOrderRequestActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getChange_orders());
                        } else if (context instanceof EditCorrespondenceActivity) {
                            intent.putExtra("CompletedProjectVisible", UserDataManager.INSTANCE.getProjectModules().getCorrespondences());
                        }
                        ((Activity) context).startActivityForResult(intent, RequestCodes.PROJECT_SELECTOR);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


    }

    /**
     * Builds an equipment select row like the project row, mapping equipment id to
     * EquipmentLogData from the application's equipment list. Multiple selection hands the current
     * map to the application through setEquotmentLogHashMap and opens
     * EquipmentMultiselectDialogAll; single selection opens EquipmentDialog; both use
     * EQUIPMENT_SELECTOR.
     */
    private void createEquipmentSelector(CustomField jsonObject, int index) {
        View v = LayoutInflater.from(context).inflate(R.layout.date_text_view, null);
        TextView mTextView = v.findViewById(R.id.notes_view);
        mTextView.setEnabled(isEnable);

        mTextView.setTextColor(getResources().getColor(R.color.black));

        mTextView.setBackgroundColor(Color.TRANSPARENT);
        mTextView.setSingleLine();
        mTextView.setId(index);
        try {
            mTextView.setHint(jsonObject.getPlaceholder());
        } catch (Exception e) {
            e.printStackTrace();
        }


        ContactDataHandler contactDataHandler = new ContactDataHandler();
        contactDataHandler.setCustomField(jsonObject);
        contactDataHandler.setTag(jsonObject.getName());
        contactDataHandler.setMultiple("0");
        if (jsonObject.getMultiple().equalsIgnoreCase("1") || jsonObject.getMultiple().equalsIgnoreCase("true")) {
            contactDataHandler.setMultiple("1");
        }


        LinkedHashMap<String, EquipmentLogData> customersHashMap = new LinkedHashMap<>();

        if (contactDataHandler.getMultiple().equals("1") || contactDataHandler.getMultiple().equals("true")) {
            try {
                String tag = jsonObject.getName();
                String value = getValue(form_array, tag);
                if (!value.startsWith("[")) {
                    value = "[" + value + "]";
                }
                JSONArray jsonArray = new JSONArray(value);
                for (int i = 0; i < jsonArray.length(); i++) {
                    EquipmentLogData projectData = getEquipmentName(jsonArray.getString(i));
                    // Ids not found in the equipment list are dropped.
                    if (projectData != null) {
                        customersHashMap.put(projectData.getEquipment_id(), projectData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String tag = jsonObject.getName();
                String value = getValue(form_array, tag);
                if (value.startsWith("[")) {
                    try {
                        JSONArray jsonArray = new JSONArray(value);
                        value = jsonArray.get(0).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (value.contains(",")) {
                    // Same first-element or text-before-comma rule as the project row.
                    value = value.substring(0, value.indexOf(","));
                }

                EquipmentLogData projectData = getEquipmentName(value, tag);
                if (projectData != null) {
                    customersHashMap.put(projectData.getEquipment_id(), projectData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        contactDataHandler.setEquipmentLogDataLinkedHashMap(customersHashMap);

        mTextView.setTag(contactDataHandler);
        v.setTag("contact");
        binding.rootCustomView.addView(v);

        viewHashMap.put(jsonObject.getName(), mTextView);

        // Sets the row text after the row is added, since setData scans the container.
        setMultipleEquipment(contactDataHandler.getTag(), customersHashMap);

        mTextView.setOnClickListener(view -> {
            try {
                hideKeyboard();
                ContactDataHandler contactDataHandler1 = (ContactDataHandler) view.getTag();
                if (contactDataHandler1.getMultiple().equalsIgnoreCase("1") || contactDataHandler1.getMultiple().equalsIgnoreCase("true")) {
                    // The application field is the hand-off for multiple selection:
                    // onActivityResult reads it back when the result has no "data" extra.
                    contractorApplication.setEquotmentLogHashMap(contactDataHandler1.getEquipmentLogDataLinkedHashMap());
                    Intent intent = new Intent(context, EquipmentMultiselectDialogAll.class);
                    intent.putExtra("screen", screen);
                    intent.putExtra("forQuestion", contactDataHandler1.getTag());
                    intent.putExtra("isForOffline", isForOffline);
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, RequestCodes.EQUIPMENT_SELECTOR);
                    }
                } else {
                    Intent intent = new Intent(context, EquipmentDialog.class);
                    intent.putExtra("screen", screen);
                    intent.putExtra("forQuestion", contactDataHandler1.getTag());
                    intent.putExtra("isForOffline", isForOffline);
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, RequestCodes.EQUIPMENT_SELECTOR);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


    }


    /**
     * Formats a selection for display and writes it to the row named tag through setData: names
     * joined with ", " in map order for one or two entries, a count such as "3 Selected" for more,
     * and empty text for an empty map.
     */
    public void setMultipleContact(String tag, HashMap<String, Employee> value) {
        if (value.size() != 0) {
            StringBuilder showData = new StringBuilder();

            for (String key : value.keySet()) {
                Employee customerContact = value.get(key);
                if (showData.toString().equalsIgnoreCase("")) {
                    if (customerContact != null) {
                        showData = new StringBuilder(BaseActivity.getName(customerContact));
                    }
                } else {
                    if (customerContact != null) {
                        showData.append(", ").append(BaseActivity.getName(customerContact));
                    }
                }
                // If the text built so far is blank, the current name restarts it, so leading
                // blank names do not leave a stray ", ".
                if (showData.toString().trim().isEmpty()) {
                    if (customerContact != null) {
                        showData = new StringBuilder(BaseActivity.getName(customerContact));
                    }
                }
            }

            if (value.size() <= 2) {
                setData(tag, showData.toString());
            } else {
                setData(tag, value.size() + " Selected");
            }
        } else {
            setData(tag, "");
        }
    }

    /**
     * Same display rule as setMultipleContact, using project names: one or two projects show their
     * names, three or more show the count.
     */
    public void setMultipleProject(String tag, HashMap<String, ProjectData> value) {

        if (value.size() != 0) {
            StringBuilder showData = new StringBuilder();

            for (String key : value.keySet()) {
                ProjectData projectNameTrade = value.get(key);
                if (showData.toString().equalsIgnoreCase("")) {
                    showData = new StringBuilder(projectNameTrade.getProject_name());
                } else {
                    if (projectNameTrade != null) {
                        showData.append(", ").append(projectNameTrade.getProject_name());
                    }
                }
            }
            if (value.size() <= 2) {
                setData(tag, showData.toString());
            } else {
                setData(tag, value.size() + " Selected");
            }
        } else {
            setData(tag, "");
        }
    }

    /**
     * Same display rule for equipment, using each entry's name, with null entries skipped.
     */
    public void setMultipleEquipment(String tag, HashMap<String, EquipmentLogData> value) {
        if (value.size() != 0) {
            StringBuilder showData = new StringBuilder();

            for (String key : value.keySet()) {
                EquipmentLogData customerContact = value.get(key);
                if (showData.toString().equalsIgnoreCase("")) {
                    if (customerContact != null) {
                        showData = new StringBuilder(customerContact.getName());
                    }
                } else {
                    if (customerContact != null) {
                        showData.append(", ").append(customerContact.getName());
                    }
                }
                if (showData.toString().trim().isEmpty()) {
                    if (customerContact != null) {
                        showData = new StringBuilder(customerContact.getName());
                    }
                }
            }

            if (value.size() <= 2) {
                setData(tag, showData.toString());
            } else {
                setData(tag, value.size() + " Selected");
            }
        } else {
            setData(tag, "");
        }
    }

    /**
     * Reads a field's saved answer as a string and removes every double quote, so a stored
     * ["a","b"] comes back as [a,b]; a missing object or key gives "". Callers parse that stripped
     * text.
     */
    public String getValue(JsonObject jsonObject, String field_name) {
        String watherValue = "";
        if (jsonObject != null && jsonObject.has(field_name)) {
            watherValue = jsonObject.get(field_name).getAsString();
        }
        return watherValue.replace("\"", "");
    }

    /**
     * Same as the two-argument form, reading form_array.
     */
    public String getValue(String field_name) {
        String watherValue = "";
        if (form_array != null && form_array.has(field_name)) {
            watherValue = form_array.get(field_name).getAsString();
        }
        return watherValue.replace("\"", "");
    }

    /**
     * Keeps the quotes so the text still parses as JSON; createCheckBoxGroup relies on this.
     */
    public String getFormattedValue(String field_name) {
        String watherValue = "";
        if (form_array != null && form_array.has(field_name)) {
            watherValue = form_array.get(field_name).getAsString();
        }
        return watherValue;
    }


    /**
     * Linear scan of the application's directory list matching SelectDirectory.getUserId ignoring
     * case; a match also writes its display name to the row named whichString through setData.
     * Returns null when nothing matches.
     */
    public Employee getUserDisplayName(String empId, String whichString) {
        for (int i = 0; i < contractorApplication.getDirectoryListForms().size(); i++) {
            Employee mEmployee = contractorApplication.getDirectoryListForms().get(i);
            if (SelectDirectory.getUserId(mEmployee).equalsIgnoreCase(empId)) {
                setData(whichString, mEmployee.getDisplay_name());
                return mEmployee;
            }
        }
        return null;
    }


    /**
     * Same lookup without touching any row; empId is the receiver of equalsIgnoreCase, so it must
     * not be null.
     */
    public Employee getUserDisplayName(String empId) {
        for (int i = 0; i < contractorApplication.getDirectoryListForms().size(); i++) {
            Employee mEmployee = contractorApplication.getDirectoryListForms().get(i);
            if (empId.equalsIgnoreCase(SelectDirectory.getUserId(mEmployee))) {
                return mEmployee;
            }
        }
        return null;
    }

    /**
     * Scans the advanced project list for an id equal ignoring case and writes the project name to
     * the row named whichString; null when none matches.
     */
    public ProjectData getProjectName(String empId, String whichString) {
        for (int i = 0; i < contractorApplication.getProjectAllListAdvanced().size(); i++) {
            ProjectData mEmployee = contractorApplication.getProjectAllListAdvanced().get(i);
            if (mEmployee.getId().equalsIgnoreCase(empId)) {
                setData(whichString, mEmployee.getProject_name());
                return mEmployee;
            }
        }
        return null;
    }


    /**
     * Same project lookup with no effect on the rows.
     */
    public ProjectData getProjectName(String empId) {
        for (int i = 0; i < contractorApplication.getProjectAllListAdvanced().size(); i++) {
            ProjectData mEmployee = contractorApplication.getProjectAllListAdvanced().get(i);
            if (mEmployee.getId().equalsIgnoreCase(empId)) {
                return mEmployee;
            }
        }
        return null;
    }

    /**
     * Equipment counterpart: matches getEquipment_id ignoring case and writes the equipment name
     * to the row named whichString.
     */
    public EquipmentLogData getEquipmentName(String empId, String whichString) {
        for (int i = 0; i < contractorApplication.getEquipmentLogListForms().size(); i++) {
            EquipmentLogData mEmployee = contractorApplication.getEquipmentLogListForms().get(i);
            if (mEmployee.getEquipment_id().equalsIgnoreCase(empId)) {
                setData(whichString, mEmployee.getName());
                return mEmployee;
            }
        }
        return null;
    }


    /**
     * Same equipment lookup with no effect on the rows.
     */
    public EquipmentLogData getEquipmentName(String empId) {
        for (int i = 0; i < contractorApplication.getEquipmentLogListForms().size(); i++) {
            EquipmentLogData mEmployee = contractorApplication.getEquipmentLogListForms().get(i);
            if (mEmployee.getEquipment_id().equalsIgnoreCase(empId)) {
                return mEmployee;
            }
        }
        return null;
    }


    /**
     * Adds a SignatureButton row, enabled per isEnable, tagged with the definition and registered
     * under the field name; createCustomFields gives it no label row.
     */
    private void createSignatureButton(CustomField jsonObject, int index) {
        SignatureButton mButton = createButton(jsonObject);
        mButton.setEnabled(isEnable);

        mButton.setTag(jsonObject);
        mButton.setId(index);
        binding.rootCustomView.addView(mButton);
        viewHashMap.put(jsonObject.getName(), mButton);

    }

    /**
     * Creates the button from the definition and the offline flag, then sets its signature URL to
     * the saved answer, or "" when nothing is saved; the validators treat "" as unsigned.
     */
    public SignatureButton createButton(CustomField jsonObject) {
        SignatureButton mButton = new SignatureButton(context);
        mButton.createButton(jsonObject, isForOffline);

        String value = "";
        try {
            value = getValue(jsonObject.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mButton.setSignatureUrl(value);
        return mButton;
    }


    /**
     * The host activity must pass its results here; without write permission nothing happens. Only
     * result code 10 counts as a selection, and the request code picks the contact, project or
     * equipment branch, each of which marks a change and updates the text and handler map of the
     * row named by the forQuestion extra.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!contractorApplication.isWriteCustomFields()) {
            return;
        }
        // A set static signatureButton takes precedence over every request code and result code.
        if (signatureButton != null) {
            isSaveChanges = true;
            SignatureButton.handleDataIntent(signatureButton, requestCode, resultCode, data);
        } else if (requestCode == RequestCodes.CONTACT_SELECTOR && resultCode == 10) {
            isSaveChanges = true;
            // The selection comes from the static map seeded when the picker was opened; with no
            // intent the tag stays "", which matches only a field with an empty name.
            LinkedHashMap<String, Employee> customersHashMap = ConstantData.seletedHashMap;
            String tag = "";
            if (data != null) {
                tag = data.getStringExtra("forQuestion");
            }
            setMultipleContact(tag, customersHashMap);
            setDataHash(tag, customersHashMap);
        } else if (requestCode == RequestCodes.PROJECT_SELECTOR && resultCode == 10) {
            isSaveChanges = true;
            if (data != null) {
                LinkedHashMap<String, ProjectData> projectAndTypeLinkedHashMap = new LinkedHashMap<>();
                String tag = data.getStringExtra("forQuestion");
                // A "data" extra means a single project came back; its name goes straight into the
                // row text and it becomes the only entry of the new map.
                if (data.hasExtra("data")) {
                    try {
                        String key = "";
                        ProjectData projectData = (ProjectData) data.getSerializableExtra("data");
                        if (projectData != null && tag != null) {
                            setData(tag, projectData.getProject_name());
                            key = projectData.getId();
                        }

                        // When no project could be read, the map stays empty and replaces the
                        // row's map while the text is left as it was.
                        if (!key.isEmpty()) {
                            projectAndTypeLinkedHashMap.put(key, projectData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without "data", the multiple-selection result is read from
                    // ConstantData.seletedProjectMap and formatted by setMultipleProject.
                    projectAndTypeLinkedHashMap = ConstantData.seletedProjectMap;
                    setMultipleProject(tag, projectAndTypeLinkedHashMap);
                }
                setDataProjectHash(tag, projectAndTypeLinkedHashMap);
            }
        } else if (requestCode == RequestCodes.EQUIPMENT_SELECTOR && resultCode == 10) {
            isSaveChanges = true;
            if (data != null) {
                LinkedHashMap<String, EquipmentLogData> equipmentLogDataLinkedHashMap = new LinkedHashMap<>();
                String tag = data.getStringExtra("forQuestion");
                // A single equipment result becomes the only entry; without "data" the
                // application's map, seeded when the picker opened, is used.
                if (data.hasExtra("data")) {
                    try {
                        EquipmentLogData projectData = (EquipmentLogData) data.getSerializableExtra("data");
                        if (projectData != null && tag != null) {
                            equipmentLogDataLinkedHashMap.put(projectData.getEquipment_id(), projectData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    equipmentLogDataLinkedHashMap = contractorApplication.getEquotmentLogHashMap();
                }
                // Both paths format the row text first and then store the map on the row.
                setMultipleEquipment(tag, equipmentLogDataLinkedHashMap);
                setDataEquipmentHash(tag, equipmentLogDataLinkedHashMap);
            }
        }
    }


    /**
     * Writes value, or "" for null, into the first row whose root is tagged "contact", is a
     * RelativeLayout, and whose first child is a TextView tagged with a ContactDataHandler named
     * tag. Rows of other shapes are skipped, so a call for an unknown name changes nothing.
     */
    private void setData(String tag, String value) {
        for (int i = 0; i < binding.rootCustomView.getChildCount(); i++) {
            View view = binding.rootCustomView.getChildAt(i);
            if (view != null && view.getTag() != null && view.getTag().equals("contact")) {
                if (view instanceof RelativeLayout) {
                    TextView mTextView = (TextView) (((RelativeLayout) view).getChildAt(0));
                    if (mTextView.getTag() instanceof ContactDataHandler) {
                        ContactDataHandler contactDataHandler = (ContactDataHandler) mTextView.getTag();
                        if (contactDataHandler.getTag().equals(tag)) {
                            if (value != null) {
                                mTextView.setText(value);
                            } else {
                                mTextView.setText("");
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the contact map of the matching row; the next tap on that row seeds the picker from
     * it and getAllParamsCalls sends its keys.
     */
    private void setDataHash(String tag, LinkedHashMap<String, Employee> hashMap) {
        for (int i = 0; i < binding.rootCustomView.getChildCount(); i++) {
            View view = binding.rootCustomView.getChildAt(i);
            if (view != null && view.getTag() != null && view.getTag().equals("contact")) {
                if (view instanceof RelativeLayout) {
                    TextView mTextView = (TextView) (((RelativeLayout) view).getChildAt(0));
                    if (mTextView.getTag() instanceof ContactDataHandler) {
                        ContactDataHandler contactDataHandler = (ContactDataHandler) mTextView.getTag();
                        if (contactDataHandler.getTag().equals(tag)) {
                            contactDataHandler.setCustomersHashMap(hashMap);
                            mTextView.setTag(contactDataHandler);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Project counterpart of setDataHash, replacing the row's project map.
     */
    private void setDataProjectHash(String tag, LinkedHashMap<String, ProjectData> hashMap) {
        for (int i = 0; i < binding.rootCustomView.getChildCount(); i++) {
            View view = binding.rootCustomView.getChildAt(i);
            if (view != null && view.getTag() != null && view.getTag().equals("contact")) {
                if (view instanceof RelativeLayout) {
                    TextView mTextView = (TextView) (((RelativeLayout) view).getChildAt(0));
                    if (mTextView.getTag() instanceof ContactDataHandler) {
                        ContactDataHandler contactDataHandler = (ContactDataHandler) mTextView.getTag();
                        if (contactDataHandler.getTag().equals(tag)) {
                            contactDataHandler.setProjectAndTypeLinkedHashMap(hashMap);
                            mTextView.setTag(contactDataHandler);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Equipment counterpart of setDataHash, replacing the row's equipment map.
     */
    private void setDataEquipmentHash(String tag, LinkedHashMap<String, EquipmentLogData> hashMap) {
        for (int i = 0; i < binding.rootCustomView.getChildCount(); i++) {
            View view = binding.rootCustomView.getChildAt(i);
            if (view != null && view.getTag() != null && view.getTag().equals("contact")) {
                if (view instanceof RelativeLayout) {
                    TextView mTextView = (TextView) (((RelativeLayout) view).getChildAt(0));
                    if (mTextView.getTag() instanceof ContactDataHandler) {
                        ContactDataHandler contactDataHandler = (ContactDataHandler) mTextView.getTag();
                        if (contactDataHandler.getTag().equals(tag)) {
                            contactDataHandler.setEquipmentLogDataLinkedHashMap(hashMap);
                            mTextView.setTag(contactDataHandler);
                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * Returns false at the first required field whose widget is empty, else true, and true at once
     * without write permission. Only fields in viewHashMap are checked, so a field whose row was
     * not built passes. An exception while checking a field is caught and the field counts as
     * valid. Only the Other text of checkbox and radio groups gets focus and an error message;
     * other failures just return false.
     */
    public boolean isValidData() {
        if (!contractorApplication.isWriteCustomFields()) {
            return true;
        }
        for (int i = 0; i < customFields.size(); i++) {
            CustomField jsonObject1 = customFields.get(i);
            if (jsonObject1.getRequired().equalsIgnoreCase("1") || jsonObject1.getRequired().equalsIgnoreCase("true")) {
                try {
                    String type = jsonObject1.getType();
                    // Text-like fields fail when checkIsEmpty reports the registered view empty; a
                    // registered view of any other class is not checked.
                    if (type.equalsIgnoreCase("text") || type.equalsIgnoreCase("textarea") || type.equalsIgnoreCase("number") || type.equalsIgnoreCase("date")) {
                        if (viewHashMap.get(jsonObject1.getName()) instanceof CustomEditText) {
                            CustomEditText mTextView = (CustomEditText) viewHashMap.get(jsonObject1.getName());
                            if (mTextView != null) {
                                if (BaseActivity.checkIsEmpty(mTextView)) {
                                    return false;
                                }
                            }
                        } else if (viewHashMap.get(jsonObject1.getName()) instanceof CustomTextView) {
                            CustomTextView mTextView = (CustomTextView) viewHashMap.get(jsonObject1.getName());
                            if (mTextView != null) {
                                if (BaseActivity.checkIsEmpty(mTextView)) {
                                    return false;
                                }
                            }
                        }
                    } else if (type.equalsIgnoreCase("checkbox-group")) {
                        // A required group needs at least one checked box. A checked Other also
                        // needs non-blank Other text, but only when the registered Other view is
                        // itself an EditText; otherwise Other counts as answered.
                        LinearLayout linearLayout = (LinearLayout) viewHashMap.get(jsonObject1.getName());
                        boolean valid = false;
                        if (linearLayout != null) {
                            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                                try {
                                    CheckBox ll = ((CheckBox) linearLayout.getChildAt(j));
                                    if (ll.isChecked()) {
                                        if (ll.getText().toString().equalsIgnoreCase("other")) {
                                            try {
                                                View view = viewHashMap.get(jsonObject1.getName() + "-other");
                                                if (view instanceof EditText) {
                                                    EditText editText = ((EditText) view);
                                                    if (editText.getText().toString().trim().isEmpty()) {
                                                        editText.requestFocus();
                                                        editText.setError("This field is required.");
                                                        return false;
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // A failure while reading the Other row moves to the
                                                // next box without counting this one as checked.
                                                e.printStackTrace();
                                                continue;
                                            }
                                        }
                                        valid = true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            if (!valid) {
                                return false;
                            }
                        }
                    } else if (type.equalsIgnoreCase("select")) {
                        // A select passes when its TextView shows any text, which for pickers is
                        // the names or the "N Selected" count.
                        try {
                            TextView typeTextView = (TextView) viewHashMap.get(jsonObject1.getName());
                            if (typeTextView != null) {
                                if (BaseActivity.checkIsEmpty(typeTextView)) {
                                    return false;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type.equalsIgnoreCase("button")) {
                        // A required signature fails when its URL is exactly "".
                        try {
                            SignatureButton typeTextView = (SignatureButton) viewHashMap.get(jsonObject1.getName());
                            if (typeTextView !=null){
                                if (typeTextView.getSignatureUrl().equalsIgnoreCase("")){
                                    return false;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type.equalsIgnoreCase("radio-group")) {
                        // Radio groups follow the checkbox rule: one checked button, and non-blank
                        // Other text when Other is checked and its registered view is an EditText.
                        RadioGroup radioGroupView = (RadioGroup) viewHashMap.get(jsonObject1.getName());
                        boolean valid = false;
                        if (radioGroupView != null) {
                            for (int j = 0; j < radioGroupView.getChildCount(); j++) {
                                try {
                                    RadioButton ll = ((RadioButton) radioGroupView.getChildAt(j));
                                    if (ll.isChecked()) {
                                        if (ll.getText().toString().equalsIgnoreCase("other")) {
                                            try {
                                                View view = viewHashMap.get("radio-other-EditText" + jsonObject1.getName());
                                                if (view instanceof EditText) {
                                                    EditText editText = ((EditText) view);
                                                    if (editText.getText().toString().trim().isEmpty()) {
                                                        editText.requestFocus();
                                                        editText.setError("This field is required.");
                                                        return false;
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                continue;
                                            }
                                        }
                                        valid = true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (!valid) {
                                return false;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
    /**
     * Same checks as isValidData, except that every signature button is checked even when it is
     * not marked required.
     */
    public boolean isValidDataClockIn() {
        if (!contractorApplication.isWriteCustomFields()) {
            return true;
        }
        for (int i = 0; i < customFields.size(); i++) {
            CustomField jsonObject1 = customFields.get(i);
            if (jsonObject1.getRequired().equalsIgnoreCase("1") || jsonObject1.getRequired().equalsIgnoreCase("true") || jsonObject1.getType().equalsIgnoreCase("button")) {
                try {
                    String type = jsonObject1.getType();
                    if (type.equalsIgnoreCase("text") || type.equalsIgnoreCase("textarea") || type.equalsIgnoreCase("number") || type.equalsIgnoreCase("date")) {
                        if (viewHashMap.get(jsonObject1.getName()) instanceof CustomEditText) {
                            CustomEditText mTextView = (CustomEditText) viewHashMap.get(jsonObject1.getName());
                            if (mTextView != null) {
                                if (BaseActivity.checkIsEmpty(mTextView)) {
                                    return false;
                                }
                            }
                        } else if (viewHashMap.get(jsonObject1.getName()) instanceof CustomTextView) {
                            CustomTextView mTextView = (CustomTextView) viewHashMap.get(jsonObject1.getName());
                            if (mTextView != null) {
                                if (BaseActivity.checkIsEmpty(mTextView)) {
                                    return false;
                                }
                            }
                        }
                    } else if (type.equalsIgnoreCase("checkbox-group")) {
                        LinearLayout linearLayout = (LinearLayout) viewHashMap.get(jsonObject1.getName());
                        boolean valid = false;
                        if (linearLayout != null) {
                            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                                try {
                                    CheckBox ll = ((CheckBox) linearLayout.getChildAt(j));
                                    if (ll.isChecked()) {
                                        if (ll.getText().toString().equalsIgnoreCase("other")) {
                                            try {
                                                View view = viewHashMap.get(jsonObject1.getName() + "-other");
                                                if (view instanceof EditText) {
                                                    EditText editText = ((EditText) view);
                                                    if (editText.getText().toString().trim().isEmpty()) {
                                                        editText.requestFocus();
                                                        editText.setError("This field is required.");
                                                        return false;
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                continue;
                                            }
                                        }
                                        valid = true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            if (!valid) {
                                return false;
                            }
                        }
                    } else if (type.equalsIgnoreCase("select")) {
                        try {
                            TextView typeTextView = (TextView) viewHashMap.get(jsonObject1.getName());
                            if (typeTextView != null) {
                                if (BaseActivity.checkIsEmpty(typeTextView)) {
                                    return false;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type.equalsIgnoreCase("button")) {
                        try {
                            SignatureButton typeTextView = (SignatureButton) viewHashMap.get(jsonObject1.getName());
                            if (typeTextView !=null){
                                if (typeTextView.getSignatureUrl().equalsIgnoreCase("")){
                                    return false;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type.equalsIgnoreCase("radio-group")) {
                        RadioGroup radioGroupView = (RadioGroup) viewHashMap.get(jsonObject1.getName());
                        boolean valid = false;
                        if (radioGroupView != null) {
                            for (int j = 0; j < radioGroupView.getChildCount(); j++) {
                                try {
                                    RadioButton ll = ((RadioButton) radioGroupView.getChildAt(j));
                                    if (ll.isChecked()) {
                                        if (ll.getText().toString().equalsIgnoreCase("other")) {
                                            try {
                                                View view = viewHashMap.get("radio-other-EditText" + jsonObject1.getName());
                                                if (view instanceof EditText) {
                                                    EditText editText = ((EditText) view);
                                                    if (editText.getText().toString().trim().isEmpty()) {
                                                        editText.requestFocus();
                                                        editText.setError("This field is required.");
                                                        return false;
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                continue;
                                            }
                                        }
                                        valid = true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (!valid) {
                                return false;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }



    /**
     * Adds each built field's answer to params under the field name and returns the same map.
     * Single answers are written as they are found; list answers collect in multiParams and are
     * added last, so a list overwrites any single value under the same key. Fields not in
     * viewHashMap add nothing, and an exception in one field skips only that field.
     */
    public Map<String, Object> getAllParamsCalls(Map<String, Object> params) {
        Map<String, Object> multiParams = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < customFields.size(); i++) {
            CustomField jsonObject1 = customFields.get(i);
            if (viewHashMap.containsKey(jsonObject1.getName())) {
                try {
                    String type = jsonObject1.getType();
                    // Text, text area and number fields send the box text as shown.
                    if (type.equalsIgnoreCase("text") || type.equalsIgnoreCase("textarea") || type.equalsIgnoreCase("number")) {
                        CustomEditText mTextView = (CustomEditText) viewHashMap.get(jsonObject1.getName());
                        if (mTextView != null) {
                            params.put(jsonObject1.getName(), BaseActivity.getText(mTextView));
                        }
                    } else if (type.equalsIgnoreCase("date")) {
                        TextView mTextView = (TextView) viewHashMap.get(jsonObject1.getName());
                        if (mTextView != null) {
                            // Dates go back from the display format to sendFormat, using the
                            // dateViewFormat set when the row was built.
                            params.put(jsonObject1.getName(), ConstantData.getFormattedDate(sendFormat, dateViewFormat, BaseActivity.getText(mTextView)));
                        }
                    } else if (type.equalsIgnoreCase("checkbox-group")) {
                        // Checked option values are collected in box order; a checked Other
                        // contributes its text, read from the registered view whether it is the
                        // EditText itself or a LinearLayout holding it first.
                        ArrayList<String> checkBoxArrayList = new ArrayList<>();
                        LinearLayout linearLayout = (LinearLayout) viewHashMap.get(jsonObject1.getName());
                        if (linearLayout != null) {
                            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                                try {
                                    CheckBox ll = ((CheckBox) linearLayout.getChildAt(j));
                                    if (ll.isChecked()) {
                                        CustomField.Values tag = ((CustomField.Values) ll.getTag());
                                        if (ll.getText().toString().equalsIgnoreCase("other")) {
                                            try {
                                                View view = viewHashMap.get(jsonObject1.getName() + "-other");
                                                if (view instanceof EditText) {
                                                    checkBoxArrayList.add(BaseActivity.getText(((CustomEditText) view)));
                                                } else {
                                                    LinearLayout layout = (LinearLayout) view;
                                                    if (layout != null) {
                                                        checkBoxArrayList.add(BaseActivity.getText((CustomEditText) layout.getChildAt(0)));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            checkBoxArrayList.add(tag.getValue());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            try {
                                // An empty list is not written, so a group with nothing checked
                                // leaves whatever the caller already put under that key.
                                if (checkBoxArrayList.size() > 0) {
                                    multiParams.put(((CustomField) linearLayout.getTag()).getName(), checkBoxArrayList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (type.equalsIgnoreCase("select")) {
                        if (jsonObject1.getLabel().equalsIgnoreCase("Customers") || jsonObject1.getLabel().equalsIgnoreCase("Customer") || jsonObject1.getLabel().equalsIgnoreCase("Misc Contact") || jsonObject1.getLabel().equalsIgnoreCase("misc. contact") || jsonObject1.getLabel().equalsIgnoreCase("Misc Contacts") || jsonObject1.getLabel().equalsIgnoreCase("Employees") || jsonObject1.getLabel().equalsIgnoreCase("Employee") || jsonObject1.getLabel().equalsIgnoreCase("Contractors") || jsonObject1.getLabel().equalsIgnoreCase("Contractor") || jsonObject1.getLabel().equalsIgnoreCase("Customer &amp; Lead")) {
                            try {
                                TextView mTextView = (TextView) viewHashMap.get(jsonObject1.getName());
                                if (mTextView != null) {
                                    ContactDataHandler contactDataHandler1 = (ContactDataHandler) mTextView.getTag();
                                    // Contact selects send the map's user ids: a list for multiple
                                    // selection, the first id for single; an empty single
                                    // selection throws on get(0), which is caught, so the key is
                                    // not written.
                                    ArrayList<String> arrayList = new ArrayList<>(contactDataHandler1.getCustomersHashMap().keySet());
                                    if (contactDataHandler1.getMultiple().equalsIgnoreCase("1") || contactDataHandler1.getMultiple().equalsIgnoreCase("true")) {
                                        multiParams.put(contactDataHandler1.getCustomField().getName(), arrayList);
                                    } else {
                                        params.put(contactDataHandler1.getCustomField().getName(), arrayList.get(0));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (jsonObject1.getLabel().equalsIgnoreCase("Projects") || jsonObject1.getLabel().equalsIgnoreCase("Project")) {
                            try {
                                TextView mTextView = (TextView) viewHashMap.get(jsonObject1.getName());
                                if (mTextView != null) {
                                    ContactDataHandler contactDataHandler1 = (ContactDataHandler) mTextView.getTag();
                                    if (contactDataHandler1.getMultiple().equalsIgnoreCase("1") || contactDataHandler1.getMultiple().equalsIgnoreCase("true")) {
                                        ArrayList<String> arrayList = new ArrayList<>(contactDataHandler1.getProjectAndTypeLinkedHashMap().keySet());
                                        multiParams.put(contactDataHandler1.getCustomField().getName(), arrayList);
                                    } else {
                                        // A single project writes each key in turn, so one entry
                                        // sends its id and an empty map writes nothing.
                                        for (String key : contactDataHandler1.getProjectAndTypeLinkedHashMap().keySet()) {
                                            params.put(contactDataHandler1.getCustomField().getName(), key);
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (jsonObject1.getLabel().equalsIgnoreCase("Equipment") || jsonObject1.getLabel().equalsIgnoreCase("Equipments")) {
                            try {
                                TextView mTextView = (TextView) viewHashMap.get(jsonObject1.getName());
                                if (mTextView != null) {
                                    ContactDataHandler contactDataHandler1 = (ContactDataHandler) mTextView.getTag();
                                    if (contactDataHandler1.getMultiple().equalsIgnoreCase("1") || contactDataHandler1.getMultiple().equalsIgnoreCase("true")) {
                                        ArrayList<String> arrayList = new ArrayList<>(contactDataHandler1.getEquipmentLogDataLinkedHashMap().keySet());
                                        multiParams.put(contactDataHandler1.getCustomField().getName(), arrayList);
                                    } else {
                                        // Single equipment follows the same rule: its one id is
                                        // sent, or nothing when the map is empty.
                                        for (String key : contactDataHandler1.getEquipmentLogDataLinkedHashMap().keySet()) {
                                            params.put(contactDataHandler1.getCustomField().getName(), key);
                                        }
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Plain dropdowns send getSelectedValue: a copied list for multiple
                            // selection, else the first value or "" when nothing is chosen, so a
                            // single dropdown writes its key even when empty.
                            try {
                                TextView typeTextView = (TextView) viewHashMap.get(jsonObject1.getName());
                                if (typeTextView != null) {
                                    CustomField mcustomField1 = (CustomField) typeTextView.getTag();
                                    if (mcustomField1.getMultiple().equalsIgnoreCase("1") || mcustomField1.getMultiple().equalsIgnoreCase("true")) {
                                        ArrayList<String> arrayList = new ArrayList<>(mcustomField1.getSelectedValue());
                                        multiParams.put(mcustomField1.getName(), arrayList);
                                    } else {
                                        if (!mcustomField1.getSelectedValue().isEmpty()) {
                                            params.put(mcustomField1.getName(), mcustomField1.getSelectedValue().get(0));
                                        } else {
                                            params.put(mcustomField1.getName(), "");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (type.equalsIgnoreCase("button")) {
                        try {
                            SignatureButton typeTextView = (SignatureButton) viewHashMap.get(jsonObject1.getName());
                            if (typeTextView != null) {
                                CustomField tag = ((CustomField) typeTextView.getTag());
                                // A signature field writes "" under its own name, and its URL goes
                                // into the shared jsonArray as a key and value pair when not
                                // empty. custom_signature is set to that same array at each
                                // signature row, so it ends up holding every non-empty signature.
                                params.put(jsonObject1.getName(), "");
                                JSONObject object = new JSONObject();
                                object.put("key", tag.getName());
                                object.put("value", typeTextView.getSignatureUrl());
                                if (!typeTextView.getSignatureUrl().isEmpty()) {
                                    jsonArray.put(object);
                                }
                                params.put("custom_signature", jsonArray);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type.equalsIgnoreCase("radio-group")) {
                        // The checked button's option value is sent; a checked Other sends its
                        // text instead, read from the EditText or the LinearLayout that holds it.
                        // With no button checked the key is not written.
                        RadioGroup radioGroupView = (RadioGroup) viewHashMap.get(jsonObject1.getName());
                        if (radioGroupView != null) {
                            for (int j = 0; j < radioGroupView.getChildCount(); j++) {
                                try {
                                    RadioButton ll = ((RadioButton) radioGroupView.getChildAt(j));
                                    if (ll.isChecked()) {
                                        CustomField.Values tag = ((CustomField.Values) ll.getTag());

                                        if (ll.getText().toString().equalsIgnoreCase("other")) {
                                            try {
                                                View view = viewHashMap.get("radio-other-EditText" + jsonObject1.getName());
                                                if (view instanceof EditText) {
                                                    CustomEditText editText = ((CustomEditText) view);
                                                    params.put(jsonObject1.getName(), BaseActivity.getText(editText));
                                                } else {
                                                    LinearLayout layout = (LinearLayout) view;
                                                    if (layout != null) {
                                                        CustomEditText editText = ((CustomEditText) layout.getChildAt(0));
                                                        params.put(jsonObject1.getName(), BaseActivity.getText(editText));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            params.put(jsonObject1.getName(), tag.getValue());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        params.putAll(multiParams);
        return params;
    }

    /**
     * Reports the flag given to signature buttons and sent to the project and equipment pickers.
     */
    public boolean isForOffline() {
        return isForOffline;
    }

    /**
     * Picker taps read the flag at tap time, so they see the change at once; signature buttons see
     * it only when rows are rebuilt.
     */
    public void setForOffline(boolean forOffline) {
        isForOffline = forOffline;
    }
}
