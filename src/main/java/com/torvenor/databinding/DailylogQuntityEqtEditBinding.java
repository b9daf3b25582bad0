/*
 * Gives typed access to the views of the dailylog_quntity_eqt_edit layout, a name and hours form
 * with save and cancel, so callers skip repeated lookups. Inflating creates the view tree and
 * passes its root to bind. bind resolves every required child by id and either returns a binding
 * holding all of them or throws naming the first one it could not find. The root has to be a
 * LinearLayout and is exposed both through getRoot and as mainlayout.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;

public final class DailylogQuntityEqtEditBinding implements ViewBinding {
  /**
   * Identical to mainlayout; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final CustomTextView cancel;

  /**
   * Unlike the name field, the hours field is a LinearMaskEditTextView, and bind looks it up with
   * that type.
   */
  @NonNull
  public final LinearMaskEditTextView letHours;

  @NonNull
  public final LinearEditTextView letName;

  @NonNull
  public final LinearLayout llIsEdit;

  @NonNull
  public final LinearLayout llIsPreview;

  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final CustomTextView tvHours;

  @NonNull
  public final CustomTextView tvName;

  private DailylogQuntityEqtEditBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView SaveBtn, @NonNull CustomTextView cancel,
      @NonNull LinearMaskEditTextView letHours, @NonNull LinearEditTextView letName,
      @NonNull LinearLayout llIsEdit, @NonNull LinearLayout llIsPreview,
      @NonNull LinearLayout mainlayout, @NonNull CustomTextView textTitle,
      @NonNull RelativeLayout topLayout, @NonNull CustomTextView tvHours,
      @NonNull CustomTextView tvName) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.letHours = letHours;
    this.letName = letName;
    this.llIsEdit = llIsEdit;
    this.llIsPreview = llIsPreview;
    this.mainlayout = mainlayout;
    this.textTitle = textTitle;
    this.topLayout = topLayout;
    this.tvHours = tvHours;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailylogQuntityEqtEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater applies no layout params to the root. A caller adding it
    // to a container later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailylogQuntityEqtEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to shape the root's layout params, and attaching happens separately
    // below. If attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.dailylog_quntity_eqt_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailylogQuntityEqtEditBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error path. id always holds the id of
    // the view just searched for, so the exception names exactly the missing one.
    missingId: {
      id = R.id.SaveBtn;
      CustomTextView SaveBtn = rootView.findViewById(id);
      if (SaveBtn == null) {
        break missingId;
      }

      id = R.id.cancel;
      CustomTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.let_hours;
      LinearMaskEditTextView letHours = rootView.findViewById(id);
      if (letHours == null) {
        break missingId;
      }

      id = R.id.let_name;
      LinearEditTextView letName = rootView.findViewById(id);
      if (letName == null) {
        break missingId;
      }

      id = R.id.ll_isEdit;
      LinearLayout llIsEdit = rootView.findViewById(id);
      if (llIsEdit == null) {
        break missingId;
      }

      id = R.id.ll_isPreview;
      LinearLayout llIsPreview = rootView.findViewById(id);
      if (llIsPreview == null) {
        break missingId;
      }

      // mainlayout is the root cast directly rather than found by id. If the layout's root is some
      // other ViewGroup, this line throws ClassCastException before any later lookup runs.
      LinearLayout mainlayout = (LinearLayout) rootView;

      id = R.id.textTitle;
      CustomTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topLayout;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      CustomTextView tvHours = rootView.findViewById(id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CustomTextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Only reached after all required views were found, so every field is non-null.
      return new DailylogQuntityEqtEditBinding((LinearLayout) rootView, SaveBtn, cancel, letHours,
          letName, llIsEdit, llIsPreview, mainlayout, textTitle, topLayout, tvHours, tvName);
    }
    // Converts the numeric id into its package:id/entry resource name. For example, if let_hours
    // is absent, the message ends with :id/let_hours.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
