/*
 * Seeds BillingTestStore with four subscription SKUs and, where needed, a queued purchase, then
 * drives PurchaseActivity. The tests cover its default selection, moving the selection by tap,
 * buying, trial texts taken from Config.trialDay, and the onboarding layout. setUp and tearDown
 * both reset the store, and setUp saves an empty Config, so no test inherits products, purchases
 * or config from another. idle advances the main looper by two seconds of fake time so delayed
 * work posted by the screen or the billing flow runs before the asserts.
 */
package com.hd.barcode.scanner.ui.purchase;

import static com.hd.barcode.scanner.utils.SubscriptionManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;

import com.android.billingclient.api.BillingTestStore;
import com.android.billingclient.api.SkuDetails;
import com.google.gson.Gson;
import com.hd.barcode.scanner.MyApplication;
import com.hd.barcode.scanner.R;
import com.hd.barcode.scanner.data.IDataManager;
import com.hd.barcode.scanner.data.network.response.Config;
import com.hd.barcode.scanner.ui.home.HomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * Taken from the application component in setUp so each test reads the same store the
     * activities write.
     */
    private IDataManager dataManager;

    @Before
    public void setUp() throws Exception {
        BillingTestStore.reset();
        dataManager = MyApplication.getInstance().getAppComponent().dataManager();
        // A blank Config clears any trial days or other settings a previous test saved.
        dataManager.saveConfig(new Config());
        // Periods are ISO 8601 durations. The order given here is the order the normal paywall is
        // expected to list them, with position 2 selected by default.
        BillingTestStore.putProducts(sku(SKU_MONTHLY, "P1M"), sku(SKU_YEARLY, "P1Y"), sku(SKU_3_MONTHS, "P3M"), sku(SKU_6_MONTHS, "P6M"));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
        BillingTestStore.reset();
    }

    private static SkuDetails sku(String id, String period) throws Exception {
        // The SkuDetails constructor parses JSON and throws on bad input, hence the throws clause.
        return new SkuDetails("{productId:'" + id + "',price:'$4.99',subscriptionPeriod:'" + period + "'}");
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    private static void idle() {
        // Advances fake time by two seconds, running every message due within that span, not just
        // those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static boolean selected(PurchaseActivity activity, int position) {
        // findViewByPosition returns null for an item not laid out, so this only works for rows on
        // screen; selection lives on the inner llItemPurchase view.
        View item = activity.rclItemPurchase.getLayoutManager().findViewByPosition(position);
        return item.findViewById(R.id.llItemPurchase).isSelected();
    }

    @Test
    public void buyingTheSelectedPlanClosesThePaywallAndHomeShowsPremium() {
        PurchaseActivity activity = start(PurchaseActivity.class, null);
        assertEquals(4, activity.rclItemPurchase.getAdapter().getItemCount());
        // Position 2, the third plan, is selected when the screen opens.
        assertTrue(selected(activity, 2));

        // Only this SKU's purchase flow will complete; any other plan's flow ends cancelled.
        BillingTestStore.putPurchase(SKU_6_MONTHS);
        activity.tvBuy.performClick();
        idle();
        // A completed purchase closes the paywall and sets the purchased flag.
        assertTrue(activity.isFinishing());
        assertTrue(dataManager.isPurchased());

        HomeActivity home = start(HomeActivity.class, null);
        // A new home screen shows the premium badge and hides the ad slot once the flag is set.
        assertEquals(View.VISIBLE, home.findViewById(R.id.layoutPremiumMember).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.layoutNativeAds).getVisibility());
    }

    @Test
    public void tappingAnItemMovesTheSelectionAndBuyOffersThatPlan() {
        PurchaseActivity activity = start(PurchaseActivity.class, null);
        // Tapping the first row must move the selection off position 2.
        activity.rclItemPurchase.getLayoutManager().findViewByPosition(0).performClick();
        idle();
        assertTrue(selected(activity, 0));
        assertFalse(selected(activity, 2));

        // Only the six-month flow would complete: the monthly one ends cancelled.
        BillingTestStore.putPurchase(SKU_6_MONTHS);
        activity.tvBuy.performClick();
        idle();
        // The monthly flow does not complete, so the paywall stays open and nothing is recorded as
        // purchased.
        assertFalse(activity.isFinishing());
        assertFalse(dataManager.isPurchased());
    }

    @Test
    public void trialTextsFollowTheConfigsTrialDays() {
        // The trial day count is used as the format argument of all three trial strings.
        dataManager.saveConfig(new Gson().fromJson("{trialDay:7}", Config.class));
        PurchaseActivity trial = start(PurchaseActivity.class, null);
        assertEquals(trial.getString(R.string.start_with_trial, 7), trial.tvBuy.getText().toString());
        assertEquals(trial.getString(R.string.infor_subcription, 7), trial.inforSub.getText().toString());
        assertEquals(trial.getString(R.string.cancel_at_anytime, 7), trial.tvWarningSub.getText().toString());

        // With trialDay 0 the screen switches to the no-trial subscribe and info texts.
        dataManager.saveConfig(new Gson().fromJson("{trialDay:0}", Config.class));
        PurchaseActivity noTrial = start(PurchaseActivity.class, null);
        assertEquals(noTrial.getString(R.string.subscribe), noTrial.tvBuy.getText().toString());
        assertEquals(noTrial.getString(R.string.infor_subcription_no_tried), noTrial.inforSub.getText().toString());
    }

    @Test
    public void onboardingOffersMonthlyAndYearlyWithTermsAndStartBasicOpensHome() {
        // The onboarding extra switches the paywall to its first-run layout.
        Intent intent = new Intent(MyApplication.getInstance(), PurchaseActivity.class)
                .putExtra(PurchaseActivity.KEY_ONBOARDING, true);
        PurchaseActivity activity = start(PurchaseActivity.class, intent);
        // The close button is hidden and the start-basic button is shown instead.
        assertEquals(View.GONE, activity.btnClose.getVisibility());
        assertEquals(View.VISIBLE, activity.btnStartBasic.getVisibility());
        Spanned terms = (Spanned) activity.tvTerms.getText();
        // The terms text must carry two links as URLSpans.
        assertEquals(2, terms.getSpans(0, terms.length(), URLSpan.class).length);
        // Onboarding offers two plans instead of four, with position 1 selected by default.
        assertEquals(2, activity.rclItemPurchase.getAdapter().getItemCount());
        assertTrue(selected(activity, 1));

        activity.btnStartBasic.performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Starting basic opens the home screen and closes the paywall.
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
