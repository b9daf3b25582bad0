/*
 * Feeds a ListView with change-order item rows whose checkboxes edit the selection map held by the
 * hosting ImportFromCOPopupActivity. Each getView reads that map to set a row's checkbox. Each
 * checkbox click writes to the map, asks the activity to recompute its select-all box and OK
 * button, and then redraws the list. The adapter and the activity share one LinkedHashMap keyed by
 * item id.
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
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.ChangeOrderItemsData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class ImportCoItemAdapter extends BaseAdapter {

	private final Context mContext;
	ArrayList<ChangeOrderItemsData> data = null;
	ImportFromCOPopupActivity activity;
	public ImportCoItemAdapter(Context context, ArrayList<ChangeOrderItemsData> mdata) {
		this.mContext = context;
		data = mdata;
		// The cast means the adapter can only be built with an ImportFromCOPopupActivity as its
		// context; any other context throws ClassCastException here.
		activity = (ImportFromCOPopupActivity) mContext;
	}

	/**
	 * The given list is stored as the backing list, then the rows are redrawn.
	 */
	public void refresAdapter(ArrayList<ChangeOrderItemsData> mdata) {
		data = mdata;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.subcontracter_items_row, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else { // view already defined, retrieve view holder
			holder = (ViewHolder) convertView.getTag();
		}
		// The swipe layout gets a right-side drag view, but swiping is then switched off, so rows
		// never reveal that view.
		holder.rowTabHomePlansSwipeLayout.setDrawingCacheEnabled(true);
		holder.rowTabHomePlansSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

		holder.rowTabHomePlansSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.rowTabHomePlansSwipeLayout.findViewWithTag("right_side_view"));

		holder.rowTabHomePlansSwipeLayout.setSwipeEnabled(false);
		final ChangeOrderItemsData datas = data.get(position);
		holder.checkbox.setChecked(activity.itemsListSelected.containsKey(data.get(position).getItem_id()));
		holder.textcost.setVisibility(View.GONE);

		// The listener is set again on every getView, so a recycled row captures the item now at
		// this position instead of the one it showed before. Items that share an item id share one
		// map entry.
		holder.checkbox.setOnClickListener(arg0 -> {
			if (holder.checkbox.isChecked()) {
					activity.itemsListSelected.put(datas.getItem_id(), datas);
			} else {
					activity.itemsListSelected.remove(datas.getItem_id());
			}
			activity.checkAllSelection();
			notifyDataSetChanged();
		});

		// Tapping any text cell calls performClick, which toggles the checkbox and then runs its
		// listener, so the whole row acts as the toggle.
		holder.textcost.setOnClickListener(view -> holder.checkbox.performClick());
		holder.textName.setOnClickListener(view -> holder.checkbox.performClick());
		holder.textPhone.setOnClickListener(view -> holder.checkbox.performClick());
		holder.texttotal.setOnClickListener(view -> holder.checkbox.performClick());
		holder.textName.setText(data.get(position).getSubject());
		holder.textPhone.setText(data.get(position).getQuantity());
		holder.texttotal.setText((BaseActivity.currentCurrencySign + getBigDecimalValue(data.get(position).getTotal())));
		return convertView;

	}

	/**
	 * Parses the amount, divides it by 100 and hands the result to BaseActivity.getRoundedValue,
	 * so "2500" goes through as 25.0. An unparsable string leaves price at 0, so 0.0 is rounded.
	 * "0.00" is returned only when the rounding call throws.
	 */
	public String getBigDecimalValue(String pirce) {

			double price = 0;
			try {
				price = Double.parseDouble(pirce);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				return BaseActivity.getRoundedValue(price / 100);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			return "0.00";
	}
	 static class ViewHolder {
		@BindView(R.id.row_tab_home_plans_swipe_layout)
		SwipeLayout rowTabHomePlansSwipeLayout;

		@BindView(R.id.checkbox)
		CheckBox checkbox;

		@BindView(R.id.textFLname)
		CustomTextView textName;

		@BindView(R.id.textPhone)
		CustomTextView textPhone;
		@BindView(R.id.textcost)
		CustomTextView textcost;

		@BindView(R.id.texttotal)
		CustomTextView texttotal;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
