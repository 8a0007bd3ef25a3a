/* Plain stand-in for the chart library (not served by any reachable registry): the bar data. */
package b.a.a.a.d;

import java.util.Arrays;
import java.util.List;

public class a_2 {
    public final List<b_2> sets;
    /** In x units. */
    public float barWidth = 0.85f;

    public a_2(b_2... sets) {
        this.sets = Arrays.asList(sets);
    }

    public void u(float valueTextSize) {
        for (b_2 set : sets)
            set.d0(valueTextSize);
    }

    public void y(float barWidth) {
        this.barWidth = barWidth;
    }

    /** Sets the bars of each index side by side, one group after the other from fromX. */
    public void x(float fromX, float groupSpace, float barSpace) {
        // Counts only the first set's entries; the library groups up to the largest set's count.
        int count = sets.get(0).entries.size();
        for (int i = 0; i < count; i++) {
            float x = fromX + i * w(groupSpace, barSpace) + groupSpace / 2;
            for (b_2 set : sets) {
                if (i < set.entries.size())
                    set.entries.get(i).x = x + barSpace / 2 + barWidth / 2;
                x += barWidth + barSpace;
            }
        }
    }

    /** The width of one group. */
    public float w(float groupSpace, float barSpace) {
        return sets.size() * (barWidth + barSpace) + groupSpace;
    }
}
