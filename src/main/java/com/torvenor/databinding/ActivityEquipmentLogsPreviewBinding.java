/*
 * Gives the equipment log preview screen a typed, non-null reference to each required view of its
 * layout, with each included layout wrapped in its own binding. inflate creates the view tree and
 * hands it to bind; bind looks up every id in turn and, only when all are found, calls the private
 * constructor. The first id not found ends the lookups and is reported in a NullPointerException,
 * so a binding is either complete or not created.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * One non-null reference per required view of activity_equipment_logs_preview.
 */
public final class ActivityEquipmentLogsPreviewBinding implements ViewBinding {
  /**
   * Private, read through getRoot; the root is the LinearLayout that bind casts to.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;
  /**
   * Included layouts are held as their own bindings, not as views; their views are reached through
   * these, such as incEditHeaderToolbar's fields.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateBYTxt;
  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog;
  @NonNull
  public final EditCommonNoteLayoutBinding incEditCommonNote;
  @NonNull
  public final HeaderToolbarBinding incEditHeaderToolbar;
  @NonNull
  public final NotesSectionLayoutBinding incNotSection;
  @NonNull
  public final TablayoutBinding incTablayout;
  @NonNull
  public final TextviewNoAccessMessageBinding incTxtNoAccessMSG;
  @NonNull
  public final LinearLayout llCustomTab;
  @NonNull
  public final LinearLayout llMaintenance;
  @NonNull
  public final LinearLayout llWaterLube;
  @NonNull
  public final NestedScrollView nsScrollView;
  @NonNull
  public final CustomLanguageCheckBox rbLube;
  @NonNull
  public final CustomLanguageCheckBox rbWater;
  @NonNull
  public final CustomTextView tvBeginningHours;
  @NonNull
  public final CustomTextView tvBeginningHoursLabel;
  @NonNull
  public final CustomTextView tvEmployee;
  @NonNull
  public final CustomTextView tvEndingHours;
  @NonNull
  public final CustomTextView tvEquipment;
  @NonNull
  public final CustomTextView tvFuelAdded;
  @NonNull
  public final LanguageTextView tvLabelFuelAdded;
  @NonNull
  public final CustomTextView tvLastOilChanges;
  @NonNull
  public final CustomTextView tvLastTireChanges;
  @NonNull
  public final CustomTextView tvLogDate;
  @NonNull
  public final CustomTextView tvOilEngineHours;
  @NonNull
  public final CustomTextView tvProject;
  @NonNull
  public final CustomTextView tvTireEngineHours;
  @NonNull
  public final CustomTextView tvTotal;
  /**
   * Private: only bind creates instances, after every lookup has returned a view, so no field is
   * null.
   */
  private ActivityEquipmentLogsPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview,
      @NonNull CreatedByTextviewBinding incCreateBYTxt,
      @NonNull FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNote,
      @NonNull HeaderToolbarBinding incEditHeaderToolbar,
      @NonNull NotesSectionLayoutBinding incNotSection, @NonNull TablayoutBinding incTablayout,
      @NonNull TextviewNoAccessMessageBinding incTxtNoAccessMSG, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llMaintenance, @NonNull LinearLayout llWaterLube,
      @NonNull NestedScrollView nsScrollView, @NonNull CustomLanguageCheckBox rbLube,
      @NonNull CustomLanguageCheckBox rbWater, @NonNull CustomTextView tvBeginningHours,
      @NonNull CustomTextView tvBeginningHoursLabel, @NonNull CustomTextView tvEmployee,
      @NonNull CustomTextView tvEndingHours, @NonNull CustomTextView tvEquipment,
      @NonNull CustomTextView tvFuelAdded, @NonNull LanguageTextView tvLabelFuelAdded,
      @NonNull CustomTextView tvLastOilChanges, @NonNull CustomTextView tvLastTireChanges,
      @NonNull CustomTextView tvLogDate, @NonNull CustomTextView tvOilEngineHours,
      @NonNull CustomTextView tvProject, @NonNull CustomTextView tvTireEngineHours,
      @NonNull CustomTextView tvTotal) {
    // Fields are assigned straight from the arguments; the constructor does no checks of its own
    // and relies on bind for them.
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.incCreateBYTxt = incCreateBYTxt;
    this.incCustomFieldDailylog = incCustomFieldDailylog;
    this.incEditCommonNote = incEditCommonNote;
    this.incEditHeaderToolbar = incEditHeaderToolbar;
    this.incNotSection = incNotSection;
    this.incTablayout = incTablayout;
    this.incTxtNoAccessMSG = incTxtNoAccessMSG;
    this.llCustomTab = llCustomTab;
    this.llMaintenance = llMaintenance;
    this.llWaterLube = llWaterLube;
    this.nsScrollView = nsScrollView;
    this.rbLube = rbLube;
    this.rbWater = rbWater;
    this.tvBeginningHours = tvBeginningHours;
    this.tvBeginningHoursLabel = tvBeginningHoursLabel;
    this.tvEmployee = tvEmployee;
    this.tvEndingHours = tvEndingHours;
    this.tvEquipment = tvEquipment;
    this.tvFuelAdded = tvFuelAdded;
    this.tvLabelFuelAdded = tvLabelFuelAdded;
    this.tvLastOilChanges = tvLastOilChanges;
    this.tvLastTireChanges = tvLastTireChanges;
    this.tvLogDate = tvLogDate;
    this.tvOilEngineHours = tvOilEngineHours;
    this.tvProject = tvProject;
    this.tvTireEngineHours = tvTireEngineHours;
    this.tvTotal = tvTotal;
  }

  /**
   * Overrides ViewBinding's getRoot with the narrower LinearLayout type, the view that inflate
   * created or bind was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEquipmentLogsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes have no parent to apply to, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEquipmentLogsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and added afterwards, so the parent's layout params still apply
    // but bind receives the inflated root; inflating with attachToRoot true would return the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_equipment_logs_preview, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from activity_equipment_logs_preview.
   */
  @NonNull
  public static ActivityEquipmentLogsPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being looked up, so after any break it names the view that was not
    // found; the break skips the return and lands at the throw.
    missingId: {
      id = R.id.attachmentViewPreview;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, and returns null when nothing matches.
      AttachmentViewPreview attachmentViewPreview = ViewBindings.findChildViewById(rootView, id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.inc_createBYTxt;
      // Includes are first found as a plain View, since only their own binding knows the included
      // root's class.
      View incCreateBYTxt = ViewBindings.findChildViewById(rootView, id);
      if (incCreateBYTxt == null) {
        break missingId;
      }
      // The included root is passed to that layout's own binding, whose views are looked up there.
      CreatedByTextviewBinding binding_incCreateBYTxt = CreatedByTextviewBinding.bind(incCreateBYTxt);

      id = R.id.inc_customFieldDailylog;
      // A null here stops before binding the include, so no nested binding is built for an absent
      // id.
      View incCustomFieldDailylog = ViewBindings.findChildViewById(rootView, id);
      if (incCustomFieldDailylog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incCustomFieldDailylog = FragmentCustomFieldsDailyLogBinding.bind(incCustomFieldDailylog);

      id = R.id.inc_editCommonNote;
      View incEditCommonNote = ViewBindings.findChildViewById(rootView, id);
      if (incEditCommonNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNote = EditCommonNoteLayoutBinding.bind(incEditCommonNote);

      id = R.id.inc_editHeaderToolbar;
      View incEditHeaderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (incEditHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incEditHeaderToolbar = HeaderToolbarBinding.bind(incEditHeaderToolbar);

      id = R.id.inc_notSection;
      View incNotSection = ViewBindings.findChildViewById(rootView, id);
      if (incNotSection == null) {
        break missingId;
      }
      NotesSectionLayoutBinding binding_incNotSection = NotesSectionLayoutBinding.bind(incNotSection);

      id = R.id.inc_Tablayout;
      View incTablayout = ViewBindings.findChildViewById(rootView, id);
      if (incTablayout == null) {
        break missingId;
      }
      TablayoutBinding binding_incTablayout = TablayoutBinding.bind(incTablayout);

      id = R.id.inc_txtNoAccessMSG;
      View incTxtNoAccessMSG = ViewBindings.findChildViewById(rootView, id);
      if (incTxtNoAccessMSG == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incTxtNoAccessMSG = TextviewNoAccessMessageBinding.bind(incTxtNoAccessMSG);

      // Lookups run in a fixed order, and only the first absent id is reported; if ll_maintenance
      // and tv_total were both absent, the message would name ll_maintenance.
      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTab == null) {
        break missingId;
      }

      // Layout containers are looked up as LinearLayout, so changing one to another ViewGroup type
      // needs the field type changed with it.
      id = R.id.ll_maintenance;
      LinearLayout llMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (llMaintenance == null) {
        break missingId;
      }

      // ll_water_lube, like every other id here, is required; this binding has no optional view.
      id = R.id.ll_water_lube;
      LinearLayout llWaterLube = ViewBindings.findChildViewById(rootView, id);
      if (llWaterLube == null) {
        break missingId;
      }

      // Each result is assigned to a typed local; a view with this id of another class throws
      // ClassCastException here rather than the absent-id error.
      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nsScrollView == null) {
        break missingId;
      }

      // The checkboxes are typed as CustomLanguageCheckBox, so the layout must declare that class
      // for rbLube and rbWater.
      id = R.id.rbLube;
      CustomLanguageCheckBox rbLube = ViewBindings.findChildViewById(rootView, id);
      if (rbLube == null) {
        break missingId;
      }

      id = R.id.rbWater;
      CustomLanguageCheckBox rbWater = ViewBindings.findChildViewById(rootView, id);
      if (rbWater == null) {
        break missingId;
      }

      id = R.id.tv_beginning_hours;
      CustomTextView tvBeginningHours = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginningHours == null) {
        break missingId;
      }

      id = R.id.tv_beginning_hours_label;
      CustomTextView tvBeginningHoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBeginningHoursLabel == null) {
        break missingId;
      }

      id = R.id.tv_employee;
      CustomTextView tvEmployee = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployee == null) {
        break missingId;
      }

      id = R.id.tv_ending_hours;
      CustomTextView tvEndingHours = ViewBindings.findChildViewById(rootView, id);
      if (tvEndingHours == null) {
        break missingId;
      }

      id = R.id.tv_equipment;
      CustomTextView tvEquipment = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipment == null) {
        break missingId;
      }

      id = R.id.tv_fuel_added;
      CustomTextView tvFuelAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvFuelAdded == null) {
        break missingId;
      }

      // tv_label_fuel_added is expected as a LanguageTextView, unlike the CustomTextView fields
      // around it.
      id = R.id.tv_label_fuel_added;
      LanguageTextView tvLabelFuelAdded = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFuelAdded == null) {
        break missingId;
      }

      id = R.id.tv_last_oil_changes;
      CustomTextView tvLastOilChanges = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOilChanges == null) {
        break missingId;
      }

      id = R.id.tv_last_tire_changes;
      CustomTextView tvLastTireChanges = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTireChanges == null) {
        break missingId;
      }

      id = R.id.tv_log_date;
      CustomTextView tvLogDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLogDate == null) {
        break missingId;
      }

      id = R.id.tv_oil_engine_hours;
      CustomTextView tvOilEngineHours = ViewBindings.findChildViewById(rootView, id);
      if (tvOilEngineHours == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = ViewBindings.findChildViewById(rootView, id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_tire_engine_hours;
      CustomTextView tvTireEngineHours = ViewBindings.findChildViewById(rootView, id);
      if (tvTireEngineHours == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all twenty-eight views and includes were
      // found.
      id = R.id.tv_total;
      CustomTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every lookup succeeds; a root of another
      // type throws ClassCastException.
      return new ActivityEquipmentLogsPreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          binding_incCreateBYTxt, binding_incCustomFieldDailylog, binding_incEditCommonNote,
          binding_incEditHeaderToolbar, binding_incNotSection, binding_incTablayout,
          binding_incTxtNoAccessMSG, llCustomTab, llMaintenance, llWaterLube, nsScrollView, rbLube,
          rbWater, tvBeginningHours, tvBeginningHoursLabel, tvEmployee, tvEndingHours, tvEquipment,
          tvFuelAdded, tvLabelFuelAdded, tvLastOilChanges, tvLastTireChanges, tvLogDate,
          tvOilEngineHours, tvProject, tvTireEngineHours, tvTotal);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message ends with,
    // for example, id/tv_total.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing partial is returned: an absent view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
