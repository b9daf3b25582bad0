package com.torvenor.ui.fragment;

/**
 * The Settings menu entry of the dashboard menu: company settings are changed in the web panel, so
 * the screen says so and its button opens the web panel, as the Reports entry does.
 */
public class SettingSuggetionFragment extends ReportFragment {

    @Override
    protected String message() {
        return "Settings can be changed in the web panel.";
    }
}
