/*
 * A TabLayout whose addTabLanguage variants translate a tab's text before adding it. Each variant
 * stores the original text as the tab's tag, replaces the text with its translation, and then
 * calls the matching addTab overload. languageHelper is created in onFinishInflate, so the layout
 * must be inflated before tabs are added. A tab with null text makes requireNonNull throw a
 * NullPointerException.
 */
package com.torvenor.ui.views.custom_widget;

import android.content.Context;
import android.util.AttributeSet;

import com.torvenor.utility.common.LanguageHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class CustomLanguageTabLayout extends TabLayout {
    public CustomLanguageTabLayout(Context context) {
        super(context);
    }

    public CustomLanguageTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    LanguageHelper languageHelper;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        languageHelper = new LanguageHelper(getContext(), getClass());
    }

    public void addTabLanguage(Tab tab, int position, boolean setSelected) {
        // The tag keeps the untranslated text, so code can still identify the tab after its
        // visible text changes.
        tab.setTag(tab.getText());
        tab.setText(languageHelper.getStringFromString(Objects.requireNonNull(tab.getText()).toString()));
        super.addTab(tab, position, setSelected);

    }

    public void addTabLanguage(Tab tab, int position) {
        tab.setTag(tab.getText());
        tab.setText(languageHelper.getStringFromString(Objects.requireNonNull(tab.getText()).toString()));
        super.addTab(tab, position);
    }

    public void addTabLanguage(Tab tab) {
        tab.setTag(tab.getText());
        tab.setText(languageHelper.getStringFromString(Objects.requireNonNull(tab.getText()).toString()));
        super.addTab(tab);
    }

    public void addTabLanguage(Tab tab, boolean setSelected) {
        tab.setTag(tab.getText());
        tab.setText(languageHelper.getStringFromString(Objects.requireNonNull(tab.getText()).toString()));
        super.addTab(tab, setSelected);
    }

    /**
     * removeTab, removeTabAt and getTabCount only pass through to TabLayout.
     */
    @Override
    public void removeTab(Tab tab) {
        super.removeTab(tab);
    }

    @Override
    public void removeTabAt(int position) {
        super.removeTabAt(position);
    }

    @Override
    public int getTabCount() {
        return super.getTabCount();
    }
}
