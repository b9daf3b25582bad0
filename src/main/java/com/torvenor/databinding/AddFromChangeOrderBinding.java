/*
 * Wraps the add_from_change_order layout. inflate builds the view tree and passes its root to
 * bind, which looks up thirteen required child views by id and keeps them, with the root, in
 * public final fields. Callers then reach widgets through those fields and the whole tree through
 * getRoot. An instance is created only after every lookup succeeds, so no field is ever null; a
 * missing view stops construction with a NullPointerException that names its id.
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

public final class AddFromChangeOrderBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it receives to RelativeLayout before storing it
   * here, so a different root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each widget field is set once by the constructor and never reassigned. Each comes from a
   * lookup in bind that returned non-null.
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
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null.
   */
  private AddFromChangeOrderBinding(@NonNull RelativeLayout rootView,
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
   * For a layout with no parent: the inflater gets no parent to derive layout parameters from, and
   * the root is not attached anywhere.
   */
  @NonNull
  public static AddFromChangeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFromChangeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. The parent still shapes the root's layout
    // parameters, but adding the view is left to the next step, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.add_from_change_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout missing a required id fails here, not at a
    // later field access.
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as its root is a RelativeLayout and its
   * descendants carry all thirteen ids.
   */
  @NonNull
  public static AddFromChangeOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in a fixed order and stop at the first miss. If both textPhone and txtEstimate
    // are absent, only textPhone is reported.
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

      return new AddFromChangeOrderBinding((RelativeLayout) rootView, SaveBtn, cancel, contactList,
          imageView1, relaEquipment, scrollview, textFLname, textPhone, textTitle, textcost,
          texttotal, topLayout, txtEstimate);
    }
    // getResourceName gives the id's full package:type/name form for the message. For an id it
    // cannot resolve, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
