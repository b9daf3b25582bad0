/*
 * Turns the activity_vehicle_log_preview layout into one object that holds a typed reference to
 * each required view. A caller can inflate the layout through inflate, which always ends in bind,
 * or pass a tree it already inflated straight to bind. bind searches the tree for each ID in a
 * fixed order and wraps the roots of seven included sub-layouts in their own binding classes. It
 * then passes all results to the private constructor, which only stores them. The first absent ID
 * stops the search with a NullPointerException naming it, and nothing in the class changes after
 * construction.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Typed references to the views of the activity_vehicle_log_preview layout, filled in once by
 * bind. Every field is final and non-null, so an instance exists only when all 36 required views
 * were found with their declared types.
 */
public final class ActivityVehicleLogPreviewBinding implements ViewBinding {
  /**
   * The top of the inflated tree, reached only through getRoot. bind casts the given View to
   * LinearLayout only after every child lookup has succeeded, so a root of another class shows up
   * as a ClassCastException, while a missing child is reported first as a NullPointerException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns findViewById's generic result straight to each field's declared type. So if a
   * view has the right ID but a class that is not this type or a subclass of it, bind throws
   * ClassCastException at that assignment instead of the missing-view exception; this holds for
   * every view field below.
   */
  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * This field and the six inc fields after it hold binding objects, not views. bind finds the
   * root of each included layout by its inc_ ID, passes that root to the matching binding class's
   * bind, and stores the object that call returns.
   */
  @NonNull
  public final EditCommonNoteLayoutBinding incCommonNoteLayout;

  @NonNull
  public final CreatedByTextviewBinding incCreateByTextview;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog;

  @NonNull
  public final DescriptionSectionLayoutBinding incDescriptionSection;

  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  @NonNull
  public final TextviewNoAccessMessageBinding incNoAccessMessage;

  @NonNull
  public final TablayoutBinding incTablayout;

  /**
   * The layout IDs mix styles: this field comes from iv_eye_employee, while ivRedirectProject and
   * llEmployee below match their IDs exactly. Renaming an ID in the layout therefore means editing
   * the matching R.id reference in bind by hand.
   */
  @NonNull
  public final AppCompatImageView ivEyeEmployee;

  @NonNull
  public final AppCompatImageView ivRedirectProject;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llEmployee;

  @NonNull
  public final LinearLayout llMaintenance;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final CustomTextView tvDestination;

  @NonNull
  public final CustomTextView tvEmployee;

  @NonNull
  public final CustomTextView tvFuelAdded;

  @NonNull
  public final CustomTextView tvHoursUsed;

  /**
   * Typed as LanguageTextView, unlike most neighbouring text fields, which are CustomTextView.
   * Changing the element class in the layout means changing this declared type, the constructor
   * parameter and the local in bind together.
   */
  @NonNull
  public final LanguageTextView tvLabelFuelAdded;

  @NonNull
  public final CustomTextView tvLabelStart;

  @NonNull
  public final CustomTextView tvLabelStop;

  /**
   * Named exactly after its ID tv_lable_total_distance. The field, the constructor parameter, the
   * local in bind and the R.id constant all carry this spelling and must be renamed in step.
   */
  @NonNull
  public final LanguageTextView tvLableTotalDistance;

  @NonNull
  public final CustomTextView tvLastOilChanges;

  @NonNull
  public final CustomTextView tvLastTireChanges;

  @NonNull
  public final CustomTextView tvLogDate;

  @NonNull
  public final CustomTextView tvNeedsMaintenance;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvStartLocation;

  @NonNull
  public final CustomTextView tvStartMileage;

  @NonNull
  public final CustomTextView tvStopMileage;

  @NonNull
  public final CustomTextView tvTolls;

  @NonNull
  public final CustomTextView tvTollsLabel;

  @NonNull
  public final CustomTextView tvTotal;

  @NonNull
  public final CustomTextView tvVehicle;

