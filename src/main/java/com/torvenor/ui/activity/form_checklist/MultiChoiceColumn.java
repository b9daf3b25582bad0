package com.torvenor.ui.activity.form_checklist;

public class MultiChoiceColumn {

    /*Column Name*/
    public String name = "";

    /*Type: ["none", "dropdown", "checkbox", "radiogroup", "text", "comment", "boolean", "expression"]*/
    public CellType cellType = CellType.none;
    /**
     * The "boolean" type is spelled bool because boolean is a Java keyword.
     */
    public enum CellType {
        none, dropdown, checkbox, radiogroup, text, comment, bool, expression
    }

    /*Title: Text will display as a column title for this Column*/
    public String title = "";

    /*Required: set to 0 (default) - no, set to 1 - yes*/
    int isRequired;

}
