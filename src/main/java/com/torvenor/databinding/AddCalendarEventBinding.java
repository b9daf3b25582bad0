/*
 * Gives code typed, non-null handles on the views of the add_calendar_event layout, so callers
 * need no id lookups or casts of their own. Either inflate overload inflates that layout and
 * passes its root to bind. bind finds each required view by id under that root, wraps the included
 * toolbar in its own HeaderToolbarBinding, and only then calls the private constructor with all of
 * them. Any instance a caller holds therefore has every field set. A missing view stops the whole
 * bind with a NullPointerException that names the first absent id, and no partial binding is
 * returned.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomSpinner;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.seatgeek.placesautocomplete.PlacesAutocompleteTextView;

/**
 * Implements ViewBinding, so getRoot is the one member that interface requires. Everything else is
 * public final fields, set once in the constructor and never reassigned, so a binding stays tied
 * to the one view tree it was built from. To work with another tree, call bind or inflate again
 * and get a new object; the old one keeps pointing at the old views.
 */
public final class AddCalendarEventBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind fills it with the very view passed in, cast to
   * RelativeLayout, so a root of any other class fails with ClassCastException before any binding
   * exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public view field below, this holds the view whose id matched during bind. The
   * declared type must match that view's class, because findViewById's generic result is cast on
   * assignment. A view of the wrong class throws ClassCastException inside bind; it is not treated
   * as missing and never reaches the error naming the id.
   */
  @NonNull
  public final RelativeLayout AssigneLayout;

  @NonNull
  public final LinearLayout ProjectLayout;

  @NonNull
  public final RelativeLayout RepertEventLayout;

  /**
   * The field type, not the name, decides what the view is: this one is a LanguageTextView, so
   * code that needs button-only API on it will not compile against this field.
   */
  @NonNull
  public final LanguageTextView btnDelete;

  @NonNull
  public final AppCompatImageView calender3;

  @NonNull
  public final AppCompatImageView calender33;

  @NonNull
  public final AppCompatImageView calender4;

  @NonNull
  public final AppCompatImageView calender44;

  /**
   * This class sets no listeners, checked state or text on this box or on the seven day boxes
   * below. It only hands out references, so any link between them has to be wired by whoever uses
   * the binding.
   */
  @NonNull
  public final CustomLanguageCheckBox chkAlarm;

  @NonNull
  public final CustomLanguageCheckBox chkFriday;

  @NonNull
  public final CustomLanguageCheckBox chkMonday;

  @NonNull
  public final CustomLanguageCheckBox chkSaturday;

  @NonNull
  public final CustomLanguageCheckBox chkSunday;

  @NonNull
  public final CustomLanguageCheckBox chkThursday;

  @NonNull
  public final CustomLanguageCheckBox chkTuesday;

  @NonNull
  public final CustomLanguageCheckBox chkWednesday;

  @NonNull
  public final LinearLayout custLayout;

  @NonNull
  public final LinearLayout deleteLayout;

  @NonNull
  public final CustomTextView editAssignedTo;

  @NonNull
  public final CustomTextView editCust;

  @NonNull
  public final LanguageEditText editDescription;

  @NonNull
  public final CustomTextView editDescriptionPreview;

  @NonNull
  public final CustomTextView editEndDate;

  @NonNull
  public final CustomEditText editEndDaySelected;

  @NonNull
  public final CustomTextView editEndSpeecifyday;

  @NonNull
  public final CustomTextView editEndTime;

  /**
   * A view from the places autocomplete library, checked here only for presence. bind does no
   * configuration on it, so whatever setup it needs must happen after the binding is built.
   */
  @NonNull
  public final PlacesAutocompleteTextView editLocation;

  @NonNull
  public final CustomTextView editMeetingType;

  @NonNull
  public final LanguageEditText editMonthEvery;

  @NonNull
  public final LanguageEditText editMonthOn;

  @NonNull
  public final LanguageEditText editMonthRepeatDay;

  @NonNull
  public final LanguageEditText editMonthRepeatMonth;

  @NonNull
  public final LanguageEditText editMonthSelected;

  @NonNull
  public final CustomTextView editProject;

  @NonNull
  public final CustomTextView editReminder;

  @NonNull
  public final LanguageTextView editRepert;

  @NonNull
  public final CustomEditText editRepertEvent;

  @NonNull
  public final CustomTextView editStartDate;

  @NonNull
  public final CustomTextView editStartTime;

  @NonNull
  public final CustomTextView editTimeoff;

  @NonNull
  public final LanguageEditText editTitle;

  @NonNull
  public final LanguageEditText editYearEveryDay;

  @NonNull
  public final LanguageEditText editYearOn;

  @NonNull
  public final LanguageEditText editdaySelected;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view. bind finds the view
   * with id in_toolbar and passes it to HeaderToolbarBinding.bind, so the toolbar's children are
   * reached through this object's fields. Searching this root for them is not needed.
   */
  @NonNull
  public final HeaderToolbarBinding inToolbar;

  @NonNull
  public final AppCompatImageView ivArrow1;

  @NonNull
  public final AppCompatImageView ivArrow2;

  @NonNull
  public final AppCompatImageView ivArrow3;

  @NonNull
  public final AppCompatImageView ivArrow4;

  @NonNull
  public final AppCompatImageView ivArrow5;

  @NonNull
  public final AppCompatImageView ivArrow6;

  @NonNull
  public final AppCompatImageView ivArrow7;

  @NonNull
  public final AppCompatImageView ivAssignToCross;

  @NonNull
  public final ImageView ivEyeCust;

  @NonNull
  public final ImageView ivEyeProj;

  @NonNull
  public final LanguageTextView lableCust;

  @NonNull
  public final CustomTextView lableMeetingType;

  @NonNull
  public final LanguageTextView lableProject;

  @NonNull
  public final LinearLayout layoutDay;

  @NonNull
  public final LinearLayout layoutEnd;

  @NonNull
  public final LinearLayout layoutFullDayEndTime;

  @NonNull
  public final LinearLayout layoutFullDayStartTime;

  @NonNull
  public final LinearLayout layoutMonth;

  @NonNull
  public final LinearLayout layoutRepertSwitch;

  @NonNull
  public final LinearLayout layoutWeek;

  @NonNull
  public final LinearLayout layoutYear;

  @NonNull
  public final LinearLayout llLeadCustomer;

  @NonNull
  public final LinearLayout llMeetingType;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llReminder;

  @NonNull
  public final LinearLayout llTimeOff;

  /**
   * The same object as rootView and as the value getRoot returns. bind casts rootView itself
   * instead of looking this up by id, so a change made through one of them shows through the
   * others.
   */
  @NonNull
  public final RelativeLayout mainlayout;

  @NonNull
  public final ImageView mapBtn;

  @NonNull
  public final RelativeLayout meetingTypeLayout;

  @NonNull
  public final CustomTextView noAccessMsg;

  @NonNull
  public final LinearLayout projectiIdLayout;

  /**
   * The radio buttons are held as independent fields; nothing here groups them or enforces that
   * only one is checked. Any such rule comes from the layout's own grouping or from the code that
   * uses these fields.
   */
  @NonNull
  public final CustomLanguageRadioButton rdDayEvery;

  @NonNull
  public final CustomLanguageRadioButton rdDaySelected;

  @NonNull
  public final CustomLanguageRadioButton rdEndAfter;

  @NonNull
  public final CustomLanguageRadioButton rdEndSpeecifyday;

  @NonNull
  public final CustomLanguageRadioButton rdMonthOn;

  @NonNull
  public final CustomLanguageRadioButton rdMonthRepeat;

  @NonNull
  public final CustomLanguageRadioButton rdNoEndDate;

  @NonNull
  public final CustomLanguageRadioButton rdYearEvery;

  @NonNull
  public final CustomLanguageRadioButton rdYearOn;

  @NonNull
  public final LinearLayout repeartLayout;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final Spinner spinnerMeetingType;

  @NonNull
  public final Spinner spinnerMonthday;

  /**
   * Two of the spinner fields use CustomSpinner and the rest plain Spinner. Each type must keep
   * matching the class declared in the layout, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final CustomSpinner spinnerReminder;

  @NonNull
  public final CustomSpinner spinnerRepertEvent;

  @NonNull
  public final Spinner spinnerTimeoff;

  @NonNull
  public final Spinner spinnerYearEveryMonth;

  @NonNull
  public final Spinner spinnerYearOnDay;

  @NonNull
  public final Spinner spinnerYearOnMonth;

  @NonNull
  public final Switch switchRepert;

  @NonNull
  public final RelativeLayout timeOffLayout;

  @NonNull
  public final RelativeLayout timeOffReminder;

  @NonNull
  public final LinearLayout titleContent;

  @NonNull
  public final LanguageTextView tvAssignTo;

  @NonNull
  public final LanguageTextView tvReminder;

  @NonNull
  public final LanguageTextView tvTimeOff;

  /**
   * Private, so the only way to get an instance is through bind, called directly or via inflate.
   * It does no checks of its own and relies on bind having found every argument. Many parameters
   * share a type, for example the nine CustomLanguageRadioButton ones. Swapping two arguments at
   * the call in bind would still compile but put views into the wrong fields, so the order here
   * and there must stay in step.
   */
  private AddCalendarEventBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout AssigneLayout, @NonNull LinearLayout ProjectLayout,
      @NonNull RelativeLayout RepertEventLayout, @NonNull LanguageTextView btnDelete,
      @NonNull AppCompatImageView calender3, @NonNull AppCompatImageView calender33,
      @NonNull AppCompatImageView calender4, @NonNull AppCompatImageView calender44,
      @NonNull CustomLanguageCheckBox chkAlarm, @NonNull CustomLanguageCheckBox chkFriday,
      @NonNull CustomLanguageCheckBox chkMonday, @NonNull CustomLanguageCheckBox chkSaturday,
      @NonNull CustomLanguageCheckBox chkSunday, @NonNull CustomLanguageCheckBox chkThursday,
      @NonNull CustomLanguageCheckBox chkTuesday, @NonNull CustomLanguageCheckBox chkWednesday,
      @NonNull LinearLayout custLayout, @NonNull LinearLayout deleteLayout,
      @NonNull CustomTextView editAssignedTo, @NonNull CustomTextView editCust,
      @NonNull LanguageEditText editDescription, @NonNull CustomTextView editDescriptionPreview,
      @NonNull CustomTextView editEndDate, @NonNull CustomEditText editEndDaySelected,
      @NonNull CustomTextView editEndSpeecifyday, @NonNull CustomTextView editEndTime,
      @NonNull PlacesAutocompleteTextView editLocation, @NonNull CustomTextView editMeetingType,
      @NonNull LanguageEditText editMonthEvery, @NonNull LanguageEditText editMonthOn,
      @NonNull LanguageEditText editMonthRepeatDay, @NonNull LanguageEditText editMonthRepeatMonth,
      @NonNull LanguageEditText editMonthSelected, @NonNull CustomTextView editProject,
      @NonNull CustomTextView editReminder, @NonNull LanguageTextView editRepert,
      @NonNull CustomEditText editRepertEvent, @NonNull CustomTextView editStartDate,
      @NonNull CustomTextView editStartTime, @NonNull CustomTextView editTimeoff,
      @NonNull LanguageEditText editTitle, @NonNull LanguageEditText editYearEveryDay,
      @NonNull LanguageEditText editYearOn, @NonNull LanguageEditText editdaySelected,
      @NonNull HeaderToolbarBinding inToolbar, @NonNull AppCompatImageView ivArrow1,
      @NonNull AppCompatImageView ivArrow2, @NonNull AppCompatImageView ivArrow3,
      @NonNull AppCompatImageView ivArrow4, @NonNull AppCompatImageView ivArrow5,
      @NonNull AppCompatImageView ivArrow6, @NonNull AppCompatImageView ivArrow7,
      @NonNull AppCompatImageView ivAssignToCross, @NonNull ImageView ivEyeCust,
      @NonNull ImageView ivEyeProj, @NonNull LanguageTextView lableCust,
      @NonNull CustomTextView lableMeetingType, @NonNull LanguageTextView lableProject,
      @NonNull LinearLayout layoutDay, @NonNull LinearLayout layoutEnd,
      @NonNull LinearLayout layoutFullDayEndTime, @NonNull LinearLayout layoutFullDayStartTime,
      @NonNull LinearLayout layoutMonth, @NonNull LinearLayout layoutRepertSwitch,
      @NonNull LinearLayout layoutWeek, @NonNull LinearLayout layoutYear,
      @NonNull LinearLayout llLeadCustomer, @NonNull LinearLayout llMeetingType,
      @NonNull LinearLayout llProject, @NonNull LinearLayout llReminder,
      @NonNull LinearLayout llTimeOff, @NonNull RelativeLayout mainlayout,
      @NonNull ImageView mapBtn, @NonNull RelativeLayout meetingTypeLayout,
      @NonNull CustomTextView noAccessMsg, @NonNull LinearLayout projectiIdLayout,
      @NonNull CustomLanguageRadioButton rdDayEvery,
      @NonNull CustomLanguageRadioButton rdDaySelected,
      @NonNull CustomLanguageRadioButton rdEndAfter,
      @NonNull CustomLanguageRadioButton rdEndSpeecifyday,
      @NonNull CustomLanguageRadioButton rdMonthOn,
      @NonNull CustomLanguageRadioButton rdMonthRepeat,
      @NonNull CustomLanguageRadioButton rdNoEndDate,
      @NonNull CustomLanguageRadioButton rdYearEvery, @NonNull CustomLanguageRadioButton rdYearOn,
      @NonNull LinearLayout repeartLayout, @NonNull NestedScrollView scrollview,
      @NonNull Spinner spinnerMeetingType, @NonNull Spinner spinnerMonthday,
      @NonNull CustomSpinner spinnerReminder, @NonNull CustomSpinner spinnerRepertEvent,
      @NonNull Spinner spinnerTimeoff, @NonNull Spinner spinnerYearEveryMonth,
      @NonNull Spinner spinnerYearOnDay, @NonNull Spinner spinnerYearOnMonth,
      @NonNull Switch switchRepert, @NonNull RelativeLayout timeOffLayout,
      @NonNull RelativeLayout timeOffReminder, @NonNull LinearLayout titleContent,
      @NonNull LanguageTextView tvAssignTo, @NonNull LanguageTextView tvReminder,
      @NonNull LanguageTextView tvTimeOff) {
    // One-to-one copies with no side effects on the views. Nothing here touches visibility,
    // listeners or text, so building a binding leaves the views exactly as bind found them.
    this.rootView = rootView;
    this.AssigneLayout = AssigneLayout;
    this.ProjectLayout = ProjectLayout;
    this.RepertEventLayout = RepertEventLayout;
    this.btnDelete = btnDelete;
    this.calender3 = calender3;
    this.calender33 = calender33;
    this.calender4 = calender4;
    this.calender44 = calender44;
    this.chkAlarm = chkAlarm;
    this.chkFriday = chkFriday;
    this.chkMonday = chkMonday;
    this.chkSaturday = chkSaturday;
    this.chkSunday = chkSunday;
    this.chkThursday = chkThursday;
    this.chkTuesday = chkTuesday;
    this.chkWednesday = chkWednesday;
    this.custLayout = custLayout;
    this.deleteLayout = deleteLayout;
    this.editAssignedTo = editAssignedTo;
    this.editCust = editCust;
    this.editDescription = editDescription;
    this.editDescriptionPreview = editDescriptionPreview;
    this.editEndDate = editEndDate;
    this.editEndDaySelected = editEndDaySelected;
    this.editEndSpeecifyday = editEndSpeecifyday;
    this.editEndTime = editEndTime;
    this.editLocation = editLocation;
    this.editMeetingType = editMeetingType;
    this.editMonthEvery = editMonthEvery;
    this.editMonthOn = editMonthOn;
    this.editMonthRepeatDay = editMonthRepeatDay;
    this.editMonthRepeatMonth = editMonthRepeatMonth;
    this.editMonthSelected = editMonthSelected;
    this.editProject = editProject;
    this.editReminder = editReminder;
    this.editRepert = editRepert;
    this.editRepertEvent = editRepertEvent;
    this.editStartDate = editStartDate;
    this.editStartTime = editStartTime;
    this.editTimeoff = editTimeoff;
    this.editTitle = editTitle;
    this.editYearEveryDay = editYearEveryDay;
    this.editYearOn = editYearOn;
    this.editdaySelected = editdaySelected;
    this.inToolbar = inToolbar;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivArrow4 = ivArrow4;
    this.ivArrow5 = ivArrow5;
    this.ivArrow6 = ivArrow6;
    this.ivArrow7 = ivArrow7;
    this.ivAssignToCross = ivAssignToCross;
    this.ivEyeCust = ivEyeCust;
    this.ivEyeProj = ivEyeProj;
    this.lableCust = lableCust;
    this.lableMeetingType = lableMeetingType;
    this.lableProject = lableProject;
    this.layoutDay = layoutDay;
    this.layoutEnd = layoutEnd;
    this.layoutFullDayEndTime = layoutFullDayEndTime;
    this.layoutFullDayStartTime = layoutFullDayStartTime;
    this.layoutMonth = layoutMonth;
    this.layoutRepertSwitch = layoutRepertSwitch;
    this.layoutWeek = layoutWeek;
    this.layoutYear = layoutYear;
    this.llLeadCustomer = llLeadCustomer;
    this.llMeetingType = llMeetingType;
    this.llProject = llProject;
    this.llReminder = llReminder;
    this.llTimeOff = llTimeOff;
    this.mainlayout = mainlayout;
    this.mapBtn = mapBtn;
    this.meetingTypeLayout = meetingTypeLayout;
    this.noAccessMsg = noAccessMsg;
    this.projectiIdLayout = projectiIdLayout;
    this.rdDayEvery = rdDayEvery;
    this.rdDaySelected = rdDaySelected;
    this.rdEndAfter = rdEndAfter;
    this.rdEndSpeecifyday = rdEndSpeecifyday;
    this.rdMonthOn = rdMonthOn;
    this.rdMonthRepeat = rdMonthRepeat;
    this.rdNoEndDate = rdNoEndDate;
    this.rdYearEvery = rdYearEvery;
    this.rdYearOn = rdYearOn;
    this.repeartLayout = repeartLayout;
    this.scrollview = scrollview;
    this.spinnerMeetingType = spinnerMeetingType;
    this.spinnerMonthday = spinnerMonthday;
    this.spinnerReminder = spinnerReminder;
    this.spinnerRepertEvent = spinnerRepertEvent;
    this.spinnerTimeoff = spinnerTimeoff;
    this.spinnerYearEveryMonth = spinnerYearEveryMonth;
    this.spinnerYearOnDay = spinnerYearOnDay;
    this.spinnerYearOnMonth = spinnerYearOnMonth;
    this.switchRepert = switchRepert;
    this.timeOffLayout = timeOffLayout;
    this.timeOffReminder = timeOffReminder;
    this.titleContent = titleContent;
    this.tvAssignTo = tvAssignTo;
    this.tvReminder = tvReminder;
    this.tvTimeOff = tvTimeOff;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use the root as that
   * class without a cast. Every call returns the same instance stored at construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for when there is no parent. It passes a null parent and false, so the root's layout
   * attributes are not resolved against any parent, and the caller must attach the returned root
   * itself.
   */
  @NonNull
  public static AddCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates add_calendar_event and returns a binding over its root. parent may be null only when
   * attachToParent is false, since the attach step below dereferences it.
   */
  @NonNull
  public static AddCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when the caller asked to attach. With true, LayoutInflater.inflate
    // returns the parent instead of the layout's root, and bind would then be handed the wrong
    // view. The parent is still given here so the root gets layout params generated for it.
    // Attaching is done explicitly below so that bind always receives the layout's own
    // RelativeLayout root.
    View root = inflater.inflate(R.layout.add_calendar_event, parent, false);
    // With attachToParent true and a null parent, this throws NullPointerException before any
    // binding is made. With a non-null parent, addView appends the root as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching. If a required view is missing, the root stays attached to parent
    // while the exception propagates, and no binding is returned to the caller.
    return bind(root);
  }

  /**
   * Wraps a view tree that already exists and inflates nothing, so it can serve a root inflated
   * elsewhere, as long as that root is a RelativeLayout containing every expected id. findViewById
   * searches rootView and all its descendants and returns the first match in depth-first order. If
   * the tree holds duplicate ids, the field gets whichever view is reached first.
   */
  @NonNull
  public static AddCalendarEventBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // with its id so the error below can name it.
    int id;
    // The labeled block lets every failed check jump to the error code after it with a single
    // break instead of deep nesting. Control can only leave the block normally through the return
    // at its end, so the code after the block runs only for a missing view.
    missingId: {
      // Any lookup added here must assign id before its findViewById. Otherwise a failure would
      // report the id of the previous check, not the one that failed.
      id = R.id.AssigneLayout;
      RelativeLayout AssigneLayout = rootView.findViewById(id);
      if (AssigneLayout == null) {
        break missingId;
      }

      id = R.id.ProjectLayout;
      LinearLayout ProjectLayout = rootView.findViewById(id);
      if (ProjectLayout == null) {
        break missingId;
      }

      id = R.id.RepertEventLayout;
      RelativeLayout RepertEventLayout = rootView.findViewById(id);
      if (RepertEventLayout == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      LanguageTextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.calender3;
      AppCompatImageView calender3 = rootView.findViewById(id);
      if (calender3 == null) {
        break missingId;
      }

      id = R.id.calender33;
      AppCompatImageView calender33 = rootView.findViewById(id);
      if (calender33 == null) {
        break missingId;
      }

      id = R.id.calender4;
      AppCompatImageView calender4 = rootView.findViewById(id);
      if (calender4 == null) {
        break missingId;
      }

      id = R.id.calender44;
      AppCompatImageView calender44 = rootView.findViewById(id);
      if (calender44 == null) {
        break missingId;
      }

      // The checks run in the order written, so when several views are missing only the first is
      // reported. For example, if both chkAlarm and editTitle are absent, the message names
      // chkAlarm's id, because its check comes earlier. After adding chkAlarm back, the next bind
      // fails again, this time naming editTitle.
      id = R.id.chkAlarm;
      CustomLanguageCheckBox chkAlarm = rootView.findViewById(id);
      if (chkAlarm == null) {
        break missingId;
      }

      id = R.id.chkFriday;
      CustomLanguageCheckBox chkFriday = rootView.findViewById(id);
      if (chkFriday == null) {
        break missingId;
      }

      id = R.id.chkMonday;
      CustomLanguageCheckBox chkMonday = rootView.findViewById(id);
      if (chkMonday == null) {
        break missingId;
      }

      id = R.id.chkSaturday;
      CustomLanguageCheckBox chkSaturday = rootView.findViewById(id);
      if (chkSaturday == null) {
        break missingId;
      }

      id = R.id.chkSunday;
      CustomLanguageCheckBox chkSunday = rootView.findViewById(id);
      if (chkSunday == null) {
        break missingId;
      }

      id = R.id.chkThursday;
      CustomLanguageCheckBox chkThursday = rootView.findViewById(id);
      if (chkThursday == null) {
        break missingId;
      }

      id = R.id.chkTuesday;
      CustomLanguageCheckBox chkTuesday = rootView.findViewById(id);
      if (chkTuesday == null) {
        break missingId;
      }

      id = R.id.chkWednesday;
      CustomLanguageCheckBox chkWednesday = rootView.findViewById(id);
      if (chkWednesday == null) {
        break missingId;
      }

      id = R.id.custLayout;
      LinearLayout custLayout = rootView.findViewById(id);
      if (custLayout == null) {
        break missingId;
      }

      id = R.id.deleteLayout;
      LinearLayout deleteLayout = rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.editAssignedTo;
      CustomTextView editAssignedTo = rootView.findViewById(id);
      if (editAssignedTo == null) {
        break missingId;
      }

      id = R.id.editCust;
      CustomTextView editCust = rootView.findViewById(id);
      if (editCust == null) {
        break missingId;
      }

      id = R.id.editDescription;
      LanguageEditText editDescription = rootView.findViewById(id);
      if (editDescription == null) {
        break missingId;
      }

      id = R.id.editDescriptionPreview;
      CustomTextView editDescriptionPreview = rootView.findViewById(id);
      if (editDescriptionPreview == null) {
        break missingId;
      }

      id = R.id.editEndDate;
      CustomTextView editEndDate = rootView.findViewById(id);
      if (editEndDate == null) {
        break missingId;
      }

      id = R.id.editEndDaySelected;
      CustomEditText editEndDaySelected = rootView.findViewById(id);
      if (editEndDaySelected == null) {
        break missingId;
      }

      id = R.id.editEndSpeecifyday;
      CustomTextView editEndSpeecifyday = rootView.findViewById(id);
      if (editEndSpeecifyday == null) {
        break missingId;
      }

      id = R.id.editEndTime;
      CustomTextView editEndTime = rootView.findViewById(id);
      if (editEndTime == null) {
        break missingId;
      }

      // Only presence is checked. The assignment's cast still requires the found view to be a
      // PlacesAutocompleteTextView, as with every typed lookup here.
      id = R.id.editLocation;
      PlacesAutocompleteTextView editLocation = rootView.findViewById(id);
      if (editLocation == null) {
        break missingId;
      }

      id = R.id.editMeetingType;
      CustomTextView editMeetingType = rootView.findViewById(id);
      if (editMeetingType == null) {
        break missingId;
      }

      id = R.id.editMonthEvery;
      LanguageEditText editMonthEvery = rootView.findViewById(id);
      if (editMonthEvery == null) {
        break missingId;
      }

      id = R.id.editMonthOn;
      LanguageEditText editMonthOn = rootView.findViewById(id);
      if (editMonthOn == null) {
        break missingId;
      }

      id = R.id.editMonthRepeatDay;
      LanguageEditText editMonthRepeatDay = rootView.findViewById(id);
      if (editMonthRepeatDay == null) {
        break missingId;
      }

      id = R.id.editMonthRepeatMonth;
      LanguageEditText editMonthRepeatMonth = rootView.findViewById(id);
      if (editMonthRepeatMonth == null) {
        break missingId;
      }

      id = R.id.editMonthSelected;
      LanguageEditText editMonthSelected = rootView.findViewById(id);
      if (editMonthSelected == null) {
        break missingId;
      }

      id = R.id.editProject;
      CustomTextView editProject = rootView.findViewById(id);
      if (editProject == null) {
        break missingId;
      }

      id = R.id.editReminder;
      CustomTextView editReminder = rootView.findViewById(id);
      if (editReminder == null) {
        break missingId;
      }

      id = R.id.editRepert;
      LanguageTextView editRepert = rootView.findViewById(id);
      if (editRepert == null) {
        break missingId;
      }

      id = R.id.editRepertEvent;
      CustomEditText editRepertEvent = rootView.findViewById(id);
      if (editRepertEvent == null) {
        break missingId;
      }

      id = R.id.editStartDate;
      CustomTextView editStartDate = rootView.findViewById(id);
      if (editStartDate == null) {
        break missingId;
      }

      id = R.id.editStartTime;
      CustomTextView editStartTime = rootView.findViewById(id);
      if (editStartTime == null) {
        break missingId;
      }

      id = R.id.editTimeoff;
      CustomTextView editTimeoff = rootView.findViewById(id);
      if (editTimeoff == null) {
        break missingId;
      }

      id = R.id.editTitle;
      LanguageEditText editTitle = rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.editYearEveryDay;
      LanguageEditText editYearEveryDay = rootView.findViewById(id);
      if (editYearEveryDay == null) {
        break missingId;
      }

      id = R.id.editYearOn;
      LanguageEditText editYearOn = rootView.findViewById(id);
      if (editYearOn == null) {
        break missingId;
      }

      id = R.id.editdaySelected;
      LanguageEditText editdaySelected = rootView.findViewById(id);
      if (editdaySelected == null) {
        break missingId;
      }

      // The included toolbar is looked up as a plain View because only its presence matters at
      // this point. Its children are then resolved against this view, not against rootView.
      id = R.id.in_toolbar;
      View inToolbar = rootView.findViewById(id);
      if (inToolbar == null) {
        break missingId;
      }
      // This runs in the middle of the sequence. Any exception it raises propagates out of this
      // bind unchanged, the later lookups are never run, and the missing-id message below is not
      // produced for it.
      HeaderToolbarBinding binding_inToolbar = HeaderToolbarBinding.bind(inToolbar);

      id = R.id.iv_arrow1;
      AppCompatImageView ivArrow1 = rootView.findViewById(id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      AppCompatImageView ivArrow2 = rootView.findViewById(id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow3;
      AppCompatImageView ivArrow3 = rootView.findViewById(id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.iv_arrow4;
      AppCompatImageView ivArrow4 = rootView.findViewById(id);
      if (ivArrow4 == null) {
        break missingId;
      }

      id = R.id.iv_arrow5;
      AppCompatImageView ivArrow5 = rootView.findViewById(id);
      if (ivArrow5 == null) {
        break missingId;
      }

      // The field names are camel-case forms of the ids, for example iv_arrow5 gives ivArrow5.
      // This id is already written ivArrow6, so the field and the id share one spelling here,
      // unlike its neighbours.
      id = R.id.ivArrow6;
      AppCompatImageView ivArrow6 = rootView.findViewById(id);
      if (ivArrow6 == null) {
        break missingId;
      }

      id = R.id.iv_arrow7;
      AppCompatImageView ivArrow7 = rootView.findViewById(id);
      if (ivArrow7 == null) {
        break missingId;
      }

      id = R.id.iv_assign_to_cross;
      AppCompatImageView ivAssignToCross = rootView.findViewById(id);
      if (ivAssignToCross == null) {
        break missingId;
      }

      id = R.id.iv_eye_cust;
      ImageView ivEyeCust = rootView.findViewById(id);
      if (ivEyeCust == null) {
        break missingId;
      }

      id = R.id.iv_eye_proj;
      ImageView ivEyeProj = rootView.findViewById(id);
      if (ivEyeProj == null) {
        break missingId;
      }

      id = R.id.lableCust;
      LanguageTextView lableCust = rootView.findViewById(id);
      if (lableCust == null) {
        break missingId;
      }

      id = R.id.lableMeetingType;
      CustomTextView lableMeetingType = rootView.findViewById(id);
      if (lableMeetingType == null) {
        break missingId;
      }

      id = R.id.lableProject;
      LanguageTextView lableProject = rootView.findViewById(id);
      if (lableProject == null) {
        break missingId;
      }

      id = R.id.layoutDay;
      LinearLayout layoutDay = rootView.findViewById(id);
      if (layoutDay == null) {
        break missingId;
      }

      id = R.id.layoutEnd;
      LinearLayout layoutEnd = rootView.findViewById(id);
      if (layoutEnd == null) {
        break missingId;
      }

      id = R.id.layoutFullDayEndTime;
      LinearLayout layoutFullDayEndTime = rootView.findViewById(id);
      if (layoutFullDayEndTime == null) {
        break missingId;
      }

      id = R.id.layoutFullDayStartTime;
      LinearLayout layoutFullDayStartTime = rootView.findViewById(id);
      if (layoutFullDayStartTime == null) {
        break missingId;
      }

      id = R.id.layoutMonth;
      LinearLayout layoutMonth = rootView.findViewById(id);
      if (layoutMonth == null) {
        break missingId;
      }

      id = R.id.layoutRepertSwitch;
      LinearLayout layoutRepertSwitch = rootView.findViewById(id);
      if (layoutRepertSwitch == null) {
        break missingId;
      }

      id = R.id.layoutWeek;
      LinearLayout layoutWeek = rootView.findViewById(id);
      if (layoutWeek == null) {
        break missingId;
      }

      id = R.id.layoutYear;
      LinearLayout layoutYear = rootView.findViewById(id);
      if (layoutYear == null) {
        break missingId;
      }

      id = R.id.ll_lead_customer;
      LinearLayout llLeadCustomer = rootView.findViewById(id);
      if (llLeadCustomer == null) {
        break missingId;
      }

      id = R.id.ll_meeting_type;
      LinearLayout llMeetingType = rootView.findViewById(id);
      if (llMeetingType == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = rootView.findViewById(id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.llReminder;
      LinearLayout llReminder = rootView.findViewById(id);
      if (llReminder == null) {
        break missingId;
      }

      id = R.id.ll_time_off;
      LinearLayout llTimeOff = rootView.findViewById(id);
      if (llTimeOff == null) {
        break missingId;
      }

      // No lookup and no change to id here: the root itself is the mainlayout view, so this cannot
      // be null and needs no check. id still holds ll_time_off's value, which does no harm because
      // nothing can break before the next assignment. A non-RelativeLayout root fails at this cast
      // with ClassCastException.
      RelativeLayout mainlayout = (RelativeLayout) rootView;

      id = R.id.mapBtn;
      ImageView mapBtn = rootView.findViewById(id);
      if (mapBtn == null) {
        break missingId;
      }

      id = R.id.meetingTypeLayout;
      RelativeLayout meetingTypeLayout = rootView.findViewById(id);
      if (meetingTypeLayout == null) {
        break missingId;
      }

      id = R.id.noAccessMsg;
      CustomTextView noAccessMsg = rootView.findViewById(id);
      if (noAccessMsg == null) {
        break missingId;
      }

      id = R.id.projectiIdLayout;
      LinearLayout projectiIdLayout = rootView.findViewById(id);
      if (projectiIdLayout == null) {
        break missingId;
      }

      id = R.id.rdDayEvery;
      CustomLanguageRadioButton rdDayEvery = rootView.findViewById(id);
      if (rdDayEvery == null) {
        break missingId;
      }

      id = R.id.rdDaySelected;
      CustomLanguageRadioButton rdDaySelected = rootView.findViewById(id);
      if (rdDaySelected == null) {
        break missingId;
      }

      id = R.id.rdEndAfter;
      CustomLanguageRadioButton rdEndAfter = rootView.findViewById(id);
      if (rdEndAfter == null) {
        break missingId;
      }

      id = R.id.rdEndSpeecifyday;
      CustomLanguageRadioButton rdEndSpeecifyday = rootView.findViewById(id);
      if (rdEndSpeecifyday == null) {
        break missingId;
      }

      id = R.id.rdMonthOn;
      CustomLanguageRadioButton rdMonthOn = rootView.findViewById(id);
      if (rdMonthOn == null) {
        break missingId;
      }

      id = R.id.rdMonthRepeat;
      CustomLanguageRadioButton rdMonthRepeat = rootView.findViewById(id);
      if (rdMonthRepeat == null) {
        break missingId;
      }

      id = R.id.rdNoEndDate;
      CustomLanguageRadioButton rdNoEndDate = rootView.findViewById(id);
      if (rdNoEndDate == null) {
        break missingId;
      }

      id = R.id.rdYearEvery;
      CustomLanguageRadioButton rdYearEvery = rootView.findViewById(id);
      if (rdYearEvery == null) {
        break missingId;
      }

      id = R.id.rdYearOn;
      CustomLanguageRadioButton rdYearOn = rootView.findViewById(id);
      if (rdYearOn == null) {
        break missingId;
      }

      id = R.id.repeartLayout;
      LinearLayout repeartLayout = rootView.findViewById(id);
      if (repeartLayout == null) {
        break missingId;
      }

      // The scroll container is a NestedScrollView. Code that moves the scroll position should go
      // through this field rather than the root, which is the RelativeLayout around it.
      id = R.id.scrollview;
      NestedScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.spinnerMeetingType;
      Spinner spinnerMeetingType = rootView.findViewById(id);
      if (spinnerMeetingType == null) {
        break missingId;
      }

      id = R.id.spinnerMonthday;
      Spinner spinnerMonthday = rootView.findViewById(id);
      if (spinnerMonthday == null) {
        break missingId;
      }

      id = R.id.spinnerReminder;
      CustomSpinner spinnerReminder = rootView.findViewById(id);
      if (spinnerReminder == null) {
        break missingId;
      }

      id = R.id.spinnerRepertEvent;
      CustomSpinner spinnerRepertEvent = rootView.findViewById(id);
      if (spinnerRepertEvent == null) {
        break missingId;
      }

      id = R.id.spinnerTimeoff;
      Spinner spinnerTimeoff = rootView.findViewById(id);
      if (spinnerTimeoff == null) {
        break missingId;
      }

      id = R.id.spinnerYearEveryMonth;
      Spinner spinnerYearEveryMonth = rootView.findViewById(id);
      if (spinnerYearEveryMonth == null) {
        break missingId;
      }

      id = R.id.spinnerYearOnDay;
      Spinner spinnerYearOnDay = rootView.findViewById(id);
      if (spinnerYearOnDay == null) {
        break missingId;
      }

      id = R.id.spinnerYearOnMonth;
      Spinner spinnerYearOnMonth = rootView.findViewById(id);
      if (spinnerYearOnMonth == null) {
        break missingId;
      }

      // A plain android.widget.Switch, not a custom widget. Its checked state is read and set by
      // callers; bind does not initialise it.
      id = R.id.switchRepert;
      Switch switchRepert = rootView.findViewById(id);
      if (switchRepert == null) {
        break missingId;
      }

      id = R.id.timeOffLayout;
      RelativeLayout timeOffLayout = rootView.findViewById(id);
      if (timeOffLayout == null) {
        break missingId;
      }

      id = R.id.timeOffReminder;
      RelativeLayout timeOffReminder = rootView.findViewById(id);
      if (timeOffReminder == null) {
        break missingId;
      }

      id = R.id.titleContent;
      LinearLayout titleContent = rootView.findViewById(id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.tv_assign_to;
      LanguageTextView tvAssignTo = rootView.findViewById(id);
      if (tvAssignTo == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      LanguageTextView tvReminder = rootView.findViewById(id);
      if (tvReminder == null) {
        break missingId;
      }

      // The last check in the sequence. Reaching the return below means every lookup in the block
      // found its view, so the constructor receives no null view arguments.
      id = R.id.tv_time_off;
      LanguageTextView tvTimeOff = rootView.findViewById(id);
      if (tvTimeOff == null) {
        break missingId;
      }

      // rootView is passed both as the root and, as mainlayout, in the position of that field.
      // Both end up as the same RelativeLayout. The arguments must stay in the constructor's
      // parameter order, since many share a type and a slip would not be caught at compile time.
      return new AddCalendarEventBinding((RelativeLayout) rootView, AssigneLayout, ProjectLayout,
          RepertEventLayout, btnDelete, calender3, calender33, calender4, calender44, chkAlarm,
          chkFriday, chkMonday, chkSaturday, chkSunday, chkThursday, chkTuesday, chkWednesday,
          custLayout, deleteLayout, editAssignedTo, editCust, editDescription,
          editDescriptionPreview, editEndDate, editEndDaySelected, editEndSpeecifyday, editEndTime,
          editLocation, editMeetingType, editMonthEvery, editMonthOn, editMonthRepeatDay,
          editMonthRepeatMonth, editMonthSelected, editProject, editReminder, editRepert,
          editRepertEvent, editStartDate, editStartTime, editTimeoff, editTitle, editYearEveryDay,
          editYearOn, editdaySelected, binding_inToolbar, ivArrow1, ivArrow2, ivArrow3, ivArrow4,
          ivArrow5, ivArrow6, ivArrow7, ivAssignToCross, ivEyeCust, ivEyeProj, lableCust,
          lableMeetingType, lableProject, layoutDay, layoutEnd, layoutFullDayEndTime,
          layoutFullDayStartTime, layoutMonth, layoutRepertSwitch, layoutWeek, layoutYear,
          llLeadCustomer, llMeetingType, llProject, llReminder, llTimeOff, mainlayout, mapBtn,
          meetingTypeLayout, noAccessMsg, projectiIdLayout, rdDayEvery, rdDaySelected, rdEndAfter,
          rdEndSpeecifyday, rdMonthOn, rdMonthRepeat, rdNoEndDate, rdYearEvery, rdYearOn,
          repeartLayout, scrollview, spinnerMeetingType, spinnerMonthday, spinnerReminder,
          spinnerRepertEvent, spinnerTimeoff, spinnerYearEveryMonth, spinnerYearOnDay,
          spinnerYearOnMonth, switchRepert, timeOffLayout, timeOffReminder, titleContent,
          tvAssignTo, tvReminder, tvTimeOff);
    }
    // Reached only through a break, with id holding the failed lookup's value. getResourceName
    // turns that number into its full name of the form package:type/entry, so the message reads
    // like "Missing required view with ID: <package>:id/editTitle". If the number were not a known
    // resource, getResourceName would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked NullPointerException at bind time, with the id named,
    // rather than later at the first use of a null field. No binding object exists for the caller
    // to keep.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
