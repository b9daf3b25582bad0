/*
 * Gives typed access to the views of the daily log custom fields layout: a CustomFieldLayout, a
 * no-data LinearLayout, a save button row and two text views. inflate inflates
 * R.layout.fragment_custom_fields_daily_log and hands the result to bind. bind looks up six
 * descendant views in order and throws, naming the first one missing. The top LinearLayout is
 * exposed twice, as the root and as llCustomFields.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class FragmentCustomFieldsDailyLogBinding implements ViewBinding {
  /**
   * This is the same object as llCustomFields, because bind fills both from the view it is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomFieldLayout customFieldsView;

  @NonNull
  public final LinearLayout llCustomFields;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final LinearLayoutCompat llSaveBtn;

  @NonNull
  public final LanguageTextView saveBtn;

  @NonNull
  public final CustomTextView tvCreatedByCustom;

  @NonNull
  public final CustomTextView tvNoCutomField;

  private FragmentCustomFieldsDailyLogBinding(@NonNull LinearLayout rootView,
      @NonNull CustomFieldLayout customFieldsView, @NonNull LinearLayout llCustomFields,
      @NonNull LinearLayout llNoData, @NonNull LinearLayoutCompat llSaveBtn,
      @NonNull LanguageTextView saveBtn, @NonNull CustomTextView tvCreatedByCustom,
      @NonNull CustomTextView tvNoCutomField) {
    this.rootView = rootView;
    this.customFieldsView = customFieldsView;
    this.llCustomFields = llCustomFields;
    this.llNoData = llNoData;
    this.llSaveBtn = llSaveBtn;
    this.saveBtn = saveBtn;
    this.tvCreatedByCustom = tvCreatedByCustom;
    this.tvNoCutomField = tvNoCutomField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomFieldsDailyLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomFieldsDailyLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom_fields_daily_log, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomFieldsDailyLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.customFieldsView;
      CustomFieldLayout customFieldsView = ViewBindings.findChildViewById(rootView, id);
      if (customFieldsView == null) {
        break missingId;
      }

      // llCustomFields is the root view itself, so it is taken by cast with no lookup and no null
      // check, and id is left unchanged here.
      LinearLayout llCustomFields = (LinearLayout) rootView;

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.llSaveBtn;
      LinearLayoutCompat llSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (llSaveBtn == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      LanguageTextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.tv_created_by_custom;
      CustomTextView tvCreatedByCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedByCustom == null) {
        break missingId;
      }

      id = R.id.tv_no_cutom_field;
      CustomTextView tvNoCutomField = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCutomField == null) {
        break missingId;
      }

      // The root is passed twice, first as rootView and third as llCustomFields, matching the
      // constructor's LinearLayout parameters.
      return new FragmentCustomFieldsDailyLogBinding((LinearLayout) rootView, customFieldsView,
          llCustomFields, llNoData, llSaveBtn, saveBtn, tvCreatedByCustom, tvNoCutomField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if R.id.llSaveBtn is absent, customFieldsView and llNoData are found and the break
    // leaves id at R.id.llSaveBtn, so the message names that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
