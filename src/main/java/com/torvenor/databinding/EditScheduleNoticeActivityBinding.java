/*
 * Holds typed references to the edit-schedule-notice layout: a time field, eight
 * LinearEditTextView rows and three included sub-layouts. Each sub-layout is exposed as its own
 * binding object rather than as a raw View. inflate creates the layout and hands its root to bind.
 * bind looks up every required view in a fixed order and either builds the instance or stops at
 * the first absent one. The root must be a LinearLayout, and it is cast when the instance is
 * built.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class EditScheduleNoticeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText etTime;

  /**
   * Binding for an included layout, built by CreatedByTextviewBinding.bind on the view found under
   * inc_createBYTxt, so that layout's children are reached through this object.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateBYTxt;

  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNote;

  @NonNull
  public final TextviewNoAccessMessageBinding incTxtNoAccessMSG;

  @NonNull
  public final LinearEditTextView letDate;

  @NonNull
  public final LinearEditTextView letDayDelayed;

  @NonNull
  public final LinearEditTextView letFrom;

  @NonNull
  public final LinearEditTextView letItemHash;

  @NonNull
  public final LinearEditTextView letNoticeType;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letStatus;

  @NonNull
  public final LinearEditTextView letTo;

  private EditScheduleNoticeActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEditText etTime, @NonNull CreatedByTextviewBinding incCreateBYTxt,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNote,
      @NonNull TextviewNoAccessMessageBinding incTxtNoAccessMSG,
      @NonNull LinearEditTextView letDate, @NonNull LinearEditTextView letDayDelayed,
      @NonNull LinearEditTextView letFrom, @NonNull LinearEditTextView letItemHash,
      @NonNull LinearEditTextView letNoticeType, @NonNull LinearEditTextView letProject,
      @NonNull LinearEditTextView letStatus, @NonNull LinearEditTextView letTo) {
    this.rootView = rootView;
    this.etTime = etTime;
    this.incCreateBYTxt = incCreateBYTxt;
    this.incEditCommonNote = incEditCommonNote;
    this.incTxtNoAccessMSG = incTxtNoAccessMSG;
    this.letDate = letDate;
    this.letDayDelayed = letDayDelayed;
    this.letFrom = letFrom;
    this.letItemHash = letItemHash;
    this.letNoticeType = letNoticeType;
    this.letProject = letProject;
    this.letStatus = letStatus;
    this.letTo = letTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditScheduleNoticeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // nothing is attached; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditScheduleNoticeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added by addView
    // below instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_schedule_notice_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditScheduleNoticeActivityBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // id is set before every lookup, so on a break it names the first missing view, and the
      // views after it are never searched.
      id = R.id.et_time;
      CustomEditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.inc_createBYTxt;
      // An included layout is found as a plain View under the include's id and only then passed to
      // its own binding's bind; a missing include breaks with inc_createBYTxt as the reported id.
      View incCreateBYTxt = ViewBindings.findChildViewById(rootView, id);
      if (incCreateBYTxt == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the included binding's bind has already run even
      // when a later view of this layout turns out to be missing.
      CreatedByTextviewBinding binding_incCreateBYTxt = CreatedByTextviewBinding.bind(incCreateBYTxt);

      id = R.id.inc_editCommonNote;
      View incEditCommonNote = ViewBindings.findChildViewById(rootView, id);
      if (incEditCommonNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNote = EditCommonNoteLayoutBinding.bind(incEditCommonNote);

      id = R.id.inc_txtNoAccessMSG;
      View incTxtNoAccessMSG = ViewBindings.findChildViewById(rootView, id);
      if (incTxtNoAccessMSG == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incTxtNoAccessMSG = TextviewNoAccessMessageBinding.bind(incTxtNoAccessMSG);

      // findChildViewById returns a generic type, so the cast happens at this assignment; a view
      // found under this id but of another type throws ClassCastException here.
      id = R.id.let_date;
      LinearEditTextView letDate = ViewBindings.findChildViewById(rootView, id);
      if (letDate == null) {
        break missingId;
      }

      id = R.id.let_day_delayed;
      LinearEditTextView letDayDelayed = ViewBindings.findChildViewById(rootView, id);
      if (letDayDelayed == null) {
        break missingId;
      }

      id = R.id.let_from;
      LinearEditTextView letFrom = ViewBindings.findChildViewById(rootView, id);
      if (letFrom == null) {
        break missingId;
      }

      id = R.id.let_item_hash;
      LinearEditTextView letItemHash = ViewBindings.findChildViewById(rootView, id);
      if (letItemHash == null) {
        break missingId;
      }

      id = R.id.let_notice_type;
      LinearEditTextView letNoticeType = ViewBindings.findChildViewById(rootView, id);
      if (letNoticeType == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = ViewBindings.findChildViewById(rootView, id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_status;
      LinearEditTextView letStatus = ViewBindings.findChildViewById(rootView, id);
      if (letStatus == null) {
        break missingId;
      }

      id = R.id.let_to;
      LinearEditTextView letTo = ViewBindings.findChildViewById(rootView, id);
      if (letTo == null) {
        break missingId;
      }

      // Reached only once all twelve lookups succeed; the root is cast only here, so a
      // non-LinearLayout root is detected after its children were found.
      return new EditScheduleNoticeActivityBinding((LinearLayout) rootView, etTime,
          binding_incCreateBYTxt, binding_incEditCommonNote, binding_incTxtNoAccessMSG, letDate,
          letDayDelayed, letFrom, letItemHash, letNoticeType, letProject, letStatus, letTo);
    }
    // getResourceName turns the last stored id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
