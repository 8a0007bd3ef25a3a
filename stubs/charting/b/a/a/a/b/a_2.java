/* Plain stand-in for the chart library (not served by any reachable registry): a bar buffer. */
package b.a.a.a.b;

public class a_2 {
    /** Left, top, right and bottom in pixels for each bar. */
    public final float[] b;

    public a_2(int bars) {
        b = new float[bars * 4];
    }
}
