/*
 * Binds the item_incident_section_layout layout: a LinearLayout root that is also
 * llIncidentSection, holding a CustomLanguageCheckBox, a ListView and a LinearLayout named
 * layouthederAccident. The inflate overloads inflate the layout and call bind, which can also wrap
 * a view that is already inflated. bind looks up the three children in order, then takes
 * llIncidentSection from the root, and calls the private constructor only when every lookup
 * succeeded. A missing child makes bind throw a NullPointerException carrying that ID's resource
 * name.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;

public final class ItemIncidentSectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomLanguageCheckBox checkBoxJobsiteInspections;

  @NonNull
  public final ListView incidentsandAccidentsList;

  @NonNull
  public final LinearLayout layouthederAccident;

  @NonNull
  public final LinearLayout llIncidentSection;

  private ItemIncidentSectionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageCheckBox checkBoxJobsiteInspections,
      @NonNull ListView incidentsandAccidentsList, @NonNull LinearLayout layouthederAccident,
      @NonNull LinearLayout llIncidentSection) {
    this.rootView = rootView;
    this.checkBoxJobsiteInspections = checkBoxJobsiteInspections;
    this.incidentsandAccidentsList = incidentsandAccidentsList;
    this.layouthederAccident = layouthederAccident;
    this.llIncidentSection = llIncidentSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncidentSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the section comes back detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncidentSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only; addView below attaches when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_incident_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncidentSectionLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the first missing ID.
    int id;
    missingId: {
      // The check box is checked first, so with both it and the list absent, the error names
      // R.id.checkBoxJobsiteInspections.
      id = R.id.checkBoxJobsiteInspections;
      CustomLanguageCheckBox checkBoxJobsiteInspections = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxJobsiteInspections == null) {
        break missingId;
      }

      id = R.id.incidentsandAccidentsList;
      ListView incidentsandAccidentsList = ViewBindings.findChildViewById(rootView, id);
      if (incidentsandAccidentsList == null) {
        break missingId;
      }

      id = R.id.layouthederAccident;
      LinearLayout layouthederAccident = ViewBindings.findChildViewById(rootView, id);
      if (layouthederAccident == null) {
        break missingId;
      }

      // Taken from the root after all lookups, so it never affects which ID is reported; the cast
      // fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout llIncidentSection = (LinearLayout) rootView;

      // The root is passed twice, as rootView and as llIncidentSection, so getRoot() and
      // llIncidentSection return the same view.
      return new ItemIncidentSectionLayoutBinding((LinearLayout) rootView,
          checkBoxJobsiteInspections, incidentsandAccidentsList, layouthederAccident,
          llIncidentSection);
    }
    // id holds the failed lookup's ID; a missing ListView gives the resource name of
    // R.id.incidentsandAccidentsList in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
