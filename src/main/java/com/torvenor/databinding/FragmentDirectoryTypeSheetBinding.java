/*
 * Binds the directory-type sheet layout to typed fields: inflate loads the layout and hands its
 * root to bind, which looks up the single required list child and throws if it is absent. The root
 * is also stored as coordinatorLayout, so both fields refer to the same LinearLayoutCompat. The
 * constructor is private, so instances come only from inflate or bind.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class FragmentDirectoryTypeSheetBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final LinearLayoutCompat coordinatorLayout;

  public final RecyclerView rvDirectoryTypeList;

  private FragmentDirectoryTypeSheetBinding(LinearLayoutCompat rootView,
      LinearLayoutCompat coordinatorLayout, RecyclerView rvDirectoryTypeList) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.rvDirectoryTypeList = rvDirectoryTypeList;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static FragmentDirectoryTypeSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDirectoryTypeSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater take layout parameters from
    // parent. Attaching is a separate step below, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_directory_type_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDirectoryTypeSheetBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // No lookup is made here: the root itself is cast and reused as coordinatorLayout, so a root
      // of another type throws ClassCastException rather than the missing-view error.
      LinearLayoutCompat coordinatorLayout = (LinearLayoutCompat) rootView;

      id = R.id.rv_directory_type_list;
      RecyclerView rvDirectoryTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rvDirectoryTypeList == null) {
        break missingId;
      }

      return new FragmentDirectoryTypeSheetBinding((LinearLayoutCompat) rootView, coordinatorLayout,
          rvDirectoryTypeList);
    }
    // This line is reached only through break missingId, and id still holds the last ID tried, so
    // a missing list reports the resource name of rv_directory_type_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
