/*
 * Turns a list of server-defined field definitions into a vertical form of Android widgets, fills
 * each one from a Gson object of saved values, and later reads the same widgets back into a
 * Retrofit update call. The host screen calls createCustomFields first; refreshData, setEnable,
 * isValidData and getAllParamsCalls all work on the field list and the views that call left
 * behind. Contact, project and equipment fields open separate picker screens with request codes
 * 4040, 5050 and 6060. Their choices come back only when the host passes its results to
 * onActivityResult, partly through static maps in ConstantData and through the application object.
 * Read and write permission flags on the application decide whether the form is built at all and
 * whether it can be edited.
 */
package com.torvenor.daily_logs.tab_fagments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.DialogAdapter;
import com.torvenor.bills.EditBillActivity;
import com.torvenor.change_order.EditChangeOrderActivity;
import com.torvenor.change_order.EditChangeOrderRequestActivity;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.LanguageHelper;
import com.torvenor.correspondence.EditCorrespondenceActivity;
import com.torvenor.custom_widget.CustomDatePickerDialog;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.daily_logs.EditDailyLogActivity;
import com.torvenor.daily_logs.EquipmentMultiselectDialogAll;
import com.torvenor.dialog_activity.EquipmentDialog;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.equipment_log.EditEquipmentLogsActivity;
import com.torvenor.estimate.EditEstimateActivity;
import com.torvenor.form_checklist.ContactDataHandler;
import com.torvenor.form_checklist.SignatureButton;
import com.torvenor.incident_merge.EditIncidentsMergeActivity;
import com.torvenor.inspection.EditInspectionActivity;
import com.torvenor.invoice.EditInvoiceActivity;
import com.torvenor.model.CustomField;
import com.torvenor.model.CustomFieldsResponse;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.ProjectData;
import com.torvenor.projects.ProjectMultiSelectDialog;
import com.torvenor.projects.ProjectPreviewActivity;
import com.torvenor.projects.ProjectSelectCustomFieldDialog;
import com.torvenor.punchlist.EditPunchListActivity;
import com.torvenor.purchese_order.EditPurchaseOrderActivity;
import com.torvenor.service.APIService;
import com.torvenor.service_ticket.EditServiceTicketActivity;
import com.torvenor.subconractor.EditSubContractActivity;
import com.torvenor.submittals.EditSubmittalsActivity;
import com.torvenor.todos.EditToDosActivity;
import com.torvenor.utility.ConstantData;
import com.torvenor.vehicle_log.EditVehicleLogActivity;
import com.torvenor.work_order.EditWorkOrderActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Renders server-defined custom fields into rootCustomView, one label, widget and separator per
 * field. It reads initial values from form_array, tracks whether the user changed anything,
 * validates required fields and builds the update request. Views are kept in viewHashMap by field
 * name, plus one Other box key per group with Other: "checkbox-other-EditText" or
 * "radio-other-EditText" followed by the field name.
 */
public class CustomFieldLayout extends LinearLayout {
    /**
     * Definitions from the last createCustomFields call, in display order. The list itself is a
     * new ArrayList, but the CustomField objects in it are the caller's own, so a dropdown choice
     * stored with setSelectedDropDown lands on those shared objects.
     */
    ArrayList<CustomField> customFields = new ArrayList<>();
    /**
     * Maps a field name to the view that holds its value: the EditText, the inner TextView of a
     * picker or date row, the CheckBox or RadioGroup container, or the SignatureButton.
     * isValidData and getAllParamsCalls cast these views by field type, so each type must keep
     * storing the same kind of view here. Each build puts the view it creates under the field's
     * name.
     */
    HashMap<String, View> viewHashMap = new HashMap<>();
    /**
     * Saved answers keyed by field name, read as strings through getValue. List answers are parsed
     * by each builder as JSON array text such as ["a","b"]. When this is null, hasSavedData is
     * false for every key and the widgets fall back to their definition defaults.
     */
    JsonObject form_array;
    /**
     * Edit mode of the widgets. createCustomFields forces it to false when the application denies
     * write access to custom fields, whatever the caller asked for.
     */
    boolean isEnable = false;
    /**
     * Dirty flag. createCustomFields clears it, and edits, clicks and picker results set it.
     * Nothing else clears it, so an edit that the user undoes by hand still leaves it true.
     */
    boolean isSaveChanges = false;
    /**
     * Scopes the directory picker. When checkIdIsEmpty judges it empty, the picker gets
     * isProjectVisible false instead of a project_id extra.
     */
    String project_id = "";
    /**
     * Sent as the whichScreen or screen extra to the project and equipment pickers.
     */
    String screen = "custom_fields";
    /**
     * Display pattern for date fields. createDateField replaces it with the application's date
     * format before it formats anything, and getAllParamsCalls converts the shown text back from
     * it.
     */
    String dateViewFormat = "dd/MM/yyyy";
    /**
     * Pattern of dates in saved data and in the request: four-digit year, then month, then day.
     */
    String sendFormat = "yyyy-MM-dd";
    Context context;
    LanguageHelper languageHelper;
    ContractorApplication contractorApplication;
    /**
     * Bound by ButterKnife in initView. Every widget, label and separator is a direct child of
     * this layout, and the searches for Other boxes and picker rows scan only its children.
     */
    @BindView(R.id.rootCustomView)
    LinearLayout rootCustomView;
    /**
     * Static, so every instance shares it. While it is non-null, onActivityResult hands every
     * result to it and returns, so contact, project and equipment results are not processed as
     * long as it stays set.
     */
    public static SignatureButton signatureButton;


    /**
     * Instance created from code. initView inflates the layout and binds rootCustomView at once.
     */
    public CustomFieldLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Used when the view is declared in an XML layout; onFinishInflate completes the setup
     * afterwards.
     */
    public CustomFieldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Inflates the child layout into this view and binds rootCustomView. Every builder adds to
     * rootCustomView, so nothing can be built before this has run. The application object supplies
     * permissions, lookup lists and the date format.
     */
    private void initView() {
        inflate(context, R.layout.daily_logs_custom_fields, this);
        ButterKnife.bind(this);
        contractorApplication = (ContractorApplication) context.getApplicationContext();
    }

