// Stand-in for SimpleSearchView (com.ferfalk.simplesearchview): a search bar that is shown over a
// toolbar, with a back arrow, a text field and a clear button, reporting its text and its showing
// and closing to listeners.
package com.ferfalk.simplesearchview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class SimpleSearchView extends FrameLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);

        boolean onQueryTextCleared();
    }

    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();

        void onSearchViewShownAnimation();

        void onSearchViewClosedAnimation();
    }

    private static final long ANIMATION = 250;

    private final EditText searchEditText;
    private OnQueryTextListener queryListener;
    private SearchViewListener searchViewListener;
    private boolean searchOpen;

    public SimpleSearchView(Context context) {
        this(context, null);
    }

    public SimpleSearchView(Context context, AttributeSet attrs) {
        // Styling attributes are passed to the frame layout but not read, so the library's XML
        // settings for hint, colours and voice search have no effect here.
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        ImageButton back = new ImageButton(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setBackground(null);
        back.setOnClickListener(v -> closeSearch());
        searchEditText = new EditText(context);
        searchEditText.setSingleLine(true);
        searchEditText.setBackground(null);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        ImageButton clear = new ImageButton(context);
        clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clear.setBackground(null);
        clear.setOnClickListener(v -> {
            searchEditText.setText("");
            if (queryListener != null) queryListener.onQueryTextCleared();
        });
        bar.addView(back);
        bar.addView(searchEditText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(clear);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryListener != null && searchOpen) queryListener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                String query = searchEditText.getText().toString();
                if (queryListener == null || !queryListener.onQueryTextSubmit(query)) closeSearch();
                return true;
            }
            return false;
        });
        setVisibility(GONE);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public void setHint(CharSequence hint) {
        searchEditText.setHint(hint);
    }

    public boolean isSearchOpen() {
        return searchOpen;
    }

    public void showSearch() {
        showSearch(true);
    }

    public void showSearch(boolean animate) {
        if (searchOpen) return;
        searchOpen = true;
        searchEditText.setText("");
        setVisibility(VISIBLE);
        if (searchViewListener != null) searchViewListener.onSearchViewShown();
        if (animate) {
            // The bar fades in over 250 ms here; the library shows it with a circular reveal where
            // the platform allows one.
            setAlpha(0f);
            animate().alpha(1f).setDuration(ANIMATION).withEndAction(() -> {
                if (searchViewListener != null) searchViewListener.onSearchViewShownAnimation();
            });
        } else if (searchViewListener != null) {
            searchViewListener.onSearchViewShownAnimation();
        }
        requestFocusManually();
    }

    public void closeSearch() {
        closeSearch(true);
    }

    public void closeSearch(boolean animate) {
        if (!searchOpen) return;
        searchOpen = false;
        searchEditText.setText("");
        clearFocus();
        if (searchViewListener != null) searchViewListener.onSearchViewClosed();
        if (animate) {
            animate().alpha(0f).setDuration(ANIMATION).withEndAction(() -> {
                setVisibility(GONE);
                setAlpha(1f);
                if (searchViewListener != null) searchViewListener.onSearchViewClosedAnimation();
            });
        } else {
            setVisibility(GONE);
            if (searchViewListener != null) searchViewListener.onSearchViewClosedAnimation();
        }
    }

    /** Closes an open search; true when it did, so the caller does not go back too. */
    public boolean onBackPressed() {
        if (searchOpen) {
            closeSearch();
            return true;
        }
        return false;
    }

    public void requestFocusManually() {
        searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        searchEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }
}
