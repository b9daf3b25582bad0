/*
 * Holds typed references to the edit-training-certificate layout: a card, an add icon and a
 * ListView, with the LinearLayout root also exposed as llTraining. inflate creates the layout and
 * hands its root to bind. bind searches for the three children in a fixed order and builds the
 * instance only if all are found. Otherwise it throws with the name of the first missing one.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;

public final class EditTrainingCertificateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvTrainingData;

  @NonNull
  public final AppCompatImageView ivAddTraining;

  @NonNull
  public final LinearLayout llTraining;

  @NonNull
  public final ListView lvTraining;

  private EditTrainingCertificateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvTrainingData, @NonNull AppCompatImageView ivAddTraining,
      @NonNull LinearLayout llTraining, @NonNull ListView lvTraining) {
    this.rootView = rootView;
    this.cvTrainingData = cvTrainingData;
    this.ivAddTraining = ivAddTraining;
    this.llTraining = llTraining;
    this.lvTraining = lvTraining;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTrainingCertificateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTrainingCertificateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root; addView below attaches it
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_training_certificate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTrainingCertificateLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // id is set before each lookup so a break reports the view that failed; if iv_add_training
      // is missing, lv_training is never searched.
      id = R.id.cv_training_data;
      CardView cvTrainingData = ViewBindings.findChildViewById(rootView, id);
      if (cvTrainingData == null) {
        break missingId;
      }

      id = R.id.iv_add_training;
      AppCompatImageView ivAddTraining = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTraining == null) {
        break missingId;
      }

      // Not a lookup, and id is left unchanged: this is the root itself, so a non-LinearLayout
      // root throws ClassCastException here.
      LinearLayout llTraining = (LinearLayout) rootView;

      id = R.id.lv_training;
      ListView lvTraining = ViewBindings.findChildViewById(rootView, id);
      if (lvTraining == null) {
        break missingId;
      }

      return new EditTrainingCertificateLayoutBinding((LinearLayout) rootView, cvTrainingData,
          ivAddTraining, llTraining, lvTraining);
    }
    // getResourceName gives the stored id's package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
