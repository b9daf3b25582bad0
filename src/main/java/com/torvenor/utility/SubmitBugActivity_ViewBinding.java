/*
 * Binds the bug-report screen's views to fields on its target. The constructor looks up twelve
 * views by id under a source view, each cast to its declared widget class. unbind() nulls every
 * one of those fields and drops the target reference. A second unbind() call throws because that
 * reference is already gone.
 */
package com.torvenor.utility;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

public class SubmitBugActivity_ViewBinding implements Unbinder {
  private SubmitBugActivity target;

  /**
   * With no source given, the activity's window decor view is the root searched, so the content
   * view must already be set before binding.
   */
  public SubmitBugActivity_ViewBinding(SubmitBugActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubmitBugActivity_ViewBinding(SubmitBugActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong class throws at bind time, and
    // the error names the field.
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    // The save button is bound as a LanguageTextView, while cancel and the title are
    // CustomTextView. Changing the layout widget for any of them requires changing the class here
    // too.
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", LanguageTextView.class);
    target.tv_which_device_label = Utils.findRequiredViewAsType(source, R.id.tv_which_device_label, "field 'tv_which_device_label'", TextView.class);
    target.let_your_name = Utils.findRequiredViewAsType(source, R.id.let_your_name, "field 'let_your_name'", LinearEditTextView.class);
    target.let_your_email = Utils.findRequiredViewAsType(source, R.id.let_your_email, "field 'let_your_email'", LinearEditTextView.class);
    target.let_user = Utils.findRequiredViewAsType(source, R.id.let_user, "field 'let_user'", LinearEditTextView.class);
    target.let_module = Utils.findRequiredViewAsType(source, R.id.let_module, "field 'let_module'", LinearEditTextView.class);
    target.let_item = Utils.findRequiredViewAsType(source, R.id.let_item, "field 'let_item'", LinearEditTextView.class);
    // The platform choice is bound as a plain RadioGroup, so the target reads its checked state
    // directly.
    target.rg_platform = Utils.findRequiredViewAsType(source, R.id.rg_platform, "field 'rg_platform'", RadioGroup.class);
    target.mle_bug_details = Utils.findRequiredViewAsType(source, R.id.mle_bug_details, "field 'mle_bug_details'", MultiLineEditTextView.class);
    // The attachment widget is bound like the others, with no listeners attached by this binding.
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
  }

  @Override
  public void unbind() {
    SubmitBugActivity target = this.target;
    // The target reference is cleared before the fields so a repeated call is detected and
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound. Each field added to the constructor
    // needs a matching line here, or it keeps its view after unbinding.
    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.tv_which_device_label = null;
    target.let_your_name = null;
    target.let_your_email = null;
    target.let_user = null;
    target.let_module = null;
    target.let_item = null;
    target.rg_platform = null;
    target.mle_bug_details = null;
    target.editAttachmentView = null;
  }
}
