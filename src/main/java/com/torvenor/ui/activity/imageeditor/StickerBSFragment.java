/*
 * Lists EMOJI in a five-column grid. Each bind renders the code point into a fresh STICKER_SIZE
 * bitmap with emojiBitmap, shows it, and wires a click that passes that same bitmap to the
 * listener before dismissing. The listener is read at tap time, so it may be set any time before a
 * tap; if it is null, a tap only dismisses. Bitmaps are not cached, so a row scrolled back into
 * view draws a new one.
 */
package com.torvenor.ui.activity.imageeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.torvenor.databinding.FragmentBottomStickerEmojiDialogBinding;
import com.torvenor.databinding.RowStickerBinding;

/**
 * The sticker sheet of the image editor: a grid of emoji drawn as bitmaps. A tap hands the bitmap to
 * the StickerListener and closes the sheet; Close closes it without a choice.
 */
public class StickerBSFragment extends BottomSheetDialogFragment {

    public interface StickerListener {
        void onStickerClick(Bitmap bitmap);
    }

    /** Code points of the emoji offered, in grid order. */
    static final int[] EMOJI = {
            0x1F600, 0x1F602, 0x1F60A, 0x1F60D, 0x1F60E, 0x1F622, 0x1F621, 0x1F44D,
            0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA, 0x2705, 0x274C, 0x26A0, 0x2757,
            0x2753, 0x2B50, 0x1F525, 0x1F4A1, 0x1F527, 0x1F528, 0x1F6A7, 0x1F3D7,
            0x1F3E0, 0x1F4CC, 0x1F4CD, 0x1F4F7, 0x2764, 0x1F389
    };

    /** Side of a sticker bitmap in pixels. */
    static final int STICKER_SIZE = 160;

    private StickerListener stickerListener;

    public void setStickerListener(StickerListener stickerListener) {
        this.stickerListener = stickerListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentBottomStickerEmojiDialogBinding binding = FragmentBottomStickerEmojiDialogBinding.inflate(inflater, container, false);
        binding.txtClose.setOnClickListener(v -> dismiss());
        // Five columns over the 30 entries of EMOJI give six full rows.
        binding.rvEmoji.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        binding.rvEmoji.setAdapter(new StickerAdapter());
        return binding.getRoot();
    }

    /** Draws one emoji centred on a transparent square bitmap. */
    static Bitmap emojiBitmap(int codePoint) {
        // Character.toChars yields a surrogate pair for code points above 0xFFFF, such as 0x1F600,
        // and a single char for ones like 0x2705, so both kinds become valid strings.
        String text = new String(Character.toChars(codePoint));
        Bitmap bitmap = Bitmap.createBitmap(STICKER_SIZE, STICKER_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The text is 80% of the side (128 px for 160), which leaves a margin around the glyph.
        paint.setTextSize(STICKER_SIZE * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        // The mean of ascent (negative) and descent (positive) is the text box's midpoint relative
        // to the baseline. Subtracting it from the centre (80) puts that midpoint at the bitmap's
        // centre, and Align.CENTER at x = 80 centres the text horizontally.
        float y = STICKER_SIZE / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text, STICKER_SIZE / 2f, y, paint);
        return bitmap;
    }

    /**
     * This is an inner, non-static class, so its clicks can reach stickerListener and dismiss() of
     * the enclosing fragment.
     */
    class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(RowStickerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // A new bitmap is created on every bind, and the click below hands out this exact
            // instance.
            Bitmap bitmap = emojiBitmap(EMOJI[position]);
            holder.binding.imgSticker.setImageBitmap(bitmap);
            holder.binding.getRoot().setOnClickListener(v -> {
                if (stickerListener != null) {
                    stickerListener.onStickerClick(bitmap);
                }
                // The sheet is dismissed whether or not a listener is set.
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return EMOJI.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final RowStickerBinding binding;

            ViewHolder(RowStickerBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
