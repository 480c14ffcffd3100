// Stand-in for AndroidX AppCompatActivity under this build's shrunk name: a framework Activity
// that sends Back to the callbacks registered on its OnBackPressedDispatcher first.
package g;

import android.app.Activity;

import androidx.activity.OnBackPressedDispatcher;

public class n_2 extends Activity {

    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher();

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        if (!onBackPressedDispatcher.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
