/*
 * Lists calendar filter modules as check boxes, one row per CalenderFilter showing its module name
 * and checked state. Rows keep their ViewHolder in the view tag for reuse. Tapping a box reports
 * that filter's module key and new checked state to the hosting CalenderFilterDailog through
 * Updateview.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.popups.dialog_activity.CalenderFilterDailog;
import com.torvenor.model.CalenderFilter;

import java.util.ArrayList;

public class CalenderFilterAdepter extends BaseAdapter {
	private final Context contextl;

	CalenderFilterDailog activity;
	private ArrayList<CalenderFilter> calenderFiltersArray = new ArrayList<CalenderFilter>();

	public CalenderFilterAdepter(Context contextl, ArrayList<CalenderFilter> calenderFiltersArray) {
		super();
		this.contextl = contextl;
		this.calenderFiltersArray = calenderFiltersArray;
		// The cast means the context must be a CalenderFilterDailog, or construction throws
		// ClassCastException.
		activity = (CalenderFilterDailog) contextl;
	}

	@Override
	public int getCount() {
		return calenderFiltersArray.size();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) contextl.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder view_holder;
		// A row is inflated and given a holder only when no recycled view is offered; a recycled
		// view already carries its holder as tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.calender_adepter_row, null);
			view_holder = new ViewHolder(convertView);
			convertView.setTag(view_holder);
		} else {
			view_holder = (ViewHolder) convertView.getTag();
		}
		view_holder.txtCheckBox.setChecked(calenderFiltersArray.get(position).isCheck());
		view_holder.txtCheckBox.setText(calenderFiltersArray.get(position).getModuleName());

		// The listener is set on every bind so it captures this position rather than the one the
		// recycled row held before. When it runs, the CheckBox has already toggled itself, so
		// isChecked gives the new state.
		view_holder.txtCheckBox.setOnClickListener(v -> {
			if (view_holder.txtCheckBox.isChecked()) {
				view_holder.txtCheckBox.setChecked(true);
				activity.Updateview(calenderFiltersArray.get(position).getModuleKey(), true);
			} else {
				view_holder.txtCheckBox.setChecked(false);
				activity.Updateview(calenderFiltersArray.get(position).getModuleKey(), false);
			}
		});
		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {
		@BindView(R.id.txtCheckBox)
		CheckBox txtCheckBox;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
