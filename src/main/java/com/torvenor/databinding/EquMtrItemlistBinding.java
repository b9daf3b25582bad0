/*
 * Wraps a view tree built from the equ_mtr_itemlist layout, whose root must be a RelativeLayout,
 * and exposes nineteen of its descendants as typed fields. Control always flows from inflate into
 * bind, and from bind into the private constructor. bind can also be called directly on a tree
 * inflated elsewhere. Each required view is looked up by ID in a fixed order, and the first one
 * not found stops the process with an exception that names it. As a result, an instance exists
 * only when every field refers to a real view.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class EquMtrItemlistBinding implements ViewBinding {
  /**
   * Keeps the view passed to bind so getRoot can return it; unlike the public fields, it is not
   * located by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * AddBtn is one of nineteen required views; its absence, like that of any other, makes bind
   * throw rather than leave this field empty.
   */
  @NonNull
  public final AppCompatImageView AddBtn;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final CustomLanguageCheckBox cbShowFav;

  @NonNull
  public final ListView contactList;

  @NonNull
  public final CustomTextView currentSelectedBtn;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final AppCompatImageView imageView32;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * A RelativeLayout with the ID relativeLayout, found inside the root; it is a separate view from
   * rootView.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView tvRemoveList;

  @NonNull
  public final CustomTextView txtNoData;

  @NonNull
  public final LanguageTextView txtSpinner;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * The constructor is private, and bind calls it only after all nineteen lookups have returned
   * views, so it can simply store them without checks.
   */
  private EquMtrItemlistBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView AddBtn, @NonNull LanguageTextView SaveBtn,
      @NonNull ProgressBar SearchProgerss, @NonNull LanguageTextView cancel,
      @NonNull AppCompatImageView cancelBtn, @NonNull CustomLanguageCheckBox cbShowFav,
      @NonNull ListView contactList, @NonNull CustomTextView currentSelectedBtn,
      @NonNull LanguageEditText editSearch, @NonNull AppCompatImageView imageView32,
      @NonNull LinearLayout layoutTop, @NonNull RelativeLayout relativeLayout,
      @NonNull AppCompatImageView searchicon, @NonNull LanguageTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull CustomTextView tvRemoveList,
      @NonNull CustomTextView txtNoData, @NonNull LanguageTextView txtSpinner,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.AddBtn = AddBtn;
    this.SaveBtn = SaveBtn;
    this.SearchProgerss = SearchProgerss;
    this.cancel = cancel;
    this.cancelBtn = cancelBtn;
    this.cbShowFav = cbShowFav;
    this.contactList = contactList;
    this.currentSelectedBtn = currentSelectedBtn;
    this.editSearch = editSearch;
    this.imageView32 = imageView32;
    this.layoutTop = layoutTop;
    this.relativeLayout = relativeLayout;
    this.searchicon = searchicon;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvRemoveList = tvRemoveList;
    this.txtNoData = txtNoData;
    this.txtSpinner = txtSpinner;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout; the cast was done once in bind.
    return rootView;
  }

  @NonNull
  public static EquMtrItemlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EquMtrItemlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so the layout parameters come from parent, if one is
    // given, while the attach is done as a separate step; bind then sees the same tree either way.
    View root = inflater.inflate(R.layout.equ_mtr_itemlist, parent, false);
    // Calling addView means parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw even though the root may already be attached to parent by
    // this point.
    return bind(root);
  }

  @NonNull
  public static EquMtrItemlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup currently in progress, so leaving this block through a
    // break reports exactly that view. Example: AddBtn through cbShowFav, the first six, are
    // found, contactList returns null, and the break leaves id as R.id.contactList, which becomes
    // the name in the exception. The remaining twelve views are then never looked up.
    missingId: {
      id = R.id.AddBtn;
      AppCompatImageView AddBtn = ViewBindings.findChildViewById(rootView, id);
      if (AddBtn == null) {
        break missingId;
      }

      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.SearchProgerss;
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // cb_show_fav maps to the field cbShowFav. A view's resource ID can differ in style from its
      // field name, and this ID string is what the error message would show if the view were
      // missing.
      id = R.id.cb_show_fav;
      CustomLanguageCheckBox cbShowFav = ViewBindings.findChildViewById(rootView, id);
      if (cbShowFav == null) {
        break missingId;
      }

      id = R.id.contactList;
      ListView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.currentSelectedBtn;
      CustomTextView currentSelectedBtn = ViewBindings.findChildViewById(rootView, id);
      if (currentSelectedBtn == null) {
        break missingId;
      }

      id = R.id.editSearch;
      LanguageEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.imageView32;
      AppCompatImageView imageView32 = ViewBindings.findChildViewById(rootView, id);
      if (imageView32 == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.searchicon;
      AppCompatImageView searchicon = ViewBindings.findChildViewById(rootView, id);
      if (searchicon == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_remove_list;
      CustomTextView tvRemoveList = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveList == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      CustomTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.txtSpinner;
      LanguageTextView txtSpinner = ViewBindings.findChildViewById(rootView, id);
      if (txtSpinner == null) {
        break missingId;
      }

      // viewProgress is checked last, so passing this check means all nineteen views resolved.
      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only with every view present. The cast of the root throws ClassCastException when
      // the tree is rooted in anything other than a RelativeLayout.
      return new EquMtrItemlistBinding((RelativeLayout) rootView, AddBtn, SaveBtn, SearchProgerss,
          cancel, cancelBtn, cbShowFav, contactList, currentSelectedBtn, editSearch, imageView32,
          layoutTop, relativeLayout, searchicon, textTitle, topLayout, tvRemoveList, txtNoData,
          txtSpinner, viewProgress);
    }
    // Looks up the resource name of the failing id so the message names the view instead of
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names only the first view missing in lookup order, since checking stops at the
    // first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
