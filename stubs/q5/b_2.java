// Stand-in for AndroidX PreferenceManager under this build's shrunk name.
package q5;

import android.content.Context;
import android.content.SharedPreferences;

public final class b_2 {

    // getDefaultSharedPreferences
    public static SharedPreferences n(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
