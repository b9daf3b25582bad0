/*
 * Binds the note editor field and routes taps on the cancel and save controls to the activity's
 * onCancelClick and onSaveClick. unbind clears the field and detaches both listeners, and throws
 * if called a second time.
 */
package com.torvenor.ui.activity.time_card;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;

public class TimeCardEditNoteActivity_ViewBinding implements Unbinder {
  private TimeCardEditNoteActivity target;

  /**
   * The cancel and save views are held here only so unbind can remove their listeners, because the
   * activity has no fields for them.
   */
  private View tvCancel;

  private View tvSave;

  public TimeCardEditNoteActivity_ViewBinding(TimeCardEditNoteActivity target) {
    // This constructor needs the content view already set, because lookups start at the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public TimeCardEditNoteActivity_ViewBinding(final TimeCardEditNoteActivity target, View source) {
    this.target = target;

    View view;
    target.editNote = Utils.findRequiredViewAsType(source, R.id.editNote, "field 'editNote'", CustomEditText.class);
    // The local view variable is reused for both controls, and each listener captures the final
    // target parameter.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onSaveClick'");
    tvSave = view;
    // Debouncing means a quick double tap on save triggers onSaveClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    TimeCardEditNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNote = null;

    // Clearing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvSave.setOnClickListener(null);
    tvSave = null;
  }
}
