/*
 * Binds the six views of CustomHTMLViewer by id into its fields, and unbind clears them. Each
 * lookup throws when the view is missing or of another type, so the layout must contain every id.
 * unbind may be called once; a second call throws.
 */
package com.torvenor.common;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomRichEditor;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.user_settings.CustomEditorToolbar;

public class CustomHTMLViewer_ViewBinding implements Unbinder {
  private CustomHTMLViewer target;

  @UiThread
  public CustomHTMLViewer_ViewBinding(CustomHTMLViewer target) {
    // The view itself serves as the root searched for the ids.
    this(target, target);
  }

  @UiThread
  public CustomHTMLViewer_ViewBinding(CustomHTMLViewer target, View source) {
    this.target = target;

    target.tv_header = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tv_header'", CustomTextView.class);
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", CustomRichEditor.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.editorToolbar = Utils.findRequiredViewAsType(source, R.id.editorToolbar, "field 'editorToolbar'", CustomEditorToolbar.class);
    target.cv_editorView = Utils.findRequiredViewAsType(source, R.id.cv_editorView, "field 'cv_editorView'", CardView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomHTMLViewer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind fails fast.
    this.target = null;

    target.tv_header = null;
    target.editor = null;
    target.progressBar = null;
    target.editorToolbar = null;
    target.cv_editorView = null;
    target.ll_header = null;
  }
}
