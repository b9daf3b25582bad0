/*
 * Binds every widget of the employee editing screen into fields of EditEmployeeActivity, and
 * clears those fields again on unbind. The one-argument constructor searches the activity's window
 * decor view, and the two-argument one searches any given root; both fill the fields in one pass
 * of required lookups. Each lookup throws as soon as an id is missing or its view has another
 * class, so the layout must hold all of these ids. The constructor must run before the fields are
 * used, and unbind may run only once per binding, since a second call throws.
 */
package com.torvenor.directory.employee;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.EditAttachmentView;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.FieldChangeButton;
import com.torvenor.custom_widget.LinearAddressEditTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.custom_widget.LinearEmailEditTextView;
import com.torvenor.custom_widget.LinearMaskEditTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;
import com.torvenor.utility.CircleImageView;

/**
 * Implements Unbinder, so whoever keeps the instance built here releases every binding through one
 * unbind call instead of clearing the activity's fields itself.
 */
public class EditEmployeeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being filled. The constructor sets it and the first unbind nulls it, and it is
     * the only state used to detect a repeated unbind.
     */
    private EditEmployeeActivity target;

    /**
     * Activity form: it binds against the whole window instead of a chosen subtree by handing the
     * decor view to the main constructor.
     */
    public EditEmployeeActivity_ViewBinding(EditEmployeeActivity target) {
        // The decor view is the top of the window's view tree, so this must run after the activity
        // has set its content view; if it runs earlier, the first required lookup finds nothing
        // and throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up each id under source and writes the typed view straight into the activity's field,
     * so those fields need at least package access. Lookups run in order, so if one throws, the
     * fields before it are already set and the fields after it stay as they were.
     */
    public EditEmployeeActivity_ViewBinding(EditEmployeeActivity target, View source) {
        // Stored first so that unbind can later reach the same activity whose fields are set
        // below.
        this.target = target;

        // Each call finds the view by id, casts it to the given class and throws if either step
        // fails. The quoted text only labels the field in that error, so a layout lacking
        // R.id.cancel fails with the error naming field 'cancel'.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        // SaveBtn is cast only to TextView, unlike its CustomTextView neighbours, so the
        // activity's field must be declared as TextView or a supertype of it.
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", TextView.class);
        target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
        target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
        target.tv_import_from_phone = Utils.findRequiredViewAsType(source, R.id.tv_import_from_phone, "field 'tv_import_from_phone'", CustomTextView.class);
        // FieldChangeButton is a custom widget class; the layout element under this id must be
        // that class or a subclass, or the cast fails at bind time.
        target.tv_field_swicher = Utils.findRequiredViewAsType(source, R.id.tv_field_swicher, "field 'tv_field_swicher'", FieldChangeButton.class);
        target.ll_emp_details_tab = Utils.findRequiredViewAsType(source, R.id.ll_emp_details_tab, "field 'll_emp_details_tab'", LinearLayout.class);
        target.rl_profile_pic = Utils.findRequiredViewAsType(source, R.id.rl_profile_pic, "field 'rl_profile_pic'", RelativeLayout.class);
        target.iv_profile_plus = Utils.findRequiredViewAsType(source, R.id.iv_profile_plus, "field 'iv_profile_plus'", AppCompatImageView.class);
        // The profile picture is bound as the app's CircleImageView rather than as a platform
        // image view.
        target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'", CircleImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.let_first_name = Utils.findRequiredViewAsType(source, R.id.let_first_name, "field 'let_first_name'", LinearEditTextView.class);
        target.let_last_name = Utils.findRequiredViewAsType(source, R.id.let_last_name, "field 'let_last_name'", LinearEditTextView.class);
        // Phone and cell use LinearMaskEditTextView while the name rows use LinearEditTextView;
        // changing either widget class in the layout without changing the cast here makes binding
        // throw.
        target.let_phone = Utils.findRequiredViewAsType(source, R.id.let_phone, "field 'let_phone'", LinearMaskEditTextView.class);
        // The extension is a bare CustomEditText, not one of the Linear row widgets.
        target.et_ext = Utils.findRequiredViewAsType(source, R.id.et_ext, "field 'et_ext'", CustomEditText.class);
        target.let_cell = Utils.findRequiredViewAsType(source, R.id.let_cell, "field 'let_cell'", LinearMaskEditTextView.class);
        // Email has its own widget class, LinearEmailEditTextView, distinct from the generic row
        // widget.
        target.let_email = Utils.findRequiredViewAsType(source, R.id.let_email, "field 'let_email'", LinearEmailEditTextView.class);
        target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
        target.tv_hard_bounce = Utils.findRequiredViewAsType(source, R.id.tv_hard_bounce, "field 'tv_hard_bounce'", CustomTextView.class);
        target.let_title = Utils.findRequiredViewAsType(source, R.id.let_title, "field 'let_title'", LinearEditTextView.class);
        // Wage, billing and burden rates are bound as plain LinearEditTextView rows, and this
        // binder applies no number format to them.
        target.let_wage_rate = Utils.findRequiredViewAsType(source, R.id.let_wage_rate, "field 'let_wage_rate'", LinearEditTextView.class);
        target.let_billing_rate = Utils.findRequiredViewAsType(source, R.id.let_billing_rate, "field 'let_billing_rate'", LinearEditTextView.class);
        target.let_burden_rate = Utils.findRequiredViewAsType(source, R.id.let_burden_rate, "field 'let_burden_rate'", LinearEditTextView.class);
        target.let_group_crew = Utils.findRequiredViewAsType(source, R.id.let_group_crew, "field 'let_group_crew'", LinearEditTextView.class);
        target.let_hire_date = Utils.findRequiredViewAsType(source, R.id.let_hire_date, "field 'let_hire_date'", LinearEditTextView.class);
        target.let_release_date = Utils.findRequiredViewAsType(source, R.id.let_release_date, "field 'let_release_date'", LinearEditTextView.class);
        target.let_emp_id = Utils.findRequiredViewAsType(source, R.id.let_emp_id, "field 'let_emp_id'", LinearEditTextView.class);
        target.let_dob = Utils.findRequiredViewAsType(source, R.id.let_dob, "field 'let_dob'", LinearEditTextView.class);
        // The SSN row uses the masked widget like the phone rows, while the DL row next to it does
        // not.
        target.let_ssn_id = Utils.findRequiredViewAsType(source, R.id.let_ssn_id, "field 'let_ssn_id'", LinearMaskEditTextView.class);
        target.let_dl_id = Utils.findRequiredViewAsType(source, R.id.let_dl_id, "field 'let_dl_id'", LinearEditTextView.class);
        target.ll_emergency_contact = Utils.findRequiredViewAsType(source, R.id.ll_emergency_contact, "field 'll_emergency_contact'", LinearLayout.class);
        target.let_emergency_contact = Utils.findRequiredViewAsType(source, R.id.let_emergency_contact, "field 'let_emergency_contact'", LinearEditTextView.class);
        target.let_relationship = Utils.findRequiredViewAsType(source, R.id.let_relationship, "field 'let_relationship'", LinearEditTextView.class);
        // Emergency phone is masked as well; fl_phone and emPhoneBtn are bound right after it as
        // separate views.
        target.let_emergency_phone = Utils.findRequiredViewAsType(source, R.id.let_emergency_phone, "field 'let_emergency_phone'", LinearMaskEditTextView.class);
        target.fl_phone = Utils.findRequiredViewAsType(source, R.id.fl_phone, "field 'fl_phone'", FrameLayout.class);
        target.emPhoneBtn = Utils.findRequiredViewAsType(source, R.id.emPhoneBtn, "field 'emPhoneBtn'", AppCompatImageView.class);
        target.let_tags = Utils.findRequiredViewAsType(source, R.id.let_tags, "field 'let_tags'", LinearEditTextView.class);
        // Street is the only LinearAddressEditTextView. PlaceDetailsCallback writes the place name
        // into it and later closes its dropdown through getTextView, so that callback depends on
        // this cast; city, state and zip below are the rows the same callback fills.
        target.let_street = Utils.findRequiredViewAsType(source, R.id.let_street, "field 'let_street'", LinearAddressEditTextView.class);
        target.let_street2 = Utils.findRequiredViewAsType(source, R.id.let_street2, "field 'let_street2'", LinearEditTextView.class);
        target.let_city = Utils.findRequiredViewAsType(source, R.id.let_city, "field 'let_city'", LinearEditTextView.class);
        target.let_state = Utils.findRequiredViewAsType(source, R.id.let_state, "field 'let_state'", LinearEditTextView.class);
        target.let_zip = Utils.findRequiredViewAsType(source, R.id.let_zip, "field 'let_zip'", LinearEditTextView.class);
        // Both flags are bound as platform CheckBox views, so only the standard checked state is
        // exposed through these fields.
        target.cb_show_on_calendar = Utils.findRequiredViewAsType(source, R.id.cb_show_on_calendar, "field 'cb_show_on_calendar'", CheckBox.class);
        target.cb_show_in_crew_schedule = Utils.findRequiredViewAsType(source, R.id.cb_show_in_crew_schedule, "field 'cb_show_in_crew_schedule'", CheckBox.class);
        // The attachment editor is a composite view from the attachment package and is bound as
        // one unit.
        target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
        target.ll_training = Utils.findRequiredViewAsType(source, R.id.ll_training, "field 'll_training'", LinearLayout.class);
        target.iv_add_training = Utils.findRequiredViewAsType(source, R.id.iv_add_training, "field 'iv_add_training'", AppCompatImageView.class);
        // The training section binds a CardView and a ListView separately, and this binder
        // attaches no adapter to the list.
        target.cv_training_data = Utils.findRequiredViewAsType(source, R.id.cv_training_data, "field 'cv_training_data'", CardView.class);
        target.lv_training = Utils.findRequiredViewAsType(source, R.id.lv_training, "field 'lv_training'", ListView.class);
        target.ll_emp_notes_tab = Utils.findRequiredViewAsType(source, R.id.ll_emp_notes_tab, "field 'll_emp_notes_tab'", LinearLayout.class);
        target.ll_access_tab = Utils.findRequiredViewAsType(source, R.id.ll_access_tab, "field 'll_access_tab'", LinearLayout.class);
        // Access section: the app access and time card check boxes, followed by the login rows.
        target.cb_app_access = Utils.findRequiredViewAsType(source, R.id.cb_app_access, "field 'cb_app_access'", CheckBox.class);
        target.cb_directly_time_card = Utils.findRequiredViewAsType(source, R.id.cb_directly_time_card, "field 'cb_directly_time_card'", CheckBox.class);
        target.let_user_name = Utils.findRequiredViewAsType(source, R.id.let_user_name, "field 'let_user_name'", LinearEditTextView.class);
        target.let_password = Utils.findRequiredViewAsType(source, R.id.let_password, "field 'let_password'", LinearEditTextView.class);
        target.let_role = Utils.findRequiredViewAsType(source, R.id.let_role, "field 'let_role'", LinearEditTextView.class);
        target.let_company_role = Utils.findRequiredViewAsType(source, R.id.let_company_role, "field 'let_company_role'", LinearEditTextView.class);
        target.let_assigned_projects = Utils.findRequiredViewAsType(source, R.id.let_assigned_projects, "field 'let_assigned_projects'", LinearEditTextView.class);
        target.ll_last_login = Utils.findRequiredViewAsType(source, R.id.ll_last_login, "field 'll_last_login'", LinearLayout.class);
        target.let_cost_code = Utils.findRequiredViewAsType(source, R.id.let_cost_code, "field 'let_cost_code'", LinearEditTextView.class);
        target.tv_last_login = Utils.findRequiredViewAsType(source, R.id.tv_last_login, "field 'tv_last_login'", CustomTextView.class);
        // The notes editor comes from the common package as a single EditCommonNotes view.
        target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
        target.tv_activty_header = Utils.findRequiredViewAsType(source, R.id.tv_activty_header, "field 'tv_activty_header'", CustomTextView.class);
        target.iv_add_activity = Utils.findRequiredViewAsType(source, R.id.iv_add_activity, "field 'iv_add_activity'", AppCompatImageView.class);
        // The activity card and list mirror the training pair above: a CardView plus a ListView,
        // with no adapter set here.
        target.cv_activity_data = Utils.findRequiredViewAsType(source, R.id.cv_activity_data, "field 'cv_activity_data'", CardView.class);
        target.lv_activities = Utils.findRequiredViewAsType(source, R.id.lv_activities, "field 'lv_activities'", ListView.class);
        target.ll_bottom_view = Utils.findRequiredViewAsType(source, R.id.ll_bottom_view, "field 'll_bottom_view'", LinearLayout.class);
        target.ll_disable_view = Utils.findRequiredViewAsType(source, R.id.ll_disable_view, "field 'll_disable_view'", LinearLayout.class);
        target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
        target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
        // Custom fields are bound as CustomFieldLayout, a class imported from the daily_logs
        // tab_fagments package.
        target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
        target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
        target.tv_no_cutom_field = Utils.findRequiredViewAsType(source, R.id.tv_no_cutom_field, "field 'tv_no_cutom_field'", CustomTextView.class);
        target.ll_history_tab = Utils.findRequiredViewAsType(source, R.id.ll_history_tab, "field 'll_history_tab'", LinearLayout.class);
        // History rows use a RecyclerView, unlike the ListView used for training and activities;
        // no layout manager or adapter is set here.
        target.rv_history_table_data = Utils.findRequiredViewAsType(source, R.id.rv_history_table_data, "field 'rv_history_table_data'", RecyclerView.class);
        // tv_title_employee is cast to LinearLayout, so the layout must declare a LinearLayout or
        // a subclass for that id, and the field must accept one.
        target.tv_title_employee = Utils.findRequiredViewAsType(source, R.id.tv_title_employee, "field 'tv_title_employee'", LinearLayout.class);
        target.tv_created_by_history = Utils.findRequiredViewAsType(source, R.id.tv_created_by_history, "field 'tv_created_by_history'", CustomTextView.class);
        target.imgToolTip1 = Utils.findRequiredViewAsType(source, R.id.imgToolTip1, "field 'imgToolTip1'", AppCompatImageView.class);
        target.cb_costCode = Utils.findRequiredViewAsType(source, R.id.cb_costCode, "field 'cb_costCode'", CheckBox.class);
        // This is the last lookup, so reaching the end of the constructor means every required
        // view was found with its expected class.
        target.imgToolTipCostCode = Utils.findRequiredViewAsType(source, R.id.imgToolTipCostCode, "field 'imgToolTipCostCode'", AppCompatImageView.class);
    }

    /**
     * Releases the bindings made by the constructor. It does not touch the views themselves, only
     * the activity's references to them.
     */
    @Override
    public void unbind() {
        // Copied to a local so that the field can be cleared before the activity's fields are.
        EditEmployeeActivity target = this.target;
        // Guards against repeated calls: the first unbind nulls target, so a second call on the
        // same binding throws here instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field loop, so any later unbind on this binding sees it as already
        // released.
        this.target = null;

        // Each field is nulled so the activity no longer holds the views; any later use of one of
        // them throws NullPointerException instead of reaching a released view tree.
        target.cancel = null;
        target.textTitle = null;
        target.SaveBtn = null;
        target.bottom_tabs = null;
        target.tv_created_by = null;
        target.tv_import_from_phone = null;
        target.tv_field_swicher = null;
        target.ll_emp_details_tab = null;
        target.rl_profile_pic = null;
        target.iv_profile_plus = null;
        target.profilePic = null;
        target.progressBar = null;
        target.let_first_name = null;
        target.let_last_name = null;
        target.let_phone = null;
        target.et_ext = null;
        target.let_cell = null;
        target.let_email = null;
        target.ll_email = null;
        target.tv_hard_bounce = null;
        target.let_title = null;
        target.let_wage_rate = null;
        target.let_billing_rate = null;
        target.let_burden_rate = null;
        target.let_group_crew = null;
        target.let_hire_date = null;
        target.let_release_date = null;
        target.let_emp_id = null;
        target.let_dob = null;
        target.let_ssn_id = null;
        target.let_dl_id = null;
        target.ll_emergency_contact = null;
        target.let_emergency_contact = null;
        target.let_relationship = null;
        target.let_emergency_phone = null;
        target.fl_phone = null;
        target.emPhoneBtn = null;
        target.let_tags = null;
        target.let_street = null;
        target.let_street2 = null;
        target.let_city = null;
        target.let_state = null;
        target.let_zip = null;
        target.cb_show_on_calendar = null;
        target.cb_show_in_crew_schedule = null;
        target.editAttachmentView = null;
        target.ll_training = null;
        target.iv_add_training = null;
        target.cv_training_data = null;
        target.lv_training = null;
        target.ll_emp_notes_tab = null;
        target.ll_access_tab = null;
        target.cb_app_access = null;
        target.cb_directly_time_card = null;
        target.let_user_name = null;
        target.let_password = null;
        target.let_role = null;
        target.let_company_role = null;
        target.let_assigned_projects = null;
        target.ll_last_login = null;
        target.let_cost_code = null;
        target.tv_last_login = null;
        target.editCommonNotes = null;
        target.tv_activty_header = null;
        target.iv_add_activity = null;
        target.cv_activity_data = null;
        target.lv_activities = null;
        target.ll_bottom_view = null;
        target.ll_disable_view = null;
        target.ns_scrollView = null;
        target.ll_custom_tab = null;
        target.customFieldsView = null;
        target.ll_no_data = null;
        target.tv_created_by_custom = null;
        target.tv_no_cutom_field = null;
        target.ll_history_tab = null;
        target.rv_history_table_data = null;
        target.tv_title_employee = null;
        target.tv_created_by_history = null;
        target.imgToolTip1 = null;
        target.cb_costCode = null;
        // The fields cleared here must match the constructor's assignments one for one, because a
        // field assigned above but not cleared here keeps its view after unbind.
        target.imgToolTipCostCode = null;
    }
}
