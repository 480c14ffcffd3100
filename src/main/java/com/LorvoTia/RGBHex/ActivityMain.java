/*
 * Runs a color converter screen: the user edits red, green, blue or hex fields, and
 * updateColorViews turns the current values into hex, HSV, HSL and CMYK through the static
 * helpers, then fills the summary text views and sets the background and contrast colors. The menu
 * adds a color picker dialog, a random color, two other screens and a one-item purchase. The
 * "remove_ads" preference is shared state: refreshAds rewrites it from the purchase field, and
 * refreshAds and the random-color branch read it before showing ads. onCreate builds everything,
 * onStart queries purchases, onPause and onResume stop and start delayedTask, and
 * onSaveInstanceState stores the background color that onCreate restores.
 */
package com.LorvoTia.RGBHex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.slider.LightnessSlider;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.x50;
import com.google.android.gms.internal.play_billing.e_2;
import com.google.android.gms.internal.play_billing.i_2;
import com.google.android.gms.internal.play_billing.p_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.PlayCoreLogger;
import com.google.android.play.core.review.PlayStoreConnection;
import com.google.android.play.core.review.RequestCompletionListener;
import com.google.android.play.core.review.ReviewErrorCodes;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewService;
import com.google.android.play.core.review.ServiceRequest;
import com.google.android.ump.ConsentInformation;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import databinding.ActivityMainBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import listeners.AdRefreshTask;
import listeners.AdSizeHelper;
import listeners.AdsInitializationListener;
import listeners.BackPressCallback;
import listeners.BackgroundTask;
import listeners.BannerAdListener;
import listeners.ColorPickerNegativeListener;
import listeners.ColorPickerPositiveListener;
import listeners.ColorTextWatcher;
import listeners.FocusChangeListener;
import listeners.InterstitialLoadCallback;
import listeners.LightnessColorListener;
import listeners.MainCallbacks;
import listeners.MainPanelSlideListener;
import listeners.TextClickListener;
import listeners.TextLongClickListener;

import m.j_2;

import n5.f1_2;
import n5.i1_2;
import n5.n0_2;
import n5.s_2;

import o2.o_2;
import o2.q_2;
import o2.r_2;

import z5.c_2;

/**
 * Holds the view binding, the current color, and the ad, billing, review and preference state used
 * by the methods below and by the listener objects, each of which is given this activity in its
 * constructor.
 */
@SuppressLint({"SetTextI18n", "DiscouragedApi"})
public class ActivityMain extends AppCompatActivity {

    // Assigned in onCreate; every method that touches views assumes onCreate has already run.
    public ActivityMainBinding binding;

    // Uppercase "#RRGGBB", for example "#EE5E76" for the starting color; the color picker branch
    // passes it to Color.parseColor, so it must stay in that form.
    public String hexColor;

    //Ads
    public boolean adsInitialized = false;
    // queryPurchases sets this to false; while it is false, refreshAds leaves the "remove_ads"
    // preference alone.
    public boolean billingReady = false;
    // refreshAds calls loadInterstitialAd while this is null, the random-color branch shows it
    // only when it is non-null, and onDestroy clears it.
    public InterstitialAd interstitialAd;
    public AdView adView;
    // Counts random-color picks since onCreate; the random-color branch shows an interstitial once
    // this reaches 18.
    public int numberOfPickRandomColors;
    // Starting value for the pick counter and for lastUpdateTime.
    public static final int ZERO_VALUE = 0;

    public long lastUpdateTime = ZERO_VALUE;

    // Set once in onCreate to the uppercase starting color.
    public String savedHex;

    //Check Google services
    public boolean isGoogleServicesInstalled = true;

    //Rate
    public int visitCount = 0;
    // Created in onCreate; onCreateOptionsMenu reads its reviewService to ask for an in-app
    // review.
    public ReviewManager reviewManager;

    //In app purchase
    public o2.c_2 billingClient;
    // refreshAds stores "remove_ads" as true when this is non-null and false when it is null;
    // queryPurchases and endBillingConnection both reset it to null.
    public Purchase purchase;
    public int billingRetryCount = 0;

    //Consent
    public ConsentInformation consentInformation;

    //SharedPreferences
    public SharedPreferences prefs;


    // Added to the back-press dispatcher in onCreate, so it has to exist before then.
    public final BackPressCallback backPressCallback = new BackPressCallback(1, this, true);

    // Takes RGB channels in the range 0–255 and returns C, M, Y, K as percentages rounded to two
    // decimals. For (238, 94, 118): C' = 17/255, M' = 161/255, Y' = 137/255, so K = 17/255.
    // Dividing the remainders by 1 − K = 238/255 gives C = 0, M = 144/238 → 60.5, Y = 120/238 →
    // 50.42, and K = 6.67.
    public static double[] toCmyk(double rr, double gg, double bb) {
        double computedC, computedM, computedY, computedK;

        // Pure black has K = 1, and the general formula would then divide by 1 − K = 0, so it
        // returns {0, 0, 0, 100} straight away.
        if ((rr == 0) && (gg == 0) && (bb == 0)) {
            computedK = 1.0;
            return new double[]{0, 0, 0, Math.round(computedK * 10000) / 100.0};
        }

        computedC = 1 - (rr / 255.0);
        computedM = 1 - (gg / 255.0);
        computedY = 1 - (bb / 255.0);

        // The smallest of C', M' and Y' belongs to the brightest channel, so K = 1 − max/255.
        double minCMY = Math.min(computedC, Math.min(computedM, computedY));

        computedK = minCMY;

        // Takes the shared black part out of each ink and rescales what is left into 0–1 by
        // dividing by 1 − K.
        computedC = (computedC - minCMY)/(1 - computedK);
        computedM = (computedM - minCMY)/(1 - computedK);
        computedY = (computedY - minCMY)/(1 - computedK);

        //Percentages with two decimals
        return new double[]{Math.round(computedC * 10000) / 100.0, Math.round(computedM * 10000) / 100.0, Math.round(computedY * 10000) / 100.0, Math.round(computedK * 10000) / 100.0};
    }

