/*
 * Shows one RecyclerView row per DailyLogWeatherData entry, with a weather icon, the entry's hours
 * text and its HTML-formatted temperature. The host context decides the row layout.
 * EditDailyLogActivity gets one layout, and any other context is treated as
 * DailyLogsPreviewActivity and gets the left-aligned layout with extra icon padding. Icons with an
 * svg extension are rendered through Glide as a PictureDrawable, and all other icons load
 * directly.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.torvenor.R;
import com.torvenor.ui.activity.daily_logs.DailyLogsPreviewActivity;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;
import com.torvenor.model.DailyLogWeatherData;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.SvgSoftwareLayerSetter;

import java.util.List;

public class WeatherDailyLogsAdapter extends RecyclerView.Adapter<WeatherDailyLogsAdapter.SingleItemRowHolder> {
    private final List<DailyLogWeatherData> itemsList;
    private final Context context;
    public int selected = 1;
    EditDailyLogActivity actitiy;
    DailyLogsPreviewActivity dailyLogsPreviewActivity;
    /**
     * The context must be an EditDailyLogActivity or a DailyLogsPreviewActivity; any other type
     * fails the cast in the else branch with a ClassCastException.
     */
    public WeatherDailyLogsAdapter(Context context, List<DailyLogWeatherData> itemsList) {
        this.itemsList = itemsList;
        this.context = context;
        if (context instanceof EditDailyLogActivity) {
            actitiy = (EditDailyLogActivity) context;
        } else {
            dailyLogsPreviewActivity = (DailyLogsPreviewActivity) context;
        }
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // actitiy is non-null only for the edit screen, so a null value selects the preview
        // layout.
        if (actitiy != null) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_dailylog, parent, false);
            return new SingleItemRowHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_dailylog_left, parent, false);
            return new SingleItemRowHolder(v);
        }

    }

    @Override
    public void onBindViewHolder(final SingleItemRowHolder holder, final int i) {
        final DailyLogWeatherData singleItem = itemsList.get(i);
        // The progress bar is hidden on every bind, and this adapter never shows it.
        holder.progressBarImage.setVisibility(View.GONE);
        // The extension of the icon URL picks the loader: anything other than svg, compared
        // case-insensitively, goes through the plain Glide path.
        if (!ConstantData.getExtension(singleItem.getIcon()).equalsIgnoreCase("svg")) {
            try {
                if (actitiy == null) {

                    // Applies to preview rows only: 10 px padding at top and bottom, and the _8sdp
                    // dimension truncated to whole pixels on the right.
                    holder.profilePic.setPadding(0, 10, (int) context.getResources().getDimension(R.dimen._8sdp), 10);
                }
                Glide.with(context).load(singleItem.getIcon()).into(holder.profilePic);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // SVG files need the PictureDrawable decode path and the software-layer listener, and
            // the URL string is parsed into a Uri first.
            Glide.with(context).as(PictureDrawable.class).transition(DrawableTransitionOptions.withCrossFade()).listener(new SvgSoftwareLayerSetter()).load(Uri.parse(singleItem.getIcon())).into(holder.profilePic);
        }


        try {
            holder.dayName.setText(singleItem.getHours());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Html.fromHtml turns any markup in the temperature string into styled text.
            holder.tempName.setText(Html.fromHtml(singleItem.getTemp()));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        return itemsList.size();
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {
        ImageView profilePic;
        TextView dayName;
        TextView tempName;
        ProgressBar progressBarImage;
        RelativeLayout maiView;
        LinearLayout mainLayout;

        public SingleItemRowHolder(View view) {
            super(view);
            profilePic = view.findViewById(R.id.profilePic);
            progressBarImage = view.findViewById(R.id.progressBar);
            dayName = view.findViewById(R.id.dayName);
            tempName = view.findViewById(R.id.tempName);
            maiView = view.findViewById(R.id.maiView);
        }

    }
}
