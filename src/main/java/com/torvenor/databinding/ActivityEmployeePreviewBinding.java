/*
 * Binds the layout activity_employee_preview to typed references. inflate loads that layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up 70 view IDs one by one
 * under the root and wraps the eight included sub-layouts in their own binding classes. Only when
 * every lookup succeeds does it call the private constructor, which stores each reference in a
 * final public field. The first ID that cannot be found stops the lookups and surfaces as a
 * NullPointerException naming that ID; callers then reach views through the fields and the root
 * through getRoot.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.utility.CircleImageView;

public final class ActivityEmployeePreviewBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot, the accessor the ViewBinding interface defines; bind
   * casts the view it is given to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so it keeps pointing at the view
   * found during bind for the life of this object, even if that view is later removed from the
   * hierarchy.
   */
  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  @NonNull
  public final CustomLanguageCheckBox cbAppAccess;

  @NonNull
  public final CustomLanguageCheckBox cbAssociatedProjects;

  @NonNull
  public final CustomLanguageCheckBox cbCostCode;

  @NonNull
  public final CustomLanguageCheckBox cbDirectlyTimeCard;

  @NonNull
  public final LanguageTextView headerText;

  @NonNull
  public final AppCompatImageView imgToolTip;

  @NonNull
  public final AppCompatImageView imgToolTipCostCode;

  @NonNull
  public final AppCompatImageView imgaAssociatedProjects;

  /**
   * Fields whose names start with inc hold binding objects for included layouts, not Views; the
   * child views are reached one level down, through that binding's own fields.
   */
  @NonNull
  public final EditAddNewActivityLayoutBinding incAddNewActivityLayout;

  @NonNull
  public final CreatedByTextviewBinding incCreatedByTextview;

  @NonNull
  public final DirectoyContactBottomOptionBinding incDirectoyContactBottomOption;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNoteLayout;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final TextviewNoAccessMessageBinding incTextviewNoAccessMessage;

  @NonNull
  public final EditTrainingCertificateLayoutBinding incTrainingCertificateLayout;

  @NonNull
  public final AppCompatImageView ivEmail;

  @NonNull
  public final AppCompatImageView ivEyePassword;

  @NonNull
  public final LinearLayout llAccessTab;

  @NonNull
  public final LinearLayout llAssociatedProjects;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llDetailsTab;

  @NonNull
  public final LinearLayout llEmail;

  /**
   * Declared as NestedScrollView even though its name begins with ll like the LinearLayout fields
   * around it; code using it must treat it as a scroll container, and the lookup in bind casts to
   * this type.
   */
  @NonNull
  public final NestedScrollView llHistoryTab;

  @NonNull
  public final LinearLayout llNotesTab;

  @NonNull
  public final LinearLayout llPassword;

  /**
   * A second NestedScrollView, distinct from llHistoryTab; the two are found under separate IDs,
   * ns_scrollView and ll_history_tab.
   */
  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final CircleImageView profilePic;

  /**
   * Only a reference; nothing in this class changes its visibility or progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProfilePic;

  /**
   * Only the RecyclerView reference is stored; nothing in this class sets an adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView rvHistoryTableData;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvAssignProjects;

  @NonNull
  public final CustomTextView tvBillRate;

  @NonNull
  public final LanguageTextView tvBillRateLabel;

  @NonNull
  public final CustomTextView tvBurdenRate;

  @NonNull
  public final LanguageTextView tvBurdenRateLabel;

  @NonNull
  public final CustomTextView tvCell;

  @NonNull
  public final CustomTextView tvCompanyRoles;

  @NonNull
  public final CustomTextView tvCostCode;

  @NonNull
  public final CustomTextView tvCreatedByHistory;

  @NonNull
  public final CustomTextView tvDlId;

  @NonNull
  public final CustomTextView tvDob;

  @NonNull
  public final CustomTextView tvEmail;

  @NonNull
  public final CustomTextView tvEmergencyContact;

  @NonNull
  public final CustomTextView tvEmergencyPhone;

  @NonNull
  public final CustomTextView tvEmployeeId;

  @NonNull
  public final CustomTextView tvExt;

  @NonNull
  public final CustomTextView tvGroupCrew;

  @NonNull
  public final CustomTextView tvHardBounce;

  @NonNull
  public final CustomTextView tvHireDate;

  @NonNull
  public final LanguageTextView tvIncidents;

  @NonNull
  public final CustomTextView tvLastLogin;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvPassword;

  @NonNull
  public final CustomTextView tvPhone;

  @NonNull
  public final LanguageTextView tvProject;

  @NonNull
  public final CustomTextView tvRelationship;

  @NonNull
  public final CustomTextView tvReleaseDate;

  @NonNull
  public final CustomTextView tvRole;

  @NonNull
  public final LanguageTextView tvSafetyMeetings;

  @NonNull
  public final CustomTextView tvSsnId;

  @NonNull
  public final CustomTextView tvTags;

  @NonNull
  public final LanguageTextView tvTimeCards;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUserName;

  @NonNull
  public final CustomTextView tvWage;

  @NonNull
  public final LanguageTextView tvWageLabel;

  @NonNull
  public final LanguageTextView tvWriteUpS;

  /**
   * Takes the root followed by the 70 views in the same order bind finds them. The parameters are
   * positional and many share a type, for example thirty of type CustomTextView, so swapping two
   * arguments in the call from bind would compile and silently wire the wrong view to a field;
   * keep that call and this list in step.
   */
  private ActivityEmployeePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview,
      @NonNull CustomLanguageCheckBox cbAppAccess,
      @NonNull CustomLanguageCheckBox cbAssociatedProjects, @NonNull CustomLanguageCheckBox cbCostCode,
      @NonNull CustomLanguageCheckBox cbDirectlyTimeCard, @NonNull LanguageTextView headerText,
      @NonNull AppCompatImageView imgToolTip, @NonNull AppCompatImageView imgToolTipCostCode,
      @NonNull AppCompatImageView imgaAssociatedProjects,
      @NonNull EditAddNewActivityLayoutBinding incAddNewActivityLayout,
      @NonNull CreatedByTextviewBinding incCreatedByTextview,
      @NonNull DirectoyContactBottomOptionBinding incDirectoyContactBottomOption,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNoteLayout,
      @NonNull FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog,
      @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull TextviewNoAccessMessageBinding incTextviewNoAccessMessage,
      @NonNull EditTrainingCertificateLayoutBinding incTrainingCertificateLayout,
      @NonNull AppCompatImageView ivEmail, @NonNull AppCompatImageView ivEyePassword,
      @NonNull LinearLayout llAccessTab,
      @NonNull LinearLayout llAssociatedProjects, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llDetailsTab, @NonNull LinearLayout llEmail,
      @NonNull NestedScrollView llHistoryTab, @NonNull LinearLayout llNotesTab,
      @NonNull LinearLayout llPassword, @NonNull NestedScrollView nsScrollView,
      @NonNull CircleImageView profilePic, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlProfilePic, @NonNull RecyclerView rvHistoryTableData,
      @NonNull CustomTextView tvAddress, @NonNull CustomTextView tvAssignProjects,
      @NonNull CustomTextView tvBillRate, @NonNull LanguageTextView tvBillRateLabel,
      @NonNull CustomTextView tvBurdenRate, @NonNull LanguageTextView tvBurdenRateLabel,
      @NonNull CustomTextView tvCell, @NonNull CustomTextView tvCompanyRoles,
      @NonNull CustomTextView tvCostCode, @NonNull CustomTextView tvCreatedByHistory,
      @NonNull CustomTextView tvDlId, @NonNull CustomTextView tvDob, @NonNull CustomTextView tvEmail,
      @NonNull CustomTextView tvEmergencyContact, @NonNull CustomTextView tvEmergencyPhone,
      @NonNull CustomTextView tvEmployeeId, @NonNull CustomTextView tvExt,
      @NonNull CustomTextView tvGroupCrew, @NonNull CustomTextView tvHardBounce,
      @NonNull CustomTextView tvHireDate, @NonNull LanguageTextView tvIncidents,
      @NonNull CustomTextView tvLastLogin, @NonNull CustomTextView tvName,
      @NonNull CustomTextView tvPassword, @NonNull CustomTextView tvPhone,
      @NonNull LanguageTextView tvProject, @NonNull CustomTextView tvRelationship,
      @NonNull CustomTextView tvReleaseDate, @NonNull CustomTextView tvRole,
      @NonNull LanguageTextView tvSafetyMeetings, @NonNull CustomTextView tvSsnId,
      @NonNull CustomTextView tvTags, @NonNull LanguageTextView tvTimeCards,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvUserName,
      @NonNull CustomTextView tvWage, @NonNull LanguageTextView tvWageLabel,
      @NonNull LanguageTextView tvWriteUpS) {
    // Plain assignments only: no checks run here, because bind has already rejected any null
    // before calling, and the @NonNull marks on the parameters are annotations that do not
    // themselves test anything at runtime.
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.cbAppAccess = cbAppAccess;
    this.cbAssociatedProjects = cbAssociatedProjects;
    this.cbCostCode = cbCostCode;
    this.cbDirectlyTimeCard = cbDirectlyTimeCard;
    this.headerText = headerText;
    this.imgToolTip = imgToolTip;
    this.imgToolTipCostCode = imgToolTipCostCode;
    this.imgaAssociatedProjects = imgaAssociatedProjects;
    this.incAddNewActivityLayout = incAddNewActivityLayout;
    this.incCreatedByTextview = incCreatedByTextview;
    this.incDirectoyContactBottomOption = incDirectoyContactBottomOption;
    this.incEditCommonNoteLayout = incEditCommonNoteLayout;
    this.incFragmentCustomFieldsDailyLog = incFragmentCustomFieldsDailyLog;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incTextviewNoAccessMessage = incTextviewNoAccessMessage;
    this.incTrainingCertificateLayout = incTrainingCertificateLayout;
    this.ivEmail = ivEmail;
    this.ivEyePassword = ivEyePassword;
    this.llAccessTab = llAccessTab;
    this.llAssociatedProjects = llAssociatedProjects;
    this.llCustomTab = llCustomTab;
    this.llDetailsTab = llDetailsTab;
    this.llEmail = llEmail;
    this.llHistoryTab = llHistoryTab;
    this.llNotesTab = llNotesTab;
    this.llPassword = llPassword;
    this.nsScrollView = nsScrollView;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
    this.rlProfilePic = rlProfilePic;
    this.rvHistoryTableData = rvHistoryTableData;
    this.tvAddress = tvAddress;
    this.tvAssignProjects = tvAssignProjects;
    this.tvBillRate = tvBillRate;
    this.tvBillRateLabel = tvBillRateLabel;
    this.tvBurdenRate = tvBurdenRate;
    this.tvBurdenRateLabel = tvBurdenRateLabel;
    this.tvCell = tvCell;
    this.tvCompanyRoles = tvCompanyRoles;
    this.tvCostCode = tvCostCode;
    this.tvCreatedByHistory = tvCreatedByHistory;
    this.tvDlId = tvDlId;
    this.tvDob = tvDob;
    this.tvEmail = tvEmail;
    this.tvEmergencyContact = tvEmergencyContact;
    this.tvEmergencyPhone = tvEmergencyPhone;
    this.tvEmployeeId = tvEmployeeId;
    this.tvExt = tvExt;
    this.tvGroupCrew = tvGroupCrew;
    this.tvHardBounce = tvHardBounce;
    this.tvHireDate = tvHireDate;
    this.tvIncidents = tvIncidents;
    this.tvLastLogin = tvLastLogin;
    this.tvName = tvName;
    this.tvPassword = tvPassword;
    this.tvPhone = tvPhone;
    this.tvProject = tvProject;
    this.tvRelationship = tvRelationship;
    this.tvReleaseDate = tvReleaseDate;
    this.tvRole = tvRole;
    this.tvSafetyMeetings = tvSafetyMeetings;
    this.tvSsnId = tvSsnId;
    this.tvTags = tvTags;
    this.tvTimeCards = tvTimeCards;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvWage = tvWage;
    this.tvWageLabel = tvWageLabel;
    this.tvWriteUpS = tvWriteUpS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object on every call: the view inflate passed to bind, or
    // whatever view a caller passed to bind directly.
    return rootView;
  }

  @NonNull
  public static ActivityEmployeePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root has no parent and no
    // parent-derived layout params; the caller must add it to a hierarchy itself, for example via
    // setContentView.
    return inflate(inflater, null, false);
  }

  /**
   * Traced with parent p and attachToParent true: the layout is inflated with layout params built
   * for p, added to p as its last child, then bound; the return value is the binding, never p.
   */
  @NonNull
  public static ActivityEmployeePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, whatever attachToParent says. With true,
    // LayoutInflater would return the parent instead of the layout's own top view, and bind would
    // then search from and cast the wrong view. Passing parent still lets the inflater build
    // layout params that fit that parent.
    View root = inflater.inflate(R.layout.activity_employee_preview, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly; with attachToParent false a null parent
    // is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so a layout missing any
    // required ID fails here with the exception from bind; if that happens after addView, the view
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Can be called on any already-inflated view, not only one from inflate. The view must be a
   * LinearLayout and must contain every required ID among itself and its descendants; findViewById
   * searches both, and on a miss the method throws instead of returning a partial binding.
   */
  @NonNull
  public static ActivityEmployeePreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    // Order matters for error reporting: with both iv_email and tv_name absent, iv_email is
    // checked first, so the message names iv_email and tv_name is never tried.
    missingId: {
      // id is assigned before every lookup rather than passing the constant straight to
      // findViewById, because the failure path after the block reads id to know which lookup broke
      // out.
      id = R.id.attachmentViewPreview;
      // findViewById is generic, so the result is cast to the declared type at this assignment; if
      // the layout puts this ID on a view of another class, a ClassCastException is thrown here
      // instead of the missing-view exception.
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.cb_app_access;
      CustomLanguageCheckBox cbAppAccess = rootView.findViewById(id);
      if (cbAppAccess == null) {
        break missingId;
      }

      id = R.id.cb_associated_projects;
      CustomLanguageCheckBox cbAssociatedProjects = rootView.findViewById(id);
      if (cbAssociatedProjects == null) {
        break missingId;
      }

      id = R.id.cb_costCode;
      CustomLanguageCheckBox cbCostCode = rootView.findViewById(id);
      if (cbCostCode == null) {
        break missingId;
      }

      id = R.id.cb_directly_time_card;
      CustomLanguageCheckBox cbDirectlyTimeCard = rootView.findViewById(id);
      if (cbDirectlyTimeCard == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.imgToolTip;
      AppCompatImageView imgToolTip = rootView.findViewById(id);
      if (imgToolTip == null) {
        break missingId;
      }

      id = R.id.imgToolTipCostCode;
      AppCompatImageView imgToolTipCostCode = rootView.findViewById(id);
      if (imgToolTipCostCode == null) {
        break missingId;
      }

      id = R.id.imgaAssociatedProjects;
      AppCompatImageView imgaAssociatedProjects = rootView.findViewById(id);
      if (imgaAssociatedProjects == null) {
        break missingId;
      }

      id = R.id.inc_add_new_activity_layout;
      // Included layouts are looked up as plain View first, because the null check has to pass
      // before the child binding can be built from them.
      View incAddNewActivityLayout = rootView.findViewById(id);
      if (incAddNewActivityLayout == null) {
        break missingId;
      }
      // The found view is handed to that layout's own bind, and the resulting binding object, not
      // the View, is what the constructor receives; whatever that bind does with its children
      // happens at this point, before the remaining lookups here.
      EditAddNewActivityLayoutBinding binding_incAddNewActivityLayout = EditAddNewActivityLayoutBinding.bind(incAddNewActivityLayout);

      id = R.id.inc_created_by_textview;
      View incCreatedByTextview = rootView.findViewById(id);
      if (incCreatedByTextview == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreatedByTextview = CreatedByTextviewBinding.bind(incCreatedByTextview);

      id = R.id.inc_directoy_contact_bottom_option;
      View incDirectoyContactBottomOption = rootView.findViewById(id);
      if (incDirectoyContactBottomOption == null) {
        break missingId;
      }
      DirectoyContactBottomOptionBinding binding_incDirectoyContactBottomOption = DirectoyContactBottomOptionBinding.bind(incDirectoyContactBottomOption);

      id = R.id.inc_edit_common_note_layout;
      View incEditCommonNoteLayout = rootView.findViewById(id);
      if (incEditCommonNoteLayout == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNoteLayout = EditCommonNoteLayoutBinding.bind(incEditCommonNoteLayout);

      id = R.id.inc_fragment_custom_fields_daily_log;
      View incFragmentCustomFieldsDailyLog = rootView.findViewById(id);
      if (incFragmentCustomFieldsDailyLog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incFragmentCustomFieldsDailyLog = FragmentCustomFieldsDailyLogBinding.bind(incFragmentCustomFieldsDailyLog);

      // This ID is written inc_HeaderToolbar, with capitals, unlike the snake_case IDs around it;
      // renaming it in the layout without changing it here makes this lookup fail.
      id = R.id.inc_HeaderToolbar;
      View incHeaderToolbar = rootView.findViewById(id);
      if (incHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incHeaderToolbar = HeaderToolbarBinding.bind(incHeaderToolbar);

      id = R.id.inc_textview_no_access_message;
      View incTextviewNoAccessMessage = rootView.findViewById(id);
      if (incTextviewNoAccessMessage == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incTextviewNoAccessMessage = TextviewNoAccessMessageBinding.bind(incTextviewNoAccessMessage);

      id = R.id.inc_training_certificate_layout;
      View incTrainingCertificateLayout = rootView.findViewById(id);
      if (incTrainingCertificateLayout == null) {
        break missingId;
      }
      EditTrainingCertificateLayoutBinding binding_incTrainingCertificateLayout = EditTrainingCertificateLayoutBinding.bind(incTrainingCertificateLayout);

      id = R.id.iv_email;
      AppCompatImageView ivEmail = rootView.findViewById(id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_eye_password;
      AppCompatImageView ivEyePassword = rootView.findViewById(id);
      if (ivEyePassword == null) {
        break missingId;
      }

      id = R.id.ll_access_tab;
      LinearLayout llAccessTab = rootView.findViewById(id);
      if (llAccessTab == null) {
        break missingId;
      }

      id = R.id.ll_associated_projects;
      LinearLayout llAssociatedProjects = rootView.findViewById(id);
      if (llAssociatedProjects == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_details_tab;
      LinearLayout llDetailsTab = rootView.findViewById(id);
      if (llDetailsTab == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_history_tab;
      // Looked up as NestedScrollView; if the view under ll_history_tab in the layout is changed
      // to any other class, this assignment throws ClassCastException.
      NestedScrollView llHistoryTab = rootView.findViewById(id);
      if (llHistoryTab == null) {
        break missingId;
      }

      id = R.id.ll_notes_tab;
      LinearLayout llNotesTab = rootView.findViewById(id);
      if (llNotesTab == null) {
        break missingId;
      }

      id = R.id.ll_password;
      LinearLayout llPassword = rootView.findViewById(id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.profilePic;
      CircleImageView profilePic = rootView.findViewById(id);
      if (profilePic == null) {
        break missingId;
      }

      // findViewById returns the first view with this ID in a depth-first search from rootView, so
      // a duplicate progressBar ID inside an included layout that comes earlier in the tree would
      // be the one returned.
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_profile_pic;
      RelativeLayout rlProfilePic = rootView.findViewById(id);
      if (rlProfilePic == null) {
        break missingId;
      }

      id = R.id.rv_history_table_data;
      RecyclerView rvHistoryTableData = rootView.findViewById(id);
      if (rvHistoryTableData == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomTextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_assign_projects;
      CustomTextView tvAssignProjects = rootView.findViewById(id);
      if (tvAssignProjects == null) {
        break missingId;
      }

      id = R.id.tv_bill_rate;
      CustomTextView tvBillRate = rootView.findViewById(id);
      if (tvBillRate == null) {
        break missingId;
      }

      id = R.id.tv_bill_rate_label;
      LanguageTextView tvBillRateLabel = rootView.findViewById(id);
      if (tvBillRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_burden_rate;
      CustomTextView tvBurdenRate = rootView.findViewById(id);
      if (tvBurdenRate == null) {
        break missingId;
      }

      id = R.id.tv_burden_rate_label;
      LanguageTextView tvBurdenRateLabel = rootView.findViewById(id);
      if (tvBurdenRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_cell;
      CustomTextView tvCell = rootView.findViewById(id);
      if (tvCell == null) {
        break missingId;
      }

      id = R.id.tv_company_roles;
      CustomTextView tvCompanyRoles = rootView.findViewById(id);
      if (tvCompanyRoles == null) {
        break missingId;
      }

      id = R.id.tv_cost_code;
      CustomTextView tvCostCode = rootView.findViewById(id);
      if (tvCostCode == null) {
        break missingId;
      }

      id = R.id.tv_created_by_history;
      CustomTextView tvCreatedByHistory = rootView.findViewById(id);
      if (tvCreatedByHistory == null) {
        break missingId;
      }

      id = R.id.tv_dl_id;
      CustomTextView tvDlId = rootView.findViewById(id);
      if (tvDlId == null) {
        break missingId;
      }

      id = R.id.tv_dob;
      CustomTextView tvDob = rootView.findViewById(id);
      if (tvDob == null) {
        break missingId;
      }

      id = R.id.tv_email;
      CustomTextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_emergency_contact;
      CustomTextView tvEmergencyContact = rootView.findViewById(id);
      if (tvEmergencyContact == null) {
        break missingId;
      }

      id = R.id.tv_emergency_phone;
      CustomTextView tvEmergencyPhone = rootView.findViewById(id);
      if (tvEmergencyPhone == null) {
        break missingId;
      }

      id = R.id.tv_employee_id;
      CustomTextView tvEmployeeId = rootView.findViewById(id);
      if (tvEmployeeId == null) {
        break missingId;
      }

      id = R.id.tv_ext;
      CustomTextView tvExt = rootView.findViewById(id);
      if (tvExt == null) {
        break missingId;
      }

      id = R.id.tv_group_crew;
      CustomTextView tvGroupCrew = rootView.findViewById(id);
      if (tvGroupCrew == null) {
        break missingId;
      }

      id = R.id.tv_hard_bounce;
      CustomTextView tvHardBounce = rootView.findViewById(id);
      if (tvHardBounce == null) {
        break missingId;
      }

      id = R.id.tv_hire_date;
      CustomTextView tvHireDate = rootView.findViewById(id);
      if (tvHireDate == null) {
        break missingId;
      }

      id = R.id.tv_incidents;
      LanguageTextView tvIncidents = rootView.findViewById(id);
      if (tvIncidents == null) {
        break missingId;
      }

      id = R.id.tv_last_login;
      CustomTextView tvLastLogin = rootView.findViewById(id);
      if (tvLastLogin == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_password;
      CustomTextView tvPassword = rootView.findViewById(id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      CustomTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_project;
      LanguageTextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_relationship;
      CustomTextView tvRelationship = rootView.findViewById(id);
      if (tvRelationship == null) {
        break missingId;
      }

      id = R.id.tv_release_date;
      CustomTextView tvReleaseDate = rootView.findViewById(id);
      if (tvReleaseDate == null) {
        break missingId;
      }

      id = R.id.tv_role;
      CustomTextView tvRole = rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_safety_meetings;
      LanguageTextView tvSafetyMeetings = rootView.findViewById(id);
      if (tvSafetyMeetings == null) {
        break missingId;
      }

      id = R.id.tv_ssn_id;
      CustomTextView tvSsnId = rootView.findViewById(id);
      if (tvSsnId == null) {
        break missingId;
      }

      id = R.id.tv_tags;
      CustomTextView tvTags = rootView.findViewById(id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tv_time_cards;
      LanguageTextView tvTimeCards = rootView.findViewById(id);
      if (tvTimeCards == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      CustomTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_wage;
      CustomTextView tvWage = rootView.findViewById(id);
      if (tvWage == null) {
        break missingId;
      }

      id = R.id.tv_wage_label;
      LanguageTextView tvWageLabel = rootView.findViewById(id);
      if (tvWageLabel == null) {
        break missingId;
      }

      id = R.id.tv_write_up_s;
      // Last of the 70 lookups; reaching the line after this check means every required view was
      // found and no break was taken.
      LanguageTextView tvWriteUpS = rootView.findViewById(id);
      if (tvWriteUpS == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after every lookup has passed, so a root of
      // another class with all IDs present fails with ClassCastException rather than the
      // missing-view message. Arguments follow the constructor's parameter order exactly, with the
      // binding_ locals in the places of the included layouts.
      return new ActivityEmployeePreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          cbAppAccess,
          cbAssociatedProjects, cbCostCode, cbDirectlyTimeCard, headerText, imgToolTip, imgToolTipCostCode,
          imgaAssociatedProjects,
          binding_incAddNewActivityLayout,
          binding_incCreatedByTextview,
          binding_incDirectoyContactBottomOption,
          binding_incEditCommonNoteLayout,
          binding_incFragmentCustomFieldsDailyLog,
          binding_incHeaderToolbar,
          binding_incTextviewNoAccessMessage,
          binding_incTrainingCertificateLayout,
          ivEmail, ivEyePassword, llAccessTab,
          llAssociatedProjects, llCustomTab, llDetailsTab, llEmail, llHistoryTab,
          llNotesTab, llPassword, nsScrollView, profilePic, progressBar, rlProfilePic,
          rvHistoryTableData, tvAddress, tvAssignProjects, tvBillRate, tvBillRateLabel, tvBurdenRate,
          tvBurdenRateLabel, tvCell, tvCompanyRoles, tvCostCode, tvCreatedByHistory, tvDlId, tvDob,
          tvEmail, tvEmergencyContact, tvEmergencyPhone, tvEmployeeId, tvExt, tvGroupCrew,
          tvHardBounce, tvHireDate, tvIncidents, tvLastLogin, tvName, tvPassword, tvPhone,
          tvProject, tvRelationship, tvReleaseDate, tvRole, tvSafetyMeetings, tvSsnId, tvTags,
          tvTimeCards, tvTitle, tvUserName, tvWage, tvWageLabel, tvWriteUpS);
    }
    // The name is resolved only on failure, so the success path never pays for a resource-name
    // lookup. The result reads like "com.torvenor:id/tv_name".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced, so code
    // that wants to handle a missing layout view must catch that type. Only one ID is reported per
    // call: the first missing one in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
