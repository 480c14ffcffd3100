/*
 * Builds ActivityMain under Robolectric, empties the main looper so work posted during startup has
 * run, then reads the binding's views and renders the decor view into an ARGB bitmap written out
 * as PNG. The printed text and the image therefore show the screen after every queued callback has
 * finished, not just after onCreate. It reaches the activity's binding field directly, so that
 * field must stay visible from this package.
 */
package com.LorvoTia.RGBHex;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

// Starts the app the way the host does, with `mvn test -Dtest=AppLauncher`: runs ActivityMain
// through its lifecycle, prints what the main screen shows and saves the window to
// target/ActivityMain.png. Not a test: its name is outside surefire's default patterns.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        ActivityMain activity = Robolectric.setupActivity(ActivityMain.class);
        // Robolectric's paused looper leaves posted runnables queued after setup; idling runs them
        // now, so text set by posted callbacks is there before it is read below.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("R: " + activity.binding.materialEditTextRGBR.getText());
        System.out.println("G: " + activity.binding.materialEditTextRGBG.getText());
        System.out.println("B: " + activity.binding.materialEditTextRGBB.getText());
        System.out.println("Hex: " + activity.binding.materialEditTextHex.getText());
        System.out.println("RGB: " + activity.binding.textViewSlidingRGB.getText());
        System.out.println("HEX: " + activity.binding.textViewSlidingHex.getText());
        System.out.println("HSV: " + activity.binding.textViewSlidingHSV.getText());
        System.out.println("HSL: " + activity.binding.textViewSlidingHSL.getText());
        System.out.println("CMYK: " + activity.binding.textViewSlidingCMYK.getText());
        View window = activity.getWindow().getDecorView();
        // The size is the decor view's laid-out size; if layout left either side at zero,
        // createBitmap throws IllegalArgumentException and nothing is saved.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come out only because the class runs in NATIVE graphics mode; without it the
        // drawing would not show the interface.
        window.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist, as it does in a Maven build; otherwise the stream throws
        // FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/ActivityMain.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/ActivityMain.png");
    }
}
