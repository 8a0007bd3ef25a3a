/* Plain stand-in for the chart library (not served by any reachable registry): what a bar renderer reads from its chart. */
package b.a.a.a.g.a;

public interface a_2 {
    b.a.a.a.d.a_2 getBarData();

    boolean isDrawBarShadowEnabled();

    boolean isDrawValueAboveBarEnabled();
}
