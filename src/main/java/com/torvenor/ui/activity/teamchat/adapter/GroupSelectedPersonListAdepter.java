/*
 * Lists the members of a group chat for EditGroupChatDialogActivity, one row each with name,
 * thumbnail and an optional "Group Admin" label. The row list is always replaced whole, through
 * either doRefresh overload or addAdmin, and each of these ends with notifyDataSetChanged to
 * redraw every row. A row shows a delete icon only when the adapter was built with isAdmin true
 * and the member is not an admin. Confirming that icon's dialog passes the member's user id to
 * activity.removeUser; any change to the list afterwards must come back through one of the refresh
 * methods.
 */
package com.torvenor.ui.activity.teamchat.adapter;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.model.Employee;
import com.torvenor.ui.activity.teamchat.EditGroupChatDialogActivity;
import com.torvenor.utility.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class GroupSelectedPersonListAdepter extends RecyclerView.Adapter<GroupSelectedPersonListAdepter.ViewHolder> {
    EditGroupChatDialogActivity activity;
    private ArrayList<Employee> items = new ArrayList<>();
    /**
     * Set once in the constructor; when false, no row ever shows the delete icon.
     */
    private boolean isAdmin;

    public GroupSelectedPersonListAdepter(EditGroupChatDialogActivity activity, boolean isAdmin) {
        this.activity = activity;
        this.isAdmin = isAdmin;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits the caller makes to it
     * appear after the next notify.
     */
    public void doRefresh(ArrayList<Employee> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Builds a fresh list with loginUser always first, then the map's non-null values in the map's
     * iteration order; for example, {a→A, b→null, c→C} becomes [loginUser, A, C].
     */
    public void doRefresh(LinkedHashMap<String, Employee> items, Employee loginUser) {
        this.items = new ArrayList<>();
        this.items.add(loginUser);
        for (String key : items.keySet()) {
            Employee mainData = items.get(key);
            if (mainData != null) {
                this.items.add(mainData);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_group_row, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Employee data = items.get(i);
        viewHolder.tvThreadTitle.setText(data.getFirst_name() + " " + data.getLast_name());
        // The order matters: this sets the icon from the adapter flag, and the admin check below
        // may then hide it again.
        if (isAdmin) {
            viewHolder.imgDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgDelete.setVisibility(View.GONE);

        }
        // A member with is_admin "1" gets the italic label and never a delete icon, so an admin
        // cannot be removed from this list.
        if (data.getIs_admin().equalsIgnoreCase("1")) {
            viewHolder.txtmsg.setText("Group Admin");
            viewHolder.txtmsg.setVisibility(View.VISIBLE);
            viewHolder.imgDelete.setVisibility(View.GONE);
            viewHolder.txtmsg.setTypeface(null, Typeface.ITALIC);
        } else {
            viewHolder.txtmsg.setVisibility(View.GONE);
        }
        try {

            // Loads the smaller image by swapping the path segment, e.g. ".../large/p.jpg" becomes
            // ".../thumb/p.jpg"; the default avatar shows while loading and on error.
            Glide.with(activity)
                    .load(data.getImage().replace("large/", "thumb/"))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontTransform()
                    .dontAnimate()
                    .placeholder(R.drawable.ic_user_chat)
                    .error(R.drawable.ic_user_chat)
                    .into(viewHolder.civProfilePic);
        } catch (Exception e) {
            // Any exception here, such as a null image string reaching replace, is only logged,
            // and the row keeps its text.
            e.printStackTrace();
        }


        // The listener holds the position from bind time, and the size check keeps a list that has
        // since shrunk from throwing on get.
        viewHolder.imgDelete.setOnClickListener(view -> {
            try {
                if (i < items.size() && (items.get(i) != null || items.get(i).getUser_id() != null)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);

                    builder.setMessage("Are you sure you want to remove this user?");
                    builder.setNegativeButton("No", null);
                    // Only "Yes" calls removeUser; "No" has no listener, so the dialog just
                    // closes.
                    builder.setPositiveButton("Yes", (dialog, which) -> {
                        dialog.dismiss();
                        activity.removeUser(items.get(i).getUser_id());
                    });
                    builder.show();
                    // Hides the keyboard after the dialog opens.
                    BaseActivity.hideSoftKeyboardRunnable(activity);

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        });

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the whole list with this single member, dropping any rows shown before.
     */
    public void addAdmin(Employee adminData) {
        items = new ArrayList<>();
        items.add(adminData);
        notifyDataSetChanged();
    }

    /**
     * Caches each row's child views once, so binding does not look them up again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvThreadTitle;
        TextView txtmsg;
        CircleImageView civProfilePic;
        ProgressBar progressBar;
        ImageView imgDelete;

        private ViewHolder(View view) {
            super(view);
            tvThreadTitle = view.findViewById(R.id.tvThreadTitle);
            txtmsg = view.findViewById(R.id.txtmsg);
            civProfilePic = view.findViewById(R.id.civProfilePic);
            progressBar = view.findViewById(R.id.progressBar);
            imgDelete = view.findViewById(R.id.imgDelete);
        }
    }
}
