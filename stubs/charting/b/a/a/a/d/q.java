/* Plain stand-in for the chart library (not served by any reachable registry): a line data set. */
package b.a.a.a.d;

import java.util.List;

public class q extends DataSet<o> {
    public enum a_2 { CUBIC_BEZIER }

    /**
     * The library defaults to a 2.5 line width and an 8 circle radius.
     */
    public float lineWidth = 1f;
    public int circleColor = android.graphics.Color.GRAY;
    public float circleRadius = 4f;
    public int fillColor = android.graphics.Color.GRAY;
    /** Null draws straight segments. */
    public a_2 mode;

    public q(List<o> entries, String label) {
        super(entries, label);
    }

    public void M0(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void O0(int circleColor) {
        this.circleColor = circleColor;
    }

    public void P0(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void L0(int fillColor) {
        this.fillColor = fillColor;
    }

    public void Q0(a_2 mode) {
        this.mode = mode;
    }
}
