/*
 * Attaches the nine history table views of one CustomerHostoryTableAdapter item to its ViewHolder
 * fields, and detaches them again. The constructor looks up each view by id in the inflated item
 * and stores it in the matching field. unbind drops the holder and nulls the same nine fields. The
 * holder's constructor calls ButterKnife.bind, which creates this object, so every field is set
 * before the holder hides the tables.
 */
package com.torvenor.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.ui.views.EmailsTableView;
import com.torvenor.ui.views.EstimatesTableView;
import com.torvenor.ui.views.InvoicesTableView;
import com.torvenor.ui.views.PaymentsTableView;
import com.torvenor.ui.views.DocumentWriterTableView;
import com.torvenor.ui.views.STTableView;
import com.torvenor.ui.views.TodosTableView;
import com.torvenor.ui.views.OppTableView;
import com.torvenor.ui.views.ProjectTableView;

public class CustomerHostoryTableAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerHostoryTableAdapter.ViewHolder target;

  @UiThread
  public CustomerHostoryTableAdapter$ViewHolder_ViewBinding(CustomerHostoryTableAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view there is not of the named class,
    // so the item layout must contain all nine tables.
    target.v_estimate = Utils.findRequiredViewAsType(source, R.id.v_estimate, "field 'v_estimate'", EstimatesTableView.class);
    target.v_invoice = Utils.findRequiredViewAsType(source, R.id.v_invoice, "field 'v_invoice'", InvoicesTableView.class);
    target.v_payment = Utils.findRequiredViewAsType(source, R.id.v_payment, "field 'v_payment'", PaymentsTableView.class);
    target.v_service_ticket = Utils.findRequiredViewAsType(source, R.id.v_service_ticket, "field 'v_service_ticket'", STTableView.class);
    target.v_todo = Utils.findRequiredViewAsType(source, R.id.v_todo, "field 'v_todo'", TodosTableView.class);
    target.v_project = Utils.findRequiredViewAsType(source, R.id.v_project, "field 'v_project'", ProjectTableView.class);
    target.v_opportunity = Utils.findRequiredViewAsType(source, R.id.v_opportunity, "field 'v_opportunity'", OppTableView.class);
    target.v_document = Utils.findRequiredViewAsType(source, R.id.v_document, "field 'v_document'", DocumentWriterTableView.class);
    target.v_email = Utils.findRequiredViewAsType(source, R.id.v_email, "field 'v_email'", EmailsTableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerHostoryTableAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_estimate = null;
    target.v_invoice = null;
    target.v_payment = null;
    target.v_service_ticket = null;
    target.v_todo = null;
    target.v_project = null;
    target.v_opportunity = null;
    target.v_document = null;
    target.v_email = null;
  }
}
