package com.torvenor.utility;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torvenor.R;

/**
 * Loads the app's pictures with Glide. A Type picks how the picture is shown: image_thumb is a
 * cropped thumbnail, image_thumb2 a whole image, signature a whole image without placeholder, and
 * weather_icon a small icon. Missing or failed pictures show the placeholder drawable (the
 * no-user drawable for profile pictures). Nothing is loaded into a finishing or destroyed
 * activity.
 */
public class GlideHelper {

    public enum Type {
        image_thumb, image_thumb2, signature, weather_icon
    }

    /**
     * Told once per load whether the picture arrived.
     */
    public interface GlideImageLoadListener {
        void onSuccessLoaded();

        void onLoadFailed();
    }

    private static GlideHelper instance;

    public static synchronized GlideHelper getInstance() {
        if (instance == null) {
            instance = new GlideHelper();
        }
        return instance;
    }

    public void load(Context context, Type type, String url, ImageView imageView, @Nullable GlideImageLoadListener listener) {
        load(context, type, url, imageView, null, listener);
    }

    /**
     * signature, when given, makes Glide reload a picture whose file changed under the same path
     * (e.g. the date the file was modified).
     */
    public void load(Context context, Type type, String url, ImageView imageView, @Nullable Key signature, @Nullable GlideImageLoadListener listener) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url);
        switch (type) {
            case image_thumb:
                request = request.centerCrop().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder);
                break;
            case image_thumb2:
                request = request.fitCenter().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder);
                break;
            case signature:
            case weather_icon:
                request = request.fitCenter();
                break;
        }
        if (signature != null) {
            request = request.signature(signature);
        }
        request.listener(toRequestListener(listener, null)).into(imageView);
    }

    /**
     * A profile picture: the progress bar (may be null) shows until the picture arrives or fails;
     * an empty url shows the no-user drawable.
     */
    public static void loadProfilePic(Context context, String url, @Nullable ProgressBar progressBar, ImageView imageView) {
        loadInto(context, url, progressBar, imageView, R.drawable.ic_no_user_profile);
    }

    /**
     * A full-size picture of a file, with the progress bar (may be null) shown while it loads.
     */
    public static void loadPic(Context context, String url, @Nullable ProgressBar progressBar, ImageView imageView) {
        loadInto(context, url, progressBar, imageView, R.drawable.ic_placeholder);
    }

    private static void loadInto(Context context, String url, @Nullable ProgressBar progressBar, ImageView imageView, int placeholder) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        if (url == null || url.isEmpty()) {
            imageView.setImageResource(placeholder);
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
                .listener(toRequestListener(null, progressBar)).into(imageView);
    }

    private static RequestListener<Drawable> toRequestListener(@Nullable GlideImageLoadListener listener, @Nullable ProgressBar progressBar) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onLoadFailed();
                }
                // false lets Glide show the error drawable.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (listener != null) {
                    listener.onSuccessLoaded();
                }
                return false;
            }
        };
    }

    /**
     * Glide refuses a destroyed activity, so such loads are skipped.
     */
    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
