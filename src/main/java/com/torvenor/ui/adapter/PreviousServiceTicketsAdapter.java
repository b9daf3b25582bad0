/*
 * Lists a customer's earlier service tickets in a RecyclerView, one row per CustomerTicketHistory.
 * Each row shows the ticket number and title, date, technicians, job hours and an optional note.
 * Tapping a row, when the host is ServiceTicketPreviewActivity, places the chosen ticket id on the
 * application object, opens a fresh preview and finishes the current one.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.CustomerTicketHistory;
import com.torvenor.model.ServiceTicketsData;
import com.torvenor.ui.activity.service_ticket.EditServiceTicketActivity;
import com.torvenor.ui.activity.service_ticket.ServiceTicketPreviewActivity;

import java.util.ArrayList;

public class PreviousServiceTicketsAdapter extends RecyclerView.Adapter<PreviousServiceTicketsAdapter.ViewHolder> {

    private final Context context;
    /**
     * Kept as the list passed in, not a copy, so changes the caller makes to it must be followed
     * by an adapter notify call before the rows match.
     */
    private final ArrayList<CustomerTicketHistory> ticketHistoryArrayList;

    public PreviousServiceTicketsAdapter(Context context, ArrayList<CustomerTicketHistory> ticketHistories) {
        this.context = context;
        this.ticketHistoryArrayList = ticketHistories;
    }

    @Override
    public PreviousServiceTicketsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, as RecyclerView requires, because the recycler
        // attaches the row itself.
        return new PreviousServiceTicketsAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_service_ticket_adepter, parent, false));
    }

    @Override
    public void onBindViewHolder(PreviousServiceTicketsAdapter.ViewHolder holder, int position) {
        holder.setDataToItem(ticketHistoryArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return ticketHistoryArrayList.size();
    }

    /**
     * Non-static, so each holder reads the adapter's context and list directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtSummary)
        CustomTextView txtSummary;
        @BindView(R.id.txtDateTime)
        CustomTextView txtDateTime;
        @BindView(R.id.txtServiceTechnician)
        CustomTextView txtServiceTechnician;
        @BindView(R.id.txtTimeOfJob)
        CustomTextView txtTimeOfJob;
        @BindView(R.id.txtNote)
        CustomTextView txtNote;
        @BindView(R.id.divider)
        View divider;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // While a row is being removed or laid out the position can be NO_POSITION,
                    // and passing it to the list would throw.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Taps do nothing unless the host is ServiceTicketPreviewActivity, for example
                    // when the list sits inside EditServiceTicketActivity.
                    if (context instanceof ServiceTicketPreviewActivity) {
                        // Only the ticket id is filled in; the model is stored on the host's
                        // application object before the new preview starts, and the current
                        // activity then finishes.
                        ServiceTicketsData ticket = new ServiceTicketsData();
                        ticket.setService_ticket_id(ticketHistoryArrayList.get(getAdapterPosition()).getService_ticket_id());
                        ((ServiceTicketPreviewActivity) context).application.setModelType(ticket);
                        Intent intent = new Intent(context, ServiceTicketPreviewActivity.class);
                        ((ServiceTicketPreviewActivity) context).startActivity(intent);
                        ((ServiceTicketPreviewActivity) context).finish();
                    }
                }
            });
        }

        void setDataToItem(CustomerTicketHistory ticketHistory) {
            txtDateTime.setText(ticketHistory.getService_format_date());
            txtNote.setText(ticketHistory.getNotes());
            txtServiceTechnician.setText(ticketHistory.getService_tech_name());
            // Example: company ticket id 42 with title "Leak" gives "#42) Leak".
            txtSummary.setText("#" + ticketHistory.getCompany_ticket_id() + ") " + ticketHistory.getTitle());
            // Adds the "Hrs" suffix only when it is absent, so "3" becomes "3 Hrs" and "3 Hrs" is
            // left as it is.
            if (ticketHistory.getJob_on_time().contains("Hrs")) {
                txtTimeOfJob.setText(ticketHistory.getJob_on_time());
            } else {
                txtTimeOfJob.setText(ticketHistory.getJob_on_time() + " Hrs");
            }

            // The last row hides its divider. Holders are recycled, so every other row must set it
            // visible again.
            if (getAdapterPosition() == ticketHistoryArrayList.size() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }

            // Visibility is reset first because a recycled holder may still have the note hidden
            // from an earlier row.
            txtNote.setVisibility(View.VISIBLE);
            if (BaseActivity.checkIsEmpty(txtNote)) {
                txtNote.setVisibility(View.GONE);
            }

            // Replaces the plain technician name set above with a labelled form. The label is
            // localized through the host activity's languageHelper and falls back to "Tech" for
            // other hosts.
            if (!ticketHistory.getService_tech_name().equals("")) {
                String tech = "Tech";
                if (context instanceof ServiceTicketPreviewActivity) {
                    tech = ((ServiceTicketPreviewActivity) context).languageHelper.getStringFromString("Tech");
                } else if (context instanceof EditServiceTicketActivity) {
                    tech = ((EditServiceTicketActivity) context).languageHelper.getStringFromString("Tech");
                }
                // Each comma-separated entry counts as one technician: "4,7,9" gives "Tech: 3
                // Selected". A single entry, or an empty string, which splits into one element,
                // shows the technician name instead.
                String[] serviceTechs = ticketHistory.getService_techs().split(",");
                if (serviceTechs.length > 1) {
                    txtServiceTechnician.setText((tech + ": " + serviceTechs.length + " Selected"));
                } else {
                    txtServiceTechnician.setText((tech + ": " + ticketHistory.getService_tech_name()));
                }

            } else {
                txtServiceTechnician.setText("");
            }

        }
    }
}
