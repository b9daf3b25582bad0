/*
 * Read-only HTML preview with an optional header and a progress bar; the editor is built with
 * touch, input, enabled state and focus all turned off. setHTML unescapes the markup and stores it
 * for getHtml. On the editor's queue it then loads the markup and shows the progress bar, which
 * the editor-loaded listener or a two-second timer hides. That listener is attached only in
 * onFinishInflate, which runs when the view is inflated from a layout, so a view built with the
 * one-argument constructor depends on the timer alone. Nothing changes html after setHTML.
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

public class CustomPreviewHTMLViewer extends LinearLayout{

    private CustomPreviewHtmlViewBinding binding;
    LanguageHelper languageHelper;
    Context context;
    ContractorApplication contractorApplication;
    /**
     * Unescaped markup from the last setHTML, or empty before any call.
     */
    String html = "";

    public CustomPreviewHTMLViewer(Context context) {
        super(context);
        this.context = context;
        this.contractorApplication = (ContractorApplication) context.getApplicationContext();
        initViews(null);

    }

    public CustomPreviewHTMLViewer(Context context, AttributeSet attrs) {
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
        binding.editor.setTouchEnabled(false);
        binding.editor.setInputEnabled(false);
        binding.editor.setEnabled(false);
        binding.editor.setFocusable(false);
        binding.editor.enterEditingMode();
    }

    public void setHTML(String html) {
        try{
            invalidate();
            binding.editor.invalidate();
        }catch (Exception e){
            e.printStackTrace();
        }
        this.html = StringEscapeUtils.unescapeJava(html).replaceAll("\\n","<br>");
        // Loading, showing the bar and starting the timer all run on the editor's queue after
        // pending work there, so the two seconds count from the load rather than from the setHTML
        // call.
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
        // INVISIBLE keeps the editor's space while loading.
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
