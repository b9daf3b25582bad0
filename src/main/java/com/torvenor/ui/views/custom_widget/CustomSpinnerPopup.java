/*
 * Drop-down that lists the names of a list of Types and reports the chosen Types to an
 * OnSpinnerItemSelect callback. Callers set the items and the header and key flags first, then
 * call build. build copies the names into a SpinnerAdapter and installs the selection listener.
 * Without a header, build appends a placeholder row that the adapter's count hides, and position
 * items.size() then means no choice, which is reported as an empty Types. Selected values are read
 * and set by key or by type id, depending on isUseKey.
 */
package com.torvenor.ui.views.custom_widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.model.Types;

import java.util.ArrayList;

public class CustomSpinnerPopup extends AppCompatSpinner {
    Context context;
    /**
     * Starts empty and setItems swaps in the caller's list; build reads the names at the moment it
     * runs, so a later setItems changes lookups but not the shown rows until build runs again.
     */
    ArrayList<Types> items = new ArrayList<>();
    OnSpinnerItemSelect onSpinnerItemSelect;
    /**
     * Decides the no-choice position: with a header it is 0, without one it is items.size(), the
     * hidden placeholder row.
     */
    private boolean isShowHeader = true;
    private boolean isUseKey = true;

    public CustomSpinnerPopup(Context context) {
        super(context);
        this.context = context;
    }

    public CustomSpinnerPopup(Context context, int mode) {
        super(context, mode);
        this.context = context;
    }

    public CustomSpinnerPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setShowHeader(boolean showHeader) {
        isShowHeader = showHeader;
    }

    public void setUseKey(boolean useKey) {
        isUseKey = useKey;
    }

    public void setItems(ArrayList<Types> items) {
        this.items = items;
    }

    /**
     * Without a header and with three items, the adapter gets four names: the three item names
     * plus "temp", and getCount reports 3.
     */
    public void build(OnSpinnerItemSelect onSpinnerItemSelect) {
        this.onSpinnerItemSelect = onSpinnerItemSelect;
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            list.add(items.get(i).getName());
        }
        if (!isShowHeader) {
            list.add("temp");
        }
        setAdapter(new SpinnerAdapter(context, list));
        setOnItemSelectedListener(new OnItemSelectedListener() {

            // With a header, position 0 reports a new empty Types and other positions report
            // items.get(position). Without a header, position items.size() reports an empty Types.
            // Any exception, such as an index past the end of items, is printed and no callback is
            // made.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    if (isShowHeader) {
                        if (position == 0) {
                            onSpinnerItemSelect.onItemClick(new Types());
                        } else {
                            onSpinnerItemSelect.onItemClick(items.get(position));
                        }
                    } else {
                        if (position == items.size()) {
                            onSpinnerItemSelect.onItemClick(new Types());
                        } else {
                            onSpinnerItemSelect.onItemClick(items.get(position));
                        }
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    /**
     * Finds the first item whose type id or key matches id, ignoring case, then selects it and
     * copies its name into editText. If nothing matches, the selection and editText stay as they
     * were.
     */
    public void setSelectedValue(LinearEditTextView editText, String id) {
        if (!BaseActivity.checkIdIsEmpty(id)) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getType_id().equalsIgnoreCase(id) || items.get(i).getKey().equalsIgnoreCase(id)) {
                    setSelection(i);
                    editText.setText(items.get(i).getName());
                    break;
                }
            }
        } else {
            // An empty id only moves the selection when there is no header, and then it moves to
            // the placeholder position.
            if (!isShowHeader) {
                setSelection(items.size());
            }
        }
    }

    /**
     * If the position has no matching item, for example -1 when nothing is selected, the exception
     * is printed and an empty string is returned.
     */
    public String getSelectedValue() {
        try {
            return isUseKey ? items.get(getSelectedItemPosition()).getKey() : items.get(getSelectedItemPosition()).getType_id();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return "";
    }

    public void setSelectedValue(String id) {
        // Uses checkIsEmpty when matching by key and checkIdIsEmpty when matching by id. Matching
        // itself always accepts either field.
        if (isUseKey ? !BaseActivity.checkIsEmpty(id) : !BaseActivity.checkIdIsEmpty(id)) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getType_id().equalsIgnoreCase(id) || items.get(i).getKey().equalsIgnoreCase(id)) {
                    setSelection(i);
                    break;
                }
            }
        } else {
            if (!isShowHeader) {
                setSelection(items.size());
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Without a header, -1 becomes items.size(), so clearing the selection lands on the
     * placeholder row. For example, with 5 items, setSelection(-1) selects position 5.
     */
    @Override
    public void setSelection(int position) {
        super.setSelection(!isShowHeader && position == -1 ? items.size() : position);
    }

    /**
     * Public so that a screen being closed can dismiss an open drop-down (Spinner does it here).
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @SuppressLint({"ViewHolder", "InflateParams"})
    private class SpinnerAdapter extends BaseAdapter {

        ArrayList<String> data;
        private final Context mContext;

        SpinnerAdapter(Context context, ArrayList<String> data) {
            mContext = context;
            this.data = data;
        }

        // Without a header this drops the last name, which is the placeholder added by build.
        @Override
        public int getCount() {
            return isShowHeader ? data.size() : data.size() - 1;
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Reuses the holder stored in the row's tag when a row is recycled. If no inflater is
            // available, the view is returned as passed in and no text is set.
            ViewHolder viewHolder = null;
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                if (inflater != null) {
                    convertView = inflater.inflate(R.layout.dialog_row, null);
                    viewHolder = new ViewHolder();
                    viewHolder.txtname = (TextView) convertView
                            .findViewById(R.id.txtname);
                    convertView.setTag(viewHolder);
                }
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            if (viewHolder != null) {
                viewHolder.txtname.setText("" + data.get(position));
            }
            return convertView;
        }

        class ViewHolder {
            TextView txtname;
        }
    }


    public interface OnSpinnerItemSelect {
        void onItemClick(Types types);
    }

    /**
     * While false, getSelectedItemPosition reports 0. Only performClick clears it, and only for
     * the length of the superclass call.
     */
    private boolean mToggleFlag = true;

    @Override
    public int getSelectedItemPosition() {
        return mToggleFlag ? super.getSelectedItemPosition() : 0;
    }

    /**
     * Any call to getSelectedItemPosition made during super.performClick sees position 0 rather
     * than the real selection. The flag is then restored before the result is returned.
     */
    @Override
    public boolean performClick() {
        mToggleFlag = false;
        boolean result = super.performClick();
        mToggleFlag = true;
        return result;
    }

}
