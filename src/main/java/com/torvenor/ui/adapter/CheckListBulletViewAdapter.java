package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.CheckList;
import com.torvenor.ui.activity.punchlist.PunchlistItemsPreviewDialogActivity;
import com.torvenor.ui.activity.todos.TodoPreviewActivity;

import java.util.ArrayList;

public class CheckListBulletViewAdapter extends RecyclerView.Adapter<CheckListBulletViewAdapter.ViewHolder> {

    Context context;
    /**
     * Used only when punchlistItem is false; the punchlist constructor leaves it null.
     */
    ArrayList<CheckList> data;
    /**
     * Used only in punchlist mode; the other constructor leaves it as this empty list.
     */
    ArrayList<CheckList> checkLists = new ArrayList<>();
    boolean punchlistItem = false;
    boolean isEnable = false;
    String punchlistItemId = "";
    String punchlistId = "";

    public CheckListBulletViewAdapter(Context context, ArrayList<CheckList> checkLists, boolean punchlistItem, String punchlistItemId, String punchlistId, boolean isEnable) {
        this.context = context;
        this.checkLists = checkLists;
        this.isEnable = isEnable;
        this.punchlistItem = punchlistItem;
        this.punchlistItemId = punchlistItemId;
        this.punchlistId = punchlistId;
    }

    /**
     * Constructor for to-do mode; the punchlist ids keep their empty defaults.
     */
    public CheckListBulletViewAdapter(Context context, boolean isEnable, ArrayList<CheckList> data) {
        this.data = data;
        this.context = context;
        this.isEnable = isEnable;
        this.punchlistItem = false;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.point_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The same flag drives getItemCount, so the position always indexes the list being
        // counted.
        if (punchlistItem) {
            holder.setDataToItemPunchlist(checkLists.get(position));
        } else {
            holder.setDataToItem(data.get(position));
        }
    }

    @Override
    public int getItemCount() {
        if (punchlistItem) {
            return checkLists.size();
        } else {
            return data.size();
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_task)
        CustomTextView tv_task;

        @BindView(R.id.cb_task)
        CheckBox cb_task;

        @BindView(R.id.ll_point)
        LinearLayout ll_point;


        @BindView(R.id.ll_task)
        LinearLayout ll_task;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void setDataToItem(CheckList task) {
            ll_point.setVisibility(View.GONE);
            cb_task.setVisibility(View.VISIBLE);
            cb_task.setEnabled(isEnable);
            tv_task.setEnabled(isEnable);
            // Status "1", in any case, shows as checked and any other value as unchecked.
            cb_task.setChecked(task.getStatus().equalsIgnoreCase("1"));

            // Both branches are needed because holders are recycled: a row hidden for an empty
            // task must be shown again when it is reused for a task with text.
            if (task.getTask().isEmpty()) {
                this.itemView.setVisibility(View.GONE);
            } else {
                this.itemView.setVisibility(View.VISIBLE);
            }
            tv_task.setText(task.getTask());
            // Padding values are raw pixels.
            tv_task.setPadding(0, 8, 10, 8);
            cb_task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof TodoPreviewActivity) {
                        ((TodoPreviewActivity) context).update_item_status(cb_task, task.getItem_id(), cb_task.isChecked() ? "1" : "0");
                    }
                }
            });

            // tv_task is enabled or disabled with the checkbox, so the text forwards taps only
            // when checking is allowed.
            tv_task.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cb_task.performClick();
                }
            });
        }


        /**
         * Punchlist variant: it adds the searchback background, does not change the text's enabled
         * state and sets no click listener on the text.
         */
        void setDataToItemPunchlist(CheckList task) {
            ll_point.setVisibility(View.GONE);
            cb_task.setVisibility(View.VISIBLE);
            cb_task.setEnabled(isEnable);
            cb_task.setChecked(task.getStatus().equalsIgnoreCase("1"));

            if (task.getTask().isEmpty()) {
                this.itemView.setVisibility(View.GONE);
            } else {
                this.itemView.setVisibility(View.VISIBLE);
            }
            ll_task.setBackgroundResource(R.drawable.searchback);
            tv_task.setText(task.getTask());
            tv_task.setPadding(10, 10, 10, 10);
            // Passes the whole task with the punchlist and item ids from the constructor, plus "1"
            // or "0" for the new state, and only when the context is a
            // PunchlistItemsPreviewDialogActivity.
            cb_task.setOnClickListener(view -> {
                if (context instanceof PunchlistItemsPreviewDialogActivity) {
                    ((PunchlistItemsPreviewDialogActivity) context).update_item_status(cb_task, punchlistId, punchlistItemId, task, cb_task.isChecked() ? "1" : "0");
                }
            });
        }

    }

}
