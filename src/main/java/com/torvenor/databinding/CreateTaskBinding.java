/*
 * Wraps the view tree built from the create_task layout and exposes each required child view as a
 * public final field, so callers need no findViewById lookups of their own. Instances come only
 * from the static factories. The inflate overloads turn the layout into views and hand the root to
 * bind. Bind searches beneath that root for every child by id and builds the object only when all
 * of them exist; otherwise it throws. The object holds references into that single tree and no
 * other state, so changing a field's view changes what is on screen.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.TextInputLayoutCustom;

/**
 * Implements ViewBinding so generic code can ask any binding for its root through getRoot. The
 * class is final and its constructor private, so no subclass or outside caller can build one with
 * views that bind did not check.
 */
public final class CreateTaskBinding implements ViewBinding {
  /**
   * Root of the tree, typed as LinearLayout because bind casts the view it receives to that class.
   * It is kept private and reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field holds the view bind found under its matching id. Ids written with
   * underscores, such as cb_show_on_calendar, appear here in camel case. Ids already written in
   * camel case, such as SaveBtn, keep their exact spelling, including a leading capital.
   */
  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView btnsaveandopen;

  @NonNull
  public final AppCompatImageView calender1;

  @NonNull
  public final AppCompatImageView calender1Sale;

  @NonNull
  public final AppCompatImageView calender2;

  @NonNull
  public final LanguageTextView cancel;

  /**
   * Bound from the id cb_show_on_calendar, so searching the layout for the field's own spelling
   * will not find it.
   */
  @NonNull
  public final CustomLanguageCheckBox cbShowOnCalendar;

  @NonNull
  public final CustomEditText editArrivalDate;

  @NonNull
  public final CustomEditText editArrivalDateSale;

  @NonNull
  public final CustomEditText editArrivalTime;

  @NonNull
  public final CustomEditText editArrivalTimeSale;

  @NonNull
  public final LanguageEditText editNote;

  @NonNull
  public final LanguageEditText editSubject;

  @NonNull
  public final LanguageEditText editTaskName;

  @NonNull
  public final CustomEditText editTimeTodo;

  @NonNull
  public final LanguageEditText editTodoNote;

  @NonNull
  public final RelativeLayout groutLayout;

  @NonNull
  public final RelativeLayout groutLayoutSale;

  /**
   * The image-view fields are numbered 1, 3, 4, 5 and 6. Each number comes straight from a lookup
   * in bind, so the fields keep the numbering of the ids.
   */
  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView imageView6;

  /**
   * This field and the next two come from iv_eye, iv_sale_eye and iv_todo_eye, in that order.
   */
  @NonNull
  public final AppCompatImageView ivEye;

  @NonNull
  public final AppCompatImageView ivSaleEye;

  @NonNull
  public final AppCompatImageView ivTodoEye;

  @NonNull
  public final RelativeLayout layoutAssignedTo;

  @NonNull
  public final RelativeLayout layoutAssignedToSale;

  @NonNull
  public final RelativeLayout layoutContact;

  @NonNull
  public final RelativeLayout layoutContactbelow;

  @NonNull
  public final LinearLayout layoutProject;

  @NonNull
  public final LinearLayout layoutSubject;

  @NonNull
  public final RelativeLayout layoutTaskType;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final LinearLayout layoutTodoProject;

  @NonNull
  public final RelativeLayout layoutassinTo;

  @NonNull
  public final RelativeLayout layoutassinToSale;

  @NonNull
  public final LinearLayout llCalendar;

  /**
   * Bound from ll_calender_sales, keeping that id's spelling of calender in the field name.
   */
  @NonNull
  public final LinearLayout llCalenderSales;

  @NonNull
  public final LinearLayout llSale;

  @NonNull
  public final LinearLayout llSaleeye;

  /**
   * Bound from ll_todo. The next field comes from ll_todo_date, while llTodoeye and lleye below
   * use camel-case ids unchanged.
   */
  @NonNull
  public final LinearLayout llTodo;

  @NonNull
  public final LinearLayout llTodoDate;

  @NonNull
  public final LinearLayout llTodoeye;

  @NonNull
  public final LinearLayout lleye;

