/*
 * Binds the view_safety_topic layout by inflating it or by taking a root that is already inflated,
 * then looks up eighteen required child views by id and keeps them as final fields next to the
 * root LinearLayout. Both inflate overloads end in bind, so every instance is built by bind, and
 * only after each lookup has succeeded. The lookups run in a fixed order, and the first one that
 * returns null stops the work with a NullPointerException naming that id, so a partly filled
 * binding is never returned. The root is cast to LinearLayout.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Each field is fixed at construction and refers to the same object that sits in the inflated
 * hierarchy, so changes made through these fields show directly on screen.
 */
public final class ViewSafetyTopicBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final FloatingActionButton btnArcAddViewSafetyTopic;

  @NonNull
  public final RelativeLayout buttonsUpeer;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final CustomEditText editSearch;

  @NonNull
  public final CustomTextView expireText;

  @NonNull
  public final AppCompatImageView filterBtn;

  @NonNull
  public final RecyclerView listviewGroup;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final RelativeLayout searchlay;

  @NonNull
  public final LanguageTextView text;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView tvTimeCardCounter;

  @NonNull
  public final CustomTextView txtDataNotFound;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Private so that instances come only from bind, which has already checked that no argument is
   * null.
   */
  private ViewSafetyTopicBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView SaveBtn,
      @NonNull ProgressBar SearchProgerss, @NonNull FloatingActionButton btnArcAddViewSafetyTopic,
      @NonNull RelativeLayout buttonsUpeer, @NonNull LanguageTextView cancel,
      @NonNull AppCompatImageView cancelBtn, @NonNull CustomEditText editSearch,
      @NonNull CustomTextView expireText, @NonNull AppCompatImageView filterBtn,
      @NonNull RecyclerView listviewGroup, @NonNull AppCompatImageView searchicon,
      @NonNull RelativeLayout searchlay, @NonNull LanguageTextView text,
      @NonNull LanguageTextView textTitle, @NonNull RelativeLayout topLayout,
      @NonNull CustomTextView tvTimeCardCounter, @NonNull CustomTextView txtDataNotFound,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.SearchProgerss = SearchProgerss;
    this.btnArcAddViewSafetyTopic = btnArcAddViewSafetyTopic;
    this.buttonsUpeer = buttonsUpeer;
    this.cancel = cancel;
    this.cancelBtn = cancelBtn;
    this.editSearch = editSearch;
    this.expireText = expireText;
    this.filterBtn = filterBtn;
    this.listviewGroup = listviewGroup;
    this.searchicon = searchicon;
    this.searchlay = searchlay;
    this.text = text;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvTimeCardCounter = tvTimeCardCounter;
    this.txtDataNotFound = txtDataNotFound;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout itself, a narrower type than the View that ViewBinding declares, so
    // callers can add it to a container or set it as content without a cast.
    return rootView;
  }

  @NonNull
  public static ViewSafetyTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML root's layout params are not resolved against any container, and
    // because attachToParent is false the parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSafetyTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is asked for, so the returned view is the layout's own
    // root, which bind needs, while parent still supplies layout params when present.
    View root = inflater.inflate(R.layout.view_safety_topic, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can throw after the root was already added to parent, so a failed call may still leave
    // the view attached.
    return bind(root);
  }

  @NonNull
  public static ViewSafetyTopicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The id is stored before each lookup so that after a break it still names the view that was
      // not found.
      id = R.id.SaveBtn;
      // findChildViewById searches the root's descendants; the target type comes from the local
      // variable, so a view of another class under this id fails with ClassCastException, not
      // null.
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.SearchProgerss;
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.btn_arc_add_view_safety_topic;
      FloatingActionButton btnArcAddViewSafetyTopic = ViewBindings.findChildViewById(rootView, id);
      if (btnArcAddViewSafetyTopic == null) {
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

      id = R.id.editSearch;
      CustomEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.expireText;
      CustomTextView expireText = ViewBindings.findChildViewById(rootView, id);
      if (expireText == null) {
        break missingId;
      }

      id = R.id.filterBtn;
      AppCompatImageView filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.listview_group;
      RecyclerView listviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (listviewGroup == null) {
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

      id = R.id.text;
      LanguageTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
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

      id = R.id.tvTimeCardCounter;
      CustomTextView tvTimeCardCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCardCounter == null) {
        break missingId;
      }

      id = R.id.txtDataNotFound;
      CustomTextView txtDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNotFound == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast needs the layout root to be a
      // LinearLayout or it throws ClassCastException.
      return new ViewSafetyTopicBinding((LinearLayout) rootView, SaveBtn, SearchProgerss,
          btnArcAddViewSafetyTopic, buttonsUpeer, cancel, cancelBtn, editSearch, expireText,
          filterBtn, listviewGroup, searchicon, searchlay, text, textTitle, topLayout,
          tvTimeCardCounter, txtDataNotFound, viewProgress);
    }
    // getResourceName turns the numeric id into the package:type/name form, so a missing
    // txtDataNotFound is reported with an id/txtDataNotFound name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block; the message carries the resource name of the first
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
