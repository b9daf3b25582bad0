/*
 * Shows a list of OshaEventData in a RecyclerView, one swipeable row per event, and passes taps
 * and confirmed deletes back through the OnEventClick callback. The adapter reads from the list
 * given to its constructor. Each bind fills a row's texts and replaces its click handlers.
 * Deleting only asks for confirmation and reports the item and position; removing it from the list
 * is left to the callback.
 */
package com.torvenor.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.activity.incident_merge.EditIncidentsMergeActivity;
import com.torvenor.model.OshaEventData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class OshaLogAdaptor extends RecyclerView.Adapter<OshaLogAdaptor.ViewHolder> {
    /**
     * The empty initializer is always replaced in the constructor by the caller's list. The
     * adapter then reads that same list object, so the caller must notify the adapter after
     * changing it.
     */
    private ArrayList<OshaEventData> oshaEventList = new ArrayList<>();
    private final Context context;
    private final OnEventClick onEventClick;

    /**
     * The context also decides whether rows can be swiped and is the parent of the delete dialog.
     */
    public OshaLogAdaptor(Context context, ArrayList<OshaEventData> oshaEventList, OnEventClick onEventClick) {
        this.context = context;
        this.oshaEventList = oshaEventList;
        this.onEventClick = onEventClick;
    }


    @Override
    public OshaLogAdaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params resolve.
        return new OshaLogAdaptor.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.osha_event_row, parent, false));
    }

    @Override
    public void onBindViewHolder(OshaLogAdaptor.ViewHolder holder, int position) {
        holder.setDataToItem(oshaEventList.get(position));
    }

    @Override
    public int getItemCount() {
        return oshaEventList.size();
    }

    /**
     * The holder is an inner class, not static, so it can read the adapter's context and callback.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row_tab_home_plans_swipe_layout)
        SwipeLayout row_tab_home_plans_swipe_layout;
        @BindView(R.id.textFLname)
        CustomTextView txtname;
        @BindView(R.id.delete)
        CustomTextView delete;
        @BindView(R.id.textTitle)
        CustomTextView textTitle;
        @BindView(R.id.textInjurrtype)
        CustomTextView textInjurrtype;
        @BindView(R.id.textclassification)
        CustomTextView textclassification;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        public ViewHolder(View itemView) {
            super(itemView);
            // This fills the holder's annotated fields through the generated
            // OshaLogAdaptor$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        void setDataToItem(OshaEventData eventData) {
            // Swiping is enabled only when the context is an EditIncidentsMergeActivity. Otherwise
            // the row is closed without animation before swiping is disabled, so a recycled row
            // left open cannot stay open.
            if (context instanceof EditIncidentsMergeActivity) {
                row_tab_home_plans_swipe_layout.setSwipeEnabled(true);
            } else {
                row_tab_home_plans_swipe_layout.close(false);
                row_tab_home_plans_swipe_layout.setSwipeEnabled(false);
            }
            txtname.setText(eventData.getDirectory());
            textTitle.setText(eventData.getTitle());
            textInjurrtype.setText(eventData.getInjury_type_name());
            textclassification.setText(eventData.getClassification_name());

            // Listeners are reset on every bind, so the captured eventData always matches the item
            // now shown in this recycled row.
            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onEventClick.eventClick(eventData);
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder= new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
                    builder.setTitle("Delete?");
                    builder.setMessage("Do you want to Delete this employee from the OSHA 300 log?");
                    builder.setNegativeButton("No",null);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The position is read when Yes is tapped, not at bind time. If the
                            // row has left the adapter in the meantime, it can be
                            // RecyclerView.NO_POSITION (-1).
                            onEventClick.eventDeleteClick(eventData,getAdapterPosition());
                        }
                    });
                    builder.show();


                }
            });

        }
    }

    /**
     * eventClick fires on a row tap. eventDeleteClick fires only after the user confirms the
     * delete dialog.
     */
    public interface OnEventClick {
        void eventClick(OshaEventData eventData);

        void eventDeleteClick(OshaEventData eventData,int po);
    }
}
