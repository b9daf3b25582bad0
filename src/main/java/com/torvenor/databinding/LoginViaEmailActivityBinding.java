/*
 * Binds the email login layout. A LinearLayout root contains an email field and a phone field,
 * each in its own LinearLayout container, plus a title, an email prompt and ok and cancel
 * LanguageTextViews. inflate delegates to bind, which resolves all eight children by id in order
 * and throws on the first one missing. An instance therefore exists only when every view was
 * found. The fields are final and public; the root is reachable only through getRoot.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class LoginViaEmailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named after the cancelbtn id as written. Like every field here, it is assigned once in the
   * constructor and never replaced.
   */
  @NonNull
  public final LanguageTextView cancelbtn;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final CustomEditText etPhone;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LanguageTextView okbtn;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final LanguageTextView tvEnterEmail;

  private LoginViaEmailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView cancelbtn, @NonNull CustomEditText etEmail,
      @NonNull CustomEditText etPhone, @NonNull LinearLayout llEmail, @NonNull LinearLayout llPhone,
      @NonNull LanguageTextView okbtn, @NonNull LanguageTextView textTitle,
      @NonNull LanguageTextView tvEnterEmail) {
    this.rootView = rootView;
    this.cancelbtn = cancelbtn;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.llEmail = llEmail;
    this.llPhone = llPhone;
    this.okbtn = okbtn;
    this.textTitle = textTitle;
    this.tvEnterEmail = tvEnterEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginViaEmailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the inflater then ignores layout_
    // attributes on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginViaEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflation, so the returned binding always wraps the
    // inflated root rather than the parent. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.login_via_email_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginViaEmailActivityBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // findChildViewById searches the descendants of rootView, so every id here must belong to a
    // child. The labelled block lets one throw site below serve all eight checks.
    missingId: {
      id = R.id.cancelbtn;
      LanguageTextView cancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelbtn == null) {
        break missingId;
      }

      id = R.id.etEmail;
      CustomEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPhone;
      CustomEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llPhone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.okbtn;
      LanguageTextView okbtn = ViewBindings.findChildViewById(rootView, id);
      if (okbtn == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tvEnterEmail;
      LanguageTextView tvEnterEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterEmail == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException after
      // all lookups have succeeded.
      return new LoginViaEmailActivityBinding((LinearLayout) rootView, cancelbtn, etEmail, etPhone,
          llEmail, llPhone, okbtn, textTitle, tvEnterEmail);
    }
    // If only etPhone were absent, id would still hold R.id.etPhone here, and the message would
    // end with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
