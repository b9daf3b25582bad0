/*
 * Binds the four views held by FileAdaptor.ViewHolder by looking each one up by id in the row
 * view, and clears them again on unbind. The constructor fills the fields. Unbind can succeed once
 * per binding, after which the holder no longer refers to its views.
 */
package com.torvenor.ui.views.attachment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class FileAdaptor$ViewHolder_ViewBinding implements Unbinder {
    private FileAdaptor.ViewHolder target;

    @UiThread
    public FileAdaptor$ViewHolder_ViewBinding(FileAdaptor.ViewHolder target, View source) {
        // The holder is kept so unbind can reach it. Each lookup throws if the id is missing or
        // the view has a different type.
        this.target = target;
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", AppCompatImageView.class);
        target.iv_action = Utils.findRequiredViewAsType(source, R.id.iv_action, "field 'iv_action'", AppCompatImageView.class);
        target.tv_image_name = Utils.findRequiredViewAsType(source, R.id.tv_image_name, "field 'tv_image_name'", CustomTextView.class);
        target.ll_item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'll_item'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FileAdaptor.ViewHolder target = this.target;
        // A null target means unbind already ran, so a second call fails loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_close = null;
        target.iv_action = null;
        target.tv_image_name = null;
        target.ll_item = null;
    }
}
