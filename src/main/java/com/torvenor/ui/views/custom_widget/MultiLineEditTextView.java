/*
 * Builds a notes field from a header, a multi-line EditText and a "read full note" link,
 * configured from XML attributes in initView. initView sets the header text, stores its
 * untranslated form in the header tag and applies hint, text size and input type; onFinishInflate
 * then translates the header, sizes the EditText to a quarter of the screen and wires touch, text
 * and click listeners. Whenever the text's line count exceeds lineCount and showReadFullNote is
 * on, the link is shown, and tapping it opens a dialog with the full text. Focus and keyboard
 * helpers post their work to the EditText's message queue.
 */
package com.torvenor.ui.views.custom_widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.databinding.MultiLineEditTextviewBinding;
import com.torvenor.ui.activity.service_ticket.EditServiceTicketActivity;

import java.util.Objects;

public class MultiLineEditTextView extends LinearLayout {

    Context context;

    MultiLineEditTextviewBinding binding;

    LanguageHelper languageHelper;
    ContractorApplication contractorApplication;

    /**
     * Visible line limit; stays 2 unless setEditTextMaxHeight runs, which onFinishInflate only
     * does when the context is a BaseActivity.
     */
    int lineCount = 2;
    int viewHeight;
    boolean showOnlyEditText = false;
    boolean isRequired;
    boolean showReadFullNote = true;
    boolean isKeyBoardShow = false;

    public MultiLineEditTextView(Context context) {
        super(context);
        this.context = context;
        contractorApplication = ((ContractorApplication) this.context.getApplicationContext());
        initView(null);
    }

