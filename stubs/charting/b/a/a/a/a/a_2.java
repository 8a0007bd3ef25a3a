/* Plain stand-in for the chart library (not served by any reachable registry): the animator. */
package b.a.a.a.a;

public class a_2 {
    /** The animation phase: the stand-in does not animate, so it is always complete. */
    public float a() {
        return 1f;
    }
}
