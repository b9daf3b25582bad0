/*
 * Binds the vhicle_row_row layout: a LinearLayout root with a clickArea container and five
 * CustomTextViews named Name, purpose, textdate, textmileDriven and vehicleName. Both inflate
 * methods end in bind, which looks up the six children by id and builds the binding only when all
 * of them are present.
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

public final class VhicleRowRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView Name;

  /**
   * A LinearLayout found among the root's descendants, separate from the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final CustomTextView purpose;

  @NonNull
  public final CustomTextView textdate;

  @NonNull
  public final CustomTextView textmileDriven;

  @NonNull
  public final CustomTextView vehicleName;

  /**
   * Private, so every instance comes from bind with all six child views already confirmed
   * non-null.
   */
  private VhicleRowRowBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView Name,
      @NonNull LinearLayout clickArea, @NonNull CustomTextView purpose,
      @NonNull CustomTextView textdate, @NonNull CustomTextView textmileDriven,
      @NonNull CustomTextView vehicleName) {
    this.rootView = rootView;
    this.Name = Name;
    this.clickArea = clickArea;
    this.purpose = purpose;
    this.textdate = textdate;
    this.textmileDriven = textmileDriven;
    this.vehicleName = vehicleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhicleRowRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated row gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhicleRowRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params. If
    // attachToParent is true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.vhicle_row_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhicleRowRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups follow field order from Name to vehicleName. If, say, purpose is missing, id is
    // left as R.id.purpose, the loop breaks out, and textdate, textmileDriven and vehicleName are
    // never searched.
    missingId: {
      id = R.id.Name;
      CustomTextView Name = ViewBindings.findChildViewById(rootView, id);
      if (Name == null) {
        break missingId;
      }

      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.purpose;
      CustomTextView purpose = ViewBindings.findChildViewById(rootView, id);
      if (purpose == null) {
        break missingId;
      }

      id = R.id.textdate;
      CustomTextView textdate = ViewBindings.findChildViewById(rootView, id);
      if (textdate == null) {
        break missingId;
      }

      id = R.id.textmileDriven;
      CustomTextView textmileDriven = ViewBindings.findChildViewById(rootView, id);
      if (textmileDriven == null) {
        break missingId;
      }

      id = R.id.vehicleName;
      CustomTextView vehicleName = ViewBindings.findChildViewById(rootView, id);
      if (vehicleName == null) {
        break missingId;
      }

      // Casting here means the view given to bind must be a LinearLayout, or a ClassCastException
      // is thrown.
      return new VhicleRowRowBinding((LinearLayout) rootView, Name, clickArea, purpose, textdate,
          textmileDriven, vehicleName);
    }
    // Converts the failing id into its resource name, so the exception message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
