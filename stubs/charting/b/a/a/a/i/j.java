/* Plain stand-in for the chart library (not served by any reachable registry): the line renderer. */
package b.a.a.a.i;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.charts.CombinedChart;

public class j extends Renderer {
    private final CombinedChart chart;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public j(CombinedChart chart, b.a.a.a.a.a_2 animator, b.a.a.a.j.j viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
    }

    @Override
    public void b(Canvas c) {
        c.save();
        c.clipRect(a_4.content);
        for (int index = 0; index < chart.getLineData().sets.size(); index++) {
            b.a.a.a.d.q set = chart.getLineData().sets.get(index);
            Path path = new Path();
            float lastX = 0, lastY = 0;
            for (int k = 0; k < set.entries.size(); k++) {
                float x = a_4.pixelX(set.b0(k).f());
                float y = a_4.pixelY(set.b0(k).c() * b_4.a());
                // Control points sit at the x midpoint with each end's y; the library's cubic mode
                // derives them from neighbouring points and a cubic intensity.
                if (k == 0)
                    path.moveTo(x, y);
                else if (set.mode == b.a.a.a.d.q.a_2.CUBIC_BEZIER)
                    path.cubicTo((lastX + x) / 2, lastY, (lastX + x) / 2, y, x, y);
                else
                    path.lineTo(x, y);
                lastX = x;
                lastY = y;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.lineWidth));
            paint.setColor(set.getColor(0));
            c.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dp(set.valueTextSize));
            paint.setTextAlign(Paint.Align.CENTER);
            for (int k = 0; k < set.entries.size(); k++) {
                b.a.a.a.d.o entry = set.b0(k);
                float x = a_4.pixelX(entry.f());
                float y = a_4.pixelY(entry.c() * b_4.a());
                paint.setColor(set.circleColor);
                c.drawCircle(x, y, dp(set.circleRadius), paint);
                if (set.drawValues) {
                    paint.setColor(set.valueTextColor);
                    c.drawText(set.valueFormatter.a(entry.c(), entry, index, a_4), x, y - dp(6), paint);
                }
            }
        }
        c.restore();
    }
}
