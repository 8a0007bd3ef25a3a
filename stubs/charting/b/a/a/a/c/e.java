/* Plain stand-in for the chart library (not served by any reachable registry): the legend. */
package b.a.a.a.c;

public class e extends Component {
    public enum g { BOTTOM }

    public enum d { CENTER }

    public enum e_2 { HORIZONTAL }

    public enum c { SQUARE }

    public boolean wrap;
    public g vertical = g.BOTTOM;
    /**
     * Stored only: the chart always centres rows, though the library defaults to LEFT.
     */
    public d horizontal = d.CENTER;
    public e_2 orientation = e_2.HORIZONTAL;
    public boolean inside;
    public f[] entries = new f[0];

    public void K(boolean wrap) {
        this.wrap = wrap;
    }

    public void J(g vertical) {
        this.vertical = vertical;
    }

    public void H(d horizontal) {
        this.horizontal = horizontal;
    }

    public void I(e_2 orientation) {
        this.orientation = orientation;
    }

    public void F(boolean inside) {
        this.inside = inside;
    }

    public void E(f[] entries) {
        this.entries = entries;
    }
}
