/*
 * Builds an object holding typed references to the views of the add_contact layout, including two
 * nested bindings for included sections. Both inflate overloads end in bind, which walks the ids
 * in a fixed order, throws a NullPointerException naming the first absent one, and on success
 * passes every view to the private constructor. The two included sections are found as plain views
 * and handed to their own binding classes, whose bind runs in the middle of this one, so it can
 * throw before the later ids here are looked up. A returned instance has no null fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEmailEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;

public final class AddContactBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as LinearLayout; the cast in bind guarantees that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView cancel;

  /**
   * A nested binding rather than a view; bind builds it by passing the view found under
   * inc_item_description_section to that binding's own bind.
   */
  @NonNull
  public final ItemDescriptionSectionLayoutBinding incItemDescriptionSection;

  /**
   * Built the same way from the view found under inc_item_edit_notes_section.
   */
  @NonNull
  public final ItemEditNotesSectionLayoutBinding incItemEditNotesSection;

  @NonNull
  public final AppCompatImageView ivCell;

  @NonNull
  public final AppCompatImageView ivEmail;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final LinearMaskEditTextView letCell;

  @NonNull
  public final LinearEmailEditTextView letEmail;

  @NonNull
  public final LinearEditTextView letFirstName;

  @NonNull
  public final LinearEditTextView letLastName;

  @NonNull
  public final LinearMaskEditTextView letPhone;

  @NonNull
  public final LinearEditTextView letTitle;

  @NonNull
  public final LinearLayout llCell;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llIsEdit;

  @NonNull
  public final LinearLayout llIsPreview;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final NestedScrollView scrollview;

  /**
   * Typed CustomTextView, unlike the LanguageTextView textTitle of AddChangeOrderCorBinding and
   * AddCoSubcontracterItemBinding; callers must use this type when reading it.
   */
  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView tvCell;

  @NonNull
  public final CustomTextView tvEmail;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvPhone;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Takes the root plus all 26 fields in declaration order and only assigns them, so adding a view
   * means changing this signature, the field list and the call in bind together.
   */
  private AddContactBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView SaveBtn,
      @NonNull LanguageTextView cancel,
      @NonNull ItemDescriptionSectionLayoutBinding incItemDescriptionSection,
      @NonNull ItemEditNotesSectionLayoutBinding incItemEditNotesSection,
      @NonNull AppCompatImageView ivCell, @NonNull AppCompatImageView ivEmail,
      @NonNull AppCompatImageView ivPhone, @NonNull LinearMaskEditTextView letCell,
      @NonNull LinearEmailEditTextView letEmail, @NonNull LinearEditTextView letFirstName,
      @NonNull LinearEditTextView letLastName, @NonNull LinearMaskEditTextView letPhone,
      @NonNull LinearEditTextView letTitle, @NonNull LinearLayout llCell,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llIsEdit,
      @NonNull LinearLayout llIsPreview, @NonNull LinearLayout llPhone,
      @NonNull NestedScrollView scrollview, @NonNull CustomTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull CustomTextView tvCell,
      @NonNull CustomTextView tvEmail, @NonNull CustomTextView tvName,
      @NonNull CustomTextView tvPhone, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.incItemDescriptionSection = incItemDescriptionSection;
    this.incItemEditNotesSection = incItemEditNotesSection;
    this.ivCell = ivCell;
    this.ivEmail = ivEmail;
    this.ivPhone = ivPhone;
    this.letCell = letCell;
    this.letEmail = letEmail;
    this.letFirstName = letFirstName;
    this.letLastName = letLastName;
    this.letPhone = letPhone;
    this.letTitle = letTitle;
    this.llCell = llCell;
    this.llEmail = llEmail;
    this.llIsEdit = llIsEdit;
    this.llIsPreview = llIsPreview;
    this.llPhone = llPhone;
    this.scrollview = scrollview;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvCell = tvCell;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent layout parameters and no attachment.
   */
  @NonNull
  public static AddContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent only shapes layout parameters here; attachment, if asked for, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose children carry these ids, not only one from inflate, but the root
   * itself must be a LinearLayout for the final cast.
   */
  @NonNull
  public static AddContactBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The first lookup to return null ends the block with id still set to it; for example, if
    // let_email is absent, lookups from let_first_name on are skipped and the message names
    // let_email.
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

      id = R.id.inc_item_description_section;
      // Looked up as a plain View because the nested binding, not this class, holds the section's
      // inner view types.
      View incItemDescriptionSection = ViewBindings.findChildViewById(rootView, id);
      if (incItemDescriptionSection == null) {
        break missingId;
      }
      // The nested bind runs before iv_cell and the later ids are checked, so if it throws, views
      // further down here are never looked up; only the binding is kept, not the raw View.
      ItemDescriptionSectionLayoutBinding binding_incItemDescriptionSection = ItemDescriptionSectionLayoutBinding.bind(incItemDescriptionSection);

      id = R.id.inc_item_edit_notes_section;
      View incItemEditNotesSection = ViewBindings.findChildViewById(rootView, id);
      if (incItemEditNotesSection == null) {
        break missingId;
      }
      // Same pattern as the description section: find the included view, stop if it is absent,
      // then bind it and keep only the binding.
      ItemEditNotesSectionLayoutBinding binding_incItemEditNotesSection = ItemEditNotesSectionLayoutBinding.bind(incItemEditNotesSection);

      // From here on, each id maps to one field of the same name in camel case, such as ll_isEdit
      // to llIsEdit, with no further nesting.
      id = R.id.iv_cell;
      AppCompatImageView ivCell = ViewBindings.findChildViewById(rootView, id);
      if (ivCell == null) {
        break missingId;
      }

      id = R.id.iv_email;
      AppCompatImageView ivEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      AppCompatImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.let_cell;
      LinearMaskEditTextView letCell = ViewBindings.findChildViewById(rootView, id);
      if (letCell == null) {
        break missingId;
      }

      id = R.id.let_email;
      LinearEmailEditTextView letEmail = ViewBindings.findChildViewById(rootView, id);
      if (letEmail == null) {
        break missingId;
      }

      id = R.id.let_first_name;
      LinearEditTextView letFirstName = ViewBindings.findChildViewById(rootView, id);
      if (letFirstName == null) {
        break missingId;
      }

      id = R.id.let_last_name;
      LinearEditTextView letLastName = ViewBindings.findChildViewById(rootView, id);
      if (letLastName == null) {
        break missingId;
      }

      id = R.id.let_phone;
      LinearMaskEditTextView letPhone = ViewBindings.findChildViewById(rootView, id);
      if (letPhone == null) {
        break missingId;
      }

      id = R.id.let_title;
      LinearEditTextView letTitle = ViewBindings.findChildViewById(rootView, id);
      if (letTitle == null) {
        break missingId;
      }

      id = R.id.ll_cell;
      LinearLayout llCell = ViewBindings.findChildViewById(rootView, id);
      if (llCell == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_isEdit;
      LinearLayout llIsEdit = ViewBindings.findChildViewById(rootView, id);
      if (llIsEdit == null) {
        break missingId;
      }

      id = R.id.ll_isPreview;
      LinearLayout llIsPreview = ViewBindings.findChildViewById(rootView, id);
      if (llIsPreview == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_cell;
      CustomTextView tvCell = ViewBindings.findChildViewById(rootView, id);
      if (tvCell == null) {
        break missingId;
      }

      id = R.id.tv_email;
      CustomTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      CustomTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; several share a type, such as the
      // CustomTextView fields, so swapping two would still compile but wire up the wrong views.
      return new AddContactBinding((LinearLayout) rootView, SaveBtn, cancel,
          binding_incItemDescriptionSection, binding_incItemEditNotesSection, ivCell, ivEmail,
          ivPhone, letCell, letEmail, letFirstName, letLastName, letPhone, letTitle, llCell, llEmail,
          llIsEdit, llIsPreview, llPhone, scrollview, textTitle, topLayout, tvCell, tvEmail, tvName,
          tvPhone, tvTitle);
    }
    // Reached only by a break; anything thrown from the two nested bind calls leaves bind directly
    // and never comes here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
