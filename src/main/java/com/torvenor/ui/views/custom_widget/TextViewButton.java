/*
 * Text button with two looks tracked by its own flag: unSelect, applied on construction, sets a
 * drawable background and label color, while select switches to an accent background with white
 * text.
 */
package com.torvenor.ui.views.custom_widget;

import android.content.Context;
import android.util.AttributeSet;

import com.torvenor.R;

public class TextViewButton extends LanguageTextView {
	private final Context context;
	private boolean isSelected=false;

	public TextViewButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initView();
	}
	public TextViewButton(Context context) {
		super(context);
		this.context=context;
		initView();

	}

    public TextViewButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        this.context=context;
        initView();
    }

	private void initView() {
		TextViewButton.this.unSelect();

	}

	public void unSelect()
	{
		setBackground(context.getResources().getDrawable(R.drawable.directory_button_right));
		setTextColor(context.getResources().getColor(R.color.labelcolor));
		isSelected=false;
	}

	public void select()
	{
		setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
		setTextColor(context.getResources().getColor(R.color.white));
		isSelected=true;
	}

	/**
	 * Returns the flag set by select and unSelect rather than View's own selected state, so
	 * setSelected does not change this value.
	 */
	@Override
	public boolean isSelected() {
		return isSelected;
	}



}
