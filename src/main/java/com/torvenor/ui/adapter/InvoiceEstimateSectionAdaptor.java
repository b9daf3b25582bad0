/*
 * Lists invoice items grouped into sections in a RecyclerView, one row per section. doRefresh
 * replaces the section map and a parallel key list together, and rows are bound in the map's
 * insertion order by looking up each key's items. Each row shows a section name taken from its
 * key, a nested ListView of the items, and a subtotal summed from item totals in cents. When an
 * items fragment is supplied, rows use the fragment-backed item adapter and section deletion is
 * forwarded to the fragment.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.activity.invoice.tab_fragment.ItemsInvoiceFragment;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.ui.activity.invoice.ItemAdapterInvoiceMarge;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InvoiceEstimateSectionAdaptor extends RecyclerView.Adapter<InvoiceEstimateSectionAdaptor.ViewHolder> {
    public ContractorApplication application;
    Context context;
    /**
     * Keys hold the section name after a "____" separator, and the map's insertion order fixes the
     * row order.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> data = new LinkedHashMap<>();
    /**
     * Mirrors the map's key set so a row position can be turned into a key. It is rebuilt on every
     * refresh.
     */
    ArrayList<String> keys = new ArrayList<>();
    ItemsInvoiceFragment itemsInvoiceFragment;
    LanguageHelper languageHelper;
    boolean isEnable = false;

    public InvoiceEstimateSectionAdaptor(Context context) {
        languageHelper = new LanguageHelper(context, getClass());
        this.context = context;
    }

    public InvoiceEstimateSectionAdaptor(Context context, ItemsInvoiceFragment f) {
        this.context = context;
        languageHelper = new LanguageHelper(context, getClass());
        this.itemsInvoiceFragment = f;
        // Only this constructor sets the application and the fragment. With the other constructor
        // both stay null, and rows use the context-based item adapter.
        application = (ContractorApplication) context.getApplicationContext();
    }

    public void doRefresh(LinkedHashMap<String, ArrayList<InvoiceItemData>> data) {
        this.data = data;
        keys = new ArrayList<>();
        keys.addAll(data.keySet());
        // Rebuilding the keys before notifying keeps getItemCount and onBindViewHolder in step
        // with the new map.
        notifyDataSetChanged();
    }

    /**
     * Same as the refresh above, but also records the enable flag.
     */
    public void doRefresh(LinkedHashMap<String, ArrayList<InvoiceItemData>> data, boolean isEnable) {
        this.isEnable = isEnable;
        this.data = data;
        keys = new ArrayList<>();
        keys.addAll(data.keySet());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.estimate_section_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.setDataToItem(keys.get(position));
    }


    @Override
    public int getItemCount() {
        return keys.size();
    }

    /**
     * Flattens every section's items into one new list in section order. A null section list makes
     * addAll throw; that is caught, and the items gathered so far are returned.
     */
    public ArrayList<InvoiceItemData> getAllItems() {
        ArrayList<InvoiceItemData> allData = new ArrayList<>();
        try {
            for (String key : data.keySet()) {
                allData.addAll(data.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allData;
    }

    /**
     * Builds the same flattened list as getAllItems.
     */
    public ArrayList<InvoiceItemData> getData() {
        ArrayList<InvoiceItemData> temp = new ArrayList<>();
        try {
            for (String key : data.keySet()) {
                temp.addAll(data.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Item totals are in cents, so "1250" and "750" sum to 20.00, shown after "Sub Total: " and
     * the currency sign. An unparsable total counts as 0.
     */
    public String getItemsTotal(ArrayList<InvoiceItemData> dataList) {
        String finalStr = "0.00";
        if (dataList != null) {
            double total = 0.0f;
            for (int i = 0; i < dataList.size(); i++) {
                double item_total = 0;
                try {
                    item_total = Double.parseDouble(dataList.get(i).getTotal());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                total += item_total / 100;
            }
            // An empty or null list skips rounding and formatting and shows the literal 0.00.
            if (dataList.size() != 0) {
                try {
                    finalStr = BaseActivity.getRoundedValue(total);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return getStringFromString("Sub Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(finalStr);
            } else {

                return getStringFromString("Sub Total") + ": " + BaseActivity.currentCurrencySign + finalStr;
            }
        } else {

            return getStringFromString("Sub Total") + ": " + BaseActivity.currentCurrencySign + finalStr;
        }

    }

    public String getStringFromString(String string) {
        return languageHelper.getStringFromString(string);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_section_name)
        CustomTextView tv_section_name;
        @BindView(R.id.tv_sub_total)
        CustomTextView tv_sub_total;
        @BindView(R.id.itemList)
        ListView itemList;
        @BindView(R.id.deleteItem)
        AppCompatImageView deleteItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        public void setDataToItem(final String id) {
            // A key with no item list hides the row instead of binding it.
            if (data.get(id) != null) {
                itemView.setVisibility(View.VISIBLE);
                // A key without the separator throws inside this try, leaving the name view with
                // whatever text the recycled row already held.
                try {
                    // the section name follows the "____" separator in the key
                    tv_section_name.setText(id.split("____")[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The fragment-backed item adapter gets an extra true flag, while the
                // context-based one gets only the items.
                if (itemsInvoiceFragment != null) {
                    ItemAdapterInvoiceMarge adapter = new ItemAdapterInvoiceMarge(itemsInvoiceFragment, data.get(id), true);
                    itemList.setAdapter(adapter);
                    // Runs after setAdapter so it works on this section's new rows.
                    BaseActivity.setListViewHeightBasedOnChildren(itemList);
                } else {
                    ItemAdapterInvoiceMarge adapter = new ItemAdapterInvoiceMarge(context, data.get(id));
                    itemList.setAdapter(adapter);
                    BaseActivity.setListViewHeightBasedOnChildren(itemList);
                }
                if (itemsInvoiceFragment != null) {
                    tv_sub_total.setText(getItemsTotal(data.get(id)));
                } else {
                    tv_sub_total.setText(getItemsTotal(data.get(id)));
                }

                // The icon is hidden on every bind, yet a confirmation listener is still attached
                // to it.
                deleteItem.setVisibility(View.GONE);
                deleteItem.setOnClickListener(view -> DialogHandler.showDialog(context, "Delete?", "Do you want to delete this section and all items that are part of it?", "Yes", "No", false, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        // Confirming deletes the section through the fragment only when one was
                        // supplied; otherwise it does nothing.
                        if (itemsInvoiceFragment != null) {
                            itemsInvoiceFragment.deleteEstimateSection(id);
                        }
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {

                    }
                }));
            } else {
                itemView.setVisibility(View.GONE);
            }
        }


    }


}
