/*
 * Wraps the dashboard_top_view layout, exposing a corporate note edit field, promote and save
 * image buttons and a header message text as final fields under a LinearLayout root. Inflation and
 * binding follow one path: inflate creates the root detached, optionally adds it to parent, then
 * hands it to bind. Bind looks up the four children by id in a fixed order. The first child that
 * cannot be found aborts binding with a NullPointerException naming that id, so a partly filled
 * binding is never returned.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class DashboardTopViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomEditText etCorporateNote;

    @NonNull
    public final AppCompatImageView promoteBtn;

    @NonNull
    public final AppCompatImageView saveBtn;

    @NonNull
    public final CustomTextView tvHeaderMessage;

    private DashboardTopViewBinding(@NonNull LinearLayout rootView,
            @NonNull CustomEditText etCorporateNote, @NonNull AppCompatImageView promoteBtn,
            @NonNull AppCompatImageView saveBtn, @NonNull CustomTextView tvHeaderMessage) {
        this.rootView = rootView;
        this.etCorporateNote = etCorporateNote;
        this.promoteBtn = promoteBtn;
        this.saveBtn = saveBtn;
        this.tvHeaderMessage = tvHeaderMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardTopViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's XML layout params are not applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardTopViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout params; false keeps the root detached so that the step
        // below decides attachment.
        View root = inflater.inflate(R.layout.dashboard_top_view, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardTopViewBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup so that, when a break leaves this block, it still
        // holds the id whose view was missing.
        missingId: {
            id = R.id.et_corporate_note;
            CustomEditText etCorporateNote = ViewBindings.findChildViewById(rootView, id);
            if (etCorporateNote == null) {
                break missingId;
            }

            id = R.id.promoteBtn;
            AppCompatImageView promoteBtn = ViewBindings.findChildViewById(rootView, id);
            if (promoteBtn == null) {
                break missingId;
            }

            id = R.id.saveBtn;
            AppCompatImageView saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.tv_header_message;
            CustomTextView tvHeaderMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderMessage == null) {
                break missingId;
            }

            // The root cast assumes a LinearLayout root; the four children were found beneath it,
            // not at it.
            return new DashboardTopViewBinding((LinearLayout) rootView, etCorporateNote, promoteBtn,
                    saveBtn, tvHeaderMessage);
        }
        // For example, if et_corporate_note and promoteBtn resolve but saveBtn does not, the break
        // happens with id equal to R.id.saveBtn. tv_header_message is then never searched, and the
        // message names saveBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
