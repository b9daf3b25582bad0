/*
 * Compound view that shows a record's signature image with an add/update link and saves a newly
 * drawn signature to the server. Tapping the link opens the SampleSignature screen for a result.
 * The hosting activity must pass its onActivityResult on to this view, which then shows the
 * returned image and, outside EditSafetyMeetingActivity, sends it with record_id and the module
 * id. setModules must be called before the link is tapped, and setRecord_id before a signature
 * comes back, or the click fails or the upload is skipped.
 */
package com.torvenor.ui.views.signature;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.activity.change_order.EditChangeOrderActivity;
import com.torvenor.ui.activity.change_order.EditChangeOrderRequestActivity;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.popups.dialog_activity.SampleSignature;
import com.torvenor.ui.activity.estimate.EditEstimateActivity;
import com.torvenor.ui.activity.incident_merge.EditIncidentsMergeActivity;
import com.torvenor.ui.activity.invoice.EditInvoiceActivity;
import com.torvenor.model.MessageModel;
import com.torvenor.model.Modules;
import com.torvenor.ui.activity.safety_meetings.EditSafetyMeetingActivity;
import com.torvenor.utility.GlideHelper;
import com.torvenor.ui.activity.work_order.EditWorkOrderActivity;
import com.torvenor.common.RequestCodes;
import com.google.gson.Gson;

public class EditSignatureView extends LinearLayout {
    private final Context context;
    @BindView(R.id.tv_signature_header)
    CustomTextView tv_signature_header;
    @BindView(R.id.tv_signature_header2)
    CustomTextView tv_signature_header2;

    @BindView(R.id.tv_add_signature)
    CustomTextView tv_add_signature;

    @BindView(R.id.iv_signature)
    AppCompatImageView iv_signature;
    private Modules modules;
    /**
     * Sent with each upload; setSignatureUrl sets it to "0" or "1", and a successful upload sets
     * it to "1".
     */
    private String is_signature_exist = "1";
    LanguageHelper languageHelper;
    private String signatureUrl;
    /**
     * Decides which of the two header views setSignature shows.
     */
    private boolean isNewEdit = false;
    /**
     * Becomes true once any upload reply carrying a message has been parsed, even when that reply
     * reports failure.
     */
    private boolean isApiCall = false;

    private String record_id;

    public EditSignatureView(Context context) {
        super(context);
        this.context = context;
        intViews();
    }

