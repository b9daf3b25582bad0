/*
 * Binds the osha_event_row layout, whose root is a SwipeLayout from the com.daimajia.swipe
 * library, to its delete label, item container and four text views. Both inflate overloads end in
 * bind. bind finds six children by id and also keeps the root under a second field name. It builds
 * the binding only when every lookup succeeds and otherwise throws, naming the first missing id.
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
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.daimajia.swipe.SwipeLayout;

public final class OshaEventRowBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LanguageTextView delete;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Set from the cast root view in bind, so it always equals rootView.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textFLname;

  @NonNull
  public final CustomTextView textInjurrtype;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final CustomTextView textclassification;

  private OshaEventRowBinding(@NonNull SwipeLayout rootView, @NonNull LanguageTextView delete,
      @NonNull LinearLayout llItem, @NonNull SwipeLayout rowTabHomePlansSwipeLayout,
      @NonNull CustomTextView textFLname, @NonNull CustomTextView textInjurrtype,
      @NonNull CustomTextView textTitle, @NonNull CustomTextView textclassification) {
    this.rootView = rootView;
    this.delete = delete;
    this.llItem = llItem;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textFLname = textFLname;
    this.textInjurrtype = textInjurrtype;
    this.textTitle = textTitle;
    this.textclassification = textclassification;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OshaEventRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OshaEventRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params. A null
    // parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.osha_event_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OshaEventRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The lookups run delete, ll_item, then the four text views. Example: if textTitle is missing,
    // the first four succeed, id is R.id.textTitle at the break, and the textclassification lookup
    // is skipped.
    missingId: {
      id = R.id.delete;
      LanguageTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // There is no id lookup here, because findChildViewById cannot match rootView itself. The
      // cast throws ClassCastException if the root is not a SwipeLayout.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textFLname;
      CustomTextView textFLname = ViewBindings.findChildViewById(rootView, id);
      if (textFLname == null) {
        break missingId;
      }

      id = R.id.textInjurrtype;
      CustomTextView textInjurrtype = ViewBindings.findChildViewById(rootView, id);
      if (textInjurrtype == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textclassification;
      CustomTextView textclassification = ViewBindings.findChildViewById(rootView, id);
      if (textclassification == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new OshaEventRowBinding((SwipeLayout) rootView, delete, llItem,
          rowTabHomePlansSwipeLayout, textFLname, textInjurrtype, textTitle, textclassification);
    }
    // Resolves the id from the failed lookup to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
