/*
 * Binds the views of an employee preview screen to fields of EmployeePreviewActivity, and later
 * releases them, following ButterKnife's Unbinder contract. The two-argument constructor looks up
 * each field by resource id in a view hierarchy and assigns it straight into the activity, so
 * those fields must be reachable from this package. The binding keeps only a reference to the
 * activity. unbind() uses that reference once to set each bound field back to null, then drops it.
 * Construction must happen after the activity's layout is in place, and unbind() may be called
 * only once per binding.
 */
package com.torvenor.ui.activity.directory.employee;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.CircleImageView;

/**
 * Because it implements Unbinder, the owner can hold this object as a plain Unbinder and call
 * unbind() when the screen is torn down, without knowing the field list.
 */
public class EmployeePreviewActivity_ViewBinding implements Unbinder {
    /**
     * Set in the two-argument constructor and cleared at the start of unbind(). A null value means
     * the bindings were already released, and unbind() uses that to detect a second call.
     */
    private EmployeePreviewActivity target;

    /**
     * Convenience constructor for binding an activity whose content view is already set.
     */
    public EmployeePreviewActivity_ViewBinding(EmployeePreviewActivity target) {
        // The window's decor view is the root of the whole window hierarchy, so each id from the
        // activity's layout can be found under it. If this runs before setContentView, the first
        // lookup (customFieldsView) fails with an IllegalStateException because the layout's views
        // are not attached yet.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Source may be any view that contains all the listed ids, not only the decor view, because
     * each lookup searches beneath it.
     */
    public EmployeePreviewActivity_ViewBinding(EmployeePreviewActivity target, View source) {
        // Stored before any lookup runs. If a lookup throws partway through, the fields assigned
        // before it stay set on the activity and the ones after it keep whatever they held. The
        // constructor then never returns a binding that could unbind them.
        this.target = target;

        // Each call finds the view with the given id under source and casts it to the class passed
        // last. ButterKnife throws IllegalStateException when the id is absent or the view is of
        // another type, and it puts the quoted "field 'name'" text into that message so the
        // failing field can be traced. Every lookup here is required, so removing or renaming any
        // of these ids in the layout makes the screen fail at creation time rather than with a
        // later null.
        target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
        target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
        target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
        target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.rl_profile_pic = Utils.findRequiredViewAsType(source, R.id.rl_profile_pic, "field 'rl_profile_pic'", RelativeLayout.class);
        target.profilePic = Utils.findRequiredViewAsType(source, R.id.profilePic, "field 'profilePic'", CircleImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", CustomTextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", CustomTextView.class);
        target.tv_ext = Utils.findRequiredViewAsType(source, R.id.tv_ext, "field 'tv_ext'", CustomTextView.class);
        target.tv_cell = Utils.findRequiredViewAsType(source, R.id.tv_cell, "field 'tv_cell'", CustomTextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", CustomTextView.class);
        target.ll_email = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'll_email'", LinearLayout.class);
        target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", CustomTextView.class);
        target.tv_hard_bounce = Utils.findRequiredViewAsType(source, R.id.tv_hard_bounce, "field 'tv_hard_bounce'", CustomTextView.class);
        target.iv_email = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'iv_email'", AppCompatImageView.class);
        target.tv_wage_label = Utils.findRequiredViewAsType(source, R.id.tv_wage_label, "field 'tv_wage_label'", CustomTextView.class);
        target.tv_wage = Utils.findRequiredViewAsType(source, R.id.tv_wage, "field 'tv_wage'", CustomTextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", CustomTextView.class);
        target.tv_burden_rate_label = Utils.findRequiredViewAsType(source, R.id.tv_burden_rate_label, "field 'tv_burden_rate_label'", CustomTextView.class);
        target.tv_burden_rate = Utils.findRequiredViewAsType(source, R.id.tv_burden_rate, "field 'tv_burden_rate'", CustomTextView.class);
        target.tv_group_crew = Utils.findRequiredViewAsType(source, R.id.tv_group_crew, "field 'tv_group_crew'", CustomTextView.class);
        target.tv_bill_rate_label = Utils.findRequiredViewAsType(source, R.id.tv_bill_rate_label, "field 'tv_bill_rate_label'", CustomTextView.class);
        target.tv_bill_rate = Utils.findRequiredViewAsType(source, R.id.tv_bill_rate, "field 'tv_bill_rate'", CustomTextView.class);
        target.tv_hire_date = Utils.findRequiredViewAsType(source, R.id.tv_hire_date, "field 'tv_hire_date'", CustomTextView.class);
        target.tv_release_date = Utils.findRequiredViewAsType(source, R.id.tv_release_date, "field 'tv_release_date'", CustomTextView.class);
        target.tv_employee_id = Utils.findRequiredViewAsType(source, R.id.tv_employee_id, "field 'tv_employee_id'", CustomTextView.class);
        target.tv_dob = Utils.findRequiredViewAsType(source, R.id.tv_dob, "field 'tv_dob'", CustomTextView.class);
        target.tv_ssn_id = Utils.findRequiredViewAsType(source, R.id.tv_ssn_id, "field 'tv_ssn_id'", CustomTextView.class);
        target.tv_dl_id = Utils.findRequiredViewAsType(source, R.id.tv_dl_id, "field 'tv_dl_id'", CustomTextView.class);
        target.tv_emergency_contact = Utils.findRequiredViewAsType(source, R.id.tv_emergency_contact, "field 'tv_emergency_contact'", CustomTextView.class);
        target.tv_relationship = Utils.findRequiredViewAsType(source, R.id.tv_relationship, "field 'tv_relationship'", CustomTextView.class);
        target.tv_emergency_phone = Utils.findRequiredViewAsType(source, R.id.tv_emergency_phone, "field 'tv_emergency_phone'", CustomTextView.class);
        target.tv_tags = Utils.findRequiredViewAsType(source, R.id.tv_tags, "field 'tv_tags'", CustomTextView.class);
        // The training container, its card and its ListView are bound separately. All three ids
        // must be present in the layout whether or not the section is shown, because a required
        // lookup ignores visibility.
        target.ll_training = Utils.findRequiredViewAsType(source, R.id.ll_training, "field 'll_training'", LinearLayout.class);
        target.iv_add_training = Utils.findRequiredViewAsType(source, R.id.iv_add_training, "field 'iv_add_training'", AppCompatImageView.class);
        target.cv_training_data = Utils.findRequiredViewAsType(source, R.id.cv_training_data, "field 'cv_training_data'", CardView.class);
        target.lv_training = Utils.findRequiredViewAsType(source, R.id.lv_training, "field 'lv_training'", ListView.class);
        target.tv_incidents = Utils.findRequiredViewAsType(source, R.id.tv_incidents, "field 'tv_incidents'", CustomTextView.class);
        target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
        target.tv_write_up_s = Utils.findRequiredViewAsType(source, R.id.tv_write_up_s, "field 'tv_write_up_s'", CustomTextView.class);
        target.tv_safety_meetings = Utils.findRequiredViewAsType(source, R.id.tv_safety_meetings, "field 'tv_safety_meetings'", CustomTextView.class);
        target.tv_time_cards = Utils.findRequiredViewAsType(source, R.id.tv_time_cards, "field 'tv_time_cards'", CustomTextView.class);
        // These five buttons are typed AppCompatImageView. The object found for each id must be
        // that class or a subclass, otherwise the lookup throws even though the id exists.
        target.PhoneBtn = Utils.findRequiredViewAsType(source, R.id.PhoneBtn, "field 'PhoneBtn'", AppCompatImageView.class);
        target.cellBtn = Utils.findRequiredViewAsType(source, R.id.cellBtn, "field 'cellBtn'", AppCompatImageView.class);
        target.mapBtn = Utils.findRequiredViewAsType(source, R.id.mapBtn, "field 'mapBtn'", AppCompatImageView.class);
        target.emailBtn = Utils.findRequiredViewAsType(source, R.id.emailBtn, "field 'emailBtn'", AppCompatImageView.class);
        target.textBtn = Utils.findRequiredViewAsType(source, R.id.textBtn, "field 'textBtn'", AppCompatImageView.class);
        target.ll_bottom_button = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'll_bottom_button'", LinearLayout.class);
        target.ll_details_tab = Utils.findRequiredViewAsType(source, R.id.ll_details_tab, "field 'll_details_tab'", LinearLayout.class);
        target.ll_notes_tab = Utils.findRequiredViewAsType(source, R.id.ll_notes_tab, "field 'll_notes_tab'", LinearLayout.class);
        // bottom_tabs is typed as the project's CustomLanguageTabLayout, so the view carrying this
        // id must be that class, not a stock tab layout.
        target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
        target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
        target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
        // Both are project views bound like any other. unbind() later nulls only the activity's
        // references to them and does nothing to the views themselves.
        target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
        target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
        // The activity section mirrors the training one: container, header text, add button, card
        // and ListView, each a separate required id.
        target.ll_sale_activity = Utils.findRequiredViewAsType(source, R.id.ll_sale_activity, "field 'll_sale_activity'", LinearLayout.class);
        target.tv_activty_header = Utils.findRequiredViewAsType(source, R.id.tv_activty_header, "field 'tv_activty_header'", CustomTextView.class);
        target.iv_add_activity = Utils.findRequiredViewAsType(source, R.id.iv_add_activity, "field 'iv_add_activity'", AppCompatImageView.class);
        target.cv_activity_data = Utils.findRequiredViewAsType(source, R.id.cv_activity_data, "field 'cv_activity_data'", CardView.class);
        target.lv_activities = Utils.findRequiredViewAsType(source, R.id.lv_activities, "field 'lv_activities'", ListView.class);
        target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
        // This is a second scroll container, distinct from ll_history_tab below. Both must exist
        // as separate ids.
        target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
        target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
        target.tv_created_by_history = Utils.findRequiredViewAsType(source, R.id.tv_created_by_history, "field 'tv_created_by_history'", CustomTextView.class);
        // Despite its ll_ prefix, this field is typed NestedScrollView. The layout element with id
        // ll_history_tab must therefore be a NestedScrollView or a subclass, and turning it into a
        // LinearLayout in XML would make this lookup throw.
        target.ll_history_tab = Utils.findRequiredViewAsType(source, R.id.ll_history_tab, "field 'll_history_tab'", NestedScrollView.class);
        // Only the view is fetched. No adapter or layout manager is attached here, so they must be
        // set elsewhere before the RecyclerView can show any rows.
        target.rv_history_table_data = Utils.findRequiredViewAsType(source, R.id.rv_history_table_data, "field 'rv_history_table_data'", RecyclerView.class);
        target.ll_access_tab = Utils.findRequiredViewAsType(source, R.id.ll_access_tab, "field 'll_access_tab'", LinearLayout.class);
        // The four CheckBox fields are bound as views only. No checked-change listener is attached
        // here.
        target.cb_app_access = Utils.findRequiredViewAsType(source, R.id.cb_app_access, "field 'cb_app_access'", CheckBox.class);
        target.cb_directly_time_card = Utils.findRequiredViewAsType(source, R.id.cb_directly_time_card, "field 'cb_directly_time_card'", CheckBox.class);
        target.imgToolTip = Utils.findRequiredViewAsType(source, R.id.imgToolTip, "field 'imgToolTip'", AppCompatImageView.class);
        target.cb_costCode = Utils.findRequiredViewAsType(source, R.id.cb_costCode, "field 'cb_costCode'", CheckBox.class);
        target.imgToolTipCostCode = Utils.findRequiredViewAsType(source, R.id.imgToolTipCostCode, "field 'imgToolTipCostCode'", AppCompatImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", CustomTextView.class);
        target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", CustomTextView.class);
        target.iv_eye_password = Utils.findRequiredViewAsType(source, R.id.iv_eye_password, "field 'iv_eye_password'", AppCompatImageView.class);
        target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", CustomTextView.class);
        target.tv_company_roles = Utils.findRequiredViewAsType(source, R.id.tv_company_roles, "field 'tv_company_roles'", CustomTextView.class);
        target.tv_assign_projects = Utils.findRequiredViewAsType(source, R.id.tv_assign_projects, "field 'tv_assign_projects'", CustomTextView.class);
        target.tv_last_login = Utils.findRequiredViewAsType(source, R.id.tv_last_login, "field 'tv_last_login'", CustomTextView.class);
        target.tv_cost_code = Utils.findRequiredViewAsType(source, R.id.tv_cost_code, "field 'tv_cost_code'", CustomTextView.class);
        target.ll_associated_projects = Utils.findRequiredViewAsType(source, R.id.ll_associated_projects, "field 'll_associated_projects'", LinearLayout.class);
        target.cb_associated_projects = Utils.findRequiredViewAsType(source, R.id.cb_associated_projects, "field 'cb_associated_projects'", CheckBox.class);
        // Last of the required lookups. Once this assignment completes, every field bound from
        // this layout is non-null, and the activity can rely on that until unbind().
        target.imgaAssociatedProjects = Utils.findRequiredViewAsType(source, R.id.imgaAssociatedProjects, "field 'imgaAssociatedProjects'", AppCompatImageView.class);
    }

    /**
     * Releases the view references so the activity stops using views from a torn-down hierarchy.
     * It is valid exactly once per binding.
     */
    @Override
    public void unbind() {
        // Copied into a local so the instance field can be cleared before the field-by-field
        // cleanup runs.
        EmployeePreviewActivity target = this.target;
        // Example: bind in onCreate, unbind in onDestroy, then call unbind again. The second call
        // finds target already null and throws this exception instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding stops referencing the activity, which lets the activity be
        // collected even if this Unbinder object outlives it.
        this.target = null;

        // Nulls the same 85 fields the constructor set, in the same order. After this, activity
        // code that touches one of them, such as setting text on tv_name, gets a
        // NullPointerException instead of writing to a detached view.
        target.customFieldsView = null;
        target.iv_action_black = null;
        target.iv_action_edit = null;
        target.iv_action_action = null;
        target.textTitle = null;
        target.rl_profile_pic = null;
        target.profilePic = null;
        target.progressBar = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_ext = null;
        target.tv_cell = null;
        target.tv_title = null;
        target.ll_email = null;
        target.tv_email = null;
        target.tv_hard_bounce = null;
        target.iv_email = null;
        target.tv_wage_label = null;
        target.tv_wage = null;
        target.tv_address = null;
        target.tv_burden_rate_label = null;
        target.tv_burden_rate = null;
        target.tv_group_crew = null;
        target.tv_bill_rate_label = null;
        target.tv_bill_rate = null;
        target.tv_hire_date = null;
        target.tv_release_date = null;
        target.tv_employee_id = null;
        target.tv_dob = null;
        target.tv_ssn_id = null;
        target.tv_dl_id = null;
        target.tv_emergency_contact = null;
        target.tv_relationship = null;
        target.tv_emergency_phone = null;
        target.tv_tags = null;
        target.ll_training = null;
        target.iv_add_training = null;
        target.cv_training_data = null;
        target.lv_training = null;
        target.tv_incidents = null;
        target.tv_project = null;
        target.tv_write_up_s = null;
        target.tv_safety_meetings = null;
        target.tv_time_cards = null;
        target.PhoneBtn = null;
        target.cellBtn = null;
        target.mapBtn = null;
        target.emailBtn = null;
        target.textBtn = null;
        target.ll_bottom_button = null;
        target.ll_details_tab = null;
        target.ll_notes_tab = null;
        target.bottom_tabs = null;
        target.tv_created_by = null;
        target.tv_no_access_msg = null;
        target.attachmentViewPreview = null;
        target.editCommonNotes = null;
        target.ll_sale_activity = null;
        target.tv_activty_header = null;
        target.iv_add_activity = null;
        target.cv_activity_data = null;
        target.lv_activities = null;
        target.ll_custom_tab = null;
        target.ns_scrollView = null;
        target.tv_created_by_custom = null;
        target.tv_created_by_history = null;
        target.ll_history_tab = null;
        target.rv_history_table_data = null;
        target.ll_access_tab = null;
        target.cb_app_access = null;
        target.cb_directly_time_card = null;
        target.imgToolTip = null;
        target.cb_costCode = null;
        target.imgToolTipCostCode = null;
        target.tv_user_name = null;
        target.tv_password = null;
        target.iv_eye_password = null;
        target.tv_role = null;
        target.tv_company_roles = null;
        target.tv_assign_projects = null;
        target.tv_last_login = null;
        target.tv_cost_code = null;
        target.ll_associated_projects = null;
        target.cb_associated_projects = null;
        // When a lookup is added to the constructor, the matching null belongs here too; otherwise
        // the activity keeps a reference to that view after unbind().
        target.imgaAssociatedProjects = null;
    }
}
