/*
 * Binds the checklist edit layout, exposing its RecyclerView under a LinearLayout root. inflate
 * creates the tree and calls bind, which finds rv_check_list or throws with the missing resource
 * name.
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

public final class EditCheckListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCheckList;

  private EditCheckListViewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCheckList) {
    this.rootView = rootView;
    this.rvCheckList = rvCheckList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditCheckListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditCheckListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params without attaching. Attaching happens only through
    // the addView below.
    View root = inflater.inflate(R.layout.edit_check_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditCheckListViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rv_check_list;
      // A null result means no descendant of rootView has this ID, and the break jumps past the
      // constructor to the throw.
      RecyclerView rvCheckList = ViewBindings.findChildViewById(rootView, id);
      if (rvCheckList == null) {
        break missingId;
      }

      // rootView itself must be a LinearLayout for this cast to succeed.
      return new EditCheckListViewBinding((LinearLayout) rootView, rvCheckList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
