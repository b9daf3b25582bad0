/*
 * Glide request listener for SVG loads that switches the target ImageView to a software layer when
 * a PictureDrawable arrives, and back to no layer when the load fails. Both callbacks return
 * false, so Glide still applies the drawable or error placeholder itself.
 */
package com.torvenor.utility;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        // The cast assumes the request was loaded into an ImageView target; any other target type
        // throws here.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // The Picture is then drawn through a software layer instead of the hardware-accelerated
        // path.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }
}
