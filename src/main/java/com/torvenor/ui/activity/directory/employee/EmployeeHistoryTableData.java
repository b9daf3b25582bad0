package com.torvenor.ui.activity.directory.employee;

import java.util.ArrayList;

/**
 * Data for one employee history row: which table to show (an EmployeeHistoryTablePositionHandler
 * code) and its items.
 */
public class EmployeeHistoryTableData {
    int position;
    ArrayList<EmployeeHistoryTablePositionHandler> data = new ArrayList<>();

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<EmployeeHistoryTablePositionHandler> getData() {
        return data;
    }

    public void setData(ArrayList<EmployeeHistoryTablePositionHandler> data) {
        this.data = data;
    }
}
