/*
 * Adapts a list of SaftyMeetingData into ListView rows built from a view-binding layout. Each root
 * view keeps its binding in its tag, so a recycled row is refilled without being inflated again.
 * Rows have no click handling.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvenor.databinding.DailyLogSmRowBinding;
import com.torvenor.model.SaftyMeetingData;

import java.util.ArrayList;

/**
 * The safety meetings of a daily log, read-only: topic, leader, number of attendees and meeting
 * status, one row per meeting.
 */
public class DailyLogSMPreviewAdepter extends BaseAdapter {

    private final Context mContext;
    private final ArrayList<SaftyMeetingData> data;

    public DailyLogSMPreviewAdepter(Context context, ArrayList<SaftyMeetingData> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list gives no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DailyLogSmRowBinding binding;
        if (convertView == null) {
            binding = DailyLogSmRowBinding.inflate(LayoutInflater.from(mContext), parent, false);
            // Recycled rows come back as convertView, and the tag is how their binding is found
            // again.
            binding.getRoot().setTag(binding);
        } else {
            binding = (DailyLogSmRowBinding) convertView.getTag();
        }
        SaftyMeetingData meeting = data.get(position);
        binding.txtTopicName.setText(meeting.getTitle());
        binding.txtLeaderName.setText(meeting.getLeader_name());
        // Shows the number of attendee entries, so a meeting with three entries shows "3". With no
        // attendee list the count is 0.
        binding.txtAttend.setText(String.valueOf(meeting.getAttendees_details() == null ? 0 : meeting.getAttendees_details().size()));
        binding.txtStatus.setText(meeting.getMeeting_status());
        return binding.getRoot();
    }
}
