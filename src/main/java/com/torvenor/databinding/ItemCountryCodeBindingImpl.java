/*
 * Implements the country-code row binding by copying a CountryCodeModel's name, flag and dial code
 * into three text views. The constructor maps the layout's views into a five-slot array, clears
 * their tags and marks everything dirty. setViewModel and invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings later reads and clears those bits under the same lock and
 * writes the texts. Both flag bits lead to the same three setText calls.
 */
package com.torvenor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenor.R;

public class ItemCountryCodeBindingImpl extends ItemCountryCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // cl_country_main is found by id and placed in slot 4; the root and the three text views
        // fill slots 0 to 3.
        sViewsWithIds.put(R.id.cl_country_main, 4);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView mboundView0;

    public ItemCountryCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-element array from the root's hierarchy, and the private
        // constructor hands its slots to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCountryCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the dial-code view, slot 2 the name view and slot 1 the flag view, matching
        // the parameter order of ItemCountryCodeBinding's constructor. The 0 local field count
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
        // After mapBindings has used these tags to locate the views, they are cleared so the tags
        // are free for other use.
        this.mboundView0.setTag(null);
        this.txtCountryCode.setTag(null);
        this.txtCountryName.setTag(null);
        this.txtFlag.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit; this narrows the flags to 0x2 so the
        // first pass fills the texts even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the 0x2 "all" flag, which executeBindings treats
                // like a model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            // A value that is not a CountryCodeModel, and not null, makes this cast throw a
            // ClassCastException; any other variableId returns false and leaves the binding
            // unchanged.
            setViewModel((com.torvenor.modules.selectcountrycode.model.CountryCodeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenor.modules.selectcountrycode.model.CountryCodeModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2 bit; for example, flags of 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // The 0x1 bit is set before the rebind is requested, so the pass that runs picks up the
        // new model.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing here to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a change made during the view
            // updates sets fresh bits and triggers another pass, rather than being lost.
            mDirtyFlags = 0;
        }
        java.lang.String stringValue = null;
        java.lang.String stringValue1 = null;
        com.torvenor.modules.selectcountrycode.model.CountryCodeModel viewModel = mViewModel;
        java.lang.String stringValue2 = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the three strings stay null, so the text views are set to null
                // rather than keeping their old text.
                if (viewModel != null) {
                    // read viewModel.name
                    stringValue = viewModel.getName();
                    // read viewModel.flag
                    stringValue1 = viewModel.getFlag();
                    // read viewModel.dial_code
                    stringValue2 = viewModel.getDial_code();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The dial code goes to txtCountryCode, the name to txtCountryName and the flag to
            // txtFlag.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCountryCode, stringValue2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCountryName, stringValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtFlag, stringValue1);
        }
    }
    /**
     * Starts at all bits set; the constructor then overwrites it with 0x2 through invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
