/*
 * Shows services as expandable groups whose children are employees, with checkboxes that mirror
 * and edit the selection kept on the SelectDirectory screen. That screen's seletedHashMap holds
 * the checked state, keyed by an employee's contact id or, when that is empty, the user id. Row
 * binding reads the map, and clicks change it through the screen's selectEmployee, removeEmployee
 * and selectRemoveEmployee methods. A group checkbox shows checked only when every child is
 * selected, and it selects or deselects the whole group. Tapping a group title flips the group's
 * open flag and reports it to the ExpandableEventListener, while doRefresh also moves selected
 * employees to the head of each group.
 */
package com.torvenor.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.dialog_activity.SelectDirectory;
import com.torvenor.model.Employee;
import com.torvenor.model.ServiceData;

import java.util.ArrayList;
import java.util.List;

public class ServiceExpandableAdapter extends BaseExpandableListAdapter {
    private final SelectDirectory ctx;
    /**
     * Holds the same SelectDirectory as ctx; every selection lookup and callback in this adapter
     * goes through this field.
     */
    SelectDirectory addDialog;
    /**
     * The refresh methods swap a null argument for an empty list, so getGroupCount returns 0
     * instead of throwing.
     */
    private List<ServiceData> catList = new ArrayList<>();
    private final ExpandableEventListener expandableEventListener;
    public ServiceExpandableAdapter(SelectDirectory ctx, ExpandableEventListener expandableEventListener) {
        this.ctx = ctx;
        this.addDialog = ctx;
        this.expandableEventListener = expandableEventListener;
    }

