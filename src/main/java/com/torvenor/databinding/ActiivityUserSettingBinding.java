/*
 * Wraps the inflated user-settings layout in one object that holds a typed reference to each view
 * the layout must contain, so callers reach views through final fields instead of repeated
 * lookups. Control enters through inflate, which builds the view tree from
 * R.layout.actiivity_user_setting and passes its root to bind; bind can also be called directly on
 * a tree that already exists. bind looks up every required id under that root, stops at the first
 * one that is absent and throws a NullPointerException naming it, and otherwise passes all the
 * views to the private constructor. Two entries, the bottom option and the toolbar, are nested
 * binding objects built from included sub-layouts rather than plain views.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.CustomHTMLViewer;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEmailEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.utility.CircleImageView;

/**
 * Holds one final field per required view, all set once by the private constructor, so an instance
 * can only be obtained through bind or inflate. It implements ViewBinding, whose contract is met
 * by getRoot returning the top view of the tree.
 */
public final class ActiivityUserSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object that bind received, cast
   * to LinearLayout, so it is the top of the tree that every other field was found under.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and marked non-null, and that holds because bind only reaches
   * the constructor after every lookup has returned a view. A field therefore never has to be
   * null-checked by callers, but it does go on pointing at its view for as long as this object is
   * kept, even if the view is detached later.
   */
  @NonNull
  public final CustomHTMLViewer chSignature;

  @NonNull
  public final CustomLanguageCheckBox checkEmail;

  @NonNull
  public final CustomLanguageCheckBox checkPush;

  @NonNull
  public final CustomLanguageCheckBox checkSMS;

  @NonNull
  public final CustomEditText etExt;

  /**
   * Unlike its neighbours this field holds a TablayoutBinding, not a view, so code that needs the
   * views of the included bottom layout goes through this object's own fields instead of calling
   * findViewById again.
   */
  @NonNull
  public final TablayoutBinding inBottomOption;

  /**
   * Holds a HeaderToolbarBinding built from the included toolbar view; the toolbar's own children
   * are reached through it, in the same way as inBottomOption.
   */
  @NonNull
  public final HeaderToolbarBinding inToolbar;

  @NonNull
  public final AppCompatImageView ivAddSign;

  @NonNull
  public final AppCompatImageView ivCell;

  @NonNull
  public final AppCompatImageView ivEmail;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final AppCompatImageView ivProfilePlus;

  @NonNull
  public final LinearMaskEditTextView letCell;

  @NonNull
  public final LinearEditTextView letDefaultExpense;

  @NonNull
  public final LinearEditTextView letDefaultVehicle;

  @NonNull
  public final LinearEmailEditTextView letEmail;

  @NonNull
  public final LinearEditTextView letFirstName;

  @NonNull
  public final LinearEditTextView letLanguage;

  @NonNull
  public final LinearEditTextView letLastName;

  @NonNull
  public final LinearMaskEditTextView letPhone;

  @NonNull
  public final LinearEditTextView letPostalCode;

  @NonNull
  public final LinearEditTextView letSortMetod;

  @NonNull
  public final LinearEditTextView letTimeZone;

  @NonNull
  public final LinearEditTextView letTitle;

  @NonNull
  public final LinearEditTextView letUserName;

  @NonNull
  public final LinearLayout llCell;

  @NonNull
  public final LinearLayout llDetailPreview;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llDetailsEdit;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llPref;

  @NonNull
  public final LinearLayout llPrefEdit;

  @NonNull
  public final LinearLayout llPrefPreview;

  @NonNull
  public final LinearLayout llWedget;

  @NonNull
  public final RecyclerView menuListView;

  @NonNull
  public final RecyclerView menuListViewStatic;

  @NonNull
  public final NestedScrollView nsDetails;

  @NonNull
  public final NestedScrollView nsPref;

  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomLanguageRadioButton rbCompanyName;

  @NonNull
  public final CustomLanguageRadioButton rbDefaultProject;

  @NonNull
  public final CustomLanguageRadioButton rbFirst;

  @NonNull
  public final CustomLanguageRadioButton rbFirstName;

  @NonNull
  public final CustomLanguageRadioButton rbLastFirstName;

  @NonNull
  public final CustomLanguageRadioButton rbLastName;

  @NonNull
  public final CustomLanguageRadioButton rbProjectSelection;

  @NonNull
  public final CustomLanguageRadioButton rbSecond;

  @NonNull
  public final CustomLanguageRadioButton rbShowCell;

  @NonNull
  public final CustomLanguageRadioButton rbShowCellOption;

  @NonNull
  public final CustomLanguageRadioButton rbShowPhone;

  @NonNull
  public final CustomLanguageRadioButton rbShowPhoneOption;

  @NonNull
  public final CustomLanguageRadioButton rbThird;

  @NonNull
  public final RadioGroup rgPhoneSortMethod;

  @NonNull
  public final RadioGroup rgProjectSelection;

  @NonNull
  public final RadioGroup rgSortMethod;

  @NonNull
  public final RelativeLayout rlProfilePic;

  @NonNull
  public final CustomTextView tvCell;

  @NonNull
  public final LanguageTextView tvChangePassword;

  @NonNull
  public final CustomTextView tvContactSort;

  @NonNull
  public final CustomTextView tvEmail;

  @NonNull
  public final CustomTextView tvExpense;

  @NonNull
  public final CustomTextView tvFirstName;

  @NonNull
  public final CustomTextView tvHardBounce;

  @NonNull
  public final LanguageTextView tvLabelWeatherCode;

  @NonNull
  public final CustomTextView tvLanguage;

  @NonNull
  public final CustomTextView tvLastName;

  @NonNull
  public final LanguageTextView tvNoAccessMsg;

  @NonNull
  public final CustomTextView tvPhone;

  @NonNull
  public final CustomTextView tvPhoneCall;

  @NonNull
  public final CustomTextView tvPostalCode;

  @NonNull
  public final CustomTextView tvProjectSelection;

  @NonNull
  public final CustomTextView tvSortMethod;

  @NonNull
  public final CustomTextView tvTaskNotification;

  @NonNull
  public final CustomTextView tvTimeZone;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUserName;

  @NonNull
  public final CustomTextView tvVehicle;

  /**
   * Private so that no caller can supply a partial set of views; bind is the only caller in this
   * class. The parameters are in the same order as the arguments bind passes, and many share a
   * type, so two neighbours of the same type swapped here or there would still compile but bind
   * each field to the wrong view.
   */
  private ActiivityUserSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CustomHTMLViewer chSignature, @NonNull CustomLanguageCheckBox checkEmail,
      @NonNull CustomLanguageCheckBox checkPush, @NonNull CustomLanguageCheckBox checkSMS,
      @NonNull CustomEditText etExt, @NonNull TablayoutBinding inBottomOption,
      @NonNull HeaderToolbarBinding inToolbar, @NonNull AppCompatImageView ivAddSign,
      @NonNull AppCompatImageView ivCell, @NonNull AppCompatImageView ivEmail,
      @NonNull AppCompatImageView ivPhone, @NonNull AppCompatImageView ivProfilePlus,
      @NonNull LinearMaskEditTextView letCell, @NonNull LinearEditTextView letDefaultExpense,
      @NonNull LinearEditTextView letDefaultVehicle, @NonNull LinearEmailEditTextView letEmail,
      @NonNull LinearEditTextView letFirstName, @NonNull LinearEditTextView letLanguage,
      @NonNull LinearEditTextView letLastName, @NonNull LinearMaskEditTextView letPhone,
      @NonNull LinearEditTextView letPostalCode, @NonNull LinearEditTextView letSortMetod,
      @NonNull LinearEditTextView letTimeZone, @NonNull LinearEditTextView letTitle,
      @NonNull LinearEditTextView letUserName, @NonNull LinearLayout llCell,
      @NonNull LinearLayout llDetailPreview, @NonNull LinearLayout llDetails,
      @NonNull LinearLayout llDetailsEdit, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout llPref, @NonNull LinearLayout llPrefEdit,
      @NonNull LinearLayout llPrefPreview, @NonNull LinearLayout llWedget,
      @NonNull RecyclerView menuListView, @NonNull RecyclerView menuListViewStatic,
      @NonNull NestedScrollView nsDetails, @NonNull NestedScrollView nsPref,
      @NonNull CircleImageView profilePic, @NonNull ProgressBar progressBar,
      @NonNull CustomLanguageRadioButton rbCompanyName,
      @NonNull CustomLanguageRadioButton rbDefaultProject,
      @NonNull CustomLanguageRadioButton rbFirst, @NonNull CustomLanguageRadioButton rbFirstName,
      @NonNull CustomLanguageRadioButton rbLastFirstName,
      @NonNull CustomLanguageRadioButton rbLastName,
      @NonNull CustomLanguageRadioButton rbProjectSelection,
      @NonNull CustomLanguageRadioButton rbSecond, @NonNull CustomLanguageRadioButton rbShowCell,
      @NonNull CustomLanguageRadioButton rbShowCellOption,
      @NonNull CustomLanguageRadioButton rbShowPhone,
      @NonNull CustomLanguageRadioButton rbShowPhoneOption,
      @NonNull CustomLanguageRadioButton rbThird, @NonNull RadioGroup rgPhoneSortMethod,
      @NonNull RadioGroup rgProjectSelection, @NonNull RadioGroup rgSortMethod,
      @NonNull RelativeLayout rlProfilePic, @NonNull CustomTextView tvCell,
      @NonNull LanguageTextView tvChangePassword, @NonNull CustomTextView tvContactSort,
      @NonNull CustomTextView tvEmail, @NonNull CustomTextView tvExpense,
      @NonNull CustomTextView tvFirstName, @NonNull CustomTextView tvHardBounce,
      @NonNull LanguageTextView tvLabelWeatherCode, @NonNull CustomTextView tvLanguage,
      @NonNull CustomTextView tvLastName, @NonNull LanguageTextView tvNoAccessMsg,
      @NonNull CustomTextView tvPhone, @NonNull CustomTextView tvPhoneCall,
      @NonNull CustomTextView tvPostalCode, @NonNull CustomTextView tvProjectSelection,
      @NonNull CustomTextView tvSortMethod, @NonNull CustomTextView tvTaskNotification,
      @NonNull CustomTextView tvTimeZone, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvUserName, @NonNull CustomTextView tvVehicle) {
    // Plain field assignments with no checks; the non-null guarantee comes entirely from bind
    // having returned early otherwise.
    this.rootView = rootView;
    this.chSignature = chSignature;
    this.checkEmail = checkEmail;
    this.checkPush = checkPush;
    this.checkSMS = checkSMS;
    this.etExt = etExt;
    // The two nested bindings are stored as objects, so their views stay reachable through this
    // instance without a second lookup.
    this.inBottomOption = inBottomOption;
    this.inToolbar = inToolbar;
    this.ivAddSign = ivAddSign;
    this.ivCell = ivCell;
    this.ivEmail = ivEmail;
    this.ivPhone = ivPhone;
    this.ivProfilePlus = ivProfilePlus;
    this.letCell = letCell;
    this.letDefaultExpense = letDefaultExpense;
    this.letDefaultVehicle = letDefaultVehicle;
    this.letEmail = letEmail;
    this.letFirstName = letFirstName;
    this.letLanguage = letLanguage;
    this.letLastName = letLastName;
    this.letPhone = letPhone;
    this.letPostalCode = letPostalCode;
    this.letSortMetod = letSortMetod;
    this.letTimeZone = letTimeZone;
    this.letTitle = letTitle;
    this.letUserName = letUserName;
    this.llCell = llCell;
    this.llDetailPreview = llDetailPreview;
    this.llDetails = llDetails;
    this.llDetailsEdit = llDetailsEdit;
    this.llEmail = llEmail;
    this.llPhone = llPhone;
    this.llPref = llPref;
    this.llPrefEdit = llPrefEdit;
    this.llPrefPreview = llPrefPreview;
    this.llWedget = llWedget;
    this.menuListView = menuListView;
    this.menuListViewStatic = menuListViewStatic;
    this.nsDetails = nsDetails;
    this.nsPref = nsPref;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
    this.rbCompanyName = rbCompanyName;
    this.rbDefaultProject = rbDefaultProject;
    this.rbFirst = rbFirst;
    this.rbFirstName = rbFirstName;
    this.rbLastFirstName = rbLastFirstName;
    this.rbLastName = rbLastName;
    this.rbProjectSelection = rbProjectSelection;
    this.rbSecond = rbSecond;
    this.rbShowCell = rbShowCell;
    this.rbShowCellOption = rbShowCellOption;
    this.rbShowPhone = rbShowPhone;
    this.rbShowPhoneOption = rbShowPhoneOption;
    this.rbThird = rbThird;
    this.rgPhoneSortMethod = rgPhoneSortMethod;
    this.rgProjectSelection = rgProjectSelection;
    this.rgSortMethod = rgSortMethod;
    this.rlProfilePic = rlProfilePic;
    this.tvCell = tvCell;
    this.tvChangePassword = tvChangePassword;
    this.tvContactSort = tvContactSort;
    this.tvEmail = tvEmail;
    this.tvExpense = tvExpense;
    this.tvFirstName = tvFirstName;
    this.tvHardBounce = tvHardBounce;
    this.tvLabelWeatherCode = tvLabelWeatherCode;
    this.tvLanguage = tvLanguage;
    this.tvLastName = tvLastName;
    this.tvNoAccessMsg = tvNoAccessMsg;
    this.tvPhone = tvPhone;
    this.tvPhoneCall = tvPhoneCall;
    this.tvPostalCode = tvPostalCode;
    this.tvProjectSelection = tvProjectSelection;
    this.tvSortMethod = tvSortMethod;
    this.tvTaskNotification = tvTaskNotification;
    this.tvTimeZone = tvTimeZone;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.tvVehicle = tvVehicle;
  }

  /**
   * Narrows the return type from the View declared by the ViewBinding interface to LinearLayout,
   * which lets callers use the root's LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for a tree with no parent: it forwards null and false, so the result is
   * detached and the caller must add getRoot to a container or set it as content. With no parent
   * the inflater has no container to build LayoutParams for the root from.
   */
  @NonNull
  public static ActiivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false here is what keeps the three-argument form from reaching parent.addView with a
    // null parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally adds it to parent. Precondition: if attachToParent is true,
   * parent must not be null, because the code calls addView on it directly.
   */
  @NonNull
  public static ActiivityUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With
    // attachToRoot true, LayoutInflater.inflate returns the parent rather than the new layout
    // root, and bind would then search the wrong tree and cast the parent to LinearLayout;
    // attaching by hand afterwards keeps root pointing at the layout's own top view.
    View root = inflater.inflate(R.layout.actiivity_user_setting, parent, false);
    // Attaching happens before bind, so if bind then throws for a missing view, the partly built
    // tree has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups and the null checks are delegated to bind, so inflate adds no checking of its
    // own.
    return bind(root);
  }

  /**
   * Binds to a tree that was inflated elsewhere, for example by an activity or an adapter. It
   * works in one pass: each required id is looked up under rootView in a fixed order, the first
   * null jumps straight to the error path, and a full set ends in the constructor call. rootView
   * must be a LinearLayout, because the constructor call casts it and any other type would raise
   * ClassCastException there rather than the missing-view error.
   */
  @NonNull
  public static ActiivityUserSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The labeled block gives a single exit for every failure: each break leaves the block and
    // falls through to the throw at the end, while the success path returns from inside the block,
    // so the code after it runs only when some view is missing.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing. If both
      // ch_signature and tv_vehicle are absent, the first check breaks out with id set to
      // R.id.ch_signature, and tv_vehicle is never looked at.
      id = R.id.ch_signature;
      // findViewById searches rootView and all of its descendants, and the result is cast to the
      // declared type on assignment; a view that has this id but a different class fails with
      // ClassCastException here instead of taking the missing-view path.
      CustomHTMLViewer chSignature = rootView.findViewById(id);
      if (chSignature == null) {
        break missingId;
      }

      // Ids mix snake_case (ch_signature) and camelCase (checkEmail) as they are spelled in the
      // layout, while the field names are always camelCase, so renaming an id in the layout means
      // changing the R.id reference here to match.
      id = R.id.checkEmail;
      CustomLanguageCheckBox checkEmail = rootView.findViewById(id);
      if (checkEmail == null) {
        break missingId;
      }

      id = R.id.checkPush;
      CustomLanguageCheckBox checkPush = rootView.findViewById(id);
      if (checkPush == null) {
        break missingId;
      }

      id = R.id.checkSMS;
      CustomLanguageCheckBox checkSMS = rootView.findViewById(id);
      if (checkSMS == null) {
        break missingId;
      }

      id = R.id.et_ext;
      CustomEditText etExt = rootView.findViewById(id);
      if (etExt == null) {
        break missingId;
      }

      id = R.id.in_bottom_option;
      // An included layout is found by the id on its include tag and kept as a plain View, because
      // its concrete class is not needed here; only the null check is applied before it is
      // wrapped.
      View inBottomOption = rootView.findViewById(id);
      if (inBottomOption == null) {
        break missingId;
      }
      // The included view is handed to TablayoutBinding.bind, and the constructor receives that
      // binding object instead of the raw view.
      TablayoutBinding binding_inBottomOption = TablayoutBinding.bind(inBottomOption);

      id = R.id.in_toolbar;
      View inToolbar = rootView.findViewById(id);
      if (inToolbar == null) {
        break missingId;
      }
      // Same pattern as the bottom option: only the binding built from the included toolbar view
      // is kept, not the view itself.
      HeaderToolbarBinding binding_inToolbar = HeaderToolbarBinding.bind(inToolbar);

      id = R.id.iv_add_sign;
      AppCompatImageView ivAddSign = rootView.findViewById(id);
      if (ivAddSign == null) {
        break missingId;
      }

      id = R.id.iv_cell;
      AppCompatImageView ivCell = rootView.findViewById(id);
      if (ivCell == null) {
        break missingId;
      }

      id = R.id.iv_email;
      AppCompatImageView ivEmail = rootView.findViewById(id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      AppCompatImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_profile_plus;
      AppCompatImageView ivProfilePlus = rootView.findViewById(id);
      if (ivProfilePlus == null) {
        break missingId;
      }

      // The cell and phone fields use LinearMaskEditTextView while most other let fields use
      // LinearEditTextView, so each type here must match the class used in the layout or the cast
      // on assignment fails.
      id = R.id.let_cell;
      LinearMaskEditTextView letCell = rootView.findViewById(id);
      if (letCell == null) {
        break missingId;
      }

      id = R.id.let_default_expense;
      LinearEditTextView letDefaultExpense = rootView.findViewById(id);
      if (letDefaultExpense == null) {
        break missingId;
      }

      id = R.id.let_default_vehicle;
      LinearEditTextView letDefaultVehicle = rootView.findViewById(id);
      if (letDefaultVehicle == null) {
        break missingId;
      }

      id = R.id.let_email;
      LinearEmailEditTextView letEmail = rootView.findViewById(id);
      if (letEmail == null) {
        break missingId;
      }

      id = R.id.let_first_name;
      LinearEditTextView letFirstName = rootView.findViewById(id);
      if (letFirstName == null) {
        break missingId;
      }

      id = R.id.let_language;
      LinearEditTextView letLanguage = rootView.findViewById(id);
      if (letLanguage == null) {
        break missingId;
      }

      id = R.id.let_last_name;
      LinearEditTextView letLastName = rootView.findViewById(id);
      if (letLastName == null) {
        break missingId;
      }

      id = R.id.let_phone;
      LinearMaskEditTextView letPhone = rootView.findViewById(id);
      if (letPhone == null) {
        break missingId;
      }

      id = R.id.let_postal_code;
      LinearEditTextView letPostalCode = rootView.findViewById(id);
      if (letPostalCode == null) {
        break missingId;
      }

      id = R.id.let_sortMetod;
      LinearEditTextView letSortMetod = rootView.findViewById(id);
      if (letSortMetod == null) {
        break missingId;
      }

      id = R.id.let_time_zone;
      LinearEditTextView letTimeZone = rootView.findViewById(id);
      if (letTimeZone == null) {
        break missingId;
      }

      id = R.id.let_title;
      LinearEditTextView letTitle = rootView.findViewById(id);
      if (letTitle == null) {
        break missingId;
      }

      id = R.id.let_user_name;
      LinearEditTextView letUserName = rootView.findViewById(id);
      if (letUserName == null) {
        break missingId;
      }

      // From here the container layouts are looked up; each is required in the same way as the
      // input views, so a layout variant that drops any of them cannot be bound by this class.
      id = R.id.ll_cell;
      LinearLayout llCell = rootView.findViewById(id);
      if (llCell == null) {
        break missingId;
      }

      id = R.id.ll_detail_preview;
      LinearLayout llDetailPreview = rootView.findViewById(id);
      if (llDetailPreview == null) {
        break missingId;
      }

      id = R.id.ll_details;
      LinearLayout llDetails = rootView.findViewById(id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.ll_details_edit;
      LinearLayout llDetailsEdit = rootView.findViewById(id);
      if (llDetailsEdit == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_pref;
      LinearLayout llPref = rootView.findViewById(id);
      if (llPref == null) {
        break missingId;
      }

      id = R.id.ll_pref_edit;
      LinearLayout llPrefEdit = rootView.findViewById(id);
      if (llPrefEdit == null) {
        break missingId;
      }

      id = R.id.ll_pref_preview;
      LinearLayout llPrefPreview = rootView.findViewById(id);
      if (llPrefPreview == null) {
        break missingId;
      }

      id = R.id.ll_wedget;
      LinearLayout llWedget = rootView.findViewById(id);
      if (llWedget == null) {
        break missingId;
      }

      // The two RecyclerViews are only found here; no adapter or layout manager is attached, so
      // the caller has to set both before either list shows any rows.
      id = R.id.menuListView;
      RecyclerView menuListView = rootView.findViewById(id);
      if (menuListView == null) {
        break missingId;
      }

      id = R.id.menuListViewStatic;
      RecyclerView menuListViewStatic = rootView.findViewById(id);
      if (menuListViewStatic == null) {
        break missingId;
      }

      // Both scroll containers are required lookups even though they may hold views found above,
      // because findViewById searches the whole tree regardless of nesting.
      id = R.id.ns_details;
      NestedScrollView nsDetails = rootView.findViewById(id);
      if (nsDetails == null) {
        break missingId;
      }

      id = R.id.ns_pref;
      NestedScrollView nsPref = rootView.findViewById(id);
      if (nsPref == null) {
        break missingId;
      }

      id = R.id.profilePic;
      CircleImageView profilePic = rootView.findViewById(id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The radio buttons are looked up one at a time and are not tied to the RadioGroup fields
      // found after them; which group each button belongs to is decided by the layout, not by this
      // method.
      id = R.id.rbCompanyName;
      CustomLanguageRadioButton rbCompanyName = rootView.findViewById(id);
      if (rbCompanyName == null) {
        break missingId;
      }

      id = R.id.rb_default_project;
      CustomLanguageRadioButton rbDefaultProject = rootView.findViewById(id);
      if (rbDefaultProject == null) {
        break missingId;
      }

      id = R.id.rbFirst;
      CustomLanguageRadioButton rbFirst = rootView.findViewById(id);
      if (rbFirst == null) {
        break missingId;
      }

      id = R.id.rbFirstName;
      CustomLanguageRadioButton rbFirstName = rootView.findViewById(id);
      if (rbFirstName == null) {
        break missingId;
      }

      id = R.id.rbLastFirstName;
      CustomLanguageRadioButton rbLastFirstName = rootView.findViewById(id);
      if (rbLastFirstName == null) {
        break missingId;
      }

      id = R.id.rbLastName;
      CustomLanguageRadioButton rbLastName = rootView.findViewById(id);
      if (rbLastName == null) {
        break missingId;
      }

      id = R.id.rb_project_selection;
      CustomLanguageRadioButton rbProjectSelection = rootView.findViewById(id);
      if (rbProjectSelection == null) {
        break missingId;
      }

      id = R.id.rbSecond;
      CustomLanguageRadioButton rbSecond = rootView.findViewById(id);
      if (rbSecond == null) {
        break missingId;
      }

      id = R.id.rbShowCell;
      CustomLanguageRadioButton rbShowCell = rootView.findViewById(id);
      if (rbShowCell == null) {
        break missingId;
      }

      id = R.id.rbShowCellOption;
      CustomLanguageRadioButton rbShowCellOption = rootView.findViewById(id);
      if (rbShowCellOption == null) {
        break missingId;
      }

      id = R.id.rbShowPhone;
      CustomLanguageRadioButton rbShowPhone = rootView.findViewById(id);
      if (rbShowPhone == null) {
        break missingId;
      }

      id = R.id.rbShowPhoneOption;
      CustomLanguageRadioButton rbShowPhoneOption = rootView.findViewById(id);
      if (rbShowPhoneOption == null) {
        break missingId;
      }

      id = R.id.rbThird;
      CustomLanguageRadioButton rbThird = rootView.findViewById(id);
      if (rbThird == null) {
        break missingId;
      }

      // The three RadioGroups come after their buttons in lookup order, which only matters for
      // which id is named when several are missing.
      id = R.id.rgPhoneSortMethod;
      RadioGroup rgPhoneSortMethod = rootView.findViewById(id);
      if (rgPhoneSortMethod == null) {
        break missingId;
      }

      id = R.id.rgProjectSelection;
      RadioGroup rgProjectSelection = rootView.findViewById(id);
      if (rgProjectSelection == null) {
        break missingId;
      }

      id = R.id.rgSortMethod;
      RadioGroup rgSortMethod = rootView.findViewById(id);
      if (rgSortMethod == null) {
        break missingId;
      }

      id = R.id.rl_profile_pic;
      RelativeLayout rlProfilePic = rootView.findViewById(id);
      if (rlProfilePic == null) {
        break missingId;
      }

      // The text views mix CustomTextView and LanguageTextView; as with the other fields, each
      // declared type has to match the layout's class for the assignment cast to succeed.
      id = R.id.tv_cell;
      CustomTextView tvCell = rootView.findViewById(id);
      if (tvCell == null) {
        break missingId;
      }

      id = R.id.tv_change_password;
      LanguageTextView tvChangePassword = rootView.findViewById(id);
      if (tvChangePassword == null) {
        break missingId;
      }

      id = R.id.tvContactSort;
      CustomTextView tvContactSort = rootView.findViewById(id);
      if (tvContactSort == null) {
        break missingId;
      }

      id = R.id.tv_email;
      CustomTextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_expense;
      CustomTextView tvExpense = rootView.findViewById(id);
      if (tvExpense == null) {
        break missingId;
      }

      id = R.id.tv_first_name;
      CustomTextView tvFirstName = rootView.findViewById(id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tv_hard_bounce;
      CustomTextView tvHardBounce = rootView.findViewById(id);
      if (tvHardBounce == null) {
        break missingId;
      }

      id = R.id.tv_label_weather_code;
      LanguageTextView tvLabelWeatherCode = rootView.findViewById(id);
      if (tvLabelWeatherCode == null) {
        break missingId;
      }

      id = R.id.tv_language;
      CustomTextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_last_name;
      CustomTextView tvLastName = rootView.findViewById(id);
      if (tvLastName == null) {
        break missingId;
      }

      id = R.id.tv_no_access_msg;
      LanguageTextView tvNoAccessMsg = rootView.findViewById(id);
      if (tvNoAccessMsg == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      CustomTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPhoneCall;
      CustomTextView tvPhoneCall = rootView.findViewById(id);
      if (tvPhoneCall == null) {
        break missingId;
      }

      id = R.id.tv_postal_code;
      CustomTextView tvPostalCode = rootView.findViewById(id);
      if (tvPostalCode == null) {
        break missingId;
      }

      id = R.id.tvProjectSelection;
      CustomTextView tvProjectSelection = rootView.findViewById(id);
      if (tvProjectSelection == null) {
        break missingId;
      }

      id = R.id.tv_sort_method;
      CustomTextView tvSortMethod = rootView.findViewById(id);
      if (tvSortMethod == null) {
        break missingId;
      }

      id = R.id.tvTaskNotification;
      CustomTextView tvTaskNotification = rootView.findViewById(id);
      if (tvTaskNotification == null) {
        break missingId;
      }

      id = R.id.tv_time_zone;
      CustomTextView tvTimeZone = rootView.findViewById(id);
      if (tvTimeZone == null) {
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

      // This is the last lookup; reaching the line after its check means every required id was
      // present.
      id = R.id.tv_vehicle;
      CustomTextView tvVehicle = rootView.findViewById(id);
      if (tvVehicle == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check on rootView itself; its id is never looked up.
      // The argument order must track the constructor's parameter order exactly, since adjacent
      // arguments such as rbFirst and rbSecond share a type and a swap would compile silently.
      return new ActiivityUserSettingBinding((LinearLayout) rootView, chSignature, checkEmail,
          checkPush, checkSMS, etExt, binding_inBottomOption, binding_inToolbar, ivAddSign, ivCell,
          ivEmail, ivPhone, ivProfilePlus, letCell, letDefaultExpense, letDefaultVehicle, letEmail,
          letFirstName, letLanguage, letLastName, letPhone, letPostalCode, letSortMetod,
          letTimeZone, letTitle, letUserName, llCell, llDetailPreview, llDetails, llDetailsEdit,
          llEmail, llPhone, llPref, llPrefEdit, llPrefPreview, llWedget, menuListView,
          menuListViewStatic, nsDetails, nsPref, profilePic, progressBar, rbCompanyName,
          rbDefaultProject, rbFirst, rbFirstName, rbLastFirstName, rbLastName, rbProjectSelection,
          rbSecond, rbShowCell, rbShowCellOption, rbShowPhone, rbShowPhoneOption, rbThird,
          rgPhoneSortMethod, rgProjectSelection, rgSortMethod, rlProfilePic, tvCell,
          tvChangePassword, tvContactSort, tvEmail, tvExpense, tvFirstName, tvHardBounce,
          tvLabelWeatherCode, tvLanguage, tvLastName, tvNoAccessMsg, tvPhone, tvPhoneCall,
          tvPostalCode, tvProjectSelection, tvSortMethod, tvTaskNotification, tvTimeZone, tvTitle,
          tvUserName, tvVehicle);
    }
    // id still holds the last value assigned before the break, which is the first missing view.
    // getResourceName turns it into a name of the form package:id/entry, for example ending in
    // id/tv_vehicle when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a null being returned, so callers of bind and
    // inflate never receive a binding with unset fields and have no null result to check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
