/*
 * Lists modules by name and icon so the user can choose one. Tapping either the row or its name
 * passes that module to the owning SelectSortcutModule through selectedModule. The list is shown
 * as given, and nothing here reorders it.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.popups.dialog_activity.SelectSortcutModule;
import com.torvenor.model.Modules;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;

public class SelectModulAdepter extends RecyclerView.Adapter<SelectModulAdepter.ViewHolder> {

    Context context;
    SelectSortcutModule selectSortcutModule;
    ArrayList<Modules> data = new ArrayList<>();

    /**
     * The same SelectSortcutModule is both the Context for Glide and the callback for picks. The
     * list is kept by reference.
     */
    public SelectModulAdepter(SelectSortcutModule mContext, ArrayList<Modules> menuItels) {
        context = mContext;
        selectSortcutModule = mContext;
        data = menuItels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder homeViewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_widget_item, parent, false));
        return homeViewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Lets long module names wrap over several lines instead of being cut to one.
        holder.txtname.setSingleLine(false);
        holder.txtname.setText(data.get(position).getModule_name());
        try {
            // The icon URL comes from ConstantData.getIconURL. Glide caches every version on disk
            // and skips transforms and animation. Any exception is caught so the name still binds.
            Glide.with(context).load(ConstantData.getIconURL(data.get(position).getIcon()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontTransform()
                    .dontAnimate()
                    .into(holder.iv_icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.txtname.setOnClickListener(v -> {
            selectSortcutModule.selectedModule(data.get(position));
        });
        // A tap anywhere on the row forwards to the name's click, so both lead to the same
        // selection.
        holder.ll_main.setOnClickListener(v -> {
            holder.txtname.performClick();
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtname)
        CustomTextView txtname;
        @BindView(R.id.iv_icon)
        AppCompatImageView iv_icon;
        @BindView(R.id.ll_main)
        LinearLayout ll_main;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
