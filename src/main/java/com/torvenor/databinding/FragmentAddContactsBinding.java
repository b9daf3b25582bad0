/*
 * Gives typed access to the fragment_add_contacts layout: a FrameLayout root holding two
 * CardViews, a NestedScrollView and two RecyclerViews. inflate creates the view hierarchy and
 * delegates to bind. bind finds the five children by id in declaration order and throws on the
 * first one that is absent, so a returned binding has all fields set.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class FragmentAddContactsBinding implements ViewBinding {
  /**
   * Same object passed into bind; its children are reached through the public fields below.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvAddMembers;

  @NonNull
  public final CardView cvAddTeamMember;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final RecyclerView rvContact;

  @NonNull
  public final RecyclerView rvTeamMember;

  private FragmentAddContactsBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvAddMembers, @NonNull CardView cvAddTeamMember,
      @NonNull NestedScrollView nsScrollView, @NonNull RecyclerView rvContact,
      @NonNull RecyclerView rvTeamMember) {
    this.rootView = rootView;
    this.cvAddMembers = cvAddMembers;
    this.cvAddTeamMember = cvAddTeamMember;
    this.nsScrollView = nsScrollView;
    this.rvContact = rvContact;
    this.rvTeamMember = rvTeamMember;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added below instead, so parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_add_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddContactsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cvAddMembers;
      CardView cvAddMembers = ViewBindings.findChildViewById(rootView, id);
      // A missing cvAddMembers stops the search immediately, so even if later views are missing
      // too, only this id is reported.
      if (cvAddMembers == null) {
        break missingId;
      }

      id = R.id.cv_add_team_member;
      CardView cvAddTeamMember = ViewBindings.findChildViewById(rootView, id);
      if (cvAddTeamMember == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.rv_contact;
      RecyclerView rvContact = ViewBindings.findChildViewById(rootView, id);
      if (rvContact == null) {
        break missingId;
      }

      id = R.id.rv_team_member;
      RecyclerView rvTeamMember = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamMember == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast to FrameLayout is the one check
      // bind makes on the root's own type.
      return new FragmentAddContactsBinding((FrameLayout) rootView, cvAddMembers, cvAddTeamMember,
          nsScrollView, rvContact, rvTeamMember);
    }
    // getResourceName turns the int left in id by the failed step into a resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
