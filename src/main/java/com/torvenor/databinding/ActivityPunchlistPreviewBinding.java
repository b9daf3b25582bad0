/*
 * Holds typed references to the punch list preview screen's views: a contact list, header and
 * status texts, several LinearLayout containers and five included sub-layouts held as their own
 * binding objects. inflate builds the view tree and passes it to bind. bind looks up sixteen
 * children by ID in a fixed order and wraps each include in its own binding. It either returns a
 * binding whose every field is non-null or throws on the first absent view. Each included binding
 * checks its own children when wrapped, so a missing-view failure can also come from inside one of
 * them.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ActivityPunchlistPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name matches the layout ID R.id.ContactList that bind looks up.
   */
  @NonNull
  public final ListView ContactList;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * Included layouts are held as binding objects, so their inner views are reached through these
   * fields' own members and not through this class.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateByTextview;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final TextviewNoAccessMessageBinding incNoAccessMessage;

  @NonNull
  public final TablayoutBinding incTablayout;

  @NonNull
  public final AppCompatImageView ivRedirectProject;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llProject;

  /**
   * The view with ID R.id.ns_scrollView must be a LinearLayout, because bind assigns it to this
   * type.
   */
  @NonNull
  public final LinearLayout nsScrollView;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvPunchlistId;

  @NonNull
  public final CustomTextView tvStatus;

  @NonNull
  public final CustomTextView tvTitle;

  private ActivityPunchlistPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView ContactList, @NonNull LanguageTextView headerText,
      @NonNull CreatedByTextviewBinding incCreateByTextview,
      @NonNull FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog,
      @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull TextviewNoAccessMessageBinding incNoAccessMessage,
      @NonNull TablayoutBinding incTablayout, @NonNull AppCompatImageView ivRedirectProject,
      @NonNull LinearLayout llCustomTab, @NonNull LinearLayout llItems,
      @NonNull LinearLayout llProject, @NonNull LinearLayout nsScrollView,
      @NonNull CustomTextView tvProject, @NonNull CustomTextView tvPunchlistId,
      @NonNull CustomTextView tvStatus, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ContactList = ContactList;
    this.headerText = headerText;
    this.incCreateByTextview = incCreateByTextview;
    this.incFragmentCustomFieldsDailyLog = incFragmentCustomFieldsDailyLog;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incNoAccessMessage = incNoAccessMessage;
    this.incTablayout = incTablayout;
    this.ivRedirectProject = ivRedirectProject;
    this.llCustomTab = llCustomTab;
    this.llItems = llItems;
    this.llProject = llProject;
    this.nsScrollView = nsScrollView;
    this.tvProject = tvProject;
    this.tvPunchlistId = tvPunchlistId;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPunchlistPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPunchlistPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and attaches by hand, so the returned root is the inflated
    // layout and not the parent.
    View root = inflater.inflate(R.layout.activity_punchlist_preview, parent, false);
    // Passing true with a null parent throws a NullPointerException from parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static ActivityPunchlistPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.ContactList;
      // findChildViewById returns an unchecked generic type, so a view with the right ID but a
      // different class fails here with a ClassCastException instead of reaching the null check.
      ListView ContactList = ViewBindings.findChildViewById(rootView, id);
      if (ContactList == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // An include is first found as a plain View by its include ID and then wrapped, and the
      // wrapping call can itself throw if the included layout lacks one of its required children.
      id = R.id.inc_create_by_textview;
      View incCreateByTextview = ViewBindings.findChildViewById(rootView, id);
      if (incCreateByTextview == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreateByTextview = CreatedByTextviewBinding.bind(incCreateByTextview);

      id = R.id.inc_fragment_custom_fields_daily_log;
      View incFragmentCustomFieldsDailyLog = ViewBindings.findChildViewById(rootView, id);
      if (incFragmentCustomFieldsDailyLog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incFragmentCustomFieldsDailyLog = FragmentCustomFieldsDailyLogBinding.bind(incFragmentCustomFieldsDailyLog);

      id = R.id.inc_HeaderToolbar;
      View incHeaderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incHeaderToolbar = HeaderToolbarBinding.bind(incHeaderToolbar);

      id = R.id.inc_no_access_message;
      View incNoAccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (incNoAccessMessage == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incNoAccessMessage = TextviewNoAccessMessageBinding.bind(incNoAccessMessage);

      id = R.id.inc_tablayout;
      View incTablayout = ViewBindings.findChildViewById(rootView, id);
      if (incTablayout == null) {
        break missingId;
      }
      TablayoutBinding binding_incTablayout = TablayoutBinding.bind(incTablayout);

      // Reached only after all five includes have bound; if both inc_tablayout and
      // ivRedirectProject are missing, the message names inc_tablayout.
      id = R.id.ivRedirectProject;
      AppCompatImageView ivRedirectProject = ViewBindings.findChildViewById(rootView, id);
      if (ivRedirectProject == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_items;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = ViewBindings.findChildViewById(rootView, id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      LinearLayout nsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_punchlistId;
      CustomTextView tvPunchlistId = ViewBindings.findChildViewById(rootView, id);
      if (tvPunchlistId == null) {
        break missingId;
      }

      id = R.id.tv_status;
      CustomTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // tv_title is checked last, so the constructor below runs only when all sixteen lookups have
      // succeeded.
      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, and any other root type
      // fails here with a ClassCastException.
      return new ActivityPunchlistPreviewBinding((LinearLayout) rootView, ContactList, headerText,
          binding_incCreateByTextview, binding_incFragmentCustomFieldsDailyLog,
          binding_incHeaderToolbar, binding_incNoAccessMessage, binding_incTablayout,
          ivRedirectProject, llCustomTab, llItems, llProject, nsScrollView, tvProject, tvPunchlistId,
          tvStatus, tvTitle);
    }
    // Reached only through a break, with id still holding the ID of the view that was not found,
    // which is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return of bind true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
