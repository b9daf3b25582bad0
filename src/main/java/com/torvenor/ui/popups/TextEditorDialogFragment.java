/*
 * The starting text and colour travel in the argument Bundle, so they survive the system
 * recreating the fragment. The TextEditor listener is a plain field set through
 * setOnTextEditorListener after show returns, so a recreated dialog reports nothing until it is
 * set again. onStart stretches the window to full screen. onViewCreated reads the arguments,
 * focuses the field and forces the keyboard up, wires the horizontal colour picker to colorCode,
 * and makes Done hide the keyboard, dismiss and report.
 */
package com.torvenor.ui.popups;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torvenor.databinding.AddTextDialogBinding;
import com.torvenor.ui.activity.imageeditor.ColorPickerAdapter;

/**
 * Full-screen text entry of the image editor. It opens with the given text and colour (white and
 * empty for a new text); a colour swatch recolours the text, Done hands text and colour to the
 * TextEditor and closes. Empty text is not reported.
 */
public class TextEditorDialogFragment extends DialogFragment {

    /**
     * The tag under which show adds the fragment to the activity's fragment manager.
     */
    public static final String TAG = TextEditorDialogFragment.class.getSimpleName();
    public static final String EXTRA_INPUT_TEXT = "extra_input_text";
    public static final String EXTRA_COLOR_CODE = "extra_color_code";

    public interface TextEditor {
        void onDone(String inputText, int colorCode);
    }

    private AddTextDialogBinding binding;
    private TextEditor textEditor;
    /**
     * Starts from the argument and follows each swatch tap; Done reports this value.
     */
    private int colorCode;

    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity) {
        // A new text starts empty and white.
        return show(appCompatActivity, "", Color.WHITE);
    }

    public static TextEditorDialogFragment show(@NonNull AppCompatActivity appCompatActivity,
                                                @NonNull String inputText, int colorCode) {
        Bundle args = new Bundle();
        args.putString(EXTRA_INPUT_TEXT, inputText);
        args.putInt(EXTRA_COLOR_CODE, colorCode);
        TextEditorDialogFragment fragment = new TextEditorDialogFragment();
        // Arguments are used rather than fields, so the system can restore the text and colour
        // when it recreates the dialog.
        fragment.setArguments(args);
        // The fragment is shown before it is returned, so the caller attaches its listener to a
        // dialog already on its way in. The listener is only read when Done is tapped.
        fragment.show(appCompatActivity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public void setOnTextEditorListener(TextEditor textEditor) {
        this.textEditor = textEditor;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // MATCH_PARENT on both sides together with a transparent background lets the layout
            // fill the whole screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AddTextDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments fall back to empty text and white, the same as the one-argument show.
        String text = args != null ? args.getString(EXTRA_INPUT_TEXT, "") : "";
        colorCode = args != null ? args.getInt(EXTRA_COLOR_CODE, Color.WHITE) : Color.WHITE;

        binding.addTextEditText.setText(text);
        binding.addTextEditText.setTextColor(colorCode);
        binding.addTextEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_FORCED brings the keyboard up at once for the focused field; the Done handler
            // hides it again.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }

        binding.addTextColorPickerRecyclerView.setLayoutManager(
                new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.addTextColorPickerRecyclerView.setHasFixedSize(true);
        // Each swatch tap updates both the shown text colour and colorCode, so Done reports the
        // last colour picked.
        binding.addTextColorPickerRecyclerView.setAdapter(new ColorPickerAdapter(color -> {
            colorCode = color;
            binding.addTextEditText.setTextColor(color);
        }));

        binding.addTextDoneTv.setOnClickListener(v -> {
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            dismiss();
            // A null Editable is read as empty text.
            String inputText = binding.addTextEditText.getText() == null ? "" : binding.addTextEditText.getText().toString();
            // TextUtils.isEmpty only tests for length zero, so a text of spaces alone is still
            // reported. Empty text, or a missing listener, closes the dialog without a report.
            if (!TextUtils.isEmpty(inputText) && textEditor != null) {
                textEditor.onDone(inputText, colorCode);
            }
        });
    }
}
