/*
 * Turns the crew_stop_dialog layout into a typed holder whose RelativeLayout root contains 28
 * required child views: text buttons, check boxes, edit fields, search controls, a RecyclerView
 * and several container layouts. Callers use either inflate overload or call bind on an existing
 * tree. bind resolves each child by id in a fixed order and returns a binding only when all 28
 * were found; otherwise it throws, naming the first absent id. The binding keeps only final
 * references, so widget state lives in the views themselves and is shared with anything else
 * holding the same tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;

public final class CrewStopDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, narrowing the View type that ViewBinding asks for.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final ProgressBar SearchProgerss;

  /**
   * calender1 and calender2 share a type, so only the id each was found by tells them apart.
   */
  @NonNull
  public final AppCompatImageView calender1;

  @NonNull
  public final AppCompatImageView calender2;

  /**
   * cancel and cancelBtn are separate views found under different ids.
   */
  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final CustomTextView cancelBtn;

  @NonNull
  public final AppCompatImageView cancelSearchBtn;

  /**
   * Fields use camel case while several ids use snake case, so cbNoAll is filled from
   * R.id.cb_no_all; renaming a field does not change the id bind searches for.
   */
  @NonNull
  public final CustomLanguageCheckBox cbNoAll;

  @NonNull
  public final CustomLanguageCheckBox cbYesAll;

  @NonNull
  public final CustomTextView clockInBtn;

  /**
   * bind only finds this RecyclerView; it sets no adapter or layout manager, so the code using the
   * binding must supply both.
   */
  @NonNull
  public final RecyclerView contactList;

  @NonNull
  public final TextInputLayoutCustom dateInpuLayout;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final LinearLayout editArea;

  @NonNull
  public final CustomEditText editClockInTime;

  @NonNull
  public final CustomEditText editDate;

  /**
   * LanguageEditText is a different class from the CustomEditText used by editClockInTime and
   * editDate.
   */
  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final CustomLanguageCheckBox employeeSelection;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llAllYesNo;

  @NonNull
  public final LinearLayout llTitleHeader;

  /**
   * A nested RelativeLayout, distinct from rootView: the lookup that fills it searches only below
   * the root, so the root itself never matches.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final TextInputLayoutCustom textHint;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final CustomTextView titleHeader;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Parameter order must match the call at the end of bind; many parameters share a type, so
   * swapped arguments would still compile and bind the wrong views.
   */
  private CrewStopDialogBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView SaveBtn,
      @NonNull ProgressBar SearchProgerss, @NonNull AppCompatImageView calender1,
      @NonNull AppCompatImageView calender2, @NonNull CustomTextView cancel,
      @NonNull CustomTextView cancelBtn, @NonNull AppCompatImageView cancelSearchBtn,
      @NonNull CustomLanguageCheckBox cbNoAll, @NonNull CustomLanguageCheckBox cbYesAll,
      @NonNull CustomTextView clockInBtn, @NonNull RecyclerView contactList,
      @NonNull TextInputLayoutCustom dateInpuLayout, @NonNull LinearLayout descriptionLayout,
      @NonNull LinearLayout editArea, @NonNull CustomEditText editClockInTime,
      @NonNull CustomEditText editDate, @NonNull LanguageEditText editSearch,
      @NonNull CustomLanguageCheckBox employeeSelection, @NonNull LinearLayout llAll,
      @NonNull LinearLayout llAllYesNo, @NonNull LinearLayout llTitleHeader,
      @NonNull RelativeLayout relativeLayout, @NonNull AppCompatImageView searchicon,
      @NonNull TextInputLayoutCustom textHint, @NonNull CustomTextView textTitle,
      @NonNull CustomTextView titleHeader, @NonNull RelativeLayout topLayout,
      @NonNull LinearLayout viewProgress) {
    // References are stored as given, with no checks here; the non-null guarantee comes from bind.
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.SearchProgerss = SearchProgerss;
    this.calender1 = calender1;
    this.calender2 = calender2;
    this.cancel = cancel;
    this.cancelBtn = cancelBtn;
    this.cancelSearchBtn = cancelSearchBtn;
    this.cbNoAll = cbNoAll;
    this.cbYesAll = cbYesAll;
    this.clockInBtn = clockInBtn;
    this.contactList = contactList;
    this.dateInpuLayout = dateInpuLayout;
    this.descriptionLayout = descriptionLayout;
    this.editArea = editArea;
    this.editClockInTime = editClockInTime;
    this.editDate = editDate;
    this.editSearch = editSearch;
    this.employeeSelection = employeeSelection;
    this.llAll = llAll;
    this.llAllYesNo = llAllYesNo;
    this.llTitleHeader = llTitleHeader;
    this.relativeLayout = relativeLayout;
    this.searchicon = searchicon;
    this.textHint = textHint;
    this.textTitle = textTitle;
    this.titleHeader = titleHeader;
    this.topLayout = topLayout;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Gives callers the root to attach where needed; every child field sits somewhere beneath it.
    return rootView;
  }

  @NonNull
  public static CrewStopDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrewStopDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent as a LayoutParams source only; the manual add below keeps root,
    // not parent, as the view handed to bind.
    View root = inflater.inflate(R.layout.crew_stop_dialog, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrewStopDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    missingId: {
      // Lookups follow name order, uppercase names first, and stop at the first miss: with both
      // editDate and topLayout absent, only editDate is reported and nothing after it is searched.
      id = R.id.SaveBtn;
      CustomTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.SearchProgerss;
      // The lookup is generic and casts to the declared type, so a view with this id but another
      // class throws ClassCastException instead of the missing-view message.
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.calender1;
      AppCompatImageView calender1 = ViewBindings.findChildViewById(rootView, id);
      if (calender1 == null) {
        break missingId;
      }

      id = R.id.calender2;
      AppCompatImageView calender2 = ViewBindings.findChildViewById(rootView, id);
      if (calender2 == null) {
        break missingId;
      }

      id = R.id.cancel;
      CustomTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      CustomTextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cancelSearchBtn;
      AppCompatImageView cancelSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelSearchBtn == null) {
        break missingId;
      }

      id = R.id.cb_no_all;
      CustomLanguageCheckBox cbNoAll = ViewBindings.findChildViewById(rootView, id);
      if (cbNoAll == null) {
        break missingId;
      }

      id = R.id.cb_yes_all;
      CustomLanguageCheckBox cbYesAll = ViewBindings.findChildViewById(rootView, id);
      if (cbYesAll == null) {
        break missingId;
      }

      id = R.id.clockInBtn;
      CustomTextView clockInBtn = ViewBindings.findChildViewById(rootView, id);
      if (clockInBtn == null) {
        break missingId;
      }

      id = R.id.contactList;
      RecyclerView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.dateInpuLayout;
      TextInputLayoutCustom dateInpuLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateInpuLayout == null) {
        break missingId;
      }

      // R.id.descriptionLayout is also used by the crew_action binding; ids are shared across
      // layouts, and this search only covers the given root's descendants.
      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.editArea;
      LinearLayout editArea = ViewBindings.findChildViewById(rootView, id);
      if (editArea == null) {
        break missingId;
      }

      id = R.id.editClockInTime;
      CustomEditText editClockInTime = ViewBindings.findChildViewById(rootView, id);
      if (editClockInTime == null) {
        break missingId;
      }

      id = R.id.editDate;
      CustomEditText editDate = ViewBindings.findChildViewById(rootView, id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.editSearch;
      LanguageEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.employeeSelection;
      CustomLanguageCheckBox employeeSelection = ViewBindings.findChildViewById(rootView, id);
      if (employeeSelection == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ll_all_yes_no;
      LinearLayout llAllYesNo = ViewBindings.findChildViewById(rootView, id);
      if (llAllYesNo == null) {
        break missingId;
      }

      id = R.id.ll_title_header;
      LinearLayout llTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (llTitleHeader == null) {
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

      id = R.id.textHint;
      TextInputLayoutCustom textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.textTitle;
      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.titleHeader;
      CustomTextView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Last of the 28 checks; passing it means every local handed to the constructor is non-null.
      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; a different root type throws ClassCastException
      // only after all 28 lookups have passed.
      return new CrewStopDialogBinding((RelativeLayout) rootView, SaveBtn, SearchProgerss,
          calender1, calender2, cancel, cancelBtn, cancelSearchBtn, cbNoAll, cbYesAll, clockInBtn,
          contactList, dateInpuLayout, descriptionLayout, editArea, editClockInTime, editDate,
          editSearch, employeeSelection, llAll, llAllYesNo, llTitleHeader, relativeLayout,
          searchicon, textHint, textTitle, titleHeader, topLayout, viewProgress);
    }
    // Reached only through a break; getResourceName turns the saved int id into package:id/name
    // text, and itself throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
