/*
 * Shows additional contacts in a RecyclerView under an add-contact label, inflated from
 * R.layout.addition_contact into this LinearLayout. Row clicks and taps on the label go to the
 * CallBack given to setListener. A row delete is handled here: it posts a delete request and, on a
 * "1" reply, removes the row from the held list and refreshes the adapter. The adapter is created
 * only in onFinishInflate, so setData and setEnabled reach it only after that has run.
 */
package com.torvenor.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.model.ContactData;
import com.torvenor.model.MessageModel;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.torvenor.ui.adapter.AdditionContactAdapter;
import com.torvenor.utility.common.ItemDecorator;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdditionContactView extends LinearLayout implements AdditionContactAdapter.OnItemClickLister {
    public APIService mAPIService;
    @BindView(R.id.tv_addition_contact)
    CustomTextView tv_addition_contact;
    @BindView(R.id.rv_addition_contact)
    RecyclerView rv_addition_contact;

    AdditionContactAdapter additionContactAdapter;
    /**
     * The same list object is handed to the adapter by setData, and deleteContact removes from it
     * by index.
     */
    ArrayList<ContactData> data = new ArrayList<>();
    boolean enabled;

    public interface CallBack {
        void onItemClick(ContactData model, int position);

        void onAddContactClick();
    }

    public AdditionContactView(Context context) {
        super(context);
        // context must be set before initView, because the layout is inflated with it.
        this.context = context;
        initView();
    }

    CallBack callBack;
    Context context;

    public AdditionContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public AdditionContactView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    /**
     * ButterKnife.bind fills tv_addition_contact and rv_addition_contact from the inflated layout;
     * both are null before this.
     */
    private void initView() {
        inflate(context, R.layout.addition_contact, this);
        ButterKnife.bind(this);
    }

    /**
     * Hides only the add-contact label; the list stays visible.
     */
    public void setPreview() {
        tv_addition_contact.setVisibility(GONE);

    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (additionContactAdapter != null) {
            additionContactAdapter.setEnable(enabled);
        }

    }

    /**
     * Both overloads replace the held list by reference. This one also passes the enabled state to
     * the adapter, while the one-argument form leaves the adapter's state unchanged.
     */
    public void setData(ArrayList<ContactData> adds, boolean enabled) {
        this.enabled = enabled;
        this.data = adds;
        if (additionContactAdapter != null) {
            additionContactAdapter.doRefresh(adds, enabled);
        }
    }

    public void setData(ArrayList<ContactData> adds) {
        this.data = adds;
        if (additionContactAdapter != null) {
            additionContactAdapter.doRefresh(adds);
        }
    }

    public void setListener(CallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * Runs once the view and its children have been inflated from XML. The adapter is built here
     * with whatever enabled value has been set so far.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mAPIService = ConstantData.getAPIService();

        setAdapter();
        setListeners();
    }

    private void setListeners() {
        tv_addition_contact.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null)
                    callBack.onAddContactClick();
            }
        });
    }

    private void setAdapter() {
        // An existing adapter is reused, so the data it already holds is kept.
        if (additionContactAdapter == null) {
            additionContactAdapter = new AdditionContactAdapter(context, enabled, this);
        }
        rv_addition_contact.setLayoutManager(new LinearLayoutManager(context));
        rv_addition_contact.addItemDecoration(new ItemDecorator(context, true));
        rv_addition_contact.setAdapter(additionContactAdapter);
    }

    @Override
    public void onItemClick(ContactData model, int position) {
        if (callBack != null)
            callBack.onItemClick(model, position);
    }

    @Override
    public void onDeleteContactClick(ContactData model, int position) {
        // Deletion goes to the server here rather than to the CallBack.
        deleteContact(model.getContact_id(), position);
    }

    public void deleteContact(String contact_id, int position) {
        try {
            Map<String, String> parms = new HashMap<>();
            parms.put("op", "delete_additional_contact");
            parms.put("contact_id", contact_id);

            // The reply removes the row at the position captured when the delete began; for
            // example, deleting position 2 of five contacts leaves four and redraws them. A toast
            // shows the server message whether or not the delete worked, but nothing is shown if
            // parsing yields null.
            new PostRequest(context, parms, true, new PostRequest.RequestResponseListener() {
                @Override
                public void onSuccess(String response) {
                    MessageModel model = new Gson().fromJson(response, MessageModel.class);
                    if (model != null) {
                        if (model.getSuccess().equalsIgnoreCase("1")) {
                            data.remove(position);
                            setData(data);
                        }
                        ContractorApplication.showToast(context, model.getMessage(), true);
                    }
                }
            }).execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
