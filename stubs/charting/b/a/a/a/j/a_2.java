/* Plain stand-in for the chart library (not served by any reachable registry): the colour templates. */
package b.a.a.a.j;

public class a_2 {
    /** Blue (grade G), orange (targets, T), red (not met, no data), green (met, H). */
    public static final int[] a = {0xFF1976D2, 0xFFFB8C00, 0xFFE53935, 0xFF43A047};
}
