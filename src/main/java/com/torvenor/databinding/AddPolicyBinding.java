/*
 * Turns the add_policy layout, rooted at a LinearLayout, into typed references: save and cancel
 * texts, an attachment view, an included attachment-edit layout with its own binding, two
 * do-not-expire check boxes, input fields with matching text labels, and edit, preview and
 * attachment containers. inflate builds the tree and passes its root to bind. bind looks up the
 * sixteen children in field order and throws, naming the first absent id. The edit and preview
 * views are all bound together, so which group is shown, and whether the check boxes agree, is
 * left to the caller.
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

/**
 * Holds sixteen final child references plus the root, all set once in the private constructor and
 * never reassigned.
 */
public final class AddPolicyBinding implements ViewBinding {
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

    /**
     * A separate check box from cbDoNotExpire; nothing in this class copies the state of one into
     * the other.
     */
    @NonNull
    public final CustomLanguageCheckBox cbDoNotExpirePre;

    /**
     * A binding object for the included layout rather than a raw View, so its children are reached
     * through it.
     */
    @NonNull
    public final EditAttachmentViewLayoutBinding incEditAttachmentViewLayout;

    @NonNull
    public final LinearEditTextView letExpireDate;

    @NonNull
    public final LinearEditTextView letPolicy;

    @NonNull
    public final LinearEditTextView letPolicyType;

    /**
     * llAttachments, llIsEdit and llIsPreview are all required and bound together; their
     * visibility is not set here.
     */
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
    public final CustomTextView tvPolicy;

    @NonNull
    public final CustomTextView tvPolicyType;

    /**
     * Private; bind passes a view it has already found and null-checked for every parameter, so
     * all fields are non-null.
     */
    private AddPolicyBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView SaveBtn,
            @NonNull AttachmentView attachmentView, @NonNull LanguageTextView cancel,
            @NonNull CustomLanguageCheckBox cbDoNotExpire,
            @NonNull CustomLanguageCheckBox cbDoNotExpirePre,
            @NonNull EditAttachmentViewLayoutBinding incEditAttachmentViewLayout,
            @NonNull LinearEditTextView letExpireDate, @NonNull LinearEditTextView letPolicy,
            @NonNull LinearEditTextView letPolicyType, @NonNull LinearLayout llAttachments,
            @NonNull LinearLayout llIsEdit, @NonNull LinearLayout llIsPreview,
            @NonNull LanguageTextView textTitle, @NonNull CustomTextView tvExpireDate,
            @NonNull CustomTextView tvPolicy, @NonNull CustomTextView tvPolicyType) {
        this.rootView = rootView;
        this.SaveBtn = SaveBtn;
        this.attachmentView = attachmentView;
        this.cancel = cancel;
        this.cbDoNotExpire = cbDoNotExpire;
        this.cbDoNotExpirePre = cbDoNotExpirePre;
        this.incEditAttachmentViewLayout = incEditAttachmentViewLayout;
        this.letExpireDate = letExpireDate;
        this.letPolicy = letPolicy;
        this.letPolicyType = letPolicyType;
        this.llAttachments = llAttachments;
        this.llIsEdit = llIsEdit;
        this.llIsPreview = llIsPreview;
        this.textTitle = textTitle;
        this.tvExpireDate = tvExpireDate;
        this.tvPolicy = tvPolicy;
        this.tvPolicyType = tvPolicyType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout passed to bind, which is the view to attach in order to display
        // the policy form.
        return rootView;
    }

    @NonNull
    public static AddPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is neither attached nor given a container's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned rather than parent; bind needs that
        // root.
        View root = inflater.inflate(R.layout.add_policy, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddPolicyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id tracks the current lookup, so a break leaves it set to the first id that returned
        // null, and that id is the one reported below.
        missingId: {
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

            // Check boxes are looked up from the root like the other views, so they match at any
            // depth below it.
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

            // The include is first found as a plain View and null-checked, so a missing include is
            // reported as inc_edit_attachment_view_layout through the normal path, before the
            // nested binding is built.
            id = R.id.inc_edit_attachment_view_layout;
            View incEditAttachmentViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (incEditAttachmentViewLayout == null) {
                break missingId;
            }
            // Wraps the included view in its own binding, so the field exposes the included
            // layout's children directly.
            EditAttachmentViewLayoutBinding binding_incEditAttachmentViewLayout = EditAttachmentViewLayoutBinding.bind(incEditAttachmentViewLayout);

            id = R.id.let_expire_date;
            LinearEditTextView letExpireDate = ViewBindings.findChildViewById(rootView, id);
            if (letExpireDate == null) {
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

            // Reached only after all sixteen lookups succeed; the root must be a LinearLayout, or
            // this cast throws ClassCastException.
            return new AddPolicyBinding((LinearLayout) rootView, SaveBtn, attachmentView, cancel,
                    cbDoNotExpire, cbDoNotExpirePre, binding_incEditAttachmentViewLayout,
                    letExpireDate, letPolicy, letPolicyType, llAttachments, llIsEdit, llIsPreview,
                    textTitle, tvExpireDate, tvPolicy, tvPolicyType);
        }
        // Converts the failing int id to its package:id/entry name, such as one ending in
        // id/cb_do_not_expire_pre when that check box is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning a partly filled binding, so callers never see a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
