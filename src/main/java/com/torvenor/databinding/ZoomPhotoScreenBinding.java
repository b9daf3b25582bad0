/*
 * Binds the views of the zoom_photo_screen layout to typed, final fields, so screen code can reach
 * each child without doing its own lookups. Each inflate overload produces the layout's root view
 * and hands it to bind. bind resolves eleven children by id in a fixed order and only then calls
 * the private constructor. If any child is missing, bind throws rather than returning a partly
 * filled object, so every public field of a returned instance is non-null.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ZoomPhotoScreenBinding implements ViewBinding {

    private final LinearLayout rootView;


    public final AppCompatImageView SaveBtn;


    public final AppCompatImageView cancel;


    public final AppCompatImageView imgDownlod;


    public final AppCompatImageView imgRedicrect;


    public final LinearLayout llIndicator;


    public final TabLayout mIndicator;


    public final CustomViewPager pager;


    public final CustomTextView timeCard;


    public final RelativeLayout topLayout;


    public final CustomTextView txtPhotoDescription;


    public final CustomTextView txtPhotoName;

    /**
     * Private, so bind is the only way to build an instance. It stores the references as given and
     * checks nothing itself, relying on bind to have rejected every null lookup first.
     */
    private ZoomPhotoScreenBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView SaveBtn, @NonNull AppCompatImageView cancel, @NonNull AppCompatImageView imgDownlod, @NonNull AppCompatImageView imgRedicrect, @NonNull LinearLayout llIndicator, @NonNull TabLayout mIndicator, @NonNull CustomViewPager pager, @NonNull CustomTextView timeCard, @NonNull RelativeLayout topLayout, @NonNull CustomTextView txtPhotoDescription, @NonNull CustomTextView txtPhotoName) {
        this.rootView = rootView;
        this.SaveBtn = SaveBtn;
        this.cancel = cancel;
        this.imgDownlod = imgDownlod;
        this.imgRedicrect = imgRedicrect;
        this.llIndicator = llIndicator;
        this.mIndicator = mIndicator;
        this.pager = pager;
        this.timeCard = timeCard;
        this.topLayout = topLayout;
        this.txtPhotoDescription = txtPhotoDescription;
        this.txtPhotoName = txtPhotoName;
    }

    @Override

    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZoomPhotoScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZoomPhotoScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment off even when attachToParent is true, because an attached
        // inflate would return the parent instead of the layout's root. The parent still supplies
        // layout parameters, and addView below attaches the real root. A true flag with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.zoom_photo_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZoomPhotoScreenBinding bind(@NonNull View rootView) {

        // Always holds the id of the most recent lookup, so after a break it names exactly the
        // view that was not found.
        int id;
        // Labeled block used as one exit for every failed lookup. Each break skips the constructor
        // call and falls through to the exception below.
        missingId:
        {
            id = R.id.SaveBtn;
            AppCompatImageView SaveBtn = ViewBindings.findChildViewById(rootView, id);
            if (SaveBtn == null) {
                break missingId;
            }

            id = R.id.cancel;
            AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.imgDownlod;
            AppCompatImageView imgDownlod = ViewBindings.findChildViewById(rootView, id);
            if (imgDownlod == null) {
                break missingId;
            }

            id = R.id.imgRedicrect;
            AppCompatImageView imgRedicrect = ViewBindings.findChildViewById(rootView, id);
            if (imgRedicrect == null) {
                break missingId;
            }

            id = R.id.ll_indicator;
            LinearLayout llIndicator = ViewBindings.findChildViewById(rootView, id);
            if (llIndicator == null) {
                break missingId;
            }

            id = R.id.mIndicator;
            TabLayout mIndicator = ViewBindings.findChildViewById(rootView, id);
            if (mIndicator == null) {
                break missingId;
            }

            id = R.id.pager;
            CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            id = R.id.timeCard;
            CustomTextView timeCard = ViewBindings.findChildViewById(rootView, id);
            if (timeCard == null) {
                break missingId;
            }

            id = R.id.topLayout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.txtPhotoDescription;
            CustomTextView txtPhotoDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtPhotoDescription == null) {
                break missingId;
            }

            id = R.id.txtPhotoName;
            CustomTextView txtPhotoName = ViewBindings.findChildViewById(rootView, id);
            if (txtPhotoName == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed. The cast throws ClassCastException if
            // rootView is not a LinearLayout.
            return new ZoomPhotoScreenBinding((LinearLayout) rootView, SaveBtn, cancel, imgDownlod, imgRedicrect, llIndicator, mIndicator, pager, timeCard, topLayout, txtPhotoDescription, txtPhotoName);
        }
        // Turns the numeric id into its resource entry name, so the exception message identifies
        // the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
