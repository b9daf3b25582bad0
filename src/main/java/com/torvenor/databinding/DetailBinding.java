/*
 * Holds typed references to seven child views of the detail layout and to its RelativeLayout root.
 * Both inflate methods end in bind, and bind also accepts views that were inflated elsewhere. bind
 * looks up each child by id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it, so any instance it returns has every field set.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.chrisbanes.photoview.PhotoView;

public final class DetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its RelativeLayout type is checked only by the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvOpenWith;

  @NonNull
  public final LinearLayout noPreview;

  @NonNull
  public final PDFView pdfView;

  /**
   * Looked up under R.id.product_img, so the field name is that id in camel case.
   */
  @NonNull
  public final PhotoView productImg;

  @NonNull
  public final ProgressBar progressBarImage;

  @NonNull
  public final CustomTextView txtDataNotFound;

  @NonNull
  public final WebView webView1;

  private DetailBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvOpenWith,
      @NonNull LinearLayout noPreview, @NonNull PDFView pdfView, @NonNull PhotoView productImg,
      @NonNull ProgressBar progressBarImage, @NonNull CustomTextView txtDataNotFound,
      @NonNull WebView webView1) {
    this.rootView = rootView;
    this.cvOpenWith = cvOpenWith;
    this.noPreview = noPreview;
    this.pdfView = pdfView;
    this.productImg = productImg;
    this.progressBarImage = progressBarImage;
    this.txtDataNotFound = txtDataNotFound;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater builds no layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params, and the addView below
    // does any attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view; if
    // noPreview is absent, id is R.id.noPreview and the lookups for pdfView and the later views
    // never run.
    missingId: {
      id = R.id.cvOpenWith;
      CardView cvOpenWith = ViewBindings.findChildViewById(rootView, id);
      if (cvOpenWith == null) {
        break missingId;
      }

      id = R.id.noPreview;
      LinearLayout noPreview = ViewBindings.findChildViewById(rootView, id);
      if (noPreview == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.product_img;
      PhotoView productImg = ViewBindings.findChildViewById(rootView, id);
      if (productImg == null) {
        break missingId;
      }

      id = R.id.progressBar_image;
      ProgressBar progressBarImage = ViewBindings.findChildViewById(rootView, id);
      if (progressBarImage == null) {
        break missingId;
      }

      id = R.id.txtDataNotFound;
      CustomTextView txtDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNotFound == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child was found.
      return new DetailBinding((RelativeLayout) rootView, cvOpenWith, noPreview, pdfView,
          productImg, progressBarImage, txtDataNotFound, webView1);
    }
    // Reached only through a break; turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
