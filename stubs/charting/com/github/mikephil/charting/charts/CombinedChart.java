/* Plain stand-in for the chart library (not served by any reachable registry): the combined bar and
 * line chart, a View that draws its data through its renderer, its axes' labels and its legend. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import b.a.a.a.c.e;
import b.a.a.a.c.f;
import b.a.a.a.c.h;
import b.a.a.a.c.i;
import b.a.a.a.d.m;
import b.a.a.a.d.o;
import b.a.a.a.d.p;

import java.util.ArrayList;
import java.util.List;

public class CombinedChart extends View implements b.a.a.a.g.a.a_2 {
    public enum a_2 { BAR, BUBBLE, CANDLE, LINE, SCATTER }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final b.a.a.a.a.a_2 animator = new b.a.a.a.a.a_2();
    private final b.a.a.a.j.j viewPort = new b.a.a.a.j.j();
    private final b.a.a.a.c.Description description = new b.a.a.a.c.Description();
    private final e legend = new e();
    private final h xAxis = new h();
    private final i axisLeft = new i();
    private final i axisRight = new i();
    private a_2[] drawOrder = a_2.values();
    private b.a.a.a.i.f renderer = new b.a.a.a.i.f(this, animator, viewPort);
    private b.a.a.a.h.d listener;
    private m data;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.BLACK;
    private boolean drawBarShadow;
    /**
     * The library leaves the grid background off by default; this stub turns it on.
     */
    private boolean drawGridBackground = true;
    private boolean drawValueAboveBar = true;

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(10 * getResources().getDisplayMetrics().density);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /** Clears the data. */
    public void g() {
        data = null;
        invalidate();
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public b.a.a.a.c.Description getDescription() {
        return description;
    }

    public void setDrawOrder(a_2[] order) {
        drawOrder = order;
    }

    public a_2[] getDrawOrder() {
        return drawOrder;
    }

    public void setRenderer(b.a.a.a.i.f renderer) {
        this.renderer = renderer;
    }

    public b.a.a.a.a.a_2 getAnimator() {
        return animator;
    }

    public b.a.a.a.j.j getViewPortHandler() {
        return viewPort;
    }

    public void setOnChartValueSelectedListener(b.a.a.a.h.d listener) {
        this.listener = listener;
    }

    public e getLegend() {
        return legend;
    }

    public h getXAxis() {
        return xAxis;
    }

    public i getAxisLeft() {
        return axisLeft;
    }

    public i getAxisRight() {
        return axisRight;
    }

    public void setData(m data) {
        this.data = data;
        renderer.i();
        invalidate();
    }

    @Override
    public b.a.a.a.d.a_2 getBarData() {
        return data == null ? null : data.barData;
    }

    public p getLineData() {
        return data == null ? null : data.lineData;
    }

    /** No candle, scatter or bubble data is ever set. */
    public Object getCandleData() {
        return null;
    }

    public Object getScatterData() {
        return null;
    }

    public Object getBubbleData() {
        return null;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return drawBarShadow;
    }

    @Override
    public boolean isDrawValueAboveBarEnabled() {
        return drawValueAboveBar;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = paint.getTextSize();
        paint.setStyle(Paint.Style.FILL);
        if (data == null) {
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        setRanges();
        float legendHeight = layoutLegend(null, 0);
        RectF content = viewPort.content;
        content.set(axisLeft.enabled ? size * 3 : size, size,
                getWidth() - (axisRight.enabled ? size * 3 : size),
                getHeight() - size * (xAxis.enabled ? 2 : 1) - (legend.inside ? 0 : legendHeight));
        if (drawGridBackground) {
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, paint);
        }
        yAxis(canvas, axisLeft, content.left - size / 2, Paint.Align.RIGHT);
        yAxis(canvas, axisRight, content.right + size / 2, Paint.Align.LEFT);
        if (xAxis.enabled) {
            float step = xAxis.granularity > 0 ? xAxis.granularity : 1;
            float first = (float) Math.ceil(viewPort.xMin / step) * step;
            paint.setTextAlign(Paint.Align.CENTER);
            for (int k = 0; ; k++) {
                float value = first + k * step + (xAxis.centredLabels ? step / 2 : 0);
                if (value > viewPort.xMax + 1e-3f)
                    break;
                float x = viewPort.pixelX(value);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(xAxis.formatter != null ? xAxis.formatter.a(value, xAxis) : label(value),
                        x, content.bottom + size * 1.3f, paint);
                if (xAxis.gridLines)
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        renderer.b(canvas);
        layoutLegend(canvas, legend.inside ? content.bottom : getHeight());
        if (description.enabled) {
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.text, content.right - size / 2, content.bottom - size / 2, paint);
        }
    }

    /** Values map onto the content rect: x between the axis limits where set, else the data's. */
    private void setRanges() {
        List<b.a.a.a.d.DataSet<?>> sets = new ArrayList<>();
        if (data.barData != null)
            sets.addAll(data.barData.sets);
        if (data.lineData != null)
            sets.addAll(data.lineData.sets);
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (b.a.a.a.d.DataSet<?> set : sets) {
            for (o entry : set.entries) {
                xMin = Math.min(xMin, entry.f());
                xMax = Math.max(xMax, entry.f());
                yMin = Math.min(yMin, entry.c());
                yMax = Math.max(yMax, entry.c());
            }
        }
        if (xMin > xMax) {
            xMin = yMin = 0;
            xMax = yMax = 1;
        }
        viewPort.xMin = Float.isNaN(xAxis.minimum) ? xMin - 0.5f : xAxis.minimum;
        viewPort.xMax = Float.isNaN(xAxis.maximum) ? xMax + 0.5f : xAxis.maximum;
        // Here every set is scaled by the left axis's limits, whatever its dependency, and the
        // right axis's limits go unused. The library ranges each axis on its own sets and pads 10%
        // below as well as above.
        viewPort.yMin = Float.isNaN(axisLeft.minimum) ? yMin : axisLeft.minimum;
        viewPort.yMax = Float.isNaN(axisLeft.maximum) ? yMax + 0.1f * Math.abs(yMax - viewPort.yMin) : axisLeft.maximum;
        if (viewPort.yMax <= viewPort.yMin)
            viewPort.yMax = viewPort.yMin + 1;
        if (viewPort.xMax <= viewPort.xMin)
            viewPort.xMax = viewPort.xMin + 1;
    }

    private void yAxis(Canvas canvas, i axis, float x, Paint.Align align) {
        if (!axis.enabled)
            return;
        float raw = (viewPort.yMax - viewPort.yMin) / 5;
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(raw)));
        float ratio = raw / magnitude;
        float step = (ratio > 5 ? 10 : ratio > 2 ? 5 : ratio > 1 ? 2 : 1) * magnitude;
        paint.setTextAlign(align);
        paint.setColor(Color.DKGRAY);
        for (int k = (int) Math.ceil(viewPort.yMin / step); k * step <= viewPort.yMax + 1e-3f; k++) {
            float y = viewPort.pixelY(k * step);
            canvas.drawText(label(k * step), x, y + paint.getTextSize() / 3, paint);
            if (axis.gridLines)
                canvas.drawLine(viewPort.content.left, y, viewPort.content.right, y, paint);
        }
    }

    private static String label(float value) {
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.format("%.1f", value);
    }

    /** Lays out the legend's entries in centred rows above bottom, wrapping them when asked; draws them
     * when canvas is given. Returns the legend's height. */
    private float layoutLegend(Canvas canvas, float bottom) {
        if (!legend.enabled || legend.entries.length == 0)
            return 0;
        float size = paint.getTextSize();
        List<Integer> starts = new ArrayList<>();
        List<Float> widths = new ArrayList<>();
        for (int k = 0; k < legend.entries.length; k++) {
            float width = formSize(legend.entries[k]) + size / 2 + paint.measureText(legend.entries[k].label) + size;
            if (k == 0 || legend.wrap && widths.get(widths.size() - 1) + width > getWidth()) {
                starts.add(k);
                widths.add(0f);
            }
            widths.set(widths.size() - 1, widths.get(widths.size() - 1) + width);
        }
        float rowHeight = size * 1.6f;
        for (int r = 0; canvas != null && r < starts.size(); r++) {
            float x = (getWidth() - widths.get(r)) / 2;
            float y = bottom - (starts.size() - r - 0.5f) * rowHeight;
            int end = r + 1 < starts.size() ? starts.get(r + 1) : legend.entries.length;
            paint.setTextAlign(Paint.Align.LEFT);
            for (int k = starts.get(r); k < end; k++) {
                f entry = legend.entries[k];
                float form = formSize(entry);
                paint.setColor(entry.color);
                canvas.drawRect(x, y - form / 2, x + form, y + form / 2, paint);
                x += form + size / 2;
                paint.setColor(Color.DKGRAY);
                canvas.drawText(entry.label, x, y + size / 3, paint);
                x += paint.measureText(entry.label) + size;
            }
        }
        return starts.size() * rowHeight;
    }

    private float formSize(f entry) {
        return Float.isNaN(entry.formSize) ? paint.getTextSize() : entry.formSize * getResources().getDisplayMetrics().density;
    }

    /** A tap on a bar of a selectable set selects that bar's entry; a tap elsewhere selects nothing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null)
            return false;
        // Only a lifted finger is handled here, as a hit test on bars. The library's touch
        // listener also drags, zooms and highlights line values.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            b.a.a.a.d.a_2 bars = getBarData();
            for (int s = 0; bars != null && s < bars.sets.size(); s++) {
                b.a.a.a.d.b_2 set = bars.sets.get(s);
                for (int k = 0; set.selectable && k < set.entries.size(); k++) {
                    b.a.a.a.d.c entry = set.b0(k);
                    if (viewPort.barRect(entry.f(), entry.c(), bars.barWidth).contains(event.getX(), event.getY())) {
                        listener.a(entry, new b.a.a.a.f.d(entry.f(), entry.c(), s));
                        return true;
                    }
                }
            }
            listener.b();
        }
        return true;
    }
}
