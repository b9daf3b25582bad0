/*
 * RecyclerView adapter that shows contacts as swipeable rows with a name, a phone number and a
 * call button. It reports row taps and confirmed deletions to an OnItemClickLister. Callers push
 * data through doRefresh, which replaces the list and redraws every row, and isEnable decides
 * whether rows can be swiped to reveal delete. The non-static ViewHolder reads the adapter's
 * context, listener and flag while binding, so changes to them apply from the next bind.
 */
package com.torvenor.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.activity.directory.ContractorPreviewActivity;
import com.torvenor.ui.activity.directory.LeadPreviewActivity;
import com.torvenor.ui.activity.directory.MiscPreviewActivity;
import com.torvenor.ui.activity.directory.customer.CustomerPreviewActivity;
import com.torvenor.ui.activity.directory.vendor.VendorPreviewActivity;
import com.torvenor.model.ContactData;
import com.torvenor.ui.popups.DialogHandler;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class AdditionContactAdapter extends RecyclerView.Adapter<AdditionContactAdapter.ViewHolder> {
    /**
     * Holds the caller's list itself rather than a copy; it starts empty so getItemCount works
     * before the first refresh.
     */
    ArrayList<ContactData> data = new ArrayList<>();
    private final Context context;
    /**
     * May be null, in which case row taps and confirmed deletes do nothing.
     */
    private final AdditionContactAdapter.OnItemClickLister onItemClickLister;
    private boolean isEnable;

    public AdditionContactAdapter(Context context, boolean isEnable, AdditionContactAdapter.OnItemClickLister onItemClickLister) {

        this.context = context;

        this.isEnable = isEnable;
        this.onItemClickLister = onItemClickLister;
    }

    /**
     * A null list becomes an empty one, so the adapter shows zero rows instead of failing in
     * getItemCount.
     */
    public void doRefresh(ArrayList<ContactData> data) {
        this.data = data;
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void doRefresh(ArrayList<ContactData> data, boolean isEnable) {
        this.data = data;
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.isEnable = isEnable;
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row so each swipe layout picks up the new flag.
     */
    public void setEnable(boolean enable) {
        this.isEnable = enable;
        notifyDataSetChanged();
    }

    @Override
    public AdditionContactAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdditionContactAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_row, parent, false));
    }

    @Override
    public void onBindViewHolder(AdditionContactAdapter.ViewHolder holder, int position) {
        // Listeners are set again on every bind, because holders are reused for other contacts and
        // must not keep an earlier row's data.
        holder.setDataToItem(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.delete)
        CustomTextView delete;
        @BindView(R.id.ll_row)
        LinearLayout ll_row;
        @BindView(R.id.textFLname)
        CustomTextView textFLname;
        @BindView(R.id.textPhone)
        CustomTextView textPhone;
        @BindView(R.id.phoneBtn)
        AppCompatImageView phoneBtn;
        @BindView(R.id.row_tab_home_plans_swipe_layout)
        SwipeLayout row_tab_home_plans_swipe_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        void setDataToItem(ContactData dataToItem) {
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closes the swipe row without animation before the confirm dialog shows.
                    row_tab_home_plans_swipe_layout.close(false);
                    DialogHandler.showDeleteDialog(context, new DialogHandler.DialogClickListener() {
                        @Override
                        public void onPositiveButtonClick(DialogInterface dialog, int which) {
                            if (onItemClickLister != null) {
                                // getAdapterPosition is read when the user confirms, not at bind
                                // time, so it reflects the row's current place. It can be
                                // RecyclerView.NO_POSITION if the row is no longer in the adapter.
                                onItemClickLister.onDeleteContactClick(dataToItem, getAdapterPosition());
                            }
                        }

                        @Override
                        public void onNegativeButtonClick(DialogInterface dialog, int which) {

                        }
                    });
                }
            });
            // Swiping (delete) is disabled on directory preview screens
            if (context instanceof CustomerPreviewActivity
                    || context instanceof ContractorPreviewActivity
                    || context instanceof VendorPreviewActivity
                    || context instanceof LeadPreviewActivity
                    || context instanceof MiscPreviewActivity) {
                row_tab_home_plans_swipe_layout.setSwipeEnabled(false);
            } else {
                // On other screens swiping follows isEnable; false keeps the delete action out of
                // reach.
                row_tab_home_plans_swipe_layout.setSwipeEnabled(isEnable);
            }
            try {
                // The displayed name is the first and last name joined by one space.
                textFLname.setText(dataToItem.getFirst_name() + " " + dataToItem.getLast_name());
            } catch (Exception e) {
                e.printStackTrace();
            }
            textPhone.setText(dataToItem.getPhone());


            // The call button is shown only when the phone text is non-empty.
            if (!BaseActivity.checkIsEmpty(textPhone)) {
                phoneBtn.setVisibility(View.VISIBLE);
            } else {
                phoneBtn.setVisibility(View.GONE);
            }
            // The context is cast to Activity on tap, so the adapter must be built with an
            // Activity context for calling to work.
            phoneBtn.setOnClickListener(view -> ContractorApplication.redirectToPhone((Activity) context, view, BaseActivity.getText(textPhone)));
            ll_row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (onItemClickLister != null) {
                        onItemClickLister.onItemClick(dataToItem, getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Both callbacks receive the contact and its current adapter position; onDeleteContactClick
     * fires only after the delete dialog is confirmed.
     */
    public interface OnItemClickLister {
        void onDeleteContactClick(ContactData data, int position);
        void onItemClick(ContactData data, int position);
    }
}
