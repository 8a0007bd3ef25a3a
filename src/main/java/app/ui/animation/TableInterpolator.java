/*
 * Turns an animation fraction into a curve sampled at evenly spaced points, drawing straight lines
 * between neighbouring samples supplied by subclasses.
 */
package app.ui.animation;

import android.view.animation.Interpolator;

/**
 * Interpolates linearly between evenly spaced samples of a value table.
 */
abstract class TableInterpolator implements Interpolator {

    private final float step;

    private final float[] values;

    public TableInterpolator(final float[] values) {
        this.values = values;
        step = 1.0f / (values.length - 1);
    }

    @Override
    public float getInterpolation(final float t) {
        if (t >= 1)
            return 1;
        if (t <= 0)
            return 0;
        final int p = Math.min((int) (t * (values.length - 1)), values.length - 2);
        // The table needs at least two samples. With {0, 0.2, 1}, step is 0.5, and t = 0.75 gives
        // p = 1, then 0.2 + (0.25 / 0.5) × 0.8 = 0.6; the min keeps p + 1 within the array.
        return values[p] + (t - p * step) / step * (values[p + 1] - values[p]);
    }
}
