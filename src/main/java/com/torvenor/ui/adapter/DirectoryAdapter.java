/*
 * Fills each row of a RecyclerView directory list from Employee items and forwards taps to a
 * DirectoryFragment. doRefresh swaps in the list and redraws. onCreateViewHolder inflates
 * directory_row_list, and onBindViewHolder sets the name, type, company, a status color strip and
 * which call and email buttons show. Button visibility depends on the item's type and, for types
 * other than "2", on the signed-in user's phone list option. Taps on the name, company or row area
 * call the fragment's clickForEdit, while the phone, cell and email buttons act only on long
 * press.
 */
package com.torvenor.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.fragment.DirectoryFragment;
import com.torvenor.model.Employee;
import com.torvenor.model.ModelType;
import com.torvenor.model.User;
import com.torvenor.obj.UserDataManagerKt;

import java.util.ArrayList;
import java.util.List;

public final class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.ViewHolder> {

    /**
     * Used for toasts and, cast to Activity, for starting calls and mail. It must be an Activity,
     * or a long press throws ClassCastException.
     */
    private final Context mContext;

    /**
     * Only its phone list option is read, on each bind, to pick which call button shows.
     */
    User loginUserData;
    /**
     * Supplies status colors, the contactType list and the edit callback used by every row.
     */
    DirectoryFragment directoryFragment;
    public DirectoryAdapter(Context mContext, DirectoryFragment f, User loginUserData) {
        this.mContext = mContext;
        this.directoryFragment=f;
        this.loginUserData=loginUserData;
    }

    /**
     * For the signed-in user.
     */
    public DirectoryAdapter(Context mContext, DirectoryFragment f) {
        // The user is fetched once, here, and kept in loginUserData for every bind.
        this(mContext, f, UserDataManagerKt.loginUser(mContext));
    }

    /**
     * Null until the first doRefresh. Every entry must be an Employee, since onBindViewHolder
     * casts each one.
     */
    private List<ModelType> items;


