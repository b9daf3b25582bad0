/*
 * Binds the filter_oppo layout, which has a nested apply/reset binding and six text input fields,
 * to typed final fields. The inflate overloads inflate the layout and pass the root to bind, and
 * bind also accepts a root inflated elsewhere. bind resolves each required child in declaration
 * order, wraps inBtn in BtnApplyResetBinding along the way, and builds the instance only after all
 * seven lookups succeed. If any lookup returns null, it throws instead, naming the resource of
 * that first missing id.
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
import com.torvenor.ui.views.TextInputFieldView;

/**
 * Built only through bind, since the constructor is private; after that the instance just mirrors
 * the bound tree.
 */
public final class FilterOppoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the included apply/reset view, created from the child with id inBtn.
   */
  @NonNull
  public final BtnApplyResetBinding inBtn;

  @NonNull
  public final TextInputFieldView tfCustomer;

  @NonNull
  public final TextInputFieldView tfProjectType;

  @NonNull
  public final TextInputFieldView tfRecordStatus;

  @NonNull
  public final TextInputFieldView tfRefSource;

  @NonNull
  public final TextInputFieldView tfScore;

  @NonNull
  public final TextInputFieldView tfStage;

  private FilterOppoLayoutBinding(@NonNull LinearLayout rootView, @NonNull BtnApplyResetBinding inBtn,
      @NonNull TextInputFieldView tfCustomer, @NonNull TextInputFieldView tfProjectType,
      @NonNull TextInputFieldView tfRecordStatus, @NonNull TextInputFieldView tfRefSource,
      @NonNull TextInputFieldView tfScore, @NonNull TextInputFieldView tfStage) {
    this.rootView = rootView;
    this.inBtn = inBtn;
    this.tfCustomer = tfCustomer;
    this.tfProjectType = tfProjectType;
    this.tfRecordStatus = tfRecordStatus;
    this.tfRefSource = tfRefSource;
    this.tfScore = tfScore;
    this.tfStage = tfStage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterOppoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; the result has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterOppoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and the false flag keeps the inflater from
    // attaching; attachToParent decides that below.
    View root = inflater.inflate(R.layout.filter_oppo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterOppoLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Seven lookups run in this order: inBtn, tfCustomer, tfProjectType, tfRecordStatus,
    // tfRefSource, tfScore, tfStage. With tfScore and tfStage both absent, only tfScore is
    // reported.
    missingId: {
      id = R.id.inBtn;
      View inBtn = ViewBindings.findChildViewById(rootView, id);
      if (inBtn == null) {
        break missingId;
      }
      // The nested binding is created here, so it exists even if one of the six later lookups
      // fails.
      BtnApplyResetBinding binding_inBtn = BtnApplyResetBinding.bind(inBtn);

      id = R.id.tfCustomer;
      TextInputFieldView tfCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tfCustomer == null) {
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

      id = R.id.tfRefSource;
      TextInputFieldView tfRefSource = ViewBindings.findChildViewById(rootView, id);
      if (tfRefSource == null) {
        break missingId;
      }

      id = R.id.tfScore;
      TextInputFieldView tfScore = ViewBindings.findChildViewById(rootView, id);
      if (tfScore == null) {
        break missingId;
      }

      id = R.id.tfStage;
      TextInputFieldView tfStage = ViewBindings.findChildViewById(rootView, id);
      if (tfStage == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to work; this is the only place that depends
      // on the root's type.
      return new FilterOppoLayoutBinding((LinearLayout) rootView, binding_inBtn, tfCustomer,
          tfProjectType, tfRecordStatus, tfRefSource, tfScore, tfStage);
    }
    // id still holds the lookup that broke out of the block, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
