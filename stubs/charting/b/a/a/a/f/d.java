/* Plain stand-in for the chart library (not served by any reachable registry): a selection. */
package b.a.a.a.f;

public class d {
    public final float x;
    public final float y;
    public final int dataSetIndex;

    public d(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }
}
