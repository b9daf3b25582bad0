/*
 * Fills a dialog list with estimates, one text row each, and the label format depends on the
 * screen name passed in. The whichscreen value chooses one of five formats and is matched without
 * regard to case. A tap hands the estimate to the context, which must be an EstimateListDialog.
 * refresAdapter copies the new rows into the list given at construction.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.model.EstimateData;
import com.torvenor.ui.activity.estimate.EstimateListDialog;

import java.util.ArrayList;

public class EstimateDialogAdapter extends BaseAdapter {
	private final Context mContext;
	ArrayList<EstimateData> data;
	/**
	 * Must not be null, because every bind calls equalsIgnoreCase on it. A value that matches no
	 * branch falls through to the last format.
	 */
	String whichscreen;

	public EstimateDialogAdapter(Context context,
								 ArrayList<EstimateData> data, String whichscreen) {

		this.mContext = context;
		this.data = data;
		this.whichscreen = whichscreen;
	}

	/**
	 * Empties and refills the list passed to the constructor in place, so a caller that still
	 * holds that list sees the new contents.
	 */
	public void refresAdapter(ArrayList<EstimateData> data) {
		this.data.clear();
		this.data.addAll(data);
		notifyDataSetChanged();
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int i) {
		return data.get(i);
	}

	public long getItemId(int i) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {


			convertView = inflater.inflate(R.layout.cost_code_row, null);
			holder = new ViewHolder();

			holder.txtname = convertView.findViewById(R.id.txtname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final EstimateData quoteData = data.get(position);


		// Both import screens use the same format. A non-"0" is_template adds a prefix, so title
		// Roof with id 42 shows "Template: Roof (42)", and otherwise "Roof (42)".
		if (this.whichscreen.equalsIgnoreCase("fromImportEstimate")) {

			if (!quoteData.getIs_template().equalsIgnoreCase("0")) {

				try {
					holder.txtname.setText("Template: " + quoteData.getTitle() + " (" + quoteData.getCompany_estimate_id() + ")");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {

				try {
					holder.txtname.setText(quoteData.getTitle() + " (" + quoteData.getCompany_estimate_id() + ")");
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} else if (this.whichscreen.equalsIgnoreCase("fromImportEstimateTemplete")) {

			if (!quoteData.getIs_template().equalsIgnoreCase("0")) {

				try {
					holder.txtname.setText("Template: " + quoteData.getTitle() + " (" + quoteData.getCompany_estimate_id() + ")");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {

				try {
					holder.txtname.setText(quoteData.getTitle() + " (" + quoteData.getCompany_estimate_id() + ")");
				} catch (Exception e) {
					e.printStackTrace();
				}

			}


		} else if (this.whichscreen.equalsIgnoreCase("opportunity")) {
			// equalsIgnoreCase compares the text literally rather than as a pattern, so only that
			// exact project name shows as Unassigned.
			if (quoteData.getProject_name().equalsIgnoreCase(".*.")) {
				holder.txtname.setText("Unassigned");
			} else if (BaseActivity.checkIsEmpty(quoteData.getProject_name())) {
				holder.txtname.setText("#" + quoteData.getCompany_estimate_id());
			} else {
				holder.txtname.setText("#" + quoteData.getCompany_estimate_id() + " (" + quoteData.getProject_name() + ")");
			}

		} else if (this.whichscreen.equalsIgnoreCase("changeOrder")) {
			// On this screen the project name only decides Unassigned. Any other value shows the
			// id and customer, as "Est. #42 - customer".
			if (quoteData.getProject_name().equalsIgnoreCase(".*.")) {
				holder.txtname.setText("Unassigned");
			} else {

				try {
					holder.txtname.setText("Est. #" + quoteData.getCompany_estimate_id() + " - " + quoteData.getCustomer_name());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			if (quoteData.getProject_name().equalsIgnoreCase(".*.")) {
				holder.txtname.setText("Unassigned");
			} else if (!quoteData.getProject_name().equalsIgnoreCase("")) {

				try {
					holder.txtname.setText("Est. #" + quoteData.getCompany_estimate_id() + " - " + quoteData.getCustomer_name() + " - " + quoteData.getProject_name());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {

				try {
					holder.txtname.setText("Est. #" + quoteData.getCompany_estimate_id() + " - " + quoteData.getCustomer_name());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// A tap passes this row's estimate to clickData. This needs the context to be an
		// EstimateListDialog, or the cast fails.
		holder.txtname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((EstimateListDialog) mContext).clickData(data.get(position));

			}
		});

		return convertView;
	}

	static class ViewHolder {
		TextView txtname;

	}
}
