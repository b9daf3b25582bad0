/*
 * Tab layout that translates tab labels through LanguageHelper when tabs are added with the (tab,
 * setSelected) overload. languageHelper is built in onFinishInflate, or lazily by that overload if
 * it runs first.
 */
package com.torvenor.ui.views.custom_widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvenor.utility.common.LanguageHelper;
import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public class NewCustomLanguageTabLayout extends CustomLanguageTabLayout {
    LanguageHelper languageHelper;

    public NewCustomLanguageTabLayout(Context context) {
        super(context);
    }

    public NewCustomLanguageTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        languageHelper = new LanguageHelper(getContext(), getClass());
    }

    /**
     * Passes straight through, so tabs added by position keep their text as given.
     */
    @Override
    public void addTab(TabLayout.Tab tab, int position) {
        super.addTab(tab, position);
    }

    @Override
    public void addTab(TabLayout.Tab tab, int position, boolean setSelected) {
        super.addTab(tab, position, setSelected);
    }

    /**
     * Only this overload translates. The position-based overloads pass tabs through unchanged.
     * languageHelper is created on first use if onFinishInflate has not yet run.
     */
    @Override
    public void addTab(@NonNull TabLayout.Tab tab, boolean setSelected) {
        // Keeps the untranslated label in the tag before the text is replaced.
        tab.setTag(tab.getText());
        if (languageHelper == null) {
            languageHelper = new LanguageHelper(getContext(), getClass());
        }
        // A tab with null text makes requireNonNull throw before the tab is added.
        tab.setText(languageHelper.getStringFromString(Objects.requireNonNull(tab.getText()).toString()));
        super.addTab(tab, setSelected);
    }

}
