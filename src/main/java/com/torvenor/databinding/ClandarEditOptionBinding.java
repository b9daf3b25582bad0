/*
 * Wraps the clandar_edit_option layout: a LinearLayout root holding four CustomTextView children,
 * exposed as public fields. inflate builds the tree and passes its root to bind. bind looks up
 * cancelbtn, message_title_is, occurrencebtn and seriesbtn in that order and constructs the
 * binding only if all four are present. Otherwise it throws a NullPointerException whose message
 * carries the resource name of the first absent view.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

@SuppressWarnings("unused")
public final class ClandarEditOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView cancelbtn;

    @NonNull
    public final CustomTextView messageTitleIs;

    @NonNull
    public final CustomTextView occurrencebtn;

    @NonNull
    public final CustomTextView seriesbtn;

    /**
     * Private; the only caller is bind, which passes views already checked for null.
     */
    private ClandarEditOptionBinding(@NonNull LinearLayout rootView,
            @NonNull CustomTextView cancelbtn, @NonNull CustomTextView messageTitleIs,
            @NonNull CustomTextView occurrencebtn, @NonNull CustomTextView seriesbtn) {
        this.rootView = rootView;
        this.cancelbtn = cancelbtn;
        this.messageTitleIs = messageTitleIs;
        this.occurrencebtn = occurrencebtn;
        this.seriesbtn = seriesbtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClandarEditOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the root before it is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClandarEditOptionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is kept out of the inflater call so that it returns the layout's root;
        // attachToParent true then needs a non-null parent.
        View root = inflater.inflate(R.layout.clandar_edit_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClandarEditOptionBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // A null lookup breaks out with id holding that ID. For example, if message_title_is is
        // absent, cancelbtn is found and id ends as R.id.message_title_is.
        missingId: {
            id = R.id.cancelbtn;
            CustomTextView cancelbtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelbtn == null) {
                break missingId;
            }

            id = R.id.message_title_is;
            CustomTextView messageTitleIs = ViewBindings.findChildViewById(rootView, id);
            if (messageTitleIs == null) {
                break missingId;
            }

            id = R.id.occurrencebtn;
            CustomTextView occurrencebtn = ViewBindings.findChildViewById(rootView, id);
            if (occurrencebtn == null) {
                break missingId;
            }

            id = R.id.seriesbtn;
            CustomTextView seriesbtn = ViewBindings.findChildViewById(rootView, id);
            if (seriesbtn == null) {
                break missingId;
            }

            // Reached after all four lookups succeed; the cast requires a LinearLayout root.
            return new ClandarEditOptionBinding((LinearLayout) rootView, cancelbtn, messageTitleIs,
                    occurrencebtn, seriesbtn);
        }
        // Converts the failed ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
