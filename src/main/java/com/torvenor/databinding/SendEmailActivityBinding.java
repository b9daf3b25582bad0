/*
 * Gives typed access to the send_email_activity layout, whose LinearLayout root must contain
 * fifteen required descendants. One of them is an included attachment layout that gets its own
 * binding object. inflate builds the tree and passes its root to bind, which looks each child up
 * by ID in a fixed order. bind stops at the first absent child; otherwise it gives every reference
 * to the private constructor. An instance only holds references into the one tree it was bound to,
 * so its fields stay valid only as long as that tree is in use.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomRichEditor;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.cunoraz.tagview.TagView;

public final class SendEmailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final CustomLanguageCheckBox checkcc;

  @NonNull
  public final CustomEditText editDescription;

  @NonNull
  public final CustomEditText editSubject;

  @NonNull
  public final CustomRichEditor editor;

  @NonNull
  public final AppCompatImageView imageView32;

  /**
   * Typed as the attachment layout's binding rather than a raw View; bind builds it from the view
   * found under R.id.in_attachment.
   */
  @NonNull
  public final EditAttachmentViewLayoutBinding inAttachment;

  @NonNull
  public final CustomLanguageRadioButton rbGroup;

  @NonNull
  public final CustomLanguageRadioButton rbIndividual;

  @NonNull
  public final RadioGroup rgOption;

  @NonNull
  public final NestedScrollView scrolview;

  @NonNull
  public final TagView tagGroup;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView txtTo;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null and is set
   * exactly once.
   */
  private SendEmailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
      @NonNull CustomLanguageCheckBox checkcc, @NonNull CustomEditText editDescription,
      @NonNull CustomEditText editSubject, @NonNull CustomRichEditor editor,
      @NonNull AppCompatImageView imageView32, @NonNull EditAttachmentViewLayoutBinding inAttachment,
      @NonNull CustomLanguageRadioButton rbGroup, @NonNull CustomLanguageRadioButton rbIndividual,
      @NonNull RadioGroup rgOption, @NonNull NestedScrollView scrolview, @NonNull TagView tagGroup,
      @NonNull RelativeLayout topLayout, @NonNull CustomTextView txtTo) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.checkcc = checkcc;
    this.editDescription = editDescription;
    this.editSubject = editSubject;
    this.editor = editor;
    this.imageView32 = imageView32;
    this.inAttachment = inAttachment;
    this.rbGroup = rbGroup;
    this.rbIndividual = rbIndividual;
    this.rgOption = rgOption;
    this.scrolview = scrolview;
    this.tagGroup = tagGroup;
    this.topLayout = topLayout;
    this.txtTo = txtTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendEmailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout params from a container; the
    // caller must attach it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendEmailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned View is the layout root that bind casts, not
    // parent. Adding the view by hand afterwards gives the same attached result when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.send_email_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendEmailActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception code below. Because
    // id is assigned before each search, it holds the first missing ID at the break. For example,
    // if editor is absent, R.id.editor is reported even when later views are also missing.
    missingId: {
      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.checkcc;
      CustomLanguageCheckBox checkcc = ViewBindings.findChildViewById(rootView, id);
      if (checkcc == null) {
        break missingId;
      }

      id = R.id.editDescription;
      CustomEditText editDescription = ViewBindings.findChildViewById(rootView, id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.editSubject;
      CustomEditText editSubject = ViewBindings.findChildViewById(rootView, id);
      if (editSubject == null) {
        break missingId;
      }

      id = R.id.editor;
      CustomRichEditor editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.imageView32;
      AppCompatImageView imageView32 = ViewBindings.findChildViewById(rootView, id);
      if (imageView32 == null) {
        break missingId;
      }

      id = R.id.in_attachment;
      // Looked up as a plain View because it is the root of an included layout. It is then given
      // to EditAttachmentViewLayoutBinding.bind, so the nested binding is built from that subtree.
      View inAttachment = ViewBindings.findChildViewById(rootView, id);
      if (inAttachment == null) {
        break missingId;
      }
      EditAttachmentViewLayoutBinding binding_inAttachment = EditAttachmentViewLayoutBinding.bind(inAttachment);

      id = R.id.rb_group;
      CustomLanguageRadioButton rbGroup = ViewBindings.findChildViewById(rootView, id);
      if (rbGroup == null) {
        break missingId;
      }

      id = R.id.rb_individual;
      CustomLanguageRadioButton rbIndividual = ViewBindings.findChildViewById(rootView, id);
      if (rbIndividual == null) {
        break missingId;
      }

      id = R.id.rgOption;
      RadioGroup rgOption = ViewBindings.findChildViewById(rootView, id);
      if (rgOption == null) {
        break missingId;
      }

      id = R.id.scrolview;
      NestedScrollView scrolview = ViewBindings.findChildViewById(rootView, id);
      if (scrolview == null) {
        break missingId;
      }

      id = R.id.tag_group;
      TagView tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtTo;
      CustomTextView txtTo = ViewBindings.findChildViewById(rootView, id);
      if (txtTo == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a layout with another root type throws
      // ClassCastException here instead of the missing-view error.
      return new SendEmailActivityBinding((LinearLayout) rootView, SaveBtn, cancel, checkcc,
          editDescription, editSubject, editor, imageView32, binding_inAttachment, rbGroup,
          rbIndividual, rgOption, scrolview, tagGroup, topLayout, txtTo);
    }
    // getResourceName turns the int ID into its package:type/name form, so the message shows a
    // readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
