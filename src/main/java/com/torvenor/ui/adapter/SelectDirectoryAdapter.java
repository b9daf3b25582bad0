/*
 * Feeds a list of Employee rows to the SelectDirectory screen and shows that screen's selection
 * state on each row. doRefresh and doRefresh2 store a new list and redraw; when the screen's
 * show-favourites checkbox is ticked and selectedButton is not one of the employee, customer or
 * my-project buttons, they first narrow it to favourites. doRefresh2 also swaps the list for the
 * not-found text when the result is empty. getView reads the screen's fields (seletedHashMap,
 * seletedHashMap2, isEdit, the static selection flags) on every bind, so they must be set before
 * the list draws. Row taps call back into selectEmployee or selectRemoveEmployee, and star taps
 * call updateDirectory.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;

import java.util.ArrayList;

public class SelectDirectoryAdapter extends BaseAdapter {

    /**
     * Holds the same activity as addDialog; both are set from the one constructor argument.
     */
    private final SelectDirectory mContext;
     SelectDirectory addDialog;
    /**
     * Starts empty, so getCount returns 0 until a refresh supplies a list.
     */
    ArrayList<Employee> data = new ArrayList<>();


    public SelectDirectoryAdapter(SelectDirectory activity) {
         mContext = activity;
        addDialog = activity;
    }

    /**
     * The favourites filter builds a new list, so the caller's list is left unchanged; in every
     * other case the caller's list itself becomes the adapter's list. For example, three entries
     * with is_favorite "1", "0" and "1", none matched by isAdditionContact, leave two rows. Each
     * entry's is_favorite must be non-null here, because equalsIgnoreCase is called on it.
     */
    public void doRefresh(ArrayList<Employee> data) {
        if (addDialog.binding.cbShowFav.isChecked() ) {

            if (addDialog.selectedButton == addDialog.BUTTON_EMPLOYEE || addDialog.selectedButton == addDialog.BUTTON_CUTOMER || addDialog.selectedButton == addDialog.BUTTON_MYPROJECT) {
                this.data = data;
            } else {
                ArrayList<Employee> fav_data = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (!BaseActivity.isAdditionContact(data.get(i))) {
                        if (data.get(i).getIs_favorite().equalsIgnoreCase("1")) {
                            fav_data.add((data.get(i)));
                        }
                    }
                }
                this.data = fav_data;
            }
        } else {
            this.data = data;
        }
        notifyDataSetChanged();
    }
    /**
     * Passes the list already stored, so entries dropped by an earlier favourites filter do not
     * come back when the checkbox is later cleared.
     */
    public void justRefresh() {
        doRefresh2(data);
    }
    /**
     * Applies the same rule as doRefresh to choose the list, then also sets which of ContactList
     * and txtDataNotFound is visible.
     */
    public void doRefresh2(ArrayList<Employee> data) {
        if (addDialog.binding.cbShowFav.isChecked() ) {
            if (addDialog.selectedButton == addDialog.BUTTON_EMPLOYEE || addDialog.selectedButton == addDialog.BUTTON_CUTOMER || addDialog.selectedButton == addDialog.BUTTON_MYPROJECT) {
                this.data = data;
            } else {
                ArrayList<Employee> fav_data = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    if (!BaseActivity.isAdditionContact(data.get(i))) {
                        if (data.get(i).getIs_favorite().equalsIgnoreCase("1")) {
                            fav_data.add((data.get(i)));
                        }
                    }
                }
                this.data = fav_data;
            }
        } else {
            this.data = data;
        }

        notifyDataSetChanged();

        // Tests the list after filtering, so a favourites filter that keeps nothing shows the
        // not-found text even when the input had entries.
        if (this.data.isEmpty()) {
            addDialog.binding.ContactList.setVisibility(View.GONE);
            addDialog.binding.txtDataNotFound.setVisibility(View.VISIBLE);
        } else {
            addDialog.binding.ContactList.setVisibility(View.VISIBLE);
            addDialog.binding.txtDataNotFound.setVisibility(View.GONE);
        }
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null) {
            // Inflating with a null parent means the row root's layout params from the XML are not
            // applied.
            convertView = inflater.inflate(R.layout.select_directory_row, null);
            holder = new ViewHolder();
            holder.txtname = convertView.findViewById(R.id.txtname);
            holder.txtcompanyName = convertView.findViewById(R.id.txtcompanyName);
            holder.iv_fav = convertView.findViewById(R.id.iv_fav);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The click lambdas need an effectively final copy, because holder is assigned in more
        // than one place.
        final ViewHolder finalHolder = holder;
        holder.divider.setVisibility(View.VISIBLE);
        Employee employee = data.get(position);
        String userId = SelectDirectory.getUserId(employee);
        String name = BaseActivity.getName(employee);
        // With no selection map, the checked state, colours and text are not set at all, so a
        // recycled row keeps the previous row's values.
        if (addDialog.seletedHashMap != null) {
            if (addDialog.seletedHashMap.containsKey(userId)) {
                holder.txtname.setChecked(true);
                // Skips the checkbox's check animation, so a recycled row snaps to its new state
                // instead of animating from the old one.
                holder.txtname.jumpDrawablesToCurrentState();
                holder.txtname.setTextColor(addDialog.getResources().getColor(R.color.colorPrimary));
                holder.txtcompanyName.setTextColor(addDialog.getResources().getColor(R.color.colorPrimary));
                // Type "3" hides the company line and sets no title; the visibility set here is
                // replaced by the lastrSelection check further down.
                if (employee.getType().equalsIgnoreCase("3")) {
                    holder.txtname.setText(name);
                    holder.txtcompanyName.setVisibility(View.GONE);
                } else {
                    holder.txtname.setText(name);
                    holder.txtcompanyName.setText(employee.getTitle());
                }
            } else {
                holder.txtname.setChecked(false);
                holder.txtname.jumpDrawablesToCurrentState();
                holder.txtname.setTextColor(addDialog.getResources().getColor(R.color.labelcolor));
                holder.txtcompanyName.setTextColor(addDialog.getResources().getColor(R.color.demo));

                if (employee.getType().equalsIgnoreCase("3")) {
                    holder.txtname.setText(name);
                    holder.txtcompanyName.setVisibility(View.GONE);
                } else {
                    holder.txtname.setText(name);
                    holder.txtcompanyName.setText(employee.getTitle());

                }
            }
        }


        if (mContext.isEdit) {
            holder.txtname.setEnabled(true);
            holder.txtcompanyName.setEnabled(true);
        } else {
            holder.txtname.setEnabled(false);
            holder.txtcompanyName.setEnabled(false);
        }
        // A clocked-in user overrides the earlier text, colour and enabled state. The row is
        // checked only when seletedHashMap2 holds the id. A name "A B" is shown as " A B (Clocked
        // In)", disabled and greyed.
        if (addDialog.isClockInEmp(userId)) {
            if (addDialog.seletedHashMap2.containsKey(userId)) {
                holder.txtname.setChecked(true);
            }
            name = name + " " + "(Clocked In)";
            holder.txtname.setText(" " + name);
            holder.txtname.setEnabled(false);
            holder.txtcompanyName.setEnabled(false);
            holder.txtname.setTextColor(addDialog.getResources().getColor(R.color.demo));
            holder.txtcompanyName.setTextColor(addDialog.getResources().getColor(R.color.demo));
        }
        // Runs again because the clocked-in branch may have changed the checked state after the
        // earlier jumps.
        holder.txtname.jumpDrawablesToCurrentState();
        // Single selection hides the check mark behind a transparent drawable; setTextSize takes
        // sp and setPadding takes pixels. The else branch does not undo these, so a recycled row
        // keeps them.
        if (SelectDirectory.singelSelection) {
            ColorDrawable color = new ColorDrawable(Color.TRANSPARENT);
            holder.txtname.setButtonDrawable(color);
            holder.txtname.setTextSize(15);
            holder.txtname.setPadding(25, 8, 0, 8);
            holder.txtcompanyName.setPadding(0, 8, 25, 8);
            holder.txtcompanyName.setTextSize(15);

        } else {
            holder.txtname.setVisibility(View.VISIBLE);
        }
        // When lastrSelection is 9, the company line shows the type name; otherwise it stays
        // visible only for entries whose type name is "Employee", keeping whatever text was set
        // above.
        if (SelectDirectory.lastrSelection == 9) {
            holder.txtcompanyName.setText(employee.getType_name());
            holder.txtcompanyName.setVisibility(View.VISIBLE);
        } else {
            if (employee.getType_name().equalsIgnoreCase("Employee")) {
                holder.txtcompanyName.setVisibility(View.VISIBLE);
            } else {
                holder.txtcompanyName.setVisibility(View.GONE);
            }
        }

        // The star stays hidden while the checkbox tag is unset or the Integer 0, and for entries
        // matched by isAdditionContact.
        if (addDialog.binding.cbShowFav.getTag() == null || addDialog.binding.cbShowFav.getTag().equals(0) || BaseActivity.isAdditionContact(employee)) {
            holder.iv_fav.setVisibility(View.GONE);
        }else {
            holder.iv_fav.setVisibility(View.VISIBLE);
        }

        // The star is tinted orange when checkIdIsEmpty reports is_favorite as non-empty, and grey
        // otherwise.
        if (!BaseActivity.checkIdIsEmpty(employee.getIs_favorite())) {
            holder.iv_fav.setColorFilter(ContextCompat.getColor(addDialog, R.color.light_orrange));

        } else {
            holder.iv_fav.setColorFilter(ContextCompat.getColor(addDialog, R.color.line_gray));

        }
        // Single selection always calls selectEmployee. Multiple selection toggles: an id not in
        // the map is selected, and an id in the map is removed here before selectRemoveEmployee
        // runs. Colours are then read back from the map, so they follow whatever the callbacks
        // left in it. data.get(position) is read at click time, from the list current then.
        holder.txtname.setOnClickListener(view -> {
            if (SelectDirectory.singelSelection) {
                addDialog.selectEmployee(data.get(position));
            } else {
                if (addDialog.seletedHashMap != null) {
                    if (!addDialog.seletedHashMap.containsKey(userId)) {
                        addDialog.selectEmployee(data.get(position));
                    } else {
                        addDialog.seletedHashMap.remove(userId);
                        addDialog.selectRemoveEmployee(data.get(position), position);
                    }
                }
            }

            if (addDialog.seletedHashMap != null) {
                if (addDialog.seletedHashMap.containsKey(userId)) {
                    finalHolder.txtname.setTextColor(addDialog.getResources().getColor(R.color.colorPrimary));
                    finalHolder.txtcompanyName.setTextColor(addDialog.getResources().getColor(R.color.colorPrimary));
                } else {
                    finalHolder.txtname.setTextColor(addDialog.getResources().getColor(R.color.labelcolor));
                    finalHolder.txtcompanyName.setTextColor(addDialog.getResources().getColor(R.color.demo));

                }
            }
        });
        // A tap on the company line acts as a tap on the name checkbox.
        holder.txtcompanyName.setOnClickListener(view -> finalHolder.txtname.performClick());
        // Star taps do nothing when the screen was opened with the ForEmail or send_email extra.
        holder.iv_fav.setOnClickListener(v -> {
            if (!addDialog.getIntent().hasExtra("ForEmail") && !addDialog.getIntent().hasExtra("send_email")) {
                addDialog.updateDirectory(finalHolder, employee);
            }
        });

        return convertView;
    }

    /**
     * Caches a row's views in the row's tag, so findViewById runs only when a row is first
     * inflated.
     */
    public static class ViewHolder {
        View divider;
        CheckBox txtname;
        TextView txtcompanyName;
        public AppCompatImageView iv_fav;
    }
}
