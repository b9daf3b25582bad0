/*
 * Checks that each of the three filter tabs on the projects list has text whose colour contrasts
 * enough with its background fill. For each tab the test reads the text colour and the
 * background's solid colour, turns both into relative luminance and takes the ratio of the lighter
 * to the darker, each with 0.05 added.
 */
package com.torvenor.shell;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.fragment.app.Fragment;

import com.torvenor.AppDriver;
import com.torvenor.R;
import com.torvenor.Session;
import com.torvenor.Ui;
import com.torvenor.ui.views.custom_widget.TextViewButton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The filter tabs over a list (All / Unpaid / Paid on the projects): every tab's text stays readable on its background, selected or not. */
@RunWith(RobolectricTestRunner.class)
public class FilterTabColoursTest {

    @BeforeClass
    public static void server() {
        AppDriver.server();
    }

    @Test
    public void everyTabIsReadable() {
        Fragment projects = Ui.openList(Session.login(), "projects");
        for (int id : new int[]{R.id.tv_btn_all, R.id.tv_btn_unpaid, R.id.tv_btn_paid}) {
            TextViewButton tab = projects.requireView().findViewById(id);
            // The tab's state when it is read decides which colours are checked, and a selected
            // tab is named as such in the failure message.
            double contrast = contrast(tab.getCurrentTextColor(), fill(tab.getBackground()));
            // WCAG's least contrast for text
            assertTrue(tab.getText() + (tab.isSelected() ? " (selected)" : "") + " has contrast " + contrast, contrast >= 4.5);
        }
    }

    /**
     * Reads a solid fill: a ColorDrawable's colour, otherwise the default colour of a
     * GradientDrawable's colour list. Any other background type fails the test with a
     * ClassCastException.
     */
    private static int fill(Drawable background) {
        return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor()
                : ((GradientDrawable) background).getColor().getDefaultColor();
    }

    private static double contrast(int a, int b) {
        double la = luminance(a);
        double lb = luminance(b);
        // The ratio runs from 1 for identical colours up to 21; white on black gives (1 + 0.05) /
        // (0 + 0.05) = 21.
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int color) {
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        for (int i = 0; i < 3; i++) {
            // Each 0 to 1 channel is linearised. Small values are divided by 12.92, and larger
            // ones go through the 2.4 power curve, so 0.5 becomes about 0.214.
            c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        }
        // Green weighs most in the sum, so pure green (0.7152) counts as far lighter than pure
        // blue (0.0722).
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }
}
