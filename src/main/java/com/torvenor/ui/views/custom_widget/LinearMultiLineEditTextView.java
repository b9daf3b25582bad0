/*
 * Builds a labelled multi-line input row. init reads the LinearEditTextView styleable for the
 * label, text, hint, colour, editable state, line counts and a maximum length. onFinishInflate
 * restores the saved text and swaps in the LanguageHelper form of the raw label kept in the tag.
 * It also sets a touch listener that keeps a focused field's touches from being taken by scrolling
 * parents. The cursor is hidden on focus loss and shown on touch, and filters start as a single
 * length limit that addFilter extends and setFilters replaces.
 */
package com.torvenor.ui.views.custom_widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.torvenor.R;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.databinding.LinearMulitLineEditTextViewBinding;

public class LinearMultiLineEditTextView extends LinearLayout {
    LinearMulitLineEditTextViewBinding binding;
    boolean isMandatory = false;
    Context context;
    LanguageHelper languageHelper;
    boolean editable = true;
    String label;
    String text;

    public LinearMultiLineEditTextView(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public LinearMultiLineEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public LinearMultiLineEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    /**
     * Without attributes, only the layout is inflated and the field cleared. No label tag, limits
     * or focus listener are set, though onFinishInflate still sets the touch listener.
     */
    private void init(AttributeSet attrs) {
        binding = LinearMulitLineEditTextViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.etValue.setText("");

        if (attrs != null) {
            // Numeric indices into the LinearEditTextView styleable, each read into the local
            // named beside it with its default.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearEditTextView);

            isMandatory = typedArray.getBoolean(6, false);
            typedArray.getBoolean(14, false);
            boolean isFocusableInTouchMode = typedArray.getBoolean(1, false);
            editable = typedArray.getBoolean(3, true);
            int textColor = typedArray.getInt(19, getResources().getColor(R.color.labelcolor));
            // A missing attribute gives Integer.MAX_VALUE, so the length filter set below places
            // no practical cap.
            int maxLength = typedArray.getInt(10, Integer.MAX_VALUE);
            int maxLines = typedArray.getInt(8, Integer.MAX_VALUE);
            int minLines = typedArray.getInt(11, 1);
            label = typedArray.getString(7);
            text = typedArray.getString(18);
            String hint = typedArray.getString(4);
            typedArray.recycle();

            if (isMandatory) {
                String htmlText = "* " + label;
                Spannable spannable = new SpannableString(htmlText);
                spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvLabel.setText(spannable);
            } else {
                binding.tvLabel.setText(label);
            }
            // Raw label kept in the tag for translation in onFinishInflate.
            binding.tvLabel.setTag(label);

            binding.etValue.setText(text);

            binding.etValue.setFocusable(editable);
            binding.etValue.setFocusableInTouchMode(editable);
            binding.etValue.setCursorVisible(isFocusableInTouchMode);

            binding.etValue.setHint(hint);
            binding.etValue.setHintTextColor(getResources().getColor(R.color.gray_hint));

            // setLines fixes both the minimum and maximum line count, and setMinLines then lowers
            // the minimum, so maxLines 5 with minLines 2 lets the field grow from 2 to 5 lines. A
            // value of 0 or less skips both calls and keeps the layout's own settings.
            if (maxLines > 0) {
                binding.etValue.setLines(maxLines);
                binding.etValue.setMinLines(minLines);
            }

            if (!editable) {
                binding.etValue.setFocusableInTouchMode(false);
                binding.etValue.setFocusable(false);
                binding.etValue.setCursorVisible(false);
            }

            binding.etValue.setTextColor(textColor);
            // Whatever was set above, the field starts with its cursor hidden, and touches show it
            // again.
            binding.etValue.setCursorVisible(false);
            // Replaces any filters from the layout with one length filter; e.g. maxLength 200
            // rejects input beyond 200 characters.
            binding.etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            // Hides the cursor on focus loss; setOnFocusChangeListener replaces this with a
            // wrapper that does the same before forwarding.
            binding.etValue.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    binding.etValue.setCursorVisible(false);
                }
            });
        }
    }

    public String getText() {
        if (binding.etValue != null && binding.etValue.getText() != null) {
            return binding.etValue.getText().toString().trim();
        }
        return "";
    }

    public void setText(String text) {
        binding.etValue.setText(text);
    }

    public void setText(CharSequence text) {
        binding.etValue.setText(text);
    }

    public CustomEditText getEditText() {
        return binding.etValue;
    }

    /**
     * Appends to the current filters instead of replacing them: [LengthFilter(200)] becomes
     * [LengthFilter(200), the new filter], so the length limit stays.
     */
    public void addFilter(InputFilter InputFilter) {
        InputFilter[] currentFilters = binding.etValue.getFilters();
        InputFilter[] filters = new InputFilter[currentFilters.length + 1];
        for (int i = 0; i < currentFilters.length; i++) {
            filters[i] = currentFilters[i];
        }
        filters[currentFilters.length] = InputFilter;

        binding.etValue.setFilters(filters);
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setHint(String hint) {
        binding.etValue.setHint(hint);
        binding.etValue.setHintTextColor(getResources().getColor(R.color.gray_hint));
    }

    /**
     * Clicks go to the field; null is ignored and the current listener stays.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        if (listener != null) {
            binding.etValue.setOnClickListener(listener);
        }
    }

    /**
     * A null listener is ignored; otherwise the wrapper hides the cursor on focus loss and then
     * forwards to the given listener.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        if (listener != null) {
            binding.etValue.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (!hasFocus) {
                        binding.etValue.setCursorVisible(false);
                    }

                    listener.onFocusChange(v, hasFocus);
                }
            });
        }
    }

    public void addTextChangedListener(TextWatcher watcher) {
        if (watcher != null) {
            binding.etValue.addTextChangedListener(watcher);
        }
    }

    /**
     * Always sets black text, replacing the XML colour, whether enabling or disabling.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.etValue.setEnabled(enabled);
        binding.etValue.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Disables the field and greys its text; a later setEnabled(true) restores black text.
     */
    public void setGrayColor() {
        binding.etValue.setEnabled(false);
        binding.etValue.setTextColor(getResources().getColor(R.color.demo));
    }

    /**
     * Replaces every filter, including the length limit from init; addFilter keeps it.
     */
    public void setFilters(InputFilter[] filterArray) {
        binding.etValue.setFilters(filterArray);
    }

    /**
     * Runs after XML inflation; a null or empty text attribute leaves the field empty.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setFocusableInTouchMode(true);

        if (text != null && !text.isEmpty()) {
            binding.etValue.setText(text);
        } else {
            binding.etValue.setText("");
        }

        languageHelper = new LanguageHelper(getContext(), this.getClass());
        if (binding.tvLabel.getTag() != null) {
            String strLabel = String.valueOf(binding.tvLabel.getTag());
            if (isMandatory) {
                String htmlText = "* " + languageHelper.getStringFromString(strLabel);
                Spannable spannable = new SpannableString(htmlText);
                spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvLabel.setText(spannable);
            } else {
                binding.tvLabel.setText(languageHelper.getStringFromString(strLabel));
            }
        }
        // While the field has focus, its parent chain is asked not to intercept touches, so a
        // scrolling ancestor does not take them. An ACTION_SCROLL action releases that request and
        // is consumed.
        binding.etValue.setOnTouchListener((view, event) -> {
            if (binding.etValue.hasFocus()) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_SCROLL:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        return true;
                }
            }
            // Other events return false so the EditText keeps handling them.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.etValue.setCursorVisible(true);
            }
            return false;
        });


    }
}
