/*
 * Formats the current time with fresh SimpleDateFormat instances in US locale and the default time
 * zone, and zero-pads month and day.
 */
package com.galdador.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /** Today as yyyy-MM-dd. */
    public static String getDateNow() { return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()); }

    /** Now as yyyy-MM-dd HH:mm:ss. */
    public static String getDateTimeNow() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** "2024-1-5" -> "2024-01-05". */
    public static String transformNoneZeroDate(String date) {
        String[] p = date.split("-");
        // Any text without exactly three dash-separated parts is returned as given. A null date
        // throws at split, and a non-numeric month or day throws NumberFormatException.
        if (p.length != 3) return date;
        // Only month and day are padded, so "24-1-5" becomes "24-01-05".
        return String.format(Locale.US, "%s-%02d-%02d", p[0].trim(), Integer.parseInt(p[1].trim()), Integer.parseInt(p[2].trim()));
    }
}
