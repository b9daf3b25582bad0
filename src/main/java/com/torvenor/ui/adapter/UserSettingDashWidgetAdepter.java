/*
 * RecyclerView adapter that lists dashboard modules as checkboxes for UserSettingActivity and
 * CustomizeDashboardTableActivity. Ticking a box writes "1" or "0" into the module's
 * module_checked and marks the host as changed through its isChangeModule or isSaveChanges flag.
 * setEnable switches rows between read-only and editable. When rows are editable and the adapter
 * was built as movable, a drag handle appears; touching it starts an ItemTouchHelper drag,
 * provided setTouchHelper was called. Rows with field names show an info icon that opens a tooltip
 * naming those fields.
 */
package com.torvenor.ui.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.dashboard.dashboard2.CustomizeDashboardTableActivity;
import com.torvenor.model.Modules;
import com.torvenor.ui.activity.user_settings.UserSettingActivity;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;

public class UserSettingDashWidgetAdepter extends RecyclerView.Adapter<UserSettingDashWidgetAdepter.SingleItemRowHolder> {
    ArrayList<Modules> data = new ArrayList<>();
    private final BaseActivity mContext;
    boolean isMovevable = true;
    boolean isEnable = false;
    ItemTouchHelper touchHelper;

    public UserSettingDashWidgetAdepter(BaseActivity context, boolean isMovevable) {
        this.mContext = context;
        this.isMovevable = isMovevable;
    }

    /**
     * The caller's list is stored as is, not copied, so checkbox edits change the caller's Modules
     * objects.
     */
    public void doRefresh(ArrayList<Modules> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
        notifyDataSetChanged();
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View mainGroup = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.menu_row_user_setting, viewGroup, false);
        return new SingleItemRowHolder(mainGroup);
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {
        holder.checkbox.setText(data.get(i).getName());
        // Any value other than "0" counts as checked, for example "1".
        if (data.get(i).getModule_checked().equalsIgnoreCase("0")) {
            holder.checkbox.setChecked(false);
        } else {
            holder.checkbox.setChecked(true);
        }
        holder.checkbox.setOnClickListener(view -> {
            // By the time the click listener runs, the CheckBox has already toggled itself, so
            // isChecked is the new state.
            if (holder.checkbox.isChecked()) {
                data.get(i).setModule_checked("1");
            } else {
                data.get(i).setModule_checked("0");
            }
            if (mContext instanceof UserSettingActivity) {
                ((UserSettingActivity) mContext).isChangeModule = true;
            }
            if (mContext instanceof CustomizeDashboardTableActivity) {
                ((CustomizeDashboardTableActivity) mContext).isSaveChanges = true;
            }
        });
        // A disabled row always hides the drag handle, whatever isMovevable says.
        if (isEnable) {
            holder.checkbox.setEnabled(true);
            if (isMovevable) {
                holder.imgEdit.setVisibility(View.VISIBLE);
            } else {
                holder.imgEdit.setVisibility(View.GONE);
            }
        } else {
            holder.checkbox.setEnabled(false);
            holder.imgEdit.setVisibility(View.GONE);
        }

        // The info icon appears only when the module has field names to show.
        if(data.get(i).getFields_name().isEmpty()){
            holder.imgToolTip.setVisibility(View.GONE);
        }else{
            holder.imgToolTip.setVisibility(View.VISIBLE);
        }
        holder.imgToolTip.setOnClickListener(view -> {

            try {
                // The tooltip may use 70% of the screen width, or 65% when the drag handle is
                // showing. On a 1080 px wide screen that gives 756 px or 702 px.
                float maxWidth = (float) (mContext.getScreenWidth() * .70);
                if (holder.imgEdit.getVisibility() == View.VISIBLE) {
                    maxWidth = (float) (mContext.getScreenWidth() * .65);
                }
                TextView contentView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.tooltip_textview, null);
                final SimpleTooltip dialog = new SimpleTooltip.Builder(mContext)
                        .contentView(contentView)
                        .anchorView(view)
                        .text(String.format(this.mContext.getString(R.string.formatter_this_widget_shows_the_field), data.get(i).getFields_name()))
                        .gravity(Gravity.START)
                        .animated(true)
                        .arrowColor(mContext.getResources().getColor(R.color.labelcolor))
                        .textColor(Color.WHITE)
                        .maxWidth(maxWidth)
                        .transparentOverlay(true)
                        .build();
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        // Returning true consumes every touch on the handle, so the row does not also react to it.
        // The drag starts only on ACTION_DOWN.
        holder.imgEdit.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startDragging(holder);
            }

            return true;
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class SingleItemRowHolder extends RecyclerView.ViewHolder {
        CheckBox checkbox;
        ImageView imgToolTip;
        ImageView imgEdit;

        public SingleItemRowHolder(View view) {
            super(view);

            this.imgToolTip = (ImageView) view.findViewById(R.id.imgToolTip);
            this.imgEdit = (ImageView) view.findViewById(R.id.imgEdit);
            this.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        }
    }

    public void startDragging(RecyclerView.ViewHolder viewHolder) {
        // Without a touch helper, touching the handle does nothing.
        if (touchHelper != null)
            touchHelper.startDrag(viewHolder);
    }

    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }
}
