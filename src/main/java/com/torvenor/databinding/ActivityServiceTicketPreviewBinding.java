/*
 * Wraps an inflated activity_service_ticket_preview layout in one object whose final fields point
 * at its child views and at binding objects for its included sub-layouts. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up every id in a fixed order, wraps
 * each included view with that sub-layout's own binding class, and hands all results to the
 * private constructor. Construction therefore either yields a binding with every field set, or
 * ends in an exception that names the first id not found. Callers read the fields directly and use
 * getRoot for the top view.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Holds references only. Every field is filled once at construction and there is no method to
 * point it at another tree, so a new or re-inflated view tree needs a new instance from bind or
 * inflate.
 */
public final class ActivityServiceTicketPreviewBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast there to LinearLayout. It is private and is read
   * through getRoot, so the top view is reached only through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  /**
   * Comes from the id bottom_tabs. The id is in snake case while the field is camel case, so
   * searching the layout for the field name will not find it.
   */
  @NonNull
  public final CustomLanguageTabLayout bottomTabs;

  /**
   * Comes from the id cb_count_con_amount. Its declared type must match the class used in the
   * layout, or the assignment in bind throws ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final CustomLanguageCheckBox cbCountConAmount;

  /**
   * Comes from the id imgToolTip, spelled the same as the field.
   */
  @NonNull
  public final AppCompatImageView imgToolTip;

  /**
   * A nested binding object, not a view. bind finds the view with the id in_note and passes it to
   * EditCommonNoteLayoutBinding.bind, so views inside that included layout are reached through
   * this object's own fields. Its id uses in_ where the other nested ones use inc_.
   */
  @NonNull
  public final EditCommonNoteLayoutBinding inNote;

  /**
   * Built from the view with the id inc_create_by_textview, the same way as inNote. The field and
   * the binding type are spelled differently (CreateBy against CreatedBy), so search for both when
   * renaming.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreateByTextview;

  /**
   * Built from the view with the id inc_custom_fields_daily_log, handed to
   * FragmentCustomFieldsDailyLogBinding.bind.
   */
  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incCustomFieldsDailyLog;

  @NonNull
  public final DescriptionSectionLayoutBinding incDescriptionSectionLayout;

  /**
   * Built from the id inc_HeaderToolbar. It is the only inc_ id here with capital letters, so a
   * lowercase search of the layout misses it.
   */
  @NonNull
  public final HeaderToolbarBinding incHeaderToolbar;

  /**
   * Built from the id inc_no_access_message. Like every other field, it exists for the whole life
   * of the binding whether or not its view is shown.
   */
  @NonNull
  public final TextviewNoAccessMessageBinding incNoAccessMessage;

  @NonNull
  public final NotesSectionLayoutBinding incNotesSectionLayout;

  /**
   * A separate include from incNotesSectionLayout, with its own id inc_notes_section_layout2 and
   * its own binding type. The two must not be swapped in the constructor call.
   */
  @NonNull
  public final NotesSectionLayout2Binding incNotesSectionLayout2;

  @NonNull
  public final EditSignatureViewLayoutBinding incSignatureViewLayout;

  /**
   * Built from the id inc_st_timecard_main_hours. It is the last of the ten nested bindings, which
   * are all looked up before any plain view in bind.
   */
  @NonNull
  public final StTimecardMainHoursBinding incStTimecardMainHours;

  /**
   * The only ListView field, found under the id itemList. The binding gives it no adapter, so it
   * stays empty until a caller sets one.
   */
  @NonNull
  public final ListView itemList;

  /**
   * The image fields from here to ivProject come from snake-case ids prefixed iv_. The exception
   * is imgToolTip above, whose id is camel case.
   */
  @NonNull
  public final AppCompatImageView ivCell;

  @NonNull
  public final AppCompatImageView ivEmail;

  @NonNull
  public final AppCompatImageView ivEyeBilledTo;

  @NonNull
  public final AppCompatImageView ivEyeCustomer;

  @NonNull
  public final AppCompatImageView ivEyeCustomerTab;

  @NonNull
  public final AppCompatImageView ivMapIconCustomer;

  @NonNull
  public final AppCompatImageView ivMapIconOther;

  @NonNull
  public final AppCompatImageView ivMapIconProject;

  @NonNull
  public final AppCompatImageView ivPhone;

  @NonNull
  public final AppCompatImageView ivProject;

  /**
   * Containers found by id, separate from rootView even though rootView is also a LinearLayout. In
   * the constructor these appear as a long run of same-typed parameters.
   */
  @NonNull
  public final LinearLayout llAccessGateCode;

  @NonNull
  public final LinearLayout llBilledTo;

  @NonNull
  public final LinearLayout llBillingTab;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llCell;

  @NonNull
  public final LinearLayout llCustAddress;

  /**
   * Comes from the id ll_custmer, spelled as it stands. It is distinct from llCustmerTab
   * (ll_custmer_tab) and llStCustmerTab (ll_st_custmer_tab).
   */
  @NonNull
  public final LinearLayout llCustmer;

  @NonNull
  public final LinearLayout llCustmerTab;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llHistoryTab;

  @NonNull
  public final LinearLayout llInvoice;

  @NonNull
  public final LinearLayout llItems;

  /**
   * Comes from the id llMainHours, in camel case unlike the ll_ ids around it.
   */
  @NonNull
  public final LinearLayout llMainHours;

  @NonNull
  public final LinearLayout llOtherAddress;

  @NonNull
  public final LinearLayout llPayment;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llProjectAddress;

  @NonNull
  public final LinearLayout llStCustmerTab;

  @NonNull
  public final LinearLayout llStDetailTab;

  @NonNull
  public final LinearLayout llStServiceItemTab;

  @NonNull
  public final LinearLayout llTechnician;

  @NonNull
  public final LinearLayout llTechnicianName;

  @NonNull
  public final LinearLayout llTimeCardData;

  /**
   * Comes from the id ns_scrollView, which mixes snake and camel case.
   */
  @NonNull
  public final NestedScrollView nsScrollView;

  /**
   * The four RecyclerView fields are only located here. No adapter or layout manager is set by
   * this class, so a RecyclerView shows nothing until the caller supplies both.
   */
  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvInvoice;

  @NonNull
  public final RecyclerView rvPayment;

  @NonNull
  public final RecyclerView rvTimeCards;

  /**
   * Comes from the id textPhone. It is a different view, with a different type, from tvPhone (id
   * tv_phone) further down.
   */
  @NonNull
  public final LanguageTextView textPhone;

  /**
   * Comes from the id texttotal. It is a separate view from tvTotal (tv_total) and tvSubTotal
   * (tv_sub_total); updating one leaves the others unchanged.
   */
  @NonNull
  public final LanguageTextView texttotal;

  /**
   * The text fields from here on use two types, CustomTextView and LanguageTextView, field by
   * field. Changing a view's class in the layout means changing the matching field and parameter
   * type here.
   */
  @NonNull
  public final CustomTextView tvAccessGateCode;

  @NonNull
  public final CustomTextView tvBilledTo;

  @NonNull
  public final CustomTextView tvCell;

  @NonNull
  public final LanguageTextView tvCheckIn;

  @NonNull
  public final LanguageTextView tvCheckOut;

  @NonNull
  public final LanguageTextView tvClockInSt;

  @NonNull
  public final CustomTextView tvCompanyName;

  @NonNull
  public final CustomTextView tvContract;

  @NonNull
  public final LanguageTextView tvCustAddHeader;

  @NonNull
  public final CustomTextView tvCustCustomer;

  @NonNull
  public final CustomTextView tvCustTitle;

  @NonNull
  public final CustomTextView tvCustomer;

  @NonNull
  public final CustomTextView tvCustomerAddress;

  @NonNull
  public final CustomTextView tvDuration;

  @NonNull
  public final CustomTextView tvEmail;

  @NonNull
  public final CustomTextView tvFax;

  /**
   * Comes from the camel-case id tvInvoiceLabel, while the nearby tvPaymentLabel comes from
   * tv_payment_label and is a LanguageTextView rather than a CustomTextView.
   */
  @NonNull
  public final CustomTextView tvInvoiceLabel;

  @NonNull
  public final CustomTextView tvInvoiceTotal;

  @NonNull
  public final CustomTextView tvJobStatus;

  @NonNull
  public final LanguageTextView tvLabelPreviousTicket;

  @NonNull
  public final CustomTextView tvLabeltimecard;

  @NonNull
  public final CustomTextView tvLocation;

  @NonNull
  public final CustomTextView tvOtherAddress;

  /**
   * tvPause and tvResume (ids tv_pause and tv_resume) are two separate views, both
   * LanguageTextView.
   */
  @NonNull
  public final LanguageTextView tvPause;

  @NonNull
  public final LanguageTextView tvPaymentLabel;

  @NonNull
  public final CustomTextView tvPaymentTotal;

  @NonNull
  public final CustomTextView tvPhone;

  @NonNull
  public final CustomTextView tvPriority;

  @NonNull
  public final CustomTextView tvProfit;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvProjectAddress;

  @NonNull
  public final LanguageTextView tvResume;

  @NonNull
  public final CustomTextView tvServiceDate;

  @NonNull
  public final CustomTextView tvServiceSeTime;

  @NonNull
  public final LanguageTextView tvSubTotal;

  @NonNull
  public final CustomTextView tvTicketId;

  @NonNull
  public final CustomTextView tvTime;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTotal;

  /**
   * Comes from the id txtInvoicPricCount, spelled as it stands. Renaming the field without the id,
   * or the reverse, breaks the link.
   */
  @NonNull
  public final LanguageTextView txtInvoicPricCount;

  @NonNull
  public final CustomTextView txtJobTimer;

  @NonNull
  public final LanguageTextView txtPaymentCount;

  /**
   * Private, so instances come only from bind. Arguments are matched by position. Many neighbours
   * share a type, such as the run of LinearLayout and CustomTextView parameters, so swapping two
   * of them still compiles but wires a field to the wrong view. Keep the call at the end of bind
   * in the same order.
   */
  private ActivityServiceTicketPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview,
      @NonNull CustomLanguageTabLayout bottomTabs, @NonNull CustomLanguageCheckBox cbCountConAmount,
      @NonNull AppCompatImageView imgToolTip, @NonNull EditCommonNoteLayoutBinding inNote,
      @NonNull CreatedByTextviewBinding incCreateByTextview,
      @NonNull FragmentCustomFieldsDailyLogBinding incCustomFieldsDailyLog,
      @NonNull DescriptionSectionLayoutBinding incDescriptionSectionLayout,
      @NonNull HeaderToolbarBinding incHeaderToolbar,
      @NonNull TextviewNoAccessMessageBinding incNoAccessMessage,
      @NonNull NotesSectionLayoutBinding incNotesSectionLayout,
      @NonNull NotesSectionLayout2Binding incNotesSectionLayout2,
      @NonNull EditSignatureViewLayoutBinding incSignatureViewLayout,
      @NonNull StTimecardMainHoursBinding incStTimecardMainHours, @NonNull ListView itemList,
      @NonNull AppCompatImageView ivCell, @NonNull AppCompatImageView ivEmail,
      @NonNull AppCompatImageView ivEyeBilledTo, @NonNull AppCompatImageView ivEyeCustomer,
      @NonNull AppCompatImageView ivEyeCustomerTab, @NonNull AppCompatImageView ivMapIconCustomer,
      @NonNull AppCompatImageView ivMapIconOther, @NonNull AppCompatImageView ivMapIconProject,
      @NonNull AppCompatImageView ivPhone, @NonNull AppCompatImageView ivProject,
      @NonNull LinearLayout llAccessGateCode, @NonNull LinearLayout llBilledTo,
      @NonNull LinearLayout llBillingTab, @NonNull LinearLayout llBtn, @NonNull LinearLayout llCell,
      @NonNull LinearLayout llCustAddress, @NonNull LinearLayout llCustmer,
      @NonNull LinearLayout llCustmerTab, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llHistory,
      @NonNull LinearLayout llHistoryTab, @NonNull LinearLayout llInvoice,
      @NonNull LinearLayout llItems, @NonNull LinearLayout llMainHours,
      @NonNull LinearLayout llOtherAddress, @NonNull LinearLayout llPayment,
      @NonNull LinearLayout llPhone, @NonNull LinearLayout llProject,
      @NonNull LinearLayout llProjectAddress, @NonNull LinearLayout llStCustmerTab,
      @NonNull LinearLayout llStDetailTab, @NonNull LinearLayout llStServiceItemTab,
      @NonNull LinearLayout llTechnician, @NonNull LinearLayout llTechnicianName,
      @NonNull LinearLayout llTimeCardData, @NonNull NestedScrollView nsScrollView,
      @NonNull RecyclerView rvHistory, @NonNull RecyclerView rvInvoice,
      @NonNull RecyclerView rvPayment, @NonNull RecyclerView rvTimeCards,
      @NonNull LanguageTextView textPhone, @NonNull LanguageTextView texttotal,
      @NonNull CustomTextView tvAccessGateCode, @NonNull CustomTextView tvBilledTo,
      @NonNull CustomTextView tvCell, @NonNull LanguageTextView tvCheckIn,
      @NonNull LanguageTextView tvCheckOut, @NonNull LanguageTextView tvClockInSt,
      @NonNull CustomTextView tvCompanyName, @NonNull CustomTextView tvContract,
      @NonNull LanguageTextView tvCustAddHeader, @NonNull CustomTextView tvCustCustomer,
      @NonNull CustomTextView tvCustTitle, @NonNull CustomTextView tvCustomer,
      @NonNull CustomTextView tvCustomerAddress, @NonNull CustomTextView tvDuration,
      @NonNull CustomTextView tvEmail, @NonNull CustomTextView tvFax,
      @NonNull CustomTextView tvInvoiceLabel, @NonNull CustomTextView tvInvoiceTotal,
      @NonNull CustomTextView tvJobStatus, @NonNull LanguageTextView tvLabelPreviousTicket,
      @NonNull CustomTextView tvLabeltimecard, @NonNull CustomTextView tvLocation,
      @NonNull CustomTextView tvOtherAddress, @NonNull LanguageTextView tvPause,
      @NonNull LanguageTextView tvPaymentLabel, @NonNull CustomTextView tvPaymentTotal,
      @NonNull CustomTextView tvPhone, @NonNull CustomTextView tvPriority,
      @NonNull CustomTextView tvProfit, @NonNull CustomTextView tvProject,
      @NonNull CustomTextView tvProjectAddress, @NonNull LanguageTextView tvResume,
      @NonNull CustomTextView tvServiceDate, @NonNull CustomTextView tvServiceSeTime,
      @NonNull LanguageTextView tvSubTotal, @NonNull CustomTextView tvTicketId,
      @NonNull CustomTextView tvTime, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvTotal, @NonNull LanguageTextView txtInvoicPricCount,
      @NonNull CustomTextView txtJobTimer, @NonNull LanguageTextView txtPaymentCount) {
    // Plain assignments with no null checks. The non-null guarantee rests wholly on bind having
    // checked each value first.
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.bottomTabs = bottomTabs;
    this.cbCountConAmount = cbCountConAmount;
    this.imgToolTip = imgToolTip;
    this.inNote = inNote;
    this.incCreateByTextview = incCreateByTextview;
    this.incCustomFieldsDailyLog = incCustomFieldsDailyLog;
    this.incDescriptionSectionLayout = incDescriptionSectionLayout;
    this.incHeaderToolbar = incHeaderToolbar;
    this.incNoAccessMessage = incNoAccessMessage;
    this.incNotesSectionLayout = incNotesSectionLayout;
    this.incNotesSectionLayout2 = incNotesSectionLayout2;
    this.incSignatureViewLayout = incSignatureViewLayout;
    this.incStTimecardMainHours = incStTimecardMainHours;
    this.itemList = itemList;
    this.ivCell = ivCell;
    this.ivEmail = ivEmail;
    this.ivEyeBilledTo = ivEyeBilledTo;
    this.ivEyeCustomer = ivEyeCustomer;
    this.ivEyeCustomerTab = ivEyeCustomerTab;
    this.ivMapIconCustomer = ivMapIconCustomer;
    this.ivMapIconOther = ivMapIconOther;
    this.ivMapIconProject = ivMapIconProject;
    this.ivPhone = ivPhone;
    this.ivProject = ivProject;
    this.llAccessGateCode = llAccessGateCode;
    this.llBilledTo = llBilledTo;
    this.llBillingTab = llBillingTab;
    this.llBtn = llBtn;
    this.llCell = llCell;
    this.llCustAddress = llCustAddress;
    this.llCustmer = llCustmer;
    this.llCustmerTab = llCustmerTab;
    this.llCustomTab = llCustomTab;
    this.llEmail = llEmail;
    this.llHistory = llHistory;
    this.llHistoryTab = llHistoryTab;
    this.llInvoice = llInvoice;
    this.llItems = llItems;
    this.llMainHours = llMainHours;
    this.llOtherAddress = llOtherAddress;
    this.llPayment = llPayment;
    this.llPhone = llPhone;
    this.llProject = llProject;
    this.llProjectAddress = llProjectAddress;
    this.llStCustmerTab = llStCustmerTab;
    this.llStDetailTab = llStDetailTab;
    this.llStServiceItemTab = llStServiceItemTab;
    this.llTechnician = llTechnician;
    this.llTechnicianName = llTechnicianName;
    this.llTimeCardData = llTimeCardData;
    this.nsScrollView = nsScrollView;
    this.rvHistory = rvHistory;
    this.rvInvoice = rvInvoice;
    this.rvPayment = rvPayment;
    this.rvTimeCards = rvTimeCards;
    this.textPhone = textPhone;
    this.texttotal = texttotal;
    this.tvAccessGateCode = tvAccessGateCode;
    this.tvBilledTo = tvBilledTo;
    this.tvCell = tvCell;
    this.tvCheckIn = tvCheckIn;
    this.tvCheckOut = tvCheckOut;
    this.tvClockInSt = tvClockInSt;
    this.tvCompanyName = tvCompanyName;
    this.tvContract = tvContract;
    this.tvCustAddHeader = tvCustAddHeader;
    this.tvCustCustomer = tvCustCustomer;
    this.tvCustTitle = tvCustTitle;
    this.tvCustomer = tvCustomer;
    this.tvCustomerAddress = tvCustomerAddress;
    this.tvDuration = tvDuration;
    this.tvEmail = tvEmail;
    this.tvFax = tvFax;
    this.tvInvoiceLabel = tvInvoiceLabel;
    this.tvInvoiceTotal = tvInvoiceTotal;
    this.tvJobStatus = tvJobStatus;
    this.tvLabelPreviousTicket = tvLabelPreviousTicket;
    this.tvLabeltimecard = tvLabeltimecard;
    this.tvLocation = tvLocation;
    this.tvOtherAddress = tvOtherAddress;
    this.tvPause = tvPause;
    this.tvPaymentLabel = tvPaymentLabel;
    this.tvPaymentTotal = tvPaymentTotal;
    this.tvPhone = tvPhone;
    this.tvPriority = tvPriority;
    this.tvProfit = tvProfit;
    this.tvProject = tvProject;
    this.tvProjectAddress = tvProjectAddress;
    this.tvResume = tvResume;
    this.tvServiceDate = tvServiceDate;
    this.tvServiceSeTime = tvServiceSeTime;
    this.tvSubTotal = tvSubTotal;
    this.tvTicketId = tvTicketId;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.txtInvoicPricCount = txtInvoicPricCount;
    this.txtJobTimer = txtJobTimer;
    this.txtPaymentCount = txtPaymentCount;
  }

  /**
   * Satisfies ViewBinding by returning the stored root. The return type is narrowed to
   * LinearLayout, so callers get the concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind, not a copy. Adding it to a hierarchy moves that same tree
    // that every field points into.
    return rootView;
  }

  /**
   * A shorthand for inflating with no parent.
   */
  @NonNull
  public static ActivityServiceTicketPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from. The root is not
    // attached anywhere, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds it. When attachToParent is true,
   * parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityServiceTicketPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping the inflater's attach flag false lets the inflater size the new
    // root with layout params from parent without adding it. The call then returns the layout's
    // own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_service_ticket_preview, parent, false);
    // Attaching by hand here, instead of through the inflater's flag, keeps root pointing at the
    // layout's top view. With the flag set, inflate would have returned parent, and bind would
    // then search and cast the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // If the layout lacks any required id, bind throws here. When attachToParent was true, the
    // root has already been added to parent by that point and stays there.
    return bind(root);
  }

  /**
   * Finds every field's view under rootView in field order, wraps included sub-layouts, and builds
   * the binding. findViewById checks rootView itself and then its descendants, and returns the
   * first match, so if an id appears twice only one of those views is bound.
   */
  @NonNull
  public static ActivityServiceTicketPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names the view that was not found.
    int id;
    // A labelled block: each break missingId jumps straight past the return to the code after the
    // block. That code can only run on a failed lookup, because the last statement inside returns.
    missingId: {
      // id is assigned before each lookup, not after, so that at any break it holds the id of the
      // lookup that just failed and not the one before.
      id = R.id.attachmentViewPreview;
      // findViewById's generic result is cast to the variable's type on assignment. A view that
      // exists but has a different class throws ClassCastException on this line instead of taking
      // the missing-view path.
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.bottom_tabs;
      CustomLanguageTabLayout bottomTabs = rootView.findViewById(id);
      if (bottomTabs == null) {
        break missingId;
      }

      id = R.id.cb_count_con_amount;
      CustomLanguageCheckBox cbCountConAmount = rootView.findViewById(id);
      if (cbCountConAmount == null) {
        break missingId;
      }

      id = R.id.imgToolTip;
      AppCompatImageView imgToolTip = rootView.findViewById(id);
      if (imgToolTip == null) {
        break missingId;
      }

      // Included layouts are found by the id given to the include, as a plain View, because their
      // type is decided by the included layout rather than by this one.
      id = R.id.in_note;
      View inNote = rootView.findViewById(id);
      // Null is rejected before the child binding's bind is called, since that method takes a
      // @NonNull view.
      if (inNote == null) {
        break missingId;
      }
      // The child binding searches only inside the included view, so ids inside the included
      // layout are resolved there and not against this layout's other views.
      EditCommonNoteLayoutBinding binding_inNote = EditCommonNoteLayoutBinding.bind(inNote);

      id = R.id.inc_create_by_textview;
      View incCreateByTextview = rootView.findViewById(id);
      if (incCreateByTextview == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreateByTextview = CreatedByTextviewBinding.bind(incCreateByTextview);

      id = R.id.inc_custom_fields_daily_log;
      View incCustomFieldsDailyLog = rootView.findViewById(id);
      if (incCustomFieldsDailyLog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incCustomFieldsDailyLog = FragmentCustomFieldsDailyLogBinding.bind(incCustomFieldsDailyLog);

      id = R.id.inc_description_section_layout;
      View incDescriptionSectionLayout = rootView.findViewById(id);
      if (incDescriptionSectionLayout == null) {
        break missingId;
      }
      DescriptionSectionLayoutBinding binding_incDescriptionSectionLayout = DescriptionSectionLayoutBinding.bind(incDescriptionSectionLayout);

      // Looks up inc_HeaderToolbar, with capitals, exactly as the id constant spells it.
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

      id = R.id.inc_notes_section_layout;
      View incNotesSectionLayout = rootView.findViewById(id);
      if (incNotesSectionLayout == null) {
        break missingId;
      }
      NotesSectionLayoutBinding binding_incNotesSectionLayout = NotesSectionLayoutBinding.bind(incNotesSectionLayout);

      id = R.id.inc_notes_section_layout2;
      View incNotesSectionLayout2 = rootView.findViewById(id);
      if (incNotesSectionLayout2 == null) {
        break missingId;
      }
      NotesSectionLayout2Binding binding_incNotesSectionLayout2 = NotesSectionLayout2Binding.bind(incNotesSectionLayout2);

      id = R.id.inc_signature_view_layout;
      View incSignatureViewLayout = rootView.findViewById(id);
      if (incSignatureViewLayout == null) {
        break missingId;
      }
      EditSignatureViewLayoutBinding binding_incSignatureViewLayout = EditSignatureViewLayoutBinding.bind(incSignatureViewLayout);

      id = R.id.inc_st_timecard_main_hours;
      View incStTimecardMainHours = rootView.findViewById(id);
      if (incStTimecardMainHours == null) {
        break missingId;
      }
      StTimecardMainHoursBinding binding_incStTimecardMainHours = StTimecardMainHoursBinding.bind(incStTimecardMainHours);

      // Plain-view lookups begin here, after all ten nested bindings have been built. A missing
      // plain view is therefore only reported once every include has been found and bound.
      id = R.id.itemList;
      ListView itemList = rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      // Order decides which missing view gets reported. For example, if both iv_cell and tv_total
      // are absent, the break happens here with id set to iv_cell. Only that one is named, and
      // tv_total is reported only on a later run after iv_cell is restored.
      id = R.id.iv_cell;
      AppCompatImageView ivCell = rootView.findViewById(id);
      if (ivCell == null) {
        break missingId;
      }

      id = R.id.iv_email;
      AppCompatImageView ivEmail = rootView.findViewById(id);
      if (ivEmail == null) {
        break missingId;
      }

      id = R.id.iv_eye_billed_to;
      AppCompatImageView ivEyeBilledTo = rootView.findViewById(id);
      if (ivEyeBilledTo == null) {
        break missingId;
      }

      id = R.id.iv_eye_customer;
      AppCompatImageView ivEyeCustomer = rootView.findViewById(id);
      if (ivEyeCustomer == null) {
        break missingId;
      }

      id = R.id.iv_eye_customer_tab;
      AppCompatImageView ivEyeCustomerTab = rootView.findViewById(id);
      if (ivEyeCustomerTab == null) {
        break missingId;
      }

      id = R.id.iv_map_icon_customer;
      AppCompatImageView ivMapIconCustomer = rootView.findViewById(id);
      if (ivMapIconCustomer == null) {
        break missingId;
      }

      id = R.id.iv_map_icon_other;
      AppCompatImageView ivMapIconOther = rootView.findViewById(id);
      if (ivMapIconOther == null) {
        break missingId;
      }

      id = R.id.iv_map_icon_project;
      AppCompatImageView ivMapIconProject = rootView.findViewById(id);
      if (ivMapIconProject == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      AppCompatImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_project;
      AppCompatImageView ivProject = rootView.findViewById(id);
      if (ivProject == null) {
        break missingId;
      }

      id = R.id.ll_access_gate_code;
      LinearLayout llAccessGateCode = rootView.findViewById(id);
      if (llAccessGateCode == null) {
        break missingId;
      }

      id = R.id.ll_billed_to;
      LinearLayout llBilledTo = rootView.findViewById(id);
      if (llBilledTo == null) {
        break missingId;
      }

      id = R.id.ll_billing_tab;
      LinearLayout llBillingTab = rootView.findViewById(id);
      if (llBillingTab == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_cell;
      LinearLayout llCell = rootView.findViewById(id);
      if (llCell == null) {
        break missingId;
      }

      id = R.id.ll_cust_address;
      LinearLayout llCustAddress = rootView.findViewById(id);
      if (llCustAddress == null) {
        break missingId;
      }

      id = R.id.ll_custmer;
      LinearLayout llCustmer = rootView.findViewById(id);
      if (llCustmer == null) {
        break missingId;
      }

      id = R.id.ll_custmer_tab;
      LinearLayout llCustmerTab = rootView.findViewById(id);
      if (llCustmerTab == null) {
        break missingId;
      }

      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.ll_history;
      LinearLayout llHistory = rootView.findViewById(id);
      if (llHistory == null) {
        break missingId;
      }

      id = R.id.ll_history_tab;
      LinearLayout llHistoryTab = rootView.findViewById(id);
      if (llHistoryTab == null) {
        break missingId;
      }

      id = R.id.ll_invoice;
      LinearLayout llInvoice = rootView.findViewById(id);
      if (llInvoice == null) {
        break missingId;
      }

      id = R.id.ll_items;
      LinearLayout llItems = rootView.findViewById(id);
      if (llItems == null) {
        break missingId;
      }

      // The id constant here is llMainHours, in camel case, unlike the ll_ constants before and
      // after it.
      id = R.id.llMainHours;
      LinearLayout llMainHours = rootView.findViewById(id);
      if (llMainHours == null) {
        break missingId;
      }

      id = R.id.ll_other_address;
      LinearLayout llOtherAddress = rootView.findViewById(id);
      if (llOtherAddress == null) {
        break missingId;
      }

      id = R.id.ll_payment;
      LinearLayout llPayment = rootView.findViewById(id);
      if (llPayment == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = rootView.findViewById(id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.ll_project_address;
      LinearLayout llProjectAddress = rootView.findViewById(id);
      if (llProjectAddress == null) {
        break missingId;
      }

      id = R.id.ll_st_custmer_tab;
      LinearLayout llStCustmerTab = rootView.findViewById(id);
      if (llStCustmerTab == null) {
        break missingId;
      }

      id = R.id.ll_st_detail_tab;
      LinearLayout llStDetailTab = rootView.findViewById(id);
      if (llStDetailTab == null) {
        break missingId;
      }

      id = R.id.ll_st_service_item_tab;
      LinearLayout llStServiceItemTab = rootView.findViewById(id);
      if (llStServiceItemTab == null) {
        break missingId;
      }

      id = R.id.ll_technician;
      LinearLayout llTechnician = rootView.findViewById(id);
      if (llTechnician == null) {
        break missingId;
      }

      id = R.id.ll_technician_name;
      LinearLayout llTechnicianName = rootView.findViewById(id);
      if (llTechnicianName == null) {
        break missingId;
      }

      id = R.id.ll_time_card_data;
      LinearLayout llTimeCardData = rootView.findViewById(id);
      if (llTimeCardData == null) {
        break missingId;
      }

      // Looks up ns_scrollView. The id mixes cases, so its spelling must match exactly what the
      // layout declares.
      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rv_invoice;
      RecyclerView rvInvoice = rootView.findViewById(id);
      if (rvInvoice == null) {
        break missingId;
      }

      id = R.id.rv_payment;
      RecyclerView rvPayment = rootView.findViewById(id);
      if (rvPayment == null) {
        break missingId;
      }

      id = R.id.rv_time_cards;
      RecyclerView rvTimeCards = rootView.findViewById(id);
      if (rvTimeCards == null) {
        break missingId;
      }

      // textPhone and the later tv_phone are two separate lookups. Removing either view from the
      // layout fails the whole bind, even if the other remains.
      id = R.id.textPhone;
      LanguageTextView textPhone = rootView.findViewById(id);
      if (textPhone == null) {
        break missingId;
      }

      id = R.id.texttotal;
      LanguageTextView texttotal = rootView.findViewById(id);
      if (texttotal == null) {
        break missingId;
      }

      id = R.id.tv_access_gate_code;
      CustomTextView tvAccessGateCode = rootView.findViewById(id);
      if (tvAccessGateCode == null) {
        break missingId;
      }

      id = R.id.tv_billed_to;
      CustomTextView tvBilledTo = rootView.findViewById(id);
      if (tvBilledTo == null) {
        break missingId;
      }

      id = R.id.tv_cell;
      CustomTextView tvCell = rootView.findViewById(id);
      if (tvCell == null) {
        break missingId;
      }

      id = R.id.tv_check_in;
      LanguageTextView tvCheckIn = rootView.findViewById(id);
      if (tvCheckIn == null) {
        break missingId;
      }

      id = R.id.tv_check_out;
      LanguageTextView tvCheckOut = rootView.findViewById(id);
      if (tvCheckOut == null) {
        break missingId;
      }

      id = R.id.tv_clock_in_st;
      LanguageTextView tvClockInSt = rootView.findViewById(id);
      if (tvClockInSt == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      CustomTextView tvCompanyName = rootView.findViewById(id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_contract;
      CustomTextView tvContract = rootView.findViewById(id);
      if (tvContract == null) {
        break missingId;
      }

      id = R.id.tv_cust_add_header;
      LanguageTextView tvCustAddHeader = rootView.findViewById(id);
      if (tvCustAddHeader == null) {
        break missingId;
      }

      id = R.id.tv_cust_customer;
      CustomTextView tvCustCustomer = rootView.findViewById(id);
      if (tvCustCustomer == null) {
        break missingId;
      }

      id = R.id.tv_cust_title;
      CustomTextView tvCustTitle = rootView.findViewById(id);
      if (tvCustTitle == null) {
        break missingId;
      }

      id = R.id.tv_customer;
      CustomTextView tvCustomer = rootView.findViewById(id);
      if (tvCustomer == null) {
        break missingId;
      }

      id = R.id.tv_customer_address;
      CustomTextView tvCustomerAddress = rootView.findViewById(id);
      if (tvCustomerAddress == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      CustomTextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_email;
      CustomTextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_fax;
      CustomTextView tvFax = rootView.findViewById(id);
      if (tvFax == null) {
        break missingId;
      }

      // Looks up tvInvoiceLabel, then tvInvoiceTotal: a pair of camel-case ids among mostly
      // snake-case ones.
      id = R.id.tvInvoiceLabel;
      CustomTextView tvInvoiceLabel = rootView.findViewById(id);
      if (tvInvoiceLabel == null) {
        break missingId;
      }

      id = R.id.tvInvoiceTotal;
      CustomTextView tvInvoiceTotal = rootView.findViewById(id);
      if (tvInvoiceTotal == null) {
        break missingId;
      }

      id = R.id.tv_job_status;
      CustomTextView tvJobStatus = rootView.findViewById(id);
      if (tvJobStatus == null) {
        break missingId;
      }

      id = R.id.tvLabelPreviousTicket;
      LanguageTextView tvLabelPreviousTicket = rootView.findViewById(id);
      if (tvLabelPreviousTicket == null) {
        break missingId;
      }

      id = R.id.tvLabeltimecard;
      CustomTextView tvLabeltimecard = rootView.findViewById(id);
      if (tvLabeltimecard == null) {
        break missingId;
      }

      id = R.id.tv_location;
      CustomTextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_other_address;
      CustomTextView tvOtherAddress = rootView.findViewById(id);
      if (tvOtherAddress == null) {
        break missingId;
      }

      // tv_pause is found as a LanguageTextView. If the layout declares another class for it, the
      // cast on assignment throws ClassCastException instead of a missing-view error.
      id = R.id.tv_pause;
      LanguageTextView tvPause = rootView.findViewById(id);
      if (tvPause == null) {
        break missingId;
      }

      id = R.id.tv_payment_label;
      LanguageTextView tvPaymentLabel = rootView.findViewById(id);
      if (tvPaymentLabel == null) {
        break missingId;
      }

      id = R.id.tvPaymentTotal;
      CustomTextView tvPaymentTotal = rootView.findViewById(id);
      if (tvPaymentTotal == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      CustomTextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_priority;
      CustomTextView tvPriority = rootView.findViewById(id);
      if (tvPriority == null) {
        break missingId;
      }

      id = R.id.tv_profit;
      CustomTextView tvProfit = rootView.findViewById(id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_project_address;
      CustomTextView tvProjectAddress = rootView.findViewById(id);
      if (tvProjectAddress == null) {
        break missingId;
      }

      id = R.id.tv_resume;
      LanguageTextView tvResume = rootView.findViewById(id);
      if (tvResume == null) {
        break missingId;
      }

      id = R.id.tv_service_date;
      CustomTextView tvServiceDate = rootView.findViewById(id);
      if (tvServiceDate == null) {
        break missingId;
      }

      id = R.id.tv_service_se_time;
      CustomTextView tvServiceSeTime = rootView.findViewById(id);
      if (tvServiceSeTime == null) {
        break missingId;
      }

      id = R.id.tv_sub_total;
      LanguageTextView tvSubTotal = rootView.findViewById(id);
      if (tvSubTotal == null) {
        break missingId;
      }

      id = R.id.tv_ticket_id;
      CustomTextView tvTicketId = rootView.findViewById(id);
      if (tvTicketId == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CustomTextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      CustomTextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      // Looks up txtInvoicPricCount, using the id constant with the same spelling as the field.
      id = R.id.txtInvoicPricCount;
      LanguageTextView txtInvoicPricCount = rootView.findViewById(id);
      if (txtInvoicPricCount == null) {
        break missingId;
      }

      id = R.id.txtJobTimer;
      CustomTextView txtJobTimer = rootView.findViewById(id);
      if (txtJobTimer == null) {
        break missingId;
      }

      // The last lookup. If it succeeds, every local is non-null and control reaches the return
      // below.
      id = R.id.txtPaymentCount;
      LanguageTextView txtPaymentCount = rootView.findViewById(id);
      if (txtPaymentCount == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout comes after all lookups. If the root has another
      // class but a child is missing, the missing child is reported first; if all children are
      // found, the cast throws ClassCastException.
      return new ActivityServiceTicketPreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          bottomTabs, cbCountConAmount, imgToolTip, binding_inNote, binding_incCreateByTextview,
          binding_incCustomFieldsDailyLog, binding_incDescriptionSectionLayout,
          binding_incHeaderToolbar, binding_incNoAccessMessage, binding_incNotesSectionLayout,
          binding_incNotesSectionLayout2, binding_incSignatureViewLayout,
          binding_incStTimecardMainHours, itemList, ivCell, ivEmail, ivEyeBilledTo, ivEyeCustomer,
          ivEyeCustomerTab, ivMapIconCustomer, ivMapIconOther, ivMapIconProject, ivPhone, ivProject,
          llAccessGateCode, llBilledTo, llBillingTab, llBtn, llCell, llCustAddress, llCustmer,
          llCustmerTab, llCustomTab, llEmail, llHistory, llHistoryTab, llInvoice, llItems,
          llMainHours, llOtherAddress, llPayment, llPhone, llProject, llProjectAddress,
          llStCustmerTab, llStDetailTab, llStServiceItemTab, llTechnician, llTechnicianName,
          llTimeCardData, nsScrollView, rvHistory, rvInvoice, rvPayment, rvTimeCards, textPhone,
          texttotal, tvAccessGateCode, tvBilledTo, tvCell, tvCheckIn, tvCheckOut, tvClockInSt,
          tvCompanyName, tvContract, tvCustAddHeader, tvCustCustomer, tvCustTitle, tvCustomer,
          tvCustomerAddress, tvDuration, tvEmail, tvFax, tvInvoiceLabel, tvInvoiceTotal,
          tvJobStatus, tvLabelPreviousTicket, tvLabeltimecard, tvLocation, tvOtherAddress, tvPause,
          tvPaymentLabel, tvPaymentTotal, tvPhone, tvPriority, tvProfit, tvProject,
          tvProjectAddress, tvResume, tvServiceDate, tvServiceSeTime, tvSubTotal, tvTicketId,
          tvTime, tvTitle, tvTotal, txtInvoicPricCount, txtJobTimer, txtPaymentCount);
    }
    // Reached only through a break, with id holding the id that was just tried. getResourceName
    // gives the full package:type/name form, so a missing R.id.tv_total is reported as
    // "com.torvenor:id/tv_total" rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a failed lookup as NullPointerException and not as a typed exception, so callers of
    // bind or inflate see the missing id only in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
