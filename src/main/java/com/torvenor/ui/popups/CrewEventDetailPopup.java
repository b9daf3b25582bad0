/*
 * A dialog showing one CalenderEvent: a date heading, assignee, start, end, project, address and
 * description. onCreate sets up an untitled, transparent window and its layout, binds the fields
 * with ButterKnife, then calls initViews to fill them. initViews hides the location and
 * description rows when they would be empty. The map icon passes the shown address to
 * ContractorApplication.redirectToMap. Stopping or detaching the dialog sets isBaseOpen to false
 * on the crew schedule fragment stored in ConstantData.
 */
package com.torvenor.ui.popups;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.fragment.CrewScheduleFragment;
import com.torvenor.model.CalenderEvent;
import com.torvenor.utility.ConstantData;

import java.util.Calendar;

public class CrewEventDetailPopup extends Dialog {
    @BindView(R.id.iv_cancel)
    AppCompatImageView iv_cancel;
    @BindView(R.id.cancel)
    CustomTextView cancel;
    @BindView(R.id.textTitle)
    CustomTextView textTitle;
    @BindView(R.id.tv_assign_to)
    CustomTextView tv_assign_to;
    @BindView(R.id.tv_start_time)
    CustomTextView tv_start_time;

    @BindView(R.id.tv_end_time)
    CustomTextView tv_end_time;

