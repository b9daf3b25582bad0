/*
 * Binds the safty_meetting_fragment layout, whose root is a RelativeLayout, to sixteen typed child
 * views. Among them are a ProgressBar, several AppCompatImageViews, a LanguageEditText, a
 * FloatingActionButton, a RecyclerView and a CustomSwipeRefreshLayout. inflate builds the view
 * tree and delegates to bind, which can also wrap a tree inflated elsewhere. bind performs sixteen
 * lookups in order and constructs the object only after all of them succeed, so every field is
 * non-null once a caller receives it. The first id that cannot be found is reported in a
 * NullPointerException.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public final class SaftyMeettingFragmentBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout, so getRoot returns that type and the final cast in bind requires
     * the layout root to be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar SearchProgerss;

    @NonNull
    public final AppCompatImageView cancelBtn;

    @NonNull
    public final LanguageEditText editSearch;

    @NonNull
    public final FloatingActionButton fabNew;

    @NonNull
    public final AppCompatImageView filterBtn;

    @NonNull
    public final FrameLayout flFilter;

    /**
     * A RelativeLayout found by id beneath the root, so it is a different view from rootView even
     * though the types match.
     */
    @NonNull
    public final RelativeLayout mainview;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * This type comes from the com.reginald.swiperefresh library rather than the platform. It is
     * looked up and cast like any other child.
     */
    @NonNull
    public final CustomSwipeRefreshLayout refreshEmployee;

    @NonNull
    public final AppCompatImageView searchicon;

    @NonNull
    public final RelativeLayout searchlay;

    @NonNull
    public final LanguageTextView textfilter;

    @NonNull
    public final CustomTextView tvBubble;

    @NonNull
    public final LanguageTextView txtDataNotFound;

    @NonNull
    public final AppCompatImageView videoplayBtn;

    @NonNull
    public final LinearLayout viewProgress;

    /**
     * Takes all seventeen views by position, so the argument order in the constructor call in bind
     * must match this list. Several neighbouring parameters share a type, such as cancelBtn and
     * filterBtn, so a swap would still compile and bind the wrong view.
     */
    private SaftyMeettingFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar SearchProgerss, @NonNull AppCompatImageView cancelBtn,
            @NonNull LanguageEditText editSearch, @NonNull FloatingActionButton fabNew,
            @NonNull AppCompatImageView filterBtn, @NonNull FrameLayout flFilter,
            @NonNull RelativeLayout mainview, @NonNull RecyclerView recyclerView,
            @NonNull CustomSwipeRefreshLayout refreshEmployee,
            @NonNull AppCompatImageView searchicon, @NonNull RelativeLayout searchlay,
            @NonNull LanguageTextView textfilter, @NonNull CustomTextView tvBubble,
            @NonNull LanguageTextView txtDataNotFound, @NonNull AppCompatImageView videoplayBtn,
            @NonNull LinearLayout viewProgress) {
        this.rootView = rootView;
        this.SearchProgerss = SearchProgerss;
        this.cancelBtn = cancelBtn;
        this.editSearch = editSearch;
        this.fabNew = fabNew;
        this.filterBtn = filterBtn;
        this.flFilter = flFilter;
        this.mainview = mainview;
        this.recyclerView = recyclerView;
        this.refreshEmployee = refreshEmployee;
        this.searchicon = searchicon;
        this.searchlay = searchlay;
        this.textfilter = textfilter;
        this.tvBubble = tvBubble;
        this.txtDataNotFound = txtDataNotFound;
        this.videoplayBtn = videoplayBtn;
        this.viewProgress = viewProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SaftyMeettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload for a root with no parent and no container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SaftyMeettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. With attachToParent true, the root is added afterwards
        // by hand, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.safty_meetting_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SaftyMeettingFragmentBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with the id of the missing view.
        int id;
        missingId: {
            // With sixteen lookups, the reported id is the first absent one in this order. For
            // example, if only tv_bubble and videoplayBtn are missing, the message names tv_bubble
            // and videoplayBtn is never searched.
            id = R.id.SearchProgerss;
            ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
            if (SearchProgerss == null) {
                break missingId;
            }

            id = R.id.cancelBtn;
            AppCompatImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.editSearch;
            LanguageEditText editSearch = ViewBindings.findChildViewById(rootView, id);
            if (editSearch == null) {
                break missingId;
            }

            id = R.id.fab_new;
            FloatingActionButton fabNew = ViewBindings.findChildViewById(rootView, id);
            if (fabNew == null) {
                break missingId;
            }

            id = R.id.filterBtn;
            AppCompatImageView filterBtn = ViewBindings.findChildViewById(rootView, id);
            if (filterBtn == null) {
                break missingId;
            }

            id = R.id.fl_filter;
            FrameLayout flFilter = ViewBindings.findChildViewById(rootView, id);
            if (flFilter == null) {
                break missingId;
            }

            // mainview is searched among the root's descendants like the others, so the root
            // itself does not satisfy this lookup even if it carries the same id.
            id = R.id.mainview;
            RelativeLayout mainview = ViewBindings.findChildViewById(rootView, id);
            if (mainview == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshEmployee;
            CustomSwipeRefreshLayout refreshEmployee = ViewBindings.findChildViewById(rootView, id);
            if (refreshEmployee == null) {
                break missingId;
            }

            id = R.id.searchicon;
            AppCompatImageView searchicon = ViewBindings.findChildViewById(rootView, id);
            if (searchicon == null) {
                break missingId;
            }

            id = R.id.searchlay;
            RelativeLayout searchlay = ViewBindings.findChildViewById(rootView, id);
            if (searchlay == null) {
                break missingId;
            }

            id = R.id.textfilter;
            LanguageTextView textfilter = ViewBindings.findChildViewById(rootView, id);
            if (textfilter == null) {
                break missingId;
            }

            id = R.id.tv_bubble;
            CustomTextView tvBubble = ViewBindings.findChildViewById(rootView, id);
            if (tvBubble == null) {
                break missingId;
            }

            id = R.id.txtDataNotFound;
            LanguageTextView txtDataNotFound = ViewBindings.findChildViewById(rootView, id);
            if (txtDataNotFound == null) {
                break missingId;
            }

            id = R.id.videoplayBtn;
            AppCompatImageView videoplayBtn = ViewBindings.findChildViewById(rootView, id);
            if (videoplayBtn == null) {
                break missingId;
            }

            id = R.id.viewProgress;
            LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
            if (viewProgress == null) {
                break missingId;
            }

            // Reached only after all sixteen lookups return non-null. The cast to RelativeLayout
            // is the last check and throws ClassCastException for any other root type.
            return new SaftyMeettingFragmentBinding((RelativeLayout) rootView, SearchProgerss,
                    cancelBtn, editSearch, fabNew, filterBtn, flFilter, mainview, recyclerView,
                    refreshEmployee, searchicon, searchlay, textfilter, tvBubble, txtDataNotFound,
                    videoplayBtn, viewProgress);
        }
        // Converts the id left at the break into its package:id/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
