/*
 * Shows and collects the terms part of an estimate. It offers a radio choice of default, custom or
 * both terms, HTML viewers for default terms, custom terms, inclusions and exclusions, and
 * multi-line editors that hold the same texts but are kept hidden. The estimate is taken from the
 * arguments, then from the application's model when that is an EstimateData. onViewCreated binds
 * the views, fills the created-by line, installs listeners and then loads the texts, either from
 * the estimate or from the application's default term message. The host reads the values back
 * through getTermsDataMap and isSaveChanges, and radio taps set the activity's saveChanges flag.
 */
package com.torvenor.ui.activity.estimate.tab_fagments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.ui.views.CustomHTMLViewer;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;
import com.torvenor.ui.activity.estimate.EditEstimateActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.model.EstimateData;
import com.torvenor.data.local.SharedPreferenceHelper;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.HashMap;

public class TermsEstimateFragment extends BaseTabFragment {

  @BindView(R.id.ch_default_terms)
  public CustomHTMLViewer ch_default_terms;

  @BindView(R.id.rbDefault)
  CustomLanguageRadioButton rbDefault;

  @BindView(R.id.rbCustom)
  CustomLanguageRadioButton rbCustom;

  @BindView(R.id.rbBoth)
  CustomLanguageRadioButton rbBoth;

  @BindView(R.id.mle_custom_terms)
  MultiLineEditTextView mle_custom_terms;

  @BindView(R.id.mle_default_terms)
  MultiLineEditTextView mle_default_terms;

  @BindView(R.id.mle_inclusions_terms)
  MultiLineEditTextView mle_inclusions_terms;

  @BindView(R.id.mle_exclusions_terms)
  MultiLineEditTextView mle_exclusions_terms;

  @BindView(R.id.ch_custom_terms)
  CustomHTMLViewer ch_custom_terms;

  @BindView(R.id.ch_inclusions_terms)
  CustomHTMLViewer ch_inclusions_terms;

  @BindView(R.id.ch_exclusions_terms)
  CustomHTMLViewer ch_exclusions_terms;

  @BindView(R.id.scrollView)
  NestedScrollView scrollView;

  @BindView(R.id.tv_lock_msg)
  CustomTextView tv_lock_msg;

  @BindView(R.id.tv_created_by)
  CustomTextView tv_created_by;

  /**
   * Created in onViewCreated before initViews, because updateView uses it for the created-by text.
   */
  LanguageHelper languageHelper;

  @BindView(R.id.rgSortMethod)
  RadioGroup rgSortMethod;

  /**
   * Null marks a new estimate: setTerms then loads the default term message, and isSaveChanges
   * always reports false.
   */
  private EstimateData estimateData;
  /**
   * Set only when the host is an EditEstimateActivity; used for preferences and for the
   * saveChanges flag set by radio taps.
   */
  private EditEstimateActivity editEstimateActivity;

