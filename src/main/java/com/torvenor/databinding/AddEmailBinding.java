/*
 * Gives typed access to the sixteen named views of the add_email layout plus its top
 * RelativeLayout. The two inflate methods build the view tree and hand it to bind, while code that
 * already holds an inflated add_email view can call bind directly. bind searches below the root
 * for each required child in a fixed order and stops at the first one it cannot find. The private
 * constructor runs only after every lookup has succeeded, so each public field of a built instance
 * refers to a live view and getRoot returns the root that was bound.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomRichEditor;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class AddEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and the fifteen below it are each set from the child that bind found under the
   * matching id, and none is null in a built instance.
   */
  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView addEmail;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final CustomLanguageCheckBox checkFiles;

  @NonNull
  public final CustomLanguageCheckBox checkcc;

  @NonNull
  public final RecyclerView contactListview;

  @NonNull
  public final CustomEditText editDescription;

  @NonNull
  public final LanguageEditText editEmail;

  @NonNull
  public final CustomEditText editSubject;

  @NonNull
  public final CustomRichEditor editor;

  @NonNull
  public final LanguageTextView lblAttachment;

  @NonNull
  public final RecyclerView listview;

  @NonNull
  public final NestedScrollView scrolview;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Filled from R.id.tv_share_link, the only id in this layout whose spelling differs from its
   * field name.
   */
  @NonNull
  public final CustomTextView tvShareLink;

  /**
   * Only bind calls this, after all sixteen lookups return non-null views; the argument order must
   * match the order used in that call.
   */
  private AddEmailBinding(@NonNull RelativeLayout rootView, @NonNull LanguageTextView SaveBtn,
      @NonNull LanguageTextView addEmail, @NonNull LanguageTextView cancel,
      @NonNull CustomLanguageCheckBox checkFiles, @NonNull CustomLanguageCheckBox checkcc,
      @NonNull RecyclerView contactListview, @NonNull CustomEditText editDescription,
      @NonNull LanguageEditText editEmail, @NonNull CustomEditText editSubject,
      @NonNull CustomRichEditor editor, @NonNull LanguageTextView lblAttachment,
      @NonNull RecyclerView listview, @NonNull NestedScrollView scrolview,
      @NonNull LanguageTextView textTitle, @NonNull RelativeLayout topLayout,
      @NonNull CustomTextView tvShareLink) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.addEmail = addEmail;
    this.cancel = cancel;
    this.checkFiles = checkFiles;
    this.checkcc = checkcc;
    this.contactListview = contactListview;
    this.editDescription = editDescription;
    this.editEmail = editEmail;
    this.editSubject = editSubject;
    this.editor = editor;
    this.lblAttachment = lblAttachment;
    this.listview = listview;
    this.scrolview = scrolview;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvShareLink = tvShareLink;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout parameters are not resolved against any container
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens through addView only when asked, and
    // then parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.add_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddEmailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to the view that was missing; if editEmail is
    // absent, the seven lookups before it succeed and the exception names R.id.editEmail.
    missingId: {
      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.addEmail;
      LanguageTextView addEmail = ViewBindings.findChildViewById(rootView, id);
      if (addEmail == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.checkFiles;
      CustomLanguageCheckBox checkFiles = ViewBindings.findChildViewById(rootView, id);
      if (checkFiles == null) {
        break missingId;
      }

      id = R.id.checkcc;
      CustomLanguageCheckBox checkcc = ViewBindings.findChildViewById(rootView, id);
      if (checkcc == null) {
        break missingId;
      }

      id = R.id.contactListview;
      // findChildViewById returns the type of the local it is assigned to, so a view under this id
      // that is not a RecyclerView fails with ClassCastException instead of returning null.
      RecyclerView contactListview = ViewBindings.findChildViewById(rootView, id);
      if (contactListview == null) {
        break missingId;
      }

      id = R.id.editDescription;
      CustomEditText editDescription = ViewBindings.findChildViewById(rootView, id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.editEmail;
      LanguageEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editSubject;
      CustomEditText editSubject = ViewBindings.findChildViewById(rootView, id);
      if (editSubject == null) {
        break missingId;
      }

      id = R.id.editor;
      CustomRichEditor editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.lblAttachment;
      LanguageTextView lblAttachment = ViewBindings.findChildViewById(rootView, id);
      if (lblAttachment == null) {
        break missingId;
      }

      id = R.id.listview;
      RecyclerView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.scrolview;
      NestedScrollView scrolview = ViewBindings.findChildViewById(rootView, id);
      if (scrolview == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_share_link;
      CustomTextView tvShareLink = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLink == null) {
        break missingId;
      }

      // Reached only when all sixteen views were found; the cast needs the root to be a
      // RelativeLayout.
      return new AddEmailBinding((RelativeLayout) rootView, SaveBtn, addEmail, cancel, checkFiles,
          checkcc, contactListview, editDescription, editEmail, editSubject, editor, lblAttachment,
          listview, scrolview, textTitle, topLayout, tvShareLink);
    }
    // getResourceName turns the numeric id into its full resource name so that the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
