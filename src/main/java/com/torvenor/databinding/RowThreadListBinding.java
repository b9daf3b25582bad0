/*
 * Wraps row_thread_list, binding a CardView root and nine children: a profile image, a progress
 * bar, an HtmlTextView for the description and CustomTextViews for title, date and count, among
 * others. inflate builds the row and passes it to bind. bind resolves the children one by one in
 * the order written and stops at the first absent one with a NullPointerException naming it.
 * Otherwise it stores them all in final fields through the private constructor.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.utility.CircleImageView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class RowThreadListBinding implements ViewBinding {
  /**
   * Private, and returned through getRoot as a CardView, which narrows the plain View type that
   * ViewBinding declares.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView civProfilePic;

  @NonNull
  public final LinearLayout layoutMsg;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlProfilePic;

  @NonNull
  public final CustomTextView tvThreadDate;

  /**
   * Comes from the htmltextview library rather than the app's widget package. If the view with
   * this ID has another class, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final HtmlTextView tvThreadDescription;

  @NonNull
  public final CustomTextView tvThreadTitle;

  @NonNull
  public final CustomTextView txtCount;

  private RowThreadListBinding(@NonNull CardView rootView,
      @NonNull CircleImageView civProfilePic, @NonNull LinearLayout layoutMsg,
      @NonNull LinearLayout mainlayout, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlProfilePic, @NonNull CustomTextView tvThreadDate,
      @NonNull HtmlTextView tvThreadDescription, @NonNull CustomTextView tvThreadTitle,
      @NonNull CustomTextView txtCount) {
    this.rootView = rootView;
    this.civProfilePic = civProfilePic;
    this.layoutMsg = layoutMsg;
    this.mainlayout = mainlayout;
    this.progressBar = progressBar;
    this.rlProfilePic = rlProfilePic;
    this.tvThreadDate = tvThreadDate;
    this.tvThreadDescription = tvThreadDescription;
    this.tvThreadTitle = tvThreadTitle;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowThreadListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params from a container, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowThreadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root matching layout params, and false keeps the row root as the
    // return value. Attachment happens by hand, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.row_thread_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowThreadListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups follow the order written, so a missing child stops the search, and no binding exists
    // with some fields unset.
    missingId: {
      id = R.id.civProfilePic;
      CircleImageView civProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (civProfilePic == null) {
        break missingId;
      }

      id = R.id.layoutMsg;
      LinearLayout layoutMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsg == null) {
        break missingId;
      }

      id = R.id.mainlayout;
      LinearLayout mainlayout = ViewBindings.findChildViewById(rootView, id);
      if (mainlayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_profile_pic;
      RelativeLayout rlProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (rlProfilePic == null) {
        break missingId;
      }

      id = R.id.tvThreadDate;
      CustomTextView tvThreadDate = ViewBindings.findChildViewById(rootView, id);
      if (tvThreadDate == null) {
        break missingId;
      }

      id = R.id.tvThreadDescription;
      HtmlTextView tvThreadDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvThreadDescription == null) {
        break missingId;
      }

      id = R.id.tvThreadTitle;
      CustomTextView tvThreadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThreadTitle == null) {
        break missingId;
      }

      id = R.id.txtCount;
      CustomTextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new RowThreadListBinding((CardView) rootView, civProfilePic, layoutMsg, mainlayout,
          progressBar, rlProfilePic, tvThreadDate, tvThreadDescription, tvThreadTitle, txtCount);
    }
    // If tvThreadDate is absent, for example, id still holds R.id.tvThreadDate, so the message
    // names it, and tvThreadDescription and the later children are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
