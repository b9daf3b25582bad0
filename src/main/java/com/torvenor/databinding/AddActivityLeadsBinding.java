/*
 * Holds typed references to the views of the add_activity_leads layout, so callers reach each
 * widget without repeating lookups. Both inflate methods build the layout and pass its root to
 * bind. bind finds every required child by id, then calls the private constructor with all of
 * them. bind can also be called directly on a view that was already inflated. The object keeps no
 * other state, and every field is set once and is non-null.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

/**
 * Instances come only from bind, because the constructor is private; each public field points at a
 * view found under rootView.
 */
public final class AddActivityLeadsBinding implements ViewBinding {
  /**
   * The layout's outer view. bind casts its argument to LinearLayout, so the layout root must be a
   * LinearLayout or a ClassCastException is thrown.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final CustomLanguageCheckBox cbShowOnCalendar;

  @NonNull
  public final CustomEditText editTime;

  @NonNull
  public final LinearEditTextView letAssignedTo;

  @NonNull
  public final LinearEditTextView letDate;

  @NonNull
  public final LinearEditTextView letStatus;

  @NonNull
  public final LinearEditTextView letTitle;

  @NonNull
  public final LinearEditTextView letType;

  @NonNull
  public final LinearLayout llIsEdit;

  @NonNull
  public final LinearLayout llIsPreview;

  @NonNull
  public final CustomLanguageCheckBox preCbShowOnCalendar;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView tvAssignTo;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvType;

  /**
   * Only stores references; all lookups and null checks happen in bind before this runs.
   */
  private AddActivityLeadsBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView SaveBtn,
      @NonNull CustomTextView cancel, @NonNull CustomLanguageCheckBox cbShowOnCalendar,
      @NonNull CustomEditText editTime, @NonNull LinearEditTextView letAssignedTo,
      @NonNull LinearEditTextView letDate, @NonNull LinearEditTextView letStatus,
      @NonNull LinearEditTextView letTitle, @NonNull LinearEditTextView letType,
      @NonNull LinearLayout llIsEdit, @NonNull LinearLayout llIsPreview,
      @NonNull CustomLanguageCheckBox preCbShowOnCalendar, @NonNull CustomTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull CustomTextView tvAssignTo,
      @NonNull CustomTextView tvDate, @NonNull CustomTextView tvStatus,
      @NonNull CustomTextView tvTime, @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvType) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.cbShowOnCalendar = cbShowOnCalendar;
    this.editTime = editTime;
    this.letAssignedTo = letAssignedTo;
    this.letDate = letDate;
    this.letStatus = letStatus;
    this.letTitle = letTitle;
    this.letType = letType;
    this.llIsEdit = llIsEdit;
    this.llIsPreview = llIsPreview;
    this.preCbShowOnCalendar = preCbShowOnCalendar;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvAssignTo = tvAssignTo;
    this.tvDate = tvDate;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  /**
   * Returns the view that was passed to bind, typed as the layout's outer LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static AddActivityLeadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddActivityLeadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent is passed only so it can build layout params that
    // suit that parent, and attaching is done separately below.
    View root = inflater.inflate(R.layout.add_activity_leads, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and stops at the first missing one, so only that id is
   * reported. For example, if both cancel and tv_type are absent, the message names the cancel
   * resource. findViewById searches rootView and its descendants, so these ids may sit at any
   * depth of the layout.
   */
  @NonNull
  public static AddActivityLeadsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.SaveBtn;
      CustomTextView SaveBtn = rootView.findViewById(id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      CustomTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cb_show_on_calendar;
      CustomLanguageCheckBox cbShowOnCalendar = rootView.findViewById(id);
      if (cbShowOnCalendar == null) {
        break missingId;
      }

      id = R.id.editTime;
      CustomEditText editTime = rootView.findViewById(id);
      if (editTime == null) {
        break missingId;
      }

      id = R.id.let_assigned_to;
      LinearEditTextView letAssignedTo = rootView.findViewById(id);
      if (letAssignedTo == null) {
        break missingId;
      }

      id = R.id.let_date;
      LinearEditTextView letDate = rootView.findViewById(id);
      if (letDate == null) {
        break missingId;
      }

      id = R.id.let_status;
      LinearEditTextView letStatus = rootView.findViewById(id);
      if (letStatus == null) {
        break missingId;
      }

      id = R.id.let_title;
      LinearEditTextView letTitle = rootView.findViewById(id);
      if (letTitle == null) {
        break missingId;
      }

      id = R.id.let_type;
      LinearEditTextView letType = rootView.findViewById(id);
      if (letType == null) {
        break missingId;
      }

      id = R.id.ll_isEdit;
      LinearLayout llIsEdit = rootView.findViewById(id);
      if (llIsEdit == null) {
        break missingId;
      }

      id = R.id.ll_isPreview;
      LinearLayout llIsPreview = rootView.findViewById(id);
      if (llIsPreview == null) {
        break missingId;
      }

      id = R.id.pre_cb_show_on_calendar;
      CustomLanguageCheckBox preCbShowOnCalendar = rootView.findViewById(id);
      if (preCbShowOnCalendar == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_assign_to;
      CustomTextView tvAssignTo = rootView.findViewById(id);
      if (tvAssignTo == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CustomTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      CustomTextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast needs rootView itself to be a
      // LinearLayout.
      return new AddActivityLeadsBinding((LinearLayout) rootView, SaveBtn, cancel, cbShowOnCalendar,
          editTime, letAssignedTo, letDate, letStatus, letTitle, letType, llIsEdit, llIsPreview,
          preCbShowOnCalendar, textTitle, topLayout, tvAssignTo, tvDate, tvStatus, tvTime, tvTitle,
          tvType);
    }
    // getResourceName turns the numeric id into its full resource name for the message, for
    // example the entry for cancel rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, so no caller ever holds a binding with an
    // absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