    public MultiLineEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        contractorApplication = ((ContractorApplication) this.context.getApplicationContext());
        initView(attrs);
    }

    public MultiLineEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        contractorApplication = ((ContractorApplication) this.context.getApplicationContext());
        initView(attrs);
    }

    /**
     * Everything after inflation depends on attrs, so a view built in code gets no header text,
     * tag, hint or input type.
     */
    private void initView(@Nullable AttributeSet attrs) {
        binding = MultiLineEditTextviewBinding.inflate(LayoutInflater.from(context), this, true);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiLineEditTextView);
            // Styleable entries are read by index: 3 header, 0 hint, 1 hint color, 2 text size, 4
            // required, 5 header hiding, 6 read-more link.
            String string = typedArray.getString(3);
            String hintValue = typedArray.getString(0);
            int hintTextColor = typedArray.getInt(1, -1);
            float textSize = typedArray.getDimensionPixelSize(2, -1);
            isRequired = typedArray.getBoolean(4, false);
            showReadFullNote = typedArray.getBoolean(6, true);
            showOnlyEditText = typedArray.getBoolean(5, false);
            typedArray.recycle();

            if (string != null && !string.isEmpty()) {
                binding.tvHeader.setText(string);
                // The tag keeps the raw header so onFinishInflate can translate it once
                // languageHelper exists.
                binding.tvHeader.setTag(string);
            } else {
                binding.tvHeader.setText(getResources().getString(R.string.txt_notes));
                binding.tvHeader.setTag(getResources().getString(R.string.txt_notes));
            }
            if (isRequired) {
                // Required fields get a "* " prefix, and the span over 0 to 1 colors only the
                // asterisk red.
                String txtString = "* " + binding.tvHeader.getText().toString();
                Spannable spannable = new SpannableString(txtString);
                spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvHeader.setText(spannable);
            } else {
                binding.tvHeader.setText(binding.tvHeader.getText().toString());
            }

            // -1 marks both the color and the size as not set in XML, leaving the EditText's own
            // values in place.
            if (hintTextColor != -1)
                binding.etNotes.setHintTextColor(hintTextColor);
            if (textSize != -1)
                binding.etNotes.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            // The literal string "null" is treated like a missing hint.
            if (hintValue != null && !hintValue.equals("null"))
                binding.etNotes.setHintValue(hintValue);
            else
                binding.etNotes.setHintValue("");

            binding.etNotes.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            // The cursor stays hidden until the first ACTION_DOWN reaches the touch listener.
            binding.etNotes.setCursorVisible(false);
            setShowOnlyEditText(showOnlyEditText);
        }
    }

    public void setShowOnlyEditText(boolean showOnlyEditText) {
        this.showOnlyEditText = showOnlyEditText;
        if (showOnlyEditText)
            binding.llHeader.setVisibility(GONE);
        else
            binding.llHeader.setVisibility(VISIBLE);

    }

    /**
     * Line count is a quarter of the screen height divided by the line height; a 2000 px screen
     * with 50 px lines gives 500 px and 10 lines.
     */
    public void setEditTextMaxHeight(BaseActivity activity) {
        int screenHeight = activity.getScreenHeight();
        int lineHeight = binding.etNotes.getLineHeight();
        viewHeight = (int) (screenHeight * 0.25);
        lineCount = viewHeight / lineHeight;
        binding.etNotes.setLines(lineCount);
        binding.etNotes.setMinLines(2);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        languageHelper = new LanguageHelper(context, getClass());
        setFocusable(true);
        setFocusableInTouchMode(true);

        // Contexts that are not a BaseActivity keep the default lineCount of 2 and no fixed line
        // count on the EditText.
        if (context instanceof BaseActivity)
            setEditTextMaxHeight((BaseActivity) context);

        // Rebuilds the header from the tag using the translated string, replacing the untranslated
        // text set in initView, and re-adds the red required marker.
        if (binding.tvHeader.getTag() != null) {
            String headerName = String.valueOf(binding.tvHeader.getTag());
            if (isRequired) {
                String txtString = "* " + languageHelper.getStringFromString(headerName);
                Spannable spannable = new SpannableString(txtString);
                spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                binding.tvHeader.setText(spannable);
            } else {
                binding.tvHeader.setText(languageHelper.getStringFromString(headerName));
            }
        }


        // Returning false lets the EditText still handle every touch itself; the listener only
        // changes parent interception and cursor visibility.
        binding.etNotes.setOnTouchListener((view, event) -> {
            // Check whether the EditText is focused.
            if (binding.etNotes.hasFocus()) {

                // Keep the parent from intercepting the touch events.
                view.getParent().requestDisallowInterceptTouchEvent(true);

                // Check for the scroll action.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {

                    // Let the parent intercept touch events again.
                    view.getParent().requestDisallowInterceptTouchEvent(false);

                    // Scrolling is complete.
                    return true;
                }
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.etNotes.setCursorVisible(true);
            }
            return false;
        });


        binding.etNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as updateMultiLineReadMore: the link appears only past lineCount lines
                // and only when showReadFullNote is true.
                if ((binding.etNotes.getLineCount() > lineCount) && showReadFullNote)
                    binding.llReadFullNote.setVisibility(VISIBLE);
                else
                    binding.llReadFullNote.setVisibility(GONE);
            }
        });
        binding.llReadFullNote.setOnClickListener(view -> {
            // Only an EditServiceTicketActivity context hides the keyboard before the dialog
            // opens.
            if (context instanceof EditServiceTicketActivity)
                BaseActivity.hideSoftKeyboardRunnable((EditServiceTicketActivity) context);
            showFullNote();
        });
    }

    public void addTextChangedListener(TextWatcher watcher) {
        binding.etNotes.addTextChangedListener(watcher);
    }

    public void showFullNote() {
        Dialog dialog = new Dialog(context, R.style.AppDialogTheme);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requireNonNull throws if the dialog has no window to style.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(com.torvenor.R.layout.read_full_note);

        CustomTextView textTitle = dialog.findViewById(com.torvenor.R.id.textTitle);
        CustomTextView txtMsg = dialog.findViewById(com.torvenor.R.id.txtMsg);
        CustomTextView cancel = dialog.findViewById(com.torvenor.R.id.cancel);
        cancel.setText("Close");
        cancel.setOnClickListener(v -> dialog.dismiss());
        txtMsg.setText(getText());
        // Stripping "*" removes the required marker from the dialog title, along with any other
        // asterisk in the header.
        textTitle.setText(getHeaderText().replace("*", ""));
        dialog.show();
    }

    /**
     * Trimmed, so leading and trailing whitespace never reaches callers.
     */
    public String getText() {
        return Objects.requireNonNull(binding.etNotes.getText()).toString().trim();
    }

    public void setText(String text) {
        binding.etNotes.setText(text.trim());
        updateMultiLineReadMore();
    }

    public void updateMultiLineReadMore() {
        binding.etNotes.invalidate();
        // Posted so getLineCount reflects the new text after layout; it then clears focus, so
        // calling setText on a focused field drops its focus.
        binding.etNotes.post(() -> {
            if ((binding.etNotes.getLineCount() > lineCount) && showReadFullNote)
                binding.llReadFullNote.setVisibility(VISIBLE);
            else
                binding.llReadFullNote.setVisibility(GONE);

            binding.etNotes.clearFocus();
        });
    }

    public String getHeaderText() {
        return Objects.requireNonNull(binding.tvHeader.getText()).toString().trim();
    }

    public void setKeyBoardShow(boolean keyBoardShow) {
        isKeyBoardShow = keyBoardShow;
        // When the keyboard goes away while the field is focused, focus is cleared on the next
        // message-loop pass.
        if (binding.etNotes.hasFocus() && !isKeyBoardShow) {
            binding.etNotes.post(new Runnable() {
                @Override
                public void run() {
                    binding.etNotes.clearFocus();
                }
            });
        }
    }

    public void reqFocus() {
        // Focus and keyboard are applied 500 ms after the call, not at once.
        binding.etNotes.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.etNotes.requestFocus();
                showKeyboard();
            }
        }, 500);

    }

    public void removeFocus(){
        binding.etNotes.post(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
                binding.etNotes.clearFocus();
            }
        });
    }

    /**
     * toggleSoftInput flips the keyboard state rather than only opening it.
     */
    private void showKeyboard() {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).
                toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
    }

    private void hideKeyboard() {
        ((InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(binding.etNotes.getWindowToken(), 0);
    }
}
