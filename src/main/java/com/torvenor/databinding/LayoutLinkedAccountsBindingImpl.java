/*
 * Keeps the linked-accounts views in step with two inputs through a bit mask of dirty flags. The
 * public constructor lets mapBindings fill a six-slot array from the root. The private constructor
 * hands those slots to the parent, clears the views' tags and marks everything dirty. Each setter
 * stores its value, sets its own bit, notifies listeners and requests a rebind. executeBindings
 * then takes and clears the mask under the lock and updates only the views whose input bits are
 * set: ivCheck's visibility from isSelected, and the two texts from the view model's username and
 * email.
 */
package com.torvenor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvenor.R;

public class LayoutLinkedAccountsBindingImpl extends LayoutLinkedAccountsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 4 and 5 are found by view id rather than by tag, and they match the ShapeableImageView
    // and ProgressBar casts below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_user_image, 4);
    sViewsWithIds.put(R.id.progressIndicator, 5);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LayoutLinkedAccountsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six is the size of the bindings array: slot 0 is the root and slots 1 to 5 are the child
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LayoutLinkedAccountsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observable objects are watched, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
        , (android.widget.ProgressBar) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.ivCheck.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.txtLoginType.setTag(null);
    this.txtLoginTypeValue.setTag(null);
    // Attaches this binding to the root view, and invalidateAll then makes the first
    // executeBindings write every view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment of 0x4, the bit with no variable behind it. Because 0x4 & 0x5 and 0x4 &
        // 0x6 are both nonzero, the next pass runs both the visibility branch and the text branch.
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
    // 2: isSelected, 4: viewModel
    if (2 == variableId) {
      setIsSelected((boolean) variable);
    }
    else if (4 == variableId) {
      setViewModel((com.torvenor.modules.forgotpassword.model.AccountsData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setIsSelected(boolean IsSelected) {
    this.mIsSelected = IsSelected;
    synchronized(this) {
      // Bit 0x1 is set even when the value is unchanged, so each call causes ivCheck to be
      // rebound.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable com.torvenor.modules.forgotpassword.model.AccountsData ViewModel) {
    // A null view model is accepted, and the next pass then gives both text setters null strings.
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
    long dirtyFlags = 0;
    // Copying and zeroing the mask in one locked step means a setter running during this pass sets
    // a fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isSelected = mIsSelected;
    com.torvenor.modules.forgotpassword.model.AccountsData viewModel = mViewModel;
    java.lang.String viewModelUsername = null;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedViewVISIBLEViewGONE = 0;
    java.lang.String viewModelEmail = null;

    // Mask 0x5 covers the isSelected bit and the full-invalidate bit.
    if ((dirtyFlags & 0x5L) != 0) {
      if((dirtyFlags & 0x5L) != 0) {
        if(isSelected) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }

        // read isSelected ? View.VISIBLE : View.GONE
        androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedViewVISIBLEViewGONE = (androidx.databinding.ViewDataBinding.safeUnbox(isSelected)) ? android.view.View.VISIBLE : android.view.View.GONE;
    }
    // Mask 0x6 covers the viewModel bit and the full-invalidate bit. For example, after only
    // setViewModel the mask is 0x2: 0x2 & 0x5 is 0, so ivCheck is left alone, while 0x2 & 0x6 is
    // 2, so both texts are rewritten.
    if ((dirtyFlags & 0x6L) != 0) {

        if (viewModel != null) {
            // read viewModel.email
            viewModelEmail = viewModel.getEmail();
            // read viewModel.username
            viewModelUsername = viewModel.getUsername();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        // When not selected the value is GONE rather than INVISIBLE, so ivCheck takes no layout
        // space.
        this.ivCheck.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsSelectedViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // The username goes to txtLoginType and the email to txtLoginTypeValue.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLoginType, viewModelUsername);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtLoginTypeValue, viewModelEmail);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): isSelected
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
      flag 3 (0x8L): isSelected ? View.VISIBLE : View.GONE, false branch
      flag 4 (0x10L): isSelected ? View.VISIBLE : View.GONE, true branch
  flag mapping end*/
}
