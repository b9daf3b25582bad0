/*
 * Gives typed access to the views of the toolbar layout, whose root is a Toolbar. Both inflate
 * methods build the view tree and pass its root to bind. bind looks up seventeen child views by id
 * in a fixed order. It builds the binding only when all of them are present, and otherwise throws,
 * naming the first id not found. Every view field is final and is set once by the private
 * constructor, so a binding keeps the exact views that bind found.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout backLayout;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final AppCompatImageView homeBtn;

  @NonNull
  public final AppCompatImageView imgUnreadMsgCount;

  @NonNull
  public final AppCompatImageView ivRecentHistory;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final AppCompatImageView myCustomIcon;

  @NonNull
  public final AppCompatImageView searchBtn;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RelativeLayout searchView;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final CustomTextView timeCard;

  @NonNull
  public final CustomTextView title;

  /**
   * Not looked up by id: bind fills this with the root view itself, so it is the same Toolbar
   * object that getRoot returns.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CustomTextView tvTimeCardCounter;

  @NonNull
  public final AppCompatImageView videoBtn;

  /**
   * Private, so instances come only from bind, which has already checked every view; the
   * constructor stores each argument without further checks.
   */
  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageButton backButton,
      @NonNull LinearLayout backLayout, @NonNull AppCompatImageView cancelBtn,
      @NonNull LanguageEditText editSearch, @NonNull AppCompatImageView homeBtn,
      @NonNull AppCompatImageView imgUnreadMsgCount, @NonNull AppCompatImageView ivRecentHistory,
      @NonNull LinearLayout menuLayout, @NonNull AppCompatImageView myCustomIcon,
      @NonNull AppCompatImageView searchBtn, @NonNull LinearLayout searchLayout,
      @NonNull RelativeLayout searchView, @NonNull AppCompatImageView searchicon,
      @NonNull CustomTextView timeCard, @NonNull CustomTextView title, @NonNull Toolbar toolbar,
      @NonNull CustomTextView tvTimeCardCounter, @NonNull AppCompatImageView videoBtn) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.backLayout = backLayout;
    this.cancelBtn = cancelBtn;
    this.editSearch = editSearch;
    this.homeBtn = homeBtn;
    this.imgUnreadMsgCount = imgUnreadMsgCount;
    this.ivRecentHistory = ivRecentHistory;
    this.menuLayout = menuLayout;
    this.myCustomIcon = myCustomIcon;
    this.searchBtn = searchBtn;
    this.searchLayout = searchLayout;
    this.searchView = searchView;
    this.searchicon = searchicon;
    this.timeCard = timeCard;
    this.title = title;
    this.toolbar = toolbar;
    this.tvTimeCardCounter = tvTimeCardCounter;
    this.videoBtn = videoBtn;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    // Returns the Toolbar that the layout was inflated into or bound from, as the ViewBinding
    // interface requires.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot to a container itself.
   */
  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent only for building layout params, always with attach set to false.
   * The root is then added with addView when attachToParent is true, so passing true with a null
   * parent fails at that call.
   */
  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent child, in field order. For example, if backButton and backLayout are
   * found but cancelBtn is not, id still holds R.id.cancelBtn when the block is left. The message
   * then ends with that id's resource name, of the form package:id/cancelBtn, and no later view is
   * checked.
   */
  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named below.
    int id;
    // Any break missingId jumps past the return to the throw below, leaving id at the failing
    // lookup; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.backButton;
      // findChildViewById searches the views under rootView and returns null when none has the id,
      // which is the case each check tests.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.backLayout;
      LinearLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.editSearch;
      LanguageEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.homeBtn;
      AppCompatImageView homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.img_unread_msg_count;
      AppCompatImageView imgUnreadMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (imgUnreadMsgCount == null) {
        break missingId;
      }

      id = R.id.iv_recent_history;
      AppCompatImageView ivRecentHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivRecentHistory == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.my_custom_icon;
      AppCompatImageView myCustomIcon = ViewBindings.findChildViewById(rootView, id);
      if (myCustomIcon == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      AppCompatImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchView;
      RelativeLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchicon;
      AppCompatImageView searchicon = ViewBindings.findChildViewById(rootView, id);
      if (searchicon == null) {
        break missingId;
      }

      id = R.id.timeCard;
      CustomTextView timeCard = ViewBindings.findChildViewById(rootView, id);
      if (timeCard == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Cast rather than looked up, so id is left unchanged; a root that is not a Toolbar raises
      // ClassCastException here instead of the missing-view exception.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvTimeCardCounter;
      CustomTextView tvTimeCardCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCardCounter == null) {
        break missingId;
      }

      id = R.id.videoBtn;
      AppCompatImageView videoBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoBtn == null) {
        break missingId;
      }

      // Reached only after every lookup has returned a view; the root is cast again for the
      // rootView parameter, and the same object also goes in as toolbar.
      return new ToolbarBinding((Toolbar) rootView, backButton, backLayout, cancelBtn, editSearch,
          homeBtn, imgUnreadMsgCount, ivRecentHistory, menuLayout, myCustomIcon, searchBtn,
          searchLayout, searchView, searchicon, timeCard, title, toolbar, tvTimeCardCounter,
          videoBtn);
    }
    // getResourceName turns the saved id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message is the fixed prefix followed by that name,
    // rather than a null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
