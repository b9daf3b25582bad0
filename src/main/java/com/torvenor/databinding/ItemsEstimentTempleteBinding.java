/*
 * Binds items_estiment_templete, a LinearLayout root that holds a nested LinearLayout, a
 * CustomTextView and a CustomLanguageCheckBox. The rowTabHomePlansSwipeLayout field aliases the
 * root rather than pointing to a child. bind resolves mainlayout, takes the root for that alias,
 * then resolves textName and txtSeationName, throwing with the first missing ID's resource name.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class ItemsEstimentTempleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainlayout;

  /**
   * Same object as rootView; it is taken from the root in bind instead of being searched for,
   * since lookups only cover descendants.
   */
  @NonNull
  public final LinearLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textName;

  @NonNull
  public final CustomLanguageCheckBox txtSeationName;

  private ItemsEstimentTempleteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainlayout, @NonNull LinearLayout rowTabHomePlansSwipeLayout,
      @NonNull CustomTextView textName, @NonNull CustomLanguageCheckBox txtSeationName) {
    this.rootView = rootView;
    this.mainlayout = mainlayout;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textName = textName;
    this.txtSeationName = txtSeationName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemsEstimentTempleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemsEstimentTempleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that the returned view is the LinearLayout root cast
    // in bind; attaching happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.items_estiment_templete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemsEstimentTempleteBinding bind(@NonNull View rootView) {
    int id;
    // Only three lookups can fail here. The root alias between them involves no search, so id
    // keeps the mainlayout value until textName is looked up.
    missingId: {
      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      // The root view itself serves as this layout.
      LinearLayout rowTabHomePlansSwipeLayout = (LinearLayout) rootView;

      id = R.id.textName;
      CustomTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.txtSeationName;
      CustomLanguageCheckBox txtSeationName = ViewBindings.findChildViewById(rootView, id);
      if (txtSeationName == null) {
        break missingId;
      }

      // The root is passed both as rootView and as rowTabHomePlansSwipeLayout. The earlier cast in
      // bind has already required it to be a LinearLayout.
      return new ItemsEstimentTempleteBinding((LinearLayout) rootView, mainlayout,
          rowTabHomePlansSwipeLayout, textName, txtSeationName);
    }
    // id holds whichever of the three searched IDs came back null, turned into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
