/*
 * Gives typed access to the views of the add_item_bills layout, so callers can reach each widget
 * without making their own lookups. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated root to bind. Both paths end in bind, which looks up
 * every required child by its resource id and throws a NullPointerException naming the first id it
 * cannot find. Only when every lookup succeeds does bind call the private constructor, which
 * stores each result in a final field. The object holds no other state, and getRoot returns the
 * RelativeLayout that was bound.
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
 * Instances come only from bind, because the constructor is private, so any instance a caller
 * holds has every public field set to a view that was present under the root when bind ran. The
 * fields are public and final: callers read them directly, but nothing can point them at another
 * view later. To follow a re-inflated layout, create a new binding.
 */
public final class AddItemBillsBinding implements ViewBinding {
    /**
     * This root is kept private and exposed through getRoot. Bind casts the view it is given to
     * RelativeLayout, so the top element of the layout must be a RelativeLayout, or bind fails
     * after its lookups.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CustomLanguageCheckBox CheckSaveAsItems;

    @NonNull
    public final LanguageEditText EditUnitCost;

    /**
     * SaveBtn, cancel and saveAddNewBtn are all declared as LanguageTextView. The binding attaches
     * no click listeners to any view, so callers must set up whatever handling these need.
     */
    @NonNull
    public final LanguageTextView SaveBtn;

    @NonNull
    public final LinearLayout addressLayout;

    @NonNull
    public final LanguageTextView cancel;

    /**
     * Unlike most fields, this one holds a nested LayoutStarBinding rather than a view. Bind finds
     * the costCodeStar view and wraps it with LayoutStarBinding.bind, so the widgets inside it are
     * reached through that object.
     */
    @NonNull
    public final LayoutStarBinding costCodeStar;

    /**
     * This is built the same way as costCodeStar, but from the view whose id is description_star.
     */
    @NonNull
    public final LayoutStarBinding descriptionStar;

    /**
     * Some edit fields are CustomEditText while most are LanguageEditText. The declared type must
     * match the widget class in the layout, because bind assigns the found view to a local of this
     * type.
     */
    @NonNull
    public final CustomEditText editInternalNote;

    @NonNull
    public final LanguageEditText editMarkup;

    @NonNull
    public final LanguageEditText editQuantity;

    @NonNull
    public final LanguageEditText editSid;

    @NonNull
    public final LanguageEditText editSubjectDetail;

    @NonNull
    public final LanguageEditText editThisBill;

    @NonNull
    public final LanguageEditText editThisBillPer;

    @NonNull
    public final CustomEditText editTotal;

    @NonNull
    public final LanguageEditText editTotalCost;

    @NonNull
    public final LanguageEditText editTotalDetail;

    @NonNull
    public final LanguageEditText editUnit;

    @NonNull
    public final CustomEditText editdesc;

    @NonNull
    public final TextInputLayoutCustom inputItemName;

    @NonNull
    public final TextInputLayoutCustom inputLayoutTax;

    @NonNull
    public final TextInputLayoutCustom inputLayoutTotal;

    @NonNull
    public final TextInputLayoutCustom inputLayoutTotalDetail;

    /**
     * The three arrow fields share the AppCompatImageView type, as do lyArrow and profilePic
     * further down. The constructor takes them by position, so swapping two of these arguments in
     * bind would still compile and would bind the wrong image to each field.
     */
    @NonNull
    public final AppCompatImageView ivArrow2;

    @NonNull
    public final AppCompatImageView ivArrow3;

    @NonNull
    public final AppCompatImageView ivArrow4;

    @NonNull
    public final RelativeLayout layoutAccount;

    @NonNull
    public final LinearLayout layoutCategory;

    @NonNull
    public final LinearLayout layoutCost;

    @NonNull
    public final LinearLayout layoutDetail;

    @NonNull
    public final LinearLayout layoutMain;

    @NonNull
    public final LinearLayout layoutMarkUp;

    @NonNull
    public final RelativeLayout layoutSid;

    @NonNull
    public final LinearLayout layoutToggleSwitch;

    @NonNull
    public final LinearLayout layoutTotalCost;

    @NonNull
    public final RelativeLayout layoutassinTo;

    @NonNull
    public final RelativeLayout layoutassinToDetail;

    @NonNull
    public final RelativeLayout layoutlaberNote;

    @NonNull
    public final LinearLayout llBill;

    @NonNull
    public final LinearLayout llDesc;

