/*
 * Binds the estiment_templet_row layout, a LinearLayout root with a check box, a click area and a
 * ListView, to final public fields. The inflate overloads create the tree and call bind. bind
 * looks up the three children in order and throws a NullPointerException naming the first absent
 * id before any binding is built.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class EstimentTempletRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final ListView listview;

  private EstimentTempletRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull LinearLayout clickArea,
      @NonNull ListView listview) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.clickArea = clickArea;
    this.listview = listview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EstimentTempletRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the row detached; the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimentTempletRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attachToParent true requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.estiment_templet_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstimentTempletRowBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.listview;
      // The cast to ListView happens at assignment, so a view of another type under listview
      // throws ClassCastException.
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout throws ClassCastException
      // after all three lookups succeed.
      return new EstimentTempletRowBinding((LinearLayout) rootView, checkBox, clickArea, listview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
