/*
 * Gives typed access to the service_ticket_popup_detail layout. Its LinearLayout root must contain
 * nineteen required descendants, including a FragmentContainerView under R.id.map. inflate builds
 * the tree and sends its root to bind. bind finds each child by ID in the order its fields are
 * declared and stops with an exception at the first one absent. Otherwise it passes all of them to
 * the private constructor, and callers then use the fields and getRoot instead of searching the
 * tree.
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

public final class ServiceTicketPopupDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final AppCompatImageView ivAddress;

  @NonNull
  public final AppCompatImageView ivEyeCustomerSummary;

  @NonNull
  public final AppCompatImageView ivLocation;

  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llCustomerSummary;

  @NonNull
  public final LinearLayout llLocation;

  /**
   * The address, customer summary, location and map rows are separate LinearLayout containers, so
   * each can be shown, hidden or given a click listener independently of the text views inside it.
   */
  @NonNull
  public final LinearLayout llMap;

  /**
   * Only the container view is held here; whatever fragment is placed in it is reached through a
   * FragmentManager, not through this binding.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LanguageTextView tvAddLabel;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final LanguageTextView tvDetails;

  @NonNull
  public final CustomTextView tvLocation;

  @NonNull
  public final CustomTextView tvServiceDate;

  @NonNull
  public final CustomTextView tvSmCustomer;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Typed as a LinearLayout, so callers must treat it as a container and not call text methods on
   * it.
   */
  @NonNull
  public final LinearLayout tvViewFullDetails;

  /**
   * Only bind calls this, after all nineteen lookups succeed, so no field is ever null.
   */
  private ServiceTicketPopupDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView cancel, @NonNull AppCompatImageView ivAddress,
      @NonNull AppCompatImageView ivEyeCustomerSummary, @NonNull AppCompatImageView ivLocation,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llCustomerSummary,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llMap,
      @NonNull FragmentContainerView map, @NonNull LanguageTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull LanguageTextView tvAddLabel,
      @NonNull CustomTextView tvAddress, @NonNull LanguageTextView tvDetails,
      @NonNull CustomTextView tvLocation, @NonNull CustomTextView tvServiceDate,
      @NonNull CustomTextView tvSmCustomer, @NonNull CustomTextView tvTitle,
      @NonNull LinearLayout tvViewFullDetails) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ivAddress = ivAddress;
    this.ivEyeCustomerSummary = ivEyeCustomerSummary;
    this.ivLocation = ivLocation;
    this.llAddress = llAddress;
    this.llCustomerSummary = llCustomerSummary;
    this.llLocation = llLocation;
    this.llMap = llMap;
    this.map = map;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvAddLabel = tvAddLabel;
    this.tvAddress = tvAddress;
    this.tvDetails = tvDetails;
    this.tvLocation = tvLocation;
    this.tvServiceDate = tvServiceDate;
    this.tvSmCustomer = tvSmCustomer;
    this.tvTitle = tvTitle;
    this.tvViewFullDetails = tvViewFullDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view passed to bind; it is what a dialog or activity should display.
    return rootView;
  }

  @NonNull
  public static ServiceTicketPopupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceTicketPopupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned View is the layout's own root for bind to cast,
    // while parent still supplies layout params. When attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.service_ticket_popup_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceTicketPopupDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so a break leaves it at the first missing view. For
    // example, if both tv_address and tvTitle are absent, the check for tv_address runs first and
    // breaks, so only tv_address is reported.
    missingId: {
      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The lookup IDs mix snake_case and camelCase. Each field is matched to its own constant
      // here, such as ivAddress to R.id.iv_address, so when renaming, search by ID and not by
      // field name.
      id = R.id.iv_address;
      AppCompatImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.iv_eye_customer_summary;
      AppCompatImageView ivEyeCustomerSummary = ViewBindings.findChildViewById(rootView, id);
      if (ivEyeCustomerSummary == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      AppCompatImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ll_address;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.ll_customer_summary;
      LinearLayout llCustomerSummary = ViewBindings.findChildViewById(rootView, id);
      if (llCustomerSummary == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_map;
      LinearLayout llMap = ViewBindings.findChildViewById(rootView, id);
      if (llMap == null) {
        break missingId;
      }

      id = R.id.map;
      // A FragmentContainerView is found like any other view; finding it does not mean a fragment
      // has been attached inside it yet.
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

      id = R.id.tvAddLabel;
      LanguageTextView tvAddLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddLabel == null) {
        break missingId;
      }

      id = R.id.tv_address;
      CustomTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      LanguageTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      CustomTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvServiceDate;
      CustomTextView tvServiceDate = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDate == null) {
        break missingId;
      }

      id = R.id.tv_sm_customer;
      CustomTextView tvSmCustomer = ViewBindings.findChildViewById(rootView, id);
      if (tvSmCustomer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_full_details;
      LinearLayout tvViewFullDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvViewFullDetails == null) {
        break missingId;
      }

      // The cast assumes the bound root is a LinearLayout; any other root type fails here with
      // ClassCastException rather than the missing-view message.
      return new ServiceTicketPopupDetailBinding((LinearLayout) rootView, cancel, ivAddress,
          ivEyeCustomerSummary, ivLocation, llAddress, llCustomerSummary, llLocation, llMap, map,
          textTitle, topLayout, tvAddLabel, tvAddress, tvDetails, tvLocation, tvServiceDate,
          tvSmCustomer, tvTitle, tvViewFullDetails);
    }
    // Reached only by a break from the block above. getResourceName turns the stored int into a
    // readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
