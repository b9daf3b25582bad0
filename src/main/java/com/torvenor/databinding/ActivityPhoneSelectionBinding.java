/*
 * Keeps direct references to every view in the activity_phone_selection layout, so callers can
 * reach them without searching the view tree again. Callers get an instance from inflate, which
 * inflates the layout and passes its root to bind, or they call bind on a root they already
 * inflated. bind looks up each required child by ID in a fixed order and stops at the first one
 * that is missing, throwing an error that names that ID. When every child is found, bind passes
 * them all to the private constructor, which only stores them. The included toolbar is wrapped in
 * its own EditHeaderToolbarBinding, and getRoot returns the root LinearLayout.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomSpinner;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class ActivityPhoneSelectionBinding implements ViewBinding {
  /**
   * The layout root itself, which bind casts to LinearLayout and getRoot returns; it is never
   * looked up by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar SearchProgerss;

  @NonNull
  public final LanguageTextView btnImportContect;

  @NonNull
  public final AppCompatImageView cancelBtn;

  @NonNull
  public final CustomSpinner custSpinner;

  @NonNull
  public final LanguageEditText editSearch;

  @NonNull
  public final AppCompatImageView imageView5;

  /**
   * Unlike the other fields, this holds a nested binding built from the included view with ID
   * in_toolbar, not the view itself.
   */
  @NonNull
  public final EditHeaderToolbarBinding inToolbar;

  @NonNull
  public final FrameLayout layoutTime;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llTxt;

  @NonNull
  public final RecyclerView rvContactList;

  @NonNull
  public final AppCompatImageView searchicon;

  @NonNull
  public final AppCompatTextView tvLabel;

  @NonNull
  public final AppCompatTextView tvType;

  @NonNull
  public final LanguageTextView txtNoData;

  @NonNull
  public final LinearLayout viewProgress;

  /**
   * Private, so an instance comes only from bind, after every lookup has returned non-null; the
   * constructor does no checks of its own.
   */
  private ActivityPhoneSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar SearchProgerss, @NonNull LanguageTextView btnImportContect,
      @NonNull AppCompatImageView cancelBtn, @NonNull CustomSpinner custSpinner,
      @NonNull LanguageEditText editSearch, @NonNull AppCompatImageView imageView5,
      @NonNull EditHeaderToolbarBinding inToolbar, @NonNull FrameLayout layoutTime,
      @NonNull LinearLayout llContact, @NonNull LinearLayout llTxt, @NonNull RecyclerView rvContactList,
      @NonNull AppCompatImageView searchicon, @NonNull AppCompatTextView tvLabel,
      @NonNull AppCompatTextView tvType, @NonNull LanguageTextView txtNoData,
      @NonNull LinearLayout viewProgress) {
    this.rootView = rootView;
    this.SearchProgerss = SearchProgerss;
    this.btnImportContect = btnImportContect;
    this.cancelBtn = cancelBtn;
    this.custSpinner = custSpinner;
    this.editSearch = editSearch;
    this.imageView5 = imageView5;
    this.inToolbar = inToolbar;
    this.layoutTime = layoutTime;
    this.llContact = llContact;
    this.llTxt = llTxt;
    this.rvContactList = rvContactList;
    this.searchicon = searchicon;
    this.tvLabel = tvLabel;
    this.tvType = tvType;
    this.txtNoData = txtNoData;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so it can still supply layout params, while attaching is
    // left to attachToParent; a true attachToParent therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_phone_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneSelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the throw below. The
    // checks run in this order, so if both tvLabel and tvType are missing, only tvLabel is
    // reported.
    missingId: {
      id = R.id.SearchProgerss;
      ProgressBar SearchProgerss = ViewBindings.findChildViewById(rootView, id);
      if (SearchProgerss == null) {
        break missingId;
      }

      id = R.id.btnImportContect;
      LanguageTextView btnImportContect = ViewBindings.findChildViewById(rootView, id);
      if (btnImportContect == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      AppCompatImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.custSpinner;
      CustomSpinner custSpinner = ViewBindings.findChildViewById(rootView, id);
      if (custSpinner == null) {
        break missingId;
      }

      id = R.id.editSearch;
      LanguageEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // The include is fetched as a plain View and handed to EditHeaderToolbarBinding.bind at
      // once, before layoutTime and the later lookups run.
      id = R.id.in_toolbar;
      View inToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inToolbar == null) {
        break missingId;
      }
      EditHeaderToolbarBinding binding_inToolbar = EditHeaderToolbarBinding.bind(inToolbar);

      id = R.id.layoutTime;
      FrameLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.llContact;
      LinearLayout llContact = ViewBindings.findChildViewById(rootView, id);
      if (llContact == null) {
        break missingId;
      }

      id = R.id.llTxt;
      LinearLayout llTxt = ViewBindings.findChildViewById(rootView, id);
      if (llTxt == null) {
        break missingId;
      }

      id = R.id.rvContactList;
      RecyclerView rvContactList = ViewBindings.findChildViewById(rootView, id);
      if (rvContactList == null) {
        break missingId;
      }

      id = R.id.searchicon;
      AppCompatImageView searchicon = ViewBindings.findChildViewById(rootView, id);
      if (searchicon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.txtNoData;
      LanguageTextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      LinearLayout viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityPhoneSelectionBinding((LinearLayout) rootView, SearchProgerss,
          btnImportContect, cancelBtn, custSpinner, editSearch, imageView5, binding_inToolbar,
          layoutTime, llContact, llTxt, rvContactList, searchicon, tvLabel, tvType, txtNoData,
          viewProgress);
    }
    // getResourceName gives the full name, so a missing R.id.llTxt is reported as
    // "com.torvenor:id/llTxt".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is the first lookup that came back null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
