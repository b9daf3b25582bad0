/*
 * Lists a subcontract's SOV items by section, each section as a card with its name, a nested
 * PurchaseOrderItemsAdaptor list and a subtotal. The constructor used sets the mode. With an
 * EditSubContractActivity, item taps open editing, and deletes go through ItemDeleteHandler back
 * to the activity. With a SubContractsPreviewActivity, taps open an item preview and the delete
 * callback is empty. doRefresh swaps in a new section map and rebuilds the key list that positions
 * index.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.ItemDeleteHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.ProjectEstimateItemsData;
import com.torvenor.ui.adapter.PurchaseOrderItemsAdaptor;
import com.torvenor.ui.activity.subconractor.EditSubContractActivity;
import com.torvenor.ui.activity.subconractor.SubContractsPreviewActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public class SubContractSOVSectionAdaptor extends RecyclerView.Adapter<SubContractSOVSectionAdaptor.ViewHolder> {
    LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> data = new LinkedHashMap<>();
    ArrayList<String> keys = new ArrayList<>();
    Context context;
    /**
     * Passed to the nested adapters in edit mode only; preview mode always passes false.
     */
    boolean isEnable = false;
    EditSubContractActivity editSubContractActivity;
    SubContractsPreviewActivity subContractsPreviewActivity;
    public ContractorApplication application;
    LanguageHelper languageHelper;

    public SubContractSOVSectionAdaptor(Context context, EditSubContractActivity editSubContractActivity) {
        this.context = context;
        this.editSubContractActivity = editSubContractActivity;
        application = (ContractorApplication) context.getApplicationContext();
        languageHelper = new LanguageHelper(context, getClass());
    }

    /**
     * Leaves context, application and editSubContractActivity null, so every bound row takes the
     * preview branch.
     */
    public SubContractSOVSectionAdaptor(SubContractsPreviewActivity subContractsPreviewActivity) {
        this.subContractsPreviewActivity = subContractsPreviewActivity;
        languageHelper = new LanguageHelper(subContractsPreviewActivity, getClass());
    }

    /**
     * Builds a fresh key list from the new map, and keeps the previous isEnable.
     */
    public void doRefresh(LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> data) {
        this.data = data;
        // A new key list is built here rather than the old one being cleared.
        keys = new ArrayList<>();
        keys.addAll(data.keySet());
        notifyDataSetChanged();
    }

    public void doRefresh(LinkedHashMap<String, ArrayList<ProjectEstimateItemsData>> data, boolean isEnable) {
        this.isEnable = isEnable;
        this.data = data;
        keys = new ArrayList<>();
        keys.addAll(data.keySet());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sc_estimate_section_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setDataToItem(keys.get(position));
    }

    @Override
    public int getItemCount() {
        return keys.size();
    }

    /**
     * Flattens all sections in key order. A null section list is skipped.
     */
    public ArrayList<ProjectEstimateItemsData> getAllItems() {
        ArrayList<ProjectEstimateItemsData> list = new ArrayList<>();
        try {
            for (String key : data.keySet()) {
                if (data.get(key) != null)
                    list.addAll(data.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Same result as getAllItems: a null section is skipped.
     */
    public ArrayList<ProjectEstimateItemsData> getData() {
        ArrayList<ProjectEstimateItemsData> list = new ArrayList<>();
        try {
            for (String key : this.data.keySet()) {
                if (data.get(key) != null)
                    list.addAll(Objects.requireNonNull(data.get(key)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Each item adds no_mu_total, or total when no_mu_total is empty, divided by 100, and an
     * unparseable value counts as 0. For example, items "1050" and "250" give 10.5 + 2.5 = 13.0. A
     * null or empty list gives the label with "0.00".
     */
    public String getItemsTotal(ArrayList<ProjectEstimateItemsData> data) {
        String totaltxt = "0.00";
        if (data != null) {
            double grandTotal = 0.0;
            for (int i = 0; i < data.size(); i++) {
                double total = 0.0;
                try {
                    total = data.get(i).getNo_mu_total().isEmpty() ? Double.parseDouble(data.get(i).getTotal()) : Double.parseDouble(data.get(i).getNo_mu_total());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                grandTotal = grandTotal + (total / 100);

            }
            if (data.size() != 0) {
                try {
                    totaltxt = BaseActivity.getRoundedValue(grandTotal);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return languageHelper.getStringFromString("Sub Total") + ": " + BaseActivity.currentCurrencySign + totaltxt;
            } else
                return languageHelper.getStringFromString("Sub Total") + ": " + BaseActivity.currentCurrencySign + "0.00";
        } else
            return languageHelper.getStringFromString("Sub Total") + ": " + BaseActivity.currentCurrencySign + "0.00";
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_section_name)
        CustomTextView tv_section_name;
        @BindView(R.id.tv_sub_total)
        CustomTextView tv_sub_total;
        @BindView(R.id.itemList)
        RecyclerView itemList;
        @BindView(R.id.deleteItem)
        AppCompatImageView deleteItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setDataToItem(String SectionName) {
            // A key whose list is null keeps its adapter position, but its card is hidden.
            if (data.get(SectionName) != null) {
                itemView.setVisibility(View.VISIBLE);
                try {
                    tv_section_name.setText(SectionName.split("____")[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The mode depends on whether the edit activity is set, which only the
                // two-argument constructor does.
                if (editSubContractActivity != null) {
                    PurchaseOrderItemsAdaptor adaptor = new PurchaseOrderItemsAdaptor(editSubContractActivity, new PurchaseOrderItemsAdaptor.OnPurchaseOrderItemClickListener() {
                        @Override
                        public void onPurchaseOrderItemClick(ProjectEstimateItemsData data, int pos) {
                            editSubContractActivity.editEstimentSection(data, pos);
                        }

                        @Override
                        public void onPurchaseOrderItemDeleteClick(ProjectEstimateItemsData data, int pos) {
                            ItemDeleteHandler.deleteSubContractItem(editSubContractActivity, data, isSuccess -> {
                                // Rebuilds the "<id>____<name>" map key from the item so the
                                // activity can find the section that held it. It uses
                                // est_item_section_id when checkIdIsEmpty reports section_id as
                                // empty.
                                String key = (BaseActivity.checkIdIsEmpty(data.getSection_id()) ? data.getEst_item_section_id() : data.getSection_id()) + "____" + data.getSection_name();
                                editSubContractActivity.onDeleteSectionItem(key, pos);
                            });
                        }
                    });

                    itemList.setLayoutManager(new LinearLayoutManager(context));
                    itemList.setAdapter(adaptor);
                    // The nested adapter is attached before it is filled, and the subtotal is
                    // worked out from the same section list.
                    adaptor.doRefresh(data.get(SectionName), isEnable);
                    tv_sub_total.setText(getItemsTotal(data.get(SectionName)));
                } else {
                    PurchaseOrderItemsAdaptor adaptor = new PurchaseOrderItemsAdaptor(subContractsPreviewActivity, new PurchaseOrderItemsAdaptor.OnPurchaseOrderItemClickListener() {
                        @Override
                        public void onPurchaseOrderItemClick(ProjectEstimateItemsData data, int pos) {
                            subContractsPreviewActivity.startItemPreviewActivity(data);
                        }

                        @Override
                        public void onPurchaseOrderItemDeleteClick(ProjectEstimateItemsData data, int pos) {

                        }
                    });

                    itemList.setLayoutManager(new LinearLayoutManager(context));
                    itemList.setAdapter(adaptor);
                    adaptor.doRefresh(data.get(SectionName), false);
                    tv_sub_total.setText(getItemsTotal(data.get(SectionName)));
                }
                // The listener is set again on each bind so it belongs to the card now shown.
                deleteItem.setOnClickListener(view -> {
                    DialogHandler.showDialog(view.getContext(),
                            "Delete?", "Do you want to delete this section and all items that are part of it?", "Yes", "No", false, new DialogHandler.DialogClickListener() {
                                @Override
                                public void onPositiveButtonClick(DialogInterface dialog, int which) {


                                }

                                @Override
                                public void onNegativeButtonClick(DialogInterface dialog, int which) {


                                }
                            });
                });
            } else {
                itemView.setVisibility(View.GONE);
            }
        }


    }
}
