/*
 * Feeds an expandable list of employee groups inside the SelectDirectory dialog. Each group row
 * has a select-all checkbox and each child row a checkbox for one employee. Selection lives in the
 * dialog, not here: seletedHashMap is keyed by contact id, falling back to user id when the
 * contact id is empty, and each row's state is drawn from it. Clicks call back into the dialog
 * (selectEmployee, selectRemoveEmployee and the removal steps) and then redraw through
 * notifyDataSetChanged. Clocked-in employees are shown disabled and are left out when deciding
 * whether a group counts as fully selected. Group open state is reported through
 * ExpandableEventListener rather than handled by the adapter.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.GroupDetails;

import java.util.ArrayList;
import java.util.List;

public class GroupExpandableAdapter extends BaseExpandableListAdapter {
    private final SelectDirectory ctx;
    private final ExpandableEventListener expandableEventListener;
    /**
     * Starts empty so the count methods work before the first refresh.
     */
    private List<GroupDetails> catList = new ArrayList<>();
    /**
     * Same object as ctx; both names are used below.
     */
    SelectDirectory addDialog;

    public GroupExpandableAdapter(SelectDirectory ctx, ExpandableEventListener expandableEventListener) {
        this.ctx = ctx;
        addDialog = ctx;
        this.expandableEventListener = expandableEventListener;
    }

    /**
     * Keeps the given list by reference and reorders each group's employees in that same list;
     * null becomes an empty list.
     */
    public void doRefresh(List<GroupDetails> catList) {
        if (catList == null) {
            this.catList = new ArrayList<>();
        } else {


            this.catList = catList;

            // Selected employees are moved to the top of each group
            for (int i = 0; i < catList.size(); i++) {
                GroupDetails groupDetails = catList.get(i);

                // updatedItemList collects the selected employees in their original order, while
                // updatedItemList2 starts as a copy of all employees and loses each selected one.
                // Concatenating the two puts the selected employees first, so [A, B, C] with only
                // C selected becomes [C, A, B].
                ArrayList<Employee> updatedItemList = new ArrayList<>();
                ArrayList<Employee> updatedItemList2 = new ArrayList<>();
                updatedItemList2.addAll(groupDetails.getEmployees());
                for (int j = 0; j < groupDetails.getEmployees().size(); j++) {
                    Employee employee = groupDetails.getEmployees().get(j);
                    // Contact id wins when present, otherwise user id; this is the same key used
                    // in seletedHashMap.
                    String user_id = !BaseActivity.checkIdIsEmpty(employee.getContact_id()) ? employee.getContact_id() : employee.getUser_id();
                    if (addDialog.seletedHashMap.containsKey(user_id)) {
                        updatedItemList.add(employee);
                        updatedItemList2.remove(employee);
                    }
                }
                // A fresh list replaces the old one, and then the two parts are added back to it
                // in order.
                groupDetails.setEmployees(new ArrayList<>());
                groupDetails.getEmployees().addAll(updatedItemList);
                groupDetails.getEmployees().addAll(updatedItemList2);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same as doRefresh but keeps the employees' existing order.
     */
    public void doRefreshWithoutSort(List<GroupDetails> catList) {
        if (catList == null) {
            this.catList = new ArrayList<>();
        } else {
            this.catList = catList;
        }
        notifyDataSetChanged();
    }

    /**
     * Same body as doRefreshWithoutSort: takes the list as given, with null becoming empty.
     */
    public void doRefreshSearch(List<GroupDetails> catList) {
        if (catList == null) {
            this.catList = new ArrayList<>();
        } else {
            this.catList = catList;
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return catList.get(groupPosition).getEmployees().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the employee's hashCode; hasStableIds returns false, so the list view does not
        // rely on these ids across refreshes.
        return catList.get(groupPosition).getEmployees().get(childPosition).hashCode();
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View childView, ViewGroup parent) {
        // Recycled row views are reused; every field below is set again, so no state from a
        // previous employee survives.
        if (childView == null) {
            LayoutInflater infalInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            childView = infalInflater.inflate(R.layout.directory_row_child, parent, false);
        }

        Employee employee = catList.get(groupPosition).getEmployees().get(childPosition);

        CheckBox txtchildItem = (CheckBox) childView.findViewById(R.id.txtname);
        TextView txtchildItem1 = (TextView) childView.findViewById(R.id.txtcompanyName);

        String empId = SelectDirectory.getUserId(employee);
        String text = BaseActivity.getName(employee);
        // Selected employees are drawn checked in the primary colour; the others are drawn
        // unchecked with label and demo colours.
        if (addDialog.seletedHashMap.containsKey(empId)) {

            txtchildItem.setChecked(true);
            // Skips the check animation so a recycled row shows its new state at once.
            txtchildItem.jumpDrawablesToCurrentState();
            txtchildItem.setText(text);
            txtchildItem1.setText(employee.getType_name());
            txtchildItem.setTextColor(addDialog.getResources().getColor(R.color.colorPrimary));
            txtchildItem1.setTextColor(addDialog.getResources().getColor(R.color.colorPrimary));

        } else {
            txtchildItem.setChecked(false);
            txtchildItem.jumpDrawablesToCurrentState();
            txtchildItem.setText(text);
            txtchildItem1.setText(employee.getType_name());
            txtchildItem.setTextColor(addDialog.getResources().getColor(R.color.labelcolor));
            txtchildItem1.setTextColor(addDialog.getResources().getColor(R.color.demo));

        }


        // Outside edit mode both texts are disabled but still display the selection.
        if (ctx.isEdit) {
            txtchildItem.setEnabled(true);
            txtchildItem1.setEnabled(true);
        } else {
            txtchildItem.setEnabled(false);
            txtchildItem1.setEnabled(false);
        }

        // Clocked-in employees override the styling above: they get the "(Clocked In)" suffix and
        // grey text, and they are disabled. They are forced checked when present in
        // seletedHashMap2, otherwise they keep the check state set above.
        boolean isclocked = addDialog.isClockInEmp(empId);
        if (isclocked) {

            if (addDialog.seletedHashMap2.containsKey(empId)) {
                txtchildItem.setChecked(true);
            }
            String str = text + " (Clocked In)";

            txtchildItem.setText(" " + str);
            txtchildItem.setEnabled(false);
            txtchildItem1.setEnabled(false);
            txtchildItem.setTextColor(addDialog.getResources().getColor(R.color.demo));
            txtchildItem1.setTextColor(addDialog.getResources().getColor(R.color.demo));
        }




        txtchildItem.jumpDrawablesToCurrentState();
        // In single-selection mode the checkbox drawable is replaced by a transparent
        // ColorDrawable, so rows read as plain text with larger padding and text size.
        if (SelectDirectory.singelSelection) {
            txtchildItem.setButtonDrawable(new ColorDrawable(0));
            txtchildItem.setTextSize(15);
            txtchildItem.setPadding(25, 8, 0, 8);
            txtchildItem1.setPadding(0, 8, 25, 8);
            txtchildItem1.setTextSize(15);
        } else {
            txtchildItem.setVisibility(View.VISIBLE);
        }
        if (employee.getType().equalsIgnoreCase("2")) {
            txtchildItem1.setVisibility(View.VISIBLE);
        } else {
            txtchildItem1.setVisibility(View.VISIBLE);
        }


        // Single selection always calls selectEmployee. Multi-selection toggles: an unselected
        // employee is selected, and a selected one is removed from the map and the list, and the
        // dialog then updates its button, removal and selection state.
        txtchildItem.setOnClickListener(v -> {
            if (SelectDirectory.singelSelection) {
                addDialog.selectEmployee(employee);
            } else {
                if (!addDialog.seletedHashMap.containsKey(empId))
                    addDialog.selectEmployee(employee);
                else {
                    addDialog.seletedHashMap.remove(empId);

                    // A failure while removing from selectedArrayList is printed and does not stop
                    // the remaining steps.
                    try {
                        addDialog.selectedArrayList.remove(employee);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addDialog.buttonEnableDisable(addDialog.selectedButton);
                    addDialog.removeEmployee(employee);
                    addDialog.updateSelection();
                }
                // The whole list is redrawn, and this row is also recoloured at once from the
                // updated map.
                notifyDataSetChanged();

                if (addDialog.seletedHashMap.containsKey(empId)) {

                    txtchildItem.setTextColor(addDialog.getResources().getColor(R.color.colorPrimary));
                    txtchildItem1.setTextColor(addDialog.getResources().getColor(R.color.colorPrimary));
                } else {

                    txtchildItem.setTextColor(addDialog.getResources().getColor(R.color.labelcolor));
                    txtchildItem1.setTextColor(addDialog.getResources().getColor(R.color.demo));
                }
            }
        });

        // Tapping the company name acts as a tap on the checkbox.
        txtchildItem1.setOnClickListener(view -> {
            txtchildItem.performClick();

        });
        return childView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Any exception, such as an out-of-range group, is printed and the count falls back to
        // zero.
        int size = 0;
        try {
            size = catList.get(groupPosition).getEmployees().size();
            System.out.println("Child for group [" + groupPosition + "] is [" + size + "]");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return catList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return catList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return catList.get(groupPosition).hashCode();
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);

    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View groupView, ViewGroup parent) {

        if (groupView == null) {
            LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            groupView = inflater.inflate(R.layout.directory_group, parent, false);
        }
        TextView groupTextView = (TextView) groupView.findViewById(R.id.title);
        // The group layout's checkbox is only clickable in edit mode.
        CheckBox group_checkbox = (CheckBox) groupView.findViewById(R.id.txtname);
        group_checkbox.setEnabled(addDialog.isEdit);
        final GroupDetails group = catList.get(groupPosition);

        groupTextView.setText(group.getGroup_name());

        // The group is checked only if every employee not clocked in is selected
        boolean selectAll = false;
        // Example: with A clocked in, B selected and C not selected, A is skipped, B sets true,
        // then C sets false and breaks. A group with no employees, or only clocked-in ones, stays
        // false.
        for (int i = 0; i < group.getEmployees().size(); i++) {
            String empId;
            if (BaseActivity.checkIdIsEmpty(group.getEmployees().get(i).getContact_id())) {
                empId = group.getEmployees().get(i).getUser_id();
            } else {
                empId = group.getEmployees().get(i).getContact_id();
            }

            boolean isclocked = addDialog.isClockInEmp(empId);
            if (!isclocked) {
                if (addDialog.seletedHashMap.containsKey(empId)) {
                    selectAll = true;
                } else {
                    selectAll = false;
                    break;
                }

            }
        }
        group_checkbox.setChecked(selectAll);
        group_checkbox.jumpDrawablesToCurrentState();

        group_checkbox.setOnClickListener(v -> {

            // By the time the click listener runs, the checkbox has already toggled, so
            // isChecked() is the new state.
            if (group_checkbox.isChecked()) {
                for (int k = 0; k < group.getEmployees().size(); k++) {
                    Employee employee = group.getEmployees().get(k);
                    addDialog.selectEmployee(employee);

                }
                notifyDataSetChanged();

            } else {

                // A copy is passed, so the dialog works on a list separate from the group's own
                // employee list.
                ArrayList<Employee> employeeList = new ArrayList<>(group.getEmployees());
                addDialog.selectRemoveEmployee(employeeList);

            }


        });

        // The group's stored open state is reported on every bind, so the listener can expand or
        // collapse the row to match.
        if (expandableEventListener != null) {
            expandableEventListener.onChangeEvent(groupPosition, group.isOpen());
        }

        // A tap on the title flips the stored open flag, but only when a listener exists to act on
        // it.
        groupTextView.setOnClickListener(v -> {
            if (expandableEventListener != null) {
                group.setOpen(!group.isOpen());
                expandableEventListener.onChangeEvent(groupPosition, group.isOpen());
            }
        });
        // Group-wide selection makes no sense with single selection, so the checkbox is hidden.
        if (addDialog.isSingleSelection()) {
            group_checkbox.setVisibility(View.GONE);
        } else {
            group_checkbox.setVisibility(View.VISIBLE);
        }
        return groupView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface ExpandableEventListener {
        void onChangeEvent(int groupPosition, boolean isOpen);
    }
}
