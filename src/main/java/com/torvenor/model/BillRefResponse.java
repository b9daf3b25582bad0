package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply listing the purchase orders and sub-contracts a bill can refer to.
 */
public class BillRefResponse implements Serializable {
    ArrayList<BillRefModel> data;

    public ArrayList<BillRefModel> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(ArrayList<BillRefModel> data) {
        this.data = data;
    }
}
