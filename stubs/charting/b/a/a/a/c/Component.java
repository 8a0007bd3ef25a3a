/* Plain stand-in for the chart library (not served by any reachable registry): the base of the chart's components. */
package b.a.a.a.c;

public class Component {
    public boolean enabled = true;

    public void g(boolean enabled) {
        this.enabled = enabled;
    }
}
