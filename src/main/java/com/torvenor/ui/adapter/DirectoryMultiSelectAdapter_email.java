/*
 * Shows directory entries as checkbox rows in a RecyclerView on the AddEmail screen, marking a row
 * as checked when its id is in that screen's seletedHashMap. Taps on the name, the type label or
 * the whole row toggle the entry in that map and then rebind all rows.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.AddEmail;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;

import java.util.ArrayList;

public class DirectoryMultiSelectAdapter_email extends RecyclerView.Adapter<DirectoryMultiSelectAdapter_email.ViewHolder> {
	ArrayList<Employee> data;
	AddEmail activity;

	private final Context mContext;

	/**
	 * The context must be the AddEmail activity; the cast throws ClassCastException for any other
	 * context.
	 */
	public DirectoryMultiSelectAdapter_email(Context context, ArrayList<Employee> data) {
		mContext = context;
		this.data = data;
		activity = (AddEmail) context;
	}

	public void refresAdapter(ArrayList<Employee> data) {
		this.data = data;
		notifyDataSetChanged();

	}


	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.directory_list_row, parent, false));
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		try {
			// Falls back to the email when the display name is null or empty; any exception while
			// reading this row is caught and only printed.
			if (data.get(position).getDisplay_name() == null || data.get(position).getDisplay_name().equalsIgnoreCase("")) {
				holder.txtname.setText(data.get(position).getEmail());
			} else {
				holder.txtname.setText(data.get(position).getDisplay_name());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	holder.txtType.setText(data.get(position).getType_name());

		// The checked state is worked out again from the selection map on every bind, so a
		// recycled holder never keeps another row's tick.
		holder.txtname.setChecked(activity.seletedHashMap.containsKey(SelectDirectory.getUserId(data.get(position))));

		if (holder.txtname.isChecked()) {
			holder.txtname.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
			holder.txtType.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
		} else {
			holder.txtname.setTextColor(mContext.getResources().getColor(R.color.labelcolor));
			holder.txtType.setTextColor(mContext.getResources().getColor(R.color.labelcolor));
		}





		holder.txtname.setOnClickListener(view -> {
			// As with any click on a CheckBox, isChecked already holds the toggled value here.
			if (holder.txtname.isChecked()) {
				activity.seletedHashMap.put(data.get(position).getUser_id(), data.get(position));
			} else {
				activity.seletedHashMap.remove(data.get(position).getUser_id());
			}
			// Rebinding every row after a tap lets the colour branch above repaint the tapped row
			// from the updated map.
			notifyDataSetChanged();
			BaseActivity.hideSoftKeyboardRunnable(activity);
		});


		// The type label and the whole row forward their taps to the checkbox, so all three toggle
		// the same entry.
		holder.txtType.setOnClickListener(arg0 -> holder.txtname.performClick());
		holder.mainlayout.setOnClickListener(arg0 -> holder.txtname.performClick());
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		CheckBox txtname;
		TextView txtType;
		LinearLayout mainlayout;

		public ViewHolder(View itemView) {
			super(itemView);
			txtname = itemView.findViewById(R.id.checkBox);
			txtType = itemView.findViewById(R.id.txtType);
			mainlayout = itemView.findViewById(R.id.mainlayout);

		}
	}
}
