/*
 * Binds the emp_incident_item layout, whose LinearLayout root carries three required
 * CustomTextView children. The inflate overloads create the view and pass it to bind. bind finds
 * the children in field order and throws, naming the first absent id, if any lookup returns null.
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

public final class EmpIncidentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, not a separate child, so it always refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView tvId;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvType;

  private EmpIncidentItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mainlayout,
      @NonNull CustomTextView tvId, @NonNull CustomTextView tvStatus,
      @NonNull CustomTextView tvType) {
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
  public static EmpIncidentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmpIncidentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters. Attaching happens by hand, and with attachToParent
    // true a null parent throws at addView.
    View root = inflater.inflate(R.layout.emp_incident_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmpIncidentItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Taken by a cast rather than a lookup, so this step never breaks out of the block. It fails
      // with ClassCastException only when the root is not a LinearLayout.
      LinearLayout mainlayout = (LinearLayout) rootView;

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

      return new EmpIncidentItemBinding((LinearLayout) rootView, mainlayout, tvId, tvStatus,
          tvType);
    }
    // id holds the last lookup attempted: R.id.tv_status, for example, when tv_id was found and
    // tv_status was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
