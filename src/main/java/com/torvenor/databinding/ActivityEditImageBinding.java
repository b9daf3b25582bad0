/*
 * Binds the activity_edit_image layout: a RelativeLayout root holding a PhotoEditorView from the
 * photoeditor library, undo and redo ImageViews, CustomTextViews and several LinearLayout
 * children. inflate turns the layout into views, and bind resolves all thirteen children by id in
 * a fixed order before building the instance through the private constructor. That constructor is
 * reached only after every lookup has returned non-null, so each public field of a returned
 * binding refers to a view in the same tree as getRoot. The first id that cannot be found stops
 * the lookups and is reported in the thrown NullPointerException.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * Holds references only and keeps no listeners or other state, so callers attach behavior to the
 * fields after bind returns.
 */
public final class ActivityEditImageBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a RelativeLayout rather than the
   * plain View that ViewBinding declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field name matches its id exactly here, e.g. SaveBtn comes from R.id.SaveBtn. Renaming an
   * id in the layout changes the R constant that bind uses.
   */
  @NonNull
  public final CustomTextView SaveBtn;

  @NonNull
  public final CustomTextView cancel;

  @NonNull
  public final ImageView imgRedo;

  @NonNull
  public final ImageView imgUndo;

  @NonNull
  public final LinearLayout layoutMenu;

  /**
   * Typed as the photoeditor library's PhotoEditorView, so the view with R.id.photoEditorView must
   * be that class or a subclass. Otherwise the assignment in bind throws ClassCastException at run
   * time.
   */
  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final CustomTextView textTitle;

  @NonNull
  public final CustomTextView timeCard;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LinearLayout txtBrush;

  @NonNull
  public final LinearLayout txtEraser;

  @NonNull
  public final LinearLayout txtStiker;

  @NonNull
  public final LinearLayout txtText;

  private ActivityEditImageBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView SaveBtn, @NonNull CustomTextView cancel, @NonNull ImageView imgRedo,
      @NonNull ImageView imgUndo, @NonNull LinearLayout layoutMenu,
      @NonNull PhotoEditorView photoEditorView, @NonNull CustomTextView textTitle,
      @NonNull CustomTextView timeCard, @NonNull RelativeLayout topLayout,
      @NonNull LinearLayout txtBrush, @NonNull LinearLayout txtEraser,
      @NonNull LinearLayout txtStiker, @NonNull LinearLayout txtText) {
    this.rootView = rootView;
    this.SaveBtn = SaveBtn;
    this.cancel = cancel;
    this.imgRedo = imgRedo;
    this.imgUndo = imgUndo;
    this.layoutMenu = layoutMenu;
    this.photoEditorView = photoEditorView;
    this.textTitle = textTitle;
    this.timeCard = timeCard;
    this.topLayout = topLayout;
    this.txtBrush = txtBrush;
    this.txtEraser = txtEraser;
    this.txtStiker = txtStiker;
    this.txtText = txtText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving the caller to place the root, for example
    // through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams and attaching happens afterwards, so bind gets the inflated
    // RelativeLayout rather than parent.
    View root = inflater.inflate(R.layout.activity_edit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow field order. If several views are missing, only the first one checked
      // appears in the message; the check starts with SaveBtn.
      CustomTextView SaveBtn = ViewBindings.findChildViewById(rootView, R.id.SaveBtn);
      if (SaveBtn == null) {
        id = R.id.SaveBtn;
        break missingId;
      }

      CustomTextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
      if (cancel == null) {
        id = R.id.cancel;
        break missingId;
      }

      ImageView imgRedo = ViewBindings.findChildViewById(rootView, R.id.imgRedo);
      if (imgRedo == null) {
        id = R.id.imgRedo;
        break missingId;
      }

      ImageView imgUndo = ViewBindings.findChildViewById(rootView, R.id.imgUndo);
      if (imgUndo == null) {
        id = R.id.imgUndo;
        break missingId;
      }

      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, R.id.layoutMenu);
      if (layoutMenu == null) {
        id = R.id.layoutMenu;
        break missingId;
      }

      PhotoEditorView photoEditorView = ViewBindings.findChildViewById(rootView, R.id.photoEditorView);
      if (photoEditorView == null) {
        id = R.id.photoEditorView;
        break missingId;
      }

      CustomTextView textTitle = ViewBindings.findChildViewById(rootView, R.id.textTitle);
      if (textTitle == null) {
        id = R.id.textTitle;
        break missingId;
      }

      CustomTextView timeCard = ViewBindings.findChildViewById(rootView, R.id.timeCard);
      if (timeCard == null) {
        id = R.id.timeCard;
        break missingId;
      }

      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, R.id.topLayout);
      if (topLayout == null) {
        id = R.id.topLayout;
        break missingId;
      }

      LinearLayout txtBrush = ViewBindings.findChildViewById(rootView, R.id.txtBrush);
      if (txtBrush == null) {
        id = R.id.txtBrush;
        break missingId;
      }

      LinearLayout txtEraser = ViewBindings.findChildViewById(rootView, R.id.txtEraser);
      if (txtEraser == null) {
        id = R.id.txtEraser;
        break missingId;
      }

      LinearLayout txtStiker = ViewBindings.findChildViewById(rootView, R.id.txtStiker);
      if (txtStiker == null) {
        id = R.id.txtStiker;
        break missingId;
      }

      LinearLayout txtText = ViewBindings.findChildViewById(rootView, R.id.txtText);
      if (txtText == null) {
        id = R.id.txtText;
        break missingId;
      }

      // Reached only when all thirteen lookups have succeeded. The cast to RelativeLayout throws
      // ClassCastException if the layout's root is another type.
      return new ActivityEditImageBinding((RelativeLayout) rootView, SaveBtn, cancel, imgRedo,
          imgUndo, layoutMenu, photoEditorView, textTitle, timeCard, topLayout, txtBrush, txtEraser,
          txtStiker, txtText);
    }
    // Example message: Missing required view with ID: com.torvenor:id/SaveBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
