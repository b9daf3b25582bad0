/*
 * Connects a TimeCardEditNoteActivity to its layout: the constructor finds the note editor and the
 * cancel and save views under a root view, and routes their clicks to the activity's handlers
 * through debouncing listeners. unbind later clears the editor field and both listeners, and it
 * may run only once per binding.
 */
package com.torvenor.time_card;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.custom_widget.CustomEditText;

public class TimeCardEditNoteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TimeCardEditNoteActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View tvCancel;

  private View tvSave;

  @UiThread
  public TimeCardEditNoteActivity_ViewBinding(TimeCardEditNoteActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeCardEditNoteActivity_ViewBinding(TimeCardEditNoteActivity target, View source) {
    this.target = target;

    // Fails if the layout has no view with this id or the view is not a CustomEditText.
    target.editNote = Utils.findRequiredViewAsType(source, R.id.editNote, "field 'editNote'", CustomEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSaveClick'");
    tvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeCardEditNoteActivity target = this.target;
    // A second unbind throws instead of dereferencing the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNote = null;

    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvSave.setOnClickListener(null);
    tvSave = null;
  }
}
