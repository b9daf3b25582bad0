/*
 * Fills a project picker list for ProjectSelectionDialog or ProjectSelectCustomFieldDialog. The
 * constructor sorts the caller's list in place by record type. getView reuses row views through a
 * tagged ViewHolder, resets each row's style, marks the special all-projects row and the already
 * chosen project, and may add an Opportunity or Project label. A tap disables the row and passes
 * the tapped ProjectData to the host dialog's getDetails.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.model.ProjectData;
import com.torvenor.ui.activity.projects.ProjectSelectCustomFieldDialog;
import com.torvenor.ui.activity.projects.ProjectSelectionDialog;

import java.util.ArrayList;
import java.util.Collections;

public class ProjectIncidentDialogAdapter extends BaseAdapter {
	ArrayList<ProjectData> data;
	private final Context mContext;
	String screen = "";
	String project_key = "", project_id = "";

	public ProjectIncidentDialogAdapter(Context mContext, ArrayList<ProjectData> data, String screen) {
		this.mContext = mContext;
		// Sorts by record type in descending order, so "project" comes before "opportunity"
		// because 'p' is greater than 'o'. This reorders the caller's own list, and a null record
		// type throws NullPointerException.
		Collections.sort(data, (s1, s2) -> (s2.getPrj_record_type().compareTo(s1.getPrj_record_type())));
		this.data = data;
		this.screen = screen;
	}

	/**
	 * project_key and project_id name the project already chosen on the calling screen; its row is
	 * shown in the primary colour.
	 */
	public ProjectIncidentDialogAdapter(Context mContext, ArrayList<ProjectData> data, String screen, String project_key, String project_id) {
		this(mContext, data, screen);
		this.project_key = project_key;
		this.project_id = project_id;
	}

	/**
	 * Copies the new items into the list the adapter already holds instead of swapping references,
	 * and does not sort them again.
	 */
	public void refresAdapter(ArrayList<ProjectData> data) {
		this.data.clear();
		this.data.addAll(data);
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		View rowView = view;

		final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewHolder holder;

		if (rowView == null) {
			// Inflating with a null parent means the row root's layout_ attributes are not
			// applied.
			rowView = inflater.inflate(R.layout.dialog_row, null);
			holder = new ViewHolder();
			holder.txtname = rowView.findViewById(R.id.txtname);
			holder.txt2 = rowView.findViewById(R.id.txt2);
			holder.layoutmain = rowView.findViewById(R.id.layoutmain);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}
		ProjectData spinnerdata = data.get(position);

		holder.txtname.setText(spinnerdata.getProject_name());
		// The entry with id "0" named "All Projects & Data" is bold on yellow. The else branch
		// resets typeface and background because a recycled row may still carry that style.
		if (spinnerdata.getId().equalsIgnoreCase("0") && spinnerdata.getProject_name().equalsIgnoreCase("All Projects & Data")) {
			holder.txtname.setTextColor(mContext.getResources().getColor(R.color.labelcolor));
			holder.txtname.setTypeface(null, Typeface.BOLD);
			holder.layoutmain.setBackgroundColor(mContext.getResources().getColor(R.color.bg_yellow));
		} else {
			holder.txtname.setTextColor(mContext.getResources().getColor(R.color.labelcolor));
			holder.txtname.setTypeface(null, Typeface.NORMAL);
			holder.layoutmain.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		}

		// Runs after the colour above so the chosen project's primary colour wins. An empty
		// project_id marks no row.
		if (!BaseActivity.checkIdIsEmpty(project_id) && project_id.equalsIgnoreCase(spinnerdata.getId())) {
			holder.txtname.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
		}

		// Hidden first so a recycled row loses any old label. The label shows only in a
		// ProjectSelectionDialog whose isShowOppo is true and for a non-empty id: "opportunity" in
		// any case gives "Opportunity", and any other type gives "Project".
		holder.txt2.setVisibility(View.GONE);
		if (mContext instanceof ProjectSelectionDialog && ((ProjectSelectionDialog) mContext).isShowOppo()) {
			if (!BaseActivity.checkIdIsEmpty(spinnerdata.getId())) {
				holder.txt2.setVisibility(View.VISIBLE);
				if (spinnerdata.getPrj_record_type().equalsIgnoreCase("opportunity")) {
					holder.txt2.setText("Opportunity");
				} else {
					holder.txt2.setText("Project");
				}
			}
		}

		rowView.setOnClickListener(v -> {
			// Disabling the view stops a second tap from calling getDetails again. This adapter
			// never turns it back on.
			v.setClickable(false);
			v.setEnabled(false);
			// In any other host the tap only disables the row.
			if (mContext instanceof ProjectSelectionDialog) {
				((ProjectSelectionDialog) mContext).getDetails(v, data.get(position));
			} else if (mContext instanceof ProjectSelectCustomFieldDialog){
				((ProjectSelectCustomFieldDialog) mContext).getDetails(v, data.get(position));
			}
		});

		return rowView;
	}

	static class ViewHolder {
		TextView txtname;
		TextView txt2;
		LinearLayout layoutmain;
	}
}
