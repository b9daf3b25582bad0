/*
 * Builds a labelled address row: a label, a spacer and a places-autocomplete field, inflated
 * through view binding and placed side by side by weight. init reads the XML attributes once and
 * styles the label, adding a red asterisk when the field is mandatory. It also wires the cursor to
 * show on touch and hide on focus loss. The raw label is parked in the label view's tag, so
 * onFinishInflate can redraw it translated through LanguageHelper and widen the suggestion
 * dropdown to the screen. Callers read the trimmed text and attach place-selection and map-button
 * listeners through the public methods.
 */
package com.torvenor.custom_widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.torvenor.R;
import com.torvenor.common.LanguageHelper;
import com.torvenor.databinding.LinearAddressEditTextViewBinding;
import com.seatgeek.placesautocomplete.OnPlaceSelectedListener;
import com.seatgeek.placesautocomplete.PlacesAutocompleteTextView;

public class LinearAddressEditTextView extends LinearLayout {
    /**
     * Inflated in init with attachToRoot true, so the child views hang directly under this layout;
     * every public method reaches them through this binding.
     */
    LinearAddressEditTextViewBinding binding;
    /**
     * Set from attributes in init and read again in onFinishInflate to decide whether the
     * translated label gets its asterisk; stays false for views built in code.
     */
    boolean isMandatory = false;
    Context context;
    LanguageHelper languageHelper;

    public LinearAddressEditTextView(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public LinearAddressEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public LinearAddressEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init(attrs);
    }

    /**
     * With null attrs (the one-argument constructor) only the inflation and the empty text happen:
     * no weights, label, colour or cursor listeners are applied.
     */
    private void init(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = LinearAddressEditTextViewBinding.inflate(inflater, this, true);
        binding.etValue.setText("");
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LinearEditTextView);
            isMandatory = a.getBoolean(6, false);
            boolean showArrow = a.getBoolean(14, false);
            boolean isMapBtn = a.getBoolean(9, false);
            boolean editable = a.getBoolean(3, true);
            String labelName = a.getString(7);

            int labelTextColor = a.getInt(19
                    , this.getResources().getColor(R.color.labelcolor));
            // Keeps the untranslated label so onFinishInflate can rebuild it after translation.
            binding.tvLabel.setTag(labelName);

            // Child widths are set to 0 with these weights, so the row is split by weight: with
            // the defaults the label gets 0.30 parts, the spacer 0.02 and the value area 0.65.
            float parentlayWeight = a.getFloat(24, 0.30f);
            float viewparentlayWeight = a.getFloat(25, 0.02f);
            float parentlay2Weight = a.getFloat(26, 0.65f);
            // Recycled only after every index has been read; the TypedArray can't be used past
            // this point.
            a.recycle();


            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, parentlayWeight);
            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, viewparentlayWeight);
            LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, parentlay2Weight);

            param1.gravity = Gravity.CENTER_VERTICAL;
            binding.tvLabel.setLayoutParams(param1);
            binding.view2.setLayoutParams(param2);
            binding.view3.setLayoutParams(param3);
            if (isMandatory) {
                Spannable spannable
                        = new SpannableString("* " + labelName);
                // The span covers only index 0, so only the asterisk is red; the space and the
                // label keep the view's colour.
                spannable.setSpan(
                        new ForegroundColorSpan(Color.RED), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvLabel.setText(spannable);
            } else {
                binding.tvLabel.setText(labelName);
            }
            binding.ivRightArrow.setVisibility(showArrow ? VISIBLE : GONE);
            binding.mapBtn.setVisibility(isMapBtn ? VISIBLE : GONE);
            binding.etValue.setEnabled(editable);
            // The colour read at index 19 is applied to the entered address, not to the label.
            binding.etValue.setTextColor(labelTextColor);

            binding.etValue.setCursorVisible(false);
            // ORs flags onto the layout's existing input type, so its class is kept; suggestions
            // are turned off and sentence capitalisation is turned on.
            binding.etValue.setInputType(binding.etValue.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            binding.etValue.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    binding.etValue.setCursorVisible(false);
                }
            });
            binding.etValue.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Show cursor when user taps on the EditText
                    binding.etValue.setCursorVisible(true);
                }
                // Returning false leaves the event to the field, so focus, cursor placement and
                // the keyboard still work.
                return false;
            });
        }
    }

    public String getText() {
        // Trimmed, so "  12 Main St " comes back as "12 Main St"; an empty field or missing text
        // yields "".
        return binding.etValue != null && binding.etValue.getText() != null ? binding.etValue.getText().toString().trim() : "";
    }

    public void setText(String text) {
        binding.etValue.setText(text);
    }

    public PlacesAutocompleteTextView getTextView() {
        return binding.etValue;
    }

    public void setFilters(InputFilter[] filter) {
        binding.etValue.setFilters(filter);
    }

    public void setOnPlaceSelectedListener(OnPlaceSelectedListener listener) {
        // A null listener is ignored, leaving any earlier one in place.
        if (listener != null)
            binding.etValue.setOnPlaceSelectedListener(listener);
    }

    public void setOnMapClickListener(OnClickListener listener) {
        if (listener != null) {
            binding.mapBtn.setOnClickListener(listener);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Created here, so it exists only after inflation from XML; views built in code keep it
        // null.
        languageHelper = new LanguageHelper(getContext(), getClass());
        // The tag is set only when attributes were present, so views built in code skip this
        // relabelling.
        if (binding.tvLabel.getTag() != null) {
            String labelName = (String.valueOf(binding.tvLabel.getTag()));
            if (isMandatory) {
                Spannable spannable =
                        new SpannableString("* " + languageHelper.getStringFromString(labelName));
                spannable.setSpan(
                        new ForegroundColorSpan(Color.RED), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvLabel.setText(spannable);
            } else {
                binding.tvLabel.setText(languageHelper.getStringFromString(binding.tvLabel.getTag().toString()));
            }
        }
        // The cast fails when the context is not an AppCompatActivity. The exception is then
        // printed and the dropdown keeps its default width.
        try {
            Point point = new Point();
            ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getSize(point);
            // point.x is the display width in pixels, so suggestions span the screen whatever the
            // field's own width.
            binding.etValue.setDropDownWidth(point.x);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
