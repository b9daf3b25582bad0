/*
 * Maps the project_detail layout onto typed, final references to its views, so callers never look
 * them up by ID themselves. Either inflate overload inflates the layout and passes its root to
 * bind; bind can also be called on a view tree the caller already holds. bind resolves every
 * listed ID in a fixed order and builds the object only when all of them are found; otherwise it
 * throws, naming the first ID that was missing. An instance holds only these references, and
 * getRoot returns the LinearLayout at the top of the tree.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ProjectDetailBinding implements ViewBinding {
  /**
   * The top of the bound tree, kept private and reached only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final AppCompatImageView ivAddress;

  @NonNull
  public final AppCompatImageView ivCell;

  @NonNull
  public final AppCompatImageView ivEmail;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llCell;

  @NonNull
  public final LinearLayout llCustomerSummary;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llMap;

  @NonNull
  public final LinearLayout llPhone;

  /**
   * A FragmentContainerView only hosts a fragment; nothing in this class adds one to it.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvCell;

  @NonNull
  public final CustomTextView tvEmail;

  @NonNull
  public final CustomTextView tvPhone;

  @NonNull
  public final CustomTextView tvProjectName;

  @NonNull
  public final CustomTextView tvSmCustomer;

  /**
   * Typed as a LinearLayout, not a text view, both here and in the lookup in bind, so it can only
   * be used as a container.
   */
  @NonNull
  public final LinearLayout tvViewFullDetails;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field always refers to a view
   * that was found.
   */
  private ProjectDetailBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView cancel,
      @NonNull AppCompatImageView ivAddress, @NonNull AppCompatImageView ivCell,
      @NonNull AppCompatImageView ivEmail, @NonNull AppCompatImageView ivPhone,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llCell,
      @NonNull LinearLayout llCustomerSummary, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llMap, @NonNull LinearLayout llPhone,
      @NonNull FragmentContainerView map, @NonNull LanguageTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull CustomTextView tvAddress,
      @NonNull CustomTextView tvCell, @NonNull CustomTextView tvEmail, @NonNull CustomTextView tvPhone,
      @NonNull CustomTextView tvProjectName, @NonNull CustomTextView tvSmCustomer,
      @NonNull LinearLayout tvViewFullDetails) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ivAddress = ivAddress;
    this.ivCell = ivCell;
    this.ivEmail = ivEmail;
    this.ivPhone = ivPhone;
    this.llAddress = llAddress;
    this.llCell = llCell;
    this.llCustomerSummary = llCustomerSummary;
    this.llEmail = llEmail;
    this.llMap = llMap;
    this.llPhone = llPhone;
    this.map = map;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvAddress = tvAddress;
    this.tvCell = tvCell;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
    this.tvProjectName = tvProjectName;
    this.tvSmCustomer = tvSmCustomer;
    this.tvViewFullDetails = tvViewFullDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ProjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached; the
    // caller must add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attaching lets the inflater use parent only to build the root's
    // layout params, and makes inflate return the inflated view rather than parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.project_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws when the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ProjectDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource ID.
    int id;
    // Each failed lookup jumps to the throw below with id still holding the ID that failed; only a
    // full pass reaches the return. Lookups run in the order written, so if iv_cell and tv_email
    // were both absent, the message would name iv_cell.
    missingId: {
      id = R.id.cancel;
      // findChildViewById searches below rootView, not rootView itself, and the match is cast to
      // the declared type here, so a view of another type under this ID throws a
      // ClassCastException.
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.iv_address;
      AppCompatImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_cell;
      AppCompatImageView ivCell = ViewBindings.findChildViewById(rootView, id);
      if (ivCell == null) {
        break missingId;
      }

      id = R.id.iv_email;
      AppCompatImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      AppCompatImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_cell;
      LinearLayout llCell = ViewBindings.findChildViewById(rootView, id);
      if (llCell == null) {
        break missingId;
      }

      id = R.id.ll_customer_summary;
      LinearLayout llCustomerSummary = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerSummary == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_map;
      LinearLayout llMap = ViewBindings.findChildViewById(rootView, id);
      if (llMap == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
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

      id = R.id.tv_address;
      CustomTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_cell;
      CustomTextView tvCell = ViewBindings.findChildViewById(rootView, id);
      if (tvCell == null) {
        break missingId;
      }

      id = R.id.tv_email;
      CustomTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      CustomTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvProjectName;
      CustomTextView tvProjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvProjectName == null) {
        break missingId;
      }

      id = R.id.tv_sm_customer;
      CustomTextView tvSmCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvSmCustomer == null) {
        break missingId;
      }

      id = R.id.tv_view_full_details;
      LinearLayout tvViewFullDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvViewFullDetails == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here, even when every child
      // was found.
      return new ProjectDetailBinding((LinearLayout) rootView, cancel, ivAddress, ivCell, ivEmail,
          ivPhone, llAddress, llCell, llCustomerSummary, llEmail, llMap, llPhone, map, textTitle,
          topLayout, tvAddress, tvCell, tvEmail, tvPhone, tvProjectName, tvSmCustomer,
          tvViewFullDetails);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no catch; a layout lacking tv_phone, for example, fails here with
    // that ID's name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
