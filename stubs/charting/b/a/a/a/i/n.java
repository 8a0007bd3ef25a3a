/* Plain stand-in for the chart library (not served by any reachable registry): the scatter renderer, which has no data to draw here. */
package b.a.a.a.i;

import com.github.mikephil.charting.charts.CombinedChart;

/**
 * Draws nothing, unlike the library's scatter renderer.
 */
public class n extends Renderer {
    public n(CombinedChart chart, b.a.a.a.a.a_2 animator, b.a.a.a.j.j viewPortHandler) {
        super(animator, viewPortHandler);
    }
}
