/*
 * Finds each view the EmployeeWriteUpsPreviewActivity uses by resource id, stores it in the
 * matching activity field, and clears all of those fields again on unbind. One constructor
 * searches the activity's window; the other searches any root view passed in, and that root must
 * contain every listed id. Binding has to happen after the activity's layout is in place, and
 * unbind may run only once.
 */
package com.torvenor.ui.activity.employee_writeups;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class EmployeeWriteUpsPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. Unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private EmployeeWriteUpsPreviewActivity target;

  public EmployeeWriteUpsPreviewActivity_ViewBinding(EmployeeWriteUpsPreviewActivity target) {
    // The decor view is the root of the whole window, so this constructor only succeeds once a
    // layout holding every id below has been set on the activity; otherwise the first lookup
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  public EmployeeWriteUpsPreviewActivity_ViewBinding(EmployeeWriteUpsPreviewActivity target,
      View source) {
    this.target = target;

    // Each lookup searches under source for the id and casts the view to the given class. If the
    // id is missing or the view has another type, ButterKnife throws an IllegalStateException
    // whose message uses the quoted field text. So a layout edit that drops or retypes any of
    // these views fails here, at bind time.
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.tv_employee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'tv_employee'", CustomTextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", CustomTextView.class);
    target.tv_displine_type = Utils.findRequiredViewAsType(source, R.id.tv_displine_type, "field 'tv_displine_type'", CustomTextView.class);
    target.tv_occurrence = Utils.findRequiredViewAsType(source, R.id.tv_occurrence, "field 'tv_occurrence'", CustomTextView.class);
    target.iv_signature = Utils.findRequiredViewAsType(source, R.id.iv_signature, "field 'iv_signature'", AppCompatImageView.class);
    target.ll_signature = Utils.findRequiredViewAsType(source, R.id.ll_signature, "field 'll_signature'", LinearLayout.class);
    target.ll_witnesses = Utils.findRequiredViewAsType(source, R.id.ll_witnesses, "field 'll_witnesses'", LinearLayout.class);
    target.ll_witnesses_name = Utils.findRequiredViewAsType(source, R.id.ll_witnesses_name, "field 'll_witnesses_name'", LinearLayout.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.tv_incident = Utils.findRequiredViewAsType(source, R.id.tv_incident, "field 'tv_incident'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_custom_tab, "field 'll_custom_tab'", LinearLayout.class);
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local so the field can be cleared first while the local is
    // still used to null the activity's views.
    EmployeeWriteUpsPreviewActivity target = this.target;
    // A second unbind call throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor filled is nulled, so activity code that reads these views after
    // unbind gets null. A field added to the constructor but left out here would still point at
    // its view afterwards.
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.tv_employee = null;
    target.tv_date = null;
    target.tv_displine_type = null;
    target.tv_occurrence = null;
    target.iv_signature = null;
    target.ll_signature = null;
    target.ll_witnesses = null;
    target.ll_witnesses_name = null;
    target.editCommonNotes = null;
    target.tv_incident = null;
    target.tv_created_by = null;
    target.tv_no_access_msg = null;
    target.attachmentViewPreview = null;
    target.bottom_tabs = null;
    target.ll_custom_tab = null;
    target.ns_scrollView = null;
    target.customFieldsView = null;
    target.tv_created_by_custom = null;
  }
}
