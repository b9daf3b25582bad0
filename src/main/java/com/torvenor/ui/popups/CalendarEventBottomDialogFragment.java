package com.torvenor.ui.popups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvenor.databinding.CalendarBottomDialogBinding;
import com.torvenor.model.CalenderEvent;
import com.torvenor.ui.adapter.CrewScheduleAllEventAdapter;
import com.torvenor.ui.adapter.ScheduleCalenderAdapter;
import com.torvenor.ui.adapter.calenderAllEventAdapter;
import com.torvenor.ui.fragment.Calendarfragment;
import com.torvenor.ui.fragment.CrewScheduleFragment;
import com.torvenor.ui.fragment.ScheduleFragment;

import java.util.ArrayList;

/**
 * The events of a tapped calendar day in a bottom sheet: the date as title (e.g. "Tue 05 Mar,
 * 2024") and the events in the given order, shown as in the event list of the calendar, schedule
 * or crew schedule screen that opened it; tapping an event opens it through that screen, and the
 * cross closes the sheet.
 */
public class CalendarEventBottomDialogFragment extends BottomSheetDialogFragment {

    private CalendarBottomDialogBinding binding;
    private String date = "";
    private ArrayList<CalenderEvent> events = new ArrayList<>();
    private Fragment host;

    public CalendarEventBottomDialogFragment() {
    }

    public CalendarEventBottomDialogFragment(String date, ArrayList<CalenderEvent> events, Fragment host) {
        this.date = date == null ? "" : date;
        this.events = events == null ? new ArrayList<>() : events;
        this.host = host;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CalendarBottomDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Made anew by the system (no-argument constructor), the sheet has lost its day, events and
        // screen, so it closes rather than showing empty.
        if (host == null) {
            dismiss();
            return;
        }
        binding.tvTitle.setText(date);
        binding.cancel.setOnClickListener(v -> dismiss());
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(requireContext()));
        if (host instanceof Calendarfragment) {
            binding.rvMenu.setAdapter(new calenderAllEventAdapter(events, (Calendarfragment) host));
        } else if (host instanceof ScheduleFragment) {
            binding.rvMenu.setAdapter(new ScheduleCalenderAdapter((ScheduleFragment) host, events));
        } else if (host instanceof CrewScheduleFragment) {
            binding.rvMenu.setAdapter(new CrewScheduleAllEventAdapter(events, (CrewScheduleFragment) host, true));
        }
    }
}
