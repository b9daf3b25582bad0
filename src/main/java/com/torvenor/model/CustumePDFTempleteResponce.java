/*
 * Holds two template lists, customize_tpl and default_tpl, plus the success and message strings,
 * all read-only from outside this package.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CustumePDFTempleteResponce implements Serializable {
    /**
     * Both lists start empty, so their getters return a list rather than null unless
     * deserialization writes null.
     */
    ArrayList<TemplateModel> customize_tpl = new ArrayList<>();
    ArrayList<TemplateModel> default_tpl = new ArrayList<>();
    String message = "";
    String success = "";

    public ArrayList<TemplateModel> getCustomize_tpl() {
        return customize_tpl;
    }

    public ArrayList<TemplateModel> getDefault_tpl() {
        return default_tpl;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
