package com.torvenor.utility;

import android.graphics.Color;

/**
 * Rates a new password the way the password screens show it, and holds the rule a password must
 * meet: at least one letter and one digit (the length of 8 is checked by the callers).
 * Weak: fewer than 8 characters, e.g. "abc12". Medium: 8 or more without both a letter and a digit,
 * e.g. "abcdefgh". Strong: 8 or more with a letter and a digit, e.g. "abc12345"; an upper-case
 * letter besides lower case and digits makes it VeryStrong, e.g. "Abc12345".
 */
public enum PasswordStrength {
    Weak(Color.RED),
    Medium(Color.rgb(255, 152, 0)),
    Strong(Color.rgb(139, 195, 74)),
    VeryStrong(Color.rgb(46, 125, 50));

    private final int color;

    PasswordStrength(int color) {
        this.color = color;
    }

    /**
     * The text colour of the label.
     */
    public int getColor() {
        return color;
    }

    public static PasswordStrength calculateStrength(CharSequence password) {
        String text = password == null ? "" : password.toString();
        if (text.length() < 8) {
            return Weak;
        }
        if (!isValidPassword(text)) {
            return Medium;
        }
        boolean hasLower = text.matches(".*[a-z].*");
        boolean hasUpper = text.matches(".*[A-Z].*");
        return hasLower && hasUpper ? VeryStrong : Strong;
    }

    /**
     * True when the password holds at least one letter and one digit.
     */
    public static boolean isValidPassword(CharSequence password) {
        if (password == null) {
            return false;
        }
        boolean hasLetter = false;
        boolean hasDigit = false;
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if (Character.isLetter(c)) {
                hasLetter = true;
            } else if (Character.isDigit(c)) {
                hasDigit = true;
            }
        }
        return hasLetter && hasDigit;
    }
}
