/*
 * Supplies a fixed palette to a RecyclerView: each position is bound to the colour at the same
 * index of COLORS, which is painted as the swatch background, and a click on that row passes the
 * colour to the listener given at construction. The item count is the palette length, so every
 * bound position indexes inside the array.
 */
package com.torvenor.ui.activity.imageeditor;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.databinding.ColorPickerItemListBinding;

/**
 * A row of colour swatches for the image editor (brush and text colour); a tap reports the
 * swatch's colour.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {

    /**
     * Array order is the order on screen; adding an entry adds a swatch with no other change,
     * because getItemCount reads the length.
     */
    static final int[] COLORS = {
            Color.BLACK, Color.WHITE, Color.parseColor("#E53935"), Color.parseColor("#FB8C00"),
            Color.parseColor("#FDD835"), Color.parseColor("#43A047"), Color.parseColor("#1E88E5"),
            Color.parseColor("#3949AB"), Color.parseColor("#8E24AA"), Color.parseColor("#6D4C41"),
            Color.parseColor("#757575")
    };

    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(int colorCode);
    }

    private final OnColorPickerClickListener listener;

    public ColorPickerAdapter(OnColorPickerClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ColorPickerItemListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The click lambda captures this colour, so when a recycled holder is rebound to another
        // position its listener is replaced with the new colour.
        int color = COLORS[position];
        holder.binding.colorPickerView.setBackgroundColor(color);
        holder.binding.getRoot().setOnClickListener(v -> {
            // With a null listener a tap does nothing instead of throwing.
            if (listener != null) {
                listener.onColorPickerClickListener(color);
            }
        });
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ColorPickerItemListBinding binding;

        ViewHolder(ColorPickerItemListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
