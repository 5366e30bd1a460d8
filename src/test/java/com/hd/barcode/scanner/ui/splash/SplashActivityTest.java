/*
 * Checks SplashActivity's launch routing: the first launch in a fresh app finishes the splash and
 * starts PurchaseActivity as the onboarding paywall, and a second launch goes to HomeActivity.
 */
package com.hd.barcode.scanner.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hd.barcode.scanner.ui.home.HomeActivity;
import com.hd.barcode.scanner.ui.purchase.PurchaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Intent open() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstOpenShowsOnboardingPaywallThenHome() {
        Intent first = open();
        assertEquals(PurchaseActivity.class.getName(), first.getComponent().getClassName());
        assertTrue(first.getBooleanExtra(PurchaseActivity.KEY_ONBOARDING, false));

        // Relies on the first launch having changed the app's state, so both opens stay in one
        // test, in this order.
        Intent second = open();
        assertEquals(HomeActivity.class.getName(), second.getComponent().getClassName());
    }
}
