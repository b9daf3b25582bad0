/*
 * Lets the user edit an HTML email signature passed in as the "data" extra, and returns the edited
 * HTML under the same key with RESULT_OK. onCreate binds views first, then setToolBar wires cancel
 * and save, then setUpEditor loads the HTML and attaches the toolbar. A change listener sets
 * isSaveChanges, which later decides whether leaving asks to save. Saving reads the HTML
 * asynchronously and finishes only inside that callback.
 */
package com.torvenor.ui.activity.user_settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomRichEditor;
import com.torvenor.ui.views.CustomEditorToolbar;

import java.util.Objects;

public class HtmlEditorActivity extends TimerBaseActivity {

    private TextView textTitle, saveBtn, cancel;
    @BindView(R.id.editor)
    CustomRichEditor editor;
    @BindView(R.id.editorToolbar)
    CustomEditorToolbar editorToolbar;
    LanguageHelper languageHelper;
    /**
     * Set once the editor reports a change and never cleared, so after any edit every back press
     * goes through the save-changes dialog.
     */
    boolean isSaveChanges = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_editor);
        ButterKnife.bind(HtmlEditorActivity.this);
        // Created before setToolBar runs, because setToolBar uses it for the title text.
        languageHelper = new LanguageHelper(HtmlEditorActivity.this, this.getClass());

        setToolBar();
        setUpEditor();


    }


    private void setUpEditor() {
        // The progress dialog stays up until the editor-loaded listener below stops it.
        startprogressdialog();
        editor.setEditorBackgroundColor(Color.WHITE);
        // Throws NullPointerException if the launching intent carries no "data" string, so callers
        // must always pass one.
        editor.setHtml(Objects.requireNonNull(getIntent().getStringExtra("data")));

        // Both settings turn off caching for the editor's web content.
        editor.getSettings().setAppCacheEnabled(false);
        editor.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        editorToolbar = (CustomEditorToolbar) findViewById(R.id.editorToolbar);

        editorToolbar.setEditor(editor);


        editor.addEditorLoadedListener(() -> {
            stopprogressdialog();

            // Focus and the keyboard are requested 500 ms after loading finishes, posted on the
            // editor view.
            editor.postDelayed(() -> editor.focusEditorAndShowKeyboard(), 500);
        });


        editor.addDidHtmlChangeListener(didHtmlChange -> {
            if (didHtmlChange) {

                isSaveChanges = true;
            }
        });

    }

    private void setToolBar() {
        textTitle = (TextView) findViewById(R.id.textTitle);
        saveBtn = (TextView) findViewById(R.id.SaveBtn);
        cancel = (TextView) findViewById(R.id.cancel);

        iv_action_black = (ImageView) findViewById(R.id.iv_action_black);
        iv_action_edit = (ImageView) findViewById(R.id.iv_action_edit);
        iv_action_action = (ImageView) findViewById(R.id.iv_action_action);
        ll_action_button = (LinearLayout) findViewById(R.id.ll_action_button);
        textTitle.setText(languageHelper.getStringFromString("Email Signature"));
        ll_action_button.setVisibility(View.GONE);
        iv_action_black.setVisibility(View.GONE);
        saveBtn.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);

        cancel.setOnClickListener(v -> {
            hideSoftKeyboard(this);
            onBackPressed();


        });

        // The result is set only when the async HTML callback runs, so the returned data is the
        // editor's current content.
        saveBtn.setOnClickListener(v -> {
            startprogressdialog();
            editor.getCurrentHtmlAsync(html -> {
                stopprogressdialog();
                setResult(RESULT_OK, new Intent().putExtra("data", html));
                finish();
            });


        });


    }


    /**
     * With unsaved edits, back opens the dialog instead of leaving; the cancel button routes here
     * too.
     */
    @Override
    public void onBackPressed() {
        if (isSaveChanges) {
            changesDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseEditor();

    }

    public void changesDialog() {
        DialogHandler.showSaveChangesDialog(HtmlEditorActivity.this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int id) {

                // Reuses the save button's handler, so saving from the dialog also returns the
                // HTML with RESULT_OK.
                saveBtn.performClick();


            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int id) {
                // Leaves without setResult, so the caller gets the default RESULT_CANCELED and no
                // data.
                finish();
            }
        });


    }


    private void releaseEditor() {
        // Checks the field for null before clearing the editor's cache.
        if (editor != null) {
            editor.clearCache(true);
            editor._$_clearFindViewByIdCache();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
