package com.torvenor.form_checklist;

public class MultiChoiceColumn {

    /*Column Name*/
    String name = "";

    /*Type: ["none", "dropdown", "checkbox", "radiogroup", "text", "comment", "boolean", "expression"]*/
    CellType cellType = CellType.none;
    /**
     * The "boolean" type is spelled bool because boolean is a Java keyword.
     */
    enum CellType {
        none, dropdown, checkbox, radiogroup, text, comment, bool, expression
    }

    /*Title: Text will display as a column title for this Column*/
    String title = "";

    /*Required: set to 0 (default) - no, set to 1 - yes*/
    int isRequired;

}
