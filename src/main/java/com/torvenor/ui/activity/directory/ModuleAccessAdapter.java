/*
 * Lists access modules as read-only checkboxes. Each row shows a module's display name and is
 * checked when the module's id is a key in the shared ConstantData.mapAccessModulesArrayList.
 */
package com.torvenor.ui.activity.directory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.torvenor.R;
import com.torvenor.utility.ConstantData;
import com.torvenor.model.AccessModuleModel;

import java.util.ArrayList;

public class ModuleAccessAdapter extends BaseAdapter {

	ArrayList<AccessModuleModel> data;
	private final Context mContext;
	CompanyRolesMultiSelectDialog activity;

	public ModuleAccessAdapter(Context context, ArrayList<AccessModuleModel> list) {
		super();
		mContext = context;
		data = list;
		// Throws ClassCastException unless the context is a CompanyRolesMultiSelectDialog.
		activity = (CompanyRolesMultiSelectDialog) mContext;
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
		// Returns 0 for every row, so ids can't distinguish rows.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder;

		// Inflates a row only when none is recycled, and keeps its checkbox in a holder tag to
		// skip later lookups.
		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.group_row,
					null);
			holder = new ViewHolder();

			holder.txtname = convertView
					.findViewById(R.id.txtname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtname.setText(data.get(position).getDisplay_name());
		// Set on every bind, because recycled rows keep their old state; a null map leaves every
		// row unchecked.
		holder.txtname.setChecked(ConstantData.mapAccessModulesArrayList != null && ConstantData.mapAccessModulesArrayList.containsKey(data.get(position).getModule_id()));
		// Disabled, so users can't toggle the checkbox.
		holder.txtname.setEnabled(false);

		return convertView;
	}

	static class ViewHolder {
		CheckBox txtname;
	}

}
