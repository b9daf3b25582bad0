/*
 * Shows a labelled input row that pairs an editable field (etValue) with a read-only twin
 * (etValue2), and shows only one of them depending on the editable attribute. init reads the
 * styled attributes and sets the column weights, the label (with a red asterisk when mandatory),
 * filters, input type and cursor behaviour. onFinishInflate then reapplies the initial text,
 * redraws the label through languageHelper and wires the tooltip icon. The public setText
 * overloads write both fields so either can be shown, and getText reads the one chosen by
 * editable. The listener and color methods route to the inner views, and the color methods
 * overwrite one another, so the last call decides the colors.
 */
package com.torvenor.ui.views.custom_widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.databinding.LinearEditTextViewBinding;
import com.torvenor.utility.common.LanguageHelper;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LinearEditTextView extends BaseLinearLayout {
    /**
     * Inflated in init and attached to this view. Every other method goes through it, which works
     * because each constructor calls init first.
     */
    LinearEditTextViewBinding binding;
    /**
     * The constructor's context, used for inflation, attribute reading and creating
     * languageHelper.
     */
    Context context;
    /**
     * Set from attribute 6 or by setMandatory. It decides whether label redraws get the red "* "
     * prefix.
     */
    boolean isMandatory = false;
    /**
     * Set from attribute 3. It decides which field is visible and which one getText reads, and the
     * touch listener checks it before showing the cursor.
     */
    boolean editable = true;
    /**
     * When true, setText shows ivCross for non-empty text. In every other case setText hides it.
     */
    boolean showCross = false;
    /**
     * Chooses the label color while disabled: gray_hint when true, another label color otherwise.
     * It stays true only when no attributes are given, because the attribute default is false.
     */
    boolean showLabelDisable = true;
    /**
     * The untranslated label. setMandatory and onFinishInflate run it through languageHelper
     * before showing it.
     */
    String label;
    /**
     * Initial text from attribute 19. onFinishInflate writes it to both fields again.
     */
    String text;
    /**
     * Tooltip text from attribute 22. The tooltip icon does nothing while this is null.
     */
    String tool_text;
    /**
     * Created in init and again in onFinishInflate. The label methods pass label strings through
     * it.
     */
    LanguageHelper languageHelper;

    /**
     * Views created in code get no attributes, so init only inflates and clears the fields.
     * Weights, filters, input type and the touch and focus listeners are not set up.
     */
    public LinearEditTextView(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public LinearEditTextView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public LinearEditTextView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    /**
     * Inflates the layout into this view before anything reads binding, then applies
     * attribute-driven setup only when attrs is non-null.
     */
    private void init(AttributeSet attrs) {
        binding = LinearEditTextViewBinding.inflate(LayoutInflater.from(context), this, true);
        languageHelper = new LanguageHelper(context, getClass());
        // Both fields start empty. When attributes exist, they are filled with the text attribute
        // further down.
        binding.etValue.setText("");
        binding.etValue2.setText("");

        if (attrs != null) {
            // Attributes are read by their index in R.styleable.LinearEditTextView
            TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.LinearEditTextView);
            isMandatory = attributeArray.getBoolean(6, false);
            boolean showRightArrrow = attributeArray.getBoolean(14, false);
            boolean showToolTip = attributeArray.getBoolean(24, false);
            boolean cursorVisible = attributeArray.getBoolean(1, false);
            editable = attributeArray.getBoolean(3, true);
            showCross = attributeArray.getBoolean(15, false);
            showLabelDisable = attributeArray.getBoolean(17, false);
            int inputType = attributeArray.getInt(5, 0);
            // The color is read as a raw int. When the attribute is absent it falls back to
            // labelcolor.
            int color = attributeArray.getInt(20, getResources().getColor(R.color.labelcolor));
            // -1 marks an absent gravity attribute, so etValue keeps its layout gravity.
            int gravity = attributeArray.getInt(21, -1);
            // An absent maxLength becomes Integer.MAX_VALUE, so the LengthFilter below never cuts
            // input.
            int maxLength = attributeArray.getInt(10, Integer.MAX_VALUE);
            label = attributeArray.getString(7);
            text = attributeArray.getString(19);
            tool_text = attributeArray.getString(22);
            boolean showPhoneBtn = attributeArray.getBoolean(18, false);
            boolean allCaps = attributeArray.getBoolean(0, false);
            String hint = attributeArray.getString(4);
            String digits = attributeArray.getString(2);
            String CHAR_ONLY = attributeArray.getString(23);
            binding.imgToolTip.setVisibility(showToolTip ? VISIBLE : GONE);
            binding.imgToolTip.setTag(showToolTip);

            // Weights default to 0.30, 0.02 and 0.65. Because each width below is 0, each column's
            // width comes from its weight relative to the others, so the defaults split the row
            // 30:2:65.
            float view1Weight = attributeArray.getFloat(25, 0.30f);
            float view2Weight = attributeArray.getFloat(26, 0.02f);
            float view3Weight = attributeArray.getFloat(27, 0.65f);
            // Recycled once all values are read. The array must not be touched after this.
            attributeArray.recycle();

            LinearLayout.LayoutParams paramsView1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, view1Weight);
            // view2 gets a fixed height of 1 pixel, while the value column matches the row's
            // height.
            LinearLayout.LayoutParams paramsView2 = new LinearLayout.LayoutParams(0, 1, view2Weight);
            LinearLayout.LayoutParams paramsView3 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, view3Weight);

            paramsView1.gravity = Gravity.CENTER_VERTICAL;

            binding.view1.setLayoutParams(paramsView1);
            binding.view2.setLayoutParams(paramsView2);
            binding.view3.setLayoutParams(paramsView3);


            // Only index 0, the asterisk, is colored red. For example, "Name" becomes "* Name"
            // with a red "*". The label is not run through languageHelper here; onFinishInflate
            // redraws it later.
            if (isMandatory) {
                Spannable spannable = new SpannableString("* " + label);
                spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvLabel.setText(spannable);
            } else {
                binding.tvLabel.setText(label);
            }


            // The raw label is kept in the tag so that onFinishInflate can read it back and redraw
            // it through languageHelper.
            binding.tvLabel.setTag(label);
            if (gravity != -1)
                binding.etValue.setGravity(gravity);


            // A view whose tag is "Online Approval" aligns the read-only text to the end. Any
            // other tag, or none, aligns it to the start.
            if (getTag() != null && (getTag().equals("Online Approval")))
                binding.etValue2.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            else
                binding.etValue2.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);


            binding.ivRightArrow.setVisibility(showRightArrrow ? VISIBLE : GONE);
            // Both fields get the same text so that whichever one is visible shows it.
            binding.etValue.setText(text);
            binding.etValue2.setText(text);

            binding.etValue.setAllCaps(allCaps);
            binding.etValue2.setAllCaps(allCaps);


            // A non-editable etValue is made unfocusable, disabled and unclickable as well as
            // hidden.
            binding.etValue.setFocusable(editable);
            binding.etValue.setFocusableInTouchMode(editable);
            // cursorVisible defaults to false, so the cursor stays hidden until the touch listener
            // below shows it.
            binding.etValue.setCursorVisible(cursorVisible);
            binding.etValue.setHint(hint);
            binding.etValue2.setHint(hint);
            binding.etValue.setHintTextColor(getResources().getColor(R.color.gray_hint));
            binding.etValue.setEnabled(editable);

            binding.etValue.setClickable(editable);
            binding.etValue.setTextColor(color);
            binding.etValue2.setTextColor(color);
            binding.etValue.setVisibility(VISIBLE);
            binding.etValue2.setVisibility(GONE);
            // A non-editable view shows etValue2 instead of etValue. getText reads whichever field
            // is shown.
            if (!editable) {
                binding.etValue2.setVisibility(View.VISIBLE);
                binding.etValue.setVisibility(GONE);
            }
            binding.phoneBtn.setVisibility(showPhoneBtn ? VISIBLE : GONE);
            // Logs the rendered label and the raw inputType at error level.
            Log.e("TAG", "init: "+binding.tvLabel.getText().toString()+" "+inputType );
            // These exact values, and any value in the number class such as
            // TYPE_CLASS_NUMBER | TYPE_NUMBER_FLAG_DECIMAL, take the numeric path.
            if (inputType == InputType.TYPE_CLASS_PHONE || inputType == InputType.TYPE_CLASS_NUMBER || inputType == InputType.TYPE_NUMBER_FLAG_DECIMAL || inputType == InputType.TYPE_NUMBER_FLAG_SIGNED || (inputType & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER) {
                // In the numeric path, the given type is applied unchanged, and only to etValue.
                binding.etValue.setInputType(inputType);
                // Returns "" to drop a single inserted character that is not in digits, and null
                // to keep input as typed. Multi-character insertions such as pastes, and all input
                // when digits is null, pass through. For example, with digits "0123456789", typing
                // "a" is dropped.
                InputFilter numberFilter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String newText = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
                        if ((digits != null && source.length() == 1 && !digits.contains(source.toString()))) {
                            return "";
                        }
                        return null; // Accept the character
                    }
                };
                // Both fields share the same length and digit filters, with the length check
                // first.
                binding.etValue.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(maxLength),
                        numberFilter
                });

                binding.etValue2.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(maxLength),
                        numberFilter
                });

            } else {
                // A non-empty CHAR_ONLY attribute hands etValue to the watcher from
                // setupAlphabetOnlyEditText instead of setting the length filters.
                if (CHAR_ONLY != null && !CHAR_ONLY.isEmpty()) {
                    setupAlphabetOnlyEditText(binding.etValue, CHAR_ONLY);
                } else {
                    binding.etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                    binding.etValue2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                }
                // The "Website" tag gets the text class with the visible-password variation and
                // caps off. Other views OR the given inputType with the text class and
                // no-suggestions, capitalizing every character when allCaps is set and sentence
                // starts otherwise.
                if (getTag() != null && (getTag().equals("Website"))) {
                    binding.etValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.etValue.setAllCaps(false);
                } else if (allCaps)
                    binding.etValue.setInputType(inputType | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                else
                    binding.etValue.setInputType(inputType | InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            }
            // Set after the input type, which would otherwise replace this key listener.
            if (digits != null && !digits.isEmpty()) {
                DigitsKeyListener keyListener = DigitsKeyListener.getInstance(digits);
                binding.etValue.setKeyListener(keyListener);
            }
            // Hides the cursor whenever etValue loses focus. setOnFocusChangeListener later
            // replaces this listener but keeps the same hiding step.
            binding.etValue.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        binding.etValue.setCursorVisible(false);
                    }
                }
            });

            // On finger down, shows the cursor if the view is editable. Returning false lets
            // etValue handle the touch normally, so it still takes focus and places the cursor.
            binding.etValue.setOnTouchListener(new OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (LinearEditTextView.this.editable) {
                            binding.etValue.setCursorVisible(true);
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Holds the watcher most recently built by setupAlphabetOnlyEditText. It is attached to
     * etValue only.
     */
    private TextWatcher textWatcher;

    /**
     * Builds a watcher that checks etValue after each change and restores the pre-edit text when
     * the check fails. Modes "1" and "2" test against a character pattern; any other mode treats
     * the text as a number and regroups it with commas.
     */
    private void setupAlphabetOnlyEditText(CustomEditText editText, String CHAR_ONLY) {
        textWatcher = new TextWatcher() {
            // The text before the current edit, captured in beforeTextChanged and used for
            // rollback.
            private String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                if (CHAR_ONLY.equals("1") || CHAR_ONLY.equals("2")) {
                    // "1" allows letters and symbols, "2" also allows digits
                    String regex = CHAR_ONLY.equals("1")
                            ? "[a-zA-Z-_\\[\\{\\]\\}\\\\|;:'\",< >.~ `#&*()#?”“‘’]*"
                            : "[a-zA-Z0-9- _\\[{\\]}\\\\|;:'\",< >.~ `#&*()#?”“‘’]*";
                    // On a failed check, the watcher removes itself so that restoring the text
                    // does not re-enter afterTextChanged, then moves the cursor to the end and
                    // re-attaches itself.
                    if (!input.matches(regex)) {
                        editText.removeTextChangedListener(this);
                        editText.setText(previousText);
                        editText.setSelection(previousText.length());
                        editText.addTextChangedListener(this);
                    } else {
                        previousText = input;
                    }
                } else {
                    // Commas are stripped first so that already grouped text can be parsed again.
                    // For example, typing "5" after "1,234" gives "1,2345", which becomes "12345".
                    String cleanString = input.replace(",", "");
                    // Accepts an optional minus, one to ten digits, and an optional "." with up to
                    // two decimals; the empty string also matches. A lone "-" or an eleventh digit
                    // fails and is rolled back.
                    if (cleanString.matches("((-?[0-9]{1})([0-9]{0,9})?)?(\\.[0-9]{0,2})?")) {
                        if (!cleanString.isEmpty()) {
                            try {
                                // Text with a decimal point, such as "12.5", matches the pattern,
                                // but Long.parseLong throws, so the catch leaves it as typed
                                // without grouping. Ten digits always fit in a long.
                                long parsed = Long.parseLong(cleanString);
                                // Formats with US grouping, e.g. 1234567 becomes
                                // "1,234,567".
                                String formatted = String.format(Locale.US, "%,d", parsed);
                                // Same detach, set and re-attach steps, so the formatted text does
                                // not trigger a second pass. For example, "12345" becomes "12,345"
                                // with the cursor at the end.
                                editText.removeTextChangedListener(this);
                                editText.setText(formatted);
                                editText.setSelection(formatted.length());
                                previousText = formatted;
                                editText.addTextChangedListener(this);
                            } catch (NumberFormatException e) {
                            }
                        } else {
                            // An emptied field needs no formatting and resets the rollback
                            // baseline.
                            previousText = "";
                        }
                    } else {
                        editText.removeTextChangedListener(this);
                        editText.setText(previousText);
                        editText.setSelection(previousText.length());
                        editText.addTextChangedListener(this);

                    }
                }
            }
        };
        binding.etValue.addTextChangedListener(textWatcher);

    }

    private void setupAlphabetOnlyEditTextOld(CustomEditText editText, String CHAR_ONLY) {
        textWatcher = new TextWatcher() {
            private String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                String regex = CHAR_ONLY.equals("1")
                        ? "[a-zA-Z-_\\[\\{\\]\\}\\\\|;:'\",< >.~ `#&*()#?”“‘’]*"
                        : "[a-zA-Z0-9- _\\[{\\]}\\\\|;:'\",< >.~ `#&*()#?”“‘’]*";
                if (!input.matches(regex)) {
                    editText.removeTextChangedListener(this);
                    editText.setText(previousText);
                    editText.setSelection(previousText.length());
                    editText.addTextChangedListener(this);
                } else {
                    previousText = input;
                }
            }
        };

        binding.etValue.addTextChangedListener(textWatcher);
    }

    private static final String CHAR_ONLY = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM-'. -  _ [ { ] } \\ | : : ' \" , < > . ~ ` # & * ( ) # ? ";
    private static final String CHAR_ONLY_NUM = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM-'. -  _ [ { ] } \\ | : : ' \" , < > . ~ ` # & * ( ) # ?1 2 3 4 5 6 7 8 9 0 ";

    @SuppressLint("WrongConstant")
    public String getText() {
        // Reads the editable field when the view is editable and the read-only twin otherwise, and
        // trims the result. Null text gives "".
        if (editable) {
            if (binding.etValue.getText() != null)
                return binding.etValue.getText().toString().trim();
        } else {
            if (binding.etValue2.getText() != null)
                return binding.etValue2.getText().toString().trim();
        }

        return "";
    }

    /**
     * Unlike getText, the result is untrimmed, and the field is chosen by etValue.isEnabled().
     * After setEnabled(false), setGrayColor or setDisable(true), it therefore reads etValue2 even
     * on an editable view. Null text gives "".
     */
    @SuppressLint({"WrongConstant", "SuspiciousIndentation"})
    public String getTextCancel() {
        if (binding.etValue.isEnabled()) {
            if (binding.etValue.getText() != null)
                return binding.etValue.getText().toString();
        } else {
            if (binding.etValue2.getText() != null)
                return binding.etValue2.getText().toString();
        }

        return "";
    }

    /**
     * Writes both fields so the visible one holds the text whatever editable is. The cross shows
     * only for non-empty text with showCross set, so null or "" hides it.
     */
    public void setText(String text) {
        binding.etValue.setText(text);
        binding.etValue2.setText(text);
        if (text != null && !text.isEmpty() && showCross)
            binding.ivCross.setVisibility(VISIBLE);
        else
            binding.ivCross.setVisibility(GONE);
    }

    /**
     * Works like the String overload, but text must be non-null because toString is called on it.
     */
    public void setText(CharSequence text) {
        binding.etValue.setText(text);
        binding.etValue2.setText(text);
        if (!text.toString().isEmpty() && showCross)
            binding.ivCross.setVisibility(VISIBLE);
        else
            binding.ivCross.setVisibility(GONE);
    }

    /**
     * A click on the row is forwarded to the read-only field, which carries the listener given to
     * setOnClickListener.
     */
    @Override
    public boolean performClick() {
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

    /**
     * Appends to etValue's existing filters, so the new filter runs after the length and digit
     * filters from init; etValue2 keeps its own. For example, [length, number] plus f gives
     * [length, number, f].
     */
    public void addFilter(InputFilter filter) {
        // Add a new filter to the existing filters on the EditText
        InputFilter[] filters = binding.etValue.getFilters();
        InputFilter[] newFilters = new InputFilter[filters.length + 1];
        for (int i = 0; i < filters.length; i++) {
            newFilters[i] = filters[i];
        }
        newFilters[filters.length] = filter;

        // Apply the new filters to the EditText
        binding.etValue.setFilters(newFilters);
    }

    /**
     * Drops the first entry that equals the argument, as List.remove compares with equals. If
     * nothing matches, the same filters are set again. Only etValue is changed.
     */
    public void removeFilter(InputFilter filterToRemove) {
        // Get the current filters on the EditText
        InputFilter[] filters = binding.etValue.getFilters();

        // Create an ArrayList to hold the remaining filters
        List<InputFilter> remainingFilters = new ArrayList<>(Arrays.asList(filters));

        // Remove the specified filter from the list
        remainingFilters.remove(filterToRemove);

        // Convert the list back to an array
        InputFilter[] newFilters = remainingFilters.toArray(new InputFilter[0]);

        // Apply the remaining filters to the EditText
        binding.etValue.setFilters(newFilters);
    }

    public boolean hasEditTextFocused() {
        return binding.etValue.hasFocus();
    }

    /**
     * Stores the untranslated label and shows its translation. Requires languageHelper, which is
     * assigned in init and again in onFinishInflate.
     */
    public void setLabelName(String labelName) {
        this.label = labelName;


        // The label is run through languageHelper before the asterisk is added, so the asterisk
        // never reaches getStringFromString.
        if (isMandatory) {
            Spannable spannable = new SpannableString("* " + languageHelper.getStringFromString(labelName));
            spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvLabel.setText(spannable);
        } else {
            binding.tvLabel.setText(languageHelper.getStringFromString(labelName));
        }
    }

    /**
     * Shows the given text as is, with the asterisk when mandatory. The label field is not
     * updated, so a later setMandatory redraws from the previously stored label.
     */
    public void setConvertedLabelName(String labelName) {

        if (isMandatory) {
            Spannable spannable = new SpannableString("* " + labelName);
            spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvLabel.setText(spannable);
        } else {
            binding.tvLabel.setText(labelName);
        }
    }

    /**
     * Shows the text exactly as given, with no asterisk even when mandatory, so any spans in the
     * argument are kept.
     */
    public void setConvertedLabelName(CharSequence labelName) {

        binding.tvLabel.setText(labelName);

    }

    /**
     * Stores the label without redrawing. It appears on screen at the next setMandatory call.
     */
    public void setLabelValue(String labelName) {
        this.label = labelName;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    /**
     * Redraws from the stored label through languageHelper, adding or removing the asterisk.
     */
    public void setMandatory(boolean mandatory) {
        isMandatory = mandatory;


        if (isMandatory) {
            Spannable spannable = new SpannableString("* " + languageHelper.getStringFromString(label));
            spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.tvLabel.setText(spannable);
        } else {
            binding.tvLabel.setText(languageHelper.getStringFromString(label));
        }
    }

    /**
     * Sets the hint and gray hint color on both fields, whereas init colors only etValue's hint.
     */
    public void setHint(String hint) {
        binding.etValue.setHint(hint);
        binding.etValue2.setHint(hint);
        binding.etValue.setHintTextColor(getResources().getColor(R.color.gray_hint));
        binding.etValue2.setHintTextColor(getResources().getColor(R.color.gray_hint));
    }

    public ImageView getIv_eye() {
        return binding.ivEye;
    }

    /**
     * Not passed to super. The listener goes to the read-only field, the arrow and the main row,
     * and a null listener is ignored, so earlier listeners stay in place.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        if (listener != null) {
            binding.etValue2.setOnClickListener(listener);
            binding.ivRightArrow.setOnClickListener(listener);
            binding.llMainView.setOnClickListener(listener);
        }
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        binding.etValue.setOnEditorActionListener(listener);
    }

    /**
     * Replaces init's focus listener on etValue with one that still hides the cursor on focus loss
     * and then forwards the event. The container itself gets no listener, and null is ignored.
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

    public void setOnEyeClickListener(@Nullable OnClickListener listener) {
        if (listener != null) {
            binding.ivEye.setOnClickListener(listener);
        }
    }

    public void setOnCrossClickListener(@Nullable OnClickListener listener) {
        if (listener != null) {
            binding.ivCross.setOnClickListener(listener);
        }
    }

    /**
     * Attaches to phoneBtn, whose visibility comes from attribute 18.
     */
    public void setOnMailClickListener(@Nullable OnClickListener listener) {
        if (listener != null) {
            binding.phoneBtn.setOnClickListener(listener);
        }
    }

    /**
     * Added to both fields. Because setText writes both, a single setText call notifies the
     * watcher once per field.
     */
    public void addTextChangedListener(@Nullable TextWatcher listener) {
        if (listener != null) {
            binding.etValue.addTextChangedListener(listener);
            binding.etValue2.addTextChangedListener(listener);
        }
    }

    /**
     * Text on both fields turns black whatever enabled is, replacing the color attribute or the
     * gray set by setGrayColor. The label color is left alone.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        binding.etValue.setEnabled(enabled);
        binding.etValue2.setEnabled(enabled);
        binding.etValue.setTextColor(getResources().getColor(R.color.black));
        binding.etValue2.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Disables both fields and grays their text, with the label color chosen by showLabelDisable.
     * setEnabled, setDisable(false) or removeGrayColor change these colors again.
     */
    public void setGrayColor() {
        binding.etValue.setEnabled(false);
        binding.etValue2.setEnabled(false);
        binding.etValue.setTextColor(getResources().getColor(R.color.labelcolor1));
        binding.etValue2.setTextColor(getResources().getColor(R.color.labelcolor1));
        if (showLabelDisable)
            binding.tvLabel.setTextColor(getResources().getColor(R.color.gray_hint));
        else
            binding.tvLabel.setTextColor(getResources().getColor(R.color.labelcolor1));
    }


    /**
     * true disables both fields and grays them like setGrayColor, except that without
     * showLabelDisable the label uses labelcolor4. false re-enables both fields with black text
     * and a labelcolor4 label.
     */
    public void setDisable(boolean isDisable) {
        binding.etValue.setEnabled(!isDisable);
        binding.etValue2.setEnabled(!isDisable);
        if (isDisable) {
            binding.etValue.setTextColor(getResources().getColor(R.color.labelcolor1));
            binding.etValue2.setTextColor(getResources().getColor(R.color.labelcolor1));
            if (showLabelDisable)
                binding.tvLabel.setTextColor(getResources().getColor(R.color.gray_hint));
            else
                binding.tvLabel.setTextColor(getResources().getColor(R.color.labelcolor4));
        } else {
            binding.etValue.setTextColor(getResources().getColor(R.color.black));
            binding.etValue2.setTextColor(getResources().getColor(R.color.black));
            binding.tvLabel.setTextColor(getResources().getColor(R.color.labelcolor4));
        }
    }

    /**
     * Changes colors only. Fields that were disabled stay disabled.
     */
    public void removeGrayColor() {
        binding.etValue.setTextColor(getResources().getColor(R.color.black));
        binding.etValue2.setTextColor(getResources().getColor(R.color.black));
        binding.tvLabel.setTextColor(getResources().getColor(R.color.labelcolor4));
    }

    public boolean isEyeVisible() {
        return binding.ivEye.getVisibility() == VISIBLE;
    }

    public void setEyeVisible(boolean flag) {
        binding.ivEye.setVisibility(flag ? VISIBLE : GONE);
    }

    public void setArrowVisible(boolean flag) {
        binding.ivRightArrow.setVisibility(flag ? VISIBLE : GONE);
    }

    /**
     * Replaces all of etValue's filters, dropping the length and digit filters set in init.
     * etValue2 keeps its own.
     */
    public void setFilters(final InputFilter[] filters) {
        binding.etValue.setFilters(filters);
    }

    /**
     * Runs after init. It reapplies the text attribute and redraws the label from the tag that
     * init stored. Without attributes that tag is null and the label is left as it is.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setFocusableInTouchMode(true);

        // Created again here once inflation has finished.
        languageHelper = new LanguageHelper(context, getClass());
        // Absent or empty text clears etValue only; etValue2 keeps whatever it already holds.
        if (text != null && !text.isEmpty()) {
            binding.etValue.setText(text);
            binding.etValue2.setText(text);
        } else
            binding.etValue.setText("");


        if (binding.tvLabel.getTag() != null) {
            label = String.valueOf(binding.tvLabel.getTag());
            if (isMandatory) {
                Spannable spannable = new SpannableString("* " + languageHelper.getStringFromString(label));
                spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvLabel.setText(spannable);
            } else {
                binding.tvLabel.setText(languageHelper.getStringFromString(label));
            }
        }


        // Each tap builds a new tooltip below the icon and schedules its dismissal after 4000 ms,
        // which happens only if it is still showing. Exceptions from building or dismissing are
        // printed, not thrown.
        binding.imgToolTip.setOnClickListener(view -> {
            try {
                if (tool_text != null) {
                    TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.tooltip_textview, null);

                    SimpleTooltip tooltip1 = new SimpleTooltip.Builder(getContext())
                            .contentView(textView)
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
                    tooltip1.show();
                    // The no-argument Handler binds to the looper of the thread running the click,
                    // which is the thread that later dismisses the tooltip.
                    new Handler().postDelayed(() -> {
                        try {
                            if (tooltip1.isShowing())
                                tooltip1.dismiss();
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

    /**
     * Clears this view's focus, then posts a second clearFocus for etValue to the message queue so
     * that it runs after this call returns.
     */
    @Override
    public void clearFocus() {
        super.clearFocus();
        binding.etValue.post(() -> binding.etValue.clearFocus());
    }


}
