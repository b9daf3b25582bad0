/*
 * Glide transcoder that turns a decoded SVG into a drawable an ImageView can show. It renders the
 * whole SVG once into a Picture and wraps that Picture in a PictureDrawable inside a plain
 * resource holder.
 */
package com.torvenor.utility;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode, Options options) {

        SVG svg = toTranscode.get();

        //Android Picture support
        Picture picture = svg.renderToPicture();

        PictureDrawable pictureDrawable = new PictureDrawable(picture);
        return new SimpleResource<>(pictureDrawable);
    }
}
