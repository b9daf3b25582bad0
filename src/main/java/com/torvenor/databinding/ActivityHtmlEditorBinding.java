/*
 * Binds an editor layout to two typed fields, the rich editor and its toolbar, under a
 * LinearLayout root. inflate creates the view tree and passes it to bind, which checks that both
 * children exist in order. If either is absent, bind throws a NullPointerException naming that id.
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
import com.torvenor.ui.views.CustomEditorToolbar;
import com.torvenor.ui.views.custom_widget.CustomRichEditor;

public final class ActivityHtmlEditorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomRichEditor editor;

    @NonNull
    public final CustomEditorToolbar editorToolbar;

    /**
     * Reached only from bind, once both the editor and the toolbar have been found.
     */
    private ActivityHtmlEditorBinding(@NonNull LinearLayout rootView,
            @NonNull CustomRichEditor editor, @NonNull CustomEditorToolbar editorToolbar) {
        this.rootView = rootView;
        this.editor = editor;
        this.editorToolbar = editorToolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHtmlEditorBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHtmlEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the returned view as the layout root so that bind searches the
        // right tree. A parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_html_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHtmlEditorBinding bind(@NonNull View rootView) {
        // Each lookup sets id first so the error below can name the missing view.
        int id;
        // If the editor is missing, the toolbar is never looked up, so the error names the editor
        // even when both are absent.
        missingId: {
            id = R.id.editor;
            CustomRichEditor editor = ViewBindings.findChildViewById(rootView, id);
            if (editor == null) {
                break missingId;
            }

            id = R.id.editorToolbar;
            CustomEditorToolbar editorToolbar = ViewBindings.findChildViewById(rootView, id);
            if (editorToolbar == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a LinearLayout.
            return new ActivityHtmlEditorBinding((LinearLayout) rootView, editor, editorToolbar);
        }
        // id still holds whichever of the two ids failed, so the message tells the editor and
        // toolbar cases apart.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
