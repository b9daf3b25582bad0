/*
 * Lists contacts in a RecyclerView as single-name rows and reports taps on a name to a listener.
 * doRefresh copies the given list into a fresh list and redraws, and until it is called the data
 * is null and the count is zero. Each row shows the display name, or the first and last name when
 * the display name is blank. A tap passes the row's item and position to OnItemClickLister.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.ContactData;

import java.util.ArrayList;

public class RvListAdapter extends RecyclerView.Adapter<RvListAdapter.ViewHolder> {

    ArrayList<Object> data;
    private final OnItemClickLister onItemClickLister;

    public RvListAdapter(OnItemClickLister onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    /**
     * The contents are copied into a new list, so later changes to contactList show only after the
     * next doRefresh.
     */
    public void doRefresh(ArrayList<ContactData> contactList) {
        this.data = new ArrayList<>();
        this.data.addAll(contactList);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from( parent.getContext()).inflate(R.layout.rv_item_simple_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object object=data.get(position);
        if(object instanceof ContactData){
            ContactData contactData = (ContactData) object;
            if(contactData.getDisplay_name().trim().isEmpty()){
                // For example, first name "Ana" with a blank last name gives "Ana " before
                // trimming, which becomes "Ana".
                holder.txtname.setText((contactData.getFirst_name()+" "+contactData.getLast_name()).trim());
            }else{
                holder.txtname.setText(contactData.getDisplay_name().trim());
            }
        }
        // A fresh listener on each bind captures this row's object and position. A null listener
        // makes taps do nothing.
        holder.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickLister!= null){
                    onItemClickLister.onItemClick(object,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Guards against the null list that exists before the first doRefresh.
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtname)
        CustomTextView txtname;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickLister{
        void onItemClick(Object object,int position);
    }
}
