package com.torvenor.ui.activity.opportunity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;

/**
 * Asks for another project id when converting an opportunity found its id already taken. The
 * field starts with the opportunity's id ("data" extra); Submit returns the entered id as "data"
 * (an empty id is refused), the cross closes without a result.
 */
public class OpportunityChangeId extends BaseActivity {

    @BindView(R.id.et_opportunity_id)
    CustomEditText et_opportunity_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opportunity_change_id);
        ButterKnife.bind(this);
        String projectId = getIntent().getStringExtra("data");
        et_opportunity_id.setText(projectId == null ? "" : projectId);
    }

    void onSubmitClick() {
        String projectId = et_opportunity_id.getText() == null ? "" : et_opportunity_id.getText().toString().trim();
        if (projectId.isEmpty()) {
            ContractorApplication.showToast(this, "Please enter a project id", false);
            return;
        }
        hideSoftKeyboard(this);
        setResult(RESULT_OK, new Intent().putExtra("data", projectId));
        finish();
    }

    void onCloseClick() {
        hideSoftKeyboard(this);
        finish();
    }
}
