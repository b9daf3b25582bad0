package com.torvenor.ui.activity.form_checklist;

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
import com.torvenor.model.FormsAndCheckListData;
import com.torvenor.model.FormsAndCheckListFormData;
import com.torvenor.model.ValueTextModel;
import com.torvenor.model.formsAndCheckListUpdateFormResponse;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.views.MultiChoiceTableMatrixView;
import com.torvenor.ui.views.SingleChoiceTableMatrixView;
import com.torvenor.utility.ConstantData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Renders form questions as table-matrix views appended to mainLayout, and offers the record
 * actions (view PDF, share, delete, copy to company).
 */
public class AdvancedFormActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener {

    FormsAndCheckListData formsAndCheckListData;
    private APIService mAPIService;
    LinearLayout mainLayout;

    TextView viewPdfBtn, emailpdfbtn;

    /**
     * Saved answers keyed by question name; each value is a JSON object string that is parsed
     * below into the default choice for each row.
     */
    HashMap<String, String> formSubmittedData = new HashMap<>();
    /**
     * Once true, every table built afterwards is created locked.
     */
    boolean isSubmitted = false;
    TextView cancel;
    public static Context context;
    boolean isApiCall = false;

    // this method we will use to set single choice field
    private void setSingleChoiceItem(JsonObject viewModel) throws Exception {

        // "columns" and "rows" must both be present; a missing array fails on size() with an
        // exception that propagates to the caller.
        JsonArray columnsArr = viewModel.getAsJsonArray("columns");
        JsonArray rowsArr = viewModel.getAsJsonArray("rows");

        final String tag = viewModel.has("title") ? viewModel.get("title").getAsString() : "";
        final String tagValue = viewModel.has("name") ? viewModel.get("name").getAsString() : "";
        final String description = viewModel.has("description") ? viewModel.get("description").getAsString() : "";
        // -1 marks "not given", kept apart from an explicit 0; a non-numeric value such as "true"
        // throws here.
        final int isRequired = viewModel.has("isRequired") ? viewModel.get("isRequired").getAsInt() : -1;
        final int isAllRowRequired = viewModel.has("isAllRowRequired") ? viewModel.get("isAllRowRequired").getAsInt() : -1;

        // fetch columns of table and set value to 'columns'
        ArrayList<String> columns = new ArrayList<>();
        ArrayList<String> rows = new ArrayList<>();
        HashMap<String, String> columnValueMap = new HashMap<>();
        HashMap<String, String> rowValueMap = new HashMap<>();

        // A row or column may be an object with "text" and "value" or a plain string, which then
        // serves as both. The map is keyed by value, so duplicate values keep the last text.
        for (int i=0; i<rowsArr.size(); i++){
            if (rowsArr.get(i).isJsonObject()){
                rows.add(rowsArr.get(i).getAsJsonObject().get("text").getAsString());

                rowValueMap.put(rowsArr.get(i).getAsJsonObject().get("value").getAsString(), rowsArr.get(i).getAsJsonObject().get("text").getAsString());
            }
            else {
                rows.add(rowsArr.get(i).getAsString());
                rowValueMap.put(rowsArr.get(i).getAsString(), rowsArr.get(i).getAsString());
            }
        }

        for (int i=0; i<columnsArr.size(); i++){
            if (columnsArr.get(i).isJsonObject()){
                columns.add(columnsArr.get(i).getAsJsonObject().get("text").getAsString());

                columnValueMap.put(columnsArr.get(i).getAsJsonObject().get("value").getAsString(), columnsArr.get(i).getAsJsonObject().get("text").getAsString());
            }
            else {
                columns.add(columnsArr.get(i).getAsString());
                columnValueMap.put(columnsArr.get(i).getAsString(), columnsArr.get(i).getAsString());
            }
        }

        //--get rows text max length--
        int maxTextLength = 0;
        for (int i=0; i<rows.size(); i++){
            int length = rows.get(i).length();
            if(maxTextLength < length){
                maxTextLength = length;
            }
        }
        // The label length is capped at 5 characters, so long row labels wrap instead of widening
        // the table. For example, "Temperature" (11 chars) gives 5 × _15sdp. No rows gives a width
        // of 0.
        if (maxTextLength>5){
            maxTextLength = 5;
        }

        int firstColumnWidth = (int) (maxTextLength * getResources().getDimension(R.dimen._15sdp));

        //--get columns text max length--
        maxTextLength = 0;
        for (int i=0; i<columns.size(); i++){
            int length = columns.get(i).length();
            if(maxTextLength < length){
                maxTextLength = length;
            }
        }
        // Same cap at 12 characters for headers, for example "Satisfactory" (12) × _12sdp. Longer
        // headers get no extra width.
        if (maxTextLength>12){
            maxTextLength = 12;
        }

        int columnWidth = (int) (maxTextLength * getResources().getDimension(R.dimen._12sdp));

        HashMap<String, String> defaultChoiceMap = new HashMap<>();
        // Malformed saved JSON is only logged, and the table then opens with no defaults. Values
        // are stored through toString(), so a nested object becomes its JSON text.
        if(formSubmittedData.containsKey(tagValue)){
            try {
                JSONObject object = new JSONObject(formSubmittedData.get(tagValue));
                Iterator<String> keys = object.keys();

                while( keys.hasNext() ) {
                    final String key = keys.next();
                    defaultChoiceMap.put(key, object.get(key).toString());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // An empty title falls back to the question name, so the header is never blank when a name
        // exists.
        SingleChoiceTableMatrixView singlechoicetablematrixview = new SingleChoiceTableMatrixView(this).
                setTitle(tag.isEmpty() ? tagValue : tag).
                setQuestion(tagValue).
                setDescription(description).
                setIsRequired(isRequired).
                setAllRowRequired(isAllRowRequired).
                setColumnTableData(columns).
                setRowTableData(rows).
                setColumnWidth(columnWidth).
                setFirstColumnWidth(firstColumnWidth).
                setLocked(isSubmitted).
                setDefaultChoiceMap(defaultChoiceMap).
                setCellHeight((int) getResources().getDimension(R.dimen._32sdp)).
                setHeaderHeight((int) getResources().getDimension(R.dimen._28sdp)).
                setHeaderBackgroundColor(getResources().getColor(R.color.seprator)).
                setTableBackgroundColor(Color.WHITE).
                setTextSize((int) getResources().getDimension(R.dimen._4ssp)).
                setRowValueTextMap(rowValueMap).
                setColumnValueTextMap(columnValueMap).
                build();

        mainLayout.addView(singlechoicetablematrixview);
    }
    /**
     * Builds a table whose columns can each use their own cell type. "columns", "rows" and
     * "choices" must all be present or size() throws.
     */
    private void setMultiChoiceItem(JsonObject viewModel) throws Exception {

        JsonArray columnsArr = viewModel.getAsJsonArray("columns");
        JsonArray rowsArr = viewModel.getAsJsonArray("rows");
        JsonArray choicesArr = viewModel.getAsJsonArray("choices");

        // The table-level type defaults to dropdown. The question's "cellType" overrides it, and a
        // column's own "cellType" overrides that.
        MultiChoiceColumn.CellType cellType = MultiChoiceColumn.CellType.dropdown;

        final String tag = viewModel.has("title") ? viewModel.get("title").getAsString() : "";
        final String tagValue = viewModel.has("name") ? viewModel.get("name").getAsString() : "";
        final String description = viewModel.has("description") ? viewModel.get("description").getAsString() : "";
        final int isRequired = viewModel.has("isRequired") ? viewModel.get("isRequired").getAsInt() : -1;
        final int isAllRowRequired = viewModel.has("isAllRowRequired") ? viewModel.get("isAllRowRequired").getAsInt() : -1;
        if (viewModel.has("cellType")) {
            cellType = getCellType(viewModel.get("cellType").getAsString());
        }

        // fetch columns of table and set value to 'columns'
        ArrayList<MultiChoiceColumn> columns = new ArrayList<>();
        ArrayList<ValueTextModel> rows = new ArrayList<>();
        ArrayList<ValueTextModel> choicesList = new ArrayList<>();

        for (int i=0; i<columnsArr.size(); i++){
            MultiChoiceColumn model = new MultiChoiceColumn();
            if (columnsArr.get(i).isJsonObject()){

                JsonObject jsonObject = columnsArr.get(i).getAsJsonObject();

                // Keys missing from a column object leave the MultiChoiceColumn defaults in place.
                // A column without "cellType" inherits the table-level type here.
                if (jsonObject.has("name")){
                    model.name = jsonObject.get("name").getAsString();
                }
                if (jsonObject.has("cellType")){
                    model.cellType = getCellType(jsonObject.get("cellType").getAsString());
                }else {
                    model.cellType = cellType;
                }
                if (jsonObject.has("isRequired")){
                    model.isRequired = jsonObject.get("isRequired").getAsInt();
                }
                if (jsonObject.has("title")){
                    model.title = jsonObject.get("title").getAsString();
                }
            } else {
                model.name = columnsArr.get(i).getAsString();
            }

            columns.add(model);
        }

        for (int i=0; i<rowsArr.size(); i++){
            ValueTextModel valueTextModel = new ValueTextModel();
            if (rowsArr.get(i).isJsonObject()){
                JsonObject jsonObject = rowsArr.get(i).getAsJsonObject();
                if (jsonObject.has("value")){
                    valueTextModel.value = jsonObject.get("value").getAsString();
                }
                if (jsonObject.has("text")){
                    valueTextModel.text = jsonObject.get("text").getAsString();
                }
            }
            else {
                valueTextModel.value = rowsArr.get(i).getAsString();
            }
            rows.add(valueTextModel);
        }

        for (int i=0; i<choicesArr.size(); i++){
            ValueTextModel model = new ValueTextModel();
            if (choicesArr.get(i).isJsonObject()){
                JsonObject jsonObject = choicesArr.get(i).getAsJsonObject();
                if (jsonObject.has("value")){
                    model.value = jsonObject.get("value").getAsString();
                }
                if (jsonObject.has("text")){
                    model.text = jsonObject.get("text").getAsString();
                }
            } else {
                model.value = choicesArr.get(i).getAsString();
            }

            choicesList.add(model);
        }

        //--get rows text max length--
        int maxTextLength = 0;
        for (int i=0; i<rows.size(); i++){
            // A row with empty text is measured by its value, which is the case for rows given as
            // plain strings.
            String text = rows.get(i).text.isEmpty() ? rows.get(i).value : rows.get(i).text;

            int length = text.length();
            if(maxTextLength < length){
                maxTextLength = length;
            }
        }
        if (maxTextLength>5){
            maxTextLength = 5;
        }

        int firstColumnWidth = (int) (maxTextLength * getResources().getDimension(R.dimen._15sdp));
        // Floor of _70sdp so short row labels still leave a usable first column.
        if (firstColumnWidth<getResources().getDimension(R.dimen._70sdp)){
            firstColumnWidth = (int) getResources().getDimension(R.dimen._70sdp);
        }

        //--get columns text max length--
        int columnWidth = 0;
        // Exactly one width is added per column, in column order. Every branch below must add one
        // so the list stays aligned with columns.
        ArrayList<Integer> columnWidthList = new ArrayList<>();
        for (int i=0; i<columns.size(); i++){
            MultiChoiceColumn multiChoiceColumn = columns.get(i);

            // A column whose type is still none is sized by the table-level type.
            MultiChoiceColumn.CellType cellTypeTemp = multiChoiceColumn.cellType == MultiChoiceColumn.CellType.none ? cellType : multiChoiceColumn.cellType;

            if (cellTypeTemp == MultiChoiceColumn.CellType.checkbox || cellTypeTemp == MultiChoiceColumn.CellType.radiogroup){
                int columnMaxTextLength = 0;
                for (int j=0; j<choicesList.size(); j++){
                    String text = choicesList.get(j).text.isEmpty() ? choicesList.get(j).value : choicesList.get(j).text;

                    int length = text.length();
                    if(columnMaxTextLength < length){
                        columnMaxTextLength = length;
                    }
                }
                // The widest choice is capped at 10 characters and doubled because the cell shows
                // choices side by side. For example, "Not applicable" (14) → 10 → 20 × _12sdp.
                if (columnMaxTextLength>10){
                    columnMaxTextLength = 10;
                }
                columnWidth = (int) (columnMaxTextLength * getResources().getDimension(R.dimen._12sdp)) * 2;
                // With more than one choice the floor is 2 × _75sdp; with one or none it is
                // _85sdp.
                final int minWidth = choicesList.size()>1 ? (int) getResources().getDimension(R.dimen._75sdp) * 2 : (int) getResources().getDimension(R.dimen._85sdp);
                if (columnWidth < minWidth){
                    columnWidth = minWidth;
                }

                columnWidthList.add(columnWidth);
            }

            else if (cellTypeTemp == MultiChoiceColumn.CellType.text){
                String columnName = multiChoiceColumn.title.isEmpty() ? multiChoiceColumn.name : multiChoiceColumn.title;

                int length = columnName.length();
                // With the 12-character cap the product stays under the _250sdp floor at
                // proportional sdp scaling, so text columns end up at the floor.
                if (length>12){
                    length = 12;
                }
                columnWidth = (int) (length * getResources().getDimension(R.dimen._14sdp));

                int minWidth = (int) getResources().getDimension(R.dimen._250sdp);

                if (columnWidth < minWidth){
                    columnWidth = minWidth;
                }
                columnWidthList.add(columnWidth);
            }

            else if (cellTypeTemp == MultiChoiceColumn.CellType.comment){
                String columnName = multiChoiceColumn.title.isEmpty() ? multiChoiceColumn.name : multiChoiceColumn.title;

                int length = columnName.length();
                // Comment columns are sized exactly like text columns.
                if (length>12){
                    length = 12;
                }
                columnWidth = (int) (length * getResources().getDimension(R.dimen._14sdp));

                int minWidth = (int) getResources().getDimension(R.dimen._250sdp);
                if (columnWidth < minWidth){
                    columnWidth = minWidth;
                }

                columnWidthList.add(columnWidth);
            }

            else {
                // Dropdown, boolean, expression and any other type: 12-character cap × _12sdp,
                // floor _90sdp.
                String columnName = multiChoiceColumn.title.isEmpty() ? multiChoiceColumn.name : multiChoiceColumn.title;

                int length = columnName.length();
                if (length>12){
                    length = 12;
                }
                columnWidth = (int) (length * getResources().getDimension(R.dimen._12sdp));

                if (columnWidth<getResources().getDimension(R.dimen._90sdp)){
                    columnWidth = (int) getResources().getDimension(R.dimen._90sdp);
                }
                columnWidthList.add(columnWidth);

            }

        }

        MultiChoiceTableMatrixView multichoicetablematrixview = new MultiChoiceTableMatrixView(this).
                setTitle(tag.isEmpty() ? tagValue : tag).
                setQuestion(tagValue).
                setDescription(description).
                setIsRequired(isRequired).
                setAllRowRequired(isAllRowRequired).
                setColumnTableData(columns).
                setChoiceList(choicesList).
                setRowTableData(rows).
                setColumnWidth(columnWidthList).
                setFirstColumnWidth(firstColumnWidth).
                setCellHeight((int) getResources().getDimension(R.dimen._32sdp)).
                setLocked(isSubmitted).
                setHeaderHeight((int) getResources().getDimension(R.dimen._28sdp)).
                setHeaderBackgroundColor(getResources().getColor(R.color.seprator)).
                setTableBackgroundColor(Color.WHITE).
                setTextSize((int) getResources().getDimension(R.dimen._4ssp)).
                build();

        mainLayout.addView(multichoicetablematrixview);
    }
    /**
     * Matching ignores case. An unknown name falls back to dropdown, and "boolean" maps to bool. A
     * null argument throws.
     */
    private MultiChoiceColumn.CellType getCellType(String cellType){
        if (cellType.equalsIgnoreCase("dropdown")){
            return MultiChoiceColumn.CellType.dropdown;
        } else if (cellType.equalsIgnoreCase("checkbox")){
            return MultiChoiceColumn.CellType.checkbox;
        } else if (cellType.equalsIgnoreCase("radiogroup")){
            return MultiChoiceColumn.CellType.radiogroup;
        } else if (cellType.equalsIgnoreCase("text")){
            return MultiChoiceColumn.CellType.text;
        } else if (cellType.equalsIgnoreCase("comment")){
            return MultiChoiceColumn.CellType.comment;
        } else if (cellType.equalsIgnoreCase("boolean")){
            return MultiChoiceColumn.CellType.bool;
        } else if (cellType.equalsIgnoreCase("expression")){
            return MultiChoiceColumn.CellType.expression;
        } else {
            return MultiChoiceColumn.CellType.dropdown;
        }
    }

    /**
     * The header shows the title, or the name when the title is empty, with the description on a
     * second line. Both are inserted into HTML, so markup inside them is rendered.
     */
    public View createHeaderTextView(JsonObject viewModel) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        String label = viewModel.has("title") ? viewModel.get("title").getAsString() : "";
        if(label.isEmpty() && viewModel.has("name")){
            label = viewModel.get("name").getAsString();
        }

        layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen._7sdp), 0, 0);
        TextView tt = new TextView(this);
        tt.setTextColor(getResources().getColor(R.color.demo));

        try {
            // "1" and "true" both mark a field as required. A non-primitive value throws inside
            // the try and the label is shown without the asterisk.
            if (viewModel.has("isRequired") && (viewModel.get("isRequired").getAsString().equalsIgnoreCase("1") || viewModel.get("isRequired").getAsString().equalsIgnoreCase("true"))){
                label = "<font color=#d32f2f>* </font> <font color=#9F5C5C5C>" + label + "</font>";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        String des = viewModel.has("description") ? viewModel.get("description").getAsString() : "";
        tt.setText(Html.fromHtml(des.isEmpty() ? label : label + "<br>" + des));

        tt.setLayoutParams(layoutParams);
        return tt;
    }
    /**
     * A 3 px gray rule with a 10 px top margin. These are raw pixels, not dp.
     */
    public TextView separator()
    {
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parms.setMargins(0, 10, 0, 0);
        TextView tt = new TextView(this);
        tt.setHeight(3);
        tt.setLayoutParams(parms);
        tt.setBackgroundColor(getResources().getColor(R.color.line_gray));
        return tt;
    }

    /**
     * Action sheet for the current record. Change-status and email-PDF are always hidden. Delete
     * appears only when the login user's allow_delete_module_items is "1".
     */
    public void SelectImportItem() {
        final Dialog dialog = new Dialog(AdvancedFormActivity.this);
        dialog.setCancelable(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_action);

        final TextView txtviewpdf = dialog.findViewById(R.id.txtviewpdf);
        final TextView txtemailpdf = dialog.findViewById(R.id.txtemailpdf);
        final TextView txtcancle = dialog.findViewById(R.id.btnCancle);
        final TextView txtChangeStatus = dialog.findViewById(R.id.txtChangeStatus);
        final View viewChnagestatus = dialog.findViewById(R.id.viewChnagestatus);
        txtChangeStatus.setVisibility(View.GONE);
        viewChnagestatus.setVisibility(View.GONE);
        final TextView txtShareImage = dialog.findViewById(R.id.txtShareImage);
        final TextView txtDeleteItem = dialog.findViewById(R.id.txtDeleteItem);

        txtDeleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AdvancedFormActivity.this, DeleteRecordActivity.class);
                // If reading the checklist id throws, the delete screen still starts, but without
                // the extras.
                try {
                    intent.putExtra("modualkey", "forms_checklist");
                    intent.putExtra("key", formsAndCheckListData.getChecklist_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Request code 210 tags the delete result when it comes back to this activity.
                startActivityForResult(intent, 210);
                dialog.cancel();
            }
        });

        if (UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1")) {
            txtDeleteItem.setVisibility(View.VISIBLE);
        } else {
            txtDeleteItem.setVisibility(View.GONE);
        }

        txtShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getpdfUrl(AdvancedFormActivity.this,"FormChecklist", formsAndCheckListData.getChecklist_id(), "", formsAndCheckListData.getEmail_subject());
                dialog.cancel();
            }
        });

        txtviewpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the screen's PDF button, so viewPdfBtn must be set up before this
                // dialog is used.
                viewPdfBtn.performClick();
                dialog.cancel();
            }
        });

        txtcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        txtemailpdf.setVisibility(View.GONE);

        txtemailpdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailpdfbtn.performClick();
                dialog.cancel();
            }
        });
        dialog.show();
    }


    /**
     * Copies the form template into the user's company with the given favorite flag. On success,
     * the returned company and favorite state are copied into the local record, and the screen
     * exits.
     */
    public void favToCompany(String isFav){

        startprogressdialog();
        HashMap<String, String> addFavMap = new HashMap<>();
        HashMap<String, String> partMap = new HashMap<>();
        addFavMap.put("op", "copy_form_template");
        addFavMap.put("user_id", application.getUser_id());
        // If the company id cannot be read, the error is only logged and the request is sent
        // without it.
        try {
            addFavMap.put("company_id", application.getCompany_id());
        } catch (Exception e) {
            e.printStackTrace();
        }
        addFavMap.put("form_id", formsAndCheckListData.getForm_id());
        addFavMap.put("is_favorite", isFav);

        mAPIService.add_form_to_favorite(addFavMap).enqueue(new Callback<formsAndCheckListUpdateFormResponse>() {
            @Override
            public void onResponse(Call<formsAndCheckListUpdateFormResponse> call, Response<formsAndCheckListUpdateFormResponse> response) {
                stopprogressdialog();
                // An unsuccessful HTTP status or an empty body only dismisses the progress dialog
                // and shows no message.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {

                            application.cleverTapEventTracking(null,"Copied Company Form");

                            FormsAndCheckListFormData data = response.body().getData();
                            formsAndCheckListData.setCompany_id(data.getCompany_id());
                            formsAndCheckListData.setIs_favorite(data.getIs_favorite());

                            ContractorApplication.showToast(context, response.body().getMessage(), true);
                            favButton();
                            // Set before onBackpressedWithExit() runs, so anything that reads it
                            // during exit sees true.
                            isApiCall = true;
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

}
