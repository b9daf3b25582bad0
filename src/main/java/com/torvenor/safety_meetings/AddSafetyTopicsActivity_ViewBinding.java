/*
 * Assigns the views of AddSafetyTopicsActivity to its fields and clears them again. The
 * one-argument constructor searches the window's decor view, and the other searches any given
 * root. Each lookup must succeed or construction fails. After unbind the activity's view fields
 * are null, and a second unbind throws.
 */
package com.torvenor.safety_meetings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.common.CustomHTMLViewer;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;

/**
 * Unbinder class for {@link AddSafetyTopicsActivity}
 * Bind the views from layout file , Declaration is in layout file.
 */
public class AddSafetyTopicsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private AddSafetyTopicsActivity target;

    public AddSafetyTopicsActivity_ViewBinding(AddSafetyTopicsActivity target) {
        // The decor view holds the whole window, so this only finds the views once the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public AddSafetyTopicsActivity_ViewBinding(AddSafetyTopicsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found under source or the view is not of the given
        // class. The quoted text names the field in that error.
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", CustomTextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
        target.SaveBtn = Utils.findRequiredViewAsType(source, R.id.SaveBtn, "field 'SaveBtn'", TextView.class);
        target.let_topic_name = Utils.findRequiredViewAsType(source, R.id.let_topic_name, "field 'let_topic_name'", LinearEditTextView.class);
        target.let_service = Utils.findRequiredViewAsType(source, R.id.let_service, "field 'let_service'", LinearEditTextView.class);
        target.let_status = Utils.findRequiredViewAsType(source, R.id.let_status, "field 'let_status'", LinearEditTextView.class);
        target.let_language = Utils.findRequiredViewAsType(source, R.id.let_language, "field 'let_language'", LinearEditTextView.class);
        target.ch_topic_text = Utils.findRequiredViewAsType(source, R.id.ch_topic_text, "field 'ch_topic_text'", CustomHTMLViewer.class);
        target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        AddSafetyTopicsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first means a later call fails at the null check above instead of nulling
        // the fields twice.
        this.target = null;

        target.cancel = null;
        target.textTitle = null;
        target.SaveBtn = null;
        target.let_topic_name = null;
        target.let_service = null;
        target.let_status = null;
        target.let_language = null;
        target.ch_topic_text = null;
        target.tv_created_by = null;
    }
}
