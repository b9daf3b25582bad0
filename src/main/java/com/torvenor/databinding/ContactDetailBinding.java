/*
 * Binds the contact_detail layout, a LinearLayout root with eighteen required children. These are
 * four AppCompatImageViews, five LinearLayouts, six CustomTextViews, two LanguageTextViews and one
 * RelativeLayout. inflate creates the tree and delegates to bind, which resolves each child by ID
 * in a fixed order and passes all of them to the private constructor. A returned binding therefore
 * has every field set; if any lookup fails, bind throws and no instance is made.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ContactDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a LinearLayout to match the
   * cast in bind.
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
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView tvAddress;

  @NonNull
  public final CustomTextView tvCell;

  @NonNull
  public final CustomTextView tvCompanyName;

  @NonNull
  public final CustomTextView tvEmail;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvPhone;

  /**
   * Typed LinearLayout, so the view that bind finds for tv_view_full_details must be a
   * LinearLayout; any other class fails the assignment with a ClassCastException.
   */
  @NonNull
  public final LinearLayout tvViewFullDetails;

  private ContactDetailBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView cancel,
      @NonNull AppCompatImageView ivAddress, @NonNull AppCompatImageView ivCell,
      @NonNull AppCompatImageView ivEmail, @NonNull AppCompatImageView ivPhone,
      @NonNull LinearLayout llAddress, @NonNull LinearLayout llCell, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llPhone, @NonNull LanguageTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull CustomTextView tvAddress,
      @NonNull CustomTextView tvCell, @NonNull CustomTextView tvCompanyName,
      @NonNull CustomTextView tvEmail, @NonNull CustomTextView tvName,
      @NonNull CustomTextView tvPhone, @NonNull LinearLayout tvViewFullDetails) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ivAddress = ivAddress;
    this.ivCell = ivCell;
    this.ivEmail = ivEmail;
    this.ivPhone = ivPhone;
    this.llAddress = llAddress;
    this.llCell = llCell;
    this.llEmail = llEmail;
    this.llPhone = llPhone;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvAddress = tvAddress;
    this.tvCell = tvCell;
    this.tvCompanyName = tvCompanyName;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvViewFullDetails = tvViewFullDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root's layout_
    // attributes get no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater so that bind still receives the inflated
    // root. Asked to attach, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.contact_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each lookup stores its ID in id before searching, so when a break jumps out, id names
    // exactly the view that failed. Lookups run in the order below, and only the first missing one
    // is reported even if several are absent.
    missingId: {
      id = R.id.cancel;
      // findChildViewById is generic, so a view with this ID but another class throws
      // ClassCastException on assignment instead of reaching the break.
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

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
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

      id = R.id.tv_company_name;
      CustomTextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_email;
      CustomTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      CustomTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_view_full_details;
      LinearLayout tvViewFullDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvViewFullDetails == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the root cast requires a LinearLayout.
      return new ContactDetailBinding((LinearLayout) rootView, cancel, ivAddress, ivCell, ivEmail,
          ivPhone, llAddress, llCell, llEmail, llPhone, textTitle, topLayout, tvAddress, tvCell,
          tvCompanyName, tvEmail, tvName, tvPhone, tvViewFullDetails);
    }
    // Runs only after a break. For example, if tv_cell is absent, id is R.id.tv_cell and the
    // message ends with a name of the form package:id/tv_cell.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
