// Stand-in for Play Billing's log event builders under this build's shrunk name.
package y3;

public final class a_2 {

    // A lifecycle event of the given type.
    public static String l0(int eventType) {
        return "lifecycle " + eventType;
    }

    // A failure of an operation, with its reason and result.
    public static String i0(int reason, int operation, o2.h_2 result) {
        return "operation " + operation + ", reason " + reason + ": " + result;
    }
}
