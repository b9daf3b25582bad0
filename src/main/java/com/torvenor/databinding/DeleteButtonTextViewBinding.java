/*
 * Binds the delete_button_text_view layout, a LinearLayout root wrapping one LanguageTextView.
 * inflate builds the tree, and bind locates the text view by the ID tv_delete_item. The binding is
 * created only if that child exists. Otherwise bind raises an exception that carries the resource
 * name.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class DeleteButtonTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is resolved from the ID tv_delete_item. The field name and the XML ID differ in form, so
   * renaming one requires updating the lookup in bind.
   */
  @NonNull
  public final LanguageTextView tvDeleteItem;

  private DeleteButtonTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull LanguageTextView tvDeleteItem) {
    this.rootView = rootView;
    this.tvDeleteItem = tvDeleteItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeleteButtonTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeleteButtonTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so it cannot be added twice. parent must exist
    // when attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.delete_button_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeleteButtonTextViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LanguageTextView tvDeleteItem = ViewBindings.findChildViewById(rootView, R.id.tv_delete_item);
      if (tvDeleteItem == null) {
        id = R.id.tv_delete_item;
        break missingId;
      }
      // The root cast succeeds only for a LinearLayout; any other type throws ClassCastException
      // after the lookup passes.
      return new DeleteButtonTextViewBinding((LinearLayout) rootView, tvDeleteItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
