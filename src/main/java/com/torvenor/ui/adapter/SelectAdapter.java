/*
 * Feeds a list or spinner with one row per element of a Gson JsonArray. getCount, getItem and
 * getView all index the same array, so a row's position is the option's index. getView reuses a
 * view-binding row stored in the view's tag, and label turns each element into its display text.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvenor.databinding.DialogRowBinding;
import com.google.gson.JsonArray;

/**
 * Rows of a form's select field: the field's "values" array, one row per option, showing its
 * "label" (its "value" when it has no label). Positions are indexes into the array.
 */
public class SelectAdapter extends BaseAdapter {

    private final Context mContext;
    private final JsonArray values;

    public SelectAdapter(Context context, JsonArray values) {
        this.mContext = context;
        this.values = values;
    }

    @Override
    public int getCount() {
        // A null array counts as zero rows, so getView is never called with a position into it.
        return values == null ? 0 : values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the index, so ids move with the options if the array is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DialogRowBinding binding;
        if (convertView == null) {
            // A new row is inflated against the parent, without being attached, and its binding is
            // stored in the tag so that a recycled view gives it back without any view lookups.
            binding = DialogRowBinding.inflate(LayoutInflater.from(mContext), parent, false);
            binding.getRoot().setTag(binding);
        } else {
            binding = (DialogRowBinding) convertView.getTag();
        }
        binding.txtname.setText(label(values.get(position)));
        return binding.getRoot();
    }

    /**
     * For example, null or a JSON null gives "", the primitive 3 gives "3",
     * {"label":"Red","value":"r"} gives "Red", and {"value":"r"} gives "r".
     */
    static String label(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return "";
        }
        if (!element.isJsonObject()) {
            return element.getAsString();
        }
        JsonObject option = element.getAsJsonObject();
        if (option.has("label") && !option.get("label").isJsonNull()) {
            return option.get("label").getAsString();
        }
        if (option.has("value") && !option.get("value").isJsonNull()) {
            return option.get("value").getAsString();
        }
        return "";
    }
}
