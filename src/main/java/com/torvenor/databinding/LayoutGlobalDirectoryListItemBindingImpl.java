/*
 * Implements the global-directory row binding with a dirty-bit set: 0x1 marks the selection flag,
 * 0x2 marks the Directory model and 0x4 marks a full refresh. Setters store their value, set their
 * bit and request a rebind. executeBindings takes a snapshot of the bits, clears them, computes
 * values only for the inputs that changed, then applies them. Selection sets the tick's visibility
 * and swaps the row background between the select and deselect drawables. The model supplies the
 * name label and picks ic_star_filled or ic_star_border for the image button. The user image and
 * progress indicator are resolved but never written here.
 */
package com.torvenor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvenor.R;
import com.torvenor.modules.globaldirectory.model.Directory;

public class LayoutGlobalDirectoryListItemBindingImpl extends LayoutGlobalDirectoryListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The two views without binding expressions are found by resource id into slots 4 and 5;
        // slots 0 to 3 hold the root, name label, tick and image button.
        sViewsWithIds.put(R.id.iv_user_image, 4);
        sViewsWithIds.put(R.id.progressIndicator, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutGlobalDirectoryListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the highest index the private constructor casts, which is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutGlobalDirectoryListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Views that carry expressions have their tags reset to null once mapBindings has found
        // them.
        this.btnFav.setTag(null);
        this.ivRightTick.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.txtUserName.setTag(null);
        setRootTag(root);
        // Starts with a full refresh so the first pass sets the background, tick, star and name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both 0x5 and 0x6, so all four view updates run on the next pass.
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
        // Ids 2 and 4 match the ids each setter passes to notifyPropertyChanged; other ids return
        // false.
        if (2 == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (4 == variableId) {
            setViewModel((Directory) variable);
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
    public void setViewModel(@Nullable Directory ViewModel) {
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
        // Taking the snapshot and clearing it under the lock lets a setter called mid-pass queue
        // its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;
        com.torvenor.modules.globaldirectory.model.Directory viewModel = mViewModel;
        boolean isSelectedBoolean = false;
        boolean viewModelIsFavoriteInt1 = false;
        java.lang.Integer viewModelIsFavorite = null;
        java.lang.String viewModelDisplayName = null;
        android.graphics.drawable.Drawable viewModelIsFavoriteInt1DrawableIcStarFilledDrawableIcStarBorder = null;
        android.graphics.drawable.Drawable isSelectedDrawableBgFilledRoundCornerSelectDrawableBgFilledRoundCornerDeselect = null;
        int isSelectedViewVISIBLEViewGONE = 0;

        // Runs when the selection changed or on a full refresh. A null isSelected unboxes to
        // false, giving the deselect background, loaded with the root's context, and a GONE tick.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read isSelected
                    isSelectedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
                if((dirtyFlags & 0x5L) != 0) {
                    if(isSelectedBoolean) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read isSelected ? @drawable/bg_filled_round_corner_select : @drawable/bg_filled_round_corner_deselect
                    isSelectedDrawableBgFilledRoundCornerSelectDrawableBgFilledRoundCornerDeselect = ((isSelectedBoolean) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_filled_round_corner_select)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_filled_round_corner_deselect)));
                    // read isSelected ? View.VISIBLE : View.GONE
                    isSelectedViewVISIBLEViewGONE = ((isSelectedBoolean) ? (View.VISIBLE) : (View.GONE));
        }
        // Runs when the model changed or on a full refresh. Only an isFavorite of exactly 1
        // selects ic_star_filled; 0, 2, or a null value that unboxes to 0 all give ic_star_border.
        // A null model also leaves the display name null.
        if ((dirtyFlags & 0x6L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isFavorite
                    viewModelIsFavorite = viewModel.isFavorite();
                    // read viewModel.displayName
                    viewModelDisplayName = viewModel.getDisplayName();
                }


                // read viewModel.isFavorite == 1
                viewModelIsFavoriteInt1 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsFavorite)) == (1);
            if((dirtyFlags & 0x6L) != 0) {
                if(viewModelIsFavoriteInt1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                    // read viewModel.isFavorite == 1 ? @drawable/ic_star_filled : @drawable/ic_star_border
                    viewModelIsFavoriteInt1DrawableIcStarFilledDrawableIcStarBorder = ((viewModelIsFavoriteInt1) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnFav.getContext(), R.drawable.ic_star_filled)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(btnFav.getContext(), R.drawable.ic_star_border)));
        }
        // Model updates are applied apart from the selection ones. For example, setViewModel alone
        // gives flags 0x2, which match 0x6 but not 0x5, so the tick and background stay untouched.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.btnFav, viewModelIsFavoriteInt1DrawableIcStarFilledDrawableIcStarBorder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, viewModelDisplayName);
        }
        // Applies the selection results computed above: the tick visibility and the root's
        // background drawable, both fetched anew on every pass that reaches this branch.
        if ((dirtyFlags & 0x5L) != 0) {

            this.ivRightTick.setVisibility(isSelectedViewVISIBLEViewGONE);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, isSelectedDrawableBgFilledRoundCornerSelectDrawableBgFilledRoundCornerDeselect);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
