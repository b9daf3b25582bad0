/*
 * A compound field with a header label, a text value, a spinner and an optional arrow, all
 * inflated from one layout into this LinearLayout. Every constructor goes through initView, which
 * reads the header text and arrow flag from XML attributes when they are present. onFinishInflate
 * then replaces a non-empty header with its translation through LanguageHelper. A click listener
 * is set on both the inner row view and the layout itself.
 */
package com.torvenor.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomSpinner;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.databinding.HeaderWithTextEdittextViewBinding;
import com.torvenor.utility.common.LanguageHelper;

public class TextInputFieldView extends LinearLayout {
    String headerText;
    HeaderWithTextEdittextViewBinding binding;

    public TextInputFieldView(Context context) {
        super(context);
        initView(null);
    }

    public TextInputFieldView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);

    }

    public TextInputFieldView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);

    }

    void initView(AttributeSet attrs) {
        binding = HeaderWithTextEdittextViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextInputFieldView);
            // index 1: arrow visibility flag, index 0: header text
            boolean arrow = a.getBoolean(1, true);
            headerText = a.getString(0);
            // The attributes are read into fields before recycle, because the TypedArray must not
            // be used after it is recycled.
            a.recycle();
            binding.tvHeader.setText(headerText);
            binding.ivArrow.setVisibility(arrow ? VISIBLE : GONE);
        }
    }

    public CustomSpinner getSpinner() {
        return binding.custSpinner;
    }

    /**
     * The value comes back trimmed, so " 12 " reads as "12".
     */
    public String getText() {
        return binding.tvTextView.getText().toString().trim();
    }

    public void setText(String text) {
        binding.tvTextView.setText(text);
    }

    public CustomTextView getTextView() {
        return binding.tvTextView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        LanguageHelper languageHelper=new LanguageHelper(getContext(),getClass());
        // Skipped when no header attribute was given, which leaves the header as inflated.
        if(headerText!=null&& !headerText.isEmpty()){
            binding.tvHeader.setText(languageHelper.getStringFromString(headerText));
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        binding.llView.setOnClickListener(l);
        super.setOnClickListener(l);

    }
}
