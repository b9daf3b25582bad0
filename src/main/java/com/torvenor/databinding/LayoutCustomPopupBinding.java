/*
 * Binds a popup layout whose root is a LinearLayout holding a CardView, an image view, two
 * progress bars, a CustomTextView, two LanguageTextViews and a WebView. Either inflate overload
 * builds the view tree and passes it to bind. bind resolves every child by id and returns a
 * binding whose public fields point at those views. A binding object is created only after all
 * eight children are found; otherwise bind throws and no partial object is returned.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class LayoutCustomPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvMessageContainer;

  @NonNull
  public final AppCompatImageView imgAccountPaused;

  @NonNull
  public final ProgressBar prLoader;

  @NonNull
  public final ProgressBar prLoaderDelay;

  @NonNull
  public final CustomTextView tvBtn;

  @NonNull
  public final LanguageTextView txtDialogDesc;

  @NonNull
  public final LanguageTextView txtDialogTitle;

  @NonNull
  public final WebView webView;

  private LayoutCustomPopupBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvMessageContainer, @NonNull AppCompatImageView imgAccountPaused,
      @NonNull ProgressBar prLoader, @NonNull ProgressBar prLoaderDelay,
      @NonNull CustomTextView tvBtn, @NonNull LanguageTextView txtDialogDesc,
      @NonNull LanguageTextView txtDialogTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.cvMessageContainer = cvMessageContainer;
    this.imgAccountPaused = imgAccountPaused;
    this.prLoader = prLoader;
    this.prLoaderDelay = prLoaderDelay;
    this.tvBtn = tvBtn;
    this.txtDialogDesc = txtDialogDesc;
    this.txtDialogTitle = txtDialogTitle;
    this.webView = webView;
  }

  /**
   * Returns the LinearLayout that bind received, which is the same view inflate adds to the parent
   * when asked.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the view is created detached, and the caller must
    // add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attachment it would return the
    // parent instead of the layout root that bind needs. The parent is still passed so the root's
    // layout parameters are built for it. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_custom_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomPopupBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when a lookup fails and control breaks out of the
    // labeled block, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.cvMessageContainer;
      // Lookups run in a fixed order and stop at the first absent view. For example, if pr_loader
      // is absent, the card and image checks pass, the break fires there, and the remaining five
      // views are never searched.
      CardView cvMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvMessageContainer == null) {
        break missingId;
      }

      id = R.id.img_account_paused;
      AppCompatImageView imgAccountPaused = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountPaused == null) {
        break missingId;
      }

      id = R.id.pr_loader;
      ProgressBar prLoader = ViewBindings.findChildViewById(rootView, id);
      if (prLoader == null) {
        break missingId;
      }

      id = R.id.pr_loader_delay;
      ProgressBar prLoaderDelay = ViewBindings.findChildViewById(rootView, id);
      if (prLoaderDelay == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      CustomTextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.txt_dialog_desc;
      LanguageTextView txtDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogDesc == null) {
        break missingId;
      }

      id = R.id.txt_dialog_title;
      LanguageTextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. rootView must itself be a LinearLayout or
      // this cast throws ClassCastException.
      return new LayoutCustomPopupBinding((LinearLayout) rootView, cvMessageContainer,
          imgAccountPaused, prLoader, prLoaderDelay, tvBtn, txtDialogDesc, txtDialogTitle, webView);
    }
    // getResourceName turns the numeric id back into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the view by its full resource name, e.g. "Missing required view with ID:
    // com.torvenor:id/pr_loader".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
