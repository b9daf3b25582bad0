/*
 * Binds the calendar_bottom_dialog layout. inflate builds the tree and passes the root to bind,
 * which looks up a cancel image, a RecyclerView and a title text view under the LinearLayout root,
 * and the private constructor only stores them. Every lookup must succeed before a binding is
 * created, so callers either get all fields non-null or an exception naming the first missing id.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class CalendarBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView cancel;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final CustomTextView tvTitle;

  private CalendarBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView cancel, @NonNull RecyclerView rvMenu,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.rvMenu = rvMenu;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only shapes the layout params; attaching
    // is done explicitly below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.calendar_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarBottomDialogBinding bind(@NonNull View rootView) {
    // Holds the id most recently searched, so after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        // Breaking out of the labeled block skips the return and falls through to the throw; for
        // example, if cancel is found but rv_menu is not, id still equals R.id.rv_menu and the
        // message ends with that resource's name.
        break missingId;
      }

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

      // Reached only when all three lookups returned non-null; the cast requires a LinearLayout
      // root and throws ClassCastException for any other type.
      return new CalendarBottomDialogBinding((LinearLayout) rootView, cancel, rvMenu, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
