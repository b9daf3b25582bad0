/*
 * Fills the rows of a checkbox list of estimate items for AddPurchaseOrderSOVItem and keeps their
 * checked state in that activity's itemsListSelected map, so the three lists it backs share one
 * selection. getView reuses each row's ViewHolder and redraws the checkbox from the map. It builds
 * a label from whichever change order, work order or estimate id is set, and shows quantity and
 * totals that are stored in hundredths. Ticking a row puts its item into the map under item_id,
 * unticking removes both its item_id and reference_item_id keys, and the adapter then redraws.
 * Taps on the row's text views are forwarded to the checkbox.
 */
package com.torvenor.ui.activity.purchase_order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.model.ProjectEstimateItemsData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class AddPurchaseItemAdapter extends BaseAdapter {
    /**
     * remember our context so we can use it when constructing views
     */
    private final Context mContext;

    ArrayList<ProjectEstimateItemsData> data = new ArrayList<>();
    /**
     * Owner of the shared selection map that getView reads and the checkbox listener writes.
     */
    AddPurchaseOrderSOVItem activity;
    /**
     * Compared with "66" to choose the total copied on selection and the label format for
     * work-order and estimate rows.
     */
    String modualid = "";

    String type;

    public AddPurchaseItemAdapter(Context mContext, ArrayList<ProjectEstimateItemsData> data, String modualid, String type) {
        this.mContext = mContext;
        this.data = data;
        // The Context must be an AddPurchaseOrderSOVItem; any other Context makes this cast throw
        // ClassCastException.
        activity=(AddPurchaseOrderSOVItem)mContext;
        this.modualid = modualid;
        this.type = type;
    }

    /**
     * Replaces the backing list wholesale and redraws; the caller's list object is held, not
     * copied.
     */
    public void refresAdapter(ArrayList<ProjectEstimateItemsData> data){
        this.data=data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0; BaseAdapter's default hasStableIds is false, so the list does
        // not depend on these ids.
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Final so the click listeners created below can reach this row's views.
        final ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null view means a fresh row, so it is inflated and its view lookups are cached in a
        // ViewHolder on the tag; a recycled row reuses the cached views.
        if(view==null){
            view = mInflater.inflate(R.layout.subcontracter_items_row, null);
            holder=new ViewHolder();
            holder.txtname = view.findViewById(R.id.textFLname);
            holder.textPhone = (TextView) view.findViewById(R.id.textPhone);
            holder.texttotal = (TextView) view.findViewById(R.id.texttotal);
            holder.textcost = (TextView) view.findViewById(R.id.textcost);
            holder.checkbox = view.findViewById(R.id.checkbox);
            view.setTag(holder);
        }else {
            holder=(ViewHolder)view.getTag();
        }
        // The swipe layout is looked up and configured on every bind, but swiping is then turned
        // off, so the row does not open by swipe.
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeLayout.setDrawingCacheEnabled(true);

        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));
        swipeLayout.setSwipeEnabled(false);
        // The cost line stays hidden, although its text is still filled in at the end of getView.
        holder.textcost.setVisibility(View.GONE);

         // Recycled rows keep the previous row's check, so the box is reset from the map on every
         // bind. It is checked when either the item_id or the reference_item_id is a key, so an
         // item stored earlier under its reference id still shows as ticked.
         if(!activity.itemsListSelected.containsKey(data.get(position).getItem_id()) && !activity.itemsListSelected.containsKey(data.get(position).getReference_item_id())){
             holder.checkbox.setChecked(false);
         }else {
             holder.checkbox.setChecked(true);
         }
        // The listener is rebuilt on each bind, so the captured position and holder match the row
        // now shown.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // Both a direct tap and performClick toggle the box before this runs, so
                    // isChecked is the new state.
                    if(holder.checkbox.isChecked()) {
                        // data2 is the same object as the list entry, so setNew and
                        // setWhich_modual below change the stored item too.
                        ProjectEstimateItemsData data2 = data.get(position);
                        if(modualid.equalsIgnoreCase("66")){
                            data2.setTotal(data.get(position).getNo_mu_total());
                        }
                        data.get(position).setNew(true);
                        data.get(position).setWhich_modual("sov");
                        // Stored only under item_id, even when the row was matched by its
                        // reference id.
                        activity.itemsListSelected.put(data.get(position).getItem_id(), data2);
                    }else {
                        // Both keys are removed, so the row unticks however it was stored.
                        activity.itemsListSelected.remove(data.get(position).getItem_id());
                        activity.itemsListSelected.remove(data.get(position).getReference_item_id());
                    }
                    // Redraws this adapter's rows from the updated map; the other two lists share
                    // the map but redraw only on their own next bind.
                    AddPurchaseItemAdapter.this.notifyDataSetChanged();
                }

        });
        // A tap on any of the row's text views acts as a tap on the checkbox while the checkbox is
        // enabled.
        holder.textcost.setOnClickListener(view1 ->{
            if(holder.checkbox.isEnabled()){
                holder.checkbox.performClick();
            }
        });
        holder.txtname.setOnClickListener(view1 ->{
            if(holder.checkbox.isEnabled()){
                holder.checkbox.performClick();
            }
        });
        holder.textPhone.setOnClickListener(view1 ->{
            if(holder.checkbox.isEnabled()){
                holder.checkbox.performClick();
            }
        });
        holder.texttotal.setOnClickListener(view1 ->{
            if(holder.checkbox.isEnabled()){
            holder.checkbox.performClick();
            }
        });
        // The label follows a fixed precedence: a change order id other than "" and "0" wins, then
        // a work order id, then an estimate id, and otherwise a plain item label. For example,
        // change_order_id "12", company_order_id "7" and subject "Framing" give "CO 7: Framing".
        if (!data.get(position).getChange_order_id().equalsIgnoreCase("") && !data.get(position).getChange_order_id().equalsIgnoreCase("0")) {
            if(!BaseActivity.checkIdIsEmpty((data.get(position).getCompany_order_id())))
                holder.txtname.setText("CO "+data.get(position).getCompany_order_id()+ ": "+ data.get(position).getSubject());
            else
                holder.txtname.setText(data.get(position).getSubject());
        } else if (!data.get(position).getWork_order_id().equalsIgnoreCase("") && !data.get(position).getWork_order_id().equalsIgnoreCase("0")) {
            // With module "66", a work-order row shows "WO: " plus the subject when
            // company_order_id is "", and otherwise uses the source name as its prefix.
            if(modualid.equalsIgnoreCase("66")){
                if(data.get(position).getCompany_order_id().equalsIgnoreCase("")){
                    holder.txtname.setText("WO: "+data.get(position).getSubject());
                }else {
                    holder.txtname.setText(data.get(position).getSource_name() + ": " + data.get(position).getSubject());
                }
            }else {
                if(!BaseActivity.checkIdIsEmpty(data.get(position).getCompany_order_id()))
                    holder.txtname.setText("WO "+ data.get(position).getCompany_order_id() +": "+data.get(position).getSubject());
                else
                    holder.txtname.setText(data.get(position).getSubject());
            }
        } else if (!data.get(position).getEstimate_id().equalsIgnoreCase("") && !data.get(position).getEstimate_id().equalsIgnoreCase("0")) {
            // An exception while building the estimate label is printed, and the view keeps its
            // earlier text.
            try{
                if (modualid.equalsIgnoreCase("66")) {
                    holder.txtname.setText("Est " + data.get(position).getCompany_estimate_id()+ ": " +data.get(position).getSubject());
                } else {
                    if(data.get(position).getCompany_estimate_id().equalsIgnoreCase("")){
                        holder.txtname.setText("Est: "+ data.get(position).getSubject());
                    }else {
                        holder.txtname.setText("Est "+data.get(position).getCompany_estimate_id()+ ": " +data.get(position).getSubject());
                    }
                }
            }catch(Exception e){
                e.printStackTrace();
            }


        }else{
            // Fallback for rows with none of the three ids set: source name "" and subject "Paint"
            // give "Item:Paint".
            if(data.get(position).getSource_name().equalsIgnoreCase(""))
                holder.txtname.setText("Item:" + data.get(position).getSubject());
            else
                holder.txtname.setText(data.get(position).getSource_name()+": " +data.get(position).getSubject());
        }

        // The quantity string goes into the textPhone view as stored, with no formatting.
        holder.textPhone.setText(data.get(position).getQuantity());
        double total = 0;
        // Both module branches parse getNo_mu_total; a value that fails to parse leaves total at
        // 0.
        if(modualid.equalsIgnoreCase("66")){
            try {

                total = Double.parseDouble(data.get(position).getNo_mu_total());

            }catch (Exception e){
                e.printStackTrace();
            }

        }else {
            try {
                total = Double.parseDouble(data.get(position).getNo_mu_total());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        String grandTotalAddendums = "0.00";
        try {
            // Totals are stored in hundredths: "12345" parses to 12345.0, and 123.45 is passed to
            // BaseActivity.getRoundedValue for display.
            grandTotalAddendums = BaseActivity.getRoundedValue(total / 100);
        }catch (Exception e){
            e.printStackTrace();
        }
        holder.texttotal.setText(BaseActivity.currentCurrencySign + grandTotalAddendums);

        // The unit cost uses the same hundredths scale and falls back to 0 on a parse error.
        double unit_cost=0;
        try{
           unit_cost = Double.parseDouble(data.get(position).getUnit_cost());
        }catch (Exception e){
            e.printStackTrace();
        }
        String grandUnitTotalAddendums = "0.00";
        try {
            grandUnitTotalAddendums = BaseActivity.getRoundedValue(unit_cost / 100);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The unit suffix is added only when the rounded cost is not "0.00": cost "2500" with unit
        // "hr" gives the currency sign, the formatted 25 and "/hr". When a unit is set but the
        // cost rounds to "0.00", neither branch runs and the view keeps its earlier text.
        if(!grandUnitTotalAddendums.equalsIgnoreCase("0.00") && !data.get(position).getUnit().equalsIgnoreCase("")){
            holder.textcost.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(grandUnitTotalAddendums)+"/" + data.get(position).getUnit());
        }else if(data.get(position).getUnit().equalsIgnoreCase("")){
            holder.textcost.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(grandUnitTotalAddendums));
        }

        return view;
    }

    /**
     * Cached on each row's tag so that recycled rows skip findViewById.
     */
    static class ViewHolder {

        CheckBox checkbox;
        TextView txtname,textPhone,textcost,texttotal ;
    }

}
