/*
 * Wires the views of AddMissedEntryActivity's layout into that activity's fields and later
 * detaches them. The constructor resolves eighteen ids under a root view, checks each view's class
 * and stores it in the target, which must therefore expose these fields to this package. unbind
 * clears the target reference and then every stored field. Call the constructor once the layout is
 * inflated, and call unbind no more than once.
 */
package com.torvenor.ui.activity.time_card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class AddMissedEntryActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and emptied by unbind; null means this binding was already released.
     */
    private AddMissedEntryActivity target;

    public AddMissedEntryActivity_ViewBinding(AddMissedEntryActivity target) {
        // Searches the activity window's decor view, so setContentView must precede this call for
        // the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    public AddMissedEntryActivity_ViewBinding(AddMissedEntryActivity target, View source) {
        this.target = target;
        // Lookups throw IllegalStateException when an id is missing under source or the view is of
        // another class. The quoted string only names the field in that message.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        // The two radio buttons are bound as CustomLanguageRadioButton, so the layout must use
        // that class or a subclass for them, not a plain RadioButton.
        target.rb_break = Utils.findRequiredViewAsType(source, R.id.rb_break, "field 'rb_break'", CustomLanguageRadioButton.class);
        target.rb_project = Utils.findRequiredViewAsType(source, R.id.rb_project, "field 'rb_project'", CustomLanguageRadioButton.class);
        // The date and time inputs come in image-view and edit-text pairs. Each view is bound on
        // its own, and none is optional.
        target.fdate = Utils.findRequiredViewAsType(source, R.id.fdate, "field 'fdate'", AppCompatImageView.class);
        target.editFromDate = Utils.findRequiredViewAsType(source, R.id.editFromDate, "field 'editFromDate'", CustomEditText.class);
        target.fTime = Utils.findRequiredViewAsType(source, R.id.fTime, "field 'fTime'", AppCompatImageView.class);
        target.editFromTime = Utils.findRequiredViewAsType(source, R.id.editFromTime, "field 'editFromTime'", CustomEditText.class);
        target.tdate = Utils.findRequiredViewAsType(source, R.id.tdate, "field 'tdate'", AppCompatImageView.class);
        target.editToDate = Utils.findRequiredViewAsType(source, R.id.editToDate, "field 'editToDate'", CustomEditText.class);
        target.tTime = Utils.findRequiredViewAsType(source, R.id.tTime, "field 'tTime'", AppCompatImageView.class);
        target.editToTime = Utils.findRequiredViewAsType(source, R.id.editToTime, "field 'editToTime'", CustomEditText.class);
        target.ll_to_date = Utils.findRequiredViewAsType(source, R.id.ll_to_date, "field 'll_to_date'", LinearLayout.class);
        // layoutProject is the one RelativeLayout here, so the element with this id must be a
        // RelativeLayout or a subclass.
        target.layoutProject = Utils.findRequiredViewAsType(source, R.id.layoutProject, "field 'layoutProject'", RelativeLayout.class);
        target.txtModifyProject = Utils.findRequiredViewAsType(source, R.id.txtModifyProject, "field 'txtModifyProject'", CustomEditText.class);
        target.layoutCostCode = Utils.findRequiredViewAsType(source, R.id.layoutCostCode, "field 'layoutCostCode'", LinearLayout.class);
        target.txtModifyCostCode = Utils.findRequiredViewAsType(source, R.id.txtModifyCostCode, "field 'txtModifyCostCode'", CustomEditText.class);
        target.tv_add_entry = Utils.findRequiredViewAsType(source, R.id.tv_add_entry, "field 'tv_add_entry'", CustomTextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        AddMissedEntryActivity target = this.target;
        // A repeated unbind lands here and throws, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, matching the constructor one for one, so the activity stops
        // referring to its views; a view added above needs a line here too.
        target.radioGroup = null;
        target.rb_break = null;
        target.rb_project = null;
        target.fdate = null;
        target.editFromDate = null;
        target.fTime = null;
        target.editFromTime = null;
        target.tdate = null;
        target.editToDate = null;
        target.tTime = null;
        target.editToTime = null;
        target.ll_to_date = null;
        target.layoutProject = null;
        target.txtModifyProject = null;
        target.layoutCostCode = null;
        target.txtModifyCostCode = null;
        target.tv_add_entry = null;
        target.tv_cancel = null;
    }
}
