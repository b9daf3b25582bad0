package com.torvenor.ui.activity.projects.financial;

import java.util.ArrayList;

/**
 * Data for one financial row: which table to show (a FinancialTablePositionHandler code) and its
 * items.
 */
public class FinancialTableData {
    int position;
    ArrayList<FinancialTablePositionHandler> data = new ArrayList<>();

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public ArrayList<FinancialTablePositionHandler> getData() {
        return data;
    }

    public void setData(ArrayList<FinancialTablePositionHandler> data) {
        this.data = data;
    }
}
