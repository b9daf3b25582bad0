/*
 * Builds a labelled input row around a MaskedEditText, with an optional right arrow, phone button
 * and extension field. init reads the LinearEditTextView styleable for the label, hint, colour and
 * enabled state and for which extras show, and keeps the raw label in the label's tag.
 * onFinishInflate then swaps in the LanguageHelper form of that label. The field starts with its
 * cursor hidden and shows it on touch. Once a focus listener is set, the cursor also hides again
 * on focus loss.
 */
package com.torvenor.ui.views.custom_widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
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
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.databinding.LinearMaskEditTextViewBinding;
import com.github.lorrilin.maskededittext.MaskedEditText;

public class LinearMaskEditTextView extends LinearLayout {
    LinearMaskEditTextViewBinding binding;
    boolean isMandatory = false;
    Context context;
    LanguageHelper languageHelper;

    public LinearMaskEditTextView(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public LinearMaskEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public LinearMaskEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Without attributes, only the layout is inflated and the field cleared. The label tag
        // stays null, so onFinishInflate changes nothing, and no touch listener is set.
        binding = LinearMaskEditTextViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.etValue.setText("");
        if (attrs != null) {
            // Numeric indices into the LinearEditTextView styleable, each read into the local
            // named beside it with its default.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LinearEditTextView);
            isMandatory = typedArray.getBoolean(6, false);

            boolean showRightArraow = typedArray.getBoolean(14, false);

            boolean showPhoneButton = typedArray.getBoolean(17, false);
            boolean showExt = typedArray.getBoolean(15, false);

            boolean enabled = typedArray.getBoolean(3, true);

            // Read as a resource id, so the value is used directly as a drawable resource id. It
            // defaults to phone_call.
            int phoneBtnDrawable = typedArray.getResourceId(13, R.drawable.phone_call);

            String label = typedArray.getString(7);
            int textColor = typedArray.getInt(19, getResources().getColor(R.color.labelcolor));
            String hint = typedArray.getString(4);
            // All reads are done before recycling; label is used below as a plain local.
            typedArray.recycle();
            binding.tvLabel.setTag(label);

            // Example: label "Phone" becomes "* Phone", with only index 0, the asterisk, coloured
            // red.
            if (isMandatory) {
                String htmlText = "* " + label;
                Spannable spannable = new SpannableString(htmlText);
                spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvLabel.setText(spannable);
            } else {
                binding.tvLabel.setText(label);
            }
            binding.etValue.setHint(hint);
            binding.etValue.setHintTextColor(getResources().getColor(R.color.gray_hint));
            binding.ivRightArrow.setVisibility(showRightArraow ? View.VISIBLE : View.GONE);
            binding.phoneBtn.setImageResource(phoneBtnDrawable);
            binding.phoneBtn.setVisibility(showPhoneButton ? View.VISIBLE : View.GONE);
            binding.linearEditExt.setVisibility(showExt ? View.VISIBLE : View.GONE);
            binding.etValue.setEnabled(enabled);
            binding.etValue.setTextColor(textColor);
            // The cursor starts hidden; the touch listener below shows it on the first press.
            binding.etValue.setCursorVisible(false);
            // The OR keeps the existing input type bits and only adds the no-suggestions flag.
            binding.etValue.setInputType(binding.etValue.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            binding.etValue.setOnTouchListener((view, motionEvent) -> {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.etValue.setCursorVisible(true);
                }
                // Returns false so the MaskedEditText still handles the touch itself.
                return false;
            });
        }
    }

    public void setMask(String mask) {
        binding.etValue.setMask(mask);
    }

    /**
     * Returns the text trimmed, so leading and trailing spaces are removed; getTextCancel keeps
     * them.
     */
    public String getText() {
        if (binding.etValue != null && binding.etValue.getText() != null) {
            return binding.etValue.getText().toString().trim();
        }
        return "";
    }

    /**
     * The text as typed, without trimming; "" when the field or its Editable is null.
     */
    public String getTextCancel() {
        if (binding.etValue != null && binding.etValue.getText() != null) {
            return binding.etValue.getText().toString();
        }
        return "";
    }

    public void setText(String text) {
        binding.etValue.setText(text);
    }

    /**
     * Goes through setEnabled, so both this layout and the field change state.
     */
    public void setEditable(boolean editable) {
        setEnabled(editable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        binding.etValue.setEnabled(enabled);
    }

    /**
     * Delegates the emptiness rule to BaseActivity.checkIsEmpty on the field.
     */
    public boolean isEmpty() {
        return BaseActivity.checkIsEmpty(binding.etValue);
    }

    /**
     * Whether the edit field itself has the focus, i.e. the user is typing in it.
     */
    public boolean isFocusEditText() {
        return binding.etValue.hasFocus();
    }

    public MaskedEditText getTextView() {
        return binding.etValue;
    }

    public void setFilters (InputFilter[] filterArray) {
        binding.etValue.setFilters(filterArray);
    }
    /**
     * Replaces the touch listener set in init. The wrapper still shows the cursor on press and
     * then calls the given listener, whose return value is dropped; it returns false so the field
     * keeps handling the touch.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        binding.etValue.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                binding.etValue.setCursorVisible(true);
            }
            listener.onTouch(view, motionEvent);
            return false;
        });
    }

    /**
     * Trimmed text of the extension field, read whether or not that field is shown.
     */
    public String getExt() {
        return binding.linearEditExt.getText().toString().trim();
    }

    /**
     * Clicks go to the field, not this layout; a null listener is ignored and the current one
     * stays.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        if (listener != null) {
            binding.etValue.setOnClickListener(listener);
        }
    }

    public void setOnPhoneClickListener(OnClickListener listener) {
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
     * init sets no focus listener, so the cursor is hidden on focus loss only after this is called
     * with a non-null listener.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        if (listener != null) {
            binding.etValue.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    binding.etValue.setCursorVisible(false);
                }
                listener.onFocusChange(v, hasFocus);
            });
        }
    }

    /**
     * Runs after XML inflation; only the label is reworked here, and the field's text is left as
     * it is.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setFocusableInTouchMode(true);

        // The raw label from the tag is passed to LanguageHelper before the "* " prefix is added,
        // so the prefix is never looked up.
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
}
