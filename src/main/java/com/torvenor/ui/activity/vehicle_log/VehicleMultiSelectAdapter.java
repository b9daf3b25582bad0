/*
 * Lists vehicles as checkbox rows for a multi-select dialog, but keeps the selection in a map on
 * the hosting dialog activity, keyed by vehicle id, rather than in the rows. getView reads that
 * map to set each checkbox. A click adds or removes the row's vehicle and then redraws the list,
 * so row state follows the map even for recycled views.
 */
package com.torvenor.ui.activity.vehicle_log;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.VehiclesData;

import java.util.ArrayList;

public class VehicleMultiSelectAdapter extends BaseAdapter {

	private final Context mContext;
	ArrayList<VehiclesData> data = new ArrayList<>();
	/**
	 * Same object as mContext. Because the constructor casts it, the context passed in must be a
	 * VehicleMultiSelectDialog or construction fails with a ClassCastException.
	 */
	VehicleMultiSelectDialog activity;

	public VehicleMultiSelectAdapter(Context context, ArrayList<VehiclesData> data) {
		this.mContext = context;
		this.data = data;
		activity = (VehicleMultiSelectDialog) mContext;
	}


	/**
	 * Swaps in a new list and redraws. The selection map is left alone, so a vehicle stays checked
	 * if its id appears in the new list.
	 */
	public void refresAdapter(ArrayList<VehiclesData> data) {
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
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.directory_list_row, null);
			holder = new ViewHolder();
			holder.txtname = (CheckBox) convertView.findViewById(R.id.checkBox);
			holder.txtType = (TextView) convertView.findViewById(R.id.txtType);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}


		holder.txtType.setVisibility(View.GONE);

		final VehiclesData requestesData = data.get(position);

		try {
			holder.txtname.setText("" + data.get(position).getName());
			data.get(position).setVehicle_name((data.get(position).getName()));
		} catch (Exception e) {
			e.printStackTrace();
		}


		// Check state is set from the map on every bind, because a recycled row would otherwise
		// keep the previous vehicle's checkbox state.
		if (activity.seletedMeterialHashMap.containsKey(requestesData.getVehicle_id())) {
			holder.txtname.setChecked(true);
		} else {
			holder.txtname.setChecked(false);
		}


		final ViewHolder finalHolder = holder;
		holder.txtname.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				// The checkbox has already toggled by the time onClick runs, so isChecked gives
				// the new state the user just chose.
				if (finalHolder.txtname.isChecked()) {
					activity.seletedMeterialHashMap.put(requestesData.getVehicle_id(), data.get(position));
				} else {
					activity.seletedMeterialHashMap.remove(data.get(position).getVehicle_id());
				}
				notifyDataSetChanged();

			}
		});


		return convertView;
	}

	static class ViewHolder {
		CheckBox txtname;
		TextView txtType;
	}



}
