/*
 * Serializable response wrapper holding a success flag, a message, the company date format,
 * keyword text and a list of notes records, with getData never returning null.
 */
package com.torvenor.model;

import com.torvenor.model.CommonNotesModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CommonNotesResponce implements Serializable {

    String success = "";
    String message = "";
    String company_date_format = "";
    String keyword_text = "";

    public String getKeyword_text() {
        return keyword_text;
    }

    public void setKeyword_text(String keyword_text) {
        this.keyword_text = keyword_text;
    }

    public String getCompany_date_format() {
        return company_date_format;
    }

    public void setCompany_date_format(String company_date_format) {
        this.company_date_format = company_date_format;
    }

    ArrayList<CommonNotesModel.Data> data;
    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<CommonNotesModel.Data> getData() {
        // The empty list returned for a null field is new and not stored, so items added to it are
        // lost; call setData to keep a list.
        return data == null ? new ArrayList<>() : data;
    }


    public void setData(ArrayList<CommonNotesModel.Data> data) {
        this.data = data;
    }
}
