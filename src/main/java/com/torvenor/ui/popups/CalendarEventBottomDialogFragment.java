package com.torvenor.ui.popups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvenor.databinding.CalendarBottomDialogBinding;
import com.torvenor.model.CalenderEvent;
import com.torvenor.ui.adapter.calenderAllEventAdapter;
import com.torvenor.ui.fragment.Calendarfragment;

import java.util.ArrayList;

/**
 * The events of a tapped calendar day in a bottom sheet: the date as title (e.g. "Tue 05 Mar,
 * 2024") and the events in the given order, shown as in the calendar's event list; tapping an
 * event opens it through the calendar, and the cross closes the sheet.
 */
public class CalendarEventBottomDialogFragment extends BottomSheetDialogFragment {

    private CalendarBottomDialogBinding binding;
    private String date = "";
    private ArrayList<CalenderEvent> events = new ArrayList<>();
    private Calendarfragment calendarfragment;

    public CalendarEventBottomDialogFragment() {
    }

    public CalendarEventBottomDialogFragment(String date, ArrayList<CalenderEvent> events, Calendarfragment calendarfragment) {
        this.date = date == null ? "" : date;
        this.events = events == null ? new ArrayList<>() : events;
        this.calendarfragment = calendarfragment;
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
        binding.tvTitle.setText(date);
        binding.cancel.setOnClickListener(v -> dismiss());
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(requireContext()));
        if (calendarfragment != null) {
            binding.rvMenu.setAdapter(new calenderAllEventAdapter(events, calendarfragment));
        }
    }
}
