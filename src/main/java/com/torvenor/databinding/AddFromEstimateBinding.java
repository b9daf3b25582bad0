/*
 * Binds the add_from_estimate layout with the same thirteen fields, widget types, id set and
 * lookup order as AddFromChangeOrderBinding; only the layout resource that inflate loads differs.
 * inflate creates the tree, bind resolves each required child by id and builds the instance, and
 * getRoot returns the RelativeLayout at the top. Construction either yields a binding whose fields
 * are all non-null or throws, naming the first view it could not find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class AddFromEstimateBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to RelativeLayout; getRoot hands back this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public and final: callers read widgets directly, and the references cannot change after bind
   * has checked them.
   */
  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final ListView contactList;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final RelativeLayout relaEquipment;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final CustomTextView textFLname;

  @NonNull
  public final CustomTextView textPhone;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final CustomTextView textcost;

  @NonNull
  public final CustomTextView texttotal;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomEditText txtEstimate;

  /**
   * Only bind calls this, after confirming each view exists, which is why the parameters carry no
   * checks of their own.
   */
  private AddFromEstimateBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView SaveBtn, @NonNull CustomTextView cancel,
      @NonNull ListView contactList, @NonNull AppCompatImageView imageView1,
      @NonNull RelativeLayout relaEquipment, @NonNull NestedScrollView scrollview,
      @NonNull CustomTextView textFLname, @NonNull CustomTextView textPhone,
      @NonNull CustomTextView textTitle, @NonNull CustomTextView textcost,
      @NonNull CustomTextView texttotal, @NonNull RelativeLayout topLayout,
      @NonNull CustomEditText txtEstimate) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.contactList = contactList;
    this.imageView1 = imageView1;
    this.relaEquipment = relaEquipment;
    this.scrollview = scrollview;
    this.textFLname = textFLname;
    this.textPhone = textPhone;
    this.textTitle = textTitle;
    this.textcost = textcost;
    this.texttotal = texttotal;
    this.topLayout = topLayout;
    this.txtEstimate = txtEstimate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static AddFromEstimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFromEstimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is done by hand below. This keeps one code
    // path for both cases, but passing attachToParent true with a null parent would call addView
    // on null.
    View root = inflater.inflate(R.layout.add_from_estimate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs the root itself to be a RelativeLayout; the thirteen ids are searched for among its
   * descendants.
   */
  @NonNull
  public static AddFromEstimateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order of the checks decides which id the error names. With contactList and texttotal
    // both missing, contactList is reported because it is checked earlier.
    missingId: {
      id = R.id.SaveBtn;
      CustomTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.contactList;
      ListView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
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

      id = R.id.textFLname;
      CustomTextView textFLname = ViewBindings.findChildViewById(rootView, id);
      if (textFLname == null) {
        break missingId;
      }

      id = R.id.textPhone;
      CustomTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textcost;
      CustomTextView textcost = ViewBindings.findChildViewById(rootView, id);
      if (textcost == null) {
        break missingId;
      }

      id = R.id.texttotal;
      CustomTextView texttotal = ViewBindings.findChildViewById(rootView, id);
      if (texttotal == null) {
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

      // The cast runs only after all thirteen lookups succeed, so a missing view is reported
      // before a wrong root type would be.
      return new AddFromEstimateBinding((RelativeLayout) rootView, SaveBtn, cancel, contactList,
          imageView1, relaEquipment, scrollview, textFLname, textPhone, textTitle, textcost,
          texttotal, topLayout, txtEstimate);
    }
    // Turns the numeric id into its resource name for the message, for example the full name of
    // the cancel id when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
