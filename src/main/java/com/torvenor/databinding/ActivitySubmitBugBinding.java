/*
 * Binds the bug-report screen's layout to typed view references. A caller either inflates the
 * activity_submit_bug layout through one of the two inflate overloads, both of which end in bind,
 * or passes an already inflated root to bind directly. bind looks up every child view by id in a
 * fixed order. It builds the binding only when all thirteen views are found, and otherwise throws
 * with the name of the first absent id. The instance holds final references only, so it always
 * points at the tree it was bound to.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * Holds the root plus one field per required child view. Because bind is the only caller of the
 * private constructor, every field is non-null once an instance exists.
 */
public final class ActivitySubmitBugBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearEditTextView letItem;

    @NonNull
    public final LinearEditTextView letModule;

    @NonNull
    public final LinearEditTextView letUser;

    @NonNull
    public final LinearEditTextView letYourEmail;

    @NonNull
    public final LinearEditTextView letYourName;

    @NonNull
    public final MultiLineEditTextView mleBugDetails;

    @NonNull
    public final CustomLanguageRadioButton rbAll;

    @NonNull
    public final CustomLanguageRadioButton rbAndroid;

    @NonNull
    public final CustomLanguageRadioButton rbBothApp;

    @NonNull
    public final CustomLanguageRadioButton rbIos;

    @NonNull
    public final CustomLanguageRadioButton rbWebsite;

    @NonNull
    public final RadioGroup rgPlatform;

    @NonNull
    public final CustomTextView tvWhichDeviceLabel;

    /**
     * Stores references only and does no checking, because bind has already confirmed that every
     * view exists before calling it.
     */
    private ActivitySubmitBugBinding(@NonNull LinearLayout rootView, @NonNull LinearEditTextView letItem,
            @NonNull LinearEditTextView letModule, @NonNull LinearEditTextView letUser,
            @NonNull LinearEditTextView letYourEmail, @NonNull LinearEditTextView letYourName,
            @NonNull MultiLineEditTextView mleBugDetails, @NonNull CustomLanguageRadioButton rbAll,
            @NonNull CustomLanguageRadioButton rbAndroid, @NonNull CustomLanguageRadioButton rbBothApp,
            @NonNull CustomLanguageRadioButton rbIos, @NonNull CustomLanguageRadioButton rbWebsite,
            @NonNull RadioGroup rgPlatform, @NonNull CustomTextView tvWhichDeviceLabel) {
        this.rootView = rootView;
        this.letItem = letItem;
        this.letModule = letModule;
        this.letUser = letUser;
        this.letYourEmail = letYourEmail;
        this.letYourName = letYourName;
        this.mleBugDetails = mleBugDetails;
        this.rbAll = rbAll;
        this.rbAndroid = rbAndroid;
        this.rbBothApp = rbBothApp;
        this.rbIos = rbIos;
        this.rbWebsite = rbWebsite;
        this.rgPlatform = rgPlatform;
        this.tvWhichDeviceLabel = tvWhichDeviceLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubmitBugBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the inflated root gets no layout params from any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubmitBugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach forced to false and adds the view by hand afterwards. A non-null
        // parent still supplies layout params to the root. When attachToParent is true, parent
        // must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.activity_submit_bug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubmitBugBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is then reported below.
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it holding the failing view's
            // id. The lookups run in this order, so if both let_item and rg_platform are absent,
            // the error names let_item.
            id = R.id.let_item;
            LinearEditTextView letItem = ViewBindings.findChildViewById(rootView, id);
            if (letItem == null) {
                break missingId;
            }

            id = R.id.let_module;
            LinearEditTextView letModule = ViewBindings.findChildViewById(rootView, id);
            if (letModule == null) {
                break missingId;
            }

            id = R.id.let_user;
            LinearEditTextView letUser = ViewBindings.findChildViewById(rootView, id);
            if (letUser == null) {
                break missingId;
            }

            id = R.id.let_your_email;
            LinearEditTextView letYourEmail = ViewBindings.findChildViewById(rootView, id);
            if (letYourEmail == null) {
                break missingId;
            }

            id = R.id.let_your_name;
            LinearEditTextView letYourName = ViewBindings.findChildViewById(rootView, id);
            if (letYourName == null) {
                break missingId;
            }

            id = R.id.mle_bug_details;
            MultiLineEditTextView mleBugDetails = ViewBindings.findChildViewById(rootView, id);
            if (mleBugDetails == null) {
                break missingId;
            }

            id = R.id.rb_all;
            CustomLanguageRadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
            if (rbAll == null) {
                break missingId;
            }

            id = R.id.rb_android;
            CustomLanguageRadioButton rbAndroid = ViewBindings.findChildViewById(rootView, id);
            if (rbAndroid == null) {
                break missingId;
            }

            id = R.id.rb_both_app;
            CustomLanguageRadioButton rbBothApp = ViewBindings.findChildViewById(rootView, id);
            if (rbBothApp == null) {
                break missingId;
            }

            id = R.id.rb_ios;
            CustomLanguageRadioButton rbIos = ViewBindings.findChildViewById(rootView, id);
            if (rbIos == null) {
                break missingId;
            }

            id = R.id.rb_website;
            CustomLanguageRadioButton rbWebsite = ViewBindings.findChildViewById(rootView, id);
            if (rbWebsite == null) {
                break missingId;
            }

            id = R.id.rg_platform;
            // The group is looked up as an ordinary child, independently of the five radio buttons
            // above it.
            RadioGroup rgPlatform = ViewBindings.findChildViewById(rootView, id);
            if (rgPlatform == null) {
                break missingId;
            }

            id = R.id.tv_which_device_label;
            CustomTextView tvWhichDeviceLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvWhichDeviceLabel == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout. Any other root type throws
            // ClassCastException here, and only after all thirteen children were found.
            return new ActivitySubmitBugBinding((LinearLayout) rootView, letItem, letModule, letUser,
                    letYourEmail, letYourName, mleBugDetails, rbAll, rbAndroid, rbBothApp, rbIos,
                    rbWebsite, rgPlatform, tvWhichDeviceLabel);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, so the message identifies the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null keeps the @NonNull contract on bind and on both
        // inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
