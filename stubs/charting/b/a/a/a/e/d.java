/* Plain stand-in for the chart library (not served by any reachable registry): the axis label formatter. */
package b.a.a.a.e;

public interface d {
    String a(float value, b.a.a.a.c.a_2 axis);
}