  @NonNull
  public final CustomLanguageRadioButton rbCalendarEntry;

  @NonNull
  public final CustomLanguageRadioButton rbSalesActivity;

  @NonNull
  public final CustomLanguageRadioButton rbTodo;

  @NonNull
  public final RelativeLayout relaCostCode;

  @NonNull
  public final RelativeLayout relaType;

  /**
   * A RadioGroup looked up by its own id. Bind does not check which radio buttons, if any, sit
   * inside it.
   */
  @NonNull
  public final RadioGroup rgSortMethod;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final Spinner spinnerItemType;

  @NonNull
  public final Spinner spinnerTaskType;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final TextInputLayoutCustom tiTodoProject;

  @NonNull
  public final AppCompatImageView time1;

  @NonNull
  public final AppCompatImageView time1Sale;

  @NonNull
  public final AppCompatImageView timeTodo;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * This field and the next two come from tv_duration, tv_note and tv_subject. Despite the shared
   * prefix, only tvDuration is a text view; tvNote and tvSubject are TextInputLayoutCustom.
   */
  @NonNull
  public final LanguageTextView tvDuration;

  @NonNull
  public final TextInputLayoutCustom tvNote;

  @NonNull
  public final TextInputLayoutCustom tvSubject;

  @NonNull
  public final LanguageEditText txtAssignedTo;

  @NonNull
  public final LanguageEditText txtAssignedToSale;

  @NonNull
  public final LanguageEditText txtContact;

  @NonNull
  public final LanguageEditText txtProject;

  @NonNull
  public final LanguageEditText txtProjectSale;

  @NonNull
  public final LanguageEditText txtTaskType;

  @NonNull
  public final LanguageEditText txtToDoAssignedTo;

  @NonNull
  public final CustomEditText txtToDoDate;

  @NonNull
  public final LanguageEditText txtTodoProject;

  @NonNull
  public final CustomEditText txtType;