  /**
   * The "data" key is added only for a non-null estimate, which is what onCreate's containsKey
   * check relies on.
   */
  public static TermsEstimateFragment newInstance(EstimateData estimateData) {
    TermsEstimateFragment fragment = new TermsEstimateFragment();
    Bundle args = new Bundle();
    if (estimateData != null) {
      args.putSerializable("data", estimateData);
    }
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Only refreshes the created-by line, the lock message and the stored flag; the term texts and
   * radio choice are left unchanged. The views must already be bound.
   */
  public void setEstimateData(EstimateData estimateData) {
    this.estimateData = estimateData;
    updateView();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (context instanceof EditEstimateActivity) {
      this.editEstimateActivity = (EditEstimateActivity) context;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null && getArguments().containsKey("data")) {
      estimateData = (EstimateData) getArguments().getSerializable("data");
    }
    // Runs after the argument read, so the application's EstimateData takes precedence.
    if(application.getModelType() instanceof EstimateData) {
      estimateData = (EstimateData) application.getModelType();
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_terms_estimate, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    languageHelper = new LanguageHelper(requireContext(), getClass());
    initViews();
    // Listeners are installed before setTerms, so the setChecked calls there also trigger the
    // group listener.
    setListeners();
    setTerms();
  }

  private void initViews() {
    if (estimateData != null) {
      updateView();
    } else {
      new CustomDateFormat(application.getDateFormat()).format(Calendar.getInstance().getTime());
      new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
    }
    // Deferred until setup finishes, so focus leaves all four viewers and the scroll view returns
    // to the top.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        ch_default_terms.clearFocus();
        ch_custom_terms.clearFocus();
        ch_inclusions_terms.clearFocus();
        ch_exclusions_terms.clearFocus();
        scrollView.fullScroll(View.FOCUS_UP);
      }
    });
  }

  private void updateView() {
    // A null flag leaves the previously stored preference value as it is.
    if (estimateData.getShow_coversheet_in_pdf() != null) {
      new SharedPreferenceHelper(editEstimateActivity).putString(
          "show_coversheet_in_pdf", estimateData.getShow_coversheet_in_pdf());
    }
    tv_created_by.setText(languageHelper.getCreatedBy(estimateData.getDate_added(),
        estimateData.getTime_added(), estimateData.getEmployee()));
    tv_lock_msg.setVisibility(View.GONE);
  }

  private void setTerms() {
    if (estimateData != null) {
      // The terms choice is matched case-insensitively, so "Default" and "default" both select
      // rbDefault. A value matching none of the three leaves the radios and viewers as the layout
      // set them.
      if (estimateData.getEstimate_terms().equalsIgnoreCase("both")) {
        mle_custom_terms.setVisibility(View.GONE);
        mle_default_terms.setVisibility(View.GONE);
        rbBoth.setChecked(true);
        ch_default_terms.setVisibility(View.VISIBLE);
        ch_custom_terms.setVisibility(View.VISIBLE);
      } else if (estimateData.getEstimate_terms().equalsIgnoreCase("Default")) {
        mle_custom_terms.setVisibility(View.GONE);
        mle_default_terms.setVisibility(View.GONE);
        rbDefault.setChecked(true);
        ch_custom_terms.setVisibility(View.GONE);
        ch_default_terms.setVisibility(View.VISIBLE);
      } else if (estimateData.getEstimate_terms().equalsIgnoreCase("custom")) {
        mle_custom_terms.setVisibility(View.GONE);
        mle_default_terms.setVisibility(View.GONE);
        rbCustom.setChecked(true);
        ch_custom_terms.setVisibility(View.VISIBLE);
        ch_default_terms.setVisibility(View.GONE);
      }
      // All texts are loaded whatever the choice, so switching radios later shows text that is
      // already filled.
      mle_default_terms.setText(estimateData.getEstimate_default_terms());
      mle_custom_terms.setText(estimateData.getEstimate_custom_terms());

      mle_inclusions_terms.setText(estimateData.getInclusion());
      mle_exclusions_terms.setText(estimateData.getExclusion());
      ch_default_terms.setHTML(estimateData.getEstimate_default_terms());
      ch_custom_terms.setHTML(estimateData.getEstimate_custom_terms());
      ch_inclusions_terms.setHTML(estimateData.getInclusion());
      ch_exclusions_terms.setHTML(estimateData.getExclusion());
    } else {

      // For a new estimate only the default texts are filled; inclusions, exclusions and the radio
      // state stay as the layout defines them.
      mle_default_terms.setText(application.getEstimate_term_message());
      // Escaped line breaks in the stored message become HTML breaks
      ch_default_terms.setHTML(
          application.getEstimate_term_message().replace("\\n", "<br>"));
    }
  }

  /**
   * Applies the terms choice and texts of another estimate, such as a template whose terms are
   * imported. Checking a button lets the group listener show the matching viewers.
   */
  public void setTerms(EstimateData estimateData) {
    if (estimateData.getEstimate_terms().equalsIgnoreCase("both")) {
      rbBoth.setChecked(true);
    } else if (estimateData.getEstimate_terms().equalsIgnoreCase("Default")) {
      rbDefault.setChecked(true);
    } else if (estimateData.getEstimate_terms().equalsIgnoreCase("custom")) {
      rbCustom.setChecked(true);
    }
    // Inclusions and exclusions are not touched here; setInclusion and setExclusion load them.
    mle_default_terms.setText(estimateData.getEstimate_default_terms());
    mle_custom_terms.setText(estimateData.getEstimate_custom_terms());
    ch_default_terms.setHTML(estimateData.getEstimate_default_terms());
    ch_custom_terms.setHTML(estimateData.getEstimate_custom_terms());
  }

  /**
   * Editor and viewer are updated together, and getTermsDataMap reads the viewer's HTML.
   */
  public void setInclusion(String inclusion) {
    mle_inclusions_terms.setText(inclusion);
    ch_inclusions_terms.setHTML(inclusion);
  }

  public void setExclusion(String exclusion) {
    mle_exclusions_terms.setText(exclusion);
    ch_exclusions_terms.setHTML(exclusion);
  }

  /**
   * Moves the radio drawables straight to their current state, skipping the transition animation.
   * The null checks let it run before the views are bound.
   */
  public void updateState() {
    if (rbBoth != null) {
      rbBoth.jumpDrawablesToCurrentState();
    }
    if (rbDefault != null) {
      rbDefault.jumpDrawablesToCurrentState();
    }
    if (rbCustom != null) {
      rbCustom.jumpDrawablesToCurrentState();
    }
  }

  private void setListeners() {
    // Visibility depends only on which button is checked, not on checkedId. The final branch
    // covers rbBoth and also the case where no button is checked, showing both viewers.
    rgSortMethod.setOnCheckedChangeListener((group, checkedId) -> {
      if (rbDefault.isChecked()) {
        mle_default_terms.setVisibility(View.GONE);
        mle_custom_terms.setVisibility(View.GONE);
        ch_default_terms.setVisibility(View.VISIBLE);
        ch_custom_terms.setVisibility(View.GONE);
      } else if (rbCustom.isChecked()) {
        mle_default_terms.setVisibility(View.GONE);
        mle_custom_terms.setVisibility(View.GONE);
        ch_default_terms.setVisibility(View.GONE);
        ch_custom_terms.setVisibility(View.VISIBLE);
      } else {
        mle_default_terms.setVisibility(View.GONE);
        mle_custom_terms.setVisibility(View.GONE);
        ch_default_terms.setVisibility(View.VISIBLE);
        ch_custom_terms.setVisibility(View.VISIBLE);
      }
    });

    // A click listener fires only on user taps, so setChecked calls made while loading terms do
    // not mark the estimate as changed.
    View.OnClickListener valueChanged = view -> editEstimateActivity.saveChanges = true;
    rbDefault.setOnClickListener(valueChanged);
    rbCustom.setOnClickListener(valueChanged);
    rbBoth.setOnClickListener(valueChanged);
  }

  /**
   * Texts come from the HTML viewers, not the editors, and has_default_terms is "1" for both and
   * for default. For example, rbCustom gives estimate_terms "custom" and has_default_terms "0";
   * with no button checked the result is "" and "0".
   */
  public HashMap<String, Object> getTermsDataMap() {
    HashMap<String, Object> estimateMap = new HashMap<>();
    String estimateTerms = "";
    if (rbDefault.isChecked()) {
      estimateTerms = "default";
    } else if (rbCustom.isChecked()) {
      estimateTerms = "custom";
    } else if (rbBoth.isChecked()) {
      estimateTerms = "both";
    }

    estimateMap.put("estimate_default_terms", ch_default_terms.getHtml());
    estimateMap.put("estimate_custom_terms", ch_custom_terms.getHtml());
    estimateMap.put("inclusion", ch_inclusions_terms.getHtml());
    estimateMap.put("exclusion", ch_exclusions_terms.getHtml());

    estimateMap.put("has_default_terms", rbBoth.isChecked() || rbDefault.isChecked() ? "1" : "0");
    estimateMap.put("estimate_terms", estimateTerms);

    return estimateMap;
  }

  /**
   * Copies the estimate through a Gson round trip, sets only the terms choice from the radios, and
   * compares the two JSON strings case-insensitively. For example, a stored "Default" with
   * rbDefault checked becomes "default", which still compares equal, so the method falls through
   * to asking the four viewers whether their text changed.
   */
  public boolean isSaveChanges() {
    if (estimateData != null) {
      EstimateData newestimateData =
          new Gson().fromJson(new Gson().toJson(estimateData), EstimateData.class);
      String estimateTerms = "";
      if (rbDefault.isChecked()) {
        estimateTerms = "default";
      } else if (rbCustom.isChecked()) {
        estimateTerms = "custom";
      } else if (rbBoth.isChecked()) {
        estimateTerms = "both";
      }
      newestimateData.setEstimate_terms(estimateTerms);
      if (!new Gson().toJson(estimateData).equalsIgnoreCase(new Gson().toJson(newestimateData))) {
        return true;
      }
      return ch_default_terms.isSaveChanges() || ch_custom_terms.isSaveChanges()
          || ch_inclusions_terms.isSaveChanges() || ch_exclusions_terms.isSaveChanges();
    }
    return false;
  }
}
