/*
 * Holds typed references to the views of the add_certificate layout, including three nested
 * bindings for included sections. Both inflate methods build the layout and hand its root to bind.
 * bind looks up each required view by id, wraps each included section in its own binding class,
 * and then passes everything to the private constructor. The first missing view stops the process
 * with an exception naming that id. Once built, the object only exposes these fixed references.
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
import com.torvenor.ui.views.attachment.AttachmentView;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

/**
 * Created only through bind, since the constructor is private; every field refers to a view or
 * nested binding found under rootView.
 */
public final class AddCertificateBinding implements ViewBinding {
  /**
   * The layout's outer view. bind casts its argument to LinearLayout, so a layout with a different
   * root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final AttachmentView attachmentView;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final CustomLanguageCheckBox cbDoNotExpire;

  @NonNull
  public final CustomLanguageCheckBox cbDoNotExpirePreview;

  /**
   * A nested binding object, not a view: bind finds the include's root view by id and builds this
   * object from it, so the views inside that section are reached through this object.
   */
  @NonNull
  public final EditAttachmentViewLayoutBinding incEditAttchView;

  /**
   * Built the same way as incEditAttchView, from the view found under the inc_edit_notes_section
   * id.
   */
  @NonNull
  public final ItemEditNotesSectionLayoutBinding incEditNotesSection;

  /**
   * Built the same way as incEditAttchView, from the view found under the
   * inc_item_description_section id.
   */
  @NonNull
  public final ItemDescriptionSectionLayoutBinding incItemDescriptionSection;

  @NonNull
  public final LinearEditTextView letCertificate;

  @NonNull
  public final LinearEditTextView letDateReceived;

  @NonNull
  public final LinearEditTextView letExpires;

  @NonNull
  public final LinearEditTextView letSubject;

  @NonNull
  public final LinearLayout llAttachments;

  @NonNull
  public final LinearLayout llIsEdit;

  @NonNull
  public final LinearLayout llIsPreview;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView tvCertificate;

  @NonNull
  public final CustomTextView tvDateReceived;

  @NonNull
  public final CustomTextView tvExpires;

  @NonNull
  public final CustomTextView tvSubject;

