/*
 * Binds a LinearLayout-rooted dialog layout to three typed fields: an included header binding, a
 * list and a label. Callers use inflate, which passes the new view to bind, or call bind directly
 * on an existing view. bind checks each child in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. The resulting object only holds references for the caller to
 * use.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ActivityGenratePOForCODialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeaderItemPreviewBinding inToolbar;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final LanguageTextView tvLabel;

    /**
     * Private, so instances come only from bind, after all three lookups have succeeded.
     */
    private ActivityGenratePOForCODialogBinding(@NonNull LinearLayout rootView,
            @NonNull HeaderItemPreviewBinding inToolbar, @NonNull RecyclerView rvItems,
            @NonNull LanguageTextView tvLabel) {
        this.rootView = rootView;
        this.inToolbar = inToolbar;
        this.rvItems = rvItems;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGenratePOForCODialogBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGenratePOForCODialogBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the layout's own root, not the parent, reaches bind.
        // Attaching is done by hand just below.
        View root = inflater.inflate(R.layout.activity_genrate_p_o_for_c_o_dialog, parent, false);
        // A true attachToParent with a null parent fails on this dereference.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGenratePOForCODialogBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id;
        missingId: {
            id = R.id.in_toolbar;
            View inToolbar = ViewBindings.findChildViewById(rootView, id);
            if (inToolbar == null) {
                break missingId;
            }
            // The header include is handed to its binding class as soon as it is found, before the
            // later lookups.
            HeaderItemPreviewBinding binding_inToolbar = HeaderItemPreviewBinding.bind(inToolbar);

            id = R.id.rv_items;
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            LanguageTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout.
            return new ActivityGenratePOForCODialogBinding((LinearLayout) rootView,
                    binding_inToolbar, rvItems, tvLabel);
        }
        // id names the lookup that failed; for example, a missing tvLabel produces a message with
        // the resource name of R.id.tvLabel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
