/*
 * Binds the add_expence_to_bill layout, whose root is a RelativeLayout, to nine typed view fields,
 * including a ListView and a NestedScrollView. inflate always passes the new tree to bind. bind
 * checks each ID in a fixed order and builds the object only when all of them are present;
 * otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class AddExpenceToBillBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, and getRoot returns that type, so callers can use RelativeLayout
   * methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LanguageTextView SaveBtn;

  @NonNull
  public final LanguageTextView cancel;

  @NonNull
  public final CustomLanguageCheckBox checkAll;

  @NonNull
  public final ListView contactList;

  @NonNull
  public final LanguageTextView lableOrignalScope;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final LanguageTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LanguageTextView txtHeader;

  /**
   * Private; only bind calls it, after every lookup has returned a view.
   */
  private AddExpenceToBillBinding(@NonNull RelativeLayout rootView,
      @NonNull LanguageTextView SaveBtn, @NonNull LanguageTextView cancel,
      @NonNull CustomLanguageCheckBox checkAll, @NonNull ListView contactList,
      @NonNull LanguageTextView lableOrignalScope, @NonNull NestedScrollView scrollview,
      @NonNull LanguageTextView textTitle, @NonNull RelativeLayout topLayout,
      @NonNull LanguageTextView txtHeader) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.checkAll = checkAll;
    this.contactList = contactList;
    this.lableOrignalScope = lableOrignalScope;
    this.scrollview = scrollview;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddExpenceToBillBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes produce no layout params; the caller must
    // attach getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddExpenceToBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; the parent, when one is given, only supplies layout params
    // until the addView below.
    View root = inflater.inflate(R.layout.add_expence_to_bill, parent, false);
    // A true flag requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddExpenceToBillBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the error path can name the view that failed.
    int id;
    // Lookup order decides which ID is reported when several are missing: if both checkAll and
    // txtHeader are absent, the break happens at checkAll and only that name appears.
    missingId: {
      id = R.id.SaveBtn;
      LanguageTextView SaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      LanguageTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.checkAll;
      CustomLanguageCheckBox checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.contactList;
      // The ListView type comes from the assignment; another widget class with this ID raises
      // ClassCastException, not the missing-ID error.
      ListView contactList = ViewBindings.findChildViewById(rootView, id);
      if (contactList == null) {
        break missingId;
      }

      id = R.id.lableOrignalScope;
      LanguageTextView lableOrignalScope = ViewBindings.findChildViewById(rootView, id);
      if (lableOrignalScope == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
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

      id = R.id.txtHeader;
      LanguageTextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new AddExpenceToBillBinding((RelativeLayout) rootView, SaveBtn, cancel, checkAll,
          contactList, lableOrignalScope, scrollview, textTitle, topLayout, txtHeader);
    }
    // getResourceName turns the failing numeric ID into its resource name so the exception message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
