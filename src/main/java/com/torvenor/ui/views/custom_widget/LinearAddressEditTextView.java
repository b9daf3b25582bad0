/*
 * Builds a form row made of a label, a spacer and an address autocomplete field, inflated through
 * a view binding and configured from XML attributes. init reads the styled attributes, sets the
 * three layout weights, marks mandatory labels with a red asterisk, and shows or hides the arrow
 * and map button. It also stores the raw label in the label's tag so that onFinishInflate can
 * replace it with LanguageHelper's lookup and widen the dropdown to the display width. Callers
 * read trimmed text through getText and attach place-selection and map-button listeners.
 */
package com.torvenor.ui.views.custom_widget;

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
import com.torvenor.databinding.LinearAddressEditTextViewBinding;
import com.torvenor.utility.common.LanguageHelper;
import com.seatgeek.placesautocomplete.OnPlaceSelectedListener;
import com.seatgeek.placesautocomplete.PlacesAutocompleteTextView;

public class LinearAddressEditTextView extends LinearLayout {
    LinearAddressEditTextViewBinding binding;
    Context context;
    /**
     * Set in init and read again in onFinishInflate, so the asterisk rule holds in both places;
     * every constructor calls init before inflation finishes.
     */
    boolean isMandatory = false;
    LanguageHelper languageHelper;
    public LinearAddressEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    public LinearAddressEditTextView(Context context) {
        super(context);
        this.context =context;

        init(null);
    }

    public LinearAddressEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Passing true attaches the inflated views directly to this LinearLayout.
        binding = LinearAddressEditTextViewBinding.inflate(LayoutInflater.from(context),this,true);
        binding.etValue.setText("");

        // When the view is built in code without attributes, this whole block is skipped, so the
        // label, weights and cursor handling stay as the layout file defines them.
        if (attrs != null) {


            // Indices into R.styleable.LinearEditTextView
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LinearEditTextView);
            // If an attribute is absent, the row is optional, has no arrow or map button, and
            // stays editable.
            isMandatory = ta.getBoolean(6, false);
            boolean isRightArrowVisible = ta.getBoolean(14, false);
            boolean isMapBtnVisible = ta.getBoolean(9, false);
            boolean isEditAble = ta.getBoolean(3, true);
            String labelString = ta.getString(7);
            int textColor = ta.getInt(20, getResources().getColor(R.color.labelcolor));

            // The untranslated label is kept in the tag because LanguageHelper is only created
            // later, in onFinishInflate.
            binding.tvLabel.setTag(labelString);

            float labelWeight = ta.getFloat(25, 0.30f);
            float spaceWeight = ta.getFloat(26, 0.02f);
            float valueWeight = ta.getFloat(27, 0.65f);
            // Recycled right after the last attribute read, since the TypedArray must not be used
            // once recycled.
            ta.recycle();
            // A width of 0 lets the weight alone decide each child's horizontal share; only the
            // value container fills the row's height.
            LinearLayout.LayoutParams paramsLable = new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    labelWeight
            );
            LinearLayout.LayoutParams paramsSpace = new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    spaceWeight
            );
            LinearLayout.LayoutParams paramsValue = new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    valueWeight
            );
            paramsLable.gravity = Gravity.CENTER_VERTICAL;
            binding.tvLabel.setLayoutParams(paramsLable);
            binding.view2.setLayoutParams(paramsSpace);
            binding.view3.setLayoutParams(paramsValue);


            if (isMandatory) {
                SpannableString spannableString = new SpannableString("* " + labelString);
                // The span covers only index 0 to 1, so just the asterisk turns red and the space
                // and label keep their normal colour.
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvLabel.setText(spannableString);
            } else binding.tvLabel.setText(labelString);

            binding.ivRightArrow.setVisibility(isRightArrowVisible ? VISIBLE : GONE);
            binding.mapBtn.setVisibility(isMapBtnVisible ? VISIBLE : GONE);
            binding.etValue.setEnabled(isEditAble);
            binding.etValue.setTextColor(textColor);

            // The cursor stays hidden until the field is touched; the two listeners below show it
            // on ACTION_DOWN and hide it again on focus loss.
            binding.etValue.setCursorVisible(false);
            // The OR keeps whatever input class the field already has and adds the no-suggestions
            // and capitalize-sentences flags.
            binding.etValue.setInputType(binding.etValue.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

            binding.etValue.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus) {
                    binding.etValue.setCursorVisible(false);
                }
            });

            binding.etValue.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    binding.etValue.setCursorVisible(true);
                }
                return false;  // Return false so EditText can still process touch events
            });


        }
    }


    public String getText() {
        // Returns "" instead of null, and trims the text, so " Main St " becomes "Main St".
        return binding.etValue == null || binding.etValue.getText() == null ? "" : binding.etValue.getText().toString().trim();
    }

    public void setText(String text) {
        binding.etValue.setText(text);
    }

    public PlacesAutocompleteTextView getTextView() {
        return binding.etValue;
    }

    public void setFilters(InputFilter[] filters){
        binding.etValue.setFilters(filters);
    }

    public void setOnPlaceSelectedListener(OnPlaceSelectedListener listener){
        // A null listener is ignored, so an existing listener cannot be cleared through this
        // method.
        if(listener!=null)
        binding.etValue.setOnPlaceSelectedListener(listener);
    }
    public void setOnMapClickListener(OnClickListener listener) {
        if (listener !=  null)
            binding.mapBtn.setOnClickListener(listener);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Created here, after init has run, so the label can now be translated.
        languageHelper = new LanguageHelper(getContext(), getClass());
        // The tag is null when there were no attributes or no label, and in that case the text
        // from init is left unchanged.
        if (binding.tvLabel.getTag() != null) {
            String str = String.valueOf(binding.tvLabel.getTag());
            if (isMandatory) {
                // Overwrites the label that init set, applying the same red asterisk to the
                // translated text.
                SpannableString spannableString = new SpannableString("* " + languageHelper.getStringFromString(str));
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvLabel.setText(spannableString);
            } else{
                binding.tvLabel.setText(languageHelper.getStringFromString(binding.tvLabel.getTag().toString()));
            }
        }
        // The cast fails when the context is not an AppCompatActivity; the exception is printed
        // and the dropdown keeps its default width.
        try{
            Point size = new Point();
            ((AppCompatActivity)context).getWindowManager().getDefaultDisplay().getSize(size);
            int width = size.x;
            // The dropdown takes the full display width in pixels, for example 1080 on a
            // 1080-pixel-wide screen.
            binding.etValue.setDropDownWidth(width);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
