/*
 * Renders one dashboard action row whose look and click behavior depend on a type string given at
 * construction. The delegate inflates the row. On bind, the inner holder sets the label, wires
 * both clickable views and toggles visibility, so the "add_widget" type shows only the add-widget
 * layout and every other type shows the text button. Clicks go back to the owning dashboard
 * fragment. The exception is the "demo" type, which shows an alert through the hosting
 * MainActivity.
 */
package com.torvenor.ui.activity.dashboard.dashboard2.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.ui.activity.dashboard.dashboard2.DashBoardFragment2;

public class ButtonViewHolder implements ViewHolderDelegate {

    /**
     * The type is compared case-insensitively against "demo", "time_request", "add_widget" and
     * "customize_widget". Any other value still shows the button, but tapping it does nothing.
     */
    String type;
    String text;
    DashBoardFragment2 dashBoardFragment2;

    public ButtonViewHolder(DashBoardFragment2 dashBoardFragment2, String type, String text) {
        this.type = type;
        this.text = text;
        this.dashBoardFragment2 = dashBoardFragment2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.db_button_view, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).setData(type, text);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View v_space;
        CustomTextView tv_button;
        LinearLayout linearAddNewWidget;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            v_space = itemView.findViewById(R.id.v_space);
            tv_button = itemView.findViewById(R.id.tv_button);
            linearAddNewWidget = itemView.findViewById(R.id.linearAddNewWidget);
        }

        void setData(String type, String text) {
            tv_button.setText(text);
            // The listener uses the type captured at bind time, so rebinding the holder with
            // another type replaces the action.
            tv_button.setOnClickListener(v -> {
                if (type.equalsIgnoreCase("demo")) {
                    // The alert appears only when the row's context is a MainActivity; in any
                    // other context the tap is ignored.
                    if (itemView.getContext() instanceof MainActivity) {
                        ((MainActivity) itemView.getContext()).AlartMsgWithTitle("Demo Mode", "Demo Data allows you to see how the system works.  When you are ready to remove it, you can do so by logging into your web panel account at sitecrew.example.");
                    }
                } else if (type.equalsIgnoreCase("time_request")) {
                    dashBoardFragment2.requestTimeOff();
                } else if (type.equalsIgnoreCase("add_widget")) {
                    dashBoardFragment2.addRemoveWidget();
                } else if (type.equalsIgnoreCase("customize_widget")) {
                    dashBoardFragment2.customizeWidget();
                }
            });

            // This layout is visible only for "add_widget", so the check here only passes for the
            // one type that can reach it.
            linearAddNewWidget.setOnClickListener(v -> {
                if (type.equalsIgnoreCase("add_widget")) {
                    dashBoardFragment2.addRemoveWidget();
                }
            });
            if (type.equalsIgnoreCase("add_widget")) {
                linearAddNewWidget.setVisibility(View.VISIBLE);
                tv_button.setVisibility(View.GONE);
                v_space.setVisibility(View.GONE);
            } else {
                v_space.setVisibility(View.GONE);
                linearAddNewWidget.setVisibility(View.GONE);
                tv_button.setVisibility(View.VISIBLE);
                // The spacer was hidden just above and is shown again only for the customize
                // button, which adds a gap before that button alone.
                if (type.equalsIgnoreCase("customize_widget")) {
                    v_space.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
