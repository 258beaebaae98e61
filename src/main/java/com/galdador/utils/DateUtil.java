/*
 * Converts date text between fixed patterns. StringToString trims the input and tries each
 * PARSE_PATTERNS entry in order. The first that parses is reformatted with the requested
 * DateStyle, in US locale and the default time zone.
 */
package com.galdador.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public enum DateStyle {
        YYYY_MM_DD("yyyy-MM-dd"),
        YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
        YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss");

        private final String value;

        DateStyle(String value) { this.value = value; }

        public String getValue() { return value; }
    }

    // Longest first: SimpleDateFormat.parse accepts a matching prefix.
    private static final String[] PARSE_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm",
            "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};

    /** Reformats a date string into style; null stays null, unparseable text is returned unchanged. */
    public static String StringToString(String date, DateStyle style) {
        if (date == null) return null;
        for (String pattern : PARSE_PATTERNS) {
            try {
                // New formatters are made per call because SimpleDateFormat is not thread-safe.
                // For example, "2024/01/05" fails the four dash patterns and "yyyy/MM/dd
                // HH:mm:ss", then parses with "yyyy/MM/dd" and becomes "2024-01-05" under
                // YYYY_MM_DD. Parsing is lenient by default, so "2024-13-01" rolls over to
                // 2025-01-01.
                Date d = new SimpleDateFormat(pattern, Locale.US).parse(date.trim());
                return new SimpleDateFormat(style.getValue(), Locale.US).format(d);
            } catch (ParseException ignored) {
            }
        }
        // Failure hands back the input untouched, so callers cannot detect a bad date by a null
        // result.
        return date;
    }
}