    @BindView(R.id.tv_project)
    CustomTextView tv_project;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.iv_map_icon)
    AppCompatImageView iv_map_icon;
    @BindView(R.id.tv_location)
    CustomTextView tv_location;

    @BindView(R.id.ll_desc_section)
    LinearLayout ll_desc_section;
    @BindView(R.id.tv_desc_section)
    CustomTextView tv_desc_section;

    /**
     * May be null. In that case show does nothing, so onCreate and initViews never run without an
     * event.
     */
    private final CalenderEvent calenderEvent;
    /**
     * Format string passed with the event's start date to ConstantData.getDateToMillis to parse
     * that date.
     */
    String serverDateFormate = "";

    public CrewEventDetailPopup(Context context, String serverFormate, CalenderEvent calenderEvent) {
        super(context);
        this.calenderEvent = calenderEvent;
        serverDateFormate = serverFormate;
        // The guard that keeps a null event off screen is the one in show.
        if (calenderEvent == null) {
            dismiss();
        }
    }

    @Override
    public void show() {
        if (calenderEvent == null) {
            return;
        }
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not close the dialog; only the cancel text and the
        // cancel icon do.
        setCancelable(false);
        if (getWindow() != null) {
            // requestWindowFeature must come before setContentView, or Android throws. The
            // transparent background removes the default dialog frame.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.event_details_popup);
        // Binding must follow setContentView because the lookups run at once, and initViews needs
        // the bound fields.
        ButterKnife.bind(this);
        initViews();
        // Reads tv_location at tap time, so the map gets the address that initViews wrote.
        iv_map_icon.setOnClickListener(v -> ContractorApplication.redirectToMap(getContext(), BaseActivity.getText(tv_location)));

    }

    private void initViews() {
        // Heading: the start date is parsed with serverDateFormate and shown as weekday, month
        // name, two-digit day and four-digit year. Any failure is only printed and leaves
        // textTitle as the layout set it.
        try {
            long milliSeconds = ConstantData.getDateToMillis(serverDateFormate, calenderEvent.getStart_date_only());
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(milliSeconds);
            String time_zone;
            CustomDateFormat sdf = new CustomDateFormat("EEEE, MMMM dd, yyyy");
            time_zone = sdf.format(calendar.getTime());
            textTitle.setText(time_zone);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        tv_assign_to.setText(calenderEvent.getAssignee_name());
        tv_start_time.setText(calenderEvent.getStart_time_only());
        // Start line precedence: display text plus time, else start date plus time, else the time
        // alone set just above.
        if (!BaseActivity.checkIsEmpty(calenderEvent.getDispay_text())) {
            tv_start_time.setText(calenderEvent.getDispay_text() + " " + calenderEvent.getStart_time_only());
        } else if (!BaseActivity.checkIsEmpty(calenderEvent.getStart_date_only())) {
            //First check the server has not sent the dipsay text
            tv_start_time.setText(calenderEvent.getStart_date_only() + " " + calenderEvent.getStart_time_only());
        }

        tv_end_time.setText(calenderEvent.getEnd_time_only());
        // The end line shows date and time when an end date exists, otherwise the time only.
        if (!BaseActivity.checkIsEmpty(calenderEvent.getEnd_date_only())) {

            tv_end_time.setText(calenderEvent.getEnd_date_only() + " " + calenderEvent.getEnd_time_only());
        }
        tv_project.setText(calenderEvent.getProject_name());
        tv_location.setText(getProjectAddress(calenderEvent));

        // The location row and map icon are hidden together when the built address is empty.
        if (BaseActivity.checkIsEmpty(tv_location)) {
            ll_location.setVisibility(View.GONE);
            iv_map_icon.setVisibility(View.GONE);

        } else {
            ll_location.setVisibility(View.VISIBLE);
            iv_map_icon.setVisibility(View.VISIBLE);
        }
        if (BaseActivity.checkIsEmpty(calenderEvent.getTitle())) {
            ll_desc_section.setVisibility(View.GONE);

        } else {
            ll_desc_section.setVisibility(View.VISIBLE);
            tv_desc_section.setText(calenderEvent.getTitle());
        }
        cancel.setOnClickListener(view -> dismiss());
        iv_cancel.setOnClickListener(view -> dismiss());

        // Runs after all texts are set, so it sees their final values.
        BaseActivity.checkTextViewEmpty(tv_assign_to);
        BaseActivity.checkTextViewEmpty(tv_start_time);
        BaseActivity.checkTextViewEmpty(tv_end_time);
        BaseActivity.checkTextViewEmpty(tv_project);


    }


    /**
     * Both onDetachedFromWindow and onStop clear the flag, so it is reset however the dialog
     * closes. Any exception, such as a null stored fragment, is only printed.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {

            ((CrewScheduleFragment) ConstantData.crewScheduleFragment).isBaseOpen = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        try {
            ((CrewScheduleFragment) ConstantData.crewScheduleFragment).isBaseOpen = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every getter must return non-null, since each is trimmed. Blank parts are skipped, but added
     * parts are not trimmed. Example: address1 "A1", address2 blank, city "C", state "S", zip "Z"
     * gives "A1\nC, S Z".
     */
    private String getProjectAddress(CalenderEvent project) {
        String payload = "";

        if (!project.getPrj_address1().trim().isEmpty()) {
            payload = project.getPrj_address1();
        }
        if (!project.getPrj_address2().trim().isEmpty()) {
            if (payload.isEmpty()) {
                payload = project.getPrj_address2();
            } else {
                payload += "\n" + project.getPrj_address2();
            }
        }
        if (!project.getPrj_city().trim().isEmpty()) {
            if (payload.isEmpty()) {
                payload = project.getPrj_city();
            } else {
                payload += "\n" + project.getPrj_city();
            }
        }

        if (!project.getPrj_state().trim().isEmpty()) {
            if (payload.isEmpty()) {
                payload = project.getPrj_state();
            } else {
                // The state joins the city's line after a comma when a city exists; otherwise it
                // starts a new line.
                if (!project.getPrj_city().trim().isEmpty()) {
                    payload += ", " + project.getPrj_state();
                } else {
                    payload += "\n" + project.getPrj_state();
                }

            }
        }
        if (!project.getPrj_zip().trim().isEmpty()) {
            if (payload.isEmpty()) {
                payload = project.getPrj_zip();
            } else {
                // The zip always follows on the same line after a space; only the final trim
                // strips outer whitespace.
                payload += " " + project.getPrj_zip();
            }
        }

        return payload.trim();
    }
}
