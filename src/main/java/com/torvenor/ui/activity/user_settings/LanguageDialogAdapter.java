/*
 * Backs the language picker list. Each row shows one language's display value. Tapping a row
 * returns the language's lowercased key as "code" and its display value as "name" to the calling
 * screen through setResult, then closes the SelectLanguageDialog that owns this adapter. Recycled
 * rows keep their TextView in a ViewHolder tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.torvenor.ui.activity.user_settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.LanguageReponse;

import java.util.ArrayList;

public class LanguageDialogAdapter extends BaseAdapter {
    private final SelectLanguageDialog mContext;
    ArrayList<LanguageReponse.Language> data;

    public LanguageDialogAdapter(SelectLanguageDialog context, ArrayList<LanguageReponse.Language> data) {
        this.mContext = context;
        this.data = data;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.dialog_row, null);
            holder = new ViewHolder();
            holder.txtname = convertView.findViewById(R.id.txtname);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            holder.txtname.setText(data.get(position).getLanguage_value());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The listener is set again on every bind because a recycled row now stands for a
        // different position, and the lambda captures that position.
        convertView.setOnClickListener(view -> {
            Intent intent = new Intent();
            // The key is lowercased before it is returned, so a key of "EN" comes back as "en".
            intent.putExtra("code", data.get(position).getLang_key().toLowerCase());
            intent.putExtra("name", data.get(position).getLanguage_value());
            mContext.setResult(Activity.RESULT_OK, intent);
            mContext.finish();
        });


        return convertView;
    }

    static class ViewHolder {
        TextView txtname;
    }
}
