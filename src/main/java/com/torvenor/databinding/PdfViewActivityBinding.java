/*
 * Holds direct references to the eleven child views of the pdf_view_activity layout, whose root is
 * a LinearLayout, so callers reach them as fields instead of repeated lookups. Both inflate
 * overloads build the view tree and hand it to bind. bind finds every required id under the root
 * and either builds the binding or throws, naming the first id it could not find. A binding is
 * created only after all eleven lookups succeed, so every public field is non-null from
 * construction on.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.github.barteksc.pdfviewer.PDFView;

public final class PdfViewActivityBinding implements ViewBinding {
  /**
   * The root returned by getRoot; it is the same object given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView emailpdfbtn;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * PDF renderer from the imported PDF viewer library, found under the root like the other views;
   * this class only stores the reference.
   */
  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final LanguageTextView txtApprovalBtn;

  @NonNull
  public final LanguageTextView txtSharBtn;

  @NonNull
  public final LanguageTextView uppertitle;

  @NonNull
  public final View viewBlank;

  /**
   * Private so that instances come only from bind, after each lookup has returned a view; it just
   * stores its arguments.
   */
  private PdfViewActivityBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView emailpdfbtn, @NonNull AppCompatImageView ivDownload,
      @NonNull LinearLayout layoutHeader, @NonNull PDFView pdfView, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout toolbar, @NonNull LanguageTextView txtApprovalBtn,
      @NonNull LanguageTextView txtSharBtn, @NonNull LanguageTextView uppertitle,
      @NonNull View viewBlank) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emailpdfbtn = emailpdfbtn;
    this.ivDownload = ivDownload;
    this.layoutHeader = layoutHeader;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.txtApprovalBtn = txtApprovalBtn;
    this.txtSharBtn = txtSharBtn;
    this.uppertitle = uppertitle;
    this.viewBlank = viewBlank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static PdfViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * False is always passed to the inflater so it returns the layout root rather than the parent;
   * parent only supplies layout params. The root is then added by hand when attachToParent is
   * true, which fails at addView if parent is null.
   */
  @NonNull
  public static PdfViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pdf_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in a fixed order, back_button first and viewBlank last. id is assigned
   * before each lookup, so after a break it holds the id that was missing.
   */
  @NonNull
  public static PdfViewActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.back_button;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emailpdfbtn;
      AppCompatImageView emailpdfbtn = ViewBindings.findChildViewById(rootView, id);
      if (emailpdfbtn == null) {
        break missingId;
      }

      id = R.id.iv_download;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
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

      id = R.id.txtApprovalBtn;
      LanguageTextView txtApprovalBtn = ViewBindings.findChildViewById(rootView, id);
      if (txtApprovalBtn == null) {
        break missingId;
      }

      id = R.id.txtSharBtn;
      LanguageTextView txtSharBtn = ViewBindings.findChildViewById(rootView, id);
      if (txtSharBtn == null) {
        break missingId;
      }

      id = R.id.uppertitle;
      LanguageTextView uppertitle = ViewBindings.findChildViewById(rootView, id);
      if (uppertitle == null) {
        break missingId;
      }

      id = R.id.viewBlank;
      View viewBlank = ViewBindings.findChildViewById(rootView, id);
      if (viewBlank == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new PdfViewActivityBinding((LinearLayout) rootView, backButton, emailpdfbtn,
          ivDownload, layoutHeader, pdfView, progressBar, toolbar, txtApprovalBtn, txtSharBtn,
          uppertitle, viewBlank);
    }
    // Turns the numeric id into its resource name, in package:id/entry form, so the message names
    // the view. If both back_button and pdfView are missing, only back_button is reported because
    // it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
