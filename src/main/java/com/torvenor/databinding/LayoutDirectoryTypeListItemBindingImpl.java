/*
 * Implements the directory-type row binding by tracking changes in a bit set and applying them in
 * executeBindings. Bit 0x1 marks the selection flag, 0x2 marks the model and 0x4 marks a full
 * refresh. Each setter sets its bit and requests a rebind. executeBindings takes a snapshot of the
 * bits, clears them, then updates only the views whose inputs changed. The selection flag drives
 * the tick's visibility and the model's type name fills the label; the type image is only looked
 * up.
 */
package com.torvenor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenor.R;
import com.torvenor.modules.globaldirectory.model.DirectoryTypes;

public class LayoutDirectoryTypeListItemBindingImpl extends LayoutDirectoryTypeListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the one view found by resource id, iv_type_image, to slot 3 of the bindings array;
        // slots 0 to 2 hold the root, label and tick.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_type_image, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutDirectoryTypeListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of four views, which the private constructor casts to their
        // fields in slot order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutDirectoryTypeListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // These views' tags are reset to null once the lookup has found them.
        this.ivRightTick.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtDirectoryType.setTag(null);
        // setRootTag stores this binding on the root view so it can later be retrieved from that
        // view.
        setRootTag(root);
        // Construction ends with a full refresh, so the first executeBindings applies both the
        // tick visibility and the label before any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 overlaps both masks tested in executeBindings (0x5 and 0x6), so every view
                // update runs on the next pass.
                mDirtyFlags = 0x4L;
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
        // Ids 2 and 4 are the same ids the setters pass to notifyPropertyChanged; any other id is
        // reported as not handled by returning false.
        if (2 == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (4 == variableId) {
            setViewModel((DirectoryTypes) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable DirectoryTypes ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // Reading and clearing the flags together under the lock means a setter called during this
        // pass marks its bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;
        com.torvenor.modules.globaldirectory.model.DirectoryTypes viewModel = mViewModel;
        java.lang.String viewModelTypeName = null;
        boolean isSelectedBoolean = false;
        int isSelectedViewVISIBLEViewGONE = 0;

        // Mask 0x5 means the selection changed or a full refresh. For example, after
        // setIsSelected(true) alone the flags are 0x1, so the tick becomes VISIBLE while the 0x6
        // branches are skipped and the label keeps its text. A null isSelected unboxes to false,
        // giving GONE.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read isSelected
                    isSelectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
                if((dirtyFlags & 0x5L) != 0) {
                    if(isSelectedBoolean) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read isSelected ? View.VISIBLE : View.GONE
                    isSelectedViewVISIBLEViewGONE = ((isSelectedBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // A null model leaves viewModelTypeName null, and that null is still passed to the label
        // below.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.typeName
                    viewModelTypeName = viewModel.getTypeName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.ivRightTick.setVisibility(isSelectedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDirectoryType, viewModelTypeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
