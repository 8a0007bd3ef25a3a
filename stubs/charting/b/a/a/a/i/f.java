/* Plain stand-in for the chart library (not served by any reachable registry): the combined renderer. */
package b.a.a.a.i;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.CombinedChart;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class f extends Renderer {
    protected final List<Renderer> f_2 = new ArrayList<>();
    protected final WeakReference<CombinedChart> g;

    public f(CombinedChart chart, b.a.a.a.a.a_2 animator, b.a.a.a.j.j viewPortHandler) {
        super(animator, viewPortHandler);
        g = new WeakReference<>(chart);
    }

    /** Builds the renderers of the chart's data in its draw order. */
    public void i() {
        f_2.clear();
        CombinedChart chart = g.get();
        for (CombinedChart.a_2 order : chart.getDrawOrder()) {
            // Only bar and line renderers are built; the library also adds candle, bubble and
            // scatter ones when such data exists.
            if (order == CombinedChart.a_2.BAR && chart.getBarData() != null)
                f_2.add(new b_2(chart, b_4, a_4));
            else if (order == CombinedChart.a_2.LINE && chart.getLineData() != null)
                f_2.add(new j(chart, b_4, a_4));
        }
    }

    @Override
    public void b(Canvas c) {
        for (Renderer renderer : f_2)
            renderer.b(c);
    }
}
