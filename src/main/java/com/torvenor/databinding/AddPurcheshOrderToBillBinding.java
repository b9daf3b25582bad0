/*
 * Binds the views of the add_purchesh_order_to_bill layout to typed fields so callers can reach
 * them without repeated lookups. Callers get an instance either through an inflate overload, which
 * inflates the layout and hands its root to bind, or by calling bind directly on an already
 * inflated root. bind resolves every child by its resource ID and passes them all to the private
 * constructor, so an instance exists only when all eleven child views were found. The root must be
 * a LinearLayout, since bind casts it.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class AddPurcheshOrderToBillBinding implements ViewBinding {
  /**
   * Holds the root view passed to bind; it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final CustomLanguageCheckBox checkAll;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final ListView lstEstiment;

  @NonNull
  public final RelativeLayout relaEquipment;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final CustomTextView timeCard;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomEditText txtEstimate;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view,
   * which is what lets each field be final and non-null.
   */
  private AddPurcheshOrderToBillBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
      @NonNull CustomLanguageCheckBox checkAll, @NonNull AppCompatImageView imageView1,
      @NonNull ListView lstEstiment, @NonNull RelativeLayout relaEquipment,
      @NonNull NestedScrollView scrollview, @NonNull LanguageTextView textTitle,
      @NonNull CustomTextView timeCard, @NonNull RelativeLayout topLayout,
      @NonNull CustomEditText txtEstimate) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.checkAll = checkAll;
    this.imageView1 = imageView1;
    this.lstEstiment = lstEstiment;
    this.relaEquipment = relaEquipment;
    this.scrollview = scrollview;
    this.textTitle = textTitle;
    this.timeCard = timeCard;
    this.topLayout = topLayout;
    this.txtEstimate = txtEstimate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, narrowing the View type that ViewBinding declares,
    // so callers need no cast.
    return rootView;
  }

  @NonNull
  public static AddPurcheshOrderToBillBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is not part of any hierarchy, and the
    // caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPurcheshOrderToBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the inflater returns the layout's
    // own root rather than the parent. When attachToParent is true, the root is then added with
    // addView, so bind receives the layout root in both cases.
    View root = inflater.inflate(R.layout.add_purchesh_order_to_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPurcheshOrderToBillBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID that was
    // searched for. This skips the constructor call and lands on the error path below.
    missingId: {
      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = (LanguageTextView) rootView.findViewById(id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = (LanguageTextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.checkAll;
      CustomLanguageCheckBox checkAll = (CustomLanguageCheckBox) rootView.findViewById(id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = (AppCompatImageView) rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.lstEstiment;
      ListView lstEstiment = (ListView) rootView.findViewById(id);
      if (lstEstiment == null) {
        break missingId;
      }

      id = R.id.relaEquipment;
      RelativeLayout relaEquipment = (RelativeLayout) rootView.findViewById(id);
      if (relaEquipment == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = (NestedScrollView) rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = (LanguageTextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.timeCard;
      CustomTextView timeCard = (CustomTextView) rootView.findViewById(id);
      if (timeCard == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = (RelativeLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtEstimate;
      CustomEditText txtEstimate = (CustomEditText) rootView.findViewById(id);
      if (txtEstimate == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type would
      // throw ClassCastException here.
      return new AddPurcheshOrderToBillBinding((LinearLayout) rootView, SaveBtn, cancel, checkAll,
          imageView1, lstEstiment, relaEquipment, scrollview, textTitle, timeCard, topLayout,
          txtEstimate);
    }
    // Turns the numeric ID into its resource name so the exception message names the absent view;
    // for example, a missing cancel view is reported with a name ending in id/cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
