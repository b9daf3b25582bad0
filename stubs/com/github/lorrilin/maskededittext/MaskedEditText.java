// Stand-in for MaskedEditText (com.github.lorrilin.maskededittext): an EditText that formats what
// is typed by a mask, e.g. "(999) 999 9999" or "99:99": each 9 takes one digit, every other mask
// character is put in by the field. getText(true) gives the digits alone, getText(false) the
// formatted text. The mask can also come from the app:mask attribute.
package com.github.lorrilin.maskededittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaskedEditText extends AppCompatEditText {

    private String mask;
    private boolean formatting;

    public MaskedEditText(Context context) {
        this(context, null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaskedEditText);
            String m = a.getString(R.styleable.MaskedEditText_mask);
            a.recycle();
            if (m != null) setMask(m);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || mask == null) return;
                String formatted = format(digits(s));
                if (formatted.contentEquals(s)) return;
                formatting = true;
                s.replace(0, s.length(), formatted);
                formatting = false;
                setSelection(s.length());
            }
        });
    }

    public void setMask(String mask) {
        this.mask = mask;
        if (mask != null && mask.replaceAll("9", "").trim().matches("[\\d\\W]*")) setInputType(InputType.TYPE_CLASS_PHONE);
        CharSequence current = getText();
        if (current != null && current.length() > 0) setText(format(digits(current)));
    }

    public String getMask() {
        return mask;
    }

    /** raw: only the characters typed into the mask's slots; otherwise the text as shown. */
    public Editable getText(boolean raw) {
        Editable text = getText();
        if (!raw || mask == null || text == null) return text;
        return Editable.Factory.getInstance().newEditable(digits(text));
    }

    private String digits(CharSequence s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) sb.append(s.charAt(i));
        }
        return sb.toString();
    }

    /** The digits laid into the mask; literal mask characters are added up to the last digit. */
    private String format(String digits) {
        StringBuilder out = new StringBuilder();
        int d = 0;
        for (int i = 0; i < mask.length() && d < digits.length(); i++) {
            char m = mask.charAt(i);
            if (m == '9') out.append(digits.charAt(d++));
            else out.append(m);
        }
        return out.toString();
    }
}
