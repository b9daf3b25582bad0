/*
 * Shows a weather widget: a row of daily forecasts with icons, an optional next-hour summary, or a
 * message when weather data is not shown. The holder binds the dashboard's WeatherData. When its
 * code is "200", it fills a seven-column grid through the nested NewWeatherAdaptor; otherwise it
 * shows the data's message. Tapping that message opens the "user_setting" module through
 * MainActivity's drawer. The adaptor fills each forecast cell from one WeatherList entry and loads
 * the icon with GlideHelper from the entry's first weather object.
 */
package com.torvenor.ui.activity.dashboard.dashboard2.viewholders;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.model.DashBoardData;
import com.torvenor.model.Modules;
import com.torvenor.model.WeatherData;
import com.torvenor.model.WeatherList;
import com.torvenor.model.WeatherObj;
import com.torvenor.utility.GlideHelper;

import java.util.ArrayList;

public class NewWeatherHolder implements ViewHolderDelegate {

    DashBoardData dashBoardData;

    public NewWeatherHolder(DashBoardData dashBoardData) {
        this.dashBoardData = dashBoardData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.db_weather_view, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).setData(dashBoardData);
        }
    }

    /**
     * Adapter for the forecast grid, with one cell per WeatherList entry, reading items from the
     * list it was given.
     */
    public static class NewWeatherAdaptor extends RecyclerView.Adapter<NewWeatherAdaptor.ViewHolder> {
        ArrayList<WeatherList> weatherLists;
        Context context;

        public NewWeatherAdaptor(ArrayList<WeatherList> weatherLists, Context context) {
            this.weatherLists = weatherLists;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_item_view, parent, false)
            );
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            try {
                // A failure in one cell, such as an entry with no weather objects, is caught and
                // printed. That cell keeps whatever had been set before the failure.
                WeatherList weatherList = weatherLists.get(position);
                holder.setDataToItem(weatherList);
                // Only the first weather object of each day supplies the icon.
                WeatherObj weatherObj = weatherList.getWeather().get(0);
                GlideHelper.getInstance().load(context, GlideHelper.Type.weather_icon, weatherObj.getIcon(), holder.iv_icon, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return weatherLists.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            TextView dayName, tempName;
            AppCompatImageView iv_icon;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                dayName = itemView.findViewById(R.id.dayName);
                tempName = itemView.findViewById(R.id.tempName);
                iv_icon = itemView.findViewById(R.id.iv_icon);
            }

            void setDataToItem(WeatherList weatherList) {
                dayName.setText(weatherList.getDay());
                // The temperature string is parsed as HTML, so any markup in it is rendered rather
                // than shown as raw text.
                tempName.setText(Html.fromHtml(weatherList.getTemp()));
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView rv_weather;
        CustomTextView tv_weather_summary, tv_no_weather;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rv_weather = itemView.findViewById(R.id.rv_weather);
            tv_weather_summary = itemView.findViewById(R.id.tv_weather_summary);
            tv_no_weather = itemView.findViewById(R.id.tv_no_weather);

        }

        void setData(DashBoardData dashBoardData) {
            WeatherData weatherData = dashBoardData.getWeather();
            // Any code other than "200" hides the grid and shows the message from the data
            // instead.
            if (weatherData.getCod().equals("200")) {
                rv_weather.setVisibility(View.VISIBLE);
                tv_no_weather.setVisibility(View.GONE);
                setWeatherAdaptor(weatherData);
            } else {
                tv_no_weather.setVisibility(View.VISIBLE);
                rv_weather.setVisibility(View.GONE);
                tv_weather_summary.setVisibility(View.GONE);
                tv_no_weather.setText(weatherData.getMessage());
            }
            // This check runs after the branch above. A summary flag of "1" therefore shows the
            // summary even when the grid is hidden, and any other flag hides it.
            if (dashBoardData.getWeather_summary_flag().equals("1")) {
                // For example, a summary of "Light rain" is shown as "Next Hour: Light rain".
                tv_weather_summary.setText("Next Hour: " + dashBoardData.getWeather_summary());
                tv_weather_summary.setVisibility(View.VISIBLE);
            } else {
                tv_weather_summary.setVisibility(View.GONE);
            }
            tv_no_weather.setOnClickListener(v -> {
                try {
                    if (itemView.getContext() instanceof MainActivity) {
                        // If the module is not found, the next line throws, and the catch below
                        // prints the error.
                        Modules module = ((MainActivity) itemView.getContext()).getModule("user_setting");
                        ((MainActivity) itemView.getContext()).selectDrawerItem(module.getModule_id(), module.getModule_key(), module.getModule_name(), null, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

        }

        private void setWeatherAdaptor(WeatherData weatherData) {
            // A new adapter is built on every bind and replaces the previous one.
            NewWeatherAdaptor newWeatherAdaptor = new NewWeatherAdaptor(weatherData.getList(), itemView.getContext());
            // Seven spans fit up to seven days on one row; an eighth entry would start a second
            // row.
            rv_weather.setLayoutManager(new GridLayoutManager(itemView.getContext(), 7));
            rv_weather.setAdapter(newWeatherAdaptor);
        }

    }

}
