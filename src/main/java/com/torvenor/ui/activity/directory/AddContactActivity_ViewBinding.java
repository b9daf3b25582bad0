/*
 * Looks up each widget of the contact form by resource id under a root view and stores it in a
 * field of the given AddContactActivity, then clears those fields again on unbind. The constructor
 * does all the lookups in one pass. unbind may follow at most once, since a second call throws.
 */
package com.torvenor.ui.activity.directory;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEmailEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;

public class AddContactActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null as its already-cleared marker.
   */
  private AddContactActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs or the lookups find nothing.
   */
  public AddContactActivity_ViewBinding(AddContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an IllegalStateException if the id is absent under source or the view is
   * not of the requested class, and the message names the field through its description string.
   * The target's fields must be non-private for these writes to compile.
   */
  public AddContactActivity_ViewBinding(AddContactActivity target, View source) {
    this.target = target;

    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", CustomTextView.class);
    target.let_title = Utils.findRequiredViewAsType(source, R.id.let_title, "field 'let_title'", LinearEditTextView.class);
    target.let_company_name = Utils.findRequiredViewAsType(source, R.id.let_company_name, "field 'let_company_name'", LinearEditTextView.class);
    target.let_first_name = Utils.findRequiredViewAsType(source, R.id.let_first_name, "field 'let_first_name'", LinearEditTextView.class);
    target.let_last_name = Utils.findRequiredViewAsType(source, R.id.let_last_name, "field 'let_last_name'", LinearEditTextView.class);
    // Phone and cell bind as masked inputs, and email and street as their own widget types, so the
    // layout must declare those exact classes at these ids.
    target.let_phone = Utils.findRequiredViewAsType(source, R.id.let_phone, "field 'let_phone'", LinearMaskEditTextView.class);
    target.let_cell = Utils.findRequiredViewAsType(source, R.id.let_cell, "field 'let_cell'", LinearMaskEditTextView.class);
    target.let_email = Utils.findRequiredViewAsType(source, R.id.let_email, "field 'let_email'", LinearEmailEditTextView.class);
    target.let_street = Utils.findRequiredViewAsType(source, R.id.let_street, "field 'let_street'", LinearAddressEditTextView.class);
    target.let_street2 = Utils.findRequiredViewAsType(source, R.id.let_street2, "field 'let_street2'", LinearEditTextView.class);
    target.let_city = Utils.findRequiredViewAsType(source, R.id.let_city, "field 'let_city'", LinearEditTextView.class);
    target.let_state = Utils.findRequiredViewAsType(source, R.id.let_state, "field 'let_state'", LinearEditTextView.class);
    target.let_zip = Utils.findRequiredViewAsType(source, R.id.let_zip, "field 'let_zip'", LinearEditTextView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears the reference before touching any fields, so a second unbind hits the null
    // check instead of nulling fields on an already released activity.
    AddContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel = null;
    target.textTitle = null;
    target.SaveBtn = null;
    target.let_title = null;
    target.let_company_name = null;
    target.let_first_name = null;
    target.let_last_name = null;
    target.let_phone = null;
    target.let_cell = null;
    target.let_email = null;
    target.let_street = null;
    target.let_street2 = null;
    target.let_city = null;
    target.let_state = null;
    target.let_zip = null;
  }
}
