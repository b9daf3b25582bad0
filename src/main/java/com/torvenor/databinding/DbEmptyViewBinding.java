/*
 * Wraps the db_empty_view layout, whose only bound view is its LinearLayout root. Inflate creates
 * the root, and bind wraps it after a null check, with no child lookups.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;

public final class DbEmptyViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private DbEmptyViewBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DbEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DbEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params; false keeps the root detached so that attachment
        // is decided below, where a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.db_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DbEmptyViewBinding bind(@NonNull View rootView) {
        // Null is rejected explicitly because no lookup follows that would fail on it; a root that
        // is not a LinearLayout fails at the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new DbEmptyViewBinding((LinearLayout) rootView);
    }
}
