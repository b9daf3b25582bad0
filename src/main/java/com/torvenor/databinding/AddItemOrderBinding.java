/*
 * Binds the add_item_order layout's views to typed, final fields, so callers reach each widget
 * without searching the tree again. A caller gets an instance in one of two ways: it calls an
 * inflate method, which builds the layout and passes the new root to bind, or it hands an already
 * inflated root to bind directly. bind looks up 46 required children by resource ID in a fixed
 * order. It stops at the first one that is absent and throws with that ID's name; only when every
 * lookup succeeds does it call the private constructor. After construction the binding only holds
 * references and no field changes.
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
import com.torvenor.ui.views.custom_widget.CustomAllUseTextInputLayout;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/** A view binding wrapper for the layout resource "add_item_order.xml". */
public final class AddItemOrderBinding implements ViewBinding {

    /**
     * Outermost view of the layout, cast to RelativeLayout in bind; unlike the children it is
     * private and reached only through getRoot.
     */
    private final RelativeLayout rootView;

    /**
     * Each public field below holds the child whose ID it was looked up by in bind. It is non-null
     * because bind throws instead of building a binding when any lookup returns null.
     */
    public final CustomLanguageCheckBox CheckSaveAsItems;

    public final CustomEditText EditUnitCost;

    public final LanguageTextView SaveBtn;

    public final LinearLayout addressLayout;

    public final LanguageTextView cancel;

    public final CustomEditText editInternalNote;

    public final LanguageEditText editMarkup;

    public final CustomEditText editQuantity;

    public final CustomEditText editSubject;

    public final LanguageEditText editTotal;

    public final LanguageEditText editTotalCost;

    public final CustomEditText editUnit;

    public final CustomEditText editdesc;

    public final CustomAllUseTextInputLayout inputLayoutTax;

    public final CustomAllUseTextInputLayout inputLayoutTotal;

    /**
     * Filled from the ID iv_arrow1, so the field name and the resource name differ here; searching
     * the layout for "ivArrow1" will not find it.
     */
    public final AppCompatImageView ivArrow1;

    /**
     * Filled from the ID iv_arrow2, in the same way as ivArrow1.
     */
    public final AppCompatImageView ivArrow2;

    public final LinearLayout layoutCost;

    public final LinearLayout layoutMarkUp;

    public final LinearLayout layoutToggleSwitch;

    public final LinearLayout layoutTotalCost;

    public final RelativeLayout layoutassinTo;

    /**
     * Filled from the ID ll_source, not from a resource named llSource.
     */
    public final LinearLayout llSource;

    public final LinearLayout personalInfo;

    public final CustomLanguageRadioButton rbDoller;

    public final CustomLanguageRadioButton rbPer;

    public final RelativeLayout relaAssignedTo;

    public final RelativeLayout relaCostCode;

    public final RelativeLayout relaTaxRate;

    public final RelativeLayout relaType;

    public final RadioGroup rgMarkupToggal;

    public final RelativeLayout rlItemType;

    public final LanguageTextView saveAddNewBtn;

    public final NestedScrollView scrollview;

    public final Spinner spinnerItemType;

    public final Spinner spinnerTaxRate;

    public final LanguageTextView textTitle;

    public final RelativeLayout topLayout;

    public final CustomEditText txtAssignedTo;

    public final CustomLanguageCheckBox txtCheckBoxTax;

    public final LanguageEditText txtCostCode;

    public final LanguageTextView txtMarkUpLable;

    public final CustomEditText txtPer;

    public final CustomEditText txtSource;

    public final LanguageEditText txtTaxRate;

    public final CustomEditText txtType;

