/*
 * Wraps the views of the add_change_order__cor layout in one object, so callers reach its eleven
 * child views through typed final fields instead of repeated lookups. Both inflate overloads end
 * in bind, which is also the entry point when the view tree already exists. bind looks up each
 * child under the root in a fixed order and hands them all to the private constructor. If any
 * child is absent, bind throws instead of returning a partly filled object, so every public field
 * of a returned instance is non-null.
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
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class AddChangeOrderCorBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which can return it as LinearLayout because bind
   * casts the root to that type.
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
   * Private, so bind is the only way to build an instance; it only stores references and relies on
   * bind having already rejected nulls.
   */
  private AddChangeOrderCorBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView SaveBtn,
      @NonNull LanguageTextView cancel, @NonNull CustomLanguageCheckBox checkAll,
      @NonNull AppCompatImageView imageView1, @NonNull ListView lstEstiment,
      @NonNull RelativeLayout relaEquipment, @NonNull NestedScrollView scrollview,
      @NonNull LanguageTextView textTitle, @NonNull CustomTextView timeCard,
      @NonNull RelativeLayout topLayout, @NonNull CustomEditText txtEstimate) {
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
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout parameters from a container and is not
   * attached; the caller adds it wherever it is shown.
   */
  @NonNull
  public static AddChangeOrderCorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddChangeOrderCorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a given parent still lets the inflater build matching
    // layout parameters for the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.add_change_order__cor, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it; the
    // view is added before bind runs, so it stays in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddChangeOrderCorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so at a break id names exactly the view that failed and
    // later lookups are skipped; with cancel and txtEstimate both absent, the message names
    // cancel.
    missingId: {
      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.checkAll;
      CustomLanguageCheckBox checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.lstEstiment;
      ListView lstEstiment = ViewBindings.findChildViewById(rootView, id);
      if (lstEstiment == null) {
        break missingId;
      }

      id = R.id.relaEquipment;
      RelativeLayout relaEquipment = ViewBindings.findChildViewById(rootView, id);
      if (relaEquipment == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.timeCard;
      CustomTextView timeCard = ViewBindings.findChildViewById(rootView, id);
      if (timeCard == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.txtEstimate;
      CustomEditText txtEstimate = ViewBindings.findChildViewById(rootView, id);
      if (txtEstimate == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast needs the given root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new AddChangeOrderCorBinding((LinearLayout) rootView, SaveBtn, cancel, checkAll,
          imageView1, lstEstiment, relaEquipment, scrollview, textTitle, timeCard, topLayout,
          txtEstimate);
    }
    // getResourceName gives the full "package:type/entry" form, such as
    // "com.torvenor:id/txtEstimate", so the message points at one exact id.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required id fails here at bind time rather than at the first use of a
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
