/*
 * Turns the team chat preview layout into an object with typed, non-null references to its
 * required views. inflate builds the view tree and passes its root to bind. bind looks up each
 * child by id, stops at the first one that is missing, and otherwise calls the private constructor
 * with every view it found. Callers then use the final fields and getRoot directly, with no
 * further findViewById calls.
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
import androidx.viewpager.widget.ViewPager;

import com.torvenor.R;

public final class ActivityTeamChatPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgChat;

  @NonNull
  public final AppCompatImageView imgClient;

  @NonNull
  public final AppCompatImageView imgGroup;

  @NonNull
  public final AppCompatImageView imgPerson;

  @NonNull
  public final AppCompatImageView imgProject;

  /**
   * The included toolbar is held as a nested binding, not a raw View. Its own children are reached
   * through this object's fields.
   */
  @NonNull
  public final HeaderToolbarBinding inToolbar;

  @NonNull
  public final LinearLayout layoutChat;

  @NonNull
  public final LinearLayout layoutClient;

  @NonNull
  public final LinearLayout layoutGroup;

  @NonNull
  public final LinearLayout layoutPerson;

  @NonNull
  public final LinearLayout layoutProject;

  @NonNull
  public final View viewChat;

  @NonNull
  public final View viewClient;

  @NonNull
  public final View viewGroup;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewPerson;

  @NonNull
  public final View viewProject;

  private ActivityTeamChatPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgChat, @NonNull AppCompatImageView imgClient,
      @NonNull AppCompatImageView imgGroup, @NonNull AppCompatImageView imgPerson,
      @NonNull AppCompatImageView imgProject, @NonNull HeaderToolbarBinding inToolbar,
      @NonNull LinearLayout layoutChat, @NonNull LinearLayout layoutClient,
      @NonNull LinearLayout layoutGroup, @NonNull LinearLayout layoutPerson,
      @NonNull LinearLayout layoutProject, @NonNull View viewChat, @NonNull View viewClient,
      @NonNull View viewGroup, @NonNull ViewPager viewPager, @NonNull View viewPerson,
      @NonNull View viewProject) {
    this.rootView = rootView;
    this.imgChat = imgChat;
    this.imgClient = imgClient;
    this.imgGroup = imgGroup;
    this.imgPerson = imgPerson;
    this.imgProject = imgProject;
    this.inToolbar = inToolbar;
    this.layoutChat = layoutChat;
    this.layoutClient = layoutClient;
    this.layoutGroup = layoutGroup;
    this.layoutPerson = layoutPerson;
    this.layoutProject = layoutProject;
    this.viewChat = viewChat;
    this.viewClient = viewClient;
    this.viewGroup = viewGroup;
    this.viewPager = viewPager;
    this.viewPerson = viewPerson;
    this.viewProject = viewProject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the same view instance that bind received, so passing it to setContentView or
    // addView shows exactly the tree these fields point into.
    return rootView;
  }

  @NonNull
  public static ActivityTeamChatPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given here, so the root is inflated without parent layout params and is
    // attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamChatPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. With true, inflate would return the parent
    // instead of the layout root, and bind would then search the wrong view and cast the parent.
    // Attachment is done by hand on the next lines instead.
    View root = inflater.inflate(R.layout.activity_team_chat_preview, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true. A null parent in that case throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamChatPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching. After a break, id therefore names the view that
    // was missing. For example, if imgChat and imgClient are found but imgGroup is not, id equals
    // R.id.imgGroup when control leaves the block.
    missingId: {
      id = R.id.imgChat;
      AppCompatImageView imgChat = rootView.findViewById(id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.imgClient;
      AppCompatImageView imgClient = rootView.findViewById(id);
      if (imgClient == null) {
        break missingId;
      }

      id = R.id.imgGroup;
      AppCompatImageView imgGroup = rootView.findViewById(id);
      if (imgGroup == null) {
        break missingId;
      }

      id = R.id.imgPerson;
      AppCompatImageView imgPerson = rootView.findViewById(id);
      if (imgPerson == null) {
        break missingId;
      }

      id = R.id.imgProject;
      AppCompatImageView imgProject = rootView.findViewById(id);
      if (imgProject == null) {
        break missingId;
      }

      id = R.id.in_toolbar;
      View inToolbar = rootView.findViewById(id);
      if (inToolbar == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped. HeaderToolbarBinding.bind runs its
      // own checks, so a toolbar child that is missing fails inside that call.
      HeaderToolbarBinding binding_inToolbar = HeaderToolbarBinding.bind(inToolbar);

      id = R.id.layoutChat;
      LinearLayout layoutChat = rootView.findViewById(id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.layoutClient;
      LinearLayout layoutClient = rootView.findViewById(id);
      if (layoutClient == null) {
        break missingId;
      }

      id = R.id.layoutGroup;
      LinearLayout layoutGroup = rootView.findViewById(id);
      if (layoutGroup == null) {
        break missingId;
      }

      id = R.id.layoutPerson;
      LinearLayout layoutPerson = rootView.findViewById(id);
      if (layoutPerson == null) {
        break missingId;
      }

      id = R.id.layoutProject;
      LinearLayout layoutProject = rootView.findViewById(id);
      if (layoutProject == null) {
        break missingId;
      }

      id = R.id.viewChat;
      View viewChat = rootView.findViewById(id);
      if (viewChat == null) {
        break missingId;
      }

      id = R.id.viewClient;
      View viewClient = rootView.findViewById(id);
      if (viewClient == null) {
        break missingId;
      }

      id = R.id.viewGroup;
      View viewGroup = rootView.findViewById(id);
      if (viewGroup == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // findViewById is generic, so the cast happens at this assignment. If a view with this id
      // exists but is not a ViewPager, this line throws ClassCastException rather than taking the
      // missing-view branch.
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPerson;
      View viewPerson = rootView.findViewById(id);
      if (viewPerson == null) {
        break missingId;
      }

      id = R.id.viewProject;
      View viewProject = rootView.findViewById(id);
      if (viewProject == null) {
        break missingId;
      }

      return new ActivityTeamChatPreviewBinding((LinearLayout) rootView, imgChat, imgClient,
          imgGroup, imgPerson, imgProject, binding_inToolbar, layoutChat, layoutClient, layoutGroup,
          layoutPerson, layoutProject, viewChat, viewClient, viewGroup, viewPager, viewPerson,
          viewProject);
    }
    // Execution gets here only through a break. getResourceName turns the numeric id into the
    // readable package:type/entry form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