    /**
     * Private, so bind is the only way to build an instance, and every argument has already passed
     * bind's null check. The parameter order must match the argument order in bind's return
     * statement, because several neighbouring parameters share a type and a swap would still
     * compile.
     */
    private AddItemOrderBinding(@NonNull RelativeLayout rootView,
            @NonNull CustomLanguageCheckBox CheckSaveAsItems,
            @NonNull CustomEditText EditUnitCost, @NonNull LanguageTextView SaveBtn,
            @NonNull LinearLayout addressLayout, @NonNull LanguageTextView cancel,
            @NonNull CustomEditText editInternalNote, @NonNull LanguageEditText editMarkup,
            @NonNull CustomEditText editQuantity, @NonNull CustomEditText editSubject,
            @NonNull LanguageEditText editTotal, @NonNull LanguageEditText editTotalCost,
            @NonNull CustomEditText editUnit, @NonNull CustomEditText editdesc,
            @NonNull CustomAllUseTextInputLayout inputLayoutTax,
            @NonNull CustomAllUseTextInputLayout inputLayoutTotal,
            @NonNull AppCompatImageView ivArrow1, @NonNull AppCompatImageView ivArrow2,
            @NonNull LinearLayout layoutCost, @NonNull LinearLayout layoutMarkUp,
            @NonNull LinearLayout layoutToggleSwitch, @NonNull LinearLayout layoutTotalCost,
            @NonNull RelativeLayout layoutassinTo, @NonNull LinearLayout llSource,
            @NonNull LinearLayout personalInfo, @NonNull CustomLanguageRadioButton rbDoller,
            @NonNull CustomLanguageRadioButton rbPer, @NonNull RelativeLayout relaAssignedTo,
            @NonNull RelativeLayout relaCostCode, @NonNull RelativeLayout relaTaxRate,
            @NonNull RelativeLayout relaType, @NonNull RadioGroup rgMarkupToggal,
            @NonNull RelativeLayout rlItemType, @NonNull LanguageTextView saveAddNewBtn,
            @NonNull NestedScrollView scrollview, @NonNull Spinner spinnerItemType,
            @NonNull Spinner spinnerTaxRate, @NonNull LanguageTextView textTitle,
            @NonNull RelativeLayout topLayout, @NonNull CustomEditText txtAssignedTo,
            @NonNull CustomLanguageCheckBox txtCheckBoxTax,
            @NonNull LanguageEditText txtCostCode, @NonNull LanguageTextView txtMarkUpLable,
            @NonNull CustomEditText txtPer, @NonNull CustomEditText txtSource,
            @NonNull LanguageEditText txtTaxRate, @NonNull CustomEditText txtType) {
        // Stores the references as given; no view is copied or changed. Adding a view to the
        // binding means adding a field, a parameter, an assignment here and a lookup in bind
        // together.
        this.rootView = rootView;
        this.CheckSaveAsItems = CheckSaveAsItems;
        this.EditUnitCost = EditUnitCost;
        this.SaveBtn = SaveBtn;
        this.addressLayout = addressLayout;
        this.cancel = cancel;
        this.editInternalNote = editInternalNote;
        this.editMarkup = editMarkup;
        this.editQuantity = editQuantity;
        this.editSubject = editSubject;
        this.editTotal = editTotal;
        this.editTotalCost = editTotalCost;
        this.editUnit = editUnit;
        this.editdesc = editdesc;
        this.inputLayoutTax = inputLayoutTax;
        this.inputLayoutTotal = inputLayoutTotal;
        this.ivArrow1 = ivArrow1;
        this.ivArrow2 = ivArrow2;
        this.layoutCost = layoutCost;
        this.layoutMarkUp = layoutMarkUp;
        this.layoutToggleSwitch = layoutToggleSwitch;
        this.layoutTotalCost = layoutTotalCost;
        this.layoutassinTo = layoutassinTo;
        this.llSource = llSource;
        this.personalInfo = personalInfo;
        this.rbDoller = rbDoller;
        this.rbPer = rbPer;
        this.relaAssignedTo = relaAssignedTo;
        this.relaCostCode = relaCostCode;
        this.relaTaxRate = relaTaxRate;
        this.relaType = relaType;
        this.rgMarkupToggal = rgMarkupToggal;
        this.rlItemType = rlItemType;
        this.saveAddNewBtn = saveAddNewBtn;
        this.scrollview = scrollview;
        this.spinnerItemType = spinnerItemType;
        this.spinnerTaxRate = spinnerTaxRate;
        this.textTitle = textTitle;
        this.topLayout = topLayout;
        this.txtAssignedTo = txtAssignedTo;
        this.txtCheckBoxTax = txtCheckBoxTax;
        this.txtCostCode = txtCostCode;
        this.txtMarkUpLable = txtMarkUpLable;
        this.txtPer = txtPer;
        this.txtSource = txtSource;
        this.txtTaxRate = txtTaxRate;
        this.txtType = txtType;
    }

