/*
 * Shows a list of additional contacts in a RecyclerView with an add button, passes clicks on to a
 * host CallBack and deletes contacts through a server request. Each constructor inflates and binds
 * the layout, while onFinishInflate attaches the adapter and the click listener. setData and
 * setEnabled store their values and forward them to the adapter only once it exists, and the
 * stored enabled flag is passed in when the adapter is created. A delete click from the adapter
 * posts a delete_additional_contact request and, on success, removes the matching row locally.
 */
package com.torvenor.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.model.ContactData;
import com.torvenor.model.MessageModel;
import com.torvenor.ui.adapter.AdditionContactAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the adapter's OnItemClickLister, receiving both row clicks and delete clicks.
 */
public class EditAdditionContactView extends LinearLayout implements AdditionContactAdapter.OnItemClickLister{


    Context context;
    @BindView(R.id.iv_addition_contact)
    AppCompatImageView iv_addition_contact;
    @BindView(R.id.rv_addition_contact)
    RecyclerView rv_addition_contact;

    /**
     * Holds the list last passed to setData; deleteContact removes rows from it in place before
     * refreshing.
     */
    ArrayList<ContactData> data = new ArrayList<>();
    AdditionContactAdapter additionContactAdapter;

    public EditAdditionContactView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public EditAdditionContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public EditAdditionContactView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){
        inflate(context, R.layout.edit_addition_contact,this);
        // Binding right after inflating makes the two @BindView fields point at the inflated
        // children before onFinishInflate uses them.
        ButterKnife.bind(this);
    }

    /**
     * Kept so that an adapter created later in setAdapter starts with the last requested state.
     */
    boolean enabled;

    public void setPreview(){
        // Hides the add button, so onAddContactClick can no longer be triggered from this view.
        iv_addition_contact.setVisibility(GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled =enabled;
        if (additionContactAdapter != null){
            additionContactAdapter.setEnable(enabled);
        }
    }

    public void setData(ArrayList<ContactData> list, boolean enabled){
        this.enabled =enabled;
        this.data = list;
        if (additionContactAdapter != null){
            additionContactAdapter.doRefresh(list,enabled);
        }
    }

    /**
     * Refreshes the adapter without changing its enabled state.
     */
    public void setData(ArrayList<ContactData> list){
        this.data = list;
        if (additionContactAdapter != null){
            additionContactAdapter.doRefresh(list);
        }
    }


    public void setListener(CallBack callBack){
        this.callBack = callBack;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The adapter must exist before any later setData call can reach it; the null check in
        // setAdapter keeps a repeated call from replacing it.
        setAdapter();
        setListeners();
    }

    private void setListeners(){
        iv_addition_contact.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null){
                    callBack.onAddContactClick();
                }
            }
        });
    }



    private void setAdapter(){
        if (additionContactAdapter == null) {
            additionContactAdapter = new AdditionContactAdapter(context, enabled, this);
        }
        rv_addition_contact.setLayoutManager(new LinearLayoutManager(context));
        rv_addition_contact.setAdapter(additionContactAdapter);
    }


    CallBack callBack;

    public interface CallBack{
        void onAddContactClick();
        void onItemClick(ContactData data, int position);
    }


    @Override
    public void onItemClick(ContactData data,int position) {
        if (callBack != null){
            callBack.onItemClick(data,position);
        }
    }

    @Override
    public void onDeleteContactClick(ContactData data, int position) {
        // The delete request goes out at once, with no confirmation step in this view.
        deleteContact(data.getContact_id(),position);
    }

    /**
     * On a success value of "1" the row with contact_id is removed and the list refreshed. The server
     * message is shown either way. The row is looked up by contact_id when the response arrives.
     */
    public void deleteContact(String contact_id, int position){

        try {

            Map<String, String> map = new HashMap<>();
            // op selects the server action, and contact_id alone identifies the contact.
            map.put("op", "delete_additional_contact");
            map.put("contact_id", contact_id);

            PostRequest postRequest = new PostRequest(context, map, true, new PostRequest.RequestResponseListener() {
                @Override
                public void onSuccess(String response) {
                    MessageModel messageModel = new Gson().fromJson(response, MessageModel.class);
                    if (messageModel != null) {
                        if (messageModel.getSuccess().equalsIgnoreCase("1")) {
                            // The loop stops after the first match, so only one row is removed
                            // even if ids repeat; setData then hands the same list back to the
                            // adapter.
                            for (int i = 0; i < data.size(); i++) {
                                if (TextUtils.equals(data.get(i).getContact_id(), contact_id)) {
                                    data.remove(i);
                                    setData(data);
                                    break;
                                }
                            }
                        }
                        ContractorApplication.showToast(context, messageModel.getMessage(), true);
                    }
                }


            });
            postRequest.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
