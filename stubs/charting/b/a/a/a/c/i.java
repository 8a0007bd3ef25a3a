/* Plain stand-in for the chart library (not served by any reachable registry): a y axis. */
package b.a.a.a.c;

public class i extends b.a.a.a.c.a_2 {
    /** Where the labels stand. */
    public enum b_2 { OUTSIDE_CHART }

    /** The axis that a data set is drawn against. */
    public enum a_2 { LEFT }

    public b_2 labelPosition = b_2.OUTSIDE_CHART;

    public void Y(b_2 labelPosition) {
        this.labelPosition = labelPosition;
    }
}
