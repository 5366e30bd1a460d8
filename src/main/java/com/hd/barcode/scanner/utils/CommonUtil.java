package com.hd.barcode.scanner.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import com.hd.barcode.scanner.R;

/**
 * Feedback mail, opening and sharing the app's store link, and the guard against double taps.
 */
public class CommonUtil {
    private static final long DOUBLE_CLICK_INTERVAL = 800;
    private static long lastClickTime = -DOUBLE_CLICK_INTERVAL;

    /** Lets the user pick a mail app to write to the feedback address with this subject. */
    public static void sendMail(Activity activity, String subject, String chooserTitle) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    public static void likeApp(Activity activity, String link) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    public static void shareApp(Activity activity, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * True when this call comes less than DOUBLE_CLICK_INTERVAL ms after the last accepted one, so
     * the caller drops it; otherwise the call is accepted and the interval starts again.
     */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        long gap = now - lastClickTime;
        if (gap >= 0 && gap < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
