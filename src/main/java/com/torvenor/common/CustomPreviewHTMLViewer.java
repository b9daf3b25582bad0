/*
 * Shows HTML as a read-only preview inside a LinearLayout. The layout holds an optional header
 * row, a rich-text editor and a progress bar, and these are bound into the fields. The
 * constructors read the header text and visibility from XML attributes and lock the editor against
 * touch, input and focus. setHTML unescapes Java-style escapes, turns newlines into <br> and
 * stores the result for getHtml. On the editor's next queued pass it loads the HTML while the
 * progress bar covers the editor. The bar is hidden by the editor-loaded listener added in
 * onFinishInflate or by a two-second fallback, whichever runs first.
 */
package com.torvenor.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.custom_widget.CustomRichEditor;
import com.torvenor.custom_widget.CustomTextView;

import org.apache.commons.lang.StringEscapeUtils;

public class CustomPreviewHTMLViewer extends LinearLayout {
    LanguageHelper languageHelper;
    Context context;
    ContractorApplication contractorApplication;
    @BindView(R.id.tv_header)
    CustomTextView tv_header;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.editor)
    CustomRichEditor editor;
    /**
     * Last value produced by setHTML after unescaping and newline replacement. Reset to empty in
     * onFinishInflate.
     */
    String html = "";

    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    /**
     * Code-created instances pass no attributes, so the header keeps the text and visibility the
     * layout gives it.
     */
    public CustomPreviewHTMLViewer(Context context) {
        super(context);
        this.context = context;
        contractorApplication = (ContractorApplication) context.getApplicationContext();
        initViews(null);
    }

    public CustomPreviewHTMLViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        contractorApplication = (ContractorApplication) context.getApplicationContext();
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        // Inflating must come before ButterKnife.bind, because binding looks the child views up by
        // id inside this layout.
        inflate(context, R.layout.custom_preview_html_view, this);

        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(context, getClass());

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomHTMLViewer);
            // Indexes into the CustomHTMLViewer styleable: header text and header visibility
            String header = a.getString(1);
            // The visibility attribute defaults to true, so the header shows unless it is turned
            // off. The header text goes through LanguageHelper before it is displayed.
            boolean showHeader = a.getBoolean(2, true);
            tv_header.setText(languageHelper.getStringFromString(header));
            ll_header.setVisibility(showHeader ? VISIBLE : GONE);
            a.recycle();
        }
        // Touch, input, enabled state and focus are all switched off, so the editor only displays
        // content.
        editor.setTouchEnabled(false);
        editor.setInputEnabled(false);
        editor.setEnabled(false);
        editor.setFocusable(false);
        editor.enterEditingMode();
    }

    public void setHTML(String htmlString) {
        try {
            invalidate();
            editor.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // htmlString must not be null: unescapeJava returns null for it and replaceAll would then
        // throw. Example: the typed characters a\nb become a, a real newline, b, and then a<br>b.
        html = StringEscapeUtils.unescapeJava(htmlString).replaceAll("\\n", "<br>");

        // Posting defers loading to the editor's message queue, so this call also works before the
        // editor is attached or laid out.
        editor.post(() -> {
            editor.setHtml(html);
            showProgressBar();
            // Fallback: if the loaded listener has not hidden the bar within 2000 ms, hide it
            // here. The visibility check skips a second hide.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (progressBar.getVisibility() == VISIBLE) {
                        hideProgressBar();
                    }
                }
            }, 2000);
        });
    }

    public String getHtml() {
        return html;
    }



    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        html = "";
        editor.setEditorBackgroundColor(Color.WHITE);
        // This listener is registered only when this view is inflated from XML, because
        // onFinishInflate runs only then. Code-created instances rely on the 2000 ms fallback.
        editor.addEditorLoadedListener(() -> {
            hideProgressBar();
        });
    }


    private void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
        editor.setVisibility(View.INVISIBLE);
    }

    /**
     * Uses GONE for the bar, which removes it from layout rather than just hiding it, and makes
     * the editor visible again.
     */
    final void hideProgressBar() {
        progressBar.setVisibility(GONE);
        editor.setVisibility(View.VISIBLE);
    }


    public void setHeader(boolean showHeader) {
        ll_header.setVisibility(showHeader ? VISIBLE : GONE);
    }
}
