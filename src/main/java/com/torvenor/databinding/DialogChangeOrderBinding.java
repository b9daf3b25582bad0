/*
 * Binds the dialog_change_order layout, whose root is a LinearLayout, to final fields for three
 * LanguageTextView views and the llOpt3 container. The inflate overloads inflate without
 * attaching, optionally add the view to the parent, then call bind. bind returns the binding only
 * when every one of the four IDs is found.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class DialogChangeOrderBinding implements ViewBinding {
    /**
     * Private root, returned by getRoot. bind's cast means it is always a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LanguageTextView btn3;

    @NonNull
    public final LanguageTextView btnCO;

    @NonNull
    public final LanguageTextView btnCOR;

    @NonNull
    public final LinearLayout llOpt3;

    /**
     * Reachable only through bind, which supplies views it has already checked for null.
     */
    private DialogChangeOrderBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView btn3,
            @NonNull LanguageTextView btnCO, @NonNull LanguageTextView btnCOR,
            @NonNull LinearLayout llOpt3) {
        this.rootView = rootView;
        this.btn3 = btn3;
        this.btnCO = btnCO;
        this.btnCOR = btnCOR;
        this.llOpt3 = llOpt3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChangeOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChangeOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the inflated root as the bound view, and the
        // parent still supplies layout params. A true attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.dialog_change_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChangeOrderBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by its ID.
        int id;
        // Checks run in the order btn3, btnCO, btnCOR, llOpt3. If btnCO and llOpt3 are both
        // missing, only btnCO is reported.
        missingId: {
            id = R.id.btn3;
            LanguageTextView btn3 = ViewBindings.findChildViewById(rootView, id);
            if (btn3 == null) {
                break missingId;
            }

            id = R.id.btnCO;
            LanguageTextView btnCO = ViewBindings.findChildViewById(rootView, id);
            if (btnCO == null) {
                break missingId;
            }

            id = R.id.btnCOR;
            LanguageTextView btnCOR = ViewBindings.findChildViewById(rootView, id);
            if (btnCOR == null) {
                break missingId;
            }

            id = R.id.llOpt3;
            LinearLayout llOpt3 = ViewBindings.findChildViewById(rootView, id);
            if (llOpt3 == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all four lookups pass, so a root of the wrong
            // type throws ClassCastException instead.
            return new DialogChangeOrderBinding((LinearLayout) rootView, btn3, btnCO, btnCOR,
                    llOpt3);
        }
        // id still holds the last ID assigned before the break, which is the first one not found.
        // getResourceName turns it into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
