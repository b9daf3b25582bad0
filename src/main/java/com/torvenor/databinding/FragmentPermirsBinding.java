/*
 * Binds the fragment_permirs layout, whose root is a RelativeLayout rather than a LinearLayout, to
 * eighteen typed views. Among them are a search field with its progress bar and icon buttons,
 * three TextViewButton views, filter containers, a RecyclerView, a swipe-refresh layout, a
 * floating action button and text and progress views. Both inflate overloads build the hierarchy
 * and hand it to bind, which resolves every id in a fixed order and calls the private constructor
 * only when all are found. The final fields are the only state, so the binding keeps the views
 * present at bind time.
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
import com.torvenor.ui.views.custom_widget.TextViewButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

/**
 * getRoot narrows the interface's View return type to RelativeLayout, so callers get the root's
 * concrete type without a cast.
 */
public final class FragmentPermirsBinding implements ViewBinding {
    /**
     * Typed RelativeLayout because bind casts the root to that type. Kept private and reached only
     * through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Field and id share the name SearchProgerss as it stands, capital first letter included.
     */
    @NonNull
    public final ProgressBar SearchProgerss;

    @NonNull
    public final AppCompatImageView cancelBtn;

    @NonNull
    public final LanguageEditText editSearch;

    /**
     * This FloatingActionButton comes from the Material Components library, not the framework.
     */
    @NonNull
    public final FloatingActionButton fabNew;

    @NonNull
    public final AppCompatImageView filterBtn;

    @NonNull
    public final FrameLayout flFilter;

    @NonNull
    public final LinearLayout llFilter;

    /**
     * A separate RelativeLayout found by id among the root's children. It is not the same object
     * as rootView.
     */
    @NonNull
    public final RelativeLayout mainview;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * CustomSwipeRefreshLayout comes from an external swipe-refresh package. The binding only
     * holds the reference and sets no listener.
     */
    @NonNull
    public final CustomSwipeRefreshLayout refreshEmployee;

    @NonNull
    public final AppCompatImageView searchicon;

    @NonNull
    public final TextViewButton tvBtnAll;

    @NonNull
    public final TextViewButton tvBtnClosed;

    @NonNull
    public final TextViewButton tvBtnOpen;

    @NonNull
    public final CustomTextView tvBubble;

    @NonNull
    public final LanguageTextView txtDataNotFound;

    @NonNull
    public final AppCompatImageView videoplayBtn;

    @NonNull
    public final LinearLayout viewProgress;

    /**
     * Private so that every instance passes through bind's null checks first.
     */
    private FragmentPermirsBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar SearchProgerss, @NonNull AppCompatImageView cancelBtn,
            @NonNull LanguageEditText editSearch, @NonNull FloatingActionButton fabNew,
            @NonNull AppCompatImageView filterBtn, @NonNull FrameLayout flFilter,
            @NonNull LinearLayout llFilter, @NonNull RelativeLayout mainview,
            @NonNull RecyclerView recyclerView, @NonNull CustomSwipeRefreshLayout refreshEmployee,
            @NonNull AppCompatImageView searchicon, @NonNull TextViewButton tvBtnAll,
            @NonNull TextViewButton tvBtnClosed, @NonNull TextViewButton tvBtnOpen,
            @NonNull CustomTextView tvBubble, @NonNull LanguageTextView txtDataNotFound,
            @NonNull AppCompatImageView videoplayBtn, @NonNull LinearLayout viewProgress) {
        this.rootView = rootView;
        this.SearchProgerss = SearchProgerss;
        this.cancelBtn = cancelBtn;
        this.editSearch = editSearch;
        this.fabNew = fabNew;
        this.filterBtn = filterBtn;
        this.flFilter = flFilter;
        this.llFilter = llFilter;
        this.mainview = mainview;
        this.recyclerView = recyclerView;
        this.refreshEmployee = refreshEmployee;
        this.searchicon = searchicon;
        this.tvBtnAll = tvBtnAll;
        this.tvBtnClosed = tvBtnClosed;
        this.tvBtnOpen = tvBtnOpen;
        this.tvBubble = tvBubble;
        this.txtDataNotFound = txtDataNotFound;
        this.videoplayBtn = videoplayBtn;
        this.viewProgress = viewProgress;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Same root that bind received, so after an attaching inflate it is also the child held by
        // parent.
        return rootView;
    }

    @NonNull
    public static FragmentPermirsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached and its layout_ attributes without
        // parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPermirsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the root gets LayoutParams suited to it. Attaching is done
        // separately below.
        View root = inflater.inflate(R.layout.fragment_permirs, parent, false);
        // Needs a non-null parent when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    /**
     * Checks eighteen ids, from SearchProgerss to viewProgress, stopping at the first absent one.
     * The root must also be a RelativeLayout for the final cast to succeed.
     */
    @NonNull
    public static FragmentPermirsBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block and is reported by its id.
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it naming the failed view.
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

            id = R.id.ll_filter;
            LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
            if (llFilter == null) {
                break missingId;
            }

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

            // If refreshEmployee is missing, the nine earlier checks have passed and id already
            // holds R.id.refreshEmployee. The exception names that view, and none of the eight
            // after it are checked.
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

            id = R.id.tv_btn_all;
            TextViewButton tvBtnAll = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnAll == null) {
                break missingId;
            }

            id = R.id.tv_btn_closed;
            TextViewButton tvBtnClosed = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnClosed == null) {
                break missingId;
            }

            id = R.id.tv_btn_open;
            TextViewButton tvBtnOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvBtnOpen == null) {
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

            // Reached only when all eighteen lookups succeed; a root that is not a RelativeLayout
            // still throws ClassCastException here.
            return new FragmentPermirsBinding((RelativeLayout) rootView, SearchProgerss, cancelBtn,
                    editSearch, fabNew, filterBtn, flFilter, llFilter, mainview, recyclerView,
                    refreshEmployee, searchicon, tvBtnAll, tvBtnClosed, tvBtnOpen, tvBubble,
                    txtDataNotFound, videoplayBtn, viewProgress);
        }
        // Reachable only by a break. The numeric id becomes its package:type/entry resource name
        // so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view appears in the message; the views after it were never looked
        // up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
