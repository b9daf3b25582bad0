/*
 * Wraps the views of the activity_group_item_database layout in typed fields so callers never look
 * them up by id themselves. Both inflate overloads build the view tree and hand it to bind, which
 * finds each required view under the root, wraps each included sub-layout in its own binding
 * object and passes everything to the private constructor. If any expected id is absent, bind
 * stops at the first missing one and throws a NullPointerException naming that resource. The root
 * view must be a LinearLayout, because bind casts it to one.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * Instances are immutable holders; every field is assigned once in the constructor and points into
 * the single view tree passed to bind.
 */
public final class ActivityGroupItemDatabaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  @NonNull
  public final CardView cvItem;

  /**
   * Holds a binding object rather than a view; the included layout's own children are reached
   * through this object's fields.
   */
  @NonNull
  public final EditAttachmentViewLayoutBinding inAttachment;

  @NonNull
  public final TextviewNoAccessMessageBinding inNoAccess;

  @NonNull
  public final HeaderToolbarBinding inToolbar;

  @NonNull
  public final AppCompatImageView ivAddItem;

  @NonNull
  public final LinearEditTextView letName;

  @NonNull
  public final LinearLayout llAttachment;

  @NonNull
  public final LinearLayout llEditDetails;

  @NonNull
  public final LinearLayout llEditGroup;

  /**
   * Despite its prefix, this is a NotesSectionLayoutBinding for an included layout, not a
   * LinearLayout.
   */
  @NonNull
  public final NotesSectionLayoutBinding llInternalNote;

  @NonNull
  public final LinearLayout llPreviewDetails;

  @NonNull
  public final LinearLayout llPreviewGroup;

  @NonNull
  public final MultiLineEditTextView mleNotes;

  @NonNull
  public final RecyclerView rvGroupData;

  @NonNull
  public final LanguageTextView tvGroup;

  @NonNull
  public final CustomTextView tvGroupName;

  /**
   * Private, so bind is the only way to build an instance, which guarantees that every argument
   * was found non-null under the same root.
   */
  private ActivityGroupItemDatabaseBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview, @NonNull CardView cvItem,
      @NonNull EditAttachmentViewLayoutBinding inAttachment,
      @NonNull TextviewNoAccessMessageBinding inNoAccess, @NonNull HeaderToolbarBinding inToolbar,
      @NonNull AppCompatImageView ivAddItem, @NonNull LinearEditTextView letName,
      @NonNull LinearLayout llAttachment, @NonNull LinearLayout llEditDetails,
      @NonNull LinearLayout llEditGroup, @NonNull NotesSectionLayoutBinding llInternalNote,
      @NonNull LinearLayout llPreviewDetails, @NonNull LinearLayout llPreviewGroup,
      @NonNull MultiLineEditTextView mleNotes, @NonNull RecyclerView rvGroupData,
      @NonNull LanguageTextView tvGroup, @NonNull CustomTextView tvGroupName) {
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.cvItem = cvItem;
    this.inAttachment = inAttachment;
    this.inNoAccess = inNoAccess;
    this.inToolbar = inToolbar;
    this.ivAddItem = ivAddItem;
    this.letName = letName;
    this.llAttachment = llAttachment;
    this.llEditDetails = llEditDetails;
    this.llEditGroup = llEditGroup;
    this.llInternalNote = llInternalNote;
    this.llPreviewDetails = llPreviewDetails;
    this.llPreviewGroup = llPreviewGroup;
    this.mleNotes = mleNotes;
    this.rvGroupData = rvGroupData;
    this.tvGroup = tvGroup;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupItemDatabaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflated root gets no layout params from a parent
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupItemDatabaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so the
    // returned root is the layout's own root rather than the parent. A non-null parent still lets
    // the inflater build matching layout params. Passing attachToParent as true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_group_item_database, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupItemDatabaseBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Each lookup stores its id before searching, so after any break the variable holds exactly
    // the id that was not found. For example, if cvItem is missing, the block exits with id equal
    // to R.id.cvItem and the message names that resource.
    missingId: {
      id = R.id.attachmentViewPreview;
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.cvItem;
      CardView cvItem = rootView.findViewById(id);
      if (cvItem == null) {
        break missingId;
      }

      id = R.id.in_attachment;
      View inAttachment = rootView.findViewById(id);
      if (inAttachment == null) {
        break missingId;
      }
      // Delegates to the nested binding's bind, which looks up that layout's own children and may
      // throw for them before this method finishes.
      EditAttachmentViewLayoutBinding binding_inAttachment = EditAttachmentViewLayoutBinding.bind(inAttachment);

      id = R.id.in_no_access;
      View inNoAccess = rootView.findViewById(id);
      if (inNoAccess == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_inNoAccess = TextviewNoAccessMessageBinding.bind(inNoAccess);

      id = R.id.in_toolbar;
      View inToolbar = rootView.findViewById(id);
      if (inToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_inToolbar = HeaderToolbarBinding.bind(inToolbar);

      id = R.id.iv_add_item;
      AppCompatImageView ivAddItem = rootView.findViewById(id);
      if (ivAddItem == null) {
        break missingId;
      }

      id = R.id.let_name;
      LinearEditTextView letName = rootView.findViewById(id);
      if (letName == null) {
        break missingId;
      }

      id = R.id.llAttachment;
      LinearLayout llAttachment = rootView.findViewById(id);
      if (llAttachment == null) {
        break missingId;
      }

      id = R.id.llEditDetails;
      LinearLayout llEditDetails = rootView.findViewById(id);
      if (llEditDetails == null) {
        break missingId;
      }

      id = R.id.llEditGroup;
      LinearLayout llEditGroup = rootView.findViewById(id);
      if (llEditGroup == null) {
        break missingId;
      }

      id = R.id.ll_internal_note;
      View llInternalNote = rootView.findViewById(id);
      if (llInternalNote == null) {
        break missingId;
      }
      NotesSectionLayoutBinding binding_llInternalNote = NotesSectionLayoutBinding.bind(llInternalNote);

      id = R.id.llPreviewDetails;
      LinearLayout llPreviewDetails = rootView.findViewById(id);
      if (llPreviewDetails == null) {
        break missingId;
      }

      id = R.id.llPreviewGroup;
      LinearLayout llPreviewGroup = rootView.findViewById(id);
      if (llPreviewGroup == null) {
        break missingId;
      }

      id = R.id.mle_notes;
      MultiLineEditTextView mleNotes = rootView.findViewById(id);
      if (mleNotes == null) {
        break missingId;
      }

      id = R.id.rvGroupData;
      RecyclerView rvGroupData = rootView.findViewById(id);
      if (rvGroupData == null) {
        break missingId;
      }

      id = R.id.tvGroup;
      LanguageTextView tvGroup = rootView.findViewById(id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      CustomTextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout,
      // even when every child id is present.
      return new ActivityGroupItemDatabaseBinding((LinearLayout) rootView, attachmentViewPreview,
          cvItem, binding_inAttachment, binding_inNoAccess, binding_inToolbar, ivAddItem, letName,
          llAttachment, llEditDetails, llEditGroup, binding_llInternalNote, llPreviewDetails,
          llPreviewGroup, mleNotes, rvGroupData, tvGroup, tvGroupName);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // error message is readable. The name is looked up only here, on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
