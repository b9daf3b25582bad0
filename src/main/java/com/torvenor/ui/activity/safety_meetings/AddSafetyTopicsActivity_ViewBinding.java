/*
 * Looks up the add-topic screen's views by id under a root view and stores them straight into the
 * activity's fields, then nulls those fields again in unbind. All lookups run in the constructor,
 * so every field is filled once it returns. The activity's fields must not be private, because
 * this class assigns them directly from the same package.
 */
package com.torvenor.ui.activity.safety_meetings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomHTMLViewer;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public class AddSafetyTopicsActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set by the constructor and cleared by unbind, so null means the bindings were
   * already released.
   */
  private AddSafetyTopicsActivity target;

  public AddSafetyTopicsActivity_ViewBinding(AddSafetyTopicsActivity target) {
    // Searches under the window's decor view, so the activity's content layout must already be set
    // or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AddSafetyTopicsActivity_ViewBinding(AddSafetyTopicsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", TextView.class);
    target.let_topic_name = Utils.findRequiredViewAsType(source, R.id.let_topic_name, "field 'let_topic_name'", LinearEditTextView.class);
    target.let_service = Utils.findRequiredViewAsType(source, R.id.let_service, "field 'let_service'", LinearEditTextView.class);
    target.let_status = Utils.findRequiredViewAsType(source, R.id.let_status, "field 'let_status'", LinearEditTextView.class);
    target.let_language = Utils.findRequiredViewAsType(source, R.id.let_language, "field 'let_language'", LinearEditTextView.class);
    target.ch_topic_text = Utils.findRequiredViewAsType(source, R.id.ch_topic_text, "field 'ch_topic_text'", CustomHTMLViewer.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    AddSafetyTopicsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.let_topic_name = null;
    target.let_service = null;
    target.let_status = null;
    target.let_language = null;
    target.ch_topic_text = null;
    target.tv_created_by = null;
  }
}
