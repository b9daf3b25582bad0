/*
 * Ties the add_purchase_order_to_bill layout to twelve typed view fields plus its LinearLayout
 * root. The two inflate methods build the tree, optionally add it to a parent, and hand the root
 * to bind, which a caller may also use on a tree it already has. bind resolves each id in turn and
 * stops at the first one that is not found, throwing an exception with its resource name, so a
 * binding is created only once all twelve are present. After that the object is a fixed set of
 * references with no further state.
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
import com.torvenor.ui.views.custom_widget.CustomAllUseTextInputLayout;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class AddPurchaseOrderToBillBinding implements ViewBinding {
  /**
   * The view bind was called with, cast to LinearLayout and returned unchanged by getRoot.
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

  @NonNull
  public final CustomAllUseTextInputLayout txtHint;

  /**
   * Only bind calls this, and only after all twelve lookups have returned views, so none of the
   * fields is ever null.
   */
  private AddPurchaseOrderToBillBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
      @NonNull CustomLanguageCheckBox checkAll, @NonNull AppCompatImageView imageView1,
      @NonNull ListView lstEstiment, @NonNull RelativeLayout relaEquipment,
      @NonNull NestedScrollView scrollview, @NonNull LanguageTextView textTitle,
      @NonNull CustomTextView timeCard, @NonNull RelativeLayout topLayout,
      @NonNull CustomEditText txtEstimate, @NonNull CustomAllUseTextInputLayout txtHint) {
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
    this.txtHint = txtHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the View return type declared by ViewBinding to LinearLayout and returns the same
    // object on every call.
    return rootView;
  }

  @NonNull
  public static AddPurchaseOrderToBillBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent and no attach; the caller gets the root unattached and places it
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPurchaseOrderToBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with false so the result is the layout root itself; with true, inflate would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.add_purchase_order_to_bill, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true ends in a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPurchaseOrderToBillBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The order of these twelve checks decides which id is reported when several views are
      // absent.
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
      // The generic lookup takes its type from this variable, so a view with this id that is not a
      // CustomLanguageCheckBox makes the assignment throw ClassCastException instead of reaching
      // the missing-view message.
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

      // The last check; once it passes, every argument of the constructor holds a found view.
      id = R.id.txt_hint;
      CustomAllUseTextInputLayout txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the layout root is a LinearLayout.
      return new AddPurchaseOrderToBillBinding((LinearLayout) rootView, SaveBtn, cancel, checkAll,
          imageView1, lstEstiment, relaEquipment, scrollview, textTitle, timeCard, topLayout,
          txtEstimate, txtHint);
    }
    // Names only the first missing view. For example, if checkAll and txtEstimate are both absent,
    // only "com.torvenor:id/checkAll" appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
