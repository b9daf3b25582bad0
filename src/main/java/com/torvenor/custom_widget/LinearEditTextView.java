/*
 * Builds a labelled input row that holds two value views: an editable field (etValue) and a
 * read-only text view (etValue2). Only one of them is visible, depending on the editable
 * attribute. init reads the XML attributes, lays out the label, spacer and value area by weight,
 * and installs the input type, length and character filters. setText, the hint methods and the
 * enable methods keep both views in step, while getText, setFilters, addFilter and the cursor
 * listeners act on etValue only. The untranslated label is held in the label field and in the
 * label view's tag. onFinishInflate, setLabelName and setMandatory each redraw it through
 * LanguageHelper, with a red asterisk when mandatory; onFinishInflate also applies the text
 * attribute and wires a self-dismissing tooltip.
 */
package com.torvenor.custom_widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.common.LanguageHelper;
import com.torvenor.databinding.LinearEditTextViewBinding;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public class LinearEditTextView extends BaseLinearLayout {
    /**
     * Inflated in init with attachToRoot true; every method reaches the child views through it.
     */
    LinearEditTextViewBinding binding;
    Context context;
    boolean isMandatory = false;
    /**
     * Read from attributes; the touch listener reads this field when the tap happens, not a copy
     * taken in init.
     */
    boolean editable = true;
    /**
     * Defaults to true for views built in code but to false when attributes are read, because init
     * passes false as the attribute default. It picks the grey or the labelcolor4 label colour in
     * setGrayColor and setDisable.
     */
    boolean showLabelDisable = true;
    /**
     * Untranslated label text; setMandatory redraws the label from this value.
     */
    String label;
    String tool_text;
    LanguageHelper languageHelper;
    /**
     * Value of the text attribute, applied in init and again in onFinishInflate.
     */
    String text;

    public LinearEditTextView(Context context) {
        super(context);
        this.context = context;
        languageHelper = new LanguageHelper(context, getClass());
        init(null);
    }

    public LinearEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public LinearEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = LinearEditTextViewBinding.inflate(inflater, this, true);
        binding.etValue.setText("");
        binding.etValue2.setText("");

        // Without attrs no styling, filters or cursor listeners are installed, only the empty
        // texts set above.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinearEditTextView);
            isMandatory = a.getBoolean(6, false);
            boolean showArrow = a.getBoolean(14, false);
            boolean showToolTip = a.getBoolean(23, false);
            boolean cursorVisible = a.getBoolean(1, false);

            editable = a.getBoolean(3, true);
            showLabelDisable = a.getBoolean(16, false);

            int inputType = a.getInt(5, 0);
            int labelTextColor = a.getInt(19
                    , this.getResources().getColor(R.color.labelcolor));

            // -1 means the attribute was absent, so the layout's own gravity is kept.
            int gravity = a.getInt(20, -1);

            // The default of Integer.MAX_VALUE makes the LengthFilter below set no practical
            // limit.
            int maxLength = a.getInt(10, Integer.MAX_VALUE);
            label = a.getString(7);
            text = a.getString(18);
            tool_text = a.getString(21);
            boolean showMailBtn = a.getBoolean(17, false);
            boolean allcaps = a.getBoolean(0, false);
            String hint = a.getString(4);
            String digits = a.getString(2);
            String allowedCharacters = a.getString(22);

            binding.imgToolTip.setVisibility(showToolTip ? VISIBLE : GONE);
            binding.imgToolTip.setTag(showToolTip);

            float parentlayWeight = a.getFloat(24, 0.30f);
            float viewparentlayWeight = a.getFloat(25, 0.02f);
            float parentlay2Weight = a.getFloat(26, 0.65f);


            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, parentlayWeight);
            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, viewparentlayWeight);
            LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, parentlay2Weight);

            param1.gravity = Gravity.CENTER_VERTICAL;
            binding.view1.setLayoutParams(param1);
            binding.view2.setLayoutParams(param2);
            binding.view3.setLayoutParams(param3);
            if (isMandatory) {
                Spannable spannable =
                        new SpannableString("* " + label);
                spannable.setSpan(
                        new ForegroundColorSpan(Color.RED), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvLabel.setText(spannable);
            } else {
                binding.tvLabel.setText(label);
            }
            // The tag holds the untranslated label for onFinishInflate to translate.
            binding.tvLabel.setTag(label);
            if (gravity != -1)
                binding.etValue.setGravity(gravity);

            // For XML views the tag is already set here, because the View constructor reads
            // android:tag before init runs. The tag "Online Approval" right-aligns the read-only
            // value.
            if (getTag() != null && getTag().equals("Online Approval")) {
                binding.etValue2.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            }else{
                binding.etValue2.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            }
            binding.ivRightArrow.setVisibility(showArrow ? VISIBLE : GONE);
            binding.etValue.setText(text);
            binding.etValue2.setText(text);
            binding.etValue.setAllCaps(allcaps);
            binding.etValue2.setAllCaps(allcaps);
            binding.etValue.setFocusable(editable);
            binding.etValue.setFocusableInTouchMode(editable);
            binding.etValue.setCursorVisible(cursorVisible);
            binding.etValue.setHint(hint);
            binding.etValue2.setHint(hint);
            binding.etValue.setHintTextColor(getResources().getColor(R.color.gray_hint));
            binding.etValue.setEnabled(editable);
            binding.etValue.setClickable(editable);
            binding.etValue.setTextColor(labelTextColor);
            binding.etValue2.setTextColor(labelTextColor);

            // Exactly one value view ends up visible: etValue when editable, etValue2 otherwise.
            binding.etValue.setVisibility(VISIBLE);
            binding.etValue2.setVisibility(GONE);
            if (!editable) {
                binding.etValue2.setVisibility(VISIBLE);
                binding.etValue.setVisibility(GONE);
            }
            binding.phoneBtn.setVisibility(showMailBtn ? VISIBLE : GONE);
            Log.e("TAG", "init: " + binding.tvLabel.getText().toString() + " " + inputType);
            // The value is matched by equality, so only these four exact values take the numeric
            // branch. A combined value, such as number plus the decimal flag, goes to the text
            // branch, where TYPE_CLASS_TEXT is ORed in.
            if (inputType == InputType.TYPE_CLASS_PHONE
                    || inputType == InputType.TYPE_CLASS_NUMBER
                    || inputType == InputType.TYPE_NUMBER_FLAG_DECIMAL
                    || inputType == InputType.TYPE_NUMBER_FLAG_SIGNED) {
                binding.etValue.setInputType(inputType);
                // Returning null keeps the inserted text as it is, and returning a string replaces
                // it. With digits "0123456789", pasting "12a" yields "12", while "12" itself
                // returns null.
                InputFilter filter01 = (source, start, end, dest, dstart, dend) -> {
                    StringBuilder builder = new StringBuilder(dest);
                    builder.replace(dstart, dend, source.subSequence(start, end).toString());
                    if (digits != null) {
                        // Inserted characters outside digits are dropped. All input passes when
                        // digits is null.
                        StringBuilder kept = new StringBuilder();
                        for (int i = start; i < end; i++) {
                            if (digits.indexOf(source.charAt(i)) >= 0) {
                                kept.append(source.charAt(i));
                            }
                        }
                        if (kept.length() != end - start) {
                            return kept.toString();
                        }
                    }
                    return null;
                };
                // Filters run in array order, so the length is capped first and the result is then
                // checked against digits.
                binding.etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), filter01});
                // The read-only view gets the same filters, so text set on it is cut the same way,
                // since TextView applies filters in setText.
                binding.etValue2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), filter01});
            } else {
                // An empty attribute counts as absent, so only the length filter is set.
                if (allowedCharacters != null && !allowedCharacters.isEmpty()) {
                    InputFilter filter = (source, start, end, dest, dstart, dend) -> {
                        // The attribute only switches the filter on. Every inserted character
                        // outside CHAR_ONLY is removed, e.g. "ab1?" becomes "ab".
                        StringBuilder kept = new StringBuilder();
                        for (int i = start; i < end; i++) {
                            if (CHAR_ONLY.indexOf(source.charAt(i)) >= 0) {
                                kept.append(source.charAt(i));
                            }
                        }
                        if (kept.length() != end - start) {
                            return kept.toString();
                        }
                        return null;
                    };
                    binding.etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), filter});
                    binding.etValue2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), filter});
                } else {
                    binding.etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                    binding.etValue2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                }
                // The "Website" tag replaces any input type from the attribute with the
                // visible-password variation and turns all-caps off, whatever allcaps says.
                if (getTag() != null && getTag().equals("Website")) {
                    binding.etValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.etValue.setAllCaps(false);
                } else {
                    if (allcaps) {
                        // CAP_CHARACTERS only asks the keyboard for capitals; setAllCaps above
                        // only changes how text is drawn, not the stored value.
                        binding.etValue.setInputType(InputType.TYPE_CLASS_TEXT | inputType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
                    } else {
                        binding.etValue.setInputType(InputType.TYPE_CLASS_TEXT | inputType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                    }
                }
            }
            // Installed after setInputType, which replaces the key listener. The last call wins,
            // so a non-empty digits limits the accepted keys in either branch.
            if (digits != null && !digits.isEmpty()) {
                DigitsKeyListener digitsKeyListener = DigitsKeyListener.getInstance(digits);
                binding.etValue.setKeyListener(digitsKeyListener);
            }
            // This listener is replaced when setOnFocusChangeListener is called with a non-null
            // listener; that override repeats the cursor hiding.
            binding.etValue.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (!hasFocus) {
                        binding.etValue.setCursorVisible(false);
                    }
                }
            });
            binding.etValue.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN && editable) {
                        // Show cursor when user taps on the EditText
                        binding.etValue.setCursorVisible(true);
                    }
                    // False lets the field handle the tap as usual.
                    return false;
                }
            });
        }
    }

    /**
     * Letters of both cases plus hyphen, apostrophe, period and space; these are the only
     * characters the allowedCharacters filter keeps.
     */
    private static final String CHAR_ONLY = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM-'. ";

    public String getText() {
        // Reads etValue only, even when etValue2 is the visible view. setText writes both, so text
        // set through it is returned either way, trimmed, or "" when absent.
        return binding.etValue.getText() != null ? binding.etValue.getText().toString().trim() : "";
    }

    public void setText(String text) {
        // Both views get the text, so whichever one is visible shows the same value.
        binding.etValue.setText(text);
        binding.etValue2.setText(text);
    }

    public void setText(CharSequence text) {
        binding.etValue.setText(text);
        binding.etValue2.setText(text);
    }

    @Override
    public boolean performClick() {
        // Clicks the read-only view, so the result is whether a listener set through
        // setOnClickListener ran there.
        return binding.etValue2.performClick();
    }

    public CustomEditText getEditText() {
        return binding.etValue;
    }

    public CustomTextView getTextView() {
        return binding.etValue2;
    }

    public CustomSpinner getSpinner() {
        return binding.spinner;
    }


    public void addFilter(InputFilter filter) {
        // Appends to etValue only; etValue2 keeps the filters from init.
        InputFilter[] currentFilters = binding.etValue.getFilters();

        // Create a new array with one extra element to accommodate the new filter
        InputFilter[] updatedFilters = new InputFilter[currentFilters.length + 1];

        // Copy the existing filters to the new array
        for (int i = 0; i < currentFilters.length; i++) {
            updatedFilters[i] = currentFilters[i];
        }

        // Add the new filter at the end of the array
        updatedFilters[currentFilters.length] = filter;

        // Set the updated filters to the EditText
        binding.etValue.setFilters(updatedFilters);
    }

    public boolean hasEditTextFocused() {
        return binding.etValue.hasFocus();
    }

    /**
     * Stores the raw name so a later setMandatory redraws from it, then shows its translation.
     */
    public void setLabelName(String labelName) {
        label = labelName;
        if (isMandatory) {
            Spannable spannable =
                    new SpannableString("* " + languageHelper.getStringFromString(labelName));
            spannable.setSpan(
                    new ForegroundColorSpan(Color.RED), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvLabel.setText(spannable);
        } else {
            binding.tvLabel.setText(languageHelper.getStringFromString(labelName));
        }
    }

    /**
     * Shows labelName untranslated and leaves label untouched, so a later setMandatory redraws the
     * older stored label.
     */
    public void setConvertedLabelName(String labelName) {
        if (isMandatory) {
            Spannable spannable =
                    new SpannableString("* " + labelName);
            spannable.setSpan(
                    new ForegroundColorSpan(Color.RED), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvLabel.setText(spannable);
        } else {
            binding.tvLabel.setText(labelName);
        }
    }

    /**
     * Only stores the value; nothing is redrawn until setMandatory is called.
     */
    public void setLabelValue(String labelValue) {
        label = labelValue;
    }

    public boolean isMandatory() {
        return isMandatory;
    }


    /**
     * Redraws from the stored label, adding or dropping the red asterisk.
     */
    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;
        if (isMandatory) {
            Spannable spannable =
                    new SpannableString("* " + languageHelper.getStringFromString(label));
            spannable.setSpan(
                    new ForegroundColorSpan(Color.RED), 0, 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvLabel.setText(spannable);
        } else {
            binding.tvLabel.setText(languageHelper.getStringFromString(label));
        }
    }


    public void setHint(String hint) {
        binding.etValue.setHint(hint);
        binding.etValue2.setHint(hint);
        binding.etValue.setHintTextColor(getResources().getColor(R.color.gray_hint));
        binding.etValue2.setHintTextColor(getResources().getColor(R.color.gray_hint));
    }

    public ImageView getIv_eye() {
        return binding.ivEye;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        if (listener != null) {
            binding.etValue2.setOnClickListener(listener);
            binding.ivRightArrow.setOnClickListener(listener);
            binding.llMainView.setOnClickListener(listener);
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        binding.etValue.setOnEditorActionListener(listener);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        // Wraps the listener so the cursor is still hidden on blur, replacing the focus listener
        // installed in init. A null listener is ignored, keeping the previous one.
        if (listener != null) {
            binding.etValue.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    binding.etValue.setCursorVisible(false);
                }
                listener.onFocusChange(view, hasFocus);
            });
        }
    }

    public void setOnEyeClickListener(OnClickListener listener) {
        if (listener != null) {
            binding.ivEye.setOnClickListener(listener);
        }
    }

    public void setOnMailClickListener(OnClickListener listener) {
        if (listener != null) {
            binding.phoneBtn.setOnClickListener(listener);
        }
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        // The same watcher goes on both views, so one setText call can fire it twice, once for
        // each view.
        if (textWatcher != null) {
            binding.etValue.addTextChangedListener(textWatcher);
            binding.etValue2.addTextChangedListener(textWatcher);

        }
    }

    @Override
    public void setEnabled(boolean flag) {
        // Whatever the flag, the text turns black, overriding the attribute colour and any grey
        // set earlier; the label colour is left alone.
        super.setEnabled(flag);
        binding.etValue.setEnabled(flag);
        binding.etValue2.setEnabled(flag);
        binding.etValue.setTextColor(getResources().getColor(R.color.black));
        binding.etValue2.setTextColor(getResources().getColor(R.color.black));
    }

    public void setGrayColor() {
        // Disables both value views and greys their text; the label turns grey only when
        // showLabelDisable is true.
        binding.etValue.setEnabled(false);
        binding.etValue2.setEnabled(false);
        binding.etValue.setTextColor(getResources().getColor(R.color.gray_hint));
        binding.etValue2.setTextColor(getResources().getColor(R.color.gray_hint));
        if (showLabelDisable) {
            binding.tvLabel.setTextColor(getResources().getColor(R.color.gray_hint));
        } else {
            binding.tvLabel.setTextColor(getResources().getColor(R.color.labelcolor4));
        }

    }

    public void setDisable(boolean isDisable) {
        binding.etValue.setEnabled(!isDisable);
        binding.etValue2.setEnabled(!isDisable);
        if (isDisable) {
            binding.etValue.setTextColor(getResources().getColor(R.color.gray_hint));
            binding.etValue2.setTextColor(getResources().getColor(R.color.gray_hint));
            if (showLabelDisable) {
                binding.tvLabel.setTextColor(getResources().getColor(R.color.gray_hint));
            } else {
                binding.tvLabel.setTextColor(getResources().getColor(R.color.labelcolor4));
            }
        } else {
            binding.etValue.setTextColor(getResources().getColor(R.color.black));
            binding.etValue2.setTextColor(getResources().getColor(R.color.black));
            binding.tvLabel.setTextColor(getResources().getColor(R.color.labelcolor4));
        }
    }

    public void removeGrayColor() {
        // Changes colours only; views disabled by setGrayColor stay disabled.
        binding.etValue.setTextColor(getResources().getColor(R.color.black));
        binding.etValue2.setTextColor(getResources().getColor(R.color.black));
        binding.tvLabel.setTextColor(getResources().getColor(R.color.labelcolor4));
    }

    public void setEyeVisible(boolean isVisible) {
        binding.ivEye.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setArrowVisible(boolean isVisible) {
        binding.ivRightArrow.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setFilters(InputFilter[] inputFilter) {
        // Replaces every filter on etValue, including the length and character filters from init;
        // etValue2 is left unchanged.
        binding.etValue.setFilters(inputFilter);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setFocusableInTouchMode(true);
        // For views inflated from XML, languageHelper is created here; views built in code
        // create it in their constructor. setLabelName and setMandatory dereference it.
        languageHelper = new LanguageHelper(context, getClass());
        // Only etValue is cleared when there is no text attribute; etValue2 keeps what init set.
        if (text != null && !text.isEmpty()) {
            binding.etValue.setText(text);
            binding.etValue2.setText(text);
        } else {
            binding.etValue.setText("");
        }
        // The tag is set only when attributes were read, so for XML views this block replaces the
        // untranslated label drawn in init with its translation.
        if (binding.tvLabel.getTag() != null) {
            label = (String.valueOf(binding.tvLabel.getTag()));
            if (isMandatory) {
                Spannable spannable =
                        new SpannableString("* " + languageHelper.getStringFromString(label));
                spannable.setSpan(
                        new ForegroundColorSpan(Color.RED), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvLabel.setText(spannable);
            } else {
                binding.tvLabel.setText(languageHelper.getStringFromString(label));
            }

        }
        binding.imgToolTip.setOnClickListener(view -> {
            try {
                // Without a tool text attribute the icon's click does nothing.
                if (tool_text != null) {
                    TextView contentView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tooltip_textview, null);
                    final SimpleTooltip tooltip = new SimpleTooltip.Builder(getContext())
                            .contentView(contentView)
                            .anchorView(binding.imgToolTip)
                            .showArrow(true)
                            .text(tool_text)
                            .arrowColor(getResources().getColor(R.color.black_semi_transparent))
                            .backgroundColor(getResources().getColor(R.color.black_semi_transparent))
                            .gravity(Gravity.BOTTOM)
                            .animated(true)
                            .textColor(Color.WHITE)
                            .transparentOverlay(true)
                            .build();
                    tooltip.show();
                    // Handler() binds to the looper of the thread running the click, and after
                    // 4000 ms the tooltip is closed if it is still showing.
                    new Handler().postDelayed(() -> {
                        try {
                            if (tooltip.isShowing()) {
                                tooltip.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 4000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    @Override
    public void clearFocus() {
        super.clearFocus();
        // Posted, so etValue loses focus after the current message finishes, not within this call.
        binding.etValue.post(() -> binding.etValue.clearFocus());
    }


}
