/*
 * Backs a list of directory entries on the SelectDirectory screen, drawing each employee as a
 * checkbox row. Each row's checked state, colours and label come from that screen's selection maps
 * and clock-in lookup. Clicks write straight back into the screen's seletedHashMap and report
 * through selectEmployee or selectRemoveEmployee, so the adapter keeps no selection state of its
 * own. doRefresh swaps in the list to show.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;

public class DirectoryMultiSelectAdapter extends BaseAdapter {
	SelectDirectory activity;

	private final SelectDirectory mContext;
	ArrayList<Employee> data = new ArrayList<>();

	public DirectoryMultiSelectAdapter(final SelectDirectory context) {
		mContext = context;
		activity = context;
	}

	/**
	 * Replaces the backing list by reference, so later changes the caller makes to that list
	 * appear on the next redraw.
	 */
	public void doRefresh(ArrayList<Employee> data) {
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

	@SuppressLint({"SetTextI18n", "InflateParams"})
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final ViewHolder holder;
		// Rows are recycled and a reused view keeps its holder in the tag, so each property set
		// below is set on both branches of its condition; otherwise a recycled row would show the
		// previous entry's state.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.directory_list_row, null);
			holder = new ViewHolder();
			holder.txtname = (CheckBox) convertView.findViewById(R.id.checkBox);
			holder.txtType = convertView.findViewById(R.id.txtType);
			holder.divider = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.divider.setVisibility(View.VISIBLE);

		// userid is the key for both selection maps and for the clock-in lookup of this row.
		String userid = SelectDirectory.getUserId(data.get(position));
		String gettext = BaseActivity.getName(data.get(position));
		// A clocked-in entry gets a suffix, e.g. "Name" becomes "Name (Clocked In)".
		if (activity.isClockInEmp(userid)) {
			gettext = gettext + " (Clocked In)";

		}
		holder.txtname.setText(gettext);

		holder.txtType.setText(ConstantData.getDirectoryTypeName(data.get(position).getType()));
		// An additional contact overrides the directory type label with the fixed text Contact.
		if (SelectDirectory.isAdditionContact(data.get(position))) {
			holder.txtType.setText("Contact");
		}
		if (activity.seletedHashMap.containsKey(userid)) {
			holder.txtname.setChecked(true);
			holder.txtname.jumpDrawablesToCurrentState();
			holder.txtname.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
			holder.txtType.setTextColor(activity.getResources().getColor(R.color.colorPrimary));

		} else {
			holder.txtname.setChecked(false);
			holder.txtname.jumpDrawablesToCurrentState();
			holder.txtname.setTextColor(activity.getResources().getColor(R.color.labelcolor));
			holder.txtType.setTextColor(activity.getResources().getColor(R.color.demo));

		}

		// The screen's isEdit flag decides whether rows accept clicks; when it is false, the
		// checkbox and the type label are disabled.
		if (mContext.isEdit) {
			holder.txtname.setEnabled(true);
			holder.txtType.setEnabled(true);
		} else {
			holder.txtname.setEnabled(false);
			holder.txtType.setEnabled(false);
		}
		// Clocked-in entries are forced to be disabled and greyed whatever isEdit says, and they
		// are shown checked when present in the second map; the contains check stops the suffix
		// from being added a second time.
		if (activity.isClockInEmp(userid)) {

			if (activity.seletedHashMap2.containsKey(userid)) {

				holder.txtname.setChecked(true);
			}
			if (!gettext.contains("(Clocked In)")) {
				gettext = gettext + " (Clocked In)";
			}
			holder.txtname.setText(" " + gettext);
			holder.txtname.setEnabled(false);
			holder.txtType.setEnabled(false);
			holder.txtname.setTextColor(activity.getResources().getColor(R.color.demo));
			holder.txtType.setTextColor(activity.getResources().getColor(R.color.demo));
		}

		holder.txtname.jumpDrawablesToCurrentState();
		// In single-selection mode the checkbox box is replaced by a transparent drawable so the
		// row reads as plain text, with its text size and padding adjusted to match.
		if (SelectDirectory.singelSelection) {
			final ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
			holder.txtname.setButtonDrawable(colorDrawable);
			holder.txtname.setTextSize(15);
			holder.txtname.setPadding(25, 8, 0, 8);
			holder.txtType.setPadding(0, 8, 25, 8);
			holder.txtType.setTextSize(15);
		} else {
			holder.txtname.setVisibility(View.VISIBLE);
		}

		final ViewHolder clickHolder = holder;
		holder.txtname.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View view) {
				BaseActivity.hideSoftKeyboardRunnable(activity);

				if (SelectDirectory.singelSelection) {
					activity.seletedHashMap.put(userid, data.get(position));
					activity.selectEmployee(data.get(position));
				} else {
					// isChecked already holds the new state, because a CheckBox toggles itself
					// before its click listener runs.
					if (clickHolder.txtname.isChecked()) {

						activity.seletedHashMap.put(userid, data.get(position));
						activity.selectEmployee(data.get(position));

					} else {

						// Removal is reported only when the entry was in the map, so unchecking an
						// entry that was never selected does not call selectRemoveEmployee.
						if (activity.seletedHashMap.containsKey(userid)) {
							activity.seletedHashMap.remove(userid);
							activity.selectRemoveEmployee(data.get(position), position);

						}

					}
				}
				// Colours are repainted directly on the clicked row, based on whether the map now
				// holds the entry, instead of redrawing the whole list.
				if (activity.seletedHashMap.containsKey(userid)) {
					clickHolder.txtname.setTextColor(Color.parseColor("#0096e6"));
					clickHolder.txtType.setTextColor(Color.parseColor("#0096e6"));
				} else {
					clickHolder.txtname.setTextColor(Color.parseColor("#5f5f5f"));
					clickHolder.txtType.setTextColor(Color.parseColor("#C0C0C0"));
				}
			}
		});


		holder.txtType.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A tap on the type label goes through the checkbox's performClick, so it toggles
				// the box and runs the same listener.
				clickHolder.txtname.performClick();
			}

		});
		return convertView;

	}

	/**
	 * Caches a row's child views so that recycled rows skip the findViewById lookups.
	 */
	static class ViewHolder {

		TextView txtType;
		CheckBox txtname;
		View divider;


	}
}
