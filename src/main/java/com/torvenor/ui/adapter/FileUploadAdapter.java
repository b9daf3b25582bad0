/*
 * BaseAdapter that shows one row per FileUpload, with the row text set to the last path segment of
 * the item's upload path. Each row shows one of two status text views, chosen by the item's
 * isUpload flag. The list can be swapped through refresAdapter, which tells the ListView to
 * redraw.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.FileUpload;

import java.util.ArrayList;

public class FileUploadAdapter extends BaseAdapter {

	private final Context mContext;
	ArrayList<FileUpload> data;

	public FileUploadAdapter(Context context, ArrayList<FileUpload> mdata) {
		mContext = context;
		data = mdata;
	}

	/**
	 * Replaces the backing list by reference and triggers a redraw of all visible rows.
	 */
	public void refresAdapter(ArrayList<FileUpload> data1) {
		data = data1;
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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		String name = "";
		ViewHolder viewHolder;
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (view == null) {
			// Inflated without a parent, so layout params from the row's root are not applied. The
			// holder is stored as the view's tag so recycled rows skip the findViewById calls.
			view = mInflater.inflate(R.layout.file_upload_row, null);
			viewHolder = new ViewHolder();

			viewHolder.txtname = view.findViewById(R.id.txtname);

			viewHolder.submitUlrButton = view.findViewById(R.id.submitUlrButton);

			viewHolder.submitUlr = view.findViewById(R.id.submitUlr);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		try {
			// This toString text is only temporary, because the file name set at the end of
			// getView replaces it.
			viewHolder.txtname.setText("" + data.get(position));

		} catch (Exception e) {
			e.printStackTrace();
		}

		FileUpload fileModel = data.get(position);

		// An uploaded item shows submitUlr and hides submitUlrButton. Otherwise the reverse, so
		// exactly one of them is visible.
		if (fileModel.isUpload()) {
			viewHolder.submitUlr.setVisibility(View.VISIBLE);
			viewHolder.submitUlrButton.setVisibility(View.GONE);
		} else {
			viewHolder.submitUlr.setVisibility(View.GONE);
			viewHolder.submitUlrButton.setVisibility(View.VISIBLE);
		}

		try {
			String url = fileModel.getFileUpload();
			// For a path such as "docs/2/report.pdf", this yields "report.pdf". A path with no
			// slash is kept whole. A null path throws inside the try, so the name stays empty.
			String[] splited = url.split("/");
			name = splited[splited.length - 1];
		} catch (Exception e) {
			e.printStackTrace();
		}
		viewHolder.txtname.setText(name);

		return view;
	}

	static class ViewHolder {
		TextView txtname;
		TextView submitUlrButton, submitUlr;
	}
}