    /**
     * Meets the ViewBinding contract by returning the same RelativeLayout on every call, so
     * callers attach or show one stable root.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. LayoutInflater then has no parent from which
     * to build layout parameters for the root, so the root's layout_ attributes from the XML are
     * not applied until something adds it to a parent.
     */
    @NonNull
    public static AddItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * root.
     */
    @NonNull
    public static AddItemOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the root by hand afterwards. With
        // attach set to true, LayoutInflater would return the parent rather than the layout's own
        // root, and bind needs that root.
        View root = inflater.inflate(R.layout.add_item_order, parent, false);
        // Adding the root here, before bind runs, means that if a required child is missing the
        // exception is thrown after the root has already joined parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any lookup failure in bind comes out of this call as a NullPointerException; inflate
        // does not catch it.
        return bind(root);
    }

    @NonNull
    public static AddItemOrderBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. It is declared outside the labelled block so
        // that it still names the failing view after a break.
        int id;
        // Labelled block. Each failed lookup breaks out to the error path below, and the success
        // path returns from inside the block, so the code after the block runs only when a view is
        // missing.
        missingId: {
            id = R.id.CheckSaveAsItems;
            // findChildViewById searches the descendants of rootView, not rootView itself. The
            // view class comes from the declared variable type, so a view that exists under this
            // ID but has another class fails here with a ClassCastException instead of returning
            // null.
            CustomLanguageCheckBox CheckSaveAsItems = ViewBindings.findChildViewById(rootView, id);
            // A null result means no descendant carries this ID, and the break sends control to
            // the throw with id still set to this ID.
            if (CheckSaveAsItems == null) {
                break missingId;
            }

            // Lookups run in a fixed order that only decides which ID is reported. For example, if
            // both editQuantity and txtType are missing, the message names editQuantity, because
            // it is checked first and the search stops there.
            id = R.id.EditUnitCost;
            CustomEditText EditUnitCost = ViewBindings.findChildViewById(rootView, id);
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
            CustomEditText editQuantity = ViewBindings.findChildViewById(rootView, id);
            if (editQuantity == null) {
                break missingId;
            }

            id = R.id.editSubject;
            CustomEditText editSubject = ViewBindings.findChildViewById(rootView, id);
            if (editSubject == null) {
                break missingId;
            }

            id = R.id.editTotal;
            LanguageEditText editTotal = ViewBindings.findChildViewById(rootView, id);
            if (editTotal == null) {
                break missingId;
            }

            id = R.id.editTotalCost;
            LanguageEditText editTotalCost = ViewBindings.findChildViewById(rootView, id);
            if (editTotalCost == null) {
                break missingId;
            }

            id = R.id.editUnit;
            CustomEditText editUnit = ViewBindings.findChildViewById(rootView, id);
            if (editUnit == null) {
                break missingId;
            }

            id = R.id.editdesc;
            CustomEditText editdesc = ViewBindings.findChildViewById(rootView, id);
            if (editdesc == null) {
                break missingId;
            }

            // The result is typed as the project's CustomAllUseTextInputLayout, so the XML element
            // under this ID must be that class or a subclass, or the assignment fails on the cast.
            id = R.id.inputLayoutTax;
            CustomAllUseTextInputLayout inputLayoutTax = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutTax == null) {
                break missingId;
            }

            id = R.id.inputLayoutTotal;
            CustomAllUseTextInputLayout inputLayoutTotal = ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutTotal == null) {
                break missingId;
            }

            // The ID is the resource name iv_arrow1, while the local variable and field use
            // ivArrow1; only the ID has to match the layout.
            id = R.id.iv_arrow1;
            AppCompatImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow1 == null) {
                break missingId;
            }

            id = R.id.iv_arrow2;
            AppCompatImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow2 == null) {
                break missingId;
            }

            id = R.id.layoutCost;
            LinearLayout layoutCost = ViewBindings.findChildViewById(rootView, id);
            if (layoutCost == null) {
                break missingId;
            }

            id = R.id.layoutMarkUp;
            LinearLayout layoutMarkUp = ViewBindings.findChildViewById(rootView, id);
            if (layoutMarkUp == null) {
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

            // The ID is ll_source, while the field is llSource, in the same way as the arrow
            // images.
            id = R.id.ll_source;
            LinearLayout llSource = ViewBindings.findChildViewById(rootView, id);
            if (llSource == null) {
                break missingId;
            }

            id = R.id.personalInfo;
            LinearLayout personalInfo = ViewBindings.findChildViewById(rootView, id);
            if (personalInfo == null) {
                break missingId;
            }

            id = R.id.rbDoller;
            CustomLanguageRadioButton rbDoller = ViewBindings.findChildViewById(rootView, id);
            if (rbDoller == null) {
                break missingId;
            }

            id = R.id.rbPer;
            CustomLanguageRadioButton rbPer = ViewBindings.findChildViewById(rootView, id);
            if (rbPer == null) {
                break missingId;
            }

            id = R.id.relaAssignedTo;
            RelativeLayout relaAssignedTo = ViewBindings.findChildViewById(rootView, id);
            if (relaAssignedTo == null) {
                break missingId;
            }

            id = R.id.relaCostCode;
            RelativeLayout relaCostCode = ViewBindings.findChildViewById(rootView, id);
            if (relaCostCode == null) {
                break missingId;
            }

            id = R.id.relaTaxRate;
            RelativeLayout relaTaxRate = ViewBindings.findChildViewById(rootView, id);
            if (relaTaxRate == null) {
                break missingId;
            }

            id = R.id.relaType;
            RelativeLayout relaType = ViewBindings.findChildViewById(rootView, id);
            if (relaType == null) {
                break missingId;
            }

            // Typed as the framework RadioGroup; the two radio buttons are bound as separate
            // fields, and nothing here links them to this group.
            id = R.id.rgMarkupToggal;
            RadioGroup rgMarkupToggal = ViewBindings.findChildViewById(rootView, id);
            if (rgMarkupToggal == null) {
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

            // The scroll container is bound like any other child; bind does not check how the
            // views nest, only that each ID exists under the root.
            id = R.id.scrollview;
            NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            // Both spinners are bound as plain Spinner views, with no adapter or selection set
            // here; those are left to the code that uses the binding.
            id = R.id.spinnerItemType;
            Spinner spinnerItemType = ViewBindings.findChildViewById(rootView, id);
            if (spinnerItemType == null) {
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

            id = R.id.topLayout;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.txtAssignedTo;
            CustomEditText txtAssignedTo = ViewBindings.findChildViewById(rootView, id);
            if (txtAssignedTo == null) {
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

            id = R.id.txtMarkUpLable;
            LanguageTextView txtMarkUpLable = ViewBindings.findChildViewById(rootView, id);
            if (txtMarkUpLable == null) {
                break missingId;
            }

            id = R.id.txtPer;
            CustomEditText txtPer = ViewBindings.findChildViewById(rootView, id);
            if (txtPer == null) {
                break missingId;
            }

            id = R.id.txtSource;
            CustomEditText txtSource = ViewBindings.findChildViewById(rootView, id);
            if (txtSource == null) {
                break missingId;
            }

            id = R.id.txtTaxRate;
            LanguageEditText txtTaxRate = ViewBindings.findChildViewById(rootView, id);
            if (txtTaxRate == null) {
                break missingId;
            }

            // Last required lookup; reaching the return below means all 46 children were found.
            id = R.id.txtType;
            CustomEditText txtType = ViewBindings.findChildViewById(rootView, id);
            if (txtType == null) {
                break missingId;
            }

            // rootView must itself be a RelativeLayout. Otherwise this cast throws a
            // ClassCastException, and only after all the child lookups have succeeded. The
            // arguments follow the constructor's parameter order exactly.
            return new AddItemOrderBinding((RelativeLayout) rootView, CheckSaveAsItems,
                    EditUnitCost, SaveBtn, addressLayout, cancel, editInternalNote, editMarkup,
                    editQuantity, editSubject, editTotal, editTotalCost, editUnit, editdesc,
                    inputLayoutTax, inputLayoutTotal, ivArrow1, ivArrow2, layoutCost, layoutMarkUp,
                    layoutToggleSwitch, layoutTotalCost, layoutassinTo, llSource, personalInfo,
                    rbDoller, rbPer, relaAssignedTo, relaCostCode, relaTaxRate, relaType,
                    rgMarkupToggal, rlItemType, saveAddNewBtn, scrollview, spinnerItemType,
                    spinnerTaxRate, textTitle, topLayout, txtAssignedTo, txtCheckBoxTax,
                    txtCostCode, txtMarkUpLable, txtPer, txtSource, txtTaxRate, txtType);
        }
        // Reached only through a break. getResourceName turns the int ID back into its full
        // resource name for the message, and throws Resources.NotFoundException if the ID cannot
        // be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals the missing view as a NullPointerException, so a caller that wants to recover
        // from a layout without a required child must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
