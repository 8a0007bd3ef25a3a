/* Plain stand-in for the chart library (not served by any reachable registry): an entry. */
package b.a.a.a.d;

public class o {
    /** Not final: grouping the bars (a_2.x) moves them along x. */
    float x;
    final float y;
    final Object data;

    public o(float x, float y) {
        this(x, y, null);
    }

    o(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    /** The data object handed over with the entry. */
    public Object a() {
        return data;
    }

    public float f() {
        return x;
    }

    public float c() {
        return y;
    }
}