    /**
     * llDesc and llDescription are separate LinearLayout views with different ids. Bind looks up
     * llDesc first, so when both are absent the error names llDesc.
     */
    @NonNull
    public final LinearLayout llDescription;

    /**
     * This field is bound from the id ly_arrow. If the layout declares that id on a widget that is
     * not an AppCompatImageView, the assignment in bind throws a ClassCastException instead of
     * taking the missing-id path.
     */
    @NonNull
    public final AppCompatImageView lyArrow;

    @NonNull
    public final LinearLayout personalInfo;

    @NonNull
    public final AppCompatImageView profilePic;

    /**
     * The four radio buttons are stored as separate fields next to the two RadioGroup fields. The
     * binding records no link between a button and a group, so any grouping comes only from the
     * layout.
     */
    @NonNull
    public final CustomLanguageRadioButton rbCategoryDetail;

    @NonNull
    public final CustomLanguageRadioButton rbDoller;

    @NonNull
    public final CustomLanguageRadioButton rbItemDetail;

    @NonNull
    public final CustomLanguageRadioButton rbPer;

    @NonNull
    public final RelativeLayout relaAccount;

    @NonNull
    public final RelativeLayout relaAssignedTo;

    @NonNull
    public final RelativeLayout relaAssignedToDetail;

    @NonNull
    public final RelativeLayout relaCostCode;

    @NonNull
    public final RelativeLayout relaEquipment;

    @NonNull
    public final RelativeLayout relaMaterial;

    @NonNull
    public final RelativeLayout relaTaxRate;

    @NonNull
    public final RelativeLayout relaTypeDetail;

    /**
     * The binding stores the RadioGroup but attaches no check-change listener, so selection
     * handling is set up by the code that uses this binding.
     */
    @NonNull
    public final RadioGroup rgMarkupToggal;

    @NonNull
    public final RadioGroup rgMethod;

    @NonNull
    public final RelativeLayout rlItemType;

    @NonNull
    public final LanguageTextView saveAddNewBtn;

    @NonNull
    public final NestedScrollView scrollview;

    /**
     * Spinners are bound without an adapter. The binding only finds them, so filling them and
     * handling their selection are left to callers.
     */
    @NonNull
    public final Spinner spinnerAccount;

    @NonNull
    public final Spinner spinnerItemTypeDetail;

    @NonNull
    public final Spinner spinnerTaxRate;

    @NonNull
    public final LanguageTextView textTitle;

    /**
     * This field is bound from ti_bill, and tiBillPer comes from ti_bill_per. Both are
     * TextInputLayoutCustom views and are held apart from the editThisBill and editThisBillPer
     * fields.
     */
    @NonNull
    public final TextInputLayoutCustom tiBill;

    @NonNull
    public final TextInputLayoutCustom tiBillPer;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final LanguageEditText txtAccount;

    @NonNull
    public final LanguageEditText txtAssignedTo;

    @NonNull
    public final LanguageEditText txtAssignedToDetail;

    /**
     * This field is a CustomLanguageCheckBox, the same class as CheckSaveAsItems, even though it
     * sits among the txt fields. Go by its declared type when reading or setting its state.
     */
    @NonNull
    public final CustomLanguageCheckBox txtCheckBoxTax;

    @NonNull
    public final LanguageEditText txtCostCode;

    @NonNull
    public final LanguageEditText txtEquipment;

    @NonNull
    public final LanguageTextView txtMarkUpLable;

    @NonNull
    public final LanguageEditText txtMaterial;

    /**
     * txtPer and txtTaxRate are CustomEditText, unlike the LanguageEditText txt fields around
     * them. Changing either class in the layout means changing this declaration, the constructor
     * parameter and the local in bind together.
     */
    @NonNull
    public final CustomEditText txtPer;

    @NonNull
    public final CustomEditText txtTaxRate;

    @NonNull
    public final LanguageEditText txtTypeDetail;

