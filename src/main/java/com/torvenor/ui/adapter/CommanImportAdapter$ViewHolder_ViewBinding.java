/*
 * Attaches a CommanImportAdapter.ViewHolder to its row: the constructor finds the required name
 * check box, price text and favourite icon by id and assigns them to the holder's fields. unbind
 * nulls all three fields and the stored target.
 */
package com.torvenor.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class CommanImportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommanImportAdapter.ViewHolder target;

  public CommanImportAdapter$ViewHolder_ViewBinding(CommanImportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.txtname = Utils.findRequiredViewAsType(source, R.id.txtname, "field 'txtname'", CustomLanguageCheckBox.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", CustomTextView.class);
    target.iv_fav = Utils.findRequiredViewAsType(source, R.id.iv_fav, "field 'iv_fav'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    CommanImportAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtname = null;
    target.txtPrice = null;
    target.iv_fav = null;
  }
}
