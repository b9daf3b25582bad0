/*
 * Looks up the eight widgets of the add-incident dialog under a root view, casts each to its
 * widget class and stores it straight into a field of AddIncidentsDialogActivity; unbind later
 * sets the same fields back to null. Because the fields are written directly, they must be visible
 * from this package, and an instance can be unbound only once.
 */
package com.torvenor.ui.activity.incident;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public class AddIncidentsDialogActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards is how unbind detects a repeated
   * call.
   */
  private AddIncidentsDialogActivity target;

  public AddIncidentsDialogActivity_ViewBinding(AddIncidentsDialogActivity target) {
    // Searches the whole window's decor view, so the activity must have set its content view
    // first; otherwise the lookups find no matching ids and throw.
    this(target, target.getWindow().getDecorView());
  }

  public AddIncidentsDialogActivity_ViewBinding(AddIncidentsDialogActivity target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    // Requested as a plain TextView, so any TextView subclass in the layout passes the type check.
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", TextView.class);
    target.let_incident = Utils.findRequiredViewAsType(source, R.id.let_incident, "field 'let_incident'", LinearEditTextView.class);
    target.let_incident_type = Utils.findRequiredViewAsType(source, R.id.let_incident_type, "field 'let_incident_type'", LinearEditTextView.class);
    target.let_people_involved = Utils.findRequiredViewAsType(source, R.id.let_people_involved, "field 'let_people_involved'", LinearEditTextView.class);
    target.let_witnesses = Utils.findRequiredViewAsType(source, R.id.let_witnesses, "field 'let_witnesses'", LinearEditTextView.class);
    target.mle_incident_description = Utils.findRequiredViewAsType(source, R.id.mle_incident_description, "field 'mle_incident_description'", ItemMultiLineEditTextView.class);
  }

  @Override
  public void unbind() {
    AddIncidentsDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.let_incident = null;
    target.let_incident_type = null;
    target.let_people_involved = null;
    target.let_witnesses = null;
    target.mle_incident_description = null;
  }
}