    // Returns hue in degrees, and saturation and lightness in percent, all truncated to ints. For
    // (238, 94, 118): max = 238/255, min = 94/255, l ≈ 0.651, and since l ≥ 0.5, s = d / (2 − max
    // − min) ≈ 0.809. The hue works out to 35/36 of a turn, about 350°, so the result is about
    // {350, 80, 65}.
    public static int[] toHsl(int rr, int gg, int bb) {
        float r1 = rr / 255f;
        float g1 = gg / 255f;
        float b1 = bb / 255f;
        float min = Math.min(Math.min(r1, g1), b1);
        float max = Math.max(Math.max(r1, g1), b1);
        float d = max - min;
        float h = 0, s, l = (max + min) / 2;

        // With max equal to min (black, white or a gray), saturation is 0 and the hue stays 0.
        if (d == 0) {
            s = 0; // achromatic
        } else {
            // The denominator depends on which half of the lightness range the color is in, so s
            // stays within 0–1 in both halves.
            s = l < 0.5f ? d / (max + min) : d / (2 - max - min);

            //Calculate hue
            float deltaR = ((max - r1) / 6 + d / 2) / d;
            // Each delta is the distance of a channel from the max, scaled by the spread.
            // Subtracting two deltas gives the hue offset within the sector of the dominant
            // channel; green and blue add one third and two thirds of a turn.
            float deltaG = ((max - g1) / 6 + d / 2) / d;
            float deltaB = ((max - b1) / 6 + d / 2) / d;
            // With red as max, h = (g1 − b1) / (6d). For (238, 94, 118) that is −24/864 = −1/36,
            // which the wrap below turns into 35/36.
            if (r1 == max) {
                h = deltaB - deltaG;
            } else if (g1 == max) {
                h = deltaR + 0.33333334f - deltaB;
            } else if (b1 == max) {
                h = deltaG + 0.6666667f - deltaR;
            }

            //In order to account for rounding errors.
            if(h < 0) h += 1;
            if(h > 1) h -= 1;
        }

        //Scale all values
        h = h * 360;
        // Hue goes from a fraction of a turn to degrees, and s and l go from 0–1 to percent; the
        // int casts in the return truncate, so 80.9 becomes 80.
        s = s * 100;
        l = l * 100;

        return new int[]{(int)h, (int)s, (int)l};
    }

    // Color.RGBToHSV fills hue in 0–360 and saturation and value in 0–1. Hue is rounded to whole
    // degrees and s and v to two decimals. For (238, 94, 118) the result is {350, 0.61, 0.93},
    // which the callers scale to 61 and 93.
    public static float[] toHsv(int r, int g, int b) {
        float[] hsvColor = new float[3];
        Color.RGBToHSV(r, g, b, hsvColor);

        //Round all values
        hsvColor[0] = Math.round(hsvColor[0]);
        hsvColor[1] = Math.round(hsvColor[1] * 100) / 100f;
        hsvColor[2] = Math.round(hsvColor[2] * 100) / 100f;

        return hsvColor;
    }

    // Gives lowercase two-digit hex per channel, for example (238, 94, 118) → "#ee5e76". A channel
    // above 255 produces more than two digits, so callers uppercase the string and expect values
    // in 0–255.
    public static String toHex(int rv, int gv, int bv) {
        return String.format("#%02x%02x%02x", rv, gv, bv);
    }

    // Reads the first six characters as three hex pairs and expects no leading "#"; "EE5E76" gives
    // {238, 94, 118}. Shorter input throws StringIndexOutOfBoundsException and non-hex characters
    // throw NumberFormatException.
    public static int[] hexToRgb(String rgb) {
        String red,green,blue;
        red = rgb.substring(0, 2);
        green = rgb.substring(2, 4);
        blue = rgb.substring(4, 6);

        int r,g,b;
        r = Integer.parseInt(red,16);
        g = Integer.parseInt(green,16);
        b = Integer.parseInt(blue,16);

        return new int[]{r, g, b};
    }

