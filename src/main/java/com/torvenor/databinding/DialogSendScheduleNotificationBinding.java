/*
 * Binds the dialog_send_schedule_notification layout, a CardView root holding a cancel text,
 * contractor and employee checkboxes and a send text, to typed fields. Both inflate overloads end
 * in bind, which looks up every child by id before calling the private constructor, so any binding
 * returned has all four fields set. Callers show the view from getRoot and attach listeners
 * through the public fields.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class DialogSendScheduleNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final CustomLanguageCheckBox cbContractor;

  @NonNull
  public final CustomLanguageCheckBox cbEmployee;

  @NonNull
  public final CustomTextView tvSend;

  private DialogSendScheduleNotificationBinding(@NonNull CardView rootView,
      @NonNull CustomTextView cancel, @NonNull CustomLanguageCheckBox cbContractor,
      @NonNull CustomLanguageCheckBox cbEmployee, @NonNull CustomTextView tvSend) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cbContractor = cbContractor;
    this.cbEmployee = cbEmployee;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendScheduleNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root unattached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendScheduleNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the call returns the layout's own root rather than the
    // parent. The parent only shapes the layout params, and attaching is done by hand below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_send_schedule_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendScheduleNotificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cb_contractor;
      CustomLanguageCheckBox cbContractor = ViewBindings.findChildViewById(rootView, id);
      if (cbContractor == null) {
        break missingId;
      }

      id = R.id.cb_employee;
      CustomLanguageCheckBox cbEmployee = ViewBindings.findChildViewById(rootView, id);
      if (cbEmployee == null) {
        break missingId;
      }

      id = R.id.tv_send;
      CustomTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a CardView.
      return new DialogSendScheduleNotificationBinding((CardView) rootView, cancel, cbContractor,
          cbEmployee, tvSend);
    }
    // id still names the failed lookup: if cancel resolves but cb_contractor does not, the message
    // names cb_contractor and the last two ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
