/*
 * Binds the project_dialog2 layout to typed, final fields, so a caller reaches its edit field,
 * list, checkbox, progress bar and text views directly. inflate builds the layout and passes its
 * root to bind, and bind can also take a tree the caller already holds. bind looks up all fourteen
 * IDs in a fixed order and constructs the object only if each one is present; otherwise it throws
 * with the name of the first missing ID. The root must be a RelativeLayout, and getRoot returns
 * it.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;

public final class ProjectDialog2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final CustomLanguageCheckBox cbSelectAll;

  /**
   * A plain ListView here, while ProjectDialogBinding types the same ID as a RecyclerView, so list
   * code written against one binding does not compile against the other.
   */
  @NonNull
  public final ListView contactList;

  @NonNull
  public final LanguageEditText editSearch;

  /**
   * A RelativeLayout found by ID below the root, never the root itself, even though both have the
   * same type.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AppCompatImageView searchicon;

  /**
   * Typed as CustomTextView here but as LanguageTextView in ProjectDetailBinding; the view in this
   * layout must match this type, or bind throws.
   */
  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView tvScheduleText;

  @NonNull
  public final CustomTextView txtDataNotFound;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Called only from bind once all fourteen lookups have succeeded.
   */
  private ProjectDialog2Binding(@NonNull RelativeLayout rootView, @NonNull CustomTextView SaveBtn,
      @NonNull ProgressBar SearchProgerss, @NonNull CustomTextView cancel,
      @NonNull AppCompatImageView cancelBtn, @NonNull CustomLanguageCheckBox cbSelectAll,
      @NonNull ListView contactList, @NonNull LanguageEditText editSearch,
      @NonNull RelativeLayout relativeLayout, @NonNull AppCompatImageView searchicon,
      @NonNull CustomTextView textTitle, @NonNull RelativeLayout topLayout,
      @NonNull CustomTextView tvScheduleText, @NonNull CustomTextView txtDataNotFound,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.SearchProgerss = SearchProgerss;
    this.cancel = cancel;
    this.cancelBtn = cancelBtn;
    this.cbSelectAll = cbSelectAll;
    this.contactList = contactList;
    this.editSearch = editSearch;
    this.relativeLayout = relativeLayout;
    this.searchicon = searchicon;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvScheduleText = tvScheduleText;
    this.txtDataNotFound = txtDataNotFound;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params; attaching is done below, so the returned
    // view is always the layout's own root.
    View root = inflater.inflate(R.layout.project_dialog2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectDialog2Binding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource ID.
    int id;
    // Lookups stop at the first missing view. If cb_select_all and viewProgress were both absent,
    // id would still hold cb_select_all's ID at the throw, and the message would name only that
    // one.
    missingId: {
      id = R.id.SaveBtn;
      CustomTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.SearchProgerss;
      // The found view is cast to ProgressBar when assigned, so a different view type under this
      // ID throws a ClassCastException rather than returning null.
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cb_select_all;
      CustomLanguageCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.contactList;
      ListView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.editSearch;
      LanguageEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.searchicon;
      AppCompatImageView searchicon = ViewBindings.findChildViewById(rootView, id);
      if (searchicon == null) {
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

      id = R.id.tv_schedule_text;
      CustomTextView tvScheduleText = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleText == null) {
        break missingId;
      }

      id = R.id.txtDataNotFound;
      CustomTextView txtDataNotFound = ViewBindings.findChildViewById(rootView, id);
      if (txtDataNotFound == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; any other root type throws a ClassCastException after
      // all lookups pass.
      return new ProjectDialog2Binding((RelativeLayout) rootView, SaveBtn, SearchProgerss, cancel,
          cancelBtn, cbSelectAll, contactList, editSearch, relativeLayout, searchicon, textTitle,
          topLayout, tvScheduleText, txtDataNotFound, viewProgress);
    }
    // Reached only by a break, with id naming the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so a layout that drifts from this class fails at bind time rather
    // than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