    /**
     * Keeps a reference to the caller's list rather than a copy, then redraws all rows. Later
     * changes the caller makes to the list show only after another notify.
     */
    public void doRefresh(ArrayList<ModelType> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
        // gives the row its layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.directory_row_list, parent, false));
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {

        // Throws ClassCastException if the item is any other ModelType.
        Employee requestData = (Employee) items.get(pos);
        // App access "1" appends a colored (User) suffix rendered through Html.fromHtml, and falls
        // back to the username when the employee name is empty. For example, an empty name with
        // username crew1 shows "crew1  (User)", with the two &nbsp; giving the gap. Otherwise the
        // plain employee name is shown, even if it is empty.
        if (requestData.getApp_access().equalsIgnoreCase("1")) {
            String text = "";
            if(requestData.getEmp_name().isEmpty()){
                text= requestData.getUsername()+"&nbsp;&nbsp;<font color=\"#223558\">(User)</font>";
            }else {
                text= requestData.getEmp_name()+"&nbsp;&nbsp;<font color=\"#223558\">(User)</font>";
            }
            holder.userName.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
        } else {
            holder.userName.setText(requestData.getEmp_name());
        }
        // Only type "204" rows get a status color. An empty color sets 0, which is transparent. A
        // string that Color.parseColor rejects throws and is caught here, which sets 0 too.
        try {
            if(requestData.getType().equalsIgnoreCase("204")){
                String colorStatus=directoryFragment.getStatusColor(requestData.getStage());
                if(!colorStatus.isEmpty()){
                    holder.ll_status_color.setBackgroundColor(Color.parseColor(colorStatus));
                }else {
                    holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
                }
            }else {
                holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);
            }
        }catch (Exception e){holder.ll_status_color.setBackgroundColor(Color.TRANSPARENT);e.printStackTrace();}
        holder.textType.setText(requestData.getType_name());
        // Type "204" rows take their company text from the opportunity name, but only when the
        // fragment's contactType holds exactly one entry and that name is not blank after
        // trimming. Otherwise, as for every other type, the company is shown. For example, a
        // contactType of size 1 and an opportunity name of "  " shows the company.
        if(requestData.getType().equalsIgnoreCase("204")){
            if(directoryFragment.contactType.size()==1){
                holder.companyName.setText(requestData.getOpportunity_name().trim().isEmpty()?requestData.getCompany():requestData.getOpportunity_name());
            }else {
                holder.companyName.setText(requestData.getCompany());
            }
        }else {
            holder.companyName.setText(requestData.getCompany());
        }
        // All three tap targets send the same item and the bind-time position to the fragment.
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directoryFragment.clickForEdit(requestData, pos);
            }
        });
        holder.companyName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directoryFragment.clickForEdit(requestData, pos);
            }
        });
        holder.clickArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                directoryFragment.clickForEdit(requestData, pos);
            }
        });
        // A plain tap only shows a hint. Dialing happens on long press below.
        holder.phoneBtn.setOnClickListener(view -> ContractorApplication.showToast(mContext, "Press and Hold to Make Call.",false));
        holder.callBtn.setOnClickListener(view -> ContractorApplication.showToast(mContext, "Press and Hold to Make Call.",false));
        // The phone button dials the phone field, and the call button dials the cell field.
        holder.phoneBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ContractorApplication.redirectToPhone((Activity)mContext, null,requestData.getPhone());
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        holder.callBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ContractorApplication.redirectToCell((Activity)mContext, null,requestData.getCell());
                return false;
            }
        });
        holder.emailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ContractorApplication.showToast(mContext, "Press and Hold to Send Email.",false);
            }
        });
        // Types other than "2" show at most one call button, chosen by the login user's option.
        // phone_cell prefers cell, then phone; cell_phone prefers phone, then cell; phone_only and
        // cell_only show only that number. For example, option phone_cell with cell empty and
        // phone set shows phoneBtn and hides callBtn.
        if (!requestData.getType().equalsIgnoreCase("2")) {
            if (loginUserData.getPhone_list_option().equalsIgnoreCase("phone_cell")) {
                if (!requestData.getCell().equalsIgnoreCase("")) {
                    holder.callBtn.setVisibility(View.VISIBLE);
                    holder.phoneBtn.setVisibility(View.GONE);
                } else {
                    if (!requestData.getPhone().equalsIgnoreCase("")) {
                        holder.phoneBtn.setVisibility(View.VISIBLE);
                        holder.callBtn.setVisibility(View.GONE);
                    } else {
                        holder.callBtn.setVisibility(View.GONE);
                        holder.phoneBtn.setVisibility(View.GONE);
                    }
                }
            } else if (loginUserData.getPhone_list_option().equalsIgnoreCase("cell_phone")) {
                if (!requestData.getPhone().equalsIgnoreCase("")) {
                    holder.phoneBtn.setVisibility(View.VISIBLE);
                    holder.callBtn.setVisibility(View.GONE);
                } else {
                    if (!requestData.getCell().equalsIgnoreCase("")) {
                        holder.callBtn.setVisibility(View.VISIBLE);
                        holder.phoneBtn.setVisibility(View.GONE);
                    } else {
                        holder.callBtn.setVisibility(View.GONE);
                        holder.phoneBtn.setVisibility(View.GONE);
                    }
                }
            } else if (loginUserData.getPhone_list_option().equalsIgnoreCase("phone_only")) {
                if (!requestData.getPhone().equalsIgnoreCase("")) {
                    holder.phoneBtn.setVisibility(View.VISIBLE);
                    holder.callBtn.setVisibility(View.GONE);
                } else {
                    holder.callBtn.setVisibility(View.GONE);
                    holder.phoneBtn.setVisibility(View.GONE);
                }
            } else if (loginUserData.getPhone_list_option().equalsIgnoreCase("cell_only")) {
                if (!requestData.getCell().equalsIgnoreCase("")) {
                    holder.callBtn.setVisibility(View.VISIBLE);
                    holder.phoneBtn.setVisibility(View.GONE);
                } else {
                    holder.callBtn.setVisibility(View.GONE);
                    holder.phoneBtn.setVisibility(View.GONE);
                }
            }
        } else {
            // Type "2" rows ignore the option and show one button for each number that is present,
            // so both show when both are set.
            if (!requestData.getPhone().equalsIgnoreCase("") && !requestData.getCell().equalsIgnoreCase("")) {
                holder.callBtn.setVisibility(View.VISIBLE);
                holder.phoneBtn.setVisibility(View.VISIBLE);
            } else if (!requestData.getPhone().equalsIgnoreCase("")) {
                holder.phoneBtn.setVisibility(View.VISIBLE);
                holder.callBtn.setVisibility(View.GONE);
            } else if (!requestData.getCell().equalsIgnoreCase("")) {
                holder.callBtn.setVisibility(View.VISIBLE);
                holder.phoneBtn.setVisibility(View.GONE);
            } else {
                holder.callBtn.setVisibility(View.GONE);
                holder.phoneBtn.setVisibility(View.GONE);
            }
        }
        // The email button shows only for a non-empty email. As with the call buttons, a tap shows
        // a hint, and a long press opens mail with the address.
        if (!requestData.getEmail().equalsIgnoreCase("")) {
            holder.emailBtn.setVisibility(View.VISIBLE);
        } else {
            holder.emailBtn.setVisibility(View.GONE);
        }
        holder.emailBtn.setOnLongClickListener(view -> {
            ContractorApplication.redirectToMail((Activity) mContext, requestData.getEmail());
            return false;
        });

    }

    @Override
    public int getItemCount() {
        // Returns zero before the first doRefresh, so no row is bound against a null list.
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the row's views, found once when the row is inflated, so binding reuses them instead
     * of searching the tree each time.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        TextView textType,companyName,userName;
        ImageView callBtn,phoneBtn,emailBtn;
        LinearLayout clickArea,ll_status_color;

        private ViewHolder(View itemView) {
            super(itemView);
            textType = itemView.findViewById(R.id.textType);
            companyName = itemView.findViewById(R.id.companyName);
            userName = itemView.findViewById(R.id.userName);
            callBtn = itemView.findViewById(R.id.callBtn);
            phoneBtn = itemView.findViewById(R.id.phoneBtn);
            emailBtn = itemView.findViewById(R.id.emailBtn);
            clickArea = itemView.findViewById(R.id.clickArea);
            ll_status_color=itemView.findViewById(R.id.ll_status_color);
        }
    }
}
