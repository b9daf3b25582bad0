/*
 * Notes field made of a header label and a multi-line CustomEditText, built from a data binding
 * and configured from XML attributes. The header can be marked required with a red asterisk, and
 * its text is translated by a LanguageHelper. The edit text is sized to about a quarter of the
 * screen. When the text runs past that many lines, a "read full note" link appears, and tapping it
 * shows the whole text in a dialog. openKeyboard and setText defer their work with post calls so
 * that they run after layout.
 */
package com.torvenor.ui.views.custom_widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.LinearLayout;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.AddEditNoteActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.databinding.ItemMultiLineEditTextviewBinding;
import com.torvenor.ui.fragment.BaseTabFragment;

import java.util.Objects;

public class ItemMultiLineEditTextView extends LinearLayout {
    ItemMultiLineEditTextviewBinding binding;
    LanguageHelper languageHelper;
    /**
     * Lines that fit before the read-full-note link appears. It stays 2 until setEditTextMaxHeight
     * replaces it.
     */
    int lineCount = 2;
    int viewHeight;
    boolean showOnlyEditText = false;
    boolean isRequired;
    boolean showReadFullNote = true;
    Context context;

    public ItemMultiLineEditTextView(Context context) {
        super(context);
        this.context = context;
        initView(null);
    }

