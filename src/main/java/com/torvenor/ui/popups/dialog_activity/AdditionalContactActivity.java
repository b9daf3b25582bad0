/*
 * Shows one additional contact in one of three modes chosen by intent extras: add, edit, or
 * read-only preview. onCreate reads the extras and binds the views. initView then picks the
 * visible container and fills it from the passed ContactData. setListeners wires the phone, cell
 * and mail redirects. Saving runs isValidData, and AddContact then posts the form with an op of
 * update or add. A reply whose success is "1" sets result code 3 and closes the screen; any other
 * reply leaves the form open.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearEmailEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMaskEditTextView;
import com.torvenor.model.ContactData;
import com.torvenor.model.MessageModel;
import com.torvenor.utility.ConstantData;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class AdditionalContactActivity extends BaseActivity {

    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.SaveBtn)
    CustomTextView SaveBtn;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.ll_isPreview)
    LinearLayout ll_isPreview;

    @BindView(R.id.tv_title)
    CustomTextView tv_title;
    @BindView(R.id.tv_name)
    CustomTextView tv_name;
    @BindView(R.id.tv_cell)
    CustomTextView tv_cell;
    @BindView(R.id.iv_cell)
    AppCompatImageView iv_cell;
    @BindView(R.id.ll_cell)
    LinearLayout ll_cell;
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;
    @BindView(R.id.tv_phone)
    CustomTextView tv_phone;
    @BindView(R.id.iv_phone)
    AppCompatImageView iv_phone;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.tv_email)
    CustomTextView tv_email;
    @BindView(R.id.iv_email)
    AppCompatImageView iv_email;
    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;
    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;
    @BindView(R.id.tv_desc_section_header)
    CustomTextView tv_desc_section_header;
    @BindView(R.id.ll_isEdit)
    LinearLayout ll_isEdit;
    @BindView(R.id.let_title)
    LinearEditTextView let_title;
    @BindView(R.id.let_first_name)
    LinearEditTextView let_first_name;
    @BindView(R.id.let_last_name)
    LinearEditTextView let_last_name;
    @BindView(R.id.let_cell)
    LinearMaskEditTextView let_cell;
    @BindView(R.id.let_phone)
    LinearMaskEditTextView let_phone;
    @BindView(R.id.let_email)
    LinearEmailEditTextView let_email;
    @BindView(R.id.et_section_notes)
    CustomEditText et_section_notes;

    /**
     * Sent as contact_id when updating and as directory_id when adding. The empty initial value is
     * replaced in onCreate, and getStringExtra yields null if the extra is absent.
     */
    String contactId = "";
    /**
     * Record from the "data" extra. It is read by updateView and the preview branch of initView,
     * and is null when no such extra was passed.
     */
    ContactData contactData ;
    /**
     * isUpdate selects the update op and prefills the edit fields, while isPrevie switches to the
     * read-only layout. Both come from extras that default to false.
     */
    boolean isUpdate = false;
    boolean isPrevie = false;
    LanguageHelper languageHelper;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.add_contact);
        // Binding must follow setContentView, because the views are searched in the window.
        // Binding and the extras below must both come before initView, which reads them.
        ButterKnife.bind(this);
        contactData=(ContactData)getIntent().getSerializableExtra("data");
        contactId=getIntent().getStringExtra("directory_id");
        isPrevie=getIntent().getBooleanExtra("preview",false);
        isUpdate=getIntent().getBooleanExtra("update",false);
        languageHelper=new LanguageHelper(this,getClass());
        initView();
        setListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void setListeners() {
        // The preview icons act on the text already shown in the tv_ views.
        iv_email.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ContractorApplication.redirectToMail(AdditionalContactActivity.this,getText(tv_email));
            }
        });
        iv_phone.setOnClickListener(v -> ContractorApplication.redirectToPhone(AdditionalContactActivity.this, v,getText(tv_phone)));
        iv_cell.setOnClickListener(v -> ContractorApplication.redirectToCell(AdditionalContactActivity.this, v,getText(tv_cell)));
        // The edit-field icons hide the keyboard first and pass null as the view. They use
        // whatever is currently typed in the field.
        let_phone.setOnPhoneClickListener(v -> {
            hideSoftKeyboardRunnable(AdditionalContactActivity.this);
            ContractorApplication.redirectToPhone(this, null, let_phone.getText());
        });

        let_cell.setOnPhoneClickListener(v -> {
            hideSoftKeyboardRunnable(AdditionalContactActivity.this);
            ContractorApplication.redirectToCell(this, null, let_cell.getText());
        });

        let_email.setOnMailClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                hideSoftKeyboardRunnable(AdditionalContactActivity.this);
                ContractorApplication.redirectToMail(AdditionalContactActivity.this, let_email.getText());
            }
        });
    }

    /**
     * Copies the record into the edit fields, trimming only the title. initView calls it only when
     * contactData is not null.
     */
    public void updateView()
    {
        let_title.setText(contactData.getTitle().trim());
        let_first_name.setText(contactData.getFirst_name());
        let_last_name.setText(contactData.getLast_name());
        let_cell.setText(contactData.getCell());
        let_phone.setText(contactData.getPhone());
        let_email.setText(contactData.getEmail());
        et_section_notes.setText(contactData.getNotes());
    }

    public void initView() {
        tv_desc_section_header.setText(languageHelper.getStringFromId(R.string.txt_notes));
        // The mask is set here so it is already in place before updateView fills let_cell and
        // let_phone.
        let_cell.setMask(getPhoneFormat());
        let_phone.setMask(getPhoneFormat());
        // The title may be overwritten twice. With both update and preview extras true, it ends as
        // "Additional Contact", and the preview layout is the one shown.
        textTitle.setText(languageHelper.getStringFromString("Add Contact"));
        if(isUpdate)
        {
            textTitle.setText(languageHelper.getStringFromString("Edit Contact"));
            // finish only schedules closing, so the rest of initView still runs after it.
            if(contactData != null)
                updateView();
            else
                finish();
        }
        if(isPrevie)
        {
            textTitle.setText(languageHelper.getStringFromString("Additional Contact"));
            SaveBtn.setVisibility(View.GONE);
            ll_isEdit.setVisibility(View.GONE);
            ll_isPreview.setVisibility(View.VISIBLE);
            cancel.setText("Close");
            // Without a record the preview container is still shown, just left unfilled.
            if(contactData!=null) {


            tv_title.setText(contactData.getTitle().trim());
            // First and last name are joined with one space, and only the last name is trimmed.
            tv_name.setText(contactData.getFirst_name()+" "+contactData.getLast_name().trim());
            tv_cell.setText(contactData.getCell());
            tv_phone.setText(contactData.getPhone());
            tv_email.setText(contactData.getEmail());
            if(checkIsEmpty(contactData.getNotes()))
                ll_desc_section.setVisibility(View.GONE);
            else
            {
                ll_desc_section.setVisibility(View.VISIBLE);
                tv_desc_section.setText(contactData.getNotes());
            }
            // Each row's visibility is decided from the text view just filled, so an empty phone,
            // cell or email hides its whole row, icon included.
            if(checkIsEmpty(tv_phone))
                ll_phone.setVisibility(View.GONE);
            else
                ll_phone.setVisibility(View.VISIBLE);
            if(checkIsEmpty(tv_cell))
                ll_cell.setVisibility(View.GONE);
            else
                ll_cell.setVisibility(View.VISIBLE);
            if(checkIsEmpty(tv_email))
                ll_email.setVisibility(View.GONE);
            else
                ll_email.setVisibility(View.VISIBLE);

            checkTextViewEmpty(tv_title);
            checkTextViewEmpty(tv_name);
            }
        }
        else {
            // Add and edit both land here, showing the editable container and hiding the preview
            // one.
            SaveBtn.setVisibility(View.VISIBLE);
            ll_isEdit.setVisibility(View.VISIBLE);
            ll_isPreview.setVisibility(View.GONE);



        }
        // Save is disabled before the request so repeated taps cannot post twice. Both callbacks
        // in AddContact re-enable it.
        SaveBtn.setOnClickListener(v -> {
            if(isValidData())
            {
                SaveBtn.setEnabled(false);
                AddContact();
            }
        });
        // Routing through onBackPressed means the keyboard is hidden before closing.
        cancel.setOnClickListener(v -> {
            onBackPressed();
        });
    }
    /**
     * Checks run in order and stop at the first failure, showing one toast. Example: first name
     * "Ann", last name empty, email "x" gives "Please Enter Last Name", because the email is
     * checked only after both names pass. An empty email passes; a non-empty one must satisfy
     * ConstantData.isEmailValid.
     */
    private boolean isValidData() {
        if(checkIsEmpty(let_first_name.getText()) && checkIsEmpty(let_first_name.getText()) && checkIsEmpty(let_last_name.getText())) {
            ContractorApplication.showToast(this,
                    getString(R.string.plz_enter_all_req_fields), false);
            return false;
        }else if(checkIsEmpty(let_first_name.getText())) {
            ContractorApplication.showToast(this,"Please Enter First Name",false);
            return false;
        }else if(checkIsEmpty(let_last_name.getText())) {
            ContractorApplication.showToast(this,"Please Enter Last Name",false);
            return false;
        } else if (!checkIsEmpty(let_email.getText())&&!ConstantData.isEmailValid(let_email.getText())){
            ContractorApplication.showToast(this, "Please Enter Valid Email", false);
            return false;
        }else {
            return true;
        }
    }
    @Override
    public void onBackPressed() {
        // Hides the keyboard, then closes without setting a result, so the caller does not receive
        // code 3.
        hideSoftKeyboard(this);
        finish();
    }
    /**
     * Builds the request body. Only the op and the key for contactId depend on isUpdate; every
     * other key is sent in both modes.
     */
    public void AddContact() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("first_name", let_first_name.getText());
        hashMap.put("last_name", let_last_name.getText());
        if(isUpdate) {
            hashMap.put("contact_id", contactId);
            hashMap.put("op", "update_additional_contact");
        }
        else {
            hashMap.put("directory_id", contactId);
            hashMap.put("op", "add_additional_contact");
        }
        hashMap.put("notes", getText(et_section_notes));
        hashMap.put("title", let_title.getText());
        hashMap.put("cell",let_cell.getText());
        hashMap.put("phone", let_phone.getText());
        hashMap.put("email", let_email.getText());
        // The reply arrives through the listener after execute starts the request.
        new PostRequest(this, hashMap, true, new PostRequest.RequestResponseErrorListener() {
            @Override
            public void onSuccess(String result) {
                SaveBtn.setEnabled(true);
                // The reply is parsed as MessageModel, and its message is shown as a toast
                // whatever the outcome. Only a success of "1", compared ignoring case, sets result
                // 3 and finishes.
                MessageModel messageModel = new Gson().fromJson(result, MessageModel.class);
                if (messageModel != null) {
                    ContractorApplication.showToast(AdditionalContactActivity.this, messageModel.getMessage(), true);
                    if(messageModel.getSuccess().equalsIgnoreCase("1")){
                        setResult(3);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed request shows nothing from here; it only makes Save usable again.
                SaveBtn.setEnabled(true);
            }
        }).execute();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is also hidden whenever the screen is paused.
        hideSoftKeyboardRunnable(this);
    }

}
