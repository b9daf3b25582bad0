/*
 * A spinner over a list of Types that maps the selected position back to an item and reports it
 * through OnSpinnerItemSelect. Callers set the items and the header/key flags, then call build,
 * which creates the adapter from the item names and attaches the listener. With showHeader on, the
 * first item in the list acts as the header, and selecting it reports an empty Types. With it off,
 * build adds a hidden placeholder at index items.size() that means nothing is selected, and
 * setSelection maps -1 to it. isUseKey decides whether getSelectedValue returns the key or the
 * type id.
 */
package com.torvenor.ui.views.custom_widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.model.Types;

import java.util.ArrayList;

public class CustomSpinner extends AppCompatSpinner {
    Context context;

    public CustomSpinner(Context context) {
        super(context);
        this.context = context;
    }

    public CustomSpinner(Context context, int mode) {
        super(context, mode);
        this.context = context;
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Both flags must be set before build, because the adapter and listener read them when events
     * happen.
     */
    private boolean isShowHeader = true;
    private boolean isUseKey = true;

    public void setShowHeader(boolean showHeader) {
        isShowHeader = showHeader;
    }

    public void setUseKey(boolean useKey) {
        isUseKey = useKey;
    }

    ArrayList<Types> items = new ArrayList<>();

    public void setItems(ArrayList<Types> items) {
        this.items = items;
    }

    OnSpinnerItemSelect onSpinnerItemSelect;

    /**
     * build reads items when it is called, so calling setItems later does not change the adapter
     * until build runs again.
     */
    public void build(OnSpinnerItemSelect onSpinnerItemSelect) {
        this.onSpinnerItemSelect = onSpinnerItemSelect;
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            strings.add(items.get(i).getName());
        }
        // Without a header, a trailing placeholder entry stands for "nothing selected"
        if (!isShowHeader)
            strings.add("temp");
        SpinnerAdapter adapter = new SpinnerAdapter(context, strings);
        setAdapter(adapter);
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // In header mode, position 0 reports an empty Types and any other position
                    // reports items.get(position). In placeholder mode, position items.size()
                    // reports an empty Types. Exceptions thrown by the callback are printed and
                    // ignored.
                    if (isShowHeader) {
                        if (position == 0)
                            CustomSpinner.this.onSpinnerItemSelect.onItemClick(new Types());
                        else
                            CustomSpinner.this.onSpinnerItemSelect.onItemClick(items.get(position));
                    } else {
                        if (position == items.size()) {
                            CustomSpinner.this.onSpinnerItemSelect.onItemClick(new Types());
                        } else
                            CustomSpinner.this.onSpinnerItemSelect.onItemClick(items.get(position));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * An empty id selects the placeholder, but only in placeholder mode. Otherwise the first item
     * whose type id or key matches, ignoring case, is selected and its name is copied into
     * editText. If nothing matches, the selection stays as it was.
     */
    public void setSelectedValue(LinearEditTextView editText, String id) {
        if (BaseActivity.checkIdIsEmpty(id)) {
            if (!isShowHeader)
                setSelection(items.size());
        } else {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getType_id().equalsIgnoreCase(id) || items.get(i).getKey().equalsIgnoreCase(id)) {
                    setSelection(i);
                    editText.setText(items.get(i).getName());
                    break;
                }
            }
        }
    }

    public String getSelectedValue() {
        try {
            int position = getSelectedItemPosition();
            // Selecting the placeholder makes get throw, so the method returns "". For example,
            // with 3 items and no header, position 3 is out of range.
            return isUseKey ? items.get(position).getKey() : items.get(position).getType_id();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setSelectedValue(String id) {
        // The two branches differ only in the emptiness test: checkIsEmpty when keys are used, and
        // checkIdIsEmpty otherwise. Matching compares either field in both cases.
        if (isUseKey) {
            if (BaseActivity.checkIsEmpty(id)) {
                if (!isShowHeader)
                    setSelection(items.size());
            } else {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getType_id().equalsIgnoreCase(id) || items.get(i).getKey().equalsIgnoreCase(id)) {
                        setSelection(i);
                        break;
                    }
                }
            }
        } else {
            if (BaseActivity.checkIdIsEmpty(id)) {
                if (!isShowHeader)
                    setSelection(items.size());
            } else {
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).getType_id().equalsIgnoreCase(id) || items.get(i).getKey().equalsIgnoreCase(id)) {
                        setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setSelection(int position) {
        // Maps -1, meaning no selection, to the placeholder index when there is no header.
        if (!isShowHeader && position == -1)
            position = items.size();
        // This goes through the overridden getSelectedItemPosition, which returns 0 while
        // performClick is running.
        int previousPosition = this.getSelectedItemPosition();
        super.setSelection(position);
        // Re-selecting the current position does not fire the listener, so notify it directly
        if (position == previousPosition) {
            try {
                // The listener is passed a null parent and the position as the id. If no listener
                // is set, the exception is printed and ignored.
                getOnItemSelectedListener().onItemSelected(null, this, position, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * While this flag is false, getSelectedItemPosition reports 0. performClick clears it only for
     * the duration of its super call.
     */
    private boolean mToggleFlag = true;

    // Reports position 0 while the dropdown is being opened by performClick
    @Override
    public int getSelectedItemPosition() {
        if (!mToggleFlag)
            return 0;

        return super.getSelectedItemPosition();
    }

    @Override
    public boolean performClick() {
        mToggleFlag = false;
        boolean result = super.performClick();
        mToggleFlag = true;
        return result;
    }

    /**
     * Receives the selected item, or a new empty Types for the header or placeholder.
     */
    public interface OnSpinnerItemSelect {
        void onItemClick(Types value);
    }

    /**
     * The adapter shows the name strings from build in the dialog_row layout.
     */
    private class SpinnerAdapter extends BaseAdapter {
        private final Context mContext;
        ArrayList<String> data;

        SpinnerAdapter(Context context, ArrayList<String> data) {
            this.mContext = context;
            this.data = data;
        }


        @Override
        public int getCount() {
            // Hides the trailing placeholder from the dropdown. For example, 3 items without a
            // header give 4 strings, and getCount returns 3.
            return isShowHeader ? data.size() : data.size() - 1;
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so selection relies on positions and never on ids.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder mViewHolder = null;
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


            // New rows are inflated without a parent, and a ViewHolder in the tag caches the
            // TextView for reuse. If no inflater is available, this returns a null view.
            if (convertView == null) {
                if (inflater != null) {
                    convertView = inflater.inflate(R.layout.dialog_row, null);
                    mViewHolder = new ViewHolder();
                    mViewHolder.txtname = (TextView) convertView
                            .findViewById(R.id.txtname);
                    convertView.setTag(mViewHolder);
                }
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            if (mViewHolder != null) {
                mViewHolder.txtname.setText("" + data.get(position));
            }
            return convertView;
        }

        class ViewHolder {
            TextView txtname;
        }
    }
}
