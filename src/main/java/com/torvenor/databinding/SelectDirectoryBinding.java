/*
 * Builds or adopts the view tree of the select_directory layout and exposes its root LinearLayout
 * plus twenty-one child views as typed final fields. Calls flow one way: the one-argument inflate
 * delegates to the three-argument inflate, which builds the tree and passes its root to bind, and
 * bind looks up every child id before calling the private constructor. There are no static fields,
 * so instances share no state; each binding only holds references into one view tree. A binding
 * exists only after all lookups succeed, so a caller never receives one with a missing view.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

/**
 * Instances come only from bind, because the constructor is private; implementing ViewBinding lets
 * generic code reach the tree through getRoot.
 */
public final class SelectDirectoryBinding implements ViewBinding {
  /**
   * The root of the bound tree, typed as LinearLayout because bind casts the view it is given;
   * getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView ContactList;

  @NonNull
  public final CustomLanguageCheckBox cbShowFav;

  @NonNull
  public final CustomEditText etEmail;

  @NonNull
  public final LanguageEditText etSearch;

  @NonNull
  public final ExpandableListView expGroupListview;

  @NonNull
  public final ExpandableListView expServiceListview;

  @NonNull
  public final AppCompatImageView imageView32;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivSearchCancel;

  /**
   * Its type comes from the com.reginald.swiperefresh library, not from the platform or the app's
   * custom_widget package.
   */
  @NonNull
  public final CustomSwipeRefreshLayout refreshEmployee;

  @NonNull
  public final RelativeLayout rvAddEmail;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final ListView selectedContactList;

  @NonNull
  public final CustomTextView tvAddEmail;

  @NonNull
  public final CustomTextView tvCancel;

  @NonNull
  public final CustomTextView tvRemoveFromList;

  @NonNull
  public final CustomTextView tvSave;

  @NonNull
  public final CustomTextView tvSelected;

  @NonNull
  public final CustomTextView txtDataNotFound;

  @NonNull
  public final LanguageTextView txtSpinner;

  private SelectDirectoryBinding(@NonNull LinearLayout rootView, @NonNull ListView ContactList,
      @NonNull CustomLanguageCheckBox cbShowFav, @NonNull CustomEditText etEmail,
      @NonNull LanguageEditText etSearch, @NonNull ExpandableListView expGroupListview,
      @NonNull ExpandableListView expServiceListview, @NonNull AppCompatImageView imageView32,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivSearchCancel,
      @NonNull CustomSwipeRefreshLayout refreshEmployee, @NonNull RelativeLayout rvAddEmail,
      @NonNull LinearLayout searchLayout, @NonNull AppCompatImageView searchicon,
      @NonNull ListView selectedContactList, @NonNull CustomTextView tvAddEmail,
      @NonNull CustomTextView tvCancel, @NonNull CustomTextView tvRemoveFromList,
      @NonNull CustomTextView tvSave, @NonNull CustomTextView tvSelected,
      @NonNull CustomTextView txtDataNotFound, @NonNull LanguageTextView txtSpinner) {
    this.rootView = rootView;
    this.ContactList = ContactList;
    this.cbShowFav = cbShowFav;
    this.etEmail = etEmail;
    this.etSearch = etSearch;
    this.expGroupListview = expGroupListview;
    this.expServiceListview = expServiceListview;
    this.imageView32 = imageView32;
    this.ivAdd = ivAdd;
    this.ivSearchCancel = ivSearchCancel;
    this.refreshEmployee = refreshEmployee;
    this.rvAddEmail = rvAddEmail;
    this.searchLayout = searchLayout;
    this.searchicon = searchicon;
    this.selectedContactList = selectedContactList;
    this.tvAddEmail = tvAddEmail;
    this.tvCancel = tvCancel;
    this.tvRemoveFromList = tvRemoveFromList;
    this.tvSave = tvSave;
    this.tvSelected = tvSelected;
    this.txtDataNotFound = txtDataNotFound;
    this.txtSpinner = txtSpinner;
  }

