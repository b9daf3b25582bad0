/*
 * Fills HtmlEditorActivity's editor and editorToolbar fields from their view ids under a source
 * view, by default the window's decor view, checking each view's type. unbind nulls both fields
 * and throws IllegalStateException if called a second time.
 */
package com.torvenor.user_settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomRichEditor;

public class HtmlEditorActivity_ViewBinding implements Unbinder {
  private HtmlEditorActivity target;

  public HtmlEditorActivity_ViewBinding(HtmlEditorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HtmlEditorActivity_ViewBinding(HtmlEditorActivity target, View source) {
    this.target = target;

    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", CustomRichEditor.class);
    target.editorToolbar = Utils.findRequiredViewAsType(source, R.id.editorToolbar, "field 'editorToolbar'", CustomEditorToolbar.class);
  }

  @Override
  public void unbind() {
    HtmlEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editor = null;
    target.editorToolbar = null;
  }
}
