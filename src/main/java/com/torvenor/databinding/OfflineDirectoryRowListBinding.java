/*
 * Wraps the offline_directory_row_list layout so a caller gets typed references to its ten child
 * views instead of looking each one up. Both inflate overloads build the view tree and then pass
 * it to bind. Calling bind directly on a view that is already inflated, such as a recycled row,
 * runs the same checks. bind finds every required child under the root and passes them all to the
 * private constructor, or throws if one is absent. Every field is final and set only by that
 * constructor, so a binding never changes once made.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class OfflineDirectoryRowListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final CustomTextView companyName;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView emailBtn;

  @NonNull
  public final LinearLayout llStatusColor;

  @NonNull
  public final AppCompatImageView phoneBtn;

  @NonNull
  public final CustomTextView textPhone;

  @NonNull
  public final CustomTextView textType;

  @NonNull
  public final AppCompatImageView userIcon;

  @NonNull
  public final CustomTextView userName;

  private OfflineDirectoryRowListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout clickArea, @NonNull CustomTextView companyName, @NonNull View divider,
      @NonNull AppCompatImageView emailBtn, @NonNull LinearLayout llStatusColor,
      @NonNull AppCompatImageView phoneBtn, @NonNull CustomTextView textPhone,
      @NonNull CustomTextView textType, @NonNull AppCompatImageView userIcon,
      @NonNull CustomTextView userName) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.companyName = companyName;
    this.divider = divider;
    this.emailBtn = emailBtn;
    this.llStatusColor = llStatusColor;
    this.phoneBtn = phoneBtn;
    this.textPhone = textPhone;
    this.textType = textType;
    this.userIcon = userIcon;
    this.userName = userName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineDirectoryRowListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are ignored. Use the three-argument form when the row's size must come
    // from its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineDirectoryRowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still build layout params
    // from the parent's type, while the step below does the actual add. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.offline_directory_row_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineDirectoryRowListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The lookups run in a fixed order and the first null breaks out with id still holding that
    // lookup's value. Example: if divider is absent, clickArea and companyName succeed, id becomes
    // R.id.divider, and the break skips the other seven lookups, so only divider is reported.
    missingId: {
      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.companyName;
      CustomTextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emailBtn;
      AppCompatImageView emailBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailBtn == null) {
        break missingId;
      }

      id = R.id.ll_status_color;
      LinearLayout llStatusColor = ViewBindings.findChildViewById(rootView, id);
      if (llStatusColor == null) {
        break missingId;
      }

      id = R.id.phoneBtn;
      AppCompatImageView phoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (phoneBtn == null) {
        break missingId;
      }

      id = R.id.textPhone;
      CustomTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.textType;
      CustomTextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.userIcon;
      AppCompatImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.userName;
      CustomTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views.
      return new OfflineDirectoryRowListBinding((FrameLayout) rootView, clickArea, companyName,
          divider, emailBtn, llStatusColor, phoneBtn, textPhone, textType, userIcon, userName);
    }
    // Converts the numeric id into its full resource name, in the form package:id/entry, so the
    // exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
