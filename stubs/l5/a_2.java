// Stand-in for Play In-App Review's error code tables under this build's shrunk name: a maps a
// code to its message, b to its constant's name.
package l5;

import java.util.HashMap;

public final class a_2 {

    public static final HashMap<Integer, String> a = new HashMap<>();
    public static final HashMap<Integer, String> b = new HashMap<>();

    static {
        a.put(-1, "The Play Store app is either not installed or not the official version.");
        b.put(-1, "ERROR_PLAY_STORE_NOT_FOUND");
    }
}
