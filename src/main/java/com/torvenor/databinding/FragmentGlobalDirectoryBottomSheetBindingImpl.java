/*
 * Binds the global directory bottom sheet to a GlobalDirectoryViewModel. Its one binding
 * expression shows the type name of the view model's selectedType LiveData in selectDirectoryType.
 * mDirtyFlags records a selectedType update as 0x1, a new view model as 0x4 and a full invalidate
 * as 0x8. executeBindings tests the combined mask 0xd, so any of these refreshes the text.
 * setIsSearch only stores its argument and sets no bit.
 */
package com.torvenor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenor.R;

public class FragmentGlobalDirectoryBottomSheetBindingImpl extends FragmentGlobalDirectoryBottomSheetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps plain view ids to slots 2 to 13; slot 0 is the root and slot 1 is
        // selectDirectoryType, the two views the constructor clears tags on.
        sViewsWithIds.put(R.id.in_header, 2);
        sViewsWithIds.put(R.id.in_no_data, 3);
        sViewsWithIds.put(R.id.cl_choose_forgot_password, 4);
        sViewsWithIds.put(R.id.btn_add_directory, 5);
        sViewsWithIds.put(R.id.iv_divider, 6);
        sViewsWithIds.put(R.id.txt_selected_dic, 7);
        sViewsWithIds.put(R.id.txt_show_fav_label, 8);
        sViewsWithIds.put(R.id.cb_show_fav_directory, 9);
        sViewsWithIds.put(R.id.linearProgress, 10);
        sViewsWithIds.put(R.id.rv_global_directory_list, 11);
        sViewsWithIds.put(R.id.circularProgressIndicator, 12);
        sViewsWithIds.put(R.id.btn_send, 13);
    }
    /**
     * All bits set means a bind is pending from the start; the constructor then replaces this with
     * 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentGlobalDirectoryBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the size of the bindings array, slots 0 to 13, which the private constructor
        // indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentGlobalDirectoryBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local observable field, slot 0, used for the selectedType LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[9]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , bindings[2] != null ? LayoutBottomSheetHeaderBinding.bind((android.view.View) bindings[2]) : null
            , bindings[3] != null ? LayoutNoDataBinding.bind((android.view.View) bindings[3]) : null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        // Only these two views carried layout tags; the rest were found by id.
        this.coordinatorLayout.setTag(null);
        this.selectDirectoryType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xd mask, so a full invalidate always refreshes the text.
                mDirtyFlags = 0x8L;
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
        // 1 is the isSearch variable id and 4 the viewModel id; other ids return false.
        if (1 == variableId) {
            setIsSearch((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setViewModel((com.torvenor.modules.globaldirectory.viewmodel.GlobalDirectoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSearch(@Nullable java.lang.Boolean IsSearch) {
        // Stores the flag only, with no dirty bit and no rebind.
        this.mIsSearch = IsSearch;
    }

    @Override
    public void setViewModel(@Nullable com.torvenor.modules.globaldirectory.viewmodel.GlobalDirectoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 forces the selectedType LiveData to be re-read from the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the selectedType LiveData registered in executeBindings.
                return onChangeViewModelSelectedType((androidx.lifecycle.MutableLiveData<com.torvenor.modules.globaldirectory.model.DirectoryTypes>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectedType(androidx.lifecycle.MutableLiveData<com.torvenor.modules.globaldirectory.model.DirectoryTypes> ViewModelSelectedType, int fieldId) {
        // Only fieldId 0 marks 0x1; returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps changes made during the bind for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvenor.modules.globaldirectory.viewmodel.GlobalDirectoryViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<com.torvenor.modules.globaldirectory.model.DirectoryTypes> viewModelSelectedType = null;
        com.torvenor.modules.globaldirectory.model.DirectoryTypes viewModelSelectedTypeGetValue = null;
        java.lang.String viewModelSelectedTypeGetTypeName = null;

        // 0xd is 0x8, 0x4 and 0x1 together; for example a selectedType update sets 0x1, and 0x1 &
        // 0xd = 1, so the value is read again.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectedType
                    viewModelSelectedType = viewModel.getSelectedType();
                }
                // Moves the slot 0 observer to the current LiveData, or removes it when the model
                // or LiveData is null.
                updateLiveDataRegistration(0, viewModelSelectedType);


                if (viewModelSelectedType != null) {
                    // read viewModel.selectedType.getValue()
                    viewModelSelectedTypeGetValue = viewModelSelectedType.getValue();
                }


                // A missing view model, LiveData or value leaves the name null, and null is what
                // setText receives.
                if (viewModelSelectedTypeGetValue != null) {
                    // read viewModel.selectedType.getValue().getTypeName()
                    viewModelSelectedTypeGetTypeName = viewModelSelectedTypeGetValue.getTypeName();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Shows the selected type's name in selectDirectoryType.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectDirectoryType, viewModelSelectedTypeGetTypeName);
        }
    }
}
