// Stand-in for a shaded collection helper under this build's shrunk name: b is its characteristics
// flag.
package n5;

public final class s_2 {

    public static final int b = 1296;
}
