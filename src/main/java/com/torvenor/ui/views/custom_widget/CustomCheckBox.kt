/*
 * Wraps a checkbox and its label in a LinearLayout and sets the label's text, color and size from
 * the cb_text, cb_text_color and cb_text_size attributes. Clicks on the label, performClick and
 * any listener passed to setOnClickListener are all routed to the inner checkbox, so the checkbox
 * alone owns the checked state. While disabled, the label switches to the demo color and
 * setChecked can only clear the box. Enabling again restores the last color given to setTextColor.
 */
package com.torvenor.ui.views.custom_widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.torvenor.R
import com.torvenor.databinding.CustomCheckboxBinding
import net.zalroren.utils.Color

class CustomCheckBox @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    var mContext: Context = context
    /**
     * Remembers the last label color set, because disabling writes the demo color straight to the
     * label without changing this field.
     */
    var customTextColor = Color.lightGray.toInt()
    val binding: CustomCheckboxBinding
    init {
        binding = CustomCheckboxBinding.inflate(LayoutInflater.from(context), this, true);
        if (attrs != null) {
            val styledAttributes: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomCheckBox)
            if (styledAttributes.hasValue(R.styleable.CustomCheckBox_cb_text)) {
                styledAttributes.getString(R.styleable.CustomCheckBox_cb_text)?.let { setText(it) }
            }
            if (styledAttributes.hasValue(R.styleable.CustomCheckBox_cb_text_color)) {
                setTextColor(styledAttributes.getColor(R.styleable.CustomCheckBox_cb_text_color, Color.lightGray.toInt()))
            }
            if (styledAttributes.hasValue(R.styleable.CustomCheckBox_cb_text_size)) {
                // getDimension returns pixels, and the 0f default is ignored by setTextSize.
                setTextSize(styledAttributes.getDimension(R.styleable.CustomCheckBox_cb_text_size, 0f))
            }
            // The TypedArray must be recycled once read.
            styledAttributes.recycle()
        }
    }

    fun isEnable(): Boolean {
        return isEnabled;
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.cbCheckBox.isEnabled = enabled
        binding.cbDisable.isEnabled = enabled
        binding.tvCbText.isEnabled = enabled
        if (enabled) {
            binding.cbCheckBox.visibility = View.VISIBLE
            binding.cbDisable.visibility = View.GONE
            setTextColor(customTextColor)
        } else {
            binding.cbCheckBox.visibility = View.VISIBLE
            binding.cbDisable.visibility = View.GONE
            binding.tvCbText.setTextColor(ContextCompat.getColor(context, R.color.demo))
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Tapping the label toggles the checkbox as well
        binding.tvCbText.setOnClickListener {
            // Goes through the overridden performClick, so the listener registered with
            // setOnClickListener fires for label taps too.
            performClick()
        }
    }


    fun setText(text: String) {
        binding.tvCbText.setText(text)
    }

    fun setTextColor(color: Int) {
        customTextColor = color
        binding.tvCbText.setTextColor(color)
    }

    /** size is in pixels, as the cb_text_size attribute gives it. */
    fun setTextSize(size: Float) {
        // Zero or negative sizes are ignored, keeping the size from the layout.
        if (size > 0)
            binding.tvCbText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)

    }

    fun isChecked(): Boolean {
        return binding.cbCheckBox.isChecked
    }

    fun setChecked(isChecked: Boolean) {
        // While disabled, setChecked(true) does not check the box but clears it.
        if (isEnable()) {
            binding.cbCheckBox.isChecked = isChecked
        } else {
            binding.cbCheckBox.isChecked = false
        }
    }

    /**
     * Only the inner checkbox receives the listener; the container itself gets none.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.cbCheckBox.setOnClickListener(l)
    }

    override fun performClick(): Boolean {
        return binding.cbCheckBox.performClick()
    }


}
