/*
 * Wraps the custom_html_view layout: it inflates the layout, finds seven required child views by
 * id, and holds them as public final fields beside the root LinearLayout. Both inflate overloads
 * go through the three-argument one. That overload inflates detached, attaches to the parent
 * itself when asked, and passes the root to bind. bind looks the views up in a fixed order and
 * throws on the first one it cannot find, so a binding exists only when every view is present.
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
import com.torvenor.ui.views.CustomEditorToolbar;

public final class CustomHtmlViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it receives to LinearLayout, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvEditorView;

  @NonNull
  public final CustomRichEditor editor;

  @NonNull
  public final CustomEditorToolbar editorToolbar;

  @NonNull
  public final AppCompatImageView ivEditHtml;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView tvHeader;

  /**
   * Private, so bind is the only caller, and it calls this only after all lookups succeed; that is
   * what keeps every field non-null.
   */
  private CustomHtmlViewBinding(@NonNull LinearLayout rootView, @NonNull CardView cvEditorView,
      @NonNull CustomRichEditor editor, @NonNull CustomEditorToolbar editorToolbar,
      @NonNull AppCompatImageView ivEditHtml, @NonNull LinearLayout llHeader,
      @NonNull ProgressBar progressBar, @NonNull CustomTextView tvHeader) {
    this.rootView = rootView;
    this.cvEditorView = cvEditorView;
    this.editor = editor;
    this.editorToolbar = editorToolbar;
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
  public static CustomHtmlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHtmlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when the caller asks for it, so the call returns the
    // inflated root rather than the parent. A non-null parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.custom_html_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHtmlViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if cv_editorView and editor are found but editorToolbar is not, id holds
    // R.id.editorToolbar when control jumps past the return below.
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

      id = R.id.editorToolbar;
      CustomEditorToolbar editorToolbar = rootView.findViewById(R.id.editorToolbar);
      if (editorToolbar == null) {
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

      // Reached only when all seven lookups returned non-null.
      return new CustomHtmlViewBinding((LinearLayout) rootView, cvEditorView, editor, editorToolbar,
          ivEditHtml, llHeader, progressBar, tvHeader);
    }
    // Turns the numeric id into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
