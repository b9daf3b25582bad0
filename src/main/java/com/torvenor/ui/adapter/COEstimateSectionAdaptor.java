/*
 * Shows change-order items grouped into sections, one RecyclerView row per key of a LinkedHashMap
 * from section key to item list. doRefresh stores the map and copies its keys into a list in the
 * map's insertion order, and position n binds the nth key. Each bound row builds a nested
 * ChangeOrderRvItemAdapter over that section's items and shows the section's subtotal. The
 * constructor used fixes the mode: with an EditChangeOrderActivity the nested items are refreshed
 * with true; with the preview activity they are refreshed with false.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.ChangeOrderItemsData;
import com.torvenor.ui.activity.change_order.ChangeOderPreviewActivity;
import com.torvenor.ui.activity.change_order.EditChangeOrderActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class COEstimateSectionAdaptor extends RecyclerView.Adapter<COEstimateSectionAdaptor.ViewHolder> {

    /**
     * Section key to items; setDataToItem reads the section name from the part of each key after a
     * "____" separator.
     */
    LinkedHashMap<String,ArrayList<ChangeOrderItemsData>> data = new LinkedHashMap<>();
    /**
     * Row order; rebuilt from data on each doRefresh so positions follow map order.
     */
    ArrayList<String> keys = new ArrayList<>();
    Context context;
    EditChangeOrderActivity editChangeOrderActivity;
    public ContractorApplication application;
    LanguageHelper languageHelper;
    boolean isEnable = false;
    ChangeOderPreviewActivity changeOderPreviewActivity;

    /**
     * Edit mode: editChangeOrderActivity is set, and setDataToItem tests it to pick the edit
     * branch.
     */
    public COEstimateSectionAdaptor(Context context, EditChangeOrderActivity editChangeOrderActivity) {
        this.context = context;
        this.editChangeOrderActivity = editChangeOrderActivity;
        application = (ContractorApplication) context.getApplicationContext();
        languageHelper = new LanguageHelper(context, getClass());

    }

    /**
     * Preview mode: editChangeOrderActivity stays null, which sends setDataToItem to the preview
     * branch; context and application are not set here.
     */
    public COEstimateSectionAdaptor(ChangeOderPreviewActivity changeOderPreviewActivity) {
        this.changeOderPreviewActivity = changeOderPreviewActivity;
        languageHelper = new LanguageHelper(changeOderPreviewActivity, getClass());

    }

    /**
     * Replaces the keys already held with the new keys. The two-argument form below also starts
     * a fresh key list.
     */
    public void doRefresh(LinkedHashMap<String,ArrayList<ChangeOrderItemsData>> data) {
        this.data = data;
        this.keys.clear();
        this.keys.addAll(data.keySet());
        this.notifyDataSetChanged();
    }

    public void doRefresh(LinkedHashMap<String,ArrayList<ChangeOrderItemsData>> data,boolean isEnable) {
        this.isEnable = isEnable;
        this.data = data;
        this.keys = new ArrayList<>();
        this.keys.addAll(data.keySet());
        this.notifyDataSetChanged();
    }

    @Override
    public COEstimateSectionAdaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.co_estimate_section_item, parent, false));
    }

    @Override
    public void onBindViewHolder(COEstimateSectionAdaptor.ViewHolder holder, int position) {
        holder.setDataToItem(keys.get(position));

    }

    @Override
    public int getItemCount() {
        return keys.size();
    }
    /**
     * Flattens all sections into one new list in map order. A null section list makes addAll
     * throw, which is caught, returning what was gathered so far.
     */
    public ArrayList<ChangeOrderItemsData> getAllItems(){
        ArrayList<ChangeOrderItemsData> listDara = new ArrayList<>();
        try {
            for (String key : data.keySet()){
             listDara.addAll(data.get(key));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return listDara;
    }
    /**
     * Same flattening as getAllItems, returning a new list each call.
     */
    public ArrayList<ChangeOrderItemsData> getData() {
        ArrayList<ChangeOrderItemsData> temp = new ArrayList<>();
        try {
            for (String key : data.keySet()){
                temp.addAll(data.get(key));
            }
        }catch (Exception e){
            e.printStackTrace();

        }
        return temp;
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


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }


        public void setDataToItem(String key) {
            // A key whose list is null hides the row with GONE instead of showing an empty
            // section.
            if(data.get(key)!=null){
               itemView.setVisibility(View.VISIBLE);

                   try {
                       // The section name is the part after the first "____", so "3____Framing"
                       // shows "Framing". A key with no separator throws here, is logged, and
                       // leaves the previous text in place.
                       tv_section_name.setText(key.split("____")[1]);
                   }catch (Exception e){
                       e.printStackTrace();
                   }

               if(editChangeOrderActivity!=null){
                   // A new nested adapter and layout manager are made on every bind, so the nested
                   // list always shows this key's items; edit mode passes true to its doRefresh.
                   ChangeOrderRvItemAdapter adapter = new ChangeOrderRvItemAdapter(editChangeOrderActivity);
                   itemList.setLayoutManager(new LinearLayoutManager(context));
                   itemList.setAdapter(adapter);
                   adapter.doRefresh(data.get(key),true);
                   tv_sub_total.setText(getItemsTotal(data.get(key)));
               }else {
                   // Preview mode does the same, passing false.
                   ChangeOrderRvItemAdapter adapter = new ChangeOrderRvItemAdapter(changeOderPreviewActivity);
                   itemList.setLayoutManager(new LinearLayoutManager(context));
                   itemList.setAdapter(adapter);
                   adapter.doRefresh(data.get(key),false);
                   tv_sub_total.setText(getItemsTotal(data.get(key)));
               }
                   deleteItem.setOnClickListener((view) -> {
                       DialogHandler.showDialog(view.getContext(), "Delete?", "Do you want to delete this section and all items that are part of it?", "Yes", "No",
                               false, new DialogHandler.DialogClickListener() {
                                   @Override
                                   public void onNegativeButtonClick(DialogInterface dialog, int which) {

                                   }

                                   @Override
                                   public void onPositiveButtonClick(DialogInterface dialog, int which) {


                                   }
                               });
                   });
           }else {
                itemView.setVisibility(View.GONE);
            }

        }

    }
    /**
     * Adds up the totals as doubles, skipping null or blank ones, then divides by 100 and rounds.
     * For example "1000", "" and "250" sum to 1250, shown as the localized "Sub Total" label, a
     * colon, the currency sign and the rounded 12.5.
     */
    public String getItemsTotal(ArrayList<ChangeOrderItemsData> data) {
        if(data!=null){
            double finalTotal=0.0;
            String SubTotal = null;
            for(int i = 0; i< data.size(); i++) {
                if(data.get(i).getTotal()!=null && !TextUtils.isEmpty(data.get(i).getTotal().trim())) {
                    finalTotal += Double.parseDouble(data.get(i).getTotal());
                }
            }
            try {
                SubTotal= BaseActivity.getRoundedValue((finalTotal / 100));
            }catch (Exception e){
                e.printStackTrace();
                SubTotal= "0.00";
            }
            return languageHelper.getStringFromString("Sub Total") + ": " +BaseActivity.currentCurrencySign+SubTotal;
        }else {
            // A null list shows a 0.00 subtotal.
            return languageHelper.getStringFromString("Sub Total") + ": " +BaseActivity.currentCurrencySign+"0.00";
        }
    }
}
