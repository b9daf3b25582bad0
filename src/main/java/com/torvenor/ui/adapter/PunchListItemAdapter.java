/*
 * Builds the rows of a punch list's per-assignee item groups for a ListView. Each row shows the
 * assignee, translated item counts, and swipe and button actions. The adapter runs in one of two
 * modes, set by the constructor. With a DetailsPunchListFragment, the PDF view, PDF email, delete
 * and open actions all work. With a PunchlistPreviewActivity context, only opening an item works,
 * and it goes to the activity's editContact. Swiping to reveal delete is allowed only when
 * isEnable is true. Listeners are rebuilt on each getView so that they capture the row's current
 * position.
 */
package com.torvenor.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.activity.PDFViewActivty;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.PunchListItem;
import com.torvenor.ui.activity.punchlist.DetailsPunchListFragment;
import com.torvenor.ui.activity.punchlist.PunchlistPreviewActivity;
import com.torvenor.utility.ConstantData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PunchListItemAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Controls whether the row's swipe-to-delete gesture is allowed, set once per adapter.
     */
    private final boolean isEnable;
    LanguageHelper languageHelper;
    ArrayList<PunchListItem> data;
    DetailsPunchListFragment detailsPunchListFragment;
    PunchlistPreviewActivity punchlistPreviewActivity;

    /**
     * Used by screens without the fragment. The PDF, email and delete buttons stay inert in this
     * mode, because detailsPunchListFragment is null.
     */
    public PunchListItemAdapter(Context context, ArrayList<PunchListItem> data, boolean isEnable) {
        this.mContext = context;
        this.data = data;
        this.isEnable = isEnable;
        languageHelper = new LanguageHelper(mContext, getClass());
        if (context instanceof PunchlistPreviewActivity) {
            this.punchlistPreviewActivity = (PunchlistPreviewActivity) context;

        }
    }

    /**
     * Fragment mode: every row action is routed to the given fragment, and
     * punchlistPreviewActivity stays null.
     */
    public PunchListItemAdapter(Context context, DetailsPunchListFragment detailsPunchListFragment, ArrayList<PunchListItem> data, boolean isEnable) {
        this.mContext = context;
        this.data = data;
        this.isEnable = isEnable;
        languageHelper = new LanguageHelper(mContext, getClass());
        this.detailsPunchListFragment = detailsPunchListFragment;
    }

    /**
     * Swaps in a new list by reference and redraws the ListView. getCount then reads this list
     * directly, so it must not be null.
     */
    public void refresAdapter(ArrayList<PunchListItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports the same id, 0.
        return 0;
    }


    /**
     * Caches the row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    static class ViewHolder {

        TextView textArea;
        TextView textDesc;
        TextView textDate;
        TextView textIncomplet;


        LinearLayout layoutBottam;
        LinearLayout layoutTop;
        TextView viewPdfBtn;
        TextView emailpdfbtn;

        TextView textItems;
        TextView textComplete;
        TextView textInComplete;
        ImageView email;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater myinflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PunchListItemAdapter.ViewHolder holder;

        // A null view means the ListView has no recycled row to reuse, so a new row is inflated
        // and its holder is attached with setTag. A recycled row gets its holder back from getTag.
        if (view == null) {

            view = myinflater.inflate(R.layout.punchlist_item_row, null);
            holder = new PunchListItemAdapter.ViewHolder();


            holder.textArea = view.findViewById(R.id.textArea);
            holder.textDesc = view.findViewById(R.id.textDesc);
            holder.textDate = view.findViewById(R.id.textDate);
            holder.textIncomplet = view.findViewById(R.id.textIncomplet);

            holder.layoutBottam = view.findViewById(R.id.layoutBottam);
            holder.layoutTop = view.findViewById(R.id.layoutTop);
            holder.viewPdfBtn = view.findViewById(R.id.viewPdfBtn);
            holder.emailpdfbtn = view.findViewById(R.id.emailpdfbtn);

            holder.textItems = view.findViewById(R.id.textItems);
            holder.textComplete = view.findViewById(R.id.textComplete);
            holder.textInComplete = view.findViewById(R.id.textInComplete);
            holder.email = view.findViewById(R.id.email);

            view.setTag(holder);
        } else {

            holder = (PunchListItemAdapter.ViewHolder) view.getTag();
        }

        // The swipe setup runs on every bind, including on recycled rows. The right-hand drag
        // target is found by its "right_side_view" tag in the row layout.
        SwipeLayout swipeLayout = view.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeLayout.setDrawingCacheEnabled(true);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));
        TextView btnRemove = view.findViewById(R.id.delete);

        swipeLayout.setSwipeEnabled(isEnable);

        holder.viewPdfBtn.setOnClickListener(view1 -> {
            if (detailsPunchListFragment != null) {
                Intent intent = new Intent(mContext, PDFViewActivty.class);
                intent.putExtra("screen", "punchlist");
                intent.putExtra("id", data.get(i).getItem_id());
                // Takes the punch-list id from the group's first item, so a group with an empty
                // items list throws here. The index extra is one-based: the row at position 0
                // sends 1.
                intent.putExtra("punch_id", data.get(i).getItems().get(0).getPunchlist_id());
                intent.putExtra("assigned_to", data.get(i).getAssigned_to());
                intent.putExtra("index", i + 1);
                intent.putExtra("title", detailsPunchListFragment.activity.menuModule.getModule_name());
                mContext.startActivity(intent);
            }

        });
        holder.emailpdfbtn.setOnClickListener(view1 -> {
            if (detailsPunchListFragment != null) {
                // Builds a one-entry selection of the assignee, keyed by assigned_to, and stores
                // it in the static ConstantData.seletedHashMap. This shared state is set before
                // SelectDirectory starts, so that screen opens with the assignee already chosen
                // and with the isEdit and ForEmail flags set.
                Employee data2 = new Employee();
                data2.setFirst_name(data.get(i).getAssignee_name());
                data2.setEmployee_id(data.get(i).getAssigned_to());
                LinkedHashMap<String, Employee> selectedHashMap = new LinkedHashMap<>();
                selectedHashMap.put(data.get(i).getAssigned_to(), data2);
                ConstantData.seletedHashMap = selectedHashMap;
                Intent intent = new Intent(mContext, SelectDirectory.class);
                intent.putExtra("screen", "punchlist");
                intent.putExtra("id", data.get(i).getItem_id());
                intent.putExtra("index", i + 1);
                intent.putExtra("punch_id", data.get(i).getItems().get(0).getPunchlist_id());
                intent.putExtra("assigned_to", data.get(i).getAssigned_to());
                intent.putExtra("isEdit", true);
                intent.putExtra("ForEmail", true);
                mContext.startActivity(intent);
            }

        });


        btnRemove.setOnClickListener(view1 -> {
            // Closes the swipe without animation before the confirm dialog shows, so the row does
            // not stay open behind it.
            swipeLayout.close(false);
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext, R.style.MyAlertDialogStyle);
            alertDialog.setTitle("Delete?");
            alertDialog
                    .setMessage("Are you sure you want to delete this Punchlist Item? ");

            alertDialog.setNegativeButton("No", null);
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (detailsPunchListFragment != null) {
                        // Deletion happens only when the user confirms, and only in fragment mode.
                        // The fragment receives both the item id and the captured row position.
                        detailsPunchListFragment.deleteContact(data.get(i).getItem_id(), i);
                    }
                }
            });
            alertDialog.show();


        });

        holder.textArea.setText("" + data.get(i).getAssignee_name());
        holder.textIncomplet.setText(data.get(i).getIncomplete_items());
        // Count labels are translated through languageHelper, then the values are appended. For a
        // total of 5, the row reads "# " plus the translated "of Items" plus ": 5".
        holder.textItems.setText("# " + languageHelper.getStringFromString("of Items") + ": " + data.get(i).getTotal_items());
        holder.textComplete.setText("# " + languageHelper.getStringFromString("Complete") + ": " + data.get(i).getCompleted_items());
        holder.textInComplete.setText("# " + languageHelper.getStringFromString("Incomplete") + ": " + data.get(i).getIncomplete_items());
        holder.email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        holder.textIncomplet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        holder.textItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openItem(i);

            }
        });
        holder.textComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openItem(i);

            }
        });
        holder.textInComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openItem(i);
            }
        });
        // The top and bottom layouts forward their taps to textItems, so the whole row ends in
        // openItem for this position.
        holder.layoutBottam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.textItems.performClick();
            }
        });
        holder.layoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.textItems.performClick();
            }
        });


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        return view;
    }

    /**
     * Prefers the fragment when one was given and otherwise uses the preview activity. If neither
     * is set, the tap does nothing.
     */
    void openItem(int i) {
        if (detailsPunchListFragment != null) {
            detailsPunchListFragment.editContact(data.get(i));

        } else {
            if (punchlistPreviewActivity != null) {
                punchlistPreviewActivity.editContact(data.get(i));
            }
        }
    }
}
