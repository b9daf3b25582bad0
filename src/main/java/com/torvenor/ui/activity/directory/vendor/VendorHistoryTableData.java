package com.torvenor.ui.activity.directory.vendor;

import java.util.ArrayList;

/**
 * One table of a directory record's History tab: position says which table it is (a
 * VendorHistoryTablePositionHandler constant such as BILL or EMAILS) and data holds its rows.
 */
public class VendorHistoryTableData {

    private int position;
    private ArrayList<VendorHistoryTablePositionHandler> data = new ArrayList<>();

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<VendorHistoryTablePositionHandler> getData() {
        return data;
    }

    public void setData(ArrayList<VendorHistoryTablePositionHandler> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }
}
