/* Plain stand-in for the chart library (not served by any reachable registry): the combined data. */
package b.a.a.a.d;

public class m {
    public p lineData;
    public a_2 barData;

    public void E(p lineData) {
        this.lineData = lineData;
    }

    public void D(a_2 barData) {
        this.barData = barData;
    }
}
