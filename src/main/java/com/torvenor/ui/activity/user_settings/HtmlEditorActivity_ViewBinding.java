/*
 * Binds the rich-text editor and its toolbar into HtmlEditorActivity and clears both on unbind.
 * Both lookups are required, so a layout that lacks either id makes construction throw.
 */
package com.torvenor.ui.activity.user_settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomEditorToolbar;
import com.torvenor.ui.views.custom_widget.CustomRichEditor;

public class HtmlEditorActivity_ViewBinding implements Unbinder {
  private HtmlEditorActivity target;

  public HtmlEditorActivity_ViewBinding(HtmlEditorActivity target) {
    // Resolves views from the window's decor view, so construct it only after the activity's
    // content view exists.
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
    // Rejects a repeated unbind so that the fields are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editor = null;
    target.editorToolbar = null;
  }
}
