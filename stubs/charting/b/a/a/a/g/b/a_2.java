/* Plain stand-in for the chart library (not served by any reachable registry): a bar data set as its renderer sees it. */
package b.a.a.a.g.b;

public interface a_2 {
    b.a.a.a.d.c b0(int index);

    int getColor(int index);
}
