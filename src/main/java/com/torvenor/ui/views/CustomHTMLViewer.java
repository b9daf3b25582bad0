/*
 * Editable HTML field made of a header, a rich text editor sized to a quarter of the screen, its
 * toolbar and a progress bar. setHTML unescapes the given markup and keeps one copy as the current
 * content and one as the baseline. It then loads the markup and shows the progress bar until the
 * editor reports it has loaded or three seconds pass. The listeners attached in onFinishInflate
 * keep the current copy in step with edits and show the toolbar only while the editor has focus;
 * getHtml and isSaveChanges read that copy. The attribute constructor relies on layout inflation
 * to call onFinishInflate.
 */
package com.torvenor.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.databinding.CustomHtmlViewBinding;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.apache.commons.lang.StringEscapeUtils;

public class CustomHTMLViewer extends LinearLayout {
    CustomHtmlViewBinding binding;
    LanguageHelper languageHelper;
    String html = "";
    /**
     * Baseline set only by setHTML; isSaveChanges compares the edited html against it.
     */
    String temp = "";
    Context context;
    ContractorApplication contractorApplication;
    boolean iskeyBoardOpen;

    public CustomHTMLViewer(Context context) {
        super(context);
        this.context = context;
        this.contractorApplication = (ContractorApplication) context.getApplicationContext();
        initViews(null);
        // Made in code, this view is never inflated: its listeners are attached here.
        onFinishInflate();
    }

    public CustomHTMLViewer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.contractorApplication = (ContractorApplication) context.getApplicationContext();
        initViews(attrs);

    }


////////////////// Set Attributes to View and initialize ///////////////////

    private void initViews(AttributeSet attrs) {
        binding = CustomHtmlViewBinding.inflate(LayoutInflater.from(context),this,true);
        languageHelper = new LanguageHelper(context,getClass());

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomHTMLViewer);
            // index 2: header visibility, index 1: header title
            boolean showHeader = a.getBoolean(2,true);
            String title = a.getString(1);
            a.recycle();
            binding.tvHeader.setText(languageHelper.getStringFromString(title));
            binding.llHeader.setVisibility(showHeader ? VISIBLE : GONE);
        }
        binding.editor.setInputEnabled(true);
        binding.editor.setEnabled(true);
        // The context must be a BaseActivity or this cast throws; the editor card is 25% of the
        // screen height, for example 500 px on a 2000 px screen.
        binding.cvEditorView.getLayoutParams().height= (int) (((BaseActivity)context).getScreenHeight()*.25);
        binding.editor.enterEditingMode();

    }



    public void setHTML(String html) {

        try{
            invalidate();
            binding.editor.invalidate();
        }catch (Exception e){
            e.printStackTrace();
        }
        // unescapeJava turns an escape such as a backslash followed by n into a real newline, and
        // the regex then turns each newline into <br>; input with a backslash-n pair between a and
        // b becomes a<br>b.
        this.html = StringEscapeUtils.unescapeJava(html).replaceAll("\\n","<br>");
        this.temp = StringEscapeUtils.unescapeJava(html).replaceAll("\\n","<br>");
        binding.editor.setHtml(this.html);
        showProgressBar();
        // Fallback: if the editor-loaded listener has not hidden the progress bar after 3000 ms,
        // the timer does; the visibility check keeps it from acting a second time.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if(binding.progressBar.getVisibility() == VISIBLE){
                    hideProgressBar();

                }

            }
        }, 3000);


    }

    public String getHtml() {
        // Content whose text, as extracted by BaseActivity.html2text, is blank after trimming is
        // reported as an empty string instead of the stored markup.
        if(BaseActivity.html2text(this.html).trim().isEmpty()){
            return "";
        }else {
            return html;
        }

    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Clears any content, so getHtml returns empty until setHTML or an edit fills it.
        html = "";
        binding.editor.setEditorBackgroundColor(Color.WHITE);
        // The toolbar's commands act on this editor only after it is linked here.
        binding.editorToolbar.setEditor(binding.editor);
        binding.editor.addEditorLoadedListener(() -> {
            hideProgressBar();
        });

        binding.editor.addDidHtmlChangeListener(didHtmlChange -> {
            Log.e("TAG", "didHtmlChange: "+didHtmlChange );
        });

        // While the editor has focus, the parent chain is told not to intercept touches, so drags
        // scroll the editor instead of an enclosing scroll view; an ACTION_SCROLL event hands
        // interception back.
        binding.editor.addOnTouchListener(event -> {
            if (binding.editor.hasFocus()) {
                binding.editor.getParent().requestDisallowInterceptTouchEvent(true);
                //Disallow the touch request for parent scroll on touch of child view
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_SCROLL:
                        binding.editor.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return null;
        });

        // Every edit replaces html, so getHtml and isSaveChanges see what the user typed, not what
        // was loaded.
        binding.editor.addHtmlChangedListener(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String html) {
                Log.e("TAG", "invoke: "+html);
                CustomHTMLViewer.this.html = html;
                return null; // or return `Unit` explicitly
            }
        });
        binding.editor.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                binding.editorToolbar.setVisibility(hasFocus?VISIBLE:GONE);
            }
        });
        // Starts the editor unfocused; the toolbar is made visible only on a later focus gain.
        binding.editor.clearFocus();

    }

    private void showProgressBar() {
        binding.progressBar.setVisibility(VISIBLE);
        // INVISIBLE keeps the editor's space, so the layout does not shift when loading ends.
        binding.editor.setVisibility(INVISIBLE);
        // Blocks toolbar touches while content loads; hideProgressBar enables them again.
        binding.editorToolbar.setEditEnabled(false);

    }

    private void hideProgressBar() {
        binding.progressBar.setVisibility(GONE);
        binding.editor.setVisibility(VISIBLE);
        binding.editorToolbar.setEditEnabled(true);
    }

    @Override
    public void clearFocus() {
        // Forwards only to the editor; super.clearFocus is not called.
        binding.editor.clearFocus();
    }
    /**
     * Compares the text of the current and baseline content with every space removed and case
     * ignored. Texts "Hi there" and "hithere" count as unchanged, so true is returned only when
     * characters other than spaces differ.
     */
    public boolean isSaveChanges(){
        return !(BaseActivity.html2text(this.html).trim().replaceAll(" ","").equalsIgnoreCase(BaseActivity.html2text(this.temp).trim().replaceAll(" ","")));
    }

    public void setEditable(boolean isEditable) {

        // Posted to the editor's queue so the switch runs after work already queued there. Turning
        // editing off also puts the editor in viewing mode; turning it on leaves the mode as it
        // is.
        binding.editor.post(() -> {
            binding.editor.setTouchEnabled(isEditable);
            binding.editor.setInputEnabled(isEditable);
            binding.editor.setEnabled(isEditable);
            if (!isEditable){
                binding.editor.enterViewingMode();
            }
            binding.editor.post(() -> {

                // Posted again so focus is cleared after the mode change has been handled.
                binding.editor.clearFocus();
            });
        });
    }



}
