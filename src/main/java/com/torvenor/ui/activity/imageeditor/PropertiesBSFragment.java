/*
 * Builds the bottom sheet view, wiring both seek bars to this fragment and a horizontal
 * ColorPickerAdapter whose taps forward the colour and then dismiss the sheet. The Properties
 * listener is read when each event arrives, so setPropertiesChangeListener may be called before or
 * after the sheet is shown. While the listener is null, every change is dropped.
 */
package com.torvenor.ui.activity.imageeditor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvenor.databinding.FragmentBottomPropertiesDialogBinding;

/**
 * The brush settings of the image editor in a bottom sheet: colour swatches, opacity (0-255) and
 * brush size (1-100). Every change goes to the Properties listener at once.
 */
public class PropertiesBSFragment extends BottomSheetDialogFragment implements SeekBar.OnSeekBarChangeListener {

    public interface Properties {
        void onColorChanged(int colorCode);

        void onOpacityChanged(int opacity);

        void onBrushSizeChanged(int brushSize);
    }

    private Properties properties;

    public void setPropertiesChangeListener(Properties properties) {
        this.properties = properties;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentBottomPropertiesDialogBinding binding = FragmentBottomPropertiesDialogBinding.inflate(inflater, container, false);
        // The maximum also tells the two bars apart: onProgressChanged checks getMax() == 255, so
        // the size bar must keep a different maximum.
        binding.sbOpacity.setMax(255);
        binding.sbSize.setMax(100);
        binding.sbOpacity.setOnSeekBarChangeListener(this);
        binding.sbSize.setOnSeekBarChangeListener(this);
        binding.rvColors.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvColors.setAdapter(new ColorPickerAdapter(colorCode -> {
            if (properties != null) {
                properties.onColorChanged(colorCode);
            }
            // Picking a colour closes the sheet; moving a seek bar does not.
            dismiss();
        }));
        return binding.getRoot();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (properties == null) {
            return;
        }
        // This runs for programmatic changes too, because fromUser is not checked.
        if (seekBar.getMax() == 255) {
            properties.onOpacityChanged(progress);
        } else {
            // A size of 0 is raised to 1. For example, progress 0 reports 1 and progress 42
            // reports 42.
            properties.onBrushSizeChanged(Math.max(1, progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
