/*
 * Gives typed access to the widgets of the add_insurance layout: policy, policy type, limit and
 * expiry fields, their text views, two do-not-expire check boxes and the attachment area. inflate
 * builds the view tree and hands the root to bind. bind finds each child by id, wraps the included
 * attachment layout in its own binding, and passes everything to the private constructor. If any
 * child is missing, bind throws a NullPointerException that names the resource, so a holder never
 * has a partly filled set of fields.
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
import com.torvenor.ui.views.attachment.AttachmentView;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

public final class AddInsuranceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept as the LinearLayout that bind cast it to; getRoot returns
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final AttachmentView attachmentView;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final CustomLanguageCheckBox cbDoNotExpire;

  @NonNull
  public final CustomLanguageCheckBox cbDoNotExpirePre;

  /**
   * A nested binding rather than a View, so callers reach the included layout's children through
   * this object.
   */
  @NonNull
  public final EditAttachmentViewLayoutBinding incEditAttachmentViewLayout;

  @NonNull
  public final LinearEditTextView letExpireDate;

  @NonNull
  public final LinearEditTextView letLimit;

  @NonNull
  public final LinearEditTextView letPolicy;

  @NonNull
  public final LinearEditTextView letPolicyType;

  @NonNull
  public final LinearLayout llAttachments;

  @NonNull
  public final LinearLayout llIsEdit;

  @NonNull
  public final LinearLayout llIsPreview;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final CustomTextView tvExpireDate;

  @NonNull
  public final CustomTextView tvLimit;

  @NonNull
  public final CustomTextView tvPolicy;

  @NonNull
  public final CustomTextView tvPolicyType;

  /**
   * Private, so bind is the only path to an instance, and each field is set only after its lookup
   * succeeded.
   */
  private AddInsuranceBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView SaveBtn,
      @NonNull AttachmentView attachmentView, @NonNull LanguageTextView cancel,
      @NonNull CustomLanguageCheckBox cbDoNotExpire, @NonNull CustomLanguageCheckBox cbDoNotExpirePre,
      @NonNull EditAttachmentViewLayoutBinding incEditAttachmentViewLayout,
      @NonNull LinearEditTextView letExpireDate, @NonNull LinearEditTextView letLimit,
      @NonNull LinearEditTextView letPolicy, @NonNull LinearEditTextView letPolicyType,
      @NonNull LinearLayout llAttachments, @NonNull LinearLayout llIsEdit,
      @NonNull LinearLayout llIsPreview, @NonNull LanguageTextView textTitle,
      @NonNull CustomTextView tvExpireDate, @NonNull CustomTextView tvLimit,
      @NonNull CustomTextView tvPolicy, @NonNull CustomTextView tvPolicyType) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.attachmentView = attachmentView;
    this.cancel = cancel;
    this.cbDoNotExpire = cbDoNotExpire;
    this.cbDoNotExpirePre = cbDoNotExpirePre;
    this.incEditAttachmentViewLayout = incEditAttachmentViewLayout;
    this.letExpireDate = letExpireDate;
    this.letLimit = letLimit;
    this.letPolicy = letPolicy;
    this.letPolicyType = letPolicyType;
    this.llAttachments = llAttachments;
    this.llIsEdit = llIsEdit;
    this.llIsPreview = llIsPreview;
    this.textTitle = textTitle;
    this.tvExpireDate = tvExpireDate;
    this.tvLimit = tvLimit;
    this.tvPolicy = tvPolicy;
    this.tvPolicyType = tvPolicyType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the result has no parent and must be added to a hierarchy
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, then adds the root by hand. This way the
    // parent still supplies layout params, while bind gets the layout's own root; attaching inside
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.add_insurance, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddInsuranceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the lookup.
    int id;
    // Labelled block: any break skips the return below and falls through to the throw, with id
    // still holding the id whose lookup failed.
    missingId: {
      // id is set before every lookup so the error message can name the exact view. For example,
      // if tv_limit is absent, all checks through tv_expire_date pass, id becomes R.id.tv_limit,
      // the break fires, and tv_policy is never looked up.
      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.attachmentView;
      AttachmentView attachmentView = ViewBindings.findChildViewById(rootView, id);
      if (attachmentView == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cb_do_not_expire;
      CustomLanguageCheckBox cbDoNotExpire = ViewBindings.findChildViewById(rootView, id);
      if (cbDoNotExpire == null) {
        break missingId;
      }

      id = R.id.cb_do_not_expire_pre;
      CustomLanguageCheckBox cbDoNotExpirePre = ViewBindings.findChildViewById(rootView, id);
      if (cbDoNotExpirePre == null) {
        break missingId;
      }

      id = R.id.inc_edit_attachment_view_layout;
      // Looked up as a plain View because it is the root of an included layout, not a single
      // widget type.
      View incEditAttachmentViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (incEditAttachmentViewLayout == null) {
        break missingId;
      }
      // Wraps the included root in its own binding before the remaining lookups, so its children
      // are resolved against that subtree.
      EditAttachmentViewLayoutBinding binding_incEditAttachmentViewLayout = EditAttachmentViewLayoutBinding.bind(incEditAttachmentViewLayout);

      id = R.id.let_expire_date;
      LinearEditTextView letExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (letExpireDate == null) {
        break missingId;
      }

      id = R.id.let_limit;
      LinearEditTextView letLimit = ViewBindings.findChildViewById(rootView, id);
      if (letLimit == null) {
        break missingId;
      }

      id = R.id.let_policy;
      LinearEditTextView letPolicy = ViewBindings.findChildViewById(rootView, id);
      if (letPolicy == null) {
        break missingId;
      }

      id = R.id.let_policy_type;
      LinearEditTextView letPolicyType = ViewBindings.findChildViewById(rootView, id);
      if (letPolicyType == null) {
        break missingId;
      }

      id = R.id.ll_attachments;
      LinearLayout llAttachments = ViewBindings.findChildViewById(rootView, id);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.ll_isEdit;
      LinearLayout llIsEdit = ViewBindings.findChildViewById(rootView, id);
      if (llIsEdit == null) {
        break missingId;
      }

      id = R.id.ll_isPreview;
      LinearLayout llIsPreview = ViewBindings.findChildViewById(rootView, id);
      if (llIsPreview == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_expire_date;
      CustomTextView tvExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireDate == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      CustomTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      CustomTextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_policy_type;
      CustomTextView tvPolicyType = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyType == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A root of any other type would raise ClassCastException
      // here, after every child lookup has already passed.
      return new AddInsuranceBinding((LinearLayout) rootView, SaveBtn, attachmentView, cancel,
          cbDoNotExpire, cbDoNotExpirePre, binding_incEditAttachmentViewLayout, letExpireDate,
          letLimit, letPolicy, letPolicyType, llAttachments, llIsEdit, llIsPreview, textTitle,
          tvExpireDate, tvLimit, tvPolicy, tvPolicyType);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, such as
    // "…:id/ll_isPreview". This makes the message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
