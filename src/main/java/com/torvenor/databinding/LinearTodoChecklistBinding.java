/*
 * Binds a layout whose LinearLayout root holds a single RecyclerView, reached through
 * rvTodoChecklist. Callers get an instance from either inflate overload or from bind on an
 * existing view. bind finds that one child or throws with its resource name, so no field is ever
 * null.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class LinearTodoChecklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTodoChecklist;

  private LinearTodoChecklistBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTodoChecklist) {
    this.rootView = rootView;
    this.rvTodoChecklist = rvTodoChecklist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearTodoChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearTodoChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same scheme as elsewhere: parent supplies layout parameters only, and the root is added
    // afterwards when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.linear_todo_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearTodoChecklistBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv_todo_checklist;
      RecyclerView rvTodoChecklist = ViewBindings.findChildViewById(rootView, id);
      if (rvTodoChecklist == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new LinearTodoChecklistBinding((LinearLayout) rootView, rvTodoChecklist);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
