/*
 * Binds the incident dialog's views to the activity's fields and clears them again. Each field is
 * looked up by id under a root view and cast to its expected widget type. The one-argument
 * constructor uses the activity window's decor view as that root. unbind nulls the same fields and
 * may run only once per binding.
 */
package com.torvenor.incident;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.ItemMultiLineEditTextView;
import com.torvenor.custom_widget.LinearEditTextView;

public class AddIncidentsDialogActivity_ViewBinding implements Unbinder {
    private AddIncidentsDialogActivity target;

    public AddIncidentsDialogActivity_ViewBinding(AddIncidentsDialogActivity target) {
        // The decor view is the window's top-level view, so every id in the inflated layout can be
        // found beneath it.
        this(target, target.getWindow().getDecorView());
    }

    public AddIncidentsDialogActivity_ViewBinding(AddIncidentsDialogActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing or the
        // view has another type, so a layout mismatch fails here rather than later.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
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
        // A second unbind call throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references after unbinding.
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
