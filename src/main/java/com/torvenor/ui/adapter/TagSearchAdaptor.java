/*
 * An ArrayAdapter of tag strings whose filter keeps the entries containing the query, ignoring
 * case. getView, getCount and getItem all read the filtered list, not the superclass's copy, so
 * the rows shown follow the latest published filter result.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.torvenor.R;

import java.util.ArrayList;

public class TagSearchAdaptor extends ArrayAdapter<String> implements Filterable {
    /**
     * data is the full list that filtering searches. filtedModels is the list currently shown and
     * starts as a copy of data.
     */
    ArrayList<String> data, filtedModels;
    Context context;

    public TagSearchAdaptor(Context context, int resource, int textViewResourceId, ArrayList<String> data) {
        super(context, resource, textViewResourceId, data);
        this.context = context;
        this.data = data;
        filtedModels = new ArrayList<>(this.data);
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence filterString) {
                String query = filterString.toString().toLowerCase();
                ArrayList<String> result;
                // An empty query yields the full list itself rather than a copy.
                if (query.isEmpty()) {
                    result = data;
                } else {
                    ArrayList<String> filteredList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        String model = data.get(i);
                        // For example, the query "ro" keeps "Front" and "Roof" but drops "Deck".
                        if (model.toLowerCase().contains(query.toLowerCase())) {
                            filteredList.add(model);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                // filtedModels is set only in publishResults, on the UI thread.
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps in the matched list and redraws. The cast holds because performFiltering
                // always stores an ArrayList of strings.
                filtedModels = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }
        };
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.tag_adepter_row, parent, false);
        }
        // Any exception while reading or binding the tag is caught, and the row is returned
        // without new text.
        try {
            String tag = filtedModels.get(position);
            if (tag != null) {
                TextView tag_name = v.findViewById(R.id.tv_tag_name);
                if (tag_name != null) {
                    tag_name.setText(tag);
                    v.setTag(tag);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero rows.
        if (filtedModels == null) {
            return 0;
        }
        return filtedModels.size();
    }

    @Override
    public String getItem(int position) {
        return filtedModels.get(position);
    }
}
