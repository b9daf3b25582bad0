/*
 * Wraps the view tree of the fragment_default_settings layout in an object whose public fields
 * give direct, typed access to thirty named child views. Both inflate overloads build the tree
 * from the layout resource and hand its root to bind. bind looks up every required child by id, in
 * a fixed order, and passes them all to the private constructor. If any lookup fails, no binding
 * is created and an exception names the first id that was not found. Once built, the object only
 * holds final references, so callers can read the fields without null checks.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.CustomToggleSwitch;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;

/**
 * Instances exist only through bind, because the constructor is private, so every instance has all
 * of its view fields set.
 */
public final class FragmentDefaultSettingsBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts the view it is given to
   * LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds the child view found under the matching R.id value in bind; the
   * field's type is the type that view is expected to have in the layout.
   */
  @NonNull
  public final CardView cvSuggestCurrency;

  @NonNull
  public final CardView cvSuggestLanguage;

  @NonNull
  public final CustomTextView etEndTime;

  @NonNull
  public final CustomTextView etStartTime;

  @NonNull
  public final FrameLayout flEndTime;

  @NonNull
  public final FrameLayout flStartTime;

  @NonNull
  public final AppCompatImageView ivEndArrow;

  @NonNull
  public final AppCompatImageView ivRightStartArrow;

  @NonNull
  public final AppCompatImageView ivWorkTooltip;

  @NonNull
  public final LinearEditTextView letCurrencySymbol;

  @NonNull
  public final LinearEditTextView letDateFormat;

  @NonNull
  public final LinearEditTextView letLableCity;

  @NonNull
  public final LinearEditTextView letLableZip;

  @NonNull
  public final LinearEditTextView letLaborCalculationOn;

  @NonNull
  public final LinearEditTextView letLanguage;

  @NonNull
  public final LinearEditTextView letMeasurement;

  @NonNull
  public final LinearEditTextView letNormalWeeklyWork;

  @NonNull
  public final LinearEditTextView letStartOfWorkWeek;

  @NonNull
  public final LinearEditTextView letTimeZone;

  @NonNull
  public final LinearLayout llEndTime;

  @NonNull
  public final LinearLayout llLabels;

  @NonNull
  public final LinearLayout llStartTime;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final CustomToggleSwitch tsNumberFormat;

  @NonNull
  public final CustomToggleSwitch tsTaxFormat;

  @NonNull
  public final CustomToggleSwitch tsToggle;

  @NonNull
  public final CustomTextView tvLabel;

  @NonNull
  public final LinearLayoutCompat view1;

  @NonNull
  public final View view2;

  /**
   * Takes views already found and checked by bind and only stores them; it does no lookup or
   * validation of its own.
   */
  private FragmentDefaultSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvSuggestCurrency, @NonNull CardView cvSuggestLanguage,
      @NonNull CustomTextView etEndTime, @NonNull CustomTextView etStartTime,
      @NonNull FrameLayout flEndTime, @NonNull FrameLayout flStartTime,
      @NonNull AppCompatImageView ivEndArrow, @NonNull AppCompatImageView ivRightStartArrow,
      @NonNull AppCompatImageView ivWorkTooltip, @NonNull LinearEditTextView letCurrencySymbol,
      @NonNull LinearEditTextView letDateFormat, @NonNull LinearEditTextView letLableCity,
      @NonNull LinearEditTextView letLableZip, @NonNull LinearEditTextView letLaborCalculationOn,
      @NonNull LinearEditTextView letLanguage, @NonNull LinearEditTextView letMeasurement,
      @NonNull LinearEditTextView letNormalWeeklyWork,
      @NonNull LinearEditTextView letStartOfWorkWeek, @NonNull LinearEditTextView letTimeZone,
      @NonNull LinearLayout llEndTime, @NonNull LinearLayout llLabels,
      @NonNull LinearLayout llStartTime, @NonNull NestedScrollView nsScrollView,
      @NonNull CustomToggleSwitch tsNumberFormat, @NonNull CustomToggleSwitch tsTaxFormat,
      @NonNull CustomToggleSwitch tsToggle, @NonNull CustomTextView tvLabel,
      @NonNull LinearLayoutCompat view1, @NonNull View view2) {
    this.rootView = rootView;
    this.cvSuggestCurrency = cvSuggestCurrency;
    this.cvSuggestLanguage = cvSuggestLanguage;
    this.etEndTime = etEndTime;
    this.etStartTime = etStartTime;
    this.flEndTime = flEndTime;
    this.flStartTime = flStartTime;
    this.ivEndArrow = ivEndArrow;
    this.ivRightStartArrow = ivRightStartArrow;
    this.ivWorkTooltip = ivWorkTooltip;
    this.letCurrencySymbol = letCurrencySymbol;
    this.letDateFormat = letDateFormat;
    this.letLableCity = letLableCity;
    this.letLableZip = letLableZip;
    this.letLaborCalculationOn = letLaborCalculationOn;
    this.letLanguage = letLanguage;
    this.letMeasurement = letMeasurement;
    this.letNormalWeeklyWork = letNormalWeeklyWork;
    this.letStartOfWorkWeek = letStartOfWorkWeek;
    this.letTimeZone = letTimeZone;
    this.llEndTime = llEndTime;
    this.llLabels = llLabels;
    this.llStartTime = llStartTime;
    this.nsScrollView = nsScrollView;
    this.tsNumberFormat = tsNumberFormat;
    this.tsTaxFormat = tsTaxFormat;
    this.tsToggle = tsToggle;
    this.tvLabel = tvLabel;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast,
   * for example to pass it to a fragment or activity as its content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container; the caller must add it to a hierarchy or set it as content.
   */
  @NonNull
  public static FragmentDefaultSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. The result is the same
   * binding whether or not the root was attached.
   */
  @NonNull
  public static FragmentDefaultSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false lets the inflater build layout params suited to
    // parent while still returning the layout's own root rather than the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.fragment_default_settings, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child id below rootView and throws if any one of them is absent, so a
   * returned binding never holds a null field.
   */
  @NonNull
  public static FragmentDefaultSettingsBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    // Each lookup first stores its id in the outer variable, so a break leaves id pointing at the
    // view that was not found; code after the block runs only on that failure path.
    missingId: {
      // Trace: if cvSuggestCurrency is found but cvSuggestLanguage is not, id is set to
      // R.id.cvSuggestLanguage, the lookup returns null, the block is left, and the exception
      // names that id; later views are never looked up.
      id = R.id.cvSuggestCurrency;
      CardView cvSuggestCurrency = ViewBindings.findChildViewById(rootView, id);
      if (cvSuggestCurrency == null) {
        break missingId;
      }

      id = R.id.cvSuggestLanguage;
      CardView cvSuggestLanguage = ViewBindings.findChildViewById(rootView, id);
      if (cvSuggestLanguage == null) {
        break missingId;
      }

      id = R.id.et_end_time;
      CustomTextView etEndTime = ViewBindings.findChildViewById(rootView, id);
      if (etEndTime == null) {
        break missingId;
      }

      id = R.id.et_start_time;
      CustomTextView etStartTime = ViewBindings.findChildViewById(rootView, id);
      if (etStartTime == null) {
        break missingId;
      }

      id = R.id.fl_end_time;
      FrameLayout flEndTime = ViewBindings.findChildViewById(rootView, id);
      if (flEndTime == null) {
        break missingId;
      }

      id = R.id.fl_start_time;
      FrameLayout flStartTime = ViewBindings.findChildViewById(rootView, id);
      if (flStartTime == null) {
        break missingId;
      }

      id = R.id.iv_end_arrow;
      AppCompatImageView ivEndArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEndArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_start_arrow;
      AppCompatImageView ivRightStartArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightStartArrow == null) {
        break missingId;
      }

      id = R.id.iv_work_tooltip;
      AppCompatImageView ivWorkTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivWorkTooltip == null) {
        break missingId;
      }

      id = R.id.let_currency_symbol;
      LinearEditTextView letCurrencySymbol = ViewBindings.findChildViewById(rootView, id);
      if (letCurrencySymbol == null) {
        break missingId;
      }

      id = R.id.let_date_format;
      LinearEditTextView letDateFormat = ViewBindings.findChildViewById(rootView, id);
      if (letDateFormat == null) {
        break missingId;
      }

      id = R.id.let_lable_city;
      LinearEditTextView letLableCity = ViewBindings.findChildViewById(rootView, id);
      if (letLableCity == null) {
        break missingId;
      }

      id = R.id.let_lable_zip;
      LinearEditTextView letLableZip = ViewBindings.findChildViewById(rootView, id);
      if (letLableZip == null) {
        break missingId;
      }

      id = R.id.let_labor_calculation_on;
      LinearEditTextView letLaborCalculationOn = ViewBindings.findChildViewById(rootView, id);
      if (letLaborCalculationOn == null) {
        break missingId;
      }

      id = R.id.let_language;
      LinearEditTextView letLanguage = ViewBindings.findChildViewById(rootView, id);
      if (letLanguage == null) {
        break missingId;
      }

      id = R.id.let_measurement;
      LinearEditTextView letMeasurement = ViewBindings.findChildViewById(rootView, id);
      if (letMeasurement == null) {
        break missingId;
      }

      id = R.id.let_normal_weekly_work;
      LinearEditTextView letNormalWeeklyWork = ViewBindings.findChildViewById(rootView, id);
      if (letNormalWeeklyWork == null) {
        break missingId;
      }

      id = R.id.let_start_of_work_week;
      LinearEditTextView letStartOfWorkWeek = ViewBindings.findChildViewById(rootView, id);
      if (letStartOfWorkWeek == null) {
        break missingId;
      }

      id = R.id.let_time_zone;
      LinearEditTextView letTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (letTimeZone == null) {
        break missingId;
      }

      id = R.id.ll_end_time;
      LinearLayout llEndTime = ViewBindings.findChildViewById(rootView, id);
      if (llEndTime == null) {
        break missingId;
      }

      id = R.id.ll_Labels;
      LinearLayout llLabels = ViewBindings.findChildViewById(rootView, id);
      if (llLabels == null) {
        break missingId;
      }

      id = R.id.ll_start_time;
      LinearLayout llStartTime = ViewBindings.findChildViewById(rootView, id);
      if (llStartTime == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.ts_number_format;
      CustomToggleSwitch tsNumberFormat = ViewBindings.findChildViewById(rootView, id);
      if (tsNumberFormat == null) {
        break missingId;
      }

      id = R.id.ts_tax_format;
      CustomToggleSwitch tsTaxFormat = ViewBindings.findChildViewById(rootView, id);
      if (tsTaxFormat == null) {
        break missingId;
      }

      id = R.id.ts_toggle;
      CustomToggleSwitch tsToggle = ViewBindings.findChildViewById(rootView, id);
      if (tsToggle == null) {
        break missingId;
      }

      id = R.id.tv_label;
      CustomTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.view1;
      LinearLayoutCompat view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new FragmentDefaultSettingsBinding((LinearLayout) rootView, cvSuggestCurrency,
          cvSuggestLanguage, etEndTime, etStartTime, flEndTime, flStartTime, ivEndArrow,
          ivRightStartArrow, ivWorkTooltip, letCurrencySymbol, letDateFormat, letLableCity,
          letLableZip, letLaborCalculationOn, letLanguage, letMeasurement, letNormalWeeklyWork,
          letStartOfWorkWeek, letTimeZone, llEndTime, llLabels, llStartTime, nsScrollView,
          tsNumberFormat, tsTaxFormat, tsToggle, tvLabel, view1, view2);
    }
    // Turns the numeric id into its full resource name for the message, so the error names the
    // view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
