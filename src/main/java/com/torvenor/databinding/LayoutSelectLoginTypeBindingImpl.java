/*
 * Fills the views of layout_select_login_type from an AuthenticationModel. The constructor
 * collects five views into an array, clears their tags and calls invalidateAll. setViewModel and
 * invalidateAll set bits in mDirtyFlags under a lock on this object and ask for a rebind.
 * executeBindings later takes and clears those bits under the same lock. When either of the low
 * two bits is set, it writes the model's type label, type value and checked state into the two
 * text views and into ivCheck's visibility.
 */
package com.torvenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenor.R;

public class LayoutSelectLoginTypeBindingImpl extends LayoutSelectLoginTypeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only iv_circle_image is listed, mapped to slot 4; the other four views get their slots
     * without an entry here and are the ones whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_circle_image, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutSelectLoginTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 fixes the slots the private constructor reads: 0 root
        // ConstraintLayout, 1 txtLoginType, 2 txtLoginTypeValue, 3 ivCheck, 4 ivCircleImage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutSelectLoginTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.ivCheck.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtLoginType.setTag(null);
        this.txtLoginTypeValue.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass binds, even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 lies inside the 0x3 mask checked by
                // executeBindings, so a full refresh follows.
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
        // Only id 4 maps to the model; any other id returns false and changes nothing, and a value
        // of another type throws ClassCastException at the cast.
        if (4 == variableId) {
            setViewModel((com.torvenor.modules.sendverification.model.AuthenticationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenor.modules.sendverification.model.AuthenticationModel ViewModel) {
        // Sets the field first, then bit 0x1, then notifies listeners and requests a rebind, so
        // the pending pass reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock; a setViewModel arriving during the pass sets a fresh
        // bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTypeLabel = null;
        java.lang.String viewModelTypeValue = null;
        int viewModelIsCheckedViewVISIBLEViewGONE = 0;
        boolean viewModelIsChecked = false;
        com.torvenor.modules.sendverification.model.AuthenticationModel viewModel = mViewModel;

        // Example: after setViewModel alone dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the
        // views are rebound.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults stay: null texts and unchecked, so ivCheck ends
                // up GONE.
                if (viewModel != null) {
                    // read viewModel.type_label
                    viewModelTypeLabel = viewModel.getType_label();
                    // read viewModel.type_value
                    viewModelTypeValue = viewModel.getType_value();
                    // read viewModel.isChecked()
                    viewModelIsChecked = viewModel.isChecked();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelIsChecked) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read viewModel.isChecked() ? View.VISIBLE : View.GONE
                    viewModelIsCheckedViewVISIBLEViewGONE = ((viewModelIsChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivCheck.setVisibility(viewModelIsCheckedViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLoginType, viewModelTypeLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLoginTypeValue, viewModelTypeValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel.isChecked() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): viewModel.isChecked() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
