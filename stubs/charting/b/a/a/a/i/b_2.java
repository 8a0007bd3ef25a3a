/* Plain stand-in for the chart library (not served by any reachable registry): the bar renderer. */
package b.a.a.a.i;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class b_2 extends Renderer {
    protected final b.a.a.a.g.a.a_2 chart;
    /** One buffer per bar set. */
    protected b.a.a.a.b.a_2[] i_2 = new b.a.a.a.b.a_2[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public b_2(b.a.a.a.g.a.a_2 chart, b.a.a.a.a.a_2 animator, b.a.a.a.j.j viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
    }

    @Override
    public void b(Canvas c) {
        b.a.a.a.d.a_2 data = chart.getBarData();
        i_2 = new b.a.a.a.b.a_2[data.sets.size()];
        for (int index = 0; index < i_2.length; index++) {
            b.a.a.a.d.b_2 set = data.sets.get(index);
            i_2[index] = new b.a.a.a.b.a_2(set.entries.size());
            for (int k = 0; k < set.entries.size(); k++) {
                b.a.a.a.d.c entry = set.entries.get(k);
                RectF bar = a_4.barRect(entry.f(), entry.c() * b_4.a(), data.barWidth);
                float[] buf = i_2[index].b;
                buf[k * 4] = bar.left;
                buf[k * 4 + 1] = bar.top;
                buf[k * 4 + 2] = bar.right;
                buf[k * 4 + 3] = bar.bottom;
            }
            k(c, set, index);
        }
        // Values are drawn for every set that allows them, whatever the entry count; the library
        // skips them once the entries reach the chart's maximum visible count.
        for (int index = 0; index < i_2.length; index++) {
            b.a.a.a.d.b_2 set = data.sets.get(index);
            if (!set.drawValues)
                continue;
            paint.setColor(set.valueTextColor);
            paint.setTextSize(dp(set.valueTextSize));
            paint.setTextAlign(Paint.Align.CENTER);
            float[] buf = i_2[index].b;
            boolean above = chart.isDrawValueAboveBarEnabled();
            float textHeight = paint.getTextSize();
            for (int k = 0; k < set.entries.size(); k++) {
                b.a.a.a.d.c entry = set.entries.get(k);
                float y = entry.c() >= 0 ? buf[k * 4 + 1] + (above ? -dp(3) : textHeight + dp(3))
                        : buf[k * 4 + 3] + (above ? textHeight + dp(3) : -dp(3));
                c.drawText(set.valueFormatter.a(entry.c(), entry, index, a_4), (buf[k * 4] + buf[k * 4 + 2]) / 2, y, paint);
            }
        }
    }

    /** Draws the bars of one set from its buffer. */
    protected void k(Canvas c, b.a.a.a.g.b.a_2 dataSet, int index) {
        float[] buf = i_2[index].b;
        c.save();
        c.clipRect(a_4.content);
        for (int k = 0; k < buf.length; k += 4) {
            if (chart.isDrawBarShadowEnabled()) {
                paint.setColor(Color.LTGRAY);
                c.drawRect(buf[k], a_4.content.top, buf[k + 2], a_4.content.bottom, paint);
            }
            paint.setColor(dataSet.getColor(k / 4));
            c.drawRect(buf[k], buf[k + 1], buf[k + 2], buf[k + 3], paint);
        }
        c.restore();
    }
}
