/*
 * Binds the views of a PunchlistItemsPreviewDialogActivity: header texts, an item list, an
 * attachment view, their containers and two cards. Each view is looked up under a root view and
 * stored on the activity. unbind drops the stored activity and nulls all eight fields, and it
 * throws if run a second time.
 */
package com.torvenor.ui.activity.punchlist;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentView;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class PunchlistItemsPreviewDialogActivity_ViewBinding implements Unbinder {
    private PunchlistItemsPreviewDialogActivity target;

    /**
     * Uses the window's decor view as the root, so the content view must already be set when this
     * runs.
     */
    public PunchlistItemsPreviewDialogActivity_ViewBinding(PunchlistItemsPreviewDialogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PunchlistItemsPreviewDialogActivity_ViewBinding(PunchlistItemsPreviewDialogActivity target, View source) {
        this.target = target;

        // A missing id or wrong class throws IllegalStateException with the quoted field name, and
        // every field after that point stays unset.
        target.cancel=Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'",
                CustomTextView.class);
        target.tv_view_pdf=Utils.findRequiredViewAsType(source, R.id.tv_view_pdf, "field 'tv_view_pdf'",
                CustomTextView.class);
        target.rv_items=Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rv_items'", RecyclerView.class);
        target.ll_items=Utils.findRequiredViewAsType(source, R.id.ll_items, "field 'll_items'",
                LinearLayout.class);
        target.attachmentView=Utils.findRequiredViewAsType(source,R.id.attachmentView,"field 'attachmentView'",
                AttachmentView.class);
        target.ll_attachments=Utils.findRequiredViewAsType(source, R.id.ll_attachments, "field 'll_attachments'",
                LinearLayout.class);
        // cv_data and cv_no_data are bound as two separate CardViews, and each id must exist in
        // the layout even though the names suggest only one is shown at a time.
        target.cv_data=Utils.findRequiredViewAsType(source, R.id.cv_data, "field 'cv_data'",
                CardView.class);
        target.cv_no_data=Utils.findRequiredViewAsType(source, R.id.cv_no_data, "field 'cv_no_data'",
                CardView.class);

    }

        @Override
        public void unbind() {
            // The target is copied locally before the field is cleared, and a null target means
            // the bindings were already released, so the call throws.
            PunchlistItemsPreviewDialogActivity target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            // Nulls each of the eight bound views so the activity holds no view references after
            // unbind.
            target.cancel=null;
            target.tv_view_pdf=null;
            target.rv_items=null;
            target.ll_items=null;
            target.attachmentView=null;
            target.ll_attachments=null;
            target.cv_data=null;
            target.cv_no_data=null;
        }
    }
