/*
 * Composes and sends an email to contacts picked from the directory. Recipients come back from
 * SelectDirectory (request 100) through the static ConstantData.seletedHashMap. They are kept in
 * employeeHashMap and shown as deletable tags, and each tag carries its contact's email. SaveBtn
 * checks the recipients and the subject, then send uploads any pending attachments, reads the rich
 * editor's HTML and passes it to sendMail, which calls send_custom_email. isSaveChanges and the
 * two text fields decide whether leaving asks for confirmation first.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.databinding.SendEmailActivityBinding;
import com.torvenor.model.Employee;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.ResponseDataEmailPdf;
import com.torvenor.utility.ConstantData;
import com.cunoraz.tagview.Tag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendEmailActivity extends BaseActivity {
    SendEmailActivityBinding binding;
    LanguageHelper languageHelper;
    /**
     * Recipients keyed by id. LinkedHashMap keeps the order they were picked in, so the tags
     * appear in that order.
     */
    LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
    /**
     * Set whenever recipients change, so onBackPressed asks before closing even when both text
     * fields are empty.
     */
    boolean isSaveChanges = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SendEmailActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loginUserData = application.getLoginUser();
        languageHelper = new LanguageHelper(this, getClass());

        binding.editSubject.setText("");
        binding.editSubject.clearFocus();
        setMultiNoteListener(binding.editSubject);
        setMultiNoteListener(binding.editDescription);
        try {
            // Reads MainActivity's static context. A failed cast is caught; later reads of
            // mainAvtivity check it for null or sit inside a try.
            mainAvtivity = (MainActivity) MainActivity.finalContex;
        } catch (Exception e) {
            e.printStackTrace();
        }
        menuModule = getMenuModule("send_email");
        binding.inAttachment.editAttachmentView.setMenuModule(menuModule);
        // Ties attachment uploads to the selected project's id, or to "" when no project is
        // selected.
        if (mainAvtivity != null && mainAvtivity.selectedProject != null && !checkIdIsEmpty(mainAvtivity.selectedProject.getId())) {
            binding.inAttachment.editAttachmentView.setProject_id(mainAvtivity.selectedProject.getId());
        } else {
            binding.inAttachment.editAttachmentView.setProject_id("");
        }

        binding.txtTo.setText(languageHelper.getStringFromString("To") + ": ");
        binding.txtTo.setOnClickListener(v -> {
            // isBaseOpen stops a quick second tap from opening the picker twice.
            if (!isBaseOpen) {
                isBaseOpen = true;
                hideSoftKeyboardRunnable(SendEmailActivity.this);
                if (employeeHashMap != null) {
                    // Passes the current selection to the picker through the static map;
                    // onActivityResult reads the map back.
                    ConstantData.seletedHashMap = employeeHashMap;
                }
                Intent intent = new Intent(SendEmailActivity.this, SelectDirectory.class);
                intent.putExtra("screen", "send_email");
                intent.putExtra("selectedSpiner", "send_email");
                intent.putExtra("send_email", true);
                intent.putExtra("id", "");
                intent.putExtra("subject", "");
                intent.putExtra("isLead", true);
                intent.putExtra("additionalContect", true);
                try {
                    if (mainAvtivity.selectedProject != null && !mainAvtivity.selectedProject.getId().equalsIgnoreCase("")) {
                        intent.putExtra("isProjectVisible", true);
                        intent.putExtra("project_id", mainAvtivity.selectedProject.getId());
                    } else {
                        intent.putExtra("isProjectVisible", false);
                        intent.putExtra("project_id", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                intent.putExtra("isEdit", true);
                startActivityForResult(intent, 100);
            }
        });
        // A single recipient can be preset through the model map key "data" when the screen opens
        // with "forEmail". The key is removed once read so it is used only once.
        if (getIntent().hasExtra("forEmail") && application.getModelTypeMap().get("data") instanceof Employee) {
            Employee employee = (Employee) application.getModelTypeMap().get("data");
            application.getModelTypeMap().remove("data");
            employeeHashMap.put(SelectDirectory.getUserId(employee), employee);
            employeeSelected();
        }
        binding.imageView32.setOnClickListener(v -> binding.txtTo.performClick());
        binding.tagGroup.setOnClickListener(v -> binding.txtTo.performClick());
        binding.tagGroup.setOnTagClickListener((tag, position) -> binding.txtTo.performClick());


        // Removes the tag and its map entry by the tag's UserId. When one recipient is left, the
        // group/individual choice is hidden and set to individual. When none are left, all tags
        // are cleared.
        binding.tagGroup.setOnTagDeleteListener((view, tag, position) -> {
            view.remove(position);
            isSaveChanges = true;
            try {
                employeeHashMap.remove(tag.UserId);
                if (employeeHashMap.size() == 1) {
                    binding.rgOption.setVisibility(View.GONE);
                    binding.rbIndividual.setChecked(true);
                }
                if (employeeHashMap.isEmpty()) {
                    binding.tagGroup.removeAll();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        if (loginUserData != null) {
            // The default signature puts blank lines, then name, company, phone and email, then
            // trailing blank lines. Newlines become <br> because the editor holds HTML. It is used
            // only when the saved signature is blank after trimming.
            String data = "\n\n" + loginUserData.getFirst_name() + " " + loginUserData.getLast_name() + "\n" + loginUserData.getCompany_name() + "\n" + loginUserData.getPhone() + "\n" + loginUserData.getEmail() + "\n\n\n\n";
            data = data.replace("\n", "<br>");
            if (loginUserData.getEmail_signature().trim().equalsIgnoreCase("")) {
                binding.editor.setHtml(data);
            } else {
                binding.editor.setHtml(loginUserData.getEmail_signature().replace("\n", "<br>"));
            }
        }

        binding.cancel.setOnClickListener(view -> onBackPressed());
        binding.checkcc.setOnClickListener(view -> hideSoftKeyboardRunnable(SendEmailActivity.this));
        binding.SaveBtn.setOnClickListener(view -> {
            ArrayList<String> email = new ArrayList<>();
            List<String> emptyEmail = new ArrayList<>();
            // The list passed to send takes the email of every tag, including empty ones. Tags
            // with no email are also named for the warning. For example, tags A(a@x) and B(no
            // email) give email ["a@x", ""] and emptyEmail ["B"].
            List<Tag> tags = binding.tagGroup.getTags();
            for (int i = 0; i < tags.size(); i++) {
                if (tags.get(i).email.equalsIgnoreCase("")) {
                    emptyEmail.add(tags.get(i).text);
                }
                email.add(tags.get(i).email);
            }
            // Checks in this order: no recipients, then a missing subject, then recipients without
            // email. If every recipient lacks an email, the dialog only offers Ok, which sends
            // nothing.
            if (email.size() == 0) {
                ContractorApplication.showToast(this, "Please Add/Select Contact", false);
            } else if (checkIsEmpty(binding.editSubject)) {
                ContractorApplication.showToast(this, "Missing Email Subject.", false);
            } else if (emptyEmail.size() > 0) {
                String s = TextUtils.join(", ", emptyEmail);
                AlertDialog.Builder dialog = new AlertDialog.Builder(SendEmailActivity.this, R.style.MyAlertDialogStyle);
                dialog.setTitle(getResources().getString(R.string.cf_app_name));
                if (emptyEmail.size() == email.size()) {
                    dialog.setMessage("Recipient " + s + " does not have an email associated with their account. Go back to their Directory listing to add it.");
                    dialog.setPositiveButton("Ok", null);
                } else {
                    dialog.setMessage("Recipient " + s + " does not have an email associated with their account. Go back to their Directory listing to add it or click OK to send the message anyway to the remaining recipients.");
                    dialog.setNegativeButton("Cancel", null);
                    dialog.setPositiveButton("Ok", (dialogInterface, i) -> send(email));
                }
                dialog.show();


            } else {
                send(email);

            }
        });
    }

    /**
     * Disables SaveBtn to block duplicate sends; only the failure paths in sendMail enable it
     * again. Pending images are uploaded first. The editor HTML is then read asynchronously and
     * passed to sendMail.
     */
    private void send(ArrayList<String> email) {
        binding.SaveBtn.setEnabled(false);
        binding.SaveBtn.setClickable(false);
        if (binding.inAttachment.editAttachmentView.isImageUpload()) {
            binding.inAttachment.editAttachmentView.uploadImages(() -> {
                startprogressdialog();
                binding.editor.getCurrentHtmlAsync(html1 -> {
                    sendMail(email, html1);
                });
            });
        } else {
            startprogressdialog();
            binding.editor.getCurrentHtmlAsync(html -> {
                sendMail(email, html);
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Closes at once only when the recipients are unchanged and both subject and description
        // are empty; otherwise it asks first.
        if (!isSaveChanges && checkIsEmpty(binding.editSubject) && checkIsEmpty(binding.editDescription))
            finish();
        else
            changesDialog();
    }


    /**
     * The positive button discards the draft and closes; the negative button keeps the user
     * editing.
     */
    public void changesDialog() {
        DialogHandler.showCancelChangesDialog(SendEmailActivity.this, new DialogHandler.DialogClickListener() {
            @Override
            public void onPositiveButtonClick(DialogInterface dialog, int which) {
                finish();
            }

            @Override
            public void onNegativeButtonClick(DialogInterface dialog, int which) {

            }
        });
    }


    /**
     * method_to_send follows the group radio button. The message is the description, two newlines
     * and the editor HTML. send_me_copy is "1" or "0" from checkcc.
     */
    public void sendMail(ArrayList<String> email, String htmlData) {
        showLoading();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("op", "send_custom_email");
        hashMap.put("action", "send");
        hashMap.put("method_to_send", binding.rbGroup.isChecked() ? "group" : "individual");
        hashMap.put("company_id", loginUserData.getCompany_id());
        String urlMessage = binding.editDescription.getText().toString() + "\n\n" + htmlData;

        hashMap.put("custom_msg", urlMessage);
        hashMap.put("user_id", loginUserData.getUser_id());
        hashMap.put("custom_subject", binding.editSubject.getText().toString());
        if (binding.checkcc.isChecked()) {
            hashMap.put("send_me_copy", "1");
        } else {
            hashMap.put("send_me_copy", "0");
        }

        // Only uploaded images with a non-empty URL are sent. If any are sent, "<br>[Attachments]"
        // is added to the end of the message.
        ArrayList<ImageSelect> list = binding.inAttachment.editAttachmentView.getUploadedAllImageList();
        ArrayList<String> urlList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getUrl().isEmpty()) {
                urlList.add(list.get(i).getUrl());
            }
        }

        if (!urlList.isEmpty()) {
            hashMap.put("custom_msg", urlMessage + "<br>[Attachments]");
        }
        mAPIService.send_custom_email(hashMap, email, urlList).enqueue(new Callback<ResponseDataEmailPdf>() {
            @Override
            public void onResponse(Call<ResponseDataEmailPdf> call, Response<ResponseDataEmailPdf> response) {
                hideLoading();
                if (response.isSuccessful() && response.body() != null) {
                    // On success the static attachment selection is cleared, result 10 is set and
                    // the screen closes. A reply other than "1" shows the server message and
                    // enables SaveBtn again.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ConstantData.imageSelectArraySendEmail = null;
                        ContractorApplication.showToast(SendEmailActivity.this, "Email sent successfully.", false);
                        setResult(10);
                        finish();
                    } else {
                        ContractorApplication.showToast(SendEmailActivity.this, response.body().getMessage(), true);
                        binding.SaveBtn.setEnabled(true);
                        binding.SaveBtn.setClickable(true);
                    }
                } else {
                    binding.SaveBtn.setEnabled(true);
                    binding.SaveBtn.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<ResponseDataEmailPdf> call, Throwable t) {
                hideLoading();
                ContractorApplication.showErrorToast(SendEmailActivity.this, t);
                binding.SaveBtn.setEnabled(true);
                binding.SaveBtn.setClickable(true);
            }
        });

    }

    /**
     * The tag keeps the email and id that SaveBtn and the delete listener read. post queues the
     * add on the view's message queue.
     */
    public void addTag(String name, String UserId, String email) {
        Tag tag = new Tag(name);
        tag.radius = 10f;
        tag.layoutColor = getResources().getColor(R.color.colorPrimary);
        tag.isDeletable = true;
        tag.email = email;
        tag.UserId = UserId;
        binding.tagGroup.post(() -> binding.tagGroup.addTag(tag));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The attachment view sees every result first, so its own picker results are handled
        // whatever the request code.
        binding.inAttachment.editAttachmentView.onActivityResult(requestCode, resultCode, data);
        // The picker reports done with code 10. The selection is taken from the static map, and
        // the map is then replaced so it no longer holds this screen's map.
        if (requestCode == 100 && resultCode == 10) {
            isSaveChanges = true;
            employeeHashMap = ConstantData.seletedHashMap;
            ConstantData.seletedHashMap = new LinkedHashMap<>();
            employeeSelected();
        }
    }

    /**
     * Rebuilds every tag from the map. One recipient selects individual and hides the option;
     * several select group and show it. The tag id is the contact id when one is set, otherwise
     * the user id. Entries whose value is null are skipped.
     */
    public void employeeSelected() {
        binding.rgOption.setVisibility(View.GONE);
        binding.tagGroup.removeAll();
        if (employeeHashMap.size() != 0) {
            if (employeeHashMap.size() == 1) {
                binding.rbIndividual.setChecked(true);

            } else {
                binding.rbGroup.setChecked(true);
                binding.rgOption.setVisibility(View.VISIBLE);

            }

            for (String key : employeeHashMap.keySet()) {
                Employee employee = employeeHashMap.get(key);
                if (employee != null) {
                    String name = employee.getDisplay_name();
                    String userId = checkIdIsEmpty(employee.getContact_id()) ? employee.getUser_id() : employee.getContact_id();
                    addTag(name, userId, employee.getEmail());
                }
            }
        }
    }

    /**
     * Hides the keyboard whenever the screen goes into the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(SendEmailActivity.this);
    }

}
