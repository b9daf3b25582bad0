/*
 * Binds the permit filter dialog layout to typed fields: eight required children, two of which are
 * included layouts wrapped in their own bindings. Both inflate overloads inflate the layout
 * detached, optionally add it to a parent, and then call bind. bind resolves each id in
 * declaration order and returns a fully populated instance, or throws naming the first id it could
 * not find. The result holds final references only and never exposes a partly bound state.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.FilterOptionView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ActivityPermitFilterDialogBinding implements ViewBinding {
  /**
   * The root as a LinearLayout; getRoot returns it, and bind obtains it by casting the view it is
   * given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewFilterBtnBinding inBtn;

  /**
   * A nested binding built by NewFilterStartEndDateBinding.bind from the included view, so callers
   * go through it instead of through a raw View.
   */
  @NonNull
  public final NewFilterStartEndDateBinding inDate;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FilterOptionView tfDirectory;

  @NonNull
  public final FilterOptionView tfProject;

  @NonNull
  public final FilterOptionView tfRecordStatus;

  /**
   * The only filter option here that the payment filter binding lacks; it is looked up after
   * tfRecordStatus, so it is reported only when every earlier child exists.
   */
  @NonNull
  public final FilterOptionView tfStatus;

  /**
   * Resolved from the resource id tv_title, not tvTitle; renaming either side breaks the lookup in
   * bind.
   */
  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so an instance cannot exist without every non-null child that bind checks.
   */
  private ActivityPermitFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NewFilterBtnBinding inBtn, @NonNull NewFilterStartEndDateBinding inDate,
      @NonNull AppCompatImageView ivClose, @NonNull FilterOptionView tfDirectory,
      @NonNull FilterOptionView tfProject, @NonNull FilterOptionView tfRecordStatus,
      @NonNull FilterOptionView tfStatus, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.inDate = inDate;
    this.ivClose = ivClose;
    this.tfDirectory = tfDirectory;
    this.tfProject = tfProject;
    this.tfRecordStatus = tfRecordStatus;
    this.tfStatus = tfStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermitFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must attach the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermitFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that inflate returns the layout root, which bind then searches;
    // attaching here would make it return the parent instead.
    View root = inflater.inflate(R.layout.activity_permit_filter_dialog, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermitFilterDialogBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each null check breaks out of this block, so control reaches the throw only when a lookup
    // fails, and id then names that lookup.
    missingId: {
      id = R.id.inBtn;
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      // Wrapped straight after the null check, so the inDate lookup below runs only once the
      // button include has been found and bound.
      NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);

      id = R.id.inDate;
      View inDate = ViewBindings.findChildViewById(rootView, id);
      if (inDate == null) {
        break missingId;
      }
      // The included date layout is passed to its own binding's bind, which the constructor
      // receives instead of the raw view.
      NewFilterStartEndDateBinding binding_inDate = NewFilterStartEndDateBinding.bind(inDate);

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tfDirectory;
      FilterOptionView tfDirectory = ViewBindings.findChildViewById(rootView, id);
      if (tfDirectory == null) {
        break missingId;
      }

      id = R.id.tfProject;
      FilterOptionView tfProject = ViewBindings.findChildViewById(rootView, id);
      if (tfProject == null) {
        break missingId;
      }

      id = R.id.tfRecordStatus;
      FilterOptionView tfRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfRecordStatus == null) {
        break missingId;
      }

      id = R.id.tfStatus;
      FilterOptionView tfStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The rootView cast is the last check; a root of another type fails with ClassCastException
      // after all eight lookups pass.
      return new ActivityPermitFilterDialogBinding((LinearLayout) rootView, binding_inBtn,
          binding_inDate, ivClose, tfDirectory, tfProject, tfRecordStatus, tfStatus, tvTitle);
    }
    // Builds the message from the resource name of the failed id, e.g. a missing tfStatus leaves
    // id as R.id.tfStatus, and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so that no caller ever receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
