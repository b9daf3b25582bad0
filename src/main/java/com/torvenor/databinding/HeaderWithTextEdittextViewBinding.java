/*
 * Wraps the header_with_text_edittext_view layout, a LinearLayout root holding a spinner, an arrow
 * icon, an inner LinearLayout, a header label and a text view, in typed fields. inflate builds the
 * view tree and passes it to bind. bind finds the five children by ID and either returns a fully
 * populated binding or throws naming the first child it could not find.
 */
package com.torvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomSpinner;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

public final class HeaderWithTextEdittextViewBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; no public field exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomSpinner custSpinner;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final LanguageTextView tvHeader;

  @NonNull
  public final CustomTextView tvTextView;

  /**
   * Only bind calls this, after all five lookups have succeeded.
   */
  private HeaderWithTextEdittextViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomSpinner custSpinner, @NonNull AppCompatImageView ivArrow,
      @NonNull LinearLayout llView, @NonNull LanguageTextView tvHeader,
      @NonNull CustomTextView tvTextView) {
    this.rootView = rootView;
    this.custSpinner = custSpinner;
    this.ivArrow = ivArrow;
    this.llView = llView;
    this.tvHeader = tvHeader;
    this.tvTextView = tvTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderWithTextEdittextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the view to parent only when asked. A null parent with
   * attachToParent true throws a NullPointerException at addView.
   */
  @NonNull
  public static HeaderWithTextEdittextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_with_text_edittext_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderWithTextEdittextViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. id is set before each search, so
    // after a break it names the missing child. For example, when tvHeader is absent, the message
    // names tvHeader.
    missingId: {
      id = R.id.custSpinner;
      CustomSpinner custSpinner = ViewBindings.findChildViewById(rootView, id);
      if (custSpinner == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llView;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      LanguageTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvTextView;
      CustomTextView tvTextView = ViewBindings.findChildViewById(rootView, id);
      if (tvTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new HeaderWithTextEdittextViewBinding((LinearLayout) rootView, custSpinner, ivArrow,
          llView, tvHeader, tvTextView);
    }
    // getResourceName expands the failing ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
