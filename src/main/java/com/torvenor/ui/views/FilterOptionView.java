/*
 * A row view that inflates its layout into itself and takes its text, icon, icon tint, icon
 * background and an arrow flag from XML attributes. Inside MainActivity the arrow flag controls
 * the down arrow instead of the side arrow. Callers reach the inner spinners and the text view
 * through getters. A string tag on the text view carries a value next to the visible text.
 */
package com.torvenor.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomSpinner;
import com.torvenor.ui.views.custom_widget.CustomSpinnerPopup;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.databinding.FilterOptionViewBinding;

public class FilterOptionView extends LinearLayout {

    FilterOptionViewBinding binding;

    public FilterOptionView(@NonNull Context context) {
        super(context);
        initView(null);
    }


    public FilterOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public FilterOptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    /**
     * Every constructor calls this. Inflating with attach set to true makes this layout the
     * parent, so the binding exists before any attribute is applied. Without attrs, as for a view
     * built in code, only the layout's defaults apply.
     */
    void initView(@Nullable AttributeSet attrs) {
        LayoutInflater li = LayoutInflater.from(getContext());
        binding = FilterOptionViewBinding.inflate(li, this, true);

        if (attrs != null) {
            // The numbers passed to the getters below are positions in the
            // R.styleable.FilterOptionView array. All values are read before recycle, which must
            // come after the last read.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.FilterOptionView);
            boolean visibleArrow = ta.getBoolean(3, true);
            Drawable iconDrawable = ta.getDrawable(0);
            String text = ta.getString(4);
            int iconColorFilter = ta.getColor(2, ContextCompat.getColor(getContext(), R.color.colorPrimaryDark));
            Drawable iconBgDrawable = ta.getDrawable(1);
            ta.recycle();

            binding.ivArrow.setVisibility(visibleArrow?View.VISIBLE:View.GONE);
            // Only one arrow shows at a time. In MainActivity ivArrow is hidden and ivArrowDown
            // follows the flag; in any other host it is the other way round.
            if(getContext() instanceof MainActivity){
                binding.ivArrow.setVisibility(View.GONE);
                binding.ivArrowDown.setVisibility(visibleArrow?View.VISIBLE:View.GONE);
            } else {
                binding.ivArrow.setVisibility(visibleArrow?View.VISIBLE:View.GONE);
                binding.ivArrowDown.setVisibility(View.GONE);
            }
            binding.tvText.setText(text);
            // The tint is set even when no icon attribute is given, falling back to
            // colorPrimaryDark, so the layout's default icon is tinted as well.
            binding.ivIcon.setColorFilter(iconColorFilter);
            if (iconDrawable != null) {
                binding.ivIcon.setImageDrawable(iconDrawable);
            }
            if (iconBgDrawable != null) {
                binding.ivIcon.setBackgroundDrawable(iconBgDrawable);
            }
        }
    }

    public CustomSpinner getSpinner() {
        return binding.custSpinner;
    }

    public CustomSpinnerPopup getSpinner2() {
        return binding.custSpinnerPopup;
    }

    public void setText(CharSequence text) {
        binding.tvText.setText(text);
    }

    public CharSequence getText() {
        return binding.tvText.getText();
    }

    public TextView getTextView() {
        return binding.tvText;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        binding.flView.setOnClickListener(l);
        binding.tvText.setOnClickListener(l);
        binding.ivArrow.setOnClickListener(l);
        binding.ivIcon.setOnClickListener(l);
        super.setOnClickListener(l);
    }

    /**
     * Returns the text view's tag as a string, or "" when no tag is set, so callers never receive
     * null.
     */
    public String getTextTagOnly() {
        return binding.tvText.getTag() != null ? binding.tvText.getTag().toString() : "";
    }

    public String getTextTag() {
        return getTextTagOnly();
    }

    public void setTextTag(String obj) {
        binding.tvText.setTag(obj);
    }
}
