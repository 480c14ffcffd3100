/*
 * Tests the colour converter activity under Robolectric. Typing into the RGB or hex fields must
 * update every view, and menu items drive the picker, random colour, about, invite and remove-ads
 * flows. Further tests cover recreation, ad refresh, in-app review and billing reconnection.
 * settle waits in turn for the billing client's executor and the main looper, since a task on one
 * can post work to the other. State shared between launches lives in the activity's preferences,
 * which tests edit to set visit counts, removed ads or a locked rating before starting another
 * instance.
 */
package com.LorvoTia.RGBHex;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.flask.colorpicker.ColorPickerView;
import com.google.android.play.core.review.PlayStoreConnection;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    /**
     * Each call launches a new activity instance through the full lifecycle and returns it
     * settled. Calling it again in the same test counts as another visit.
     */
    private static ActivityMain start() {
        ActivityMain activity = Robolectric.setupActivity(ActivityMain.class);
        settle(activity);
        return activity;
    }

    // Lets the billing executor and the main looper finish what they were given.
    private static void settle(ActivityMain activity) {
        // Three rounds let a task on the executor post to the looper, and a task the looper runs
        // submit to the executor again. get blocks until the empty task has run, and any failure
        // while waiting fails the test.
        for (int i = 0; i < 3; i++) {
            try {
                if (activity.billingClient != null && activity.billingClient.t != null) {
                    activity.billingClient.t.submit(() -> { }).get();
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Registers the package with the shadow package manager, so code that looks for that package
     * finds it installed.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Focus is set before the text, as in real typing. Moving focus to another field later fires
     * this field's focus-loss handling.
     */
    private static void type(TextView field, String text) {
        field.requestFocus();
        field.setText(text);
    }

    private static int background(ActivityMain activity) {
        return ((ColorDrawable) activity.binding.constraintLayout.getBackground()).getColor();
    }

    /**
     * Checks one colour across the four edit fields, the panel's hex and RGB lines and the
     * background, so one call proves that every view was updated together.
     */
    private static void assertShows(ActivityMain activity, String r, String g, String b, String hex) {
        assertEquals(r, activity.binding.materialEditTextRGBR.getText().toString());
        assertEquals(g, activity.binding.materialEditTextRGBG.getText().toString());
        assertEquals(b, activity.binding.materialEditTextRGBB.getText().toString());
        assertEquals(hex, activity.binding.materialEditTextHex.getText().toString());
        assertEquals("#" + hex, activity.binding.textViewSlidingHex.getText().toString());
        assertEquals(r + ", " + g + ", " + b, activity.binding.textViewSlidingRGB.getText().toString());
        assertEquals(Color.parseColor("#" + hex), background(activity));
    }

    @Test
    public void startShowsTheDefaultColourAndCountsTheVisit() {
        ActivityMain activity = start();
        // The default colour is EE5E76, which is 238, 94, 118. For HSV: max 238 gives V 93%, (238
        // - 94) / 238 gives S 61%, and (94 - 118) / 144 * 60 = -10 gives hue 350. CMYK shows K as
        // 6% for 17/255 = 6.67% and M as 60% for 60.5%, so the label drops the fraction rather
        // than rounding.
        assertShows(activity, "238", "94", "118", "EE5E76");
        assertEquals("350°, 61%, 93%", activity.binding.textViewSlidingHSV.getText().toString());
        assertEquals("350°, 80%, 65%", activity.binding.textViewSlidingHSL.getText().toString());
        assertEquals("0%, 60%, 50%, 6%", activity.binding.textViewSlidingCMYK.getText().toString());
        // visits counts launches in the preferences. The second start shares them, so reading
        // through the first activity's prefs gives 2.
        assertEquals(1, activity.prefs.getInt("visits", 0));
        start();
        assertEquals(2, activity.prefs.getInt("visits", 0));
    }

    @Test
    public void conversionsFollowTheirRules() {
        // Black must give K 100 and C 0, the case where 1 - K is zero. For 238, 94, 118, Y is (1 -
        // 118/255 - 17/255) / (238/255) = 0.5042, returned as 50.42 with two decimals.
        assertEquals(100.0, ActivityMain.toCmyk(0, 0, 0)[3], 0);
        assertEquals(0.0, ActivityMain.toCmyk(0, 0, 0)[0], 0);
        assertEquals(50.42, ActivityMain.toCmyk(238, 94, 118)[2], 0);
        // Grey has no chroma, so hue and saturation must both be 0. Pure blue has hue 240.
        int[] grey = ActivityMain.toHsl(128, 128, 128);
        assertEquals(0, grey[0]);
        assertEquals(0, grey[1]);
        assertEquals(240, ActivityMain.toHsl(0, 0, 255)[0]);
        // toHex returns lower-case digits with a leading #, while the hex field shows upper case
        // without it.
        assertEquals("#0a0b0c", ActivityMain.toHex(10, 11, 12));
        assertEquals(255, ActivityMain.hexToRgb("00FF00")[1]);
    }

    @Test
    public void typingRgbUpdatesEverythingAndIgnoresValuesThatAreNoColour() {
        ActivityMain activity = start();
        // Setting red to 0 gives 005E76. In HSV, S is 100% because the minimum is 0, V is 118/255
        // = 46%, and hue is ((0 - 94) / 118 + 4) * 60 = 192.
        type(activity.binding.materialEditTextRGBR, "0");
        assertShows(activity, "0", "94", "118", "005E76");
        assertEquals("192°, 100%, 46%", activity.binding.textViewSlidingHSV.getText().toString());

        // Clearing the field and then entering 300, which is above 255, must leave the colour as
        // it was.
        type(activity.binding.materialEditTextRGBG, "");
        type(activity.binding.materialEditTextRGBG, "300");
        assertEquals("005E76", activity.binding.materialEditTextHex.getText().toString());
        assertEquals(Color.parseColor("#005E76"), background(activity));

        // Leaving a field that holds no colour puts the current colour's value back.
        activity.binding.materialEditTextHex.requestFocus();
        // Green is back to 94, the green of 005E76.
        assertEquals("94", activity.binding.materialEditTextRGBG.getText().toString());
    }

    @Test
    public void typingHexUpdatesEverythingAndSwitchesContrast() {
        ActivityMain activity = start();
        // A leading # is accepted in the hex field, and the RGB fields then show 255, 255, 0.
        type(activity.binding.materialEditTextHex, "#FFFF00");
        assertEquals("255", activity.binding.materialEditTextRGBG.getText().toString());
        assertEquals("0", activity.binding.materialEditTextRGBB.getText().toString());
        assertEquals("#FFFF00", activity.binding.textViewSlidingHex.getText().toString());
        assertEquals(Color.YELLOW, background(activity));
        // On a light colour such as yellow the fields switch to the dark text colour #212121. On
        // navy 000080 they switch to the light #E8EFF4.
        assertEquals(Color.parseColor("#212121"), activity.binding.materialEditTextRGBR.getCurrentTextColor());
        assertEquals(Color.parseColor("#212121"), activity.binding.materialEditTextHex.getCurrentTextColor());

        // Two digits are not a full colour, so RGB and the background keep yellow.
        type(activity.binding.materialEditTextHex, "12");
        assertEquals("255", activity.binding.materialEditTextRGBR.getText().toString());
        assertEquals(Color.YELLOW, background(activity));

        type(activity.binding.materialEditTextHex, "000080");
        assertEquals(Color.parseColor("#E8EFF4"), activity.binding.materialEditTextRGBG.getCurrentTextColor());
    }

    @Test
    public void randomColourShowsTheInterstitialFromThe18thPickUnlessAdsAreRemoved() {
        ActivityMain activity = start();
        assertNotNull(activity.interstitialAd);
        // Seventeen picks show no dialog, and each pick puts the same colour in the hex field, the
        // background and hexColor. The 18th pick is the first to show the interstitial.
        for (int i = 0; i < 17; i++) {
            shadowOf(activity).clickMenuItem(R.id.menuItemRandomColor);
        }
        String hex = activity.binding.materialEditTextHex.getText().toString();
        assertEquals(Color.parseColor("#" + hex), background(activity));
        assertEquals(activity.hexColor, "#" + hex);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        shadowOf(activity).clickMenuItem(R.id.menuItemRandomColor);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // With remove_ads set, a further pick adds no dialog, so the count stays at 1.
        activity.prefs.edit().putBoolean("remove_ads", true).apply();
        shadowOf(activity).clickMenuItem(R.id.menuItemRandomColor);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void colourPickerAppliesOnOkAndNotOnCancel() {
        ActivityMain activity = start();
        shadowOf(activity).clickMenuItem(R.id.menuItemColorPicker);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView picker = dialog.findViewById(R.id.colorPickerView);
        // The picker opens on the current colour. Cancel discards the colour chosen in it, so the
        // views still show EE5E76.
        assertEquals(Color.parseColor("#EE5E76"), picker.getSelectedColor());
        picker.setColor(Color.rgb(1, 2, 3), true);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertShows(activity, "238", "94", "118", "EE5E76");

        shadowOf(activity).clickMenuItem(R.id.menuItemColorPicker);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((ColorPickerView) dialog.findViewById(R.id.colorPickerView)).setColor(Color.rgb(1, 2, 3), true);
        // OK applies the picked colour 1, 2, 3, shown as hex 010203.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShows(activity, "1", "2", "3", "010203");
    }

    @Test
    public void clicksCopyTheValueShown() {
        ActivityMain activity = start();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // Both a click and a long click copy. On a panel line the copied text is exactly what is
        // shown, and on the hex field it is the six digits without #.
        activity.binding.textViewSlidingHSL.performClick();
        assertEquals("350°, 80%, 65%", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("350°, 80%, 65% copied to clipboard", ShadowToast.getTextOfLatestToast());
        activity.binding.textViewSlidingCMYK.performLongClick();
        assertEquals("0%, 60%, 50%, 6%", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        activity.binding.materialEditTextHex.performLongClick();
        assertEquals("EE5E76", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void panelStateIsKeptAndBackClosesThePanelBeforeLeaving() {
        // Clicking the RGB line's parent expands the panel. The first back press only collapses it
        // and keeps the activity, and the second one finishes it.
        ActivityMain activity = start();
        ((View) activity.binding.textViewSlidingRGB.getParent()).performClick();
        assertEquals("EXPANDED", activity.panelState);
        activity.onBackPressed();
        assertEquals("COLLAPSED", activity.panelState);
        assertEquals(PanelState.COLLAPSED, activity.binding.slidingUpPanelLayout.getPanelState());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatingKeepsTheColourAndLeavesNoWorkerThreads() throws InterruptedException {
        // Counts threads from default executors, which are named pool-N-thread-M, before the test.
        // The final check then allows only threads that already existed.
        long workers = workerThreads();
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        type(controller.get().binding.materialEditTextHex, "102030");
        // recreate destroys and rebuilds the activity. The typed colour 102030, which is 16, 32,
        // 48, must survive.
        ActivityMain recreated = controller.recreate().get();
        settle(recreated);
        assertShows(recreated, "16", "32", "48", "102030");
        assertEquals("16, 32, 48", recreated.binding.textViewSlidingRGB.getText().toString());
        controller.destroy();
        // Waits up to about a second, since the threads of a shut-down pool end some time after
        // the shutdown call.
        for (int i = 0; i < 100 && workerThreads() > workers; i++) {
            Thread.sleep(10);
        }
        assertTrue(workerThreads() <= workers);
    }

    private static long workerThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
    }

    @Test
    public void aboutAndInviteAFriend() {
        ActivityMain activity = start();
        // The about screen's first content view is expected to show the app name and the version
        // on two lines.
        shadowOf(activity).clickMenuItem(R.id.menuItemAbout);
        Intent about = shadowOf(activity).getNextStartedActivity();
        ActivityAbout aboutActivity = Robolectric.buildActivity(ActivityAbout.class, about).setup().get();
        String shown = ((TextView) ((android.view.ViewGroup) aboutActivity.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
        assertEquals("RGB Hex\nVersion 1.0", shown);

        shadowOf(activity).clickMenuItem(R.id.menuItemInviteAFriend);
        Intent invite = shadowOf(activity).getNextStartedActivity();
        ActivityInviteAFriend inviteActivity = Robolectric.buildActivity(ActivityInviteAFriend.class, invite).setup().get();
        // The invite activity starts a chooser right away, wrapping a send intent whose text
        // contains the app's package name.
        Intent chooser = shadowOf(inviteActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("com.LorvoTia.RGBHex"));
    }

    /**
     * Counts log lines under the PlayCore tag that mention requestInAppReview, one per review
     * request.
     */
    private static int reviewRequests() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayCore")) {
            count += item.msg.contains("requestInAppReview") ? 1 : 0;
        }
        return count;
    }

    @Test
    public void reviewIsRequestedFromThe8thVisitAndFailsWithoutThePlayStore() {
        ActivityMain activity = start();
        assertNotNull(shadowOf(activity).getOptionsMenu());
        assertEquals(0, reviewRequests());

        // With 7 stored visits, the next start is the 8th visit and requests a review. Without the
        // Play Store package, the request fails with an error logged under Review, and the
        // activity stays open.
        activity.prefs.edit().putInt("visits", 7).apply();
        activity = start();
        assertEquals(1, reviewRequests());
        ShadowLog.LogItem failure = ShadowLog.getLogsForTag("Review").get(0);
        assertTrue(failure.throwable.getMessage().contains("Review Error(-1)"));
        assertFalse(activity.isFinishing());

        // locked_rating stops further requests, so the count stays at 1.
        activity.prefs.edit().putBoolean("locked_rating", true).apply();
        start();
        assertEquals(1, reviewRequests());
    }

    @Test
    public void reviewFlowCompletesThroughThePlayStore() {
        // With the Play Store package installed, the flow must finish: no requests pending, the
        // connection's use count back at 0, and no error logged.
        install("com.android.vending");
        // The first start records a visit, and the count is then overwritten with 7 so the next
        // start is the 8th.
        start().prefs.edit().putInt("visits", 7).apply();
        ActivityMain activity = start();
        assertEquals(1, reviewRequests());
        PlayStoreConnection service = activity.reviewManager.reviewService.connection;
        assertTrue(service.pendingRequests.isEmpty());
        assertEquals(0, service.useCount.get());
        assertTrue(ShadowLog.getLogsForTag("Review").isEmpty());
    }

    @Test
    public void adsInitialiseLoadAndRefreshWhileResumed() {
        // After setup the banner sits in its visible container. A remove_ads flag written while
        // paused has no effect even after a minute of idling, and the container is hidden only on
        // resume.
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain activity = controller.get();
        settle(activity);
        assertTrue(activity.adsInitialized);
        assertEquals(View.VISIBLE, activity.binding.frameLayoutAdContainerView.getVisibility());
        assertEquals(activity.adView, activity.binding.frameLayoutAdContainerView.getChildAt(0));
        assertNotNull(activity.interstitialAd);
        assertNotNull(activity.consentInformation);

        activity.prefs.edit().putBoolean("remove_ads", true).apply();
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(View.VISIBLE, activity.binding.frameLayoutAdContainerView.getVisibility());
        controller.resume();
        assertEquals(View.GONE, activity.binding.frameLayoutAdContainerView.getVisibility());
        // After resuming, lastUpdateTime is expected to move forward within 31 seconds of looper
        // time.
        long refreshed = activity.lastUpdateTime;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(activity.lastUpdateTime > refreshed);
    }

    @Test
    public void removeAdsIsHiddenWithoutPlayServices() {
        ActivityMain activity = start();
        // No Play services package is installed here, so the remove-ads menu item must be hidden.
        assertFalse(activity.isGoogleServicesInstalled);
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.menuItemRemoveAds).isVisible());
    }

    @Test
    public void removeAdsPurchaseFlowEndsUnpaidAndAGivenPurchaseRemovesAds() {
        install("com.google.android.gms");
        ActivityMain activity = start();
        assertTrue(activity.isGoogleServicesInstalled);
        assertTrue(shadowOf(activity).getOptionsMenu().findItem(R.id.menuItemRemoveAds).isVisible());
        assertTrue(activity.billingClient.a());
        List<Integer> outcomes = new java.util.ArrayList<>();
        // The replaced listener records the a value of each update's result. The flow started by
        // the menu item must end with one value, 1, with remove_ads still false and no purchase
        // stored.
        activity.billingClient.d = new o2.PurchaseUpdates((result, purchases) -> outcomes.add(result.a));
        shadowOf(activity).clickMenuItem(R.id.menuItemRemoveAds);
        settle(activity);
        assertEquals(List.of(1), outcomes);
        assertFalse(activity.prefs.getBoolean("remove_ads", false));
        assertNull(activity.purchase);

        // Handing the activity a remove_ads purchase directly sets the preference and hides the ad
        // container. A further click on the item then only shows a toast.
        activity.purchasesListener.onPurchasesUpdated(o2.r_2.OK, List.of(new Purchase("remove_ads")));
        assertTrue(activity.prefs.getBoolean("remove_ads", false));
        assertEquals(View.GONE, activity.binding.frameLayoutAdContainerView.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.menuItemRemoveAds);
        assertEquals("Ads are already disabled", ShadowToast.getTextOfLatestToast());

        // With the flag cleared and the billing connection ended, the item reports that the
        // billing service is not available.
        activity.prefs.edit().putBoolean("remove_ads", false).apply();
        activity.endBillingConnection();
        shadowOf(activity).clickMenuItem(R.id.menuItemRemoveAds);
        assertEquals("Google Play billing service is not available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billingSyncOnStartWritesRemoveAdsFromThePurchase() {
        install("com.google.android.gms");
        // Only create has run so far, so the owned purchase is in place before start, resume and
        // visible run the billing sync.
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).create();
        ActivityMain activity = controller.get();
        activity.billingClient.owned.add(new Purchase("remove_ads"));
        controller.start().resume().visible();
        settle(activity);
        assertTrue(activity.billingReady);
        assertEquals("remove_ads", activity.purchase.productId);
        // The purchase is read at once, while remove_ads is only checked after 31 seconds of
        // looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(activity.prefs.getBoolean("remove_ads", false));
    }

    @Test
    public void billingReconnectsAtMostThreeTimesInARow() {
        ActivityMain activity = start();
        // Four disconnects in a row stop at three retries. Once settled, the client reconnects and
        // the count is reset to 0.
        for (int i = 0; i < 4; i++) {
            activity.connectionListener.onBillingServiceDisconnected();
        }
        assertEquals(3, activity.billingRetryCount);
        settle(activity);
        assertEquals(0, activity.billingRetryCount);
        assertTrue(activity.billingClient.a());
    }
}
