/*
 * View binding for the fragment_main_file_folder layout. It holds the RelativeLayout root and
 * seventeen child views as final fields. inflate always inflates without attaching, optionally
 * adds the result to the parent, and then hands it to bind. bind looks up each child by id under
 * the root in a fixed order and stops at the first one not found. When every lookup succeeds it
 * builds the binding; otherwise it throws a NullPointerException naming that id's resource.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentMainFileFolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton arNew;

  @NonNull
  public final TextView button1;

  @NonNull
  public final TextView button2;

  @NonNull
  public final FloatingActionButton fabNew;

  @NonNull
  public final FrameLayout flAdd;

  @NonNull
  public final FloatingActionButton flNewAttachment;

  @NonNull
  public final AppCompatImageView imgToolTip;

  @NonNull
  public final AppCompatImageView ivSwFileFolder;

  @NonNull
  public final LinearLayoutCompat layout1;

  @NonNull
  public final LinearLayoutCompat layout2;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final FrameLayout rlContainer2;

  @NonNull
  public final LanguageTextView text1;

  @NonNull
  public final LanguageTextView text2;

  @NonNull
  public final CustomTextView tvFiles;

  @NonNull
  public final ImageButton viewBlur;

  @NonNull
  public final ImageButton viewBlur2;

  private FragmentMainFileFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton arNew, @NonNull TextView button1, @NonNull TextView button2,
      @NonNull FloatingActionButton fabNew, @NonNull FrameLayout flAdd,
      @NonNull FloatingActionButton flNewAttachment, @NonNull AppCompatImageView imgToolTip,
      @NonNull AppCompatImageView ivSwFileFolder, @NonNull LinearLayoutCompat layout1,
      @NonNull LinearLayoutCompat layout2, @NonNull LinearLayout llHeader,
      @NonNull FrameLayout rlContainer2, @NonNull LanguageTextView text1,
      @NonNull LanguageTextView text2, @NonNull CustomTextView tvFiles,
      @NonNull ImageButton viewBlur, @NonNull ImageButton viewBlur2) {
    // Private, so instances come only from bind, which passes only views it has found.
    this.rootView = rootView;
    this.arNew = arNew;
    this.button1 = button1;
    this.button2 = button2;
    this.fabNew = fabNew;
    this.flAdd = flAdd;
    this.flNewAttachment = flNewAttachment;
    this.imgToolTip = imgToolTip;
    this.ivSwFileFolder = ivSwFileFolder;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.llHeader = llHeader;
    this.rlContainer2 = rlContainer2;
    this.text1 = text1;
    this.text2 = text2;
    this.tvFiles = tvFiles;
    this.viewBlur = viewBlur;
    this.viewBlur2 = viewBlur2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainFileFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the XML root cannot be resolved against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainFileFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind
    // needs; the parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_main_file_folder, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainFileFolderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the view that was
    // missing.
    int id;
    // Any break jumps past the return statement to the throw below.
    missingId: {
      id = R.id.ar_new;
      // Searches the views under rootView for the id. Example: if ar_new is found but button1 is
      // not, the break leaves id at R.id.button1 and the message names button1.
      FloatingActionButton arNew = ViewBindings.findChildViewById(rootView, id);
      if (arNew == null) {
        break missingId;
      }

      id = R.id.button1;
      TextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      TextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.fab_new;
      FloatingActionButton fabNew = ViewBindings.findChildViewById(rootView, id);
      if (fabNew == null) {
        break missingId;
      }

      id = R.id.fl_add;
      FrameLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.flNewAttachment;
      FloatingActionButton flNewAttachment = ViewBindings.findChildViewById(rootView, id);
      if (flNewAttachment == null) {
        break missingId;
      }

      id = R.id.imgToolTip;
      AppCompatImageView imgToolTip = ViewBindings.findChildViewById(rootView, id);
      if (imgToolTip == null) {
        break missingId;
      }

      id = R.id.iv_sw_file_folder;
      AppCompatImageView ivSwFileFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivSwFileFolder == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayoutCompat layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayoutCompat layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rl_container2;
      FrameLayout rlContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer2 == null) {
        break missingId;
      }

      id = R.id.text1;
      LanguageTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      LanguageTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_files;
      CustomTextView tvFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvFiles == null) {
        break missingId;
      }

      id = R.id.viewBlur;
      ImageButton viewBlur = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur == null) {
        break missingId;
      }

      id = R.id.viewBlur2;
      ImageButton viewBlur2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBlur2 == null) {
        break missingId;
      }

      // If the root passed to bind is not a RelativeLayout, this cast throws ClassCastException.
      return new FragmentMainFileFolderBinding((RelativeLayout) rootView, arNew, button1, button2,
          fabNew, flAdd, flNewAttachment, imgToolTip, ivSwFileFolder, layout1, layout2, llHeader,
          rlContainer2, text1, text2, tvFiles, viewBlur, viewBlur2);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
