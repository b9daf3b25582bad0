/*
 * Gives typed, non-null references to the four views of the add_new_folder layout, whose root is a
 * LinearLayout. inflate builds the tree and passes it to bind, which looks up each id in turn. The
 * binding is built only when all four are found; otherwise bind throws.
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
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;

/**
 * Created only through bind, because the constructor is private.
 */
public final class AddNewFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnCancle;

  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final CustomEditText editSubject;

  @NonNull
  public final CustomTextView textTitle;

  /**
   * Every argument has passed bind's null check before this runs.
   */
  private AddNewFolderBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView btnCancle,
      @NonNull CustomTextView btnOk, @NonNull CustomEditText editSubject,
      @NonNull CustomTextView textTitle) {
    this.rootView = rootView;
    this.btnCancle = btnCancle;
    this.btnOk = btnOk;
    this.editSubject = editSubject;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root yield no layout parameters until
    // a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup ViewGroupId, boolean attachToParent) {
    // The parent supplies layout parameters but is not attached here, so root stays the
    // LinearLayout that bind casts. When attachToParent is true, the parent must be non-null.
    View root = inflater.inflate(R.layout.add_new_folder, ViewGroupId, false);
    if (attachToParent) {
      ViewGroupId.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewFolderBinding bind(@NonNull View rootViewId) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a break, id is left at the first id that was not found. The message then reads, for
    // example, "Missing required view with ID: com.torvenor:id/btnOk".
    missingId: {
      id = R.id.btnCancle;
      CustomTextView btnCancle = ViewBindings.findChildViewById(rootViewId, id);
      if (btnCancle == null) {
        break missingId;
      }

      id = R.id.btnOk;
      CustomTextView btnOk = ViewBindings.findChildViewById(rootViewId, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.editSubject;
      CustomEditText editSubject = ViewBindings.findChildViewById(rootViewId, id);
      if (editSubject == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootViewId, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new AddNewFolderBinding((LinearLayout) rootViewId, btnCancle, btnOk, editSubject,
          textTitle);
    }
    String missingId = rootViewId.getResources().getResourceName(id);
    // Lookups stop at the first missing view, so if btnCancle is missing, btnOk is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
