/* Plain stand-in for the chart library (not served by any reachable registry): a bar data set. */
package b.a.a.a.d;

import java.util.List;

public class b_2 extends DataSet<c> implements b.a.a.a.g.b.a_2 {
    public b_2(List<c> entries, String label) {
        super(entries, label);
    }
}
