/*
 * Holds typed references to the views of directoy_contact_bottom_option: five AppCompatImageView
 * buttons, a LinearLayout and an included layout exposed as a TablayoutBinding. inflate builds the
 * tree and hands its root to bind. bind resolves every id in a fixed order, wraps the included
 * view through TablayoutBinding.bind, and throws an exception naming the first id it cannot find.
 * An instance is constructed only when every lookup succeeds.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class DirectoyContactBottomOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView PhoneBtn;

  @NonNull
  public final AppCompatImageView cellBtn;

  @NonNull
  public final AppCompatImageView emailBtn;

  /**
   * This is a nested binding for the included layout, built by TablayoutBinding.bind from the view
   * with id inc_Tablayout; the included contents are reached through this object.
   */
  @NonNull
  public final TablayoutBinding incTablayout;

  @NonNull
  public final LinearLayout llBottomButton;

  @NonNull
  public final AppCompatImageView mapBtn;

  @NonNull
  public final AppCompatImageView textBtn;

  private DirectoyContactBottomOptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView PhoneBtn, @NonNull AppCompatImageView cellBtn,
      @NonNull AppCompatImageView emailBtn, @NonNull TablayoutBinding incTablayout,
      @NonNull LinearLayout llBottomButton, @NonNull AppCompatImageView mapBtn,
      @NonNull AppCompatImageView textBtn) {
    this.rootView = rootView;
    this.PhoneBtn = PhoneBtn;
    this.cellBtn = cellBtn;
    this.emailBtn = emailBtn;
    this.incTablayout = incTablayout;
    this.llBottomButton = llBottomButton;
    this.mapBtn = mapBtn;
    this.textBtn = textBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectoyContactBottomOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the LayoutParams from the root's XML layout attributes are dropped, and the
    // result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DirectoyContactBottomOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot true would make inflate return the parent, so bind would search the
    // wrong tree; attaching is instead done with addView after inflation.
    View root = inflater.inflate(R.layout.directoy_contact_bottom_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectoyContactBottomOptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.PhoneBtn;
      AppCompatImageView PhoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (PhoneBtn == null) {
        break missingId;
      }

      id = R.id.cellBtn;
      AppCompatImageView cellBtn = ViewBindings.findChildViewById(rootView, id);
      if (cellBtn == null) {
        break missingId;
      }

      id = R.id.emailBtn;
      AppCompatImageView emailBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailBtn == null) {
        break missingId;
      }

      id = R.id.inc_Tablayout;
      // The include is looked up as a plain View because only its presence is checked here. If it
      // is missing, the method breaks out before TablayoutBinding.bind runs, so that call always
      // receives a non-null view.
      View incTablayout = ViewBindings.findChildViewById(rootView, id);
      if (incTablayout == null) {
        break missingId;
      }
      TablayoutBinding binding_incTablayout = TablayoutBinding.bind(incTablayout);

      id = R.id.ll_bottom_button;
      LinearLayout llBottomButton = ViewBindings.findChildViewById(rootView, id);
      if (llBottomButton == null) {
        break missingId;
      }

      id = R.id.mapBtn;
      AppCompatImageView mapBtn = ViewBindings.findChildViewById(rootView, id);
      if (mapBtn == null) {
        break missingId;
      }

      id = R.id.textBtn;
      AppCompatImageView textBtn = ViewBindings.findChildViewById(rootView, id);
      if (textBtn == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups succeed; the root cast assumes a
      // LinearLayout root.
      return new DirectoyContactBottomOptionBinding((LinearLayout) rootView, PhoneBtn, cellBtn,
          emailBtn, binding_incTablayout, llBottomButton, mapBtn, textBtn);
    }
    // For example, a layout whose inc_Tablayout is absent reports that id, even if later ids such
    // as mapBtn are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
