/*
 * Gives typed access to the switch account bottom dialog layout: a LinearLayout root holding a
 * menu RecyclerView and a title CustomTextView. The inflate overloads create the layout and pass
 * its root to bind. bind looks up both children by id and throws if either is absent, so a
 * returned binding always has both references set.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class SwitchAccountBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final CustomTextView tvTitle;

  private SwitchAccountBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMenu, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.rvMenu = rvMenu;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchAccountBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchAccountBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation rather than by the inflater, so the view handed to bind is
    // the layout root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.switch_account_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchAccountBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // The search order decides the error: if rv_menu is absent, tv_title is never searched and the
    // message names rv_menu.
    missingId: {
      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SwitchAccountBottomDialogBinding((LinearLayout) rootView, rvMenu, tvTitle);
    }
    // Reached only through a break, with id set to the child that was not found. Its resource name
    // goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
