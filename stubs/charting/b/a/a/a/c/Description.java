/* Plain stand-in for the chart library (not served by any reachable registry): the chart's description. */
package b.a.a.a.c;

public class Description extends Component {
    /**
     * Empty here; the library's default text is "Description Label".
     */
    public String text = "";

    public void k(String text) {
        this.text = text;
    }
}
