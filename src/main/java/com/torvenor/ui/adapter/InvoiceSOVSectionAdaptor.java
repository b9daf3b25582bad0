/*
 * A RecyclerView adapter that shows invoice items grouped into sections, one row per key of a
 * LinkedHashMap. doRefresh stores the map and rebuilds keys in the map's order, so row positions
 * follow insertion order. Each row shows the section name taken from its key, a nested ListView of
 * the section's items through SectionSOVItemAdapter, a subtotal, and a delete icon. With an
 * ItemsInvoiceFragment, subtotals use the progress-billing arithmetic and confirmed deletes go to
 * the fragment. Without one, subtotals sum the stored totals and a confirmed delete has no effect.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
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

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class InvoiceSOVSectionAdaptor extends RecyclerView.Adapter<InvoiceSOVSectionAdaptor.ViewHolder> {
    Context context;
    /**
     * data and keys must agree: positions index keys, and each key is then looked up in data.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> data=new LinkedHashMap<>();
    ArrayList<String> keys=new ArrayList<>();
    ItemsInvoiceFragment itemsInvoiceFragment;
    /**
     * Passed to the item adapters only in fragment mode, and changed only by the two-argument
     * doRefresh.
     */
    boolean isEnable = false;
    public ContractorApplication application;
    LanguageHelper languageHelper;


    /**
     * Without a fragment, application stays null and rows use the read-only item adapter and the
     * plain subtotal.
     */
    public InvoiceSOVSectionAdaptor(Context context) {
        this.context = context;
        languageHelper = new LanguageHelper(context, getClass());
    }

    public InvoiceSOVSectionAdaptor(Context context, ItemsInvoiceFragment itemsInvoiceFragment) {
        this.context = context;
        this.itemsInvoiceFragment = itemsInvoiceFragment;
        application = (ContractorApplication) context.getApplicationContext();
        languageHelper = new LanguageHelper(context, getClass());
    }

    public void doRefresh(LinkedHashMap<String, ArrayList<InvoiceItemData>> data){
        // Stores the caller's map itself, and the key list is rebuilt so positions match the new
        // map.
        this.data=data;
        keys.clear();
        keys.addAll(data.keySet());
        notifyDataSetChanged();
    }

    public void doRefresh(LinkedHashMap<String, ArrayList<InvoiceItemData>> data, boolean isEnable){
        this.isEnable = isEnable;
        this.data=data;
        // Same as the one-argument refresh, but it also updates isEnable and swaps in a new key
        // list instead of clearing the old one.
        keys=new ArrayList<>();
        keys.addAll(data.keySet());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sov_section_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setDataToItem(keys.get(position));
    }

    @Override
    public int getItemCount() {
        return keys.size();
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
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
        public void setDataToItem(String key){
            // A key whose list is null gets a hidden row instead of an empty section.
            if (InvoiceSOVSectionAdaptor.this.data.get(key)!=null){
                itemView.setVisibility(View.VISIBLE);
            }else {
                itemView.setVisibility(View.GONE);
                return;
            }
            try {
                // Keys carry the name after "____", so "12____Framing" shows "Framing". A key
                // without the separator throws, the error is caught, and the recycled view keeps
                // its old text.
                tv_section_name.setText(key.split("____")[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (itemsInvoiceFragment != null) {
                SectionSOVItemAdapter sectionSOVItemAdapter = new SectionSOVItemAdapter(itemsInvoiceFragment, data.get(key), isEnable);
                itemList.setAdapter(sectionSOVItemAdapter);
                // A ListView inside a RecyclerView does not size itself, so its height is set from
                // its children to show every item.
                BaseActivity.setListViewHeightBasedOnChildren(itemList);
                tv_sub_total.setText(getItemsTotalEditMode(data.get(key)));
            } else {
                SectionSOVItemAdapter sectionSOVItemAdapter = new SectionSOVItemAdapter(context, data.get(key));
                itemList.setAdapter(sectionSOVItemAdapter);
                BaseActivity.setListViewHeightBasedOnChildren(itemList);
                tv_sub_total.setText(getItemsTotal(data.get(key)));
            }

            deleteItem.setOnClickListener(v -> {
                // The listener is replaced on every bind and captures this row's key, so a
                // recycled holder deletes the section it now shows.
                DialogHandler.showDialog(context, "Delete?", "Do you want to delete this section and all items that are part of it?", "Yes", "No", false, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        // Without a fragment, confirming the delete does nothing.
                        if (itemsInvoiceFragment != null) {
                            itemsInvoiceFragment.deleteSOVSection(key);
                        }
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {

                    }
                });
            });
        }
    }
    /**
     * Adds up each item's total, stored in cents, so "1250" and "300" give 15.50. Parsing with
     * parseDouble accepts decimal text, and a bad value counts as 0. A null or empty list returns
     * "0.00" without number formatting.
     */
    public String getItemsTotal(ArrayList<InvoiceItemData> invoiceItemDataArrayList) {

        String ret_value = "0.00";
        double sub_total = 0,contract_amount;
        if (invoiceItemDataArrayList != null) {
            for (int i = 0; i < invoiceItemDataArrayList.size(); i++) {
                try {
                    contract_amount = Double.parseDouble(invoiceItemDataArrayList.get(i).getTotal());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    contract_amount = 0;
                }
                // totals are stored in cents
                sub_total = sub_total + contract_amount / 100;
            }
            if (invoiceItemDataArrayList.size() != 0) {
                try {
                    ret_value = BaseActivity.getRoundedValue(sub_total);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ret_value = languageHelper.getStringFromString("Sub Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(ret_value);
            } else {
                ret_value = languageHelper.getStringFromString("Sub Total") + ": " + BaseActivity.currentCurrencySign + ret_value;
            }
        } else {
            ret_value = languageHelper.getStringFromString("Sub Total") + ": " + BaseActivity.currentCurrencySign + ret_value;
        }

        return ret_value;
    }

    /**
     * Needs a non-null list and a non-null fragment, since both are used without checks. Each
     * item's share comes from its original total in cents and its billed progress.
     */
    public String getItemsTotalEditMode(ArrayList<InvoiceItemData> invoiceItemDataArrayList) {

        String ret_value = "0.00";
        double sub_total = 0,contract_amount=0;
        for (int i = 0; i < invoiceItemDataArrayList.size(); i++) {
            long item_total = 0;
            contract_amount = 0;
            // Unit billing while the fragment is unit-progressing is prorated by units billed. For
            // example, an original total of "100000" is 1000.00; with 3 units billed out of a
            // quantity of 10, this gives 300.00. A zero quantity or a non-positive result counts
            // as 0.
            if (itemsInvoiceFragment.isUnitProgressing && invoiceItemDataArrayList.get(i).getBilling_option().equalsIgnoreCase("unit")) {
                long itemTotal = 0;
                double itemQuantity = 0;
                double totalPaidBill = 0;
                try {
                    itemTotal = Long.parseLong(invoiceItemDataArrayList.get(i).getOriginal_item_total());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    itemQuantity = Double.parseDouble(invoiceItemDataArrayList.get(i).getQuantity());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    totalPaidBill = Double.parseDouble(invoiceItemDataArrayList.get(i).getTotal_paid_bill());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                contract_amount = (double) itemTotal / 100 * totalPaidBill;
                if (contract_amount>0 && itemQuantity != 0) {
                    contract_amount = contract_amount / itemQuantity;
                } else {
                    contract_amount = 0;
                }
            }else {

                // Otherwise paid_bill is a percentage: 1000.00 times 25 gives 25000, and dividing
                // by 100 gives 250.00. A bad percentage counts as 0.
                try {
                    item_total = Long.parseLong(invoiceItemDataArrayList.get(i).getOriginal_item_total());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                double item_progress_percentage;
                try {
                    item_progress_percentage = Double.parseDouble(invoiceItemDataArrayList.get(i).getPaid_bill());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    item_progress_percentage = 0;
                }
                contract_amount = (double) item_total / 100 * item_progress_percentage;
                contract_amount = contract_amount / 100;
            }

            sub_total = sub_total + contract_amount;
        }

        try {
            // If rounding fails, the subtotal shows "0.00", still passed through formatValue.
            ret_value = BaseActivity.getRoundedValue(sub_total);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ret_value = languageHelper.getStringFromString("Sub Total") + ": " + BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(ret_value);
        return ret_value;
    }

    /**
     * Flattens all sections in key order into a new list. A null section list is skipped.
     */
    public ArrayList<InvoiceItemData> getAllItems(){
        // This local list hides the field of the same name; the field is reached through
        // this.data.
        ArrayList<InvoiceItemData> data=new ArrayList<>();
        try {
            for (String key:this.data.keySet()){
                if (this.data.get(key) != null) {
                    data.addAll(this.data.get(key));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Returns the same flattened list as getAllItems: every non-null section in key order.
     */
    public ArrayList<InvoiceItemData> getData()  {
        ArrayList<InvoiceItemData> arrayList = new ArrayList<>();
        try {
            for (String key : data.keySet()) {
                if (data.get(key) != null) {
                    arrayList.addAll(data.get(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }
}
