/*
 * Shows a signature button with an optional signature image beneath it. Each createButton overload
 * styles the button from a JSON form field or a CustomField, and a tap opens the SampleSignature
 * screen for a result. Before launching, the view stores itself in static fields of the possible
 * host screens, so a host can route the result back through handleDataIntent, which also clears
 * those fields. A received URL is shown after its "thumb/" path segment is swapped for "large/".
 */
package com.torvenor.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.activity.daily_logs.DailyLogsPreviewActivity;
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.popups.dialog_activity.SampleSignature;
import com.torvenor.model.CustomField;
import com.torvenor.utility.GlideHelper;
import com.torvenor.ui.activity.form_checklist.AdvancedFormActivity;
import com.torvenor.ui.activity.form_checklist.BasicFormActivity;
import com.torvenor.common.RequestCodes;
import com.google.gson.JsonObject;

public class SignatureButton extends LinearLayout {

    /**
     * Kept for launching the signature screen and for checking which activity hosts the view.
     */
    private final Context context;

    @BindView(R.id.tv_add_signature)
    CustomTextView tv_add_signature;
    @BindView(R.id.iv_signature)
    AppCompatImageView iv_signature;

    private String signatureUrl;
    /**
     * Sent to the signature screen by the CustomField overload, and stays false unless the
     * two-argument overload sets it.
     */
    private boolean isForOffline = false;

    public SignatureButton(Context context) {
        super(context);
        this.context = context;
        intViews();
    }

