/*
 * Binds the permit preview layout to typed fields: twenty-one required children under a
 * LinearLayout root, five of them included layouts wrapped in their own bindings. Callers either
 * inflate the layout through an inflate overload, which always ends in bind, or call bind on a
 * root they already hold. bind walks the ids in a fixed order, stops at the first one it cannot
 * find, and throws with that id's resource name. Only when every lookup succeeds does it call the
 * private constructor, which stores each reference once in a final field.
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
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ActivityPermitPreviewBinding implements ViewBinding {
  /**
   * The layout root, cast from the view given to bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found first in bind, so a layout lacking it is reported as missing attachmentViewPreview even
   * if later children are also absent.
   */
  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * A nested binding over the inc_createBYTxt include; bind passes the found view to
   * CreatedByTextviewBinding.bind before storing it.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateBYTxt;

  /**
   * Built from the inc_editCommonNote include by EditCommonNoteLayoutBinding.bind, so callers use
   * its typed fields and not a plain View.
   */
  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNote;

  /**
   * The include id is inc_editHeaderToolbar; the field drops the underscore and capitalises the
   * next letter, as every field in this class does.
   */
  @NonNull
  public final HeaderToolbarBinding incEditHeaderToolbar;

  @NonNull
  public final NotesSectionLayoutBinding incNoteSection;

  /**
   * Wraps the inc_txtNoAccessMSG include through TextviewNoAccessMessageBinding.bind, the last of
   * the five includes checked.
   */
  @NonNull
  public final TextviewNoAccessMessageBinding incTxtNoAccessMSG;

  @NonNull
  public final AppCompatImageView ivEyeAgency;

  @NonNull
  public final AppCompatImageView ivRedirectproject;

  /**
   * A container inside the root, found by ll_agency; it is a different LinearLayout from rootView.
   */
  @NonNull
  public final LinearLayout llAgency;

  /**
   * Looked up by ll_project directly after ll_agency, so a missing ll_agency is reported ahead of
   * it.
   */
  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final CustomTextView tvAgency;

  @NonNull
  public final CustomTextView tvApproved;

  @NonNull
  public final CustomTextView tvExpires;

  @NonNull
  public final CustomTextView tvFee;

  @NonNull
  public final CustomTextView tvMustBePulledBy;

  @NonNull
  public final CustomTextView tvPermit;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvPulled;

  @NonNull
  public final CustomTextView tvRefInspection;

  @NonNull
  public final CustomTextView tvType;

  /**
   * Private, so an instance only comes out of bind, with all twenty-one children non-null.
   */
  private ActivityPermitPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview, @NonNull LanguageTextView headerText,
      @NonNull CreatedByTextviewBinding incCreateBYTxt,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNote,
      @NonNull HeaderToolbarBinding incEditHeaderToolbar,
      @NonNull NotesSectionLayoutBinding incNoteSection,
      @NonNull TextviewNoAccessMessageBinding incTxtNoAccessMSG,
      @NonNull AppCompatImageView ivEyeAgency, @NonNull AppCompatImageView ivRedirectproject,
      @NonNull LinearLayout llAgency, @NonNull LinearLayout llProject, @NonNull CustomTextView tvAgency,
      @NonNull CustomTextView tvApproved, @NonNull CustomTextView tvExpires,
      @NonNull CustomTextView tvFee, @NonNull CustomTextView tvMustBePulledBy,
      @NonNull CustomTextView tvPermit, @NonNull CustomTextView tvProject,
      @NonNull CustomTextView tvPulled, @NonNull CustomTextView tvRefInspection,
      @NonNull CustomTextView tvType) {
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.headerText = headerText;
    this.incCreateBYTxt = incCreateBYTxt;
    this.incEditCommonNote = incEditCommonNote;
    this.incEditHeaderToolbar = incEditHeaderToolbar;
    this.incNoteSection = incNoteSection;
    this.incTxtNoAccessMSG = incTxtNoAccessMSG;
    this.ivEyeAgency = ivEyeAgency;
    this.ivRedirectproject = ivRedirectproject;
    this.llAgency = llAgency;
    this.llProject = llProject;
    this.tvAgency = tvAgency;
    this.tvApproved = tvApproved;
    this.tvExpires = tvExpires;
    this.tvFee = tvFee;
    this.tvMustBePulledBy = tvMustBePulledBy;
    this.tvPermit = tvPermit;
    this.tvProject = tvProject;
    this.tvPulled = tvPulled;
    this.tvRefInspection = tvRefInspection;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermitPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermitPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, because inflate with attach set to true returns the parent, and bind
    // must search the layout's own root.
    View root = inflater.inflate(R.layout.activity_permit_preview, parent, false);
    // When attaching, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermitPreviewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The label lets any failed lookup jump past the return to the throw, with id holding that
    // lookup's resource id.
    missingId: {
      id = R.id.attachmentViewPreview;
      AttachmentViewPreview attachmentViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // Include ids use the inc_ prefix; each is found as a plain View, checked for null, and only
      // then wrapped in its own binding.
      id = R.id.inc_createBYTxt;
      View incCreateBYTxt = ViewBindings.findChildViewById(rootView, id);
      if (incCreateBYTxt == null) {
        break missingId;
      }
      // Wrapping happens before the next lookup, so a missing inc_editCommonNote is reported only
      // after this include has already bound.
      CreatedByTextviewBinding binding_incCreateBYTxt = CreatedByTextviewBinding.bind(incCreateBYTxt);

      id = R.id.inc_editCommonNote;
      View incEditCommonNote = ViewBindings.findChildViewById(rootView, id);
      if (incEditCommonNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNote = EditCommonNoteLayoutBinding.bind(incEditCommonNote);

      id = R.id.inc_editHeaderToolbar;
      View incEditHeaderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incEditHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incEditHeaderToolbar = HeaderToolbarBinding.bind(incEditHeaderToolbar);

      id = R.id.inc_noteSection;
      View incNoteSection = ViewBindings.findChildViewById(rootView, id);
      if (incNoteSection == null) {
        break missingId;
      }
      NotesSectionLayoutBinding binding_incNoteSection = NotesSectionLayoutBinding.bind(incNoteSection);

      id = R.id.inc_txtNoAccessMSG;
      View incTxtNoAccessMSG = ViewBindings.findChildViewById(rootView, id);
      if (incTxtNoAccessMSG == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incTxtNoAccessMSG = TextviewNoAccessMessageBinding.bind(incTxtNoAccessMSG);

      // From here on the children are plain views found by snake_case ids, each stored under a
      // camelCase field, e.g. iv_eye_agency becomes ivEyeAgency.
      id = R.id.iv_eye_agency;
      AppCompatImageView ivEyeAgency = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeAgency == null) {
        break missingId;
      }

      id = R.id.iv_redirectproject;
      AppCompatImageView ivRedirectproject = ViewBindings.findChildViewById(rootView, id);
      if (ivRedirectproject == null) {
        break missingId;
      }

      id = R.id.ll_agency;
      LinearLayout llAgency = ViewBindings.findChildViewById(rootView, id);
      if (llAgency == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = ViewBindings.findChildViewById(rootView, id);
      if (llProject == null) {
        break missingId;
      }

      // The eleven text view lookups run in declaration order, so when several are absent the
      // earliest one, e.g. tv_agency before tv_type, names the error.
      id = R.id.tv_agency;
      CustomTextView tvAgency = ViewBindings.findChildViewById(rootView, id);
      if (tvAgency == null) {
        break missingId;
      }

      id = R.id.tv_approved;
      CustomTextView tvApproved = ViewBindings.findChildViewById(rootView, id);
      if (tvApproved == null) {
        break missingId;
      }

      id = R.id.tv_expires;
      CustomTextView tvExpires = ViewBindings.findChildViewById(rootView, id);
      if (tvExpires == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      CustomTextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      // The resource id is tv_must_be_pulled_by, which the field renders as tvMustBePulledBy.
      id = R.id.tv_must_be_pulled_by;
      CustomTextView tvMustBePulledBy = ViewBindings.findChildViewById(rootView, id);
      if (tvMustBePulledBy == null) {
        break missingId;
      }

      id = R.id.tv_permit;
      CustomTextView tvPermit = ViewBindings.findChildViewById(rootView, id);
      if (tvPermit == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_pulled;
      CustomTextView tvPulled = ViewBindings.findChildViewById(rootView, id);
      if (tvPulled == null) {
        break missingId;
      }

      id = R.id.tv_ref_inspection;
      CustomTextView tvRefInspection = ViewBindings.findChildViewById(rootView, id);
      if (tvRefInspection == null) {
        break missingId;
      }

      // Last lookup; passing it means all twenty-one children were found and only the root cast
      // remains.
      id = R.id.tv_type;
      CustomTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException even
      // though every lookup passed.
      return new ActivityPermitPreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          headerText, binding_incCreateBYTxt, binding_incEditCommonNote, binding_incEditHeaderToolbar,
          binding_incNoteSection, binding_incTxtNoAccessMSG, ivEyeAgency, ivRedirectproject, llAgency,
          llProject, tvAgency, tvApproved, tvExpires, tvFee, tvMustBePulledBy, tvPermit, tvProject,
          tvPulled, tvRefInspection, tvType);
    }
    // Turns the failed numeric id into its resource name, e.g. a missing tv_fee leaves id as
    // R.id.tv_fee, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException rather than returning null, so callers never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
