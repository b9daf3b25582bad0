/*
 * Wraps a certificate_adapter layout whose root is a SwipeLayout and keeps typed references to
 * seven of its views, six of them found by id. inflate builds the tree and passes the root to
 * bind, which looks up those six children in order and stops at the first missing one with an
 * exception naming it. The root is stored twice, as the private rootView and as the public
 * rowTabHomePlansSwipeLayout, and both refer to the same object.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.daimajia.swipe.SwipeLayout;

public final class CertificateAdapterBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CustomTextView delete;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Same object as rootView, giving callers public access to the root under this name.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textCerti;

  @NonNull
  public final CustomTextView textExpDate;

  @NonNull
  public final CustomTextView textRecDate;

  @NonNull
  public final CustomTextView textsubject;

  private CertificateAdapterBinding(@NonNull SwipeLayout rootView, @NonNull CustomTextView delete,
      @NonNull LinearLayout llItem, @NonNull SwipeLayout rowTabHomePlansSwipeLayout,
      @NonNull CustomTextView textCerti, @NonNull CustomTextView textExpDate,
      @NonNull CustomTextView textRecDate, @NonNull CustomTextView textsubject) {
    this.rootView = rootView;
    this.delete = delete;
    this.llItem = llItem;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textCerti = textCerti;
    this.textExpDate = textExpDate;
    this.textRecDate = textRecDate;
    this.textsubject = textsubject;
  }

  @NonNull
  @Override
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificateAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificateAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent fails at addView. The root is attached before bind
    // runs, so a later bind failure leaves it inside parent.
    View root = inflater.inflate(R.layout.certificate_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificateAdapterBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.delete;
      CustomTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // The root is taken by a cast instead of a lookup, and id is not updated, so this step never
      // breaks out of the block. A root that is not a SwipeLayout throws ClassCastException here,
      // before the remaining lookups run.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textCerti;
      CustomTextView textCerti = ViewBindings.findChildViewById(rootView, id);
      if (textCerti == null) {
        break missingId;
      }

      id = R.id.textExpDate;
      CustomTextView textExpDate = ViewBindings.findChildViewById(rootView, id);
      if (textExpDate == null) {
        break missingId;
      }

      id = R.id.textRecDate;
      CustomTextView textRecDate = ViewBindings.findChildViewById(rootView, id);
      if (textRecDate == null) {
        break missingId;
      }

      id = R.id.textsubject;
      CustomTextView textsubject = ViewBindings.findChildViewById(rootView, id);
      if (textsubject == null) {
        break missingId;
      }

      return new CertificateAdapterBinding((SwipeLayout) rootView, delete, llItem,
          rowTabHomePlansSwipeLayout, textCerti, textExpDate, textRecDate, textsubject);
    }
    // id still holds the lookup that failed, e.g. R.id.textRecDate when delete, ll_item, textCerti
    // and textExpDate were found. getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
