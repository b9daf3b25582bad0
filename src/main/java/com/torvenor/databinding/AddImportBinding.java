/*
 * Wraps the add_import layout, whose root is a RelativeLayout that is also exposed as mainlayout.
 * inflate builds the tree and calls bind, which resolves thirty children by id in a fixed
 * sequence, takes the root itself as mainlayout, and passes all of them to the private
 * constructor. The result exposes thirty-one public final widget fields plus getRoot. A binding
 * exists only when every lookup succeeded; otherwise bind throws a NullPointerException naming the
 * first id that was missing. Some fields are spelled differently from their ids, such as cbShowFav
 * for cb_show_fav and listviewGroup for listview_group, so searching the layout needs the id form.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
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

public final class AddImportBinding implements ViewBinding {
  /**
   * The root passed to bind. getRoot returns it, and it is the same object as mainlayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every field below, assigned once in the constructor and never null afterwards, because
   * bind builds an instance only when each lookup returned a view.
   */
  @NonNull
  public final AppCompatImageView AddBtn;

  @NonNull
  public final ListView ContactList;

  @NonNull
  public final CustomTextView MaterialBtn;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final RelativeLayout buttonsUpeer;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final CustomLanguageCheckBox cbShowFav;

  @NonNull
  public final CustomTextView currentSelectedBtn;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final CustomTextView equipmentBtn;

  @NonNull
  public final AppCompatImageView filterBtn;

  @NonNull
  public final AppCompatImageView imageView32;

  @NonNull
  public final CustomTextView laborBtn;

  @NonNull
  public final LinearLayout layoutheader;

  @NonNull
  public final ExpandableListView listviewGroup;

  /**
   * Not searched for by id: bind fills it by casting the root view, so it and rootView always
   * refer to one object.
   */
  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final CustomTextView moreText;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final RelativeLayout searchlay;

  @NonNull
  public final CustomTextView selectText;

  @NonNull
  public final ListView selectedContactList;

  @NonNull
  public final CustomTextView subContracterBtn;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LanguageTextView txtDataNotFound;

  @NonNull
  public final LanguageTextView txtSpinner;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Private, so the only way in is bind, which supplies mainlayout twice: as rootView and as the
   * mainlayout field.
   */
  private AddImportBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView AddBtn,
      @NonNull ListView ContactList, @NonNull CustomTextView MaterialBtn,
      @NonNull LanguageTextView SaveBtn, @NonNull ProgressBar SearchProgerss,
      @NonNull LinearLayout buttons, @NonNull RelativeLayout buttonsUpeer,
      @NonNull LanguageTextView cancel, @NonNull AppCompatImageView cancelBtn,
      @NonNull CustomLanguageCheckBox cbShowFav, @NonNull CustomTextView currentSelectedBtn,
      @NonNull LanguageEditText editSearch, @NonNull CustomTextView equipmentBtn,
      @NonNull AppCompatImageView filterBtn, @NonNull AppCompatImageView imageView32,
      @NonNull CustomTextView laborBtn, @NonNull LinearLayout layoutheader,
      @NonNull ExpandableListView listviewGroup, @NonNull RelativeLayout mainlayout,
      @NonNull CustomTextView moreText, @NonNull LinearLayout searchLayout,
      @NonNull AppCompatImageView searchicon, @NonNull RelativeLayout searchlay,
      @NonNull CustomTextView selectText, @NonNull ListView selectedContactList,
      @NonNull CustomTextView subContracterBtn, @NonNull LanguageTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull LanguageTextView txtDataNotFound,
      @NonNull LanguageTextView txtSpinner, @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.AddBtn = AddBtn;
    this.ContactList = ContactList;
    this.MaterialBtn = MaterialBtn;
    this.SaveBtn = SaveBtn;
    this.SearchProgerss = SearchProgerss;
    this.buttons = buttons;
    this.buttonsUpeer = buttonsUpeer;
    this.cancel = cancel;
    this.cancelBtn = cancelBtn;
    this.cbShowFav = cbShowFav;
    this.currentSelectedBtn = currentSelectedBtn;
    this.editSearch = editSearch;
    this.equipmentBtn = equipmentBtn;
    this.filterBtn = filterBtn;
    this.imageView32 = imageView32;
    this.laborBtn = laborBtn;
    this.layoutheader = layoutheader;
    this.listviewGroup = listviewGroup;
    this.mainlayout = mainlayout;
    this.moreText = moreText;
    this.searchLayout = searchLayout;
    this.searchicon = searchicon;
    this.searchlay = searchlay;
    this.selectText = selectText;
    this.selectedContactList = selectedContactList;
    this.subContracterBtn = subContracterBtn;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.txtDataNotFound = txtDataNotFound;
    this.txtSpinner = txtSpinner;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root has no parent-supplied layout parameters and is left
   * detached.
   */
  @NonNull
  public static AddImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent, when given, only informs the root's layout
    // parameters. The view is added separately below.
    View root = inflater.inflate(R.layout.add_import, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    // Returning through bind means an inflated add_import layout missing any required id fails
    // immediately, before a caller touches a field.
    return bind(root);
  }

  /**
   * Can bind a tree inflated by other means, as long as its root is a RelativeLayout and its
   * descendants carry all thirty required ids.
   */
  @NonNull
  public static AddImportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and the block is left at the first null, so later views are never
    // searched once one is missing.
    missingId: {
      id = R.id.AddBtn;
      AppCompatImageView AddBtn = ViewBindings.findChildViewById(rootView, id);
      if (AddBtn == null) {
        break missingId;
      }

      id = R.id.ContactList;
      ListView ContactList = ViewBindings.findChildViewById(rootView, id);
      if (ContactList == null) {
        break missingId;
      }

      id = R.id.MaterialBtn;
      CustomTextView MaterialBtn = ViewBindings.findChildViewById(rootView, id);
      if (MaterialBtn == null) {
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

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.buttonsUpeer;
      RelativeLayout buttonsUpeer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsUpeer == null) {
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

      // The id uses underscores while the field is camelCase, so a rename on either side must keep
      // this pairing.
      id = R.id.cb_show_fav;
      CustomLanguageCheckBox cbShowFav = ViewBindings.findChildViewById(rootView, id);
      if (cbShowFav == null) {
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

      id = R.id.equipmentBtn;
      CustomTextView equipmentBtn = ViewBindings.findChildViewById(rootView, id);
      if (equipmentBtn == null) {
        break missingId;
      }

      id = R.id.filterBtn;
      AppCompatImageView filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.imageView32;
      AppCompatImageView imageView32 = ViewBindings.findChildViewById(rootView, id);
      if (imageView32 == null) {
        break missingId;
      }

      id = R.id.laborBtn;
      CustomTextView laborBtn = ViewBindings.findChildViewById(rootView, id);
      if (laborBtn == null) {
        break missingId;
      }

      id = R.id.layoutheader;
      LinearLayout layoutheader = ViewBindings.findChildViewById(rootView, id);
      if (layoutheader == null) {
        break missingId;
      }

      // Same pairing as above: the id listview_group feeds the field listviewGroup.
      id = R.id.listview_group;
      ExpandableListView listviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (listviewGroup == null) {
        break missingId;
      }

      // Placed between two lookups, so the cast runs only after the first eighteen views are
      // found. A root that is not a RelativeLayout is reported as a ClassCastException, but only
      // if none of those eighteen is missing; otherwise the missing view is reported first.
      RelativeLayout mainlayout = (RelativeLayout) rootView;

      // Lookups resume after the root cast, for the remaining twelve views.
      id = R.id.moreText;
      CustomTextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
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

      id = R.id.searchlay;
      RelativeLayout searchlay = ViewBindings.findChildViewById(rootView, id);
      if (searchlay == null) {
        break missingId;
      }

      id = R.id.selectText;
      CustomTextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.selectedContactList;
      ListView selectedContactList = ViewBindings.findChildViewById(rootView, id);
      if (selectedContactList == null) {
        break missingId;
      }

      id = R.id.subContracterBtn;
      CustomTextView subContracterBtn = ViewBindings.findChildViewById(rootView, id);
      if (subContracterBtn == null) {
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

      id = R.id.txtDataNotFound;
      LanguageTextView txtDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNotFound == null) {
        break missingId;
      }

      id = R.id.txtSpinner;
      LanguageTextView txtSpinner = ViewBindings.findChildViewById(rootView, id);
      if (txtSpinner == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // mainlayout appears both as the first argument, which becomes rootView, and in its own
      // position, which sets the mainlayout field.
      return new AddImportBinding(mainlayout, AddBtn, ContactList, MaterialBtn, SaveBtn,
          SearchProgerss, buttons, buttonsUpeer, cancel, cancelBtn, cbShowFav, currentSelectedBtn,
          editSearch, equipmentBtn, filterBtn, imageView32, laborBtn, layoutheader, listviewGroup,
          mainlayout, moreText, searchLayout, searchicon, searchlay, selectText, selectedContactList,
          subContracterBtn, textTitle, topLayout, txtDataNotFound, txtSpinner, viewProgress);
    }
    // Reached only through a break, when id still holds the value of the failed lookup.
    // getResourceName turns it into a readable package:type/name string, and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException to report a layout that lacks a required view. The message names
    // only the first missing id, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
