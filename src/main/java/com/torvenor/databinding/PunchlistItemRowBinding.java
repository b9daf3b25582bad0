/*
 * Holds typed references to the views of the punchlist_item_row layout, whose root is a
 * SwipeLayout, so callers reach its children through fields instead of repeated lookups. Either
 * inflate overload builds the view tree and hands its root to bind. bind finds every required
 * child by id, throws if one is absent, and otherwise calls the private constructor. bind can also
 * wrap a root that was inflated elsewhere. Every field is final and set once, so a binding stays
 * tied to the single view tree it was built from.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.daimajia.swipe.SwipeLayout;

public final class PunchlistItemRowBinding implements ViewBinding {
  /**
   * The row's root, exposed through getRoot; bind stores this same object a second time in
   * rowTabHomePlansSwipeLayout.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final LanguageTextView delete;

  @NonNull
  public final AppCompatImageView email;

  @NonNull
  public final LanguageTextView emailpdfbtn;

  @NonNull
  public final LinearLayout layoutBottam;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout pdfLaout;

  /**
   * Not looked up as a child: bind fills it by casting the root, so it is the very SwipeLayout
   * that getRoot returns.
   */
  @NonNull
  public final SwipeLayout rowTabHomePlansSwipeLayout;

  @NonNull
  public final CustomTextView textArea;

  @NonNull
  public final CustomTextView textComplete;

  @NonNull
  public final CustomTextView textDate;

  @NonNull
  public final CustomTextView textDesc;

  /**
   * textInComplete and textIncomplet are two separate views, bound to the distinct ids
   * R.id.textInComplete and R.id.textIncomplet; changing one leaves the other untouched.
   */
  @NonNull
  public final CustomTextView textInComplete;

  @NonNull
  public final CustomTextView textIncomplet;

  @NonNull
  public final CustomTextView textItems;

  @NonNull
  public final LanguageTextView viewPdfBtn;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private PunchlistItemRowBinding(@NonNull SwipeLayout rootView, @NonNull LanguageTextView delete,
      @NonNull AppCompatImageView email, @NonNull LanguageTextView emailpdfbtn,
      @NonNull LinearLayout layoutBottam, @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout pdfLaout, @NonNull SwipeLayout rowTabHomePlansSwipeLayout,
      @NonNull CustomTextView textArea, @NonNull CustomTextView textComplete,
      @NonNull CustomTextView textDate, @NonNull CustomTextView textDesc,
      @NonNull CustomTextView textInComplete, @NonNull CustomTextView textIncomplet,
      @NonNull CustomTextView textItems, @NonNull LanguageTextView viewPdfBtn) {
    this.rootView = rootView;
    this.delete = delete;
    this.email = email;
    this.emailpdfbtn = emailpdfbtn;
    this.layoutBottam = layoutBottam;
    this.layoutTop = layoutTop;
    this.pdfLaout = pdfLaout;
    this.rowTabHomePlansSwipeLayout = rowTabHomePlansSwipeLayout;
    this.textArea = textArea;
    this.textComplete = textComplete;
    this.textDate = textDate;
    this.textDesc = textDesc;
    this.textInComplete = textInComplete;
    this.textIncomplet = textIncomplet;
    this.textItems = textItems;
    this.viewPdfBtn = viewPdfBtn;
  }

  /**
   * Narrows ViewBinding's View return type to SwipeLayout, so callers get the root without
   * casting.
   */
  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params from.
   */
  @NonNull
  public static PunchlistItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchlistItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned View is the row root and not the parent. The
    // parent still supplies the root's layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.punchlist_item_row, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose tree holds these ids, including one inflated elsewhere. The root must
   * be a SwipeLayout, or the cast further down throws ClassCastException.
   */
  @NonNull
  public static PunchlistItemRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.delete;
      // findChildViewById is generic, so the assignment casts; a view with this id but another
      // type throws ClassCastException instead of reaching the null check.
      LanguageTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatImageView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailpdfbtn;
      LanguageTextView emailpdfbtn = ViewBindings.findChildViewById(rootView, id);
      if (emailpdfbtn == null) {
        break missingId;
      }

      id = R.id.layoutBottam;
      LinearLayout layoutBottam = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottam == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.pdfLaout;
      LinearLayout pdfLaout = ViewBindings.findChildViewById(rootView, id);
      if (pdfLaout == null) {
        break missingId;
      }

      // The root itself fills this field. The cast runs only after the six lookups above succeed,
      // so a missing child among them is reported before a wrong root type.
      SwipeLayout rowTabHomePlansSwipeLayout = (SwipeLayout) rootView;

      id = R.id.textArea;
      CustomTextView textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      id = R.id.textComplete;
      CustomTextView textComplete = ViewBindings.findChildViewById(rootView, id);
      if (textComplete == null) {
        break missingId;
      }

      id = R.id.textDate;
      CustomTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textDesc;
      CustomTextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textInComplete;
      CustomTextView textInComplete = ViewBindings.findChildViewById(rootView, id);
      if (textInComplete == null) {
        break missingId;
      }

      id = R.id.textIncomplet;
      CustomTextView textIncomplet = ViewBindings.findChildViewById(rootView, id);
      if (textIncomplet == null) {
        break missingId;
      }

      id = R.id.textItems;
      CustomTextView textItems = ViewBindings.findChildViewById(rootView, id);
      if (textItems == null) {
        break missingId;
      }

      id = R.id.viewPdfBtn;
      LanguageTextView viewPdfBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewPdfBtn == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; both arguments refer to the same
      // object.
      return new PunchlistItemRowBinding((SwipeLayout) rootView, delete, email, emailpdfbtn,
          layoutBottam, layoutTop, pdfLaout, rowTabHomePlansSwipeLayout, textArea, textComplete,
          textDate, textDesc, textInComplete, textIncomplet, textItems, viewPdfBtn);
    }
    // Reached only through a break, with id holding the first absent view in lookup order; if
    // textDate and viewPdfBtn were both absent, only textDate would be named.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form, so the message ends like :id/textDate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
