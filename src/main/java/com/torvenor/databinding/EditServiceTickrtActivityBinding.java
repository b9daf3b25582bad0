/*
 * Holds typed references to the views of the edit_service_tickrt_activity layout, so screen code
 * can reach each widget through a field instead of repeated ID lookups. A caller either inflates
 * the layout through one of the inflate overloads, which hand the new root to bind, or calls bind
 * directly on a view tree it already has. bind finds each required view by its R.id and wraps each
 * included sub-layout in that sub-layout's own binding class. It then passes everything to the
 * private constructor, which only stores the references. If any lookup comes back null, bind
 * throws instead of returning a partly filled object, so a returned instance never holds a view
 * that failed its lookup.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearAddressEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEmailEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.ui.views.custom_widget.MultiLineEditTextView;

/**
 * All references are final and set once. The constructor is private, so instances come only from
 * bind, either directly or through inflate. The fields hold the widgets themselves, not snapshots
 * of their contents, so reading a field later gives the widget's state at that moment.
 */
public final class EditServiceTickrtActivityBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private so callers reach it only through getRoot. bind casts
   * the view it was given to LinearLayout to fill this field, so binding a tree whose root is
   * another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The fields are sorted by name in character-code order, which is why textFLname comes before
   * texttotal. The constructor parameters and the lookups in bind follow the same order, so
   * keeping it when a view is added makes a skipped or misplaced argument easy to spot.
   */
  @NonNull
  public final CustomLanguageTabLayout bottomTabs;

  @NonNull
  public final CustomLanguageCheckBox cbCountConAmount;

  @NonNull
  public final CardView cvItems;

  @NonNull
  public final CardView cvPreviousSt;

  @NonNull
  public final AppCompatImageView editImgToolTip;

  /**
   * The shared prefix hides different types: etEndTime is a CustomTextView, while etTime is a
   * CustomEditText. Code using them should go by the declared type, not the prefix.
   */
  @NonNull
  public final CustomTextView etEndTime;

  @NonNull
  public final CustomEditText etTime;

  @NonNull
  public final FrameLayout flEmail;

  /**
   * A nested binding, not a View. bind builds it by passing the view found under in_note to
   * EditCommonNoteLayoutBinding.bind. incNote has the same type but is bound from the view found
   * under inc_note, a different ID, so the two fields come from different views.
   */
  @NonNull
  public final EditCommonNoteLayoutBinding inNote;

  /**
   * Like every inc-prefixed field, this holds a nested binding object rather than a widget. It is
   * built in bind from the view found under inc_created_by_textview, once that view passed its
   * null check.
   */
  @NonNull
  public final CreatedByTextviewBinding incCreatedByTextview;

  @NonNull
  public final EditAttachmentViewLayoutBinding incEditAttachmentViewLayout;

  @NonNull
  public final HeaderToolbarBinding incEditHeaderToolbar;

  @NonNull
  public final FieldChangeButtonBinding incFieldChangeBtn;

  @NonNull
  public final FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog;

  @NonNull
  public final EditCommonNoteLayoutBinding incNote;

  @NonNull
  public final EditSignatureViewLayoutBinding incSignatureViewLayout;

  @NonNull
  public final StTimecardMainHoursBinding incStTimecardMainHours;

  /**
   * The only ListView among the list-like fields. lstHistry, recycleInvoice, recyclePaymet and
   * rvTimeCards are RecyclerViews, so adapter code for this field uses the ListView adapter API
   * rather than RecyclerView's.
   */
  @NonNull
  public final ListView itemList;

  @NonNull
  public final AppCompatImageView ivEditTime;

  @NonNull
  public final LinearEditTextView letAccessGateCode;

  @NonNull
  public final LinearEditTextView letBilledTo;

  /**
   * Not every let-prefixed field has the same type. letCell, letFax and letPhone are
   * LinearMaskEditTextView, letEmail is LinearEmailEditTextView and letStreet is
   * LinearAddressEditTextView, while the rest are LinearEditTextView. Code that handles these
   * fields as one group must allow for the differing types.
   */
  @NonNull
  public final LinearMaskEditTextView letCell;

  @NonNull
  public final LinearEditTextView letCity;

  @NonNull
  public final LinearEditTextView letCompanyName;

  @NonNull
  public final LinearEditTextView letContract;

  @NonNull
  public final LinearEditTextView letCustomer;

  @NonNull
  public final LinearEditTextView letCustomerCustomerTab;

  @NonNull
  public final LinearEditTextView letDuration;

  @NonNull
  public final LinearEmailEditTextView letEmail;

  @NonNull
  public final LinearMaskEditTextView letFax;

  @NonNull
  public final LinearEditTextView letJobStatus;

  @NonNull
  public final LinearEditTextView letLocation;

  @NonNull
  public final LinearMaskEditTextView letPhone;

  @NonNull
  public final LinearEditTextView letPriority;

  @NonNull
  public final LinearEditTextView letProject;

  @NonNull
  public final LinearEditTextView letServiceDate;

  @NonNull
  public final LinearEditTextView letServiceTechnician;

  @NonNull
  public final LinearEditTextView letState;

  @NonNull
  public final LinearAddressEditTextView letStreet;

  @NonNull
  public final LinearEditTextView letStreet2;

  @NonNull
  public final LinearEditTextView letTicketHash;

  @NonNull
  public final LinearEditTextView letTitle;

  @NonNull
  public final LinearEditTextView letTitleCustomerTab;

  @NonNull
  public final LinearEditTextView letZip;

  @NonNull
  public final LinearLayout llAddItem;

  @NonNull
  public final LinearLayout llBillingTab;

  @NonNull
  public final LinearLayout llBottomView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llCustmerTab;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llDetailTab;

  @NonNull
  public final LinearLayout llHistoryTab;

  @NonNull
  public final LinearLayout llMainHours;

  @NonNull
  public final LinearLayout llServiceTab;

  @NonNull
  public final LinearLayout llTimeCardData;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final RecyclerView lstHistry;

  @NonNull
  public final AppCompatImageView mailBtn;

  @NonNull
  public final CustomTextView mainSubTotal;

  @NonNull
  public final MultiLineEditTextView mleDescription;

  @NonNull
  public final MultiLineEditTextView mleInternalNote;

  @NonNull
  public final MultiLineEditTextView mleNotes;

  @NonNull
  public final NestedScrollView nsScrollView;

  /**
   * rbCustomer, rbOther and rbProject are each found by ID from the whole tree, not from inside
   * rgSelectedAddreshType. The binding therefore does not record which group, if any, they belong
   * to.
   */
  @NonNull
  public final CustomLanguageRadioButton rbCustomer;

  @NonNull
  public final CustomLanguageRadioButton rbOther;

  @NonNull
  public final CustomLanguageRadioButton rbProject;

  @NonNull
  public final RecyclerView recycleInvoice;

  @NonNull
  public final RecyclerView recyclePaymet;

  @NonNull
  public final RadioGroup rgSelectedAddreshType;

  @NonNull
  public final RecyclerView rvTimeCards;

  @NonNull
  public final LanguageTextView textFLname;

  @NonNull
  public final LanguageTextView textPhone;

  @NonNull
  public final LanguageTextView texttotal;

  @NonNull
  public final LanguageTextView tvCheckIn;

  @NonNull
  public final LanguageTextView tvCheckOut;

  @NonNull
  public final LanguageTextView tvClockInSt;

  @NonNull
  public final CustomTextView tvInvoiceLabel;

  @NonNull
  public final CustomTextView tvInvoiceTotal;

  @NonNull
  public final LanguageTextView tvLabelPreviousTicket;

  @NonNull
  public final CustomTextView tvLabeltimecard;

  @NonNull
  public final LanguageTextView tvPause;

  @NonNull
  public final LanguageTextView tvPaymentLabel;

  @NonNull
  public final CustomTextView tvPaymentTotal;

  @NonNull
  public final CustomTextView tvProfit;

  @NonNull
  public final LanguageTextView tvResume;

  @NonNull
  public final CustomTextView txtJobTimer;

  @NonNull
  public final LanguageTextView txtTotal;

  /**
   * Stores each argument in the field of the same name and does nothing else: it makes no check,
   * adds no listener and does no further lookup. bind must pass arguments in exactly this order.
   * Long runs of neighbours share a type, such as the LinearEditTextView and LinearLayout runs, so
   * a swapped pair would still compile and silently give a field the wrong widget.
   */
  private EditServiceTickrtActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomLanguageTabLayout bottomTabs, @NonNull CustomLanguageCheckBox cbCountConAmount,
      @NonNull CardView cvItems, @NonNull CardView cvPreviousSt,
      @NonNull AppCompatImageView editImgToolTip, @NonNull CustomTextView etEndTime,
      @NonNull CustomEditText etTime, @NonNull FrameLayout flEmail,
      @NonNull EditCommonNoteLayoutBinding inNote,
      @NonNull CreatedByTextviewBinding incCreatedByTextview,
      @NonNull EditAttachmentViewLayoutBinding incEditAttachmentViewLayout,
      @NonNull HeaderToolbarBinding incEditHeaderToolbar,
      @NonNull FieldChangeButtonBinding incFieldChangeBtn,
      @NonNull FragmentCustomFieldsDailyLogBinding incFragmentCustomFieldsDailyLog,
      @NonNull EditCommonNoteLayoutBinding incNote,
      @NonNull EditSignatureViewLayoutBinding incSignatureViewLayout,
      @NonNull StTimecardMainHoursBinding incStTimecardMainHours, @NonNull ListView itemList,
      @NonNull AppCompatImageView ivEditTime, @NonNull LinearEditTextView letAccessGateCode,
      @NonNull LinearEditTextView letBilledTo, @NonNull LinearMaskEditTextView letCell,
      @NonNull LinearEditTextView letCity, @NonNull LinearEditTextView letCompanyName,
      @NonNull LinearEditTextView letContract, @NonNull LinearEditTextView letCustomer,
      @NonNull LinearEditTextView letCustomerCustomerTab, @NonNull LinearEditTextView letDuration,
      @NonNull LinearEmailEditTextView letEmail, @NonNull LinearMaskEditTextView letFax,
      @NonNull LinearEditTextView letJobStatus, @NonNull LinearEditTextView letLocation,
      @NonNull LinearMaskEditTextView letPhone, @NonNull LinearEditTextView letPriority,
      @NonNull LinearEditTextView letProject, @NonNull LinearEditTextView letServiceDate,
      @NonNull LinearEditTextView letServiceTechnician, @NonNull LinearEditTextView letState,
      @NonNull LinearAddressEditTextView letStreet, @NonNull LinearEditTextView letStreet2,
      @NonNull LinearEditTextView letTicketHash, @NonNull LinearEditTextView letTitle,
      @NonNull LinearEditTextView letTitleCustomerTab, @NonNull LinearEditTextView letZip,
      @NonNull LinearLayout llAddItem, @NonNull LinearLayout llBillingTab,
      @NonNull LinearLayout llBottomView, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llCustmerTab, @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llDetailTab, @NonNull LinearLayout llHistoryTab,
      @NonNull LinearLayout llMainHours, @NonNull LinearLayout llServiceTab,
      @NonNull LinearLayout llTimeCardData, @NonNull LinearLayout llTimer,
      @NonNull RecyclerView lstHistry, @NonNull AppCompatImageView mailBtn,
      @NonNull CustomTextView mainSubTotal, @NonNull MultiLineEditTextView mleDescription,
      @NonNull MultiLineEditTextView mleInternalNote, @NonNull MultiLineEditTextView mleNotes,
      @NonNull NestedScrollView nsScrollView, @NonNull CustomLanguageRadioButton rbCustomer,
      @NonNull CustomLanguageRadioButton rbOther, @NonNull CustomLanguageRadioButton rbProject,
      @NonNull RecyclerView recycleInvoice, @NonNull RecyclerView recyclePaymet,
      @NonNull RadioGroup rgSelectedAddreshType, @NonNull RecyclerView rvTimeCards,
      @NonNull LanguageTextView textFLname, @NonNull LanguageTextView textPhone,
      @NonNull LanguageTextView texttotal, @NonNull LanguageTextView tvCheckIn,
      @NonNull LanguageTextView tvCheckOut, @NonNull LanguageTextView tvClockInSt,
      @NonNull CustomTextView tvInvoiceLabel, @NonNull CustomTextView tvInvoiceTotal,
      @NonNull LanguageTextView tvLabelPreviousTicket, @NonNull CustomTextView tvLabeltimecard,
      @NonNull LanguageTextView tvPause, @NonNull LanguageTextView tvPaymentLabel,
      @NonNull CustomTextView tvPaymentTotal, @NonNull CustomTextView tvProfit,
      @NonNull LanguageTextView tvResume, @NonNull CustomTextView txtJobTimer,
      @NonNull LanguageTextView txtTotal) {
    this.rootView = rootView;
    this.bottomTabs = bottomTabs;
    this.cbCountConAmount = cbCountConAmount;
    this.cvItems = cvItems;
    this.cvPreviousSt = cvPreviousSt;
    this.editImgToolTip = editImgToolTip;
    this.etEndTime = etEndTime;
    this.etTime = etTime;
    this.flEmail = flEmail;
    this.inNote = inNote;
    this.incCreatedByTextview = incCreatedByTextview;
    this.incEditAttachmentViewLayout = incEditAttachmentViewLayout;
    this.incEditHeaderToolbar = incEditHeaderToolbar;
    this.incFieldChangeBtn = incFieldChangeBtn;
    this.incFragmentCustomFieldsDailyLog = incFragmentCustomFieldsDailyLog;
    this.incNote = incNote;
    this.incSignatureViewLayout = incSignatureViewLayout;
    this.incStTimecardMainHours = incStTimecardMainHours;
    this.itemList = itemList;
    this.ivEditTime = ivEditTime;
    this.letAccessGateCode = letAccessGateCode;
    this.letBilledTo = letBilledTo;
    this.letCell = letCell;
    this.letCity = letCity;
    this.letCompanyName = letCompanyName;
    this.letContract = letContract;
    this.letCustomer = letCustomer;
    this.letCustomerCustomerTab = letCustomerCustomerTab;
    this.letDuration = letDuration;
    this.letEmail = letEmail;
    this.letFax = letFax;
    this.letJobStatus = letJobStatus;
    this.letLocation = letLocation;
    this.letPhone = letPhone;
    this.letPriority = letPriority;
    this.letProject = letProject;
    this.letServiceDate = letServiceDate;
    this.letServiceTechnician = letServiceTechnician;
    this.letState = letState;
    this.letStreet = letStreet;
    this.letStreet2 = letStreet2;
    this.letTicketHash = letTicketHash;
    this.letTitle = letTitle;
    this.letTitleCustomerTab = letTitleCustomerTab;
    this.letZip = letZip;
    this.llAddItem = llAddItem;
    this.llBillingTab = llBillingTab;
    this.llBottomView = llBottomView;
    this.llBtn = llBtn;
    this.llCustmerTab = llCustmerTab;
    this.llCustomTab = llCustomTab;
    this.llDetailTab = llDetailTab;
    this.llHistoryTab = llHistoryTab;
    this.llMainHours = llMainHours;
    this.llServiceTab = llServiceTab;
    this.llTimeCardData = llTimeCardData;
    this.llTimer = llTimer;
    this.lstHistry = lstHistry;
    this.mailBtn = mailBtn;
    this.mainSubTotal = mainSubTotal;
    this.mleDescription = mleDescription;
    this.mleInternalNote = mleInternalNote;
    this.mleNotes = mleNotes;
    this.nsScrollView = nsScrollView;
    this.rbCustomer = rbCustomer;
    this.rbOther = rbOther;
    this.rbProject = rbProject;
    this.recycleInvoice = recycleInvoice;
    this.recyclePaymet = recyclePaymet;
    this.rgSelectedAddreshType = rgSelectedAddreshType;
    this.rvTimeCards = rvTimeCards;
    this.textFLname = textFLname;
    this.textPhone = textPhone;
    this.texttotal = texttotal;
    this.tvCheckIn = tvCheckIn;
    this.tvCheckOut = tvCheckOut;
    this.tvClockInSt = tvClockInSt;
    this.tvInvoiceLabel = tvInvoiceLabel;
    this.tvInvoiceTotal = tvInvoiceTotal;
    this.tvLabelPreviousTicket = tvLabelPreviousTicket;
    this.tvLabeltimecard = tvLabeltimecard;
    this.tvPause = tvPause;
    this.tvPaymentLabel = tvPaymentLabel;
    this.tvPaymentTotal = tvPaymentTotal;
    this.tvProfit = tvProfit;
    this.tvResume = tvResume;
    this.txtJobTimer = txtJobTimer;
    this.txtTotal = txtTotal;
  }

  /**
   * Returns the same view bind received, typed as LinearLayout. This narrows the View return type
   * declared by ViewBinding.getRoot, so callers get the concrete type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching. With a null parent the
   * inflater has no container to build layout params from, so layout_ attributes on the layout's
   * root element are not applied. Use the other overload when the root will sit in a known
   * container.
   */
  @NonNull
  public static EditServiceTickrtActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, adds it to parent when asked, and then binds it. Passing attachToParent
   * as true requires a non-null parent, because parent.addView is called on it directly. The view
   * is added before bind runs, so a missing-view NullPointerException from bind can arrive after
   * root is already a child of parent.
   */
  @NonNull
  public static EditServiceTickrtActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted. With true, LayoutInflater
    // returns the parent instead of the inflated view, and bind needs the layout's own root.
    // parent is still passed so the inflater can build layout params for the root from it.
    View root = inflater.inflate(R.layout.edit_service_tickrt_activity, parent, false);
    // Attaching by hand after inflation adds root as the last child of parent. The inflated root
    // stays available for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind starts from the inflated root, not from parent, so lookups search this layout's subtree
    // and cannot pick up a view with the same ID that lives elsewhere in parent.
    return bind(root);
  }

  /**
   * Works on a view tree from any source, such as one inflated here or one already set as content.
   * rootView must be the layout's root LinearLayout itself. findViewById searches only rootView
   * and its descendants, so passing a child of the root makes views outside that child fail as
   * missing. Every lookup result stays in a local variable until all checks have passed.
   */
  @NonNull
  public static EditServiceTickrtActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The label opens a block whose only normal exit is the return at its end. Each break jumps
    // past that return to the throw below, with id holding the failing ID. The label missingId and
    // the String missingId declared after the block are in separate Java namespaces, so they do
    // not clash.
    missingId: {
      // Setting id just before each lookup keeps it equal to the ID being tried, so when a check
      // fails, id names exactly that view. For example, if every view through ll_timer is found
      // but lstHistry is absent, id holds R.id.lstHistry at the break, and the message names that
      // entry.
      id = R.id.bottom_tabs;
      // findViewById is generic, so its result is cast to the local's declared type when assigned.
      // A view that has this ID but a different class throws ClassCastException here rather than
      // being reported as missing.
      CustomLanguageTabLayout bottomTabs = rootView.findViewById(id);
      if (bottomTabs == null) {
        break missingId;
      }

      id = R.id.cb_count_con_amount;
      CustomLanguageCheckBox cbCountConAmount = rootView.findViewById(id);
      if (cbCountConAmount == null) {
        break missingId;
      }

      id = R.id.cv_items;
      CardView cvItems = rootView.findViewById(id);
      if (cvItems == null) {
        break missingId;
      }

      id = R.id.cv_previous_st;
      CardView cvPreviousSt = rootView.findViewById(id);
      if (cvPreviousSt == null) {
        break missingId;
      }

      id = R.id.edit_img_tool_tip;
      AppCompatImageView editImgToolTip = rootView.findViewById(id);
      if (editImgToolTip == null) {
        break missingId;
      }

      id = R.id.et_end_time;
      CustomTextView etEndTime = rootView.findViewById(id);
      if (etEndTime == null) {
        break missingId;
      }

      id = R.id.et_time;
      CustomEditText etTime = rootView.findViewById(id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.fl_email;
      FrameLayout flEmail = rootView.findViewById(id);
      if (flEmail == null) {
        break missingId;
      }

      // Included layouts are first looked up as a plain View, so the null check covers the
      // include's own root. Only after that check passes is the nested binding built from the
      // view.
      id = R.id.in_note;
      View inNote = rootView.findViewById(id);
      if (inNote == null) {
        break missingId;
      }
      // An exception thrown by the nested bind propagates straight out of this method and skips
      // the throw below, so its message comes from that call, not from this one.
      EditCommonNoteLayoutBinding binding_inNote = EditCommonNoteLayoutBinding.bind(inNote);

      id = R.id.inc_created_by_textview;
      View incCreatedByTextview = rootView.findViewById(id);
      if (incCreatedByTextview == null) {
        break missingId;
      }
      CreatedByTextviewBinding binding_incCreatedByTextview = CreatedByTextviewBinding.bind(incCreatedByTextview);

      id = R.id.inc_edit_attachment_view_layout;
      View incEditAttachmentViewLayout = rootView.findViewById(id);
      if (incEditAttachmentViewLayout == null) {
        break missingId;
      }
      EditAttachmentViewLayoutBinding binding_incEditAttachmentViewLayout = EditAttachmentViewLayoutBinding.bind(incEditAttachmentViewLayout);

      id = R.id.inc_editHeaderToolbar;
      View incEditHeaderToolbar = rootView.findViewById(id);
      if (incEditHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incEditHeaderToolbar = HeaderToolbarBinding.bind(incEditHeaderToolbar);

      id = R.id.inc_fieldChangeBtn;
      View incFieldChangeBtn = rootView.findViewById(id);
      if (incFieldChangeBtn == null) {
        break missingId;
      }
      FieldChangeButtonBinding binding_incFieldChangeBtn = FieldChangeButtonBinding.bind(incFieldChangeBtn);

      id = R.id.inc_fragment_custom_fields_daily_log;
      View incFragmentCustomFieldsDailyLog = rootView.findViewById(id);
      if (incFragmentCustomFieldsDailyLog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incFragmentCustomFieldsDailyLog = FragmentCustomFieldsDailyLogBinding.bind(incFragmentCustomFieldsDailyLog);

      // This is the second include resolved to EditCommonNoteLayoutBinding. It is found under a
      // different ID from in_note, so it is a different view, and changes made through incNote do
      // not touch the widgets reached through inNote.
      id = R.id.inc_note;
      View incNote = rootView.findViewById(id);
      if (incNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incNote = EditCommonNoteLayoutBinding.bind(incNote);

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

      // Some IDs are camelCase, such as itemList, llMainHours and lstHistry, while others are
      // snake_case. Each R.id name mirrors the layout's android:id exactly, so keep the same
      // spelling on both sides when renaming or adding a view.
      id = R.id.itemList;
      ListView itemList = rootView.findViewById(id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.iv_edit_time;
      AppCompatImageView ivEditTime = rootView.findViewById(id);
      if (ivEditTime == null) {
        break missingId;
      }

      id = R.id.let_access_gate_code;
      LinearEditTextView letAccessGateCode = rootView.findViewById(id);
      if (letAccessGateCode == null) {
        break missingId;
      }

      id = R.id.let_billed_to;
      LinearEditTextView letBilledTo = rootView.findViewById(id);
      if (letBilledTo == null) {
        break missingId;
      }

      id = R.id.let_cell;
      LinearMaskEditTextView letCell = rootView.findViewById(id);
      if (letCell == null) {
        break missingId;
      }

      id = R.id.let_city;
      LinearEditTextView letCity = rootView.findViewById(id);
      if (letCity == null) {
        break missingId;
      }

      id = R.id.let_company_name;
      LinearEditTextView letCompanyName = rootView.findViewById(id);
      if (letCompanyName == null) {
        break missingId;
      }

      id = R.id.let_contract;
      LinearEditTextView letContract = rootView.findViewById(id);
      if (letContract == null) {
        break missingId;
      }

      id = R.id.let_customer;
      LinearEditTextView letCustomer = rootView.findViewById(id);
      if (letCustomer == null) {
        break missingId;
      }

      id = R.id.let_customer_customer_tab;
      LinearEditTextView letCustomerCustomerTab = rootView.findViewById(id);
      if (letCustomerCustomerTab == null) {
        break missingId;
      }

      id = R.id.let_duration;
      LinearEditTextView letDuration = rootView.findViewById(id);
      if (letDuration == null) {
        break missingId;
      }

      id = R.id.let_email;
      LinearEmailEditTextView letEmail = rootView.findViewById(id);
      if (letEmail == null) {
        break missingId;
      }

      id = R.id.let_fax;
      LinearMaskEditTextView letFax = rootView.findViewById(id);
      if (letFax == null) {
        break missingId;
      }

      id = R.id.let_job_status;
      LinearEditTextView letJobStatus = rootView.findViewById(id);
      if (letJobStatus == null) {
        break missingId;
      }

      id = R.id.let_location;
      LinearEditTextView letLocation = rootView.findViewById(id);
      if (letLocation == null) {
        break missingId;
      }

      id = R.id.let_phone;
      LinearMaskEditTextView letPhone = rootView.findViewById(id);
      if (letPhone == null) {
        break missingId;
      }

      id = R.id.let_priority;
      LinearEditTextView letPriority = rootView.findViewById(id);
      if (letPriority == null) {
        break missingId;
      }

      id = R.id.let_project;
      LinearEditTextView letProject = rootView.findViewById(id);
      if (letProject == null) {
        break missingId;
      }

      id = R.id.let_service_date;
      LinearEditTextView letServiceDate = rootView.findViewById(id);
      if (letServiceDate == null) {
        break missingId;
      }

      id = R.id.let_service_technician;
      LinearEditTextView letServiceTechnician = rootView.findViewById(id);
      if (letServiceTechnician == null) {
        break missingId;
      }

      id = R.id.let_state;
      LinearEditTextView letState = rootView.findViewById(id);
      if (letState == null) {
        break missingId;
      }

      id = R.id.let_street;
      LinearAddressEditTextView letStreet = rootView.findViewById(id);
      if (letStreet == null) {
        break missingId;
      }

      id = R.id.let_street2;
      LinearEditTextView letStreet2 = rootView.findViewById(id);
      if (letStreet2 == null) {
        break missingId;
      }

      id = R.id.let_ticket_hash;
      LinearEditTextView letTicketHash = rootView.findViewById(id);
      if (letTicketHash == null) {
        break missingId;
      }

      id = R.id.let_title;
      LinearEditTextView letTitle = rootView.findViewById(id);
      if (letTitle == null) {
        break missingId;
      }

      id = R.id.let_title_customer_tab;
      LinearEditTextView letTitleCustomerTab = rootView.findViewById(id);
      if (letTitleCustomerTab == null) {
        break missingId;
      }

      id = R.id.let_zip;
      LinearEditTextView letZip = rootView.findViewById(id);
      if (letZip == null) {
        break missingId;
      }

      id = R.id.ll_add_item;
      LinearLayout llAddItem = rootView.findViewById(id);
      if (llAddItem == null) {
        break missingId;
      }

      id = R.id.ll_billing_tab;
      LinearLayout llBillingTab = rootView.findViewById(id);
      if (llBillingTab == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = rootView.findViewById(id);
      if (llBottomView == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = rootView.findViewById(id);
      if (llBtn == null) {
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

      id = R.id.ll_detail_tab;
      LinearLayout llDetailTab = rootView.findViewById(id);
      if (llDetailTab == null) {
        break missingId;
      }

      id = R.id.ll_history_tab;
      LinearLayout llHistoryTab = rootView.findViewById(id);
      if (llHistoryTab == null) {
        break missingId;
      }

      id = R.id.llMainHours;
      LinearLayout llMainHours = rootView.findViewById(id);
      if (llMainHours == null) {
        break missingId;
      }

      id = R.id.ll_service_tab;
      LinearLayout llServiceTab = rootView.findViewById(id);
      if (llServiceTab == null) {
        break missingId;
      }

      id = R.id.ll_time_card_data;
      LinearLayout llTimeCardData = rootView.findViewById(id);
      if (llTimeCardData == null) {
        break missingId;
      }

      id = R.id.ll_timer;
      LinearLayout llTimer = rootView.findViewById(id);
      if (llTimer == null) {
        break missingId;
      }

      id = R.id.lstHistry;
      RecyclerView lstHistry = rootView.findViewById(id);
      if (lstHistry == null) {
        break missingId;
      }

      id = R.id.mailBtn;
      AppCompatImageView mailBtn = rootView.findViewById(id);
      if (mailBtn == null) {
        break missingId;
      }

      id = R.id.mainSubTotal;
      CustomTextView mainSubTotal = rootView.findViewById(id);
      if (mainSubTotal == null) {
        break missingId;
      }

      id = R.id.mle_description;
      MultiLineEditTextView mleDescription = rootView.findViewById(id);
      if (mleDescription == null) {
        break missingId;
      }

      id = R.id.mle_internal_note;
      MultiLineEditTextView mleInternalNote = rootView.findViewById(id);
      if (mleInternalNote == null) {
        break missingId;
      }

      id = R.id.mle_notes;
      MultiLineEditTextView mleNotes = rootView.findViewById(id);
      if (mleNotes == null) {
        break missingId;
      }

      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.rbCustomer;
      CustomLanguageRadioButton rbCustomer = rootView.findViewById(id);
      if (rbCustomer == null) {
        break missingId;
      }

      id = R.id.rbOther;
      CustomLanguageRadioButton rbOther = rootView.findViewById(id);
      if (rbOther == null) {
        break missingId;
      }

      id = R.id.rbProject;
      CustomLanguageRadioButton rbProject = rootView.findViewById(id);
      if (rbProject == null) {
        break missingId;
      }

      id = R.id.recycleInvoice;
      RecyclerView recycleInvoice = rootView.findViewById(id);
      if (recycleInvoice == null) {
        break missingId;
      }

      id = R.id.recyclePaymet;
      RecyclerView recyclePaymet = rootView.findViewById(id);
      if (recyclePaymet == null) {
        break missingId;
      }

      id = R.id.rgSelectedAddreshType;
      RadioGroup rgSelectedAddreshType = rootView.findViewById(id);
      if (rgSelectedAddreshType == null) {
        break missingId;
      }

      id = R.id.rv_time_cards;
      RecyclerView rvTimeCards = rootView.findViewById(id);
      if (rvTimeCards == null) {
        break missingId;
      }

      id = R.id.textFLname;
      LanguageTextView textFLname = rootView.findViewById(id);
      if (textFLname == null) {
        break missingId;
      }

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

      id = R.id.tv_profit;
      CustomTextView tvProfit = rootView.findViewById(id);
      if (tvProfit == null) {
        break missingId;
      }

      id = R.id.tv_resume;
      LanguageTextView tvResume = rootView.findViewById(id);
      if (tvResume == null) {
        break missingId;
      }

      id = R.id.txtJobTimer;
      CustomTextView txtJobTimer = rootView.findViewById(id);
      if (txtJobTimer == null) {
        break missingId;
      }

      // This is the final check. Reaching the return below means every lookup in the block found
      // its view.
      id = R.id.txtTotal;
      LanguageTextView txtTotal = rootView.findViewById(id);
      if (txtTotal == null) {
        break missingId;
      }

      // Reached only when no break fired. The LinearLayout cast of rootView runs here, after every
      // lookup. A tree that has all the right children under a root of another type therefore
      // fails with ClassCastException, not with the missing-view message. The nested bindings are
      // passed here in place of the raw included views.
      return new EditServiceTickrtActivityBinding((LinearLayout) rootView, bottomTabs,
          cbCountConAmount, cvItems, cvPreviousSt, editImgToolTip, etEndTime, etTime, flEmail,
          binding_inNote, binding_incCreatedByTextview, binding_incEditAttachmentViewLayout,
          binding_incEditHeaderToolbar, binding_incFieldChangeBtn,
          binding_incFragmentCustomFieldsDailyLog, binding_incNote, binding_incSignatureViewLayout,
          binding_incStTimecardMainHours, itemList, ivEditTime, letAccessGateCode, letBilledTo,
          letCell, letCity, letCompanyName, letContract, letCustomer, letCustomerCustomerTab,
          letDuration, letEmail, letFax, letJobStatus, letLocation, letPhone, letPriority,
          letProject, letServiceDate, letServiceTechnician, letState, letStreet, letStreet2,
          letTicketHash, letTitle, letTitleCustomerTab, letZip, llAddItem, llBillingTab,
          llBottomView, llBtn, llCustmerTab, llCustomTab, llDetailTab, llHistoryTab, llMainHours,
          llServiceTab, llTimeCardData, llTimer, lstHistry, mailBtn, mainSubTotal, mleDescription,
          mleInternalNote, mleNotes, nsScrollView, rbCustomer, rbOther, rbProject, recycleInvoice,
          recyclePaymet, rgSelectedAddreshType, rvTimeCards, textFLname, textPhone, texttotal,
          tvCheckIn, tvCheckOut, tvClockInSt, tvInvoiceLabel, tvInvoiceTotal, tvLabelPreviousTicket,
          tvLabeltimecard, tvPause, tvPaymentLabel, tvPaymentTotal, tvProfit, tvResume, txtJobTimer,
          txtTotal);
    }
    // getResourceName returns the full "package:type/entry" form, for example
    // "com.torvenor:id/let_zip", so the message names the exact layout ID. It throws
    // Resources.NotFoundException instead if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws this exception itself rather than through a null dereference. bind never returns
    // null, and callers that catch the exception can read from its message which view the tree
    // lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
