/*
 * Saves a Config holding a store link and an app version before each HomeActivity start, then
 * checks the dialogs the home screen shows. On back, a rating dialog appears until the user rates
 * GOOD, after which a plain exit dialog appears. A TERRIBLE rating starts a feedback mail chooser,
 * and a newer versionApp shows an update prompt on launch. The last test pins the timing of
 * CommonUtil.isDoubleClick using the shadow system clock.
 */
package com.hd.barcode.scanner.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.hd.barcode.scanner.MyApplication;
import com.hd.barcode.scanner.R;
import com.hd.barcode.scanner.data.IDataManager;
import com.hd.barcode.scanner.data.network.response.Config;
import com.hd.barcode.scanner.utils.CommonUtil;
import com.hsalf.smilerating.SmileRating;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class HomeDialogsTest {
    /**
     * Saved as likeApp and expected as the data of every VIEW intent the dialogs start.
     */
    private static final String LINK = "https://example.com/app";
    private ActivityController<HomeActivity> controller;

    private HomeActivity startHome(int versionApp) {
        IDataManager dataManager = MyApplication.getInstance().getAppComponent().dataManager();
        // Gson's lenient parser accepts the unquoted keys and single quotes. With versionApp 1 no
        // dialog appears on start, while 2 makes the update prompt the latest dialog.
        dataManager.saveConfig(new Gson().fromJson("{likeApp:'" + LINK + "',versionApp:" + versionApp + "}", Config.class));
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        return controller.get();
    }

    private AlertDialog backToExitDialog(HomeActivity home) {
        home.onBackPressed();
        // Returns whichever dialog was shown last, which the caller assumes is the one the back
        // press opened.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @After
    public void tearDown() {
        // controller stays null when a test never reaches startHome, as in the double-click test.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void goodOpensTheLinkThenExitDialogHasNoFacesAndExits() {
        HomeActivity home = startHome(1);
        AlertDialog dialog = backToExitDialog(home);
        assertEquals(home.getString(R.string.recommend_rate_app), message(dialog));
        SmileRating rating = dialog.findViewById(R.id.smileRating);
        // SmileRating's children are indexed by its rating constants, so GOOD selects the matching
        // face.
        rating.getChildAt(SmileRating.GOOD).performClick();

        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(LINK, view.getDataString());
        assertFalse(dialog.isShowing());
        // Rating GOOD records the review in the data manager, and that flag is what removes the
        // faces from the next back dialog.
        assertTrue(MyApplication.getInstance().getAppComponent().dataManager().isReviewed());

        dialog = backToExitDialog(home);
        // findViewById returns null because the exit dialog has no rating view at all.
        assertNull(dialog.findViewById(R.id.smileRating));
        assertEquals(home.getString(R.string.message_exit_app), message(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the exit dialog finishes the home activity once the looper has run the click.
        assertTrue(home.isFinishing());
    }

    @Test
    public void terribleStartsTheFeedbackMail() {
        HomeActivity home = startHome(1);
        SmileRating rating = backToExitDialog(home).findViewById(R.id.smileRating);
        rating.getChildAt(SmileRating.TERRIBLE).performClick();

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent, which is read from its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + home.getString(R.string.feedback_email), mail.getDataString());
        assertEquals("Feedback Barcode Scanner App", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void newerVersionPromptsAnUpdateThatOpensTheLink() {
        HomeActivity home = startHome(2);
        // No back press happens here, so the latest dialog is the one shown during startup.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.update_label), message(dialog));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LINK, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void secondTapWithinTheIntervalIsDropped() {
        // Advancing 2 s first moves past any earlier tap. Then 300 ms later counts as a double tap
        // and 1 s after that does not, so the window lies between 300 ms and 1.3 s.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertFalse(CommonUtil.isDoubleClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        assertTrue(CommonUtil.isDoubleClick());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertFalse(CommonUtil.isDoubleClick());
    }
}
