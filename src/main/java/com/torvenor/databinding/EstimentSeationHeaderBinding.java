/*
 * Binds the estiment_seation_header layout, a SwipeLayout-rooted header with a check box, images,
 * labels and a delete view, to typed public fields. Callers use one of the inflate overloads,
 * which create the view tree and defer to bind, or call bind directly on a tree already inflated
 * from this layout. bind resolves twelve children by id one after another, reuses the root cast to
 * SwipeLayout for rowTabHomePlansSwipeLayout, and only then constructs the holder with its final
 * fields. The first absent id aborts the whole binding with a NullPointerException, so partial
 * bindings never reach callers.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.daimajia.swipe.SwipeLayout;

public final class EstimentSeationHeaderBinding implements ViewBinding {
  /**
   * Same object as rowTabHomePlansSwipeLayout, and the value that getRoot returns.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox chSelectAllSection;

  @NonNull
  public final LinearLayout clickArea;

  /**
   * Unlike the delete view in EstimentItemsRowBinding, this one is typed LanguageTextView, so the
   * delete id in this layout must resolve to that type.
   */
  @NonNull
  public final LanguageTextView delete;

  @NonNull
  public final AppCompatImageView imgEditOption;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LinearLayout layoutTableHeader;

  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final LanguageTextView textFLname;

  @NonNull
  public final LanguageTextView textPhone;

  @NonNull
  public final LanguageTextView texttotal;

  @NonNull
  public final CustomTextView txtLinkId;

  @NonNull
  public final CustomTextView txtSeationName;

  @NonNull
  public final CustomTextView txtTotal;

  private EstimentSeationHeaderBinding(@NonNull SwipeLayout rootView,
      @NonNull CustomLanguageCheckBox chSelectAllSection, @NonNull LinearLayout clickArea,
      @NonNull LanguageTextView delete, @NonNull AppCompatImageView imgEditOption,
      @NonNull AppCompatImageView ivArrow, @NonNull LinearLayout layoutTableHeader,
      @NonNull SwipeLayout rowTabHomePlansSwipeLayout, @NonNull LanguageTextView textFLname,
      @NonNull LanguageTextView textPhone, @NonNull LanguageTextView texttotal,
      @NonNull CustomTextView txtLinkId, @NonNull CustomTextView txtSeationName,
      @NonNull CustomTextView txtTotal) {
    this.rootView = rootView;
    this.chSelectAllSection = chSelectAllSection;
    this.clickArea = clickArea;
    this.delete = delete;
    this.imgEditOption = imgEditOption;
    this.ivArrow = ivArrow;
    this.layoutTableHeader = layoutTableHeader;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textFLname = textFLname;
    this.textPhone = textPhone;
    this.texttotal = texttotal;
    this.txtLinkId = txtLinkId;
    this.txtSeationName = txtSeationName;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EstimentSeationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached header; the caller places getRoot() into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EstimentSeationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params suited to that
    // parent, while the attach decision stays with attachToParent.
    View root = inflater.inflate(R.layout.estiment_seation_header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null parent with attachToParent true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EstimentSeationHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ch_select_all_section;
      // The return of findChildViewById is cast to the declared type at assignment. A view with
      // this id but another type therefore throws ClassCastException rather than the missing-view
      // error.
      CustomLanguageCheckBox chSelectAllSection = ViewBindings.findChildViewById(rootView, id);
      if (chSelectAllSection == null) {
        break missingId;
      }

      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.delete;
      LanguageTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.imgEditOption;
      AppCompatImageView imgEditOption = ViewBindings.findChildViewById(rootView, id);
      if (imgEditOption == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layoutTableHeader;
      LinearLayout layoutTableHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutTableHeader == null) {
        break missingId;
      }

      // There is no id lookup here because the root is the swipe layout, and findChildViewById
      // never matches the root itself. If rootView is not a SwipeLayout, the cast throws before
      // the later lookups run.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textFLname;
      LanguageTextView textFLname = ViewBindings.findChildViewById(rootView, id);
      if (textFLname == null) {
        break missingId;
      }

      id = R.id.textPhone;
      LanguageTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.texttotal;
      LanguageTextView texttotal = ViewBindings.findChildViewById(rootView, id);
      if (texttotal == null) {
        break missingId;
      }

      id = R.id.txtLinkId;
      CustomTextView txtLinkId = ViewBindings.findChildViewById(rootView, id);
      if (txtLinkId == null) {
        break missingId;
      }

      id = R.id.txtSeationName;
      CustomTextView txtSeationName = ViewBindings.findChildViewById(rootView, id);
      if (txtSeationName == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      CustomTextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null, which is what makes the @NonNull
      // fields hold.
      return new EstimentSeationHeaderBinding((SwipeLayout) rootView, chSelectAllSection, clickArea,
          delete, imgEditOption, ivArrow, layoutTableHeader, rowTabHomePlansSwipeLayout, textFLname,
          textPhone, texttotal, txtLinkId, txtSeationName, txtTotal);
    }
    // With several views missing, only the first in lookup order is named. For example, if ivArrow
    // and txtTotal are both absent, the message reports ivArrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
