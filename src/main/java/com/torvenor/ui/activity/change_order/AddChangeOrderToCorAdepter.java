/*
 * Lists change-order items as checkable rows for an AddChangeOrderTOCor screen and keeps that
 * screen's itemsListCorSelected map in step with the checkboxes. Each row's check comes from
 * whether its item id is a key in the map. Checking stores the item under that id and unchecking
 * removes it, and each click redraws the list and calls handleSaveButton on the screen. Items
 * whose imported flag is "1" get a disabled checkbox.
 */
package com.torvenor.ui.activity.change_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.ChangeOrderItemsData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class AddChangeOrderToCorAdepter extends BaseAdapter {
	
	private final AddChangeOrderTOCor mContext;

	ArrayList<ChangeOrderItemsData> data;
 	/**
 	 * Same object as mContext; used for the selection map and handleSaveButton.
 	 */
 	AddChangeOrderTOCor activity;


	AddChangeOrderToCorAdepter(AddChangeOrderTOCor mContext, ArrayList<ChangeOrderItemsData> data) {
		this.mContext = mContext;
		this.data = data;
		activity =  mContext;
	}
	
	/**
	 * The new list is kept as given, and the selection map is untouched, so checks carry over by
	 * item id.
	 */
	public void refresAdapter(ArrayList<ChangeOrderItemsData> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}


	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int i, View row, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final ViewHolder holder;
		if (row == null){
			row = inflater.inflate(R.layout.add_co_to_cor_items_row, null);
			holder = new ViewHolder(row);
			holder.textPhone = (CustomTextView) row.findViewById(R.id.textPhone);
			holder.texttotal = (CustomTextView) row.findViewById(R.id.texttotal);
            holder.checkbox = row.findViewById(R.id.checkbox);
			row.setTag(holder);
        }else{
			holder = (ViewHolder) row.getTag();
        }
		if(activity.itemsListCorSelected.containsKey(data.get(i).getItem_id())){
			holder.checkbox.setChecked(true);
		}else {
			holder.checkbox.setChecked(false);
		}

		holder.rowTabHomePlansSwipeLayout.setSwipeEnabled(false);

		// By the time this runs the checkbox has already toggled, so isChecked gives the new
		// state.
		holder.checkbox.setOnClickListener(v -> {
			if (holder.checkbox.isChecked()) {
				ChangeOrderItemsData item = data.get(i);
				// The list's own item object is marked new and put in the map, keyed by its item
				// id.
				item.setNew(true);
				activity.itemsListCorSelected.put(data.get(i).getItem_id(), item);
			}else {
				activity.itemsListCorSelected.remove(data.get(i).getItem_id());
			}
			notifyDataSetChanged();
			activity.handleSaveButton();
		});

		// With is_imported "1" the box still shows its saved state but cannot be toggled; any
		// other value leaves it editable.
		holder.checkbox.setEnabled(!data.get(i).getIs_imported().equalsIgnoreCase("1"));
		holder.checkbox.setClickable(!data.get(i).getIs_imported().equalsIgnoreCase("1"));

		// Taps on any text in the row act as a checkbox tap, but only while the checkbox is
		// enabled.
		holder.texttotal.setOnClickListener(v -> {
			if(holder.checkbox.isEnabled())
				holder.checkbox.performClick();

		});

		holder.textPhone.setOnClickListener(v -> {
			if(holder.checkbox.isEnabled())
				holder.checkbox.performClick();
		});

		holder.textFLname.setOnClickListener(v -> {
			if(holder.checkbox.isEnabled())
				holder.checkbox.performClick();
		});

        try {
			holder.textFLname.setText("" + data.get(i).getSubject());
		}catch (Exception e){
			e.printStackTrace();
		}

		holder.textPhone.setText(data.get(i).getQuantity());

		double itemTotali = 0.0;
		try {
			itemTotali = Double.parseDouble(data.get(i).getTotal());
		} catch (Exception e) {
			e.printStackTrace();
		}
		String cost;

		try {
			// The total is divided by 100, so "12550" becomes 125.5 before getRoundedValue. A
			// missing or non-numeric total stays 0.0, and a rounding failure shows "0.00".
			cost = BaseActivity.getRoundedValue((itemTotali / 100));
		} catch (Exception e) {
			e.printStackTrace();
			cost = "0.00";
		}

		holder.texttotal.setText(BaseActivity.currentCurrencySign+ CustomNumberFormat.formatValue(cost));

		return row;
	}

	static class ViewHolder {
		@BindView(R.id.checkbox)
        CheckBox checkbox;
		@BindView(R.id.textFLname)
		CustomTextView textFLname;
		@BindView(R.id.textPhone)
		CustomTextView textPhone;
		@BindView(R.id.texttotal)
		CustomTextView texttotal;
		@BindView(R.id.row_tab_home_plans_swipe_layout)
        SwipeLayout rowTabHomePlansSwipeLayout;

        ViewHolder(View view){
			ButterKnife.bind(this, view);
        }
    }
}
