/*
 * Fills the four view fields of a topic row's holder from the row's view and nulls them again on
 * unbind, which may run only once.
 */
package com.torvenor.ui.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.CustomPreviewHTMLViewer;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class ViewSafetyMettingTopicsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewSafetyMettingTopicsAdapter.ViewHolder target;

  public ViewSafetyMettingTopicsAdapter$ViewHolder_ViewBinding(
      ViewSafetyMettingTopicsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is of another class.
    target.indicatArrow = Utils.findRequiredViewAsType(source, R.id.indicat_arrow, "field 'indicatArrow'", AppCompatImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CustomTextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    // The field named description is bound to the ch_description id, so the field name and the
    // layout id differ.
    target.description = Utils.findRequiredViewAsType(source, R.id.ch_description, "field 'description'", CustomPreviewHTMLViewer.class);
  }

  @Override
  public void unbind() {
    ViewSafetyMettingTopicsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatArrow = null;
    target.title = null;
    target.checkbox = null;
    target.description = null;
  }
}
