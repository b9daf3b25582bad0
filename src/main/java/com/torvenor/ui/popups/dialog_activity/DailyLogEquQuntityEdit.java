/*
 * Shows one equipment log entry either read-only or as an editable form, and on Save returns the
 * edited entry to the caller. onCreate reads the entry, its list position and the isEdit flag from
 * the intent, and finishes at once if no entry was passed. A watcher on the masked hours field
 * resets minutes of 60 or more to 00, and Save normalizes the hours text to an HH:MM form before
 * sending the entry and position back with RESULT_OK.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.model.EquipmentLogData;

public class DailyLogEquQuntityEdit extends BaseActivity {

    @BindView(R.id.cancel)
    CustomTextView cancel;

    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;

    @BindView(R.id.ll_isPreview)
    LinearLayout ll_isPreview;

    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;

    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;

    @BindView(R.id.tv_desc_section_header)
    CustomTextView tv_desc_section_header;

    @BindView(R.id.tv_name)
    CustomTextView tv_name;

    @BindView(R.id.tv_hours)
    CustomTextView tv_hours;

    @BindView(R.id.ll_isEdit)
    LinearLayout ll_isEdit;

    @BindView(R.id.tv_section_header)
    CustomTextView tv_section_header;

    @BindView(R.id.et_section_notes)
    CustomEditText et_section_notes;

    @BindView(R.id.let_name)
    LinearEditTextView let_name;

    @BindView(R.id.let_hours)
    LinearMaskEditTextView let_hours;

    /**
     * Chooses between the edit form (ll_isEdit) and the preview (ll_isPreview); preview is used
     * when the extra is absent.
     */
    boolean isEdit = false;
    EquipmentLogData equipmentLogData;
    /**
     * Echoed back unchanged in the result; 0 when the caller gave none.
     */
    int position;

    LanguageHelper languageHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailylog_quntity_eqt_edit);
        ButterKnife.bind(this);
        languageHelper = new LanguageHelper(this, this.getClass());

        if (getIntent().hasExtra("data")) {
            equipmentLogData = (EquipmentLogData) getIntent().getSerializableExtra("data");
        }
        position = getIntent().getIntExtra("position", 0);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        tv_section_header.setText(languageHelper.getStringFromId(R.string.txt_description));
        tv_desc_section_header.setText(languageHelper.getStringFromId(R.string.txt_description));
        let_hours.setMask("99:99");
        // Without an entry there is nothing to show or save, so the activity closes before any
        // listener is attached.
        if (equipmentLogData == null) {
            finish();
            return;
        }

        if (isEdit) {
            ll_isPreview.setVisibility(View.GONE);
            ll_isEdit.setVisibility(View.VISIBLE);
            cancel.setText("Cancel");
            SaveBtn.setVisibility(View.VISIBLE);
            let_name.setText(equipmentLogData.getName());
            let_hours.setText(equipmentLogData.getHours().trim());
            et_section_notes.setText(equipmentLogData.getNotes());

        } else {
            cancel.setText("Close");
            SaveBtn.setVisibility(View.GONE);
            ll_isPreview.setVisibility(View.VISIBLE);
            ll_isEdit.setVisibility(View.GONE);
            tv_name.setText(equipmentLogData.getName());
            tv_hours.setText(equipmentLogData.getHours().trim());
            // The description block is hidden entirely when checkIsEmpty reports the notes empty,
            // rather than shown blank.
            if (checkIsEmpty(equipmentLogData.getNotes())) {
                ll_desc_section.setVisibility(View.GONE);
            } else {
                ll_desc_section.setVisibility(View.VISIBLE);
                tv_desc_section.setText(equipmentLogData.getNotes());
            }

            checkTextViewEmpty(tv_hours);
            checkTextViewEmpty(tv_name);
        }

        // The watcher is attached in both modes, though only the edit form shows the hours field.
        let_hours.getTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String hours = let_hours.getText();

                    // Only text after the first colon is checked; a blank or unparsable minutes
                    // part leaves val at 0, so nothing changes.
                    if (hours.contains(":")) {
                        String minutes = "";
                        int index = hours.indexOf(":");
                        try {
                            minutes = hours.substring(index + 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!minutes.trim().equalsIgnoreCase("")) {
                            int val = 0;
                            try {
                                val = Integer.parseInt(minutes.trim());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Minutes above 59 are reset to 00 and the user is warned
                            if (val >= 60) {
                                // Example: "08:75" keeps the hours part and becomes "08:00";
                                // setText fires this watcher again, but minutes 00 pass the check,
                                // so it does not loop.
                                String newTime = "";
                                try {
                                    newTime = hours.substring(0, index);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                newTime = newTime + ":00";
                                let_hours.setText(newTime);
                                AlertDialog.Builder builder1;
                                builder1 = new AlertDialog.Builder(DailyLogEquQuntityEdit.this, R.style.MyAlertDialogStyle);
                                builder1.setTitle(getResources().getString(R.string.cf_app_name));
                                builder1.setMessage("Minutes Can't be > 59.");
                                builder1.setCancelable(false);
                                builder1.setPositiveButton("Ok", (dialogInterface, which) -> {
                                    // After the alert is acknowledged, the cursor moves to the end
                                    // of the rewritten text.
                                    let_hours.getTextView().setSelection(let_hours.getText().length());
                                });

                                AlertDialog alertDialog = builder1.create();
                                alertDialog.show();
                            }

                        }


                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        cancel.setOnClickListener(view -> {
            onBackPressed();
        });

        SaveBtn.setOnClickListener(view -> {

            hideSoftKeyboard(DailyLogEquQuntityEdit.this);
            try {
                // Name and notes are written into the entry before the hours are parsed; the entry
                // is returned only if no exception occurs along the way.
                equipmentLogData.setName(let_name.getText());
                equipmentLogData.setNotes(getText(et_section_notes));
                // Spaces are removed, so text such as "7 :3" becomes "7:3" before splitting.
                String hours = let_hours.getText().trim().replaceAll(" ","");

                // Normalize the entered time to HH:MM
                if (hours.contains(":")) {
                    // split drops trailing empty parts: "7:" gives one part and ends as "07:00",
                    // while ":" alone gives none, which clears the hours.
                    String[] time = hours.split(":");

                    if (time.length!=0){
                     String hr="00",minute="00";
                     if (time.length==1){
                         hr=time[0].trim();
                     }else {
                         hr=time[0].trim();
                         minute=time[1].trim();
                     }

                    // A one-digit hour gets a leading zero, so "7:30" becomes "07:30"; an empty
                    // hour from ":30" becomes "00".
                    if(hr.isEmpty()){
                        hr="00";
                    }
                    else if (hr.length()==1){
                        hr="0"+hr;
                    }

                    if (minute.isEmpty()){
                        minute="00";
                    }
                    else  if (minute.length()==1){
                        // A one-digit minute gets a trailing zero, so "7:3" ends as "07:30".
                        minute=minute+"0";
                    }
                        hours=hr+":"+minute;

                    } else {
                        hours="";
                    }
                } else {
                    // Without a colon the text is treated as whole hours: "8" becomes "08:00" and
                    // "12" becomes "12:00"; text that checkIsEmpty reports empty is saved as it
                    // is.
                    if (!checkIsEmpty(hours)) {
                        if (hours.length() == 1)
                            hours = "0" + hours + ":00";
                        else
                            hours = hours + ":00";
                    }
                }
                equipmentLogData.setHours(hours);
                Intent intent = new Intent();
                // The entry and its original position go back in the result intent with RESULT_OK;
                // Cancel and Back finish without setting a result.
                intent.putExtra("data", equipmentLogData);
                intent.putExtra("position", position);
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        let_name.setOnClickListener(view -> {
            hideSoftKeyboard(DailyLogEquQuntityEdit.this);
        });
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(DailyLogEquQuntityEdit.this);
        finish();
    }
}
