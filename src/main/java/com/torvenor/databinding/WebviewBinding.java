/*
 * Binds the webview layout's twelve required children, among them a PDFView, a ProgressBar, an
 * AdvancedWebView, a toolbar and several text and image views, into one object with typed,
 * non-null fields. A caller either inflates the layout through inflate, which delegates to bind,
 * or passes an existing root to bind. bind resolves the children in a fixed order and stops at the
 * first absent one, so the private constructor is reached only when all are present, and each
 * final field is set exactly once.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.github.barteksc.pdfviewer.PDFView;

import im.delight.android.webview.AdvancedWebView;

public final class WebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LanguageTextView emailpdfbtn;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final CustomTextView tvTimeCardCounter;

  @NonNull
  public final CustomTextView txtApprovalBtn;

  @NonNull
  public final CustomTextView txtSharBtn;

  @NonNull
  public final CustomTextView uppertitle;

  @NonNull
  public final View viewBlank;

  @NonNull
  public final AdvancedWebView webView1;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private WebviewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backButton,
      @NonNull LanguageTextView emailpdfbtn, @NonNull LinearLayout layoutHeader,
      @NonNull PDFView pdfView, @NonNull ProgressBar progressBar, @NonNull RelativeLayout toolbar,
      @NonNull CustomTextView tvTimeCardCounter, @NonNull CustomTextView txtApprovalBtn,
      @NonNull CustomTextView txtSharBtn, @NonNull CustomTextView uppertitle,
      @NonNull View viewBlank, @NonNull AdvancedWebView webView1) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emailpdfbtn = emailpdfbtn;
    this.layoutHeader = layoutHeader;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvTimeCardCounter = tvTimeCardCounter;
    this.txtApprovalBtn = txtApprovalBtn;
    this.txtSharBtn = txtSharBtn;
    this.uppertitle = uppertitle;
    this.viewBlank = viewBlank;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without layout params from a container and stays
    // detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; the parent, if given, only supplies layout params, and attaching is left to the
    // explicit addView.
    View root = inflater.inflate(R.layout.webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the constructor call and landing
    // on the error path below with id still set to the ID tried last.
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emailpdfbtn;
      LanguageTextView emailpdfbtn = ViewBindings.findChildViewById(rootView, id);
      if (emailpdfbtn == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTimeCardCounter;
      CustomTextView tvTimeCardCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCardCounter == null) {
        break missingId;
      }

      id = R.id.txtApprovalBtn;
      CustomTextView txtApprovalBtn = ViewBindings.findChildViewById(rootView, id);
      if (txtApprovalBtn == null) {
        break missingId;
      }

      id = R.id.txtSharBtn;
      CustomTextView txtSharBtn = ViewBindings.findChildViewById(rootView, id);
      if (txtSharBtn == null) {
        break missingId;
      }

      id = R.id.uppertitle;
      CustomTextView uppertitle = ViewBindings.findChildViewById(rootView, id);
      if (uppertitle == null) {
        break missingId;
      }

      id = R.id.viewBlank;
      // viewBlank is held as a plain View, so a view of any class under this ID passes the check.
      View viewBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewBlank == null) {
        break missingId;
      }

      id = R.id.webView1;
      AdvancedWebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // here, and only after all twelve children were found.
      return new WebviewBinding((LinearLayout) rootView, backButton, emailpdfbtn, layoutHeader,
          pdfView, progressBar, toolbar, tvTimeCardCounter, txtApprovalBtn, txtSharBtn, uppertitle,
          viewBlank, webView1);
    }
    // getResourceName turns the numeric ID into a readable name, for example one of the form
    // package:id/pdfView when that lookup failed, which is then added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