  /**
   * Returns the same object that was passed to bind, so after inflate with attachToParent true
   * this view is already a child of that parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root are not resolved against any container,
    // and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given: the parent still
    // supplies layout parameters for the root, and the call returns the inflated root rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.select_directory, parent, false);
    // Attaching is done by hand here; when attachToParent is true the parent must be non-null
    // despite its @Nullable mark, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDirectoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's id;
    // the success path returns from inside the block, so only a failure reaches the code after it.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so only one id is ever
      // reported: if both et_email and tv_save are absent, the block exits at et_email, the third
      // lookup, and tv_save is never checked.
      id = R.id.ContactList;
      // The generic return is cast to the declared type on assignment, so a view of another class
      // under this id fails with ClassCastException rather than reaching the null check.
      ListView ContactList = ViewBindings.findChildViewById(rootView, id);
      if (ContactList == null) {
        break missingId;
      }

      id = R.id.cb_show_fav;
      CustomLanguageCheckBox cbShowFav = ViewBindings.findChildViewById(rootView, id);
      if (cbShowFav == null) {
        break missingId;
      }

      id = R.id.et_email;
      CustomEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_search;
      LanguageEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.exp_group_listview;
      ExpandableListView expGroupListview = ViewBindings.findChildViewById(rootView, id);
      if (expGroupListview == null) {
        break missingId;
      }

      id = R.id.exp_service_listview;
      ExpandableListView expServiceListview = ViewBindings.findChildViewById(rootView, id);
      if (expServiceListview == null) {
        break missingId;
      }

      id = R.id.imageView32;
      AppCompatImageView imageView32 = ViewBindings.findChildViewById(rootView, id);
      if (imageView32 == null) {
        break missingId;
      }

      id = R.id.iv_add;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_search_cancel;
      AppCompatImageView ivSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchCancel == null) {
        break missingId;
      }

      id = R.id.refreshEmployee;
      CustomSwipeRefreshLayout refreshEmployee = ViewBindings.findChildViewById(rootView, id);
      if (refreshEmployee == null) {
        break missingId;
      }

      id = R.id.rv_add_email;
      RelativeLayout rvAddEmail = ViewBindings.findChildViewById(rootView, id);
      if (rvAddEmail == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchicon;
      AppCompatImageView searchicon = ViewBindings.findChildViewById(rootView, id);
      if (searchicon == null) {
        break missingId;
      }

      id = R.id.selectedContactList;
      ListView selectedContactList = ViewBindings.findChildViewById(rootView, id);
      if (selectedContactList == null) {
        break missingId;
      }

      id = R.id.tv_add_email;
      CustomTextView tvAddEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEmail == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_remove_from_list;
      CustomTextView tvRemoveFromList = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveFromList == null) {
        break missingId;
      }

      id = R.id.tv_save;
      CustomTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_selected;
      CustomTextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.txtDataNotFound;
      CustomTextView txtDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNotFound == null) {
        break missingId;
      }

      id = R.id.txtSpinner;
      LanguageTextView txtSpinner = ViewBindings.findChildViewById(rootView, id);
      if (txtSpinner == null) {
        break missingId;
      }

      // The cast requires the given view to be a LinearLayout; any other root type fails here with
      // ClassCastException, after all twenty-one lookups have passed.
      return new SelectDirectoryBinding((LinearLayout) rootView, ContactList, cbShowFav, etEmail,
          etSearch, expGroupListview, expServiceListview, imageView32, ivAdd, ivSearchCancel,
          refreshEmployee, rvAddEmail, searchLayout, searchicon, selectedContactList, tvAddEmail,
          tvCancel, tvRemoveFromList, tvSave, tvSelected, txtDataNotFound, txtSpinner);
    }
    // Turns the numeric id into its full resource name, of the form package:type/entry, for the
    // message; this reads the view's Resources, so the id must exist there.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind either yields a complete binding or fails,
    // matching the @NonNull on its return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
