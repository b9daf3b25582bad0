/*
 * Asks, from the dashboard, whether there was an injury before a time card is stopped, and returns
 * the answer. The No and Yes handlers go through buttonBg, which stores "0" or "1" in injuryType
 * and swaps the button backgrounds; Yes also reveals and focuses the description field. The Stop
 * handler checks that state and finishes with result code 17 carrying "note", "injury" and an
 * empty "internal_note". Cancel and back finish without a result and hide the keyboard through the
 * inherited hideSoftKeyboard.
 */
package com.torvenor.dialog_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.custom_widget.CustomEditText;

public class StopTimeCardDashBord extends BaseActivity {
    TextView stopBtn,Button_yes,button_No ;
    ImageView cancelbutton;
    CustomEditText editdesc;
    String injuryType="";
    /**
     * Set in onCreate before initView, so the Stop handler can pass this activity to
     * hideSoftKeyboard.
     */
    private StopTimeCardDashBord activity;
    LinearLayout descriptionLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stop_timecard_dashbord);
        activity = StopTimeCardDashBord.this;
        initView();
    }

    public void initView(){

        stopBtn = (TextView) findViewById(R.id.stopBtn);
        cancelbutton = (ImageView) findViewById(R.id.cancel);
        editdesc = (CustomEditText) findViewById(R.id.editdesc);
        descriptionLayout = (LinearLayout) findViewById(R.id.descriptionLayout);
        button_No = (TextView) findViewById(R.id.button_No);
        Button_yes = (TextView) findViewById(R.id.Button_yes);

        setMultiNoteListener(editdesc);

        button_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                descriptionLayout.setVisibility(View.GONE);
                buttonBg(1);
            }
        });

        Button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                descriptionLayout.setVisibility(View.VISIBLE);
                buttonBg(2);
                // Focus is requested only after the layout is made visible, which places the
                // cursor in the description field the user has just opened.
                editdesc.requestFocus();
            }
        });

        stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard(activity);
                Intent intent = new Intent();
                // An empty injuryType means neither button was pressed and raises an alert. "1"
                // with a blank or whitespace-only note shows a toast and keeps the dialog open.
                // "0", or "1" with text, returns. For example, Yes plus "twisted ankle" returns
                // injury "1" with that note.
                if(!injuryType.equalsIgnoreCase("")){
                    if(injuryType.equalsIgnoreCase("1") && editdesc.getText().toString().trim().equalsIgnoreCase("")){
                        ContractorApplication.showToast(StopTimeCardDashBord.this,"Please describe your injury",false);
                    }else {
                        intent.putExtra("note", editdesc.getText().toString());
                        intent.putExtra("injury", injuryType);
                        // Always sent as an empty string, so a caller reading this extra gets ""
                        // rather than a missing value.
                        intent.putExtra("internal_note","");
                        setResult(17, intent);
                        finish();
                    }
                }else {
                    AlartMsg("Please select if Any Injury?");
                }


            }
        });

        cancelbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    @Override
    public void showKeyboard(Activity mActivity) {
        try {
            ((InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 is No ("0") and type 2 is Yes ("1"). Any other value resets injuryType to "" and puts
     * both buttons on their non-gray backgrounds.
     */
    public  void buttonBg(int type){
        if (type == 1){
            injuryType = "0";
            Button_yes.setBackground(getResources().getDrawable(R.drawable.rounded_button_right));
            button_No.setBackground(getResources().getDrawable(R.drawable.rounded_button_left_gray));
        }else if(type == 2){
            injuryType = "1";
            Button_yes.setBackground(getResources().getDrawable(R.drawable.rounded_button_right_gray));
            button_No.setBackground(getResources().getDrawable(R.drawable.rounded_button_left));
        }else {
            injuryType ="";
            Button_yes.setBackground(getResources().getDrawable(R.drawable.rounded_button_right));
            button_No.setBackground(getResources().getDrawable(R.drawable.rounded_button_left));
        }
    }

    @Override
    public void onBackPressed() {
        hideSoftKeyboard(this);
        finish();
    }

}
