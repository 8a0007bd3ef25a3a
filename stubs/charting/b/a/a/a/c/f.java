/* Plain stand-in for the chart library (not served by any reachable registry): a legend entry. */
package b.a.a.a.c;

import android.graphics.DashPathEffect;

public class f {
    public final String label;
    public final e.c form;
    public final float formSize;
    public final float formLineWidth;
    public final DashPathEffect formLineDashEffect;
    public final int color;

    public f(String label, e.c form, float formSize, float formLineWidth, DashPathEffect formLineDashEffect, int color) {
        this.label = label;
        this.form = form;
        this.formSize = formSize;
        this.formLineWidth = formLineWidth;
        this.formLineDashEffect = formLineDashEffect;
        this.color = color;
    }
}
