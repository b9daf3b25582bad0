/*
 * Binds the edit_invoice_activity layout: a LinearLayout root holding a tab strip, a view pager, a
 * bottom container and two included sub-layouts. For each include, bind finds the include's root
 * by ID and passes it to that sub-layout's own bind, so the nested holders exist before this one
 * is built. Lookups run in field order, and the first missing view ends binding with a
 * NullPointerException naming its resource ID. inflate only creates the tree and defers to bind.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomViewPager;

public final class EditInvoiceActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageTabLayout bottomTabs;

  /**
   * A nested holder for the in_common_button include, giving access to that layout's own views
   * rather than a single View.
   */
  @NonNull
  public final FieldChangeButtonBinding inCommonButton;

  @NonNull
  public final EditHeaderToolbarBinding inToolbar;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final CustomViewPager viewPager;

  private EditInvoiceActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageTabLayout bottomTabs,
      @NonNull FieldChangeButtonBinding inCommonButton,
      @NonNull EditHeaderToolbarBinding inToolbar, @NonNull LinearLayout llBottomView,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.bottomTabs = bottomTabs;
    this.inCommonButton = inCommonButton;
    this.inToolbar = inToolbar;
    this.llBottomView = llBottomView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditInvoiceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditInvoiceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the returned View as the inflated root. true would return the
    // parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.edit_invoice_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditInvoiceActivityBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.bottom_tabs;
      CustomLanguageTabLayout bottomTabs = ViewBindings.findChildViewById(rootView, id);
      if (bottomTabs == null) {
        break missingId;
      }

      id = R.id.in_common_button;
      View inCommonButton = ViewBindings.findChildViewById(rootView, id);
      if (inCommonButton == null) {
        break missingId;
      }
      FieldChangeButtonBinding binding_inCommonButton = FieldChangeButtonBinding.bind(inCommonButton);

      id = R.id.in_toolbar;
      View inToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inToolbar == null) {
        break missingId;
      }
      // EditHeaderToolbarBinding.bind checks the toolbar's own children. If one is missing it
      // throws its own exception naming that child, so the ll_bottom_view and view_pager checks
      // below are never reached.
      EditHeaderToolbarBinding binding_inToolbar = EditHeaderToolbarBinding.bind(inToolbar);

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root other than a LinearLayout throws
      // ClassCastException here, after every child was found.
      return new EditInvoiceActivityBinding((LinearLayout) rootView, bottomTabs,
          binding_inCommonButton, binding_inToolbar, llBottomView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
