/*
 * Binds the daily-log files layout to typed fields for its attachment section. inflate loads the
 * layout and passes the root to bind, which looks up each required child under that root in field
 * order. The first child not found ends the search with a NullPointerException naming its
 * resource. Only a complete set of views produces a binding, so every public field of an instance
 * is non-null.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentView;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class FragmentFilesDailyLogBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * This field is typed as a LanguageTextView. findChildViewById returns whatever type the
   * assignment asks for, so the layout must declare a view of this class under this ID.
   */
  public final LanguageTextView addImageBtn;

  public final AttachmentView associatedAttachmentView;

  public final CardView cvAttachment;

  public final CustomTextView lableAttachments;

  public final RecyclerView listview;

  public final LinearLayout llAssociatedAttachments;

  private FragmentFilesDailyLogBinding(LinearLayout rootView, LanguageTextView addImageBtn,
      AttachmentView associatedAttachmentView, CardView cvAttachment,
      CustomTextView lableAttachments, RecyclerView listview,
      LinearLayout llAssociatedAttachments) {
    this.rootView = rootView;
    this.addImageBtn = addImageBtn;
    this.associatedAttachmentView = associatedAttachmentView;
    this.cvAttachment = cvAttachment;
    this.lableAttachments = lableAttachments;
    this.listview = listview;
    this.llAssociatedAttachments = llAssociatedAttachments;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentFilesDailyLogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentFilesDailyLogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind needs. The parent
    // only supplies layout parameters until addView runs, and addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_files_daily_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentFilesDailyLogBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.addImageBtn;
      LanguageTextView addImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (addImageBtn == null) {
        break missingId;
      }

      // The ID constant is associated_attachmentView while the field is associatedAttachmentView,
      // so a rename in the layout must be matched on this line.
      id = R.id.associated_attachmentView;
      AttachmentView associatedAttachmentView = ViewBindings.findChildViewById(rootView, id);
      if (associatedAttachmentView == null) {
        break missingId;
      }

      id = R.id.cv_attachment;
      CardView cvAttachment = ViewBindings.findChildViewById(rootView, id);
      if (cvAttachment == null) {
        break missingId;
      }

      id = R.id.lable_attachments;
      CustomTextView lableAttachments = ViewBindings.findChildViewById(rootView, id);
      if (lableAttachments == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.ll_associated_attachments;
      LinearLayout llAssociatedAttachments = ViewBindings.findChildViewById(rootView, id);
      if (llAssociatedAttachments == null) {
        break missingId;
      }

      // This is reached only after all six lookups succeed. For example, if lable_attachments is
      // missing, bind throws after finding three views and never searches for listview or
      // ll_associated_attachments.
      return new FragmentFilesDailyLogBinding((LinearLayout) rootView, addImageBtn,
          associatedAttachmentView, cvAttachment, lableAttachments, listview,
          llAssociatedAttachments);
    }
    // id still holds the last constant assigned before the break, so the message names exactly the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
