/*
 * Read-only HTML preview on the same layout binding as CustomPreviewHTMLViewer, with a lighter
 * editor setup. Only focus and input are turned off; touch handling and the enabled state keep
 * their defaults, and editing mode is not entered. setHTML stores the unescaped markup, then on
 * the editor's queue loads it and shows a progress bar that the editor-loaded listener or a
 * two-second timer hides. The listener is attached in onFinishInflate, which runs only when the
 * view is inflated from a layout.
 */
package com.torvenor.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.databinding.CustomPreviewHtmlViewBinding;
import com.torvenor.utility.common.LanguageHelper;

import org.apache.commons.lang.StringEscapeUtils;

public class CustomPreviewHTMLViewerDisable extends LinearLayout{

    private CustomPreviewHtmlViewBinding binding;
    LanguageHelper languageHelper;
    Context context;
    ContractorApplication contractorApplication;
    /**
     * Unescaped markup from the last setHTML; no listener changes it afterwards.
     */
    String html = "";

    public CustomPreviewHTMLViewerDisable(Context context) {
        super(context);
        this.context = context;
        this.contractorApplication = (ContractorApplication) context.getApplicationContext();
        initViews(null);

    }

    public CustomPreviewHTMLViewerDisable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.contractorApplication = (ContractorApplication) context.getApplicationContext();
        initViews(attrs);

    }

    private void initViews(AttributeSet attrs) {
        binding = CustomPreviewHtmlViewBinding.inflate(LayoutInflater.from(context),this,true);
        languageHelper = new LanguageHelper(context,getClass());

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomHTMLViewer);
            // index 1: header title, index 2: header visibility
            String title = a.getString(1);
            boolean showHeader = a.getBoolean(2,true);
            binding.tvHeader.setText(languageHelper.getStringFromString(title));
            binding.llHeader.setVisibility(showHeader ? VISIBLE : GONE);
            a.recycle();
        }
        // Only focus and input are turned off here; touch and the enabled flag are left at the
        // editor's defaults.
        binding.editor.setFocusable(false);

        binding.editor.setInputEnabled(false);
    }

    public void setHTML(String html) {
        try{
            invalidate();
            binding.editor.invalidate();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Java escapes are unescaped first and each newline then becomes <br>, so a backslash-n
        // pair in the input ends up as a single <br>.
        this.html = StringEscapeUtils.unescapeJava(html).replaceAll("\\n","<br>");
        // Runs after work already queued on the editor; the two-second timer starts from the load,
        // not from the setHTML call.
        binding.editor.post(() -> {
            binding.editor.setHtml(this.html);
            showProgressBar();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Acts only if the editor-loaded listener has not already hidden the bar.
                    if(binding.progressBar.getVisibility() == VISIBLE){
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

        // Reset to empty when inflation finishes, before any setHTML.
        html = "";
        binding.editor.setEditorBackgroundColor(Color.WHITE);
        binding.editor.addEditorLoadedListener(() -> {
            hideProgressBar();

        });

    }

    private void showProgressBar() {
        binding.progressBar.setVisibility(VISIBLE);
        binding.editor.setVisibility(INVISIBLE);


    }

    private void hideProgressBar() {
        binding.progressBar.setVisibility(GONE);
        binding.editor.setVisibility(VISIBLE);

    }

    /**
     * Overrides the header visibility read from the layout attributes.
     */
    public void setHeader(boolean showHeader){
        binding.llHeader.setVisibility(showHeader?VISIBLE:GONE);
    }

}
