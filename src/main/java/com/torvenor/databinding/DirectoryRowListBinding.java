/*
 * Holds typed references to the ten named child views of the directory_row_list layout, whose root
 * is a FrameLayout rather than the LinearLayout used by DirectoryRowBinding. inflate builds the
 * tree and passes its root to bind, which looks up every child by id in a fixed order. bind then
 * either constructs the holder or throws an exception naming the first id not found. Here divider
 * is a plain View looked up by id, not an included layout wrapped in DividerBinding.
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

public final class DirectoryRowListBinding implements ViewBinding {
  /**
   * The field is typed as FrameLayout, so bind's cast fails with ClassCastException if it is given
   * a view tree whose root is of any other class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView callBtn;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final CustomTextView companyName;

  /**
   * The field is typed only as View, so any view class carrying the divider id satisfies the
   * lookup without a cast failure.
   */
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
  public final CustomTextView userName;

  private DirectoryRowListBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView callBtn, @NonNull LinearLayout clickArea,
      @NonNull CustomTextView companyName, @NonNull View divider,
      @NonNull AppCompatImageView emailBtn, @NonNull LinearLayout llStatusColor,
      @NonNull AppCompatImageView phoneBtn, @NonNull CustomTextView textPhone,
      @NonNull CustomTextView textType, @NonNull CustomTextView userName) {
    this.rootView = rootView;
    this.callBtn = callBtn;
    this.clickArea = clickArea;
    this.companyName = companyName;
    this.divider = divider;
    this.emailBtn = emailBtn;
    this.llStatusColor = llStatusColor;
    this.phoneBtn = phoneBtn;
    this.textPhone = textPhone;
    this.textType = textType;
    this.userName = userName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoryRowListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectoryRowListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent only supplies LayoutParams during inflation. parent must be non-null
    // whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.directory_row_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectoryRowListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups run in field order, and that order decides which name appears in the message
    // when several ids are absent. For example, a layout lacking both divider and userName reports
    // divider, because divider is checked fourth and userName last.
    missingId: {
      id = R.id.callBtn;
      AppCompatImageView callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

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
      // The typed local requires the view with id ll_status_color to be a LinearLayout; only its
      // presence and class are checked.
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

      id = R.id.userName;
      CustomTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // All ten views exist at this point, so a holder is never built with some views missing.
      return new DirectoryRowListBinding((FrameLayout) rootView, callBtn, clickArea, companyName,
          divider, emailBtn, llStatusColor, phoneBtn, textPhone, textType, userName);
    }
    // Control reaches here only through a break, with id left at the value of the lookup that
    // failed; the method throws instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
