/*
 * Binds the views of the activity_edit_employee layout to typed final fields, so callers reach
 * them without searching the view tree themselves. Both inflate methods inflate the layout without
 * attaching it, optionally add the result to a parent, and then pass the root to bind. bind looks
 * up each required child id in a fixed order, stops at the first that is absent, and reports its
 * resource name in a NullPointerException. Only once every lookup succeeds does it cast the root
 * to LinearLayout and call the private constructor. No static or shared mutable state exists; each
 * binding instance just holds references to the views of one inflated tree.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEmailEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.utility.CircleImageView;

/**
 * Each instance belongs to one inflated tree: the constructor is private, so instances come only
 * from bind, directly or through inflate. Every field is final and assigned once, so the
 * references never change after creation. The class is final, so no subclass can add state.
 */
public final class ActivityEditEmployeeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed LinearLayout because bind casts the
   * root to that class before it builds the binding, so the layout's top element must stay a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardEmp;

  @NonNull
  public final CustomLanguageCheckBox cbAppAccess;

  @NonNull
  public final CustomLanguageCheckBox cbAssociatedProjects;

  @NonNull
  public final CustomLanguageCheckBox cbCostCode;

  @NonNull
  public final CustomLanguageCheckBox cbDirectlyTimeCard;

  @NonNull
  public final CustomLanguageCheckBox cbShowInCrewSchedule;

  @NonNull
  public final CustomLanguageCheckBox cbShowOnCalendar;

  @NonNull
  public final AppCompatImageView emPhoneBtn;

  /**
   * Declared as CustomEditText, which is a different class from the let-prefixed fields. bind
   * assigns each looked-up view to a local of the field's exact type, so changing this view's
   * class in the layout without changing this declaration makes bind throw ClassCastException.
   */
  @NonNull
  public final CustomEditText etExt;

  @NonNull
  public final FrameLayout flPhone;

  @NonNull
  public final AppCompatImageView imgToolTip1;

  @NonNull
  public final AppCompatImageView imgToolTipCostCode;

  @NonNull
  public final AppCompatImageView imgaAssociatedProjects;

  @NonNull
  public final AppCompatImageView ivProfilePlus;

  @NonNull
  public final LinearEditTextView letAssignedProjects;

  @NonNull
  public final LinearEditTextView letBillingRate;

  @NonNull
  public final LinearEditTextView letBurdenRate;

  /**
   * letCell, letEmergencyPhone, letPhone and letSsnId are LinearMaskEditTextView, letEmail is
   * LinearEmailEditTextView and letStreet is LinearAddressEditTextView. The remaining let fields
   * are LinearEditTextView. Code that swaps one of these classes in the layout must update the
   * matching field, constructor parameter and bind local together.
   */
  @NonNull
  public final LinearMaskEditTextView letCell;

  @NonNull
  public final LinearEditTextView letCity;

  @NonNull
  public final LinearEditTextView letCompanyRole;

  @NonNull
  public final LinearEditTextView letCostCode;

  @NonNull
  public final LinearEditTextView letDlId;

  @NonNull
  public final LinearEditTextView letDob;

  @NonNull
  public final LinearEmailEditTextView letEmail;

  @NonNull
  public final LinearEditTextView letEmergencyContact;

  @NonNull
  public final LinearMaskEditTextView letEmergencyPhone;

  @NonNull
  public final LinearEditTextView letEmpId;

  @NonNull
  public final LinearEditTextView letFirstName;

  @NonNull
  public final LinearEditTextView letGroupCrew;

  @NonNull
  public final LinearEditTextView letHireDate;

  @NonNull
  public final LinearEditTextView letLastName;

  @NonNull
  public final LinearEditTextView letPassword;

  @NonNull
  public final LinearMaskEditTextView letPhone;

  @NonNull
  public final LinearEditTextView letRelationship;

  @NonNull
  public final LinearEditTextView letReleaseDate;

  @NonNull
  public final LinearEditTextView letRole;

  @NonNull
  public final LinearMaskEditTextView letSsnId;

  @NonNull
  public final LinearEditTextView letState;

  @NonNull
  public final LinearAddressEditTextView letStreet;

  @NonNull
  public final LinearEditTextView letStreet2;

  @NonNull
  public final LinearEditTextView letTags;

  @NonNull
  public final LinearEditTextView letTitle;

  @NonNull
  public final LinearEditTextView letUserName;

  @NonNull
  public final LinearEditTextView letWageRate;

  @NonNull
  public final LinearEditTextView letZip;

  @NonNull
  public final LinearLayout llAccessTab;

  @NonNull
  public final LinearLayout llAssociatedProjects;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llDisableContent;

  @NonNull
  public final LinearLayout llDisableView;

  @NonNull
  public final LinearLayout llEmergencyContact;

  @NonNull
  public final LinearLayout llEmpDetailsTab;

  @NonNull
  public final LinearLayout llEmpNotesTab;

  /**
   * Declared as a NestedScrollView despite its ll prefix, so only NestedScrollView and ViewGroup
   * methods apply to it, not LinearLayout ones such as setOrientation.
   */
  @NonNull
  public final NestedScrollView llHistoryTab;

  @NonNull
  public final LinearLayout llLastLogin;

  /**
   * A second NestedScrollView, separate from llHistoryTab. The two fields refer to different ids
   * and must not be confused when scrolling code is changed.
   */
  @NonNull
  public final NestedScrollView nsScrollView;

  /**
   * Typed as CircleImageView from the utility package rather than a framework image class. The
   * layout element with id profilePic must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProfilePic;

  /**
   * The reference is bound here, but nothing in this class sets an adapter or layout manager on
   * it. The caller supplies both before rows can appear.
   */
  @NonNull
  public final RecyclerView rvHistoryTableData;

  @NonNull
  public final CustomTextView tvCreatedByHistory;

  @NonNull
  public final CustomTextView tvLastLogin;

  /**
   * Declared as a LinearLayout even though its tv prefix matches the CustomTextView fields. Code
   * that expects text methods on it will not compile, because it is a container.
   */
  @NonNull
  public final LinearLayout tvTitleEmployee;

  /**
   * Parameters follow the field declaration order, and bind passes its locals in that same order.
   * Because several parameters share a type, such as the many LinearEditTextView arguments,
   * swapping two of them compiles without error but binds the wrong views. Reordering must be
   * checked by name at the call in bind.
   */
  private ActivityEditEmployeeBinding(@NonNull LinearLayout rootView, @NonNull CardView cardEmp,
      @NonNull CustomLanguageCheckBox cbAppAccess, @NonNull CustomLanguageCheckBox cbAssociatedProjects,
      @NonNull CustomLanguageCheckBox cbCostCode, @NonNull CustomLanguageCheckBox cbDirectlyTimeCard,
      @NonNull CustomLanguageCheckBox cbShowInCrewSchedule,
      @NonNull CustomLanguageCheckBox cbShowOnCalendar, @NonNull AppCompatImageView emPhoneBtn,
      @NonNull CustomEditText etExt, @NonNull FrameLayout flPhone,
      @NonNull AppCompatImageView imgToolTip1, @NonNull AppCompatImageView imgToolTipCostCode,
      @NonNull AppCompatImageView imgaAssociatedProjects, @NonNull AppCompatImageView ivProfilePlus,
      @NonNull LinearEditTextView letAssignedProjects, @NonNull LinearEditTextView letBillingRate,
      @NonNull LinearEditTextView letBurdenRate, @NonNull LinearMaskEditTextView letCell,
      @NonNull LinearEditTextView letCity, @NonNull LinearEditTextView letCompanyRole,
      @NonNull LinearEditTextView letCostCode, @NonNull LinearEditTextView letDlId,
      @NonNull LinearEditTextView letDob, @NonNull LinearEmailEditTextView letEmail,
      @NonNull LinearEditTextView letEmergencyContact,
      @NonNull LinearMaskEditTextView letEmergencyPhone, @NonNull LinearEditTextView letEmpId,
      @NonNull LinearEditTextView letFirstName, @NonNull LinearEditTextView letGroupCrew,
      @NonNull LinearEditTextView letHireDate, @NonNull LinearEditTextView letLastName,
      @NonNull LinearEditTextView letPassword, @NonNull LinearMaskEditTextView letPhone,
      @NonNull LinearEditTextView letRelationship, @NonNull LinearEditTextView letReleaseDate,
      @NonNull LinearEditTextView letRole, @NonNull LinearMaskEditTextView letSsnId,
      @NonNull LinearEditTextView letState, @NonNull LinearAddressEditTextView letStreet,
      @NonNull LinearEditTextView letStreet2, @NonNull LinearEditTextView letTags,
      @NonNull LinearEditTextView letTitle, @NonNull LinearEditTextView letUserName,
      @NonNull LinearEditTextView letWageRate, @NonNull LinearEditTextView letZip,
      @NonNull LinearLayout llAccessTab, @NonNull LinearLayout llAssociatedProjects,
      @NonNull LinearLayout llBottomView, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llDisableContent, @NonNull LinearLayout llDisableView,
      @NonNull LinearLayout llEmergencyContact, @NonNull LinearLayout llEmpDetailsTab,
      @NonNull LinearLayout llEmpNotesTab, @NonNull NestedScrollView llHistoryTab,
      @NonNull LinearLayout llLastLogin, @NonNull NestedScrollView nsScrollView,
      @NonNull CircleImageView profilePic, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlProfilePic, @NonNull RecyclerView rvHistoryTableData,
      @NonNull CustomTextView tvCreatedByHistory, @NonNull CustomTextView tvLastLogin,
      @NonNull LinearLayout tvTitleEmployee) {
    // Each final field must be assigned exactly once here, or the class fails to compile. Adding a
    // field therefore forces matching changes to the parameter list and to the call in bind.
    this.rootView = rootView;
    this.cardEmp = cardEmp;
    this.cbAppAccess = cbAppAccess;
    this.cbAssociatedProjects = cbAssociatedProjects;
    this.cbCostCode = cbCostCode;
    this.cbDirectlyTimeCard = cbDirectlyTimeCard;
    this.cbShowInCrewSchedule = cbShowInCrewSchedule;
    this.cbShowOnCalendar = cbShowOnCalendar;
    this.emPhoneBtn = emPhoneBtn;
    this.etExt = etExt;
    this.flPhone = flPhone;
    this.imgToolTip1 = imgToolTip1;
    this.imgToolTipCostCode = imgToolTipCostCode;
    this.imgaAssociatedProjects = imgaAssociatedProjects;
    this.ivProfilePlus = ivProfilePlus;
    this.letAssignedProjects = letAssignedProjects;
    this.letBillingRate = letBillingRate;
    this.letBurdenRate = letBurdenRate;
    this.letCell = letCell;
    this.letCity = letCity;
    this.letCompanyRole = letCompanyRole;
    this.letCostCode = letCostCode;
    this.letDlId = letDlId;
    this.letDob = letDob;
    this.letEmail = letEmail;
    this.letEmergencyContact = letEmergencyContact;
    this.letEmergencyPhone = letEmergencyPhone;
    this.letEmpId = letEmpId;
    this.letFirstName = letFirstName;
    this.letGroupCrew = letGroupCrew;
    this.letHireDate = letHireDate;
    this.letLastName = letLastName;
    this.letPassword = letPassword;
    this.letPhone = letPhone;
    this.letRelationship = letRelationship;
    this.letReleaseDate = letReleaseDate;
    this.letRole = letRole;
    this.letSsnId = letSsnId;
    this.letState = letState;
    this.letStreet = letStreet;
    this.letStreet2 = letStreet2;
    this.letTags = letTags;
    this.letTitle = letTitle;
    this.letUserName = letUserName;
    this.letWageRate = letWageRate;
    this.letZip = letZip;
    this.llAccessTab = llAccessTab;
    this.llAssociatedProjects = llAssociatedProjects;
    this.llBottomView = llBottomView;
    this.llCustomTab = llCustomTab;
    this.llDisableContent = llDisableContent;
    this.llDisableView = llDisableView;
    this.llEmergencyContact = llEmergencyContact;
    this.llEmpDetailsTab = llEmpDetailsTab;
    this.llEmpNotesTab = llEmpNotesTab;
    this.llHistoryTab = llHistoryTab;
    this.llLastLogin = llLastLogin;
    this.nsScrollView = nsScrollView;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
    this.rlProfilePic = rlProfilePic;
    this.rvHistoryTableData = rvHistoryTableData;
    this.tvCreatedByHistory = tvCreatedByHistory;
    this.tvLastLogin = tvLastLogin;
    this.tvTitleEmployee = tvTitleEmployee;
  }

  /**
   * The return type narrows ViewBinding's View return to LinearLayout, as Java allows for
   * covariant overrides. Callers get the root typed as LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object bind received and cast, so it is the layout's own top view rather
    // than any parent it was added to.
    return rootView;
  }

  /**
   * Convenience form with no parent. The inflated root receives no parent-derived layout params
   * and is not added anywhere. This suits a caller that passes getRoot() to something like
   * setContentView itself.
   */
  @NonNull
  public static ActivityEditEmployeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false takes the no-attach path of the three-argument overload, so the null
    // parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException. With false, parent may be null. A non-null parent is then used only by
   * the inflater, and the root is not added to it.
   */
  @NonNull
  public static ActivityEditEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot even when the caller wants attaching. With true,
    // LayoutInflater returns the parent rather than the layout's root. bind would then search and
    // cast the wrong view, and the cast to LinearLayout could fail or the lookups could find a
    // parent's children.
    View root = inflater.inflate(R.layout.activity_edit_employee, parent, false);
    // Attaching by hand after inflation gives the same on-screen result as attaching during
    // inflation. It also keeps root pointing at the layout's own top view.
    if (attachToParent) {
      // The view is added before bind runs. If bind then throws for a missing id, the root stays
      // in the parent's hierarchy.
      parent.addView(root);
    }
    // Any missing child makes this throw NullPointerException, so neither inflate overload returns
    // a partial binding.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the top view of an inflated activity_edit_employee layout, or
   * an equivalent tree with the same ids and view classes. Otherwise bind throws
   * NullPointerException for the first missing id. It throws ClassCastException when a found view
   * or the root has a different class than expected.
   */
  @NonNull
  public static ActivityEditEmployeeBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error code with a single break. This avoids nesting every check inside the one before it.
    missingId: {
      // id is written before each lookup so that, after a break, it still holds the id that
      // failed. The order of these steps fixes which missing view is reported when several are
      // absent. For example, if both cardEmp and tv_last_login are missing, only cardEmp is named.
      id = R.id.cardEmp;
      // ViewBindings.findChildViewById returns null when no view with this id is found under
      // rootView. The result is assigned to a CardView local, so a view with this id but another
      // class fails with ClassCastException here rather than at the null check.
      CardView cardEmp = ViewBindings.findChildViewById(rootView, id);
      if (cardEmp == null) {
        // Leaves the block at once; none of the later lookups run, and the id variable keeps this
        // value.
        break missingId;
      }

      id = R.id.cb_app_access;
      CustomLanguageCheckBox cbAppAccess = ViewBindings.findChildViewById(rootView, id);
      if (cbAppAccess == null) {
        break missingId;
      }

      id = R.id.cb_associated_projects;
      CustomLanguageCheckBox cbAssociatedProjects = ViewBindings.findChildViewById(rootView, id);
      if (cbAssociatedProjects == null) {
        break missingId;
      }

      id = R.id.cb_costCode;
      CustomLanguageCheckBox cbCostCode = ViewBindings.findChildViewById(rootView, id);
      if (cbCostCode == null) {
        break missingId;
      }

      id = R.id.cb_directly_time_card;
      CustomLanguageCheckBox cbDirectlyTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (cbDirectlyTimeCard == null) {
        break missingId;
      }

      id = R.id.cb_show_in_crew_schedule;
      CustomLanguageCheckBox cbShowInCrewSchedule = ViewBindings.findChildViewById(rootView, id);
      if (cbShowInCrewSchedule == null) {
        break missingId;
      }

      id = R.id.cb_show_on_calendar;
      CustomLanguageCheckBox cbShowOnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (cbShowOnCalendar == null) {
        break missingId;
      }

      id = R.id.emPhoneBtn;
      AppCompatImageView emPhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (emPhoneBtn == null) {
        break missingId;
      }

      id = R.id.et_ext;
      // The et_ext lookup is the one id here bound to CustomEditText. A layout that renames or
      // retypes this element breaks binding at this step, before any of the let fields are looked
      // up.
      CustomEditText etExt = ViewBindings.findChildViewById(rootView, id);
      if (etExt == null) {
        break missingId;
      }

      id = R.id.fl_phone;
      FrameLayout flPhone = ViewBindings.findChildViewById(rootView, id);
      if (flPhone == null) {
        break missingId;
      }

      id = R.id.imgToolTip1;
      AppCompatImageView imgToolTip1 = ViewBindings.findChildViewById(rootView, id);
      if (imgToolTip1 == null) {
        break missingId;
      }

      id = R.id.imgToolTipCostCode;
      AppCompatImageView imgToolTipCostCode = ViewBindings.findChildViewById(rootView, id);
      if (imgToolTipCostCode == null) {
        break missingId;
      }

      id = R.id.imgaAssociatedProjects;
      AppCompatImageView imgaAssociatedProjects = ViewBindings.findChildViewById(rootView, id);
      if (imgaAssociatedProjects == null) {
        break missingId;
      }

      id = R.id.iv_profile_plus;
      AppCompatImageView ivProfilePlus = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePlus == null) {
        break missingId;
      }

      id = R.id.let_assigned_projects;
      LinearEditTextView letAssignedProjects = ViewBindings.findChildViewById(rootView, id);
      if (letAssignedProjects == null) {
        break missingId;
      }

      id = R.id.let_billing_rate;
      LinearEditTextView letBillingRate = ViewBindings.findChildViewById(rootView, id);
      if (letBillingRate == null) {
        break missingId;
      }

      id = R.id.let_burden_rate;
      LinearEditTextView letBurdenRate = ViewBindings.findChildViewById(rootView, id);
      if (letBurdenRate == null) {
        break missingId;
      }

      id = R.id.let_cell;
      // The local's type, LinearMaskEditTextView, is what the cast checks. If let_cell were
      // changed to a plain LinearEditTextView in the layout, this assignment throws
      // ClassCastException instead of breaking to the missing-id report.
      LinearMaskEditTextView letCell = ViewBindings.findChildViewById(rootView, id);
      if (letCell == null) {
        break missingId;
      }

      id = R.id.let_city;
      LinearEditTextView letCity = ViewBindings.findChildViewById(rootView, id);
      if (letCity == null) {
        break missingId;
      }

      id = R.id.let_company_role;
      LinearEditTextView letCompanyRole = ViewBindings.findChildViewById(rootView, id);
      if (letCompanyRole == null) {
        break missingId;
      }

      id = R.id.let_cost_code;
      LinearEditTextView letCostCode = ViewBindings.findChildViewById(rootView, id);
      if (letCostCode == null) {
        break missingId;
      }

      id = R.id.let_dl_id;
      LinearEditTextView letDlId = ViewBindings.findChildViewById(rootView, id);
      if (letDlId == null) {
        break missingId;
      }

      id = R.id.let_dob;
      LinearEditTextView letDob = ViewBindings.findChildViewById(rootView, id);
      if (letDob == null) {
        break missingId;
      }

      id = R.id.let_email;
      LinearEmailEditTextView letEmail = ViewBindings.findChildViewById(rootView, id);
      if (letEmail == null) {
        break missingId;
      }

      id = R.id.let_emergency_contact;
      LinearEditTextView letEmergencyContact = ViewBindings.findChildViewById(rootView, id);
      if (letEmergencyContact == null) {
        break missingId;
      }

      id = R.id.let_emergency_phone;
      LinearMaskEditTextView letEmergencyPhone = ViewBindings.findChildViewById(rootView, id);
      if (letEmergencyPhone == null) {
        break missingId;
      }

      id = R.id.let_emp_id;
      LinearEditTextView letEmpId = ViewBindings.findChildViewById(rootView, id);
      if (letEmpId == null) {
        break missingId;
      }

      id = R.id.let_first_name;
      LinearEditTextView letFirstName = ViewBindings.findChildViewById(rootView, id);
      if (letFirstName == null) {
        break missingId;
      }

      id = R.id.let_group_crew;
      LinearEditTextView letGroupCrew = ViewBindings.findChildViewById(rootView, id);
      if (letGroupCrew == null) {
        break missingId;
      }

      id = R.id.let_hire_date;
      LinearEditTextView letHireDate = ViewBindings.findChildViewById(rootView, id);
      if (letHireDate == null) {
        break missingId;
      }

      id = R.id.let_last_name;
      LinearEditTextView letLastName = ViewBindings.findChildViewById(rootView, id);
      if (letLastName == null) {
        break missingId;
      }

      id = R.id.let_password;
      LinearEditTextView letPassword = ViewBindings.findChildViewById(rootView, id);
      if (letPassword == null) {
        break missingId;
      }

      id = R.id.let_phone;
      LinearMaskEditTextView letPhone = ViewBindings.findChildViewById(rootView, id);
      if (letPhone == null) {
        break missingId;
      }

      id = R.id.let_relationship;
      LinearEditTextView letRelationship = ViewBindings.findChildViewById(rootView, id);
      if (letRelationship == null) {
        break missingId;
      }

      id = R.id.let_release_date;
      LinearEditTextView letReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (letReleaseDate == null) {
        break missingId;
      }

      id = R.id.let_role;
      LinearEditTextView letRole = ViewBindings.findChildViewById(rootView, id);
      if (letRole == null) {
        break missingId;
      }

      id = R.id.let_ssn_id;
      LinearMaskEditTextView letSsnId = ViewBindings.findChildViewById(rootView, id);
      if (letSsnId == null) {
        break missingId;
      }

      id = R.id.let_state;
      LinearEditTextView letState = ViewBindings.findChildViewById(rootView, id);
      if (letState == null) {
        break missingId;
      }

      id = R.id.let_street;
      // let_street is the only id bound as LinearAddressEditTextView, while let_street2 just below
      // is an ordinary LinearEditTextView. Their types are not interchangeable.
      LinearAddressEditTextView letStreet = ViewBindings.findChildViewById(rootView, id);
      if (letStreet == null) {
        break missingId;
      }

      id = R.id.let_street2;
      LinearEditTextView letStreet2 = ViewBindings.findChildViewById(rootView, id);
      if (letStreet2 == null) {
        break missingId;
      }

      id = R.id.let_tags;
      LinearEditTextView letTags = ViewBindings.findChildViewById(rootView, id);
      if (letTags == null) {
        break missingId;
      }

      id = R.id.let_title;
      LinearEditTextView letTitle = ViewBindings.findChildViewById(rootView, id);
      if (letTitle == null) {
        break missingId;
      }

      id = R.id.let_user_name;
      LinearEditTextView letUserName = ViewBindings.findChildViewById(rootView, id);
      if (letUserName == null) {
        break missingId;
      }

      id = R.id.let_wage_rate;
      LinearEditTextView letWageRate = ViewBindings.findChildViewById(rootView, id);
      if (letWageRate == null) {
        break missingId;
      }

      id = R.id.let_zip;
      LinearEditTextView letZip = ViewBindings.findChildViewById(rootView, id);
      if (letZip == null) {
        break missingId;
      }

      id = R.id.ll_access_tab;
      LinearLayout llAccessTab = ViewBindings.findChildViewById(rootView, id);
      if (llAccessTab == null) {
        break missingId;
      }

      id = R.id.ll_associated_projects;
      LinearLayout llAssociatedProjects = ViewBindings.findChildViewById(rootView, id);
      if (llAssociatedProjects == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_disable_content;
      LinearLayout llDisableContent = ViewBindings.findChildViewById(rootView, id);
      if (llDisableContent == null) {
        break missingId;
      }

      id = R.id.ll_disable_view;
      LinearLayout llDisableView = ViewBindings.findChildViewById(rootView, id);
      if (llDisableView == null) {
        break missingId;
      }

      id = R.id.ll_emergency_contact;
      LinearLayout llEmergencyContact = ViewBindings.findChildViewById(rootView, id);
      if (llEmergencyContact == null) {
        break missingId;
      }

      id = R.id.ll_emp_details_tab;
      LinearLayout llEmpDetailsTab = ViewBindings.findChildViewById(rootView, id);
      if (llEmpDetailsTab == null) {
        break missingId;
      }

      id = R.id.ll_emp_notes_tab;
      LinearLayout llEmpNotesTab = ViewBindings.findChildViewById(rootView, id);
      if (llEmpNotesTab == null) {
        break missingId;
      }

      id = R.id.ll_history_tab;
      // The ll_history_tab element must be a NestedScrollView, or a subclass of one, for this
      // assignment to succeed, whatever its id prefix suggests.
      NestedScrollView llHistoryTab = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryTab == null) {
        break missingId;
      }

      id = R.id.ll_last_login;
      LinearLayout llLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLastLogin == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.profilePic;
      // Looked up by id profilePic, which has no separator, unlike rl_profile_pic below. Renaming
      // either id in the layout requires updating the matching R.id reference here.
      CircleImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_profile_pic;
      RelativeLayout rlProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (rlProfilePic == null) {
        break missingId;
      }

      id = R.id.rv_history_table_data;
      RecyclerView rvHistoryTableData = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryTableData == null) {
        break missingId;
      }

      id = R.id.tv_created_by_history;
      CustomTextView tvCreatedByHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedByHistory == null) {
        break missingId;
      }

      id = R.id.tv_last_login;
      CustomTextView tvLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLastLogin == null) {
        break missingId;
      }

      id = R.id.tv_title_employee;
      // Final check. Reaching the constructor call below means every one of the preceding lookups
      // returned non-null.
      LinearLayout tvTitleEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEmployee == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, after all children were found. A
      // tree whose children all exist but whose root is another ViewGroup fails with
      // ClassCastException instead of the missing-view message.
      return new ActivityEditEmployeeBinding((LinearLayout) rootView, cardEmp, cbAppAccess,
          cbAssociatedProjects, cbCostCode, cbDirectlyTimeCard, cbShowInCrewSchedule,
          cbShowOnCalendar, emPhoneBtn, etExt, flPhone, imgToolTip1, imgToolTipCostCode,
          imgaAssociatedProjects, ivProfilePlus, letAssignedProjects, letBillingRate, letBurdenRate,
          letCell, letCity, letCompanyRole, letCostCode, letDlId, letDob, letEmail,
          letEmergencyContact, letEmergencyPhone, letEmpId, letFirstName, letGroupCrew, letHireDate,
          letLastName, letPassword, letPhone, letRelationship, letReleaseDate, letRole, letSsnId,
          letState, letStreet, letStreet2, letTags, letTitle, letUserName, letWageRate, letZip,
          llAccessTab, llAssociatedProjects, llBottomView, llCustomTab, llDisableContent,
          llDisableView, llEmergencyContact, llEmpDetailsTab, llEmpNotesTab, llHistoryTab,
          llLastLogin, nsScrollView, profilePic, progressBar, rlProfilePic, rvHistoryTableData,
          tvCreatedByHistory, tvLastLogin, tvTitleEmployee);
    }
    // Reached only through a break, so id holds the failing lookup's value. getResourceName
    // returns the full name in package:type/entry form. For a missing let_zip, missingId ends in
    // id/let_zip.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, so callers of inflate and bind see that
    // exception type rather than a null field later. With let_zip missing, the message reads
    // Missing required view with ID: followed by that full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
