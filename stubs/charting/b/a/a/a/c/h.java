/* Plain stand-in for the chart library (not served by any reachable registry): the x axis. */
package b.a.a.a.c;

public class h extends b.a.a.a.c.a_2 {
    public enum a_2 { BOTTOM }

    /**
     * The library defaults to TOP; this stub always draws the labels below.
     */
    public a_2 position = a_2.BOTTOM;
    public boolean centredLabels;
    public b.a.a.a.e.d formatter;

    public void M(a_2 position) {
        this.position = position;
    }

    public void D(boolean centredLabels) {
        this.centredLabels = centredLabels;
    }

    public void I(b.a.a.a.e.d formatter) {
        this.formatter = formatter;
    }
}
