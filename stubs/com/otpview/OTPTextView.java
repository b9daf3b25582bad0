// Stand-in for OtpView (com.otpview.OTPTextView): a row of one-digit boxes for a verification
// code. Typing moves to the next box, deleting in an empty box goes back; the listener hears of
// each change and of the complete code. The number of boxes is android:maxLength (default 5).
package com.otpview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class OTPTextView extends LinearLayout {

    private final List<EditText> boxes = new ArrayList<>();
    private OTPListener otpListener;
    private boolean filling;

    public OTPTextView(Context context) {
        this(context, null);
    }

    public OTPTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int length = 5;
        if (attrs != null) {
            // Only android:maxLength is read; this stub ignores the library's styling attributes,
            // such as box size, box background and text size, which OtpView applies.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
            length = a.getInt(0, length);
            a.recycle();
        }
        for (int i = 0; i < length; i++) addBox(context, i);
    }

    private void addBox(Context context, int index) {
        EditText box = new EditText(context);
        box.setInputType(InputType.TYPE_CLASS_NUMBER);
        box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box.setGravity(Gravity.CENTER);
        box.setEms(1);
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (filling) return;
                if (s.length() == 1 && index + 1 < boxes.size()) boxes.get(index + 1).requestFocus();
                changed();
            }
        });
        box.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && box.getText().length() == 0 && index > 0) {
                EditText previous = boxes.get(index - 1);
                previous.setText("");
                previous.requestFocus();
                return true;
            }
            return false;
        });
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        addView(box, lp);
        boxes.add(box);
    }

    private void changed() {
        if (otpListener == null) return;
        otpListener.onInteractionListener();
        String otp = getOtp();
        if (otp.length() == boxes.size()) otpListener.onOTPComplete(otp);
    }

    public OTPListener getOtpListener() {
        return otpListener;
    }

    public void setOtpListener(OTPListener listener) {
        otpListener = listener;
    }

    /** The digits typed so far, in box order. */
    public String getOtp() {
        StringBuilder sb = new StringBuilder();
        for (EditText box : boxes) sb.append(box.getText());
        return sb.toString();
    }

    public void setOTP(CharSequence otp) {
        filling = true;
        for (int i = 0; i < boxes.size(); i++) {
            boxes.get(i).setText(otp != null && i < otp.length() ? String.valueOf(otp.charAt(i)) : "");
        }
        filling = false;
        changed();
    }

    public void requestFocusOTP() {
        for (EditText box : boxes) {
            if (box.getText().length() == 0 || box == boxes.get(boxes.size() - 1)) {
                box.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(box, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
        }
    }
}
