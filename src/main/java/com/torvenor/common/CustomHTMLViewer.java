/*
 * Wraps a rich text editor with its formatting toolbar, an optional header and a loading spinner,
 * for editing an HTML text inside a screen. A constructor inflates the layout, binds the views and
 * sizes the editor card, and onFinishInflate attaches the editor listeners. setHTML loads text and
 * records it as the baseline, and the editor's change listener keeps html current. getHtml reads
 * html, and isSaveChanges compares it with that baseline. The context must be a BaseActivity,
 * because the card height comes from its screen height.
 */
package com.torvenor.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.custom_widget.CustomRichEditor;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.user_settings.CustomEditorToolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import net.zalroren.richtexteditor.callback.DidHtmlChangeListener;
import net.zalroren.richtexteditor.listener.EditorLoadedListener;

import org.apache.commons.lang.StringEscapeUtils;

public class CustomHTMLViewer extends LinearLayout {

    @BindView(R.id.tv_header)
    CustomTextView tv_header;
    @BindView(R.id.editor)
    CustomRichEditor editor;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    ContractorApplication contractorApplication;
    @BindView(R.id.editorToolbar)
    CustomEditorToolbar editorToolbar;
    /**
     * Current editor content, replaced on each change the editor reports.
     */
    String html = "";
    Context context;
    /**
     * Text as last given to setHTML; isSaveChanges compares against it.
     */
    String temp = "";
    @BindView(R.id.cv_editorView)
    CardView cv_editorView;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    boolean iskeyBoardOpen;

    LanguageHelper languageHelper;



    public CustomHTMLViewer(Context context) {
        super(context);

        this.context = context;
        contractorApplication = (ContractorApplication) context.getApplicationContext();
        initViews(null);
        onFinishInflate();
    }

    public CustomHTMLViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        contractorApplication = (ContractorApplication) context.getApplicationContext();
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        inflate(context, R.layout.custom_html_view, this);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(context,getClass());

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomHTMLViewer);

            // The header is shown unless the styled attribute turns it off, and the header text is
            // passed through languageHelper.
            boolean showHeader = typedArray.getBoolean(2, true);
            String header_text = typedArray.getString(1);
            typedArray.recycle();

            tv_header.setText(languageHelper.getStringFromString(header_text));
            ll_header.setVisibility(showHeader ? VISIBLE : GONE);
        }

        editor.setInputEnabled(true);
        editor.setEnabled(true);
        // The editor card takes a quarter of the screen height, e.g. 480 px on a 1920 px screen.
        cv_editorView.getLayoutParams().height = (int) (((BaseActivity) context).getScreenHeight() * 0.25);
        editor.enterEditingMode();

    }

    public void setHTML(String text) {
        try {
            invalidate();
            editor.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // unescapeJava turns escape sequences, such as a backslash followed by n, into real
        // characters, and each newline then becomes <br>, so "a\nb" loads as "a<br>b".
        html = StringEscapeUtils.unescapeJava(text).replaceAll("\\n", "<br>");
        temp = StringEscapeUtils.unescapeJava(text).replaceAll("\\n", "<br>");

        // The editor stays hidden behind the spinner until it reports loaded. The delayed check
        // below shows it after 3 seconds even if that report never comes.
        editor.setHtml(html);
        showProgressBar();
        new Handler(Looper.getMainLooper())
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar.getVisibility() == VISIBLE) {
                            hideProgressBar();
                        }
                    }
                }, 3000);
    }

    public String getHtml() {
        // Returns "" when the text form given by BaseActivity.html2text is blank after trimming,
        // so callers can treat such content as empty.
        if (BaseActivity.html2text(html).trim().isEmpty()) {
            return "";
        }
        return html;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs when this view is inflated from XML, and from the single-argument constructor. The
        // listeners below are attached then.
        html = "";
        editor.setEditorBackgroundColor(Color.WHITE);
        editorToolbar.setEditor(editor);

        // Also ends the spinner started by setHTML, whichever of this and the 3 second timer comes
        // first.
        editor.addEditorLoadedListener(new EditorLoadedListener() {
            @Override
            public void editorLoaded() {
                hideProgressBar();

            }
        });

        editor.addDidHtmlChangeListener(new DidHtmlChangeListener() {
            @Override
            public void didHtmlChange(boolean didChange) {
                Log.e("TAG", "didHtmlChange: " + didChange);
            }
        });

        // While the editor has focus, it asks its parent not to intercept touches, so drags scroll
        // the editor; a scroll event hands them back to the parent.
        editor.addOnTouchListener(new Function1<MotionEvent, Unit>() {
            @Override
            public Unit invoke(MotionEvent m) {
                if (editor.hasFocus()) {
                    editor.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (m.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_SCROLL:
                            editor.getParent().requestDisallowInterceptTouchEvent(false);
                            break;

                    }
                }
                // A Kotlin function returning Unit may return null when it is written in Java.
                return null;
            }
        });
        // Keeps html equal to what the editor reports, so getHtml and isSaveChanges see the user's
        // edits.
        editor.addHtmlChangedListener(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                Log.e("TAG", "invoke: " + s);
                html = s;
                return null;
            }
        });

        // The toolbar shows only while the editor has focus.
        editor.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                editorToolbar.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });

        editor.clearFocus();
    }

    private void showProgressBar() {
        progressBar.setVisibility(VISIBLE);
        editor.setVisibility(INVISIBLE);
        editorToolbar.setEditEnabled(false);
    }

    private void hideProgressBar() {
        progressBar.setVisibility(GONE);
        editor.setVisibility(VISIBLE);
        editorToolbar.setEditEnabled(true);
    }

    @Override
    public void clearFocus() {
        editor.clearFocus();
    }

    public boolean isSaveChanges() {
        // Compares the text forms with spaces removed and case ignored, so "Hello World" against
        // "helloworld" counts as unchanged.
        return !BaseActivity.html2text(html).trim().replaceAll(" ", "")
                .equalsIgnoreCase(BaseActivity.html2text(temp).trim().replaceAll(" ", ""));
    }

    public void setEditable(boolean b) {
        // Posted so it runs on the UI thread after work already queued on the editor. The nested
        // post clears focus only after the mode change.
        editor.post(() -> {
            editor.setTouchEnabled(b);
            editor.setInputEnabled(b);
            editor.setEnabled(b);
            if (!b) {
                editor.enterViewingMode();
            }
            editor.post(() -> {
                editor.clearFocus();
            });
        });

    }

}
