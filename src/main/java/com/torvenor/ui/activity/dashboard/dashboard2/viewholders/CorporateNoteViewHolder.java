/*
 * Shows the company note on the dashboard with a collapsible row of actions for sending it as an
 * announcement and for editing it. The delegate keeps the last holder it created. This lets
 * updateCorporateNote and setOptionVisibility, called from outside after an edit or to collapse
 * the options, change that row directly. Both catch and print any exception, including the case
 * where no holder has been created yet. Binding reads the "corporate_notes" module from
 * MainActivity to decide whether the row and its menu appear. Editing starts
 * EditCorporateNoteActivity for a result, and the hosting activity receives that result.
 */
package com.torvenor.ui.activity.dashboard.dashboard2.viewholders;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.common.RequestCodes;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.activity.EditCorporateNoteActivity;
import com.torvenor.ui.activity.dashboard.MainActivity;
import com.torvenor.model.DashBoardData;
import com.torvenor.model.Modules;

public class CorporateNoteViewHolder implements ViewHolderDelegate {

    DashBoardData dashBoardData;
    /**
     * Set on each onCreateViewHolder, so it refers to the most recently inflated row, not
     * necessarily the one currently bound.
     */
    ViewHolder viewHolder;

    public CorporateNoteViewHolder(DashBoardData dashBoardData) {
        this.dashBoardData = dashBoardData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        viewHolder = new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.db_cor_note_view, parent, false)
        );
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).setData(dashBoardData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateCorporateNote(String note) {
        try {

            // The model is updated as well, so a later rebind shows the new note instead of the
            // old one.
            dashBoardData.setCompany_note(note);
            viewHolder.tv_note.setText(note);

            // Collapses the options back to the "more" icon once the note has changed.
            setOptionVisibility(false);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True shows the option row and hides the "more" icon; false does the reverse, so exactly one
     * of the two is visible after each call.
     */
    public void setOptionVisibility(boolean isVisible) {
        try {
            if (isVisible) {
                viewHolder.ivMore.setVisibility(View.GONE);
                viewHolder.llOption.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivMore.setVisibility(View.VISIBLE);
                viewHolder.llOption.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        AppCompatImageView promoteBtn;
        AppCompatImageView editNoteBtn, ivMore;
        AppCompatTextView tv_note;
        LinearLayout llOption;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            promoteBtn = itemView.findViewById(R.id.promoteBtn);
            editNoteBtn = itemView.findViewById(R.id.editNoteBtn);
            tv_note = itemView.findViewById(R.id.tv_note);
            ivMore = itemView.findViewById(R.id.ivMore);
            llOption = itemView.findViewById(R.id.llOption);
        }

        void setData(DashBoardData dashBoardData) {
            tv_note.setText(dashBoardData.getCompany_note());

            // The cast throws if the row is hosted outside MainActivity. onBindViewHolder catches
            // and prints that exception, leaving the row only partly bound.
            MainActivity context = (MainActivity) itemView.getContext();


            Modules note_module = context.getModule("corporate_notes");
            if (note_module != null) {
                // When the write permission is empty, the "more" icon is hidden, so the send and
                // edit options cannot be opened.
                if (BaseActivity.checkIdIsEmpty(note_module.getCan_write())) {
                    ivMore.setVisibility(View.GONE);
                } else {
                    ivMore.setVisibility(View.VISIBLE);
                }

                // An empty read permission hides the whole row. If the module is missing, neither
                // permission check runs and both visibilities keep their previous state.
                if (BaseActivity.checkIdIsEmpty(note_module.getCan_read())) {
                    itemView.setVisibility(View.GONE);
                } else {
                    itemView.setVisibility(View.VISIBLE);
                }
            }
            promoteBtn.setOnClickListener(v -> {
                BaseActivity.hideSoftKeyboardRunnable(context);
                DialogHandler.showDialog(context, "Announcement", context.getString(R.string.txt_send_push_dialog_desc), context.getString(R.string.txt_yes), context.getString(R.string.txt_no), false, new DialogHandler.DialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(DialogInterface dialog, int which) {
                        // On confirm, the options collapse first, and then the note text currently
                        // on screen is sent as a push notification together with the module.
                        ivMore.setVisibility(View.VISIBLE);
                        llOption.setVisibility(View.GONE);
                        context.sendCorporateNotePushNotification(note_module, BaseActivity.getText(tv_note));
                    }

                    @Override
                    public void onNegativeButtonClick(DialogInterface dialog, int which) {

                    }
                });

            });
            editNoteBtn.setOnClickListener(v -> {
                BaseActivity.hideSoftKeyboardRunnable(context);
                Intent intent = new Intent(context, EditCorporateNoteActivity.class);
                // The displayed text is passed rather than the model field, so the editor starts
                // from what the user sees.
                intent.putExtra("note", BaseActivity.getText(tv_note));
                context.startActivityForResult(intent, RequestCodes.CORPORATE_NOTE_UPDATE);
            });
            ivMore.setOnClickListener(v -> {
                ivMore.setVisibility(View.GONE);
                llOption.setVisibility(View.VISIBLE);

            });

        }


    }

}
