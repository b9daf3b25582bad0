package com.torvenor.common;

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
}
