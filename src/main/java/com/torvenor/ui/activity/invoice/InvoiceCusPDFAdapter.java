/*
 * Lists templates by name in a ListView and hands the tapped template to the host InvoicePDFView
 * through editContactCus. Each row holds a SwipeLayout that is set up but kept non-swipeable. A
 * swipe listener on each row logs its events and records in right_open_menu the position of the
 * open row, or -1 when none is open. The listener is kept in the view holder, so a recycled row
 * can drop its old one before a new one bound to the current position is added.
 */
package com.torvenor.ui.activity.invoice;

import android.content.Context;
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

public class InvoiceCusPDFAdapter extends BaseAdapter {

    private final InvoicePDFView mContext;
    ArrayList<TemplateModel> data;
    /**
     * Log tag shared by all swipe callbacks.
     */
    String TAG_SWIPE = "TAG_SWIPE";
    /**
     * Shared by all rows: the position of the row whose swipe menu is open, or -1 for none.
     */
    int right_open_menu = -1;
    InvoicePDFView activity;

    public InvoiceCusPDFAdapter(InvoicePDFView context, ArrayList<TemplateModel> data) {

        this.mContext = context;
        this.data = data;
        this.activity = context;
    }

    public void refresAdapter(ArrayList<TemplateModel> arrayList) {
        this.data = arrayList;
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
        // Returns 0 for every row, so item ids do not identify templates.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder mViewHolder;

        LayoutInflater mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.estimate_pdf_row, null);
            mViewHolder = new ViewHolder();


            mViewHolder.txtname = (TextView) convertView.findViewById(R.id.txtname);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        SwipeLayout simpleSwipeLayout = (SwipeLayout) convertView
                .findViewById(R.id.row_tab_home_plans_swipe_layout);
        simpleSwipeLayout.setDrawingCacheEnabled(true);
        simpleSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        simpleSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, simpleSwipeLayout.findViewWithTag("right_side_view"));
        simpleSwipeLayout.setSwipeEnabled(false);

        // Without removing the previous listener, a recycled row would keep calling listeners
        // bound to old positions, and right_open_menu could take a stale value.
        if (mViewHolder.swipeListener != null) {
            simpleSwipeLayout.removeSwipeListener(mViewHolder.swipeListener);
        }
        mViewHolder.swipeListener = new SwipeLayout.SwipeListener() {
            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                Log.d(TAG_SWIPE, "onUpdate");
            }

            @Override
            public void onStartOpen(SwipeLayout layout) {
                Log.d(TAG_SWIPE, "onStartOpen");
                // A row starting to open clears any recorded open row before onOpen records the
                // new position.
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
        };
        simpleSwipeLayout.addSwipeListener(mViewHolder.swipeListener);


        mViewHolder.txtname.setText(data.get(position).getTemplate_name());
        // Created on every bind, so the click reads the template at the row's current position.
        mViewHolder.txtname.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mContext.editContactCus(data.get(position));
            }
        });


        return convertView;
    }


    static class ViewHolder {
        TextView txtname;
        SwipeLayout.SwipeListener swipeListener;
    }
}
