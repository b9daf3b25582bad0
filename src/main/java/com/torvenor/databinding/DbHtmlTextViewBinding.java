/*
 * Wraps the db_html_text_view layout: a LinearLayout root with one HtmlTextView child exposed as
 * htvText. Inflate builds the root detached, optionally adds it to parent, and passes it to bind.
 * Bind finds htv_text and throws an exception naming that id when it is absent.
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

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class DbHtmlTextViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HtmlTextView htvText;

    private DbHtmlTextViewBinding(@NonNull LinearLayout rootView, @NonNull HtmlTextView htvText) {
        this.rootView = rootView;
        this.htvText = htvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DbHtmlTextViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied and the view is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DbHtmlTextViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the root's layout params match it; the view is added to parent
        // only by the step below.
        View root = inflater.inflate(R.layout.db_html_text_view, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DbHtmlTextViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.htv_text;
            HtmlTextView htvText = ViewBindings.findChildViewById(rootView, id);
            if (htvText == null) {
                break missingId;
            }

            return new DbHtmlTextViewBinding((LinearLayout) rootView, htvText);
        }
        // Reached only when htv_text is missing, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
