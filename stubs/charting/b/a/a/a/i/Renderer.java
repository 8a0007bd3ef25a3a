/* Plain stand-in for the chart library (not served by any reachable registry): the base of the renderers. */
package b.a.a.a.i;

import android.content.res.Resources;
import android.graphics.Canvas;

public class Renderer {
    protected final b.a.a.a.a.a_2 b_4;
    protected final b.a.a.a.j.j a_4;

    public Renderer(b.a.a.a.a.a_2 animator, b.a.a.a.j.j viewPortHandler) {
        b_4 = animator;
        a_4 = viewPortHandler;
    }

    /** Draws the renderer's data; the base has none. */
    public void b(Canvas c) {
    }

    protected static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }
}
