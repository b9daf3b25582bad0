package com.torvenor.ui.activity.directory.customer;

import java.util.ArrayList;

/**
 * Data for one customer history row: which table to show (a CustomerHistoryTablePositionHandler
 * code) and its items.
 */
public class CustomerHistoryTableData {
    int position;
    ArrayList<CustomerHistoryTablePositionHandler> data = new ArrayList<>();

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<CustomerHistoryTablePositionHandler> getData() {
        return data;
    }

    public void setData(ArrayList<CustomerHistoryTablePositionHandler> data) {
        this.data = data;
    }
}