  /**
   * Only stores the references; the lookups, null checks and nested binds all run in bind
   * beforehand.
   */
  private AddCertificateBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView SaveBtn,
      @NonNull AttachmentView attachmentView, @NonNull CustomTextView cancel,
      @NonNull CustomLanguageCheckBox cbDoNotExpire,
      @NonNull CustomLanguageCheckBox cbDoNotExpirePreview,
      @NonNull EditAttachmentViewLayoutBinding incEditAttchView,
      @NonNull ItemEditNotesSectionLayoutBinding incEditNotesSection,
      @NonNull ItemDescriptionSectionLayoutBinding incItemDescriptionSection,
      @NonNull LinearEditTextView letCertificate, @NonNull LinearEditTextView letDateReceived,
      @NonNull LinearEditTextView letExpires, @NonNull LinearEditTextView letSubject,
      @NonNull LinearLayout llAttachments, @NonNull LinearLayout llIsEdit,
      @NonNull LinearLayout llIsPreview, @NonNull CustomTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull CustomTextView tvCertificate,
      @NonNull CustomTextView tvDateReceived, @NonNull CustomTextView tvExpires,
      @NonNull CustomTextView tvSubject) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.attachmentView = attachmentView;
    this.cancel = cancel;
    this.cbDoNotExpire = cbDoNotExpire;
    this.cbDoNotExpirePreview = cbDoNotExpirePreview;
    this.incEditAttchView = incEditAttchView;
    this.incEditNotesSection = incEditNotesSection;
    this.incItemDescriptionSection = incItemDescriptionSection;
    this.letCertificate = letCertificate;
    this.letDateReceived = letDateReceived;
    this.letExpires = letExpires;
    this.letSubject = letSubject;
    this.llAttachments = llAttachments;
    this.llIsEdit = llIsEdit;
    this.llIsPreview = llIsPreview;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvCertificate = tvCertificate;
    this.tvDateReceived = tvDateReceived;
    this.tvExpires = tvExpires;
    this.tvSubject = tvSubject;
  }

  /**
   * Returns the exact view given to bind, typed as the layout's outer LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and without attaching, so the root gets no layout params from
   * a parent.
   */
  @NonNull
  public static AddCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here; parent only supplies matching layout params,
    // and the actual attach happens in the next step.
    View root = inflater.inflate(R.layout.add_certificate, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so a missing id throws even though the root was already
    // added to parent.
    return bind(root);
  }

  /**
   * Walks the ids in a fixed order and reports only the first one missing. For example, if cancel
   * and tv_subject are both absent, the exception names cancel. Lookups search rootView and all of
   * its descendants, so views inside included sections are also found here.
   */
  @NonNull
  public static AddCertificateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.SaveBtn;
      CustomTextView SaveBtn = rootView.findViewById(id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.attachmentView;
      AttachmentView attachmentView = rootView.findViewById(id);
      if (attachmentView == null) {
        break missingId;
      }

      id = R.id.cancel;
      CustomTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cb_do_not_expire;
      CustomLanguageCheckBox cbDoNotExpire = rootView.findViewById(id);
      if (cbDoNotExpire == null) {
        break missingId;
      }

      id = R.id.cb_do_not_expire_preview;
      CustomLanguageCheckBox cbDoNotExpirePreview = rootView.findViewById(id);
      if (cbDoNotExpirePreview == null) {
        break missingId;
      }

      id = R.id.inc_edit_attch_view;
      // An included section is looked up by the include's id as a plain View, because only its
      // nested binding knows the section's child types.
      View incEditAttchView = rootView.findViewById(id);
      if (incEditAttchView == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup here, so any exception it raises comes before
      // later ids in this method are checked.
      EditAttachmentViewLayoutBinding binding_incEditAttchView = EditAttachmentViewLayoutBinding.bind(incEditAttchView);

      id = R.id.inc_edit_notes_section;
      View incEditNotesSection = rootView.findViewById(id);
      if (incEditNotesSection == null) {
        break missingId;
      }
      // Same pattern as the attachment section: the view is first checked for null, then wrapped
      // in its own binding.
      ItemEditNotesSectionLayoutBinding binding_incEditNotesSection = ItemEditNotesSectionLayoutBinding.bind(incEditNotesSection);

      id = R.id.inc_item_description_section;
      View incItemDescriptionSection = rootView.findViewById(id);
      if (incItemDescriptionSection == null) {
        break missingId;
      }
      // Same pattern again; the three nested bindings are created in the order their ids are
      // checked.
      ItemDescriptionSectionLayoutBinding binding_incItemDescriptionSection = ItemDescriptionSectionLayoutBinding.bind(incItemDescriptionSection);

      id = R.id.let_certificate;
      LinearEditTextView letCertificate = rootView.findViewById(id);
      if (letCertificate == null) {
        break missingId;
      }

      id = R.id.let_date_received;
      LinearEditTextView letDateReceived = rootView.findViewById(id);
      if (letDateReceived == null) {
        break missingId;
      }

      id = R.id.let_expires;
      LinearEditTextView letExpires = rootView.findViewById(id);
      if (letExpires == null) {
        break missingId;
      }

      id = R.id.let_subject;
      LinearEditTextView letSubject = rootView.findViewById(id);
      if (letSubject == null) {
        break missingId;
      }

      id = R.id.ll_attachments;
      LinearLayout llAttachments = rootView.findViewById(id);
      if (llAttachments == null) {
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

      id = R.id.tv_certificate;
      CustomTextView tvCertificate = rootView.findViewById(id);
      if (tvCertificate == null) {
        break missingId;
      }

      id = R.id.tv_date_received;
      CustomTextView tvDateReceived = rootView.findViewById(id);
      if (tvDateReceived == null) {
        break missingId;
      }

      id = R.id.tv_expires;
      CustomTextView tvExpires = rootView.findViewById(id);
      if (tvExpires == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      CustomTextView tvSubject = rootView.findViewById(id);
      if (tvSubject == null) {
        break missingId;
      }

      // Reached only after every plain view and every nested binding was obtained; the nested
      // binding objects, not their root views, are passed to the constructor.
      return new AddCertificateBinding((LinearLayout) rootView, SaveBtn, attachmentView, cancel,
          cbDoNotExpire, cbDoNotExpirePreview,
          binding_incEditAttchView,
          binding_incEditNotesSection,
          binding_incItemDescriptionSection, letCertificate, letDateReceived, letExpires,
          letSubject, llAttachments, llIsEdit, llIsPreview, textTitle, topLayout, tvCertificate,
          tvDateReceived, tvExpires, tvSubject);
    }
    // Converts the numeric id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised instead of returning a partly filled binding, so every field of a returned binding is
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