    public SignatureButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        intViews();
    }

    public SignatureButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        intViews();
    }

    /**
     * Inflates the layout into this view, then binds the annotated fields, and the bind must come
     * after the inflate or there are no views to find.
     */
    private void intViews() {
        inflate(context, R.layout.edit_signature_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Builds the button from a JSON form field: "label" may hold HTML, and "name" becomes the view
     * tag.
     */
    public void createButton(final JsonObject item) {
        if (item.has("label")) {
            tv_add_signature.setText(Html.fromHtml(item.get("label").getAsString()));
        } else {
            tv_add_signature.setText("Signature");
        }
        tv_add_signature.setTag(item.get("name").getAsString());
        tv_add_signature.setTextColor(getResources().getColor(R.color.black));
        // The class name must match one of five values exactly, so "btn btn-info" gives the info
        // colour, and any other value, or no className at all, falls back to the bordered
        // background.
        if (item.has("className")) {
            String className = item.get("className").getAsString();
            if (className.equals("btn btn-danger")) {
                tv_add_signature.setBackgroundColor(getResources().getColor(R.color.danger));
            } else if (className.equals("btn btn-info")) {
                tv_add_signature.setBackgroundColor(getResources().getColor(R.color.info));
            } else if (className.equals("btn btn-success")) {
                tv_add_signature.setBackgroundColor(getResources().getColor(R.color.success));
            } else if (className.equals("btn btn-primary")) {
                tv_add_signature.setBackgroundColor(getResources().getColor(R.color.primary));
            } else if (className.equals("btn btn-warning")) {
                tv_add_signature.setBackgroundColor(getResources().getColor(R.color.warning));
            } else {
                tv_add_signature.setBackground(getResources().getDrawable(R.drawable.edittxt_border));
            }
        } else {
            tv_add_signature.setBackground(getResources().getDrawable(R.drawable.edittxt_border));
        }
        tv_add_signature.setLines(1);
        tv_add_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While isBaseOpen is true, further taps do nothing, so repeated taps cannot open
                // more than one signature screen.
                if (context instanceof BaseActivity && !((BaseActivity) context).isBaseOpen) {
                    ((BaseActivity) context).isBaseOpen = true;
                    try {
                        // The view is registered with both form screens because either may host
                        // it, and whichever one receives the result can pass it back.
                        BasicFormActivity.signatureButton = SignatureButton.this;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        AdvancedFormActivity.signatureButton = SignatureButton.this;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(context, SampleSignature.class);
                    // The module key differs by overload: "forms_checklist" here and "daily_logs"
                    // for custom fields.
                    intent.putExtra("moduleKey", "forms_checklist");
                    ((Activity) context).startActivityForResult(intent, RequestCodes.UPLOAD_SIGNATURE2);
                }
            }
        });
    }

    /**
     * Applies the same styling as the JSON version, driven by a CustomField, and an empty label or
     * class name takes the default text or the bordered background.
     */
    public void createButton(final CustomField selected) {
        if (!selected.getLabel().isEmpty()) {
            tv_add_signature.setText(Html.fromHtml(selected.getLabel()));
        } else {
            tv_add_signature.setText("Signature");
        }
        tv_add_signature.setTag(selected.getName());
        tv_add_signature.setTextColor(getResources().getColor(R.color.black));
        if (!selected.getClassName().isEmpty()) {
            String className = selected.getClassName();
            if (className.equals("btn btn-danger")) {
                tv_add_signature.setBackgroundColor(getResources().getColor(R.color.danger));
            } else if (className.equals("btn btn-info")) {
                tv_add_signature.setBackgroundColor(getResources().getColor(R.color.info));
            } else if (className.equals("btn btn-success")) {
                tv_add_signature.setBackgroundColor(getResources().getColor(R.color.success));
            } else if (className.equals("btn btn-primary")) {
                tv_add_signature.setBackgroundColor(getResources().getColor(R.color.primary));
            } else if (className.equals("btn btn-warning")) {
                tv_add_signature.setBackgroundColor(getResources().getColor(R.color.warning));
            } else {
                tv_add_signature.setBackground(getResources().getDrawable(R.drawable.edittxt_border));
            }
        } else {
            tv_add_signature.setBackground(getResources().getDrawable(R.drawable.edittxt_border));
        }
        tv_add_signature.setLines(1);
        tv_add_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (context instanceof BaseActivity && !((BaseActivity) context).isBaseOpen) {
                    ((BaseActivity) context).isBaseOpen = true;
                    // The keyboard is hidden before the signature screen opens.
                    BaseActivity.hideSoftKeyboardRunnable(((BaseActivity) context));
                    Intent intent = new Intent(context, SampleSignature.class);
                    try {
                        // Registered with CustomFieldLayout so that screen can route the result
                        // back here.
                        CustomFieldLayout.signatureButton = SignatureButton.this;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("moduleKey", "daily_logs");
                    // Read at tap time, so the value most recently set by the two-argument
                    // overload is the one sent.
                    intent.putExtra("isForOffline", isForOffline);
                    ((Activity) context).startActivityForResult(intent, RequestCodes.UPLOAD_SIGNATURE2);
                }
            }
        });

    }

    /**
     * Same as createButton(CustomField); the signature screen is told whether the form is kept
     * for offline saving.
     */
    public void createButton(final CustomField selected, boolean isForOffline) {
        this.isForOffline = isForOffline;
        createButton(selected);
    }

    public String getSignatureUrl() {
        // Never returns null, and a missing URL reads as empty.
        if (signatureUrl == null) {
            return "";
        }
        return signatureUrl;
    }

    public void setSignatureUrl(String signatureUrl) {
        // Null is stored as empty so that setSignature can compare it as a string.
        if (signatureUrl == null) {
            signatureUrl = "";
        }
        this.signatureUrl = signatureUrl;
        setSignature(signatureUrl);
    }

    private void setSignature(String imageUrl) {
        if (!imageUrl.equalsIgnoreCase("")) {
            iv_signature.setVisibility(VISIBLE);
            // The large image is shown instead, so ".../thumb/s.png" becomes ".../large/s.png",
            // while the stored URL keeps its original form.
            imageUrl = imageUrl.replace("thumb/", "large/");
            GlideHelper.getInstance().load(context, GlideHelper.Type.signature, imageUrl, iv_signature, null);
        } else {
            iv_signature.setVisibility(GONE);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RequestCodes.UPLOAD_SIGNATURE2) {
            // Only result code 10 counts as a saved signature, and other results leave the view
            // unchanged. A null extra still sets the stored URL to null, which the getter reports
            // as empty, while the previous image stays on screen.
            if (resultCode == 10) {
                signatureUrl = data.getStringExtra("data");
                if (signatureUrl != null) {
                    setSignature(signatureUrl);
                }
            }
        }
    }

    /**
     * Hands the result to the given view, then clears all three static references, whichever one
     * was set.
     */
    public static void handleDataIntent(SignatureButton view, int requestCode, int resultCode, Intent data) {
        view.onActivityResult(requestCode, resultCode, data);
        BasicFormActivity.signatureButton = null;
        AdvancedFormActivity.signatureButton = null;
        CustomFieldLayout.signatureButton = null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        tv_add_signature.setEnabled(enabled);
        tv_add_signature.setClickable(enabled);
        tv_add_signature.setVisibility(VISIBLE);
        if (context instanceof DailyLogsPreviewActivity) {
            tv_add_signature.setVisibility(GONE);
        }
    }

    /**
     * Hides the button without changing its enabled state, so any signature image already shown
     * stays visible.
     */
    public void setFormSubmitted() {
        tv_add_signature.setVisibility(GONE);
    }
}
