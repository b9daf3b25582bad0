/*
 * Backs a ListView of employee contacts, showing a name, a phone number and email, phone and cell
 * buttons on each row. It is built either from a Context, remembered as a ProjectPreviewActivity
 * when it is one, or from a ContactsProjectFragment, whose addProjectActivity becomes the context.
 * Which of these two owners is set decides where calls and edits go. Each getView reuses or
 * inflates a row, wires tap and long-press actions, then hides buttons whose field is empty and
 * picks the displayed name.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.model.Employee;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.activity.projects.tab_edit_fragment.ContactsProjectFragment;
import com.torvenor.utility.ConstantData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class ContactAdapterEmployee extends BaseAdapter {
    String TAG_SWIPE = "TAG_SWIPE";
    private final Context mContext;
    private ProjectPreviewActivity projectPreviewActivity;
    private ContactsProjectFragment contactsProjectFragment;
    ArrayList<Employee> data;
    int right_open_menu = -1;
    /**
     * Caches a row's child views in the row's tag so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView txtname, textPhone;
        ImageView emailBtn, phoneBtn, cellBtn;
        RelativeLayout rl_item;
    }
    /**
     * projectPreviewActivity stays null unless the context is a ProjectPreviewActivity; long-press
     * calls and row taps rely on it when no fragment is set.
     */
    public ContactAdapterEmployee(Context context, ArrayList<Employee> list) {
        mContext = context;
        data = list;
        if (context instanceof ProjectPreviewActivity) {
            projectPreviewActivity = (ProjectPreviewActivity) context;
        }
    }

    /**
     * Uses the fragment's addProjectActivity as the context, so it must already be set: inflation,
     * toasts and the mail intent all go through mContext.
     */
    public  ContactAdapterEmployee(ContactsProjectFragment contactsProjectFragment, ArrayList<Employee> list){
        mContext = contactsProjectFragment.addProjectActivity;
        data = list;
        this.contactsProjectFragment = contactsProjectFragment;
    }

    /**
     * Swaps in the given list reference and redraws; later changes to that list show on the next
     * redraw.
     */
    public void refresAdapter(ArrayList<Employee> list) {
        data = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // data must be non-null, because neither constructor nor refresAdapter replaces null with
        // an empty list.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }




    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so the row root's layout params are not resolved against the
        // ListView.
        if (view == null) {
            view = mInflater.inflate(R.layout.contact_row_project1, null);
            holder = new ViewHolder();

            holder.txtname = view.findViewById(R.id.textFLname);
            holder.textPhone = view.findViewById(R.id.textPhone);
            holder.emailBtn = view.findViewById(R.id.emailBtn);
            holder.phoneBtn = view.findViewById(R.id.phoneBtn);
            holder.cellBtn = view.findViewById(R.id.cellBtn);
            holder.rl_item = view.findViewById(R.id.rl_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The swipe layout is reconfigured on every bind, new or recycled. The right edge is tied
        // to the child tagged right_side_view, but swiping is then switched off, so the user
        // cannot drag that panel open.
        SwipeLayout swipeLayout = view.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeLayout.setDrawingCacheEnabled(true);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);

        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));

        swipeLayout.setSwipeEnabled(false);
        // The visibility checks in these listeners read the state set further down in this same
        // call, because listeners run only after getView returns.
        holder.emailBtn.setOnClickListener(v -> {
            if (holder.emailBtn.getVisibility() == View.VISIBLE) {
                // Copies the email to the clipboard through BaseActivity's helper and confirms
                // with a toast.
                BaseActivity.copyTextToKeyboard(mContext, data.get(position).getEmail());
                ContractorApplication.showToast(mContext, "Copied", false);


            }
        });

        // A short tap on phone or cell only shows a hint; the call itself is on the long press
        // below.
        holder.phoneBtn.setOnClickListener(v -> {
            if (holder.phoneBtn.getVisibility() == View.VISIBLE) {
                ContractorApplication.showToast(mContext, "Press and Hold to Make Call.", false);
            }
        });

        holder.cellBtn.setOnClickListener(v -> {
            if (holder.cellBtn.getVisibility() == View.VISIBLE) {
                ContractorApplication.showToast(mContext, "Press and Hold to Make Call.", false);
            }
        });

        holder.phoneBtn.setOnLongClickListener(v -> {
            if (holder.phoneBtn.getVisibility() == View.VISIBLE) {
                // The check is trimmed. A phone of only spaces keeps the button visible, since the
                // visibility test below does not trim, but the long press does nothing.
                if (!data.get(position).getPhone().trim().equalsIgnoreCase("")) {

                    // A fragment owner takes precedence; otherwise the call goes to
                    // projectPreviewActivity.
                    if(contactsProjectFragment!=null){
                        contactsProjectFragment.getCall(data.get(position).getPhone().trim());
                    }else {
                        projectPreviewActivity.getCall(data.get(position).getPhone().trim());
                    }

                }
            }
            // Returning false marks the long press as not consumed.
            return false;
        });

        holder.cellBtn.setOnLongClickListener(v -> {
            if (holder.cellBtn.getVisibility() == View.VISIBLE) {
                if (!data.get(position).getCell().trim().equalsIgnoreCase("")) {

                    if(contactsProjectFragment!=null){
                        contactsProjectFragment.getCall(data.get(position).getCell().trim());
                    }else {
                        projectPreviewActivity.getCall(data.get(position).getCell().trim());
                    }

                }
            }
            return false;
        });


        holder.emailBtn.setOnLongClickListener(v -> {
            if (holder.emailBtn.getVisibility() == View.VISIBLE) {
                try {
                    // The context is cast to Activity here, so this path needs mContext to be one.
                    // A missing mail app surfaces as ActivityNotFoundException and becomes a
                    // toast.
                    ContractorApplication.redirectToMail((Activity) mContext, data.get(position).getEmail());
                } catch (ActivityNotFoundException ex) {
                    ContractorApplication.showToast(mContext, "There are no email clients installed.", false);
                }
            }
            return false;
        });

        // Buttons are hidden only when their field is exactly empty, and the listeners above then
        // ignore taps on them.
        if (data.get(position).getPhone().equals("")) {
            holder.phoneBtn.setVisibility(View.GONE);
        } else {
            holder.phoneBtn.setVisibility(View.VISIBLE);
        }

        if (data.get(position).getCell().equals("")) {
            holder.cellBtn.setVisibility(View.GONE);
        } else {
            holder.cellBtn.setVisibility(View.VISIBLE);
        }

        if (data.get(position).getEmail().equals("")) {
            holder.emailBtn.setVisibility(View.GONE);
        } else {
            holder.emailBtn.setVisibility(View.VISIBLE);
        }
        // Name order: the display name if checkIsEmpty finds content, else the company name if
        // non-empty, else the first and last names joined by one space.
        if (!BaseActivity.checkIsEmpty(data.get(position).getDisplay_name())) {
            try {
                holder.txtname.setText(data.get(position).getDisplay_name());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!data.get(position).getCompany_name().equalsIgnoreCase("")) {
                try {
                    holder.txtname.setText(data.get(position).getCompany_name() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    holder.txtname.setText(data.get(position).getFirst_name() + " " + data.get(position).getLast_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        // Only the phone number is shown as text; the cell number is reachable only through its
        // button.
        holder.textPhone.setText(data.get(position).getPhone());

        // Row taps open the editor only under ProjectPreviewActivity and outside its edit mode,
        // and they first store the position in the shared static ConstantData.TempPosition.
        holder.rl_item.setOnClickListener(view12 -> {
            if (projectPreviewActivity != null) {
                if (!projectPreviewActivity.isEditModeProject) {
                    ConstantData.TempPosition = position;
                    projectPreviewActivity.clickForEmployeeEdit(data.get(position));
                }
            }
        });
        return view;
    }
}
