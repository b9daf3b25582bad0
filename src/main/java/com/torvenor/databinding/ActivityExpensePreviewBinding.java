/*
 * Connects the expense preview screen's layout to typed references: it either inflates the
 * activity_expense_preview layout or wraps a view tree that already exists, then finds each
 * required child view by ID and stores it in a public final field. Both inflate overloads end in
 * bind. bind looks up every child in a fixed order and wraps each included layout in its own
 * binding object through that type's bind method. Only after every lookup succeeds does bind call
 * the private constructor, so no field of a finished binding is null. If any lookup fails, bind
 * throws a NullPointerException that names the missing resource.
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
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Instances come only from bind or inflate, because the constructor is private. Every field is
 * final and assigned once, so a binding always points at the same views as the tree it was built
 * from.
 */
public final class ActivityExpensePreviewBinding implements ViewBinding {
  /**
   * Holds the same view that was passed to bind. It stays private and is exposed through getRoot,
   * typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttachmentViewPreview attachmentViewPreview;

  @NonNull
  public final CustomLanguageCheckBox cbBillable;

  @NonNull
  public final CustomLanguageCheckBox checkShareWithClient;

  @NonNull
  public final LanguageTextView headerText;

  /**
   * This field and the six other inc* fields hold nested binding objects rather than views. Each
   * one is built by calling that type's bind on the root view of an included layout, found by ID.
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
  public final TablayoutBinding incEditTablayout;

  @NonNull
  public final NotesSectionLayoutBinding incNoteSection;

  @NonNull
  public final TextviewNoAccessMessageBinding incTxtNoAccessMSG;

  @NonNull
  public final AppCompatImageView ivEyeEmployee;

  @NonNull
  public final AppCompatImageView ivEyeVendor;

  @NonNull
  public final AppCompatImageView ivRedirectProject;

  @NonNull
  public final CustomTextView lableBankAccount;

  @NonNull
  public final CustomTextView lableCategory;

  @NonNull
  public final LinearLayout llCustomTab;

  @NonNull
  public final LinearLayout llEmployee;

  @NonNull
  public final LinearLayout llProject;

  @NonNull
  public final LinearLayout llVendor;

  @NonNull
  public final NestedScrollView nsScrollView;

  @NonNull
  public final CustomTextView tvAccount;

  @NonNull
  public final CustomTextView tvAmount;

  @NonNull
  public final CustomTextView tvBankCreditAccount;

  @NonNull
  public final CustomTextView tvCostCode;

  @NonNull
  public final CustomTextView tvDate;

  @NonNull
  public final CustomTextView tvEmplayee;

  @NonNull
  public final CustomTextView tvExpenseName;

  @NonNull
  public final CustomTextView tvExpenseTotal;

  @NonNull
  public final CustomTextView tvItemType;

  @NonNull
  public final CustomTextView tvLabelAmount;

  @NonNull
  public final CustomTextView tvProject;

  @NonNull
  public final CustomTextView tvRef;

  @NonNull
  public final CustomTextView tvTaxRate;

  @NonNull
  public final CustomTextView tvTaxRatePerLable;

  @NonNull
  public final CustomTextView tvTotalLable;

  @NonNull
  public final CustomTextView tvVendor;

  /**
   * Does no checks of its own and relies on bind having rejected null lookups first. Adding a view
   * means changing the field, this parameter list, the assignments below and the constructor call
   * in bind, all together.
   */
  private ActivityExpensePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull AttachmentViewPreview attachmentViewPreview,
      @NonNull CustomLanguageCheckBox cbBillable,
      @NonNull CustomLanguageCheckBox checkShareWithClient, @NonNull LanguageTextView headerText,
      @NonNull CreatedByTextviewBinding incCreateBYTxt,
      @NonNull FragmentCustomFieldsDailyLogBinding incCustomFieldDailylog,
      @NonNull EditCommonNoteLayoutBinding incEditCommonNote,
      @NonNull HeaderToolbarBinding incEditHeaderToolbar, @NonNull TablayoutBinding incEditTablayout,
      @NonNull NotesSectionLayoutBinding incNoteSection,
      @NonNull TextviewNoAccessMessageBinding incTxtNoAccessMSG,
      @NonNull AppCompatImageView ivEyeEmployee,
      @NonNull AppCompatImageView ivEyeVendor,
      @NonNull AppCompatImageView ivRedirectProject,
      @NonNull CustomTextView lableBankAccount,
      @NonNull CustomTextView lableCategory,
      @NonNull LinearLayout llCustomTab,
      @NonNull LinearLayout llEmployee,
      @NonNull LinearLayout llProject,
      @NonNull LinearLayout llVendor, @NonNull NestedScrollView nsScrollView,
      @NonNull CustomTextView tvAccount, @NonNull CustomTextView tvAmount,
      @NonNull CustomTextView tvBankCreditAccount, @NonNull CustomTextView tvCostCode,
      @NonNull CustomTextView tvDate, @NonNull CustomTextView tvEmplayee,
      @NonNull CustomTextView tvExpenseName, @NonNull CustomTextView tvExpenseTotal,
      @NonNull CustomTextView tvItemType, @NonNull CustomTextView tvLabelAmount,
      @NonNull CustomTextView tvProject, @NonNull CustomTextView tvRef,
      @NonNull CustomTextView tvTaxRate,
      @NonNull CustomTextView tvTaxRatePerLable, @NonNull CustomTextView tvTotalLable,
      @NonNull CustomTextView tvVendor) {
    // Only references are stored here. The views still belong to the hierarchy under rootView.
    this.rootView = rootView;
    this.attachmentViewPreview = attachmentViewPreview;
    this.cbBillable = cbBillable;
    this.checkShareWithClient = checkShareWithClient;
    this.headerText = headerText;
    this.incCreateBYTxt = incCreateBYTxt;
    this.incCustomFieldDailylog = incCustomFieldDailylog;
    this.incEditCommonNote = incEditCommonNote;
    this.incEditHeaderToolbar = incEditHeaderToolbar;
    this.incEditTablayout = incEditTablayout;
    this.incNoteSection = incNoteSection;
    this.incTxtNoAccessMSG = incTxtNoAccessMSG;
    this.ivEyeEmployee = ivEyeEmployee;
    this.ivEyeVendor = ivEyeVendor;
    this.ivRedirectProject = ivRedirectProject;
    this.lableBankAccount = lableBankAccount;
    this.lableCategory = lableCategory;
    this.llCustomTab = llCustomTab;
    this.llEmployee = llEmployee;
    this.llProject = llProject;
    this.llVendor = llVendor;
    this.nsScrollView = nsScrollView;
    this.tvAccount = tvAccount;
    this.tvAmount = tvAmount;
    this.tvBankCreditAccount = tvBankCreditAccount;
    this.tvCostCode = tvCostCode;
    this.tvDate = tvDate;
    this.tvEmplayee = tvEmplayee;
    this.tvExpenseName = tvExpenseName;
    this.tvExpenseTotal = tvExpenseTotal;
    this.tvItemType = tvItemType;
    this.tvLabelAmount = tvLabelAmount;
    this.tvProject = tvProject;
    this.tvRef = tvRef;
    this.tvTaxRate = tvTaxRate;
    this.tvTaxRatePerLable = tvTaxRatePerLable;
    this.tvTotalLable = tvTotalLable;
    this.tvVendor = tvVendor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpensePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_* attributes against,
    // and nothing is attached. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpensePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, even when attachToParent is true. The inflater then
    // returns the layout's own root instead of parent, and parent only supplies layout params.
    // Attaching happens on the next lines, so attachToParent true needs a non-null parent;
    // otherwise addView is called on null.
    View root = inflater.inflate(R.layout.activity_expense_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether it was freshly inflated or attached, the tree goes through the same lookups as any
    // other view passed to bind.
    return bind(root);
  }

  @NonNull
  public static ActivityExpensePreviewBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then holds its ID.
    int id;
    // Each failed lookup breaks out of this labelled block, and a full success returns from inside
    // it. Code after the block therefore runs only on failure. Lookups stop at the first missing
    // view, so only one ID is reported. For example, if tv_date is absent, the 25 lookups before
    // it succeed and id is left holding R.id.tv_date.
    missingId: {
      id = R.id.attachmentViewPreview;
      // findViewById searches rootView and its descendants. If an ID occurs more than once,
      // whichever view the search meets first is used.
      AttachmentViewPreview attachmentViewPreview = rootView.findViewById(id);
      if (attachmentViewPreview == null) {
        break missingId;
      }

      id = R.id.cb_billable;
      CustomLanguageCheckBox cbBillable = rootView.findViewById(id);
      if (cbBillable == null) {
        break missingId;
      }

      id = R.id.checkShareWithClient;
      CustomLanguageCheckBox checkShareWithClient = rootView.findViewById(id);
      if (checkShareWithClient == null) {
        break missingId;
      }

      id = R.id.headerText;
      LanguageTextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.inc_createBYTxt;
      // Included layouts are looked up as plain View, and the null check has to come before the
      // nested bind call, which receives this view as its root.
      View inc_createBYTxt = rootView.findViewById(id);
      if (inc_createBYTxt == null) {
        break missingId;
      }
      // The nested binding is built right away, before the remaining lookups. If a later view is
      // missing, it is dropped along with the others when bind throws.
      CreatedByTextviewBinding binding_incCreateBYTxt = CreatedByTextviewBinding.bind(inc_createBYTxt);

      id = R.id.inc_customFieldDailylog;
      View inc_customFieldDailylog = rootView.findViewById(id);
      if (inc_customFieldDailylog == null) {
        break missingId;
      }
      FragmentCustomFieldsDailyLogBinding binding_incCustomFieldDailylog = FragmentCustomFieldsDailyLogBinding.bind(inc_customFieldDailylog);

      id = R.id.inc_editCommonNote;
      View inc_editCommonNote = rootView.findViewById(id);
      if (inc_editCommonNote == null) {
        break missingId;
      }
      EditCommonNoteLayoutBinding binding_incEditCommonNote = EditCommonNoteLayoutBinding.bind(inc_editCommonNote);

      id = R.id.inc_editHeaderToolbar;
      View inc_editHeaderToolbar = rootView.findViewById(id);
      if (inc_editHeaderToolbar == null) {
        break missingId;
      }
      HeaderToolbarBinding binding_incEditHeaderToolbar = HeaderToolbarBinding.bind(inc_editHeaderToolbar);

      id = R.id.inc_editTablayout;
      View inc_editTablayout = rootView.findViewById(id);
      if (inc_editTablayout == null) {
        break missingId;
      }
      TablayoutBinding binding_incEditTablayout = TablayoutBinding.bind(inc_editTablayout);

      id = R.id.inc_noteSection;
      View inc_noteSection = rootView.findViewById(id);
      if (inc_noteSection == null) {
        break missingId;
      }
      NotesSectionLayoutBinding binding_incNoteSection = NotesSectionLayoutBinding.bind(inc_noteSection);

      id = R.id.inc_txtNoAccessMSG;
      View inc_txtNoAccessMSG = rootView.findViewById(id);
      if (inc_txtNoAccessMSG == null) {
        break missingId;
      }
      TextviewNoAccessMessageBinding binding_incTxtNoAccessMSG = TextviewNoAccessMessageBinding.bind(inc_txtNoAccessMSG);

      // From here on, each lookup is typed to the view class the layout is expected to hold at
      // that ID.
      id = R.id.iv_eye_employee;
      AppCompatImageView ivEyeEmployee = rootView.findViewById(id);
      if (ivEyeEmployee == null) {
        break missingId;
      }

      id = R.id.iv_eye_vendor;
      AppCompatImageView ivEyeVendor = rootView.findViewById(id);
      if (ivEyeVendor == null) {
        break missingId;
      }

      id = R.id.iv_redirect_project;
      AppCompatImageView ivRedirectProject = rootView.findViewById(id);
      if (ivRedirectProject == null) {
        break missingId;
      }

      id = R.id.lable_bank_account;
      CustomTextView lableBankAccount = rootView.findViewById(id);
      if (lableBankAccount == null) {
        break missingId;
      }

      id = R.id.lable_category;
      CustomTextView lableCategory = rootView.findViewById(id);
      if (lableCategory == null) {
        break missingId;
      }

      // These four LinearLayout containers are checked just as strictly as the text views.
      // Removing one from the layout makes bind throw even if no code reads the field.
      id = R.id.ll_custom_tab;
      LinearLayout llCustomTab = rootView.findViewById(id);
      if (llCustomTab == null) {
        break missingId;
      }

      id = R.id.ll_employee;
      LinearLayout llEmployee = rootView.findViewById(id);
      if (llEmployee == null) {
        break missingId;
      }

      id = R.id.ll_project;
      LinearLayout llProject = rootView.findViewById(id);
      if (llProject == null) {
        break missingId;
      }

      id = R.id.ll_vendor;
      LinearLayout llVendor = rootView.findViewById(id);
      if (llVendor == null) {
        break missingId;
      }

      // Present in the tree as a descendant of rootView, like every view checked here. It is not
      // the root itself, which is cast separately below.
      id = R.id.ns_scrollView;
      NestedScrollView nsScrollView = rootView.findViewById(id);
      if (nsScrollView == null) {
        break missingId;
      }

      id = R.id.tv_account;
      CustomTextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      CustomTextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_bank_credit_account;
      CustomTextView tvBankCreditAccount = rootView.findViewById(id);
      if (tvBankCreditAccount == null) {
        break missingId;
      }

      id = R.id.tv_cost_code;
      CustomTextView tvCostCode = rootView.findViewById(id);
      if (tvCostCode == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CustomTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_emplayee;
      CustomTextView tvEmplayee = rootView.findViewById(id);
      if (tvEmplayee == null) {
        break missingId;
      }

      id = R.id.tv_expense_name;
      CustomTextView tvExpenseName = rootView.findViewById(id);
      if (tvExpenseName == null) {
        break missingId;
      }

      id = R.id.tv_expense_total;
      CustomTextView tvExpenseTotal = rootView.findViewById(id);
      if (tvExpenseTotal == null) {
        break missingId;
      }

      id = R.id.tv_item_type;
      CustomTextView tvItemType = rootView.findViewById(id);
      if (tvItemType == null) {
        break missingId;
      }

      id = R.id.tv_label_amount;
      CustomTextView tvLabelAmount = rootView.findViewById(id);
      if (tvLabelAmount == null) {
        break missingId;
      }

      id = R.id.tv_project;
      CustomTextView tvProject = rootView.findViewById(id);
      if (tvProject == null) {
        break missingId;
      }

      id = R.id.tv_ref;
      CustomTextView tvRef = rootView.findViewById(id);
      if (tvRef == null) {
        break missingId;
      }

      id = R.id.tv_tax_rate;
      CustomTextView tvTaxRate = rootView.findViewById(id);
      if (tvTaxRate == null) {
        break missingId;
      }

      id = R.id.tv_tax_rate_per_lable;
      CustomTextView tvTaxRatePerLable = rootView.findViewById(id);
      if (tvTaxRatePerLable == null) {
        break missingId;
      }

      id = R.id.tv_total_lable;
      CustomTextView tvTotalLable = rootView.findViewById(id);
      if (tvTotalLable == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 37 views and included roots were found.
      id = R.id.tv_vendor;
      CustomTextView tvVendor = rootView.findViewById(id);
      if (tvVendor == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order. Many share the
      // type CustomTextView, so swapping two of them still compiles but wires a field to the wrong
      // view.
      return new ActivityExpensePreviewBinding((LinearLayout) rootView, attachmentViewPreview,
          cbBillable,
          checkShareWithClient, headerText, binding_incCreateBYTxt, binding_incCustomFieldDailylog,
          binding_incEditCommonNote, binding_incEditHeaderToolbar, binding_incEditTablayout,
          binding_incNoteSection, binding_incTxtNoAccessMSG,
          ivEyeEmployee,
          ivEyeVendor,
          ivRedirectProject,
          lableBankAccount,
          lableCategory, llCustomTab,
          llEmployee,
          llProject,
          llVendor, nsScrollView, tvAccount,
          tvAmount, tvBankCreditAccount, tvCostCode, tvDate, tvEmplayee, tvExpenseName,
          tvExpenseTotal, tvItemType, tvLabelAmount, tvProject, tvRef, tvTaxRate,
          tvTaxRatePerLable, tvTotalLable,
          tvVendor);
    }
    // Reached only through a break, with id holding the first ID that failed. getResourceName
    // turns that number into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, while the view tree is being bound, reports the exact missing ID up front,
    // instead of a null field failing later at some unrelated point of use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
