/* Plain stand-in for the chart library (not served by any reachable registry): a bar entry. */
package b.a.a.a.d;

public class c extends o {
    public c(float x, float y) {
        super(x, y, null);
    }

    public c(float x, float y, Object data) {
        super(x, y, data);
    }
}
