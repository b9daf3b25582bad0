/*
 * Gives typed access to the primary industry multi-select dialog, which has a list and two text
 * views used as actions. inflate creates the layout and passes its root to bind. bind finds each
 * view in order and throws with the resource name of the first one that is absent, so a returned
 * binding always holds all three.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Binding for R.layout.activity_primary_industry_multi_select_dialog: the list of primary industries
 * with Cancel and Save. Every view is required.
 */
public final class ActivityPrimaryIndustryMultiSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final RecyclerView rvListPrimaryIndustry;

  /**
   * The field keeps the capital letter of the resource ID R.id.SaveBtn exactly, as the lookup in
   * bind shows.
   */
  @NonNull
  public final LanguageTextView SaveBtn;

  private ActivityPrimaryIndustryMultiSelectDialogBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView cancel, @NonNull RecyclerView rvListPrimaryIndustry, @NonNull LanguageTextView SaveBtn) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.rvListPrimaryIndustry = rvListPrimaryIndustry;
    this.SaveBtn = SaveBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrimaryIndustryMultiSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrimaryIndustryMultiSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent, which is what bind
    // requires. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_primary_industry_multi_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrimaryIndustryMultiSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID the error names. If both cancel and SaveBtn are missing,
    // the break happens at cancel and the message names that ID, not SaveBtn.
    missingId: {
      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.rv_list_primary_industry;
      // The list is only found here; this class sets no adapter or layout manager on it.
      RecyclerView rvListPrimaryIndustry = ViewBindings.findChildViewById(rootView, id);
      if (rvListPrimaryIndustry == null) {
        break missingId;
      }

      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPrimaryIndustryMultiSelectDialogBinding((LinearLayout) rootView, cancel, rvListPrimaryIndustry, SaveBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
