/*
 * Gives typed access to the ten child views of the estimate_pdf_view layout, whose root is a
 * RelativeLayout. inflate builds the view tree from the layout and hands its root to bind. bind
 * looks up each child by id and calls the private constructor only if all ten exist, so every
 * field of a returned instance holds a view.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class EstimatePdfViewBinding implements ViewBinding {
  /**
   * Holds the object bind received, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final CustomLanguageCheckBox cbCoverSheet;

  @NonNull
  public final LinearLayout layoutCust;

  @NonNull
  public final LinearLayout layoutOrg;

  @NonNull
  public final ListView lstCustm;

  @NonNull
  public final ListView lstOrg;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Private, so bind is the only caller and its null checks always run first; the constructor only
   * stores the references.
   */
  private EstimatePdfViewBinding(@NonNull RelativeLayout rootView, @NonNull LanguageTextView SaveBtn,
      @NonNull LanguageTextView cancel, @NonNull CustomLanguageCheckBox cbCoverSheet,
      @NonNull LinearLayout layoutCust, @NonNull LinearLayout layoutOrg, @NonNull ListView lstCustm,
      @NonNull ListView lstOrg, @NonNull NestedScrollView scrollview,
      @NonNull LanguageTextView textTitle, @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.cbCoverSheet = cbCoverSheet;
    this.layoutCust = layoutCust;
    this.layoutOrg = layoutOrg;
    this.lstCustm = lstCustm;
    this.lstOrg = lstOrg;
    this.scrollview = scrollview;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EstimatePdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container;
    // the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimatePdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent only supplies the root's layout
    // params. Attaching is done by hand below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.estimate_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstimatePdfViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and breaks out of this
    // block, id still names the view that was missing. Lookups run in a fixed order, and the first
    // missing view ends the search.
    missingId: {
      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cb_cover_sheet;
      CustomLanguageCheckBox cbCoverSheet = ViewBindings.findChildViewById(rootView, id);
      if (cbCoverSheet == null) {
        break missingId;
      }

      id = R.id.layoutCust;
      LinearLayout layoutCust = ViewBindings.findChildViewById(rootView, id);
      if (layoutCust == null) {
        break missingId;
      }

      id = R.id.layoutOrg;
      LinearLayout layoutOrg = ViewBindings.findChildViewById(rootView, id);
      if (layoutOrg == null) {
        break missingId;
      }

      id = R.id.lstCustm;
      ListView lstCustm = ViewBindings.findChildViewById(rootView, id);
      if (lstCustm == null) {
        break missingId;
      }

      id = R.id.lstOrg;
      ListView lstOrg = ViewBindings.findChildViewById(rootView, id);
      if (lstOrg == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of any type other than RelativeLayout throws
      // ClassCastException here.
      return new EstimatePdfViewBinding((RelativeLayout) rootView, SaveBtn, cancel, cbCoverSheet,
          layoutCust, layoutOrg, lstCustm, lstOrg, scrollview, textTitle, topLayout);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // message; for example, a missing cancel view is reported by a name ending in id/cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
