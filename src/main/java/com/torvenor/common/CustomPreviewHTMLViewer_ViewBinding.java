/*
 * Connects the four child views of CustomPreviewHTMLViewer to its fields by id. Binding fails if
 * any view is missing or has another type. unbind clears those fields again. The one-argument
 * constructor searches for the views inside the target view itself.
 */
package com.torvenor.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomRichEditor;
import com.torvenor.custom_widget.CustomTextView;

public class CustomPreviewHTMLViewer_ViewBinding implements Unbinder {
  private CustomPreviewHTMLViewer target;

  public CustomPreviewHTMLViewer_ViewBinding(CustomPreviewHTMLViewer target) {
    this(target, target);
  }

  /**
   * Each lookup is required: a missing id or a view of the wrong class throws here, and the
   * description string names the field in the message.
   */
  public CustomPreviewHTMLViewer_ViewBinding(CustomPreviewHTMLViewer target, View source) {
    this.target = target;

    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", CustomTextView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", CustomRichEditor.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    CustomPreviewHTMLViewer target = this.target;
    // A second unbind throws, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_header = null;
    target.ll_header = null;
    target.editor = null;
    target.progressBar = null;
  }
}
