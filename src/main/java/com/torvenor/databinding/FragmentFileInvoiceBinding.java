/*
 * Binds the file-invoice layout, under a LinearLayout root, to its one required child, llFileTab.
 * inflate loads the layout and hands its root to bind, which throws if that child is missing.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class FragmentFileInvoiceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llFileTab;

  private FragmentFileInvoiceBinding(LinearLayout rootView, LinearLayout llFileTab) {
    this.rootView = rootView;
    this.llFileTab = llFileTab;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentFileInvoiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFileInvoiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root rather than parent. addView
    // then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_file_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFileInvoiceBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ll_file_tab;
      LinearLayout llFileTab = ViewBindings.findChildViewById(rootView, id);
      if (llFileTab == null) {
        break missingId;
      }

      return new FragmentFileInvoiceBinding((LinearLayout) rootView, llFileTab);
    }
    // The labeled block exits here only when llFileTab was not found, so id always names
    // ll_file_tab in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