    /**
     * Receives every view already resolved and non-null, and only assigns them. It does no lookups
     * or checks of its own, which is why it is private and reached only from bind after all
     * lookups pass. Bind passes its locals by position in field order, so adding or reordering a
     * view means editing the field list, this signature and the call in bind as one change.
     */
    private AddItemBillsBinding(@NonNull RelativeLayout rootView,
                                @NonNull CustomLanguageCheckBox CheckSaveAsItems,
                                @NonNull LanguageEditText EditUnitCost, @NonNull LanguageTextView SaveBtn,
                                @NonNull LinearLayout addressLayout, @NonNull LanguageTextView cancel,
                                @NonNull LayoutStarBinding costCodeStar,
                                @NonNull LayoutStarBinding descriptionStar,
                                @NonNull CustomEditText editInternalNote,
                                @NonNull LanguageEditText editMarkup,
                                @NonNull LanguageEditText editQuantity,
                                @NonNull LanguageEditText editSid,
                                @NonNull LanguageEditText editSubjectDetail,
                                @NonNull LanguageEditText editThisBill,
                                @NonNull LanguageEditText editThisBillPer, @NonNull CustomEditText editTotal,
                                @NonNull LanguageEditText editTotalCost,
                                @NonNull LanguageEditText editTotalDetail, @NonNull LanguageEditText editUnit,
                                @NonNull CustomEditText editdesc,
                                @NonNull TextInputLayoutCustom inputItemName,
                                @NonNull TextInputLayoutCustom inputLayoutTax,
                                @NonNull TextInputLayoutCustom inputLayoutTotal,
                                @NonNull TextInputLayoutCustom inputLayoutTotalDetail,
                                @NonNull AppCompatImageView ivArrow2, @NonNull AppCompatImageView ivArrow3,
                                @NonNull AppCompatImageView ivArrow4, @NonNull RelativeLayout layoutAccount,
                                @NonNull LinearLayout layoutCategory, @NonNull LinearLayout layoutCost,
                                @NonNull LinearLayout layoutDetail, @NonNull LinearLayout layoutMain,
                                @NonNull LinearLayout layoutMarkUp, @NonNull RelativeLayout layoutSid,
                                @NonNull LinearLayout layoutToggleSwitch,
                                @NonNull LinearLayout layoutTotalCost,
                                @NonNull RelativeLayout layoutassinTo,
                                @NonNull RelativeLayout layoutassinToDetail,
                                @NonNull RelativeLayout layoutlaberNote, @NonNull LinearLayout llBill,
                                @NonNull LinearLayout llDesc, @NonNull LinearLayout llDescription,
                                @NonNull AppCompatImageView lyArrow, @NonNull LinearLayout personalInfo,
                                @NonNull AppCompatImageView profilePic,
                                @NonNull CustomLanguageRadioButton rbCategoryDetail,
                                @NonNull CustomLanguageRadioButton rbDoller,
                                @NonNull CustomLanguageRadioButton rbItemDetail,
                                @NonNull CustomLanguageRadioButton rbPer,
                                @NonNull RelativeLayout relaAccount,
                                @NonNull RelativeLayout relaAssignedTo,
                                @NonNull RelativeLayout relaAssignedToDetail,
                                @NonNull RelativeLayout relaCostCode,
                                @NonNull RelativeLayout relaEquipment,
                                @NonNull RelativeLayout relaMaterial,
                                @NonNull RelativeLayout relaTaxRate,
                                @NonNull RelativeLayout relaTypeDetail, @NonNull RadioGroup rgMarkupToggal,
                                @NonNull RadioGroup rgMethod, @NonNull RelativeLayout rlItemType,
                                @NonNull LanguageTextView saveAddNewBtn,
                                @NonNull NestedScrollView scrollview, @NonNull Spinner spinnerAccount,
                                @NonNull Spinner spinnerItemTypeDetail, @NonNull Spinner spinnerTaxRate,
                                @NonNull LanguageTextView textTitle,
                                @NonNull TextInputLayoutCustom tiBill,
                                @NonNull TextInputLayoutCustom tiBillPer,
                                @NonNull RelativeLayout topLayout, @NonNull LanguageEditText txtAccount,
                                @NonNull LanguageEditText txtAssignedTo,
                                @NonNull LanguageEditText txtAssignedToDetail,
                                @NonNull CustomLanguageCheckBox txtCheckBoxTax,
                                @NonNull LanguageEditText txtCostCode,
                                @NonNull LanguageEditText txtEquipment,
                                @NonNull LanguageTextView txtMarkUpLable,
                                @NonNull LanguageEditText txtMaterial, @NonNull CustomEditText txtPer,
                                @NonNull CustomEditText txtTaxRate,
                                @NonNull LanguageEditText txtTypeDetail) {
        // Each line copies one parameter into its matching final field. Java requires every final
        // field to be set exactly once here, so a new field left out of this list fails to compile
        // instead of staying null.
        this.rootView = rootView;
        this.CheckSaveAsItems = CheckSaveAsItems;
        this.EditUnitCost = EditUnitCost;
        this.SaveBtn = SaveBtn;
        this.addressLayout = addressLayout;
        this.cancel = cancel;
        this.costCodeStar = costCodeStar;
        this.descriptionStar = descriptionStar;
        this.editInternalNote = editInternalNote;
        this.editMarkup = editMarkup;
        this.editQuantity = editQuantity;
        this.editSid = editSid;
        this.editSubjectDetail = editSubjectDetail;
        this.editThisBill = editThisBill;
        this.editThisBillPer = editThisBillPer;
        this.editTotal = editTotal;
        this.editTotalCost = editTotalCost;
        this.editTotalDetail = editTotalDetail;
        this.editUnit = editUnit;
        this.editdesc = editdesc;
        this.inputItemName = inputItemName;
        this.inputLayoutTax = inputLayoutTax;
        this.inputLayoutTotal = inputLayoutTotal;
        this.inputLayoutTotalDetail = inputLayoutTotalDetail;
        this.ivArrow2 = ivArrow2;
        this.ivArrow3 = ivArrow3;
        this.ivArrow4 = ivArrow4;
        this.layoutAccount = layoutAccount;
        this.layoutCategory = layoutCategory;
        this.layoutCost = layoutCost;
        this.layoutDetail = layoutDetail;
        this.layoutMain = layoutMain;
        this.layoutMarkUp = layoutMarkUp;
        this.layoutSid = layoutSid;
        this.layoutToggleSwitch = layoutToggleSwitch;
        this.layoutTotalCost = layoutTotalCost;
        this.layoutassinTo = layoutassinTo;
        this.layoutassinToDetail = layoutassinToDetail;
        this.layoutlaberNote = layoutlaberNote;
        this.llBill = llBill;
        this.llDesc = llDesc;
        this.llDescription = llDescription;
        this.lyArrow = lyArrow;
        this.personalInfo = personalInfo;
        this.profilePic = profilePic;
        this.rbCategoryDetail = rbCategoryDetail;
        this.rbDoller = rbDoller;
        this.rbItemDetail = rbItemDetail;
        this.rbPer = rbPer;
        this.relaAccount = relaAccount;
        this.relaAssignedTo = relaAssignedTo;
        this.relaAssignedToDetail = relaAssignedToDetail;
        this.relaCostCode = relaCostCode;
        this.relaEquipment = relaEquipment;
        this.relaMaterial = relaMaterial;
        this.relaTaxRate = relaTaxRate;
        this.relaTypeDetail = relaTypeDetail;
        this.rgMarkupToggal = rgMarkupToggal;
        this.rgMethod = rgMethod;
        this.rlItemType = rlItemType;
        this.saveAddNewBtn = saveAddNewBtn;
        this.scrollview = scrollview;
        this.spinnerAccount = spinnerAccount;
        this.spinnerItemTypeDetail = spinnerItemTypeDetail;
        this.spinnerTaxRate = spinnerTaxRate;
        this.textTitle = textTitle;
        this.tiBill = tiBill;
        this.tiBillPer = tiBillPer;
        this.topLayout = topLayout;
        this.txtAccount = txtAccount;
        this.txtAssignedTo = txtAssignedTo;
        this.txtAssignedToDetail = txtAssignedToDetail;
        this.txtCheckBoxTax = txtCheckBoxTax;
        this.txtCostCode = txtCostCode;
        this.txtEquipment = txtEquipment;
        this.txtMarkUpLable = txtMarkUpLable;
        this.txtMaterial = txtMaterial;
        this.txtPer = txtPer;
        this.txtTaxRate = txtTaxRate;
        this.txtTypeDetail = txtTypeDetail;
    }

