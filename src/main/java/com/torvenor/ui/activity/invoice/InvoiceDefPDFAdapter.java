/*
 * Feeds a list of PDF templates to the InvoicePDFView screen, one row per TemplateModel, showing
 * its template name. Tapping a name hands that template back to InvoicePDFView.editContactDef.
 * Rows are recycled through a ViewHolder, and each bind sets up the row's SwipeLayout again with
 * swiping turned off. The swipe listener keeps right_open_menu set to the open row's position, or
 * to -1.
 */
package com.torvenor.ui.activity.invoice;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.model.TemplateModel;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

public class InvoiceDefPDFAdapter extends BaseAdapter {


    String TAG_SWIPE = "TAG_SWIPE";
    InvoicePDFView activity;
    private final InvoicePDFView mContext;
    ArrayList<TemplateModel> data;
    /**
     * -1 means no row is swiped open; otherwise it holds the position of the open row.
     */
    int right_open_menu = -1;


    public InvoiceDefPDFAdapter(InvoicePDFView context, ArrayList<TemplateModel> calenderlist) {
        super();
        mContext = context;
        this.data = calenderlist;
        activity = context;
    }

    /**
     * The new list replaces the reference rather than being copied, so the caller still owns it
     * and later changes show on the next redraw.
     */
    public void refresAdapter(ArrayList<TemplateModel> data) {
        this.data = data;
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

        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder vh;

        LayoutInflater mInflater = (LayoutInflater)
                mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.estimate_pdf_row, null);
            vh = new ViewHolder();


            vh.txtname = convertView.findViewById(R.id.txtname);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }


        SwipeLayout swipeLayout = convertView.findViewById(R.id.row_tab_home_plans_swipe_layout);
        swipeLayout.setDrawingCacheEnabled(true);
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        // The right drag edge reveals the child view tagged "right_side_view".
        swipeLayout.addDrag(SwipeLayout.DragEdge.Right, swipeLayout.findViewWithTag("right_side_view"));
        swipeLayout.setSwipeEnabled(false);
        // Old listeners are removed first, so a recycled row does not pick up one more listener on
        // every bind.
        swipeLayout.removeAllSwipeListener();
        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                Log.d(TAG_SWIPE, "onUpdate");

            }

            @Override
            public void onStartOpen(SwipeLayout layout) {
                Log.d(TAG_SWIPE, "onStartOpen");

                if (right_open_menu != -1) {
                    right_open_menu = -1;
                }


            }

            @Override
            public void onStartClose(SwipeLayout layout) {
                Log.d(TAG_SWIPE, "onStartClose");


            }

            @Override
            public void onOpen(SwipeLayout layout) {
                Log.d(TAG_SWIPE, "onOpen");
                // The position captured at bind time is recorded as the open row.
                right_open_menu = position;
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                Log.d(TAG_SWIPE, "onHandRelease");
            }

            @Override
            public void onClose(SwipeLayout layout) {
                Log.d(TAG_SWIPE, "onClose");
                right_open_menu = -1;

            }
        });


        vh.txtname.setText(data.get(position).getTemplate_name());
        vh.txtname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is looked up when the tap happens, so after refresAdapter the tap reads
                // from the new list at that position.
                mContext.editContactDef(data.get(position));
            }
        });

        return convertView;
    }



    static class ViewHolder {

        TextView txtname;

    }


}
