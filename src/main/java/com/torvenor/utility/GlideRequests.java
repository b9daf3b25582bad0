/*
 * Hands out Glide request builders typed as GlideRequest and returns itself typed as
 * GlideRequests, so chained calls keep the project's generated request and option types instead of
 * the base Glide ones. Every method delegates to RequestManager and only narrows the return type
 * with a cast. Those casts hold because as() is overridden to create GlideRequest, and the base
 * class builds its typed requests through as(). Default options set here pass through
 * setRequestOptions, which keeps them as GlideOptions.
 */
package com.torvenor.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {
  /**
   * Passes the four collaborators straight to RequestManager and keeps no state of its own.
   */
  public GlideRequests(
      @NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @NonNull
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(
      @NonNull Class<ResourceType> resourceClass) {
    // Every builder is created here, so the GlideRequest casts in the other overrides rely on this
    // returning a GlideRequest for the requested resource class.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @NonNull
  @Override
  public synchronized GlideRequests applyDefaultRequestOptions(
      @NonNull RequestOptions requestOptions) {
    // Merges the given options into the current defaults; the base method returns this manager,
    // which is why the cast is sound.
    return  (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  @NonNull
  @Override
  public synchronized GlideRequests setDefaultRequestOptions(
      @NonNull RequestOptions requestOptions) {
    // Replaces the defaults instead of merging them, and likewise returns this manager.
    return  (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }

  @NonNull
   @Override
  public GlideRequests addDefaultRequestListener(
          RequestListener<Object> requestListener) {
    return (GlideRequests) super.addDefaultRequestListener(requestListener);
  }

  @NonNull
  @Override
  public  GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>)super.asBitmap();
  }

  @NonNull
  @Override
  public  GlideRequest<GifDrawable> asGif() {
    return  (GlideRequest<GifDrawable>)super.asGif();
  }

  @NonNull
  @Override
  public  GlideRequest<Drawable> asDrawable() {
    return  (GlideRequest<Drawable>)super.asDrawable();
  }

  @NonNull
  @Override
  public  GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    // Each load overload starts a Drawable request for its model; the signature allows a null
    // model.
    return  (GlideRequest<Drawable>)super.load(bitmap);
  }

  @NonNull
  @Override
  public  GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return  (GlideRequest<Drawable>)super.load(drawable);
  }

  @NonNull
  @Override
  public  GlideRequest<Drawable> load(@Nullable String string) {
    return  (GlideRequest<Drawable>)super.load(string);
  }

  @NonNull
  @Override
  public  GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (GlideRequest<Drawable>)super.load(uri);
  }

  @NonNull
  @Override
  public  GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest<Drawable>)super.load(file);
  }

  @NonNull
  @CheckResult
  @Override
  public  GlideRequest<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
    return  (GlideRequest<Drawable>)super.load(resourceId);
  }

  @Deprecated
  @CheckResult
  @Override
  public  GlideRequest<Drawable> load(@Nullable URL url) {
    // Overrides the deprecated URL overload so that it too returns GlideRequest<Drawable>.
    return (GlideRequest<Drawable>)super.load(url);
  }

  @NonNull
  @CheckResult
  @Override
  public  GlideRequest<Drawable> load(@Nullable byte[] model) {
    return (GlideRequest<Drawable>)super.load(model);
  }

  @NonNull
  @CheckResult
  @Override
  public  GlideRequest<Drawable> load(@Nullable Object model) {
    return (GlideRequest<Drawable>)super.load(model);
  }

  @NonNull
  @Override
  public GlideRequest<File> downloadOnly() {
    // File requests give back a file for the source data rather than a decoded image.
    return (GlideRequest<File>)super.downloadOnly();
  }

  @NonNull
  @Override
  public GlideRequest<File> download(@Nullable Object model) {
    return (GlideRequest<File>)super.download(model);
  }

  // Wraps plain RequestOptions in GlideOptions so the generated extensions stay available.
  @Override
  protected void setRequestOptions(@NonNull RequestOptions toSet) {
    // Options that are already GlideOptions are stored as given, so they are not wrapped a second
    // time; any other RequestOptions are copied onto a fresh GlideOptions.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }

  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }
}
