/*
 * Holds typed references to the project filter dialog's views: a close icon, a title, seven filter
 * option views and two included sub-layouts. Callers get an instance from inflate, which builds
 * the view tree and passes it to bind, or they call bind on a tree they already have. bind looks
 * up every required child by ID in a fixed order. It either returns a binding whose fields are all
 * non-null or throws on the first view it cannot find. The fields are final and set once, so the
 * binding holds no state that changes after it is created.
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

public final class ActivityProjectFilterDialogBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout, which is why bind casts the root view to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as the nested NewFilterBtnBinding rather than a raw View, so the button layout's own
   * children are reached through this field.
   */
  @NonNull
  public final NewFilterBtnBinding inBtn;

  @NonNull
  public final NewFilterStartEndDateBinding inDate;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FilterOptionView tfDirectory;

  @NonNull
  public final FilterOptionView tfProjectContacts;

  @NonNull
  public final FilterOptionView tfProjectType;

  @NonNull
  public final FilterOptionView tfProjectmanager;

  @NonNull
  public final FilterOptionView tfRecordStatus;

  @NonNull
  public final FilterOptionView tfSalesRep;

  @NonNull
  public final FilterOptionView tfStatus;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityProjectFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull NewFilterBtnBinding inBtn, @NonNull NewFilterStartEndDateBinding inDate,
      @NonNull AppCompatImageView ivClose, @NonNull FilterOptionView tfDirectory,
      @NonNull FilterOptionView tfProjectContacts, @NonNull FilterOptionView tfProjectType,
      @NonNull FilterOptionView tfProjectmanager, @NonNull FilterOptionView tfRecordStatus,
      @NonNull FilterOptionView tfSalesRep, @NonNull FilterOptionView tfStatus,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.inDate = inDate;
    this.ivClose = ivClose;
    this.tfDirectory = tfDirectory;
    this.tfProjectContacts = tfProjectContacts;
    this.tfProjectType = tfProjectType;
    this.tfProjectmanager = tfProjectmanager;
    this.tfRecordStatus = tfRecordStatus;
    this.tfSalesRep = tfSalesRep;
    this.tfStatus = tfStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProjectFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot create layout params for the root, so the root's layout_
    // attributes are dropped; use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProjectFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand afterwards, so the returned root is the
    // inflated layout itself and not the parent that the inflater would otherwise return.
    View root = inflater.inflate(R.layout.activity_project_filter_dialog, parent, false);
    // Passing true with a null parent reaches parent.addView and throws a NullPointerException, so
    // callers passing true must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach step, so if a required child is missing, the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProjectFilterDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      // Each lookup stores its resource ID in id before searching, so at a break id names exactly
      // the view that was not found; for example, if ivClose is absent, id holds R.id.ivClose and
      // the first two lookups have already succeeded.
      id = R.id.inBtn;
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      // The included layout's own bind checks its children in turn and can throw its own
      // missing-view error before the lookups below run.
      NewFilterBtnBinding binding_inBtn = NewFilterBtnBinding.bind(inBtn);

      id = R.id.inDate;
      View inDate = ViewBindings.findChildViewById(rootView, id);
      if (inDate == null) {
        break missingId;
      }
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

      id = R.id.tfProjectContacts;
      FilterOptionView tfProjectContacts = ViewBindings.findChildViewById(rootView, id);
      if (tfProjectContacts == null) {
        break missingId;
      }

      id = R.id.tfProjectType;
      FilterOptionView tfProjectType = ViewBindings.findChildViewById(rootView, id);
      if (tfProjectType == null) {
        break missingId;
      }

      id = R.id.tfProjectmanager;
      FilterOptionView tfProjectmanager = ViewBindings.findChildViewById(rootView, id);
      if (tfProjectmanager == null) {
        break missingId;
      }

      id = R.id.tfRecordStatus;
      FilterOptionView tfRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfRecordStatus == null) {
        break missingId;
      }

      id = R.id.tfSalesRep;
      FilterOptionView tfSalesRep = ViewBindings.findChildViewById(rootView, id);
      if (tfSalesRep == null) {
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

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with a ClassCastException even though every child was found.
      return new ActivityProjectFilterDialogBinding((LinearLayout) rootView, binding_inBtn,
          binding_inDate, ivClose, tfDirectory, tfProjectContacts, tfProjectType, tfProjectmanager,
          tfRecordStatus, tfSalesRep, tfStatus, tvTitle);
    }
    // Reached only through a break; the numeric ID is turned into its full resource name so the
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return of bind true on every normal
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
