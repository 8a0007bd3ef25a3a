/* Plain stand-in for the chart library (not served by any reachable registry): the base of both axes. */
package b.a.a.a.c;

public class a_2 extends Component {
    public boolean gridLines = true;
    public float minimum = Float.NaN;
    public float maximum = Float.NaN;
    public float granularity = 1f;

    public void E(boolean gridLines) {
        this.gridLines = gridLines;
    }

    public void C(float minimum) {
        this.minimum = minimum;
    }

    public void B(float maximum) {
        this.maximum = maximum;
    }

    public void F(float granularity) {
        this.granularity = granularity;
    }
}
