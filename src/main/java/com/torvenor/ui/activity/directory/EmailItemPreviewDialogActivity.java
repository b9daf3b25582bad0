/*
 * Shows a read-only preview of one email passed in through the intent extra "data". onCreate
 * inflates the view binding, builds the language helper and sets the toolbar, then fills in the
 * notification date and time, the title and the HTML body. If no email came in, the screen closes
 * at once. Back and pause both hide the soft keyboard.
 */
package com.torvenor.ui.activity.directory;

import android.os.Bundle;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.databinding.DirectoryEmailItemPreviewBinding;
import com.torvenor.model.EmailModel;

public class EmailItemPreviewDialogActivity extends BaseActivity {

    DirectoryEmailItemPreviewBinding binding;
    EmailModel emailModel;
    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DirectoryEmailItemPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // languageHelper must exist before setToolbar, which reads the translated title through
        // it.
        languageHelper = new LanguageHelper(EmailItemPreviewDialogActivity.this, getClass());
        setToolbar();

        // The extra must be a serialized EmailModel; a missing extra yields null and the screen
        // finishes without showing anything.
        emailModel = (EmailModel) getIntent().getSerializableExtra("data");
        if (emailModel != null) {
            setData();
        } else {
            finish();
        }


    }

    private void setToolbar() {
        binding.inToolbar.textTitle.setText(languageHelper.getStringFromString("Email Preview"));
        binding.inToolbar.cancel.setOnClickListener(v -> onBackPressed());
    }

    private void setData() {
        // Date and time are joined with one space; string concatenation prints a null getter
        // result as the text "null".
        binding.tvItemType.setText("Notified On: " + emailModel.getNotify_email_on_date() + " " + emailModel.getNotify_email_on_time());
        binding.tvItemName.setText(emailModel.getMsg_title());
        // The body is trimmed so edge newlines don't become leading or trailing breaks, and each
        // remaining newline becomes <br> because HTML folds plain newlines into spaces. The layout
        // shows it in its HTML viewer, chSignature.
        binding.chSignature.setHTML(emailModel.getMsg_body().trim().replace("\n", "<br>"));
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(EmailItemPreviewDialogActivity.this);
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(EmailItemPreviewDialogActivity.this);
    }
}