    // Picks dark (#212121) or light (#E8EFF4) colors for one field from the perceived brightness
    // of the hex text in that field. Any parse failure, such as a half-typed value, is caught and
    // printed, and the field keeps its colors.
    public static void applyContrastColors(MaterialEditText m) {
        try {
            if (m.getText() != null) {
                String hex = m.getText()
                        .toString()
                        .replaceAll("#", "");
                // Weighted sum with 0.299, 0.587 and 0.114. For EE5E76 it is 71.16 + 55.18 + 13.45
                // ≈ 139.8, which is not above 150, so the light color is chosen.
                double brightness = hexToRgb(hex)[0] * 0.299 + hexToRgb(hex)[1] * 0.587 + hexToRgb(hex)[2] * 0.114;

                //Change colors
                if (brightness > 150) {
                    m.setPrimaryColor(Color.parseColor("#212121"));
                    m.setBaseColor(Color.parseColor("#212121"));
                    m.setTextColor(Color.parseColor("#212121"));
                } else {
                    m.setPrimaryColor(Color.parseColor("#E8EFF4"));
                    m.setBaseColor(Color.parseColor("#E8EFF4"));
                    m.setTextColor(Color.parseColor("#E8EFF4"));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // queryPurchases passes this to billingClient.b when the client reports it is not ready.
    public final c_2 connectionListener = new c_2(this, 12);

    // Reloads or hides the banner according to the "remove_ads" preference, makes sure an
    // interstitial is loading, then updates the preference from the purchase state. The preference
    // is read before it is rewritten at the end, so a change made here only takes effect on the
    // next call.
    public final void refreshAds() {
        if (!prefs.getBoolean("remove_ads", false)) {
            if (adView != null) {
                // A new banner request is made only while the ad container is not visible, so
                // repeated calls do not reload an ad that is already showing.
                if (binding.frameLayoutAdContainerView.getVisibility() != View.VISIBLE) {
                    AdRequest adRequest;
                    adRequest = new AdRequest.Builder()
                            .build();
                    adView.loadAd(adRequest);

                    adView.setAdListener(new BannerAdListener(this, 2));
                }
            }
        } else {
            //Disable the ads
            if (adView != null) {
                if (binding.frameLayoutAdContainerView.getVisibility() == View.VISIBLE) {
                    binding.frameLayoutAdContainerView.setVisibility(View.GONE);
                }
            }
        }

        // Starts an interstitial load whenever none is held, whatever the preference says.
        if (interstitialAd == null) {
            loadInterstitialAd();
        }

        //In app purchases
        if (isGoogleServicesInstalled) {
            if (billingReady) {
                if (purchase == null) {
                    prefs.edit()
                            .putBoolean("remove_ads", false)
                            .apply();
                } else {
                    prefs.edit()
                            .putBoolean("remove_ads", true)
                            .apply();
                }
            }
        }
    }

    // Closes any existing client first, so the old connection is released before the field points
    // at the replacement.
    public final void initBillingClient() {
        endBillingConnection();
        this.billingClient = new o2.c_2(this, new MainCallbacks(this, 2));
    }

    // Tears down the client in billingClient: it stops its worker, marks its connection closed
    // under that connection's lock, unbinds the service when both connection and service are set,
    // and shuts down its executor. The state field is written in finally, so it changes even if a
    // step throws. The method then clears billingClient and purchase.
    public final void endBillingConnection() {
        o2.c_2 client = billingClient;
        if (client != null) {
            client.f.p(y3.a_2.l0(12));
            try {
                if (client.d != null) {
                    client.d.r();
                }
                if (client.h != null) {
                    q_2 connection = client.h;
                    Object lock;
                    lock = connection.a;
                    // The two writes happen inside one synchronized block, so any code that locks
                    // the same object sees both changes together.
                    synchronized (lock) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                // Unbinding needs both the connection and the bound service object; h is cleared
                // only after unbinding.
                if (client.h != null && client.g != null) {
                    p_2.d("BillingClient", "Unbinding from service.");
                    client.e.unbindService(client.h);
                    client.h = null;
                }
                client.g = null;
                ExecutorService executor = client.t;
                if (executor != null) {
                    executor.shutdownNow();
                    client.t = null;
                }
            } catch (Exception e) {
                p_2.f("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                client.a = 3;
            }
            // After this, queryPurchases takes its null branch and builds a new client, and the
            // remove-ads menu shows the unavailable toast.
            billingClient = null;
            purchase = null;
        }
    }

    // Parses the three RGB fields as decimal integers and refreshes hexColor, the five summary
    // texts and the background. It then recolors all four inputs for contrast. Each RGB field must
    // already hold an integer when this runs.
    public final void updateColorViews() {
        if (binding.materialEditTextRGBR.getText() != null &&
                binding.materialEditTextRGBG.getText() != null &&
                binding.materialEditTextRGBB.getText() != null) {
            String hex = toHex(Integer.parseInt(binding.materialEditTextRGBR.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBG.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBB.getText().toString()));

            // hexColor is kept uppercase, while the background below uses the lowercase string;
            // Color.parseColor accepts both.
            hexColor = hex.toUpperCase();

            // Each conversion parses the fields again; the inputs do not change between calls, so
            // all the components come from the same color.
            int h = (int) toHsv(Integer.parseInt(binding.materialEditTextRGBR.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBG.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBB.getText().toString()))[0];
            int s = Math.round(100 * toHsv(Integer.parseInt(binding.materialEditTextRGBR.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBG.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBB.getText().toString()))[1]);
            int v = Math.round(100 * toHsv(Integer.parseInt(binding.materialEditTextRGBR.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBG.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBB.getText().toString()))[2]);

            // The int casts truncate the two-decimal percentages, so 60.5 is shown as 60.
            int c = (int) toCmyk(Integer.parseInt(binding.materialEditTextRGBR.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBG.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBB.getText().toString()))[0];
            int m = (int) toCmyk(Integer.parseInt(binding.materialEditTextRGBR.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBG.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBB.getText().toString()))[1];
            int cmykY = (int) toCmyk(Integer.parseInt(binding.materialEditTextRGBR.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBG.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBB.getText().toString()))[2];
            int k = (int) toCmyk(Integer.parseInt(binding.materialEditTextRGBR.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBG.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBB.getText().toString()))[3];


            binding.textViewSlidingRGB.setText(String.format("%s, %s, %s", binding.materialEditTextRGBR.getText().toString()
                    , binding.materialEditTextRGBG.getText().toString()
                    , binding.materialEditTextRGBB.getText().toString()));
            binding.textViewSlidingHex.setText(hex.toUpperCase());
            binding.textViewSlidingHSV.setText(String.format("%s°, %s%%, %s%%", h, s, v));
            // HSL is shown as whole degrees and percents, for example "350°, 80%, 65%" for the
            // starting color.
            binding.textViewSlidingHSL.setText(String.format("%d°, %d%%, %d%%", toHsl(Integer.parseInt(binding.materialEditTextRGBR.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBG.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBB.getText().toString()))[0], toHsl(Integer.parseInt(binding.materialEditTextRGBR.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBG.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBB.getText().toString()))[1], toHsl(Integer.parseInt(binding.materialEditTextRGBR.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBG.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBB.getText().toString()))[2]));
            binding.textViewSlidingCMYK.setText(String.format("%s%%, %s%%, %s%%, %s%%", c, m, cmykY, k));

            //Change the parent layout color
            binding.constraintLayout.setBackgroundColor(Color.parseColor(hex));
        }

        // The contrast choice reads the hex field, not the RGB fields, and there is no try block
        // here, so that field must hold six hex digits (with or without "#") when this runs.
        if (binding.materialEditTextHex.getText() != null) {
            //Set the contrast color for the EditText
            String hex = binding.materialEditTextHex.getText().toString().replaceAll("#", "");
            double brightness = hexToRgb(hex)[0] * 0.299 + hexToRgb(hex)[1] * 0.587 + hexToRgb(hex)[2] * 0.114;

            //Change colors
            if (brightness > 150) {
                binding.materialEditTextRGBR.setPrimaryColor(Color.parseColor("#212121"));
                binding.materialEditTextRGBG.setPrimaryColor(Color.parseColor("#212121"));
                binding.materialEditTextRGBB.setPrimaryColor(Color.parseColor("#212121"));
                binding.materialEditTextHex.setPrimaryColor(Color.parseColor("#212121"));

                // The base color is changed only on fields that do not have focus, so the field
                // being typed in keeps its current base color.
                if (!binding.materialEditTextRGBR.hasFocus()) {
                    binding.materialEditTextRGBR.setBaseColor(Color.parseColor("#212121"));
                }
                if (!binding.materialEditTextRGBG.hasFocus()) {
                    binding.materialEditTextRGBG.setBaseColor(Color.parseColor("#212121"));
                }
                if (!binding.materialEditTextRGBB.hasFocus()) {
                    binding.materialEditTextRGBB.setBaseColor(Color.parseColor("#212121"));
                }
                if (!binding.materialEditTextHex.hasFocus()) {
                    binding.materialEditTextHex.setBaseColor(Color.parseColor("#212121"));
                }

                binding.materialEditTextRGBR.setTextColor(Color.parseColor("#212121"));
                binding.materialEditTextRGBG.setTextColor(Color.parseColor("#212121"));
                binding.materialEditTextRGBB.setTextColor(Color.parseColor("#212121"));
                binding.materialEditTextHex.setTextColor(Color.parseColor("#212121"));

                binding.materialEditTextRGBR.setFloatingLabelTextColor(Color.parseColor("#000000"));
                binding.materialEditTextRGBG.setFloatingLabelTextColor(Color.parseColor("#000000"));
                binding.materialEditTextRGBB.setFloatingLabelTextColor(Color.parseColor("#000000"));
                binding.materialEditTextHex.setFloatingLabelTextColor(Color.parseColor("#000000"));
            } else {
                binding.materialEditTextRGBR.setPrimaryColor(Color.parseColor("#E8EFF4"));
                binding.materialEditTextRGBG.setPrimaryColor(Color.parseColor("#E8EFF4"));
                binding.materialEditTextRGBB.setPrimaryColor(Color.parseColor("#E8EFF4"));
                binding.materialEditTextHex.setPrimaryColor(Color.parseColor("#E8EFF4"));

                if (!binding.materialEditTextRGBR.hasFocus()) {
                    binding.materialEditTextRGBR.setBaseColor(Color.parseColor("#E8EFF4"));
                }
                if (!binding.materialEditTextRGBG.hasFocus()) {
                    binding.materialEditTextRGBG.setBaseColor(Color.parseColor("#E8EFF4"));
                }
                if (!binding.materialEditTextRGBB.hasFocus()) {
                    binding.materialEditTextRGBB.setBaseColor(Color.parseColor("#E8EFF4"));
                }
                if (!binding.materialEditTextHex.hasFocus()) {
                    binding.materialEditTextHex.setBaseColor(Color.parseColor("#E8EFF4"));
                }

                binding.materialEditTextRGBR.setTextColor(Color.parseColor("#E8EFF4"));
                binding.materialEditTextRGBG.setTextColor(Color.parseColor("#E8EFF4"));
                binding.materialEditTextRGBB.setTextColor(Color.parseColor("#E8EFF4"));
                binding.materialEditTextHex.setTextColor(Color.parseColor("#E8EFF4"));

                binding.materialEditTextRGBR.setFloatingLabelTextColor(Color.parseColor("#FFFFFF"));
                binding.materialEditTextRGBG.setFloatingLabelTextColor(Color.parseColor("#FFFFFF"));
                binding.materialEditTextRGBB.setFloatingLabelTextColor(Color.parseColor("#FFFFFF"));
                binding.materialEditTextHex.setFloatingLabelTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    }

    // Clears billingReady and purchase, then either starts a query of "inapp" purchases answered
    // through MainCallbacks(this, 0), asks a client that is not ready to connect with
    // connectionListener, or builds a new client when there is none.
    public final void queryPurchases() {
        billingReady = false;
        purchase = null;

        if (billingClient != null) {
            // a() is checked before querying; when it is false, the outer else hands
            // connectionListener to the client.
            if (billingClient.a()) {
                o2.c_2 client = billingClient;
                if (client != null) {
                    //Query the in-app purchases
                    MainCallbacks listener = new MainCallbacks(this, 0);
                    // Each failure branch logs through client.f and then calls listener.c with the
                    // same i_2.e value, so the listener gets one result for every path that does
                    // not start a query.
                    if (!client.a()) {
                        client.f.o(y3.a_2.i0(2, 9, r_2.j));
                        com.google.android.gms.internal.play_billing.c_2 emptyList = e_2.b;
                        listener.c(i_2.e);
                    } else if (TextUtils.isEmpty("inapp")) {
                        p_2.e("BillingClient", "Please provide a valid product type.");
                        client.f.o(y3.a_2.i0(50, 9, r_2.e));
                        com.google.android.gms.internal.play_billing.c_2 emptyList = e_2.b;
                        listener.c(i_2.e);
                    } else if (client.g(new o_2(client, "inapp", listener, 2), 30000L, new j_2(client, listener, 14), client.c()) == null) {
                        o2.h_2 result = client.e();
                        client.f.o(y3.a_2.i0(25, 9, result));
                        com.google.android.gms.internal.play_billing.c_2 emptyList = e_2.b;
                        listener.c(i_2.e);
                    }
                } else {
                    initBillingClient();
                }
            } else {
                billingClient.b(connectionListener);
            }
        } else {
            initBillingClient();
        }
    }

    // Passed to the client constructor in onCreate as the listener for purchase updates.
    public final MainCallbacks purchasesListener = new MainCallbacks(this, 1);

    // Also clears focus from the root layout, so after a random pick no field keeps focus.
    public final void clearAllFocus() {
        binding.materialEditTextHex.clearFocus();
        binding.materialEditTextRGBR.clearFocus();
        binding.materialEditTextRGBG.clearFocus();
        binding.materialEditTextRGBB.clearFocus();
        binding.constraintLayout.clearFocus();
    }

    // Summary titles and values get the same click and long-click handlers, each given the view it
    // belongs to.
    public final void setupTextViewListeners(TextView textView) {
        textView.setOnClickListener(new TextClickListener(this, 0, textView));
        textView.setOnLongClickListener(new TextLongClickListener(this, textView, 0));
    }

    public String panelState = "COLLAPSED";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and before inflation so that the views use
        // it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getOnBackPressedDispatcher().addCallback(this, backPressCallback);

        // Runs BackgroundTask off the main thread; shutdown lets the submitted task finish but
        // rejects new tasks, so the worker thread ends when the task is done.
        ExecutorService startupExecutor = Executors.newSingleThreadExecutor();
        startupExecutor.submit(new BackgroundTask(this, 0));
        // the worker ends once the task has run
        startupExecutor.shutdown();

        FirebaseAnalytics.getInstance(this);

        // prefs must be set before refreshAds and the visit counter below, because both read it.
        prefs = q5.b_2.n(this);

        //Check if GoogleService is installed on the phone
        try {
            // Anything other than ConnectionResult.SUCCESS, or any exception, counts as missing.
            // onCreateOptionsMenu then hides the remove-ads item and refreshAds skips the
            // preference sync.
            r3.d_2 googleApiAvailability = r3.d_2.b;
            int resultCode = googleApiAvailability.c(this, r3.d_2.a);

            if (resultCode == ConnectionResult.SUCCESS) {
                Log.i("CheckGoogleServices", "Google Play services: Installed!");
                isGoogleServicesInstalled = true;
            } else {
                Log.i("CheckGoogleServices", "Google Play services: Not installed!");
                isGoogleServicesInstalled = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("CheckGoogleServices", "Google Play services: Not installed!");
            isGoogleServicesInstalled = false;
        }

        //LongClick
        binding.materialEditTextRGBR.setOnLongClickListener(new TextLongClickListener(this, binding.materialEditTextRGBR, 1));
        binding.materialEditTextRGBG.setOnLongClickListener(new TextLongClickListener(this, binding.materialEditTextRGBG, 1));
        binding.materialEditTextRGBB.setOnLongClickListener(new TextLongClickListener(this, binding.materialEditTextRGBB, 1));
        binding.materialEditTextHex.setOnLongClickListener(new TextLongClickListener(this, binding.materialEditTextHex, 1));

        setupTextViewListeners(binding.textViewSlidingRGBTitle);
        setupTextViewListeners(binding.textViewSlidingHexTitle);
        setupTextViewListeners(binding.textViewSlidingHSVTitle);
        setupTextViewListeners(binding.textViewSlidingHSLTitle);
        setupTextViewListeners(binding.textViewSlidingCMYKTitle);
        setupTextViewListeners(binding.textViewSlidingRGB);
        setupTextViewListeners(binding.textViewSlidingHex);
        setupTextViewListeners(binding.textViewSlidingHSV);
        setupTextViewListeners(binding.textViewSlidingHSL);
        setupTextViewListeners(binding.textViewSlidingCMYK);

        numberOfPickRandomColors = ZERO_VALUE;
        // The starting color #EE5E76 is used when there is no saved state, and also as the
        // fallback for each missing key.
        int red = 238;
        int green = 94;
        int blue = 118;
        // The background is set here only when state is restored; on a fresh start it stays
        // whatever the layout defines until updateColorViews runs.
        if (savedInstanceState != null) {
            red = savedInstanceState.getInt("ValueR", 238); //238 EE
            green = savedInstanceState.getInt("ValueG", 94); //94 5E
            blue = savedInstanceState.getInt("ValueB", 118); //118 76
            //Change the parent color
            binding.constraintLayout.setBackgroundColor(Color.parseColor(savedInstanceState.getString("ValueHex", toHex(red, green, blue))));
        }

        String hex = toHex(red, green, blue);
        //Save the hex color
        hexColor = hex.toUpperCase();
        savedHex = hex.toUpperCase();

        // Same conversions as updateColorViews, but on the restored or default channel values,
        // because the input fields have not been read yet.
        int h = (int) toHsv(red, green, blue)[0];
        int s = Math.round(toHsv(red, green, blue)[1] * 100);
        int v = Math.round(toHsv(red, green, blue)[2] * 100);
        int c = (int) toCmyk(red, green, blue)[0];
        int m = (int) toCmyk(red, green, blue)[1];
        int cmykY = (int) toCmyk(red, green, blue)[2];
        int k = (int) toCmyk(red, green, blue)[3];


        binding.textViewSlidingRGB.setText(String.format("%s, %s, %s", red, green, blue));
        binding.textViewSlidingHex.setText(hex.toUpperCase());
        binding.textViewSlidingHSV.setText(String.format("%s°, %s%%, %s%%", h, s, v));
        binding.textViewSlidingHSL.setText(String.format("%d°, %d%%, %d%%", toHsl(red, green, blue)[0], toHsl(red, green, blue)[1], toHsl(red, green, blue)[2]));
        binding.textViewSlidingCMYK.setText(String.format("%s%%, %s%%, %s%%, %s%%", c, m, cmykY, k));

        //Register the panel slide listener
        SlidingUpPanelLayout panelLayout = binding.slidingUpPanelLayout;
        // Adds to the panel's listener list under the list's own lock, as the panel code does.
        synchronized (panelLayout.panelSlideListeners) {
            panelLayout.panelSlideListeners.add(new MainPanelSlideListener(this));
        }

        //Review
        Context applicationContext = getApplicationContext();
        // Falls back to the activity itself when there is no application context.
        Context context = applicationContext == null ? this : applicationContext;
        this.reviewManager = new ReviewManager(new ReviewService(context));
        // Watchers 0–2 belong to the R, G and B fields and watcher 3 to the hex field; each is
        // given this activity.
        binding.materialEditTextRGBR.addTextChangedListener(new ColorTextWatcher(this, 0));
        binding.materialEditTextRGBG.addTextChangedListener(new ColorTextWatcher(this, 1));
        binding.materialEditTextRGBB.addTextChangedListener(new ColorTextWatcher(this, 2));
        // Typed letters become uppercase, and at most seven characters fit, which is "#" plus six
        // digits.
        binding.materialEditTextHex.setFilters(new InputFilter[] { new InputFilter.AllCaps(), new InputFilter.LengthFilter(7) });
        binding.materialEditTextHex.addTextChangedListener(new ColorTextWatcher(this,3));

        binding.materialEditTextRGBR.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        binding.materialEditTextRGBG.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        binding.materialEditTextRGBB.setOnFocusChangeListener(new FocusChangeListener(this, 2));
        binding.materialEditTextHex.setOnFocusChangeListener(new FocusChangeListener(this, 3));

        //Ads
        MobileAds.initialize(this, new AdsInitializationListener(this));

        // The banner view is created and attached before refreshAds, so refreshAds finds a
        // non-null adView on the first call.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_main_ad));
        adView.setAdSize(AdSizeHelper.getAdSize(this));
        binding.frameLayoutAdContainerView.addView(adView);

        refreshAds();

        //In-App Billing
        // Initialize a new instance of BillingClient.
        MainCallbacks updatesListener = this.purchasesListener;
        if (updatesListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        // This replaces the field without calling endBillingConnection; onStart then calls
        // queryPurchases on the new client.
        this.billingClient = updatesListener != null ? new o2.c_2(this, updatesListener) : new o2.c_2(this);

        //Load an ad into the AdMob interstitial ad
        loadInterstitialAd();

        //Visit counter
        //Increments the visit counter and saves it
        this.visitCount = prefs.getInt("visits", visitCount);
        // Reads the stored count, using 0 when the key is absent, then adds one and saves it. The
        // count grows on every onCreate, including recreation after a configuration change.
        this.visitCount++;
        prefs.edit()
                .putInt("visits", visitCount)
                .apply();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        //Check if GoogleService is installed on the phone
        if (!isGoogleServicesInstalled) {
            //Remove remove ads if Google Services is not installed
            MenuItem item = menu.findItem(R.id.menuItemRemoveAds);
            item.setVisible(false);
        }

        // Asks for a review only after at least 8 visits and while "locked_rating" is not set.
        if (!prefs.getBoolean("locked_rating", false) && visitCount >= 8) {
            if (reviewManager != null) {
                ReviewService helper = reviewManager.reviewService;
                PlayCoreLogger logger = ReviewService.LOGGER;
                logger.info("requestInAppReview (%s)", helper.packageName);
                Task task;
                // With no Play Store connection, the task fails straight away with an ApiException
                // whose status code is −1 and whose message is built from ReviewErrorCodes.
                if (helper.connection == null) {
                    if (Log.isLoggable("PlayCore", Log.ERROR)) {
                        Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "Play Store app is either not installed or not the official version", new Object[0]));
                    }
                    Integer errorCode = -1;
                    String errorDetails = !ReviewErrorCodes.MESSAGES.containsKey(errorCode) ? ""
                            : ReviewErrorCodes.MESSAGES.get(errorCode)
                            + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                            + ReviewErrorCodes.NAMES.get(errorCode) + ")";
                    String errorMessage = String.format(Locale.getDefault(), "Review Error(%d): %s", -1, errorDetails);
                    task = Tasks.forException(new ApiException(new Status(-1, errorMessage)));
                } else {
                    // One TaskCompletionSource is used both as the request's completion source and
                    // as the key in pendingRequests; the completion listener registered on it
                    // handles cleanup when the task finishes.
                    TaskCompletionSource completionSource = new TaskCompletionSource<>();
                    ServiceRequest reviewRequest = new ServiceRequest(helper, completionSource, completionSource, 2);
                    PlayStoreConnection service = helper.connection;
                    synchronized (service.lock){
                        service.pendingRequests.add(completionSource);
                        completionSource.getTask().addOnCompleteListener(new RequestCompletionListener(service, completionSource));
                    }
                    synchronized (service.lock){
                        // useCount is incremented on every request; a value above zero before the
                        // increment only causes a debug log here.
                        if (service.useCount.getAndIncrement() > 0) {
                            if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                                Log.d("PlayCore", PlayCoreLogger.format(service.logger.tag, "Already connected to the service.", new Object[0]));
                            }
                        }
                    }
                    // The request goes to the connection's handler thread, and the caller gets the
                    // completion source's task.
                    service.getHandler().post(new ServiceRequest(service, completionSource, reviewRequest, 0));
                    task = completionSource.getTask();
                }
                // Success and failure both reach MainCallbacks(this, 0), which gets the finished
                // task.
                task.addOnCompleteListener(new MainCallbacks(this, 0));
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Tears down the client and the banner after the framework's own onDestroy and drops the
        // interstitial reference.
        super.onDestroy();

        //Disconnect from Billing client
        endBillingConnection();

        //AdMob
        if (adView != null) {
            adView.destroy();
        }
        interstitialAd = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Opens a picker seeded with hexColor, with a lightness slider linked to it; the positive
        // button gets the picker view. Any exception, including a bad hexColor, is printed and no
        // dialog is shown.
        if (itemId == R.id.menuItemColorPicker) {
            try {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(ActivityMain.this);
                @SuppressLint("InflateParams") final View dialogView = getLayoutInflater().inflate(R.layout.color_picker, null);
                final ColorPickerView colorPickerView = dialogView.findViewById(R.id.colorPickerView);
                final LightnessSlider lightnessSlider = dialogView.findViewById(R.id.lightnessSlider);

                colorPickerView.setColor(Color.parseColor(hexColor), true);
                lightnessSlider.setColor(Color.parseColor(hexColor));
                lightnessSlider.setColorPicker(colorPickerView);

                // Keeps the slider in step with wheel changes; setColorPicker above links it the
                // other way.
                colorPickerView.colorChangedListeners.add(new LightnessColorListener(lightnessSlider));

                // The view and button texts and listeners are written straight into the builder's
                // params before create().
                AlertController.AlertParams dialogParams = builder.params;
                dialogParams.mView = dialogView;

                dialogParams.mPositiveButtonText = getString(R.string.color_picker_positive);
                dialogParams.mPositiveButtonListener = new ColorPickerPositiveListener(this, 0, colorPickerView);

                dialogParams.mNegativeButtonText = getString(R.string.color_picker_negative);
                dialogParams.mNegativeButtonListener = new ColorPickerNegativeListener();

                //Show dialog
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (itemId == R.id.menuItemRandomColor) {
            // nextInt(256) gives 0–255 for each channel, so toHex always yields six digits.
            Random rand = new Random();
            int r = rand.nextInt(256);
            int g = rand.nextInt(256);
            int b = rand.nextInt(256);

            if (binding.materialEditTextRGBR.getText() != null) {
                binding.materialEditTextRGBR.setText(String.valueOf(r));
            }
            if (binding.materialEditTextRGBG.getText() != null) {
                binding.materialEditTextRGBG.setText(String.valueOf(g));
            }
            if (binding.materialEditTextRGBB.getText() != null) {
                binding.materialEditTextRGBB.setText(String.valueOf(b));
            }

            // Reads back the text just set, so the hex matches the fields. Each setText also fires
            // that field's ColorTextWatcher.
            String hex = toHex(Integer.parseInt(binding.materialEditTextRGBR.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBG.getText().toString())
                    , Integer.parseInt(binding.materialEditTextRGBB.getText().toString()));

            hexColor = hex.toUpperCase();

            binding.constraintLayout.setBackgroundColor(Color.parseColor(hex));
            // The hex field gets the six digits without "#", so the contrast step in
            // updateColorViews can parse it.
            binding.materialEditTextHex.setText(hex.replaceAll("#", ""));

            updateColorViews();

            // The counter is never reset in this method, so once it reaches 18 every later pick
            // also tries to show an interstitial and starts a new load.
            numberOfPickRandomColors ++;
            clearAllFocus();

            //Hide keyboard
            View view = getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            //Show ad
            if (numberOfPickRandomColors >= 18) {
                if (!prefs.getBoolean("remove_ads", false)) {
                    if (interstitialAd != null) {
                        //Show ad
                        interstitialAd.show(this);
                    }
                }

                //Reload interstitial ad
                loadInterstitialAd();
            }
        } else if (itemId == R.id.menuItemAbout) {
            Intent intentAbout = new Intent(this, ActivityAbout.class);
            startActivity(intentAbout);
        } else if (itemId == R.id.menuItemInviteAFriend) {
            Intent intentInviteAFriend = new Intent(this, ActivityInviteAFriend.class);
            startActivity(intentInviteAFriend);
        } else if (itemId == R.id.menuItemRemoveAds) {
            // Shows a toast when the ads are already removed; otherwise, if the client is ready,
            // queries the "remove_ads" product, whose details go to MainCallbacks(this, 3).
            if (!prefs.getBoolean("remove_ads", false)) {
                //Check if we are connected with the billing service
                o2.c_2 client = billingClient;
                // When there is no client or it is not ready, control falls through to the "not
                // available" toast.
                if (client != null && client.a()) {
                    //Remove the ads using in app purchases

                    //Create a Query Request Product
                    c_2 paramsBuilder = new c_2();
                    // Describes one product, id "remove_ads" of type "inapp"; the checks that
                    // follow reject an empty list and mixed product types.
                    x50 productBuilder = new x50();
                    productBuilder.a = "remove_ads";
                    productBuilder.b = "inapp";
                    o2.l_2 product = new o2.l_2(productBuilder);
                    int collectionFlag = s_2.b;
                    f1_2 productList = new f1_2(product);
                    if (productList.isEmpty()) {
                        throw new IllegalArgumentException("Product list cannot be empty.");
                    }
                    // Collects the distinct product types, leaving out "play_pass_subs"; with the
                    // single entry built above, the set holds only "inapp".
                    HashSet productTypes = new HashSet<>();
                    i1_2 iterator = productList.t_3();
                    while (true) {
                        n0_2 singleIterator = (n0_2) iterator;
                        if (singleIterator.a) {
                            break;
                        }
                        o2.l_2 entry = (o2.l_2) singleIterator.next();
                        if (!"play_pass_subs".equals(entry.b)) {
                            productTypes.add(entry.b);
                        }
                    }
                    if (productTypes.size() > 1) {
                        throw new IllegalArgumentException("All products should be of the same product type.");
                    }
                    paramsBuilder.b = e_2.u(productList);
                    o2.m_2 params = new o2.m_2(paramsBuilder);
                    o2.c_2 queryClient = billingClient;
                    MainCallbacks listener = new MainCallbacks(this, 3);
                    // Each early exit gives the listener an empty list and returns true, so the
                    // menu event counts as handled.
                    if (!queryClient.a()) {
                        queryClient.f.o(y3.a_2.i0(2, 7, r_2.j));
                        listener.a(new ArrayList<>());
                        return true;
                    }
                    if (!queryClient.p) {
                        p_2.e("BillingClient", "Querying product details is not supported.");
                        queryClient.f.o(y3.a_2.i0(20, 7, r_2.o));
                        listener.a(new ArrayList<>());
                        return true;
                    }
                    // The query runs through g(...) with 30000L; a null return is reported with
                    // the client's e() result and an empty list.
                    if (queryClient.g(new o_2(queryClient, params, listener, 3), 30000L, new j_2(queryClient, listener, 15), queryClient.c()) == null) {
                        o2.h_2 result = queryClient.e();
                        queryClient.f.o(y3.a_2.i0(25, 7, result));
                        listener.a(new ArrayList<>());
                    }
                    return true;
                }
                // Reached only when the client is missing or not ready.
                Toast.makeText(this, getString(R.string.remove_ads_ads_google_play_billing_service_not_available),Toast.LENGTH_SHORT).show();
            } else {
                //Ads already disabled
                Toast.makeText(this, getString(R.string.remove_ads_ads_already_disabled),Toast.LENGTH_SHORT).show();
            }
        }
        // Every item, known or not, is reported as handled.
        return true;
    }

    // Bound to the main looper, so delayedTask runs on the UI thread.
    public Handler handler = new Handler(Looper.getMainLooper());
    // onResume runs it directly, and onPause removes any pending posts of it from handler.
    public final AdRefreshTask delayedTask = new AdRefreshTask(this, 14);

    @Override
    public final void onPause() {
        super.onPause();

        // Removing the callbacks keeps a posted delayedTask from running while the activity is
        // paused.
        if (handler != null) {
            handler.removeCallbacks(delayedTask);
        }


        if (adView != null) {
            adView.pause();
        }
        // The IronSource SDK is paused and resumed together with the activity.
        IronSource.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        IronSource.onResume(this);

        if (adView != null) {
            adView.resume();
        }

        // Runs once straight away on every resume, after the banner is resumed.
        delayedTask.run();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saves the background color as channels and hex, so onCreate can restore it after
        // recreation.
        super.onSaveInstanceState(outState);

        //Get the color value that is set as the background
        Drawable drawable = binding.constraintLayout.getBackground();
        // Nothing is saved when the background is not a plain color, and onCreate then falls back
        // to the default color.
        if (drawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) drawable;
            int bgColor = colorDrawable.getColor();
            // The mask drops the alpha byte, and %06X zero-pads to six uppercase digits, so
            // 0xFFEE5E76 becomes "EE5E76", which is the form hexToRgb expects.
            String hexbgColor = String.format("#%06X", (0xFFFFFF & bgColor)).replace("#", "");

            outState.putInt("ValueR", hexToRgb(hexbgColor)[0]);
            outState.putInt("ValueG", hexToRgb(hexbgColor)[1]);
            outState.putInt("ValueB", hexToRgb(hexbgColor)[2]);
            outState.putString("ValueHex", "#" + hexbgColor);
        }
    }

    @Override
    public final void onStart() {
        // Purchases are queried on every start, so the ad preference follows purchase changes made
        // while the activity was stopped.
        super.onStart();
        //In app purchases
        queryPurchases();
    }

    // Requests a new interstitial each time it is called; the result goes to
    // InterstitialLoadCallback, which is given this activity.
    public final void loadInterstitialAd() {
        InterstitialAd.load(this, getString(R.string.admob_interstitial_ad), new AdRequest.Builder().build(), new InterstitialLoadCallback(this));
    }
}
