/*
 * Concrete data binding for the send-verification bottom sheet. mapBindings fills four slots: slot
 * 0 is the FrameLayout root, slot 1 an inner ConstraintLayout, and slots 2 and 3 the header and
 * RecyclerView ids from the static table. The header and list go to the parent constructor, while
 * the root and ConstraintLayout are kept privately. Dirty flags track pending work. The
 * constructor's invalidateAll sets a flag and requests a rebind, and executeBindings only clears
 * the flags, since nothing in the layout reads the view model.
 */
package com.torvenor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenor.R;

public class FragmentSendVerificationCodeBottomSheetBindingImpl extends FragmentSendVerificationCodeBottomSheetBinding  {

    /**
     * Null because the header is located through the id table rather than an included-layouts
     * table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each id to its slot in the bindings array. For example, rv_select_login_type goes
        // to slot 3, which the constructor casts to RecyclerView.
        sViewsWithIds.put(R.id.in_header, 2);
        sViewsWithIds.put(R.id.rv_select_login_type, 3);
    }
    /**
     * The root is held here because the parent class has no field for it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentSendVerificationCodeBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 through 3, one per view this binding needs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSendVerificationCodeBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields. inHeader is null if slot 2 was empty, otherwise the header's own
        // binding.
        super(bindingComponent, root, 0
            , (bindings[2] != null) ? com.torvenor.databinding.LayoutBottomSheetHeaderBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the tag mapBindings relied on to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initializer and leaves a non-zero value, so a rebind is
                // reported as pending until executeBindings runs.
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
        // An unknown id leaves this false, signalling the variable is not declared in this layout.
        boolean variableSet = true;
        // 4 is the id of the viewModel variable
        if (4 == variableId) {
            setViewModel((com.torvenor.modules.sendverification.viewmodel.SendVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.torvenor.modules.sendverification.viewmodel.SendVerificationViewModel ViewModel) {
        // Stores the reference only. Dirty flags are untouched and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, there is nothing to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets every flag. No view is updated because none depends on the view model.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
