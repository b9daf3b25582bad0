/*
 * Holds typed references to the views of the add_item_submittal layout so callers can reach each
 * widget without repeated id lookups. The two inflate methods build the view tree from that
 * layout, optionally attach it to a parent, and hand the root to bind. bind looks up each required
 * id under the root, wraps the two included sections in their own binding classes, and builds the
 * instance through the private constructor. If any lookup fails, no instance is made and a
 * NullPointerException naming the missing resource is thrown instead.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class AddItemSubmittalBinding implements ViewBinding {
  /**
   * The root is the same View that was passed to bind, cast to LinearLayout, and it is exposed
   * only through getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final CustomEditText etResponseNote;

  @NonNull
  public final CustomEditText etSectionDesc;

  @NonNull
  public final CustomEditText etSpecSection;

  /**
   * Holds a nested binding rather than a view, so the widgets inside the included edit-attachment
   * section are reached through that binding's own fields.
   */
  @NonNull
  public final EditAttachmentViewLayoutItemBinding incEditAttchView;

  /**
   * Like incEditAttchView, this is the binding for an included section, built from the view found
   * under inc_previewAttchView.
   */
  @NonNull
  public final PreviewAttachmentItemBinding incPreviewAttchView;

  @NonNull
  public final LinearEditTextView letDate;

  @NonNull
  public final LinearEditTextView letDateSent;

  @NonNull
  public final LinearEditTextView letItem;

  @NonNull
  public final LinearEditTextView letItemName;

  @NonNull
  public final LinearEditTextView letManufacturee;

  @NonNull
  public final LinearEditTextView letOnlineApproval;

  @NonNull
  public final LinearEditTextView letPlanSheetNumber;

  @NonNull
  public final LinearEditTextView letResponseReceived;

  @NonNull
  public final LinearEditTextView letStatus;

  @NonNull
  public final LinearLayout llApprovedVia;

  @NonNull
  public final LinearLayout llDescSection;

  @NonNull
  public final CustomLanguageRadioButton rbOffline;

  @NonNull
  public final CustomLanguageRadioButton rbOnline;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView tvDescSectionHeader;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so each field
   * is set once to a non-null value and never changes.
   */
  private AddItemSubmittalBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView SaveBtn,
      @NonNull LanguageTextView cancel, @NonNull CustomEditText etResponseNote,
      @NonNull CustomEditText etSectionDesc, @NonNull CustomEditText etSpecSection,
      @NonNull EditAttachmentViewLayoutItemBinding incEditAttchView,
      @NonNull PreviewAttachmentItemBinding incPreviewAttchView,
      @NonNull LinearEditTextView letDate, @NonNull LinearEditTextView letDateSent,
      @NonNull LinearEditTextView letItem, @NonNull LinearEditTextView letItemName,
      @NonNull LinearEditTextView letManufacturee, @NonNull LinearEditTextView letOnlineApproval,
      @NonNull LinearEditTextView letPlanSheetNumber,
      @NonNull LinearEditTextView letResponseReceived, @NonNull LinearEditTextView letStatus,
      @NonNull LinearLayout llApprovedVia, @NonNull LinearLayout llDescSection,
      @NonNull CustomLanguageRadioButton rbOffline, @NonNull CustomLanguageRadioButton rbOnline,
      @NonNull LanguageTextView textTitle, @NonNull RelativeLayout topLayout,
      @NonNull CustomTextView tvDescSectionHeader) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.etResponseNote = etResponseNote;
    this.etSectionDesc = etSectionDesc;
    this.etSpecSection = etSpecSection;
    this.incEditAttchView = incEditAttchView;
    this.incPreviewAttchView = incPreviewAttchView;
    this.letDate = letDate;
    this.letDateSent = letDateSent;
    this.letItem = letItem;
    this.letItemName = letItemName;
    this.letManufacturee = letManufacturee;
    this.letOnlineApproval = letOnlineApproval;
    this.letPlanSheetNumber = letPlanSheetNumber;
    this.letResponseReceived = letResponseReceived;
    this.letStatus = letStatus;
    this.llApprovedVia = llApprovedVia;
    this.llDescSection = llDescSection;
    this.rbOffline = rbOffline;
    this.rbOnline = rbOnline;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvDescSectionHeader = tvDescSectionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same stored instance on every call, so the root passed to bind and the one
    // returned here are identical.
    return rootView;
  }

  @NonNull
  public static AddItemSubmittalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout parameters from a container,
    // and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddItemSubmittalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false because LayoutInflater.inflate with true returns the
    // parent instead of the layout's own top view, and bind needs that top view to cast it to
    // LinearLayout. Attachment is then done by hand below.
    View root = inflater.inflate(R.layout.add_item_submittal, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddItemSubmittalBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block, which skips the return and falls
    // through to the throw while id still holds the failing id. For example, if et_section_desc is
    // absent, the three views found before it are discarded and id equals R.id.et_section_desc at
    // the throw.
    missingId: {
      id = R.id.SaveBtn;
      // findViewById searches the root and all its descendants. The order of these lookups only
      // decides which missing id is reported first when several are absent.
      LanguageTextView SaveBtn = rootView.findViewById(id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.et_response_note;
      CustomEditText etResponseNote = rootView.findViewById(id);
      if (etResponseNote == null) {
        break missingId;
      }

      id = R.id.et_section_desc;
      CustomEditText etSectionDesc = rootView.findViewById(id);
      if (etSectionDesc == null) {
        break missingId;
      }

      id = R.id.et_spec_section;
      CustomEditText etSpecSection = rootView.findViewById(id);
      if (etSpecSection == null) {
        break missingId;
      }

      id = R.id.inc_editAttchView;
      // The included section is found as a plain View, because its concrete type is checked by the
      // nested binding, not here.
      View incEditAttchView = rootView.findViewById(id);
      if (incEditAttchView == null) {
        break missingId;
      }
      // The nested bind runs its own required-view checks, so a missing child inside the included
      // layout raises that binding's exception before any later id in this method is checked.
      EditAttachmentViewLayoutItemBinding binding_incEditAttchView = EditAttachmentViewLayoutItemBinding.bind(incEditAttchView);

      id = R.id.inc_previewAttchView;
      View incPreviewAttchView = rootView.findViewById(id);
      if (incPreviewAttchView == null) {
        break missingId;
      }
      // Same pattern as the edit-attachment section: a missing child of this include fails inside
      // PreviewAttachmentItemBinding.bind before let_date and the remaining ids are looked up.
      PreviewAttachmentItemBinding binding_incPreviewAttchView = PreviewAttachmentItemBinding.bind(incPreviewAttchView);

      id = R.id.let_date;
      LinearEditTextView letDate = rootView.findViewById(id);
      if (letDate == null) {
        break missingId;
      }

      id = R.id.let_date_sent;
      LinearEditTextView letDateSent = rootView.findViewById(id);
      if (letDateSent == null) {
        break missingId;
      }

      id = R.id.let_item;
      LinearEditTextView letItem = rootView.findViewById(id);
      if (letItem == null) {
        break missingId;
      }

      id = R.id.let_item_name;
      LinearEditTextView letItemName = rootView.findViewById(id);
      if (letItemName == null) {
        break missingId;
      }

      id = R.id.let_manufacturee;
      LinearEditTextView letManufacturee = rootView.findViewById(id);
      if (letManufacturee == null) {
        break missingId;
      }

      id = R.id.let_online_approval;
      LinearEditTextView letOnlineApproval = rootView.findViewById(id);
      if (letOnlineApproval == null) {
        break missingId;
      }

      id = R.id.let_plan_sheet_number;
      LinearEditTextView letPlanSheetNumber = rootView.findViewById(id);
      if (letPlanSheetNumber == null) {
        break missingId;
      }

      id = R.id.let_response_received;
      LinearEditTextView letResponseReceived = rootView.findViewById(id);
      if (letResponseReceived == null) {
        break missingId;
      }

      id = R.id.let_status;
      LinearEditTextView letStatus = rootView.findViewById(id);
      if (letStatus == null) {
        break missingId;
      }

      id = R.id.ll_approved_via;
      LinearLayout llApprovedVia = rootView.findViewById(id);
      if (llApprovedVia == null) {
        break missingId;
      }

      id = R.id.ll_desc_section;
      LinearLayout llDescSection = rootView.findViewById(id);
      if (llDescSection == null) {
        break missingId;
      }

      id = R.id.rb_offline;
      CustomLanguageRadioButton rbOffline = rootView.findViewById(id);
      if (rbOffline == null) {
        break missingId;
      }

      id = R.id.rb_online;
      CustomLanguageRadioButton rbOnline = rootView.findViewById(id);
      if (rbOnline == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc_section_header;
      CustomTextView tvDescSectionHeader = rootView.findViewById(id);
      if (tvDescSectionHeader == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. If it is another type, a
      // ClassCastException is raised here rather than the missing-view exception.
      return new AddItemSubmittalBinding((LinearLayout) rootView, SaveBtn, cancel, etResponseNote,
          etSectionDesc, etSpecSection, binding_incEditAttchView, binding_incPreviewAttchView,
          letDate, letDateSent, letItem, letItemName, letManufacturee, letOnlineApproval,
          letPlanSheetNumber, letResponseReceived, letStatus, llApprovedVia, llDescSection,
          rbOffline, rbOnline, textTitle, topLayout, tvDescSectionHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used so a missing view fails in the same way as dereferencing a null
    // field would, but with the resource name attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
