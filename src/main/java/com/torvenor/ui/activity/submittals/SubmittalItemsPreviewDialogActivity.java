/*
 * Shows a read-only preview of one submittal item passed in the launching intent under "data", and
 * closes at once when that extra is absent. onCreate inflates the layout and wires the cancel
 * button to the back handling. setData then fills the fields and shows or hides each section
 * according to which values are present. The "approved via" line is built from the parent
 * submittal that the application object holds as its current model. Both attachment lists are
 * shown in preview mode with editing disabled.
 */
package com.torvenor.ui.activity.submittals;

import android.os.Bundle;
import android.view.View;

import com.torvenor.ui.base.BaseActivity;
import com.torvenor.databinding.SubmittalItemPreviewBinding;
import com.torvenor.model.Modules;
import com.torvenor.model.SubmittalDetail;
import com.torvenor.model.SubmittalItemDetail;

public class SubmittalItemsPreviewDialogActivity extends BaseActivity {
    SubmittalItemPreviewBinding binding;
    /**
     * Looked up in setData and handed to both attachment views, so it must be set before either
     * view receives attachments.
     */
    Modules menuModule;
    SubmittalItemDetail submittalItemDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SubmittalItemPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbar();
        // The extra is cast straight to the item type; a missing extra gives null, which the next
        // check turns into finish().
        submittalItemDetail = (SubmittalItemDetail) getIntent().getSerializableExtra("data");
        if (submittalItemDetail != null) {
            setData();
        } else {
            finish();
        }
    }

    private void setToolbar() {
        binding.incHeaderItemPreview.cancel.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    private void setData() {
        // The name view keeps its layout-default visibility unless a name is present.
        if (!checkIsEmpty(submittalItemDetail.getItem_name())) {
            binding.tvItemName.setText(submittalItemDetail.getItem_name());
            binding.tvItemName.setVisibility(View.VISIBLE);
        }
        menuModule = application.getModule("submittals");
        binding.tvItemId.setText(submittalItemDetail.getItem_number());
        binding.tvManufacturer.setText(submittalItemDetail.getManufacturer());
        binding.tvStatus.setText(submittalItemDetail.getSubmittal_status_name());
        binding.tvDateSent.setText(submittalItemDetail.getItem_submitted_date());
        binding.tvResponseReceived.setText(submittalItemDetail.getResponse_date());
        binding.tvPlanSheetNumber.setText(submittalItemDetail.getSubmittal_item_plan_sheet_number());
        if (checkIsEmpty(submittalItemDetail.getDescription())) {
            binding.incItemDescSection2.llDescSection.setVisibility(View.GONE);
        } else {
            binding.incItemDescSection2.llDescSection.setVisibility(View.VISIBLE);
            binding.incItemDescSection2.tvDescSection.setText(submittalItemDetail.getDescription());
        }
        if (checkIsEmpty(submittalItemDetail.getSubmittal_item_specifications())) {
            binding.llSpecSection.setVisibility(View.GONE);
        } else {
            binding.llSpecSection.setVisibility(View.VISIBLE);
            binding.tvSpecSection.setText(submittalItemDetail.getSubmittal_item_specifications());
        }
        if (checkIsEmpty(submittalItemDetail.getResponse_note())) {
            binding.llResponseSection.setVisibility(View.GONE);
        } else {
            binding.llResponseSection.setVisibility(View.VISIBLE);
            binding.tvResponse.setText(submittalItemDetail.getResponse_note());
        }
        // A null list and an empty list both hide the whole attachment block.
        if (submittalItemDetail.getAws_files() != null && !submittalItemDetail.getAws_files().isEmpty()) {
            binding.incPreviewAttchView2.llAttachments.setVisibility(View.VISIBLE);
            binding.incPreviewAttchView2.attachmentView.setMenuModule(menuModule);
            binding.incPreviewAttchView2.attachmentView.setEnabled(false);
            binding.incPreviewAttchView2.attachmentView.setIsPreviewMode(true);
            binding.incPreviewAttchView2.attachmentView.setAttachments(getAttachmentList(submittalItemDetail.getAws_files()));
        } else {
            binding.incPreviewAttchView2.llAttachments.setVisibility(View.GONE);
        }
        // Approver attachments start hidden and are shown only in the online-approval branch
        // below, when uploaded files exist.
        binding.llAttachmentsApprover.setVisibility(View.GONE);
        // Stays empty unless the current model is a SubmittalDetail and both the item status and
        // the parent's approval flag are non-empty.
        String approvedVia="";
        if (application.getModelType() instanceof SubmittalDetail) {
            SubmittalDetail itemDetail = (SubmittalDetail) application.getModelType();
            if(!checkIdIsEmpty(submittalItemDetail.getStatus()) && !checkIdIsEmpty(itemDetail.getOnline_offline_approval())){
                // Flag "1" means online, "2" means offline, and any other value leaves the text
                // empty. For example, online with a date, a time and an IP address gives
                // "Online\n<date> <time>\n<ip>".
                if (itemDetail.getOnline_offline_approval().equalsIgnoreCase("1")){
                    approvedVia="Online";
                    if (checkIsEmpty(itemDetail.getDate_approval()) || checkIsEmpty(itemDetail.getTime_approval())) {
                        approvedVia ="Online";
                    }else{
                        approvedVia = "Online"+ "\n" + itemDetail.getDate_approval() + " " + itemDetail.getTime_approval();
                    }
                    if (!checkIsEmpty(itemDetail.getIp_address())) {
                        approvedVia = approvedVia + "\n" + itemDetail.getIp_address();
                    }

                    if (submittalItemDetail.getAws_uploaded_files() != null && !submittalItemDetail.getAws_uploaded_files().isEmpty()) {
                        binding.llAttachmentsApprover.setVisibility(View.VISIBLE);
                        binding.attachmentViewApprover.setMenuModule(menuModule);
                        binding.attachmentViewApprover.setEnabled(false);
                        binding.attachmentViewApprover.setIsPreviewMode(true);
                        binding.attachmentViewApprover.setAttachments(getAttachmentList(submittalItemDetail.getAws_uploaded_files()));
                    }
                }else if (itemDetail.getOnline_offline_approval().equalsIgnoreCase("2")){
                    approvedVia="Offline";
                }
            }
        }
        binding.tvApprovedVia.setText(approvedVia);

        checkTextViewEmpty(binding.tvApprovedVia);
        checkTextViewEmpty(binding.tvDateSent);
        checkTextViewEmpty(binding.tvPlanSheetNumber);
        checkTextViewEmpty(binding.tvManufacturer);
        checkTextViewEmpty(binding.tvStatus);
        checkTextViewEmpty(binding.tvDateSentBack);
        checkTextViewEmpty(binding.tvResponseReceived);
        // The approver response block is hidden only when both the status and the
        // response-received views are empty.
        if (checkIsEmpty(binding.tvStatus) && checkIsEmpty(binding.tvResponseReceived)) {
            binding.llApproverResponse.setVisibility(View.GONE);
        } else {
            binding.llApproverResponse.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
        hideSoftKeyboardRunnable(this);
    }
}
