/*
 * Binds a project's ContactData rows, each showing a name, a phone number, and phone, cell and
 * email buttons inside a swipe layout. It is built either from a Context, used as a
 * ProjectPreviewActivity when it is one, or from a ContactsProjectFragment. Which one it was built
 * from decides whether swiping is enabled, where long-press calls go, and whether tapping a name
 * opens CustomerPreviewActivity. Each button is hidden when its field is empty. A short tap copies
 * the email or shows a hint, and a long press places the call or opens an email chooser. The list
 * is held by reference and swapped wholesale by refresAdapter.
 */
package com.torvenor.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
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
import com.torvenor.ui.activity.directory.customer.CustomerPreviewActivity;
import com.torvenor.model.ContactData;
import com.torvenor.model.Employee;
import com.torvenor.ui.activity.projects.ProjectPreviewActivity;
import com.torvenor.ui.activity.projects.tab_edit_fragment.ContactsProjectFragment;
import com.torvenor.utility.ConstantData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class ContactAdapterProject1 extends BaseAdapter {

    private final Context mContext;
    ArrayList<ContactData> data;
    ProjectPreviewActivity projectPreviewActivity;

    ContactsProjectFragment contactsProjectFragment;

    /**
     * projectPreviewActivity is set only when the context is a ProjectPreviewActivity. In that
     * mode contactsProjectFragment stays null, so swiping is disabled.
     */
    public ContactAdapterProject1(Context context, ArrayList<ContactData> values) {
        mContext = context;
        data = values;
        if (mContext instanceof ProjectPreviewActivity) {
            projectPreviewActivity = (ProjectPreviewActivity) mContext;
        }
    }

    /**
     * The context comes from the fragment's addProjectActivity. projectPreviewActivity stays null,
     * so tapping a name does nothing in this mode and calls go through the fragment.
     */
    public ContactAdapterProject1(ContactsProjectFragment contactsProjectFragment, ArrayList<ContactData> values) {
        mContext = contactsProjectFragment.addProjectActivity;
        data = values;
        this.contactsProjectFragment = contactsProjectFragment;
    }

    /**
     * Stores the caller's list reference and redraws, so later changes the caller makes to that
     * list show up on the next refresh.
     */
    public void refresAdapter(ArrayList<ContactData> values) {
        data = values;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = null;
        ViewHolder viewHolder;
        LayoutInflater context = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            rowView = context.inflate(
                    R.layout.contact_row_project1, null);
            viewHolder = new ViewHolder();
            viewHolder.txtname = (TextView) rowView
                    .findViewById(R.id.textFLname);

            viewHolder.textPhone = (TextView) rowView
                    .findViewById(R.id.textPhone);

            viewHolder.emailBtn = (ImageView) rowView.findViewById(R.id.emailBtn);

            viewHolder.phoneBtn = (ImageView) rowView.findViewById(R.id.phoneBtn);

            viewHolder.cellBtn = (ImageView) rowView.findViewById(R.id.cellBtn);

            viewHolder.rl_item = (RelativeLayout) rowView.findViewById(R.id.rl_item);


            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (ViewHolder) rowView.getTag();
        }
        // The swipe layout is configured on every bind, recycled rows included. The right-edge
        // drag target is the child tagged "right_side_view".
        SwipeLayout swipeLayout = (SwipeLayout) rowView.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeLayout.setDrawingCacheEnabled(true);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));
        // Swiping is enabled only when the adapter was built from the fragment.
        swipeLayout.setSwipeEnabled(contactsProjectFragment != null);

        // The test is an exact match on the empty string. A phone of " " keeps the button visible,
        // but the long-press handler trims it to "" and does nothing.
        if (data.get(position).getPhone().equals("")) {
            viewHolder.phoneBtn.setVisibility(View.GONE);
        } else {
            viewHolder.phoneBtn.setVisibility(View.VISIBLE);
        }
        if (data.get(position).getCell().equals("")) {
            viewHolder.cellBtn.setVisibility(View.GONE);
        } else {
            viewHolder.cellBtn.setVisibility(View.VISIBLE);
        }
        if (data.get(position).getEmail().equals("")) {
            viewHolder.emailBtn.setVisibility(View.GONE);
        } else {
            viewHolder.emailBtn.setVisibility(View.VISIBLE);
        }

        // Listeners are set again on every bind and capture this call's position, so a recycled
        // row acts on its current item.
        viewHolder.emailBtn.setOnClickListener(v -> {
            if (viewHolder.emailBtn.getVisibility() == View.VISIBLE) {
                // Passes the email to BaseActivity.copyTextToKeyboard and confirms with a "Copied"
                // toast.
                BaseActivity.copyTextToKeyboard(mContext, data.get(position).getEmail());
                ContractorApplication.showToast(mContext, "Copied", false);
            }
        });
        viewHolder.phoneBtn.setOnClickListener(v -> {
            if (viewHolder.phoneBtn.getVisibility() == View.VISIBLE) {
                ContractorApplication.showToast(mContext, "Press and Hold to Make Call.", false);

            }
        });
        viewHolder.cellBtn.setOnClickListener(v -> {
            if (viewHolder.cellBtn.getVisibility() == View.VISIBLE) {
                ContractorApplication.showToast(mContext, "Press and Hold to Make Call.", false);

            }
        });
        // Returning false leaves the long press unconsumed, so Android also fires the click
        // listener on release, and the "Press and Hold" toast appears after the call starts.
        viewHolder.phoneBtn.setOnLongClickListener(v -> {
            if (viewHolder.phoneBtn.getVisibility() == View.VISIBLE) {
                if (!data.get(position).getPhone().trim().equalsIgnoreCase("")) {
                    if (contactsProjectFragment != null) {
                        // In fragment mode calls go through the fragment; otherwise they go
                        // through the preview activity.
                        contactsProjectFragment.getCall(data.get(position).getPhone().trim());
                    } else {
                        projectPreviewActivity.getCall(data.get(position).getPhone().trim());
                    }

                }
            }
            return false;
        });
        viewHolder.cellBtn.setOnLongClickListener(v -> {
            if (viewHolder.cellBtn.getVisibility() == View.VISIBLE) {
                if (!data.get(position).getCell().trim().equalsIgnoreCase("")) {
                    if (contactsProjectFragment != null) {
                        contactsProjectFragment.getCall(data.get(position).getCell().trim());
                    } else {
                        projectPreviewActivity.getCall(data.get(position).getCell().trim());
                    }

                }
            }
            return false;
        });
        viewHolder.emailBtn.setOnLongClickListener(v -> {
            if (viewHolder.emailBtn.getVisibility() == View.VISIBLE) {
                if (!data.get(position).getEmail().trim().equalsIgnoreCase("")) {
                    // ACTION_SEND with the message/rfc822 type, shown through a chooser, offers
                    // apps that handle mail. If no app can handle it, the
                    // ActivityNotFoundException below shows a toast instead.
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("message/rfc822");
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{data.get(position).getEmail()});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "subject of email");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "body of email");
                    try {
                        mContext.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        ContractorApplication.showToast(mContext, "There are no email clients installed.", false);
                    }
                }
            }

            return false;
        });

        // Fall back to the display name when the contact has no first or last name
        if (data.get(position).getFirst_name().equalsIgnoreCase("")
                && data.get(position).getLast_name().equalsIgnoreCase("")) {
            try {
                viewHolder.txtname.setText("" + data.get(position).getDisplay_name());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            try {
                // Joins the names with a space even when one is empty: first "Ann" and last ""
                // give "Ann ".
                viewHolder.txtname.setText(data.get(position).getFirst_name() + " " + data.get(position).getLast_name());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The phone text is set even when it is empty, which clears any number left over from a
        // recycled row.
        viewHolder.textPhone.setText(data.get(position).getPhone());

        viewHolder.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    if (projectPreviewActivity != null) {
                        // Navigation happens only outside project edit mode and while isBaseOpen
                        // is false. The flag is set before starting the activity, which blocks a
                        // second launch from a repeated tap.
                        if (!projectPreviewActivity.isEditModeProject && !projectPreviewActivity.isBaseOpen) {
                            projectPreviewActivity.isBaseOpen = true;

                            // The tapped row index is stored in the shared static
                            // ConstantData.TempPosition, where other code can read it.
                            ConstantData.TempPosition = position;

                            Employee employee = new Employee();
                            employee.setUser_id(data.get(position).getUser_id());
                            // The customer screen gets only the user_id, passed through the
                            // application's model holder. Its result returns to the preview
                            // activity under request code 79.
                            projectPreviewActivity.application.setModelType(employee);
                            Intent intent = new Intent(projectPreviewActivity, CustomerPreviewActivity.class);
                            projectPreviewActivity.startActivityForResult(intent, 79);
                        }
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }

            }

        });

        return rowView;
    }

    /**
     * Holds the child views found once per inflated row; the holder is kept as the row's tag for
     * reuse.
     */
    static class ViewHolder {
        TextView txtname;
        TextView textPhone;
        ImageView phoneBtn;
        ImageView cellBtn;
        ImageView emailBtn;
        RelativeLayout rl_item;
    }

}
