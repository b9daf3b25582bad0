/*
 * Builds a labelled single-line input row for an email address. init inflates the bound layout and
 * reads the LinearEditTextView styleable to set the label, text, hint and colours, an optional
 * mail button, and the weights of the label, spacer and value views. onFinishInflate then
 * re-applies the saved text and replaces the label with the LanguageHelper form of the raw label
 * kept in the label's tag. The inner field shows its cursor on touch and hides it on focus loss.
 * getText returns the value trimmed and lower-cased, and most other members forward to the inner
 * CustomEditText etValue.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.torvenor.R;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.databinding.LinearEmailEditTextViewBinding;

public class LinearEmailEditTextView extends LinearLayout {
    LinearEmailEditTextViewBinding binding;
    boolean isMandatory = false;
    Context context;
    LanguageHelper languageHelper;
    /**
     * Read from attributes; the touch listener checks it before showing the cursor.
     */
    boolean editable = true;
    /**
     * Raw label and initial text from attributes; text is read again in onFinishInflate.
     */
    String label;
    String text;

    public LinearEmailEditTextView(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public LinearEmailEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public LinearEmailEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    /**
     * Without attributes, as with the Context-only constructor, only the layout is inflated and
     * the field cleared. No label, listeners or weights are set, so the tvLabel tag stays null and
     * onFinishInflate leaves the label alone.
     */
    private void init(AttributeSet attrs) {
        binding = LinearEmailEditTextViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.etValue.setText("");

        if (attrs != null) {
            // Numeric indices into the LinearEditTextView styleable; each value goes into the
            // local named beside it, with the given default when the attribute is absent.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearEditTextView);

            isMandatory = typedArray.getBoolean(6, false);
            boolean isFocusableInTouchMode = typedArray.getBoolean(1, false);
            editable = typedArray.getBoolean(3, true);
            int textColor = typedArray.getInt(19, getResources().getColor(R.color.labelcolor));
            int gravity = typedArray.getInt(20, -1);
            label = typedArray.getString(7);
            text = typedArray.getString(18);
            String hint = typedArray.getString(4);
            boolean showMailButton = typedArray.getBoolean(17, false);
            // The raw label is kept in the tag so onFinishInflate can pass it to LanguageHelper.
            binding.tvLabel.setTag(label);
            if (isMandatory) {
                // Example: label "Email" gives "* Email", and the span from 0 to 1 colours only
                // the asterisk red.
                String htmlText = "* " + label;
                Spannable spannable = new SpannableString(htmlText);
                spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvLabel.setText(spannable);
            } else {
                binding.tvLabel.setText(label);
            }

            // -1 means no gravity attribute was given, so the layout's own gravity stays.
            if (gravity != -1)
                binding.etValue.setGravity(gravity);

            binding.etValue.setText(text);


            binding.etValue.setFocusable(editable);
            binding.etValue.setFocusableInTouchMode(editable);
            // Cursor visibility comes from a separate attribute, while focusability and enabled
            // state follow editable.
            binding.etValue.setCursorVisible(isFocusableInTouchMode);
            binding.etValue.setHint(hint);
            binding.etValue.setHintTextColor(getResources().getColor(R.color.gray_hint));
            binding.etValue.setEnabled(editable);
            binding.etValue.setClickable(editable);
            binding.etValue.setTextColor(textColor);
            binding.etValue.setVisibility(View.VISIBLE);

            binding.phoneBtn.setVisibility(showMailButton ? View.VISIBLE : View.GONE);


            float labelW = typedArray.getFloat(24, (float) 0.30);
            float viewW = typedArray.getFloat(25, (float) 0.02);
            float valueW = typedArray.getFloat(26, (float) 0.65);
            // Recycled only after the last read, so the weights above must be read first.
            typedArray.recycle();


            // Width 0 with a weight lets the LinearLayout size each child from its weight alone;
            // the defaults are 0.30, 0.02 and 0.65.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, labelW);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, viewW);
            LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, valueW);
            params1.gravity = Gravity.CENTER_VERTICAL;
            binding.tvLabel.setLayoutParams(params1);
            binding.view2.setLayoutParams(params2);
            binding.view3.setLayoutParams(params3);


            // Hides the cursor when the field loses focus, and the touch listener shows it again.
            // setOnFocusChangeListener replaces this listener with one that keeps this step.
            binding.etValue.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        binding.etValue.setCursorVisible(false);
                    }
                }
            });
            binding.etValue.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && editable) {
                        binding.etValue.setCursorVisible(true);
                    }
                    // Returning false leaves the touch to the EditText, so focus and cursor
                    // placement still happen.
                    return false;
                }
            });
        }
    }

    public String getText() {
        if (binding.etValue.getText() != null) {
            return binding.etValue.getText().toString().trim().toLowerCase();
        }
        return "";
    }

    public void setText(String text) {
        binding.etValue.setText(text);
    }

    public void setText(CharSequence text) {
        binding.etValue.setText(text);
    }

    public boolean performClick() {
        return binding.etValue.performClick();
    }

    public CustomEditText getEditText() {
        return binding.etValue;
    }

    public boolean hasEditTextFocused() {
        return binding.etValue.hasFocus();
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setHint(String hint) {
        binding.etValue.setHint(hint);
        binding.etValue.setHintTextColor(getResources().getColor(R.color.gray_hint));
    }

    /**
     * A null listener is ignored and the current one stays. The wrapper hides the cursor on focus
     * loss before forwarding, and it is set on etValue, not on this layout.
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

    public void setOnMailClickListener(OnClickListener listener) {
        if (listener != null) {
            binding.phoneBtn.setOnClickListener(listener);
        }
    }

    public void addTextChangedListener(TextWatcher watcher) {
        if (watcher != null) {
            binding.etValue.addTextChangedListener(watcher);
        }
    }

    /**
     * Always sets black text, replacing the XML text colour, whether enabling or disabling.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.etValue.setEnabled(enabled);
        binding.etValue.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Disables the field and greys its text; removeGrayColor restores black text but leaves the
     * field disabled.
     */
    public void setGrayColor() {
        binding.etValue.setEnabled(false);
        binding.etValue.setTextColor(getResources().getColor(R.color.demo));
    }

    public void removeGrayColor() {
        binding.etValue.setTextColor(getResources().getColor(R.color.black));
    }

    public void setFilters (InputFilter[] filterArray) {
        binding.etValue.setFilters(filterArray);
    }

    /**
     * Runs after XML inflation, once init has stored the text and the label tag; a null or empty
     * text attribute leaves the field empty.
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

        // The tag, not the label's current text, is translated, so the "* " prefix is never passed
        // to LanguageHelper.
        languageHelper = new LanguageHelper(getContext(), this.getClass());
        if (binding.tvLabel.getTag() != null) {
            String strLabel = String.valueOf(binding.tvLabel.getTag());
            if (isMandatory) {
                String htmlText = "* " + languageHelper.getStringFromString(strLabel);
                Spannable spannable = new SpannableString(htmlText);
                spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvLabel.setText(spannable);
            } else {
                binding.tvLabel.setText(languageHelper.getStringFromString(binding.tvLabel.getTag().toString()));
            }
        }
    }


    /**
     * The inner field's clearFocus is posted, so it runs on a later turn of the UI thread's
     * message queue after this call returns.
     */
    @Override
    public void clearFocus() {
        super.clearFocus();

        binding.etValue.post(() -> {
            binding.etValue.clearFocus();
        });
    }
}
