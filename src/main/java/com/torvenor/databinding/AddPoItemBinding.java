/*
 * Turns the add_po_item layout, rooted at a RelativeLayout, into typed references for its save and
 * cancel texts, title and header texts, three ListViews, a NestedScrollView and two container
 * layouts. inflate builds the tree and passes its root to bind. bind looks up the eleven children
 * in field order and throws, naming the first one that is absent. The binding only holds
 * references; filling the lists, scrolling and click handling are left to the caller.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class AddPoItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * SaveBtn and cancel are LanguageTextView rather than Button, so callers attach click
     * listeners to text views here.
     */
    @NonNull
    public final LanguageTextView SaveBtn;

    @NonNull
    public final LanguageTextView cancel;

    /**
     * None of the three ListViews gets an adapter from this class; a caller must set one before
     * any rows appear.
     */
    @NonNull
    public final ListView chnageOrderList;

    @NonNull
    public final ListView contactList;

    @NonNull
    public final LanguageTextView lableOrignalScope;

    @NonNull
    public final LinearLayout layoutCoAndWo;

    /**
     * Every list is looked up from the root, whether or not it sits inside this scroll view, so
     * the fields do not depend on the nesting.
     */
    @NonNull
    public final NestedScrollView scrollview;

    @NonNull
    public final LanguageTextView textTitle;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final LanguageTextView txtHeader;

    @NonNull
    public final ListView workOrderList;

    /**
     * Private; only bind creates instances, and only after every argument has been found non-null.
     */
    private AddPoItemBinding(@NonNull RelativeLayout rootView, @NonNull LanguageTextView SaveBtn,
            @NonNull LanguageTextView cancel, @NonNull ListView chnageOrderList,
            @NonNull ListView contactList, @NonNull LanguageTextView lableOrignalScope,
            @NonNull LinearLayout layoutCoAndWo, @NonNull NestedScrollView scrollview,
            @NonNull LanguageTextView textTitle, @NonNull RelativeLayout topLayout,
            @NonNull LanguageTextView txtHeader, @NonNull ListView workOrderList) {
        this.rootView = rootView;
        this.SaveBtn = SaveBtn;
        this.cancel = cancel;
        this.chnageOrderList = chnageOrderList;
        this.contactList = contactList;
        this.lableOrignalScope = lableOrignalScope;
        this.layoutCoAndWo = layoutCoAndWo;
        this.scrollview = scrollview;
        this.textTitle = textTitle;
        this.topLayout = topLayout;
        this.txtHeader = txtHeader;
        this.workOrderList = workOrderList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout that bind was given, which is the view to add to a window or
        // parent.
        return rootView;
    }

    @NonNull
    public static AddPoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given a container's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddPoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root comes back, not parent; that root is what bind
        // must receive.
        View root = inflater.inflate(R.layout.add_po_item, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddPoItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before each lookup, so on break it names the view whose lookup just
        // returned null.
        missingId: {
            id = R.id.SaveBtn;
            LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
            if (SaveBtn == null) {
                break missingId;
            }

            id = R.id.cancel;
            LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            // The R.id constant must match the id spelled in the layout; an id that exists in R
            // but not in this layout fails at runtime with the message below.
            id = R.id.chnageOrderList;
            ListView chnageOrderList = ViewBindings.findChildViewById(rootView, id);
            if (chnageOrderList == null) {
                break missingId;
            }

            id = R.id.contactList;
            ListView contactList = ViewBindings.findChildViewById(rootView, id);
            if (contactList == null) {
                break missingId;
            }

            id = R.id.lableOrignalScope;
            LanguageTextView lableOrignalScope = ViewBindings.findChildViewById(rootView, id);
            if (lableOrignalScope == null) {
                break missingId;
            }

            id = R.id.layoutCoAndWo;
            LinearLayout layoutCoAndWo = ViewBindings.findChildViewById(rootView, id);
            if (layoutCoAndWo == null) {
                break missingId;
            }

            id = R.id.scrollview;
            NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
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

            id = R.id.txtHeader;
            LanguageTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
            if (txtHeader == null) {
                break missingId;
            }

            id = R.id.workOrderList;
            ListView workOrderList = ViewBindings.findChildViewById(rootView, id);
            if (workOrderList == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed; the root must be a RelativeLayout, or
            // the cast throws ClassCastException.
            return new AddPoItemBinding((RelativeLayout) rootView, SaveBtn, cancel, chnageOrderList,
                    contactList, lableOrignalScope, layoutCoAndWo, scrollview, textTitle,
                    topLayout, txtHeader, workOrderList);
        }
        // Turns the failing int id into its package:id/entry name, for example one ending in
        // id/chnageOrderList, so the message shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partly filled binding, so no field is ever null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
