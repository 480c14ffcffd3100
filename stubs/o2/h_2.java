// Stand-in for Play Billing's BillingResult under this build's shrunk name: a is the response code,
// b the debug message.
package o2;

public final class h_2 {

    public final int a;
    public final String b;

    public h_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }

    @Override
    public String toString() {
        return a + " " + b;
    }
}
