/*
 * Inflates or wraps the activity_directorys screen, whose root is a RelativeLayout, and gives
 * callers typed references to its thirteen named child views. Both inflate methods build the view
 * tree and then call bind, and bind can also be called on a tree that is already inflated. bind
 * looks up each child by ID in a fixed order and calls the private constructor only once every
 * lookup has succeeded, so a returned binding never holds a null view. The first ID that is not
 * found ends the method with an exception. The binding keeps no state beyond these final view
 * fields.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ActivityDirectorysBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and reached through getRoot, which returns it as a
   * RelativeLayout rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final RecyclerView employeeList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout mainview;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final RelativeLayout searchlay;

  @NonNull
  public final LanguageTextView txtDataNotFound;

  @NonNull
  public final AppCompatTextView txtToolbar;

  @NonNull
  public final AppCompatImageView videoplayBtn;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after checking
   * that every view exists. Three arguments are AppCompatImageView, so the caller's argument order
   * alone decides which field gets which view.
   */
  private ActivityDirectorysBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar SearchProgerss, @NonNull AppCompatImageView cancelBtn,
      @NonNull ConstraintLayout clHead, @NonNull LanguageEditText editSearch,
      @NonNull RecyclerView employeeList, @NonNull ImageView ivBack,
      @NonNull RelativeLayout mainview, @NonNull AppCompatImageView searchicon,
      @NonNull RelativeLayout searchlay, @NonNull LanguageTextView txtDataNotFound,
      @NonNull AppCompatTextView txtToolbar, @NonNull AppCompatImageView videoplayBtn,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SearchProgerss = SearchProgerss;
    this.cancelBtn = cancelBtn;
    this.clHead = clHead;
    this.editSearch = editSearch;
    this.employeeList = employeeList;
    this.ivBack = ivBack;
    this.mainview = mainview;
    this.searchicon = searchicon;
    this.searchlay = searchlay;
    this.txtDataNotFound = txtDataNotFound;
    this.txtToolbar = txtToolbar;
    this.videoplayBtn = videoplayBtn;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is attached nowhere.
   */
  @NonNull
  public static ActivityDirectorysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDirectorysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater uses parent only to build layout params and returns
    // the layout's own root. Attaching by hand below keeps root from being replaced by parent
    // before bind.
    View root = inflater.inflate(R.layout.activity_directorys, parent, false);
    // A true attachToParent needs a non-null parent. addView runs before bind, so the view stays
    // attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDirectorysBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a failed lookup it still holds the ID that was not
    // found.
    int id;
    // A labeled block used as a forward jump: any break skips the constructor call and lands on
    // the error path. Only the first missing ID in this order is reported.
    missingId: {
      id = R.id.SearchProgerss;
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cl_head;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.editSearch;
      LanguageEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.employeeList;
      RecyclerView employeeList = ViewBindings.findChildViewById(rootView, id);
      if (employeeList == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.mainview;
      RelativeLayout mainview = ViewBindings.findChildViewById(rootView, id);
      if (mainview == null) {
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

      id = R.id.txtDataNotFound;
      LanguageTextView txtDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNotFound == null) {
        break missingId;
      }

      id = R.id.txt_toolbar;
      AppCompatTextView txtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbar == null) {
        break missingId;
      }

      id = R.id.videoplayBtn;
      AppCompatImageView videoplayBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoplayBtn == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast throws ClassCastException if the
      // root view itself is not a RelativeLayout.
      return new ActivityDirectorysBinding((RelativeLayout) rootView, SearchProgerss, cancelBtn,
          clHead, editSearch, employeeList, ivBack, mainview, searchicon, searchlay,
          txtDataNotFound, txtToolbar, videoplayBtn, viewProgress);
    }
    // Turns the numeric ID into its full resource name, in the form package:type/entry, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
