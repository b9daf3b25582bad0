/*
 * Maps the views of the time_material layout onto typed final fields, so callers reach each one
 * without doing their own id lookups. Instances are built only through the static methods. inflate
 * turns R.layout.time_material into a view tree and passes its root to bind. bind looks up each
 * required id under that root in a fixed order and hands every view it finds to the private
 * constructor. If a lookup returns null, bind stops at that id and throws a NullPointerException
 * naming it, so a binding returned by bind carries a found view in each view field.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.TextViewButton;

/**
 * Implements ViewBinding and narrows its getRoot to LinearLayout. Every field is final and
 * assigned once in the constructor, so the references cannot change after bind returns.
 */
public final class TimeMaterialBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts its argument to LinearLayout before storing it here, so a
   * layout whose top element is another class fails with ClassCastException instead of being
   * stored.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is resolved in bind by its resource id. The field's declared
   * class must match the class of the view carrying that id, because the generic lookup result is
   * cast when it is assigned.
   */
  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final CustomLanguageCheckBox billAttachmentInclude;

  @NonNull
  public final LanguageTextView billBtn;

  @NonNull
  public final AppCompatImageView calender1;

  @NonNull
  public final AppCompatImageView calender2;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final LanguageTextView changeOrderBtn;

  @NonNull
  public final CustomLanguageCheckBox checkboxBill;

  @NonNull
  public final CustomLanguageCheckBox checkboxChange;

  @NonNull
  public final CustomLanguageCheckBox checkboxEquipmentLog;

  @NonNull
  public final CustomLanguageCheckBox checkboxExpence;

  @NonNull
  public final CustomLanguageCheckBox checkboxPurchesh;

  @NonNull
  public final CustomLanguageCheckBox coAttachmentInclude;

  @NonNull
  public final CustomEditText editEndDate;

  @NonNull
  public final CustomEditText editStartDate;

  @NonNull
  public final CustomLanguageCheckBox eqplogAttachmentInclude;

  @NonNull
  public final LanguageTextView equipmentLogBtn;

  @NonNull
  public final CustomLanguageCheckBox expAttachmentInclude;

  @NonNull
  public final LanguageTextView expensesBtn;

  /**
   * Unlike its neighbours, this field holds a nested binding built from the view with id
   * in_time_card_by_group, not the view itself, so its child views are reached through this
   * object's own fields.
   */
  @NonNull
  public final ItemTimeCardByGroupBinding inTimeCardByGroup;

  @NonNull
  public final LinearLayout layoutBill;

  @NonNull
  public final LinearLayout layoutChnageOrder;

  @NonNull
  public final LinearLayout layoutEquipmentLog;

  @NonNull
  public final LinearLayout layoutExpenses;

  @NonNull
  public final LinearLayout layoutPurcheshOrder;

  @NonNull
  public final LinearLayout layoutTimeCard;

  /**
   * Resolved from the id let_ex_billable. Several fields are camel-case forms of snake-case ids
   * (ll_filter, rv_time_cards, tv_po_suject), so search the layout XML for the id, not the field
   * name.
   */
  @NonNull
  public final LinearEditTextView letExBillable;

  @NonNull
  public final ListView listBill;

  @NonNull
  public final ListView listChnageOrder;

  @NonNull
  public final ListView listEquipmentLog;

  @NonNull
  public final ListView listExpenses;

  @NonNull
  public final ListView listPurcheshOrder;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llFilterBillType;

  @NonNull
  public final LinearLayout llFilterDate;

  @NonNull
  public final CustomLanguageCheckBox poAttachmentInclude;

  @NonNull
  public final LanguageTextView purchaseOrdersBtn;

  @NonNull
  public final RadioGroup radioGroupDateFilter;

  @NonNull
  public final CustomLanguageRadioButton rdAll;

  @NonNull
  public final CustomLanguageRadioButton rdDate;

  @NonNull
  public final RecyclerView rvTimeCards;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final LanguageTextView timeCardBtn;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LanguageTextView tvBillSubject;

  @NonNull
  public final TextViewButton tvBtnAll;

  @NonNull
  public final TextViewButton tvBtnPaid;

  @NonNull
  public final TextViewButton tvBtnUnpaid;

  @NonNull
  public final LanguageTextView tvCOSubject;

  @NonNull
  public final CustomTextView tvEquipmentName;

  @NonNull
  public final LanguageTextView tvExpenseName;

  @NonNull
  public final LanguageTextView tvPoSuject;

  @NonNull
  public final CustomTextView txtBilled;

  @NonNull
  public final LanguageEditText txtFilter;

  @NonNull
  public final CustomTextView txtHour;

  /**
   * Private, so bind is the only way to create an instance. The parameter order must match bind's
   * argument list exactly: many neighbouring parameters share a type, so a swap would still
   * compile but would wire the wrong view into a field.
   */
  private TimeMaterialBinding(@NonNull LinearLayout rootView, @NonNull LanguageTextView SaveBtn,
      @NonNull CustomLanguageCheckBox billAttachmentInclude, @NonNull LanguageTextView billBtn,
      @NonNull AppCompatImageView calender1, @NonNull AppCompatImageView calender2,
      @NonNull LanguageTextView cancel, @NonNull LanguageTextView changeOrderBtn,
      @NonNull CustomLanguageCheckBox checkboxBill, @NonNull CustomLanguageCheckBox checkboxChange,
      @NonNull CustomLanguageCheckBox checkboxEquipmentLog,
      @NonNull CustomLanguageCheckBox checkboxExpence,
      @NonNull CustomLanguageCheckBox checkboxPurchesh,
      @NonNull CustomLanguageCheckBox coAttachmentInclude, @NonNull CustomEditText editEndDate,
      @NonNull CustomEditText editStartDate,
      @NonNull CustomLanguageCheckBox eqplogAttachmentInclude,
      @NonNull LanguageTextView equipmentLogBtn,
      @NonNull CustomLanguageCheckBox expAttachmentInclude, @NonNull LanguageTextView expensesBtn,
      @NonNull ItemTimeCardByGroupBinding inTimeCardByGroup, @NonNull LinearLayout layoutBill,
      @NonNull LinearLayout layoutChnageOrder, @NonNull LinearLayout layoutEquipmentLog,
      @NonNull LinearLayout layoutExpenses, @NonNull LinearLayout layoutPurcheshOrder,
      @NonNull LinearLayout layoutTimeCard, @NonNull LinearEditTextView letExBillable,
      @NonNull ListView listBill, @NonNull ListView listChnageOrder,
      @NonNull ListView listEquipmentLog, @NonNull ListView listExpenses,
      @NonNull ListView listPurcheshOrder, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llFilterBillType, @NonNull LinearLayout llFilterDate,
      @NonNull CustomLanguageCheckBox poAttachmentInclude,
      @NonNull LanguageTextView purchaseOrdersBtn, @NonNull RadioGroup radioGroupDateFilter,
      @NonNull CustomLanguageRadioButton rdAll, @NonNull CustomLanguageRadioButton rdDate,
      @NonNull RecyclerView rvTimeCards, @NonNull LanguageTextView textTitle,
      @NonNull LanguageTextView timeCardBtn, @NonNull RelativeLayout topLayout,
      @NonNull LanguageTextView tvBillSubject, @NonNull TextViewButton tvBtnAll,
      @NonNull TextViewButton tvBtnPaid, @NonNull TextViewButton tvBtnUnpaid,
      @NonNull LanguageTextView tvCOSubject, @NonNull CustomTextView tvEquipmentName,
      @NonNull LanguageTextView tvExpenseName, @NonNull LanguageTextView tvPoSuject,
      @NonNull CustomTextView txtBilled, @NonNull LanguageEditText txtFilter,
      @NonNull CustomTextView txtHour) {
    // Plain reference assignments only; no view is configured, listened to or changed here.
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.billAttachmentInclude = billAttachmentInclude;
    this.billBtn = billBtn;
    this.calender1 = calender1;
    this.calender2 = calender2;
    this.cancel = cancel;
    this.changeOrderBtn = changeOrderBtn;
    this.checkboxBill = checkboxBill;
    this.checkboxChange = checkboxChange;
    this.checkboxEquipmentLog = checkboxEquipmentLog;
    this.checkboxExpence = checkboxExpence;
    this.checkboxPurchesh = checkboxPurchesh;
    this.coAttachmentInclude = coAttachmentInclude;
    this.editEndDate = editEndDate;
    this.editStartDate = editStartDate;
    this.eqplogAttachmentInclude = eqplogAttachmentInclude;
    this.equipmentLogBtn = equipmentLogBtn;
    this.expAttachmentInclude = expAttachmentInclude;
    this.expensesBtn = expensesBtn;
    this.inTimeCardByGroup = inTimeCardByGroup;
    this.layoutBill = layoutBill;
    this.layoutChnageOrder = layoutChnageOrder;
    this.layoutEquipmentLog = layoutEquipmentLog;
    this.layoutExpenses = layoutExpenses;
    this.layoutPurcheshOrder = layoutPurcheshOrder;
    this.layoutTimeCard = layoutTimeCard;
    this.letExBillable = letExBillable;
    this.listBill = listBill;
    this.listChnageOrder = listChnageOrder;
    this.listEquipmentLog = listEquipmentLog;
    this.listExpenses = listExpenses;
    this.listPurcheshOrder = listPurcheshOrder;
    this.llFilter = llFilter;
    this.llFilterBillType = llFilterBillType;
    this.llFilterDate = llFilterDate;
    this.poAttachmentInclude = poAttachmentInclude;
    this.purchaseOrdersBtn = purchaseOrdersBtn;
    this.radioGroupDateFilter = radioGroupDateFilter;
    this.rdAll = rdAll;
    this.rdDate = rdDate;
    this.rvTimeCards = rvTimeCards;
    this.textTitle = textTitle;
    this.timeCardBtn = timeCardBtn;
    this.topLayout = topLayout;
    this.tvBillSubject = tvBillSubject;
    this.tvBtnAll = tvBtnAll;
    this.tvBtnPaid = tvBtnPaid;
    this.tvBtnUnpaid = tvBtnUnpaid;
    this.tvCOSubject = tvCOSubject;
    this.tvEquipmentName = tvEquipmentName;
    this.tvExpenseName = tvExpenseName;
    this.tvPoSuject = tvPoSuject;
    this.txtBilled = txtBilled;
    this.txtFilter = txtFilter;
    this.txtHour = txtHour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the layout_ attributes on the root element.
   * Use the three-argument form when the container is known.
   */
  @NonNull
  public static TimeMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static TimeMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout's own root rather than parent, which bind
    // needs. parent is still used to build the root's layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.time_material, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout params already built from
      // parent during inflation.
      parent.addView(root);
    }
    // The root is attached before bind runs. If a required view is missing, bind throws after the
    // root is already in parent, and it stays there.
    return bind(root);
  }

  @NonNull
  public static TimeMaterialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // This labeled block works as a jump. Each failed lookup breaks out to the code after the
    // block, and only the path where every lookup succeeds reaches the return inside it.
    missingId: {
      // id is set before each lookup, so after a break it still names the view that was not found.
      // Example: if SaveBtn is found but billAttachmentInclude is not, id equals
      // R.id.billAttachmentInclude at the break, and that name ends up in the exception message.
      id = R.id.SaveBtn;
      // findChildViewById searches the views under rootView. A view with a matching id but a
      // different class fails at this assignment with ClassCastException, not through the break.
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.billAttachmentInclude;
      CustomLanguageCheckBox billAttachmentInclude = ViewBindings.findChildViewById(rootView, id);
      if (billAttachmentInclude == null) {
        break missingId;
      }

      id = R.id.billBtn;
      LanguageTextView billBtn = ViewBindings.findChildViewById(rootView, id);
      if (billBtn == null) {
        break missingId;
      }

      id = R.id.calender1;
      AppCompatImageView calender1 = ViewBindings.findChildViewById(rootView, id);
      if (calender1 == null) {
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

      id = R.id.changeOrderBtn;
      LanguageTextView changeOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeOrderBtn == null) {
        break missingId;
      }

      id = R.id.checkboxBill;
      CustomLanguageCheckBox checkboxBill = ViewBindings.findChildViewById(rootView, id);
      if (checkboxBill == null) {
        break missingId;
      }

      id = R.id.checkboxChange;
      CustomLanguageCheckBox checkboxChange = ViewBindings.findChildViewById(rootView, id);
      if (checkboxChange == null) {
        break missingId;
      }

      id = R.id.checkboxEquipmentLog;
      CustomLanguageCheckBox checkboxEquipmentLog = ViewBindings.findChildViewById(rootView, id);
      if (checkboxEquipmentLog == null) {
        break missingId;
      }

      id = R.id.checkboxExpence;
      CustomLanguageCheckBox checkboxExpence = ViewBindings.findChildViewById(rootView, id);
      if (checkboxExpence == null) {
        break missingId;
      }

      id = R.id.checkboxPurchesh;
      CustomLanguageCheckBox checkboxPurchesh = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPurchesh == null) {
        break missingId;
      }

      id = R.id.coAttachmentInclude;
      CustomLanguageCheckBox coAttachmentInclude = ViewBindings.findChildViewById(rootView, id);
      if (coAttachmentInclude == null) {
        break missingId;
      }

      id = R.id.editEndDate;
      CustomEditText editEndDate = ViewBindings.findChildViewById(rootView, id);
      if (editEndDate == null) {
        break missingId;
      }

      id = R.id.editStartDate;
      CustomEditText editStartDate = ViewBindings.findChildViewById(rootView, id);
      if (editStartDate == null) {
        break missingId;
      }

      id = R.id.eqplogAttachmentInclude;
      CustomLanguageCheckBox eqplogAttachmentInclude = ViewBindings.findChildViewById(rootView, id);
      if (eqplogAttachmentInclude == null) {
        break missingId;
      }

      id = R.id.equipmentLogBtn;
      LanguageTextView equipmentLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (equipmentLogBtn == null) {
        break missingId;
      }

      id = R.id.expAttachmentInclude;
      CustomLanguageCheckBox expAttachmentInclude = ViewBindings.findChildViewById(rootView, id);
      if (expAttachmentInclude == null) {
        break missingId;
      }

      id = R.id.expensesBtn;
      LanguageTextView expensesBtn = ViewBindings.findChildViewById(rootView, id);
      if (expensesBtn == null) {
        break missingId;
      }

      // The included layout's root is fetched as a plain View, so no class check happens at this
      // assignment.
      id = R.id.in_time_card_by_group;
      View inTimeCardByGroup = ViewBindings.findChildViewById(rootView, id);
      if (inTimeCardByGroup == null) {
        break missingId;
      }
      // Built right after its null check and before the later lookups. Any exception from the
      // nested bind leaves this method directly and never reaches the missing-id message below.
      ItemTimeCardByGroupBinding binding_inTimeCardByGroup = ItemTimeCardByGroupBinding.bind(inTimeCardByGroup);

      id = R.id.layoutBill;
      LinearLayout layoutBill = ViewBindings.findChildViewById(rootView, id);
      if (layoutBill == null) {
        break missingId;
      }

      id = R.id.layoutChnageOrder;
      LinearLayout layoutChnageOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutChnageOrder == null) {
        break missingId;
      }

      id = R.id.layoutEquipmentLog;
      LinearLayout layoutEquipmentLog = ViewBindings.findChildViewById(rootView, id);
      if (layoutEquipmentLog == null) {
        break missingId;
      }

      id = R.id.layoutExpenses;
      LinearLayout layoutExpenses = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpenses == null) {
        break missingId;
      }

      id = R.id.layoutPurcheshOrder;
      LinearLayout layoutPurcheshOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutPurcheshOrder == null) {
        break missingId;
      }

      id = R.id.layoutTimeCard;
      LinearLayout layoutTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeCard == null) {
        break missingId;
      }

      id = R.id.let_ex_billable;
      LinearEditTextView letExBillable = ViewBindings.findChildViewById(rootView, id);
      if (letExBillable == null) {
        break missingId;
      }

      id = R.id.listBill;
      ListView listBill = ViewBindings.findChildViewById(rootView, id);
      if (listBill == null) {
        break missingId;
      }

      id = R.id.listChnageOrder;
      ListView listChnageOrder = ViewBindings.findChildViewById(rootView, id);
      if (listChnageOrder == null) {
        break missingId;
      }

      id = R.id.listEquipmentLog;
      ListView listEquipmentLog = ViewBindings.findChildViewById(rootView, id);
      if (listEquipmentLog == null) {
        break missingId;
      }

      id = R.id.listExpenses;
      ListView listExpenses = ViewBindings.findChildViewById(rootView, id);
      if (listExpenses == null) {
        break missingId;
      }

      id = R.id.listPurcheshOrder;
      ListView listPurcheshOrder = ViewBindings.findChildViewById(rootView, id);
      if (listPurcheshOrder == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_filter_bill_type;
      LinearLayout llFilterBillType = ViewBindings.findChildViewById(rootView, id);
      if (llFilterBillType == null) {
        break missingId;
      }

      id = R.id.ll_filter_date;
      LinearLayout llFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (llFilterDate == null) {
        break missingId;
      }

      id = R.id.poAttachmentInclude;
      CustomLanguageCheckBox poAttachmentInclude = ViewBindings.findChildViewById(rootView, id);
      if (poAttachmentInclude == null) {
        break missingId;
      }

      id = R.id.purchaseOrdersBtn;
      LanguageTextView purchaseOrdersBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseOrdersBtn == null) {
        break missingId;
      }

      // rdAll and rdDate are looked up from the root, not from inside radioGroupDateFilter, so
      // they are found wherever they sit in the tree.
      id = R.id.radioGroupDateFilter;
      RadioGroup radioGroupDateFilter = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupDateFilter == null) {
        break missingId;
      }

      id = R.id.rdAll;
      CustomLanguageRadioButton rdAll = ViewBindings.findChildViewById(rootView, id);
      if (rdAll == null) {
        break missingId;
      }

      id = R.id.rdDate;
      CustomLanguageRadioButton rdDate = ViewBindings.findChildViewById(rootView, id);
      if (rdDate == null) {
        break missingId;
      }

      // Only the reference is bound here. Nothing in this class sets an adapter or layout manager
      // on the RecyclerView, so the caller must supply them before items can show.
      id = R.id.rv_time_cards;
      RecyclerView rvTimeCards = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeCards == null) {
        break missingId;
      }

      id = R.id.textTitle;
      LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.timeCardBtn;
      LanguageTextView timeCardBtn = ViewBindings.findChildViewById(rootView, id);
      if (timeCardBtn == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_bill_subject;
      LanguageTextView tvBillSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvBillSubject == null) {
        break missingId;
      }

      // tvBtnAll, tvBtnPaid and tvBtnUnpaid are separate lookups. Nothing here links their states;
      // any grouping behaviour has to come from the caller.
      id = R.id.tv_btn_all;
      TextViewButton tvBtnAll = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnAll == null) {
        break missingId;
      }

      id = R.id.tv_btn_paid;
      TextViewButton tvBtnPaid = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnPaid == null) {
        break missingId;
      }

      id = R.id.tv_btn_unpaid;
      TextViewButton tvBtnUnpaid = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnUnpaid == null) {
        break missingId;
      }

      id = R.id.tvCOSubject;
      LanguageTextView tvCOSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvCOSubject == null) {
        break missingId;
      }

      id = R.id.tv_equipment_name;
      CustomTextView tvEquipmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentName == null) {
        break missingId;
      }

      id = R.id.tv_expense_name;
      LanguageTextView tvExpenseName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpenseName == null) {
        break missingId;
      }

      id = R.id.tv_po_suject;
      LanguageTextView tvPoSuject = ViewBindings.findChildViewById(rootView, id);
      if (tvPoSuject == null) {
        break missingId;
      }

      id = R.id.txtBilled;
      CustomTextView txtBilled = ViewBindings.findChildViewById(rootView, id);
      if (txtBilled == null) {
        break missingId;
      }

      id = R.id.txtFilter;
      LanguageEditText txtFilter = ViewBindings.findChildViewById(rootView, id);
      if (txtFilter == null) {
        break missingId;
      }

      // This is the last required lookup. Getting past it means every id above resolved, in the
      // order listed.
      id = R.id.txtHour;
      CustomTextView txtHour = ViewBindings.findChildViewById(rootView, id);
      if (txtHour == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all lookups. So a wrong root class shows
      // up as ClassCastException only when every child id was found; otherwise the missing-id
      // exception comes first.
      return new TimeMaterialBinding((LinearLayout) rootView, SaveBtn, billAttachmentInclude,
          billBtn, calender1, calender2, cancel, changeOrderBtn, checkboxBill, checkboxChange,
          checkboxEquipmentLog, checkboxExpence, checkboxPurchesh, coAttachmentInclude, editEndDate,
          editStartDate, eqplogAttachmentInclude, equipmentLogBtn, expAttachmentInclude, expensesBtn,
          binding_inTimeCardByGroup, layoutBill, layoutChnageOrder, layoutEquipmentLog, layoutExpenses,
          layoutPurcheshOrder, layoutTimeCard, letExBillable, listBill, listChnageOrder,
          listEquipmentLog, listExpenses, listPurcheshOrder, llFilter, llFilterBillType, llFilterDate,
          poAttachmentInclude, purchaseOrdersBtn, radioGroupDateFilter, rdAll, rdDate, rvTimeCards,
          textTitle, timeCardBtn, topLayout, tvBillSubject, tvBtnAll, tvBtnPaid, tvBtnUnpaid,
          tvCOSubject, tvEquipmentName, tvExpenseName, tvPoSuject, txtBilled, txtFilter, txtHour);
    }
    // Reached only through a break. id then holds the first id, in lookup order, that was not
    // found, and getResourceName turns it into its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that want to handle a layout mismatch must catch
    // that type. Lookups after the missing one are never attempted, so each call reports at most
    // one missing id even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
