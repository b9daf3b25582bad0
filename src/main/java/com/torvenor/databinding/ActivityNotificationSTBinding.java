/*
 * Binds the views of the activity_notification_s_t layout: a toolbar, a contact list, two recycler
 * lists with their headings and empty-state texts, a swipe-refresh container, a project-messages
 * row and a ViewFlipper. Callers get an instance from inflate, which inflates the layout and
 * passes its root to bind, or from bind directly with a root they already hold. bind looks up
 * eleven ids in a fixed order and only constructs the binding once each is found, throwing with
 * the first missing id otherwise. No nested bindings are involved, so every failure is reported by
 * this class.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.toolbar.CommonToolBar;
import com.reginald.swiperefresh.CustomSwipeRefreshLayout;

public final class ActivityNotificationSTBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonToolBar commonToolBar;

  @NonNull
  public final ListView contactList;

  @NonNull
  public final LinearLayout llProjectMessages;

  /**
   * Comes from the com.reginald.swiperefresh library rather than AndroidX; bind expects a view of
   * exactly this type under refreshEmployee.
   */
  @NonNull
  public final CustomSwipeRefreshLayout refreshEmployee;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final RecyclerView rvRecentActivity;

  /**
   * tvNoData and tvRecentNoData are separate empty-state texts, one for each RecyclerView; bind
   * requires both even if only one is shown.
   */
  @NonNull
  public final LanguageTextView tvNoData;

  @NonNull
  public final LanguageTextView tvRecentActivity;

  @NonNull
  public final LanguageTextView tvRecentNoData;

  @NonNull
  public final LanguageTextView tvRecentNotification;

  /**
   * The flipper's children are not bound here; only the flipper itself is found by id.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Private so an instance can only be built by bind once all eleven views are non-null.
   */
  private ActivityNotificationSTBinding(@NonNull LinearLayout rootView,
      @NonNull CommonToolBar commonToolBar, @NonNull ListView contactList,
      @NonNull LinearLayout llProjectMessages,
      @NonNull CustomSwipeRefreshLayout refreshEmployee, @NonNull RecyclerView rvNotification,
      @NonNull RecyclerView rvRecentActivity, @NonNull LanguageTextView tvNoData,
      @NonNull LanguageTextView tvRecentActivity, @NonNull LanguageTextView tvRecentNoData,
      @NonNull LanguageTextView tvRecentNotification, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.commonToolBar = commonToolBar;
    this.contactList = contactList;
    this.llProjectMessages = llProjectMessages;
    this.refreshEmployee = refreshEmployee;
    this.rvNotification = rvNotification;
    this.rvRecentActivity = rvRecentActivity;
    this.tvNoData = tvNoData;
    this.tvRecentActivity = tvRecentActivity;
    this.tvRecentNoData = tvRecentNoData;
    this.tvRecentNotification = tvRecentNotification;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSTBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached; the caller
    // must attach getRoot() or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSTBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root's layout params come from it, while attachment waits for the
    // flag below; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification_s_t, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, but bind searches only under root, so the order does not
      // change which views are found.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSTBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, reported below.
    int id;
    // Each step records its id before searching, so a break leaves id naming the first absent
    // view; later views are not checked once one is missing.
    missingId: {
      id = R.id.commonToolBar;
      // The result is assigned to CommonToolBar unchecked, so a view of another class under this
      // id fails with ClassCastException rather than breaking out.
      CommonToolBar commonToolBar = ViewBindings.findChildViewById(rootView, id);
      if (commonToolBar == null) {
        break missingId;
      }

      id = R.id.contactList;
      ListView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.ll_project_messages;
      LinearLayout llProjectMessages = ViewBindings.findChildViewById(rootView, id);
      if (llProjectMessages == null) {
        break missingId;
      }

      id = R.id.refreshEmployee;
      CustomSwipeRefreshLayout refreshEmployee = ViewBindings.findChildViewById(rootView, id);
      if (refreshEmployee == null) {
        break missingId;
      }

      id = R.id.rv_notification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.rv_recent_activity;
      RecyclerView rvRecentActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentActivity == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      LanguageTextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_recent_activity;
      LanguageTextView tvRecentActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentActivity == null) {
        break missingId;
      }

      id = R.id.tv_recent_no_data;
      LanguageTextView tvRecentNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentNoData == null) {
        break missingId;
      }

      id = R.id.tv_recent_notification;
      LanguageTextView tvRecentNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentNotification == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; a different root type
      // fails here even after all lookups passed.
      return new ActivityNotificationSTBinding((LinearLayout) rootView, commonToolBar, contactList,
          llProjectMessages, refreshEmployee, rvNotification, rvRecentActivity, tvNoData,
          tvRecentActivity, tvRecentNoData, tvRecentNotification, viewFlipper);
    }
    // getResourceName converts the id into a readable resource name and throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull contract, so callers never have to check its result for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
