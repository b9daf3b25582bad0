/*
 * Shows a project's menu entries in a RecyclerView, each row with a name, an icon and an
 * unread-message bubble that only the chat entry can show. Rows are inflated from one layout, and
 * onBindViewHolder passes each entry to the holder's setDataToItem. A tap sends the tapped entry
 * to onMenuclick, but only when the adapter's context is a ProjectPreviewActivity. The entry list
 * and project data given to the constructor are read on every bind, and this adapter never
 * replaces them.
 */
package com.torvenor.ui.activity.projects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.model.ProjectData;

import java.util.ArrayList;

public class ProjectMenuAdapter extends RecyclerView.Adapter<ProjectMenuAdapter.ViewHolder> {

    private final Context mContext;
    ArrayList<ProjectMenuModel> data;

    /**
     * May be null, and then no row shows the bubble.
     */
    ProjectData projectData;

    public ProjectMenuAdapter(final Context mContext, ProjectData projectData, ArrayList<ProjectMenuModel> data) {
        this.mContext = mContext;
        this.projectData = projectData;
        this.data = data;
    }

    public ProjectMenuModel getItem(int position) {
        return data.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.project_menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ProjectMenuModel menu = data.get(position);
        holder.setDataToItem(menu);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView menu_name;
        TextView tv_bubble;
        AppCompatImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            menu_name = (TextView) itemView.findViewById(R.id.menu_name);
            tv_bubble = (TextView) itemView.findViewById(R.id.tv_bubble);
            icon = (AppCompatImageView) itemView.findViewById(R.id.icon);
            itemView.setOnClickListener(v -> {
                // getAdapterPosition returns -1 while the holder is detached or its position is
                // pending, and getItem(-1) would throw.
                if (getAdapterPosition() != -1) {
                    // A tap does nothing when the adapter sits in any other context.
                    if (mContext instanceof ProjectPreviewActivity) {
                        ProjectMenuModel model = getItem(getAdapterPosition());
                        ((ProjectPreviewActivity) mContext).onMenuclick(model);
                    }
                }
            });
        }

        public void setDataToItem(ProjectMenuModel item) {
            menu_name.setText(item.getName());
            icon.setImageResource(item.getResId());
            // The bubble needs the chat entry and project data. If is_available equals "1" in any
            // case, the first unread field decides; otherwise the second does. The bubble shows
            // when that field is not empty by checkIdIsEmpty.
            if (item.getProjectTab() == ProjectPreviewActivity.ProjectTab.chat && projectData != null) {
                if (projectData.getIs_available().equalsIgnoreCase("1")) {
                    if (!BaseActivity.checkIdIsEmpty(projectData.getUnread_msg_tbl1())) {
                        tv_bubble.setVisibility(View.VISIBLE);
                    } else {
                        tv_bubble.setVisibility(View.GONE);
                    }
                } else {
                    if (!BaseActivity.checkIdIsEmpty(projectData.getUnread_msg_tbl2())) {
                        tv_bubble.setVisibility(View.VISIBLE);
                    } else {
                        tv_bubble.setVisibility(View.GONE);
                    }
                }
            } else {
                // Every other row hides the bubble on purpose, since a recycled holder may still
                // show it from a chat row.
                tv_bubble.setVisibility(View.GONE);
            }
        }
    }
}
