package com.torvenor.form_checklist;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.BaseActivity;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.Modules;
import com.torvenor.model.User;
import com.torvenor.model.formsAndCheckEditData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;

public class BasicFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    /**
     * Static, so it is shared by every instance. Each input is enabled from its value at the
     * moment the input is created.
     */
    public static boolean isEnable = false;
    boolean isEdit = false;
    TextView textTitle;
    TextView saveBtn, cancel, viewPdfBtn, emailpdfbtn;
    Modules menuModule;
    LinearLayout mainLayout;
    FormsAndCheckListData formsAndCheckListData;
    User loginUserData;
    LanguageHelper languageHelper;



    boolean canSave = false;



    ArrayList<com.torvenor.model.formsAndCheckEditData> formViewList = new ArrayList<>();






    /**
     * Builds a field label. When "required" is "1" or "true", the label gets a red asterisk in
     * front. If reading the label throws, the TextView is returned with no text.
     */
    public TextView createTextlable(JsonObject singleData) {

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        params.setMargins(0, 0, 0, 0);


        TextView myTextView = new TextView(this);

        myTextView.setTextColor(getResources().getColor(R.color.demo));
        try {
            if (singleData.has("required")) {
                if(singleData.get("required").getAsString().equalsIgnoreCase("1") || singleData.get("required").getAsString().equalsIgnoreCase("true")){
                    myTextView.setText(Html.fromHtml("<font color=#d32f2f>* </font> <font color=#9F5C5C5C>"+singleData.get("label").getAsString()+"</font>"));
                }else{
                    myTextView.setText(Html.fromHtml(singleData.get("label").getAsString()));
                }
            }else{
                myTextView.setText(Html.fromHtml(singleData.get("label").getAsString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        myTextView.setLayoutParams(params);

        return myTextView;
    }

    public CustomEditText createEditText(JsonObject singleData) {

        CustomEditText editText = new CustomEditText(this);
        editText.setTextColor(getResources().getColor(R.color.black));
        editText.setBackgroundColor(getResources().getColor(R.color.transperent));
        editText.setEnabled(isEnable);


        return editText;
    }

    public CustomEditText createEditTextNumber(JsonObject singleData) {

        CustomEditText editText = new CustomEditText(this);
        editText.setHint(Html.fromHtml(singleData.get("min").getAsString()));
        editText.setTextColor(getResources().getColor(R.color.black));
        editText.setBackgroundColor(getResources().getColor(R.color.transperent));
        editText.setEnabled(isEnable);


        return editText;
    }



    /**
     * Adds one checkbox per entry in "values", plus an optional Other box with a text field, and
     * records them in formViewList.
     */
    public void createCheckboxGroup(JsonObject singleData) {
        final com.torvenor.model.formsAndCheckEditData clss = new com.torvenor.model.formsAndCheckEditData();


        // Read outside any try, so a field without "values" throws out of this method.
        JsonArray values = singleData.getAsJsonArray("values").getAsJsonArray();
        ArrayList<View> viewGroups = new ArrayList<>();
        String whichValyes = "";
        try {
            // If the lookup throws, the saved value stays "", so no option box is pre-checked by
            // value.
            whichValyes = getValue(singleData.get("name").getAsString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept unstripped so the loop can still parse it as a JSON array.
        String rawValue = whichValyes;
        whichValyes = whichValyes.replace("\"", "").replace("[", "").replace("]", "");
        ArrayList<String> stringArrayList = new ArrayList<>();
        // The saved value is stripped of quotes and brackets and then split on commas, so ["a","b
        // c"] becomes the entries "a" and "b c". An empty saved value gives one "" entry, which
        // the Other check below ignores.
        if (whichValyes.indexOf(",") != -1) {
            String str[] = whichValyes.split(",");
            for (int i = 0; i < str.length; i++) {
                stringArrayList.add(str[i].trim());
            }
        } else {
            stringArrayList.add(whichValyes);
        }
        JsonParser jsonParser = new JsonParser();


        for (int t = 0; t < values.size(); t++) {
            JsonObject jsonObject = values.get(t).getAsJsonObject();
            CheckBox myCheckBox = new CheckBox(this);
            myCheckBox.setText(Html.fromHtml(jsonObject.get("label").getAsString()));
            myCheckBox.setTextColor(Color.BLACK);


            myCheckBox.setGravity(Gravity.CENTER_VERTICAL);

            whichValyes = whichValyes.replace("\"", "").replace("[", "").replace("]", "");
            boolean ischechehed = false;
            JsonArray jsonElement=null;
            try {
                jsonElement = (JsonArray) jsonParser.parse(rawValue);
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The option's own "selected" flag is the default. A missing or unreadable flag means
            // unchecked, and a match on the saved value below can still check it.
            try {
                String isselcted = jsonObject.get("selected").getAsString();
                if (isselcted.equalsIgnoreCase("true") || isselcted.equalsIgnoreCase("1")) {
                    ischechehed = true;
                } else {
                    ischechehed = false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                ischechehed = false;
            }

            // a box is checked when its value is among the saved values; matched values
            // are taken out so that what is left belongs to the "Other" field
            try {
                if (!whichValyes.equalsIgnoreCase("")) {


                    // The split is redone per option so every option is compared with the full
                    // saved list. Matches already taken out of stringArrayList stay out.
                    String mm[]=whichValyes.split(",");

                    for (int i = 0; i < mm.length; i++) {
                        if (jsonObject.get("value").getAsString().trim().equalsIgnoreCase(mm[i].trim())) {
                            ischechehed = true;

                            stringArrayList.remove(mm[i].trim());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            myCheckBox.setEnabled(isEnable);
            myCheckBox.setChecked(ischechehed);
            // Snapshot of the initial state for the listener. canSave turns true only on a change
            // away from this state, and toggling back does not clear it.
            boolean finalIschechehed = ischechehed;

            myCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b != finalIschechehed) {
                        canSave = true;
                    }
                }
            });

            mainLayout.addView(myCheckBox);
            viewGroups.add(myCheckBox);


        }


        String isALink = "";
        try {
            isALink = singleData.get("other").getAsString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean ischechehed = false;
        // The Other box is only built when the field's "other" flag is "1" or "true". A missing
        // flag leaves it out.
        if (isALink.equalsIgnoreCase("1") || isALink.equalsIgnoreCase("true")) {
            try {
                CheckBox myCheckBox = new CheckBox(this);
                myCheckBox.setText("Other");
                myCheckBox.setTextColor(getResources().getColor(R.color.labelcolor));
                whichValyes = whichValyes.replace("\"", "").replace("[", "").replace("]", "");
                CustomEditText editText = new CustomEditText(this);
                editText.setTextColor(getResources().getColor(R.color.labelcolor));
                editText.setBackgroundColor(getResources().getColor(R.color.transperent));
                Drawable myIcon = getResources().getDrawable(R.drawable.sqaure_button_gray);
                editText.setBackgroundDrawable(myIcon);
                editText.setPadding(10, 10, 10, 10);
                editText.setEnabled(isEnable);

                // Hidden until Other is checked, either by the user or by a leftover saved value.
                editText.setVisibility(View.GONE);

                // The text field's visibility follows the Other box. It is registered before
                // setChecked below, so a restored Other value leaves the field visible.
                myCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            editText.setVisibility(View.VISIBLE);

                        } else {
                            editText.setVisibility(View.GONE);

                        }
                    }
                });

                ischechehed = false;

                // Only the first leftover value fills the Other field. With options "a" and "b"
                // and a saved ["a","custom"], "a" is matched above, so Other is checked and shows
                // "custom".
                if (stringArrayList.size() != 0) {
                    if (!stringArrayList.get(0).equalsIgnoreCase("")) {
                        editText.setVisibility(View.VISIBLE);
                        ischechehed = true;
                        editText.setText(stringArrayList.get(0));
                    }


                }


                myCheckBox.setEnabled(isEnable);
                myCheckBox.setChecked(ischechehed);

                mainLayout.addView(myCheckBox);
                mainLayout.addView(editText);
                viewGroups.add(myCheckBox);
                viewGroups.add(editText);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


        // The view list holds the option boxes in "values" order, then the Other box and its text
        // field if present. It is stored with the field's JSON so the two can be read back
        // together.
        clss.setViewList(viewGroups);
        clss.setData(singleData);
        formViewList.add(clss);


    }




    /**
     * Older dialog version of the action menu. It offers share, view PDF, delete and cancel, and
     * each choice closes the dialog.
     */
    public void SelectImportItem() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.select_action);

        TextView viewpdf = dialog.findViewById(R.id.txtviewpdf);
        TextView emailpdf = dialog.findViewById(R.id.txtemailpdf);
        TextView btnCancle = dialog.findViewById(R.id.btnCancle);

        TextView txtChangeStatus = dialog.findViewById(R.id.txtChangeStatus);
        View viewChnagestatus = dialog.findViewById(R.id.viewChnagestatus);


        txtChangeStatus.setVisibility(View.GONE);
        viewChnagestatus.setVisibility(View.GONE);

        TextView txtShareImage = dialog.findViewById(R.id.txtShareImage);

        TextView txtDeleteItem = dialog.findViewById(R.id.txtDeleteItem);
        txtDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.hideSoftKeyboardRunnable(BasicFormActivity.this);
                Intent intent = new Intent(BasicFormActivity.this, DeleteRecordActivity.class);
                try {
                    intent.putExtra("modualkey", "forms_checklist");
                    intent.putExtra("key", formsAndCheckListData.getChecklist_id());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Request code 210 identifies the delete result when it comes back to this
                // activity.
                startActivityForResult(intent, 210);
                dialog.cancel();
            }
        });

        // Delete is offered only to main admin users, meaning is_main_admin_user equals "1". The
        // same rule applies in getActionMenu.
        if (loginUserData.getIs_main_admin_user().equalsIgnoreCase("1")) {
            txtDeleteItem.setVisibility(View.VISIBLE);
        } else {
            txtDeleteItem.setVisibility(View.GONE);
        }


        txtShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                getpdfUrl(BasicFormActivity.this, "FormChecklist", formsAndCheckListData.getChecklist_id(), "", formsAndCheckListData.getEmail_subject());

                dialog.cancel();
            }
        });

        viewpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPdfBtn.performClick();
                dialog.cancel();
            }
        });
        // The email option is hidden, although its listener is still attached.
        emailpdf.setVisibility(View.GONE);
        emailpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emailpdfbtn.performClick();
                dialog.cancel();
            }
        });
        btnCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });

        dialog.show();


    }


    /**
     * Handles the actions from the bottom sheet. Share file and the dialog's share option call
     * getpdfUrl with the same arguments.
     */
    @Override
    public void onClick(ActionView view) {
        if (view.getId() == ActionView.ActionId.share_file.getId()) {
            getpdfUrl(BasicFormActivity.this, "FormChecklist",
                    formsAndCheckListData.getChecklist_id(), "",
                    formsAndCheckListData.getEmail_subject());
        } else if (view.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            viewPdfBtn.performClick();
        } else if (view.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(BasicFormActivity.this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "forms_checklist");
                intent.putExtra("key", formsAndCheckListData.getChecklist_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (view.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(BasicFormActivity.this, menuModule.getModule_key(), menuModule.getWeb_page(), formsAndCheckListData.getChecklist_id());
        }
    }

    /**
     * Copies the module's action list, hiding delete for users who are not main admins.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> list = new ArrayList<>();
        ArrayList<ActionView> arrayList = ActionView.getActionList(ActionView.ModuleClass.basic_form);
        for (int i = 0; i < arrayList.size(); i++) {
            ActionView view = arrayList.get(i);

            if (view.getId() == ActionView.ActionId.delete.getId()) {
                view.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));
            }
            list.add(view);
        }
        return list;
    }

    private void setToolBar() {
        textTitle = findViewById(R.id.textTitle);
        saveBtn = findViewById(R.id.SaveBtn);
        cancel = findViewById(R.id.cancel);
        iv_action_black = (ImageView) findViewById(R.id.iv_action_black);
        iv_action_edit = (ImageView) findViewById(R.id.iv_action_edit);
        iv_action_action = (ImageView) findViewById(R.id.iv_action_action);
        ll_action_button = (LinearLayout) findViewById(R.id.ll_action_button);

        if (isEdit) {
            textTitle.setText(languageHelper.getStringFromString("Form & Checklist"));
        } else {
            textTitle.setText(languageHelper.getStringFromString("Form & Checklist"));
        }

        // Save and cancel show while creating a record or in edit mode. A saved record outside
        // edit mode shows the action buttons instead.
        if (isEditMode || !isEdit) {
            ll_action_button.setVisibility(View.GONE);
            iv_action_black.setVisibility(View.GONE);
            saveBtn.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);

            if (!isEditMode) {
                if (formsAndCheckListData != null) {
                    // When checkIdIsEmpty reports no company id, the back arrow replaces cancel.
                    if (BaseActivity.checkIdIsEmpty(formsAndCheckListData.getCompany_id())) {
                        cancel.setVisibility(View.GONE);
                        iv_action_black.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else {
            saveBtn.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            ll_action_button.setVisibility(View.VISIBLE);
            iv_action_black.setVisibility(View.VISIBLE);
        }

        // The mode is switched and the toolbar rebuilt before the save button's handler runs, so
        // that handler sees isEditMode as true.
        iv_action_edit.setOnClickListener(view -> {
            isEditMode = true;
            setToolBar();
            saveBtn.performClick();
        });

        iv_action_action.setOnClickListener(view -> {
            // Guard flag so repeated taps do not stack several action sheets.
            if (!isBaseOpen) {
                isBaseOpen = true;
                ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), BasicFormActivity.this);
                addPhotoBottomDialogFragment.show(getSupportFragmentManager(), BasicFormActivity.this.getClass().getName());
            }
        });

        iv_action_black.setOnClickListener(view -> {
            onBackpressedWithExit();
        });

    }







}
