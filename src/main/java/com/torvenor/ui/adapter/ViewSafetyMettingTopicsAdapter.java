/*
 * Lists safety meeting topics, where a tapped row can expand to show its note as HTML. The current
 * selection lives in the ViewSafetyTopics activity's selectedTopicData field, which the adapter
 * reads and writes. Each bind compares the row with that selection to choose its arrow,
 * description visibility and checked state. Taps on the title, arrow or checkbox either ask the
 * activity to fetch the topic's details when the note is empty, or change the selection, rebind
 * rows and call the activity's selectFilter.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.CustomPreviewHTMLViewer;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.TopicNameData;
import com.torvenor.ui.activity.safety_meetings.ViewSafetyTopics;

import java.util.ArrayList;

public class ViewSafetyMettingTopicsAdapter extends RecyclerView.Adapter<ViewSafetyMettingTopicsAdapter.ViewHolder> {


    private final Context mContext;
    /**
     * The caller's list is kept as given, so setData changes it in place, and refresAdapter swaps
     * it for another list.
     */
    private ArrayList<TopicNameData> data;
    private final ViewSafetyTopics activity;


    public ViewSafetyMettingTopicsAdapter(Context context, ArrayList<TopicNameData> data) {
        mContext = context;
        this.data = data;
        // The context must be a ViewSafetyTopics activity; any other context makes this cast throw
        // ClassCastException.
        activity = (ViewSafetyTopics) context;
    }


    /**
     * Swaps the whole list and redraws every row, since no item ranges are reported.
     */
    public void refresAdapter(ArrayList<TopicNameData> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_group_descriptiopn, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // This local shadows the field, which is why the field is reached as this.data below.
        TopicNameData data = this.data.get(position);

        // This compares object identity, not topic id, so a row holding a different object for the
        // same topic still has its expanded flag cleared.
        if (activity.selectedTopicData != data) {
            this.data.get(position).setExpanded(false);
        }

        if (activity.selectedTopicData != null) {
            // Matching is by id, ignoring case, and the selected topic's id must be non-null or
            // this call throws.
            if (activity.selectedTopicData.getTopic_id().equalsIgnoreCase(data.getTopic_id())) {
                holder.checkbox.setChecked(true);
                holder.description.setVisibility(View.VISIBLE);
                holder.indicatArrow.setImageDrawable(activity.getResources().getDrawable(R.drawable.arrow_bullet_down));
                holder.checkbox.setVisibility(View.GONE);
                // The HTML is set later from the view's message queue; by then the selection may
                // have been cleared, so it is checked again.
                holder.description.post(() -> {
                    if (activity.selectedTopicData != null) {
                        holder.description.setHTML(activity.selectedTopicData.getNote());
                    }
                });
            } else {
                holder.checkbox.setChecked(false);
                holder.description.setVisibility(View.GONE);
                holder.indicatArrow.setImageDrawable(activity.getResources().getDrawable(R.drawable.arrow_bullet));
                holder.checkbox.setVisibility(View.GONE);
            }
        } else {
            holder.checkbox.setChecked(false);
            holder.checkbox.setVisibility(View.GONE);
            holder.description.setVisibility(View.GONE);
            holder.indicatArrow.setImageDrawable(activity.getResources().getDrawable(R.drawable.arrow_bullet));
        }

        try {
            // Concatenating with an empty string gives a text even when the title is null, which
            // shows as "null".
            holder.title.setText("" + data.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The lambda captures the position at bind time; notifyDataSetChanged rebinds rows, which
        // replaces it with the current value.
        holder.title.setOnClickListener(view -> {
            BaseActivity.hideSoftKeyboardRunnable(activity);
            // An empty note, or no selection at all, sends the tap to the activity to load the
            // topic's details for this position and holder. The note must be non-null, or this
            // throws.
            if (this.data.get(position).getNote().equalsIgnoreCase("") || activity.selectedTopicData == null) {
                activity.getTopicDetails(this.data.get(position).getTopic_id(), position, holder);
            } else {
                if (this.data.get(position).isExpanded()) {
                    this.data.get(position).setExpanded(false);
                    activity.selectedTopicData = null;
                    holder.description.setVisibility(View.GONE);
                    // With the selection cleared, rebinding every row collapses them all,
                    // including this one.
                    notifyDataSetChanged();
                } else {
                    this.data.get(position).setExpanded(true);
                    // Only this holder's views are updated here; other rows keep their look until
                    // they are rebound.
                    activity.selectedTopicData = this.data.get(position);
                    holder.description.setVisibility(View.VISIBLE);
                    holder.checkbox.setChecked(true);
                    holder.indicatArrow.setImageDrawable(activity.getResources().getDrawable(R.drawable.arrow_bullet_down));
                    holder.checkbox.setVisibility(View.GONE);
                    holder.description.post(() -> {
                        if (activity.selectedTopicData != null) {
                            holder.description.setHTML(activity.selectedTopicData.getNote());
                        }
                    });
                }
                // Runs after both expand and collapse, but not after a details fetch.
                activity.selectFilter();
            }
        });

        // Tapping the note text clears the selection and rebinds every row, which collapses the
        // open topic.
        holder.description.setOnClickListener(view -> {
            activity.selectedTopicData = null;
            notifyDataSetChanged();
            activity.selectFilter();
        });

        // The arrow reuses the title's handler, so both taps behave the same.
        holder.indicatArrow.setOnClickListener(view -> holder.title.performClick());

        holder.checkbox.setOnClickListener(view -> {
            if (this.data.get(position).getNote().equalsIgnoreCase("")) {
                activity.getTopicDetails(this.data.get(position).getTopic_id(), position, holder);
            } else {
                // The checked state has already flipped by the time this runs, so checked means
                // select this topic.
                if (holder.checkbox.isChecked()) {
                    activity.selectedTopicData = this.data.get(position);
                } else {
                    activity.selectedTopicData = null;
                }
                notifyDataSetChanged();
                activity.selectFilter();
            }
        });

        holder.description.setHeader(false);

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces one item in the list (an out-of-range position throws) and redraws every row.
     */
    public void setData(int position, TopicNameData data) {
        this.data.set(position, data);
        notifyDataSetChanged();
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor; title has no access modifier,
     * while the other three are public.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.indicat_arrow)
        public AppCompatImageView indicatArrow;
        @BindView(R.id.title)
        CustomTextView title;
        @BindView(R.id.checkbox)
        public CheckBox checkbox;
        @BindView(R.id.ch_description)
        public CustomPreviewHTMLViewer description;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
