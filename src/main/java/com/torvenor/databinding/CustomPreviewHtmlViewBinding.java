/*
 * Wraps the custom_preview_html_view layout. It finds six required child views by id and exposes
 * them as public final fields next to the root LinearLayout; unlike the editing layout, there is
 * no toolbar. The inflate overloads share one path: inflate detached, attach to the parent when
 * asked, then bind. bind checks the views in a fixed order and throws a NullPointerException
 * naming the first absent id, so a returned binding always has all six views.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomRichEditor;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class CustomPreviewHtmlViewBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so the layout root must be a LinearLayout or binding
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvEditorView;

  @NonNull
  public final CustomRichEditor editor;

  @NonNull
  public final AppCompatImageView ivEditHtml;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView tvHeader;

  /**
   * Only bind calls this, and only after every lookup has succeeded.
   */
  private CustomPreviewHtmlViewBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvEditorView, @NonNull CustomRichEditor editor,
      @NonNull AppCompatImageView ivEditHtml, @NonNull LinearLayout llHeader,
      @NonNull ProgressBar progressBar, @NonNull CustomTextView tvHeader) {
    this.rootView = rootView;
    this.cvEditorView = cvEditorView;
    this.editor = editor;
    this.ivEditHtml = ivEditHtml;
    this.llHeader = llHeader;
    this.progressBar = progressBar;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPreviewHtmlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPreviewHtmlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the layout's own root view. The
    // parent, if given, only supplies layout params.
    View root = inflater.inflate(R.layout.custom_preview_html_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPreviewHtmlViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if only progressBar is absent, the first four lookups pass, id becomes
    // R.id.progressBar, and the break skips the constructor.
    missingId: {
      id = R.id.cv_editorView;
      CardView cvEditorView = rootView.findViewById(R.id.cv_editorView);
      if (cvEditorView == null) {
        break missingId;
      }

      id = R.id.editor;
      CustomRichEditor editor = rootView.findViewById(R.id.editor);
      if (editor == null) {
        break missingId;
      }

      id = R.id.iv_edit_html;
      AppCompatImageView ivEditHtml = rootView.findViewById(R.id.iv_edit_html);
      if (ivEditHtml == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = rootView.findViewById(R.id.ll_header);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_header;
      CustomTextView tvHeader = rootView.findViewById(R.id.tv_header);
      if (tvHeader == null) {
        break missingId;
      }

      // All six lookups returned non-null to reach this line.
      return new CustomPreviewHtmlViewBinding((LinearLayout) rootView, cvEditorView, editor,
          ivEditHtml, llHeader, progressBar, tvHeader);
    }
    // Converts the id left in the variable into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
