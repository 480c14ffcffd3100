// Stand-in for Play Core's logger under this build's shrunk name: b is the tag that prefixes each
// line.
package o2;

import android.util.Log;

import java.util.Locale;

public class b_2 {

    public final String b;

    public b_2(String tag) {
        this.b = tag;
    }

    public static String b(String tag, String format, Object[] args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }

    public void a(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", b(b, format, args));
        }
    }
}
