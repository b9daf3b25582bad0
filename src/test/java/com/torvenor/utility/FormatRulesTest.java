/*
 * Checks the number, date, calendar, day-count and password helpers by giving them fixed inputs
 * and comparing exact outputs, under Robolectric so that AppDriver.app() gives a context. Two of
 * the tests change settings for the whole JVM (the default locale, the default time zone and the
 * logged-in user) and put the old values back in finally blocks, so later tests see them
 * unchanged.
 */
package com.torvenor.utility;

import com.google.gson.Gson;
import com.torvenor.AppDriver;
import com.torvenor.model.User;
import com.torvenor.obj.UserDataManager;
import com.torvenor.ui.views.custom_widget.CustomCalendar;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.utility.common.CustomNumberFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of the amount, hour, date and password helpers the screens show their values with. */
@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest {

    @Test
    public void amountsShowGroupsAndTwoDecimalsAndLeaveOtherTextAlone() {
        // 1200.5 gains a thousands comma and a second decimal, while text that is not a number
        // comes back as it was; null and empty both give the empty string.
        assertEquals("1,200.50", CustomNumberFormat.formatValue("1200.5"));
        assertEquals("-3.00", CustomNumberFormat.formatValue(-3));
        assertEquals("n/a", CustomNumberFormat.formatValue("n/a"));
        assertEquals("", CustomNumberFormat.formatValue((String) null));
        assertEquals("", CustomNumberFormat.formatValue(""));
    }

    @Test
    public void hoursDropTheDecimalsOnlyWhenGivenWhole() {
        // The decimals are dropped only when the input has none: 7.00 keeps both zeros.
        assertEquals("1,200", CustomNumberFormat.formatValueHour("1200"));
        assertEquals("7.50", CustomNumberFormat.formatValueHour("7.50"));
        assertEquals("7.00", CustomNumberFormat.formatValueHour("7.00"));
    }

    @Test
    public void trimmedAndPlainAmounts() {
        // formatValueRemoveZero keeps the grouping but drops the trailing zero;
        // formatValueRemoveComma does the reverse, keeping two decimals with no comma.
        assertEquals("1,200.5", CustomNumberFormat.formatValueRemoveZero("1200.50"));
        assertEquals("3", CustomNumberFormat.formatValueRemoveZero("3"));
        assertEquals("1200.50", CustomNumberFormat.formatValueRemoveComma("1200.5"));
    }

    @Test
    public void datesFollowTheUsersZoneAndKeepEnglishNames() {
        User before = UserDataManager.INSTANCE.getLoginUserPref();
        Locale locale = Locale.getDefault();
        try {
            // Under a French default locale the month would be named in French, so the expected
            // Dec shows that the format keeps English names.
            Locale.setDefault(Locale.FRANCE);
            UserDataManager.INSTANCE.setLoginUserPref(new Gson().fromJson("{\"timezone_utc_tz_id\":\"America/Chicago\"}", User.class));
            // Date(0) is midnight UTC at the epoch; America/Chicago is six hours behind UTC then,
            // so it shows 18:00 on the day before.
            assertEquals("Dec 31 18:00", new CustomDateFormat("MMM dd HH:mm", AppDriver.app()).format(new Date(0)));
            assertEquals(TimeZone.getTimeZone("America/Chicago"), CustomCalendar.getInstance(AppDriver.app()).getTimeZone());

            // A user with no zone id falls back to the JVM's default zone.
            UserDataManager.INSTANCE.setLoginUserPref(new User());
            assertEquals(TimeZone.getDefault(), CustomCalendar.getInstance(AppDriver.app()).getTimeZone());
        } finally {
            Locale.setDefault(locale);
            UserDataManager.INSTANCE.setLoginUserPref(before);
        }
    }

    @Test
    public void repeatingEventsCountWholeDaysAcrossDaylightSavingAndKeepTheirMonth() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/Chicago"));
            // In Chicago this span holds the daylight-saving start, so it is 30 days less one
            // hour; the helper must still count 30 whole days.
            assertEquals(30, ConstantData.diffrentTwoDate("03/01/2027", "03/31/2027", "MM/dd/yyyy"));
            // Three months on from January 31 must stop at April 30, since April has no 31st, and
            // must not spill over into May.
            assertEquals("04/30/2027", ConstantData.AddYearOnStartDate("01/31/2027", 3, "MM/dd/yyyy"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void passwordsAreRatedByLengthLettersDigitsAndCase() {
        // Five characters rate Weak; eight lowercase letters rate Medium, letters with digits rate
        // Strong, and adding a capital rates VeryStrong.
        assertEquals(PasswordStrength.Weak, PasswordStrength.calculateStrength("abc12"));
        assertEquals(PasswordStrength.Medium, PasswordStrength.calculateStrength("abcdefgh"));
        assertEquals(PasswordStrength.Strong, PasswordStrength.calculateStrength("abc12345"));
        assertEquals(PasswordStrength.VeryStrong, PasswordStrength.calculateStrength("Abc12345"));
        // Eight digits fail while the two-character a1 passes, so length alone does not decide
        // validity.
        assertFalse(PasswordStrength.isValidPassword("12345678"));
        assertTrue(PasswordStrength.isValidPassword("a1"));
    }
}
