// Stand-in for the rich text editor (net.zalroren.richtexteditor.android.RichTextEditor): a WebView
// holding an editable HTML document. The HTML is kept on the Java side too, updated by the page on
// every edit, so reading it back needs no round trip to the page.
package net.zalroren.richtexteditor.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.zalroren.richtexteditor.callback.DidHtmlChangeListener;
import net.zalroren.richtexteditor.callback.GetCurrentHtmlCallback;
import net.zalroren.richtexteditor.listener.EditorLoadedListener;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RichTextEditor extends WebView {

    private final List<EditorLoadedListener> loadedListeners = new ArrayList<>();
    private final List<DidHtmlChangeListener> didChangeListeners = new ArrayList<>();
    private final List<Function1<String, Unit>> htmlChangedListeners = new ArrayList<>();
    private final List<Function1<MotionEvent, Unit>> touchListeners = new ArrayList<>();
    private String html = "";
    private String lastSetHtml = "";
    private boolean loaded;
    private boolean inputEnabled = true;
    private int backgroundColor = Color.WHITE;
    private int fontSize = 16;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RichTextEditorBridge");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (loaded) return;
                loaded = true;
                applyState();
                for (EditorLoadedListener l : new ArrayList<>(loadedListeners)) l.editorLoaded();
            }
        });
        loadDataWithBaseURL("file:///android_asset/", page(), "text/html", "UTF-8", null);
    }

    protected String getDefaultFontFamily() {
        return "serif";
    }

    private String page() {
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>html,body{margin:0;padding:0;} #editor{min-height:100%;padding:8px;outline:none;font-family:"
                + getDefaultFontFamily() + ";}</style></head><body><div id=\"editor\" contenteditable=\"true\"></div><script>"
                + "var editor=document.getElementById('editor');"
                + "function changed(){RichTextEditorBridge.htmlChanged(editor.innerHTML);}"
                + "editor.addEventListener('input',changed);"
                + "function setHtml(h){editor.innerHTML=h;}"
                + "function exec(c,a){editor.focus();document.execCommand(c,false,a);changed();}"
                + "</script></body></html>";
    }

    private void js(String script) {
        if (loaded) evaluateJavascript(script, null);
    }

    private void applyState() {
        js("setHtml(" + JSONObject.quote(html) + ");");
        js("editor.contentEditable=" + inputEnabled + ";");
        js("document.body.style.backgroundColor='" + css(backgroundColor) + "';");
        js("editor.style.fontSize='" + fontSize + "px';");
    }

    private static String css(int color) {
        return String.format("#%06X", 0xFFFFFF & color);
    }

    public void setHtml(String html) {
        this.html = html == null ? "" : html;
        lastSetHtml = this.html;
        js("setHtml(" + JSONObject.quote(this.html) + ");");
    }

    public String getCachedHtml() {
        return html;
    }

    public void getCurrentHtmlAsync(GetCurrentHtmlCallback callback) {
        post(() -> callback.htmlRetrieved(html));
    }

    public void addEditorLoadedListener(EditorLoadedListener listener) {
        loadedListeners.add(listener);
    }

    public void addDidHtmlChangeListener(DidHtmlChangeListener listener) {
        didChangeListeners.add(listener);
    }

    public void addHtmlChangedListener(Function1<String, Unit> listener) {
        htmlChangedListeners.add(listener);
    }

    /** Each listener sees every touch event the editor receives, before the editor handles it. */
    public void addOnTouchListener(Function1<MotionEvent, Unit> listener) {
        touchListeners.add(listener);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        for (Function1<MotionEvent, Unit> l : new ArrayList<>(touchListeners)) l.invoke(event);
        return super.onTouchEvent(event);
    }

    public void setInputEnabled(boolean enabled) {
        inputEnabled = enabled;
        js("editor.contentEditable=" + enabled + ";");
    }

    public void enterEditingMode() {
        setInputEnabled(true);
    }

    public void enterViewingMode() {
        setInputEnabled(false);
    }

    public void setEditorBackgroundColor(int color) {
        backgroundColor = color;
        setBackgroundColor(color);
        js("document.body.style.backgroundColor='" + css(color) + "';");
    }

    /** Font size of the text, in CSS pixels. */
    public void setEditorFontSize(int size) {
        fontSize = size;
        js("editor.style.fontSize='" + size + "px';");
    }

    public void focusEditorAndShowKeyboard() {
        requestFocus();
        js("editor.focus();");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Runs a document.execCommand editing command on the selection. */
    public void executeEditingCommand(String command, String argument) {
        js("exec(" + JSONObject.quote(command) + "," + (argument == null ? "null" : JSONObject.quote(argument)) + ");");
    }

    /** The Kotlin original kept a cache of looked-up child views; this class looks none up, so there is nothing to clear. */
    public void _$_clearFindViewByIdCache() {
    }

    private void htmlChanged(String newHtml) {
        html = newHtml == null ? "" : newHtml;
        for (Function1<String, Unit> l : new ArrayList<>(htmlChangedListeners)) l.invoke(html);
        boolean changed = !html.equals(lastSetHtml);
        for (DidHtmlChangeListener l : new ArrayList<>(didChangeListeners)) l.didHtmlChange(changed);
    }

    private class Bridge {
        @JavascriptInterface
        public void htmlChanged(String newHtml) {
            post(() -> RichTextEditor.this.htmlChanged(newHtml));
        }
    }
}