    /**
     * Keeps the caller's list by reference and rewrites each group's child list in place, so the
     * caller sees the new order too. The split is stable: children A, B, C with only B selected
     * become B, A, C.
     */
    public void doRefresh(List<ServiceData> catList) {
        if (catList == null) {
            this.catList = new ArrayList<>();
        } else {
            this.catList = catList;
            // Move selected employees to the top of each service group
            for (int j = 0; j < catList.size(); j++) {
                ServiceData serviceData = catList.get(j);
                ArrayList<Employee> selectedList = new ArrayList<>();
                ArrayList<Employee> emptyList = new ArrayList<>();

                emptyList.addAll(serviceData.getDirectories_modify());

                for (int i = 0; i < serviceData.getDirectories_modify().size(); i++) {
                    Employee employee = serviceData.getDirectories_modify().get(i);
                    // Uses the same key rule as the select-all check in getGroupView: the contact
                    // id, or the user id when checkIdIsEmpty reports the contact id empty.
                    String index = BaseActivity.checkIdIsEmpty(employee.getContact_id()) ? employee.getUser_id() : employee.getContact_id();
                    if (addDialog.seletedHashMap.containsKey(index)) {
                        selectedList.add(employee);
                        // List.remove drops the first element equal to this employee, leaving the
                        // unselected remainder in its original order.
                        emptyList.remove(employee);
                    }
                }
                // A fresh list is installed rather than the old one being cleared, so any other
                // holder of the previous list keeps its original contents.
                serviceData.setDirectories_modify(new ArrayList<>());
                serviceData.getDirectories_modify().addAll(selectedList);
                serviceData.getDirectories_modify().addAll(emptyList);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Works like doRefresh but leaves each group's children in their current order.
     */
    public void doRefreshWithoutSort(List<ServiceData> catList) {
        if (catList == null) {
            this.catList = new ArrayList<>();
        } else {
            this.catList = catList;

        }
        notifyDataSetChanged();
    }

    /**
     * Behaves exactly like doRefreshWithoutSort, so search results are shown in the order given.
     */
    public void doRefreshSearch(List<ServiceData> catList) {
        if (catList == null) {
            this.catList = new ArrayList<>();
        } else {
            this.catList = catList;
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.catList.get(groupPosition).getDirectories_modify().get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id comes from the employee's hashCode; hasStableIds returns false, so the list does
        // not rely on these ids staying the same across refreshes.
        return catList.get(groupPosition).getDirectories_modify().get(childPosition).hashCode();
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        // A recycled row still carries the previous employee's values, so the steps below reset
        // its text, colour, checked and enabled state.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.directory_row_child, parent, false);
        }

        Employee selectedSubCat = this.catList.get(groupPosition).getDirectories_modify().get(childPosition);
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.txtname);
        TextView tvComapanyName = (TextView) convertView.findViewById(R.id.txtcompanyName);
        final String index = SelectDirectory.getUserId(selectedSubCat);
        final String fullName = BaseActivity.getName(selectedSubCat);

        // Selected rows are checked and drawn in the primary colour; other rows are unchecked and
        // use the label and demo colours.
        if (addDialog.seletedHashMap.containsKey(index)) {
            cb.setChecked(true);
            cb.jumpDrawablesToCurrentState();
            cb.setText(fullName);
            tvComapanyName.setText(selectedSubCat.getType_name());
            cb.setTextColor(addDialog.getResources().getColor(R.color.colorPrimary));
            tvComapanyName.setTextColor(addDialog.getResources().getColor(R.color.colorPrimary));

        } else {
            cb.setChecked(false);
            cb.jumpDrawablesToCurrentState();
            cb.setText(fullName);
            tvComapanyName.setText(selectedSubCat.getType_name());
            cb.setTextColor(addDialog.getResources().getColor(R.color.labelcolor));
            tvComapanyName.setTextColor(addDialog.getResources().getColor(R.color.demo));
        }
        // Outside edit mode, rows are shown but cannot be toggled.
        if (ctx.isEdit) {
            cb.setEnabled(true);
            tvComapanyName.setEnabled(true);
        } else {
            cb.setEnabled(false);
            tvComapanyName.setEnabled(false);
        }
        // Clocked-in employees override the states set above: the row is disabled, greyed and
        // suffixed " (Clocked In)". It is forced checked only if present in seletedHashMap2;
        // otherwise it keeps the check state taken from seletedHashMap.
        if (addDialog.isClockInEmp(index)) {
            if (addDialog.seletedHashMap2.containsKey(index)) {
                cb.setChecked(true);
            }
            cb.setText(fullName + " (Clocked In)");
            cb.setEnabled(false);
            tvComapanyName.setEnabled(false);
            cb.setTextColor(addDialog.getResources().getColor(R.color.demo));
            tvComapanyName.setTextColor(addDialog.getResources().getColor(R.color.demo));
        }
        // Skips the check animation so a recycled row does not visibly animate to its new state.
        cb.jumpDrawablesToCurrentState();
        // In single selection the checkbox square is replaced by a transparent drawable, so the
        // row reads as plain tappable text.
        if (SelectDirectory.singelSelection) {
            cb.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            cb.setTextSize(15);
            cb.setPadding(25, 8, 0, 8);
            tvComapanyName.setPadding(0, 8, 25, 8);
            tvComapanyName.setTextSize(15);
        } else {
            cb.setVisibility(View.VISIBLE);
        }

        if (selectedSubCat.getType().equalsIgnoreCase("2")) {
            tvComapanyName.setVisibility(View.VISIBLE);
        } else {
            tvComapanyName.setVisibility(View.VISIBLE);
        }
        // In single selection every tap goes to selectEmployee. Otherwise a tap toggles: an
        // unselected employee is added through selectEmployee, while a selected one is removed
        // from the map and selectedArrayList, and the screen's button and selection views are
        // updated.
        cb.setOnClickListener(v -> {
            if (SelectDirectory.singelSelection) {
                addDialog.selectEmployee(selectedSubCat);
            } else {
                if (!addDialog.seletedHashMap.containsKey(index)) {
                    addDialog.selectEmployee(selectedSubCat);
                } else {
                    addDialog.seletedHashMap.remove(index);
                    try {
                        addDialog.selectedArrayList.remove(selectedSubCat);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    addDialog.buttonEnableDisable(addDialog.selectedButton);
                    addDialog.removeEmployee(selectedSubCat);
                    addDialog.updateSelection();

                }
                // Redraws all rows so the group header's select-all box reflects the change, then
                // recolours this row at once from the updated map.
                notifyDataSetChanged();
                if (addDialog.seletedHashMap.containsKey(index)) {
                    cb.setTextColor(addDialog.getResources().getColor(R.color.colorPrimary));
                    tvComapanyName.setTextColor(addDialog.getResources().getColor(R.color.colorPrimary));
                } else {
                    cb.setTextColor(addDialog.getResources().getColor(R.color.labelcolor));
                    tvComapanyName.setTextColor(addDialog.getResources().getColor(R.color.demo));
                }
            }
        });

        // Tapping the company name runs the same click handling as tapping the checkbox.
        tvComapanyName.setOnClickListener(v -> cb.performClick());
        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Any failure, such as an out-of-range group, yields 0 children; the count is also printed
        // to standard output on each call.
        int count = 0;
        try {
            count = this.catList.get(groupPosition).getDirectories_modify().size();
            System.out.println("Child for group [" + groupPosition + "] is [" + count + "]");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.catList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.catList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return catList.get(groupPosition).hashCode();
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
        // An empty group still expands, but the user gets a toast saying there is nothing under
        // it.
        if (this.catList.get(groupPosition).getDirectories_modify().isEmpty())
            ContractorApplication.showToast(ctx, "No items under it", false);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView title;
        CheckBox cb;
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) ctx
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.directory_group, parent, false);
        }
        title = (TextView) convertView.findViewById(R.id.title);
        cb = (CheckBox) convertView.findViewById(R.id.txtname);
        cb.setEnabled(addDialog.isEdit);
        // Starts false, so an empty group shows unchecked. The loop sets it true only while every
        // child so far is in the map and stops at the first one missing; for example, three
        // children with two selected gives false.
        boolean isSelectAll = false;

        final ServiceData serviceData = this.catList.get(groupPosition);
        title.setText(serviceData.getService_name());

        for (int i = 0; i < serviceData.getDirectories_modify().size(); i++) {
            String index = BaseActivity.checkIdIsEmpty(serviceData.getDirectories_modify().get(i).getContact_id()) ? serviceData.getDirectories_modify().get(i).getUser_id() : serviceData.getDirectories_modify().get(i).getContact_id();
            if (!addDialog.seletedHashMap.containsKey(index)) {
                isSelectAll = false;
                break;
            } else {
                isSelectAll = true;
            }
        }
        cb.setChecked(isSelectAll);
        cb.jumpDrawablesToCurrentState();
        cb.setOnClickListener(v -> {
            // The checkbox has already toggled when this runs. When checked, it selects every
            // child one by one and redraws; when unchecked, it passes a copy of the children to
            // selectRemoveEmployee, so the callee never receives the group's own list.
            if (cb.isChecked()) {
                for (int i = 0; i < serviceData.getDirectories_modify().size(); i++) {
                    addDialog.selectEmployee(serviceData.getDirectories_modify().get(i));
                }
                notifyDataSetChanged();
            } else {
                ArrayList<Employee> employee = new ArrayList<>(serviceData.getDirectories_modify());
                addDialog.selectRemoveEmployee(employee);
            }
        });
        // Reports the group's current open state on every bind, not only when it changes.
        if (this.expandableEventListener != null)
            expandableEventListener.onServiceChangeEvent(groupPosition, serviceData.isOpen());
        title.setOnClickListener(
                v -> {
                    // Without a listener, title taps change nothing, not even the open flag.
                    if (this.expandableEventListener != null) {
                        serviceData.setOpen(!serviceData.isOpen());
                        expandableEventListener.onServiceChangeEvent(groupPosition, serviceData.isOpen());
                    }
                }
        );

        // Whole-group selection is hidden when the screen allows only one employee.
        if (addDialog.isSingleSelection()) {
            cb.setVisibility(View.GONE);
        } else {
            cb.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Receives the group position and its open flag after each bind or title tap.
     */
    public interface ExpandableEventListener {
        void onServiceChangeEvent(int position, boolean isOpen);
    }
}
