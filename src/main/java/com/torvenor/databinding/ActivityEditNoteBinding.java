/*
 * Binds the activity_edit_note layout's views to typed fields, including four included sub-layouts
 * that are wrapped in their own binding objects. inflate creates the view tree and passes it to
 * bind. bind looks up each id in order and constructs the instance only when every view is
 * present. The nested bindings are built during that same pass, so a missing view inside an
 * included layout surfaces from the nested bind call before the remaining ids here are checked.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class ActivityEditNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox cbMakePrivate;

  @NonNull
  public final CustomLanguageCheckBox checkShareWithClient;

  /**
   * Holds a binding for an included layout rather than a raw view, so that layout's children are
   * reached through this object's own fields.
   */
  @NonNull
  public final EditAttachmentViewLayoutBinding inAttachment;

  @NonNull
  public final CreatedByTextviewBinding inCreateBy;

  @NonNull
  public final EditCommonNoteLayoutBinding inNote;

  @NonNull
  public final EditHeaderToolbarBinding inToolbar;

  @NonNull
  public final LinearEditTextView letPriority;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letStatus;

  @NonNull
  public final LinearEditTextView letTags;

  @NonNull
  public final LinearEditTextView letTitle;

  /**
   * Private, so bind is the only caller, and it passes in nested bindings that are already
   * constructed.
   */
  private ActivityEditNoteBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox cbMakePrivate,
      @NonNull CustomLanguageCheckBox checkShareWithClient,
      @NonNull EditAttachmentViewLayoutBinding inAttachment,
      @NonNull CreatedByTextviewBinding inCreateBy, @NonNull EditCommonNoteLayoutBinding inNote,
      @NonNull EditHeaderToolbarBinding inToolbar, @NonNull LinearEditTextView letPriority,
      @NonNull LinearEditTextView letProject, @NonNull LinearEditTextView letStatus,
      @NonNull LinearEditTextView letTags, @NonNull LinearEditTextView letTitle) {
    this.rootView = rootView;
    this.cbMakePrivate = cbMakePrivate;
    this.checkShareWithClient = checkShareWithClient;
    this.inAttachment = inAttachment;
    this.inCreateBy = inCreateBy;
    this.inNote = inNote;
    this.inToolbar = inToolbar;
    this.letPriority = letPriority;
    this.letProject = letProject;
    this.letStatus = letStatus;
    this.letTags = letTags;
    this.letTitle = letTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent with attach set to false, so parent can supply layout params while
    // bind still receives the layout's own root. Attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_edit_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNoteBinding bind(@NonNull View rootView) {
    // Every required view must be present; otherwise the first missing id is reported.
    int id;
    // On any break, id holds the id whose lookup failed, which the code after the block then
    // reports.
    missingId: {
      id = R.id.cb_make_private;
      CustomLanguageCheckBox cbMakePrivate = ViewBindings.findChildViewById(rootView, id);
      if (cbMakePrivate == null) {
        break missingId;
      }

      id = R.id.checkShareWithClient;
      CustomLanguageCheckBox checkShareWithClient = ViewBindings.findChildViewById(rootView, id);
      if (checkShareWithClient == null) {
        break missingId;
      }

      id = R.id.in_attachment;
      // Looked up as a plain View because the include's root is passed to the included layout's
      // own bind. That bind checks the included layout's required children and throws its own
      // exception if one is absent.
      View inAttachment = ViewBindings.findChildViewById(rootView, id);
      if (inAttachment == null) {
        break missingId;
      }
      // Built right away, so a missing view inside the attachment layout stops binding here,
      // before in_create_by and the later ids are looked up.
      EditAttachmentViewLayoutBinding binding_inAttachment = EditAttachmentViewLayoutBinding.bind(inAttachment);

      id = R.id.in_create_by;
      View inCreateBy = ViewBindings.findChildViewById(rootView, id);
      if (inCreateBy == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_inCreateBy = CreatedByTextviewBinding.bind(inCreateBy);

      id = R.id.in_note;
      View inNote = ViewBindings.findChildViewById(rootView, id);
      if (inNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_inNote = EditCommonNoteLayoutBinding.bind(inNote);

      id = R.id.in_toolbar;
      View inToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inToolbar == null) {
        break missingId;
      }
      EditHeaderToolbarBinding binding_inToolbar = EditHeaderToolbarBinding.bind(inToolbar);

      id = R.id.let_priority;
      LinearEditTextView letPriority = ViewBindings.findChildViewById(rootView, id);
      if (letPriority == null) {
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

      id = R.id.let_tags;
      LinearEditTextView letTags = ViewBindings.findChildViewById(rootView, id);
      if (letTags == null) {
        break missingId;
      }

      id = R.id.let_title;
      LinearEditTextView letTitle = ViewBindings.findChildViewById(rootView, id);
      if (letTitle == null) {
        break missingId;
      }

      // The four fields named with the in prefix hold these nested bindings, not the include views
      // themselves; call getRoot on them to reach the views.
      return new ActivityEditNoteBinding((LinearLayout) rootView, cbMakePrivate,
          checkShareWithClient, binding_inAttachment, binding_inCreateBy, binding_inNote,
          binding_inToolbar, letPriority, letProject, letStatus, letTags, letTitle);
    }
    // Example: if let_status is missing, id is R.id.let_status at the break, and the exception
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