  /**
   * Takes one argument per field, in field order, and stores each as given. Because the
   * constructor is private, bind is its only caller, and bind has already rejected a null for
   * every argument, which is what lets each field carry NonNull. Adding a view to this binding
   * means adding a field, a parameter here, an assignment below, a lookup in bind and an argument
   * in bind's constructor call, all in matching position.
   */
  private CreateTaskBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView SaveBtn,
      @NonNull LanguageTextView btnsaveandopen, @NonNull AppCompatImageView calender1,
      @NonNull AppCompatImageView calender1Sale, @NonNull AppCompatImageView calender2,
      @NonNull LanguageTextView cancel, @NonNull CustomLanguageCheckBox cbShowOnCalendar,
      @NonNull CustomEditText editArrivalDate, @NonNull CustomEditText editArrivalDateSale,
      @NonNull CustomEditText editArrivalTime, @NonNull CustomEditText editArrivalTimeSale,
      @NonNull LanguageEditText editNote, @NonNull LanguageEditText editSubject,
      @NonNull LanguageEditText editTaskName, @NonNull CustomEditText editTimeTodo,
      @NonNull LanguageEditText editTodoNote, @NonNull RelativeLayout groutLayout,
      @NonNull RelativeLayout groutLayoutSale, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView3, @NonNull AppCompatImageView imageView4,
      @NonNull AppCompatImageView imageView5, @NonNull AppCompatImageView imageView6,
      @NonNull AppCompatImageView ivEye, @NonNull AppCompatImageView ivSaleEye,
      @NonNull AppCompatImageView ivTodoEye, @NonNull RelativeLayout layoutAssignedTo,
      @NonNull RelativeLayout layoutAssignedToSale, @NonNull RelativeLayout layoutContact,
      @NonNull RelativeLayout layoutContactbelow, @NonNull LinearLayout layoutProject,
      @NonNull LinearLayout layoutSubject, @NonNull RelativeLayout layoutTaskType,
      @NonNull RelativeLayout layoutTime, @NonNull LinearLayout layoutTodoProject,
      @NonNull RelativeLayout layoutassinTo, @NonNull RelativeLayout layoutassinToSale,
      @NonNull LinearLayout llCalendar, @NonNull LinearLayout llCalenderSales,
      @NonNull LinearLayout llSale, @NonNull LinearLayout llSaleeye, @NonNull LinearLayout llTodo,
      @NonNull LinearLayout llTodoDate, @NonNull LinearLayout llTodoeye,
      @NonNull LinearLayout lleye, @NonNull CustomLanguageRadioButton rbCalendarEntry,
      @NonNull CustomLanguageRadioButton rbSalesActivity,
      @NonNull CustomLanguageRadioButton rbTodo, @NonNull RelativeLayout relaCostCode,
      @NonNull RelativeLayout relaType, @NonNull RadioGroup rgSortMethod,
      @NonNull NestedScrollView scrollview, @NonNull Spinner spinnerItemType,
      @NonNull Spinner spinnerTaskType, @NonNull LanguageTextView textTitle,
      @NonNull TextInputLayoutCustom tiTodoProject, @NonNull AppCompatImageView time1,
      @NonNull AppCompatImageView time1Sale, @NonNull AppCompatImageView timeTodo,
      @NonNull RelativeLayout topLayout, @NonNull LanguageTextView tvDuration,
      @NonNull TextInputLayoutCustom tvNote, @NonNull TextInputLayoutCustom tvSubject,
      @NonNull LanguageEditText txtAssignedTo, @NonNull LanguageEditText txtAssignedToSale,
      @NonNull LanguageEditText txtContact, @NonNull LanguageEditText txtProject,
      @NonNull LanguageEditText txtProjectSale, @NonNull LanguageEditText txtTaskType,
      @NonNull LanguageEditText txtToDoAssignedTo, @NonNull CustomEditText txtToDoDate,
      @NonNull LanguageEditText txtTodoProject, @NonNull CustomEditText txtType) {
    // Nothing is copied or re-parented. The fields alias views inside the same tree that getRoot
    // returns.
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.btnsaveandopen = btnsaveandopen;
    this.calender1 = calender1;
    this.calender1Sale = calender1Sale;
    this.calender2 = calender2;
    this.cancel = cancel;
    this.cbShowOnCalendar = cbShowOnCalendar;
    this.editArrivalDate = editArrivalDate;
    this.editArrivalDateSale = editArrivalDateSale;
    this.editArrivalTime = editArrivalTime;
    this.editArrivalTimeSale = editArrivalTimeSale;
    this.editNote = editNote;
    this.editSubject = editSubject;
    this.editTaskName = editTaskName;
    this.editTimeTodo = editTimeTodo;
    this.editTodoNote = editTodoNote;
    this.groutLayout = groutLayout;
    this.groutLayoutSale = groutLayoutSale;
    this.imageView1 = imageView1;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.ivEye = ivEye;
    this.ivSaleEye = ivSaleEye;
    this.ivTodoEye = ivTodoEye;
    this.layoutAssignedTo = layoutAssignedTo;
    this.layoutAssignedToSale = layoutAssignedToSale;
    this.layoutContact = layoutContact;
    this.layoutContactbelow = layoutContactbelow;
    this.layoutProject = layoutProject;
    this.layoutSubject = layoutSubject;
    this.layoutTaskType = layoutTaskType;
    this.layoutTime = layoutTime;
    this.layoutTodoProject = layoutTodoProject;
    this.layoutassinTo = layoutassinTo;
    this.layoutassinToSale = layoutassinToSale;
    this.llCalendar = llCalendar;
    this.llCalenderSales = llCalenderSales;
    this.llSale = llSale;
    this.llSaleeye = llSaleeye;
    this.llTodo = llTodo;
    this.llTodoDate = llTodoDate;
    this.llTodoeye = llTodoeye;
    this.lleye = lleye;
    this.rbCalendarEntry = rbCalendarEntry;
    this.rbSalesActivity = rbSalesActivity;
    this.rbTodo = rbTodo;
    this.relaCostCode = relaCostCode;
    this.relaType = relaType;
    this.rgSortMethod = rgSortMethod;
    this.scrollview = scrollview;
    this.spinnerItemType = spinnerItemType;
    this.spinnerTaskType = spinnerTaskType;
    this.textTitle = textTitle;
    this.tiTodoProject = tiTodoProject;
    this.time1 = time1;
    this.time1Sale = time1Sale;
    this.timeTodo = timeTodo;
    this.topLayout = topLayout;
    this.tvDuration = tvDuration;
    this.tvNote = tvNote;
    this.tvSubject = tvSubject;
    this.txtAssignedTo = txtAssignedTo;
    this.txtAssignedToSale = txtAssignedToSale;
    this.txtContact = txtContact;
    this.txtProject = txtProject;
    this.txtProjectSale = txtProjectSale;
    this.txtTaskType = txtTaskType;
    this.txtToDoAssignedTo = txtToDoAssignedTo;
    this.txtToDoDate = txtToDoDate;
    this.txtTodoProject = txtTodoProject;
    this.txtType = txtType;
  }

  /**
   * Satisfies ViewBinding by returning the exact view bind received. Callers show or attach this
   * view rather than inflating the layout again.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The views come back detached, so the
   * caller must add getRoot to a hierarchy itself. With no parent, the layout parameters on the
   * layout's top element are not resolved against any container.
   */
  @NonNull
  public static CreateTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Lets a caller supply a container both for layout parameters and, optionally, for attaching the
   * new root.
   */
  @NonNull
  public static CreateTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to LayoutInflater even when attachToParent is true. That makes inflate return
    // the layout's own root rather than the parent, and bind needs that root. The parent is still
    // passed so the root gets layout parameters suited to that container.
    View root = inflater.inflate(R.layout.create_task, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true, parent must be non-null
    // despite its Nullable mark, or addView is called on null and throws NullPointerException.
    // With false, a null parent is allowed.
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind runs after any attach. If a required view is absent, the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view, not only one from inflate, such as a root inflated elsewhere. For success,
   * rootView must be the LinearLayout at the top of a tree that holds every id below. The cast to
   * LinearLayout happens only after all lookups pass.
   */
  @NonNull
  public static CreateTaskBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block gives every failed lookup one exit: break missingId skips the return and
    // lands on the throw below. Only a pass with no break reaches construction. Lookups run in the
    // order written, so the earliest absent view is the one reported. For example, if editNote and
    // txtType were both absent, id would still hold editNote's id when the break fires, and
    // txtType would never be searched.
    missingId: {
      // The local's declared type fixes the generic return of findChildViewById. If a view under
      // this id exists but is of another class, the assignment throws ClassCastException here
      // instead of reaching the null check.
      id = R.id.SaveBtn;
      // ViewBindings.findChildViewById returns null when nothing under the root carries the id,
      // and that null is the only case the check below turns into a break.
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.btnsaveandopen;
      LanguageTextView btnsaveandopen = ViewBindings.findChildViewById(rootView, id);
      if (btnsaveandopen == null) {
        break missingId;
      }

      id = R.id.calender1;
      AppCompatImageView calender1 = ViewBindings.findChildViewById(rootView, id);
      if (calender1 == null) {
        break missingId;
      }

      id = R.id.calender1Sale;
      AppCompatImageView calender1Sale = ViewBindings.findChildViewById(rootView, id);
      if (calender1Sale == null) {
        break missingId;
      }

      id = R.id.calender2;
      AppCompatImageView calender2 = ViewBindings.findChildViewById(rootView, id);
      if (calender2 == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The only lookup whose id differs from its local's name by more than case, apart from the
      // iv_, ll_ and tv_ ids further down.
      id = R.id.cb_show_on_calendar;
      CustomLanguageCheckBox cbShowOnCalendar = ViewBindings.findChildViewById(rootView, id);
      if (cbShowOnCalendar == null) {
        break missingId;
      }

      // Several lookups share the CustomEditText type. If an id here named another CustomEditText,
      // the code would still compile and pass the null check, and that view would land in this
      // field. Only the id names decide which view goes where.
      id = R.id.editArrivalDate;
      CustomEditText editArrivalDate = ViewBindings.findChildViewById(rootView, id);
      if (editArrivalDate == null) {
        break missingId;
      }

      id = R.id.editArrivalDateSale;
      CustomEditText editArrivalDateSale = ViewBindings.findChildViewById(rootView, id);
      if (editArrivalDateSale == null) {
        break missingId;
      }

      id = R.id.editArrivalTime;
      CustomEditText editArrivalTime = ViewBindings.findChildViewById(rootView, id);
      if (editArrivalTime == null) {
        break missingId;
      }

      id = R.id.editArrivalTimeSale;
      CustomEditText editArrivalTimeSale = ViewBindings.findChildViewById(rootView, id);
      if (editArrivalTimeSale == null) {
        break missingId;
      }

      // The LanguageEditText lookups likewise share a type. Keeping each id paired with its own
      // local is what keeps editNote, editSubject and editTaskName apart.
      id = R.id.editNote;
      LanguageEditText editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.editSubject;
      LanguageEditText editSubject = ViewBindings.findChildViewById(rootView, id);
      if (editSubject == null) {
        break missingId;
      }

      id = R.id.editTaskName;
      LanguageEditText editTaskName = ViewBindings.findChildViewById(rootView, id);
      if (editTaskName == null) {
        break missingId;
      }

      id = R.id.editTimeTodo;
      CustomEditText editTimeTodo = ViewBindings.findChildViewById(rootView, id);
      if (editTimeTodo == null) {
        break missingId;
      }

      id = R.id.editTodoNote;
      LanguageEditText editTodoNote = ViewBindings.findChildViewById(rootView, id);
      if (editTodoNote == null) {
        break missingId;
      }

      id = R.id.groutLayout;
      RelativeLayout groutLayout = ViewBindings.findChildViewById(rootView, id);
      if (groutLayout == null) {
        break missingId;
      }

      id = R.id.groutLayoutSale;
      RelativeLayout groutLayoutSale = ViewBindings.findChildViewById(rootView, id);
      if (groutLayoutSale == null) {
        break missingId;
      }

      // The numbered image views are searched in ascending order. An absent imageView3 is reported
      // before any later number is tried.
      id = R.id.imageView1;
      AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      AppCompatImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      // The eye image views come from underscore ids, but their locals and fields use camel case,
      // matching the field declarations above.
      id = R.id.iv_eye;
      AppCompatImageView ivEye = ViewBindings.findChildViewById(rootView, id);
      if (ivEye == null) {
        break missingId;
      }

      id = R.id.iv_sale_eye;
      AppCompatImageView ivSaleEye = ViewBindings.findChildViewById(rootView, id);
      if (ivSaleEye == null) {
        break missingId;
      }

      id = R.id.iv_todo_eye;
      AppCompatImageView ivTodoEye = ViewBindings.findChildViewById(rootView, id);
      if (ivTodoEye == null) {
        break missingId;
      }

      id = R.id.layoutAssignedTo;
      RelativeLayout layoutAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAssignedTo == null) {
        break missingId;
      }

      id = R.id.layoutAssignedToSale;
      RelativeLayout layoutAssignedToSale = ViewBindings.findChildViewById(rootView, id);
      if (layoutAssignedToSale == null) {
        break missingId;
      }

      id = R.id.layoutContact;
      RelativeLayout layoutContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutContact == null) {
        break missingId;
      }

      id = R.id.layoutContactbelow;
      RelativeLayout layoutContactbelow = ViewBindings.findChildViewById(rootView, id);
      if (layoutContactbelow == null) {
        break missingId;
      }

      // layoutProject and layoutSubject are LinearLayouts, while most other layout lookups here
      // are RelativeLayouts. A change of container class in the layout must be matched in both the
      // local and field types.
      id = R.id.layoutProject;
      LinearLayout layoutProject = ViewBindings.findChildViewById(rootView, id);
      if (layoutProject == null) {
        break missingId;
      }

      id = R.id.layoutSubject;
      LinearLayout layoutSubject = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubject == null) {
        break missingId;
      }

      id = R.id.layoutTaskType;
      RelativeLayout layoutTaskType = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskType == null) {
        break missingId;
      }

      id = R.id.layoutTime;
      RelativeLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.layoutTodoProject;
      LinearLayout layoutTodoProject = ViewBindings.findChildViewById(rootView, id);
      if (layoutTodoProject == null) {
        break missingId;
      }

      id = R.id.layoutassinTo;
      RelativeLayout layoutassinTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutassinTo == null) {
        break missingId;
      }

      id = R.id.layoutassinToSale;
      RelativeLayout layoutassinToSale = ViewBindings.findChildViewById(rootView, id);
      if (layoutassinToSale == null) {
        break missingId;
      }

      id = R.id.llCalendar;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      // Looked up as ll_calender_sales. A layout that renamed this id would fail here with that
      // name in the message.
      id = R.id.ll_calender_sales;
      LinearLayout llCalenderSales = ViewBindings.findChildViewById(rootView, id);
      if (llCalenderSales == null) {
        break missingId;
      }

      id = R.id.llSale;
      LinearLayout llSale = ViewBindings.findChildViewById(rootView, id);
      if (llSale == null) {
        break missingId;
      }

      id = R.id.llSaleeye;
      LinearLayout llSaleeye = ViewBindings.findChildViewById(rootView, id);
      if (llSaleeye == null) {
        break missingId;
      }

      id = R.id.ll_todo;
      LinearLayout llTodo = ViewBindings.findChildViewById(rootView, id);
      if (llTodo == null) {
        break missingId;
      }

      id = R.id.ll_todo_date;
      LinearLayout llTodoDate = ViewBindings.findChildViewById(rootView, id);
      if (llTodoDate == null) {
        break missingId;
      }

      id = R.id.llTodoeye;
      LinearLayout llTodoeye = ViewBindings.findChildViewById(rootView, id);
      if (llTodoeye == null) {
        break missingId;
      }

      id = R.id.lleye;
      LinearLayout lleye = ViewBindings.findChildViewById(rootView, id);
      if (lleye == null) {
        break missingId;
      }

      // The three radio buttons are bound one by one. Bind reads no checked state and sets no
      // listener.
      id = R.id.rbCalendarEntry;
      CustomLanguageRadioButton rbCalendarEntry = ViewBindings.findChildViewById(rootView, id);
      if (rbCalendarEntry == null) {
        break missingId;
      }

      id = R.id.rbSalesActivity;
      CustomLanguageRadioButton rbSalesActivity = ViewBindings.findChildViewById(rootView, id);
      if (rbSalesActivity == null) {
        break missingId;
      }

      id = R.id.rbTodo;
      CustomLanguageRadioButton rbTodo = ViewBindings.findChildViewById(rootView, id);
      if (rbTodo == null) {
        break missingId;
      }

      id = R.id.relaCostCode;
      RelativeLayout relaCostCode = ViewBindings.findChildViewById(rootView, id);
      if (relaCostCode == null) {
        break missingId;
      }

      id = R.id.relaType;
      RelativeLayout relaType = ViewBindings.findChildViewById(rootView, id);
      if (relaType == null) {
        break missingId;
      }

      id = R.id.rgSortMethod;
      RadioGroup rgSortMethod = ViewBindings.findChildViewById(rootView, id);
      if (rgSortMethod == null) {
        break missingId;
      }

      // A NestedScrollView bound like any other child. Bind does not scroll it or change its
      // content.
      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // Both spinners are fetched by their own ids. Bind sets no adapter or selection, so that
      // setup is left to the caller after binding.
      id = R.id.spinnerItemType;
      Spinner spinnerItemType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItemType == null) {
        break missingId;
      }

      id = R.id.spinnerTaskType;
      Spinner spinnerTaskType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTaskType == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Typed TextInputLayoutCustom, the same class as tvNote and tvSubject further down.
      id = R.id.tiTodoProject;
      TextInputLayoutCustom tiTodoProject = ViewBindings.findChildViewById(rootView, id);
      if (tiTodoProject == null) {
        break missingId;
      }

      id = R.id.time1;
      AppCompatImageView time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
        break missingId;
      }

      id = R.id.time1Sale;
      AppCompatImageView time1Sale = ViewBindings.findChildViewById(rootView, id);
      if (time1Sale == null) {
        break missingId;
      }

      id = R.id.timeTodo;
      AppCompatImageView timeTodo = ViewBindings.findChildViewById(rootView, id);
      if (timeTodo == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Bound from tv_duration as a LanguageTextView. The next two lookups, from tv_ids, return
      // TextInputLayoutCustom.
      id = R.id.tv_duration;
      LanguageTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextInputLayoutCustom tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_subject;
      TextInputLayoutCustom tvSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvSubject == null) {
        break missingId;
      }

      id = R.id.txtAssignedTo;
      LanguageEditText txtAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (txtAssignedTo == null) {
        break missingId;
      }

      id = R.id.txtAssignedToSale;
      LanguageEditText txtAssignedToSale = ViewBindings.findChildViewById(rootView, id);
      if (txtAssignedToSale == null) {
        break missingId;
      }

      id = R.id.txtContact;
      LanguageEditText txtContact = ViewBindings.findChildViewById(rootView, id);
      if (txtContact == null) {
        break missingId;
      }

      id = R.id.txtProject;
      LanguageEditText txtProject = ViewBindings.findChildViewById(rootView, id);
      if (txtProject == null) {
        break missingId;
      }

      id = R.id.txtProjectSale;
      LanguageEditText txtProjectSale = ViewBindings.findChildViewById(rootView, id);
      if (txtProjectSale == null) {
        break missingId;
      }

      id = R.id.txtTaskType;
      LanguageEditText txtTaskType = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskType == null) {
        break missingId;
      }

      id = R.id.txtToDoAssignedTo;
      LanguageEditText txtToDoAssignedTo = ViewBindings.findChildViewById(rootView, id);
      if (txtToDoAssignedTo == null) {
        break missingId;
      }

      // txtToDoDate is a CustomEditText while the neighbouring txt lookups are LanguageEditText,
      // so its local type differs from those around it.
      id = R.id.txtToDoDate;
      CustomEditText txtToDoDate = ViewBindings.findChildViewById(rootView, id);
      if (txtToDoDate == null) {
        break missingId;
      }

      id = R.id.txtTodoProject;
      LanguageEditText txtTodoProject = ViewBindings.findChildViewById(rootView, id);
      if (txtTodoProject == null) {
        break missingId;
      }

      // The last lookup. Passing its null check means every required id resolved to a view of the
      // expected class.
      id = R.id.txtType;
      CustomEditText txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // The root is cast only now, after every lookup. A root of another type that still holds all
      // the children fails here with ClassCastException, not with the NullPointerException below.
      // Arguments must follow the constructor's parameter order. Swapping two of the same type,
      // such as two CustomEditText views, would compile and silently store each in the other's
      // field.
      return new CreateTaskBinding((LinearLayout) rootView, SaveBtn, btnsaveandopen, calender1,
          calender1Sale, calender2, cancel, cbShowOnCalendar, editArrivalDate, editArrivalDateSale,
          editArrivalTime, editArrivalTimeSale, editNote, editSubject, editTaskName, editTimeTodo,
          editTodoNote, groutLayout, groutLayoutSale, imageView1, imageView3, imageView4,
          imageView5, imageView6, ivEye, ivSaleEye, ivTodoEye, layoutAssignedTo,
          layoutAssignedToSale, layoutContact, layoutContactbelow, layoutProject, layoutSubject,
          layoutTaskType, layoutTime, layoutTodoProject, layoutassinTo, layoutassinToSale,
          llCalendar, llCalenderSales, llSale, llSaleeye, llTodo, llTodoDate, llTodoeye, lleye,
          rbCalendarEntry, rbSalesActivity, rbTodo, relaCostCode, relaType, rgSortMethod, scrollview,
          spinnerItemType, spinnerTaskType, textTitle, tiTodoProject, time1, time1Sale, timeTodo,
          topLayout, tvDuration, tvNote, tvSubject, txtAssignedTo, txtAssignedToSale, txtContact,
          txtProject, txtProjectSale, txtTaskType, txtToDoAssignedTo, txtToDoDate, txtTodoProject,
          txtType);
    }
    // Reached only through a break. It turns the numeric id left in id into the resource's full
    // name, in package:type/entry form, for a readable message. getResourceName throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull return true: a caller either gets a
    // binding with every field set or an exception naming the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
