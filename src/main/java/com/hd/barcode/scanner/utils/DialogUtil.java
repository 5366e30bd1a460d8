package com.hd.barcode.scanner.utils;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the app's dialogs: the rate dialog and the exit dialog (the caller adds the rating view
 * and shows them) and a confirm dialog that is shown at once. Every button also closes its dialog.
 */
public class DialogUtil {

    /** A rate dialog whose button only closes it; the caller sets the rating view and shows it. */
    public static AlertDialog showRateDialog(Activity activity, String title, String message, String closeText) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(closeText, null)
                .create();
    }

    /** Shows a dialog whose OK and Cancel buttons call the listener's positive and negative. */
    public static AlertDialog showConfirmDialog(Activity activity, String title, String message, boolean cancelable, DialogListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.positive())
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.negative())
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * An exit dialog for the caller to show. Until the user has reviewed the app its message asks
     * for a rating; after that it asks whether to exit. The exit button finishes the activity.
     */
    public static AlertDialog showExitDialog(Activity activity, boolean reviewed, String title, String recommendRateMessage,
                                             String exitMessage, String exitText, String cancelText) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(reviewed ? exitMessage : recommendRateMessage)
                .setPositiveButton(exitText, (d, which) -> activity.finish())
                .setNegativeButton(cancelText, null)
                .create();
    }

    public interface DialogListener {
        void positive();

        void negative();
    }
}
