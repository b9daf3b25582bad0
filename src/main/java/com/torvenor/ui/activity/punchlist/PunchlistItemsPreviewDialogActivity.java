/*
 * Shows a read-only preview of one punch list item, passed as the Serializable "data" extra, and
 * closes at once if that extra is absent. setData joins the assignee names, lists the sub-items
 * sorted by status name, and shows the attachments in preview mode. Each section falls back to a
 * no-data card or is hidden when it is empty. The header opens a PDF report after copying the
 * assignees into a shared selection map. update_item_status sends a checkbox change to the server,
 * and a success makes back return RESULT_OK.
 */
package com.torvenor.ui.activity.punchlist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.ui.views.attachment.AttachmentView;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.CheckList;
import com.torvenor.model.Employee;
import com.torvenor.model.Modules;
import com.torvenor.model.PunchListItem;
import com.torvenor.model.ResponseData;
import com.torvenor.utility.ConstantData;

import java.util.Collections;
import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PunchlistItemsPreviewDialogActivity extends BaseActivity {

    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.tv_view_pdf)
    CustomTextView tv_view_pdf;
    @BindView(R.id.rv_items)
    RecyclerView rv_items;
    @BindView(R.id.attachmentView)
    AttachmentView attachmentView;
    @BindView(R.id.ll_attachments)
    LinearLayout ll_attachments;
    @BindView(R.id.ll_items)
    LinearLayout ll_items;
    @BindView(R.id.cv_data)
    CardView cv_data;
    @BindView(R.id.cv_no_data)
    CardView cv_no_data;

    PunchListItem punchListItem;
    Modules menuModule;
    LanguageHelper languageHelper;
    /**
     * Set only by a successful status update, and read by onBackPressed to pick the result.
     */
    boolean isAPICall = false;
    /**
     * Optional "user_id" extra, compared with the logged-in user in isCheckListEnable; it stays
     * empty when not supplied.
     */
    String user_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.puchlist_item_preview);
        ButterKnife.bind(PunchlistItemsPreviewDialogActivity.this);
        languageHelper = new LanguageHelper(this, PunchlistItemsPreviewDialogActivity.this.getClass());
        // The toolbar listeners read punchListItem only when clicked, so wiring them before the
        // extra is read is fine.
        setToolbar();
        punchListItem = (PunchListItem) getIntent().getSerializableExtra("data");
        if (getIntent().hasExtra("user_id")) {
            user_id = getIntent().getStringExtra("user_id");
        }
        if (punchListItem != null) {
            setData();
        } else {
            finish();
        }
    }

    private void setToolbar() {
        cancel.setText(languageHelper.getStringFromString("Close"));

        cancel.setOnClickListener(v -> onBackPressed());
        tv_view_pdf.setOnClickListener(view -> {
            // The static selection map is replaced, not cleared, and refilled in assignee order
            // keyed by SelectDirectory.getUserId, so assignees with the same id keep only the last
            // one. Each assignee's display name is set from its assignee name first.
            ConstantData.seletedHashMap = new LinkedHashMap<>();
            for (int i = 0; i < punchListItem.getAssigneeDs().size(); i++) {
                punchListItem.getAssigneeDs().get(i).setDisplay_name(punchListItem.getAssigneeDs().get(i).getAssignee_name());
                ConstantData.seletedHashMap.put(SelectDirectory.getUserId(punchListItem.getAssigneeDs().get(i))
                        , punchListItem.getAssigneeDs().get(i));

            }
            try {
                Intent pdfInt = new Intent(getApplicationContext(), PDFViewActivty.class);
                // Any failure while building the PDF intent is caught and logged, and no screen
                // opens.
                pdfInt.putExtra("screen", "punchlist");
                pdfInt.putExtra("id", punchListItem.getItem_id());
                pdfInt.putExtra("punch_id", getIntent().getStringExtra("punch_id"));
                pdfInt.putExtra("assigned_to", punchListItem.getAssigned_to());
                pdfInt.putExtra("title", menuModule.getModule_name());
                if (getIntent().hasExtra("project_id")) {
                    pdfInt.putExtra("isProjectVisible", true);
                    pdfInt.putExtra("project_id", getIntent().getStringExtra("project_id"));
                }

                pdfInt.putExtra("subject", "Punchlist Item Report");
                startActivity(pdfInt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void setData() {
        // Assignee names are joined with a comma and line break, so "Ann", "Raj" and "Li" become
        // "Ann,\nRaj,\nLi". If the assignee list throws, the names gathered so far are kept.
        StringBuilder assign = new StringBuilder();
        try {
            for (Employee assignee : punchListItem.getAssigneeDs()) {

                if (assign.length() == 0) {
                    assign = new StringBuilder(assignee.getAssignee_name());
                } else {
                    assign.append(",\n");
                    assign.append(assignee.getAssignee_name());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        menuModule = application.getModule("punchlists");
        if (punchListItem.getItems() != null && !punchListItem.getItems().isEmpty()) {
            // Sorts the item's own list in place by status name in descending order, so "Open"
            // comes before "Closed"; the adapter gets that same sorted list with the joined
            // assignee names.
            Collections.sort(punchListItem.getItems(), (t1, t2) -> t2.getStatus_name().compareTo(t1.getStatus_name()));
            PunchlistRvItemsPreviewAdaptor punchlistRvItemsPreviewAdaptor = new PunchlistRvItemsPreviewAdaptor(PunchlistItemsPreviewDialogActivity.this, assign.toString(), punchListItem.getItems());
            rv_items.setLayoutManager(new LinearLayoutManager(PunchlistItemsPreviewDialogActivity.this));
            rv_items.setNestedScrollingEnabled(false);
            rv_items.setItemAnimator(null);
            rv_items.setAdapter(punchlistRvItemsPreviewAdaptor);
            cv_data.setVisibility(View.VISIBLE);
            cv_no_data.setVisibility(View.GONE);
        } else {
            cv_data.setVisibility(View.GONE);
            cv_no_data.setVisibility(View.VISIBLE);
        }
        // Attachments are shown disabled and in preview mode, after the aws_files list is
        // converted through getAttachmentList.
        if (punchListItem.getAws_files() != null && !punchListItem.getAws_files().isEmpty()) {
            ll_attachments.setVisibility(View.VISIBLE);
            attachmentView.setMenuModule(menuModule);
            attachmentView.setEnabled(false);
            attachmentView.setIsPreviewMode(true);
            attachmentView.setAttachments(getAttachmentList(punchListItem.getAws_files()));
        } else {
            ll_attachments.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Without a successful status update, no result is set here and the caller sees the
        // activity's default result.
        if (isAPICall) {
            setResult(RESULT_OK);
        }
        hideSoftKeyboard(PunchlistItemsPreviewDialogActivity.this);
        finish();
    }

    public boolean isCheckListEnable() {
        // True when the assigned_to text contains the logged-in user id, or when the "user_id"
        // extra equals that id ignoring case.
        return punchListItem.getAssigned_to().contains(application.getUser_id()) || user_id.equalsIgnoreCase(application.getUser_id());
    }

    /**
     * The checkbox stays unclickable until the request ends, which blocks repeated toggles. A
     * success code of "1" keeps the new state and sets isAPICall. Any other code unchecks the box.
     * An unsuccessful HTTP response or an empty body only re-enables it, and a network failure
     * shows an error without changing the box.
     */
    public void update_item_status(CheckBox cb_task, String status, String assigned_to, CheckList checkList, String punch_id) {
        startprogressdialog();
        cb_task.setClickable(false);
        mAPIService.update_punchlist_sub_item_status("update_punchlist_sub_item_status", checkList.getItem_id(), punch_id, assigned_to, status, application.getCompany_id(), application.getLoginUser().getUser_id()).enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                cb_task.setClickable(true);
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        ContractorApplication.showToast(PunchlistItemsPreviewDialogActivity.this, response.body().getMessage(), true);
                        isAPICall = true;
                    } else {
                        cb_task.setChecked(false);
                        ContractorApplication.showToast(PunchlistItemsPreviewDialogActivity.this, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                cb_task.setClickable(true);
                stopprogressdialog();
                ContractorApplication.showErrorToast(PunchlistItemsPreviewDialogActivity.this, t);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the activity leaves the foreground.
        hideSoftKeyboardRunnable(PunchlistItemsPreviewDialogActivity.this);

    }
}
