/*
 * Binds the emp_add_activity layout. inflate builds the tree from the layout resource and passes
 * its root to bind. bind finds twenty-six views by id, two of them included sections that it wraps
 * in their own binding types, and hands them to the private constructor. Callers read the public
 * final fields, going through the two nested bindings to reach views inside the included sections.
 * Lookups run in field declaration order and stop at the first missing id, which the thrown
 * exception names, so a returned binding never carries a null field.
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
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class EmpAddActivityBinding implements ViewBinding {
  /**
   * The inflated root LinearLayout, which getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final LanguageTextView cancelRequest;

  @NonNull
  public final CustomLanguageCheckBox cbShowOnCalendar;

  @NonNull
  public final CustomEditText editEndTime;

  @NonNull
  public final CustomEditText editTime;

  /**
   * This field holds the binding of an included layout rather than a View. Its child views are
   * reached through that binding's own fields, and the included view itself through its getRoot.
   */
  @NonNull
  public final ItemDescriptionSectionLayoutBinding itemDescriptionSectionLayout;

  /**
   * Like the field above, this is a nested binding built by bind from the included view found
   * under its own id.
   */
  @NonNull
  public final ItemEditNotesSectionLayoutBinding itemEditNotesSectionLayout;

  @NonNull
  public final LinearEditTextView letDate;

  @NonNull
  public final LinearEditTextView letEndDate;

  @NonNull
  public final LinearEditTextView letStatus;

  @NonNull
  public final LinearEditTextView letTitle;

  @NonNull
  public final LinearEditTextView letType;

  /**
   * llIsEdit and llIsPreview are both required and are bound together. Nothing in this binding
   * chooses which one is shown.
   */
  @NonNull
  public final LinearLayout llIsEdit;

  @NonNull
  public final LinearLayout llIsPreview;

  @NonNull
  public final LanguageTextView sendReminder;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvEndDate;

  @NonNull
  public final CustomTextView tvEndTime;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvType;

  /**
   * The constructor is private, so bind is the only way in. It takes twenty-seven positional
   * arguments, including eight CustomTextView and four LanguageTextView parameters. Their order
   * here and in bind's call must match field by field, or views get assigned to the wrong fields
   * without any compile error.
   */
  private EmpAddActivityBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView SaveBtn,
      @NonNull LinearLayout bottomLayout, @NonNull LanguageTextView cancel,
      @NonNull LanguageTextView cancelRequest, @NonNull CustomLanguageCheckBox cbShowOnCalendar,
      @NonNull CustomEditText editEndTime, @NonNull CustomEditText editTime,
      @NonNull ItemDescriptionSectionLayoutBinding itemDescriptionSectionLayout,
      @NonNull ItemEditNotesSectionLayoutBinding itemEditNotesSectionLayout,
      @NonNull LinearEditTextView letDate, @NonNull LinearEditTextView letEndDate,
      @NonNull LinearEditTextView letStatus, @NonNull LinearEditTextView letTitle,
      @NonNull LinearEditTextView letType, @NonNull LinearLayout llIsEdit,
      @NonNull LinearLayout llIsPreview, @NonNull LanguageTextView sendReminder,
      @NonNull CustomTextView textTitle, @NonNull RelativeLayout topLayout,
      @NonNull CustomTextView tvDate, @NonNull CustomTextView tvEndDate,
      @NonNull CustomTextView tvEndTime, @NonNull CustomTextView tvStatus,
      @NonNull CustomTextView tvTime, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvType) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.bottomLayout = bottomLayout;
    this.cancel = cancel;
    this.cancelRequest = cancelRequest;
    this.cbShowOnCalendar = cbShowOnCalendar;
    this.editEndTime = editEndTime;
    this.editTime = editTime;
    this.itemDescriptionSectionLayout = itemDescriptionSectionLayout;
    this.itemEditNotesSectionLayout = itemEditNotesSectionLayout;
    this.letDate = letDate;
    this.letEndDate = letEndDate;
    this.letStatus = letStatus;
    this.letTitle = letTitle;
    this.letType = letType;
    this.llIsEdit = llIsEdit;
    this.llIsPreview = llIsPreview;
    this.sendReminder = sendReminder;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvDate = tvDate;
    this.tvEndDate = tvEndDate;
    this.tvEndTime = tvEndTime;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the concrete LinearLayout type rather than View.
    return rootView;
  }

  @NonNull
  public static EmpAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout parameters. The
    // caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmpAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and parent only supplies layout parameters. Attaching is done
    // below, so bind receives the inflated root itself.
    View root = inflater.inflate(R.layout.emp_add_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each of the twenty-six lookups. After a break it still names the one that
   * returned null.
   */
  @NonNull
  public static EmpAddActivityBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one
    // breaks out to the error below.
    int id;
    // Breaking out of this labeled block skips the return inside it, so the code after the block
    // runs only for a missing view.
    missingId: {
      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelRequest;
      LanguageTextView cancelRequest = ViewBindings.findChildViewById(rootView, id);
      if (cancelRequest == null) {
        break missingId;
      }

      id = R.id.cb_show_on_calendar;
      CustomLanguageCheckBox cbShowOnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (cbShowOnCalendar == null) {
        break missingId;
      }

      id = R.id.editEndTime;
      CustomEditText editEndTime = ViewBindings.findChildViewById(rootView, id);
      if (editEndTime == null) {
        break missingId;
      }

      id = R.id.editTime;
      CustomEditText editTime = ViewBindings.findChildViewById(rootView, id);
      if (editTime == null) {
        break missingId;
      }

      id = R.id.itemDescriptionSectionLayout;
      // An included layout is first looked up as a plain View by the include's id. Only a found
      // view is passed on to build the nested binding.
      View itemDescriptionSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemDescriptionSectionLayout == null) {
        break missingId;
      }
      // The nested binding is built before any later id is checked. No try block surrounds the
      // nested bind call, so any exception it throws leaves this method at once, and the code
      // after the labeled block does not run.
      ItemDescriptionSectionLayoutBinding binditemDescriptionSectionLayout = ItemDescriptionSectionLayoutBinding.bind(itemDescriptionSectionLayout);

      id = R.id.itemEditNotesSectionLayout;
      View itemEditNotesSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemEditNotesSectionLayout == null) {
        break missingId;
      }
      // This follows the same two steps as the description section: find the included View, then
      // wrap it with its own binding's bind.
      ItemEditNotesSectionLayoutBinding binditemEditNotesSectionLayout = ItemEditNotesSectionLayoutBinding.bind(itemEditNotesSectionLayout);

      id = R.id.let_date;
      LinearEditTextView letDate = ViewBindings.findChildViewById(rootView, id);
      if (letDate == null) {
        break missingId;
      }

      id = R.id.let_end_date;
      LinearEditTextView letEndDate = ViewBindings.findChildViewById(rootView, id);
      if (letEndDate == null) {
        break missingId;
      }

      id = R.id.let_status;
      LinearEditTextView letStatus = ViewBindings.findChildViewById(rootView, id);
      if (letStatus == null) {
        break missingId;
      }

      id = R.id.let_title;
      LinearEditTextView letTitle = ViewBindings.findChildViewById(rootView, id);
      if (letTitle == null) {
        break missingId;
      }

      id = R.id.let_type;
      LinearEditTextView letType = ViewBindings.findChildViewById(rootView, id);
      if (letType == null) {
        break missingId;
      }

      id = R.id.ll_isEdit;
      LinearLayout llIsEdit = ViewBindings.findChildViewById(rootView, id);
      if (llIsEdit == null) {
        break missingId;
      }

      id = R.id.ll_isPreview;
      LinearLayout llIsPreview = ViewBindings.findChildViewById(rootView, id);
      if (llIsPreview == null) {
        break missingId;
      }

      id = R.id.sendReminder;
      LanguageTextView sendReminder = ViewBindings.findChildViewById(rootView, id);
      if (sendReminder == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CustomTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_end_date;
      CustomTextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      CustomTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      CustomTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root throws
      // ClassCastException here, after every lookup has succeeded.
      return new EmpAddActivityBinding((LinearLayout) rootView, SaveBtn, bottomLayout, cancel,
          cancelRequest, cbShowOnCalendar, editEndTime, editTime, binditemDescriptionSectionLayout,
          binditemEditNotesSectionLayout, letDate, letEndDate, letStatus, letTitle, letType,
          llIsEdit, llIsPreview, sendReminder, textTitle, topLayout, tvDate, tvEndDate, tvEndTime,
          tvStatus, tvTime, tvTitle, tvType);
    }
    // Worked example: if tv_status and tv_type are both absent, tv_status is checked first, so id
    // holds R.id.tv_status and only that name appears in the message. A missing SaveBtn would be
    // reported ahead of everything else, because its lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind from ever returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
