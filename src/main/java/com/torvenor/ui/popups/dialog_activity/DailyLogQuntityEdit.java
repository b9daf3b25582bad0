/*
 * Shows one material entry from a daily log either read-only or editable, chosen by the isEdit
 * extra, and in edit mode returns the changed entry to the caller. onCreate binds views, reads the
 * serialized entry, its list position and the mode from the intent, and closes at once when no
 * entry was passed. In preview mode, the quantity is shown with its unit, empty notes hide the
 * description block, and the whole preview block hides when both name and quantity are empty.
 * Saving writes the field values into the same entry object and returns it with the position under
 * RESULT_OK.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.model.MeterialData;

public class DailyLogQuntityEdit extends BaseActivity {

    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.ll_isPreview)
    LinearLayout ll_isPreview;
    @BindView(R.id.tv_name)
    CustomTextView tv_name;
    @BindView(R.id.tv_quantity)
    CustomTextView tv_quantity;
    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;
    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;@BindView(R.id.tv_desc_section_header)
    CustomTextView tv_desc_section_header;
    @BindView(R.id.ll_isEdit)
    LinearLayout ll_isEdit;
    @BindView(R.id.let_name)
    LinearEditTextView let_name;
    @BindView(R.id.let_quality)
    LinearEditTextView let_quality;
    @BindView(R.id.tv_section_header)
    CustomTextView tv_section_header;
    @BindView(R.id.et_section_notes)
    CustomEditText et_section_notes;
    MeterialData meterialData;
    int position;
    boolean isEdit = false;
    LanguageHelper languageHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailylog_quntity_edit);
        // Binding must come after setContentView, since the annotated fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        languageHelper=new LanguageHelper(this,getClass());
        if(getIntent().hasExtra("data")){
            meterialData= (MeterialData) getIntent().getSerializableExtra("data");
        }
        // Defaults to 0 when absent. It is returned unchanged on save so the caller can match the
        // edited entry to its list slot.
        position=getIntent().getIntExtra("position",0);
        isEdit=getIntent().getBooleanExtra("isEdit",false);
        tv_section_header.setText(languageHelper.getStringFromId(R.string.txt_description));
        tv_desc_section_header.setText(languageHelper.getStringFromId(R.string.txt_description));
        let_quality.addFilter(EditTextInputFilters.filter_6_2);
        // Without an entry the screen closes and returns before any code below reads the entry's
        // fields.
        if (meterialData==null){
            finish();
            return;
        }
        if (isEdit){
            ll_isPreview.setVisibility(View.GONE);
            ll_isEdit.setVisibility(View.VISIBLE);
            cancel.setText("Cancel");
            SaveBtn.setVisibility(View.VISIBLE);
            let_name.setText(meterialData.getName());
            let_quality.setText(meterialData.getQuantity());
            et_section_notes.setText(meterialData.getNotes());
        }else {
            cancel.setText("Close");
            SaveBtn.setVisibility(View.GONE);
            ll_isPreview.setVisibility(View.VISIBLE);
            ll_isEdit.setVisibility(View.GONE);
            tv_name.setText(meterialData.getName());
            tv_quantity.setText(meterialData.getQuantity());
            // A unit is appended only when both unit and quantity are present; for example,
            // quantity "12" and unit "kg" show as "12/kg", while an empty unit leaves just "12".
            if (!checkIsEmpty(meterialData.getUnit()) && !meterialData.getQuantity().isEmpty())
                tv_quantity.setText(meterialData.getQuantity()+"/"+meterialData.getUnit());
            if(checkIsEmpty(meterialData.getNotes()))
                ll_desc_section.setVisibility(View.GONE);
            else {
                ll_desc_section.setVisibility(View.VISIBLE);
                tv_desc_section.setText(meterialData.getNotes());
            }
            checkTextViewEmpty(tv_quantity);
            checkTextViewEmpty(tv_name);
            // When neither name nor quantity has text, the preview block is hidden entirely,
            // leaving only the description block if notes exist.
            if(checkIsEmpty(tv_name)&&checkIsEmpty(tv_quantity))
                ll_isPreview.setVisibility(View.GONE);
        }
        cancel.setOnClickListener((v)->onBackPressed());
        // An exception while saving is only logged and leaves the screen open; the keyboard is
        // hidden in either case.
        SaveBtn.setOnClickListener((v)->{
            try {
                // The deserialized entry is changed in place and then sent back whole as the
                // "data" extra.
                meterialData.setName(let_name.getText());
                meterialData.setNotes(getText(et_section_notes));
                meterialData.setQuantity(let_quality.getText());
                Intent intent=new Intent();
                intent.putExtra("data",meterialData);
                intent.putExtra("position",position);
                setResult(RESULT_OK,intent);
                finish();
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
            hideSoftKeyboard(this);
        });
        let_name.setOnClickListener((v)->{
            hideSoftKeyboard(this);
        });
    }
    /**
     * Closing this way sets no result, so the caller receives the default cancelled result; the
     * Cancel/Close button also routes here.
     */
    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }
}
