/*
 * Binds the item_enable_modules layout: a LinearLayoutCompat root with a RecyclerView for the
 * module list, a ShapeableImageView header icon and a LanguageTextView header title. inflate
 * builds the tree and ends in bind, and bind can also be applied to a view that is already
 * inflated. bind finds the list, then the icon, then the title; the binding is created only when
 * all three exist. If any is missing, bind throws a NullPointerException naming that ID and
 * returns nothing.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemEnableModulesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvModuleList;

  @NonNull
  public final ShapeableImageView sivModuleHeaderIcon;

  @NonNull
  public final LanguageTextView tvModuleHeaderTitle;

  private ItemEnableModulesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvModuleList, @NonNull ShapeableImageView sivModuleHeaderIcon,
      @NonNull LanguageTextView tvModuleHeaderTitle) {
    this.rootView = rootView;
    this.rvModuleList = rvModuleList;
    this.sivModuleHeaderIcon = sivModuleHeaderIcon;
    this.tvModuleHeaderTitle = tvModuleHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEnableModulesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnableModulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below attaches the root when asked.
    View root = inflater.inflate(R.layout.item_enable_modules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnableModulesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the first missing ID.
    int id;
    missingId: {
      // The RecyclerView is checked first, so when it and a header view are both absent, the error
      // reports R.id.rv_module_list.
      id = R.id.rv_module_list;
      RecyclerView rvModuleList = ViewBindings.findChildViewById(rootView, id);
      if (rvModuleList == null) {
        break missingId;
      }

      id = R.id.siv_module_header_icon;
      ShapeableImageView sivModuleHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (sivModuleHeaderIcon == null) {
        break missingId;
      }

      id = R.id.tv_module_header_title;
      LanguageTextView tvModuleHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleHeaderTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root of another type fails here with ClassCastException
      // after all the child checks have passed.
      return new ItemEnableModulesBinding((LinearLayoutCompat) rootView, rvModuleList,
          sivModuleHeaderIcon, tvModuleHeaderTitle);
    }
    // id holds the failed lookup's ID; a missing title, for example, gives the resource name of
    // R.id.tv_module_header_title in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
