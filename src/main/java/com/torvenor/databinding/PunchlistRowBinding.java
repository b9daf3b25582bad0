/*
 * Binds the punchlist_row layout, a LinearLayout root holding twelve required children, among them
 * attachment, checklist and text-entry views from the app's own widget packages. Callers get a
 * binding either from the inflate overloads or by calling bind on an existing root. The inflate
 * overloads create the tree and forward its root. bind checks the twelve ids in a fixed order and
 * fails on the first absent one, so a returned binding never holds a null field.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.EditCheckListView;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class PunchlistRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only finds and stores this view and editCheckListView; it does no setup on either.
   */
  @NonNull
  public final EditAttachmentView editAttachmentView;

  @NonNull
  public final EditCheckListView editCheckListView;

  @NonNull
  public final CustomEditText etSectionDesc;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * Four LinearEditTextView fields follow, each bound to its own id: let_area, let_date_completed,
   * let_due_date and let_status.
   */
  @NonNull
  public final LinearEditTextView letArea;

  @NonNull
  public final LinearEditTextView letDateCompleted;

  @NonNull
  public final LinearEditTextView letDueDate;

  @NonNull
  public final LinearEditTextView letStatus;

  @NonNull
  public final LinearLayout llData;

  /**
   * Bound to R.id.ll_header2, separate from llData and its R.id.ll_data.
   */
  @NonNull
  public final LinearLayout llHeader2;

  @NonNull
  public final LanguageTextView tvDeleteItem;

  @NonNull
  public final CustomTextView tvDetails;

  /**
   * Takes the root plus the twelve children in bind's lookup order; being private, it is reached
   * only through bind.
   */
  private PunchlistRowBinding(@NonNull LinearLayout rootView,
      @NonNull EditAttachmentView editAttachmentView, @NonNull EditCheckListView editCheckListView,
      @NonNull CustomEditText etSectionDesc, @NonNull AppCompatImageView ivArrow,
      @NonNull LinearEditTextView letArea, @NonNull LinearEditTextView letDateCompleted,
      @NonNull LinearEditTextView letDueDate, @NonNull LinearEditTextView letStatus,
      @NonNull LinearLayout llData, @NonNull LinearLayout llHeader2,
      @NonNull LanguageTextView tvDeleteItem, @NonNull CustomTextView tvDetails) {
    this.rootView = rootView;
    this.editAttachmentView = editAttachmentView;
    this.editCheckListView = editCheckListView;
    this.etSectionDesc = etSectionDesc;
    this.ivArrow = ivArrow;
    this.letArea = letArea;
    this.letDateCompleted = letDateCompleted;
    this.letDueDate = letDueDate;
    this.letStatus = letStatus;
    this.llData = llData;
    this.llHeader2 = llHeader2;
    this.tvDeleteItem = tvDeleteItem;
    this.tvDetails = tvDetails;
  }

  /**
   * Narrows the return type to LinearLayout, the same object bind cast and stored.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static PunchlistRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchlistRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root that bind expects, while parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.punchlist_row, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose tree has these twelve ids with matching view types; a lookup that finds
   * a view of another type throws ClassCastException at the assignment.
   */
  @NonNull
  public static PunchlistRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing;
      // editAttachmentView is checked first and tv_details last.
      id = R.id.editAttachmentView;
      EditAttachmentView editAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (editAttachmentView == null) {
        break missingId;
      }

      id = R.id.editCheckListView;
      EditCheckListView editCheckListView = ViewBindings.findChildViewById(rootView, id);
      if (editCheckListView == null) {
        break missingId;
      }

      id = R.id.et_section_desc;
      CustomEditText etSectionDesc = ViewBindings.findChildViewById(rootView, id);
      if (etSectionDesc == null) {
        break missingId;
      }

      // R.id.iv_arrow and R.id.ll_data are shared with PunchlistNotesTableViewBinding; each
      // binding resolves them only under its own root.
      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.let_area;
      LinearEditTextView letArea = ViewBindings.findChildViewById(rootView, id);
      if (letArea == null) {
        break missingId;
      }

      id = R.id.let_date_completed;
      LinearEditTextView letDateCompleted = ViewBindings.findChildViewById(rootView, id);
      if (letDateCompleted == null) {
        break missingId;
      }

      id = R.id.let_due_date;
      LinearEditTextView letDueDate = ViewBindings.findChildViewById(rootView, id);
      if (letDueDate == null) {
        break missingId;
      }

      id = R.id.let_status;
      LinearEditTextView letStatus = ViewBindings.findChildViewById(rootView, id);
      if (letStatus == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_header2;
      LinearLayout llHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (llHeader2 == null) {
        break missingId;
      }

      id = R.id.tv_delete_item;
      LanguageTextView tvDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteItem == null) {
        break missingId;
      }

      id = R.id.tv_details;
      CustomTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, so a wrong root type surfaces after all twelve
      // children were found.
      return new PunchlistRowBinding((LinearLayout) rootView, editAttachmentView, editCheckListView,
          etSectionDesc, ivArrow, letArea, letDateCompleted, letDueDate, letStatus, llData,
          llHeader2, tvDeleteItem, tvDetails);
    }
    // Resolves id, the first missing child in lookup order, to a name such as one ending in
    // :id/let_status for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
