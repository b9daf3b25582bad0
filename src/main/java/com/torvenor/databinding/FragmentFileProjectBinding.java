/*
 * Wraps the file-project layout, which exposes only its LinearLayout root. inflate loads the
 * layout, and bind checks and casts that root without looking up any children.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.torvenor.R;

public final class FragmentFileProjectBinding implements ViewBinding {
  private final LinearLayout rootView;

  private FragmentFileProjectBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentFileProjectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFileProjectBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_file_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFileProjectBinding bind(View rootView) {
    // With no child lookups, this check is the only place a null root is reported, with the
    // message rootView. A root that is not a LinearLayout throws ClassCastException on the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentFileProjectBinding((LinearLayout) rootView);
  }
}
