/*
 * Shows one dashboard widget as a table and turns taps on it into navigation. Binding hands the
 * widget data to a DashBoardTableView, which must receive the data, prepare it and build the table
 * in that order, and then registers a click listener. "View all" taps open the widget's module
 * through the drawer of the fragment's activity, with a preset filter for the approved-estimates
 * and open-work-orders widgets. Row taps go to the fragment's selectItemFromDashboardTable. The
 * delegate also keeps the last created holder, so updateSpecificWidgetTable can refresh that table
 * in place.
 */
package com.torvenor.ui.activity.dashboard.dashboard2.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.activity.dashboard.dashboard2.DashBoardFragment2;
import com.torvenor.ui.activity.dashboard.dashboard2.DashBoardTableView;
import com.torvenor.model.ModuleData;
import com.torvenor.model.Modules;
import com.torvenor.model.Types;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class DashBoardTableViewHolder implements ViewHolderDelegate {
    ModuleData moduleData;
    /**
     * Replaced on every onCreateViewHolder, so updateSpecificWidgetTable reaches only the most
     * recently inflated table.
     */
    ViewHolder viewHolder;
    DashBoardFragment2 dashBoardFragment2;

    public DashBoardTableViewHolder(DashBoardFragment2 dashBoardFragment2, ModuleData moduleData) {
        this.moduleData = moduleData;
        this.dashBoardFragment2 = dashBoardFragment2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        viewHolder = new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_table_view_holder, parent, false)
        );
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).setDataToItem(moduleData);
        }
    }

    public void updateSpecificWidgetTable(ModuleData moduleData) {
        try {
            // Any exception, including a null holder before the first inflate, is printed and
            // otherwise ignored.
            viewHolder.dashBoardTableView.updateSpecificWidgetTable(moduleData);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        DashBoardTableView dashBoardTableView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dashBoardTableView = itemView.findViewById(R.id.tableView);
        }

        void setDataToItem(ModuleData moduleData) {
            dashBoardTableView.setModuleData(moduleData);
            // The order matters: the data is set, then derived values are prepared, then the table
            // is drawn from them.
            dashBoardTableView.prepareData();
            dashBoardTableView.buildTable();
            dashBoardTableView.setDashBordTableClickListener(new DashBoardTableView.DashBordTableClickListener() {
                @Override
                public void onViewAllClick(ModuleData moduleData) {
                    // The widget key comes from this method's own argument, which shadows the
                    // bound data.
                    if (moduleData.getWidget_key().equalsIgnoreCase("approved_estimates")) {
                        Types type;
                        // This filter object is passed to the drawer. For approved estimates it
                        // holds the type key and the name looked up from the activity's types, for
                        // example {"approval_type": "estimate_approved", "approval_type_names":
                        // name}. If putting a value fails, the JSON exception is printed and the
                        // drawer still opens with whatever had been put.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            type = dashBoardFragment2.activity.getType("estimate_approved");
                            jsonObject.put("approval_type", "estimate_approved");
                            jsonObject.put("approval_type_names", type.getName());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dashBoardFragment2.activity.selectDrawerItem(moduleData.getModule_id(), moduleData.getModule_key(), moduleData.getModule_name(), jsonObject, true);
                    } else if (moduleData.getWidget_key().equalsIgnoreCase("open_work_orders")) {
                        Types type;
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // For open work orders, the filter uses the looked-up type's id as
                            // "status" and its name as "status_names".
                            type = dashBoardFragment2.activity.getType("wo_open");
                            jsonObject.put("status", type.getType_id());
                            jsonObject.put("status_names", type.getName());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        dashBoardFragment2.activity.selectDrawerItem(moduleData.getModule_id(), moduleData.getModule_key(), moduleData.getModule_name(), jsonObject, true);
                    } else {
                        // Every other widget opens its full list through the fragment, using its
                        // module key and type and no filter.
                        dashBoardFragment2.menuViewAll(moduleData.getModule_key(), moduleData.getType());
                    }

                }

                @Override
                public void onTableColumnClick(JsonObject jsonObject) {
                    // In this callback the widget key is read from the data bound in
                    // setDataToItem.
                    if (moduleData.getWidget_key().equalsIgnoreCase("my_day")) {
                        try {
                            // A "my_day" row can belong to any module, so the row's own
                            // "module_key" selects which module to open.
                            Modules modules = dashBoardFragment2.activity.getModule(jsonObject.get("module_key").getAsString());
                            // A Gson round trip gives a separate copy, so the module fields set
                            // below leave the bound widget data unchanged.
                            String string = new Gson().toJson(moduleData);
                            ModuleData moduleData = new Gson().fromJson(string, ModuleData.class);
                            moduleData.setModule_id(modules.getModule_id());
                            moduleData.setModule_key(modules.getModule_key());
                            moduleData.setModule_name(modules.getModule_name());
                            dashBoardFragment2.selectItemFromDashboardTable(moduleData, jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        dashBoardFragment2.selectItemFromDashboardTable(moduleData, jsonObject);
                    }
                }
            });
        }
    }

}
