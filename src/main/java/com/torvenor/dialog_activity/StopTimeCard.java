/*
 * Asks whether the worker was injured before a time card is stopped, and returns that answer with
 * an optional description to the calling activity. The No and Yes buttons go through buttonBg,
 * which records the choice in injuryType and swaps their backgrounds, and Yes also shows the
 * description area. The Stop button reads injuryType to decide whether to warn, demand a
 * description, or finish with result code 17 carrying "note" and "injury" extras. Closing through
 * the cancel icon or back finishes with no result set.
 */
package com.torvenor.dialog_activity;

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

public class StopTimeCard extends BaseActivity {
    TextView stopBtn,Button_yes,button_No ;
    private ImageView cancel;
    CustomEditText editdesc;
    /**
     * Empty until a button is pressed; buttonBg sets "0" for No and "1" for Yes, and the Stop
     * handler treats empty as no answer given.
     */
    String injuryType="";
    LinearLayout descriptionLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stop_timecard);
        clearFocus(StopTimeCard.this);
        initView();
    }

    public void initView(){

        stopBtn = (TextView) findViewById(R.id.stopBtn);
        cancel = (ImageView) findViewById(R.id.cancel);
        editdesc = (CustomEditText) findViewById(R.id.editdesc);
        descriptionLayout = (LinearLayout) findViewById(R.id.descriptionLayout);
        button_No = (TextView) findViewById(R.id.button_No);
        Button_yes = (TextView) findViewById(R.id.Button_yes);

        setMultiNoteListener(editdesc);

        button_No.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editdesc.requestFocus();
                descriptionLayout.setVisibility(View.GONE);
                buttonBg(1);
            }
        });

        Button_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                descriptionLayout.setVisibility(View.VISIBLE);
                buttonBg(2);
            }
        });

        stopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard();
                Intent intent = new Intent();
                // There are three cases: no choice yet shows an alert; Yes with a blank or
                // whitespace-only description shows a toast and keeps the screen open; anything
                // else returns. For example, Yes with "  " is rejected, while No with an empty
                // field returns note "" and injury "0".
                if(!injuryType.equalsIgnoreCase("")){
                    if(injuryType.equalsIgnoreCase("1") && editdesc.getText().toString().trim().equalsIgnoreCase("")){
                        ContractorApplication.showToast(StopTimeCard.this,"Please describe your injury",false);
                    }else {
                        // The note is sent untrimmed, and it is sent even after No, so text typed
                        // before switching to No still travels in the result.
                        intent.putExtra("note", editdesc.getText().toString());
                        intent.putExtra("injury", injuryType);
                        setResult(17, intent);
                        finish();
                    }
                }else {
                    AlartMsg("Please select if Any Injury?");
                }


            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Type 1 means No and type 2 means Yes. Any other value clears the answer and gives both
     * buttons their non-gray backgrounds. Each branch sets both backgrounds together, so the pair
     * always matches the last call.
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
        hideSoftKeyboard();
        finish();
    }


    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = null;
        try {
            // The window token comes from the focused view, so nothing is hidden when no view has
            // focus. Any exception is printed and swallowed, so a keyboard error does not stop the
            // finish that follows.
            if (this.getCurrentFocus() != null) {
                try{
                    inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                }catch (Exception e){e.printStackTrace();}
                try{
                    inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
                }catch (Exception e){e.printStackTrace();}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
