/*
 * Binds emp_incident_table_view: a LinearLayout root with three image views, a LinearLayout
 * container, a RecyclerView and two LanguageTextView children, all required. Both inflate
 * overloads end in bind. bind checks the seven ids in declaration order and constructs the object
 * only when each lookup returns a view. Otherwise it throws with the first absent id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class EmpIncidentTableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * ivNew and ivNew2 are looked up under distinct ids and both are required, so the layout must
   * contain both.
   */
  @NonNull
  public final AppCompatImageView ivNew;

  @NonNull
  public final AppCompatImageView ivNew2;

  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final RecyclerView rvTableData;

  @NonNull
  public final LanguageTextView tvLabel;

  @NonNull
  public final LanguageTextView txtNoData;

  private EmpIncidentTableViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivNew,
      @NonNull AppCompatImageView ivNew2, @NonNull LinearLayout llData,
      @NonNull RecyclerView rvTableData, @NonNull LanguageTextView tvLabel,
      @NonNull LanguageTextView txtNoData) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivNew = ivNew;
    this.ivNew2 = ivNew2;
    this.llData = llData;
    this.rvTableData = rvTableData;
    this.tvLabel = tvLabel;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmpIncidentTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmpIncidentTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.emp_incident_table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmpIncidentTableViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Each lookup searches rootView's descendants. The order decides which id is reported when
      // several are absent.
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivNew;
      AppCompatImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.ivNew2;
      AppCompatImageView ivNew2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNew2 == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.rv_table_data;
      RecyclerView rvTableData = ViewBindings.findChildViewById(rootView, id);
      if (rvTableData == null) {
        break missingId;
      }

      id = R.id.tv_label;
      LanguageTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      LanguageTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      // Several parameters share a type: three AppCompatImageView and two LanguageTextView.
      // Swapping arguments here would still compile but bind the wrong views, so the order must
      // match the constructor.
      return new EmpIncidentTableViewBinding((LinearLayout) rootView, ivArrow, ivNew, ivNew2, llData,
          rvTableData, tvLabel, txtNoData);
    }
    // Only reached by a break. The integer id becomes a resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
