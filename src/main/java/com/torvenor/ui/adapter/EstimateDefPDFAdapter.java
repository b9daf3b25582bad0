/*
 * Shows PDF templates in a ListView, one name per row, and hands a tapped template to the
 * EstimatePDFView activity's editContactDef. The activity is both the context used to inflate rows
 * and the receiver of clicks, and refresAdapter swaps in a whole new list. Rows are wrapped in a
 * SwipeLayout with a right-side panel that stays shut because swiping is disabled.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.TemplateModel;
import com.torvenor.ui.activity.estimate.EstimatePDFView;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class EstimateDefPDFAdapter extends BaseAdapter {
	String TAG_SWIPE = "TAG_SWIPE";
	private final EstimatePDFView mContext;
	ArrayList<TemplateModel> data;
	EstimatePDFView activity;
	int right_open_menu = -1;

	public EstimateDefPDFAdapter(EstimatePDFView context,
			ArrayList<TemplateModel> data) {
		this.mContext = context;
		this.data = data;
		this.activity = context;

	}


	/**
	 * Stores the list it is given by reference, with no copy, and triggers a redraw.
	 */
	public void refresAdapter(ArrayList<TemplateModel> data) {
		this.data = data;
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
		LayoutInflater inflater =
				(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only a new row pays for inflation and findViewById. A reused row gets its holder back
		// from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.estimate_pdf_row, null);

			holder = new ViewHolder();

			holder.txtname = (TextView) convertView.findViewById(R.id.txtname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}


		SwipeLayout swipeLayout =
				(SwipeLayout) convertView.findViewById(R.id.row_tab_home_plans_swipe_layout);
		swipeLayout.setDrawingCacheEnabled(true);
		swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
		swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));


		// With swipe disabled, the drag edge added above never opens, so rows only respond to
		// taps.
		swipeLayout.setSwipeEnabled(false);

		holder.txtname.setText(data.get(position).getTemplate_name());

		// A new listener is set on each bind, so a recycled row always passes the template now at
		// its position.
		holder.txtname.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				mContext.editContactDef(data.get(position));

			}
		});

		return convertView;
	}

	static class ViewHolder {
		TextView txtname;
	}
}
