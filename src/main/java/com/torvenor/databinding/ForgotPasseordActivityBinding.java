/*
 * Binds the forgot_passeord_activity resource, whose LinearLayout root contains a RelativeLayout
 * toolbar, a NestedScrollView, several CustomTextView labels and one CustomEditText for the user
 * name. inflate builds the tree, and bind resolves all eight children by ID. An instance exists
 * only when each child was found; otherwise a NullPointerException names the first missing ID.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ForgotPasseordActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final CustomEditText editUserName;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final CustomTextView star;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final CustomTextView txtFOrgotPassword;

  @NonNull
  public final CustomTextView txtSignin;

  @NonNull
  public final CustomTextView uppertitle;

  private ForgotPasseordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView cancel, @NonNull CustomEditText editUserName,
      @NonNull NestedScrollView scrollview, @NonNull CustomTextView star,
      @NonNull RelativeLayout toolbar, @NonNull CustomTextView txtFOrgotPassword,
      @NonNull CustomTextView txtSignin, @NonNull CustomTextView uppertitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.editUserName = editUserName;
    this.scrollview = scrollview;
    this.star = star;
    this.toolbar = toolbar;
    this.txtFOrgotPassword = txtFOrgotPassword;
    this.txtSignin = txtSignin;
    this.uppertitle = uppertitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgotPasseordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgotPasseordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout parameters. The addView below attaches
    // the view when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.forgot_passeord_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgotPasseordActivityBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in alphabetical order of field name, from cancel to uppertitle. id
    // always holds the ID being searched, so the failure path can report it.
    missingId: {
      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.editUserName;
      // Each result is assigned at its declared type, so a view with this ID of another class
      // throws ClassCastException instead of the missing-view error.
      CustomEditText editUserName = ViewBindings.findChildViewById(rootView, id);
      if (editUserName == null) {
        break missingId;
      }

      id = R.id.scrollview;
      // findChildViewById searches the root's children and their descendants, so a view nested
      // inside the toolbar or scroll view is still found.
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.star;
      CustomTextView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtFOrgotPassword;
      CustomTextView txtFOrgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtFOrgotPassword == null) {
        break missingId;
      }

      id = R.id.txtSignin;
      CustomTextView txtSignin = ViewBindings.findChildViewById(rootView, id);
      if (txtSignin == null) {
        break missingId;
      }

      id = R.id.uppertitle;
      CustomTextView uppertitle = ViewBindings.findChildViewById(rootView, id);
      if (uppertitle == null) {
        break missingId;
      }

      // All eight references are non-null here, and the cast to LinearLayout is the last step that
      // can fail.
      return new ForgotPasseordActivityBinding((LinearLayout) rootView, cancel, editUserName,
          scrollview, star, toolbar, txtFOrgotPassword, txtSignin, uppertitle);
    }
    // Example: if star is absent, cancel, editUserName and scrollview are found first, id equals
    // R.id.star, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
