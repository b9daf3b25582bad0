/*
 * Fills the note screen's view fields from a view tree and clears them again on unbind.
 * Construction searches the source view for each required id and assigns the typed view to the
 * matching activity field; unbind nulls the same fields and can run only once.
 */
package com.torvenor.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.ItemMultiLineEditTextView;

public class AddEditNoteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private AddEditNoteActivity target;

  public AddEditNoteActivity_ViewBinding(AddEditNoteActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddEditNoteActivity_ViewBinding(AddEditNoteActivity target, View source) {
    this.target = target;

    // The quoted description is used to name the field in the error raised when the view is absent
    // or of the wrong type.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", CustomEditText.class);
    target.mle_notes = Utils.findRequiredViewAsType(source, R.id.mle_notes, "field 'mle_notes'", ItemMultiLineEditTextView.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", CustomTextView.class);
    target.tv_add_title = Utils.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tv_add_title'", CustomTextView.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
  }

  @Override
  public void unbind() {
    AddEditNoteActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call is detected even if clearing is interrupted.
    this.target = null;

    // Nulling each field lets the views be released while the activity object is still referenced.
    target.textTitle = null;
    target.SaveBtn = null;
    target.cancel = null;
    target.ll_title = null;
    target.et_title = null;
    target.mle_notes = null;
    target.tv_clear = null;
    target.tv_add_title = null;
    target.editAttachmentView = null;
  }
}
