/*
 * Holds typed references to the views of the custom_gallery_new layout so callers can reach each
 * child without doing their own lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up every required id under the root in a fixed order and calls the private
 * constructor only when all of them are found. A missing view stops binding with a
 * NullPointerException naming that id's resource, so a binding instance always has every field
 * set. The root itself must be a RelativeLayout, because bind casts it.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomViewPager;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.otaliastudios.cameraview.CameraView;

/**
 * Immutable after construction: every field is final and is set once by the constructor, and only
 * bind calls that constructor.
 */
public final class CustomGalleryNewBinding implements ViewBinding {
  /**
   * The view that bind received. getRoot returns it as the layout's top-level view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final RelativeLayout bigview;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final AppCompatImageView btnclose;

  @NonNull
  public final AppCompatImageView buttonCircle;

  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final CustomTextView file;

  @NonNull
  public final AppCompatImageView frontcamera;

  @NonNull
  public final LinearLayout imgLinear;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final LanguageTextView photo;

  @NonNull
  public final RelativeLayout photolayout;

  /**
   * photoview and selectview are typed as plain View, so bind accepts any view class found under
   * those ids.
   */
  @NonNull
  public final View photoview;

  @NonNull
  public final FrameLayout preview;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final LanguageTextView select;

  @NonNull
  public final View selectview;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView tvTimeCardCounter;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Private, so instances come only from bind, after each reference has been checked to be
   * non-null.
   */
  private CustomGalleryNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull RelativeLayout bigview,
      @NonNull LinearLayout bottom, @NonNull Button btnSelect, @NonNull AppCompatImageView btnclose,
      @NonNull AppCompatImageView buttonCircle, @NonNull CameraView cameraView,
      @NonNull LanguageTextView cancel, @NonNull CustomTextView file,
      @NonNull AppCompatImageView frontcamera, @NonNull LinearLayout imgLinear,
      @NonNull RecyclerView listview, @NonNull LanguageTextView photo,
      @NonNull RelativeLayout photolayout, @NonNull View photoview, @NonNull FrameLayout preview,
      @NonNull RelativeLayout progressLayout, @NonNull LanguageTextView select,
      @NonNull View selectview, @NonNull LanguageTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull CustomTextView tvTimeCardCounter,
      @NonNull CustomViewPager viewPager) {
    // Fields take the arguments as given, with no checks, because bind has already made sure none
    // is null.
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.bigview = bigview;
    this.bottom = bottom;
    this.btnSelect = btnSelect;
    this.btnclose = btnclose;
    this.buttonCircle = buttonCircle;
    this.cameraView = cameraView;
    this.cancel = cancel;
    this.file = file;
    this.frontcamera = frontcamera;
    this.imgLinear = imgLinear;
    this.listview = listview;
    this.photo = photo;
    this.photolayout = photolayout;
    this.photoview = photoview;
    this.preview = preview;
    this.progressLayout = progressLayout;
    this.select = select;
    this.selectview = selectview;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvTimeCardCounter = tvTimeCardCounter;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. A null parent means the inflater generates no LayoutParams for the
   * root, so the caller must attach the root itself with suitable params.
   */
  @NonNull
  public static CustomGalleryNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomGalleryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the root rather than the parent comes back as
    // the view to bind. A non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.custom_gallery_new, parent, false);
    // With attachToParent true, the root is added by hand. A null parent here would throw, so
    // passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws only after the root is already in the
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, not only one made by inflate, since
   * findViewById searches the root and its descendants.
   */
  @NonNull
  public static CustomGalleryNewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Each lookup sets id before it searches, so after a break, id holds the first id that was not
    // found. For example, if bigview is absent, SaveBtn passes and id ends at R.id.bigview.
    missingId: {
      id = R.id.SaveBtn;
      // findViewById returns the first match it reaches in the tree, so an id duplicated elsewhere
      // in the subtree binds whichever view comes first.
      LanguageTextView SaveBtn = rootView.findViewById(id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.bigview;
      RelativeLayout bigview = rootView.findViewById(id);
      if (bigview == null) {
        break missingId;
      }

      id = R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      Button btnSelect = rootView.findViewById(id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btnclose;
      AppCompatImageView btnclose = rootView.findViewById(id);
      if (btnclose == null) {
        break missingId;
      }

      // The field name is the camel-case form of the layout id button_circle. The same holds for
      // img_linear, progress_layout and view_pager.
      id = R.id.button_circle;
      AppCompatImageView buttonCircle = rootView.findViewById(id);
      if (buttonCircle == null) {
        break missingId;
      }

      id = R.id.cameraView;
      CameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.file;
      CustomTextView file = rootView.findViewById(id);
      if (file == null) {
        break missingId;
      }

      id = R.id.frontcamera;
      AppCompatImageView frontcamera = rootView.findViewById(id);
      if (frontcamera == null) {
        break missingId;
      }

      id = R.id.img_linear;
      LinearLayout imgLinear = rootView.findViewById(id);
      if (imgLinear == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = rootView.findViewById(id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.photo;
      LanguageTextView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photolayout;
      RelativeLayout photolayout = rootView.findViewById(id);
      if (photolayout == null) {
        break missingId;
      }

      id = R.id.photoview;
      View photoview = rootView.findViewById(id);
      if (photoview == null) {
        break missingId;
      }

      id = R.id.preview;
      FrameLayout preview = rootView.findViewById(id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      RelativeLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.select;
      LanguageTextView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      id = R.id.selectview;
      View selectview = rootView.findViewById(id);
      if (selectview == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvTimeCardCounter;
      CustomTextView tvTimeCardCounter = rootView.findViewById(id);
      if (tvTimeCardCounter == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new CustomGalleryNewBinding((RelativeLayout) rootView, SaveBtn, bigview, bottom,
          btnSelect, btnclose, buttonCircle, cameraView, cancel, file, frontcamera, imgLinear,
          listview, photo, photolayout, photoview, preview, progressLayout, select, selectview,
          textTitle, topLayout, tvTimeCardCounter, viewPager);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is thrown as a NullPointerException instead of returning null, so callers never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