    /**
     * Runs after inflation from XML. It creates the languageHelper that createLabel uses to
     * translate labels and makes the layout itself focusable, including in touch mode.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        languageHelper = new LanguageHelper(getContext(), this.getClass());
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * True only when the application has a model type and a widget or picker result has marked a
     * change since the last build. Example: the user picks a date while getModelType returns null,
     * and this still reports false.
     */
    public boolean isSaveChanges() {
        if (contractorApplication.getModelType() == null || !isSaveChanges) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * False before the first createCustomFields call and when the definition list is empty. Fields
     * hidden by the display filter still count.
     */
    public boolean isHasData() {
        return customFields != null && !customFields.isEmpty();
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    /**
     * Rebuilds from the stored list, form_array and edit mode, which resets isSaveChanges and
     * refills every widget from saved data, so text that was typed but not saved is lost. Without
     * write permission it does nothing.
     */
    public void refreshData() {
        if (!contractorApplication.isWriteCustomFields()) {
            return;
        }
        createCustomFields(customFields, form_array, isEnable);
    }

    /**
     * Stores the mode and rebuilds every widget, with the same loss of unsaved text and reset of
     * the dirty flag as refreshData. Without write permission the call is ignored and the form
     * keeps the mode it was built in.
     */
    public void setEnable(boolean flag) {
        if (!contractorApplication.isWriteCustomFields()) {
            return;
        }
        isEnable = flag;
        createCustomFields(customFields, form_array, isEnable);
    }


    /**
     * Main entry point. Without read permission it returns before anything changes, so the
     * previous views and list stay. Otherwise it resets the dirty flag, copies the list and
     * replaces form_array, which is why it must run before validation or request building.
     */
    public void createCustomFields(ArrayList<CustomField> fields, JsonObject form_array, boolean isEnable) {
        if (!contractorApplication.isReadCustomFields()) {
            return;
        }
        isSaveChanges = false;
        customFields = new ArrayList<>(fields);
        this.isEnable = isEnable;
        if (!contractorApplication.isWriteCustomFields()) {
            this.isEnable = false;
        }
        this.form_array = form_array;
        // Old widgets are removed first, so a rebuild never shows a field twice.
        rootCustomView.removeAllViews();
        // Each shown field adds its label (buttons excepted), then its widget, then a separator,
        // in list order. The index i becomes the widget's view id.
        for (int i = 0; i < fields.size(); i++) {
            CustomField field = fields.get(i);
            // The isEnable tested here is the parameter, not the field changed just above. When
            // the caller asks for edit mode without write permission, every field is still shown
            // while the widgets stay read-only. Otherwise a field is shown only inside
            // ProjectPreviewActivity, or when it has a saved value that checkIdIsEmpty accepts and
            // that is not the empty list text "[]". Example: a read-only checkbox group saved as
            // "[]" gets no label, no widget and no separator.
            if (isEnable || context instanceof ProjectPreviewActivity || (hasSavedData(field.getName()) && !BaseActivity.checkIdIsEmpty(getValue(field.getName())) && !getValue(field.getName()).equalsIgnoreCase("[]"))) {
                // A field that throws is logged and skipped. Its label may already be added, but
                // no separator follows it, so the next field comes directly after.
                try {
                    String type = field.getType();
                    // Signature buttons get no separate label.
                    if (!type.equalsIgnoreCase("button")) {
                        rootCustomView.addView(createLabel(field));
                    }
                    // Types are compared ignoring case. A type that matches none of these branches
                    // still gets its label and separator, but no widget and no viewHashMap entry.
                    if (type.equalsIgnoreCase("text")) {
                        createTextField(field, i);
                    } else if (type.equalsIgnoreCase("textarea")) {
                        createTextArea(field, i);
                    } else if (type.equalsIgnoreCase("checkbox-group")) {
                        createCheckBoxGroup(field, i);
                    } else if (type.equalsIgnoreCase("number")) {
                        createNumber(field, i);
                    } else if (type.equalsIgnoreCase("select")) {
                        // Select fields are routed by label, compared without regard to case.
                        // These labels open directory, project or equipment pickers instead of the
                        // static list. "Customer &amp; Lead" is matched with the entity as
                        // written. getAllParamsCalls repeats this same list, and both must stay in
                        // step or the value is read from the wrong kind of view.
                        if (field.getLabel().equalsIgnoreCase("Customers") ||
                                field.getLabel().equalsIgnoreCase("Customer") ||
                                field.getLabel().equalsIgnoreCase("Misc Contact") ||
                                field.getLabel().equalsIgnoreCase("Misc Contacts") ||
                                field.getLabel().equalsIgnoreCase("Employees") ||
                                field.getLabel().equalsIgnoreCase("Employee") ||
                                field.getLabel().equalsIgnoreCase("Contractors") ||
                                field.getLabel().equalsIgnoreCase("Contractor") ||
                                field.getLabel().equalsIgnoreCase("Customer &amp; Lead") ||
                                field.getLabel().equalsIgnoreCase("Projects") ||
                                field.getLabel().equalsIgnoreCase("Project") ||
                                field.getLabel().equalsIgnoreCase("Equipment") ||
                                field.getLabel().equalsIgnoreCase("Equipments")) {
                            if (field.getLabel().equalsIgnoreCase("Projects") ||
                                    field.getLabel().equalsIgnoreCase("Project")) {
                                createProjectSelector(field, i);
                            } else if (field.getLabel().equalsIgnoreCase("Equipment") ||
                                    field.getLabel().equalsIgnoreCase("Equipments")) {
                                createEquipmentSelector(field, i);
                            } else {
                                createContactSelector(field, i);
                            }
                        } else {
                            createDropDown(field, i);
                        }
                    } else if (type.equalsIgnoreCase("button")) {
                        createSignatureButton(field, i);
                    } else if (type.equalsIgnoreCase("date")) {
                        createDateField(field, i);
                    } else if (type.equalsIgnoreCase("radio-group")) {
                        crateRadioGroup(field, i);
                    }
                    rootCustomView.addView(createSeparator());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Calls the override below, which only queues focus removal on the text boxes.
        clearFocus();
    }

    /**
     * Overrides View.clearFocus without calling the parent version. Each EditText in viewHashMap
     * drops focus through a posted message that runs on a later turn of the UI thread, so boxes
     * that were added just now are covered too. Other widgets and this layout's own focus are left
     * as they are.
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
     * Builds the field caption. The label goes through languageHelper and then Html.fromHtml, so
     * entities such as &amp; show as their characters. A required value of "1" or "true" puts a
     * red asterisk before a grey caption. Margins are 10 pixels above and 5 below. If anything
     * throws, for example on a null required value, the label stays blank but is still returned
     * and added.
     */
    private TextView createLabel(CustomField field) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 10, 0, 5);
        TextView textView = new TextView(context);
        textView.setTextColor(getResources().getColor(R.color.labelcolor4));
        try {
            if (field.getRequired().equalsIgnoreCase("1") || field.getRequired().equalsIgnoreCase("true")) {
                textView.setText(Html.fromHtml("<font color=#d32f2f>* </font> <font color=#8B8B8B>" + languageHelper.getStringFromStringOnly(field.getLabel()) + "</font>"));
            } else {
                textView.setText((Html.fromHtml(languageHelper.getStringFromStringOnly(field.getLabel()))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setLayoutParams(params);
        return textView;
    }

    public TextView createSeparator() {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 5, 0, 0);
        TextView textView = new TextView(context);
        textView.setHeight(2);
        textView.setLayoutParams(params);
        textView.setBackgroundColor(getResources().getColor(R.color.line_gray));
        return textView;
    }

    /**
     * Single-line text field. The EditText found by id is what gets added to rootCustomView and
     * stored in viewHashMap, not the inflated root. Content is set in this order: placeholder as
     * hint, definition default, then the saved value. The saved value wins whenever form_array has
     * the key, even when it is an empty string.
     */
    private void createTextField(CustomField field, int i) {
        @SuppressLint("InflateParams") View mRoot = LayoutInflater.from(context).inflate(R.layout.edit_text_view, null);
        CustomEditText mTextView = mRoot.findViewById(R.id.notes_view);
        mTextView.setFocusableInTouchMode(true);
        mTextView.setEnabled(isEnable);
        mTextView.setTextColor(isEnable ? getResources().getColor(R.color.black) : getResources().getColor(R.color.black));
        try {
            mTextView.setHint(Html.fromHtml(field.getPlaceholder()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mTextView.setText(Html.fromHtml(field.getValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (hasSavedData(field.getName())) {
                mTextView.setText(Html.fromHtml(getValue(field.getName())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTextView.setBackgroundColor(Color.TRANSPARENT);
        mTextView.setSingleLine();
        mTextView.setTag(field);
        mTextView.setId(i);

        // The watcher is attached after the initial setText calls, so filling the box never marks
        // the form changed.
        mTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Compares the box text with the saved value when the key exists, else with the
                // definition default, ignoring case. Example: the default is "Site A" and the user
                // types "site a"; the strings match, so the flag is not set. Once the flag is set,
                // returning to the original text does not clear it.
                String dataString = "";
                try {
                    dataString = field.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (hasSavedData(field.getName()))
                        dataString = getValue(field.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!dataString.equalsIgnoreCase(BaseActivity.getText(mTextView))) {
                    isSaveChanges = true;
                }
            }
        });
        rootCustomView.addView(mTextView);
        viewHashMap.put(field.getName(), mTextView);
        // Removes focus in a later message, after the view is attached.
        mTextView.post(mTextView::clearFocus);
    }


    /**
     * Multi-line text field with the same filling order and change tracking as createTextField,
     * but without setSingleLine. BaseActivity.setMultiNoteListener is added after the view is
     * attached.
     */
    private void createTextArea(CustomField field, int i) {
        @SuppressLint("InflateParams") View mRoot = LayoutInflater.from(context).inflate(R.layout.edit_text_view, null);
        CustomEditText mTextView = mRoot.findViewById(R.id.notes_view);
        mTextView.setFocusableInTouchMode(true);
        mTextView.setEnabled(isEnable);
        mTextView.setTextColor(isEnable ? getResources().getColor(R.color.black) : getResources().getColor(R.color.black));
        try {
            mTextView.setHint(Html.fromHtml(field.getPlaceholder()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mTextView.setText(Html.fromHtml(field.getValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (hasSavedData(field.getName())) {
                mTextView.setText(Html.fromHtml(getValue(field.getName())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTextView.setId(i);
        mTextView.setBackgroundColor(Color.TRANSPARENT);
        mTextView.setTag(field);
        mTextView.setId(i);
        mTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String dataString = "";
                try {
                    dataString = field.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (hasSavedData(field.getName()))
                        dataString = getValue(field.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!dataString.equalsIgnoreCase(BaseActivity.getText(mTextView))) {
                    isSaveChanges = true;
                }
            }
        });
        rootCustomView.addView(mTextView);
        viewHashMap.put(field.getName(), mTextView);
        mTextView.post(mTextView::clearFocus);
        BaseActivity.setMultiNoteListener(mTextView);
    }

    /**
     * True when the key is present in form_array at all. An empty saved string still counts, and
     * that is enough to stop definition defaults from applying.
     */
    private boolean hasSavedData(String key) {
        return form_array != null && form_array.has(key);
    }

    /**
     * Builds a vertical LinearLayout of CheckBoxes, one per option, with ids counting from 1, and
     * an Other box after the group when the definition's other flag is "1". Saved data wins over
     * option defaults: an option flagged selected "1" is ticked only when form_array lacks the
     * key.
     */
    private void createCheckBoxGroup(CustomField field, int i) {
        try {
            int textColor;
            if (isEnable) {
                textColor = getResources().getColor(R.color.black);
            } else {
                textColor = getResources().getColor(R.color.black);
            }

            // Saved answers are parsed as a JSON array of strings and trimmed. If the text is not
            // such an array, the list stays empty, nothing is ticked from saved data, and because
            // the key exists the defaults do not apply either.
            ArrayList<String> arrayList = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(getValue(field.getName()));
                for (int v = 0; v < array.length(); v++) {
                    arrayList.add(((String) array.get(v)).trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            LinearLayout group = new LinearLayout(context);
            group.setOrientation(LinearLayout.VERTICAL);
            ArrayList<CustomField.Values> values = field.getValues();
            for (int j = 0; j < values.size(); j++) {
                CustomField.Values value = values.get(j);
                CheckBox button = new CheckBox(context);
                button.setText(value.getLabel());
                button.setTag(value);
                button.setEnabled(isEnable);
                button.setTextColor(textColor);
                button.setId(j + 1);
                // Matching is exact and case-sensitive against the untrimmed option value. Each
                // match is removed from the list, so whatever remains after the loop matched no
                // option and is taken as the Other answer. Example: saved ["a","pump room"] with
                // options a and b ticks a and leaves ["pump room"].
                if (arrayList.contains(value.getValue())) {
                    button.setChecked(true);
                    arrayList.remove(value.getValue());
                }
                try {
                    if (!hasSavedData(field.getName())) {
                        if (value.getSelected().equalsIgnoreCase("1")) {
                            button.setChecked(true);
                        }
                    }
                    // Moves the check mark straight to its final state, so the box does not
                    // animate while the form is built.
                    button.jumpDrawablesToCurrentState();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Every click marks the form changed, even one that unticks and then reticks the
                // same box.
                button.setOnClickListener(v -> {
                    isSaveChanges = true;
                    handleCheckBoxClick(button);
                });
                group.addView(button);
            }
            // The Other CheckBox carries a synthetic Values whose label is "Other" and whose value
            // is the field name. handleCheckBoxClick and getAllParamsCalls recognise it by that
            // label or its text, not by its value. It is ticked when any saved entry matched no
            // option.
            if (field.getOther().equalsIgnoreCase("1")) {
                CustomField.Values value = new CustomField.Values();
                value.setLabel("Other");
                value.setValue(field.getName());
                CheckBox button = new CheckBox(context);
                button.setText("Other");
                button.setTextColor(textColor);
                button.setTag(value);
                button.setId(values.size() + 1);
                button.setEnabled(isEnable);
                if (!arrayList.isEmpty()) {
                    button.setChecked(true);
                    button.jumpDrawablesToCurrentState();
                }
                button.setOnClickListener(v -> {
                    isSaveChanges = true;
                    handleCheckBoxClick(button);
                });
                group.addView(button);
            }
            // The container carries the field definition as its tag; handleCheckBoxClick reads it
            // from a clicked button's parent.
            group.setId(i);
            group.setTag(field);
            rootCustomView.addView(group);
            try {
                if (field.getOther().equalsIgnoreCase("1")) {
                    View other = createOther(field, i, arrayList);
                    // The tag and the map key carry the field name, so the click handler and
                    // getAllParamsCalls each find this group's own Other box.
                    other.setTag("checkbox-other-EditText" + field.getName());
                    // The Other box starts visible only when leftover saved text exists.
                    if (!arrayList.isEmpty()) {
                        other.setVisibility(VISIBLE);
                    } else {
                        other.setVisibility(GONE);
                    }
                    rootCustomView.addView(other);
                    viewHashMap.put("checkbox-other-EditText" + field.getName(), other);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHashMap.put(field.getName(), group);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Casts the context to Activity. In any other context the cast fails, the failure is logged
     * and nothing else happens.
     */
    private void hideKeyboard() {
        try {
            BaseActivity.hideSoftKeyboardRunnable((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the "Other" checkbox changes anything here. It shows the Other text box when checked
     * and hides it when unchecked. The search uses the Other box tag of this group's field.
     */
    private void handleCheckBoxClick(CheckBox button) {
        hideKeyboard();
        if (button.getTag() instanceof CustomField.Values) {
            CustomField.Values value = (CustomField.Values) button.getTag();
            int otherPost = -1;
            // The button's parent is the group container, whose tag is the CustomField set in
            // createCheckBoxGroup.
            String otherTag = "checkbox-other-EditText" + ((CustomField) ((View) button.getParent()).getTag()).getName();
            for (int v = 0; v < rootCustomView.getChildCount(); v++) {
                if (rootCustomView.getChildAt(v).getTag() != null && rootCustomView.getChildAt(v).getTag().equals(otherTag)) {
                    otherPost = v;
                    break;
                }
            }
            // Without a matching Other box, or for any option not labelled other, the click
            // changes nothing here.
            if (otherPost != -1) {
                if (value.getLabel().equalsIgnoreCase("other")) {
                    if (button.isChecked()) {
                        rootCustomView.getChildAt(otherPost).setVisibility(VISIBLE);
                    } else {
                        rootCustomView.getChildAt(otherPost).setVisibility(GONE);
                    }
                }
            }
        }
    }

    /**
     * Static option list shown as a row with an arrow. The TextView shows the chosen label, while
     * the chosen value is kept on the CustomField tag through setSelectedDropDown, which is what
     * getAllParamsCalls sends. In read-only mode the arrow is hidden and the row disabled.
     */
    private void createDropDown(CustomField field, int i) {
        @SuppressLint("InflateParams") View mRoot = LayoutInflater.from(context).inflate(R.layout.date_text_view, null);
        TextView mTextView = mRoot.findViewById(R.id.notes_view);
        mRoot.findViewById(R.id.iv_arrow).setVisibility(isEnable ? VISIBLE : View.GONE);
        mTextView.setEnabled(isEnable);
        mRoot.setEnabled(isEnable);
        mTextView.setTextColor(isEnable ? getResources().getColor(R.color.black) : getResources().getColor(R.color.black));
        try {
            mTextView.setText(Html.fromHtml(field.getValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTextView.setBackgroundColor(Color.TRANSPARENT);
        mTextView.setSingleLine();
        mTextView.setId(i);
        // Each tap builds a new popup, placed 5 pixels to the left of the row.
        mRoot.setOnClickListener(v -> {
            hideKeyboard();
            popupWindowDogs(field.getValues(), mTextView).showAsDropDown(v, -5, 0);
        });
        // Saved data is reduced to one value: JSON array text gives its first element. That value
        // is matched against option values, ignoring case, and the first match supplies both label
        // and selection. Example: saved ["opt2"] shows the label of the option whose value is
        // opt2. With no match the text keeps the definition default and the stored selection is
        // left unchanged.
        if (hasSavedData(field.getName())) {
            String json = getValue(field.getName());
            try {
                if (json.contains("[")) {
                    try {
                        JSONArray jsonArray = new JSONArray(json);
                        json = (String) jsonArray.get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int v = 0; v < field.getValues().size(); v++) {
                if (json.equalsIgnoreCase(field.getValues().get(v).getValue())) {
                    mTextView.setText(field.getValues().get(v).getLabel());
                    field.setSelectedDropDown(field.getValues().get(v).getValue());
                    break;
                }
            }
        } else {
            // Without saved data, the first option flagged selected "1" supplies the label and the
            // selection.
            for (int v = 0; v < field.getValues().size(); v++) {
                if (field.getValues().get(v).getSelected().equalsIgnoreCase("1")) {
                    mTextView.setText(field.getValues().get(v).getLabel());
                    field.setSelectedDropDown(field.getValues().get(v).getValue());
                    break;
                }
            }
        }
        mTextView.setTag(field);
        rootCustomView.addView(mRoot);
        viewHashMap.put(field.getName(), mTextView);
    }

    /**
     * Builds the option popup: a white ListView of option labels, 60 percent of the screen wide,
     * which needs the context to be a BaseActivity. Picking an item dismisses the popup, stores
     * the value on the row's CustomField tag, shows the label and marks the form changed, even
     * when the same option is picked again.
     */
    private PopupWindow popupWindowDogs(ArrayList<CustomField.Values> typesList, TextView mTextView) {

        // initialize a pop up window type
        PopupWindow popupWindow = new PopupWindow(context);
        ListView listView = new ListView(context);
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setBackgroundColor(Color.WHITE);
        listView.getLayoutParams().width = (int) (((BaseActivity) context).getScreenWidth() * 0.6);
        ArrayList<String> typesArray = new ArrayList<>();
        for (int i = 0; i < typesList.size(); i++) {
            typesArray.add(typesList.get(i).getLabel());
        }
        listView.setAdapter(new DialogAdapter(context, typesArray));
        popupWindow.setElevation(25f);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Animation myAnim = AnimationUtils.loadAnimation(view.getContext(), android.R.anim.fade_in);
                myAnim.setDuration(10);
                view.startAnimation(myAnim);
                popupWindow.dismiss();
                try {
                    ((CustomField) mTextView.getTag()).setSelectedDropDown(typesList.get(position).getValue());
                    mTextView.setText(typesList.get(position).getLabel());
                    isSaveChanges = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });

        // A focusable popup takes touches and key events, so the back key can dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setWidth((int) (((BaseActivity) context).getScreenWidth() * 0.6));
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(listView);
        ColorDrawable dw = new ColorDrawable();
        dw.setColor(Color.WHITE);
        popupWindow.setBackgroundDrawable(dw);
        return popupWindow;
    }

    /**
     * Decimal number field whose input is limited by EditTextInputFilters.filter_8_2. The
     * definition default is set only when there is no saved key; otherwise the saved value is
     * used. Change tracking works as in createTextField.
     */
    private void createNumber(CustomField field, int i) {

        @SuppressLint("InflateParams") View mRoot = LayoutInflater.from(context).inflate(R.layout.edit_text_view, null);
        CustomEditText mTextView = mRoot.findViewById(R.id.notes_view);
        mTextView.setEnabled(isEnable);
        mTextView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mTextView.setFilters(new InputFilter[]{EditTextInputFilters.filter_8_2});
        mTextView.setTextColor(isEnable ? getResources().getColor(R.color.black) : getResources().getColor(R.color.black));
        try {
            if (!hasSavedData(field.getName())) {
                mTextView.setText(Html.fromHtml(field.getValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mTextView.setHint(Html.fromHtml(field.getPlaceholder()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (hasSavedData(field.getName())) {
                mTextView.setText(Html.fromHtml(getValue(field.getName())));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mTextView.setBackgroundColor(Color.TRANSPARENT);
        mTextView.setSingleLine();
        mTextView.setTag(field);
        mTextView.setId(i);

        mTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String dataString = "";
                try {
                    dataString = field.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (hasSavedData(field.getName()))
                        dataString = getValue(field.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!dataString.equalsIgnoreCase(BaseActivity.getText(mTextView))) {
                    isSaveChanges = true;
                }
            }
        });


        rootCustomView.addView(mTextView);
        viewHashMap.put(field.getName(), mTextView);
    }


    /**
     * Date row that shows dates in the application's format. Values are stored in sendFormat and
     * converted for display, and getAllParamsCalls converts them back. The TextView, not the row,
     * goes into viewHashMap and receives taps.
     */
    private void createDateField(CustomField field, int i) {
        dateViewFormat = contractorApplication.getDateFormat();
        @SuppressLint("InflateParams") View mRoot = LayoutInflater.from(context).inflate(R.layout.date_text_view, null);
        TextView mTextView = mRoot.findViewById(R.id.notes_view);
        mRoot.findViewById(R.id.iv_arrow).setVisibility(isEnable ? VISIBLE : GONE);
        mTextView.setEnabled(isEnable);
        mTextView.setTextColor(isEnable ? getResources().getColor(R.color.black) : getResources().getColor(R.color.black));
        // A default is shown only when there is no saved key and checkIdIsEmpty does not judge it
        // empty. A saved empty string leaves the box blank.
        try {
            if (!hasSavedData(field.getName())) {
                if (!BaseActivity.checkIdIsEmpty(field.getValue())) {
                    mTextView.setText((ConstantData.getFormattedDate(dateViewFormat, sendFormat, field.getValue())));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (hasSavedData(field.getName())) {
                String s = getValue(field.getName());
                if (!s.isEmpty()) {
                    mTextView.setText(ConstantData.getFormattedDate(dateViewFormat, sendFormat, s));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTextView.setBackgroundColor(Color.TRANSPARENT);
        mTextView.setSingleLine();
        mTextView.setTag(field);
        // The picker opens on the shown date, parsed in the display format, or on today when the
        // box is empty. Choosing a day sets year, month and day on the current time, writes the
        // display text and marks the form changed.
        mTextView.setOnClickListener(v -> {
            hideKeyboard();
            Calendar calender = Calendar.getInstance();
            if (!BaseActivity.checkIsEmpty(mTextView)) {
                calender.setTimeInMillis(ConstantData.getDateToMillis(dateViewFormat, BaseActivity.getText(mTextView)));
            }
            CustomDatePickerDialog picker = new CustomDatePickerDialog(context, (view, year, month, dayOfMonth) -> {
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                mTextView.setText(ConstantData.getMillisToDate(dateViewFormat, calendar.getTimeInMillis()));
                isSaveChanges = true;
            }, calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH));
            // Replaces the negative button with a translated Cancel that only cancels the dialog,
            // leaving the text as it was.
            picker.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), (dialog, which) -> {
                if (which == DialogInterface.BUTTON_NEGATIVE) {
                    dialog.cancel();
                }
            });
            picker.show();
        });
        mRoot.setTag(field);
        mTextView.setId(i);
        rootCustomView.addView(mRoot);
        viewHashMap.put(field.getName(), mTextView);
    }

    /**
     * Radio group of options, plus an Other option when the other flag is "1". Button ids start at
     * 111, which gives every button in the group a distinct id; RadioGroup uses these ids to track
     * its single checked button. textValue starts from the saved value, or from an empty string
     * when the key is absent.
     */
    private void crateRadioGroup(CustomField field, int i) {
        try {
            int textColor;
            if (isEnable) {
                textColor = getResources().getColor(R.color.black);
            } else {
                textColor = getResources().getColor(R.color.black);
            }
            String textValue = getValue(field.getName());
            boolean checkedFound = false;
            RadioGroup group = new RadioGroup(context);
            group.setOrientation(LinearLayout.VERTICAL);
            ArrayList<CustomField.Values> values = field.getValues();
            for (int j = 0; j < values.size(); j++) {
                CustomField.Values value = values.get(j);
                RadioButton button = new RadioButton(context);
                button.setText(value.getLabel());
                button.setTag(value);
                button.setEnabled(isEnable);
                button.setTextColor(textColor);
                button.setId(j + 111);
                // Without saved data, defaults apply. The loop does not stop at the first match,
                // so the last option flagged selected "1" wins.
                if (!hasSavedData(field.getName())) {
                    if (value.getSelected().equalsIgnoreCase("1")) {
                        textValue = value.getValue();
                    }
                }
                group.addView(button);
            }
            if (field.getOther().equalsIgnoreCase("1")) {
                CustomField.Values values1 = new CustomField.Values();
                values1.setLabel("Other");
                values1.setValue(field.getName());
                RadioButton button = new RadioButton(context);
                button.setText("Other");
                button.setTag(values1);
                button.setTextColor(textColor);
                // The Other option's value is the field name, so a saved value equal to the field
                // name checks it in the matching loop below.
                button.setId(values.size() + 111);
                button.setEnabled(isEnable);
                group.addView(button);
            }
            // Checks the first button whose value equals textValue, ignoring case. This runs
            // before the change listener is attached, so it does not mark the form changed.
            for (int z = 0; z < group.getChildCount(); z++) {
                RadioButton button = (RadioButton) group.getChildAt(z);
                try {
                    if (((CustomField.Values) button.getTag()).getValue().equalsIgnoreCase(textValue)) {
                        button.setChecked(true);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A non-empty value that matched no option is taken as free text: the Other button is
            // checked, and the text later fills the Other box. Example: options yes and no, saved
            // "maybe", so Other is checked and the box shows maybe. If the field has no Other
            // option, no button is checked.
            if (group.getCheckedRadioButtonId() == -1 && !textValue.isEmpty()) {
                checkedFound = true;
                for (int z = 0; z < group.getChildCount(); z++) {
                    RadioButton button = (RadioButton) group.getChildAt(z);
                    try {
                        if (((CustomField.Values) button.getTag()).getLabel().equalsIgnoreCase("other")) {
                            button.setChecked(true);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            group.setTag(field);
            group.setId(i);
            boolean finalCheckedFound = checkedFound;
            // Any change of choice marks the form changed. The Other box, found by its tag among
            // rootCustomView's children, is shown only while the Other option is selected.
            group.setOnCheckedChangeListener((group1, checkedId) -> {
                hideKeyboard();

                if (group1.findViewById(checkedId).getTag() instanceof CustomField.Values) {
                    isSaveChanges = true;
                    int otherPost = -1;
                    for (int v = 0; v < rootCustomView.getChildCount(); v++) {
                        if (rootCustomView.getChildAt(v).getTag() != null && rootCustomView.getChildAt(v).getTag().equals("radio-other-EditText" + field.getName())) {
                            otherPost = v;
                            break;
                        }
                    }
                    if (otherPost != -1) {
                        CustomField.Values values1 = ((CustomField.Values) group1.findViewById(checkedId).getTag());
                        if (values1.getLabel().equalsIgnoreCase("other")) {
                            rootCustomView.getChildAt(otherPost).setVisibility(View.VISIBLE);
                        } else {
                            rootCustomView.getChildAt(otherPost).setVisibility(View.GONE);
                        }
                    }
                }
            });
            rootCustomView.addView(group);
            try {
                if (field.getOther().equalsIgnoreCase("1")) {
                    // The Other box gets textValue only in the free-text case. Otherwise it keeps
                    // the text createOther gives it and starts hidden.
                    ArrayList<String> arrayList = new ArrayList<>();
                    if (finalCheckedFound) {
                        arrayList.add(textValue.trim());
                    }
                    View other = createOther(field, i, arrayList);
                    other.setTag("radio-other-EditText" + field.getName());
                    other.setVisibility((finalCheckedFound ? View.VISIBLE : View.GONE));
                    rootCustomView.addView(other);
                    viewHashMap.put("radio-other-EditText" + field.getName(), other);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHashMap.put(field.getName(), group);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the free-text box for an Other option and returns the inflated root. The definition
     * default is used when form_array lacks the key; then the first entry of arrayList, if there
     * is one, replaces it. An empty list makes get(0) throw, which is logged and keeps the
     * default. Only the first leftover entry is shown: saved ["x","y"] with no matches gives x.
     * Typing here sets no change flag.
     */
    private View createOther(CustomField field, int i, ArrayList<String> arrayList) {
        @SuppressLint("InflateParams") View mRoot = LayoutInflater.from(context).inflate(R.layout.edit_text_view, null);
        final CustomEditText mOtherTextView = (CustomEditText) mRoot.findViewById(R.id.notes_view);
        mOtherTextView.setFocusableInTouchMode(true);
        mOtherTextView.setEnabled(isEnable);
        mOtherTextView.setTextColor(isEnable ? getResources().getColor(R.color.black) : getResources().getColor(R.color.black));
        try {
            if (!hasSavedData(field.getName())) {
                mOtherTextView.setText(Html.fromHtml(field.getValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mOtherTextView.setText(Html.fromHtml(arrayList.get(0)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        mOtherTextView.post(mOtherTextView::clearFocus);

        BaseActivity.setMultiNoteListener(mOtherTextView);
        return mRoot;
    }

    /**
     * Directory picker row for the customer, misc contact, employee, contractor and
     * customer-and-lead labels. A ContactDataHandler is the TextView's tag. It holds the field,
     * the field name as its own tag, the multiple flag, the picker mode name sent as
     * selectedSpiner, and the chosen employees keyed by user id.
     */
    private void createContactSelector(CustomField field, int i) {
        @SuppressLint("InflateParams") View mRoot = LayoutInflater.from(context).inflate(R.layout.date_text_view, null);
        TextView mTextView = mRoot.findViewById(R.id.notes_view);
        mRoot.findViewById(R.id.iv_arrow).setVisibility(isEnable ? VISIBLE : View.GONE);
        mTextView.setEnabled(isEnable);
        mTextView.setTextColor(isEnable ? getResources().getColor(R.color.black) : getResources().getColor(R.color.black));
        mTextView.setBackgroundColor(Color.TRANSPARENT);
        mTextView.setSingleLine();
        mTextView.setId(i);
        ContactDataHandler contactDataHandler = new ContactDataHandler();
        String multipleFlag = "0";
        contactDataHandler.setCustomField(field);
        contactDataHandler.setTag(field.getName());
        contactDataHandler.setMultiple(multipleFlag);
        if (field.getMultiple().equalsIgnoreCase("1")) {
            multipleFlag = "1";
            contactDataHandler.setMultiple(multipleFlag);
        }
        // Each label pair selects a picker mode name, with a multi variant when the field's
        // multiple flag is "1".
        if (field.getLabel().equalsIgnoreCase("Misc Contact") || field.getLabel().equalsIgnoreCase("Misc Contacts")) {
            if (field.getMultiple().equalsIgnoreCase("1")) {
                contactDataHandler.setSelectedSpiner("form_misc_multi");
            } else {
                contactDataHandler.setSelectedSpiner("form_misc");
            }
        } else if (field.getLabel().equalsIgnoreCase("Customers") || field.getLabel().equalsIgnoreCase("Customer")) {
            if (field.getMultiple().equalsIgnoreCase("1")) {
                contactDataHandler.setSelectedSpiner("form_customer_multi");
            } else {
                contactDataHandler.setSelectedSpiner("form_customer");
            }

        } else if (field.getLabel().equalsIgnoreCase("Employees") || field.getLabel().equalsIgnoreCase("Employee")) {
            if (field.getMultiple().equalsIgnoreCase("1")) {
                contactDataHandler.setSelectedSpiner("empWritup_multi");
            } else {
                contactDataHandler.setSelectedSpiner("empWritup");
            }
        } else if (field.getLabel().equalsIgnoreCase("Contractors") || field.getLabel().equalsIgnoreCase("Contractor")) {
            if (field.getMultiple().equalsIgnoreCase("1")) {
                contactDataHandler.setSelectedSpiner("cont_vend_misc_multi");
            } else {
                contactDataHandler.setSelectedSpiner("cont_vend_misc");
            }
        } else if (field.getLabel().equalsIgnoreCase("Customer &amp; Lead")) {
            if (field.getMultiple().equalsIgnoreCase("1")) {
                contactDataHandler.setSelectedSpiner("estimentsLead+Cust+multi");
            } else {
                contactDataHandler.setSelectedSpiner("estimentsLead+Cust");
            }
        } else {
            return;
        }
        LinkedHashMap<String, Employee> hashMap = new LinkedHashMap<>();

        // Multiple mode parses the saved text as a JSON array of ids and keeps those found in the
        // application's directory list, in saved order. Ids not found are dropped without notice.
        if (contactDataHandler.getMultiple().equals("1")) {
            try {
                String key = field.getName();
                String stringData = getValue(form_array, key);
                JSONArray array = new JSONArray(stringData);
                for (int j = 0; j < array.length(); j++) {
                    Employee employee = getUserDisplayName(array.getString(j));
                    if (employee != null) {
                        hashMap.put(employee.getUser_id(), employee);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Single mode takes the first element when the text contains a bracket, then looks up
            // one employee.
            try {
                String key = field.getName();
                String stringData = getValue(form_array, key);
                if (stringData.contains("[")) {
                    try {
                        JSONArray jsonArray = new JSONArray(stringData);
                        stringData = (String) jsonArray.get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Employee employee = getUserDisplayName(stringData, key);
                if (employee != null) {
                    hashMap = new LinkedHashMap<>();
                    hashMap.put(employee.getUser_id(), employee);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        contactDataHandler.setCustomersHashMap(hashMap);
        mTextView.setTag(contactDataHandler);
        // The row tag "contact" is what setData and the setData*Hash methods search for. They only
        // match a RelativeLayout row whose first child is this TextView.
        mRoot.setTag("contact");
        rootCustomView.addView(mRoot);
        viewHashMap.put(field.getName(), mTextView);
        // Called after the row is attached, because setData can only find rows that are already
        // children of rootCustomView.
        setMultipleContact(field.getName(), hashMap);
        // Hands the handler's current map to the directory screen through the static
        // ConstantData.seletedHashMap, and sends the field name as forQuestion so the result can
        // find this row. The result comes back under request code 4040.
        mTextView.setOnClickListener(v -> {
            ConstantData.seletedHashMap = new LinkedHashMap<>();
            Intent intent = new Intent(context, SelectDirectory.class);
            try {
                hideKeyboard();
                ContactDataHandler contactDataHandler1 = (ContactDataHandler) v.getTag();
                intent.putExtra("selectedSpiner", contactDataHandler1.getSelectedSpiner());
                intent.putExtra("forQuestion", contactDataHandler1.getTag());
                ConstantData.seletedHashMap = contactDataHandler1.getCustomersHashMap();
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("isEdit", true);
            try {
                if (!BaseActivity.checkIdIsEmpty(project_id)) {
                    intent.putExtra("project_id", project_id);
                    intent.putExtra("isProjectVisible", true);
                } else {
                    intent.putExtra("isProjectVisible", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 4040);
            }
        });
    }

    /**
     * Project picker row. The handler keeps the chosen projects keyed by project id, and multiple
     * mode reads saved data the same way as the contact row.
     */
    private void createProjectSelector(CustomField field, int i) {
        @SuppressLint("InflateParams") View mRoot = LayoutInflater.from(context).inflate(R.layout.date_text_view, null);
        TextView mTextView = mRoot.findViewById(R.id.notes_view);
        mRoot.findViewById(R.id.iv_arrow).setVisibility(isEnable ? VISIBLE : View.GONE);
        mTextView.setEnabled(isEnable);
        mTextView.setTextColor(isEnable ? getResources().getColor(R.color.black) : getResources().getColor(R.color.black));
        mTextView.setBackgroundColor(Color.TRANSPARENT);
        mTextView.setSingleLine();
        mTextView.setId(i);

        ContactDataHandler contactDataHandler = new ContactDataHandler();
        String multipleFlag = "0";
        contactDataHandler.setCustomField(field);
        contactDataHandler.setTag(field.getName());
        contactDataHandler.setMultiple(multipleFlag);
        if (field.getMultiple().equalsIgnoreCase("1")) {
            multipleFlag = "1";
            contactDataHandler.setMultiple(multipleFlag);
        }

        LinkedHashMap<String, ProjectData> hashMap = new LinkedHashMap<>();

        if (contactDataHandler.getMultiple().equals("1")) {
            try {
                String key = field.getName();
                String stringData = getValue(form_array, key);
                JSONArray array = new JSONArray(stringData);
                for (int j = 0; j < array.length(); j++) {
                    ProjectData project = getProjectName(array.getString(j));
                    if (project != null) {
                        hashMap.put(project.getId(), project);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String key = field.getName();
                String stringData = getValue(form_array, key);
                // Single mode accepts array text, taking its first element through toString, or
                // comma text, taking what comes before the first comma. Example: saved "12,15"
                // selects project 12.
                if (stringData.startsWith("[")) {
                    try {
                        JSONArray jsonArray = new JSONArray(stringData);
                        stringData = jsonArray.get(0).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (stringData.contains(",")) {
                    int index = stringData.indexOf(",");
                    stringData = stringData.substring(0, index);
                }
                ProjectData project = getProjectName(stringData, key);
                if (project != null) {
                    hashMap.put(project.getId(), project);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        contactDataHandler.setProjectAndTypeLinkedHashMap(hashMap);
        mTextView.setTag(contactDataHandler);
        mRoot.setTag("contact");
        rootCustomView.addView(mRoot);
        viewHashMap.put(field.getName(), mTextView);
        setMultipleProject(contactDataHandler.getTag(), contactDataHandler.getProjectAndTypeLinkedHashMap());
        // Multiple mode passes the current map through ConstantData.seletedProjectMap to
        // ProjectMultiSelectDialog; single mode opens ProjectSelectCustomFieldDialog. Both use
        // request code 5050 and send the field name as forQuestion.
        mTextView.setOnClickListener(v -> {
            try {
                hideKeyboard();
                ContactDataHandler contactDataHandler1 = (ContactDataHandler) v.getTag();
                if (contactDataHandler1.getMultiple().equalsIgnoreCase("1")) {
                    ConstantData.seletedProjectMap = contactDataHandler1.getProjectAndTypeLinkedHashMap();
                    Intent intent = new Intent(context, ProjectMultiSelectDialog.class);
                    intent.putExtra("whichScreen", screen);
                    intent.putExtra("forQuestion", contactDataHandler1.getTag());
                    // For the listed host activities, the CompletedProjectVisible extra comes from
                    // that screen's projectsModules entry for its own module. Both change order
                    // screens use the change order entry, and any other host sends no such extra.
                    // Nothing starts unless the context is an Activity.
                    if (context instanceof Activity) {
                        if (context instanceof EditDailyLogActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditDailyLogActivity) context).projectsModules.getDaily_logs());
                        } else if (context instanceof EditEstimateActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditEstimateActivity) context).projectsModules.getEstimates());
                        } else if (context instanceof EditServiceTicketActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditServiceTicketActivity) context).projectsModules.getService_tickets());
                        } else if (context instanceof EditInvoiceActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditInvoiceActivity) context).projectsModules.getInvoice_merge());
                        } else if (context instanceof EditSubContractActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditSubContractActivity) context).projectsModules.getSub_contracts());
                        } else if (context instanceof EditToDosActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditToDosActivity) context).projectsModules.getTodos());
                        } else if (context instanceof EditWorkOrderActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditWorkOrderActivity) context).projectsModules.getWork_orders());
                        } else if (context instanceof EditBillActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditBillActivity) context).projectsModules.getBills());
                        } else if (context instanceof EditPunchListActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditPunchListActivity) context).projectsModules.getPunchlists());
                        } else if (context instanceof EditPurchaseOrderActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditPurchaseOrderActivity) context).projectsModules.getPurchase_orders());
                        } else if (context instanceof EditIncidentsMergeActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditIncidentsMergeActivity) context).projectsModules.getIncidents());
                        } else if (context instanceof EditInspectionActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditInspectionActivity) context).projectsModules.getInspections());
                        } else if (context instanceof EditEquipmentLogsActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditEquipmentLogsActivity) context).projectsModules.getEquipment_logs());
                        } else if (context instanceof EditVehicleLogActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditVehicleLogActivity) context).projectsModules.getVehicle_logs());
                        } else if (context instanceof EditSubmittalsActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditSubmittalsActivity) context).projectsModules.getSubmittals());
                        } else if (context instanceof EditChangeOrderActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditChangeOrderActivity) context).projectsModules.getChange_orders());
                        } else if (context instanceof EditChangeOrderRequestActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditChangeOrderRequestActivity) context).projectsModules.getChange_orders());
                        } else if (context instanceof EditCorrespondenceActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditCorrespondenceActivity) context).projectsModules.getCorrespondences());
                        }
                        ((Activity) context).startActivityForResult(intent, 5050);
                    }
                } else {
                    Intent intent = new Intent(context, ProjectSelectCustomFieldDialog.class);
                    intent.putExtra("whichScreen", screen);
                    intent.putExtra("forQuestion", contactDataHandler1.getTag());
                    if (context instanceof Activity) {
                        if (context instanceof EditDailyLogActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditDailyLogActivity) context).projectsModules.getDaily_logs());
                        } else if (context instanceof EditEstimateActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditEstimateActivity) context).projectsModules.getEstimates());
                        } else if (context instanceof EditServiceTicketActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditServiceTicketActivity) context).projectsModules.getService_tickets());
                        } else if (context instanceof EditInvoiceActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditInvoiceActivity) context).projectsModules.getInvoice_merge());
                        } else if (context instanceof EditSubContractActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditSubContractActivity) context).projectsModules.getSub_contracts());
                        } else if (context instanceof EditToDosActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditToDosActivity) context).projectsModules.getTodos());
                        } else if (context instanceof EditWorkOrderActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditWorkOrderActivity) context).projectsModules.getWork_orders());
                        } else if (context instanceof EditBillActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditBillActivity) context).projectsModules.getBills());
                        } else if (context instanceof EditPunchListActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditPunchListActivity) context).projectsModules.getPunchlists());
                        } else if (context instanceof EditPurchaseOrderActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditPurchaseOrderActivity) context).projectsModules.getPurchase_orders());
                        } else if (context instanceof EditIncidentsMergeActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditIncidentsMergeActivity) context).projectsModules.getIncidents());
                        } else if (context instanceof EditInspectionActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditInspectionActivity) context).projectsModules.getInspections());
                        } else if (context instanceof EditEquipmentLogsActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditEquipmentLogsActivity) context).projectsModules.getEquipment_logs());
                        } else if (context instanceof EditVehicleLogActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditVehicleLogActivity) context).projectsModules.getVehicle_logs());
                        } else if (context instanceof EditSubmittalsActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditSubmittalsActivity) context).projectsModules.getSubmittals());
                        } else if (context instanceof EditChangeOrderActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditChangeOrderActivity) context).projectsModules.getChange_orders());
                        } else if (context instanceof EditChangeOrderRequestActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditChangeOrderRequestActivity) context).projectsModules.getChange_orders());
                        } else if (context instanceof EditCorrespondenceActivity) {
                            intent.putExtra("CompletedProjectVisible", ((EditCorrespondenceActivity) context).projectsModules.getCorrespondences());
                        }
                        ((Activity) context).startActivityForResult(intent, 5050);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * Equipment picker row, keyed by equipment id, with the same saved-data rules as the project
     * row. Multiple mode hands the current map to the application object and opens
     * EquipmentMultiselectDialogAll; single mode opens EquipmentDialog. Both use request code
     * 6060.
     */
    private void createEquipmentSelector(CustomField field, int i) {
        @SuppressLint("InflateParams") View mRoot = LayoutInflater.from(context).inflate(R.layout.date_text_view, null);
        TextView mTextView = mRoot.findViewById(R.id.notes_view);
        mRoot.findViewById(R.id.iv_arrow).setVisibility(isEnable ? VISIBLE : View.GONE);
        mTextView.setEnabled(isEnable);
        mTextView.setTextColor(isEnable ? getResources().getColor(R.color.black) : getResources().getColor(R.color.black));
        mTextView.setBackgroundColor(Color.TRANSPARENT);
        mTextView.setSingleLine();
        mTextView.setId(i);

        ContactDataHandler contactDataHandler = new ContactDataHandler();
        String multipleFlag = "0";
        contactDataHandler.setCustomField(field);
        contactDataHandler.setTag(field.getName());
        contactDataHandler.setMultiple(multipleFlag);
        if (field.getMultiple().equalsIgnoreCase("1")) {
            multipleFlag = "1";
            contactDataHandler.setMultiple(multipleFlag);
        }

        LinkedHashMap<String, EquipmentLogData> hashMap = new LinkedHashMap<>();

        if (contactDataHandler.getMultiple().equals("1")) {
            try {
                String key = field.getName();
                String stringData = getValue(form_array, key);
                JSONArray array = new JSONArray(stringData);
                for (int j = 0; j < array.length(); j++) {
                    EquipmentLogData equipmentLogData = getEquipmentName(array.getString(j));
                    if (equipmentLogData != null) {
                        hashMap.put(equipmentLogData.getEquipment_id(), equipmentLogData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                String key = field.getName();
                String stringData = getValue(form_array, key);
                if (stringData.startsWith("[")) {
                    try {
                        JSONArray jsonArray = new JSONArray(stringData);
                        stringData = jsonArray.get(0).toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (stringData.contains(",")) {
                    int index = stringData.indexOf(",");
                    stringData = stringData.substring(0, index);
                }
                EquipmentLogData equipmentLogData = getEquipmentName(stringData, key);
                if (equipmentLogData != null) {
                    hashMap.put(equipmentLogData.getEquipment_id(), equipmentLogData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        contactDataHandler.setEquipmentLogDataLinkedHashMap(hashMap);
        mTextView.setTag(contactDataHandler);
        mRoot.setTag("contact");
        rootCustomView.addView(mRoot);
        viewHashMap.put(field.getName(), mTextView);
        setMultipleEquipment(contactDataHandler.getTag(), contactDataHandler.getEquipmentLogDataLinkedHashMap());
        mTextView.setOnClickListener(v -> {
            try {
                hideKeyboard();
                ContactDataHandler contactDataHandler1 = (ContactDataHandler) v.getTag();
                if (contactDataHandler1.getMultiple().equalsIgnoreCase("1")) {
                    contractorApplication.setEquotmentLogHashMap(contactDataHandler1.getEquipmentLogDataLinkedHashMap());
                    Intent intent = new Intent(context, EquipmentMultiselectDialogAll.class);
                    intent.putExtra("screen", screen);
                    intent.putExtra("forQuestion", contactDataHandler1.getTag());
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, 6060);
                    }
                } else {
                    Intent intent = new Intent(context, EquipmentDialog.class);
                    intent.putExtra("screen", screen);
                    intent.putExtra("forQuestion", contactDataHandler1.getTag());
                    if (context instanceof Activity) {
                        ((Activity) context).startActivityForResult(intent, 6060);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * Writes the picker row's text from the map, in map order. One or two entries show their names
     * joined by commas; more show a count, so three employees show "3 Selected". An empty map
     * clears the text. Names come from BaseActivity.getName.
     */
    public void setMultipleContact(String forQuestion, HashMap<String, Employee> hashMap) {
        if (hashMap.size() != 0) {
            StringBuilder selectedContacts = new StringBuilder();
            for (String key : hashMap.keySet()) {
                Employee employee = hashMap.get(key);
                if (selectedContacts.toString().equalsIgnoreCase("")) {
                    if (employee != null) {
                        selectedContacts = new StringBuilder(BaseActivity.getName(employee));
                    }

                } else {
                    if (employee != null) {
                        selectedContacts.append(", ").append(BaseActivity.getName(employee));
                    }
                }
                // If the text is still blank after this entry, it starts again from this entry's
                // name.
                if (selectedContacts.toString().trim().isEmpty()) {
                    if (employee != null) {
                        selectedContacts = new StringBuilder(BaseActivity.getName(employee));
                    }
                }
            }
            if (hashMap.size() <= 2) {
                setData(forQuestion, selectedContacts.toString());
            } else {
                setData(forQuestion, hashMap.size() + " Selected");
            }
        } else {
            setData(forQuestion, "");
        }
    }


    /**
     * Same display rule for projects, using project names.
     */
    public void setMultipleProject(String forQuestion, HashMap<String, ProjectData> hashMap) {
        if (hashMap.size() != 0) {
            StringBuilder selectedContacts = new StringBuilder();
            for (String key : hashMap.keySet()) {
                ProjectData project = hashMap.get(key);
                if (selectedContacts.toString().equalsIgnoreCase("")) {
                    selectedContacts = new StringBuilder(project.getProject_name());
                } else {
                    if (project != null) {
                        selectedContacts.append(", ").append(project.getProject_name());
                    }
                }
            }
            if (hashMap.size() <= 2) {
                setData(forQuestion, selectedContacts.toString());
            } else {
                setData(forQuestion, hashMap.size() + " Selected");
            }
        } else {
            setData(forQuestion, "");
        }
    }

    /**
     * Same display rule for equipment, using equipment names.
     */
    public void setMultipleEquipment(String forQuestion, HashMap<String, EquipmentLogData> hashMap) {
        if (hashMap.size() != 0) {
            StringBuilder selectedContacts = new StringBuilder();
            for (String key : hashMap.keySet()) {
                EquipmentLogData equipmentLogData = hashMap.get(key);
                if (selectedContacts.toString().equalsIgnoreCase("")) {
                    if (equipmentLogData != null) {
                        selectedContacts = new StringBuilder(equipmentLogData.getName());
                    }

                } else {
                    if (equipmentLogData != null) {
                        selectedContacts.append(", ").append(equipmentLogData.getName());
                    }

                }
                if (selectedContacts.toString().trim().isEmpty()) {
                    if (equipmentLogData != null) {
                        selectedContacts = new StringBuilder(equipmentLogData.getName());
                    }

                }
            }
            if (hashMap.size() <= 2) {
                setData(forQuestion, selectedContacts.toString());
            } else {
                setData(forQuestion, hashMap.size() + " Selected");
            }
        } else {
            setData(forQuestion, "");
        }
    }

    /**
     * Reads a key as a string through Gson's getAsString and returns an empty string when the
     * object is null or lacks the key. Elements that Gson cannot read as one string, such as
     * objects, throw.
     */
    public String getValue(JsonObject array, String key) {
        if (array != null && array.has(key)) {
            return array.get(key).getAsString();
        } else {
            return "";
        }
    }

    /**
     * Same lookup against the form_array field; hasSavedData tests the same presence.
     */
    public String getValue(String key) {
        if (form_array != null && form_array.has(key)) {
            return form_array.get(key).getAsString();
        } else {
            return "";
        }
    }

    /**
     * Finds the directory entry whose id, from SelectDirectory.getUserId, equals id ignoring case,
     * and returns null when none does. This version also writes the display name into the picker
     * row tagged key, if that row is already attached; the one-argument version only returns the
     * entry.
     */
    public Employee getUserDisplayName(String id, String key) {
        for (int h = 0; h < contractorApplication.getDirectoryListForms().size(); h++) {
            Employee employee = (Employee) contractorApplication.getDirectoryListForms().get(h);
            if (SelectDirectory.getUserId(employee).equalsIgnoreCase(id)) {
                setData(key, employee.getDisplay_name());
                return employee;
            }
        }
        return null;
    }

    public Employee getUserDisplayName(String id) {
        for (int h = 0; h < contractorApplication.getDirectoryListForms().size(); h++) {
            Employee employee = (Employee) contractorApplication.getDirectoryListForms().get(h);
            if (id.equalsIgnoreCase(SelectDirectory.getUserId(employee))) {
                return employee;
            }
        }
        return null;
    }

    /**
     * Looks up a project by id, ignoring case, in the application's full project list. It also
     * writes the project name into the row tagged key when that row is attached.
     */
    public ProjectData getProjectName(String id, String key) {
        for (int h = 0; h < contractorApplication.getProjectAllListAdvanced().size(); h++) {
            ProjectData project = (ProjectData) contractorApplication.getProjectAllListAdvanced().get(h);
            if (project.getId().equalsIgnoreCase(id)) {
                setData(key, project.getProject_name());
                return project;
            }
        }
        return null;
    }

    /**
     * Same search, without touching any row.
     */
    public ProjectData getProjectName(String id) {
        for (int h = 0; h < contractorApplication.getProjectAllListAdvanced().size(); h++) {
            ProjectData project = (ProjectData) contractorApplication.getProjectAllListAdvanced().get(h);
            if (project.getId().equalsIgnoreCase(id)) {
                return project;
            }
        }
        return null;
    }

    /**
     * Looks up equipment by equipment id, ignoring case. It also writes the equipment name into
     * the row tagged key when that row is attached.
     */
    public EquipmentLogData getEquipmentName(String id, String key) {
        for (int h = 0; h < contractorApplication.getEquipmentLogListForms().size(); h++) {
            EquipmentLogData equipmentLogData = (EquipmentLogData) contractorApplication.getEquipmentLogListForms().get(h);
            if (equipmentLogData.getEquipment_id().equalsIgnoreCase(id)) {
                setData(key, equipmentLogData.getName());
                return equipmentLogData;
            }
        }
        return null;
    }

    public EquipmentLogData getEquipmentName(String id) {
        for (int h = 0; h < contractorApplication.getEquipmentLogListForms().size(); h++) {
            EquipmentLogData equipmentLogData = (EquipmentLogData) contractorApplication.getEquipmentLogListForms().get(h);
            if (equipmentLogData.getEquipment_id().equalsIgnoreCase(id)) {
                return equipmentLogData;
            }
        }
        return null;
    }

    /**
     * Signature field. The SignatureButton itself is stored, and its tag is the field definition,
     * which getAllParamsCalls reads.
     */
    private void createSignatureButton(CustomField field, int i) {
        SignatureButton button = createButtan(field);
        button.setEnabled(isEnable);
        button.setTag(field);
        button.setId(i);
        rootCustomView.addView(button);
        viewHashMap.put(field.getName(), button);
    }

    /**
     * Creates the button from the definition and gives it the saved signature URL, or an empty
     * string when there is none. isValidData treats an empty URL as unsigned.
     */
    public SignatureButton createButtan(CustomField field) {
        SignatureButton button = new SignatureButton(context);
        button.createButton(field);
        String signatureUrl = "";
        try {
            signatureUrl = getValue(field.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        button.setSignatureUrl(signatureUrl);
        return button;
    }

    /**
     * The host activity must call this with its own results. Without write permission results are
     * ignored. Each picker branch requires result code 10, and other codes change nothing. Every
     * accepted branch marks the form changed before it looks at the data.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!contractorApplication.isWriteCustomFields()) {
            return;
        }
        if (signatureButton != null) {
            isSaveChanges = true;
            SignatureButton.handleDataIntent(signatureButton, requestCode, resultCode, data);
            return;
        }

        if (requestCode == 4040 && resultCode == 10) {
            isSaveChanges = true;
            // The directory screen's selection is read from the static map, which is then replaced
            // with an empty map so the next picker starts from nothing. Both the row text and the
            // handler's map are updated for the field named by forQuestion.
            LinkedHashMap<String, Employee> tempCustomersHashMap = ConstantData.seletedHashMap;

            ConstantData.seletedHashMap = new LinkedHashMap<>();
            String forQuestion = "";
            if (data != null) {
                forQuestion = data.getStringExtra("forQuestion");
            }
            setMultipleContact(forQuestion, tempCustomersHashMap);
            setDataHash(forQuestion, tempCustomersHashMap);
        } else if (requestCode == 5050 && resultCode == 10) {
            isSaveChanges = true;
            if (data != null) {
                // A data extra means single selection: the chosen project is written as the row
                // text directly and becomes a one-entry map, or the map stays empty when the
                // project is null. Without that extra, the multi-select result is taken from the
                // static map, which is then reset.
                LinkedHashMap<String, ProjectData> tempCustomersHashMap = new LinkedHashMap<>();
                String forQuestion = data.getStringExtra("forQuestion");
                //'data' is for single
                if (data.hasExtra("data")) {
                    try {
                        ProjectData project = (ProjectData) data.getSerializableExtra("data");
                        String key = "";
                        if (project != null && forQuestion != null) {
                            setData(forQuestion, project.getProject_name());
                            key = project.getId();
                        }
                        if (!key.isEmpty()) {
                            tempCustomersHashMap.put(key, project);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    tempCustomersHashMap = ConstantData.seletedProjectMap;
                    ConstantData.seletedProjectMap = new LinkedHashMap<>();
                    setMultipleProject(forQuestion, tempCustomersHashMap);
                }
                setDataProjectHash(forQuestion, tempCustomersHashMap);

            }
        } else if (requestCode == 6060 && resultCode == 10) {
            isSaveChanges = true;
            if (data != null) {
                // A single equipment result becomes a one-entry map, or stays empty. A multi
                // result comes from the application object, which is reset to an empty map. Both
                // paths then use setMultipleEquipment for the row text.
                LinkedHashMap<String, EquipmentLogData> tempCustomersHashMap = new LinkedHashMap<>();
                String forQuestion = data.getStringExtra("forQuestion");
                //'data' is for single
                if (data.hasExtra("data")) {
                    try {
                        EquipmentLogData equipmentLogData = (EquipmentLogData) data.getSerializableExtra("data");
                        if (equipmentLogData != null && forQuestion != null) {
                            tempCustomersHashMap.put(equipmentLogData.getEquipment_id(), equipmentLogData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    tempCustomersHashMap = contractorApplication.getEquotmentLogHashMap();
                    contractorApplication.setEquotmentLogHashMap(new LinkedHashMap<>());
                }
                setMultipleEquipment(forQuestion, tempCustomersHashMap);
                setDataEquipmentHash(forQuestion, tempCustomersHashMap);
            }
        }
    }

    /**
     * Sets the text of the first attached picker row whose handler tag equals forQuestion; null
     * text becomes empty. Rows not yet attached to rootCustomView are not found.
     */
    private void setData(String forQuestion, String stringSRepresentation) {
        for (int v = 0; v < rootCustomView.getChildCount(); v++) {
            View contact = rootCustomView.getChildAt(v);
            if (contact != null && contact.getTag() != null && contact.getTag().equals("contact") && contact instanceof RelativeLayout) {
                TextView mTextView = (TextView) ((RelativeLayout) contact).getChildAt(0);
                if (mTextView.getTag() instanceof ContactDataHandler) {
                    if (((ContactDataHandler) mTextView.getTag()).getTag().equals(forQuestion)) {
                        if (stringSRepresentation != null) {
                            mTextView.setText(stringSRepresentation);
                        } else {
                            mTextView.setText("");
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Replaces the employee map on the matching row's handler; getAllParamsCalls later sends that
     * map's keys.
     */
    private void setDataHash(String forQuestion, LinkedHashMap<String, Employee> tempCustomersHashMap) {
        for (int v = 0; v < rootCustomView.getChildCount(); v++) {
            View contact = rootCustomView.getChildAt(v);
            if (contact != null && contact.getTag() != null && contact.getTag().equals("contact") && contact instanceof RelativeLayout) {
                TextView mTextView = (TextView) ((RelativeLayout) contact).getChildAt(0);
                if (mTextView.getTag() instanceof ContactDataHandler) {
                    ContactDataHandler contactDataHandler = (ContactDataHandler) mTextView.getTag();
                    if (contactDataHandler.getTag().equals(forQuestion)) {
                        contactDataHandler.setCustomersHashMap(tempCustomersHashMap);
                        mTextView.setTag(contactDataHandler);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same replacement for the project map.
     */
    private void setDataProjectHash(String forQuestion, LinkedHashMap<String, ProjectData> tempCustomersHashMap) {
        for (int v = 0; v < rootCustomView.getChildCount(); v++) {
            View contact = rootCustomView.getChildAt(v);
            if (contact != null && contact.getTag() != null && contact.getTag().equals("contact") && contact instanceof RelativeLayout) {
                TextView mTextView = (TextView) ((RelativeLayout) contact).getChildAt(0);
                if (mTextView.getTag() instanceof ContactDataHandler) {
                    ContactDataHandler contactDataHandler = (ContactDataHandler) mTextView.getTag();
                    if (contactDataHandler.getTag().equals(forQuestion)) {
                        contactDataHandler.setProjectAndTypeLinkedHashMap(tempCustomersHashMap);
                        mTextView.setTag(contactDataHandler);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same replacement for the equipment map.
     */
    private void setDataEquipmentHash(String forQuestion, LinkedHashMap<String, EquipmentLogData> tempCustomersHashMap) {
        for (int v = 0; v < rootCustomView.getChildCount(); v++) {
            View contact = rootCustomView.getChildAt(v);
            if (contact != null && contact.getTag() != null && contact.getTag().equals("contact") && contact instanceof RelativeLayout) {
                TextView mTextView = (TextView) ((RelativeLayout) contact).getChildAt(0);
                if (mTextView.getTag() instanceof ContactDataHandler) {
                    ContactDataHandler contactDataHandler = (ContactDataHandler) mTextView.getTag();
                    if (contactDataHandler.getTag().equals(forQuestion)) {
                        contactDataHandler.setEquipmentLogDataLinkedHashMap(tempCustomersHashMap);
                        mTextView.setTag(contactDataHandler);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns false at the first required field left empty; without write permission everything
     * passes. Only a required value of exactly "1" is checked here. Fields with no view in
     * viewHashMap are skipped, and a field whose check throws is logged and treated as filled.
     */
    public boolean isValidData() {
        if (!contractorApplication.isWriteCustomFields()) {
            return true;
        }
        boolean isValidData = true;
        for (int i = 0; i < customFields.size(); i++) {
            CustomField field = customFields.get(i);
            if (field.getRequired().equalsIgnoreCase("1")) {
                try {
                    String type = field.getType();
                    // Text, textarea, number and date fields fail when BaseActivity.checkIsEmpty
                    // finds their view empty; the view is cast to CustomEditText.
                    if (type.equalsIgnoreCase("text") || type.equalsIgnoreCase("textarea") || type.equalsIgnoreCase("number") || type.equalsIgnoreCase("date")) {
                        CustomEditText mTextView = (CustomEditText) viewHashMap.get(field.getName());
                        if (mTextView != null && BaseActivity.checkIsEmpty(mTextView)) {
                            return false;
                        }
                    } else if (type.equalsIgnoreCase("checkbox-group")) {
                        // A checkbox group passes when any child box is ticked, the Other box
                        // included. Example: three unticked boxes leave the flag false, and the
                        // method returns false.
                        LinearLayout layout = (LinearLayout) viewHashMap.get(field.getName());
                        if (layout != null) {
                            isValidData = false;
                            for (int j = 0; j < layout.getChildCount(); j++) {
                                try {
                                    CheckBox checkBox = (CheckBox) layout.getChildAt(j);
                                    if (checkBox.isChecked()) {
                                        isValidData = true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (!isValidData) {
                                return isValidData;
                            }
                        }
                    } else if (type.equalsIgnoreCase("select")) {
                        // Select rows are checked by their TextView text, so both plain dropdowns
                        // and picker rows fail when nothing is shown.
                        try {
                            TextView mTextView = (TextView) viewHashMap.get(field.getName());
                            if (mTextView != null && BaseActivity.checkIsEmpty(mTextView)) {
                                return false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type.equalsIgnoreCase("button")) {
                        // A signature field fails while its URL is empty.
                        try {
                            SignatureButton button = (SignatureButton) viewHashMap.get(field.getName());
                            if (button != null && button.getSignatureUrl().equalsIgnoreCase("")) {
                                return false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type.equalsIgnoreCase("radio-group")) {
                        // A radio group passes when any button is checked, Other included.
                        RadioGroup group = (RadioGroup) viewHashMap.get(field.getName());
                        if (group != null) {
                            isValidData = false;
                            for (int j = 0; j < group.getChildCount(); j++) {
                                try {
                                    RadioButton radioButton = (RadioButton) group.getChildAt(j);
                                    if (radioButton.isChecked()) {
                                        isValidData = true;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (!isValidData) {
                                return isValidData;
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
     * Reads every built widget back into request parameters and returns the Retrofit call without
     * running it. Single values go into the caller's data map, which is changed in place. List
     * values go into dataArray, keyed by field name. Only fields with a view in viewHashMap are
     * read.
     */
    public Call<CustomFieldsResponse> getAllParamsCalls(Map<String, Object> data) {
        APIService service = ConstantData.getAPIService();
        HashMap<String, ArrayList<String>> dataArray = new HashMap<>();
        JSONArray custom_signature = new JSONArray();
        for (int i = 0; i < customFields.size(); i++) {
            CustomField field = customFields.get(i);
            if (viewHashMap.containsKey(field.getName())) {
                try {
                    String type = field.getType();
                    if (type.equalsIgnoreCase("text") || type.equalsIgnoreCase("textarea") || type.equalsIgnoreCase("number")) {
                        CustomEditText mTextView = (CustomEditText) viewHashMap.get(field.getName());
                        if (mTextView != null) {
                            data.put(field.getName(), BaseActivity.getText(mTextView));
                        }
                    } else if (type.equalsIgnoreCase("date")) {
                        // Shown dates are converted from dateViewFormat back to sendFormat.
                        TextView mTextView = (TextView) viewHashMap.get(field.getName());
                        if (mTextView != null) {
                            data.put(field.getName(), ConstantData.getFormattedDate(sendFormat, dateViewFormat, BaseActivity.getText(mTextView)));
                        }
                    } else if (type.equalsIgnoreCase("checkbox-group")) {
                        // Ticked option values are collected in order. A ticked Other box adds the
                        // text of the Other box instead, whether that view is the EditText itself
                        // or a LinearLayout wrapping it. Example: a and Other with "pump" gives
                        // ["a","pump"]. A group with nothing ticked is left out of dataArray.
                        ArrayList<String> valuesArray = new ArrayList<>();
                        LinearLayout layout = (LinearLayout) viewHashMap.get(field.getName());
                        if (layout != null) {
                            for (int j = 0; j < layout.getChildCount(); j++) {
                                try {
                                    CheckBox checkBox = (CheckBox) layout.getChildAt(j);
                                    if (checkBox.isChecked()) {
                                        CustomField.Values value = ((CustomField.Values) checkBox.getTag());
                                        if (checkBox.getText().toString().equalsIgnoreCase("other")) {
                                            try {
                                                View othor = viewHashMap.get("checkbox-other-EditText" + field.getName());
                                                if (othor instanceof EditText) {
                                                    valuesArray.add(BaseActivity.getText((CustomEditText) othor));
                                                } else {
                                                    LinearLayout linearLayout = (LinearLayout) othor;
                                                    if (linearLayout != null) {
                                                        valuesArray.add(BaseActivity.getText((CustomEditText) linearLayout.getChildAt(0)));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            valuesArray.add(value.getValue());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                if (valuesArray.size() > 0) {
                                    CustomField serverField = (CustomField) layout.getTag();
                                    dataArray.put(serverField.getName(), valuesArray);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (type.equalsIgnoreCase("select")) {
                        if (field.getLabel().equalsIgnoreCase("Customers") ||
                                field.getLabel().equalsIgnoreCase("Customer") ||
                                field.getLabel().equalsIgnoreCase("Misc Contact") ||
                                field.getLabel().equalsIgnoreCase("Misc Contacts") ||
                                field.getLabel().equalsIgnoreCase("Employees") ||
                                field.getLabel().equalsIgnoreCase("Employee") ||
                                field.getLabel().equalsIgnoreCase("Contractors") ||
                                field.getLabel().equalsIgnoreCase("Contractor") ||
                                field.getLabel().equalsIgnoreCase("Customer &amp; Lead") ||
                                field.getLabel().equalsIgnoreCase("Projects") ||
                                field.getLabel().equalsIgnoreCase("Project") ||
                                field.getLabel().equalsIgnoreCase("Equipment") ||
                                field.getLabel().equalsIgnoreCase("Equipments")) {
                            if (field.getLabel().equalsIgnoreCase("Projects") ||
                                    field.getLabel().equalsIgnoreCase("Project")) {
                                try {
                                    TextView dropDown = (TextView) viewHashMap.get(field.getName());
                                    if (dropDown != null) {
                                        // Multiple project fields send every selected id as a
                                        // list. Single ones put each key under the same name, so
                                        // the last key wins when more than one is present.
                                        ContactDataHandler contactDataHandler = ((ContactDataHandler) dropDown.getTag());
                                        if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                            ArrayList<String> array = new ArrayList<>(contactDataHandler.getProjectAndTypeLinkedHashMap().keySet());
                                            dataArray.put(contactDataHandler.getCustomField().getName(), array);
                                        } else {
                                            for (String key : contactDataHandler.getProjectAndTypeLinkedHashMap().keySet()) {
                                                data.put(contactDataHandler.getCustomField().getName(), key);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (field.getLabel().equalsIgnoreCase("Equipment") ||
                                    field.getLabel().equalsIgnoreCase("Equipments")) {
                                try {
                                    TextView dropDown = (TextView) viewHashMap.get(field.getName());
                                    if (dropDown != null) {
                                        ContactDataHandler contactDataHandler = ((ContactDataHandler) dropDown.getTag());
                                        // Equipment follows the same rule as projects.
                                        if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                            ArrayList<String> array = new ArrayList<>(contactDataHandler.getEquipmentLogDataLinkedHashMap().keySet());
                                            dataArray.put(contactDataHandler.getCustomField().getName(), array);
                                        } else {
                                            for (String key : contactDataHandler.getEquipmentLogDataLinkedHashMap().keySet()) {
                                                data.put(contactDataHandler.getCustomField().getName(), key);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    TextView dropDown = (TextView) viewHashMap.get(field.getName());
                                    if (dropDown != null) {
                                        ContactDataHandler contactDataHandler = ((ContactDataHandler) dropDown.getTag());
                                        // Contact ids are the handler's map keys, in order. A
                                        // single field with an empty map makes get(0) throw, which
                                        // is logged and leaves the field out of the request.
                                        ArrayList<String> array = new ArrayList<>(contactDataHandler.getCustomersHashMap().keySet());
                                        if (contactDataHandler.getMultiple().equalsIgnoreCase("1")) {
                                            dataArray.put(contactDataHandler.getCustomField().getName(), array);
                                        } else {
                                            data.put(contactDataHandler.getCustomField().getName(), array.get(0));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            try {
                                TextView dropDown = (TextView) viewHashMap.get(field.getName());
                                if (dropDown != null) {
                                    // Plain dropdowns send the value stored on the CustomField
                                    // tag. A multiple dropdown still sends just that one value,
                                    // wrapped in a list.
                                    CustomField serverField = (CustomField) dropDown.getTag();
                                    if (serverField.getMultiple().equalsIgnoreCase("1")) {
                                        ArrayList<String> valuesArray = new ArrayList<>();
                                        valuesArray.add(serverField.getSelectedDropDown());
                                        dataArray.put(serverField.getName(), valuesArray);
                                    } else {
                                        data.put(serverField.getName(), serverField.getSelectedDropDown());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (type.equalsIgnoreCase("button")) {
                        try {
                            SignatureButton dropDown = (SignatureButton) viewHashMap.get(field.getName());
                            if (dropDown != null) {
                                // Each signature field puts the definition's selected value under
                                // its own name and, when signed, adds an entry with key and URL to
                                // custom_signature. The same array object is put under
                                // custom_signature each time, so it ends up holding every signed
                                // field read so far.
                                CustomField serverField = (CustomField) dropDown.getTag();
                                data.put(field.getName(), serverField.getSelectedDropDown());

                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("key", serverField.getName());
                                jsonObject.put("value", dropDown.getSignatureUrl());
                                if (!dropDown.getSignatureUrl().isEmpty()) {
                                    custom_signature.put(jsonObject);
                                }
                                data.put("custom_signature", custom_signature);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (type.equalsIgnoreCase("radio-group")) {
                        RadioGroup group = (RadioGroup) viewHashMap.get(field.getName());
                        if (group != null) {
                            // Sends the checked button's value, or the Other box text when the
                            // checked button reads Other.
                            for (int j = 0; j < group.getChildCount(); j++) {
                                try {
                                    RadioButton radioButton = (RadioButton) group.getChildAt(j);
                                    if (radioButton.isChecked()) {
                                        CustomField.Values value = ((CustomField.Values) radioButton.getTag());
                                        if (radioButton.getText().toString().equalsIgnoreCase("other")) {
                                            try {
                                                View other = viewHashMap.get("radio-other-EditText" + field.getName());
                                                if (other instanceof EditText) {
                                                    data.put(field.getName(), BaseActivity.getText((CustomEditText) other));
                                                } else {
                                                    LinearLayout linearLayout = (LinearLayout) other;
                                                    if (linearLayout != null) {
                                                        data.put(field.getName(), BaseActivity.getText((CustomEditText) linearLayout.getChildAt(0)));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            data.put(field.getName(), value.getValue());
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
        // update_custom_fields receives both maps; the caller must enqueue or execute the returned
        // call.
        return service.update_custom_fields(data, dataArray);
    }
}
