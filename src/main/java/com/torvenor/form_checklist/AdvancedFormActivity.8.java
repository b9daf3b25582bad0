package com.torvenor.form_checklist;
import com.torvenor.model.ValueTextModel;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.action_bottom_sheet.ActionBottomDialogFragment;
import com.torvenor.action_bottom_sheet.ActionView;
import com.torvenor.activity.TimerBaseActivity;
import com.torvenor.common.CommonApisCalls;
import com.torvenor.dialog_activity.DeleteRecordActivity;
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.FormsAndCheckListFormData;
import com.torvenor.model.Modules;
import com.torvenor.model.User;
import com.torvenor.model.formsAndCheckListUpdateFormResponse;
import com.torvenor.service.APIService;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    public static Context context;
  
    TextView viewPdfBtn;
    TextView emailpdfbtn, cancel;
    
    FormsAndCheckListData formsAndCheckListData;
    private APIService mAPIService;
    
    LinearLayout mainLayout;
    Modules menuModule;
    
    boolean isSubmitted = false;
    User loginUserData;
    boolean isApiCall =false;

    /**
     * Builds one matrix question from a form element and appends it to mainLayout. The "columns",
     * "rows" and "choices" arrays must all be present: a missing one comes back null from Gson and
     * the loops below throw.
     */
    private void setMultiChoiceItem(JsonObject objFromElement) throws Exception {

        JsonArray statsObject = objFromElement.getAsJsonArray("columns");
        JsonArray statsObjectRows = objFromElement.getAsJsonArray("rows");
        JsonArray statsObjectChoices = objFromElement.getAsJsonArray("choices");
        MultiChoiceColumn.CellType cellType = MultiChoiceColumn.CellType.dropdown;

        String title = "";
        if (objFromElement.has("title")) {
            title = objFromElement.get("title").getAsString();
        }

        String question = "";
        if (objFromElement.has("name")) {
            question = objFromElement.get("name").getAsString();
        }

        String description = "";
        if (objFromElement.has("description")) {
            description = objFromElement.get("description").getAsString();
        }

        // -1 marks the flag as absent from the element, distinct from an explicit 0.
        int is_required = -1;
        if (objFromElement.has("isRequired")) {
            is_required = objFromElement.get("isRequired").getAsInt();
        }

        int isAllRowRequired = -1;
        if (objFromElement.has("isAllRowRequired")) {
            isAllRowRequired = objFromElement.get("isAllRowRequired").getAsInt();
        }


        // The element-level cell type is the default for every column that does not set its own;
        // with no "cellType" at all it stays dropdown.
        if (objFromElement.has("cellType")) {
            cellType = getCellType(objFromElement.get("cellType").getAsString());
        }


        ArrayList<MultiChoiceColumn> columnList = new ArrayList<>();
        ArrayList<ValueTextModel> rowList = new ArrayList<>();
        ArrayList<ValueTextModel> choicesList = new ArrayList<>();

        // A column may be a bare string, which becomes its name, or an object whose cellType
        // overrides the element default.
        for (int i = 0; i < statsObject.size(); i++) {

            MultiChoiceColumn statsElement = new MultiChoiceColumn();
            if (statsObject.get(i).isJsonObject()) {
                JsonObject obj = statsObject.get(i).getAsJsonObject();

                if (obj.has("name")) {
                    statsElement.name = obj.get("name").getAsString();
                }
                if (obj.has("cellType")) {
                    statsElement.cellType = getCellType(obj.get("cellType").getAsString());
                }else
                {
                    statsElement.cellType = cellType;
                }
                if (obj.has("isRequired")) {
                    statsElement.isRequired = obj.get("isRequired").getAsInt();
                }
                if (obj.has("title")) {
                    statsElement.title = obj.get("title").getAsString();
                }

            } else {
                statsElement.name = statsObject.get(i).getAsString();
            }
            columnList.add(statsElement);
        }

        // Rows and choices accept either a bare string, taken as the value, or a {value, text}
        // object.
        for (int i = 0; i < statsObjectRows.size(); i++) {

            ValueTextModel statsElement = new ValueTextModel();
            if (statsObjectRows.get(i).isJsonObject()) {
                JsonObject obj = statsObjectRows.get(i).getAsJsonObject();

                if (obj.has("value")) {
                    statsElement.value = obj.get("value").getAsString();
                }
                if (obj.has("text")) {
                    statsElement.text = obj.get("text").getAsString();
                }
            } else {
                statsElement.value = statsObjectRows.get(i).getAsString();
            }

            rowList.add(statsElement);
        }

        for (int i = 0; i < statsObjectChoices.size(); i++) {

            ValueTextModel statsElement = new ValueTextModel();
            if (statsObjectChoices.get(i).isJsonObject()) {
                JsonObject obj = statsObjectChoices.get(i).getAsJsonObject();

                if (obj.has("value")) {
                    statsElement.value = obj.get("value").getAsString();
                }
                if (obj.has("text")) {
                    statsElement.text = obj.get("text").getAsString();
                }
            } else {
                statsElement.value = statsObjectChoices.get(i).getAsString();
            }

            choicesList.add(statsElement);

        }


        // The first column's width comes from the longest row label, capped at 5 characters, times
        // _15sdp, with a floor of _70sdp. A longest label of 8 characters is capped to 5 and gives
        // 5 × _15sdp; a 3-character label gives 3 × _15sdp and is raised to _70sdp if that is
        // larger.
        int rowWidth =0;
        for (int i=0;i<rowList.size();i++)
        {
            int textLenth =  rowList.get(i).text.isEmpty() ? rowList.get(i).value.length() : rowList.get(i).text.length();
            if (rowWidth <textLenth)
            {
                rowWidth = textLenth;
            }
        }
        if (rowWidth>5)
        {
            rowWidth = 5;
        }
        rowWidth = (int) (rowWidth * getResources().getDimension(R.dimen._15sdp));
        if (rowWidth < getResources().getDimension(R.dimen._70sdp))
        {
            rowWidth = (int)getResources().getDimension(R.dimen._70sdp);
        }

        // cellWidth gets exactly one entry per column in columnList order, so the matrix view can
        // match widths to columns by index.
        ArrayList<Integer> cellWidth = new ArrayList<>();
        int txtWidth = 0;

        int textLength = 0;
        for (int i=0;i<columnList.size();i++) {
            MultiChoiceColumn column = columnList.get(i);
            // CellType.none on a column falls back to the element-level type.
            MultiChoiceColumn.CellType cell_type = column.cellType != MultiChoiceColumn.CellType.none ? column.cellType : cellType;

            // Choice columns are sized from the longest choice text (or value when text is empty),
            // capped at 10 characters, times _12sdp, doubled. The floor is _85sdp for a single
            // choice and twice _75sdp for more. Example: a longest choice of 6 characters gives 6
            // × _12sdp × 2; with three choices it is raised to 2 × _75sdp if that is larger.
            if(cell_type  == MultiChoiceColumn.CellType.checkbox || cell_type == MultiChoiceColumn.CellType.radiogroup) {


                for (int j=0;j<choicesList.size();j++)
                {
                    int length = choicesList.get(j).text.isEmpty() ? choicesList.get(j).value.length() : choicesList.get(j).text.length();
                    if (txtWidth < length) {
                        txtWidth = length;
                    }
                }

                if (txtWidth > 10) {
                    txtWidth = 10;
                }
                txtWidth = (int) (txtWidth * getResources().getDimension(R.dimen._12sdp)) * 2;

                int width = (int) getResources().getDimension(R.dimen._85sdp);
                if (choicesList.size() > 1) {
                    width = (int) (getResources().getDimension(R.dimen._75sdp))*2;
                }
                if(txtWidth < width) {
                    txtWidth = width;
                }

                cellWidth.add(txtWidth);
            }

            else if (cell_type ==  MultiChoiceColumn.CellType.text){




                // Text and comment columns use the title length (name when the title is empty),
                // capped at 12 characters, times _14sdp, then raised to at least _250sdp.
                textLength = column.title.isEmpty() ? column.name.length() : column.title.length() ;


                if (textLength <= 12) {
                    txtWidth = (int) (textLength * getResources().getDimension(R.dimen._14sdp));
                } else {
                    txtWidth = (int) (12 * getResources().getDimension(R.dimen._14sdp));
                }
                int width = (int)getResources().getDimension(R.dimen._250sdp);
                if(txtWidth < width) {
                    txtWidth = width;
                }
                cellWidth.add(txtWidth);
            }
            else if (cell_type == MultiChoiceColumn.CellType.comment){




                textLength = column.title.isEmpty() ? column.name.length() : column.title.length() ;


                if (textLength <= 12) {
                    txtWidth = (int) (textLength * getResources().getDimension(R.dimen._14sdp));
                } else {
                    txtWidth = (int) (12 * getResources().getDimension(R.dimen._14sdp));
                }
                int width = (int)getResources().getDimension(R.dimen._250sdp);
                if(txtWidth < width) {
                    txtWidth = width;
                }
                cellWidth.add(txtWidth);
            }
            else {



                // Dropdown, boolean and expression columns use the same title length cap of 12,
                // but with _12sdp per character and a _90sdp floor.
                textLength = column.title.isEmpty() ? column.name.length() : column.title.length() ;


                if (textLength <= 12) {
                    txtWidth = (int) (textLength * getResources().getDimension(R.dimen._12sdp));
                } else {
                    txtWidth = (int) (12 * getResources().getDimension(R.dimen._12sdp));
                }
                if(txtWidth < getResources().getDimension(R.dimen._90sdp)) {
                    txtWidth = (int)getResources().getDimension(R.dimen._90sdp);
                }
                cellWidth.add(txtWidth);
            }
        }



        // The title falls back to the question name when the element has no title. isSubmitted is
        // passed as the lock flag, so a submitted form's matrix is built locked.
        MultiChoiceTableMatrixView matrixView = new MultiChoiceTableMatrixView(AdvancedFormActivity.this)
                .setTitle(title.isEmpty() ? question : title)
                .setQuestion(question)
                .setDescription(description)
                 .setIsRequired(is_required)
                .setAllRowRequired(isAllRowRequired)
                .setColumnTableData(columnList)
                .setChoiceList(choicesList)
                .setRowTableData(rowList)
                .setColumnWidth(cellWidth)
                .setFirstColumnWidth(rowWidth)
                .setCellHeight((int) getResources().getDimension(R.dimen._32sdp))
                .setLocked(isSubmitted)
                .setHeaderHeight((int) getResources().getDimension(R.dimen._28sdp))
                .setHeaderBackgroundColor(getResources().getColor(R.color.seprator))
                .setTableBackgroundColor(Color.WHITE)
                .setTextSize((int) getResources().getDimension(R.dimen._4ssp))
                .build();
        mainLayout.addView(matrixView);
    }

   

    /**
     * Matching ignores case; "boolean" maps to bool, and any unrecognised name falls back to
     * dropdown. A null type throws.
     */
    private MultiChoiceColumn.CellType getCellType(String type) {

        if (type.equalsIgnoreCase("dropdown")) {
            return MultiChoiceColumn.CellType.dropdown;
        } else if (type.equalsIgnoreCase("checkbox")) {
            return MultiChoiceColumn.CellType.checkbox;
        } else if (type.equalsIgnoreCase("radiogroup")) {
            return MultiChoiceColumn.CellType.radiogroup;
        } else if (type.equalsIgnoreCase("text")) {
            return MultiChoiceColumn.CellType.text;
        } else if (type.equalsIgnoreCase("comment")) {
            return MultiChoiceColumn.CellType.comment;
        } else if (type.equalsIgnoreCase("boolean")) {
            return MultiChoiceColumn.CellType.bool;
        } else if (type.equalsIgnoreCase("expression")) {
            return MultiChoiceColumn.CellType.expression;
        }
        else {
            return MultiChoiceColumn.CellType.dropdown;
        }
    }

  
    
    
    /**
     * Builds the question label: title, or name when the title is empty, with an optional
     * description on a second line, rendered as HTML.
     */
    public View createHeaderTextView(JsonObject objFromElement) {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        String name = "";
        if (objFromElement.has("title")) {
            name = objFromElement.get("title").getAsString();
        }

        if (name.isEmpty() && objFromElement.has("name"))
        {
            name = objFromElement.get("name").getAsString();
        }
        layoutParams.setMargins(0, (int)getResources().getDimension(R.dimen._7sdp), 0, 0);
        TextView lblname = new TextView(AdvancedFormActivity.this);
        lblname.setTextColor(getResources().getColor(R.color.demo));

        // isRequired may arrive as "1" or "true". A value that is not a JSON primitive makes
        // getAsString throw; the catch leaves the label without the required marker instead of
        // failing the whole form.
        try {
            if (objFromElement.has("isRequired")) {
                if (objFromElement.get("isRequired").getAsString().equalsIgnoreCase("1") || objFromElement.get("isRequired").getAsString().equalsIgnoreCase("true")) {
                    name = "<font color=#d32f2f>* </font> <font color=#9F5C5C5C>"+name+"</font>";
                    //======  here   #d32f2f is color code of red  =======
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String description = "";
        if (objFromElement.has("description")) {
            description = objFromElement.get("description").getAsString();
        }

        // The description goes after <br> so it renders on its own line under the title.
        if (!description.isEmpty())
        {
            name = name +"<br>" +description;
        }


        lblname.setText(Html.fromHtml(name));
        lblname.setLayoutParams(layoutParams);
        
        return lblname;
    }

    /**
     * A 3 px high line with a 10 px top margin; both are raw pixels, not sdp dimensions.
     */
    public TextView separator() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 10, 0, 0);
        TextView tvSeperatr = new TextView(AdvancedFormActivity.this);
        tvSeperatr.setHeight(3);
        tvSeperatr.setLayoutParams(layoutParams);
        tvSeperatr.setBackgroundColor(getResources().getColor(R.color.line_gray));
        return tvSeperatr;
    }

    

    /**
     * Builds the action dialog. Change-status and email-PDF are always hidden here, and delete
     * appears only for the main admin user.
     */
    public void SelectImportItem()
    {
        final Dialog dialog = new Dialog(AdvancedFormActivity.this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_action);

        final TextView pdf =
                (TextView) dialog.findViewById(R.id.txtviewpdf);
        final TextView email =
                (TextView) dialog.findViewById(R.id.txtemailpdf);
        final TextView cancel =
                (TextView) dialog.findViewById(R.id.btnCancle);

        TextView txtChangeStatus = (TextView) dialog.findViewById(R.id.txtChangeStatus);
        View view_Change = dialog.findViewById(R.id.viewChnagestatus);
        txtChangeStatus.setVisibility(View.GONE);
        view_Change.setVisibility(View.GONE);


        TextView txtShareImage = (TextView) dialog.findViewById(R.id.txtShareImage);
        TextView txtDeleteItem = (TextView) dialog.findViewById(R.id.txtDeleteItem);
        txtDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AdvancedFormActivity.this, DeleteRecordActivity.class);

                // A failure reading the checklist id is only logged; the delete screen still opens
                // with whatever extras were set.
                try {
                    intent.putExtra("modualkey", "forms_checklist");
                    intent.putExtra("key", formsAndCheckListData.getChecklist_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Request code 210 is also used by the delete action in onClick, so both delete
                // paths return through the same result code.
                startActivityForResult(intent, 210);
                dialog.cancel();
            }
        });

        if (loginUserData.getIs_main_admin_user().equalsIgnoreCase("1")) {
            txtDeleteItem.setVisibility(View.VISIBLE);
        } else {
            txtDeleteItem.setVisibility(View.GONE);
        }

        txtShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpdfUrl(AdvancedFormActivity.this,"FormChecklist",formsAndCheckListData.getChecklist_id(),"",  formsAndCheckListData.getEmail_subject());
                dialog.cancel();
            }
        });

        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delegates to the hidden view-PDF button so both entry points run the same
                // handler.
                viewPdfBtn.performClick();
                dialog.cancel();
            }
        });

        email.setVisibility(View.GONE);

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                emailpdfbtn.performClick();
                dialog.cancel();
            }
        });

        
        cancel.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Sends the favourite flag for the current form. On success the returned company_id and
     * is_favorite are copied into formsAndCheckListData before the favourite button is refreshed
     * and the screen exits.
     */
    public void favToCompany(String is_fav)
    {
        startprogressdialog();
        HashMap<String, String> hashMap = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        hashMap.put("op", "copy_form_template");
        hashMap.put("user_id", loginUserData.getUser_id());
        // If the company id cannot be read, the request is still sent without "company_id".
        try {

            hashMap.put("company_id", application.getCompany_id());
        } catch (Exception e) {
            e.printStackTrace();
        }

        hashMap.put("form_id", formsAndCheckListData.getForm_id());
        hashMap.put("is_favorite",is_fav);

        mAPIService.add_form_to_favorite(hashMap).enqueue(new Callback<formsAndCheckListUpdateFormResponse>() {
            @Override
            public void onResponse(Call<formsAndCheckListUpdateFormResponse> call, Response<formsAndCheckListUpdateFormResponse> response) {
                // The spinner is stopped first so it closes on every outcome, including an HTTP
                // error or an empty body, which show nothing else.
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            FormsAndCheckListFormData formsAndCheckListFormData = response.body().getData();
                            formsAndCheckListData.setCompany_id(formsAndCheckListFormData.getCompany_id());
                            formsAndCheckListData.setIs_favorite(formsAndCheckListFormData.getIs_favorite());
                            ContractorApplication.showToast(context, response.body().getMessage(), true);
                            favButton();
                            // Set before onBackpressedWithExit so the flag is already true when
                            // the exit path runs.
                            isApiCall =true;
                            onBackpressedWithExit();
                        } else {
                            ContractorApplication.showToast(AdvancedFormActivity.this, response.body().getMessage(), true);

                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<formsAndCheckListUpdateFormResponse> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(AdvancedFormActivity.this, t);
            }
        });
    }

    /**
     * Handles taps from the bottom action sheet; ids that match no branch are ignored.
     */
    @Override
    public void onClick(ActionView item) {
        if (item.getId() == ActionView.ActionId.share_file.getId()) {
           getpdfUrl(AdvancedFormActivity.this,"FormChecklist",formsAndCheckListData.getChecklist_id(),"",
                   formsAndCheckListData.getEmail_subject());
        }
        else if (item.getId() == ActionView.ActionId.view_email_pdf.getId()) {
            viewPdfBtn.performClick();
        }
        else if (item.getId() == ActionView.ActionId.delete.getId()) {
            Intent intent = new Intent(AdvancedFormActivity.this, DeleteRecordActivity.class);
            try {
                intent.putExtra("modualkey", "forms_checklist");
                intent.putExtra("key", formsAndCheckListData.getChecklist_id());
            } catch (Exception e) {
                e.printStackTrace();
            }
            startActivityForResult(intent, 210);
        } else if (item.getId() == ActionView.ActionId.share_link.getId()) {
            CommonApisCalls.generateShareLink(AdvancedFormActivity.this,menuModule.getModule_key(),menuModule.getWeb_page(),formsAndCheckListData.getChecklist_id());
        }

    }

    /**
     * Returns every action for the advanced-form module, with delete visible only when the user is
     * the main admin; all other items pass through unchanged.
     */
    private ArrayList<ActionView> getActionMenu() {
        ArrayList<ActionView> list = new ArrayList<>();
        ArrayList<ActionView> actionList = ActionView.getActionList(ActionView.ModuleClass.advanced_form);
        for (int i = 0; i < actionList.size(); i++) {
            ActionView item = actionList.get(i);
            if (item.getId() == ActionView.ActionId.delete.getId()) {
                item.setVisible(loginUserData.getIs_main_admin_user().equalsIgnoreCase("1"));

            }

            list.add(item);
        }
        return list;
    }

    /**
     * Same request as favToCompany, but it sends the form's current is_favorite unchanged. On
     * success it returns result code 71 and closes the screen.
     */
    public void copyToCompany()
    {
        startprogressdialog();
        HashMap<String, String> hashMap = new HashMap<>();
        HashMap<String, String> header = new HashMap<>();
        hashMap.put("op", "copy_form_template");
        hashMap.put("user_id", loginUserData.getUser_id());
        try {

            hashMap.put("company_id", application.getCompany_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        hashMap.put("form_id", formsAndCheckListData.getForm_id());
        hashMap.put("is_favorite",formsAndCheckListData.getIs_favorite());

        mAPIService.add_form_to_favorite(hashMap).enqueue(new Callback<formsAndCheckListUpdateFormResponse>() {
            @Override
            public void onResponse(Call<formsAndCheckListUpdateFormResponse> call, Response<formsAndCheckListUpdateFormResponse> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The result is set before finish() so the caller receives 71.
                            setResult(71);
                            ContractorApplication.showToast(AdvancedFormActivity.this, response.body().getMessage(), true);
                            finish();
                        } else {
                            ContractorApplication.showToast(AdvancedFormActivity.this, response.body().getMessage(), true);

                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<formsAndCheckListUpdateFormResponse> call, Throwable t) {
                stopprogressdialog();
                ConstantData.ErrorMessage(AdvancedFormActivity.this, t);
            }
        });
    }
}
