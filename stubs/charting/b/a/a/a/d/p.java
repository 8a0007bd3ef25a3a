/* Plain stand-in for the chart library (not served by any reachable registry): the line data. */
package b.a.a.a.d;

import java.util.ArrayList;
import java.util.List;

public class p {
    public final List<q> sets = new ArrayList<>();

    public void a(q set) {
        sets.add(set);
    }
}
