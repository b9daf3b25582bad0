/*
 * Callback through which a view reports that the user changed its value.
 */
package com.torvenor.ui.activity.form_checklist;

public interface DataChangeListener {
    public void onDataChange(boolean isChange);
}