  /**
   * Private, so bind is the only way to create an instance. The constructor only copies its
   * arguments and checks nothing, because bind has already proved each one non-null. Parameter
   * order must match the argument list of the new call in bind position by position. Neighbours of
   * the same type, such as tvTolls and tvTollsLabel (both CustomTextView), would compile if
   * swapped and would quietly cross the two fields.
   */
  private ActivityVehicleLogPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview, @NonNull LanguageTextView headerText,
      @NonNull EditCommonNoteLayoutBinding incCommonNoteLayout,
      @NonNull CreatedByTextviewBinding incCreateByTextview,
      @NonNull FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog,
      @NonNull DescriptionSectionLayoutBinding incDescriptionSection,
      @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull TextviewNoAccessMessageBinding incNoAccessMessage,
      @NonNull TablayoutBinding incTablayout, @NonNull AppCompatImageView ivEyeEmployee,
      @NonNull AppCompatImageView ivRedirectProject, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llEmployee, @NonNull LinearLayout llMaintenance,
      @NonNull LinearLayout llProject, @NonNull NestedScrollView nsScrollView,
      @NonNull CustomTextView tvDestination, @NonNull CustomTextView tvEmployee,
      @NonNull CustomTextView tvFuelAdded, @NonNull CustomTextView tvHoursUsed,
      @NonNull LanguageTextView tvLabelFuelAdded, @NonNull CustomTextView tvLabelStart,
      @NonNull CustomTextView tvLabelStop, @NonNull LanguageTextView tvLableTotalDistance,
      @NonNull CustomTextView tvLastOilChanges, @NonNull CustomTextView tvLastTireChanges,
      @NonNull CustomTextView tvLogDate, @NonNull CustomTextView tvNeedsMaintenance,
      @NonNull CustomTextView tvProject, @NonNull CustomTextView tvStartLocation,
      @NonNull CustomTextView tvStartMileage, @NonNull CustomTextView tvStopMileage,
      @NonNull CustomTextView tvTolls, @NonNull CustomTextView tvTollsLabel,
      @NonNull CustomTextView tvTotal, @NonNull CustomTextView tvVehicle) {
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.headerText = headerText;
    this.incCommonNoteLayout = incCommonNoteLayout;
    this.incCreateByTextview = incCreateByTextview;
    this.incCustomFieldDailylog = incCustomFieldDailylog;
    this.incDescriptionSection = incDescriptionSection;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incNoAccessMessage = incNoAccessMessage;
    this.incTablayout = incTablayout;
    this.ivEyeEmployee = ivEyeEmployee;
    this.ivRedirectProject = ivRedirectProject;
    this.llCustomTab = llCustomTab;
    this.llEmployee = llEmployee;
    this.llMaintenance = llMaintenance;
    this.llProject = llProject;
    this.nsScrollView = nsScrollView;
    this.tvDestination = tvDestination;
    this.tvEmployee = tvEmployee;
    this.tvFuelAdded = tvFuelAdded;
    this.tvHoursUsed = tvHoursUsed;
    this.tvLabelFuelAdded = tvLabelFuelAdded;
    this.tvLabelStart = tvLabelStart;
    this.tvLabelStop = tvLabelStop;
    this.tvLableTotalDistance = tvLableTotalDistance;
    this.tvLastOilChanges = tvLastOilChanges;
    this.tvLastTireChanges = tvLastTireChanges;
    this.tvLogDate = tvLogDate;
    this.tvNeedsMaintenance = tvNeedsMaintenance;
    this.tvProject = tvProject;
    this.tvStartLocation = tvStartLocation;
    this.tvStartMileage = tvStartMileage;
    this.tvStopMileage = tvStopMileage;
    this.tvTolls = tvTolls;
    this.tvTollsLabel = tvTollsLabel;
    this.tvTotal = tvTotal;
    this.tvVehicle = tvVehicle;
  }

  /**
   * Returns the very View that bind was given, narrowed to LinearLayout. When the binding came
   * from inflate, this is the freshly inflated root, and it is the view that was added to the
   * parent if attachToParent was true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no container from which to build LayoutParams, so the
   * layout_ attributes on the layout's root are dropped. Callers that need them should use the
   * three-argument form with a parent.
   */
  @NonNull
  public static ActivityVehicleLogPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent to inflate lets LayoutInflater build LayoutParams for the root from its
   * layout_ attributes, even though attachment is done separately below. If attachToParent is
   * true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityVehicleLogPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root itself. With true, LayoutInflater
    // returns the parent instead, which is not this layout's root and would fail bind's lookups or
    // its cast.
    View root = inflater.inflate(R.layout.activity_vehicle_log_preview, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws, the layout is already inside
      // the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree built from activity_vehicle_log_preview, not only one from inflate.
   * findViewById checks rootView itself and then its descendants and returns the first match, so
   * if an ID appears twice in the tree, whichever copy the search meets first is used.
   */
  @NonNull
  public static ActivityVehicleLogPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id is reassigned before every lookup and is the only value that survives a break out of this
    // labeled block, so afterwards it holds exactly the ID that failed. The locals declared inside
    // are out of scope once the block ends, so the constructor call has to stay inside it. For
    // example, if everything exists except tv_vehicle, every earlier lookup succeeds, the last one
    // breaks, and id equals R.id.tv_vehicle when the message is built.
    missingId: {
      id = R.id.attachmentViewPreview;
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      // For an include, this step checks only that the include's root exists. The nested bind call
      // that follows does its own work on the views inside, and anything it throws passes straight
      // out of this method.
      id = R.id.inc_common_note_layout;
      View incCommonNoteLayout = rootView.findViewById(id);
      if (incCommonNoteLayout == null) {
        break missingId;
      }
      // This nested bind runs before the later IDs are looked up. So a failure inside this
      // sub-layout is raised before a missing view further down this list could be reported.
      EditCommonNoteLayoutBinding binding_incCommonNoteLayout = EditCommonNoteLayoutBinding.bind(incCommonNoteLayout);

      id = R.id.inc_create_by_textview;
      View incCreateByTextview = rootView.findViewById(id);
      if (incCreateByTextview == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreateByTextview = CreatedByTextviewBinding.bind(incCreateByTextview);

      id = R.id.inc_customFieldDailylog;
      View incCustomFieldDailylog = rootView.findViewById(id);
      if (incCustomFieldDailylog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incCustomFieldDailylog = FragmentCustomFieldsDailyLogBinding.bind(incCustomFieldDailylog);

      id = R.id.inc_description_section;
      View incDescriptionSection = rootView.findViewById(id);
      if (incDescriptionSection == null) {
        break missingId;
      }
      DescriptionSectionLayoutBinding binding_incDescriptionSection = DescriptionSectionLayoutBinding.bind(incDescriptionSection);

      id = R.id.inc_HeaderToolbar;
      View incHeaderToolbar = rootView.findViewById(id);
      if (incHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incHeaderToolbar = HeaderToolbarBinding.bind(incHeaderToolbar);

      id = R.id.inc_no_access_message;
      View incNoAccessMessage = rootView.findViewById(id);
      if (incNoAccessMessage == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incNoAccessMessage = TextviewNoAccessMessageBinding.bind(incNoAccessMessage);

      id = R.id.inc_Tablayout;
      View incTablayout = rootView.findViewById(id);
      if (incTablayout == null) {
        break missingId;
      }
      TablayoutBinding binding_incTablayout = TablayoutBinding.bind(incTablayout);

      id = R.id.iv_eye_employee;
      AppCompatImageView ivEyeEmployee = rootView.findViewById(id);
      if (ivEyeEmployee == null) {
        break missingId;
      }

      id = R.id.ivRedirectProject;
      AppCompatImageView ivRedirectProject = rootView.findViewById(id);
      if (ivRedirectProject == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.llEmployee;
      LinearLayout llEmployee = rootView.findViewById(id);
      if (llEmployee == null) {
        break missingId;
      }

      id = R.id.ll_maintenance;
      LinearLayout llMaintenance = rootView.findViewById(id);
      if (llMaintenance == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = rootView.findViewById(id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.tv_destination;
      CustomTextView tvDestination = rootView.findViewById(id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tv_employee;
      CustomTextView tvEmployee = rootView.findViewById(id);
      if (tvEmployee == null) {
        break missingId;
      }

      id = R.id.tv_fuel_added;
      CustomTextView tvFuelAdded = rootView.findViewById(id);
      if (tvFuelAdded == null) {
        break missingId;
      }

      id = R.id.tv_hours_used;
      CustomTextView tvHoursUsed = rootView.findViewById(id);
      if (tvHoursUsed == null) {
        break missingId;
      }

      id = R.id.tv_label_fuel_added;
      LanguageTextView tvLabelFuelAdded = rootView.findViewById(id);
      if (tvLabelFuelAdded == null) {
        break missingId;
      }

      id = R.id.tv_label_start;
      CustomTextView tvLabelStart = rootView.findViewById(id);
      if (tvLabelStart == null) {
        break missingId;
      }

      id = R.id.tv_label_stop;
      CustomTextView tvLabelStop = rootView.findViewById(id);
      if (tvLabelStop == null) {
        break missingId;
      }

      id = R.id.tv_lable_total_distance;
      LanguageTextView tvLableTotalDistance = rootView.findViewById(id);
      if (tvLableTotalDistance == null) {
        break missingId;
      }

      id = R.id.tv_last_oil_changes;
      CustomTextView tvLastOilChanges = rootView.findViewById(id);
      if (tvLastOilChanges == null) {
        break missingId;
      }

      id = R.id.tv_last_tire_changes;
      CustomTextView tvLastTireChanges = rootView.findViewById(id);
      if (tvLastTireChanges == null) {
        break missingId;
      }

      id = R.id.tv_log_date;
      CustomTextView tvLogDate = rootView.findViewById(id);
      if (tvLogDate == null) {
        break missingId;
      }

      id = R.id.tv_needs_maintenance;
      CustomTextView tvNeedsMaintenance = rootView.findViewById(id);
      if (tvNeedsMaintenance == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_start_location;
      CustomTextView tvStartLocation = rootView.findViewById(id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tv_start_mileage;
      CustomTextView tvStartMileage = rootView.findViewById(id);
      if (tvStartMileage == null) {
        break missingId;
      }

      id = R.id.tv_stop_mileage;
      CustomTextView tvStopMileage = rootView.findViewById(id);
      if (tvStopMileage == null) {
        break missingId;
      }

      id = R.id.tv_tolls;
      CustomTextView tvTolls = rootView.findViewById(id);
      if (tvTolls == null) {
        break missingId;
      }

      // Looked up after tv_tolls, so if both IDs are absent the message names tv_tolls.
      id = R.id.tv_tolls_label;
      CustomTextView tvTollsLabel = rootView.findViewById(id);
      if (tvTollsLabel == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_vehicle;
      CustomTextView tvVehicle = rootView.findViewById(id);
      if (tvVehicle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The cast to LinearLayout is the only
      // check made on the root itself, and the arguments must follow the constructor's parameter
      // order exactly.
      return new ActivityVehicleLogPreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          headerText, binding_incCommonNoteLayout, binding_incCreateByTextview,
          binding_incCustomFieldDailylog, binding_incDescriptionSection, binding_incHeaderToolbar,
          binding_incNoAccessMessage, binding_incTablayout, ivEyeEmployee, ivRedirectProject,
          llCustomTab, llEmployee, llMaintenance, llProject, nsScrollView, tvDestination,
          tvEmployee, tvFuelAdded, tvHoursUsed, tvLabelFuelAdded, tvLabelStart, tvLabelStop,
          tvLableTotalDistance, tvLastOilChanges, tvLastTireChanges, tvLogDate, tvNeedsMaintenance,
          tvProject, tvStartLocation, tvStartMileage, tvStopMileage, tvTolls, tvTollsLabel, tvTotal,
          tvVehicle);
    }
    // getResourceName turns the numeric ID back into its full name in package:type/entry form, for
    // example ending in id/tv_vehicle for the last lookup. This lets the message show the ID from
    // the layout instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing ID is reported, because later views are never checked. Fixing one
    // absent view can therefore expose the next one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
