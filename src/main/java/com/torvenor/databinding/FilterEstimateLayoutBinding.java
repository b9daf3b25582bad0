/*
 * Binds an estimate filter form, rooted in a NestedScrollView, to a template checkbox, eight text
 * input fields and an included apply/reset button layout. inflate creates the form and passes the
 * root to bind, which resolves the views in order, wrapping the included layout's root in its own
 * binding once found. bind returns the binding only when every lookup succeeds; otherwise it
 * throws, naming the first id it could not find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.TextInputFieldView;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;

public final class FilterEstimateLayoutBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted bindings, this root is a NestedScrollView, and getRoot returns
   * that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CustomLanguageCheckBox cbTemplate;

  /**
   * A nested binding for the included button layout, giving typed access to its views through this
   * object.
   */
  @NonNull
  public final BtnApplyResetBinding inBtn;

  @NonNull
  public final TextInputFieldView tfCustomer;

  @NonNull
  public final TextInputFieldView tfEndDate;

  @NonNull
  public final TextInputFieldView tfProject;

  @NonNull
  public final TextInputFieldView tfProjectManager;

  @NonNull
  public final TextInputFieldView tfProjectType;

  @NonNull
  public final TextInputFieldView tfRecordStatus;

  @NonNull
  public final TextInputFieldView tfStartDate;

  @NonNull
  public final TextInputFieldView tfStatus;

  /**
   * Only bind calls this, after all ten lookups succeed, so each field is non-null.
   */
  private FilterEstimateLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomLanguageCheckBox cbTemplate, @NonNull BtnApplyResetBinding inBtn,
      @NonNull TextInputFieldView tfCustomer, @NonNull TextInputFieldView tfEndDate,
      @NonNull TextInputFieldView tfProject, @NonNull TextInputFieldView tfProjectManager,
      @NonNull TextInputFieldView tfProjectType, @NonNull TextInputFieldView tfRecordStatus,
      @NonNull TextInputFieldView tfStartDate, @NonNull TextInputFieldView tfStatus) {
    this.rootView = rootView;
    this.cbTemplate = cbTemplate;
    this.inBtn = inBtn;
    this.tfCustomer = tfCustomer;
    this.tfEndDate = tfEndDate;
    this.tfProject = tfProject;
    this.tfProjectManager = tfProjectManager;
    this.tfProjectType = tfProjectType;
    this.tfRecordStatus = tfRecordStatus;
    this.tfStartDate = tfStartDate;
    this.tfStatus = tfStatus;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterEstimateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterEstimateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the scroll view root that bind casts, not the
    // parent.
    View root = inflater.inflate(R.layout.filter_estimate_layout, parent, false);
    // Attaching needs a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterEstimateLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out here, leaving id set to that view and skipping construction.
    missingId: {
      id = R.id.cb_template;
      CustomLanguageCheckBox cbTemplate = ViewBindings.findChildViewById(rootView, id);
      if (cbTemplate == null) {
        break missingId;
      }

      id = R.id.inBtn;
      // The included layout's root is found as a plain View; its own binding handles its inner
      // types.
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      // Any exception from BtnApplyResetBinding.bind propagates straight out of this method, not
      // through the missing-id path below.
      BtnApplyResetBinding binding_inBtn = BtnApplyResetBinding.bind(inBtn);

      id = R.id.tfCustomer;
      TextInputFieldView tfCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tfCustomer == null) {
        break missingId;
      }

      id = R.id.tfEndDate;
      TextInputFieldView tfEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tfEndDate == null) {
        break missingId;
      }

      id = R.id.tfProject;
      TextInputFieldView tfProject = ViewBindings.findChildViewById(rootView, id);
      if (tfProject == null) {
        break missingId;
      }

      id = R.id.tfProjectManager;
      TextInputFieldView tfProjectManager = ViewBindings.findChildViewById(rootView, id);
      if (tfProjectManager == null) {
        break missingId;
      }

      id = R.id.tfProjectType;
      TextInputFieldView tfProjectType = ViewBindings.findChildViewById(rootView, id);
      if (tfProjectType == null) {
        break missingId;
      }

      id = R.id.tfRecordStatus;
      TextInputFieldView tfRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfRecordStatus == null) {
        break missingId;
      }

      id = R.id.tfStartDate;
      TextInputFieldView tfStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tfStartDate == null) {
        break missingId;
      }

      // Because lookups stop at the first null, if cb_template and tfStatus were both missing only
      // cb_template would be reported.
      id = R.id.tfStatus;
      TextInputFieldView tfStatus = ViewBindings.findChildViewById(rootView, id);
      if (tfStatus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other root type raises
      // ClassCastException.
      return new FilterEstimateLayoutBinding((NestedScrollView) rootView, cbTemplate,
          binding_inBtn, tfCustomer, tfEndDate, tfProject, tfProjectManager, tfProjectType,
          tfRecordStatus, tfStartDate, tfStatus);
    }
    // getResourceName converts the failed id into its package:type/entry name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
