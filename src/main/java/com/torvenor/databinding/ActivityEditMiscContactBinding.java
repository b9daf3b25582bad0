/*
 * Binds the views of the activity_edit_misc_contact layout to typed, final fields so callers can
 * reach each one without doing their own lookups. Callers either inflate the layout through one of
 * the two inflate methods or pass an already inflated root to bind, and inflate always ends in
 * bind. bind looks up all 23 child views by id in a fixed order. It builds the instance only when
 * every view is found and throws at the first one that is not. The root must be a LinearLayout,
 * and getRoot hands back that same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEmailEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.utility.CircleImageView;

public final class ActivityEditMiscContactBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot. bind casts the
   * passed root to LinearLayout, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText editPhoneExt;

  @NonNull
  public final AppCompatImageView ivProfilePlus;

  /**
   * letCell, letFax and letPhone share the LinearMaskEditTextView type, while the phone extension
   * is held on its own in editPhoneExt as a CustomEditText.
   */
  @NonNull
  public final LinearMaskEditTextView letCell;

  @NonNull
  public final LinearEditTextView letCity;

  @NonNull
  public final LinearEditTextView letCompanyName;

  @NonNull
  public final LinearEmailEditTextView letEmail;

  @NonNull
  public final LinearMaskEditTextView letFax;

  @NonNull
  public final LinearEditTextView letFirstName;

  @NonNull
  public final LinearEditTextView letLastName;

  @NonNull
  public final LinearMaskEditTextView letPhone;

  @NonNull
  public final LinearEditTextView letState;

  /**
   * Only letStreet is a LinearAddressEditTextView; letStreet2 is a plain LinearEditTextView, so
   * code that needs the address widget's API must go through letStreet.
   */
  @NonNull
  public final LinearAddressEditTextView letStreet;

  @NonNull
  public final LinearEditTextView letStreet2;

  @NonNull
  public final LinearEditTextView letTags;

  @NonNull
  public final LinearEditTextView letTitle;

  @NonNull
  public final LinearEditTextView letZip;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final MultiLineEditTextView mleServiceProvided;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final CircleImageView profilePic;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProfilePic;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before calling it.
   */
  private ActivityEditMiscContactBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText editPhoneExt, @NonNull AppCompatImageView ivProfilePlus,
      @NonNull LinearMaskEditTextView letCell, @NonNull LinearEditTextView letCity,
      @NonNull LinearEditTextView letCompanyName, @NonNull LinearEmailEditTextView letEmail,
      @NonNull LinearMaskEditTextView letFax, @NonNull LinearEditTextView letFirstName,
      @NonNull LinearEditTextView letLastName, @NonNull LinearMaskEditTextView letPhone,
      @NonNull LinearEditTextView letState, @NonNull LinearAddressEditTextView letStreet,
      @NonNull LinearEditTextView letStreet2, @NonNull LinearEditTextView letTags,
      @NonNull LinearEditTextView letTitle, @NonNull LinearEditTextView letZip,
      @NonNull LinearLayout llBottomView, @NonNull LinearLayout llCustomTab,
      @NonNull MultiLineEditTextView mleServiceProvided, @NonNull NestedScrollView nsScrollView,
      @NonNull CircleImageView profilePic, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlProfilePic) {
    this.rootView = rootView;
    this.editPhoneExt = editPhoneExt;
    this.ivProfilePlus = ivProfilePlus;
    this.letCell = letCell;
    this.letCity = letCity;
    this.letCompanyName = letCompanyName;
    this.letEmail = letEmail;
    this.letFax = letFax;
    this.letFirstName = letFirstName;
    this.letLastName = letLastName;
    this.letPhone = letPhone;
    this.letState = letState;
    this.letStreet = letStreet;
    this.letStreet2 = letStreet2;
    this.letTags = letTags;
    this.letTitle = letTitle;
    this.letZip = letZip;
    this.llBottomView = llBottomView;
    this.llCustomTab = llCustomTab;
    this.mleServiceProvided = mleServiceProvided;
    this.nsScrollView = nsScrollView;
    this.profilePic = profilePic;
    this.progressBar = progressBar;
    this.rlProfilePic = rlProfilePic;
  }

  /**
   * Returns the same root on every call: the view that inflate created, or the one passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching. Without a parent, the inflater ignores the root's
   * layout params from the XML, so the caller must supply params when adding the view anywhere.
   */
  @NonNull
  public static ActivityEditMiscContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditMiscContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params that match parent's type
    // without attaching. Attaching is done by hand below because inflating with true would return
    // parent instead of the layout's own root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_edit_misc_contact, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditMiscContactBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the first missing id is reported.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error code after the block. Each id is written to id before its lookup, so on a break id
    // still names the view that was missing. Example: if let_city is absent, the checks for
    // editPhoneExt, ivProfilePlus and letCell pass, id is R.id.let_city when the break happens,
    // and the message ends with that resource's name.
    missingId: {
      id = R.id.editPhoneExt;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the id. The result is assigned to the declared type unchecked, so a view of
      // another class under this id fails here with ClassCastException.
      CustomEditText editPhoneExt = ViewBindings.findChildViewById(rootView, id);
      if (editPhoneExt == null) {
        break missingId;
      }

      id = R.id.iv_profile_plus;
      AppCompatImageView ivProfilePlus = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePlus == null) {
        break missingId;
      }

      id = R.id.let_cell;
      LinearMaskEditTextView letCell = ViewBindings.findChildViewById(rootView, id);
      if (letCell == null) {
        break missingId;
      }

      id = R.id.let_city;
      LinearEditTextView letCity = ViewBindings.findChildViewById(rootView, id);
      if (letCity == null) {
        break missingId;
      }

      id = R.id.let_company_name;
      LinearEditTextView letCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (letCompanyName == null) {
        break missingId;
      }

      id = R.id.let_email;
      LinearEmailEditTextView letEmail = ViewBindings.findChildViewById(rootView, id);
      if (letEmail == null) {
        break missingId;
      }

      id = R.id.let_fax;
      LinearMaskEditTextView letFax = ViewBindings.findChildViewById(rootView, id);
      if (letFax == null) {
        break missingId;
      }

      id = R.id.let_first_name;
      LinearEditTextView letFirstName = ViewBindings.findChildViewById(rootView, id);
      if (letFirstName == null) {
        break missingId;
      }

      id = R.id.let_last_name;
      LinearEditTextView letLastName = ViewBindings.findChildViewById(rootView, id);
      if (letLastName == null) {
        break missingId;
      }

      id = R.id.let_phone;
      LinearMaskEditTextView letPhone = ViewBindings.findChildViewById(rootView, id);
      if (letPhone == null) {
        break missingId;
      }

      id = R.id.let_state;
      LinearEditTextView letState = ViewBindings.findChildViewById(rootView, id);
      if (letState == null) {
        break missingId;
      }

      id = R.id.let_street;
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

      id = R.id.let_zip;
      LinearEditTextView letZip = ViewBindings.findChildViewById(rootView, id);
      if (letZip == null) {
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

      id = R.id.mle_service_provided;
      MultiLineEditTextView mleServiceProvided = ViewBindings.findChildViewById(rootView, id);
      if (mleServiceProvided == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nsScrollView == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several are missing; only the
      // first one in this sequence is named.
      id = R.id.profilePic;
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

      // Reached only when all 23 lookups succeeded, so every field of the new instance is
      // non-null.
      return new ActivityEditMiscContactBinding((LinearLayout) rootView, editPhoneExt, ivProfilePlus,
          letCell, letCity, letCompanyName, letEmail, letFax, letFirstName, letLastName, letPhone,
          letState, letStreet, letStreet2, letTags, letTitle, letZip, llBottomView, llCustomTab,
          mleServiceProvided, nsScrollView, profilePic, progressBar, rlProfilePic);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. The
    // NullPointerException signals a layout that lacks a view this binding requires.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
