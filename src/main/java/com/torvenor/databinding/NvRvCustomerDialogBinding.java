/*
 * Binds the nv_rv_customer_dialog layout, whose root is a RelativeLayout, to eighteen typed
 * fields. These cover a search field, a RecyclerView list, select-all and show-completed check
 * boxes, two project radio buttons, progress and empty-state views, and title, cancel and save
 * items. inflate builds the tree, may attach it, then hands the root to bind, which resolves every
 * id in order. The holder is all-or-nothing: either all eighteen references are non-null, or bind
 * throws before any holder exists.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class NvRvCustomerDialogBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout because bind casts the root to it. A layout whose root is another
     * class fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Field names follow the layout ids as they stand, including SaveBtn and SearchProgerss with
     * leading capitals.
     */
    @NonNull
    public final LanguageTextView SaveBtn;

    @NonNull
    public final ProgressBar SearchProgerss;

    @NonNull
    public final LanguageTextView cancel;

    @NonNull
    public final AppCompatImageView cancelBtn;

    @NonNull
    public final CustomLanguageCheckBox cbSelectAll;

    @NonNull
    public final CustomLanguageCheckBox cbShowCompleted;

    /**
     * Only the reference is held; bind sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView contactList;

    @NonNull
    public final LanguageEditText editSearch;

    @NonNull
    public final LinearLayout llProjectOption;

    @NonNull
    public final CustomLanguageRadioButton rbDefaultProject;

    @NonNull
    public final CustomLanguageRadioButton rbProjectSelection;

    /**
     * relativeLayout and topLayout are child views, separate from the root that getRoot returns,
     * since findChildViewById searches only below rootView.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    @NonNull
    public final NestedScrollView scrollbar;

    @NonNull
    public final AppCompatImageView searchicon;

    @NonNull
    public final LanguageTextView textTitle;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final LanguageTextView txtDataNotFound;

    @NonNull
    public final LinearLayout viewProgress;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private NvRvCustomerDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull LanguageTextView SaveBtn, @NonNull ProgressBar SearchProgerss,
            @NonNull LanguageTextView cancel, @NonNull AppCompatImageView cancelBtn,
            @NonNull CustomLanguageCheckBox cbSelectAll,
            @NonNull CustomLanguageCheckBox cbShowCompleted, @NonNull RecyclerView contactList,
            @NonNull LanguageEditText editSearch, @NonNull LinearLayout llProjectOption,
            @NonNull CustomLanguageRadioButton rbDefaultProject,
            @NonNull CustomLanguageRadioButton rbProjectSelection,
            @NonNull RelativeLayout relativeLayout, @NonNull NestedScrollView scrollbar,
            @NonNull AppCompatImageView searchicon, @NonNull LanguageTextView textTitle,
            @NonNull RelativeLayout topLayout, @NonNull LanguageTextView txtDataNotFound,
            @NonNull LinearLayout viewProgress) {
        this.rootView = rootView;
        this.SaveBtn = SaveBtn;
        this.SearchProgerss = SearchProgerss;
        this.cancel = cancel;
        this.cancelBtn = cancelBtn;
        this.cbSelectAll = cbSelectAll;
        this.cbShowCompleted = cbShowCompleted;
        this.contactList = contactList;
        this.editSearch = editSearch;
        this.llProjectOption = llProjectOption;
        this.rbDefaultProject = rbDefaultProject;
        this.rbProjectSelection = rbProjectSelection;
        this.relativeLayout = relativeLayout;
        this.scrollbar = scrollbar;
        this.searchicon = searchicon;
        this.textTitle = textTitle;
        this.topLayout = topLayout;
        this.txtDataNotFound = txtDataNotFound;
        this.viewProgress = viewProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NvRvCustomerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NvRvCustomerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false even when attachToParent is true. That way inflate
        // returns the dialog's own RelativeLayout root and uses parent only for layout params, and
        // the addView below does the attaching.
        View root = inflater.inflate(R.layout.nv_rv_customer_dialog, parent, false);
        // attachToParent true needs a non-null parent. With null, parent.addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NvRvCustomerDialogBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block stands in for nested ifs. Each failed lookup breaks out with id still
        // set to the id just tried, and normal flow never leaves the block except through its
        // final return.
        missingId: {
            id = R.id.SaveBtn;
            LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
            if (SaveBtn == null) {
                break missingId;
            }

            id = R.id.SearchProgerss;
            ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
            if (SearchProgerss == null) {
                break missingId;
            }

            id = R.id.cancel;
            LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.cancelBtn;
            AppCompatImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.cb_select_all;
            CustomLanguageCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (cbSelectAll == null) {
                break missingId;
            }

            // Example: if cb_show_completed is absent, this sixth lookup returns null, id stays
            // R.id.cb_show_completed, and the remaining twelve lookups are skipped.
            id = R.id.cb_show_completed;
            CustomLanguageCheckBox cbShowCompleted = ViewBindings.findChildViewById(rootView, id);
            if (cbShowCompleted == null) {
                break missingId;
            }

            id = R.id.contactList;
            RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
            if (contactList == null) {
                break missingId;
            }

            id = R.id.editSearch;
            LanguageEditText editSearch = ViewBindings.findChildViewById(rootView, id);
            if (editSearch == null) {
                break missingId;
            }

            id = R.id.ll_project_option;
            LinearLayout llProjectOption = ViewBindings.findChildViewById(rootView, id);
            if (llProjectOption == null) {
                break missingId;
            }

            id = R.id.rb_default_project;
            // The result is assigned to CustomLanguageRadioButton, so a view with this id of
            // another class throws ClassCastException here instead of reaching the missing-view
            // error.
            CustomLanguageRadioButton rbDefaultProject = ViewBindings.findChildViewById(rootView, id);
            if (rbDefaultProject == null) {
                break missingId;
            }

            id = R.id.rb_project_selection;
            CustomLanguageRadioButton rbProjectSelection = ViewBindings.findChildViewById(rootView, id);
            if (rbProjectSelection == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.scrollbar;
            NestedScrollView scrollbar = ViewBindings.findChildViewById(rootView, id);
            if (scrollbar == null) {
                break missingId;
            }

            id = R.id.searchicon;
            AppCompatImageView searchicon = ViewBindings.findChildViewById(rootView, id);
            if (searchicon == null) {
                break missingId;
            }

            id = R.id.textTitle;
            LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.topLayout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.txtDataNotFound;
            LanguageTextView txtDataNotFound = ViewBindings.findChildViewById(rootView, id);
            if (txtDataNotFound == null) {
                break missingId;
            }

            id = R.id.viewProgress;
            LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
            if (viewProgress == null) {
                break missingId;
            }

            // Several arguments share a type: SaveBtn, cancel, textTitle and txtDataNotFound are
            // all LanguageTextView, and cancelBtn and searchicon are both AppCompatImageView.
            // Swapping two of them here would still compile but wire fields to the wrong views, so
            // the order must match the constructor.
            return new NvRvCustomerDialogBinding((RelativeLayout) rootView, SaveBtn, SearchProgerss,
                    cancel, cancelBtn, cbSelectAll, cbShowCompleted, contactList, editSearch,
                    llProjectOption, rbDefaultProject, rbProjectSelection, relativeLayout, scrollbar,
                    searchicon, textTitle, topLayout, txtDataNotFound, viewProgress);
        }
        // getResourceName returns package:type/entry. For the example above the message reads
        // "Missing required view with ID: com.torvenor:id/cb_show_completed".
        String missingId = rootView.getResources().getResourceName(id);
        // The exception carries the resource name, so callers see which id the layout lacks
        // instead of meeting a later null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
