/*
 * Copies the notes screen's three toolbar icons, its title text and its notes editor from the
 * layout into the activity's fields. Each one is looked up by resource id under a root view, and
 * unbind sets those fields back to null.
 */
package com.torvenor.daily_logs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomTextView;

public class TimeCardNotesActivity_ViewBinding implements Unbinder {
  private TimeCardNotesActivity target;

  @UiThread
  public TimeCardNotesActivity_ViewBinding(TimeCardNotesActivity target) {
    // With no root given, the window's decor view is used, so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeCardNotesActivity_ViewBinding(TimeCardNotesActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeCardNotesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first lets the check above catch a second unbind call.
    this.target = null;

    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.editCommonNotes = null;
  }
}
