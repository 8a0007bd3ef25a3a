/* Plain stand-in for the chart library (not served by any reachable registry): the base of the data sets. */
package b.a.a.a.d;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataSet<T extends o> {
    public final List<T> entries;
    public final String label;
    /**
     * The library's default colour is a light blue, not gray.
     */
    public List<Integer> colors = Collections.singletonList(Color.GRAY);
    public boolean drawValues = true;
    public boolean selectable = true;
    public int valueTextColor = Color.BLACK;
    public float valueTextSize = 10f;
    public b.a.a.a.c.i.a_2 dependency = b.a.a.a.c.i.a_2.LEFT;
    public b.a.a.a.e.c valueFormatter = new b.a.a.a.e.c(1);

    public DataSet(List<T> entries, String label) {
        // Copies the list; the library keeps the caller's list, so later edits to it show.
        this.entries = new ArrayList<>(entries);
        this.label = label;
    }

    public void A0(int color) {
        colors = Collections.singletonList(color);
    }

    public void B0(List<Integer> colors) {
        this.colors = colors;
    }

    public void C0(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void D0(boolean selectable) {
        this.selectable = selectable;
    }

    public void E0(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public void d0(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void z0(b.a.a.a.c.i.a_2 dependency) {
        this.dependency = dependency;
    }

    public void a0(b.a.a.a.e.c valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public T b0(int index) {
        return entries.get(index);
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