    /**
     * Narrows the return type from View to RelativeLayout. This holds because bind casts the root
     * to RelativeLayout before it constructs the binding. The returned object is the same root
     * that was passed to bind or produced by inflate.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout_width and layout_height
     * get no container to resolve against. Use the three-argument overload when the view is meant
     * for a known parent.
     */
    @NonNull
    public static AddItemBillsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because the method
     * calls parent.addView on it directly. When attachToParent is false, parent may be null, or it
     * may be a container used only to give the root its layout parameters.
     */
    @NonNull
    public static AddItemBillsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with attachToRoot false, even when the caller asked to
        // attach. With false, inflate returns the layout's own root rather than the parent, and
        // that root is what bind needs. A non-null parent still supplies layout parameters for it.
        View root = inflater.inflate(R.layout.add_item_bills, parent, false);
        // Attaching is done by hand afterwards so the returned view stays the inflated root. When
        // attachToParent is true, the root is added as the parent's last child before any lookup
        // runs.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view shows up here as the NullPointerException from bind. If attachToParent
        // was true, the root has already been added to parent by then and stays there.
        return bind(root);
    }

    /**
     * Works on any view whose subtree contains the expected ids, not only on one produced by
     * inflate. It looks up each id in a fixed order and stops at the first one it cannot find, so
     * the exception names only that id even when several are absent.
     */
    @NonNull
    public static AddItemBillsBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the id of the
        // lookup that failed. The code after the block turns that id into a resource name for the
        // message.
        int id;
        // The labelled block gives a single error exit: any failed lookup breaks out to the error
        // path below, and success returns from inside the block. The block has no other way out,
        // so reaching the code after it means a view was missing.
        missingId: {
            // Each lookup follows the same three steps: store the id, search for it below
            // rootView, and break if the result is null. The id must be assigned before the search
            // so that a break reports the right name.
            id = R.id.CheckSaveAsItems;
            // ViewBindings.findChildViewById returns the view typed as the declared local, so the
            // cast to CustomLanguageCheckBox happens on this assignment. A view of another class
            // with this id throws a ClassCastException here and never reaches the missing-id path.
            CustomLanguageCheckBox CheckSaveAsItems = ViewBindings.findChildViewById(rootView, id);
            if (CheckSaveAsItems == null) {
                break missingId;
            }

            id = R.id.EditUnitCost;
            LanguageEditText EditUnitCost = ViewBindings.findChildViewById(rootView, id);
            if (EditUnitCost == null) {
                break missingId;
            }

            id = R.id.SaveBtn;
            LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
            if (SaveBtn == null) {
                break missingId;
            }

            id = R.id.addressLayout;
            LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
            if (addressLayout == null) {
                break missingId;
            }

            id = R.id.cancel;
            LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            // The two star entries differ from the rest. The result is kept as a plain View,
            // because it is not stored directly but handed to LayoutStarBinding.bind.
            id = R.id.costCodeStar;
            View costCodeStar = ViewBindings.findChildViewById(rootView, id);
            if (costCodeStar == null) {
                break missingId;
            }
            // The wrap comes right after the null check, so LayoutStarBinding.bind only receives a
            // view that exists. The constructor stores the resulting binding, not the view.
            LayoutStarBinding binding_costCodeStar = LayoutStarBinding.bind(costCodeStar);

            // The id here is description_star, while the local and the field are named
            // descriptionStar. The same split between a snake-case id and a camel-case name
            // appears for iv_arrow2 to iv_arrow4, ll_description, ly_arrow, ti_bill and
            // ti_bill_per. Search the layout by the id, not by the field name.
            id = R.id.description_star;
            View descriptionStar = ViewBindings.findChildViewById(rootView, id);
            if (descriptionStar == null) {
                break missingId;
            }
            LayoutStarBinding binding_descriptionStar = LayoutStarBinding.bind(descriptionStar);

            id = R.id.editInternalNote;
            CustomEditText editInternalNote = ViewBindings.findChildViewById(rootView, id);
            if (editInternalNote == null) {
                break missingId;
            }

            id = R.id.editMarkup;
            LanguageEditText editMarkup = ViewBindings.findChildViewById(rootView, id);
            if (editMarkup == null) {
                break missingId;
            }

            id = R.id.editQuantity;
            LanguageEditText editQuantity = ViewBindings.findChildViewById(rootView, id);
            if (editQuantity == null) {
                break missingId;
            }

            id = R.id.editSid;
            LanguageEditText editSid = ViewBindings.findChildViewById(rootView, id);
            if (editSid == null) {
                break missingId;
            }

            id = R.id.editSubjectDetail;
            LanguageEditText editSubjectDetail = ViewBindings.findChildViewById(rootView, id);
            if (editSubjectDetail == null) {
                break missingId;
            }

            id = R.id.editThisBill;
            LanguageEditText editThisBill = ViewBindings.findChildViewById(rootView, id);
            if (editThisBill == null) {
                break missingId;
            }

            id = R.id.editThisBillPer;
            LanguageEditText editThisBillPer = ViewBindings.findChildViewById(rootView, id);
            if (editThisBillPer == null) {
                break missingId;
            }

            id = R.id.editTotal;
            CustomEditText editTotal = ViewBindings.findChildViewById(rootView, id);
            if (editTotal == null) {
                break missingId;
            }

            id = R.id.editTotalCost;
            LanguageEditText editTotalCost = ViewBindings.findChildViewById(rootView, id);
            if (editTotalCost == null) {
                break missingId;
            }

            id = R.id.editTotalDetail;
            LanguageEditText editTotalDetail = ViewBindings.findChildViewById(rootView, id);
            if (editTotalDetail == null) {
                break missingId;
            }

            id = R.id.editUnit;
            LanguageEditText editUnit = ViewBindings.findChildViewById(rootView, id);
            if (editUnit == null) {
                break missingId;
            }

            id = R.id.editdesc;
            CustomEditText editdesc = ViewBindings.findChildViewById(rootView, id);
            if (editdesc == null) {
                break missingId;
            }

            id = R.id.inputItemName;
            TextInputLayoutCustom inputItemName = ViewBindings.findChildViewById(rootView, id);
            if (inputItemName == null) {
                break missingId;
            }

            id = R.id.inputLayoutTax;
            TextInputLayoutCustom inputLayoutTax = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutTax == null) {
                break missingId;
            }

            id = R.id.inputLayoutTotal;
            TextInputLayoutCustom inputLayoutTotal = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutTotal == null) {
                break missingId;
            }

            id = R.id.inputLayoutTotalDetail;
            TextInputLayoutCustom inputLayoutTotalDetail = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutTotalDetail == null) {
                break missingId;
            }

            id = R.id.iv_arrow2;
            AppCompatImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow2 == null) {
                break missingId;
            }

            id = R.id.iv_arrow3;
            AppCompatImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow3 == null) {
                break missingId;
            }

            id = R.id.iv_arrow4;
            AppCompatImageView ivArrow4 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow4 == null) {
                break missingId;
            }

            id = R.id.layoutAccount;
            RelativeLayout layoutAccount = ViewBindings.findChildViewById(rootView, id);
            if (layoutAccount == null) {
                break missingId;
            }

            id = R.id.layoutCategory;
            LinearLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
            if (layoutCategory == null) {
                break missingId;
            }

            id = R.id.layoutCost;
            LinearLayout layoutCost = ViewBindings.findChildViewById(rootView, id);
            if (layoutCost == null) {
                break missingId;
            }

            id = R.id.layoutDetail;
            LinearLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetail == null) {
                break missingId;
            }

            id = R.id.layoutMain;
            LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.layoutMarkUp;
            LinearLayout layoutMarkUp = ViewBindings.findChildViewById(rootView, id);
            if (layoutMarkUp == null) {
                break missingId;
            }

            id = R.id.layoutSid;
            RelativeLayout layoutSid = ViewBindings.findChildViewById(rootView, id);
            if (layoutSid == null) {
                break missingId;
            }

            id = R.id.layoutToggleSwitch;
            LinearLayout layoutToggleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (layoutToggleSwitch == null) {
                break missingId;
            }

            id = R.id.layoutTotalCost;
            LinearLayout layoutTotalCost = ViewBindings.findChildViewById(rootView, id);
            if (layoutTotalCost == null) {
                break missingId;
            }

            id = R.id.layoutassinTo;
            RelativeLayout layoutassinTo = ViewBindings.findChildViewById(rootView, id);
            if (layoutassinTo == null) {
                break missingId;
            }

            id = R.id.layoutassinToDetail;
            RelativeLayout layoutassinToDetail = ViewBindings.findChildViewById(rootView, id);
            if (layoutassinToDetail == null) {
                break missingId;
            }

            id = R.id.layoutlaberNote;
            RelativeLayout layoutlaberNote = ViewBindings.findChildViewById(rootView, id);
            if (layoutlaberNote == null) {
                break missingId;
            }

            id = R.id.llBill;
            LinearLayout llBill = ViewBindings.findChildViewById(rootView, id);
            if (llBill == null) {
                break missingId;
            }

            id = R.id.llDesc;
            LinearLayout llDesc = ViewBindings.findChildViewById(rootView, id);
            if (llDesc == null) {
                break missingId;
            }

            id = R.id.ll_description;
            LinearLayout llDescription = ViewBindings.findChildViewById(rootView, id);
            if (llDescription == null) {
                break missingId;
            }

            id = R.id.ly_arrow;
            AppCompatImageView lyArrow = ViewBindings.findChildViewById(rootView, id);
            if (lyArrow == null) {
                break missingId;
            }

            id = R.id.personalInfo;
            LinearLayout personalInfo = ViewBindings.findChildViewById(rootView, id);
            if (personalInfo == null) {
                break missingId;
            }

            id = R.id.profilePic;
            AppCompatImageView profilePic = ViewBindings.findChildViewById(rootView, id);
            if (profilePic == null) {
                break missingId;
            }

            id = R.id.rbCategoryDetail;
            CustomLanguageRadioButton rbCategoryDetail = ViewBindings.findChildViewById(rootView, id);
            if (rbCategoryDetail == null) {
                break missingId;
            }

            id = R.id.rbDoller;
            CustomLanguageRadioButton rbDoller = ViewBindings.findChildViewById(rootView, id);
            if (rbDoller == null) {
                break missingId;
            }

            id = R.id.rbItemDetail;
            CustomLanguageRadioButton rbItemDetail = ViewBindings.findChildViewById(rootView, id);
            if (rbItemDetail == null) {
                break missingId;
            }

            id = R.id.rbPer;
            CustomLanguageRadioButton rbPer = ViewBindings.findChildViewById(rootView, id);
            if (rbPer == null) {
                break missingId;
            }

            id = R.id.relaAccount;
            RelativeLayout relaAccount = ViewBindings.findChildViewById(rootView, id);
            if (relaAccount == null) {
                break missingId;
            }

            id = R.id.relaAssignedTo;
            RelativeLayout relaAssignedTo = ViewBindings.findChildViewById(rootView, id);
            if (relaAssignedTo == null) {
                break missingId;
            }

            id = R.id.relaAssignedToDetail;
            RelativeLayout relaAssignedToDetail = ViewBindings.findChildViewById(rootView, id);
            if (relaAssignedToDetail == null) {
                break missingId;
            }

            id = R.id.relaCostCode;
            RelativeLayout relaCostCode = ViewBindings.findChildViewById(rootView, id);
            if (relaCostCode == null) {
                break missingId;
            }

            id = R.id.relaEquipment;
            RelativeLayout relaEquipment = ViewBindings.findChildViewById(rootView, id);
            if (relaEquipment == null) {
                break missingId;
            }

            id = R.id.relaMaterial;
            RelativeLayout relaMaterial = ViewBindings.findChildViewById(rootView, id);
            if (relaMaterial == null) {
                break missingId;
            }

            id = R.id.relaTaxRate;
            RelativeLayout relaTaxRate = ViewBindings.findChildViewById(rootView, id);
            if (relaTaxRate == null) {
                break missingId;
            }

            id = R.id.relaTypeDetail;
            RelativeLayout relaTypeDetail = ViewBindings.findChildViewById(rootView, id);
            if (relaTypeDetail == null) {
                break missingId;
            }

            id = R.id.rgMarkupToggal;
            RadioGroup rgMarkupToggal = ViewBindings.findChildViewById(rootView, id);
            if (rgMarkupToggal == null) {
                break missingId;
            }

            id = R.id.rgMethod;
            RadioGroup rgMethod = ViewBindings.findChildViewById(rootView, id);
            if (rgMethod == null) {
                break missingId;
            }

            id = R.id.rlItemType;
            RelativeLayout rlItemType = ViewBindings.findChildViewById(rootView, id);
            if (rlItemType == null) {
                break missingId;
            }

            id = R.id.saveAddNewBtn;
            LanguageTextView saveAddNewBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveAddNewBtn == null) {
                break missingId;
            }

            // The scroll container is looked up like any other child, not treated as the root. It
            // must sit below the RelativeLayout root for the search to find it.
            id = R.id.scrollview;
            NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.spinnerAccount;
            Spinner spinnerAccount = ViewBindings.findChildViewById(rootView, id);
            if (spinnerAccount == null) {
                break missingId;
            }

            id = R.id.spinnerItemTypeDetail;
            Spinner spinnerItemTypeDetail = ViewBindings.findChildViewById(rootView, id);
            if (spinnerItemTypeDetail == null) {
                break missingId;
            }

            id = R.id.spinnerTaxRate;
            Spinner spinnerTaxRate = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTaxRate == null) {
                break missingId;
            }

            id = R.id.textTitle;
            LanguageTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.ti_bill;
            TextInputLayoutCustom tiBill = ViewBindings.findChildViewById(rootView, id);
            if (tiBill == null) {
                break missingId;
            }

            id = R.id.ti_bill_per;
            TextInputLayoutCustom tiBillPer = ViewBindings.findChildViewById(rootView, id);
            if (tiBillPer == null) {
                break missingId;
            }

            id = R.id.topLayout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.txtAccount;
            LanguageEditText txtAccount = ViewBindings.findChildViewById(rootView, id);
            if (txtAccount == null) {
                break missingId;
            }

            id = R.id.txtAssignedTo;
            LanguageEditText txtAssignedTo = ViewBindings.findChildViewById(rootView, id);
            if (txtAssignedTo == null) {
                break missingId;
            }

            id = R.id.txtAssignedToDetail;
            LanguageEditText txtAssignedToDetail = ViewBindings.findChildViewById(rootView, id);
            if (txtAssignedToDetail == null) {
                break missingId;
            }

            id = R.id.txtCheckBoxTax;
            CustomLanguageCheckBox txtCheckBoxTax = ViewBindings.findChildViewById(rootView, id);
            if (txtCheckBoxTax == null) {
                break missingId;
            }

            id = R.id.txtCostCode;
            LanguageEditText txtCostCode = ViewBindings.findChildViewById(rootView, id);
            if (txtCostCode == null) {
                break missingId;
            }

            id = R.id.txtEquipment;
            LanguageEditText txtEquipment = ViewBindings.findChildViewById(rootView, id);
            if (txtEquipment == null) {
                break missingId;
            }

            id = R.id.txtMarkUpLable;
            LanguageTextView txtMarkUpLable = ViewBindings.findChildViewById(rootView, id);
            if (txtMarkUpLable == null) {
                break missingId;
            }

            id = R.id.txtMaterial;
            LanguageEditText txtMaterial = ViewBindings.findChildViewById(rootView, id);
            if (txtMaterial == null) {
                break missingId;
            }

            id = R.id.txtPer;
            CustomEditText txtPer = ViewBindings.findChildViewById(rootView, id);
            if (txtPer == null) {
                break missingId;
            }

            id = R.id.txtTaxRate;
            CustomEditText txtTaxRate = ViewBindings.findChildViewById(rootView, id);
            if (txtTaxRate == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return below means every required view was
            // found and every local is non-null, which matches the @NonNull annotations on the
            // fields.
            id = R.id.txtTypeDetail;
            LanguageEditText txtTypeDetail = ViewBindings.findChildViewById(rootView, id);
            if (txtTypeDetail == null) {
                break missingId;
            }

            // The cast of rootView to RelativeLayout happens only here, after all lookups succeed.
            // A root of another type therefore fails with a ClassCastException rather than the
            // missing-view message. The arguments must match the constructor parameters one for
            // one, in the same order.
            return new AddItemBillsBinding((RelativeLayout) rootView, CheckSaveAsItems, EditUnitCost,
                    SaveBtn, addressLayout, cancel, binding_costCodeStar, binding_descriptionStar,
                    editInternalNote, editMarkup, editQuantity, editSid, editSubjectDetail,
                    editThisBill, editThisBillPer, editTotal, editTotalCost, editTotalDetail, editUnit,
                    editdesc, inputItemName, inputLayoutTax, inputLayoutTotal, inputLayoutTotalDetail,
                    ivArrow2, ivArrow3, ivArrow4, layoutAccount, layoutCategory, layoutCost,
                    layoutDetail, layoutMain, layoutMarkUp, layoutSid, layoutToggleSwitch,
                    layoutTotalCost, layoutassinTo, layoutassinToDetail, layoutlaberNote, llBill,
                    llDesc, llDescription, lyArrow, personalInfo, profilePic, rbCategoryDetail, rbDoller,
                    rbItemDetail, rbPer, relaAccount, relaAssignedTo, relaAssignedToDetail, relaCostCode,
                    relaEquipment, relaMaterial, relaTaxRate, relaTypeDetail, rgMarkupToggal, rgMethod,
                    rlItemType, saveAddNewBtn, scrollview, spinnerAccount, spinnerItemTypeDetail,
                    spinnerTaxRate, textTitle, tiBill, tiBillPer, topLayout, txtAccount, txtAssignedTo,
                    txtAssignedToDetail, txtCheckBoxTax, txtCostCode, txtEquipment, txtMarkUpLable,
                    txtMaterial, txtPer, txtTaxRate, txtTypeDetail);
        }
        // Reached only through a break, with id still holding the resource id of the failed
        // lookup. getResourceName turns it into the full package:type/entry form, so a missing
        // editUnit gives a message ending in the app package followed by :id/editUnit.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so every caller of bind or inflate gets either a
        // complete binding or an exception. No partly filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
