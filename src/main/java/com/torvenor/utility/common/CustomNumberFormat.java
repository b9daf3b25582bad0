package com.torvenor.utility.common;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

public class CustomNumberFormat {
    static NumberFormat numberFormat;

    /** Get number Format */
    private static NumberFormat getNumberFormat() {
        if (numberFormat == null) {
            numberFormat = NumberFormat.getCurrencyInstance();
            DecimalFormatSymbols sym = ((DecimalFormat) numberFormat).getDecimalFormatSymbols();
            sym.setCurrencySymbol("");
            ((DecimalFormat) numberFormat).setDecimalFormatSymbols(sym);
        }
        return numberFormat;
    }

    /** Format value to number format */
    public static String formatValue(String value) {
        // Null or empty input gives "". Input that is not a number is returned unchanged.
        if (value != null && !value.isEmpty()) {
            try {
                return getNumberFormat().format(Double.parseDouble(value));
            } catch (Exception e) {
                e.printStackTrace();
                return value;
            }
        }
        return "";
    }

    /** Format value to number format */
    public static String formatValue(double value) {
        return getNumberFormat().format(value);
    }

    /** Format hours to number format; whole hours keep no decimals: "1200" gives "1,200", "7.50" gives "7.50" */
    public static String formatValueHour(String value) {
        String formatted = formatValue(value);
        if (value != null && !value.contains(".") && formatted.endsWith(".00")) {
            return formatted.substring(0, formatted.length() - 3);
        }
        return formatted;
    }

    /** Format value to number format, without trailing zero decimals: "1200.50" gives "1,200.5" */
    public static String formatValueRemoveZero(String value) {
        String formatted = formatValue(value);
        if (formatted.contains(".")) {
            return formatted.replaceAll("0*$", "").replaceAll("\\.$", "");
        }
        return formatted;
    }

    /** Format value to number format, without thousands separators: "1200.5" gives "1200.50" */
    public static String formatValueRemoveComma(String value) {
        return formatValue(value).replace(",", "");
    }
}
