/*
 * Binds the calender_event_view_dailog layout, whose root is a RelativeLayout. inflate builds the
 * tree and passes the root to bind, which searches for 38 child views one after another; only when
 * every search returns non-null does it call the private constructor, which copies each reference
 * into a final public field. Besides four image views, a ProgressBar, a title, a RelativeLayout
 * named toolbar and the txtviewfullDetail container, the fields form three numbered sets of ten:
 * layout1 to layout10, txt1 to txt10 and txtHeader1 to txtHeader10.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class CalenderEventViewDailogBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; because it is typed RelativeLayout,
   * bind only accepts a root of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * cancel, ivEmailIcon, ivMapIcon and ivPhoneIcon are all AppCompatImageView and are the first
   * four views bind looks up, in this order.
   */
  @NonNull
  public final AppCompatImageView cancel;

  @NonNull
  public final AppCompatImageView ivEmailIcon;

  @NonNull
  public final AppCompatImageView ivMapIcon;

  @NonNull
  public final AppCompatImageView ivPhoneIcon;

  /**
   * The numbered fields come in three sets of ten, layoutN as LinearLayout and txtN and txtHeaderN
   * as CustomTextView; declaration, constructor and lookup order all place 10 directly after 1, so
   * layout10 precedes layout2.
   */
  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout10;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final LinearLayout layout6;

  @NonNull
  public final LinearLayout layout7;

  @NonNull
  public final LinearLayout layout8;

  @NonNull
  public final LinearLayout layout9;

  /**
   * progressBar, textTitle and toolbar are looked up after the layout set and before the txt set.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final CustomTextView txt1;

  @NonNull
  public final CustomTextView txt10;

  @NonNull
  public final CustomTextView txt2;

  @NonNull
  public final CustomTextView txt3;

  @NonNull
  public final CustomTextView txt4;

  @NonNull
  public final CustomTextView txt5;

  @NonNull
  public final CustomTextView txt6;

  @NonNull
  public final CustomTextView txt7;

  @NonNull
  public final CustomTextView txt8;

  @NonNull
  public final CustomTextView txt9;

  @NonNull
  public final CustomTextView txtHeader1;

  @NonNull
  public final CustomTextView txtHeader10;

  @NonNull
  public final CustomTextView txtHeader2;

  @NonNull
  public final CustomTextView txtHeader3;

  @NonNull
  public final CustomTextView txtHeader4;

  @NonNull
  public final CustomTextView txtHeader5;

  @NonNull
  public final CustomTextView txtHeader6;

  @NonNull
  public final CustomTextView txtHeader7;

  @NonNull
  public final CustomTextView txtHeader8;

  @NonNull
  public final CustomTextView txtHeader9;

  /**
   * This field is a LinearLayout, not a text view, and it is the last view bind checks.
   */
  @NonNull
  public final LinearLayout txtviewfullDetail;

  /**
   * Takes 39 arguments in the same order as the lookups in bind; since many share a type, swapping
   * two arguments of the same type would still compile but put views in the wrong fields.
   */
  private CalenderEventViewDailogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView cancel, @NonNull AppCompatImageView ivEmailIcon,
      @NonNull AppCompatImageView ivMapIcon, @NonNull AppCompatImageView ivPhoneIcon,
      @NonNull LinearLayout layout1, @NonNull LinearLayout layout10, @NonNull LinearLayout layout2,
      @NonNull LinearLayout layout3, @NonNull LinearLayout layout4, @NonNull LinearLayout layout5,
      @NonNull LinearLayout layout6, @NonNull LinearLayout layout7, @NonNull LinearLayout layout8,
      @NonNull LinearLayout layout9, @NonNull ProgressBar progressBar,
      @NonNull CustomTextView textTitle, @NonNull RelativeLayout toolbar,
      @NonNull CustomTextView txt1, @NonNull CustomTextView txt10, @NonNull CustomTextView txt2,
      @NonNull CustomTextView txt3, @NonNull CustomTextView txt4, @NonNull CustomTextView txt5,
      @NonNull CustomTextView txt6, @NonNull CustomTextView txt7, @NonNull CustomTextView txt8,
      @NonNull CustomTextView txt9, @NonNull CustomTextView txtHeader1,
      @NonNull CustomTextView txtHeader10, @NonNull CustomTextView txtHeader2,
      @NonNull CustomTextView txtHeader3, @NonNull CustomTextView txtHeader4,
      @NonNull CustomTextView txtHeader5, @NonNull CustomTextView txtHeader6,
      @NonNull CustomTextView txtHeader7, @NonNull CustomTextView txtHeader8,
      @NonNull CustomTextView txtHeader9, @NonNull LinearLayout txtviewfullDetail) {
    // Only assignments happen here; no view is checked or changed, so every non-null guarantee
    // comes from bind.
    this.rootView = rootView;
    this.cancel = cancel;
    this.ivEmailIcon = ivEmailIcon;
    this.ivMapIcon = ivMapIcon;
    this.ivPhoneIcon = ivPhoneIcon;
    this.layout1 = layout1;
    this.layout10 = layout10;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.layout9 = layout9;
    this.progressBar = progressBar;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.txt1 = txt1;
    this.txt10 = txt10;
    this.txt2 = txt2;
    this.txt3 = txt3;
    this.txt4 = txt4;
    this.txt5 = txt5;
    this.txt6 = txt6;
    this.txt7 = txt7;
    this.txt8 = txt8;
    this.txt9 = txt9;
    this.txtHeader1 = txtHeader1;
    this.txtHeader10 = txtHeader10;
    this.txtHeader2 = txtHeader2;
    this.txtHeader3 = txtHeader3;
    this.txtHeader4 = txtHeader4;
    this.txtHeader5 = txtHeader5;
    this.txtHeader6 = txtHeader6;
    this.txtHeader7 = txtHeader7;
    this.txtHeader8 = txtHeader8;
    this.txtHeader9 = txtHeader9;
    this.txtviewfullDetail = txtviewfullDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CalenderEventViewDailogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalenderEventViewDailogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent is used only for layout params; the explicit addView then
    // attaches, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.calender_event_view_dailog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view, but only a RelativeLayout root containing all 38 ids yields a binding; each
   * search looks through the root's children and their descendants, so the views may sit at any
   * depth.
   */
  @NonNull
  public static CalenderEventViewDailogBinding bind(@NonNull View rootView) {
    // Each search stores its id here before looking, so a break leaves the id of the view that
    // could not be found.
    int id;
    // Any break out of this label skips the constructor call and reaches the error at the end of
    // the method; passing every check is the only way to the return.
    missingId: {
      id = R.id.cancel;
      AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.iv_email_icon;
      AppCompatImageView ivEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailIcon == null) {
        break missingId;
      }

      id = R.id.iv_map_icon;
      AppCompatImageView ivMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMapIcon == null) {
        break missingId;
      }

      id = R.id.iv_phone_icon;
      AppCompatImageView ivPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneIcon == null) {
        break missingId;
      }

      // Numbered layouts are searched in the order 1, 10, 2 through 9; if both layout2 and
      // layout10 are missing, the message names layout10 because it is checked first.
      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout10;
      LinearLayout layout10 = ViewBindings.findChildViewById(rootView, id);
      if (layout10 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layout4;
      LinearLayout layout4 = ViewBindings.findChildViewById(rootView, id);
      if (layout4 == null) {
        break missingId;
      }

      id = R.id.layout5;
      LinearLayout layout5 = ViewBindings.findChildViewById(rootView, id);
      if (layout5 == null) {
        break missingId;
      }

      id = R.id.layout6;
      LinearLayout layout6 = ViewBindings.findChildViewById(rootView, id);
      if (layout6 == null) {
        break missingId;
      }

      id = R.id.layout7;
      LinearLayout layout7 = ViewBindings.findChildViewById(rootView, id);
      if (layout7 == null) {
        break missingId;
      }

      id = R.id.layout8;
      LinearLayout layout8 = ViewBindings.findChildViewById(rootView, id);
      if (layout8 == null) {
        break missingId;
      }

      id = R.id.layout9;
      LinearLayout layout9 = ViewBindings.findChildViewById(rootView, id);
      if (layout9 == null) {
        break missingId;
      }

      // These three are still looked up from the root, not from toolbar, so their position within
      // the tree does not matter as long as it is below the root.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The txt and txtHeader sets follow the same 1, 10, 2 through 9 order as the layouts, txt
      // first.
      id = R.id.txt1;
      CustomTextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt10;
      CustomTextView txt10 = ViewBindings.findChildViewById(rootView, id);
      if (txt10 == null) {
        break missingId;
      }

      id = R.id.txt2;
      CustomTextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      id = R.id.txt3;
      CustomTextView txt3 = ViewBindings.findChildViewById(rootView, id);
      if (txt3 == null) {
        break missingId;
      }

      id = R.id.txt4;
      CustomTextView txt4 = ViewBindings.findChildViewById(rootView, id);
      if (txt4 == null) {
        break missingId;
      }

      id = R.id.txt5;
      CustomTextView txt5 = ViewBindings.findChildViewById(rootView, id);
      if (txt5 == null) {
        break missingId;
      }

      id = R.id.txt6;
      CustomTextView txt6 = ViewBindings.findChildViewById(rootView, id);
      if (txt6 == null) {
        break missingId;
      }

      id = R.id.txt7;
      CustomTextView txt7 = ViewBindings.findChildViewById(rootView, id);
      if (txt7 == null) {
        break missingId;
      }

      id = R.id.txt8;
      CustomTextView txt8 = ViewBindings.findChildViewById(rootView, id);
      if (txt8 == null) {
        break missingId;
      }

      id = R.id.txt9;
      CustomTextView txt9 = ViewBindings.findChildViewById(rootView, id);
      if (txt9 == null) {
        break missingId;
      }

      id = R.id.txtHeader1;
      CustomTextView txtHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader1 == null) {
        break missingId;
      }

      id = R.id.txtHeader10;
      CustomTextView txtHeader10 = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader10 == null) {
        break missingId;
      }

      id = R.id.txtHeader2;
      CustomTextView txtHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader2 == null) {
        break missingId;
      }

      id = R.id.txtHeader3;
      CustomTextView txtHeader3 = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader3 == null) {
        break missingId;
      }

      id = R.id.txtHeader4;
      CustomTextView txtHeader4 = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader4 == null) {
        break missingId;
      }

      id = R.id.txtHeader5;
      CustomTextView txtHeader5 = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader5 == null) {
        break missingId;
      }

      id = R.id.txtHeader6;
      CustomTextView txtHeader6 = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader6 == null) {
        break missingId;
      }

      id = R.id.txtHeader7;
      CustomTextView txtHeader7 = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader7 == null) {
        break missingId;
      }

      id = R.id.txtHeader8;
      CustomTextView txtHeader8 = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader8 == null) {
        break missingId;
      }

      id = R.id.txtHeader9;
      CustomTextView txtHeader9 = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader9 == null) {
        break missingId;
      }

      // Last check; getting past it means all 38 lookups succeeded.
      id = R.id.txtviewfullDetail;
      LinearLayout txtviewfullDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtviewfullDetail == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order exactly; the cast fails
      // with ClassCastException if the root is not a RelativeLayout.
      return new CalenderEventViewDailogBinding((RelativeLayout) rootView, cancel, ivEmailIcon,
          ivMapIcon, ivPhoneIcon, layout1, layout10, layout2, layout3, layout4, layout5, layout6,
          layout7, layout8, layout9, progressBar, textTitle, toolbar, txt1, txt10, txt2, txt3, txt4,
          txt5, txt6, txt7, txt8, txt9, txtHeader1, txtHeader10, txtHeader2, txtHeader3, txtHeader4,
          txtHeader5, txtHeader6, txtHeader7, txtHeader8, txtHeader9, txtviewfullDetail);
    }
    // Converts the stored id into its resource name, e.g. package:id/txtHeader7 when that view is
    // absent, and throws it as a NullPointerException, so an incomplete layout fails at bind time
    // rather than when a field is first used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
