/*
 * Ties the views of the estiment_approve_dailog layout to typed final fields, so callers can reach
 * them without doing their own lookups. The inflate methods build the view tree and pass its root
 * to bind. bind finds each required child by ID in a fixed order and only then calls the private
 * constructor. If any child is missing, bind throws instead of returning a partial object, so
 * every field of a returned binding refers to a view. The root must be a LinearLayout, because
 * bind casts it to that type.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class EstimentApproveDailogBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout; getRoot hands it back.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView cancelbtn;

  @NonNull
  public final CustomLanguageCheckBox checkInvoice;

  @NonNull
  public final CustomLanguageCheckBox checkProcurement;

  @NonNull
  public final CustomLanguageCheckBox checkProject;

  @NonNull
  public final CustomLanguageCheckBox checkProjectStatus;

  @NonNull
  public final CustomLanguageCheckBox checkSchedule;

  @NonNull
  public final CustomLanguageCheckBox checkSov;

  @NonNull
  public final LinearLayout llOtherOption;

  @NonNull
  public final CustomTextView okbtn;

  @NonNull
  public final CustomTextView textTitle;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null.
   */
  private EstimentApproveDailogBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView cancelbtn, @NonNull CustomLanguageCheckBox checkInvoice,
      @NonNull CustomLanguageCheckBox checkProcurement, @NonNull CustomLanguageCheckBox checkProject,
      @NonNull CustomLanguageCheckBox checkProjectStatus,
      @NonNull CustomLanguageCheckBox checkSchedule, @NonNull CustomLanguageCheckBox checkSov,
      @NonNull LinearLayout llOtherOption, @NonNull CustomTextView okbtn,
      @NonNull CustomTextView textTitle) {
    this.rootView = rootView;
    this.cancelbtn = cancelbtn;
    this.checkInvoice = checkInvoice;
    this.checkProcurement = checkProcurement;
    this.checkProject = checkProject;
    this.checkProjectStatus = checkProjectStatus;
    this.checkSchedule = checkSchedule;
    this.checkSov = checkSov;
    this.llOtherOption = llOtherOption;
    this.okbtn = okbtn;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EstimentApproveDailogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimentApproveDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attaching is always false here, so the inflater can take layout
    // params from parent without adding the view. If attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.estiment_approve_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstimentApproveDailogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step stores the ID it is about to check in id before the lookup. On a break, id
    // therefore names exactly the view that failed. When several views are missing, the order of
    // these steps decides which one is reported.
    missingId: {
      id = R.id.cancelbtn;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // rather than throwing when nothing matches.
      CustomTextView cancelbtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelbtn == null) {
        break missingId;
      }

      id = R.id.checkInvoice;
      CustomLanguageCheckBox checkInvoice = ViewBindings.findChildViewById(rootView, id);
      if (checkInvoice == null) {
        break missingId;
      }

      id = R.id.checkProcurement;
      CustomLanguageCheckBox checkProcurement = ViewBindings.findChildViewById(rootView, id);
      if (checkProcurement == null) {
        break missingId;
      }

      id = R.id.checkProject;
      CustomLanguageCheckBox checkProject = ViewBindings.findChildViewById(rootView, id);
      if (checkProject == null) {
        break missingId;
      }

      id = R.id.checkProjectStatus;
      CustomLanguageCheckBox checkProjectStatus = ViewBindings.findChildViewById(rootView, id);
      if (checkProjectStatus == null) {
        break missingId;
      }

      id = R.id.checkSchedule;
      CustomLanguageCheckBox checkSchedule = ViewBindings.findChildViewById(rootView, id);
      if (checkSchedule == null) {
        break missingId;
      }

      id = R.id.checkSov;
      CustomLanguageCheckBox checkSov = ViewBindings.findChildViewById(rootView, id);
      if (checkSov == null) {
        break missingId;
      }

      id = R.id.llOtherOption;
      LinearLayout llOtherOption = ViewBindings.findChildViewById(rootView, id);
      if (llOtherOption == null) {
        break missingId;
      }

      id = R.id.okbtn;
      CustomTextView okbtn = ViewBindings.findChildViewById(rootView, id);
      if (okbtn == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new EstimentApproveDailogBinding((LinearLayout) rootView, cancelbtn, checkInvoice,
          checkProcurement, checkProject, checkProjectStatus, checkSchedule, checkSov,
          llOtherOption, okbtn, textTitle);
    }
    // getResourceName turns the numeric ID into its full name. For example, if okbtn was the first
    // view not found, the name has the form package:id/okbtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
