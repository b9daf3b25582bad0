/*
 * Edits a set of tags shown as chips in a TagView and returns them as one comma-separated string.
 * initView loads the tags passed in the "tags" extra, wires the buttons and sets up auto-complete
 * suggestions from ConstantData.tagDataArrayList, fetching that list from the server when it is
 * not cached. Tags are added from the Done key, the add button or a picked suggestion. OK joins
 * the tags with ", " and returns result code 10 with a "tags" extra, while cancel and back finish
 * without setting a result.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.adapter.TagSearchAdaptor;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.model.TagData;
import com.torvenor.model.TagResponce;
import com.torvenor.utility.ConstantData;
import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddtagView extends BaseActivity{
    private TagView tagGroup;
    AutoCompleteTextView editType;
    TextView okbutton,cancelbutton,addTag;
    boolean isUpdate=false;
    int id=0;
    ArrayList<TagData> tagDataList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_tag);
        initView();
        // Tag clicks do nothing; deleting a chip removes it at its position.
        tagGroup.setOnTagClickListener((tag, position) -> {
        });
        tagGroup.setOnTagDeleteListener((view, tag, position) ->
                view.remove(position));
        editType.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if(!editType.getText().toString().trim().equalsIgnoreCase("")) {
                    addTag(editType.getText().toString());
                    editType.setText("");
                }
                return true;
            }
            return false;
            });
        // The nested posts request focus after layout and show the keyboard on a later pass, once
        // focus has been taken.
        editType.post(() -> {
            editType.requestFocus();
            editType.post(() -> {
               BaseTabFragment.showKeyboard(AddtagView.this,editType);
            });
        });
    }

    public void initView() {
        addTag=findViewById(R.id.addTag);
        tagGroup = findViewById(R.id.tag_group);
        okbutton=findViewById(R.id.SaveBtn);
        cancelbutton=findViewById(R.id.cancel);
        editType=findViewById(R.id.editType);
        // Suggestions appear after one typed character.
        editType.setThreshold(1);
        setFocus();
        okbutton.setOnClickListener(v -> {
            List<Tag> tagsList=tagGroup.getTags();
            StringBuilder tagsNames= new StringBuilder();
            for (int i = 0; i <tagsList.size(); i++) {
                // The first tag starts the builder and each later tag is prefixed with ", ", so
                // chips "red" and "blue" give "red, blue".
                if(tagsNames.toString().equalsIgnoreCase("")) {
                    tagsNames = new StringBuilder(tagsList.get(i).text);

                }else{
                    tagsNames.append(", ").append(tagsList.get(i).text);
                }
            }
            Intent i = new Intent();
            i.putExtra("tags",tagsNames.toString());
            setResult(10,i);
            hideSoftKeyboard(this);
            finish();
        });
        addTag.setOnClickListener(v -> {
                    if(!editType.getText().toString().trim().equalsIgnoreCase("")) {
                        addTag(editType.getText().toString());
                        editType.setText("");
                    }else {
                        ContractorApplication.showToast(this, "Please Enter Tag Text", false);
                    }
                });
        cancelbutton.setOnClickListener(v -> onBackPressed());
        Bundle bundle=  getIntent().getExtras();
        try {
           isUpdate = bundle.getBoolean("isEdit");
       }catch (Exception e){
            e.printStackTrace();
        }
        String tags=bundle.getString("tags");
        if(null!=tags && !tags.equalsIgnoreCase("")){
            String [] arr ;
            // Incoming text such as "red, blue" is split on commas and each part is trimmed before
            // it becomes a chip.
            if(tags.contains(",")) {
                arr = tags.split(",");
            }else {
                arr=new String[]{tags};
            }
            for (String s : arr) {
                addTag(s.trim());
            }
        }
        // Suggestions are set up after the initial chips are loaded.
        getTagSeleted();
    }

    private void setFocus() {
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        editType.setFocusable(true);
        editType.setFocusableInTouchMode(true);
        editType.post(() -> {
                    editType.requestFocus();
                });
    }

    /**
     * If the TagView reports the tag is already present, the old chip is removed first, so the tag
     * appears once and moves to the end.
     */
    public void addTag(String text) {
        Tag tag = new Tag(text);
        tag.radius = 10f;
        tag.layoutColor = getResources().getColor(R.color.colorPrimary);
         tag.isDeletable = true;
            if (tagGroup.isContainTag(tag)) {
                tagGroup.remove(tag);
            }
            tagGroup.addTag(tag);
    }

    /**
     * Same as addTag(String) but inserts at the given index; suggestion picks use 0 and so appear
     * first.
     */
    public void addTag(int position,String text) {
        Tag tag = new Tag(text);
        tag.radius = 10f;
        tag.layoutColor = getResources().getColor(R.color.colorPrimary);
        tag.isDeletable = true;
        if (tagGroup.isContainTag(tag)) {
            tagGroup.remove(tag);
        }
        tagGroup.addTag(position,tag);
    }

    @Override
    public void onBackPressed(){
        hideSoftKeyboard(this);
        finish();
    }
    /**
     * Fetches tag categories; on success it caches them in ConstantData and calls getTagSeleted
     * again so the adapter gets attached.
     */
    public void getTagList(){
        mAPIService.get_tag_categories("get_tag_categories", application.getUser_id(),
                application.getCompany_id()).enqueue(new Callback<TagResponce>() {
            @Override
            public void onResponse(Call<TagResponce> call, Response<TagResponce> response) {
                if(response.isSuccessful()) {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            ConstantData.tagDataArrayList=response.body().getData();
                            getTagSeleted();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<TagResponce> call, Throwable t) {
                ConstantData.ErrorMessage(AddtagView.this,t);
            }
        });
    }

    /**
     * Builds the suggestion list from cached tag names, or starts a fetch when nothing is cached.
     */
    public void getTagSeleted(){
        ArrayList<String> animalList = new ArrayList<>();
        try {
            if (ConstantData.tagDataArrayList != null) {
                tagDataList = ConstantData.tagDataArrayList;
            for (int i = 0; i < tagDataList.size(); i++) {
                animalList.add(tagDataList.get(i).getName());
            }
            TagSearchAdaptor adapter = new TagSearchAdaptor(this,R.layout.tag_adepter_row,R.id.tv_tag_name, animalList);
            editType.setAdapter(adapter);
            }else{
                getTagList();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        editType.setOnItemClickListener((parent, view, position, id) -> {
            if (!editType.getText().toString().trim().equalsIgnoreCase("")) {
                // The row view's tag supplies the chip text when it is set; otherwise the typed
                // text is used.
                if(view.getTag() != null){
                    addTag(0,view.getTag().toString());
                }else{
                    addTag(0, editType.getText().toString());
                }
                editType.setText("");
            }

        });
    }
}