    public ItemMultiLineEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(attrs);
    }

    public ItemMultiLineEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        binding = ItemMultiLineEditTextviewBinding.inflate(LayoutInflater.from(context), this, true);
        if (attrs != null) {
            // Attributes are read by index: 3 is the label, 0 the hint key, 4 required, 6 whether
            // to allow the full-note link (default true), and 5 header-less mode. With no
            // attributes, none of this setup runs and the header tag stays null.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiLineEditTextView);
            String label = a.getString(3);
            String hintKey = a.getString(0);
            isRequired = a.getBoolean(4, false);
            showReadFullNote = a.getBoolean(6, true);
            showOnlyEditText = a.getBoolean(5, false);
            a.recycle();
            if (label != null && !label.isEmpty()) {
                binding.tvHeader.setText(label);
                // The untranslated label is kept in the tag so that onFinishInflate can translate
                // it once LanguageHelper exists.
                binding.tvHeader.setTag(label);
            } else {
                binding.tvHeader.setText(getResources().getString(R.string.txt_notes));
                binding.tvHeader.setTag(getResources().getString(R.string.txt_notes));
            }
            if (isRequired) {
                // For a label "Notes" this gives "* Notes", with only the asterisk coloured red.
                Spannable word = new SpannableString("* " + binding.tvHeader.getText());
                word.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvHeader.setText(word);
            } else {
                binding.tvHeader.setText(binding.tvHeader.getText());
            }

            // A hint read back as the literal string "null" is treated as no hint.
            if (hintKey != null && !hintKey.equals("null")) {
                binding.etNotes.setHintValue(hintKey);
            } else {
                binding.etNotes.setHintValue("");
            }
            // The cursor stays hidden until the first touch or openKeyboard.
            binding.etNotes.setCursorVisible(false);
            binding.etNotes.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            setShowOnlyEditText(showOnlyEditText);
        }
    }

    public void setShowOnlyEditText(boolean showOnlyEditText) {
        this.showOnlyEditText = showOnlyEditText;
        binding.llHeader.setVisibility(showOnlyEditText ? GONE : VISIBLE);
    }

    /**
     * With a screen height of 2000 px and a line height of 50 px, viewHeight is 500 and lineCount
     * is 10. The field shows 10 lines and never fewer than 2.
     */
    public void setEditTextMaxHeight(BaseActivity baseActivity) {

        int screenHeight = baseActivity.getScreenHeight();

        int lineHeight = binding.etNotes.getLineHeight();
        viewHeight = (int) (screenHeight * 0.25);
        lineCount = viewHeight / lineHeight;

        binding.etNotes.setLines(lineCount);
        binding.etNotes.setMinLines(2);
    }

    public CustomEditText getEt_notes() {
        return binding.etNotes;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        languageHelper = new LanguageHelper(context, getClass());

        // The header is rebuilt from the raw label in the tag, so the translation replaces the
        // untranslated text set in initView.
        if (binding.tvHeader.getTag() != null) {
            String label = String.valueOf(binding.tvHeader.getTag());
            if (isRequired) {
                Spannable word = new SpannableString("* " + languageHelper.getStringFromString(label));
                word.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvHeader.setText(word);
            } else {
                binding.tvHeader.setText(languageHelper.getStringFromString(label));
            }
        }

        // Sizing runs only when the context is a BaseActivity; otherwise lineCount stays 2.
        if (context instanceof BaseActivity)
            setEditTextMaxHeight((BaseActivity) context);

        binding.etNotes.setOnTouchListener((v, m) -> {
            // While focused, the parent is asked not to steal the touch so the notes scroll inside
            // the field. A scroll action hands control back to the parent and is consumed.
            if (binding.etNotes.hasFocus()) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (m.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_SCROLL:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                }
            }
            if (m.getAction() == MotionEvent.ACTION_DOWN)
                binding.etNotes.setCursorVisible(true);
            // Returning false lets the edit text handle the touch normally after the cursor is
            // shown.
            return false;
        });
        binding.etNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rechecked after each edit. For example, with lineCount 10, the link appears at
                // the eleventh line and hides again once the text is back to ten lines or fewer.
                if (binding.etNotes.getLineCount() > lineCount && showReadFullNote)
                    binding.llReadFullNote.setVisibility(VISIBLE);
                else
                    binding.llReadFullNote.setVisibility(GONE);
            }
        });
        binding.llReadFullNote.setOnClickListener(v -> showFullNote());
    }

    /**
     * The dialog cannot be cancelled, so only the close button dismisses it. The title is the
     * header text with asterisks removed, so "* Notes" shows as " Notes".
     */
    public void showFullNote() {
        Dialog dialog = new Dialog(context, R.style.AppDialogTheme);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        dialog.setContentView(R.layout.read_full_note);
        CustomTextView cancel;
        CustomTextView txtTitle;
        CustomTextView txtMsg;
        txtTitle = dialog.findViewById(R.id.textTitle);
        txtMsg = dialog.findViewById(R.id.txtMsg);
        cancel = dialog.findViewById(R.id.cancel);
        cancel.setText("Close");
        cancel.setOnClickListener(view -> {
            dialog.dismiss();
        });
        txtMsg.setText(getText());
        txtTitle.setText(getHeaderText().replace("*", ""));
        dialog.show();
    }

    public String getText() {
        return Objects.requireNonNull(binding.etNotes.getText()).toString().trim();
    }

    /**
     * Focus, cursor and keyboard are set across nested posts so that they apply after the field is
     * laid out. The context must be an Activity for the keyboard call to work.
     */
    public void openKeyboard() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> binding.etNotes.post(() -> {
            binding.etNotes.requestFocus();
            binding.etNotes.setCursorVisible(true);
            binding.etNotes.post(() -> {
                if (context instanceof AddEditNoteActivity)
                    BaseTabFragment.showKeyboard((AddEditNoteActivity) context, binding.etNotes);
                else
                    BaseTabFragment.showKeyboard((Activity) context, binding.etNotes);
            });
        }));
    }

    /**
     * The line count is read in a post because a TextView has no line count until layout. Focus is
     * then cleared so that the cursor does not stay on the field after text is set from code.
     */
    public void setText(String text) {
        binding.etNotes.setText(text);
        binding.etNotes.post(new Runnable() {
            @Override
            public void run() {
                if (binding.etNotes.getLineCount() > lineCount && showReadFullNote)
                    binding.llReadFullNote.setVisibility(VISIBLE);
                else
                    binding.llReadFullNote.setVisibility(GONE);
                binding.etNotes.clearFocus();
            }
        });
    }

    /**
     * Includes the "* " prefix when the field is required.
     */
    public String getHeaderText() {
        return Objects.requireNonNull(binding.tvHeader.getText()).toString().trim();
    }

    public void setHeaderText(String label) {
        binding.tvHeader.setText(label);
    }
}
