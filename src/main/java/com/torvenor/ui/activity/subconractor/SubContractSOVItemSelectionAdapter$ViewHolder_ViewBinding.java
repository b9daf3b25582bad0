/*
 * Binds the four views of a section row in the SOV selection list onto the adapter's ViewHolder
 * fields, and releases them again. The constructor looks each view up by id in the inflated row
 * and casts it to the field's type. unbind nulls the same fields and may run only once per
 * binding.
 */
package com.torvenor.ui.activity.subconractor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;

public class SubContractSOVItemSelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubContractSOVItemSelectionAdapter.ViewHolder target;

  @UiThread
  public SubContractSOVItemSelectionAdapter$ViewHolder_ViewBinding(
      SubContractSOVItemSelectionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of another class, so the
    // row layout must carry all four ids.
    target.txtSeationName = Utils.findRequiredViewAsType(source, R.id.txtSeationName, "field 'txtSeationName'", CustomTextView.class);
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.ll_section = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'll_section'", LinearLayout.class);
    target.rv_sov_estimate_items = Utils.findRequiredViewAsType(source, R.id.rv_sov_estimate_items, "field 'rv_sov_estimate_items'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubContractSOVItemSelectionAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSeationName = null;
    target.ll_header = null;
    target.ll_section = null;
    target.rv_sov_estimate_items = null;
  }
}
