/*
 * Wraps the views of the login_activity layout in one object of typed, final references. inflate
 * builds the view tree from the layout and hands its root to bind. bind looks up each required
 * child by id in a fixed order and passes them all to the private constructor. Callers then reach
 * views through the public fields and reach the tree through getRoot, without further lookups. If
 * bind cannot find an id, binding stops with an exception that names that id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

/**
 * Holds one reference per view, and each field is set once in the constructor. None can be null,
 * because bind throws before it constructs anything if a lookup fails.
 */
public final class LoginActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, and the same object as loginMain, because bind passes the cast root
   * in both places.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearEditTextView byPassLogin;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final LinearLayout llAllBottomView;

  @NonNull
  public final LinearLayoutCompat llAutoLoginView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayoutCompat llLoginVia;

  @NonNull
  public final LinearLayoutCompat llLoginView;

  @NonNull
  public final Switch logInSwitch;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it and getRoot refer
   * to the same layout.
   */
  @NonNull
  public final RelativeLayout loginMain;

  @NonNull
  public final AppCompatImageView logoIcon;

  @NonNull
  public final RelativeLayout signinLayout;

  @NonNull
  public final LinearLayout signupInputLayoutName;

  @NonNull
  public final AppCompatTextView submitsignin;

  @NonNull
  public final RelativeLayout switchLayout;

  @NonNull
  public final AppCompatTextView tryFreeBtn;

  @NonNull
  public final AppCompatTextView tvLoginWithCode;

  @NonNull
  public final AppCompatTextView tvLoginWithEmail;

  @NonNull
  public final AppCompatTextView tvPrivacyPolicy;

  @NonNull
  public final AppCompatTextView txtDemoBtn;

  @NonNull
  public final AppCompatTextView txtResetPassword;

  @NonNull
  public final AppCompatEditText txtemail;

  @NonNull
  public final AppCompatEditText txtpassword;

  @NonNull
  public final LinearLayout usernameLayout;

  @NonNull
  public final AppCompatTextView viewTutorialsBtn;

  @NonNull
  public final AppCompatTextView visitLinkBtn;

  /**
   * Private, so instances come only from bind after every view has been found. It stores its
   * arguments without checks and relies on that ordering.
   */
  private LoginActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearEditTextView byPassLogin, @NonNull ImageView ivEye,
      @NonNull LinearLayout llAllBottomView, @NonNull LinearLayoutCompat llAutoLoginView,
      @NonNull LinearLayout llBottom, @NonNull LinearLayoutCompat llLoginVia,
      @NonNull LinearLayoutCompat llLoginView, @NonNull Switch logInSwitch,
      @NonNull RelativeLayout loginMain, @NonNull AppCompatImageView logoIcon,
      @NonNull RelativeLayout signinLayout, @NonNull LinearLayout signupInputLayoutName,
      @NonNull AppCompatTextView submitsignin, @NonNull RelativeLayout switchLayout,
      @NonNull AppCompatTextView tryFreeBtn, @NonNull AppCompatTextView tvLoginWithCode,
      @NonNull AppCompatTextView tvLoginWithEmail, @NonNull AppCompatTextView tvPrivacyPolicy,
      @NonNull AppCompatTextView txtDemoBtn, @NonNull AppCompatTextView txtResetPassword,
      @NonNull AppCompatEditText txtemail, @NonNull AppCompatEditText txtpassword,
      @NonNull LinearLayout usernameLayout, @NonNull AppCompatTextView viewTutorialsBtn,
      @NonNull AppCompatTextView visitLinkBtn) {
    this.rootView = rootView;
    this.byPassLogin = byPassLogin;
    this.ivEye = ivEye;
    this.llAllBottomView = llAllBottomView;
    this.llAutoLoginView = llAutoLoginView;
    this.llBottom = llBottom;
    this.llLoginVia = llLoginVia;
    this.llLoginView = llLoginView;
    this.logInSwitch = logInSwitch;
    this.loginMain = loginMain;
    this.logoIcon = logoIcon;
    this.signinLayout = signinLayout;
    this.signupInputLayoutName = signupInputLayoutName;
    this.submitsignin = submitsignin;
    this.switchLayout = switchLayout;
    this.tryFreeBtn = tryFreeBtn;
    this.tvLoginWithCode = tvLoginWithCode;
    this.tvLoginWithEmail = tvLoginWithEmail;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.txtDemoBtn = txtDemoBtn;
    this.txtResetPassword = txtResetPassword;
    this.txtemail = txtemail;
    this.txtpassword = txtpassword;
    this.usernameLayout = usernameLayout;
    this.viewTutorialsBtn = viewTutorialsBtn;
    this.visitLinkBtn = visitLinkBtn;
  }

  /**
   * Returns the RelativeLayout root that callers use as content or add to a parent; its type is
   * fixed by the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent and
   * the caller must attach getRoot itself.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never allowed to attach; parent only supplies layout params for the root. The
   * root is added by hand afterwards when attachToParent is true, before bind runs. attachToParent
   * true needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached, so a layout missing any listed id
    // fails here with an exception.
    return bind(root);
  }

  /**
   * Requires a RelativeLayout root whose subtree holds every listed id. A root of another type
   * throws ClassCastException, and a missing id throws NullPointerException.
   */
  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // The first lookup that fails breaks out with its id, which is reported below.
    int id;
    // Each step stores its id in id before searching, so the value left at a break belongs to the
    // view that was absent. Example: byPassLogin and iv_eye are found but llAllBottomView is not,
    // so the block exits with id equal to R.id.llAllBottomView and the message names that entry.
    missingId: {
      id = R.id.byPassLogin;
      // findChildViewById searches inside rootView's subtree, so a view with this id elsewhere in
      // the window is not seen.
      LinearEditTextView byPassLogin = ViewBindings.findChildViewById(rootView, id);
      if (byPassLogin == null) {
        break missingId;
      }

      id = R.id.iv_eye;
      ImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.llAllBottomView;
      LinearLayout llAllBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llAllBottomView == null) {
        break missingId;
      }

      id = R.id.llAutoLoginView;
      LinearLayoutCompat llAutoLoginView = ViewBindings.findChildViewById(rootView, id);
      if (llAutoLoginView == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llLoginVia;
      LinearLayoutCompat llLoginVia = ViewBindings.findChildViewById(rootView, id);
      if (llLoginVia == null) {
        break missingId;
      }

      id = R.id.llLoginView;
      LinearLayoutCompat llLoginView = ViewBindings.findChildViewById(rootView, id);
      if (llLoginView == null) {
        break missingId;
      }

      id = R.id.logInSwitch;
      Switch logInSwitch = ViewBindings.findChildViewById(rootView, id);
      if (logInSwitch == null) {
        break missingId;
      }

      // The root is cast rather than found by id. A root of another type throws ClassCastException
      // here, after the first eight lookups have passed, instead of the missing-id exception
      // below.
      RelativeLayout loginMain = (RelativeLayout) rootView;

      id = R.id.logo_icon;
      AppCompatImageView logoIcon = ViewBindings.findChildViewById(rootView, id);
      if (logoIcon == null) {
        break missingId;
      }

      id = R.id.signinLayout;
      RelativeLayout signinLayout = ViewBindings.findChildViewById(rootView, id);
      if (signinLayout == null) {
        break missingId;
      }

      id = R.id.signup_input_layout_name;
      LinearLayout signupInputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (signupInputLayoutName == null) {
        break missingId;
      }

      id = R.id.submitsignin;
      AppCompatTextView submitsignin = ViewBindings.findChildViewById(rootView, id);
      if (submitsignin == null) {
        break missingId;
      }

      id = R.id.switchLayout;
      RelativeLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.tryFreeBtn;
      AppCompatTextView tryFreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryFreeBtn == null) {
        break missingId;
      }

      id = R.id.tvLoginWithCode;
      AppCompatTextView tvLoginWithCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithCode == null) {
        break missingId;
      }

      id = R.id.tvLoginWithEmail;
      AppCompatTextView tvLoginWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWithEmail == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      AppCompatTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.txtDemoBtn;
      AppCompatTextView txtDemoBtn = ViewBindings.findChildViewById(rootView, id);
      if (txtDemoBtn == null) {
        break missingId;
      }

      id = R.id.txtResetPassword;
      AppCompatTextView txtResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtResetPassword == null) {
        break missingId;
      }

      id = R.id.txtemail;
      AppCompatEditText txtemail = ViewBindings.findChildViewById(rootView, id);
      if (txtemail == null) {
        break missingId;
      }

      id = R.id.txtpassword;
      AppCompatEditText txtpassword = ViewBindings.findChildViewById(rootView, id);
      if (txtpassword == null) {
        break missingId;
      }

      id = R.id.username_layout;
      LinearLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.viewTutorialsBtn;
      AppCompatTextView viewTutorialsBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewTutorialsBtn == null) {
        break missingId;
      }

      id = R.id.visitLinkBtn;
      AppCompatTextView visitLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (visitLinkBtn == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed; the root is passed twice, as rootView
      // and as loginMain.
      return new LoginActivityBinding((RelativeLayout) rootView, byPassLogin, ivEye,
          llAllBottomView, llAutoLoginView, llBottom, llLoginVia, llLoginView, logInSwitch,
          loginMain, logoIcon, signinLayout, signupInputLayoutName, submitsignin, switchLayout,
          tryFreeBtn, tvLoginWithCode, tvLoginWithEmail, tvPrivacyPolicy, txtDemoBtn,
          txtResetPassword, txtemail, txtpassword, usernameLayout, viewTutorialsBtn, visitLinkBtn);
    }
    // Reached only through a break. getResourceName turns the int id into its full name in
    // package:type/entry form, for example ending in :id/iv_eye, so the message shows which layout
    // id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers catching by type must expect that
    // class rather than an inflation error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
