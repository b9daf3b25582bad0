/*
 * Binds the time_card_row_original layout, a LinearLayout root with a click area and ten text
 * views: project, subject, prepared-by and date, plus geo, injury, modify, notes, offline and
 * verified. Its first five children use the same ids as the time_card_row binding, but it has no
 * divider or status-colour view. The inflate overloads inflate this layout and pass the root to
 * bind. bind checks the eleven children in a fixed order and builds the binding only when all are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;

public final class TimeCardRowOriginalBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. bind casts it to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickArea;

  @NonNull
  public final CustomTextView projectName;

  @NonNull
  public final CustomTextView subjectName;

  @NonNull
  public final CustomTextView textPreparedBy;

  @NonNull
  public final CustomTextView textdate;

  /**
   * The six fields from tvGeo through tvVerified are all CustomTextView. A view with one of their
   * ids but of another class would break the lookup's assignment.
   */
  @NonNull
  public final CustomTextView tvGeo;

  @NonNull
  public final CustomTextView tvInjury;

  @NonNull
  public final CustomTextView tvModify;

  @NonNull
  public final CustomTextView tvNotes;

  @NonNull
  public final CustomTextView tvOffline;

  @NonNull
  public final CustomTextView tvVerified;

  /**
   * The constructor is private. It receives the root plus eleven children, all checked for null by
   * bind first.
   */
  private TimeCardRowOriginalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickArea, @NonNull CustomTextView projectName,
      @NonNull CustomTextView subjectName, @NonNull CustomTextView textPreparedBy,
      @NonNull CustomTextView textdate, @NonNull CustomTextView tvGeo,
      @NonNull CustomTextView tvInjury, @NonNull CustomTextView tvModify,
      @NonNull CustomTextView tvNotes, @NonNull CustomTextView tvOffline,
      @NonNull CustomTextView tvVerified) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.projectName = projectName;
    this.subjectName = subjectName;
    this.textPreparedBy = textPreparedBy;
    this.textdate = textdate;
    this.tvGeo = tvGeo;
    this.tvInjury = tvInjury;
    this.tvModify = tvModify;
    this.tvNotes = tvNotes;
    this.tvOffline = tvOffline;
    this.tvVerified = tvVerified;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCardRowOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated without container layout params and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardRowOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape the layout params only. Adding the row
    // to it is a separate step.
    View root = inflater.inflate(R.layout.time_card_row_original, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same root in both the attached and detached cases.
    return bind(root);
  }

  @NonNull
  public static TimeCardRowOriginalBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its id can be reported below.
    int id;
    missingId: {
      // Because id is updated before each lookup, it always names the last view tried. On a break,
      // that is the missing one.
      id = R.id.clickArea;
      LinearLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.projectName;
      CustomTextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      id = R.id.subjectName;
      CustomTextView subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      id = R.id.textPreparedBy;
      CustomTextView textPreparedBy = ViewBindings.findChildViewById(rootView, id);
      if (textPreparedBy == null) {
        break missingId;
      }

      id = R.id.textdate;
      CustomTextView textdate = ViewBindings.findChildViewById(rootView, id);
      if (textdate == null) {
        break missingId;
      }

      id = R.id.tv_geo;
      CustomTextView tvGeo = ViewBindings.findChildViewById(rootView, id);
      if (tvGeo == null) {
        break missingId;
      }

      id = R.id.tv_injury;
      CustomTextView tvInjury = ViewBindings.findChildViewById(rootView, id);
      if (tvInjury == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      CustomTextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      CustomTextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      // This id has a capital O, so the layout must declare tv_Offline exactly. For example, a
      // layout declaring tv_offline makes this lookup return null, and the exception reports
      // tv_Offline.
      id = R.id.tv_Offline;
      CustomTextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_verified;
      CustomTextView tvVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvVerified == null) {
        break missingId;
      }

      // The root is cast only after all eleven children are known to be present.
      return new TimeCardRowOriginalBinding((LinearLayout) rootView, clickArea, projectName,
          subjectName, textPreparedBy, textdate, tvGeo, tvInjury, tvModify, tvNotes, tvOffline,
          tvVerified);
    }
    // Resolving the id to its resource name happens only on this failure path. An id unknown to
    // these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
