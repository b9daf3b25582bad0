/*
 * Attaches the ten views of a write-up details fragment's layout to that fragment's fields, and
 * detaches them again. The constructor searches the given root view for each resource id and
 * stores the typed result on the fragment. It fails at once if any view is absent or is of another
 * class. unbind nulls the same ten fields. The only state is the held fragment, so binding must
 * come first, and each instance can be unbound just once.
 */
package com.torvenor.ui.activity.employee_writeups;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.signature.EditSignatureView;

public class DetailsEmployeeWriteUpsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set by the constructor and cleared in unbind,
   * which treats null as already unbound.
   */
  private DetailsEmployeeWriteUpsFragment target;

  /**
   * source must be the inflated root that contains every id below; a fragment has no window to
   * search, so the caller passes it in.
   */
  public DetailsEmployeeWriteUpsFragment_ViewBinding(DetailsEmployeeWriteUpsFragment target,
      View source) {
    this.target = target;

    // Each quoted string names the field in the exception ButterKnife throws when the id is
    // missing or the view cannot be cast to the given class.
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.let_employee = Utils.findRequiredViewAsType(source, R.id.let_employee, "field 'let_employee'", LinearEditTextView.class);
    target.let_date = Utils.findRequiredViewAsType(source, R.id.let_date, "field 'let_date'", LinearEditTextView.class);
    target.let_discipline_type = Utils.findRequiredViewAsType(source, R.id.let_discipline_type, "field 'let_discipline_type'", LinearEditTextView.class);
    target.let_occurrence = Utils.findRequiredViewAsType(source, R.id.let_occurrence, "field 'let_occurrence'", LinearEditTextView.class);
    target.let_witnesses = Utils.findRequiredViewAsType(source, R.id.let_witnesses, "field 'let_witnesses'", LinearEditTextView.class);
    target.let_associated_incident = Utils.findRequiredViewAsType(source, R.id.let_associated_incident, "field 'let_associated_incident'", LinearEditTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.editAttachmentView = Utils.findRequiredViewAsType(source, R.id.editAttachmentView, "field 'editAttachmentView'", EditAttachmentView.class);
    target.editSignatureView = Utils.findRequiredViewAsType(source, R.id.editSignatureView, "field 'editSignatureView'", EditSignatureView.class);
  }

  @Override
  public void unbind() {
    DetailsEmployeeWriteUpsFragment target = this.target;
    // A second call finds target null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer keeps the fragment reachable.
    this.target = null;

    // Nulling every bound field lets the old views be collected while the fragment object itself
    // lives on.
    target.tv_created_by = null;
    target.let_employee = null;
    target.let_date = null;
    target.let_discipline_type = null;
    target.let_occurrence = null;
    target.let_witnesses = null;
    target.let_associated_incident = null;
    target.editCommonNotes = null;
    target.editAttachmentView = null;
    target.editSignatureView = null;
  }
}
