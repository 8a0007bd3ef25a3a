/* Plain stand-in for the chart library (not served by any reachable registry): the viewport: the chart's content rect and the value ranges mapped onto it. */
package b.a.a.a.j;

import android.graphics.RectF;

public class j {
    public final RectF content = new RectF();
    public float xMin;
    public float xMax = 1f;
    public float yMin;
    public float yMax = 1f;

    public boolean z(float x) {
        return x <= content.right + 1;
    }

    public boolean y(float x) {
        return x >= content.left - 1;
    }

    public boolean C(float y) {
        return y >= content.top && y <= content.bottom;
    }

    public float pixelX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    public float pixelY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    /** The pixels of a bar centred on x, from 0 to y. */
    public RectF barRect(float x, float y, float width) {
        return new RectF(pixelX(x - width / 2), pixelY(Math.max(y, 0)), pixelX(x + width / 2), pixelY(Math.min(y, 0)));
    }
}
