/* Plain stand-in for the chart library (not served by any reachable registry): the value formatter. */
package b.a.a.a.e;

import b.a.a.a.d.o;

public class c {
    private final int digits;

    public c(int digits) {
        this.digits = digits;
    }

    public String a(float value, o entry, int dataSetIndex, b.a.a.a.j.j viewPortHandler) {
        // No digit grouping, unlike the library's default formatter.
        return String.format("%." + digits + "f", value);
    }
}
