/*
 * Renders a dashboard widget as a table inside a LinearLayout. setModuleData stores the widget,
 * and prepareData derives the headers, a percentage weight and a gravity for each column, and
 * string rows from it. buildTable then pushes those rows into a RecyclerView adapter. Row 0 of the
 * shared valuesArray is the header row, and each later row i pairs with jsonObjectArrayList entry
 * i-1, which the view holder uses for click callbacks. Calls go setModuleData, prepareData, then
 * buildTable, after onFinishInflate has created the adapter.
 */
package com.torvenor.ui.activity.dashboard.dashboard2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.databinding.DashboardTableViewBinding;
import com.torvenor.model.ModuleData;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DashBoardTableView extends LinearLayout {
    Context context;
    DashboardTableViewBinding binding;
    /**
     * Widget being shown; prepareData and buildTable return early while it is null, and every view
     * holder bind reads its widget key.
     */
    ModuleData moduleData;

    /**
     * Column layout lists rebuilt by prepareData and read on every view holder bind; weightArray
     * and gravityArray hold one entry per header key.
     */
    ArrayList<Float> weightArray = new ArrayList<>();
    ArrayList<Integer> gravityArray = new ArrayList<>();
    ArrayList<ArrayList<String>> valuesArray = new ArrayList<>();
    ArrayList<String> headerValues = new ArrayList<>();
    ArrayList<String> headerKeys = new ArrayList<>();
    /**
     * Raw JSON rows parallel to valuesArray without its header row, handed to onTableColumnClick.
     */
    ArrayList<JsonObject> jsonObjectArrayList = new ArrayList<>();
    TableAdaptor tableAdaptor;
    DashBordTableClickListener dashBordTableClickListener;
    /**
     * Fixed percentage shares used by the default branch of prepareWeightList for recognised key
     * patterns.
     */
    int ID = 18;
    int DATE1 = 20;
    int DATE = 25;
    int DATE2 = 25;
    int DATE3 = 30;

    public DashBoardTableView(Context context) {
        super(context);
        this.context = context;
        initView();

    }

    public DashBoardTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

    }

    public DashBoardTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initView();

    }

    private void initView() {
        // Inflates the layout and attaches it to this view in every constructor, so binding is
        // ready before onFinishInflate runs.
        binding = DashboardTableViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setModuleData(ModuleData moduleData) {
        this.moduleData = moduleData;

    }

    public void setDashBordTableClickListener(DashBordTableClickListener dashBordTableClickListener) {
        this.dashBordTableClickListener = dashBordTableClickListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The adapter is created only here, so buildTable depends on this view having finished
        // inflation.
        tableAdaptor = new TableAdaptor();
        // Nested scrolling is off so the list moves with its scrolling parent instead of scrolling
        // on its own.
        binding.rvTableData.setNestedScrollingEnabled(false);
        binding.rvTableData.setLayoutManager(new LinearLayoutManager(context));
        binding.rvTableData.setAdapter(tableAdaptor);
        setTag(0);
        binding.viewButton.setOnClickListener(v -> {
            if (dashBordTableClickListener != null) {
                dashBordTableClickListener.onViewAllClick(moduleData);
            }

        });
        // The icon reuses the button's handler, so both report onViewAllClick with the same
        // moduleData.
        binding.ivViewAll.setOnClickListener(v -> binding.viewButton.performClick());
    }

    public void prepareData() {
        if (moduleData == null) {
            return;
        }
        // Headers come from moduleData.getFields in entry order, with double quotes stripped from
        // each value's JSON text; the three prepare steps below all read these lists.
        headerValues = new ArrayList<>();
        headerKeys = new ArrayList<>();
        for (Map.Entry<String, JsonElement> stringJsonElementEntry : moduleData.getFields().entrySet()) {

            if (stringJsonElementEntry.getKey().equalsIgnoreCase("invoice_status_name")) {
                // The status header gets two trailing spaces, e.g. a value Status becomes "Status
                // ".
                String string = stringJsonElementEntry.getValue().toString().replace("\"", "") + "  ";
                headerValues.add(string);
                headerKeys.add(stringJsonElementEntry.getKey());
            } else {
                String string = stringJsonElementEntry.getValue().toString().replace("\"", "");
                headerValues.add(string);
                headerKeys.add(stringJsonElementEntry.getKey());
            }
        }

        prepareWeightList();
        prepareGravityList();
        prepareDataList();


    }

    public void buildTable() {
        if (moduleData == null) {
            return;
        }
        // The header title is translated; the adapter then keeps this same valuesArray reference,
        // so rows from the last prepareData call are shown, or none before the first call.
        binding.headerText.setText(getConvertedString(moduleData.getHeader()));
        tableAdaptor.doRefresh(valuesArray);

        // The first row holds the headers, so a single row means there is no data.
        if (valuesArray.isEmpty() || valuesArray.size() == 1) {
            binding.tvNoData.setVisibility(View.VISIBLE);
            binding.rvTableData.setVisibility(View.GONE);
        } else {
            binding.tvNoData.setVisibility(View.GONE);
            binding.rvTableData.setVisibility(View.VISIBLE);
        }

    }


    // Assigns each column a percentage of the row width; columns without a fixed share split what is left.
    private void prepareWeightList() {
        weightArray = new ArrayList<>();
        // Percent per key; keys matched by a rule get a fixed share here, the rest are filled in
        // after the loop.
        HashMap<String, Integer> headerKeysPercent = new HashMap<>();

        // assignedKeys counts keys given a fixed share and temp holds the percent still unclaimed;
        // together they set the even split after the loop.
        int assignedKeys = 0;
        float temp = 100;
        for (int i = 0; i < headerKeys.size(); i++) {
            String key = headerKeys.get(i);

            // In the widget-specific branches, unmatched keys are skipped with continue, so they
            // stay unassigned and share the remainder.
            if (moduleData.getWidget_key().equalsIgnoreCase("work_order_states") ||
                    moduleData.getWidget_key().equalsIgnoreCase("estimate_states") ||
                    moduleData.getWidget_key().equalsIgnoreCase("invoice_states") ||
                    moduleData.getWidget_key().equalsIgnoreCase("project_states")) {
                // The checks run in order, so a key containing total takes 40 even if it also
                // contains cnt.
                if (key.toLowerCase().contains("wo_total") || key.toLowerCase().contains("est_total") || key.toLowerCase().contains("inv_total") || key.toLowerCase().contains("total")) {
                    temp = temp - 40;
                    headerKeysPercent.put(key, 40);
                } else if (key.toLowerCase().contains("cnt")) {
                    temp = temp - 10;
                    headerKeysPercent.put(key, 10);
                } else {
                    continue;
                }
                assignedKeys = assignedKeys + 1;

            } else if (moduleData.getWidget_key().equalsIgnoreCase("unpaid_invoices")) {
                if (key.toLowerCase().contains("due_date")) {
                    temp = temp - 23;
                    headerKeysPercent.put(key, 23);
                } else if (key.toLowerCase().contains("inv_total")) {
                    temp = temp - 23;
                    headerKeysPercent.put(key, 23);
                } else if (key.toLowerCase().contains("customer_name")) {
                    temp = temp - 54;
                    headerKeysPercent.put(key, 54);
                } else {
                    continue;
                }
                assignedKeys = assignedKeys + 1;

            } else if (moduleData.getWidget_key().equalsIgnoreCase("correspondece_compliance_notice")) {
                if (key.toLowerCase().contains("correspondence_date")) {
                    temp = temp - 25;
                    headerKeysPercent.put(key, 25);
                } else if (key.toLowerCase().contains("notice_type")) {
                    temp = temp - 40;
                    headerKeysPercent.put(key, 40);
                } else if (key.toLowerCase().contains("project_name")) {
                    temp = temp - 35;
                    headerKeysPercent.put(key, 35);
                } else {
                    continue;
                }
                assignedKeys = assignedKeys + 1;

            } else if (moduleData.getWidget_key().equalsIgnoreCase("my_day")) {
                if (key.toLowerCase().contains("top_right_content")) {
                    temp = temp - 18;
                    headerKeysPercent.put(key, 18);
                } else {
                    continue;
                }
                assignedKeys = assignedKeys + 1;

            } else if (moduleData.getWidget_key().equalsIgnoreCase("open_work_orders")) {
                // open_work_orders assigns nothing, so columns share 100 evenly, e.g. three
                // columns get 33, 33 and 34 after the last-column adjustment.
                continue;
            } else if (moduleData.getWidget_key().equalsIgnoreCase("current_projects") || moduleData.getWidget_key().equalsIgnoreCase("upcoming_projects")) {
                if (key.toLowerCase().contains("start_schedule_date")) {
                    temp = temp - 50;
                    headerKeysPercent.put(key, 50);
                } else {
                    continue;
                }
                assignedKeys = assignedKeys + 1;

            } else if (moduleData.getWidget_key().equalsIgnoreCase("service_tickets")) {
                if (key.toLowerCase().contains("title")) {
                    temp = temp - 35;
                    headerKeysPercent.put(key, 35);
                } else if (key.toLowerCase().contains("service_fulldate")) {
                    temp = temp - 43;
                    headerKeysPercent.put(key, 43);
                } else if (key.toLowerCase().contains("priority_name")) {
                    temp = temp - 22;
                    headerKeysPercent.put(key, 22);
                } else {
                    continue;
                }
                assignedKeys = assignedKeys + 1;

            } else if (moduleData.getWidget_key().equalsIgnoreCase("todo_tasks")) {
                // A title key is counted here and then left by the due_date check's continue, so
                // it is counted once, like a due_date key.
                if (key.toLowerCase().contains("title")) {
                    temp = temp - 73;
                    headerKeysPercent.put(key, 73);
                    assignedKeys = assignedKeys + 1;
                }
                if (key.toLowerCase().contains("due_date")) {
                    temp = temp - 27;
                    headerKeysPercent.put(key, 27);
                } else {
                    continue;
                }
                assignedKeys = assignedKeys + 1;

            } else if (moduleData.getWidget_key().equalsIgnoreCase("my_timecards")) {
                if (key.toLowerCase().contains("activity_date")) {
                    temp = temp - 73;
                    headerKeysPercent.put(key, 73);
                    assignedKeys = assignedKeys + 1;
                }
                if (key.toLowerCase().contains("activity_time")) {
                    temp = temp - 27;
                    headerKeysPercent.put(key, 27);
                } else {
                    continue;
                }
                assignedKeys = assignedKeys + 1;
            } else {
                // With exactly two columns, date, datetime and title keys take fixed shares; the
                // first check excludes datetime so such a key is not given both shares.
                if (headerKeys.size() == 2) {
                    if (key.toLowerCase().contains("date") && !key.toLowerCase().contains("datetime")) {
                        temp = temp - DATE2;
                        headerKeysPercent.put(key, DATE2);
                        assignedKeys = assignedKeys + 1;
                    }
                    if (key.toLowerCase().contains("datetime")) {
                        temp = temp - 40;
                        headerKeysPercent.put(key, 40);
                        assignedKeys = assignedKeys + 1;
                    }
                    if (key.toLowerCase().contains("title")) {
                        temp = temp - 60;
                        headerKeysPercent.put(key, 60);
                    } else {
                        continue;
                    }
                    assignedKeys = assignedKeys + 1;
                } else if (key.toLowerCase().contains("job_status_name") || key.toLowerCase().contains("inspection_status_name") || key.toLowerCase().contains("avg_mileage") || key.toLowerCase().contains("hours_used")) {
                    temp = temp - DATE1;
                    headerKeysPercent.put(key, DATE1);
                } else if (key.toLowerCase().contains("datetime") ||
                        key.toLowerCase().contains("_fulldate") ||
                        key.toLowerCase().contains("project_status_name") ||
                        key.toLowerCase().contains("company_order_id")) {
                    temp = temp - DATE2;
                    headerKeysPercent.put(key, DATE2);
                } else if (key.toLowerCase().contains("end_date") ||
                        key.toLowerCase().contains("_type_name") ||
                        key.toLowerCase().contains("est_total")

                ) {
                    temp = temp - DATE3;
                    headerKeysPercent.put(key, DATE3);
                } else if (key.toLowerCase().contains("cnt")) {
                    temp = temp - 10;
                    headerKeysPercent.put(key, 10);
                } else if (key.toLowerCase().contains("date") || key.toLowerCase().contains("priority_name") ||
                        key.toLowerCase().contains("total_seconds")
                ) {
                    temp = temp - DATE;
                    headerKeysPercent.put(key, DATE);
                } else if (key.toLowerCase().contains("_id") || key.toLowerCase().contains("_estimate_id")) {
                    temp = temp - ID;
                    headerKeysPercent.put(key, ID);
                } else {
                    continue;
                }
                assignedKeys = assignedKeys + 1;
            }

        }
        // Unassigned keys split the leftover with integer truncation, e.g. temp 45 over two keys
        // gives 22 each.
        if (assignedKeys < headerKeys.size()) {
            int leftPercent = (int) (temp / (headerKeys.size() - assignedKeys));

            for (int i = 0; i < headerKeys.size(); i++) {
                String key = headerKeys.get(i);
                if (!headerKeysPercent.containsKey(key)) {
                    headerKeysPercent.put(key, leftPercent);
                }
            }
        }
        // The last column takes 100 minus the earlier weights instead of its own share, so
        // truncation is absorbed and the row totals 100. For example, a default widget with keys
        // company_order_id, customer_name, datetime gets 25, then 50 as leftover, then 100 - 75 =
        // 25.
        float temp1 = 100;
        for (int i = 0; i < headerKeys.size(); i++) {
            String key = headerKeys.get(i);
            if (headerKeysPercent.containsKey(key)) {
                int weight = headerKeysPercent.get(key);
                if (i != headerKeys.size() - 1)
                    weightArray.add(Float.valueOf(weight));
                else
                    weightArray.add(temp1);
                temp1 -= weight;
            }
        }

    }

    private void prepareGravityList() {
        gravityArray = new ArrayList<>();
        // A column is END-aligned if its key is exactly cnt after trimming or if it is the last
        // column, and START otherwise; headerKeys and headerValues are filled together, so their
        // sizes match.
        for (int i = 0; i < headerKeys.size(); i++) {
            int gravity = Gravity.START;

            if (headerKeys.get(i).toLowerCase().trim().equalsIgnoreCase("cnt") || headerValues.size() - 1 == i) {
                gravity = Gravity.END;
            }
            gravityArray.add(gravity);
        }
    }

    private void prepareDataList() {
        valuesArray = new ArrayList<>();
        jsonObjectArrayList = new ArrayList<>();
        // Row 0 is the headerValues list itself; each data object then yields a row of values in
        // moduleData.getKeys order.
        valuesArray.add(headerValues);
        JsonArray data = moduleData.getData();
        for (int i = 0; i < data.size(); i++) {
            JsonObject jsonObject = data.get(i).getAsJsonObject();
            ArrayList<String> values = new ArrayList<>();


            for (int j = 0; j < moduleData.getKeys().length; j++) {
                String dt = jsonObject.get(moduleData.getKeys()[j]).toString();
                // A string's JSON text is quoted and escaped, so one leading and one trailing
                // quote are cut and escaped quotes are restored, e.g. "a \"b\"" becomes a "b";
                // numbers keep their JSON text.
                if (dt.startsWith("\"")) {
                    dt = dt.substring(1);
                }
                if (dt.endsWith("\"")) {
                    dt = dt.substring(0, dt.length() - 1);
                }
                dt = dt.replace("\\\"", "\"");
                values.add(dt);
            }
            valuesArray.add(values);
            jsonObjectArrayList.add(jsonObject);
        }
    }

    public void updateSpecificWidgetTable(ModuleData moduleData) {
    }

    public String getConvertedString(String key) {
        // Translates through the hosting MainActivity's language helper; with any other context
        // the key is returned unchanged.
        if (context instanceof MainActivity) {
            return ((MainActivity) context).languageHelper.getStringFromString(key);
        }
        return key;
    }

    /**
     * onViewAllClick receives the current moduleData from the View All button or icon;
     * onTableColumnClick receives the JSON object of a tapped row.
     */
    public interface DashBordTableClickListener {
        void onViewAllClick(ModuleData moduleData);

        void onTableColumnClick(JsonObject jsonObject);


    }

    /**
     * An inner adapter, so its holders can read the outer view's weights, gravities, moduleData
     * and JSON rows; its own valuesArray shadows the outer field and changes only through
     * doRefresh.
     */
    public class TableAdaptor extends RecyclerView.Adapter<TableAdaptor.ViewHolder> {


        ArrayList<ArrayList<String>> valuesArray = new ArrayList<>();

        public void doRefresh(ArrayList<ArrayList<String>> valuesArray) {
            // Stores the caller's list reference rather than a copy, then redraws every row.
            this.valuesArray = valuesArray;
            notifyDataSetChanged();
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_column_view_holder, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.setDataToItem(valuesArray.get(position));
        }

        @Override
        public int getItemCount() {
            return valuesArray.size();
        }

        /**
         * Fields are bound by ButterKnife from the row layout and cleared by the matching
         * unbinder.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.columnView)
            DashBoardColumnView dashBoardColumnView;
            @BindView(R.id.divider)
            View divider;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            void setDataToItem(ArrayList<String> data) {

                // Old cells are removed first because holders are recycled across rows.
                dashBoardColumnView.removeAllViews();
                dashBoardColumnView.setHeader(getBindingAdapterPosition() == 0);
                dashBoardColumnView.setWidgetKey(moduleData.getWidget_key());
                // Row 0 is the header row, so data rows are offset by one.
                int pos = getBindingAdapterPosition() - 1;
                JsonObject jsonObject = null;
                if (pos >= 0) {
                    jsonObject = jsonObjectArrayList.get(pos);
                }
                // Every row is given the same weight and gravity lists, so all rows share one set
                // of column widths and alignments.
                dashBoardColumnView.setData(data, weightArray, gravityArray, moduleData.getWidget_key(), jsonObject);
                // The divider ends hidden on every row, since each assignment below also sets
                // GONE.
                divider.setVisibility(View.GONE);
                dashBoardColumnView.setGravity(Gravity.CENTER_VERTICAL);
                if (getBindingAdapterPosition() == valuesArray.size() - 1) {
                    divider.setVisibility(View.GONE);
                }
                if (getBindingAdapterPosition() == 0) {
                    divider.setVisibility(View.GONE);
                }

                dashBoardColumnView.setOnClickListener(v -> {
                    if (dashBordTableClickListener != null) {
                        try {
                            // Position -1 means the holder has no current adapter position, so the
                            // click is ignored.
                            if (getBindingAdapterPosition() == -1) {
                                return;
                            }
                            // The row's JSON object sits one index below its adapter position;
                            // exceptions from the lookup or the listener are caught and printed.
                            dashBordTableClickListener.onTableColumnClick(jsonObjectArrayList.get(getBindingAdapterPosition() - 1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });


            }
        }
    }

}
