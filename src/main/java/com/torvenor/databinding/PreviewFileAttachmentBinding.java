/*
 * Binds preview_file_attachment, a LinearLayout root containing a RecyclerView, and exposes the
 * root again as llAttachments. bind casts the root, then requires the RecyclerView and throws a
 * NullPointerException naming its id when it is absent.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class PreviewFileAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAttachments;

  /**
   * Required child; bind never returns an instance without it.
   */
  @NonNull
  public final RecyclerView rvAttachments;

  private PreviewFileAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAttachments, @NonNull RecyclerView rvAttachments) {
    this.rootView = rootView;
    this.llAttachments = llAttachments;
    this.rvAttachments = rvAttachments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewFileAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewFileAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the root itself because attachToRoot is false. When attachToParent is true,
    // the root is added to parent afterwards, which must therefore be non-null.
    View root = inflater.inflate(R.layout.preview_file_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewFileAttachmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This line assigns no id, but the only break comes after id is set, so id is definitely
      // assigned when the handler below runs. A root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout llAttachments = (LinearLayout) rootView;

      id = R.id.rv_attachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      return new PreviewFileAttachmentBinding((LinearLayout) rootView, llAttachments,
          rvAttachments);
    }
    // Only rv_attachments can be missing at this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
