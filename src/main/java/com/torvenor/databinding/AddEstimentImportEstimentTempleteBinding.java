/*
 * Holds typed references to the views of the add_estiment_import_estiment_templete layout, whose
 * root is a LinearLayout, so callers avoid repeated ID lookups. Either inflate overload builds the
 * view tree and hands it to bind. bind finds each required child by ID in a fixed order and only
 * then calls the private constructor, so every public field is set once and is never null. If a
 * child is missing, bind stops at the first one and throws a NullPointerException naming that ID.
 * A root of any other type fails at the cast, after all the lookups have succeeded.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomAllUseTextInputLayout;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Instances are immutable because every field is final, and getRoot meets the ViewBinding contract
 * by returning the stored root.
 */
public final class AddEstimentImportEstimentTempleteBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to LinearLayout
   * so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field below is assigned only in the constructor, from views that bind has
   * already checked for null, so each one stays valid for the life of this object.
   */
  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final CustomLanguageCheckBox cbAttachment;

  @NonNull
  public final CustomLanguageCheckBox cbCoverSheet;

  @NonNull
  public final CustomLanguageCheckBox cbExclusions;

  @NonNull
  public final CustomLanguageCheckBox cbImportQty;

  @NonNull
  public final CustomLanguageCheckBox cbInclusions;

  @NonNull
  public final CustomLanguageCheckBox cbScopeOfWork;

  @NonNull
  public final CustomLanguageCheckBox cbTerms;

  @NonNull
  public final CustomLanguageCheckBox checkboxDeleteSections;

  @NonNull
  public final CustomLanguageCheckBox checkboxSelectAll;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final LinearLayout llCheckbox;

  @NonNull
  public final RelativeLayout relaEquipment;

  @NonNull
  public final RelativeLayout rlEstimate;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final RecyclerView seactionRecycle;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final CustomAllUseTextInputLayout textinputLayoutEstiment;

  @NonNull
  public final CustomTextView timeCard;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final LanguageTextView tvHeaderTxt;

  @NonNull
  public final CustomEditText txtEstimate;

  /**
   * Private, so bind is the only way to get an instance; it stores references without checking
   * them and relies on bind to pass non-null views.
   */
  private AddEstimentImportEstimentTempleteBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
      @NonNull CustomLanguageCheckBox cbAttachment, @NonNull CustomLanguageCheckBox cbCoverSheet,
      @NonNull CustomLanguageCheckBox cbExclusions, @NonNull CustomLanguageCheckBox cbImportQty,
      @NonNull CustomLanguageCheckBox cbInclusions, @NonNull CustomLanguageCheckBox cbScopeOfWork,
      @NonNull CustomLanguageCheckBox cbTerms, @NonNull CustomLanguageCheckBox checkboxDeleteSections,
      @NonNull CustomLanguageCheckBox checkboxSelectAll, @NonNull AppCompatImageView imageView1,
      @NonNull LinearLayout llCheckbox, @NonNull RelativeLayout relaEquipment,
      @NonNull RelativeLayout rlEstimate, @NonNull NestedScrollView scrollview,
      @NonNull RecyclerView seactionRecycle, @NonNull LanguageTextView textTitle,
      @NonNull CustomAllUseTextInputLayout textinputLayoutEstiment, @NonNull CustomTextView timeCard,
      @NonNull LinearLayout topLayout, @NonNull LanguageTextView tvHeaderTxt,
      @NonNull CustomEditText txtEstimate) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.cbAttachment = cbAttachment;
    this.cbCoverSheet = cbCoverSheet;
    this.cbExclusions = cbExclusions;
    this.cbImportQty = cbImportQty;
    this.cbInclusions = cbInclusions;
    this.cbScopeOfWork = cbScopeOfWork;
    this.cbTerms = cbTerms;
    this.checkboxDeleteSections = checkboxDeleteSections;
    this.checkboxSelectAll = checkboxSelectAll;
    this.imageView1 = imageView1;
    this.llCheckbox = llCheckbox;
    this.relaEquipment = relaEquipment;
    this.rlEstimate = rlEstimate;
    this.scrollview = scrollview;
    this.seactionRecycle = seactionRecycle;
    this.textTitle = textTitle;
    this.textinputLayoutEstiment = textinputLayoutEstiment;
    this.timeCard = timeCard;
    this.topLayout = topLayout;
    this.tvHeaderTxt = tvHeaderTxt;
    this.txtEstimate = txtEstimate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, which is the top of the tree; this is the
    // view to place on screen.
    return rootView;
  }

  @NonNull
  public static AddEstimentImportEstimentTempleteBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes produce no layout params, and the caller
    // must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEstimentImportEstimentTempleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are built from it, but always passes false for
    // attach, so the addView below is the only place the view is attached.
    View root = inflater.inflate(R.layout.add_estiment_import_estiment_templete, parent, false);
    // A true flag needs a non-null parent; with a null parent, parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree, not just a freshly inflated one, but rootView must be a LinearLayout
   * that contains all 23 IDs listed below.
   */
  @NonNull
  public static AddEstimentImportEstimentTempleteBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still holds the ID that was not
    // found.
    int id;
    // Labeled block: any failed lookup breaks out to the error path after it; a successful run
    // never reaches that path because the block ends in a return.
    missingId: {
      id = R.id.SaveBtn;
      // findChildViewById searches below rootView and takes its result type from the assignment
      // target; a view with this ID but another class fails with ClassCastException rather than
      // the missing-ID error.
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      // Example: if cancel is absent, SaveBtn is found first, id becomes R.id.cancel, the lookup
      // returns null, and the break leaves id at R.id.cancel for the message.
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cb_attachment;
      CustomLanguageCheckBox cbAttachment = ViewBindings.findChildViewById(rootView, id);
      if (cbAttachment == null) {
        break missingId;
      }

      id = R.id.cb_cover_sheet;
      CustomLanguageCheckBox cbCoverSheet = ViewBindings.findChildViewById(rootView, id);
      if (cbCoverSheet == null) {
        break missingId;
      }

      id = R.id.cb_exclusions;
      CustomLanguageCheckBox cbExclusions = ViewBindings.findChildViewById(rootView, id);
      if (cbExclusions == null) {
        break missingId;
      }

      id = R.id.cb_import_qty;
      CustomLanguageCheckBox cbImportQty = ViewBindings.findChildViewById(rootView, id);
      if (cbImportQty == null) {
        break missingId;
      }

      id = R.id.cb_inclusions;
      CustomLanguageCheckBox cbInclusions = ViewBindings.findChildViewById(rootView, id);
      if (cbInclusions == null) {
        break missingId;
      }

      id = R.id.cb_scope_of_work;
      CustomLanguageCheckBox cbScopeOfWork = ViewBindings.findChildViewById(rootView, id);
      if (cbScopeOfWork == null) {
        break missingId;
      }

      id = R.id.cb_terms;
      CustomLanguageCheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.checkbox_delete_sections;
      CustomLanguageCheckBox checkboxDeleteSections = ViewBindings.findChildViewById(rootView, id);
      if (checkboxDeleteSections == null) {
        break missingId;
      }

      id = R.id.checkbox_select_all;
      CustomLanguageCheckBox checkboxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSelectAll == null) {
        break missingId;
      }

      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.ll_checkbox;
      LinearLayout llCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (llCheckbox == null) {
        break missingId;
      }

      id = R.id.relaEquipment;
      RelativeLayout relaEquipment = ViewBindings.findChildViewById(rootView, id);
      if (relaEquipment == null) {
        break missingId;
      }

      id = R.id.rl_estimate;
      RelativeLayout rlEstimate = ViewBindings.findChildViewById(rootView, id);
      if (rlEstimate == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.seactionRecycle;
      RecyclerView seactionRecycle = ViewBindings.findChildViewById(rootView, id);
      if (seactionRecycle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textinputLayoutEstiment;
      CustomAllUseTextInputLayout textinputLayoutEstiment = ViewBindings.findChildViewById(rootView, id);
      if (textinputLayoutEstiment == null) {
        break missingId;
      }

      id = R.id.timeCard;
      CustomTextView timeCard = ViewBindings.findChildViewById(rootView, id);
      if (timeCard == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_header_txt;
      LanguageTextView tvHeaderTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTxt == null) {
        break missingId;
      }

      id = R.id.txtEstimate;
      CustomEditText txtEstimate = ViewBindings.findChildViewById(rootView, id);
      if (txtEstimate == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed; if rootView is not a LinearLayout, the cast
      // throws ClassCastException here.
      return new AddEstimentImportEstimentTempleteBinding((LinearLayout) rootView, SaveBtn, cancel,
          cbAttachment, cbCoverSheet, cbExclusions, cbImportQty, cbInclusions, cbScopeOfWork,
          cbTerms, checkboxDeleteSections, checkboxSelectAll, imageView1, llCheckbox,
          relaEquipment, rlEstimate, scrollview, seactionRecycle, textTitle, textinputLayoutEstiment,
          timeCard, topLayout, tvHeaderTxt, txtEstimate);
    }
    // Turns the numeric ID into its full resource name so the message names the view; only the
    // first missing ID is reported, even if later ones are absent too. This local variable shares
    // its name with the label, which Java allows because labels and variables live in separate
    // namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only when the labeled block is left by a break, that is, when a required view is
    // absent from the tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