    public EditSignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        intViews();
    }

    public EditSignatureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        intViews();
    }

    private void intViews() {
        // The children are inflated into this LinearLayout before binding, so the @BindView fields
        // are set by the time any constructor returns.
        inflate(context, R.layout.edit_signature_view, this);
        ButterKnife.bind(this);
    }


    public void setNewEdit(boolean newEdit) {
        isNewEdit = newEdit;
    }

    public void setRecord_id(String record_id) {
        this.record_id = record_id;
    }

    /**
     * Never returns null: an unset URL reads as an empty string.
     */
    public String getSignatureUrl() {
        return signatureUrl == null ? "" : signatureUrl;
    }

    /**
     * The URL must not be null, and languageHelper must already exist (it is created in
     * onFinishInflate) because setSignature uses it. An empty URL marks the signature as absent
     * with "0".
     */
    public void setSignatureUrl(String signatureUrl) {
        this.signatureUrl = signatureUrl;
        is_signature_exist = signatureUrl.isEmpty() ? "0" : "1";
        setSignature(signatureUrl);
    }

    public void setModules(Modules modules) {
        this.modules = modules;
        // checkIdIsEmpty on can_write decides write access, and an empty value hides the add link;
        // a null modules leaves the link as it is.
        if (modules != null && BaseActivity.checkIdIsEmpty(modules.getCan_write())) {
            tv_add_signature.setVisibility(GONE);
        }
    }

    public void setPreviewMode(boolean previewMode) {
        // Passing false changes nothing, so a transparent background set earlier stays.
        if (previewMode) {
            iv_signature.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {

        // Only the add link's visibility follows enabled; super.setEnabled is not called, so this
        // view's own enabled flag is left unchanged.
        tv_add_signature.setVisibility(enabled?VISIBLE:GONE);

    }

    /**
     * With a non-empty URL the link reads as update, one header is shown according to isNewEdit,
     * and the image is loaded with "thumb/" replaced by "large/" (a/thumb/s.png becomes
     * a/large/s.png). With an empty URL the link reads as add, and the headers and the image are
     * hidden.
     */
    private void setSignature(String signatureUrl) {
        if (!signatureUrl.equalsIgnoreCase("")) {
            tv_add_signature.setText(languageHelper.getStringFromId(R.string.txt_update_signature));
            if (isNewEdit) {
                tv_signature_header2.setVisibility(VISIBLE);
                tv_signature_header.setVisibility(GONE);
            } else {
                tv_signature_header.setVisibility(VISIBLE);
                tv_signature_header2.setVisibility(GONE);

            }
            iv_signature.setVisibility(VISIBLE);
            GlideHelper.getInstance().load(context, GlideHelper.Type.signature, signatureUrl.replace("thumb/", "large/"), iv_signature, null);
        } else {
            tv_add_signature.setText(languageHelper.getStringFromId(R.string.txt_add_signature));
            tv_signature_header.setVisibility(GONE);
            tv_signature_header2.setVisibility(GONE);
            iv_signature.setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        languageHelper = new LanguageHelper(getContext(), getClass());
        tv_add_signature.setText(languageHelper.getStringFromId(R.string.txt_add_signature));
        setListener();
    }

    public void clickButton() {
        tv_add_signature.performClick();
    }

    private void setListener() {
        tv_add_signature.setOnClickListener(view -> {
            if (context instanceof EditInvoiceActivity) {
                BaseActivity.hideSoftKeyboardRunnable((EditInvoiceActivity) context);
            }
            if (context instanceof EditChangeOrderActivity) {
                BaseActivity.hideSoftKeyboardRunnable((EditChangeOrderActivity) context);
            }
            if (context instanceof EditChangeOrderRequestActivity) {
                BaseActivity.hideSoftKeyboardRunnable((EditChangeOrderRequestActivity) context);
            }
            if (context instanceof EditIncidentsMergeActivity) {
                BaseActivity.hideSoftKeyboardRunnable((EditIncidentsMergeActivity) context);
            }
            if (context instanceof EditEstimateActivity) {
                BaseActivity.hideSoftKeyboardRunnable((EditEstimateActivity) context);
            }
            if (context instanceof EditWorkOrderActivity) {
                BaseActivity.hideSoftKeyboardRunnable((EditWorkOrderActivity) context);
            }

            if (context instanceof BaseActivity) {
                // isBaseOpen stops a second signature screen from opening on repeated taps; this
                // view sets the flag but never clears it. modules must be non-null here.
                if (!((BaseActivity) context).isBaseOpen) {
                    ((BaseActivity) context).isBaseOpen = true;
                    Intent intentSign = new Intent(context, SampleSignature.class);
                    intentSign.putExtra("moduleKey", modules.getModule_key());
                    ((Activity) context).startActivityForResult(intentSign, RequestCodes.UPLOAD_SIGNATURE);
                }
            }
        });
    }

    /**
     * The host activity must call this. Only the UPLOAD_SIGNATURE request with result code 10 and
     * a non-null "data" string is taken. The URL is stored directly rather than through
     * setSignatureUrl, so is_signature_exist keeps its earlier value for the upload.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCodes.UPLOAD_SIGNATURE && resultCode == 10 && data != null) {
            signatureUrl = data.getStringExtra("data");
            if (signatureUrl != null) {
                setSignature(signatureUrl);
                // Inside EditSafetyMeetingActivity the signature is only shown and kept for
                // getSignatureUrl; anywhere else it is saved at once.
                if (!(getContext() instanceof EditSafetyMeetingActivity)) {
                    updateSignature();
                }
            }
        }
    }

    public boolean isApiCall() {
        return isApiCall;
    }

    private void updateSignature() {
        // Nothing is sent unless both a record id and modules are set.
        if (record_id != null && modules != null) {
            CommonApisCalls.updateSignature(context, record_id, modules.getModule_id(), signatureUrl, is_signature_exist, new CommonApisCalls.DefaultErrorResponseListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        MessageModel messageModel = new Gson().fromJson(response, MessageModel.class);
                        if (messageModel != null) {
                            isApiCall = true;
                            ContractorApplication.showToast(context, messageModel.getMessage(), true);
                        }
                        // Only a success flag of "1" marks the signature as existing for later
                        // uploads.
                        if (messageModel != null && messageModel.getSuccess().equalsIgnoreCase("1")) {
                            is_signature_exist = "1";
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }

}
