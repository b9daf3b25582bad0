/*
 * Binds the cust_project_item layout to its LinearLayout root and three CustomTextViews for an id,
 * a status and a type. The inflate overloads build the view tree and hand its root to bind, which
 * also accepts a root inflated elsewhere; bind checks the three text views in order and throws on
 * the first one absent. The root is reachable twice, through getRoot and through mainlayout, which
 * hold the same object.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class CustProjectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView tvId;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvType;

  private CustProjectItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainlayout, @NonNull CustomTextView tvId,
      @NonNull CustomTextView tvStatus, @NonNull CustomTextView tvType) {
    this.rootView = rootView;
    this.mainlayout = mainlayout;
    this.tvId = tvId;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustProjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustProjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cust_project_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustProjectItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The root itself is mainlayout, so it is cast rather than searched for among the children;
      // a root that is not a LinearLayout throws ClassCastException here, before any child lookup.
      LinearLayout mainlayout = (LinearLayout) rootView;

      // Lookups run in the order id, status, type; id keeps the last value tried, so a break
      // reports exactly the first missing view.
      id = R.id.tv_id;
      CustomTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_type;
      CustomTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new CustProjectItemBinding((LinearLayout) rootView, mainlayout, tvId, tvStatus,
          tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
