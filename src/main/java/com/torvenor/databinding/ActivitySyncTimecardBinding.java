/*
 * Binds the activity_sync_timecard layout, whose root is a LinearLayout, to six typed views: two
 * MaterialButtons and four text views. inflate builds the tree and passes its root to bind. bind
 * looks up each id in order, then either builds the binding or throws a NullPointerException
 * naming the first absent id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.google.android.material.button.MaterialButton;

public final class ActivitySyncTimecardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnOffline;

  @NonNull
  public final MaterialButton btnOnline;

  @NonNull
  public final AppCompatTextView txtStopAction;

  @NonNull
  public final CustomTextView txtSyncNotes;

  @NonNull
  public final AppCompatTextView txtSyncTitle;

  @NonNull
  public final AppCompatTextView txtToolbar;

  /**
   * Private; bind supplies every argument after checking it. The three AppCompatTextView
   * parameters sit side by side, so their order must match the call in bind or views would swap
   * silently.
   */
  private ActivitySyncTimecardBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnOffline, @NonNull MaterialButton btnOnline,
      @NonNull AppCompatTextView txtStopAction, @NonNull CustomTextView txtSyncNotes,
      @NonNull AppCompatTextView txtSyncTitle, @NonNull AppCompatTextView txtToolbar) {
    this.rootView = rootView;
    this.btnOffline = btnOffline;
    this.btnOnline = btnOnline;
    this.txtStopAction = txtStopAction;
    this.txtSyncNotes = txtSyncNotes;
    this.txtSyncTitle = txtSyncTitle;
    this.txtToolbar = txtToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncTimecardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncTimecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root, which bind casts to LinearLayout. A
    // true attachToParent needs a non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.activity_sync_timecard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncTimecardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run from btn_offline to txt_toolbar; with both buttons absent, the exception names
    // btn_offline, because that check comes first.
    missingId: {
      id = R.id.btn_offline;
      MaterialButton btnOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnOffline == null) {
        break missingId;
      }

      id = R.id.btn_online;
      MaterialButton btnOnline = ViewBindings.findChildViewById(rootView, id);
      if (btnOnline == null) {
        break missingId;
      }

      id = R.id.txt_stop_action;
      AppCompatTextView txtStopAction = ViewBindings.findChildViewById(rootView, id);
      if (txtStopAction == null) {
        break missingId;
      }

      id = R.id.txt_sync_notes;
      CustomTextView txtSyncNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtSyncNotes == null) {
        break missingId;
      }

      id = R.id.txt_sync_title;
      AppCompatTextView txtSyncTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSyncTitle == null) {
        break missingId;
      }

      id = R.id.txt_toolbar;
      AppCompatTextView txtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbar == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null; the cast throws ClassCastException
      // if the bound root is not a LinearLayout.
      return new ActivitySyncTimecardBinding((LinearLayout) rootView, btnOffline, btnOnline,
          txtStopAction, txtSyncNotes, txtSyncTitle, txtToolbar);
    }
    // The resource name has the form package:id/entry, for example ending in :id/txt_sync_notes
    // when that view was the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
