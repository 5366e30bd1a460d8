/*
 * Renders epoch milliseconds as day/month/year hours:minutes in the device's default locale and
 * time zone.
 */
package com.hd.barcode.scanner.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times for display.
 */
public class MyTimeUtils {
    public static String milliSecondsToDateFormat(long milliSeconds) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(milliSeconds));
    }
}
